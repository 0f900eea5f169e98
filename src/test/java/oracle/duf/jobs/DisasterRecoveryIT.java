/*
 * Integration tests for the disaster-recovery commands across two sites, ordered with @Order
 * because each test relies on the state the previous one leaves behind. A standby database is
 * created, the topology is instantiated and synchronized, and a running sync is cancelled.
 * Switchover then gives the PRIMARY role to the standby site, and failover run from the other site
 * gives it back. AsgSites.up and AsgSites.down bring both sites up before the first test and take
 * them down after the last. Only the sync test shares state across threads, through syncOutput.
 */
package oracle.duf.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The disaster-recovery jobs between the two stand-in sites, a mid-tier and an
 * infrastructure instance (the database orcl) on each, run from asgctl.sh in
 * the primary site (failover in the site whose database is the standby), in
 * the order an administrator runs them.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DisasterRecoveryIT
{
    static final String CONNECT = "connect asg oc4jadmin/welcome1";
    // the database jobs ask before they shut a database down: no questions in a script
    static final String DB = "set noprompt\nset primary database sys/oracle1@orcl";
    /**
     * This is the line that instantiate and sync print once the copy has finished. The tests check
     * for it, and the cancel test checks that it is absent.
     */
    static final String DONE = "Synchronizing topology completed successfully";
    static final String DISCOVER = "discover topology within farm";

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
    @Order(0)
    void j28CreateStandbyDatabase() throws Exception
    {
        // No DB lines are given here, so creating the standby must be refused until a primary
        // database is set. The same script also discovers the topology with the infrastructure
        // instance, which the second call relies on.
        String out = AsgSites.asgctl("primary", CONNECT, "set noprompt", DISCOVER, AsgHome.addInfra(),
                                     "create standby database orcl on asg-standby");
        assertTrue(out.contains("ASG_DUF-3524: Error: The primary database is not set."), out);

        out = AsgSites.asgctl("primary", CONNECT, DB, "create standby database orcl on asg-standby");
        assertTrue(out.contains("Create Physical Standby Database completed successfully."), out);
        assertFalse(out.contains("ASG_"), out);
        // sqlplus on the standby site reads two lines from a shell pipe: a sysdba connect and a
        // select that joins the database role with the managed standby processes. The trimmed
        // output must be exactly one row holding the role and one process name.
        String standby = AsgSites.exec("standby", "/bin/sh", "-c", "printf '%s\\n' 'connect sys/oracle1 as sysdba' "
            + "'select DATABASE_ROLE, PROCESS from V$DATABASE, V$MANAGED_STANDBY;' | ORACLE_SID=orcl ORACLE_HOME="
            + AsgSites.HOME.path("infra") + " " + AsgSites.HOME.path("infra/bin/sqlplus") + " -S /NOLOG");
        assertEquals("PHYSICAL STANDBY MRP0", standby.trim());
    }

    /**
     * The database role that show environment tells in a site.
     */
    static String role(String site) throws Exception
    {
        // Each asgctl call here sets the primary database before show environment, so the role
        // line can be found in the output.
        String out = AsgSites.asgctl(site, CONNECT, DB, "show environment");
        int at = out.indexOf("The database role is ");
        // The offset 21 is the length of "The database role is ". For example, "Role: The database
        // role is PRIMARY" yields "PRIMARY". When the marker is missing, the whole output is
        // returned, so a failing assertEquals shows what was printed.
        return at < 0 ? out : out.substring(at + 21).split("\n")[0].trim();
    }

    @Test
    @Order(1)
    void j23Instantiate() throws Exception
    {
        // The topology file is removed on both sites, so sync must first fail with 4111 and
        // instantiate must rewrite the file.
        for (String site : new String[] { "primary", "standby" })
            AsgSites.exec(site, "/bin/rm", "-f", AsgSites.HOME.path("dsa/conf/topology.xml").toString());
        String early = AsgSites.asgctl("primary", CONNECT, DB, "sync topology to asg-standby");
        assertTrue(early.contains("ASG_DUF-4111: A topology file does not exist"), early);

        String out = AsgSites.asgctl("primary", CONNECT, DISCOVER, AsgHome.addInfra(), DB,
                                     "instantiate topology to nosuchhost.invalid");
        assertTrue(out.contains("ASG_DUF-3030: Error, cannot resolve host name nosuchhost.invalid"), out);

        out = AsgSites.asgctl("primary", CONNECT, DB, "instantiate topology to asg-standby");
        // The placeholder "vm" is replaced by the local host name at run time, so the expected
        // text follows the machine the test runs on.
        assertTrue(out.contains("vm 169.254.201.2:7890".replace("vm", AsgHome.host())), out);
        assertTrue(out.contains("Create Physical Standby Database completed successfully."), out);
        assertTrue(out.contains(DONE), out);
        // The standby's copy of the topology must name asg-standby as its discovery host, which
        // shows that instantiate wrote it there.
        assertTrue(AsgSites.read("standby", "dsa/conf/topology.xml").contains("<discoveryHost>asg-standby</discoveryHost>"));
    }

    @Test
    @Order(2)
    void j24SyncFullAndIncremental() throws Exception
    {
        String props = AsgSites.HOME.path("config/ias.properties").toString();
        // A setting is appended to the primary's ias.properties, and the full sync must carry it
        // to the standby's copy.
        AsgSites.exec("primary", "/bin/sh", "-c", "echo AsgFullSetting=1 >> " + props);
        String out = AsgSites.asgctl("primary", CONNECT, DB, "sync topology to asg-standby full");
        assertTrue(out.contains("Starting restore/synchronization of database \"orcl\""), out);
        assertTrue(out.contains(DONE), out);
        assertTrue(AsgSites.read("standby", "config/ias.properties").contains("AsgFullSetting=1"));

        // Waiting over one second puts the second change in a later second than the full sync,
        // before the incremental sync runs.
        Thread.sleep(1100);
        AsgSites.exec("primary", "/bin/sh", "-c", "echo AsgIncrSetting=2 >> " + props);
        out = AsgSites.asgctl("primary", CONNECT, DB, "sync topology to asg-standby incremental");
        // Incremental mode prints the name of an _incr.jar archive, which separates it from a full
        // sync.
        assertTrue(out.contains("_incr.jar"), out);
        assertTrue(out.contains(DONE), out);
        assertTrue(AsgSites.read("standby", "config/ias.properties").contains("AsgIncrSetting=2"));
    }

    @Test
    @Order(3)
    void j12StopRunningSync() throws Exception
    {
        // The sync runs on its own thread so that the test thread can find and cancel it while it
        // runs. Its output, or the text of any exception it throws, goes to syncOutput for the
        // assertions after join.
        Thread sync = new Thread(() -> {
            try
            {
                syncOutput = AsgSites.asgctl("primary", CONNECT, DB, "sync topology to asg-standby full");
            }
            catch (Exception e)
            {
                syncOutput = e.toString();
            }
        });
        sync.start();
        String number = null;
        // show operation is polled for up to 30 seconds, with no pause between polls, until a
        // running syncFarm operation appears. Its number is the first whitespace-delimited token
        // after "OPERATION: " (11 characters); for example, "OPERATION: 17 ..." gives "17".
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
        // Waits up to two minutes for the cancelled sync to return before its output is read.
        sync.join(120000);
        assertTrue(syncOutput.contains("ASG_DUF-3025: The operation has been cancelled."), syncOutput);
        assertFalse(syncOutput.contains(DONE), syncOutput);
    }

    /**
     * Written by the sync thread and read by the test thread after join. It is volatile so that
     * the written value is visible across the threads.
     */
    static volatile String syncOutput;

    @Test
    @Order(4)
    void j25Switchover() throws Exception
    {
        // After switchover the roles swap: role() must report PRIMARY on the standby site and
        // PHYSICAL STANDBY on the primary site. opmnctl status on the new primary must show no
        // Stopped entry.
        String out = AsgSites.asgctl("primary", CONNECT, DB, "switchover topology to asg-standby");
        assertTrue(out.contains("Switchover topology to standby host completed successfully"), out);
        assertFalse(out.contains("ASG_"), out);
        assertEquals("PRIMARY", role("standby"));
        assertEquals("PHYSICAL STANDBY", role("primary"));
        String status = AsgSites.exec("standby", AsgSites.HOME.path("opmn/bin/opmnctl").toString(), "status");
        assertFalse(status.contains("Stopped"), "the new primary runs: " + status);
    }

    @Test
    @Order(5)
    void j26Failover() throws Exception
    {
        // Failover sets the new primary database, not the current one that DB sets.
        String failover = "set noprompt\nset new primary database sys/oracle1@orcl";
        // After switchover the standby site holds the primary database, so failover started there
        // must be refused with 3544.
        String wrong = AsgSites.asgctl("standby", CONNECT, failover, "failover");
        assertTrue(wrong.contains("ASG_DUF-3544: Error processing command, must be connected to a OracleAS Guard server in the standby topology."), wrong);

        String out = AsgSites.asgctl("primary", CONNECT, failover, "failover");
        assertTrue(out.contains("Shutting down component HTTP_Server"), out);
        assertTrue(out.contains("new primary database is started"), out);
        assertTrue(out.contains("Executing opmnctl startall command"), out);
        assertFalse(out.contains("ASG_"), out);
        assertEquals("PRIMARY", role("primary"));
        // opmnctl status is polled every half second for up to 20 seconds until no Stopped entry
        // remains. HTTP_Server must then be Alive.
        long end = System.currentTimeMillis() + 20000;
        String status;
        do
        {
            Thread.sleep(500);
            status = AsgSites.exec("primary", AsgSites.HOME.path("opmn/bin/opmnctl").toString(), "status");
        }
        while (status.contains("Stopped") && System.currentTimeMillis() < end);
        assertTrue(status.contains("HTTP_Server                      | HTTP_Server        | Alive"), status);
    }

    @Test
    @Order(6)
    void j20ReloadTopologyReachesEveryHost() throws Exception
    {
        String conf = AsgSites.HOME.path("dsa/dsa.conf").toString();
        // The primary's topology is rediscovered with the infrastructure instance on asg-standby
        // added, so that reload has a second host to reach.
        AsgSites.exec("primary", "/bin/rm", "-f", AsgSites.HOME.path("dsa/conf/topology.xml").toString());
        AsgSites.asgctl("primary", CONNECT, DISCOVER, "add instance infra." + AsgHome.host() + " on asg-standby to topology");
        // dsa.conf on the standby is copied aside before a trace flag is appended. The finally
        // block moves the copy back, so later tests see the original configuration.
        AsgSites.exec("standby", "/bin/cp", conf, conf + ".keep");
        try
        {
            AsgSites.exec("standby", "/bin/sh", "-c", "echo trace_flags=net >> " + conf);
            // Only the log text written after this length is searched. The net trace tag appearing
            // there shows that the standby's server reread its changed configuration during
            // reload.
            int before = AsgSites.read("standby", "dsa/log/duf_server.log").length();
            String out = AsgSites.asgctl("primary", CONNECT, "reload topology");
            assertFalse(out.contains("ASG_"), out);
            String added = AsgSites.read("standby", "dsa/log/duf_server.log").substring(before);
            assertTrue(added.contains("[/Oracle/Duf.NET]"), "the standby's server reloaded: " + added);
        }
        finally
        {
            AsgSites.exec("standby", "/bin/mv", conf + ".keep", conf);
        }
    }

    @Test
    @Order(7)
    void j14ShutdownLocalWhileConnectedToAnotherHost() throws Exception
    {
        // The client on the primary site connects to the standby's server, yet shutdown local must
        // stop the server on the primary's own host.
        String standby = "connect asg asg-standby oc4jadmin/welcome1";
        AsgSites.asgctl("primary", standby, "shutdown local");
        String primary;
        int tries = 0;
        // Connecting to the primary's own server is retried up to five times until it fails. This
        // gives the shutdown time to take effect before the check.
        do
            primary = AsgSites.asgctl("primary", CONNECT);
        while (primary.contains("Successfully connected") && ++tries < 5);
        assertFalse(primary.contains("Successfully connected"), "the primary's own server stopped: " + primary);
        // The standby's server must still answer through the same connect line.
        String out = AsgSites.asgctl("primary", standby, "show operation");
        assertTrue(out.contains("There are no operations in progress"), "the standby's server still runs: " + out);
    }
}
