/*
 * Stand-in for Oracle Diagnostic Logging (oracle.core.ojdl), which can't be
 * had: the common type of the log writers that a Noun writes its messages to.
 */
package oracle.core.ojdl;

import java.io.PrintWriter;

public abstract class LogWriter
{
    protected PrintWriter m_out;

    /**
     * Write one formatted log line.
     */
    public synchronized void write(String line)
    {
        m_out.println(line);
    }

    public synchronized void flush()
    {
        m_out.flush();
    }
}
