@NullMarked
package org.melrovex.users.server.db;

import org.jspecify.annotations.NullMarked;
