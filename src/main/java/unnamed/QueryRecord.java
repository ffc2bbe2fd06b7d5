/*
 * Maps one row of the tquery table onto an object and runs JDBC insert, select, update and delete
 * statements for it. The row's three-part key lives in a QueryName, and its five data columns are
 * public string fields. Each database method takes the same path: check the lock and possibly hand
 * the call to startTask under an operation name that invoke() recognises, obtain a connection
 * through getConnection(), prepare SQL carrying the static schema prefix, then validate and bind
 * each value. It then checks the affected-row count, releases the statement and busy state, resets
 * modification tracking and notifies errorHandler. The changedFlags array, set by the updateX
 * methods and markAllChanged(), decides which columns update() and updateByDataId() write, and
 * setModified(false) clears it after each operation that completes. Data-column changes go out
 * through the inherited changeNotifier, while key replacements go out through firePropertyChange.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.Types;

/**
 * Persistent record for one row of the tquery table, keyed by the three columns held in dataId
 * (queryname, name, firstname) and carrying five data columns. Only values set through the updateX
 * methods, or every column once dataId.modified is set, are written by update() and
 * updateByDataId().
 */
public final class QueryRecord extends PersistentObject implements Cloneable,
        Serializable {

    /**
     * Every statement reads its key values from here through getQueryName, getName and
     * getFirstName; replacing it through setDataId also re-points tracker so it follows the new
     * key object.
     */
    public QueryName dataId;

    /**
     * CHAR column that add(), updateAll() and the update methods reject when null or longer than
     * one character; it corresponds to changedFlags[0].
     */
    public String display = null;

    /**
     * VARCHAR of at most 255 characters that must be non-null; unlike querystring2 to
     * querystring4, a null here makes add() and the update methods throw COLUMN_NOT_NULLABLE
     * rather than bind SQL NULL.
     */
    public String querystring1 = null;

    /**
     * Optional VARCHAR of at most 255 characters; a null value is bound with setNull, and the
     * column is tracked by changedFlags[2].
     */
    public String querystring2 = null;

    /**
     * Same rules as querystring2, tracked by changedFlags[3].
     */
    public String querystring3 = null;

    /**
     * Same rules as querystring2, tracked by changedFlags[4].
     */
    public String querystring4 = null;

    /**
     * Entry i marks the i-th data column of sqlBuilder's data-column list as changed; update() and
     * updateByDataId() bind only flagged columns, and setModified(false) resets all five. The setX
     * methods leave the flags untouched, so a value assigned only through setDisplay is not
     * written by update() unless the key is modified.
     */
    public boolean[] changedFlags = { false, /* display set flag */
    false, /* querystring1 set flag */
    false, /* querystring2 set flag */
    false, /* querystring3 set flag */
    false /* querystring4 set flag */
    };

    /**
     * Static, so setSchemaPrefix changes it for every instance; it is prepended unquoted to the
     * quoted table name, giving dbo."tquery" with this default.
     */
    private static String schemaPrefix = "dbo.";

    /**
     * The order of the data-column array must match the changedFlags indexes, because update() and
     * updateByDataId() bind values in that index order into SQL built from these flags.
     */
    public static UpdateStatement sqlBuilder = new UpdateStatement("tquery",
            new String[] { "queryname", "name", "firstname" }, new String[] {
                    "display", "querystring1", "querystring2", "querystring3",
                    "querystring4" }, new String[] { "queryname", "name",
                    "firstname" }, null);

    /**
     * Relays property events between the current key object and this record; setDataId re-points
     * it, and being transient it is left out when the record is serialized.
     */
    private transient PropertyRelay tracker;

    /**
     * Starts with a fresh QueryName key and no datastore, so getConnection() falls back to the
     * default connection or JdbcConnection.getInstance().
     */
    public QueryRecord() {
        this(null, null);
    }

    /**
     * Uses the given connection as datastore with a fresh empty key.
     */
    public QueryRecord(JdbcConnection connection) {
        this(null, connection);
    }

    /**
     * A null key is replaced by a new QueryName, so dataId is non-null after construction and the
     * getters can dereference it; tracker is created last so it follows the key actually stored.
     */
    public QueryRecord(QueryName dataId, JdbcConnection connection) {
        super(connection);
        if (dataId == null) {
            this.dataId = new QueryName();
        } else {
            this.dataId = dataId;
        }
        tracker = new PropertyRelay(this.dataId, this);
    }

    /**
     * Each database method calls this with false in its finally block, so the busy state is
     * released even when the method throws.
     */
    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    /**
     * When the lock cannot be taken and dirty is set, the call is passed to startTask under the
     * name "add()" that invoke() dispatches on and nothing is written now; the two strings must
     * stay identical.
     */
    public final void add() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("add()", new Object[] {});
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Inserts all three key columns and all five data columns; the eight placeholders are
            // bound by fixed index below, so adding a column means changing both the column list
            // and every index after it.
            statement = getConnection().getConnection().prepareStatement(
                    "INSERT INTO " + getSchemaPrefix() + "\"" + "tquery"
                            + "\" (" + "                   " + "\""
                            + "queryname" + "\"," + "                   " + "\""
                            + "name" + "\"," + "                   " + "\""
                            + "firstname" + "\"," + "                   " + "\""
                            + "display" + "\"," + "                   " + "\""
                            + "querystring1" + "\"," + "                   "
                            + "\"" + "querystring2" + "\"," + "                   " + "\"" + "querystring3" + "\"," + "                   " + "\"" + "querystring4" + "\" )" + "           VALUES (" + "?," + "                   " + "?," + "                   " + "?," + "                   " + "?," + "                   " + "?," + "                   " + "?," + "                   " + "?," + "                   " + "?) ");

            // Key limits are 255, 40 and 30 characters; a 41-character name, for example, raises
            // INVALID_LENGTH before the insert runs.
            if (getQueryName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            } else if (getQueryName().length() > 255) {
                throw new DAException("INVALID_LENGTH", "queryname");
            } else {
                statement.setObject(1, getQueryName(), Types.VARCHAR);
            }
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            } else if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            } else {
                statement.setObject(2, getName(), Types.VARCHAR);
            }
            if (getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            } else if (getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            } else {
                statement.setObject(3, getFirstName(), Types.VARCHAR);
            }
            // display and querystring1 must be present on insert, while querystring2 to
            // querystring4 accept null and are bound as SQL NULL of type VARCHAR.
            if (display == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "display");
            } else if (display.length() > 1) {
                throw new DAException("INVALID_LENGTH", "display");
            } else {
                statement.setObject(4, display, Types.CHAR);
            }
            if (querystring1 == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
            } else if (querystring1.length() > 255) {
                throw new DAException("INVALID_LENGTH", "querystring1");
            } else {
                statement.setObject(5, querystring1, Types.VARCHAR);
            }
            if (querystring2 == null) {
                statement.setNull(6, Types.VARCHAR);
            } else if (querystring2.length() > 255) {
                throw new DAException("INVALID_LENGTH", "querystring2");
            } else {
                statement.setObject(6, querystring2, Types.VARCHAR);
            }
            if (querystring3 == null) {
                statement.setNull(7, Types.VARCHAR);
            } else if (querystring3.length() > 255) {
                throw new DAException("INVALID_LENGTH", "querystring3");
            } else {
                statement.setObject(7, querystring3, Types.VARCHAR);
            }
            if (querystring4 == null) {
                statement.setNull(8, Types.VARCHAR);
            } else if (querystring4.length() > 255) {
                throw new DAException("INVALID_LENGTH", "querystring4");
            } else {
                statement.setObject(8, querystring4, Types.VARCHAR);
            }
            int rowsUpdated;
            // Exactly one inserted row counts as success; zero or several rows raise an exception.
            if ((rowsUpdated = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (rowsUpdated > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            // Runs on success and failure alike, so the statement field is released and the busy
            // state cleared even when a validation check threw after prepareStatement.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only when no exception was thrown; clearing the modified state also resets
        // changedFlags and the key's modified flag before errorHandler is notified.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Copies the key through its own clone plus the five column values and shares the same
     * datastore; changedFlags is not carried over, so the copy starts with all five flags false.
     */
    public final Object clone() {
        QueryRecord copy = new QueryRecord((QueryName) dataId.clone(),
                datastore);
        copy.display = display;
        copy.querystring1 = querystring1;
        copy.querystring2 = querystring2;
        copy.querystring3 = querystring3;
        copy.querystring4 = querystring4;
        return copy;
    }

    /**
     * Same deferral rule as add(), under the name "delete()".
     */
    public final void delete() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("delete()", new Object[] {});
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Matches on the three key columns only; the data fields are neither checked nor
            // bound.
            statement = getConnection().getConnection().prepareStatement(
                    "DELETE FROM " + getSchemaPrefix() + "\"" + "tquery"
                            + "\" WHERE " + "             " + "\""
                            + "queryname" + "\" = ? AND " + "             "
                            + "\"" + "name" + "\" = ? AND " + "             "
                            + "\"" + "firstname" + "\" = ? ");

            if (getQueryName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            } else if (getQueryName().length() > 255) {
                throw new DAException("INVALID_LENGTH", "queryname");
            } else {
                statement.setObject(1, getQueryName(), Types.VARCHAR);
            }
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            } else if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            } else {
                statement.setObject(2, getName(), Types.VARCHAR);
            }
            if (getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            } else if (getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            } else {
                statement.setObject(3, getFirstName(), Types.VARCHAR);
            }
            int rowsUpdated;
            // A delete that matches no row, for instance because the key was never inserted,
            // raises METHOD_AFFCTD_NOROWS.
            if ((rowsUpdated = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (rowsUpdated > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // The fields keep their values after a delete; only the modification state and
        // changedFlags are cleared.
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Records are equal when their keys are equal and each of the five columns is the same
     * reference, both null, or equal strings; changedFlags and the connection play no part.
     */
    public final boolean equals(Object another) {
        if (!(another instanceof QueryRecord)) {
            return false;
        }
        QueryRecord compareTo = (QueryRecord) another;
        if (!dataId.equals(compareTo.dataId)) {
            return false;
        }
        // The reference test covers both-null and shared strings first; only when references
        // differ does a single null mean inequality.
        if (display != compareTo.display) {
            if (display == null || compareTo.display == null) {
                return false;
            } else if (!display.equals(compareTo.display)) {
                return false;
            }
        }
        if (querystring1 != compareTo.querystring1) {
            if (querystring1 == null || compareTo.querystring1 == null) {
                return false;
            } else if (!querystring1.equals(compareTo.querystring1)) {
                return false;
            }
        }
        if (querystring2 != compareTo.querystring2) {
            if (querystring2 == null || compareTo.querystring2 == null) {
                return false;
            } else if (!querystring2.equals(compareTo.querystring2)) {
                return false;
            }
        }
        if (querystring3 != compareTo.querystring3) {
            if (querystring3 == null || compareTo.querystring3 == null) {
                return false;
            } else if (!querystring3.equals(compareTo.querystring3)) {
                return false;
            }
        }
        if (querystring4 != compareTo.querystring4) {
            if (querystring4 == null || compareTo.querystring4 == null) {
                return false;
            } else if (!querystring4.equals(compareTo.querystring4)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Prefers the static default connection, then the datastore given to the constructor, then
     * JdbcConnection.getInstance(); a record built with its own connection is therefore overridden
     * whenever a default is set.
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        }
        if (datastore != null) {
            return datastore;
        }
        return JdbcConnection.getInstance();
    }

    public final static JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public final String getFirstName() {
        return dataId.firstname;
    }

    public final String getName() {
        return dataId.name;
    }

    public final BaseBean getOwner() {
        return dataId;
    }

    public final static String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final String getQueryName() {
        return dataId.queryname;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * Static, so when non-null it takes precedence over every instance's own datastore in
     * getConnection().
     */
    private static JdbcConnection defaultConnection;

    /**
     * Replays a call passed to startTask by matching the operation names used there;
     * "update(dataId)" takes its new key from parms[0], and an unrecognised name does nothing.
     */
    public final void invoke(java.lang.String operation, java.lang.Object[] parms)
            throws Exception {

        if (operation.equals("retrieve()")) {
            retrieve();
        } else if (operation.equals("add()")) {
            add();
        } else if (operation.equals("delete()")) {
            delete();
        } else if (operation.equals("updateAll()")) {
            updateAll();
        } else if (operation.equals("update(dataId)")) {
            updateByDataId((QueryName) parms[0]);
        } else if (operation.equals("update()")) {
            update();
        }
    }

    /**
     * A pending key change, shown by dataId.modified, counts as a modification even when no data
     * column has changed.
     */
    public final boolean isModified() {
        if (!super.isModified() && !dataId.modified) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Loads the five data columns of the row matching the current key; the key columns themselves
     * are not read back. Deferred under "retrieve()".
     */
    public final void retrieve() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("retrieve()", new Object[] {});
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement = getConnection().getConnection().prepareStatement(
                    "SELECT             " + " \"" + "display" + "\","
                            + "            " + " \"" + "querystring1" + "\","
                            + "            " + " \"" + "querystring2" + "\","
                            + "            " + " \"" + "querystring3" + "\","
                            + "            " + " \"" + "querystring4" + "\" "
                            + "        FROM " + getSchemaPrefix() + "\""
                            + "tquery" + "\" WHERE " + "             " + "\""
                            + "queryname" + "\" = ? AND " + "             "
                            + "\"" + "name" + "\" = ? AND " + "             "
                            + "\"" + "firstname" + "\" = ? ");

            // The same key limits as add() apply, so a 256-character queryname is refused before
            // the query runs.
            if (getQueryName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            } else if (getQueryName().length() > 255) {
                throw new DAException("INVALID_LENGTH", "queryname");
            } else {
                statement.setObject(1, getQueryName(), Types.VARCHAR);
            }
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            } else if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            } else {
                statement.setObject(2, getName(), Types.VARCHAR);
            }
            if (getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            } else if (getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            } else {
                statement.setObject(3, getFirstName(), Types.VARCHAR);
            }
            ResultSet results;
            // Only the first row is read; when none matches, METHOD_NO_RESULTS is raised and the
            // fields keep their earlier values.
            if (!(results = statement.executeQuery()).next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Values go through the setX methods, so listeners hear of them when enabled while
            // changedFlags stays clear; each wasNull check must follow its own getString because
            // it reports on the last column read.
            setDisplay(results.getString(1));
            if (results.wasNull()) {
                setDisplay((String) null);
            }
            setQuerystring1(results.getString(2));
            if (results.wasNull()) {
                setQuerystring1((String) null);
            }
            setQuerystring2(results.getString(3));
            if (results.wasNull()) {
                setQuerystring2((String) null);
            }
            setQuerystring3(results.getString(4));
            if (results.wasNull()) {
                setQuerystring3((String) null);
            }
            setQuerystring4(results.getString(5));
            if (results.wasNull()) {
                setQuerystring4((String) null);
            }
            results.close();
            statement.close();
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Marks the freshly loaded state as unmodified and reports through notifyRetrieved rather
        // than notifyModified.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Used by both update paths when the key is modified, so that every data column is rewritten
     * together with the key.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changedFlags.length; i++) {
            changedFlags[i] = true;
        }
    }

    /**
     * Replaces the key, re-points tracker, sets every entry of the new key's dirty array, marks
     * the record modified, and fires one event for the key object plus one per key column with old
     * and new values. A null key is refused before any state changes.
     */
    public final void setDataId(QueryName dataId)
            throws com.ibm.ivj.eab.dab.DAException {
        if (dataId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        } else {
            QueryName oldValue = this.dataId;
            this.dataId = dataId;
            tracker.setSource(this.dataId);
            setModified(true);
            for (int i = 0; i < this.dataId.dirty.length; i++) {
                this.dataId.dirty[i] = true;
            }
            firePropertyChange("dataId", oldValue, dataId);
            firePropertyChange("queryname", oldValue.queryname, dataId.queryname);
            firePropertyChange("name", oldValue.name, dataId.name);
            firePropertyChange("firstname", oldValue.firstname, dataId.firstname);
        }
    }

    /**
     * With enabled false the value is stored without an event; in both cases changedFlags is
     * untouched, unlike updateDisplay.
     */
    public final void setDisplay(String display) {
        if (enabled) {
            String oldValue = this.display;
            this.display = display;
            changeNotifier.firePropertyChange("display", oldValue, display);
        } else {
            this.display = display;
        }
    }

    /**
     * The init methods go through the key's updateX methods while the setX methods below use its
     * setters; all of them act on the current dataId object, so values set before a setDataId call
     * stay with the old key.
     */
    public final void initFirstName(String temp) {
        dataId.updateFirstname(temp);
    }

    public final void initName(String temp) {
        dataId.updateName(temp);
    }

    public final void initQueryName(String temp) {
        dataId.updateQueryname(temp);
    }

    public final void setFirstName(String firstname) {
        dataId.setFirstname(firstname);
    }

    public final void setName(String name) {
        dataId.setName(name);
    }

    public final void setQueryName(String queryname) {
        dataId.setQueryname(queryname);
    }

    /**
     * Same pattern as setDisplay: an event only when enabled, and no change flag.
     */
    public final void setQuerystring1(String querystring1) {
        if (enabled) {
            String oldValue = this.querystring1;
            this.querystring1 = querystring1;
            changeNotifier.firePropertyChange("querystring1", oldValue,
                    querystring1);
        } else {
            this.querystring1 = querystring1;
        }
    }

    public final void setQuerystring2(String querystring2) {
        if (enabled) {
            String oldValue = this.querystring2;
            this.querystring2 = querystring2;
            changeNotifier.firePropertyChange("querystring2", oldValue,
                    querystring2);
        } else {
            this.querystring2 = querystring2;
        }
    }

    public final void setQuerystring3(String querystring3) {
        if (enabled) {
            String oldValue = this.querystring3;
            this.querystring3 = querystring3;
            changeNotifier.firePropertyChange("querystring3", oldValue,
                    querystring3);
        } else {
            this.querystring3 = querystring3;
        }
    }

    public final void setQuerystring4(String querystring4) {
        if (enabled) {
            String oldValue = this.querystring4;
            this.querystring4 = querystring4;
            changeNotifier.firePropertyChange("querystring4", oldValue,
                    querystring4);
        } else {
            this.querystring4 = querystring4;
        }
    }

    /**
     * Normalises the prefix to end with a dot: null gives "", "" stays "", "dbo" becomes "dbo."
     * and "dbo." is kept as is.
     */
    public final static void setSchemaPrefix(String aPrefix) {
        if (aPrefix == null) {
            schemaPrefix = "";
        } else if (aPrefix.equals("")) {
            schemaPrefix = aPrefix;
        } else if (!aPrefix.endsWith(".")) {
            schemaPrefix = aPrefix + ".";
        } else {
            schemaPrefix = aPrefix;
        }
    }

    /**
     * Clearing resets the key's modified state and every changedFlags entry before the superclass
     * call; passing true leaves the flags alone, so flags gathered by the updateX methods survive
     * until a write completes.
     */
    public final void setModified(boolean flag) {
        if (!flag) {
            dataId.setModified(false);
            for (int i = 0; i < changedFlags.length; i++) {
                changedFlags[i] = false;
            }
        }
        super.setModified(flag);
    }

    public final String toString() {
        return toDelimitedString(".");
    }

    /**
     * Joins key and data columns in table order, with null fields appearing as "null"; with "." a
     * record keyed q1, n, f with display Y, querystring1 s and the rest null gives
     * "q1.n.f.Y.s.null.null.null".
     */
    public final String toDelimitedString(String delim) {
        return getQueryName() + delim + getName() + delim + getFirstName()
                + delim + display + delim + querystring1 + delim + querystring2
                + delim + querystring3 + delim + querystring4;
    }

    /**
     * Writes only the flagged columns of the row matching the current key; it passes null to
     * startTask where the other methods pass an empty array.
     */
    public final void update() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // With nothing modified, NO_CHANGES_MADE is raised before the SQL is built.
            if (!isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            // A modified key forces every data column into the SET list.
            if (dataId.modified) {
                markAllChanged();
            }
            // Placeholders exist only for flagged columns, so seq advances in the same index
            // order; flags {false,true,false,true,false} bind querystring1 at 1, querystring3 at
            // 2, then queryname at 3, name at 4 and firstname at 5.
            this.statement = getConnection().getConnection().prepareStatement(
                    sqlBuilder.buildUpdate(getSchemaPrefix(), changedFlags));
            int seq = 1;
            if (changedFlags[0]) {
                if (display == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "display");
                } else if (display.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "display");
                } else {
                    statement.setObject(seq++, display, Types.CHAR);
                }
            }
            if (changedFlags[1]) {
                if (querystring1 == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
                } else if (querystring1.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring1");
                } else {
                    statement.setObject(seq++, querystring1, Types.VARCHAR);
                }
            }
            if (changedFlags[2]) {
                if (querystring2 == null) {
                    statement.setNull(seq++, Types.VARCHAR);
                } else if (querystring2.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring2");
                } else {
                    statement.setObject(seq++, querystring2, Types.VARCHAR);
                }
            }
            if (changedFlags[3]) {
                if (querystring3 == null) {
                    statement.setNull(seq++, Types.VARCHAR);
                } else if (querystring3.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring3");
                } else {
                    statement.setObject(seq++, querystring3, Types.VARCHAR);
                }
            }
            if (changedFlags[4]) {
                if (querystring4 == null) {
                    statement.setNull(seq++, Types.VARCHAR);
                } else if (querystring4.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring4");
                } else {
                    statement.setObject(seq++, querystring4, Types.VARCHAR);
                }
            }

            // The WHERE key values follow the SET values; the last bind uses seq without
            // incrementing because no placeholder follows it.
            if (getQueryName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            } else if (getQueryName().length() > 255) {
                throw new DAException("INVALID_LENGTH", "queryname");
            } else {
                statement.setObject(seq++, getQueryName(), Types.VARCHAR);
            }
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            } else if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            } else {
                statement.setObject(seq++, getName(), Types.VARCHAR);
            }
            if (getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            } else if (getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            } else {
                statement.setObject(seq, getFirstName(), Types.VARCHAR);
            }
            int rowsUpdated;
            // Unlike add(), the statement is left for the finally block to close.
            if ((rowsUpdated = statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (rowsUpdated > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        } finally {
            try {
                // the statement is not yet prepared when the checks above fail early
                if (statement != null) {
                    statement.close();
                }
            } catch (java.sql.SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            statement = null;
            setBusy(false);
        }
        // Runs only after a successful update, so a failed write keeps changedFlags and the
        // modified state as they were.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Rewrites the row identified by the current key and gives it the key in p1, changing the key
     * columns themselves; unlike update() it does not require isModified(). Deferred under
     * "update(dataId)" with p1 as the single parameter.
     */
    public final void updateByDataId(QueryName p1)
            throws com.ibm.ivj.eab.dab.DAException {
        if (!acquireLock() && dirty) {
            startTask("update(dataId)", new Object[] { p1 });
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            QueryName parm1 = p1;
            if (parm1 == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }

            if (dataId.modified) {
                markAllChanged();
            }
            this.statement = getConnection().getConnection().prepareStatement(
                    sqlBuilder.buildUpdateMixed(getSchemaPrefix(), changedFlags));
            // Binding order is the three new key values from parm1, then the flagged data columns,
            // then the three current key values for the WHERE clause; buildUpdateMixed must lay
            // out its placeholders the same way. With only changedFlags[0] set, the new key binds
            // at 1 to 3, display at 4 and the old key at 5 to 7.
            int seq = 1;
            if (parm1.queryname == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            } else if (parm1.queryname.length() > 255) {
                throw new DAException("INVALID_LENGTH", "queryname");
            } else {
                statement.setObject(seq++, parm1.queryname, Types.VARCHAR);
            }
            if (parm1.name == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            } else if (parm1.name.length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            } else {
                statement.setObject(seq++, parm1.name, Types.VARCHAR);
            }
            if (parm1.firstname == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            } else if (parm1.firstname.length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            } else {
                statement.setObject(seq++, parm1.firstname, Types.VARCHAR);
            }
            if (changedFlags[0]) {
                if (display == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "display");
                } else if (display.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "display");
                } else {
                    statement.setObject(seq++, display, Types.CHAR);
                }
            }
            if (changedFlags[1]) {
                if (querystring1 == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
                } else if (querystring1.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring1");
                } else {
                    statement.setObject(seq++, querystring1, Types.VARCHAR);
                }
            }
            if (changedFlags[2]) {
                if (querystring2 == null) {
                    statement.setNull(seq++, Types.VARCHAR);
                } else if (querystring2.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring2");
                } else {
                    statement.setObject(seq++, querystring2, Types.VARCHAR);
                }
            }
            if (changedFlags[3]) {
                if (querystring3 == null) {
                    statement.setNull(seq++, Types.VARCHAR);
                } else if (querystring3.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring3");
                } else {
                    statement.setObject(seq++, querystring3, Types.VARCHAR);
                }
            }
            if (changedFlags[4]) {
                if (querystring4 == null) {
                    statement.setNull(seq++, Types.VARCHAR);
                } else if (querystring4.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring4");
                } else {
                    statement.setObject(seq++, querystring4, Types.VARCHAR);
                }
            }

            if (getQueryName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            } else if (getQueryName().length() > 255) {
                throw new DAException("INVALID_LENGTH", "queryname");
            } else {
                statement.setObject(seq++, getQueryName(), Types.VARCHAR);
            }
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            } else if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            } else {
                statement.setObject(seq++, getName(), Types.VARCHAR);
            }
            if (getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            } else if (getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            } else {
                statement.setObject(seq, getFirstName(), Types.VARCHAR);
            }
            int rowsUpdated;
            if ((rowsUpdated = statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (rowsUpdated > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // The new key becomes dataId only after exactly one row changed; setDataId marks the
            // record modified, and the setModified(false) after the finally block then clears that
            // again.
            setDataId(parm1);
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
        } finally {
            try {
                // the statement is not yet prepared when the checks above fail early
                if (statement != null) {
                    statement.close();
                }
            } catch (java.sql.SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            }
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Rewrites all five data columns regardless of changedFlags, matching on the current key, with
     * the same null and length rules as add(). Deferred under "updateAll()".
     */
    public final void updateAll() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("updateAll()", new Object[] {});
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement = getConnection().getConnection().prepareStatement(
                    "UPDATE " + getSchemaPrefix() + "\"" + "tquery" + "\" SET "
                            + "                   " + "\"" + "display" + "\" = ?, "
                            + "                   " + "\"" + "querystring1" + "\" = ?, "
                            + "                   " + "\"" + "querystring2" + "\" = ?, "
                            + "                   " + "\"" + "querystring3" + "\" = ?, "
                            + "                   " + "\"" + "querystring4" + "\" = ?"
                            + "         WHERE " + "             " + "\"" + "queryname" + "\" = ? AND "
                            + "             " + "\"" + "name" + "\" = ? AND " + "             " + "\""
                            + "firstname" + "\" = ? ");

            // Placeholders 1 to 5 are the SET values in table order and 6 to 8 the key for the
            // WHERE clause.
            if (display == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "display");
            } else if (display.length() > 1) {
                throw new DAException("INVALID_LENGTH", "display");
            } else {
                statement.setObject(1, display, Types.CHAR);
            }
            if (querystring1 == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
            } else if (querystring1.length() > 255) {
                throw new DAException("INVALID_LENGTH", "querystring1");
            } else {
                statement.setObject(2, querystring1, Types.VARCHAR);
            }
            if (querystring2 == null) {
                statement.setNull(3, Types.VARCHAR);
            } else if (querystring2.length() > 255) {
                throw new DAException("INVALID_LENGTH", "querystring2");
            } else {
                statement.setObject(3, querystring2, Types.VARCHAR);
            }
            if (querystring3 == null) {
                statement.setNull(4, Types.VARCHAR);
            } else if (querystring3.length() > 255) {
                throw new DAException("INVALID_LENGTH", "querystring3");
            } else {
                statement.setObject(4, querystring3, Types.VARCHAR);
            }
            if (querystring4 == null) {
                statement.setNull(5, Types.VARCHAR);
            } else if (querystring4.length() > 255) {
                throw new DAException("INVALID_LENGTH", "querystring4");
            } else {
                statement.setObject(5, querystring4, Types.VARCHAR);
            }

            if (getQueryName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            } else if (getQueryName().length() > 255) {
                throw new DAException("INVALID_LENGTH", "queryname");
            } else {
                statement.setObject(6, getQueryName(), Types.VARCHAR);
            }
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            } else if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            } else {
                statement.setObject(7, getName(), Types.VARCHAR);
            }
            if (getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            } else if (getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            } else {
                statement.setObject(8, getFirstName(), Types.VARCHAR);
            }
            int rowsUpdated;
            // A count other than one raises an exception after the statement is closed here.
            if ((rowsUpdated = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (rowsUpdated > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    /**
     * Unlike setDisplay, it always sets changedFlags[0], marks the record modified and fires the
     * event even when enabled is false, so the next update() writes display.
     */
    public final void updateDisplay(String display) {
        String oldValue = this.display;
        changedFlags[0] = true;
        this.display = display;
        setModified(true);
        changeNotifier.firePropertyChange("display", oldValue, display);
    }

    /**
     * Same as updateDisplay, using flag index 1, so update() binds querystring1 after display when
     * both are flagged.
     */
    public final void updateQuerystring1(String querystring1) {
        String oldValue = this.querystring1;
        changedFlags[1] = true;
        this.querystring1 = querystring1;
        setModified(true);
        changeNotifier.firePropertyChange("querystring1", oldValue,
                querystring1);
    }

    /**
     * Same as updateDisplay, using flag index 2; a null here is later written as SQL NULL rather
     * than rejected.
     */
    public final void updateQuerystring2(String querystring2) {
        String oldValue = this.querystring2;
        changedFlags[2] = true;
        this.querystring2 = querystring2;
        setModified(true);
        changeNotifier.firePropertyChange("querystring2", oldValue,
                querystring2);
    }

    /**
     * Same as updateDisplay, using flag index 3.
     */
    public final void updateQuerystring3(String querystring3) {
        String oldValue = this.querystring3;
        changedFlags[3] = true;
        this.querystring3 = querystring3;
        setModified(true);
        changeNotifier.firePropertyChange("querystring3", oldValue,
                querystring3);
    }

    /**
     * Index 4 is the last flag and the last data column in sqlBuilder, so update() binds
     * querystring4 just before the key values.
     */
    public final void updateQuerystring4(String querystring4) {
        String oldValue = this.querystring4;
        changedFlags[4] = true;
        this.querystring4 = querystring4;
        setModified(true);
        changeNotifier.firePropertyChange("querystring4", oldValue,
                querystring4);
    }
}
