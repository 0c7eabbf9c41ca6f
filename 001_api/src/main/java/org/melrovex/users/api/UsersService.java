package org.melrovex.users.api;

import java.util.List;

import org.melrovex.users.api.model.User;

public interface UsersService {
  /**
   * Returns a list, so ordering and duplicates depend on the implementation.
   */
  List<User> findUsers(UsersQuery query);
}
