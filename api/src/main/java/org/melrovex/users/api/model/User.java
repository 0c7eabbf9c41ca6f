/*
 * Immutable user record whose fields marked nullable may be absent, such as name, email, avatar,
 * last connection and external id.
 */
package org.melrovex.users.api.model;

import io.soabase.recordbuilder.core.RecordBuilder;
import java.time.OffsetDateTime;

import org.jspecify.annotations.Nullable;

/**
 * RecordBuilder generates a builder class for this record when the code is compiled.
 */
@RecordBuilder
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
