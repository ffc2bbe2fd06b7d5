/*
 * Reads and edits rows of the "prgname" table through a JDBC cursor whose rows map to
 * ProgramConfigRecord objects. open2 and select2 run getBaseSql plus a caller-supplied clause;
 * open2 leaves the result set open for positioned changes, while select2 fetches all rows and
 * closes. deleteFetched and updateFetched then act on the current fetched row with WHERE CURRENT
 * OF the result set's cursor name. When beginCall refuses a call on a remote cursor, each of these
 * four methods queues itself with scheduleCall and returns. invoke maps the queued names
 * "deleteFetched()" and "updateFetched()" back to these methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class ProgramCursor extends AbstractCursor
{
	public ProgramCursor()
	{
	}

	public ProgramCursor(JdbcConnection connection)
	{
		super(connection);
	}

	// runs a call that was scheduled by its name
	public void invoke(String method, Object args[]) throws Exception
	{
		// Names must match the strings passed to scheduleCall exactly, parentheses included; the
		// "open(String)" and "select(String)" names queued below go to super.invoke.
		if (method.equals("deleteFetched()"))
			deleteFetched();
		else if (method.equals("updateFetched()"))
			updateFetched();
		else
			super.invoke(method, args);
	}

	/**
	 * The class is final and newDataObject returns a ProgramConfigRecord, so the cast holds. The
	 * new record gets this cursor's connection field, which may be null.
	 */
	public Modifiable createDataObject()
	{
		Modifiable dao = newDataObject();

		((ProgramConfigRecord)dao).setConnection(connection);

		return dao;
	}

	public void setBusy(boolean flag)
	{
		super.setBusy(flag);
	}

	public void deleteFetched() throws DAException
	{
		// If beginCall refuses and the cursor is remote, the delete is queued and returns at once;
		// a refused local call still goes ahead.
		if (!beginCall())
		{
			if (this.remote)
			{
				scheduleCall("deleteFetched()", null);
				return;
			}
		}

		PreparedStatement stmt = null;

		try
		{
			if (isOpen() == false)
				throw new DAException("CURSOR_NOT_OPEN");

			if (isFetched() == false)
				throw new DAException("ROW_NOT_FETCHED");

			stmt = getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ")
							.append(ProgramConfigRecord.getSchemaPrefix()).append("\"prgname\"").append(" WHERE CURRENT OF ")
							.append(resultSet.getCursorName()).toString());

			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
		}
		finally
		{
			// The statement is closed and busy is cleared even when a check or the delete throws.
			closeStatement(stmt);
			setBusy(false);
		}

		// Reached only after a successful delete: the row is no longer fetched and its record is
		// marked unmodified.
		setFetched(false);

		getCurrentRow().setModified(false);
		exceptionNotifier.deleteFetched();
	}

	public ProgramConfigRecord getCurrentRow()
	{
		return (ProgramConfigRecord)currentObject;
	}

	/**
	 * Falls back from this cursor's connection to ProgramConfigRecord's default connection, then
	 * to JdbcConnection.getInstance().
	 */
	public JdbcConnection getConnection()
	{
		if (connection != null)
			return connection;

		if (ProgramConfigRecord.getDefaultConnection() != null)
			return ProgramConfigRecord.getDefaultConnection();

		return JdbcConnection.getInstance();
	}

	public static String getBaseSql()
	{
		// Ends with the alias T1 and a space, so the caller's clause is appended directly.
		// Example: WHERE T1."nicon" = 3 follows the alias, and a null clause reads the whole
		// table.
		return "" + "SELECT T1.\"configname\", " + "                   T1.\"extension\", "
			+ "                   T1.\"directoryname\", " + "                   T1.\"filename\", "
			+ "                   T1.\"nicon\" " + "        FROM " + ProgramConfigRecord.getSchemaPrefix()
					+ "\"prgname\"" + " T1 ";
	}

	public Modifiable newDataObject()
	{
		return new ProgramConfigRecord();
	}

	public void open2(String whereClause) throws DAException
	{
		if (!beginCall())
		{
			if (this.remote)
			{
				scheduleCall("open(String)", new Object[] {whereClause});

				return;
			}
		}

		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			// Any result set already open is closed before the new query is prepared; SQL failures
			// surface as OPEN_FAILED.
			if (isOpen())
				close();

			String sql = whereClause;

			if (sql == null)
				sql = "";

			statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(getBaseSql())
							.append(sql).toString());

			applyLimits();

			resultSet = statement.executeQuery();

			resultMapper = new TelemRowReader();

			setOpen(true);
		}
		catch (SQLException ex)
		{
			throw new DAException("OPEN_FAILED", ex);
		}
		finally
		{
			setBusy(false);
		}

		exceptionNotifier.traceNull("open(String)");
	}

	public void select2(String whereClause) throws DAException
	{
		if (!beginCall())
		{
			if (this.remote)
			{
				scheduleCall("select(String)", new Object[] {whereClause});

				return;
			}
		}

		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			if (isOpen())
				close();

			String sql = whereClause;

			if (sql == null)
				sql = "";

			statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(getBaseSql())
							.append(sql).toString());

			applyLimits();

			resultSet = statement.executeQuery();

			resultMapper = new TelemRowReader();

			fetchAll();
		}
		catch (SQLException ex)
		{
			throw new DAException("SELECT_FAILED", ex);
		}
		finally
		{
			// close() runs in finally, so select2 leaves no open result set even when fetchAll
			// throws.
			close();

			setBusy(false);
		}

		exceptionNotifier.traceNull("select(String)");
	}

	public void updateFetched() throws DAException
	{
		if (!beginCall())
		{
			if (this.remote)
			{
				scheduleCall("updateFetched()", null);
				return;
			}
		}

		ProgramConfigRecord tmpDAO = getCurrentRow();
		PreparedStatement stmt = null;

		try
		{
			if (isOpen() == false)
				throw new DAException("CURSOR_NOT_OPEN");

			if (isFetched() == false)
				throw new DAException("ROW_NOT_FETCHED");

			if (tmpDAO.isModified() == false)
				throw new DAException("NO_CHANGES_MADE");

			// Sets the shared static UpdateStatement.identifierQuote from the connection before
			// the update text is built.
			if (getConnection().quoteIdentifiers)
				UpdateStatement.identifierQuote = getConnection().identifierQuote;

			stmt = getConnection().getConnection().prepareStatement(new StringBuffer().append(
							ProgramConfigRecord.sqlBuilder.buildUpdateCursor(ProgramConfigRecord.getSchemaPrefix(),
							tmpDAO.dataId.dirty, tmpDAO.changedFlags)).append(resultSet.getCursorName()).toString());

			// Parameters are bound in the fixed order configname, extension, directoryname,
			// filename, nicon, and i only advances for columns that are bound. buildUpdateCursor
			// must therefore emit its placeholders in that order. Example: with only extension and
			// nicon changed, extension is parameter 1 and nicon is parameter 2.
			int i = 1;

			if (tmpDAO.dataId.dirty[0])
			{
				if (tmpDAO.getConfigName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "configname");

				if (tmpDAO.getConfigName().length() > 20)
					throw new DAException("INVALID_LENGTH", "configname");

				// configname must be non-null and at most 20 characters, extension at most 10.
				stmt.setObject(i++, tmpDAO.getConfigName(), Types.CHAR);
			}

			if (tmpDAO.dataId.dirty[1])
			{
				if (tmpDAO.getExtension() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "extension");

				if (tmpDAO.getExtension().length() > 10)
					throw new DAException("INVALID_LENGTH", "extension");

				stmt.setObject(i++, tmpDAO.getExtension(), Types.CHAR);
			}

			if (tmpDAO.changedFlags[0])
			{
				// directoryname may be set to NULL; filename may not. Both are
				// limited to 255 characters.
				if (tmpDAO.directoryName == null)
					stmt.setNull(i++, Types.VARCHAR);
				else
				{
					if (tmpDAO.directoryName.length() > 255)
						throw new DAException("INVALID_LENGTH", "directoryname");

					stmt.setObject(i++, tmpDAO.directoryName, Types.VARCHAR);
				}
			}

			if (tmpDAO.changedFlags[1])
			{
				if (tmpDAO.fileName == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "filename");

				if (tmpDAO.fileName.length() > 255)
					throw new DAException("INVALID_LENGTH", "filename");

				stmt.setObject(i++, tmpDAO.fileName, Types.VARCHAR);
			}

			if (tmpDAO.changedFlags[2])
			{
				// nicon is always the last parameter, so i is not advanced.
				stmt.setLong(i, new Integer(tmpDAO.iconNumber).longValue());
			}

			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
		}
		finally
		{
			closeStatement(stmt);
			setBusy(false);
		}

		// Only a successful update clears the modified flag.
		tmpDAO.setModified(false);
		exceptionNotifier.updateFetched();
	}
}
