/*
 * Fails over the local instance, one step per dispatchStep call, from reading the topology to
 * making its standby database the new primary and restarting it. init finds the local instance
 * from the request's topology list, the instance name and the local host IP. prepareDB checks that
 * the infra database is a standby and stores its details and credentials on the clipboard under
 * eNewPrimary. shutdown stops this topology, failOver runs the physical-standby failover,
 * startAndResync puts back the saved opmn.xml and starts the topology, and verify checks it. Later
 * steps read m_topologyInfo, m_instance and m_db, which the first two steps set on this same
 * object.
 */
package oracle.duf.dufias;

import java.io.File;

import oracle.duf.DufException;
import oracle.duf.DufFile;
import oracle.duf.DufIasOptic;
import oracle.duf.DufJob;
import oracle.duf.DufNode;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;
import oracle.duf.dga.DgaClientAPI;

public class DufIasWorkerFailOverInstance extends DufWorker {
	protected DufIasDB m_db = null;
	protected DufIasInstance m_instance = null;

	private DufIasTopology.TopologyList m_topologyList = null;
	private DufIasTopology.Info m_topologyInfo = null;

	/**
	 * Runs exactly one step, chosen by m_stepId; an id outside steps one to seven falls through
	 * every branch and does nothing.
	 */
	public void dispatchStep() throws DufException {
		if (m_stepId == DufXmlTag.eStep1) {
			init();
		} else if (m_stepId == DufXmlTag.eStep2) {
			prepareDB();
		} else if (m_stepId == DufXmlTag.eStep3) {
			shutdown();
		} else if (m_stepId == DufXmlTag.eStep4) {
			failOver();
		} else if (m_stepId == DufXmlTag.eStep5) {
			startAndResync();
		} else if (m_stepId == DufXmlTag.eStep6) {
			verify();
		} else if (m_stepId == DufXmlTag.eStep7) {
			undo();
		}
		return;
	}

	private void init() throws DufException {
		// Get topology list from input.
		m_topologyList = new DufIasTopology.TopologyList();
		m_request.getBody(m_topologyList);
		// Get topology info.
		String instName = m_request.getParam(DufXmlTag.eInstanceName);
		// Matches on both the instance name and the local host IP; the myInstanceHeader and
		// myTopology found here are what every later step works on.
		m_topologyInfo = DufIasTopology.Mgr.getTopologyInfo(m_topologyList,
				instName, DufNode.getLocalHostIp());
		m_instance = new DufIasInstance(m_topologyInfo.myInstanceHeader);
		m_instance.loadBaseInfo("");
		// Primary is tested first, so a topology that reports both roles is tagged only Primary;
		// if it reports neither, no role is added and the roles returned under eRole stay as
		// loadBaseInfo left them.
		if (m_topologyInfo.myTopology.isPrimaryRole()) {
			m_instance.getRole().addRole("Primary");
		} else if (m_topologyInfo.myTopology.isStandbyRole()) {
			m_instance.getRole().addRole("Standby");
		}
		m_response.addParam(DufXmlTag.eRole, m_instance.getRole().getRoles());
		return;
	}

	private void prepareDB() throws DufException {
		// Prepare DB.
		try {
			m_db = new DufIasDB();
			// Get database and credential info.
			m_db.setNetServiceName(m_instance.getPropInfraDB());
			m_db.loadDbCredFromClipBoard();
			// A missing user name or password stops the step with message 3533, which carries the
			// infra database's net service name.
			if (DufUtil.isEmpty(m_db.getCredentials().getUserName())
					|| DufUtil.isEmpty(m_db.getCredentials().getPassword())) {
				throw new DufException().pushMessage(
						3533, m_instance
								.getPropInfraDB());
			}
			m_db.setHomeName(m_instance.getHomeName());
			m_db.setHost(m_instance.getHostIp());
			
			// Both clipboard entries are written before the role check, so they remain even when
			// that check throws.
			m_db.storeDbCredToClipBoard(DufXmlTag.eNewPrimary);
			m_db.storeDbToClipBoard(DufXmlTag.eNewPrimary);

			try {
				// The finally block closes the connection whether or not the role query fails.
				m_db.connect(true);
				//get the role of the database
				m_db.queryDbRole();
			} catch (Exception e) {
				DufException dufEx = DufException.Mgr.processException(e);
				throw dufEx;
			} finally {
				m_db.disconnect();
			}

			//the role should be standby
			if (m_db.getRole() != DufXmlTag.eStandby) {
				DufException de = new DufException();
				de.pushMessage(3544);
				throw de;
			}
			m_db.setRole(DufXmlTag.eNewPrimary);
		} catch (Exception e) {
			// Also catches the DufExceptions thrown inside the try, so they pass through
			// processException as well.
			DufException dufEx = DufException.Mgr.processException(e);
			throw dufEx;
		}
		return;
	}

	private void shutdown() throws DufException {
		// Shut down the topology.
		
		try {
			DufIasClientAPI.shutdownTopology(null, m_topologyInfo.myTopology);
		} catch (DufException e) {
			DufTrace.Flow
					.log(
							0,
							"DufIasWorkerFailoverInstance.shutdown(): exception in prepareStandby().");
			throw new DufException(e);
		}
	}
	
	private void failOver() throws DufException {
		
		//do fail over
		try {
			DufTrace.Flow.log(0,
					"DufIasWorkerDufIasWorkerFailOverInstance.FailOver(): Starting FailOver step");
			
			//abort if the job is cancelled
			DufJob.throwIfJobCancelled();
			
			// Needs m_db from prepareDB, because it takes the target's net service name from
			// there.
			DgaClientAPI.failoverPhyStandby(null, m_db.getNetServiceName());
			
			DufTrace.Flow.log(0,
					"DufIasWorkerDufIasWorkerFailOverInstance.FailOver(): Ending FailOver step");
		} catch (Exception e) {
			DufException dufEx = DufException.Mgr.processException(e);
			throw dufEx;
		}
	}

	private void startAndResync() throws DufException {
		// Start and re-sync of instance.
	    try {
             /**
              * revert opmn.xml to original version
              * */
            
            //if _asg opmn.xml exists, copy it back
            String opmnFilePath = m_instance.getHomePath() + File.separatorChar + DufIasOptic.OPMNXML_STRING;
            // The saved copy is the opmn.xml path with "_asg" appended; it is copied over the live
            // file and then deleted, so a later run finds no copy and leaves opmn.xml as it is.
            File asgOpmn = new File(opmnFilePath + "_asg");
            
            if(asgOpmn.exists())
            {
                DufFile fileUtil = new DufFile();
                fileUtil.copyFile(opmnFilePath + "_asg", opmnFilePath);
                
                //delete _asg opmn.xml
                asgOpmn.delete();
            }

            
	        DufIasClientAPI.startupTopology(null, m_topologyInfo.myTopology,
                    true, false);
	    } catch (DufException e) {        
	        DufTrace.Flow.log(0, "DufIasWorkerFailOverInstance: exception in startAndResync().");
	        DufException dufEx = DufException.Mgr.processException(e);
	        throw dufEx;
	    }
		return;
	}
	
	private void verify() throws DufException {
		
		try {
			DufTrace.Flow.log(0,
					"DufIasWorkerDufIasWorkerFailOverInstance.verify(): Starting verify step");
			
			//abort if the job is cancelled
			DufJob.throwIfJobCancelled();
			
			// Only this instance's own topology is checked; the null arguments pass no peer
			// topology.
			DufIasClientAPI.verifyTopology(null, null, m_topologyInfo.myTopology, null);
			
			DufTrace.Flow.log(0,
					"DufIasWorkerDufIasWorkerFailOverInstance.verify(): Ending verify step");
		} catch (Exception e) {
			DufException dufEx = DufException.Mgr.processException(e);
			throw dufEx;
		}
	}

	// No undo is performed for this operation.
    private void undo() {		
	}

}
