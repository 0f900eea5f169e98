/*
 * Keeps an ordered list of DufMsgRecord entries, with lookups by number or text, text and console
 * output, and XML persistence as errRecord items through DufXmlList. It also hands an error across
 * calls per session: setLastError stores the stack as an XML string in a static map keyed by the
 * current session id, and getLastError removes that string and rethrows it as a DufException. A
 * background thread removes a stored entry after 60 seconds unless a newer one has replaced it.
 */
package oracle.duf;

import org.w3c.dom.Node;

/*************************************************************************
 *
 * This class provides a simple Msg stack.
 *
 */
public class DufMsgStack extends DufXmlList
{
    /**
     * Shared by all instances and threads; values are XML strings of a whole stack, keyed by
     * session id.
     */
    private static DufSynchronizedMap 
    	m_lastErrorMap = new DufSynchronizedMap();
    

    /**
     * True if any record has this number; the loop stops at the first match.
     */
    public boolean doesMsgExist (int msgId)
    {
        boolean bFound = false;
        for (int i = 0; i < this.size(); i++)
        {
            DufMsgRecord rec =
                (DufMsgRecord) this.get(i);
            if (rec.getId() == msgId)
            {
                bFound = true;
                break;
            }
        }

        return bFound;
    }
    
    
    /**
     * Case-sensitive substring match against each record's text, so "ORA-" matches "failed:
     * ORA-01017"; an empty inErr matches any record.
     */
    public boolean doesMsgExist (String inErr)
    {
        boolean bFound = false;
        for (int i = 0; i < this.size(); i++)
        {
            DufMsgRecord rec =
                (DufMsgRecord) this.get(i);
            if (rec.getMsg().indexOf(inErr) >= 0)
            {
                bFound = true;
                break;
            }
        }

        return bFound;
    }
    
    public boolean doesOraMsgExist()
    {
        return doesMsgExist("ORA-");
    }

    /**
     * Returns the first record with the number, or null; bFound keeps tRec from being returned
     * when the loop ends on a last record that does not match.
     */
    public DufMsgRecord find (int msgId)
    {
        DufMsgRecord tRec = null;
        DufMsgRecord rec = null;
        boolean bFound = false;
        for (int i = 0; i < this.size(); i++)
        {
            tRec = (DufMsgRecord) this.get(i);
            if (tRec.getId() == msgId)
            {
                bFound = true;
                break;
            }
        }
        if (bFound)
        {
            rec = tRec;
        }
        return rec;
    }
    
	/**
	 * Appends new copies of inStack's records after any existing ones, so the two stacks never
	 * hold the same record object.
	 */
	public void copy (DufMsgStack inStack)
	{
		int i, count = inStack.size ();
		
		for (i = 0; i < count; i++)
        {
			DufMsgRecord oldRec = (DufMsgRecord)inStack.get(i);
            DufMsgRecord newRec = new DufMsgRecord();
            newRec.copy(oldRec);
            this.add(newRec);
		}
	}
	
	public void add (int msgId, String msgText)
	{
		DufMsgRecord msg = new DufMsgRecord(msgId, msgText);
		this.add(msg);
	}
	
	/**
	 * Puts the new record at the front, so backward loops such as displayToConsole show it last.
	 */
	public void addFirst (int msgId, String msgText)
    {
        DufMsgRecord msg = new DufMsgRecord(msgId, msgText);
        this.addFirst(msg);
    }
	
    
    /**
     * Produces one line per record in list order, each ending with a newline; an empty stack gives
     * "".
     */
    public String format()
    {
        int count = this.size();
        if (count == 0)
            return "";
        
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < count; i++)
        {
            DufMsgRecord rec = (DufMsgRecord)this.get(i);
            rec.format(sb);
            sb.append("\n");
        }
        
        return sb.toString();
    }

    
    /**
     * Walks from the last record to the first, the reverse of format's order, with one console
     * call per record; a DufException from the console stops the loop.
     */
    public void displayToConsole() throws DufException
    {
        // loop thru the stack backwards
        for (int i = this.size() - 1; i >= 0; i--)
        {
            StringBuffer sb = new StringBuffer();
            DufMsgRecord rec = (DufMsgRecord)this.get(i);
            rec.format(sb);
            sb.append("\n");
            
            // display the message to the console
            DufConsole.displayFormattedMsg(sb.toString());
        }
    }
    
    /**
     * Both directions use the errRecord item name that DufMsgRecord.writeToXml also emits;
     * createListItem supplies the empty records to fill when reading.
     */
    public void writeToXml (Node parent) throws DufException
    {
        super.writeToXml(parent, "errRecord");
    }

    public void readFromXml (Node parent) throws DufException
    {
        super.readFromXml(parent, "errRecord");
    }

    protected DufXmlObject createListItem ()
    {
        return new DufMsgRecord();
    }


    /**
     * Same backward order as displayToConsole, but each record also goes to trace, and console
     * errors are ignored.
     */
    public void dumpMsgStack()
    {
        // loop thru the stack backwards
        for (int i = this.size() - 1; i >= 0; i--)
        {
            DufMsgRecord msgRecord = (DufMsgRecord) this.get(i);
            msgRecord.dump();
        }
    }

    public void printMsgStack()
    {
        // loop thru the stack backwards
        for (int i = this.size() - 1; i >= 0; i--)
        {
            DufMsgRecord msgRecord = (DufMsgRecord) this.get(i);
            msgRecord.print();
        }
    }

    /**
     * Needs a current session, because the key comes from DufSession.getSession().
     */
    public void setLastError () throws DufException
    {
        String key = DufSession.getSession().getSessionId();
        
        // marshall the message stack as xml
        String msgStr = DufXmlUtil.writeToXmlString(this);
    	
        // stick it in a hash table, keyed by the sessionId       
        synchronized (m_lastErrorMap)
        {
            // A later call for the same session overwrites this entry with a new string object.
            m_lastErrorMap.put(key, msgStr);
        }
        
        // kick off a thread that removes this session's error after a delay
        LastErrorCleanup cleanup = new LastErrorCleanup(key);
        // The thread keeps this exact string object so it can tell whether the entry has been
        // replaced meanwhile; it is set before start so the thread sees it.
        cleanup.m_msgStr = msgStr;
        new Thread(cleanup).start();
    }

    /**
     * Returns normally when nothing is stored for the session; otherwise it removes the entry and
     * throws, so each stored error is delivered at most once.
     */
    public static void getLastError (String sessionId) throws DufException
    {
    	if (sessionId == null)
    	{
    		throw new DufException(3009);
    	}
        
    	String msgStr = (String)m_lastErrorMap.get(sessionId);
    	if (msgStr != null)
    	{
            // pull the entry out of the queue
            m_lastErrorMap.remove(sessionId);
            
            // turn the xml back into an exception
            DufMsgStack msgStack = new DufMsgStack();
            // Rebuilds the stack from the stored XML so that the thrown exception carries the same
            // records.
            DufXmlUtil.readFromXmlString(msgStr, msgStack);
            throw new DufException(msgStack);
    	}
    }

    /**
     * One instance is started per setLastError call; it sleeps, then removes its entry only if
     * that entry is still current.
     */
    private static class LastErrorCleanup implements Runnable
    {
    	String m_key;
    	String m_msgStr;
    	
    	public LastErrorCleanup(String key)
    	{
    		m_key = key;
    	}
    	
    	public void run()
    	{
            // hang out for 60 seconds
            DufUtil.sleep(60000);

            // pull the error string out of the error map
            // only if it is still the one this thread was started for
            synchronized (m_lastErrorMap)
            {
                // Reference comparison: a newer setLastError stores a different String object, so
                // an older thread leaves it alone. Example: with errors stored at 0 s and 40 s,
                // the first thread wakes at 60 s, finds the newer string and does nothing, and the
                // second removes it at 100 s.
                if (m_lastErrorMap.get(m_key) == m_msgStr)
                {
                    m_lastErrorMap.remove(m_key);
                }
            }
    	}
    }
}
