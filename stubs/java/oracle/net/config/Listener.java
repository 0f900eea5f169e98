/*
 * Stand-in for Oracle Net configuration (oracle.net.config.Listener), which
 * can't be had: a listener of listener.ora, NAME = (DESCRIPTION_LIST = ...),
 * with its SID_LIST_NAME = (SID_LIST = (SID_DESC = ...)) and parameters.
 */
package oracle.net.config;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class Listener
{
    private static final String FILE = "listener.ora";
    private static final String SID_LIST = "SID_LIST_";

    private String m_name;
    private Map m_entries;
    private Vector m_endpoints = new Vector();
    private NVPair m_sidList = new NVPair("SID_LIST", null);

    /**
     * The listener of that name; one not yet in listener.ora has no
     * endpoints and no SIDs until they are set and saved.
     */
    public Listener(Config config, String name) throws ListenerException
    {
        m_name = name;
        m_entries = read(config);
        NVPair entry = (NVPair) m_entries.get(name.toUpperCase());
        if (entry != null)
            m_endpoints = endpoints(entry);
        NVPair sids = (NVPair) m_entries.get((SID_LIST + name).toUpperCase());
        if (sids != null && sids.child("SID_LIST") != null)
            m_sidList = sids.child("SID_LIST");
    }

    private static Map read(Config config) throws ListenerException
    {
        try
        {
            return NVPair.read(config.getFile(FILE));
        }
        catch (SOExceptionConfig e)
        {
            throw new ListenerException(e.getMessage());
        }
    }

    private static Vector endpoints(NVPair entry) throws ListenerException
    {
        Vector endpoints = new Vector();
        try
        {
            for (Iterator i = entry.children.iterator(); i.hasNext();)
            {
                SchemaObjectConfig obj = SchemaObjectConfig.create((NVPair) i.next());
                if (obj != null)
                    endpoints.add(obj);
            }
        }
        catch (SOExceptionConfig e)
        {
            throw new ListenerException(e.getMessage());
        }
        return endpoints;
    }

    public static String[] enumListeners(Config config) throws ListenerException
    {
        return enumListeners(config, null);
    }

    /**
     * The listeners of listener.ora; with a SID, those whose SID list names it.
     */
    public static String[] enumListeners(Config config, String sid) throws ListenerException
    {
        Map entries = read(config);
        Vector names = new Vector();
        for (Iterator i = entries.values().iterator(); i.hasNext();)
        {
            NVPair entry = (NVPair) i.next();
            if (entry.name.toUpperCase().startsWith(SID_LIST) || endpoints(entry).isEmpty())
                continue;
            if (sid != null && !new Listener(config, entry.name).hasSid(sid))
                continue;
            names.add(entry.name);
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    private boolean hasSid(String sid)
    {
        for (Iterator i = m_sidList.children.iterator(); i.hasNext();)
            if (sid.equalsIgnoreCase(((NVPair) i.next()).find("SID_NAME")))
                return true;
        return false;
    }

    /**
     * A parameter of listener.ora (PASSWORDS_<listener>, ...), or null.
     */
    public String getParameter(String name)
    {
        NVPair entry = (NVPair) m_entries.get(name.toUpperCase());
        return entry == null ? null : entry.valueText();
    }

    public java.util.Enumeration enumEndpoints()
    {
        return m_endpoints.elements();
    }

    public void setEndpoints(Vector endpoints) throws ListenerException
    {
        m_endpoints = endpoints;
    }

    /**
     * Add a (SID_DESC = ...) to the SID list; unique replaces one with the
     * same SID_NAME.
     */
    public void addSidDesc(String sidDesc, boolean unique)
    {
        NVPair desc;
        try
        {
            desc = NVPair.parse(sidDesc);
        }
        catch (SOExceptionConfig e)
        {
            throw new IllegalArgumentException(e.getMessage());
        }
        if (unique)
            delSidDesc(desc.find("SID_NAME"));
        m_sidList.children.add(desc);
    }

    public void delSidDesc(String sid)
    {
        for (Iterator i = m_sidList.children.iterator(); i.hasNext();)
            if (sid != null && sid.equalsIgnoreCase(((NVPair) i.next()).find("SID_NAME")))
                i.remove();
    }

    /**
     * Write the listener's endpoints and SID list into listener.ora,
     * keeping its other entries.
     */
    public void save(Config config, boolean replace) throws ListenerException
    {
        Map entries = read(config);
        StringBuffer endpoints = new StringBuffer();
        for (Iterator i = m_endpoints.iterator(); i.hasNext();)
            endpoints.append(i.next());
        entries.put(m_name.toUpperCase(), new NVPair(m_name, endpoints.toString()));
        String sidKey = (SID_LIST + m_name).toUpperCase();
        if (m_sidList.children.isEmpty())
            entries.remove(sidKey);
        else
            entries.put(sidKey, new NVPair(SID_LIST + m_name, m_sidList.toString()));
        try
        {
            NVPair.write(config.getFile(FILE), entries);
        }
        catch (IOException e)
        {
            throw new ListenerException("Unable to write " + FILE + ": " + e.getMessage());
        }
    }
}
