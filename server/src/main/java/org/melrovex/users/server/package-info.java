@NullMarked
package org.melrovex.users.server;

import org.jspecify.annotations.NullMarked;
