/*
 * Supplies user-facing text for the package in two forms: a table of numbered message strings
 * served through the standard resource-bundle lookup, and public string constants naming steps,
 * tasks and the field labels of a farm dump. ResourceBundle.getBundle creates an instance, and the
 * first key lookup on that instance calls getContents, which returns the static resources array so
 * the superclass can index it by key. The constants sit outside that table, so callers read them
 * directly as fields and locale selection never touches them. Many message values carry numbered
 * placeholders such as {0} and {1} that callers fill in before display.
 */
package oracle.duf;

import java.util.ListResourceBundle;

/**
 * oracle.duf.DufResBundle.java - Resource Bundle is a class for storing the message text
 * in the global namespace for translation.
 */

public class DufResBundle extends ListResourceBundle
{
  /**
   * Must stay public with no parameters, because ResourceBundle.getBundle creates bundle classes
   * reflectively through such a constructor. It holds no state: the package-private static
   * resources table is one array shared by all instances, and any class in oracle.duf can read it.
   * ListResourceBundle turns that table into a key map on an instance's first lookup. So a null
   * key or value would surface as a NullPointerException at that first lookup, not at class load,
   * and a key listed twice would leave only the later value reachable.
   */
  public DufResBundle()
  {
  }

  //table of key-value pairs, keyed by message number.
  public Object[][] getContents() { return resources;}  // return the whole key-value table

  /**
   * The step names here and below are compile-time constants, so the compiler copies their text
   * into every class that refers to them; after changing a value, recompile those classes or they
   * keep the old text. None of these values is a key in resources, so passing one to getString
   * throws MissingResourceException, and a locale-specific bundle cannot translate them.
   * Translating one means adding a numbered entry to the table and looking that up instead.
   */
  public static final String BACKUP_STEP = "backup step";
  /**
   * BACKUPDB_STEP and RESTOREDB_STEP pair with BACKUP_STEP and RESTORE_STEP, and their values
   * differ only by the DB suffix. Matching on these names has to compare whole strings: both
   * values start with "backup" or "restore", though neither shorter value is a prefix of the
   * longer one.
   */
  public static final String BACKUPDB_STEP="backupDB step";
  public static final String CHECK_STANDBY_STEP="check standby step";
  public static final String CLEANUP_STEP="cleanup step";
  public static final String COPY_STEP="copy step";
  /**
   * DELETE_PRIMARY_STEP and DELETE_STANDBY_STEP, like PRIMARY_PROC_STEP and STANDBY_PROC_STEP
   * further down, differ only by the role word, so each value names the database role its step
   * acts on.
   */
  public static final String DELETE_PRIMARY_STEP="delete primary step";
  public static final String DELETE_STANDBY_STEP="delete standby step";
  public static final String FINISH_STEP="finish step";
  /**
   * The value spells out the word the identifier shortens, so search output for "gather
   * information step", not for the identifier.
   */
  public static final String GATHER_INFO_STEP="gather information step";
  public static final String INIT_STEP="init step";
  public static final String INSTANTIATEDB_STEP="instantiateDB step";
  public static final String MONITOR_STEP="monitor step";
  /**
   * ORACLENET_STEP's value adds the word "processing" and splits the name into separate
   * capitalized words, so the text in output differs noticeably from the identifier; search by the
   * value.
   */
  public static final String ORACLENET_STEP="Oracle Net processing step";
  public static final String PREPARE_STEP="prepare step";
  public static final String  PRIMARY_PROC_STEP="primary processing step";
  public static final String RECORD_PERS_RECORD_STEP = "record persistant record step";
  public static final String RESTORE_STEP = "restore step";
  public static final String RESTOREDB_STEP = "restoreDB step";
  public static final String STANDBY_PROC_STEP="standby processing step";
  /**
   * SWITCHOVER_STEP and FAILOVER_STEP name whole-operation steps, while SWITCHOVER_INSTANCE_STEP
   * and FAILOVER_INSTANCE_STEP below put "instance" first in their values. The two families never
   * share a value, and equals tells them apart.
   */
  public static final String SWITCHOVER_STEP="switchover step";
  public static final String FAILOVER_STEP="failover step";
  public static final String SYNCHRONIZE_STEP="synchronize step";
  public static final String UNDO_STEP="undo step";
  public static final String VERIFY_STEP = "verify step";
  /**
   * FILE_COPY_TASK and GET_SERVER_INFO_TASK are the only constants in this group whose values do
   * not end in "step"; they read as capitalized progressive phrases. Tell tasks from steps by the
   * value or the identifier suffix, not by assuming a common ending.
   */
  public static final String FILE_COPY_TASK="Copying files to remote host";
  public static final String GET_SERVER_INFO_TASK="Getting server information";
  /**
   * The instance-level constants from here to RESYNC_INSTANCE_STEP use verb forms such as
   * "starting" and "shutting down" in their values. Each value differs from every other constant
   * value in this class, so an equality check on one identifies exactly one step or label.
   */
  public static final String START_INSTANCE_STEP = "starting instance step";
  public static final String START_AND_RESYNCE_INSTANCE_STEP = "starting and resyncing instance step";
  public static final String SHUTDOWN_INSTANCE_STEP = "shutting down instance step";
  public static final String SWITCHOVER_INSTANCE_STEP = "instance switchover step";
  public static final String FAILOVER_INSTANCE_STEP = "instance failover step";
  /**
   * RESYNC_INSTANCE_STEP's value "resync instance step" is not a substring of
   * START_AND_RESYNCE_INSTANCE_STEP's "starting and resyncing instance step". A contains check for
   * the former therefore does not match the latter, though both hold "resync".
   */
  public static final String RESYNC_INSTANCE_STEP = "resync instance step";
  public static final String CLONE_HOME_STEP="clone home step";
  public static final String UNPACK_STEP="unpack step";
  /**
   * RELOAD_STEP's value carries the qualifier "opmn" that its identifier lacks, so the value is
   * the only place that word appears for this step; CLONE_HOME_STEP and UNPACK_STEP keep the plain
   * lower-case "... step" form.
   */
  public static final String RELOAD_STEP="opmn reload step";

  //strings to use in dump farm command
  public static final String DUMP_FARM ="Dump Farm";
  /**
   * Like DUMP_FARM above, these labels use title case, unlike the lower-case step names. Each
   * value is the exact text a caller receives for that field, so editing a value changes any
   * output or parsing that matches on it. Renaming an identifier instead requires recompiling
   * every class that uses it, because the text is inlined.
   */
  public static final String NAME ="Name";
  /**
   * NAME, INSTANCE, TYPE, VERSION and HOST hold single common words. Within this class none of
   * them equals any other constant's value, so equality still picks out one label.
   */
  public static final String INSTANCE ="Instance";
  /**
   * ORACLE_HOME_NAME and ORACLE_HOME_PATH share their first two words, so a match on a prefix of
   * either label rather than on the whole string would confuse the two.
   */
  public static final String ORACLE_HOME_NAME = "Oracle Home Name";
  public static final String ORACLE_HOME_PATH ="Oracle Home Path";
  public static final String TYPE ="Type";
  public static final String VERSION ="Version";
  /**
   * OIDHOST and OIDPORT, like VIRTUAL_HOST, run their words together with no space, unlike the
   * spaced labels around them. Keep that exact text if anything matches on it.
   */
  public static final String OIDHOST ="OidHost";
  public static final String OIDPORT = "OidPort";
  public static final String VIRTUAL_HOST = "VirtualHost";
  /**
   * DSA_SERVER_PORT's value names an ASG server, as do the two DSA_SERVER_RUNNING labels at the
   * end; go by the value, not the identifier prefix, when matching output.
   */
  public static final String DSA_SERVER_PORT = "ASG Server Port";
  /**
   * Like GATHER_INFO_STEP, INFRA_DB has a value that spells out what the identifier shortens.
   */
  public static final String INFRA_DB = "Infrastructure DB";
  public static final String HOST = "Host";
  public static final String IP = "Ip";
  /**
   * The OS_ identifiers echo the standard system properties os.arch, os.version and os.name, but
   * this class reads none of them. These constants hold only label text, and pairing a label with
   * a value is left to callers.
   */
  public static final String OS_ARCH = "Operation System Arch";
  public static final String OS_VERSION = "Operation System Version";
  public static final String OS_NAME = "Operation System Name";
  /**
   * JAVA_HOME here is just a label constant holding "Java Home"; it does not read the JAVA_HOME
   * environment variable. Likewise JAVA_VERSION and JAVA_CLASS_VERSION hold labels only and read
   * no java.* system property.
   */
  public static final String JAVA_HOME = "Java Home";
  public static final String JAVA_VERSION = "Java Version";
  public static final String JAVA_CLASS_VERSION = "Java Class Version";
  /**
   * The two running-location labels are full phrases that differ only by "outside" versus "inside"
   * before "of OPMN". That matches the wording split of message pairs 1090/1091, 2020/2021 and
   * 3040/3041 in the table below.
   */
  public static final String DSA_SERVER_RUNNING_OUT_OPMN = "ASG Server running outside of OPMN";
  public static final String DSA_SERVER_RUNNING_IN_OPMN = "ASG Server running inside of OPMN";

  /**
   * Each row pairs a String key with a String value, and keys are decimal numbers written as
   * strings, so lookups use getString("1030"). A key in a numbering gap, such as "1009", raises
   * MissingResourceException. By the section comments, 1xxx holds mostly information and help
   * text, 2xxx warnings, and 3xxx and 4xxx errors. If formatted with java.text.MessageFormat, 1030
   * with "hostA" and the Integer 7890 in an English locale yields "Successfully connected to
   * hostA:7,890", because numbers get grouping separators, while the String "7890" yields
   * "hostA:7890". A single quote added to a value would begin quoted text there.
   */
  static final Object[][] resources =
  {

      // LOCALIZE THE VALUES, DO NOT LOCALIZE THE KEYS

    // Section 0: General messages.
    {"0", "Completed successfully."},

	// Section 1: Informational messages.
	 {"1001", "Started copying \"{0}\" to \"{1}\"."},
	 {"1002", "Completed copying \"{0}\".  It took {1} seconds."},
	 {"1003", "Created directory \"{0}\"."},
	 {"1004", "Deleted directory \"{0}\"."},
	 {"1005", "Deleted file \"{0}\"."},
	 {"1006", "Server waiting for client on port {0}"},
	 {"1007", "Deleting remote file {0} on host {1}"},
	 {"1008" , "Deleting remote directory {0} on host {1}"},


// informational
    {"1011" ,"No MRP"},
    {"1012" ,"This operation requires the database to be shutdown. Do you want to continue?"},
    {"1013" ,"User does not want to shutdown the database."},
    {"1014" ,"Shutting down the database instance {0}..."},
    {"1015" ,"Checking connection to database {0}"},


    //warnings
    {"1020" ,"**********  WARNING  **********"},
    {"1021" ,"********  END WARNING  ********"},

       //commands
    {"1025" , "Starting {0} of {1}"},
    {"1026" , "Completed {0} of {1}"},

    {"1027", "Defines the database that will be the target of the failover command.\nWhen failover completes, this database will be the primary database.\n"},
    {"1028", "Discover topology information across one or more farms.\nIf you are using OID in your topology then provide the OID information\nto ensure that all instances are discovered.\nIf you are not using OID then discovery is limited to the instances within a farm.\n"},
    {"1029", "Failover the standby to the primary database.\n"},
    {"1030", "Successfully connected to {0}:{1}"},
    {"1031", "Connect to the {0} server using the ias administrator account.\nThe local host is the default.\nIf the credentials have been previously defined for the host by the\nset credentials command then the <ias administrator account>/password is not required.\n"},
    {"1032", "Disconnect from the {0} server.\n"},
    {"1033", "Quit from the {0} client.\n"},
    {"1034", "Exit from the {0} client.\n"},
    {"1035", "Startup the local {0} server.\n"},
    {"1036", "Shutdown the {0} server. Either the local server or the server currently connected to \n"},
    {"1037", "Set the credentials needed to connect to the {0} server\non the specfied host. This command is needed if the remote server is using a\ndifferent operating system account than the server currently connected to.\n"},

    {"1039", "Defines the primary database that will be the target of {0} commands\n"},
    {"1040", "Defines the standby database that will be created.\n"},
    {"1041", "Optional: set tracing either on or off.\n"},

    {"1042", "Create a standby topology using an existing topology as the source\n\n"+
             "Below is an example of instantiate topology:\n\n" +
             "  connect {0} host_foo <ias administrator account>/pass\n" +
             "  set primary database sys/syspw@sales_db\n" +
             "  instantiate topology  to standby_topology_host\n"},

    {"1043", "Synchronize any changes made on the primary topology to the standby topology\n\n"+
             "Valid backup_mode are: full, incremental(default)\n\n"+
             "Below is an example of sync topology:\n\n"+
             "  connect {0} host_foo <ias administrator account/pass\n"+
             "  set primary database sys/syspw@sales_db\n"+
             "  sync topology to standby_topology_host\n"},

    {"1044", "Display the topology information\n\n"+
             "Below is an example of dump topology:\n\n"+
             "  connect {0} host_foo <ias administrator account>/pass\n"+
             "  dump topology\n"},

    {"1045", "Verify that the topology is configured properly for disaster recovery\n\n"+
             "Below is an example of verify topology:\n\n"+
             "  connect {0} host_foo <ias administrator account>/pass\n"+
             "  verify topology\n"},

    {"1046", "There is no connection to an ASG server, shuting down the local server..."},

    {"1047", "Show the operations executing on the ASG server\n\n"+
             "Below is an example of show operation:\n\n"+
             "  connect {0} host_foo <ias administrator account>/pass\n"+
             "  show oper\n"},

    {"1048", "Stop an operation executing on the ASG server\n\n"+
             "Below is an example of stop operation:\n\n"+
             "  connect {0} host_foo <ias administrator account>/pass\n"+
             "  stop oper 3\n"},

    {"1049", "Switchover roles of the primary and standby topologys\n\n"+
             "Below is an example of switchover topology:\n\n"+
             "  connect {0} host_foo <ias administrator account>/pass\n"+
             "  set primary database sys/syspw@sales_db\n"+
             "  switchover topology to standby_topology_host\n"},

    {"1050", "Updating net service entry for \"{0}\" in tnsnames file."},
    {"1051", "Updating net service listener entry for \"{0}\" in listener file."},
    {"1052", "Removing net service entry for \"{0}\" from tnsnames file."},
    {"1053", "Removing net service entry for \"{0}\" from listener file."},
    {"1054", "Host {0} resolves host {1} to {2}."},
    {"1055", "Host {0} resolves host {1} to: "},
    {"1056", " {0}"},
    {"1057", "Waiting for the ASG server to start on host {0} using port {1}"},
    {"1058", "Connecting to the primary database {0}"},
    {"1059", "Connecting to the standby database {0}"},
    {"1060", "Shutting down the primary database {0}"},
    {"1061", "Shutting down the standby database {0}"},
    {"1062", "Starting the primary database {0}"},
    {"1063", "Starting the standby database {0}"},
    {"1064", "Gathering information from the primary database {0}"},
    {"1065", "Gathering information from the the standby database {0}"},
    {"1066", "Deleting the standby database {0}"},
    {"1067", "Please copy all the missing archive log files from primary host to standby host and try again."},
    {"1068", "Gathering information from the database {0}"},
    {"1069", "The database role is {0}"},
    {"1070", "Warning: the database connection will not be attempted.  The instance is not found in the topology"},
    {"1071", "The database credentials have been set successfully, but they have not been validated"},
    {"1072", "Cancelling managed recovery operation for {0}"},
    {"1073", "Startup the topology.\n" +
             "Below is an example of startup topology:\n\n" +
             "  connect {0} host_foo <ias administrator account>/pass\n" +
             "  startup topology\n"},
    {"1074", "Shutdown the topology.\n" +
             "Below is an example of shutdown topology:\n\n" +
             "  connect {0} host_foo <ias administrator account>/pass\n" +
             "  shutdown topology\n"},
    {"1075", "Shutting down component {0}"},
    {"1076", "Starting component {0}"},
    {"1077", "Timeout while running {0} command to validate that oid is started.\n Please correct problem so that command can be retried\n Are you ready to retry?  "},//{0} is a webcommand

 	{"1078", "Issuing \"{0}\" to start the database"},  //{0} is a webcommand
 	{"1079", "Issuing \"{0}\" to shutdown the database"},  //{0} is a webcommand
 	{"1080", "Warning: If OID is part of your environment, you should use it for discovery"},
 	{"1081", "Stopping Oracle database console service  {0}"},  //{0} is a service
 	{"1082", "Reload the topology.\n" +
             "Below is an example of reload topology:\n\n" +
             "  connect {0} host_foo <ias administrator account>/pass\n" +
             "  reload topology\n"},
    {"1083", " Reload the {0} server currently connected to \n"},
    {"1090", "Restarting the {0} server in OPMN on host {1}"},
    {"1091", "Restarting the {0} server outside of OPMN on host {1}"},


 	{"1110", "Add an instance to the topology\n\n"+
             "Below is an example of add operation:\n\n"+
             "  add instance core3.mid.com on mid\n"},

 	{"1111", "Remove an instance from the topology\n\n"+
             "Below is an example of remove operation:\n\n"+
             "  remove instance core3.mid.com\n"},

    {"1112", "Running opmnctl reload command: \"{0}\"."},
    {"1113", "Running emctl command: \"{0}\"."},
    {"1114", "Successfully reconnected to {0}:{1}"},

 	{"1115", "Run a script or command within an Oracle home at a single instance\n"+
             "or at each instance in the topology.\n"+
             "In these examples the scriptdir is a directory within the oracle home:\n\n"+
             "  run at instance portal_1 somescript.sh\n"+
             "  run at topology scriptdir/somescript.bat\n"+
             "  run at instance myInfrastructure scriptdir/infraScripts/testscript.sh\n\n"+
             "By default the command will execute on the ASG server where you are connnected as shown below:\n\n"+
             "  run test.bat\n\n"},

	// Warnings

	 {"2010", "Warning: unknown trace flag option specified - {0} ."},
	 {"2011", "Warning: no trace flag option specified."},
     {"2015" ,"Warning: Worker failed with an error but job will continue based on current policy."},
     {"2016" ,"Warning: Worker is disabled."},
     {"2020" ,"Warning: error restarting the {0} server in OPMN on host {1}"},
     {"2021" ,"Warning: error restarting the {0} server outside of OPMN on host {1}"},


	// Section 3: Error messages, 3000-3999.

	// Section 3000: General errors, 3000-3099.

	 {"3000", "Server error \"{0}\"."},
	 {"3001", "Invalid argument \"{0}\"."},
	 {"3002", "Invalid log path \"{0}\"."},
	 {"3003", "Invalid command line value \"{0}\" specified."},
	 {"3004", "Invalid command action \"{0}\" specified."},
	 {"3005", "Invalid command argument \"{0}\" specified, commands must begin with a hyphen."},
	 {"3006", "Command line argument \"{0}\" missing a required value."},
	 {"3007", "Command line argument \"{0}\" given an incorrect value \"{1}\"."},
 	 {"3008", "Command line argument \"{0}\" is required but missing."},
 	 {"3009", "Invalid session ID."},
 	 {"3010", "Duplicate session ID."},
	 {"3011", "Unsatisfied link error for \"{0}\" in library DufNatives."},
 	 {"3012", "Checksum error in password."},
     {"3013", "Operation failed."},
     {"3014", "Invalid command line specified."},
 	 {"3015", "Error getting local host name."},
	 {"3016", "No encrypt key."},
	 {"3017", "Error encrypting data."},
	 {"3018", "Error missing plan for specified request \"{0}\", cannot process."},
     {"3019", "Server does not recognize application ID."},
 	 {"3020", "Failed to authenticate user \"{0}\". Please enter the correct user name and password."},
     {"3021", "No user name and/or password are supplied for authentication."},
 	 {"3022", "Failed to authorize user \"{0}\". User must have administrator privilege on the server system."},
 	 {"3023", "Error: There is no connection to an ASG server."},
 	 {"3024", "Failed to authorize user \"{0}\". The owner account of the Oracle home must be used."},
 	 {"3025", "The operation has been cancelled."},
 	 {"3026", "The {0} task must complete successfully before running the {1} task."},
 	 {"3027", "Error while executing {0} at step - {1}."},
 	 {"3028", "Failed to start the ASG server on host {0}."},
 	 {"3029", "Failed to start {0} server with exception."},
 	 {"3030", "Error, cannot resolve host name {0}."},
 	 {"3031", "Error, Invalid user name \"{0}\". Only \"{1}\" account can connect to an ASG server."},
 	 {"3032", "Failed to start {0} server on host {1}. Start server on specified host and reconnect."},
 	 {"3033", "Error, the server is shutting down."},
     {"3034", "Invalid command line specified: -  {0}."},
     {"3035", "Failed to kill the ASG server process {0} with error {1}."},
     {"3036", "Invalid version specified: -  {0}."},
     {"3037", "Failed trying to reconnect to the ASG Server after restart: -  {0}."},
     {"3038", "Error: Duplicate ASG server port {0} assigned by {1} and {2}"},
     {"3040", "Error restarting the {0} server in OPMN on host {1}"},
     {"3041", "Error restarting the {0} server outside of OPMN on host {1}"},

	// Section 3100: File I/O errors, 3100-3199.

	 {"3100", "Error reading file \"{0}\"."},
	 {"3101", "Error writing file \"{0}\"."},
	 {"3102", "Error creating file \"{0}\"."},
	 {"3103", "Error deleting file \"{0}\"."},
	 {"3104", "Error opening  file \"{0}\"."},
 	 {"3105", "File \"{0}\" not found."},
     {"3106", "No read access to file \"{0}\"."},
 	 {"3107", "No write access to file \"{0}\"."},
 	 {"3108", "File specification \"{0}\" must be absolute."},
 	 {"3109", "Error closing file \"{0}\""},
     {"3110", "Error creating dir \"{0}\"."},
 	 {"3111", "Error deleting dir \"{0}\"."},
 	 {"3112", "Error expanding file wildcard specification \"{0}\"."},

	// Section 3120: File I/O configuration, 3120-3199.
	 {"3120", "Error opening configuration file \"{0}\"."},
	 {"3121", "Error creating zip file \"{0}\"."},
	 {"3122", "There are no files to be zipped."},
	 {"3123", "Error adding files in directory \"{0}\" to zip file."},
	 {"3124", "No zip file is specified."},
	 {"3125", "Error extracting files from zip file \"{0}\"."},


	// Section 3400: XML errors, 3400-3499.

	 {"3400", "Error processing XML document."},
	 {"3401", "Error processing XML node."},
	 {"3402", "Error parsing XML request message."},
	 {"3403", "Error parsing XML response message."},
	 {"3404", "Error parsing XML body string."},
	 {"3405", "Error writing the body to an XML DOM."},
	 {"3406", "Error reading the body from an XML DOM."},
	 {"3407", "Error writing a work item to an XML DOM."},
	 {"3408", "Error reading a work item from an XML DOM."},
 	 {"3409", "Error parsing an XML string."},
 	 {"3410", "Error converting XML DOM to string."},
 	 {"3411", "Error reading XML DOM tree."},
     {"3412", "Error reading XML TOPOLOGY object."},
     {"3413", "Error writing XML TOPOLOGY object."},


	// Section 3500: Database, plan  and phase errors, 3500-3599.

	 {"3501", "Failed to initialize the DufDb class."},
	 {"3502", "Failed to connect to database {0}."},
 	 {"3503", "Failed to verify database {0}."},
 	 {"3504", "Failed to start database {0}."},
 	 {"3505", "Failed to create the pfile to include spfile."},
 	 {"3506", "Failed to turn on archivelog mode for the database."},
 	 {"3507", "Failed to create the standby database control file."},
 	 {"3508", "Failed to create the pfile."},
 	 {"3509", "Failed to create the spfile."},
 	 {"3510", "Output reader thread for {0} terminated."},
	 {"3511", "Error creating local worker on node {0}."},
	 {"3512", "Error creating remote worker on node {0}."},
 	 {"3513", "Database is not started {0}."},
 	 {"3514", "Failed to stop database {0}."},
 	 {"3515", "Failed querying database to determine current archivelog mode."},
	 {"3516", "Failed to query redo log information for database. "},
	 {"3517", "Failed to drop standby redo log for database. "},
     {"3518", "Failed to start managed recovery for standby database. "},
     {"3519", "Failed to cancel managed recovery for standby database."},
     {"3520", "Failed to determine the existence of database instance."},
     {"3521", "Invalid database instance \"{0}\" specified in the template file; ASG found instance \"{1}\"."},
     {"3522", "The pfile \"{0}\" needed to generate an spfile is missing."},
     {"3523", "The standby database cannnot have the same service name as the primary database."},
     {"3524", "Error: The primary database is not set."},
     {"3525", "Error: The standby database is not set."},
     {"3526", "Set the primary database before setting the standby database."},
     {"3527", "The database tablespace map is NULL."},
     {"3528", "Error initializing init paramter file {0}."},
     {"3529", "Error writing init paramter file {0}."},
     {"3530", "Error in setting the protection mode for database {0}."},
     {"3531", "Error opening database in read only mode for database {0}"},
     {"3532", "Failed to get init parameter value from \"{0}\"."},
     {"3533", "No user name and/or password is specified for database \"{0}\"."},
     {"3534", "The standby database cannnot have the same host as the primary database."},
     {"3535", "Failed to create standby redo log."},
     {"3536", "Failed to get a list of standby database(s) from log archive destination."},
     {"3537", "Failed to add standby database as a log archive destination."},
     {"3538", "Failed to remove standby database as a log archive destination."},
     {"3539", "Error: The new primary database is not set."},
     {"3540", "Error processing template file \"{0}\"."},
     {"3541", "Invalid database protection specified in template file \"{0}\"."},
     {"3542", "Failed to query database role."},
     {"3543", "Error processing command, must be connected to a OracleAS Guard server in the primary topology."},
     {"3544", "Error processing command, must be connected to a OracleAS Guard server in the standby topology."},
	{"3545", "Error trying to remove old passwd file %1 while creating new db."},
	{"3546", "Error, database SID was expected to have a value but it is empty."},
	{"3547", "Error storing DB Credentials in the clipboard of the server."},
	{"3548", "Error storing DB info in the clipboard of the server."},
	{"3549", "Error cleaning up the database on the standby host."},

	{"3550", "Failed to find a valid Oracle Home."},
	{"3551", "Oracle Data Guard home must have the same owner as the database server home."},
	{"3552", "Specified Oracle Home \"{0}\" could not be found."},
	{"3553", "An error occurred getting the list of Oracle homes on the system."},
	{"3554", "The Oracle home that contains SID {0} cannot be found."},
	{"3555", "Error accessing the home inventory.  Make sure the inventory file exists. "},
	{"3556", "Error: Unable to find the home within path \"{0}\""},
	{"3557", "Error: The program or script \"{0}\" does not exist in the homepath \"{1}\" "},


	// Section 3600: socket errors, 3600-3699.

	 {"3600", "Error connecting to server: Unknown node {0}."},
	 {"3601", "Error connecting to server host {0} on port {1}"},
	 {"3602", "File Copy protocol error."},
	 {"3603", "Error sending network data."},
	 {"3604", "Error receiving network data on {0} from {1}"},
	 {"3605", "The file copy operation has been terminated."},
	 {"3606", "Error connecting to file copy server {0} on port {0}."},
	 {"3607", "Error opening file copy server socket on {0} with port {0}."},
	 {"3608", "Error connecting to clipboard."},
 	 {"3609", "Error while copying  \"{0}\" to \"{1}\"."},
 	 {"3610", "Error starting online backup."},
 	 {"3611", "Error ending online backup."},
 	 {"3612", "Error listening on server port {0}."},
	 {"3613", "Network Buffer Overflow Detected."},


	// Section 3700: SQL and SQL*PLUS errors, 3700-3799.

	 {"3700", "Failed in SQL*Plus executing SQL statement:  {0}."},
	 {"3701", "Failed starting SQL*Plus:  {0}."},


	// Section 3750: JDBC  errors, 3750-3779.

	 {"3751", "Failed to register Oracle JDBC driver: oracle.jdbc.OracleDriver."},
 	 {"3752", "There is no JDBC connection to the database."},
 	 {"3753", "Failed to connect to the database."},
 	 {"3754", "Failed to disconnect from the database."},
 	 {"3755", "Failed to execute the SQL statement."},
     {"3756", "Failed to run the SQL query."},
 	 {"3757", "Failed to close the Oracle result set or the Statement object."},
	 {"3758", "This method can not be used to verify the physical standby database."},
	 {"3759", "Verify DB query returned no data."},
	 {"3760", "Failed to query archive log destination information."},
	 {"3761", "Failed to query redo log information."},
	 {"3762", "Failed to process the results from SQL statement."},
 	 {"3763", "Failed to query the data files of the database."},
 	 {"3764", "Failed to query the log files used by the database."},
 	 {"3765", "Failed to query table space information."},


	// Section 3800: OPMN errors, 3800-3899.

	 {"3800", "Failed trying to connect to the OPMN Manager."},
	 {"3801", "Failed trying to get topology information from OPMN Manager on \"{0}\"."},
	 {"3802", "Failed trying to stop OPMN Component  \"{0}\"."},
	 {"3803", "Failed trying to start OPMN Component  \"{0}\"."},
	 {"3804", "Failed trying to remove topology entry from \"{0}\"."},


	// Section 3900: Windows specific errors, 3900-3999.

 	 {"3900", "Error creating Oracle database service because the service has already been marked for deletion.\nPlease exit the Windows Service Control Manager on node \"{0}\"\nWould you like to retry?"},

	// Section 4000: net services errors, 4000-4099.

 	 {"4000", "Failed trying to get Net Services default domain for {0}."},
 	 {"4001", "Error trying to add net service name entry for {0}."},
 	 {"4002", "Error trying to get net service name entry for {0}."},
 	 {"4003", "Error trying to get host name from net service entry for {0}."},
 	 {"4004", "Error trying to get host name from net service description."},
 	 {"4005", "Error trying to get net service listener information."},
 	 {"4006", "Error trying to create net service default listener."},
 	 {"4007", "Error trying to add SID entry \"{0}\" to net service listener \"{1}\"."},
 	 {"4008", "Error generating command script for net service listener command: {0}."},
 	 {"4009", "Error running command script for net service listener command: {0}."},
 	 {"4010", "Error adding the net service TNS entry for {0}."},
 	 {"4011", "Error trying to delete SID entry \"{0}\" to net service listener \"{1}\"."},
 	 {"4012", "Error trying to save the listener configuration."},
 	 {"4013", "Error deleting net service TNS entry for {0}."},
 	 {"4014", "Error starting the TNS listener using the lsnrctl command."},

	// Section 4030: process errors, 4030-4039.

 	 {"4030", "The command \"{0}\" failed due to timeout."},
 	 {"4031", "Error getting environment vars using the enve command"},
	 {"4040", "Error executing the external program or script.  The error code is \"{0}\""},

 	 {"4041", "Failed to get the value of \"{0}\" from TNS name descriptor \"{1}\"."},
 	 {"4042", "Failed to update the value of \"{0}\" for TNS name descriptor \"{1}\"."},
 	 {"4043", "Failed to compare the TNS descriptor entry \"{0}\" with entry \"{1}\"."},
	 {"4044", "Failed to generate a remote TNS name descriptor for the service name."},
 	 {"4045", "Failed to get the remote TNS service name for the service name."},

	// Section 4100: OID LDAP Server errors, 4100-4199.

 	 {"4101", "Failed to connect to OID server on host \"{0}\", port \"{1}\"."},
 	 {"4102", "Failed to connect to OID server via SSL on host \"{0}\", port \"{1}\"."},
 	 {"4103", "User must specify host, port, user name, and password for the OID server."},
 	 {"4104", "Failed to get the value of attribute \"{0}\" from OID server"},
 	 {"4105", "Failed to get the attributes for DN \"{0}\" from OID server"},
 	 {"4106", "Failed to get Oracle Application Server instances from OID server"},
 	 {"4107", "Failed to get infrastructure databases from OID server"},

 	 // ASGD errors
    {"4111", "A topology file does not exist on the server.  You must run the \"discover topology\" command"},
    {"4112", "Instance \"{0}\" cannot be found in the topology file"},

	// Section 4900: clipboard errors. and misc, 4900.

	 {"4900", "An exception occurred on the server."},
     {"4901", "A null pointer exception occurred on the server."},
     {"4902", "Object not found in clipboard for key \"{0}\"."},
 	 {"4903", "The minimum succeed value of {0} was not met for the workers in group {1}"},
 	 {"4904", "Error loading Java class \"{0}\"."},

	// Section 4950: worker  error, 4941-4960.
	{"4950", "An error occurred on host \"{0}\" with IP \"{1}\" and port \"{2}\""},

  } ; // Object resources

}
