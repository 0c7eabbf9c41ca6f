@NullMarked
package org.melrovex.users.server.bean;

import org.jspecify.annotations.NullMarked;
