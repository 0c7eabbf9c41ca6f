package org.melrovex.users.server.db.dao;

import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.mapping;
import static java.util.stream.Collectors.toSet;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.sonar.db.Dao;
import org.sonar.db.DbSession;
import org.melrovex.users.server.db.EntityRoleDto;
import org.melrovex.users.server.db.UserPermissionDto;
import org.melrovex.users.server.db.mapper.AuthorizationMapper;

/**
 * Each lookup takes non-empty lists.
 */
public class AuthorizationDao implements Dao {

  /**
   * User uuid to its global permissions; a user without any is missing from the map.
   */
  public Map<String, Set<String>> selectGlobalPermissionsBatch(DbSession dbSession, List<String> userUuids) {
    // Duplicate rows for one user and role collapse into one set entry.
    return mapper(dbSession).selectGlobalPermissions(userUuids).stream()
      .collect(groupingBy(UserPermissionDto::getUserId, mapping(UserPermissionDto::getRole, toSet())));
  }

  /**
   * Entity uuid to the roles the user holds on it, among the requested roles.
   */
  public Map<String, Set<String>> selectAuthorizedEntityRoles(DbSession dbSession, String userUuid, List<String> roles) {
    // A null entity list means any entity; only rows with an entity uuid are read.
    return byEntity(mapper(dbSession).selectEntityRoles(userUuid, null, roles));
  }

  /**
   * Entity uuid to the roles the user holds on it, among the given entities.
   */
  public Map<String, Set<String>> selectEntityRoles(DbSession dbSession, String userUuid, List<String> entityUuids) {
    // A null roles list means every role the user holds on those entities.
    return byEntity(mapper(dbSession).selectEntityRoles(userUuid, entityUuids, null));
  }

  private static Map<String, Set<String>> byEntity(List<EntityRoleDto> rows) {
    // toSet() gives no mutability guarantee, so callers copy before adding, as organizationRoles
    // does.
    return rows.stream().collect(groupingBy(EntityRoleDto::getEntityUuid, mapping(EntityRoleDto::getRole, toSet())));
  }

  private static AuthorizationMapper mapper(DbSession dbSession) {
    return dbSession.getMapper(AuthorizationMapper.class);
  }
}
