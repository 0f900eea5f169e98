/*
 * Stand-in for the Oracle assistants library (oracle.sysman.assistants.util.initParam),
 * which can't be had: a file that an init.ora-style file includes (IFILE=).
 */
package oracle.sysman.assistants.util.initParam;

public class IFile
{
    private String m_name;

    IFile(String name)
    {
        m_name = name;
    }

    public String getInitFileName()
    {
        return m_name;
    }
}
