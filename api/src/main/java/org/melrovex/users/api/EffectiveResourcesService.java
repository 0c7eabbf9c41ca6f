package org.melrovex.users.api;

import java.util.List;

import org.melrovex.users.api.model.EffectiveResource;

/**
 * Tokens get an empty list; UNKNOWN principals and SQC resources throw.
 */
public interface EffectiveResourcesService {

  /**
   * Get the resources of the query's type on which the principal holds some of the requested roles.
   */
  List<EffectiveResource> getEffectiveResources(EffectiveResourcesQuery query);
}
