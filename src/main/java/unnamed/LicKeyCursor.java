/*
 * Cursor over the LICKEY table whose rows are LicenseKey3 objects. open2 and select2 prepare the
 * fixed eight-column baseSelect plus a caller-supplied SQL tail. open2 leaves the result set open
 * for row-by-row fetching, while select2 reads every row and closes at once. The positioned delete
 * and update then act on the row the open result set stands on, so they need a cursor opened by
 * open2 and a fetched row. When beginCall refuses on a remote cursor, each call is queued under a
 * command string and later replayed through invoke.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class LicKeyCursor extends AbstractCursor
{
  public LicKeyCursor()
  {}
  public LicKeyCursor( JdbcConnection curConnection )
  {
    super( curConnection );
  }
  public final void invoke( String commandString, Object[] params ) throws Exception
  {
    // Maps the command strings queued by the positioned delete and update back to deleteFetched25
    // and updateFetched25; any other string goes to the superclass.
    if( commandString.equals( "deleteFetched()" ) )
    {
      deleteFetched25();
      return;
    }
    if( commandString.equals( "updateFetched()" ) )
    {
      updateFetched25();
      return;
    }
    super.invoke( commandString, params );
  }
  public final Modifiable createDataObject()
  {
    LicenseKey3 curDataObject = ( LicenseKey3 )newDataObject();
    // The new row gets the cursor's own connection field, which may be null, not the fallback that
    // getConnection would choose.
    curDataObject.setConnection( connection );
    return curDataObject;
  }
  public final void setBusy( boolean newBusy )
  {
    super.setBusy( newBusy );
  }
  public final void deleteFetched25() throws DAException
  {
    // When beginCall returns false on a remote cursor, the delete is only queued under
    // "deleteFetched()" and this method returns without touching the database.
    if( !beginCall() && remote )
    {
      scheduleCall( "deleteFetched()", null );
      return;
    }
    try
    {
      if( !isOpen() )
        throw new DAException( "CURSOR_NOT_OPEN" );
      if( !isFetched() )
        throw new DAException( "ROW_NOT_FETCHED" );
      // The cursor name ties the delete to the current row of the open result set. The schema from
      // LicenseKey3 is concatenated directly before the quoted table name, so it has to carry its
      // own trailing separator.
      PreparedStatement pstmt = getConnection().getConnection().prepareStatement( "DELETE FROM " + LicenseKey3.getSchema() + "\"LICKEY\" WHERE CURRENT OF " + resultSet.getCursorName() );
      pstmt.executeUpdate();
    }
    catch( SQLException e )
    {
      throw new DAException( "ERROR_IN_METHOD", "deleteFetched() ", e );
    }
    finally
    {
      // Busy is cleared whether the delete succeeded or failed. The fetched and modified flags
      // below are reset only on success, because any error leaves the method through the throw.
      setBusy( false );
    }
    setFetched( false );
    getRow().setModified( false );
    exceptionNotifier.deleteFetched();
  }
  public final LicenseKey3 getRow()
  {
    return (LicenseKey3)currentObject;
  }
  public final JdbcConnection getConnection()
  {
    // The connection is chosen in a fixed order: this cursor's own, then LicenseKey3's class
    // default, then the shared JdbcConnection instance.
    if( connection != null )
      return connection;
    if( LicenseKey3.getDefaultConnection() != null )
      return LicenseKey3.getDefaultConnection();
    return JdbcConnection.getInstance();
  }
  public static final String baseSelect()
  {
    // The condition is appended after the alias T1, so it must start with its own clause keyword,
    // such as WHERE or ORDER BY, and may refer to columns as T1."COLUMN". The order of the column
    // list fixes their positions, 1 to 8, in the result set.
    return "SELECT T1.\"PRIMKEY\",                    T1.\"ORIGINKEY\",                    T1.\"TYPE\",                    T1.\"RELEASE\",                    T1.\"VERSION\",                    T1.\"NAME\",                    T1.\"FIRSTNAME\",                    T1.\"GLOBALKEY\"         FROM " + LicenseKey3.getSchema() + "\"LICKEY\" T1 ";
  }
  public final Modifiable newDataObject()
  {
    return new LicenseKey3();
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
      // An already open cursor is released before its statement and result set fields are
      // replaced.
      if( isOpen() )
        release();
      // A null condition leaves only the base query, which selects every row of the table.
      if( condition == null )
        condition = "";
      statement = getConnection().getConnection().prepareStatement( baseSelect() + condition );
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new SettingsRowMapper();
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
      resultMapper = new SettingsRowMapper();
      // Rows are read into the cursor before the finally block closes it, so select2 never leaves
      // the cursor open, even when the query fails.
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
  public final void updateFetched25() throws DAException
  {
    if( !beginCall() && remote )
    {
      scheduleCall( "updateFetched()", null );
      return;
    }
    LicenseKey3 curRow = getRow();
    try
    {
      if( !isOpen() )
        throw new DAException( "CURSOR_NOT_OPEN" );
      if( !isFetched() )
        throw new DAException( "ROW_NOT_FETCHED" );
      // A row with no changes is rejected instead of being sent as an empty update.
      if( !curRow.isModified() )
        throw new DAException( "NO_CHANGES_MADE" );
      // identifierQuote is a static field of UpdateStatement, so assigning it here affects every
      // update statement built afterwards by any cursor.
      if( getConnection().quoteIdentifiers )
        UpdateStatement.identifierQuote = getConnection().identifierQuote;
      // Positioned update: the statement text ends with the cursor name
      PreparedStatement pstmt = getConnection().getConnection().prepareStatement( LicenseKey3.table.buildUpdateCursor( LicenseKey3.getSchema(), curRow.dataId.modifiedFlags, curRow.changedFlags ) + resultSet.getCursorName() );
      // Parameter numbers follow the flags in a fixed order: first the key column when
      // dataId.modifiedFlags[0] is set, then changedFlags[0] to [6]. For example, when only
      // changedFlags[2] and [5] are set, release is parameter 1 and firstname is parameter 2.
      int parmNum = 1;
      if( curRow.dataId.modifiedFlags[0] )
      {
        if( curRow.getPrimKey() == null )
          throw new DAException( "COLUMN_NOT_NULLABLE", "primkey" );
        // The length limits here are primkey and originkey 10 characters, type, release and
        // version 1, name 40, and firstname and globalkey 30. A value over its limit throws before
        // anything is executed.
        if( curRow.getPrimKey().length() > 10 )
          throw new DAException( "INVALID_LENGTH", "primkey" );
        pstmt.setObject( parmNum++, curRow.getPrimKey(), Types.CHAR );
      }
      if( curRow.changedFlags[0] )
      {
        if( curRow.originKey == null )
          throw new DAException( "COLUMN_NOT_NULLABLE", "originkey" );
        if( curRow.originKey.length() > 10 )
          throw new DAException( "INVALID_LENGTH", "originkey" );
        pstmt.setObject( parmNum++, curRow.originKey, Types.CHAR );
      }
      if( curRow.changedFlags[1] )
      {
        if( curRow.type == null )
          throw new DAException( "COLUMN_NOT_NULLABLE", "type" );
        if( curRow.type.length() > 1 )
          throw new DAException( "INVALID_LENGTH", "type" );
        pstmt.setObject( parmNum++, curRow.type, Types.CHAR );
      }
      if( curRow.changedFlags[2] )
      {
        if( curRow.release == null )
          throw new DAException( "COLUMN_NOT_NULLABLE", "release" );
        if( curRow.release.length() > 1 )
          throw new DAException( "INVALID_LENGTH", "release" );
        pstmt.setObject( parmNum++, curRow.release, Types.CHAR );
      }
      if( curRow.changedFlags[3] )
      {
        // version, name and firstname accept null, which is bound as SQL NULL; the other columns
        // throw COLUMN_NOT_NULLABLE instead.
        if( curRow.version == null )
          pstmt.setNull( parmNum++, Types.CHAR );
        else
        {
          if( curRow.version.length() > 1 )
            throw new DAException( "INVALID_LENGTH", "version" );
          pstmt.setObject( parmNum++, curRow.version, Types.CHAR );
        }
      }
      if( curRow.changedFlags[4] )
      {
        if( curRow.name == null )
          pstmt.setNull( parmNum++, Types.CHAR );
        else
        {
          if( curRow.name.length() > 40 )
            throw new DAException( "INVALID_LENGTH", "name" );
          pstmt.setObject( parmNum++, curRow.name, Types.CHAR );
        }
      }
      if( curRow.changedFlags[5] )
      {
        if( curRow.firstName == null )
          pstmt.setNull( parmNum++, Types.CHAR );
        else
        {
          if( curRow.firstName.length() > 30 )
            throw new DAException( "INVALID_LENGTH", "firstname" );
          pstmt.setObject( parmNum++, curRow.firstName, Types.CHAR );
        }
      }
      if( curRow.changedFlags[6] )
      {
        if( curRow.globalKey == null )
          throw new DAException( "COLUMN_NOT_NULLABLE", "globalkey" );
        if( curRow.globalKey.length() > 30 )
          throw new DAException( "INVALID_LENGTH", "globalkey" );
        // This is the last possible parameter, so parmNum is not advanced; unlike the other
        // columns, globalkey is bound as VARCHAR.
        pstmt.setObject( parmNum, curRow.globalKey, Types.VARCHAR );
      }
      pstmt.executeUpdate();
      pstmt.close();
    }
    catch( SQLException e )
    {
      throw new DAException( "ERROR_IN_METHOD", "updateFetched() ", e );
    }
    finally
    {
      setBusy( false );
    }
    // The modified flag is cleared only after a successful execute, so a failed update leaves the
    // row still marked modified.
    curRow.setModified( false );
    exceptionNotifier.updateFetched();
  }
}
