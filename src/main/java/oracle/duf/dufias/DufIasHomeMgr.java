/*
 * Finds Oracle Application Server homes among the homes known to the base home manager and keeps
 * them in one static list that every instance shares. getAppDesc runs once per inventory home.
 * When the home has an IAS property file and a version later than MIN_IAS_VER, it attaches an
 * AppDesc tagged IAS_ID_NAME and adds a HomeInfo to the list. getAppHomeList builds the list on
 * first use, or rebuilds it on request, from the AppDescs already attached to m_homeAppDescList,
 * and the lookup methods read from that list. The nested HomeInfo and AppDesc hold each home's
 * tool paths, backup/restore path, properties and DSA server data, and are written to and read
 * back from XML through readElement callbacks.
 */
package oracle.duf.dufias;

import java.io.File;

import oracle.duf.DufDbHomeMgr;
import oracle.duf.DufException;
import oracle.duf.DufFile;
import oracle.duf.DufHomeMgr;
import oracle.duf.DufOsBase;
import oracle.duf.DufServerInfo;
import oracle.duf.DufThreadContext;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufVersion;
import oracle.duf.DufXmlTag;
import oracle.duf.DufXmlUtil;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DufIasHomeMgr extends DufHomeMgr
{

  /**
   * getAppDesc checks each home's version against this with DufVersion.isLaterThan; a home that
   * fails the check gets no AppDesc and no list entry.
   */
  public final static String MIN_IAS_VER      = "9.0.0";
  /**
   * getAppDesc stamps this id on each AppDesc it accepts, and loadIasList matches it
   * case-insensitively to find a home's IAS entry.
   */
  final static private String  IAS_ID_NAME    = "oracle.ias";

  /**
   * Static, so all instances share it; null means not built yet, which getAppHomeList uses to
   * decide whether to load.
   */
  static private DufHomeMgr.HomeInfoList m_iasHomeList = null;
  static private boolean m_bAdd = false;

  // ==============================
  // public/friendly methods
  // ==============================

  // re-initialize the class so that a fresh list of home can be retrieved.
  public void initApp() 
  {
    m_iasHomeList = null;
    // The list is left non-null, so getAppHomeList(false) will not rebuild it from
    // m_homeAppDescList; it fills again only through getAppDesc calls or reloadGetIasHomeList.
    m_iasHomeList = new DufHomeMgr.HomeInfoList();
  }

  // method called by DufHomeMgr to configure itself.
  public void getAppDesc(DufHomeMgr.HomeAppDesc homeAppDesc
                    , OiiiInstallInventory oii, OiiiOracleHomeInfo oohi)
         throws DufException
  {
    DufTrace.Home.log(0, "DufIasHomeMgr.getAppDesc() start") ;
    DufIasHomeMgr.AppDesc appDesc = null ;
    if( m_iasHomeList == null)
      m_iasHomeList = new DufHomeMgr.HomeInfoList();

    // A home counts as an Application Server home when the property file at this path, built from
    // the home path, exists.
    String propFileName = DufIasProperty.buildFileSpec(homeAppDesc.getPath()) ;

    // if property file is found
    File  propFile = new File(propFileName);
    if ( propFile.exists() )
    {
      // check if it is in allowed Range
      DufTrace.Local.log(0, "home " + homeAppDesc.getPath()+" is an Application Server home");
      appDesc = new DufIasHomeMgr.AppDesc();
      // loadIasDesc only logs a failed property load, so the version read next comes from whatever
      // the DufIasProperty holds.
      appDesc.loadIasDesc(homeAppDesc.getPath());
      DufVersion curVer  = new DufVersion( appDesc.getProperty().getVersion() );

      // if version is later than MIN_IAS_VER
      if( curVer.isLaterThan(MIN_IAS_VER) )
      {
        appDesc.setVersion(curVer);
        appDesc.setIdName(IAS_ID_NAME);
        // Registering the AppDesc on the home lets loadIasList find it again by id after the list
        // is cleared and rebuilt.
        homeAppDesc.addAppDesc(appDesc);

        // now populate HomeInfoList.
        addToHomeList(populateHomeInfo(homeAppDesc, appDesc));
      }
    }
  }

  public DufHomeMgr.HomeInfoList reloadGetIasHomeList()
  {
    return getAppHomeList(true);
  }

  public DufHomeMgr.HomeInfoList getAppHomeList()
  {
    return getAppHomeList(false);
  }

  // refresh or load the IAS home list based on the refresh flag.
  private DufHomeMgr.HomeInfoList getAppHomeList(boolean bReload)
  {
    // Example: the first call finds null and builds the list, and a later call with false returns
    // the same object. A reload clears that object in place, so callers still holding it see the
    // new contents.
    if(( m_iasHomeList == null) || bReload)
    {
    if(m_iasHomeList == null)
      m_iasHomeList = new DufHomeMgr.HomeInfoList();
    else
      m_iasHomeList.clear();

      loadIasList();
    }
    return m_iasHomeList;
  }

  private void loadIasList()
  {
    DufIasHomeMgr.HomeInfo homeInfo = null ;
    DufIasHomeMgr.AppDesc iasAppDesc = null ;
    // m_homeAppDescList comes from DufHomeMgr; while it is null the list stays empty.
    if( m_homeAppDescList == null )	// empty list, so return
      return;
    for( int i = 0; i < m_homeAppDescList.size() ; i++)
    {
      DufHomeMgr.HomeAppDesc homeAppDesc = (DufHomeMgr.HomeAppDesc)m_homeAppDescList.get(i) ;
      DufHomeMgr.AppDescList  appDescList = homeAppDesc.getAppDescList();
      boolean bFound = false ;
      // bFound ends the inner loop at the first IAS entry, so each home adds at most one HomeInfo
      // here.
      for( int j = 0; j < appDescList.size() && !bFound; j++)
      {
        DufHomeMgr.AppDesc genericAppDesc =
                        (DufHomeMgr.AppDesc) appDescList.get(j);
        if(genericAppDesc.getIdName().equalsIgnoreCase(IAS_ID_NAME))
        {
          // The cast relies on entries with IAS_ID_NAME being DufIasHomeMgr.AppDesc objects, which
          // is what getAppDesc attaches.
          iasAppDesc = (DufIasHomeMgr.AppDesc) genericAppDesc;
          DufTrace.Home.log(0, "AppDesc id is " + iasAppDesc.getIdName() );
          addToHomeList(populateHomeInfo(homeAppDesc, iasAppDesc));
          bFound = true;
        }
      }
    }
  }

  // add the home to the homelist
  private void addToHomeList(DufIasHomeMgr.HomeInfo inHomeInfo)
  {
    boolean bFound = false ;
    // populateHomeInfo returns null when either argument is null; such results are skipped.
    if( inHomeInfo == null )
      return ;
    if(m_iasHomeList == null)
      m_iasHomeList = new DufHomeMgr.HomeInfoList();
    // Duplicates are matched by name and path, ignoring case. For example, two entries for
    // "/u01/ias" and "/U01/IAS" with the same name count once, and the entry added first is kept.
    for( int i = 0; i < m_iasHomeList.size(); i++)
    {
      DufIasHomeMgr.HomeInfo aHome = (DufIasHomeMgr.HomeInfo) m_iasHomeList.get(i) ;
      // checking, if home is found
      if ( aHome.getName().equalsIgnoreCase(inHomeInfo.getName()) &&
           aHome.getPath().equalsIgnoreCase(inHomeInfo.getPath()) )
      {
        bFound = true;
        break ;
      }
    }
    if(!bFound)
      m_iasHomeList.add(inHomeInfo);
  }

  // return the number of IAS homes found
  // use getAppHomeList to get the actual home list
  public int getIasHomeCount()
  {
    // Goes through getAppHomeList, so the first call also triggers the lazy load.
    DufHomeMgr.HomeInfoList homeList = getAppHomeList();
    return homeList.size();
  }


  public DufIasHomeMgr.HomeInfo getTheIasHome()
  {
    DufHomeMgr.HomeInfoList homeList = getAppHomeList();
    // Returns the first entry in list order, which is the first home added.
    return (DufIasHomeMgr.HomeInfo) homeList.get(0);
  }

  //get the DufIasHomeMgr.HomeInfo given a path
  public DufIasHomeMgr.HomeInfo getDufIasHomeInfoGivenPath(String inPath)
  {
    DufIasHomeMgr.HomeInfo homeInfo = null ;
    DufIasHomeMgr.HomeInfo tHome = null;
    // An empty path returns null without loading the list.
    if(DufUtil.isEmpty(inPath))
      return homeInfo;
    DufHomeMgr.HomeInfoList homeList = getAppHomeList();
    for( int i = 0; i < homeList.size(); i++)
    {
      tHome = (DufIasHomeMgr.HomeInfo)homeList.get(i) ;
      // The paths are compared ignoring case but otherwise as exact strings, so "/u01/ias" and
      // "/u01/ias/" do not match.
      if(inPath.equalsIgnoreCase(tHome.getPath()))
      {
        homeInfo = tHome ;
        break;
      }
    }
    return (homeInfo);
  }

  public void createIasHomeForRepca(DufDbHomeMgr.HomeInfo dbHome)
    throws DufException
  {
    // Builds an IAS entry for a database home without reading a property file; instead the
    // property is set to the RepCA install type.
    DufIasHomeMgr.AppDesc iasAppDesc = new DufIasHomeMgr.AppDesc() ;

    dbHome.getAppDesc() ;
    iasAppDesc.m_iasProp = new DufIasProperty(dbHome.getPath()) ;
    iasAppDesc.m_iasProp.setRepCaInstallType() ;
    iasAppDesc.setIasDir(dbHome.getPath());
    // The DSA server info is loaded with the instance name from the property just created; a
    // failure here is only logged.
    iasAppDesc.loadDsaServerStaticInfo(dbHome.getPath(), iasAppDesc.m_iasProp.m_instName );

    DufIasHomeMgr.HomeInfo homeInfo = new DufIasHomeMgr.HomeInfo() ;
    homeInfo.setPath(dbHome.getPath()) ;
    homeInfo.setName(dbHome.getName()) ;
    // No backup/restore path is set for this entry, so getHaPath returns null and the path is
    // marked as missing.
    homeInfo.setHaPathExist(false);
    homeInfo.m_appDesc = iasAppDesc ;
    // Passes through the duplicate check, so an existing entry with the same name and path takes
    // precedence over this one.
    addToHomeList(homeInfo) ;
  }

  // populate HomeInfo of Application Home.
  private DufIasHomeMgr.HomeInfo
                  populateHomeInfo(DufHomeMgr.HomeAppDesc homeAppDesc,
                                   DufIasHomeMgr.AppDesc iasAppDesc)
  {
    DufIasHomeMgr.HomeInfo homeInfo = null ;

    if( homeAppDesc == null || iasAppDesc == null )
      return homeInfo;

    homeInfo = new DufIasHomeMgr.HomeInfo() ;
    homeInfo.setPath(homeAppDesc.getPath());
    homeInfo.setName(homeAppDesc.getName());

    // An HA path from the thread's local config overrides the default. Without it, a home at
    // /u01/ias on Unix gets /u01/ias/backup_restore.
    String  haPath = DufThreadContext.getLocalConfig().getHaPath();
    if( haPath == null )
    {
      haPath = homeAppDesc.getPath()
                + File.separator
                + "backup_restore";
    }
    homeInfo.setHaPath(haPath);
    // The directory's existence is checked once, here, and is not checked again later.
    homeInfo.setHaPathExist( DufFile.existsAndIsDir(haPath) ); 
    homeInfo.m_appDesc = iasAppDesc ;
    return homeInfo;
  }


  // ==============================
  // Application specific class to provide attributes that are
  // particularly useful for IAS/Midtier dbms
  // ==============================
  public static class HomeInfo extends DufHomeMgr.HomeInfo
  {

    /**
     * Set by the manager or by readElement. The tool-path getters read it directly, so it must be
     * set before they are called.
     */
    DufIasHomeMgr.AppDesc m_appDesc ;

    // backup/restore root directory of this home.
    protected String       m_haPath = null ;

    // if HaPath exists, yes, if it does not so no.
    protected boolean     m_bHaPathExist = false ; 

    public void setHaPath(String inPath)
    {
      m_haPath=inPath;
    }
    
    public String getHaPath()
    {
      return m_haPath;
    }

    public void setHaPathExist(boolean inPathExist)
    {
      m_bHaPathExist = inPathExist ;
    }

    public boolean  doesHaPathExist()
    {
      return m_bHaPathExist;
    }

    public String      getBinDir()
    {
      return m_appDesc.m_binDir;
    }

    public String      getSqlPlus()
    {
      return m_appDesc.m_sqlPlus;
    }

    public String      getLsnrCtl()
    {
      return m_appDesc.m_lsnrCtl;
    }

    public String      getOpmnCtl()
    {
      return m_appDesc.m_opmnCtl;
    }

    public String      getOpmnBinDir()
    {
      return m_appDesc.m_opmnBinDir;
    }

    public String      getDcmCtl()
    {
      return m_appDesc.m_dcmCtl;
    }

    public DufVersion getVersion()
    {
      return m_appDesc.getVersion();
    }

    public String getVersionStr()
    {
      return m_appDesc.getVersionStr();
    }

    public DufIasProperty getProperty()
    { return m_appDesc.getProperty();  }

    public DufServerInfo  getDsaServer()
    {  return m_appDesc.getDsaServer();  }

    /**
     * Returns false when m_appDesc is null or the property throws DufException; isMidHome
     * therefore returns true in those cases.
     */
    public boolean isInfraHome()
    {
      boolean  bInf = false ; 
      try
      {
        // check for null, so that, if property load fails,
        // the isInfraHome() won't error out.
        if( m_appDesc != null )
	  bInf =  m_appDesc.getProperty().isInfra() ;
      }
      catch( DufException de)
      { ; }
      return (bInf);
    }

    public boolean isMidHome()
    {
      return ( !isInfraHome() );
    }

    public void writeToXml(Node parent)
      throws DufException
    {
      // Writes an iasHomeInfo element holding the AppDesc, the HA path, its existence flag and
      // then the base fields; readElement expects these same child tags.
      Element elem = DufXmlUtil.createElement(parent, "iasHomeInfo") ;
      if( m_appDesc != null )
        m_appDesc.writeToXml(elem) ;
      DufXmlUtil.createElementWithText(elem, "haScriptPath" , m_haPath ) ;
      DufXmlUtil.createElementWithText(elem, "haScriptPathExist" , m_bHaPathExist ) ;
      super.writeToXml(elem);
    }

    public void readFromXml(Node parent)
      throws DufException
    {
      Node elem = parent ;
      // Accepts either a document or a "body" wrapper, stepping down to its first element; any
      // other node is read as the element itself.
      if(parent.getNodeType() == Node.DOCUMENT_NODE ||
         parent.getNodeName().equalsIgnoreCase("body"))
      {
        elem = DufXmlUtil.getFirstElement(parent) ;
      }
      // readElements calls readElement once for each child, passing the tag id and the text value.
      DufXmlUtil.readElements( elem, this ) ;
    }

    public void   readElement(Element elem, int tag, String value)
      throws DufException
    {
      if( DufXmlTag.eIasAppDesc == tag )
      {
        // The AppDesc is created when needed, so a HomeInfo built only from XML still gets one.
        if(m_appDesc == null )
          m_appDesc = new DufIasHomeMgr.AppDesc();
        m_appDesc.readFromXml(elem);
      }
      else if( DufXmlTag.eHaScriptPath  == tag )
      {
        m_haPath = value ;
      }
      else if( DufXmlTag.eHaScriptPathExist  == tag )
      {
        m_bHaPathExist = DufUtil.stringToBoolean(value) ;
      }
      else if(DufXmlTag.eHomeInfo == tag)
      {
        // A nested base HomeInfo element is handed to the superclass reader as a whole.
        super.readFromXml(elem);
      }
      else
      {
        super.readElement(elem , tag , value ) ;
      }
    }

  }

  // ==============================
  // Application specific class to provide attributes that are
  // particularly useful for IAS/Midtier dbms
  // ==============================
  public static class AppDesc extends DufHomeMgr.AppDesc
  {
    /**
     * Derived from the home path by setIasDir, never read directly from XML.
     */
    protected String  m_binDir;	        // module directories
    protected String  m_sqlPlus;
    protected String  m_lsnrCtl;
    protected String  m_opmnCtl;
    protected String  m_opmnBinDir;
    protected String  m_dcmCtl;
    /**
     * Created by loadIasDesc, createIasHomeForRepca or readElement.
     */
    protected DufIasProperty m_iasProp = null ;

    // dsa server of this ias home.
    protected DufServerInfo  m_dsaServer = null ;

    public String      getBinDir()
    { return m_binDir;}

    public String      getSqlPlus()
    { return m_sqlPlus;}

    public String      getLsnrCtl()
    { return m_lsnrCtl;}

    public String      getOpmnCtl()
    { return m_opmnCtl;}

    public String      getOpmnBinDir()
    { return m_opmnBinDir;}

    public String      getDcmCtl()
    { return m_dcmCtl;}

    public DufIasProperty getProperty()
    { return m_iasProp;}

    public DufServerInfo  getDsaServer()
    {  return m_dsaServer; }

    private void   loadIasDesc(String homePath)
      throws DufException
    {
      // Built before the load attempt, so it exists even if loading from the file fails.
      m_iasProp = new DufIasProperty(homePath) ;
      try
      {
        m_iasProp.loadFromFile() ;
      }
      catch(DufException e)
      {
        DufTrace.Local.log(0, "Failed to load IAS property from home " + homePath );
      }
      loadDsaServerStaticInfo( homePath,
                                 m_iasProp.m_instName );
      // Example: on Unix a home at /u01/ias gives /u01/ias/bin/sqlplus, /u01/ias/opmn/bin/opmnctl
      // and /u01/ias/dcm/bin/dcmctl.
      setIasDir(homePath);
    }

    private void loadDsaServerStaticInfo(String homePath
                                        , String instanceName)
    {
      try
      {
        // The object is created before loading, so after a failure it is non-null but holds only
        // what loadStaticInfo set before throwing.
        m_dsaServer =  new DufServerInfo();
        m_dsaServer.loadStaticInfo(homePath , instanceName );
      }
      catch( DufException e )
      {
        DufTrace.Local.log(0, "Failed to load DSA Sever Info from home " + homePath );
      }
    }

    private void   setIasDir(String homePath)
      throws DufException
    {
      // The two branches build the same directories and differ only in the executable names, which
      // on Windows end in .exe, or .bat for dcmctl.
      if( DufOsBase.isUnix() )
      {
        m_binDir    = homePath + File.separator + "bin" ;
        m_sqlPlus   = m_binDir + File.separator + "sqlplus" ;
        m_lsnrCtl   = m_binDir + File.separator + "lsnrctl" ;
        m_opmnBinDir= homePath
                    + File.separator
                    + "opmn"
                    + File.separator
                    + "bin";
        m_opmnCtl   = m_opmnBinDir + File.separator + "opmnctl" ;
        m_dcmCtl   = homePath
                    + File.separator
                    + "dcm"
                    + File.separator
                    + "bin"
                    + File.separator
                    + "dcmctl";
      }
      else
      {
        m_binDir    = homePath + File.separator + "bin" ;
        m_sqlPlus   = m_binDir + File.separator + "sqlplus.exe" ;
        m_lsnrCtl   = m_binDir + File.separator + "lsnrctl.exe" ;
        m_opmnBinDir= homePath
                    + File.separator
                    + "opmn"
                    + File.separator
                    + "bin";
        m_opmnCtl   = m_opmnBinDir + File.separator + "opmnctl.exe" ;
        m_dcmCtl    = homePath
                    + File.separator
                    + "dcm"
                    + File.separator
                    + "bin"
                    + File.separator
                    + "dcmctl.bat";
      }
    }

    public void writeToXml(Node parent)
      throws DufException
    {
      // Writes an iasAppDesc element holding the property data, the DSA server data and then the
      // base fields; readElement expects these same child tags.
      Element  elem = DufXmlUtil.createElement(parent, "iasAppDesc");
      if( m_iasProp !=  null )
        m_iasProp.writeToXml(elem) ;
      if( m_dsaServer !=  null )
        m_dsaServer.writeToXml(elem) ;
      super.writeToXml(elem);
    }

    public void readFromXml(Node parent)
      throws DufException
    {
      Node elem = parent ;
      if(parent.getNodeType() == Node.DOCUMENT_NODE ||
         parent.getNodeName().equalsIgnoreCase("body"))
      {
        elem = DufXmlUtil.getFirstElement(parent) ;
      }
      DufXmlUtil.readElements( elem, this ) ;
    }

    public void   readElement(Element elem, int tag, String value)
      throws DufException
    {
      if( DufXmlTag.eIasPropertyInfo == tag )
      {
        if( m_iasProp == null )
          m_iasProp = new DufIasProperty();
        m_iasProp.readFromXml(elem);
        // The tool paths are rebuilt from the home path stored in the XML, so they follow the
        // operating system of the reading process, not the writing one.
        setIasDir(m_iasProp.getHomePath());
      }
      else if( DufXmlTag.eDufServerInfo == tag )
      {
        // The server object is created when needed, so an AppDesc read only from XML can still
        // hold DSA data.
        if( m_dsaServer == null )
          m_dsaServer = new DufServerInfo();
        m_dsaServer.readFromXml(elem);
      }
      else if( DufXmlTag.eAppDesc == tag )
      {
        // A nested base AppDesc element is handed to the superclass reader as a whole.
        super.readFromXml(elem);
      }
      else
      {
        super.readElement(elem , tag , value ) ;
      }
    }
  }
}
