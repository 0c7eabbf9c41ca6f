package org.melrovex.projects.api;

import org.melrovex.projects.api.model.ProjectsQueryResponse;

/**
 * Stand-in for the projects module's service.
 */
public interface ProjectsService {
  ProjectsQueryResponse getProjects(ProjectsQuery query);
}
