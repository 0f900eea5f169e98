/*
 * Stand-in for Oracle Net configuration (oracle.net.config.DescriptionListConfig),
 * which can't be had: a (DESCRIPTION_LIST = ...) of descriptions.
 */
package oracle.net.config;

import java.util.Vector;

public class DescriptionListConfig extends SchemaObjectConfig
{
    public Vector children = new Vector();

    public DescriptionListConfig()
    {
    }

    public int isA()
    {
        return 3;
    }

    public void addChild(SchemaObjectConfig child)
    {
        children.add(child);
    }

    public String toString()
    {
        return text("DESCRIPTION_LIST", children);
    }
}
