/*
 * Builds a database template in stages that share m_pDb and m_sbDb, and calls must come in order
 * init, owner, non-owner, finish. Init reads the primary, and for a standby template the new
 * standby, from the request. The owner step connects to the primary, fills in its details, derives
 * the standby's sid, file name conversions and service name, and publishes the template to the
 * clipboard under the primary's host plus service name. The non-owner step reads it back, maps the
 * standby's home locally and stores it again. Finish copies the stored template into the response.
 */
package oracle.duf.dga;

import oracle.duf.DufClipboard;
import oracle.duf.DufConsole;
import oracle.duf.DufDb;
import oracle.duf.DufDbHomeMgr;
import oracle.duf.DufException;
import oracle.duf.DufFile;
import oracle.duf.DufNode;
import oracle.duf.DufRecoveryMgr;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkItem;
import oracle.duf.DufXmlTag;

public class DgaProviderCrTemplate extends DgaProvider
{
    /**
     * Set by setTemplateType; afterwards exactly one of the two flags below is true.
     */
    int m_templateType = 0;
    boolean m_bStandbyTemplate = false;
    boolean m_bConfigTemplate  = false;

    public DgaProviderCrTemplate(){}

    public void createTemplateInit(DufWorkItem workItem, int templateType) throws DufException
    {
        try {
            // Must run first, because the standby flag decides whether a new standby is read from
            // the request.
            setTemplateType(templateType);

            DufWorkItem.Request  request = workItem.getRequest();
            DgaTemplate template = new DgaTemplate();
            request.getBody(template);
            m_pDb = template.getPrimary();
            if (m_bStandbyTemplate) {
                m_sbDb = template.getNewStandby();
                // Host names are compared case-insensitively; the owner step recomputes this flag.
                if(m_pDb.getHost().equalsIgnoreCase(m_sbDb.getHost())){
                    m_sbDb.setSameNode(true);
                }
                else{
                    m_sbDb.setSameNode(false);
                }

            }
        }
        catch(DufException e){
            throw e;
        }
    }

    public void createTemplateOwner(DufWorkItem workItem) throws DufException
    {
        try {
            DufWorkItem.Request  request = workItem.getRequest();
            DgaTemplate template = new DgaTemplate();
            int nextSb =0;//next available standby database's suffix

            // load primary db credential and connect
            m_pDb.loadDbCredFromClipBoard();
            DufConsole.displayMsg(1058, m_pDb.getNetServiceName());
            m_pDb.connect(true);
            DufConsole.displayMsg(1064, m_pDb.getNetServiceName());
            // fill in the sid, homeinfo, dbname and protection (unknown protection mode assumed to be max performance)
            m_pDb.getSid();
            m_pDb.getHomeInfo();
            m_pDb.getDbName();
            if(m_pDb.getProtection()==0){ //unknown mode, assume the protection to be max performance
                m_pDb.setProtection(DufXmlTag.eMaxPerformance);
            }
            m_pDb.loadArchDestList();

            template.addDb(m_pDb);

            // populate the sid for standby db
            if(m_bStandbyTemplate){
                DufRecoveryMgr.RedoMgr redoMgr = new DufRecoveryMgr.RedoMgr();
                String oper = DufXmlTag.convertIdToString(DufXmlTag.eCreatePhysicalStandby);
                // The redo file is named from the create-physical-standby operation and the local
                // host, and its prepare entry is null when none was recorded.
                String fName = DgaWorkerCrPhyStandby.genRedoFile(oper, DufNode.getLocalHost());
                redoMgr.setFileName(fName);
                DufRecoveryMgr.RecoveryRec redoRec = redoMgr.getEntry(DufXmlTag.ePrepare);

                // With no sid given, the standby borrows the primary's sid, which forces a new sid
                // below when both are on the same host.
                if (DufUtil.isEmpty(m_sbDb.getSid())){
                    m_sbDb.addSid(m_pDb.getSid());
                }
                m_sbDb.setSameNode(m_pDb.getHost().equalsIgnoreCase(m_sbDb.getHost()));

                // Only a standby on the primary's host with the primary's sid needs a different
                // sid.
                if(m_sbDb.isSameNode() && m_sbDb.getSid().equalsIgnoreCase(m_pDb.getSid())){
                    String prevSid = null;
                    if(redoRec !=null){
                        prevSid = redoRec.getParamMgr().getParam(DufXmlTag.eStandby);
                    }
                    // With no sid from an earlier run, tries the primary sid plus 1 to 49, e.g.
                    // orcl1, orcl2, and keeps the first with no running instance; if all exist,
                    // orcl49 is left.
                    if(DufUtil.isEmpty(prevSid)){
                        for(int i=1; i<50; i++){
                            m_sbDb.clearSidList();
                            m_sbDb.addSid(m_pDb.getSid()+i);
                            if(!m_sbDb.isInstanceExist()){
                                break;
                            }
                        }
                    }
                    else{
                        // Reuses the sid recorded in the prepare entry, so a repeated run keeps
                        // the same standby sid.
                        m_sbDb.clearSidList();
                        m_sbDb.addSid(prevSid);
                    }
                }

                // generate dbfile convert
                if(DufUtil.isEmpty(m_sbDb.getDbFileNameConvert())){
                    // Conversions are generated only when the request left them empty; the file
                    // lists and sizes are kept in the inherited fields.
                    m_dbDataFiles = m_pDb.getDatafiles();
                    m_dbDataFileSizes = DufFile.getFileSizes(m_dbDataFiles);
                    m_sbDb.setDbFileNameConvert(m_pDb.getDbfileConvert(m_dbDataFiles, m_sbDb.getSameNode(), m_sbDb.getSid()));
                }
                // generate logfile convert
                if(DufUtil.isEmpty(m_sbDb.getLogFileNameConvert())){
                    m_dbLogFiles = m_pDb.getLogfiles();
                    m_dbLogFileSizes = DufFile.getFileSizes(m_dbLogFiles);
                    m_sbDb.setLogFileNameConvert(m_pDb.getDbfileConvert(m_dbLogFiles, m_sbDb.getSameNode(), m_sbDb.getSid()));

                }

                m_sbDb.setDbName(m_pDb.getDbName());
                if(DufUtil.isEmpty(m_sbDb.getNetServiceName())){
                    // nextSb starts at 0, so this takes the standby count plus one, e.g. service
                    // sales with two standbys gives sales3.
                    if(nextSb==0){
                        nextSb = m_pDb.getStandbyDbCount()+1;
                    }
                    m_sbDb.setNetServiceName(m_pDb.getNetServiceName()+nextSb);
                }
                template.addDb(m_sbDb);
            }

            if(m_bConfigTemplate){
                // A config template carries the existing standbys instead of a new one.
                template.addDb(m_pDb.getStandbyDbList());
            }

            // publish the template
            // to the clipboard so that others can access it
            String key =  m_pDb.getHost()+ m_pDb.getNetServiceName();
            // The key is host and service name joined without a separator; the later steps rebuild
            // it from m_pDb, so these fields must not change in between.
            DufClipboard.put(key, template);
        }
        catch(DufException e){
            throw e;
        }
        finally{
            // Runs on success and failure, so the primary connection is released either way.
            m_pDb.disconnect();
        }
    }


    public void createTemplateNonOwner  (DufWorkItem workItem) throws DufException
    {
        //only generate standby template on non-owner agent.
        if(m_bConfigTemplate){
            return;
        }

        DgaTemplate template = new DgaTemplate();
        try {
            String dbKey =  m_pDb.getHost()+ m_pDb.getNetServiceName(); // dbkey : host+service, to get the database from the clipboard
            // Relies on the owner step having published the template under this key.
            DufClipboard.get(dbKey, template);

            DufDbHomeMgr     homeMgr   = new DufDbHomeMgr();
            DufDb primary = template.getPrimary();
            DufDb     sbDb    = template.getNewStandby();

            String pDbHomeName = primary.getHomeInfo().getName();
            // Looks for a local home with the primary's home name, falling back to a home with the
            // same version string.
            DufDbHomeMgr.HomeInfo sDbHome = homeMgr.getDufDbHomeInfoGivenName(pDbHomeName);

            if (sDbHome == null){
                // no home with the same name, use db version for mapping
                String version = primary.getHomeInfo().getVersionStr();
                if(DufUtil.isEmpty(version)==false){
                    sDbHome = homeMgr.getDufDbHomeInfoGivenVersion(version);
                }
            }
            // If neither lookup matches, the standby keeps the home info set by the owner step.
            if (sDbHome != null){
                sbDb.setHomeInfo(sDbHome);
            }

            // store template back to clipboard with homeInfo updated
            DufClipboard.put(dbKey, template);
        }
        catch(DufException e){
            throw e;
        }

    }

    public void createTemplateFinish(DufWorkItem workItem) throws DufException
    {
        try {
            DufWorkItem.Request  request = workItem.getRequest();
            DgaTemplate template = new DgaTemplate();
            // the template is taken from the clipboard, not from the request

            DufWorkItem.Response response = workItem.getResponse();
            String key =  m_pDb.getHost()+ m_pDb.getNetServiceName();
            DufClipboard.get( key, template);

            // The response carries the clipboard copy, including any home update made by the
            // non-owner step.
            response.addBody(template);
        }
        catch(DufException e){
            throw e;
        }
    }


    private void setTemplateType(int templateType)
    {
        m_templateType = templateType;
        // Dump-config and verify-config make a config template; any other type makes a standby
        // template.
        if(templateType == DufXmlTag.eDumpConfig || templateType == DufXmlTag.eVerifyConfig){
            m_bStandbyTemplate = false;
            m_bConfigTemplate  = true;
        }
        else{
            m_bStandbyTemplate = true;
            m_bConfigTemplate  = false;
        }
    }
}
