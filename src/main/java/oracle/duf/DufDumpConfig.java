/*
 * Stub dump configuration that can be read from XML. load only logs begin and end flow traces, and
 * readElement and writeToXml do nothing.
 */
package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

// DufDumpConfig
//
public class DufDumpConfig implements DufXmlObject
{
  private DufDbConfig m_dbConfig;

	public DufDumpConfig(String inName)
  {
  }

  public void load() throws DufException
  {
    DufTrace.Flow.log(0, "DufDumpConfig::load() Begin");

    DufTrace.Flow.log(0, "DufDumpConfig::load() End");
  }
  public void readElement(Element elem, int tag, String value) throws DufException
  {
  }
  public void readFromXml(Node parent) throws DufException
  {
    Node elem = parent;
    // A document node or a body element only wraps the content, so reading starts at its first
    // element.
    if (Node.DOCUMENT_NODE == parent.getNodeType() ||
        parent.getNodeName().equalsIgnoreCase("body"))
      elem = DufXmlUtil.getFirstElement(parent);

    DufXmlUtil.readElements(elem, this);
  }
  public void writeToXml(Node parent) throws DufException
  {
  }

}
