/*
 * Selects whole users rows by uuids or by logins, one in-clause query each, with columns mapped
 * onto UserDto by name.
 */
package org.melrovex.users.server.db.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.melrovex.users.server.db.UserDto;

public interface UserMapper {

  /**
   * Without an order by, rows follow database order, not list order, and an unmatched uuid is
   * simply absent.
   */
  @Select("<script>select * from users where uuid in "
    + "<foreach collection='uuids' item='uuid' open='(' separator=',' close=')'>#{uuid}</foreach></script>")
  List<UserDto> selectByUuids(@Param("uuids") List<String> uuids);

  @Select("<script>select * from users where login in "
    + "<foreach collection='logins' item='login' open='(' separator=',' close=')'>#{login}</foreach></script>")
  List<UserDto> selectByLogins(@Param("logins") List<String> logins);
}
