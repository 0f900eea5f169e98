package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Defines the common interface for an XML readable/writeable object.
 *
 */

public interface DufXmlObject
{
  public void writeToXml(Node parent) throws DufException;
  public void readFromXml(Node parent) throws DufException;
  /**
   * Receives one child element together with its tag code and text value.
   */
  public void readElement(Element elem, int tag, String value)
    throws DufException;
}
