/*
 * Manages named trace flags and the logging behind them. Static FlagDescriptor fields register
 * themselves in a shared list when the class loads. initLog then opens the log file under a
 * logging noun, marks tracing as initialised and installs a new DufTrace in the thread context;
 * its constructor turns each registered descriptor into a DufTraceFlag, kept both in an ordered
 * list and in a map by name. The static setters, loggers and lookups all reach that installed
 * manager through DufThreadContext.getTrace. Flags can be switched from a local name list, or by a
 * work item sent to or received from a server.
 */
package oracle.duf;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

import oracle.dms.instrument.Level;
import oracle.dms.instrument.Logger;

/************************************************************************//**
 *
 * Processing of Trace Flags. 
 *
 ***************************************************************************/
public class DufTrace
{
    /**
     * Name and display text of the noun that initLog creates; every flag's logger and every log
     * writer hangs off this one noun.
     */
    public static final String LOGGING_NOUN_NAME = "/Oracle/Duf";
    public static final String LOGGING_NOUN_TEXT = "Oracle Duf";

   /**
    * Static initialisers run in textual order, so this list exists before the descriptor fields
    * below register into it.
    */
   private static LinkedList m_flagDescriptors =   // list of static Descriptors before instances created   
      new LinkedList();

  /************************************************************************//**
   *  Name of special ALL trace flag.
   ***************************************************************************/
   private static final String ALL_TRACE_FLAGS = "ALL";

  /************************************************************************//**
   *  Trace Flags.
   ***************************************************************************/
   public static FlagDescriptor Clipboard = new FlagDescriptor("CLIPBOARD");
   /**
    * Each descriptor registers itself while the class initialises, so the order of these fields is
    * the order in which the constructor builds flags and getSetTraceFlags reports them.
    */
   public static FlagDescriptor Copy      = new FlagDescriptor("COPY"     );
   public static FlagDescriptor Db        = new FlagDescriptor("DB"       );
   public static FlagDescriptor Detail    = new FlagDescriptor("DETAIL"   );
   public static FlagDescriptor Flow      = new FlagDescriptor("FLOW"     );
   public static FlagDescriptor Home      = new FlagDescriptor("HOME"     );
   public static FlagDescriptor Ias       = new FlagDescriptor("IAS"      );
   public static FlagDescriptor Local     = new FlagDescriptor("LOCAL"    );
   public static FlagDescriptor Net       = new FlagDescriptor("NET"      );
   public static FlagDescriptor Opmn      = new FlagDescriptor("OPMN"     );
   public static FlagDescriptor Runcmd    = new FlagDescriptor("RUNCMD"   );
   public static FlagDescriptor Session   = new FlagDescriptor("SESSION"  );
   public static FlagDescriptor Ip        = new FlagDescriptor("IP"       );
   public static FlagDescriptor Topology  = new FlagDescriptor("TOPOLOGY" );
   public static FlagDescriptor WorkFlow  = new FlagDescriptor("FLOW"     );

  /************************************************************************//**
   *  Logging noun and log writers.
   ***************************************************************************/
     private static oracle.dms.instrument.Noun ms_noun   = null;
  /**
   * Public so that DufTraceFlag.logString can flush it after each message; it stays null until
   * initLog creates the file writer.
   */
  public static oracle.core.ojdl.FileLogWriter ms_logWriter = null;
  private static oracle.core.ojdl.OutputStreamLogWriter ms_errWriter = null;
  /**
   * Full path of the opened log file, copied in initLog and returned by getLogFileSpec; null
   * before initLog succeeds.
   */
  private static String ms_logFileSpec = null;

  /**
   * Set at the start of initLog. Any DufTrace built while this is false gets empty flag
   * collections, so no name lookup can succeed on it.
   */
  private static boolean m_bTraceInit = false;

   /**
    * Flags in descriptor order, used for ordered reporting. The map holds the same objects keyed
    * by their upper-case descriptor name.
    */
   private LinkedList  m_traceFlags   = new LinkedList();
   private HashMap     m_traceFlagMap = new HashMap();

  /************************************************************************//**
   *
   * DufTrace constructor.
   *
   ***************************************************************************/
   public
   DufTrace()
      {
      // Returning here leaves both collections empty. initLog sets the flag before it builds the
      // manager that it installs.
      if (!m_bTraceInit)
         return;
      int numFlags = m_flagDescriptors.size();
      for (int i = 0; i < numFlags; i++)
         {
         FlagDescriptor entry = (FlagDescriptor)m_flagDescriptors.get(i);
         // Each manager builds its own flag objects, so on/off state belongs to the DufTrace
         // instance and not to the shared descriptors.
         DufTraceFlag traceFlag = new DufTraceFlag(entry.m_flagName);
         // init binds the flag to this manager and creates its logger under the noun from initLog.
         // LOCAL and MAIN come out switched on; all other flags start off.
         traceFlag.init(this);
         m_traceFlags.add(traceFlag);
         m_traceFlagMap.put(traceFlag.m_flagName, traceFlag);
         } //NEXT i
      } // constructor


  /************************************************************************//**
   *
   * Instantiate and add in new trace flag. Called during static
   * instantiation of flag variable.
   *
   ***************************************************************************/
   private static void
   addFlag(
      FlagDescriptor aFlag, 
      String flagName)
      {
      // Guards against a descriptor registering before the static list is assigned. The flagName
      // argument is not used; the descriptor carries its own name.
      if (m_flagDescriptors == null)
         m_flagDescriptors = new LinkedList();
      m_flagDescriptors.add(aFlag);
      } // addFlag


  /************************************************************************//**
   *
   * Get all trace flags set to ON state and return as an Xml string  in a list
   * of flag names.
   *
   ***************************************************************************/
   public DufXmlStringList
   getSetTraceFlags()
      {
      // Names are the flags' LOGGING_LOGGER_NAME, which init sets equal to the flag name. They
      // follow list order, so the result matches descriptor declaration order.
      DufXmlStringList traceFlagsString = new DufXmlStringList("flags");
      int num = m_traceFlags.size();
      for (int i = 0; i < num; i++)
         {
         DufTraceFlag flag = (DufTraceFlag)m_traceFlags.get(i);
         if (flag.isTraceOn())
            traceFlagsString.add(flag.LOGGING_LOGGER_NAME);
         } //NEXT i
      return traceFlagsString;
      } // getSetTraceFlags()


  /************************************************************************//**
   *
   * Set a flag to ON state.
   *
   ***************************************************************************/
   public static void
   setFlagOn(
      String flagName)
      {
      DufTrace trace = DufThreadContext.getTrace();
      // Map keys are the upper-case descriptor names, so "db" finds DB. An unknown name is ignored
      // silently, with no message and no result.
      String flagNameUp = flagName.toUpperCase();
      DufTraceFlag traceFlag = (DufTraceFlag)trace.m_traceFlagMap.get(flagNameUp);
      if (traceFlag != null)
         traceFlag.setTraceOn(true);
      } // setFlagOn


  /************************************************************************//**
   *
   * Turn trace flags on or off. The traceFlags list is a list of trace
   * flag names and can contain the special trace flag named 
   * "ALL" which turns all trace flags on or off.
   *
   ***************************************************************************/
   public static boolean
   SetDufTraceFlags(
      DufXmlStringList traceFlagNames, 
      boolean bOn)
      {
      DufTrace trace = DufThreadContext.getTrace();
      // An empty list shows message 2011 and reports failure. A failure while showing the message
      // is swallowed, so the false return still happens.
      if (traceFlagNames.size() == 0)
         {
         try
            {
            DufMsgRecord msg = new DufMsgRecord(2011,
               DufMsg.getMsg(2011));
            DufConsole.displayFormattedMsg(msg.format());
            }
         catch (DufException de) 
            {}
         return false;
         } //END IF
      for (int i = 0; i < traceFlagNames.size(); i++)
         {
         // Names are upper-cased and trimmed, so " net " matches NET. Blank entries are skipped
         // rather than rejected.
         String flagName = ((String)traceFlagNames.get(i)).toUpperCase().trim();
         if (flagName.length() == 0) // Skip empty lines, if any
            continue;
         // ALL switches every flag in the map and does not stop the loop, so later names in the
         // same list are still applied.
         if (flagName.equals(ALL_TRACE_FLAGS))
            enableAllFlags(trace, bOn);
         else
            {
            DufTraceFlag traceFlag = (DufTraceFlag)trace.m_traceFlagMap.get(flagName);
            // An unknown name shows message 2010 and returns false at once. Flags earlier in the
            // list stay changed and later ones are never reached: for "db,bogus,net", DB is set,
            // BOGUS fails and NET is left alone.
            if (traceFlag == null)
               {
               try {
                  int msgId = 2010;
                  DufMsgRecord msg = new DufMsgRecord(msgId,
                     DufMsg.getMsg(msgId, flagName));
                  DufConsole.displayFormattedMsg(msg.format());
                  }
               catch (DufException de) {}
               return false;
               }
            traceFlag.setTraceOn(bOn);
            } // else
         } //NEXT i
      return true;
      } //SetDufTraceFlags


  /************************************************************************//**
   *
   * Enable or Disable All Trace Flags.
   *
   ***************************************************************************/
   private static void
   enableAllFlags(
      DufTrace               trace,
      boolean                bOn) 
      {
      // Works on the map's values, which hold one flag per distinct key, rather than on the
      // ordered list.
      Collection coll = trace.m_traceFlagMap.values();
      Object [] traceFlagArray = coll.toArray();
      for (int i = 0; i < traceFlagArray.length; i++)
         {
         DufTraceFlag traceFlag = (DufTraceFlag)traceFlagArray[i];
         traceFlag.setTraceOn(bOn);
         } //NEXT i
      } // enableAllFlags


  /************************************************************************//**
   *
   * Log a static message.
   *
   ***************************************************************************/
   public static void
   log(int i_level, String message)
      {
        // Always logs through the LOCAL flag and does not check whether it is on; the descriptor's
        // own log methods do check.
        DufTraceFlag traceFlag = DufTrace.getTraceFlag(Local.m_flagName);  
        traceFlag.log(traceFlag.LOGGING_LOGGER_NAME, i_level, message);
      } // log


  /************************************************************************//**
   *
   * Log a static message and throwable. 
   *
   ***************************************************************************/
   public static void
   log(int i_level, String message, 
       Throwable thr)
      {
      DufTraceFlag traceFlag = DufTrace.getTraceFlag(Local.m_flagName);  
      traceFlag.log(traceFlag.LOGGING_LOGGER_NAME, i_level, message, thr);
      } // log


  /************************************************************************//**
   *
   * Log a message string. 
   *
   ***************************************************************************/
   public static void
   logString(String loggerName, int int_level, 
      String origMessage)
      {
        // The loggerName must be an exact map key, since no case change is made here. The flag's
        // own logName then adds the local host prefix and masks passwords before writing.
        DufTraceFlag traceFlag = DufTrace.getTraceFlag(loggerName);  
        traceFlag.logString(traceFlag.LOGGING_LOGGER_NAME, int_level, origMessage);
      } // logString


  /************************************************************************//**
   *
   * Log a server and message string. 
   *
   ***************************************************************************/
   public static void
   logString(String loggerName, int int_level, 
    String server, 
    String origMessage)
      {
        DufTraceFlag traceFlag = getTraceFlag(loggerName);  
        // Server and message are joined with ": ". DufTraceFlag.logString then adds the local
        // host, so server "s1" and message "up" are written as "<localhost>: s1: up".
        traceFlag.logString(traceFlag.LOGGING_LOGGER_NAME, int_level, server + ": " + origMessage);
      } // logString


  /************************************************************************//**
   *
   * Log a host, server and message string. 
   *
   ***************************************************************************/
   public static void
   logString(String loggerName, int int_level, 
    String host, 
    String server, 
    String origMessage)
      {
        DufTraceFlag traceFlag = DufTrace.getTraceFlag(loggerName);   
        // For host "h1", server "s1" and message "up", the text passed on is "h1: s1: up". The
        // local host prefix is added in front of that.
        traceFlag.logString(traceFlag.LOGGING_LOGGER_NAME, int_level, host + ": " + server + ": " + origMessage);
      } // logString


  /************************************************************************//**
   *
   * Get the Trace Flag corresponding to the loggerName. 
   *
   ***************************************************************************/
   public static DufTraceFlag
   getTraceFlag(String flagName) 
   {
      // Get the Trace Flag
      DufTrace trace = DufThreadContext.getTrace();
      // Exact, case-sensitive lookup on the manager installed for the current context. A name that
      // is not a key returns null.
      DufTraceFlag traceFlag = (DufTraceFlag)trace.m_traceFlagMap.get(flagName);	
    
      return traceFlag;
   } //getTraceFlag

  /************************************************************************//**
   *
   * Set up the error log before beginning execution.
   *
   ***************************************************************************/
   public static void
   initLog(String logfilename)
      throws DufException
      {
      String path = System.getProperty("java.class.path");
      // When the class path names duf.jar, the file is just the log directory plus the given name.
      // Otherwise the local host is prefixed: "duf.log" on host "node1" becomes
      // "<logdir>node1_duf.log".
      int i = path.indexOf("duf.jar");

      String fullname;
      if (i >= 0)
         fullname = DufUtil.getLogDir() + logfilename;
      else
      {
          // The host name is loaded here before it is read on the next line; this branch is the
          // only one that needs it.
          DufNode.loadLocalHostName();
         fullname = DufUtil.getLogDir() +  DufNode.getLocalHost() + "_" + logfilename;
      }
         
      // Opens in append mode, without a standard-error copy, at NOTIFICATION level.
      initLog(fullname, true, false, "", oracle.dms.instrument.Level.NOTIFICATION.toString());

      } // initLog

  /************************************************************************//**
   *
   * Init log file and set the logger level.
   *
   ***************************************************************************/
   public static void
   initLog(
      String logFile,
      boolean append,
      boolean toSysErr,
      String busStopDirectory,
      String messageLevelString)
      throws DufException
      {
      // Set first, so that the DufTrace built at the end of the try block gets populated flags.
      m_bTraceInit = true;

      java.util.Properties prop = new java.util.Properties();
      // The noun starts at NOTIFICATION. A level string that Level.getLevel resolves then replaces
      // it; one that resolves to null leaves NOTIFICATION in place.
      prop.setProperty("Level", oracle.dms.instrument.Level.NOTIFICATION.toString());
      ms_noun  = oracle.dms.instrument.Noun.create(LOGGING_NOUN_NAME, LOGGING_NOUN_TEXT, prop);

      if (messageLevelString != null)
      {
         oracle.dms.instrument.Level l_LogLevel = oracle.dms.instrument.Level.getLevel(messageLevelString);  
         if (l_LogLevel != null)
            ms_noun.setLogLevel(l_LogLevel,true);
      }

      try 
      {
         File renamedLogFile = null;

         // Without append, an existing log is moved to "<name>.tmp" so the new file starts empty.
         // If the rename fails, the helper deletes the original; a file that still exists after
         // that aborts the setup.
         if (!append)
         {
            // Rename the Log File 
            renamedLogFile = _renameExistingLogFile(logFile);

            // If logfile exists and cant be renamed to .tmp file, then throw an error
            File flog = new File(logFile);
            if (renamedLogFile == null && flog.exists())
            {
               throw new DufException("Unable to rename logfile " + logFile + ". Please rename it.");
            }
         }

         try{
            ms_logWriter = oracle.core.ojdl.FileLogWriter.create(logFile); 
         }
         catch (Exception ioe){
            throw new DufException("Unable to create logfile " + logFile 
              + ". Please rename it if already exists.");
         }

         // With no writer, the moved file is renamed back to its old name. With a writer, the .tmp
         // copy is deleted, so the earlier contents are dropped.
         if (ms_logWriter == null)
         {
            if (renamedLogFile != null)  // Resume
               _resumeLogFile(renamedLogFile, logFile);
         }
         else if (renamedLogFile != null) // Already Resumed
            _deleteRenamedLogFile(renamedLogFile);

         // The file writer is rotated before it is attached to the noun.
         ms_logWriter.rotateLog();

         ms_noun.addLogWriter(ms_logWriter);
         // The trace manager is installed only after the writer is attached, so flag loggers
         // created in its constructor share the noun that already writes to the file.
         ms_logFileSpec = new String(logFile);

         // Trace Flag Manager
         DufThreadContext.setTrace(new DufTrace());
      }
      catch (Exception ex) 
      { 
         // Every failure in this block, including the DufExceptions thrown above, reaches the
         // caller wrapped in a new DufException.
         throw new DufException(ex);
      }
                
      try {             
            if (toSysErr) {
               // The standard-error writer joins the same noun, so each message goes to both the
               // file and the console.
               ms_errWriter = oracle.core.ojdl.OutputStreamLogWriter.create(System.err);
               ms_noun.addLogWriter(ms_errWriter);
            }
      }
      catch (Exception ex) 
      { 
         throw new DufException(ex);
      }
    } // initLog


   public static Logger create(String facilityName, String facilityDisplayName, String loglevel)
   {
     // Each logger is created under the shared noun from initLog. A non-null level string is
     // passed to Level.getLevel and applied to this logger alone.
     Logger l_logger = Logger.create(ms_noun, facilityName,  "Logger for " + facilityDisplayName);
     if (loglevel != null)
         l_logger.setLogLevel(Level.getLevel(loglevel));
     return l_logger;
   }

   public static String getLogFileSpec()
   {
      return ms_logFileSpec;
   }

   public void flush()
   {
      // Flushes only the writers that initLog has created; either may still be null.
      if (ms_logWriter != null)
         ms_logWriter.flush();
      if (ms_errWriter != null)
         ms_errWriter.flush();
   }

  private static File _renameExistingLogFile(
      String logFile)
   {      
      File fLogFile = new File(logFile);
      File fTmpLogFile = null;

      try 
      {
         // A missing log file is not an error: the method returns null and nothing is moved.
         if (fLogFile.exists())
         {
            // "duf.log" is moved to "duf.log.tmp". That file is returned only if renameTo reports
            // success.
            fTmpLogFile = new File(logFile + ".tmp");
            if (!fLogFile.renameTo(fTmpLogFile))
            {
               // On a failed rename the original is deleted and null is returned. initLog then
               // treats a file that still exists as fatal.
               fTmpLogFile = null;
               fLogFile.delete();
            }
         }
      } 
      catch (Exception ex)  
      {
         // Any exception from the file calls also yields null, the same result as "nothing
         // renamed".
         fTmpLogFile = null;
      }

      return fTmpLogFile;
   }

  private static void _resumeLogFile(
      File tmpLogFile, 
      String logFile)
   {      
      try 
      {
         if (tmpLogFile != null)
         {
            File fLogFile = new File(logFile);
            // Restores the earlier log under its original name. The result of renameTo and any
            // exception are ignored.
            tmpLogFile.renameTo(fLogFile);
         }
      } 
      catch (Exception ex)  
      {
      }
   }

  private static void _deleteRenamedLogFile(
      File tmpLogFile)
   {
      try
      {
         // Removes the saved copy once a new writer exists. A failed delete is ignored.
         if (tmpLogFile != null)
            tmpLogFile.delete();
      }
      catch (Exception ex)
      {
      }
   }

  /************************************************************************//**
   * Set Local Trace Flags.
   *
   * @param      traceFlags       : (input) traceFlag list, 
   *             bOn              : (input) true or false
   ***************************************************************************/
  public static boolean 
  SetLocalTraceFlags(
      DufXmlStringList traceFlags, 
      boolean bOn)
      {
      DufThreadContext.getTrace();
      // Same behaviour as a local change: the names are applied to this context's manager, with
      // messages 2010 and 2011 on errors.
      return SetDufTraceFlags(traceFlags, bOn);
   } //SetLocalTraceFlags



  /************************************************************************//**
   * Set Remote Trace Flags.
   *
   * @param      traceFlags       : (input) traceFlag list, 
   *             bOn              : (input) true or false
   ***************************************************************************/
   public static void 
   SetRemoteTraceFlags(
      DufXmlStringList traceFlags, 
      boolean bOn)
         throws DufException
   {
      // Sends through the network client held in the thread context. A null client is a quiet
      // no-op in the overload below.
      SetRemoteTraceFlags(DufThreadContext.getNetClient(), traceFlags, bOn);
   } //SetRemoteTraceFlags



  /************************************************************************//**
   * Send a trace on/off request for the given flags to the server.
   *
   * @param      netIo            : (input) network connection
   *             traceFlagNames   : (input) traceFlag list, 
   *             bOn              : (input) true or false
   ***************************************************************************/
   public static void 
   SetRemoteTraceFlags(
      DufNetIo netIo,
      DufXmlStringList traceFlagNames, 
      boolean bOn)
         throws DufException
   {
   // Unlike the local setter, a missing connection or an empty name list returns without any
   // message.
   if (netIo == null) 
      return;

   if (traceFlagNames.size() == 0)
      return;

   DufWorkItem workItem = new DufWorkItem();
   DufWorkItem.Request request = workItem.getRequest();
   // The on/off choice travels as the request id. processWorkItem reads that id back on the
   // receiving side.
   if (bOn)
      request.setReqId(DufXmlTag.eTraceOn);
   else
      request.setReqId(DufXmlTag.eTraceOff);

   // add Application ID
   request.addParam(DufXmlTag.eAppId, "ASG_DUF");
   request.addQual(DufXmlTag.eUseCoord);
   // The flag names go unchanged as the body. The receiver upper-cases and trims them, and also
   // handles ALL.
   request.addBody(traceFlagNames);

   netIo.netCallServer(workItem);
   } //SetRemoteTraceFlags

   public static void     
   processWorkItem(DufWorkItem workItem)
      throws DufException
   {
   // Receiving side of SetRemoteTraceFlags: the body is read into a "flags" list and applied to
   // the local manager. Request ids other than trace on and trace off are ignored.
   DufWorkItem.Request request = workItem.getRequest();

   DufXmlStringList traceFlags = new DufXmlStringList("flags");
   request.getBody(traceFlags);

   int reqId = request.getReqId(); 
   if (reqId == DufXmlTag.eTraceOn)
      {
      DufThreadContext.getTrace();
      // The boolean result of SetDufTraceFlags is dropped, so an unknown flag name only shows
      // message 2010.
      SetDufTraceFlags(traceFlags, true);
      }
   else if (reqId == DufXmlTag.eTraceOff)
      {
      DufThreadContext.getTrace();
      SetDufTraceFlags(traceFlags, false);
      }
   } // processWorkItem

  /************************************************************************//**
   * Return the stack trace of a throwable as a string.
   ***************************************************************************/
private static String
getStackTrace(Throwable t)
      { 
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw, true);
      t.printStackTrace(pw);
      String s = sw.toString();
      pw.close();
      return s;
      } // getStackTrace

  /************************************************************************//**
   * Console tracing is not supported.
   *
   * @return     always false
   ***************************************************************************/
   public boolean
   isConsoleTraceOn()
      {
      return false;
      } // isConsoleTraceOn

  /************************************************************************//**
   *
   * Inner class to accumulate all trace flag descriptors before any instances 
   * of DufTrace are created.
   *
   ***************************************************************************/
   public static class 
   FlagDescriptor
      {
      /**
       * Upper-case flag name. It is used as the key into each manager's flag map.
       */
      String m_flagName;

      FlagDescriptor(String name) 
         {
        m_flagName = name;
        // Registering inside the constructor means that declaring a static FlagDescriptor field is
        // enough to add a flag to every DufTrace built afterwards.
        addFlag(this, m_flagName);
      } 

      String 
      getName()
         {
         return m_flagName;
         } // getName

  /************************************************************************//**
   *
   * Log a static message.
   *
   ***************************************************************************/
   public void
   log(int i_level, String message)
      {
      // Looks up this descriptor's flag in the current context's manager and writes only when that
      // flag is on.
      DufTraceFlag traceFlag = DufTrace.getTraceFlag(m_flagName);   
      if (traceFlag.isTraceOn())
          traceFlag.log(traceFlag.LOGGING_LOGGER_NAME, i_level, message);
      } // log


  /************************************************************************//**
   *
   * Log a static message and throwable. 
   *
   ***************************************************************************/
   public void
   log(int i_level, String message, Throwable thr)
   {
      // Same on/off check as the two-argument log. The flag's log adds the throwable's stack trace
      // text to the message.
      DufTraceFlag traceFlag = DufTrace.getTraceFlag(m_flagName);   
        if (traceFlag.isTraceOn())
          traceFlag.log(traceFlag.LOGGING_LOGGER_NAME, i_level, message, thr);
   } // log


  /************************************************************************//**
   * Trace is on - true or false
   *
   * @return     true or false.
   ***************************************************************************/
   public boolean 
   isTraceOn()
      {
      // Reads the on/off state from the current context's manager, not from the descriptor, so
      // different managers can hold different settings.
      DufTraceFlag traceFlag = DufTrace.getTraceFlag(m_flagName);
      return traceFlag.isTraceOn();
      } // isTraceOn

      } //END INNER CLASS FlagDescriptor

} //END CLASS DufTrace
