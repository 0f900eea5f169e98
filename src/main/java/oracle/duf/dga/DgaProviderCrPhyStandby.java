/*
 * Drives the creation of a physical standby database from a primary as a chain of step methods,
 * most with an undo counterpart. The init methods read the primary and new-standby descriptions
 * from a work item's request body into the inherited m_pDb and m_sbDb fields, and every later step
 * works on those objects. Steps hand data to one another through DufClipboard keys. "TnsPrimary"
 * and "DbFileKey" are written while preparing the primary, "TnsStandby" while configuring the
 * standby's SQL*Net, and "DbRedoLogKey" while finishing the primary. So the prepare, SQL*Net, copy
 * and finish steps must run in that order, followed by finishCrePhyStandbyVerify on the same
 * instance that ran finishCrePhyStandby.
 */
package oracle.duf.dga;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.duf.DufClipboard;
import oracle.duf.DufConsole;
import oracle.duf.DufDbArchLog;
import oracle.duf.DufDbHomeMgr;
import oracle.duf.DufDbRedoLog;
import oracle.duf.DufDbRedoThread;
import oracle.duf.DufException;
import oracle.duf.DufFile;
import oracle.duf.DufFileCopyMgr;
import oracle.duf.DufInitParam;
import oracle.duf.DufMsgRecord;
import oracle.duf.DufNode;
import oracle.duf.DufOraNetMgr;
import oracle.duf.DufOs;
import oracle.duf.DufOsBase;
import oracle.duf.DufResults;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkItem;
import oracle.duf.DufXmlTag;

public class DgaProviderCrPhyStandby extends DgaProvider
{
   
   /**
    * Shared by all instances; each method that builds paths with it first fetches it when it is
    * still null, so those methods do not depend on preparePhyInit having set it.
    */
   protected static DufOs m_dufOs = null;

   /**
    * Verbosity level passed with most console messages in this class.
    */
   private final int msgLevel = 2;

   /**
    * Snapshot of the standby's archived logs, taken at the end of finishCrePhyStandby and compared
    * in finishCrePhyStandbyVerify against m_archived_log2; being instance fields, both calls must
    * be made on the same object.
    */
   DufDbArchLog[] m_archived_log1 = null;
   DufDbArchLog[] m_archived_log2 = null; 

   //
   // INIT
   //
   public void preparePhyInit(DufWorkItem workItem) throws DufException 
   {
      // Credentials come from the clipboard; a standby with none stored borrows the primary's, so
      // the standby connect calls later in the chain still have credentials.
      DufWorkItem.Request request = workItem.getRequest();
      DgaTemplate template = new DgaTemplate();
      try
      {
         m_dufOs = DufOsBase.getDufOs();
         request.getBody(template);
         m_pDb = template.getPrimary();
         m_sbDb = template.getNewStandby();
         m_pDb.loadDbCredFromClipBoard();
         m_sbDb.loadDbCredFromClipBoard();
         if ( m_sbDb.getCredentials() == null )
           m_sbDb.setCredentials(m_pDb.getCredentials());
         
         DufConsole.displayMsg("Setting db and log file name convert",
                                this.msgLevel);

         // The primary object is given the standby's convert settings, so primary-side steps such
         // as createSbInitFile and addFileNameConvert, which receive m_sbDb or run on m_pDb, see
         // the same conversion rules.
         m_pDb.setDbFileNameConvert(m_sbDb.getDbFileNameConvert());
         m_pDb.setLogFileNameConvert(m_sbDb.getLogFileNameConvert());
      }catch(DufException e)
      {
        throw e;
      }
   }

   //
   // PREPARE-PHYSICAL-STANDBY
   //
   public void preparePhyCheckStandby() throws DufException 
   {
      if ( m_dufOs == null )
         m_dufOs = DufOsBase.getDufOs();
         
      // Check to make sure standby instance is not already created
      if ( !isRedo() ) 
      {
         DufConsole.displayMsg("Checking whether standby instance already exists", 
                                this.msgLevel);
         DufOs osCall = DufOsBase.getDufOs();
         if ( m_sbDb.isInstanceExist() ||
              osCall.isDbProcRunning(m_sbDb.getSid()) )
            throw new DufException().pushMessage(12500, m_sbDb.getSid(),
                                           DufNode.getLocalHost());
      }
      
      // Runs on both first and redo runs, so m_sbDb is switched to its target Oracle home before
      // any standby work.
      checkStandbyTargetHome();
   }

   public void preparePhyPrimary() throws DufException 
   {        
      try
      {     
         m_pDb.promptBeforeShutdown();
         if ( m_dufOs == null )
         {
           m_dufOs = DufOsBase.getDufOs();
         }   
         
         m_pDb.connect(true);
         // A null home info passes. Only a known home that is not DGA-owned is rejected, with
         // message 3551.
         if ( m_pDb.getHomeInfo() != null && 
               !m_pDb.getHomeInfo().isDgaOwner() )
           throw new DufException().pushMessage(3551);
         
         m_pDb.getDbDomain();
         m_pDb.enableForceLogging();
         DufConsole.displayMsg(10050,
                              m_pDb.getNetServiceName(), this.msgLevel);

         // Archiving is switched on only when it is off, so a primary that already archives is
         // left as it is.
         if ( !m_pDb.isArchiveLogEnabled() ) 
         {
            DufConsole.displayMsg("Enabling archiving for primary db",
                                  this.msgLevel);
            m_pDb.enableArchiveLog();
         }

         DufConsole.displayMsg(10055, this.msgLevel);
         // The datafile names and their sizes are parallel vectors, and index i in one matches
         // index i in the other. The loop below depends on that when it copies them into the
         // clipboard.
         m_dbDataFiles = m_pDb.getDatafiles();
         m_dbDataFileSizes = DufFile.getFileSizes(m_dbDataFiles);
         // The standby control file name is set on m_sbDb before createSbInitFile is given m_sbDb
         // below.
         String ctlfileName = getSbControlFile();
         m_sbDb.setControlFile(ctlfileName);

         // Create a temporary parameter file for standby
         String fileName = m_pDb.getHomePath() + File.separator + 
                           m_dufOs.getDefaultInitDirName() + File.separator +
                           "tmp_" + 
                           "init" +
                           m_sbDb.getSid() + ".ora";
         DufConsole.displayMsg(10051, 
                               fileName, this.msgLevel);
         m_pDb.createSbInitFile(fileName, m_sbDb);
         m_sbDb.setPfile(fileName); 

         m_pDb.getDbName();
         m_pDb.getDbDomain();
         DufOraNetMgr netMgr = new DufOraNetMgr();
         String pEntry =  netMgr.getTnsEntry(m_pDb);

         // If both databases share a service name, rewrite the primary db
         // tns entry and make it suitable for remote access
         //
         if ( m_sbDb.getNetServiceName().
               compareToIgnoreCase(m_pDb.getNetServiceName()) == 0 )
           pEntry = netMgr.generateRemoteEntry(pEntry, m_pDb, m_sbDb, null);
           
         DufTrace.Db.log(0,"Primary TNS entry is " + pEntry);
         // Read back by configSqlnetStandby, which installs this entry on the standby side and
         // takes its alias from the text before the first '='.
         DufClipboard.put("TnsPrimary", pEntry);
         
         // Store the datafile list into clipboard
         DgaData data = new DgaData();
         DgaData.DataFileList fileList = data.getDatafileList();
         for ( int i = 0; i < m_dbDataFiles.size(); i++ )
         {
            // Each list item pairs a datafile name with its size; the sizes are narrowed from Long
            // to int for storage.
            DgaData.DbFile file = (DgaData.DbFile)data.getDatafileList().createListItem();
            file.setDatafile((String)m_dbDataFiles.elementAt(i));
            Long size = (Long)m_dbDataFileSizes.elementAt(i);
            file.setDatafileSize(size.intValue());
            fileList.add(file);
         }
         DufTrace.Db.log(0, 
                          "Storing datafile info into the clipboard");
         // preparePhyStandby rebuilds its datafile list from this key, so this step must run
         // before that one.
         DufClipboard.put("DbFileKey", data);
      }catch(DufException e)
      {
        throw e;
      }
      finally
      {
         // Disconnect primary db
         m_pDb.disconnect();
      }     
   }
    
   public void undoPreparePhyPrimary() throws DufException 
   {   
      try
      {
         if ( m_dufOs == null )
         {
           m_dufOs = DufOsBase.getDufOs();
         }
         
         // Must match the path written by preparePhyPrimary; the undo removes only this temporary
         // pfile, and only if it exists.
         String fileName = m_pDb.getHomePath() + File.separator + 
                           m_dufOs.getDefaultInitDirName() + File.separator +
                           "tmp_" + 
                           "init" +
                           m_sbDb.getSid() + ".ora";
         File tmpPfile = new File(fileName);
         if ( tmpPfile.exists() )
            tmpPfile.delete();
      }catch(DufException e)
      {
        throw e;
      }
   }
   
   public void preparePhyStandby() throws DufException 
   {
      try
      {
         if ( m_dufOs == null )
         {
           m_dufOs = DufOsBase.getDufOs();
         }
         // As on the primary, only a known home that is not DGA-owned is rejected.
         if ( m_sbDb.getHomeInfo() != null && 
               !m_sbDb.getHomeInfo().isDgaOwner() )
           throw new DufException().pushMessage(3551);
         
         DufOs osCall = DufOsBase.getDufOs();
         DufConsole.displayMsg(10053, m_sbDb.getSid(),
                               this.msgLevel);
         
         // The standby instance is created before its datafile list and directories are prepared
         // below.
         m_sbDb.createDb();
         
         DgaData data = new DgaData();
         // Loads the list that preparePhyPrimary stored under "DbFileKey".
         DufClipboard.get("DbFileKey", data);
         DgaData.DataFileList fileList = data.getDatafileList();
         // The vectors are null when this object did not run preparePhyPrimary itself; they start
         // with capacity 12 and grow by 6.
         if ( m_dbDataFiles == null )
         {
            m_dbDataFiles = new Vector(12, 6);
            m_dbDataFileSizes = new Vector(12, 6);
         }
         // Build the list of files for standby copy
         for ( int i = 0; i < fileList.size(); i++ )
         {
            DgaData.DbFile file = (DgaData.DbFile)fileList.get(i);
            // Build datafile list
            m_dbDataFiles.add(i, file.getDatafile());
            Long size = new Long(file.getDatafileSize());
            m_dbDataFileSizes.add(i, size);
         }

         DufConsole.displayMsg(10056, this.msgLevel);
         
         // Create the data file directory if it does not exist
         Hashtable path = m_sbDb.getSbFilePath(true);
         if ( path.size() > 0 )
         {
            Enumeration elements = path.elements();
            for(int i=0; i < path.size(); i++ )
            {         
               String fileName = (String)elements.nextElement();
               File dir = new File(fileName);
               if ( !dir.exists() )
                   dir.mkdirs();
               // Make sure there is enough disk space
               osCall.getFreeSpace(fileName);
            }
         }
      } catch ( Exception e )
      {
         // Every exception, runtime ones included, is wrapped, so callers only ever see
         // DufException from this step.
         DufException dufE = new DufException(e);
         throw dufE;
      }
   }

   public void undoPreparePhyStandby() throws DufException 
   {
      try
      {
         if ( m_dufOs == null )
         {
           m_dufOs = DufOsBase.getDufOs();
         }
         
         DufConsole.displayMsg(10054, 
                                m_sbDb.getSid(), this.msgLevel);
         m_sbDb.deleteDb();
      } catch ( Exception e )
      {
         DufException dufE = new DufException(e);
         throw dufE;
      }
   }

//
// CONFIGURE-SQLNET
//   
   public void configSqlnetPrimary() throws DufException 
   {
      try
      {
         // Nothing is done when both databases share a node, because configSqlnetStandby already
         // wrote the local entries there.
         if (!m_sbDb.isSameNode())
         {
            DufOraNetMgr netMgr = new DufOraNetMgr();
            // Written by configSqlnetStandby, so that step must have run first. The alias is the
            // text before the first '=': "STBY=(DESCRIPTION=...)" yields "STBY". An entry with no
            // '=' makes substring throw StringIndexOutOfBoundsException.
            String entry = DufClipboard.get("TnsStandby");
            int index = entry.indexOf("=");
            String aliasName = entry.substring(0, index);
            netMgr.putTnsGivenEntry(entry);
            
            m_sbDb.setNetServiceName(aliasName);
         }
      }catch(DufException e)
      {
        throw e;
      }
   }
 
   public void undoConfigSqlnetPrimary() throws DufException 
   {
      try
      {
         // Mirrors configSqlnetPrimary: only a cross-node setup added an entry here.
         if (!m_sbDb.isSameNode())
         {
           DufConsole.displayMsg(1052, 
                                 m_sbDb.getNetServiceName(), this.msgLevel);
           DufOraNetMgr netMgr = new DufOraNetMgr();
           netMgr.removeTnsEntry(m_sbDb);
         }
      }catch(DufException e)
      {
        throw e;
      }
   }
   
   public void configSqlnetStandby() throws DufException 
   {
      try  
      {   
         m_sbDb.getHomeInfo();
         // The domain is taken from the standby's pfile rather than from the primary.
         m_sbDb.setDbDomain(m_sbDb.getDbDomainFromPfile());
         DufConsole.displayMsg(1050,
                               m_sbDb.getNetServiceName(), this.msgLevel); 
         DufConsole.displayMsg(1051,
                               m_sbDb.getNetServiceName(), this.msgLevel); 
         DufOraNetMgr netMgr = new DufOraNetMgr();

         // Registers the standby locally in both the listener and tnsnames. The cross-node branch
         // then trades entries with the primary through the clipboard.
         netMgr.addDbToListenerAndTns(m_sbDb);
         if (!m_sbDb.isSameNode())
         {
            String sEntry = netMgr.getTnsEntry(m_sbDb);
            String pEntry = DufClipboard.get("TnsPrimary");
            
            // If both databases share a service name, rewrite the standby
            // db tns entry and make it suitable for remote access
            
            if ( m_sbDb.getNetServiceName().compareToIgnoreCase(
                 m_pDb.getNetServiceName()) == 0 )
            {
              // The alias of the primary's entry, already rewritten in preparePhyPrimary when the
              // names clashed, becomes the primary's service name here. The rewritten standby
              // entry points back to it.
              String remoteAlias = pEntry.substring(0,pEntry.indexOf("="));
              sEntry = netMgr.generateRemoteEntry(sEntry, m_sbDb, m_pDb,
                                                  remoteAlias);
              m_pDb.setNetServiceName(remoteAlias);
            }
            
            // Consumed by configSqlnetPrimary, which installs it on the primary side.
            DufClipboard.put("TnsStandby", sEntry);

            // Add primary db config to standby server
            DufConsole.displayMsg(1050,
                                  m_pDb.getNetServiceName(), this.msgLevel); 
            netMgr.putTnsGivenEntry(pEntry);
         } 
      }catch(DufException e)
      {
        throw e; 
      }
   }
      
   public void undoConfigSqlnetStandby() throws DufException 
   {    
      try 
      {
         DufConsole.displayMsg(1052,
                               m_sbDb.getNetServiceName(), this.msgLevel); 
         DufConsole.displayMsg(1053,
                               m_sbDb.getNetServiceName(), this.msgLevel); 
         DufOraNetMgr netMgr = new DufOraNetMgr();
         // Failures removing either tnsnames entry are swallowed so the listener cleanup below
         // still runs. A listener cleanup failure does propagate.
         try
         {
            // Remove primary db entry
            if (!m_sbDb.isSameNode())
            {
              DufConsole.displayMsg("Remove primary db entry from tnsnames",
                 this.msgLevel);
              netMgr.removeTnsEntry(m_pDb);
            }
         }catch(Exception ex)
         {
         }
         try
         {
            // Remove standby db entry
            DufConsole.displayMsg("Remove standby db entry from tnsnames",
                 this.msgLevel);
            netMgr.removeTnsEntry(m_sbDb);
         }catch(Exception ex)
         {
         }
         
         // Clean up listener
         DufConsole.displayMsg("Cleanup listener", this.msgLevel);
         netMgr.removeDbFromListener(m_sbDb);
      }catch(DufException e)
      {
        throw e;
      }
   } 
   
  /**
   * Looks up the primary control file's directory in the standby path table and names the file
   * <dir>/<SID>.ctl. For /u01/prim/control01.ctl with table {/u01/prim → /u02/stby} and SID stby,
   * the result is /u02/stby/stby.ctl. An empty table keeps the primary's directory. A non-empty
   * table with no match uses its first enumerated value, whose order Hashtable does not define.
   */
  private String getSbControlFile()throws DufException
   {
      String pFileName = m_pDb.getControlFile();
      File pFile = new File(pFileName);
      Hashtable convertTable = m_sbDb.getSbFilePath(true);
      String sPath = (String)convertTable.get(pFile.getParent());
      String sFileName = null;
      if ( sPath == null && convertTable.isEmpty() )
         sPath = pFile.getParent();
      if ( sPath == null )
         sFileName = ((String)convertTable.elements().nextElement())
                       + File.separator + m_sbDb.getSid() + ".ctl";
      else
         sFileName = sPath + File.separator + m_sbDb.getSid() + ".ctl";
      return sFileName;
   }

   /**
    * Reloads only the primary's credentials; the standby description comes from the template
    * alone.
    */
   public void copyFilesPrimaryInit(DufWorkItem workItem) throws DufException
   {
      DufWorkItem.Request request = workItem.getRequest();
      DgaTemplate template = new DgaTemplate();
      request.getBody(template);
      try
      {  
         m_pDb = template.getPrimary();
         m_sbDb = template.getNewStandby();
         m_pDb.loadDbCredFromClipBoard();
      } catch ( DufException e )
      {
         DufException dufE = new DufException(e);
         throw dufE;
      }
   }

   public void copyCheckStandby()  throws DufException 
   {
      try
      {            
         checkStandbyTargetHome();
         
         // Only on a redo run is the standby reloaded and, if it is running, shut down so its
         // files can be overwritten. If it is still up after shutdown, error 3514 is thrown.
         if ( isRedo() )
         {
            m_sbDb.loadDbFromClipBoard();
            m_sbDb.loadDbCredFromClipBoard();
            DufConsole.displayMsg("Checking if standby database is running",
                                   this.msgLevel);
            m_sbDb.connect(false);
            
            if ( m_sbDb.isStarted() )
            {
               DufConsole.displayMsg("Shutting down the standby database",
                                      this.msgLevel);
               m_sbDb.stopDb(" immediate");
               if ( m_sbDb.isStarted() )
               {
                  throw new DufException(3514,
                                         m_sbDb.getNetServiceName());
               }
            }
         }
      }catch(DufException de)
      {
         throw de;
      }
      finally
      {
         // Runs even when no connect was attempted, that is, on a first run or when an earlier
         // call threw.
         m_sbDb.disconnect();
      }  
   }

   /**
    * Copies files in batches while the primary stays open. Each batch is bracketed by
    * beginOnlineBackup and endOnlineBackup with the tablespace map, so only that batch's files are
    * in backup mode during their copy.
    */
   private void onlineCopy(String[] srcFileList, 
                           String[] destFileList) throws DufException
   {

      Hashtable tablespaceMap = m_pDb.getTablespace();
      // The batch size is the configured backup size capped at the number of files. An unset value
      // (eNull), zero or a negative value falls back to 1.
      int size = m_pDb.getBackupSize();
      String tmpSrcList[] = null;
      String tmpDestList[] = null; 
      int i,j;
      int c;
      DufFileCopyMgr fcMgr = new DufFileCopyMgr();

      if ( size > 0 && size != DufXmlTag.eNull ) 
      {
         if ( size > srcFileList.length )
            size = srcFileList.length;
      }
      else
         size = 1;


      tmpSrcList = new String[size];
      tmpDestList = new String[size]; 
      // Copy the files in batches of 'size', each inside its own backup window
      for (i=0, j=0; i<srcFileList.length; ) 
      {
         // Fills one batch; when the files run out, the remaining slots are set to null. With 5
         // files and size 2 the batches are [f0,f1], [f2,f3] and [f4,null], so later calls must
         // accept null entries.
         for (j=0; j<size; ) 
         {
             tmpSrcList[j]= srcFileList[i];
             tmpDestList[j] = destFileList[i];
             i++;
             if (i < srcFileList.length)
                j++;
             else
             {
                for (c=j+1; c<size; c++) 
                {
                  tmpSrcList[c] = null;
                  tmpDestList[c]=null;
                }
                break;
             }
         }
         m_pDb.beginOnlineBackup(tmpSrcList, tablespaceMap);
         fcMgr.copyFiles( m_pDb.getHost(), m_sbDb.getHost(),
                           2, tmpSrcList, tmpDestList);
         m_pDb.endOnlineBackup(tmpSrcList, tablespaceMap);
      } 
   }

   /**
    * Builds one copy list: index 0 is the temporary pfile, then the datafiles, then the standby
    * log files. With 3 datafiles and 2 log files the arrays have length 6: datafiles at 1–3 and
    * logs at 4–5.
    */
   public void copyFilesPrimary() throws DufException 
   {      
      try
      {
         if ( m_dufOs == null )
         {
           m_dufOs = DufOsBase.getDufOs();
         }
         DufConsole.displayMsg(10055, this.msgLevel);

         this.m_pDb.connect(true);
         this.m_dbDataFiles = this.m_pDb.getDatafiles();

         DufFileCopyMgr fcMgr = new DufFileCopyMgr();
         Vector logFiles = this.m_pDb.getSbLogfiles();
         new DufDbRedoThread.RedoThreadList();
         DufDbRedoThread[] redoThread = this.m_pDb.queryRedoThreadInfo();
         String srcFileList[] = 
            new String[this.m_dbDataFiles.size()+logFiles.size()+1];
         String destFileList[] = 
            new String[this.m_dbDataFiles.size()+logFiles.size()+1];    

         String destHomePath = m_sbDb.getHomePath();
         // An empty standby home falls back to the primary's home for the destination pfile path.
         if ( DufUtil.isEmpty(destHomePath) )
            destHomePath = this.m_pDb.getHomePath();
            
         // Append pfile to the file list
         int offset = 0;
         srcFileList[offset]=
                 this.m_pDb.getHomePath() + File.separator + 
                 m_dufOs.getDefaultInitDirName() + File.separator +
                 "tmp_" + 
                 "init" +
                 m_sbDb.getSid() + ".ora";
         // The destination name drops the "tmp_" prefix, so the standby receives init<SID>.ora
         // directly.
         destFileList[offset]=
                 destHomePath + File.separator + 
                 m_dufOs.getDefaultInitDirName() + File.separator +
                 "init" +
                 m_sbDb.getSid() + ".ora";
         offset++;

         int i;
         Hashtable convertTable = m_sbDb.getSbFilePath(true);
         String destPath = null;
 
         // Append datafiles to the file list
         for (i=0; i<this.m_dbDataFiles.size(); i++)
         {
            String srcFile = (String)m_dbDataFiles.get(i);
            String destFile;
            srcFileList[i+offset] = srcFile;
            File f = new File(srcFile);
            String fileName = f.getName();
            // destPath stays null when the table is empty, and the get returns null when the
            // parent has no mapping; either way the file keeps its primary directory on the
            // standby host.
            if ( convertTable.size() > 0 )
              destPath = (String)m_sbDb.getSbFilePath(true).get(f.getParent());
            if ( destPath != null )
               destFile = destPath + File.separator + fileName;
            else
               destFile =  f.getParent() + File.separator + fileName;
            destFileList[i+offset] = destFile;
         }
         offset +=i;
         
         // Append log files to the file list
         for( i=0; i < logFiles.size(); i++)
         {
            String srcFile = (String)logFiles.get(i);
            String destFile;
            srcFileList[i+offset] = srcFile;
            File f = new File(srcFile);
            String fileName = f.getName();
            if ( convertTable.size() > 0 )
              destPath = (String)m_sbDb.getSbFilePath(true).get(f.getParent());
            if ( destPath != null )
               destFile = destPath + File.separator + fileName;
            else
               destFile =  f.getParent() + File.separator + fileName;
            destFileList[i+offset] = destFile;
         }

         // In offline mode the primary is stopped, given 10 seconds, and restarted mounted, so the
         // standby control file below is created from a mounted database.
         if ( this.m_pDb.getBackupMode() != DufXmlTag.eOnline )
         {
            DufConsole.displayMsg("Shutting down the primary database",
                                 this.msgLevel);
            this.m_pDb.stopDb(" immediate");
            DufUtil.sleep(10000);
            this.m_pDb.disconnect();
            this.m_pDb.startDb(" mount");   
         }
         
         // Get control file name
         String stageCtlFile;
         String destCtlFile; 
         stageCtlFile = this.m_pDb.getHomePath() + File.separator + 
                        m_dufOs.getDefaultInitDirName() + File.separator +
                        "tmp_" +        
                        m_sbDb.getSid() + ".ctl";
         destCtlFile = getSbControlFile(); 

         DufConsole.displayMsg(10052,  
                                stageCtlFile, 1);
         
         // Create a standby controlfile in a staging directory
         // which can be copied across to the standby server.
         File ctlFile = new File(stageCtlFile);
         // A leftover staged file is removed first, so the wait loop below cannot succeed on a
         // stale copy.
         if ( ctlFile.exists() )
              ctlFile.delete();
         this.m_pDb.createSbControlFile(stageCtlFile);
         
         // Copy database datafiles to the standby server first
         if ( this.m_pDb.getBackupMode() == DufXmlTag.eOnline )
         {
            DufConsole.displayMsg("Starting online copy of datafiles",
                                  this.msgLevel);
            onlineCopy(srcFileList, destFileList);
         }
         else
         {        
            
            DufConsole.displayMsg("Shutting down the primary database",
                                  this.msgLevel);
            this.m_pDb.stopDb(" immediate");
            DufUtil.sleep(10000);
            this.m_pDb.disconnect();
            DufConsole.displayMsg("Copying database datafiles to the" 
                                   + " standby host",
                                   this.msgLevel);
            fcMgr.copyFiles( this.m_pDb.getHost(), m_sbDb.getHost(),
                             2, srcFileList,
                             destFileList);
            
            this.m_pDb.connect(true);     
         }

         // Copy control file to the standby host
         String[] srcCtlFileList = new String[1];
         String[] destCtlFileList = new String[1];
         srcCtlFileList[0] = stageCtlFile;
         destCtlFileList[0] = destCtlFile;

         // Wait up to 30 seconds for the staged control file to appear
         File file;
         // Polls once a second for up to 30 tries; if the staged file never appears, error 3105 is
         // thrown.
         for ( i = 0; i < 30; i++ )
         {
            file = new File(stageCtlFile);
            if ( file.exists() )
               break;
            DufUtil.sleep(1000);   
         }

         file = new File(stageCtlFile);
         if ( !file.exists() )
         {  
            throw new DufException(3105,
                                   stageCtlFile);
         }
        
         // Copy standby controlfile to the standby host
         try
         {
            // One retry on failure; a second DufException propagates.
            fcMgr.copyFiles( this.m_pDb.getHost(),
                             m_sbDb.getHost(),
                             2,
                             srcCtlFileList, 
                             destCtlFileList);
         } catch ( DufException e )
         {
            // Retry once
            fcMgr.copyFiles( this.m_pDb.getHost(),
                             m_sbDb.getHost(),
                             2,
                             srcCtlFileList, 
                             destCtlFileList);
         }
            
         DufUtil.sleep(100);

         // Copy the current archived log of each redo thread to the
         // standby host
         //
         if ( redoThread != null )
         {
            // The loop stops at the array end or at the first null entry. For each redo thread, it
            // looks up locally archived logs (standby_dest='NO') of that thread's sequence.
            // Trimmed values, e.g. thread "1" and sequence "42", give "sequence#= 42 and thread#=
            // 1".
            for ( i =0; i < redoThread.length && redoThread[i] != null; i++ )
            {
              String thrNum = redoThread[i].getRedoThreadNum();
              String seqNum = redoThread[i].getRedoThreadSeq();
              thrNum = thrNum.trim();
              seqNum = seqNum.trim();

              DufResults files  =  this.m_pDb.executeSQL("select name from V$ARCHIVED_LOG where " +
                 "sequence#= " +seqNum + " and thread#= " +thrNum + " and standby_dest='NO'" +";");
              if ( files.size() > 0 )
              {
                 for ( int j =0; j < files.size(); j++ )
                 {
                   // Only the first listed archive that exists on this host is copied; the others
                   // are skipped.
                   File archFile = new File((String)files.get(j));
                   if ( archFile.exists() )
                   {  
                     fcMgr.copyFile(this.m_pDb.getHost(),
                                    m_sbDb.getHost(), archFile.getAbsolutePath()); 
                     break;
                   }
                 }
              }
            }
         }     
      }catch(DufException e)
      {
        throw e;
      }
      finally
      {   
         this.m_pDb.disconnect();
      }
   }
    
   public void finishPhyPrimaryInit(DufWorkItem workItem) throws DufException 
   {
      DufWorkItem.Request request = workItem.getRequest();
      DgaTemplate template = new DgaTemplate();  
      try
      {
         request.getBody(template);
         
         m_pDb = template.getPrimary();
         m_sbDb = template.getNewStandby();
         m_pDb.loadDbCredFromClipBoard();
         m_sbDb.loadDbFromClipBoard();
         m_sbDb.loadDbCredFromClipBoard();
         // With no name given, the standby is named after the primary plus the next standby count.
         // "ORCL" with one existing standby becomes "ORCL2".
         if ( DufUtil.isEmpty(m_sbDb.getNetServiceName()) )
         {
           int nextSb = m_pDb.getStandbyDbCount() + 1;
           m_sbDb.setNetServiceName(
                      m_pDb.getNetServiceName() + nextSb );
         }
         
         m_pDb.traceDbInfo();
         m_sbDb.traceDbInfo();
      }catch(DufException e)
      {
        throw e;
      }
   }

   public void finishCrePhyPreparePrimary() throws DufException 
   {
      try
      {   
         // If both databases share a service name, switch the standby
         // to its remote service name
         //
            
         if ( m_sbDb.getNetServiceName().
                  equalsIgnoreCase(m_pDb.getNetServiceName()) )
         {
           DufOraNetMgr netMgr = new DufOraNetMgr();
           m_sbDb.setNetServiceName(netMgr.getRemoteServiceName(m_sbDb));
           DufTrace.Db.log(0, "Remote service name for standby DB is: " 
                            + m_sbDb.getNetServiceName());
         }
                 
         m_pDb.connect(true);
         DufConsole.displayMsg("Saving redo log information for standby server",
                                this.msgLevel);
         DufDbRedoLog.RedoLogList logList = new DufDbRedoLog.RedoLogList();
         DufDbRedoLog[] redoLog = m_pDb.queryRedoLogInfo();
         if ( redoLog != null )
         {
            int i;
            // Entries are copied up to the first null. The list is stored under "DbRedoLogKey"
            // only when the query returned an array, and finishCrePhyStandby sizes the standby
            // redo logs from it.
            for ( i = 0; i < redoLog.length && redoLog[i] != null; i++ )
              logList.add(redoLog[i]);
            DufClipboard.put("DbRedoLogKey", logList);
         }
      }catch(DufException e)
      {
        throw e;
      }
      finally
      {   
         m_pDb.disconnect();
      }
   }
   
   public void finishCrePhyPrimary() throws DufException 
   {
      try
      {
         // Remote access to the standby is checked before anything on the primary is altered, so
         // an unreachable standby fails the step with the primary still unchanged.
         DufConsole.displayMsg("Verifying access to standby database",
                               this.msgLevel);
         m_sbDb.traceDbInfo();
         m_sbDb.connectRemote(true);
         m_sbDb.verifyDb(true);
         m_sbDb.disconnect();
         
         m_pDb.connect(true);

         DufConsole.displayMsg("Adding log archive " 
                                + "destination in the parameter file",
                                this.msgLevel);
         m_pDb.addSbArchDest(m_sbDb.getNetServiceName());
         
         // Add fal and fileNameConvert info
         m_pDb.addFalInfo(m_sbDb);
         m_pDb.addFileNameConvert(m_sbDb);

         m_pDb.addStandbyArchDestParam();

         // The protection mode is changed only for maximum protection or maximum availability;
         // other modes leave it as set.
         if ( m_pDb.getProtection() == DufXmlTag.eMaxProtection || 
              m_pDb.getProtection() == DufXmlTag.eMaxAvailability )
         {
            DufConsole.displayMsg("Setting the protection mode",
                                  this.msgLevel);
            m_pDb.alterDbSetProtectionMode();
         }
         
         DufConsole.displayMsg("Performing a log switch", this.msgLevel);
         // Two log switches archive the current online logs, so the newly added standby
         // destination has logs to receive.
         m_pDb.switchLog();
         m_pDb.switchLog();
         
      }catch(DufException e)
      {
        throw e;
      }
      finally
      {
         m_pDb.disconnect();
      }
   }
     
   public void undoFinishCrePhyPrimary() throws DufException 
   {
      try
      {  
         DufConsole.displayMsg("Removing log archive destination", 
                               this.msgLevel);
         // Only the archive destination is removed; the FAL, file-name-convert and protection
         // settings added by finishCrePhyPrimary stay.
         m_pDb.removeSbArchDest(m_sbDb.getNetServiceName());
      }catch(DufException e)
      {
        throw e;
      }
   }
   
   //
   // FINISH-CRE-PHY-STANDBY-DB
   //
   public void finishCrePhyStandby() throws DufException 
   {
      try
      {
         checkStandbyTargetHome();
         
         // If both databases share a service name, switch the primary
         // to its remote service name
         //
         if ( m_sbDb.getNetServiceName().
                 equalsIgnoreCase(m_pDb.getNetServiceName()) )
         {
           DufOraNetMgr netMgr = new DufOraNetMgr();
           m_pDb.setNetServiceName(
                          netMgr.getRemoteServiceName(m_pDb));
         }

         // Check to see the TEMP_PREFIXED_PFILE exists, rename it
         // if it exists, otherwise, check to see the NON_PREFIXED_PFILE
         // exists, throw an exception if it is not existed
         String tPfile = m_sbDb.getDefaultPfileDir() + "tmp_" + 
                         "init" + m_sbDb.getSid() + ".ora";
         String dPfile = m_sbDb.getDefaultPfileDir() + 
                         "init" + m_sbDb.getSid() + ".ora"; 
         File fSource = new File(tPfile);
         File fDest = new File(dPfile); 
         if ( fSource.exists() )
         {
            fSource.renameTo(fDest);
            m_sbDb.setPfile(dPfile);
         }
         else if ( ! fDest.exists() )
         {
            DufException de = new DufException();
            de.pushMessage(3522, dPfile);
            throw de;
         }

         // verify if secondary files are present 
         try 
         {
              // Parsing the pfile raises FileNotFound for a referenced file that is absent. The
              // first word of the message is taken as its path, e.g. "/u01/a.ora missing" gives
              // "/u01/a.ora". That file is copied from the primary host, but only one such file is
              // handled per run.
              new DufInitParam(dPfile);
         } catch ( DufException.FileNotFound   e )
         {
               DufMsgRecord msgRec = (DufMsgRecord)e.getMsgStack().getFirst();
               String errMsg = msgRec.getMsg();
               String filename = null;
               if ( DufUtil.isEmpty(errMsg) )
                  throw e;
               // The missing file name is the first word of the message
               int i = errMsg.indexOf(" ");
               if (i > 0)
                  filename = errMsg.substring(0, i);
               if ( DufUtil.isEmpty(filename) )
                  throw e;
               File iFile = new File(filename);
               if (!iFile.exists() )  {
                 DufFileCopyMgr fcMgr = new DufFileCopyMgr();
                   String msg = "Copying file " + filename + " from " + m_pDb.getHost() + " to " + m_sbDb.getHost();
                   DufConsole.displayMsg(msg);
                   fcMgr.copyFile( m_pDb.getHost(),
                     m_sbDb.getHost(),filename);
               }
         }

         DufConsole.displayMsg("Creating directories for dump and trace",
                               this.msgLevel);
         m_sbDb.createDbDirs();
         
         DufConsole.displayMsg("Connecting to standby database", this.msgLevel);
         
         // A running standby is shut down so it restarts from the spfile built below out of the
         // updated pfile.
         m_sbDb.connect(false);
         if ( m_sbDb.isStarted() )
         {
             m_sbDb.stopDb(" immediate");
         }
         DufConsole.displayMsg("Creating a spfile for standby database",
                               this.msgLevel);
         String spfile = m_sbDb.getDefaultSpfile();
         String pfile = m_sbDb.getDefaultPfile();
         m_sbDb.updateInitFileFinish(pfile);
         m_sbDb.createSpfile(pfile, spfile); 

         DufConsole.displayMsg("Startup and Mount the standby database",
                                this.msgLevel);
         m_sbDb.startDbAsStandby(false);
         
         // Add fal info
         m_sbDb.addFalInfo(m_pDb);
         
         DufConsole.displayMsg("Creating standby redo log", this.msgLevel);
         DufDbRedoLog.RedoLogList logList = new DufDbRedoLog.RedoLogList();

         // If standby redo logs already exist, we assume that 
         // recreation of standby is requested and standby 
         // logfiles are created already.
         //
         DufClipboard.get("DbRedoLogKey", logList);
         DufResults sbLogFiles = m_sbDb.getSbLogfilesSqlplus(); 
         if ( ! logList.isEmpty() && sbLogFiles.size() == 0 )
         {
            DufDbRedoLog[] redoLogs = new DufDbRedoLog[logList.size()];
            for ( int i = 0; i < logList.size(); i++ )
               redoLogs[i] = (DufDbRedoLog)logList.get(i);
            m_sbDb.createSbRedoLog(redoLogs);
         }
         
         DufConsole.displayMsg("Adding log archive destination to" 
                                +" the parameter file", this.msgLevel);

        // A standby with no protection setting inherits the primary's.
        if ( m_sbDb.getProtection() == DufXmlTag.eNull )
         {
             m_sbDb.setProtection(m_pDb.getProtection());
         }
         
        m_sbDb.addPrimaryArchDest(m_pDb.getNetServiceName());

         // On 9.x, run automatic recovery; cancel it if it fails
         //
         if ( ! DufUtil.isEmpty(m_sbDb.getVersion()) &&
              m_sbDb.getVersion().indexOf("9.") == 0 )
         {
            try
            {
              m_sbDb.executeSQL("alter database recover automatic standby database;");
            } catch ( DufException e )
            {
               DufTrace.Db.log(0,
                               "Recovery results: " + e.getMessage());
               m_sbDb.executeSQL("alter database recover cancel;");
               DufUtil.sleep(1000);
            }
         } 

         DufConsole.displayMsg("Starting managed recovery",
                                this.msgLevel);
         m_sbDb.enableManagedRecovery();
        
         DufConsole.displayMsg("Making sure that log is being applied to standby database", this.msgLevel);
         m_sbDb.verifyDb(true);
         // This snapshot is the baseline that finishCrePhyStandbyVerify compares against.
         m_archived_log1 = m_sbDb.queryArchivedLog();
         
      } catch ( Exception e )
      {
         DufException dufE = new DufException(e);
         throw dufE;
      }
      finally
      {  
         m_sbDb.disconnect(); 
      }
   }
   
   public void finishCrePhyStandbyVerify() throws DufException 
   {
      try
      {
         m_sbDb.connect(false);
         DufConsole.displayMsg("Verifying log application", this.msgLevel);   
         // The new snapshot is compared with the one saved by finishCrePhyStandby, which must have
         // run on this object.
         m_archived_log2 = m_sbDb.queryArchivedLog();
         if (DufDbArchLog.compareArchLogs(
                            m_archived_log2, m_archived_log1) <= 0)
           return;
      }catch(DufException e)
      {
        throw e;
      }
      finally
      {  
         m_sbDb.disconnect();
      }
   }

   public void undoFinishCrePhyStandby() throws DufException 
   {
      String tPfile = m_sbDb.getDefaultPfileDir() + 
                      "tmp_" + 
                      "init" + m_sbDb.getSid() + ".ora";
      String dPfile = m_sbDb.getDefaultPfileDir() + 
                      "init" + m_sbDb.getSid() + ".ora"; 
      // The reverse of the forward rename. The final pfile goes back to its tmp_ name, unless a
      // tmp_ file is already there, so a rerun of finishCrePhyStandby finds it again.
      File fSource = new File(dPfile);
      File fDest = new File(tPfile); 
      if ( ! fDest.exists() && fSource.exists() )
       fSource.renameTo(fDest);
      
      try
      {
         DufConsole.displayMsg("Connecting to standby database",
                                this.msgLevel); 
         m_sbDb.connect(false);
      }
      catch( DufException de )
      {
         DufConsole.displayMsg("Failed to connect to standby database",
                                this.msgLevel);  
         m_sbDb.disconnect();
         throw de;
      }

      // Dropping standby redo logs needs a running standby, so a stopped one is first started and
      // mounted. A start failure disconnects and rethrows.
      if ( ! m_sbDb.isStarted() )
      {
         try
         {
            DufConsole.displayMsg("Startup and Mount standby database",
                                   this.msgLevel);  
            m_sbDb.startDbAsStandby(false);
         }
         catch ( DufException de )
         {
            DufConsole.displayMsg("Could not start standby database",
                                   this.msgLevel);  
            m_sbDb.disconnect();
            throw de;
         }
      }
         
      if ( m_sbDb.isStarted() )
      {
         try
         {
            DufConsole.displayMsg("Dropping standby redo log", this.msgLevel);  
            // A drop failure disconnects and rethrows without the shutdown below, leaving the
            // standby running.
            m_sbDb.dropSbRedoLog();
         } catch ( DufException de )
         {
            DufConsole.displayMsg("Failed to drop standby redo log",
                                   this.msgLevel);  
            m_sbDb.disconnect();
            throw de;
         }

         try
         {
            DufConsole.displayMsg("Canceling managed recovery",
                                   this.msgLevel);
            m_sbDb.cancelManagedRecovery();
         } catch ( DufException de )
         {
            DufConsole.displayMsg("Failed to cancel managed recovery",
                                   this.msgLevel);  
            throw de;
         }
         finally
         {
            DufConsole.displayMsg("Shutting down standby database",
                                   this.msgLevel);   
            m_sbDb.stopDb(" immediate");
            m_sbDb.disconnect();
         }
      }             
   }

 
   /**
    * Switches m_sbDb to its target Oracle home when one is named that differs, ignoring case, from
    * the current home. An unknown target name fails with 3552; an empty target, or one equal to
    * the current home, changes nothing.
    */
   private void checkStandbyTargetHome() throws DufException
   {
      String targetHome = m_sbDb.getTargetHomeName();
      String curHome = m_sbDb.getHomeName();
      
      // We do not check in this function if target home is empty
      // or if the current home = target home
      if ( DufUtil.isEmpty(targetHome) )
        return;
      if ( !DufUtil.isEmpty(curHome) &&
           curHome.equalsIgnoreCase(targetHome))
            return;
      
      DufDbHomeMgr homeMgr = new DufDbHomeMgr();
      DufDbHomeMgr.HomeInfo sbTarget = homeMgr.getDufDbHomeInfoGivenName(
                                     m_sbDb.getTargetHomeName());
      if ( sbTarget == null )
         throw new DufException().pushMessage(3552,
                                    m_sbDb.getTargetHomeName());
      
      m_sbDb.setHomeInfo(sbTarget);
   }
}
