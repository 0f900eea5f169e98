package oracle.duf;

/**
 * One task manager shared by every connection thread.
 */
public class DufServerDispatcher
{
    private static DufPlan.TaskMgr m_taskMgr = new DufPlan.TaskMgr();

	/**
	 * Called for each user request to the server
	 * Here we:
	 *  - Set root server flag
	 *  - Create job objects
	 */
	public static void dispatchWorkItem(DufWorkItem workItem) throws DufException, Throwable
	{
		//------ Log the reqId
		DufTrace.WorkFlow.log(0, "DufServerDispatcher.dispatchWorkItem - reqId = " + workItem.getReqStr());
		DufWorkItem.Request request = workItem.getRequest();
		boolean bDeleteJob = false;
		try
		{
			if (request.isClientRequest())
			{
				//------ Set flag indicating we are the root server for the current thread
				DufSession.setIsRootServer();

				DufJob.Mgr.createJob(request.doesQualExist(DufXmlTag.eUserOperation));
				// Set only after createJob returns, so a failed create does not delete a job.
				bDeleteJob = true;
			}
				
			//------ Dispatch the work item
			dispatch(workItem);
		}
		finally
		{  
			//------ Delete this job
			if(bDeleteJob)
				DufJob.Mgr.deleteCurrentJob();
		}
	}

	private static void dispatch(DufWorkItem workItem) throws DufException, Throwable
	{
		DufWorkItem.Request request = workItem.getRequest();

		// A callback is installed once per session and then reused.
		if (DufSession.getCallback() == null)
		{
			DufServerCallback serverCallback = new DufServerCallback();
			DufSession.setCallback(serverCallback);
		}
	
		// These requests skip session-id validation. The request's app id overrides the session's.
		// If both are empty, the default is used. If only the request's is empty, the current one
		// stays.
		if (DufAppProfile.Mgr.isDufRequest(request))
        {
            String currentAppId = DufSession.getSession().getSessionAppId();
            String sessionAppId = request.getParam(DufXmlTag.eSessionAppId);
		    if (DufUtil.isEmpty(currentAppId) && DufUtil.isEmpty(sessionAppId))
            {
                sessionAppId = DufAppProfile.Mgr.getDefaultAppId();
            }

            if (!DufUtil.isEmpty(sessionAppId))
            {
                DufSession.getSession().setSessionAppId(sessionAppId);
                DufAppProfile profile = DufAppProfile.Mgr.getProfileUsingAppId(sessionAppId);
                DufThreadContext.getContext().setAppProfile( profile );
            }

            //  Process the request
            DufInternalDispatcher.processWorkItem(workItem);
        }
		else
		{
			//------- Validate the secure sessionId, may throw exception
			DufSession.Mgr.validateSessionId(request);

            if (request.isClientRequest())
			{
				try
				{
					//------ Move the targets from the clipboard into the targetList
					DufWorkerTarget.Mgr.initTargets(DufWorkerTarget.Mgr.getTargetListFromClipboard());
					//------ Clear the clipboard
					DufWorkerTarget.Mgr.clearClipboard();

					//------ Create and execute the tasks in this plan
					m_taskMgr.createAndExecuteTasks(workItem);
				}
				catch (Throwable t)
				{
					// The error's message stack is saved on the current job. The original
					// throwable is then rethrown so the connection still builds an error response.
					DufException d = DufException.Mgr.processException(t,false);
					DufJob job = DufJob.Mgr.getCurrentJob();
					if(job!=null)
					{
						job.saveMsgStack(d.getMsgStack());
					}
					throw t;
				}
			}
				
			else
			{
				//------ Get the remote object type
				String objTypeStr = request.getParam(DufXmlTag.eRemoteObjType);
				int objType = DufXmlTag.convertStringToId(objTypeStr);
				// Worker object types run as a remote worker. Any other type builds and runs
				// tasks.
				if((objType==DufXmlTag.eComplexWorker)||(objType==DufXmlTag.eSimpleWorker))
				{
					//------ Execute the remote worker
					m_taskMgr.executeRemoteWorker(workItem);
				}
				else
				{
					//------ Create and execute the tasks
					m_taskMgr.createAndExecuteTasks(workItem);
				}
			}

		}
	}
}
