-- Stand-in for an Oracle database (it can't be had): the state of the database orcl
-- (run into <home>/oradata/orcl.mv.db by the build), tables named like the V$ views
-- with the columns ASG reads (whole numbers as number(19), which prints them without
-- an exponent), and the instance state in DUF$INSTANCE.
create table DUF$INSTANCE (STATE varchar(10));
insert into DUF$INSTANCE values ('OPEN');
create table V$VERSION (BANNER varchar(80));
insert into V$VERSION values ('Oracle Database 10g Enterprise Edition Release 10.1.0.5.0 - Production');
create table V$INSTANCE (INSTANCE_NAME varchar(16), HOST_NAME varchar(64), STATUS varchar(12));
insert into V$INSTANCE values ('orcl', '@HOST@', 'OPEN');
create table V$DATABASE (DBID number(19), NAME varchar(9), DATABASE_ROLE varchar(16), OPEN_MODE varchar(10),
  LOG_MODE varchar(12), FORCE_LOGGING varchar(3), SWITCHOVER_STATUS varchar(20),
  CONTROLFILE_CHANGE# number(19), ARCHIVELOG_CHANGE# number(19));
insert into V$DATABASE values (1234567890, 'ORCL', 'PRIMARY', 'READ WRITE', 'ARCHIVELOG', 'YES',
  'SESSIONS ACTIVE', 52000, 51000);
create table V$PARAMETER (NAME varchar(80), VALUE varchar(512));
insert into V$PARAMETER values
  ('db_name', 'orcl'), ('db_domain', ''), ('instance_name', 'orcl'), ('service_names', 'orcl'),
  ('db_unique_name', 'orcl'), ('compatible', '10.1.0.5.0'),
  ('control_files', '@HOME@/infra/oradata/orcl/control01.ctl'),
  ('background_dump_dest', '@HOME@/infra/admin/orcl/bdump'), ('user_dump_dest', '@HOME@/infra/admin/orcl/udump'),
  ('core_dump_dest', '@HOME@/infra/admin/orcl/cdump'), ('audit_file_dest', '@HOME@/infra/admin/orcl/adump'),
  ('log_archive_dest_1', 'LOCATION=@HOME@/infra/oradata/orcl/arch'), ('log_archive_dest_2', ''),
  ('log_archive_dest_state_1', 'ENABLE'), ('log_archive_dest_state_2', 'ENABLE'),
  ('log_archive_format', '%t_%s_%r.arc'), ('log_archive_start', 'TRUE'), ('standby_archive_dest', ''),
  ('standby_file_management', 'MANUAL'), ('remote_login_passwordfile', 'EXCLUSIVE'),
  ('db_file_name_convert', ''), ('log_file_name_convert', ''), ('fal_server', ''), ('fal_client', ''),
  ('db_recovery_file_dest', ''), ('db_recovery_file_dest_size', '0'), ('spfile', ''),
  ('db_block_size', '8192'), ('processes', '150'), ('undo_management', 'AUTO'),
  ('undo_tablespace', 'UNDOTBS1'), ('log_archive_config', ''), ('archive_lag_target', '0'),
  ('cluster_database', 'FALSE'), ('thread', '0'), ('instance_number', '0'), ('local_listener', ''),
  ('remote_archive_enable', 'TRUE'), ('log_archive_max_processes', '2'), ('dg_broker_start', 'FALSE');
create table V$THREAD (THREAD# number(19), STATUS varchar(6), ENABLED varchar(8), INSTANCE varchar(16),
  SEQUENCE# number(19), CHECKPOINT_CHANGE# number(19));
insert into V$THREAD values (1, 'OPEN', 'PUBLIC', 'orcl', 12, 52000);
create table V$LOG (GROUP# number(19), THREAD# number(19), SEQUENCE# number(19), BYTES number(19), MEMBERS number(19), STATUS varchar(16));
insert into V$LOG values (1, 1, 11, 10485760, 1, 'INACTIVE'), (2, 1, 12, 10485760, 1, 'CURRENT');
create table V$LOGFILE (GROUP# number(19), STATUS varchar(7), TYPE varchar(7), MEMBER varchar(512));
insert into V$LOGFILE values (1, '', 'ONLINE', '@HOME@/infra/oradata/orcl/redo01.log'),
  (2, '', 'ONLINE', '@HOME@/infra/oradata/orcl/redo02.log');
create table V$TABLESPACE (TS# number(19), NAME varchar(30));
insert into V$TABLESPACE values (0, 'SYSTEM'), (1, 'UNDOTBS1'), (2, 'TEMP');
create table TS$ (TS# number(19), NAME varchar(30));
insert into TS$ values (0, 'SYSTEM'), (1, 'UNDOTBS1'), (2, 'TEMP');
create table V$DATAFILE (FILE# number(19), TS# number(19), NAME varchar(512), BYTES number(19), STATUS varchar(7),
  CHECKPOINT_CHANGE# number(19));
insert into V$DATAFILE values (1, 0, '@HOME@/infra/oradata/orcl/system01.dbf', 1048576, 'SYSTEM', 52000),
  (2, 1, '@HOME@/infra/oradata/orcl/undotbs01.dbf', 1048576, 'ONLINE', 52000);
create table V$TEMPFILE (FILE# number(19), TS# number(19), NAME varchar(512), BYTES number(19), CREATE_BYTES number(19));
insert into V$TEMPFILE values (1, 2, '@HOME@/infra/oradata/orcl/temp01.dbf', 1048576, 1048576);
create table V$CONTROLFILE (NAME varchar(512), STATUS varchar(7));
insert into V$CONTROLFILE values ('@HOME@/infra/oradata/orcl/control01.ctl', '');
create table V$ARCHIVED_LOG (NAME varchar(512), THREAD# number(19), SEQUENCE# number(19), FIRST_CHANGE# number(19),
  NEXT_CHANGE# number(19), FIRST_TIME date, NEXT_TIME date, APPLIED varchar(3), ARCHIVED varchar(3),
  STANDBY_DEST varchar(3), RECID number(19));
insert into V$ARCHIVED_LOG values ('@HOME@/infra/oradata/orcl/arch/1_11_1.arc', 1, 11, 50000, 51000,
  sysdate - 1, sysdate, 'NO', 'YES', 'NO', 1);
create table V$LOG_HISTORY (RECID number(19), THREAD# number(19), SEQUENCE# number(19), FIRST_CHANGE# number(19),
  NEXT_CHANGE# number(19), FIRST_TIME date);
insert into V$LOG_HISTORY values (1, 1, 11, 50000, 51000, sysdate - 1);
create table V$ARCHIVE_DEST (DEST_ID number(19), DEST_NAME varchar(256), STATUS varchar(9), TARGET varchar(7),
  DESTINATION varchar(256), BINDING varchar(9), DELAY_MINS number(19), REOPEN_SECS number(19), ARCHIVER varchar(10),
  TRANSMIT_MODE varchar(12), AFFIRM varchar(3), NET_TIMEOUT number(19), VALID_ROLE varchar(12), DB_UNIQUE_NAME varchar(30),
  PROCESS varchar(10), TYPE varchar(7));
insert into V$ARCHIVE_DEST values (1, 'LOG_ARCHIVE_DEST_1', 'VALID', 'PRIMARY', '@HOME@/infra/oradata/orcl/arch',
  'OPTIONAL', 0, 300, 'ARCH', 'SYNCHRONOUS', 'NO', 0, 'ALL_ROLES', 'orcl', 'ARCH', 'PUBLIC');
create table V$ARCHIVE_GAP (THREAD# number(19), LOW_SEQUENCE# number(19), HIGH_SEQUENCE# number(19));
create table V$MANAGED_STANDBY (PROCESS varchar(9), PID number(19), STATUS varchar(12), CLIENT_PROCESS varchar(8),
  SEQUENCE# number(19));
create table V$STANDBY_LOG (GROUP# number(19), THREAD# number(19), BYTES number(19));
