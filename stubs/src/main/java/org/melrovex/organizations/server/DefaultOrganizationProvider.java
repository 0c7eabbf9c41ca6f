package org.melrovex.organizations.server;

import java.util.UUID;

/**
 * Stand-in for the organizations module: the id of the default organization.
 */
public class DefaultOrganizationProvider {

  public static final UUID ID = UUID.randomUUID();

  private DefaultOrganizationProvider() {
  }
}
