/*
 * Checks the native OS calls against what Java itself reports: file owner ids, the process id,
 * environment lookup and free space. It then runs killProc on a child process and isDbProcRunning
 * against a process renamed to look like a database monitor. It needs a Unix host with sleep and
 * bash.
 */
package oracle.duf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The operating system calls the jobs use, through the native library.
 */
class DufOsBaseTest
{
    @Test
    void nativesAnswerForThisProcessAndItsFiles(@TempDir Path dir) throws Exception
    {
        DufOs os = DufOsBase.getDufOs();
        assertTrue(os instanceof DufOsUnix);
        int uid = ((Number) Files.getAttribute(dir, "unix:uid")).intValue();
        assertEquals(uid, os.getFileUid(dir.toString()));
        assertEquals(((Number) Files.getAttribute(dir, "unix:gid")).intValue(), os.getFileGid(dir.toString()));
        // A path that does not exist gives -1, not an exception.
        assertEquals(-1, os.getFileUid(dir.resolve("missing").toString()));
        assertEquals(ProcessHandle.current().pid(), os.getPid());
        assertTrue(os.isDgaUser(dir.toString()));
        assertEquals("", os.getEnvironmentValue("DUF_SURELY_UNSET_VARIABLE"));
        assertTrue(os.getFreeSpace(dir.toString()) > 0);
    }

    @Test
    void killProcStopsAProcessAndReportsAMissingOne() throws Exception
    {
        DufOs os = DufOsBase.getDufOs();
        Process p = new ProcessBuilder("sleep", "60").start();
        // killProc gives 0 on success. Once the child has exited, a second call returns the error
        // number instead of throwing.
        assertEquals(0, os.killProc((int) p.pid()));
        assertTrue(p.waitFor(10, TimeUnit.SECONDS));
        assertEquals(3 /* ESRCH */, os.killProc((int) p.pid()));
    }

    @Test
    void dbProcRunningFollowsThePmonProcess() throws Exception
    {
        DufOs os = DufOsBase.getDufOs();
        // Putting the test's own pid into the SID keeps it unique, so no other process can make
        // the first check true.
        String sid = "DUFT" + ProcessHandle.current().pid();
        assertFalse(os.isDbProcRunning(sid));
        // exec -a names the process ora_pmon_<sid>, which is what isDbProcRunning matches. The
        // loop allows up to 5 seconds for it to appear, and the three-letter prefix check shows
        // that the SID is matched whole.
        Process pmon = new ProcessBuilder("bash", "-c", "exec -a ora_pmon_" + sid + " sleep 60").start();
        try
        {
            long end = System.currentTimeMillis() + 5000;
            while (!os.isDbProcRunning(sid) && System.currentTimeMillis() < end)
                Thread.sleep(100);
            assertTrue(os.isDbProcRunning(sid));
            assertFalse(os.isDbProcRunning(sid.substring(0, 3)));
        }
        finally
        {
            pmon.destroy();
            pmon.waitFor();
        }
        assertFalse(os.isDbProcRunning(sid));
    }
}
