package unnamed;

/**
 * Label and title are plain properties. Each move may fail with AccessException.
 */
public interface RecordNavigator
{
    //
    // Properties
    //
    public String getLabel( );

    public String getTitle( );

    public void setLabel( String newLabel );

    public void setTitle( String newTitle );

    //
    // Misc methods
    //
    public boolean isModified( );

    public DbSession getHandler( );
    //
    // Navigation methods
    //
    public void moveFirst( ) throws AccessException;

    public void moveLast( ) throws AccessException;

    public void moveNext( ) throws AccessException;

    public void movePrevious( ) throws AccessException;
}
