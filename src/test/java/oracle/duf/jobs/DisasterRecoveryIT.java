package oracle.duf.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The disaster-recovery jobs between the two stand-in sites, a mid-tier
 * instance on each, run from asgctl.sh in the primary site (failover in the
 * standby site), in the order an administrator runs them.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DisasterRecoveryIT
{
    static final String CONNECT = "connect asg oc4jadmin/welcome1";
    static final String DONE = "Synchronizing topology completed successfully";

    @BeforeAll
    static void up() throws Exception
    {
        AsgSites.up();
    }

    @AfterAll
    static void down() throws Exception
    {
        AsgSites.down();
    }

    @Test
    @Order(1)
    void j23Instantiate() throws Exception
    {
        AsgSites.exec("standby", "/bin/rm", "-f", AsgSites.HOME.path("dsa/conf/topology.xml").toString());
        String early = AsgSites.asgctl("primary", CONNECT, "sync topology to asg-standby");
        assertTrue(early.contains("ASG_DUF-4111: A topology file does not exist"), early);

        String out = AsgSites.asgctl("primary", CONNECT, "discover topology within farm",
                                     "instantiate topology to nosuchhost.invalid");
        assertTrue(out.contains("ASG_DUF-3030: Error, cannot resolve host name nosuchhost.invalid"), out);

        out = AsgSites.asgctl("primary", CONNECT, "instantiate topology to asg-standby");
        assertTrue(out.contains("vm 169.254.201.2:7890".replace("vm", AsgHome.host())), out);
        assertTrue(out.contains(DONE), out);
        assertTrue(AsgSites.read("standby", "dsa/conf/topology.xml").contains("<discoveryHost>asg-standby</discoveryHost>"));
    }

    @Test
    @Order(2)
    void j24SyncFullAndIncremental() throws Exception
    {
        String props = AsgSites.HOME.path("config/ias.properties").toString();
        AsgSites.exec("primary", "/bin/sh", "-c", "echo AsgFullSetting=1 >> " + props);
        String out = AsgSites.asgctl("primary", CONNECT, "sync topology to asg-standby full");
        assertTrue(out.contains(DONE), out);
        assertTrue(AsgSites.read("standby", "config/ias.properties").contains("AsgFullSetting=1"));

        Thread.sleep(1100);
        AsgSites.exec("primary", "/bin/sh", "-c", "echo AsgIncrSetting=2 >> " + props);
        out = AsgSites.asgctl("primary", CONNECT, "sync topology to asg-standby incremental");
        assertTrue(out.contains("_incr.jar"), out);
        assertTrue(out.contains(DONE), out);
        assertTrue(AsgSites.read("standby", "config/ias.properties").contains("AsgIncrSetting=2"));
    }

    @Test
    @Order(3)
    void j12StopRunningSync() throws Exception
    {
        Thread sync = new Thread(() -> {
            try
            {
                syncOutput = AsgSites.asgctl("primary", CONNECT, "sync topology to asg-standby full");
            }
            catch (Exception e)
            {
                syncOutput = e.toString();
            }
        });
        sync.start();
        String number = null;
        long end = System.currentTimeMillis() + 30000;
        while (number == null && System.currentTimeMillis() < end)
        {
            String ops = AsgSites.asgctl("primary", CONNECT, "show operation");
            int at = ops.indexOf("OPERATION: ");
            if (at >= 0 && ops.contains("Status: running") && ops.contains("TASK: syncFarm"))
                number = ops.substring(at + 11).split("\\s")[0];
        }
        assertTrue(number != null, "the sync was seen running");
        String stop = AsgSites.asgctl("primary", CONNECT, "show operation", "stop operation " + number);
        assertTrue(stop.contains("Cancelling operation # " + number), stop);
        sync.join(120000);
        assertTrue(syncOutput.contains("ASG_DUF-3025: The operation has been cancelled."), syncOutput);
        assertFalse(syncOutput.contains(DONE), syncOutput);
    }

    static volatile String syncOutput;

    @Test
    @Order(4)
    void j25Switchover() throws Exception
    {
        String out = AsgSites.asgctl("primary", CONNECT, "switchover topology to asg-standby");
        assertTrue(out.contains("Switchover topology to standby host completed successfully"), out);
        String status = AsgSites.exec("standby", AsgSites.HOME.path("opmn/bin/opmnctl").toString(), "status");
        assertFalse(status.contains("Stopped"), "the new primary runs: " + status);
    }

    @Test
    @Order(5)
    void j26Failover() throws Exception
    {
        String out = AsgSites.asgctl("standby", CONNECT, "failover");
        assertTrue(out.contains("Shutting down component HTTP_Server"), out);
        assertTrue(out.contains("Executing opmnctl startall command"), out);
        assertFalse(out.contains("ASG_"), out);
        long end = System.currentTimeMillis() + 20000;
        String status;
        do
        {
            Thread.sleep(500);
            status = AsgSites.exec("standby", AsgSites.HOME.path("opmn/bin/opmnctl").toString(), "status");
        }
        while (status.contains("Stopped") && System.currentTimeMillis() < end);
        assertTrue(status.contains("HTTP_Server                      | HTTP_Server        | Alive"), status);
    }
}
