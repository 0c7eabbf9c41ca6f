/*
 * Looks up the resources on which a principal holds at least one of the requested roles.
 * getEffectiveResources validates the roles and resource type first, then branches on the
 * principal type: users get a database lookup, organization tokens get an empty list, and UNKNOWN
 * is rejected. For users, the resource type picks one of two paths. The organization path checks
 * global permissions plus an implied "member" role. The project path reads per-entity roles and
 * then resolves those entities through the projects service. Each database read uses its own
 * session, which is closed before results are shaped.
 */
package org.melrovex.users.server;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.sonar.db.DbSession;
import org.melrovex.organizations.server.DefaultOrganizationProvider;
import org.melrovex.projects.api.ProjectsQuery;
import org.melrovex.projects.api.ProjectsService;
import org.melrovex.projects.api.model.ProjectsQueryResponse;
import org.melrovex.users.api.EffectiveResourcesQuery;
import org.melrovex.users.api.EffectiveResourcesService;
import org.melrovex.users.api.model.EffectiveResource;
import org.melrovex.users.api.model.ResourceType;
import org.melrovex.users.server.db.UsersDbClient;

public class EffectiveResourcesServiceImpl implements EffectiveResourcesService {

  private final UsersDbClient dbClient;
  private final ProjectsService projectsService;

  public EffectiveResourcesServiceImpl(UsersDbClient dbClient, ProjectsService projectsService) {
    this.dbClient = dbClient;
    this.projectsService = projectsService;
  }

  @Override
  public List<EffectiveResource> getEffectiveResources(EffectiveResourcesQuery query) {
    // Validation runs before any switch, so the SQC and UNKNOWN resource types are rejected here
    // with IllegalArgumentException and never reach the resource-type switch below.
    validateRoles(query.roles());
    validateResourceType(query.resourceType());

    return switch (query.principal().type()) {
      case USER -> getEffectiveResourcesForUser(query);
      // Organization tokens always get an empty list, and no database session is opened for them.
      case ORGANIZATION_TOKEN -> List.of();
      case UNKNOWN -> throw new IllegalArgumentException("Principal type UNKNOWN is not supported");
    };
  }

  private List<EffectiveResource> getEffectiveResourcesForUser(EffectiveResourcesQuery query) {
    String userUuid = query.principal().id();
    List<String> roles = query.roles();

    return switch (query.resourceType()) {
      case ORGANIZATION -> getOrganizationResources(userUuid, roles);
      case PROJECT -> getProjectResources(userUuid, roles);
      // These cases exist only because the switch must cover every enum value;
      // validateResourceType has already thrown for both.
      case SQC, UNKNOWN -> throw new IllegalStateException("Unreachable: resourceType already validated");
    };
  }

  private List<EffectiveResource> getOrganizationResources(String userUuid, List<String> roles) {
    Set<String> heldRoles = new HashSet<>();
    try (DbSession dbSession = dbClient.openSession(false)) {
      // A user with no global permissions has no map entry, and getOrDefault turns that into an
      // empty set instead of null.
      heldRoles.addAll(dbClient.authorizationDao().selectGlobalPermissionsBatch(dbSession, List.of(userUuid)).getOrDefault(userUuid, Set.of()));
      // Any existing user row adds the implied role "member". For example, a user holding only
      // "admin" who asks for [member, scan] ends with held {admin, member} and matched {member}.
      if (!dbClient.userDao().selectByUuids(dbSession, List.of(userUuid)).isEmpty()) {
        heldRoles.add("member");
      }
    }
    Set<String> matchedRoles = new HashSet<>(heldRoles);
    // This keeps only the requested roles the user actually holds, so roles the caller did not ask
    // for are never reported.
    matchedRoles.retainAll(roles);
    if (matchedRoles.isEmpty()) {
      return List.of();
    }
    // Organization matches are always reported against the single default organization id. Role
    // order comes from HashSet iteration, so it is not defined.
    return List.of(new EffectiveResource(DefaultOrganizationProvider.ID.toString(), ResourceType.ORGANIZATION, List.copyOf(matchedRoles)));
  }

  private List<EffectiveResource> getProjectResources(String userUuid, List<String> roles) {
    Map<String, Set<String>> entityRoles;
    try (DbSession dbSession = dbClient.openSession(false)) {
      // The requested roles are passed to the query, so the map holds only entities where the user
      // has one of them, keyed by entity uuid.
      entityRoles = dbClient.authorizationDao().selectAuthorizedEntityRoles(dbSession, userUuid, roles);
    }
    // Returning early here skips the call to the projects service when nothing matched.
    if (entityRoles.isEmpty()) {
      return List.of();
    }

    // The matched entity uuids are passed as the only non-null field of the projects query.
    ProjectsQueryResponse response = projectsService.getProjects(new ProjectsQuery(null, List.copyOf(entityRoles.keySet()), null, null, null));

    // Only projects the service returns are included. Each project id is used as the key into
    // entityRoles to attach that project's matched roles.
    return response.getProjects().stream()
        .map(p -> new EffectiveResource(p.getId(), ResourceType.PROJECT, List.copyOf(entityRoles.get(p.getId()))))
        .toList();
  }

  private static void validateRoles(List<String> roles) {
    // A null or empty role list is rejected, because there would be nothing to match against.
    if (roles == null || roles.isEmpty()) {
      throw new IllegalArgumentException("Roles are required");
    }
  }

  private static void validateResourceType(ResourceType resourceType) {
    if (resourceType == ResourceType.SQC || resourceType == ResourceType.UNKNOWN) {
      throw new IllegalArgumentException("Resource type " + resourceType.name() + " is not supported for effective resources lookup");
    }
  }
}
