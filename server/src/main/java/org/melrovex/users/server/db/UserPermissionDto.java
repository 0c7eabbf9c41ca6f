/*
 * Mutable pair of one user id and one role. Each setter returns this, so calls can be chained.
 */
package org.melrovex.users.server.db;

public class UserPermissionDto {

  private String userId;
  private String role;

  public String getUserId() {
    return userId;
  }

  public UserPermissionDto setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public String getRole() {
    return role;
  }

  public UserPermissionDto setRole(String role) {
    this.role = role;
    return this;
  }
}
