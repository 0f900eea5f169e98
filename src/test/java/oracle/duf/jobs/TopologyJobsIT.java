/*
 * Integration tests for the topology commands of a single host. Before all tests, the instance
 * name is read from ias.properties, opmnctl starts its processes, and the server starts. Before
 * each test, the topology file is deleted, dump topology is checked to fail with 4111, and farm
 * discovery rebuilds the file. Each test therefore starts from a freshly discovered topology,
 * whatever an earlier test removed or changed. After all tests, the server and the opmnctl
 * processes stop.
 */
package oracle.duf.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The topology jobs on one host with the laid-out home's one instance, OPMN
 * and emctl being the stand-ins in the home.
 */
class TopologyJobsIT
{
    static final AsgHome HOME = new AsgHome();
    static final String CONNECT = "connect asg oc4jadmin/welcome1";
    static String instance;

    @BeforeAll
    static void startServerAndOpmn() throws Exception
    {
        // substring(8) drops "IASname=". get() throws if no such line exists.
        instance = Files.readAllLines(HOME.path("config/ias.properties")).stream()
            .filter(l -> l.startsWith("IASname=")).findFirst().get().substring(8);
        AsgHome.run(HOME.path("opmn/bin/opmnctl").toString(), "startall");
        HOME.startServer();
    }

    @AfterAll
    static void stopServerAndOpmn() throws Exception
    {
        HOME.stopServers();
        AsgHome.run(HOME.path("opmn/bin/opmnctl").toString(), "stopall");
    }

    @BeforeEach
    void discover() throws Exception
    {
        Files.deleteIfExists(HOME.path("dsa/conf/topology.xml"));
        String none = HOME.asgctl(CONNECT, "dump topology");
        assertTrue(none.contains("ASG_DUF-4111: A topology file does not exist"), none);
        String out = HOME.asgctl(CONNECT, "discover topology within farm");
        assertTrue(out.contains("The topology has been discovered."), out);
    }

    @Test
    void j15DiscoverWithinFarmWritesTopology() throws Exception
    {
        String topology = Files.readString(HOME.path("dsa/conf/topology.xml"));
        assertTrue(topology.contains(instance), topology);
        // The discovered topology must name the instance and the home's path.
        assertTrue(topology.contains(HOME.home.toString()), topology);

        // With the topology file deleted and opmnctl stopped, discovery cannot reach the process
        // manager. It must report 3027 and 3800 and must not write a file. The finally block
        // restarts opmnctl, which the next test's discovery needs.
        Files.delete(HOME.path("dsa/conf/topology.xml"));
        AsgHome.run(HOME.path("opmn/bin/opmnctl").toString(), "stopall");
        try
        {
            String down = HOME.asgctl(CONNECT, "discover topology within farm");
            assertTrue(down.contains("ASG_DUF-3027: Error while executing Discovering Topology"), down);
            assertTrue(down.contains("ASG_DUF-3800: Failed trying to connect to the OPMN Manager."), down);
            assertFalse(Files.exists(HOME.path("dsa/conf/topology.xml")));
        }
        finally
        {
            AsgHome.run(HOME.path("opmn/bin/opmnctl").toString(), "startall");
        }
    }

    @Test
    void j16RemoveAndAddInstance() throws Exception
    {
        // After removal the instance is absent from the file, and after adding it back it is
        // present again. Adding an instance that cannot be found must print an error code.
        HOME.asgctl(CONNECT, "remove instance " + instance + " from topology");
        assertFalse(Files.readString(HOME.path("dsa/conf/topology.xml")).contains(instance));
        String out = HOME.asgctl(CONNECT, "add instance " + instance + " on " + AsgHome.host() + " to topology");
        assertFalse(out.contains("ASG_"), out);
        assertTrue(Files.readString(HOME.path("dsa/conf/topology.xml")).contains(instance));
        String wrong = HOME.asgctl(CONNECT, "add instance asinst9.nowhere on " + AsgHome.host());
        assertTrue(wrong.contains("ASG_"), wrong);
    }

    @Test
    void j17DumpTopology() throws Exception
    {
        // The same dump goes both to the output and to a file under dsa/log, and both must name
        // the instance.
        String out = HOME.asgctl(CONNECT, "dump topology", "dump topology to " + HOME.path("dsa/log/dump.txt"));
        assertTrue(out.contains("Instance: " + instance), out);
        assertTrue(out.contains("Oracle Home Path: " + HOME.home), out);
        assertTrue(out.contains("Version: 10.1.3.0.0"), out);
        assertTrue(Files.readString(HOME.path("dsa/log/dump.txt")).contains("Instance: " + instance));
    }

    @Test
    void j18DumpPolicies() throws Exception
    {
        // The policy file is deleted first, so the message and the new file show that dump
        // policies recreated it.
        Files.deleteIfExists(HOME.path("dsa/conf/switchover_policy.xml"));
        String out = HOME.asgctl(CONNECT, "dump policies");
        assertTrue(out.contains("Creating policy files on local host"), out);
        assertTrue(Files.readString(HOME.path("dsa/conf/switchover_policy.xml")).contains(instance));
    }

    @Test
    void j19VerifyTopology() throws Exception
    {
        String out = HOME.asgctl(CONNECT, "verify topology");
        assertTrue(out.contains("HA directory exists for instance " + instance), out);
        assertFalse(out.contains("ASG_"), out);
    }

    @Test
    void j20ReloadTopology() throws Exception
    {
        HOME.assertReloadAppliesNetTrace(CONNECT, "reload topology");
    }

    @Test
    void j06SetCredentialsForTopology() throws Exception
    {
        // Credentials stored "for topology" let the later connect name only the host. The
        // qualifier "for everything" must be rejected with 3003.
        String out = HOME.asgctl("set asg credentials " + AsgHome.host() + " oc4jadmin/welcome1 for topology",
                                 "connect asg " + AsgHome.host(), "dump topology");
        assertTrue(out.contains("Instance: " + instance), out);
        String wrong = HOME.asgctl(CONNECT, "set asg credentials " + AsgHome.host() + " oc4jadmin/welcome1 for everything");
        assertTrue(wrong.contains("ASG_DUF-3003"), wrong);
    }

    @Test
    void j21RunCommands() throws Exception
    {
        // Commands run from paths relative to the home, at a named instance, or across the
        // topology. The console status checked after it was stopped exits non-zero, which must be
        // reported as 4040.
        String out = HOME.asgctl(CONNECT, "run opmn/bin/opmnctl status",
                                 "run at instance " + instance + " bin/emctl stop iasconsole",
                                 "run at topology bin/emctl status iasconsole");
        assertTrue(out.contains("HTTP_Server                      | HTTP_Server        | Alive"), out);
        assertTrue(out.contains("Application Server Control is stopped."), out);
        assertTrue(out.contains("ASG_DUF-4040"), "a non-zero exit is an error: " + out);
        // A script named without its .sh suffix still runs. A program that does not exist, and an
        // absolute path outside the home, must each print an error code.
        String script = HOME.asgctl(CONNECT, "run backup_restore/bkp_restore -m configure -e config/ias.properties");
        assertTrue(script.contains("bkp_restore: configured for"), "a script named without its .sh runs: " + script);
        String missing = HOME.asgctl(CONNECT, "run bin/nosuchprogram");
        assertTrue(missing.contains("ASG_"), missing);
        String outside = HOME.asgctl(CONNECT, "run /bin/ls");
        assertTrue(outside.contains("ASG_"), "a command outside the home is refused: " + outside);
    }

    @Test
    void j22ShutdownAndStartupTopology() throws Exception
    {
        String opmnctl = HOME.path("opmn/bin/opmnctl").toString();
        // The console is started first so that shutdown topology can be seen to stop it.
        // HTTP_Server must be Stopped while the ASG entry stays Alive.
        AsgHome.run(HOME.path("bin/emctl").toString(), "start", "iasconsole");
        String out = HOME.asgctl(CONNECT, "shutdown topology", "run opmn/bin/opmnctl status");
        assertTrue(out.contains("Shutting down component HTTP_Server"), out);
        assertTrue(out.contains("HTTP_Server                      | HTTP_Server        | Stopped"), out);
        assertTrue(out.contains("ASG                              | ASG                | Alive"), out);
        assertTrue(AsgHome.run(HOME.path("bin/emctl").toString(), "status", "iasconsole").contains("is not running"));

        // Startup follows a shutdown in the same script. opmnctl status is then polled every half
        // second for up to 20 seconds until no Stopped entry remains.
        out = HOME.asgctl(CONNECT, "shutdown topology", "startup topology");
        assertTrue(out.contains("Executing opmnctl startall command"), out);
        long end = System.currentTimeMillis() + 20000;
        while (AsgHome.run(opmnctl, "status").contains("Stopped") && System.currentTimeMillis() < end)
            Thread.sleep(500);
        assertFalse(AsgHome.run(opmnctl, "status").contains("Stopped"));
    }
}
