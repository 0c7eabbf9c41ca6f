/*
 * Kinds of actor a Principal record can name, including an UNKNOWN value.
 */
package org.melrovex.users.api.model;

public enum PrincipalType {
    USER,
    ORGANIZATION_TOKEN,
    UNKNOWN
}
