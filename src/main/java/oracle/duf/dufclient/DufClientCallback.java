/*
 * Work-item callback that handles nothing: every work item is declined by returning false.
 */
package oracle.duf.dufclient;

import oracle.duf.DufCallback;
import oracle.duf.DufException;
import oracle.duf.DufWorkItem;

public class DufClientCallback implements DufCallback
{
    public boolean processWorkItem(DufWorkItem workItem)
        throws DufException
    {
        return false;
    }
    
}
