/*
 * Writes a realm config and its user data into a temp directory, points the auth policy property
 * at the config, and checks that authenticate accepts only the one matching realm, user and
 * password.
 */
package oracle.duf;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A login checked against the JAZN XML realm (jazn.xml, jazn-data.xml).
 */
class DufAuthenticateTest
{
    @Test
    void loginNeedsTheStoredPassword(@TempDir Path dir) throws Exception
    {
        DufTestContext.init(dir, "");
        Files.writeString(dir.resolve("jazn.xml"),
            "<jazn provider=\"XML\" location=\"./jazn-data.xml\" default-realm=\"jazn.com\"/>\n");
        Files.writeString(dir.resolve("jazn-data.xml"),
            "<jazn-data><jazn-realm><realm><name>jazn.com</name><users>\n"
            + "<user><name>oc4jadmin</name><credentials>!welcome1</credentials></user>\n"
            + "</users></realm></jazn-realm></jazn-data>\n");
        DufAuthenticate auth = new DufAuthenticate();
        // The property is set only after the object is built, so for the first check to pass the
        // realm files have to be looked up by authenticate itself.
        System.setProperty("java.security.auth.policy", dir.resolve("jazn.xml").toString());

        assertTrue(auth.authenticate("jazn.com", "oc4jadmin", "welcome1"));
        // Each refusal changes one thing: the password here, then the user, then the realm name,
        // which has to match the realm declared in the data file.
        assertFalse(auth.authenticate("jazn.com", "oc4jadmin", "welcome2"));
        assertFalse(auth.authenticate("jazn.com", "ias_admin", "welcome1"));
        assertFalse(auth.authenticate("enterprise-manager", "oc4jadmin", "welcome1"));
    }
}
