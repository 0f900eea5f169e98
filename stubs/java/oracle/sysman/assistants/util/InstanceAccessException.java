/*
 * Stand-in for the Oracle assistants library (oracle.sysman.assistants.util),
 * which can't be had: the oratab file can't be read or written.
 */
package oracle.sysman.assistants.util;

public class InstanceAccessException extends Exception
{
    public InstanceAccessException(String message)
    {
        super(message);
    }
}
