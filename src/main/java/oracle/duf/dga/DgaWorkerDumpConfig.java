package oracle.duf.dga;

import oracle.duf.DufException;
import oracle.duf.DufTrace;
import oracle.duf.DufXmlTag;

/**
 * Three-step worker (init, primary, standby) whose step handlers write only a flow trace line.
 */
public class DgaWorkerDumpConfig extends DgaWorker
{
  protected DgaProvider  m_provider = new DgaProvider();

  /***************************************************************************
   * This function is the start of the dispatch table for execution
   * for this class.  It runs the handler for the current step.
   */
  public void dispatchStep() throws DufException
  {
    // Step ids other than 1 to 3 are ignored without an error.
    if (m_stepId == DufXmlTag.eStep1)
      init();
    else if (m_stepId == DufXmlTag.eStep2)
      dumpPrimary();
    else if (m_stepId == DufXmlTag.eStep3)
      dumpStandby();
  }

  private void init() throws DufException
  {
    DufTrace.Flow.log(0, "In init()");

  }

  private void dumpPrimary() throws DufException
  {
    DufTrace.Flow.log(0, "In dumpPrimary()");

  }

  private void dumpStandby() throws DufException
  {
    DufTrace.Flow.log(0, "In dumpStandby()");

  }

}
