@NullMarked
package org.melrovex.users.server.avatar;

import org.jspecify.annotations.NullMarked;
