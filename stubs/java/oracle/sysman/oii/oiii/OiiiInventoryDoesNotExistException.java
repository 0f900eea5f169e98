/*
 * Stand-in for the Oracle installer inventory library (oracle.sysman.oii),
 * which can't be had: no inventory where the inventory pointer leads.
 */
package oracle.sysman.oii.oiii;

public class OiiiInventoryDoesNotExistException extends Exception
{
    public OiiiInventoryDoesNotExistException(String message)
    {
        super(message);
    }
}
