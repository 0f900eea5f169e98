/*
 * Holds one host's node data and its list of home application descriptors. The data is filled
 * either live by load or from XML by readFromXml, and writeToXml writes it back out under a host
 * element. readFromXml unwraps a document or body node before reading.
 */
package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

// DufDumpNode
//
public class DufDumpNode implements DufXmlObject
{
  private DufNode     m_node;
  private DufHomeMgr.HomeAppDescList m_homeAppDescList;

	public DufDumpNode(String inName)
  {
    m_node = new DufNode(inName);
    m_homeAppDescList = new DufHomeMgr.HomeAppDescList();
  }

  public DufNode getNode()
  {
    return m_node;
  }
  public DufHomeMgr.HomeAppDescList getHomeAppDescList()
  {
    return m_homeAppDescList;
  }

  public void load() throws DufException
  {
    DufTrace.Flow.log(0, "DufDumpNode::load() Begin");

    m_node.load();

    DufHomeMgr homeMgr = new DufHomeMgr();

    // The list built in the constructor is replaced by whatever a new DufHomeMgr loads, not merged
    // with it.
    m_homeAppDescList = homeMgr.loadAll();

    DufTrace.Flow.log(0, "DufDumpNode::load() End");
  }
  public void readElement(Element elem, int tag, String value) throws DufException
  {
    // Tags other than host, and lists of any type other than home app descriptors, are ignored.
    if (DufXmlTag.eHost == tag)
    {
      m_node.readFromXml(elem);
    }
    else if (DufXmlTag.isList(tag)   &&
             DufXmlTag.eHomeAppDesc == DufXmlUtil.getListType(elem))
    {
      m_homeAppDescList.readFromXml(elem);
    }
  }
  public void readFromXml(Node parent) throws DufException
  {
    Node elem = parent;
    if (Node.DOCUMENT_NODE == parent.getNodeType() ||
        parent.getNodeName().equalsIgnoreCase("body"))
      elem = DufXmlUtil.getFirstElement(parent);

    DufXmlUtil.readElements(elem, this);
  }
  public void writeToXml(Node root) throws DufException
  {
    // Both the node and the list are written as children of the one host element created from
    // root.
    Element elem = DufXmlUtil.createElement(root, "host");
    m_node.writeToXml(elem);
    m_homeAppDescList.writeToXml(elem);
  }
}
