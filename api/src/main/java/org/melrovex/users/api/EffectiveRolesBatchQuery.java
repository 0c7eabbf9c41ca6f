/*
 * Asks for every role several principals hold on listed resources of one type.
 */
package org.melrovex.users.api;

import java.util.List;

import org.melrovex.users.api.model.Principal;
import org.melrovex.users.api.model.ResourceType;

public record EffectiveRolesBatchQuery(List<Principal> principals, List<String> resourceIds, ResourceType resourceType) {
}
