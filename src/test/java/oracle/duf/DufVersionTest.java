/*
 * Checks the DufVersion.Mgr tests, which compare dotted versions part by part as numbers, and that
 * text which is not a version fails with id 3036.
 */
package oracle.duf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DufVersionTest
{
    @Test
    void comparesDottedVersionsPartByPart() throws Exception
    {
        assertTrue(DufVersion.Mgr.isVersion1013OrLater("10.1.3.0.0"));
        assertTrue(DufVersion.Mgr.isVersion1013OrLater("10.1.10.0.0"), "10 is later than 3, not earlier");
        assertFalse(DufVersion.Mgr.isVersion1013OrLater("10.1.2.0.2"));
        assertTrue(DufVersion.Mgr.isVersion10("10.2"), "missing parts count as zero");
        // isVersion10 is false for 11.1, so it requires a major part of exactly 10, not 10 or
        // more.
        assertFalse(DufVersion.Mgr.isVersion10("11.1.0.6.0"));
        // Text after the numbers, such as a trailing word, is accepted.
        assertTrue(DufVersion.Mgr.isVersion9OrLater("9.0.4.0.0 Production"));
        assertFalse(DufVersion.Mgr.isVersion10(""), "a version not set (no home yet) is earlier than all");
    }

    @Test
    void badVersionTextIsRefused(@TempDir Path dir) throws Exception
    {
        DufTestContext.init(dir, "");
        DufException e = assertThrows(DufException.class, () -> DufVersion.Mgr.isVersion10("ten.one"));
        assertEquals(3036, e.getId());
    }
}
