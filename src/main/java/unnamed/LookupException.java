package unnamed;

/**
 * Thrown when a tag value or description cannot be found.
 */
public class LookupException extends AppException
{
    public LookupException(String errorKey)
    {
        super(errorKey);
    }
}
