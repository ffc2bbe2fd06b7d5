/*
 * Adapts an AccessRight4 record to the AccessView2 property set, so the bean keeps no column state
 * of its own. Each getter reads a delegate field or accessor, and each setter calls the matching
 * flagged or data setter on the delegate. The four persistence calls go to the delegate's insert,
 * update41, retrieve41 and delete41, and any exception they raise comes back as a DataException.
 * Schema prefix and default connection are static on AccessRight4, so setting them through any
 * bean affects every record of that class.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Time;
import java.util.Date;
import java.util.Vector;

public final class LicKeyBean extends DbItem implements AccessView2
{
  private AccessRight4 delegate;
  
  public LicKeyBean( JdbcConnection c, String schemaPrefix )
  {
    // The schema prefix is class-wide: whatever the most recently constructed bean passes applies
    // to all AccessRight4 records, and a null argument falls back to the prefix in the application
    // settings.
    delegate = new AccessRight4( c );
    if( schemaPrefix == null )
      AccessRight4.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
    else
      AccessRight4.setSchemaPrefix( schemaPrefix );
    // Date and time start at the epoch
    Date ldate = new Date( 0 );
    // Both values come from the same Date(0), so the date and the time describe one instant, zero
    // milliseconds after the epoch.
    setDate( new java.sql.Date( ldate.getTime() ) );
    setTime( new Time( ldate.getTime() ) );
  }
  
  /**
   * Wraps an already loaded record as it is: unlike the other constructor, this one touches
   * neither the class-wide schema prefix nor the date and time.
   */
  public LicKeyBean( AccessRight4 old )
  {
    delegate = old;
  }
  
  public final String getPrimKey()
  {
    return delegate.cod;
  }
  
  public final String getAccessKey()
  {
    return delegate.getElemKey();
  }
  
  public final String getUrlName()
  {
    return delegate.getFirstName();
  }
  
  public final String getSchemaPrefix()
  {
    return delegate.getName();
  }
  
  public final String getDataIdKey()
  {
    return delegate.typ;
  }
  
  public final void setPrimKey( String value )
  {
    delegate.setCodFlagged( value );
  }
  
  public final void setAccessKey( String value )
  {
    delegate.setDataElemKey( value );
  }
  
  public final void setUrlName( String value )
  {
    delegate.setDataFirstName( value );
  }
  
  public final void setSchemaPrefix( String value )
  {
    delegate.setDataName( value );
  }
  
  public final void setDataIdKey( String value )
  {
    delegate.setTypFlagged( value );
  }
  
  public final void add() throws DataException
  {
    try
    {
      delegate.insert();
    }
    catch( Exception e )
    {
      Exception caughtEx = e;
      // An exception that does not take the DAException branch is reported only by the key
      // EXCEPTIONFND and its class name; its message and stack trace are not carried into the
      // DataException.
      final String exName = e.getClass().getName();
      final DataException dataException;
      if( exName == "com.ibm.ivj.eab.dab.DAException" )
        dataException = new DataException( (DAException)caughtEx );
      else
        dataException = new DataException( "EXCEPTIONFND", exName );
      throw dataException;
    }
  }
  
  public final void update() throws DataException
  {
    try
    {
      delegate.update41();
    }
    catch( Exception e )
    {
      Exception caughtEx = e;
      final String exName = e.getClass().getName();
      final DataException dataException;
      if( exName == "com.ibm.ivj.eab.dab.DAException" )
        dataException = new DataException( (DAException)caughtEx );
      else
        dataException = new DataException( "EXCEPTIONFND", exName );
      throw dataException;
    }
  }
  
  public final void retrieve() throws DataException
  {
    try
    {
      delegate.retrieve41();
    }
    catch( Exception e )
    {
      Exception caughtEx = e;
      final String exName = e.getClass().getName();
      final DataException dataException;
      if( exName == "com.ibm.ivj.eab.dab.DAException" )
        dataException = new DataException( (DAException)caughtEx );
      else
        dataException = new DataException( "EXCEPTIONFND", exName );
      throw dataException;
    }
  }
  
  public final void delete() throws DataException
  {
    try
    {
      delegate.delete41();
    }
    catch( Exception e )
    {
      Exception caughtEx = e;
      final String exName = e.getClass().getName();
      final DataException dataException;
      if( exName == "com.ibm.ivj.eab.dab.DAException" )
        dataException = new DataException( (DAException)caughtEx );
      else
        dataException = new DataException( "EXCEPTIONFND", exName );
      throw dataException;
    }
  }
  
  public final DbSession getData()
  {
    // Each call builds a new DbSession around the delegate's current connection, whereas setData
    // changes only the class-wide default and not this record's connection.
    return new DbSession( delegate.getConnection() );
  }
  
  public final void setData( DbSession value )
  {
    AccessRight4.setDefaultConnection( value.connection );
  }
  
  public final void setTime( Time value )
  {
    delegate.setTlastAccFlagged( value );
  }
  
  public final Time getTime()
  {
    return delegate.tlastAcc;
  }
  
  public final void setDate( java.sql.Date value )
  {
    delegate.setLastAccFlagged( value );
  }
  
  public final java.sql.Date getDate()
  {
    return delegate.lastAcc;
  }
  
  public static final void wrapAll( Vector records )
  {
    // The size is read once and elements are replaced in place, so the vector keeps its length and
    // order. Every element must be an AccessRight4; otherwise the cast throws ClassCastException
    // partway, leaving earlier elements already wrapped. An empty vector is left unchanged.
    final int len = records.size();
    for( int index = 0; index < len; ++index )
      records.setElementAt( new LicKeyBean( (AccessRight4)records.elementAt( index ) ), index );
  }
}
