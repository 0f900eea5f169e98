/*
 * Stand-in for SQL*Plus (sqlplus -S /NOLOG), which can't be had: reads one
 * command a line, as DufSqlPlus writes them, and answers from the database
 * stand-in (OracleDb): queries print one line a row, values separated by one
 * space, nothing for no rows; errors print ORA-nnnnn lines; "show sqlprompt"
 * prints sqlprompt "<prompt>"; startup, shutdown and alter database / system
 * change the state that later queries read.  No prompts or headings.
 */
package oracle.rdbms;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlPlus
{
    private static final PrintStream OUT = System.out;

    private String m_home = System.getenv("ORACLE_HOME");
    private String m_prompt = "SQL>";
    private OracleDb m_db;
    private Connection m_conn;

    public static void main(String[] args) throws Exception
    {
        new SqlPlus().run(new BufferedReader(new InputStreamReader(System.in)));
    }

    void run(BufferedReader in) throws Exception
    {
        String line;
        while ((line = in.readLine()) != null)
        {
            // Each line is a whole command: a statement spread over several lines is not joined as
            // SQL*Plus joins it up to its terminator.
            String cmd = line.trim().replaceAll("/\\*.*?\\*/", "").trim();
            if (cmd.endsWith(";"))
                cmd = cmd.substring(0, cmd.length() - 1).trim();
            if (cmd.length() == 0)
                continue;
            if (cmd.equalsIgnoreCase("exit") || cmd.equalsIgnoreCase("quit"))
                break;
            try
            {
                command(cmd);
            }
            catch (SQLException e)
            {
                // SQL*Plus's own errors, such as SP2-0640, come out here behind an ORA-00900
                // prefix, whereas SQL*Plus prints them bare.
                OUT.println(e.getMessage().startsWith("ORA-") ? e.getMessage()
                            : "ORA-00900: " + e.getMessage().split("\n")[0]);
            }
            OUT.flush();
        }
        disconnect();
    }

    private void command(String cmd) throws Exception
    {
        String lower = cmd.toLowerCase(Locale.ENGLISH);
        Matcher m;
        // PROMPT lines are ignored, so their text is not echoed as SQL*Plus echoes it; other SET
        // and COLUMN options have no effect.
        if ((m = Pattern.compile("set\\s+sqlprompt\\s+'(.*)'", Pattern.CASE_INSENSITIVE).matcher(cmd)).matches())
            m_prompt = m.group(1);
        else if (lower.equals("show sqlprompt"))
            OUT.println("sqlprompt \"" + m_prompt + "\"");
        else if (lower.startsWith("set ") || lower.startsWith("column ") || lower.startsWith("prompt"))
            ;
        else if (lower.startsWith("connect "))
            connect(cmd.substring(8).trim());
        else if (lower.equals("disconnect"))
            disconnect();
        else if (lower.startsWith("startup"))
            startup(lower);
        else if (lower.startsWith("shutdown"))
            shutdown();
        else if (lower.startsWith("create pfile") || lower.startsWith("create spfile"))
            createParameterFile(cmd);
        else
            statement(cmd, lower);
    }

    private void connect(String spec) throws SQLException
    {
        disconnect();
        // Needs the user/password form; "/ as sysdba" fails with ORA-01017 here, where SQL*Plus
        // logs on through operating-system authentication.
        Matcher m = Pattern.compile("([^/\\s]+)/([^@\\s]*)(@(\\S+))?(\\s+as\\s+sysdba)?", Pattern.CASE_INSENSITIVE)
            .matcher(spec);
        if (!m.matches())
            throw OracleDb.error(1017, "invalid username/password; logon denied");
        String sid = System.getenv("ORACLE_SID");
        if (m.group(4) == null && (sid == null || sid.length() == 0))
            throw OracleDb.error(12162, "TNS:net service name is incorrectly specified");
        OracleDb db = m.group(4) == null ? new OracleDb(m_home, sid) : OracleDb.of(m_home, m.group(4));
        db.checkPassword(m.group(1), m.group(2));
        m_db = db;
        m_conn = db.open();
    }

    private void disconnect() throws SQLException
    {
        if (m_conn != null)
            m_conn.close();
        m_conn = null;
        m_db = null;
    }

    private Connection conn() throws SQLException
    {
        if (m_conn == null)
            throw new SQLException("SP2-0640: Not connected");
        return m_conn;
    }

    private String state() throws SQLException
    {
        return OracleDb.state(conn());
    }

    private void startup(String lower) throws SQLException
    {
        // STARTUP FORCE fails here on a running instance instead of restarting it, and no
        // parameter file is read.
        if (!state().equals(OracleDb.IDLE))
            throw OracleDb.error(1081, "cannot start already-running ORACLE - shut it down first");
        OUT.println("ORACLE instance started.");
        String state = OracleDb.OPEN;
        if (lower.contains("nomount"))
            state = OracleDb.NOMOUNT;
        else if (lower.contains("mount"))
            state = OracleDb.MOUNTED;
        if (!state.equals(OracleDb.NOMOUNT))
            OUT.println("Database mounted.");
        if (state.equals(OracleDb.OPEN))
            OUT.println("Database opened.");
        OracleDb.setState(conn(), state);
    }

    private void shutdown() throws SQLException
    {
        // The shutdown mode is ignored: SHUTDOWN ABORT prints the same closing and dismount
        // messages as a normal shutdown, which Oracle does not print for an abort.
        String state = state();
        if (state.equals(OracleDb.IDLE))
            throw OracleDb.error(1034, "ORACLE not available");
        if (state.equals(OracleDb.OPEN))
            OUT.println("Database closed.");
        if (!state.equals(OracleDb.NOMOUNT))
            OUT.println("Database dismounted.");
        OUT.println("ORACLE instance shut down.");
        OracleDb.setState(conn(), OracleDb.IDLE);
    }

    private void statement(String cmd, String lower) throws Exception
    {
        String state = state();
        if (state.equals(OracleDb.IDLE))
            throw OracleDb.error(1034, "ORACLE not available");
        // Statements not matched below, alter session among them, print nothing, where SQL*Plus
        // prints a completion message such as "Session altered.".
        if (lower.startsWith("select"))
        {
            if (state.equals(OracleDb.NOMOUNT) && !lower.matches(".*\\bv\\$(instance|parameter|version)\\b.*"))
                throw OracleDb.error(1507, "database not mounted");
            query(cmd);
        }
        else if (lower.startsWith("alter database"))
            alterDatabase(cmd, lower.substring(14).trim());
        else if (lower.startsWith("alter system"))
            alterSystem(lower.substring(12).trim(), cmd.substring(12).trim());
        else if (lower.equals("archive log list"))
        {
            boolean archive = "ARCHIVELOG".equals(value("select LOG_MODE from V$DATABASE"));
            OUT.println("Database log mode              " + (archive ? "Archive Mode" : "No Archive Mode"));
            OUT.println("Automatic archival             " + (archive ? "Enabled" : "Disabled"));
        }
        else if (lower.startsWith("recover managed standby database"))
            recoverManaged(lower);
        // other statements (alter tablespace, archive log start, ...) change nothing read back
    }

    private String value(String sql) throws SQLException
    {
        try (Statement s = conn().createStatement(); ResultSet r = s.executeQuery(sql))
        {
            return r.next() ? r.getString(1) : null;
        }
    }

    private void update(String sql) throws SQLException
    {
        try (Statement s = conn().createStatement())
        {
            s.executeUpdate(sql);
        }
    }

    private void query(String sql) throws SQLException
    {
        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yy", Locale.ENGLISH);
        try (Statement s = conn().createStatement(); ResultSet r = s.executeQuery(sql))
        {
            ResultSetMetaData md = r.getMetaData();
            while (r.next())
            {
                StringBuffer row = new StringBuffer();
                for (int i = 1; i <= md.getColumnCount(); i++)
                {
                    Object v = r.getObject(i);
                    String text;
                    String label = md.getColumnLabel(i).toUpperCase(Locale.ENGLISH);
                    if (v == null)
                        text = "";
                    else if (v instanceof Timestamp || v instanceof java.sql.Date)
                        text = date.format((java.util.Date) v).toUpperCase(Locale.ENGLISH);
                    else if (v instanceof Number && (label.equals("SEQUENCE#") || label.equals("GROUP#")))
                        text = String.format("%08d", ((Number) v).longValue());
                    else if (v instanceof BigDecimal)
                        text = ((BigDecimal) v).toPlainString();
                    else
                        text = v.toString();
                    row.append(i > 1 ? " " : "").append(text);
                }
                OUT.println(row.toString().replaceAll("\\s+$", ""));
            }
        }
        catch (SQLException e)
        {
            if (e.getErrorCode() == 42102 || e.getErrorCode() == 42104)
                throw OracleDb.error(942, "table or view does not exist");
            if (e.getErrorCode() == 42122)
                throw OracleDb.error(904, "invalid identifier");
            throw e;
        }
    }

    private void alterDatabase(String cmd, String what) throws SQLException
    {
        String state = state();
        // Mounting is accepted even when the database is already mounted or open, cases in which
        // Oracle raises an error.
        if (what.startsWith("mount"))
        {
            if (what.contains("standby"))
                update("update V$DATABASE set DATABASE_ROLE = 'PHYSICAL STANDBY'");
            OracleDb.setState(conn(), OracleDb.MOUNTED);
            OUT.println("Database altered.");
        }
        else if (what.startsWith("open"))
        {
            OracleDb.setState(conn(), OracleDb.OPEN);
            if (what.contains("read only"))
                update("update V$DATABASE set OPEN_MODE = 'READ ONLY'");
            OUT.println("Database altered.");
        }
        else if (what.startsWith("archivelog") || what.startsWith("noarchivelog"))
        {
            // Switching the log mode is accepted in any state, whereas Oracle needs the database
            // mounted and not open.
            update("update V$DATABASE set LOG_MODE = '" + (what.startsWith("no") ? "NOARCHIVELOG" : "ARCHIVELOG") + "'");
            OUT.println("Database altered.");
        }
        else if (what.startsWith("create standby controlfile as"))
        {
            Matcher m = Pattern.compile("'([^']+)'").matcher(cmd);
            if (m.find())
            {
                try
                {
                    // Writes a short text file, not a control file.
                    Files.writeString(new File(m.group(1)).toPath(), "standby control file of " + m_db.getSid() + "\n");
                }
                catch (java.io.IOException e)
                {
                    throw OracleDb.error(1580, "error creating control backup file " + m.group(1));
                }
            }
            OUT.println("Database altered.");
        }
        else if (what.startsWith("commit to switchover to physical standby"))
        {
            update("update V$DATABASE set DATABASE_ROLE = 'PHYSICAL STANDBY', SWITCHOVER_STATUS = 'TO PRIMARY'");
            endOfRedo();
            OracleDb.setState(conn(), OracleDb.IDLE);
            OUT.println("Database altered.");
        }
        else if (what.startsWith("commit to switchover to primary") || what.startsWith("activate"))
        {
            update("update V$DATABASE set DATABASE_ROLE = 'PRIMARY', SWITCHOVER_STATUS = 'TO STANDBY'");
            update("delete from V$MANAGED_STANDBY");
            OracleDb.setState(conn(), state.equals(OracleDb.OPEN) ? OracleDb.OPEN : OracleDb.MOUNTED);
            OUT.println("Database altered.");
        }
        else if (what.startsWith("recover managed standby database"))
            recoverManaged(what);
        else
            OUT.println("Database altered.");
    }

    /**
     * The end of redo of a switchover reaches the standby databases of the
     * log_archive_dest_n services, which are then ready to become primary.
     */
    private void endOfRedo() throws SQLException
    {
        try (Statement s = conn().createStatement();
             ResultSet r = s.executeQuery("select VALUE from V$PARAMETER where NAME like 'log_archive_dest_%'"))
        {
            while (r.next())
            {
                Matcher m = Pattern.compile("service\\s*=\\s*\"?([^\\s\"]+)", Pattern.CASE_INSENSITIVE)
                    .matcher(String.valueOf(r.getString(1)));
                if (!m.find())
                    continue;
                try (Connection standby = OracleDb.of(m_home, m.group(1)).open(); Statement u = standby.createStatement())
                {
                    u.executeUpdate("update V$DATABASE set SWITCHOVER_STATUS = 'TO PRIMARY' where DATABASE_ROLE = 'PHYSICAL STANDBY'");
                }
                catch (SQLException e)
                {
                    // a destination that can't be reached misses the end of redo
                }
            }
        }
    }

    private void recoverManaged(String what) throws SQLException
    {
        update("delete from V$MANAGED_STANDBY");
        if (!what.contains("cancel"))
            update("insert into V$MANAGED_STANDBY (PROCESS, PID, STATUS, CLIENT_PROCESS) values ('MRP0', 1, 'WAIT_FOR_LOG', 'N/A')");
        // The ALTER DATABASE form also prints "Media recovery complete.", where Oracle prints
        // "Database altered."; no redo is applied, and only one MRP0 row is recorded.
        OUT.println("Media recovery complete.");
    }

    private void alterSystem(String what, String original) throws SQLException
    {
        Matcher m = Pattern.compile("set\\s+([\\w.$#]+)\\s*=\\s*(.*?)(\\s+scope\\s*=\\s*\\w+)?(\\s+sid\\s*=.*)?",
                                    Pattern.CASE_INSENSITIVE).matcher(original);
        if (m.matches())
        {
            String name = m.group(1).toLowerCase(Locale.ENGLISH);
            String value = m.group(2).trim().replaceAll("^'(.*)'$", "$1").replace("'", "''");
            // Any parameter name is accepted and the scope is ignored; Oracle rejects unknown
            // names.
            update("delete from V$PARAMETER where NAME = '" + name + "'");
            update("insert into V$PARAMETER (NAME, VALUE) values ('" + name + "', '" + value + "')");
        }
        OUT.println("System altered.");
    }

    /**
     * create pfile|spfile ['<file>'] from ...: a copy of the pfile or spfile named
     * after "from", else the instance's parameters as name=value lines.
     */
    private void createParameterFile(String cmd) throws SQLException
    {
        boolean spfile = cmd.toLowerCase(Locale.ENGLISH).startsWith("create spfile");
        Matcher m = Pattern.compile("create\\s+s?pfile\\s*=?\\s*'([^']+)'", Pattern.CASE_INSENSITIVE).matcher(cmd);
        String name = m.find() ? m.group(1)
            : m_home + File.separator + "dbs" + File.separator + (spfile ? "spfile" : "init") + m_db.getSid() + ".ora";
        StringBuffer text = new StringBuffer();
        Matcher from = Pattern.compile("from\\s+s?pfile\\s*=\\s*'([^']+)'", Pattern.CASE_INSENSITIVE).matcher(cmd);
        if (from.find())
        {
            try
            {
                text.append(Files.readString(new File(from.group(1)).toPath()));
            }
            catch (java.io.IOException e)
            {
                throw OracleDb.error(1078, "failure in processing system parameters");
            }
        }
        else
        {
            // Without a named source file, the parameters come from V$PARAMETER, even for "from
            // spfile", so an idle instance gives ORA-01034, whereas Oracle can create a pfile from
            // the spfile while the instance is down.
            if (state().equals(OracleDb.IDLE))
                throw OracleDb.error(1034, "ORACLE not available");
            try (Statement s = conn().createStatement();
                 ResultSet r = s.executeQuery("select NAME, VALUE from V$PARAMETER order by NAME"))
            {
                while (r.next())
                    text.append("*.").append(r.getString(1)).append("=").append(r.getString(2)).append("\n");
            }
        }
        try
        {
            Files.writeString(new File(name).toPath(), text.toString());
        }
        catch (java.io.IOException e)
        {
            throw OracleDb.error(27040, "file create error, unable to create file " + name);
        }
        OUT.println("File created.");
    }
}
