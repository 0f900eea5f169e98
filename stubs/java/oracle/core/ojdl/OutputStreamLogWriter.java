/*
 * Stand-in for Oracle Diagnostic Logging (oracle.core.ojdl.OutputStreamLogWriter),
 * which can't be had: writes log lines to a stream.
 */
package oracle.core.ojdl;

import java.io.OutputStream;
import java.io.PrintWriter;

public class OutputStreamLogWriter extends LogWriter
{
    private OutputStreamLogWriter(OutputStream out)
    {
        m_out = new PrintWriter(out);
    }

    public static OutputStreamLogWriter create(OutputStream out)
    {
        return new OutputStreamLogWriter(out);
    }
}
