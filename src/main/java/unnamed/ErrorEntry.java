package unnamed;

/**
 * An <code>ErrorEntry</code> represents information about an error from a
 * MetadataDirectory. When printed out, it will render itself as a readable
 * error message.
 */
public final class ErrorEntry
{
    private final MetadataDirectory catalog;
    public final int          index;

    /**
     * The directory is not checked. A null dir fails only on a later describe, getCategoryName or
     * toString call.
     */
    public ErrorEntry( final int msgIndex, final MetadataDirectory dir )
    {
        index = msgIndex;
        catalog = dir;
    }

    public final String describe()
        throws AppException
    {
        return catalog.formulateDescription( this.index );
    }

    public final String getCategoryName()
    {
        return catalog.getCategoryName( this.index );
    }

    /**
     * Renders as "[catalog] category - description".
     */
    public final String toString()
    {
        String result;
        try
        {
            result = this.describe();
        }
        catch (AppException ex)
        {
            // If the description cannot be built, the message code is used with a fixed suffix.
            // Errors from getCategoryName are not caught here.
            result = catalog.getMessageCode( this.index );
            result = result + " (unable to formulate description)";
        }
        return new StringBuffer().append( "[" )
                                 .append( catalog.getCatalogName() )
                                 .append( "] " )
                                 .append( this.getCategoryName() )
                                 .append( " - " )
                                 .append( result )
                                 .toString();
    }
}
