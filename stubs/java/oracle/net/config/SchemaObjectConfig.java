/*
 * Stand-in for Oracle Net configuration (oracle.net.config), which can't be
 * had: an address or description object of a connect descriptor; isA()
 * tells which (0 address, 1 address list, 2 description, 3 description list).
 */
package oracle.net.config;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class SchemaObjectConfig
{
    public abstract int isA();

    /**
     * Build the object for a pair of the descriptor, or null for any
     * other pair (CONNECT_DATA and the like).
     */
    static SchemaObjectConfig create(NVPair pair) throws SOExceptionConfig
    {
        String n = pair.name.toUpperCase();
        if (n.equals("ADDRESS"))
            return new AddressConfig(pair);
        if (n.equals("ADDRESS_LIST"))
        {
            AddressListConfig list = new AddressListConfig();
            fill(list.children, null, pair);
            return list;
        }
        if (n.equals("DESCRIPTION"))
        {
            DescriptionConfig desc = new DescriptionConfig();
            fill(desc.children, desc.m_other, pair);
            return desc;
        }
        if (n.equals("DESCRIPTION_LIST"))
        {
            DescriptionListConfig list = new DescriptionListConfig();
            fill(list.children, null, pair);
            return list;
        }
        return null;
    }

    private static void fill(Vector children, List other, NVPair pair) throws SOExceptionConfig
    {
        for (Iterator i = pair.children.iterator(); i.hasNext();)
        {
            NVPair child = (NVPair) i.next();
            SchemaObjectConfig c = create(child);
            if (c != null)
                children.add(c);
            else if (other != null)
                other.add(child);
        }
    }

    static String text(String name, Vector children)
    {
        StringBuffer sb = new StringBuffer("(" + name + "=");
        for (Iterator i = children.iterator(); i.hasNext();)
            sb.append(i.next());
        return sb.append(")").toString();
    }
}
