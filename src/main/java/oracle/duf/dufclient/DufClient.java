/*
 * Starts the command-line client: it initializes the client API, builds the home manager, reads
 * the current home's instance properties to record the instance name and version, creates a
 * console file, then passes the arguments to DufClientCmdLine for processing. Whatever happens,
 * the finally block terminates all application profiles and ends the process.
 */
package oracle.duf.dufclient;

import java.io.BufferedReader;

import oracle.duf.DufAppProfile;
import oracle.duf.DufClientAPI;
import oracle.duf.DufConsole;
import oracle.duf.DufException;
import oracle.duf.DufHomeMgr;
import oracle.duf.DufIasOptic;
import oracle.duf.dufias.DufIasProperty;

class DufClient
{
   private BufferedReader m_br;
   private static DufClientCmdLine m_clientCmdLine = null;

   public DufClient() 
      throws DufException
   {
   }

   public static void main(String[] args) 
   {  
      try
      {
         DufClientAPI.Init(null);
         
         new DufHomeMgr();
         
         DufIasProperty iasProp = 
            new DufIasProperty(DufHomeMgr.getCurrentHomePath());
         
         // Instance name and version are set here, before the command line runs, so command
         // processing sees the current home's values.
         DufIasOptic.setCurrentInstanceName(iasProp.getIasName());
         DufIasOptic.setCurrentVersion(iasProp.getVersion());

         DufConsole.createConsoleFile("");

         m_clientCmdLine = new DufClientCmdLine(args);
         m_clientCmdLine.processInput();
      }
      catch (DufException exc)
      {        
         exc.printStackTrace();
         exc.dumpMsgStack();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
         System.out.println(ex.getMessage());
      }
      catch (Error ex)
      {
         ex.printStackTrace();
         System.out.println(ex.getMessage());
      }
      finally
      {
         DufAppProfile.Mgr.terminateAll();
         // The exit status is 0 even after an exception, so failures show only in the printed
         // stack trace and messages.
         Runtime.getRuntime().exit(0);
      }
   }

}
