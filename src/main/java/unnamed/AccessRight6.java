/*
 * Maps one row of the ACCESRIGHT table onto an object. The row key (elemkey, name, firstname) is
 * held in a PersonName15 and the four value columns are typ, cod, lastacc and tlastacc. add,
 * retrieve, delete, updateAll, update and updateByDataId each prepare a statement, check the null
 * and length limits of every column they bind, execute it, and demand exactly one affected or
 * found row. Each first calls acquireLock; if that fails while dirty is set, it hands its
 * signature string to startTask and returns, and invoke recognises those same strings. Values
 * change through setX methods, which only fire events when enabled, or through updateX methods,
 * which also set a changedFlags slot and mark the object modified, so update writes just those
 * columns.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

public final class AccessRight6 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Class-wide connection; when non-null, getConnection prefers it over this instance's
     * datastore for every AccessRight6.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Put in front of the quoted table name in every SQL text; the static block starts it as an
     * empty string, and setSchemaPrefix keeps it dot-terminated when not empty.
     */
    private static String schemaPrefix;
    /**
     * Row key; getElemkey, getName and getFirstname read its elemKey, name and firstName fields,
     * and every statement's WHERE clause binds them in that order.
     */
    public PersonName15 dataId;
    /**
     * Built over dataId in the constructor; setDataId repoints it with setSource whenever dataId
     * is replaced, so it must stay in step with dataId. It is transient, so it is left out of
     * serialization.
     */
    private transient PropertyRelay dataIdHandler;
    public String typ;
    public String cod;
    public Timestamp lastacc;
    public Timestamp tlastacc;
    /**
     * One slot per value column: 0 typ, 1 cod, 2 lastacc, 3 tlastacc. update and updateByDataId
     * bind only flagged columns, and setModified(false) clears every slot.
     */
    public boolean[] changedFlags;
    /**
     * Column layout shared by all instances; update and updateByDataId ask it for SQL text
     * matching the current changedFlags.
     */
    public static UpdateStatement tableMeta;

    /**
     * Starts with an empty PersonName15 key and no explicit connection, so getConnection falls
     * back to the default connection or JdbcConnection.getInstance().
     */
    public AccessRight6() {
        this((PersonName15) null, (JdbcConnection) null);
    }

    public AccessRight6(JdbcConnection jdbcconnection) {
        this((PersonName15) null, jdbcconnection);
    }

    /**
     * A null key is replaced by a new PersonName15, so dataId is never null after construction.
     */
    public AccessRight6(PersonName15 personname15, JdbcConnection jdbcconnection) {
        super(jdbcconnection);
        typ = null;
        cod = null;
        lastacc = null;
        tlastacc = null;
        // Every value column starts unflagged, so a fresh object's update writes nothing until
        // updateX or markAllChanged sets a slot.
        changedFlags = (new boolean[]{
            false, false, false, false
        });
        if (personname15 == null) {
            dataId = new PersonName15();
        } else {
            dataId = personname15;
        }
        // Created after dataId is settled, so it always tracks the key this object actually uses.
        dataIdHandler = new PropertyRelay(dataId, this);
    }

    // Runs the operation named by its signature string.
    public final void invoke(String s, Object aobj[])
            throws Exception {
        // An unknown signature string falls through every branch and is ignored without error;
        // only update(dataId) reads aobj, using its first element as the new key.
        if (s.equals("retrieve()")) {
            retrieve();
        } else if (s.equals("add()")) {
            add();
        } else if (s.equals("delete()")) {
            delete();
        } else if (s.equals("updateAll()")) {
            updateAll();
        } else if (s.equals("update(dataId)")) {
            updateByDataId((PersonName15) aobj[0]);
        } else if (s.equals("update()")) {
            update();
        }
    }

    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    /**
     * When enabled is false the value is stored without an event; neither branch touches
     * changedFlags or the modified state, unlike updateCod.
     */
    public final void setCod(String s) {
        if (enabled) {
            String s1 = cod;
            cod = s;
            changeNotifier.firePropertyChange("cod", s1, s);
        } else {
            cod = s;
        }
    }

    /**
     * Writes straight to the key object, so a key change shows up through dataId.modified rather
     * than through changedFlags.
     */
    public final void setElemkey(String s) {
        dataId.setElemKey(s);
    }

    /**
     * Delegates to dataId.setFirstName; the value that update and retrieve bind as "name" comes
     * from dataId.name, which is set through setAltKey.
     */
    public final void setName(String s) {
        dataId.setFirstName(s);
    }

    public final void setLastacc(Timestamp timestamp) {
        if (enabled) {
            Timestamp timestamp1 = lastacc;
            lastacc = timestamp;
            changeNotifier.firePropertyChange("lastacc", timestamp1, timestamp);
        } else {
            lastacc = timestamp;
        }
    }

    /**
     * Delegates to dataId.setName, which feeds the NAME column through getName.
     */
    public final void setAltKey(String s) {
        dataId.setName(s);
    }

    public final void setTlastacc(Timestamp timestamp) {
        if (enabled) {
            Timestamp timestamp1 = tlastacc;
            tlastacc = timestamp;
            changeNotifier.firePropertyChange("tlastacc", timestamp1, timestamp);
        } else {
            tlastacc = timestamp;
        }
    }

    public final void setTyp(String s) {
        if (enabled) {
            String s1 = typ;
            typ = s;
            changeNotifier.firePropertyChange("typ", s1, s);
        } else {
            typ = s;
        }
    }

    /**
     * Inserts all seven columns at once; every one is required, so a null or over-long value
     * throws before the statement runs.
     */
    public final void add()
            throws DAException {
        // When the lock is not obtained and the object is dirty, the insert is queued under the
        // signature "add()" and this call returns at once with nothing written.
        if (!acquireLock() && dirty) {
            startTask("add()", (new Object[0]));
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Column order here (key first, then typ, cod, lastacc, tlastacc) fixes parameter
            // indexes 1 to 7 below.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchemaPrefix()).append("\"ACCESRIGHT\" (").append("                   \"ELEMKEY\",").append("                   \"NAME\",").append("                   \"FIRSTNAME\",").append("                   \"TYP\",").append("                   \"COD\",").append("                   \"LASTACC\",").append("                   \"TLASTACC\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
            // Length limits used throughout: elemkey 10, name 40, firstname 30, typ and cod 1; the
            // timestamps are checked only for null.
            if (getElemkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(1, getElemkey(), Types.CHAR);
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(2, getName(), Types.VARCHAR);
            if (getFirstname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstname().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(3, getFirstname(), Types.VARCHAR);
            if (typ == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            }
            if (typ.length() > 1) {
                throw new DAException("INVALID_LENGTH", "typ");
            }
            statement.setObject(4, typ, Types.CHAR);
            if (cod == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "cod");
            }
            if (cod.length() > 1) {
                throw new DAException("INVALID_LENGTH", "cod");
            }
            statement.setObject(5, cod, Types.CHAR);
            if (lastacc == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
            }
            statement.setObject(6, lastacc, Types.TIMESTAMP);
            if (tlastacc == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
            }
            statement.setObject(7, tlastacc, Types.TIMESTAMP);
            int i;
            // Exactly one row must be affected; 0 and more than 1 are raised as separate
            // DAException codes.
            if ((i = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (i > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only when no exception escaped, so the modified state and changedFlags are
        // cleared only after the row was really written.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * The key is cloned while the strings and Timestamp references are copied, so both objects
     * share the same Timestamp instances; the clone starts with fresh changedFlags all false.
     */
    public final Object clone() {
        AccessRight6 accessright = new AccessRight6((PersonName15) dataId.clone(), datastore);
        accessright.typ = typ;
        accessright.cod = cod;
        accessright.lastacc = lastacc;
        accessright.tlastacc = tlastacc;
        return accessright;
    }

    /**
     * Deletes by the three key columns alone; the value fields are not checked or used.
     */
    public final void delete()
            throws DAException {
        if (!acquireLock() && dirty) {
            startTask("delete()", (new Object[0]));
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchemaPrefix()).append("\"ACCESRIGHT\" WHERE ").append("             \"ELEMKEY\" = ? AND ").append("             \"NAME\" = ? AND ").append("             \"FIRSTNAME\" = ? ").toString());
            if (getElemkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(1, getElemkey(), Types.CHAR);
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(2, getName(), Types.VARCHAR);
            if (getFirstname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstname().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(3, getFirstname(), Types.VARCHAR);
            int i;
            if ((i = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (i > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Two objects are equal when their keys are equal and each value field is equal, with two
     * nulls counted as equal; changedFlags and the modified state are ignored.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof AccessRight6)) {
            return false;
        }
        AccessRight6 accessright = (AccessRight6) obj;
        if (!dataId.equals(accessright.dataId)) {
            return false;
        }
        // The reference test first lets two nulls, or the same String, pass without calling
        // equals.
        if (typ != accessright.typ) {
            if (typ == null || accessright.typ == null) {
                return false;
            }
            if (!typ.equals(accessright.typ)) {
                return false;
            }
        }
        if (cod != accessright.cod) {
            if (cod == null || accessright.cod == null) {
                return false;
            }
            if (!cod.equals(accessright.cod)) {
                return false;
            }
        }
        if (lastacc != accessright.lastacc) {
            if (lastacc == null || accessright.lastacc == null) {
                return false;
            }
            if (!lastacc.equals(accessright.lastacc)) {
                return false;
            }
        }
        if (tlastacc != accessright.tlastacc) {
            if (tlastacc == null || accessright.tlastacc == null) {
                return false;
            }
            if (!tlastacc.equals(accessright.tlastacc)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Connection precedence: the static default, then this instance's datastore, then
     * JdbcConnection.getInstance(); the null checks in the operations cover whatever this returns.
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        }
        if (datastore != null) {
            return datastore;
        } else {
            return JdbcConnection.getInstance();
        }
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public final String getElemkey() {
        return dataId.elemKey;
    }

    public final String getFirstname() {
        return dataId.firstName;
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
     * True when either this object or its key is marked modified, so changing only the key still
     * lets update run.
     */
    public final boolean isModified() {
        if (super.isModified()) {
            return true;
        }
        if (dataId.modified) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the four value columns of the row whose key matches dataId; with no match it throws
     * METHOD_NO_RESULTS and leaves the fields unchanged.
     */
    public final void retrieve()
            throws DAException {
        if (!acquireLock() && dirty) {
            startTask("retrieve()", (new Object[0]));
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Selected column order typ, cod, lastacc, tlastacc fixes the result indexes 1 to 4
            // read below.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"TYP\",             \"COD\",             \"LASTACC\",             \"TLASTACC\"         ").append("FROM ").append(getSchemaPrefix()).append("\"ACCESRIGHT\" WHERE ").append("             \"ELEMKEY\" = ? AND ").append("             \"NAME\" = ? AND ").append("             \"FIRSTNAME\" = ? ").toString());
            if (getElemkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(1, getElemkey(), Types.CHAR);
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(2, getName(), Types.VARCHAR);
            if (getFirstname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstname().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(3, getFirstname(), Types.VARCHAR);
            ResultSet resultset;
            // Only the first row is read; the key is expected to identify one row.
            if (!(resultset = statement.executeQuery()).next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Values are loaded through the setX methods, so change events fire when enabled, but
            // changedFlags stay unset.
            setTyp(resultset.getString(1));
            if (resultset.wasNull()) {
                setTyp(null);
            }
            setCod(resultset.getString(2));
            if (resultset.wasNull()) {
                setCod((String) null);
            }
            setLastacc(resultset.getTimestamp(3));
            if (resultset.wasNull()) {
                setLastacc((Timestamp) null);
            }
            setTlastacc(resultset.getTimestamp(4));
            if (resultset.wasNull()) {
                setTlastacc((Timestamp) null);
            }
            statement.close();
        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Clears the modified state after loading, so freshly retrieved values are not treated as
        // pending changes.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Flags every value column, making update write all four even if only the key was changed.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changedFlags.length; i++) {
            changedFlags[i] = true;
        }

    }

    /**
     * Unlike setCod, always records the change: slot 1 is flagged, the object is marked modified,
     * and the event fires whatever enabled is.
     */
    public final void updateCod(String s) {
        String s1 = cod;
        changedFlags[1] = true;
        cod = s;
        setModified(true);
        changeNotifier.firePropertyChange("cod", s1, s);
    }

    /**
     * Replaces the key object, marks the object modified, flags every slot of the new key's
     * changedFlags, then fires one event for dataId and one for each key part with old and new
     * values.
     */
    public final void setDataId(PersonName15 personname15)
            throws DAException {
        if (personname15 == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        PersonName15 personname = dataId;
        dataId = personname15;
        dataIdHandler.setSource(dataId);
        setModified(true);
        // Flags every key column on the new key object, whatever flags it arrived with.
        for (int i = 0; i < dataId.changedFlags.length; i++) {
            dataId.changedFlags[i] = true;
        }

        // Events fire after the swap, so listeners reading this object already see the new key.
        firePropertyChange("dataId", personname, personname15);
        firePropertyChange("elemkey", personname.elemKey, personname15.elemKey);
        firePropertyChange("name", personname.name, personname15.name);
        firePropertyChange("firstname", personname.firstName, personname15.firstName);
    }

    public static final void setDefaultConnection(JdbcConnection jdbcconnection) {
        defaultConnection = jdbcconnection;
    }

    /**
     * Delegates to dataId.setElemKeyMarked.
     */
    public final void setLegacyKey(String s) {
        dataId.setElemKeyMarked(s);
    }

    /**
     * Delegates to dataId.setFirstNameMarked.
     */
    public final void setSecondaryKey(String s) {
        dataId.setFirstNameMarked(s);
    }

    /**
     * Records the change in slot 2 and marks the object modified so update binds lastacc.
     */
    public final void updateLastacc(Timestamp timestamp) {
        Timestamp timestamp1 = lastacc;
        changedFlags[2] = true;
        lastacc = timestamp;
        setModified(true);
        changeNotifier.firePropertyChange("lastacc", timestamp1, timestamp);
    }

    /**
     * Clearing also resets the key's modified state and every changedFlags slot; setting true
     * leaves the flags as they are.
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

    /**
     * Delegates to dataId.setNameMarked.
     */
    public final void setFirstname(String s) {
        dataId.setNameMarked(s);
    }

    // Normalizes the prefix so that a non-empty schema always ends with a dot.
    public static final void setSchemaPrefix(String s) {
        // Examples: null gives "", "" stays "", "APP" becomes "APP.", "APP." stays as given.
        if (s == null) {
            schemaPrefix = "";
        } else if (s.equals("")) {
            schemaPrefix = s;
        } else if (!s.endsWith(".")) {
            schemaPrefix = (new StringBuffer()).append(s).append(".").toString();
        } else {
            schemaPrefix = s;
        }
    }

    /**
     * Records the change in slot 3 and marks the object modified so update binds tlastacc.
     */
    public final void updateTlastacc(Timestamp timestamp) {
        Timestamp timestamp1 = tlastacc;
        changedFlags[3] = true;
        tlastacc = timestamp;
        setModified(true);
        changeNotifier.firePropertyChange("tlastacc", timestamp1, timestamp);
    }

    /**
     * Records the change in slot 0 and marks the object modified so update binds typ.
     */
    public final void updateTyp(String s) {
        String s1 = typ;
        changedFlags[0] = true;
        typ = s;
        setModified(true);
        changeNotifier.firePropertyChange("typ", s1, s);
    }

    public final String toString() {
        return toDelimitedString(".");
    }

    /**
     * Joins the key parts and the value fields in column order; nulls print as "null". Example
     * with ".": key K1, Doe, Ann, typ A, cod X, no timestamps gives "K1.Doe.Ann.A.X.null.null".
     */
    public final String toDelimitedString(String s) {
        return (new StringBuffer()).append(getElemkey()).append(s).append(getName()).append(s).append(getFirstname()).append(s).append(typ).append(s).append(cod).append(s).append(String.valueOf(lastacc)).append(s).append(String.valueOf(tlastacc)).toString();
    }

    /**
     * Writes only the flagged value columns, keyed by the current dataId; it refuses to run when
     * nothing is modified.
     */
    public final void update()
            throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Checked before the statement is built, so a call with no pending change fails with
            // NO_CHANGES_MADE and touches nothing.
            if (!isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            // If the key object was modified, every value column is flagged, so all four are
            // written.
            if (dataId.modified) {
                markAllChanged();
            }
            // The SQL text depends on changedFlags, so the flags must not change between building
            // it and binding below.
            statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdate(getSchemaPrefix(), changedFlags));
            // Running parameter index: flagged value columns take 1 upward, then the three key
            // columns follow. Example: only cod flagged gives cod at 1, elemkey 2, name 3,
            // firstname 4.
            int i = 1;
            if (changedFlags[0]) {
                if (typ == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                }
                if (typ.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "typ");
                }
                statement.setObject(i++, typ, Types.CHAR);
            }
            if (changedFlags[1]) {
                if (cod == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                }
                if (cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                }
                statement.setObject(i++, cod, Types.CHAR);
            }
            if (changedFlags[2]) {
                if (lastacc == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                }
                statement.setObject(i++, lastacc, Types.TIMESTAMP);
            }
            if (changedFlags[3]) {
                if (tlastacc == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                }
                statement.setObject(i++, tlastacc, Types.TIMESTAMP);
            }
            // Key columns are bound after the value columns, matching a SET ... WHERE layout; each
            // is checked against the same limits as in add.
            if (getElemkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(i++, getElemkey(), Types.CHAR);
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(i++, getName(), Types.VARCHAR);
            if (getFirstname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstname().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            // Last placeholder, so the index is not advanced.
            statement.setObject(i, getFirstname(), Types.VARCHAR);
            int j;
            // Exactly one row must match the key; 0 or more than 1 throws, and the flags stay set
            // because setModified(false) is not reached.
            if ((j = statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (j > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
        } finally {
            // Closes the statement here, because the row-count failures above throw without
            // closing it; a failing close is itself wrapped in DAException.
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException sqlexception1) {
                throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
            }
            statement = null;
            setBusy(false);
        }
        // Reached only on success; clears changedFlags and the key's modified state.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Rewrites the key of the stored row to the given key, together with any flagged value
     * columns, then adopts that key as dataId.
     */
    public final void updateByDataId(PersonName15 personname15)
            throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update(dataId)", new Object[]{
                personname15
            });
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // The new key is checked inside try, so the finally block still clears the busy flag
            // when it is null.
            if (personname15 == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }
            // A modified current key flags every value column, as in update.
            if (dataId.modified) {
                markAllChanged();
            }
            // Parameters are bound in this order: new key, flagged value columns, then current
            // key; the text from buildUpdateMixed must list its placeholders in the same order.
            statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdateMixed(getSchemaPrefix(), changedFlags));
            // Example with only typ flagged: new key at 1 to 3, typ at 4, current key at 5 to 7.
            int i = 1;
            if (personname15.elemKey == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (personname15.elemKey.length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(i++, personname15.elemKey, Types.CHAR);
            if (personname15.name == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (personname15.name.length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(i++, personname15.name, Types.VARCHAR);
            if (personname15.firstName == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (personname15.firstName.length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(i++, personname15.firstName, Types.VARCHAR);
            if (changedFlags[0]) {
                if (typ == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                }
                if (typ.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "typ");
                }
                statement.setObject(i++, typ, Types.CHAR);
            }
            if (changedFlags[1]) {
                if (cod == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                }
                if (cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                }
                statement.setObject(i++, cod, Types.CHAR);
            }
            if (changedFlags[2]) {
                if (lastacc == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                }
                statement.setObject(i++, lastacc, Types.TIMESTAMP);
            }
            if (changedFlags[3]) {
                if (tlastacc == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                }
                statement.setObject(i++, tlastacc, Types.TIMESTAMP);
            }
            if (getElemkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(i++, getElemkey(), Types.CHAR);
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(i++, getName(), Types.VARCHAR);
            if (getFirstname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstname().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(i, getFirstname(), Types.VARCHAR);
            int j;
            if ((j = statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (j > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // Adopted only after exactly one row changed; setDataId fires the key events and marks
            // the object modified, which setModified(false) below then clears.
            setDataId(personname15);
        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException sqlexception1) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception1);
            }
            statement = null;
            setBusy(false);
        }
        // Clears the flags on the newly adopted key and on this object once the whole operation
        // has succeeded.
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Writes all four value columns whatever changedFlags holds, so every value field must be
     * non-null and within its length limit.
     */
    public final void updateAll()
            throws DAException {
        if (!acquireLock() && dirty) {
            startTask("updateAll()", (new Object[0]));
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Fixed text: the four value columns take indexes 1 to 4 and the key columns 5 to 7.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchemaPrefix()).append("\"ACCESRIGHT\" SET ").append("                   \"TYP\" = ?, ").append("                   \"COD\" = ?, ").append("                   \"LASTACC\" = ?, ").append("                   \"TLASTACC\" = ?").append("         WHERE ").append("             \"ELEMKEY\" = ? AND ").append("             \"NAME\" = ? AND ").append("             \"FIRSTNAME\" = ? ").toString());
            if (typ == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            }
            if (typ.length() > 1) {
                throw new DAException("INVALID_LENGTH", "typ");
            }
            statement.setObject(1, typ, Types.CHAR);
            if (cod == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "cod");
            }
            if (cod.length() > 1) {
                throw new DAException("INVALID_LENGTH", "cod");
            }
            statement.setObject(2, cod, Types.CHAR);
            if (lastacc == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
            }
            statement.setObject(3, lastacc, Types.TIMESTAMP);
            if (tlastacc == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
            }
            statement.setObject(4, tlastacc, Types.TIMESTAMP);
            if (getElemkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(5, getElemkey(), Types.CHAR);
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(6, getName(), Types.VARCHAR);
            if (getFirstname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstname().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(7, getFirstname(), Types.VARCHAR);
            int i;
            if ((i = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (i > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    static {
        defaultConnection = null;
        schemaPrefix = "";
        // Table name, key columns, value columns, key columns again, and null; the value-column
        // order matches the changedFlags slots and the binding order in update and updateByDataId.
        tableMeta = new UpdateStatement("ACCESRIGHT", new String[]{
            "ELEMKEY", "NAME", "FIRSTNAME"
        }, new String[]{
            "TYP", "COD", "LASTACC", "TLASTACC"
        }, new String[]{
            "ELEMKEY", "NAME", "FIRSTNAME"
        }, null);
    }
}
