package oracle.duf.dga;

import oracle.duf.DufException;
import oracle.duf.DufTrace;
import oracle.duf.DufXmlTag;

/**
 * Four-step verify worker whose step handlers write only a flow trace line.
 */
public class DgaWorkerVerifyConfig extends DgaWorker
{
  protected DgaProvider  m_provider = new DgaProvider();

  /***************************************************************************
   * This function is the start of the dispatch table for execution
   * for this class.  It runs the handler for the current step.
   */
  public void dispatchStep() throws DufException
  {
    // Step ids other than 1 to 4 match no branch and are ignored without an error.
    if (m_stepId == DufXmlTag.eStep1)
      executeStep1();
    else if (m_stepId == DufXmlTag.eStep2)
      executeStep2();
    else if (m_stepId == DufXmlTag.eStep3)
      executeStep3();
    else if (m_stepId == DufXmlTag.eStep4)
      executeStep4();
  }

  private void executeStep1() throws DufException
  {
    DufTrace.Flow.log(0, "In executeStep1()");

  }

  private void executeStep2() throws DufException
  {
    DufTrace.Flow.log(0, "In executeStep2()");

  }

  private void executeStep3() throws DufException
  {
    DufTrace.Flow.log(0, "In executeStep3()");

  }

  private void executeStep4() throws DufException
  {
    DufTrace.Flow.log(0, "In executeStep4()");

  }

}
