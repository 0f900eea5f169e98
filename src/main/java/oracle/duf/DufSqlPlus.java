package oracle.duf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * This class is a abstraction wrapper around the the sql command line
 * executable.
 */
public class DufSqlPlus extends DufCmdExec implements Runnable {
    /**
     * A string representing the string which is placed between a user and
     * his/her password.
     */
    private static final String USER_PSWD_SEPARATOR = "/";

    /**
     * A string representing the string which precedes a NET service name.  For
     * example, the '@' in 'user/password@service'
     */
    private static final String SERVICE_NAME_SEPARATOR = "@";

    /**
     * The string to display in place of a password when logging sql commands.
     */
    private static final String PASSWORD_MASK = "******";

    /**
     * The "CONNECT" string
     */
    private static final String CONNECT = "CONNECT";

    /**
     * Cache the "CONNECT" string length
     */
    private static final int CONNECT_LEN = CONNECT.length();

    /**
     * The string to remove when logging commands.
     */
    private static final String COMMAND = "Command:";

    /**
     * the name of the sqlplus process.
     */
    public static String DUF_SQLPLUS_NAME = "SqlPlus";

    /**
     * the command line prompt.
     */
    public static String DUF_SQLPLUS_PROMPT = "SQL>";

    /**
     * The string used to signal the termination of a query or command
     * output.
     */
    public static String DUF_QUERY_END = "DufEnd>";

    /**
     * The command to issue via the command line to indicate the termination.
     * of a query or command output
     */
    public static String DUF_TERMINATE_QUERY = "sqlprompt \"" +
                                               DUF_QUERY_END + "\"";

    /**
     * The command to issue via the command line to set the termination string
     * for a query.
     */
    public static String DUF_SET_SQLPROMPT = "set sqlprompt '" +
                                             DUF_QUERY_END + "'";

    /**
     * The command to issue via the command line to CONFIRM the termination
     * string.
     */
    public static String DUF_SHOW_SQLPROMPT = "show sqlprompt";

    /**
     * The command to issue via the command line to reset the termination
     * string to the default command prompt.
     */
    public static String DUF_RESET_SQLPROMPT = "set sqlprompt 'SQL>'";

    /**
     * The command to exit the command prompt.
     */
    public static String DUF_SQLPLUS_EXIT_CMD = "exit;";

    /**
     * The array of commands to issue via the command line to set the command
     * line prompt.
     */
    private final static String[] SQLPLUS_PRE_PROCESSING_COMMANDS = {
                                    "set heading off",
                                    "set pagesize 0",
                                    "set feedback off",
                                    "set linesize 2048",
                                    "set sqlprompt '" + DUF_SQLPLUS_PROMPT +
                                    "'",
                                    "column sequence# format 00000000",
                                    "column group# format 00000000" };

    /**
     * The array of commands to issue via the command line to reset the
     * command line prompt.
     */
    private final static String[] SQLPLUS_POST_PROCESSING_COMMANDS = {
                                    "set sqlprompt '" + DUF_QUERY_END + "'",
                                    "show sqlprompt",
                                    "set sqlprompt '" + DUF_SQLPLUS_PROMPT +
                                    "'" };

    // ************************* DECLARATIONS ***********************************

    /**
     * The database with which this object is interracting
     */
    protected DufDb m_db = null;

    /**
     * A boolean indicating whether or not the database is connected.
     */
    protected boolean m_bConnect = false;

    /**
     * A boolean indicating whether or not the sqlplus session exists.
     */
    protected boolean m_bSession = false;

    // *********************** METHODS ******************************************

    /**
     * Returns true if a database connection exists, false if not.
     *
     * @return true if a database connection exists, false if not.
     */
    public boolean isConnected() {
        return m_bConnect;
    }

    /**
     * Returns true if the sqlplus session exists, false if not.
     *
     * @return true if the sqlplus session exists, false if not.
     */
    public boolean doesSessionExist() {
        return m_bSession;
    }

     /**
     * Constructor - cache the database object and turn on sql command trace.
     *
     * @param inDb the database that this object is interracting with.
     */
    public DufSqlPlus(DufDb inDb) {
        /* set the trace filter for this instance */
        setTrace("oracle.duf.DufTrace.Db");
        m_db = inDb;
    }

    /**
     * This method returns an array of strings that contains a list of commands
     * that must be executed in order to set the appropriate side-effects
     * when running queries.
     *
     * @return the array of commands previously described.
     */
    protected String[] getPreProcessingCommands() {
        return SQLPLUS_PRE_PROCESSING_COMMANDS;
    }

    /**
     * This method returns an array of strings that contains a list of commands
     * that must be executed in order to reset the appropriate side-effects.
     *
     * @return the array of commands previously described.
     */
    protected String[] getPostProcessingCommands() {
        return SQLPLUS_POST_PROCESSING_COMMANDS;
    }

    /**
     * This method creates the SqlPlus session.
     *
     * @param bLocal true to always build the Oracle home environment for the
     *               process.
     *
     * @exception    DufException if an exception occurs, which almost always
     *                            results in the inability to create a session.
     */
    public void startSession(boolean bLocal)
           throws DufException {
        String[]            arr;
        int                 inx = 0;
        DufDbHomeMgr.HomeInfo tHomeInfo = null;
        DufDbHomeMgr        homeMgr = new DufDbHomeMgr();

        // Home lookup order: the configured home name, else the only installed home, else the home
        // for the SID, else the highest home. A name that matches no home falls through to the
        // same fallbacks.
        if ( !DufUtil.isEmpty( m_db.getHomeName() ) )
            tHomeInfo = homeMgr.getDufDbHomeInfoGivenName( m_db.getHomeName() );

        if ( tHomeInfo == null )
        {
            if ( homeMgr.getDbHomeCount() == 1 )
                tHomeInfo = homeMgr.getTheDbHome();
            else  if ( !DufUtil.isEmpty( m_db.getSid() ) )
                tHomeInfo = homeMgr.getDufDbHomeInfoGivenSid( m_db.getSid() );
            else
                tHomeInfo = homeMgr.getHighestDbHome();
        }

        // No rule resolved a home, so there is no sqlplus executable to launch.
        if ( tHomeInfo == null ) {
            DufException                DufE = new DufException();

            /* Get a descriptive error message and push onto stack */
            DufE.pushMessage( 3550 );

            /* throw the exception */
            throw DufE;
        }

        // The three slots are the executable, -S (silent, no banner or echoed prompts) and /NOLOG
        // (start without logging in, since connectDb logs in later). arr[0] starts empty so the
        // error below has a value even if getSqlPlus() fails.
        arr = new String [3];
        arr[0] = "";
        try {
            String[]   envParams;

            // The Oracle environment is built for the child on non-Windows hosts or when bLocal is
            // set. Otherwise the child inherits this process's environment.
            if ( bLocal || !DufOsBase.isWindows() ) {
                envParams = DufDb.getEnvParams(m_db.getSid(), tHomeInfo );
            }
            else {
                envParams = null;
            }

            arr[inx] = tHomeInfo.getSqlPlus();  ++inx;
            arr[inx] = "-S";                ++inx;
            arr[inx] = "/NOLOG";            ++inx;

            // An empty environment array would start the child with no variables at all, so it is
            // treated like null and the environment is inherited.
            if ( envParams != null &&
                 envParams.length > 0 ) {
                m_process = Runtime.getRuntime().exec(arr, envParams);
            }
            else {
                /* start the SQLPLUS process from our the current directory */
                m_process = Runtime.getRuntime().exec(arr);
            }
        } catch (Exception e) {
            // Any launch failure, including a missing executable, is reported with the path that
            // was attempted.
            DufException                DufE = new DufException( e.getMessage() );

            /* Get message for starting sqlplus */
            DufE.pushMessage( 3701, arr[0] );

            /* throw this exception */
            throw DufE;
        }

        /* get a vector for the non-errors */
        m_results = new DufResults();

        /* create the stdout reader */
        m_outputReader = new BufferedReader( new InputStreamReader( m_process.getInputStream() ) );

        /* create the thread for the stdout reader */
        m_readerThread = DufThreadContext.createThread(this);

        /* set the command prompt to monitor */
        setPrompt(DUF_SQLPLUS_PROMPT);

        /* set the name of the sqlplus process */
        setName(DUF_SQLPLUS_NAME);

        /* start the stdout monitor */
        m_readerThread.start();

        /* create the stderr monitor */
        ErrorStreamReader err = new ErrorStreamReader(m_process.getErrorStream());

        /* get the output stream from the process */
        OutputStream child_out = m_process.getOutputStream();

        /* create the thread for the stderr monitor */
        m_errorThread = DufThreadContext.createThread(err);

        /* start the stderr monitor thread */
        m_errorThread.start();

        /* create the writer object */
        m_writer = new PrintWriter(child_out);

        /* the session now exists */
        m_bSession = true;
    }

    /**
     * This method will query the return the version string for the underlying
     * Oracle database.
     *
     * @return the version string.
     */
    public String queryDbVersion() {
        // Returns null when the query fails or no banner line ends in 'Production'.
        String          version = null;
        DufResults      results = null;

        try {
            /* issue the query to get the database version */
            results= executeSQL("select * from V$VERSION;");
            // A successful V$VERSION query shows the instance is up. Callers reset the started
            // flag beforehand, so only this line sets it back.
            m_db.setStarted(true);
            m_db.dbIsMounted();

            DufTrace.Db.log(0, "queryDbVersion() - Successfully queried the database version");

            /*
             *  now parse the version string of the form:
             *
             * <blank line>
             * Banner
             * <hypens>
             * Oracle 8i Enterprise Edition V8.x.x - Production
             * PL/SQL Release 8.x.x
             * ...
             */

            int i = 0;
            // Scans for the first line ending in 'Production' and stops at the last line. If none
            // matches, s holds the last line and the check below fails.
            String s = (String)results.elementAt(i);
            while (!s.endsWith("Production") &&
                   i < results.size() - 1) {
                i++;
                s = (String)results.elementAt(i);
            }
            if (s.endsWith("Production")) {
                // The release starts one character before the first '.' in the line. If the
                // character before that is not a space, the major number has two digits. 'Release
                // 10.2.0.1.0 - Production' yields '10.2.0.1.0' (10 chars), and 'Release 8.1.7.0.0
                // - Production' yields '8.1.7.0.0' (9 chars). Any '.' earlier in the line would
                // shift the result.
                int size = 9;
                i = s.indexOf(".") - 1;

                if (s.charAt(i-1) != ' ') {
                    i--;
                    size = 10;
                }
                version = s.substring(i, i + size);
            }
        } catch (DufException versionDE) {
            // The failure is logged and swallowed. The caller gets null and the started flag keeps
            // its earlier value.
            DufTrace.Db.log(0, "queryDbVersion() - failed to query the database " +
            "version with error: " + versionDE.getMessage());
        }
        return version;
    }

    /**
     * This method will connect to remote database
     *
     * @return the version string
     */
    public String connectRemoteDb() throws DufException {
        DufResults      results = null;

        // When already connected, this goes straight to the version query.
        if (!m_bConnect)
        {
            DufTrace.Db.log(0, "ConnectRemoteDb - not yet connected");
            try {
                // The connect string holds the password in clear text. executeSQL masks it through
                // checkPassword before it goes into an error message.
                DufTrace.Db.log(0, "ConnectRemoteDb - execute connection");


                /* issue the command to connect to remote database */
                results = executeSQL("connect " + m_db.getCredentials().getUserName() + "/" +
                    m_db.getCredentials().getPassword() + "@" +
                    m_db.getNetServiceName() + " as sysdba");

                m_bConnect = true ;
                DufTrace.Db.log(0, "ConnectRemoteDb - connection successful");

            } catch (DufException de) {
                /* Failed to connect to remote database, when connecting to remote database" */
                de.pushMessage( 3502,
                                m_db.getNetServiceName() );
                // Connection errors propagate, and the started flag is touched only after a
                // successful connect.
                throw de;
            }
        }

        /* Database is not started */
        m_db.setStarted(false);
        // The flag just reset is set back to true by queryDbVersion only if the query succeeds.
        DufTrace.Db.log(0, "ConnectRemoteDb - execute query to get version");
        return queryDbVersion();
    }


    /**
     * This method will connect to the database.
     *
     * @return the version string
     */
    public String connectDb() throws DufException {
        // Connects as sysdba by SID when one is set, with no service name in the string, and
        // otherwise through the net service name. Three failures get one retry each: ORA-12500
        // starts the Windows SID service, ORA-12541 starts the listener, and ORA-12154 drops the
        // domain from the service name.
        String          connectString = null;
        DufResults      results = null;
        DufException    savedDE=null;

        /* if we are not already connected */
        if (!m_bConnect) {

	    // If SID is being used to connect...
	    if (!DufUtil.isEmpty(m_db.getSid())) {
		connectString = "connect " + m_db.getCredentials().getUserName() + "/" +
                                                m_db.getCredentials().getPassword() + " as sysdba";
	    }
	    else { // Okay, NS is being used to connect
                /* Build connect string */
                connectString = "connect " + m_db.getCredentials().getUserName() + "/" +
                                                m_db.getCredentials().getPassword() + "@" +
                                                m_db.getNetServiceName() + " as sysdba";
	    }

            try {
                /* issue the command to connect to the database. If service */
                /*  is down will start it for working in offline mode */
                results = executeSQL(connectString);

                /* connection succeeded */
                m_bConnect = true ;
            } catch (DufException de) {
                // Kept so that messages from any failed retry are stacked under the first error
                // and thrown together.
                savedDE = de;

                DufTrace.Db.log(0, "ConnectDb - Connection to the database failed");
                /* Check if failed to connect because the service was down */
                if (de.getMsgStack().doesMsgExist("ORA-12500")) {
                    /* Failed to connect to the database, the service may be down */

                    if (!DufUtil.isEmpty(m_db.getSid())) {
                        // The retry happens only when a SID is known and, on Windows, its service
                        // is found stopped and then starts successfully.
                        DufOs dufOs = DufOsBase.getDufOs();

                        // Only on windows
                        if (DufOsBase.isWindows() &&
                            !dufOs.isSidServiceStarted(m_db.getSid())) {
                            DufTrace.Db.log(0, "ConnectDb - DB service is not started, start it and retry");
                            if (dufOs.startSidService(m_db.getSid())) {
                                try {
                                    results = executeSQL(connectString);

                                    /* connection succeeded */
                                    m_bConnect = true ;
                                }
                                catch (DufException de2) {
                                    savedDE.pushMessage(de2.getMsgStack());
                                }
                            }
                        }
                    }
                } else if (de.getMsgStack().doesMsgExist("ORA-12541")) {
                    DufTrace.Db.log(0, "ConnectDb - Listener not started, so try to start and retry connect");
                    try {
                        m_db.startListener();
                        results = executeSQL(connectString);

                        /* connection succeeded */
                        m_bConnect = true ;
                    }
                    catch (DufException de2) {
                        savedDE.pushMessage(de2.getMsgStack());
                    }
                } else if (de.getMsgStack().doesMsgExist("ORA-12154")) {
                    DufTrace.Db.log(0, "ConnectDb - Failed to resolve " +
                                       "TNS names entry so lets try again without " +
                                       "fully qualified name");
                    // Only the first '.' matters, so 'sales.world' is retried as 'sales'. A name
                    // without a '.' gets no retry.
                    String tnsService = m_db.getNetServiceName();
                    int ind = tnsService.indexOf(".");
                    if (ind != -1) {
                        /* Remove the domain from the name */
                        String tnsShortService = tnsService.substring(0, ind);
                        try {
                            /* Build connect string */
                            connectString = "connect " + m_db.getCredentials().getUserName() + "/" +
                                                m_db.getCredentials().getPassword() + "@" +
                                                tnsShortService +
                                                " as sysdba";
                            results = executeSQL(connectString);

                            /* connection succeeded */
                            m_bConnect = true ;

                            /*
                             * Remap the service name into tnsnames.ora file
                             * by using the full domain name
                             */
                            DufOraNetMgr    netMgr = new DufOraNetMgr();
                            // After a successful short-name connect, the short alias's descriptor
                            // is written again as a new entry 'fullname=descriptor', so the fully
                            // qualified name resolves next time. A failure while doing this is
                            // pushed onto savedDE but never thrown, since the connection already
                            // succeeded.
                            String entry = netMgr.getTnsEntryGivenAlias(tnsShortService,
                                                                        m_db.getHomePath());

                            if (!DufUtil.isEmpty(entry)) {
                                DufTrace.Db.log(0, "Writing a new tns entry for tnsService.  Entry = " +
                                    entry);

                                entry = tnsService +
                                        "=" +
                                        entry;
                                netMgr.putTnsGivenEntry(entry);
                            }
                        }
                        catch (DufException de2) {
                            savedDE.pushMessage(de2.getMsgStack());
                        }
                    }
                }
            }
        }

        // savedDE is always set here, because being unconnected at this point means the first
        // attempt threw.
        if (!m_bConnect) {
            /* Failed to connect to the database */
            savedDE.pushMessage(3502,
                                m_db.getNetServiceName() );
            throw savedDE;
        }

        /* Set the database is not started */
        m_db.setStarted(false);

        // The started flag reset above is set back by queryDbVersion only if the query succeeds.
        String version = queryDbVersion();
        try {
            /* Retrieve SID to initialize properly the database */
            m_db.getSid();
        } catch (DufException de2) {
        }

        return version;

    }

    /**
     * This method disconnects the database.
     */
    public void disconnectDb() {

        // If the disconnect fails, the flag stays true and the error is dropped.
        if (m_bConnect) {
            try {
                executeSQL("disconnect;");
                m_bConnect = false;
            } catch (DufException de) {
            }
        }

    }

    public void exitSql() {
        // If the exit command fails, close() is skipped and the session flag stays true.
        try {
            executeSQL(DUF_SQLPLUS_EXIT_CMD);

            /* close io links */
            close();

            /* setting the session flag to false */
            m_bSession = false;
        }
        catch (DufException ex) {
            /* ignore these errors */
        }
    }

    /**
     * This method will start the database in the mode specified by startMode.
     *
     * @param startMode a string specifying the mode in which to start the
     *                  database.
     */
    public void startDb(String startMode, String sid, String pFile)
           throws DufException {
        // startMode carries its own leading space, so ' nomount' gives 'startup nomount'. A pFile
        // is appended as ' pfile=<path>'.
        DufResults          results = null;

        if (!DufUtil.isEmpty(sid) ) {
            DufOs dufOs = DufOsBase.getDufOs();

            // The SID service is started first when a SID is given. Its result is not checked, so
            // any problem surfaces as a startup failure.
            if (!dufOs.isSidServiceStarted(sid)) {
                dufOs.startSidService(sid);
            }
        }

        clearResults();

        // Add pfile if necessary
        String startCmd = "startup" + startMode;

        if (!DufUtil.isEmpty(pFile) ) {
            startCmd += " " +
                        "pfile" +
                        "="+
                        pFile;
        }

	startCmd += ";";
        try {
            DufConsole.displayMsg(1078, startCmd);
            results = executeSQL(startCmd);
            m_db.setStarted(true);
            m_db.setMounted(startMode);
        } catch (DufException de) {
            /* checking for already started error. */
            if (de.getMsgStack().doesMsgExist("ORA-01081")) {
                // ORA-01081 means the instance is already started. If it is already in the
                // requested mode, only the flags are updated. Otherwise it is shut down
                // immediately and started again through a recursive call.
                if (isDbInCorrectMode(startMode)) {
                    m_db.setStarted(true);
                    m_db.setMounted(startMode);
                }
                else {
                    try {
                        stopDb(" immediate");
                        // If the shutdown left the database started, this stops instead of
                        // recursing into startDb again.
                        if (m_db.isStarted() ) {
                            throw new DufException( 3514,
                                                    m_db.getNetServiceName() );
                        }

                        startDb(startMode, sid, pFile);
                    }
                    catch (DufException e) {
                        e.pushMessage( 3504,
                                       m_db.getNetServiceName() );
                        throw e;
                    }
                }
            }
            else {
                de.pushMessage( 3504,
                                m_db.getNetServiceName() );
                throw de;
            }
        }
    }

    /**
     * This method will start the standby database.
     *
     */
    public void startDbAsStandby(boolean bStartRecover) throws DufException {
        try {
            // Order matters here: the instance must be started unmounted before it can be mounted
            // as a standby. Managed recovery then runs in the background, because 'disconnect from
            // session' returns control to this session.
            startDb(" nomount", null, null);

            executeSQL("alter database mount standby database;");

            if (bStartRecover)
                executeSQL("alter database recover managed standby database disconnect from session;");
        }
        catch (DufException e) {
            e.pushMessage( 3504,
                           m_db.getNetServiceName() );
            throw e;
        }
    }

    /**
     * This method stops the database.
     *
     * @param mode The shutdown mode.  Valid values are:
     *    normal - no new connections, or current txns, wait for users to logoff
     *         immediate - no new connections, in flight txns rolled back,
     *                     current sql commands cancelled.
     *         transactional - no new connections, in flight txns allowed
     *                         to complete, active users disconnected,
     *                         current sql commands cancelled.
     */
    public void stopDb(String mode)
           throws DufException {
        DufResults          results = null;

        // mode needs a leading space, so ' immediate' gives 'shutdown immediate;'. A mounted
        // database that is not single-instance is refused before anything is sent.
        String      cmd = "shutdown" + mode + ";";

        // Before shutting down check the open_options of the current instance
        if ( m_db.isMounted() &&
             !m_db.isSingleInstance() ) {
            /* Database must be mounted exclusive */
            DufConsole.displayMsg("Database must be mounted exclusive",
                                  3);

            /* Specified operation requires exclusive mount of the database" */
            DufTrace.Db.log(0, "Specified operation requires exclusive mount of the database");

            /* Shutdown all other instances of this database and reissue command */
            DufTrace.Db.log(0, "Shutdown all other instances of this database and reissue command");

            /* throw an exception */
            throw (new DufException()).pushMessage( 3514,
                                                    m_db.getNetServiceName() );
        }

        try {
            DufConsole.displayMsg(1079, cmd);
            // enterInput and getResults are used instead of executeSQL so that ORA errors come
            // back as results rather than exceptions and can be interpreted below.
            if (!enterInput(cmd)) {
                throw new DufException( 4030, cmd );
            }

            /* get the output of the shutdown command */
            results = getResults();

            /*
             * A success of this command will return "ORACLE instance shut down".
             */
            if (results.containsValue("ORACLE instance shut down")) {
                /* set the database to not started */
                m_db.setStarted(false);
            } else {
                // ORA-01034 (Oracle not available) and ORA-01109 (database not open) count as
                // already stopped. Any other ORA error leaves the started flag unchanged and is
                // not thrown. Output with neither the success text nor an ORA error counts as
                // stopped.
                DufMsgStack errMsg = results.getOraError();
                if (errMsg != null && !errMsg.isEmpty()) {
                    /*
                     * all other error codes, we check for a successful
                     * transaction but otherwise default to failure :
                     */
                    if (errMsg.doesMsgExist("ORA-01034") ||
                        errMsg.doesMsgExist("ORA-01109")) {
                        m_db.setStarted(false);
                    }
                }
                else {
                    m_db.setStarted(false);
                }
            }
        } catch (DufException de) {
            de.pushMessage( 3514,
                            m_db.getNetServiceName() );
            throw de;
        }
    }

    /**
     * This method returns a boolean indicating whether or not the database
     * is running in the desired mode.
     *
     * @param   targetStartMode
     *
     * @return  a boolean indicating whether or not the database
     *          is running in the desired mode.
     *
     * @exception DufException if the MountMode cannot be determined.
     */
    public boolean isDbInCorrectMode(String targetStartMode)
                   throws DufException {
        DufResults      results =
                        executeSQL ("select open_mode from V$DATABASE;");

        // Modes are compared case-insensitively, leading space included. ' open' accepts any
        // open_mode containing READ, so both READ WRITE and READ ONLY match. Any other mode string
        // returns false.
        if (targetStartMode.equalsIgnoreCase(" open") &&
            results.containsValue("READ")) {
            return true;
        }
        if (targetStartMode.equalsIgnoreCase(" mount") &&
            results.containsValue("MOUNTED")) {
            return true;
        }
        else if (targetStartMode.equalsIgnoreCase(" nomount") &&
            results.containsError("ORA-01507")) {
            // we use the error instead of a query because the instance
            // may be in a state that doesn't allow queries.
            return true;
        }

        return false;
    }

    /**
     * This method executes a query, looks for errors, parses it.
     *
     * @param query the query.
     * @return the result or null if error.
     */
    public String simpleQuery(final String query) throws DufException {
        String      retValue = null;
        DufResults    results = executeSQL(query);

        if (!results.containsOraError()) {
            retValue = results.getSimpleResults();
        }
        return retValue;
    }

    /**
     * This method executes an updating sql statement.
     *
     * @param   sqlStmt the SQL command to execute.
     *
     * @return  an instance of DufResults.
     *
     * @exception  DufException if the command returns an error or if the command
     *             cannot be executed.
     */
    public DufResults  executeSQL(String  sqlStmt) throws DufException {
        DufResults    results = null;

        // SQL*Plus runs a statement only once it sees a terminator, so ';' is added unless the
        // statement already ends in ';' or '/'. For example, 'select 1 from dual' becomes 'select
        // 1 from dual;'.
        sqlStmt = sqlStmt.trim();

        if (!sqlStmt.endsWith("/") && !sqlStmt.endsWith(";") ) {
            sqlStmt += ";";
        }

       /*
        * If the command is an ALTER command then we tag it with the
        * application id as a comment.
        */
        if ( sqlStmt.startsWith("alter") ||
             sqlStmt.startsWith("ALTER") ) {
            String                  appId = DufThreadContext.getContext().getAppProfile().getAppId();
            int                     idx = sqlStmt.lastIndexOf( ";" );

            if ( idx > 0 ) {
                sqlStmt = sqlStmt.substring( 0, idx ) + " /* " + appId + " */;";
            }
        }

        if (!enterInput(sqlStmt)) {
            // The password is masked before the command reaches the exception text.
            throw new DufException( 4030, checkPassword(sqlStmt) );
        }
        results = getResults();


        /* Check to see whether an error occurred and throw a more general exception */
        DufMsgStack errMsg = results.getOraError();
        // Any ORA error is thrown, with the masked statement pushed as context.
        if (errMsg != null && !errMsg.isEmpty()) {
            DufException e = new DufException(errMsg);
            sqlStmt = checkPassword(sqlStmt);
            e.pushMessage( 3700,
                           sqlStmt );
            throw e;
        }

        if (results == null) {
            results = new DufResults();
        }
        return results;
    }


    /**
     * This method returns the masked password string that can be appropriately
     * logged.
     *
     * @param   commands a set of SQL or other commands from which to
     *                   strip and return the password if necessary.
     * @return  a masked password string
     */
    public static String checkPassword(String commands) {
        // Strips a leading 'Command:' label and surrounding blanks. The result is returned trimmed
        // even when nothing is masked.
        if (commands.startsWith(COMMAND)) {
            commands = commands.substring(COMMAND.length());
        }

        commands = commands.trim();

        /*
         * check to see whether it even starts with 'CONNECT' or 'connect'
         * and if not, then return it as is
         */
        if (commands.regionMatches(true, 0, CONNECT, 0, CONNECT_LEN)) {

            /* look for the user/password separator */
            int index = commands.indexOf(USER_PSWD_SEPARATOR);

            /* if we did not find it, then there's nothing to hide */
            if (  index == -1 ) return commands;

            /* otherwise let's get the user string portion */
            String userStr = commands.substring(0, index);

            /* check if the user string is the word 'connect' */
            if (userStr.trim().
                equalsIgnoreCase(CONNECT)) {

                /* connect with out a username is valid in some cases */
                return commands;
            }

            /* tokenize on the special characters */
            StringTokenizer entries =
                            new StringTokenizer(commands, "\n\t " +
                                                          USER_PSWD_SEPARATOR,
                                                true);

            /* now search through all of the tokens and mask the password */
            int nTokens = entries.countTokens();

            /* we'll return masked password command here */
            StringBuffer logCommand =
                         new StringBuffer();

            /* use for parsing */
            boolean     bPasswordToken = false;

            for (int i = 0; i < nTokens; i++) {
                String token = entries.nextToken();

                if (bPasswordToken) {
                    if (token.trim().length() > 0) {
                        bPasswordToken = false;
                        index = token.indexOf(SERVICE_NAME_SEPARATOR);

                        if (index == -1) {
                            token = PASSWORD_MASK;
                        }
                        else {
                            token = PASSWORD_MASK +
                                    token.substring(index);
                        }
                    }
                }
                else if (token.equals(USER_PSWD_SEPARATOR)) {
                    bPasswordToken = true;
                }

                /* append the token (which may or may not have been edited */
                logCommand.append(token);
            }

            /* return the command to log */
            return logCommand.toString();
        }

        /* not a connect statement so just return the commands as is */
        return commands;
    }
}
