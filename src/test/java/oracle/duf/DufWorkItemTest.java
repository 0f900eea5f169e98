/*
 * Sends a request through its XML text form. Credentials, a qualifier and a DgaTemplate body go in
 * on one work item, and a second work item reads the text and gives the same values back. A second
 * test checks that decoding the stored password form ignores inserted line breaks.
 */
package oracle.duf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.duf.dga.DgaTemplate;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A request as it travels between client and server: written to XML text
 * and read back on the other side.
 */
class DufWorkItemTest
{
    @Test
    void requestRoundTripKeepsPasswordQualifierAndTemplate(@TempDir Path dir) throws Exception
    {
        DufTestContext.init(dir, "");
        DufWorkItem sent = new DufWorkItem();
        DufCredentials cred = new DufCredentials();
        cred.setHostname("hosta");
        cred.setUserName("oc4jadmin");
        // The non-ASCII character checks that the password survives encryption and decoding
        // intact.
        cred.setPassword("wélcome1");
        cred.storeInWorkItem(sent);
        sent.getRequest().addQual(DufXmlTag.eSilentMode);
        DgaTemplate template = new DgaTemplate();
        template.setType(DufXmlTag.eCreatePhysicalStandby);
        sent.getRequest().addBody(template);

        String text = sent.getRequest().writeToXmlString();
        assertTrue(text.indexOf("wélcome1") < 0, "the password travels encrypted");

        DufWorkItem received = new DufWorkItem();
        received.getRequest().readFromXmlString(text);
        DufCredentials got = new DufCredentials();
        got.loadFromWorkItem(received);
        assertEquals("wélcome1", got.getPassword());
        assertEquals("oc4jadmin", got.getUserName());
        assertTrue(received.getRequest().doesQualExist(DufXmlTag.eSilentMode));
        DgaTemplate gotTemplate = new DgaTemplate();
        // getBody fills the object it is given from the request body, so a new template is passed
        // in and its type is read afterwards.
        received.getRequest().getBody(gotTemplate);
        assertEquals(DufXmlTag.eCreatePhysicalStandby, gotTemplate.getType());
    }

    @Test
    void passwordStoredWithLineBreaksStillDecodes() throws Exception
    {
        String encoded = DufCredentials.encodePassword("a-rather-long-password-for-line-breaks");
        // A CRLF is inserted after ten characters, as if the encoded text had been wrapped into
        // lines.
        String wrapped = encoded.substring(0, 10) + "\r\n" + encoded.substring(10);
        assertEquals("a-rather-long-password-for-line-breaks", DufCredentials.decodePassword(wrapped));
    }
}
