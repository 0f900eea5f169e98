/*
 * Holds runtime settings and a host-to-port map, with defaults in constants and values read from a
 * name/value configuration file through the DufNVFile base. Each constructor calls configInit,
 * which creates the PortMgr with DEFAULT_PORT and then opens the file. load walks the file's
 * uncommented parameters, matches each name against the known keys ignoring case, and stores the
 * converted value through the matching setter; any other name containing "port." becomes a
 * per-host port. PortMgr stores host names and their resolved addresses as keys, so a lookup can
 * match either. updateParameter and addParameter edit the parsed file, and save writes it back.
 */
package oracle.duf;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;

import oracle.sysman.assistants.util.initParam.Parameter;

public class DufConfig extends DufNVFile
{
   /**
    * Default port when the file has no port key, and the fallback in PortMgr.getPort when a host
    * has no entry.
    */
   public static final int DEFAULT_PORT = 7890;
   
   public static final int DEFAULT_COPY_PARALLELISM = 1;
   public static final int DEFAULT_EXEC_TIMEOUT_SECS = 60;
   public static final int DEFAULT_BACKUP_MODE = DufXmlTag.eIncremental;
   
   /**
    * In kilobytes; stored sizes are in bytes, so the default becomes 32 * 1024 = 32768.
    */
   public static final int DEFAULT_COPYFILE_BUFFERSIZE=32;//32KB --> 32*1024
   /**
    * Upper bound in bytes that load applies after converting the configured kilobytes; 512000 is
    * 500 * 1024.
    */
   public static final int MAX_COPYFILE_BUFFERSIZE=512000;//500KB
   
 // Time to keep a server up when there are no active clients
   public static final int DEFAULT_SERVER_INACTIVE_TIMEOUT = 600;

 // Time for a server to become ready for OID copies
   public static final int DEFAULT_OID_START_TIMEOUT       = 300;

 // Time for a standby to become ready for switchover
   public static final int DEFAULT_SWITCHOVER_READY_TIMEOUT=300;

 // Number of job history listings
   public static final int DEFAULT_JOB_HISTORY_COUNT = 3;

   /**
    * Keys recognised by load, compared ignoring case, so PORT and Port match alike.
    */
   public static final String PORT                = "port";
   private static final String SERVER_COPY_PARALLELISM  = "copy_parallelism";
   private static final String EXEC_TIMEOUT_SECS  = "exec_timeout_secs";
   private static final String TRACE_FLAGS        = "trace_flags";
   private static final String BACKUP_MODE        = "backup_mode";
   private static final String BACKUP_PATH        = "backup_path";
   private static final String HA_PATH            = "ha_path";
   private static final String JOB_HISTORY_COUNT  = "job_history_count";
   private static final String LOAD_TEST          = "load_test";
 
   private static final String COPYFILE_BUFFERSIZE= "copyfile_buffersize";
   /**
    * Appended directly to DufUtil.getDufDir() by the no-argument constructor, with no separator
    * added between them.
    */
   private static final String DUFCONF_FILE = "dsa.conf";
   private static final String OID_START_TIMEOUT = "oid_start_timeout";
   private static final String SERVER_INACTIVE_TIMEOUT = "server_inactive_timeout";
   private static final String SWITCHOVER_READY_TIMEOUT = "switchover_ready_timeout";
   private static final String DUF_DEBUG = "duf_debug";
   public static final String  CURRENT_TOPOLOGY    = "current_topology";
   public static final String  INVENTORY_LOCATION  = "inventory_location";
   public static final String  JAR_LOCATION        = "jar_location";
   public static final String  TAR_LOCATION        = "tar_location";
   public static final String  CONSOLE_LOG         = "console_log";


   /**
    * Each field keeps its default unless load finds a matching key.
    */
   private int m_copyParallelism       = DEFAULT_COPY_PARALLELISM;
   private int m_exec_timeout_secs     = DEFAULT_EXEC_TIMEOUT_SECS;
   private int m_server_inactive_timeout = DEFAULT_SERVER_INACTIVE_TIMEOUT;
   private int m_oid_start_timeout       = DEFAULT_OID_START_TIMEOUT;
   private int m_switchover_ready_timeout= DEFAULT_SWITCHOVER_READY_TIMEOUT;
   private int m_job_history_count = DEFAULT_JOB_HISTORY_COUNT;
   private int m_backupMode            = DEFAULT_BACKUP_MODE;
   private String  m_backupPath           = null;
   private String  m_haPath               = null;
   private String  m_currentTopology      = null;

   private boolean m_loadtest          = false;
   
   /**
    * Held in bytes, unlike DEFAULT_COPYFILE_BUFFERSIZE, which is in kilobytes.
    */
   private int m_copyfileBuffersize = DEFAULT_COPYFILE_BUFFERSIZE*1024;//32KB-->32*1024

   private boolean m_dufDebug     = false;
   private String  m_invLoc       = null;
   private String  m_jarLoc       = null;
   private String  m_tarLoc       = null;
   private boolean m_bConsoleLog  = true;

  /**
   * Created in configInit before the file is opened, so it exists even when opening fails.
   */
  private PortMgr m_portMgr;
  /**
   * The path given to configInit, kept whether or not the file opened.
   */
  private String  m_configFilespec = "";

  public PortMgr getPortMgr()
  {
    return m_portMgr;
  }

  public void setCopyParallelism(int parallelism)
  {
    m_copyParallelism = parallelism;
  }

  public int getCopyParallelism()
  {
    return m_copyParallelism;
  }

  public void setExecTimeoutSecs(int secs)
  {
    m_exec_timeout_secs = secs;
  }

  public int getExecTimeoutSecs()
  {
    return m_exec_timeout_secs;
  }

  public void setServerInactiveTimeout(int secs)
  {
    m_server_inactive_timeout = secs;
  }

  public int getServerInactiveTimeout()
  {
    return m_server_inactive_timeout;
  }

  public void setOidStartTimeout(int secs)
  {
    m_oid_start_timeout = secs;
  }

  public int getOidStartTimeout()
  {
    return m_oid_start_timeout;
  }

  public void setSwitchoverReadyTimeout(int secs)
  {
    m_switchover_ready_timeout = secs;
  }

  public int getSwitchoverReadyTimeout()
  {
    return m_switchover_ready_timeout;
  }

  public void setJobHistoryCount(int num)
  {
    m_job_history_count = num;
  }

  public int getJobHistoryCount()
  {
    return m_job_history_count;
  }

  public void setBackupMode(int mode)
  {
    m_backupMode = mode;
  }
  
  public int getBackupMode()
  {
    return m_backupMode;
  }

  /**
   * sets the default backup path for this database
   */
  public void setBackupPath(String path)
  {
     m_backupPath = path;
  }
  
  public String getBackupPath()
  {
    return m_backupPath;
  }
  
  /**
   * sets the default High Availability backup path for this database
   */
  public void setHaPath(String path)
  {
     m_haPath = path;
  }

  public String getHaPath()
  {
    return m_haPath;
  }
  
 public void setLoadTest( boolean loadtest)
  {
    m_loadtest = loadtest;
 }

 public boolean getLoadTest()
  {
    return m_loadtest;
  }

 public void setCopyfileBuffersize( int size)
  {
    m_copyfileBuffersize = size;
 }

 public int getCopyfileBuffersize()
  {
    return m_copyfileBuffersize;
  }

 public void setDufDebug( boolean inDebug )
  {
    m_dufDebug = inDebug;
 }

 public boolean getDufDebug()
  {
    return m_dufDebug;
  }
  
  public void setCurrentTopologyFile(String currentTopology)
  {
     m_currentTopology = currentTopology;
  }
  
  public String getCurrentTopologyFile()
  {
    return m_currentTopology;
  }
  /**
   * sets duf inventory location
   */
  public void setInventoryLoc(String path)
  {
     m_invLoc = path;
  }

  public String getInventoryLoc()
  {
    return m_invLoc;
  }

  /**
   * sets duf jar location
   */
  public void setJarLoc(String path)
  {
     m_jarLoc = path;
  }

  public String getJarLoc()
  {
    return m_jarLoc;
  }

  /**
   * sets duf tar location
   */
  public void setTarLoc(String path)
  {
     m_tarLoc = path;
  }

  public String getTarLoc()
  {
    return m_tarLoc;
  }

  /**
  * sets console log flag, default is true
  */
  public void setConsoleLog(boolean bConsoleLog)
  {
     m_bConsoleLog = bConsoleLog;
  }

  public boolean getConsoleLog()
  {
    return m_bConsoleLog;
  }

 /**
  * Returns the default port, not a per-host entry for this machine; PortMgr.getPort() gives the
  * per-host value.
  */
 public int getMyPort()
  {
    return m_portMgr.getDefaultPort();
  }
  
  /**
   * Per-host port, or the default port when the host has no entry.
   */
  int getPort( String host ) throws DufException
  {
   return m_portMgr.getPort( host );
  }
  
  /**
   * Per-host port only; 0 means there is no entry for the name or its resolved address.
   */
  public int lookupPortForHost( String host ) throws DufException
  {
   return m_portMgr.lookupPortForHost( host );
  }
  
  /**
   * A DufException from opening the file is caught and logged inside configInit, so construction
   * goes on with default values.
   */
  public DufConfig( String fileSpec, boolean bCreate ) throws DufException
  {
    configInit( fileSpec, bCreate );
  }
   
  public DufConfig( String fileSpec ) throws DufException
  {
    configInit( fileSpec, false );
  }
  
  public DufConfig() throws DufException
  {
    // Default location: the DUF directory followed directly by dsa.conf.
    String fileSpec = new StringBuffer()
                          .append(DufUtil.getDufDir())
                          .append(DUFCONF_FILE).toString();
    configInit( fileSpec, false );
  }

  int getDefaultPort()
  {
   return m_portMgr.getDefaultPort();
  }

  // This is an inner class which maintains the port map for the DufServers.
  public class PortMgr
  {
      /**
       * PortMgr picks the port for a host. Its keys are host names as passed to addPort (load
       * passes them lowercased) plus the address strings those names resolved to; values are ports
       * kept as strings.
       */
      private DufSynchronizedMap m_portMap = new DufSynchronizedMap();
      /**
       * Starts at DEFAULT_PORT and is replaced when load reads the port key.
       */
      private int m_defaultPort = DEFAULT_PORT;
   
      void setDefaultPort( String portStr )
      {
        // Converted by DufUtil.stringToInt; the resulting number is traced.
        m_defaultPort = DufUtil.stringToInt( portStr );
        DufTrace.Local.log(0,
            (new StringBuffer()).append("DufConfig:  Setting default port: ").
                append( m_defaultPort ).toString());
      }
   
      void setDefaultPort( int port )
      {
        m_defaultPort = port;
      }
   
      int getDefaultPort()
      {
        return m_defaultPort;
      }
   
      /**
       * Replaces any entry for the name, then stores the same port under every address the name
       * resolves to. The name entry is written before resolution, so it stays even when resolution
       * fails with DufException 3030.
       */
      void addPort( String hostName, String portStr ) throws DufException
      {
        DufTrace.Local.log(0,
            (new StringBuffer()).append("DufConfig:  Adding entry to port map: HOST ").
                append( hostName ).append( " PORT " ).append(portStr).toString());
        m_portMap.remove(hostName);
        m_portMap.put( hostName, portStr );
        loadIPAddrPorts( hostName, portStr );
      }

      void addPort( String hostName, int port ) throws DufException
      {
        addPort( hostName, DufUtil.intToString( port ) );
      }
      
      /**
       * Tries the name first; if that gives nothing, the string from DufNode.resolveHostSafe is
       * tried as a key, which can match entries stored by loadIPAddrPorts. An empty or missing
       * value leaves port at 0.
       */
      public int lookupPortForHost( String hostName ) throws DufException
      {
         int port = 0;
         String portStr = (String)m_portMap.get(hostName);
         if( DufUtil.isEmpty( portStr ) )
         {
            String IP = DufNode.resolveHostSafe( hostName );
            portStr = (String)m_portMap.get(IP);
         }
         if( !DufUtil.isEmpty( portStr ) )
            port = DufUtil.stringToInt( portStr );

         DufTrace.Net.log(0,
            (new StringBuffer()).append( "DufConfig:.lookupPortForHost returning port ").
            append(port).append(" for host ").
            append( hostName ).toString());
      
         return port;
      }
   
      /**
       * For example, with no entry for the host and port=7900 in the file it returns 7900, and
       * with neither it returns DEFAULT_PORT, 7890.
       */
      public int getPort( String hostName ) throws DufException
      {
         int port = lookupPortForHost( hostName );
         if( port == 0 )
            port = m_defaultPort;
   
         DufTrace.Net.log(0,
            (new StringBuffer()).append( "DufConfig:.getPort returning port ").
            append(port).append(" for host ").
            append( hostName ).toString());
            
         return port;
      }

      /**
       * Port for this machine, looked up under the name from DufNode.getLocalHost.
       */
      public int getPort() throws DufException
      {
         return getPort( DufNode.getLocalHost() );
      }

        /**
         * One host name can resolve to several addresses; each address gets its own entry with the
         * same port, replacing any earlier entry for that address.
         */
        private void loadIPAddrPorts( String hostName, String portStr ) throws DufException
        {
           try
           {
              //one hostname can map to multiple IP address, we need to map
              //each IP address to the port
              InetAddress[] inetA = InetAddress.getAllByName(hostName);
              if(inetA.length > 0)
              {
                 for(int i = 0; i < inetA.length; i++)
                 {
                    InetAddress inet = inetA[i];
                       m_portMap.remove( inet.getHostAddress() );
                       m_portMap.put( inet.getHostAddress(), portStr );
                       DufTrace.Local.log(0,
                          (new StringBuffer()).append( "DufConfig:  Adding entry to port map: IP ").
                          append(inet.getHostAddress()).append(" PORT " ).
                          append(portStr).toString());
                 }
             }
          }
         catch (UnknownHostException rbnfex)
         {
            // An unresolvable host is traced and reported as DufException 3030 carrying the host
            // name.
            DufTrace.log(0,  "Unknown host " + hostName + " specified for port");
            throw new DufException( 3030, hostName );
         }
        }
   }
   
    /**
     * Builds homePath/dsa/dsa.conf with the platform separator, e.g. /u01/home gives
     * /u01/home/dsa/dsa.conf on Unix; it does not check that the file exists.
     */
    public static String getConfFileSpec(String homePath)
    {
        String confPath = homePath + File.separator + "dsa" + File.separator + "dsa.conf";
        return confPath;
    }

   /**
    * Order matters: PortMgr is created and reset to DEFAULT_PORT before open, so port lookups work
    * even if open fails. A DufException from open is caught and only message 3120 is traced, so
    * the object is left with its defaults.
    */
   private void configInit( String fileSpec, boolean bCreate ) throws DufException
   {
      try 
      {
          m_configFilespec = fileSpec;

          m_portMgr = new PortMgr();
          m_portMgr.setDefaultPort( DufConfig.DEFAULT_PORT );
          open( fileSpec, bCreate );
/**
       @trace
       @params
          fileSpec : String : DSA Configuration file
       */
          DufTrace.Local.log(0,
            (new StringBuffer()).append("Opening DUF configuration file ").append(fileSpec).toString());
      }
      catch ( DufException ex )
      {
         DufTrace.log(  0, DufMsg.getMsg( 3120 ) );
      }
   }
   
 /**
  * Splits on single spaces or commas without trimming, so "a, b" gives "a", "" and "b", each added
  * in order to the list passed to DufTrace.SetDufTraceFlags.
  */
 private void initTraceFlags(String traceFlags)
 {
   DufXmlStringList xmlStringList = new  DufXmlStringList("flags");
   String[] flags = traceFlags.split("[ ,]");
   for (int i = 0; i < flags.length; i++)
   {
      xmlStringList.add(i, flags[i]);
   }
   DufTrace.SetDufTraceFlags(xmlStringList,true); 
 }

 /**
  * Applies every uncommented parameter in file order, so a later duplicate key overrides an
  * earlier one, because each branch just calls its setter again. Does nothing when getConfigFile
  * returns null. Numeric keys pass their matching default to getIntFromString.
  */
 public void load()  throws DufException
 {
   boolean bDefPortSpec = false;

   if(getConfigFile() != null)
   {
     Enumeration parameters = getConfigFile().getParameters();
     while (parameters.hasMoreElements())
     {
         Parameter parameter = (Parameter)parameters.nextElement();
         if (parameter.isCommented()) continue;
        
         // bDefPortSpec records that the default port came from the file, which triggers the
         // local-host check after the loop.
         if(parameter.getName().equalsIgnoreCase(PORT))
         {
           m_portMgr.setDefaultPort( parameter.getValue() );
           bDefPortSpec = true;
         }

         else if(parameter.getName().equalsIgnoreCase(EXEC_TIMEOUT_SECS))
         {
           setExecTimeoutSecs( getIntFromString( parameter.getValue(), DEFAULT_EXEC_TIMEOUT_SECS ) );
         }

         else if(parameter.getName().equalsIgnoreCase(SERVER_INACTIVE_TIMEOUT))
         {
           setServerInactiveTimeout( getIntFromString( parameter.getValue(), DEFAULT_SERVER_INACTIVE_TIMEOUT ) );
         }

         else if(parameter.getName().equalsIgnoreCase(OID_START_TIMEOUT))
         {
           setOidStartTimeout( getIntFromString( parameter.getValue(), DEFAULT_OID_START_TIMEOUT ) );
         }
         else if(parameter.getName().equalsIgnoreCase(SWITCHOVER_READY_TIMEOUT))
         {
           setSwitchoverReadyTimeout( getIntFromString( parameter.getValue(), DEFAULT_SWITCHOVER_READY_TIMEOUT ) );
         }

         else if(parameter.getName().equalsIgnoreCase(JOB_HISTORY_COUNT))
         {
           setJobHistoryCount( getIntFromString( parameter.getValue(), DEFAULT_JOB_HISTORY_COUNT ) );
         }

         else if(parameter.getName().equalsIgnoreCase(TRACE_FLAGS))
         {
           initTraceFlags(parameter.getValue());
         }
         else if(parameter.getName().equalsIgnoreCase(CURRENT_TOPOLOGY))
         {
           setCurrentTopologyFile(parameter.getValue());
         }
         else if(parameter.getName().equalsIgnoreCase(BACKUP_MODE))
         {
           // Stored as the id that DufXmlTag.convertStringToId returns for the text.
           setBackupMode( DufXmlTag.convertStringToId(parameter.getValue()) );
         }

         else if(parameter.getName().equalsIgnoreCase(SERVER_COPY_PARALLELISM))
         {
           setCopyParallelism( getIntFromString( parameter.getValue(), DEFAULT_COPY_PARALLELISM ) );
         }

         else if(parameter.getName().equalsIgnoreCase(BACKUP_PATH))
         {
           setBackupPath(parameter.getValue());
         }
         else if(parameter.getName().equalsIgnoreCase(HA_PATH))
         {
           setHaPath(parameter.getValue());
         }
         else if(parameter.getName().equalsIgnoreCase(LOAD_TEST))
         {
      // Only the text true, in any case, sets the flag; values such as yes or 1 give false.
      setLoadTest(parameter.getValue().compareToIgnoreCase("true")== 0);
         }
         else if(parameter.getName().equalsIgnoreCase(DUF_DEBUG))
         {
       setDufDebug(parameter.getValue().compareToIgnoreCase("true")== 0);
         }
         else if(parameter.getName().equalsIgnoreCase(DufConfig.INVENTORY_LOCATION))
         {
           setInventoryLoc(parameter.getValue());
         }
         else if(parameter.getName().equalsIgnoreCase(DufConfig.JAR_LOCATION))
         {
           setJarLoc(parameter.getValue());
         }
         else if(parameter.getName().equalsIgnoreCase(DufConfig.TAR_LOCATION))
         {
           setTarLoc(parameter.getValue());
         }
         else if(parameter.getName().equalsIgnoreCase(DufConfig.CONSOLE_LOG))
         {
       setConsoleLog(parameter.getValue().compareToIgnoreCase("true")== 0);
      }
         else if(parameter.getName().equalsIgnoreCase(COPYFILE_BUFFERSIZE))
         {
           // Read as kilobytes, stored as bytes, then capped: 64 becomes 65536, while 600 becomes
           // 614400 and is lowered to 512000.
           setCopyfileBuffersize( getIntFromString( parameter.getValue(), DufConfig.DEFAULT_COPYFILE_BUFFERSIZE )*1024 );
           if(getCopyfileBuffersize()>DufConfig.MAX_COPYFILE_BUFFERSIZE)//500KB
              setCopyfileBuffersize(DufConfig.MAX_COPYFILE_BUFFERSIZE);
         }

         else
         {
            String portStr, hostName;
            // Any other name is lowercased, and if it contains "port." it is taken as a per-host
            // entry, with the host being everything after the first dot: port.DbHost gives the
            // host dbhost. Names without "port." are ignored.
            String name = parameter.getName().toLowerCase();
            if( name.indexOf( "port." ) >= 0)
            {
               portStr = parameter.getValue();
               hostName = name.substring(name.indexOf(".") + 1);
               m_portMgr.addPort( hostName, portStr );
            }
         }
     }

     // After every entry has been read, an explicit default port also wins for this machine: with
     // port=7900 and a local-host entry of 7950, getPort() returns 7950, so the local host is
     // added again with 7900. With no local entry, getPort() already returns 7900 and nothing
     // changes.
     if( bDefPortSpec )
   {
        int defPort = m_portMgr.getDefaultPort();
        if( defPort != m_portMgr.getPort() )
        {
           m_portMgr.addPort(DufNode.getLocalHost(), defPort);
        }
   }
   }
 }
 
     /**
      * Writes only when a parsed file exists; otherwise it returns without doing anything.
      */
     public void save() throws DufException
     {
         ConfigFile cfile = getConfigFile();
         if(getConfigFile() != null)
             cfile.write();
     }
 
     /**
      * Changes the first uncommented parameter whose name matches ignoring case and returns true.
      * Returns false, without adding the parameter, when none matches or no file is loaded. The
      * typed fields keep their values until load runs again, and nothing is written until save is
      * called.
      */
     public boolean updateParameter(String name, String value) throws DufException
     {
     	boolean updated = false;
         if(getConfigFile() != null)
         {
             Enumeration parameters = getConfigFile().getParameters();
             while (parameters.hasMoreElements())
             {
                 Parameter parameter = (Parameter)parameters.nextElement();
                 if (parameter.isCommented()) continue;
                 if(parameter.getName().equalsIgnoreCase(name))
                 {
                 	parameter.setValue(value);
                 	updated = true;
                 	break;
                 }
             }
         }
                 
       return updated;    
     }
 
     /***************************************************
      * Add the parameter within free format
      ***************************************************/
     public void addParameter(String name, String value) throws DufException
     {
         // Skipped when no file is loaded; the new entry is not parsed into the typed fields or
         // the port map by this call.
         if (getConfigFile() != null)
         {
        	 getConfigFile().addParameterNoWild(name, value);
         }
     }	
}
