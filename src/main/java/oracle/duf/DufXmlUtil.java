package oracle.duf;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

/**
 * Static helpers for building and reading Oracle XMLDocument DOM trees. Every create method
 * appends the new node to the parent it is given, so the order of calls decides the order of the
 * children.
 */
public class DufXmlUtil
{
  /**
   * Create an Element from a tag id and append it as a child-node
   */
  public static Element createElement(Node parent,
                                      int tag)
  {
    // The id is turned into its tag name first, so both overloads produce the same element for the
    // same tag.
    String strTag = DufXmlTag.convertIdToString(tag);
    return createElement(parent, strTag);
  }

  /**
   * Create an Element with a string tag and append it as a child-node
   */
  public static Element createElement(Node parent,
                                      String strTag)
  {
    // Resolved through getOwnerDoc so the parent may be the document itself, whose
    // getOwnerDocument is null.
    XMLDocument doc = getOwnerDoc(parent);

    //create the element
    Element elem = doc.createElement(strTag);
    parent.appendChild(elem);
    return elem;
  }

  /**
   * Create an Element with the data as its text and append it
   */
  public static Element createElementWithText(Node parent,
                                              String tag,
                                              String data)
  {
    Element elem = createElement(parent, tag);
    setText(elem, data);
    return elem;
  }

  /**
   * Create an Element with the data as its text and append it
   */
  public static Element createElementWithText(Node parent,
                                              String tag,
                                              int data)
  {
    Element elem = createElement(parent, tag);
    setText(elem, DufUtil.intToString(data));
    return elem;
  }

  /**
   * Create an Element with the data as its text and append it
   */
  public static Element createElementWithText(Node parent,
                                              String tag,
                                              long data)
  {
    Element elem = createElement(parent, tag);
    setText(elem, DufUtil.longToString(data));
    return elem;
  }

  /**
   * Create an Element with the data as its text and append it
   */
  public static Element createElementWithText(Node parent,
                                              String tag,
                                              boolean data)
  {
    Element elem = createElement(parent, tag);
    if (data) setText(elem, "true");
    else setText(elem, "false");
    return elem;
  }

  /**
   * Add CDATA as a node to the parent
   */
  public static void createCDATASection(Node parent,
                                        String str)
  {
    XMLDocument doc = getOwnerDoc(parent);
    CDATASection elem = doc.createCDATASection(str);
    parent.appendChild(elem);
  }

  /**
   * Add a TextNode to the parent
   */
  public static Text setText(Node parent, String textData)
  {
    XMLDocument doc = getOwnerDoc(parent);
    Text textNode;
    // A null value still adds an empty text node, so the element always gets a text child and
    // getText returns "".
    if (textData == null) textNode = doc.createTextNode("");
    else textNode = doc.createTextNode(textData);
    parent.appendChild(textNode);
    return textNode;
  }

  /**
   * Convert the xml document to a String
   */
  public static String printToString(Document doc) throws DufException
  {
    try
    {
      // 65536 is only the starting capacity; the buffer grows for larger documents.
      ByteArrayOutputStream byteArray = new ByteArrayOutputStream(65536);
      // The document must be an XMLDocument; any other DOM implementation fails this cast and is
      // reported as message 3410.
      XMLDocument xmlDoc = (XMLDocument)doc;
      xmlDoc.print(byteArray);
      String xmlText = byteArray.toString("UTF-8");
      return xmlText;
    }
    catch (Exception exc)
    {
      System.out.println("DufXmlUtil.printToString exception");
      DufException dufE = new DufException(exc.getLocalizedMessage());
      dufE.pushMessage(3410);
      throw dufE;
    }
  }

  /**
   * Get the document for the node
   */
  public static XMLDocument getOwnerDoc(Node node)
  {
    if (node.getNodeType() == Node.DOCUMENT_NODE)
    {
      return (XMLDocument)node;
    }
    return (XMLDocument)node.getOwnerDocument();
  }

  /**
   * Parse a string and convert to an xml document
   */
  public static XMLDocument parseXmlString(String xmlStr) throws DufException
  {
    try
    {
      //parse the xml string into an xml document
      DOMParser parser = new DOMParser();
      parser.setErrorStream(System.err);
      parser.showWarnings(true);

      // The parser reads characters rather than bytes, so the string's chars are used as they are.
      // A null input fails here and is reported as 3409.
      CharArrayReader r = new CharArrayReader(xmlStr.toCharArray());
      InputSource inputSource = new InputSource(r);
      parser.parse(inputSource);
      XMLDocument doc = parser.getDocument();
      return doc;
    }
    catch (Exception exc)
    {
      System.out.println("DufXmlUtil.parseXmlString exception");
      // The whole input string is written to standard output on failure.
      System.out.println("input: " + xmlStr);
      DufException dufE = new DufException(exc.getLocalizedMessage());
      dufE.pushMessage(3409);
      throw dufE;
    }
  }

  /**
   * Get the first element node below the parent, could be a child node
   */
  public static Element getFirstElement(Node parent)
  {
    // Only direct children are searched; text and comment nodes are skipped, and null means there
    // is no element child.
    NodeList nodes = parent.getChildNodes();
    int num = nodes.getLength();
    for (int i = 0; i < num; i++)
    {
      Node nextNode = nodes.item(i);
      if (nextNode.getNodeType() == Node.ELEMENT_NODE)
      {
        return (Element)nextNode;
      }
    }
    return null;
  }

  /**
   * Get the value of the first text child node
   */
  public static String getCDATA(Node parent)
  {
    // Only TEXT_NODE children match. A CDATA section child has its own node type and is not
    // returned here.
    NodeList nodes = parent.getChildNodes();
    int num = nodes.getLength();
    for (int i = 0; i < num; i++)
    {
      Node nextNode = nodes.item(i);
      if (nextNode.getNodeType() == Node.TEXT_NODE)
      {
        return nextNode.getNodeValue();
      }
    }
    return null;
  }

  /**
   * Get the next element following the sibling node
   */
  public static Element getFirstSiblingElement(Node sibling)
  {
    // The starting node itself is never returned, and null means there is no later sibling
    // element.
    Node current = sibling;
    while(true)
    {
      Node nextSibling = current.getNextSibling();
      if (nextSibling == null)
      {
        break;
      }
      if (nextSibling.getNodeType() == Node.ELEMENT_NODE)
      {
        return (Element)nextSibling;
      }
      else
      {
        current = nextSibling;
      }
    }
    return null;
  }

  /**
   * Get the text nodes, if interrupted by an element, return
   */
  public static String getText(Node parent)
  {
    // Adjacent text children are joined. A non-text child ends the result only once some text has
    // been collected. For example, children "a", <b/>, "c" give "a", while <b/>, "c" give "c".
    String outText = "";
    NodeList nodes = parent.getChildNodes();
    int num = nodes.getLength();
    for (int i = 0; i < num; i++)
    {
      Node nextNode = nodes.item(i);
      if (nextNode.getNodeType() == Node.TEXT_NODE)
      {
        //child is a text node
        outText = outText + nextNode.getNodeValue();
      }
      else if (outText.length() > 0) return outText;
    }
    return outText;
  }

  /**
   * Write the xml object into a new document and return it as a string
   */
  public static String writeToXmlString(DufXmlObject xmlObj)
                            throws DufException
  {
    // A fresh document is used, so the output holds only what writeToXml adds.
    Document doc = new XMLDocument();
    xmlObj.writeToXml(doc);
    return printToString(doc);
  }

  /**
   * Read the properties from the xml string
   */
  public static void readFromXmlString(String xmlStr,
                                       DufXmlObject xmlObj)
                     throws DufException
  {
    //parse the xml string into an xml document
    Document doc = parseXmlString(xmlStr);
    xmlObj.readFromXml(doc);
  }

  /**
   * Read the child elements below the first body element of the parent
   */
  public static void readAllElements(Node parent, DufXmlObject elemReader)
                     throws DufException
  {
    // This can be null if the document has no element child; readElements then returns without
    // calling the reader.
    Node elem = getFirstBodyElement(parent);
    readElements(elem, elemReader);
  }

  /**
   * Go through the direct child nodes and call the elementReader with the
   * tag and contents if the node is an element
   */
  public static void readElements(Node parent, DufXmlObject elemReader)
                     throws DufException
  {
    try
    {
      if (parent == null) return;
      NodeList nodes = parent.getChildNodes();
      int len = nodes.getLength();
      for(int i = 0; i < len; i++)
      {
        Node node = nodes.item(i);
        int type = node.getNodeType();
        if (type == Node.ELEMENT_NODE)
        {
          //these nodes are child element nodes
          String tagStr = node.getNodeName();
          // The data is the element's leading run of text, as defined by getText.
          String data = getText((Element)node);
          int tag;
          // Every list tag maps to the one list id. The element itself is passed so the reader can
          // still tell list kinds apart, for example with getListType.
          if (DufXmlTag.isList(tagStr)) tag = DufXmlTag.getListTag();
          else tag = DufXmlTag.convertStringToId(tagStr);
          elemReader.readElement((Element)node, tag, data);
        }
      }
    }
    catch (Exception exc)
    {
      // Any failure, including the reader's own DufException, is rewrapped with message 3411.
      DufException dufE = new DufException(exc.getLocalizedMessage());
      dufE.pushMessage(3411);
      throw dufE;
    }
  }

  /**
   * Return the list type for an element node
   */
  public static int getListType(Node node) throws DufException
  {
    int type = node.getNodeType();
    if (type != Node.ELEMENT_NODE) return DufXmlTag.eNull;
    String tagStr = node.getNodeName();
    return DufXmlTag.getListType(tagStr);
  }

  /**
   * If the parent is the document or a body element, return its first
   * child element, otherwise return the parent
   */
  public static Node getFirstBodyElement(Node parent) throws DufException
  {
    Node elem = parent;
    if (parent.getNodeType() == Node.DOCUMENT_NODE ||
        parent.getNodeName().equalsIgnoreCase("body"))
    {
      elem = getFirstElement(parent);
    }
    return elem;
  }
}
