/*
 * Stand-in for the Oracle installer inventory library (oracle.sysman.oii),
 * which can't be had: a dotted version ("10.1.3.0.0"), compared part by
 * part, missing parts counting as 0.
 */
package oracle.sysman.oii.oiii;

import java.util.StringTokenizer;

public class OiiiVersion
{
    private String m_verString;
    private int[] m_parts;

    public OiiiVersion(String version) throws OiiiVersionFormatException
    {
        this(version, false);
    }

    /**
     * @param lenient when true, text after the leading dotted numbers
     *                (such as "10.1.3.0.0 Production") is ignored, and an
     *                empty text is a version that is not set, earlier than all
     */
    public OiiiVersion(String version, boolean lenient) throws OiiiVersionFormatException
    {
        m_verString = version == null ? "" : version.trim();
        if (lenient && m_verString.length() == 0)
        {
            m_parts = new int[0];
            return;
        }
        if (m_verString.length() == 0)
            throw new OiiiVersionFormatException("Empty version");
        String text = m_verString;
        if (lenient)
        {
            int end = 0;
            while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == '.'))
                end++;
            text = text.substring(0, end);
        }
        StringTokenizer tokens = new StringTokenizer(text, ".", true);
        int count = (tokens.countTokens() + 1) / 2;
        m_parts = new int[count];
        boolean expectNumber = true;
        int i = 0;
        while (tokens.hasMoreTokens())
        {
            String token = tokens.nextToken();
            if (expectNumber)
            {
                if (token.equals("."))
                    throw new OiiiVersionFormatException("Invalid version: " + version);
                try
                {
                    m_parts[i++] = Integer.parseInt(token);
                }
                catch (NumberFormatException e)
                {
                    throw new OiiiVersionFormatException("Invalid version: " + version);
                }
            }
            expectNumber = !expectNumber;
        }
        if (count == 0 || expectNumber)
            throw new OiiiVersionFormatException("Invalid version: " + version);
    }

    public String getVerString()
    {
        return m_verString;
    }

    private int compareTo(OiiiVersion other)
    {
        int n = Math.max(m_parts.length, other.m_parts.length);
        for (int i = 0; i < n; i++)
        {
            int a = i < m_parts.length ? m_parts[i] : 0;
            int b = i < other.m_parts.length ? other.m_parts[i] : 0;
            if (a != b)
                return a < b ? -1 : 1;
        }
        return 0;
    }

    public boolean laterThan(OiiiVersion other)
    {
        return compareTo(other) > 0;
    }

    public boolean equals(Object other)
    {
        return other instanceof OiiiVersion && compareTo((OiiiVersion) other) == 0;
    }

    public int hashCode()
    {
        int h = 0;
        int last = m_parts.length;
        while (last > 0 && m_parts[last - 1] == 0)
            last--;
        for (int i = 0; i < last; i++)
            h = 31 * h + m_parts[i];
        return h;
    }

    public String toString()
    {
        return m_verString;
    }
}
