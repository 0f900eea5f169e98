package oracle.duf;

import java.io.File;

import oracle.duf.dufias.DufIasClientAPI;
import oracle.duf.dufias.DufIasProperty;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*****************************************************************************************************************************
Holds the data and operations needed to restart an ASG server, either inside or outside of OPMN and either on the same
port as the current server or on a different one.

When the new server uses the same port, the hand-over is coordinated through synchronization files in the conf
directory of the destination home:
   - the start-no-listen file tells the new server to start up without listening,
   - the started-no-listen file is written by the new server once it is up,
   - the enable-listen file tells the new server to start listening once this server stopped listening,
   - the started-listen file is written by the new server once it is listening.
*****************************************************************************************************************************/

public class DufServerProcess implements DufXmlObject
{
   private static final   String    ASG_START_NOLISTEN_FILE = "asg_start_noListen.syn";
   private static final   String    ASG_STARTED_NOLISTEN_FILE = "asg_started_noListen.syn";
   private static final   String    ASG_ENABLE_LISTEN_FILE = "asg_enable_listen.syn";
   private static final   String    ASG_STARTED_LISTEN_FILE = "asg_started_listen.sync";
   
   private static final   String    STR_WINDOW_START_CMD = "dsaServer.bat";
   private static final   String    STR_UNIX_START_SCRIPT = "dsaServer.sh";

	private	DufServerInfo	m_sourceServer;					// Data members for server that originated
	private	DufServerInfo	m_destServer;						// Data members for server that receives the restart request 
	
	private	DufCredentials	m_credentials;						

	private	boolean			m_bRunOutOpmn = false;
	private	boolean			m_bRunInOpmn = false;

	private	boolean			m_bRecycle = false;							// Recycle server if already running?
	private	boolean			m_bStdbyClone = false;					// Is it a standby clone?
	private boolean	   	m_bStopSrc = false;						// Stop source server?
   private boolean      m_bWindowOnly;                 // Only restart server on Windows platform

   public DufServerProcess ()
   {
	   m_credentials = null;
	   
	   m_bWindowOnly = false;
   }
	
	public void setSourceServer (DufServerInfo inSourceServer)
	{
		m_sourceServer = inSourceServer;
	}
	
	public DufServerInfo getSourceServer ()
	{
		return m_sourceServer;
	}
	
	public void setDestServer (DufServerInfo inDestServer)
	{
		m_destServer = inDestServer;
	}
	
	public DufServerInfo getDestServer ()
	{
		return m_destServer;
	}
	
	public void setServerCredentials (DufCredentials inCred)
	{
		m_credentials = inCred;
	}
	
	public DufCredentials getServerCredentials ()
	{
		return m_credentials;
	}
	
	public void setOutOpmn (boolean bOutOpmn)
	{
		m_bRunOutOpmn = bOutOpmn;
		m_bRunInOpmn = !bOutOpmn;
	}
	
	public boolean isOutOpmn ()
	{
		return m_bRunOutOpmn;
	}
	
	public void setInOpmn (boolean bInOpmn)
	{
		m_bRunInOpmn = bInOpmn;
		m_bRunOutOpmn = !bInOpmn;
	}
	
	public boolean isInOpmn ()
	{
		return m_bRunInOpmn;
	}
	
	public void setWindowsOnly (boolean bVal)
	{
	   m_bWindowOnly = bVal;
	}
	
	public boolean isWindowsOnly ()
	{
	   return m_bWindowOnly;
	}
	
	public void setRecycle (boolean bInRec)
	{
		m_bRecycle = bInRec;
	}
	
	public boolean isRecycle ()
	{
		return m_bRecycle;
	}
	
	public void setStdbyClone (boolean bInVal)
	{
		m_bStdbyClone = bInVal;
	}
	
	public boolean isStdbyClone ()
	{
		return m_bStdbyClone;
	}
	
	public void setStopSrc (boolean bInVal)
	{
		m_bStopSrc = bInVal;
	}
	
	public boolean isStopSrc ()
	{
		return m_bStopSrc;
	}
	
	public static String getStartNoListenFile ()
	{
		return new StringBuffer()
						.append( DufUtil.getConfDir() )
						.append( DufServerProcess.ASG_START_NOLISTEN_FILE )
						.toString();
	}
	
	public static String getStartedNoListenFile ()
	{
		return new StringBuffer()
						.append( DufUtil.getConfDir() )
						.append( DufServerProcess.ASG_STARTED_NOLISTEN_FILE )
						.toString();
	}

	public static String getEnableListenFile ()
	{
		return new StringBuffer()
						.append( DufUtil.getConfDir() )
						.append( DufServerProcess.ASG_ENABLE_LISTEN_FILE )
						.toString();
	}

	public static String getStartedListenFile ()
	{
		return new StringBuffer()
						.append( DufUtil.getConfDir() )
						.append( DufServerProcess.ASG_STARTED_LISTEN_FILE )
						.toString();
	}
	
	public static String getStartNoListenFile ( String inHomePath )
	{
		return new StringBuffer()
						.append( DufUtil.getConfDirInHome(inHomePath) )
						.append( DufServerProcess.ASG_START_NOLISTEN_FILE )
						.toString();
	}
	
	public static String getStartedNoListenFile ( String inHomePath )
	{
		return new StringBuffer()
						.append( DufUtil.getConfDirInHome(inHomePath) )
						.append( DufServerProcess.ASG_STARTED_NOLISTEN_FILE )
						.toString();
	}

	public static String getEnableListenFile ( String inHomePath )
	{
		return new StringBuffer()
						.append( DufUtil.getConfDirInHome(inHomePath) )
						.append( DufServerProcess.ASG_ENABLE_LISTEN_FILE )
						.toString();
	}

	public static String getStartedListenFile ( String inHomePath )
	{
		return new StringBuffer()
						.append( DufUtil.getConfDirInHome(inHomePath) )
						.append( DufServerProcess.ASG_STARTED_LISTEN_FILE )
						.toString();
	}

   /* Method to start the dsaServer script of the given home, or of the local installation if no home is given */
   public static void startAsgLocal (String inHomePath) throws DufException
   {
      try
      {
         String      ScriptDir = null;
         DufExecOsCmd   OsCmd = null;
         String[]			env = null;
         
         OsCmd = new DufExecOsCmd();

         if (!DufUtil.isEmpty(inHomePath))
         {
            ScriptDir = new StringBuffer()
                        .append( inHomePath )
                        .append( File.separator )
                        .append( "dsa" )
                        .append( File.separator )
                        .append( "bin" )
                        .toString();

				env = new String [2];
				env[0] = new StringBuffer().append("ORACLE_CONFIG_HOME=").append(inHomePath).toString();
				env[1] = new StringBuffer().append("ORACLE_HOME=").append(inHomePath).toString();
         }
         else
         {
            ScriptDir = new StringBuffer()
            				 .append( DufUtil.getDufDir() )
                        .append( "bin" )
                        .toString();
         }
      
         if (DufOsBase.isWindows())
         {
				if (env != null)
				   OsCmd.execNoWait (new StringBuffer().append(ScriptDir).append(File.separatorChar).append( DufServerProcess.STR_WINDOW_START_CMD ).toString(), env, null);
				else
					OsCmd.execNoWait ( new StringBuffer().append(ScriptDir).append(File.separatorChar).append( DufServerProcess.STR_WINDOW_START_CMD ).toString() );
         }
         else
         {
				if (env != null)
				   OsCmd.execNoWait ( new StringBuffer().append(ScriptDir).append(File.separatorChar).append( DufServerProcess.STR_UNIX_START_SCRIPT ).toString(), env, null);
				else
					OsCmd.execNoWait ( new StringBuffer().append(ScriptDir).append(File.separatorChar).append( DufServerProcess.STR_UNIX_START_SCRIPT ).toString() );
			}
      }
      catch (Exception e)
      {
         DufException de = new DufException(e);
         de.pushMessage (3029, "ASG");
         throw de;
      }
   }   

	public void restartServerClient (DufNetClient mainNetClient, DufDb primaryDb, DufCredentials standbyCred)
		throws DufException
	{
		DufNetClient	targetNetClient;
		boolean			bMainServer;
		String			targetSessionId;
		
		// Fill in any ports that are not known yet
		setupRestartPorts ();
		
		// Connect
		targetNetClient = new DufNetClient (getSourceServer().getHostIp(), getSourceServer().getPort());
		targetNetClient.connect ();
		targetSessionId = targetNetClient.getServerSessionId ();
		
		try
		{
			// If the remote dsa version is not later than 1, return
			if ( targetNetClient.getRemoteDufVersion().isDufVersionLaterThan1() == false )
				return;
			
			// Send restart command to server
			restartServerWithConnectClient (targetNetClient, standbyCred);
			
			// If session ids are different, reconnect to the server, if necessary
			if ( !targetNetClient.getServerSessionId().equalsIgnoreCase(targetSessionId))
			{
				bMainServer = false;
				// Is this server the same as the main client connection?
				if (DufNode.areHostsTheSame (mainNetClient.getServerIP(), targetNetClient.getServerIP())
						&& mainNetClient.getPort() == targetNetClient.getPort() )
					bMainServer = true;
				
				if ( bMainServer == true )
				{
					// The main connection went to the restarted server, reopen it
					mainNetClient.reset ();
					mainNetClient.connect ();
					
					if ( primaryDb != null )
					{
						primaryDb.storeDbToClipBoard (DufXmlTag.ePrimary);
						primaryDb.storeDbCredToClipBoard (DufXmlTag.ePrimary);
					}
				}
			}
		}
		finally
		{
			if ( targetNetClient != null )
				targetNetClient.disconnect ();
			
			// Restore the main client connection
			DufThreadContext.setNetClient (mainNetClient);
		}
	}
	
	private void restartServerWithConnectClient (DufNetClient netClient, DufCredentials standbyCred)
		throws DufException
	{
	   try
	   {
	      DufIasClientAPI.restartServerRequest (netClient, this);
	      return;
	   }
	   catch (DufException de)
	   {
			// If not connection error, just rethrow
			if ( de.getId() != 3604 )
				throw de;
			
			// A connect error may mean that the server we sent the command to is the one being restarted.
	   }
		
		// Reconnect periodically until the restarted server is back.
		// If standby credentials were given, use them from now on.
		if ( standbyCred != null )
		{
			DufThreadContext.getSession();
			DufSession.getCredentialsMgr().setCredentials (standbyCred);
		}
		
		int	MAX_CONNECT_TRY = 30;
		int	i;
		
		String successMsg;
		for ( i = 0; i < MAX_CONNECT_TRY; i++ )
		{
			// Try to connect
			DufUtil.sleep (2000);
			
			try
			{
				netClient.reset ();
				netClient.setPort (getDestServer().getPort());
				netClient.connect ();
				
				// Connected!!!!
				successMsg = DufMsg.getMsg(1114, netClient.getServerName(), DufUtil.intToString(netClient.getPort()));
				DufConsole.displayFormattedMsg (successMsg);
				return;
			}
			catch (DufException de)
			{
				// Could not connect, wait and try again until 30 tries done
				if ( i == MAX_CONNECT_TRY - 1 )
					throw de;
			}
		}
	}
	
	public void restartAsgServer ()
		throws DufException
	{
		boolean	bCreateSyncFile = false;
		
		if ( m_destServer == null )
			return;				// Can't start if we don't know where to start it...
		
      // Restart restricted to Windows, never mind on other platforms
      if (m_bWindowOnly && !DufOsBase.isWindows())
         return;
      
      if (!DufIasOptic.doesOpmnExist(m_destServer.getHomePath()) && m_bRunInOpmn)   // If opmn does not exist and run in opmn never mind
         return;

		if (!DufIasOptic.doesOpmnExist(m_destServer.getHomePath()) && m_destServer.isRunningInOpmn())  // If opmn does not exist and it is running in opmn never mind
         return;
      
      /* If this is stdby clone load the source server information from the current home */
		if (isStdbyClone() && m_sourceServer != null)
		{
			DufHomeMgr homeMgr = new DufHomeMgr ();
			m_sourceServer.loadStaticInfo (DufHomeMgr.getCurrentHomePath(), "");
		}
		
		if (m_bRunInOpmn && !DufIasOptic.isOpmnStarted( m_destServer.getHostIp(), m_destServer.getHomePath(), m_destServer.getIasInstanceName() ))
			DufIasOptic.opmnStart( m_destServer.getHomePath() );
		
		// Now we need to find out whether it is running in opmn on the current host
		m_destServer.loadDynamicInfo ();
		
		// Load info on source server, if not null
		if ( m_sourceServer != null )
			m_sourceServer.loadDynamicInfo ();
		
	   if (DufThreadContext.getLocalConfig().getMyPort() == m_destServer.getPort() )
		   recycleSamePort();
	   else
	      recycleDifferentPort();
	}
	   
   private void recycleSamePort() throws DufException
   {
	   boolean	bCreateSyncFile = false;

	   try
	   {
	 	// If we're running in opmn and there already is a server, we've got the server in opmn, we're done.
			if ( m_bRunInOpmn && m_destServer.isRunningInOpmn() )
				return;
		
			// If we're running out of opmn and there already is a non-opmn running server and we're not recycling, we are done...
			if ( !m_bRunInOpmn && m_destServer.isRunningOutOpmn() && !m_bRecycle )
				return;

			// Create the start-no-listen file
			DufTrace.Net.log ( 0, "DufServerProcess:recycleSamePort() - Write file that tells the server to not to listen when starting up ");
			
			DufFile.create ( getStartNoListenFile(m_destServer.getHomePath()) );
			bCreateSyncFile = true;
			
			String strLocation = new StringBuffer().append( m_destServer.getHostIp().toString() ).append(":").append(m_destServer.getPort()).toString();
			
			if ( m_bRunInOpmn )
			{
				// Start the server in opmn
				DufTrace.Net.log ( 0, "DufServerProcess:recycleSamePort() -  We are going to start the other server in opmn");
				
				DufConsole.displayMsg (1090, "ASG", strLocation);
				try
				{
					// Call opmn to start asg, whether it started is checked below
					DufIasOptic.startAsgServer (m_destServer.getHostIp(), m_destServer.getHomePath(), m_destServer.getIasInstanceName());
				}
				catch (DufException de )
				{
				}
				// Sleep briefly before you check to make sure asg started in opmn
				DufUtil.sleep ( 2 );
				// Check to make sure that asg got started in opmn
				if ( !DufIasOptic.isAsgServerStarted ( m_destServer.getHostIp(), m_destServer.getHomePath(), m_destServer.getIasInstanceName() ) )
				{
					DufTrace.Net.log ( 0, new StringBuffer()
					                                     .append ( "DufServerProcess:recycleSamePort() -  Warning asg not started in opmn for: ")
					                                     .append( m_destServer.getHostIp().toString() )
					                                     .append( "- ")
					                                     .append ( m_destServer.getHomePath() )
					                                     .append( "- ")
					                                     .append ( m_destServer.getIasInstanceName() )
					                                     .toString());
					DufConsole.displayMsg (2020, "ASG", strLocation);
				}
				else
				{
					DufTrace.Net.log ( 0, new StringBuffer().append("DufServerProcess:recycleSamePort() - Asg is started in opmn for: ")
					                                     .append(m_destServer.getHostIp().toString())
					                                     .append("- ")
					                                     .append(m_destServer.getHomePath())
					                                     .append("- ")
					                                     .append(m_destServer.getIasInstanceName())
					                                     .toString() );
				}
			}
			else
			{
				DufTrace.Net.log ( 0, "DufServerProcess:recycleSamePort() - We are going to start the other server outside of opmn");
				DufIasClientAPI.startAsgLocal ( m_destServer.getHomePath() );
				DufConsole.displayMsg (1091, "ASG", strLocation);
			}
			
			// Wait until the "startednolisten" file exists, 30 attempts 2 seconds apart
			DufTrace.Net.log ( 0, new StringBuffer()
			                                     .append("DufServerProcess:recycleSamePort() -  Successfully started other server, no waiting for sync file: ")
			                                     .append(getStartedNoListenFile(m_destServer.getHomePath()))
			                                     .toString());

			if ( DufFile.waitUntilFileExist ( getStartedNoListenFile(m_destServer.getHomePath()), 2000, 30, true ) == false )
			{
				DufTrace.Net.log ( 0, new StringBuffer()
				                                     .append("DufServerProcess:recycleSamePort() -  timed-out waiting (30 iterations of 2 seconds) for the sync file:")
				                                     .append(getStartedNoListenFile(m_destServer.getHomePath()))
				                                     .toString());
			}

			// Now, hand listening over to the new server and shut this one down
			shutdownAfterRestart();
	   }
	   catch ( DufException.Shutdown se )
	   {
			throw se;
	   }
		catch (DufException de)
		{
			// Remove the sync file again on failure
			if ( bCreateSyncFile )
				DufFile.delete (getStartNoListenFile(m_destServer.getHomePath()));
		}
   }
	
	private void shutdownAfterRestart()
		throws DufException
	{
		// Stop listening on this server so the new server can take over the port
		DufTrace.Net.log ( 0, "DufServerProcess: Tell the listener to stop listening on it's port");
		DufServerListener.stopListening();
		
		// Give the listener some time to process the request
		DufUtil.sleep ( 2 * 1000 );
		
		// The server is not listening, mark the enable listen sync file...
		DufTrace.Net.log ( 0, "DufServerProcess: Create file to inform the other server to start listening");
		DufFile.create ( DufServerProcess.getEnableListenFile(m_destServer.getHomePath()) );
		
		// Wait until it is listening, 30 attempts 2 seconds apart
		DufTrace.Net.log ( 0, new StringBuffer()
		                                     .append("DufServerProcess: Wait until StartedListening File exist at ")
		                                     .append(m_destServer.getHomePath())
		                                     .toString());
		if ( DufFile.waitUntilFileExist ( DufServerProcess.getStartedListenFile(m_destServer.getHomePath()), 2000, 30, true ) == false )
		{
			DufTrace.Net.log (0, new StringBuffer()
			                                    .append("DufServerProcess: timed-out waiting (30 iterations of 2 seconds) for the sync file:")
			                                    .append(DufServerProcess.getStartedListenFile(m_destServer.getHomePath()))
			                                    .toString());
		}
		
		// The new server is now running, shut the source server down: through opmn if it runs there, otherwise we shut ourself down...
		if ( m_sourceServer != null && m_sourceServer.isRunningInOpmn() )
		{
			DufTrace.Net.log ( 0, "DufServerProcess: Server running in opmn so shutdown");
			DufIasOptic.stopAsgServer ( m_sourceServer.getHostIp(), m_sourceServer.getHomePath(), m_sourceServer.getIasInstanceName() );
			DufUtil.sleep( 3 * 1000 );
		}
		else
			throw new DufException.Shutdown();
	}
   
	private void recycleDifferentPort()
	   throws DufException
	{
		try
		{
			if ( m_bRunInOpmn )
				restartInOpmnDifferentPort ();
			else
				restartOutOpmnDifferentPort ();
			
			if ( isStopSrc() )
			{
				// We're shutting down the source process, check if the iasproperty file exists, if it exists, continue, if not, shutdown
				DufHomeMgr homeMgr = new DufHomeMgr ();
				DufIasProperty prop = new DufIasProperty(DufHomeMgr.getCurrentHomePath());
				if ( !prop.fileExists() )
					throw new DufException.Shutdown ();
			}
		}
		catch ( DufException.Shutdown se )
		{
			throw se;
		}
		catch (DufException de)
		{
		}
	}
	
	private void restartInOpmnDifferentPort ()
		throws DufException
	{
		// If there already is a server running in opmn there, and we're not recycling, we're done...
		try
		{
			if ( m_destServer.isRunningInOpmn() )
			{
				if ( !m_bRecycle )
					return;

				DufTrace.Net.log ( 0, new StringBuffer().append("DufServerProcess: shutdown asg server in opmn for")
				                                     .append(m_destServer.getHostIp().toString())
				                                     .append("- ")
				                                     .append(m_destServer.getHomePath())
				                                     .append("- ")
				                                     .append(m_destServer.getIasInstanceName())
				                                     .toString());
				
				DufIasOptic.stopAsgServer ( m_destServer.getHostIp(), m_destServer.getHomePath(), m_destServer.getIasInstanceName() );
			}
			else if ( m_destServer.isRunningOutOpmn() )
			{
				DufTrace.Net.log ( 0, new StringBuffer().append("DufServerProcess: asg may be running outside of opmn, shut it down for")
				                                     .append(m_destServer.getHostIp().toString())
				                                     .append("- ")
				                                     .append(m_destServer.getHomePath())
				                                     .append("- ")
				                                     .append(m_destServer.getIasInstanceName())
				                                     .toString());
				
				// Using non-opmn code so need to use DufNetClient
				DufNetClient	netClient;
				netClient = new DufNetClient ( m_destServer.getHostIp(), m_destServer.getPort() );
				netClient.connect();

				DufClientAPI.shutdown(netClient, false);
			}
		}
		catch (DufException de)
		{		
		}
			
		// Start asg in opmn
		DufTrace.Net.log ( 0, new StringBuffer().append("DufServerProcess: starting asg server in opmn for")
		                                     .append(m_destServer.getHostIp().toString())
		                                     .append("- ")
		                                     .append(m_destServer.getHomePath())
		                                     .append("- ")
		                                     .append(m_destServer.getIasInstanceName())
		                                     .toString());	
		
		String strLocation = new StringBuffer()
        							.append( m_destServer.getHostIp().toString() )
        							.append(":")
        							.append(m_destServer.getPort())
        							.toString();
		
		DufConsole.displayMsg (1090, "ASG", strLocation);
		
		try
		{
			// Call opmn to start asg
			DufIasOptic.startAsgServer ( m_destServer.getHostIp(), m_destServer.getHomePath(), m_destServer.getIasInstanceName() );
		}
		catch ( DufException de )
		{
		}
			
		// Sleep briefly before you check to make sure asg started in opmn
		DufUtil.sleep ( 2 );
			
		// Check to make sure that asg got started in opmn
		if ( DufIasOptic.isAsgServerStarted ( m_destServer.getHostIp(), m_destServer.getHomePath(), m_destServer.getIasInstanceName() ) == false )
		{
			DufTrace.Net.log ( 0, new StringBuffer().append("DufServerProcess: Warning asg not started in opmn for: ")
			                                     .append(m_destServer.getHostIp().toString())
			                                     .append("- ")
			                                     .append(m_destServer.getHomePath())
			                                     .append("- ")
			                                     .append(m_destServer.getIasInstanceName())
			                                     .toString());

			DufConsole.displayMsg (2020, "ASG", strLocation);
		}
		else
		{
			DufTrace.Net.log ( 0, new StringBuffer().append("DufServerProcess: Asg did start in opmn for: ")
			                                     .append(m_destServer.getHostIp().toString())
			                                     .append("- ")
			                                     .append(m_destServer.getHomePath())
			                                     .append("- ")
			                                     .append(m_destServer.getIasInstanceName())
			                                     .toString());
		}
	}     

	private void restartOutOpmnDifferentPort ()
		throws DufException
	{
		// Start the server out of opmn, stop any server already running there first.
		try
		{
			if ( m_destServer.isRunningOutOpmn() )
			{
				if ( !m_bRecycle )
					return;
				
				// Shut down the server running outside of opmn
				DufNetClient	netClient;
				netClient = new DufNetClient ( m_destServer.getHostIp(), m_destServer.getPort() );
				netClient.connect();

				DufClientAPI.shutdown(netClient, false);
			}
			else if (m_destServer.isRunningInOpmn())
			{
				// Stop asg in opmn
				DufTrace.Net.log ( 0, new StringBuffer().append("DufServerProcess: shutdown asg server in opmn for")
				                                     .append(m_destServer.getHostIp().toString())
				                                     .append("- ")
				                                     .append(m_destServer.getHomePath())
				                                     .append("- ")
				                                     .append(m_destServer.getIasInstanceName())
				                                     .toString());

				DufIasOptic.stopAsgServer ( m_destServer.getHostIp(), m_destServer.getHomePath(), m_destServer.getIasInstanceName() );
				DufUtil.sleep ( 3 * 1000 );
			}
		}
		catch (DufException de)
		{		
		}
				
		DufTrace.Net.log ( 0, new StringBuffer().append("DufServerProcess: starting asg server outside of opmn for:")
		                                     .append(m_destServer.getHomePath())
		                                     .toString());
			
	   String strLocation =  new StringBuffer()
       								.append( m_destServer.getHostIp().toString() )
       								.append(":")
       								.append(m_destServer.getPort())
       								.toString();

		DufConsole.displayMsg (1091, "ASG", strLocation);
			
		// Start the server on the correct HOME path
		DufIasClientAPI.startAsgLocal (m_destServer.getHomePath());
			
		// Give the server some time to start
		DufUtil.sleep ( 2 * 1000 );
	}
   
	public void setupRestartPorts ()
		throws DufException
	{
		int sourcePort;
		int	destPort;
		
		DufServerInfo destServer = getDestServer();
		if ( destServer.getPort() == 0 )
		{
			destPort = DufServerInfo.Mgr.getPortGivenFilePath ( destServer.getHostIp(), destServer.getHomePath() );
			destServer.setPort (destPort);
		}
		
		DufServerInfo sourceServer = getSourceServer();
		if ( sourceServer.getPort() == 0 )
		{
			sourcePort = DufServerInfo.Mgr.getPortOfAnyRunningServer ( sourceServer.getHostIp() );
			sourceServer.setPort (sourcePort);
		}
	}
	
	public void readFromXml (Node parent)
		throws DufException
	{
		Node elem = parent;

		// If it is the root xml node or the body node element, use its first element
		if ( parent.getNodeType() == Node.DOCUMENT_NODE  || parent.getNodeName().equalsIgnoreCase("body") )
			elem = DufXmlUtil.getFirstElement (parent);
		
		DufXmlUtil.readElements (elem, this);
	}
		
	public void readElement (Element elem, int tag, String value)
		throws DufException
	{
		if ( DufXmlTag.eSourceServer == tag )
		{
			m_sourceServer = new DufServerInfo();
			
			Node elem1 = DufXmlUtil.getFirstElement (elem);
			m_sourceServer.readFromXml (elem1);
		}
		else if ( DufXmlTag.eDestServer == tag )
		{
			m_destServer = new DufServerInfo ();
			
			Node elem2 = DufXmlUtil.getFirstElement (elem);
			m_destServer.readFromXml (elem2);
		}
		else if ( DufXmlTag.eRunInOpmn == tag )
			m_bRunInOpmn = DufUtil.stringToBoolean(value);
		else if ( DufXmlTag.eRunOutOpmn == tag )
			m_bRunOutOpmn = DufUtil.stringToBoolean(value);
		else if ( DufXmlTag.eRecycle == tag )
			m_bRecycle = DufUtil.stringToBoolean(value);
		else if ( DufXmlTag.eStandby == tag )
			m_bStdbyClone = DufUtil.stringToBoolean(value);
		else if ( DufXmlTag.eShutdown == tag )
			m_bStopSrc = DufUtil.stringToBoolean(value);
		else if ( DufXmlTag.eWindows == tag )
         m_bWindowOnly = DufUtil.stringToBoolean(value);
	}
	
	public void writeToXml (Node parent)
		throws DufException
	{
		Element elem = DufXmlUtil.createElement ( parent, "dufServerProcess");

		Element elem1 = DufXmlUtil.createElement (elem, DufXmlTag.eSourceServer);
		m_sourceServer.writeToXml (elem1);
		
		Element elem2 = DufXmlUtil.createElement (elem, DufXmlTag.eDestServer );
		m_destServer.writeToXml (elem2);
		
		DufXmlUtil.createElementWithText ( elem, "runInOpmn", m_bRunInOpmn );
		DufXmlUtil.createElementWithText ( elem, "runOutOpmn", m_bRunOutOpmn );
		DufXmlUtil.createElementWithText ( elem, "recycle", m_bRecycle );
		DufXmlUtil.createElementWithText ( elem, "standby", m_bStdbyClone );
		DufXmlUtil.createElementWithText ( elem, "shutdown", m_bStopSrc );
      DufXmlUtil.createElementWithText ( elem, "windows", m_bWindowOnly );
	}

	public static class List extends DufXmlList
	{
		public void writeToXml (Node parent)
			throws DufException
		{
			super.writeToXml (parent, "dufServerProcess");
		}
		
		public void readFromXml (Node parent)
			throws DufException
		{
			super.readFromXml (parent, "dufServerProcess");
		}
		
		protected DufXmlObject createListItem()
		{
			return new DufServerProcess ();
		}
	}
}
