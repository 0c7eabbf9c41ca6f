package org.melrovex.users.api.model;

/**
 * A single effective role assignment.
 * Represents that a principal (user or group) has a role on a resource.
 */
public record EffectiveRole(
  String principalId,
  PrincipalType principalType,
  String resourceId,
  ResourceType resourceType,
  String role
) { }
