/*
 * Wraps one net configuration loaded for a single home directory and uses it to read and edit
 * service aliases (connect descriptors) and listener definitions, turning library failures into a
 * DufException with a pushed message code. Alias lookups try the given name first and then retry
 * with the profile's NAMES.DEFAULT_DOMAIN appended. Alias creation picks one address per listener
 * through a recursive search of that listener's endpoint tree. Listener edits follow a load,
 * modify, save order. Running a listener command writes a temporary script of password and command
 * lines, runs the listener control program on it and deletes the script afterwards.
 */
package oracle.duf;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.net.config.AddressConfig;
import oracle.net.config.AddressListConfig;
import oracle.net.config.Config;
import oracle.net.config.ConfigException;
import oracle.net.config.DescriptionConfig;
import oracle.net.config.DescriptionListConfig;
import oracle.net.config.Listener;
import oracle.net.config.ListenerException;
import oracle.net.config.Profile;
import oracle.net.config.ProfileException;
import oracle.net.config.SOExceptionConfig;
import oracle.net.config.SchemaObjectConfig;
import oracle.net.config.ServiceAlias;
import oracle.net.config.ServiceAliasException;

/**
 * Every method reads or writes through the one Config built in the constructor, so all work
 * targets the home directory passed there.
 */
public class DufOraNet
{
   /**
    * Separates lines in the listener command script and in the address list built by addTNSEntry.
    */
   public static final String NEW_LINE = System.getProperty("line.separator");

   public static final String SID_NAME        = "SID_NAME";
   public static final String GLOBAL_DBNAME   = "GLOBAL_DBNAME";
   public static final String ORACLE_HOME     = "ORACLE_HOME";

   private static final String DEFAULTDBDOMAIN = "OracleDefaultDomain";
   public static final String LISTENER_RELOAD_CMD = "reload";
   public static final String LISTENER_START_CMD = "start";

   /**
    * runListenerCmd searches exception messages for these two codes; either one means the listener
    * is not running, which reloadListener answers with a start command.
    */
   public static final String NO_LISTENER = "TNS-00511";
   public static final String TNS_NO_LISTENER = "TNS-12541";

   /**
    * Protected so subclasses share the same configuration; addTNSEntry switches its LDAP flag for
    * a while and then sets it back.
    */
   protected Config m_netConfig;
   private String[] m_credentials = null;
   private  boolean m_bRemoteLsnr;

   /**
    * A failed load is rethrown as DufException, so a constructed object never holds a null
    * configuration.
    */
   public DufOraNet(String oracleHome) throws DufException
   {
      try
      {
         m_netConfig = new Config(oracleHome, 1, null);
      }
      catch (ConfigException e)
      {
         throw new DufException(e);
      }
   }

   public Config getNetConfig()
   {
      return m_netConfig;
   }

   /**
    * A null name is returned as null, and a name that already contains a dot is returned
    * unchanged. Otherwise the profile's default domain is appended: with domain "example.com",
    * "orcl" becomes "orcl.example.com". An empty domain, or the literal text "null", leaves "orcl"
    * unchanged.
    */
   public String appendDefaultDomain(String serviceName) throws DufException
   {
      if (serviceName == null)
         return serviceName;

      int index = serviceName.indexOf(".");

      if (index != -1)
      {
         return serviceName;
      }

      String netServiceName = serviceName;
      try
      {
         // The profile is read again on every call, so a changed domain setting takes effect
         // without building a new object.
         Profile prof  = new Profile(m_netConfig, true, "");
         String defaultDomain = prof.getParameter("NAMES.DEFAULT_DOMAIN");

         if (defaultDomain != null && !defaultDomain.equals("") &&
             !defaultDomain.equals("null"))
         {
            netServiceName = netServiceName + "." + defaultDomain;
         }

         return netServiceName;
      }
      catch (ProfileException pe)
      {
         DufException de = new DufException(pe);

         de.pushMessage(4000, serviceName);

         throw de;
      }
      catch (NullPointerException e)
      {
         DufException de = new DufException(e);

         de.pushMessage(4000, serviceName);

         throw de;
      }
   }

  
   /**
    * Parses inDesc as a single description and makes it the alias's only endpoint. replaceIfExists
    * is passed straight to save. Any exception, including a parse error, is wrapped with code 4001
    * and the alias name.
    */
   public void addTNSEntryGivenEntry(String name, String inDesc,
				     boolean replaceIfExists)
      throws DufException
   {    
      try
      {
	 ServiceAlias alias = new ServiceAlias(m_netConfig, name);
	 DescriptionConfig desc = null;
	 desc = new DescriptionConfig(inDesc, null);
	 Vector endpoints = new java.util.Vector();
	 endpoints.addElement(desc);
	 alias.setEndpoints(endpoints);
	 alias.save(m_netConfig, replaceIfExists);
      }   	    
      catch (Exception ex)
      {
	 DufException de = new DufException(ex);
	 
	 de.pushMessage(4001, name);
	 
	 throw de;
      }
   }

   /**
    * The private lookup returns "" rather than null when nothing is found, which is what triggers
    * the retry. For example, "orcl" is tried first, then "orcl.example.com". A name that already
    * has a dot is simply tried a second time under the same name.
    */
   public String getServiceAliasValue(String alias) throws DufException
   {
      String aliasValue = getServiceAliasValuePriv(alias);

      if (DufUtil.isEmpty(aliasValue))
      {
         String serviceName = appendDefaultDomain(alias);
         aliasValue = getServiceAliasValuePriv(serviceName);
      }

      return aliasValue;
   }

   /**
    * Resolves the name directly first. If that throws, it falls back to enumByServiceName, whose
    * entries have the form "NAME=VALUE", and keeps the value part. The result is never null: ""
    * means not found.
    */
   public String getServiceAliasValuePriv(String serviceName)
      throws DufException
   {
      String aliasValue = null;
      try
      {
         aliasValue = (new ServiceAlias(m_netConfig, serviceName)).
                                                    toString();
      }catch(ServiceAliasException e)
      {
         try
         {
            String[] tmp = ServiceAlias.enumByServiceName(m_netConfig,
                                                          serviceName);
            String aliasName=null;
            // Each entry is split at its first '='. aliasValue holds the value of the entry where
            // the loop stops, or of the last entry if it runs to the end.
            for (int i=0; i<tmp.length; i++) {
               // entry in tmp in format: "NAME=VALUE"
               int seppos = tmp[i].indexOf("=");
               aliasName  = tmp[i].substring(0, seppos);
               aliasValue = tmp[i].substring(seppos+1);
               aliasValue.trim();
               if (aliasValue.indexOf("INSTANCE_NAME") == -1
                   || aliasValue.indexOf("instance_name") == -1)
               {
                  break;
               }
            } 
         }
         catch (ServiceAliasException se)
         {
            DufException de = new DufException(se);
            de.pushMessage(4002, serviceName);
            throw de;
         }    
      }
      // Normalising to "" lets callers test the result with isEmpty, and lets getServiceAliasValue
      // decide whether to retry with the domain appended.
      if (DufUtil.isEmpty(aliasValue)) aliasValue = "";

      return aliasValue;
   }

   /**
    * A null name returns "" without touching the configuration. Otherwise the alias's endpoints go
    * to getHostFromEndPoints, which applies its own depth-first rule.
    */
   public String getHostFromServiceAlias(String serviceName)
      throws DufException
   {
      ServiceAlias alias = null;
      String retHost = new String();
      Vector endPoints = null;

      try
      {
         if (serviceName == null)
            return retHost;

         alias = new ServiceAlias(m_netConfig, serviceName);
         endPoints = alias.getEndpoints();

      }catch(ServiceAliasException e)
      {
         DufException de = new DufException(e);
         
         de.pushMessage(4003, serviceName);
         throw de;
      }

      return getHostFromEndPoints(endPoints);
   }

   /**
    * Works on raw descriptor text rather than a stored alias. A parse failure is reported as 4004,
    * with no name attached.
    */
   public String getHostFromServicDesc(String inDesc)
      throws DufException
   {
      String retHost = new String();
      Vector endPoints = null;
      if (inDesc == null)
         return retHost;

      try
      {
	 DescriptionConfig desc = new DescriptionConfig(inDesc, null);
	 endPoints = new Vector();
	 endPoints.addElement(desc);
      }
      catch(SOExceptionConfig e)
      {
         DufException de = new DufException(e);
         
         de.pushMessage(4004);
         throw de;
      }
      return getHostFromEndPoints(endPoints);
   }

   /**
    * Same steps as addTNSEntryGivenEntry, but with replace forced to true. The alias's whole
    * endpoint list, not just its host, is replaced by inDesc.
    */
   public void modifyTNSEntryHost(String name, String inDesc)
      throws DufException
   {
      try
      {
	 ServiceAlias alias = new ServiceAlias(m_netConfig, name);
	 DescriptionConfig desc = null;
	 desc = new DescriptionConfig(inDesc, null);
	 Vector endpoints = new java.util.Vector();
	 endpoints.addElement(desc);
	 alias.setEndpoints(endpoints);
	 alias.save(m_netConfig, true);
      }   
      catch (Exception ex)
      {
	 DufException de = new DufException(ex);
	 
	 de.pushMessage(4001, name);
	 
	 throw de;
      }
   }

   /**
    * Returns the listener names exactly as the library enumerates them. Any exception becomes code
    * 4005.
    */
   public String[] getListeners() throws DufException
   {
      String[] enums = null;
      try
      {
         enums = Listener.enumListeners(m_netConfig);
      }
      catch (Exception e)
      {
         DufException de = new DufException(e);
         de.pushMessage(4005);
         throw de;
      }

      return enums;
   }

   /**
    * Same as the overload above, except the library filters the names by the given sid.
    */
   public String[] getListeners(String sid) throws DufException
   {
      String[] enums = null;
      try
      {
         enums = Listener.enumListeners(m_netConfig, sid);
      }
      catch (Exception e)
      {
         DufException de = new DufException(e);
         de.pushMessage(4005);
         throw de;
      }

      return enums;
   }

   /**
    * Builds one description holding a separate address list for each non-null host, each a TCP
    * address on port 1521. One IPC address list with key EXTPROC is added after them. This is
    * wrapped in a description list that becomes the listener's only endpoint and is saved with
    * replace. For example, hosts {"a", null, "b"} give three address lists: a, b, then IPC.
    */
   public void createDefaultListenerAddress(String listenerName, String[] hosts)
               throws DufException
   {
      DescriptionListConfig descListConfig      = null;
      DescriptionConfig descConfig              = null;
      AddressListConfig addrListConfig          = null;
      AddressConfig addrConfig                  = null;
      String netAddrString                      = null;
      Vector newAddrEndPoint                    = null; 
      Listener listener                         = null;
      int i;
      
      try 
      {
         listener = new Listener(m_netConfig, listenerName);
      }catch(ListenerException e)
      {
         DufException de = new DufException(e);
         de.pushMessage(4006);
         throw de;
      }
      
      try 
      {
         descConfig = new DescriptionConfig();
         
         for (i = 0; i < hosts.length; i++)
         {
            if (hosts[i] != null)
            {
               netAddrString = "(ADDRESS = (PROTOCOL = TCP)(HOST = " +
                                            hosts[i] + ")(PORT = 1521))" ;
         
               addrConfig = new AddressConfig(netAddrString, (String) null);
               addrListConfig = new AddressListConfig();
               addrListConfig.addChild(addrConfig);
               descConfig.addChild(addrListConfig);
            }
         }
      
         // The IPC address is added even when every host is null or the array is empty, so the
         // saved listener always has this address.
         netAddrString = "(ADDRESS = (PROTOCOL=IPC)(KEY=EXTPROC))";
         addrConfig = new AddressConfig(netAddrString, (String) null);
         addrListConfig = new AddressListConfig();
         addrListConfig.addChild(addrConfig);
            descConfig.addChild(addrListConfig);
         descListConfig = new DescriptionListConfig();
         descListConfig.addChild(descConfig);
         newAddrEndPoint = new Vector(1);
         newAddrEndPoint.addElement(descListConfig);
   
         try 
         {
            listener.setEndpoints(newAddrEndPoint);
         } catch(ListenerException e)
         {
            DufException de = new DufException(e);
            de.pushMessage(4006);
            throw de;
         }
   
         try 
         {
            listener.save(m_netConfig, true);
         } catch(ListenerException e) 
         {
            DufException de = new DufException(e);
            // Save failures push 4012 before the operation's own code; the other save steps in
            // this class follow the same order.
            de.pushMessage(4012);
            de.pushMessage(4006);
            throw de;
         }
      } catch (oracle.net.config.SOExceptionConfig se)
      {
         DufException de = new DufException(se);
         de.pushMessage(4006);
         throw de;
      }
   }
      
      
   /**
    * Always passes false for bOPS, so GLOBAL_DBNAME is included in the entry.
    */
   public void addSidToListener(String listenerName, String globalDBName,
                                String oracleHome, String sid)
               throws DufException
   {
      addSidToListener(  listenerName,  globalDBName,
      oracleHome,  sid,  false);
   }

   /**
    * Load, add and save each have their own error handling, and nothing is saved if the add step
    * fails. With global "db.example.com", home "/u01/h" and sid "db1", the entry is
    * "(SID_DESC=(GLOBAL_DBNAME=db.example.com)(ORACLE_HOME=/u01/h)(SID_NAME=db1))". When bOPS is
    * true the GLOBAL_DBNAME part is left out.
    */
   protected void addSidToListener(String listenerName, String globalDBName,
                                String oracleHome, String sid, boolean bOPS)
               throws DufException
   {
      Listener listener;
      try
      {
         listener = new Listener(m_netConfig, listenerName);
      } catch (ListenerException e)
      {
         DufException de = new DufException(e);
         de.pushMessage(4007, sid,
                        listenerName);
         throw de;
      }
   
      try
      {
         String desc = "(SID_DESC=";
   
         if( !bOPS )
            desc +=   "(GLOBAL_DBNAME=" + globalDBName    +   ")";
   
         desc +=      "(ORACLE_HOME=" + oracleHome +    ")"  +
                      "(SID_NAME="    + sid        +  "))";

         // add uniquely
         listener.addSidDesc(desc, true);
      }
      catch (Exception e)
      {
          DufException de = new DufException(e);
          de.pushMessage(4007, sid,
                         listenerName);
          throw de;
      }
      
      try
      {
         listener.save(m_netConfig, true);
      }
      catch (ListenerException e)
      {
         DufException de = new DufException(e);
         de.pushMessage(4012);
         de.pushMessage(4007, sid,
                        listenerName);
         throw de;
      }
   }
      
   /**
    * Tries reload first. Only a ListenerNotStarted signal from runListenerCmd switches to the
    * start command; any other failure propagates to the caller.
    */
   public void reloadListener(String[] listenerNames) throws DufException
   {
      try
      {
         runListenerCmd(LISTENER_RELOAD_CMD, listenerNames);
      } catch (DufException.ListenerNotStarted le)
      {
         // listener is not started yet. Use start command to start
         // listener which also activate the configuration file.
         try
         {
            // The start command receives the full list of names again, not only the listener that
            // was found not running.
            runListenerCmd(LISTENER_START_CMD, listenerNames);
         }
         catch (DufException de)
         {
            throw de;
         }
      }
   }

   /**
    * Builds the script text, saves it under a unique name derived from <home>/network/log/tmpList,
    * and runs the home's listener control program with "@<script>" as its argument. The
    * environment comes from DufDb.getEnvParams for the same home. Failures whose message contains
    * either no-listener code become ListenerNotStarted; every other failure becomes code 4009 with
    * the command.
    */
   public void runListenerCmd(String listenerCmd, String[] listenerNames)
               throws DufException
   {
      String listenerScript = null;
      String progarray[] = new String[2];
      boolean status;
      DufOs dufOs = DufOsBase.getDufOs();
      DufDbHomeMgr.HomeInfo oraHome;
      try
      {
         // write the lsnrctl commands (with listener passwords) into a
         // temporary script and run it through lsnrctl
         String fullCmd =  getListenerCommand(listenerCmd, listenerNames);
         String tmpList = m_netConfig.OraHomeDir +
                          File.separator + "network" +
                          File.separator + "log" +
                          File.separator + "tmpList";
                          
         // A unique file name keeps separate runs from writing to the same script.
         listenerScript = dufOs.getUniqueFileName(tmpList);
         dufOs.writeCommandIntoFile(listenerScript, fullCmd);
         
         // before execute listener script, get env.
         DufDbHomeMgr homeMgr = new DufDbHomeMgr();
         oraHome = homeMgr.getDufDbHomeInfoGivenPath(m_netConfig.OraHomeDir);
         progarray[0] = oraHome.getLsnrCtl();
         progarray[1]= "@" + listenerScript;
         String[] env2 = DufDb.getEnvParams(null, oraHome);
         status = dufOs.execProgNReturnStatus(progarray, env2);
      }
      catch (Exception e)
      {
         // Recognising a stopped listener depends only on the exception message text.
         if (e.getMessage().indexOf(NO_LISTENER) != -1 ||
             e.getMessage().indexOf(TNS_NO_LISTENER) != -1 )
         {
            DufException.ListenerNotStarted le =
               new DufException.ListenerNotStarted();
            throw le;
         } else {
            DufException de = new DufException(e);
            de.pushMessage(4009,
                           listenerCmd);
            throw de;
         }
      }
      finally
      {
         // Runs on success and on failure. If building the command throws before a file name is
         // assigned, there is no file to delete.
         if (listenerScript != null)
         {
            dufOs.deleteFile(listenerScript);
         }
      }
   }

   /**
    * For each non-null name, loads the listener and reads its PASSWORDS_<name> parameter. When a
    * password is present, a "set password" line is written before the command line. Example: names
    * {"L1"} with password p produce "set password p" followed by "reload L1", each ending in
    * NEW_LINE. Null entries are skipped entirely.
    */
   public String getListenerCommand(String cmd, String[] listenerNames)
               throws DufException
   {
      StringBuffer script =  new StringBuffer();
      Listener listener;
      String[] passwords = new String[listenerNames.length];
      
      for (int loop = 0; loop < listenerNames.length; loop++)
      {
         if (listenerNames[loop] != null)
         {
            try
            {
               listener = new Listener(m_netConfig, listenerNames[loop]);
            } catch (ListenerException e){
               DufException de = new DufException(e);
               de.pushMessage(4008, cmd);
               throw de;
            }
                  
            //password of listener is in format of PASSWORDS_listenerName
            passwords[loop] = 
               listener.getParameter("PASSWORDS_" + listenerNames[loop]);            

            if (passwords[loop] != null)
            {
               script.append("set password " + passwords[loop] + NEW_LINE);
            }
            script.append(cmd + " " + listenerNames[loop] + NEW_LINE);
         }
      }

      return script.toString();
   }

   /**
    * The overloads feed one another: a single name is wrapped in an array, dedicated defaults to
    * true, and the alias name is the global name, with host and sid left null.
    */
   public void addTNSEntry(String listenerName, String globalDBName)
              throws DufException
   {
      addTNSEntry(listenerName, globalDBName, true);
   }

   public void addTNSEntry(String listenerName, String globalDBName,
                        boolean bDedicated) throws DufException
   {
      String[] listeners = new String[1];
      listeners[0]       = listenerName;
      addTNSEntry(listeners,globalDBName,bDedicated);
   }
  
  public void addTNSEntry(String[] listenerNames, String globalDBName)
              throws DufException
  {
    addTNSEntry(listenerNames, globalDBName, true);
  }
    
  public void addTNSEntry(String[] listenerNames, String globalDBName,
                        boolean bDedicated) throws DufException
  {
    addTNSEntry(listenerNames, null, globalDBName, globalDBName, null, bDedicated);
  }

  /**
   * Collects one preferred address per listener into a single address list, then creates a plain
   * alias and an HTTP alias under the domain-qualified name. When no listener yields an address,
   * it returns without creating anything and without throwing. Dedicated mode passes 2 and no sid.
   * Shared mode passes the given sid instead.
   */
  public void addTNSEntry(String[] listenerNames, String host, String aliasName,
                          String globalDBName, String sid, boolean bDedicated)
     throws DufException
   {
      AddressConfig bestAddress;
      String[] addr = new String[1];
      
      // save the useLDAP flag and set it to false 
      boolean saveUsesLDAP = m_netConfig.netConfigUsesLDAP();
      m_netConfig.netConfigUsesLDAP(false);

      StringBuffer sbAddr = new StringBuffer();
      
      for (int i = 0; i < listenerNames.length; i++)
      {
         bestAddress = getOneLocalListenerProtocolAddress(listenerNames[i], host);
     
         if (bestAddress != null)
         {
            //Append the existing address to get a list of listener addresses for the connect identifier
            addr[0]= sbAddr.toString();

            /* avoid duplicate addresses */
            if ( addr[0].length() <= 0 ||
                 addr[0].indexOf(bestAddress.toString()) == -1  )
            { 
   
               sbAddr.append(bestAddress.toString());
               // A separator is written only when more listener names follow this one.
               if ( i < listenerNames.length - 1)
               {
                  sbAddr.append(NEW_LINE);
               }
            }
         }
      }
      // restore the useldap flag;
      m_netConfig.netConfigUsesLDAP(saveUsesLDAP);
   
      // Trimming makes content that is only separators count as empty.
      if (sbAddr.toString().trim().length() == 0)
      {
         // No valid listener address
         return;
      }
  
      // Example result: "(ADDRESS_LIST = (ADDRESS=...)" followed by NEW_LINE, "(ADDRESS=...))".
      addr[0] = "(ADDRESS_LIST = " + sbAddr.toString() + ")";
      String name = appendDefaultDomain(aliasName);
      
      try 
      { 
         if (bDedicated)
         {
            ServiceAlias.createSimpleAlias(m_netConfig, true, name, addr, null, 
                                           globalDBName, null, 
                                           2);
         }
         else
         {
            ServiceAlias.createSimpleAlias(m_netConfig, true, name, addr, null, 
                                           globalDBName, sid);
         }
         
         ServiceAlias.createHttpSimpleAlias(m_netConfig, true, name,
                                            addr, null, globalDBName, null);
      }
      catch(Exception e)
      {
         DufException de = new DufException(e);
         de.pushMessage(4010, name);
         throw de;

      }
      finally
      {
         m_netConfig.netConfigUsesLDAP(saveUsesLDAP);
      }
   }

   /**
    * Searches without a host preference, so any non-loopback TCP address on port 1521 ends the
    * search.
    */
   protected AddressConfig getOneLocalListenerProtocolAddress(String listenerName)
               throws DufException
   {
      return getOneLocalListenerProtocolAddress(listenerName, null);
   }

   /**
    * Loading the listener fails with code 4005. The search starts from the listener's top-level
    * endpoints with no best address yet.
    */
   protected AddressConfig getOneLocalListenerProtocolAddress(String listenerName,
                                                            String host) throws DufException
   {
      java.util.Enumeration endpoints;
      AddressConfig   bestAddrSoFar;
      Listener listener;
      
      try
      {
         listener = new Listener(m_netConfig, listenerName);
      } catch(ListenerException e)
      {
         DufException de = new DufException(e);
         de.pushMessage(4005);
         throw de;
      }
      
      // get the Endpoints
      endpoints = listener.enumEndpoints();
      bestAddrSoFar = null;
      return getOneLocalListenerProtocolAddress(endpoints, host, bestAddrSoFar);
   }

   // preference: TCP (port 1521 on the given host first), then IPC, then any other address
   private AddressConfig getOneLocalListenerProtocolAddress(java.util.Enumeration endpoints, String host, AddressConfig bestAddrSoFar)
   {
      SchemaObjectConfig obj=null;
      AddressConfig addr;
      
      // Elements with isA() 0 are handled as addresses. Kinds 3, 2 and 1 are cast to description
      // list, description and address list, and their children are searched recursively. The best
      // address so far is carried into each level and returned out of it.
      while (endpoints.hasMoreElements())
      {
         obj = (SchemaObjectConfig)endpoints.nextElement();
                  
         if (obj.isA() == 0)
         {
            addr = (AddressConfig)obj;
            
            if (addr.prot.equalsIgnoreCase("TCP"))
            {
               if (addr.getProtocolParam("HOST").equalsIgnoreCase("127.0.0.1") 
                   || addr.getProtocolParam("HOST").equalsIgnoreCase("localhost"))
                  continue;
               
               //Determine the (TCP,1521) address or the address with the given host
               if (bestAddrSoFar == null || !bestAddrSoFar.prot.equalsIgnoreCase("TCP") ||
                   !bestAddrSoFar.getProtocolParam("PORT").equalsIgnoreCase("1521") ||
                   (host != null && 
                    !bestAddrSoFar.getProtocolParam("HOST").equalsIgnoreCase(host)))
                  bestAddrSoFar = addr;
               
               // Example with host null: TCP h:1522, IPC, TCP h:1521. The first becomes best, IPC
               // does not replace it, and the third replaces it and returns. Outer levels cannot
               // replace this result, because the replace test above fails for it.
               if (bestAddrSoFar.getProtocolParam("PORT").equalsIgnoreCase("1521") &&
                   (host == null || 
                    bestAddrSoFar.getProtocolParam("HOST").equalsIgnoreCase(host)))
                  return bestAddrSoFar;
               
            } else if (addr.prot.equalsIgnoreCase("IPC"))
            {
               // IPC replaces only a best that is null or not TCP, so IPC outranks every protocol
               // except TCP.
               if (bestAddrSoFar == null || !bestAddrSoFar.prot.equalsIgnoreCase("TCP"))
                  bestAddrSoFar = addr;
            } else
            {
               // Any other protocol only fills an empty best or replaces one that is neither TCP
               // nor IPC.
               if (bestAddrSoFar == null || (!bestAddrSoFar.prot.equalsIgnoreCase("TCP") && 
                                   !bestAddrSoFar.prot.equalsIgnoreCase("IPC")))
                  bestAddrSoFar = addr;            
            }                         
         } else if (obj.isA() == 3)
         {
            bestAddrSoFar = 
               getOneLocalListenerProtocolAddress(
                           ((DescriptionListConfig)obj).children.elements(), 
                           host, 
                           bestAddrSoFar);
         } else if (obj.isA() == 2)
         {
            bestAddrSoFar = 
               getOneLocalListenerProtocolAddress(
                           ((DescriptionConfig)obj).children.elements(), 
                           host, 
                           bestAddrSoFar);      
         } else if (obj.isA() == 1)
         {
            bestAddrSoFar = 
               getOneLocalListenerProtocolAddress(
                           ((AddressListConfig)obj).children.elements(), 
                           host, 
                           bestAddrSoFar);
         }
      }

      return bestAddrSoFar;
   }
                  

   /**
    * Walks the elements depth-first. The first container found is searched and its result returned
    * at once, so later siblings are ignored. In a flat run of addresses, the HOST of the last
    * address wins. An empty vector gives "".
    */
   protected String getHostFromEndPoints(Vector endPoints) throws DufException
   {
      String retHost = new String();

      for(int i = 0; i< endPoints.size(); i++)
      {
         SchemaObjectConfig obj = (SchemaObjectConfig)endPoints.elementAt(i);
         if(obj.isA() == 3)
         {
            retHost = getHostFromEndPoints
                                         (((DescriptionListConfig)obj).children);
            return retHost;
         }
         else if(obj.isA() == 2)
         {
            retHost = getHostFromEndPoints(((DescriptionConfig)obj).children);
            return retHost;
         }
         else if(obj.isA() == 1)
         {
            retHost = getHostFromEndPoints(((AddressListConfig)obj).children);
            return retHost;
         }
         else if(obj.isA() == 0)
         {
            AddressConfig addr = (AddressConfig)obj;
            retHost = addr.getProtocolParam("HOST");
         }
      }

      return retHost;
   }


   /**
    * Follows the load, delete, save order. A load failure pushes both 4005 and 4011. Nothing is
    * saved if the delete step fails.
    */
   public void deleteSidFromListener(String listenerName, String sid)
                    throws DufException   
   {
      Listener listener;
      try 
      {
         listener = new Listener(m_netConfig, listenerName);
      }catch (ListenerException e)
      {
         DufException de = new DufException(e);
         de.pushMessage(4005);
         de.pushMessage(4011, 
                        sid, listenerName);
         throw de;
      }
   
      try
      {
         listener.delSidDesc(sid);
      }catch (Exception e)
      {
         DufException de = new DufException(e);
         de.pushMessage(4011, 
                        sid, listenerName);
         throw de;
      }
         
      try
      {
         listener.save(m_netConfig, true);
      }catch (ListenerException e)
      {
         DufException de = new DufException(e);
         de.pushMessage(4012);
         de.pushMessage(4011, sid, 
                        listenerName);
         throw de;
      }                            
   }

   //Delete a tns entry from sqlnet config
   public void deleteTNSEntry(String alias) throws DufException
   {
      // The domain is applied before deleting, so "orcl" deletes "orcl.example.com" when that
      // domain is set. A name that already has a dot is deleted as given.
      String aliasName = appendDefaultDomain(alias);

      try
      {
         ServiceAlias.delete(m_netConfig, aliasName);
      }catch(Exception e)
      {
         DufException de = new DufException(e);

         de.pushMessage(4013, aliasName);

         throw de;
      }
   }
     
   /**
    * Drops one leading "(" and splits the rest on "(". The first token must name DESCRIPTION, or
    * the result is null. Each later token has the form "NAME=value)..." and the value is the text
    * between its first '=' and first ')'. Names match case-insensitively and the first match wins.
    * Example: "(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=h1)(PORT=1521)))" with "HOST" yields
    * "h1".
    */
   public static String getValueFromDESC(String desc, String paramName)
   {
      if(desc == null || desc.length() == 0)
         return null;

      desc = desc.trim();

      if(desc.charAt(0) == '(' && desc.length() > 1)
         desc = desc.substring(1, desc.length());

      StringTokenizer tokenizer = new StringTokenizer(desc, "(");

      // first token is "DESCRIPTION"
      //consume the first token
      if(tokenizer.hasMoreTokens())
      {
         String token = tokenizer.nextToken();

         int index = token.indexOf("=");

         if(index != -1)
         {
            String param = token.substring(0, index).trim();

            if(param.equalsIgnoreCase("DESCRIPTION"))
            {
               //now start extracting the params and their
               //values
               while(tokenizer.hasMoreTokens())
               {
                  token = tokenizer.nextToken();

                  index = token.indexOf("=");

                  if(index != -1)
                  {
                     param = token.substring(0, index).trim();

                     if(param.equalsIgnoreCase(paramName))
		     {
                        int index1 = token.indexOf(")");
                        if(index != -1)
                           return token.substring(index+1,index1).trim();
                     }
                  }
               }
            }
         }
      }

      return null;
   }


    /**
     * Finds the old value the same way getValueFromDESC does, then calls String.replaceAll on the
     * untrimmed inDesc. That call treats the old value as a regular expression and replaces every
     * match anywhere in the string. Returns null when the descriptor is null or empty, or when the
     * parameter is not found, so callers must keep their original text in those cases.
     */
    public static String updateValueInDESC(String inDesc, 
        String paramName, String paramValue)
    {
        String desc = inDesc;

        if(desc == null || desc.length() == 0)
            return null;

        desc = desc.trim();

        if(desc.charAt(0) == '(' && desc.length() > 1)
            desc = desc.substring(1, desc.length());

        StringTokenizer tokenizer = new StringTokenizer(desc, "(");

        // first token is "DESCRIPTION"
        //consume the first token
        if(tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();

            int index = token.indexOf("=");

            if(index != -1)
            {
                String param = token.substring(0, index).trim();

                if(param.equalsIgnoreCase("DESCRIPTION"))
                {
                    //now start extracting the params and their
                    //values
                    while(tokenizer.hasMoreTokens())
                    {
                        token = tokenizer.nextToken();

                        index = token.indexOf("=");

                        if(index != -1)
                        {
                            param = token.substring(0, index).trim();

                            if(param.equalsIgnoreCase(paramName))
                            {
                                int index1 = token.indexOf(")");

                                if(index != -1)
                                {
                                    String oldValue = token.substring(index+1, index1).trim();
                                    return inDesc.replaceAll(oldValue, paramValue);
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

} // end of DufOraNet
