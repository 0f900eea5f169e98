package oracle.duf;

import oracle.sql.DATE;

/**
 * An archived log entry.
 */

public class DufDbArchLog
{
	
	private long		 m_thrNum;
	private long         m_seqNum;
	private oracle.sql.DATE        m_firstTime;
	private oracle.sql.DATE        m_nextTime;
	
	
	long getThrNum()
	{
		return m_thrNum;
	}
	
	void setThrNum( long thrNum )
	{
		m_thrNum = thrNum;
	}
	
	long getSeqNum()
	{
		return m_seqNum;
	}

	void setSeqNum( long seqNum )
	{
		m_seqNum = seqNum;
	}
	
	DATE getFirstTime()
	{	
		return m_firstTime;
	}

	void SetFirstTime( DATE Date )
	{
		m_firstTime = Date;
	}
	
	DATE getNextTime()
	{
		return m_nextTime;
	}
	
	void SetNextTime( DATE Date )
	{
		m_nextTime = Date;
	}
	
    /**
     * Compare the latest archlog on the first array with the second array.
     * 
     * @param list1 The first array of arch logs
     * @param list2 The second array of arch logs
     * @return 1, 0 or -1 if list1 is larger than, equal to or smaller than
     *         list2 respectively.
     */
    public static int compareArchLogs( DufDbArchLog[] list1,
                                       DufDbArchLog[] list2 )
    {
        // Each array's length counts up to its first null. Only the last entry's sequence number
        // is compared, and thread numbers are ignored. Example: [seq 5, seq 7, null] against [seq
        // 6] gives 1. An empty list ranks below a non-empty one.
        int i;
        
        for( i = 0;
             i < list1.length && list1[ i ] != null;
             i++ )
        {
        }
            
        int len1 = i;
        
        for( i = 0;
             i < list2.length && list2[ i ] != null;
             i++ )
        {
        }
            
        int len2 = i;
        
        if( len1 == 0 &&
            len2 == 0 )
        {
            return 0;
        }
        
        if( len1 == 0 )
        {
            return -1;
        }
        
        if( len2 == 0 )
        {
            return 1;
        }
        
        if( list1[ len1 - 1 ].getSeqNum() <
            list2[ len2 - 1 ].getSeqNum() )
            return -1;
        else if( list1[ len1 - 1 ].getSeqNum() == 
                 list2[ len2 - 1 ].getSeqNum() )
            return 0;
        else
            return 1;
    }
}
