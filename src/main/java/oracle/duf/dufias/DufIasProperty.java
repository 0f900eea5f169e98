/*
 * Reads the installation properties file at <home>/config/ias.properties, keeps its settings in
 * fields, and answers questions about the install type, version, directory-server settings and
 * components. Most getters load lazily: when the field they return is still empty, they call
 * loadFromFile, which fills every field at once from one Properties object, so callers need not
 * load first. A missing file is treated as a RepCa install. The same fields can be written to and
 * read back from an XML tree through the DufXmlObject methods. main uses the loaded instance name
 * to edit two scripts under dsa/bin.
 */
package oracle.duf.dufias;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.duf.DufException;
import oracle.duf.DufOsBase;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufVersion;
import oracle.duf.DufXmlObject;
import oracle.duf.DufXmlTag;
import oracle.duf.DufXmlUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A class used to interact with an ias.properties file.
 */
public class DufIasProperty implements DufXmlObject 
{
	/**
	 * File name joined to CONFIG_DIR under the home path to form the full file spec, e.g. home
	 * "/u01/app" gives "/u01/app/config/ias.properties" on Unix.
	 */
	public static final String IAS_PROPERTY_FILE = "ias.properties";
  public static final String CONFIG_DIR = "config";

  /**
   * Install type values; isInfra and its siblings compare them to the InstallType property
   * ignoring case, and REPCA_TYPE is also set when the file is absent.
   */
  public static final String REPCA_TYPE = "RepCa";
  public static final String CORE_TYPE = "Core";
  public static final String PORTALS_TYPE = "Portals";
  public static final String BUSINESS_TYPE = "Business";
  public static final String FRServices_TYPE = "FRServices";
  public static final String DevKit_TYPE = "DevKit";
  public static final String INFRA_TYPE = "Infrastructure";
  public static final String INFRA_ID_TYPE = "Infrastructure_ID";
  public static final String INFRA_META_TYPE = "Infrastructure_META";
  
  /**
   * Keys read from the properties file; LAUNCH_SUCCESS is matched as a substring of keys rather
   * than as a whole key.
   */
  public static final String VERSION = "Version";
  public static final String INSTALL_TYPE = "InstallType";
  public static final String INSTANCE_NAME = "IASname";
  public static final String COMPONENTS = "Components";

  public static final String INFRA_USE = "InfrastructureUse";
  public static final String OID_HOST = "OIDhost";
  private static final String OID_PORT = "OIDport";
  private static final String OID_SSL_PORT = "OIDsslport";
  public static final String VIRTUAL_HOST = "VirtualHostName";
  public static final String LAUNCH_SUCCESS = "LaunchSuccess";
  public static final String INFRA_DB = "InfrastructureDBCommonName";

  public static final String APACHE = "Apache";
  public static final String J2EE = "J2EE";
  public static final String WEBCACHE = "WebCache";
  public static final String JSERV = "JServ";
  public static final String PORTAL = "Portal";
  public static final String WIRELESS = "Wireless";
  public static final String DISCOVERER = "Discoverer";
  public static final String PERSONALIZATION = "Personalization";
  public static final String FORMS = "Forms";
  public static final String REPORTS = "Reports";
  public static final String UNIFIED_MESSAGING = "UnifiedMessaging";
  public static final String SSO = "SSO";
  public static final String OID = "OID";
  public static final String DAS = "DAS";
  public static final String DIP = "DIP";
  public static final String OCA = "OCA";
  public static final String PROCESS_CONNECT = "ProcessConnect";
  public static final String INTEGRATIONB2B = "IntegrationB2B";
  public static final String WORKFLOW = "WORKFLOW";

	/**
	 * Created by each loadFromFile call and read only through getIASProperty, so that helper must
	 * not run before loadFromFile has set it.
	 */
	private Properties m_prop = null;

  /**
   * Full path of the properties file; once non-empty it is not rebuilt, so a later setHomePath
   * does not move it.
   */
  protected String m_fileSpec = "";
	protected String m_version = "";
	protected String m_installType = "";
	protected String m_instName = "";

	protected boolean m_bInfraUse = false;
	protected String m_oidHost = "";
	protected String m_oidPort = "";
	protected String m_oidSslPort = "";
	protected String m_virtualHost = "";
	protected String m_infraDb = "";
  protected String m_homePath = "";

  /**
   * Components named in the comma-separated Components property.
   */
  protected DufIasComponent.List m_installDataCompList = 
            new DufIasComponent.List();

  /**
   * Components that have a "<name>.LaunchSuccess" key, each with the parsed flag.
   */
  protected DufIasComponent.List m_componentList = 
            new DufIasComponent.List();

  public DufIasProperty() 
  {

  }

  /**
   * Builds the file spec eagerly from the home path, the same way buildFileSpec does.
   */
  public DufIasProperty( String inHomePath )
  {
    m_homePath = inHomePath;

    m_fileSpec = 
      new StringBuffer().append( m_homePath )
                        .append( File.separator)
                        .append( CONFIG_DIR )
                        .append( File.separator )
                        .append( IAS_PROPERTY_FILE )
                        .toString();
  }

  /**
   * Static form of the path rule for callers that have no instance, joining with the platform
   * separator.
   */
  public static String buildFileSpec( String homePath )
  {
    return    new StringBuffer().append( homePath )
                                .append( File.separator)
                                .append( CONFIG_DIR )
                                .append( File.separator )
                                .append( IAS_PROPERTY_FILE )
                                .toString();
  }

  public String getFileLocation()
    throws DufException
  {
    // Built only when empty, so a spec set by the constructor or by readElement from XML wins over
    // the home path.
    if ( DufUtil.isEmpty( m_fileSpec ) )
    {
      m_fileSpec = new StringBuffer().append( m_homePath )
                                     .append( File.separator)
                                     .append( CONFIG_DIR )
                                     .append( File.separator )
                                     .append( IAS_PROPERTY_FILE )
                                     .toString();
    }
    return m_fileSpec;
  }

  public boolean fileExists()
    throws DufException
  {
    // Same lazy path build as getFileLocation, so existence can be checked before anything is
    // loaded.
    if ( DufUtil.isEmpty( m_fileSpec ) )
    {
      m_fileSpec = new StringBuffer().append( m_homePath )
                                     .append( File.separator)
                                     .append( CONFIG_DIR )
                                     .append( File.separator )
                                     .append( IAS_PROPERTY_FILE )
                                     .toString();
    }

		File pFile = new File( m_fileSpec );
		return pFile.exists();
  }

  public DufIasComponent.List getComponentList()
    throws DufException
  {
    // An empty list triggers a load; a file with no LaunchSuccess keys leaves it empty, so each
    // later call loads again.
    if ( m_componentList.isEmpty() ) 
    {
      loadFromFile();
    }
    return m_componentList;
  }

  /**
   * Finds the first component whose name matches ignoring case and returns its launch flag; an
   * unknown name gives false. E.g. key "Portal.LaunchSuccess=true" makes
   * isCompLaunchSucess("portal") return true.
   */
  public boolean isCompLaunchSucess( String inCompName )
    throws DufException
  {
    boolean bRetValue = false;
    DufIasComponent comp = null;

    if ( m_componentList.isEmpty() ) 
    {
      loadFromFile();
    }

    for ( int i = 0; i < m_componentList.size(); i++ ) 
    {
      comp = (DufIasComponent)m_componentList.get( i );
      if ( comp.getName().equalsIgnoreCase( inCompName ) ) 
      {
        bRetValue = comp.getLaunchSuccess();
        break;
      }
    }

    return bRetValue;
  }

  /**
   * True only when the name appears, ignoring case, among the entries of the Components property.
   */
  public boolean isCompInInstalledDataList( String inCompName )
    throws DufException
  {
    boolean bRetValue = false;
    DufIasComponent comp = null;

    if ( m_installDataCompList.isEmpty() ) 
    {
      loadFromFile();
    }

    for ( int i = 0; i < m_installDataCompList.size(); i++ ) 
    {
      comp = (DufIasComponent)m_installDataCompList.get( i );
      if ( comp.getName().equalsIgnoreCase( inCompName ) ) 
      {
        bRetValue = true;
        break;
      }
    }

    return bRetValue;
  }

  public DufIasComponent.List getInstallDataCompList()
    throws DufException
  {
    if ( m_installDataCompList.isEmpty() )
    {
      loadFromFile();
    } 
    return m_installDataCompList;
  }

  public String getInstallType()
    throws DufException
  {
    if (DufUtil.isEmpty( m_installType ) )
    {
      loadFromFile();
    }
    return m_installType;
  }

  /**
   * Sets the type in memory only; because the field is then non-empty, getInstallType no longer
   * loads the file.
   */
  public void setRepCaInstallType()
    throws DufException
  {
    m_installType = REPCA_TYPE;
  }

  /**
   * True for any of the three infrastructure types, ignoring case. A missing file sets RepCa, so
   * such an install is not infra and isMidTier returns true.
   */
  public boolean isInfra()
    throws DufException
  {
    String ttype = getInstallType();
    if ( ttype.equalsIgnoreCase( INFRA_TYPE ) ||
         ttype.equalsIgnoreCase( INFRA_ID_TYPE ) ||
         ttype.equalsIgnoreCase( INFRA_META_TYPE ) ) 
    {
      return true;
    } 
    else
    {
      return false;
    }
  }

  public boolean isInfraType()
    throws DufException
  {
    return getInstallType().equalsIgnoreCase( INFRA_TYPE );
  }

  public boolean isInfraIDType()
    throws DufException
  {
    return getInstallType().equalsIgnoreCase( INFRA_ID_TYPE );
  }

  public boolean isInfraMetaType()
    throws DufException
  {
    return getInstallType().equalsIgnoreCase( INFRA_META_TYPE );
  }

  /**
   * Every type outside the three infrastructure ones counts as mid tier, RepCa included.
   */
  public boolean isMidTier()
    throws DufException
  {
    return !isInfra();
  }

  public boolean getInfrastructureUse()
    throws DufException
  {
    // Checks the install type rather than the flag, because a boolean has no empty state; a loaded
    // file always fills the type together with the flag.
    if ( DufUtil.isEmpty( m_installType ) )
    {
      loadFromFile();
    }
    return m_bInfraUse;
  }

  public String getOIDHost()
    throws DufException
  {
    if ( DufUtil.isEmpty( m_oidHost ) )
    {
      loadFromFile();
    }
    return m_oidHost;
  }

  public String getOIDPort()
    throws DufException
  {
    if ( DufUtil.isEmpty( m_oidPort ) )
    {
      loadFromFile();
    }
    return m_oidPort;
  }

  public String getOIDSslPort()
    throws DufException
  {
    if ( DufUtil.isEmpty( m_oidSslPort ) )
    {
      loadFromFile();
    }
    return m_oidSslPort;
  }

  public String getInfrastructureDB()
    throws DufException
  {
    if ( DufUtil.isEmpty( m_infraDb ) )
    {
      loadFromFile();
    }
    return m_infraDb;
  }

  public String getVersion()
    throws DufException
  {
    if ( DufUtil.isEmpty( m_version ) )
    {
      loadFromFile();
    }
    return m_version;
  }

  public String getIasName()
    throws DufException
  {
    if ( DufUtil.isEmpty( m_instName ) )
    {
      loadFromFile();
    }
    return m_instName;
  }

  public String getVirtualHostName()
    throws DufException
  {
    if ( DufUtil.isEmpty( m_virtualHost ) )
    {
      loadFromFile();
    }
    return m_virtualHost;
  }

  /**
   * The version checks load the Version property lazily through getVersion and leave the parsing
   * to DufVersion.Mgr.
   */
  public boolean isVersion9()
    throws DufException
  {
    return DufVersion.Mgr.isVersion9( getVersion() );
  }

  public boolean isVersion10()
    throws DufException
  {
    return DufVersion.Mgr.isVersion10( getVersion() );
  }

  public boolean isVersion1012()
    throws DufException
  {
    return DufVersion.Mgr.isVersion1012( getVersion() );
  }

  public boolean isVersion1013()
    throws DufException
  {
    return DufVersion.Mgr.isVersion1013( getVersion() );
  }

  public boolean isVersion1013OrLater()
    throws DufException
  {
    return DufVersion.Mgr.isVersion1013OrLater( getVersion() );
  }

  public String getHomePath()
  {
    return m_homePath;
  }

  /**
   * Does not clear the cached file spec, so a path built from the old home remains in use.
   */
  public void setHomePath( String inHomePath )
  {
    m_homePath = inHomePath;
  }

  /**
   * Fills both component lists and every scalar field from one pass over the file. Results are
   * appended, so the lists accumulate if it runs more than once. Any Throwable is turned into a
   * DufException through DufException.Mgr.
   */
  public void loadFromFile()
    throws DufException
	{


		try
		{
			// Get the path to the installation properties file
      getFileLocation();
      File propFile = new File( m_fileSpec );
      // Created before the existence check so getIASProperty has a Properties object even in the
      // RepCa case.
      m_prop = new Properties();

      // If the file is not here then we should be in a repca only install
      if ( propFile.exists() == false ) 
      {
        // Only the install type is set here; the other fields and both lists stay as they were.
        m_installType = REPCA_TYPE;
        return;
      }

			// Get the properties file
			m_prop.load( new FileInputStream( propFile ) );
      Enumeration params = m_prop.propertyNames();
      while ( params.hasMoreElements() ) 
      {
        String parameter = (String)params.nextElement();
        // Matches keys that contain LaunchSuccess anywhere; the component name is the text before
        // the first dot, e.g. "Forms.LaunchSuccess" gives "Forms".
        if ( parameter.indexOf( LAUNCH_SUCCESS ) >= 0 ) 
        {
          String comp = 
            parameter.substring( 0, parameter.indexOf( "." ) );

          DufIasComponent iComp = new DufIasComponent( comp );
          iComp.setLaunchSuccess(
            DufUtil.stringToBoolean( getIASProperty( parameter ) ) );
          m_componentList.add( iComp );
        }
      }


      // Each comma-separated token becomes a component as written, without trimming, e.g.
      // "Portal,Forms" gives two entries.
      String tInstCompList = getIASProperty( COMPONENTS );
      StringTokenizer currentCompList = 
        new StringTokenizer( tInstCompList, "," );
      while ( currentCompList.hasMoreTokens() ) 
      {
        String comp = currentCompList.nextToken();
        DufIasComponent iComp = new DufIasComponent( comp );
        m_installDataCompList.add( iComp );
      }

      m_version = getIASProperty( VERSION );
			m_installType = getIASProperty( INSTALL_TYPE );
			m_instName = getIASProperty( INSTANCE_NAME );
			// The flag is parsed with DufUtil.stringToBoolean after the value is trimmed.
			m_bInfraUse = DufUtil.stringToBoolean(
                              getIASProperty( INFRA_USE ) );
			m_oidHost = getIASProperty( OID_HOST );
			m_oidPort = getIASProperty( OID_PORT );
			m_oidSslPort = getIASProperty( OID_SSL_PORT );
			m_virtualHost = getIASProperty( VIRTUAL_HOST );
			m_infraDb = getIASProperty( INFRA_DB );
		} 
    catch ( Throwable ex ) 
    {
      DufException dufE = DufException.Mgr.processException( ex );
      throw dufE;
		}    

	}


  /**
   * Returns the trimmed value, or null when the key is absent, so a field may be null rather than
   * empty after a load.
   */
  private String getIASProperty( String key )
  {
    String prop = null;
    prop = m_prop.getProperty( key );
 
    if ( prop != null ) 
    {
      prop = prop.trim();
    }
 
    return prop;
  }


  /**
   * Accepts a document node or a "body" element and moves to its first element, so callers can
   * pass either a wrapper or the iasPropertyInfo element itself.
   */
  public void readFromXml( Node parent )
    throws DufException
  {
    Node elem = parent;
    if (   ( parent.getNodeType() == Node.DOCUMENT_NODE ) ||
           ( parent.getNodeName().equalsIgnoreCase( "body" ) ) )
    {
      elem = DufXmlUtil.getFirstElement( parent );
    }

    DufXmlUtil.readElements( elem, this );
  }

  /**
   * Called by DufXmlUtil.readElements for each child tag; tags not listed are ignored. The
   * instance name and the infra-use flag have no tag here, so after an XML read getIasName falls
   * back to loading the file.
   */
  public void readElement( Element elem, int tag, String value )
    throws DufException
  {
    if ( DufXmlTag.eFileSpec == tag )
    {
      m_fileSpec = value;
    }
    else if ( DufXmlTag.eVersion == tag )
    {
      m_version = value;
    }
    else if ( DufXmlTag.eInstallType == tag )
    {
      m_installType = value;
    }
    else if ( DufXmlTag.eOidHost == tag )
    {
      m_oidHost = value;
    }
    else if ( DufXmlTag.eOidPort == tag )
    {
      m_oidPort = value;
    }
    else if ( DufXmlTag.eOidSslPort == tag )
    {
      m_oidSslPort = value;
    }
    else if ( DufXmlTag.eVirtualHost == tag )
    {
      m_virtualHost = value;
    }
    else if ( DufXmlTag.eInfrastructureDb == tag )
    {
      m_infraDb = value;
    }
    else if ( DufXmlTag.eIasComponentInfo == tag )
    {
      // The component lists parse their own nested elements from the element passed in.
      m_componentList.readFromXml( elem );
    }
    else if ( DufXmlTag.eIasInstallDataCompInfo == tag )
    {
      m_installDataCompList.readFromXml( elem );
    }
    else if ( DufXmlTag.eHomePath == tag )
    {
      m_homePath = value;
    }
  }

  /**
   * Writes the scalar fields as child elements of a new iasPropertyInfo element, then both
   * component lists; the tag names match those readElement handles.
   */
  public void writeToXml( Node parent )
    throws DufException
  {
    Element elem = 
      DufXmlUtil.createElement( parent, 
                                "iasPropertyInfo" );

    DufXmlUtil.createElementWithText( elem, "file",
                                      m_fileSpec );
    DufXmlUtil.createElementWithText( elem, "version",
                                      m_version );
    DufXmlUtil.createElementWithText( elem, "installType",
                                      m_installType );
    DufXmlUtil.createElementWithText( elem, "oidHost",
                                      m_oidHost );
    DufXmlUtil.createElementWithText( elem, "oidPort",
                                      m_oidPort );
    DufXmlUtil.createElementWithText( elem, "oidSslPort",
                                      m_oidSslPort );
    DufXmlUtil.createElementWithText( elem, "virtualHost",
                                      m_virtualHost );
    DufXmlUtil.createElementWithText( elem, "infrastructureDb",
                                      m_infraDb );
    DufXmlUtil.createElementWithText( elem, "homePath",
                                      m_homePath );

    m_componentList.writeToXml( elem );
    m_installDataCompList.writeToXml( elem );
  }

  /**
   * Logs the fields as they are now without loading first, so values not yet loaded show as empty.
   */
  public void writeTrace()
    throws DufException
  {
    DufTrace.Ias.log( 0, 
      new StringBuffer().append("DufIasProperty: File Spec: ")
                        .append( m_fileSpec ).toString() );
    DufTrace.Ias.log( 0, 
      new StringBuffer().append("DufIasProperty: Instance: ")
                        .append( m_instName ).toString() );
    DufTrace.Ias.log( 0, 
      new StringBuffer().append("DufIasProperty: Version: ")
                        .append( m_version ).toString() );
    DufTrace.Ias.log( 0, 
      new StringBuffer().append("DufIasProperty: OID Host: ")
                         .append( m_oidHost ).toString() );
    DufTrace.Ias.log( 0, 
      new StringBuffer().append("DufIasProperty: OID Port: ")
                         .append( m_oidPort ).toString() );
    DufTrace.Ias.log( 0, 
      new StringBuffer().append("DufIasProperty: OID SSL Port: ")
                         .append( m_oidSslPort ).toString() );
    DufTrace.Ias.log( 0, 
      new StringBuffer().append("DufIasProperty: Virtual Host: ")
                         .append( m_virtualHost ).toString() );
    DufTrace.Ias.log( 0, 
      new StringBuffer().append("DufIasProperty: Infra DB: ")
                         .append( m_infraDb ).toString() );
    DufTrace.Ias.log( 0, 
      new StringBuffer().append("DufIasProperty: Home path: ")
                         .append( m_homePath ).toString() );

    // The flag is logged separately because it is a boolean, not a string.
    if ( m_bInfraUse ) 
    {
      DufTrace.Ias.log( 0, "DufIasProperty: Infra Used: True" );
    } 
    else 
    {
      DufTrace.Ias.log( 0, "DufIasProperty: Infra Used: False" );
    }

  }

  /**
   * Reads the whole file into memory and closes the source, so the caller can then truncate and
   * rewrite the same file through a new FileOutputStream. Each line gets a "\n" ending, whatever
   * ending it had in the file.
   */
  private static BufferedReader readWhole( BufferedReader input )
    throws IOException
  {
    StringBuffer text = new StringBuffer();
    for ( String line = input.readLine(); line != null; line = input.readLine() )
    {
      text.append( line ).append( "\n" );
    }
    input.close();
    return new BufferedReader( new StringReader( text.toString() ) );
  }

  /**
   * Takes the home path as the first argument, loads the properties, and appends the instance name
   * to certain lines of the addopmn and delopmn scripts under <home>/dsa/bin. The Windows variant
   * is the .bat file and the others are the .sh file. Any exception is reported with a single
   * generic message.
   */
  public static void main( String[] args )
  {
    DufIasProperty iasProp = null;

    try
    {

    iasProp = new DufIasProperty( args[ 0 ] );
    iasProp.loadFromFile();

    if ( iasProp != null )
    {
      String command;
      String fileName = null;
    
      if ( DufOsBase.isWindows() )
      {
        fileName = new StringBuffer().append( args[ 0 ]  )
                                     .append( File.separatorChar )
                                     .append( "dsa" )
                                     .append( File.separatorChar )
                                     .append( "bin" )
                                     .append( File.separatorChar )
                                     .append( "addopmn.bat" )
                                     .toString();
      }  
      else
      {
        fileName = new StringBuffer().append( args[ 0 ]  )
                                     .append( File.separatorChar )
                                     .append( "dsa" )
                                     .append( File.separatorChar )
                                     .append( "bin" )
                                     .append( File.separatorChar )
                                     .append( "addopmn.sh" )
                                     .toString();
      }

      // The original content is buffered before the output stream opens, because opening
      // FileOutputStream on the same name truncates the file.
      FileReader                in = new FileReader( fileName );
      BufferedReader          input = new BufferedReader( in ); 
      input = readWhole( input );

      command = input.readLine();

      FileOutputStream          out = new FileOutputStream( fileName );

      // Keep reading the input file.
      int i = 0;
      while ( command != null )
      {
        // Only lines where dsaOpmn.xml appears after position 0 are edited; the name is appended
        // unless it already occurs at or after that position. E.g. "x dsaOpmn.xml " with IASname
        // "inst1" becomes "x dsaOpmn.xml inst1".
        i = command.indexOf( "dsaOpmn.xml" );
        if ( i > 0 )
        {
          if ( command.indexOf( iasProp.getIasName(), i ) < 0 )
          {
            command = new StringBuffer().append( command )
                                        .append( iasProp.getIasName() )
                                        .append( "\n" )
                                        .toString();
          }
          else
          {
            command = new StringBuffer().append( command )
                                        .append( "\n" )
                                        .toString();
          }

          // Lines are written with the platform default charset and "\n" endings.
          out.write( command.getBytes() ); 
          command = input.readLine();
        }
        else
        {
          command = new StringBuffer().append( command )
                                      .append( "\n" )
                                      .toString();

          out.write( command.getBytes() ); 
          command = input.readLine();
        }
      }

      out.close();
      in.close();

      // Now for the delopmn positional statement
      if ( DufOsBase.isWindows() )
      {
        fileName = new StringBuffer().append( args[ 0 ]  )
                                     .append( File.separatorChar )
                                     .append( "dsa" )
                                     .append( File.separatorChar )
                                     .append( "bin" )
                                     .append( File.separatorChar )
                                     .append( "delopmn.bat" )
                                     .toString();
      }  
      else
      {
        fileName = new StringBuffer().append( args[ 0 ]  )
                                     .append( File.separatorChar )
                                     .append( "dsa" )
                                     .append( File.separatorChar )
                                     .append( "bin" )
                                     .append( File.separatorChar )
                                     .append( "delopmn.sh" )
                                     .toString();
      }

      in = new FileReader( fileName );
      input = new BufferedReader( in ); 
      input = readWhole( input );

      command = input.readLine();

      out = new FileOutputStream( fileName );

      // Keep reading the input file.
      while ( command != null )
      {
        // Lines starting with "REM " are copied as they are; other lines with ASG after position 0
        // get the instance name appended unless it already follows ASG.
        i = command.indexOf( "REM " );
        if ( i != 0 )
        {
          i = command.indexOf( "ASG" );
          if ( i > 0 )
          {
            if ( command.indexOf( iasProp.getIasName(), i ) < 0 )
            {
              command = new StringBuffer().append( command )
                                          .append( iasProp.getIasName() )
                                          .append( "\n" )
                                          .toString();
            }
            else
            {
              command = new StringBuffer().append( command )
                                          .append( "\n" )
                                          .toString();
            }

            out.write( command.getBytes() ); 

            command = input.readLine();
            // Skips the plain copy below, which would otherwise write this line a second time.
            continue;
          }  
        }

        // Copy path for comment lines and lines without ASG, each written with a "\n" ending.
        command = new StringBuffer().append( command )
                                    .append( "\n" )
                                    .toString();

        out.write( command.getBytes() ); 

        command = input.readLine();

      }
    
      out.close();
      in.close();
    }

    }
    catch( Exception e )
    {
      System.out.println( "An exception occurred." );
    }
  }
}
