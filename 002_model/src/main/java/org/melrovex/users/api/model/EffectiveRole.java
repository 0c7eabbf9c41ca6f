package org.melrovex.users.api.model;

/**
 * One role name held by a principal, as a single value.
 */
public record EffectiveRole(
        String role
) {
}
