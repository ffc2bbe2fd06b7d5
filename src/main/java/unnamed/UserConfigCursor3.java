package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cursor over the USERCONFIG table whose rows are ConfigBean objects. Name and firstname are
 * flagged in personName.modified3, and the other columns in modifiedColumns.
 */
public final class UserConfigCursor3 extends AbstractCursor {

	/**
	 * Default constructor.
	 */
	public UserConfigCursor3() {
	}
	
	/**
	 * Creates a cursor with the specified connection.
	 *
	 * @param con the connection to use
	 */
	public UserConfigCursor3(JdbcConnection con) {
		super(con);
	}
	
	/**
	 * This method executes the specified method.
	 *
	 * @param methodName the method name.
	 * @param param the parameters.
	 */
	public final void invoke(String methodName, Object[] param) throws Exception {

		// These names are the same strings passed to scheduleCall, so a forwarded delete or update
		// comes back here. All other names, "open(String)" included, go to the superclass.
		if (methodName.equals("deleteFetched()")) {
			deleteFetched10();
		} else if (methodName.equals("updateFetched()")) {
			updateFetched10();
		} else {
			super.invoke(methodName, param);
		}
	}
	
	/**
	 * Creates a data object.
	 */
	public final Modifiable createDataObject() {

		// Uses this cursor's own connection field, which may be null. The fallback chain of
		// getConnection() is not applied here.
		ConfigBean obj = (ConfigBean) (newDataObject());
		obj.setConnection(connection);
		return obj;
	}

	/**
	 * This method sets the busy state of the cursor.
	 *
	 * @param set the new busy state.
	 */
	public final void setBusy(boolean set) {

		super.setBusy(set);
	}

	/**
	 * This method deletes the currently fetched row.
	 *
	 * @exception DAException on any error.
	 */
	public final void deleteFetched10() throws DAException {

		// forward the method call if this is a remote object.
		if (!beginCall() && remote) {
			// A remote cursor whose beginCall() is false only queues the call. Nothing is checked
			// or changed here and no event fires.
			scheduleCall("deleteFetched()", null);
			return;
		}

		// Busy is cleared in finally whether the delete succeeded or threw.
		PreparedStatement stmt = null;
		try {
			// already opened ?
			if (!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");

			// a row already fetched ?
			if (!isFetched())
				throw new DAException("ROW_NOT_FETCHED");

			// build the DELETE statement
			StringBuffer buffer = new StringBuffer();
			// Positioned delete of the row under the open result set. getSchema() is appended
			// directly before the quoted table name, so it must carry its own separator, e.g.
			// "S1." gives DELETE FROM S1."USERCONFIG" WHERE CURRENT OF C1.
			buffer.append("DELETE FROM ");
			buffer.append(ConfigBean.getSchema());
			buffer.append("\"USERCONFIG\" WHERE CURRENT OF ");
			buffer.append(resultSet.getCursorName());

			// delete current row
			stmt = getConnection().getConnection().prepareStatement(buffer.toString());
			stmt.executeUpdate();

		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
		} finally {
			closeStatement(stmt);
			setBusy(false);
		}

		// no row is fetched any more.
		setFetched(false);
		getRow().setModified(false);
		exceptionNotifier.deleteFetched();
	}

	/**
	 * Returns the current object.
	 *
	 * @return the current object.
	 */
	public final ConfigBean getRow() {

		// The cast relies on currentObject having come from newDataObject().
		return (ConfigBean) currentObject;
	}

	/**
	 * Gets the connection to be used by this cursor. Falls back to the default
	 * connection of the data class and then to the shared connection instance.
	 *
	 * @return the connection used by this cursor.
	 */
	public final JdbcConnection getConnection() {

		// Resolved on every call: own connection, then the ConfigBean default, then the shared
		// instance.
		if (connection != null)
			return connection;
		else if (ConfigBean.getDefaultConnection() != null)
			return ConfigBean.getDefaultConnection();
		return JdbcConnection.getInstance();
	}

	/**
	 * This method builds the select query.
	 *
	 * @return the select query.
	 */
	public static final String buildSelectSql() {

		// The text ends with alias T1 and a space, so a clause such as WHERE T1."USERCOD" = 'X'
		// can be appended directly. The FROM part uses the same schema prefix rule as the DELETE.
		return new StringBuffer().append("SELECT T1.\"NAME\",                    T1.\"FIRSTNAME\",                    T1.\"DEPCOD\",                    T1.\"USERCOD\",                    T1.\"BCASEKEY\",                    T1.\"BCASE1KEY\",                    T1.\"TRASHKEY\",                    T1.\"HOMEKEY\",                    T1.\"RMAILKEY\",                    T1.\"SMAILKEY\",                    T1.\"LOGSMAILKEY\",                    T1.\"PANEL1\",                    T1.\"PANEL2\",                    T1.\"PANEL3\",                    T1.\"PANEL4\",                    T1.\"PANEL5\",                    T1.\"MODEST\",                    T1.\"COD\",                    T1.\"USERIGHT\",                    T1.\"BASEDIR\",                    T1.\"CONFIGNAME\",                    T1.\"CKEY\",                    T1.\"MAILUSERID\",                    T1.\"MAILPSW\",                    T1.\"MAILSTORSER\",                    T1.\"MAILTRANSSER\",                    T1.\"MAILSTORPROT\",                    T1.\"MAILTRANSPROT\",                    T1.\"MAILSTORCLAS\",                    T1.\"MAILTRANSCLAS\",                    T1.\"EDITION\",                    T1.\"RELEASE\",                    T1.\"RFU\"         FROM ").append(ConfigBean.getSchema()).append("\"USERCONFIG\" T1 ").toString();
	}

	/**
	 * This method returns an empty row data object.
	 *
	 * @return the empty row data object.
	 */
	public final Modifiable newDataObject() {

		return new ConfigBean();
	}

	/**
	 * This method executes a query for the given table using the specified where statement.
	 *
	 * @param whereClause the WHERE part of the select statement.
	 *
	 * @exception DAException on any error.
	 */
	public final void open2(String whereClause) throws DAException {

		// forward the method call if this is a remote object.
		if (!beginCall() && remote) {
			// Queued under "open(String)", which invoke2 here passes on to the superclass.
			scheduleCall("open(String)", new Object[] { whereClause });
			return;
		}

		// The clause is appended verbatim after the FROM part, so it must bring its own keyword
		// (WHERE, ORDER BY). A null clause selects every row. An open cursor is released before
		// reuse.
		try {
			// raise the exception if the cursor has no connection.
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			// cursor already opened ?
			if (isOpen())
				release();

			// if no WHERE clause has been specified, select the entire rowset
			if (whereClause == null)
				whereClause = "";

			// prepare statement
			statement = getConnection().getConnection().prepareStatement(buildSelectSql() + whereClause);
			// Limits are applied to the newly prepared statement before the query runs.
			applyLimits();
			// execute statement
			resultSet = statement.executeQuery();
			// set the result mapper
			resultMapper = new DetailRowMapper3();
			// Set only when the query ran. On SQLException the open flag stays unset and
			// fireOpened is skipped.
			setOpen(true);
		} catch (SQLException e) {
			throw new DAException("OPEN_FAILED", e);
		} finally {
			setBusy(false);
		}
		exceptionNotifier.traceNull("open(String)");
	}

	/**
	 * This method executes a query for the given table using the specified where statement.
	 *
	 * @param whereClause the WHERE part of the select statement.
	 *
	 * @exception DAException on any error.
	 */
	public final void select2(String whereClause) throws DAException {

		// forward the method call if this is a remote object.
		if (!beginCall() && remote) {
			scheduleCall("select(String)", new Object[] { whereClause });
			return;
		}

		// Same preparation as open2, but all rows are fetched at once.
		try {
			// raise the exception if the cursor has no connection.
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			// cursor already opened ?
			if (isOpen())
				release();

			// if no WHERE clause has been specified, select the entire rowset
			if (whereClause == null)
				whereClause = "";

			// prepare statement
			statement = getConnection().getConnection().prepareStatement(buildSelectSql() + whereClause);
			applyLimits();
			// execute query
			resultSet = statement.executeQuery();
			// set the result mapper
			resultMapper = new DetailRowMapper3();
			// fetch all rows of the query result
			fetchAll();
		}
		// raise DAException with SQLException as inner exception if error occurs
		catch (SQLException e) {
			throw new DAException("SELECT_FAILED", e);
		} finally {
			// Unlike open2, close() runs in finally whether fetchAll succeeded or threw.
			close();
			setBusy(false);
		}
		exceptionNotifier.traceNull("select(String)");
	}

	/**
	 * This method updates the currently fetched row.
	 *
	 * @exception DAException on any error.
	 */
	public final void updateFetched10() throws DAException {

		// forward the method call if this is a remote object.
		if (!beginCall() && remote) {
			scheduleCall("updateFetched()", null);
			return;
		}

		// Read before the checks, but used only after isOpen and isFetched pass.
		ConfigBean obj = getRow();
		PreparedStatement stmt = null;

		try {
			// already opened ?
			if (!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");

			// a row already fetched ?
			if (!isFetched())
				throw new DAException("ROW_NOT_FETCHED");

			// modified ?
			if (!obj.isModified())
				throw new DAException("NO_CHANGES_MADE");

			// set all identifiers quotes mode if database is in quoted identifer mode
			if (getConnection().quoteIdentifiers)
				UpdateStatement.identifierQuote = getConnection().identifierQuote;

			// build the UPDATE statement
			StringBuffer buffer = new StringBuffer(ConfigBean.updateStatement.buildUpdateCursor(ConfigBean.getSchema(), obj.personName.modified3, obj.modifiedColumns));
			buffer.append(resultSet.getCursorName());

			stmt = getConnection().getConnection().prepareStatement(buffer.toString());

			// Example: if only firstname and modifiedColumns[16] are set, firstname binds to 1 and
			// userRight to 2.
			int paramIdx = 1;

			// ==== set param Values

			if (obj.personName.modified3[0]) {
				// Not-null columns reject null with COLUMN_NOT_NULLABLE. Length is counted in Java
				// chars, so a name of 41 chars throws before any SQL runs.
				if (obj.getName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				if (obj.getName().length() > 40)
					throw new DAException("INVALID_LENGTH", "name");
				stmt.setObject(paramIdx++, obj.getName(), Types.CHAR);
			}

			if (obj.personName.modified3[1]) {
				if (obj.getFirstname() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				if (obj.getFirstname().length() > 30)
					throw new DAException("INVALID_LENGTH", "firstname");
				stmt.setObject(paramIdx++, obj.getFirstname(), Types.CHAR);
			}

			if (obj.modifiedColumns[0]) {
				if (obj.depcod == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				if (obj.depcod.length() > 2)
					throw new DAException("INVALID_LENGTH", "depcod");
				stmt.setObject(paramIdx++, obj.depcod, Types.CHAR);
			}

			if (obj.modifiedColumns[1]) {
				if (obj.usercod == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				if (obj.usercod.length() > 3)
					throw new DAException("INVALID_LENGTH", "usercod");
				stmt.setObject(paramIdx++, obj.usercod, Types.CHAR);
			}

			if (obj.modifiedColumns[2]) {
				if (obj.bcasekey == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
				if (obj.bcasekey.length() > 10)
					throw new DAException("INVALID_LENGTH", "bcasekey");
				stmt.setObject(paramIdx++, obj.bcasekey, Types.CHAR);
			}

			if (obj.modifiedColumns[3]) {
				if (obj.bcase1key == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
				if (obj.bcase1key.length() > 10)
					throw new DAException("INVALID_LENGTH", "bcase1key");
				stmt.setObject(paramIdx++, obj.bcase1key, Types.CHAR);
			}

			if (obj.modifiedColumns[4]) {
				if (obj.trashkey == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
				if (obj.trashkey.length() > 10)
					throw new DAException("INVALID_LENGTH", "trashkey");
				stmt.setObject(paramIdx++, obj.trashkey, Types.CHAR);
			}

			if (obj.modifiedColumns[5]) {
				if (obj.homekey == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
				if (obj.homekey.length() > 10)
					throw new DAException("INVALID_LENGTH", "homekey");
				stmt.setObject(paramIdx++, obj.homekey, Types.CHAR);
			}

			if (obj.modifiedColumns[6]) {
				if (obj.rmailkey == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
				if (obj.rmailkey.length() > 10)
					throw new DAException("INVALID_LENGTH", "rmailkey");
				stmt.setObject(paramIdx++, obj.rmailkey, Types.CHAR);
			}

			if (obj.modifiedColumns[7]) {
				if (obj.smailkey == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
				if (obj.smailkey.length() > 10)
					throw new DAException("INVALID_LENGTH", "smailkey");
				stmt.setObject(paramIdx++, obj.smailkey, Types.CHAR);
			}

			if (obj.modifiedColumns[8]) {
				if (obj.logsmailkey == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
				if (obj.logsmailkey.length() > 10)
					throw new DAException("INVALID_LENGTH", "logsmailkey");
				stmt.setObject(paramIdx++, obj.logsmailkey, Types.CHAR);
			}

			// Nullable columns bind SQL NULL with the column's JDBC type instead of throwing.
			if (obj.modifiedColumns[9]) {
				if (obj.panel1 == null)
					stmt.setNull(paramIdx++, Types.CHAR);
				else {
					if (obj.panel1.length() > 10)
						throw new DAException("INVALID_LENGTH", "panel1");
					stmt.setObject(paramIdx++, obj.panel1, Types.CHAR);
				}
			}

			if (obj.modifiedColumns[10]) {
				if (obj.panel2 == null)
					stmt.setNull(paramIdx++, Types.CHAR);
				else {
					if (obj.panel2.length() > 10)
						throw new DAException("INVALID_LENGTH", "panel2");
					stmt.setObject(paramIdx++, obj.panel2, Types.CHAR);
				}
			}

			if (obj.modifiedColumns[11]) {
				if (obj.panel3 == null)
					stmt.setNull(paramIdx++, Types.CHAR);
				else {
					if (obj.panel3.length() > 10)
						throw new DAException("INVALID_LENGTH", "panel3");
					stmt.setObject(paramIdx++, obj.panel3, Types.CHAR);
				}
			}

			if (obj.modifiedColumns[12]) {
				if (obj.panel4 == null)
					stmt.setNull(paramIdx++, Types.CHAR);
				else {
					if (obj.panel4.length() > 10)
						throw new DAException("INVALID_LENGTH", "panel4");
					stmt.setObject(paramIdx++, obj.panel4, Types.CHAR);
				}
			}

			if (obj.modifiedColumns[13]) {
				if (obj.panel5 == null)
					stmt.setNull(paramIdx++, Types.CHAR);
				else {
					if (obj.panel5.length() > 10)
						throw new DAException("INVALID_LENGTH", "panel5");
					stmt.setObject(paramIdx++, obj.panel5, Types.CHAR);
				}
			}

			if (obj.modifiedColumns[14]) {
				if (obj.modest == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "modest");
				if (obj.modest.length() > 1)
					throw new DAException("INVALID_LENGTH", "modest");
				stmt.setObject(paramIdx++, obj.modest, Types.CHAR);
			}

			if (obj.modifiedColumns[15]) {
				if (obj.cod == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "cod");
				if (obj.cod.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				stmt.setObject(paramIdx++, obj.cod, Types.CHAR);
			}

			// userRight is widened to long, with no null or range check.
			if (obj.modifiedColumns[16])
				stmt.setLong(paramIdx++, new Integer(obj.userRight).longValue());

			// basedir, ckey and the mail user, password, server and class columns bind as VARCHAR.
			// The rest bind as CHAR.
			if (obj.modifiedColumns[17]) {
				if (obj.basedir == null)
					stmt.setNull(paramIdx++, Types.VARCHAR);
				else {
					if (obj.basedir.length() > 255)
						throw new DAException("INVALID_LENGTH", "basedir");
					stmt.setObject(paramIdx++, obj.basedir, Types.VARCHAR);
				}
			}

			if (obj.modifiedColumns[18]) {
				if (obj.configname == null)
					stmt.setNull(paramIdx++, Types.CHAR);
				else {
					if (obj.configname.length() > 20)
						throw new DAException("INVALID_LENGTH", "configname");
					stmt.setObject(paramIdx++, obj.configname, Types.CHAR);
				}
			}

			if (obj.modifiedColumns[19]) {
				if (obj.ckey == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
				if (obj.ckey.length() > 50)
					throw new DAException("INVALID_LENGTH", "ckey");
				stmt.setObject(paramIdx++, obj.ckey, Types.VARCHAR);
			}

			if (obj.modifiedColumns[20]) {
				if (obj.mailuserid == null)
					stmt.setNull(paramIdx++, Types.VARCHAR);
				else {
					if (obj.mailuserid.length() > 40)
						throw new DAException("INVALID_LENGTH", "mailuserid");
					stmt.setObject(paramIdx++, obj.mailuserid, Types.VARCHAR);
				}
			}

			if (obj.modifiedColumns[21]) {
				if (obj.mailpsw == null)
					stmt.setNull(paramIdx++, Types.VARCHAR);
				else {
					if (obj.mailpsw.length() > 50)
						throw new DAException("INVALID_LENGTH", "mailpsw");
					stmt.setObject(paramIdx++, obj.mailpsw, Types.VARCHAR);
				}
			}

			if (obj.modifiedColumns[22]) {
				if (obj.mailstorser == null)
					stmt.setNull(paramIdx++, Types.VARCHAR);
				else {
					if (obj.mailstorser.length() > 70)
						throw new DAException("INVALID_LENGTH", "mailstorser");
					stmt.setObject(paramIdx++, obj.mailstorser, Types.VARCHAR);
				}
			}

			if (obj.modifiedColumns[23]) {
				if (obj.mailtransser == null)
					stmt.setNull(paramIdx++, Types.VARCHAR);
				else {
					if (obj.mailtransser.length() > 70)
						throw new DAException("INVALID_LENGTH", "mailtransser");
					stmt.setObject(paramIdx++, obj.mailtransser, Types.VARCHAR);
				}
			}

			if (obj.modifiedColumns[24]) {
				if (obj.mailstorprot == null)
					stmt.setNull(paramIdx++, Types.CHAR);
				else {
					if (obj.mailstorprot.length() > 10)
						throw new DAException("INVALID_LENGTH", "mailstorprot");
					stmt.setObject(paramIdx++, obj.mailstorprot, Types.CHAR);
				}
			}

			if (obj.modifiedColumns[25]) {
				if (obj.mailtransprot == null)
					stmt.setNull(paramIdx++, Types.CHAR);
				else {
					if (obj.mailtransprot.length() > 10)
						throw new DAException("INVALID_LENGTH", "mailtransprot");
					stmt.setObject(paramIdx++, obj.mailtransprot, Types.CHAR);
				}
			}

			if (obj.modifiedColumns[26]) {
				if (obj.mailstorclas == null)
					stmt.setNull(paramIdx++, Types.VARCHAR);
				else {
					if (obj.mailstorclas.length() > 70)
						throw new DAException("INVALID_LENGTH", "mailstorclas");
					stmt.setObject(paramIdx++, obj.mailstorclas, Types.VARCHAR);
				}
			}

			if (obj.modifiedColumns[27]) {
				if (obj.mailtransclas == null)
					stmt.setNull(paramIdx++, Types.VARCHAR);
				else {
					if (obj.mailtransclas.length() > 70)
						throw new DAException("INVALID_LENGTH", "mailtransclas");
					stmt.setObject(paramIdx++, obj.mailtransclas, Types.VARCHAR);
				}
			}

			if (obj.modifiedColumns[28]) {
				if (obj.edition == null)
					stmt.setNull(paramIdx++, Types.CHAR);
				else {
					if (obj.edition.length() > 10)
						throw new DAException("INVALID_LENGTH", "edition");
					stmt.setObject(paramIdx++, obj.edition, Types.CHAR);
				}
			}

			if (obj.modifiedColumns[29]) {
				if (obj.release == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "release");
				if (obj.release.length() > 1)
					throw new DAException("INVALID_LENGTH", "release");
				stmt.setObject(paramIdx++, obj.release, Types.CHAR);
			}

			// rfu is the last possible parameter, so the index is not advanced.
			if (obj.modifiedColumns[30]) {
				if (obj.rfu == null)
					stmt.setNull(paramIdx, Types.CHAR);
				else {
					if (obj.rfu.length() > 10)
						throw new DAException("INVALID_LENGTH", "rfu");
					stmt.setObject(paramIdx, obj.rfu, Types.CHAR);
				}
			}

			// Runs only when every flagged value passed its checks. A failed check leaves the row
			// unchanged and still modified.
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
		} finally {
			closeStatement(stmt);
			setBusy(false);
		}

		// the row is no longer modified.
		obj.setModified(false);
		exceptionNotifier.updateFetched();
	}
}
