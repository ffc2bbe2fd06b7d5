package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * ECursor TelemCursor6
 */
public final class TelemCursor6 extends AbstractCursor {

	/**
	 * ECursor constructor 
	 */

	public TelemCursor6() {
		super();
	}

	public TelemCursor6(JdbcConnection dbConnection) {
		super(dbConnection);
	}

	/**
	 * updateFetched method for TelemCursor6
	 * @exception DAException DBAccess Exception
	 */

	public final void updateFetched68() throws DAException {

		/*
		 * Schedule the call instead if it cannot begin here.
		 */

		if (!beginCall() && remote) {

			// A remote cursor that cannot begin the call here queues it under the name
			// "updateFetched()". invoke2 dispatches on that same string, so the two must match.
			scheduleCall("updateFetched()", null);
			return;
		}

		// row is declared outside the try so that it is still in scope after the finally block
		// clears the busy flag.
		TelemRecord4 row = null;

		PreparedStatement prep = null;
		try {
			// pos is the 1-based JDBC parameter index. It advances only for flagged columns, so
			// the binding order must follow the order of the SET list built from the same flags.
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

			// identifierQuote is a static field of UpdateStatement, so this quote character
			// applies to every table definition built afterwards, not only this cursor's.
			if (this.getConnection().quoteIdentifiers)
				UpdateStatement.identifierQuote = this.getConnection().identifierQuote;

			// The statement text comes from the key flags and the record flags, the same ones
			// tested below. The result set's cursor name is appended last.
			String sql = TelemRecord4.table.buildUpdateCursor(
					TelemRecord4.getSchemaPrefix(), row.dataId.changedFlags,
					row.changedFlags)
					+ resultSet.getCursorName();
			prep = this.getConnection().getConnection()
					.prepareStatement(sql);

			// Check and bind primkey
			if (row.dataId.changedFlags[0]) {

				// primkey belongs to the key object and is bound first. A null value or one longer
				// than 10 characters is rejected before the statement runs.
				if (row.getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (row.getPrimkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");

				prep.setObject(pos++, row.getPrimkey(), Types.CHAR);
			}

			// Check and bind type
			if (row.changedFlags[0]) {

				if (row.type == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "type");
				if (row.type.length() > 1)
					throw new DAException("INVALID_LENGTH", "type");

				prep.setObject(pos++, row.type, Types.CHAR);
			}

			// Check and bind nicon
			if (row.changedFlags[1]) {

				// nicon is bound as a double. An int converts exactly, so 42 is bound as 42.0.
				prep.setDouble(pos++, new Integer(row.nicon).doubleValue());
			}

			// Check and bind name
			if (row.changedFlags[2]) {

				if (row.name == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				if (row.name.length() > 255)
					throw new DAException("INVALID_LENGTH", "name");

				prep.setObject(pos++, row.name, Types.VARCHAR);
			}

			// Check and bind dirname
			if (row.changedFlags[3]) {

				// dirname is nullable. A null binds SQL NULL as VARCHAR instead of failing, unlike
				// name.
				if (row.dirname == null) {
					prep.setNull(pos++, java.sql.Types.VARCHAR);
				} else {
					if (row.dirname.length() > 255)
						throw new DAException("INVALID_LENGTH", "dirname");

					prep.setObject(pos++, row.dirname, Types.VARCHAR);
				}
			}

			// Check and bind typelem
			if (row.changedFlags[4]) {

				if (row.typelem == null) {
					prep.setNull(pos++, java.sql.Types.VARCHAR);
				} else {
					if (row.typelem.length() > 40)
						throw new DAException("INVALID_LENGTH", "typelem");

					prep.setObject(pos++, row.typelem, Types.VARCHAR);
				}
			}

			// Check and bind ref1
			if (row.changedFlags[5]) {

				if (row.ref1 == null) {
					prep.setNull(pos++, java.sql.Types.VARCHAR);
				} else {
					if (row.ref1.length() > 40)
						throw new DAException("INVALID_LENGTH", "ref1");

					prep.setObject(pos++, row.ref1, Types.VARCHAR);
				}
			}

			// Check and bind ref2
			if (row.changedFlags[6]) {

				if (row.ref2 == null) {
					prep.setNull(pos++, java.sql.Types.VARCHAR);
				} else {
					if (row.ref2.length() > 40)
						throw new DAException("INVALID_LENGTH", "ref2");

					prep.setObject(pos++, row.ref2, Types.VARCHAR);
				}
			}

			// Check and bind ref3
			if (row.changedFlags[7]) {

				if (row.ref3 == null) {
					prep.setNull(pos++, java.sql.Types.VARCHAR);
				} else {
					if (row.ref3.length() > 40)
						throw new DAException("INVALID_LENGTH", "ref3");

					prep.setObject(pos++, row.ref3, Types.VARCHAR);
				}
			}

			// Check and bind nbcont
			if (row.changedFlags[8]) {

				prep.setDouble(pos++, new Integer(row.nbcont).doubleValue());
			}

			// Check and bind postit
			if (row.changedFlags[9]) {

				if (row.postit == null) {
					prep.setNull(pos++, java.sql.Types.VARCHAR);
				} else {
					if (row.postit.length() > 255)
						throw new DAException("INVALID_LENGTH", "postit");

					prep.setObject(pos++, row.postit, Types.VARCHAR);
				}
			}

			// Check and bind objet
			if (row.changedFlags[10]) {

				if (row.objet == null) {
					prep.setNull(pos++, java.sql.Types.VARCHAR);
				} else {
					if (row.objet.length() > 255)
						throw new DAException("INVALID_LENGTH", "objet");

					prep.setObject(pos++, row.objet, Types.VARCHAR);
				}
			}

			// Check and bind modest
			if (row.changedFlags[11]) {

				if (row.modest == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "modest");
				if (row.modest.length() > 1)
					throw new DAException("INVALID_LENGTH", "modest");

				prep.setObject(pos++, row.modest, Types.CHAR);
			}

			// Check and bind cod
			if (row.changedFlags[12]) {

				if (row.cod == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "cod");
				if (row.cod.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");

				// This is the last possible parameter, so pos is not advanced.
				prep.setObject(pos, row.cod, Types.CHAR);
			}

			// An SQLException from prepare, bind or execute becomes ERROR_IN_METHOD. The
			// DAException checks above propagate unchanged.
			prep.executeUpdate();
			prep.close();
		} catch (SQLException sqlX) {
			throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlX);
		} finally {
			// This runs on success and on every exception, so a failed update never leaves the
			// cursor busy.
			closeStatement(prep);
			setBusy(false);
		}

		// This is reached only after a successful update. On failure the row keeps its changed
		// flags.
		row.setModified(false);
		exceptionNotifier.updateFetched();
	}

	/**
	 * invoke2 method for TelemCursor6
	 * @param method java.lang.String
	 * @param args java.lang.Object[]
	 * @exception java.lang.Exception
	 */

	public final void invoke(java.lang.String method, java.lang.Object[] args)
			throws Exception {

		// These names must match the strings given to scheduleCall. Any other name goes to the
		// base class.
		if (method.equals("deleteFetched()")) {

			deleteFetched68();
			return;
		} else if (method.equals("updateFetched()")) {

			updateFetched68();
			return;
		}

		super.invoke(method, args);
	}

	/**
	 * createDataObject method for TelemCursor6
	 * @return Record
	 */

	public final Modifiable createDataObject() {

		TelemRecord4 object = (TelemRecord4) newDataObject();
		// The record gets this cursor's own connection field, which may be null. The fallbacks in
		// getConnection are not applied here.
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
	 * deleteFetched method for TelemCursor6
	 * @exception DAException DBAccess Exception
	 */

	public final void deleteFetched68() throws DAException {

		/*
		 * Schedule the call instead if it cannot begin here.
		 */

		if (!beginCall() && remote) {

			// The call is queued as "deleteFetched()", the name invoke2 dispatches on.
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
							"DELETE FROM " + TelemRecord4.getSchemaPrefix()
									+ "\"TELEM\" " + "WHERE CURRENT OF "
									+ resultSet.getCursorName());

			// Delete the current row.
			prep.executeUpdate();

		} catch (SQLException sqlX) {
			throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlX);
		} finally {
			closeStatement(prep);
			setBusy(false);
		}

		// After a delete the cursor is no longer on a fetched row. Another update or delete fails
		// with ROW_NOT_FETCHED until the next fetch.
		this.setFetched(false);
		(currentRecord()).setModified(false);
		exceptionNotifier.deleteFetched();
	}

	/**
	 * currentRecord method for TelemCursor6
	 * @return TelemRecord
	 */

	public final TelemRecord4 currentRecord() {

		return (TelemRecord4) currentObject;
	}

	/**
	 * getConnection method for TelemCursor6
	 * @return DBConnection
	 */

	public final JdbcConnection getConnection() {

		// The connection is chosen in this order: the cursor's own, then TelemRecord4's default,
		// then the shared JdbcConnection instance.
		if (this.connection != null)
			return this.connection;
		else if (TelemRecord4.getDefaultConnection() != null)
			return TelemRecord4.getDefaultConnection();
		else
			return JdbcConnection.getInstance();
	}

	/**
	 * buildSelect method for TelemCursor6
	 * @return String
	 */

	public static final String buildSelect() {

		// Result set indexes follow this column order. The trailing space lets the where clause be
		// appended directly.
		return "SELECT T1.\"PRIMKEY\",                    T1.\"TYPE\",                    T1.\"NICON\",                    T1.\"NAME\",                    T1.\"DIRNAME\",                    T1.\"TYPELEM\",                    T1.\"REF1\",                    T1.\"REF2\",                    T1.\"REF3\",                    T1.\"NBCONT\",                    T1.\"POSTIT\",                    T1.\"OBJET\",                    T1.\"MODEST\",                    T1.\"COD\"         FROM "
				+ TelemRecord4.getSchemaPrefix() + "\"TELEM\" T1 ";
	}

	/**
	 * newDataObject method for TelemCursor6
	 * @return Record
	 */

	public final Modifiable newDataObject() {

		return new TelemRecord4();
	}

	/**
	 * open method for TelemCursor6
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

			// A null clause selects the whole table. The clause text is concatenated into the SQL
			// as given.
			if (whereClause == null)
				whereClause = "";

			statement = getConnection().getConnection().prepareStatement(
					buildSelect() + whereClause);
			// This comes after the statement field is assigned and before the query runs.
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new TelemRecordRowMapper();
			// The cursor is marked open only after the query succeeds. On failure it stays closed.
			this.setOpen(true);
		} catch (SQLException sqlX) {
			throw new DAException("OPEN_FAILED", sqlX);
		} finally {
			setBusy(false);
		}

		exceptionNotifier.traceNull("open(String)");
	}

	/**
	 * select method for TelemCursor6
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
			resultMapper = new TelemRecordRowMapper();
			// All rows are read here. The finally block then closes the cursor even on failure, so
			// select2 never leaves it open.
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
