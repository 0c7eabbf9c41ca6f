package org.melrovex.projects.api;

import java.util.List;

/**
 * Stand-in for the projects module's query.
 */
public record ProjectsQuery(String organizationId, List<String> ids, List<String> keys, String name, Integer pageSize) {
}
