package oracle.duf.dga;

import java.util.Vector;

import oracle.duf.DufConsole;
import oracle.duf.DufDbRedoLog;
import oracle.duf.DufDbTempTablespace;
import oracle.duf.DufException;
import oracle.duf.DufServerContext;
import oracle.duf.DufThreadContext;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkItem;

/**
 * switchoverInit sets m_pDb and m_sbDb, and every later step uses them, so it must run first.
 */
public class DgaProviderSwitchoverPhyStandby extends DgaProvider
{
  private final int msgLevel = 2;

  public static final String NOT_ALLOWED = "NOT ALLOWED";
  public static final String SWITCHOVER_LATENT = "SWITCHOVER LATENT";
  public static final String SWITCHOVER_PENDING= "SWITCHOVER PENDING";
  public static final String TO_PRIMARY = "TO PRIMARY";
  public static final String TO_STANDBY = "TO STANDBY";
  public static final String RECOVERY_NEEDED = "RECOVERY_NEEDED";
  public static final String SESSION_ACTIVE = "SESSIONS ACTIVE";

  private DufDbTempTablespace.TempFileList m_tmpFileList = null;

  /***
   * Initialize work item parameters for a switchover operation.
   */
  public void switchoverInit(DufWorkItem workItem) throws DufException {
    DufWorkItem.Request request = workItem.getRequest();
    DgaTemplate template = new DgaTemplate();

    try
    {
      // get template information from the workitem body
      request.getBody(template);

      m_pDb = template.getPrimary();
      m_sbDb = template.getNewStandby();

      // load db credentials from the workitem global cache into database objects
      m_pDb.loadDbCredFromClipBoard();
      m_sbDb.loadDbCredFromClipBoard();

      // if not specified, set the standby db credentials to the same as primary
      if ( DufUtil.isEmpty( m_sbDb.getCredentials().getUserName() ) )
        m_sbDb.setCredentials(m_pDb.getCredentials());
    }
    catch (DufException ex)
    {
      throw(ex);
    }

  }

  /***
   * Prepare the primary database for switchover.
   */
  public void switchoverPreparePrimary(DufWorkItem workItem) throws DufException {

    try
    {
      m_pDb.connect(true);
      String switchoverStatus = m_pDb.getSwitchoverStatus();

      if ( switchoverStatus.compareToIgnoreCase(NOT_ALLOWED) == 0 )
      {
        DufConsole.displayMsg("Primary database is not configured for standby",
                              msgLevel);
        throw new DufException().pushMessage(13054);
      }

      // Switchover requires the database to be mounted by a single instance
      if  ( ! m_pDb.isSingleInstance() )
      {
        DufConsole.displayMsg("Primary database must be mounted exclusive", msgLevel);
        DufTrace.Db.log(0, "Switchover operation requires exclusive mount of the database");
        DufTrace.Db.log(0, "Shutdown all other instances of this database and reissue switchover command");
        throw new DufException().pushMessage(13054);
      }

      // Disclose potential conflict over SCNs of archival and current controlfile
      String controlfileScn = m_pDb.getControlfileScn();
      String archivalScn = m_pDb.getHiArchivalScn();

      // Both SCNs are parsed as long. A non-numeric value throws NumberFormatException, which is
      // not a DufException, so the catch below does not disconnect the primary.
      if (   Long.parseLong(archivalScn)
           > Long.parseLong(controlfileScn)
         )
      {
        DufConsole.displayMsg("Inconsistent highwater archival SCN detected", msgLevel);
        DufTrace.Db.log(0, "Archival SCN [" + archivalScn + "] exceeds current Controlfile SCN [" + controlfileScn + "]");
        DufTrace.Db.log(0, "Switchover operation prevented");
        throw new DufException().pushMessage(13054);
      }

      // If there are no standby logfiles, create them from the redo log information
      Vector logFiles = m_pDb.getSbLogfiles();
      // Standby redo logs are created only when none exist, so running this step again does not
      // add a second set.
      if (logFiles.size() == 0)
      {
        DufDbRedoLog[] redoLogs = m_pDb.queryRedoLogInfo();
        DufConsole.displayMsg("Creating standby redo logs in the primary database", msgLevel);
        m_pDb.createSbRedoLog ( redoLogs );
      }

    }
    catch (DufException ex)
    {
      // make sure that the primary db is disconnected
      m_pDb.disconnect();
      throw ex;
    }
  }

  /***
   * Prepare the standby database for switchover
   */
  public void switchoverPrepareStandby(DufWorkItem workItem) throws DufException {

    try
    {
      m_sbDb.connect(true);

      DufConsole.displayMsg(10108, msgLevel);
      m_sbDb.stopCJQ0();

      DufConsole.displayMsg(10109, msgLevel);
      m_sbDb.stopAqTmProcesses();
      DufUtil.sleep( 1000 );

      DufConsole.displayMsg(10114, msgLevel);

      // Starting managed recovery is retried only once, after a full standby restart; a second
      // failure reaches the outer catch.
      try
      {
        // attempt to start managed recovery in the standby
        m_sbDb.enableManagedRecovery(" through last switchover");
      }
      catch ( DufException ex )
      {
        // restart the standby database and retry once
        DufConsole.displayMsg(1061, m_sbDb.getNetServiceName());
        DufTrace.Db.log(0,"Stopping the infrastructure standby database...");
        m_sbDb.stopDb(" immediate");
        m_sbDb.disconnect();

        // restart the standby db in standby state.
        m_sbDb.connect(false);
        DufTrace.Db.log(0,"Starting the infrastructure standby database...");
        DufConsole.displayMsg(1063, m_sbDb.getNetServiceName());
        m_sbDb.startDbAsStandby(false);

        DufConsole.displayMsg("Stopping Job Queue Scheduler in the standby database", msgLevel);
        m_sbDb.stopCJQ0();

        DufConsole.displayMsg("Stopping Advanced Queue Time Manager in the standby database", msgLevel);
        m_sbDb.stopAqTmProcesses();
        DufUtil.sleep( 1000 );

        m_sbDb.enableManagedRecovery(" through last switchover");
      }

    }
    catch (DufException ex)
    {
      // disconnect the primary db
      m_pDb.disconnect();
      throw ex;
    }

  }


  /***
   * Switchover the (r/w) primary database to a physical standby role.
   * @param workItem
   * @throws DufException
   */
  public void switchoverPrimary(DufWorkItem workItem) throws DufException {


    try
    {
      // insure that primary is ready for switchting over
      waitUntilPrimaryReady();
      DufConsole.displayMsg("The primary database is ready to switchover", msgLevel);

      DufConsole.displayMsg("Switching over the primary database to the standby role",
                            msgLevel);
      m_pDb.switchoverToStandby();

      DufConsole.displayMsg("Shutting down the old primary database", msgLevel);
      m_pDb.stopDb(" immediate");
      m_pDb.disconnect();

      // restart the primary db in standby state.
      DufConsole.displayMsg("Starting up the old primary database as the new standby",
                            msgLevel);
      m_pDb.startDbAsStandby(false);
    }
    catch (DufException ex)
    {
      m_pDb.disconnect();
      // A failure in the wait, the role change or the restart is reported with this message after
      // the primary is disconnected.
      throw ex.pushMessage("Error switching the database role from primary to standby.");
    }

  }

  /***
   *
   * This function will return only if the primary database is ready to switchover.  Otherwise,
   * it will throw a DufException.  This function will issue the appropriate commands to shutdown the
   * database if required.
   *
   * @throws DufException the primary is not ready for switchover after waiting for the maximum switchover
   *        switchover ready timeout.
   */
  private void waitUntilPrimaryReady() throws DufException
  {
    final int SWITCHOVER_SLEEP_SECS = 2;


    String switchoverStatus = m_pDb.getSwitchoverStatus();
    // A primary already at TO STANDBY skips both the restart and the polling.
    if ( switchoverStatus.compareToIgnoreCase(TO_STANDBY) == 0 )
      return;

    // Only a version that is empty or starts with "9." is restarted in restrict mode and then
    // polled; every other version leaves through the else branch at once.
    if( DufUtil.isEmpty(m_pDb.getVersion()) ||
        (!DufUtil.isEmpty(m_pDb.getVersion()) && m_pDb.getVersion().indexOf("9.") == 0))
    {
      DufConsole.displayMsg("Recycling the primary database because switchover status is " + switchoverStatus, msgLevel);
      // restart the primary db in restrict mode so that outstanding user sessions
      // will terminate
      m_pDb.stopDBConsole();
      DufConsole.displayMsg(1060, m_pDb.getNetServiceName(), msgLevel);
      m_pDb.stopDb(" immediate");

      DufConsole.displayMsg(1062, m_pDb.getNetServiceName(), msgLevel);
      m_pDb.startDb(" restrict");

      DufConsole.displayMsg("Stopping Job Queue Scheduler in the primary database", msgLevel);
      m_pDb.stopCJQ0();

      DufConsole.displayMsg("Stopping Advanced Queue Time Manager in the primary database", msgLevel);
      m_pDb.stopAqTmProcesses();
      DufUtil.sleep( 1000 );
    }
    else {
    // other versions are not recycled; report active user sessions
    DufConsole.displayMsg("Active user sessions detected", msgLevel);
    // This returns normally without waiting or throwing, so switchoverPrimary goes on to
    // switchoverToStandby whatever the status is.
    return;
    }



    String prevSwitchoverStatus = "";
    // determine  maximum number of loops to get maximun switchover wait timeout
    int waitSecs = DufThreadContext.getLocalConfig().getSwitchoverReadyTimeout();
    // The poll count comes from the configured timeout, e.g. 60 s / 2 s = 30 polls. Integer
    // division drops an odd second, and a timeout under 2 s gives zero polls, so the method throws
    // 13052 at once.
    int maxLoop = waitSecs/SWITCHOVER_SLEEP_SECS;


    // loop until either the switch over
    // status is ready or we exceed our timeout
    for (int i=0; i < maxLoop ; i++ )
    {
      switchoverStatus = m_pDb.getSwitchoverStatus();

      if ( switchoverStatus.compareToIgnoreCase(TO_STANDBY) == 0 )
      {
        return;
      }
      else
      {
        // The message is shown only when the status changes between polls. prevSwitchoverStatus
        // starts as "", so the first poll always shows it.
        if ( !switchoverStatus.equals(prevSwitchoverStatus ))
        {
          DufConsole.displayMsg("Waiting for switchover status to " +
                                "be TO STANDBY.  It is now " +
                                switchoverStatus, msgLevel);
        }
      }
      DufUtil.sleep(SWITCHOVER_SLEEP_SECS * 1000);

      prevSwitchoverStatus  = switchoverStatus;

    }


    // The primary database is still not ready to switchover
    m_pDb.disconnect();
    // The timeout error carries the last status read, and the primary is disconnected first.
    throw new DufException().pushMessage(13052,
                                            switchoverStatus);
  }



  /***
   * Switchover the (r/o) standby database to a primary role.
   * @param workItem
   * @throws DufException
   */
  public void switchoverStandby(DufWorkItem workItem) throws DufException {

    // switch over the standby to primary
    try
    {
      DufConsole.displayMsg(10039, msgLevel);

      waitUntilStandbyReady();

      DufConsole.displayMsg(10042, msgLevel);

      m_sbDb.switchoverToPrimary();

      // shut down the new primary database before reconnecting
      DufConsole.displayMsg(10112, msgLevel);

      m_sbDb.stopDb(" immediate");
      m_sbDb.disconnect();

      // short pause before reconnecting
      DufUtil.sleep( 1000 );

      DufConsole.displayMsg(10113, msgLevel);

      // This connection stays open for switchoverFinishStandby, which uses it and then
      // disconnects.
      m_sbDb.connect(true);

    }
    catch (DufException ex)
    {
      // make sure that everything is in a disconnected state
      m_sbDb.disconnect();
      // Any failure in the wait, role change or reconnect leaves the standby disconnected and adds
      // 13055.
      throw ex.pushMessage(13055);
    }
  }

  /***
   * Waits until the standby database is ready to switch over to the primary role,
   * restarting it first if its switchover status requires it.
   *
   * @throws DufException the standby is not ready for switchover after waiting for the
   *        switchover ready timeout.
   *
   */
  private String  waitUntilStandbyReady() throws DufException
  {
    final int SWITCHOVER_SLEEP_SECS = 2;


    String switchoverStatus = m_sbDb.getSwitchoverStatus();

    switch ( switchoverStatus.compareToIgnoreCase(SWITCHOVER_LATENT ) )
    {
      case 0 :
      {
        // when in switchover latent state, make sure that the standby database is performing a managed recovery;
        // errors are ignored
        DufConsole.displayMsg(10114, msgLevel);
        try
        {
          // Any Exception here is swallowed, including runtime ones. The status is read again
          // below either way.
          m_sbDb.enableManagedRecovery();
        }
        catch (Exception ex){};

        break;
      }
      default:
        // for other switchover status, there is nothing to do.
        break;
    }

    // check the switchover status again
    switchoverStatus = m_sbDb.getSwitchoverStatus();

    if ( switchoverStatus.compareToIgnoreCase(TO_PRIMARY ) == 0 )
    {
      // return the switchover status to caller
      return switchoverStatus;
    }
    else if ( switchoverStatus.compareToIgnoreCase(SWITCHOVER_PENDING) != 0 )
    {
      DufConsole.displayMsg("Recycling the standby database because switchover status is " + switchoverStatus, msgLevel);
      // restart the standby database
      DufConsole.displayMsg(1061, m_sbDb.getNetServiceName());

      DufTrace.Db.log(0, "Stopping the infrastructure standby database...");
      m_sbDb.stopDb(" immediate");
      m_sbDb.disconnect();

      m_sbDb.connect(false);

      DufTrace.Db.log(0, "Starting the infrastructure standby database...");
      DufConsole.displayMsg(1063, m_sbDb.getNetServiceName());
      m_sbDb.startDbAsStandby(false);

      DufTrace.Db.log(0, "Stopping Job Queue Scheduler in the primary database");
      m_sbDb.stopCJQ0();

      DufTrace.Db.log(0, "Stopping Advanced Queue Time Manager in the primary database");
      m_sbDb.stopAqTmProcesses();

    }

    // This pause runs on both the pending and the restarted paths, before polling starts.
    DufUtil.sleep( 1000 );

    String prevSwitchoverStatus = "";

    // determine the maximum switchover wait time and deterimine the max number of search loops
    int waitSecs = DufThreadContext.getLocalConfig().getSwitchoverReadyTimeout();
    int maxLoop = waitSecs/SWITCHOVER_SLEEP_SECS;


    // loop until either the switch over
    // status is ready or we exceed our timeout
    for (int i=0; i < maxLoop ; i++ )
    {
      switchoverStatus = m_sbDb.getSwitchoverStatus();

      if ( switchoverStatus.compareToIgnoreCase(TO_PRIMARY) == 0 )
      {
        return  switchoverStatus;
      }
      else
      {
        if ( !switchoverStatus.equals(prevSwitchoverStatus ))
        {
          DufConsole.displayMsg("Waiting for switchover status to " +
                                "be TO STANDBY.  It is now " +
                                switchoverStatus, msgLevel);
        }
      }

      DufUtil.sleep(SWITCHOVER_SLEEP_SECS * 1000);


      prevSwitchoverStatus  = switchoverStatus;
    }



    // the standby database never became ready to switch over to primary
    throw new DufException().pushMessage(13052,
                                            switchoverStatus);

  }
  /**
   * Defer the archive destination to the old standby and enable managed recovery
   * in the new standby database.
   * @param workItem
   * @throws DufException
   */
  public void switchoverFinishPrimary(DufWorkItem workItem) throws DufException {

    // defer the archive destination to the old standby database
    DufConsole.displayMsg(10116, msgLevel);
    // false defers the destination here and true enables it in switchoverFinishStandby. The
    // destination is named by the other database's net service name.
    m_pDb.setArchDestState(m_sbDb.getNetServiceName(),false);

    // enable managed recovery in the new standby database
    DufConsole.displayMsg(10117, msgLevel);
    m_pDb.enableManagedRecovery();

    m_pDb.disconnect();

    // cancel auto shutdown on the service
    DufServerContext.cancelAutoShutdown();

  }

  /***
   *
   * Enable the archive destination to the new standby and start log archiving
   * in the new primary database.
   *
   * @param workItem
   * @throws DufException
   */
  public void switchoverFinishStandby(DufWorkItem workItem) throws DufException {

    // enable destination to the new physical standby
    DufConsole.displayMsg(10118, msgLevel);
    m_sbDb.setArchDestState(m_pDb.getNetServiceName(),true);

    DufConsole.displayMsg(10119, msgLevel);
    m_sbDb.beginArchive();

    m_sbDb.disconnect();
  }

  /***
   * Undo the switchover for the primary.  This involve simply disconnecting
   * any database credential in the clipboard.
   */
  public void undoSwitchoverPrimary() throws DufException {

    // make sure that everything is in a disconnected state
    m_pDb.disconnect();
  }

  /***
   * Undo the switchover for the standby.  This involve simply disconnecting
   * any database credential in the clipboard.
   */
  public void undoSwitchoverStandby() throws DufException {


    // make sure that everything is in a disconnected state
    m_sbDb.disconnect();
  }


}
