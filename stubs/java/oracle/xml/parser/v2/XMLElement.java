/*
 * Stand-in for Oracle's XML parser v2 (oracle.xml.parser.v2.XMLElement),
 * which can't be had: an Apache Xerces element.
 */
package oracle.xml.parser.v2;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class XMLElement extends ElementImpl
{
    public XMLElement(CoreDocumentImpl ownerDoc, String name)
    {
        super(ownerDoc, name);
    }

    /**
     * Return the first attribute of the element, or null if it has none.
     */
    public Node getFirstAttribute()
    {
        NamedNodeMap attributes = getAttributes();
        return attributes.getLength() == 0 ? null : attributes.item(0);
    }
}
