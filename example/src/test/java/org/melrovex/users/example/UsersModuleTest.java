/*
 * Tests the users module end to end against one H2 database seeded once for the whole class. Each
 * test fetches a service from the shared Spring context and checks user lookups, effective
 * resources or effective roles, including how token principals, unknown principals and unsupported
 * resource types are handled. The fixture gives ada a global admin permission and project roles on
 * p1, p2 and p3, while the projects service knows only p1 and p2. No test writes, so their order
 * does not matter.
 */
package org.melrovex.users.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.melrovex.users.api.model.PrincipalType.USER;
import static org.melrovex.users.api.model.ResourceType.ORGANIZATION;
import static org.melrovex.users.api.model.ResourceType.PROJECT;

import java.sql.SQLException;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.melrovex.organizations.server.DefaultOrganizationProvider;
import org.melrovex.projects.api.InMemoryProjectsService;
import org.melrovex.projects.api.model.Project;
import org.melrovex.users.api.EffectiveResourcesQuery;
import org.melrovex.users.api.EffectiveResourcesService;
import org.melrovex.users.api.EffectiveRolesBatchQuery;
import org.melrovex.users.api.EffectiveRolesQuery;
import org.melrovex.users.api.EffectiveRolesService;
import org.melrovex.users.api.UsersQuery;
import org.melrovex.users.api.UsersService;
import org.melrovex.users.api.model.EffectiveResource;
import org.melrovex.users.api.model.EffectiveRole;
import org.melrovex.users.api.model.Principal;
import org.melrovex.users.api.model.PrincipalType;
import org.melrovex.users.api.model.ResourceType;
import org.melrovex.users.api.model.User;
import org.melrovex.users.api.model.UserBuilder;
import org.melrovex.users.server.bean.UsersServerComponents;
import org.melrovex.users.server.bean.UsersServerPlatformLevel1Module;
import org.springframework.context.support.GenericApplicationContext;

class UsersModuleTest {

  private static final Principal ADA = new Principal(USER, "u1");
  private static final Principal BOB = new Principal(USER, "u2");
  /**
   * Tokens hold no roles, so they give empty results instead of errors.
   */
  private static final Principal TOKEN = new Principal(PrincipalType.ORGANIZATION_TOKEN, "t1");
  /**
   * UNKNOWN principals are rejected with IllegalArgumentException.
   */
  private static final Principal UNKNOWN = new Principal(PrincipalType.UNKNOWN, "x1");
  /**
   * Read from the provider rather than written out, because the services compare resource ids with
   * this same value.
   */
  private static final String ORGANIZATION_ID = DefaultOrganizationProvider.ID.toString();
  private static GenericApplicationContext context;

  @BeforeAll
  static void start() throws SQLException {
    DataSource dataSource = UsersExample.dataSource("test");
    UsersExample.addUser(dataSource, "u1", "ada", " Ada@Example.com", 1_700_000_000_000L);
    UsersExample.addUser(dataSource, "u2", "bob", null, null);
    UsersExample.addRole(dataSource, "u1", null, "admin");
    UsersExample.addRole(dataSource, "u1", "p1", "codeviewer");
    // A second role on p1 shows that roles are grouped per entity, not returned one row each.
    UsersExample.addRole(dataSource, "u1", "p1", "issueadmin");
    UsersExample.addRole(dataSource, "u1", "p2", "user");
    // p3 has a role row but is not a known project, which lets the project resource test show that
    // unknown projects are dropped.
    UsersExample.addRole(dataSource, "u1", "p3", "codeviewer");
    UsersExample.addRole(dataSource, "u2", "p2", "codeviewer");
    context = UsersExample.start(dataSource, new InMemoryProjectsService(List.of(new Project("p1"), new Project("p2"))));
  }

  @Test
  void everyListedComponentIsCreated() {
    Stream.concat(UsersServerPlatformLevel1Module.components().stream(), UsersServerComponents.components().stream())
      .forEach(component -> assertNotNull(context.getBean(component)));
  }

  @Test
  void findUsersByIdsMapsEveryColumn() {
    // The stored email keeps its space and capitals, while the avatar is the resolver's hash of
    // the trimmed, lower-cased email. Both dates are the seeded epoch milliseconds read as UTC.
    // The name, external login and external id are the values addUser derives.
    User ada = UserBuilder.builder().id("u1").login("ada").name("User ada").email(" Ada@Example.com").externalProvider("ldap")
      .avatar("3e3417d7ef77d5932a6734b916515ed5").lastConnectionDate(OffsetDateTime.parse("2023-11-14T22:13:20Z"))
      .createdAt(OffsetDateTime.parse("2020-09-13T12:26:40Z")).externalLogin("ada@ldap").externalId("ext-u1").active(true).build();
    assertEquals(List.of(ada), users().findUsers(new UsersQuery(List.of("u1"), null)));
  }

  @Test
  void findUsersByLoginsLeavesAvatarAndLastConnectionNull() {
    // An empty ids list counts as absent, so this query is by logins alone. bob's null email gives
    // no avatar.
    User bob = users().findUsers(new UsersQuery(List.of(), List.of("bob"))).get(0);
    assertEquals("u2", bob.id());
    assertNull(bob.avatar());
    assertNull(bob.lastConnectionDate());
  }

  @Test
  void findUsersWantsEitherIdsOrLogins() {
    // Giving both ids and logins is rejected.
    assertThrows(IllegalArgumentException.class, () -> users().findUsers(new UsersQuery(List.of("u1"), List.of("ada"))));
    // Giving neither is also rejected, and an empty logins list counts as none.
    assertThrows(IllegalArgumentException.class, () -> users().findUsers(new UsersQuery(null, List.of())));
  }

  @Test
  void lookupsFindPresentUsersOnly() {
    assertEquals("u1", users().getUserByLogin("ada").orElseThrow().id());
    assertEquals("bob", users().getUserById("u2").orElseThrow().login());
    // Single lookups give an empty Optional for an unknown key; list lookups drop unknown keys
    // silently.
    assertTrue(users().getUserByLogin("nobody").isEmpty());
    assertTrue(users().getUserById("nobody").isEmpty());
    assertEquals(List.of("u2"), users().getUsersByLogins(List.of("bob", "nobody")).stream().map(User::id).toList());
    assertEquals(List.of("ada"), users().getUsersByIds(List.of("u1", "nobody")).stream().map(User::login).toList());
    assertEquals(List.of(), users().getUsersByIds(List.of()));
  }

  @Test
  void organizationResourceHoldsRequestedGlobalRolesAndMember() {
    // scan is asked for but not held, so it is left out. member comes from ada's user row, not
    // from user_roles.
    List<EffectiveResource> resources = resources(ADA, ORGANIZATION, "admin", "member", "scan");
    assertEquals(1, resources.size());
    assertEquals(ORGANIZATION_ID, resources.get(0).resourceId());
    assertEquals(Set.of("admin", "member"), Set.copyOf(resources.get(0).roles()));
    // bob is a member but holds no global permission, and only admin is asked for, so no resource
    // comes back.
    assertEquals(List.of(), resources(BOB, ORGANIZATION, "admin"));
  }

  @Test
  void projectResourcesHoldRequestedRolesOnKnownProjects() {
    // ada holds codeviewer on p1 and p3, but p3 is not a known project and her admin is global
    // only, so p1 is the single result.
    assertEquals(List.of(new EffectiveResource("p1", PROJECT, List.of("codeviewer"))), resources(ADA, PROJECT, "codeviewer", "admin"));
  }

  @Test
  void effectiveResourcesRules() {
    assertEquals(List.of(), resources(TOKEN, PROJECT, "codeviewer"));
    // An empty roles list is rejected even for a token, so the roles check comes before the token
    // shortcut.
    assertThrows(IllegalArgumentException.class, () -> resources(TOKEN, PROJECT));
    assertThrows(IllegalArgumentException.class, () -> resources(ADA, ResourceType.SQC, "admin"));
    assertThrows(IllegalArgumentException.class, () -> resources(UNKNOWN, PROJECT, "admin"));
  }

  @Test
  void effectiveRolesAreGlobalPlusTheOneProject() {
    // These are ada's global admin and member plus her two p1 roles; her roles on p2 and p3 are
    // not included.
    assertEquals(Set.of("admin", "member", "codeviewer", "issueadmin"), roles().getEffectiveRoles(new EffectiveRolesQuery(ADA, "p1")));
    // With no project only organization roles count. bob has no global permission, which leaves
    // member.
    assertEquals(Set.of("member"), roles().getEffectiveRoles(new EffectiveRolesQuery(BOB, null)));
  }

  @Test
  void effectiveRolesBatchGivesTheHeldTriples() {
    // The token is skipped without error, ada's global admin is not a project role, and p3 is not
    // asked for, so these four triples are all.
    assertEquals(Set.of(new EffectiveRole("u1", USER, "p1", PROJECT, "codeviewer"), new EffectiveRole("u1", USER, "p1", PROJECT, "issueadmin"),
        new EffectiveRole("u1", USER, "p2", PROJECT, "user"), new EffectiveRole("u2", USER, "p2", PROJECT, "codeviewer")),
      roles().getEffectiveRolesBatch(new EffectiveRolesBatchQuery(List.of(ADA, BOB, TOKEN), List.of("p1", "p2"), PROJECT)));
    // With ORGANIZATION only the default organization id is honoured. p2 in the list gives
    // nothing, although bob holds codeviewer there.
    assertEquals(Set.of(new EffectiveRole("u2", USER, ORGANIZATION_ID, ORGANIZATION, "member")),
      roles().getEffectiveRolesBatch(new EffectiveRolesBatchQuery(List.of(BOB), List.of(ORGANIZATION_ID, "p2"), ORGANIZATION)));
  }

  @Test
  void effectiveRolesRules() {
    assertEquals(Set.of(), roles().getEffectiveRoles(new EffectiveRolesQuery(TOKEN, "p1")));
    assertThrows(IllegalArgumentException.class, () -> roles().getEffectiveRoles(new EffectiveRolesQuery(UNKNOWN, null)));
    assertThrows(IllegalArgumentException.class,
      () -> roles().getEffectiveRolesBatch(new EffectiveRolesBatchQuery(List.of(ADA), List.of("p1"), ResourceType.SQC)));
  }

  @Test
  void resourceTypeReadsWireNamesOnly() {
    assertEquals(PROJECT, ResourceType.from("project"));
    assertEquals("project", PROJECT.toString());
    // Only the lower-case wire name matches; any other text, and null, give UNKNOWN instead of an
    // exception.
    assertEquals(ResourceType.UNKNOWN, ResourceType.from("PROJECT"));
    assertEquals(ResourceType.UNKNOWN, ResourceType.from(null));
  }

  private static UsersService users() {
    return context.getBean(UsersService.class);
  }

  private static EffectiveRolesService roles() {
    return context.getBean(EffectiveRolesService.class);
  }

  /**
   * With no roles the query carries an empty list, which the service rejects.
   */
  private static List<EffectiveResource> resources(Principal principal, ResourceType type, String... roles) {
    return context.getBean(EffectiveResourcesService.class).getEffectiveResources(new EffectiveResourcesQuery(principal, type, List.of(roles)));
  }
}
