/*
 * Abstract base for lists of XML objects kept under one list element, where each item reads and
 * writes its own XML. Subclasses supply createListItem, which readFromXml calls for each element
 * child.
 */
package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A base class for objects that are nested in an xml list.
 * The inheriting class is responsible for defining the
 * abstract methods indicated below.
 */
public abstract class DufXmlList
  extends DufList
  implements DufXmlObject
{
  public DufXmlList ()
  {
  }

    /**
     * The list element name comes from DufXmlTag.appendList, and each item writes itself as a
     * child of that element.
     */
    public void writeToXml(Node parent, String objTagName)
                    throws DufException
    {
      String fullTagName =
        DufXmlTag.appendList (objTagName);

      DufXmlUtil.getOwnerDoc (parent);
      Element listElem = DufXmlUtil.createElement (parent,
                                                         fullTagName);
      int num = size();
      for (int i = 0; i < num; ++i)
      {
        DufXmlObject obj = (DufXmlObject) get(i);
        obj.writeToXml (listElem);
      }
    }

    public void readFromXml(Node parent, String objTagName)  
                         throws DufException
    {
      String fullTagName =
        DufXmlTag.appendList (objTagName);
      // Clearing first makes a read replace the current contents.
      clear ();

      // Accepts either the list element itself or a node whose first element child is the list.
      // The tag compare ignores case.
      if (!parent.getNodeName().equalsIgnoreCase (fullTagName))
        parent = DufXmlUtil.getFirstElement (parent);

      NodeList nodes = parent.getChildNodes();
      int num = nodes.getLength();
      for (int i = 0; i < num; ++i)
      {
        Node nextNode = nodes.item(i);

        // Whitespace text and other non-element children are skipped.
        if (nextNode.getNodeType() == Node.ELEMENT_NODE)
        {     
          DufXmlObject obj = createListItem();
          obj.readFromXml (nextNode);
          add (obj);
        }
      }
    } // end readFromXml

    protected abstract DufXmlObject createListItem();

  public void readElement (Element elem, int tag, String value)
                        throws DufException
  {
    // no members
  }


} // end class
