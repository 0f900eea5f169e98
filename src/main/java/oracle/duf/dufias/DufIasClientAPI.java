/*
 * Drives farm operations on application server instance homes that are organized as a primary
 * topology and a standby topology. Most public methods follow one pattern: push the "ASG_IAS"
 * profile, build a DufWorkItem request (request id, qualifiers, per-instance host parameters and a
 * topology or header body), send it with callServer, and parse any response body. Cloning is
 * driven from this side instead. Server processes are built from instance headers and restarted in
 * a fixed order: primaries are disabled, the clone request is sent, standbys are cloned host by
 * host, and then the primaries are restarted. A static runtime topology cache is filled by
 * findTopology and cleared whenever topology files are rewritten or rediscovered.
 */
package oracle.duf.dufias;

import oracle.duf.DufAppProfile;
import oracle.duf.DufClientAPI;
import oracle.duf.DufConsole;
import oracle.duf.DufCredentials;
import oracle.duf.DufDb;
import oracle.duf.DufException;
import oracle.duf.DufMsg;
import oracle.duf.DufMsgStack;
import oracle.duf.DufNetClient;
import oracle.duf.DufNode;
import oracle.duf.DufServerInfo;
import oracle.duf.DufServerProcess;
import oracle.duf.DufThreadContext;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkItem;
import oracle.duf.DufWorkerPolicy;
import oracle.duf.DufWorkerTarget;
import oracle.duf.DufXmlStringList;
import oracle.duf.DufXmlTag;

//--------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------
public class DufIasClientAPI extends DufClientAPI
{

/**
 * Cache of topologies read from server homes, held in a static field and shared by every caller.
 * findTopology looks here first and adds what it reads on a miss. addInstanceToTopology,
 * removeInstanceFromTopology, discoverTopology and getRuntimeTopologyList clear it, so the next
 * lookup rereads the topology files.
 */
private static DufIasTopology.TopologyList m_runtimeTopologyList = new DufIasTopology.TopologyList();

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public final static String getMandatorySetCredentials()
   { return ""; }

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public final static String getMandatoryStart()
   { return ""; }

/**
 * The mandatory role strings below are handed to createPolicyFile and getRuntimeTopologyList.
 * Several roles are joined by semicolons, as in "OidData;Db".
 */
public final static String getMandatoryStop()
   { return ""; }

public final static String getMandatoryReload()
   { return ""; }

public final static String getMandatoryDump()
   { return ""; }

public final static String getMandatoryDumpPolicies()
   { return ""; }

public final static String getMandatoryVerify()
   { return ""; }

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public final static String getMandatorySwitchover()
   { return "OidData;Db"; }

public final static String getMandatoryFailover()
   { return "OidData"; }

public final static String getMandatoryInstantiate()
   { return "OidData;Db"; }

public final static String getMandatorySync()
   { return "OidData;Db"; }

public final static String getMandatoryClone()
   { return "OidData;Db"; }

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public final static String getMandatoryAll()
   { return null; }

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static DufIasTopologyBackupRestore backupTopology( DufNetClient  netClient,
                                                               DufIasTopologyBackupRestore  inTopologyBackup,
                                                               String  backupMode,
                                                               boolean  bSwitchOver )
                                                               throws DufException
{
// The switchover qualifier is added only when bSwitchOver is set, and backupMode is added only
// when it is non-empty. inTopologyBackup supplies both the per-instance host parameters and the
// request body. The server's answer is parsed into a new DufIasTopologyBackupRestore rather than
// into the input object.
pushIasProfile();
DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.addParam(DufXmlTag.eAppId, "ASG_IAS");
request.setReqId(DufXmlTag.eBackupFarm);
request.addQual( DufXmlTag.eUserOperation );
if ( bSwitchOver )
   {
   request.addQual( DufXmlTag.eSwitchoverFarm );
   }

if ( !DufUtil.isEmpty( backupMode ) )
   { request.addParam( DufXmlTag.eBackupMode, backupMode ); }


inTopologyBackup.addInstHostParam( request );
// TopologyBackupRestore contains instance haeders plus Db's
request.addBody(inTopologyBackup);

callServer( netClient, workItem );
// The response is read from the same work item that carried the request, after callServer returns.
DufWorkItem.Response response = workItem.getResponse();
DufIasTopologyBackupRestore topologyBackup = new DufIasTopologyBackupRestore();
response.getBody(topologyBackup);
return topologyBackup;
}


//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static void restoreTopology( DufNetClient  netClient,
                                     DufIasTopologyBackupRestore  inTopologyRestore,
                                     DufIasTopology  restoreTopology,
                                     boolean  bSwitchOver )
                                     throws DufException
{
// Restore mirrors backupTopology with two differences: the host parameters come from
// restoreTopology while the body is inTopologyRestore, and no response body is read.
pushIasProfile();
DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.addParam(DufXmlTag.eAppId, "ASG_IAS");
request.setReqId(DufXmlTag.eRestoreFarm);
request.addQual( DufXmlTag.eUserOperation );
if ( bSwitchOver )
   {
   request.addQual( DufXmlTag.eSwitchoverFarm );
   }

restoreTopology.addInstHostParam( request );
// TopologyBackupRestore contains instance haeders plus Db's
request.addBody(inTopologyRestore);

callServer( netClient, workItem );

}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static void instantiateMRHomes( DufNetClient  netClient,
                                        DufIasTopology.TopologyList  topologyList,
                                        String  instanceName   )
                                        throws DufException
{
// Only the first topology in topologyList is searched for instances. getTopologyInfo, however,
// receives the whole list so it can pair each instance with its peer. Instances whose role string
// lacks "MetaRep" are skipped; in the single-instance case that means a silent return.
pushIasProfile();
// get(0) requires a non-empty topology list.
DufIasTopology topology = (DufIasTopology)topologyList.get( 0 );

// only one instance is instantiated if specified
if ( !DufUtil.isEmpty( instanceName ) )
   {
   // search for the specified instance
   DufIasInstance.Header header = DufIasTopology.Mgr.findInstance( topology, instanceName );

   // An unknown instance name is an error, whereas a known instance that is not a MetaRep simply
   // returns without any server call.
   if ( header == null )
      {
      throw new DufException()
            .pushMessage( 15780, instanceName );
      }
   // Do nothing if not a MetaRep
   if ( header.getRole().getRoles().indexOf( "MetaRep" ) == -1 )
      { return; }

   DufIasTopology.Info topologyInfo = DufIasTopology.Mgr.getTopologyInfo(
      topologyList, instanceName, header.getHostIp() );

   // getTopologyInfo may find no matching header for this name and host IP in the list. That case
   // throws the same message number as an unknown name.
   if ( topologyInfo.myInstanceHeader == null )
      {
      throw new DufException( 15780, instanceName );
      }

   // Each MetaRep is instantiated by its own server request, built from its own header and its
   // peer's header.
   instantiateInstance( netClient, topologyInfo );
   }

// instantiate all MetaReps in the the topology
else
   {
   // The instanceName parameter is overwritten on every pass of this loop. The first failing
   // lookup throws and ends the loop, so MetaReps handled earlier in the list remain instantiated.
   DufIasInstance.HeaderList headerList =
      DufIasTopology.Mgr.getAllInstanceHeadersInTopology( topology );
   for ( int i=0; i<headerList.size(); i++ )
      {
      DufIasInstance.Header header = (DufIasInstance.Header)headerList.get(i);
      instanceName = header.getName();
      // See if it's a MetaRep
      if ( header.getRole().getRoles().indexOf( "MetaRep" ) != -1 )
         {
         DufIasTopology.Info topologyInfo = DufIasTopology.Mgr.getTopologyInfo( topologyList,
            instanceName, header.getHostIp() );

         if ( topologyInfo.myInstanceHeader == null )
            {
            throw new DufException( 15780, instanceName );
            }

         instantiateInstance( netClient, topologyInfo );
         }
      }
   }

} // end instantiateMRHomes

//----------------------------------------------------------------------------------------------
// Builds a primary/standby topology list from Info and instantiates an instance on the
// primary and standby hosts.
//----------------------------------------------------------------------------------------------
public static void instantiateInstance( DufNetClient  netClient,
                                         DufIasTopology.Info  topologyInfo  )
                                         throws DufException
{

// Requires non-null myInstanceHeader and peerInstanceHeader in topologyInfo. The primary topology
// goes to index 0 and the standby to index 1, the same order that cloneHome and syncTopology
// build. Each topology's discovery host is the host IP of its own header.
DufIasTopology.TopologyList topologyList = new DufIasTopology.TopologyList();

DufIasTopology primaryTopology = new DufIasTopology();
primaryTopology.setPrimaryRole();
primaryTopology.setDiscoveryHost( topologyInfo.myInstanceHeader.getHostIp() );

// build the standby host topology
DufIasTopology standbyTopology = new DufIasTopology();
standbyTopology.setStandbyRole();
standbyTopology.setDiscoveryHost( topologyInfo.peerInstanceHeader.getHostIp() );

primaryTopology.addInstanceHeader( topologyInfo.myInstanceHeader.getHostIp(),
                                   topologyInfo.myInstanceHeader );
standbyTopology.addInstanceHeader( topologyInfo.peerInstanceHeader.getHostIp(),
                                   topologyInfo.peerInstanceHeader );

topologyList.add( primaryTopology );
topologyList.add( standbyTopology );
instantiateTopology( netClient, topologyList );
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static void instantiateTopology( DufNetClient  netClient,
                                         DufIasTopology.TopologyList  topologyList  )
                                         throws DufException
{
 // Plain instantiation. instantiateTopologyforClone below differs only in passing true, which adds
 // the eCloneTopology qualifier.
 instantiateTopology( netClient, topologyList, false );
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static void instantiateTopologyforClone( DufNetClient  netClient,
                                         DufIasTopology.TopologyList  topologyList  )
                                         throws DufException
{
 instantiateTopology( netClient, topologyList, true );
}

//----------------------------------------------------------------------------------------------
// instantiateTopology
//----------------------------------------------------------------------------------------------
private static void instantiateTopology( DufNetClient  netClient,
                                          DufIasTopology.TopologyList  topologyList,
                                          boolean                                       bForClone  )
                                          throws DufException
{
// Every topology in the list contributes its host parameters before the whole list becomes the
// request body. The clone qualifier is independent of that and is added only when bForClone is
// set.
pushIasProfile();
DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.addParam(DufXmlTag.eAppId, "ASG_IAS");
request.setReqId(DufXmlTag.eInstantiateFarm);
request.addQual( DufXmlTag.eUserOperation );

buildHostParamList( request, topologyList );
request.addBody(topologyList);
// flag the request as a clone instantiation
if (bForClone)
{
  request.addQual( DufXmlTag.eCloneTopology );
}
callServer( netClient, workItem );

}

//----------------------------------------------------------------------------------------------
// cloneHome
//   Clone an iAS instance home.
//----------------------------------------------------------------------------------------------
public static void cloneHome( DufNetClient  netClient,
                               DufIasTopology.TopologyList  topologyList,
                               String  instanceName,
                               DufDb  primaryDb,
                               boolean  bEnableStandby )
                               throws DufException
{
// Requires at least two topologies: index 0 is taken as primary and index 1 as standby. Both are
// copied with cloneSelf before being trimmed to the named instance. The caller's topologies
// therefore keep all their headers, while cloneTopology works on the reduced pair.
pushIasProfile();
// create a sub-set of the original topology that only contains
// the requested instance (along with the underlying DB's)
DufIasTopology inPrimaryTopology = (DufIasTopology)topologyList.get( 0 );
DufIasTopology inStandbyTopology = (DufIasTopology)topologyList.get( 1 );
DufIasTopology tempPrimaryTopology = inPrimaryTopology.cloneSelf();
DufIasTopology tempStandbyTopology = inStandbyTopology.cloneSelf();
tempPrimaryTopology.removeAllInstanceHeadersExcept( instanceName );
tempStandbyTopology.removeAllInstanceHeadersExcept( instanceName );
DufIasTopology.TopologyList tempTopoList = new DufIasTopology.TopologyList();
tempTopoList.add( tempPrimaryTopology );
tempTopoList.add( tempStandbyTopology );

// clone the instance (AS Farm)
cloneTopology( netClient, tempTopoList, primaryDb, bEnableStandby );

}

//----------------------------------------------------------------------------------------------
// cloneTopology
//   Clone a list of instances, which will typically be a list of OMR instances.
//----------------------------------------------------------------------------------------------
public static void cloneTopology( DufNetClient  netClient,
                                   DufIasTopology.TopologyList  topologyList,
                                   DufDb  primaryDb,
                                   boolean                                 bEnableStandby )
                                   throws DufException
{
// First pass restarts the primaries with bInOpmn false and bWindowsOnly true, then the clone
// request is sent. If that request fails, primaries are restarted with bInOpmn true and the clone
// error is rethrown, so the standby steps never run. On success the standbys are cloned host by
// host. The finally block then restarts the primaries with bInOpmn true and bWindowsOnly false,
// whatever happened to the standbys.
pushIasProfile();
// build a server process list that contains only the primary instances
DufServerProcess.List primeServerProcList =
      buildPrimaryServerProcessList( topologyList );

// disable the primaries, then clone the topology (AS Farm)
restartClonePrimaryTopology( netClient, primeServerProcList, primaryDb, false, true );

// A failure in the first restart pass is thrown before this try, so neither re-enable path runs
// for it.
try
   {
   // create and startup the clone instances/topology
   cloneTopologyRequest( netClient, topologyList );
   }

catch( DufException de )
   {
   // re-enable the primaries, but only if the clone topology failed to build
   try
      {
      restartClonePrimaryTopology( netClient, primeServerProcList, primaryDb, true, true );
      }
      catch ( DufException ie )
      {   // ignored, so that the original exception is thrown
       }
   // The restart error is swallowed and de is rethrown, so the caller sees the clone failure, not
   // a later restart failure.
   throw de;
   }

try
   {
   // disable standbys, then clone the standbys (AS Farm)
   restartCloneStandbyTopology( netClient, topologyList, primaryDb );

   // A start request is sent for the standby topology alone when bEnableStandby is false and a
   // second topology exists, with neither resync nor switchover qualifiers.
   if (!bEnableStandby && topologyList.size() > 1)
     startupTopology(netClient, (DufIasTopology)topologyList.get( 1 ), false, false);
   }

// failures while cloning the standbys are not propagated
catch ( DufException ode )
   {
   }
   finally
   {  // restart all primaries in every case
   // Runs after a successful standby pass and after a swallowed standby failure. It does not run
   // after a clone-request failure, because that path left the method by throwing before this try.
   try
      {
      restartClonePrimaryTopology( netClient, primeServerProcList, primaryDb, true, false );
      }
      catch ( DufException ie )
      {   // ignored, because only one exception can be thrown
       }
   }
}


//----------------------------------------------------------------------------------------------
// buildPrimaryServerProcessList
//----------------------------------------------------------------------------------------------
private static DufServerProcess.List buildPrimaryServerProcessList(
                                                                    DufIasTopology.TopologyList  topologyList  )
                                                                    throws DufException
{

// Returns one server process per instance header of the first topology, built from whichever of
// the instance or its peer carries the "Primary" role, with bInOpmn false. As a side effect each
// header pair gets its topology roles added and the clone port set.
DufServerProcess primeServerProcess = null;
DufServerProcess.List primeServerProcessList = new DufServerProcess.List();
int clonePort;

// build a complete header instance list
DufIasInstance.HeaderList headerList = DufIasTopology.Mgr.getAllInstanceHeadersInTopology(
                                        (DufIasTopology)topologyList.get( 0 ));

for ( int i=0; i < headerList.size(); i++ )
   {
   DufIasInstance.Header inst = (DufIasInstance.Header)headerList.get(i);
   // getTopologyInfo pairs this header with its counterpart in the other topology. The two addRole
   // calls copy each topology's role onto its header, so the isRoleSet("Primary") check below
   // works whichever topology is listed first.
   DufIasTopology.Info topologyInfo = DufIasTopology.Mgr.getTopologyInfo( topologyList,
                                          inst.getName(), inst.getHostIp() );
   // store the roles in the instance headers
   topologyInfo.myInstanceHeader.getRole().addRole( topologyInfo.myTopology.getRole() );
   topologyInfo.peerInstanceHeader.getRole().addRole( topologyInfo.peerTopology.getRole() );

   // store the port on the clone instance
   clonePort = DufServerInfo.Mgr.getPortGivenFilePath( inst.getHostIp(), inst.getHomePath() );
   topologyInfo.myInstanceHeader.setServerPort( clonePort );
   topologyInfo.peerInstanceHeader.setServerPort( clonePort );
   // string together the primaries only
   // set the instance that is being cloned to the Primary instance

   if (topologyInfo.myInstanceHeader.getRole().isRoleSet("Primary"))
      primeServerProcess =
         buildServerProcess( topologyInfo.myInstanceHeader, false );
   else
      primeServerProcess =
         buildServerProcess( topologyInfo.peerInstanceHeader, false );

   primeServerProcessList.add( primeServerProcess );
   }

return primeServerProcessList;
}


//----------------------------------------------------------------------------------------------
// restartClonePrimaryTopology
//----------------------------------------------------------------------------------------------
private static void restartClonePrimaryTopology( DufNetClient  netClient,
                                            DufServerProcess.List  primeServerProcList,
                                            DufDb  primaryDb,
                                            boolean                                bInOpmn,
                                            boolean                                bWindowsOnly )
                                            throws DufException

{

// bInOpmn and bWindowsOnly are written onto every process before it is restarted, so the flags
// left on the list are those of the latest pass. cloneTopology calls this up to three times on one
// list with different flag pairs. Restarts pass null credentials.
DufServerProcess primeServerProcess = null;
int clonePort = 0;

for (int i=0; i < primeServerProcList.size(); i++)
   {

   // set the instance that is being cloned to the Primary instance
   primeServerProcess = (DufServerProcess) primeServerProcList.get(i);
   primeServerProcess.setInOpmn( bInOpmn );
   primeServerProcess.setWindowsOnly(bWindowsOnly);
   // Processes restart one at a time in list order. The first failure ends the loop, so later
   // primaries are not restarted in that pass.
   try
      {
      primeServerProcess.restartServerClient( netClient, primaryDb, null);
      }
      catch (DufException.Shutdown sde)
      {   // a shutdown is terminal
      // Shutdown is caught ahead of the general handler, so it propagates without the warning
      // output.
      throw sde;
       }

      catch (DufException de)
      {   // display a warning, then rethrow
      // The warning names the destination host and port, as in "host1:7777". Message 3040 is shown
      // when bInOpmn is set for this pass, 3041 otherwise. The original exception is then
      // rethrown.
      DufConsole.displayWarningBegin();
      String hostPort = primeServerProcess.getDestServer().getHostIp().toString() + ":"
                        + primeServerProcess.getDestServer().getPort();
      if ( bInOpmn )
         {
         DufConsole.displayMsg(3040, "ASG", hostPort);
         }
      else
         {
         DufConsole.displayMsg(3041, "ASG", hostPort);
         }
      DufConsole.displayWarningEnd();
      throw de;
      }
   }
}

//----------------------------------------------------------------------------------------------
// restartCloneStandbyTopology
//----------------------------------------------------------------------------------------------
private static void restartCloneStandbyTopology( DufNetClient  netClient,
                                            DufIasTopology.TopologyList  topologyList,
                                            DufDb  primaryDb )
                                            throws DufException
{

// Groups the instance headers of the first topology by host. For each host it builds one standby
// server process per instance, attaches credentials and a shared master source server, reorders
// the group, and restarts each process. An error on one standby becomes a warning and the loop
// moves on; only a Shutdown exception leaves the method early.
DufServerProcess primeServerProcess = null;
DufServerProcess stbyServerProcess = null;
DufCredentials    cred;

// make a clone of the input topology (this is prbably redundant because there's only one instance)
DufIasTopology inTopology = (DufIasTopology)topologyList.get( 0 );
// Headers are taken from a cloneSelf copy, because getNextNodeHeaderList removes entries from the
// list it receives and the loop drains that list completely.
DufIasTopology tempTopology = inTopology.cloneSelf();

// get the top hosts in this instance
DufIasInstance.HeaderList topoHeaderList = DufIasTopology.Mgr.getAllInstanceHeadersInTopology(
                                                tempTopology);

// Clone the standbys instance by instance onto the hosts
// so that hosts enabled/disabled as a group
while ( true )
   {
   // Each pass takes all headers of one host. An empty result occurs exactly when topoHeaderList
   // has been drained, which ends the loop.
   DufIasInstance.HeaderList nodeHeaderList = getNextNodeHeaderList( topoHeaderList );
   if ( nodeHeaderList == null || nodeHeaderList.isEmpty() )
       { break; }

   // build a server process list that contains only the standbys for this node
   DufServerProcess.List stbyServerProcessList = new DufServerProcess.List();

   // masterServer is reset for each host group, so all standby processes of one host share the
   // single DufServerInfo object created for the first of them.
   DufServerInfo masterServer = null;
   for ( int i=0; i < nodeHeaderList.size(); i++ )
      {
      DufIasInstance.Header inst = (DufIasInstance.Header)nodeHeaderList.get(i);
      DufIasTopology.Info topologyInfo = DufIasTopology.Mgr.getTopologyInfo(
                 topologyList, inst.getName(), inst.getHostIp() );
      // store the roles in the instances
      topologyInfo.myInstanceHeader.getRole().addRole( topologyInfo.myTopology.getRole() );
      topologyInfo.peerInstanceHeader.getRole().addRole( topologyInfo.peerTopology.getRole() );

      // As in buildPrimaryServerProcessList, the header carrying "Primary" decides which side is
      // the source. Both processes are built with bInOpmn true, and only the standby process is
      // flagged with setStdbyClone.
      if (topologyInfo.myInstanceHeader.getRole().isRoleSet("Primary"))
         {
         // set cloning flag on standby instance home
         stbyServerProcess =
            buildServerProcess( topologyInfo.peerInstanceHeader, true );
         stbyServerProcess.setStdbyClone( true);
         // set the instance that is being cloned to the Primary instance
         primeServerProcess =
            buildServerProcess( topologyInfo.myInstanceHeader, true );
         }

      else // in case user reversed order of instances in standby restore file
         {
         // set cloning flag on standby instance home
         stbyServerProcess =
            buildServerProcess( topologyInfo.myInstanceHeader, true );
         stbyServerProcess.setStdbyClone( true);
         // set the instance that is being cloned to the Primary instance
         primeServerProcess =
            buildServerProcess( topologyInfo.peerInstanceHeader, true );
         }

      // Port setup on the primary process has to happen before its source port is read for the
      // credential key below.
      primeServerProcess.setupRestartPorts();

      // clone password on standby from credMgr using primary instance#dbPort
      String  portStr =
                          DufUtil.intToString( primeServerProcess.getSourceServer().getPort() );
      String  serverName =  primeServerProcess.getSourceServer().getHostIp();
      String fullHost = serverName + ":" + portStr;
      // Credentials are fetched from the session's credentials manager under the primary source
      // server's "host:port", for example "host1:7777". The host name on the returned object is
      // then replaced with the standby destination host before it is attached to the standby
      // process.
      cred = DufThreadContext.getSession().getCredentialsMgr().getCredentials( fullHost);
      // Set real host, else stored IP will not necessarily match list of virtual IP's
      cred.setHostname( stbyServerProcess.getDestServer().getHostIp() );

      stbyServerProcess.setServerCredentials( cred );

      // Created only for the first standby of the group. Host name and IP are copied from that
      // standby process's current source server, and the port is whatever
      // getPortOfAnyRunningServer reports for that IP.
      if (masterServer == null)
         {
         masterServer = new DufServerInfo();
         masterServer.setHostName(stbyServerProcess.getSourceServer().getHostName());
         masterServer.setHostIp(stbyServerProcess.getSourceServer().getHostIp());

         int sourcePort = DufServerInfo.Mgr.getPortOfAnyRunningServer(
                                                 stbyServerProcess.getSourceServer().getHostIp());
         masterServer.setPort(sourcePort);
         }

      // Set Master Server to primary and not master standby server. Primary
      // is always the source - other standby instances are destinations, so standby master would
      // be stale

      stbyServerProcess.setSourceServer( masterServer);

      // This will recompute the ports
      stbyServerProcess.setupRestartPorts();

      // Each header adds exactly one process, so this list always has the same size as
      // nodeHeaderList. The restart loop below depends on that when it compares i+1 with
      // nodeHeaderList.size().
      stbyServerProcessList.add( stbyServerProcess );
      }


   // For each host, push the admin server last, so that the other instances
   // do not attempt to get cloned data from the admin server, which will
   // not be complete until the admin server is completed

   for (int i = 0; stbyServerProcessList.size() > 1 && i < stbyServerProcessList.size() -1; i++)
      {
      // The first process whose destination port equals its source port is moved to the end. The
      // scan stops before the last index because a last entry needs no move, and the break stops
      // the moved entry from being visited again. Example: destination ports [7778, 7777, 7779]
      // with source port 7777 become [7778, 7779, 7777].
      stbyServerProcess = (DufServerProcess) stbyServerProcessList.get(i);

      if (stbyServerProcess.getDestServer().getPort() ==
          stbyServerProcess.getSourceServer().getPort())
         {
         // push to end
         stbyServerProcessList.remove(i);

         stbyServerProcessList.addLast(stbyServerProcess);
         break;
         }
      }

      // disable opmn & process, push new data, then restart opmn & process
      for (int i=0; i < stbyServerProcessList.size(); i++)
         {
         try
            {

            // i+1 equals the group size only for the final process, so only that one gets
            // setStopSrc(true) and all earlier ones get false. After the reorder above, that final
            // process is the one whose ports matched, when such a process exists.
            stbyServerProcess = (DufServerProcess) stbyServerProcessList.get(i);
            // Sets shutdown for remaining instances for last one
            if (i+1 == nodeHeaderList.size())
               {
               stbyServerProcess.setStopSrc(true);
               }
            else
               {
               stbyServerProcess.setStopSrc(false);
               }
            // disable opmn & process, push new data, then restart opmn & process

            stbyServerProcess.restartServerClient( netClient, primaryDb, stbyServerProcess.getServerCredentials() );
            }
         catch (DufException.Shutdown sde)
         {   // A shutdown is terminal - let exception kick out
            // Only a Shutdown leaves the standby pass early. Every other error is reported and the
            // loop continues with the next standby and the next host.
            throw sde;
         }

         catch (DufException de)
         {   // display a warning and continue to attempt other standby restarts
             // we can't throw more than one exception
         DufConsole.displayWarningBegin();
         // Unlike the primary pass, the message is chosen from this process's own isInOpmn flag,
         // and nothing is rethrown.
         String hostPort = stbyServerProcess.getDestServer().getHostIp().toString() + ":"
                           + stbyServerProcess.getDestServer().getPort();
         if ( stbyServerProcess.isInOpmn() )
            {
            DufConsole.displayMsg(3040, "ASG", hostPort);
            }
         else
            {
            DufConsole.displayMsg(3041, "ASG", hostPort);
            }
         DufConsole.displayWarningEnd();
          }

         }
   }

}

//----------------------------------------------------------------------------------------------
// getNextNodeHeaderList
//----------------------------------------------------------------------------------------------
private static DufIasInstance.HeaderList getNextNodeHeaderList( DufIasInstance.HeaderList inHostHeaderList )
                                                                 throws DufException
{
// Removes from inHostHeaderList the first header plus every later header on the same host, as
// judged by DufNode.areHostsTheSame, and returns them in their original order. Headers on other
// hosts stay behind. Example: [A on h1, B on h2, C on h1] returns [A, C] and leaves [B]. An empty
// input returns an empty list.
DufIasInstance.HeaderList nodeHeaderList = new DufIasInstance.HeaderList();

String currentHost= "";

// i advances only when a header is kept. After a remove the next element shifts into slot i, so
// the same index must be read again.
for (int i=0; i < inHostHeaderList.size(); )
   {
   // if empty, push first header then remove
   DufIasInstance.Header header = (DufIasInstance.Header)inHostHeaderList.get(i);

   if( nodeHeaderList.isEmpty() )
      {
      currentHost = header.getHostIp();
      nodeHeaderList.add( header );
      inHostHeaderList.remove(i);
      continue;
      }

   // If host is the same push, then remove otherwise, leave in list and try next node in list
   if (DufNode.areHostsTheSame( currentHost, header.getHostIp() ) )
      {
      nodeHeaderList.add( header );
      inHostHeaderList.remove(i);
      continue;
      }

      i++;
   }

return nodeHeaderList;

}


//----------------------------------------------------------------------------------------------
// resetAfterReconnect
//    Stores the primary Db and its credentials to the clipboard.
//----------------------------------------------------------------------------------------------
private static void resetAfterReconnect( DufDb  primaryDb )
                                           throws DufException
{
   // Stores both the database and its credentials under the ePrimary tag.
   primaryDb.storeDbToClipBoard( DufXmlTag.ePrimary );
   primaryDb.storeDbCredToClipBoard( DufXmlTag.ePrimary );
}


//----------------------------------------------------------------------------------------------
// cloneHomeRequest
//----------------------------------------------------------------------------------------------
public static void cloneHomeRequest( DufNetClient              netClient,
                                      DufIasInstance.HeaderList  headerList )
                                      throws DufException
{
// Takes instance headers instead of topologies. Each header adds its own host parameter, and the
// header list itself is the request body.
pushIasProfile();
DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
request.setReqId( DufXmlTag.eCloneHome );
request.addQual( DufXmlTag.eUserOperation );

buildHostParamList( request, headerList );
request.addBody( headerList );

callServer( netClient, workItem );

}

//----------------------------------------------------------------------------------------------
// cloneTopologyRequest
//----------------------------------------------------------------------------------------------
public static void cloneTopologyRequest( DufNetClient  netClient,
                                               DufIasTopology.TopologyList  topologyList  )
                                               throws DufException
{
  // Sent by cloneTopology between the primary restart passes. Every topology in the list
  // contributes host parameters, and the list travels as the body.
  pushIasProfile();
  DufWorkItem workItem = new DufWorkItem();
  DufWorkItem.Request request = workItem.getRequest();
  request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
  request.setReqId( DufXmlTag.eCloneTopology );
  request.addQual( DufXmlTag.eUserOperation );

  buildHostParamList( request, topologyList );
  request.addBody( topologyList );
  callServer( netClient, workItem );
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
private static void writeTopologyToAllHomes( DufNetClient  netClient,
                                              DufIasTopology  destTopology,
                                              DufIasTopology  newTopology,
                                              boolean  bThrowIfError  )
                                              throws DufException
{
// Sends newTopology, wrapped in a one-element list, to every instance home of destTopology, one
// request per header addressed by that header's host parameter. Keeping the two arguments separate
// lets removeInstanceFromTopology write an empty topology to a removed home. A failure is shown as
// a warning and logged with message 15781 for that host and home. It is then either thrown, which
// skips the remaining homes, or passed over so the rest are still written.
pushIasProfile();
DufIasTopology.TopologyList newTopologyList = new DufIasTopology.TopologyList();
newTopologyList.add( newTopology );
DufIasInstance.HeaderList headerList =
   DufIasTopology.Mgr.getAllInstanceHeadersInTopology( destTopology );
for ( int i=0; i<headerList.size(); i++ )
   {
   DufIasInstance.Header header = (DufIasInstance.Header)headerList.get(i);
   DufWorkItem workItem = new DufWorkItem();
   DufWorkItem.Request request = workItem.getRequest();
   request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
   request.setReqId( DufXmlTag.eWriteTopology );
   header.addInstHostParam( request );
   request.addBody( newTopologyList );
   try
      {
      callServer( netClient, workItem );
      }
   catch ( DufException d )
      {
      DufConsole.displayWarningBegin();
      String  s = DufMsg.getMsg( 15781,
                                 header.getHostName(),
                                 header.getHomePath() );
      DufConsole.displayFormattedMsg( s );
      // The same message is pushed onto the exception, so a caller catching it with bThrowIfError
      // set can tell which host and home failed.
      d.pushMessage( 15781,
                     header.getHostName(),
                     header.getHomePath() );
      DufException.logStackTrace( d );
      d.dumpMsgStack();
      DufConsole.displayWarningEnd();
      if ( bThrowIfError )
         {
         throw d;
         }
      }
   }
}

//----------------------------------------------------------------------------------------------
// execCmd
//----------------------------------------------------------------------------------------------
public static void execCmd( DufNetClient  netClient,
                             DufIasTopology  topology,
                             String  instanceName,
                             String  cmd )
                             throws DufException
{
// execute under only the specified instance, if specified
if ( !DufUtil.isEmpty( instanceName ) )
   {
   // search for the specified instance
   DufIasInstance.Header header = DufIasTopology.Mgr.findInstance( topology, instanceName );

   // With a name, only that instance's home runs the command, and an unknown name throws before
   // anything runs. With an empty name every home in the topology runs it in header order, and an
   // exception from any host ends the loop.
   if ( header == null )
      {
      throw new DufException()
            .pushMessage( 15780, instanceName );
      }
   String homePath = header.getHomePath();
   String hostIp = header.getHostIp();
   execCmdOnHost( netClient, hostIp, homePath, cmd );
   }

// execute under all instance homes in the the topology
else
   {
   DufIasInstance.HeaderList headerList =
      DufIasTopology.Mgr.getAllInstanceHeadersInTopology( topology );
   for ( int i=0; i<headerList.size(); i++ )
      {
      DufIasInstance.Header header = (DufIasInstance.Header)headerList.get(i);
      String homePath = header.getHomePath();
      String hostIp = header.getHostIp();
      execCmdOnHost( netClient, hostIp, homePath, cmd );
         }
   }
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static DufIasTopology.TopologyList readTopologyFromServerHome(
                                               DufNetClient  netClient,
                                               String  executionHost,
                                               boolean  bResolveHosts  )
                                               throws DufException
{
  // Asks executionHost for the topology files in its home, and adds the eResolveHost qualifier
  // when bResolveHosts is set. The returned list may be empty; callers test its size before using
  // index 0.
  pushIasProfile();
  DufIasTopology.TopologyList topologyList = new DufIasTopology.TopologyList();
  DufWorkItem workItem = new DufWorkItem();
  DufWorkItem.Request request = workItem.getRequest();
  request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
  request.setReqId( DufXmlTag.eReadTopology) ;
  if (bResolveHosts )
  {
     request.addQual( DufXmlTag.eResolveHost );
  }
  addExecutionHost( request, netClient, executionHost );
  callServer( netClient, workItem );
  workItem.getResponse().getBody( topologyList );
  return topologyList;
}

//----------------------------------------------------------------------------------------------
// Adds an instance to the current topolgy and writes out the topology file
// to all iAS instances (both OID and MetaData) in the topology.
//----------------------------------------------------------------------------------------------
public static void addInstanceToTopology( DufNetClient  netClient,
                                           String  instanceName,
                                           String  instanceHost )
                                           throws DufException
{
// Reads the current topology, with hosts resolved, from the connected server's home; an empty
// result starts from a new DufIasTopology. A duplicate instance name is rejected before the new
// instance is fetched.
pushIasProfile();
DufIasTopology.TopologyList topologyList =
   readTopologyFromServerHome( netClient, "", true );
DufIasTopology topology;
if ( topologyList.size() != 0 )
   {
   // I should not be null and there should be only one
   topology = (DufIasTopology)topologyList.get( 0 );
   }
else
   {
   topology = new DufIasTopology();
   }

if ( null != DufIasTopology.Mgr.findInstance( topology, instanceName ))
   {
   throw new DufException().pushMessage( 15782, instanceName );
   }
   

DufIasInstance.Header instHeader = new DufIasInstance.Header( instanceName );
// The new instance's full header is fetched from instanceHost using only its name. Its home path
// is used in the empty-topology check below.
DufIasInstance instance = getInstance( netClient, instanceHost, instHeader );

// if adding a topology to and empty topology, validate input to make sure
// that the new instance and the instance that we're running off of are in the same farm
DufIasInstance.HeaderList headerList = DufIasTopology.Mgr.getAllInstanceHeadersInTopology(topology);

// When the topology has no instances yet, the first instance added must be the one this client is
// connected to. Unless the connected host and home are already found, a different host or a home
// path differing in more than letter case throws 15785 with the server home and its resolved
// address.
if (headerList.size() == 0) // hmm, we're adding to an empty topology
   {
   String  serverHomepath = DufServerInfo.Mgr.getServerHomePath( netClient );
   // hmm, verify that the instance that we're running off of is in the instance
   DufIasInstance.Header header = DufIasTopology.Mgr.findInstanceByHostAndHome( topology,
                                                                                    netClient.getServerName(), serverHomepath);

   if ((header == null) && ( !DufNode.areHostsTheSame(instanceHost, netClient.getServerName()) ||
        ( ! instance.getHomePath().equalsIgnoreCase(serverHomepath) )) )
      {
      String serverIP = DufNode.resolveHost( netClient.getServerName() );
      throw new DufException()
         .pushMessage( 15785, serverHomepath, serverIP );
      }
   }


// An unchanged copy is kept so the old topology can be written back if spreading the new one
// fails.
DufIasTopology origTopology = topology.cloneSelf();
topology.addInstanceHeader( instanceHost, instance.getHeader() );

// on failure, write the original topology back
try
   {
   // The new topology goes to all of its homes, including the new instance's. The first failure
   // throws and triggers the write-back below, which only warns so that every home receives the
   // old copy.
   writeTopologyToAllHomes( netClient, topology, topology, true );
   }
catch ( Exception e )
   {
   writeTopologyToAllHomes( netClient, origTopology, origTopology, false );
   if ( e instanceof DufException )
      {
      throw (DufException)e;
      }
   throw (RuntimeException)e;
   }

// clear now stale runtime topology, so that any operations on topology file are now updated
m_runtimeTopologyList.clear(); // may have added new instance w/ changed roles

}

//----------------------------------------------------------------------------------------------
// Removes the designated instance from the topolgy and writes out the topology file
// to all the iAS instances (both OID and MetaData) in the topology.
// Removal is based on the unqualified instance name
//----------------------------------------------------------------------------------------------
public static void removeInstanceFromTopology( DufNetClient  netClient,
                                                String  instanceName )
                                                throws DufException
{
  pushIasProfile();
  DufIasTopology.TopologyList topologyList =
    readTopologyFromServerHome( netClient, "", true );
  // Reads with hosts resolved, like addInstanceToTopology, and uses only the first topology.
  if ( topologyList.size() > 0)
  {
    // I should not be null and there should be only one
    DufIasTopology topology = (DufIasTopology)topologyList.get( 0 );

    // if removing a topology from where instance we're running off of was created,
    // validate input to make sure that we are not trying to delete ourselves.
    DufIasInstance.HeaderList headerList =
      DufIasTopology.Mgr.getAllInstanceHeadersInTopology( topology );

    // The self-removal check runs only when more than one instance exists. It is a
    // case-insensitive prefix test on the connected instance's name: removing "inst" while
    // connected to "INST1" is rejected because "INST1" starts with "INST".
    if (headerList.size() > 1) // Delete from multiple instances
    {
      String serverHomepath = DufServerInfo.Mgr.getServerHomePath( netClient );
      // hmm, verify that the instance that we're running off of is in the instance
      DufIasInstance.Header header = DufIasTopology.Mgr.findInstanceByHostAndHome( topology,
                                                                                   netClient.getServerName(), serverHomepath);
        if ( header != null)
        {

        String targetInstanceName =  instanceName.toUpperCase();
        String metaInstanceName = header.getName().toUpperCase() ;

        if (metaInstanceName.startsWith(targetInstanceName))
        {
          throw new DufException().pushMessage( 15786, instanceName);
        }
      }
    }
    DufIasTopology origTopology = topology.cloneSelf();

    // The removed header supplies the host and home that receive the empty topology below.
    DufIasInstance.Header removedHeader = topology.removeInstanceHeader( instanceName );

    // update the remaining available instances
    writeTopologyToAllHomes( netClient, topology, topology, false );

    // Both writes pass bThrowIfError false, so failed homes only produce warnings and the cache is
    // still cleared. The removed home is reached through targetTopology, which holds just that
    // header, while the content written is emptyTopology.
    DufIasTopology emptyTopology = new DufIasTopology();
    DufIasTopology targetTopology = new DufIasTopology();
    targetTopology.addInstanceHeader( removedHeader.getHostIp(), removedHeader );

    // Make the instance we deleted think that it is isolated
    writeTopologyToAllHomes( netClient, targetTopology,emptyTopology, false  );

    // clear now stale runtime topology, so that any operations on topology file are now updated
    m_runtimeTopologyList.clear(); // may have removed varyhost instance homes, so can't simply remove local instance
  }
  // the topology file on the local node is empty, so there is no topology
  else
  {
    // The same message number is used here as for an unknown instance name elsewhere.
    throw new DufException().pushMessage( 15780, instanceName );
  }
}
//----------------------------------------------------------------------------------------------
// syncTopology
//----------------------------------------------------------------------------------------------
public static void syncTopology( DufNetClient  netClient,
                                  DufIasTopology  primaryTopology,
                                  DufIasTopology  standbyTopology,
                                  String  backupMode,
                                  boolean  bSwitchOver )
                                  throws DufException
{
// Role labels are set on the caller's own topology objects, not on copies. The list is built
// primary first, standby second, before the list-based overload is called.
pushIasProfile();
DufIasTopology.TopologyList  topologyList = new DufIasTopology.TopologyList();
// make sure the topology is labeled correctly
primaryTopology.setPrimaryRole();
standbyTopology.setStandbyRole();
topologyList.add( primaryTopology );
topologyList.add( standbyTopology );
syncTopology( netClient, topologyList, backupMode, bSwitchOver );
}


//----------------------------------------------------------------------------------------------
// syncTopology
//----------------------------------------------------------------------------------------------
public static void syncTopology( DufNetClient  netClient,
                                  DufIasTopology.TopologyList  topologyList,
                                  String  backupMode,
                                  boolean  bSwitchover )
                                  throws DufException
{
// The sub-request is "all" on every call, backupMode is sent exactly as given, and the switchover
// qualifier is optional.
pushIasProfile();
DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
request.setReqId( DufXmlTag.eSyncFarm ) ;
request.addQual( DufXmlTag.eUserOperation );
request.addParam( DufXmlTag.eSubReqId, "all" ); // always sync everything
request.addParam( DufXmlTag.eBackupMode, backupMode );
if ( bSwitchover )
   {
   request.addQual( DufXmlTag.eSwitchoverFarm );
   }

buildHostParamList( request, topologyList );
request.addBody( topologyList );

callServer( netClient, workItem );
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static void switchOverTopology( DufNetClient  netClient,
                                        DufIasTopology.TopologyList  topologyList  )
                                        throws DufException
{
// Sends the whole list unchanged. Unlike failOverTopology, the standby topology stays in the
// request.
pushIasProfile();
DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
request.setReqId( DufXmlTag.eSwitchoverFarm ) ;
request.addQual( DufXmlTag.eUserOperation );

buildHostParamList( request, topologyList );
request.addBody( topologyList );

callServer( netClient, workItem );
}

//----------------------------------------------------------------------------------------------
// Performs a failover on the passed in topology list. Only the first topology
// in the list is kept and used in the request.
//----------------------------------------------------------------------------------------------
public static void failOverTopology( DufNetClient  netClient,
                                      DufIasTopology.TopologyList  topologyList  )
                                      throws DufException
{
// The caller's list is trimmed in place from the end, leaving only index 0 after the call. For a
// three-entry list, indices 2 and then 1 are removed. An empty list stays empty and is sent as it
// is.
pushIasProfile();

// keep only the first topology
while ( topologyList.size() > 1 )
   {
   int i = topologyList.size() - 1;
   topologyList.remove( i );
   }

DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
request.setReqId( DufXmlTag.eFailOverFarm ) ;
request.addQual( DufXmlTag.eUserOperation );

buildHostParamList( request, topologyList );
request.addBody( topologyList );

callServer( netClient, workItem );
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static void startupTopology( DufNetClient  netClient,
                                     DufIasTopology  inTopology,
                                     boolean  bResync,
                                     boolean   bSwitchover )
                                     throws DufException
{
// Wraps one topology in a new list so the list-based host parameter and body handling applies.
// eResync and eSwitchoverFarm are added only when their flags are set. cloneTopology uses this to
// start the standby topology.
pushIasProfile();
DufIasTopology.TopologyList topologyList = new DufIasTopology.TopologyList();
topologyList.add( inTopology );
DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
request.setReqId( DufXmlTag.eStartFarm ) ;
request.addQual( DufXmlTag.eUserOperation );
if ( bResync )
   {
   request.addQual( DufXmlTag.eResync );
   }
if ( bSwitchover )
   {
   request.addQual( DufXmlTag.eSwitchoverFarm );
   }

buildHostParamList( request, topologyList );
request.addBody( topologyList );

callServer( netClient, workItem );
}

//----------------------------------------------------------------------------------------------
// Starts up the installed ASG within the current iAS home.
//----------------------------------------------------------------------------------------------
public static void startAsgLocal( String  inHomePath )
                                  throws DufException
{
// Runs locally, with no server request and no profile push. A DufException is absorbed: its
// message stack is printed to standard output when non-empty, and nothing is printed otherwise.
try
   {
   DufServerProcess.startAsgLocal( inHomePath );
   }
 catch( DufException de )
   {
   // errors are only printed, not rethrown
   DufMsgStack msgStack = de.getMsgStack();
   if ( msgStack.size() > 0 )
       {
       String msg = msgStack.format();
       System.out.println(msg);
       }
  }
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static void restartServerRequest( DufNetClient  netClient,
                                          DufServerProcess  inProcess )
                                          throws DufException
{
// The request is directed to the process's destination host, and the process object itself is the
// body.
pushIasProfile();
DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
request.setReqId( DufXmlTag.eRestartServer );
addExecutionHost( request, netClient, inProcess.getDestServer().getHostIp() );
request.addBody( inProcess );
callServer( netClient, workItem );
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
private static DufServerProcess buildServerProcess( DufIasInstance.Header  inHeader,
                                                     boolean  bInOpmn )
{
// The header's server object serves as both source and destination, so both ends share one
// DufServerInfo until a caller replaces the source, as restartCloneStandbyTopology does. Recycle
// is off and stop-source is on.
DufServerInfo serverInfo = inHeader.getDufServerObj();
return buildServerProcess( serverInfo, serverInfo, bInOpmn, false, true );
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
private static DufServerProcess buildServerProcess( DufServerInfo  srcServer,
                                                     DufServerInfo  destServer,
                                                     boolean  bInOpmn,
                                                     boolean  bRecycle,
                                                     boolean  bStopSource )
{
// Only setters run here; no network call happens until restartServerClient is invoked on the
// result.
DufServerProcess serverProcess = new DufServerProcess();
serverProcess.setInOpmn( bInOpmn );
serverProcess.setRecycle( bRecycle );
serverProcess.setStopSrc( bStopSource );
serverProcess.setDestServer( destServer );
serverProcess.setSourceServer( srcServer );
return serverProcess;
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static void shutdownTopology( DufNetClient  netClient,
                                      DufIasTopology  inTopology  )
                                      throws DufException
{
// Same single-topology wrapping as startupTopology, with no optional qualifiers.
pushIasProfile();
DufIasTopology.TopologyList topologyList = new DufIasTopology.TopologyList();
topologyList.add( inTopology );
DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
request.setReqId( DufXmlTag.eShutdownFarm ) ;
request.addQual( DufXmlTag.eUserOperation );

buildHostParamList( request, topologyList );
request.addBody( topologyList );

callServer( netClient, workItem);
}

//----------------------------------------------------------------------------------------------
// getFullTopology
//----------------------------------------------------------------------------------------------
public static DufIasTopology getFullTopology( DufNetClient  netClient,
                                               String  executionHost,
                                               DufIasTopology  inBriefTopology )
                                               throws DufException
{
 // eNoop means getTopology adds no second qualifier; getFullTopologyAndVerify passes
 // eVerifyInstance instead.
 return getTopology(netClient, executionHost, DufXmlTag.eNoop, inBriefTopology);
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static DufIasTopology getFullTopologyAndVerify( DufNetClient  netClient,
                                                        String  executionHost,
                                                        DufIasTopology  inBriefTopology )
                                                        throws DufException
{
return getTopology(netClient, executionHost, DufXmlTag.eVerifyInstance, inBriefTopology);
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
private static DufIasTopology getTopology( DufNetClient  netClient,
                                           String  executionHost,
                                           int     qualVerifyAlso,
                                           DufIasTopology  briefTopology )
                                           throws DufException
{
// The full topology is always requested. The extra qualifier is added unless it is eNoop, and the
// brief topology is sent as the body only when non-null. The reply is parsed into a new
// DufIasTopology.
pushIasProfile();
DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.setReqId( DufXmlTag.eGetTopology );
request.addQual( DufXmlTag.eUserOperation );
request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
request.addQual( DufXmlTag.eFull );
if ( qualVerifyAlso != DufXmlTag.eNoop )
   {
   request.addQual( qualVerifyAlso );
   }
if ( briefTopology != null )
   {
   request.addBody( briefTopology );
   }
addExecutionHost( request, netClient, executionHost );
callServer( netClient, workItem );
DufWorkItem.Response response = workItem.getResponse();
DufIasTopology topology = new DufIasTopology();
response.getBody( topology );
return topology;
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static DufIasInstance getInstance( DufNetClient  netClient,
                                           String  executionHost,
                                           DufIasInstance.Header  instHeader )
                                           throws DufException
{
// eNoop leaves out the verify qualifier; getInstanceAndVerify passes eVerifyInstance instead.
return getInstance(netClient, executionHost, instHeader,  DufXmlTag.eNoop);
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static DufIasInstance getInstanceAndVerify( DufNetClient  netClient,
                                                    String  executionHost,
                                                    DufIasInstance.Header  instHeader )
                                                    throws DufException
{
return getInstance(netClient, executionHost, instHeader,  DufXmlTag.eVerifyInstance);
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
private static DufIasInstance getInstance( DufNetClient  netClient,
                                            String  executionHost,
                                            DufIasInstance.Header  instHeader,
                                            int        qualVerifyAlso )
                                            throws DufException
{
// The instance name travels as a request parameter, and the home path goes into the host parameter
// returned by addExecutionHost. The server therefore receives both the name and the home, with the
// header as the body.
pushIasProfile();
DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.setReqId( DufXmlTag.eGetInstance );
request.addParam( DufXmlTag.eInstanceName, instHeader.getName() );
request.addParam( DufXmlTag.eAppId, "ASG_IAS" );

if ( qualVerifyAlso != DufXmlTag.eNoop )
   {
   request.addQual( qualVerifyAlso );
   }

DufWorkItem.HostParam hp = addExecutionHost( request, netClient, executionHost );
hp.addParam( DufXmlTag.eHomePath, instHeader.getHomePath() );
request.addBody( instHeader );
callServer( netClient, workItem );
DufWorkItem.Response response = workItem.getResponse();
DufIasInstance inst = new DufIasInstance();
response.getBody( inst );
return inst;

}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static void verifyTopology( DufNetClient  netClient,
                                    String  executionHost,
                                    DufIasTopology  inTopology,
                                    DufIasTopology  withTopology )
                                    throws DufException
{
pushIasProfile();
DufIasTopology.TopologyList topologyList = new DufIasTopology.TopologyList();
topologyList.add( inTopology );
// withTopology is optional; when it is null the list holds only inTopology.
if ( withTopology != null )
   {
   topologyList.add( withTopology );
   }
verifyTopology( netClient, executionHost, topologyList );
}

//----------------------------------------------------------------------------------------------
// verifyTopology
//----------------------------------------------------------------------------------------------
public static void verifyTopology( DufNetClient  netClient,
                                    String  executionHost,
                                    DufIasTopology.TopologyList  topologyList )
                                    throws DufException
{
pushIasProfile();
// A list with no instances returns before any request is built, so verifying an empty topology
// succeeds without contacting a server.
if (topologyList.isInstanceCountZero())
   {
   return;
   }

DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
request.setReqId( DufXmlTag.eVerifyTopology ) ;
request.addQual( DufXmlTag.eUserOperation );
addExecutionHost( request, netClient, executionHost );
request.addBody( topologyList );
callServer( netClient, workItem );
}


//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static DufIasTopology discoverTopology( DufNetClient  netClient,
                                                OidInfo  oidInfo  )
                                                throws DufException
{
pushIasProfile();
String  executionHost = "";
// discoveryHost, taken from getExecutionHost with a null argument, is used for display and stamped
// on the result. executionHost starts as "" and is replaced by getExecutionHostIP's value, which
// addresses the discovery request. The DufNode address appears only in message 15103.
String discoveryHost  = getExecutionHost( netClient, null );
executionHost         = getExecutionHostIP( netClient, executionHost );
String executionIP = ( new DufNode( executionHost )).getIPAddr();
DufConsole.displayMsg( 15103,discoveryHost,executionIP );
DufIasTopology topology = discoverTopologyForServer( netClient, executionHost, oidInfo );
topology.setDiscoveryHost( discoveryHost );
// The discovered topology is written to all of its homes without stopping on failures. The cache
// is then cleared, so later lookups read the new files.
writeTopologyToAllHomes( netClient, topology, topology, false );
// clear now stale runtime topology, so that any operations on topology file are now updated
m_runtimeTopologyList.clear();
DufConsole.displayMsg( 15109 );
return topology;

}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
private static DufIasTopology discoverTopologyForServer( DufNetClient  netClient,
                                                          String  executionHost,
                                                          OidInfo  oidInfo  )
                                                          throws DufException
{
pushIasProfile();
DufWorkItem workItem = new DufWorkItem();
DufWorkItem.Request request = workItem.getRequest();
request.setReqId( DufXmlTag.eDiscoverTopology );
request.addQual( DufXmlTag.eUserOperation );
request.addParam( DufXmlTag.eAppId, "ASG_IAS" );
// Without oidInfo the eOpmn qualifier is added. With it, its four fields are sent as request
// parameters instead.
if ( oidInfo == null )
   {
   request.addQual( DufXmlTag.eOpmn );
   }
else
   {
   request.addParam( DufXmlTag.eOidHost, oidInfo.oidHost );
   request.addParam( DufXmlTag.eOidSslPort, oidInfo.oidSslPort );
   request.addParam( DufXmlTag.eOidUsername, oidInfo.oidUsername );
   request.addParam( DufXmlTag.eOidPassword, oidInfo.oidPassword );
   }
addExecutionHost( request, netClient, executionHost );
callServer( netClient, workItem );
DufWorkItem.Response response = workItem.getResponse();
DufIasTopology topology = new DufIasTopology();
response.getBody( topology );
return topology;
}


//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static void resolveTopologyHosts( DufNetClient  netClient,
                                         String  executionHost  ,
                                         DufIasTopology  briefTopology )
                                         throws DufException
{
// Host names are resolved as seen from executionHost, and the resulting addresses are written back
// into briefTopology in place; nothing is returned.
pushIasProfile();
DufXmlStringList hostList = briefTopology.getHostNameList();
DufNode.List nodeList = DufClientAPI.resolveHosts( netClient, executionHost, hostList );
briefTopology.updateIpAddresses( nodeList );
}


//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
public static void reloadTopology( DufNetClient  netClient,
                                   DufIasTopology  topology  )
                                   throws DufException
{
// Passes the topology's host names to DufClientAPI.reload; no profile is pushed first.
DufXmlStringList hostList = topology.getHostNameList();
DufClientAPI.reload( netClient, hostList );
}


//----------------------------------------------------------------------------------------------
// getRuntimeTopologyList
//    This operation is used to create the runtime topology list. This list
//    contains primary and standby instances parsed from the corresponding
//    XML topology files.
//----------------------------------------------------------------------------------------------
public static DufIasTopology.TopologyList getRuntimeTopologyList(
                                               DufNetClient  netClient,
                                               String  standbyHost,
                                               String  policyFile,
                                               String  mandatoryRoles,
                                               boolean  bWriteTopologyToStandby  )
                                               throws DufException
{
// The cache is cleared first, so findTopologyResolveHosts rereads the primary from the connected
// server's home instead of reusing an older entry. The primary's discovery host becomes the
// resolved name of the connected server.
DufIasTopology primaryTopology = null;
DufIasTopology standbyTopology = null;    // no standby if this is null
// make sure runtime topology is up to date
m_runtimeTopologyList.clear();

primaryTopology = findTopologyResolveHosts( netClient, null, null );
primaryTopology.setPrimaryRole();
primaryTopology.setDiscoveryHost( DufNode.resolveHost( netClient.getServerName() ) );

DufIasTopology.TopologyList topologyList = new DufIasTopology.TopologyList();
topologyList.add( primaryTopology );

// locate the standby topology file, if applicable
if ( !DufUtil.isEmpty( standbyHost ) )
   {
   // The standby starts as a copy of the primary, and only its host addresses are re-resolved from
   // standbyHost, so both topologies hold the same instances. Its role is set after resolution.
   standbyTopology = primaryTopology.cloneSelf();
   standbyTopology.setDiscoveryHost( standbyHost );
   resolveTopologyHosts( netClient, standbyHost, standbyTopology );
   standbyTopology.setStandbyRole();
   topologyList.add( standbyTopology );
   }

// create a temporary worker target list using either the supplied
// policy file, or if not supplied, create a policy for the specified mandatory roles
if ( mandatoryRoles != getMandatoryAll() )
   {
   if ( DufUtil.isEmpty( policyFile ) )
      {
      policyFile = createTempPolicyFile( netClient, topologyList, mandatoryRoles );
      }
   DufWorkerTarget.TargetList targetList = DufIasTopology.Mgr.createWorkerTargetList( 0, policyFile, topologyList );
   DufWorkerTarget.Mgr.putTargetListToClipboard( targetList );
   }

// if standby is supplied then verify then make sure primary and standby are switchable
// Also optionally write topology to standby filesystems
if ( !DufUtil.isEmpty( standbyHost ) )
   {
   // validate that the primary and standby topologies are corrct and can be switched over (all DS entries match)
   DufIasTopology.Mgr.verifyRunTimeTopologies( primaryTopology, standbyTopology );

   // write the correct topology to the standby host
   // ( primary topo is cloned from DS entries at backup time )
   if ( bWriteTopologyToStandby )
      {  // Write the remote toplogy file to all instances in standby Topology
      // bWriteTopologyToStandby governs only this write, and failures here are warnings.
      // Afterwards the standby's discovery host, which was standbyHost as given, is replaced by
      // its resolved form.
      writeTopologyToAllHomes( netClient, standbyTopology, standbyTopology, false );
      }

   // Set the Discovery host to the standby host name, so that start commands have corect arguments
   standbyTopology.setDiscoveryHost( DufNode.resolveHost( standbyHost ) );
   }
// The primary is at index 0, and a standby is at index 1 only when standbyHost was given.
return topologyList;

}     // end getRuntimeTopologyList


//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
private static String createTempPolicyFile( DufNetClient  netClient,
                                            DufIasTopology.TopologyList  topologyList,
                                            String  mandatoryRole )
                                            throws DufException

{

// Only the first topology is used, and the file always goes to "temp_policy.xml" in the conf
// directory, so every call uses the same path.
DufIasTopology topology = (DufIasTopology)topologyList.get( 0 );
String fileSpec = DufUtil.getConfDir() + "temp_policy.xml";
createPolicyFile( topology, mandatoryRole, fileSpec );
return fileSpec;

}

//----------------------------------------------------------------------------------------------
// createDefaultPolicyFiles
//----------------------------------------------------------------------------------------------
public static void createDefaultPolicyFiles( DufIasTopology  topology  )
                                             throws DufException
{
// Writes seven policy files into the conf directory, one per operation, each from that operation's
// mandatory role string. Failover, instantiate, clone, switchover and sync name roles, while
// verify and dump pass empty strings.
pushIasProfile();
DufConsole.displayMsg( 15110, DufUtil.getConfDir() );
createPolicyFile( topology, getMandatoryFailover(),
                  DufUtil.getConfDir() + "failover_policy.xml" );
createPolicyFile( topology, getMandatoryInstantiate(),
                  DufUtil.getConfDir() + "instantiate_policy.xml" );
createPolicyFile( topology, getMandatoryClone(),
                  DufUtil.getConfDir() + "clone_policy.xml" );
createPolicyFile( topology, getMandatorySwitchover(),
                  DufUtil.getConfDir() + "switchover_policy.xml" );
createPolicyFile( topology, getMandatorySync(),
                  DufUtil.getConfDir() + "sync_policy.xml" );
createPolicyFile( topology, getMandatoryVerify(),
                  DufUtil.getConfDir() + "verify_policy.xml" );
createPolicyFile( topology, getMandatoryDump(),
                  DufUtil.getConfDir() + "dump_policy.xml" );
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
private static void createPolicyFile( DufIasTopology  topology,
                                       String  mandatoryRole,
                                       String  filespec  )
                                       throws DufException
{
// create the policy
DufWorkerPolicy.Mgr  policyMgr = new DufWorkerPolicy.Mgr();
// The manager's policy list is filled from the topology and roles; writing then needs only the
// file path.
DufIasTopology.Mgr.createDefaultPolicyList( topology, mandatoryRole, policyMgr.getPolicyList() );
// write the file
policyMgr.writeToFile( filespec );
}

//----------------------------------------------------------------------------------------------
// findTopology
//----------------------------------------------------------------------------------------------
public static DufIasTopology findTopologyResolveHosts( DufNetClient  netClient,
                                                        String  discoveryHost,
                                                        String  topologyName )
                                                        throws DufException
{
// Differs from findTopology only in asking for host resolution when a cache miss forces a read
// from the server home.
return findTopology( netClient,  discoveryHost, topologyName, true );
}

//----------------------------------------------------------------------------------------------
// findTopology
//----------------------------------------------------------------------------------------------
public static DufIasTopology findTopology( DufNetClient  netClient,
                                            String  discoveryHost,
                                            String  topologyName )
                                            throws DufException
{
return findTopology( netClient,  discoveryHost, topologyName, false );
}

//----------------------------------------------------------------------------------------------
// findTopology
//----------------------------------------------------------------------------------------------
private static DufIasTopology findTopology( DufNetClient  netClient,
                                             String  discoveryHost,
                                             String  topologyName,
                                             boolean  bResolveHosts  )
                                             throws DufException
{
pushIasProfile();
// topologyName passes through DufUtil.checkStr before it is used as a cache key.
topologyName = DufUtil.checkStr( topologyName );

// discoveryHost is replaced by getExecutionHostIP's value before the lookup. That value serves
// both as the cache key and as the discovery host stamped on topologies read below.
discoveryHost = getExecutionHostIP( netClient, discoveryHost );

// locate the topology for the circumstances
DufIasTopology topology = m_runtimeTopologyList.findTopology( discoveryHost, topologyName );
if ( topology == null )
   {
   DufIasTopology.TopologyList topologyList =
      readTopologyFromServerHome( netClient, discoveryHost, bResolveHosts );
   // 4111 is thrown when the server returns no topology at all. 15772 is thrown below when
   // topologies were read but none matches the discovery host and name.
   if ( topologyList.size() == 0 )
      {
      throw new DufException( 4111 );
      }

   for ( int i=0; i<topologyList.size(); i++ )
      {
      DufIasTopology tempTopology = (DufIasTopology)topologyList.get(i);
      // Each topology read is stamped with the discovery host before caching, so the second cache
      // lookup can match it.
      tempTopology.setDiscoveryHost( discoveryHost );
      }

   m_runtimeTopologyList.addAll( topologyList );  // xfer DufXmlList
   topology = m_runtimeTopologyList.findTopology( discoveryHost, topologyName );
   }

if ( topology == null )
   {  // Else throw excpetion
   throw new DufException( 15772, discoveryHost );
   }

// A copy is returned so that caller changes never reach the cached entry.
return topology.cloneSelf(); // must clone or you will cache off changes (invisible)

}  // end findTopology


//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
private static void buildHostParamList( DufWorkItem.Request  request,
                                         DufIasTopology.TopologyList  topologyList )
                                         throws DufException
{
// One host parameter set per topology, in list order; an empty list adds none.
for ( int i=0; i<topologyList.size(); i++ )
   {
   DufIasTopology  topology = (DufIasTopology)topologyList.get( i );
   topology.addInstHostParam( request );
   }
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
private static void buildHostParamList( DufWorkItem.Request  request,
                                         DufIasInstance.HeaderList  headerList )
                                         throws DufException
{
// Same as the topology overload, but each instance header adds its own host parameter.
for ( int i = 0; i < headerList.size(); i++ )
   {
   DufIasInstance.Header  header = (DufIasInstance.Header)headerList.get( i );
   header.addInstHostParam( request );
   }
}

//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
private static void pushIasProfile()
                                    throws DufException
{
// if this is a client, then push the profile; otherwise, assume
// it has already been set when the task was started
if ( DufThreadContext.isClient() )
   {
   // Called at the start of most operations. On a client thread it looks up the "ASG_IAS" profile
   // and sets it on the current thread context on every call. On other threads the context is left
   // as it is.
   DufAppProfile.Mgr pMgr = new DufAppProfile.Mgr();
   DufAppProfile appProfile = pMgr.getProfileUsingAppId( "ASG_IAS" );
   DufThreadContext.getContext().setAppProfile( appProfile );
   }
}

//--------------------------------------------------------------------------------------------------
public static class OidInfo
   {
   /**
    * The fields start as empty strings, not null, so a field the caller leaves unset is still sent
    * as a string parameter by discoverTopologyForServer.
    */
   public String  oidHost = "";
   public String  oidSslPort = "";
   public String  oidUsername = "";
   public String  oidPassword = "";
   }

}  // end class DufIasClientAPI
