package oracle.duf.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The two stand-in sites of target/stubs/asg-sites, each with its own DUF
 * server running from its copy of the laid-out home.
 */
public class AsgSites
{
    public static final AsgHome HOME = new AsgHome();
    /**
     * The sites script takes up, down, asgctl <site> and exec <site> <command>.
     */
    static final String SITES = Path.of(System.getProperty("duf.stubs", "target/stubs"), "asg-sites").toString();

    /**
     * Set up both sites; where this machine can make no namespace, the calling tests fail.
     */
    public static void up() throws Exception
    {
        up("");
    }

    /**
     * Set up both sites; with "clone", the standby's own home is at <home>-standby.
     */
    public static void up(String mode) throws Exception
    {
        // The namespace probe runs first, so a machine without root fails with this message
        // instead of inside the script.
        String probe = AsgHome.run("/bin/sh", "-c", "ip netns add asg-probe && ip netns del asg-probe && echo netns-ok");
        assertTrue(probe.contains("netns-ok"), "no network namespace can be made here (root needed): " + probe);
        String out = AsgHome.run(SITES, "up", mode);
        assertTrue(out.contains("are up"), out);
        // OPMN is started for both the mid-tier home and its infra home on each site; in clone
        // mode the standby's copies are under <home>-standby.
        for (String opmn : new String[] { "/opmn/bin/opmnctl", "/infra/opmn/bin/opmnctl" })
        {
            exec("primary", HOME.home + opmn, "startall");
            exec("standby", HOME.home + (mode.equals("clone") ? "-standby" : "") + opmn, "startall");
        }
        // The primary starts with no topology.
        exec("primary", "/bin/rm", "-f", HOME.path("dsa/conf/topology.xml").toString());
    }

    public static void down() throws Exception
    {
        AsgHome.run(SITES, "down");
    }

    public static String asgctl(String site, String... lines) throws Exception
    {
        File script = File.createTempFile("asgctl", ".txt");
        script.deleteOnExit();
        Files.writeString(script.toPath(), String.join("\n", lines) + "\n");
        return AsgHome.run(SITES, "asgctl", site, "@" + script);
    }

    public static String exec(String site, String... command) throws Exception
    {
        // The arguments are the script, "exec", the site, then the command.
        String[] args = new String[command.length + 3];
        args[0] = SITES;
        args[1] = "exec";
        args[2] = site;
        System.arraycopy(command, 0, args, 3, command.length);
        return AsgHome.run(args);
    }

    /**
     * A file of the home as the site sees it.
     */
    public static String read(String site, String relative) throws Exception
    {
        // The home's path is the same on both sites.
        return exec(site, "/bin/cat", HOME.path(relative).toString());
    }
}
