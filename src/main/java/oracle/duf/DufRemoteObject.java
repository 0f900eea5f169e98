/*
 * Processes a work item in this process: it builds a worker wrapper for the local host and this
 * thread's configured port, then calls callLocal between two trace lines.
 */
package oracle.duf;

public class DufRemoteObject {
	public static void processWorkItem (DufWorkItem workItem)
	throws DufException {
		DufWorkerWrapper	worker		= null;
        workItem.getRequest();
        DufTrace.WorkFlow.log(0, "DufRemoteObject.processWorkItem begin");
        worker = DufAppProfile.Mgr.createWorkerWrapper(DufNode.getLocalHost(),
				   DufThreadContext.getLocalConfig().getMyPort());
		worker.callLocal(workItem);
        DufTrace.WorkFlow.log(0, "DufRemoteObject.processWorkItem end");
	}
}
