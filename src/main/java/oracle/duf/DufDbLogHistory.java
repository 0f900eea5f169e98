/*
 * Holds one redo log history record as six Oracle SQL values: record id, thread number, sequence
 * number, first and next change numbers, and first time, each with package-private getters and
 * setters.
 */
package oracle.duf;

import oracle.sql.DATE;
import oracle.sql.NUMBER;

public class DufDbLogHistory 
{
    /**
     * Uses oracle.sql.NUMBER rather than a Java primitive, so each value keeps Oracle's own number
     * format.
     */
    private NUMBER m_recId;
    private NUMBER m_threadNum;
    private NUMBER m_seqNum;
    private NUMBER m_firstChangeNum;
    private NUMBER m_nextChangeNum;
    private DATE   m_firstTime;

    NUMBER getRecId()
        { return m_recId; }

    void setRecId(NUMBER recId)
        { m_recId = recId; }

    NUMBER getThreadNum()
        { return m_threadNum; }

    void setThreadNum(NUMBER threadNum)
        { m_threadNum = threadNum; }

    NUMBER getSeqNum()
        { return m_seqNum; }

    void setSeqNum(NUMBER seqNum)
        { m_seqNum = seqNum; }

    NUMBER getFirstChangeNum()
        { return m_firstChangeNum; }

    void setFirstChangeNum(NUMBER firstChangeNum)
        { m_firstChangeNum = firstChangeNum; }

    NUMBER getNextChangeNum()
        { return m_nextChangeNum; }

    void setNextChangeNum(NUMBER nextChangeNum)
        { m_nextChangeNum = nextChangeNum; }

    DATE getFirstTime()
        { return m_firstTime; }

    void SetFirstTime(DATE firstTime)
        { m_firstTime = firstTime; }
}
