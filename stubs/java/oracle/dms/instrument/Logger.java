/*
 * Stand-in for Oracle DMS (oracle.dms.instrument.Logger), which can't be had:
 * logs messages at or above its level (else its noun's) to the noun's writers.
 */
package oracle.dms.instrument;

public class Logger
{
    private Noun m_noun;
    private String m_name;
    private Level m_level = null;

    private Logger(Noun noun, String name)
    {
        m_noun = noun;
        m_name = name;
    }

    public static Logger create(Noun noun, String name, String description)
    {
        return new Logger(noun, name);
    }

    public void setLogLevel(Level level)
    {
        m_level = level;
    }

    public void log(Level level, String message)
    {
        Level threshold = m_level != null ? m_level : m_noun.getLogLevel();
        if (level.passes(threshold))
            m_noun.write(m_name, level, message);
    }
}
