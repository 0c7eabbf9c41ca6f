/*
 * Makes sure a users query names exactly one of ids or logins. A null list and an empty list both
 * count as absent, so either both present or both absent throws IllegalArgumentException.
 */
package org.melrovex.users.server;

import org.melrovex.users.api.UsersQuery;

class UsersQueryValidator {

  private UsersQueryValidator() {
  }

  static void validateQuery(UsersQuery query) {
    boolean hasIds = query.ids() != null && !query.ids().isEmpty();
    boolean hasLogins = query.logins() != null && !query.logins().isEmpty();

    if (hasIds && hasLogins) {
      throw new IllegalArgumentException("Cannot specify both ids and logins");
    }
    if (!hasIds && !hasLogins) {
      throw new IllegalArgumentException("Must specify either ids or logins");
    }
  }
}
