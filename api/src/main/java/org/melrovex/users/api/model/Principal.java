package org.melrovex.users.api.model;

/**
 * Represents a type of actor performing a request
 * @param type type of the principal
 * @param id the id of the principal
 */
public record Principal(
        PrincipalType type,
        String id
) {

}
