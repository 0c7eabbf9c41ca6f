/*
 * Serves user lookups by uuid or login. Each method opens its own read session, fetches rows
 * through the user DAO and maps them with UserDtoConverter and the injected avatar resolver.
 * Conversion happens inside the try block, so it finishes before the session closes. Only
 * findUsers validates its input. The list lookups pass their arguments straight to the DAO, and
 * single lookups wrap a possibly null row in an Optional.
 */
package org.melrovex.users.server;

import java.util.List;
import java.util.Optional;

import org.sonar.db.DbSession;
import org.melrovex.users.api.UsersQuery;
import org.melrovex.users.api.UsersService;
import org.melrovex.users.api.model.User;
import org.melrovex.users.server.avatar.AvatarResolver;
import org.melrovex.users.server.db.UserDto;
import org.melrovex.users.server.db.UsersDbClient;

public class UsersServiceImpl implements UsersService {

  private final UsersDbClient dbClient;
  private final AvatarResolver avatarResolver;

  public UsersServiceImpl(UsersDbClient dbClient, AvatarResolver avatarResolver) {
    this.dbClient = dbClient;
    this.avatarResolver = avatarResolver;
  }

  @Override
  public List<User> findUsers(UsersQuery query) {
    // After validation, exactly one of ids or logins is non-empty, which the branch below relies
    // on.
    UsersQueryValidator.validateQuery(query);

    try (DbSession dbSession = dbClient.openSession(false)) {
      // Non-empty ids select by uuid; otherwise the validator has guaranteed that logins is
      // non-empty.
      List<UserDto> userDtos = (query.ids() != null && !query.ids().isEmpty()) ? dbClient.userDao().selectByUuids(dbSession, query.ids()) :
        dbClient.userDao().selectByLogins(dbSession, query.logins());

      return userDtos.stream()
        .map(dto -> UserDtoConverter.toApiUser(dto, avatarResolver))
        .toList();
    }
  }

  @Override
  public Optional<User> getUserByLogin(String login) {
    try (DbSession dbSession = dbClient.openSession(false)) {
      // A login with no matching row gives Optional.empty rather than an exception.
      return Optional.ofNullable(dbClient.userDao().selectByLogin(dbSession, login))
        .map(dto -> UserDtoConverter.toApiUser(dto, avatarResolver));
    }
  }

  @Override
  public List<User> getUsersByLogins(List<String> logins) {
    try (DbSession dbSession = dbClient.openSession(false)) {
      // Unlike findUsers, this method applies no validation, so the logins list reaches the DAO as
      // given.
      return dbClient.userDao().selectByLogins(dbSession, logins).stream()
        .map(dto -> UserDtoConverter.toApiUser(dto, avatarResolver))
        .toList();
    }
  }

  @Override
  public Optional<User> getUserById(String id) {
    try (DbSession dbSession = dbClient.openSession(false)) {
      return Optional.ofNullable(dbClient.userDao().selectByUuid(dbSession, id))
        .map(dto -> UserDtoConverter.toApiUser(dto, avatarResolver));
    }
  }

  @Override
  public List<User> getUsersByIds(List<String> ids) {
    try (DbSession dbSession = dbClient.openSession(false)) {
      return dbClient.userDao().selectByUuids(dbSession, ids).stream()
        .map(dto -> UserDtoConverter.toApiUser(dto, avatarResolver))
        .toList();
    }
  }

}
