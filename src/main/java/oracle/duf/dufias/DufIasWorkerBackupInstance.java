package oracle.duf.dufias;

import oracle.duf.DufClipboard;
import oracle.duf.DufConsole;
import oracle.duf.DufException;
import oracle.duf.DufFile;
import oracle.duf.DufIasOptic;
import oracle.duf.DufJob;
import oracle.duf.DufMsg;
import oracle.duf.DufNode;
import oracle.duf.DufOs;
import oracle.duf.DufOsBase;
import oracle.duf.DufRecoveryMgr;
import oracle.duf.DufServerInfo;
import oracle.duf.DufThreadContext;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;

/**
 * Backs up one instance across five steps. Later steps read the fields that init() sets, so init()
 * must have run on this same worker first.
 */
public class DufIasWorkerBackupInstance extends DufWorker
{
    // m_topologyBackup is the same for all workers processing request
    // coming from the same xml file. We initialize it in the step init()
    DufIasTopologyBackupRestore m_topologyBackup = null;
    
    // m_instanceBackup is unique to the worker. We initialize it in init()
    DufIasInstanceBackupRestore m_instanceBackup = null;
    
    DufNode m_destHost = null;
    String m_destDir = null;
    boolean m_bSwitchover = false;
    /**
     * This is set when the backup script produces no file. The copy step then does nothing, and
     * gatherInfo returns an empty instance list.
     */
    boolean m_noFileToBackup = false;
    
    boolean getNoFileToBackup()
    {
    	return m_noFileToBackup;
    }
    
    void setNoFileToBackup(boolean val)
    {
    	m_noFileToBackup = val;
    }

    /**
     * Step 1 is init, 2 is backup, 3 is copy to save area, 4 is gather info and 5 is undo. Any
     * other step id does nothing.
     */
    public void dispatchStep() throws DufException
    {
        if ( m_stepId == DufXmlTag.eStep1 )
        {
            init();
        }
        else if ( m_stepId == DufXmlTag.eStep2 )
        {
            backup();
        }
        else if ( m_stepId == DufXmlTag.eStep3 )
        {
            copyToSaveArea();
        }
        else if ( m_stepId == DufXmlTag.eStep4 )
        {
            gatherInfo();
        }
        else if ( m_stepId == DufXmlTag.eStep5 )
        {
            undo();
        }
    }

    private void init() throws DufException
    {
        try
        {
            m_topologyBackup = new DufIasTopologyBackupRestore();
            m_request.getBody( m_topologyBackup );

            String instName = m_request.getParam( DufXmlTag.eInstanceName );

            // get the topology information for this processing instance
            //
            m_instanceBackup = m_topologyBackup.getInstanceBackup( instName );
            if ( m_instanceBackup == null )
            {
                // Corrupted request ! Something is wrong.
                throw new DufException()
                          .pushMessage( 15630,
                                        instName );
            }

            // set the role so the engine can instantiate the right worker for
            // restart
            //
            m_response.addParam( DufXmlTag.eRole, 
                                 m_instanceBackup.getInstance().getRole().
                                                    getRoles() );

            // Only the presence of the qualifier turns on switchover; its value is never read.
            if ( m_request.doesQualExist( DufXmlTag.eSwitchoverFarm ) )
            {
                m_bSwitchover = true;
            }

            // initialize save area location where the backup file will be 
            // copied to
            //
            m_destHost = new DufNode(m_instanceBackup.getBackupDestHost());

            // If backup destination root is empty, look for a DufServerInfo
            // with a matching instance name and use its backup path. If
            // that does not work, use the same directory as the original 
            // backup location
            //
            if (DufUtil.isEmpty(m_instanceBackup.getBackupDestRoot()))
            {
               DufServerInfo.List serverList = 
                             DufServerInfo.Mgr.getServerListOnHost(m_instanceBackup.getBackupDestHost());
               DufIasHomeMgr homeMgr = new DufIasHomeMgr();
               homeMgr.getDufIasHomeInfoGivenPath( 
                                         m_instanceBackup.getHomePath() ).getName();
               // Names are compared ignoring case, and the first matching server on the
               // destination host supplies the path.
               for (int i = 0; i < serverList.size() ; i++)
               {
                  DufServerInfo server = (DufServerInfo)serverList.get(i);
                  if ( server.getIasInstanceName().compareToIgnoreCase(instName) == 0 )
                  {
                     m_instanceBackup.setBackupDestRoot(server.getBackupPath());
                     break;
                  }
               }
            }

            // This fallback applies when no server matched or the matching server had an empty
            // backup path.
            if (DufUtil.isEmpty(m_instanceBackup.getBackupDestRoot()))
            {
              m_instanceBackup.setBackupDestRoot(m_instanceBackup.getBackupPath());
            }
            m_destDir = m_instanceBackup.getBackupDestRoot();
        }
        catch( Exception e ) 
        {
            // Every exception, unchecked ones included, is converted and rethrown with 15696
            // pushed on top.
            DufException de = DufException.Mgr.processException( e, false );
            de.pushMessage( 15696 );
            DufTrace.Detail.log( 0, "DufIasWorkerBackupInstance.init(): "+
                                "Exception in Init: " );
            throw de;
        }
    }

    private void backup() throws DufException
    {
        try
        {
            DufConsole.displayMsg( 15011, 
                                   m_instanceBackup.getName() );

            DufTrace.Flow.log( 0, "DufIasWorkerBackupInstance.backup(): " + 
                               "Starting backup step" );

            // Because of short-circuit evaluation, the topology is removed only during a
            // switchover. opmn is reloaded only when that removal returns true.
            if ( m_bSwitchover && 
                 DufIasOptic
                     .removeOpmnTopology( m_instanceBackup.getHomePath() ) )
            {
                DufIasOptic.opmnReload( m_instanceBackup.getHomePath() );
            }
            
            // Run bkp_restore.pl -c config_nodb
            // 
            DufJob.throwIfJobCancelled();

            DufTrace.Flow.log( 0, "DufIasWorkerBackupInstance.backup(): "+
                                "Running config_nodb option in bkp_restore.pl "
                                + "script." );

            DufConsole.displayMsg( 15012 );

            m_instanceBackup.config(8);

            // Execute bkp_restore.pl -m backup action to produce backup file 
            // locally
            //
            DufJob.throwIfJobCancelled();

            // A mode in the request takes precedence. The local config's mode is used only when
            // the request leaves it empty.
            String backupMode = m_request.getParam(DufXmlTag.eBackupMode);
            if (DufUtil.isEmpty(backupMode))
            {
               oracle.duf.DufConfig tc = DufThreadContext.getLocalConfig();
               backupMode = DufXmlTag.convertIdToString(tc.getBackupMode());
            }

            // incremental (4) when a full backup exists and full was not asked for, otherwise full (3)
            short iBackupMode = 0;
            // Any value other than "full" (case ignored), including an empty one, asks for
            // incremental. For example, "FULL" gives 3, "incremental" with an existing full backup
            // gives 4, and anything without a full backup gives 3.
            if ((DufUtil.isEmpty(backupMode) || !backupMode.equalsIgnoreCase("full")) &&
                m_instanceBackup.hasFullbackup())
               iBackupMode = 4;
            else
               iBackupMode = 3;

            DufJob.throwIfJobCancelled();

            DufConsole.displayMsg( 15013 );

            DufTrace.Flow.log( 0, "DufIasWorkerBackupInstance.backup(): "+
                                "Running backup option in bkp_restore.pl "
                                + "script. Backup mode is " + iBackupMode );

            // A false return means no backup file was made. The flag makes step 3 skip the copy
            // and step 4 drop the instance list.
            if (!m_instanceBackup.backup(iBackupMode, true))
            {
               setNoFileToBackup(true);
            }

            // A cancel that arrives during the script fails this step here, before the copy step
            // can start.
            DufJob.throwIfJobCancelled();

        }
        catch ( Exception e ) 
        {
            DufException de = DufException.Mgr.processException( e, false );
            de.pushMessage( 15697 );
            throw de;
        }
    }

    private void copyToSaveArea() throws DufException
    {
        try
        {
            if (getNoFileToBackup())
            {
                // nothing to copy
                return;
            }

            DufTrace.Flow.log( 0, "DufIasWorkerBackupInstance.copyToSaveArea(): "
                               + "Starting to copy local backup file to save "
                               + "area ." );

            DufJob.throwIfJobCancelled();

            m_instanceBackup.copyLocalBackupToSaveArea( m_destHost.getName(), m_destDir, true );
        }
        catch ( Exception e )
        {
            DufException de = DufException.Mgr.processException( e, false );
            de.pushMessage( 15698 );
            throw de;
        }

        // The result is stored under the upper-cased instance name, because gatherInfo reads every
        // instance back by that same key. Failures in this block are swallowed and do not fail the
        // step.
        try
        {
            String key = m_instanceBackup.getName();
            DufClipboard.put( key.toUpperCase(), m_instanceBackup );

            DufConsole.displayMsg( 15014, 
                                   m_instanceBackup.getName() );

            DufTrace.Flow.log( 0, "DufIasWorkerBackupInstance.copyToSaveArea(): "
                               + "Successfully completed backup step" );
        }
        catch( Exception e )
        {
        }
    }

    private void gatherInfo() throws DufException
    {
        try
        {
            DufJob.throwIfJobCancelled();

            DufTrace.Flow.log( 0, "DufIasWorkerBackupInstance.GatherInfo(): "+
                               "Started gatherInfo step" );

            DufIasInstanceBackupRestore.List newBackupList =
                    new DufIasInstanceBackupRestore.List();

            DufIasInstanceBackupRestore.List instList = 
                    m_topologyBackup.getInstanceBackupList();

            for (int i = 0; i < instList.size(); i++)
            {
                DufIasInstanceBackupRestore instBackup = 
                   (DufIasInstanceBackupRestore)instList.get(i);

                instBackup.getInstance().getHostName();
                String key = instBackup.getName();
                DufIasInstanceBackupRestore updatedInstBackup = 
                        new DufIasInstanceBackupRestore();

                // The key must match the upper-casing in copyToSaveArea. Each entry replaces the
                // request's copy with the one stored after the copy step.
                DufClipboard.get(key.toUpperCase(), updatedInstBackup);
                newBackupList.add(updatedInstBackup);
            }
            // The list is cleared in place, so the response body holds either the refreshed
            // entries or, when nothing was backed up, no instances.
            instList.clear();

            if (!getNoFileToBackup())
            {
               instList.addAll(newBackupList);
            }
            m_response.addBody(m_topologyBackup);
            DufTrace.Flow.log( 0, "DufIasWorkerBackupInstance.GatherInfo(): "+
                               "Successfully completed gatherInfo step" );
        }
        catch ( Exception e )
        {
            // Errors in this step are only shown on the console. The step does not fail, and the
            // response body may not have been added.
            DufConsole.displayMsg( 15305 );
            DufConsole.displayMsg( e.getLocalizedMessage() );
        }
    }

    private void undo()
    {
        try
        {
            // An empty undo stack means no step completed, so there is nothing to undo.
            if ( m_undoStack.size() <= 0 )
            {
                return;
            }

            // Why 0? No guarantee that backup was the last step completed
            //
            m_recoveryRec = (DufRecoveryMgr.RecoveryRec) m_undoStack.get( 0 );

            m_recoveryRec.getStep();

            // Only init completed; there's nothing to clean up locally or
            // remotely.
            //
            if ( m_recoveryRec.getStep() == DufXmlTag.eStep1 )
            {
                return;
            }

            try
            {
                DufConsole.displayMsg( 15015, 
                                       m_instanceBackup.getName() );
            }
            catch( Exception e )
            {
            }

            // Remote deletion errors are ignored so that the local cleanup below still runs.
            if ( m_recoveryRec.getStep() == DufXmlTag.eStep3 ||
                 m_recoveryRec.getStep() == DufXmlTag.eStep4 )
            {
                // Delete backup file in the copy destination on remote host if it exists
                //
                // If we managed to create the backup file locally, we 
                // would have performed a copyToSaveArea. If copy to save 
                // area failed, we might have a partial copy and it should
                // be deleted. Or maybe we successfully created the backup
                // file locally but failed the copy to save area. So try 
                // to do cleanup the backup file from the remote folder.
                //
                // If the backup file does not exist, this is a noop
                //
                try
                {
                    m_instanceBackup.delBackupFilefromSaveArea(m_destHost.getName(), m_destDir, true);
                
                    DufConsole.displayMsg( 15016,
                                           m_instanceBackup.getName());
                }
                catch(Exception e)
                {
                }
            }

            // Steps 3 and 4 also fall into this block, so remote cleanup is always followed by
            // local cleanup.
            if (m_recoveryRec.getStep() == DufXmlTag.eStep2 ||
                m_recoveryRec.getStep() == DufXmlTag.eStep3 ||
                m_recoveryRec.getStep() == DufXmlTag.eStep4) 
            {
                // step 1 has completed but not necessarily step 2.
                //         
                // We might have completed step 2 or maybe step 2 failed. 
                // Regardless, we want to remove the image backup and the
                // scripts/untarred backup, leaving the system in the same 
                // state as when we completed step 1. 
                //
                DufOs osCall = DufOsBase.getDufOs();
                                                                                
                // Step 2 failed when backing up on local host, or succeeded
                // Remove backup file from backup source dir if it exists.
                //
                if (m_instanceBackup.backupFileExist())
                {
                    String s = DufMsg.getMsg(1005, 
                                             m_instanceBackup.getBackupFileName());
                    DufTrace.Ias.log(0, s);

                    m_instanceBackup.deleteBackupFile();                                                                          
                }

                // Remove the scripts/untarred directory of the instance 
                // being backed up. Use recDelete to delete everything in
                // that folder.
                //
                if (DufFile.existsAndIsDir(m_instanceBackup.getScriptBackupDir()))
                {
                    String s = DufMsg.getMsg(1005, 
                                             m_instanceBackup.getScriptBackupDir());
                    DufTrace.Ias.log(0, s); 
                                                                                
                    osCall.recDelete(m_instanceBackup.getScriptBackupDir());
                }                
            }
                
        }
        catch( Exception e ) 
        {
            // Any failure during undo is only reported on the console; undo() never throws.
            try
            {
                DufConsole.displayMsg( 15306 );
                DufConsole.displayMsg( e.getLocalizedMessage() );
            }
            catch( Exception de )
            {
            }
        }
    }
}
