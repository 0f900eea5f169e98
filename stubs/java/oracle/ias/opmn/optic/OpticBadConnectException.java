/*
 * Stand-in for OPMN's optic API (oracle.ias.opmn.optic), which can't be had:
 * OPMN is not running.
 */
package oracle.ias.opmn.optic;

public class OpticBadConnectException extends Exception
{
    public OpticBadConnectException(String message)
    {
        super(message);
    }
}
