/*
 * Clones an instance's home through seven steps run in order, picked by step id. init splits the
 * matching headers from the request into a local instance and a peer host. prepareDb connects to
 * the infrastructure database only when the ASG server is stopped, and saves its SID and recovery
 * directory in the clipboard under keys built from the instance name. backup, copy and unpack
 * build the image backup, pass the peer address to imgPullCopy and unpack it. restore reads the
 * clipboard keys back before restoring the image, and cleanup deletes the image and starts opmn.
 * The later steps rely on m_instance, m_clone and m_db being set by the earlier ones.
 */
package oracle.duf.dufias;

import java.io.File;

import oracle.duf.DufClipboard;
import oracle.duf.DufConsole;
import oracle.duf.DufException;
import oracle.duf.DufFile;
import oracle.duf.DufHomeMgr;
import oracle.duf.DufIasOptic;
import oracle.duf.DufJob;
import oracle.duf.DufNode;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;

public class DufIasWorkerCloneHome extends DufWorker
{
    /**
     * Set only by prepareDb, and only when the server is stopped; backup and cleanup act on
     * whether it is still null.
     */
    protected DufIasDB m_db = null;
    protected DufIasHomeBackupRestore m_clone = null;
    protected DufIasInstance m_instance = null;
    protected DufIasInstance.Header m_peerInstanceHeader = null;
    protected DufNode m_destHost = null;
    private DufIasInstance.HeaderList m_headerList = null;
    private DufIasTopology.Info m_topologyInfo = null;
    
    private String m_instanceName = null;
    /**
     * Suffixed with the instance name, for example CLONE_SID_ plus the name; written in prepareDb
     * and read back in restore.
     */
    private static final String CLONE_SID_KEY = "CLONE_SID_";
    // store the FLASHBACK_RECOVERY_DIR value. Since we do not know which instance is running
    // in which host during restore, we choose to store the FLASHBACK_RECOVERY_DIR_KEY_<appname>
    //
    private static final String FLASHBACK_RECOVERY_DIR_KEY = "FLASHBACK_RECOVERY_DIR_KEY_";
    /**
     * Never assigned here, so it stays false; when true, backup, copy and unpack return at once,
     * restore skips the image restore, and init skips the existing-home check.
     */
    private static boolean bDebug = false;

    /**
     * An unknown step id does nothing.
     */
    public void dispatchStep() throws DufException
    {
        if ( m_stepId == DufXmlTag.eStep1 )
        {
            init();
        }
        else if ( m_stepId == DufXmlTag.eStep2 )
        {
            prepareDb();
        }
        else if ( m_stepId == DufXmlTag.eStep3 )
        {
            backup();
        }
        else if ( m_stepId == DufXmlTag.eStep4 )
        {
            copy();
        }
        else if ( m_stepId == DufXmlTag.eStep5 )
        {
            unpack();
        }
        else if ( m_stepId == DufXmlTag.eStep6 )
        {
            restore();
        }
        else if ( m_stepId == DufXmlTag.eStep7 )
        {
            cleanup();
        }
    }

    private void init() throws DufException
    {
        try
        {
            DufIasInstance.HeaderList m_headerList = new DufIasInstance.HeaderList();
            // The request body holds instance headers; only those whose name matches the requested
            // instance are used.
            m_request.getBody(m_headerList);

            m_instanceName = m_request.getParam(DufXmlTag.eInstanceName);
            for (int i = 0; i < m_headerList.size(); i++)
            {
                DufIasInstance.Header header = (DufIasInstance.Header)m_headerList.get(i);
                if (DufIasInstance.areInstNamesEqual(m_instanceName, header.getName()))
                {
                    // A matching header on the local host becomes m_instance, and any other match
                    // becomes the peer and m_destHost; with several matches on one side, the last
                    // one wins.
                    if (DufNode.areHostsTheSame(DufNode.getLocalHostIp(), header.getHostIp()))
                        m_instance = new DufIasInstance(header);
                    else
                    {
                        m_peerInstanceHeader = header;
                        m_destHost = new DufNode(m_peerInstanceHeader.getHostIp());
                    }
                }
            }

            // If no local header matched, m_instance is null here and the resulting exception is
            // wrapped with 15702 below.
            if (m_instance.getRole().isRoleSet("Primary"))
                m_instance.loadBaseInfo();
            else if (!bDebug)
            {
                // A non-Primary clone target must not already exist; an existing home path fails
                // with 15704.
                if (DufFile.exists(m_instance.getHomePath()))
                    throw new DufException().pushMessage(15704,
                                                         m_instance.getHomePath());
            }

            // Every later step works through this object.
            m_clone = new DufIasHomeBackupRestore(m_instance);

            m_response.addParam(DufXmlTag.eRole, m_instance.getRole().getRoles());
        }
        catch( Exception e )
        {
            DufException de = DufException.Mgr.processException( e, false );
            de.pushMessage( 15702 );
            DufTrace.Detail.log( 0, "DufIasWorkerCloneHome.init(): "+
                                    "Exception in Init: " );
            throw de;
        }
    }

    private void prepareDb() throws DufException
    {
        try
        {
            // A started server fails with 15705; every DufException, that one included, is
            // rethrown wrapped with 15721.
            if (!DufIasOptic.isAsgServerStarted(DufNode.getLocalHostIp(), 
                                                m_instance.getHomePath(), 
                                                m_instance.getName(), true))

            {
                m_db = new DufIasDB();
                m_db.setHomeName(m_instance.getHomeName());
                m_db.setNetServiceName(m_instance.getPropInfraDB());
                m_db.loadDbCredFromClipBoard();
                m_db.setHost(m_instance.getHostIp());
                m_db.checkPrimaryRole();

                DufConsole.displayMsg(1058, m_db.getNetServiceName());
                m_db.connect(true);
                DufConsole.displayMsg(1064, m_db.getNetServiceName());

                // Save the instance SID in clipboard
                // So when we do the restore, we can ensure that we
                // create the same DB instance SID
                //
                String sid = m_db.getSid();

                // Kept so that restore can build the database with the same SID.
                DufClipboard.put(CLONE_SID_KEY + m_instanceName, sid);

                // store the FLASHBACK_RECOVERY_DIR value in clipboard
                String flashbackDir = m_db.getDbRecoveryFileDest();
                DufClipboard.put(FLASHBACK_RECOVERY_DIR_KEY + m_instanceName, flashbackDir);

                // The connection is closed between steps; cleanup reopens it while m_db is
                // non-null.
                m_db.disconnect();
            }
            else
                throw new DufException().pushMessage(15705, 
                                                     m_instance.getName());
        }
        catch(DufException e)
        {
                throw new DufException(e).pushMessage(15721);
        }
    }

    private void backup() throws DufException
    {
        if (bDebug)
            return;

        boolean bServerStarted = true;

        // Up to 20 checks one second apart, leaving as soon as the server reports it is not
        // started; for example, if the third check finds it stopped, no error follows, but if it
        // is still started after all 20, 15705 is thrown.
        for (int i =0; i < 20; i++)
        {
            // Check the asg status for 20 seconds
            //
            if (!DufIasOptic.isAsgServerStarted(DufNode.getLocalHostIp(),
                                           m_instance.getHomePath(),
                                            m_instance.getName(), true))
            {
                bServerStarted = false;
                break;
            }
            else
            {
                // poll every second
                //
                DufUtil.sleep(1000);
            }
        }

        if (bServerStarted)
        {
            throw new DufException().pushMessage(15705,
                                                 m_instance.getName());
        }

        String imgBackupDir = getHomePath() + File.separator + "backup";

        DufConsole.displayMsg(15119);
        // A non-null m_db means prepareDb connected, so the SID is handed over and config 7 is
        // used; otherwise config 8.
        if (m_db != null)
        {
           m_clone.setDbSid(m_db.getSid());
           m_clone.config(7);
        }
        else
           m_clone.config(8);

        // The image backup is taken in two calls, 1 then 2, each announced on the console.
        DufConsole.displayMsg(15117);
        m_clone.imgBackup(1);

        DufConsole.displayMsg(15118);
        m_clone.imgBackup(2);
    }

    private void copy() throws DufException
    {
        if (bDebug)
            return;
        try
        {
            DufTrace.Flow.log(0, "DufIasWorkerCloneHome.copy(): Copy image backup (clone) to remote host .");
            DufJob.throwIfJobCancelled();
            // The target is the peer found in init; without a peer, the null header causes an
            // exception here, which is wrapped with 15698.
            m_clone.imgPullCopy(m_peerInstanceHeader.getHostIp(), true);
        }
        catch (Exception e)
        {
            DufException de = DufException.Mgr.processException(e, false);
            de.pushMessage(15698);
            throw de;
        }
    }

    private void unpack() throws DufException
    {
        if (bDebug)
            return;

        DufConsole.displayMsg(15120);

        try
        {
            DufTrace.Flow.log(0,"DufIasWorkerCloneHome.unpack(): starting .");
            DufJob.throwIfJobCancelled();
            m_clone.unPack();

            // remove the opmn topology file, ensure the opmn temp dir exist
            try
            {
                // After unpacking, a failure to remove the opmn topology file only prints warning
                // 3804 with that file's path, and a temp-dir failure is ignored, so neither stops
                // the step.
                DufIasOptic.removeOpmnTopology(m_instance.getHomePath());
            }
            catch (DufException de)
            {
                String opmnFilePath =   m_instance.getHomePath() + 
                                        File.separatorChar +  
                                        DufIasOptic.OPMNXML_STRING;

                // show a warning instead of failing
                DufConsole.displayWarningBegin();
                DufConsole.displayMsg(3804,opmnFilePath);
                DufConsole.displayWarningEnd();
            }

            try
            {
                DufIasOptic.ensureOpmnTempDirExists(m_instance.getHomePath());
            }
            catch (DufException de)
            {
                // don't throw out this exception
            }

        }
        catch (Exception e)
        {
            DufException de = DufException.Mgr.processException( e, false );
            de.pushMessage( 15698 );
            throw de;
        }
    }

    private void restore() throws DufException
    {
        String sid = null;

        // Called outside the try, so its failures still propagate.
        m_clone.initialSetup();
        try
        {
            // if we cannot read the saved key,
            // just continue instead of throwing an exception
            sid = DufClipboard.get(CLONE_SID_KEY + m_instanceName);
            if (!DufUtil.isEmpty(sid))
            {
                m_clone.setDbSid(sid);

                // retrieve saved flashback recovery dir from clipboard
                String flashbackDir = DufClipboard.get(FLASHBACK_RECOVERY_DIR_KEY + m_instanceName);
                if (!DufUtil.isEmpty(flashbackDir))
                {
                    // if the flashbackdir  does not exist, then make the dir.
                    try
                    {
                        // Creates the saved recovery directory and any missing parents before the
                        // database is restored.
                        File f = new File(flashbackDir);
                        if (!f.exists())
                        {
                            f.mkdirs();
                        }
                    }
                    catch (Exception e)
                    {
                        DufException d = DufException.Mgr.processException(e);
                        throw d.pushMessage( 3110, flashbackDir );
                    }
                }
            }
        }
        catch (Exception e)
        {
            // just continue here
        }

        String imgBackupDir = getHomePath() + File.separator + "backup";

        if (!bDebug)
        {
            DufConsole.displayMsg(15115);
            // Restores the image in two calls, 3 then 4.
            m_clone.imgRestore(3);

            DufConsole.displayMsg(15116);
            m_clone.imgRestore(4);
        }

        if (bDebug)
            return;

        // Script restore 5 runs only when a SID was read back; a failure there is tolerated, with
        // warning 15123, only while opmn is running on the cloned home.
        if (!DufUtil.isEmpty(sid))
        {
            try
            {
                // invoke bkp_restore.pl scripts on the restored home
                DufConsole.displayMsg(15114);
                m_clone.imgRestore(5);
            }
            catch (Exception e)
            {
                // fail unless opmn is running on the cloned home
                if (!DufIasOptic.isOpmnStarted(DufNode.getLocalHostIp(), m_instance.getHomePath(), m_instance.getName()))
                {
                    throw DufException.Mgr.processException(e, true);
                }

                // don't throw out this exception
                DufConsole.displayWarningBegin();
                DufConsole.displayMsg(15123);
                DufConsole.displayWarningEnd();
            }
        }
        // reload the home information again
        DufHomeMgr homeMgr = new DufHomeMgr();
        // Reloads the home list so that it reflects the restored home.
        homeMgr.reloadHomes();
    }

    private void cleanup() throws DufException
    {
        // Any failure in this step is swallowed, so cleanup never fails the job.
        try
        {
            m_clone.deleteImgBackup();

            if (m_db != null)
            {
                m_db.connect(true);
            }

            if (!DufIasOptic.isOpmnStarted(DufNode.getLocalHostIp(), m_instance.getHomePath(), m_instance.getName()))
            {
                DufIasOptic.opmnStart(m_instance.getHomePath());
            }
            // Runs after opmn is either already running or just started.
            DufIasOptic.opmnStartAllComponent(m_instance.getHomePath());
        }
        catch (Exception e)
        {
            // fail silently
        }
    }
}
