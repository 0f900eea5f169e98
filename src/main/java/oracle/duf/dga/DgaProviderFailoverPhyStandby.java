/*
 * Fails over to a physical standby in two steps that share m_pDb. failoverInit builds the database
 * from the request's service parameter with the new-primary role, loads its credentials and saved
 * details from the clipboard and takes its home name from the current home. failover connects,
 * shuts an open database down immediate, starts it as standby, activates it as primary, then stops
 * it and connects again. undoFailover only releases the connection.
 */
package oracle.duf.dga;

import oracle.duf.DufConsole;
import oracle.duf.DufDb;
import oracle.duf.DufException;
import oracle.duf.DufHomeMgr;
import oracle.duf.DufWorkItem;
import oracle.duf.DufXmlTag;

public class DgaProviderFailoverPhyStandby extends DgaProvider
{
    /**
     * Display level passed with every console message here.
     */
    private final int msgLevel = 2;

    private static final String ACTIVATE_STANDBY = "alter database activate standby database";
    private static final String SKIP_STANDBY_LOGFILE = " skip standby logfile";

    public DgaProviderFailoverPhyStandby(){}

    public void failoverInit(DufWorkItem workItem) throws DufException
    {
        try {
            DufWorkItem.Request request =  workItem.getRequest();

            DufConsole.displayMsg(10103,msgLevel);

            m_pDb = new DufDb();
            m_pDb.setNetServiceName(request.getParam(DufXmlTag.eService));
            m_pDb.setRole(DufXmlTag.eNewPrimary);

            m_pDb.loadDbCredFromClipBoard();
            m_pDb.loadDbFromClipBoard();

            DufHomeMgr homeMgr   = new DufHomeMgr();
            // The home is found from the path of the home this code runs in.
            DufHomeMgr.HomeInfo homeInfo = homeMgr.getHomeInfoGivenPath(DufHomeMgr.getCurrentHomePath());
            m_pDb.setHomeName(homeInfo.getName());
        }
        catch(DufException e){
            throw e;
        }
    }

    public void failover(DufWorkItem workItem) throws DufException
    {
        try {
            // connect to the database
            DufConsole.displayMsg("Connecting to database", msgLevel);
            m_pDb.connect(false);
        //      If the database is open, shut it down immediate.
        if (m_pDb.isStarted()){
            // After the immediate shutdown the session is closed and opened again before the
            // standby startup.
            DufConsole.displayMsg(10101,msgLevel);
            m_pDb.stopDb(" immediate");
            m_pDb.disconnect();
            // connect to the database
            m_pDb.connect(false);
            }
        else {
            DufConsole.displayMsg(10102,msgLevel);
        }
        // Start the database as standby
        DufConsole.displayMsg("Starting up database as standby ", msgLevel);
        m_pDb.startDbAsStandby(false);
        DufConsole.displayMsg("Changing the database role to primary", msgLevel);
        try{
        // Try to execute the failover with skip standby logfile option
        m_pDb.executeSQL(ACTIVATE_STANDBY + SKIP_STANDBY_LOGFILE + ";");
        }catch(DufException e){
        // The database does not support skip standby logfile option
            if(m_pDb.hasOraError(e,"ORA-00274")){
            // Only this error code leads to a retry without the skip option; any other error is
            // shown and rethrown.
            m_pDb.executeSQL(ACTIVATE_STANDBY + ";");
            }else{
            DufConsole.displayMsg("Exception occurred during failover of standby database", msgLevel);
            throw e;
        }
        }
        // Shut down the new primary database
        DufConsole.displayMsg("Shutting down the new primary database", msgLevel);
        m_pDb.stopDb(" immediate");
        // Start the database
        DufConsole.displayMsg("Starting up the new primary database", msgLevel);
        // The new primary was stopped above, so this connect is what brings it back for use.
        m_pDb.connect(true);
        DufConsole.displayMsg(10063,msgLevel);
        }
        catch(DufException e){
            // The connection is closed before the error is passed on.
            m_pDb.disconnect();
        throw e;
    }
    }
        /**
         * Only closes the connection; role changes already made stay as they are.
         */
        public void undoFailover() throws DufException
    {
       m_pDb.disconnect();
    }

}
