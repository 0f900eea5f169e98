/*
 * Stand-in for Oracle JAZN (oracle.security.jazn), which can't be had:
 * the JAZN configuration or realm can't be read.
 */
package oracle.security.jazn;

public class JAZNException extends Exception
{
    public JAZNException(String message)
    {
        super(message);
    }
}
