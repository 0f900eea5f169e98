/*
 * Holds plain strings and writes each one as a text element under a list element, whose name
 * DufXmlTag.appendList derives from the item tag. Reading takes the text of every element child.
 */
package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A string list containing objects stored as xml text elements in xml list.
 *
 */
public class DufXmlStringList
  extends DufList 
  implements DufXmlObject
{
  public DufXmlStringList (String itemTag)
  {
        m_listTag = DufXmlTag.appendList (itemTag);
        m_itemTag = itemTag;
  }

    public void writeToXml(Node parent)
                    throws DufException
    {
      DufXmlUtil.getOwnerDoc (parent);
  
      // pass the top node
      Element listParent = DufXmlUtil.createElement (parent,
                                                         m_listTag);
  
      int num = size();
      for (int i = 0; i < num; ++i)
      {
        String str = (String) get(i);
        Element param = DufXmlUtil.createElement (listParent, m_itemTag);
        DufXmlUtil.setText (param, str);
      }
    }
  
    /**
     * Nothing is cleared first, so reading into a non-empty list appends to it. A parent named
     * exactly "body", compared case-sensitively, is replaced by its first element child.
     */
    public void readFromXml(Node parent) 
                         throws DufException
    {
      if (parent.getNodeName().equals( "body"))
        parent = DufXmlUtil.getFirstElement (parent);

      NodeList nodes = parent.getChildNodes();
      int num = nodes.getLength();
      for (int i = 0; i < num; ++i)
      {
        Node nextNode = nodes.item(i);

        // The child's tag name is not checked against the item tag, so every element child adds
        // its text.
        if (nextNode.getNodeType() == Node.ELEMENT_NODE)
        {     
          String str = new String();
          str = DufXmlUtil.getText (nextNode);

          add (str);
        }
      }
    } // end readFromXml

  
  /**
   * Left empty because readFromXml walks the children itself.
   */
  public void readElement (Element elem, 
                           int tag, 
                           String value)   
                                         throws DufException
  {
    // readFromXml handles all elements  
  }

  private String m_listTag = null;
  private String m_itemTag = null;
}
