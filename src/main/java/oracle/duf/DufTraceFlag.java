package oracle.duf;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedList;

/************************************************************************//**
 *
 * The DufTraceFlag class represents a particular trace flag. Trace flags are
 * declared in the DufTrace class as FlagDescriptors, for instance:
 *
 * public static FlagDescriptor Local = new FlagDescriptor("LOCAL");
 *
 * The following methods are used by Duf clients for tracing:
 *
 * log(level, msg)
 * log(level, msg, throwable)
 *
 ***************************************************************************/
public class DufTraceFlag
{
  /************************************************************************//**
   *  Trace Manager.
   ***************************************************************************/
   private DufTrace m_traceMgr = null;
   
  /************************************************************************//**
   *  Flag Name.
   ***************************************************************************/
   public String m_flagName = null;

  /************************************************************************//**
   *  Logger names
   ***************************************************************************/
     public String LOGGING_LOGGER_NAME;
     /**
      * Set only by init; both stay null until then.
      */
     public String LOGGING_LOGGER_TEXT;

  /************************************************************************//**
   *  Logger for this flag.
   ***************************************************************************/
     private oracle.dms.instrument.Logger ms_logger   = null;

  /************************************************************************//**
   *  Trace flag.
   ***************************************************************************/
   //Trace setting for this flag is off by default
   public boolean  ms_bTraceOn = false;

  /************************************************************************//**
   *  True if trace is on, or false
   *  @return     `TRUE' or `FALSE'
   ***************************************************************************/
   public boolean
   isTraceOn()
   {
      return ms_bTraceOn;
   } // isTraceOn()

   public void setTraceOn(boolean bOn)
   {
      ms_bTraceOn = bOn;
   }

   public
   DufTraceFlag()
      {
      } // constructor
   public
   DufTraceFlag(String flagName)
      {
      // The name must be upper case to be found through setFlagOn and SetDufTraceFlags, which
      // upper-case their input.
      m_flagName = flagName;
      } // constructor

public DufTraceFlag
setName(String flagName)
   {
   // A rename after init does not change the logger name or the logger already created.
   m_flagName = flagName;
   return this;
   } // setName

  /************************************************************************//**
   * Init the DufTraceFlag object with the DufTrace manager.
   ***************************************************************************/
   void
   init(
    DufTrace traceMgr)
      {
      m_traceMgr = traceMgr;

      // The logger name equals the flag name, so getSetTraceFlags reports flag names.
      LOGGING_LOGGER_NAME = m_flagName;
      LOGGING_LOGGER_TEXT =  "Oracle Duf " + m_flagName;

      // This needs the noun created by DufTrace.initLog.
      ms_logger  = DufTrace.create(LOGGING_LOGGER_NAME, "Logger for " + LOGGING_LOGGER_TEXT, "NOTIFICATION"); 

      //Trace setting for Local and Main flags is always on
      if (m_flagName.equalsIgnoreCase("Local"))
         {
         // This is only the starting state. setTraceOn(false), including through ALL, can later
         // turn these flags off.
         setTraceOn(true);         
         }
      if (m_flagName.equalsIgnoreCase("Main"))
         {
         setTraceOn(true);
         }  
      } // init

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
   *
   * Log a static message.
   *
   ***************************************************************************/
   public void
   log(int i_level, String message)
      {
      // This reads the state of the flag registered under this name in the current thread's
      // DufTrace, which may be a different object from this one.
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
      DufTraceFlag traceFlag = DufTrace.getTraceFlag(m_flagName);   
        if (traceFlag.isTraceOn())
          traceFlag.log(traceFlag.LOGGING_LOGGER_NAME, i_level, message, thr);
   } // log

  /************************************************************************//**
   *
   * Log a message to the named logger. 
   *
   ***************************************************************************/
   protected void
   log(String loggerName, int i_level, String message)
   {
      logString(loggerName, i_level, message);
   } // log

  /************************************************************************//**
   *
   * Log a message and throwable to the named logger. 
   *
   ***************************************************************************/
  protected void
   log(String loggerName, int i_level, String message, Throwable thr)
   {
    // The stack trace is appended directly, with nothing between it and the message.
    String stackTrace = getStackTrace(thr);
        message += stackTrace;
      logString(loggerName, i_level, message);
   } // log



  /************************************************************************//**
   *
   * Log a message string. 
   *
   ***************************************************************************/
   public void
   logString(String loggerName, int int_level, 
     String origMessage)
      {
      String host = (new DufNode()).getLocalHost();
      String Server = "";
      // Every message passes through DufSqlPlus.checkPassword before being written.
      String message =  DufSqlPlus.checkPassword(origMessage);
   
      if (loggerName.equals(DufTrace.Local.getName()))  
      {
         // Server is empty, so host node1 and message "started" give "node1: started". loggerName
         // only chooses the branch; this flag's own logger is always used.
         ms_logger.log(int_to_level(int_level), host + ":" + Server + " " + message);
         // The writer is flushed after every message, which requires initLog to have created the
         // file writer.
         DufTrace.ms_logWriter.flush();
         return;
      }
      else
      {
         ms_logger.log(int_to_level(int_level), host + ":" + Server + " "+ message);
         DufTrace.ms_logWriter.flush();
         return;
      }
      } // logString


  /************************************************************************//**
   *
   * Log a host, server and message string. 
   *
   ***************************************************************************/
   public void
   logString(String loggerName, int int_level, 
    String host, 
    String Server, 
    String message)
      {
      // Unlike the three-argument form, this does no checkPassword pass and no flush.
      ms_logger.log(int_to_level(int_level), host + ":" + Server + " "+ message);
      } // logString


  /************************************************************************//**
   *
   * Map an integer level to a logging level. 
   *
   ***************************************************************************/
  private static oracle.dms.instrument.Level
   int_to_level(
    int int_level)
      {
      oracle.dms.instrument.Level log_level = null;
         // 0 maps to NOTIFICATION, 1 to TRACE and 2 to DEBUG. Any other value, negatives included,
         // maps to NOTIFICATION.
         switch(int_level)
         {
           case 0: log_level = oracle.dms.instrument.Level.NOTIFICATION;
             break;
            case 1: log_level = oracle.dms.instrument.Level.TRACE;
             break;
            case 2: log_level = oracle.dms.instrument.Level.DEBUG;
              break;
            default: log_level = oracle.dms.instrument.Level.NOTIFICATION;
              break;
        } // switch

      return log_level;
      } //int_to_level


  /**********************************************************************//**
   *
   * Inner class to create a trace flag list
   *
   ***************************************************************************/
   public static class 
   List
      extends LinkedList
      {
      }
} //END CLASS DufTraceFlag
