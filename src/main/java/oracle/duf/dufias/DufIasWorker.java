package oracle.duf.dufias;

import java.util.LinkedList;

import oracle.duf.DufConsole;
import oracle.duf.DufDb;
import oracle.duf.DufException;
import oracle.duf.DufFile;
import oracle.duf.DufLdapQueries;
import oracle.duf.DufList;
import oracle.duf.DufNetClient;
import oracle.duf.DufNode;
import oracle.duf.DufServerInfo;
import oracle.duf.DufServerProcess;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkItem;
import oracle.duf.DufWorker;
import oracle.duf.DufXmlTag;
import oracle.duf.dga.DgaClientAPI;

/**
 * Worker for IAS requests. Each handler reads its input from the work item's request and, where it
 * answers, adds a body to the response.
 */
public class DufIasWorker extends DufWorker
{
	public void			dispatchStep()		throws	DufException
	{
		DufWorkItem.Request	request			=	m_workItem.getRequest();
		int					id				=	request.getReqId();

	    //==============================================================
		// Log a request trace msg
		//==============================================================
		DufTrace.Flow.log(	0,	"DufIasWorker.dispatchStep()" );

		// The request id is matched against the DufXmlTag constants. Any id not listed falls
		// through to error 3018.
		if ( DufXmlTag.eGetInstance == id )
		{
			getInstance( m_workItem );
		}
		else if ( DufXmlTag.eGetTopology == id )
		{
			getFullTopology( m_workItem );
		}
		else if ( DufXmlTag.eDiscoverTopology == id )
		{
			discoverTopology( m_workItem );
		}
		else if ( DufXmlTag.eVerifyTopology == id )
		{
			verifyTopology( m_workItem );
		}
		else if ( DufXmlTag.eReadTopology == id )
		{
			readTopologyFromFile( m_workItem );
		}
		else if ( DufXmlTag.eWriteTopology == id )
		{
			writeTopologyToFile( m_workItem );
		}
		else if ( DufXmlTag.eRestartServer == id )
		{
			restartServer( m_workItem );
		}
		else
		{
			// Unknown request id.
			throw	new DufException( 3018 );
		}
	}


	//**************************************************************************
	// Method:			verifyTopology()
	// Description:		Compares the two topologies (the Primary and the Standby)
	//					and displays their differences.
	// Throws:			DufException					on error
	//**************************************************************************
	private void		verifyTopology( DufWorkItem aWorkItem )
						throws	DufException
	{
 		DufWorkItem.Request	 request		= aWorkItem.getRequest();
		DufIasTopology		 pFullTopology	= null;
		DufIasTopology		 sFullTopology	= null;

	    //==============================================================
		// Log a request trace msg
		//==============================================================
		DufTrace.Flow.log(	0,	"Enter: DufIasWorker.verifyTopology()" );

	    //==============================================================
		// Get the brief topologies passed in the body of the message.
		//==============================================================
		DufIasTopology.TopologyList		topologyList = new DufIasTopology.TopologyList();
		request.getBody( topologyList );

	    //==============================================================
		// At least one topology must have been passed in. If there weren't
		// any then just return.
		//==============================================================
		if ( topologyList.size() == 0 )
		{
			// An empty list returns without a response body or a message.
			return;
		}
		// Entry 0 is treated as the primary and entry 1 as the standby. Any further entries are
		// ignored.
		if ( topologyList.size() >= 1 )
		{
			// ...recover the primary brief topology...
			DufIasTopology briefTopology = (DufIasTopology) topologyList.get(0);
			// A null entry leaves the matching full topology null and nothing is fetched for it.
			if ( briefTopology != null )
			{
				// ...extract the topology ip.
				String hostIp = briefTopology.getFirstIp();
				// ...bld the full typology correctly identifying hosts and instances...
				pFullTopology = DufIasClientAPI.getFullTopologyAndVerify (null, hostIp, briefTopology);
			 }
		}
		if ( topologyList.size() >= 2 )
		{
			// ...recover the standby brief topology...
			DufIasTopology briefTopology = (DufIasTopology) topologyList.get(1);
			if ( briefTopology != null )
			{
				// ...extract the topology ip.
				String hostIp = briefTopology.getFirstIp();
				// ...bld the full typology correctly identifying hosts and instances...
				sFullTopology = DufIasClientAPI.getFullTopologyAndVerify (null, hostIp, briefTopology);
			 }
		}

	    //==============================================================
		// If a StandBy topology was passed in then compare the two to
		// determine if they are identical.
		//==============================================================
		if ( sFullTopology != null )
		{
			// Topologies are compared only when a standby was built. A single topology is fetched
			// and verified, but nothing is compared.
			DufConsole.displayMsg( 15083 );
			DufIasTopology.Mgr.verifyFullTopologies( pFullTopology,  sFullTopology );
		}

	}

	//**************************************************************************
	// Method:			writeTopologyToFile()
	// Description:		Serializes the topology to an XML file.
	// Throws:			DufException					on error
	//**************************************************************************
	private void		writeTopologyToFile( DufWorkItem aWorkItem )
						throws	DufException
	{
 		DufWorkItem.Request	request		= aWorkItem.getRequest();

	    //==============================================================
		// Get the brief topology passed in the body of the message.
		//==============================================================
		DufIasTopology.TopologyList	topologyList = new DufIasTopology.TopologyList();
		request.getBody( topologyList );

	    //==============================================================
		// If the duf_home.xml file doesn't exist then there is no place
		// to write the topology file so just return. This occurs when
		// the user generates a topology prior to installing the duf
		// software.
		//==============================================================
		if ( !DufUtil.isDufExist( getHomePath() ) )
		{
			// With no DUF home the topology is silently not written and no error is raised.
			return;
		}

	    //==============================================================
		// Build the topology file pathname from the home's conf directory.
		//==============================================================
		String	confDir		= DufUtil.getConfDirInHome( getHomePath() );
		String	fileSpec	= DufIasTopology.Mgr.bldFilespecUsingConfDir( confDir );

		// The whole list from the request body is written, not only the first topology.
		DufIasTopology.Repository repository = new DufIasTopology.Repository( topologyList );
		repository.writeToFile( fileSpec );
	}

	//**************************************************************************
	// Method:			restartServer
	// Description:		remotely restart the dsa server
	//**************************************************************************
	private void restartServer( DufWorkItem aWorkItem )
						throws	DufException
	{
		DufWorkItem.Request	request		= aWorkItem.getRequest();

		DufServerProcess		server	= new DufServerProcess();
		request.getBody( server );

		DufServerInfo	servInfo = server.getDestServer();

		String homepath = servInfo.getHomePath();
		String name		= servInfo.getIasInstanceName();

		// Static server info is loaded from the home path and instance name carried in the
		// request, before the restart is issued.
		servInfo.loadStaticInfo( homepath, name );

		server.restartAsgServer();
	}

	//**************************************************************************
	// Method:			readTopologyFromFile
	// Description:		read and return the topology get from the repository fi
	//					le and return it
	//**************************************************************************
	private void		readTopologyFromFile( DufWorkItem aWorkItem )
						throws	DufException
	{
		DufIasTopology.TopologyList		topologyList = null;
		String	filespec = DufIasTopology.Mgr.getDefaultTopologyFilespec();

		// A missing topology file gives an empty list rather than an error, so the response always
		// carries a body.
		if ( DufFile.exists( filespec ) )
		{
			topologyList	= DufIasTopology.Mgr.readTopologyList( null );

	        //==============================================================
			// Replace each host's assoc. name with a resolved IP addr.
			//==============================================================
			if ( aWorkItem.getRequest().doesQualExist( DufXmlTag.eResolveHost ) )
			{
				// Host names are resolved to IPs only when the ResolveHost qualifier is present.
				DufIasTopology.Mgr.resolveHostIps( topologyList );
			}
		}
		else
		{
			topologyList = new DufIasTopology.TopologyList();
		}

		// ...add the topology to the work item's response...
		aWorkItem.getResponse().addBody( topologyList );

	}

	//**************************************************************************
	// Method:			discoverTopology()
	// Description:		Discover an IAS Topology. The information is gathered
	//					in two distinct phases. The first phase gathers either
	//						1) partial IAS instance information and Db
	//						   information for all IAS Instances from Enterprise
	//						   Manager via LDAP calls
	//						2) A list of header infomation for all instances
	//						   associated with a local Farm (i.e., via an opmn.xml
	//						   file on the local file system)
	//					The second phase gathers full Instance information
	//					from agents that are associated with the
	//					instances returned in phase 1.
	//					After gathering the full information, the instances
	//					are grouped together by IP address.
	// Throws:			DufException					on error
	//**************************************************************************
	private void		discoverTopology( DufWorkItem aWorkItem )
						throws	DufException
	{
 		DufWorkItem.Request	 request		= aWorkItem.getRequest();
		DufIasInstance.HeaderList	instHeaderList	= new DufIasInstance.HeaderList();

	    //==============================================================
		// Will hold database information
		//==============================================================
		DufDb.DbInfoList  dbInfoList =	new DufDb.DbInfoList();

	    //==============================================================
		// First phase of generating instance information. Get basic 
		// instance information from either EM OR from the local machine's OPMN.
		// In the case where we are inquiring against EM a list of Dbs will also
		// be returned.
		//==============================================================
		if ( request.doesQualExist( DufXmlTag.eOpmn ) )
		{
			// ...display a status message..
			DufConsole.displayMsg( 15100 );
			// ...create a farm instance..
			DufIasFarm	farm = new DufIasFarm();
			// ...request a list of instances in the ias farm. The farm
			// will inquire against OPMN.XML resident on the local host...
			farm.loadInstances( /* withMgmtRoles=*/ false );
			// ...recover the instance list from the farm as a header list.
			instHeaderList	= farm.getInstanceHeaderList();
		}
		else
		{
			// Only the EM path fills dbInfoList. With the OPMN qualifier the list stays empty and
			// no Db entries are added.
			getInstanceInfoFromOID( aWorkItem.getRequest(), instHeaderList, dbInfoList );
		}

	    //==============================================================
		// Second phase of generating instance information.
		//==============================================================

		// ...create a list for holding full instance information..
		DufIasInstance.List						instList		= new DufIasInstance.List();

		for ( int i=0; i < instHeaderList.size(); i++ )
		{
			DufIasInstance					instance	= null;
			DufIasInstance.Header			header		= (DufIasInstance.Header) instHeaderList.get(i);
			String							hostIp		= header.getHostIp();

			DufTrace.Ias.log( 0, "discoverTopology: instance = " + header.getName() + " host = " + header.getHostName() + " IP = " + hostIp );

			// ...display notification message to console...
			DufConsole.displayMsg(	15108,
									header.getName(), header.getHostName() );

			// A failure for one instance is shown as a warning and that instance is left out. The
			// loop goes on with the remaining headers and the discovery itself does not fail.
			try
			{
				// ...ask agent on IP address for instance information
				// tailored via the filtered header...
				instance	= DufIasClientAPI.getInstance( null, hostIp, header );
				DufTrace.Ias.log( 0, "discoverTopology: (Full instance) host = " + instance.getHostName() + " IP = " + instance.getHostIp());
	
				// Check the agent at this host:port to see if it is operating on
				// the same DUF_HOME as is contained in the Instance.
				checkServerForHome( instance.getHostName(), instance.getHomePath() );

				// Now replace the instance's host name and IP with those from the header
				instance.setHostName ( header.getHostName() ) ;
				// The host name and IP from the header replace the values the agent reported. The
				// IP grouping below then uses the addresses found in the first phase.
				instance.setHostIp   ( header.getHostIp() ) ;

				// ...add it to the instance list...
				instList.add( instance );

				// Remove any Db associated with this instance from dbInfoList.
				// This is so as to prevent duplicates.
				removeDbInfo( dbInfoList, instance );

			}
			catch ( Exception e )
			{
				DufException	d	=	DufException.Mgr.processException( e );
				d.pushMessage( 15779,
							header.getName(), header.getHostName() );

				// Let the user know what happened. Display a warning status line 
				// then recover the error message stack and display it.
				DufConsole.displayWarningBegin();
				d.getMsgStack().displayToConsole();
				DufConsole.displayWarningEnd();
			}
		}

		// Add to instList the dbInfo entries that are in dbInfoList
		addDbInfoListToInstanceList( dbInfoList, instList );


		// ...create a list to hold only the distinct IP addresses found
		// in the full instance list...
		LinkedList	ipList	= instList.GetDistinctIpList();

		for (int i=0; i < ipList.size(); i++)
		{
			DufNode hostNode	= new DufNode((String) ipList.get(i));
			// Only the first local IP found is moved to the head. The loop breaks at once after
			// the remove and addFirst, so the shifted indexes are never read.
			if (hostNode.isLocal()) {
				// The intent here is to put the local host ip at the head of
				// the list of IP's. A later loop groups the instances by IP, and
				// making this local will put the instances associated with the
				// local host first in the list
				Object localHostname = ipList.remove(i);
				ipList.addFirst( localHostname );
				break;
			}
		}

		// ...create the topology that will hold the instances
		// grouped by host...
		DufIasTopology		topology		= new DufIasTopology();

		// For each distinct IP address...
		DufTrace.Ias.log( 0, "discoverTopology() - The number of distinct IP's is "+ ipList.size() );
		for ( int i=0; i < ipList.size(); i++ )
		{
			// ...recover the ip address to process...
			String	 hostIp	= (String) ipList.get(i);
			DufTrace.Ias.log( 0, "discoverTopology() - Distinct  IP is " + hostIp);

			// ...create a host object and add it to the topology...
			DufIasTopology.Host		host	= new DufIasTopology.Host();
			// The host is added to the topology before it is filled. Every distinct IP gets a host
			// entry, even one with no matching instance.
			topology.getHostList().add( host );

			host.setIPAddr( hostIp );

			// ...walk the full instance list looking for instances whose
			// ip address is the same as that represented by the host ip
			//  object...
			for ( int j=0; j < instList.size(); j++ )
			{
				DufIasInstance	 instance	= (DufIasInstance) instList.get(j);

				if ( DufNode.areHostsTheSame(instance.getHostIp(), hostIp) )
				{
					// When several instances match one IP, the host takes the name of the last
					// matching instance.
					host.setName( instance.getHostName() );
					host.getInstanceHeaderList().add( instance.getHeader() );
				}
			}
		}
		// ...add the topology to the work item's response...
		m_response.addBody( topology );
	}

    //**************************************************************************
    // Method:          checkServerForHome()
    // Description:     Connect to the server at the port derived from the given
	//                  host and DUF_HOME. If the connection succeeds we assume
	//                  that a server is running against the DUF_HOME that we've
	//                  been given.
	// Input:           hostname   - name of the host we want to check.
	//                  homepath   - DUF_HOME that we want to check for given the remote host
    //**************************************************************************
	private static void		checkServerForHome( String hostname, String homepath )
			throws DufException
	{
		// Base on this path the port that should be being used by an agent.
		int	 port = DufIasDsaServer.Mgr.getPortGivenHomePath( hostname, homepath );

		// Now create a socket pointed to the host:port via the client API.
		DufNetClient	netClient = new DufNetClient( hostname, port );
		// A successful connect is taken as proof that a server runs against this home. The
		// connection is closed at once, and a failed connect ends the call with an exception.
		netClient.connect();
		netClient.disconnect();
	}

    //**************************************************************************
    // Method:          getFullTopology()
    // Description:     Given topologies with verbose instance headers obtain
	//                  full instances and insert them into the topologies Host.
	//                  If the verify flag (VerifyInstance) has been set then
	//                  the instances are obtained with verification.
    //**************************************************************************
	private void		getFullTopology( DufWorkItem aWorkItem )
						throws	DufException
	{
 		DufWorkItem.Request	 request		= aWorkItem.getRequest();

		// With the VerifyInstance qualifier, each instance is fetched through the verifying call
		// instead of the plain one.
		boolean	bVerify	= request.doesQualExist( DufXmlTag.eVerifyInstance );

		// ...create a topology that will hold the topology passed in...
		DufIasTopology		topology		= new DufIasTopology();

		// ...recover the topology passed via a serialized msg stack
		// in the body of the message..
		request.getBody( topology );

		// ...walk the brief topology's host list. For each host recover
		// instance header list and obtain full instance info. Into the
		// same host in the full topology insert these full instances and
		// finally clear the instance header list.
		DufIasTopology.HostList	hostList	= topology.getHostList();

		for ( int j=0; j < hostList.size(); j++ )
		{
			DufIasTopology.Host	host	= (DufIasTopology.Host) hostList.get(j);

			DufIasInstance.HeaderList headerList	= host.getInstanceHeaderList();

			DufIasInstance.List	instList	= host.getInstanceList();

			// ...walk this host's header list and obtain full instances...
			for ( int k=0; k < headerList.size(); k++ )
			{
				DufIasInstance.Header	header	= (DufIasInstance.Header)headerList.get(k);

				// A header that cannot be turned into a full instance is reported as a warning and
				// skipped. The rest of the host's headers are still processed.
				try
				{
					DufIasInstance	instance	= null;

					if ( bVerify )
					{
						instance = DufIasClientAPI.getInstanceAndVerify( null, header.getHostIp(), header );
					}
					else
					{
						instance = DufIasClientAPI.getInstance( null, header.getHostIp(), header );
					}

					instList.add( instance );
				}
				catch ( Exception e )
				{
					DufException	d	=	DufException.Mgr.processException( e );
					d.pushMessage( 15779,
								header.getName(), header.getHostName() );

				    //==========================================================
					// Let the user know what happened. Display a warning status line 
					// then recover the error message stack and display it.
				    //==========================================================
					DufConsole.displayWarningBegin();
					d.getMsgStack().displayToConsole();
					DufConsole.displayWarningEnd();
				}
			}
			// Now since the original message only contained lightweight instances 
			// headers we can now do away with these headers for this host.
			host.clearInstanceHeaderList();
		}
		// ...serialize the full topology into the response body... 
		m_response.addBody( topology );
	}

    //**************************************************************************
    // Method:          addDbInfoListToInstanceList()
    // Description:     Take each entry of the dbInfoList and add an entry to the
	//					instance list for the dbInfo, with its role set to Db.
    //**************************************************************************
	public void			addDbInfoListToInstanceList( DufDb.DbInfoList dbInfoList, DufIasInstance.List instanceList )
	{
		for ( int i = 0; i < dbInfoList.size(); i++ )
		{
			DufDb.DbInfo dbInfo = (DufDb.DbInfo) dbInfoList.get(i);
			DufTrace.Ias.log( 0, "Adding DbInfo to instanceList: Sid " + dbInfo.m_sid + " IP = " + dbInfo.m_hostIp + " homePath = " + dbInfo.m_homePath );
			DufIasInstance.Header header = new DufIasInstance.Header( dbInfo );
			DufIasRole role = header.getRole();
			// Each remaining database becomes an instance whose header is built from the DbInfo,
			// with its role set to Db.
			role.setRoles( "Db" );
			DufIasInstance inst = new DufIasInstance( header );
			instanceList.add( inst );
		}
	}



    //**************************************************************************
    // Method:          removeDbInfo()
    // Description:     Remove from the dbInfoList any entries that match the
	//					IP and Home Path for the argument instance.
    //**************************************************************************
	private void removeDbInfo( DufDb.DbInfoList dbInfoList, DufIasInstance instance )
	{
	 	int size;
	 	size = dbInfoList.size();
		// Walk backwards so that removing entry i-1 never shifts an entry not yet visited. For
		// example, with size 3, removing index 1 leaves index 0 as the next one checked, still in
		// place.
		for ( int i = size; i > 0; i-- )
		{
			DufDb.DbInfo dbInfo = (DufDb.DbInfo) dbInfoList.get(i-1);
			// An entry is removed only when both IP and home path match exactly. Every matching
			// entry is removed, not just the first.
			if ( instance.getHostIp().equals( dbInfo.m_hostIp ) && instance.getHomePath().equals( dbInfo.m_homePath) )
			{	
				DufTrace.Ias.log( 0, "removing DbInfo with sid " + dbInfo.m_sid + " IP = " + dbInfo.m_hostIp + " homePath = " + dbInfo.m_homePath );
				dbInfoList.remove( i-1 );
			}
		}
	}


	//**************************************************************************
	// Method:			getInstanceInfoFromOID
	//**************************************************************************
	private void		getInstanceInfoFromOID( DufWorkItem.Request request, DufIasInstance.HeaderList instHeaderList, DufDb.DbInfoList dbInfoList )
						throws	DufException
	{
		//==============================================================
		// Temporary local variables. used for setting up the arguments to
		// DufLdapQueries.
		//==============================================================
		String		oidHost;
		String		oidSslPort;
		String		oidUsername;
		String		oidPassword;

		//==============================================================
		// Get from parms if exist values for the various fields required to
		// obtain instance information from Enterprise Manager.
		//==============================================================
		oidHost      = request.getParam( DufXmlTag.eOidHost );
		oidSslPort   = request.getParam( DufXmlTag.eOidSslPort );
		oidUsername  = request.getParam( DufXmlTag.eOidUsername );
		oidPassword  = request.getParam( DufXmlTag.eOidPassword );
		
		//=============================================================
		// If none of these parameters were provided then fail.
		//=============================================================
	    if ( DufUtil.isEmpty( oidUsername ) && DufUtil.isEmpty( oidPassword ) && DufUtil.isEmpty( oidHost ) && DufUtil.isEmpty( oidSslPort ) )
		{
			throw new DufException( 15777 );
		}

		// If no username was given, use the default name,
		// which is orcladmin.
	    if ( DufUtil.isEmpty( oidUsername ) )
		{
			// An empty username falls back to orcladmin. The password is passed on as given, even
			// when empty.
			oidUsername = "orcladmin";
		}
		
		// If some of the information was not obtained via parms, then it 
		// needs to be obtained from the current home's property.
		if ( DufUtil.isEmpty( oidHost ) || DufUtil.isEmpty( oidSslPort ) )
		{
			DufIasHomeMgr	homeMgr = new DufIasHomeMgr();
			String			homePath = DufIasHomeMgr.getCurrentHomePath();
			DufIasHomeMgr.HomeInfo	 home = homeMgr.getDufIasHomeInfoGivenPath( homePath );
			// If no home info exists for the current path, the missing values stay empty and the
			// check below throws 15783.
			if ( home != null )
			{
				DufIasProperty prop = home.getProperty();
				if (DufUtil.isEmpty( oidHost ) )
				{
					oidHost = prop.getOIDHost();
				}
				if ( DufUtil.isEmpty( oidSslPort ) )
				{
					oidSslPort = prop.getOIDSslPort();
				}
			}
			// If the host name or the port was not provided then we need to give the
			// user more help.
			if ( DufUtil.isEmpty( oidHost ) || DufUtil.isEmpty( oidSslPort ) )
			{
				throw new DufException( 15783 );
			}
		}
		// The connection to EM is opened only after host and port are known, from parameters or
		// from the current home.
		try
		{
			//---- connect to EM and retrieve Instance and Db information ----
			DufConsole.displayMsg( 15104, oidHost, oidSslPort, oidUsername );
			DufLdapQueries	qry = new DufLdapQueries( oidHost, oidSslPort, oidUsername, oidPassword, true );

			DufConsole.displayMsg( 15105 );

			// Obtain Database information from EM.
			DufDb.DbInfoList	tempDbInfoList = new DufDb.DbInfoList();
			// Databases from EM go into a temporary list first. An entry is copied to dbInfoList
			// only after the DGA lookup and the agent home check both succeed.
			qry.getMetaDatabases( tempDbInfoList );

			// DufDb.DbInfo argument fields are obtained directly from EM.  We
			// pass over this array (tempDbInfoList) and make a call in to a DGA
			// server to get all the fields.
			for ( int i = 0; i < tempDbInfoList.size(); i++ )
			{
				DufDb.DbInfo	dbInfo	=	(DufDb.DbInfo) tempDbInfoList.get(i);

				DufConsole.displayMsg( 15106,  dbInfo.m_sid, dbInfo.m_hostName );

				try {
					// Now let's get the full DbInfo for this SID and hostname.
					DufDb.DbInfo fullDbInfo = DgaClientAPI.getDbInfo( null, dbInfo.m_hostName, dbInfo.m_sid );

					// Check the agent at this host:port to see if it is operating on
					// the same DUF_HOME as is contained in the returned full database info.
					checkServerForHome( dbInfo.m_hostName, fullDbInfo.m_homePath );

					// Keep the EM-provided dbInfo (with its host name) and copy in
					// the home path from the full DbInfo.
					dbInfo.m_homePath = fullDbInfo.m_homePath;
					dbInfoList.add( dbInfo );
				}
				catch ( Exception e )
				{
					DufException	d	=	DufException.Mgr.processException( e );
					d.pushMessage( 15778, dbInfo.m_sid, dbInfo.m_hostName );

					// Let the user know what happened. Display a warning status line 
					// then recover the error message stack and display it.
					DufConsole.displayWarningBegin();
					d.getMsgStack().displayToConsole();
					DufConsole.displayWarningEnd();
				}

			}

			DufList	instNameList	= new DufList();

			// Obtain IAS Instance information from EM.
			DufConsole.displayMsg( 15107 );
			qry.getIASInstances( instNameList );

			// Instances from EM will return the name and the hostname.  All we need
			// to construct from this is IP and hostname.
			for ( int i = 0; i < instNameList.size(); i++ )
			{
				String	name							= (String) instNameList.get(i);
				DufIasInstance.Header		instHeader	= new DufIasInstance.Header( name );
				// The host name is taken as the part of the instance name after the "." token, and
				// its IP is resolved through DufNode.
				String	hostName						= 	DufUtil.getStringAfterToken( name, "." );

				// Create a node in order to retrieve the Ip.
				DufNode node = new DufNode( hostName );
				
				instHeader.setHostName( hostName );
				instHeader.setHostIp( node.getIPAddr() );
				instHeaderList.add( instHeader );
			}
		}
		catch ( Exception e )
		{
			// Every failure inside the EM phase gets 15776 pushed on top. Errors 15777 and 15783
			// are thrown before this try, so they reach the caller without it.
			DufException	d	=	DufException.Mgr.processException( e );
			throw d.pushMessage( 15776 );
		}
	}

	//**************************************************************************
	// Method:			getInstance()
	// Description:		Creates and returns to the requester a complete DufIas-
	//					Instance object, optionally verifying it.
	// Throws:			DufException					on error
	//**************************************************************************
	private void		getInstance( DufWorkItem aWorkItem )
						throws	DufException
	{
		//==============================================================
		// Get work item request and response objects.
		//==============================================================
		DufWorkItem.Request				request		=	aWorkItem.getRequest();
		DufWorkItem.Response			response	=	aWorkItem.getResponse();

		//==============================================================
		// Get from parms name and farm.
		//==============================================================
		String							instanceName	=	request.getParam( DufXmlTag.eInstanceName );
		String							farmName		=	request.getParam( DufXmlTag.eFarmName );

		//==============================================================
		// Create and load instance header from serialized msgstack in 
		// message body. Create and load instance from header. Add instance
		// to response object.
		//==============================================================
		DufIasInstance.Header			header			=	new DufIasInstance.Header( instanceName );
		// The header is created with the instance name from the parameters and then loaded from
		// the message body.
		request.getBody( header );
		DufIasInstance					instance		=	new DufIasInstance( header );
		instance.loadBaseInfo( farmName );
		// The instance is placed in the response before the optional verify step runs.
		response.addBody( instance );

		//==============================================================
		// If a VerifyInstance request flag was given in message then 
		// run the verify process.
		//==============================================================
		if ( request.doesQualExist( DufXmlTag.eVerifyInstance ) )
		{
			instance.verify( true );
		}

	}

}
