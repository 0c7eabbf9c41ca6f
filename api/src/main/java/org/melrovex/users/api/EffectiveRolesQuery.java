package org.melrovex.users.api;

import org.jspecify.annotations.Nullable;
import org.melrovex.users.api.model.Principal;

/**
 * Without a project id, only the global roles are asked for.
 */
public record EffectiveRolesQuery(Principal principal, @Nullable String projectId) {
}
