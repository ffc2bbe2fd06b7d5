package unnamed;

/**
 * Exception portant un message.
 */
public final class StringException extends DirectoryLookupException 
{
	
	/**
	 * Constructeur de la classe.
	 * applique la classe de base avec un msg.
	 */
	public StringException(String msg)
	{
		// Only the message is passed on, with no cause.
		super(msg);
	}
}
