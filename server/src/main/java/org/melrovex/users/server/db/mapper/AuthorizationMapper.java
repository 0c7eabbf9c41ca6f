/*
 * Reads user_roles through MyBatis script queries: the global permissions of several users, and
 * the entity roles of one user, optionally narrowed by entity uuids and by roles. Entity roles
 * skip rows with a null entity uuid, so global permissions never appear among them. Both filters
 * can apply at once.
 */
package org.melrovex.users.server.db.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.jspecify.annotations.Nullable;
import org.melrovex.users.server.db.EntityRoleDto;
import org.melrovex.users.server.db.UserPermissionDto;

/**
 * A user_roles row without an entity uuid is a global permission.
 */
public interface AuthorizationMapper {

  /**
   * The alias user_id fills the DTO's userId. The in list is built from userUuids, so it must not
   * be empty.
   */
  @Select("<script>select user_uuid as user_id, role from user_roles where entity_uuid is null and user_uuid in "
    + "<foreach collection='userUuids' item='uuid' open='(' separator=',' close=')'>#{uuid}</foreach></script>")
  List<UserPermissionDto> selectGlobalPermissions(@Param("userUuids") List<String> userUuids);

  /**
   * A null list of entity uuids or roles does not filter.
   */
  @Select("<script>select entity_uuid, role from user_roles where user_uuid = #{userUuid} and entity_uuid is not null"
    + "<if test='entityUuids != null'> and entity_uuid in "
    + "<foreach collection='entityUuids' item='uuid' open='(' separator=',' close=')'>#{uuid}</foreach></if>"
    + "<if test='roles != null'> and role in "
    + "<foreach collection='roles' item='role' open='(' separator=',' close=')'>#{role}</foreach></if></script>")
  List<EntityRoleDto> selectEntityRoles(@Param("userUuid") String userUuid, @Param("entityUuids") @Nullable List<String> entityUuids,
    @Param("roles") @Nullable List<String> roles);
}
