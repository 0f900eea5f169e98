/*
 * Builds a standby database for an instance from its primary, one step per dispatchStep call. init
 * resolves the local instance and notes whether a clone started the job, and verifyTopology checks
 * both the local and the peer topology. preparePrimary checks the primary database and stores its
 * details on the clipboard under ePrimary. shutdownStandby and cleanStandbyDB stop the topology,
 * reload those details from the clipboard and clean the standby directory. The two instantiate
 * steps run only while useDataguard() is true, and step eight pushes the full topology to the
 * peers.
 */
package oracle.duf.dufias;

import oracle.duf.DufConsole;
import oracle.duf.DufException;
import oracle.duf.DufMsg;
import oracle.duf.DufNode;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;
import oracle.duf.dga.DgaTemplate;

public class DufIasWorkerInstantiateDB extends DufWorker {

	protected DufIasDB m_db = null;
	protected DufIasInstance m_instance = null;
	protected DufIasInstanceBackupRestore m_backupDb = null;

	private DufIasTopology.TopologyList m_topologyList = null;
	private DufIasTopology.Info m_topologyInfo = null;

	/**
	 * Set by init when the request carries the eCloneTopology qualifier; in preparePrimary it
	 * replaces the strict primary-role check with a question to the user.
	 */
	protected boolean m_bCalledFromClone = false;
	/**
	 * Set only when the user declines in preparePrimary, at the same moment eDisabled is added to
	 * the response.
	 */
	protected boolean m_bDisable = false;
	
	// Default to true. If false, then do local filesystem DB backup/restore
	// instead of Dataguard
	protected boolean m_bUseDataguard = true;  

	/**
	 * Read on each dispatch, so it must be set before step six or seven is dispatched for the
	 * choice to take effect.
	 */
	public boolean useDataguard() {
		return m_bUseDataguard;
	}
	public void setUseDataguard(boolean bUse) {
		m_bUseDataguard = bUse;
	}

	/**
	 * When useDataguard() is false, step six or seven matches no branch, because the step-eight
	 * test also fails for it, so the step does nothing.
	 */
	public void dispatchStep() throws DufException {
		if (m_stepId == DufXmlTag.eStep1) {
			init();
		} else if (m_stepId == DufXmlTag.eStep2) {
			verifyTopology();
		} else if (m_stepId == DufXmlTag.eStep3) {
			preparePrimary();
		} else if (m_stepId == DufXmlTag.eStep4) {
			shutdownStandby();
		} else if (m_stepId == DufXmlTag.eStep5) {
			cleanStandbyDB();
		}
		// dataguard only steps
		else if (m_stepId == DufXmlTag.eStep6 && useDataguard()) {
			instantiate();
		} else if (m_stepId == DufXmlTag.eStep7 && useDataguard()) {
			finishInstantiate();
			
		}
		// *** dataguard only steps ^
		else if (m_stepId == DufXmlTag.eStep8) {
			//simply sync topology to peers
			syncTopology();
			
			//show progress
			DufConsole.displayMsg(15041);
		}
	}

	private void init() throws DufException {
		try {
			// Get topology list from input.
			m_topologyList = new DufIasTopology.TopologyList();
			m_request.getBody(m_topologyList);

			if (m_request.doesQualExist(DufXmlTag.eCloneTopology)) {
				m_bCalledFromClone = true;
			}

			String instName = m_request.getParam(DufXmlTag.eInstanceName);
			m_topologyInfo = DufIasTopology.Mgr.getTopologyInfo(m_topologyList,
					instName, DufNode.getLocalHostIp());
			m_instance = new DufIasInstance(m_topologyInfo.myInstanceHeader);

			// Load the base instance information.
			m_instance.loadBaseInfo("");

			// Add topology role.
			if (m_topologyInfo.myTopology.isPrimaryRole()) {
				m_instance.getRole().addRole("Primary");
			} else if (m_topologyInfo.myTopology.isStandbyRole()) {
				m_instance.getRole().addRole("Standby");
			}

			// Return role to the controller.
			m_response
					.addParam(DufXmlTag.eRole, m_instance.getRole().getRoles());
		} catch (Exception e) {
			DufTrace.Flow
					.log(0,
							"DufIasWorkerInstantiateDB.init(): exception in init.");
			DufException de = DufException.Mgr.processException(e);
			de.pushMessage(15756);
			throw de;
		}
		return;
	}

	private void verifyTopology() throws DufException {
		try {
			// Unlike the failover worker, this passes the peer topology too, so both sides are
			// checked before anything is changed.
			DufIasClientAPI.verifyTopology(null, null,
					m_topologyInfo.myTopology, m_topologyInfo.peerTopology);
		} catch (DufException e) {
			DufTrace.Flow
					.log(0,
							"DufIasWorkerInstantiateDB.verifyTopology(): exception in verifyTopology().");
			throw new DufException(e).pushMessage(
					15753, m_instance
							.getHostName());
		}
	}

	private void preparePrimary() throws DufException {
		DufConsole.displayMsg(15063);
		try {
			// An m_db kept from an earlier call on this object is reused, and its fields are then
			// overwritten below.
			if (m_db == null) {
				m_db = new DufIasDB();
			}
			// Get database and credential info.
			m_db.setNetServiceName(m_instance.getPropInfraDB());
			m_db.loadDbCredFromClipBoard();
			if (DufUtil.isEmpty(m_db.getCredentials().getUserName())
					|| DufUtil.isEmpty(m_db.getCredentials().getPassword())) {
				throw new DufException().pushMessage(
						3533, m_instance
								.getPropInfraDB());
			}
			// Load primary db information.

			m_db.setRole(DufXmlTag.ePrimary);
			m_db.setHomeName(m_instance.getHomeName());
			m_db.setNetServiceName(m_instance.getPropInfraDB());
			m_db.setHost(m_instance.getHostIp());
			

			// In the clone case, if the primary is already set up for a standby and the user
			// answers no to 15029, the step returns before connecting, so nothing is written to
			// the clipboard.
			if (m_bCalledFromClone) {
				if (m_db.isPrimaryDbConfigForStandby()) {
					if (!DufConsole
							.askBoolQuestion(DufMsg.getMsg(15029))) {
						m_response.addQual(DufXmlTag.eDisabled);
						m_bDisable = true;
						return;
					}
				}
			} else {
				m_db.checkPrimaryRole();
			}

			DufConsole.displayMsg(1058, m_db
					.getNetServiceName());
			m_db.connect(true);
			// An instance with the Repca role needs a standby archive destination on the primary;
			// without one the step stops with 15610.
			if (m_instance.getRole().isRoleSet("Repca")
					&& m_db.getSbArchDest(false) == null) {
				throw new DufException().pushMessage(
						15610);
			}
			// Get the Primary database information.
			DufConsole.displayMsg(1064, m_db
					.getNetServiceName());
			// The SID is read while connected, then the details are stored under ePrimary for the
			// standby side to load in cleanStandbyDB.
			m_db.getSid();
			m_db.disconnect();
			m_db.storeDbToClipBoard(DufXmlTag.ePrimary);
			//in no dg case, create backup instance
			if (!m_bUseDataguard){
				m_backupDb = new DufIasInstanceBackupRestore(m_instance);
				m_backupDb.setDbSid(m_db.getSid());
			}
		} catch (DufException e) {
			DufTrace.Flow
					.log(0,
							"DufIasWorkerInstantiateDB.preparePrimary(): exception in preparePrimary().");
			throw new DufException(e).pushMessage(
					15753
					, m_instance.getHostName());
		}
		return;
	}

	private void shutdownStandby() throws DufException {
		// Shut down the standby topology.
		try {
			DufIasClientAPI.shutdownTopology(null, m_topologyInfo.myTopology);
		} catch (DufException e) {
			DufTrace.Flow.log(0,
					"DufIasWorkerInstantiateDB.prepareStandby(): exception in prepareStandby().");
			throw new DufException(e).pushMessage(15753
					, m_instance.getHostName());
		}
		return;
	}

	private void cleanStandbyDB() throws DufException {
		DufConsole.displayMsg(15064);
		try {
			// Cleanup standby db directory.
			m_db = new DufIasDB();
			m_db.setNetServiceName(m_instance.getPropInfraDB());
			m_db.loadDbFromClipBoard();
			m_db.loadDbCredFromClipBoard();
			m_db.setHomeName(m_instance.getHomeName());
			m_db.setNetServiceName(m_instance.getPropInfraDB());
			m_db.setHost(m_instance.getHostIp());

			// The flag is passed on so the cleanup can differ between the two paths; the result is
			// then stored under the eStandby keys.
			m_db.cleanStandbyDB(useDataguard());
			m_db.setRole(DufXmlTag.eStandby);			
			m_db.storeDbCredToClipBoard(DufXmlTag.eStandby);
			m_db.storeDbToClipBoard(DufXmlTag.eStandby);
			//in no dg case, create backup instance
			if (!m_bUseDataguard){
				m_backupDb = new DufIasInstanceBackupRestore(m_instance);
				m_backupDb.setDbSid(m_db.getSid());
			}
		} catch (DufException e) {
			DufTrace.Flow
					.log(0,
							"DufIasWorkerInstantiateDB.prepareStandby(): exception in prepareStandby().");
			throw new DufException(e).pushMessage(
					15753
					, m_instance.getHostName());
		}
		return;
	}

	// Dataguard only step
	private void instantiate() throws DufException {
		try {

			// Template Step
			DgaTemplate template = m_db.createDBTemplate(null, DufXmlTag.eCreatePhysicalStandby);

			// Instantiate Standby Server
			m_db.createPhysicalStandby(null, template);
		} catch (DufException e) {
			throw new DufException(e).pushMessage(15754, m_db.getNetServiceName());
		}
	}

	// Dataguard Only Step 2
	private void finishInstantiate() throws DufException {
		try {
			// Finish after instantiation
			m_db.finishCreateStandbyDB();
		} catch (DufException e) {
			DufTrace.Flow.log(0, "DufIasWorkerInstantiateDB.finishInstantiate(): exception in finishInstantiate().");
			// Failures are tagged with 15755 and the net service name, so they can be told apart
			// from those in instantiate, which use 15754.
			throw new DufException(e).pushMessage(15755,	m_db.getNetServiceName());
		}
	}

	private void syncTopology() throws DufException {
		//sync latest topology to all instances in the topology list
		DufConsole.displayMsg(15053);
		// Sends the full topology from this instance to its peers, passing false as the last
		// option.
		DufIasClientAPI.syncTopology(null, m_topologyInfo.myTopology, m_topologyInfo.peerTopology, "full", false);
	}


}
