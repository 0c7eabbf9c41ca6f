/*
 * Strategy that derives an optional avatar value for a stored user.
 */
package org.melrovex.users.server.avatar;

import java.util.Optional;

import org.melrovex.users.server.db.UserDto;

public interface AvatarResolver {
  /**
   * An empty result means no avatar; UserDtoConverter stores that as null.
   */
  Optional<String> create(UserDto user);
}
