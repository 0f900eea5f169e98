/*
 * Declares one callback that receives a DufWorkItem to process, returns a boolean and may throw
 * DufException.
 */
package oracle.duf;

public interface DufCallback 
{

    //---------------------------------------------------------------------
    // processWorkItem
    //----------------------------------------------------------------------
    public boolean processWorkItem( DufWorkItem workItem)
        throws DufException;
}
