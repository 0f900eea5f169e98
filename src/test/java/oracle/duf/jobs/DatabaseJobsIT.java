/*
 * Integration tests for the database commands of a single host. Before all tests, opmnctl starts
 * its processes, a server starts, and a farm discovery that includes the infrastructure instance
 * writes the topology that both tests need. After all tests, the servers stop first and then the
 * opmnctl processes. Each test passes script lines to HOME.asgctl and checks the text it returns.
 */
package oracle.duf.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The database jobs of one host: the infrastructure instance of the laid-out
 * home (home/infra) holds the database stand-in orcl (SYS password oracle1).
 */
class DatabaseJobsIT
{
    static final AsgHome HOME = new AsgHome();
    static final String CONNECT = "connect asg oc4jadmin/welcome1";

    @BeforeAll
    static void startServerWithDbTopology() throws Exception
    {
        AsgHome.run(HOME.path("opmn/bin/opmnctl").toString(), "startall");
        HOME.startServer();
        // AsgHome.addInfra() adds a script line after the discovery command so that the discovered
        // topology holds the database instance. The absence of "ASG_" in the output means that no
        // error code was printed.
        String out = HOME.asgctl(CONNECT, "discover topology within farm",
                                 AsgHome.addInfra());
        assertTrue(out.contains("The topology has been discovered."), out);
        assertFalse(out.contains("ASG_"), out);
    }

    @AfterAll
    static void stopServerAndOpmn() throws Exception
    {
        HOME.stopServers();
        AsgHome.run(HOME.path("opmn/bin/opmnctl").toString(), "stopall");
    }

    @Test
    void j09SetPrimaryDatabase() throws Exception
    {
        String out = HOME.asgctl(CONNECT, "set primary database sys/oracle1@orcl",
                                 "set new primary database sys/oracle1@orcl");
        assertTrue(out.contains("Checking connection to database orcl"), out);
        assertFalse(out.contains("ASG_"), out);

        // A wrong password and a service name that cannot be resolved must each surface the
        // database's own error text rather than being accepted.
        String wrong = HOME.asgctl(CONNECT, "set primary database sys/oracle2@orcl");
        assertTrue(wrong.contains("ORA-01017: invalid username/password"), wrong);
        assertTrue(wrong.contains("they have not been validated"), wrong);
        assertFalse(wrong.contains("oracle2"), "the password is masked");

        String unknown = HOME.asgctl(CONNECT, "set primary database sys/oracle1@nosuchdb");
        assertTrue(unknown.contains("ORA-12154: TNS:could not resolve the connect identifier"), unknown);
    }

    @Test
    void j10ShowEnvironmentTellsTheRole() throws Exception
    {
        // The primary database is set in the same script before show environment, so the service
        // and role lines it prints are about orcl.
        String out = HOME.asgctl(CONNECT, "set primary database sys/oracle1@orcl", "show environment");
        assertTrue(out.contains("Service: orcl"), out);
        assertTrue(out.contains("Role: The database role is PRIMARY"), out);
    }
}
