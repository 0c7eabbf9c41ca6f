package org.melrovex.users.api;

import java.util.Set;

import org.melrovex.users.api.model.EffectiveRole;

/**
 * Both queries return sets, so duplicate roles or triples collapse into one and iteration order is
 * not defined.
 */
public interface EffectiveRolesService {

  /**
   * Get all effective roles (global + project) for a principal.
   */
  Set<String> getEffectiveRoles(EffectiveRolesQuery query);

  /**
   * Get effective roles for multiple principals on multiple resources.
   *
   * <p>Returns a set of matching principal/resource/role triples.</p>
   */
  Set<EffectiveRole> getEffectiveRolesBatch(EffectiveRolesBatchQuery query);
}
