/*
 * Builds one session factory over the data source, mapping underscored columns onto camel-case
 * fields.
 */
package org.sonar.db;

import java.util.List;
import javax.sql.DataSource;

import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

/**
 * Stand-in for the host platform's MyBatis set-up: one MyBatis configuration over the data source,
 * with the mappers of every conf extension.
 */
public class MyBatis {

  private final SqlSessionFactory sessionFactory;

  public MyBatis(DataSource dataSource, List<BaseMyBatisConfExtension> extensions) {
    Configuration configuration = new Configuration(new Environment("default", new JdbcTransactionFactory(), dataSource));
    configuration.setMapUnderscoreToCamelCase(true);
    extensions.stream().flatMap(BaseMyBatisConfExtension::getMapperClasses).forEach(configuration::addMapper);
    sessionFactory = new SqlSessionFactoryBuilder().build(configuration);
  }

  public DbSession openSession(boolean batch) {
    return new DbSession(sessionFactory.openSession(batch ? ExecutorType.BATCH : ExecutorType.SIMPLE));
  }
}
