/*
 * Stand-in for Oracle's XML parser v2 (oracle.xml.parser.v2.XMLDocument),
 * which can't be had: an Apache Xerces document whose elements are
 * XMLElement, printed as XML.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;

public class XMLDocument extends DocumentImpl
{
    public XMLDocument()
    {
        super();
    }

    public Element createElement(String tagName) throws DOMException
    {
        if (errorChecking && !isXMLName(tagName, false))
        {
            throw new DOMException(DOMException.INVALID_CHARACTER_ERR, tagName);
        }
        return new XMLElement(this, tagName);
    }

    /**
     * Write the document as XML (UTF-8) to the stream.
     */
    public void print(OutputStream out) throws IOException
    {
        DOMImplementationLS ls = (DOMImplementationLS) getImplementation();
        LSSerializer serializer = ls.createLSSerializer();
        LSOutput output = ls.createLSOutput();
        output.setEncoding("UTF-8");
        output.setByteStream(out);
        if (!serializer.write(this, output))
        {
            throw new IOException("XMLDocument.print: the document could not be written");
        }
        out.flush();
    }
}
