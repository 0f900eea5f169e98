package oracle.duf.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * The Oracle home that the build lays out (system property duf.home), run the
 * way its users run it: dsa/bin/dsaServer.sh for the server, dsa/bin/asgctl.sh
 * with an @script for the client.
 */
public class AsgHome
{
    /**
     * The port the laid-out home's server listens on; listening() probes it.
     */
    public static final int PORT = 7890;

    public final Path home;

    public AsgHome()
    {
        // Without duf.home, target/home is taken relative to the working directory.
        home = Path.of(System.getProperty("duf.home", "target/home")).toAbsolutePath();
    }

    public Path path(String relative)
    {
        return home.resolve(relative);
    }

    public static String host() throws IOException
    {
        // addInfra names the infrastructure instance after this host name.
        return InetAddress.getLocalHost().getHostName();
    }

    /**
     * The asgctl line that adds the infrastructure instance (the database orcl) to the topology.
     */
    public static String addInfra() throws IOException
    {
        return "add instance infra." + host() + " on " + host() + " to topology";
    }

    public static boolean listening()
    {
        // Each connection is a session on the server, so this probe is used only before start and
        // while waiting for stop.
        try (Socket s = new Socket("localhost", PORT))
        {
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Start the server from dsaServer.sh, with no topology yet, and wait until it listens.
     */
    public void startServer() throws Exception
    {
        // A server left running would hold the port, and the new one could not listen.
        if (listening())
            fail("a server already listens on port " + PORT + "; stop it before the tests");
        // The old topology file is removed so the server starts with none.
        Files.deleteIfExists(path("dsa/conf/topology.xml"));
        // The count is taken before starting, so the wait is for a new line and not an earlier
        // run's.
        int started = startCount();
        new ProcessBuilder(path("dsa/bin/dsaServer.sh").toString()).start();
        awaitStarted(started);
    }

    /**
     * How many times a server of this home has said it listens (dsa/log/dsaServer.out).
     */
    public int startCount() throws IOException
    {
        Path out = path("dsa/log/dsaServer.out");
        // With limit -1, trailing empty pieces are kept, so pieces minus one is the number of
        // matches. For example "a X b X" split on X gives ["a ", " b ", ""], which counts 2.
        return Files.exists(out) ? Files.readString(out).split("Server waiting for client", -1).length - 1 : 0;
    }

    /**
     * Wait until a server has said it listens once more than the given count.
     * (No probe connection: the server keeps a session for each one.)
     */
    public void awaitStarted(int before) throws Exception
    {
        // Allows up to 30 s, polling every 200 ms.
        long end = System.currentTimeMillis() + 30000;
        while (startCount() <= before && System.currentTimeMillis() < end)
            Thread.sleep(200);
        assertTrue(startCount() > before, "the server listens on port " + PORT);
    }

    public static void awaitListening(boolean up) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 30000;
        while (listening() != up && System.currentTimeMillis() < end)
            Thread.sleep(200);
        assertTrue(listening() == up, "the server " + (up ? "listens" : "stopped listening") + " on port " + PORT);
    }

    /**
     * Stop every DUF server of this home, however it was started.
     */
    public void stopServers() throws InterruptedException
    {
        String jar = path("dsa/jlib/duf.jar").toString();
        // A process must name both this home's duf.jar and DufServer, so only this home's servers
        // are stopped. Each one is waited for until it exits.
        ProcessHandle.allProcesses()
            .filter(p -> p.info().arguments().map(a -> String.join(" ", a)).orElse("").contains(jar)
                         && p.info().arguments().map(a -> String.join(" ", a)).orElse("").contains("DufServer"))
            .forEach(p -> { p.destroy(); p.onExit().join(); });
        // Then wait until the port no longer accepts connections.
        awaitListening(false);
    }

    /**
     * Run asgctl.sh with the lines as an @script; return what it printed.
     */
    public String asgctl(String... lines) throws Exception
    {
        File script = File.createTempFile("asgctl", ".txt");
        script.deleteOnExit();
        // The script ends with a newline so its last line is complete.
        Files.writeString(script.toPath(), String.join("\n", lines) + "\n");
        return run(path("dsa/bin/asgctl.sh").toString(), "@" + script);
    }

    /**
     * Add trace_flags=net to dsa.conf, run the reload command after connect,
     * and check that it succeeds and that the server then traces NET; dsa.conf
     * is put back and reloaded after.
     */
    public void assertReloadAppliesNetTrace(String connect, String reload) throws Exception
    {
        String conf = Files.readString(path("dsa/dsa.conf"));
        // trace_flags=net is appended to the end of the file; the original text is kept for
        // restoring.
        Files.writeString(path("dsa/dsa.conf"), conf + "trace_flags=net\n");
        try
        {
            // Only log text written after this point is searched.
            long before = Files.size(path("dsa/log/duf_server.log"));
            String out = asgctl(connect, reload, "show operation");
            // Any ASG_ message in the output means a command failed.
            assertTrue(!out.contains("ASG_"), out);
            String added = Files.readString(path("dsa/log/duf_server.log")).substring((int) before);
            assertTrue(added.contains("[/Oracle/Duf.NET]"), "the reloaded trace_flags apply: " + added);
        }
        finally
        {
            Files.writeString(path("dsa/dsa.conf"), conf);
            // Reload again so the running server drops the net trace.
            asgctl(connect, reload);
        }
    }

    /**
     * Run asgctl.sh at its prompt, typing the given line.
     */
    public String asgctlTyped(String line) throws Exception
    {
        Process p = new ProcessBuilder(path("dsa/bin/asgctl.sh").toString()).redirectErrorStream(true).start();
        p.getOutputStream().write((line + "\n").getBytes());
        // Closing standard input makes asgctl.sh see end of input after the one line.
        p.getOutputStream().close();
        // All output is read before waiting, so a full pipe cannot block the process.
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "asgctl.sh finished");
        return out;
    }

    /**
     * Run a program with its standard input empty; return what it printed.
     */
    public static String run(String... command) throws Exception
    {
        Process p = new ProcessBuilder(command).redirectErrorStream(true)
            .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(300, TimeUnit.SECONDS), "finished: " + String.join(" ", command));
        return out;
    }
}
