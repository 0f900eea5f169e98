/*
 * Stand-in for the Oracle JDBC driver (oracle.jdbc.OracleConnection), which
 * can't be had: a connection of OracleDriver.
 */
package oracle.jdbc;

import java.sql.Connection;

public interface OracleConnection extends Connection
{
}
