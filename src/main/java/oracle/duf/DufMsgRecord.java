/*
 * Holds one message with its number, text, facility, severity type, host and time, and renders it
 * as a text line, on the console, in the trace log or as an errRecord XML element. The text-only
 * constructor picks a number by matching the text as an ORA, JDBC or RMAN error, with a system
 * number as the fallback. commonConst then derives the facility and type from the number through
 * DufMsg and records the local host name and the current time. The no-argument constructor leaves
 * every field empty so that records can be filled by copy or from XML.
 */
package oracle.duf;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DufMsgRecord implements DufXmlObject
{
	
	/**
	 * m_msgType holds one of the DUF_MSG_TYPE_* values, or 0 when commonConst matches no category;
	 * m_TypeString carries the same category as text.
	 */
	private int m_msgType = 0;
	private int m_msgId = 0;
	private String m_TypeString = "";
	private String m_msg = "";
	private String m_host = "";
	private String m_date = "";
	private String m_facility = "";
	
	public final static int DUF_MSG_TYPE_INFORMATIONAL = 1;
	public final static int DUF_MSG_TYPE_WARNING = 2;
	public final static int DUF_MSG_TYPE_ERROR = 3;
	
	/***************************************************************************
	 * system errors
	 **************************************************************************/
	public final static int DUF_MSG_TYPE_SYSTEM = 4;
	/***************************************************************************
	 * oracle errors
	 **************************************************************************/
	public final static int DUF_MSG_TYPE_ORACLE = 5;
	/***************************************************************************
	 * jdbc errors
	 **************************************************************************/
	public final static int DUF_MSG_TYPE_JDBC = 6;
	/***************************************************************************
	 * rman errors
	 **************************************************************************/
	public final static int DUF_MSG_TYPE_RMAN = 7;
	
	/***************************************************************************
	 * Constructor
	 **************************************************************************/
	public DufMsgRecord()
	{
	}
	
	/***************************************************************************
	 * Constructor
	 **************************************************************************/
	public DufMsgRecord(String msgText)
	{
		// If the msgtext has an ORA in it then put
		//        it into as an ASG_ORACLE error
		if (DufDb.isOraError(msgText))
		{
			// 300 is one of four reserved numbers (100, 300, 400, 500) that commonConst maps
			// straight to a facility name without consulting DufMsg.
			commonConst(300, msgText);
			
		}
		// If the msgtext has a Native Error in it then put
		//        it into as an ASG_JDBC error
		else if (DufDb.isJdbcError(msgText))
		{
			commonConst(400, msgText);
			
		}
		// If the msgtext has a RMAN- in it then put
		//        it into as an ASG_RMAN error
		//  [ ex.    "RMAN-03009: failure of backup command on %s channel at" ]
		else if (DufRmanMgr.isRmanError(msgText))
		{
			commonConst(500, msgText);
			
		}
		// Anything else goes into the ASG_SYSTEM facility
		else
		{
			commonConst(100, msgText);
			
		}
	}
	
	/***************************************************************************
	 * Constructor
	 **************************************************************************/
	public DufMsgRecord(int msgId, String msgText)
	{
		// An explicit number skips classification of the text; 100, 300, 400 or 500 still get
		// their fixed facility.
		commonConst(msgId, msgText);
	}
	
	/***************************************************************************
	 * Common constructor code
	 **************************************************************************/
	private void commonConst(int msgId, String msgText)
	{
		// The facility is resolved first; if it or any later step throws, the exception is
		// swallowed and the remaining fields keep their defaults, so for example the message text
		// can stay empty.
		try
		{

			/*******************************************************************
			 * check our presumed ERROR Numbers for Special conditions
			 ******************************************************************/

			// ASG_SYSTEM message
			if (msgId == 100)
				m_facility = "ASG_SYSTEM";
		    
			// ASG_ORACLE message
			else if (msgId == 300)
				m_facility = "ASG_ORACLE";
		    
			// ASG_JDBC message
			else if (msgId == 400)
				m_facility = "ASG_JDBC";
		    
			// ASG_RMAN message
			else if (msgId == 500)
				m_facility = "ASG_RMAN";
			
			// Otherwise do the normal thing
		    else
		    	m_facility = (new DufMsg()).getFacility(msgId);
			/*******************************************************************
			 * std. DUF finish
			 ******************************************************************/

			m_msg = new String(msgText);
			m_msgId = msgId;

			// Categories are tried in this order and the first DufMsg predicate that accepts the
			// number wins; if none does, the type stays 0 and the type string stays empty.
			if (DufMsg.isError (msgId))
			{
				m_msgType = DUF_MSG_TYPE_ERROR;
				m_TypeString = "ERROR";
			}
			else if (DufMsg.isWarning (msgId))
			{
				m_msgType = DUF_MSG_TYPE_WARNING;
				m_TypeString = "WARNING";
			}
			else if (DufMsg.isInformational (msgId))
			{
				m_msgType = DUF_MSG_TYPE_INFORMATIONAL;
				m_TypeString = "INFORMATIONAL";
			}
			else if (DufMsg.isSystem(msgId))
			{
				m_msgType = DUF_MSG_TYPE_SYSTEM;
				m_TypeString = "SYSTEM";
			}
			else if (DufMsg.isOracle(msgId))
			{
				m_msgType = DUF_MSG_TYPE_ORACLE;
				m_TypeString = "ORACLE";
			}
			else if (DufMsg.isJdbc(msgId))
			{
				m_msgType = DUF_MSG_TYPE_JDBC;
				m_TypeString = "JDBC";
			}
			else if (DufMsg.isRman(msgId))
			{
				m_msgType = DUF_MSG_TYPE_RMAN;
				m_TypeString = "RMAN";               
			}
			
			
			// Host and timestamp record where and when the record was built, not when it is shown;
			// the date uses Date.toString format.
			m_host = new String(DufNode.getLocalHost ());
			m_date = new java.util.Date(System.currentTimeMillis()).toString();
		}
		catch (Exception exio)
		{
			// errors while building the record are ignored
			;
		}
	}
	
	public int getType()
	{
		return m_msgType;
	}
	
	public void setType(int inType)
	{
		m_msgType = inType;
	}
	
	public String getTypeString()
	{
		return m_TypeString;
	}
	
	public void setTypeString(String inType)
	{
		m_TypeString = inType;
	}
	
	public int getId()
	{
		return m_msgId;
	}
	
	public void setId(int inId)
	{
		m_msgId = inId;
	}
	
	public String getMsg()
	{
		return m_msg;
	}
	
	public void setMsg(String inMsg)
	{
		m_msg = inMsg;
	}
	
	public String getNode()
	{
		return m_host;
	}
	
	public void setNode(String inNode)
	{
		m_host = inNode;
	}
    
    public String getFacility ()
    {
        return m_facility;
    }

    public void setFacility(String fac)
    {
        m_facility = fac;
    }
    
	/**
	 * There is no setter for the date; it changes only through copy or readElement.
	 */
	public String getDate()
	{
		return m_date;
	}

	/**
	 * Copies every field from inRec, sharing its String references.
	 */
	public void copy(DufMsgRecord inRec)
	{
		m_host = inRec.m_host;
		m_msgType = inRec.m_msgType;
		m_msgId = inRec.m_msgId;
		m_TypeString = inRec.m_TypeString;
		m_msg = inRec.m_msg;
		m_host = inRec.m_host;
		m_date = inRec.m_date; 
        m_facility = inRec.m_facility;
	}
	
	/**
	 * Shows the line on the console and also logs it to trace at level 0; a console failure is
	 * ignored and the logging still happens.
	 */
	public void dump()
	{
		try
		{
			DufConsole.displayFormattedMsg(format());
		}
		catch (Exception e)
		{

		}
		DufTrace.Local.log(0, format());
	}

    /**
     * Same as dump, but writes to standard output instead of the console.
     */
    public void print()
    {
        try
        {                               
            System.out.println(format());
        }
        catch (Exception e)
        {

        }
        DufTrace.Local.log(0, format());
    }

    /**
     * Appends "host: -->FACILITY-id: text"; for example, host h1, facility ASG_SYSTEM, id 100 and
     * text "disk full" give "h1: -->ASG_SYSTEM-100: disk full".
     */
    public void format(StringBuffer sb)
    {
        sb.append(m_host);
        sb.append(":");
        sb.append(" -->");
        sb.append(m_facility);
        sb.append("-");
        sb.append(m_msgId);
        sb.append(": ");
        sb.append(m_msg);
    }
    
	/**
	 * Returns a new string; DufMsgStack uses the StringBuffer form to put many records into one
	 * buffer.
	 */
	public String format()
	{
		StringBuffer sb = new StringBuffer ();
        format(sb);
		return sb.toString ();
	}

    /**
     * Writes an errRecord element with six text children; the numeric type is not written, only
     * its string form as objType.
     */
    public void writeToXml (Node parent) throws DufException
    {
        org.w3c.dom.Element errNode =
            DufXmlUtil.createElement(parent, "errRecord");

        DufXmlUtil.createElementWithText(errNode, "id", 
                                     DufUtil.intToString(m_msgId));
        DufXmlUtil.createElementWithText(errNode, "fac", m_facility);
        DufXmlUtil.createElementWithText(errNode, "objType", m_TypeString);
        DufXmlUtil.createElementWithText(errNode, "host", m_host);
        DufXmlUtil.createElementWithText(errNode, "timeStamp", m_date);
        DufXmlUtil.createElementWithText(errNode, "msg", m_msg);
    }

    public void readFromXml (Node obj) throws DufException
    {
        DufXmlUtil.readElements(obj, this);
    }

    /**
     * Sets the field that matches tag from its text value, mirroring the names written by
     * writeToXml; other tags are ignored, and m_msgType is never set here, so a record read from
     * XML keeps type 0.
     */
    public void readElement(Element elem, int tag, String value)
        throws DufException
    {
        if (DufXmlTag.eId == tag)
        {
            m_msgId = DufUtil.stringToInt (value);
        }
        else if (DufXmlTag.eFacility == tag)
        {
            m_facility = value;
        }
        else if (DufXmlTag.eObjType == tag)
        {
            m_TypeString = value;
        }
        else if (DufXmlTag.eHost == tag)
        {
            m_host = value;
        }
        else if (DufXmlTag.eTimeStamp == tag)
        {
            m_date = value;
        }
        else if (DufXmlTag.eMsg == tag)
        {
            m_msg = value;
        }
    }
}
