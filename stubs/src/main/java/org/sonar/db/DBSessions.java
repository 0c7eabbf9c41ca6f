package org.sonar.db;

/**
 * Stand-in for the host platform's session opener.
 */
public class DBSessions {

  private final MyBatis myBatis;

  public DBSessions(MyBatis myBatis) {
    this.myBatis = myBatis;
  }

  public DbSession openSession(boolean batch) {
    return myBatis.openSession(batch);
  }
}
