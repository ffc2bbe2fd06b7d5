/*
 * Presents a MailRecord2 through the MaildbRow properties. Getters read delegate fields, and
 * setters call the delegate's dirty-marking setters, except setCod, which uses setPrimkey. The
 * persistence calls forward to the delegate and turn failures into DataException. Several helpers
 * first load the data property with a StreamCopier built from a file stream or a string, then run
 * one of those persistence calls. Schema prefix and default connection are static on MailRecord2
 * and shared by all its records.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class TaskBean2 extends DatabaseAdapter2 implements MaildbRow
{
  private MailRecord2 delegate;
  
  public TaskBean2( KeyValueBean dataId, JdbcConnection c, String schemaPrefix )
  {
    delegate = new MailRecord2( dataId, c );
    // The schema prefix is class-wide on MailRecord2. A null argument falls back to the
    // application settings, and any other value replaces the prefix for every record.
    if( schemaPrefix == null )
      MailRecord2.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
    else
      MailRecord2.setSchemaPrefix( schemaPrefix );
  }
  
  public TaskBean2( JdbcConnection c, String schemaPrefix )
  {
    delegate = new MailRecord2( c );
    if( schemaPrefix == null )
      MailRecord2.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
    else
      MailRecord2.setSchemaPrefix( schemaPrefix );
  }
  
  public final String getElemKey()
  {
    return delegate.cod;
  }
  
  public final String getFileName()
  {
    return delegate.filename;
  }
  
  public final String getFirstName()
  {
    return delegate.pgdir;
  }
  
  public final String getTyp()
  {
    return delegate.pgname;
  }
  
  public final String getCod()
  {
    return delegate.getPrimkey();
  }
  
  public final String getLastAccess()
  {
    return delegate.type;
  }
  
  public final void setElemKey( String value )
  {
    delegate.setCodDirty( value );
  }
  
  public final void setName( String value )
  {
    delegate.setFilenameDirty( value );
  }
  
  public final void setFirstName( String value )
  {
    delegate.setPgdirDirty( value );
  }
  
  public final void setTyp( String value )
  {
    delegate.setPgnameDirty( value );
  }
  
  public final void setCod( String value )
  {
    delegate.setPrimkey( value );
  }
  
  public final void setLastAccess( String value )
  {
    delegate.setTypeDirty( value );
  }
  
  public final Object getRow()
  {
    // Builds a detached copy: the key object and the data are cloned, the connection is shared,
    // and the remaining fields go through the same setters callers use. Passing the current static
    // prefix back into the constructor leaves the class-wide prefix unchanged.
    TaskBean2 newRow = new TaskBean2( (KeyValueBean)delegate.dataId.clone(), delegate.datastore, MailRecord2.getSchemaPrefix() );
    newRow.setElemKey( getElemKey() );
    newRow.setLastAccess( getLastAccess() );
    newRow.setFirstName( getFirstName() );
    newRow.setTyp( getTyp() );
    newRow.setName( getFileName() );
    newRow.setData( (StreamCopier)delegate.data.clone() );
    return newRow;
  }
  
  public final void save() throws DataException
  {
    try
    {
      delegate.insert();
    }
    catch( Exception e )
    {
      final String exName = e.getClass().getName();
      final DataException dataException;
      // The test matches the exact class name, so a subclass of DAException also ends up as an
      // EXCEPTIONFND error carrying only its class name.
      if( exName.equals( "com.ibm.ivj.eab.dab.DAException" ) )
        dataException = new DataException( (DAException)e );
      else
        dataException = new DataException( "EXCEPTIONFND", exName );
      throw dataException;
    }
  }
  
  public final void update() throws DataException
  {
    try
    {
      delegate.update();
    }
    catch( Exception e )
    {
      final String exName = e.getClass().getName();
      final DataException dataException;
      if( exName.equals( "com.ibm.ivj.eab.dab.DAException" ) )
        dataException = new DataException( (DAException)e );
      else
        dataException = new DataException( "EXCEPTIONFND", exName );
      throw dataException;
    }
  }
  
  public final void refresh() throws DataException
  {
    try
    {
      delegate.retrieve();
    }
    catch( Exception e )
    {
      final String exName = e.getClass().getName();
      final DataException dataException;
      if( exName.equals( "com.ibm.ivj.eab.dab.DAException" ) )
        dataException = new DataException( (DAException)e );
      else
        dataException = new DataException( "EXCEPTIONFND", exName );
      throw dataException;
    }
  }
  
  public final void remove() throws DataException
  {
    try
    {
      delegate.delete();
    }
    catch( Exception e )
    {
      final String exName = e.getClass().getName();
      final DataException dataException;
      if( exName.equals( "com.ibm.ivj.eab.dab.DAException" ) )
        dataException = new DataException( (DAException)e );
      else
        dataException = new DataException( "EXCEPTIONFND", exName );
      throw dataException;
    }
  }
  
  public final DbSession getCursor()
  {
    return new DbSession( delegate.getConnection() );
  }
  
  public final void setCursor( DbSession value )
  {
    MailRecord2.setDefaultConnection( value.connection );
  }
  
  public final void setData( StreamCopier value )
  {
    delegate.setDataDirty( value );
  }
  
  public final void retrieveByProcedure( int action ) throws DataException
  {
    try
    {
      // When the settings turn stored procedures off, the same action goes through
      // refreshAndUpdate instead of the procedure-based retrieve.
      if( !AppUtil.settings.useStoredProcedures() )
        delegate.refreshAndUpdate( action );
      else
        delegate.retrieveByProcedure( action );
    }
    catch( Exception e )
    {
      final String exName = e.getClass().getName();
      final DataException dataException;
      if( exName.equals( "com.ibm.ivj.eab.dab.DAException" ) )
        dataException = new DataException( (DAException)e );
      else
        dataException = new DataException( "EXCEPTIONFND", exName );
      throw dataException;
    }
  }
  
  public final void setValue( String fullPathName, String id ) throws DataException
  {
    FileInputStream fileStream;
    try
    {
      // A missing file fails with FILENF before the data or the key are changed.
      fileStream = new FileInputStream( fullPathName );
    }
    catch( FileNotFoundException e )
    {
      throw new DataException( "FILENF", fullPathName );
    }
    setData( new StreamCopier( fileStream, null ) );
    setCod( id );
    // The stream is closed in the finally block whether save succeeds or throws. A close failure
    // is only reported, so it never replaces the outcome of save.
    try
    {
      save();
    }
    finally
    {
      try
      {
        fileStream.close();
      }
      catch( Exception e )
      {
        Exception caughtEx = e;
        Messages.reportException( e, "CLOSEFIC", fullPathName );
      }
    }
  }
  
  public final void setRowKey( String fullPathName ) throws DataException
  {
    // Unlike setValue, the StreamCopier is built from the path string itself, so this method opens
    // and closes no stream.
    setData( new StreamCopier( fullPathName ) );
    refresh();
  }
  
  public final void setColumn( String id, int action ) throws DataException
  {
    // The id string goes into the StreamCopier, not into setCod, before retrieveByProcedure runs
    // with the given action.
    setData( new StreamCopier( id ) );
    retrieveByProcedure( action );
  }
  
  public final int getColumnIndex( String filterValue ) throws DataException
  {
    // Returns -1 when the file cannot be opened (the error is reported, not thrown) and 0 after a
    // successful update. A failing update propagates its DataException after the stream has been
    // closed.
    FileInputStream fileStream = null;
    try
    {
      fileStream = new FileInputStream( filterValue );
    }
    catch( Exception e )
    {
      Exception caughtEx = e;
      Messages.reportException( e, "FILEOE", filterValue );
      return -1;
    }
    setData( new StreamCopier( fileStream, null ) );
    try
    {
      update();
    }
    finally
    {
      try
      {
        fileStream.close();
      }
      catch( Exception e )
      {
        Exception caughtEx = e;
        Messages.reportException( e, "CLOSEFIC", filterValue );
      }
    }
    return 0;
  }
}
