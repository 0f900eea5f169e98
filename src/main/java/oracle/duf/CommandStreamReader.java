/*
 * Copies an input stream line by line into a caller-supplied StringBuffer on its own thread,
 * putting a newline before each line, so the text is complete only once run returns.
 */
package oracle.duf;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

class CommandStreamReader implements Runnable
{

    CommandStreamReader(InputStream in, StringBuffer strBuf)
    {
       m_reader = new BufferedReader(new InputStreamReader(in));
       m_strBuf = strBuf;
    }
    public void run()
    {
        try
        {
            // Blocks until end of stream; a read error skips close, prints the trace and leaves
            // whatever lines were already appended.
            for(String parseString; (parseString = m_reader.readLine()) != null;)
                m_strBuf.append("\n" + parseString);
            
            m_reader.close();

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            m_reader = null;
        }
    }

    private BufferedReader m_reader;
    private StringBuffer m_strBuf;
}
