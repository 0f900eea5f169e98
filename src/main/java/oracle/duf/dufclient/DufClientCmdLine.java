/*
 * Runs the interactive console client: it prints a banner, hands prompt lines to the base class
 * loop, and routes each tokenized line by its first token to a handler that calls DufIasClientAPI
 * or DufClientAPI over the connected m_netClient. Most handlers follow one pattern: they pick
 * fixed token positions by token count, check the connecting words with tokenStartsWith, fetch a
 * runtime topology list, and then call the remote operation. Some state lives across commands. The
 * set primary and set new primary commands fill m_sourceDb and m_newSourceDb, and checkPrimary and
 * checkNewPrimary demand these before instantiate, sync, switchover and failover whenever the
 * topology holds a Db-role instance. show operation caches m_jobList, and stop operation only
 * searches that cache. Failures travel as DufException message stacks, and the dispatcher prints
 * them.
 */
package oracle.duf.dufclient;

import java.util.BitSet;

import oracle.duf.DufBaseClientCmdLine;
import oracle.duf.DufClientAPI;
import oracle.duf.DufConsole;
import oracle.duf.DufCredentials;
import oracle.duf.DufDb;
import oracle.duf.DufDbHomeMgr;
import oracle.duf.DufException;
import oracle.duf.DufJob;
import oracle.duf.DufMsg;
import oracle.duf.DufMsgStack;
import oracle.duf.DufNetClient;
import oracle.duf.DufNode;
import oracle.duf.DufPlan;
import oracle.duf.DufSession;
import oracle.duf.DufThreadContext;
import oracle.duf.DufTimeClock;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.DufWorkerWrapper;
import oracle.duf.DufXmlStringList;
import oracle.duf.DufXmlTag;
import oracle.duf.dga.DgaClientAPI;
import oracle.duf.dga.DgaTemplate;
import oracle.duf.dufias.DufIasClientAPI;
import oracle.duf.dufias.DufIasDB;
import oracle.duf.dufias.DufIasInstance;
import oracle.duf.dufias.DufIasTopology;

/**
 * Keeps the database selections and the last job list between commands. The inherited members it
 * calls (getNumTokens, getKeyword, getToken, tokenStartsWith, echoCommand, processHelp,
 * getEntireCmd, m_netClient, m_prompt) are not declared in this class.
 */
class DufClientCmdLine extends DufBaseClientCmdLine
{
   //++
   //
   // Bitset displayCodes for the show operation command.
   //
   //--
   final int SHOW_OP_FULL = 1;
   final int SHOW_OP_BRIEF = 2;
   /**
    * These are bit indexes into the BitSet built by showOperation. FULL adds names, times and
    * worker detail. HISTORY switches the listing from running jobs to stopped ones.
    */
   final int SHOW_OP_HISTORY = 3;

   //++
   //
   // String literals
   //
   //--
   // generic constant strings
   private static final String STR_HOSTNAME = "hostname";
   /**
    * This is passed as the field name to DufException 3008 when set credentials parses an empty
    * user name. STR_SERVICENAME plays the same part in checkSetDb.
    */
   private static final String STR_USERNAME = "username";
   private static final String STR_SERVICENAME = "service name";

   // startup banner strings
   private static final String STR_COPYRIGHT = "(c) Copyright 2004, 2005 Oracle Corporation. All rights reserved.";
   private static final String STR_DUF_WELCOME = "Application Server Guard: Release 10.1.3.0.0";
   /**
    * The prompt string is handed to processBaseInput, which shows it before each line is read.
    */
   private static final String STR_DUF_PROMPT = "ASGCTL> ";
   /**
    * STR_DUF is the word that set asg credentials must start with and the argument to most help
    * messages. STR_DUFL is the default object that startup and shutdown use when no object is
    * typed.
    */
   private static final String STR_DUF = "ASG";
   private static final String STR_DUFL = "asg";


   // syntax strings
   private static final String STR_ADD_KEY = "add";
   private static final String STR_ADD_INSTANCE_SYNTAX = "add instance <instance_name> on <instance_host> [to topology]";
   private static final String STR_REMOVE_KEY = "remove";
   private static final String STR_REMOVE_INSTANCE_SYNTAX = "remove instance <instance_name> [from topology]";

   private static final String STR_RUN_KEY = "run";
   private static final String STR_RUN_INSTANCE_SYNTAX = "run [at topology [using policy < file>]] <command>";
   private static final String STR_RUN_TOPOLOGY_SYNTAX = "run [at instance <instance_name>] <command>";

   private static final String STR_CLONE_KEY = "clone";
   private static final String STR_CLONE_TOPO_SYNTAX = "clone topology to <standby_topology_host> [using policy < file>] [no standby]";
   private static final String STR_CLONE_INST_SYNTAX = "clone instance <instance> to <standby_topology_host> [no standby] ";
   private static final String STR_DUMP_KEY = "dump";
   private static final String STR_DUMPFARM_SYNTAX = "dump farm [to < file>]  (Deprecated)";
   private static final String STR_DUMPTOPOLOGY_SYNTAX = "dump topology  [to < file>] [using policy < file>]";
   private static final String STR_DUMPPOLICY_SYNTAX = "dump policies";
   private static final String STR_DISCOVER_KEY = "discover";
   private static final String STR_DISCOVER_SYNTAX = "discover topology [oidhost=<host>] [oidsslport=<sslport>] [oiduser=<user>] oidpassword=<pass>";
   private static final String STR_DISCOVER_FARM_SYNTAX = "discover topology within farm";
   private static final String STR_HELP_KEY = "help";
   private static final String STR_HELP_SYNTAX = "help [<command>]";
   /**
    * One key serves two roles: it picks the instantiate verb in the dispatcher, and the instance
    * object in add and remove.
    */
   private static final String STR_INST_KEY = "inst";
   private static final String STR_INST_SYNTAX = "instantiate farm to <standby_farm_host> (Deprecated)";
   private static final String STR_INST_TOPO_SYNTAX = "instantiate topology to <standby_topology_host> [using policy < file>]";
   private static final String STR_SWITCH_KEY = "switch";
   private static final String STR_SWITCH_SYNTAX = "switchover farm to <standby_farm_host> (Deprecated)";
   private static final String STR_SWITCH_TOPO_SYNTAX = "switchover topology to <standby_topology_host> [using policy < file>]";
   private static final String STR_FAIL_KEY = "fail";
   private static final String STR_FAIL_SYNTAX = "failover [using policy < file>]";
   private static final String STR_SYNC_KEY = "sync";
   private static final String STR_SYNC_SYNTAX = "sync farm to <standby_farm_host> [full | incr[emental]] (Deprecated)";
   private static final String STR_SYNC_TOPO_SYNTAX = "sync topology to <standby_topology_host> [full | incr[emental]] [using policy < file>]";
   /**
    * This is tested against the second token of a set command, so set noprompt reaches it through
    * the 'n' branch of processSet.
    */
   private static final String STR_NOPROMPT_KEY = "noprompt";
   private static final String STR_SETNOPROMPT_SYNTAX = "set noprompt";
   private static final String STR_STOP_KEY = "stop";
   private static final String STR_STOP_SYNTAX = "stop op[eration] <op#>";
   private static final String STR_SHOW_KEY = "show";
   private static final String STR_SHOW_SYNTAX = "show op[eration] [full] [[his]tory]";
   private static final String STR_START_KEY = "start";
   private static final String STR_STARTUPASG_SYNTAX = "startup [asg]";
   private static final String STR_STARTUPFARM_SYNTAX = "startup farm (Deprecated)";
   private static final String STR_STARTUPTOPOLOGY_SYNTAX = "startup topology";
   private static final String STR_SHUT_KEY = "shut";
   private static final String STR_SHUTDOWNASG_SYNTAX = "shutdown [asg]";
   private static final String STR_SHUTDOWNFARM_SYNTAX = "shutdown farm (Deprecated)";
   private static final String STR_SHUTDOWNTOPOLOGY_SYNTAX = "shutdown topology";
   private static final String STR_RELOAD_KEY = "reload";
   private static final String STR_RELOADTOPOLOGY_SYNTAX = "reload <topology>";
   private static final String STR_SET_KEY = "set";
   private static final String STR_CRED_KEY = "cred";
   private static final String STR_SETCRED_SYNTAX = "set asg credentials <host> ias_admin/<password> [for topology]";
   private static final String STR_SETFARMCRED_SYNTAX = "set asg credentials <host> ias_admin/<password> [for farm] (Deprecated)";
   private static final String STR_TRACE_KEY = "trace";
   private static final String STR_SETTRACE_SYNTAX = "set trace on|off <traceflags>";
   private static final String STR_NEW_KEY = "new";
   private static final String STR_PRIMARY_KEY = "primary";
   private static final String STR_STANDBY_KEY = "standby";
   private static final String STR_SETPRIMARY_SYNTAX = "set primary database <username>/<password>@<servicename> [pfile <filename> | spfile <filename>]";
   private static final String STR_SETNEWPRIMARY_SYNTAX = "set new primary database <username>/<password>@<servicename> [pfile <filename> | spfile <filename>]";
   private static final String STR_VERIFY_KEY = "verify";
   private static final String STR_VERIFYFARM_SYNTAX = "verify farm [with <host>](Deprecated)";
   private static final String STR_VERIFYTOPOLOGY_SYNTAX = "verify topology [with <host>] [using policy < file>] ";

   // environment display strings
   private static final String STR_NOT_SET = "<not set>";
   private static final String STR_PRIMARY_DB_SET = "     Primary database: ";
   private static final String STR_NEW_PRIMARY_DB_SET = "     New primary database:  ";
   private static final String STR_STANDBY_DB_SET = "     Standby database: ";

   // create strings
   private static final String STR_CREATE_KEY = "create";
   private static final String STR_CREATE_SB_DB_SYNTAX = "create standby database <sid> on <standby_database_host>";

   // Local class members below
   private DufJob.List m_jobList = null;
   /**
    * Set by set primary database. It is read by checkPrimary, handed to the clone calls, used as
    * the source service for create standby database, and queried by showEnvironment.
    */
   private DufDb m_sourceDb = null;
   /**
    * Set by set new primary database. checkNewPrimary demands it before failover when the topology
    * holds a Db-role instance.
    */
   private DufDb m_newSourceDb = null;
   /**
    * checkSetDb compares a primary's service name against this field's service name. While it is
    * null, that comparison is skipped.
    */
   private DufDb m_standbyDb = null;
   int m_standbyType = DufXmlTag.ePhysical;
   int m_protection = DufXmlTag.eMaxPerformance;

   // Constructors
   public DufClientCmdLine(String[] cmdLine)
   {
      // Hands the raw arguments and a fixed identifier string to the base class. The tokenizing
      // and the connection field that every handler uses live in that base class.
      super(cmdLine, "ASG_IAS");
   }

   // Methods
   public void processInput()
      throws DufException
   {
      DufConsole.displayConsoleOutput("");
      DufConsole.displayConsoleOutput(DufClientCmdLine.STR_DUF_WELCOME);
      DufConsole.displayConsoleOutput("");
      DufConsole.displayConsoleOutput(DufClientCmdLine.STR_COPYRIGHT);
      DufConsole.displayConsoleOutput("");

      String cmdStr = "";

      // processBaseInput runs the prompt loop and calls back into processSpecificOneLine for each
      // line. The finally disconnects m_netClient even when the loop ends with an exception.
      try {
         processBaseInput(DufClientCmdLine.STR_DUF_PROMPT);
      } finally {
         DufClientAPI.disconnect(m_netClient);
      }
   }

   public boolean processSpecificOneLine()
      throws DufException
   {
      boolean bStatus = true;
      // A blank line is accepted without any echo, output or error.
      if (getNumTokens() == 0) {
         return true;
      }

      DufConsole.clearPrefix();
      // Empty tokens are dropped before keyword 0 is read as the verb, because verbStr.charAt(0)
      // below needs a non-empty first token.
      removeEmptyStrings();

      String verbStr = getKeyword(0).trim();
      try {
         // The first letter, lowercased, picks a group. Within it, tokenStartsWith picks the verb
         // among those sharing that letter, and any verb left unmatched raises 3004 with the verb
         // text.
         switch (Character.toLowerCase(verbStr.charAt(0))) {
            // An at-sign verb runs a script, and the text after the sign is trimmed to give the
            // file name. For example, the token "@cmds.txt" runs processScript("cmds.txt").
            case '@':
               {
                 int len = verbStr.length();
                 String scriptName = verbStr.substring(1, len).trim();
                 processScript(scriptName);
                 break;
               }

            case 'a':
	      // Commands that act on a server need m_netClient, so 3023 is thrown before the verb is
	      // matched. When disconnected, an unknown verb starting with 'a' therefore reports 3023
	      // rather than 3004.
	      if (m_netClient == null) {
                throw new DufException(3023);
              }

              if (tokenStartsWith(0, DufClientCmdLine.STR_ADD_KEY)) {
		processAdd();
	      } else {
                throw new DufException(3004, verbStr);
              }
	      break;

	    case 'c':
	      if (m_netClient == null) {
                throw new DufException(3023);
              }

	      if (tokenStartsWith(0, DufClientCmdLine.STR_CLONE_KEY)) {
                 processClone();
              } else if (tokenStartsWith(0, DufClientCmdLine.STR_CREATE_KEY)) {
                 processCreateSbDB();
              } else {
                 throw new DufException(3004, verbStr);
              }
	      break;

            case 'd':
	      if (m_netClient == null) {
                throw new DufException(3023);
              }

              if (tokenStartsWith(0, DufClientCmdLine.STR_DUMP_KEY)) {
                 processDump();
              } else if (tokenStartsWith(0, DufClientCmdLine.STR_DISCOVER_KEY)) {
                 processDiscover();
              } else {
                 throw new DufException(3004, verbStr);
              }
              break;

            case 'f':
	      if (m_netClient == null) {
                throw new DufException(3023);
              }

              if (tokenStartsWith(0, DufClientCmdLine.STR_FAIL_KEY)) {
                 processFailOver();
              } else {
                 throw new DufException(3004, verbStr);
              }
              break;

            // Help needs no connection. With only the verb it shows the general list; otherwise
            // the second token becomes the help target.
            case 'h':
               if (tokenStartsWith(0, DufClientCmdLine.STR_HELP_KEY)) {
                  if (getNumTokens() < 2) {
                     processHelp(DufClientCmdLine.STR_HELP_KEY, null);
                  } else {
                     processHelp(getKeyword(1), null);
                  }
               } else {
                  throw new DufException(3004, verbStr);
               }
               break;

            case 'i':
	      if (m_netClient == null) {
                throw new DufException(3023);
              }

              if (tokenStartsWith(0, DufClientCmdLine.STR_INST_KEY)) {
                 processInstantiate();
              } else  {
                 throw new DufException(3004, verbStr);
              }
              break;

            case 'r':
	      if (m_netClient == null) {
                throw new DufException(3023);
              }

	      if (tokenStartsWith(0, DufClientCmdLine.STR_REMOVE_KEY)) {
		 processRemove();
	      } else if (tokenStartsWith(0, DufClientCmdLine.STR_RELOAD_KEY)) {
		 processReload();
	      } else if (tokenStartsWith(0, DufClientCmdLine.STR_RUN_KEY)) {
		 processRun();
	      } else {
                 throw new DufException(3004, verbStr);
                  }
	      break;

            case 's':
               // Only stop and sync demand a connection at this point. Set, shutdown, show,
               // startup and switchover reach their handlers even when m_netClient is null.
               if ((m_netClient == null) &&
                   (tokenStartsWith(0, "stop") ||
                    tokenStartsWith(0, "sync"))) {
                 throw new DufException(3023);
               }

	       if (tokenStartsWith(0, DufClientCmdLine.STR_SET_KEY)) {
		  processSet();
	       } else if (tokenStartsWith(0, DufClientCmdLine.STR_SHUT_KEY)) {
	          processShutdown();
	       } else if (tokenStartsWith(0, DufClientCmdLine.STR_SHOW_KEY)) {
                  processShow();
	       } else if (tokenStartsWith(0, DufClientCmdLine.STR_START_KEY)) {
                  processStartup();
	       } else if (tokenStartsWith(0, DufClientCmdLine.STR_STOP_KEY)) {
                  processStop();
	       } else if (tokenStartsWith(0, DufClientCmdLine.STR_SYNC_KEY)) {
                  processSync();
	       } else if (tokenStartsWith(0, DufClientCmdLine.STR_SWITCH_KEY)) {
                  processSwitchOver();
               } else {
                  throw new DufException(3004, verbStr);
               }
               break;

            case 'v':
	      if (m_netClient == null) {
                throw new DufException(3023);
              }

              if (tokenStartsWith(0, DufClientCmdLine.STR_VERIFY_KEY)) {
                 processVerify();
              } else {
                 throw new DufException(3004, verbStr);
              }
              break;

            // Not a dufmgr command
            default:
               throw new DufException(3004, verbStr);
         }
      } catch (DufException e) {
         DufMsgStack msgStack = e.getMsgStack();
         if (msgStack.size() > 0) {
            String msg = msgStack.format();
            DufConsole.displayConsoleOutput(msg);
         }
      }

      // bStatus is never reassigned, so every line that gets this far returns true, including ones
      // whose command failed.
      return bStatus;
   }

   private void processAdd()
      throws DufException
   {
      String objStr;
      // With only the verb, objStr becomes the help key. That lands in the default branch, where
      // help is printed and, because the object is the help key, no error is thrown.
      if (getNumTokens() < 2) {
         objStr = DufClientCmdLine.STR_HELP_KEY;
      } else {
         objStr = getKeyword(1);
      }

      // Only an object starting with 'i' that matches STR_INST_KEY reaches addInstance. Any other
      // 'i' word raises 3003 naming that word.
      switch(Character.toLowerCase(objStr.charAt(0))) {
         case 'i':
            {
               if (tokenStartsWith(objStr, DufClientCmdLine.STR_INST_KEY)) {
                  addInstance();
               } else {
                  throw new DufException(3003, objStr);
               }
            }
            break;
         default:
               processHelp("discover", null);
               if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
                  throw new DufException(3003, objStr);
               }
               break;
      }
   }


   private void processRemove()
      throws DufException
   {
      String objStr;
      if (getNumTokens() < 2) {
         objStr = DufClientCmdLine.STR_HELP_KEY;
      } else {
         objStr = getKeyword(1);
      }

      // This mirrors processAdd: an object matching STR_INST_KEY goes to removeInstance, and with
      // no object, help is printed without an error.
      switch(Character.toLowerCase(objStr.charAt(0))) {
         case 'i':
            {
               if (tokenStartsWith(objStr, DufClientCmdLine.STR_INST_KEY)) {
                  removeInstance();
               } else {
                  throw new DufException(3003, objStr);
               }
            }
            break;
         default:
               processHelp("discover", null);
               if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
                  throw new DufException(3003, objStr);
               }
               break;
      }
   }

   private void processRun()
      throws DufException
   {
      String cmdKey= null;
      String policyFile = null;
      String cmd = null;
      String instanceName = null;

      boolean bSpecifiedLocation = false;



      int numTokens = getNumTokens();
      // At least one word must follow run. A bare "run" raises 3034 with the whole command line.
      if (numTokens < 2) {
        throw new DufException(3034, getEntireCmd());
      }

      // Token 1 decides the form. If it is "at" or "on", a location follows; otherwise the command
      // text starts at token 1 and runs on the connected host.
      int ind = 1;
      String token = getKeyword(ind);
      // Without at/on, a second token that looks like a location word is rejected, so "run in
      // instance w1 ls" fails with 3003 naming "in" instead of running "in instance w1 ls".
      if ((token.compareToIgnoreCase("at") != 0) && (token.compareToIgnoreCase("on") != 0)) {
        token = getKeyword(2).toLowerCase();
        if (token.startsWith("inst") || token.startsWith("top")) {
          throw new DufException(3003, getKeyword(1));
        }
      } else {
        bSpecifiedLocation = true;
        ind++;

        // ind now steps past each location word. Trace for "run at instance w1 ls -l": ind goes 2,
        // then 3 after "instance", then 4 after "w1", and the command becomes "ls -l".
        token = getKeyword(ind++).toLowerCase();
        if (token.startsWith("inst")) {
          instanceName = getToken(ind++);
        } else if (token.startsWith("top")) {
          token = getKeyword(ind).toLowerCase();
          if (token.startsWith("using")) {
            ind++;
            token = getKeyword(ind++).toLowerCase();
            if (token.startsWith("policy")) {
              policyFile = getKeyword(ind++);
            } else {
              throw new DufException(3034, getEntireCmd());
            }
          }
        } else {
          throw new DufException(3034, getEntireCmd());
        }
      }

      // The remaining tokens are joined with single spaces, with no trailing space. When no tokens
      // remain, the command string is empty.
      StringBuffer cmdBuf = new StringBuffer();
      while (ind < numTokens) {
         cmdBuf.append(getToken(ind++));
         if (ind < numTokens) {
            cmdBuf.append(" ");
         }
      }

      // The topology list is fetched for both forms, with policyFile still null unless "using
      // policy" was given. This means a failing topology lookup stops even a plain run.
      DufIasTopology.TopologyList topologyList =
      getTopologyListForOperation(
	 m_netClient, null, policyFile, DufIasClientAPI.getMandatoryDump());

      //++
      //
      // Execute the command - either on the connected host or at the given location
      //
      //--
      if (!bSpecifiedLocation) {
        // use generic command execution over the net client
        DufClientAPI.execCmdOnHost(m_netClient, null, null, cmdBuf.toString());
      } else {
        // use more ASG-specific command exec
        DufIasTopology topology = (DufIasTopology)topologyList.get(0);

        DufIasClientAPI.execCmd(m_netClient, topology, instanceName, cmdBuf.toString());
      }
   }

   public void processReload()
      throws DufException
   {
      // With only the verb, DufClientAPI.reload gets an empty string. "reload topo..." reloads the
      // first runtime topology, and any other word prints help and raises 3003.
      echoCommand();

      if (getNumTokens() <= 1) {
	 DufClientAPI.reload(m_netClient, "");
      } else {
         String token = getKeyword(1);
         if (tokenStartsWith(token, "topo")) {
            DufIasTopology.TopologyList topologyList =
            getTopologyListForOperation(
               m_netClient, null, null, DufIasClientAPI.getMandatoryReload());

            DufIasClientAPI.reloadTopology(m_netClient, (DufIasTopology)topologyList.get(0));
	 } else {
	    processHelp(DufClientCmdLine.STR_RELOAD_KEY, null);
	    throw new DufException(3003, token);
	 }
      }
   }

   private void addInstance()
      throws DufException
   {
      echoCommand();
      // The token positions are add(0) instance(1) name(2) on(3) host(4), with an optional to(5)
      // topology(6). So "add instance w1 on hostA" is the shortest accepted line at 5 tokens.
      if (getNumTokens() < 5) {
         throw new DufException(3034, getEntireCmd());
      }

      // add instance <instance_name> on <instance_host> [to topology]
      String instanceName = getKeyword(2);

      String token = getKeyword(3);
      if (token.compareToIgnoreCase("on") != 0) {
         throw new DufException(3003, token);
      }

      String hostName = getKeyword(4);

      // The optional words are only checked, not used. The call below is the same whether or not
      // "to topology" was typed.
      if (getNumTokens() > 5) {
         token = getKeyword(5);
         if (token.compareToIgnoreCase("to") != 0) {
            throw new DufException(3003, token);
         }
      }
      if (getNumTokens() > 6) {
         token = getKeyword(6);
         if (token.compareToIgnoreCase("topology") != 0) {
            throw new DufException(3003, token);
         }
      }

      DufIasClientAPI.addInstanceToTopology(m_netClient, instanceName, hostName);
   }

   private void removeInstance()
      throws DufException
   {
      echoCommand();
      // The token positions are remove(0) instance(1) name(2), with an optional from(3)
      // topology(4). Three tokens is the minimum.
      if (getNumTokens() < 3) {
         throw new DufException(3034, getEntireCmd());
      }

      // remove instance <instance_name> [from topology]
      String instanceName = getKeyword(2);

      if (getNumTokens() > 3) {
         String token = getKeyword(3);
         if (token.compareToIgnoreCase("from") != 0) {
            throw new DufException(3003, token);
         }
      }

      if (getNumTokens() > 4) {
         String token = getKeyword(4);
         if (token.compareToIgnoreCase("topology") != 0) {
            throw new DufException(3003, token);
         }
      }

      DufIasClientAPI.removeInstanceFromTopology(m_netClient, instanceName);
   }

   private void processDiscover()
      throws DufException
   {
      echoCommand();

      String objStr;
      if (getNumTokens() < 2) {
         objStr = DufClientCmdLine.STR_HELP_KEY;
      } else {
         objStr = getKeyword(1);
      }

      // Only a 't' object matching "top" reaches discoverTopology. A missing object shows help
      // without error, and any other word shows help and raises 3003.
      switch(Character.toLowerCase(objStr.charAt(0))) {
         case 't':
            {
               if (tokenStartsWith(objStr, "top")) {
                  discoverTopology();
               } else {
                  processHelp("discover", null);
                  throw new DufException(3003, objStr);
               }
            }
            break;
         default:
               processHelp("discover", null);
               if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
                  throw new DufException(3003, objStr);
               }
               break;
      }
   }

   private void discoverTopology()
      throws DufException
   {
      DufIasClientAPI.OidInfo oidInfo = new DufIasClientAPI.OidInfo();

      boolean bFarm = false;
      String token;
      int numTokens = getNumTokens();
      int i = 0;
      // Every token from 0 is scanned, including "discover" and "topology". These match none of
      // the oid prefixes and are ignored, which lets the key=value pairs come in any order.
      while (i < numTokens) {
	 token = getKeyword(i++);
	 // Trace for "discover topology oidhost=h1 oidpassword=pw": oidHost becomes "h1" and
	 // oidPassword becomes "pw". A repeated key keeps its last value.
	 if (token.compareToIgnoreCase("within") != 0) {
	    // not within string, take the keys in arbitrary order

	    if (tokenStartsWith(token, "oiduser")) {
	       // oid user name defined, value follows the '='
	       oidInfo.oidUsername = DufUtil.getStringAfterToken(token, "=");

	    } else if (tokenStartsWith(token, "oidpass")) {
	       // oid password defined, value follows the '='
	       oidInfo.oidPassword = DufUtil.getStringAfterToken(token, "=");

	    } else if (tokenStartsWith(token, "oidhost")) {
	       // oid host defined, value follows the '='
	       oidInfo.oidHost = DufUtil.getStringAfterToken(token, "=");

	    } else if (tokenStartsWith(token, "oidssl")) {
	       // oid ssl port defined, value follows the '='
	       oidInfo.oidSslPort = DufUtil.getStringAfterToken(token, "=");
	    }

	 } else {
	    // within string, get the next keyword
	    token = getKeyword(i);
	    // "within" ends the scan. The next token must be "farm", and any tokens after it are not
	    // read.
	    if (token.compareToIgnoreCase("farm") != 0) {
	       throw new DufException(3003, token);
	    }
	    bFarm = true;
	    break;
	 }
      }

      // If the oiduser is specified with the CN= prefix, strip the quotes
      // and keep only the value after the '='.
      String upperUsername = oidInfo.oidUsername.toUpperCase();
      // The test is done on an uppercased copy, so a lowercase "cn=" prefix also matches.
      // upperUsername is then reused to hold the quote-trimmed value in its original case before
      // the text after '=' is kept.
      if (upperUsername.indexOf("CN=") != -1) {
      	 upperUsername = DufUtil.trimQuote(oidInfo.oidUsername);
      	 oidInfo.oidUsername = DufUtil.getStringAfterToken(upperUsername, "=");
      }

      // The farm form prints message 1080 and passes null oid info, discarding any oid keys typed
      // before "within".
      if (bFarm) {
	 // If legacy syntax, discover the topology without oid info
	 oidInfo = null;
	 DufConsole.displayConsoleOutput();
	 DufConsole.displayConsoleOutput(DufMsg.getMsg(1080));
	 DufConsole.displayConsoleOutput();
      }

      DufIasClientAPI.discoverTopology(m_netClient, oidInfo);
   }

   private void processDump()
      throws DufException
   {
      echoCommand();

      String objStr;
      if (getNumTokens() < 2) {
         objStr = DufClientCmdLine.STR_HELP_KEY;
      } else {
         objStr = getKeyword(1);
      }

      // The first letter of the object picks farm, policies or topology. A missing object falls to
      // default and only prints help.
      switch(Character.toLowerCase(objStr.charAt(0))) {
         case 'f':
            {
               if (tokenStartsWith(objStr, "farm")) {
                  dumpFarm();
               } else {
                  processHelp("dump", null);
                  throw new DufException(3003, objStr);
               }
            }
            break;
         case 'p':
            {
               if (tokenStartsWith(objStr, "policies")) {
                  dumpPolicies();
               } else {
                  processHelp("dump", null);
                  throw new DufException(3003, objStr);
               }
            }
            break;
         case 't':
            {
	       if (tokenStartsWith(objStr, "topo")) {
                  dumpTopology();
               } else {
	 	  processHelp("dump", null);
		  throw new DufException(3003, objStr);
               }
	    }
	    break;
         default:
               processHelp("dump", null);
               if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
                  throw new DufException(3003, objStr);
               }
               break;
      }
   }

   private void dumpTopology()
      throws DufException
   {
      String toKey = null;
      String toFileKey = null;
      String usingKey = null;
      String policyKey = null;
      String policyFileKey = null;

      switch (getNumTokens()) {
         case 2:
            break;

         case 4:
            toKey = getKeyword(2);
            toFileKey = getKeyword(3);
            break;

         case 5:
            usingKey = getKeyword(2);
            policyKey = getKeyword(3);
            policyFileKey = getKeyword(4);
            break;

         case 7:
            toKey = getKeyword(2);
            toFileKey = getKeyword(3);
            usingKey = getKeyword(4);
            policyKey = getKeyword(5);
            policyFileKey = getKeyword(6);
            break;

         default:
            throw new DufException(3034, getEntireCmd());
      }

      // An absent keyword passes its check, so only keywords that were actually typed must match.
      // "dump topology to out.xml" passes with toFileKey "out.xml" and policyFileKey null.
      if ((DufUtil.isEmpty(toKey) || tokenStartsWith(toKey, "to"))
      && (DufUtil.isEmpty(usingKey) || tokenStartsWith(usingKey, "using"))
      && (DufUtil.isEmpty(policyKey) || tokenStartsWith(policyKey, "policy"))) {

         DufIasTopology.TopologyList topologyList =
	    getTopologyListForOperation(
	       m_netClient, null, policyFileKey, DufIasClientAPI.getMandatoryDump());

         // An empty topology list dumps nothing and raises no error. Otherwise the first topology
         // is expanded with getFullTopology, and that fuller object is what gets written.
         if (topologyList.size() > 0) {
            DufIasTopology topology = (DufIasTopology)topologyList.get(0);

	    DufIasTopology fullTopology =
	       DufIasClientAPI.getFullTopology(m_netClient, null, topology);

            // toFileKey stays null when no "to" clause was given.
            fullTopology.dump(toFileKey);
	 }
      } else {
         throw new DufException(3034, getEntireCmd());
      }
   }

   private void dumpFarm()
      throws DufException
   {
      String toKey = null;
      String toFileKey = null;

      switch (getNumTokens()) {
         case 2:
            break;

         case 4:
            toKey = getKeyword(2);
            toFileKey = getKeyword(3);
            break;

         default:
            throw new DufException(3034, getEntireCmd());
      }

      // Unlike dumpTopology, a wrong connecting word here raises 3006 with that word rather than
      // 3034.
      if (DufUtil.isEmpty(toKey) || tokenStartsWith(toKey, "to")) {
         DufIasTopology.TopologyList topologyList =
	    getTopologyListForOperation(
	       m_netClient, null, null, DufIasClientAPI.getMandatoryDump());

	 if (topologyList.size() > 0) {
            DufIasTopology topology = (DufIasTopology)topologyList.get(0);

	    DufIasTopology fullTopology =
	       DufIasClientAPI.getFullTopology(m_netClient, null, topology);

            fullTopology.dump(toFileKey);
	 }
      } else {
         throw new DufException(3006, toKey);
      }
   }

   private void dumpPolicies()
      throws DufException
   {
      String toKey = null;
      String toFileKey = null;

      switch (getNumTokens()) {
         case 2:
            break;

         case 4:
            toKey = getKeyword(2);
            toFileKey = getKeyword(3);
            break;

         default:
            throw new DufException(3034, getEntireCmd());
      }

      // This follows the dumpFarm token rules but uses the dump-policies role list. It writes the
      // default policy files for the first topology only.
      if (DufUtil.isEmpty(toKey) || tokenStartsWith(toKey, "to")) {
         DufIasTopology.TopologyList topologyList =
	    getTopologyListForOperation(
	       m_netClient, null, null, DufIasClientAPI.getMandatoryDumpPolicies());

	 if (topologyList.size() > 0) {
            DufIasTopology topology = (DufIasTopology)topologyList.get(0);

	    DufIasClientAPI.createDefaultPolicyFiles(topology);
	 }
      } else {
         throw new DufException(3006, toKey);
      }
   }

   private void processClone()
      throws DufException
   {
      echoCommand();

      boolean bEnableStandby = true;
      String objStr;
      if (getNumTokens() < 2) {
         objStr = DufClientCmdLine.STR_HELP_KEY;
      } else {
         objStr = getKeyword(1);
      }

      // The first letter is not lowercased here, so only an object typed starting with lowercase
      // 't' or 'i' reaches a clone branch. Other spellings go to default.
      switch(objStr.charAt(0)) {

         case 't':
            {
	       if (tokenStartsWith(objStr, "topo")) {
		  String toKey = null;
		  String toHostKey= null;
		  String usingKey = null;
		  String policyKey = null;
		  String policyFileKey = null;
		  String noKey = null;
		  String standbyKey = null;

		  switch (getNumTokens()) {
		     case 4:
			toKey = getKeyword(2);
			toHostKey = getKeyword(3);
			break;

		     case 6:
			toKey = getKeyword(2);
			toHostKey = getKeyword(3);
			noKey = getKeyword(4);
			standbyKey = getKeyword(5);

			// The two trailing words must be "no standby", ignoring case. Anything else there
			// raises 3003 with both words joined by a space.
			if (noKey.equalsIgnoreCase("no") &&
			    standbyKey.equalsIgnoreCase("standby")) {
			   bEnableStandby = false;
			} else {
			   throw new DufException(3003,
                              noKey + " " + standbyKey);
			}
			break;

		     case 7:
			toKey = getKeyword(2);
			toHostKey = getKeyword(3);
			usingKey = getKeyword(4);
			policyKey = getKeyword(5);
			policyFileKey = getKeyword(6);
			break;

		     case 9:
			toKey = getKeyword(2);
			toHostKey = getKeyword(3);
			usingKey = getKeyword(4);
			policyKey = getKeyword(5);
			policyFileKey = getKeyword(6);
			noKey = getKeyword(7);
			standbyKey = getKeyword(8);

			if (noKey.equalsIgnoreCase("no") &&
			    standbyKey.equalsIgnoreCase("standby")) {
			   bEnableStandby = false;
			} else {
			   throw new DufException(3003,
                              noKey + " " + standbyKey);
			}
			break;

		     default:
			processHelp("clone", null);

                        throw new DufException(
			   3034, getEntireCmd());
                  }

                  if ((!DufUtil.isEmpty(toKey) &&
                       !tokenStartsWith(toKey, "to")) ||
                      (!DufUtil.isEmpty(usingKey) &&
                       !tokenStartsWith(usingKey, "using")) ||
                      (!DufUtil.isEmpty(policyKey) &&
                       !tokenStartsWith(policyKey, "policy"))) {
                     processHelp("clone", null);
                     throw new DufException(3034,
			getEntireCmd());
		  }

		  // The list is fetched by calling getRuntimeTopologyList directly with false as its last
		  // argument, where getTopologyListForOperation would pass true.
		  DufIasTopology.TopologyList topologyList =
		     DufIasClientAPI.getRuntimeTopologyList(
			m_netClient, toHostKey, policyFileKey,
			DufIasClientAPI.getMandatoryClone(), false);

		  DufIasClientAPI.cloneTopology(
		     m_netClient, topologyList, m_sourceDb, bEnableStandby);

		  // MR homes are instantiated only when the standby is enabled. The instance argument is
		  // null here, whereas clone instance passes the instance name.
		  if (bEnableStandby) {
		     DufIasClientAPI.instantiateMRHomes(
			m_netClient, topologyList, null);
	       	  }
               } else {
		  processHelp("clone", null);
	          throw new DufException(3003, objStr);
               }
            }
            break;

	    case 'i':
            {
	       if (tokenStartsWith(objStr, "instance")) {
		  String toKey = null;
		  String toHostKey= null;
		  String instName = null;
		  String noKey = null;
		  String standbyKey = null;

		  // 5 tokens is "clone instance <name> to <host>", and 7 adds "no standby". The positions
		  // are read again after the switch so that the 5-token form gets them too.
		  switch (getNumTokens()) {
		     case 5:
			break;

		     case 7:
			instName = getKeyword(2);
			toKey = getKeyword(3);
			toHostKey = getKeyword(4);
			noKey = getKeyword(5);
			standbyKey = getKeyword(6);

			if (noKey.equalsIgnoreCase("no") &&
			    standbyKey.equalsIgnoreCase("standby")) {
			   bEnableStandby = false;
			} else {
			   throw new DufException(3003,
                              noKey + " " + standbyKey);
			}
			break;

		     default:
			processHelp("clone", null);
                        throw new DufException(
			   3034, getEntireCmd());
		  }

		  instName = getKeyword(2);
		  toKey = getKeyword(3);
                  toHostKey = getKeyword(4);

                  if ((!DufUtil.isEmpty(toKey) &&
                       !tokenStartsWith(toKey, "to"))) {
                     processHelp("clone", null);
                     throw new DufException(3034,
			getEntireCmd());
		  }

		  DufIasTopology.TopologyList topologyList =
		     DufIasClientAPI.getRuntimeTopologyList(
			m_netClient, toHostKey, null,
			DufIasClientAPI.getMandatoryClone(), false);

		  // cloneHome receives the single instance name along with m_sourceDb and the standby
		  // flag. The same flag then decides whether instantiateMRHomes runs for that instance.
		  DufIasClientAPI.cloneHome(
		     m_netClient, topologyList, instName, m_sourceDb, bEnableStandby);

		  if (bEnableStandby) {
		     DufIasClientAPI.instantiateMRHomes(
			m_netClient, topologyList, instName);
	       	  }
               } else {
		  processHelp("clone", null);
	          throw new DufException(3003, objStr);
               }
            }
            break;

         default:
            processHelp("clone", null);
            if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
               throw new DufException(3003, objStr);
            }
            break;
      }
   }

   private void processInstantiate()
      throws DufException
   {
      echoCommand();

      String objStr;
      if (getNumTokens() < 2) {
         objStr = DufClientCmdLine.STR_HELP_KEY;
      } else {
         objStr = getKeyword(1);
      }

      // Like clone, the object letter is not lowercased. Topology accepts 4 or 7 tokens; farm
      // accepts exactly 4.
      switch(objStr.charAt(0)) {
         case 't':
            {
               if (tokenStartsWith(objStr, "topo")) {
                  String toKey = null;
                  String toHostKey= null;
                  String usingKey = null;
                  String policyKey = null;
                  String policyFileKey = null;

                  switch (getNumTokens()) {
                     case 4:
                        toKey = getKeyword(2);
                        toHostKey = getKeyword(3);
                        break;

                     case 7:
                        toKey = getKeyword(2);
                        toHostKey = getKeyword(3);
                        usingKey = getKeyword(4);
                        policyKey = getKeyword(5);
                        policyFileKey = getKeyword(6);
                        break;

                     default:
                        processHelp("inst", null);
                        throw new DufException(3034,
                           getEntireCmd());
                  }

                  // A connecting word that was typed must match its keyword. If not, help is
                  // printed and 3034 reports the whole line, so a misspelt "using" is not silently
                  // taken as a host name.
                  if ((!DufUtil.isEmpty(toKey) &&
                       !tokenStartsWith(toKey, "to")) ||
                      (!DufUtil.isEmpty(usingKey) &&
                       !tokenStartsWith(usingKey, "using")) ||
                      (!DufUtil.isEmpty(policyKey) &&
                       !tokenStartsWith(policyKey, "policy"))) {
                     processHelp("inst", null);
                     throw new DufException(3034,
                        getEntireCmd());
                  }

                  DufIasTopology.TopologyList topologyList =
                        getTopologyListForOperation(
                           m_netClient, toHostKey, policyFileKey,
                           DufIasClientAPI.getMandatoryInstantiate());

                  // checkPrimary runs after the topology is known, because set primary database is
                  // only required when the topology holds a Db-role instance.
                  checkPrimary(topologyList);
		  DufIasClientAPI.instantiateTopology(m_netClient, topologyList);
               } else {
                  processHelp("inst", null);
                  throw new DufException(3003, objStr);
               }
            }
            break;

	    case 'f':
               {
                  if (tokenStartsWith(objStr, "farm")) {
                     String toKey = null;
                     String toHostKey= null;

                     switch (getNumTokens()) {
                        case 4:
                           toKey = getKeyword(2);
                           toHostKey = getKeyword(3);
			   break;

                        default:
                           processHelp("inst", null);
                           throw new DufException(3034,
                              getEntireCmd());
                     }

                     // The farm form needs no policy and, unlike topology, rejects a bad
                     // connecting word with 3006 naming that word. It still runs the same primary
                     // check and instantiateTopology call.
                     if ((DufUtil.isEmpty(toKey) ||
                          tokenStartsWith(toKey, "to"))) {
			DufIasTopology.TopologyList topologyList =
			   getTopologyListForOperation(
			      m_netClient, toHostKey, null,
			      DufIasClientAPI.getMandatoryInstantiate());

                        checkPrimary(topologyList);
			DufIasClientAPI.instantiateTopology(m_netClient, topologyList);

                     } else {
                        processHelp("inst", null);
			throw new DufException(
			   3006, toKey);
		     }
		  } else {
                     processHelp("inst", null);
                     throw new DufException(3003, objStr);
		  }
               }
	       break;

         default:
            processHelp("inst", null);
            if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
               throw new DufException(3003, objStr);
            }
            break;
      }
   }

   private void processSet()
      throws DufException
   {
      // set needs an object word. A bare "set" raises 3034 rather than showing help.
      if (getNumTokens() < 2) {
         throw new DufException(3034, getEntireCmd());
      }

      String objStr = getKeyword(1);
      switch(objStr.charAt(0)) {
         case 'a':
            {
               // "set asg credentials ..." needs both words. Token 1 must match STR_DUF and token
               // 2 must match STR_CRED_KEY, or 3004 reports the two words together.
               String objStr2 = getKeyword(2);
               if (tokenStartsWith(objStr, DufClientCmdLine.STR_DUF) &&
                   tokenStartsWith(objStr2, DufClientCmdLine.STR_CRED_KEY)) {
                  processSetCredentials();
               } else {
                  throw new DufException(3004,
                     objStr + " " + objStr2);
               }
            }
            break;

         case 'n':
            {
	       // "new" is tested before "noprompt". The new form stores its database in m_newSourceDb,
	       // while processSetDatabase also copies it into the primary clipboard slots.
	       if (tokenStartsWith(objStr, DufClientCmdLine.STR_NEW_KEY)) {
                  m_newSourceDb = processSetDatabase(DufXmlTag.eNewPrimary);
               } else if (tokenStartsWith(objStr, DufClientCmdLine.STR_NOPROMPT_KEY)) {
                  // noprompt turns off m_prompt and presets the console's boolean question
                  // response to true for the rest of the session.
                  m_prompt = false;
		  DufConsole.setBoolQuestionReponse(true);
               } else {
                  throw new DufException(3004, objStr);
               }
            }
            break;

         case 'p':
            {
               if (tokenStartsWith(objStr, DufClientCmdLine.STR_PRIMARY_KEY)) {
                  m_sourceDb = processSetDatabase(DufXmlTag.ePrimary);
               } else {
                  throw new DufException(3004, objStr);
               }
            }
            break;

	    case 't':
		if (tokenStartsWith(objStr, DufClientCmdLine.STR_TRACE_KEY)) {
		   setTrace();
		} else {
                   throw new DufException(3003, objStr);
                }
                break;

         default:
            throw new DufException(3003, objStr);
      }
   }

   private void processSetCredentials()
      throws DufException
   {
      // The test logins below open their own clients. Afterwards m_netClient, when one exists, is
      // set as the thread's net client again, whether parsing succeeded or threw.
      try {
	 processSetCredentialsPriv();
      } finally {
	 if (m_netClient != null) {
	    DufThreadContext.setNetClient(m_netClient);
         }
      }
   }

   private void processSetCredentialsPriv()
      throws DufException
   {
      CredentialsParser credParser = new CredentialsParser(this);
      // Credential parsing starts at token 3, after "set asg credentials". parseCmdLine returns
      // the index of the first token it did not consume.
      int credStartingIndex = 3;
      int credPostIndex;
      try {
	 credPostIndex =
	    credParser.parseCmdLine(
	       credStartingIndex, true, true, true, false);
      } catch (DufException de) {
	 throw de;
      }

      // verify username is valid
      if (credParser.getUsername().length() == 0) {
	 throw new DufException(3008, DufClientCmdLine.STR_USERNAME);
      }

      // set credentials locally
      DufCredentials cred = new DufCredentials();
      cred.setHostname(credParser.getHostname());
      cred.setUserName(credParser.getUsername());
      cred.setPassword(credParser.getPassword());
      echoCommand(credParser.getPassword());

      // Without a trailing "for topology", only the given host's
      // credentials are set.
      if (credPostIndex + 1 >= getNumTokens()) {
	 DufCredentials.List oldCredList =
	    DufSession.getCredentialsMgr().getAllCredentials();

         setAndValidateCredentials(cred, oldCredList);

      } else {

         // The topology branch needs both trailing words, "for" then a word starting with "topo".
         // Each one is checked separately so the error names the bad word.
         if (credPostIndex + 2 > getNumTokens()) {
            throw new DufException(3034, getEntireCmd());
         }

         if (!tokenStartsWith(credPostIndex, "for")) {
            throw new DufException(3003,
               getKeyword(credPostIndex));
         }

         if (!tokenStartsWith(credPostIndex + 1, "topo")) {
            throw new DufException(3003,
               getKeyword(credPostIndex + 1));
         }

	 DufNetClient topologyClient = null;
	 boolean disconnectClient = false;
	 // m_netClient is reused when its server:port names the same node as the given host. Otherwise
	 // a temporary client is connected with the new credentials and closed once the topology list
	 // is read.
	 if (m_netClient != null) {
	    DufNode destNode =
	       new DufNode(m_netClient.getServerName() + ":" +
		   m_netClient.getPort());

	    if (destNode.isEqual(credParser.getHostname())) {
	       topologyClient = m_netClient;
	    }
	 }

	 if (topologyClient == null) {
            topologyClient = DufClientAPI.connect(credParser.getHostname(),
	       credParser.getUsername(), credParser.getPassword());

	    disconnectClient = true;
         }

	 DufIasTopology.TopologyList topologyList =
	    getTopologyListForOperation(
	       topologyClient,
	       null,
	       null,
	       DufIasClientAPI.getMandatorySetCredentials());

	 if (disconnectClient) {
            DufClientAPI.disconnect(topologyClient);
	 }

	 //++
	 //
	 // Set the credentials locally (for all nodes in the topology).
	 //
	 //--
	 DufCredentials.List oldCredList =
	    DufSession.getCredentialsMgr().getAllCredentials();

	 for (int i = 0; i < topologyList.size(); ++i) {
	    DufIasTopology topology = (DufIasTopology)topologyList.get(i);
            DufIasTopology.HostList hostList = topology.getHostList();

            for (int j = 0; j < hostList.size(); ++j) {
               DufIasTopology.Host host =
	          (DufIasTopology.Host)hostList.get(j);

	       DufCredentials topCred = new DufCredentials();
	       // Each host is keyed by its IP, and every host gets the same user name and password
	       // from the command line.
	       topCred.setHostname(host.getHostIp());
	       topCred.setUserName(credParser.getUsername());
	       topCred.setPassword(credParser.getPassword());

	       setAndValidateCredentials(topCred, oldCredList);
            }
         }
      }
   }

   private void setAndValidateCredentials(
      DufCredentials cred,
      DufCredentials.List origCredList) throws DufException
   {
      // The credential is stored first and then proven by opening a real connection with it. A
      // successful test connection is always closed in the finally.
      DufClientAPI.setCredentials(m_netClient, cred);

      //++
      //
      // Test the credentials we just set - try to login. If it fails,
      // reset the credentials.
      //
      //--
      DufNetClient netClient = null;
      try {
         netClient = DufClientAPI.connect(
	    cred.getHostname(), cred.getUserName(), cred.getPassword());

      } catch (DufException de) {
         // On a failed login, all credentials are reset to the snapshot and the error is rethrown.
         // With a null or empty snapshot, nothing is reset and the new credential stays.
         if ((origCredList != null) && (origCredList.size() > 0)) {
            DufSession.getCredentialsMgr().resetAllCredentials(origCredList);
         }
	 throw de;

      } finally {
	 if (netClient != null) {
	    DufClientAPI.disconnect(netClient);
	 }
      }
   }

/*++
   Function: processSetDatabase

   User-level command to set the database info

   Inputs:
      dbRole - int for the database role (eNewPrimary, ePrimary, eStandby)

   Outputs:
      - DufDb object

--*/
   public DufDb processSetDatabase(int dbRole) throws DufException
   {
      String dbHost = "";
      String userName = "";
      String password = "";
      String netServiceName = "";
      String pfile = "";
      String spfile = "";

      // A connection is required before any parsing. Set primary therefore fails without one even
      // though the dispatcher let it through.
      DufClientAPI.checkConnect(m_netClient);

      if (getNumTokens() < 4) {
         processHelp("set", STR_PRIMARY_KEY);
         throw new DufException(3034, getEntireCmd());
      }

      CredentialsParser cred = new CredentialsParser(this);
      int paramInd;
      // The new-primary form has the extra word "new", so its database string sits one place
      // later. "set new primary database u/p@svc" parses from 4 and "set primary database u/p@svc"
      // parses from 3.
      if (dbRole == DufXmlTag.eNewPrimary) {
         paramInd = 4;
      } else {
         paramInd = 3;
      }

      try {
         paramInd =
	    cred.parseCmdLine(paramInd, false, false, true, true);
      } catch (DufException de) {
         throw de;
      }

      // Only one of pfile or spfile is taken, and pfile is tested first. The file name must follow
      // it, or 3007 reports the keyword and the missing name.
      if (tokenStartsWith(paramInd, "pfile")) {
	 //++
	 // Found the pfile parameter. nexttoken is file name.
	 //--
	 pfile = getKeyword(paramInd + 1);
	 if (DufUtil.isEmpty(pfile)) {
	    throw new DufException(3007,
	       getKeyword(paramInd), getKeyword(paramInd + 1));
	 }

      } else if (tokenStartsWith(paramInd, "spfile")) {
	 //++
	 // Found the spfile parameter. nexttoken is file name.
	 //--
	 spfile = getKeyword(paramInd + 1);
	 if (DufUtil.isEmpty(spfile)) {
	    throw new DufException(3007,
	       getKeyword(paramInd), getKeyword(paramInd + 1));
	 }
      }

      echoCommand(cred.getPassword());

	//++
	//
	// Create our own db object for later direct manipulation
	//
      //--
      DufDb dufDb = new DufDb();
      dufDb.setNetServiceName(cred.getServicename());

      // set the credentials
      dufDb.setUserName(cred.getUsername());
      dufDb.setPassword(cred.getPassword());

      // set the pfile and spfile
      dufDb.setPfile(pfile);
      dufDb.setSpfile(spfile);

      // Validation comes before anything is stored, so a rejected service name leaves the
      // clipboard and the caller's field unchanged.
      checkSetDb(dbRole, dufDb, cred);

      //++
	//
	// Store the db and cred
	//
      //--
      dufDb.storeDbToClipBoard(dbRole);
      dufDb.storeDbCredToClipBoard(dbRole);

      //++
      //
      // If we just set the new primary db, we have to remember that
      // our 'old' new primary db will be the current primary db, so
      // we set that here, too
      //
      //--
      if (dbRole == DufXmlTag.eNewPrimary) {
         dufDb.storeDbToClipBoard(DufXmlTag.ePrimary);
         dufDb.storeDbCredToClipBoard(DufXmlTag.ePrimary);
      }

      //++
	//
      // Test the database - validate the credentials/servicename combination.
      // Run a trivial query on it and see what happens
	//
      //--
      DufConsole.displayMsg(1015, cred.getServicename());

      // A failed test query is printed along with message 1071 but not rethrown. The database is
      // still returned, and so still stored by the caller, even when its credentials did not work.
      try {
         runSql(cred.getServicename(), null);
      } catch (DufException de) {
         String errorMsg = de.getMsgStack().format();
         DufConsole.displayConsoleOutput(errorMsg);
         errorMsg = DufMsg.getMsg(1071);
	 DufConsole.displayConsoleOutput(errorMsg);
      }

      return dufDb;
   }

   private void checkSetDb(int inDbType, DufDb inDb, CredentialsParser cred)
      throws DufException
   {
      // check the service name is specified
      if (cred.getServicename().length() == 0) {
         throw new DufException(3008, DufClientCmdLine.STR_SERVICENAME);
      }

      if ((inDbType == DufXmlTag.eStandby) && (m_sourceDb != null)) {
         if (inDb.getNetServiceName().equalsIgnoreCase(
            m_sourceDb.getNetServiceName())) {
            // the service names are the same!
            throw new DufException(3523);
         }
      } else if ((inDbType == DufXmlTag.ePrimary) && (m_standbyDb != null)) {
         if (inDb.getNetServiceName().equalsIgnoreCase(
            m_standbyDb.getNetServiceName())) {
            throw new DufException(3523);
         }
      }
   }

   private void setTrace()
      throws DufException
   {
      echoCommand();

      // Token 2 must be on or off. For example, "set trace on a b" turns on flags a and b, each of
      // them passed through parseString.
      int ind = 2;
      if (getNumTokens() < ind + 1) {
	 throw new DufException(3034, getEntireCmd());
      }

      boolean bOn;
      if (tokenStartsWith(ind, "on")) {
	 bOn = true;
      } else if (tokenStartsWith(ind, "off")) {
         bOn = false;
      } else {
	 throw new DufException(3003, getKeyword(ind));
      }

      DufXmlStringList traceFlags = new DufXmlStringList("flags");

      // Loop through all remaining parameters and add them to the flag list.
      for (++ind; ind < getNumTokens(); ) {
	 String token = getKeyword(ind++);
	 parseString(token, traceFlags);
      }

      // The remote flags are changed only when the local change reports true.
      if (DufTrace.SetLocalTraceFlags(traceFlags, bOn)) {
	 DufTrace.SetRemoteTraceFlags(traceFlags, bOn);
      }
   }

   private void processStartup()
      throws DufException
   {
      echoCommand();

      String objStr;
      // A bare "startup" acts as "startup asg". More than one object word prints help and raises
      // 3003 naming token 2.
      if (getNumTokens() < 2) {
         objStr = DufClientCmdLine.STR_DUFL;
      } else {
         objStr = getKeyword(1);
      }

      if (getNumTokens() > 2) {
         processHelp("start", null);
         throw new DufException(3003, getKeyword(2));
      }

      // Farm and topology both call startTopology. The asg object starts locally with an empty
      // argument and needs no connection.
      switch (Character.toLowerCase(objStr.charAt(0))) {
         case 'a':
            if (tokenStartsWith(objStr, DufClientCmdLine.STR_DUFL)) {
               DufIasClientAPI.startAsgLocal("");
            } else {
               processHelp("start", null);
               throw new DufException(3003, objStr);
            }
            break;

         case 'f':
            if (tokenStartsWith(objStr, "farm")) {
               startTopology();
            } else {
               processHelp("start", null);
               throw new DufException(3003, objStr);
	    }
	    break;

	 case 't':
	    if (tokenStartsWith(objStr, "topo")) {
               startTopology();
	    } else {
               processHelp("start", null);
               throw new DufException(3003, objStr);
	    }
            break;

         default:
            processHelp("start", null);
            if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
               throw new DufException(3003, objStr);
            }
            break;
      }
   }

   private void startTopology()
      throws DufException
   {
      DufIasTopology.TopologyList topologyList =
	 getTopologyListForOperation(
	    m_netClient, null, null, DufIasClientAPI.getMandatoryStart());

      // Only the first topology of the runtime list is started, with both flag arguments false.
      DufIasClientAPI.startupTopology(
	 m_netClient, (DufIasTopology)topologyList.get(0), false, false);
   }

   public void processShutdown()
      throws DufException
   {
      echoCommand();

      String objStr;
      if (getNumTokens() < 2) {
         objStr = DufClientCmdLine.STR_DUFL;
      } else {
         objStr = getKeyword(1);
	 // "shutdown local" is rewritten to "asg local" so that it takes the asg branch. shutdownAsg
	 // then reads the raw tokens again to decide whether the shutdown is local.
	 if (objStr.startsWith("local")) {
	    objStr = "asg local";
	 }
      }

      switch(Character.toLowerCase(objStr.charAt(0))) {
         case 'a':
            {
	       if (tokenStartsWith(objStr, DufClientCmdLine.STR_DUFL)) {
                  shutdownAsg();
               } else {
		  processHelp("shut", null);
                  throw new DufException(3003, objStr);
               }
            }
	    break;

         case 'f':
            {
	       if (tokenStartsWith(objStr, "farm")) {
                  shutdownTopology();
               } else {
                  processHelp("shut", null);
		  throw new DufException(3003, objStr);
               }
            }
	    break;

         case 't':
            {
               if (tokenStartsWith(objStr, "topo")) {
	          shutdownTopology();
               } else {
                  processHelp("shut", null);
                  throw new DufException(3003, objStr);
               }
            }
            break;

         default:
            processHelp("stop", null);
            if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
               throw new DufException(3003, objStr);
            }
            break;
      }
   }

   private void shutdownAsg()
      throws DufException
   {
      boolean bLocal = true;

      // A third token must be "local" and keeps the shutdown local. A connected client makes it
      // remote unless the line is exactly "shutdown local". Trace: "shutdown asg" while connected
      // sets bLocal to false, while with no client message 1046 is shown and it stays local.
      if (getNumTokens() > 2) {
	 String token = getKeyword(2);
	 if (!tokenStartsWith(token, "local")) {
	    throw new DufException(3003, token);
	 }
      } else if (m_netClient != null &&
                 !(getNumTokens() == 2 && tokenStartsWith(1, "local"))) {
	 bLocal = false;
      } else if (m_netClient == null) {
	 DufConsole.displayConsoleOutput(DufMsg.getMsg(1046));
      }

      DufClientAPI.shutdown(
	 m_netClient, bLocal);
   }

   private void shutdownTopology()
      throws DufException
   {
      DufIasTopology.TopologyList topologyList =
	 getTopologyListForOperation(
	    m_netClient, null, null, DufIasClientAPI.getMandatoryStop());

      // Only the first topology of the runtime list is shut down.
      DufIasClientAPI.shutdownTopology(
	 m_netClient, (DufIasTopology)topologyList.get(0));
   }

   private void processSync()
      throws DufException
   {
      echoCommand();

      String objStr;
      if (getNumTokens() < 2) {
         objStr = DufClientCmdLine.STR_HELP_KEY;
      } else {
         objStr = getKeyword(1);
      }

      switch (objStr.charAt(0)) {
         case 'f':
            {
               if (tokenStartsWith(objStr, "farm")) {
                  // The farm form defaults to full and accepts 4 or 5 tokens. A fifth token must
                  // be exactly "full" or "incremental", ignoring case, so the short "incr" is
                  // refused here.
                  String syncMode = "full";
                  String toKey = null;
                  String toHostKey= null;

                  switch (getNumTokens()) {
                     case 4:
                     case 5:
                        toKey = getKeyword(2);
                        toHostKey = getKeyword(3);

                        if (getNumTokens() == 5) {
                           syncMode = getKeyword(4);
                        }
			break;

                     default:
                        processHelp("sync", null);
                        throw new DufException(3034,
                           getEntireCmd());
                  }

                  if (!DufUtil.isEmpty(toKey) &&
                      !tokenStartsWith(toKey, "to")) {
                     processHelp("sync", null);
                     throw new DufException(3006,
                        toKey);
                  }

                  if (syncMode.compareToIgnoreCase("full") == 0 ||
		      syncMode.compareToIgnoreCase("incremental") == 0) {
                     DufIasTopology.TopologyList topologyList =
                           getTopologyListForOperation(m_netClient, toHostKey,
			   null, DufIasClientAPI.getMandatorySync());
 
                     // A Db-role instance in the topology requires a prior set primary database
                     // before the sync starts.
                     checkPrimary(topologyList);
		     DufIasClientAPI.syncTopology(
                        m_netClient, topologyList, syncMode, false);
                  } else {
                     processHelp("sync", null);
                     throw new DufException(3003,
                        syncMode);
                  }
               } else {
                  throw new DufException(3003, objStr);
               }
            }
            break;

         case 't':
            {
               if (tokenStartsWith(objStr, "topo")) {
                  String syncMode = "incremental";
                  String toKey = null;
                  String toHostKey = null;
 		  String usingKey = null;
		  String policyKey = null;
		  String policyFileKey = null;

                  switch (getNumTokens()) {
                     case 4:
		     case 5:
		        toKey = getKeyword(2);
                        toHostKey = getKeyword(3);

		        if (getNumTokens() == 5) {
		           syncMode = getKeyword(4);
		        }
			break;

                     case 7:
		        toKey = getKeyword(2);
                        toHostKey = getKeyword(3);
                        usingKey = getKeyword(4);
                        policyKey = getKeyword(5);
                        policyFileKey = getKeyword(6);
			break;

                     case 8:
                        toKey = getKeyword(2);
		        toHostKey = getKeyword(3);
		        syncMode = getKeyword(4);
                        usingKey = getKeyword(5);
                        policyKey = getKeyword(6);
                        policyFileKey = getKeyword(7);
			break;

                     default:
                        processHelp("sync", null);
                        throw new DufException(3034,
                           getEntireCmd());
                  }

                  if ((!DufUtil.isEmpty(toKey) &&
                       !tokenStartsWith(toKey, "to")) ||
                      (!DufUtil.isEmpty(usingKey) &&
                       !tokenStartsWith(usingKey, "using")) ||
                      (!DufUtil.isEmpty(policyKey) &&
                       !tokenStartsWith(policyKey, "policy"))) {
                     processHelp("sync", null);
                     throw new DufException(3034,
                        getEntireCmd());
                  }

		  // Any mode beginning with "incr" is normalised to "incremental". Anything else must
		  // equal "full", ignoring case. So "sync topology to sb1 incr" has 5 tokens and syncs
		  // incrementally.
		  if (syncMode.startsWith("incr")) {
		     syncMode = "incremental";
		  } else if (syncMode.compareToIgnoreCase("full") != 0) {
		     processHelp("sync", null);
		     throw new DufException(3003,
                        syncMode);
		  }

                  DufIasTopology.TopologyList topologyList =
                        getTopologyListForOperation(m_netClient, toHostKey,
			policyFileKey, DufIasClientAPI.getMandatorySync());

                  checkPrimary(topologyList);
		  DufIasClientAPI.syncTopology(m_netClient, topologyList,
		      syncMode, false);
               } else {
                  throw new DufException(3003, objStr);
               }
            }
            break;

         default:
            processHelp("sync", null);
            if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
               throw new DufException(3003, objStr);
            }
            break;
      }
   }

   private void processVerify()
      throws DufException
   {
      echoCommand();

      String objStr;
      if (getNumTokens() < 2) {
         objStr = DufClientCmdLine.STR_HELP_KEY;
      } else {
         objStr = getKeyword(1);
      }

      // Farm and topology go to their own parsers. A missing object prints help, and an unknown
      // object raises 3003 without printing help.
      switch(Character.toLowerCase(objStr.charAt(0))) {
         case 'f':
            {
               if (tokenStartsWith(objStr, "farm")) {
		  verifyFarm();
               } else {
                  throw new DufException(3003, objStr);
               }
            }
            break;

         case 't':
            {
               if (tokenStartsWith(objStr, "topology")) {
                  verifyTopology();
               } else {
                  throw new DufException(3003, objStr);
               }
            }
            break;

         default:
            if (tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
               processHelp("verify", null);
            } else {
               throw new DufException(3003, objStr);
            }
            break;
      }
   }

   private void verifyTopology()
      throws DufException
   {
      String withKey = null;
      String withHostKey = null;
      String usingKey = null;
      String policyKey = null;
      String policyFileKey = null;

      switch (getNumTokens()) {
         case 2:
            break;

         case 4:
            withKey = getKeyword(2);
            withHostKey = getKeyword(3);
            break;

         case 5:
            usingKey = getKeyword(2);
            policyKey = getKeyword(3);
            policyFileKey = getKeyword(4);
            break;

         case 7:
            withKey = getKeyword(2);
            withHostKey = getKeyword(3);
            usingKey = getKeyword(4);
            policyKey = getKeyword(5);
            policyFileKey = getKeyword(6);
            break;

         default:
            processHelp("verify", null);
            throw new DufException(3034, getEntireCmd());
      }

      if ((DufUtil.isEmpty(withKey) || tokenStartsWith(withKey, "with")) &&
          (DufUtil.isEmpty(usingKey) || tokenStartsWith(usingKey, "using")) &&
          (DufUtil.isEmpty(policyKey) || tokenStartsWith(policyKey, "policy")))
      {
	 DufIasTopology.TopologyList topologyList =
	    getTopologyListForOperation(
	       m_netClient, withHostKey, policyFileKey,
	       DufIasClientAPI.getMandatoryVerify());
	 DufIasClientAPI.verifyTopology(m_netClient, null, topologyList);
      } else {
         processHelp("verify", null);
	 throw new DufException(3034, getEntireCmd());
      }
   }

   private void verifyFarm()
      throws DufException
   {
      String withKey = null;
      String withHostKey = null;

      switch (getNumTokens()) {
         case 2:
            break;

         case 4:
            withKey = getKeyword(2);
            withHostKey = getKeyword(3);
            break;

         default:
            processHelp("verify", null);
            throw new DufException(3034, getEntireCmd());
      }

      // The farm form allows only "with <host>", and a wrong connecting word is reported as 3003
      // naming that word.
      if (DufUtil.isEmpty(withKey) || tokenStartsWith(withKey, "with")) {
	 DufIasTopology.TopologyList topologyList =
            getTopologyListForOperation(
	       m_netClient, withHostKey, null,
	       DufIasClientAPI.getMandatoryVerify());

         DufIasClientAPI.verifyTopology(m_netClient, null, topologyList);
      } else {
         processHelp("verify", null);
         throw new DufException(3003, withKey);
      }
   }

   private void processSwitchOver()
      throws DufException
   {
      echoCommand();

      String objStr;
      // Fewer than 4 tokens is treated as a help request. For example, "switchover topology"
      // prints help and raises no error, because objStr becomes the help key.
      if (getNumTokens() < 4) {
         objStr = DufClientCmdLine.STR_HELP_KEY;
      } else {
         objStr = getKeyword(1);
      }

      // The object letter is not lowercased, so only lowercase 'f' or 't' reach the switchover
      // branches.
      switch(objStr.charAt(0)) {
         case 'f':
            {
               if (tokenStartsWith(objStr, "farm")) {
                  String toKey = null;
                  String toHostKey= null;

                  switch (getNumTokens()) {
                     case 4:
                        toKey = getKeyword(2);
                        toHostKey = getKeyword(3);
                        break;

                     default:
                        processHelp("switch", null);
                        throw new DufException(3034,
                           getEntireCmd());
                  }

                  if (DufUtil.isEmpty(toKey) || tokenStartsWith(toKey, "to")) {
		     DufIasTopology.TopologyList topologyList =
			getTopologyListForOperation(
			   m_netClient, toHostKey, null,
		           DufIasClientAPI.getMandatorySwitchover());

                     // The primary check runs after the topology list is known and before the
                     // switchover call.
                     checkPrimary(topologyList);
		     DufIasClientAPI.switchOverTopology(m_netClient, topologyList);
                  } else {
                     processHelp("switch", null);
                     throw new DufException(3003,
                        toKey);
                  }
               } else {
                  throw new DufException(3003, objStr);
               }
            }
            break;

         case 't':
            {
               if (tokenStartsWith(objStr, "topo")) {
                  String toKey = null;
                  String toHostKey= null;
                  String usingKey = null;
                  String policyKey = null;
                  String policyFileKey = null;

                  switch (getNumTokens()) {
                     case 4:
                        toKey = getKeyword(2);
                        toHostKey = getKeyword(3);
                        break;

                     case 7:
                        toKey = getKeyword(2);
                        toHostKey = getKeyword(3);
                        usingKey = getKeyword(4);
                        policyKey = getKeyword(5);
                        policyFileKey = getKeyword(6);
                        break;

                     default:
                        processHelp("switch", null);
                        throw new DufException(3034,
                           getEntireCmd());
                  }

                  if ((!DufUtil.isEmpty(toKey) &&
                       !tokenStartsWith(toKey, "to")) ||
                      (!DufUtil.isEmpty(usingKey) &&
                       !tokenStartsWith(usingKey, "using")) ||
                      (!DufUtil.isEmpty(policyKey) &&
                       !tokenStartsWith(policyKey, "policy"))) {
                     processHelp("switch", null);
                     throw new DufException(3034,
                        getEntireCmd());
                  }

		  DufIasTopology.TopologyList topologyList =
		      getTopologyListForOperation(
			 m_netClient, toHostKey, policyFileKey,
			 DufIasClientAPI.getMandatorySwitchover());

                  checkPrimary(topologyList);
		  DufIasClientAPI.switchOverTopology(m_netClient, topologyList);
               } else {
                  throw new DufException(3003, objStr);
               }
            }
            break;

         default:
            processHelp("switch", null);
            if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
               throw new DufException(3003, objStr);
            }
            break;
      }
   }

   private void processFailOver()
      throws DufException
   {
      echoCommand();

      String usingKey = null;
      String policyKey = null;
      String policyFileKey = null;

      switch (getNumTokens()) {
         case 1:
            break;

         case 4:
            usingKey = getKeyword(1);
            policyKey = getKeyword(2);
            policyFileKey = getKeyword(3);
            break;

         default:
            throw new DufException(3034, getEntireCmd());
      }

      if ((!DufUtil.isEmpty(usingKey) && !tokenStartsWith(usingKey, "using")) ||
          (!DufUtil.isEmpty(policyKey) && !tokenStartsWith(policyKey, "policy")))
      {
         throw new DufException(3034, getEntireCmd());
      }

      DufIasTopology.TopologyList topologyList =
	 getTopologyListForOperation(
	    m_netClient, null, policyFileKey,
	    DufIasClientAPI.getMandatoryFailover());

      // Failover needs the new primary database, not the current one, when the topology holds a
      // Db-role instance.
      checkNewPrimary(topologyList);
      DufIasClientAPI.failOverTopology(m_netClient, topologyList);
   }



   private void processStop()
      throws DufException
   {
      echoCommand();

      String objStr;
      if (getNumTokens() < 2) {
         objStr = DufClientCmdLine.STR_HELP_KEY;
      } else {
         objStr = getKeyword(1);
      }

      switch (Character.toLowerCase(objStr.charAt(0))) {
         case 'o':
            {
               // The stop object must begin with "op". A missing object only shows help.
               if (tokenStartsWith(objStr, "op")) {
                  stopOperation();
               } else {
                  processHelp("stop", null);
                  throw new DufException(3003, objStr);
               }
            }
            break;

         default:
            processHelp("stop", null);
            if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
               throw new DufException(3003, objStr);
            }
            break;
      }
   }

   private void processShow()
      throws DufException
   {
      echoCommand();

      String objStr;
      if (getNumTokens() < 2) {
         objStr = DufClientCmdLine.STR_HELP_KEY;
      } else {
         objStr = getKeyword(1);
      }

      // Operations and environment are the only objects. A missing object only shows help.
      switch (Character.toLowerCase(objStr.charAt(0))) {
         case 'o':
            {
               if (tokenStartsWith(objStr, "op")) {
                  showOperation();
               } else {
                  processHelp("show", null);
                  throw new DufException(3003, objStr);
               }
            }
            break;

         case 'e':
            {
               if (tokenStartsWith(objStr, "env")) {
                  showEnvironment();
               } else {
                  processHelp("show", null);
                  throw new DufException(3003, objStr);
               }
            }
            break;

         default:
            processHelp("show", null);
            if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
               throw new DufException(3003, objStr);
            }
            break;
      }
   }

   private void showOperation()
      throws DufException
   {
      BitSet showType = new BitSet(8);

      boolean b_jobShown = false;

      // The modifiers may come in either order at tokens 2 and 3, so "show op his full" sets both
      // bits.
      if (tokenStartsWith(2, "full") || tokenStartsWith(3, "full")) {
	 showType.set(SHOW_OP_FULL);
      }

      if (tokenStartsWith(2, "his") || tokenStartsWith(3, "his")) {
	 showType.set(SHOW_OP_HISTORY);
      }

      // Each show refreshes m_jobList from the server. This refreshed list is the one that
      // stopOperation later searches.
      m_jobList = DufClientAPI.getJobList(m_netClient);
      for (int i = 0; i < m_jobList.size(); ++i) {
	 DufJob job = (DufJob)m_jobList.get(i);
	 DufTimeClock timeClock = job.getTimeClock();

         // History mode skips jobs still running, and the normal mode skips stopped ones. Each job
         // is therefore listed in exactly one of the two views.
         if ((showType.get(SHOW_OP_HISTORY) && !timeClock.isStopped()) ||
      	     (!showType.get(SHOW_OP_HISTORY) && timeClock.isStopped())) {
	    continue;
	 }

	 b_jobShown = true;
	 DufPlan.TaskHeader.List taskList = job.getTaskList();
	 DufMsgStack msgStack = job.getMsgStack();

	 String statusMsg = "";
	 // An empty end time means the job is still running. Otherwise an empty message stack means
	 // success and any message means error.
	 if (timeClock.getEndTime().length() == 0) {
	    statusMsg = "running";
         } else if (msgStack.size() == 0) {
	    statusMsg = "success";
	 } else {
            statusMsg = "error";
	 }

	 DufConsole.displayConsoleOutput();
	 DufConsole.displayConsoleOutput(
	    "*************************************");

	 DufConsole.displayConsoleOutput(
	    "OPERATION: " + job.getJobNumber());

	 DufConsole.displayConsoleOutput(
	    "  Status: " + statusMsg);

	 DufConsole.displayConsoleOutput(
	    "  Elapsed Time: " + timeClock.getElapsedTime());

	 if (showType.get(SHOW_OP_FULL)) {
	    DufConsole.displayConsoleOutput(" Name:     " + job.getJobName());
	    DufConsole.displayConsoleOutput(" Begin:   " + timeClock.getBeginTime());
	    DufConsole.displayConsoleOutput(" End:     " + timeClock.getEndTime());
	 }

	 if (msgStack.size() != 0) {
	    DufConsole.displayConsoleOutput("Error Stack:");

	    // Display message stack
	    String msg = msgStack.format();

	    DufConsole.displayConsoleOutput();
	    DufConsole.displayConsoleOutput(msg);
	 }

	 DufConsole.displayConsoleOutput();

	 // Task printing starts from the tasks whose parent GUID is the empty string, at indentation
	 // level 0.
	 showTaskAndChildren(showType, taskList, "", 0);
      }

      if (!b_jobShown) {
         DufConsole.displayConsoleOutput("There are no operations in progress");
      }
   }

   private void showTaskAndChildren(
      BitSet showType, DufPlan.TaskHeader.List taskList,
      String parentGUID, int level)
      throws DufException
   {
      // Each call rescans the whole task list and prints only the direct children of parentGUID.
      // Depth comes from recursion through showOneTask, so a task whose parent GUID matches no
      // shown task is never printed.
      for (int j = 0; j < taskList.size(); ++j) {
	 DufPlan.TaskHeader task =
	    (DufPlan.TaskHeader)taskList.get(j);

	 // only the tasks whose parent is the given GUID
	 if (! parentGUID.equals(task.getParentTaskGUID()))
	    continue;

	 // show the task and all its children
	 showOneTask(showType, taskList, task, level);
      }
   }

   private void showOneTask(
      BitSet showType, DufPlan.TaskHeader.List taskList,
      DufPlan.TaskHeader task, int level)
      throws DufException
   {
      DufTimeClock taskTimeClock = task.getTimeClock();

      // Indent by 2 spaces for each level
      StringBuffer indentBuf = new StringBuffer();
      // Two spaces are added per level. For example, at level 2 the line starts with four spaces
      // before "  TASK:".
      for (int i = 0; i < level; ++i) {
	 indentBuf.append("  ");
      }
      String indent = indentBuf.toString();

      // In full mode the blank separator line is printed before the skip test, so a skipped task
      // still leaves an empty line.
      if (showType.get(SHOW_OP_FULL)) {
	 DufConsole.displayConsoleOutput("");
      }

      // These two task ids are not printed, and the early return also hides all of their child
      // tasks.
      if (task.getIdStr().equals("getDufServerInfo")) return;
      if (task.getIdStr().equals("getDsaServerInfo")) return;

      DufConsole.displayConsoleOutput(
	 indent + "  TASK: " + task.getIdStr() + " " + task.getSubIdStr());

      if (showType.get(SHOW_OP_FULL)) {
	 DufConsole.displayConsoleOutput(
	    indent + "    Description: " + task.getTaskDesc());

	 DufConsole.displayConsoleOutput(
	    indent + "    Begin:   " + taskTimeClock.getBeginTime());

	 DufConsole.displayConsoleOutput(
	    indent + "    End:     " + taskTimeClock.getEndTime());

	 DufConsole.displayConsoleOutput(
	    indent + "    Elapsed: " + taskTimeClock.getElapsedTime());

         showWorkers(showType, indent, task);
      }

      // Children are printed after the task's own lines and one level deeper, which gives a
      // depth-first listing.
      showTaskAndChildren(showType, taskList, task.getTaskGUID(), level + 1);
   }

   private void showWorkers(
      BitSet showType, String indent, DufPlan.TaskHeader task)
      throws DufException
   {
      DufWorkerWrapper.List workerList = task.getWorkerList();

      // This is reached only from the full-mode block of showOneTask. A worker's progress line is
      // printed only when its progress text is non-empty.
      DufConsole.displayConsoleOutput(
	 indent + "    Worker Count: " + workerList.size());

      for (int x = 0; x < workerList.size(); x++) {
	 DufWorkerWrapper worker =
	    (DufWorkerWrapper)workerList.get(x);

	 if (worker.getProgress().length() != 0) {
	    DufConsole.displayConsoleOutput(
	       indent + "      Progress: " + worker.getProgress());
	 }

         if (showType.get(SHOW_OP_FULL)) {
            DufConsole.displayConsoleOutput(
               indent + "      Node: " + worker.getNode().getName());

            DufConsole.displayConsoleOutput(
    	       indent + "      Worker ID: " + worker.getWorkerId());

            DufXmlStringList msgList = worker.getConsoleMsgList();

            DufConsole.displayConsoleOutput(
               indent + "      Console Output: ");

            for (int z = 0; z < msgList.size(); z++) {
               String msg = (String)msgList.get(z);
               DufConsole.displayConsoleOutput(
                  indent + "        " + msg);
            }
         }
      }
    }

   private void stopOperation()
      throws DufException
   {
      // A job number is required at token 2; with fewer tokens, 3008 is raised with the text "3".
      if (getNumTokens() < 3) {
         throw new DufException(3008, "3");
      }

      String jobNum = getKeyword(2).trim();
      Integer tempJobNum = new Integer(0);
      try {
         // decode only checks that the text is a number. The match below compares the text as
         // typed with each job's number string.
         tempJobNum = Integer.decode(jobNum);
      } catch (Exception e) {
         throw new DufException(3003, jobNum);
      }

      if (m_jobList == null) {
         DufConsole.displayConsoleOutput("There are no active operations");
	 return;
      }

      // Only the first job whose number matches is cancelled, and the method returns right after
      // the cancel request.
      for (int i = 0; i < m_jobList.size(); ++i) {
	 DufJob job = (DufJob)m_jobList.get(i);

	 if (jobNum.equals(job.getJobNumber()) == false) {
	    continue;
	 }

	 DufConsole.displayConsoleOutput(
	    "Cancelling operation # " + jobNum + " named " + job.getJobName());

	 DufClientAPI.cancelJob(
	    m_netClient, job);

	 return;
      }

      DufConsole.displayConsoleOutput("Error: operation not found");
   }

   private void showEnvironment()
      throws DufException
   {
      DufConsole.displayConsoleOutput("");
      // Shows the server host and port only while a client exists; otherwise the connection is
      // printed as not set.
      if (m_netClient != null) {
         DufConsole.displayConsoleOutput("     ASG Server Connection:");
	 DufConsole.displayConsoleOutput("        Host: " + m_netClient.getServerName());
	 DufConsole.displayConsoleOutput("        Port: " + m_netClient.getPort());
         DufConsole.displayConsoleOutput("");
      } else {
	 DufConsole.displayConsoleOutput("     ASG Server Connection:" +
	    DufClientCmdLine.STR_NOT_SET);
      }

      String primDb = DufClientCmdLine.STR_NOT_SET;
      String newPrimDb = DufClientCmdLine.STR_NOT_SET;

      if (m_sourceDb != null) {
         DufConsole.displayMsg(1068,
	    m_sourceDb.getNetServiceName());

	 // The primary's role is read live through runSql. If no Db instance matches, runSql returns
	 // an empty string, and that empty role goes into message 1069.
	 String role = runSql(
	    m_sourceDb.getNetServiceName(), "select database_role from v$database");

         DufConsole.displayConsoleOutput("");
	 DufConsole.displayConsoleOutput("     Primary database: :");
	 DufConsole.displayConsoleOutput("        User: " +
	    m_sourceDb.getCredentials().getUserName());

	 DufConsole.displayConsoleOutput("        Service: " +
	    m_sourceDb.getNetServiceName());

	 String roleMsg = DufMsg.getMsg(1069, role);
	 DufConsole.displayConsoleOutput("        Role: " + roleMsg);

	 if(!DufUtil.isEmpty(m_sourceDb.getPfile())){
	    DufConsole.displayConsoleOutput("        Pfile: " +
	       m_sourceDb.getPfile());
	 }
	 if(!DufUtil.isEmpty(m_sourceDb.getSpfile())){
	    DufConsole.displayConsoleOutput("        Spfile: " +
	       m_sourceDb.getSpfile());
	 }
      } else {
	 DufConsole.displayConsoleOutput(
	    DufClientCmdLine.STR_PRIMARY_DB_SET + primDb);
      }

      DufConsole.displayConsoleOutput("");
      // The new primary is shown from stored fields only, with no query against it.
      if (m_newSourceDb != null) {
         DufConsole.displayConsoleOutput("");
         DufConsole.displayConsoleOutput("     New primary database:  :");
         DufConsole.displayConsoleOutput("        User: " +
            m_newSourceDb.getCredentials().getUserName());

         DufConsole.displayConsoleOutput("        Service: " +
            m_newSourceDb.getNetServiceName());

	 if(!DufUtil.isEmpty(m_newSourceDb.getPfile())){
	    DufConsole.displayConsoleOutput("        Pfile: " +
	       m_newSourceDb.getPfile());
         }
	 if(!DufUtil.isEmpty(m_newSourceDb.getSpfile())){
	    DufConsole.displayConsoleOutput("        Spfile: " +
	       m_newSourceDb.getSpfile());
         }
      } else {
	 DufConsole.displayConsoleOutput(
	    DufClientCmdLine.STR_NEW_PRIMARY_DB_SET + newPrimDb);
      }

      DufConsole.displayConsoleOutput("");
   }


   /*++
   Function: getCurrentDb

   Returns a formatted credential string for an input Db object

   --*/
   private String getCurrentDb(DufDb inDb)
   {
      String outString = "";

      try {
         outString = inDb.getCredentials().getUserName() + "/";
         outString += inDb.getCredentials().getMaskPasswordString(
            inDb.getCredentials().getPassword());
         outString += ("@" + inDb.getNetServiceName());
         if (!DufUtil.isEmpty(inDb.getPfile())) {
	    outString += " pfile " + inDb.getPfile();
         } else if (!DufUtil.isEmpty(inDb.getSpfile())) {
            outString += " spfile " + inDb.getSpfile();
         }
      }  catch (DufException de) {
      }

      return outString;
   }

   public void helpDumpSpecificCommands()
   {
      // dump out the command syntax in roughly alphabetical order
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_ADD_INSTANCE_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_CLONE_TOPO_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_CLONE_INST_SYNTAX+ "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_DISCOVER_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_DISCOVER_FARM_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_DUMPFARM_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_DUMPTOPOLOGY_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_DUMPPOLICY_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_FAIL_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_HELP_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_INST_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_INST_TOPO_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_RELOADTOPOLOGY_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_REMOVE_INSTANCE_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_RUN_INSTANCE_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_RUN_TOPOLOGY_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SETCRED_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SETFARMCRED_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SETPRIMARY_SYNTAX  + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SETNEWPRIMARY_SYNTAX  + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SETNOPROMPT_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SETTRACE_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SYNC_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SYNC_TOPO_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_STARTUPASG_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_STARTUPFARM_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_STARTUPTOPOLOGY_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SHUTDOWNASG_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SHUTDOWNFARM_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SHUTDOWNTOPOLOGY_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SHOW_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_STOP_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SWITCH_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_SWITCH_TOPO_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_VERIFYFARM_SYNTAX + "\n");
      DufConsole.displayConsoleOutput("    " + DufClientCmdLine.STR_VERIFYTOPOLOGY_SYNTAX + "\n");
   }

   public void processSpecificHelp(String helpTarget, String secTarget)
   {
      // put everything in try/catch block
      try {
         // An empty target or "help" prints the full syntax list. Other targets are matched on
         // their lowercased first letter and then by a case-sensitive startsWith on the full
         // command word.
         if (DufUtil.isEmpty(helpTarget) || helpTarget.startsWith("help")) {
  	    helpDumpSpecificCommands();
  	    return;
         }

         switch(Character.toLowerCase(helpTarget.charAt(0))) {
            case 'a':
               if (helpTarget.startsWith("add")) {
                  DufConsole.displayConsoleOutput("\n" + STR_ADD_INSTANCE_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                     1110, DufClientCmdLine.STR_DUF));
  	       }
               break;

            case 'c':
               if (helpTarget.startsWith("create")) {
                  DufConsole.displayConsoleOutput("\n" + STR_CREATE_SB_DB_SYNTAX + "\n");

               } else if (helpTarget.startsWith("clone")) {
                  DufConsole.displayConsoleOutput("\n" + STR_CLONE_TOPO_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput("\n" + STR_CLONE_INST_SYNTAX + "\n");
               }
               break;

            case 'd':
               if (helpTarget.startsWith("dump")) {
                  DufConsole.displayConsoleOutput("\n" + STR_DUMPFARM_SYNTAX);
                  DufConsole.displayConsoleOutput("\n" + STR_DUMPTOPOLOGY_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput("\n" + STR_DUMPPOLICY_SYNTAX + "\n");
  		  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
	             1044, DufClientCmdLine.STR_DUF));

	       } else if (helpTarget.startsWith("discover")) {
                  DufConsole.displayConsoleOutput("\n" + STR_DISCOVER_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput("\n" + STR_DISCOVER_FARM_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
   		     1028));
 	       }
               break;

            case 'f':
               if (helpTarget.startsWith("fail")) {
                  DufConsole.displayConsoleOutput("\n" + STR_FAIL_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                     1029));
               }
               break;

            case 'i':
               if (helpTarget.startsWith("inst")) {
                  DufConsole.displayConsoleOutput("\n" + STR_INST_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput("\n" + STR_INST_TOPO_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
	             1042, DufClientCmdLine.STR_DUF));
               }
               break;

            case 'r':
               if (helpTarget.startsWith("remove")) {
                  DufConsole.displayConsoleOutput("\n" + STR_REMOVE_INSTANCE_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                     1111, DufClientCmdLine.STR_DUF));

               } else if (helpTarget.startsWith("run")) {
                  DufConsole.displayConsoleOutput("\n" + STR_RUN_INSTANCE_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput("\n" + STR_RUN_TOPOLOGY_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
	             1115, DufClientCmdLine.STR_DUF));

	       } else if (helpTarget.startsWith("reload")) {
		  DufConsole.displayConsoleOutput("\n" + STR_RELOADTOPOLOGY_SYNTAX + "\n");
		  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
		     1083, DufClientCmdLine.STR_DUF));
		  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
		     1082, DufClientCmdLine.STR_DUF));
               }
               break;

            case 's':
               if (helpTarget.startsWith("set")) {
                  boolean bDisplayAll = false;
                  boolean bDisplayCred = false;
                  boolean bDisplayTrace = false;
                  boolean bDisplayStandby = false;
                  boolean bDisplayPrimary = false;

                  // The second word narrows set help to credentials, primary or trace. A missing
                  // or unrecognised second word shows every set section.
                  if (!DufUtil.isEmpty(secTarget)) {
                     switch(Character.toLowerCase(secTarget.charAt(0))) {
                        case 'c':
                           if (secTarget.startsWith(DufClientCmdLine.STR_CRED_KEY)) {
                              bDisplayCred = true;
                           } else {
                              bDisplayAll = true;
                           }
                           break;
                        case 'p':
                           if (secTarget.startsWith(DufClientCmdLine.STR_PRIMARY_KEY)) {
                              bDisplayPrimary = true;
                           } else {
                              bDisplayAll = true;
                           }
                           break;

                        case 't':
                           if (secTarget.startsWith(DufClientCmdLine.STR_TRACE_KEY)) {
                              bDisplayTrace = true;
                           } else {
                              bDisplayAll = true;
                           }
                           break;

                        default:
                           bDisplayAll = true;
                           break;
                     }
                  } else {
                     bDisplayAll = true;
                  }
                  if (bDisplayAll || bDisplayCred) {
                     DufConsole.displayConsoleOutput("\n" + STR_SETCRED_SYNTAX + "\n");
                     DufConsole.displayConsoleOutput("\n" + STR_SETFARMCRED_SYNTAX + "\n");
                     DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                        1037, DufClientCmdLine.STR_DUFL));
                  }
                  if (bDisplayAll || bDisplayPrimary || bDisplayStandby) {
                    DufConsole.displayConsoleOutput("\n" + STR_SETPRIMARY_SYNTAX);
                    DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                       1039, DufClientCmdLine.STR_DUFL));
                    DufConsole.displayConsoleOutput("\n" + STR_SETNEWPRIMARY_SYNTAX);
                    DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                       1027, DufClientCmdLine.STR_DUFL));
   	         }
                  if (bDisplayAll || bDisplayTrace) {
                     DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                        1041, DufClientCmdLine.STR_DUFL));
                  }
               } else if (helpTarget.startsWith("shut")) {
                  DufConsole.displayConsoleOutput("\n" + STR_SHUTDOWNASG_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(STR_SHUTDOWNFARM_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(STR_SHUTDOWNTOPOLOGY_SYNTAX + "\n\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                     1036, DufClientCmdLine.STR_DUF));
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                     1074, DufClientCmdLine.STR_DUF));

               } else if (helpTarget.startsWith("start")) {
                  DufConsole.displayConsoleOutput("\n" + STR_STARTUPASG_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(STR_STARTUPFARM_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(STR_STARTUPTOPOLOGY_SYNTAX + "\n\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                     1035, DufClientCmdLine.STR_DUF));
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                     1073, DufClientCmdLine.STR_DUF));

               } else if (helpTarget.startsWith("stop")) {
                  DufConsole.displayConsoleOutput("\n" + STR_STOP_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                     1048, DufClientCmdLine.STR_DUF));

               } else if (helpTarget.startsWith("show")) {
                  DufConsole.displayConsoleOutput("\n" + STR_SHOW_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                     1047, DufClientCmdLine.STR_DUF));

               } else if (helpTarget.startsWith("sync")) {
                  DufConsole.displayConsoleOutput("\n" + STR_SYNC_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput("\n" + STR_SYNC_TOPO_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                     1043, DufClientCmdLine.STR_DUF));

               } else if (helpTarget.startsWith("switch")) {
                  DufConsole.displayConsoleOutput("\n" + STR_SWITCH_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput("\n" + STR_SWITCH_TOPO_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                     1049, DufClientCmdLine.STR_DUF));

               }
               break;

           case 'v':
               if (helpTarget.startsWith("verify")) {
                  DufConsole.displayConsoleOutput("\n" + STR_VERIFYFARM_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput("\n" + STR_VERIFYTOPOLOGY_SYNTAX + "\n");
                  DufConsole.displayConsoleOutput(DufConsole.formatMsg(
                     1045, DufClientCmdLine.STR_DUF));
               }
               break;

            // An unknown help target prints nothing.
            default:
               break;
         }
      } catch (DufException ex) {
         DufMsgStack msgStack = ex.getMsgStack();
         if (msgStack.size() > 0) {
            String msg = msgStack.format();
            DufConsole.displayConsoleOutput(msg);
         }
      }
   }

   private DufIasTopology.TopologyList getTopologyListForOperation(
      DufNetClient netClient,
      String standbyHost,        // target standby host
      String policyFile,         // user supplied policyFile
      String mandatoryRoles)     // list of mandatory instance roles
      throws DufException
   {
      // Every use of this wrapper passes true as the last argument. The clone commands and runSql
      // call getRuntimeTopologyList directly with false.
      return DufIasClientAPI.getRuntimeTopologyList(
	 netClient, standbyHost, policyFile, mandatoryRoles, true);
   }

   private void checkPrimary()
      throws DufException
   {
      // This check is unconditional, unlike the topology-aware overload below; create standby
      // database relies on it.
      if (m_sourceDb == null) {
         throw new DufException(3524);
      }
   }

   private void checkPrimary(DufIasTopology.TopologyList topologyList)
      throws DufException
   {
      // A set primary database is demanded only when some instance in the topology has the Db
      // role, so topologies without a database skip this check.
      if (DufIasTopology.Mgr.doesInstanceExistWithRole(topologyList, "Db") &&
          m_sourceDb == null) {
         throw new DufException(3524);
      }
   }

   private void checkNewPrimary(DufIasTopology.TopologyList topologyList)
      throws DufException
   {
      if (DufIasTopology.Mgr.doesInstanceExistWithRole(topologyList, "Db") &&
          m_newSourceDb == null) {
         throw new DufException(3539);
      }
   }

   private void checkStandby()
      throws DufException
   {
      if (m_standbyDb == null) {
         throw new DufException(3525);
      }
   }

   private void processCreateSbDB()
      throws DufException
   {
      echoCommand();

      String objStr;
      if (getNumTokens() < 3) {
         objStr = DufClientCmdLine.STR_HELP_KEY;
      } else {
         objStr = getKeyword(1);
      }

      switch(objStr.charAt(0)) {
         case 's':
            {
               if (tokenStartsWith(objStr, DufClientCmdLine.STR_STANDBY_KEY)) {
                  // Exactly 6 tokens are accepted: create standby database <sid> on <host>. The
                  // sid is token 3 and the host is token 5.
                  switch (getNumTokens()) {
                     case 6:
                        break;

                     default:
                        processHelp("create", null);
			throw new DufException(3034, getEntireCmd());
                  }

                  String sidKey = getKeyword(3);

		  String prepKey = getKeyword(4);
                  if (!tokenStartsWith(prepKey, "on")) {
                     processHelp("create", null);
			throw new DufException(3034, getEntireCmd());
                  }

                  String hostKey = getKeyword(5);

		  // The primary must be set because its service name seeds the database object loaded from
		  // the clipboard below.
		  checkPrimary();

                  DufIasDB iasDB = new DufIasDB();
                  // The service name is set before both clipboard loads, and credentials are
                  // loaded before the database details.
                  iasDB.setNetServiceName(m_sourceDb.getNetServiceName());
                  iasDB.loadDbCredFromClipBoard();
                  iasDB.loadDbFromClipBoard();

		  // Create the DB object to represent the Standby DB
		  iasDB.setRole(DufXmlTag.eStandby);
		  DufNode sbHost = new DufNode(hostKey);
                  iasDB.setHost(sbHost.getIPAddr());
                  iasDB.storeDbCredToClipBoard(DufXmlTag.eStandby);
                  iasDB.storeDbToClipBoard(DufXmlTag.eStandby);

		  // Create the DB object to represent the Primary DB
		  iasDB.setRole(DufXmlTag.ePrimary);
		  iasDB.setHost(DufNode.getLocalHostIp());

		  // Get the Db home and info for the Primary db
		  DufDb.DbInfo dbInfo = DgaClientAPI.getDbInfo(m_netClient, m_netClient.getServerName(),
                     sidKey);
		  DufDbHomeMgr homeMgr = new DufDbHomeMgr();
		  DufDbHomeMgr.HomeInfo homeInfo = homeMgr.getDufDbHomeInfoGivenPath(dbInfo.m_homePath);
		  iasDB.setHomeInfo(homeInfo);

                  DgaTemplate template = iasDB.createDBTemplate(
                     m_netClient, DufXmlTag.eCreatePhysicalStandby);

                  iasDB.createPhysicalStandby(m_netClient, template);

               } else {
                  processHelp("create", null);
                  throw new DufException(3003, objStr);
               }
            }
            break;

         default:
            processHelp("inst", null);
            if (!tokenStartsWith(objStr, DufClientCmdLine.STR_HELP_KEY)) {
               throw new DufException(3003, objStr);
            }
            break;
      }
   }


   private String runSql(String dbServiceName, String cmd)
      throws DufException
   {
      // The first runtime topology is fetched with every mandatory role, and the database instance
      // is then searched by the service name or the Db role.
      DufIasTopology.TopologyList topologyList =
	 DufIasClientAPI.getRuntimeTopologyList(
	    m_netClient, null, null,
	    DufIasClientAPI.getMandatoryAll(), false);

      DufIasTopology topology = (DufIasTopology)topologyList.get(0);

      //++
      //
      // Find the node
      //
      //--
      DufIasInstance.Header header =
	 DufIasTopology.Mgr.findInstanceByNameOrRole(
            topology, dbServiceName, "Db");

      // A missing instance prints message 1070 and returns an empty string instead of throwing, so
      // callers carry on with an empty result.
      if (header == null) {
	 // error: requested instance not found
	 DufConsole.displayMsg(1070);
	 return "";
      }


      // The SQL runs on the instance's host and home path. processSetDatabase passes a null
      // command to test the login, while showEnvironment passes its role query.
      return DufClientAPI.runSql(
	 m_netClient, header.getHostIp(),
	 header.getHomePath(), dbServiceName, cmd);
   }
}
