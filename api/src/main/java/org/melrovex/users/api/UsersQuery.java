package org.melrovex.users.api;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * Finds users either by ids or by logins, never both.
 */
public record UsersQuery(@Nullable List<String> ids, @Nullable List<String> logins) {
}
