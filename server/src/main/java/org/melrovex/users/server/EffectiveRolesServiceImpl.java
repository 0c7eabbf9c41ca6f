/*
 * Answers which roles users hold, either as one set for a principal or as principal, resource and
 * role triples for a batch. The single set is the organization roles plus one project's roles.
 * Both paths filter principals through isUser and build organization roles through
 * organizationRoles. Each call reads within one session that it closes before returning.
 */
package org.melrovex.users.server;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jspecify.annotations.Nullable;
import org.sonar.db.DbSession;
import org.melrovex.organizations.server.DefaultOrganizationProvider;
import org.melrovex.users.api.EffectiveRolesBatchQuery;
import org.melrovex.users.api.EffectiveRolesQuery;
import org.melrovex.users.api.EffectiveRolesService;
import org.melrovex.users.api.model.EffectiveRole;
import org.melrovex.users.api.model.Principal;
import org.melrovex.users.api.model.ResourceType;
import org.melrovex.users.server.db.UsersDbClient;

/**
 * Follows the rules of EffectiveResourcesServiceImpl: organization tokens hold no roles, and a
 * user's roles on the default organization are its global permissions plus "member".
 */
public class EffectiveRolesServiceImpl implements EffectiveRolesService {

  private final UsersDbClient dbClient;

  public EffectiveRolesServiceImpl(UsersDbClient dbClient) {
    this.dbClient = dbClient;
  }

  @Override
  public Set<String> getEffectiveRoles(EffectiveRolesQuery query) {
    // isUser throws for UNKNOWN before any session opens.
    if (!isUser(query.principal())) {
      return Set.of();
    }
    String userUuid = query.principal().id();
    @Nullable String projectId = query.projectId();
    try (DbSession dbSession = dbClient.openSession(false)) {
      // organizationRoles gives a fresh mutable set, so project roles can be added to it.
      Set<String> roles = organizationRoles(dbSession, userUuid);
      if (projectId != null) {
        // The project id is not checked against known projects; any user_roles rows for it count.
        roles.addAll(dbClient.authorizationDao().selectEntityRoles(dbSession, userUuid, List.of(projectId)).getOrDefault(projectId, Set.of()));
      }
      return roles;
    }
  }

  @Override
  public Set<EffectiveRole> getEffectiveRolesBatch(EffectiveRolesBatchQuery query) {
    ResourceType resourceType = query.resourceType();
    // Checked before the empty-ids shortcut, so an unsupported type fails even with no ids.
    if (resourceType == ResourceType.SQC || resourceType == ResourceType.UNKNOWN) {
      throw new IllegalArgumentException("Resource type " + resourceType.name() + " is not supported for effective roles lookup");
    }
    Set<EffectiveRole> effectiveRoles = new HashSet<>();
    // Returning here keeps empty id lists away from the DAO, whose lookups take non-empty lists.
    if (query.resourceIds().isEmpty()) {
      return effectiveRoles;
    }
    String organizationId = DefaultOrganizationProvider.ID.toString();
    try (DbSession dbSession = dbClient.openSession(false)) {
      for (Principal principal : query.principals()) {
        if (!isUser(principal)) {
          continue;
        }
        Map<String, Set<String>> rolesByResource;
        if (resourceType == ResourceType.PROJECT) {
          rolesByResource = dbClient.authorizationDao().selectEntityRoles(dbSession, principal.id(), query.resourceIds());
        } else {
          // Only the default organization id is honoured. Other ids are ignored, and without that
          // id the principal gets nothing; for example, ids [orgId, p2] give only orgId's roles.
          rolesByResource = query.resourceIds().contains(organizationId) ? Map.of(organizationId, organizationRoles(dbSession, principal.id())) : Map.of();
        }
        // One triple is added for each held role on each resource.
        rolesByResource.forEach((resourceId, roles) -> roles.forEach(
          role -> effectiveRoles.add(new EffectiveRole(principal.id(), principal.type(), resourceId, resourceType, role))));
      }
    }
    return effectiveRoles;
  }

  private static boolean isUser(Principal principal) {
    // With no default branch, a new PrincipalType constant stops this switch compiling until it
    // gets a case.
    return switch (principal.type()) {
      case USER -> true;
      case ORGANIZATION_TOKEN -> false;
      case UNKNOWN -> throw new IllegalArgumentException("Principal type UNKNOWN is not supported");
    };
  }

  private Set<String> organizationRoles(DbSession dbSession, String userUuid) {
    Set<String> roles = new HashSet<>(dbClient.authorizationDao().selectGlobalPermissionsBatch(dbSession, List.of(userUuid)).getOrDefault(userUuid, Set.of()));
    // member needs only an existing user row, whatever its active flag.
    if (dbClient.userDao().selectByUuid(dbSession, userUuid) != null) {
      roles.add("member");
    }
    return roles;
  }
}
