/*
 * Stand-in for the Oracle JDBC driver (oracle.jdbc.OracleDriver), which can't
 * be had: takes the URLs that DufJdbc builds, jdbc:oracle:thin:@<connect
 * descriptor>, and hands on to an H2 database in Oracle mode named after the
 * SID (or SERVICE_NAME) of the descriptor, kept in <dir>/<name>.mv.db, where
 * <dir> is the system property oracle.h2.dir, else the oradata folder of the
 * Oracle home whose dsa/jlib holds this class.  No such database: ORA-01034.
 */
package oracle.jdbc;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sql.DATE;
import oracle.sql.NUMBER;

public class OracleDriver implements Driver
{
    private static final String PREFIX = "jdbc:oracle:thin:@";

    public OracleDriver()
    {
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
            return null;
        String desc = url.substring(PREFIX.length());
        String name = param(desc, "SID");
        if (name == null)
            name = param(desc, "SERVICE_NAME");
        if (name == null)
            throw new SQLException("ORA-12504: TNS:listener was not given the SERVICE_NAME in CONNECT_DATA",
                                   "08001", 12504);
        name = name.split("\\.")[0].toLowerCase();
        File db = new File(dataDir(), name);
        if (!new File(db.getPath() + ".mv.db").isFile())
            throw new SQLException("ORA-01034: ORACLE not available", "08001", 1034);
        Connection conn = new org.h2.Driver().connect(
            "jdbc:h2:" + db.getAbsolutePath() + ";MODE=Oracle;AUTO_SERVER=TRUE;IFEXISTS=TRUE", new Properties());
        return (Connection) wrap(conn, OracleConnection.class, null);
    }

    private static String param(String desc, String name)
    {
        Matcher m = Pattern.compile("\\(\\s*" + name + "\\s*=\\s*([^)\\s]+)\\s*\\)", Pattern.CASE_INSENSITIVE)
            .matcher(desc);
        return m.find() ? m.group(1) : null;
    }

    private static File dataDir() throws SQLException
    {
        String dir = System.getProperty("oracle.h2.dir");
        if (dir != null)
            return new File(dir);
        try
        {
            File jar = new File(OracleDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return new File(jar.getParentFile().getParentFile().getParentFile(), "oradata");
        }
        catch (Exception e)
        {
            throw new SQLException("ORA-01034: ORACLE not available", "08001", 1034);
        }
    }

    /**
     * Wrap an H2 object so that it is of the Oracle type; the statements and
     * result sets it hands out are wrapped too.
     */
    private static Object wrap(final Object target, Class type, final Object parent)
    {
        return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class[] { type },
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
                {
                    String name = method.getName();
                    if (name.equals("getNUMBER"))
                    {
                        java.math.BigDecimal v = ((ResultSet) target).getBigDecimal(((Integer) args[0]).intValue());
                        return v == null ? null : new NUMBER(v);
                    }
                    if (name.equals("getDATE"))
                    {
                        java.sql.Timestamp v = ((ResultSet) target).getTimestamp(((Integer) args[0]).intValue());
                        return v == null ? null : new DATE(v);
                    }
                    if (name.equals("getStatement") && parent != null)
                        return parent;
                    Object result;
                    try
                    {
                        result = method.invoke(target, args);
                    }
                    catch (InvocationTargetException e)
                    {
                        throw e.getCause();
                    }
                    if (result instanceof Statement && !(result instanceof java.sql.PreparedStatement))
                        return wrap(result, Statement.class, proxy);
                    if (result instanceof ResultSet)
                        return wrap(result, OracleResultSet.class, proxy);
                    return result;
                }
            });
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return 10;
    }

    public int getMinorVersion()
    {
        return 1;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
