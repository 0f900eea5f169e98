package oracle.duf;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OracleResultSet;

/**
 * This class represents oracle JDBC-based methods for 
 * connecting to Oracle.
 */
public class DufJdbc
{ 
    ///////////////////
    // Data members
    ///////////////////
  private OracleConnection m_conn = null;
    /**
     * Set only after driver registration succeeds, so a failed createSession() can be called
     * again.
     */
    private boolean m_bCreatedSession = false;
    private String m_connString = null;
    protected DufDb m_db = null;

    public static final int  MAX_CONNRETRY = 10;

    /////////////////////////// 
    // Connection attributes
    ///////////////////////////

    // Returns the connect string for the current connection.
    public String getConnString()
    {
        return m_connString;
    }

    // Returns the current connection.
    public OracleConnection getConn()
    {
        return m_conn;
    }

    // Returns true if connection to database is still alive.
    public boolean isConnected()
    {
        boolean bConnected = false;

        try
        {
            // A SQLException from isClosed() is logged and reported as not connected.
            if ((m_conn != null) && (! m_conn.isClosed()))
            {
                bConnected = true;
            }
        }
        catch (SQLException e)
        {
            DufTrace.Db.log(
                0,
                "DufJdbc:isConnected() - Exception checking JDBC connection: " + e.getMessage());
        }
        return bConnected;
    }

    // Returns true if createSession fnc has been run.
    public boolean doesSessionExist()
    {
        return m_bCreatedSession;
    }


    // Constructor.
    public DufJdbc(DufDb inDb)
    {
        m_db = inDb;
    }

    // Creates session by enabling JDBC. Does not touch database.
    public void createSession()
        throws DufException
    {
        // Can't create session if it already exists.
        if (m_bCreatedSession == true)
        {
            // Repeat calls do nothing, so the driver is registered only once for each instance.
            return;
        }    

        // Register the Oracle JDBC driver.
        try
        {
            DriverManager.registerDriver(new OracleDriver());
        }
        catch (SQLException e)
        {
            // For extra error detail, we need to reach to getLocalizedMessage().
            String err = null;
            // Messages that already carry an ORA- code are kept as they are; any other message
            // gets the driver's error code in front of it. For example, code 17002 with "IO Error"
            // becomes "JDBC-17002-IO Error". The same rule is repeated in every catch block in
            // this class.
            if (e.getLocalizedMessage().indexOf("ORA-") == -1)
            {
                err = "JDBC-" + e.getErrorCode() + "-" + e.getLocalizedMessage();
            }
            else
            {
                err = e.getLocalizedMessage();
            }

            DufException dufE = new DufException(err);
            throw dufE.pushMessage(3751);
        }


        m_bCreatedSession = true;

    } // createSession

    // Connects to database at parameter connection string.
    public void connectDb(String connString, boolean bRetry)
        throws DufException

    {
        // A connection that is already open is kept, even if connString names a different
        // database. Call disconnectDb() first to switch.
        if (m_conn == null)
        {
            try
            {
                // Quick sanity check for username/password
                if ((DufUtil.isEmpty(m_db.getCredentials().getUserName())) ||
                    (DufUtil.isEmpty(m_db.getCredentials().getPassword())))
                {
                    throw new DufException().pushMessage(
                        3533, connString);
                }

                // JDBC-Thin connect options
                Properties info = new Properties();
                info.put("user", m_db.getCredentials().getUserName());
                info.put("password", m_db.getCredentials().getPassword());
                // The thin driver logs this session on with the SYSDBA role. The queries below
                // read the TS$ table and v$ views through this session.
                info.put("internal_logon", "sysdba");

                m_conn = (OracleConnection)DriverManager.getConnection(
                    "jdbc:oracle:thin:@" + connString, info);
                // m_connString is set only after a successful connect. After a failed attempt it
                // still holds the previous value, or null.
                m_connString = connString;
            }

            catch (SQLException e)
            {
                // Throw SQL exception, unless we can handle it.
                if ((e.getErrorCode() == 1033) && (bRetry == true))
                {
                    // ORA-01033: ORACLE initialization or shutdown in progress
                    // This typically means the 
                    // service is in the process of getting started/stopped.
                    DufTrace.Local.log(
                        0,
                        "DufJdbc:connectDb() - Retrying connection attempt");
                    DufUtil.sleep(2000);
                }
                else
                {  
                    DufTrace.Local.log(
                        0,
                        "DufJdbc:connectDb() - Exception doing JDBC connect: " + connString);

                    // For extra error detail, we need to reach to getLocalizedMessage().
                    String err = null;
                    if (e.getLocalizedMessage().indexOf("ORA-") == -1)
                    {
                        err = "JDBC-" + e.getErrorCode() + "-" + e.getLocalizedMessage();
                    }
                    else
                    {
                        err = e.getLocalizedMessage();
                    }

                    DufException dufE = new DufException(err);
                    dufE.pushMessage(3753, connString);
                    throw dufE;
                }
            }
        }

    }

    // Disconnects from the database connection.

    public void disconnectDb()
        throws DufException
    {
        try
        {
            OracleConnection conn = m_conn;
            // The field is cleared before close(), so the object counts as disconnected even if
            // close() fails. With no connection, conn is null and the NullPointerException falls
            // into the general catch below.
            m_conn = null;
            conn.close();
        }
        catch (SQLException e)
        {
            // 17002: IO Exception when conn already closed. Can ignore.
            // 17410: No more data to read from socket.
            if ((e.getErrorCode() != 17002) && (e.getErrorCode() != 17410))
            {
                // For extra error detail, we need to reach to getLocalizedMessage().
                String err;
                if (e.getLocalizedMessage().indexOf("ORA-") == -1)
                {
                    err = "JDBC-" + e.getErrorCode() + "-" + e.getLocalizedMessage();
                }
                else
                {
                    err = e.getLocalizedMessage();
                }

                DufTrace.log(0, err);
                DufTrace.log(0,
                    DufMsg.getMsg(3754));
            }
        }
        catch (Exception e)
        {
            // Ignore general exception.
        }
    } // disconnectDb

    // Executes parameter statement.
    public void executeSQL(String sqlStmt)
        throws DufException
    {
        // Every query method needs connectDb() to have succeeded first, and fails with 3752
        // otherwise.
        if (getConn() == null)
        {
            DufException dufE = new DufException();
            throw dufE.pushMessage(3752);
        }

        try
        {
            Statement s = null;
            s = getConn().createStatement();
            s.execute(sqlStmt);
            s.close();
        }
        catch (SQLException e)
        {
            // For extra error detail, we need to reach to getLocalizedMessage().
            String err;
            if (e.getLocalizedMessage().indexOf("ORA-") == -1)
            {
                err = "JDBC-" + e.getErrorCode() + "-" + e.getLocalizedMessage();
            }
            else
            {
                err = e.getLocalizedMessage();
            }

            DufException dufE = new DufException(err);
            throw dufE.pushMessage(3755, sqlStmt);
        }
    } // executeSQL

    // Performs query that returns a single string token.
    // The query should be the type that returns a single token.
    //
    // Example: 
    // select value from v$parameter where name = 'db_unique_name' 
    public String simpleQuery(String sqlStmt)
        throws DufException
    {
        if (getConn() == null)
        {
            DufException dufE = new DufException();
            throw dufE.pushMessage(3752);
        }

        String output = null;
        OracleResultSet rs = null;

        try
        {
            Statement s = null;
            s = getConn().createStatement();
            rs = (OracleResultSet)s.executeQuery(sqlStmt);
            // Returns null when the query yields no rows or when the first column is SQL NULL.
            // Extra rows and columns are ignored.
            if (rs.next())
            {
                // Only the first column of the first row is used.
                output = rs.getString(1);
            }
            rs.close();
            s.close();
        }
        catch (SQLException e)
        {
            // For extra error detail, we need to reach to getLocalizedMessage().
            String err = null;
            if (e.getLocalizedMessage().indexOf("ORA-") == -1)
            {
                err = "JDBC-" + e.getErrorCode() + "-" + e.getLocalizedMessage();
            }
            else
            {
                err = e.getLocalizedMessage();
            }

            DufException dufE = new DufException(err);
            throw dufE.pushMessage(3756, sqlStmt);
        }


        return output;

    } // simpleQuery

    // Perform query and return result.
    //
    //  After calling this method the caller has to remember to close 
    //  both Result and Statement by hand. Caller needs to execute:
    //
    //
    //      Statement s = rs.getStatement();
    //      rs.close();
    //      s.close();
    //
    // Or use closeQuery(rs).
    public OracleResultSet runQuery(String sqlStmt)
        throws DufException
    {
        if (getConn() == null)
        {
            DufException dufE = new DufException();
            throw dufE.pushMessage(3752);
        }

        OracleResultSet rs = null;
        try
        {
            Statement s = null;
            s = getConn().createStatement();
            rs = (OracleResultSet)s.executeQuery(sqlStmt);
            // Don't close statement and resultset here, so 
            // caller can iterate through query.
        }
        catch (SQLException e)
        {
            // For extra error detail, we need to reach to getLocalizedMessage().
            String err = null;
            if (e.getLocalizedMessage().indexOf("ORA-") == -1)
            {
                err = "JDBC-" + e.getErrorCode() + "-" + e.getLocalizedMessage();
            }
            else
            {
                err = e.getLocalizedMessage();
            }

            DufException dufE = new DufException(err);
            throw dufE.pushMessage(3756, sqlStmt);
        }

        return rs;

    } // runQuery

    // Shutdown statement and query created by runQuery().
    public void closeQuery(OracleResultSet rs)
        throws DufException
    {
        try
        {
            // The statement is fetched before the result set is closed, because JDBC allows
            // getStatement() to fail on a closed result set.
            Statement s = rs.getStatement();
            rs.close();
            s.close();
        }
        catch (SQLException e)
        {
            // For extra error detail, we need to reach to getLocalizedMessage().
            String err = null;
            if (e.getLocalizedMessage().indexOf("ORA-") == -1)
            {
                err = "JDBC-" + e.getErrorCode() + "-" + e.getLocalizedMessage();
            }
            else
            {
                err = e.getLocalizedMessage();
            }

            DufException dufE = new DufException(err);
            throw dufE.pushMessage(3757);
        }
    } // closeQuery


    // Verifies the database by checking that the SYSTEM tablespace 
    // is listed in ts$. An empty result set is reported as an error.
    public void verifyDb(boolean bPhysicalSb)
        throws DufException
    {
        // A physical standby is rejected before any query is sent.
        if (bPhysicalSb == true)
        {
            // Verification doesn't apply to a physical standby.
            DufException dufE = new DufException();
            throw dufE.pushMessage(3758);
        }

        OracleResultSet rs = null;

        try
        {
            rs = runQuery(
                "select NAME from TS$ where TS$.NAME='SYSTEM'");
            // The 3759 exception thrown here is caught by the DufException handler below, which
            // adds 3503, so callers always see the connect-string context.
            if (rs.next() == false)
            {
                DufException dufE = new DufException();
                throw dufE.pushMessage(3759);
            }
        }
        catch (SQLException e)
        {
            // For extra error detail, we need to reach to getLocalizedMessage().
            String err = null;
            if (e.getLocalizedMessage().indexOf("ORA-") == -1)
            {
                err = "JDBC-" + e.getErrorCode() + "-" + e.getLocalizedMessage();
            }
            else
            {
                err = e.getLocalizedMessage();
            }

            DufException dufE = new DufException(err);
            throw dufE.pushMessage(3503, getConnString());
        }
        catch (DufException e)
        {
            // Add generic msg that hidden exception may refer to database.
            e.pushMessage(3503, getConnString());
            throw e;
        }
        finally
        {
            if (rs != null)
            {
                closeQuery(rs);
            }
        }
    } // verifyDb

    // Loads the contents of the v$archive_dest registry.
    public DufDbArchDest.DestList loadArchDestList()
        throws DufException
    {
        // Output variable.
        DufDbArchDest.DestList destList = new DufDbArchDest.DestList();

        OracleResultSet rs = null;

        try
        {
            String stmt = "select dest_id,destination,status,binding,target,";
            stmt += "process,archiver,delay_mins,";
            stmt += "reopen_secs,transmit_mode,type,affirm";
            stmt += " from v$archive_dest where dest_id = ";

            // Destination ids 1 to 10 are read one per query. Rows with any other dest_id are
            // never loaded.
            for (int i = 1; i <= 10; i++)
            {
                String qStmt = stmt + i;
                if (rs != null)
                {
                    // Close the previous destination's query before the next one.
                    closeQuery(rs);
                    // rs is reset to null so that the finally block does not close this result set
                    // a second time if the next runQuery throws. At most one query is open at any
                    // time, and the finally block closes the last one.
                    rs = null;
                }
                rs = runQuery(qStmt);

                if (rs.next())
                {
                    // Filter out entries with a status of "INACTIVE".
                    // It means the archive destination is turned off.
                    String status = rs.getString(3);
                    if (status.compareToIgnoreCase("INACTIVE") != 0)
                    {
                        DufDbArchDest archDest = new DufDbArchDest();
                        archDest.setId(rs.getNUMBER(1).intValue());
                        archDest.setDest(rs.getString(2));
                        archDest.setStatus(status);
                        archDest.setBinding(rs.getString(4));
                        archDest.setTarget(rs.getString(5));
                        archDest.setProcess(rs.getString(6));
                        archDest.setArchiver(rs.getString(7));
                        archDest.setDelayMins(rs.getNUMBER(8).intValue());
                        archDest.setReopenSecs(rs.getNUMBER(9).intValue());
                        // The transmit_mode and type columns are not used.
                        String affirm = rs.getString(12);
                        // Any value other than NO or FALSE, ignoring case, counts as affirm. For
                        // example, "YES" gives true and "no" gives false.
                        if ((affirm.compareToIgnoreCase("NO") != 0) &&
                            (affirm.compareToIgnoreCase("FALSE") != 0))
                        {
                            archDest.setAffirm(true);
                        }
                        else
                        {
                            archDest.setAffirm(false);
                        }
                        destList.add(archDest);
                    }
                }

            }
        }
        catch (SQLException e)
        {
            // For extra error detail, we need to reach to getLocalizedMessage().
            String err;
            if (e.getLocalizedMessage().indexOf("ORA-") == -1)
            {
                err = "JDBC-" + e.getErrorCode() + "-" + e.getLocalizedMessage();
            }
            else
            {
                err = e.getLocalizedMessage();
            }

            DufException dufE = new DufException(err);
            throw dufE.pushMessage(3760);
        }
        catch (DufException e)
        {
            // Add generic/context msg to hidden exception.
            e.pushMessage(3760);
            throw e;
        }
        finally
        {
            if (rs != null)
            {
                closeQuery(rs);
            }
        }
        return destList;
    } // loadArchDestList

    // 
    // Query the redo log files from the target database.
    public DufDbRedoLog[] queryRedoLogInfo()
        throws DufException
    {
        // Output variables.
        DufDbRedoLog[] redoLogs = null;

        OracleResultSet rs = null;

        try
        {
            rs = runQuery("select v$logfile.group#, v$logfile.type, v$logfile.member, v$log.bytes from v$logfile, v$log where v$logfile.group#=v$log.group#");

            // The fetch size is only a starting capacity. The array grows by 10 slots whenever it
            // fills. Entries past the last row stay null. For example, a fetch size of 10 and 12
            // rows give an array of length 20 with 8 trailing nulls. A fetch size of 0 grows to 10
            // on the first row.
            redoLogs = new DufDbRedoLog[rs.getFetchSize()];
            int i = 0;
            while (rs.next())
            {
                DufDbRedoLog log = new DufDbRedoLog();
                log.setGroupNum(rs.getNUMBER(1).intValue());
                log.setType(rs.getString(2));
                log.setMember(rs.getString(3));
                log.setSize(rs.getNUMBER(4).intValue());
                if (i == redoLogs.length)
                {
                    // The fetch size is not the row count; grow as needed.
                    redoLogs = Arrays.copyOf(redoLogs, i + 10);
                }
                redoLogs[i++] = log;
            }

        }
        catch (SQLException e)
        {
            // For extra error detail, we need to reach to getLocalizedMessage().
            String err;
            if (e.getLocalizedMessage().indexOf("ORA-") == -1)
            {
                err = "JDBC-" + e.getErrorCode() + "-" + e.getLocalizedMessage();
            }
            else
            {
                err = e.getLocalizedMessage();
            }

            DufException dufE = new DufException(err);
            throw dufE.pushMessage(3761);
        }
        catch (DufException e)
        {
            throw e.pushMessage(3761);
        }
        finally
        {
            if (rs != null)
            {
                closeQuery(rs);
            }
        }
        // The array can be longer than the number of rows returned. Callers must stop at the first
        // null entry.
        return redoLogs;
    } // queryRedoLogInfo


    public Vector getDbfiles(String sqlStmt)
        throws DufException
    {
        Vector v = null;

        // Datafile search query.
	OracleResultSet rs = null;

        try
        {
            rs = runQuery(sqlStmt);
            // Return list to caller. 
            // Pre-allocate to the fetch size.
            v = new Vector(rs.getFetchSize());
            while (rs.next())
            {
                v.addElement(rs.getString(1));
            }
        }
        catch (SQLException e)
        {
            // For extra error detail, we need to reach to getLocalizedMessage().
            String err;
            if (e.getLocalizedMessage().indexOf("ORA-") == -1)
            {
                err = "JDBC-" + e.getErrorCode() + "-" + e.getLocalizedMessage();
            }
            else
            {
                err = e.getLocalizedMessage();
            }

            DufException dufE = new DufException(err);
            throw dufE.pushMessage(3762, sqlStmt);
        }
        catch (DufException e)
        {
            // Rethrown unchanged. The wrapping methods below add their own context message.
            throw e;
        }
        finally
        {
            if (rs != null)
            {
                closeQuery(rs);
            }
        }

        return v;

    } //getDbfiles

    public Vector getDatafiles()
        throws DufException
    {
        try
        {
            return getDbfiles("select name from v$datafile");
        }
        catch (DufException e)
        {
            throw e.pushMessage(3763);
        }
    } // getDatafiles

    public Vector getSbLogfiles()
        throws DufException
    {
        try
        {
            return getDbfiles(
            	"select member from v$logfile where type = 'STANDBY'");
        }
        catch (DufException e)
        {
            throw e.pushMessage(3764);
        }
    } // getSbLogfiles


    public Vector getLogfiles()
        throws DufException
    {
        try
        {
            return getDbfiles(
            	"select member from v$logfile");
        }
        catch (DufException e)
        {
            throw e.pushMessage(3764);
        }
    } // getLogfiles

    // 
    // Query the log history from the target database.
    // Example:
    // 
    // RECID: 3 Thread#: 1 Sequence#: 1 First Change#: 21892 Next Change#: 6895615040 First Time: 10-AUG-00
    public void queryLogHistory()
        throws DufException
    {
	// Rows are printed to standard output and nothing is returned. Any SQL or Duf error is
	// swallowed, so the method always returns normally.
	try 
	{
	    OracleResultSet rs = runQuery(
            	"select RECID, THREAD#, SEQUENCE#, FIRST_CHANGE#, NEXT_CHANGE#, FIRST_TIME from v$log_history");

	    while (rs.next()) 
	    {
	           	DufDbLogHistory log = new DufDbLogHistory();
			log.setRecId(rs.getNUMBER(1));
		    	log.setThreadNum(rs.getNUMBER(2));
		    	log.setSeqNum(rs.getNUMBER(3));
		    	log.setFirstChangeNum(rs.getNUMBER(4));
		    	log.setNextChangeNum(rs.getNUMBER(5));
		 	log.SetFirstTime(rs.getDATE(6));

			System.out.println("RECID: " + log.getRecId().longValue() + " Thread#: "  
					+ log.getThreadNum().longValue() + " Sequence#: " + log.getSeqNum().longValue() + " First Change#: " 
					+ log.getFirstChangeNum().longValue() + " Next Change#: " + log.getNextChangeNum().longValue() + 
					 " First Time: " + log.getFirstTime().dateValue() );
	    }
    	    closeQuery(rs);
	}

	catch (SQLException e) 
	{
        }
        catch (DufException e) 
	{
	}
    } // queryLogHistory

    //
    //  returns the value of inParam, returns null if error occurs.
    //
    public String getParameterFromDb(String inParam)
    {
	try
	{
                // Escape single quotes so the value stays a string literal.
                String safeParam = (inParam == null) ? null : inParam.replace("'", "''");
                String paramSelect =
                 "select value from v$parameter where name = \'" + safeParam + "\'";

                // Query format is exact enough to give guaranteed
                // single result token.
                return simpleQuery(paramSelect);
	}
	catch (DufException e)
	{
	}
	// Reached only when the query failed. A parameter with no matching row also returns null, by
	// way of simpleQuery.
	return null;
    }
    // 
    // Query the tablespace from the target database.
    // 
    // Returns a map of datafile name to tablespace name.
    public Hashtable getTablespace()
        throws DufException
    {
        // Output variables.
        Hashtable tablespace = new Hashtable();

        OracleResultSet rs = null;

        try
        {

            // The map is keyed by datafile name, so each file appears once. If two rows share a
            // file name, the later row's tablespace replaces the earlier one.
            rs = runQuery("select v$tablespace.name, v$datafile.name from v$tablespace, v$datafile where v$tablespace.ts#=v$datafile.ts#");

             int i = 0;
            while (rs.next())
            {
		tablespace.put(rs.getString(2),rs.getString(1));
	    }                
        }
        catch (SQLException e)
        {
            String err;
            if (e.getLocalizedMessage().indexOf("ORA-") == -1)
            {
                err = "JDBC-" + e.getErrorCode() + "-" + e.getLocalizedMessage();
            }
            else
            {
                err = e.getLocalizedMessage();
            }

            DufException dufE = new DufException(err);
            throw dufE.pushMessage(3765);
                        
        }
        catch (DufException e)
        {
            throw e.pushMessage(3765);
        }
        finally
        {  
            if (rs != null)
            {
                closeQuery(rs);
            }
        }
        return (tablespace);
    } // getTablespace

} // class
