/*
 * Stand-in for an Oracle database server (it can't be had): one H2 database
 * (Oracle mode) per database, <ORACLE_HOME>/oradata/<sid>.mv.db, holding tables
 * named like the V$ views with the columns ASG reads, and the instance state
 * (IDLE, NOMOUNT, MOUNTED, OPEN) in DUF$INSTANCE.  The SYS password is the one
 * of the password file <ORACLE_HOME>/dbs/orapw<sid> (written by orapwd).
 * A database's Oracle home is the one of the installer inventory that holds it.
 * Another host's database is reached through the listener stand-in there.
 */
package oracle.rdbms;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import oracle.net.config.Config;
import oracle.sysman.oii.oiic.OiicStandardInventorySession;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.net.config.ServiceAlias;

public class OracleDb
{
    public static final String IDLE = "IDLE";
    public static final String NOMOUNT = "NOMOUNT";
    public static final String MOUNTED = "MOUNTED";
    public static final String OPEN = "OPEN";

    private String m_home;
    private String m_sid;
    private String m_url;

    public OracleDb(String home, String sid)
    {
        m_home = home;
        m_sid = sid.toLowerCase();
    }

    public String getSid()
    {
        return m_sid;
    }

    public String getHome()
    {
        return m_home;
    }

    public File file()
    {
        return new File(m_home + File.separator + "oradata", m_sid + ".mv.db");
    }

    /**
     * The database that a connect identifier names: a tnsnames.ora alias of
     * the home, or a descriptor, with its SID, INSTANCE_NAME or SERVICE_NAME;
     * when its HOST is another host's, the database that the listener stand-in
     * (Listener) of that host serves on the descriptor's PORT.
     */
    public static OracleDb of(String home, String identifier) throws SQLException
    {
        String desc = identifier;
        if (!identifier.trim().startsWith("("))
        {
            try
            {
                desc = new ServiceAlias(new Config(home, 1, null), identifier).toString();
            }
            catch (Exception e)
            {
                desc = "";
            }
            if (desc.length() == 0)
                throw error(12154, "TNS:could not resolve the connect identifier specified");
        }
        String sid = null;
        for (String key : new String[] { "SID", "INSTANCE_NAME", "SERVICE_NAME" })
            if (sid == null && (sid = value(desc, key)) != null)
                sid = sid.split("\\.")[0];
        if (sid == null)
            throw error(12504, "TNS:listener was not given the SERVICE_NAME in CONNECT_DATA");
        String host = value(desc, "HOST");
        try
        {
            InetAddress address = host == null ? null : InetAddress.getByName(host);
            if (address != null && !address.isLoopbackAddress() && NetworkInterface.getByInetAddress(address) == null)
            {
                OracleDb db = new OracleDb(home, sid);
                String port = value(desc, "PORT");
                db.m_url = "jdbc:h2:tcp://" + host + ":" + (port == null ? "1521" : port) + "/" + db.m_sid;
                return db;
            }
        }
        catch (java.io.IOException e)
        {
            throw error(12545, "Connect failed because target host or object does not exist");
        }
        return new OracleDb(home == null ? homeOf(sid) : home, sid);
    }

    private static String value(String desc, String key)
    {
        java.util.regex.Matcher m = java.util.regex.Pattern
            .compile("\\(\\s*" + key + "\\s*=\\s*([^)\\s]+)\\s*\\)", java.util.regex.Pattern.CASE_INSENSITIVE)
            .matcher(desc);
        return m.find() ? m.group(1) : null;
    }

    /**
     * The Oracle home of this host's inventory that holds the database of
     * that SID.
     */
    public static String homeOf(String sid) throws SQLException
    {
        try
        {
            OiicStandardInventorySession session = new OiicStandardInventorySession("rdbms", "10.1");
            session.initSession(0);
            for (Object home : session.getInstallAreaControl().getInstallInventory().getHomes())
            {
                String location = ((OiiiOracleHomeInfo) home).getLocation();
                if (new OracleDb(location, sid).file().isFile())
                    return location;
            }
        }
        catch (Exception e)
        {
            // no inventory: no database either
        }
        throw error(1034, "ORACLE not available");
    }

    public static SQLException error(int code, String text)
    {
        return new SQLException("ORA-" + String.format("%05d", code) + ": " + text, "99999", code);
    }

    /**
     * Check the SYS password against the password file.
     */
    public void checkPassword(String user, String password) throws SQLException
    {
        File pwfile = new File(m_home + File.separator + "dbs", "orapw" + m_sid);
        String stored = null;
        Connection remote = m_url == null ? null : open();
        try
        {
            if (remote == null)
                stored = Files.readString(pwfile.toPath()).trim();
            else
            {
                // the listener runs in the other host's database home
                try (Statement s = remote.createStatement();
                     ResultSet r = s.executeQuery("select FILE_READ('dbs/orapw" + m_sid + "', NULL) from DUAL"))
                {
                    stored = r.next() ? r.getString(1).trim() : null;
                }
            }
        }
        catch (Exception e)
        {
            // no password file: no one can log on as SYSDBA
        }
        finally
        {
            if (remote != null)
                remote.close();
        }
        if ((m_url == null && !file().isFile()) || stored == null || !"sys".equalsIgnoreCase(user) || !stored.equals(password))
            throw error(1017, "invalid username/password; logon denied");
    }

    /**
     * Open the database's H2 store (whatever the instance state).
     */
    public Connection open() throws SQLException
    {
        if (m_url != null)
        {
            try
            {
                return new org.h2.Driver().connect(m_url + ";MODE=Oracle;NON_KEYWORDS=VALUE;IFEXISTS=TRUE", new Properties());
            }
            catch (SQLException e)
            {
                if (e.getErrorCode() == 90067)
                    throw error(12541, "TNS:no listener");
                if (e.getErrorCode() == 90146)
                    throw error(12514, "TNS:listener does not currently know of service requested in connect descriptor");
                throw e;
            }
        }
        if (!file().isFile())
            throw error(1034, "ORACLE not available");
        String path = new File(file().getParentFile(), m_sid).getAbsolutePath();
        return new org.h2.Driver().connect(
            "jdbc:h2:" + path + ";MODE=Oracle;NON_KEYWORDS=VALUE;AUTO_SERVER=TRUE;IFEXISTS=TRUE", new Properties());
    }

    public static String state(Connection conn) throws SQLException
    {
        try (Statement s = conn.createStatement(); ResultSet r = s.executeQuery("select STATE from DUF$INSTANCE"))
        {
            return r.next() ? r.getString(1) : IDLE;
        }
    }

    public static void setState(Connection conn, String state) throws SQLException
    {
        try (Statement s = conn.createStatement())
        {
            s.executeUpdate("update DUF$INSTANCE set STATE = '" + state + "'");
            s.executeUpdate("update V$DATABASE set OPEN_MODE = '"
                + (state.equals(OPEN) ? "READ WRITE" : state.equals(MOUNTED) ? "MOUNTED" : "") + "'");
        }
    }
}
