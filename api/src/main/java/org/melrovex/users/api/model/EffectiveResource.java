/*
 * Pairs a resource id and type with the role names held on it.
 */
package org.melrovex.users.api.model;

import java.util.List;

public record EffectiveResource(
        String resourceId,
        ResourceType resourceType,
        List<String> roles
) {
}
