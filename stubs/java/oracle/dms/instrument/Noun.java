/*
 * Stand-in for Oracle DMS (oracle.dms.instrument.Noun), which can't be had:
 * a named log facility with a level and the log writers its loggers use.
 */
package oracle.dms.instrument;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import oracle.core.ojdl.LogWriter;

public class Noun
{
    private String m_name;
    private Level m_level = Level.NOTIFICATION;
    private List m_writers = new ArrayList();

    private Noun(String name)
    {
        m_name = name;
    }

    /**
     * Create a noun; the property "Level" names its log level.
     */
    public static Noun create(String name, String text, Properties props)
    {
        Noun noun = new Noun(name);
        Level level = Level.getLevel(props == null ? null : props.getProperty("Level"));
        if (level != null)
            noun.m_level = level;
        return noun;
    }

    public void setLogLevel(Level level, boolean recursive)
    {
        m_level = level;
    }

    Level getLogLevel()
    {
        return m_level;
    }

    public synchronized void addLogWriter(LogWriter writer)
    {
        m_writers.add(writer);
    }

    synchronized void write(String logger, Level level, String message)
    {
        String line = "[" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date())
            + "] [" + m_name + "." + logger + "] [" + level + "] " + message;
        for (int i = 0; i < m_writers.size(); i++)
            ((LogWriter) m_writers.get(i)).write(line);
    }
}
