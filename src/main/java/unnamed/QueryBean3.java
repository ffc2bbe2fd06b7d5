/*
 * Maps one row of the TQUERY table, keyed by QUERYNAME, NAME and FIRSTNAME, onto a bean. The three
 * key values are read from the AccessRightData object held in data, and the five other columns
 * live in fields here. retrieve, add, delete, updateAll, update and updateByDataId share one
 * shape. If acquireLock() fails while dirty is set, the call goes to startTask under the signature
 * invoke() recognises. Otherwise a statement is prepared on the connection from getConnection(),
 * each bound value is checked for nullability and length, and success ends with setModified(false)
 * and an errorHandler notice. changedFlags records which non-key columns update() writes; the
 * static schemaPrefix and defaultConnection are shared by every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Persistent bean for a row of the TQUERY table.
 */
public final class QueryBean3
    extends PersistentObject
    implements Cloneable, Serializable {

    /**
     * Static, so one value is shared by every instance; when non-null, getConnection() returns it
     * ahead of the instance's own datastore.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Prepended to TQUERY in every statement this class prepares; setSchema keeps it either empty
     * or ending in a dot, so a prefix of "APP." yields APP.TQUERY.
     */
    private static String schemaPrefix = "";

    /**
     * Holds the three key columns; getQueryname, getName and getFirstname read its queryName, name
     * and firstName fields, and equals, isModified and both update paths consult it. Replaced only
     * by the constructor or setDataId, which also repoints dataListener.
     */
    public AccessRightData data;
    /**
     * Created in the constructor around the current data object and re-aimed by setDataId through
     * setSource; marked transient, so default Java serialization leaves it out.
     */
    private transient PropertyRelay dataListener;

    /**
     * DISPLAY column, index 0 in changedFlags; any write requires it non-null and at most one
     * character, bound as CHAR.
     */
    public String display = null;

    /**
     * QUERYSTRING1, index 1 in changedFlags; any write requires it non-null and at most 255
     * characters.
     */
    public String querystring1 = null;

    /**
     * QUERYSTRING2, index 2 in changedFlags; null is allowed and binds a SQL NULL, and
     * querystring3 (index 3) and querystring4 (index 4) follow the same rule.
     */
    public String querystring2 = null;

    public String querystring3 = null;

    public String querystring4 = null;

    /**
     * One flag per non-key column, in the order display, querystring1 to querystring4; the length
     * must stay five to match those columns and the value-column list given to sqlBuilder.
     * update() and updateByDataId bind only the columns whose flag is true.
     */
    public boolean[] changedFlags = {
                                    false, false, false, false, false};

    /**
     * Static and shared; built once in the static block and asked by update() and updateByDataId
     * for SQL text matching the current changedFlags.
     */
    public static UpdateStatement sqlBuilder;

    static {
        // Table name, then the three key columns, the five value columns in changedFlags order,
        // and the key columns again. update() binds flagged values before the keys, and
        // updateByDataId binds new keys, flagged values, then current keys, so the generated
        // placeholders must come in those same orders.
        sqlBuilder = new UpdateStatement("TQUERY",
                                         new String[] {
                                         "QUERYNAME", "NAME", "FIRSTNAME"},
                                         new String[] {
                                         "DISPLAY", "QUERYSTRING1",
                                         "QUERYSTRING2", "QUERYSTRING3",
                                         "QUERYSTRING4"},
                                         new String[] {
                                         "QUERYNAME", "NAME", "FIRSTNAME"},
                                         null);

    }

    /**
     * Creates a new instance of this class.
     */
    public QueryBean3() {
        // Null data makes the three-argument constructor create a fresh AccessRightData; the null
        // connection is passed on to the superclass unchanged.
        this(null, null);
    }

    /**
     * Creates a new instance of this class, specifying the connection
     * to be used.
     *
     * @param conn The connection to use for this instance.
     */
    public QueryBean3(JdbcConnection conn) {
        this(null, conn);
    }

    /**
     * Creates a new instance of this class, specifying the data object to use
     * and the connection to be used.
     *
     * @param data The data object to use for this instance.
     * @param conn The connection to use for this instance.
     */
    public QueryBean3(AccessRightData data, JdbcConnection conn) {
        super(conn);
        // A supplied data object is used as is rather than copied, so the caller and this bean
        // share its key values; clone() is the path that copies it.
        if (data == null) {
            this.data = new AccessRightData();
        }
        else {
            this.data = data;
        }
        // Must run after data is assigned, since the relay is built around this.data.
        dataListener = new PropertyRelay(this.data, this);
    }

    /**
     * Runs the persistence method with the given signature.
     *
     * @param methodName The signature of the method to run.
     * @param args The arguments of the method.
     */
    public final void invoke(String methodName, Object[] args)
        throws Exception {
        // Matches the exact signature strings the persistence methods pass to startTask when they
        // cannot lock; any other string returns without doing anything.
        if (methodName.equals("retrieve()")) {
            retrieve();
            return;
        }
        /* end if */
        if (methodName.equals("add()")) {
            add();
            return;
        }
        /* end if */
        if (methodName.equals("delete()")) {
            delete();
            return;
        }
        /* end if */
        if (methodName.equals("updateAll()")) {
            updateAll();
            return;
        }
        /* end if */
        if (methodName.equals("update(dataId)")) {
            // Only this signature reads args, and args[0] must be an AccessRightData or the cast
            // throws ClassCastException.
            updateByDataId((AccessRightData) args[0]);
            return;
        }
        /* end if */
        if (methodName.equals("update()")) {
            update();
        }
        /* end if */
    }

    /**
     * Overridden only to make it final; each persistence method calls it with false in its finally
     * block.
     */
    public final void setBusy(boolean locked) {
        super.setBusy(locked);
    }

    /**
     * When enabled is set, the old and new values go to changeNotifier as a "display" property
     * change; otherwise the field is assigned silently. Neither path flags the column or marks the
     * bean modified, so update() writes the new value only when its flag is set some other way,
     * while add() and updateAll() write it regardless.
     */
    public final void setDisplay(String value) {
        if (enabled) {
            String oldValue = display;
            display = value;
            changeNotifier.firePropertyChange("display", oldValue, value);
            return;
        }
        /* end if */
        display = value;
    }

    /**
     * Forwards to the data object's setFirstName; the key values are stored in data, not in fields
     * of this bean.
     */
    public final void setQueryname(String value) {
        this.data.setFirstName(value);
    }

    public final void setName(String value) {
        this.data.setName(value);
    }

    public final void setExtraC(String newValue) {
        this.data.setQueryName(newValue);
    }

    /**
     * Same pattern as setDisplay for the "querystring1" property: an event only when enabled, and
     * no change flag or modified state either way.
     */
    public final void setQuerystring1(String value) {
        if (enabled) {
            String oldValue = querystring1;
            querystring1 = value;
            changeNotifier.firePropertyChange("querystring1", oldValue, value);
            return;
        }
        /* end if */
        querystring1 = value;
    }

    public final void setQuerystring2(String value) {
        if (enabled) {
            String oldValue = querystring2;
            querystring2 = value;
            changeNotifier.firePropertyChange("querystring2", oldValue, value);
            return;
        }
        /* end if */
        querystring2 = value;
    }

    public final void setQuerystring3(String value) {
        if (enabled) {
            String oldValue = querystring3;
            querystring3 = value;
            changeNotifier.firePropertyChange("querystring3", oldValue, value);
            return;
        }
        /* end if */
        querystring3 = value;
    }

    public final void setQuerystring4(String value) {
        if (enabled) {
            String oldValue = querystring4;
            querystring4 = value;
            changeNotifier.firePropertyChange("querystring4", oldValue, value);
            return;
        }
        /* end if */
        querystring4 = value;
    }

    /**
     * Inserts all eight columns in one INSERT. The three keys, display and querystring1 must be
     * non-null and every value within its column length, checked in binding order, so the first
     * failing column is the one reported. Success needs exactly one affected row and ends with
     * setModified(false), which clears every change flag, then an errorHandler notice.
     */
    public final void add()
        throws DAException {
        // Returning here happens before the try, so the finally block with setBusy(false) does not
        // run on the queued path.
        if (!acquireLock() && dirty) {
            startTask("add()", new Object[] {});
            return;
        }
        /* end if */
        try {
            // getConnection() falls back to JdbcConnection.getInstance(), so this check fails only
            // when that call also returns null.
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            /* end if */
            statement = getConnection().getConnection()
                .prepareStatement("INSERT INTO " + getSchemaPrefix() + "TQUERY ("
                                  + "                   QUERYNAME,"
                                  + "                   NAME,"
                                  + "                   FIRSTNAME,"
                                  + "                   DISPLAY,"
                                  + "                   QUERYSTRING1,"
                                  + "                   QUERYSTRING2,"
                                  + "                   QUERYSTRING3,"
                                  + "                   QUERYSTRING4 )"
                                  + "           VALUES (?,"
                                  + "                   ?,"
                                  + "                   ?,"
                                  + "                   ?,"
                                  + "                   ?,"
                                  + "                   ?,"
                                  + "                   ?,"
                                  + "                   ?) ");
            // Set up the bindings here.
            if (getQueryname() == null) {
                // Validation runs after prepareStatement, so a DAException here still passes
                // through finally, which clears the statement and releases busy;
                // setModified(false) and the notice are skipped.
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            }
            /* end if */
            if (getQueryname().length() > 150) {
                // Limits follow the key columns: queryname 150, name 40, firstname 30 characters;
                // a 151-character queryname is rejected before any SQL runs.
                throw new DAException("INVALID_LENGTH", "queryname");
            }
            /* end if */
            statement.setObject(1, getQueryname(), Types.VARCHAR);

            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            /* end if */
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            /* end if */
            statement.setObject(2, getName(), Types.VARCHAR);

            if (getFirstname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            /* end if */
            if (getFirstname().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            /* end if */
            statement.setObject(3, getFirstname(), Types.VARCHAR);

            // display is bound as CHAR with a one-character limit, so "Y" passes and "YES" fails
            // with INVALID_LENGTH.
            if (display == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "display");
            }
            /* end if */
            if (display.length() > 1) {
                throw new DAException("INVALID_LENGTH", "display");
            }
            /* end if */
            statement.setObject(4, display, Types.CHAR);

            if (querystring1 == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
            }
            /* end if */
            if (querystring1.length() > 255) {
                throw new DAException("INVALID_LENGTH", "querystring1");
            }
            /* end if */
            statement.setObject(5, querystring1, Types.VARCHAR);

            // The last three query strings are optional: null binds a VARCHAR SQL NULL instead of
            // raising COLUMN_NOT_NULLABLE, and only non-null values are length-checked.
            if (querystring2 == null) {
                statement.setNull(6, Types.VARCHAR);
            }
            else {
                if (querystring2.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring2");
                }
                /* end if */
                statement.setObject(6, querystring2, Types.VARCHAR);
            }
            if (querystring3 == null) {
                statement.setNull(7, Types.VARCHAR);
            }
            else {
                if (querystring3.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring3");
                }
                /* end if */
                statement.setObject(7, querystring3, Types.VARCHAR);
            }
            if (querystring4 == null) {
                statement.setNull(8, Types.VARCHAR);
            }
            else {
                if (querystring4.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring4");
                }
                /* end if */
                statement.setObject(8, querystring4, Types.VARCHAR);
            }
            int affectedRows = 0;
            // Zero rows and more than one row are both errors; the statement is closed before
            // throwing, leaving finally only to clear it.
            if ((affectedRows = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            /* end if */
            if (affectedRows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            /* end if */
            statement.close();
        }
        catch (SQLException e) {
            // Any SQLException from preparing, binding or executing is wrapped as ERROR_IN_METHOD
            // together with the method name.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        }
        finally {
            // Dereference the statement.
            closeStatement();
            // Runs on success and failure alike: the shared statement field is cleared and busy
            // released before the outcome is reported.
            statement = null;
            setBusy(false);
        }
        // Reached only on success, since every error above propagates out of the method.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * The copy gets data.clone() through the three-argument constructor, and so its own relay,
     * plus the same datastore; the five value fields share the same String references.
     * changedFlags is not copied, so the copy starts with all five flags false.
     */
    public final Object clone() {
        QueryBean3 newObj;

        newObj = new QueryBean3((AccessRightData) this.data.clone(),
                                this.datastore);
        newObj.display = this.display;
        newObj.querystring1 = this.querystring1;
        newObj.querystring2 = this.querystring2;
        newObj.querystring3 = this.querystring3;
        newObj.querystring4 = this.querystring4;

        return newObj;
    }

    /**
     * Deletes the row matched by the three key values under the same lock, validation and
     * exactly-one-row rules as add(); value fields are neither checked nor cleared, and
     * setModified(false) afterwards clears every flag.
     */
    public final void delete()
        throws DAException {
        if (!acquireLock() && dirty) {
            startTask("delete()", new Object[] {});
            return;
        }
        /* end if */
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            /* end if */
            statement = getConnection().getConnection()
                .prepareStatement("DELETE FROM " + getSchemaPrefix() + "TQUERY WHERE "
                                  + "             QUERYNAME = ? AND "
                                  + "             NAME = ? AND "
                                  + "             FIRSTNAME = ? ");
            // Set up the bindings here.
            if (getQueryname() == null) {
                // A null key part fails here instead of running a DELETE whose NULL comparison
                // could match no row.
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            }
            /* end if */
            if (getQueryname().length() > 150) {
                throw new DAException("INVALID_LENGTH", "queryname");
            }
            /* end if */
            statement.setObject(1, getQueryname(), Types.VARCHAR);

            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            /* end if */
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            /* end if */
            statement.setObject(2, getName(), Types.VARCHAR);

            if (getFirstname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            /* end if */
            if (getFirstname().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            /* end if */
            statement.setObject(3, getFirstname(), Types.VARCHAR);

            int affectedRows = 0;
            // A missing row gives METHOD_AFFCTD_NOROWS rather than a silent no-op.
            if ((affectedRows = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            /* end if */
            if (affectedRows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            /* end if */
            statement.close();
        }
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        }
        finally {
            // Dereference the statement.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Two beans are equal when their data objects are equal by AccessRightData.equals and all five
     * value fields match; modification state and changedFlags are ignored.
     */
    public final boolean equals(Object o) {
        if (!(o instanceof QueryBean3)) {
            return false;
        }
        /* end if */
        QueryBean3 x = (QueryBean3) o;

        if (!this.data.equals(x.data)) {
            return false;
        }
        /* end if */
        if (this.display != x.display) {
            // Null-safe comparison: the reference test covers both-null and the same instance, a
            // single null then means unequal, and only two distinct non-null strings reach equals;
            // null against "" returns false.
            if (this.display == null || x.display == null) {
                return false;
            }
            /* end if */
            if (!this.display.equals(x.display)) {
                return false;
            }
            /* end if */
        }
        /* end if */
        if (this.querystring1 != x.querystring1) {
            if (this.querystring1 == null || x.querystring1 == null) {
                return false;
            }
            /* end if */
            if (!this.querystring1.equals(x.querystring1)) {
                return false;
            }
            /* end if */
        }
        /* end if */
        if (this.querystring2 != x.querystring2) {
            if (this.querystring2 == null || x.querystring2 == null) {
                return false;
            }
            /* end if */
            if (!this.querystring2.equals(x.querystring2)) {
                return false;
            }
            /* end if */
        }
        /* end if */
        if (this.querystring3 != x.querystring3) {
            if (this.querystring3 == null || x.querystring3 == null) {
                return false;
            }
            /* end if */
            if (!this.querystring3.equals(x.querystring3)) {
                return false;
            }
            /* end if */
        }
        /* end if */
        if (this.querystring4 != x.querystring4) {
            if (this.querystring4 == null || x.querystring4 == null) {
                return false;
            }
            /* end if */
            if (!this.querystring4.equals(x.querystring4)) {
                return false;
            }
            /* end if */
        }
        /* end if */
        return true;
    }

    /**
     * Resolution order is the static default connection, then this instance's datastore, then
     * JdbcConnection.getInstance(). Each persistence method calls this twice, once for the null
     * check and once to prepare, so the result must not change between the two calls.
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection() != null)
            return getDefaultConnection();
        /* end if */
        if (datastore != null)
            return datastore;
        /* end if */
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public final String getFirstname() {
        return this.data.firstName;
    }

    public final String getName() {
        return this.data.name;
    }

    public final BaseBean getOwner() {
        return this.data;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final String getQueryname() {
        return this.data.queryName;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * A change to the key object alone counts: data.modified makes this true even when the
     * superclass state is clean, and update() then turns that into markAllChanged().
     */
    public final boolean isModified() {
        if (super.isModified() || this.data.modified) {
            return true;
        }
        /* end if */
        return false;
    }

    /**
     * Reads the five value columns for the row matched by the three key values and loads them
     * through the public setters, so change events fire per column when enabled is set. Only the
     * first row is read, and no row gives METHOD_NO_RESULTS. On success setModified(false) clears
     * all flags, since the fields now match the table, and errorHandler receives notifyRetrieved
     * rather than notifyModified.
     */
    public final void retrieve()
        throws DAException {
        if (!acquireLock() && dirty) {
            startTask("retrieve()", new Object[] {});
            return;
        }
        /* end if */
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            /* end if */
            statement = getConnection().getConnection()
                .prepareStatement("SELECT              DISPLAY,             QUERYSTRING1,             QUERYSTRING2,             QUERYSTRING3,             QUERYSTRING4         FROM "
                                  + getSchemaPrefix() + "TQUERY WHERE "
                                  + "             QUERYNAME = ? AND "
                                  + "             NAME = ? AND "
                                  + "             FIRSTNAME = ? ");
            // Set up the bindings here.
            if (getQueryname() == null) {
                // Key checks precede executeQuery; a null key part fails here instead of querying
                // with a NULL that would match no row.
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            }
            /* end if */
            if (getQueryname().length() > 150) {
                throw new DAException("INVALID_LENGTH", "queryname");
            }
            /* end if */
            statement.setObject(1, getQueryname(), Types.VARCHAR);

            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            /* end if */
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            /* end if */
            statement.setObject(2, getName(), Types.VARCHAR);

            if (getFirstname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            /* end if */
            if (getFirstname().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            /* end if */
            statement.setObject(3, getFirstname(), Types.VARCHAR);

            ResultSet rs;
            // next() both tests for and moves to the first row, which must happen before the
            // getString calls below.
            if (!(rs = statement.executeQuery()).next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            /* end if */
            setDisplay(rs.getString(1));
            // wasNull refers to the column just read, so each check must follow its own getString;
            // a SQL NULL leaves the field null.
            if (rs.wasNull()) {
                setDisplay((String) null);
            }
            /* end if */
            setQuerystring1(rs.getString(2));
            if (rs.wasNull()) {
                setQuerystring1((String) null);
            }
            /* end if */
            setQuerystring2(rs.getString(3));
            if (rs.wasNull()) {
                setQuerystring2((String) null);
            }
            /* end if */
            setQuerystring3(rs.getString(4));
            if (rs.wasNull()) {
                setQuerystring3((String) null);
            }
            /* end if */
            setQuerystring4(rs.getString(5));
            if (rs.wasNull()) {
                setQuerystring4((String) null);
            }
            /* end if */
            statement.close();
        }
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        }
        finally {
            // Dereference the statement.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Sets all five flags so the next update() or updateByDataId writes every value column; both
     * call it when data.modified is true.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changedFlags.length; i++) {
            changedFlags[i] = true;
        }
    }

    /**
     * Swaps in a new key object without touching the database. It rejects null, repoints the
     * relay, marks the bean modified while keeping existing flags, and flags every key part in
     * data.changed. It then fires one event for the whole object and one per key part with old and
     * new values; updateByDataId calls it after a successful key change.
     */
    public final void setDataId(AccessRightData obj)
        throws DAException {
        if (obj == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        /* end if */
        AccessRightData oldData = data;
        // The old object is kept only for the old values in the events fired below.
        data = obj;
        dataListener.setSource(data);
        setModified(true);
        // Every key part is flagged as changed, and isModified() then reports a change through
        // data.modified.
        for (int i = 0; i < data.changed.length; i++) {
            data.changed[i] = true;
        }
        // Events fire after the swap, so listeners that read the bean back already see the new
        // keys.
        firePropertyChange("dataId", oldData, obj);
        firePropertyChange("queryname", oldData.queryName, obj.queryName);
        firePropertyChange("name", oldData.name, obj.name);
        firePropertyChange("firstname", oldData.firstName, obj.firstName);
    }

    /**
     * The flag is set before setModified(true), which keeps it. Notification happens regardless of
     * indexed-change mode.
     */
    public final void setDisplayAndMarkDirty(String value) {
        String oldValue = this.display;
        changedFlags[0] = true;
        display = value;
        setModified(true);
        changeNotifier.firePropertyChange("display", oldValue, value);
    }

    public final void setExtraD(String newValue) {
        data.updateFirstName(newValue);
    }

    /**
     * Only clearing resets the data object's modified state and every column flag. setModified(true)
     * leaves the flags as they are, which lets the AndMarkDirty setters flag a column first.
     */
    public final void setModified(boolean dirty) {
        // Clearing follows each successful persistence call and also resets the key object's
        // modified state, so after it isModified() depends only on the superclass, and a later
        // update() finds nothing flagged unless a setter marks something again.
        if (!dirty) {
            data.setModified(false);
            for (int i = 0; i < changedFlags.length; i++) {
                changedFlags[i] = false;
            }
        }
        // The superclass state is set in both directions, and isModified() combines it with
        // data.modified.
        super.setModified(dirty);
    }

    public final void setExtraE(String newValue) {
        data.updateName(newValue);
    }

    /**
     * @param newSchemaPrefix The schema prefix to be prepended to the table 
     * name.  If null is passed, the default schema prepended.  A default 
     * schema of "" is not appended. 
     * Otherwise the schema is updated.  If it does not end in a ".", it is 
     * appended.
     */
    public static final void setSchema(String newSchemaPrefix) {
        // Worked cases: null and "" both leave an empty prefix, giving plain TQUERY; "APP" becomes
        // "APP." and "APP." stays unchanged, so statements read APP.TQUERY either way.
        if (newSchemaPrefix == null) {
            schemaPrefix = "";
            return;
        }
        /* end if */
        if (newSchemaPrefix.equals("")) {
            schemaPrefix = newSchemaPrefix;
            return;
        }
        /* end if */
        if (!newSchemaPrefix.endsWith(".")) {
            schemaPrefix = newSchemaPrefix + ".";
        }
        else {
            schemaPrefix = newSchemaPrefix;
        }
        /* end if */
    }

    public final void setFirstname(String value) {
        this.data.updateQueryName(value);
    }

    /**
     * Same pattern as setDisplayAndMarkDirty for column index 1: flag, assign, setModified(true),
     * then an unconditional change event. The next update() then includes QUERYSTRING1 and
     * requires it non-null.
     */
    public final void setQuerystring1AndMarkDirty(String value) {
        String oldValue = querystring1;
        changedFlags[1] = true;
        querystring1 = value;
        setModified(true);
        changeNotifier.firePropertyChange("querystring1", oldValue, value);
    }

    /**
     * Index 2; a null here is allowed and makes update() bind a SQL NULL for QUERYSTRING2.
     */
    public final void setQuerystring2AndMarkDirty(String value) {
        String oldValue = querystring2;
        changedFlags[2] = true;
        querystring2 = value;
        setModified(true);
        changeNotifier.firePropertyChange("querystring2", oldValue, value);
    }

    public final void setQuerystring3AndMarkDirty(String value) {
        String oldValue = querystring3;
        changedFlags[3] = true;
        querystring3 = value;
        setModified(true);
        changeNotifier.firePropertyChange("querystring3", oldValue, value);
    }

    /**
     * Index 4, the last entry of changedFlags.
     */
    public final void setQuerystring4AndMarkDirty(String value) {
        String oldValue = querystring4;
        changedFlags[4] = true;
        querystring4 = value;
        setModified(true);
        changeNotifier.firePropertyChange("querystring4", oldValue, value);
    }

    /**
     * Keys and values joined with dots, in table column order.
     */
    public final String toString() {
        return this.joinFields(".");
    }

    /**
     * Plain string concatenation, so null fields appear as the text null: with keys "q", "n", "f",
     * display "Y", querystring1 "a" and the rest null, joinFields(";") gives
     * q;n;f;Y;a;null;null;null. Delimiters inside values are not escaped.
     */
    public final String joinFields(String delim) {
        return getQueryname()
            + delim
            + getName()
            + delim
            + getFirstname()
            + delim
            + this.display
            + delim
            + this.querystring1
            + delim
            + this.querystring2
            + delim
            + this.querystring3
            + delim
            + this.querystring4;
    }

    /**
     * Updates only the columns flagged as changed.
     */
    public final void update()
        throws DAException {
        // Queued as "update()" with null args, which invoke() accepts because it ignores args for
        // that signature.
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        /* end if */
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            /* end if */
            if (!isModified()) {
                // Checked before any SQL is built: with neither superclass state nor data.modified
                // set there is nothing to write.
                throw new DAException("NO_CHANGES_MADE");
            }
            /* end if */
            int binding = 1;
            // When the key object changed, all five value columns are flagged; binding then starts
            // at 1 and advances only for flagged columns.
            if (data.modified) {
                markAllChanged();
            }
            /* end if */
            statement = getConnection().getConnection()
                .prepareStatement(sqlBuilder.buildUpdate(getSchemaPrefix(), changedFlags));
            // Binding positions follow the flags: with only changedFlags[2] set and querystring2
            // "x", position 1 gets "x" and positions 2 to 4 get queryname, name and firstname.
            // Checks run only for flagged columns, so an unflagged null display does not fail
            // here.
            if (changedFlags[0]) {
                if (display == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "display");
                }
                /* end if */
                if (display.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "display");
                }
                /* end if */
                statement.setObject(binding++, display, Types.CHAR);
            }
            /* end if */
            if (changedFlags[1]) {
                if (querystring1 == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
                }
                /* end if */
                if (querystring1.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring1");
                }
                /* end if */
                statement.setObject(binding++, querystring1, Types.VARCHAR);
            }
            /* end if */
            if (changedFlags[2]) {
                if (querystring2 == null) {
                    // setNull still advances binding, keeping later positions aligned with the
                    // generated placeholders.
                    statement.setNull(binding++, Types.VARCHAR);
                }
                else {
                    if (querystring2.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "querystring2");
                    }
                    /* end if */
                    statement.setObject(binding++, querystring2, Types.VARCHAR);
                }
                /* end if */
            }
            /* end if */
            if (changedFlags[3]) {
                if (querystring3 == null) {
                    statement.setNull(binding++, Types.VARCHAR);
                }
                else {
                    if (querystring3.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "querystring3");
                    }
                    /* end if */
                    statement.setObject(binding++, querystring3, Types.VARCHAR);
                }
                /* end if */
            }
            /* end if */
            if (changedFlags[4]) {
                if (querystring4 == null) {
                    statement.setNull(binding++, Types.VARCHAR);
                }
                else {
                    if (querystring4.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "querystring4");
                    }
                    /* end if */
                    statement.setObject(binding++, querystring4, Types.VARCHAR);
                }
                /* end if */
            }
            /* end if */
            if (getQueryname() == null) {
                // The three keys are bound last, after however many value columns were flagged, to
                // fill the WHERE placeholders.
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            }
            /* end if */
            if (getQueryname().length() > 150) {
                throw new DAException("INVALID_LENGTH", "queryname");
            }
            /* end if */
            statement.setObject(binding++, getQueryname(), Types.VARCHAR);

            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            /* end if */
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            /* end if */
            statement.setObject(binding++, getName(), Types.VARCHAR);

            if (getFirstname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            /* end if */
            if (getFirstname().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            /* end if */
            statement.setObject(binding++, getFirstname(), Types.VARCHAR);

            int affectedRows = 0;
            // Unlike add() and delete(), the statement is not closed before these throws; the
            // finally block below closes it.
            if ((affectedRows = statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            /* end if */
            if (affectedRows > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            /* end if */
        }
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        }
        finally {
            // Dereference the statement.
            try {
                // The null check covers failures before prepareStatement assigned the field; a
                // close failure is itself reported as ERROR_IN_METHOD.
                if (statement != null) {
                    statement.close();
                }
            }
            catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Changes the row's key to newDataId and writes the flagged value columns in one statement,
     * then adopts the new key object. Queued as "update(dataId)" with newDataId as the single
     * argument, matching what invoke() casts back.
     */
    public final void updateByDataId(AccessRightData newDataId)
        throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update(dataId)", new Object[] {
                newDataId});
            return;
        }
        /* end if */
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            /* end if */
            if (newDataId == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }
            /* end if */
            int binding = 1;
            // A modified key object flags all five value columns, so all of them are written
            // alongside the new key.
            if (data.modified) {
                markAllChanged();
            }
            // Placeholder order for buildUpdateMixed: three new key values, then flagged value
            // columns, then three current key values for the WHERE. With flags 0 and 3 set,
            // positions 1 to 3 are new keys, 4 is display, 5 is querystring3 and 6 to 8 are
            // current keys.
            statement = getConnection().getConnection()
                .prepareStatement(sqlBuilder.buildUpdateMixed(getSchemaPrefix(), changedFlags));
            // The new keys face the same null and length rules as the current ones: queryname up
            // to 150, name 40, firstname 30 characters.
            if (newDataId.queryName == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            }
            /* end if */
            if (newDataId.queryName.length() > 150) {
                throw new DAException("INVALID_LENGTH", "queryname");
            }
            /* end if */
            statement.setObject(binding++, newDataId.queryName, Types.VARCHAR);

            if (newDataId.name == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            /* end if */
            if (newDataId.name.length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            /* end if */
            statement.setObject(binding++, newDataId.name, Types.VARCHAR);

            if (newDataId.firstName == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            /* end if */
            if (newDataId.firstName.length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            /* end if */
            statement.setObject(binding++, newDataId.firstName, Types.VARCHAR);

            if (changedFlags[0]) {
                if (display == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "display");
                }
                /* end if */
                if (display.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "display");
                }
                /* end if */
                statement.setObject(binding++, display, Types.CHAR);
            }
            /* end if */
            if (changedFlags[1]) {
                if (querystring1 == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
                }
                /* end if */
                if (querystring1.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring1");
                }
                /* end if */
                statement.setObject(binding++, querystring1, Types.VARCHAR);
            }
            /* end if */
            if (changedFlags[2]) {
                if (querystring2 == null) {
                    statement.setNull(binding++, Types.VARCHAR);
                }
                else {
                    if (querystring2.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "querystring2");
                    }
                    /* end if */
                    statement.setObject(binding++, querystring2, Types.VARCHAR);
                }
                /* end if */
            }
            /* end if */
            if (changedFlags[3]) {
                if (querystring3 == null) {
                    statement.setNull(binding++, Types.VARCHAR);
                }
                else {
                    if (querystring3.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "querystring3");
                    }
                    /* end if */
                    statement.setObject(binding++, querystring3, Types.VARCHAR);
                }
                /* end if */
            }
            /* end if */
            if (changedFlags[4]) {
                if (querystring4 == null) {
                    statement.setNull(binding++, Types.VARCHAR);
                }
                else {
                    if (querystring4.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "querystring4");
                    }
                    /* end if */
                    statement.setObject(binding++, querystring4, Types.VARCHAR);
                }
                /* end if */
            }
            /* end if */
            if (getQueryname() == null) {
                // Current keys come from data, which still holds the old object until setDataId
                // runs after the update succeeds.
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            }
            /* end if */
            if (getQueryname().length() > 150) {
                throw new DAException("INVALID_LENGTH", "queryname");
            }
            /* end if */
            statement.setObject(binding++, getQueryname(), Types.VARCHAR);

            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            /* end if */
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            /* end if */
            statement.setObject(binding++, getName(), Types.VARCHAR);

            if (getFirstname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            /* end if */
            if (getFirstname().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            /* end if */
            statement.setObject(binding++, getFirstname(), Types.VARCHAR);

            int affectedRows = 0;
            // On zero or multiple rows setDataId is never reached, so the bean keeps its old key
            // object.
            if ((affectedRows = statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            /* end if */
            if (affectedRows > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            /* end if */
            setDataId(newDataId);
        }
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
        }
        finally {
            // Dereference the statement.
            try {
                if (statement != null) {
                    statement.close();
                }
            }
            catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            }
            statement = null;
            setBusy(false);
        }
        // Runs after setDataId, which marked the bean modified; clearing here calls
        // data.setModified(false) and resets all column flags, so the new key counts as saved.
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * This method updates all columns in a table, whether they have changed or 
     * not.
     */
    public final void updateAll()
        throws DAException {
        // Writes all five value columns regardless of changedFlags: positions 1 to 5 hold values
        // and 6 to 8 the current keys. Flags are not consulted, but setModified(false) clears them
        // on success.
        if (!acquireLock() && dirty) {
            startTask("updateAll()", new Object[] {});
            return;
        }
        /* end if */
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            /* end if */
            statement = getConnection().getConnection()
                .prepareStatement("UPDATE " + getSchemaPrefix() + "TQUERY SET "
                                  + "                   DISPLAY = ?, "
                                  + "                   QUERYSTRING1 = ?, "
                                  + "                   QUERYSTRING2 = ?, "
                                  + "                   QUERYSTRING3 = ?, "
                                  + "                   QUERYSTRING4 = ?"
                                  + "         WHERE "
                                  + "             QUERYNAME = ? AND "
                                  + "             NAME = ? AND "
                                  + "             FIRSTNAME = ? ");

            if (display == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "display");
            }
            /* end if */
            if (display.length() > 1) {
                throw new DAException("INVALID_LENGTH", "display");
            }
            /* end if */
            statement.setObject(1, display, Types.CHAR);

            // querystring1 is always bound here, so a null fails even when the column was never
            // touched.
            if (querystring1 == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
            }
            /* end if */
            if (querystring1.length() > 255) {
                throw new DAException("INVALID_LENGTH", "querystring1");
            }
            /* end if */
            statement.setObject(2, querystring1, Types.VARCHAR);

            if (querystring2 == null) {
                statement.setNull(3, Types.VARCHAR);
            }
            else {
                if (querystring2.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring2");
                }
                /* end if */
                statement.setObject(3, querystring2, Types.VARCHAR);
            }
            if (querystring3 == null) {
                statement.setNull(4, Types.VARCHAR);
            }
            else {
                if (querystring3.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring3");
                }
                /* end if */
                statement.setObject(4, querystring3, Types.VARCHAR);
            }
            if (querystring4 == null) {
                statement.setNull(5, Types.VARCHAR);
            }
            else {
                if (querystring4.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "querystring4");
                }
                /* end if */
                statement.setObject(5, querystring4, Types.VARCHAR);
            }
            if (getQueryname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            }
            /* end if */
            if (getQueryname().length() > 150) {
                throw new DAException("INVALID_LENGTH", "queryname");
            }
            /* end if */
            statement.setObject(6, getQueryname(), Types.VARCHAR);

            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            /* end if */
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            /* end if */
            statement.setObject(7, getName(), Types.VARCHAR);

            if (getFirstname() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            /* end if */
            if (getFirstname().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            /* end if */
            statement.setObject(8, getFirstname(), Types.VARCHAR);

            int affectedRows = 0;
            // Exactly one row must match the current keys; a missing row gives
            // METHOD_AFFCTD_NOROWS.
            if ((affectedRows = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            /* end if */
            if (affectedRows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            /* end if */
            statement.close();
        }
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
        }
        finally {
            // Dereference the statement.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }
}
