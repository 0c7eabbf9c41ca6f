package org.sonar.db;

/**
 * Stand-in for the host platform's DAO marker type.
 */
public interface Dao {
}
