/*
 * Stand-in for Oracle DMS (oracle.dms.instrument.Level), which can't be
 * had: message levels, from the most severe to the most detailed.
 */
package oracle.dms.instrument;

public class Level
{
    public static final Level INTERNAL_ERROR = new Level("INTERNAL_ERROR", 5);
    public static final Level ERROR = new Level("ERROR", 4);
    public static final Level WARNING = new Level("WARNING", 3);
    public static final Level NOTIFICATION = new Level("NOTIFICATION", 2);
    public static final Level TRACE = new Level("TRACE", 1);
    public static final Level DEBUG = new Level("DEBUG", 0);

    private static final Level[] LEVELS =
        { INTERNAL_ERROR, ERROR, WARNING, NOTIFICATION, TRACE, DEBUG };

    private String m_name;
    private int m_severity;

    private Level(String name, int severity)
    {
        m_name = name;
        m_severity = severity;
    }

    /**
     * Return the level of the given name (case ignored), or null.
     */
    public static Level getLevel(String name)
    {
        for (int i = 0; i < LEVELS.length; i++)
            if (LEVELS[i].m_name.equalsIgnoreCase(name == null ? "" : name.trim()))
                return LEVELS[i];
        return null;
    }

    /**
     * True when a message of this level passes the given threshold.
     */
    boolean passes(Level threshold)
    {
        return m_severity >= threshold.m_severity;
    }

    public String toString()
    {
        return m_name;
    }
}
