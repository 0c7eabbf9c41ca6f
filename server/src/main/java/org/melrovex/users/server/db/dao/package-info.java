/**
 * Unannotated parameters and return types in this package are non-null.
 */
@NullMarked
package org.melrovex.users.server.db.dao;

import org.jspecify.annotations.NullMarked;
