/*
 * Reads users rows through UserMapper by uuids or by logins. Empty lists return at once without a
 * query. The single lookups wrap one value in a list and keep the first row found.
 */
package org.melrovex.users.server.db.dao;

import java.util.List;

import org.jspecify.annotations.Nullable;
import org.sonar.db.Dao;
import org.sonar.db.DbSession;
import org.melrovex.users.server.db.UserDto;
import org.melrovex.users.server.db.mapper.UserMapper;

public class UserDao implements Dao {

  public List<UserDto> selectByUuids(DbSession dbSession, List<String> uuids) {
    return uuids.isEmpty() ? List.of() : mapper(dbSession).selectByUuids(uuids);
  }

  public List<UserDto> selectByLogins(DbSession dbSession, List<String> logins) {
    return logins.isEmpty() ? List.of() : mapper(dbSession).selectByLogins(logins);
  }

  /**
   * Null when no row has this uuid; membership in the default organization rests on this.
   */
  public @Nullable UserDto selectByUuid(DbSession dbSession, String uuid) {
    return selectByUuids(dbSession, List.of(uuid)).stream().findFirst().orElse(null);
  }

  public @Nullable UserDto selectByLogin(DbSession dbSession, String login) {
    return selectByLogins(dbSession, List.of(login)).stream().findFirst().orElse(null);
  }

  private static UserMapper mapper(DbSession dbSession) {
    return dbSession.getMapper(UserMapper.class);
  }
}
