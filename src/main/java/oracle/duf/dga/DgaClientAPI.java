package oracle.duf.dga;

import oracle.duf.DufClientAPI;
import oracle.duf.DufDb;
import oracle.duf.DufException;
import oracle.duf.DufNetClient;
import oracle.duf.DufWorkItem;
import oracle.duf.DufXmlTag;

/**
 * Each method builds one work item with the "ASG_DGA" application id and a request id, sends it
 * through callServer, and reads any reply body from that same work item.
 */
public class DgaClientAPI extends DufClientAPI
{

  public DgaClientAPI()
  {
    super();
  }

  /**
   * createServerTemplate is a client-side API method to create a template file on the server.
   * @param nc DufNetClient object
   * @param template DgaTemplate object with input template options and in-memory values to save 
   * @param bImplicit if true, then do not output any informational messages
   * @return modified template DgaTemplate object containing actual information and implicit values used to create the server template
   * @throws DufException
   */
  public static DgaTemplate createServerTemplate(DufNetClient nc, 
                                                 DgaTemplate template,
                                                 boolean bImplicit)
  throws DufException
  {
    DufWorkItem wi = new DufWorkItem();
    
    DufWorkItem.Request req = wi.getRequest();
    // Every request carries this application id, and each method repeats the same literal, so
    // change them all together.
    req.addParam(DufXmlTag.eAppId, "ASG_DGA");
    req.setReqId(DufXmlTag.eCreateTemplate);
    // The silent-mode qualifier is added only when bImplicit is true; otherwise the request
    // carries no qualifier.
    if (bImplicit)
      req.addQual(DufXmlTag.eSilentMode);
    req.addBody(template);

    callServer(nc, wi);

    /* process server response */
    DufWorkItem.Response resp = wi.getResponse();
    // The reply goes into a new template, not the one passed in, so callers must use the returned
    // object to see the values the server applied.
    DgaTemplate outTemplate = new DgaTemplate();
    resp.getBody(outTemplate);
    
    return outTemplate;
  }

  /**
   * createStandby is a client-side method to create, enable, or update a physical standby database
   * @param nc DufNetClient object 
   * @param template template containing create standby options and in-memory values
   * @param taskOption type of create standby task to perform, prepare, copy, or finish
   * @throws DufException
   */
  public static void createStandby(DufNetClient nc, 
                                   DgaTemplate template, 
                                   String taskOption)
  throws DufException
  {
    DufWorkItem wi = new DufWorkItem();
    
    /* set up request */
    DufWorkItem.Request req = wi.getRequest();
    req.addParam(DufXmlTag.eAppId, "ASG_DGA");
    req.setReqId(DufXmlTag.eCreatePhysicalStandby);
    // taskOption is sent unchecked as the sub-request id; the server decides which stage (prepare,
    // copy or finish) runs.
    req.addParam(DufXmlTag.eSubReqId, taskOption);
    req.addBody(template);

    /* send request to server */
    callServer(nc, wi);
  }

  /**
   * deleteStandby is a client-side method to delete a standby database.
   * @param nc DufNetClient object 
   * @param template DgaTemplate object 
   * @throws DufException
   */
  public static void deleteStandby(DufNetClient nc, DgaTemplate template)
  throws DufException
  {
    DufWorkItem wi = new DufWorkItem();
    
    /* set up request */
    DufWorkItem.Request req = wi.getRequest();
    req.addParam(DufXmlTag.eAppId, "ASG_DGA");
    req.setReqId(DufXmlTag.eDeletePhysicalStandby);
    req.addBody(template);

    /* send command to server */
    callServer(nc, wi);
  }

  /**
   * verifyConfiguration is a client-side method to verify the configuration of the server.
   * @param nc DufNetClient object 
   * @param template DgaTemplate object containing the required verify parameters 
   * @throws DufException
   */
  public static void verifyConfiguration(DufNetClient nc, DgaTemplate template)
  throws DufException
  {
    DufWorkItem wi = new DufWorkItem();
    
    /* set up request */
    DufWorkItem.Request req = wi.getRequest();
    req.addParam(DufXmlTag.eAppId, "ASG_DGA");
    req.setReqId(DufXmlTag.eVerifyConfig);
    req.addBody(template);

    /* send command to server */
    callServer(nc, wi);
  }

  /**
   * dumpConfiguration is a client-side method to dump the configuration 
   * information on the client.
   * @param nc DufNetClient object 
   * @param template DgaTemplate object containing the required dump parameters
   * @throws DufException
   */
  public static void dumpConfiguration(DufNetClient nc, DgaTemplate template)
  throws DufException
  {
    DufWorkItem wi = new DufWorkItem();
    
    /* set up request */
    DufWorkItem.Request req = wi.getRequest();
    req.addParam(DufXmlTag.eAppId, "ASG_DGA");
    req.setReqId(DufXmlTag.eDumpConfig);
    req.addBody(template);

    /* send command to server */
    callServer(nc, wi);
  }

  /**
   * failoverPhyStandby is a client-side method to do a physical standby failover.
   * @param nc DufNetClient object 
   * @param netServiceName name of service on which to perform failover 
   * @throws DufException
   */
  public static void failoverPhyStandby(DufNetClient nc, String netServiceName)
  throws DufException
  {
    DufWorkItem wi = new DufWorkItem();
    
    /* set up request */
    DufWorkItem.Request req = wi.getRequest();
    req.addParam(DufXmlTag.eAppId, "ASG_DGA");
    req.setReqId(DufXmlTag.eFailoverPhyStandby);
    // Unlike the other requests, failover sends only the service name and no template body.
    req.addParam(DufXmlTag.eService, netServiceName);

    /* send command to server */
    callServer(nc, wi);
  }

  /**
   * switchoverPhyStandby is a client-side method to do a physical standby switchover.
   * @param nc DufNetClient object 
   * @param template template containing active database and network database information 
   * @throws DufException
   */
  public static void switchoverPhyStandby(DufNetClient nc, DgaTemplate template)
  throws DufException
  {
    DufWorkItem wi = new DufWorkItem();
    
    /* set up request */
    DufWorkItem.Request req = wi.getRequest();
    req.addParam(DufXmlTag.eAppId, "ASG_DGA");
    req.setReqId(DufXmlTag.eSwitchoverPhyStandby);
    req.addBody(template);

    /* send command to server */
    callServer(nc, wi);
  }
  
  /**
   * Asks the server for database information about sid and returns it parsed into a new DbInfo.
   */
  public static DufDb.DbInfo getDbInfo(DufNetClient nc, String executionHost, String sid) throws DufException
  {
    DufWorkItem wi = new DufWorkItem();
    
    /* set up request */
    DufWorkItem.Request req = wi.getRequest();
    req.addParam(DufXmlTag.eAppId, "ASG_DGA");
    req.setReqId(DufXmlTag.eGetDbInfo);
    req.addParam(DufXmlTag.eSid, sid);
    // The execution host is added after the sid parameter and before the request is sent.
    addExecutionHost(req, nc, executionHost);

    /* send command to server */
    callServer(nc, wi);
    
    /* process server response */
    DufDb.DbInfo info = new DufDb.DbInfo();
    // Reached only if callServer returned normally; a DufException from the call propagates and no
    // DbInfo is built.
    wi.getResponse().getBody(info);
    return info;
  }

}
