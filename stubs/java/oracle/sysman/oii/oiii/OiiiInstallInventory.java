/*
 * Stand-in for the Oracle installer inventory library (oracle.sysman.oii),
 * which can't be had: the central inventory (ContentsXML/inventory.xml,
 * its HOME entries) and each home's components
 * (<home>/inventory/ContentsXML/comps.xml: COMP entries, those under
 * TL_LIST being the top-level ones).
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OiiiInstallInventory
{
    private Vector m_homes = new Vector();

    /**
     * Read the homes of the central inventory in the given directory.
     */
    public OiiiInstallInventory(File inventoryDir) throws Exception
    {
        NodeList homes = parse(new File(inventoryDir, "ContentsXML/inventory.xml"))
            .getElementsByTagName("HOME");
        for (int i = 0; i < homes.getLength(); i++)
        {
            Element home = (Element) homes.item(i);
            if ("true".equalsIgnoreCase(home.getAttribute("REMOVED")))
                continue;
            String idx = home.getAttribute("IDX");
            m_homes.add(new OiiiOracleHomeInfo(home.getAttribute("NAME"), home.getAttribute("LOC"),
                                               idx.length() == 0 ? i + 1 : Integer.parseInt(idx)));
        }
    }

    private static Document parse(File file) throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    }

    public Vector getHomes()
    {
        return m_homes;
    }

    /**
     * The top-level components of the home with the given index.
     */
    public Vector getTopLevelComps(int homeIndex)
    {
        Vector comps = new Vector();
        NodeList lists = getComps(homeIndex, "TL_LIST");
        for (int i = 0; lists != null && i < lists.getLength(); i++)
        {
            NodeList list = ((Element) lists.item(i)).getElementsByTagName("COMP");
            for (int j = 0; j < list.getLength(); j++)
            {
                OiiiCompInstallID id = toCompId((Element) list.item(j));
                if (id != null)
                    comps.add(id);
            }
        }
        return comps;
    }

    /**
     * The entries of the named component in the home with the given index.
     */
    public Vector getCompInvEntries(String compName, int homeIndex)
    {
        Vector entries = new Vector();
        NodeList list = getComps(homeIndex, "COMP");
        for (int i = 0; list != null && i < list.getLength(); i++)
        {
            Element comp = (Element) list.item(i);
            OiiiCompInstallID id = toCompId(comp);
            if (id != null && compName.equals(id.getName()))
                entries.add(new OiiiCompInvEntry(id));
        }
        return entries;
    }

    private NodeList getComps(int homeIndex, String tag)
    {
        for (int i = 0; i < m_homes.size(); i++)
        {
            OiiiOracleHomeInfo home = (OiiiOracleHomeInfo) m_homes.get(i);
            if (home.getIndex() != homeIndex)
                continue;
            File comps = new File(home.getLocation(), "inventory/ContentsXML/comps.xml");
            try
            {
                return parse(comps).getElementsByTagName(tag);
            }
            catch (Exception e)
            {
                return null;
            }
        }
        return null;
    }

    private static OiiiCompInstallID toCompId(Element comp)
    {
        try
        {
            return new OiiiCompInstallID(comp.getAttribute("NAME"), new OiiiVersion(comp.getAttribute("VER")));
        }
        catch (OiiiVersionFormatException e)
        {
            return null;
        }
    }
}
