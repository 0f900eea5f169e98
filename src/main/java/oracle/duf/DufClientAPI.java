/*
 * Client-side entry points for a DUF session. Init sets up trace logging, the thread's session,
 * client mode and a callback. After that, connect stores host credentials, opens a DufNetClient
 * and pushes the session's whole credential list to that server. Most other methods build a
 * DufWorkItem with a request id, an app id and parameters, send it through callServer, and read
 * parameters or a body back from its response. callServer demands a connection in a client
 * session, but in a non-client session with no connection it runs the work item in-process through
 * a task manager.
 */
package oracle.duf;

public class DufClientAPI
{
   public static final String STR_USERNAME = "username";

   /**
    * Must run before connect, because connect uses the session and credentials manager created
    * here. A non-empty DufDebugHome system property overrides the home path before logging starts.
    * On non-Windows systems a process with uid 0 logs to its own file, apart from non-root runs. A
    * null callback is replaced by DefaultCallback.
    */
   public static void Init (DufCallback clientCallback)
      throws DufException
   {
      String      debugHome;

      debugHome = System.getProperty ("DufDebugHome");
      if (!DufUtil.isEmpty (debugHome))
         DufHomeMgr.setCurrentHomePath (debugHome);

      // Created before setTrace and setSession below, which store into the thread context.
      DufThreadContext.createMainThreadContext();

      if (!DufOsBase.isWindows()) {
         DufOs os = DufOsBase.getDufOs();
         if (os.getUid() == 0) {
            DufTrace.initLog ("duf_client_root.log");
         }
         else {
            DufTrace.initLog ("duf_client.log");
         }
     } else {
         DufTrace.initLog ("duf_client.log");
      }
      DufTrace.Local.log (0, "Tracing facility started");
      DufThreadContext.setTrace( new DufTrace ());
      DufNode.loadLocalHostName();

      DufThreadContext.setSession( DufSession.Mgr.createSession() );
      DufSession.setIsClient();

      if (clientCallback == null)
         clientCallback = new DefaultCallback();

      DufSession.setCallback (clientCallback);

      DufServerInfo.Mgr.commonLoadInfo();
   }

   /**
    * Uses the default app id from the app profile manager and does not make these credentials the
    * default.
    */
   public static DufNetClient connect ( String inHost, String inUser, String inPass )
      throws DufException
   {
      return connect( inHost, inUser, inPass, DufAppProfile.Mgr.getDefaultAppId() );
   }

   //user is unspecified we search the credentials mgr to find it
   public static DufNetClient connect ( String inHost, String inUser, String inPass,
                                        String sessionAppId )
      throws DufException
   {
      return connect( inHost, inUser, inPass,  sessionAppId, false);
   }

   /**
    * All three strings pass through DufUtil.checkStr before use. The credentials finally chosen
    * are always registered for the host, even when they came from the manager. The session app id
    * changes only when sessionAppId is non-empty. Any DufException is rethrown to the caller, so
    * no half-built client is returned.
    */
   public static DufNetClient connect ( String inHost, String inUser, String inPass,
                                        String sessionAppId, boolean bSetDefaultCredentials )
      throws DufException
   {
       DufNetClient netClient = null;

       try {
           String      workHost, workUser, workPass;

           workHost = DufUtil.checkStr (inHost);
           workUser = DufUtil.checkStr (inUser);
           workPass = DufUtil.checkStr (inPass);

           // With an empty user, both user and password come from the stored credentials for the
           // host. For example, connect("h1", "", "pw") uses h1's stored user and password and
           // drops "pw". With no stored entry it throws 3008 naming the username field.
           if ( workUser.length() == 0 )
           {
              // username is unspecified
              // so look up in credentialsMgr
             DufCredentials cred;
             cred = DufSession.getCredentialsMgr().getCredentials( workHost );
             if ( cred == null )
                 throw new DufException (3008, STR_USERNAME);

             workUser = cred.getUserName();
             workPass = cred.getPassword();
          }

          //register them in credentialsMgr so they're now shared
          DufCredentials cred;
          cred = new DufCredentials();
          cred.setHostname (workHost);
          cred.setUserName (workUser);
          cred.setPassword (workPass);
          DufSession.getCredentialsMgr().setCredentials ( cred);
          if ( !DufUtil.isEmpty( sessionAppId ) )
              DufSession.getSession().setSessionAppId( sessionAppId );
          if ( bSetDefaultCredentials )
                DufSession.getCredentialsMgr().setDefaultCredtials ( cred );

          DufNode serverNode = new DufNode (workHost);
          netClient = new DufNetClient (serverNode);

          // Connects only after local registration, and before the remote push below, which needs
          // the open connection.
          netClient.connect();

          // refresh set of credentials in current server
          DufCredentials.List credList = DufSession.getCredentialsMgr().getAllCredentials ();
          if (!credList.isEmpty())
             setRemoteCredentialList (netClient, credList);
      } catch (DufException e) {
          netClient = null;

          throw e;
      }
      return netClient;
   }

   /**
    * A null client is a no-op.
    */
   public static void disconnect (DufNetClient netClient)
      throws DufException
   {
      if (netClient == null)
         return;

      netClient.disconnect();
      netClient = null;
   }
   
   /**
    * Outside a client session this returns silently without changing anything.
    */
   public static void setDefaultCredentials (DufCredentials cred)
      throws DufException
   {
      if (!DufSession.isClient())
         return;
      DufSession.getCredentialsMgr().setDefaultCredtials ( cred);
   }

   /**
    * Background thread that sleeps 2000 ms and then ends the JVM with exit status 0.
    */
   private static class ExitThread extends DufThreadContext.BackgroundThread
   {
      public void runThread()
      {
         DufUtil.sleep( 2000 );
         Runtime.getRuntime().exit( 0 );
      }
   }

   /**
    * Stores the credential locally first; it is pushed to the server only when a connection is
    * given, so a null client means local-only.
    */
   public static void setCredentials (DufNetClient netClient, DufCredentials cred)
      throws DufException
   {
      DufSession.getCredentialsMgr().setCredentials ( cred );

      if (netClient != null)
         setRemoteCredentials (netClient, cred);
   }

   /**
    * List form of the method above, with the same local-then-remote order.
    */
   public static void setCredentials (DufNetClient netClient, DufCredentials.List credList)
      throws DufException
   {
      DufSession.getCredentialsMgr().setCredentials (credList);

      if (netClient != null)
         setRemoteCredentialList (netClient, credList);
   }

   /**
    * The credential writes itself into the work item; the request goes under app id "ASG_DUF".
    */
   private static void setRemoteCredentials (DufNetClient netClient, DufCredentials cred)
      throws DufException
   {
      DufWorkItem                workItem;
      DufWorkItem.Request        request;

      workItem = new DufWorkItem();
      request  = workItem.getRequest();

      request.setReqId( DufXmlTag.eSetCredentials );
      request.addParam (DufXmlTag.eAppId, "ASG_DUF" );
      cred.storeInWorkItem( workItem );

      callServer (netClient, workItem);
   }

   /**
    * Sends the whole list as the body, with the All qualifier that sets it apart from the
    * single-credential request.
    */
   protected static void setRemoteCredentialList (DufNetClient netClient,
      DufCredentials.List credList)
      throws DufException
   {
      DufWorkItem                workItem;
      DufWorkItem.Request        request;

      workItem = new DufWorkItem();
      request  = workItem.getRequest();

      request.setReqId (DufXmlTag.eSetCredentials);
      request.addQual (DufXmlTag.eAll);
      request.addParam (DufXmlTag.eAppId, "ASG_DUF");
      request.addBody( credList );

      callServer (netClient, workItem);
   }

   /**
    * Wraps one name in a list, calls resolveHosts and returns the IP address of the first node in
    * the reply.
    */
   public static String resolveHost (DufNetClient netClient,
                                     String executionHost,
                                     String hostToResolve)
      throws DufException
   {
      DufXmlStringList           hostNameList;

      hostNameList = new DufXmlStringList ("host" );

      hostNameList.add (hostToResolve);

      DufNode.List     list = resolveHosts( netClient, executionHost, hostNameList );
      DufNode          node = (DufNode) list.get (0);
      return node.getIPAddr ();
   }
   
   /**
    * The names travel as the body, and the execution host becomes a host parameter.
    * getExecutionHostIP resolves that host, using the connected server or the local host when it
    * is empty. The reply body is read into a new DufNode.List.
    */
   public static DufNode.List resolveHosts (DufNetClient netClient,
      String executionHost, DufXmlStringList hostNameList)
      throws DufException
   {
      DufWorkItem                workItem;
      DufWorkItem.Request        request;
      DufNode.List               retNodeList;

      workItem = new DufWorkItem();
      request  = workItem.getRequest();

      request.setReqId (DufXmlTag.eResolveHost);
      request.addParam( DufXmlTag.eAppId, "ASG_DIA" );
      request.addBody (hostNameList);

      addExecutionHost( request, netClient, executionHost );

      callServer( netClient, workItem);

      retNodeList = new DufNode.List ();
      workItem.getResponse().getBody(retNodeList);

      return retNodeList;
   }

   /**
    * The target goes as the destination-host parameter; the reply body fills a DufDumpNode named
    * after inHost.
    */
   public static DufDumpNode dumpHost (DufNetClient netClient, String inHost)
      throws DufException
   {
      DufWorkItem                workItem;
      DufWorkItem.Response       response;
      DufWorkItem.Request        request;

      workItem = new DufWorkItem();
      request  = workItem.getRequest();

      request.setReqId (DufXmlTag.eDumpHost);
      request.addParam (DufXmlTag.eDestHost, inHost);
      request.addParam (DufXmlTag.eAppId, "ASG_DIA");

      callServer (netClient, workItem);

      response = workItem.getResponse();
      DufDumpNode nodeDump = new DufDumpNode (inHost);
      response.getBody( nodeDump );

      return nodeDump;
   }
   
   /**
    * The command output is returned from the response's eData parameter.
    */
   public static String execCmdOnHost (DufNetClient netClient,
                                       String host, String homePath, String cmd)
      throws DufException
   {
      DufWorkItem                workItem;
      DufWorkItem.Response       response;
      DufWorkItem.Request        request;

      workItem = new DufWorkItem();
      request  = workItem.getRequest();

      request.setReqId (DufXmlTag.eExecCmd);
      request.addParam( DufXmlTag.eAppId, "ASG_DIA" );
      request.addParam( DufXmlTag.eCmd, cmd );

      // An empty host means the server this client is connected to, by its IP; this path needs a
      // non-null netClient.
      if (DufUtil.isEmpty (host))
         host = netClient.getServerIP();
      
      request.addParam( DufXmlTag.eDestHost, host );
      // The home path is sent only when it is non-empty.
      if (!DufUtil.isEmpty (homePath)) 
         request.addParam (DufXmlTag.eHomePath, homePath);

      callServer (netClient, workItem);

      response = workItem.getResponse();
      String output = response.getParam( DufXmlTag.eData );

      return output;
   }
   
   /**
    * dbServiceName is sent twice: as a request parameter, and as the instance name on the host
    * parameter for executionIp, along with executionPath as its home path.
    */
   public static String runSql (DufNetClient netClient, String executionIp,
                                String executionPath,
                                String dbServiceName, String cmd)
      throws DufException
   {
      DufWorkItem          workItem;
      DufWorkItem.Response response;
      DufWorkItem.Request  request;
      workItem = new DufWorkItem();
      request  = workItem.getRequest();

      request.setReqId (DufXmlTag.eRunSql);
      request.addParam (DufXmlTag.eAppId, "ASG_DIA");
      
      request.addParam (DufXmlTag.eDbServiceName, dbServiceName);
      request.addParam (DufXmlTag.eData, cmd);

      // An empty command adds the ConnectOnly qualifier instead of leaving an empty eData to run.
      if (DufUtil.isEmpty (cmd))
         request.addQual (DufXmlTag.eConnectOnly);
         
      DufWorkItem.HostParam hp;
      hp = request.createHostParam (executionIp);
      hp.addParam (DufXmlTag.eInstanceName, dbServiceName);
      hp.addParam (DufXmlTag.eHomePath, executionPath);
      
      callServer (netClient, workItem);

      response = workItem.getResponse();
      String output = response.getParam( DufXmlTag.eData );

      return output;
   }
   
   /**
    * There are three cases. For a local shutdown on Windows, a socket to the local server is
    * opened and the shutdown request is sent over it. For a local shutdown elsewhere, the server
    * process is killed by pid. For a remote shutdown, the request goes over the given client.
    */
   public static void shutdown (DufNetClient netClient, boolean isLocal)
      throws DufException
   {
      if (isLocal)
      {
         DufTrace.Local.log (0, "Shuting down the local asg server...\n");
         String host = DufNode.getLocalHost ();
         if (DufOsBase.isWindows())
         {
            netClient = new DufNetClient (host, 0);
            netClient.createSocketToLocalServer ();
         }
         else
         {
             //on unix, we kill the server process
             DufNetClient netClient2 = new DufNetClient (host, 0);
             // A pid of 0 skips the kill; a non-zero status from killProc throws 3035 carrying the
             // pid and the status.
             int pid = netClient2.getServerPid();
             int status;
             netClient = null;
             if ( pid != 0 )
             {
                 DufOs os;
                 os = DufOsBase.getDufOs();
                 status = os.killProc( pid );
                 if (status != 0)
                     throw new DufException().pushMessage (3035,
                                                 Integer.toString(pid),
                                                 Integer.toString(status) );
             }
         }
      }

      // False only for a local shutdown off Windows, which the kill above already handled.
      if (!isLocal || DufOsBase.isWindows())
      {
         // Remote shutdown, or local shutdown on Windows: send the shutdown
         // request to the server we are connected to
         DufTrace.Local.log (0, "Shuting down the asg server we are connecting to ...\n");
         DufWorkItem workItem = new DufWorkItem();
         DufWorkItem.Request request = workItem.getRequest();
         request.setReqId (DufXmlTag.eShutdown);
         request.addParam (DufXmlTag.eAppId, "ASG_DUF");

         // A failed shutdown call is only logged, not thrown, and the finally block closes the
         // socket either way.
         try {
            callServer (netClient, workItem);
         }
         catch (DufException de)
         {
            DufTrace.Local.log (0, "Shuting down the asg server failed with excpetion " + de.getMsg());            
         }
         finally
         {
            if (netClient != null)
               netClient.closeSocket();
            netClient = null;
         }
      }
   }
   
   /**
    * A destination host is added only when executionHost is non-empty, and it is resolved to an IP
    * first; otherwise the request goes without one.
    */
   public static void reload (DufNetClient netClient, String executionHost)
      throws DufException
   {
      DufTrace.Local.log (0, "Reloading the asg server we are connecting to ...\n");
      DufWorkItem                workItem;
      DufWorkItem.Request        request;

      workItem = new DufWorkItem();
      request  = workItem.getRequest();

      request.setReqId (DufXmlTag.eReload);
      if (!DufUtil.isEmpty(executionHost))
         request.addParam (DufXmlTag.eDestHost, getExecutionHostIP (netClient, executionHost));
      request.addParam (DufXmlTag.eAppId, "ASG_DIA");
      callServer (netClient, workItem);
   }
   
   /**
    * Sends one reload request per host, in list order. An exception stops the loop, so later hosts
    * are not reloaded.
    */
   public static void reload (DufNetClient netClient, DufXmlStringList hostNameList)
      throws DufException
   {
      int                        i;
      String                     hostName;
      
      for (i = 0; i < hostNameList.size(); i++)
      {
         hostName = (String) hostNameList.get(i);
         reload (netClient, hostName);
      }
   }
   
   /**
    * Asks for objects of type "job" and reads the reply body into a new DufJob.List.
    */
   public static DufJob.List getJobList (DufNetClient netClient)
      throws DufException
   {
      DufWorkItem                workItem;
      DufWorkItem.Response       response;
      DufWorkItem.Request        request;

      workItem = new DufWorkItem();
      request  = workItem.getRequest();

      request.setReqId (DufXmlTag.eGetJob);
      request.addParam (DufXmlTag.eObjType, "job");
      request.addParam (DufXmlTag.eAppId, "ASG_DUF");

      callServer (netClient, workItem);

      response = workItem.getResponse();
      DufJob.List jobList = new DufJob.List();
      response.getBody (jobList);

      return jobList;
   }
   
   /**
    * The job is identified to the server only by its job id.
    */
   public static void cancelJob (DufNetClient netClient, DufJob job)
      throws DufException
   {
      DufWorkItem                workItem;
      DufWorkItem.Request        request;

      workItem = new DufWorkItem();
      request  = workItem.getRequest();

      request.setReqId (DufXmlTag.eCancel);
      request.addParam (DufXmlTag.eObjType, "job");
      request.addParam (DufXmlTag.eAppId, "ASG_DUF");
      request.addParam (DufXmlTag.eJobId, job.getJobId ());

      callServer (netClient, workItem);
   }
   
   /**
    * The port is sent as a string parameter, and onHost is added as the request's host.
    */
   public static DufServerInfo.List getServerInfo(DufNetClient netClient,String onHost, int port)
      throws DufException
   {
      DufWorkItem                workItem;
      DufWorkItem.Response       response;
      DufWorkItem.Request        request;

      workItem = new DufWorkItem();
      request = workItem.getRequest();


      request.setReqId ( DufXmlTag.eGetDufServerInfo);

      request.addHost(onHost);
      request.addParam( DufXmlTag.ePort, DufUtil.intToString(port));
      request.addParam( DufXmlTag.eAppId, "ASG_DIA" );
      
      callServer (netClient, workItem);

      response = workItem.getResponse();
      DufServerInfo.List list = new DufServerInfo.List();
      response.getBody(list);

      return list;
   }

   /**
    * Both host names are resolved to IPs on this side and passed to DufFileCopyMgr as one-element
    * source and destination arrays.
    */
   public static void copyFile (DufNetClient netClient,
                                String srcHost, String srcFilespec,
                                String destHost, String destFilespec)
      throws DufException
   {
      String                  srcIP, destIP;

      srcIP = DufNode.resolveHost (srcHost);
      destIP = DufNode.resolveHost (destHost);
      
      String []               srcFiles;
      String []               destFiles;
      
      srcFiles = new String [1];
      destFiles = new String [1];

      srcFiles [0]  = srcFilespec;
      destFiles [0] = destFilespec;

      DufFileCopyMgr.copyFiles (netClient, srcIP, destIP,
                                2, srcFiles, destFiles);
   }

   /**
    * Throws 3023 when there is no connection.
    */
   public static void checkConnect (DufNetClient netClient)
      throws DufException
   {
      if (netClient == null)
         throw new DufException (3023);
   }

   /**
    * In a client session a connection is required. Otherwise a null client means the work item is
    * executed in this process by a new DufPlan.TaskMgr, and callers still read its response
    * afterwards.
    */
   public static void callServer (DufNetClient netClient, DufWorkItem workItem)
      throws DufException
   {
      if (DufSession.isClient())
      {
         checkConnect (netClient);
         netClient.netCallServer (workItem);
      }
      else
      {
         if (netClient != null)
            netClient.netCallServer (workItem);
         else
         {
            DufPlan.TaskMgr taskMgr;
            taskMgr = new DufPlan.TaskMgr ();
            taskMgr.createAndExecuteTasks (workItem);
         }
      }
   }

   /**
    * Returns the host parameter so a caller could add more to it; resolveHosts does not use the
    * returned value.
    */
   protected static DufWorkItem.HostParam addExecutionHost (DufWorkItem.Request request,
                                                            DufNetClient netClient,
                                                            String executionHost)
      throws DufException
   {
      DufWorkItem.HostParam      hostParam;

      hostParam = request.createHostParam (getExecutionHostIP (netClient, executionHost));

      return hostParam;
   }

   protected static String getExecutionHostIP (DufNetClient netClient,
                                               String executionHost)
      throws DufException
   {
      String           executionIP;

      executionHost = getExecutionHost (netClient, executionHost);
      executionIP = DufNode.resolveHost (executionHost);

      return executionIP;
   }

   /**
    * Falls back in order: the given name, then the connected server's IP, then the local host
    * name.
    */
   protected static String getExecutionHost (DufNetClient netClient, String executionHost)
      throws DufException
   {
      if (DufUtil.isEmpty (executionHost))
      {
         if (netClient != null)
            executionHost = netClient.getServerIP();
         else
            executionHost = DufNode.getLocalHost();
      }

      return executionHost;
   }
   
   /**
    * Handles requests the server sends back to this client. A trace-display request is checked
    * first, by request id, and its message is written to the local trace with host and server.
    * Then the object type routes OPMN and console items. Any other request returns false, which
    * marks it as not handled.
    */
   public static class DefaultCallback implements DufCallback
   {
      public boolean processWorkItem (DufWorkItem workItem)
         throws DufException
      {
         DufWorkItem.Request  request;
         DufWorkItem.Response response;

         request  = workItem.getRequest();
         response = workItem.getResponse();

         int        reqId;
         int        objType;
         String     host;
         String     loggerName;
         int        level;
         String     msg;
         String     server;

         reqId = request.getReqId();
         objType = request.getParamTag(DufXmlTag.eObjType);

         if (reqId == DufXmlTag.eDisplayTrace)
         {
            host      =    request.getParam( DufXmlTag.eHost );
            loggerName =    request.getParam( DufXmlTag.eTraceFacility );
            level     = (int) request.getParamInt( DufXmlTag.eTraceLevel );
            msg       =    request.getParam( DufXmlTag.eTraceMsg );
            server    =    request.getParam( DufXmlTag.eTraceServer );
            DufTrace.logString (loggerName, level, host, server, msg);
         }
         else if (objType == DufXmlTag.eOpmn)
            DufIasOptic.processWorkItem (workItem);
         else if (objType == DufXmlTag.eConsole)
            DufConsole.processWorkItem (workItem);
         else
            return false;

         return true;
      }
   }
}
