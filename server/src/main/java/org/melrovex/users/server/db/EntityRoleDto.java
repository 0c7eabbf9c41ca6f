/*
 * Mutable pair of one entity uuid and one role. Each setter returns this, so calls can be chained.
 */
package org.melrovex.users.server.db;

public class EntityRoleDto {

  private String entityUuid;
  private String role;

  public String getEntityUuid() {
    return entityUuid;
  }

  public EntityRoleDto setEntityUuid(String entityUuid) {
    this.entityUuid = entityUuid;
    return this;
  }

  public String getRole() {
    return role;
  }

  public EntityRoleDto setRole(String role) {
    this.role = role;
    return this;
  }
}
