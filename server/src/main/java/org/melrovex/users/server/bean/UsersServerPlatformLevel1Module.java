/*
 * Registers only the MyBatis mapper extension, which UsersServerComponents also lists.
 */
package org.melrovex.users.server.bean;

import java.util.List;

import org.melrovex.users.server.db.UsersMyBatisConfExtension;

public class UsersServerPlatformLevel1Module {

  private UsersServerPlatformLevel1Module() {
  }

  public static List<Class<?>> components() {
    return List.of(
      UsersMyBatisConfExtension.class
    );
  }
}
