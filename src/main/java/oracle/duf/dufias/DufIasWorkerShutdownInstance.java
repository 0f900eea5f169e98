package oracle.duf.dufias;

import oracle.duf.DufException;
import oracle.duf.DufIasOptic;
import oracle.duf.DufJob;
import oracle.duf.DufNode;
import oracle.duf.DufTrace;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;

/**
 * Step 1 loads the local instance. Every other step id stops the instance's non-ASG components.
 */
public class DufIasWorkerShutdownInstance extends DufWorker {
	private DufIasInstance m_instance = null;
	private DufIasTopology.TopologyList m_topologyList = null;
	private DufIasTopology.Info m_topologyInfo = null;
	
	public void dispatchStep() throws DufException {
		if (m_stepId == DufXmlTag.eStep1) {
			init();
		}else{
			// This runs for any step id other than 1, so it relies on init() having set m_instance
			// in this worker.
			shutdown();
		}
		return;
	}

	/**
	 * Read the topology list from the request and load the local instance.
	 * 
	 * @throws DufException
	 */
	private void init() throws DufException {
		try {
			DufTrace.Flow.log(0, "Entered DufIasWorkerShutdownInstance - init()");
			
			// Get topology list from input.
			m_topologyList = new DufIasTopology.TopologyList();
			m_request.getBody(m_topologyList);

			// Get topology info.
			String instName = m_request.getParam(DufXmlTag.eInstanceName);
			m_topologyInfo = DufIasTopology.Mgr.getTopologyInfo(m_topologyList, instName, DufNode.getLocalHostIp());
			m_instance = new DufIasInstance(m_topologyInfo.myInstanceHeader);
			m_instance.loadBaseInfo("");
			
			// Return role to the controller.
    		m_response.addParam(DufXmlTag.eRole, m_instance.getRole().getRoles());    		

    		DufTrace.Flow.log(0, "Exit DufIasWorkerShutdownInstance - init()");
		} catch (Exception e) {
			DufException dufEx = DufException.Mgr.processException(e);
			throw dufEx;
		}
		return;
	}

	/**
	 * Stop the non-ASG components of the instance.
	 * @throws DufException 
	 */	
	private void shutdown() throws DufException {

		try{
			// Cancellation is checked before any component is stopped.
			DufTrace.Flow.log(0, "Entered DufIasWorkerShutdownInstance - shutdown()");
			
			//abort if the job is cancelled
			DufJob.throwIfJobCancelled ();
			
			// stop non asg component
			DufIasOptic.stopNonAsgComponentForInstance(m_instance.getName(), m_instance.getHomePath());
			
			DufTrace.Flow.log(0, "Exit DufIasWorkerShutdownInstance - shutdown()");	
		}catch(Exception e) {
			DufException dufEx = DufException.Mgr.processException(e);
			throw dufEx;
		}
	}

}
