/*
 * Stand-in for Oracle Net configuration (oracle.net.config.ServiceAlias),
 * which can't be had: a net service alias of tnsnames.ora,
 * NAME = (DESCRIPTION = ...), read, created, changed and deleted.
 */
package oracle.net.config;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class ServiceAlias
{
    private static final String FILE = "tnsnames.ora";

    private String m_name;
    private Vector m_endpoints = new Vector();

    /**
     * The alias of that name; one not yet in tnsnames.ora has no endpoints
     * until they are set and saved.
     */
    public ServiceAlias(Config config, String name) throws ServiceAliasException
    {
        m_name = name;
        NVPair entry = (NVPair) read(config).get(name.toUpperCase());
        if (entry == null)
            return;
        try
        {
            for (Iterator i = entry.children.iterator(); i.hasNext();)
            {
                SchemaObjectConfig obj = SchemaObjectConfig.create((NVPair) i.next());
                if (obj != null)
                    m_endpoints.add(obj);
            }
        }
        catch (SOExceptionConfig e)
        {
            throw new ServiceAliasException(e.getMessage());
        }
    }

    private static Map read(Config config) throws ServiceAliasException
    {
        try
        {
            return NVPair.read(config.getFile(FILE));
        }
        catch (SOExceptionConfig e)
        {
            throw new ServiceAliasException(e.getMessage());
        }
    }

    private static void write(Config config, Map entries)
    {
        try
        {
            NVPair.write(config.getFile(FILE), entries);
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Unable to write " + FILE + ": " + e.getMessage());
        }
    }

    public Vector getEndpoints()
    {
        return m_endpoints;
    }

    public void setEndpoints(Vector endpoints)
    {
        m_endpoints = endpoints;
    }

    /**
     * Write the alias into tnsnames.ora; an existing one is kept unless
     * replace is true.
     */
    public void save(Config config, boolean replace) throws ServiceAliasException
    {
        Map entries = read(config);
        if (entries.containsKey(m_name.toUpperCase()) && !replace)
            return;
        entries.put(m_name.toUpperCase(), new NVPair(m_name, toString()));
        write(config, entries);
    }

    /**
     * The connect descriptor, "" when the alias has none.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (Iterator i = m_endpoints.iterator(); i.hasNext();)
            sb.append(i.next());
        return sb.toString();
    }

    public static void delete(Config config, String name) throws ServiceAliasException
    {
        Map entries = read(config);
        if (entries.remove(name.toUpperCase()) != null)
            write(config, entries);
    }

    /**
     * The aliases whose SERVICE_NAME is the given one, as NAME=descriptor.
     */
    public static String[] enumByServiceName(Config config, String serviceName)
        throws ServiceAliasException
    {
        Vector found = new Vector();
        for (Iterator i = read(config).values().iterator(); i.hasNext();)
        {
            NVPair entry = (NVPair) i.next();
            if (serviceName != null && serviceName.equalsIgnoreCase(entry.find("SERVICE_NAME")))
                found.add(entry.name + "=" + entry.valueText());
        }
        return (String[]) found.toArray(new String[found.size()]);
    }

    public static void createSimpleAlias(Config config, boolean replace, String name, String[] addr,
                                         Object context, String serviceName, String sid)
    {
        create(config, replace, name, addr, serviceName, sid, null, null);
    }

    /**
     * @param server 2 for a dedicated server connection
     */
    public static void createSimpleAlias(Config config, boolean replace, String name, String[] addr,
                                         Object context, String serviceName, String sid, int server)
    {
        create(config, replace, name, addr, serviceName, sid, server == 2 ? "DEDICATED" : null, null);
    }

    /**
     * The alias for HTTP presentation of the service, named <name>_HTTP.
     */
    public static void createHttpSimpleAlias(Config config, boolean replace, String name, String[] addr,
                                             Object context, String serviceName, String sid)
    {
        int dot = name.indexOf('.');
        String httpName = dot < 0 ? name + "_HTTP" : name.substring(0, dot) + "_HTTP" + name.substring(dot);
        create(config, replace, httpName, addr, serviceName, sid, null, "http://admin");
    }

    private static void create(Config config, boolean replace, String name, String[] addr,
                               String serviceName, String sid, String server, String presentation)
    {
        String desc = "(DESCRIPTION=" + addr[0].trim()
            + (presentation == null ? "" : "(PRESENTATION=" + presentation + ")")
            + "(CONNECT_DATA=" + (server == null ? "" : "(SERVER=" + server + ")")
            + (serviceName == null ? "" : "(SERVICE_NAME=" + serviceName + ")")
            + (sid == null ? "" : "(INSTANCE_NAME=" + sid + ")") + "))";
        try
        {
            ServiceAlias alias = new ServiceAlias(config, name);
            Vector endpoints = new Vector();
            endpoints.add(new DescriptionConfig(desc, null));
            alias.setEndpoints(endpoints);
            alias.save(config, replace);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("Unable to create alias " + name + ": " + e.getMessage());
        }
    }
}
