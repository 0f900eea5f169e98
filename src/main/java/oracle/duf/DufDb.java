/*
 * Represents one database in a primary/standby setup and drives it through two inner helpers:
 * sqlPlus owns the statement session used for queries, startup, shutdown and recovery, and jdbc
 * owns the connection used for parameter, file and archive-destination lookups. Role, SID list,
 * parameter file paths, conversion strings, archive destinations and credentials come from XML via
 * readElement, from the instance on demand, or from another DufDb via merge and DufClipboard.
 * Methods such as getParameter, stopDb and the archive-destination helpers connect on demand and
 * disconnect only what they opened; several apply a parameter change both to the running instance
 * when an spfile exists and to the pfile.
 */
package oracle.duf;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sql.DATE;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DufDb implements DufXmlObject
{
    /**
     * OS layer shared by every DufDb in the process; it stays null until the first getDufOs call
     * creates it, and all later calls reuse that one object.
     */
    protected static DufOs m_dufOs = null;

    /**
     * Statement texts sent unchanged to the SQL*Plus session through executeSQL, so the trailing
     * semicolon is part of each string; changing the wording changes what the database receives.
     */
    public static final String MOUNT_DB_STANDBY_CMD         = "alter database mount standby database;";
    public static final String ALTER_TABLESPACE = "alter tablespace ";
    public static final String BEGIN_BACKUP = " begin backup;";
    public static final String END_BACKUP = " end backup;";
    public static final String ENABLE_FORCE_LOGGING = "alter database force logging;";
    public static final String ENABLE_MANAGED_RECOVERY      = "alter database recover managed standby database disconnect from session;";
    public static final String CANCEL_MANAGED_RECOVERY      = "alter database recover managed standby database cancel wait;";
    public static final String ABORT_WAIT_MANAGED_RECOVERY  = "alter database recover managed standby database cancel immediate wait;";
    /**
     * Fragments meant to be concatenated by enableManagedRecovery(String): RECOVER_MANAGED_STANDBY
     * + THROUGH_ALL_SWITCHOVER + DISCONNECT_FROM_SESSION + ";" gives "alter database recover
     * managed standby database through all switchover disconnect from session;". Each optional
     * fragment starts with a space so the pieces join without extra separators.
     */
    public static final String RECOVER_MANAGED_STANDBY =       "alter database recover managed standby database";
    public static final String DISCONNECT_FROM_SESSION =       " disconnect from session";
    public static final String THROUGH_ALL_SWITCHOVER =         " through all switchover";
    public static final String THROUGH_NEXT_SWITCHOVER =         " through next switchover";
    public static final String THROUGH_LAST_SWITCHOVER =         " through last switchover";
    public static final String TERMINAL_RECOVERY            = "alter database recover managed standby database finish;";
    public static final String CANCEL_MEDIA_RECOVERY        = "alter database recover cancel";
    /**
     * switchoverToStandby and switchoverToPrimary pick the variants without the session-shutdown
     * clause when the version string begins with "9.", and the "with session shutdown" forms
     * otherwise.
     */
    public static final String SWITCHOVER_TO_STANDBYV9 = "alter database commit to switchover to physical standby;";
    public static final String SWITCHOVER_TO_STANDBY = "alter database commit to switchover to physical standby with session shutdown;";
    public static final String SWITCHOVER_TO_PRIMARY9 = "alter database commit to switchover to primary;";
    public static final String SWITCHOVER_TO_PRIMARY = "alter database commit to switchover to primary with session shutdown;";
    public static final String DBNAME_QUERY                 = "select name from V$DATABASE;";
    public static final String SID_QUERY                    = "select instance_name from V$INSTANCE;";
    public static final String QUERY_THREAD_NUM             = "select trim(thread#) from V$THREAD where enabled<>'DISABLED';";
    /**
     * Query prefixes that end in "= " and carry no semicolon, so a caller appends a number and any
     * further conditions, for example QUERY_ARCHIVE_LOGFILE + 12 + AND_THREAD_NUM + 1 +
     * AND_LOCAL_ARCHIVAL.
     */
    public static final String QUERY_CURRENT_OF_THREAD      = "select trim(sequence#) from V$THREAD where thread#= ";
    public static final String QUERY_ARCHIVE_LOGFILE        = "select name from V$ARCHIVED_LOG where sequence#= ";
    public static final String AND_THREAD_NUM               = " and thread#= ";
    public static final String AND_LOCAL_ARCHIVAL           = " and standby_dest='NO'";
    public static final String OPEN_MODE_QUERY = "select open_mode from V$DATABASE;";
    public static final String VERSION_QUERY = "select * from V$VERSION;";
    public static final String ROLE_QUERY = "select database_role from V$DATABASE;";
    public static final String SWITCHOVER_STATUS_QUERY = "select switchover_status from V$DATABASE;"; 
    public static final String CONTROLFILE_SCN_QUERY = "select trim(controlfile_change#) from V$DATABASE;";
    public static final String ARCHIVELOG_SCN_QUERY = "select trim(archivelog_change#) from V$DATABASE;";
    public static final String SWITCH_LOGFILE_QUERY         = "alter system switch logfile;";
    public static final String SWITCH_ALL_LOGFILE_QUERY     = "alter system switch all logfile;";
    public static final String START_ARCHIVE_LOG            = "alter system archive log start;";
    public static final String STOP_CJQ0 = "alter system set JOB_QUEUE_PROCESSES=0;";
    public static final String STOP_AQ_TM_PROCESSES = "alter system set AQ_TM_PROCESSES=0;";
    public static final String DISABLE_RESTRICTED_SESSION = "alter system disable restricted session;";

    /**
     * Error prefixes and codes are matched as substrings of message text: isOraError and
     * isJdbcError look for a prefix anywhere in a string, while hasOraError and
     * DufMsgStack.doesMsgExist look for one specific code.
     */
    public static final String DB_ERROR_FAC                = "ORA-";
    public static final String DB_JDBC_ERROR_FAC            = "JDBC-";
    public static final String DB_ERROR_NOT_AVAILABLE       = "ORA-01034";
    public static final String DB_ERROR_ALREADY_STARTED     = "ORA-01081";
    public static final String DB_ERROR_NOT_MOUNTED         = "ORA-01507";
    public static final String DB_ERROR_DATABASE_NOT_OPEN   = "ORA-01109";
    public static final String DB_ERROR_LISTENER_DEDICATED_PROCESS = "ORA-12500";
    public static final String DB_ERROR_NO_LISTENER = "ORA-12541";
    public static final String DB_ERROR_SPFILE_ALREADY_EXIST = "ORA-32002";
    public static final String DB_SUCCESSFUL_SHUTDOWN = "ORACLE instance shut down";
    public static final String DB_ERROR_NOT_IN_BACKUP = "ORA-01142";
    public static final String DB_ERROR_ALREADY_IN_BACKUP = "ORA-01146";
    public static final String DB_ERROR_RESOLVE_TNS_SERVICE = "ORA-12154";
    public static final String DB_ERROR_LOGFILE_ALREADY_EXIST = "ORA-01577";
    public static final String DB_ERROR_LOGGROUP_ALREADY_EXIST = "ORA-01184";
    public static final String DB_ERROR_ACTIVE_SESSION = "ORA-01093";
    public static final String DB_ERROR_IN_READONLY = "ORA-01531";
    public static final String DB_ERROR_INCOMPATIBLE_RECOVERY = "ORA-01153";
    public static final String DB_ERROR_BUSY = "ORA-01154";
    public static final String DB_ERROR_NO_RECOVERY_REQUIRED = "ORA-16137";
    public static final String DB_ERROR_FORCE_LOGGING_ON = "ORA-12920";
    public static final String DB_ERROR_TERMINATION_MANAGED_RECOVER = "ORA-16174";
    /**
     * Holds the same code as DB_ERROR_DATABASE_NOT_OPEN; alterDbCloseStandby checks against this
     * name.
     */
    public static final String DB_ERROR_NOT_OPEN ="ORA-01109";
    public static final String DB_ERROR_MRP_NOT_STARTED = "ORA-01112";
    public static final String DB_MRP_TERMINATION_TIMEOUT = "ORA-16016";
    /**
     * Startup and shutdown keywords; every modifier starts with a space so it can be appended
     * directly, as in STARTUP + STARTUP_MOUNT giving "startup mount". startDb, stopDb and
     * connectWorker take the modifier alone.
     */
    public static final String STARTUP = "startup";
    public static final String STARTUP_OPEN = " open";
    public static final String STARTUP_MOUNT = " mount";
    public static final String STARTUP_NOMOUNT = " nomount";
    public static final String STARTUP_RESTRICT = " restrict";
    public static final String SHUTDOWN = "shutdown";
    public static final String SHUTDOWN_ABORT = " abort";
    public static final String SHUTDOWN_IMMEDIATE = " immediate";
    public static final String SHUTDOWN_NORMAL = " normal";
    public static final String SHUTDOWN_TRANSACTIONAL = " transactional";

    /**
     * Appended to "alter database set standby database to maximize " by alterDbSetProtectionMode,
     * which only does so for the eMaxProtection and eMaxAvailability settings.
     */
    public static final String MODE_MAX_PROTECTION = "PROTECTION";
    public static final String MODE_MAX_AVAILABILITY = "AVAILABILITY";
    public static final String MODE_MAX_PERFORMANCE = "PERFORMANCE";

    public static final int MAX_INSTANCE_TRY = 50;
    /**
     * Upper bound of the archive-destination scans: getArchiveLogDestCount, addSbArchDest,
     * removeSbArchDest, setArchDestState, getSbArchDest and isSbArchDestEnabled probe
     * log_archive_dest_1 through log_archive_dest_10 in that order.
     */
    public static final int MAX_STANDBY_COUNT = 10;
    public static final int ALL_FILES                       = 0;

    /**
     * Clipboard key suffixes; bldKey puts the lower-cased DufUtil.getPrefix of the net service
     * name in front, so two databases with different service names get different keys for the same
     * role.
     */
    public static final String KEYSOURCEDB                  = "keySourceDb";
    public static final String KEYSOURCEDBCRED              = "keySourceDbCred";
    public static final String KEYSTANDBYDB                 = "keyStandbyDb";
    public static final String KEYSTANDBYDBCRED             = "keyStandbyDbCred";
    public static final String KEYNEWSOURCEDB               = "keyNewSourceDb";
    public static final String KEYNEWSOURCEDBCRED           = "keyNewSourceDbCred";

    /**
     * Init parameter names passed to getParameter, which asks the running instance first and falls
     * back to the pfile.
     */
    public static final String BACKGROUND_DUMP_DEST_PARAM   = "background_dump_dest";
    public static final String CORE_DUMP_DEST_PARAM         = "core_dump_dest";
    public static final String CONTROL_FILE_PARAM = "control_files";
    public static final String DB_DOMAIN_PARAM              = "db_domain";
    public static final String DB_FILENAME_CONVERT_PARAM    = "db_file_name_convert";
    public static final String DB_RECOVERY_FILE_DEST        = "db_recovery_file_dest";
    public static final String FAL_CLIENT_PARAM             = "fal_client";
    public static final String FAL_SERVER_PARAM             = "fal_server";
    public static final String INSTANCE_NAME_PARAM          = "instance_name";
    public static final String LOCK_NAME_SPACE_PARAM        = "lock_name_space";
    public static final String LOG_ARCHIVE_FORMAT_PARAM     = "log_archive_format";
    public static final String LOG_ARCHIVE_START_PARAM      = "log_archive_start";
    /**
     * A parameter value, not a name: updateArchiveLogParams writes it as log_archive_format when
     * that parameter has no value.
     */
    public static final String LOG_ARCHIVE_FORMAT_VALUE_PARAM = "arch_%t_%s.arc";
    public static final String LOG_FILENAME_CONVERT_PARAM   = "log_file_name_convert";
    public static final String SERVICE_NAME_PARAM           = "service_names";
    public static final String STANDBY_ARCHIVE_DEST_PARAM   = "standby_archive_dest";
    public static final String STANDBY_FILE_MANAGEMENT_PARAM = "standby_file_management";
    public static final String USER_DUMP_DEST_PARAM         = "user_dump_dest";
    
    /**
     * Prefixes completed with a destination number, e.g. LOG_ARCHIVE_DEST_PARAM_PREFIX + 3 =
     * "log_archive_dest_3" and LOG_ARCHIVE_DEST_STATE_PARAM_PREFIX + 3 =
     * "log_archive_dest_state_3".
     */
    public static final String LOG_ARCHIVE_DEST_PARAM_PREFIX = "log_archive_dest_";
    public static final String LOG_ARCHIVE_DEST_STATE_PARAM_PREFIX = "log_archive_dest_state_";

    /**
     * Path pieces: getPasswordFile uses ORAPW_DIR as a file-name prefix ("orapw" + SID),
     * createSbInitFile builds dump paths from ADMIN_DIR and the dump subdirectories, ARCH_DIR is
     * the archive folder placed beside the control files, and getEnvParams uses NETWORK_DIR and
     * ADMIN_DIR for TNS_ADMIN.
     */
    public static final String ORAPW_DIR                    = "orapw";
    public static final String ADMIN_DIR                    = "admin";
    public static final String BDUMP_DIR                    = "bdump";
    public static final String CDUMP_DIR                    = "cdump";
    public static final String UDUMP_DIR                    = "udump";
    public static final String ARCH_DIR                     = "arch";
    public static final String NETWORK_DIR                  = "network";
    
    /**
     * File-name pieces: DB_INIT + "db1" + DB_ORA_EXT gives "initdb1.ora" and DB_SPFILE + "db1" +
     * DB_ORA_EXT gives "spfiledb1.ora", the default names built by getDefaultPfile and
     * getDefaultSpfile.
     */
    public static final String DB_INIT                      = "init";
    /**
     * Keywords searched for inside log_archive_dest values: a value containing "SERVICE" is
     * treated as a remote destination, while local destinations are written as 'LOCATION=<dir>'.
     */
    public static final String DB_SERVICE                   = "SERVICE";
    public static final String DB_LOCATION                  = "LOCATION";
    public static final String DB_SPFILE                    = "spfile";
    public static final String DB_PFILE = "pfile";
    public static final String DB_ORA_EXT                   = ".ora";
    /**
     * dropSbRedoLog compares the first message of a failed verifyDbQuery with this text to decide
     * whether managed recovery must be cancelled and restarted.
     */
    public static final String DB_NO_MRP = "No MRP";
    /**
     * stopDBConsole appends the SID to this prefix to form the Windows service name it stops.
     */
    public static final String ORACLE_DB_CONSOLE            = "OracleDBConsole";
    /**
     * Instance text that queryRedoThreadInfo records for a thread whose status is not open,
     * because the instance column of such rows is not parsed.
     */
    public static final String CLOSED_THREAD_INST            = "null"; 


    /**
     * Environment variable names used by getEnvParams and startListener when launching OS
     * commands.
     */
    public static final String ORACLE_SID_ENV = "ORACLE_SID";
    public static final String ORACLE_HOME_ENV = "ORACLE_HOME";
    public static final String TNS_ADMIN_ENV = "TNS_ADMIN";
    public static final String PATH_ENV = "PATH";
    
    /**
     * Static, so one setting covers every DufDb in the process: both start true, meaning shutdowns
     * proceed without asking, until promptBeforeShutdown clears them; promptForDbShutdown then
     * asks once and reuses the reply.
     */
    private static boolean m_bPromptedDbShutdown = true;
    private static boolean m_bDbShutdownReply = true;

    /**
     * Role, type and protection hold DufXmlTag ids; 0 means not set, and merge copies only values
     * above 0 that are not eNull.
     */
    protected int m_role = 0;
    protected int m_type = 0;
    protected boolean m_bNew = false;
    /**
     * Forced to true whenever the role becomes primary, both in setRole and in readElement; other
     * roles leave it as it was.
     */
    protected boolean m_bSameNode;
    protected int m_protection = 0;
    /**
     * Cached first control file path; getControlFile fills it from the instance when it is empty.
     */
    protected String m_controlFile = null;
    protected String m_standbyRedoLogDir = null;
    protected String m_dbFileNameConvert = null;
    protected String m_logFileNameConvert = null;
    protected DufDbHomeMgr.HomeInfo m_homeInfo = null;
    protected String m_targetHomeName = null;
    protected String m_host = null;
    protected String m_dbName = null;
    protected String m_dbDomain = null;
    protected String m_netServiceName = null;
    protected String m_pfile = null;
    protected String m_spfile = null;
    /**
     * 0 until set; getParamFileType derives it from whichever of spfile and pfile is non-empty,
     * preferring the spfile.
     */
    protected int m_paramFileType = 0;
    protected String m_version = null;
    protected DufCredentials m_credentials = null;
    /**
     * Instance state flags; checkStarted and checkMounted return them only after forcing a local
     * connect attempt, and setStarted(false) also clears m_bMounted.
     */
    protected boolean m_bStarted = false;
    protected boolean m_bMounted = false;
    /**
     * merge copies m_backupSize only together with m_backupMode, and only when the incoming mode
     * is set.
     */
    private int m_backupMode = 0;
    private int m_backupSize = 0;
    /**
     * Cache of the control-file directory computed by getDbDataDir; never copied by merge.
     */
    private String m_dbDataDir = null;

    /**
     * Instance names; addSid keeps entries distinct ignoring case, and getSid returns the first
     * entry.
     */
    protected DufXmlStringList m_sidList = new DufXmlStringList("instance");
    /**
     * Archive destinations; getArchDestList, getStandbyDbCount and doesStandbyExistOnHost reload
     * it through JDBC while it is empty.
     */
    protected DufDbArchDest.DestList m_archDestList = new DufDbArchDest.DestList();

    /**
     * Inner helpers bound to this instance; each reads this object's fields (started flag, SID,
     * pfile, home) when it connects.
     */
    protected sqlPlus m_sqlPlus = new sqlPlus();
    protected jdbc m_jdbc = new jdbc();


    public DufDb()
    {
    }

    /**
     * Clears the static flags, so the next stopDb or enableArchiveLog of any DufDb asks the user
     * before shutting down.
     */
    public void promptBeforeShutdown()
    {
        m_bPromptedDbShutdown = false;
        m_bDbShutdownReply = false;
    }

    /**
     * Returns the directory holding the first control file, computing it once and caching it.
     * Trace for control_files = "'/u01/db/c1.ctl', '/u02/db/c2.ctl'": the text before the first
     * comma is "'/u01/db/c1.ctl'", the leading quote is skipped and remembered as endChar, the
     * text up to the closing quote is "/u01/db/c1.ctl", and everything before its last separator,
     * "/u01/db", becomes the result. An empty parameter leaves the cache null and null is
     * returned.
     */
    private String getDbDataDir() throws DufException {
        if (!DufUtil.isEmpty(m_dbDataDir)){
            return m_dbDataDir;
        }
        String controlFileName = getParameter(DufDb.CONTROL_FILE_PARAM);
        if(!DufUtil.isEmpty(controlFileName)){
            // Only the first control file matters, so the list is cut at its first comma.
            int ind = controlFileName.indexOf(',');
            int start = 0;
            char endChar = 0;
            if(ind != -1){
                controlFileName = controlFileName.substring(0,ind);
            }
            // Skips any run of opening quotes and parentheses; a quote is remembered so the name
            // can be cut at the matching closing quote, while a parenthesis alone sets no end
            // character.
            while(controlFileName.charAt(start) == '\''|| 
                    controlFileName.charAt(start) == '\"' || 
                    controlFileName.charAt(start) == '('){
                if(controlFileName.charAt(start) != '('){
                    endChar = controlFileName.charAt(start);
                }                
                start ++;
            }
            if(endChar > 0){
                int end = controlFileName.indexOf(endChar, start);
                controlFileName = controlFileName.substring(start, end);
            }else{
                controlFileName = controlFileName.substring(start);
            }
            // The cut at the last File.separator drops the file name and keeps its directory.
            ind = controlFileName.lastIndexOf(File.separator);
            m_dbDataDir = controlFileName.substring(0,ind);            
        }
            DufTrace.Db.log(0, "Parent trace dir = "+m_dbDataDir);

        return m_dbDataDir;
        
    }
    
    /**
     * Copy constructor: merge starts from this object's defaults, so every non-empty field of inDb
     * is taken, lists are appended into fresh lists, and home info and credentials are shared by
     * reference rather than duplicated.
     */
    public DufDb(DufDb inDb)
    {
        merge(inDb);
    }

    /**
     * Builds a clipboard key from the lower-cased DufUtil.getPrefix of the net service name and
     * the given suffix; m_netServiceName must be set before any clipboard call.
     */
    private String bldKey(String suffix)
    {
        String shortName = DufUtil.getPrefix(m_netServiceName, ".").toLowerCase();
        return shortName+suffix;
    }

    /**
     * Lazily creates the shared DufOs on first use; later calls return the same instance.
     */
    private static DufOs getDufOs() throws DufException
    {
        if (m_dufOs == null)
        {
            m_dufOs = DufOsBase.getDufOs();
        }
        return m_dufOs;
    }

    /**
     * Setting primary also marks the database as on the same node; any other role leaves
     * m_bSameNode unchanged.
     */
    public void setRole(int role)
    {
        m_role = role;
        if (m_role == DufXmlTag.ePrimary)
        {
            m_bSameNode = true;
        }
    }

    public int getRole()
    {
        return m_role;
    }

    public int getType()
    {
        return m_type;
    }

    public void setType(int type)
    {
        m_type = type;
    }

    public void setNew(boolean bNew)
    {
        m_bNew = bNew;
    }

    public boolean isNew()
    {
        return m_bNew;
    }

    /**
     * The complement of isNew, for callers that ask the opposite question.
     */
    public boolean isExisting()
    {
        return !m_bNew;
    }

    public boolean isSameNode()
    {
        return m_bSameNode;
    }

    public boolean getSameNode()
    {
        return m_bSameNode;
    }

    public void setSameNode(boolean bSameNode)
    {
        m_bSameNode = bSameNode;
    }

    public int getProtection()
    {
        return m_protection;
    }

    public void setProtection(int protection)
    {
        m_protection = protection;
    }

    public String getStandbyRedoLogDir()
    {
        return m_standbyRedoLogDir;
    }

    public void setStandbyRedoLogDir(String standbyRedoLogDir)
    {
        m_standbyRedoLogDir = standbyRedoLogDir;
    }

    public String getDbFileNameConvert()
    {
        return m_dbFileNameConvert;
    }

    public void setDbFileNameConvert(String dbFileNameConvert)
    {
        m_dbFileNameConvert = dbFileNameConvert;
    }

    public String getLogFileNameConvert()
    {
        return m_logFileNameConvert;
    }

    public void setLogFileNameConvert(String logFileNameConvert)
    {
        m_logFileNameConvert = logFileNameConvert;
    }

    public String getHost()
    {
        return m_host;
    }

    /**
     * Keeps the credentials' host name in step with this host; setUserName and setPassword copy
     * the host into credentials they create.
     */
    public void setHost(String host)
    {
        m_host = host;
        if (m_credentials != null)
        {
            m_credentials.setHostname(host);
        }
    }

    public int getBackupMode() {
        return m_backupMode;
    }

    public void setBackupMode(int backupMode) {
        m_backupMode = backupMode;
    }

    public int getBackupSize() {
        return m_backupSize;
    }

    public void setBackupSize(int backupSize) {
        m_backupSize = backupSize;
    }

    public void setControlFile(String controlFile)
    {
        m_controlFile = controlFile;
    }

    /**
     * Returns the cached control file, or the first entry of getControlFilesDb when none is
     * cached; an open SQL*Plus session is required for that lookup. Entries are not trimmed by the
     * split.
     */
    public String getControlFile() throws DufException
    {
        if (DufUtil.isEmpty(m_controlFile))
        {
            Vector v = getControlFilesDb();
            if (v != null)
            {
                m_controlFile = (String)v.firstElement();
            }
        }
        return m_controlFile;
    }

    /**
     * Reads the control_files value through SQL*Plus: the first result line and any non-empty
     * following lines are concatenated before splitting, since a long value may come back over
     * several lines. The split is on commas without trimming, so "/d/c1.ctl, /d/c2.ctl" yields
     * "/d/c1.ctl" and " /d/c2.ctl".
     */
    public Vector getControlFilesDb() throws DufException
    {
        DufResults results = m_sqlPlus.executeSQL("select value from V$PARAMETER where name='control_files';");
        Vector cFiles = new Vector(6);
        int i = 0;
        String filenameList = (String)results.elementAt(0);
        results.removeElementAt(0);

        while (!results.isEmpty())
        {
            if (!DufUtil.isEmpty((String)results.elementAt(0)))
            {
                filenameList += (String)results.elementAt(0);
            }
            results.removeElementAt(0);
        }

        i = filenameList.indexOf(",");
        int start = 0;
        String filename = null;
        while (i > 0)
        {
            filename = filenameList.substring(start, i);
            cFiles.add(filename);
            start = i+1;
            i = filenameList.indexOf(",", start); 
        }
        filename = filenameList.substring(start);
        cFiles.add(filename);
        return cFiles;
    }

    public void setDbName(String dbName)
    {
        m_dbName = dbName;
    }

    /**
     * Queries the database name only when none is cached and the instance is flagged started;
     * otherwise it returns the cached value, which may be null.
     */
    public String getDbName() throws DufException
    {
        if (DufUtil.isEmpty(m_dbName) && m_bStarted)
        {
            m_dbName = m_sqlPlus.simpleQuery(DBNAME_QUERY);
        }
        return m_dbName;
    }

    public void setDbDomain(String dbDomain)
    {
        m_dbDomain = dbDomain;
    }

    /**
     * Reads db_domain anew through getParameter on every call and overwrites whatever setDbDomain
     * stored.
     */
    public String getDbDomain() throws DufException
    {
        m_dbDomain = getParameter(DufDb.DB_DOMAIN_PARAM);
        return m_dbDomain;
    }

    public String getDbRecoveryFileDest() throws DufException
    {
        return getParameter(DufDb.DB_RECOVERY_FILE_DEST);
        
    }

    public void setNetServiceName(String netServiceName)
    {
        m_netServiceName = netServiceName;
    }

    public String getNetServiceName()
    {
        return m_netServiceName;
    }

    /**
     * Reads database_role from a one-line result; "PRIMARY" maps to ePrimary and "PHYSICAL
     * STANDBY" to eStandby, ignoring case, and any other text leaves m_role unchanged. Failures
     * gain message 3542 before being rethrown.
     */
    public void queryDbRole() throws DufException
    {
        try
        {
            DufResults results = executeSQL(ROLE_QUERY);
            int index = 0;
            // the role is a one-liner
            String roleName = (String)results.elementAt(index);
            if (roleName.compareToIgnoreCase("PRIMARY") == 0)
            {
                setRole(DufXmlTag.ePrimary);
            }else if (roleName.compareToIgnoreCase("PHYSICAL STANDBY") == 0)
            {
                setRole(DufXmlTag.eStandby);
            }
        }catch (DufException e)
        {
           e.pushMessage(3542);
           throw e;
        }
    }

    /**
     * When no pfile is known, probes the default init<SID>.ora under the home and records it only
     * if the file exists. The result is never null: an unknown pfile is returned and stored as "".
     * Because it builds the path from getHomePath and getSid, the home and SID should be
     * resolvable first.
     */
    public String getPfile() throws DufException
    {
        if (DufUtil.isEmpty(m_pfile))
        {
            String initFile;
            initFile = getDefaultPfile();
            File file = new File(initFile);
            if (file.exists())
            {
                setPfile(initFile);
            }
        }
        if (m_pfile == null)
        {
            m_pfile = "";
        }
        return m_pfile;
    }

    /**
     * Marks the parameter file type as pfile only when no spfile is known, so an spfile keeps
     * precedence.
     */
    public void setPfile(String pfile)
    {
        m_pfile = pfile;
        if (DufUtil.isEmpty(m_spfile))
        {
            m_paramFileType = DufXmlTag.ePfile;
        }
    }

    /**
     * Same probing as getPfile but for spfile<SID>.ora; the result is "" rather than null when
     * nothing is found.
     */
    public String getSpfile() throws DufException
    {
        if (DufUtil.isEmpty(m_spfile))
        {
            String initFile = getDefaultSpfile();
            File file = new File(initFile);
            if (file.exists())
            {
                setSpfile(initFile);
            }
        }
        if (m_spfile == null)
        {
            m_spfile = "";
        }
        return m_spfile;
    }

    /**
     * Unlike setPfile, always switches the parameter file type to spfile.
     */
    public void setSpfile(String spfile)
    {
        m_spfile = spfile;
        m_paramFileType = DufXmlTag.eSpfile;
    }

    public void setParamFileType(int paramFileType)
    {
        m_paramFileType = paramFileType;
    }

    public int getParamFileType()
    {
        // not set yet: derive it from the known spfile or pfile
        if (m_paramFileType == 0)
        {
            // The spfile is checked first, so when both files are known the type becomes eSpfile.
            if (m_spfile != null &&  m_spfile.length() > 0)
                m_paramFileType = DufXmlTag.eSpfile;
            else if (m_pfile != null &&  m_pfile.length() > 0)
                m_paramFileType = DufXmlTag.ePfile;
        }
        return m_paramFileType;
    }

    public void setStarted(boolean bInStarted) //sets m_bStarted and marks the db not mounted when not started
    {
        m_bStarted = bInStarted;
        if (!m_bStarted)
        {
            dbNotMounted();
        }
    }

    public boolean isStarted()
    {
        return m_bStarted;
    }

    /**
     * Forces a local SQL*Plus connect before reporting m_bStarted.
     */
    private boolean checkStarted() throws DufException
    {
        m_sqlPlus.checkConnect(true);
        return m_bStarted;
    }

    public void setMounted(String startMode)
    {
        if (startMode == STARTUP_NOMOUNT)
        {
            dbNotMounted();
        }else
        {
            dbIsMounted();
        }
    }

    public void dbIsMounted()
    {
        m_bMounted = true;
    }

    public void dbNotMounted()
    {
        m_bMounted = false;
    }

    public boolean isMounted()
    {
        return m_bMounted;
    }

    private boolean checkMounted() throws DufException
    {
        m_sqlPlus.checkConnect(true);
        return m_bMounted;
    }

    /**
     * Connects JDBC on demand; jdbc.checkConnect does nothing while the instance is not flagged
     * started.
     */
    public void connectJdbc() throws DufException{
        m_jdbc.checkConnect();
    }

    /**
     * Besides setVersion, every SQL*Plus connect in sqlPlus.checkConnect overwrites this with what
     * DufSqlPlus reports; other methods test it with indexOf("9.") == 0 or indexOf("10.") == 0.
     */
    public String getVersion() 
    {
        return m_version;
    }

    public void setVersion(String version)
    {
        m_version = version;
    }

    public DufCredentials getCredentials()
    {
        return m_credentials;
    }

    public void setCredentials(DufCredentials credentials)
    {
        m_credentials = credentials;
    }

    /**
     * Creates credentials on first use, seeding them with the known host, then sets the user name.
     */
    public void setUserName(String userName)
    {
        if (m_credentials == null)
        {
            m_credentials = new DufCredentials();
            if (!DufUtil.isEmpty(m_host))
            {
                m_credentials.setHostname(m_host);
            }
        }
        m_credentials.setUserName(userName);
    }

    /**
     * Returns null when no credentials exist instead of creating them.
     */
    public String getUserName()
    {
        String userName = null;
        if (m_credentials != null)
        {
            userName =  m_credentials.getUserName();
        }
        return userName;
    }

    public String getPassword()
    {
        String password = null;
        if (m_credentials != null)
        {
            password =  m_credentials.getPassword();
        }
        return password;
    }

    /**
     * Like setUserName, creates credentials on demand carrying the known host.
     */
    public void setPassword(String password)
    {
        if (m_credentials == null)
        {
            m_credentials = new DufCredentials();
            if (!DufUtil.isEmpty(m_host))
            {
                m_credentials.setHostname(m_host);
            }
        }
        m_credentials.setPassword(password);
    }

    public void setHomeInfo(DufDbHomeMgr.HomeInfo home)
    {
        m_homeInfo = home;
    }

    /**
     * Returns the first known instance name; with an empty list and a started instance it queries
     * instance_name and caches a non-empty answer via addSid. With an empty list and no started
     * instance it returns null.
     */
    public String getSid() throws DufException
    {
        String sid = null;
        if ((m_sidList != null) && (m_sidList.size() > 0))
        {
            sid = (String)m_sidList.getFirst();
        }
        else if (m_bStarted)
        {
            sid = m_sqlPlus.simpleQuery(SID_QUERY);
            if (!DufUtil.isEmpty(sid))
            {
                addSid(sid);
            }
        }
        return sid;
    }

    /**
     * Adds a name unless one equal ignoring case is present, so with ["DB1"] adding "db1" changes
     * nothing and the first spelling is kept.
     */
    public void addSid(String newSid)
    {
        if (m_sidList.isEmpty())
        {
            m_sidList.add(newSid);
        }
        else
        {
            boolean bFound = false;
            String sid;
            for (int i = 0; (i < m_sidList.size()) && !bFound; i++)
            {
                sid = (String)m_sidList.get(i);
                if (newSid.equalsIgnoreCase(sid))
                {
                    bFound = true;
                }
            }
            if (!bFound)
            {
                m_sidList.add(newSid);
            }
        }
    }

    /**
     * Removes only the first entry equal to the name ignoring case; an empty list returns at once.
     */
    public void removeSid(String newSid)
    {
        String sid;
        if (m_sidList.isEmpty())
        {
            return;
        }
        else
        {
            for (int i = 0; (i < m_sidList.size()); i++)
            {
                sid = (String)m_sidList.get(i);
                if (newSid.equalsIgnoreCase(sid))
                {
                    m_sidList.remove(i);
                    break;
                }
            }
        }
    }

    public void clearSidList()
    {
        m_sidList.clear();
    }

    public DufXmlStringList getSidList()
    {
        return m_sidList;
    }

    public void addArchDest(DufDbArchDest dest)
    {
        m_archDestList.add(dest);
    }

    public void addArchDest(DufDbArchDest.DestList destList)
    {
        m_archDestList.addAll(destList);
    }

    public DufResults executeSQL(String cmd) throws DufException
    {
        return m_sqlPlus.executeSQL(cmd);
    }

    public String simpleQuery(String cmd) throws DufException
    {
        return m_sqlPlus.simpleQuery(cmd);
    }

    /**
     * Loads the destination list through JDBC when it is empty, then counts entries whose
     * isStandbyTarget is true; e.g. one local and two standby destinations give 2.
     */
    public int getStandbyDbCount() throws DufException
    {
        if (m_archDestList.size() == 0)
        {
            loadArchDestList();
        }

        int count = 0;
        DufDbArchDest archDest = null;
        for (int i = 0; i < m_archDestList.size(); i++)
        {
            archDest = (DufDbArchDest)m_archDestList.get(i);
            if (archDest.isStandbyTarget())
            {
                count++;
            }
        }
        return count;
    }

    /**
     * Loads through JDBC only while the list is empty; once it has entries they are returned as
     * they are.
     */
    public DufDbArchDest.DestList getArchDestList() throws DufException
    {
        if (m_archDestList.isEmpty())
        {
            loadArchDestList();
        }
        return m_archDestList;
    }

    /**
     * Replaces the whole list with the JDBC result, so destinations added earlier through
     * addArchDest are dropped.
     */
    public void loadArchDestList() throws DufException
    {
        m_archDestList = m_jdbc.loadArchDestList();
    }

    /**
     * Reads db_domain from the pfile on disk rather than from the instance; parse failures gain
     * message 3532 with the file name.
     */
    public String getDbDomainFromPfile() throws DufException
    {
        String dbDomain = null;
        String pfile = getPfile();
        if (DufUtil.isEmpty(pfile))
        {
            getDefaultInitFile();
            if (DufUtil.isEmpty(pfile))
            {
                return null;
            }
        }

        try
        {
            DufInitParam params = null;
            if (!DufUtil.isEmpty(pfile))
            {
                params = new DufInitParam(pfile);
            }

            dbDomain = params.getValue(DB_DOMAIN_PARAM);
        }
        catch (DufException e)
        {
            throw new DufException(e).pushMessage(3532,pfile);
        }
        return dbDomain;
    }

    /**
     * Requires an open SQL*Plus session; returns the open_mode text as reported.
     */
    public String getDbOpenMode() throws DufException
    {
        return m_sqlPlus.simpleQuery(OPEN_MODE_QUERY);
    }

    /**
     * Builds <home>/<init dir>/orapw<SID>, for example ".../orapwdb1" for SID "db1"; the init
     * directory name comes from the OS layer.
     */
    public String getPasswordFile() throws DufException
    {
        String passFile = null;
        passFile = getHomePath() + File.separator + getDufOs().getDefaultInitDirName()
                   + File.separator + ORAPW_DIR + getSid();
        return passFile;
    }

    /**
     * Builds <home>/<init dir>/init<SID>.ora; nothing is checked on disk here.
     */
    public String getDefaultPfile() throws DufException
    {
        return getHomePath() + File.separator + getDufOs().getDefaultInitDirName()
               + File.separator + DB_INIT + getSid() + DB_ORA_EXT;
    }

    /**
     * Same directory as getDefaultPfile, with a trailing separator and no file name.
     */
    public String getDefaultPfileDir() throws DufException
    {
        return getHomePath() + File.separator + getDufOs().getDefaultInitDirName() 
                + File.separator;
    }
    
    /**
     * Builds <home>/<init dir>/spfile<SID>.ora.
     */
    public String getDefaultSpfile() throws DufException
    {
        return getHomePath() + File.separator + getDufOs().getDefaultInitDirName()
               + File.separator + DB_SPFILE + getSid() + DB_ORA_EXT;
    }

    /**
     * Called for its side effect: getSpfile and getPfile fill the cached paths when the default
     * files exist, and the spfile is probed first so setPfile sees it.
     */
    private void getDefaultInitFile() throws DufException
    {
        getSpfile();
        getPfile();
    }

    public static boolean isJdbcError(String errorText) //Error must contain JDBC- to be JDBC error
    {
        if (!DufUtil.isEmpty(errorText) && (errorText.indexOf(DB_JDBC_ERROR_FAC) >= 0))
        {
            return true;
        }
        return false;
    }

    /**
     * Matches the "ORA-" prefix anywhere in the text; empty or null text is never an error.
     */
    public static boolean isOraError(String errorText)
    {
        if (!DufUtil.isEmpty(errorText) && (errorText.indexOf(DB_ERROR_FAC) >= 0))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Builds a file-name conversion string pairing each distinct data-file directory with its
     * standby directory. Trace with sameNode true, SID "sb1" and files "/u01/prod/a.dbf",
     * "/u01/prod/b.dbf", "/u02/prod/c.dbf": the directories are "/u01/prod" and "/u02/prod", the
     * standby replaces the last directory with the SID, and the result is
     * "'/u01/prod','/u01/sb1',\" then a line break and "'/u02/prod','/u02/sb1'". Off the same node
     * each directory maps to itself.
     */
    public String getDbfileConvert(Vector dataFiles,
                                   boolean bSameNode,
                                   String sid)
    {

        int len = 0;
        String fileNameConvert = "";
        String primPath = null;

        Vector prevPrimPath= new Vector(10,5);

        String sbPath = null;
        int j = 0;

        for (int i = 0; i < dataFiles.size(); i++)
        {
            // The directory is everything before the last separator of each data file path.
            len = ((String)dataFiles.elementAt(i)).lastIndexOf(File.separator);
            String newPath = ((String)dataFiles.elementAt(i)).substring(0, len);
            // do not duplicate the entry
            if (prevPrimPath.isEmpty() || !prevPrimPath.contains(newPath))
            {
                // add to vector
                prevPrimPath.add(newPath);
                // The first file (i = 0) always opens a new entry because the vector starts empty,
                // so a separator is written only before later entries.
                primPath = newPath;
                // on the same node the last directory is replaced by the SID
                if (bSameNode)
                {
                    j = primPath.lastIndexOf(File.separator);
                    // Keeps the trailing separator and swaps the last path element for the SID,
                    // e.g. "/u01/prod" becomes "/u01/sb1".
                    sbPath = newPath.substring(0, j+1) + sid;
                }
                else
                {
                    sbPath = primPath;
                }
                if (i > 0)
                {
                    // Comma, backslash and line break continue the value onto the next line;
                    // getSbFilePath later discards the text before each opening quote.
                    fileNameConvert += ",\\" + System.getProperty("line.separator");
                }
                fileNameConvert = fileNameConvert + "'" + primPath + "',"+ "'" + sbPath + "'";
            }
        }
        return fileNameConvert;
    }

    /**
     * Reads the standby redo log list while the instance is still up, mounting it as a standby
     * first if the query fails with DB_ERROR_NOT_MOUNTED; other query errors are only logged. It
     * then shuts down immediately through stopDb, which may prompt, and deletes the log files only
     * after that.
     */
    private void sbDeleteSbRedoLogs() throws DufException
    {
        DufDbRedoLog[] redoLogs = null;

        try
        {
            redoLogs = queryStandbyRedoLogDb();
        } catch (DufException e)
        {
            DufTrace.Db.log(0,"Exception occurred while query standby redo log.");
            if (hasOraError(e,DufDb.DB_ERROR_NOT_MOUNTED))
            {
                executeSQL(DufDb.MOUNT_DB_STANDBY_CMD);
                redoLogs = queryStandbyRedoLogDb();
            }
            else
            {
                DufException.logStackTrace(e);
            }
        }

        DufTrace.Db.log(0,"calling shutdown immediate");
        DufConsole.displayMsg(1061,getNetServiceName());
        // The file list is taken before this shutdown because it comes from the instance's
        // V$LOGFILE.
        stopDb(" immediate");

        if (redoLogs != null && redoLogs.length > 0)
        {
            deleteSbRedoLogFiles(redoLogs);
        }
    }    

    /**
     * Tears down a standby. With a known SID and no registered instance it only cleans up when the
     * OS still shows database processes: it connects without startup, drops standby redo logs,
     * passes standby_archive_dest to recDelete and disconnects, without calling deleteDb.
     * Otherwise it connects (starting the instance when the SID is unknown, to learn it), cleans
     * up if started, disconnects and calls deleteDb when asked. On failure without bDeleteDB the
     * error gets 3549; with bDeleteDB deleteDb is still attempted and only its own failure is
     * thrown.
     */
    public void cleanStandbyDB(boolean bDeleteDB) throws DufException
    {
        try
        {
            DufTrace.Db.log(0, "In  cleanStandbyDB()");
        
            if (bDeleteDB)
            {
                DufConsole.displayMsg(1066, getNetServiceName());
            }
            String sid = getSid();
            DufTrace.Db.log(0, "sid = " + sid);
            
            // A fresh lookup of the OS layer rather than the cached m_dufOs, used for the process
            // check and the directory removal.
            DufOs osCall = DufOsBase.getDufOs();            
            // no instance service: only clean up when the db processes are still running
            if (!DufUtil.isEmpty(sid) && !isInstanceExist())
            {
                // Only running processes justify a connect here; with none running nothing is
                // cleaned in this branch.
                if (osCall.isDbProcRunning(sid))
                {
                    DufTrace.Db.log(0, "Standby Database is running, attempting to connect");
                    connect(false);
                    sbDeleteSbRedoLogs();
                    String value = getParameter(DufDb.STANDBY_ARCHIVE_DEST_PARAM);
                    osCall.recDelete(value);
                    disconnect();
                }
            }
            else
            {
                if (DufUtil.isEmpty(getSid()))
                {
                    // no sid known yet, start the db to get it
                    DufConsole.displayMsg(1064, getNetServiceName());
                    DufTrace.Db.log(0, "Connecting to database to get sid");
                    // connect(true) may start the instance, which is what makes the SID queryable.
                    connect(true);
                    sid = getSid();
                    DufTrace.Db.log(0, "sid = " + sid);
                }
                else
                {
                    connect(false);
                }
                    

                // When startup failed to bring the instance up, the redo-log and archive cleanup
                // is skipped but disconnect and deleteDb still run.
                if (isStarted())
                {
                    sbDeleteSbRedoLogs();
                    String value = getParameter(DufDb.STANDBY_ARCHIVE_DEST_PARAM);
                    osCall.recDelete(value);
                }
                disconnect();
            
                if (bDeleteDB)
                {
                    DufTrace.Db.log(0, "Calling deleteDb()");
                    deleteDb();
                }

                DufTrace.Db.log(0, "Out of  cleanStandbyDB()");
            }
        } 
        catch (DufException e)
        {
            DufTrace.Db.log(0, "Exception occurred");
            if (!bDeleteDB) 
            {
                DufTrace.Db.log(0,"DufIasDB.cleanStandbyDB(): exception in cleaning standby DB");
                throw new DufException(e).pushMessage(3549);
            }
            else 
            {
                DufTrace.Db.log(0, "Calling deleteDb()");
                try
                {
                    deleteDb();
                }
                catch (Exception ex)
                {
                    DufTrace.Db.log(0,"DufIasDB.cleanStandbyDB(): exception in deleing standby DB");
                    throw new DufException(ex).pushMessage(3549);
                }
            }
        }
    }

    /**
     * Resolves the home only for the local host: with exactly one installed home that one is used,
     * otherwise the home registered for the SID. For a remote host or an unresolved home it throws
     * NoValidOracleHome; isInstanceExist relies on that exception to answer false.
     */
    public DufDbHomeMgr.HomeInfo getHomeInfo() throws DufException
    {
        if (m_homeInfo == null)
        {
            String dbHost = getHost();
            if (!DufUtil.isEmpty(dbHost) && dbHost.equalsIgnoreCase(DufNode.getLocalHost()))
            {
                DufDbHomeMgr homeMgr = new DufDbHomeMgr();
                //if only one oracle home exists, get the info
                if (homeMgr.getDbHomeCount() == 1)
                {
                    m_homeInfo = homeMgr.getTheDbHome();
                }
                else  // get the home info based on the sid
                {
                    if (!DufUtil.isEmpty(getSid()))
                    {
                        m_homeInfo = homeMgr.getDufDbHomeInfoGivenSid(getSid());
                    }
                }
            }
        }      
        if (m_homeInfo == null)
        {
            throw new DufException.NoValidOracleHome();
        }
        return m_homeInfo;
    }

    /**
     * Unlike getHomeInfo this never resolves a home; it returns null until one is set, so the
     * default path builders produce wrong paths until the home is known.
     */
    public String getHomePath()
    {
        if (m_homeInfo == null)
        {
            return null;
        }
        return m_homeInfo.getPath();
    }

    public String getHomeName()
    {
        if (m_homeInfo == null)
        {
            return null;
        }
        return m_homeInfo.getName();
    }

    /**
     * Looks up the home by name only when none is set or the current name differs ignoring case.
     */
    public void setHomeName(String homeName)
    {
        if ((m_homeInfo == null) || !m_homeInfo.getName().equalsIgnoreCase(homeName))
        {
            DufDbHomeMgr homeMgr = new DufDbHomeMgr();
            m_homeInfo = homeMgr.getDufDbHomeInfoGivenName(homeName);
        }
    }

    public void setTargetHomeName(String homeName)
    {
        m_targetHomeName = homeName;
    }

    public String getTargetHomeName()
    {
        return m_targetHomeName;
    }

    /**
     * Remote variant: the SQL*Plus session connects through the network service instead of
     * locally.
     */
    public void connectRemote(boolean bStartDb) throws DufException
    {
        connectWorker(false, bStartDb);
    }

    public void connect(boolean bStartDb) throws DufException
    {
        connectWorker(true, bStartDb);
    }

    /**
     * Opens the SQL*Plus session, then starts the instance open when asked and it is not flagged
     * started, checking the result through checkStarted and recording the full version. When
     * started it caches the SID through getSid. Any failure gains message 3504 with the service
     * name when a start was requested.
     */
    private void connectWorker(boolean bLocal, boolean bStartDb) throws DufException
    { 
        try
        {
            m_sqlPlus.checkConnect(bLocal);
            
            if (!m_bStarted && bStartDb)
            {
                // Database is not started. 
                DufTrace.Db.log(0,"Database is not started and we need to start it");
                
                m_sqlPlus.checkConnect(bLocal);
                m_sqlPlus.startDb(" open");
                
                // A startup that returns without error but leaves m_bStarted false is still
                // reported as a failure.
                if (!checkStarted())
                {
                    DufTrace.Db.log(0,"Database is not started");
                    DufException dufE = new DufException();
                    dufE.pushMessage(3504,m_netServiceName);
                    throw dufE;
                }
                // fetch full version string
                setVersion(m_sqlPlus.queryDbVersion());
                                             
            }
            
            // Caching the SID here lets later path builders such as getDefaultPfile work without
            // another query.
            if (m_bStarted)
            {       
                getSid();
            }

        }
        catch (DufException de)
        {
            if (bStartDb)
            {
                de.pushMessage(3504,m_netServiceName);
            }
            throw de;
        }
    }
    
    /**
     * Closes SQL*Plus first and JDBC second; if closing SQL*Plus throws, the JDBC connection is
     * left open.
     */
    public void disconnect() throws DufException
    { 
        try
        {
            m_sqlPlus.disconnect();
            m_jdbc.disconnect();
        }
        catch (DufException e)
        {
            throw e;
        }
    }
    
    public void disconnectJdbc() throws DufException
    { 
        try
        {
            m_jdbc.disconnect();
        }
        catch (DufException e)
        {
            throw e;
        }
    }
    
    /**
     * Looks a parameter up in order: JDBC when a JDBC connection already exists, then a SQL*Plus
     * query (connecting without startup and disconnecting afterwards when no session was open),
     * then the pfile when the instance gave nothing or is not started. Empty answers and answers
     * starting with DB_ERROR_NOT_AVAILABLE count as missing. Any exception while the instance is
     * queried becomes a DufException with 3532 and the default pfile path. The result may be null,
     * or "" when no pfile exists.
     */
    public String getParameter(String inParam) throws DufException
    {
        String value = null;
        boolean bhadToConnect = false; 

        if (m_bStarted)
        {
            try
            {
                // Try once to get value from JDBC, if not try for SQL*Plus.
                if (m_jdbc.isConnected())
                {
                    // JDBC is tried only when already connected, so this call never opens a new
                    // JDBC connection.
                    value = m_jdbc.getParameterFromDb(inParam);
                }
                    
                if (DufUtil.isEmpty(value))
                {
                    if ( !m_sqlPlus.isConnected() )
                    {  
                        connect(false);
                        // Remembered so the finally block closes only a session opened here;
                        // disconnect() closes the JDBC connection too.
                        bhadToConnect = true;
                    }
                    value = getParameterFromDbSql(inParam);
                }
                
                if (DufUtil.isEmpty(value))
                {
                    value = null;
                }
                else
                {
                    // An error text returned in place of a value is treated as no value, so the
                    // pfile fallback below gets a chance.
                    if ( value.startsWith(DB_ERROR_NOT_AVAILABLE)  )
                    {
                        value = null;
                    }
                }
            }
            catch (Exception e)
            {
                throw new DufException(e).pushMessage(3532,getDefaultPfile());
            }
            finally
            {
                if (bhadToConnect)
                {
                    disconnect();
                }
            }
        }
        
        // Fall back to the init file when the db gave no value.
        if (DufUtil.isEmpty(value))
        {
            // Also reached when the instance is not flagged started, making the pfile the only
            // source then.
            value = getParameterFromFile(inParam);
        }
        return value;
    }
    
    /**
     * Parses the pfile anew on each call; returns "" when no pfile is known and wraps parse errors
     * with 3532 and the file name.
     */
    private String getParameterFromFile(String inParam) throws DufException
    {
        DufInitParam params = null;
        String initFile = null;

        try
        {    
            initFile = getPfile();
            if (DufUtil.isEmpty(initFile))
            {
                return "";
            }

            params = new DufInitParam(initFile);
            return params.getValue(inParam);
        }
        catch (DufException e)
        {
            throw new DufException(e).pushMessage(3532, initFile);
        }
    }
    
    /**
     * Embeds the name in quotes, e.g. "select value from V$PARAMETER where name = 'db_domain';";
     * requires an open SQL*Plus session.
     */
    public String getParameterFromDbSql(String inParam) throws DufException
    {
        String paramSelect = "select value from V$PARAMETER where name = '" + inParam + "';";
        return m_sqlPlus.simpleQuery(paramSelect);
    }
    
    // switch the log files of all threads for version 10
    public void switchLog() throws DufException
    {
        // An empty or unknown version takes the single-thread switch.
        if (!DufUtil.isEmpty(getVersion()) && getVersion().indexOf("10.") == 0)
        {
            m_sqlPlus.executeSQL(SWITCH_ALL_LOGFILE_QUERY);
        }
        else
        {
            m_sqlPlus.executeSQL(SWITCH_LOGFILE_QUERY);
        }
    }

    /**
     * Switches the logs of all threads regardless of version.
     */
    public void switchAllLog() throws DufException
    {
        m_sqlPlus.executeSQL(SWITCH_ALL_LOGFILE_QUERY);
    }

    /**
     * Each of these JDBC-backed lookups connects JDBC on demand through jdbc.checkConnect.
     */
    public Vector getLogfiles() throws DufException
    {
          return m_jdbc.getLogfiles();
    }

    public Vector getSbLogfiles() throws DufException
    {
          return m_jdbc.getSbLogfiles();      
    }

    public Vector getDatafiles() throws DufException
    {
        return m_jdbc.getDatafiles();          
    }

    /**
     * Sets JOB_QUEUE_PROCESSES to 0 on the running instance through SQL*Plus.
     */
    public void stopCJQ0() throws DufException
    {
        m_sqlPlus.executeSQL(DufDb.STOP_CJQ0);
    }

    public void stopAqTmProcesses() throws DufException
    {
        m_sqlPlus.executeSQL(DufDb.STOP_AQ_TM_PROCESSES);
    }
    
    /**
     * Chooses among four statement forms by which names are given; pfile "/tmp/p.ora" with no
     * spfile gives "create pfile='/tmp/p.ora' from spfile;". Failures gain 3508, with the pfile
     * name when one was given.
     */
    public void createPfile(String pfile, String spfile) throws DufException
    {
        DufResults results = null;
        
        try
        {              
            if (pfile == null)
            {
                if (spfile != null)
                {
                    results = m_sqlPlus.executeSQL("create pfile from spfile=" + "'" +                                       spfile + "';");
                } else{
                    results = m_sqlPlus.executeSQL("create pfile from spfile");
                }

            } else
            {
                if (spfile != null)
                {
                    results = m_sqlPlus.executeSQL("create pfile=" + "'" + 
                                        pfile + "'" +
                                        " from spfile=" + "'" + 
                                        spfile + "';");
                }
                else 
                {
                    results = m_sqlPlus.executeSQL("create pfile=" + "'" + 
                                        pfile + "'" +
                                        " from spfile;");
                }
            }
        
        }
        catch (DufException de)
        {
            if (pfile != null)
            {
                de.pushMessage(3508, pfile);
            }
            else 
            {
                de.pushMessage(3508);
            }

            throw de;
                          
        }
    }

    /**
     * Mirror of createPfile; with both names, e.g. "create spfile='/s.ora' from pfile='/p.ora';".
     * A failure carrying DB_ERROR_SPFILE_ALREADY_EXIST is swallowed so the caller continues; other
     * failures gain 3509.
     */
    public void createSpfile(String pfile, String spfile) throws DufException
    {
        DufResults results = null;

        DufTrace.Db.log(0, "Create spfile " + spfile + "from pfile " + pfile);

        try
        {
            if (spfile == null) 
            {
                if (pfile != null)
                {
                    results = m_sqlPlus.executeSQL("create spfile from pfile='" +
                                        pfile + "';");
                }
                else 
                {
                    results = m_sqlPlus.executeSQL("create spfile from pfile");
                }
            } 
            else
            {
                if (pfile != null)
                {
                    results = m_sqlPlus.executeSQL("create spfile=" + "'" +
                                        spfile + "'" +
                                        " from pfile=" + "'" +
                                        pfile + "';");
                }
                else 
                {
                    results = m_sqlPlus.executeSQL("create spfile=" + "'" +
                                        spfile + "'" +
                                        " from pfile;");
                }
                
            }
        }
        catch (DufException de)
        {
            if (de.getMsgStack().doesMsgExist(DB_ERROR_SPFILE_ALREADY_EXIST))
            {
                //spfile already exists, continue
            }
            else
            {
                if (spfile != null)
                {
                    de.pushMessage(3509, spfile);
                }
                else
                {
                    de.pushMessage(3509);
                }
                throw de;
            }
        }
    }

    /**
     * Sends e.g. "alter database create standby controlfile as '/tmp/sb.ctl';" and tags failures
     * with 3507 and the file name.
     */
    public void createSbControlFile(String fileName) throws DufException
    {                                                         
        String sqlStmt = null;

        try
        {
            sqlStmt = "alter database create standby controlfile as " +
                  "'" + fileName + "';";
            m_sqlPlus.executeSQL(sqlStmt);

        }
        catch (DufException e)
        {
            e.pushMessage(3507, fileName);
            throw e;
        }
    }

    /**
     * Delegates to the SQL*Plus helper, which opens a local session first.
     */
    public void startDbAsStandby(boolean bStartRecover) throws DufException
    {
        m_sqlPlus.startDbAsStandby(bStartRecover);
    }

    /**
     * Starts managed recovery; when it fails with DB_ERROR_INCOMPATIBLE_RECOVERY it cancels the
     * running managed recovery with a wait and starts it again. Any other failure, or a failure of
     * the retry, gains 3518 with the service name.
     */
    public void X_enableManagedRecovery() throws DufException
    {
        try
        {
            m_sqlPlus.executeSQL(ENABLE_MANAGED_RECOVERY);
        }
        catch (DufException e)
        {
            if (!e.getMsgStack().doesMsgExist(DB_ERROR_INCOMPATIBLE_RECOVERY))
            {
                e.pushMessage(3518,getNetServiceName());
                throw e;
            }
            else
            {// cancel the running managed recovery, then enable it again
                try 
                { 
                    m_sqlPlus.executeSQL(CANCEL_MANAGED_RECOVERY);
                    m_sqlPlus.executeSQL(ENABLE_MANAGED_RECOVERY);
                }
                catch (DufException ee)
                {
                    ee.pushMessage(3518,getNetServiceName());
                    throw ee;
                }
            }
        }
    }

    /**
     * Starts managed recovery; on DB_ERROR_INCOMPATIBLE_RECOVERY it cancels media recovery and
     * aborts managed recovery before retrying. Errors from those two cancel statements propagate
     * without 3518, while a failing retry gains 3518.
     */
    public void enableManagedRecovery() throws DufException
    {
        try
        {
            m_sqlPlus.executeSQL(ENABLE_MANAGED_RECOVERY);
        }
        catch (DufException e)
        {
            if (!e.getMsgStack().doesMsgExist(DB_ERROR_INCOMPATIBLE_RECOVERY))
            {
                e.pushMessage(3518,getNetServiceName());
                throw e;
            }
            else
            {// another recovery is running: cancel media and managed recovery,
             // then enable managed recovery again
                m_sqlPlus.executeSQL(CANCEL_MEDIA_RECOVERY);
                // The cancel-immediate form waits until managed recovery has stopped, so the retry
                // below does not meet the same conflict.
                m_sqlPlus.executeSQL(ABORT_WAIT_MANAGED_RECOVERY);
                try 
                {
                    m_sqlPlus.executeSQL(ENABLE_MANAGED_RECOVERY);
                }
                catch (DufException ee)
                {
                    ee.pushMessage(3518,getNetServiceName());
                    throw ee;
                }
            }
        }
    }

    // eorOpt: end of recovery option, e.g. THROUGH_ALL_SWITCHOVER
    public void enableManagedRecovery(String eorOpt) throws DufException
    {
        // eorOpt must start with a space like the THROUGH_* constants; passing "" produces exactly
        // ENABLE_MANAGED_RECOVERY. The conflict handling matches enableManagedRecovery().
        try
        {
            m_sqlPlus.executeSQL(RECOVER_MANAGED_STANDBY + eorOpt + DISCONNECT_FROM_SESSION + ";");
        }
        catch (DufException e)
        {
            if (!e.getMsgStack().doesMsgExist(DB_ERROR_INCOMPATIBLE_RECOVERY))
            {
                e.pushMessage(3518,getNetServiceName());
                throw e;
            }
            else
            {// another recovery is running: cancel media and managed recovery,
             // then enable managed recovery again
                m_sqlPlus.executeSQL(CANCEL_MEDIA_RECOVERY);                    
                m_sqlPlus.executeSQL(ABORT_WAIT_MANAGED_RECOVERY);
                try 
                {
                    m_sqlPlus.executeSQL(RECOVER_MANAGED_STANDBY + eorOpt + DISCONNECT_FROM_SESSION + ";");
                }
                catch (DufException ee)
                {
                    ee.pushMessage(3518,getNetServiceName());
                    throw ee;
                }
            }
        }
    }

    /**
     * Failures gain 3519 with the service name.
     */
    public void cancelManagedRecovery() throws DufException
    {
        try
        {
            m_sqlPlus.executeSQL(CANCEL_MANAGED_RECOVERY);
        }
        catch (DufException e)
        {
            e.pushMessage(3519,getNetServiceName());
            throw e;
        }
    }

    /**
     * Reads the user, core and background dump destinations and standby_archive_dest through
     * getParameter and hands each value to DufUtil.createDir.
     */
    public void createDbDirs() throws DufException
    {
        DufInitParam params = null;   
        String value = getParameter(DufDb.USER_DUMP_DEST_PARAM);
        DufUtil.createDir(value);
        value = getParameter(DufDb.CORE_DUMP_DEST_PARAM);
        DufUtil.createDir(value);
        value = getParameter(DufDb.BACKGROUND_DUMP_DEST_PARAM);
        DufUtil.createDir(value);
        value = getParameter(STANDBY_ARCHIVE_DEST_PARAM);
        DufUtil.createDir(value);
    }

    /**
     * Only versions whose string starts with "10." get force logging; for any other or unknown
     * version this does nothing.
     */
    public void enableForceLogging() throws DufException
    {
        if (!DufUtil.isEmpty(getVersion()) && getVersion().indexOf("10.") == 0)
        {            
            try 
            {
                m_sqlPlus.executeSQL(ENABLE_FORCE_LOGGING);
            }
            catch (DufException e)
            { // ORA-12920: force logging is already enabled
                if(!e.getMsgStack().doesMsgExist(DB_ERROR_FORCE_LOGGING_ON))
                    throw e;
            }
        }
    }

    /**
     * Counts non-empty log_archive_dest_1..10 values; with dest_1 and dest_3 set the result is 2.
     * Each probe goes through getParameter, which may connect and disconnect per call when no
     * session is open.
     */
    public int getArchiveLogDestCount() throws DufException
    {
        String currentDest;
        String destName = LOG_ARCHIVE_DEST_PARAM_PREFIX; // "log_archive_dest_";
        String value = null;
        int count = 0;

        for (int i = 1; i <= MAX_STANDBY_COUNT; i++) 
        {
            currentDest = destName + i;
            value = getParameter(currentDest);
            if (!DufUtil.isEmpty(value)) 
            {
                count++;
            }
        }
        return count;    
    }

    /**
     * Picks the lowest N in 1..10 whose log_archive_dest_N is empty or is a SERVICE destination
     * already naming this service, writes the destination and enables it on the instance, and
     * mirrors it into the pfile when there is one. The service name is compared by its part before
     * the first dot, so "sb1.world" matches "SERVICE=sb1 ...". If all ten are used by other
     * destinations nothing is written. Any exception becomes one with 3537.
     */
    public void addSbArchDest(String sbServiceName) throws DufException
    {
        try 
        {
            String currentDest;
            String currentDestState;
            String destName = LOG_ARCHIVE_DEST_PARAM_PREFIX; // "log_archive_dest_";
            String destStateName = LOG_ARCHIVE_DEST_STATE_PARAM_PREFIX; // "log_archive_dest_state_";
            String value = null;
            for (int i = 1; i <= MAX_STANDBY_COUNT; i++) 
            {
                currentDest = destName + i;
                currentDestState = destStateName + i;
                value = getParameter(currentDest);
                if (!DufUtil.isEmpty(value)) 
                {
                    // extract serviceName
                    String serviceName = sbServiceName;
                    if (sbServiceName.indexOf('.') > 0)
                    {
                        serviceName = sbServiceName.substring(0, sbServiceName.indexOf('.'));
                    }
                    
                    // skip destinations used by other services
                    if ((value.indexOf(DB_SERVICE) < 0) || (value.indexOf(serviceName) < 0))
                    {
                        // Local LOCATION destinations and destinations of other services are left
                        // alone.
                        continue;
                    }
                }

                // free destination or the one already used by this service
                DufDbArchDest archDest = new DufDbArchDest();
                archDest.setDest(sbServiceName);
                archDest.setId(i);
                archDest.setTarget(DufXmlTag.eStandby);
                // Reopen time of 60 seconds and this database's protection mode go into the text
                // built by buildArchDest.
                archDest.setReopenSecs(60);
                archDest.setProtection(getProtection());
                setArchDest(archDest, true);
                
                // Editing <SID>.ora file directly to add the archive dest. 
                if (!DufUtil.isEmpty(getPfile())) 
                {
                    DufInitParam params = new DufInitParam(getPfile());
                    params.addArchDest(archDest, true);
                    params.write();
                }
                // Stops after the first usable slot so the destination is written once.
                break;
            }
        }
        catch (Exception e) 
        {
            DufException dufE = new DufException(e);
            throw dufE.pushMessage(3537);
        }
    }

    /**
     * Clears each log_archive_dest_N that is a SERVICE destination naming the service (by the part
     * before the first dot): on the instance through clearArchDest when an spfile is known, and in
     * the pfile by deleting the destination and, when present, its state parameter. The scan stops
     * after the first pfile edit; without a pfile it goes on through all ten slots. Errors gain
     * 3538; a session opened here is closed in finally.
     */
    public void removeSbArchDest(String sbServiceName) throws DufException
    {
        boolean bHadToConnect = false;
        try 
        {
            if (m_bStarted && !m_sqlPlus.isConnected())
            {
                connect(false);
                bHadToConnect = true;
            }

            String currentDest;
            String currentDestState;
            String destName = LOG_ARCHIVE_DEST_PARAM_PREFIX; // "log_archive_dest_";
            String destStateName = LOG_ARCHIVE_DEST_STATE_PARAM_PREFIX; // "log_archive_dest_state_";
            String value = null;

            for (int i = 1; i <= MAX_STANDBY_COUNT; i++) 
            {
                currentDest = destName + i;
                currentDestState = destStateName + i;
                value = getParameter(currentDest);
                if (!DufUtil.isEmpty(value)) 
                {
                    // extract serviceName
                    String serviceName = sbServiceName;
                    if (sbServiceName.indexOf('.') > 0)
                    {
                        serviceName = sbServiceName.substring(0, sbServiceName.indexOf('.'));
                    }

                    if ((value.indexOf(DB_SERVICE) >= 0) && (value.indexOf(serviceName) >= 0))
                    {
                        // with an spfile, clear the destination in the database
                        if (!DufUtil.isEmpty(getSpfile())) 
                        {
                            clearArchDest(i);
                        }
                        
                        String pfile = getPfile();
                        if (!DufUtil.isEmpty(pfile))
                        {
                            DufInitParam params = new DufInitParam(getPfile());
                            params.deleteParameter(currentDest);
                            String state = getParameter(currentDestState);
                            if (!DufUtil.isEmpty(state)) 
                            {
                                params.deleteParameter(currentDestState);
                            }
                            params.write();
                            break;
                        }
                    }  
                }  //if parameter val exists
            }  //for 
        }
        catch (Exception e) 
        {
            DufException dufE = new DufException(e);
            throw dufE.pushMessage(3538);
        }
        finally
        {
             if (bHadToConnect)
             {
                 disconnect();
             }
        }
    }
    
    /**
     * Sends e.g. "alter system set log_archive_dest_3='';" to empty that slot.
     */
    public void clearArchDest(int index) throws DufException
    {
        String currentDest;
        String destName = LOG_ARCHIVE_DEST_PARAM_PREFIX; // "log_archive_dest_";
        currentDest = destName + index;
        m_sqlPlus.executeSQL("alter system set " + currentDest + "=''" + ";");
    }

    /**
     * Sends two statements, e.g. for id 3 "alter system set log_archive_dest_3=<buildArchDest
     * text>;" then "alter system set log_archive_dest_state_3=ENABLE;" (DEFER when bEnable is
     * false). An open SQL*Plus session is required.
     */
    public void setArchDest(DufDbArchDest archDest, boolean bEnable) throws DufException
    {
        String currentDest;
        String currentDestState;
        String destName = LOG_ARCHIVE_DEST_PARAM_PREFIX; // "log_archive_dest_";
        String destStateName = LOG_ARCHIVE_DEST_STATE_PARAM_PREFIX; // "log_archive_dest_state_";
        currentDest = destName + archDest.getId();
        currentDestState = destStateName + archDest.getId();

        m_sqlPlus.executeSQL("alter system set " + 
                             currentDest + "=" + 
                             archDest.buildArchDest() + ";");

        if (bEnable) 
        {
            m_sqlPlus.executeSQL("alter system set " + 
                                 currentDestState + "=ENABLE;");
        }
        else 
        {
            m_sqlPlus.executeSQL("alter system set " + 
                                 currentDestState + "=DEFER;");
        }    
    }

    /**
     * Enables or defers the first SERVICE destination naming the service, matched by the part
     * before the first dot either as given or lower-cased, on the instance and in the pfile.
     * Errors gain 3538 and a session opened here is closed in finally.
     */
    public void setArchDestState(String dbServiceName, boolean bEnable) throws DufException
    {
        boolean bHadToConnect = false;
        try 
        {
            if (m_bStarted)
            {
                if (!m_sqlPlus.isConnected())
                {
                    connect(false);
                    bHadToConnect = true;
                }
            }
            else
            {
                // db not started: connect locally
                m_sqlPlus.checkConnect(true);
                // With the instance not flagged started the local session is opened directly and
                // always closed afterwards.
                bHadToConnect = true;
            }
            
            String currentDest;
            String currentDestState;

            String destName = LOG_ARCHIVE_DEST_PARAM_PREFIX; // "log_archive_dest_";
            String destStateName = LOG_ARCHIVE_DEST_STATE_PARAM_PREFIX; // "log_archive_dest_state_";
            String serviceName;
            String value = null;
            String state = null;

            serviceName = dbServiceName;
            if (serviceName.indexOf(".") > 0) 
                serviceName = serviceName.substring(0, serviceName.indexOf("."));

            for (int i = 1; i <= MAX_STANDBY_COUNT; i++) 
            {
                currentDest = destName + i;
                currentDestState = destStateName + i;
                value = getParameter(currentDest);
                if (!DufUtil.isEmpty(value) && 
                    (value.indexOf(DB_SERVICE) >= 0)) 
                {
                    if ((value.indexOf(serviceName) >= 0) ||
                        (value.indexOf(serviceName.toLowerCase()) >= 0))
                    {
                        if (bEnable) 
                        {
                            m_sqlPlus.executeSQL("alter system set " + 
                                                 currentDestState + "=ENABLE;");
                        }
                        else 
                        {
                            m_sqlPlus.executeSQL("alter system set " + 
                                                 currentDestState + "=DEFER;");
                        }

                        String pfile = getPfile();
                        if (!DufUtil.isEmpty(pfile))
                        {
                            // The pfile is rewritten, and its state entry changed only when
                            // getParameter returns a state value for that slot.
                            DufInitParam params = new DufInitParam(getPfile());
                            state = getParameter(currentDestState);
                            if (!DufUtil.isEmpty(state)) 
                            {
                                if (bEnable)
                                {
                                    params.setParameter(currentDestState, "ENABLE");
                                }
                                else
                                {
                                    params.setParameter(currentDestState, "DEFER");
                                }
                            }
                            params.write();
                        }
                        break;
                    }
                }
            }
        }
        catch (Exception e) 
        {
            DufException dufE = new DufException(e);
            throw dufE.pushMessage(3538);
        }
        finally
        {
             if (bHadToConnect)
             {
                 disconnect();
             }
        }
    }

    /**
     * Returns the first SERVICE destination whose standby can be reached. The alias is the text
     * between "=" and the first space after "SERVICE", so "SERVICE=sb1 LGWR ASYNC" yields "sb1".
     * Each candidate is tested by connecting remotely with this database's credentials (which may
     * start it) and disconnecting; unreachable ones are skipped. When asked, a reachable
     * destination whose state is not ENABLE is enabled. Returns null when none is reachable; other
     * errors gain 3760.
     */
    public String getSbArchDest(boolean bEnableArchDest) throws DufException
    {
        boolean bHadToConnect = false;
        String sbServiceName = null;
        try 
        {
            if (m_bStarted && !m_sqlPlus.isConnected())
            {
                connect(false);
                bHadToConnect = true;
            }

            String currentDest;
            String currentDestState;
            String destName = LOG_ARCHIVE_DEST_PARAM_PREFIX; // "log_archive_dest_";
            String destStateName = LOG_ARCHIVE_DEST_STATE_PARAM_PREFIX; // "log_archive_dest_state_";
            String state;
            String value = null;

            for (int i = 1; i <= MAX_STANDBY_COUNT; i++) 
            {
                currentDest = destName + i;
                currentDestState = destStateName + i;
                value = getParameter(currentDest);
                state = getParameter(currentDestState);
                if (!DufUtil.isEmpty(value) && value.indexOf(DB_SERVICE) >= 0)
                {
                    sbServiceName = value.substring(value.indexOf(DB_SERVICE));
                    sbServiceName = sbServiceName.substring(sbServiceName.indexOf('=')+1, sbServiceName.indexOf(' '));
                    DufDb sb = new DufDb();
                    sb.setNetServiceName(sbServiceName);
                    sb.setCredentials(getCredentials());
                    try
                    {
                        // connectRemote(true) may start the standby instance as part of this test.
                        sb.connectRemote(true);
                        sb.disconnect();
                        if (bEnableArchDest)
                        {
                            if (state.compareToIgnoreCase("ENABLE") != 0)
                            {
                                setArchDestState(sbServiceName, true);
                            }
                        }
                        return sbServiceName;
                    }
                    catch (Exception e)
                    {
                        sbServiceName = null;
                    }
                }
            }
        }
        catch (Exception e) 
        {
            DufException dufE = new DufException(e);
            throw dufE.pushMessage(3760);
        }
        finally
        {
             if (bHadToConnect)
             {
                 disconnect();
             }
        }
        return sbServiceName;
    }

    /**
     * True as soon as any slot holds a SERVICE destination whose state equals "ENABLE" ignoring
     * case; errors gain 3760.
     */
    public boolean isSbArchDestEnabled() throws DufException
    {
        boolean bHadToConnect = false;
        boolean bSbArchDestEnabled = false;
        try 
        {
            if (m_bStarted && !m_sqlPlus.isConnected())
            {
                connect(false);
                bHadToConnect = true;
            }

            String currentDest;
            String currentDestState;
            String destName = LOG_ARCHIVE_DEST_PARAM_PREFIX; // "log_archive_dest_";
            String destStateName = LOG_ARCHIVE_DEST_STATE_PARAM_PREFIX; // "log_archive_dest_state_";
            String state;
            String value = null;

            for (int i = 1; i <= MAX_STANDBY_COUNT; i++) 
            {
                currentDest = destName + i;
                currentDestState = destStateName + i;
                value = getParameter(currentDest);
                state = getParameter(currentDestState);
                if (!DufUtil.isEmpty(value) && value.indexOf(DB_SERVICE) >= 0 && 
                                               state.compareToIgnoreCase("ENABLE") == 0)
                {
                    bSbArchDestEnabled = true;
                    break;
                }
            }
        }
        catch (Exception e) 
        {
            DufException dufE = new DufException(e);
            throw dufE.pushMessage(3760);
        }
        finally
        {
             if (bHadToConnect)
             {
                 disconnect();
             }
        }
        return bSbArchDestEnabled;
    }
    
    // sets the fal_client and fal_server parameters
    public void addFalInfo(DufDb Db) throws DufException
    {
        // fal_client is this database's service and fal_server the given database's service; both
        // the instance (when an spfile is known) and the pfile (when one is known) can be updated
        // in the same call.
        String fal_client = null;
        String fal_server = null;
        try
        {
            fal_client = this.getNetServiceName();
            fal_server = Db.getNetServiceName();
            
            if (!DufUtil.isEmpty(getSpfile()))
            {
                m_sqlPlus.executeSQL("alter system set " + FAL_CLIENT_PARAM + "= '" + fal_client + "';" );
                m_sqlPlus.executeSQL("alter system set " + FAL_SERVER_PARAM + "= '" + fal_server + "';" );
            }
            if (!DufUtil.isEmpty(getPfile())) 
            {
                DufInitParam params = new DufInitParam(getPfile());
                params.addParameter(FAL_CLIENT_PARAM, fal_client);
                params.addParameter(FAL_SERVER_PARAM, fal_server);
                params.write();
            }    
        }
        catch (DufException e)
        {
            throw e;
        }    
    }
    
    /**
     * Turns the standby's conversion strings into this database's: DufUtil.reverseConvertString
     * flips them, DufUtil.removeContChars strips the line continuations, and the results go to the
     * spfile with scope=spfile, taking effect at the next startup, and into the pfile.
     */
    public void addFileNameConvert(DufDb standbyDb) throws DufException
    {
        try
        {
            //removing ,\ characters from converted string 
            String sbFileConvert = standbyDb.getDbFileNameConvert();
            String prFileConvert = DufUtil.reverseConvertString(sbFileConvert);
            prFileConvert = DufUtil.removeContChars(prFileConvert);
            String sbLogConvert = standbyDb.getLogFileNameConvert();
            String prLogConvert = DufUtil.reverseConvertString(sbLogConvert);
            prLogConvert = DufUtil.removeContChars(prLogConvert);

            if (!DufUtil.isEmpty(getSpfile())) 
            {
                m_sqlPlus.executeSQL("alter system set " + DB_FILENAME_CONVERT_PARAM + "= " + 
                                     prFileConvert + " scope=spfile;");

                m_sqlPlus.executeSQL("alter system set " + LOG_FILENAME_CONVERT_PARAM + "= " + 
                                     prLogConvert + " scope=spfile;");
            }

            if (!DufUtil.isEmpty(getPfile())) 
            {
                DufInitParam params = new DufInitParam(getPfile());
                params.addParameter(DB_FILENAME_CONVERT_PARAM, prFileConvert);
                params.addParameter(LOG_FILENAME_CONVERT_PARAM, prLogConvert);
                params.write();
            }    
        }
        catch (DufException e)
        {
            throw e;
        }
    }
    
    /**
     * Sets standby_archive_dest to the control-file directory plus "arch", e.g. "/u01/db/arch",
     * and standby_file_management to AUTO, in the spfile and in the pfile, then creates the
     * directory when missing.
     */
    public void addStandbyArchDestParam() throws DufException
    {
        try
        {
            // archive directory next to the control files
            String archiveDest = getDbDataDir() + File.separator + ARCH_DIR ;

            if (!DufUtil.isEmpty(getSpfile()))
            {  
                m_sqlPlus.executeSQL("alter system set " + STANDBY_ARCHIVE_DEST_PARAM + "='" + archiveDest + 
                                 "' scope=spfile;");
                m_sqlPlus.executeSQL("alter system set " + STANDBY_FILE_MANAGEMENT_PARAM + 
                                 "=AUTO scope=spfile;");

            }
            if (!DufUtil.isEmpty(getPfile()))
            {
                DufInitParam params = new DufInitParam(getPfile());
                // Adds the parameters when the pfile lacks them and overwrites them otherwise.
                if (DufUtil.isEmpty(params.getValue(STANDBY_ARCHIVE_DEST_PARAM)))
                {
                    params.addParameter(STANDBY_ARCHIVE_DEST_PARAM, archiveDest);
                    params.addParameter(STANDBY_FILE_MANAGEMENT_PARAM, "AUTO");
                } 
                else
                {
                    params.setParameter(STANDBY_ARCHIVE_DEST_PARAM, archiveDest);
                    params.setParameter(STANDBY_FILE_MANAGEMENT_PARAM, "AUTO");
                }            
                params.write();
            }            

            //standby archivelog destination directory creation
            File dir = new File(archiveDest);
            if (!dir.exists())
            {
                DufUtil.createDir(archiveDest);
            }            
        }
        catch (DufException e)
        {
            throw e;
        }
    }
    
    public void checkPrimaryRole() throws DufException
    { 
        checkRole(DufXmlTag.ePrimary);
    }

    public void checkStandbyRole() throws DufException
    { 
        checkRole(DufXmlTag.eStandby);
    }

    /**
     * Connects without starting, reads the role, and always disconnects, even on failure;
     * exceptions pass through DufException.Mgr.processException. A mismatch throws with 3543 when
     * a primary was expected and 3544 otherwise. A role query answer that is neither primary nor
     * physical standby leaves the earlier role in place for the comparison.
     */
    public void checkRole(int targetRole) throws DufException
    { 
        try
        {
            connect(false);
            queryDbRole();
        }
        catch (Exception e)
        {
            DufException dufEx = DufException.Mgr.processException(e);
            throw dufEx;
        }
        finally
        {
            disconnect();
        }

        if (getRole() != targetRole)
        {
            DufException de = new DufException();
            if (targetRole == DufXmlTag.ePrimary)
            {
                de.pushMessage(3543);
            }
            else
            {
                de.pushMessage(3544);
            }
            throw de;
        }
    }

    /**
     * Sets slot 1 to the local archive folder beside the control files, e.g.
     * 'LOCATION=/u01/db/arch', enabled, and slot 2 to the given service as a standby target,
     * deferred. The instance is changed only when an spfile is known, while the pfile is rewritten
     * in both steps; any exception is wrapped without an extra message.
     */
    public void addPrimaryArchDest(String primaryServiceName) throws DufException
    {
        try
        {
            DufInitParam params = new DufInitParam(getPfile());
            String archiveDest;
    
            archiveDest = getDbDataDir() + File.separator + ARCH_DIR;
 
            if (!DufUtil.isEmpty(getSpfile())) 
            {
                String currentDest = LOG_ARCHIVE_DEST_PARAM_PREFIX + "1";
                String currentDestState = LOG_ARCHIVE_DEST_STATE_PARAM_PREFIX + "1";
                m_sqlPlus.executeSQL("alter system set " + 
                                             currentDest + "=" + 
                                     "'" + DB_LOCATION + "=" + 
                                     archiveDest + "'" + ";");
                m_sqlPlus.executeSQL("alter system set " + 
                                    currentDestState + "=" + "ENABLE" + ";");
            }    
            
            String dest1 = LOG_ARCHIVE_DEST_PARAM_PREFIX + "1";
            params.addParameter(dest1, "'" + DB_LOCATION + "=" + archiveDest + "'");
            params.write();

            DufDbArchDest archDest = new DufDbArchDest();
            
            archDest.setDest(primaryServiceName);
            archDest.setId(2);
            archDest.setTarget(DufXmlTag.eStandby);
            archDest.setReopenSecs(60);
            archDest.setProtection(getProtection());

            if (!DufUtil.isEmpty(getSpfile())) 
            {
                setArchDest(archDest, false);
            }    
            
            params.addArchDest(archDest, false);
            params.write();
        }
        catch (Exception e)
        {   
            DufException dufE = new DufException(e);
            throw dufE;
        }
    }    

    /**
     * Stores this whole object under a role-specific key; roles other than the three listed use
     * the source-database key.
     */
    public void storeDbToClipBoard(int dbRole) throws DufException
    {
        try
        {
            String key = bldKey(KEYSOURCEDB);
            if (dbRole == DufXmlTag.ePrimary)
            {
                key = bldKey(KEYSOURCEDB);
            }
            else if (dbRole == DufXmlTag.eStandby)
            {
                key = bldKey(KEYSTANDBYDB);
            }
            else if (dbRole == DufXmlTag.eNewPrimary)
            {
                key = bldKey(KEYNEWSOURCEDB);
            }

            DufClipboard.Root.put(key, this);
        }
        catch (DufException e)
        {
            DufTrace.Db.log(0, "DufIasDB.setDb(): exception storing DB info in clipboard");
            throw new DufException(e).pushMessage(3548 + DufThreadContext.getSession().getRootServer());
        }
    }

    /**
     * Returns without storing when there are no credentials or no user name; otherwise stores the
     * credentials under a role-specific key.
     */
    public void storeDbCredToClipBoard(int dbRole) throws DufException
    {
        try
        {
            if ((getCredentials() == null) || (getCredentials().getUserName() == null))
            {  // no credentials, skip 
                return;
            }
            String key = bldKey(KEYSOURCEDBCRED);
            if (dbRole == DufXmlTag.ePrimary)
            {
                key = bldKey(KEYSOURCEDBCRED);
            }
            else if (dbRole == DufXmlTag.eStandby)
            {
                key = bldKey(KEYSTANDBYDBCRED);
            }
            else if (dbRole == DufXmlTag.eNewPrimary)
            {
                key = bldKey(KEYNEWSOURCEDBCRED);
            }

            DufClipboard.Root.put(key, getCredentials());
        }
        catch (DufException e)
        {
            DufTrace.Db.log(0, "DufIasDB.storeDbCredToClipBoard(): exception storing DB info in clipboard");
            throw new DufException(e).pushMessage(3547 + DufThreadContext.getSession().getRootServer());
        }
    }

    /**
     * Chooses the key from the current role (unset and primary use the source key), reads into a
     * fresh DufDb and merges it, so only non-empty stored fields overwrite this object's values
     * and stored lists are appended. The role must therefore be set before calling.
     */
    public void loadDbFromClipBoard() throws DufException
    {
        String key = bldKey(KEYSOURCEDB);

        try
        {
            if ((getRole() != 0) && (getRole() != DufXmlTag.ePrimary))
            {
                if (getRole() == DufXmlTag.eStandby)
                    key = bldKey(KEYSTANDBYDB);
                else if (getRole() == DufXmlTag.eNewPrimary)
                    key = bldKey(KEYNEWSOURCEDB);
            }
            else
            {
                key = bldKey(KEYSOURCEDB);
            }
            DufDb tDb = new DufDb();
            DufClipboard.Root.get(key, tDb);
            merge(tDb);
        }
        catch (DufException e)
        {
            throw e;
        }
    }

    /**
     * Reads into the existing credentials object, creating one when absent; an exception with id
     * 4902 is ignored, any other is rethrown.
     */
    public void loadDbCredFromClipBoard() throws DufException
    {
        String key = bldKey(KEYSOURCEDBCRED);

        try
        {
            if ((getRole() != 0) && (getRole() != DufXmlTag.ePrimary))
            {
                if (getRole() == DufXmlTag.eStandby)
                    key = bldKey(KEYSTANDBYDBCRED);
                else if (getRole() == DufXmlTag.eNewPrimary)
                    key = bldKey(KEYNEWSOURCEDBCRED);
            }
            else
            {
                key = bldKey(KEYSOURCEDBCRED);
            }
            if (m_credentials == null)
            {
                m_credentials = new DufCredentials();
            }
            DufClipboard.Root.get(key, m_credentials);
        }
        catch (DufException e)
        {
            if(e.getId() != 4902){
                throw e;
            }
        }
    }
    
    /**
     * Runs the home's listener-control command with " start" appended; on Unix only ORACLE_HOME is
     * passed as environment. Failures gain 4014.
     */
    public void startListener() throws DufException
    {
        String cmd = getHomeInfo().getLsnrCtl() + " start";
        DufExecOsCmd OsCmd = new DufExecOsCmd();
        String[] env = null; 
        if (DufOsBase.isUnix())
        {
             env = new String[1];
             env[0] = ORACLE_HOME_ENV + "=" + getHomePath();
        }
        try
        {
            OsCmd.exec(cmd, env, null, false);
        }
        catch (Exception e)
        {
            throw new DufException(e).pushMessage(4014);
        }
    }

    /**
     * Creation and deletion are delegated to the OS layer, which receives this object.
     */
    public void createDb() throws DufException
    {
        getDufOs().createDb(this);
    }
            
    public void deleteDb() throws DufException
    {
        getDufOs().deleteDb(this);
    }

    /**
     * Asks the OS layer whether the SID exists under the resolved home; an unresolvable home means
     * false, and other errors gain 3520 with the SID.
     */
    public boolean isInstanceExist() throws DufException
    {
        try
        {
            return getDufOs().isSidExist(getSid(), getHomeInfo().getPath());
        }
        catch (DufException.NoValidOracleHome noh)
        {
            return false;
        }
        catch (DufException e)
        {
            throw e.pushMessage(3520,getSid());
        }
    }

    /**
     * Failures gain 3506 with the service name.
     */
    public void alterDbOpen() throws DufException
    {
        try
        {
            m_sqlPlus.executeSQL("alter database open;");
        }
        catch (DufException e)
        {
            e.pushMessage(3506,getNetServiceName());
            throw e;
        }
    }

    /**
     * DB_ERROR_IN_READONLY is treated as success so repeated calls, as in createSbTempFile's loop,
     * do not fail.
     */
    public void alterDbOpenReadOnly() throws DufException
    {
        try
        {
            m_sqlPlus.executeSQL("alter database open read only;");
        }
        catch( DufException e)
        {
            if ( !e.getMsgStack().doesMsgExist(DufDb.DB_ERROR_IN_READONLY))
            {
                e.pushMessage(3531,getNetServiceName());
                throw e;
            }
        }
    }

    // closes the standby db; if that fails, restarts it mounted as standby
    public void alterDbCloseStandby() throws DufException
    {
        // A DB_ERROR_NOT_OPEN failure is ignored; any other failure leads to an immediate shutdown
        // and a restart as a mounted standby without starting recovery.
        try
        {
            m_sqlPlus.executeSQL("alter database close;");
        }
        catch( DufException e)
        {
            if ( !e.getMsgStack().doesMsgExist(DufDb.DB_ERROR_NOT_OPEN))
            { // shutdown immediate and startup mounted as standby
                stopDb(DufDb.SHUTDOWN_IMMEDIATE); 
                startDbAsStandby(false);
            }
        }
    }

    /**
     * Parses a conversion string into a map from primary path to standby path. Trace for
     * "'/p1','/s1','/p2','/s2'": the first comma is at 5, so "'/p1'" pairs with "'/s1'" (up to the
     * comma at 11); the rest "'/p2','/s2'" has no comma after the standby part, so the pair is
     * stored and the loop ends, giving {/p1=/s1, /p2=/s2}. An empty or null string gives an empty
     * map.
     */
    public Hashtable getSbFilePath(boolean bData) throws DufException
    {
        Hashtable path = new Hashtable(6);
        String fileNames = null;

        DufTrace.Db.log(0, "Get standby file path.");        
        if (bData) 
        {
            fileNames = getDbFileNameConvert();
        } 
        else 
        { 
            fileNames = getLogFileNameConvert();
        }
        if (fileNames == null || fileNames.length() == 0) 
            return path;

        int i = fileNames.indexOf(",");
        DufTrace.Db.log(0, "File path returned: " + fileNames);
        
        while (i > 0)
        {
            String primFile = fileNames.substring(0, i);
            // Keeping only the text between the first and last quote also drops any backslash and
            // line break written before a pair by getDbfileConvert.
            primFile = primFile.substring(primFile.indexOf("'") + 1, primFile.lastIndexOf("'"));
            int j = fileNames.indexOf(",", i+1);
            String sbFile = null;
            if (j > 0)
            {
                sbFile = fileNames.substring(i+1, j);
            }
            else
            {
                sbFile = fileNames.substring(i+1);
            }
            sbFile = sbFile.substring(sbFile.indexOf("'") + 1, sbFile.lastIndexOf("'"));
            path.put(primFile, sbFile);

            if (j < 0) 
                break;
            else
            {
                fileNames = fileNames.substring(j+1);
                i = fileNames.indexOf(",");
            }
        }

        return path;
    }

    /**
     * When only an spfile exists, writes <path>/init<SID>.ora holding the single text "spfile =
     * <spfile path>" with no trailing newline; otherwise does nothing. Write failures gain 3505
     * with the file name.
     */
    public void createPfileSpecifySp(String path)throws DufException
    {   
        String pfile = null;
        
        if (DufUtil.isEmpty(getPfile()) && !DufUtil.isEmpty(getSpfile()))
        {
            try{
                pfile = new String(path + File.separator + DB_INIT + getSid() + DB_ORA_EXT);
                PrintWriter out = null; 
        
                out = new PrintWriter( new BufferedWriter(new FileWriter(pfile)));
                String spfileEntry= new String(DB_SPFILE + " = " + getSpfile());
                out.write(spfileEntry, 0, spfileEntry.length());
                out.flush();
                out.close();
            
            }
            catch (Exception e){
                DufException DufE = new DufException(e.getMessage());
                DufE.pushMessage(3505,pfile); 
                throw DufE;
            }
        }
    }
    
    /**
     * Failures gain 3506 with the service name.
     */
    public void alterDbArchiveLog() throws DufException
    {                                
        try
        {
            m_sqlPlus.executeSQL("alter database archivelog;");                              
        }
        catch (DufException e)
        {
            e.pushMessage(3506, getNetServiceName());   
            throw e;
        }
    }
        
    /**
     * Prepares a temporary file <home>/<init dir>/tmp<SID>.ora with archive settings and returns
     * its path. Without archive destinations it creates <control dir>/arch and adds
     * log_archive_dest_1 = 'LOCATION=<that dir>'; it adds log_archive_format when unset and, for
     * version 9, log_archive_start = true. With an spfile the temp file is first dumped from it
     * and edited; otherwise the real pfile is read and written under the temp name.
     */
    public String updateArchiveLogParams() throws DufException
    {
        String pfile = null;
        try 
        {
            DufInitParam params = null;
            boolean bAddLogArchiveDest = false;
            String archDest = null;

            if (getArchiveLogDestCount() == 0)
            {
                bAddLogArchiveDest = true;
                archDest = getDbDataDir() + File.separator + ARCH_DIR;
                    DufUtil.createDir(archDest);
                }
            
            // temporary pfile, created from the spfile when there is one
            pfile = getHomePath()+ File.separator + getDufOs().getDefaultInitDirName()
                  + File.separator + "tmp" + getSid() + DB_ORA_EXT;
            
            // With an spfile the edits go into a fresh pfile dumped from it, leaving the spfile
            // untouched until enableArchiveLog rebuilds it.
            if (!DufUtil.isEmpty(getSpfile()) && getSpfile().length() != 0)
            {
                createPfile(pfile, getSpfile());              
                params = new DufInitParam(pfile);
            }
            else 
            {
                params = new DufInitParam(getPfile());
            }

            if (!isArchiveLogFormatSet())
            {
                params.addParameter(LOG_ARCHIVE_FORMAT_PARAM, LOG_ARCHIVE_FORMAT_VALUE_PARAM);
            }

            if (bAddLogArchiveDest)
            {
                String dest = LOG_ARCHIVE_DEST_PARAM_PREFIX + "1";
               
                params.addParameter(dest, "'" + DB_LOCATION + "=" + archDest + "'");
            }
            
            if (!DufUtil.isEmpty(getVersion()) && getVersion().indexOf("9.") == 0)
            {
                params.addParameter(LOG_ARCHIVE_START_PARAM, "true"); // only for 9i
            }
            
            if (DufUtil.isEmpty(getSpfile()) || getSpfile().length() == 0)
            {
                // Redirects the write so the current pfile stays untouched until enableArchiveLog
                // swaps the files.
                params.setName(pfile);            
            }
            
            params.write();
            
        } catch (DufException e)
        {
            throw e;
            
        }
        catch (Exception e)
        {   
            DufException dufE = new DufException(e);
            throw dufE;
        }
        return pfile;
    }

    public boolean isArchiveLogEnabled() throws DufException
    {
        DufResults results = null;
        String line = null;
        boolean bArchive = false;
        boolean bAutoArchive = false;
        
        try
        {
            results = m_sqlPlus.executeSQL("archive log list;");
        
        }
        catch (DufException de)
        {
            de.pushMessage(3515);
            throw de;
        }    
        int j = results.size();
        for (int i = 0 ; i < j; i++)
        {
            line = (String)results.elementAt(i);
            switch(i) 
            {
            case 0 :
                if(line.endsWith("No Archive Mode"))
                {
                    bArchive = false;
                } 
                else
                {
                    bArchive = true;
                }    
                break;
            case 1 :
                if(line.endsWith("Enabled"))
                {
                    bAutoArchive = true;
                } 
                else 
                {
                    bAutoArchive = false;
                }    
                break;

            default :
                break;
            }
        }
      
        if (bArchive == true &&  bAutoArchive == true)
            return true;
        else
            return false;

    }
            
    /**
     * Checks the primary role (its own connect and disconnect), connects again and reports true
     * when any V$ARCHIVE_DEST row contains "standby" ignoring case. Any DufException along the way
     * is turned into false.
     */
    public boolean isPrimaryDbConfigForStandby() throws DufException
    {
        DufResults results = null;
        String value;
        boolean bPrimaryConf = false;
        DufTrace.Db.log (0, "isPrimaryDbConfigForStandby - Determine if primary is configured for SB DB");
        
        try
        {
            checkPrimaryRole();
            connect(false);

            // Do we have archive mode set?      
            //
            isArchiveLogEnabled(); 

            // Checking V$ARCHIVE_DEST for entry with target standby
            // 
            results =  m_sqlPlus.executeSQL("select status, target from V$ARCHIVE_DEST;");
            disconnect();
            
            for (int i = 0; i < results.size(); i++)
            {
                value = (String)results.elementAt(i);
                if (value.toLowerCase().indexOf("standby") > -1)
                {
                    bPrimaryConf = true;
                    break;
                }    
            }    
        }
        catch (DufException de)
        {
            bPrimaryConf = false;
        }

        return bPrimaryConf;
    }

    /**
     * Asks at most once after promptBeforeShutdown; because the flags are static the answer
     * applies to every later shutdown in the process.
     */
    private boolean promptForDbShutdown() throws DufException
    {
        if (!m_bPromptedDbShutdown)
        {
            m_bPromptedDbShutdown = true;
            m_bDbShutdownReply = DufConsole.askBoolQuestion(DufMsg.getMsg(1012));
        }		
        return m_bDbShutdownReply;
    }

    /**
     * Prepares the edited parameters before shutting down, asks for confirmation (throwing with
     * 1013 on refusal), shuts down, then either replaces the pfile with the temp file or rebuilds
     * the spfile from it. It then mounts, switches to archivelog mode and opens, since archivelog
     * mode is set while the database is mounted but not open.
     */
    public void enableArchiveLog() throws DufException
    {                                
        String pfile = updateArchiveLogParams();

        // set the archive log params on filesystem
        if (!promptForDbShutdown())
            throw new DufException().pushMessage(1013);
        
        m_sqlPlus.stopDb(SHUTDOWN_IMMEDIATE);
        
        if (DufUtil.isEmpty(getSpfile()))
        {
            // Deletes the old pfile and renames the temp file into its place; the rename result is
            // not checked.
            File oldFile = new File(getPfile());
            File newFile = new File(pfile);
            oldFile.delete();
            newFile.renameTo(oldFile);
        }
        else
        {
            createSpfile(pfile, getSpfile());
        }
        
        //set the archive log mode in db
        m_sqlPlus.startDb(STARTUP_MOUNT);
        alterDbArchiveLog();
        alterDbOpen();
    }
    
    /**
     * True when getParameter finds any log_archive_format value, from the instance or the pfile.
     */
    public boolean isArchiveLogFormatSet() throws DufException
    {
        boolean result = true;
        String value = getParameter(DufDb.LOG_ARCHIVE_FORMAT_PARAM);
        if (DufUtil.isEmpty(value))
        {
            result = false;
        }
        return result;
    }

    /**
     * Restarts the instance mounted, applies maximum protection or availability when selected, and
     * opens it again; other protection settings only get the restart. Failures gain 3530 with the
     * service name.
     */
    public void alterDbSetProtectionMode() throws DufException
    {
        try
        {
             stopDb(DufDb.SHUTDOWN_IMMEDIATE);
             m_sqlPlus.startDb(DufDb.STARTUP_MOUNT);
             if (m_protection == DufXmlTag.eMaxProtection)
             {
                     m_sqlPlus.executeSQL("alter database set standby database to maximize " +
                                          MODE_MAX_PROTECTION + ";");
             }
             else if (m_protection == DufXmlTag.eMaxAvailability)
             {
                     m_sqlPlus.executeSQL("alter database set standby database to maximize " +
                                          MODE_MAX_AVAILABILITY + ";");
             }
             alterDbOpen();
        }
        catch (DufException e)
        {
            e.pushMessage(3530,getNetServiceName());
            throw e;
        }
    }

    /**
     * Does nothing unless the instance is flagged started. It connects when needed (connect
     * failures gain 3502), asks for confirmation (refusal throws with 1013), shuts down (failures
     * gain 3514) and disconnects only a session it opened itself.
     */
    public void stopDb(String mode) throws DufException
    {
        boolean disconnect = false;
        if (m_bStarted)
        {
            if (!m_sqlPlus.isConnected())
            {
                try
                {
                    connect(false);
                    disconnect = true;
                }
                catch (DufException e)
                {
                    e.pushMessage(3502,m_netServiceName);
                    throw e;
                }
            }

            if (!promptForDbShutdown())
                throw new DufException().pushMessage(1013);
            
            try
            {
                m_sqlPlus.stopDb(mode);
            }
            catch (DufException e)
            {
                e.pushMessage(3514,m_netServiceName);
                throw e;
            }
            finally
            {
                if (disconnect)
                {
                    disconnect();
                }
            }
        }
    }

    /**
     * Always uses a local session, then caches the SID so later path builders can use it.
     */
    public void startDb(String mode) throws DufException
    {   
        m_sqlPlus.checkConnect(true);
        m_sqlPlus.startDb(mode);
        getSid();
    }
    
    /**
     * Builds a standby init file at sbPfile from this database's parameters. Without any parameter
     * file it throws 3105 for both names. With an spfile it dumps a temporary tmp<SID>.ora, edits
     * it and deletes it; otherwise it edits a copy of the pfile and writes it under sbPfile. All
     * archive destinations are removed and the standby's conversion strings, control file, service
     * name, dump directories, standby archive folder, instance name and standby_file_management
     * are set. Any exception gains 3508 with sbPfile.
     */
    public void createSbInitFile(String sbPfile, DufDb standbyDb) throws DufException
    {    
        getDefaultInitFile();
        if (DufUtil.isEmpty(getPfile()) && DufUtil.isEmpty(getSpfile()))
        {
            DufException dufE = new DufException().pushMessage(3105, getSpfile());
            dufE.pushMessage(3105, getPfile());
            throw dufE; 
        } 
        try
        {
            String pfile = null;
            if (!DufUtil.isEmpty(getSpfile()))
            {
                pfile = getHomePath() + File.separator + getDufOs().getDefaultInitDirName()
                        + File.separator + "tmp" + getSid() + DB_ORA_EXT;
                createPfile(pfile, getSpfile());
            } else 
            {
                pfile = getPfile();
            }

            DufInitParam params = new DufInitParam(pfile);
            String paramHomePath;
            // The standby's home is preferred for the dump tree; without one this database's home
            // is used.
            if ((standbyDb.getHomePath() != null) && (standbyDb.getHomePath().length() > 0))
                paramHomePath = standbyDb.getHomePath();
            else 
                paramHomePath = getHomePath();

            String dumpPath = params.getValue(DufDb.BACKGROUND_DUMP_DEST_PARAM).toLowerCase();
            String dumpDir;
            // A background_dump_dest under this database's home, with or without a leading quote
            // and compared in lower case, puts the standby dump tree under <home>/admin; otherwise
            // under the home's parent. E.g. home "/u01/app/db_1" and dump "/u01/app/admin/p/bdump"
            // give "/u01/app/admin".
            if ( (dumpPath.charAt(0) == '\'' && dumpPath.startsWith(getHomePath().toLowerCase(), 1)) ||
                  dumpPath.startsWith(getHomePath().toLowerCase()) )
            {
                dumpDir = paramHomePath + File.separator + ADMIN_DIR;
            }
            else
            {
                File f = new File(paramHomePath);
                String baseDir = f.getParent();
                if ( (baseDir != null) && (baseDir.length() > 0) )
                {
                    if ( baseDir.endsWith(File.separator) )
                        dumpDir = baseDir + ADMIN_DIR;
                    else
                        dumpDir = baseDir + File.separator + ADMIN_DIR;
                }
                else
                {
                    dumpDir = paramHomePath + File.separator + ADMIN_DIR;
                }
            }
            
                
            //primary will have multiple arch dest params and the standby
            // service name (TNS Alias) will exist as one of the archive 
            // destinations on the primary. We need to remove all the arch dests 
            
            params.removeAllArchDest(); 

            
            // The standby's background, core and user dump paths below become <dump dir>/<standby
            // SID>/bdump, cdump and udump.
            params.addParameter(DufDb.DB_FILENAME_CONVERT_PARAM,
                                standbyDb.getDbFileNameConvert());
            params.setParameter(DufDb.CONTROL_FILE_PARAM,
                                standbyDb.getControlFile());

            params.addParameter(DufDb.LOG_FILENAME_CONVERT_PARAM,
                                standbyDb.getLogFileNameConvert());
            params.addParameter(DufDb.SERVICE_NAME_PARAM,
                                standbyDb.getNetServiceName());  
            
            params.setParameter(BACKGROUND_DUMP_DEST_PARAM, 
                                dumpDir + File.separator + standbyDb.getSid() + 
                                File.separator + DufDb.BDUMP_DIR);
            params.setParameter(CORE_DUMP_DEST_PARAM, 
                                dumpDir + File.separator + standbyDb.getSid() +
                                 File.separator + DufDb.CDUMP_DIR);
            params.setParameter(DufDb.USER_DUMP_DEST_PARAM, 
                                dumpDir + File.separator + standbyDb.getSid() +
                                 File.separator + DufDb.UDUMP_DIR);
            params.addParameter(DufDb.STANDBY_ARCHIVE_DEST_PARAM,
                                getDbDataDir() + File.separator + ARCH_DIR);


            // instance name of the standby
            params.setParameter(DufDb.INSTANCE_NAME_PARAM, standbyDb.getSid());


        
            // lock_name_space only for 9i, when the standby shares a host
            if ((!DufUtil.isEmpty(getVersion()) && (getVersion().indexOf("9.")) == 0))
            {
                // lock_name_space is set only when the standby shares a host with this database,
                // either by its flag or by an existing standby destination on that host.
                if (standbyDb.isSameNode() || doesStandbyExistOnHost(standbyDb.getHost()))
                {
                    params.addParameter(LOCK_NAME_SPACE_PARAM, standbyDb.getSid());
                }
            }
 
            params.addParameter(DufDb.STANDBY_FILE_MANAGEMENT_PARAM, "AUTO"); 
                        
            if (!DufUtil.isEmpty(getSpfile())) 
            {
                File file = new File(pfile);
                file.delete();
            }
            // Written under the new name so the source pfile is never rewritten here.
            params.setName(sbPfile);
            params.write();
       

        }   
        catch (Exception e) 
        {   
            DufException dufE = new DufException(e);
            throw dufE.pushMessage(3508, sbPfile);
        }   
    }    

    /**
     * Rewrites the conversion parameters of a standby init file; the file's instance_name must
     * equal this SID ignoring case, otherwise 3521 is thrown with both names. Every exception is
     * logged with its stack and wrapped.
     */
    public void updateInitFileFinish(String pfile) throws DufException
    {
        try 
        {
            DufTrace.Db.log(0, "Update " + pfile + " file in finish phase.");
            DufInitParam params = new DufInitParam(pfile);
             
            // the instance name in the file must be this db's sid
            String sbid = params.getValue(INSTANCE_NAME_PARAM);
            if (sbid.compareToIgnoreCase(getSid()) != 0)
            {
                throw new DufException().pushMessage(3521, 
                                                     getSid(), 
                                                     sbid);
            }
            updateDbFileNameConvert(params);    
            updateLogFileNameConvert(params);
            params.write();
        }
        catch (Exception e)
        {
            DufException dufE = new DufException(e);
            DufException.logStackTrace(e);
            throw dufE;
        }

        DufTrace.Db.log(0, pfile + " file is updated.");
    }

    /**
     * Syncs db_file_name_convert both ways: a value held by this object is written into the file,
     * otherwise the file's value is adopted. The parameter is then deleted when every path maps to
     * itself ignoring case; {"/u01/db"="/u01/db"} is deleted, {"/u01/db"="/u01/sb"} is kept, and
     * an empty map also leads to deletion.
     */
    void updateDbFileNameConvert(DufInitParam params)throws DufException
    {
         Hashtable pathMap = null;
         boolean bDelete = false;
         DufTrace.Db.log(0, "Update DB file name convert.");       
        
         if (!DufUtil.isEmpty(getDbFileNameConvert()))
         {
            params.setParameter(DB_FILENAME_CONVERT_PARAM, getDbFileNameConvert());
         }
         else
         {
            setDbFileNameConvert(params.getValue(DB_FILENAME_CONVERT_PARAM));
         }   
         pathMap = getSbFilePath(true);
         
         // drop the parameter when every path maps onto itself
         bDelete = true;
         Enumeration keys = pathMap.keys();
         while (keys.hasMoreElements())
         {
             String key = (String)keys.nextElement();
             if (key.compareToIgnoreCase((String)pathMap.get(key)) != 0)
             {
                 bDelete = false;
                 break;
             }    
         }   
         if (bDelete)
         {
             params.deleteParameter(DB_FILENAME_CONVERT_PARAM);    
         }   
    } 

    /**
     * Same synchronisation and self-mapping rule as updateDbFileNameConvert, applied to
     * log_file_name_convert.
     */
    void updateLogFileNameConvert(DufInitParam params)throws DufException
    {  
         Hashtable pathMap = null;
         boolean bDelete = false;

         DufTrace.Db.log(0, "Update log file name convert.");
         if (!DufUtil.isEmpty(getLogFileNameConvert()))
         {
            params.setParameter(LOG_FILENAME_CONVERT_PARAM, getLogFileNameConvert());
         }
         else
         {
             setLogFileNameConvert(params.getValue(LOG_FILENAME_CONVERT_PARAM));
         }   
         pathMap = getSbFilePath(false);
         
         // drop the parameter when every path maps onto itself
         bDelete = true;
         Enumeration keys = pathMap.keys();
         while (keys.hasMoreElements())
         {
             String key = (String)keys.nextElement();
             if (key.compareToIgnoreCase((String)pathMap.get(key)) != 0)
             {
                 bDelete = false;
                 break;
             }    
         }
         if (bDelete)
         {
             params.deleteParameter(LOG_FILENAME_CONVERT_PARAM);    
         }
    }
        
    /**
     * Connects with startup when no session is open, runs verifyDbQuery and disconnects only a
     * session it opened. Connect or check failures gain 3503 with the service name.
     */
    public void verifyDb(boolean bPhysicalSb) throws DufException
    {
        boolean disconnect = false;

        if (!m_sqlPlus.isConnected())
        {
            try
            {
                // verify local db for physical standby
                connect(true);
                disconnect = true;
            }
            catch (DufException e)
            {
                e.pushMessage(3503,m_netServiceName);
                throw e;
            }
        }
    
        try
        {
            verifyDbQuery(bPhysicalSb);
        }
        catch (DufException e)
        {
            e.pushMessage(3503,m_netServiceName);
            throw e;
        }
        finally
        {
            if (disconnect)
            {
                disconnect();
            }
        }
    }

    // Assumes we are connected

    public void verifyDbQuery(boolean bPhysicalSb) throws DufException
    {
        // For a physical standby the check needs a V$MANAGED_STANDBY row whose first text starts
        // with "MRP0" or "MR(fg)", otherwise 1011 is thrown. For other databases only the success
        // of the TS$ query counts; its rows are not inspected.
        try
        {
            String stmt = null;
            
            // verify db is opened
            // (for physical standby, verify MRP is running)
            
            // This is not how we check for physical standby running on MS
            if (bPhysicalSb && DufOsBase.isWindows())
            {
                return;
            }
            if (bPhysicalSb) {
                stmt = "select process,status,client_process from V$MANAGED_STANDBY where process='MR(fg)' or process='MRP0';";
            }else{
                stmt = "select name from TS$ where TS$.NAME='SYSTEM';";                
            }                     
            DufResults results = m_sqlPlus.executeSQL(stmt);
            if (bPhysicalSb)
            {
                if (results.size() <= 0) {
                    throw new DufException().pushMessage(1011);
                }else {
                    String output = (String)results.elementAt(0);
                    if(!output.startsWith("MRP0") && !output.startsWith("MR(fg)")){
                        throw new DufException().pushMessage(1011);
                    }                    
                }                    
            }                
        }
        catch (DufException e)
        {
            throw e.pushMessage(3503,getNetServiceName());
        } 
    }    
        
    /**
     * Reads redo log details through JDBC, which connects on demand; failures gain 3516 with the
     * service name.
     */
    public DufDbRedoLog[] queryRedoLogInfo() throws DufException
    {
        DufDbRedoLog[] redoLogs = null;
        try
        {
            redoLogs = m_jdbc.queryRedoLogInfo();
        }
        catch (DufException e)
        {
            throw e.pushMessage(3516,getNetServiceName());
        }
        return redoLogs;
    }
            
    /**
     * Creates standby redo logs mirroring the online ones. offset is the highest online group
     * number; online group g gets standby group offset+g, and one extra group offset+max(g)+1
     * follows. With groups 1,2,3 the standby groups are 4,5,6 plus 7. Member names swap the group
     * number inside the file name, e.g. "/u01/db/redo01.log" in group 1 becomes
     * "/u01/db/redo04.log", with the directory mapped through the log conversion map when it has
     * an entry. Existing-log and existing-group errors are tolerated; others gain 3535.
     */
    public void createSbRedoLog(DufDbRedoLog[] redoLogs) throws DufException
    {
        try
        {
            int i = 0;
            int offset = 0;
            String sDir = null;
            String pDir = null;
            String query;
            boolean bExtraLog;
            String member;
            Hashtable convertTable = getSbFilePath(false);
            int extraLogNum = 0;
                
            // The first pass finds the highest group number and stops at the first null slot left
            // by the query parser.
            for ( i = 0; i < redoLogs.length && redoLogs[i] != null; i++)
            {
                if (offset < redoLogs[i].getGroupNum())
                {
                    offset = redoLogs[i].getGroupNum();
                }
                
                DufTrace.Db.log(0,"Redo log: " + redoLogs[i].getGroupNum() + " " + redoLogs[i].getMember() + " " +
                                redoLogs[i].getType());
            }
            
            DufTrace.Db.log(0,"offset: " + offset);
            // one pass per online log, plus one extra standby group at the end
            for (i = 0; i <= redoLogs.length; i++)
            {
                // The loop runs one step past the last log to add the extra group.
                query = null;
                String memberNum;
                boolean bGroupExist = false;
                bExtraLog = false;
                
                // i is stepped back so the last log's member serves as the template; the break
                // after this pass ends the loop.
                if ( (i == redoLogs.length) || (redoLogs[i] == null) )
                {
                    bExtraLog = true;
                    i--;
                }
                
                if (redoLogs[i].getGroupNum() > 0)
                {
                    //it is possible that add one extra group for three member case
                    extraLogNum = ( extraLogNum < offset + redoLogs[i].getGroupNum() + 1 )
                        ? offset + redoLogs[i].getGroupNum() + 1
                        : extraLogNum;

                    // extraLogNum keeps the largest offset + group + 1 seen, so it ends up one
                    // above the highest standby group.
                    if (bExtraLog)
                    {
                        query = "ALTER DATABASE ADD STANDBY LOGFILE GROUP ";
                        query += extraLogNum + " ";
                    }
                    else
                    {
                        DufTrace.Db.log(0,"i: " + i + "group number: " + redoLogs[i].getGroupNum());

                        // A group already created for an earlier member of the same online group
                        // gets this member added instead of being created again.
                        bGroupExist = redoLogGroupExist(offset + redoLogs[i].getGroupNum());
                        if (bGroupExist)
                        {
                            query = "ALTER DATABASE ADD STANDBY LOGFILE MEMBER ";
                        }
                        else
                        {
                            query = "ALTER DATABASE ADD STANDBY LOGFILE GROUP ";
                            query += (offset + redoLogs[i].getGroupNum()) + " ";
                        }
                    }
                }
                member = redoLogs[i].getMember();
                // pDir has no trailing separator, so it matches the directory keys of the
                // conversion map; member keeps its leading separator.
                pDir = member.substring(0, member.lastIndexOf(File.separator));
                memberNum = Integer.toString(redoLogs[i].getGroupNum());
                member = member.substring(member.lastIndexOf(File.separator));
                if (convertTable.size() > 0)
                {
                    sDir = (String)convertTable.get(pDir);
                }
                if (bExtraLog)
                {   // All of the existing logs may have been interchanged. So, check whether the extra log name can be inferred from the existing logs.                        
                    // For group 3 and extra group 7, "/redo03.log" becomes "/redo07.log"; a name
                    // without the group digit falls back to "redo_<SID>_extra.log".
                    if ( member.indexOf(memberNum) >= 0 )
                    {
                        member = member.substring(0, member.indexOf(memberNum)) + Integer.toString(extraLogNum)
                            + member.substring(member.indexOf("."));
                    }
                    else
                    {
                        member = "redo_" + getSid() + "_extra.log";
                    }
                    if (sDir == null) 
                    {
                        member = pDir + member;
                    }
                    else
                    {
                        member = sDir + member;
                    }
                }
                else
                {
                    int idx = member.indexOf(memberNum);
                    // The first occurrence of the group digits is replaced; without one the new
                    // number goes before the first dot, e.g. "/redo_a.log" in group 2 with offset
                    // 3 becomes "/redo_a5.log".
                    if (idx >= 0)
                    {
                        idx += memberNum.length();
                        
                        member = member.substring(0, member.indexOf(memberNum)) 
                            + Integer.toString(offset + redoLogs[i].getGroupNum())
                            + member.substring(idx);
                    }
                    else
                    {
                        member = member.substring(0, member.indexOf("."))
                            + Integer.toString(offset + redoLogs[i].getGroupNum())
                            + member.substring(member.indexOf("."));
                    }
                    if (sDir == null)
                    {
                        member = pDir + member;
                    }
                    else
                    {
                        member = sDir + member;
                    }
                }
                java.io.File file = new java.io.File(member);
                DufTrace.Db.log(0, "Redo log file: " + member);
                // An existing file at the target is renamed with a numeric suffix from
                // DufUtil.genNumGUID rather than overwritten.
                if (file.exists())
                {
                    boolean brename = false;
                    DufTrace.Db.log(0, "Rename standby redo log file to " 
                                       + member + "." + DufUtil.genNumGUID());
                    brename = file.renameTo(new File(member + "." + DufUtil.genNumGUID()));
                    DufTrace.Db.log(0, "Rename returned " + brename);
                }
                // Resulting statement, e.g. "ALTER DATABASE ADD STANDBY LOGFILE GROUP 4
                // '/u01/db/redo04.log' SIZE 52428800 REUSE;" or "... MEMBER '<path>' TO GROUP 4
                // REUSE;".
                query += "'" + member + "'";
                if (bGroupExist)
                {
                    query += " TO GROUP " + (offset + redoLogs[i].getGroupNum());
                }
				else
				{
                    query += " SIZE " + redoLogs[i].getSize();
				}
		    	query += " REUSE;";	    	
                
                try
                {
                    m_sqlPlus.executeSQL(query);
                }
                catch (DufException e)
                {
                    if (!e.getMsgStack().doesMsgExist(DB_ERROR_LOGFILE_ALREADY_EXIST) &&
                        !e.getMsgStack().doesMsgExist(DB_ERROR_LOGGROUP_ALREADY_EXIST))
                    {
                        throw e.pushMessage(3535);
                    }
                }
                if (bExtraLog)
                {
                    break;
                }
            }
        }
        catch (DufException e)
        {
            throw e.pushMessage(3535);
        }
    }

    /**
     * Returns false on an empty result; otherwise true when the first row contains the group
     * number's digits, e.g. group 4 and row "4".
     */
    public boolean redoLogGroupExist(int groupNum) throws DufException
    {
        String query = "select group# from V$LOGFILE where group# = " + groupNum + ";";
        DufResults results = m_sqlPlus.executeSQL(query);
        String groupNumStr = (new Integer(groupNum)).toString();
        boolean bRetVal = true;
        
        if (results.size() == 0)
        {
            return false;
        }
		
        String resultGroupNum = (results.elementAt(0)).toString();
        
        if (resultGroupNum.indexOf(groupNumStr) == -1)
        {
            bRetVal = false;
        }

        return bRetVal;
    }

    /**
     * Checks whether managed recovery runs; when the first message of the failed check equals
     * DB_NO_MRP ignoring case, recovery is not cancelled or restarted, while any other failure
     * still leads to cancel, drop and restart. Failures of those steps gain 3517.
     */
    public void dropSbRedoLog() throws DufException
    {
        boolean bCancelRecovery = true;

        try
        {
            verifyDbQuery(true);
        }
        catch (DufException e)
        {
            DufMsgStack msgStack = e.getMsgStack();
            DufMsgRecord msg = (DufMsgRecord)msgStack.getFirst();
            if (msg.getMsg().compareToIgnoreCase(DB_NO_MRP) == 0)
            {
                bCancelRecovery = false;
            }
        }
        
        try
        {
            if (bCancelRecovery)
            {
                cancelManagedRecovery();
            }
            dropSbRedoLogDb();
            if (bCancelRecovery)
            {
                enableManagedRecovery();
            }
        }
        catch (DufException e)
        {
            throw e.pushMessage(3517,getNetServiceName());
        }
    }
        
    /**
     * Drops each standby group found; any failure is only traced and logged, so some groups may be
     * dropped before one fails and the caller sees no exception.
     */
    public void dropSbRedoLogDb()
    {
        try
        {
            DufDbRedoLog[] redoLogs = queryStandbyRedoLogDb();
            int i = 0; 
            int offset = 0;    
            String query;    

            // no standby redo logs to drop
            if (redoLogs == null)
            {
                return;
            }
                                  
            for ( i = 0; i < redoLogs.length && redoLogs[i] != null; i++)
            {
                query = "ALTER DATABASE DROP STANDBY LOGFILE GROUP " + 
                        redoLogs[i].getGroupNum() + ";";
                m_sqlPlus.executeSQL(query);    
            }
        
        }
        catch (DufException e)
        {
            DufTrace.Local.log(0, "Exception occurred while dropping standby redo log");
            DufException.logStackTrace(e);
        }
    }

    /**
     * Parses rows of space-separated columns group#, type, member and bytes, skipping leading
     * spaces; "  1 ONLINE /u01/db/redo01.log 52428800" yields group 1, type ONLINE, that member
     * and size 52428800. The first empty row stops parsing, leaving later slots null.
     */
    public DufDbRedoLog[] queryOnlineRedoLogDb() throws DufException
    {
        DufDbRedoLog[] redoLogs = null;
        String query = "select V$LOGFILE.group#, V$LOGFILE.type, V$LOGFILE.member, V$LOG.bytes from V$LOGFILE, V$LOG " +
                        "where V$LOGFILE.group#=V$LOG.group# and V$LOGFILE.type='ONLINE';";    
        
        DufResults results = m_sqlPlus.executeSQL(query);
        
        redoLogs = new DufDbRedoLog[results.size()];

        for (int i = 0; i < results.size(); i++)
        {
            String value = (String)results.elementAt(i);
            if (DufUtil.isEmpty(value))
            {
                break;
            }
            
            DufDbRedoLog log = new DufDbRedoLog();
            // Get group#
            int groupNum;
            String column;
            
            int begin = 0;
            
            int end = 0;
            while (value.charAt(begin) == ' ')
                begin++;
            
            end = value.indexOf(' ', begin);
            groupNum = Integer.parseInt( value.substring(begin, end) );
            log.setGroupNum(groupNum);

            // Get type
            begin = end+1;
            while (value.charAt(begin) == ' ')
                begin++;
            
            end = value.indexOf(' ', begin);
            column = value.substring(begin, end);
            log.setType( column );
            
            // Get member
            begin = end+1;
            while (value.charAt(begin) == ' ')
                begin++;
            
            end = value.indexOf(' ', begin);
            column = value.substring(begin, end);
            log.setMember( column );

            // Get size
            begin = end+1;
            while (value.charAt(begin) == ' ')
                begin++;
            
            int size = Integer.parseInt( value.substring(begin) );
            log.setSize(size);
            
            redoLogs[i] = log;
        }

        return redoLogs;
    }

    /**
     * Returns null, not an empty array, when there are no standby logs; otherwise parses group#
     * and takes the rest of each row as the member path.
     */
    public DufDbRedoLog[] queryStandbyRedoLogDb() throws DufException
    {
        DufDbRedoLog[] redoLogs = null;
        String query = "select group#, member from V$LOGFILE where type = 'STANDBY';";
        
        DufResults results = m_sqlPlus.executeSQL(query);
        
        if ( results.size() == 0 )
            return redoLogs;
        
        redoLogs = new DufDbRedoLog[results.size()];

        for (int i = 0; i < results.size(); i++)
        {
            String value = (String)results.elementAt(i);
            if (DufUtil.isEmpty(value))
            {
                break;
            }
            
            DufDbRedoLog log = new DufDbRedoLog();
            // Get group#
            int groupNum;
            String column;
            
            int begin = 0;
            int end = 0;
            while (value.charAt(begin) == ' ')
                begin++;
            
            end = value.indexOf(' ', begin);
            groupNum = Integer.parseInt( value.substring(begin, end) );
            log.setGroupNum(groupNum);

            // Get member
            begin = end+1;
            while (value.charAt(begin) == ' ')
                begin++;
            
            column = value.substring(begin);
            log.setMember( column );
            
            redoLogs[i] = log;
        }

        return redoLogs;
    }

    /**
     * Clears only groups whose type is ONLINE ignoring case.
     */
    public void clearRedoLogFiles(DufDbRedoLog[] redoLogs) throws DufException
    {
        int i = 0; 
        String query = null;    
        
        try
        {
            for ( i = 0; i < redoLogs.length; i++)
            {
                if (redoLogs[i].getType().compareToIgnoreCase("ONLINE") == 0)
                {
                    query = "ALTER DATABASE CLEAR LOGFILE GROUP " + 
                        redoLogs[i].getGroupNum() + ";";
                
                    m_sqlPlus.executeSQL(query);    
                }
            }
        }
        catch (DufException e)
        {
            throw e;
        }
    }

    /**
     * Deletes each member file up to the first null slot; delete results are not checked.
     */
    public void deleteSbRedoLogFiles(DufDbRedoLog[] redoLogs)
    {
        int i = 0; 
        int offset = 0;    
                                  
        for ( i = 0; i < redoLogs.length && redoLogs[i] != null; i++)
        {
            java.io.File logfile = new java.io.File(redoLogs[i].getMember());
            logfile.delete();
            logfile = new java.io.File(redoLogs[i].getMember() + ".*");
            if (logfile.exists())
            {
                logfile.delete();
            }
        }
    }

    /**
     * Parses thread#, sequence#, first_time and next_time from rows ordered by thread and
     * sequence, skipping to the first digit for the thread number. The dates are read with the
     * DD-MON-YY pattern through DATE.fromText. Any parse failure is wrapped in a DufException.
     */
    public DufDbArchLog[] queryArchivedLog() throws DufException
    {
        DufDbArchLog[] archLogs = null;
        String query = "select thread#,sequence#,first_time,next_time from V$ARCHIVED_LOG order by thread#,sequence#;";
        
        DufResults results = m_sqlPlus.executeSQL(query);
        try
        {
            archLogs = new DufDbArchLog[results.size()];
            for (int i = 0; i < results.size(); i++)
            {
                String value = (String)results.elementAt(i);
                if (DufUtil.isEmpty(value))
                {
                    break;
                }
            
                DufDbArchLog log = new DufDbArchLog();
                String column;
            
                int begin = 0;
                int end = 0;

                while(!Character.isDigit(value.charAt(begin))) 
                         begin++;
                         
                end = value.indexOf(' ', begin);
                column = value.substring(begin, end);
                log.setThrNum( Long.parseLong(column) );
            
                // Get seq#
                begin = end+1;
                while (value.charAt(begin) == ' ')
                    begin++;
                
                end = value.indexOf(' ', begin);
                column = value.substring(begin, end);
                log.setSeqNum( Long.parseLong(column) );

                // Get first_time
                begin = end+1;
                while (value.charAt(begin) == ' ')
                    begin++;
                
                end = value.indexOf(' ', begin);
                column = value.substring(begin, end);
                log.SetFirstTime(DATE.fromText(column, "DD-MON-YY", null));
                           
                // Get next_time
                begin = end+1;
                while (value.charAt(begin) == ' ')
                    begin++;
                
                column = value.substring(begin);
                log.SetNextTime(DATE.fromText(column, "DD-MON-YY", null));

                archLogs[i] = log;
            }
        }
        catch (Exception e)
        {
            throw new DufException(e);
        }
        return archLogs;
    }

    /**
     * Runs the standby member query through SQL*Plus and returns the raw rows; failures gain 3764.
     */
    public DufResults getSbLogfilesSqlplus() throws DufException
    {
        DufResults result = null;
        try
        {
            String query = "select member from V$LOGFILE where type = 'STANDBY'";
            result = executeSQL(query);
        }
        catch (DufException e)
        {
            throw e.pushMessage(3764);
        }

        return result;
    }

    /**
     * Returns true when at most one thread is open; with more it traces each thread number and
     * instance name and returns false. Parsing errors are wrapped.
     */
    public boolean isSingleInstance() throws DufException
    {        
        String query = "select thread#,instance from V$THREAD where status = 'OPEN';";
        boolean exclMount = true;        
        DufResults results = m_sqlPlus.executeSQL(query);
        try
        {
            if ( results.size() > 1 )
            {
                DufTrace.Db.log(0, "Database mounted by more than one instance");
                exclMount = false;
                for (int i = 0; i < results.size(); i++)
                {
                    String value = (String)results.elementAt(i);
                    if (DufUtil.isEmpty(value))
                    {
                        break;
                    }
                    
                    String tno;
                    String sid;
                    
                    int begin = 0;
                    int end = 0;
                    while(!Character.isDigit(value.charAt(begin))) 
                         begin++;
                         
                    end = value.indexOf(' ', begin);
                    tno = value.substring(begin, end);
                    
                    // Get SID                   
                    begin = end+1;
                    while (value.charAt(begin) == ' ')
                        begin++;
                    
                    end = value.indexOf(' ', begin);
                    sid = value.substring(begin, end);
 
                    DufTrace.Db.log(0,"Database thread " + tno + " Mounted by instance " + sid);
                }
            }
        }
        catch (Exception e)
        {
            throw new DufException(e);
        }
        return exclMount;
    }

    /**
     * Parses each enabled thread row into number, status, instance, checkpoint change and
     * sequence. The instance column is read only when isThreadOpen says the thread is open; the
     * checkpoint and sequence are found by skipping to the next digit. Parsing errors are wrapped.
     */
    public DufDbRedoThread[] queryRedoThreadInfo() throws DufException
    {
        DufDbRedoThread[] redoThreads = null;
        String query = "select thread#,status,instance,checkpoint_change#,trim(sequence#) from V$THREAD where status <> 'DISABLED';";
                                         
        
        DufResults results = m_sqlPlus.executeSQL(query);
        
        try 
        {
            redoThreads = new DufDbRedoThread[results.size()];
            for (int i = 0; i < results.size(); i++)
            {
                String value = (String)results.elementAt(i);
                if (DufUtil.isEmpty(value))
                {
                    break;
                }
            
                DufDbRedoThread thread = new DufDbRedoThread();
                String column;
                
                // Get Thread_number                   
                int begin = 0;
                int end = 0;
                while(!Character.isDigit(value.charAt(begin))) 
                     begin++;
                     
                end = value.indexOf(' ', begin);
                column = value.substring(begin, end);
                thread.setRedoThreadNum(column);
                DufTrace.Db.log(0,"RedoThreadInfo:: Number: " + thread.getRedoThreadNum());

                // Get status   
                begin = end+1;
                while (value.charAt(begin) == ' ')
                    begin++;
                    
                end = value.indexOf(' ', begin);
                column = value.substring(begin, end);
                thread.setRedoThreadStatus(column);
                DufTrace.Db.log(0,"RedoThreadInfo:: Status: " + thread.getRedoThreadStatus());

                if (thread.isThreadOpen(thread))
                {
                    // Get instance   
                    begin = end+1;
                    while (value.charAt(begin) == ' ')
                        begin++;
                        
                    end = value.indexOf(' ', begin);
                    column = value.substring(begin, end);
                    thread.setRedoThreadInst(column);
                }
                else
                {   //Closed Thread, need to instantiate dummy instance 
                    thread.setRedoThreadInst(CLOSED_THREAD_INST);
                }
                DufTrace.Db.log(0,"RedoThreadInfo:: Instance: " + thread.getRedoThreadInst());
                
                // Get checkpoint_change#   
                begin = end+1;
                while(!Character.isDigit(value.charAt(begin))) 
                     begin++;
                          
                end = value.indexOf(' ', begin);
                column = value.substring(begin, end);
                thread.setRedoThreadCkpt(column);
                DufTrace.Db.log(0,"RedoThreadInfo:: Checkpoint: " + thread.getRedoThreadCkpt());
           
                // Get sequence     
                begin = end+1;
                while(!Character.isDigit(value.charAt(begin))) 
                     begin++;
                end = value.indexOf(' ', begin);
                column = value.substring(begin);
                thread.setRedoThreadSeq(column);
                DufTrace.Db.log(0,"RedoThreadInfo:: Sequence: " + thread.getRedoThreadSeq());
                
                redoThreads[i] = thread;
            }
        }
        catch (Exception e)
        {
            throw new DufException(e);
        }
        return redoThreads;
    }

    /**
     * Parses tablespace name, size in bytes (as long) and file name, taking the rest of the row as
     * the file name.
     */
    public DufDbTempTablespace[] queryTempTablespaceInfo() throws DufException
    {
        DufDbTempTablespace[] tempFiles = null;
        String query = 
            "select V$TABLESPACE.name, V$TEMPFILE.create_bytes, V$TEMPFILE.name from V$TABLESPACE, V$TEMPFILE " +
            "where V$TABLESPACE.ts# = V$TEMPFILE.ts#;"; 
        
        DufResults results = m_sqlPlus.executeSQL(query);
       
        try
        {
            tempFiles = new DufDbTempTablespace[results.size()];
            for (int i = 0; i < results.size(); i++)
            {
                String value = (String)results.elementAt(i);
                if (DufUtil.isEmpty(value))
                {
                    break;
                }

                DufDbTempTablespace file = new DufDbTempTablespace(); 
                String column;
           
                // Get Tablespace name                   
                int begin = 0;
                int end = 0;
                while(value.charAt(begin) == ' ') 
                     begin++;
                     
                end = value.indexOf(' ', begin);
                column = value.substring(begin, end);
                file.setTablespaceName(column);
           
                // Get file size    
                begin = end+1;
                while (value.charAt(begin) == ' ')
                    begin++;
                    
                end = value.indexOf(' ', begin);
                column = value.substring(begin, end);
                file.setFileSizeBytes(Long.parseLong(column));

                // Get file name    
                begin = end+1;
                while (value.charAt(begin) == ' ')
                    begin++;
                    
                column = value.substring(begin);
                file.setFileName(column);
           
                tempFiles[i] = file;
            }
        }
        catch (Exception e)
        {
            throw new DufException(e);
        }
        return tempFiles;
    }

    /**
     * For each temp file, maps its directory through the data-file conversion map, opens the
     * database read only, deletes any file at the destination and adds a temp file of the same
     * size, e.g. "/u01/prim/temp01.dbf" with {/u01/prim=/u01/sb} becomes "ALTER TABLESPACE TEMP
     * ADD TEMPFILE '/u01/sb/temp01.dbf' SIZE 20971520;". On version 9 the database is closed again
     * after each file.
     */
    public void createSbTempFile(DufDbTempTablespace[] tempFiles) throws DufException
    {           
        try
        {
            Hashtable convertTable = getSbFilePath(true);
            
            for (int i = 0; i < tempFiles.length; i++)
            {
                String query = null;
                String fileName;
                String path;
                String destPath;
                String srcTempFile = tempFiles[i].getFileName();
                java.io.File f = new java.io.File(srcTempFile);
                
                fileName = f.getName();
                path = f.getParent();
                destPath = null;
                if (convertTable.size() > 0)
                {
                    destPath = (String)convertTable.get(path);
                }
                // Without a mapping for the directory the primary's own path is reused.
                if (destPath != null)
                { 
                    destPath = destPath + File.separator + fileName;
                } else 
                {
                    destPath = srcTempFile;
                }
                // open the db read only to add the temp file
                alterDbOpenReadOnly();
                
                java.io.File file = new java.io.File(destPath);
                if (file.exists())
                {
                    file.delete(); 
                }
                // use "ADD TEMPFILE" so that we don't update an existing temp file if present
                // instead of ALTER TABLESPACE <name> TEMPFILE RESIZE <size>
                query = "ALTER TABLESPACE " + tempFiles[i].getTablespaceName().trim() + " ADD TEMPFILE ";
                query += "'" + destPath + "' SIZE " ;
                query += tempFiles[i].getFileSizeBytes() + ";";


                m_sqlPlus.executeSQL(query);

                // close the db again for version 9
                if (!DufUtil.isEmpty(getVersion()) && getVersion().indexOf("9.") == 0)
                {
                    alterDbCloseStandby();                    
                }
            }
        }
        catch (DufException e)
        {
            throw e;
        }
    }

    /**
     * Copies only values that inDb actually holds: ids above 0 and not eNull, non-empty strings
     * and non-null objects. Booleans can only be raised to true, lists are appended without
     * removing duplicates, and home info and credentials are shared by reference. Started and
     * mounted flags and the cached data directory are not merged.
     */
    public void merge(DufDb inDb)
    {
        if ((inDb.m_role > 0) && inDb.m_role != DufXmlTag.eNull)
        {
            m_role = inDb.m_role;
        }
        if ((inDb.m_type > 0) && inDb.m_type != DufXmlTag.eNull)
        {
            m_type = inDb.m_type;
        }
        if ((inDb.m_protection > 0) && inDb.m_protection != DufXmlTag.eNull)
        {
            m_protection = inDb.m_protection;
        }
        if ((inDb.m_backupMode > 0) && inDb.m_backupMode != DufXmlTag.eNull) 
        {
            m_backupMode = inDb.m_backupMode;
            m_backupSize = inDb.m_backupSize;
        }
        if (inDb.m_bNew)
        {
            m_bNew = true;
        }
        if (inDb.m_bSameNode)
        {
            m_bSameNode = true;
        }
       
        if (!DufUtil.isEmpty(inDb.m_controlFile))
        {
            m_controlFile = inDb.m_controlFile;
        }
        if (!DufUtil.isEmpty(inDb.m_standbyRedoLogDir))
        {
            m_standbyRedoLogDir = inDb.m_standbyRedoLogDir;
        }
        if (!DufUtil.isEmpty(inDb.m_dbFileNameConvert))
        {
            m_dbFileNameConvert = inDb.m_dbFileNameConvert;
        }
        if (!DufUtil.isEmpty(inDb.m_logFileNameConvert))
        {
            m_logFileNameConvert = inDb.m_logFileNameConvert;
        }
        if (inDb.m_homeInfo != null)
        {
            m_homeInfo = inDb.m_homeInfo;
        }
        if (!DufUtil.isEmpty(inDb.m_targetHomeName))
        {
            m_targetHomeName = inDb.m_targetHomeName;
        }

        if (!DufUtil.isEmpty(inDb.m_host))
        {
            m_host = inDb.m_host;
        }
        if (!DufUtil.isEmpty(inDb.m_dbName))
        {
            m_dbName = inDb.m_dbName;
        }
        if (!DufUtil.isEmpty(inDb.m_dbDomain))
        {
            m_dbDomain = inDb.m_dbDomain;
        }
        if (!DufUtil.isEmpty(inDb.m_netServiceName))
        {
            m_netServiceName = inDb.m_netServiceName;
        }
        if (!DufUtil.isEmpty(inDb.m_pfile))
        {
            m_pfile = inDb.m_pfile;
        }
        if (!DufUtil.isEmpty(inDb.m_spfile))
        {
            m_spfile = inDb.m_spfile;
        }
        if ((inDb.m_paramFileType > 0) && inDb.m_paramFileType != DufXmlTag.eNull)
        {
            m_paramFileType = inDb.m_paramFileType;
        }
        if (!DufUtil.isEmpty(inDb.m_version))
        {
            m_version = inDb.m_version;
        }
        if (inDb.m_credentials != null)
        {
            m_credentials = inDb.m_credentials;
        }
        if (inDb.m_sidList.size() > 0)
        {
            m_sidList.addAll(inDb.m_sidList);
        }

        if (inDb.m_archDestList.size() > 0)
        {
            m_archDestList.addAll(inDb.m_archDestList);
        }
    }

    // list of the standby dbs this primary archives to
    public DbList getStandbyDbList() throws DufException
    {                                                                
        // Uses m_archDestList as it is, without loading it when empty. Each standby target becomes
        // a DufDb with standby role, the destination text as service name, existing status and
        // this database's name; its host comes from the TNS alias, or from the full descriptor
        // when the text contains "description=". Destinations without a resolved host are left
        // out, and errors gain 3536.
        DbList dbList = new DbList();                                                              
        try
        {
            for (int i = 0; i < m_archDestList.size(); i++)
            {
                DufDbArchDest archDest = (DufDbArchDest)m_archDestList.get(i);
                if (archDest.isStandbyTarget())
                {
                    DufDb dbInfo = new DufDb();
                    dbInfo.setRole(DufXmlTag.eStandby); 
                    String dest = archDest.getDest();
                    dbInfo.setNetServiceName(dest);
                    dbInfo.setNew(false);
                    dbInfo.setDbName(this.getDbName());  // the primary's db name
                    
                    DufOraNetMgr netMgr = null;
                    netMgr = new DufOraNetMgr();
                    String host = null;
                    String destString = dest.trim().toLowerCase();

                    int descIndex = destString.indexOf("description=");
                    
                    if(descIndex < 0)  
                        host = netMgr.getHostGivenTnsAlias(dest, this.getHomeInfo().getPath());
                    else
                        host = netMgr.getHostGivenTnsEntry(dest, this.getHomeInfo().getPath());
                    
                    if (host != null && host.length()>0)
                    {
                        dbInfo.setHost(host);   
                        dbList.add(dbInfo);
                    }    
                }
            }
        }
        catch (Exception e)
        {
            DufException dufE = new DufException(e);
            throw dufE.pushMessage(3536);
        }
        return dbList;
    }
    
    /**
     * Loads the destination list when empty and reports whether any standby target's TNS alias
     * resolves to inHost ignoring case.
     */
    public boolean doesStandbyExistOnHost(String inHost) throws DufException
    {
        boolean bFound = false;

        if (m_archDestList.size() == 0)
        {
            loadArchDestList();
        }

        if (m_archDestList.size() > 0)
        {
            DufOraNetMgr netMgr = new DufOraNetMgr();
            DufDbArchDest archDest = null;
            for (int i = 0; (i < m_archDestList.size()) && !bFound; i++)
            {
                archDest = (DufDbArchDest)m_archDestList.get(i);
                if (archDest.isStandbyTarget())
                {
                    String dest = archDest.getDest();
                    String destHost = netMgr.getHostGivenTnsAlias(archDest.getDest(), getHomeInfo().getPath());
                    if (destHost.equalsIgnoreCase(inHost))
                    {
                        bFound = true;
                    }
                }
            }
        }
        return bFound;
    }
    
    /**
     * Reads the tablespace map through JDBC, which connects on demand.
     */
    public Hashtable getTablespace() throws DufException
    {
        Hashtable tablespace = null;
        try
        {    
            tablespace = m_jdbc.getTablespace();
        }
        catch (DufException e)
        {
            throw e;
        }
        return tablespace;
    }

    /**
     * Puts the tablespace of each listed file into backup mode, stopping at the first null file
     * and skipping files without a tablespace in the map. Files sharing a tablespace trigger
     * repeated statements; the second meets DB_ERROR_ALREADY_IN_BACKUP, which is tolerated. A null
     * map or any other error throws with 3610.
     */
    public void beginOnlineBackup(String[] fileList, Hashtable tablespaceMap) throws DufException
    {
        String query = null;
        DufResults results = null;    
        try{
            if (tablespaceMap == null){
                DufException dufE = new DufException("tablespace Map is NULL");
                throw dufE.pushMessage(3610);
            }
            for (int i = 0; i < fileList.length && fileList[i] != null; i++)
            {    
                query = null;
                results = null;
                String tablespace = (String)tablespaceMap.get(fileList[i]);
                if (DufUtil.isEmpty(tablespace))
                { // no tablespace, nothing to do
                    continue;
                }
                try
                {
                    query = ALTER_TABLESPACE + tablespace + BEGIN_BACKUP;
                    results = m_sqlPlus.executeSQL(query);
                }
                catch (DufException e)
                {
                    String msg = e.getMsg(0); // the tablespace may already be in backup
                    if (msg.indexOf(DufDb.DB_ERROR_ALREADY_IN_BACKUP) == -1)
                    {
                        throw new DufException(e).pushMessage(3610); 
                    }
                }
            }
        }
        catch (DufException e)
        {
            throw new DufException(e).pushMessage(3610); 
        }
    }

    /**
     * Mirror of beginOnlineBackup: ends backup per listed file, tolerating DB_ERROR_NOT_IN_BACKUP;
     * a null map or other errors throw with 3611.
     */
    public void endOnlineBackup(String[] fileList, Hashtable tablespaceMap) throws DufException
    {
        String query = null;
        DufResults results = null;    
        try
        {
            if (tablespaceMap == null){
                DufException dufE = new DufException(3527);
                throw dufE.pushMessage(3611);
            }
            for (int i = 0; i < fileList.length && fileList[i] != null; i++)
            {    
                query = null;
                results = null;
                String tablespace = (String)tablespaceMap.get(fileList[i]);
                if (DufUtil.isEmpty(tablespace))
                { // no tablespace, nothing to do
                    continue;
                }
                try
                {
                    query = ALTER_TABLESPACE + tablespace + END_BACKUP;
                    results = m_sqlPlus.executeSQL(query);
                }
                catch (DufException e)
                {
                    String msg = e.getMsg(0); // the tablespace may not be in backup
                    if (msg.indexOf(DufDb.DB_ERROR_NOT_IN_BACKUP) == -1)
                    {
                        throw new DufException(e).pushMessage(3611);
                    }
                }
            }
        }
        catch (DufException e)
        {
            throw new DufException(e).pushMessage(3611);
        }
    }

    /**
     * Polls whether the highest-sequence archived log is applied: up to 501 queries, sleeping 500
     * ms after each answer other than "YES", about 250 seconds in all. Timeout and query errors
     * are thrown as DufException.
     */
    public void waitForLogApply() throws DufException
    {
        boolean bLogApplyComplete = false;
        int maxTries = 500;
        int numTries = 0;
        String query = "select applied from V$ARCHIVED_LOG where sequence# = (select max(sequence#) from V$ARCHIVED_LOG);";
                              
        DufTrace.Db.log (0, "WARNING waitForLogApply() : query is not database redo thread aware.");
    
        try 
        {
            while (!bLogApplyComplete && numTries <= maxTries)
            {
                String result = m_sqlPlus.simpleQuery(query);
                if (result.compareToIgnoreCase("YES") == 0)  // transaction is finished
                {
                    bLogApplyComplete = true;
                } 
                else 
                { 
                   Thread.sleep(500);
                }        
                numTries++;
            }
            
            if (!bLogApplyComplete)
            {
               throw new DufException("Timeout waiting for archive log application to complete");  
            }
                    
        }catch (Exception e)
        {
            throw new DufException(e);
        }    
    }

    /**
     * These single-value queries need an open SQL*Plus session and return the text as reported.
     */
    public String getSwitchoverStatus() throws DufException 
    {
        return m_sqlPlus.simpleQuery(SWITCHOVER_STATUS_QUERY);
    }

    public String getControlfileScn() throws DufException 
    {
        return m_sqlPlus.simpleQuery(CONTROLFILE_SCN_QUERY);
    }        

    public String getHiArchivalScn() throws DufException 
    {
        return m_sqlPlus.simpleQuery(ARCHIVELOG_SCN_QUERY);
    }        

    /**
     * Sends the finish form of managed recovery.
     */
    public void terminalManagedRecovery() throws DufException
    {
        m_sqlPlus.executeSQL(TERMINAL_RECOVERY);
    }

    /**
     * Commits this database to the standby role. An active-session failure is thrown at once with
     * an extra message; other failures are retried up to 12 times 5 seconds apart, about a minute,
     * and the first exception is rethrown if all fail. Success marks the database as not mounted.
     */
    public void switchoverToStandby() throws DufException
    {
        String sqlStmt = null;
        if (!DufUtil.isEmpty(getVersion()) && getVersion().indexOf("9.") == 0)
        {
            sqlStmt = SWITCHOVER_TO_STANDBYV9;
        }
        else
        {
            sqlStmt = SWITCHOVER_TO_STANDBY;
        }

        try
        {    
            m_sqlPlus.executeSQL(sqlStmt);    
        }
        catch (DufException e)
        {
            DufTrace.Db.log(0,"Exception occurred during switchoverToStandby.");
            e.dumpMsgStack();

            if (e.getMsgStack().doesMsgExist(DB_ERROR_ACTIVE_SESSION))
            {
                throw e.pushMessage("Please stop all active database sessions before performing a switchover.");
            }
            
            boolean bThrowE = true;
            for (int i = 0; i < 12; i++)
            {
                DufUtil.sleep(5000);
                try
                {
                    m_sqlPlus.executeSQL(sqlStmt);
                    bThrowE = false;
                    break;
                }
                catch (DufException ee)
                {
                    DufTrace.Db.log(0,"retrying switchoverToStandby on exception: " + ee.getMessage());
                }
            }
            if (bThrowE)
            {
                throw e;
            }
        }
        dbNotMounted();
    }

    /**
     * Same retry policy as switchoverToStandby, without the active-session check; success also
     * marks the database as not mounted.
     */
    public void switchoverToPrimary() throws DufException
    {
        String sqlStmt = null;
        if (!DufUtil.isEmpty(getVersion()) && getVersion().indexOf("9.") == 0)
        {
            sqlStmt = SWITCHOVER_TO_PRIMARY9;
        }
        else
        {
            sqlStmt = SWITCHOVER_TO_PRIMARY;
        }

        try
        {    
            m_sqlPlus.executeSQL(sqlStmt);    
        }
        catch (DufException e)
        {
            DufTrace.Db.log(0,"Exception occurred during switchoverToPrimary.");
            e.dumpMsgStack();

            boolean bThrowE = true;
            for (int i = 0; i < 12; i++)
            {
                DufUtil.sleep(5000);
                try
                {
                    m_sqlPlus.executeSQL(sqlStmt);
                    bThrowE = false;
                    break;
                }
                catch (DufException ee)
                {
                    DufTrace.Db.log(0,"retrying switchoverToPrimary on exception: " + ee.getMessage());
                }
            }
            if (bThrowE)
            {
                throw e;
            }
        }
        dbNotMounted();
    }

    /**
     * Starts automatic archiving, then switches the log so archiving begins at once.
     */
    public void beginArchive() throws DufException
    {
        m_sqlPlus.executeSQL(START_ARCHIVE_LOG);
        m_sqlPlus.executeSQL(SWITCH_LOGFILE_QUERY);
    }

    /**
     * Scans every message of the stack, skipping null records, and reports true when any message
     * contains the code as a substring.
     */
    public boolean hasOraError(DufException e, String errorCode) 
    {
        int i = 0;
        DufMsgStack msgStack = e.getMsgStack();
        while (i < msgStack.size())
        {
            DufMsgRecord msgRecord = (DufMsgRecord)msgStack.get(i++);
            if (msgRecord == null)
            {
                continue;
            }
            
            String error = msgRecord.getMsg();
            
            if (error.indexOf(errorCode) >= 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Traces service name, home path, SID, user name, host and role; getSid may query the instance
     * and getHomeInfo may throw when no home resolves.
     */
    public void traceDbInfo() throws DufException
    {
        DufTrace.Db.log(0,"DB Info: ");
        DufTrace.Db.log(0,"  Service Name: " + getNetServiceName());
        if (getHomeInfo() != null) {
            DufTrace.Db.log(0,"  Home: " + getHomePath());
        } else {
            DufTrace.Db.log(0,"  Home is null "); 
        }
        DufTrace.Db.log(0,"  SID: " + getSid());
        if (getCredentials() != null) {
            DufTrace.Db.log(0,"  User Name: " + getCredentials().getUserName());
        } else {
            DufTrace.Db.log(0,"  User Name is null "); 
        }
        DufTrace.Db.log(0,"  Host: " + getHost());
        DufTrace.Db.log(0,"  Role: " + getRole());
    }

    /**
     * Only on Windows and only with a known SID: stops the service named ORACLE_DB_CONSOLE + SID.
     */
    public void stopDBConsole() throws DufException {
        if (DufOsBase.isWindows()) {
            if (!DufUtil.isEmpty(getSid())) {         
                DufConsole.displayMsg(1081,
                                      DufDb.ORACLE_DB_CONSOLE + getSid(), 
                                      3);
                getDufOs().stopWindowsService(DufDb.ORACLE_DB_CONSOLE + getSid());        
            }
        }
    }

    /**
     * Builds the environment for OS commands: ORACLE_SID when a SID is given, plus on Unix
     * ORACLE_HOME, TNS_ADMIN = <home>/network/admin and PATH = <bin dir> + path separator +
     * current PATH. SID "db1" and home "/u01/h" give ORACLE_SID=db1, ORACLE_HOME=/u01/h,
     * TNS_ADMIN=/u01/h/network/admin. Returns null when nothing was added; on Unix inHomeInfo must
     * not be null.
     */
    public static String[] getEnvParams(String sid, DufDbHomeMgr.HomeInfo inHomeInfo) throws DufException 
    {
        Vector envVec = new Vector(6);

        if (!DufUtil.isEmpty(sid))
        {
            envVec.addElement(ORACLE_SID_ENV + "=" 
                              + sid);
        }
        if (DufOsBase.isUnix())
        {
            String homePath = inHomeInfo.getPath();
            if (homePath != null) {
                envVec.addElement(DufDb.ORACLE_HOME_ENV + "=" 
                                  + homePath);
                envVec.addElement(TNS_ADMIN_ENV + "=" 
                                  + homePath + File.separator + NETWORK_DIR + File.separator 
                                  + ADMIN_DIR);
                envVec.addElement(PATH_ENV + "=" 
                                  + inHomeInfo.getBinDir() + File.pathSeparator + getDufOs().getEnvironmentValue(PATH_ENV));
            }
        }
        if (envVec.size() > 0) 
        {
            String[] env = new String[envVec.size()];
            envVec.copyInto(env);
            return env;
        } else 
        {
            return null;
        }
    }    

    /**
     * A document node or a "body" element is unwrapped to its first element before
     * DufXmlUtil.readElements hands each child to readElement.
     */
    public void readFromXml(Node parent) throws DufException
    {
        Node elem = parent;
        // skip the document node or body wrapper
        if (parent.getNodeType() == Node.DOCUMENT_NODE || parent.getNodeName().equalsIgnoreCase("body"))
        {
            elem = DufXmlUtil.getFirstElement(parent);
        }
        DufXmlUtil.readElements(elem, this);
    }

    /**
     * Dispatches each child by tag id. A primary role forces sameNode to true whether the role
     * element comes before or after sameNode. List elements are routed by list type to the archive
     * destinations or instance names, and home info and credentials objects are created on first
     * use.
     */
    public void readElement(Element elem, int tag, String value) throws DufException
    {
        if (DufXmlTag.eRole == tag)
        {
            m_role = DufXmlTag.convertStringToId(value);
            if (m_role == DufXmlTag.ePrimary)
            {
                m_bSameNode = true;
            }
        }
        else if (DufXmlTag.eType == tag)
        {
            m_type = DufXmlTag.convertStringToId(value);
        }
        else if (DufXmlTag.eNew == tag)
        {
            m_bNew = DufUtil.stringToBoolean(value);
        }
        else if (DufXmlTag.eSameNode == tag)
        {
            if (m_role == DufXmlTag.ePrimary)
            {
                m_bSameNode = true;
            }
            else
            {
                m_bSameNode = DufUtil.stringToBoolean(value);
            }
        }
        else if (DufXmlTag.eProtection == tag)
        {
            m_protection = DufXmlTag.convertStringToId(value);
        }
        else if (DufXmlTag.eDbName == tag)
        {
            m_dbName = value;
        }
        else if (DufXmlTag.eNetServiceName == tag)
        {
            m_netServiceName = value;
        }
        else if (DufXmlTag.eHost == tag)
        {
            m_host = value;
        }
        else if (DufXmlTag.ePfile == tag)
        {
            m_pfile = value;
        }
        else if (DufXmlTag.eSpfile == tag)
        {
            m_spfile = value;
        }
        else if (DufXmlTag.eVersion == tag)
        {
            m_version = value;
        }
        else if (DufXmlTag.eCredentials == tag)
        {
            if (m_credentials == null)
            {
                m_credentials = new DufCredentials();
            }
            m_credentials.readFromXml(elem);
        }
        else if (DufXmlTag.eStandbyRedoLogDir == tag)
        {
            m_standbyRedoLogDir = value;
        }
        else if (DufXmlTag.eDbFileNameConvert == tag)
        {
            m_dbFileNameConvert = value;
        }
        else if (DufXmlTag.eLogFileNameConvert == tag)
        {
            m_logFileNameConvert = value;
        }
        else if (DufXmlTag.isList(tag))
        {
            int listType = DufXmlUtil.getListType(elem);
            if (listType == DufXmlTag.eDbArchDest)
            {
                m_archDestList.readFromXml(elem);
            }
            else if (listType == DufXmlTag.eInstance)
            {
                m_sidList.readFromXml(elem);
            }
        }
        else if (DufXmlTag.eDbHomeInfo == tag)
        {
            if (m_homeInfo == null)
            {
                m_homeInfo = new DufDbHomeMgr.HomeInfo();
            }
            m_homeInfo.readFromXml(elem);
        }
        else if (DufXmlTag.eTargetHome == tag)
        {
            m_targetHomeName = value;
        }
        else if (DufXmlTag.eBackupMode == tag)
        {
            m_backupMode = DufXmlTag.convertStringToId(value);
        }
        else if (DufXmlTag.eBackupSize == tag)
        {
            m_backupSize = DufXmlTag.convertStringToId(value);
        }
    }

    /**
     * Writes the fields under a "dbInfo" element; credentials, control file, domain and parameter
     * file type are not written.
     */
    public void writeToXml(Node parent) throws DufException
    {
        Element elem = DufXmlUtil.createElement(parent, "dbInfo");
        DufXmlUtil.createElementWithText(elem, "role", DufXmlTag.convertIdToString(m_role));
        DufXmlUtil.createElementWithText(elem, "type", DufXmlTag.convertIdToString(m_type));
        DufXmlUtil.createElementWithText(elem, "new", m_bNew);
        DufXmlUtil.createElementWithText(elem, "sameNode", m_bSameNode);
        DufXmlUtil.createElementWithText(elem, "protection", DufXmlTag.convertIdToString(m_protection));
        DufXmlUtil.createElementWithText(elem, "backupMode", DufXmlTag.convertIdToString(m_backupMode));
        DufXmlUtil.createElementWithText(elem, "backupSize", DufXmlTag.convertIdToString(m_backupSize));
        DufXmlUtil.createElementWithText(elem, "dbName", m_dbName);
        DufXmlUtil.createElementWithText(elem, "netServiceName", m_netServiceName);
        DufXmlUtil.createElementWithText(elem, "host", m_host);
        DufXmlUtil.createElementWithText(elem, "pfile", m_pfile);
        DufXmlUtil.createElementWithText(elem, "spfile", m_spfile);
        DufXmlUtil.createElementWithText(elem, "version", m_version);
        m_sidList.writeToXml(elem);
        m_archDestList.writeToXml(elem);
        if (m_homeInfo != null)
        {
            m_homeInfo.writeToXml(elem);
        }
        DufXmlUtil.createElementWithText(elem, "targetHome", m_targetHomeName);
        DufXmlUtil.createElementWithText(elem, "standbyRedoLogDir", m_standbyRedoLogDir);
        DufXmlUtil.createElementWithText(elem, "dbFileNameConvert", m_dbFileNameConvert);
        DufXmlUtil.createElementWithText(elem, "logFileNameConvert", m_logFileNameConvert);
    }
    
    // SQL*Plus session of this db
    private class sqlPlus
    {
        /**
         * Null means no session object; disconnect resets it so the next checkConnect builds a
         * fresh DufSqlPlus. simpleQuery, executeSQL and queryDbVersion use it without connecting,
         * so a connect must come first.
         */
        private DufSqlPlus m_dufSqlPlus = null;   

        /**
         * Creates the wrapper, starts a session and connects locally or remotely as needed,
         * storing the reported version. Returns true when it started or connected anything, so
         * executeSQLImpConnect knows to undo it.
         */
        private boolean checkConnect(boolean bLocal) throws DufException
        {
            boolean needDisconnect = false; 
            if (m_dufSqlPlus == null)
            {
                m_dufSqlPlus = new DufSqlPlus(DufDb.this);
            }

            if (!m_dufSqlPlus.doesSessionExist())
            {
                m_dufSqlPlus.startSession(bLocal);
                needDisconnect = true;
            }

            if (!m_dufSqlPlus.isConnected())
            {
                if (bLocal)
                {
                    m_version = m_dufSqlPlus.connectDb();
                }
                else
                {
                    m_version = m_dufSqlPlus.connectRemoteDb();
                }

                needDisconnect = true;
            }
            return needDisconnect;
        }

        private boolean isConnected() throws DufException
        {
            if (m_dufSqlPlus == null) 
            {
                return false;
            }
            return m_dufSqlPlus.isConnected();
        }

        /**
         * Disconnects and exits when connected, or only exits when a session exists without a
         * connection.
         */
        private void disconnect() throws DufException
        {
            if (m_dufSqlPlus != null)
            {
                if (m_dufSqlPlus.isConnected())
                {
                    m_dufSqlPlus.disconnectDb();
                    m_dufSqlPlus.exitSql();
                }
                else if (m_dufSqlPlus.doesSessionExist())
                {
                    m_dufSqlPlus.exitSql();
                }
                // reset so that the next connect opens a new session
                m_dufSqlPlus = null;
            }
        }

        /**
         * Passes this database's pfile to startup only when no spfile is known; with an spfile the
         * pfile argument is null.
         */
        private void startDb(String mode) throws DufException
        {
            checkConnect(true);
            if (DufUtil.isEmpty(getSpfile()))
            {
                m_dufSqlPlus.startDb(mode, getSid(), getPfile());
            }
            else
            {
                m_dufSqlPlus.startDb(mode, getSid(), null);
            }
        }

        private void startDbAsStandby(boolean bStartRecover) throws DufException
        {
            checkConnect(true);
            m_dufSqlPlus.startDbAsStandby(bStartRecover);
        }

        private void stopDb(String mode) throws DufException
        {
            checkConnect(true);
            m_dufSqlPlus.stopDb(SHUTDOWN_IMMEDIATE);
        }
        
        private String simpleQuery(String query) throws DufException
        {
            return m_dufSqlPlus.simpleQuery(query);
        }

        private DufResults executeSQL(String sqlStmt) throws DufException
        {
            return m_dufSqlPlus.executeSQL(sqlStmt);
        }

        private String queryDbVersion()
        {
            return m_dufSqlPlus.queryDbVersion();
        }

        /**
         * Opens a local session when needed, runs the statement and closes the session only if
         * this call opened it.
         */
        private DufResults executeSQLImpConnect(String sqlStmt) throws DufException
        {
            boolean needDisconnect = checkConnect(true);
            DufResults results = m_dufSqlPlus.executeSQL(sqlStmt);
            if(needDisconnect) {
                disconnect();
            }
            return results;
        }
    }

    // JDBC connection of this db
    private class jdbc
    {
        /**
         * Kept across disconnects, unlike the SQL*Plus wrapper, so a later checkConnect reuses the
         * same DufJdbc.
         */
        private DufJdbc m_dufJdbc = null;
        /**
         * Creates the wrapper on first use but connects only while the instance is flagged
         * started. It tries up to 10 connects with the flag true, resolving the TNS entry from the
         * service name and home each time, then once more with false if still unconnected.
         */
        private void checkConnect() throws DufException
        {
            if (m_dufJdbc == null) 
            { 
                m_dufJdbc = new DufJdbc(DufDb.this);
            }

            if (m_bStarted)
            {
                if (!m_dufJdbc.doesSessionExist())
                {
                   m_dufJdbc.createSession();
                }
                
                if (!m_dufJdbc.isConnected())
                {
                    DufOraNetMgr netMgr = new DufOraNetMgr();
                    // retry, the db may not be fully up yet
                    int attempts = 0;
                    while (!m_dufJdbc.isConnected() && attempts++ < 10) 
                    { 
                        m_dufJdbc.connectDb(netMgr.getTnsEntryGivenAlias(m_netServiceName,
                                 getHomePath()), true);
                    }
                    if (!m_dufJdbc.isConnected())
                    {
                        m_dufJdbc.connectDb(netMgr.getTnsEntryGivenAlias(m_netServiceName,
                                getHomePath()), false);
                    }
                }
            }          
        }

        private boolean isConnected() throws DufException
        {
            if (m_dufJdbc == null) 
            {
                return false;
            }
            return m_dufJdbc.isConnected();
        }

        /**
         * Disconnects only an open connection and keeps the object.
         */
        private void disconnect() throws DufException
        {
            if (m_dufJdbc != null) 
            {   
                if (m_dufJdbc.isConnected())
                {
                    m_dufJdbc.disconnectDb();
                }            
            }          
        }

        private DufDbArchDest.DestList loadArchDestList() throws DufException
        {
            checkConnect();
            return m_dufJdbc.loadArchDestList();
        }

        private String getParameterFromDb(String inParam) throws DufException
        {
            checkConnect();
            return m_dufJdbc.getParameterFromDb(inParam);
        }

        private Vector getLogfiles() throws DufException
        {
            checkConnect();
            return m_dufJdbc.getLogfiles();
        }

        private Vector getSbLogfiles() throws DufException
        {
            checkConnect();
            return m_dufJdbc.getSbLogfiles();
        }

        private Vector getDatafiles() throws DufException
        { 
            checkConnect();
            return m_dufJdbc.getDatafiles();
        
        }

        private DufDbRedoLog[] queryRedoLogInfo() throws DufException
        {
            checkConnect();
            return m_dufJdbc.queryRedoLogInfo();
        }
        
        private Hashtable getTablespace() throws DufException
        {
            checkConnect();
            return m_dufJdbc.getTablespace();
        }

    }

    /**
     * XML list of DufDb items, each read and written under "dbInfo".
     */
    public static class DbList extends DufXmlList
    {
        public void writeToXml(Node parent) throws DufException
        {
            super.writeToXml(parent, "dbInfo");
        }                                            
     
        public void readFromXml(Node parent) throws DufException
        {                                       
            super.readFromXml(parent, "dbInfo");
        }

        protected DufXmlObject createListItem()
        {
            return new DufDb();
        }
    }

    /**
     * Plain record of one database's identity; every field starts as "" rather than null and is
     * filled by readElement for the matching tags.
     */
    public static class DbInfo implements DufXmlObject
    {                       
        public String m_globalDbName        = "";
        public String m_netDescStr          = "";
        public String m_hostName            = "";
        public String m_hostIp              = "";
        public String m_homePath                = "";
        public String m_sid                 = "";

        public void readFromXml(Node parent) throws DufException
        {
            DufXmlUtil.readAllElements(parent, this);
        }

        public void readElement(Element elem, int tag, String value) throws DufException
        {
            if (DufXmlTag.eDbName == tag)
            {
                m_globalDbName = value;
            }
            else if (DufXmlTag.eNetDescriptor == tag)
            {
                m_netDescStr = value;
            } 
            else if (DufXmlTag.eHost == tag)
            {
                m_hostName = value;
            } 
            else if (DufXmlTag.eHostIp == tag)
            {
                m_hostIp = value;
            } 
            else if (DufXmlTag.eHomePath == tag) 
            {
                m_homePath = value;
            }
            else if (DufXmlTag.eSid == tag)
            {
                m_sid = value;
            }                                             
        }

        public void writeToXml(Node parent) throws DufException
        {   
            Element elem = DufXmlUtil.createElement(parent, "dbInfo");
            DufXmlUtil.createElementWithText(elem, "dbName", m_globalDbName);
            DufXmlUtil.createElementWithText(elem, "netDescriptor", m_netDescStr);                        
            DufXmlUtil.createElementWithText(elem, "host", m_hostName); 
            DufXmlUtil.createElementWithText(elem, "hostIp", m_hostIp);
            DufXmlUtil.createElementWithText(elem, "homePath", m_homePath);
            DufXmlUtil.createElementWithText(elem, "sid", m_sid);          
        }
    }
    
    /**
     * Untyped list with no behaviour of its own beyond DufList.
     */
    public static class DbInfoList extends DufList
    {
    }
}
