package oracle.duf;

public class DufInternalDispatcher
{
   /**
    * Only GET_PID, CONNECT and SHUTDOWN skip session validation. Every other request must carry a
    * valid session id before it is dispatched. SHUTDOWN and DISCONNECT return no response here;
    * they are signalled to the caller by exception.
    */
   public static void processWorkItem( DufWorkItem pWorkItem )
   throws DufException, DufException.Shutdown, DufException.Disconnect
   {
      // Commonly used params
      DufWorkItem.Request request = pWorkItem.getRequest();
      DufWorkItem.Response response = pWorkItem.getResponse();
      int reqId = request.getReqId();

      // Handle requests not on the main dispatch table.
      if ( reqId == DufXmlTag.eGetPid )
         getPid( pWorkItem );
      else if ( reqId == DufXmlTag.eConnect )
         processConnect( pWorkItem );
      else if ( reqId == DufXmlTag.eShutdown )
      {
         // Shutdown is signalled by throwing, so nothing is added to the response.
         throw new DufException.Shutdown();
      }
      else
      {
         // All remaining requests go through here, so validate the session id
         // GET_PID, CONNECT: for setting and getting session id
         // SHUTDOWN: no session to validate
         DufSession.Mgr.validateSessionId( request );

		  // Allow internal dispatch of this request
		  if (DufXmlTag.ePutClipboard == reqId)
			  DufClipboard.processWorkItem( pWorkItem );
		  else if (DufXmlTag.eGetClipboard == reqId)
			  DufClipboard.processWorkItem( pWorkItem );
		  else if (DufXmlTag.eTraceOn == reqId)
			  DufTrace.processWorkItem( pWorkItem );
		  else if (DufXmlTag.eTraceOff == reqId)
			  DufTrace.processWorkItem( pWorkItem );
		  else if (DufXmlTag.eSetCredentials == reqId)
			  procSetCredentials(pWorkItem);
		  else if (reqId == DufXmlTag.eGetFile)
			  DufFileCopyRemote.sendFile( pWorkItem );
		  else if (reqId == DufXmlTag.eDisconnect)
		  {
			  // Disconnect is also signalled by throwing, but only after the session id has passed
			  // validation.
			  throw new DufException.Disconnect();
		  }
                  else if (reqId == DufXmlTag.eGetLastError)
                  {
                          String key = request.getParam( DufXmlTag.eKey );
                          DufMsgStack.getLastError( key );
                  }
		  else if (reqId == DufXmlTag.eSetWorkerTargetList)
		  {
			  // The request body fills the target list, which then replaces the worker targets as
			  // a whole.
			  DufWorkerTarget.TargetList targetList = new DufWorkerTarget.TargetList();
			  pWorkItem.getRequest().getBody( targetList );
			  DufWorkerTarget.Mgr.initTargets( targetList );
		  }
                  else
			  dispatchObjectType( pWorkItem );
      }
   }

   // Send back the pid to the client.
   private static void getPid( DufWorkItem pWorkItem )
      throws DufException
   {
         DufOs os = DufOsBase.getDufOs();
         int pid = os.getPid();

         DufWorkItem.Response response = pWorkItem.getResponse();
         response.addParam( DufXmlTag.eData, pid );
   }

   /*****************************************************************************
   ** Process the connect request from the client.
   ****************************************************************************/
   private static void processConnect( DufWorkItem pWorkItem )
      throws DufException
   {
DufWorkItem.Request request = pWorkItem.getRequest();
DufWorkItem.Response response = pWorkItem.getResponse();

     /* Initialize the server for this thread.
                  This has to be done in the same thread that processes requests */

          DufServerContext.initClientConnection();

          // If the server is currently shutting down then don't allow the connect
          DufServerContext.throwIfServerShuttingDown();

          // Create root context for client requests.
	  if(pWorkItem.getRequest().isClientRequest())
	  {
              // Server-to-server connects get no new root context. Only client requests do.
              DufRootContext rootContext = new DufRootContext();

              // Associate the root context with the current thread.
              DufSession.setRootContext( rootContext );
	  }

          // Get the name of root server machine.
          String rootServerMachine = request.getParam( DufXmlTag.eRootServer );

          // If there is no root server then this is the root, so used the local host name.
          if ( rootServerMachine.length() == 0 )
          {
             rootServerMachine = DufNode.getLocalHost();
          }

          // Remember the root server name with the current thread
          DufThreadContext.getSession().setRootServer( rootServerMachine );

          // get the credentials from the request and update the credentials manager:
          DufCredentials.List credList = new DufCredentials.List();
          request.getBody( credList );

          // The credentials must be stored before the local-host lookup below, which reads them
          // back from the manager.
          DufSession.getCredentialsMgr().setCredentials( credList );

          // Authenticate the credentials for the local host
          DufNode localNode = new DufNode( DufNode.getLocalHost() );
          DufCredentials cred = DufSession.getCredentialsMgr().getCredentials( localNode.getFullHostName() );

          // If authentication fails, this throws and no session id goes back to the client.
          cred.authenticateUser();

          // If the client specified a jobId then use it for all processing for this
	  // client.
          String job = request.getParam( DufXmlTag.eJobId );
          // An empty job id leaves the session's current job id unchanged.
          if (!DufUtil.isEmpty(job))
             DufSession.getSession().setJobId( job );

          DufSession session = DufThreadContext.getSession();

          String sessionId = session.getSessionId();

          // return the session id to the client
          // used as qual on each remote call for validation.
          response.addParam( DufXmlTag.eSessionId, session.getSessionId() );
          DufTrace.Flow.log( 0, "DufNetServer.processConnect - sessionId returned to client = " + sessionId );
   }

   static private void procSetCredentials( DufWorkItem pWorkItem )
   throws DufException
   {
      DufWorkItem.Request request = pWorkItem.getRequest();

      // With the ALL qualifier the body replaces the whole credential list. Without it, a single
      // credential is loaded from the work item.
      if ( request.doesQualExist( DufXmlTag.eAll ) )
      {
         DufCredentials.List credList = new DufCredentials.List();
         request.getBody( credList );
         DufSession.getCredentialsMgr().setCredentials( credList );
      }
      else
      {
         DufCredentials cred = new DufCredentials();
         cred.loadFromWorkItem( pWorkItem );
         DufSession.getCredentialsMgr().setCredentials( cred );
      }
   }
   
   static private void shutdownAfterRestart( DufWorkItem pWorkItem )
   throws DufException
   {
      DufWorkItem.Request request = pWorkItem.getRequest();

      // Retrieve the original dufServer's home path
      request.getParam( DufXmlTag.eHomePath );
   }   
   
   // Dispatch main object based requests
   public static boolean dispatchObjectType( DufWorkItem pWorkItem )
      throws DufException
   {
      // Unknown object types return false and nothing is processed. Session and job requests
      // always return true. Clipboard and console return their own status.
      boolean bStat = false;

      DufWorkItem.Request request = pWorkItem.getRequest();

      // Qualify the object type
      int objType = request.getParamTag( DufXmlTag.eObjType );

      if (objType == DufXmlTag.eClipBoard)
      {
         bStat = DufClipboard.processWorkItem( pWorkItem );
DufTrace.Flow.log( 0, "DufServerCallback::processWorkItem() End - to DufClipboard");
         return bStat;
      }
      else if ( objType == DufXmlTag.eSession )
      {
         DufSession.processWorkItem( pWorkItem );
         return true;
      }
      else if ( objType == DufXmlTag.eJob )
      {
         DufJob.Mgr.processWorkItem( pWorkItem );
         return true;
      }
      else if ( objType == DufXmlTag.eConsole )
      {
         return DufConsole.processWorkItem( pWorkItem );
      }
      return bStat;
   }

   /**
    * The qualifier is added before the call so it travels with the request to the server that
    * receives it.
    */
   public static void callRootServer( DufWorkItem pWorkItem )
      throws DufException
   {
        // Do not allow the request to be processed in this server
        pWorkItem.getRequest().addQual( DufXmlTag.eRootServerRequest );

        DufInternalDispatcher.callbackToServer( pWorkItem );
   }
   
   // Call ether the server or client
   public static void callbackToServer( DufWorkItem pWorkItem )
      throws DufException
   {
        // A client forwards through the thread's net client. A server calls back over the
        // session's net server. A missing connection on either side fails with 3608.
        if ( DufSession.isClient() )
	{
	   DufNetClient netClient = DufThreadContext.getNetClient();

           if (netClient == null)
              throw new DufException( 3608 );

	   DufTrace.Flow.log( 0, "callRootServer: Calling from client " + netClient.getServerName() );
	   netClient.netCallServer( pWorkItem );
	}
	else
	{
	   DufNetIo netServer = DufSession.getNetServer();
	   
           if (netServer == null)
              throw new DufException( 3608 );
	   
	   DufTrace.Flow.log( 0, "callRootServer: Calling back to root server" );
	   netServer.netCallback( pWorkItem );
	}
   }
}
