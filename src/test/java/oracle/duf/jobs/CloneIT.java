/*
 * Runs clone instance and clone topology from the primary site's asgctl to the standby site.
 * Before that, it discovers the topology and stops all managed processes on the primary with
 * opmnctl stopall. assertCloned then checks the standby inventory for the home path, starts the
 * cloned server there and dumps its topology. AsgSites.down runs after each test.
 */
package oracle.duf.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Clone between the two stand-in sites: the standby site's own DUF server runs
 * from <home>-standby, so the home's path is free there for the clone.
 */
class CloneIT
{
    static final String CONNECT = "connect asg oc4jadmin/welcome1";
    static final String HOME = AsgSites.HOME.home.toString();

    @AfterEach
    void down() throws Exception
    {
        AsgSites.down();
    }

    /**
     * Sites with a discovered topology on the primary, and the primary's OPMN
     * down, as clone requires.
     */
    static void sites() throws Exception
    {
        AsgSites.up("clone");
        String out = AsgSites.asgctl("primary", CONNECT, "discover topology within farm");
        assertTrue(out.contains("The topology has been discovered."), out);
        AsgSites.exec("primary", HOME + "/opmn/bin/opmnctl", "stopall");
    }

    static void assertCloned() throws Exception
    {
        // The standby's own server keeps its inventory under HOME-standby, so a LOC equal to HOME
        // shows that the clone was registered in that inventory.
        String inventory = AsgSites.exec("standby", "/bin/cat", HOME + "-standby/oraInventory/ContentsXML/inventory.xml");
        assertTrue(inventory.contains("LOC=\"" + HOME + "\""), inventory);
        AsgSites.exec("standby", HOME + "/dsa/bin/asgctl.sh", "startup asg");
        // The sleep gives the server started by startup asg time to listen. The connect and dump
        // lines are written to a file on the standby and run as an @script.
        String dump = AsgSites.exec("standby", "/bin/sh", "-c", "sleep 5; echo 'connect asg asg-standby:7890 oc4jadmin/welcome1\n"
                                    + "dump topology' > /tmp/asg-clone-dump.txt; " + HOME + "/dsa/bin/asgctl.sh @/tmp/asg-clone-dump.txt");
        assertTrue(dump.contains("Oracle Home Path: " + HOME), dump);
        assertTrue(dump.contains("Ip: 169.254.201.2"), dump);
    }

    @Test
    void j27CloneInstance() throws Exception
    {
        sites();
        // A name missing from the topology must fail with that error and leave no dsa directory
        // under the standby's HOME before the real clone runs.
        String wrong = AsgSites.asgctl("primary", CONNECT, "clone instance asinst9.nowhere to asg-standby");
        assertTrue(wrong.contains("ASG_IAS-15780: Error: Instance \"asinst9.nowhere\" cannot be found in the topology"), wrong);
        assertFalse(AsgSites.exec("standby", "/bin/ls", HOME).contains("dsa"), "nothing was cloned");

        String out = AsgSites.asgctl("primary", CONNECT, "clone instance asinst1." + AsgHome.host() + " to asg-standby");
        assertTrue(out.contains("Unpacking image backup at target host"), out);
        assertFalse(out.contains("ASG_"), out);
        assertCloned();
    }

    @Test
    void j27CloneTopology() throws Exception
    {
        sites();
        String out = AsgSites.asgctl("primary", CONNECT, "clone topology to asg-standby");
        assertTrue(out.contains("Unpacking image backup at target host"), out);
        assertFalse(out.contains("ASG_"), out);
        assertCloned();
    }
}
