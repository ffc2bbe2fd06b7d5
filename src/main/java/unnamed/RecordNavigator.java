package unnamed;

/**
 * Label and title are plain properties. insert, retrieve, update and delete may fail with
 * DataException.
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
    // Data methods
    //
    public void retrieve( ) throws DataException;

    public void update( ) throws DataException;

    public void insert( ) throws DataException;

    public void delete( ) throws DataException;
}
