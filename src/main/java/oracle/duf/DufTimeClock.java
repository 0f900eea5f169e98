package oracle.duf;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Records begin and end instants of an activity and the elapsed time between them, serialised to
 * XML as strings.
 */
public class DufTimeClock implements DufXmlObject
{
	// instance variables
	private Date	  m_beginDate	  = null;
	private String    m_beginTime	  = null;
	private Date	  m_endDate	      = null;
	private String    m_endTime	      = "";
	private String    m_elapsedTime	  = "";

	/**
	 * Get the time clock begin time.
	 * 
	 * @return The begin time, or null if the clock was never started.
	 */
	public String getBeginTime()
	{
		return m_beginTime;
	}

	/**
	 * Get the time clock end time.
	 * 
	 * @return The end time or an empty string.
	 */
	public String getEndTime()
	{
		return m_endTime;
	}

	/**
	 * Get the time clock elapsed time.
	 * 
	 * @return The elapsed time.
	 */
	public String getElapsedTime()
	{
		return m_elapsedTime;
	}

	/**
	 * Was the time clock started?
	 * 
	 * @return True iff the time clock was started.
	 */
	public boolean isStarted()
	{
		return m_beginTime != null && m_beginTime.length() != 0;
	}

	/**
	 * Was the time clock stopped?
	 * 
	 * @return True iff the time clock was stopped.
	 */
	public boolean isStopped()
	{
		// Relies on m_endTime never being null; it starts as an empty string, unlike m_beginTime.
		return m_endTime.length() != 0;
	}

	/**
	 * Start the time clock.
	 */
	public void start()
	{
		m_beginDate = new Date();
		m_beginTime = DufUtil.dateToString(m_beginDate);
	}

	/**
	 * Stop the time clock. Sets the elapsed time to the difference of the begin and end times.
	 */
	public void stop()
	{
		m_endDate = new Date();
		m_endTime = DufUtil.dateToString(m_endDate);

		updateElapsedTime();
	}

	/**
	 * Update the elapsed time.
	 */
	public void updateElapsedTime()
	{
		Date elapsedDate = m_endDate;

		// An unstopped clock measures up to now, so repeated calls give growing values.
		if (elapsedDate == null)
		{
			elapsedDate = new Date();
		}

		m_elapsedTime = DufUtil.getElapsedTime(m_beginDate, elapsedDate);
	}

	/**
	 * Read an XML element. Used by the readFromXml() method.
	 * 
	 * @param elem
	 *            The XML element.
	 * @param tag
	 *            The XML element tag.
	 * @param value
	 *            The XML value.
	 * @throws DufException
	 */
	public void readElement(Element elem, int tag, String value) throws DufException
	{
		// begin time

		if (DufXmlTag.eBeginTime == tag)
		{
			// Only the strings are restored; m_beginDate and m_endDate keep their current values
			// after reading XML.
			m_beginTime = value;
		}

		// end time

		if (DufXmlTag.eEndTime == tag)
		{
			m_endTime = value;
		}

		// elapsed time

		if (DufXmlTag.eElapsedTime == tag)
		{
			m_elapsedTime = value;
		}
	}

	/**
	 * Read an object from an XML document.
	 * 
	 * @param parent
	 *            The parent XML node.
	 * @throws DufException
	 */
	public void readFromXml(Node parent) throws DufException
	{
		Node elem = parent;

		// top node

		if (parent.getNodeType() == Node.DOCUMENT_NODE || parent.getNodeName().equalsIgnoreCase("body"))
		{
			// A document or body node is unwrapped to its first element before the child elements
			// are read.
			elem = DufXmlUtil.getFirstElement(parent);
		}

		DufXmlUtil.readElements(elem, this);
	}

	/**
	 * Write an object to an XML document.
	 * 
	 * @param parent
	 *            The parent XML node.
	 * @throws DufException
	 */
	public void writeToXml(Node parent) throws DufException
	{
		Element elem = DufXmlUtil.createElement(parent, "timeClock");

		DufXmlUtil.createElementWithText(elem, "beginTime", m_beginTime);
		DufXmlUtil.createElementWithText(elem, "endTime", m_endTime);
		DufXmlUtil.createElementWithText(elem, "elapsedTime", m_elapsedTime);
	}
}
