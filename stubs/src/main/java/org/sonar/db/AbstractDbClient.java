/*
 * Opens sessions through DBSessions and finds DAOs by class.
 */
package org.sonar.db;

import java.util.Collection;

/**
 * Stand-in for the host platform's base of a module's database client.
 */
public abstract class AbstractDbClient {

  private final DBSessions dbSessions;
  private final Collection<Dao> daos;

  protected AbstractDbClient(MyBatis myBatis, DBSessions dbSessions, Collection<Dao> daos) {
    this.dbSessions = dbSessions;
    this.daos = daos;
  }

  public DbSession openSession(boolean batch) {
    return dbSessions.openSession(batch);
  }

  protected <T extends Dao> T getDao(Class<T> daoClass) {
    return daos.stream().filter(daoClass::isInstance).map(daoClass::cast).findFirst().orElseThrow();
  }
}
