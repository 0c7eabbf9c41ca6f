create table if not exists users (
  uuid varchar(40) not null primary key,
  login varchar(255) not null unique,
  name varchar(200),
  email varchar(100),
  external_identity_provider varchar(100) not null,
  external_login varchar(255) not null,
  external_id varchar(255),
  last_connection_date bigint,
  created_at bigint not null,
  active boolean not null,
  local boolean not null
);

create table if not exists user_roles (
  user_uuid varchar(40) not null,
  entity_uuid varchar(40),
  role varchar(64) not null
);
