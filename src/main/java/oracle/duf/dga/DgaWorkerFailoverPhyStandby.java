/*
 * Drives a physical standby failover. Step 1 shows message 10061 and has the provider initialize,
 * steps 2 and 3 both show 10062 and run the failover, and steps 4 and 5 both undo it.
 */
package oracle.duf.dga;

import oracle.duf.DufException;
import oracle.duf.DufTrace;
import oracle.duf.DufXmlTag;

public class DgaWorkerFailoverPhyStandby extends DgaWorker
{
  protected DgaProviderFailoverPhyStandby  m_provider = new DgaProviderFailoverPhyStandby();

  /***************************************************************************
   * This function is the start of the dispatch table for execution
   * for this class.  It runs the handler for the current step.
   */
  public void dispatchStep() throws DufException
  {
    if (m_stepId == DufXmlTag.eStep1)
      init();
    else if ((m_stepId == DufXmlTag.eStep2) || (m_stepId == DufXmlTag.eStep3))
      failoverStandby();
    else if ((m_stepId == DufXmlTag.eStep4) || (m_stepId == DufXmlTag.eStep5))
      undoFailover();
  }

  private void init() throws DufException
  {
    displayMsg(10061);
    try
    {
      DufTrace.Flow.log(0, "In init()");

      m_provider.failoverInit(m_workItem);
    }
    catch (Exception e)
    {
      // Any failure in init, whatever its type, is turned into a DufException by the manager with
      // message 13061 pushed on top, so callers see one exception type; failoverStandby wraps the
      // same way.
      DufException  de = DufException.Mgr.processException(e);
      de.pushMessage(13061);
      throw de;
    }
  }

  private void failoverStandby() throws DufException
  {
    displayMsg(10062);
    try
    {
      DufTrace.Flow.log(0, "In failoverStandby()");

      m_provider.failover(m_workItem);
    }
    catch (Exception e)
    {
      DufException  de = DufException.Mgr.processException(e);
      de.pushMessage(13061);
      throw de;
    }
  }

  private void undoFailover() throws DufException
  {
    DufTrace.Flow.log(0, "In undoFailover()");

    // Undo shows no message and wraps nothing; it takes no work item, and its DufException passes
    // through unchanged.
    m_provider.undoFailover();
  }

}
