/*
 * Runs the three steps of deleting a physical standby. Step 1 initializes, step 2 handles the
 * standby side and step 3 the primary side. Each step passes the shared work item to its own
 * method on the provider field. Any other step id does nothing and raises no error. None of these
 * handlers wraps exceptions, so a provider DufException reaches the caller unchanged.
 */
package oracle.duf.dga;

import oracle.duf.DufException;
import oracle.duf.DufTrace;
import oracle.duf.DufXmlTag;

public class DgaWorkerDelPhyStandby extends DgaWorker
{
  protected DgaProviderDelPhyStandby  m_provider = new DgaProviderDelPhyStandby();

  /***************************************************************************
   * This function is the start of the dispatch table for execution
   * for this class.  It runs the handler for the current step.
   */
  public void dispatchStep() throws DufException
  {
    if (m_stepId == DufXmlTag.eStep1)
      init();
    else if (m_stepId == DufXmlTag.eStep2)
      deleteStandby();
    else if (m_stepId == DufXmlTag.eStep3)
      deletePrimary();
  }

  private void init() throws DufException
  {
    DufTrace.Flow.log(0, "DgaWorkerDelPhyStandby:init() ");

    m_provider.deletePhyStandbyInit(m_workItem);
  }

  private void deleteStandby() throws DufException
  {
    DufTrace.Flow.log(0, "DgaWorkerDelPhyStandby:deleteStandby() ");

    m_provider.deletePhyStandbyStandby(m_workItem);
  }

  private void deletePrimary() throws DufException
  {
    DufTrace.Flow.log(0, "DgaWorkerDelPhyStandby:deletePrimary() ");

    m_provider.deletePhyStandbyPrimary(m_workItem);
  }

}
