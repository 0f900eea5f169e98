/*
 * Stand-in for Oracle JAZN (oracle.security.jazn.realm.RealmManager), which
 * can't be had: finds a realm (<realm><name>) in the XML data file.
 */
package oracle.security.jazn.realm;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.security.jazn.JAZNException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RealmManager
{
    private File m_dataFile;

    public RealmManager(File dataFile)
    {
        m_dataFile = dataFile;
    }

    public Realm getRealm(String name) throws JAZNException
    {
        NodeList realms;
        try
        {
            realms = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(m_dataFile).getElementsByTagName("realm");
        }
        catch (Exception e)
        {
            throw new JAZNException("Unable to read " + m_dataFile + ": " + e.getMessage());
        }
        for (int i = 0; i < realms.getLength(); i++)
        {
            Element realm = (Element) realms.item(i);
            if (name.equals(Realm.childText(realm, "name")))
                return new Realm(realm);
        }
        throw new JAZNException("No realm " + name + " in " + m_dataFile);
    }
}
