/*
 * Stand-in for Oracle Net configuration (oracle.net.config.AddressConfig),
 * which can't be had: one (ADDRESS = (PROTOCOL = ..)(HOST = ..)(PORT = ..)).
 */
package oracle.net.config;

public class AddressConfig extends SchemaObjectConfig
{
    public String prot;

    private NVPair m_pair;

    public AddressConfig(String nvText, String unused) throws SOExceptionConfig
    {
        this(NVPair.parse(nvText));
    }

    AddressConfig(NVPair pair)
    {
        m_pair = pair;
        prot = getProtocolParam("PROTOCOL");
    }

    public int isA()
    {
        return 0;
    }

    /**
     * The value of a parameter of the address (HOST, PORT, KEY, ...), or "".
     */
    public String getProtocolParam(String name)
    {
        NVPair p = m_pair.child(name);
        return p == null || p.value == null ? "" : p.value;
    }

    public String toString()
    {
        return m_pair.toString();
    }
}
