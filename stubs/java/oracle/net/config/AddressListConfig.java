/*
 * Stand-in for Oracle Net configuration (oracle.net.config.AddressListConfig),
 * which can't be had: an (ADDRESS_LIST = ...) of addresses.
 */
package oracle.net.config;

import java.util.Vector;

public class AddressListConfig extends SchemaObjectConfig
{
    public Vector children = new Vector();

    public AddressListConfig()
    {
    }

    public int isA()
    {
        return 1;
    }

    public void addChild(SchemaObjectConfig child)
    {
        children.add(child);
    }

    public String toString()
    {
        return text("ADDRESS_LIST", children);
    }
}
