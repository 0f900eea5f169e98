/*
 * Drives a physical standby switchover in paired steps: step 1 initializes, steps 2–3 prepare, 4–5
 * switch over, 6–7 finish, and 8–9 undo. In the prepare, switch and finish pairs, a worker that
 * meets the Owner role runs the primary variant and any other worker runs the standby variant.
 * Each handler shows its own message, calls the matching provider method with the shared work
 * item, and wraps any failure.
 */
package oracle.duf.dga;

import oracle.duf.DufException;
import oracle.duf.DufRole;
import oracle.duf.DufTrace;
import oracle.duf.DufXmlTag;

public class DgaWorkerSwitchoverPhyStandby extends DgaWorker
{
  /**
   * All handlers below share this one provider instance, created with the worker.
   */
  protected DgaProviderSwitchoverPhyStandby  m_provider = new DgaProviderSwitchoverPhyStandby();

  /***************************************************************************
   * This function is the start of the dispatch table for execution
   * for this class.  It runs the handler for the current step, choosing
   * the primary or standby variant by this worker's role.
   */
  public void dispatchStep() throws DufException
  {
    if (m_stepId == DufXmlTag.eStep1)
      init();
    else if ((m_stepId == DufXmlTag.eStep2) || (m_stepId == DufXmlTag.eStep3))
    {
      // The same step id reaches primary and standby workers alike, so the Owner test on getRole()
      // is repeated in each pair to choose this instance's side.
      if (DufRole.isRoleReqMet("Owner", getRole()))
        switchoverPreparePrimary();
      else
        switchoverPrepareStandby();
    }
    else if ((m_stepId == DufXmlTag.eStep4) || (m_stepId == DufXmlTag.eStep5))
    {
      if (DufRole.isRoleReqMet("Owner", getRole()))
        switchoverPrimary();
      else
        switchoverStandby();
    }
    else if ((m_stepId == DufXmlTag.eStep6) || (m_stepId == DufXmlTag.eStep7))
    {
      if (DufRole.isRoleReqMet("Owner", getRole()))
        switchoverFinishPrimary();
      else
        switchoverFinishStandby();
    }
    else if ((m_stepId == DufXmlTag.eStep8) || (m_stepId == DufXmlTag.eStep9))
      switchoverUndo();
  }

  private void init() throws DufException
  {
    displayMsg(10031);
    try
    {
      DufTrace.Flow.log(0, "DufIasWorkerSwitchoverPhyStandby.init()");

      m_provider.switchoverInit(m_workItem);
    }
    catch (Exception e)
    {
      // Each wrapped handler here turns any exception into a DufException through the manager and
      // pushes message 13051, so the switchover context sits above the original cause.
      DufException  de = DufException.Mgr.processException(e);
      de.pushMessage(13051);
      throw de;
    }
  }

  private void switchoverPreparePrimary() throws DufException
  {
    // Messages run one per handler from 10031 in init to 10037 in the standby finish, for example
    // 10032 here and 10033 for the standby prepare, so each phase and side is reported separately.
    displayMsg(10032);
    try
    {
      DufTrace.Flow.log(0, "DufIasWorkerSwitchoverPhyStandby.switchoverPreparePrimary()");

      m_provider.switchoverPreparePrimary(m_workItem);
    }
    catch (Exception e)
    {
      DufException  de = DufException.Mgr.processException(e);
      de.pushMessage(13051);
      throw de;
    }
  }

  private void switchoverPrepareStandby() throws DufException
  {
    displayMsg(10033);
    try
    {
      DufTrace.Flow.log(0, "DufIasWorkerSwitchoverPhyStandby.switchoverPrepareStandby()");

      m_provider.switchoverPrepareStandby(m_workItem);
    }
    catch (Exception e)
    {
      DufException  de = DufException.Mgr.processException(e);
      de.pushMessage(13051);
      throw de;
    }
  }

  private void switchoverPrimary() throws DufException
  {
    displayMsg(10034);
    try
    {
      DufTrace.Flow.log(0, "DufIasWorkerSwitchoverPhyStandby.switchoverPrimary()");

      m_provider.switchoverPrimary(m_workItem);
    }
    catch (Exception e)
    {
      DufException  de = DufException.Mgr.processException(e);
      de.pushMessage(13051);
      throw de;
    }
  }

  private void switchoverStandby() throws DufException
  {
    displayMsg(10035);
    try
    {
      DufTrace.Flow.log(0, "DufIasWorkerSwitchoverPhyStandby.switchoverStandby()");

      m_provider.switchoverStandby(m_workItem);
    }
    catch (Exception e)
    {
      DufException  de = DufException.Mgr.processException(e);
      de.pushMessage(13051);
      throw de;
    }
  }

  private void switchoverFinishPrimary() throws DufException
  {
    displayMsg(10036);
    try
    {
      DufTrace.Flow.log(0, "DufIasWorkerSwitchoverPhyStandby.switchoverFinishPrimary()");

      m_provider.switchoverFinishPrimary(m_workItem);
    }
    catch (Exception e)
    {
      DufException  de = DufException.Mgr.processException(e);
      de.pushMessage(13051);
      throw de;
    }
  }

  private void switchoverFinishStandby() throws DufException
  {
    displayMsg(10037);
    try
    {
      DufTrace.Flow.log(0, "DufIasWorkerSwitchoverPhyStandby.switchoverFinishStandby()");

      m_provider.switchoverFinishStandby(m_workItem);
    }
    catch (Exception e)
    {
      DufException  de = DufException.Mgr.processException(e);
      de.pushMessage(13051);
      throw de;
    }
  }

  private void switchoverUndo() throws DufException
  {
    // Undo shows no message and wraps no exception; it again picks the primary or standby undo by
    // the Owner role, and neither undo call takes the work item.
    DufTrace.Flow.log(0, "DufIasWorkerSwitchoverPhyStandby.switchoverUndo()");

    if (DufRole.isRoleReqMet("Owner", getRole()))
      m_provider.undoSwitchoverPrimary();
    else
      m_provider.undoSwitchoverStandby();
  }

}
