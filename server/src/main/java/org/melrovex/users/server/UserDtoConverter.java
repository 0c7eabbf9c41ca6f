/*
 * Turns a stored user row into the API User model. It resolves the avatar through the given
 * resolver and converts epoch-millisecond timestamps to UTC OffsetDateTime values; the null and
 * false arguments are fixed for every user.
 */
package org.melrovex.users.server;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import org.jspecify.annotations.Nullable;
import org.melrovex.users.api.model.User;
import org.melrovex.users.server.avatar.AvatarResolver;
import org.melrovex.users.server.db.UserDto;

class UserDtoConverter {

  private UserDtoConverter() {
  }

  static User toApiUser(UserDto dto, AvatarResolver avatarResolver) {
    // If the resolver returns an empty Optional, the avatar field is null.
    String avatar = avatarResolver.create(dto).orElse(null);

    return new User(
      dto.getUuid(),
      dto.getLogin(),
      dto.getName(),
      dto.getEmail(),
      dto.getExternalIdentityProvider(),
      avatar,
      toOffsetDateTime(dto.getLastConnectionDate()),
      OffsetDateTime.ofInstant(
        Instant.ofEpochMilli(dto.getCreatedAt()),
        ZoneOffset.UTC),
      dto.getExternalLogin(),
      dto.getExternalId(),
      null,
      dto.isActive(),
      false,
      dto.isLocal()
    );
  }

  @Nullable
  private static OffsetDateTime toOffsetDateTime(@Nullable Long timestamp) {
    // A missing last-connection time stays null. For example, a value of 0 becomes
    // 1970-01-01T00:00Z.
    return timestamp == null ? null : OffsetDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC);
  }
}
