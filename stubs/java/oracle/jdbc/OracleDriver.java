/*
 * Stand-in for the Oracle JDBC driver (oracle.jdbc.OracleDriver), which can't
 * be had: takes the URLs that DufJdbc builds, jdbc:oracle:thin:@<connect
 * descriptor>, and hands on to the database stand-in (oracle.rdbms.OracleDb)
 * of the SID (or SERVICE_NAME) and HOST that the descriptor names.  An idle instance:
 * ORA-01034; one that is starting (not mounted yet): ORA-01033.
 */
package oracle.jdbc;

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

import oracle.rdbms.OracleDb;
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
        OracleDb db = OracleDb.of(null, url.substring(PREFIX.length()));
        // Only SYS, with the password from the password file, can log on; an Oracle database also
        // lets its other users log on.
        db.checkPassword(info.getProperty("user"), info.getProperty("password"));
        Connection conn = db.open();
        String state = OracleDb.state(conn);
        if (state.equals(OracleDb.IDLE) || state.equals(OracleDb.NOMOUNT))
        {
            conn.close();
            throw state.equals(OracleDb.IDLE) ? OracleDb.error(1034, "ORACLE not available")
                : OracleDb.error(1033, "ORACLE initialization or shutdown in progress");
        }
        return (Connection) wrap(conn, OracleConnection.class, null);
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
                    // Prepared statements are not wrapped, so their result sets lack getNUMBER and
                    // getDATE, unlike the Oracle driver's, which all implement OracleResultSet.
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
        // A fixed version, not the driver's own release.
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
