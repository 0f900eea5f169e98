/*
 * Holds one redo log member's group number, member file name, size and type, and converts it to
 * and from XML through the DufXmlObject callbacks. RedoLogList reads and writes a sequence of
 * these records under repeated file elements.
 */
package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * class DufDbRedoLog
 *
 */
public class DufDbRedoLog implements DufXmlObject
{
    private String     m_type;
    private int        m_groupNum;
    private String     m_member;
    private int        m_size;

    public String getType()
    {
        return m_type;
    }

    public void setType(String type)
    {
        m_type = type;
    }

    public int getGroupNum()
    {
        return m_groupNum;
    }

    public void setGroupNum(int num)
    {
        m_groupNum = num;
    }

    public String getMember()
    {
        return m_member;
    }

    public void setMember(String member)
    {
        m_member = member;
    }

    public int getSize()
    {
        return m_size;
    }

    public void setSize(int size)
    {
        m_size = size;
    }

    public void readElement(Element elem, int tag, String value)
        throws DufException
    {
        // Called once per child element. id and fileSize are parsed to int with
        // DufUtil.stringToInt, name and type are kept as text, and any other tag is ignored.
        if( DufXmlTag.eId == tag )
            m_groupNum = DufUtil.stringToInt(value);
        else if( DufXmlTag.eName == tag )
            m_member = value;
        else if( DufXmlTag.eFileSize == tag )
            m_size = DufUtil.stringToInt(value);
        else if( DufXmlTag.eType == tag )
            m_type = value;
    }

    public void readFromXml(Node parent) throws DufException
    {
        DufXmlUtil.readElements(parent, this); 
    }

    public void writeToXml(Node parent) throws DufException
    {
        // Writes a file element whose four children carry the group number, member, size and type,
        // named as readElement expects them.
        Node  fileNode = DufXmlUtil.createElement(parent, "file");

        DufXmlUtil.createElementWithText(fileNode, "id", m_groupNum);
        DufXmlUtil.createElementWithText(fileNode, "name", m_member);
        DufXmlUtil.createElementWithText(fileNode, "fileSize", m_size);
        DufXmlUtil.createElementWithText(fileNode, "type", m_type);
    }

    public static class RedoLogList extends DufXmlList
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
            // Supplies a fresh DufDbRedoLog for each item the base list creates.
            return new DufDbRedoLog();
        }
    }
}
