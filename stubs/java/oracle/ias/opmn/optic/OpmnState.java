/*
 * Stand-in for OPMN (oracle.ias.opmn), which can't be had: the state that
 * the stand-in keeps in <home>/opmn/opmn.state, a properties file shared with
 * the stand-in opmnctl: "opmn=up" while OPMN runs, and one line
 * <component>.<process-type>.<process-set>.<n>=Alive|Stopped a process.
 */
package oracle.ias.opmn.optic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

class OpmnState
{
    static final String ALIVE = "Alive";
    static final String STOPPED = "Stopped";

    private File m_file;

    OpmnState(String home)
    {
        m_file = new File(home, "opmn" + File.separator + "opmn.state");
    }

    Properties load()
    {
        Properties props = new Properties();
        try
        {
            InputStream in = new FileInputStream(m_file);
            try
            {
                props.load(in);
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException e)
        {
            // no state file: OPMN has never been started
        }
        return props;
    }

    boolean isUp()
    {
        return "up".equals(load().getProperty("opmn"));
    }

    void save(Properties props)
    {
        try
        {
            OutputStream out = new FileOutputStream(m_file);
            try
            {
                props.store(out, null);
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Unable to write " + m_file + ": " + e.getMessage());
        }
    }
}
