/*
 * Asks which resources of one type carry any listed role for one principal.
 */
package org.melrovex.users.api;

import java.util.List;

import org.melrovex.users.api.model.Principal;
import org.melrovex.users.api.model.ResourceType;

public record EffectiveResourcesQuery(Principal principal, ResourceType resourceType, List<String> roles) {
}
