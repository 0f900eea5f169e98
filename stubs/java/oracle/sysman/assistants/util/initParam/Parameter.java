/*
 * Stand-in for the Oracle assistants library (oracle.sysman.assistants.util.initParam),
 * which can't be had: one name=value line of an init.ora-style file, maybe commented out.
 */
package oracle.sysman.assistants.util.initParam;

public class Parameter
{
    private String m_name;
    private String m_value;
    private boolean m_commented;

    Parameter(String name, String value, boolean commented)
    {
        m_name = name;
        m_value = value;
        m_commented = commented;
    }

    public String getName()
    {
        return m_name;
    }

    public String getValue()
    {
        return m_value;
    }

    public void setValue(String value)
    {
        m_value = value;
    }

    public boolean isCommented()
    {
        return m_commented;
    }

    void setCommented(boolean commented)
    {
        m_commented = commented;
    }

    public String toString()
    {
        return (m_commented ? "#" : "") + m_name + "=" + m_value;
    }
}
