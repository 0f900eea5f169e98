/*
 * Supplies the message text for the dga package as a Java resource bundle: a static two-column
 * table maps numeric string keys to English messages, and getContents hands that table to
 * ListResourceBundle, which builds its lookup map from it. A separate set of public string
 * constants holds task titles that callers read directly as fields, outside any bundle lookup.
 * Several codes used by the switchover provider in this document, such as 10108, 10114 and 13054,
 * appear as keys in the table. Some messages carry {0} or {1} placeholders that expect arguments
 * from the caller.
 */
package oracle.duf.dga;

import java.util.ListResourceBundle;

/**
 * String resources used in the oracle.duf.dga package.
 */
public class DgaResBundle extends ListResourceBundle {

  /**
   * Task titles are plain compile-time constants, not rows of the resources table, so a bundle
   * lookup such as getString with one of these names would throw MissingResourceException; code
   * reads them as static fields instead.
   */
  public static final String DUMP_CONFIG_TASK = "Dumping farm configuration";
  /**
   * A constant initialized from a string literal is inlined into every class that references it,
   * so after changing this text the referring classes must be recompiled to pick up the new value.
   */
  public static final String VERIFY_CONFIG_TASK =
    "Verifying farm configuration";
  public static final String CREATE_TEMPLATE_TASK =
    "Creating a standby template";
  public static final String DELETE_PHYSICAL_STANDBY_TASK =
    "Deleting a physical standby database";
  /**
   * The three create-physical-standby titles name the prepare, copy and finish phases. The message
   * keys 10000 to 10011 below follow the same phase split, and the error codes 13000 to 13011
   * match them.
   */
  public static final String CREATE_PHYSICAL_STANDBY_PREPARE_TASK =
    "Creating physical standby database - prepare phase";
  public static final String CREATE_PHYSICAL_STANDBY_COPY_TASK =
    "Creating physical standby database - copy phase";
  public static final String CREATE_PHYSICAL_STANDBY_FINISH_TASK =
    "Creating physical standby database - finish phase";
  /**
   * Logical standby has task titles here but, unlike the physical case, has no phase or error
   * messages in the resources table.
   */
  public static final String CREATE_LOGICAL_STANDBY_PREPARE_TASK =
    "Creating logical standby database - prepare phase";
  public static final String CREATE_LOGICAL_STANDBY_COPY_TASK =
    "Creating logical standby database - copy phase";
  public static final String CREATE_LOGICAL_STANDBY_FINISH_TASK =
    "Creating logical standby database - finish phase";
  /**
   * Failover has its progress messages at keys 10061 to 10063 and its error text at 13061.
   */
  public static final String FAILOVER_PHYSICAL_STANDBY_TASK =
    "Failing over standby database";
  /**
   * The switchover provider in this document takes part of its console text from keys in the 10031
   * to 10044 and 10108 to 10119 ranges, and the rest from literal strings. For example, it prints
   * "The primary database is ready to switchover" directly, so editing key 10038 does not change
   * that output.
   */
  public static final String SWITCHOVER_PHYSICAL_STANDBY_TASK =
    "Switching over standby database";

  /**
   * ListResourceBundle calls this the first time it needs a lookup and copies each row into its
   * map, keyed by the first column. Every key must be a String and neither key nor value may be
   * null, or the load throws. If a key appeared twice, the later row would replace the earlier
   * one.
   */
  public Object[][] getContents() {
    // The shared static array itself is returned, so every instance of this bundle reads the same
    // rows.
    return resources;
  }

  /**
   * Each row is {key, message}. Keys are numeric strings but are matched as text, so
   * getString("10114") returns "Starting managed recovery in the standby database." while "010114"
   * finds nothing; gaps in the numbering do no harm. Placeholders such as {0} are filled only when
   * the caller supplies arguments: the switchover provider passes its current switchover status
   * string together with code 13052 for that slot.
   */
  static final Object[][] resources = {
      { "0", "Completed successfully." },

      // Create Physical Standby - Prepare
      { "10000", "Create Physical Standby:Prepare - Init." },
      { "10001", "Create Physical Standby:Prepare - Check standby." },
      { "10002", "Create Physical Standby:Prepare - Primary processing." },
      { "10003", "Create Physical Standby:Prepare - Standby processing." },
      { "10004", "Create Physical Standby:Prepare - Sqlnet configuration." },

      // Create Physical Standby - Copy
      { "10005", "Create Physical Standby:Copy - Init." },
      { "10006", "Create Physical Standby:Copy - Validating standby." },
      { "10007", "Create Physical Standby:Copy - File copy." },

      // Create Physical Standby - Finish
      { "10008", "Create Physical Standby:Finish - Init." },
      { "10009", "Create Physical Standby:Finish - Prepare primary." },
      { "10010", "Create Physical Standby:Finish - Configure primary." },
      { "10011", "Create Physical Standby:Finish - Configure standby." },

      // Workitem completed successfully log messages
      { "10012",
        "Successfully completed Prepare task for Create Physical Standby." },
      { "10013",
        "Successfully completed Copy task for Create Physical Standby." },
      { "10014",
        "Successfully completed Finish task for Create Physical Standby." },

      // Undo messages
      { "10015", "Starting Undo of Create Physical Standby:Prepare." },
      { "10016", "Starting Undo of Create Physical Standby:Copy." },
      { "10017", "Starting Undo of Create Physical Standby:Finish." },
      { "10018", "Completed Undo of Create Physical Standby:Prepare." },
      { "10019", "Completed Undo of Create Physical Standby:Copy." },
      { "10020", "Completed Undo of Create Physical Standby:Finish." },

      // Create Template - Beginning log messages
      { "10021", "Create Template - init." },
      { "10022", "Create Template - primary processing." },
      { "10023", "Create Template - standby processing." },
      { "10024", "Create Template - finish." },

      // Template operation message
      { "10025", "Creating Template for specified operation." },

      // Create physical standby
      { "10026",
        "Create Physical Standby Database completed successfully." },

      // switchover messages
      { "10031", "Switchover - init." }, { "10032", "Switchover - primary preparing." },
      { "10033", "Switchover - standby preparing." }, { "10034", "Switchover - primary processing." },
      { "10035", "Switchover - standby processing." }, { "10036", "Switchover - primary finishing." },
      { "10037", "Switchover - standby finishing." },

      { "10038", "The primary database is ready to switchover." },
      { "10039", "Getting the switchover status from the database." },
      { "10040", "Creating standby redo logs in the primary database." },
      { "10041",
        "Recycling the primary database because switchover status is \"{0}\"." },
      { "10042", "Switching over the standby database to the primary role." },
      { "10043", "Switching over the primary database to the standby role." },
      { "10044",
        "Waiting for switchover status to be TO STANDBY.  It is now \"{0}\"." },

      { "10050", "Ensuring database \"{0}\" is in ARCHIVELOG mode." },
      { "10051", "Creating Standby database parameter file \"{0}\"." },
      { "10052", "Creating Standby database control file \"{0}\"." },
      { "10053", "Creating Standby database instance \"{0}\"." },
      { "10054", "Deleting Standby database instance \"{0}\"." },
      { "10055", "Querying primary database for data files." },
      { "10056", "Verifying datafile location on standby host." },
      // failover
      { "10061", "Failover Physical Standby Database - init." },
      { "10062", "Failover Physical Standby Database - activate the standby " +
                 "database." },
      { "10063", "Failover Physical Standby Database - new primary database is " +
                 "started." },

      { "10101", "Restarting the infrastructure standby database." },
      { "10102", "Starting the infrastructure standby database." },

      { "10103", "Loading credentials for new primary database." },
      { "10104", "Loading credentials for primary database." },
      { "10105", "Loading credentials for standby database." },

      { "10106", "Creating temporary tablespace in the standby database." },
      { "10107", "Saving temporary tablespace information for standby server." },

      { "10108", "Stopping Job Queue Scheduler." },
      { "10109", "Stopping Advanced Queue Time Manager." },

      { "10110", "Shutting down the old primary database." },
      { "10111", "Starting up the old primary database as the new standby." },
      { "10112", "Shutting down the new primary database." },
      { "10113", "Starting up the new primary database." },

      { "10114", "Starting managed recovery in the standby database." },
      { "10115", "Finishing managed recovery in the standby database." },
      { "10116", "Deferring the archive destination in the new standby database." },
      { "10117", "Enabling managed recovery in the new standby database." },

      { "10118", "Enabling the archive destination in the new primary database." },
      { "10119", "Starting log archiving in the new primary database." },

      //Template Errors
      { "12001", "Error while creating a DGA Template\n." },

      // BEGIN ERROR CODE SECTION
      { "12500", "Standby database instance \"{0}\" already exists on host " +
                 "\"{1}\"." },

      { "13000", "Error during Create Physical Standby: Prepare-init." },
      { "13001", "Error during Create Physical Standby: Prepare-check " +
                 "standby." },
      { "13002",
        "Error during Create Physical Standby: Prepare-primary processing." },
      { "13003",
        "Error during Create Physical Standby: Prepare-standby processing." },
      { "13004", "Error during Create Physical Standby: Prepare-sqlnet " +
                 "configuration." },

      { "13005", "Error during Create Physical Standby: Copy-init." },
      { "13006", "Error during Create Physical Standby: Copy-validate " +
                 "standby." },
      { "13007", "Error during Create Physical Standby: Copy-file copy." },

      { "13008", "Error during Create Physical Standby: Finish-init." },
      { "13009",
        "Error during Create Physical Standby: Finish-prepare primary." },
      { "13010", "Error during Create Physical Standby: Finish-configure " +
                 "primary." },
      { "13011",
        "Error during Create Physical Standby: Finish-configure standby." },

      { "13015", "Error trying to Undo Create Physical Standby: Prepare." },
      { "13016", "Error trying to Undo Create Physical Standby: Copy." },
      { "13017", "Error trying to Undo Create Physical Standby: Finish." },

      { "13020", "Error during Create Template: init." },
      { "13021", "Error during Create Template: primary processing." },
      { "13022", "Error during Create Template: standby processing." },
      { "13023", "Error during Create Template: finish." },

      { "13051", "Error performing a physical standby switchover." },
      { "13052", "The primary database is not in the proper state to perform " +
                 "a switchover.  State is \"{0}\" " },
      { "13053", "The standby database is not in the proper state to perform " +
                 "a switchover. State is \"{0}\" " },
      { "13054", "Error switching the database role from primary to standby." },
      { "13055", "Error switching the database role from standby to primary." },

      { "13061", "Error failing over physical standby database." }
      // END ERROR MESSAGES SECTION

  };
}
