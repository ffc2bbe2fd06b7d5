package unnamed;

import java.sql.Date;

/**
 * Accede au Database sans proposer BD specific function
 */
public abstract class DbAccess
{
  /**
   * Un factory
   */
  public static final DbAccess create( String id, DatabaseVendor vendor )
  {
    // Vendors are tested in this order. db2 and derby share one implementation. A null vendor
    // throws here, and an unknown vendor shows an error message and returns null, so callers must
    // check the result.
    if ( vendor.isSameVendor( DatabaseVendor.hsql ))
      return new InstallCheckStore( id );
    else if ( vendor.isSameVendor( DatabaseVendor.postgreSql ))
      return new DefaultStoreGroup( id );
    else if ( vendor.isSameVendor( DatabaseVendor.instantDb ))
      return new StoreManager2( id );
    else if ( vendor.isSameVendor( DatabaseVendor.mysql ))
      return new StoreManager( id );
    else if ( vendor.isSameVendor( DatabaseVendor.sqlServer ))
      return new OdbcStoreGroup( id );
    else if ( vendor.isSameVendor( DatabaseVendor.oracle ))
      return new DataStorePool( id );
    else if ( vendor.isSameVendor( DatabaseVendor.db2 )
        || vendor.isSameVendor( DatabaseVendor.derby ) )
      return new DataStoreManager( id );
    else
    {
      Messages.showMessage( null, true, "PRODUCT", "INVDBASE","", "ERROR" );
      return null;
    }
  }
  
  public abstract int getType();
  
  // support generic operations
  public abstract boolean isOpen();
  public abstract void bindRow( DbSession owner );
  public abstract void reset();
  public abstract String formatDate( Date date );
  public abstract void bindValue( DbSession dbSession, String name );
  public abstract void setValue( DbSession dbSession, String name );
    
  // access to Storage
  public abstract void commit() throws DataException;
  public abstract void unbindRow( DbSession owner );
  public abstract void close();
  public abstract boolean isEmpty();

  // select and iterate 
  public abstract void selectColumn( int index );
  public abstract void deselectColumn( int index );
  public abstract DbSession getRow();
  public abstract String getSchemaName();
  public abstract String getTableName();
  public abstract DbSession getRowAt( int index );
  public abstract String getName();
  public abstract DbSession first();
  public abstract DbSession last();
  public abstract boolean hasNext();
  public abstract String getUrl();
  public abstract int getCount();
  public abstract boolean isReadOnly();
  public abstract int getIndex();

  public abstract String getUser();
  public abstract String getPassword();
  public abstract void rollback();
  public abstract void begin();
  public abstract void addRow( DbSession desc );
  public abstract void setParam( String key, String val );

  public abstract void setSchema( String schema );
  public abstract void setTable( String table );
  /**
   * The range is given as a start and a count, not a start and an end.
   */
  public abstract void setRange( int start, int count );
  public abstract void setFilter( String where );
  /**
   * Filter, limit and range are set separately from the schema and table they apply to.
   */
  public abstract void setLimit( int limit );
  public abstract boolean deleteRow( DbSession row ) throws DataException;
  public abstract void setUser( String val );
  public abstract void setPassword( String val );
  /**
   * No store is a free edition: the licence and trial checks of start-up always apply.
   */
  public boolean isFreeEdition() { return false; }
}
