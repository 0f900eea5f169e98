/*
 * Supplies the English message text for this package as a Java resource bundle: a static table
 * that maps numeric message codes, stored as strings, to message patterns, plus a set of fixed
 * task-name strings. ResourceBundle lookups reach the table through getContents, which hands back
 * the shared static array. The bundle then resolves a code such as "15011" to its pattern, and the
 * caller fills each {n} slot with its own values. The task names sit outside the table and are
 * read as plain constants rather than looked up by key.
 */
package oracle.duf.dufias;

import java.util.ListResourceBundle;

/**
 * Public, with the implicit no-argument constructor, which is what ResourceBundle.getBundle needs
 * to create it from its fully qualified name. A class with the same name plus a locale suffix,
 * such as _fr, would be tried first for that locale and would fall back to this one for any key it
 * lacks.
 */
public class DufIasResBundle extends ListResourceBundle {
   /**
    * ListResourceBundle calls this when it first needs a key and builds its lookup map from the
    * pairs returned. Each inner array must therefore hold a String key at index 0 and a non-null
    * value at index 1; a null in either place makes the load throw instead of skipping the entry.
    */
   public Object[][] getContents() {
      // Returns the static array itself rather than a copy, so changing one of its rows alters
      // what every later call returns. A bundle instance that has already built its map keeps the
      // text it read first.
      return resources;
   }

   /**
    * Keys are strings, so lookups must pass "15011", not the number. The numbering has gaps, with
    * nothing between "15029" and "15041", and getString on an absent key ends in
    * MissingResourceException once parent bundles are exhausted. In the patterns, {0}, {1} and so
    * on are argument slots counted from zero, and the \" escapes put literal quotes around them,
    * so "15011" formatted with inst1 reads Starting backup of instance "inst1". Pieces joined with
    * + become one string, so spacing must sit inside a piece, and "\\" in "15123" yields a single
    * backslash, giving dsa\backup\log.
    */
   static final Object[][] resources = {
         //------------ INFORMATIONAL MESSAGES ----------------------
         {"0", "Completed successfully"},
         {"15010", "Starting initialization of Backup Topology operation"},
         {"15011", "Starting backup of instance \"{0}\""},
         {"15012", "Configuring the backup script"},
         {"15013", "Backing up the instance configuration files.  This may take a few minutes"},
         {"15014", "Completed backup of instance \"{0}\""},
         {"15015", "*** Starting undo of backup for instance \"{0}\""},
         {"15016", "Completed undo of backup for instance \"{0}\""},
         {"15017", "Starting copy of local backup zip file \"{0}\" to \"{1}\""},
         {"15018", "Starting initialization of Restore Topology operation"},
         {"15019", "Starting restore of instance \"{0}\""},
         {"15020", "Restoring the instance configuration files. This may take a few minutes"},
         {"15021", "Zipping backup directory \"{0}\" to \"{1}\""},
         {"15022", "Unzipping \"{0}\" to \"{1}\""},
         {"15023", "Copying backup file \"{0}\" from \"{1}\" [{2}] to \"{3}\" at \"{4}\""},
         {"15024", "Copying backup file \"{0}\" from \"{1}\" to \"{2}\" [{3}] at \"{4}\""},
         {"15025", "Deleting backup file \"{0}\""},
         {"15026", "Executing restore_config -F DCM-resyncforce option in bkp_restore.pl script"},
         {"15027", "Executing opmnctl startall command"},
         {"15028", "Copying backup catalog  file {0} from {1} [{2}] to {3}"},
         {"15029",
               "Database already appears to be configured with a standby database. Do you want to reinstantiate the standby?"},

         {"15041", "Synchronizing topology completed successfully"},
         {"15043", "Starting backup of topology"},
         {"15044", "Starting restore of topology"},
         {"15045", "   Loading topology information"},
         {"15046", "   Backing up and copying data to the standby topology"},
         {"15047", "   Restoring data to the standby topology"},

         {"15048", "Starting backup/synchronization of database \"{0}\""},
         {"15049", "Starting restore/synchronization of database \"{0}\""},
         {"15050", "Copying zip file \"{0}\" from \"{1}\" to \"{2}\""},
         {"15051", "Starting unzip of database \"{0}\""},
         {"15052", "Starting restore of database \"{0}\""},
         {"15053", "Synchronizing topology"},
         {"15054", "Executing opmnctl reload command"},

         {"15061", "Instantiate topology completed successfully"},
         {"15062", "Starting Instantiate Topology operation - init step"},
         {"15063", "This is primary infrastructure host"},
         {"15064", "This is standby infrastructure host"},
         {"15065", "Instantiating database"},
         {"15066", "Finish instantiating database"},

         {"15080", "Verifying primary topology {0}"},
         {"15081", "Verifying primary topology {0}"},
         {"15082", "Verifying standby topology {0}"},
         {"15083", "Verifying that the topology is symmetrical in both primary and standby configuration"},
         {"15084", "Verifying instance {0}"},
         {"15085", "Verifying instance {0} is symmetrical in both primary and standby configuration"},
         {"15086", "HA directory exists for instance {0}"},
         {"15087", "Host names are symmetrical for instance {0}"},
         {"15088", "Home name and path are symmetrical for instance {0}"},

         {"15100", "Discovering instances within the topology using OPMN"},
         {"15101", "Topology added to the topology file \"{0}\""},

         {"15103", "Discovering topology on host \"{0}\" with IP address \"{1}\""},
         {"15104", "Connecting to the OID server on host \"{0}\" using SSL port \"{1}\" and username \"{2}\""},
         {"15105", "Getting the list of databases from OID"},
         {"15106", "Gathering database information for SID \"{0}\" from host \"{1}\""},
         {"15107", "Getting the list of instances from OID"},
         {"15108", "Gathering instance information for \"{0}\" from host \"{1}\""},
         {"15109",
               "The topology has been discovered. A topology.xml file has been written to each home in the topology."},
         {"15110", "Creating policy files on local host in directory \"{0}\""},
         {"15111", "Generating default policy for this operation"},
         {"15114", "Running node_restore inst_reconfigure option in bkp_restore script."},
         {"15115", "Running node_restore sys_init option in bkp_restore script."},
         {"15116", "Running node_restore inst_register option in bkp_restore script."},
         {"15117", "Running node_backup prepare option in bkp_restore script. This may take a few minutes"},
         {"15118", "Running node_backup image_backup option in bkp_restore script. This may take a few minutes"},
         {"15119", "Running configure option in bkp_restore script."},
         {"15120", "Unpacking image backup at target host. This may take a few minutes"},
         {"15121",
               "Please run {0} as root. Enter \"Yes\" after the script is completed successfully, \"No\" otherwise."},
         {"15122", "Switchover topology to standby host completed successfully"},
         {"15123",
               "An error occurred in one of the post-clone steps.  Check the latest log file in the "
                     + "oracle home dsa\\backup\\log directory"},
         //-------------Warnings---------------------
         {"15305", "Warning: Problem gathering summary information for backup"},
         {"15306", "Warning during undo processing"},

         //----------------- Errors ----------------------------
         {"15604", "Error finishing up creating the physical standby database"},
         {"15605", "Error creating the physical standby database"},
         {"15606", "Failed to perform a sync database operation on the primary topology"},
         {"15607", "Failed to perform a sync database operation on the standby topology"},
         {"15608", "Invalid backup mode specified in the template file \"{0}\""},
         {"15609", "Failed to get database backup files"},
         {"15610",
               "The REPCA database must be configured to have a standby database before you can instantiate the topology."},
         {"15611", "There is no valid standby archive log destination."},
         {"15620", "An invalid Topology was specified"},
         {"15621", "Error trying to verify topology \"{0}\""},
         {"15622", "Error trying to verify instance \"{0}\""},
         {"15623", "Topology \"{0}\" is not symmetrical with topology \"{1}\""},
         {"15624", "An Invalid Topology was specified. Topology \"{0}\" does not contain any valid instances"},
         {"15625", "Could not find matching instance \"{0}\" in Topology \"{1}\""},
         {"15626",
               "Topologies are not symmetrical because topology name \"{0}\" is not the same as topology name"
                     + "\"{1}\""},
         {"15627", "Instance \"{0}\" is not symmetrical because of different Oracle Home names \"{1}\" , \"{2}\""},
         {"15628", "Instance \"{0}\" is not symmetrical because of different Oracle Home paths \"{1}\" ,\"{2}\""},
         {"15629", "Instance \"{0}\" is not symmetrical, because of different host names \"{1}\", \"{2}\""},
         {"15630", "The specified instance \"{0}\" could not be found"},
         {"15631",
               "The primary and standby topologies appear to be identical because both have instance {0} on "
                     + "host {1}"},
         {"15632", "The home that contains instance \"{0}\" could not be found"},
         {"15633", "An Invalid Topology was specified. Topology contains a duplicate instance named {0}"},
         {"15634", "An error occurred while dumping information for instance  \"{0}\""},

         {"15681", "Must specify a backup directory"},
         {"15682", "Failed to initialize configure file: \"{0}\""},
         {"15683", "The ha directory does not exist in the Oracle home \"{0}\""},
         {"15684", "Failed to generate the configuration file for the backup and restore script"},
         {"15685", "Failed to backup configuration data for instance \"{0}\""},
         {"15686", "Failed to restore configuration data for instance \"{0}\""},
         {"15687", "Failed to get the database backup files"},
         {"15688", "Error running the config script"},
         {"15689", "Error running the backup script"},
         {"15690", "Error running the restore script"},
         {"15691", "No zip file was found"},
         {"15692", "The config file \"{0}\" is empty"},
         {"15693", "No zip file was specified"},

         {"15694", "Error executing step -  {0} of Backup topology"},
         {"15695", "Error executing step - {0} of Restore topology"},
         {"15696", "Error initializing backup topology operation"},
         {"15697", "Error during backup topology operation - backup step"},
         {"15698", "Error during backup topology operation - copy step"},
         {"15699", "Error initializing restore topology operation"},
         {"15700", "No backup file was found"},
         {"15701", "Failed to restore configuration with the DCM-resyncforce option for instance \"{0}\""},
         {"15702", "Error initializing clone instance operation"},
         {"15703", "Error initializing clone topology operation"},
         {"15704", "Error home of instance to be cloned {0} already exists"},
         {"15705",
               "Error cloning instance {0}. Cloning requires opmn to be stopped, therefore the ASG Server must be started using asgctl "},
         {"15706", "Stop backup home image in response to user request"},
         {"15707", "Stop restore home image in response to user request"},

         {"15721", "Failed to initialize a DUF database object"},
         {"15722", "No topology information is available to perform the topology operation"},
         {"15723", "No instances are found in the topology's backup list"},
         {"15724", "Failed to get the standby host list"},
         {"15725", "Failed to backup OracleAS configuration data for topology \"{0}\""},
         {"15726", "Failed to restore OracleAS configuration data for topology \"{0}\""},
         {"15727", "Failed to backup OracleAS infrastructure database \"{0}\""},
         {"15728", "Failed to restore OracleAS infrastructure database \"{0}\""},
         {"15729", "Failed to perform the sync topology operation"},

         {"15751", "Error executing step {0} of instantiate topology operation"},
         {"15752", "Failed to load remote topology information"},
         {"15753", "Error preparing to instantiate the topology on host \"{0}\""},
         {"15754", "Error instantiating database \"{0}\""},
         {"15755", "Error finishing up instantiating database \"{0}\""},
         {"15756", "Error initializing instantiate topology operation"},
         {"15757", "Error initializing switchover topology operation"},

         {"15770",
               "The instance \"{0}\" specified in the topology file does not match the " + "instance \"{2}\" in home \"{2}\""},
         {"15771",
               "The topology file \"{0}\" is the wrong version  Please delete the file and rediscover the topology"},
         {"15772", "The topology file does not contain an entry for the discovery host \"{1}\""},
         {"15773", "The standby topology does not contain a entry for the primary instance \"{0}\""},
         {"15774",
               "The host name \"{0}\"in the standby topology net descriptor for database \"{1}\" resolves to a primary"
                     + " host address {2}"},
         {"15775",
               "The standby host name \"{0}\" for the instance \"{1}\" resolves to a primary host address. "
                     + "\nIt appears the instance was added to the topology with a physical host name."
                     + "\nRemove the instance from topology then add it back using a virtual host name"},
         {"15776", "Error discovering the topology from OID"},
         {"15777", "Error: OID information needed to access the server was not specified"},
         {"15778",
               "Error getting database information for SID  \"{0}\" from host \"{1}\".  This instance "
                     + "will be excluded from the topology.xml file"},
         {"15779",
               "Error getting instance information for instance \"{0}\" from host \"{1}\".  This instance "
                     + "will be excluded from the topology.xml file"},
         {"15780", "Error: Instance \"{0}\" cannot be found in the topology"},
         {"15781", "Warning: Unable to update topology file on host \"{0}\" in home \"{1}\" "},
         {"15782", "Error: Instance \"{0}\" already exists in the topology"},
         {"15783", "Error: OID host and port information needed to access the server was not specified"},
         {"15784", "Error: Instance name \"{0}\" is ambiguous.  Please specify the fully qualified instance name"},
         {"15785",
               "ERROR: The topology is missing the instance that exists in the home where the ASG server is running. "
                     + "\nYou must first discover or add the instance in home \"{0}\" on host \"{1}\""},
         {"15786",
               "ERROR: You cannot remove instance \"{0}\" because it exists in the home where the ASG server is running.\n"
                     + "You can either connect to another ASG server in the topology to remove the instance or "
                     + "you can remove all of the other instances first."},

   };

   /** Task names */
   public static final String RESTORE_INSTANCE_TASK = "Restoring each instance in the topology";

   /**
    * Like the restore task name above, this is a compile-time constant, so its text is copied into
    * every class that reads it, and those classes must be rebuilt after a change. It is not in the
    * key table, so no getString call can find it.
    */
   public static final String BACKUP_INSTANCE_TASK = "Backing up each instance in the topology";
   /**
    * Verify and describe are also per-instance tasks; the key table's verify progress messages sit
    * at "15080" to "15088".
    */
   public static final String VERIFY_INSTANCE_TASK = "Verifying each instance in the topology";
   public static final String DUMP_INSTANCE_TASK = "Describing each instance in the topology";
   /**
    * The two pieces join into one constant, and the trailing space in the first piece is what
    * separates "standby" from "topology".
    */
   public static final String SYNCHRONIZE_INSTANCE_TASK = "Synchronizing each instance in the topology to standby "
         + "topology";
   /**
    * The same joining rule applies as for the synchronize name: dropping the space before the
    * closing quote would run the last two words together.
    */
   public static final String SWITCHOVER_INSTANCE_TASK = "Switchover each instance in the topology to standby "
         + "topology";
   /**
    * Unlike the switchover text, this one states the direction explicitly, from standby to
    * primary, and again relies on the space at the end of the first piece.
    */
   public static final String FAILOVER_INSTANCE_TASK = "Failover each instance in the topology from standby to "
         + "primary topology";
   /**
    * Shutdown and start both keep the "each instance in the topology" phrasing shared by the
    * per-instance task names above them.
    */
   public static final String SHUTDOWN_INSTANCE_TASK = "Shutting down each instance in the topology";
   public static final String START_INSTANCE_TASK = "Starting each instance in the topology";
   /**
    * Joined from two pieces like the other standby-related names, the result reads Instantiating
    * each instance in the topology to standby topology.
    */
   public static final String INSTANTIATE_INSTANCE_TASK = "Instantiating each instance in the topology to standby "
         + "topology";
   /**
    * From here down, the names describe single information-gathering or file steps rather than
    * per-instance work, so their text does not mention each instance.
    */
   public static final String GET_FARM_TASK = "Getting topology information";
   /**
    * ASG is written as it appears in the key table's messages, for example in "15705" and "15785".
    */
   public static final String GET_DSA_SERVER_TASK = "Getting ASG Server information";
   public static final String GET_INSTANCE_TASK = "Getting instance information";
   /**
    * This is the whole-topology counterpart of the host-level name on the next line.
    */
   public static final String GET_TOPOLOGY_TASK = "Getting overall topology";
   public static final String GET_HOST_TOPOLOGY_TASK = "Getting topology for a host";
   /**
    * This pairs with the read task below: one names the step that saves the topology to a file,
    * the other the step that loads it back.
    */
   public static final String WRITE_TOPOLOGY_TASK = "Writing topology to file";
   public static final String READ_TOPOLOGY_TASK = "Reading topology from file";
   /**
    * A title-style label that matches the clone topology operation named by error "15703" in the
    * key table.
    */
   public static final String CLONE_TOPOLOGY_TASK = "Clone Topology";
   /**
    * Its text matches the clone instance operation of error "15702" in the key table.
    */
   public static final String CLONE_HOME_TASK = "Clone Instance";
   /**
    * This is the last of the task names; the key table's discovery messages are "15100" to
    * "15109", with discovery failures at "15776" to "15779".
    */
   public static final String DISCOVER_TOPOLOGY_TASK = "Discovering Topology";

}
