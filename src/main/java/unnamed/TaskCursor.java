/*
 * Cursor over the TASK table whose rows are Task2 objects. open2 and select2 run the seven-column
 * baseSelect plus a caller-supplied condition. deleteFetched and updateFetched change the row the
 * open result set is positioned on, through WHERE CURRENT OF the cursor name. When beginCall
 * refuses on a remote cursor, calls are queued as command strings and later replayed through
 * invoke. The prepared statements of the positioned delete and update are passed to closeStatement
 * in finally blocks, whatever the outcome.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class TaskCursor extends AbstractCursor
{
  public TaskCursor()
  {}
  
  public TaskCursor( JdbcConnection curConnection )
  {
    super( curConnection );
  }
  
  public final void invoke( String commandString, Object[] params ) throws Exception
  {
    // Maps the queued command strings back to the positioned delete and update; anything else goes
    // to the superclass.
    if( commandString.equals( "deleteFetched()" ) )
    {
      deleteFetched();
      return;
    }
    if( commandString.equals( "updateFetched()" ) )
    {
      updateFetched();
      return;
    }
    super.invoke( commandString, params );
  }
  
  public final Modifiable createDataObject()
  {
    Task2 curDataObject = ( Task2 )newDataObject();
    curDataObject.setConnection( connection );
    return curDataObject;
  }
  
  public final void setBusy( boolean newBusy )
  {
    super.setBusy( newBusy );
  }
  
  public final void deleteFetched() throws DAException
  {
    if( !beginCall() && remote )
    {
      scheduleCall( "deleteFetched()", null );
      return;
    }
    // Starting from null gives the finally block a value to pass to closeStatement when a check
    // throws before prepareStatement runs.
    PreparedStatement pstmt = null;
    try
    {
      if( !isOpen() )
        throw new DAException( "CURSOR_NOT_OPEN" );
      if( !isFetched() )
        throw new DAException( "ROW_NOT_FETCHED" );
      // The table prefix from Task2 is concatenated directly before the quoted table name, so it
      // has to carry its own separator.
      pstmt = getConnection().getConnection().prepareStatement( "DELETE FROM " + Task2.getTablePrefix() + "\"TASK\" WHERE CURRENT OF " + resultSet.getCursorName() );
      pstmt.executeUpdate();
    }
    catch( SQLException e )
    {
      throw new DAException( "ERROR_IN_METHOD", "deleteFetched() ", e );
    }
    finally
    {
      closeStatement( pstmt );
      setBusy( false );
    }
    // These lines run only on success: the row stops counting as fetched and its modified flag is
    // cleared before listeners are told.
    setFetched( false );
    getRow().setModified( false );
    exceptionNotifier.deleteFetched();
  }
  
  public final Task2 getRow()
  {
    return (Task2)currentObject;
  }
  
  public final JdbcConnection getConnection()
  {
    // The connection is chosen in a fixed order: this cursor's own, then Task2's class default,
    // then the shared JdbcConnection instance.
    if( connection != null )
      return connection;
    if( Task2.getDefaultConnection() != null )
      return Task2.getDefaultConnection();
    return JdbcConnection.getInstance();
  }
  
  public static final String baseSelect()
  {
    // The condition follows the alias T1, so it must bring its own WHERE or ORDER BY. The column
    // list fixes result positions 1 to 7.
    return "SELECT T1.\"PRIMKEY\",                    T1.\"ETAT\",                    T1.\"DEBUT\",                    T1.\"FIN\",                    T1.\"INTITULE\",                    T1.\"DESCRIPTION\",                    T1.\"RESULTAT\"         FROM " + Task2.getTablePrefix() + "\"TASK\" T1 ";
  }
  
  public final Modifiable newDataObject()
  {
    return new Task2();
  }
  
  public final void open2( String condition ) throws DAException
  {
    if( !beginCall() && remote )
    {
      scheduleCall( "open(String)", new Object[] { condition } );
      return;
    }
    try
    {
      if( getConnection() == null )
        throw new DAException( "NO_CONNECT_EXIST" );
      if( isOpen() )
        release();
      // A null condition leaves only the base query, which selects every row.
      if( condition == null )
        condition = "";
      statement = getConnection().getConnection().prepareStatement( baseSelect() + condition );
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new AuditRowMapper();
      setOpen( true );
    }
    catch( SQLException e )
    {
      throw new DAException( "OPEN_FAILED", e );
    }
    finally
    {
      setBusy( false );
    }
    exceptionNotifier.traceNull( "open(String)" );
  }
  
  public final void select2( String condition ) throws DAException
  {
    if( !beginCall() && remote )
    {
      scheduleCall( "select(String)", new Object[] { condition } );
      return;
    }
    try
    {
      if( getConnection() == null )
        throw new DAException( "NO_CONNECT_EXIST" );
      if( isOpen() )
        release();
      if( condition == null )
        condition = "";
      statement = getConnection().getConnection().prepareStatement( baseSelect() + condition );
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new AuditRowMapper();
      // All rows are read before the finally block closes the cursor, so select2 leaves nothing
      // open, even on failure.
      fetchAll();
    }
    catch( SQLException e )
    {
      throw new DAException( "SELECT_FAILED", e );
    }
    finally
    {
      close();
      setBusy( false );
    }
    exceptionNotifier.traceNull( "select(String)" );
  }
  
  public final void updateFetched() throws DAException
  {
    if( !beginCall() && remote )
    {
      scheduleCall( "updateFetched()", null );
      return;
    }
    Task2 curRow = getRow();
    PreparedStatement pstmt = null;
    try
    {
      if( !isOpen() )
        throw new DAException( "CURSOR_NOT_OPEN" );
      if( !isFetched() )
        throw new DAException( "ROW_NOT_FETCHED" );
      // A row with no changes is rejected instead of being sent as an empty update.
      if( !curRow.isModified() )
        throw new DAException( "NO_CHANGES_MADE" );
      // identifierQuote is static on UpdateStatement, so this assignment affects every update
      // statement built afterwards.
      if( getConnection().quoteIdentifiers )
        UpdateStatement.identifierQuote = getConnection().identifierQuote;
      // Positioned update: the statement text ends with the cursor name
      pstmt = getConnection().getConnection().prepareStatement( Task2.table.buildUpdateCursor( Task2.getTablePrefix(), curRow.dataId.changed, curRow.changedFlags ) + resultSet.getCursorName() );
      // Parameters are numbered in flag order: primkey first when dataId.changed[0] is set, then
      // changedFlags[0] to [5]. For example, with dataId.changed[0] and changedFlags[1] set,
      // primkey is parameter 1 and debut is parameter 2.
      int parmNum = 1;
      if( curRow.dataId.changed[0] )
      {
        if( curRow.getPrimkey() == null )
          throw new DAException( "COLUMN_NOT_NULLABLE", "primkey" );
        if( curRow.getPrimkey().length() > 10 )
          throw new DAException( "INVALID_LENGTH", "primkey" );
        pstmt.setObject( parmNum++, curRow.getPrimkey(), Types.CHAR );
      }
      if( curRow.changedFlags[0] )
      {
        if( curRow.state == null )
          throw new DAException( "COLUMN_NOT_NULLABLE", "etat" );
        if( curRow.state.length() > 1 )
          throw new DAException( "INVALID_LENGTH", "etat" );
        pstmt.setObject( parmNum++, curRow.state, Types.CHAR );
      }
      if( curRow.changedFlags[1] )
      {
        // debut and fin are bound as timestamps with no length check, but both must be non-null.
        if( curRow.startTime == null )
          throw new DAException( "COLUMN_NOT_NULLABLE", "debut" );
        pstmt.setObject( parmNum++, curRow.startTime, Types.TIMESTAMP );
      }
      if( curRow.changedFlags[2] )
      {
        if( curRow.endTime == null )
          throw new DAException( "COLUMN_NOT_NULLABLE", "fin" );
        pstmt.setObject( parmNum++, curRow.endTime, Types.TIMESTAMP );
      }
      if( curRow.changedFlags[3] )
      {
        // intitule, description and resultat are optional VARCHAR columns of up to 255 characters,
        // and null is bound as SQL NULL.
        if( curRow.title == null )
          pstmt.setNull( parmNum++, Types.VARCHAR );
        else
        {
          if( curRow.title.length() > 255 )
            throw new DAException( "INVALID_LENGTH", "intitule" );
          pstmt.setObject( parmNum++, curRow.title, Types.VARCHAR );
        }
      }
      if( curRow.changedFlags[4] )
      {
        if( curRow.description == null )
          pstmt.setNull( parmNum++, Types.VARCHAR );
        else
        {
          if( curRow.description.length() > 255 )
            throw new DAException( "INVALID_LENGTH", "description" );
          pstmt.setObject( parmNum++, curRow.description, Types.VARCHAR );
        }
      }
      if( curRow.changedFlags[5] )
      {
        // This is the last possible parameter, so parmNum is not advanced here.
        if( curRow.result == null )
          pstmt.setNull( parmNum, Types.VARCHAR );
        else
        {
          if( curRow.result.length() > 255 )
            throw new DAException( "INVALID_LENGTH", "resultat" );
          pstmt.setObject( parmNum, curRow.result, Types.VARCHAR );
        }
      }
      pstmt.executeUpdate();
    }
    catch( SQLException e )
    {
      throw new DAException( "ERROR_IN_METHOD", "updateFetched() ", e );
    }
    finally
    {
      closeStatement( pstmt );
      setBusy( false );
    }
    // The modified flag is cleared only after a successful execute, so any failure leaves the row
    // marked modified.
    curRow.setModified( false );
    exceptionNotifier.updateFetched();
  }
}
