/*
 * Holds one redo thread's number, instance, status, checkpoint and sequence, all kept as strings,
 * and converts them to and from XML through the DufXmlObject callbacks. RedoThreadList handles a
 * sequence of these records under repeated redoThread elements.
 */
package oracle.duf;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * class DufDbRedoThread
 *
 */
public class DufDbRedoThread implements DufXmlObject
{
    private String m_redoThreadNum;
    private String m_redoThreadInst;
    private String m_redoThreadStatus;
    private String m_redoThreadCkpt;
    private String m_redoThreadSeq;

    /**
     * Status text that isThreadOpen treats as open, compared ignoring case.
     */
    public static final String THREAD_OPEN_STATUS = "OPEN";

    public String getRedoThreadNum()
    {
        return m_redoThreadNum;
    }

    public void setRedoThreadNum(String thrNum)
    {
        m_redoThreadNum = thrNum;
    }

    public String getRedoThreadInst()
    {
        return m_redoThreadInst;
    }

    public void setRedoThreadInst(String name)
    {
        m_redoThreadInst = name;
    }

    public String getRedoThreadStatus()
    {
        return m_redoThreadStatus;
    }

    public void setRedoThreadStatus(String status)
    {
        m_redoThreadStatus = status;
    }

    public String getRedoThreadCkpt()
    {
        return m_redoThreadCkpt;
    }

    public void setRedoThreadCkpt(String ckpt)
    {
        m_redoThreadCkpt = ckpt;
    }

    public String getRedoThreadSeq()
    {
        return m_redoThreadSeq;
    }

    public void setRedoThreadSeq(String seqNum)
    {
        m_redoThreadSeq = seqNum;
    }

    public boolean isThreadOpen(DufDbRedoThread redoThread)
    {
      // Tests the thread passed in, not this object, and needs that thread and its status to be
      // non-null. Example: status open or OPEN gives true, and CLOSED gives false.
      boolean isOpen = false;
      String threadStatus = redoThread.getRedoThreadStatus();
      if (0 == threadStatus.compareToIgnoreCase(THREAD_OPEN_STATUS))
          isOpen = true;

      return isOpen;
    }

    public void readElement(Element elem, int tag, String value)
        throws DufException
    {
        // Each of the five thread tags fills its field with the raw text and no parsing, and other
        // tags are ignored.
        if( DufXmlTag.eRedoThreadNum == tag )
            m_redoThreadNum = value;
        else if( DufXmlTag.eRedoThreadInst == tag )
            m_redoThreadInst = value;
        else if( DufXmlTag.eRedoThreadStatus == tag )
            m_redoThreadStatus = value;
        else if( DufXmlTag.eRedoThreadCkpt == tag )
            m_redoThreadCkpt = value;
        else if( DufXmlTag.eRedoThreadSeq == tag )
            m_redoThreadSeq = value;
    }

    public void readFromXml(Node parent) throws DufException
    {
        // Uses readAllElements, whereas the other records in this package read through
        // readElements.
        DufXmlUtil.readAllElements(parent, this);
    }

    public void writeToXml(Node parent) throws DufException
    {
        // Writes a redoThread element with one child per field, in field order.
        Element elem = DufXmlUtil.createElement(parent, "redoThread");

        DufXmlUtil.createElementWithText(elem, "redoThreadNum", m_redoThreadNum);
        DufXmlUtil.createElementWithText(elem, "redoThreadInst", m_redoThreadInst);
        DufXmlUtil.createElementWithText(elem, "redoThreadStatus", m_redoThreadStatus);
        DufXmlUtil.createElementWithText(elem, "redoThreadCkpt", m_redoThreadCkpt);
        DufXmlUtil.createElementWithText(elem, "redoThreadSeq", m_redoThreadSeq);
    }

    public static class RedoThreadList extends DufXmlList
    {
        public void writeToXml(Node parent) throws DufException
        {
            super.writeToXml(parent, "redoThread");
        }

        public void readFromXml(Node parent) throws DufException
        {
            super.readFromXml(parent, "redoThread");
        }

        protected DufXmlObject  createListItem()
        {
            // Supplies a fresh DufDbRedoThread for each item the base list creates.
            return new DufDbRedoThread();
        }
    }
}
