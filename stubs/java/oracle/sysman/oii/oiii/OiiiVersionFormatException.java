/*
 * Stand-in for the Oracle installer inventory library (oracle.sysman.oii),
 * which can't be had: a version text that is not a dotted version.
 */
package oracle.sysman.oii.oiii;

public class OiiiVersionFormatException extends Exception
{
    public OiiiVersionFormatException(String message)
    {
        super(message);
    }
}
