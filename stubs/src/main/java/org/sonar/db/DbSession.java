package org.sonar.db;

import org.apache.ibatis.session.SqlSession;

/**
 * Stand-in for the host platform's database session, over a MyBatis session.
 */
public class DbSession implements AutoCloseable {

  private final SqlSession session;

  DbSession(SqlSession session) {
    this.session = session;
  }

  public <T> T getMapper(Class<T> mapperClass) {
    return session.getMapper(mapperClass);
  }

  @Override
  public void close() {
    session.close();
  }
}
