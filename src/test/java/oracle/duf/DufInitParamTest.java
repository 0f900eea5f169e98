/*
 * Runs DufInitParam on a pfile that has a header comment, a commented-out parameter and an IFILE
 * line, then saves edits and reads the file again to see that they stuck. A last test reads port
 * and timeout settings from a dsa.conf written by DufTestContext.
 */
package oracle.duf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * init.ora-style files (database pfiles, dsa.conf) edited, saved and read back.
 */
class DufInitParamTest
{
    @Test
    void editSavedAndReadBack(@TempDir Path dir) throws Exception
    {
        DufTestContext.init(dir, "");
        Path pfile = dir.resolve("initorcl.ora");
        Files.writeString(pfile, "# pfile of orcl\n*.db_name=orcl\n*.db_domain=example.com\n"
            + "#*.log_archive_dest_2='service=stby'\nIFILE='/u01/config.ora'\n*.processes=150\n");
        DufInitParam param = new DufInitParam(pfile.toString());
        assertEquals("orcl", param.getValue("db_name"), "found under its *. name");
        assertEquals("", param.getValue("log_archive_dest_2"), "a commented-out parameter has no value");
        assertEquals("/u01/config.ora", param.getIFile());

        // The int 300 is read back as the string "300". commentParameter takes the full "*." name,
        // and afterwards the value reads back as empty.
        param.setParameter("processes", 300);
        param.addParameter("db_unique_name", "orcl_sb");
        param.commentParameter("*.db_domain");
        param.save(true);

        DufInitParam again = new DufInitParam(pfile.toString());
        assertEquals("300", again.getValue("processes"));
        assertEquals("orcl_sb", again.getValue("db_unique_name"));
        assertEquals("", again.getValue("db_domain"));
        assertTrue(Files.readString(pfile).startsWith("# pfile of orcl\n"), "comments stay");
        // deleteParameter returns true for a name that is present in the file just read.
        assertTrue(again.deleteParameter("db_unique_name"));
        assertEquals("", again.getValue("db_unique_name"));
    }

    @Test
    void missingFileIsFileNotFound(@TempDir Path dir)
    {
        DufException e = assertThrows(DufException.FileNotFound.class,
                                      () -> new DufInitParam(dir.resolve("none.ora").toString()));
        assertEquals(3528, e.getId());
    }

    @Test
    void dsaConfSettingsAreRead(@TempDir Path dir) throws Exception
    {
        // The commented "#port" line after the real one must not override it, so 7901 comes back,
        // not 7999.
        DufConfig config = DufTestContext.init(dir, "# DUF settings\nport=7901\n#port=7999\nexec_timeout_secs=25\n");
        assertEquals(7901, config.getDefaultPort());
        assertEquals(25, config.getExecTimeoutSecs());
        assertTrue(config.updateParameter("exec_timeout_secs", "40"));
    }
}
