/**
 * Exports the users API and model packages; annotation libraries are compile-time-only
 * dependencies.
 */
module org.melrovex.users.apis {
  requires static org.jspecify;
  requires static io.soabase.recordbuilder.core;
  requires static java.compiler;
  exports org.melrovex.users.api;
  exports org.melrovex.users.api.model;
}
