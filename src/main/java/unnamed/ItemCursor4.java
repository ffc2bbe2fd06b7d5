/*
 * Data-access cursor for the ITEM table, built on AbstractCursor. open2() and select2() run the
 * base SELECT with a suffix supplied by the caller, and each row becomes an Item2.
 * deleteFetched58() and updateFetched58() change the row under the cursor through WHERE CURRENT
 * OF. Each of these four operations first calls beginCall(); when that returns false on a remote
 * cursor, the call is queued by name through scheduleCall() and may come back through invoke().
 * The busy flag is cleared in a finally block on every path past that check.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cursor over the ITEM table.
 */

public final class ItemCursor4 extends AbstractCursor
{
public ItemCursor4()
{
    super();
}
/**
 * Creates a cursor on the given connection.
 * @param c unnamed.JdbcConnection
 */
public ItemCursor4(JdbcConnection c)
{
    super( c );
}
public final void invoke(String methodName, Object[] parameters) throws Exception
{
	// Maps the two names queued in this class back to their methods and ignores the parameters;
	// any other name, including "open(String)" and "select(String)", goes to the superclass.
	if( methodName.equals( "deleteFetched()") )
	{
		deleteFetched58();
		return;
	}
	else
	if( methodName.equals( "updateFetched()") )
	{
		updateFetched58();
		return;
	}
	super.invoke( methodName, parameters );
}
public final Modifiable createDataObject()
{
	Modifiable o = newDataObject();
	
	((Item2)o).setConnection( connection );
	return o;
}
public final void setBusy(boolean newBusy)
{
    super.setBusy( newBusy );
}
public final void deleteFetched58() throws DAException 
{	
	// Only when beginCall() returns false and the cursor is remote does the delete get queued; in
	// every other case it runs here.
	if( !beginCall() )
	if ( remote )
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
		
		
		// The cursor name of the open result set ties the DELETE to the fetched row; the table
		// name is quoted and carries the schema prefix.
		PreparedStatement preparedstatement = getConnection().getConnection().prepareStatement("DELETE FROM " + Item2.getSchemaPrefix() + "\"ITEM\" WHERE CURRENT OF " + resultSet.getCursorName());
		
		try
		{
			preparedstatement.executeUpdate();
		}
		finally
		{
			closeStatement(preparedstatement);
		}
	}
	catch( SQLException e )
	{
		throw new DAException( "ERROR_IN_METHOD", "deleteFetched() ", e );
	}
	finally
	{
		setBusy( false );
	}
	// Reached only after a successful delete; the cursor is then no longer on a row, and the
	// deleted object no longer counts as modified.
	setFetched( false );
	currentRow().setModified( false );
	exceptionNotifier.deleteFetched();
}
/**
 * @return unnamed.Item2
 */
public final Item2 currentRow()
{
    return (Item2)currentObject;
}
/**
 * Uses the cursor's connection, else the default connection of Item2, else the shared instance.
 * @return unnamed.JdbcConnection
 */
public final JdbcConnection getConnection() {
	
	return connection != null? connection
		: Item2.getDefaultConnection() != null? Item2.getDefaultConnection()
			: JdbcConnection.getInstance();
}
/**
 * The column order sets the positions read back from each row and matches changedFlags 0 to 16,
 * from ITEMNUMBER to AUTHORFIRSTNAME; callers append their clause directly after the trailing
 * space.
 */
public static final String baseSelectSql()
{
	return 	"SELECT T1.\"ITEMNUMBER\",                    T1.\"ROOMNUMBER\",                    T1.\"CABNUMBER\",                    T1.\"BSTACKNUMBER\",                    T1.\"BINDERNUMBER\",                    T1.\"FOLDERNUMBER\",                    T1.\"CREATIONDATE\",                    T1.\"MODIFDATA\",                    T1.\"ITEMSTATE\",                    T1.\"ITEMTYPE\",                    T1.\"ITEMNAME\",                    T1.\"CONTENTTYPE\",                    T1.\"REFERENCE1\",                    T1.\"REFERENCE2\",                    T1.\"REFERENCE3\",                    T1.\"AUTHORNAME\",                    T1.\"AUTHORFIRSTNAME\" " + 
		"        FROM " + Item2.getSchemaPrefix() + "\"ITEM\" T1 ";
}
/**
 * @return unnamed.Modifiable
 */
public final Modifiable newDataObject()
{
    return new Item2();
}
/**
 * @param whereClause java.lang.String
 */
public final void open2(String whereClause) throws DAException 
{	
	if( !beginCall() )
	if ( remote )
	{
		scheduleCall( "open(String)", new Object[] { whereClause } );
		return;
	}
	try
	{
		
		if( getConnection() == null)
		{
			throw new DAException( "NO_CONNECT_EXIST" );
		}
		
		if( isOpen() )
		{
			// Any cursor already open is released before a new statement replaces it.
			release();
		}
		
		if( whereClause == null )
		{
			whereClause = "";
		}

		// The clause is joined into the SQL text rather than bound, so it must be complete SQL
		// that can follow the FROM part.
		statement = getConnection().getConnection().prepareStatement(baseSelectSql() + whereClause);
		
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new AccessRowMapper();
		// The cursor stays open for fetching; on an SQL error the statement is closed and
		// OPEN_FAILED is thrown.
		setOpen( true );
	}
	catch( SQLException e )
	{
		closeStatement(statement);
		throw new DAException( "OPEN_FAILED", e );
	}
	finally
	{
		setBusy( false );
	}
	exceptionNotifier.traceNull( "open(String)" );
}
/**
 * @param whereClause java.lang.String
 */
public final void select2(String whereClause) throws DAException 
{	
	if( !beginCall() )
	if ( remote )
	{
		scheduleCall( "select(String)", new Object[] { whereClause } );
		return;
	}
	try
	{
		
		if( getConnection() == null)
		{
			throw new DAException( "NO_CONNECT_EXIST" );
		}
		
		if( isOpen() )
		{
			release();
		}
		
		if( whereClause == null )
		{
			whereClause = "";
		}

		statement = getConnection().getConnection().prepareStatement(baseSelectSql() + whereClause);
		
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new AccessRowMapper();
		// Reads every row at once, and the finally block always closes the cursor, so it never
		// stays open after select2().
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
/**
 * Checks in order that the cursor is open, a row is fetched and that row is modified. It then
 * builds an UPDATE that lists only the columns whose changedFlags entry is set. The values are
 * bound in that same order with a running index; for example, if only flags 1 and 10 are set,
 * roomNumber binds to 1 and itemName to 2. A failed check throws DAException, and the row stays
 * modified.
 */
public final void updateFetched58() throws DAException 
{	
	if( !beginCall() )
	if ( remote )
	{
		scheduleCall( "updateFetched()", null );
		return;
	}
	Item2 row = currentRow();
	PreparedStatement preparedstatement = null;
	try
	{
		

		
		if( !isOpen() )
		{
			throw new DAException( "CURSOR_NOT_OPEN" );
		}
		
				
		if( !isFetched() )
		{
			throw new DAException( "ROW_NOT_FETCHED" );
		}
		
		if( !row.isModified() )
		{
			throw new DAException( "NO_CHANGES_MADE" );
		}
		
		if( getConnection().quoteIdentifiers )
		{
			// The quote character is stored on UpdateStatement before the statement text is built.
			UpdateStatement.identifierQuote = getConnection().identifierQuote;
		}
		
		preparedstatement = getConnection().getConnection().prepareStatement( 
			Item2.itemTable.buildUpdateCursor( Item2.getSchemaPrefix()
												  , null
												  , row.changedFlags ) + resultSet.getCursorName() );

		// JDBC parameter indexes start at 1, and each bound column moves the index on by one.
		int updateCount = 1;
		
		if ( row.changedFlags[0] )
		{
			// Columns that cannot be null throw on a null value, and every string is checked in
			// characters against its limit before binding.
			if ( row.itemNumber == null )
				throw new DAException( "COLUMN_NOT_NULLABLE", "itemnumber" );
			else if ( row.itemNumber.length() > 10)
				throw new DAException( "INVALID_LENGTH", "itemnumber" );
			preparedstatement.setObject(updateCount++, row.itemNumber, Types.CHAR);
			
		}

		if ( row.changedFlags[1] )
		{
			// Nullable columns are bound as SQL NULL of the same type.
			if ( row.roomNumber == null )
				preparedstatement.setNull(updateCount++, Types.CHAR);
			else if ( row.roomNumber.length() > 10)
				throw new DAException( "INVALID_LENGTH", "roomnumber" );
			else
				preparedstatement.setObject(updateCount++, row.roomNumber, Types.CHAR);
		}

		if ( row.changedFlags[2] )
		{
			if ( row.cabNumber == null )
				preparedstatement.setNull(updateCount++, Types.CHAR);
			else if ( row.cabNumber.length() > 10)
				throw new DAException( "INVALID_LENGTH", "cabnumber" );
			else
				preparedstatement.setObject(updateCount++, row.cabNumber, Types.CHAR);
		}

		if ( row.changedFlags[3] )
		{
			if ( row.bstackNumber == null )
				preparedstatement.setNull(updateCount++, Types.CHAR);
			else if ( row.bstackNumber.length() > 10)
				throw new DAException( "INVALID_LENGTH", "bstacknumber" );
			else
				preparedstatement.setObject(updateCount++, row.bstackNumber, Types.CHAR);
		}

		if ( row.changedFlags[4] )
		{
			if ( row.binderNumber == null )
				preparedstatement.setNull(updateCount++, Types.CHAR);
			else if ( row.binderNumber.length() > 10)
				throw new DAException( "INVALID_LENGTH", "bindernumber" );
			else
				preparedstatement.setObject(updateCount++, row.binderNumber, Types.CHAR);
		}

		if ( row.changedFlags[5] )
		{
			if ( row.folderNumber == null )
				preparedstatement.setNull(updateCount++, Types.CHAR);
			else if ( row.folderNumber.length() > 10)
				throw new DAException( "INVALID_LENGTH", "foldernumber" );
			else
				preparedstatement.setObject(updateCount++, row.folderNumber, Types.CHAR);
		}

		if ( row.changedFlags[6] )
		{
			// Timestamps are only checked for null and have no length limit.
			if ( row.creationDate == null )
				throw new DAException( "COLUMN_NOT_NULLABLE", "creationdate" );
				
			preparedstatement.setObject(updateCount++, row.creationDate, Types.TIMESTAMP);
			
		}

		if ( row.changedFlags[7] )
		{
			if ( row.modifDate == null )
				throw new DAException( "COLUMN_NOT_NULLABLE", "modifdata" );
				
			preparedstatement.setObject(updateCount++, row.modifDate, Types.TIMESTAMP);
			
		}

		if ( row.changedFlags[8] )
		{
			if ( row.itemState == null )
				throw new DAException( "COLUMN_NOT_NULLABLE", "itemstate" );
			else if ( row.itemState.length() > 1)
				throw new DAException( "INVALID_LENGTH", "itemstate" );
			preparedstatement.setObject(updateCount++, row.itemState, Types.CHAR);
			
		}

		if ( row.changedFlags[9] )
		{
			if ( row.itemType == null )
				throw new DAException( "COLUMN_NOT_NULLABLE", "itemtype" );
			else if ( row.itemType.length() > 1)
				throw new DAException( "INVALID_LENGTH", "itemtype" );
			preparedstatement.setObject(updateCount++, row.itemType, Types.CHAR);
			
		}

		if ( row.changedFlags[10] )
		{
			if ( row.itemName == null )
				throw new DAException( "COLUMN_NOT_NULLABLE", "itemname" );
			else if ( row.itemName.length() > 255)
				throw new DAException( "INVALID_LENGTH", "itemname" );
			preparedstatement.setObject(updateCount++, row.itemName, Types.VARCHAR);
			
		}

		if ( row.changedFlags[11] )
		{
			if ( row.contentType == null )
				preparedstatement.setNull(updateCount++, Types.VARCHAR);
			else if ( row.contentType.length() > 40)
				throw new DAException( "INVALID_LENGTH", "contenttype" );
			else
				preparedstatement.setObject(updateCount++, row.contentType, Types.VARCHAR);
		}

		if ( row.changedFlags[12] )
		{
			if ( row.reference1 == null )
				preparedstatement.setNull(updateCount++, Types.VARCHAR);
			else if ( row.reference1.length() > 40)
				throw new DAException( "INVALID_LENGTH", "reference1" );
			else
				preparedstatement.setObject(updateCount++, row.reference1, Types.VARCHAR);
		}

		if ( row.changedFlags[13] )
		{
			if ( row.reference2 == null )
				preparedstatement.setNull(updateCount++, Types.VARCHAR);
			else if ( row.reference2.length() > 40)
				throw new DAException( "INVALID_LENGTH", "reference2" );
			else
				preparedstatement.setObject(updateCount++, row.reference2, Types.VARCHAR);
		}

		if ( row.changedFlags[14] )
		{
			if ( row.reference3 == null )
				preparedstatement.setNull(updateCount++, Types.VARCHAR);
			else if ( row.reference3.length() > 40)
				throw new DAException( "INVALID_LENGTH", "reference3" );
			else
				preparedstatement.setObject(updateCount++, row.reference3, Types.VARCHAR);
		}

		if ( row.changedFlags[15] )
		{
			if ( row.authorName == null )
				throw new DAException( "COLUMN_NOT_NULLABLE", "authorname" );
			else if ( row.authorName.length() > 40)
				throw new DAException( "INVALID_LENGTH", "authorname" );
			preparedstatement.setObject(updateCount++, row.authorName, Types.VARCHAR);
			
		}

		if ( row.changedFlags[16] )
		{
			if ( row.authorFirstName == null )
				throw new DAException( "COLUMN_NOT_NULLABLE", "authorfirstname" );
			else if ( row.authorFirstName.length() > 30)
				throw new DAException( "INVALID_LENGTH", "authorfirstname" );
			// This is the last possible parameter, so the index is not advanced.
			preparedstatement.setObject(updateCount, row.authorFirstName, Types.VARCHAR);
			
		}

		
		preparedstatement.executeUpdate();
		
		preparedstatement.close();
		
	}
	catch (SQLException e)
	{
		throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
	} 
	finally
	{
		closeStatement(preparedstatement);
		setBusy( false );
	}
	
	// Runs only after a successful update; any exception leaves the row marked modified.
	row.setModified( false );
	exceptionNotifier.updateFetched();
}
}
