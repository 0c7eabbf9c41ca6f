/*
 * Resource kinds, each tied to a lowercase string that toString returns and from parses back.
 */
package org.melrovex.users.api.model;

public enum ResourceType {
    ORGANIZATION("organization"),
    PROJECT("project"),
    SQC("sqc"),
    UNKNOWN("unknown");

    private final String type;
    ResourceType(String resourceType) {
        type = resourceType;
    }

    @Override
    public String toString() {
        return type;
    }

    public static ResourceType from(String input) {
        for(ResourceType rt: ResourceType.values()) {
            if (rt.type.equals(input)) {
                return rt;
            }
        }
        // Unmatched or null input falls back to UNKNOWN instead of throwing.
        return ResourceType.UNKNOWN;
    }
}
