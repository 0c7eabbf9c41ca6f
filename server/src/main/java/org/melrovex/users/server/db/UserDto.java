/*
 * Mirrors the users columns one field each, with underscored column names mapped onto the
 * camel-case fields. Only getters are public, so the rest of the code reads rows without changing
 * them.
 */
package org.melrovex.users.server.db;

import org.jspecify.annotations.Nullable;

/**
 * One row of the users table; MyBatis fills the fields.
 */
public class UserDto {

  private String uuid;
  private String login;
  private @Nullable String name;
  private @Nullable String email;
  private String externalIdentityProvider;
  private String externalLogin;
  private @Nullable String externalId;
  /**
   * Epoch milliseconds; null for a user seeded without a last connection.
   */
  private @Nullable Long lastConnectionDate;
  /**
   * Epoch milliseconds, never null.
   */
  private long createdAt;
  private boolean active;
  private boolean local;

  public String getUuid() {
    return uuid;
  }

  public String getLogin() {
    return login;
  }

  public @Nullable String getName() {
    return name;
  }

  public @Nullable String getEmail() {
    return email;
  }

  public String getExternalIdentityProvider() {
    return externalIdentityProvider;
  }

  public String getExternalLogin() {
    return externalLogin;
  }

  public @Nullable String getExternalId() {
    return externalId;
  }

  public @Nullable Long getLastConnectionDate() {
    return lastConnectionDate;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public boolean isActive() {
    return active;
  }

  public boolean isLocal() {
    return local;
  }
}
