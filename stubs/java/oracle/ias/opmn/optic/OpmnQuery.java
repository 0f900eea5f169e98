/*
 * Stand-in for OPMN's optic API (oracle.ias.opmn.optic.OpmnQuery), which
 * can't be had, as OPMN itself can't: the model of the Oracle home's
 * <home>/opmn/conf/opmn.xml (ias-instance, ias-component, process-type,
 * process-set with numprocs), with the process states of the stand-in's
 * state file; OpticBadConnectException while the stand-in OPMN is down.
 */
package oracle.ias.opmn.optic;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class OpmnQuery
{
    private String m_home;
    private OpmnState m_state;

    /**
     * Host, port and hostPortType are ignored in this stub, which reads everything from files
     * under the Oracle home, unlike the optic API, which talks to OPMN at that host and port.
     */
    public OpmnQuery(String host, int port, int hostPortType, String oracleHome)
    {
        m_home = oracleHome;
        m_state = new OpmnState(oracleHome);
    }

    /**
     * The farm of this OPMN: one cluster holding the instance.
     */
    public IasFarm getIasFarm() throws OpticBadConnectException
    {
        IasFarm farm = new IasFarm("farm");
        farm.getChildren().add(getIasCluster());
        return farm;
    }

    public IasCluster getIasCluster() throws OpticBadConnectException
    {
        if (!m_state.isUp())
            throw new OpticBadConnectException("Unable to connect to opmn at " + m_home);
        return readCluster();
    }

    /**
     * The model of opmn.xml, whether OPMN is up or not.
     */
    IasCluster readCluster() throws OpticBadConnectException
    {
        IasCluster cluster = new IasCluster("cluster");
        Element pm;
        try
        {
            File xml = new File(m_home, "opmn" + File.separator + "conf" + File.separator + "opmn.xml");
            pm = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
        }
        catch (Exception e)
        {
            throw new OpticBadConnectException("Unable to read opmn.xml of " + m_home + ": " + e.getMessage());
        }
        org.w3c.dom.NodeList instances = pm.getElementsByTagName("ias-instance");
        for (int i = 0; i < instances.getLength(); i++)
        {
            Element inst = (Element) instances.item(i);
            IasInstance instance = new IasInstance(inst.getAttribute("id"));
            for (Element c = first(inst, "ias-component"); c != null; c = next(c, "ias-component"))
            {
                IasComponent comp = new IasComponent(m_state, c.getAttribute("id"));
                for (Element t = first(c, "process-type"); t != null; t = next(t, "process-type"))
                {
                    ProcessType type = new ProcessType(t.getAttribute("id"));
                    for (Element s = first(t, "process-set"); s != null; s = next(s, "process-set"))
                    {
                        ProcessSet set = new ProcessSet(s.getAttribute("id"));
                        String num = s.getAttribute("numprocs");
                        int n = num.length() == 0 ? 1 : Integer.parseInt(num);
                        for (int p = 1; p <= n; p++)
                            set.getChildren().add(new OpmnProcess(m_state, comp.getName() + "."
                                + type.getName() + "." + set.getName() + "." + p));
                        type.getChildren().add(set);
                    }
                    comp.getChildren().add(type);
                }
                instance.getChildren().add(comp);
            }
            cluster.getChildren().add(instance);
        }
        return cluster;
    }

    /**
     * The component of that id in the named instance (or its short name).
     */
    public IasComponent getIasComponent(String instanceName, String componentName)
        throws OpticBadConnectException
    {
        for (Object i : getIasCluster().getChildren())
        {
            IasInstance inst = (IasInstance) i;
            String name = inst.getName();
            if (instanceName != null && !instanceName.equalsIgnoreCase(name)
                && !instanceName.equalsIgnoreCase(name.split("\\.")[0]))
                continue;
            for (Object c : inst.getChildren())
                if (((IasComponent) c).getName().equalsIgnoreCase(componentName))
                    return (IasComponent) c;
        }
        throw new IllegalArgumentException("No component " + componentName + " in instance " + instanceName);
    }

    private static Element first(Element parent, String tag)
    {
        return sibling(parent.getFirstChild(), tag);
    }

    private static Element next(Element from, String tag)
    {
        return sibling(from.getNextSibling(), tag);
    }

    private static Element sibling(Node n, String tag)
    {
        for (; n != null; n = n.getNextSibling())
            if (n instanceof Element && tag.equals(n.getNodeName()))
                return (Element) n;
        return null;
    }
}
