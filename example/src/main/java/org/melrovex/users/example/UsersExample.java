/*
 * Seeds an in-memory H2 database with plain JDBC inserts and assembles the users module in a
 * Spring container. The data source, the projects service, MyBatis, DBSessions and all components
 * of both module lists become beans, which refresh wires by constructor. main seeds two users and
 * three role rows, then prints one call of each service method. UsersModuleTest reuses dataSource,
 * addUser, addRole and start.
 */
package org.melrovex.users.example;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.stream.Stream;
import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.melrovex.projects.api.InMemoryProjectsService;
import org.melrovex.projects.api.ProjectsService;
import org.melrovex.projects.api.model.Project;
import org.melrovex.users.api.EffectiveResourcesQuery;
import org.melrovex.users.api.EffectiveResourcesService;
import org.melrovex.users.api.EffectiveRolesBatchQuery;
import org.melrovex.users.api.EffectiveRolesQuery;
import org.melrovex.users.api.EffectiveRolesService;
import org.melrovex.users.api.UsersQuery;
import org.melrovex.users.api.UsersService;
import org.melrovex.users.api.model.Principal;
import org.melrovex.users.api.model.PrincipalType;
import org.melrovex.users.api.model.ResourceType;
import org.melrovex.users.server.bean.UsersServerComponents;
import org.melrovex.users.server.bean.UsersServerPlatformLevel1Module;
import org.sonar.db.DBSessions;
import org.sonar.db.MyBatis;
import org.springframework.context.support.GenericApplicationContext;

/**
 * Plays the host platform: registers the users module in a Spring container over an H2 database,
 * then calls each service once.
 */
public class UsersExample {

  private UsersExample() {
  }

  /**
   * Beans are created only when refresh runs, so the register calls may come in any order. The
   * caller owns the returned context and must close it.
   */
  public static GenericApplicationContext start(DataSource dataSource, ProjectsService projectsService) {
    GenericApplicationContext context = new GenericApplicationContext();
    context.registerBean(DataSource.class, () -> dataSource);
    context.registerBean(ProjectsService.class, () -> projectsService);
    context.registerBean(MyBatis.class);
    context.registerBean(DBSessions.class);
    Stream.concat(UsersServerPlatformLevel1Module.components().stream(), UsersServerComponents.components().stream())
      .forEach(component -> context.registerBean(component));
    context.refresh();
    return context;
  }

  /**
   * Each name gives its own in-memory database. DB_CLOSE_DELAY=-1 keeps the database after its
   * last connection closes, which matters because execute opens and closes a connection for each
   * insert. INIT runs the schema script when a connection opens.
   */
  static DataSource dataSource(String name) {
    JdbcDataSource dataSource = new JdbcDataSource();
    dataSource.setURL("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:users-schema.sql'");
    return dataSource;
  }

  /**
   * Columns are filled by position. 1_600_000_000_000 is the creation time in epoch milliseconds,
   * which the test reads back as createdAt, and the true is what it reads back as active.
   */
  static void addUser(DataSource dataSource, String uuid, String login, String email, Long lastConnectionDate) throws SQLException {
    execute(dataSource, "insert into users values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
      uuid, login, "User " + login, email, "ldap", login + "@ldap", "ext-" + uuid, lastConnectionDate, 1_600_000_000_000L, true, false);
  }

  /**
   * A role without an entity uuid is a global permission.
   */
  static void addRole(DataSource dataSource, String userUuid, String entityUuid, String role) throws SQLException {
    execute(dataSource, "insert into user_roles values (?, ?, ?)", userUuid, entityUuid, role);
  }

  private static void execute(DataSource dataSource, String sql, Object... values) throws SQLException {
    try (Connection connection = dataSource.getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
      for (int i = 0; i < values.length; i++) {
        // JDBC parameters count from 1.
        statement.setObject(i + 1, values[i]);
      }
      statement.executeUpdate();
    }
  }

  public static void main(String[] args) throws SQLException {
    DataSource dataSource = dataSource("example");
    // The leading space and capitals stay in the stored email; only the avatar hash uses the
    // trimmed, lower-cased form.
    addUser(dataSource, "u1", "ada", " Ada@Example.com", 1_700_000_000_000L);
    addUser(dataSource, "u2", "bob", null, null);
    addRole(dataSource, "u1", null, "admin");
    addRole(dataSource, "u1", "p1", "codeviewer");
    addRole(dataSource, "u2", "p2", "user");
    // Only p1 and p2 are known projects, and the context closes when the block ends.
    try (GenericApplicationContext context = start(dataSource, new InMemoryProjectsService(List.of(new Project("p1"), new Project("p2"))))) {
      UsersService users = context.getBean(UsersService.class);
      System.out.println(users.findUsers(new UsersQuery(null, List.of("ada", "bob"))));
      System.out.println(users.getUserById("u2"));
      Principal ada = new Principal(PrincipalType.USER, "u1");
      EffectiveResourcesService resources = context.getBean(EffectiveResourcesService.class);
      // ada holds the global admin permission and has a user row, so the default organization
      // comes back with admin and member.
      System.out.println(resources.getEffectiveResources(new EffectiveResourcesQuery(ada, ResourceType.ORGANIZATION, List.of("admin", "member"))));
      System.out.println(resources.getEffectiveResources(new EffectiveResourcesQuery(ada, ResourceType.PROJECT, List.of("codeviewer"))));
      EffectiveRolesService roles = context.getBean(EffectiveRolesService.class);
      System.out.println(roles.getEffectiveRoles(new EffectiveRolesQuery(ada, "p1")));
      System.out.println(roles.getEffectiveRolesBatch(new EffectiveRolesBatchQuery(
        List.of(ada, new Principal(PrincipalType.USER, "u2")), List.of("p1", "p2"), ResourceType.PROJECT)));
    }
  }
}
