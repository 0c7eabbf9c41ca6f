package org.melrovex.projects.api.model;

import java.util.List;

/**
 * Stand-in for the projects module's answer to a query.
 */
public class ProjectsQueryResponse {

  private final List<Project> projects;

  public ProjectsQueryResponse(List<Project> projects) {
    this.projects = projects;
  }

  public List<Project> getProjects() {
    return projects;
  }
}
