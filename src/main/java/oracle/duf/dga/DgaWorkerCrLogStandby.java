/*
 * Handles step requests by subtask (prepare, copy or finish) and step 1 to 3, sending each pair to
 * one of nine private handlers. Each handler only writes a flow trace line naming itself.
 */
package oracle.duf.dga;

import oracle.duf.DufException;
import oracle.duf.DufTrace;
import oracle.duf.DufXmlTag;

public class DgaWorkerCrLogStandby extends DgaWorker
{

  protected DgaProvider m_provider = new DgaProvider();

  //dispatch from the parent. We dispatch based on tasks, subTasks and 
  //steps. When we get to the step level then just call the step 
  //provider. 
  public void dispatchStep() throws DufException
  {
    // Subtask and step ids come from the inherited worker state. Any subtask other than the three,
    // or any step beyond eStep3, falls through with no action and no error.
    if( m_subTaskId == DufXmlTag.ePrepare ) {
      if( m_stepId == DufXmlTag.eStep1 )
        executePrepareStep1();
      else if( m_stepId == DufXmlTag.eStep2 )
        executePrepareStep2();
      else if( m_stepId == DufXmlTag.eStep3 )
        executePrepareStep3();
    }
    else if( m_subTaskId == DufXmlTag.eCopy ) {
      if( m_stepId == DufXmlTag.eStep1 )
        executeCopyStep1();
      else if( m_stepId == DufXmlTag.eStep2 )
        executeCopyStep2();
      else if( m_stepId == DufXmlTag.eStep3 )
        executeCopyStep3();
    }
    else if( m_subTaskId == DufXmlTag.eFinish ) {
      if( m_stepId == DufXmlTag.eStep1 )
        executeFinishStep1();
      else if( m_stepId == DufXmlTag.eStep2 )
        executeFinishStep2();
      else if( m_stepId == DufXmlTag.eStep3 )
        executeFinishStep3();
    }
  }

  private void executePrepareStep1() throws DufException
  {
    // Level-0 flow trace. It is the only effect of this step, and of each sibling handler below.
    DufTrace.Flow.log(0, "In executePrepareStep1()");
  }

  private void executePrepareStep2() throws DufException
  {
    DufTrace.Flow.log(0, "In executePrepareStep2()");
  }

  private void executePrepareStep3() throws DufException
  {
    DufTrace.Flow.log(0, "In executePrepareStep3()");
  }

  private void executeCopyStep1() throws DufException
  {
    DufTrace.Flow.log(0, "In executeCopyStep1()");
  }

  private void executeCopyStep2() throws DufException
  {
    DufTrace.Flow.log(0, "In executeCopyStep2()");
  }

  private void executeCopyStep3() throws DufException
  {
    DufTrace.Flow.log(0, "In executeCopyStep3()");
  }

  private void executeFinishStep1() throws DufException
  {
    DufTrace.Flow.log(0, "In executeFinishStep1()");
  }

  private void executeFinishStep2() throws DufException
  {
    DufTrace.Flow.log(0, "In executeFinishStep2()");
  }

  private void executeFinishStep3() throws DufException
  {
    DufTrace.Flow.log(0, "In executeFinishStep3()");
  }

}
