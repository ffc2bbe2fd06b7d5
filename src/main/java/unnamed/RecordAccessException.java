package unnamed;

/**
 * A column or row of a DomainRecord that could not be read or written.
 */
public class RecordAccessException extends Exception
{
	public RecordAccessException()
	{
	}

	public RecordAccessException(String message)
	{
		super(message);
	}
}
