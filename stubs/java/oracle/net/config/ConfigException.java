/*
 * Stand-in for Oracle Net configuration (oracle.net.config), which can't be
 * had: an Oracle Net file or entry that can't be read, parsed or written.
 */
package oracle.net.config;

public class ConfigException extends Exception
{
    public ConfigException(String message)
    {
        super(message);
    }
}
