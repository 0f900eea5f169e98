/*
 * Builds a small installer inventory in a temp directory and checks that loadAll lists its homes
 * with their top-level component versions, and that a missing inventory fails with id 3555.
 * writeInventory lays the files out and returns the locator file, which the dsa.conf
 * inventory_location setting has to name.
 */
package oracle.duf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Oracle homes and their components, read from the installer inventory
 * named by dsa.conf's inventory_location.
 */
class DufHomeMgrTest
{
    static Path writeInventory(Path dir, String home) throws Exception
    {
        Path inv = Files.createDirectories(dir.resolve("oraInventory/ContentsXML"));
        // Two homes are listed and the second is marked REMOVED, so the test can check that
        // loadAll skips it.
        Files.writeString(inv.resolve("inventory.xml"),
            "<INVENTORY><HOME_LIST>\n"
            + "<HOME NAME=\"OraHome1\" LOC=\"" + home + "\" TYPE=\"O\" IDX=\"1\"/>\n"
            + "<HOME NAME=\"OldHome\" LOC=\"/gone\" TYPE=\"O\" IDX=\"2\" REMOVED=\"T\"/>\n"
            + "</HOME_LIST></INVENTORY>\n");
        Path comps = Files.createDirectories(Path.of(home, "inventory/ContentsXML"));
        // The home's comps.xml holds one component in the top-level list and another in the
        // component list. The test expects the first entry of getAppDescList to carry the
        // top-level version, 10.1.3.0.0.
        Files.writeString(comps.resolve("comps.xml"),
            "<PRD_LIST><TL_LIST><COMP NAME=\"oracle.iappserver.iapptop\" VER=\"10.1.3.0.0\"/></TL_LIST>\n"
            + "<COMP_LIST><COMP NAME=\"oracle.rdbms\" VER=\"10.2.0.1.0\"/></COMP_LIST></PRD_LIST>\n");
        Path loc = dir.resolve("oraInst.loc");
        Files.writeString(loc, "inventory_loc=" + dir.resolve("oraInventory") + "\ninst_group=dba\n");
        return loc;
    }

    @Test
    void homesAndTopLevelComponentsComeFromTheInventory(@TempDir Path dir) throws Exception
    {
        Path home = Files.createDirectories(dir.resolve("home1"));
        DufTestContext.init(dir, "inventory_location=" + writeInventory(dir, home.toString()) + "\n");

        DufHomeMgr.HomeAppDescList homes = new DufHomeMgr().loadAll();
        assertEquals(1, homes.size(), "the removed home is left out");
        DufHomeMgr.HomeAppDesc desc = (DufHomeMgr.HomeAppDesc) homes.get(0);
        assertEquals("OraHome1", desc.getName());
        assertEquals(home.toString(), desc.getPath());
        DufHomeMgr.AppDesc comp = (DufHomeMgr.AppDesc) desc.getAppDescList().get(0);
        assertEquals("10.1.3.0.0", comp.getVersionStr());
    }

    @Test
    void missingInventoryIsError3555(@TempDir Path dir) throws Exception
    {
        // The locator names a directory that is never created, so loadAll finds no inventory.xml.
        Files.writeString(dir.resolve("oraInst.loc"), "inventory_loc=" + dir.resolve("none") + "\n");
        DufTestContext.init(dir, "inventory_location=" + dir.resolve("oraInst.loc") + "\n");
        DufException e = assertThrows(DufException.class, () -> new DufHomeMgr().loadAll());
        assertEquals(3555, e.getId());
    }
}
