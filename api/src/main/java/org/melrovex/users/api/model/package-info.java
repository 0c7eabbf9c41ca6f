/**
 * Under JSpecify, types in this package are non-null unless annotated nullable.
 */
@NullMarked
package org.melrovex.users.api.model;

import org.jspecify.annotations.NullMarked;
