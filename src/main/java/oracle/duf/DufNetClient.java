package oracle.duf;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * This class is used by DUF clients to invoke remote DUF commands on DUF servers.
 * Each instance opens a socket connection to one server and receives a
 * session id for the connection.
 */
public class DufNetClient extends DufNetIo
{
   private static final String KEY             = "Duf_1_0_0";
   private static final int    MAX_CONNECT_TRY = 30;

   private String m_username = "";
   private String m_password = "";
   private int    m_port     = 0;
   private DufNode m_node = null;

   private boolean m_bSocketCreated  = false;

   /**
    * Any exception, including one from the node lookup, yields "", so these getters never throw.
    */
   public String getServerIP()
   {
      try
      {
         return m_node.getIPAddr();
      }
      catch (Exception ex)
      {
         return "";
      }
   }

   public String getServerName()
   {
      try
      {
         return m_node.getHostName();
      }
      catch (Exception ex)
      {
         return "";
      }
   }

   public boolean wasSocketCreated()
   {
      return m_bSocketCreated;
   }

   public int getPort()
   {
      return m_port;
   }

   public void setPort(int inPort)
   {
      m_port = inPort;
   }

   public String getUsername()
   {
      return m_username;
   }

   /**
    * Constructor.  Stores the server node and port.
    */
   public DufNetClient(DufNode node) throws DufException
   {
      // A port of 0 means none was given. init then leaves m_port at 0, and the port is chosen
      // from configuration when connecting.
      int port = 0;
      if(node.wasPortSpecified())
         port = node.getPort();
      init(node.getHostName(), port);
   }

   public DufNetClient(String inServerName, int port) throws DufException
   {
      init(inServerName, port);
   }

   private void init(String inServerName, int port) throws DufException
   {
      String serverName;
      // An empty name connects to the local host.
      if (DufUtil.isEmpty(inServerName))
         serverName = DufNode.getLocalHost();
      else
         serverName = inServerName;        

      // The port travels inside the name as "host:port" and is read back from the DufNode. For
      // example, "db1" and 7891 become "db1:7891".
      if( port != 0 )
         serverName = serverName + ":" + DufUtil.intToString(port);
      m_node = new DufNode(serverName);
      if(m_node.wasPortSpecified())
         m_port = m_node.getPort();
   }

   /**
    * Establish a server connection using the given server session id.
    *
    * @param serverSessionId server session id to use for this connection
    */
   public void connect(String serverSessionId) throws DufException
   {
      m_serverSessionId = serverSessionId;
      connect();
   }

   /**  
    * Establish a server connection.  The socket is closed if the
    * connection fails.
    */
   public void connect() throws DufException
   {
      DufMsg.getMsg(1030, m_node.getHostName(), DufUtil.intToString(m_port));
      try
      {
         doConnect();
      }
      catch (DufException ex)
      {
         // Closing here releases a socket that was opened before the connect request failed.
         closeSocket();
         throw ex;
      }
   }

   //Retry once after short delay if failure was because the server was shutting down
   private void doConnect() throws DufException
   {
      String successMsg = DufMsg.getMsg(1030, m_node.getHostName(), DufUtil.intToString(m_port));
      try
      {
         tryCreateSocketToServer();        
         connectToServer();
         DufTrace.Net.log(0, successMsg);
      }
      catch (DufException ex)
      {
         // Only error 3033 is retried, once, after 10000 ms (10 s). Any other error, or a second
         // failure, reaches the caller.
         if(ex.getId() != 3033)
            throw ex;

         DufTrace.Net.log(0, "Client got a connect error because server is shutting down.  Retrying after short sleep");

         DufUtil.sleep(10000);
         
         // By now m_port holds the port of the first socket that opened, so the retry reuses only
         // that port, with no fallback.
         tryCreateSocketToServer();   // will retry
         connectToServer();
         DufTrace.Net.log(0, successMsg);
      }
   }

   private void tryCreateSocketToServer() throws DufException
   {
      int localPort = 0;
      int explicitPort = 0;

      // Ports are tried in this order: the caller's port with no fallback, then the port
      // configured for this host, then the default port, then 7890 to 7895.
      if(m_port != 0)
      {
         try
         {
            DufTrace.Net.log(0, "DufNetClient.tryCreateSocketToServer() using caller defined port "+m_port);
            createSocketUsingPort(m_port);
            return;
         }
         catch (Exception e)
         {
            throw new DufException(3601, getServerName(), DufUtil.intToString(m_port));
         }
      }
      
      //get explicit port if it exists
      explicitPort = DufThreadContext.getLocalConfig().lookupPortForHost(m_node.getHostName());      

      if(explicitPort != 0)
      {
         try
         {
            DufTrace.Net.log(0, "DufNetClient.tryCreateSocketToServer() using dsa.conf explicit port "+explicitPort);
            createSocketUsingPort(explicitPort);
            return;
         }
         catch (Exception e) { /* Got an exception.  Will try default port next */}
      }
      //retrieve the default port
      localPort = DufThreadContext.getLocalConfig().getDefaultPort();
      try
      {
         DufTrace.Net.log(0, "DufNetClient.tryCreateSocketToServer() using dsa.conf default port "+localPort);
         // For example, with default 7891 and no explicit port, 7891 is tried first, then 7890,
         // 7892, 7893, 7894 and 7895.
         createSocketUsingPort(localPort);
      }
      catch (Exception e)
      {
         //try a whole range ports before giving up
         int [] portRange = {7890, 7891, 7892, 7893, 7894, 7895};
      
         for( int i = 0; i < (portRange.length); i++)
         {
            try
            {
            	// Skips ports already tried above.
            	if(portRange[i] == localPort || portRange[i] == explicitPort)
            		continue;
                createSocketUsingPort(portRange[i]);
                return;
            } catch (Exception ex) { 
            }
         }
         DufTrace.Net.log(0, "DufNetClient.tryCreateSocketToServer() - unable to connect uses port range");
         // The error names the explicit port when one is configured, else the default port, not
         // the last port tried.
         if(explicitPort != 0)
            throw new DufException(3601, m_node.getIPAddr(), explicitPort);
         throw new DufException(3601, m_node.getIPAddr(), localPort);
      }
   }

   /** 
    * Create a socket to the local server using the default port
    */
   public void createSocketToLocalServer() throws DufException
   {
      int localPort = DufThreadContext.getLocalConfig().getDefaultPort();

      createSocketUsingPort(localPort);
   }

   private void createSocketUsingPort(int port) throws DufException
   {
      // Closing first drops any earlier socket, so one instance holds at most one socket.
      closeSocket();

      DufTrace.Net.log(0, "Creating a socket to server "+m_node.getHostName()+":"+port);
      try
      {
         // m_port changes only after the socket opens, so a failed attempt keeps the previous
         // value.
         m_bSocketCreated = false;
         m_socket = new Socket(m_node.getHostName(), port);
         m_bSocketCreated = true;
         m_port = port;
      }
      catch (UnknownHostException e)
      {
         DufException DufEx = new DufException(e.getLocalizedMessage());
         DufEx.pushMessage(3600, 
                            getServerName() + ":" + port);
         throw DufEx;
      }
      catch (IOException e)
      {
         throw new DufException(e);
      }
      // If stream creation fails, m_bSocketCreated is still true.
      createStreams();
      if( DufSession.isClient() )
          DufThreadContext.setNetClient(this);
   }

   /**  
    * Send the connect request to the server and store the returned
    * session id.
    */
   private void connectToServer() throws DufException
   {
      // Credentials known to the session are added to the connect item.
      DufThreadContext.getSession();
      DufSession.getCredentialsMgr().getCredentials( m_node.getFullHostName() );
      
      DufWorkItem workItem = new DufWorkItem();
      DufWorkItem.Request request = workItem.getRequest();
      
      request.setReqId(DufXmlTag.eConnect);
      request.addParam(DufXmlTag.eAppId, "ASG_DUF");
      
      String sessionAppId = DufSession.getSession().getSessionAppId();
      if(!DufUtil.isEmpty(sessionAppId))
         request.addParam(DufXmlTag.eSessionAppId, sessionAppId);
      
      DufCredentials.List credList =
         DufSession.getCredentialsMgr().getAllCredentials();
      if (! credList.isEmpty())
         request.addBody( credList );
      
      request.addParam(DufXmlTag.eRootServer, DufThreadContext.getSession().getRootServer());
      
      String jobId = DufJob.Mgr.getCurrentJobId();
      if(!DufUtil.isEmpty(jobId))
       request.addParam(DufXmlTag.eJobId, jobId);
      
      // send the work item to the server.  An exception will be thrown
      // if it fails.
      netCallServer(workItem);
      
      // The response is filled only by netCallServer, so these reads must follow it.
      setRemoteDufVersion(workItem.getResponse().getDufVersion());
      
      DufSession.addNetClient(this);
      
      DufWorkItem.Response response = workItem.getResponse();
      
      // Replaces any id stored by connect(String).
      m_serverSessionId = response.getParam(DufXmlTag.eSessionId);
      
      DufXmlStringList traceFlags = null;
      traceFlags = DufThreadContext.getTrace().getSetTraceFlags();

      DufThreadContext.getTrace();
      DufTrace.SetRemoteTraceFlags(this, traceFlags, true);
      
      DufWorkerTarget.Mgr.setRemoteTargetList(this);
   }

   /**
    * Disconnect from the server.
    */
   public void disconnect() throws DufException
   {
      try
      {
         // The client is removed from the session first, so it is dropped even if the server call
         // fails. Every Throwable is ignored, and the socket is always closed.
         DufSession.removeNetClient(this);
         
         DufWorkItem workItem = new DufWorkItem();
         DufWorkItem.Request request = workItem.getRequest();

         request.setReqId(DufXmlTag.eDisconnect);
         request.addParam(DufXmlTag.eAppId, "ASG_DUF");

        //Sends notification to the server.  Any failure is ignored
        //because this is a disconnect.
         netCallServer(workItem);        
      }
      catch(Throwable t)  { /*caught and ignored*/  }
      finally
      {
         closeSocket();
      }
   }

   /**
    * Ask the local server for its process id.
    */
   public int getServerPid() throws DufException
   {
      int pid = 0;
      
      // Opens a fresh socket on the default port. This closes any connection the instance holds
      // and sets m_port to that port, so calling it on a connected client ends that connection. If
      // opening fails, nothing needs closing.
      createSocketToLocalServer();

      try
      {
         DufWorkItem workItem = new DufWorkItem();
         DufWorkItem.Request request = workItem.getRequest();

         request.setReqId(DufXmlTag.eGetPid);
         request.addParam(DufXmlTag.eAppId, "ASG_DUF");
         
         netCallServer (workItem);
         
         DufWorkItem.Response response = workItem.getResponse();
         
         pid = response.getParamInt (DufXmlTag.eData);
      }
      finally
      {
         closeSocket();
      }
      
      return pid;
   }
}
