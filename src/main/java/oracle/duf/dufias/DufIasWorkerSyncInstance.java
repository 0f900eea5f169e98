/*
 * Synchronizes a standby topology with its primary through numbered steps that dispatchStep maps
 * to private methods. Step 1 loads the local instance, tags its role and prepares a topology
 * backup holder. Step 2 checks the infrastructure database and its standby archive destination.
 * Step 3 backs up the source topology, and the restore object it returns feeds step 4. Step 4
 * repoints each backed-up instance at its peer host and restores it on the peer. Steps 5 and 6
 * sync the primary and standby databases when useDataguard() is true, step 7 reloads opmn for
 * older homes, step 8 reports completion, and step 9 is undo. State passes between steps only
 * through the fields, so the order matters: m_topologyRestore from step 3 is required by step 4.
 */
package oracle.duf.dufias;

import oracle.duf.DufConsole;
import oracle.duf.DufException;
import oracle.duf.DufIasOptic;
import oracle.duf.DufNode;
import oracle.duf.DufRecoveryMgr;
import oracle.duf.DufTrace;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;

public class DufIasWorkerSyncInstance extends DufWorker {

    public static final String IASINFRA_DBBACKUPZIP_KEY = "IasInfraSyncDBBackupZip";
    protected DufIasInstance m_instance = null;
    protected DufIasDB m_db = null;

    // m_topologyBackup holds the topology info to back up.
    protected DufIasTopologyBackupRestore m_topologyBackup = null;
    // m_topologyRestore originates from backup, used to restore instance in the restore step.
    protected DufIasTopologyBackupRestore m_topologyRestore = null;

    private DufIasTopology.TopologyList m_topologyList = null;
    private DufIasTopology.Info m_topologyInfo = null;

    /**
     * Read and written only through getBackupZip and setBackupZip.
     */
    private String m_backupZip = null;

    public String getBackupZip() {
        return m_backupZip;
    }

    public void setBackupZip(String zipFile) {
        m_backupZip = zipFile;
    }

    private DufIasTopology m_topology = null;

    private boolean m_bSwitchover = false;

    /**
     * Defaults to true; when false, steps 5 and 6 only build the database object and show their
     * messages, without any database sync.
     */
    protected boolean m_bUseDataguard = true;

    public boolean useDataguard() {
        return m_bUseDataguard;
    }

    public void setUseDataguard(boolean bUse) {
        m_bUseDataguard = bUse;
    }

    /**
     * dispatch the sync jobs.
     *
     * @exception
     *            oracle.duf.DufException
     */
    public void dispatchStep() throws DufException {

        // An unmatched step id does nothing.
        if (m_stepId == DufXmlTag.eStep1) {
            init();
        } else if (m_stepId == DufXmlTag.eStep2) {
            prepareDb();
        } else if (m_stepId == DufXmlTag.eStep3) {
            backupTopology();
        } else if (m_stepId == DufXmlTag.eStep4) {
            restoreTopology();
        } else if (m_stepId == DufXmlTag.eStep5) {
            syncPrimary();
        } else if (m_stepId == DufXmlTag.eStep6) {
            syncStandby();
        } else if (m_stepId == DufXmlTag.eStep7) {
            opmnReload();
        } else if (m_stepId == DufXmlTag.eStep8) {
            DufConsole.displayMsg( 15041);
	    } else if (m_stepId == DufXmlTag.eStep9) {
            undo();
        }
    }

    /**
     * Unlike the other steps this one has no catch, so any DufException from parsing or loading
     * propagates as is.
     */
    private void init() throws DufException {

        m_topologyList = new DufIasTopology.TopologyList();
        m_request.getBody(m_topologyList);

        String instName = m_request.getParam(DufXmlTag.eInstanceName);
        // set the topology info
        m_topologyInfo = DufIasTopology.Mgr.getTopologyInfo(m_topologyList, instName, DufNode
                .getLocalHostIp());

        // get the instance info
        m_instance = new DufIasInstance(m_topologyInfo.myInstanceHeader);
        m_instance.loadBaseInfo("");
        // The eSwitchoverFarm qualifier's presence is passed on to both backupTopology and
        // restoreTopology.
        if (m_request.doesQualExist(DufXmlTag.eSwitchoverFarm)) {
            m_bSwitchover = true;
        }

        // add user set role
        if (m_topologyInfo.myTopology.isPrimaryRole()) {
            m_instance.getRole().addRole("Primary");
        } else if (m_topologyInfo.myTopology.isStandbyRole()) {
            m_instance.getRole().addRole("Standby");
        }
        // populate role info
        m_response.addParam(DufXmlTag.eRole, m_instance.getRole().getRoles());

        // init topology backup and restore info.
        m_topologyBackup = new DufIasTopologyBackupRestore();

    }

    private void prepareDb() throws DufException {
        try {
            dbInit();
            m_db.checkPrimaryRole();
            // When the standby archive destination is not enabled, getSbArchDest(true) must still
            // return a destination; null fails with 15611.
            if (!m_db.isSbArchDestEnabled()) {
                String dest = m_db.getSbArchDest(true);
                if (dest == null) {
                    throw new DufException().pushMessage(15611);
                }
            }
        } catch (DufException e) {
            // Every DufException in this step is wrapped with message 15721, so the caller sees
            // the step-level message on top.
            throw new DufException(e).pushMessage(15721);
        }
    }

    private void backupTopology() throws DufException {

        DufConsole.displayMsg(15043);

        // backup the source topology.
        m_topologyBackup.populate(m_topologyInfo.myTopology, m_topologyInfo.peerTopology);

        // The backup root is derived from this instance's home path through getBackupPath.
        m_topologyBackup.setDestBackupRoot(DufIasInstanceBackupRestore
                .getBackupPath(m_instance.getHomePath()));

        DufConsole.displayMsg(15046);

        String backupMode = m_request.getParam(DufXmlTag.eBackupMode);
        // The returned restore object is kept for step 4; if this step is skipped or fails,
        // m_topologyRestore stays null.
        m_topologyRestore = DufIasClientAPI.backupTopology(
                null /* DufClientResult */,
                m_topologyBackup, 
                backupMode, 
                m_bSwitchover);

        return;
    }

    private void restoreTopology() throws DufException {
        try {
            DufConsole.displayMsg(15044);
            // Without step 3's result on this object the restore cannot proceed and fails with
            // 15722.
            if (m_topologyRestore == null) {
                throw new DufException().pushMessage(15722);
            }

            DufConsole.displayMsg(15047);

            // Instances must point at the peer hosts before the restore, so that restoreTopology
            // sees the destination addresses.
            changeDestInstanceIPs();

            DufIasClientAPI.restoreTopology( null /* DufClientResult */, m_topologyRestore,
                    m_topologyInfo.peerTopology, m_bSwitchover);
        } catch (Exception e) {
            DufException de = DufException.Mgr.processException(e);
            de.pushMessage(15726, "");
            throw de;
        }
    }

    private void syncPrimary() throws DufException {

        try {
            DufConsole.displayMsg(15048, m_instance
                    .getPropInfraDB());

            dbInit();
            // dbInit runs even when the sync is skipped, so m_db exists for later steps.
            if (useDataguard()) {
                m_db.SyncDBPrimary();
            }

        } catch (Exception e) {
            DufException de = DufException.Mgr.processException(e);
            de.pushMessage(15727, m_instance
                    .getPropInfraDB());
            throw de;
        }
    }

    private void syncStandby() throws DufException {
        try {
            DufConsole.displayMsg(15049,
                    m_instance.getPropInfraDB());

            dbInit();

            if (useDataguard()) {
                // set the standby host
                if (m_topologyInfo.peerInstanceHeader == null) {
                    DufTrace.Local.log(0,"syncStandby: m_topologyInfo.peerInstanceHeader is null");
                }
                // The standby sync is aimed at the peer instance's host IP.
                m_db.setRemoteHost(m_topologyInfo.peerInstanceHeader.getHostIp());
                // An instance with the Repca role uses the RepCa-specific standby sync; all others
                // use SyncDBStandby.
                if (m_instance.getRole().isRoleSet("Repca")){
                	m_db.SyncDBStandbyRepCa(); 
                }
                else {
		            m_db.SyncDBStandby(); 
                }
            }
        } catch (Exception e) {
            DufException de = DufException.Mgr.processException(e);
            de.pushMessage(15728, m_instance
                    .getPropInfraDB());
            throw de;
        }
    }

    private void opmnReload() {
        try {
			// skipped from 10.1.3 onwards
            DufIasProperty property = new DufIasProperty(m_instance.getHomePath());
            // Homes where isVersion1013OrLater is true skip the reload and return at once.
            if (property.isVersion1013OrLater()) {
                return;
            }
            DufIasOptic.opmnReload(m_instance.getHomePath());
        } catch (DufException e) {
            DufTrace.Flow.log( 0, 
                "Failed to perform the opmnctl reload command");
        }       
    }

    private void changeDestInstanceIPs()
    {
        try {

            DufTrace.Flow.log(0, "In addStandbyHostParam()");

            new DufIasInstance.HeaderList();
            DufIasInstanceBackupRestore.List instList = m_topologyRestore
                .getInstanceBackupList();

			// Each backed-up instance is matched to the peer instance with the same name and takes
			// that peer's host name and IP; for example, an instance whose peer entry lists
			// another host ends up carrying that host's name and IP.
			for (int i = 0; i < instList.size(); i++) {
				DufIasInstanceBackupRestore instBR = (DufIasInstanceBackupRestore) instList
					.get(i);
				DufIasInstance instance = instBR.getInstance();

				DufIasInstance.Header peerInstanceHeader = 
					m_topologyInfo.peerTopology.getInstanceHeader(
																  instance.getName()
																  );
				// A backed-up instance with no same-named peer instance raises 15630 with its
				// name.
				if (peerInstanceHeader == null) {
                    DufTrace.Local.log(0, "changeDestInstanceIPs cannot find peer instance for "+ instance.getName());
					throw new DufException()
						.pushMessage(15630
									 ,instance.getName()
									 );
				}
				
				instance.setHostName(peerInstanceHeader.getHostName());
				instance.setHostIp(peerInstanceHeader.getHostIp());
			}
        } catch (Throwable t) {
            DufTrace.Flow.log(0, "Throwable exception happend in changeDestInstanceIPs()");
            // Any Throwable, including the 15630 error raised above, is handed to processException
            // with true.
            DufException.processException(t, true);
        }
    }

    private void undo() throws DufException {
		try {

			for (int i = 0; i < m_undoStack.size(); i++) {

				m_recoveryRec = (DufRecoveryMgr.RecoveryRec) m_undoStack.get(i);

				if (m_recoveryRec.getStep() == DufXmlTag.eStep5 
					|| m_recoveryRec.getStep() == DufXmlTag.eStep4 || m_recoveryRec.getStep() == DufXmlTag.eStep3 
					|| m_recoveryRec.getStep() == DufXmlTag.eStep2 || m_recoveryRec.getStep() == DufXmlTag.eStep1) {
				}
			}
		} catch (Exception e) {
			DufException de = DufException.Mgr.processException(e);
			throw de;
		}
	}

    /**
     * The database object is built once; later calls keep the home, service name, credentials and
     * host taken on the first call.
     */
    private void dbInit() throws DufException {
        if (m_db == null) {
            m_db = new DufIasDB();
            m_db.setHomeName(m_instance.getHomeName());
            m_db.setNetServiceName(m_instance.getPropInfraDB());
            m_db.loadDbCredFromClipBoard();
            m_db.setHost(m_instance.getHostIp());
        }
    }
}
