/*
 * Stand-in for the Oracle installer inventory library (oracle.sysman.oii),
 * which can't be had: a component installed in a home (name and version).
 */
package oracle.sysman.oii.oiii;

public class OiiiCompInstallID
{
    private String m_name;
    private OiiiVersion m_version;

    OiiiCompInstallID(String name, OiiiVersion version)
    {
        m_name = name;
        m_version = version;
    }

    public String getName()
    {
        return m_name;
    }

    public OiiiVersion getVersion()
    {
        return m_version;
    }
}
