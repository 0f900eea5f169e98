/*
 * Stand-in for Oracle Diagnostic Logging (oracle.core.ojdl.FileLogWriter),
 * which can't be had: writes log lines to a file, appending to it.
 */
package oracle.core.ojdl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class FileLogWriter extends LogWriter
{
    private File m_file;

    private FileLogWriter(File file) throws IOException
    {
        m_file = file;
        open();
    }

    public static FileLogWriter create(String path) throws IOException
    {
        return new FileLogWriter(new File(path));
    }

    private void open() throws IOException
    {
        m_out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(m_file, true), "UTF-8"));
    }

    /**
     * Move what the log file holds to <file>.1 (replacing an older one)
     * and go on writing to a new, empty log file.
     */
    public synchronized void rotateLog() throws IOException
    {
        m_out.close();
        if (m_file.length() > 0)
        {
            File archive = new File(m_file.getPath() + ".1");
            archive.delete();
            if (!m_file.renameTo(archive))
                throw new IOException("Unable to rotate log file " + m_file);
        }
        open();
    }
}
