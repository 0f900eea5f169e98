package oracle.duf.dufias;

import java.io.File;

import oracle.duf.DufClipboard;
import oracle.duf.DufConsole;
import oracle.duf.DufDb;
import oracle.duf.DufDbRedoThread;
import oracle.duf.DufDbTempTablespace;
import oracle.duf.DufException;
import oracle.duf.DufFileCopyMgr;
import oracle.duf.DufMsg;
import oracle.duf.DufMsgRecord;
import oracle.duf.DufMsgStack;
import oracle.duf.DufNetClient;
import oracle.duf.DufOsBase;
import oracle.duf.DufResults;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufXmlTag;
import oracle.duf.DufZip;
import oracle.duf.dga.DgaClientAPI;
import oracle.duf.dga.DgaTemplate;

/**
 * This is the ias specific implementation of the duf database object.
 */
public class DufIasDB extends DufDb
{
  
  
  private DufIasInstanceBackupRestore m_backup = null;
  
  /**
   * This is the host that logs named in ORA-00289 are copied from. Its value is null until
   * setRemoteHost is called.
   */
  private String m_remoteHost = null;
  
  /**
   * Get the name of the remote host that missing archived logs are
   * copied from.
   * @return the remote host name
   */
  public String getRemoteHost()
  {
    return m_remoteHost;
    
  }

  /**
   * Set the name of the remote host that missing archived logs are
   * copied from.
   * @param host the remote host name
   */
  public void setRemoteHost(String host)
  {
    m_remoteHost = host   ;
    
  }

  
  /******************************************************************************************
   * Cias infrastructure standby database query definitions
   ******************************************************************************************/
  public static final String QUERY_THREAD_CURRENT_SEQ = "select trim(thread#),trim(sequence#) from v$thread where enabled<>'DISABLED';"; 

  public static final String QUERY_THREAD_NUM = "select trim(thread#) from v$thread where enabled<>'DISABLED';";

  public static final String QUERY_THREAD_STATUS = "select status from v$thread where enabled<>'DISABLED';"; 

 

  /**
   * Queries ending at "thread#=" or "change " need the caller to append the value. Those without a
   * built-in semicolon also need the closing ";".
   */
  public static final String QUERY_CURRENT_OF_THREAD  = "select trim(sequence#) from v$thread where thread#=";  // 0 <thread>

  public static final String QUERY_THRD_CKPT_SCN = "select checkpoint_change# from v$thread where thread#="; // 0 <thread>

  public static final String QUERY_MIN_THRD_CKPT_SCN = "select min(checkpoint_change#) from v$thread";

  public static final String QUERY_OTHER_OPEN_THREADS = "select instance from v$thread where status='OPEN' and thread#<>";   // 0 <thread>  
  

  
  public static final String QUERY_SEQUENCE_NUM="select trim(sequence#) from v$log where status='CURRENT' and thread#=";   // 0 <thread>  
  public static final String QUERY_MAX_ARCHIVED_SEQ = "select trim(max(sequence#)) from v$archived_log where thread#=";   // 0 <thread_num>
  public static final String QUERY_MAX_APPLIED_SEQ = "select trim(max(sequence#)) from v$archived_log where applied='YES' and thread#=";   // 0 <thread_num>
  public static final String QUERY_MIN_APPLIED_SEQ = "select trim(min(sequence#)) from v$archived_log where applied='NO' and thread#=";   // 0 <thread_num>
  public static final String QUERY_AL_NXS = "select distinct(next_change#) from v$archived_log where thread#=";  // 0 <thread_num>
  public static final String QUERY_AL_LOS = "select distinct(first_change#) from v$archived_log where thread#=";  // 0 <thread_num>
  public static final String QUERY_AL_HILO = "select distinct(first_change#),next_change# from v$archived_log where thread#=";  // 0 <thread_num>

  public static final String QUERY_ARCHIVE_GAP = "select thread#,low_sequence#,high_sequence# from v$archive_gap;";
  
  public static final String QUERY_MRP_ACTIVE = "select pid from v$managed_standby where process='MRP0' or process='MR(fg)' and status<>'UNUSED';";

  public static final String QUERY_DB_CKPT_SCN = "select checkpoint_change# from v$database;";
  public static final String QUERY_DF_CKPT_SCN = "select distinct(checkpoint_change#) from v$datafile order by checkpoint_change#";
  public static final String FORCE_DB_CKPT = "alter system checkpoint;";

  /**
   * Clipboard keys append the database SID to this prefix.
   */
  public static final String SYNCCKPT_SCN_KEY =         "IasInfraSyncCkptScn";


  public static final String RECOVER_STBY_UNTIL_SCN = "alter database recover automatic standby database until change ";  // 0 <scn>;
  public static final String CANCEL_RECOVER = "alter database recover cancel;";
  public static final String MRP_THRU_SEQUENCE = "alter database recover managed standby database through sequence ";   // 0 <scn>;
  public static final String MRP_UNTIL_SCN = "alter database recover managed standby database until change ";  // 0 <scn>;
  public static final String MRP_NEXT_SEQUENCES = "alter database recover managed standby database next ";   // 0 <rolls>;
  public static final String MRP_ABORT_WAIT = "alter database recover managed standby database cancel immediate wait;";

  /**
   * Callers wrap the file name in single quotes before appending it.
   */
  public static final String REGISTER_ARCHIVEDLOG = "alter database register or replace logfile ";  // 0 <filename>;

  public static final int MAX_RECOVER_APPLY_WAIT = 90;
  

  /****************************************************************************
  * This method does any post creation work that needs to be done
  * to an infrastructure standby after it has been created
  * 
  ****************************************************************************/
  public void finishCreateStandbyDB() throws DufException
  {
    try
    {
          // need to open connection to db
          // and cancel managed recovery
          connect(false);
          // Managed recovery is cancelled so the new standby is left connected but not recovering.
          cancelManagedRecovery();      
          disconnect();
    }
    catch (DufException e)
    {
      DufTrace.Db.log(0,"DufIasDB.finishCreateStandbyDB(): exception in finishing creating standby DB");
      throw new DufException(e).pushMessage(15604);
    }
  }


    /**
   * Send command through NetServer to create the DgaTemplate that
   * will be used to create a new physical standby db.
   * @throws DufException
   * @return  the template created by the server
   */
   public DgaTemplate createDBTemplate(DufNetClient netClient,int tempType) throws DufException
   {
     // The primary is described by this object's host, service and home. The standby reuses the
     // service name and home and takes the rest from the clipboard.
     DgaTemplate template = new DgaTemplate();

     // set template type
     template.setType(tempType);

     // add primary db to template
     DufDb primary = new DufDb();
     primary.setRole(DufXmlTag.ePrimary);
     primary.setType(DufXmlTag.ePrimary);
     primary.setNew(false);
     primary.setProtection(DufXmlTag.eMaxPerformance);

     primary.setHost(this.getHost());
     primary.setNetServiceName(this.getNetServiceName());
     primary.setHomeName(this.getHomeName());
     template.addPrimaryDb(primary);

     // add standby db to template
     DufDb standby = new DufDb();
     standby.setRole(DufXmlTag.eStandby);
     standby.setNetServiceName(this.getNetServiceName());
     standby.loadDbFromClipBoard();
     standby.setNew(true);  // mark as being new and as not existing
     standby.setType(DufXmlTag.ePhysical); // physical standby
     standby.setHomeName(this.getHomeName());
     template.addDb(standby);

    DgaTemplate outTemplate = DgaClientAPI.createServerTemplate(netClient,template,true);

    return outTemplate;

  
  }

  /**
   * Create the physical standby db.  Should be called after a template
   * has been discovered for this configuration.
   * @param netClient
   * @param serverTemplate
   * @throws DufException
   */
  public void createPhysicalStandby(DufNetClient netClient,DgaTemplate serverTemplate) throws DufException
  {

      DgaClientAPI.createStandby(netClient,serverTemplate,"all");

  }





    public void SyncDBPrimary() throws DufException 
  {
    
    try
    {
      connect(false);
      
      String syncCkptScn = null;
     
      // Force a log switch on primary to get it to drain redo for the last few
      // commits.  This will provide a more appropriate stopping point
      switchLog();
      
      //Also force a checkpoint here as well
      executeSQL(FORCE_DB_CKPT);
     
      // Query the redo thread information from the controlfile
      DufDbRedoThread.RedoThreadList redoThreadList = new DufDbRedoThread.RedoThreadList();
      DufDbRedoThread[] redoThread= this.queryRedoThreadInfo();
      
    
      switchLog();
      
      // The sync point is the lowest thread checkpoint scn of the primary
      DufResults results = executeSQL(QUERY_MIN_THRD_CKPT_SCN);
      // The lowest checkpoint SCN across threads is a point every thread has reached. This value
      // becomes the sync point.
      String thrCkptScn = (String)results.get(0);
      thrCkptScn=thrCkptScn.trim();
      syncCkptScn = thrCkptScn;
      
      DufTrace.Db.log(0,"Sync: Topology sync point SCN "+syncCkptScn);
      
      // Now check to see if the archived log is available for each thread
      switchLog();
      
      if ( redoThread == null )
      {
        DufTrace.Db.log(0,"Sync: Error reading controlfile redo thread information");
        throw (new DufException()).pushMessage(15606);
      }
      // The array may be only partly filled, so the loop stops at the first null entry.
      for(int i = 0; (i< redoThread.length) && (redoThread[i] !=null); i++)
      {
        String thrNum = redoThread[i].getRedoThreadNum();
        String seqNum = redoThread[i].getRedoThreadSeq();
        
        thrNum = thrNum.trim();
        seqNum = seqNum.trim();
        // first_change# and next_change# give the SCN range of the archived log, shown as
        // [lv:nxs].
        results = executeSQL(QUERY_AL_LOS+thrNum+" and sequence#="+seqNum+";");
        if (results.size() > 0)
        {
          String lv = null;
          String nxs = null;            
          lv = (String)results.get(0);
          lv = lv.trim();
          
          results = executeSQL(QUERY_AL_NXS+thrNum+" and sequence#="+seqNum+";");
          if (results.size() > 0)
          {
            nxs = (String)results.get(0);
            nxs=nxs.trim();
            
          }
          DufTrace.Db.log(0,"Sync: Archived log for thread "+thrNum+" sequence "+seqNum+" is available ["+lv+":"+nxs+"]");
        }
        else
        {
          DufTrace.Db.log(0,"Sync: Archived log for thread "+thrNum+" sequence "+seqNum+" ** NOT AVAILABLE **");
        }
      }
      
      // then stick its value on the clipboard
      DufClipboard.put(SYNCCKPT_SCN_KEY+getSid(),syncCkptScn);
      
      if ( redoThread == null )
      {
        DufTrace.Db.log(0,"Sync: Error reading controlfile redo thread information");
        throw (new DufException()).pushMessage(15606);
      }
      for(int i = 0; (i< redoThread.length) && (redoThread[i] !=null); i++)
      {
        redoThreadList.add(redoThread[i]);
      }
      // stick it on the Db Redo Threads list
      DufClipboard.put("DbRedoThreadKey_"+getSid(),redoThreadList);
      

      // Stash the primary database temp tablespace information
      DufDbTempTablespace.TempFileList tempFileList = new DufDbTempTablespace.TempFileList();
      DufDbTempTablespace[] tempFile = this.queryTempTablespaceInfo();
      if (tempFile != null)
      {
        for(int i = 0; (i< tempFile.length) && (tempFile[i] !=null); i++)
        {
          tempFileList.add(tempFile[i]);
        }

        DufTrace.Db.log(0,"Saving primary database temporary tablespace information in clipboard.");
        // This is keyed by net service name rather than SID, matching the lookup in the standby
        // sync methods.
        DufClipboard.put("DbTempTablespaceKey_"+this.getNetServiceName(),tempFileList);  
      }
      
    }
    
    catch (DufException e)
    {
      throw (new DufException(e)).pushMessage(15606);
      
    }
    finally
    {
      disconnect();
    }
  }
  
  
  /************************************************************************
   * Recover the infrastructure standby database to the topology sync
   * point SCN saved on the clipboard by the primary.
   * @throws DufException
   ************************************************************************/
  public void SyncDBStandby() throws DufException
  {
    boolean cancelMRO = false;
    // cancelSRO is true while a non-managed recovery may still be running. The catch block sends
    // CANCEL_RECOVER only in that case.
    boolean cancelSRO = false;
    
    String seqNum = null;
    String lv = null;
    String nxs = null;
    String syncCkptScn = null;
    String thrNum = null;
    int waitMins = 0;
    
    
    try
    {
      connect(false);
    
       // Make sure that the database is started
      if (!isStarted())
      {
        DufTrace.Db.log(0,"Sync: Starting the infrastructure standby database...");
        DufConsole.displayMsg(1063,getNetServiceName());

        startDbAsStandby(false);
      }
      else
      {
        DufTrace.Db.log(0,"Sync: Identified the infrastructure standby database");
      }
      
      
      // Cancel any active managed recovery operation
      DufResults results = executeSQL(QUERY_MRP_ACTIVE);
      // Any running managed recovery is stopped and waited for, so the recovery issued below
      // starts from a stopped state.
      if (results.size() > 0)
      {
         String mrpPid = (String)results.get(0);
         
         if (!DufUtil.isEmpty(mrpPid))
         {
           mrpPid=mrpPid.trim();
           DufTrace.Db.log(0,"Sync: Canceling active Managed Recovery operation [pid "+mrpPid+"]");
           DufConsole.displayMsg(1072,getNetServiceName());
           executeSQL(MRP_ABORT_WAIT);
         }     
      }
      
      
      // Create temp tablespace files for standby instance
      // from the primary information on the clipboard
      DufDbTempTablespace[] tmpFiles = this.queryTempTablespaceInfo();
      // Temp files are copied from the primary's list only when the standby has none. Existing
      // temp files are left as they are.
      if (tmpFiles.length == 0)  // then we need to fill in the blanks
      {   
        DufDbTempTablespace.TempFileList tmpFileList = new DufDbTempTablespace.TempFileList();
        // This overload fills the supplied list. The key uses the net service name, which must
        // match the name used when the primary stored it.
        DufClipboard.get("DbTempTablespaceKey_"+this.getNetServiceName(),tmpFileList);
        if (tmpFileList != null && tmpFileList.size() > 0)
        {
          tmpFiles = new DufDbTempTablespace[tmpFileList.size()];
          for(int i = 0; i < tmpFileList.size(); i++)
          {
            tmpFiles[i] = (DufDbTempTablespace)tmpFileList.get(i);
          }
          
          DufTrace.Db.log(0,"Sync: Create temporary data files in the infrastructure standby database.");
          this.createSbTempFile(tmpFiles);
          
        }
      }
      // Check to see if db has been rolled to topology sync point 
      // and jump past all this business if it has
      results = executeSQL(QUERY_DF_CKPT_SCN);
      // QUERY_DF_CKPT_SCN sorts ascending, so element 0 is the lowest datafile checkpoint SCN. The
      // standby counts as synced only when every datafile has reached the sync point.
      String mrpCkptScn = (String)results.get(0);

      mrpCkptScn=mrpCkptScn.trim(); 
      syncCkptScn = (String)DufClipboard.get(SYNCCKPT_SCN_KEY+getSid());
      DufTrace.Db.log(0,"Sync: Topology sync point SCN "+syncCkptScn);
      // The sync point comes from the clipboard entry SyncDBPrimary stored under SYNCCKPT_SCN_KEY
      // plus the SID, so the primary step must run first and this object's SID must match the
      // primary's. When the lowest datafile SCN already reaches it, nothing is recovered.
      if (Long.parseLong(mrpCkptScn) >= Long.parseLong(syncCkptScn))
      {
        DufTrace.Db.log(0,"Sync: Infrastructure standby database is consistent to SCN "+mrpCkptScn);
        DufTrace.Db.log(0,"Sync: Topology database sync operation completed");
        return;
      }
      
      // Check to see if topology sync point archive exists on the standby

      // Get the primary redo thread information from the clipboard
      DufDbRedoThread.RedoThreadList redoThreadList = new DufDbRedoThread.RedoThreadList();
      DufClipboard.get("DbRedoThreadKey_"+getSid(),redoThreadList);
      
      // An empty or absent thread list means the primary sync step has not stored its data for
      // this SID.
      if ( (redoThreadList == null) || (redoThreadList.size() <= 0) )
      {
        DufTrace.Db.log(0,"Sync: Error reading clipboard redo thread information");
        throw (new DufException()).pushMessage(15607);
      }
      for(int i = 0; i< redoThreadList.size(); i++)
      {
        DufDbRedoThread redoThread = (DufDbRedoThread)redoThreadList.get(i);
        thrNum = redoThread.getRedoThreadNum();
        seqNum = redoThread.getRedoThreadSeq();
        thrNum = thrNum.trim();
        seqNum = seqNum.trim();
        results = executeSQL(QUERY_AL_LOS+thrNum+" and sequence#="+seqNum+";");
        if (results.size() > 0)
        {
          lv = null;
          nxs = null;            
          lv = (String)results.get(0);
          lv = lv.trim();
          
          results = executeSQL(QUERY_AL_NXS+thrNum+" and sequence#="+seqNum+";");
          if (results.size() > 0)
          {
            nxs = (String)results.get(0);
            nxs=nxs.trim();
            
          }
          DufTrace.Db.log(0,"Sync: Archived log for thread "+thrNum+" sequence "+seqNum+" is available ["+lv+":"+nxs+"]");
        }
        else
        {
          // preset a recovery wait as well b/c the log is missing
          waitMins = 3;
          DufTrace.Db.log(0,"Sync: Archived log for thread "+thrNum+" sequence "+seqNum+" ** NOT AVAILABLE **");
        }
      }

      // Get a sense for if there's a chance that there might be missing logs in gaps
      results = executeSQL(QUERY_ARCHIVE_GAP);
      if (results.size() > 0)
      {
        String tno;
        String loSeq;
        String hiSeq;

        // preset a recovery wait as well b/c logs may be missing
        waitMins = 3;
        DufTrace.Db.log(0,"Sync: Archived log GAP detected prior to sync point archival");
        for(int i = 0; i< results.size(); i++)
        {
          String value = (String)results.elementAt(i);
          // An empty row ends the scan of the remaining rows.
          if (DufUtil.isEmpty(value))
            break;
          // Each gap row is read as thread, low sequence and high sequence, separated by
          // non-digits. For example, "1 5 7" gives thread 1 and sequences 5 to 7.
          int b=0;
          int e=0;
          while(!Character.isDigit(value.charAt(b))) b++;
          e=b;
          while(Character.isDigit(value.charAt(e))) e++;
          tno = value.substring(b,e);
          tno = tno.trim();
          b=e;
           
          // skip to low seq
          while(!Character.isDigit(value.charAt(b))) b++;
          e=b;
          while(Character.isDigit(value.charAt(e))) e++;
          loSeq = value.substring(b,e);
          loSeq=loSeq.trim();
          b=e;
           
          // skip to hi seq
          while(!Character.isDigit(value.charAt(b))) b++;
          e=b;
          while((e < value.length()) && Character.isDigit(value.charAt(e))) e++;
          hiSeq = value.substring(b,e);
          hiSeq=hiSeq.trim();
          DufTrace.Db.log(0,"Sync: Potentially missing archived log for thread "+tno+" sequence range "+loSeq+" : "+hiSeq+" inclusive");
        }
      }
      // Recover the standby up to the topology sync point
      try
      {
        DufTrace.Db.log(0,"Sync: Recover infrastructure standby database to topology sync point SCN "+syncCkptScn);
        
        
        //Detect 10g database from the version information returned from the database
        if ((!DufUtil.isEmpty(getVersion())) && (getVersion().indexOf("10.") == 0))
        {
          cancelMRO = true;
          // if we know we are missing log files, force a recover with specific scn and wait time
          if (waitMins == 0)
          {
            executeSQL(MRP_UNTIL_SCN+syncCkptScn+";");
          }
          else
          {
            // A known or possible missing log adds a wait. With waitMins 3 this sends "... until
            // change <scn> TIMEOUT 3;".
            executeSQL(MRP_UNTIL_SCN+syncCkptScn+" TIMEOUT "+waitMins+";");
          }          
        }
        else  // use sro if not 10g
        {
          cancelSRO = true;
          // no WAIT options here, so just default to regular recover
          executeSQL(RECOVER_STBY_UNTIL_SCN+syncCkptScn+";");
        }
      }
      catch (DufException e)
      {
        DufTrace.Db.log(0,"Sync: Topology database sync operation interrupted");
        if (e.getMsgStack().doesMsgExist("ORA-01093"))
        {
          throw e.pushMessage("Please disconnect all open sessions to the standby database and try again.");
        }
        else if (e.getMsgStack().doesMsgExist("ORA-16016"))
        {
          // A new exception is thrown without the original stack. The outer handler therefore
          // finds no ORA-00289 record to act on.
          throw (new DufException()).pushMessage("Please resolve missing archived logs and try again.");        
        }
        else if (e.getMsgStack().doesMsgExist("ORA-00279"))
        {
          DufTrace.Db.log(0,"Recovery results: "+e.getMessage());
          // Recovery is cancelled here and cancelSRO is cleared, so the outer handler does not
          // cancel it a second time.
          executeSQL(CANCEL_RECOVER);
          DufUtil.sleep(1*1000);
          cancelSRO=false;
          throw e.pushMessage("Please verify available archived logs and try again.");
        }
        else
        {
          throw e;
        }            
      }

      // Report the datafile checkpoint scn reached
      results = executeSQL("select distinct(checkpoint_change#) from v$datafile order by checkpoint_change#");
      mrpCkptScn = (String)results.get(0);
      mrpCkptScn=mrpCkptScn.trim(); 
      DufTrace.Db.log(0,"Sync: Infrastructure standby database is consistent to SCN "+mrpCkptScn);
      
      
      DufTrace.Db.log(0,"Sync: Topology database sync operation successful"); 
    }
    
    catch (DufException e)
    {
      DufException e1 = e;
      try
      {                      
        //Only cancel recover when it is necessary 
        if (cancelSRO)
          executeSQL(CANCEL_RECOVER);
      }
      catch (DufException ce)
      {
        DufTrace.Db.log(0,"DufIasDB.SyncDBStandby(): exception in cancel recover");
      }
           
      //First check if applying missing archive log is the solution
      //Iterate all the err msg's from stack to find out if this is the issue
      //If so, copy missing log to standby, and apply it
      int i = 0;
      DufMsgStack msgStack = e1.getMsgStack();
      boolean bHandledError = false;
      boolean bMissingLog = false;
      // Only the stack captured from the first exception is scanned. A failed retry replaces e1
      // but not msgStack, so the scan moves on to the next ORA-00289 record. It stops after the
      // first log that is copied, registered and recovered.
      while (i < msgStack.size())
      {
        DufMsgRecord msgRecord = (DufMsgRecord)msgStack.get(i++);
        if (msgRecord == null)
          continue;
        String error = msgRecord.getMsg();
        if (error.indexOf("ORA-00289")<0) continue; //Skip unless it is missing log case
        String fileName = null;
        try
        {
          bMissingLog = true;
          //Figure out missing log file name from an err msg such as
          //ORA-00289: suggestion : /u01/app/oracle/dbs/arch/1_5_681888532.dbf
          if (DufOsBase.isWindows())
          {
            //keep the drive letter in front of the last colon
            fileName = error.substring(error.lastIndexOf(':')-1);
          }
          else
          {
            // On other platforms the path follows the last colon, so the example above yields
            // "/u01/app/oracle/dbs/arch/1_5_681888532.dbf".
            fileName = error.substring(error.lastIndexOf(':')+1);
          }
          fileName = fileName.trim();
          new DufFileCopyMgr();
          
          String msg = "Copying file "+fileName+" from "+getRemoteHost()+" to "+getHost();
          DufConsole.displayMsg(msg);
          // Issue the copy command to bring the log from the remote host
          DufFileCopyMgr.copyFile(getRemoteHost(),getHost(),fileName);

          executeSQL(REGISTER_ARCHIVEDLOG+"'"+fileName+"';");
          
          // register the copied log and recover again
          cancelSRO = true;
          // cancelSRO is set before recovering again, so a later failure is known to leave a
          // recovery session open.
          executeSQL(RECOVER_STBY_UNTIL_SCN+syncCkptScn+";");
          
          bHandledError = true;
          cancelSRO = false;
        }
        catch (DufException ee)
        {
          e1 = ee;
          try
          {
            executeSQL(CANCEL_RECOVER);
          }
          catch (DufException cee)
          {
            DufTrace.Db.log(0,"DufIasDB.SyncDBStandby(): exception in cancel recover while handling the recover error");
          }
          bHandledError = false;
          continue;
        }
        break;  //stop after the first handled missing log
      }

      // When a missing log was copied and applied, the method returns normally without the final
      // SCN report. Otherwise the last exception seen is rethrown. Message 1067 is added only if
      // an ORA-00289 record was found.
      if (!bHandledError)
      {
        DufException applyE = DufException.processException(e1,true);
        if (bMissingLog)
        {
          DufTrace.Local.log(0,DufMsg.getMsg(1067));
          applyE.pushMessage(1067);
        }
        throw (applyE).pushMessage(15607);
      }
    }
    finally
    {
      disconnect();   
    }
  }  

  /************************************************************************
   * Recover the infrastructure MRCA standby database to the topology sync
   * point SCN saved on the clipboard by the primary.
   * @throws DufException
   ************************************************************************/
  public void SyncDBStandbyRepCa() throws DufException
  {
    boolean cancelMRO = false;
    boolean cancelSRO = false;
    
    boolean activeMRP = false;
    
    String seqNum = null;
    String lv = null;
    String nxs = null;
    String syncCkptScn = null;
    String thrNum = null;
    String mrpPid = null;
    int waitMins = 0;
    
    
    try
    {
      connect(false);
    
       // Make sure that the MRCA database is started
      if (!isStarted())
      {
        DufTrace.Db.log(0,"Sync: Starting the infrastructure MRCA standby database...");
        DufConsole.displayMsg(1063,getNetServiceName());

        startDbAsStandby(false);
      }
      else
      {
        DufTrace.Db.log(0,"Sync: Identified infrastructure MRCA standby database");
      }
      
      
      // Detect an active managed recovery operation
      DufResults results = executeSQL(QUERY_MRP_ACTIVE);
      if (results.size() > 0)
      {
         mrpPid = (String)results.get(0);
         if (!DufUtil.isEmpty(mrpPid))
         {
           activeMRP = true;//We need to leave temp file and skip waitMins
           mrpPid=mrpPid.trim();
           DufTrace.Db.log(0,"Sync: Identified active Managed Recovery operation [pid "+mrpPid+"]");
         }     
      }

      // When a managed recovery is already running, it is left alone. Temp-file creation and the
      // recovery below are both skipped.
      if (!activeMRP)
      {
        // Create temp tablespace files for standby instance
        // from the primary information on the clipboard
        DufDbTempTablespace[] tmpFiles = this.queryTempTablespaceInfo();
        if (tmpFiles.length == 0)  // then we need to fill in the blanks
        {   
          DufDbTempTablespace.TempFileList tmpFileList = new DufDbTempTablespace.TempFileList();
          DufClipboard.get("DbTempTablespaceKey_"+this.getNetServiceName(),tmpFileList);
          if (tmpFileList != null && tmpFileList.size() > 0)
          {
            tmpFiles = new DufDbTempTablespace[tmpFileList.size()];
            for(int i = 0; i < tmpFileList.size(); i++)
            {
              tmpFiles[i] = (DufDbTempTablespace)tmpFileList.get(i);
            }
            
            DufTrace.Db.log(0,"Sync: Create temporary data files in the infrastructure MRCA standby database.");
            this.createSbTempFile(tmpFiles);
            
          }
        }
      }

      // Check to see if db has been rolled to topology sync point 
      // and jump past all this business if it has
      syncCkptScn = (String)DufClipboard.get(SYNCCKPT_SCN_KEY+getSid());

      results = executeSQL(QUERY_DF_CKPT_SCN);
      String mrpCkptScn = (String)results.get(0);
      mrpCkptScn=mrpCkptScn.trim(); 
      DufTrace.Db.log(0,"Sync: Topology sync point SCN "+syncCkptScn);
      if (Long.parseLong(mrpCkptScn) >= Long.parseLong(syncCkptScn))
      {
        DufTrace.Db.log(0,"Sync: Infrastructure MRCA standby database is consistent to SCN "+mrpCkptScn);
        DufTrace.Db.log(0,"Sync: Topology database sync operation completed");
        return;
      }
      
      // Check to see if topology sync point archive exists on the standby

      // Get the primary redo thread information from the clipboard
      DufDbRedoThread.RedoThreadList redoThreadList = new DufDbRedoThread.RedoThreadList();
      DufClipboard.get("DbRedoThreadKey_"+getSid(),redoThreadList);
      
      if ( (redoThreadList == null) || (redoThreadList.size() <= 0) )
      {
        DufTrace.Db.log(0,"Sync: Error reading clipboard redo thread information");
        throw (new DufException()).pushMessage(15607);
      }
      for(int i = 0; i< redoThreadList.size(); i++)
      {
        DufDbRedoThread redoThread = (DufDbRedoThread)redoThreadList.get(i);
        thrNum = redoThread.getRedoThreadNum();
        seqNum = redoThread.getRedoThreadSeq();
        thrNum = thrNum.trim();
        seqNum = seqNum.trim();
        results = executeSQL(QUERY_AL_LOS+thrNum+" and sequence#="+seqNum+";");
        if (results.size() > 0)
        {
          lv = null;
          nxs = null;            
          lv = (String)results.get(0);
          lv = lv.trim();
          
          results = executeSQL(QUERY_AL_NXS+thrNum+" and sequence#="+seqNum+";");
          if (results.size() > 0)
          {
            nxs = (String)results.get(0);
            nxs=nxs.trim();
            
          }
          DufTrace.Db.log(0,"Sync: Archived log for thread "+thrNum+" sequence "+seqNum+" is available ["+lv+":"+nxs+"]");
        }
        else
        {
          // preset a recovery wait as well b/c the log is missing
          waitMins = 3;
          DufTrace.Db.log(0,"Sync: Archived log for thread "+thrNum+" sequence "+seqNum+" ** NOT AVAILABLE **");
        }
      }

      // Get a sense for if there's a chance that there might be missing logs in gaps
      results = executeSQL(QUERY_ARCHIVE_GAP);
      if (results.size() > 0)
      {
        String tno;
        String loSeq;
        String hiSeq;

        // preset a recovery wait as well b/c logs may be missing
        waitMins = 3;
        DufTrace.Db.log(0,"Sync: Archived log GAP detected prior to topology sync point archival");
        for(int i = 0; i< results.size(); i++)
        {
          String value = (String)results.elementAt(i);
          if (DufUtil.isEmpty(value))
            break;
          int b=0;
          int e=0;
          while(!Character.isDigit(value.charAt(b))) b++;
          e=b;
          while(Character.isDigit(value.charAt(e))) e++;
          tno = value.substring(b,e);
          tno = tno.trim();
          b=e;
           
          // skip to low seq
          while(!Character.isDigit(value.charAt(b))) b++;
          e=b;
          while(Character.isDigit(value.charAt(e))) e++;
          loSeq = value.substring(b,e);
          loSeq=loSeq.trim();
          b=e;
           
          // skip to hi seq
          while(!Character.isDigit(value.charAt(b))) b++;
          e=b;
          while((e < value.length()) && Character.isDigit(value.charAt(e))) e++;
          hiSeq = value.substring(b,e);
          hiSeq=hiSeq.trim();
          DufTrace.Db.log(0,"Sync: Potentially missing archived log for thread "+tno+" sequence range "+loSeq+" : "+hiSeq+" inclusive");
        }
      }
      // With an active managed recovery, this method only reports the SCN reached. It returns
      // without error even when the sync point has not been reached.
      if (activeMRP)
      {
        results = executeSQL("select distinct(checkpoint_change#) from v$datafile order by checkpoint_change#");
        mrpCkptScn = (String)results.get(0);
        mrpCkptScn=mrpCkptScn.trim();
        DufTrace.Db.log(0,"Sync: Infrastructure MRCA standby database is consistent to SCN "+mrpCkptScn);
        if (Long.parseLong(mrpCkptScn) >= Long.parseLong(syncCkptScn))
        {
          DufTrace.Db.log(0,"Sync: Topology database sync operation completed"); 
        }
        else
        {
          DufTrace.Db.log(0,"Sync: **** Database is not recovered to topology sync point SCN "+syncCkptScn+" ****");
        }
        return;
      }
      
      // Recover the standby up to the topology sync point
      try
      {
        DufTrace.Db.log(0,"Sync: Recover infrastructure MRCA standby database to topology sync point SCN "+syncCkptScn);
        
        
        //Detect 10g database from the version information returned from the database
        if ((!DufUtil.isEmpty(getVersion())) && (getVersion().indexOf("10.") == 0))
        {
          cancelMRO = true;
          // if we know we are missing log files, force a recover with specific scn and wait time
          if (waitMins == 0)
          {
            executeSQL(MRP_UNTIL_SCN+syncCkptScn+";");
          }
          else
          {
            executeSQL(MRP_UNTIL_SCN+syncCkptScn+" TIMEOUT "+waitMins+";");
          }          
        }
        else  // use sro if not 10g
        {
          cancelSRO = true;
          // no WAIT options here, so just default to regular recover
          executeSQL(RECOVER_STBY_UNTIL_SCN+syncCkptScn+";");
        }
      }
      catch (DufException e)
      {
        DufTrace.Db.log(0,"Sync: Topology database sync operation interrupted");
        if (e.getMsgStack().doesMsgExist("ORA-01093"))
        {
          throw e.pushMessage("Please disconnect all open sessions to the MRCA standby database and try again.");
        }
        else if (e.getMsgStack().doesMsgExist("ORA-16016"))
        {
          throw (new DufException()).pushMessage("Please resolve missing archived logs and try again.");        
        }
        else if (e.getMsgStack().doesMsgExist("ORA-00279"))
        {
          DufTrace.Db.log(0,"Recovery results: "+e.getMessage());
          executeSQL(CANCEL_RECOVER);
          DufUtil.sleep(1*1000);
          cancelSRO=false;
          throw e.pushMessage("Please verify available archived logs and try again.");
        }
        else
        {
          throw e;
        }            
      }

      results = executeSQL("select distinct(checkpoint_change#) from v$datafile order by checkpoint_change#");
      mrpCkptScn = (String)results.get(0);
      mrpCkptScn=mrpCkptScn.trim(); 
      DufTrace.Db.log(0,"Sync: Infrastructure MRCA standby database is consistent to SCN "+mrpCkptScn);
      DufTrace.Db.log(0,"Sync: Topology database sync operation successful");
      
    }
    
    catch (DufException e)
    {
      DufException e1 = e;
      try
      {                      
        //Only cancel recover when it is necessary 
        if (cancelSRO)
          executeSQL(CANCEL_RECOVER);
      }
      catch (DufException ce)
      {
        DufTrace.Db.log(0,"DufIasDB.SyncDBStandbyRepCa(): exception in cancel recover");
      }
           
      //First check if applying missing archive log is the solution
      //Iterate all the err msg's from stack to find out if this is the issue
      //If so, copy missing log to standby, and apply it
      int i = 0;
      DufMsgStack msgStack = e1.getMsgStack();
      boolean bHandledError = false;
      boolean bMissingLog = false;
      while (i < msgStack.size())
      {
        DufMsgRecord msgRecord = (DufMsgRecord)msgStack.get(i++);
        if (msgRecord == null)
          continue;
        String error = msgRecord.getMsg();
        if (error.indexOf("ORA-00289")<0) continue; //Skip unless it is missing log case
        String fileName = null;
        try
        {
          bMissingLog = true;
          //Figure out missing log file name from an err msg such as
          //ORA-00289: suggestion : /u01/app/oracle/dbs/arch/1_5_681888532.dbf
          if (DufOsBase.isWindows())
          {
            //keep the drive letter in front of the last colon
            fileName = error.substring(error.lastIndexOf(':')-1);
          }
          else
          {
            fileName = error.substring(error.lastIndexOf(':')+1);
          }
          fileName = fileName.trim();
          new DufFileCopyMgr();
          
          String msg = "Copying file "+fileName+" from "+getRemoteHost()+" to "+getHost();
          DufConsole.displayMsg(msg);
          // Issue the copy command to bring the log from the remote host
          DufFileCopyMgr.copyFile(getRemoteHost(),getHost(),fileName);

          executeSQL(REGISTER_ARCHIVEDLOG+"'"+fileName+"';");
          
          // register the copied log and recover again
          cancelSRO = true;
          executeSQL(RECOVER_STBY_UNTIL_SCN+syncCkptScn+";");
          
          bHandledError = true;
          cancelSRO = false;
        }
        catch (DufException ee)
        {
          e1 = ee;
          try
          {
            executeSQL(CANCEL_RECOVER);
          }
          catch (DufException cee)
          {
            DufTrace.Db.log(0,"DufIasDB.SyncDBStandbyRepCa(): exception in cancel recover while handling the recover error");
          }
          bHandledError = false;
          continue;
        }
        break;  //stop after the first handled missing log
      }

      if (!bHandledError)
      {
        DufException applyE = DufException.processException(e1,true);
        if (bMissingLog)
        {
          DufTrace.Local.log(0,DufMsg.getMsg(1067));
          applyE.pushMessage(1067);
        }
        throw (applyE).pushMessage(15607);
      }
    }
    finally
    {
      disconnect();   
    }
  }  

  /**
   * Backup database.
   */
  public void backup() throws DufException
  {
    String backup_loc;
    
    backup_loc=getHomePath()+File.separator+"backup";

    if (m_backup == null){
	    m_backup= new DufIasInstanceBackupRestore(getHomePath());
    }

       
    boolean bDisconnect = false;

    // A connection is opened only when no SID is known yet. It is closed only if this method
    // opened it, leaving a caller's connection as it was.
    if (getSid() == null)
    {
      connect(true);
      bDisconnect = true;
    }
    
    m_backup.setDbSid(this.getSid());
    
    if (bDisconnect)
	disconnect();
     
    DufConsole.displayMsg("   Running config option in bkp_restore.pl script.");
    m_backup.config(7);
    
    DufConsole.displayMsg("   Running backup_cold option in bkp_restore.pl script.");
    m_backup.backup(1, true);
  }
  
  
  /**
   * Restore database.
   */
  public void restore() throws DufException
  {
    String backup_loc;
    
    backup_loc=getHomePath()+File.separator+"backup";
      
    // The backup object is created once and reused, so zip() can later read the files from the
    // last backup or restore.
    if (m_backup == null) {
	m_backup= new DufIasInstanceBackupRestore(getHomePath());
    }
     
    m_backup.setDbSid(this.getSid());

    
    DufConsole.displayMsg("   Running config option in bkp_restore.pl script.");
    this.m_backup.config(7);
    
    DufConsole.displayMsg("   Running restore_db option in bkp_restore.pl script.");
    this.m_backup.restore(9);
  }

  /**
   * Zip the database specified by the backup object.
   * @return zip file name
   */
  public String zip() throws DufException
  {
    
    DufZip zip = new DufZip();

    //Call GetDbBackupFiles to get the file list and finish zipping here.  
    String files[] = m_backup.getDbBackupFiles(1);
    
    if (files == null)
    {
      throw (new DufException()).pushMessage(15609);
    }
    
    // destFile is built while files[0] is still absolute. Root "/h/backup" with files[0]
    // "/h/backup/db/x" gives "/h/backup/x.zip".
    String destFile = m_backup.getScriptBackupRoot()+files[0].substring(files[0].lastIndexOf(File.separatorChar))+".zip";
    String msg = "   Zipping database backup files to "+destFile;
    DufConsole.displayMsg(msg);

    //Make the file names relative to the backup root
    for (int i =0; i < files.length; i++)
    {
      if (!DufUtil.isEmpty(files[i]))
	files[i] =files[i].substring(m_backup.getScriptBackupRoot().length()+1);
    }

    
    zip.createZip(files, m_backup.getScriptBackupRoot(), destFile);

    
    return destFile;
  }
  
  /**
   * unzip the specified file.
   * @param inZipFile : zip file name
   */
  public void unzip(String inZipFile) throws DufException
  {
    
    String backup_loc=getHomePath()+File.separator+"backup";
    String zipFile = inZipFile;

    // Any earlier backup object is replaced by one pointed at the home's backup directory.
    m_backup= new DufIasInstanceBackupRestore(getHomePath());
       
    
    if (zipFile == null)
    {
      throw (new DufException()).pushMessage(15693);
    }

    String backupDir = backup_loc;
    m_backup.setScriptBackupDir(backupDir);
    
    //Verify the dir existence, and rename as directed
    String restoreDir = m_backup.getScriptBackupDir();
    File backDirFile = new File(m_backup.getScriptBackupDir()+File.separatorChar+"db");
    // An existing "db" directory is moved aside to the first free "<backupDir>_save_N", counting
    // from 1. For example, "/h/backup/db" becomes "/h/backup_save_1", or "_save_2" if that name is
    // taken.
    if (backDirFile.exists())
    {
      //Find another name save_{number} append to the directory name,
      //starting from 1, if not exist, rename the $oldname to it
      boolean bDone = false;
      int j = 1;
     
      while (!bDone)
      {  
	Integer ind = new Integer(j);
	String targName = m_backup.getScriptBackupDir()+"_save_"+ind.toString();
	File targDir = new File(targName);

	if(!targDir.exists())
	{
	  backDirFile.renameTo(targDir);
	  bDone = true;
	}
	j++;  
      }
    }
    
    File restoreLoc =  new File(restoreDir);
    if (!restoreLoc.exists())
    {
      // mkdir creates only the last path level, so the parent must already exist.
      restoreLoc.mkdir();    
    }

    
    DufZip zip = new DufZip();
    
    String msg = "   Unzipping "+zipFile+" to "+restoreDir;
    DufConsole.displayMsg(msg);
    
    zip.unZip(zipFile, restoreDir);
  }

 }
