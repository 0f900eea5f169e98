/*
 * Expands a folder path ending in a "*.log" pattern and checks that only the matching file's full
 * path comes back, using a temporary folder that holds one matching and one non-matching file.
 */
package oracle.duf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Wildcard file specifications expanded to the files they name.
 */
class DufFileTest
{
    @Test
    void wildCardSpecNamesTheMatchingFilesOfTheFolder(@TempDir Path dir) throws Exception
    {
        Files.writeString(dir.resolve("alert_orcl.log"), "");
        // This .ora file must be left out of the result.
        Files.writeString(dir.resolve("init.ora"), "");
        String[] got = DufFile.expandWildCardSpec(dir + File.separator + "*.log");
        assertArrayEquals(new String[] { dir.resolve("alert_orcl.log").toString() }, got);
    }
}
