/*
 * Stand-in for Oracle JAZN (oracle.security.jazn.JAZNConfig), which can't be
 * had: the JAZN configuration file named by the system property
 * java.security.auth.policy (jazn.xml), whose "location" attribute names the
 * XML data file (jazn-data.xml, relative to jazn.xml) holding the realms.
 */
package oracle.security.jazn;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.security.jazn.realm.RealmManager;

import org.w3c.dom.Element;

public class JAZNConfig
{
    private RealmManager m_realmManager;

    private JAZNConfig(File dataFile)
    {
        m_realmManager = new RealmManager(dataFile);
    }

    /**
     * Read the configuration named by java.security.auth.policy.
     */
    public static JAZNConfig getJAZNConfig() throws JAZNException
    {
        String config = System.getProperty("java.security.auth.policy");
        if (config == null)
            throw new JAZNException("java.security.auth.policy is not set");
        File configFile = new File(config);
        try
        {
            Element jazn = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(configFile).getDocumentElement();
            File data = new File(jazn.getAttribute("location"));
            if (!data.isAbsolute())
                data = new File(configFile.getAbsoluteFile().getParentFile(), data.getPath());
            return new JAZNConfig(data);
        }
        catch (Exception e)
        {
            throw new JAZNException("Unable to read " + config + ": " + e.getMessage());
        }
    }

    public RealmManager getRealmManager()
    {
        return m_realmManager;
    }
}
