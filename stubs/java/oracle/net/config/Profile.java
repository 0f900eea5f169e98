/*
 * Stand-in for Oracle Net configuration (oracle.net.config.Profile), which
 * can't be had: the parameters of sqlnet.ora.
 */
package oracle.net.config;

import java.util.Map;

public class Profile
{
    private Map m_entries;

    public Profile(Config config, boolean readOnly, String name) throws ProfileException
    {
        try
        {
            m_entries = NVPair.read(config.getFile("sqlnet.ora"));
        }
        catch (SOExceptionConfig e)
        {
            throw new ProfileException(e.getMessage());
        }
    }

    /**
     * The value of the parameter, or null when sqlnet.ora does not set it.
     */
    public String getParameter(String name)
    {
        NVPair entry = (NVPair) m_entries.get(name.toUpperCase());
        return entry == null ? null : entry.valueText();
    }
}
