/*
 * Maps one row of the ADMBOX table to a bean, keyed by name, firstname and elemkey held in an
 * Author8 object, and holding the TYPE and TITLE columns, with SQL insert, select, delete and
 * update methods. Each database method first tries acquireLock. When that fails while the bean is
 * dirty, it hands its signature to startTask and returns, and invoke later maps the same signature
 * back to the method. Successful runs clear the modified state and the changed flags and report to
 * errorHandler. The changed array drives partial updates: updateType sets its flag, and update and
 * updateByDataId bind only the flagged columns.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Represents a record from the table ADMBOX.
 */
public final class AdminBoxRecord extends PersistentObject implements Cloneable, Serializable {
    /**
     * Key of the record: name, firstname and elemkey.
     */
    private Author8 data;
    /**
     * Created in the constructor over the key object and this bean, and repointed by setData to a
     * replacement key. Marked transient, so it is not written during serialization.
     */
    private transient PropertyRelay binder;
    /**
     * type - Original type: char(1).
     */
    public String type = null;
    /**
     * title - Original type: varchar(60).  Accepts null values.
     */
    public String title = null;
    /**
     * One flag per non-key column, in the order of tableInfo's second array: index 0 is TYPE and
     * index 1 is TITLE. Set by updateType and markAllChanged, cleared by setModified(false), and
     * read by update and updateByDataId to decide which columns go into the statement.
     */
    public boolean[] changed = new boolean[]{false, false};
    /**
     * Table description shared by all instances: table name, key columns, the data columns TYPE
     * and TITLE, then the key columns again. update and updateByDataId ask it for SQL built from
     * the schema prefix and the changed flags.
     */
    public static UpdateStatement tableInfo = new UpdateStatement("ADMBOX", new String[]{"NAME", "FIRSTNAME", "ELEMKEY"}, new String[]{"TYPE", "TITLE"}, new String[]{"NAME", "FIRSTNAME", "ELEMKEY"}, null);

    /**
     * Starts with a fresh key object and no own connection, so getConnection falls back to the
     * default or shared connection.
     */
    public AdminBoxRecord() {
        this((Author8) null, (JdbcConnection) null);
    }

    public AdminBoxRecord(Author8 data, JdbcConnection connection) {
        super(connection);

        if (data == null) {
            // A null key is replaced by an empty Author8, so the getters can dereference data
            // without checks.
            this.data = new Author8();
        } else {
            this.data = data;
        }

        binder = new PropertyRelay(this.data, this);
    }

    public AdminBoxRecord(JdbcConnection connection) {
        this((Author8) null, connection);
    }
    /**
     * Runs the operation named by the given signature.
     */
    public final void invoke(String method, Object args[]) throws Exception {
        // Dispatches the signatures that the database methods pass to startTask when they cannot
        // run at once; each string must match the one used there. An unknown signature does
        // nothing. The update(dataId) entry expects args[0] to be the new Author8.
        if (method.equals("retrieve()")) {
            this.retrieve();
            return;
        }
        if (method.equals("add()")) {
            this.insert();
            return;
        }
        if (method.equals("delete()")) {
            this.delete();
            return;
        }
        if (method.equals("updateAll()")) {
            this.updateAll();
            return;
        }
        if (method.equals("update(dataId)")) {
            this.updateByDataId((Author8) args[0]);
            return;
        }
        if (method.equals("update()")) {
            this.update();
            return;
        }
    }

    public final void setBusy(boolean f) {
        super.setBusy(f);
    }

    /**
     * Sets the title without marking the column as changed.
     */
    public final void setTitle(String title) {
        // When enabled is set, listeners get a title change event; otherwise the value is stored
        // silently. In neither case is changed[1] set, so update() writes this column only if
        // markAllChanged flags it.
        if (enabled) {
            String oldTitle = this.title;
            this.title = title;
            changeNotifier.firePropertyChange("title", oldTitle, title);
        } else {
            this.title = title;
        }
    }

    /**
     * Sets the type without marking the column as changed.
     */
    public final void setType(String type) {
        // Same pattern as setTitle: the event is fired only when enabled, and changed[0] is left
        // untouched, unlike updateType.
        if (enabled) {
            String oldType = this.type;
            this.type = type;
            changeNotifier.firePropertyChange("type", oldType, type);
        } else {
            this.type = type;
        }
    }

    /**
     * Adds the row represented by AdminBoxRecord.
     */
    public final void insert() throws DAException {

        // Proceeds when the lock is acquired or the bean is not dirty; acquireLock is tried first,
        // and dirty is consulted only if it fails. Otherwise the call is queued under its invoke
        // signature and returns without touching the database.
        if ((this.acquireLock() || this.dirty == false) == false) {
            this.startTask("add()", new Object[]{});
            return;
        }

        try {
            // getConnection falls back through three sources, so this only triggers if all of them
            // yield null.
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            this.statement = this.getConnection().getConnection().prepareStatement(
                "INSERT INTO " + this.getSchema() + "ADMBOX ("
                    + "                   NAME,"
                    + "                   FIRSTNAME,"
                    + "                   ELEMKEY,"
                    + "                   TYPE,"
                    + "                   TITLE )"
                    + "           VALUES (?,"
                    + "                   ?,"
                    + "                   ?,"
                    + "                   ?,"
                    + "                   ?) ");

            // The checks mirror the declared column sizes: name 40, firstname 30, elemkey 10, type
            // 1, title 60. A 41-character name, for example, throws INVALID_LENGTH before the
            // statement executes.
            if (this.getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (this.getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            this.statement.setObject(1, this.getName(), java.sql.Types.VARCHAR);

            if (this.getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (this.getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            this.statement.setObject(2, this.getFirstName(), java.sql.Types.VARCHAR);

            if (this.getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (this.getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            this.statement.setObject(3, this.getElemKey(), java.sql.Types.CHAR);

            if (this.type == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "type");
            }
            if (this.type.length() > 1) {
                throw new DAException("INVALID_LENGTH", "type");
            }
            this.statement.setObject(4, this.type, java.sql.Types.CHAR);

            // TITLE is the only nullable column, so a null title is bound as SQL NULL instead of
            // failing.
            if (this.title == null) {
                this.statement.setNull(5, java.sql.Types.VARCHAR);
            } else {
                if (this.title.length() > 60) {
                    throw new DAException("INVALID_LENGTH", "title");
                }
                this.statement.setObject(5, this.title, java.sql.Types.VARCHAR);
            }

            // An insert must touch exactly one row; zero rows or more than one is reported as a
            // DAException after closing the statement.
            int affected = this.statement.executeUpdate();
            if (affected == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (affected > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            this.statement.close();
        } catch (java.sql.SQLException e) {
            // JDBC errors are wrapped with the method signature, so callers see a DAException.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            // Runs on success and on failure: the statement is released and busy is cleared even
            // when a validation check threw.
            closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // Reached only when no exception escaped, so a failed insert keeps its modified state and
        // changed flags for a retry.
        this.setModified(false);

        errorHandler.notifyModified("add()", null);
    }

    public final java.lang.Object clone() {
        // The key object is cloned so the copy does not share it. The copy keeps this bean's
        // connection but starts with fresh changed flags, all false.
        AdminBoxRecord cr = new AdminBoxRecord((Author8) this.data.clone(), datastore);
        cr.type = this.type;
        cr.title = this.title;
        return cr;
    }
    /**
     * Deletes the row represented by AdminBoxRecord.
     */
    public final void delete() throws DAException {

        // Same lock-or-queue rule as insert, queued as delete().
        if ((this.acquireLock() || this.dirty == false) == false) {
            this.startTask("delete()", new Object[]{});
            return;
        }

        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            this.statement = this.getConnection().getConnection().prepareStatement(
                "DELETE FROM " + this.getSchema() + "ADMBOX"
                    + " WHERE "
                    + "             NAME = ? AND "
                    + "             FIRSTNAME = ? AND "
                    + "             ELEMKEY = ? ");

            if (this.getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (this.getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            this.statement.setObject(1, this.getName(), java.sql.Types.VARCHAR);

            if (this.getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (this.getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            this.statement.setObject(2, this.getFirstName(), java.sql.Types.VARCHAR);

            if (this.getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (this.getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            this.statement.setObject(3, this.getElemKey(), java.sql.Types.CHAR);

            // Deletion by the full key must remove exactly one row.
            int affected = this.statement.executeUpdate();
            if (affected == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (affected > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            this.statement.close();
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        } finally {
            closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);

        errorHandler.notifyModified("delete()", null);
    }

    public final boolean equals(Object p) {
        if ((p instanceof AdminBoxRecord) == false)
            return false;
        AdminBoxRecord bean = (AdminBoxRecord) p;
        // Equality needs equal key objects and equal type and title. The reference check lets two
        // nulls or the same string match; a single null fails.
        if (this.data.equals(bean.data) == false) {
            return false;
        }
        if (this.type != bean.type) {
            if (this.type == null || bean.type == null) {
                return false;
            } else {
                if (this.type.equals(bean.type) == false) {
                    return false;
                }

            }
        }
        if (this.title != bean.title) {
            if (this.title == null || bean.title == null) {
                return false;
            } else {
                if (this.title.equals(bean.title) == false) {
                    return false;
                }

            }
        }
        return true;
    }
    /**
     * Returns the default connection if set, otherwise this bean's connection,
     * otherwise the shared instance.
     */
    public final JdbcConnection getConnection() {
        // Priority order: the static default connection shared by all instances, then this bean's
        // own connection, then the shared JdbcConnection instance.
        if ((getDefaultConnection() != null)) {
            return getDefaultConnection();
        } else {
            if (datastore != null) {
                return datastore;
            } else {
                return JdbcConnection.getInstance();
            }
        }
    }
    /**
     * Returns the default connection object.
     */
    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    /**
     * elemKey - Original type: char(10).
     */
    public final String getElemKey() {
        return data.elemKey;
    }
    /**
     * firstname - Original type: varchar(30).
     */
    public final String getFirstName() {
        return data.firstname;
    }
    /**
     * name - Original type: varchar(40).
     */
    public final String getName() {
        return data.name;
    }
    /**
     * Gets the dataId related to this bean.
     */
    public final BaseBean getOwner() {
        return data;
    }

    /**
     * This method returns the schema prefix.
     */
    public final static String getSchema() {
        return schema;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * Tells whether this bean or its data id has unsaved changes.
     */
    public final boolean isModified() {

        if (super.isModified())
            return true;

        // A change in the key object alone also counts, so update() proceeds even when only the
        // key was edited.
        return this.data.modified ? true : false;
    }
    /**
     * Retrieve AdminBoxRecord.
     */
    public final void retrieve() throws DAException {

        // Same lock-or-queue rule, queued as retrieve().
        if ((this.acquireLock() || this.dirty == false) == false) {
            this.startTask("retrieve()", new Object[]{});
            return;
        }

        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Only TYPE and TITLE are selected; the key columns are the lookup values the bean
            // already holds.
            this.statement = this.getConnection().getConnection().prepareStatement(
                "SELECT              TYPE,             TITLE         FROM " + this.getSchema() + "ADMBOX"
                    + " WHERE "
                    + "             NAME = ? AND "
                    + "             FIRSTNAME = ? AND "
                    + "             ELEMKEY = ? ");

            if (this.getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (this.getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            this.statement.setObject(1, this.getName(), java.sql.Types.VARCHAR);

            if (this.getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (this.getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            this.statement.setObject(2, this.getFirstName(), java.sql.Types.VARCHAR);

            if (this.getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (this.getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            this.statement.setObject(3, this.getElemKey(), java.sql.Types.CHAR);

            ResultSet resultSet = this.statement.executeQuery();
            // A missing row is an error, not an empty result.
            if (resultSet.next() == false) {
                this.statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }

            // Values go through the setters, so listeners hear of them when enabled, without
            // setting changed flags; wasNull forces an explicit null for SQL NULL.
            this.setType(resultSet.getString(1));
            if (resultSet.wasNull())
                this.setType(null);
            this.setTitle(resultSet.getString(2));
            if (resultSet.wasNull())
                this.setTitle(null);
            this.statement.close();
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // The loaded values now match the row, so the modified state and the changed flags are
        // cleared.
        this.setModified(false);

        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Shared by every instance and preferred over any per-bean connection in getConnection.
     */
    private static JdbcConnection defaultConnection;

    /**
     * The schema prefix for the table.
     */
    private static String schema = "";
    /**
     * Forces every non-key column into the next partial update; update and updateByDataId call it
     * when the key object was modified.
     */
    public final void markAllChanged() {
        for (int i = 0; i < this.changed.length; i++)
            changed[i] = true;
    }
    /**
     * Replaces the data id and reports the changed key properties.
     */
    public final void setData(Author8 dataId) throws DAException {

        // A null key is refused before any state changes.
        if (dataId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }

        Author8 original = this.data;
        this.data = dataId;
        binder.setSource(this.data);
        // The bean is marked modified and every modifiedFlags entry of the new key is set.
        this.setModified(true);
        for (int i = 0; i < this.data.modifiedFlags.length; i++)
            this.data.modifiedFlags[i] = true;

        // Listeners get one event for the whole key, then one per key column, comparing old and
        // new values.
        this.firePropertyChange("dataId", original, dataId);
        this.firePropertyChange("name", original.name, dataId.name);
        this.firePropertyChange("firstname", original.firstname, dataId.firstname);
        this.firePropertyChange("elemkey", original.elemKey, dataId.elemKey);
    }

    public final void setName(String value) {
        this.data.setElemKey(value);
    }
    public final void setFirstName(String value) {
        this.data.setFirstname(value);
    }
    /**
     * Clearing the modified state also clears the changed-column flags.
     */
    public final void setModified(boolean state) {
        // Only clearing propagates: false also clears the key object's modified state and all
        // changed flags, while true leaves them as they are.
        if (state == false) {
            this.data.setModified(false);
            for (int i = 0; i < this.changed.length; i++)
                this.changed[i] = false;
        }
        super.setModified(state);
    }

    public final void setElemKey(String value) {
        this.data.setName(value);
    }
    public final static void setSchema(String value) {
        // Normalises the prefix placed before ADMBOX. Null becomes empty, empty stays empty, "app"
        // becomes "app.", and "app." is kept.
        if (value == null) {
            schema = "";
        } else if (value.equals("")) {
            schema = value;
        } else if (value.endsWith(".") == false) {
            schema = (value + ".");
        } else {
            schema = value;
        }
    }
    /**
     * Updates all columns of the row represented by AdminBoxRecord.
     */
    public final void updateAll() throws DAException {

        // Same lock-or-queue rule, queued as updateAll().
        if ((this.acquireLock() || this.dirty == false) == false) {
            this.startTask("updateAll()", new Object[]{});
            return;
        }

        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Writes both columns regardless of the changed flags; parameters 1 and 2 are TYPE and
            // TITLE, and 3 to 5 are the key.
            this.statement = this.getConnection().getConnection().prepareStatement(
                "UPDATE " + this.getSchema() + "ADMBOX"
                    + " SET "
                    + "                   TYPE = ?, "
                    + "                   TITLE = ?"
                    + "         WHERE "
                    + "             NAME = ? AND "
                    + "             FIRSTNAME = ? AND "
                    + "             ELEMKEY = ? ");

            if (this.type == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "type");
            }
            if (this.type.length() > 1) {
                throw new DAException("INVALID_LENGTH", "type");
            }
            this.statement.setObject(1, this.type, java.sql.Types.CHAR);

            if (this.title == null) {
                this.statement.setNull(2, java.sql.Types.VARCHAR);
            } else {
                if (this.title.length() > 60) {
                    throw new DAException("INVALID_LENGTH", "title");
                }
                this.statement.setObject(2, this.title, java.sql.Types.VARCHAR);
            }

            if (this.getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (this.getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            this.statement.setObject(3, this.getName(), java.sql.Types.VARCHAR);

            if (this.getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (this.getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            this.statement.setObject(4, this.getFirstName(), java.sql.Types.VARCHAR);

            if (this.getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (this.getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            this.statement.setObject(5, this.getElemKey(), java.sql.Types.CHAR);

            int affected = this.statement.executeUpdate();
            if (affected == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (affected > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            this.statement.close();
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
        } finally {
            closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);

        errorHandler.notifyModified("updateAll()", null);
    }
    /**
     * Update values in the AdminBoxRecord.
     */
    public final void update() throws DAException {

        // Same rule, but queued with null arguments, which the update() branch of invoke does not
        // read.
        if ((this.acquireLock() || this.dirty == false) == false) {
            this.startTask("update()", null);
            return;
        }

        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Having nothing to write is an error rather than a silent no-op.
            if (isModified() == false) {
                throw new DAException("NO_CHANGES_MADE");
            }
            // If the key object was modified, all columns are flagged, so the statement sets both
            // TYPE and TITLE.
            if (data.modified == true) {
                this.markAllChanged();
            }

            // The SQL comes from tableInfo using the changed flags, so its placeholders must match
            // the bindings below in count and order.
            this.statement = this.getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(this.getSchema(), this.changed));

            // The index advances only for flagged columns. With changed = {false, true}, TITLE
            // binds at 1, name at 2, firstname at 3 and elemkey at 4.
            int i = 1;
            if (this.changed[0]) {
                if (this.type == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                }
                if (this.type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "type");
                }
                this.statement.setObject(i++, this.type, java.sql.Types.CHAR);
            }
            if (this.changed[1]) {
                if (this.title == null) {
                    this.statement.setNull(i++, java.sql.Types.VARCHAR);
                } else {
                    if (this.title.length() > 60) {
                        throw new DAException("INVALID_LENGTH", "title");
                    }
                    this.statement.setObject(i++, this.title, java.sql.Types.VARCHAR);
                }
            }
            if (this.getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (this.getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            this.statement.setObject(i++, this.getName(), java.sql.Types.VARCHAR);

            if (this.getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (this.getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            this.statement.setObject(i++, this.getFirstName(), java.sql.Types.VARCHAR);

            if (this.getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (this.getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            // This is the last parameter, so i is not advanced.
            this.statement.setObject(i, this.getElemKey(), java.sql.Types.CHAR);

            int quantity = this.statement.executeUpdate();
            if (quantity == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (quantity > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        } finally {
            // The statement is closed here rather than in the body, and a close failure is wrapped
            // the same way.
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            } catch (java.sql.SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);

        errorHandler.notifyModified("update()", null);
    }
    /**
     * Updates the row and moves it to the key of the given data id.
     */
    public final void updateByDataId(Author8 newDataId) throws DAException {

        // Queued with the new key as the single argument that invoke expects.
        if ((this.acquireLock() || this.dirty == false) == false) {
            this.startTask("update(dataId)", new Object[]{newDataId});
            return;
        }

        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            if (newDataId == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }

            // As in update, a modified key object forces all columns into the statement.
            if (this.data.modified == true) {
                this.markAllChanged();
            }

            // The bindings below follow this order: new key values, then flagged columns, then the
            // current key for the row lookup.
            this.statement = this.getConnection().getConnection().prepareStatement(
                this.tableInfo.buildUpdateMixed(
                    this.getSchema(), this.changed));

            // Example with changed = {true, false}: the new name, firstname and elemkey bind at 1
            // to 3, TYPE at 4, and the current name, firstname and elemkey at 5 to 7.
            int i = 1;

            if (newDataId.name == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (newDataId.name.length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            this.statement.setObject(i++, newDataId.name, java.sql.Types.VARCHAR);

            if (newDataId.firstname == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (newDataId.firstname.length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            this.statement.setObject(i++, newDataId.firstname, java.sql.Types.VARCHAR);

            if (newDataId.elemKey == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (newDataId.elemKey.length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            this.statement.setObject(i++, newDataId.elemKey, java.sql.Types.CHAR);

            if (this.changed[0]) {
                if (this.type == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                }
                if (this.type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "type");
                }
                this.statement.setObject(i++, this.type, java.sql.Types.CHAR);
            }
            if (this.changed[1]) {
                if (this.title == null) {
                    this.statement.setNull(i++, java.sql.Types.VARCHAR);
                } else {
                    if (this.title.length() > 60) {
                        throw new DAException("INVALID_LENGTH", "title");
                    }
                    this.statement.setObject(i++, this.title, java.sql.Types.VARCHAR);
                }
            }
            if (this.getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (this.getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            this.statement.setObject(i++, this.getName(), java.sql.Types.VARCHAR);

            if (this.getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (this.getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            this.statement.setObject(i++, this.getFirstName(), java.sql.Types.VARCHAR);

            if (this.getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (this.getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            this.statement.setObject(i++, this.getElemKey(), java.sql.Types.CHAR);

            int quantity = this.statement.executeUpdate();
            if (quantity == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (quantity > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            // The bean adopts the new key only after exactly one row changed. setData fires the
            // key events, and setModified(false) below then clears the modified state it set.
            this.setData(newDataId);
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
        } finally {
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            }
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);

        errorHandler.notifyModified("update(dataId)", null);
    }
    /**
     * Sets the type and marks the column as changed.
     */
    public final void updateType(String value) {
        // Unlike setType, this flags TYPE for the next partial update, marks the bean modified and
        // fires the event regardless of enabled.
        String oldType = type;
        changed[0] = true;
        this.type = value;
        this.setModified(true);
        changeNotifier.firePropertyChange("type", oldType, value);
    }

    public final String toString()

    {
        return this.toDelimitedString(".");
    }
    /**
     * Displays the record with a user-defined delimiter.
     *
     * @return java.lang.String containing the fields and data from the object.
     */
    public final String toDelimitedString(String delimiter)

    {
        // Null fields print as "null". With name "ab", firstname "cd", elemkey "k1", type "X" and
        // no title, a dot delimiter gives "ab.cd.k1.X.null".
        return this.getName() + delimiter + this.getFirstName() + delimiter + this.getElemKey() + delimiter + this.type + delimiter + this.title;
    }
}
