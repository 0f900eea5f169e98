package oracle.duf.dga;

import oracle.duf.DufDb;
import oracle.duf.DufDbHomeMgr;
import oracle.duf.DufException;
import oracle.duf.DufNode;
import oracle.duf.DufWorkItem;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;

/**
 * Base worker for Dga requests. preStepProcessing decides whether this server takes the "Owner"
 * role for a step.
 */
public class DgaWorker extends DufWorker
{
  protected DgaTemplate   m_template = new DgaTemplate();
  protected DufDb     m_primary;
  protected DufDb     m_standby;

  // dispatch based on the request id.
  public void dispatchStep() throws DufException
  {
      // Only connect and get-db-info requests are handled here; any other request id does nothing.
      int id = m_workItem.getRequest().getReqId();
      if (DufXmlTag.eConnect == id) {
          connectServer();
      } else if (DufXmlTag.eGetDbInfo == id) {
          getDbInfo(m_workItem);
      }
  }

  // this work item is really a connect to the server.
  public void connectServer() throws DufException
  {
  }

  // return the database info for the requested sid in the response.
  public void getDbInfo(DufWorkItem workItem) throws DufException
  {
      DufWorkItem.Request request = workItem.getRequest();
      String sid = request.getParam(DufXmlTag.eSid);

      // Look for SID
      DufDbHomeMgr homeMgr = new DufDbHomeMgr();
      // Fails with message 3554 when no home on this node holds the requested sid.
      DufDbHomeMgr.HomeInfo home = homeMgr.getDufDbHomeInfoGivenSid(sid);
      if (home == null) {
          throw new DufException().pushMessage(3554, sid);
      }

      DufDb.DbInfo dbInfo = new DufDb.DbInfo();
      dbInfo.m_sid = sid;
      dbInfo.m_homePath = home.getPath();
      // Host address and name are those of the node running this worker, not of the requester.
      dbInfo.m_hostIp = DufNode.getLocalHostIp();
      dbInfo.m_hostName = DufNode.getLocalHost();

      DufWorkItem.Response response = workItem.getResponse();
      response.addBody(dbInfo);
  }


  /**
   * Method preStepProcessing
   * 
   * check if this dufDEAgentServer need to handle this requested step. 
   * Prestep is implemented only in the case of remote server.
   * check if the calling DufDEAgentServer has the remote.me role for this request
   * 
   *
   * @throws oracle.duf.DufException
   */
  protected void preStepProcessing() throws DufException
  {
    // Any DufException here is swallowed, so a request without a step type or template continues
    // without the Owner role.
    try {
      super.preStepProcessing();

      //if not a stepRequest, return;
      if(!m_request.isParamValEqual(DufXmlTag.eStepType, 1))
        return;

    // A physical standby failover always takes the Owner role without reading the template,
    // because its primary may not be set.
    if (m_request.getReqId() == DufXmlTag.eFailoverPhyStandby) {
      m_response.addParam(DufXmlTag.eRole, "Owner");
      addRole("Owner");
      return;
    }

    // retrieve template
    m_request.getBody(m_template);

    // if template is null, it is a delete request (drop, migrate, 
    // reinstate.)
    if(m_template == null)
      return;
    // get the primary info from the template
    m_primary = m_template.getPrimary();

    // if this is a failover, the primary may not be set. so the caller 
    // is by defult the target host. 
    if(m_primary != null) 
    {
      String requestHost = m_request.getParam(DufXmlTag.eHost);
      // Only the server whose host equals the primary's host, ignoring case, becomes Owner; others
      // keep their role.
      if(m_primary.getHost().compareToIgnoreCase (requestHost) == 0) {
        // This node is a primary node.
        // set the role in the response node role in workItem.
        m_response.addParam(DufXmlTag.eRole, "Owner");
        addRole("Owner");
      }
    }
    } catch (DufException de) {
        // not a big deal; maybe the request does not require cWorkItem
    }
 }

}
