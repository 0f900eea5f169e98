/*
 * Stand-in for Oracle JAZN (oracle.security.jazn.spi.xml.XMLUserManager),
 * which can't be had: the users (<users><user>) of a realm in the XML data file.
 */
package oracle.security.jazn.spi.xml;

import oracle.security.jazn.realm.Realm;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLUserManager
{
    private Element m_realm;

    public XMLUserManager(Element realm)
    {
        m_realm = realm;
    }

    /**
     * The user of that name, or null.
     */
    public Object getUser(String name)
    {
        NodeList users = m_realm.getElementsByTagName("user");
        for (int i = 0; i < users.getLength(); i++)
        {
            Element user = (Element) users.item(i);
            if (name != null && name.equals(Realm.childText(user, "name")))
                return new XMLRealmUser(name, Realm.childText(user, "credentials"));
        }
        return null;
    }
}
