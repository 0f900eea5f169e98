/*
 * Stand-in for the Oracle installer inventory library (oracle.sysman.oii),
 * which can't be had: the inventory entry of an installed component.
 */
package oracle.sysman.oii.oiii;

public class OiiiCompInvEntry
{
    private OiiiCompInstallID m_id;

    OiiiCompInvEntry(OiiiCompInstallID id)
    {
        m_id = id;
    }

    public OiiiCompInstallID getCompInstallID()
    {
        return m_id;
    }

    public OiiiVersion getVersion()
    {
        return m_id.getVersion();
    }
}
