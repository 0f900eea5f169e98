/*
 * Stand-in for the Oracle installer inventory library (oracle.sysman.oii),
 * which can't be had: a session on the central inventory named by the
 * inventory pointer file (system property oracle.installer.invPtrLoc,
 * else /etc/oraInst.loc; key inventory_loc).
 */
package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;

public class OiicStandardInventorySession
{
    private static final String DEFAULT_POINTER = "/etc/oraInst.loc";

    private OiiiInstallAreaControl m_control;

    public OiicStandardInventorySession(String appName, String appVersion)
    {
    }

    public void initSession(int mode) throws Exception
    {
        File pointer = new File(System.getProperty("oracle.installer.invPtrLoc", DEFAULT_POINTER));
        if (!pointer.isFile())
            throw new OiiiInventoryDoesNotExistException("No inventory pointer " + pointer);
        Properties props = new Properties();
        InputStream in = new FileInputStream(pointer);
        try
        {
            props.load(in);
        }
        finally
        {
            in.close();
        }
        String location = props.getProperty("inventory_loc");
        if (location == null || !new File(location.trim(), "ContentsXML/inventory.xml").isFile())
            throw new OiiiInventoryDoesNotExistException("No inventory at " + location);
        m_control = new OiiiInstallAreaControl(new OiiiInstallInventory(new File(location.trim())));
    }

    public OiiiInstallAreaControl getInstallAreaControl()
    {
        return m_control;
    }
}
