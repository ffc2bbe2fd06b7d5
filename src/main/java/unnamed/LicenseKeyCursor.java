/*
 * Runs SELECTs over the LICKEY table and lets the caller delete or update the row the cursor
 * stands on, using positioned WHERE CURRENT OF statements. open2 leaves the result set open for
 * row-by-row fetching, while select2 fetches every row and closes at once. When beginCall returns
 * false on a remote cursor, each action is queued by name through scheduleCall and later run
 * through invoke, so the names in both places must match. Rows are LicenseKey4 objects built by
 * newDataObject and filled by a ProductRowLoader.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class LicenseKeyCursor extends AbstractCursor {
// Dispatches a call that was scheduled by its method name.
@Override
public final void invoke(String targetmethod, Object arguments[]) throws Exception {
	// Only the positioned delete and update are dispatched here; the open(String) and
	// select(String) names queued below fall through to the superclass.
	if (targetmethod.equals("deleteFetched()")) {
		deleteFetchedRow();
	} else if (targetmethod.equals("updateFetched()")) {
		updateFetchedRow();
	} else {
		super.invoke(targetmethod, arguments);
	}
}
public LicenseKeyCursor() {
}
public LicenseKeyCursor(JdbcConnection con) {
	super(con);
}
public final Modifiable createDataObject() {
	LicenseKey4 lob;
	(lob = (LicenseKey4) newDataObject()).setConnection(connection);
	return lob;
}
public final void setBusy(boolean busy) {
	super.setBusy(busy);
}
public final void deleteFetchedRow() throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("deleteFetched()", null);
		return;
	}
	PreparedStatement ustmt;
	try {
		if (!isOpen()) throw new DAException("CURSOR_NOT_OPEN");
		if (!isFetched()) throw new DAException("ROW_NOT_FETCHED");
		// Both checks must pass before this statement is built, because it names the result set's
		// cursor and removes whatever row that cursor is on.
		ustmt = getConnection().getConnection().prepareStatement("DELETE FROM " + LicenseKey4.getSchemaPrefix() + "\"LICKEY\" WHERE CURRENT OF " + resultSet.getCursorName());
		ustmt.executeUpdate();
	}
	catch (SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqle);
	} finally {
		setBusy(false);
	}
	// Reached only when the delete succeeded; clearing the fetched flag makes a repeat delete or
	// update fail with ROW_NOT_FETCHED until the next fetch.
	setFetched(false);
	getRow().setModified(false);
	exceptionNotifier.deleteFetched();
}
public final LicenseKey4 getRow() {
	return (LicenseKey4)currentObject;
}
public final JdbcConnection getConnection() {
	// Prefers the connection given to this cursor, then LicenseKey4's default session, then the
	// shared JdbcConnection instance.
	if (connection != null) {
		return connection;
	} else if (LicenseKey4.getDefaultSession() != null) {
		return LicenseKey4.getDefaultSession();
	} else {
		return JdbcConnection.getInstance();
	}
}
public static final String getSelectSql() {
	return "SELECT T1.\"PRIMKEY\",                    T1.\"ORIGINKEY\",                    T1.\"TYPE\",                    T1.\"RELEASE\",                    T1.\"VERSION\",                    T1.\"NAME\",                    T1.\"FIRSTNAME\",                    T1.\"GLOBALKEY\"         FROM " + LicenseKey4.getSchemaPrefix() + "\"LICKEY\" T1 ";
}
public final Modifiable newDataObject() {
	return new LicenseKey4();
}
public final void open2(String addwhere) throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("open(String)", new Object[]{addwhere});
		return;
	}
	try {
		if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
		if (isOpen()) release();
		// A null clause becomes empty, so the query reads the whole table; any other text is
		// appended verbatim after the T1 alias, for example WHERE T1."TYPE" = 'A'.
		if (addwhere == null) addwhere = "";
		statement = getConnection().getConnection().prepareStatement(getSelectSql() + addwhere);
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new ProductRowLoader();
		setOpen(true);
	}
	catch (SQLException sqle) {
		throw new DAException("OPEN_FAILED", sqle);
	} finally {
		setBusy(false);
	}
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
		resultMapper = new ProductRowLoader();
		fetchAll();
	}
	catch (SQLException sqle) {
		throw new DAException("SELECT_FAILED", sqle);
	} finally {
		// Closing in finally means select2 never leaves the cursor open, whether fetchAll
		// succeeded or threw.
		close();
		setBusy(false);
	}
	exceptionNotifier.traceNull("select(String)");
}
public final void updateFetchedRow() throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("updateFetched()", null);
		return;
	}
	LicenseKey4 row = getRow();
	try {
		if (!isOpen()) throw new DAException("CURSOR_NOT_OPEN");
		if (!isFetched()) throw new DAException("ROW_NOT_FETCHED");
		if (!row.isModified()) throw new DAException("NO_CHANGES_MADE");
		// When the connection quotes identifiers, its quote character is copied into
		// UpdateStatement's static field before the SQL is built.
		if (getConnection().quoteIdentifiers) {
			UpdateStatement.identifierQuote = getConnection().identifierQuote;
		}
		PreparedStatement ustmt;
		ustmt = getConnection().getConnection().prepareStatement(LicenseKey4.tableInfo.buildUpdateCursor(LicenseKey4.getSchemaPrefix(), row.dataId.changed, row.changedFlags) + resultSet.getCursorName());
		// Parameters are bound in statement order: changed key columns, then changed data columns.
		int index;
		// Example: if only changedFlags[1] and changedFlags[4] are set, type binds to parameter 1
		// and name to 2; type code 1 is java.sql.Types.CHAR and 12 on the last column is VARCHAR.
		index = 1;
		if (row.dataId.changed[0]) {
			if (row.getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (row.getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
			ustmt.setObject(index++, row.getPrimKey(), 1);
		}
		if (row.changedFlags[0]) {
			if (row.originKey == null) throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
			if (row.originKey.length() > 10) throw new DAException("INVALID_LENGTH", "originkey");
			ustmt.setObject(index++, row.originKey, 1);
		}
		if (row.changedFlags[1]) {
			if (row.type == null) throw new DAException("COLUMN_NOT_NULLABLE", "type");
			if (row.type.length() > 1) throw new DAException("INVALID_LENGTH", "type");
			ustmt.setObject(index++, row.type, 1);
		}
		if (row.changedFlags[2]) {
			if (row.release == null) throw new DAException("COLUMN_NOT_NULLABLE", "release");
			if (row.release.length() > 1) throw new DAException("INVALID_LENGTH", "release");
			ustmt.setObject(index++, row.release, 1);
		}
		if (row.changedFlags[3]) {
			// From version through firstname a null is sent as SQL NULL instead of being refused;
			// globalkey again rejects null.
			if (row.version == null) {
				ustmt.setNull(index++, 1);
			} else {
				if (row.version.length() > 1) throw new DAException("INVALID_LENGTH", "version");
				ustmt.setObject(index++, row.version, 1);
			}
		}
		if (row.changedFlags[4]) {
			if (row.name == null) {
				ustmt.setNull(index++, 1);
			} else {
				if (row.name.length() > 40) throw new DAException("INVALID_LENGTH", "name");
				ustmt.setObject(index++, row.name, 1);
			}
		}
		if (row.changedFlags[5]) {
			if (row.firstName == null) {
				ustmt.setNull(index++, 1);
			} else {
				if (row.firstName.length() > 30) throw new DAException("INVALID_LENGTH", "firstname");
				ustmt.setObject(index++, row.firstName, 1);
			}
		}
		if (row.changedFlags[6]) {
			if (row.globalKey == null) throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
			if (row.globalKey.length() > 30) throw new DAException("INVALID_LENGTH", "globalkey");
			// The last column needs no increment since no parameter follows it.
			ustmt.setObject(index, row.globalKey, 12);
		}
		ustmt.executeUpdate();
		ustmt.close();
	}
	catch (SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqle);
	} finally {
		setBusy(false);
	}
	// The modified flag is cleared only after executeUpdate succeeds, so a failed update leaves
	// the row marked modified.
	row.setModified(false);
	exceptionNotifier.updateFetched();
}
}
