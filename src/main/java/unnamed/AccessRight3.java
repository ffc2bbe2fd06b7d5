/*
 * Maps one row of the ACCESRIGHT table onto an object and runs single-row SQL against it: insert,
 * select by key, delete, a full update, a partial update of flagged columns, and an update that
 * also rewrites the key. Each database method runs at once when acquireLock() returns true or
 * dirty is false. Otherwise it hands its operation name to startTask, and invoke maps those same
 * names back to the methods. Plain setters fire change events only when enabled, while tracked
 * setters also flag the column in changed and mark the object modified. update37 and updateDataId
 * read those flags to choose which columns to write. The key columns live in the dataId record,
 * whose own modified flag forces every data column into a partial update.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

/**
 * One row of the ACCESRIGHT table. The key columns ELEMKEY, NAME and FIRSTNAME live in dataId, and
 * the four data columns TYP, COD, LASTACC and TLASTACC are held here. Lengths are checked before
 * binding: elemkey up to 10,
 * name up to 40, firstname up to 30, typ and cod exactly one character or empty.
 */
public final class AccessRight3 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Shared by all instances; when non-null it takes priority over each instance's datastore in
     * getConnection.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Goes in front of the table name in every SQL string built here; setSchemaPrefix keeps it
     * either empty or ending in a dot.
     */
    private static String schemaPrefix = "";
    /**
     * Holds the three key columns; a record passed to the constructor is stored as given, so key
     * edits through this object also change the caller's record.
     */
    public PersonRecord5 dataId;
    /**
     * Bound to dataId and this object at construction; setDataId re-points it with setSource so it
     * keeps following the current key record. Being transient, it is left out of the serialized
     * form.
     */
    private transient PropertyRelay keyWatcher;
    public String typ = null;
    public String cod = null;
    public Date lastacc = null;
    public Time tlastacc = null;
    /**
     * One flag per data column, in metaData's data-column order: 0 TYP, 1 COD, 2 LASTACC, 3
     * TLASTACC. Only the tracked setters and markAllChanged raise them, setModified(false) clears
     * them, and update37 and updateDataId write only the flagged columns.
     */
    public boolean[] changed = {false, false, false, false};
    /**
     * Describes the table for partial updates: table name, key columns, data columns in the same
     * order as changed, then the key columns again. update37 and updateDataId pass changed to it
     * to get the SQL text.
     */
    public static UpdateStatement metaData = new UpdateStatement("ACCESRIGHT", new String[]{"ELEMKEY", "NAME", "FIRSTNAME"}, new String[]{"TYP", "COD", "LASTACC", "TLASTACC"}, new String[]{"ELEMKEY", "NAME", "FIRSTNAME"}, null);

    public AccessRight3() {
        this(null, null);
    }

    public AccessRight3(JdbcConnection jdbcconnection) {
        this(null, jdbcconnection);
    }

    /**
     * A null record is replaced by a fresh PersonRecord5, so dataId is never null afterwards. The
     * watcher is created last because it must bind to the final dataId.
     */
    public AccessRight3(PersonRecord5 iDataId, JdbcConnection jdbcconnection) {
        super(jdbcconnection);
        if (iDataId == null) {
            dataId = new PersonRecord5();
        } else {
            dataId = iDataId;
        }
        keyWatcher = new PropertyRelay(dataId, this);
    }

    // Runs a deferred operation by its name.
    public final void invoke(String methodName, Object args0[]) throws Exception {
        // Each case string matches the name that the corresponding method passes to startTask.
        // Only "update(dataId)" reads args0, casting its first element to PersonRecord5. A name
        // that matches no case does nothing.
        switch (methodName) {
            case "retrieve()":
                retrieve36();
                break;
            case "add()":
                add24();
                break;
            case "delete()":
                delete36();
                break;
            case "updateAll()":
                updateAll33();
                break;
            case "update(dataId)":
                updateDataId((PersonRecord5) args0[0]);
                break;
            case "update()":
                update37();
                break;
        }
    }

    /**
     * Every database method calls this with false in its finally block, so the busy state clears
     * whether the SQL succeeded or failed.
     */
    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    /**
     * With enabled false the value is stored with no event. Neither branch touches changed or the
     * modified flag, so this setter alone does not make update37 write COD; setCodTracked does
     * that.
     */
    public final void setCod(String newCod) {
        if (enabled) {
            String oldCod = cod;
            cod = newCod;
            changeNotifier.firePropertyChange("cod", oldCod, newCod);
        } else {
            cod = newCod;
        }
    }

    /**
     * Writes straight into the key record; PersonRecord5 decides what this does to its own
     * modified and changed flags.
     */
    public final void setElemKey(String elemkey) {
        dataId.setElemkey(elemkey);
    }

    public final void setFirstName(String firstname) {
        dataId.setFirstname(firstname);
    }

    /**
     * Same pattern as setCod: an event only when enabled, and no change tracking either way.
     */
    public final void setLastacc(Date newLastacc) {
        if (enabled) {
            Date oldLastacc = lastacc;
            lastacc = newLastacc;
            changeNotifier.firePropertyChange("lastacc", oldLastacc, newLastacc);
        } else {
            lastacc = newLastacc;
        }
    }

    public final void setName(String name) {
        dataId.setName(name);
    }

    /**
     * Same pattern as setCod, for the time column.
     */
    public final void setTlastacc(Time newTlastacc) {
        if (enabled) {
            Time oldTlastacc = tlastacc;
            tlastacc = newTlastacc;
            changeNotifier.firePropertyChange("tlastacc", oldTlastacc, newTlastacc);
        } else {
            tlastacc = newTlastacc;
        }
    }

    /**
     * Same pattern as setCod, for TYP.
     */
    public final void setTyp(String newTyp) {
        if (enabled) {
            String oldTyp = typ;
            typ = newTyp;
            changeNotifier.firePropertyChange("typ", oldTyp, newTyp);
        } else {
            typ = newTyp;
        }
    }

    /**
     * Inserts all seven columns as a new row. Every value must be non-null and within its length,
     * and each is checked just before it is bound, so the first bad value stops the insert before
     * executeUpdate runs.
     */
    public final void add24() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // The seven placeholders follow the column list, so bind positions 1 to 7 are
                // ELEMKEY, NAME, FIRSTNAME, TYP, COD, LASTACC, TLASTACC.
                statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "ACCESRIGHT (" + "                   ELEMKEY," + "                   NAME," + "                   FIRSTNAME," + "                   TYP," + "                   COD," + "                   LASTACC," + "                   TLASTACC )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
                if (getElemKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                }
                if (getElemKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "elemkey");
                }
                statement.setObject(1, getElemKey(), java.sql.Types.CHAR);
                if (getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if (getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(2, getName(), java.sql.Types.VARCHAR);
                if (getFirstName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if (getFirstName().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(3, getFirstName(), java.sql.Types.VARCHAR);
                if (typ == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                }
                if (typ.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "typ");
                }
                statement.setObject(4, typ, java.sql.Types.CHAR);
                if (cod == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                }
                if (cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                }
                statement.setObject(5, cod, java.sql.Types.CHAR);
                if (lastacc == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                }
                statement.setDate(6, lastacc);
                if (tlastacc == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                }
                statement.setTime(7, tlastacc);
                int k;
                // Exactly one row must be affected: 0 gives METHOD_AFFCTD_NOROWS and more than 1
                // gives METHOD_AFFCTD_MULTROWS. These DAExceptions bypass the SQLException catch
                // and still pass through finally.
                if ((k = statement.executeUpdate()) == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (k > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            } catch (SQLException e) {
                // Only driver SQLExceptions are wrapped; DAExceptions from the checks above
                // propagate unchanged.
                throw new DAException("ERROR_IN_METHOD", "add() ", e);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // Reached only when nothing was thrown; clears modified and every changed flag because
            // the row now matches the object.
            setModified(false);
            errorHandler.notifyModified("add()", null);
        } else {
            // Lock not acquired and object dirty: the insert is handed off under the same name
            // that invoke dispatches on, with no arguments.
            startTask("add()", new Object[0]);
        }
    }

    /**
     * The key record is copied through PersonRecord5.clone, and the four data values are shared
     * references. The clone uses the same datastore and gets its own changed array, all false from
     * the field initializer.
     */
    public final Object clone() {
        AccessRight3 clone = new AccessRight3((PersonRecord5) dataId.clone(), datastore);
        clone.typ = typ;
        clone.cod = cod;
        clone.lastacc = lastacc;
        clone.tlastacc = tlastacc;
        return clone;
    }

    /**
     * Only the key is bound and validated, so null or over-long data fields do not block a delete.
     * The same one-row rule, cleanup and notification as add24 apply.
     */
    public final void delete36() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "ACCESRIGHT WHERE " + "             ELEMKEY = ? AND " + "             NAME = ? AND " + "             FIRSTNAME = ? ");
                if (getElemKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                }
                if (getElemKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "elemkey");
                }
                statement.setObject(1, getElemKey(), java.sql.Types.CHAR);
                if (getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if (getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(2, getName(), java.sql.Types.VARCHAR);
                if (getFirstName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if (getFirstName().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(3, getFirstName(), java.sql.Types.VARCHAR);
                int k;
                if ((k = statement.executeUpdate()) == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (k > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "delete() ", e);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("delete()", null);
        } else {
            startTask("delete()", new Object[0]);
        }
    }

    /**
     * Compares the key record first, then each data field null-safely: the same reference
     * (including both null) counts as equal, exactly one null returns false, and otherwise equals
     * decides. The changed flags and modified state are not compared.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof AccessRight3)) {
            return false;
        }
        AccessRight3 tmp = (AccessRight3) obj;
        if (!dataId.equals(tmp.dataId)) {
            return false;
        }
        if (typ != tmp.typ) {
            if (typ == null || tmp.typ == null) {
                return false;
            }
            if (!typ.equals(tmp.typ)) {
                return false;
            }
        }
        if (cod != tmp.cod) {
            if (cod == null || tmp.cod == null) {
                return false;
            }
            if (!cod.equals(tmp.cod)) {
                return false;
            }
        }
        if (lastacc != tmp.lastacc) {
            if (lastacc == null || tmp.lastacc == null) {
                return false;
            }
            if (!lastacc.equals(tmp.lastacc)) {
                return false;
            }
        }
        if (tlastacc != tmp.tlastacc) {
            if (tlastacc == null || tmp.tlastacc == null) {
                return false;
            }
            if (!tlastacc.equals(tmp.tlastacc)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lookup order is the static default, then this instance's datastore, then
     * JdbcConnection.getInstance(). For example, after setDefaultConnection(c), every instance
     * uses c even if it was built with another connection.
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

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public final String getElemKey() {
        return dataId.elemkey;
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

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * True when either the modified flag kept by the superclass or dataId.modified is set, so a
     * key edit alone counts as a change.
     */
    public final boolean isModified() {
        if (!super.isModified() && !dataId.modified) {
            return false;
        }
        return true;
    }

    /**
     * Selects the four data columns of the row matching the current key and stores them through
     * the plain setters, so change events fire when enabled. Only the first row is read; no row
     * gives METHOD_NO_RESULTS. On success setModified(false) marks the object as matching the
     * database.
     */
    public final void retrieve36() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                statement = getConnection().getConnection().prepareStatement("SELECT              TYP," +
                        "             COD," +
                        "             LASTACC," +
                        "             TLASTACC" +
                        "         FROM " + getSchemaPrefix() +
                        "ACCESRIGHT WHERE " + "             ELEMKEY = ? AND " + "             NAME = ? AND " + "             FIRSTNAME = ? ");

                if (getElemKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                }
                if (getElemKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "elemkey");
                }
                statement.setObject(1, getElemKey(), java.sql.Types.CHAR);
                if (getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if (getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(2, getName(), java.sql.Types.VARCHAR);
                if (getFirstName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if (getFirstName().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(3, getFirstName(), java.sql.Types.VARCHAR);
                ResultSet resultset;
                if (!(resultset = statement.executeQuery()).next()) {
                    statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                // Column indexes follow the SELECT list order TYP, COD, LASTACC, TLASTACC. wasNull
                // must be checked right after each get because it reports only on the column read
                // last.
                setTyp(resultset.getString(1));
                if (resultset.wasNull()) {
                    setTyp(null);
                }
                setCod(resultset.getString(2));
                if (resultset.wasNull()) {
                    setCod((String) null);
                }
                setLastacc(resultset.getDate(3));
                if (resultset.wasNull()) {
                    setLastacc((Date) null);
                }
                setTlastacc(resultset.getTime(4));
                if (resultset.wasNull()) {
                    setTlastacc((Time) null);
                }
                statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            setModified(false);
            // Retrieval reports through notifyRetrieved, while the writing methods use
            // notifyModified.
            errorHandler.notifyRetrieved("retrieve()", null);
        } else {
            startTask("retrieve()", new Object[0]);
        }
    }

    /**
     * Used when the key record is modified, so the next partial update writes all four data
     * columns.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changed.length; i++) {
            changed[i] = true;
        }
    }

    /**
     * Unlike setCod, this always fires the event regardless of enabled, raises flag 1 and marks
     * the object modified, so update37 will write COD.
     */
    public final void setCodTracked(String newCod) {
        String oldCod = cod;
        changed[1] = true;
        cod = newCod;
        setModified(true);
        changeNotifier.firePropertyChange("cod", oldCod, newCod);
    }

    /**
     * A null record is rejected before anything changes. The new record replaces dataId, the
     * watcher is re-pointed and the object is marked modified. Every key flag on the new record is
     * then raised, and events fire for the whole record and for each key field with old and new
     * values. The caller's record has its flags altered.
     */
    public final void setDataId(PersonRecord5 newId) throws DAException {
        if (newId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        PersonRecord5 oldId = dataId;
        dataId = newId;
        keyWatcher.setSource(dataId);
        setModified(true);

        for (int i = 0; i < dataId.changedFlags.length; i++) {
            dataId.changedFlags[i] = true;
        }
        firePropertyChange("dataId", oldId, newId);
        firePropertyChange("elemkey", oldId.elemkey, newId.elemkey);
        firePropertyChange("name", oldId.name, newId.name);
        firePropertyChange("firstname", oldId.firstname, newId.firstname);
    }

    public static final void setDefaultConnection(JdbcConnection jdbcconnection) {
        defaultConnection = jdbcconnection;
    }

    public final void setElemKeyTracked(String elemkey) {
        dataId.setElemkeyTracked(elemkey);
    }

    public final void setFirstNameTracked(String firstname) {
        dataId.setFirstnameTracked(firstname);
    }

    public final void setLastaccTracked(Date newLastacc) {
        Date oldLastacc = lastacc;
        changed[2] = true;
        lastacc = newLastacc;
        setModified(true);
        changeNotifier.firePropertyChange("lastacc", oldLastacc, newLastacc);
    }

    /**
     * Clearing also clears dataId's modified flag and every changed flag. Setting true only
     * delegates to the superclass and leaves the column flags as they are.
     */
    public final void setModified(boolean flag) {
        if (!flag) {
            dataId.setModified(false);
            for (int i = 0; i < changed.length; i++) {
                changed[i] = false;
            }
        }
        super.setModified(flag);
    }

    public final void setNameTracked(String name) {
        dataId.setNameTracked(name);
    }

    /**
     * Normalises the prefix so it can be glued to a table name: null gives "", "" stays "", "APP"
     * becomes "APP.", and "APP." is kept. The value is static, so it affects SQL built afterwards
     * by every instance.
     */
    public static final void setSchemaPrefix(String newPrefix) {
        if (newPrefix == null) {
            schemaPrefix = "";
        } else if (newPrefix.equals("")) {
            schemaPrefix = newPrefix;
        } else if (!newPrefix.endsWith(".")) {
            schemaPrefix = newPrefix + ".";
        } else {
            schemaPrefix = newPrefix;
        }
    }

    /**
     * Tracked form of setTlastacc: raises flag 3, marks the object modified and always fires the
     * event.
     */
    public final void setTlastaccTracked(Time newTlastacc) {
        Time oldTlastacc = tlastacc;
        changed[3] = true;
        tlastacc = newTlastacc;
        setModified(true);
        changeNotifier.firePropertyChange("tlastacc", oldTlastacc, newTlastacc);
    }

    /**
     * Tracked form of setTyp: raises flag 0, marks the object modified and always fires the event.
     */
    public final void setTypTracked(String newTyp) {
        String oldTyp = typ;
        changed[0] = true;
        typ = newTyp;
        setModified(true);
        changeNotifier.firePropertyChange("typ", oldTyp, newTyp);
    }

    public final String toString() {
        return toDelimited(".");
    }

    /**
     * The order is elemkey, name, firstname, typ, cod, lastacc, tlastacc, and nulls print as the
     * text "null". For example, key K1, N, F with nothing else set and delim "." gives
     * "K1.N.F.null.null.null.null".
     */
    public final String toDelimited(String delim) {
        return getElemKey() + delim + getName() + delim + getFirstName() + delim + typ + delim + cod + delim + lastacc + delim + tlastacc;
    }

    /**
     * Writes only the flagged data columns of the row matching the current key, using SQL text
     * from metaData.buildUpdate. It needs isModified() to be true, and a modified key record
     * forces all four columns.
     */
    public final void update37() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // Checked before any statement is prepared, so an unchanged object fails fast with
                // NO_CHANGES_MADE.
                if (!isModified()) {
                    throw new DAException("NO_CHANGES_MADE");
                }
                if (dataId.modified) {
                    markAllChanged();
                }
                statement = getConnection().getConnection().prepareStatement(metaData.buildUpdate(getSchemaPrefix(), changed));
                // i is the next placeholder: flagged data columns come first in changed order,
                // then the three key columns. For example, with only flags 1 and 3 raised, COD is
                // 1, TLASTACC 2, ELEMKEY 3, NAME 4 and FIRSTNAME 5.
                int i = 1;
                if (changed[0]) {
                    if (typ == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                    }
                    if (typ.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "typ");
                    }
                    statement.setObject(i++, typ, java.sql.Types.CHAR);
                }
                if (changed[1]) {
                    if (cod == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                    }
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    statement.setObject(i++, cod, java.sql.Types.CHAR);
                }
                if (changed[2]) {
                    if (lastacc == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                    }
                    statement.setDate(i++, lastacc);
                }
                if (changed[3]) {
                    if (tlastacc == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                    }
                    statement.setTime(i++, tlastacc);
                }
                if (getElemKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                }
                if (getElemKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "elemkey");
                }
                statement.setObject(i++, getElemKey(), java.sql.Types.CHAR);
                if (getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if (getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(i++, getName(), java.sql.Types.VARCHAR);
                if (getFirstName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if (getFirstName().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                // No increment is needed here because FIRSTNAME is the last parameter.
                statement.setObject(i, getFirstName(), java.sql.Types.VARCHAR);
                int k;
                if ((k = statement.executeUpdate()) == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (k > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            } finally {
                // Here finally closes the statement itself; a failure on close is reported as a
                // DAException from update().
                try {
                    if (statement != null) {
                        statement.close();
                    }
                } catch (SQLException e) {
                    throw new DAException("ERROR_IN_METHOD", "update() ", e);
                }
                statement = null;
                setBusy(false);
            }
            // Runs only after a one-row success, clearing the flags so a second call without new
            // edits fails with NO_CHANGES_MADE.
            setModified(false);
            errorHandler.notifyModified("update()", null);
        } else {
            // Passes null arguments, which the "update()" case in invoke never reads.
            startTask("update()", null);
        }
    }

    /**
     * Changes the row's key to newDataId and, in the same statement, any flagged data columns,
     * finding the row by the current key. On success it adopts newDataId through setDataId. The
     * following setModified(false) then clears the flags that setDataId just raised.
     */
    public final void updateDataId(PersonRecord5 newDataId) throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                if (newDataId == null) {
                    throw new DAException("CANT_SET_DATAID_NULL");
                }
                if (dataId.modified) {
                    markAllChanged();
                }
                statement = getConnection().getConnection().prepareStatement(metaData.buildUpdateMixed(getSchemaPrefix(), changed));
                // Bind order is the new key at positions 1 to 3, then the flagged data columns,
                // then the current key for the WHERE clause. With nothing flagged the old key sits
                // at 4 to 6; with all four flagged it sits at 8 to 10.
                int i = 1;
                if (newDataId.elemkey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                }
                if (newDataId.elemkey.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "elemkey");
                }
                statement.setObject(i++, newDataId.elemkey, java.sql.Types.CHAR);
                if (newDataId.name == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if (newDataId.name.length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(i++, newDataId.name, java.sql.Types.VARCHAR);
                if (newDataId.firstname == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if (newDataId.firstname.length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(i++, newDataId.firstname, java.sql.Types.VARCHAR);
                if (changed[0]) {
                    if (typ == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                    }
                    if (typ.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "typ");
                    }
                    statement.setObject(i++, typ, java.sql.Types.CHAR);
                }
                if (changed[1]) {
                    if (cod == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                    }
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    statement.setObject(i++, cod, java.sql.Types.CHAR);
                }
                if (changed[2]) {
                    if (lastacc == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                    }
                    statement.setDate(i++, lastacc);
                }
                if (changed[3]) {
                    if (tlastacc == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                    }
                    statement.setTime(i++, tlastacc);
                }
                if (getElemKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                }
                if (getElemKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "elemkey");
                }
                statement.setObject(i++, getElemKey(), java.sql.Types.CHAR);
                if (getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if (getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(i++, getName(), java.sql.Types.VARCHAR);
                if (getFirstName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if (getFirstName().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(i, getFirstName(), java.sql.Types.VARCHAR);
                int k;
                if ((k = statement.executeUpdate()) == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (k > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                // Called only after exactly one row changed, so the key held in memory follows the
                // database. The key change events fire here, before the flags are cleared.
                setDataId(newDataId);
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            } finally {
                try {
                    if (statement != null) {
                        statement.close();
                    }
                } catch (SQLException e) {
                    throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
                }
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("update(dataId)", null);
        } else {
            // The new record is the only argument and is read back by the "update(dataId)" case in
            // invoke.
            startTask("update(dataId)", new Object[]{newDataId});
        }
    }

    /**
     * Writes all four data columns whatever changed holds, so every one must be non-null and
     * valid. The row is found by the current key, and the same one-row rule, cleanup and
     * notification as add24 apply.
     */
    public final void updateAll33() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // Placeholders 1 to 4 are the data columns in SET order, and 5 to 7 are ELEMKEY,
                // NAME and FIRSTNAME.
                statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "ACCESRIGHT SET " + "                   TYP = ?, " + "                   COD = ?, " + "                   LASTACC = ?, " + "                   TLASTACC = ?" + "         WHERE " + "             ELEMKEY = ? AND " + "             NAME = ? AND " + "             FIRSTNAME = ? ");
                if (typ == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                }
                if (typ.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "typ");
                }
                statement.setObject(1, typ, java.sql.Types.CHAR);
                if (cod == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                }
                if (cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                }
                statement.setObject(2, cod, java.sql.Types.CHAR);
                if (lastacc == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                }
                statement.setDate(3, lastacc);
                if (tlastacc == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                }
                statement.setTime(4, tlastacc);
                if (getElemKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                }
                if (getElemKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "elemkey");
                }
                statement.setObject(5, getElemKey(), java.sql.Types.CHAR);
                if (getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if (getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(6, getName(), java.sql.Types.VARCHAR);
                if (getFirstName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if (getFirstName().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(7, getFirstName(), java.sql.Types.VARCHAR);
                int k;
                if ((k = statement.executeUpdate()) == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (k > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("updateAll()", null);
        } else {
            startTask("updateAll()", new Object[0]);
        }
    }
}
