/*
 * Stand-in for Oracle Net configuration (oracle.net.config.DescriptionConfig),
 * which can't be had: a (DESCRIPTION = ...) with its addresses and its other
 * parts (CONNECT_DATA, ...) kept as they are.
 */
package oracle.net.config;

import java.util.Iterator;
import java.util.List;
import java.util.ArrayList;
import java.util.Vector;

public class DescriptionConfig extends SchemaObjectConfig
{
    public Vector children = new Vector();

    List m_other = new ArrayList();

    public DescriptionConfig()
    {
    }

    public DescriptionConfig(String nvText, Object unused) throws SOExceptionConfig
    {
        SchemaObjectConfig obj = create(NVPair.parse(nvText));
        if (!(obj instanceof DescriptionConfig))
            throw new SOExceptionConfig("Not a DESCRIPTION: " + nvText);
        children = ((DescriptionConfig) obj).children;
        m_other = ((DescriptionConfig) obj).m_other;
    }

    public int isA()
    {
        return 2;
    }

    public void addChild(SchemaObjectConfig child)
    {
        children.add(child);
    }

    public String toString()
    {
        String text = text("DESCRIPTION", children);
        StringBuffer sb = new StringBuffer(text.substring(0, text.length() - 1));
        for (Iterator i = m_other.iterator(); i.hasNext();)
            sb.append(i.next());
        return sb.append(")").toString();
    }
}
