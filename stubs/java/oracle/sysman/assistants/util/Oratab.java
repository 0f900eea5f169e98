/*
 * Stand-in for the Oracle assistants library (oracle.sysman.assistants.util.Oratab),
 * which can't be had: the SID entries (sid:home:Y|N) of one Oracle home in
 * the oratab file (/etc/oratab, else /var/opt/oracle/oratab, as DufOsUnix reads).
 */
package oracle.sysman.assistants.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Oratab
{
    private static final String[] FILES = { "/etc/oratab", "/var/opt/oracle/oratab" };

    private String m_home;
    private File m_file;

    public Oratab(String oracleHome) throws InstanceAccessException
    {
        if (oracleHome == null)
            throw new InstanceAccessException("No Oracle home given");
        m_home = oracleHome;
        m_file = new File(FILES[0]);
        for (int i = 0; i < FILES.length; i++)
        {
            if (new File(FILES[i]).isFile())
            {
                m_file = new File(FILES[i]);
                break;
            }
        }
    }

    private List read()
    {
        try
        {
            return m_file.isFile() ? new ArrayList(Files.readAllLines(m_file.toPath())) : new ArrayList();
        }
        catch (IOException e)
        {
            return new ArrayList();
        }
    }

    private void write(List lines)
    {
        try
        {
            Files.write(m_file.toPath(), lines);
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Unable to write " + m_file + ": " + e.getMessage());
        }
    }

    private static String sidOf(String line)
    {
        int index = line.indexOf(':');
        return line.startsWith("#") || index <= 0 ? null : line.substring(0, index).trim();
    }

    /**
     * True when the oratab names the SID with this Oracle home.
     */
    public boolean isSIDPresent(String sid)
    {
        List lines = read();
        for (int i = 0; i < lines.size(); i++)
        {
            String line = (String) lines.get(i);
            if (sid.equals(sidOf(line)) && line.startsWith(sid + ":" + m_home + ":"))
                return true;
        }
        return false;
    }

    /**
     * Add (or replace) the SID's entry for this Oracle home.
     */
    public void addEntry(String sid, boolean startAtBoot)
    {
        List lines = read();
        lines.removeIf(line -> sid.equals(sidOf((String) line)));
        lines.add(sid + ":" + m_home + ":" + (startAtBoot ? "Y" : "N"));
        write(lines);
    }

    public void removeEntry(String sid)
    {
        List lines = read();
        if (lines.removeIf(line -> sid.equals(sidOf((String) line))))
            write(lines);
    }
}
