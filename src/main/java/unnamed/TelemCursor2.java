/*
 * Cursor over the telem table: open2 and select2 run a fixed fourteen-column SELECT plus a
 * caller's condition, and deleteFetched2 and updateFetched2 change the row last fetched using
 * WHERE CURRENT OF the result set's cursor name. Each of these four first checks beginCall(); on a
 * remote cursor where it returns false, the call is scheduled under its public name, and invoke
 * routes the scheduled delete and update names to these methods. Every path that reaches the
 * database clears the busy flag in a finally block, and success is reported through
 * exceptionNotifier.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class TelemCursor2 extends AbstractCursor
{
	public TelemCursor2()
	{
	}

	public TelemCursor2(JdbcConnection connection)
	{
		super(connection);
	}

	/**
	 * Only the two modifying commands are handled here; everything else, including open and
	 * select, goes to the superclass.
	 */
	public final void invoke(String command, Object args[])
		throws Exception
	{
		if(command.equals("deleteFetched()"))
		{
			deleteFetched2();
			return;
		}
		if(command.equals("updateFetched()"))
		{
			updateFetched2();
			return;
		} else
		{
			super.invoke(command, args);
			return;
		}
	}

	/**
	 * The new Telem takes this cursor's own connection field, not the fallback chosen by
	 * getConnection, so it may receive null.
	 */
	public final Modifiable createDataObject()
	{
		Modifiable dataObject;
		((Telem) (dataObject = newDataObject())).setConnection(connection);
		return dataObject;
	}

	public final void setBusy(boolean busy)
	{
		super.setBusy(busy);
	}

	public final void deleteFetched2()
		throws DAException
	{
		if(!beginCall() && remote)
		{
			scheduleCall("deleteFetched()", null);
			return;
		}
		PreparedStatement deleteStatement = null;
		try
		{
			if(!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if(!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			(deleteStatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(Telem.getSchemaPrefix()).append("\"telem\" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString())).executeUpdate();
		}
		catch(SQLException e)
		{
			// SQL errors are rewrapped; the finally block closes the statement and clears busy
			// whether or not the delete worked.
			throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
		}
		finally
		{
			closeStatement(deleteStatement);
			setBusy(false);
		}
		// Reached only after a successful delete: the row no longer counts as fetched and its
		// pending edits are discarded.
		setFetched(false);
		getCurrentRecord().setModified(false);
		exceptionNotifier.deleteFetched();
	}

	public final Telem getCurrentRecord()
	{
		return (Telem)currentObject;
	}

	/**
	 * Falls back from this cursor's connection to Telem's default and then to the shared
	 * JdbcConnection instance.
	 */
	public final JdbcConnection getConnection()
	{
		if(connection != null)
			return connection;
		if(Telem.getDefaultConnection() != null)
			return Telem.getDefaultConnection();
		else
			return JdbcConnection.getInstance();
	}

	/**
	 * The condition is appended directly after the T1 alias, so it must carry its own keyword and
	 * leading space, e.g. " WHERE T1.\"type\" = 'A'"; an empty condition selects the whole table.
	 */
	public static final String buildSelectSql()
	{
		return (new StringBuffer()).append("SELECT T1.\"primkey\",                    T1.\"type\",                    T1.\"nicon\",                    T1.\"name\",                    T1.\"dirname\",                    T1.\"typelem\",                    T1.\"ref1\",                    T1.\"ref2\",                    T1.\"ref3\",                    T1.\"nbcont\",                    T1.\"postit\",                    T1.\"objet\",                    T1.\"modest\",                    T1.\"cod\"         FROM ").append(Telem.getSchemaPrefix()).append("\"telem\" T1 ").toString();
	}

	public final Modifiable newDataObject()
	{
		return new Telem();
	}

	public final void open2(String condition)
		throws DAException
	{
		if(!beginCall() && remote)
		{
			scheduleCall("open(String)", new Object[] {
				condition
			});
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// An already open cursor is released before its statement and result set fields are
			// overwritten.
			if(isOpen())
				release();
			if(condition == null)
				condition = "";
			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(condition).toString());
			// applyLimits is called after the statement exists and before the query runs.
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new ResultSetRowReader();
			// Unlike select2, the cursor is left open here for later fetching.
			setOpen(true);
		}
		catch(SQLException e)
		{
			throw new DAException("OPEN_FAILED", e);
		}
		finally
		{
			setBusy(false);
		}
		exceptionNotifier.traceNull("open(String)");
	}

	public final void select2(String condition)
		throws DAException
	{
		if(!beginCall() && remote)
		{
			scheduleCall("select(String)", new Object[] {
				condition
			});
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if(isOpen())
				release();
			if(condition == null)
				condition = "";
			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(condition).toString());
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new ResultSetRowReader();
			// All rows are read at once, and the finally block then closes the cursor even when
			// the query fails.
			fetchAll();
		}
		catch(SQLException e)
		{
			throw new DAException("SELECT_FAILED", e);
		}
		finally
		{
			close();
			setBusy(false);
		}
		exceptionNotifier.traceNull("select(String)");
	}

	public final void updateFetched2()
		throws DAException
	{
		if(!beginCall() && remote)
		{
			scheduleCall("updateFetched()", null);
			return;
		}
		Telem record = getCurrentRecord();
		PreparedStatement updateStatement = null;
		try
		{
			if(!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if(!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			if(!record.isModified())
				throw new DAException("NO_CHANGES_MADE");
			// The quoting choice is copied into a static field of UpdateStatement before the
			// statement text is built, so it is shared by every cursor.
			if(getConnection().quoteIdentifiers)
				UpdateStatement.identifierQuote = getConnection().identifierQuote;
			updateStatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(Telem.telemSpec.buildUpdateCursor(Telem.getSchemaPrefix(), record.dataId.fieldChanged, record.changedFlags)).append(resultSet.getCursorName()).toString());
			// Only changed columns are bound, in the order the generated statement lists them
			int index = 1;
			// Primkey is tracked by record.dataId.fieldChanged[0] rather than changedFlags and is
			// always bound first; for example, with primkey and name changed, primkey takes
			// position 1 and name position 2.
			if(record.dataId.fieldChanged[0])
				if(record.getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				else
				if(record.getPrimkey().length() > 10)
				{
					throw new DAException("INVALID_LENGTH", "primkey");
				} else
				{
					index++;
					updateStatement.setObject(1, record.getPrimkey(), Types.CHAR);
				}
			// Not-nullable columns (primkey, type, name, modest, cod) throw COLUMN_NOT_NULLABLE on
			// null; every text column throws INVALID_LENGTH when longer than its width, such as 1
			// for type or 255 for name.
			if(record.changedFlags[0])
				if(record.type == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "type");
				else
				if(record.type.length() > 1)
				{
					throw new DAException("INVALID_LENGTH", "type");
				} else
				{
					updateStatement.setObject(index++, record.type, Types.CHAR);
				}
			// Integer columns come from primitive fields, so they have no null or length check.
			if(record.changedFlags[1])
				updateStatement.setObject(index++, new Integer(record.nicon), Types.INTEGER);
			if(record.changedFlags[2])
				if(record.name == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				else
				if(record.name.length() > 255)
				{
					throw new DAException("INVALID_LENGTH", "name");
				} else
				{
					updateStatement.setObject(index++, record.name, Types.VARCHAR);
				}
			// Nullable columns bind SQL NULL instead of throwing, and still advance the position
			// count.
			if(record.changedFlags[3])
				if(record.dirname == null)
				{
					updateStatement.setNull(index++, Types.VARCHAR);
				} else
				{
					if(record.dirname.length() > 255)
						throw new DAException("INVALID_LENGTH", "dirname");
					updateStatement.setObject(index++, record.dirname, Types.VARCHAR);
				}
			if(record.changedFlags[4])
				if(record.typelem == null)
				{
					updateStatement.setNull(index++, Types.VARCHAR);
				} else
				{
					if(record.typelem.length() > 40)
						throw new DAException("INVALID_LENGTH", "typelem");
					updateStatement.setObject(index++, record.typelem, Types.VARCHAR);
				}
			if(record.changedFlags[5])
				if(record.ref1 == null)
				{
					updateStatement.setNull(index++, Types.VARCHAR);
				} else
				{
					if(record.ref1.length() > 40)
						throw new DAException("INVALID_LENGTH", "ref1");
					updateStatement.setObject(index++, record.ref1, Types.VARCHAR);
				}
			if(record.changedFlags[6])
				if(record.ref2 == null)
				{
					updateStatement.setNull(index++, Types.VARCHAR);
				} else
				{
					if(record.ref2.length() > 40)
						throw new DAException("INVALID_LENGTH", "ref2");
					updateStatement.setObject(index++, record.ref2, Types.VARCHAR);
				}
			if(record.changedFlags[7])
				if(record.ref3 == null)
				{
					updateStatement.setNull(index++, Types.VARCHAR);
				} else
				{
					if(record.ref3.length() > 40)
						throw new DAException("INVALID_LENGTH", "ref3");
					updateStatement.setObject(index++, record.ref3, Types.VARCHAR);
				}
			if(record.changedFlags[8])
				updateStatement.setObject(index++, new Integer(record.nbcont), Types.INTEGER);
			if(record.changedFlags[9])
				if(record.postit == null)
				{
					updateStatement.setNull(index++, Types.VARCHAR);
				} else
				{
					if(record.postit.length() > 255)
						throw new DAException("INVALID_LENGTH", "postit");
					updateStatement.setObject(index++, record.postit, Types.VARCHAR);
				}
			if(record.changedFlags[10])
				if(record.objet == null)
				{
					updateStatement.setNull(index++, Types.VARCHAR);
				} else
				{
					if(record.objet.length() > 255)
						throw new DAException("INVALID_LENGTH", "objet");
					updateStatement.setObject(index++, record.objet, Types.VARCHAR);
				}
			if(record.changedFlags[11])
				if(record.modest == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "modest");
				else
				if(record.modest.length() > 1)
				{
					throw new DAException("INVALID_LENGTH", "modest");
				} else
				{
					updateStatement.setObject(index++, record.modest, Types.CHAR);
				}
			if(record.changedFlags[12])
				if(record.cod == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "cod");
				else
				if(record.cod.length() > 1)
				{
					throw new DAException("INVALID_LENGTH", "cod");
				} else
				{
					// Last column, so the index is not advanced.
					updateStatement.setObject(index, record.cod, Types.CHAR);
				}
			// Any failed check above throws before this runs, so no partial update reaches the
			// database.
			updateStatement.executeUpdate();
		}
		catch(SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
		}
		finally
		{
			closeStatement(updateStatement);
			setBusy(false);
		}
		// Reached only after a successful update, clearing the record's modified state and
		// reporting the change.
		record.setModified(false);
		exceptionNotifier.updateFetched();
	}
}
