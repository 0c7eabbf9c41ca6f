/*
 * Database client for the users module. It passes the MyBatis setup, session factory and DAO
 * collection to AbstractDbClient and exposes typed getters for the user and authorization DAOs.
 * The services open sessions through it and pass them into those DAOs.
 */
package org.melrovex.users.server.db;

import java.util.Collection;

import org.sonar.db.AbstractDbClient;
import org.sonar.db.DBSessions;
import org.sonar.db.Dao;
import org.sonar.db.MyBatis;
import org.melrovex.users.server.db.dao.AuthorizationDao;
import org.melrovex.users.server.db.dao.UserDao;

public class UsersDbClient extends AbstractDbClient {

  public UsersDbClient(MyBatis myBatis, DBSessions dbSessions, Collection<Dao> daos) {
    super(myBatis, dbSessions, daos);
  }

  public UserDao userDao() {
    return getDao(UserDao.class);
  }

  public AuthorizationDao authorizationDao() {
    return getDao(AuthorizationDao.class);
  }
}
