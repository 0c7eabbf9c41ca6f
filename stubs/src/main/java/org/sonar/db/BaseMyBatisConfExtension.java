package org.sonar.db;

import java.util.stream.Stream;

/**
 * Stand-in for the host platform's hook that adds a module's mappers to MyBatis.
 */
public interface BaseMyBatisConfExtension {
  Stream<Class<?>> getMapperClasses();
}
