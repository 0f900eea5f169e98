/*
 * Integration tests for commands that involve only the local host. A single server is started
 * before all tests and stopped after them, and every test shares it through HOME. Most tests pass
 * script lines to HOME.asgctl, and a few feed typed input through asgctlTyped, before checking the
 * returned text or files in the home. The shutdown test stops the server and starts it again, so
 * the server is running when it ends.
 */
package oracle.duf.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs that need no other host, run from the laid-out home: a server
 * started from dsaServer.sh, the client driven through asgctl.sh @script.
 */
class LocalJobsIT
{
    static final AsgHome HOME = new AsgHome();
    static final String CONNECT = "connect asg oc4jadmin/welcome1";

    @BeforeAll
    static void startServer() throws Exception
    {
        HOME.startServer();
    }

    @AfterAll
    static void stopServers() throws Exception
    {
        HOME.stopServers();
    }

    @Test
    void j01ServerStartsWritesItsLogAndListens() throws Exception
    {
        // The server log must report that it is waiting for clients on port 7890.
        String log = Files.readString(HOME.path("dsa/log/duf_server.log"));
        assertTrue(log.contains("Server waiting for client on port 7890"), log);
    }

    @Test
    void j02ClientPromptsAndRunsOneLine() throws Exception
    {
        // Typed input shows the banner and the ASGCTL> prompt. Both newline-separated lines must
        // run.
        String typed = HOME.asgctlTyped("quit");
        assertTrue(typed.contains("Application Server Guard: Release 10.1.3.0.0"), typed);
        assertTrue(typed.contains("ASGCTL> "), typed);
        String piped = HOME.asgctlTyped("show environment\nshow environment");
        // Splitting with limit -1 yields one more piece than there are occurrences, even when the
        // text ends with the marker. For example, "x M y M z" split on M gives 3 pieces, which
        // means 2 occurrences.
        assertEquals(2, piped.split("ASG Server Connection:", -1).length - 1, "every line typed runs: " + piped);
        String oneShot = HOME.asgctl("show environment");
        assertTrue(oneShot.contains("ASG Server Connection:"), oneShot);
        // A one-shot script run prints no prompt.
        assertFalse(oneShot.contains("ASGCTL> "), oneShot);
    }

    @Test
    void j03ConnectDisconnectAndWrongPassword() throws Exception
    {
        // The first connect names only the user and resolves to this host on 7890. The second
        // connect names localhost:7890 explicitly.
        String out = HOME.asgctl(CONNECT, "disconnect", "connect asg localhost:7890 oc4jadmin/welcome1",
                                 "disconnect", "exit");
        assertTrue(out.contains("Successfully connected to " + AsgHome.host() + ":7890"), out);
        assertTrue(out.contains("Successfully connected to localhost:7890"), out);
        // A wrong password must fail with 3020 and must not appear in the output. The following
        // show operation must not run, because the script stops at the error.
        String wrong = HOME.asgctl("connect asg oc4jadmin/welcome2", "show operation");
        assertTrue(wrong.contains("ASG_DUF-3020: Failed to authenticate user \"oc4jadmin\""), wrong);
        assertFalse(wrong.contains("welcome2"), "the password is masked");
        assertFalse(wrong.contains("There are no operations"), "the script stops at the error");
    }

    @Test
    void j04Help() throws Exception
    {
        String out = HOME.asgctl("help", "help sync");
        assertTrue(out.contains("switchover topology to <standby_topology_host>"), out);
        assertTrue(out.contains("sync topology to <standby_topology_host> [full | incr[emental]]"), out);
    }

    @Test
    void j05ScriptsEchoAndIgnoreErrors() throws Exception
    {
        String out = HOME.asgctl("echo on", "# a comment", "ignore errors on", "frobnicate",
                                 "ignore errors off", "show environment", "frobnicate", "show environment");
        // With echo on, each script line is echoed after a ">>" prefix, comment lines included.
        assertTrue(out.contains(">># a comment"), out);
        // Occurrences of the environment header are counted as in the typed-input test above.
        assertEquals(2, out.split("ASG Server Connection:", -1).length - 1,
                     "an error stops the script only when errors are not ignored: " + out);
    }

    @Test
    void j06SetCredentials() throws Exception
    {
        // Credentials stored for the host let the later connect name only the host. A wrong
        // password is rejected with 3020 when the credentials are set.
        String out = HOME.asgctl("set asg credentials " + AsgHome.host() + " oc4jadmin/welcome1",
                                 "connect asg " + AsgHome.host(), "show operation");
        assertTrue(out.contains("Successfully connected to " + AsgHome.host()), out);
        String wrong = HOME.asgctl("set asg credentials " + AsgHome.host() + " oc4jadmin/welcome2");
        assertTrue(wrong.contains("ASG_DUF-3020"), wrong);
    }

    @Test
    void j07SetTrace() throws Exception
    {
        // The log's size in bytes is used as a character offset into its text. The two agree while
        // the log holds only single-byte characters.
        long before = Files.size(HOME.path("dsa/log/duf_server.log"));
        HOME.asgctl(CONNECT, "set trace on net", "show operation", "set trace off net");
        String added = Files.readString(HOME.path("dsa/log/duf_server.log")).substring((int) before);
        assertTrue(added.contains("[/Oracle/Duf.NET]"), added);
    }

    @Test
    void j08SetNoprompt() throws Exception
    {
        String out = HOME.asgctl(CONNECT, "set noprompt", "show operation");
        assertFalse(out.contains("ASG_"), out);
        assertTrue(out.contains("There are no operations in progress"), out);
    }

    @Test
    void j11ShowOperation() throws Exception
    {
        String out = HOME.asgctl(CONNECT, "show operation", "show op full history");
        // Both show operation and its full-history form must print the no-operations line, so the
        // count is two.
        assertEquals(2, out.split("There are no operations in progress", -1).length - 1, out);
    }

    @Test
    void j12StopOperation() throws Exception
    {
        String out = HOME.asgctl(CONNECT, "stop operation 42");
        // Either message is accepted as the answer for an operation number that does not exist.
        assertTrue(out.contains("There are no active operations") || out.contains("operation not found"), out);
    }

    @Test
    void j13j14ShutdownAndStartup() throws Exception
    {
        // After each shutdown the test waits until the port stops listening and records the start
        // count. It then waits until the count grows after startup. Both forms of shutdown and
        // startup are run, and the server is left running.
        String out = HOME.asgctl(CONNECT, "shutdown asg");
        assertFalse(out.contains("ASG_"), out);
        AsgHome.awaitListening(false);
        int started = HOME.startCount();
        HOME.asgctl("startup asg");
        HOME.awaitStarted(started);
        out = HOME.asgctl("shutdown local");
        assertTrue(out.contains("shuting down the local server"), out);
        AsgHome.awaitListening(false);
        started = HOME.startCount();
        HOME.asgctl("startup");
        HOME.awaitStarted(started);
    }

    @Test
    void j20Reload() throws Exception
    {
        HOME.assertReloadAppliesNetTrace(CONNECT, "reload");
    }

    @Test
    void j30RegisterInstanceInOpmnScripts() throws Exception
    {
        // substring(8) drops "IASname=". get() throws if no such line exists.
        String name = Files.readAllLines(HOME.path("config/ias.properties")).stream()
            .filter(l -> l.startsWith("IASname=")).findFirst().get().substring(8);
        // Both opmn scripts are read before the run and written back in finally, so the rewrite
        // leaves no trace for other tests.
        String add = Files.readString(HOME.path("dsa/bin/addopmn.sh"));
        String del = Files.readString(HOME.path("dsa/bin/delopmn.sh"));
        try
        {
            AsgHome.run(java(), "-Djava.library.path=" + HOME.path("lib"),
                        "-cp", HOME.path("dsa/jlib/duf.jar") + ":" + HOME.path("jlib") + "/*",
                        "oracle.duf.dufias.DufIasProperty", HOME.home.toString());
            // The run must leave each script ending with the instance name read from
            // ias.properties.
            assertTrue(Files.readString(HOME.path("dsa/bin/addopmn.sh")).trim().endsWith("dsaOpmn.xml " + name));
            assertTrue(Files.readString(HOME.path("dsa/bin/delopmn.sh")).trim().endsWith("del ASG " + name));
        }
        finally
        {
            Files.writeString(HOME.path("dsa/bin/addopmn.sh"), add);
            Files.writeString(HOME.path("dsa/bin/delopmn.sh"), del);
        }
    }

    static String java()
    {
        // The path of the running JVM's executable is returned, or "java" for the search path when
        // it is unknown.
        return ProcessHandle.current().info().command().orElse("java");
    }
}
