package org.melrovex.users.api.model;

import java.time.OffsetDateTime;

import org.jspecify.annotations.Nullable;

public record User(
  String id,
  String login,
  @Nullable String name,
  @Nullable String email,
  String externalProvider,
  @Nullable String avatar,
  @Nullable OffsetDateTime lastConnectionDate,
  OffsetDateTime createdAt,
  String externalLogin,
  @Nullable String externalId,
  @Nullable String legacyUuid,
  boolean active,
  boolean isSsoUser,
  boolean local
) {
}
