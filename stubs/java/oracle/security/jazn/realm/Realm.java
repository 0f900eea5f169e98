/*
 * Stand-in for Oracle JAZN (oracle.security.jazn.realm.Realm), which can't be
 * had: one realm of the XML data file.
 */
package oracle.security.jazn.realm;

import oracle.security.jazn.spi.xml.XMLUserManager;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Realm
{
    private Element m_realm;

    Realm(Element realm)
    {
        m_realm = realm;
    }

    public Object getUserManager()
    {
        return new XMLUserManager(m_realm);
    }

    /**
     * The text of the first direct child element with the given tag, or null.
     */
    public static String childText(Element parent, String tag)
    {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && tag.equals(n.getNodeName()))
                return n.getTextContent().trim();
        return null;
    }
}
