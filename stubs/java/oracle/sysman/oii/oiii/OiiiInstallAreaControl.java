/*
 * Stand-in for the Oracle installer inventory library (oracle.sysman.oii),
 * which can't be had: access to the inventory of an inventory session.
 */
package oracle.sysman.oii.oiii;

public class OiiiInstallAreaControl
{
    private OiiiInstallInventory m_inventory;

    public OiiiInstallAreaControl(OiiiInstallInventory inventory)
    {
        m_inventory = inventory;
    }

    public OiiiInstallInventory getInstallInventory()
    {
        return m_inventory;
    }
}
