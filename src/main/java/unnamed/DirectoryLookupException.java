package unnamed;

/**
 * A name looked up in a directory (a key or a path) that could not be resolved.
 */
public class DirectoryLookupException extends Exception
{
	public DirectoryLookupException()
	{
	}

	public DirectoryLookupException(String message)
	{
		super(message);
	}
}
