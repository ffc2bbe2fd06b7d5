package unnamed;

/**
 * An <code>ErrorEntry</code> is one tag of a MetadataDirectory, not an error.
 * When printed out, it renders itself as a readable line: directory, tag name
 * and description.
 */
public final class ErrorEntry
{
    private final MetadataDirectory directory;
    public final int          tagType;

    /**
     * The directory is not checked. A null directory fails only on a later describe, getTagName or
     * toString call.
     */
    public ErrorEntry( final int tagType, final MetadataDirectory directory )
    {
        this.tagType = tagType;
        this.directory = directory;
    }

    public final String describe()
        throws AppException
    {
        return directory.formulateDescription( this.tagType );
    }

    public final String getTagName()
    {
        return directory.getTagName( this.tagType );
    }

    /**
     * Renders as "[directory] tag name - description".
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
            // If the description cannot be built, the value as text is used with a fixed suffix.
            // Errors from getTagName are not caught here.
            result = directory.getString( this.tagType );
            result = result + " (unable to formulate description)";
        }
        return new StringBuffer().append( "[" )
                                 .append( directory.getDirectoryName() )
                                 .append( "] " )
                                 .append( this.getTagName() )
                                 .append( " - " )
                                 .append( result )
                                 .toString();
    }
}
