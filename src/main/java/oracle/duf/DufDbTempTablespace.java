/*
 * Holds one temporary tablespace file's tablespace name, file name and size in bytes, and converts
 * it to and from XML through the DufXmlObject callbacks. TempFileList handles a sequence of these
 * records.
 */
package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * class DufDbTempTablespace 
 *
 */
public class DufDbTempTablespace implements DufXmlObject
{
    private String m_tablespaceName;
    private String m_fileName;
    /**
     * A long, so sizes above 2,147,483,647 bytes (about 2 GiB), which is the int limit used for
     * redo log sizes, still fit.
     */
    private long   m_fileSizeBytes;

    public String getTablespaceName()
    {
        return m_tablespaceName;
    }

    public void setTablespaceName(String name)
    {
        m_tablespaceName = name;
    }

    public String getFileName()
    {
        return m_fileName;
    }

    public void setFileName(String name)
    {
        m_fileName = name;
    }

    public long getFileSizeBytes()
    {
        return m_fileSizeBytes;
    }

    public void setFileSizeBytes(long num)
    {
        m_fileSizeBytes = num;
    }

    public void readElement(Element elem, int tag, String value)
        throws DufException
    {
        // name fills the tablespace name, fileSpec fills the file name, and fileSize is parsed as
        // a long. Other tags are ignored.
        if( DufXmlTag.eName == tag )
            m_tablespaceName = value;
        else if( DufXmlTag.eFileSpec == tag )
            m_fileName = value;
        else if( DufXmlTag.eFileSize == tag )
            m_fileSizeBytes = DufUtil.stringToLong(value);
    }

    public void readFromXml(Node parent) throws DufException
    {
        DufXmlUtil.readElements(parent, this); 
    }

    public void writeToXml(Node parent) throws DufException
    {
        // Writes a tempFile element with name, file and fileSize children.
        Node  fileNode = DufXmlUtil.createElement(parent, "tempFile");

        DufXmlUtil.createElementWithText(fileNode, "name", m_tablespaceName);
        DufXmlUtil.createElementWithText(fileNode, "file", m_fileName);
        DufXmlUtil.createElementWithText(fileNode, "fileSize", m_fileSizeBytes);
    }

    public static class TempFileList extends DufXmlList
    {
        public void writeToXml(Node parent) throws DufException
        {
            super.writeToXml(parent, "file");
        }

        public void readFromXml(Node parent) throws DufException
        {
            super.readFromXml(parent, "file");
        }

        protected DufXmlObject  createListItem()
        {
            // Supplies a fresh DufDbTempTablespace for each item the base list creates.
            return new DufDbTempTablespace();
        }
    }
}
