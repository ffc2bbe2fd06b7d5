/*
 * Gives cursor access to the tperson table: open2 opens a SELECT of its fifteen columns for
 * stepwise fetching, select2 fetches all rows and closes, and deleteFetchedRow and
 * updateFetchedRow change the row at the current position through WHERE CURRENT OF. Rows are
 * Person3 objects mapped from the result set by a ResultRows loader. When beginCall returns false
 * on a remote cursor, each action is queued by name with scheduleCall, and invoke later maps the
 * delete and update names back to these methods. In updates, the row's dataId tracks changes to
 * name and firstname, and its own flags track the other thirteen columns.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class PersonCursor4 extends AbstractCursor {
// Dispatches a call that was scheduled by its method name.
@Override
public final void invoke(String targetmethod, Object arguments[]) throws Exception {
	// Names must equal the strings passed to scheduleCall below; other names, including
	// open(String) and select(String), are left to the superclass.
	if (targetmethod.equals("deleteFetched()")) {
		deleteFetchedRow();
	} else if (targetmethod.equals("updateFetched()")) {
		updateFetchedRow();
	} else {
		super.invoke(targetmethod, arguments);
	}
}
public PersonCursor4() {
}
public PersonCursor4(JdbcConnection con) {
	super(con);
}
public final Modifiable createDataObject() {
	Person3 lob;
	(lob = (Person3) newDataObject()).setConnection(connection);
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
	// Starts as null so the finally block can pass it to closeStatement even when prepareStatement
	// was never reached.
	PreparedStatement ustmt = null;
	try {
		// Both checks come before the statement is built, since it names the result set's cursor
		// and deletes whatever row that cursor is on.
		if (!isOpen()) throw new DAException("CURSOR_NOT_OPEN");
		if (!isFetched()) throw new DAException("ROW_NOT_FETCHED");
		ustmt = getConnection().getConnection().prepareStatement("DELETE FROM " + Person3.getSchemaPrefix() + "\"tperson\" WHERE CURRENT OF " + resultSet.getCursorName());
		ustmt.executeUpdate();
	}
	catch (SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqle);
	} finally {
		closeStatement(ustmt);
		setBusy(false);
	}
	// Runs only when the delete succeeded; clearing the fetched flag makes a repeat delete or
	// update fail with ROW_NOT_FETCHED until the next fetch.
	setFetched(false);
	getRow().setModified(false);
	exceptionNotifier.deleteFetched();
}
public final Person3 getRow() {
	return (Person3)currentObject;
}
public final JdbcConnection getConnection() {
	// Falls back from this cursor's connection to Person3's default connection, then to the shared
	// JdbcConnection instance.
	if (connection != null) {
		return connection;
	} else if (Person3.getDefaultConnection() != null) {
		return Person3.getDefaultConnection();
	} else {
		return JdbcConnection.getInstance();
	}
}
public static final String getSelectSql() {
	return "SELECT T1.\"type\",                    T1.\"name\",                    T1.\"firstname\",                    T1.\"fonction\",                    T1.\"company\",                    T1.\"streetaddress\",                    T1.\"zipcode\",                    T1.\"city\",                    T1.\"adstate\",                    T1.\"country\",                    T1.\"e_mail\",                    T1.\"tel1\",                    T1.\"tel2\",                    T1.\"fax\",                    T1.\"extension\"         FROM " + Person3.getSchemaPrefix() + "\"tperson\" T1 ";
}
public final Modifiable newDataObject() {
	return new Person3();
}
public final void open2(String addwhere) throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("open(String)", new Object[]{addwhere});
		return;
	}
	try {
		if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
		if (isOpen()) release();
		// A null clause selects every row; other text is appended as is after the T1 alias, so it
		// has to start with a clause keyword such as WHERE or ORDER BY.
		if (addwhere == null) addwhere = "";
		statement = getConnection().getConnection().prepareStatement(getSelectSql() + addwhere);
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new ResultRows();
		// Only open2 marks the cursor open; select2 instead fetches all rows and closes in its
		// finally block, even when the query or the fetch fails.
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
		resultMapper = new ResultRows();
		fetchAll();
	}
	catch (SQLException sqle) {
		throw new DAException("SELECT_FAILED", sqle);
	} finally {
		close();
		setBusy(false);
	}
	// The trace call runs only after a successful select, because any DAException leaves the
	// method first.
	exceptionNotifier.traceNull("select(String)");
}
public final void updateFetchedRow() throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("updateFetched()", null);
		return;
	}
	Person3 row = getRow();
	PreparedStatement ustmt = null;
	try {
		if (!isOpen()) throw new DAException("CURSOR_NOT_OPEN");
		if (!isFetched()) throw new DAException("ROW_NOT_FETCHED");
		// An unmodified row is refused with NO_CHANGES_MADE, so no statement is built for a row
		// without changes.
		if (!row.isModified()) throw new DAException("NO_CHANGES_MADE");
		if (getConnection().quoteIdentifiers) {
			UpdateStatement.identifierQuote = getConnection().identifierQuote;
		}
		// The builder receives both flag arrays and the result set's cursor name is appended to
		// its output; the bindings below follow the same flag order, key flags first.
		ustmt = getConnection().getConnection().prepareStatement(Person3.metadata.buildUpdateCursor(Person3.getSchemaPrefix(), row.dataId.changedFlags, row.changedFlags) + resultSet.getCursorName());
		// Parameters are bound in statement order: changed key columns, then changed data columns.
		int index;
		index = 1;
		// Example: with name unchanged, firstname changed and only city changed among the data
		// columns, firstname takes parameter 1 and city parameter 2.
		if (row.dataId.changedFlags[0]) {
			// Key columns reject null with COLUMN_NOT_NULLABLE, and a 41-character name fails with
			// INVALID_LENGTH before anything is bound.
			if (row.getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (row.getName().length() > 40) throw new DAException("INVALID_LENGTH", "name");
			ustmt.setObject(index++, row.getName(), Types.VARCHAR);
		}
		if (row.dataId.changedFlags[1]) {
			if (row.getFirstname() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (row.getFirstname().length() > 30) throw new DAException("INVALID_LENGTH", "firstname");
			ustmt.setObject(index++, row.getFirstname(), Types.VARCHAR);
		}
		// Data columns bind null as SQL NULL.
		if (row.changedFlags[0]) {
			// type is the one CHAR column here, and any value longer than one character is
			// refused.
			if (row.type == null) {
				ustmt.setNull(index++, Types.CHAR);
			} else {
				if (row.type.length() > 1) throw new DAException("INVALID_LENGTH", "type");
				ustmt.setObject(index++, row.type, Types.CHAR);
			}
		}
		if (row.changedFlags[1]) {
			if (row.fonction == null) {
				ustmt.setNull(index++, Types.VARCHAR);
			} else {
				if (row.fonction.length() > 60) throw new DAException("INVALID_LENGTH", "fonction");
				ustmt.setObject(index++, row.fonction, Types.VARCHAR);
			}
		}
		if (row.changedFlags[2]) {
			if (row.company == null) {
				ustmt.setNull(index++, Types.VARCHAR);
			} else {
				if (row.company.length() > 60) throw new DAException("INVALID_LENGTH", "company");
				ustmt.setObject(index++, row.company, Types.VARCHAR);
			}
		}
		if (row.changedFlags[3]) {
			if (row.streetAddress == null) {
				ustmt.setNull(index++, Types.VARCHAR);
			} else {
				if (row.streetAddress.length() > 70) throw new DAException("INVALID_LENGTH", "streetaddress");
				ustmt.setObject(index++, row.streetAddress, Types.VARCHAR);
			}
		}
		if (row.changedFlags[4]) {
			if (row.zipCode == null) {
				ustmt.setNull(index++, Types.VARCHAR);
			} else {
				if (row.zipCode.length() > 10) throw new DAException("INVALID_LENGTH", "zipcode");
				ustmt.setObject(index++, row.zipCode, Types.VARCHAR);
			}
		}
		if (row.changedFlags[5]) {
			if (row.city == null) {
				ustmt.setNull(index++, Types.VARCHAR);
			} else {
				if (row.city.length() > 30) throw new DAException("INVALID_LENGTH", "city");
				ustmt.setObject(index++, row.city, Types.VARCHAR);
			}
		}
		if (row.changedFlags[6]) {
			if (row.adState == null) {
				ustmt.setNull(index++, Types.VARCHAR);
			} else {
				if (row.adState.length() > 30) throw new DAException("INVALID_LENGTH", "adstate");
				ustmt.setObject(index++, row.adState, Types.VARCHAR);
			}
		}
		if (row.changedFlags[7]) {
			if (row.country == null) {
				ustmt.setNull(index++, Types.VARCHAR);
			} else {
				if (row.country.length() > 30) throw new DAException("INVALID_LENGTH", "country");
				ustmt.setObject(index++, row.country, Types.VARCHAR);
			}
		}
		if (row.changedFlags[8]) {
			if (row.email == null) {
				ustmt.setNull(index++, Types.VARCHAR);
			} else {
				if (row.email.length() > 70) throw new DAException("INVALID_LENGTH", "e_mail");
				ustmt.setObject(index++, row.email, Types.VARCHAR);
			}
		}
		if (row.changedFlags[9]) {
			if (row.tel1 == null) {
				ustmt.setNull(index++, Types.VARCHAR);
			} else {
				if (row.tel1.length() > 20) throw new DAException("INVALID_LENGTH", "tel1");
				ustmt.setObject(index++, row.tel1, Types.VARCHAR);
			}
		}
		if (row.changedFlags[10]) {
			if (row.tel2 == null) {
				ustmt.setNull(index++, Types.VARCHAR);
			} else {
				if (row.tel2.length() > 20) throw new DAException("INVALID_LENGTH", "tel2");
				ustmt.setObject(index++, row.tel2, Types.VARCHAR);
			}
		}
		if (row.changedFlags[11]) {
			if (row.fax == null) {
				ustmt.setNull(index++, Types.VARCHAR);
			} else {
				if (row.fax.length() > 20) throw new DAException("INVALID_LENGTH", "fax");
				ustmt.setObject(index++, row.fax, Types.VARCHAR);
			}
		}
		if (row.changedFlags[12]) {
			if (row.extension == null) {
				// extension is the last possible parameter, so index is used without incrementing.
				ustmt.setNull(index, Types.VARCHAR);
			} else {
				if (row.extension.length() > 6) throw new DAException("INVALID_LENGTH", "extension");
				ustmt.setObject(index, row.extension, Types.VARCHAR);
			}
		}
		ustmt.executeUpdate();
		// closeStatement in the finally block covers the paths where an exception skips this
		// close.
		ustmt.close();
	}
	catch (SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqle);
	} finally {
		closeStatement(ustmt);
		setBusy(false);
	}
	// Reached only after executeUpdate succeeds, so a failed update keeps the row marked modified.
	row.setModified(false);
	exceptionNotifier.updateFetched();
}
}
