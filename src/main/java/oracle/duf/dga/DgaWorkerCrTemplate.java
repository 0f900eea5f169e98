/*
 * Runs template-creation steps 1 to 4 by passing the current work item to DgaProviderCrTemplate;
 * only the step id matters, not the subtask. Steps 2 to 4 log a trace, and on failure add message
 * 13021, 13022 or 13023 to the converted exception. Step 1 has no such wrapper, so its exceptions
 * propagate unchanged.
 */
package oracle.duf.dga;

import oracle.duf.DufException;
import oracle.duf.DufTrace;
import oracle.duf.DufXmlTag;

public class DgaWorkerCrTemplate extends DgaWorker
{
  protected DgaProviderCrTemplate m_provider = new DgaProviderCrTemplate();
  int m_templateType;

  //dispatch from the parent. We dispatch based on tasks, subTasks and 
  //steps. When we get to the step level then just call the step 
  //provider. 
  public void dispatchStep() throws DufException
  {
    // The type is re-read from m_template, which DgaWorker.preStepProcessing fills from the
    // request body, on every dispatch, but only init uses it.
    m_templateType = m_template.getType();
    if( m_stepId == DufXmlTag.eStep1 )
      init();
    else if( m_stepId == DufXmlTag.eStep2 )
      primaryProcessing();
    else if( m_stepId == DufXmlTag.eStep3 )
      standbyProcessing();
    else if( m_stepId == DufXmlTag.eStep4 )
      finish();
  }

  private void init() throws DufException
  {
    DufTrace.Flow.log(0, "In init()");
    // The provider receives the template type here; the later steps pass only the work item.
    m_provider.createTemplateInit(m_workItem, m_templateType);
  }

  private void primaryProcessing() throws DufException
  {
    try {
	    DufTrace.Flow.log(0, "In primaryProcessing()");
	    m_provider.createTemplateOwner(m_workItem);
    } catch (Exception e) {
	    DufTrace.Flow.log(0, "Exception in primaryProcessing()");
	    DufException de = DufException.Mgr.processException(e);
	    // Adds the primary-step id after the trace and conversion, then rethrows the converted
	    // exception.
	    de.pushMessage(13021);
	    throw de;
	}
  }

  private void standbyProcessing() throws DufException
  {
    try {
      DufTrace.Flow.log(0, "In standbyProcessing()");
	    m_provider.createTemplateNonOwner(m_workItem);
    } catch( Exception e ) {
      DufTrace.Flow.log(0, "Exception in standbyProcessing()");
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13022);
      throw de;
    }
        
  }

  private void finish() throws DufException
  {
    try {
	  DufTrace.Flow.log(0, "in finish()");
	  m_provider.createTemplateFinish(m_workItem);
    } catch( Exception e ) {
      DufTrace.Flow.log(0, "Exception in finish()");
      DufException de = DufException.Mgr.processException(e);
      de.pushMessage(13023);
      throw de;
    }
  }
}
