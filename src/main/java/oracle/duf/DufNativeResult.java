/*
 * Holds an operation's outcome as a success flag plus either output text or error text, set
 * through setters or parsed from a pipe-delimited string.
 */
package oracle.duf;

import java.util.StringTokenizer;

public class DufNativeResult
{
    private boolean m_bStatus;
    private String m_output;
    private String m_error;

    public DufNativeResult()
    {
        m_bStatus = false;
        m_output = null;
        m_error = null;
    }

    public DufNativeResult(String result)
    {
        // "1|done" gives success with output "done", and "0|bad" gives failure with error "bad";
        // any status but 1 is a failure. Empty tokens are skipped and only the second token is
        // kept, so "1||a|b" yields "a". An empty input or a non-numeric status throws.
        StringTokenizer st = 
            new StringTokenizer(result, "|", false);
        
        String statusString = st.nextToken();
        
        int stat = Integer.parseInt(statusString, 10);
        
        if (stat == 1)
        {
            m_bStatus = true;
            m_output = st.hasMoreTokens() ? st.nextToken() : "";
            m_error = null;
        }
        else
        {
            m_bStatus = false;
            m_output = null;
            m_error = st.hasMoreTokens() ? st.nextToken() : "";
        }
    }

    public void setStatus (boolean status)
    {
        m_bStatus = status;
    }
    public void setOutput (String output)
    {
        m_output = output;
    }
    public void setError (String error)
    {
        m_error = error;
    }

    public boolean getStatus ()
    {
        return m_bStatus;
    }
    public String getOutput ()
    {
        return m_output;
    }
    public String getError ()
    {
        return m_error;
    }
}
