package org.melrovex.projects.api.model;

/**
 * Stand-in for the projects module's project.
 */
public class Project {

  private final String id;

  public Project(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
