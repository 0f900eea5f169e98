/*
 * Stand-in for the Oracle installer inventory library (oracle.sysman.oii),
 * which can't be had: one home of the inventory (name, location, index).
 */
package oracle.sysman.oii.oiii;

public class OiiiOracleHomeInfo
{
    private String m_name;
    private String m_location;
    private int m_index;

    OiiiOracleHomeInfo(String name, String location, int index)
    {
        m_name = name;
        m_location = location;
        m_index = index;
    }

    public String getName()
    {
        return m_name;
    }

    public String getLocation()
    {
        return m_location;
    }

    public int getIndex()
    {
        return m_index;
    }
}
