/*
 * Final InnerException subclass whose constructors pass a message, and optionally a cause, to its
 * superclass.
 */
package unnamed;

public final class ConfigException extends InnerException
{

    public ConfigException(String s)
    {
        super(s);
    }

    public ConfigException(String s, Throwable throwable)
    {
        super(s, throwable);
    }
}
