/*
 * Holds the description of one DUF server (host, IP, port, paths, Java and user properties, and
 * whether it runs under OPMN) and converts it to and from XML elements. loadStaticInfo fills it
 * from the local host, the DUF config file under a home path and the JVM's system properties, and
 * loadDynamicInfo then recomputes the two OPMN flags from those stored values. The nested List
 * reads and writes collections of these under "dufServerInfo" elements. Mgr keeps three static
 * caches: the local server list, built from the known homes on first use while it is empty;
 * per-host lists fetched from remote servers; and per-host default ports. Its port lookups check
 * these caches first, open a client connection to the host only on a miss, and fall back to
 * configured default ports when no list can be had.
 */
package oracle.duf;

import java.io.File;
import java.net.InetAddress;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * definition of DufServerInfo values.
 */
public class DufServerInfo implements DufXmlObject
{
  // cached values (loaded once)
  private String m_host;
  private String m_hostIp;
  private int m_port;
  private String m_backupPath;
  /**
   * Only a null check tells "no instance" apart from a named one; loadStaticInfo and readElement
   * may both store null here.
   */
  private String m_iasInstanceName = null;  //defaults to null
  private String m_homePath;
  private String m_userName;
  private String m_userDir;
  private String m_userHome;
  private String m_javaHome;
  private String m_javaVersion;
  private String m_javaClassPath;
  private String m_javaClassVer;

  // dynamic values (load multiple times)
  private boolean m_bRunningInOpmn = false;
  /**
   * Paired with m_bRunningInOpmn; after loadDynamicInfo exactly one of the two is true, while
   * readElement may set them to any combination.
   */
  private boolean m_bRunningOutOpmn = false;

  public void setPort(int port) { m_port = port; }
  public int getPort() { return m_port; }
  /**
   * Relative directory appended to a home path when the config names no backup path; on Unix-like
   * systems it is "dsa/backup".
   */
  public final static String BACKUP_DIR = "dsa" + File.separator + "backup";
  public void setBackupPath(String backupPath) { m_backupPath = backupPath; }
  public String getBackupPath() { return m_backupPath; }
  public void setIasInstanceName(String instanceName) { m_iasInstanceName = instanceName; }
  public String getIasInstanceName()  { return m_iasInstanceName; }
  public String getHomePath() { return m_homePath; }
  public void setHomePath(String homePath) { m_homePath = homePath;}
  public void setHostName(String hostName) { m_host = hostName; }
  public String getHostName() { return m_host; }
  public void setHostIp(String hostIp) { m_hostIp = hostIp; }
  public String getHostIp() { return m_hostIp; }
  public String getUserName() { return m_userName; }
  public void setUserName(String inUser) { m_userName = inUser; }
  public String getUserDir() { return m_userDir; }
  public void setUserDir(String inDir) { m_userDir = inDir; }
  public String getUserHome() { return m_userHome; }
  public void setUserHome(String inHome) { m_userHome = inHome; }
  public String getJavaHome() { return m_javaHome; }
  public void setJavaHome(String inJavaHome) { m_javaHome = inJavaHome; }
  public String getJavaVersion() { return m_javaVersion; }
  public void setJavaVersion(String inJavaVersion) { m_javaVersion = inJavaVersion; }
  public String getJavaClassPath() { return m_javaClassPath; }
  public void setJavaClassPath(String inPath) { m_javaClassPath = inPath; }
  public String getJavaClassVer() { return m_javaClassVer; }
  public void setJavaClassVer(String inVer) { m_javaClassVer = inVer; }

  public void setRunningInOpmn(boolean inVal) { m_bRunningInOpmn = inVal; }
  public boolean isRunningInOpmn() { return m_bRunningInOpmn; }
  public void setRunningOutOpmn(boolean inVal) { m_bRunningOutOpmn  = inVal; }
  public boolean isRunningOutOpmn() { return m_bRunningOutOpmn; }



  /** load DufServerInfo from static source
   */
  public void loadStaticInfo(String homePath, String instanceName) throws DufException
  {
    // Must run before loadDynamicInfo, which reads the home path, host IP and instance name stored
    // here.
    m_homePath = homePath;
    m_iasInstanceName = instanceName; //can be null

    setHostName( DufNode.getLocalHost() );
    setHostIp( DufNode.getLocalHostIp() );

    // Get port from the DUF config file
    String configFileSpec = DufConfig.getConfFileSpec(homePath);
    // The port comes from the DUF config file under homePath; if load() throws, the exception
    // propagates and the Java and user properties below stay unset.
    DufConfig config = new DufConfig(configFileSpec);
    config.load();
    this.setPort( config.getMyPort() );

    // Java system properties ...
    //
    m_javaHome     = System.getProperty("java.home");
    // Like java.home above, these values are read from the running JVM, so the object describes
    // the process that called this method.
    m_javaVersion  = System.getProperty("java.version");
    m_javaClassPath = System.getProperty("java.class.path");
    m_javaClassVer  = System.getProperty("java.class.version");
    m_userName      = System.getProperty("user.name");
    m_userDir       = System.getProperty("user.dir");
    m_userHome      = System.getProperty("user.home");

  }


  /** load DufServerInfo from dynamic source
   */
  public void loadDynamicInfo()
  {
    // Three cases: no OPMN under the home path means not in OPMN; OPMN present and the server
    // started under it means in OPMN and not outside it; otherwise not in OPMN. m_bRunningOutOpmn
    // is cleared only in the middle case, and the final check sets it whenever neither flag is
    // true. Example: with no OPMN and both flags false on entry, the result is in=false, out=true.
    if ( !DufIasOptic.doesOpmnExist(m_homePath ) )
    {
      m_bRunningInOpmn = false;
    }
    else if ( DufIasOptic.isAsgServerStarted(m_hostIp, this.m_homePath, this.m_iasInstanceName) )
    {
      m_bRunningInOpmn = true;
      m_bRunningOutOpmn = false;  //opmn is running
    }
    else
      m_bRunningInOpmn = false;
    //

    if (!m_bRunningInOpmn && !m_bRunningOutOpmn)
    {
      // could not find a reason why the server could not be started, so
      // default to not in opmn
      m_bRunningOutOpmn = true;
    }

  }


  /** Add this instance as a HostParam to the request
   * @param request
   */
  public void addInstHostParam(DufWorkItem.Request request) throws DufException
  {
    // The parameter is keyed by this server's IP, so the host IP must already be set by
    // loadStaticInfo or readFromXml. The instance name, possibly null, is added under both the
    // eInstanceName and eInstance tags.
    DufWorkItem.HostParam hp = request.createHostParam(getHostIp());
    //

    hp.addParam(DufXmlTag.eInstanceName, getIasInstanceName());
    hp.addParam(DufXmlTag.eInstance, getIasInstanceName());
    hp.addParam(DufXmlTag.eHomePath, getHomePath());
  }


  /** read DufServerInfo items from xml node
   *  @param parent  the parent of the dufServer info node
   */
  public void readFromXml(Node parent) throws DufException
  {
    // A whole document or a "body" element is stepped into its first element child; any other node
    // is taken to be the server info element itself. readElements receives this object, whose
    // readElement handles each tag.
    Node elem = parent;
    if ( parent.getNodeType() == Node.DOCUMENT_NODE ||
         parent.getNodeName().equalsIgnoreCase("body") )
    {
      // First element (e.g. head or body)
      elem = DufXmlUtil.getFirstElement(parent);
    }
    //
    DufXmlUtil.readElements(elem, this);
  }


  /** read an item from xml
   * @param elem  the item xml element
   * @param inId  the id of the element
   * @param value  the text value of the element
   */
  public void readElement(Element elem, int inId, String value) throws DufException
  {
    // Dispatches on the tag id; ids not listed here are ignored, so fields absent from the XML
    // keep their previous values. Port and both OPMN flags are parsed from text through DufUtil.
    if ( DufXmlTag.eHost == inId )
    {
      m_host = value;
    }
    else if ( DufXmlTag.eHostIp == inId )
    {
      m_hostIp = value;
    }
    else if ( DufXmlTag.ePort == inId )
    {
      m_port = DufUtil.stringToInt(value);
    }
    else if ( DufXmlTag.eHomePath == inId )
    {
      m_homePath = value;
    }
    else if ( DufXmlTag.eBackupPath == inId )
    {
      m_backupPath = value;
    }
    else if ( DufXmlTag.eJavaHome == inId )
    {
      m_javaHome = value;
    }
    else if ( DufXmlTag.eJavaVersion == inId )
    {
      m_javaVersion = value;
    }
    else if ( DufXmlTag.eJavaClassPath == inId )
    {
      m_javaClassPath = value;
    }
    else if ( DufXmlTag.eJavaClassVer == inId )
    {
      m_javaClassVer  = value;
    }
    else if ( DufXmlTag.eUserName == inId )
    {
      m_userName = value;
    }
    else if ( DufXmlTag.eUserDir == inId )
    {
      m_userDir = value;
    }
    else if ( DufXmlTag.eUserHome == inId )
    {
      m_userHome  = value;
    }
    else if ( DufXmlTag.eIasInstanceName == inId )
    {
      m_iasInstanceName = value;
    }
    else if ( DufXmlTag.eRunningInOpmn == inId )
    {
      m_bRunningInOpmn = DufUtil.stringToBoolean(value);
    }
    else if ( DufXmlTag.eRunningOutOpmn == inId )
    {
      m_bRunningOutOpmn = DufUtil.stringToBoolean(value);
    }
  }


  /** write the object to xml
   *  @param parent  the parent xml document
   */
  public void writeToXml(Node parent) throws DufException
  {
    // create element for the server info
    //
    org.w3c.dom.Element elem = DufXmlUtil.createElement(parent, "dufServerInfo");

    // Port is turned into text first, and the two OPMN flags are passed as booleans to
    // createElementWithText.
    DufXmlUtil.createElementWithText(elem, "host",            m_host);
    DufXmlUtil.createElementWithText(elem, "hostIp",          m_hostIp);
    DufXmlUtil.createElementWithText(elem, "port",            DufUtil.intToString(m_port));
    DufXmlUtil.createElementWithText(elem, "backupPath",      m_backupPath);
    DufXmlUtil.createElementWithText(elem, "iasInstanceName", m_iasInstanceName);
    DufXmlUtil.createElementWithText(elem, "homePath",        m_homePath);
    DufXmlUtil.createElementWithText(elem, "username",        m_userName);
    DufXmlUtil.createElementWithText(elem, "userDir",         m_userDir);
    DufXmlUtil.createElementWithText(elem, "userHome",        m_userHome);
    DufXmlUtil.createElementWithText(elem, "javaHome",        m_javaHome);
    DufXmlUtil.createElementWithText(elem, "javaVersion",     m_javaVersion);
    DufXmlUtil.createElementWithText(elem, "javaClassVer",    m_javaClassVer);
    DufXmlUtil.createElementWithText(elem, "runningInOpmn",   m_bRunningInOpmn);
    DufXmlUtil.createElementWithText(elem, "runningOutOpmn",  m_bRunningOutOpmn);
  }


  /** A class for managing a list of DufServerInfo objects.
   */
  public static class List extends DufXmlList
  {
    public void writeToXml(Node parent) throws DufException
    {
      // Items are written and read under the same "dufServerInfo" name that
      // DufServerInfo.writeToXml gives each element.
      super.writeToXml(parent, "dufServerInfo");
    }


    public void readFromXml(Node parent) throws DufException
    {
      super.readFromXml(parent,  "dufServerInfo");
    }

    // create an item for reading.
    //
    protected DufXmlObject createListItem()
    {
      // Supplies an empty DufServerInfo for the base class to fill while reading a list.
      return new DufServerInfo();
    }
  }


  /** This object manages the lists of DufServerInfo objects per host.
   *  This class also manages the list of DufServerInfo objects for the local machine.
   */
  public static class Mgr
  {
    // m_serverListOnHostMap: key = host IP, value = List of DufServerInfo objects.
    // m_defaultPortMap: key = host IP, value = default port for that host.
    // m_localDufServerList: the list of DufServerInfo objects for the local machine.
    //
    private static DufSynchronizedMap m_serverListOnHostMap = new DufSynchronizedMap();
    /**
     * Filled only by getRemoteServerList, with the port the client actually connected on.
     */
    private static DufSynchronizedMap m_defaultPortMap      = new DufSynchronizedMap();
    /**
     * Built lazily by getLocalServerList and also stored in m_serverListOnHostMap under the local
     * IP; it is refilled only while it is empty.
     */
    private static List               m_localDufServerList  = new List();

    public static int getPortGivenFilePath(String hostName, String filePath) throws DufException
    {
      DufTrace.Net.log(0, "DufServerInfo: getPortGivenFilePath() - host = " + hostName + " homePath = " +
                       filePath);
      // Prefix match: a file anywhere under a server's home path maps to that server's port.
      int port = getPortGivenPathIP(DufNode.resolveHostSafe(hostName), filePath, false);
      DufTrace.Net.log(0, "DufServerInfo: getPortGivenFilePath() - returning  port " + port);
      return port;
    }

    public static int getPortGivenHomePath(String hostName, String homePath) throws DufException
    {
      DufTrace.Net.log(0, "DufServerInfo: getPortGivenHomePath() - host = " + hostName + " homePath = " +
                       homePath);
      // Exact, case-insensitive match of the home path.
      int port = getPortGivenPathIP(DufNode.resolveHostSafe(hostName), homePath, true);
      DufTrace.Net.log(0, "DufServerInfo: getPortGivenHomePath() - returning  port " + port);
      return port;
    }

    public static int getPortOfAnyRunningServer(String hostIP) throws DufException
    {
      // Calls getRemoteServerList directly, skipping the cache, so every call opens a new
      // connection. A successful fetch records the connection port in m_defaultPortMap, and that
      // port is returned; the list's entries are not consulted. If no list came back or no port
      // was recorded, error 3023 is thrown.
      int port = 0;
      DufNode node = new DufNode(hostIP);
      List serverList = getRemoteServerList(node);
      if (serverList != null) {
        Integer portInt = (Integer)m_defaultPortMap.get(hostIP);
        if ( portInt != null ) {
          port = portInt.intValue();
          DufTrace.Net.log(0, "DufServerInfo:  return default port " + port + " for host");
          return port;
        }
      }
      DufTrace.Net.log(0, "DufServerInfo.getPortOfAnyRunningServer:  no Server Info found");
      throw new DufException(3023);
    }

    //-------------------------------------------------------------------------
    // find the port of the DUF server for the supplied host and file spec
    // if server info list is empty try to connect to a valid server on
    // the host to get the list.
    //-------------------------------------------------------------------------
    public static int getPortGivenPathIP(String hostIP, String targetPath, boolean bExactMatch)
      throws DufException
    {
      //
      List serverList = lookupServerList(hostIP);
      // lookupServerList checks only the caches; on a miss getServerListOnHost repeats that lookup
      // and then contacts the remote host.
      if (serverList == null) {
        serverList = getServerListOnHost(hostIP);
      }
      if (serverList == null) {
        DufTrace.Net.log(0, "DufServerInfo:  no Server Info found : returning default port");
        // Neither the caches nor the remote host gave a list, so the local config decides this
        // host's port.
        return DufThreadContext.getLocalConfig().getPort(hostIP);
      }
      // With no path to match, the host's default port is chosen.
      if (DufUtil.isEmpty(targetPath) ) {
        return getDefaultPort(serverList, hostIP);
      }
      // Matching is case-insensitive because both sides are upper-cased, and the first matching
      // entry in list order wins. Example: target "/u01/home1/logs/a.log" with bExactMatch false
      // matches a server whose home is "/U01/HOME1"; with bExactMatch true only a home equal to
      // the whole target would match.
      String targetPathUpper = targetPath.toUpperCase();
      if ( serverList != null )
      {
        for (int i = 0; i < serverList.size(); i++)
        {
          DufServerInfo serverInfo = (DufServerInfo) serverList.get(i);
          String  homePathUpper = serverInfo.getHomePath().toUpperCase();
          if(bExactMatch){
            if(targetPathUpper.equals(homePathUpper)){
              DufTrace.Net.log(0, "DufServerInfo:  exact match");
              return serverInfo.getPort();
            }
          }else{
            if(targetPathUpper.startsWith(homePathUpper)){
              DufTrace.Net.log(0, "DufServerInfo:  startWith match");
              return serverInfo.getPort();
            }
          }
        }
      }
      // No server matched the path, so the host's default port is used.
      return getDefaultPort(serverList, hostIP);
    }

    /**
     * Order of choice: the local host gets the local config's default port; a remote host with a
     * recorded connection port gets that port; otherwise the first listed server's port is
     * returned. That last step needs a non-empty serverList, since it calls get(0).
     */
    private static int getDefaultPort(List serverList, String hostIP) throws DufException
    {
      int port = 0;
      DufNode node = new DufNode(hostIP);
      if (node.isLocal())
      {
        DufTrace.Net.log(0, "DufServerInfo:  return local port " + port + " for host");
        return DufThreadContext.getLocalConfig().getDefaultPort();
      }
      Integer portInt = (Integer)m_defaultPortMap.get(hostIP);
      if ( portInt != null ) {
        port = portInt.intValue();
        DufTrace.Net.log(0, "DufServerInfo:  return default port " + port + " for host");
        return port;
      }
      DufTrace.Net.log(0, "DufServerInfo:  empty targetPath - returning first serverInfo port");
      DufServerInfo serverInfo = (DufServerInfo) serverList.get(0);
      return serverInfo.getPort();
    }

    //-------------------------------------------------------------------------
    //  get the list of DufServerInfo for this remote host
    //-------------------------------------------------------------------------
    public static List getServerListOnHost(String host ) throws DufException
    {
      // The cached list is used first; only on a miss is a remote connection made, and a
      // successful fetch caches the list for later calls.
      List serverList = lookupServerList(host);
      if ( serverList == null ) {
        DufNode node = new DufNode(host);
        serverList = getRemoteServerList(node);
      }
      return serverList;
    }

    //-------------------------------------------------------------------------
    // get the list of DufServerInfo by opening a connection to this host
    // and putting the list in an outer map
    //-------------------------------------------------------------------------
    private static List getRemoteServerList(DufNode node) throws DufException
    {
      DufTrace.Net.log(0, "DufServerInfo.getRemoteServerList  for host "+ node.getHostName() + " IP "+ node.getIPAddr());
      // Stays null unless the remote call succeeds.
      List         serverList = null;
      DufNetClient netClient  = null;
      try
      {
        // Port 0 is passed to the client; the port actually used is read back with getPort after
        // the fetch and stored as the host's default port.
        netClient = new DufNetClient(node.getIPAddr(), 0);
        netClient.connect();
        serverList = DufClientAPI.getServerInfo(netClient, node.getHostName(), 0);
        DufTrace.Net.log(0, "DufServerInfo.getRemoteDufServers call to getDufServerInfoList success");
        // The list is cached only if its ports are unique; a duplicate throws, and the catch below
        // handles it like any other failure.
        verifyAndAddServerListToMap(node.getIPAddr(), serverList);
        setDefaultPortForHost(node.getIPAddr(), netClient.getPort());
      }
      catch (Exception e)
      {
        DufTrace.Local.log(0, "DufServerInfo.getServerListOnHost(): Unable to connect to remote server on host "+
            node.getHostName() + " IP " + node.getIPAddr());
        // Failures before any socket existed are only logged and yield null, letting callers fall
        // back to default ports; once a socket was created, the failure is converted and rethrown.
        if (netClient != null && netClient.wasSocketCreated()){
          throw DufException.Mgr.processException(e);
        }
      }
      finally
      {
        // Disconnect runs on every path, including the rethrow.
        if (netClient != null)
        {
          netClient.disconnect();
          netClient = null;
        }
      }
      return serverList;
    }

    //-------------------------------------------------------------------------
    // verify that all the supplied list items have unique ports
    //-------------------------------------------------------------------------
    public static void verifyPortsUnique(List serverList) throws DufException
    {
      // Checks every pair i<j, so the cost grows with the square of the list size; null, empty and
      // single-item lists pass. Example: homes A:7070, B:7080 and C:7070 fail at pair (A, C), and
      // error 3038 carries the port and both home paths.
      if (serverList != null)
      {
        for (int i = 0; i < serverList.size()-1; i++)
        {
          DufServerInfo serverInfo = (DufServerInfo) serverList.get(i);
          String srchHome = serverInfo.getHomePath();
          int srchPort = serverInfo.getPort();
          for (int j = i+1; j < serverList.size(); j++)
          {
            DufServerInfo tServerInfo = (DufServerInfo) serverList.get(j);
            if( tServerInfo.getPort() == srchPort)
            {
              String dupHome = tServerInfo.getHomePath();
              DufTrace.Net.log(0, "DufServerInfo.verifyPortsUnique: Duplicate server port " +
                               srchPort + " assigned by " + srchHome + " and " + dupHome);
              DufTrace.Net.log(0, "DufServerInfo.verifyPortsUnique: Correct ASG server port assignments");
              throw new DufException(3038, Integer.toString(srchPort), srchHome, dupHome);

            }
          }
        }
      }
    }

    //-------------------------------------------------------------------------
    // get the server list for local host. If the Dufserver info is cached
    // return it, else load it
    //-------------------------------------------------------------------------
    public static List getLocalServerList() throws DufException
    {
      // A non-empty list is returned as cached; an empty list, such as on a host with no DUF
      // homes, causes a full rebuild on every call.
      if(!m_localDufServerList.isEmpty()){
        return m_localDufServerList;
      }
      //get the list of DufServerInfo objects
      DufTrace.Net.log(0, "DufServerInfo.getLocalServerList is getting the DufServerInfo list for the " +
        "local server");
      try
      {
        DufHomeMgr homeMgr = new DufHomeMgr();
        DufHomeMgr.HomeInfoList homeList = homeMgr.getHomeInfoList();
        DufTrace.Net.log(0, "DufServerInfo.loadLocalDufServerList homeList size = " + homeList.size());
        for (int i = 0; i < homeList.size(); i++)
        {
          DufHomeMgr.HomeInfo tHome = (DufHomeMgr.HomeInfo) homeList.get(i);
          DufTrace.Net.log(0, "DufServerInfo.loadLocalDufServerList home path = " + tHome.getPath());
          // A home is listed only if DUF exists under it and its config file is present.
          if ( DufUtil.isDufExist(tHome.getPath()) )
          {
            File dufConf = new File(DufConfig.getConfFileSpec(tHome.getPath()));
            if (dufConf.exists()){
              DufTrace.Net.log(0, "DufServerInfo.loadLocalDufServerList DUF exist in path = " +
                  tHome.getPath());
              DufServerInfo serverInfo = new DufServerInfo();
              serverInfo.setHomePath(tHome.getPath());
              //
              String hostName = DufNode.getLocalHost();
              serverInfo.setHostName(hostName);
              //
              InetAddress ipAddr = InetAddress.getByName(hostName);
              // The IP comes from resolving the local host name; an unknown host makes getByName
              // throw, which the catch below converts.
              serverInfo.setHostIp(ipAddr.getHostAddress());
              //
              String configFileSpec = DufConfig.getConfFileSpec(tHome.getPath());
              DufConfig config = new DufConfig(configFileSpec);
              config.load();
              serverInfo.setPort(config.getMyPort());
              //
              if (DufUtil.isEmpty(config.getBackupPath())){
                // With no configured backup path the default is the home plus BACKUP_DIR, e.g.
                // "/u01/home1" gives "/u01/home1/dsa/backup" on Unix-like systems.
                serverInfo.setBackupPath(tHome.getPath() + File.separator + DufServerInfo.BACKUP_DIR);
              } else {
                serverInfo.setBackupPath(config.getBackupPath());
              }
              serverInfo.setIasInstanceName( DufIasOptic.getIasInstanceName(tHome.getPath()) );
              //
              m_localDufServerList.add(serverInfo);
            }
          }
        }
        // Registers the local list under the local IP once its ports are checked to be unique.
        verifyAndAddServerListToMap(DufNode.getLocalHostIp(), m_localDufServerList);
      }
      catch (Exception e)
      {
        // Every failure, including DufException from the port check, is passed through
        // processException before being rethrown.
        DufException dufE = DufException.Mgr.processException(e);
        throw dufE;
      }
      return m_localDufServerList;
    }

    //-------------------------------------------------------------------------
    // verify that the ports are unique and add them to map
    //-------------------------------------------------------------------------
    synchronized private static void verifyAndAddServerListToMap(String hostIp, List dsaServerList)
    throws DufException
    {
      // Ports are checked before the list is stored, so a list with duplicate ports never enters
      // the map.
      verifyPortsUnique(dsaServerList);
      m_serverListOnHostMap.put(hostIp, dsaServerList);
    }

    //-------------------------------------------------------------------------
    // remember the default port for the host
    //-------------------------------------------------------------------------
    synchronized private static void setDefaultPortForHost(String hostIp, int port)
    throws DufException
    {
      Integer p = new Integer(port);
      m_defaultPortMap.put(hostIp, p);
    }


    //-------------------------------------------------------------------------
    // lookup the list from the outer map. If the host is local return the
    // local list
    //-------------------------------------------------------------------------
    synchronized private static List lookupServerList(String host) throws DufException {
      //get the list if not already loaded
      getLocalServerList();
      // The call above builds the local list before any lookup. A local host always gets the local
      // list; any other host is looked up by its resolved IP, giving null on a miss.
      DufNode node = new DufNode(host);
      if (node.isLocal()) {
        return m_localDufServerList;
      }
      else {
        return (List)m_serverListOnHostMap.get(node.getIPAddr());
      }
    }
    
    /**
     * Loads the local config and publishes it to DufThreadContext, then the app profiles, then the
     * home list built from those profiles, then the environment variables. The order matters
     * because loadHomeList reads the profile list loaded just before it.
     */
    public static void commonLoadInfo() throws DufException
    {
      //
      // Load the local config
      //
      DufConfig config = new DufConfig();
      config.load();
      DufThreadContext.setLocalConfig(config);
      // Load list of AppProfile objects.
      //
      DufAppProfile.Mgr appMgr = new DufAppProfile.Mgr();
      appMgr.loadProfiles();

      // Load list of home objects.
      //
      DufHomeMgr mgr = new DufHomeMgr();
      mgr.loadHomeList( DufAppProfile.Mgr.getAppProfileList() );


      // Load environment variables from execution machine.
      DufExecOsCmd.loadAllEnvVars();
    }

    /**
     * Asks the connected server for its server list and returns the home path of the entry whose
     * port equals the client's connection port, or an empty string when none matches. Duplicate
     * ports throw before the search, since a port must identify a single home.
     */
    public static String getServerHomePath(DufNetClient netClient) throws DufException 
    {
      List         serverList = null;
      
      serverList = DufClientAPI.getServerInfo(netClient, netClient.getServerName(), 0);
      DufTrace.Net.log(0, "DufServerInfo.getServerHomePath called for host "+ netClient.getServerName());
      //
      verifyPortsUnique(serverList);
      //
      int currentPort = netClient.getPort();
      for( int i = 0; i<serverList.size(); i++ )
      {
         DufServerInfo serverInfo = (DufServerInfo)serverList.get(i);
         if( serverInfo.getPort() == currentPort )
         {
            return serverInfo.getHomePath();
         }
      }
      return "";
    }
    
  } //end Mgr 

}
