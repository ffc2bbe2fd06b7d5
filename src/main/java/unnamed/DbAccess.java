/*
 * Describes access to one database store as abstract operations, and maps a vendor to the concrete
 * store class that implements them. Callers get an instance only through create, which tests the
 * vendor and builds the matching subclass. The rest covers session pooling, transaction commit and
 * rollback, date formatting, and connection settings such as driver, URL, user, password, schema
 * prefix, page size and lock timeout. Pool slots are addressed by int index.
 */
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
    // Vendors are tested in a fixed order and the first match wins. For example, derby fails the
    // six earlier tests and reaches the shared DB2 branch, so it gets a DataStoreManager.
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
      // An unrecognised vendor reports an error through Messages instead of throwing.
      Messages.showMessage( null, true, "PRODUCT", "INVDBASE","", "ERROR" );
      // Callers must test the result for null before using it.
      return null;
    }
  }
  
  public abstract int allocateSession();
  
  // support generic operations
  public abstract boolean isPoolFree();
  public abstract void commitSession( DbSession owner );
  public abstract void commitPool();
  /**
   * Abstract, so the text produced for a date depends on which vendor subclass create returned.
   */
  public abstract String formatDate( Date date );
  public abstract void commitTransaction( DbSession dbSession, String name );
  public abstract void rollbackTransaction( DbSession dbSession, String name );
    
  // access to Storage
  public abstract void disconnectPool() throws DataException;
  public abstract void releaseKeySession( DbSession owner );
  public abstract void releaseLabelSession();
  public abstract boolean isEmpty();

  // select and iterate 
  public abstract void freeSession( int index );
  /**
   * The index here names the same pool slot whose state setSessionState sets.
   */
  public abstract void releaseSession( int index );
  public abstract DbSession getSession();
  public abstract String getDriverName();
  public abstract String getUrl();
  public abstract DbSession getSessionAt( int index );
  public abstract String getName();
  public abstract DbSession acquireKeySession();
  public abstract DbSession acquireLabelSession();
  public abstract boolean isReady();
  public abstract String getSchemaPrefix();
  public abstract int getPageSize();
  public abstract boolean useStoredProcedures();
  public abstract int getLockTimeout();

  public abstract String getPassword();
  public abstract String getUser();
  public abstract void disconnectSecondSession();
  public abstract void begin();
  public abstract void setSession( DbSession desc );
  public abstract void initSessions( String driver, String url );

  public abstract void setDriverName( String driverName );
  public abstract void setUrl( String url );
  /**
   * Sets the state of pool slot index: 0 handed out, 1 free and connected, 2 free and disconnected.
   */
  public abstract void setSessionState( int index, int state );
  public abstract void setSchemaPrefix( String prefix );
  /**
   * Stores the lock timeout that getLockTimeout returns.
   */
  public abstract void setLockTimeout( int timeout );
  public abstract boolean checkShared( DbSession session ) throws DataException;
  public abstract void setPassword( String val );
  public abstract void setUser( String val );
  /**
   * No store is a free edition: the licence and trial checks of start-up always apply.
   */
  public boolean isFreeEdition() { return false; }
}
