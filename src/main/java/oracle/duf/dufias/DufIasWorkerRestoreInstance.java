/*
 * Restores an instance from a backup described in the request body, one step per dispatchStep
 * call. init looks up the named instance's backup and builds m_instRestore, whose backup directory
 * and file name come from the backup's destination file. copyFromSaveArea brings the backup file
 * to the local host, and restore runs the config and restore passes of the backup script, then
 * removes the topology from OPMN and reloads it. undo reads the first undo record and, for step
 * two only, deletes the copied file and the unpacked directory. Steps after init use m_instBackup
 * and m_instRestore, so init must have filled them on this object.
 */
package oracle.duf.dufias;

import java.io.File;

import oracle.duf.DufConsole;
import oracle.duf.DufException;
import oracle.duf.DufFile;
import oracle.duf.DufIasOptic;
import oracle.duf.DufJob;
import oracle.duf.DufNatives;
import oracle.duf.DufOs;
import oracle.duf.DufOsBase;
import oracle.duf.DufRecoveryMgr;
import oracle.duf.DufTrace;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;

public class DufIasWorkerRestoreInstance extends DufWorker {
	/**
	 * Filled from the request body in init, then used only to look up this instance's backup.
	 */
	DufIasTopologyBackupRestore m_topologyBackup = null;
	DufIasInstanceBackupRestore m_instBackup = null;
	DufIasInstanceBackupRestore m_instRestore = null;

	boolean m_bSwitchover = false;
    /**
     * Appended to the instance home path; the file's permissions are checked and changed only on
     * Windows.
     */
    private static final String WALLET_FILE = "\\Apache\\Apache\\conf\\ssl.wlt\\default\\ewallet.p12";

	public void dispatchStep() throws DufException {
		if (m_stepId == DufXmlTag.eStep1) {
			init();
		} else if (m_stepId == DufXmlTag.eStep2) {
			copyFromSaveArea();
		} else if (m_stepId == DufXmlTag.eStep3) {
			restore();
		} else if (m_stepId == DufXmlTag.eStep4) {
			undo();
		}
		return;
	}

	private void init() throws DufException {
		m_topologyBackup = new DufIasTopologyBackupRestore();
		m_request.getBody(m_topologyBackup);
		
		String instName = m_request.getParam(DufXmlTag.eInstanceName);

		m_instBackup = m_topologyBackup.getInstanceBackup(instName);

		// No backup for this instance name: init returns without adding a role or building
		// m_instRestore.
		if (m_instBackup == null) {
			return;
		}
		
		m_response.addParam(DufXmlTag.eRole, m_instBackup.getInstance().getRole().getRoles());

		m_instRestore = new DufIasInstanceBackupRestore(m_instBackup.getInstance().getHomePath());
		m_instRestore.m_inst = m_instBackup.getInstance();

		String backupFile = m_instBackup.getBackupDestFile();

		if (m_instBackup.backupDestFileExist()) {
			m_instRestore.setBackupDestFile(backupFile);

			// For example, with extension ".zip", "/save/area/inst1.zip" gives "/save/area/inst1"
			// and then "/inst1", keeping the leading separator; the extension must occur in the
			// path, or substring throws.
			String backupDir = backupFile.substring(0, backupFile.indexOf(m_instBackup.getBackupFileExt()));
			backupDir = backupDir.substring(backupDir.lastIndexOf(File.separatorChar));

			// The script directory is the local backup path plus that last segment, and the backup
			// file name is the same path with the extension added.
			m_instRestore.setScriptBackupDir(m_instRestore.getBackupPath() + backupDir);
			m_instRestore.setBackupFileName(m_instRestore.getScriptBackupDir()
					+ m_instBackup.getBackupFileExt());
			m_instRestore.setBackupDestHost(m_instBackup.getBackupDestHost());

			DufTrace.Flow.log(0, "DufIasWorkerRestoreInstance.init(): DufIasInstanceBackupRestore Information ");
			DufTrace.Flow.log(0, "DufIasWorkerRestoreInstance.init(): instance Name: " + m_instBackup.getInstance());
			DufTrace.Flow.log(0, "DufIasWorkerRestoreInstance.init(): instance Dest Host: " + m_instBackup.getBackupDestHost());
			DufTrace.Flow.log(0, "DufIasWorkerRestoreInstance.init(): instance Dest File: " + m_instBackup.getBackupDestFile());
			DufTrace.Flow.log(0, "DufIasWorkerRestoreInstance.init(): Home Path: " + m_instBackup.getHomePath());
		} else {
			// A backup that names a destination file that is not there stops the job with 15700.
			throw new DufException(15700);
		}

		return;
	}

	private void copyFromSaveArea() throws DufException {
		DufJob.throwIfJobCancelled();
		
		// copy backup file from save area
		m_instRestore.copySaveAreaBackupToLocal(true);

		DufConsole.displayMsg(15025,
				m_instBackup.getBackupDestFile());

		return;
	}

	private void restore() throws DufException {
		try {
			DufConsole.displayMsg(15019, this.m_instRestore.getInstance().getName());
			DufTrace.Flow.log(0,
					"DufIasWorkerRestoreInstance.restore(): Starting restore step");
			
			//abort if the job is cancelled
			DufJob.throwIfJobCancelled();

            String fileName = m_instRestore.getHomePath() + WALLET_FILE;
		    DufNatives osCall = new DufNatives();
		    File walletFile = new File(fileName);
		    // Stays true unless a Windows check finds the wallet read-only, so the revoke below
		    // runs only after a grant made here.
		    boolean bCanWriteWallet = true; // We assume the file is writable for Unix;
            DufTrace.Flow.log(0,
                    "DufIasWorkerRestoreInstance.restore(): wallet file is " + fileName);

            /*
             * If read only, grant write permission and remember to revoke it later
             */
		    if( DufOsBase.isWindows() && walletFile.exists()){
		        bCanWriteWallet = osCall.hasWritePermission(fileName);
		        if(!bCanWriteWallet) {
		            DufTrace.Flow.log(0, "DufIasWorkerRestoreInstance.restore(): file " + fileName + " has read only permission.");
		            osCall.grantSystemWritePermission(fileName);
                    DufTrace.Flow.log(0, "DufIasWorkerRestoreInstance.restore(): granted file " + fileName + " write permission.");
		        }
		    }

			//Restore config file
			DufTrace.Flow.log(0,
					"DufIasWorkerRestoreInstance.restore(): Running config_nodb option in bkp_restore.pl script.");
			DufConsole.displayMsg(15012);

			m_instRestore.config(8);
			
			//abort if the job is cancelled
			DufJob.throwIfJobCancelled();
			
			// Restore data and orainventory file
			DufConsole.displayMsg(15020);
			DufTrace.Flow.log(0,
					"DufIasWorkerRestoreInstance.backup(): Running restore_config option in bkp_restore.pl script.");

			m_instRestore.restore(10);

            /*
             * Revert back write permission to original state
             */
            if (DufOsBase.isWindows() && !bCanWriteWallet) {
                osCall.revokeSystemWritePermission(fileName);
                DufTrace.Flow.log(0, "DufIasWorkerRestoreInstance.restore(): revoked file " + fileName + " write permission.");
            }

			//remove topology from OPMN
			DufIasOptic.removeOpmnTopology(m_instRestore.getHomePath());
			
			//reload OPMN
			DufIasOptic.opmnReload(m_instRestore.getHomePath());
			
		} catch (Exception e) {
			DufException de = DufException.Mgr.processException(e);
			throw de;
		}
		return;
	}
	
	/**
	 * Errors here are only shown to the user with 15306 and the exception's message, never thrown,
	 * so a failed undo does not stop the job.
	 */
	private void undo() {
		try {
			if (m_undoStack.size() <= 0) {
				// No undo for Entry.
				return;
			} else {
				// Only the first record on the stack is used; an empty stack means there is
				// nothing to undo.
				m_recoveryRec = (DufRecoveryMgr.RecoveryRec) m_undoStack.get(0);
			}

			m_recoveryRec.getStep();

			// Neither init nor restore has an undo, so only a step-two record leads to cleanup.
			if (m_recoveryRec.getStep() == DufXmlTag.eStep1
					|| m_recoveryRec.getStep() == DufXmlTag.eStep3) {
				// No Undo for Step1 and Step3,
				return;
			}
			
			// A failure to show the progress message is ignored, so the cleanup still runs.
			try {
				DufConsole.displayMsg(15015, m_instRestore.getName());
			} catch (Exception e1) {
			}

			// Undo copy file from save area
			if (m_recoveryRec.getStep() == DufXmlTag.eStep2) {

				DufOs osCall = DufOsBase.getDufOs();

				// delete copied backup file
				if (DufFile.exists(m_instRestore.getBackupFileName())) {
					DufConsole.displayMsg(1005, m_instRestore.getBackupFileName());
					osCall.deleteFile(m_instRestore.getBackupFileName());
				}

				// recursively delete the unzipped files
				if (DufFile.existsAndIsDir(m_instRestore.getScriptBackupDir())) {
					DufConsole.displayMsg(1004, m_instRestore.getScriptBackupDir());
					osCall.recDelete(m_instRestore.getScriptBackupDir());
				}
			}

		} catch (Exception e) {			
			try {
				DufConsole.displayMsg(15306);
				DufConsole.displayMsg(e.getLocalizedMessage());				
			} catch (Exception de) {
			}
		}
		return;
	}

}
