/*
 * Stand-in for the Oracle JDBC driver (oracle.jdbc.OracleResultSet), which
 * can't be had: a result set that also gives NUMBER and DATE values.
 */
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.DATE;
import oracle.sql.NUMBER;

public interface OracleResultSet extends ResultSet
{
    public NUMBER getNUMBER(int column) throws SQLException;

    public DATE getDATE(int column) throws SQLException;
}
