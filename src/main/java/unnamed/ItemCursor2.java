/*
 * Walks the rows of the ITEM table through a JDBC result set and changes the current row in place
 * with positioned DELETE and UPDATE statements. open2 leaves the cursor open for row-by-row work,
 * while select2 fetches all rows and closes again. The two Fetched methods need an open cursor
 * with a fetched current row. Each operation first calls beginCall; when that fails on a remote
 * cursor, the call is queued by name with scheduleCall, and invoke later routes the two
 * row-changing names back to their methods. Once an operation actually runs, setBusy(false) in its
 * finally block clears the busy state whether it succeeds or throws.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cursor class for database table ITEM.
 * Provides database access methods for multiple records.
 * The member variable connection specifies which connection is used.
 * If no shared connection is set and connection is null, JdbcConnection.getInstance() is used.
 */
public final class ItemCursor2 extends AbstractCursor
{
	/** 
	 * create with default JdbcConnection
	 */
	public ItemCursor2(){}

	/** 
	 * create with specified connection
	 */
	public ItemCursor2(JdbcConnection value)
	{
		super(value);
	}

	/**
	 * Dispatches a scheduled call by its name;
	 * unknown names are passed to the super class.
	 */
	public final void invoke(String methodName, Object[] args) throws Exception
	{
		// Names are matched exactly, including the parentheses used by scheduleCall, and args is
		// not read for either row method.
		if(methodName.equals("deleteFetched()"))
		{
			deleteFetched11();
		}
		else if(methodName.equals("updateFetched()"))
		{
			updateFetched11();
		}
		else
			super.invoke(methodName, args);
	}

	/**
	 * create dataobject and set its datastore
	 */
	public final Modifiable createDataObject()
	{
		// The record gets this cursor's own connection field, not the shared or default connection
		// that getConnection may return.
		ItemRecord4 bean = (ItemRecord4) newDataObject();
		bean.setConnection(connection);
		return bean;
	}

	public final void setBusy(boolean flag)
	{
		super.setBusy(flag);
	}

	public final void deleteFetched11() throws DAException
	{
		// When beginCall fails on a remote cursor, the delete is only queued and returns without
		// touching the row; a non-remote cursor proceeds in either case.
		if(!beginCall() && remote)
		{
			this.scheduleCall("deleteFetched()", null);
			return;
		}
		try
		{
			if (!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if (!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			StringBuffer b = new StringBuffer();
			b.append("DELETE FROM ");
			b.append(ItemRecord4.getSchema());
			b.append("\"ITEM\"");
			b.append(" WHERE CURRENT OF ");
			// WHERE CURRENT OF targets the row the result set is positioned on, so no key values
			// need to be bound.
			b.append(resultSet.getCursorName());

			PreparedStatement stmt = getConnection().getConnection().prepareStatement(b.toString());
			try
			{
				stmt.executeUpdate();
			}
			finally
			{
				// The statement is closed even when executeUpdate fails, before the SQLException
				// is wrapped below.
				closeStatement(stmt);
			}
		}
		catch(SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD","deleteFetched() ",ex);
		}
		finally
		{
			setBusy(false);
		}
		// These state changes run only after a successful delete; any exception skips them and
		// leaves the fetched flag and the record's modified state as they were.
		this.setFetched(false);
		getItemRecord().setModified(false);
		this.exceptionNotifier.deleteFetched();
	}

	public final ItemRecord4 getItemRecord()
	{
		return (ItemRecord4)this.currentObject;
	}

	/**
	 * Connection precedence is the static shared connection of ItemRecord4, then this cursor's own
	 * field, then the JdbcConnection singleton.
	 */
	public final JdbcConnection getConnection()
	{
		if (ItemRecord4.getSharedConnection() != null)
		{
			return ItemRecord4.getSharedConnection();
		}
		if (connection != null)
			return connection;
		return JdbcConnection.getInstance();
	}

	/**
	 * The text ends with the aliased table and a trailing space, so a where clause is appended as
	 * given and must bring its own keyword, for example WHERE T1."ITEMSTATE" = 'A'. The seventeen
	 * columns appear in the same order as the changedFlags indices 0 to 16 used by
	 * updateFetched11.
	 */
	public static final String buildSelectSql()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT T1.\"ITEMNUMBER\",");
		sb.append("                    T1.\"ROOMNUMBER\",");
		sb.append("                    T1.\"CABNUMBER\",");
		sb.append("                    T1.\"BSTACKNUMBER\",");
		sb.append("                    T1.\"BINDERNUMBER\",");
		sb.append("                    T1.\"FOLDERNUMBER\",");
		sb.append("                    T1.\"CREATIONDATE\",");
		sb.append("                    T1.\"MODIFDATA\",");
		sb.append("                    T1.\"ITEMSTATE\",");
		sb.append("                    T1.\"ITEMTYPE\",");
		sb.append("                    T1.\"ITEMNAME\",");
		sb.append("                    T1.\"CONTENTTYPE\",");
		sb.append("                    T1.\"REFERENCE1\",");
		sb.append("                    T1.\"REFERENCE2\",");
		sb.append("                    T1.\"REFERENCE3\",");
		sb.append("                    T1.\"AUTHORNAME\",");
		sb.append("                    T1.\"AUTHORFIRSTNAME\"");
		sb.append("         FROM ");
		sb.append(ItemRecord4.getSchema());
		sb.append("\"ITEM\" T1 ");
		return sb.toString();
	}

	/**
	 * Returns a new instance of a dataobject
	 */
	public final Modifiable newDataObject()
	{
		return new ItemRecord4();
	}

	public final void open2(String whereClause) throws DAException
	{
		if(!beginCall() && remote)
		{
			// The clause is captured in args so the queued call can be replayed with the same
			// argument.
			Object[] args = {whereClause};
			this.scheduleCall("open(String)", args);
			return;
		}
		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// An already open cursor is released before the statement and resultSet fields are
			// replaced.
			if (isOpen())
				release();
			// A null clause selects every row of ITEM.
			if (whereClause == null)
				whereClause="";

			statement = getConnection().getConnection().prepareStatement(buildSelectSql()+whereClause);
			// Limits are applied to the prepared statement before the query executes.
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new DetailRowMapper2();
			setOpen(true);
		}
		catch(SQLException ex)
		{
			// On failure the statement is closed and setOpen(true) is skipped, so the cursor does
			// not report itself open.
			closeStatement(statement);
			throw new DAException("OPEN_FAILED",ex);
		}
		finally
		{
			setBusy(false);
		}
		exceptionNotifier.traceNull("open(String)");
	}

	public final void select2(String whereClause) throws DAException
	{
		if(!beginCall() && remote)
		{
			Object[] args = {whereClause};
			this.scheduleCall("select(String)", args);
			return;
		}
		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if (isOpen())
				release();
			if (whereClause == null)
				whereClause="";

			statement = getConnection().getConnection().prepareStatement(buildSelectSql()+whereClause);
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new DetailRowMapper2();
			fetchAll();
		}
		catch(SQLException ex)
		{
			throw new DAException("SELECT_FAILED",ex);
		}
		finally
		{
			// close() runs in finally, so select2 never leaves the cursor open, whether fetchAll
			// succeeded or not.
			close();
			setBusy(false);
		}
		exceptionNotifier.traceNull("select(String)");
	}

	public final void updateFetched11() throws DAException
	{
		if(!beginCall() && remote)
		{
			this.scheduleCall("updateFetched()", null);
			return;
		}
		// The current record is read before the checks, and its changedFlags decide which columns
		// go into the SET list.
		ItemRecord4 obj = getItemRecord();
		PreparedStatement statement = null;
		try
		{
			if (!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if (!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			if (!obj.isModified())
				throw new DAException("NO_CHANGES_MADE");
			// When the connection wants quoted identifiers, its quote character is copied into a
			// static UpdateStatement field that every statement built afterwards sees.
			if (getConnection().quoteIdentifiers)
				UpdateStatement.identifierQuote = getConnection().identifierQuote;
			// parmIdx advances only for changed columns, so placeholders follow flag order; with
			// only flags 1 and 10 set, roomNumber binds to 1 and itemName to 2.
			int parmIdx = 1;
			StringBuffer b = new StringBuffer();
			b.append(ItemRecord4.ITEM_TABLE.buildUpdateCursor(ItemRecord4.getSchema(),null,obj.changedFlags));
			// The cursor name completes the built update text, tying the update to the row the
			// result set is on.
			b.append(resultSet.getCursorName());

			statement = getConnection().getConnection().prepareStatement(b.toString());

			// Columns 0 to 5 must be non-null CHAR values of at most 10 characters; a null or
			// longer value aborts before the statement executes.
			if (obj.changedFlags[0])
			{
				if (obj.itemNumber == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "itemnumber");
				if (obj.itemNumber.length() > 10 )
					throw new DAException("INVALID_LENGTH", "itemnumber");
				statement.setObject(parmIdx++,obj.itemNumber,Types.CHAR);
			}
			if (obj.changedFlags[1])
			{
				if (obj.roomNumber == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "roomnumber");
				if (obj.roomNumber.length() > 10 )
					throw new DAException("INVALID_LENGTH", "roomnumber");
				statement.setObject(parmIdx++,obj.roomNumber,Types.CHAR);
			}
			if (obj.changedFlags[2])
			{
				if (obj.cabNumber == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "cabnumber");
				if (obj.cabNumber.length() > 10 )
					throw new DAException("INVALID_LENGTH", "cabnumber");
				statement.setObject(parmIdx++,obj.cabNumber,Types.CHAR);
			}
			if (obj.changedFlags[3])
			{
				if (obj.bstackNumber == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "bstacknumber");
				if (obj.bstackNumber.length() > 10 )
					throw new DAException("INVALID_LENGTH", "bstacknumber");
				statement.setObject(parmIdx++,obj.bstackNumber,Types.CHAR);
			}
			if (obj.changedFlags[4])
			{
				if (obj.binderNumber == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "bindernumber");
				if (obj.binderNumber.length() > 10 )
					throw new DAException("INVALID_LENGTH", "bindernumber");
				statement.setObject(parmIdx++,obj.binderNumber,Types.CHAR);
			}
			if (obj.changedFlags[5])
			{
				if (obj.folderNumber == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "foldernumber");
				if (obj.folderNumber.length() > 10 )
					throw new DAException("INVALID_LENGTH", "foldernumber");
				statement.setObject(parmIdx++,obj.folderNumber,Types.CHAR);
			}
			// The two date columns are only null-checked; no length limit applies to them.
			if (obj.changedFlags[6])
			{
				if (obj.creationDate == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "creationdate");
				statement.setDate(parmIdx++,obj.creationDate);
			}
			if (obj.changedFlags[7])
			{
				if (obj.modifData == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "modifdata");
				statement.setDate(parmIdx++,obj.modifData);
			}
			// itemstate and itemtype each hold at most one character.
			if (obj.changedFlags[8])
			{
				if (obj.itemState == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "itemstate");
				if (obj.itemState.length() > 1 )
					throw new DAException("INVALID_LENGTH", "itemstate");
				statement.setObject(parmIdx++,obj.itemState,Types.CHAR);
			}
			if (obj.changedFlags[9])
			{
				if (obj.itemType == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "itemtype");
				if (obj.itemType.length() > 1 )
					throw new DAException("INVALID_LENGTH", "itemtype");
				statement.setObject(parmIdx++,obj.itemType,Types.CHAR);
			}
			if (obj.changedFlags[10])
			{
				if (obj.itemName == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "itemname");
				if (obj.itemName.length() > 255 )
					throw new DAException("INVALID_LENGTH", "itemname");
				statement.setObject(parmIdx++,obj.itemName,Types.VARCHAR);
			}
			// Columns 11 to 14 are the only nullable ones here: null binds SQL NULL, and any other
			// value may have up to 40 characters.
			if (obj.changedFlags[11])
			{
				if (obj.contentType == null)
					statement.setNull(parmIdx++,Types.VARCHAR);
				else
				{
					if (obj.contentType.length() > 40 )
						throw new DAException("INVALID_LENGTH", "contenttype");
					statement.setObject(parmIdx++,obj.contentType,Types.VARCHAR);
				}
			}
			if (obj.changedFlags[12])
			{
				if (obj.reference1 == null)
					statement.setNull(parmIdx++,Types.VARCHAR);
				else
				{
					if (obj.reference1.length() > 40 )
						throw new DAException("INVALID_LENGTH", "reference1");
					statement.setObject(parmIdx++,obj.reference1,Types.VARCHAR);
				}
			}
			if (obj.changedFlags[13])
			{
				if (obj.reference2 == null)
					statement.setNull(parmIdx++,Types.VARCHAR);
				else
				{
					if (obj.reference2.length() > 40 )
						throw new DAException("INVALID_LENGTH", "reference2");
					statement.setObject(parmIdx++,obj.reference2,Types.VARCHAR);
				}
			}
			if (obj.changedFlags[14])
			{
				if (obj.reference3 == null)
					statement.setNull(parmIdx++,Types.VARCHAR);
				else
				{
					if (obj.reference3.length() > 40 )
						throw new DAException("INVALID_LENGTH", "reference3");
					statement.setObject(parmIdx++,obj.reference3,Types.VARCHAR);
				}
			}
			// authorname allows 40 characters and authorfirstname 30, and neither accepts null.
			if (obj.changedFlags[15])
			{
				if (obj.authorName == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "authorname");
				if (obj.authorName.length() > 40 )
					throw new DAException("INVALID_LENGTH", "authorname");
				statement.setObject(parmIdx++,obj.authorName,Types.VARCHAR);
			}
			if (obj.changedFlags[16])
			{
				if (obj.authorFirstName == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "authorfirstname");
				if (obj.authorFirstName.length() > 30 )
					throw new DAException("INVALID_LENGTH", "authorfirstname");
				statement.setObject(parmIdx++,obj.authorFirstName,Types.VARCHAR);
			}
			statement.executeUpdate();
			// The finally block closes the statement again through closeStatement, which also
			// covers statements left open when a check throws.
			statement.close();
		}
		catch(SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD","updateFetched() ",ex);
		}
		finally
		{
			setBusy(false);
			closeStatement(statement);
		}
		// The dirty state and changedFlags are cleared only after a successful update, so a failed
		// call keeps them for a retry.
		obj.setModified(false);
		this.exceptionNotifier.updateFetched();
	}
} // end class
