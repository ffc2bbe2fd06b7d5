package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class AccessRightCursor6 extends AbstractCursor {

public AccessRightCursor6() {
	super();
}

public AccessRightCursor6(JdbcConnection connection) {
	super(connection);
}
/**
 * Runs a scheduled call by its method name.
 * @param aMethod java.lang.String
 * @param aParameters java.lang.Object[]
 */
public final void invoke(String aMethod, Object[] aParameters) throws Exception 
{
	// Names must match exactly, including "()", the strings the fetched-row methods pass to
	// scheduleCall. Any other name goes to the superclass.
	if (aMethod.equals("deleteFetched()")) {
		deleteFetchedRow(); return;
	}
	if (aMethod.equals("updateFetched()")) {
		updateFetchedRow(); return;	
	}
	super.invoke(aMethod, aParameters);
}

public final Modifiable createDataObject() {
	Modifiable bean = newDataObject();
	((AccessRight4) bean).setConnection(connection);
	return bean;
}

public final void setBusy(boolean newIsBusy) {
	super.setBusy(newIsBusy);
}
public final void deleteFetchedRow() throws DAException {
	// A remote cursor that cannot run the call now schedules it
			if (!beginCall()) {
				// When beginCall fails on a cursor that is not remote, the call still runs below.
				if (this.remote) {
					scheduleCall("deleteFetched()", null);
					return;
				}
			}
	try {
		// Check if the cursor is already opened.
		// If not, no delete fetch is possible
		if (isOpen()) {
			// The cursor has been opened
			// Has a row already been fetched?
			if (isFetched()) {
				// A row has been fetched so we can try to delete.
				PreparedStatement ps = getConnection().getConnection().prepareStatement("DELETE FROM "+AccessRight4.getSchemaPrefix()+"\"" + "ACCESRIGHT" + "\""+" WHERE CURRENT OF " + resultSet.getCursorName());
				// Execute Delete-Fetched
				try {
					ps.executeUpdate();
				} finally {
					closeStatement(ps);
				}
			} else {
				// Thrown inside the try, so finally still clears busy; the fetched state is kept.
				throw new DAException("ROW_NOT_FETCHED");
			}
		} else {
			// The cursor has not yet been opened, cannot Delete-Fetched
			throw new DAException("CURSOR_NOT_OPEN");
		}
	} catch (SQLException ex) {
		throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", ex);
	} finally {
		// Always set method/object to be not busy when done or if an exception was thrown
			setBusy(false);
	}
	// Row no longer fetched
	setFetched(false);
	// Reached only after a successful delete.
	getCurrentRow().setModified(false);
	exceptionNotifier.deleteFetched();
}

public final AccessRight4 getCurrentRow() {
	return (AccessRight4) currentObject;
}

public final JdbcConnection getConnection() {
	// The class-wide default connection wins, then this cursor's own connection, then the shared
	// instance.
	if (AccessRight4.getDefaultConnection() != null)
			 return AccessRight4.getDefaultConnection();
	if (connection != null)
			 return connection;
	return JdbcConnection.getInstance();
}

public static final String getSelectSql() {
	// Ends with " T1 ", so a caller's clause such as "WHERE T1.\"TYP\" = 'A'" can be appended
	// directly.
	return "SELECT T1.\"ELEMKEY\",                    T1.\"NAME\",                    T1.\"FIRSTNAME\",                    T1.\"TYP\",                    T1.\"COD\",                    T1.\"LASTACC\",                    T1.\"TLASTACC\"" + "         FROM " + AccessRight4.getSchemaPrefix() + "\"ACCESRIGHT\"" + " T1 ";
}

public final Modifiable newDataObject() {
	return new AccessRight4();
}
public final void open2(String aWhereClause) throws DAException {
	// A remote cursor that cannot run the call now schedules it
			if (!beginCall()) {
				if (this.remote) {
					scheduleCall("open(String)", new Object[] {aWhereClause});
					return;
				}
			}
	try {
		// Verify that a connection exists
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
		// Verify that the cursor is not already open
			if (isOpen()) {
				// The cursor is already open
				release();
			}
		// entire table is selected if null
			if (aWhereClause == null)
				aWhereClause = "";
		// Prepare the SQL statement 
			statement = getConnection().getConnection().prepareStatement(getSelectSql() + aWhereClause);
			// Runs between prepare and execute so the limits apply to this query.
			applyLimits();
			// Execute the SQL statement 
				resultSet = statement.executeQuery();
			// Create the row reader used to read the cursor
				resultMapper = new DateRowReader();
		// The cursor is now open!
		setOpen(true);
	} catch (SQLException ex) {
		throw new DAException("OPEN_FAILED", ex);
	} finally {
		// Always set method/object to be not busy when done or if an exception was thrown
			setBusy(false);
	}
	exceptionNotifier.traceNull("open(String)");
}
public final void select2(String aWhereClause) throws DAException {
	// A remote cursor that cannot run the call now schedules it
			if (!beginCall()) {
				if (this.remote) {
					scheduleCall("select(String)", new Object[] {aWhereClause});
					return;
				}
			}
	try {
		// Verify that a connection exists
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
		// Verify that the cursor is not already open
			if (isOpen()) {
				// The cursor is already open
				release();
			}
		// A null clause selects the whole table.
		if (aWhereClause == null)
				aWhereClause = "";
		// Prepare the SQL statement 
			statement = getConnection().getConnection().prepareStatement(getSelectSql() + aWhereClause);
			applyLimits();
			// Execute the SQL statement 
				resultSet = statement.executeQuery();
			// Create the row reader used to read the cursor
				resultMapper = new DateRowReader();
		// Read all rows
			fetchAll();
	} catch (SQLException ex) {
		throw new DAException("SELECT_FAILED", ex);
	} finally {
		// The cursor is closed even after a failure; rows are read in full before that.
		close();
		// Always set method/object to be not busy when done or if an exception was thrown
			setBusy(false);
	}
	exceptionNotifier.traceNull("select(String)");
}
public final void updateFetchedRow() throws DAException {
	// A remote cursor that cannot run the call now schedules it
			if (!beginCall()) {
				if (this.remote) {
					scheduleCall("updateFetched()", null);
					return;
				}
			}
	AccessRight4 bean = getCurrentRow();
	try {
		// Check if the cursor is already opened.
		// If not, no update fetch is possible
		if (isOpen()) {
			// The cursor has been opened.
			// Has a row already been fetched?
			if (isFetched()) {
				// An unmodified row is rejected before any SQL runs.
				if (!bean.isModified())
					throw new DAException("NO_CHANGES_MADE");
				// The quote is stored in a static field of UpdateStatement and is not reset when
				// quoting is off.
				if (getConnection().quoteIdentifiers) {
					UpdateStatement.identifierQuote = getConnection().identifierQuote;
				}
				// A row has been fetched so we try to update.
				PreparedStatement ps = getConnection().getConnection().prepareStatement(AccessRight4.tableDef.buildUpdateCursor(AccessRight4.getSchemaPrefix(), bean.data.dirtyFlags, bean.changed) + resultSet.getCursorName());
				try {
				// Index for changed fields
					int index = 1;
				// Prepare the Changed columns	
					if (bean.data.dirtyFlags[0]) {
						 // Key columns elemkey, name and firstname come first, then changed typ,
						 // cod, lastacc and tlastacc. Because index advances only for bound
						 // columns, this order must match the flags passed to buildUpdateCursor.
						 if (bean.getElemKey() == null)
											 throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
						 // Length limits: elemkey 10, name 40, firstname 30, typ and cod 1.
						 if (bean.getElemKey().length() > 10)
											 throw new DAException("INVALID_LENGTH", "elemkey");
						ps.setObject(index++, bean.getElemKey(), Types.CHAR);
					}
					if (bean.data.dirtyFlags[1]) {
						 if (bean.getName() == null)
											 throw new DAException("COLUMN_NOT_NULLABLE", "name");
						 if (bean.getName().length() > 40)
											 throw new DAException("INVALID_LENGTH", "name");
						ps.setObject(index++, bean.getName(), Types.VARCHAR);
					}
					if (bean.data.dirtyFlags[2]) {
						 if (bean.getFirstName() == null)
											 throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
						 if (bean.getFirstName().length() > 30)
											 throw new DAException("INVALID_LENGTH", "firstname");
						ps.setObject(index++, bean.getFirstName(), Types.VARCHAR);
					}
					if (bean.changed[0]) {
						 if (bean.typ == null)
											 throw new DAException("COLUMN_NOT_NULLABLE", "typ");
						 if (bean.typ.length() > 1)
											 throw new DAException("INVALID_LENGTH", "typ");
						ps.setObject(index++, bean.typ, Types.CHAR);
					}
					if (bean.changed[1]) {
						 if (bean.cod == null)
											 throw new DAException("COLUMN_NOT_NULLABLE", "cod");
						 if (bean.cod.length() > 1)
											 throw new DAException("INVALID_LENGTH", "cod");
						ps.setObject(index++, bean.cod, Types.CHAR);
					}
					if (bean.changed[2]) {
						 if (bean.lastAcc == null)
											 throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
						ps.setDate(index++, bean.lastAcc);
					}
					if (bean.changed[3]) {
						 if (bean.tlastAcc == null)
											 throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
						ps.setTime(index++, bean.tlastAcc);
					}
				// Execute the update-Fetched
					ps.executeUpdate();
				} finally {
					// The statement is closed whether or not the update succeeds.
					closeStatement(ps);
				}
			} else {
				throw new DAException("ROW_NOT_FETCHED");
			}
		} else {
		 	// The cursor has not yet been opened!
			throw new DAException("CURSOR_NOT_OPEN");
		}
	} catch (SQLException ex) {
		throw new DAException("ERROR_IN_METHOD", "updateFetched() ", ex);
	} finally {
		// Always set method/object to be not busy when done or if an exception was thrown
			setBusy(false);
	}
	// Cleared only after a successful update, so a failed row stays modified.
	bean.setModified(false);
	exceptionNotifier.updateFetched();
}
}
