/*
 * Runs a plan task as a sequence of steps against a set of worker nodes, with an undo pass when a
 * stopping failure hits a worker that needs undo. execute stores the task's worker list and runs
 * every non-undo step in plan order. For each step, the matching workers are gathered into the
 * shared step list, then either called one at a time or all started and polled until done. Each
 * call gets its own work item built from the job request plus step and worker details, and sync
 * responses are merged back into the caller's work item so later steps see earlier results. A
 * worker failure goes to the worker's target, which decides whether the job continues; an undo
 * exception makes execute run the type 4 steps and then fail the task.
 */
package oracle.duf;

public class DufWfCoordinator
{
    private static final String    KEY = "Duf_1_0_0";

    /**
     * Set on each execute call and read by the step filter, so execute must run before any step
     * method.
     */
    DufList     m_TaskWorkerList;
    /**
     * Rebuilt for every step and shared by the sync, async and wait methods, which all walk it by
     * index.
     */
    DufList     m_StepWorkerList    = new DufList();
    /**
     * Once set, stays set for the life of this coordinator, so only the first redo response
     * triggers the flag-all loop.
     */
    boolean		m_bRedoFound		= false;

    /*********************************************************************/
    public  void execute (DufWorkItem requestWorkItem, DufPlan.Task task,DufList workerList)
                        throws DufException
    {
        DufTrace.WorkFlow.log(0,"DufWfCoordinator.execute()");
        m_TaskWorkerList = workerList;

        task.getNodePolicy();

	try
	{
	    executeAllSteps(requestWorkItem, task,false);
	}
		catch (DufException.Undo ue)
	{
        // Undo exceptions come only from the normal pass; the undo pass runs the type 4 steps for
        // workers flagged as needing undo.
        ue.getMsgStack().displayToConsole();
	    try
	    {
		// run the undo steps
		executeAllSteps(requestWorkItem, task,true);
	    }
	    catch (DufException de2)	
	    {
		// A failure during the undo pass propagates instead of the generic failure below.
		throw de2;
	    }
	    
        // the task still failed after undo
        DufException ue2 = new DufException();
        
	    // Even a successful undo pass ends in an exception, so the caller always sees the task as
	    // failed.
	    throw ue2;
	}
    catch (DufException de)
    {
        throw de;
    }

    }

    /*********************************************************************/
    private void executeAllSteps(DufWorkItem inWorkItem, DufPlan.Task task, boolean bUndoProcessing)
            throws DufException
    {
        try
	{
	    DufTrace.WorkFlow.log(0,"DufWfCoordinator.processTaskSteps()");

	    DufPlan.Step[] stepArray = task.getStepArray();
	    // firstIdx and lastIdx mark the first and last steps of the phase being run, not of the
	    // whole array. Example: types [1,2,4,3] give first 0 and last 3 in the normal pass, and
	    // first = last = 2 in the undo pass.
	    int firstIdx = -1;
	    int lastIdx  = -1;
	    for (int jj = 0; jj < stepArray.length; jj++)
	    {
		if ((stepArray[jj].getStepType() == 4) == bUndoProcessing)
		{
		    if (firstIdx < 0)
			firstIdx = jj;
		    lastIdx = jj;
		}
	    }
	    for (int ii = 0; ii < stepArray.length; ii++)
	    {
		// filter by step type (4 is the undo step type)
		DufPlan.Step step = stepArray[ii];
		if (bUndoProcessing)
		{
		    if (step.getStepType() != 4)
			continue;
		}
		else
		{
		    if (step.getStepType() == 4)
			continue;
		}

		// find and filter for match 
		CreateWorkerListForStep(step.getRole(),step.getStepType());

		// determine if first or last
		boolean bFirstStep = ( ((int) ii) == firstIdx) ? true : false;
		boolean bLastStep  = (((int) ii) == lastIdx) ? true : false;

		// call the step (w/resultChg inworkitem as we go)
		if (step.isStepAsync())
		    executeAsyncStep(inWorkItem,step,bFirstStep,bLastStep);
		else
		    executeSyncStep(inWorkItem,step,bFirstStep,bLastStep);
	    }
	}
	catch (DufException.Undo ue)
	{
		// Undo is rethrown unchanged so execute can catch it; every other exception is converted
		// by the manager below.
		throw ue;
	}
        catch (Exception ex)
        { 
             DufException dex = DufException.Mgr.processException(ex);
             throw dex;
        }
    }

    /*********************************************************************/
    private void CreateWorkerListForStep(DufRole role,int stepType)
            throws DufException
    {
        // Clearing first keeps workers from a previous step out of this one.
        m_StepWorkerList.clear();
        FilterWorkerListForStep(role,stepType);
    }


    /*********************************************************************/
    private void FilterWorkerListForStep(DufRole stepPlanRoles,int stepType)
            throws DufException
    {
        int             matchCount = 0;

        boolean         bAddFirst = false;

        for (int ii = 0; ii < m_TaskWorkerList.size(); ii++)
        {
            DufWorkerWrapper worker = (DufWorkerWrapper) m_TaskWorkerList.get(ii);

	    // skip if node is disabled
	    if (worker.getTarget().isDisabled()) 
		    continue;

	    // skip if undo phase and if undo is not indicated
	    if (stepType == 4 && !(stepType == 4 && worker.getUndoNeeded()))
		    continue;

            // if first time - prepend FIRST to roles for easy match
            if (matchCount == 0)
	    {
                worker.addRole("First");
	        bAddFirst = true;
	    }

            // The worker's role set, temporary First included, is tested against the step's plan
            // roles; matches keep list order.
            if (DufRole.areRoleReqsMet(stepPlanRoles, worker.getRoles() ))
            {
                matchCount++;
    		m_StepWorkerList.add(worker);
            }

            // restore removing first
            if (bAddFirst) 
            { 
            	// The temporary role is removed whether or not the worker matched, so it never
            	// leaks into later steps.
            	worker.removeRole("First");
		bAddFirst = false;
	    }
        }
    }




/*********************************************************************/
private void executeSyncStep(DufWorkItem inWorkItem,DufPlan.Step step,boolean bFirstStep,boolean bLastStep)
        throws DufException
{
	// Workers run strictly one after another in step-list order; each sees the responses merged by
	// those before it.
	for (int ii = 0; ii < m_StepWorkerList.size(); ii++)
	{
	    DufWorkerWrapper    worker = (DufWorkerWrapper) m_StepWorkerList.get(ii);

	    // if node disabled - skip
	    if (worker.getTarget().isDisabled()) 
		    continue;

	    // create request/response
	    DufWorkItem outWorkItem = createWorkItem(worker,inWorkItem,step,bFirstStep,bLastStep);

	    try
	    {
		DufTrace.Flow.log(0,"DufWfCoordinator calling worker.doCall() on node "+worker.getNode().getName());
			    
        // check job status
        DufJob.throwIfJobCancelled();
		    
		// A cancellation check precedes each call, so a job cancelled elsewhere stops before the
		// next worker is contacted.
		worker.doCall(outWorkItem);
	    }
	    catch (DufException de)
	    {
		DufTrace.Flow.log(0,"DufWfCoordinator.executeOneStep Exception for WorkerID "+worker.getWorkerId());
		try
		{
		   processWorkerException(worker,de);
	  	}
		catch (DufException pfe)
		{
		    DufTrace.WorkFlow.log(0,"DufWfCoordinator: target.ProccessFailure determined that worker failed and job will not continue");
		    // Wrapping in Undo makes execute run the undo steps; otherwise the stopping failure
		    // goes straight to the caller.
		    if (worker.getUndoNeeded())
                    {
                        DufException.Undo ue = new DufException.Undo(pfe);
                        throw ue;
                    }
                    
                    throw pfe;
    	        }
	   }
	   // A worker whose target is disabled by this point contributes no response to the merge
	   // below.
	   if (worker.getTarget().isDisabled()) 
		    continue;

	   // process response
           DufWorkItem.Response response = outWorkItem.getResponse();

	   // worker declared itself disabled
	   if (response.doesQualExist(DufXmlTag.eDisabled))
	    {
		    DufConsole.displayMsg(2016,worker.getNode().getHostName()+":"+worker.getPort());
		    DufTrace.WorkFlow.log(0,"DufWfCoordinator: Response from worker declared that the worker is disabled");
		    DufWorkerTarget target = worker.getTarget();
		    // Disabling the target and its dependencies, then propagating, makes later filters and
		    // loops skip the affected workers.
		    target.disable();
		    target.disableDependencies();
		    DufJob.Mgr.propagateWorkerTargets();
	    }
	    else
	    {
		    // add returned role to worker
		    String retRole = response.getParam(DufXmlTag.eRole);
		    // The returned role is added to the worker, so later steps' role filtering can select
		    // it.
		    if (!DufUtil.isEmpty(retRole))
			worker.addRole(retRole);

		    // if redo encountered then set all remaining worker nodes redo flag.
		    if (!m_bRedoFound)
			if (response.doesQualExist(DufXmlTag.eRedo))
			{
			    m_bRedoFound = true;
			    // Every worker in the current step list is marked, including ones already called;
			    // createWorkItem then adds the redo qualifier to their later requests.
			    for (int wi = 0; wi < m_StepWorkerList.size(); wi++)
			    {
				DufWorkerWrapper tworker = (DufWorkerWrapper) m_StepWorkerList.get(wi);
				tworker.setRedo(true);
			    }
			}

		    // Supply consequential data from this exec onward to next step
		    inWorkItem.getResponse().importBody(response); 
		    // Body and params accumulate in the caller's work item, so later workers and steps
		    // receive them through their requests.
		    inWorkItem.getResponse().importParams(response); 
	    }
	}
}

/*********************************************************************/
private void executeAsyncStep(DufWorkItem inWorkItem,DufPlan.Step step,boolean bFirstStep,boolean bLastStep)
        throws DufException
{
	// All calls are started first; completion and late failures are handled by the single wait at
	// the end.
	for (int ii = 0; ii < m_StepWorkerList.size(); ii++)
	{
	    DufWorkerWrapper    worker = (DufWorkerWrapper) m_StepWorkerList.get(ii);

	    // if node disabled - skip
	    if (worker.getTarget().isDisabled()) 
		    continue;

	    // create request/response
	    DufWorkItem outWorkItem = createWorkItem(worker,inWorkItem,step,bFirstStep,bLastStep);
	    
	    try
	    {
		  DufTrace.Flow.log(0,"DufWfCoordinator calling ASYNC worker.doCall() on node "+worker.getNode().getName());
			
		  worker.doCallAsync(outWorkItem);
	    }
	    catch (DufException de)
	    {
		  DufTrace.Flow.log(0,"DufWfCoordinator.executeOneStep Exception for WorkerID "+worker.getWorkerId());
		  try
		  {
		     processWorkerException(worker,de);
	  	  }
		  catch (DufException pfe)
		  {
		      	DufTrace.WorkFlow.log(0,"DufWfCoordinator: target.ProccessFailure determined that worker failed and job will not continue");
			// A failure that stops the job while starting a call still waits for every started
			// worker, then throws from the wait.
			waitUntilWorkersDone(pfe);
	   	  }
	    }
	    
        if (worker.getTarget().isDisabled()) 
        	continue;
	    
	}
		
	// Reached only when no start-up failure stopped the job; errors raised inside the async calls
	// surface here.
	waitUntilWorkersDone(null);
}


    /*********************************************************************/
    private DufWorkItem createWorkItem(DufWorkerWrapper worker,DufWorkItem inWorkItem,DufPlan.Step step,boolean bFirstStep,boolean bLastStep)
    {
	// passed in specific job request info
        DufWorkItem.Request inRequest = inWorkItem.getRequest(); 

	// create new impl workitem
	DufWorkItem         workItem = new DufWorkItem();

	// get the empty request within
        DufWorkItem.Request request = workItem.getRequest(); 

	// create request with specific job data
        request.setReqId(inRequest.getReqId());
        // Request and sub-request ids plus all job params are copied so each worker call is tied
        // to the same job request.
        request.setSubReqId(inRequest.getSubReqId());
        request.importParams(inRequest); 

	// add step specifics
        request.addParam(DufXmlTag.eStepId, DufXmlTag.convertIdToString(step.getStepId()));
	request.addParam(DufXmlTag.eStepDesc, step.getStepDesc());
	request.addParam(DufXmlTag.eStepType, step.getStepType());

	// add worker
	request.addParam(DufXmlTag.eHost, worker.getNode().getName());
	// The worker's current roles are sent, including any added from earlier responses.
	request.addParam(DufXmlTag.eRole, worker.getRoles().getRoles());
	// First and Last qualifiers come from the phase-relative indices computed in executeAllSteps.
	if (bFirstStep)
	    request.addQual(DufXmlTag.eFirst);
	if (bLastStep)
	    request.addQual(DufXmlTag.eLast);

	// first prior exec of step resulted in a redo - add redo attr(enables opt in worker)
	if (worker.isRedo())
	    request.addQual(DufXmlTag.eRedo);

	// import request body for step type 1
	if (step.getStepType() == 1)
	    request.importBody(inRequest); 

        // A new item is built per worker and call, so workers never share a request or response
        // object.
        return workItem;
    }

    /**************************************************************************/
    private void processWorkerException(DufWorkerWrapper worker, DufException workerExc)
                    throws DufException
    {
      // A worker whose target is already disabled is ignored, and its failure never stops the job.
      if (!worker.getTarget().isDisabled())
      {
	    // processFailure throws if the job must not continue
	    worker.getTarget().processFailure(workerExc);
	    // Reached only when processFailure returned, meaning the job continues without this
	    // worker's result.
	    DufTrace.WorkFlow.log(0,"DufWfCoordinator: ProccessFailure determined that worker failed but job is to continue");
	    workerExc.getMsgStack().displayToConsole();
	    DufConsole.displayMsg(2016,worker.getNode().getHostName()+":"+worker.getPort());
	    DufConsole.displayMsg(2015,worker.getNode().getHostName()+":"+worker.getPort());
      	}
    }
    
    /**************************************************************************/
    private void waitUntilWorkersDone(DufException workerExc)
                    throws DufException
    {
       // Starts as the start-up failure, if any, so it is rethrown once every worker is done.
       DufException finalWorkExc = workerExc;
       DufException.Undo undoExc = null;
       
       while (true) 
       {
    	   int  doneCount = 0;
    	   
	    	// Each pass counts finished calls and, while no error is pending, asks each worker for
	    	// its exception.
	    	for (int ii = 0; ii < m_StepWorkerList.size(); ii++)
		{
	             DufWorkerWrapper    worker = (DufWorkerWrapper) m_StepWorkerList.get(ii);
	             if (worker.isCallDone())
	            	 doneCount++;
	             	 
	             // first error encountered?
	             if (workerExc == null)
	             {
	            	 // if a worker threw an exception
	            	 workerExc = worker.getException();
	            	 
	            	 boolean debugTest = false;
	            	 if (debugTest)
	            	 {
	            		 workerExc = new DufException().pushMessage(3000);
	            	 }
	            	 
	            	 // A failure the target lets the job continue past resets workerExc, so later
	            	 // workers in the same pass are still checked.
	            	 if (workerExc != null)
	            	 {
	            		 try
	            		 {
	            			// let target decide if stop or continue - if disabled, continue
	            			processWorkerException(worker,workerExc);
	            			
	            			// if process failure said continue, reset workerExc to null
	            			workerExc = null; 	
	            		 }
	            		 catch (DufException de)
	            		 {
	            			 // A stopping failure is recorded, the current job is cancelled, and
	            			 // an undo exception is prepared when the worker needs undo.
	            			 finalWorkExc = de;
	 		      			DufTrace.Flow.log(0,"DufWfCoordinator: Async.ProccessFailure determined that worker failed and job will not continue");

	 		      			DufJob.Mgr.cancelCurrentJob();

	 		      		// if node requires undo
	 		      			if (worker.getUndoNeeded())
	 		      				undoExc = new DufException.Undo(finalWorkExc);
	            		 }
	            	 }
	             }
		}
	    	
	    	// we have seen the last one return
	    	if (doneCount == m_StepWorkerList.size())
	    	{
	    		// Undo takes precedence over a plain failure, so execute can start the undo pass.
	    		if (undoExc != null)
	    		  throw undoExc;
	    		
	    		// When a start-up failure was passed in, workerExc starts non-null and worker
	    		// exceptions are never examined, so that failure is the one thrown.
	    		if (finalWorkExc != null)
	    		  throw finalWorkExc;
	    		
	    		// all done without a final error
	    		return;
	    	}

	    	// sleep a sec 
	    	DufUtil.sleep(1000);
       }
    }

    
}
