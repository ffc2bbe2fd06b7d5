/*
 * Application exception that hands InnerException either an error key alone, or a context string
 * together with the wrapped cause.
 */
package unnamed;

/**
 * An application-level exception.
 */
public class AppException extends InnerException
{
    public AppException(String errorKey)
    {
        super(errorKey);
    }

    public AppException(String context, Throwable innerException)
    {
        super(context, innerException);
    }
}
