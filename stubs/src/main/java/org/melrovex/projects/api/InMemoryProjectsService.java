package org.melrovex.projects.api;

import java.util.List;

import org.melrovex.projects.api.model.Project;
import org.melrovex.projects.api.model.ProjectsQueryResponse;

/**
 * Stand-in for the projects module: holds the projects it is given and finds them by id.
 */
public class InMemoryProjectsService implements ProjectsService {

  private final List<Project> projects;

  public InMemoryProjectsService(List<Project> projects) {
    this.projects = projects;
  }

  @Override
  public ProjectsQueryResponse getProjects(ProjectsQuery query) {
    return new ProjectsQueryResponse(projects.stream().filter(p -> query.ids().contains(p.getId())).toList());
  }
}
