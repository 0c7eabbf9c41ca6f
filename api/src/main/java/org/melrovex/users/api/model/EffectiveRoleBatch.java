/*
 * Carries one principal's effective roles on one resource, identified by ids and types.
 */
package org.melrovex.users.api.model;

import java.util.List;

public record EffectiveRoleBatch(
        String principalId,
        PrincipalType principalType,
        String resourceId,
        ResourceType resourceType,
        List<EffectiveRole> effectiveRoles
) {

}
