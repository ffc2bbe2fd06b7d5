/*
 * Builds a SELECT of eight LICKEY columns under the schema prefix from LicenseKeyRecord, appends a
 * caller's clause, and runs it on the connection picked by getConnection. open2 leaves the result
 * set open for reading row by row, while select2 fetches every row at once and then closes. Both
 * first call beginCall; on a remote cursor where it returns false, the call is queued by name
 * instead of being run.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Cursor over the LICKEY table (mysql) that yields LicenseKeyRecord rows; ConfigQueryManager reads
 * licence keys through it.
 */
public final class KeyCursor extends AbstractCursor {
public KeyCursor() {
}
public KeyCursor(JdbcConnection con) {
	super(con);
}
public final Modifiable createDataObject() {
	LicenseKeyRecord lob;
	(lob = (LicenseKeyRecord) newDataObject()).setConnection(connection);
	return lob;
}
public final void setBusy(boolean busy) {
	super.setBusy(busy);
}
public final LicenseKeyRecord getRow() {
	return (LicenseKeyRecord)currentObject;
}
/**
 * Falls back to the LicenseKeyRecord default session, then the shared instance.
 */
public final JdbcConnection getConnection() {
	if (connection != null) {
		return connection;
	} else if (LicenseKeyRecord.getDefaultConnection() != null) {
		return LicenseKeyRecord.getDefaultConnection();
	} else {
		return JdbcConnection.getInstance();
	}
}
public static final String getSelectSql() {
	// The caller's clause is appended directly after the trailing space, so it must begin with a
	// clause keyword such as WHERE or ORDER BY. No parameters are bound afterwards.
	return "SELECT T1.PRIMKEY,                    T1.ORIGINKEY,                    T1.TYPE,                    T1.RELEASE,                    T1.VERSION,                    T1.NAME,                    T1.FIRSTNAME,                    T1.GLOBALKEY         FROM " + LicenseKeyRecord.getSchemaPrefix() + "LICKEY T1 ";
}
public final Modifiable newDataObject() {
	return new LicenseKeyRecord();
}
public final void open2(String addwhere) throws DAException {
	// When beginCall returns false on a remote cursor, the call is queued as open(String) with its
	// argument and returns without preparing any statement.
	if (!beginCall() && remote) {
		scheduleCall("open(String)", new Object[]{addwhere});
		return;
	}
	try {
		if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
		// Reopening releases the previous result set. A null clause below selects every row.
		if (isOpen()) release();
		if (addwhere == null) addwhere = "";
		statement = getConnection().getConnection().prepareStatement(getSelectSql() + addwhere);
		// applyLimits runs between preparing and executing, so whatever it sets on the statement
		// takes effect for this query.
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new ServiceRowMapper();
		setOpen(true);
	}
	catch (SQLException sqle) {
		throw new DAException("OPEN_FAILED", sqle);
	} finally {
		// The busy flag is cleared whether the open succeeds or throws.
		setBusy(false);
	}
	// Reached only on success, because both DAExceptions leave the method before this line.
	exceptionNotifier.traceNull("open(String)");
}
public final void select2(String addwhere) throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("select(String)", new Object[]{addwhere});
		return;
	}
	try {
		if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
		if (isOpen()) release();
		if (addwhere == null) addwhere = "";
		statement = getConnection().getConnection().prepareStatement(getSelectSql() + addwhere);
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new ServiceRowMapper();
		// All rows are read before the finally block closes the cursor, even on failure.
		fetchAll();
	}
	catch (SQLException sqle) {
		throw new DAException("SELECT_FAILED", sqle);
	} finally {
		close();
		setBusy(false);
	}
	exceptionNotifier.traceNull("select(String)");
}
}
