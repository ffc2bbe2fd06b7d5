/*
 * Reads and writes USERCONFIG rows as ClassTableBinder objects through a JDBC cursor whose state
 * (connection, statement, result set, current row) lives in AbstractCursor. open2 leaves the
 * cursor open for row-by-row work. select2 reads every row and closes it. deleteFetched19 and
 * updateFetched19 act on the row the cursor currently sits on, using statements keyed on the
 * result set's cursor name. When beginCall fails on a remote cursor, each operation queues itself
 * by signature string, and invoke routes the delete and update signatures back here.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;
import java.sql.Types;

public final class UserConfigCursor5 extends AbstractCursor {

public UserConfigCursor5() {
}

public UserConfigCursor5(JdbcConnection objJdbcConnection) {
	super(objJdbcConnection);
}

/**
 * Only the two positioned-write signatures are handled locally; any other signature is passed to
 * the superclass unchanged.
 */
public final void invoke(String strMethodSignature, Object aobjArgument[])
	throws Exception {
	if (strMethodSignature.equals("deleteFetched()"))
		deleteFetched19();
	else
		if (strMethodSignature.equals("updateFetched()"))
			updateFetched19();
		else
			super.invoke(strMethodSignature, aobjArgument);
}

/**
 * Attaches this cursor's own connection field to the new record, which is null after the
 * no-argument constructor; getConnection's fallbacks are not applied here.
 */
public final Modifiable createDataObject() {
	ClassTableBinder objUserConfigRecord = (ClassTableBinder) newDataObject();
	objUserConfigRecord.setConnection(connection);
	return objUserConfigRecord;
}

public final void setBusy(boolean flag) {
	super.setBusy(flag);
}

/**
 * Deletes the current USERCONFIG row. It fails with CURSOR_NOT_OPEN or ROW_NOT_FETCHED before
 * preparing any SQL when the cursor is not open or has no fetched row.
 */
public final void deleteFetched19() throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("deleteFetched()", null);
		return;
	}
	java.sql.PreparedStatement preparedstatement = null;
	try {
		if (!isOpen())
			throw new DAException("CURSOR_NOT_OPEN");
		if (!isFetched())
			throw new DAException("ROW_NOT_FETCHED");
		preparedstatement = getConnection().getConnection().prepareStatement(
				(new StringBuffer("DELETE FROM ")).append(ClassTableBinder.getSchemaPrefix()).append(
						"USERCONFIG WHERE CURRENT OF ").append(
						resultSet.getCursorName()).toString());

		preparedstatement.executeUpdate();
	} catch (java.sql.SQLException sqlexception) {
		throw new DAException("ERROR_IN_METHOD", "deleteFetched() ",
				sqlexception);
	} finally {
		closeStatement(preparedstatement);
		setBusy(false);
	}
	// Runs only after the delete succeeds. Clearing the fetched flag blocks a repeat delete or
	// update of the removed row, and clearing the record's modified flag drops edits that can no
	// longer be written.
	setFetched(false);
	getRow().setModified(false);
	exceptionNotifier.deleteFetched();
}

public final ClassTableBinder getRow() {
	return (ClassTableBinder) currentObject;
}

/**
 * Connection lookup order is this cursor's connection, then ClassTableBinder's default, then the
 * shared JdbcConnection instance.
 */
public final JdbcConnection getConnection() {
	if (connection != null)
		return connection;
	if (ClassTableBinder.getDefaultConnection() != null)
		return ClassTableBinder.getDefaultConnection();
	else
		return JdbcConnection.getInstance();
}

/**
 * The column order here matches the update bindings. NAME and FIRSTNAME follow modifiedFlags[0]
 * and [1], and DEPCOD through RFU follow changedFlags[0] to [30]. For example, USERIGHT is
 * changedFlags[16] and CONFIGNAME is changedFlags[18].
 */
public static final String buildSelectQuery() {
	return (new StringBuffer(
			"SELECT T1.NAME,                    T1.FIRSTNAME,                    T1.DEPCOD,                    T1.USERCOD,                    T1.BCASEKEY,                    T1.BCASE1KEY,                    T1.TRASHKEY,                    T1.HOMEKEY,                    T1.RMAILKEY,                    T1.SMAILKEY,                    T1.LOGSMAILKEY,                    T1.PANEL1,                    T1.PANEL2,                    T1.PANEL3,                    T1.PANEL4,                    T1.PANEL5,                    T1.MODEST,                    T1.COD,                    T1.USERIGHT,                    T1.BASEDIR,                    T1.CONFIGNAME,                    T1.CKEY,                    T1.MAILUSERID,                    T1.MAILPSW,                    T1.MAILSTORSER,                    T1.MAILTRANSSER,                    T1.MAILSTORPROT,                    T1.MAILTRANSPROT,                    T1.MAILSTORCLAS,                    T1.MAILTRANSCLAS,                    T1.EDITION,                    T1.RELEASE,                    T1.RFU         FROM ")).append(
			ClassTableBinder.getSchemaPrefix()).append("USERCONFIG T1 ")
			.toString();
}

public final Modifiable newDataObject() {
	return new ClassTableBinder();
}

public final void open2(String sqlClause) throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("open(String)", new Object[] { sqlClause });
		return;
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		if (isOpen())
			release();
		// Null becomes an empty clause, selecting every row. Otherwise the text is appended
		// straight after "USERCONFIG T1 " with no parameters bound afterwards, so it must be a
		// complete clause such as "ORDER BY T1.NAME".
		if (sqlClause == null)
			sqlClause = "";
		statement = getConnection().getConnection().prepareStatement(
				(new StringBuffer(String.valueOf(buildSelectQuery()))).append(
						sqlClause).toString());
		applyLimits();
		resultSet = statement.executeQuery();
		// setOpen(true) is reached only when both preparing and executing the query succeeded; any
		// SQLException becomes OPEN_FAILED first.
		resultMapper = new TaskPersRowReader();
		setOpen(true);
	} catch (java.sql.SQLException sqlexception) {
		throw new DAException("OPEN_FAILED", sqlexception);
	} finally {
		setBusy(false);
	}
	exceptionNotifier.traceNull("open(String)");
}

/**
 * Differs from open2 only in fetching every row with fetchAll and closing the cursor in finally,
 * so no open cursor remains afterwards, whether the select succeeds or throws.
 */
public final void select2(String sqlClause) throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("select(String)", new Object[] { sqlClause });
		return;
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		if (isOpen())
			release();
		if (sqlClause == null)
			sqlClause = "";
		statement = getConnection().getConnection().prepareStatement(
				(new StringBuffer(String.valueOf(buildSelectQuery()))).append(
						sqlClause).toString());
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new TaskPersRowReader();
		fetchAll();
	} catch (java.sql.SQLException sqlexception) {
		throw new DAException("SELECT_FAILED", sqlexception);
	} finally {
		close();
		setBusy(false);
	}
	exceptionNotifier.traceNull("select(String)");
}

/**
 * Updates the current row with an UPDATE whose SET list comes from buildUpdateCursor over
 * modifiedFlags (NAME, FIRSTNAME) and changedFlags (DEPCOD to RFU). The bindings below walk the
 * same flags in the same order and bind exactly one parameter per set flag, so i is always the
 * next placeholder. For example, with modifiedFlags[1], changedFlags[4] and changedFlags[16] set,
 * firstname binds at 1, trashkey at 2 and userRight at 3.
 */
public final void updateFetched19() throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("updateFetched()", null);
		return;
	}
	int i = 0;
	ClassTableBinder dataobject = getRow();
	java.sql.PreparedStatement preparedstatement = null;
	try {
		if (!isOpen())
			throw new DAException("CURSOR_NOT_OPEN");
		if (!isFetched())
			throw new DAException("ROW_NOT_FETCHED");
		// An unmodified row throws NO_CHANGES_MADE before anything is prepared; finally still
		// clears busy.
		if (!dataobject.isModified()) {
			throw new DAException(
					"NO_CHANGES_MADE");
		}
		// Writes a static field shared by every update build; when quoting is off it keeps its
		// previous value rather than being reset.
		if (getConnection().quoteIdentifiers)
			UpdateStatement.identifierQuote = getConnection()
					.identifierQuote;
		preparedstatement = getConnection()
				.getConnection()
				.prepareStatement(
						(new StringBuffer(String.valueOf(ClassTableBinder.updateStatement
								.buildUpdateCursor(ClassTableBinder.getSchemaPrefix(),
										dataobject.dataId.modifiedFlags,
										dataobject.changedFlags)))).append(
								resultSet.getCursorName()).toString());
		// JDBC parameter indexes start at 1
		i++;
		// NAME and FIRSTNAME are read through getters and limited to 40 and 30 characters; null in
		// either is rejected with COLUMN_NOT_NULLABLE.
		if (dataobject.dataId.modifiedFlags[0]) {
			if (dataobject.getName() == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"name");
			if (dataobject.getName().length() > 40)
				throw new DAException("INVALID_LENGTH",
						"name");
			preparedstatement.setObject(i, dataobject.getName(), Types.CHAR);
			i++;
		}
		if (dataobject.dataId.modifiedFlags[1]) {
			if (dataobject.getFirstname() == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"firstname");
			if (dataobject.getFirstname().length() > 30)
				throw new DAException("INVALID_LENGTH",
						"firstname");
			preparedstatement.setObject(i, dataobject
					.getFirstname(), Types.CHAR);
			i++;
		}
		// Each required CHAR column follows one pattern: null throws COLUMN_NOT_NULLABLE, and a
		// value longer than its limit throws INVALID_LENGTH. For example, a depcod of "ABC" (3
		// characters) exceeds 2 and is rejected. The statement is already prepared but finally
		// closes it without executing.
		if (dataobject.changedFlags[0]) {
			if (dataobject.depcod == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"depcod");
			if (dataobject.depcod.length() > 2)
				throw new DAException("INVALID_LENGTH",
						"depcod");
			preparedstatement.setObject(i, dataobject.depcod, Types.CHAR);
			i++;
		}
		if (dataobject.changedFlags[1]) {
			if (dataobject.usercod == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"usercod");
			if (dataobject.usercod.length() > 3)
				throw new DAException("INVALID_LENGTH",
						"usercod");
			preparedstatement.setObject(i, dataobject.usercod, Types.CHAR);
			i++;
		}
		if (dataobject.changedFlags[2]) {
			if (dataobject.bcasekey == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"bcasekey");
			if (dataobject.bcasekey.length() > 10)
				throw new DAException("INVALID_LENGTH",
						"bcasekey");
			preparedstatement.setObject(i, dataobject.bcasekey, Types.CHAR);
			i++;
		}
		if (dataobject.changedFlags[3]) {
			if (dataobject.bcase1key == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"bcase1key");
			if (dataobject.bcase1key.length() > 10)
				throw new DAException("INVALID_LENGTH",
						"bcase1key");
			preparedstatement.setObject(i, dataobject.bcase1key, Types.CHAR);
			i++;
		}
		if (dataobject.changedFlags[4]) {
			if (dataobject.trashkey == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"trashkey");
			if (dataobject.trashkey.length() > 10)
				throw new DAException("INVALID_LENGTH",
						"trashkey");
			preparedstatement.setObject(i, dataobject.trashkey, Types.CHAR);
			i++;
		}
		if (dataobject.changedFlags[5]) {
			if (dataobject.homekey == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"homekey");
			if (dataobject.homekey.length() > 10)
				throw new DAException("INVALID_LENGTH",
						"homekey");
			preparedstatement.setObject(i, dataobject.homekey, Types.CHAR);
			i++;
		}
		if (dataobject.changedFlags[6]) {
			if (dataobject.rmailkey == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"rmailkey");
			if (dataobject.rmailkey.length() > 10)
				throw new DAException("INVALID_LENGTH",
						"rmailkey");
			preparedstatement.setObject(i, dataobject.rmailkey, Types.CHAR);
			i++;
		}
		if (dataobject.changedFlags[7]) {
			if (dataobject.smailkey == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"smailkey");
			if (dataobject.smailkey.length() > 10)
				throw new DAException("INVALID_LENGTH",
						"smailkey");
			preparedstatement.setObject(i, dataobject.smailkey, Types.CHAR);
			i++;
		}
		if (dataobject.changedFlags[8]) {
			if (dataobject.logsmailkey == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"logsmailkey");
			if (dataobject.logsmailkey.length() > 10)
				throw new DAException(
						"INVALID_LENGTH",
						"logsmailkey");
			preparedstatement.setObject(i, dataobject
					.logsmailkey, Types.CHAR);
			i++;
		}
		// PANEL1 to PANEL5 are nullable; null binds an SQL NULL of type CHAR and still uses one
		// index, keeping later parameters aligned.
		if (dataobject.changedFlags[9])
			if (dataobject.panel1 == null) {
				preparedstatement.setNull(i, Types.CHAR);
				i++;
			} else {
				if (dataobject.panel1.length() > 10)
					throw new DAException("INVALID_LENGTH",
							"panel1");
				preparedstatement.setObject(i, dataobject.panel1, Types.CHAR);
				i++;
			}
		if (dataobject.changedFlags[10])
			if (dataobject.panel2 == null) {
				preparedstatement.setNull(i, Types.CHAR);
				i++;
			} else {
				if (dataobject.panel2.length() > 10)
					throw new DAException("INVALID_LENGTH",
							"panel2");
				preparedstatement.setObject(i, dataobject.panel2, Types.CHAR);
				i++;
			}
		if (dataobject.changedFlags[11])
			if (dataobject.panel3 == null) {
				preparedstatement.setNull(i, Types.CHAR);
				i++;
			} else {
				if (dataobject.panel3.length() > 10)
					throw new DAException("INVALID_LENGTH",
							"panel3");
				preparedstatement.setObject(i, dataobject.panel3, Types.CHAR);
				i++;
			}
		if (dataobject.changedFlags[12])
			if (dataobject.panel4 == null) {
				preparedstatement.setNull(i, Types.CHAR);
				i++;
			} else {
				if (dataobject.panel4.length() > 10)
					throw new DAException("INVALID_LENGTH",
							"panel4");
				preparedstatement.setObject(i, dataobject.panel4, Types.CHAR);
				i++;
			}
		if (dataobject.changedFlags[13])
			if (dataobject.panel5 == null) {
				preparedstatement.setNull(i, Types.CHAR);
				i++;
			} else {
				if (dataobject.panel5.length() > 10)
					throw new DAException("INVALID_LENGTH",
							"panel5");
				preparedstatement.setObject(i, dataobject.panel5, Types.CHAR);
				i++;
			}
		// MODEST, COD and RELEASE allow at most one character, so an empty string passes the
		// length check.
		if (dataobject.changedFlags[14]) {
			if (dataobject.modest == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"modest");
			if (dataobject.modest.length() > 1)
				throw new DAException("INVALID_LENGTH",
						"modest");
			preparedstatement.setObject(i, dataobject.modest, Types.CHAR);
			i++;
		}
		if (dataobject.changedFlags[15]) {
			if (dataobject.cod == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"cod");
			if (dataobject.cod.length() > 1)
				throw new DAException("INVALID_LENGTH",
						"cod");
			preparedstatement.setObject(i, dataobject.cod, Types.CHAR);
			i++;
		}
		// userRight is bound as a long with no null or range check.
		if (dataobject.changedFlags[16]) {
			preparedstatement.setLong(i, (new Integer(dataobject.userRight))
					.longValue());
			i++;
		}
		// BASEDIR is a nullable VARCHAR up to 255 characters, while CONFIGNAME below is a nullable
		// CHAR up to 20.
		if (dataobject.changedFlags[17])
			if (dataobject.basedir == null) {
				preparedstatement.setNull(i, Types.VARCHAR);
				i++;
			} else {
				if (dataobject.basedir.length() > 255)
					throw new DAException(
							"INVALID_LENGTH",
							"basedir");
				preparedstatement.setObject(i, dataobject.basedir, Types.VARCHAR);
				i++;
			}
		if (dataobject.changedFlags[18])
			if (dataobject.configname == null) {
				preparedstatement.setNull(i, Types.CHAR);
				i++;
			} else {
				if (dataobject.configname.length() > 20)
					throw new DAException(
							"INVALID_LENGTH",
							"configname");
				preparedstatement.setObject(i, dataobject
						.configname, Types.CHAR);
				i++;
			}
		// CKEY is the one required column bound as VARCHAR rather than CHAR, with a 50-character
		// limit.
		if (dataobject.changedFlags[19]) {
			if (dataobject.ckey == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"ckey");
			if (dataobject.ckey.length() > 50)
				throw new DAException("INVALID_LENGTH",
						"ckey");
			preparedstatement.setObject(i, dataobject.ckey, Types.VARCHAR);
			i++;
		}
		// MAILUSERID through MAILTRANSCLAS are all nullable, with limits of 40, 50, 70, 70, 10,
		// 10, 70 and 70 characters. The two protocol columns bind as CHAR and the rest as VARCHAR.
		if (dataobject.changedFlags[20])
			if (dataobject.mailuserid == null) {
				preparedstatement.setNull(i, Types.VARCHAR);
				i++;
			} else {
				if (dataobject.mailuserid.length() > 40)
					throw new DAException(
							"INVALID_LENGTH",
							"mailuserid");
				preparedstatement.setObject(i, dataobject
						.mailuserid, Types.VARCHAR);
				i++;
			}
		if (dataobject.changedFlags[21])
			if (dataobject.mailpsw == null) {
				preparedstatement.setNull(i, Types.VARCHAR);
				i++;
			} else {
				if (dataobject.mailpsw.length() > 50)
					throw new DAException("INVALID_LENGTH",
							"mailpsw");
				preparedstatement.setObject(i, dataobject.mailpsw, Types.VARCHAR);
				i++;
			}
		if (dataobject.changedFlags[22])
			if (dataobject.mailstorser == null) {
				preparedstatement.setNull(i, Types.VARCHAR);
				i++;
			} else {
				if (dataobject.mailstorser.length() > 70)
					throw new DAException(
							"INVALID_LENGTH",
							"mailstorser");
				preparedstatement.setObject(i, dataobject
						.mailstorser, Types.VARCHAR);
				i++;
			}
		if (dataobject.changedFlags[23])
			if (dataobject.mailtransser == null) {
				preparedstatement.setNull(i, Types.VARCHAR);
				i++;
			} else {
				if (dataobject.mailtransser.length() > 70)
					throw new DAException(
							"INVALID_LENGTH",
							"mailtransser");
				preparedstatement.setObject(i, dataobject
						.mailtransser, Types.VARCHAR);
				i++;
			}
		if (dataobject.changedFlags[24])
			if (dataobject.mailstorprot == null) {
				preparedstatement.setNull(i, Types.CHAR);
				i++;
			} else {
				if (dataobject.mailstorprot.length() > 10)
					throw new DAException(
							"INVALID_LENGTH",
							"mailstorprot");
				preparedstatement.setObject(i, dataobject
						.mailstorprot, Types.CHAR);
				i++;
			}
		if (dataobject.changedFlags[25])
			if (dataobject.mailtransprot == null) {
				preparedstatement.setNull(i, Types.CHAR);
				i++;
			} else {
				if (dataobject.mailtransprot.length() > 10)
					throw new DAException(
							"INVALID_LENGTH",
							"mailtransprot");
				preparedstatement.setObject(i, dataobject
						.mailtransprot, Types.CHAR);
				i++;
			}
		if (dataobject.changedFlags[26])
			if (dataobject.mailstorclas == null) {
				preparedstatement.setNull(i, Types.VARCHAR);
				i++;
			} else {
				if (dataobject.mailstorclas.length() > 70)
					throw new DAException(
							"INVALID_LENGTH",
							"mailstorclas");
				preparedstatement.setObject(i, dataobject
						.mailstorclas, Types.VARCHAR);
				i++;
			}
		if (dataobject.changedFlags[27])
			if (dataobject.mailtransclas == null) {
				preparedstatement.setNull(i, Types.VARCHAR);
				i++;
			} else {
				if (dataobject.mailtransclas.length() > 70)
					throw new DAException(
							"INVALID_LENGTH",
							"mailtransclas");
				preparedstatement.setObject(i, dataobject
						.mailtransclas, Types.VARCHAR);
				i++;
			}
		if (dataobject.changedFlags[28])
			if (dataobject.edition == null) {
				preparedstatement.setNull(i, Types.CHAR);
				i++;
			} else {
				if (dataobject.edition.length() > 10)
					throw new DAException("INVALID_LENGTH",
							"edition");
				preparedstatement.setObject(i, dataobject.edition, Types.CHAR);
				i++;
			}
		if (dataobject.changedFlags[29]) {
			if (dataobject.release == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"release");
			if (dataobject.release.length() > 1)
				throw new DAException("INVALID_LENGTH",
						"release");
			preparedstatement.setObject(i, dataobject.release, Types.CHAR);
			i++;
		}
		// RFU is the last flag, index 30, so a row with every flag set binds 33 parameters,
		// indexes 1 to 33.
		if (dataobject.changedFlags[30])
			if (dataobject.rfu == null) {
				preparedstatement.setNull(i, Types.CHAR);
				i++;
			} else {
				if (dataobject.rfu.length() > 10)
					throw new DAException("INVALID_LENGTH",
							"rfu");
				preparedstatement.setObject(i, dataobject.rfu, Types.CHAR);
				i++;
			}
		// The statement is closed only in finally, after execution or after any throw.
		preparedstatement.executeUpdate();
	} catch (java.sql.SQLException sqlexception) {
		throw new DAException("ERROR_IN_METHOD", "updateFetched() ",
				sqlexception);
	} finally {
		closeStatement(preparedstatement);
		setBusy(false);
	}
	// Only a successful update clears the modified flag; any exception leaves it set, so the same
	// edits can be retried.
	dataobject.setModified(false);
	exceptionNotifier.updateFetched();
}


}
