/*
 * Contributes the user and authorization mapper interfaces to the shared MyBatis configuration
 * through the getMapperClasses hook.
 */
package org.melrovex.users.server.db;

import java.util.stream.Stream;

import org.sonar.db.BaseMyBatisConfExtension;
import org.melrovex.users.server.db.mapper.AuthorizationMapper;
import org.melrovex.users.server.db.mapper.UserMapper;

public class UsersMyBatisConfExtension implements BaseMyBatisConfExtension {

  @Override
  public Stream<Class<?>> getMapperClasses() {
    return Stream.of(
      UserMapper.class,
      AuthorizationMapper.class
    );
  }
}
