/*
 * Stand-in for Oracle JAZN (oracle.security.jazn.spi.xml.XMLRealmUser), which
 * can't be had: a realm user and its stored credentials, a leading '!'
 * marking them as clear text.
 */
package oracle.security.jazn.spi.xml;

public class XMLRealmUser
{
    private String m_name;
    private String m_credentials;

    XMLRealmUser(String name, String credentials)
    {
        m_name = name;
        m_credentials = credentials;
    }

    public boolean authenticate(String password)
    {
        if (m_credentials == null || password == null)
            return false;
        String stored = m_credentials.startsWith("!") ? m_credentials.substring(1) : m_credentials;
        return stored.equals(password);
    }
}
