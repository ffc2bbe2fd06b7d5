package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * ECursor TaskPersCursor4
 */
public final class TaskPersCursor4 extends AbstractCursor {

	/**
	 * ECursor constructor 
	 */

	public TaskPersCursor4() {
		super();
	}

	public TaskPersCursor4(JdbcConnection dbConnection) {
		super(dbConnection);
	}

	/**
	 * updateFetched method for TaskPersCursor4
	 * @exception DAException DBAccess Exception
	 */

	public final void updateFetched69() throws DAException {

		/*
		 * Schedule the call instead if it cannot begin here.
		 */

		if (!beginCall() && remote) {

			// A remote cursor that cannot begin the call queues it as "updateFetched()", the
			// string invoke2 dispatches on.
			scheduleCall("updateFetched()", null);
			return;
		}

		// row is declared outside the try so that it is still in scope after the finally block.
		TaskPersRecord row = null;
		PreparedStatement prep = null;

		try {
			// pos is the 1-based parameter index and advances only for flagged columns. The order
			// is key flags (name, firstname, taskkey), then record flags (typ, etat).
			int pos = 1;
			row = this.currentRecord();

			// Verify the enabler is opened.
			if (!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			// Verify the skeleton is positioned on a row.
			if (!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			// Verify any changes were made.
			if (!row.isModified())
				throw new DAException("NO_CHANGES_MADE");

			// This writes a static field, so the quote character affects every table definition
			// built afterwards.
			if (this.getConnection().quoteIdentifiers)
				UpdateStatement.identifierQuote = this.getConnection().identifierQuote;

			// The SQL comes from row.data's flags and row.changed, the same arrays tested while
			// binding. The cursor name is appended last.
			String sql = TaskPersRecord.tableInfo.buildUpdateCursor(
					TaskPersRecord.getSchema(), row.data.dirtyFlags,
					row.changed)
					+ resultSet.getCursorName();
			prep = this.getConnection().getConnection()
					.prepareStatement(sql);

			// Check and bind name
			if (row.data.dirtyFlags[0]) {

				if (row.getName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				if (row.getName().length() > 40)
					throw new DAException("INVALID_LENGTH", "name");

				prep.setObject(pos++, row.getName(), Types.VARCHAR);
			}

			// Check and bind firstname
			if (row.data.dirtyFlags[1]) {

				if (row.getFirstname() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				if (row.getFirstname().length() > 30)
					throw new DAException("INVALID_LENGTH", "firstname");

				prep.setObject(pos++, row.getFirstname(), Types.VARCHAR);
			}

			// Check and bind taskkey
			if (row.data.dirtyFlags[2]) {

				if (row.getTaskkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
				if (row.getTaskkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "taskkey");

				prep.setObject(pos++, row.getTaskkey(), Types.CHAR);
			}

			// Check and bind typ
			if (row.changed[0]) {

				// Error messages name the SQL columns "typ" and "etat", not the fields type and
				// state.
				if (row.type == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "typ");
				if (row.type.length() > 1)
					throw new DAException("INVALID_LENGTH", "typ");

				prep.setObject(pos++, row.type, Types.CHAR);
			}

			// Check and bind etat
			if (row.changed[1]) {

				if (row.state == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "etat");
				if (row.state.length() > 1)
					throw new DAException("INVALID_LENGTH", "etat");

				// This is the last possible parameter, so pos is not advanced.
				prep.setObject(pos, row.state, Types.CHAR);
			}

			prep.executeUpdate();
		} catch (SQLException sqlX) {
			throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlX);
		} finally {
			closeStatement(prep);
			// The busy flag is cleared on success and on every exception.
			setBusy(false);
		}

		// This is reached only after a successful update. On failure the row keeps its changed
		// flags.
		row.setModified(false);
		exceptionNotifier.updateFetched();
	}

	/**
	 * invoke2 method for TaskPersCursor4
	 * @param method java.lang.String
	 * @param args java.lang.Object[]
	 * @exception java.lang.Exception
	 */

	public final void invoke(java.lang.String method, java.lang.Object[] args)
			throws Exception {

		// These names must match the strings passed to scheduleCall. Other names go to the base
		// class.
		if (method.equals("deleteFetched()")) {

			deleteFetched69();
			return;
		} else if (method.equals("updateFetched()")) {

			updateFetched69();
			return;
		}

		super.invoke(method, args);
	}

	/**
	 * createDataObject method for TaskPersCursor4
	 * @return Record
	 */

	public final Modifiable createDataObject() {

		TaskPersRecord object = (TaskPersRecord) newDataObject();
		// The record gets the raw connection field, which may be null, without the getConnection
		// fallbacks.
		object.setConnection(this.connection);

		return object;
	}

	/**
	 * Cursor setter
	 * @param locked boolean
	 */

	public final void setBusy(boolean locked) {
		super.setBusy(locked);
	}

	/**
	 * deleteFetched method for TaskPersCursor4
	 * @exception DAException DBAccess Exception
	 */

	public final void deleteFetched69() throws DAException {

		/*
		 * Schedule the call instead if it cannot begin here.
		 */

		if (!beginCall() && remote) {

			scheduleCall("deleteFetched()", null);
			return;
		}

		PreparedStatement prep = null;
		try {
			if (!this.isOpen())
				throw new DAException("CURSOR_NOT_OPEN");

			if (!this.isFetched())
				throw new DAException("ROW_NOT_FETCHED");

			// Open a prepared statement for the delete.
			prep = this.getConnection().getConnection()
					.prepareStatement(
							"DELETE FROM " + TaskPersRecord.getSchema()
									+ "\"taskpers\" " + "WHERE CURRENT OF "
									+ resultSet.getCursorName());

			// Delete the current row.
			prep.executeUpdate();

		} catch (SQLException sqlX) {
			throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlX);
		} finally {
			closeStatement(prep);
			setBusy(false);
		}

		// After a delete the cursor is no longer on a fetched row, so update and delete fail until
		// the next fetch.
		this.setFetched(false);
		(currentRecord()).setModified(false);
		exceptionNotifier.deleteFetched();
	}

	/**
	 * currentRecord method for TaskPersCursor4
	 * @return TaskPersRecord
	 */

	public final TaskPersRecord currentRecord() {

		return (TaskPersRecord) currentObject;
	}

	/**
	 * getConnection method for TaskPersCursor4
	 * @return DBConnection
	 */

	public final JdbcConnection getConnection() {

		// The connection is chosen in this order: this cursor's, then TaskPersRecord's default,
		// then the shared instance.
		if (this.connection != null)
			return this.connection;
		else if (TaskPersRecord.getDefaultConnection() != null)
			return TaskPersRecord.getDefaultConnection();
		else
			return JdbcConnection.getInstance();
	}

	/**
	 * buildSelect method for TaskPersCursor4
	 * @return String
	 */

	public static final String buildSelect() {

		// The select order (name, firstname, typ, taskkey, etat) differs from the update's binding
		// order. Result set indexes follow this one. The quoted lowercase names are case-sensitive
		// in SQL.
		return "SELECT T1.\"name\",                    T1.\"firstname\",                    T1.\"typ\",                    T1.\"taskkey\",                    T1.\"etat\"         FROM "
				+ TaskPersRecord.getSchema() + "\"taskpers\" T1 ";
	}

	/**
	 * newDataObject method for TaskPersCursor4
	 * @return Record
	 */

	public final Modifiable newDataObject() {

		return new TaskPersRecord();
	}

	/**
	 * open method for TaskPersCursor4
	 * @param whereClause String
	 * @exception DAException DBAccess Exception
	 */

	public final void open2(String whereClause) throws DAException {

		/*
		 * Schedule the call instead if it cannot begin here.
		 */

		if (!beginCall() && remote) {

			scheduleCall("open(String)", new Object[] { whereClause });
			return;
		}

		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			// Release the cursor if it is still open.
			if (isOpen())
				release();

			// A null clause selects the whole table. The clause is concatenated into the SQL text
			// unchanged.
			if (whereClause == null)
				whereClause = "";

			statement = getConnection().getConnection().prepareStatement(
					buildSelect() + whereClause);
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new PersonTaskRowMapper();
			// The cursor is marked open only after the query succeeds.
			this.setOpen(true);
		} catch (SQLException sqlX) {
			throw new DAException("OPEN_FAILED", sqlX);
		} finally {
			setBusy(false);
		}

		exceptionNotifier.traceNull("open(String)");
	}

	/**
	 * select method for TaskPersCursor4
	 * @param whereClause String
	 * @exception DAException DBAccess Exception
	 */

	public final void select2(String whereClause) throws DAException {

		/*
		 * Schedule the call instead if it cannot begin here.
		 */

		if (!beginCall() && remote) {

			scheduleCall("select(String)", new Object[] { whereClause });
			return;
		}

		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			// Release the cursor if it is still open.
			if (isOpen()) {
				release();
			}

			if (whereClause == null)
				whereClause = "";

			statement = getConnection().getConnection().prepareStatement(
					buildSelect() + whereClause);
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new PersonTaskRowMapper();
			// All rows are read, and the finally block closes the cursor even when this fails.
			fetchAll(); // Get all rows, then close
		} catch (SQLException sqlX) {
			throw new DAException("SELECT_FAILED", sqlX);
		} finally {
			close();
			this.setBusy(false);
		}

		exceptionNotifier.traceNull("select(String)");
	}
}
