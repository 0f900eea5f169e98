/*
 * Stand-in for Oracle's XML parser v2 (oracle.xml.parser.v2.DOMParser),
 * which can't be had: the Apache Xerces DOM parser building an XMLDocument.
 */
package oracle.xml.parser.v2;

import java.io.OutputStream;
import java.io.PrintStream;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DOMParser extends org.apache.xerces.parsers.DOMParser
{
    private PrintStream m_errorStream = System.err;
    private boolean m_showWarnings = false;

    public DOMParser()
    {
        try
        {
            setFeature("http://xml.org/sax/features/namespaces", false);
            setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
            setProperty("http://apache.org/xml/properties/dom/document-class-name",
                        XMLDocument.class.getName());
        }
        catch (SAXException e)
        {
            throw new IllegalStateException(e.toString());
        }
        setErrorHandler(new ErrorHandler()
        {
            public void warning(SAXParseException e)
            {
                if (m_showWarnings)
                    m_errorStream.println("Warning: " + e.getMessage());
            }

            public void error(SAXParseException e)
            {
                m_errorStream.println("Error: " + e.getMessage());
            }

            public void fatalError(SAXParseException e) throws SAXException
            {
                throw e;
            }
        });
    }

    public void setErrorStream(OutputStream out)
    {
        m_errorStream = out instanceof PrintStream ? (PrintStream) out : new PrintStream(out, true);
    }

    public void showWarnings(boolean flag)
    {
        m_showWarnings = flag;
    }

    public XMLDocument getDocument()
    {
        return (XMLDocument) super.getDocument();
    }
}
