/*
 * Works on the network admin files under a temp home. A tnsnames.ora entry is added, read back and
 * deleted, and a listener.ora SID is added and removed. Each check builds a new DufOraNet, so the
 * result comes from the file on disk and not from the object that made the edit.
 */
package oracle.duf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Oracle Net files of a home: tnsnames.ora aliases and listener.ora SIDs.
 */
class DufOraNetTest
{
    @Test
    void tnsAliasCreatedAndReadBack(@TempDir Path home) throws Exception
    {
        DufTestContext.init(home, "");
        Path admin = Files.createDirectories(home.resolve("network/admin"));
        // With example.com as the default domain, the alias written as orcl.example.com is found
        // both by its short name orcl and by its full name.
        Files.writeString(admin.resolve("sqlnet.ora"), "NAMES.DEFAULT_DOMAIN = example.com\n");
        Files.writeString(admin.resolve("tnsnames.ora"), "# existing\nOTHER =\n  (DESCRIPTION =\n"
            + "    (ADDRESS = (PROTOCOL = TCP)(HOST = hostb)(PORT = 1521))\n"
            + "    (CONNECT_DATA = (SERVICE_NAME = other)))\n");
        DufOraNet net = new DufOraNet(home.toString());
        net.addTNSEntryGivenEntry("orcl.example.com",
            "(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=hosta)(PORT=1521)))"
            + "(CONNECT_DATA=(SERVICE_NAME=orcl)))", true);

        DufOraNet again = new DufOraNet(home.toString());
        String desc = again.getServiceAliasValue("orcl");
        assertTrue(desc.contains("(SERVICE_NAME=orcl)"), desc);
        assertEquals("hosta", again.getHostFromServiceAlias("orcl.example.com"));
        assertEquals("hostb", again.getHostFromServiceAlias("other"), "existing entries stay");
        assertEquals("hosta", DufOraNet.getValueFromDESC(desc, "HOST"));

        // Deleted under the short name; a fresh reader then gives an empty string for it, not
        // null.
        again.deleteTNSEntry("orcl");
        assertEquals("", new DufOraNet(home.toString()).getServiceAliasValue("orcl"));
    }

    @Test
    void listenerSidAddedAndRemoved(@TempDir Path home) throws Exception
    {
        DufTestContext.init(home, "");
        Path admin = Files.createDirectories(home.resolve("network/admin"));
        Files.writeString(admin.resolve("listener.ora"), "LISTENER =\n  (DESCRIPTION_LIST =\n"
            + "    (DESCRIPTION = (ADDRESS = (PROTOCOL = TCP)(HOST = hosta)(PORT = 1521))))\n"
            + "PASSWORDS_LISTENER = secret\n");
        DufOraNet net = new DufOraNet(home.toString());
        assertEquals(1, net.getListeners().length);
        net.addSidToListener("LISTENER", "orcl.example.com", home.toString(), "orcl");
        assertEquals("LISTENER", new DufOraNet(home.toString()).getListeners("orcl")[0]);
        // The command first sets the password taken from the PASSWORDS_LISTENER line, then gives
        // the action and the listener name. NEW_LINE is mapped to \n so the expected text can be
        // written with \n.
        assertEquals("set password secret\nreload LISTENER\n",
                     net.getListenerCommand("reload", new String[] { "LISTENER" }).replace(DufOraNet.NEW_LINE, "\n"));
        net.deleteSidFromListener("LISTENER", "orcl");
        assertEquals(0, new DufOraNet(home.toString()).getListeners("orcl").length);
    }
}
