/*
 * Deletes a physical standby in steps that share m_pDb and m_sbDb, so init must run before the
 * standby step. Init reads the primary and standby from the request, loads their credentials and
 * saved details from the clipboard and settles the standby's service name. The standby step
 * connects, records its data and log files, aborts and deletes the database, then removes the
 * files and its TNS and listener entries.
 */
package oracle.duf.dga;

import java.io.File;
import java.util.Vector;

import oracle.duf.DufException;
import oracle.duf.DufOraNetMgr;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkItem;

public class DgaProviderDelPhyStandby extends DgaProvider
{
    public DgaProviderDelPhyStandby(){}

    public void deletePhyStandbyInit(DufWorkItem workItem) throws DufException
    {
        DufWorkItem.Request  request = workItem.getRequest();
        DgaTemplate template = new DgaTemplate();

        try {
            request.getBody(template);

            m_pDb  = template.getPrimary();
            m_sbDb = template.getNewStandby();
            m_pDb.loadDbCredFromClipBoard();
            m_sbDb.loadDbFromClipBoard();
            m_sbDb.loadDbCredFromClipBoard();

            // An empty name or one equal to the primary's becomes the primary name plus standby
            // count plus one, e.g. sales with one standby gives sales2.
            if(DufUtil.isEmpty(m_sbDb.getNetServiceName()) || m_sbDb.getNetServiceName().equalsIgnoreCase(m_pDb.getNetServiceName())){
                int nextSb = m_pDb.getStandbyDbCount()+1;
                m_sbDb.setNetServiceName(m_pDb.getNetServiceName()+nextSb);
            }
        }
        catch(DufException e){
        }
    }

    public void deletePhyStandbyStandby(DufWorkItem workItem) throws DufException
    {
        DufWorkItem.Request  request = workItem.getRequest();
        DgaTemplate template = new DgaTemplate();
        Vector dbDataFiles, dbLogFiles;
        try {
            // connect to the standby database
            m_sbDb.connect(true);

            // remember the database files so they can be removed
            // after the database is deleted
            dbDataFiles = m_sbDb.getDatafiles();
            // Both lists are read while connected, before the shutdown below.
            dbLogFiles = m_sbDb.getLogfiles();

            m_sbDb.stopDb(" abort");

            m_sbDb.deleteDb();
        }
        catch(DufException e){
            // A failure up to the deletion is rethrown and the file cleanup below does not run.
            DufTrace.Db.log(0, "deletePhyStandbyStandby() -- Exception, trying to shutdown and delete standby .");
            throw e;
        }

        // clean up the remaining standby data and log files
        try{
            // File.delete reports failure by returning false, so a file that cannot be removed is
            // left and the loop goes on.
            for(int i = 0; i<dbDataFiles.size(); i++) {
                File df = new File((String)dbDataFiles.get(i));
                df.delete();
            }
            for(int i = 0; i<dbLogFiles.size(); i++) {
                File lf = new File((String)dbLogFiles.get(i));
                lf.delete();
            }
            DufOraNetMgr netMgr = new DufOraNetMgr();
            netMgr.removeTnsEntry(m_sbDb);
            netMgr.removeDbFromListener(m_sbDb);
        }
        catch(DufException ee){
            // Any failure here is only logged; if removing the TNS entry throws, the listener
            // entry is not removed.
            DufTrace.Db.log(0, "deletePhyStandbyStandby() -- Exception (but will continue on) while trying to delete files");
        }
    }

    public void deletePhyStandbyPrimary(DufWorkItem workItem) throws DufException
    {
        try {
            DufWorkItem.Request  request = workItem.getRequest();
            DgaTemplate template = new DgaTemplate();


        }
        catch(Exception e){

        }

    }

}
