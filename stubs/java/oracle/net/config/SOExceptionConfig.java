/*
 * Stand-in for Oracle Net configuration (oracle.net.config), which can't be
 * had: an Oracle Net file or entry that can't be read, parsed or written.
 */
package oracle.net.config;

public class SOExceptionConfig extends Exception
{
    public SOExceptionConfig(String message)
    {
        super(message);
    }
}
