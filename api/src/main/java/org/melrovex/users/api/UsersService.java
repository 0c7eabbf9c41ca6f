/*
 * Declares user lookups by query, login or id; single lookups return an Optional, while batch
 * lookups take and return lists.
 */
package org.melrovex.users.api;

import java.util.List;
import java.util.Optional;

import org.melrovex.users.api.model.User;

public interface UsersService {
  List<User> findUsers(UsersQuery query);

  /**
   * An empty Optional means no user matched the login.
   */
  Optional<User> getUserByLogin(String login);

  List<User> getUsersByLogins(List<String> logins);

  Optional<User> getUserById(String id);

  List<User> getUsersByIds(List<String> ids);
}
