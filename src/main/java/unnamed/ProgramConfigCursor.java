/*
 * Reads and writes PRGNAME rows as ProgramNameRecord2 objects through a JDBC cursor. open2 keeps
 * the cursor open and select2 loads all rows and closes it. Once a row is fetched, deleteFetched18
 * and updateFetched18 change that row with positioned statements keyed on the result set's cursor
 * name. When beginCall fails on a remote cursor, each operation queues itself by signature string,
 * and invoke routes the delete and update signatures back here.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;
import java.sql.Types;

public final class ProgramConfigCursor extends AbstractCursor {

public ProgramConfigCursor() {
}

public ProgramConfigCursor(JdbcConnection objJdbcConnection) {
	super(objJdbcConnection);
}

/**
 * Maps the queued deleteFetched() and updateFetched() signatures to the numbered methods here;
 * every other signature, including open(String) and select(String), goes to the superclass.
 */
public final void invoke(String strMethodSignature, Object aobjArgument[])
	throws Exception {
	if (strMethodSignature.equals("deleteFetched()"))
		deleteFetched18();
	else
		if (strMethodSignature.equals("updateFetched()"))
			updateFetched18();
		else
			super.invoke(strMethodSignature, aobjArgument);
}

public final Modifiable createDataObject() {
	ProgramNameRecord2 objProgramNameRecord = (ProgramNameRecord2) newDataObject();
	objProgramNameRecord.setConnection(connection);
	return objProgramNameRecord;
}

public final void setBusy(boolean flag) {
	super.setBusy(flag);
}

/**
 * Deletes the current row with WHERE CURRENT OF, so an open cursor and a fetched row are checked
 * before any SQL is prepared.
 */
public final void deleteFetched18() throws DAException {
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
				(new StringBuffer("DELETE FROM ")).append(ProgramNameRecord2.getSchemaPrefix()).append(
						"PRGNAME WHERE CURRENT OF ").append(
						resultSet.getCursorName()).toString());

		preparedstatement.executeUpdate();
	} catch (java.sql.SQLException sqlexception) {
		throw new DAException("ERROR_IN_METHOD", "deleteFetched() ",
				sqlexception);
	} finally {
		// Runs on success and on every throw, including the state checks above, so the statement
		// is closed and busy is cleared either way.
		closeStatement(preparedstatement);
		setBusy(false);
	}
	// Reached only after a successful delete; dropping the fetched flag makes a repeat delete or
	// update fail with ROW_NOT_FETCHED.
	setFetched(false);
	getRow().setModified(false);
	exceptionNotifier.deleteFetched();
}

public final ProgramNameRecord2 getRow() {
	return (ProgramNameRecord2) currentObject;
}

/**
 * Prefers this cursor's connection, then the record class default, then the shared JdbcConnection
 * instance.
 */
public final JdbcConnection getConnection() {
	if (connection != null)
		return connection;
	if (ProgramNameRecord2.getDefaultConnection() != null)
		return ProgramNameRecord2.getDefaultConnection();
	else
		return JdbcConnection.getInstance();
}

public static final String buildSelectQuery() {
	return (new StringBuffer(
			"SELECT T1.CONFIGNAME,                    T1.EXTENSION,                    T1.DIRECTORYNAME,                    T1.FILENAME,                    T1.NICON         FROM ")).append(
			ProgramNameRecord2.getSchemaPrefix()).append("PRGNAME T1 ")
			.toString();
}

public final Modifiable newDataObject() {
	return new ProgramNameRecord2();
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
		// A null clause selects every row; otherwise it is appended straight after "PRGNAME T1 ",
		// so "ORDER BY T1.CONFIGNAME" gives "... PRGNAME T1 ORDER BY T1.CONFIGNAME".
		if (sqlClause == null)
			sqlClause = "";
		statement = getConnection().getConnection().prepareStatement(
				(new StringBuffer(String.valueOf(buildSelectQuery()))).append(
						sqlClause).toString());
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new AuthorRowReader();
		setOpen(true);
	} catch (java.sql.SQLException sqlexception) {
		throw new DAException("OPEN_FAILED", sqlexception);
	} finally {
		setBusy(false);
	}
	exceptionNotifier.traceNull("open(String)");
}

/**
 * Same setup as open2, but it reads every row with fetchAll and closes the cursor in finally,
 * whether or not the select succeeds.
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
		resultMapper = new AuthorRowReader();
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
 * Builds the SET list from dirtyFlags and changedFlags, then binds one parameter per set flag in
 * that order; e.g. with only dirtyFlags[1] and changedFlags[1] set, extension binds at index 1 and
 * fileName at 2.
 */
public final void updateFetched18() throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("updateFetched()", null);
		return;
	}
	int i = 0;
	ProgramNameRecord2 dataobject = getRow();
	java.sql.PreparedStatement preparedstatement = null;
	try {
		if (!isOpen())
			throw new DAException("CURSOR_NOT_OPEN");
		if (!isFetched())
			throw new DAException("ROW_NOT_FETCHED");
		if (!dataobject.isModified()) {
			throw new DAException(
					"NO_CHANGES_MADE");
		}
		// identifierQuote is a static field shared by all update builds; when quoting is off it
		// keeps its last value.
		if (getConnection().quoteIdentifiers)
			UpdateStatement.identifierQuote = getConnection()
					.identifierQuote;
		preparedstatement = getConnection().getConnection()
				.prepareStatement(
						(new StringBuffer(String.valueOf(ProgramNameRecord2.metadata
								.buildUpdateCursor(ProgramNameRecord2.getSchemaPrefix(),
										dataobject.dataId.dirtyFlags,
										dataobject.changedFlags)))).append(
								resultSet.getCursorName()).toString());
		// JDBC parameter indexes start at 1
		i++;
		if (dataobject.dataId.dirtyFlags[0]) {
			if (dataobject.getConfigName() == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"configname");
			if (dataobject.getConfigName().length() > 20)
				throw new DAException("INVALID_LENGTH",
						"configname");
			preparedstatement.setObject(i, dataobject
					.getConfigName(), Types.CHAR);
			i++;
		}
		if (dataobject.dataId.dirtyFlags[1]) {
			if (dataobject.getExtension() == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"extension");
			if (dataobject.getExtension().length() > 10)
				throw new DAException("INVALID_LENGTH",
						"extension");
			preparedstatement.setObject(i, dataobject
					.getExtension(), Types.CHAR);
			i++;
		}
		// directoryName alone may be null here and binds SQL NULL, while a null configName,
		// extension or fileName throws COLUMN_NOT_NULLABLE.
		if (dataobject.changedFlags[0])
			if (dataobject.directoryName == null) {
				preparedstatement.setNull(i, Types.VARCHAR);
				i++;
			} else {
				if (dataobject.directoryName.length() > 255)
					throw new DAException("INVALID_LENGTH",
							"directoryname");
				preparedstatement.setObject(i, dataobject.directoryName, Types.VARCHAR);
				i++;
			}
		if (dataobject.changedFlags[1]) {
			if (dataobject.fileName == null)
				throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"filename");
			if (dataobject.fileName.length() > 255)
				throw new DAException("INVALID_LENGTH",
						"filename");
			preparedstatement.setObject(i, dataobject.fileName, Types.VARCHAR);
			i++;
		}
		if (dataobject.changedFlags[2]) {
			preparedstatement.setLong(i, (new Integer(dataobject.nicon))
					.longValue());
			i++;
		}
		preparedstatement.executeUpdate();
		preparedstatement.close();
	} catch (java.sql.SQLException sqlexception) {
		throw new DAException("ERROR_IN_METHOD", "updateFetched() ",
				sqlexception);
	} finally {
		closeStatement(preparedstatement);
		setBusy(false);
	}
	// Reached only after executeUpdate succeeds, so a failed update leaves the record modified for
	// a retry.
	dataobject.setModified(false);
	exceptionNotifier.updateFetched();
}


}
