/*
 * Integration tests for topology discovery from a directory server. Before all tests, a free port
 * is found, the directory process is started on it with a password, and once that process prints
 * its listening line the server is started. The test first runs discovery with a wrong password,
 * which must fail without writing a topology file. It then runs discovery with the right one,
 * which must find the instance. After all tests, the server stops and the directory process is
 * destroyed and waited for.
 */
package oracle.duf.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * discover topology from the directory: the OID stand-in (target/stubs/oid-standin)
 * on localhost and a server started from dsaServer.sh.
 */
class OidDiscoveryIT
{
    static final AsgHome HOME = new AsgHome();
    static Process oid;
    static int port;

    @BeforeAll
    static void startDirectoryAndServer() throws Exception
    {
        // Binding to port 0 lets the system pick a free port. The socket is closed before the port
        // number is handed to the directory process.
        try (ServerSocket free = new ServerSocket(0))
        {
            port = free.getLocalPort();
        }
        Path standin = Path.of(System.getProperty("duf.stubs", "target/stubs"), "oid-standin");
        // Standard error is merged into standard output so that the reader sees all of the
        // process's output.
        oid = new ProcessBuilder(standin.toString(), String.valueOf(port), "orclpw1").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(oid.getInputStream()));
        String line;
        // Lines are read until one starts with the listening text. A null line means the process
        // ended first, which the assertion reports.
        while ((line = out.readLine()) != null && !line.startsWith("Listening for client connections"))
            ;
        assertTrue(line != null, "the directory stand-in started");
        HOME.startServer();
    }

    @AfterAll
    static void stopAll() throws Exception
    {
        HOME.stopServers();
        oid.destroy();
        oid.waitFor();
    }

    @Test
    void j15DiscoverTopologyFromOid() throws Exception
    {
        String instance = "asinst1." + AsgHome.host();
        // The topology file is deleted first, so its absence after the failed discovery shows that
        // nothing was written.
        Files.deleteIfExists(HOME.path("dsa/conf/topology.xml"));
        String wrong = HOME.asgctl("connect asg oc4jadmin/welcome1",
            "discover topology oidhost=localhost oidsslport=" + port + " oidpassword=orclpw2");
        assertTrue(wrong.contains("ASG_DUF-4102: Failed to connect to OID server via SSL"), wrong);
        assertFalse(Files.exists(HOME.path("dsa/conf/topology.xml")));

        String out = HOME.asgctl("connect asg oc4jadmin/welcome1",
            "discover topology oidhost=localhost oidsslport=" + port + " oidpassword=orclpw1", "dump topology");
        assertTrue(out.contains("Gathering instance information for \"" + instance + "\""), out);
        assertTrue(out.contains("The topology has been discovered."), out);
        assertTrue(out.contains("Instance: " + instance), out);
        assertTrue(Files.readString(HOME.path("dsa/conf/topology.xml")).contains(instance));
    }
}
