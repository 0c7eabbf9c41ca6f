/**
 * Unannotated parameters and return types in this package are non-null.
 */
@NullMarked
package org.melrovex.users.server.db.mapper;

import org.jspecify.annotations.NullMarked;
