package oracle.duf.dufserver;

import oracle.duf.DufAppProfile;
import oracle.duf.DufException;
import oracle.duf.DufHomeMgr;
import oracle.duf.DufIasOptic;
import oracle.duf.DufNatives;
import oracle.duf.DufNode;
import oracle.duf.DufOraNet;
import oracle.duf.DufOs;
import oracle.duf.DufOsBase;
import oracle.duf.DufServerInfo;
import oracle.duf.DufServerListener;
import oracle.duf.DufSession;
import oracle.duf.DufThreadContext;
import oracle.duf.DufTrace;
import oracle.duf.DufUtil;
import oracle.duf.dufias.DufIasProperty;

/**
 *  Starts the DUFServer.  Optional command line argument is DEBUG_HOME=xxx.
 */
public class DufServer {

    private static String SERVER_VERSION = "10.1.3.0.0";

    public static void main(String[] args) {
        try {
            // Create main_thread thread context
            DufThreadContext.createMainThreadContext();
            DufThreadContext.setIsServer();

            // Look for debug_home on command line to override normal lookup of home dir.
            // Used primarily for debugging.
            if ( 0 < args.length ) {
                String s = args[0];
                String sLow = s.toLowerCase();
                // Only the first argument is checked, and it matches case-insensitively anywhere
                // in the text. The home path is whatever follows the "=".
                if (-1 != sLow.indexOf("debug_home") ) {
                    s = DufUtil.getStringAfterToken(s, "=");
                    DufHomeMgr.setCurrentHomePath(s);
                    DufUtil.setDufDir(s);
                }
            }

            // System.exit skips the finally block, so terminateAll does not run when a library
            // fails to load.
            if ( false == DufServer.testLoadLibrary() ) {
                System.exit(1);
            }

            if ( false == DufOsBase.isWindows() ) {
                DufOs dufOs = DufOsBase.getDufOs();
                if ( 0 == dufOs.getUid() ) {
                    // Running as root: switch gid/euid to the owner of the duf directory.
                    String dufDir = DufUtil.getDufDir();
                    // The group is changed before the effective uid. After euid leaves root, the
                    // process can no longer change its group.
                    dufOs.setGid(dufOs.getFileGid(dufDir),true);
                    dufOs.setEuid(dufOs.getFileUid(dufDir));
                }
            }
            // Create the server log file.
            DufTrace.initLog("duf_server.log");

            DufTrace.Local.log(0, "Tracing facility started");

            // Create a DufTrace object for this thread.
            DufThreadContext.setTrace(new DufTrace());

            // Get the name of this host.
            DufNode.loadLocalHostName();

            DufSession session = DufSession.Mgr.createSession();
            DufThreadContext.setSession(session);

            DufServerInfo.Mgr.commonLoadInfo();

            // tell static to load homes here
            new DufHomeMgr();
            String curLHome = DufHomeMgr.getCurrentHomePath();
            // Set ORACLE_HOME to the current home.
            System.setProperty("ORACLE_HOME", curLHome);

            // Initialize iAS info

            DufIasProperty prop = new DufIasProperty(
                                    DufHomeMgr.getCurrentHomePath());

            DufIasOptic.setCurrentInstanceName(prop.getIasName());
            DufIasOptic.setCurrentVersion(prop.getVersion());

            DufServerListener Server = new DufServerListener();

            Server.listenForConnections();

        } catch (Throwable t) {
            // Any failure is printed and main returns normally, with no nonzero exit status. The
            // finally block still runs terminateAll.
            t.printStackTrace();
            return;
        } finally {
            DufAppProfile.Mgr.terminateAll();
        }

    }

    private static boolean testLoadLibrary() {
        //test each library loads  for all platforms
        try {
            DufNatives osCall = new DufNatives();
        } catch (DufException ex) {
            System.err.println("Unable to load DufNatives library.  This " +
                               "library must be in a path directory." +
                               "    See duf_server.log");
            return false;
        }

        try {
            DufOs os = DufOsBase.getDufOs();
        } catch (DufException e) {
            System.err.println("Unable to load library.  See duf_server.log.");
            return false;
        }

        // Calling DufOraNet with empty strings checks that the library loads. Any Exception here
        // counts as a failed load, not only DufException.
        try {
            DufOraNet dufon = new DufOraNet("");
            dufon.appendDefaultDomain("");
            dufon.getListeners();
        } catch (Exception exn) {
            System.err.println("Error in loading Oracle library");
            return false;
        }
        return true;
    }

}
