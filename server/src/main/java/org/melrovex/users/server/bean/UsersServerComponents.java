/*
 * Lists the users-module classes to register as components: the three services, the avatar
 * resolver, the database client, both DAOs and the MyBatis mapper extension.
 */
package org.melrovex.users.server.bean;

import java.util.List;

import org.melrovex.users.server.EffectiveResourcesServiceImpl;
import org.melrovex.users.server.EffectiveRolesServiceImpl;
import org.melrovex.users.server.UsersServiceImpl;
import org.melrovex.users.server.avatar.AvatarResolverImpl;
import org.melrovex.users.server.db.UsersDbClient;
import org.melrovex.users.server.db.UsersMyBatisConfExtension;
import org.melrovex.users.server.db.dao.AuthorizationDao;
import org.melrovex.users.server.db.dao.UserDao;

public class UsersServerComponents {

  private UsersServerComponents() {
  }

  public static List<Class<?>> components() {
    // UsersDbClient receives a collection of DAOs, and its accessors fetch UserDao and
    // AuthorizationDao from it, so both DAO classes are listed next to it.
    return List.of(
      UsersServiceImpl.class,
      EffectiveRolesServiceImpl.class,
      EffectiveResourcesServiceImpl.class,
      AvatarResolverImpl.class,
      UsersDbClient.class,
      UserDao.class,
      AuthorizationDao.class,
      UsersMyBatisConfExtension.class
    );
  }
}
