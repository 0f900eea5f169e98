/*
 * Stand-in for the Oracle listener (it can't be had), run by the lsnrctl
 * stand-in with a database home: serves the databases of that home
 * (<ORACLE_HOME>/oradata/<sid>.mv.db) to other hosts as an H2 TCP server on the
 * port of the home's listener.ora, and keeps each of them open, so that this
 * host's own SQL*Plus and JDBC sessions reach the same database through it.
 */
package oracle.rdbms;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.engine.SessionLocal;
import org.h2.jdbc.JdbcConnection;
import org.h2.tools.Server;

public class Listener
{
    public static void main(String[] args) throws Exception
    {
        String home = new File(args[0]).getAbsolutePath();
        File oradata = new File(home, "oradata");
        File ora = new File(home + File.separator + "network" + File.separator + "admin", "listener.ora");
        Matcher m = Pattern.compile("\\(\\s*PORT\\s*=\\s*(\\d+)\\s*\\)", Pattern.CASE_INSENSITIVE)
            .matcher(ora.isFile() ? Files.readString(ora.toPath()) : "");
        String port = m.find() ? m.group(1) : "1521";
        Server.createTcpServer("-tcpPort", port, "-tcpAllowOthers", "-ifExists",
                               "-baseDir", oradata.getAbsolutePath()).start();
        System.out.println("Listening on port " + port);
        System.out.flush();
        Map<String, Connection> held = new HashMap<String, Connection>();
        while (true)
        {
            String[] names = oradata.list();
            for (int i = 0; names != null && i < names.length; i++)
            {
                String sid = names[i].replaceAll("\\.mv\\.db$", "");
                if (sid.equals(names[i]) || held.containsKey(sid))
                    continue;
                try
                {
                    // held here only when no other process of this host has it open
                    Connection conn = new OracleDb(home, sid).open();
                    if (((JdbcConnection) conn).getSession() instanceof SessionLocal)
                        held.put(sid, conn);
                    else
                        conn.close();
                }
                catch (SQLException e)
                {
                    // tried again in a moment
                }
            }
            Thread.sleep(1000);
        }
    }
}
