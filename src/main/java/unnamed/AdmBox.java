/*
 * Maps one row of the admbox table, keyed by name, firstname and elemkey held in a NameRecord,
 * with type and title held as plain fields, and runs insert, select, delete and update statements
 * for it over JDBC. Each of the six database methods first checks acquireLock() and dirty and may
 * hand itself to startTask under a string name that invoke() later dispatches back to the same
 * method. A successful call ends with setModified(false), which clears this object's and the
 * record's change flags, and then reports to errorHandler. A call that throws DAException never
 * reaches that step. The changed array selects which value columns update() and updateByDataId()
 * write, and a modified key record forces both into the statement.
 */
package unnamed;

public final class AdmBox extends unnamed.PersistentObject implements java.lang.Cloneable, java.io.Serializable {

    /**
     * Static, so a connection set here is shared by every instance and, through getConnection(),
     * takes precedence over each instance's own datastore.
     */
    private static unnamed.JdbcConnection defaultConnection = null;
    /**
     * Prepended to the quoted table name in every statement, so the default gives dbo."admbox";
     * setSchemaPrefix() keeps it either empty or ending in a dot.
     */
    private static java.lang.String schemaPrefix = "dbo.";

    /**
     * Value column; add(), updateAll() and a flagged update reject null and any length over 1,
     * while retrieve() may still load a null into it.
     */
    public java.lang.String type = null;
    /**
     * Nullable value column of at most 60 characters; a null is bound as SQL NULL of type VARCHAR
     * in every write.
     */
    public java.lang.String title = null;
    /**
     * Per-column dirty flags in value-column order: index 0 is type and index 1 is title, the same
     * order in which update() and updateByDataId() bind them.
     */
    public boolean[] changed = {
        false,
        false
    };
    /**
     * Column layout handed to UpdateStatement: the table name, the three key columns, the two
     * value columns and the key columns again. update() and updateByDataId() build their SQL from
     * it together with changed, so the value list order must stay aligned with the changed
     * indexes.
     */
    public static unnamed.UpdateStatement tableDefinition = new unnamed.UpdateStatement("admbox", new java.lang.String[]{
                "name",
                "firstname",
                "elemkey"
            }, new java.lang.String[]{
                "type",
                "title"
            }, new java.lang.String[]{
                "name",
                "firstname",
                "elemkey"
            }, null);

    /**
     * Key record holding name, firstname and elemkey; the constructors and setDataId() keep it
     * non-null, and the key getters and setters read and write straight through it.
     */
    private unnamed.NameRecord data;

    /**
     * Relay bound to the current key record and this object; setDataId() re-points it at each new
     * record. Transient, so it is not serialised with the object.
     */
    private transient unnamed.PropertyRelay changeHelper;

    /**
     * Starts with an empty key record and no instance connection, so getConnection() falls back to
     * the default or shared instance.
     */
    public AdmBox() {
        this(null, null);
    }

    public AdmBox(unnamed.JdbcConnection conn) {
        this(null, conn);
    }

    /**
     * A null record is replaced by an empty NameRecord so key access never meets a null data
     * field.
     */
    public AdmBox(unnamed.NameRecord data, unnamed.JdbcConnection conn) {
        super(conn);
        if (data == null) {
            this.data = new unnamed.NameRecord();
        } else {
            this.data = data;
        }
        changeHelper = new unnamed.PropertyRelay(this.data, this);
    }

    public final void setBusy(boolean rs) {
        super.setBusy(rs);
    }

    /**
     * Inserts all five columns as one row. Key columns and type must be non-null and within 40,
     * 30, 10 and 1 characters; title may be null but at most 60. Exactly one affected row counts
     * as success, and any SQLException is wrapped as ERROR_IN_METHOD with the method name.
     */
    public final void add() throws com.ibm.ivj.eab.dab.DAException {
        // hand the call to a background task when running asynchronously
        if (!acquireLock() && dirty) {
            startTask("add()", new java.lang.Object[0]);
            return;
        }

        // we're clear to run our business logic here
        try {
            // make sure the datastore is specified
            if (getConnection() == null) {
                // raise exception!!!
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            }

            // set up statement
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "\"admbox\" (" + "                   \"name\"," + "                   \"firstname\"," + "                   \"elemkey\"," + "                   \"type\"," + "                   \"title\" )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
            // Validation runs after the statement is prepared, so a thrown DAException still
            // passes through the finally block that closes the statement and clears the busy flag.
            if (getName() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(1, getName(), java.sql.Types.VARCHAR);
            if (getFirstname() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstname().length() > 30) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(2, getFirstname(), java.sql.Types.VARCHAR);
            if (getElemkey() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemkey().length() > 10) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(3, getElemkey(), java.sql.Types.CHAR);
            if (type == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "type");
            }
            if (type.length() > 1) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
            }
            statement.setObject(4, type, java.sql.Types.CHAR);
            if (title == null) {
                statement.setNull(5, java.sql.Types.VARCHAR);
            } else {
                if (title.length() > 60) { // too long 4 col
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "title");
                }
                statement.setObject(5, title, java.sql.Types.VARCHAR);
            }

            // make the call to the data store
            int numberRows = statement.executeUpdate();
            // Zero and several inserted rows are reported with different DAException codes, so
            // callers can tell a missing row from a duplicated key.
            if (numberRows == 0) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            } else if (numberRows > 1) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (java.sql.SQLException ex) {
            // raise exception to caller
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "add() ", ex);
        } finally {
            // always close it
            closeStatement();

            // should be dead but we have to be sure...
            statement = null;

            // reset the flag
            setBusy(false);
        }
        // Reached only on success: clears the change flags of this object and its key record, then
        // notifies errorHandler under the same name used for queuing.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Copies the key record through its own clone() and shares the connection; the copy starts
     * with fresh all-false changed flags because only type and title are carried over.
     */
    public final java.lang.Object clone() {
        AdmBox nb = new AdmBox((unnamed.NameRecord) data.clone(), datastore);
        nb.type = type;
        nb.title = title;
        return nb;
    }

    /**
     * Deletes the row matching the current key record, validating the key with the same limits as
     * add(); exactly one deleted row counts as success.
     */
    public final void delete() throws com.ibm.ivj.eab.dab.DAException {
        // hand the call to a background task when running asynchronously
        if (!acquireLock() && dirty) {
            startTask("delete()", new java.lang.Object[0]);
            return;
        }

        // we're clear to run our business logic here
        try {
            // make sure the datastore is specified
            if (getConnection() == null) {
                // raise exception!!!
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            }

            // set up statement
            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "\"admbox\" WHERE " + "             \"name\" = ? AND " + "             \"firstname\" = ? AND " + "             \"elemkey\" = ? ");
            if (getName() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(1, getName(), java.sql.Types.VARCHAR);
            if (getFirstname() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstname().length() > 30) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(2, getFirstname(), java.sql.Types.VARCHAR);
            if (getElemkey() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemkey().length() > 10) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(3, getElemkey(), java.sql.Types.CHAR);

            // make the call to the data store
            int numberRows = statement.executeUpdate();
            if (numberRows == 0) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            } else if (numberRows > 1) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (java.sql.SQLException ex) {
            // raise exception to caller
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "delete() ", ex);
        } finally {
            // always close it
            closeStatement();

            // should be dead but we have to be sure...
            statement = null;

            // reset the flag
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Equal when the key records are equal and type and title match, with two nulls counting as a
     * match; changed flags and connections are not compared.
     */
    public final boolean equals(final java.lang.Object test) {
        if (!(test instanceof AdmBox)) {
            return false;
        }

        AdmBox temp = (AdmBox) test;
        if (!data.equals(temp.data)) {
            return false;
        }
        // The reference check covers both-null and identical strings; past it, a single null means
        // unequal and equals() decides the rest.
        if (type != temp.type) {
            if (type == null || temp.type == null) {
                return false;
            }
            if (!type.equals(temp.type)) {
                return false;
            }
        }
        if (title != temp.title) {
            if (title == null || temp.title == null) {
                return false;
            }
            if (!title.equals(temp.title)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Chooses the static default connection first, then this instance's datastore, then
     * JdbcConnection.getInstance(); every database method goes through this, so setting a default
     * redirects all instances at once.
     */
    public final unnamed.JdbcConnection getConnection() {
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        }
        if (datastore != null) {
            return datastore;
        }
        return unnamed.JdbcConnection.getInstance();
    }

    public static final unnamed.JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    /**
     * Key getters read the current record, so after setDataId() they report the new key.
     */
    public final java.lang.String getElemkey() {
        return data.elemKey;
    }

    public final java.lang.String getFirstname() {
        return data.firstName;
    }

    public final java.lang.String getName() {
        return data.name;
    }

    /**
     * Returns the key record itself rather than a copy, so changes made to it change this object's
     * key.
     */
    public final unnamed.BaseBean getOwner() {
        return data;
    }

    public static final java.lang.String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * A change flagged on either this object or its key record counts, which lets update() proceed
     * when only the key was edited.
     */
    public final boolean isModified() {
        if (super.isModified() || data.modified) {
            return true;
        }
        return false;
    }

    /**
     * Loads type and title for the current key. Only the first matching row is read; with no row
     * METHOD_NO_RESULTS is thrown and both fields keep their previous values.
     */
    public final void retrieve() throws com.ibm.ivj.eab.dab.DAException {
        // hand the call to a background task when running asynchronously
        if (!acquireLock() && dirty) {
            startTask("retrieve()", new java.lang.Object[0]);
            return;
        }

        // Result-set column index, advanced after each read so type is column 1 and title column
        // 2, in SELECT order.
        int sc = 1; // sql col tracker

        // we're clear to run our business logic here
        try {
            // make sure the datastore is specified
            if (getConnection() == null) {
                // raise exception!!!
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            }

            // set up statement
            statement = getConnection().getConnection().prepareStatement(
                    "SELECT              \"type\",             \"title\"         FROM " + getSchemaPrefix() + "\"admbox\" WHERE " + "             \"name\" = ? AND " + "             \"firstname\" = ? AND " + "             \"elemkey\" = ? ");
            if (getName() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(1, getName(), java.sql.Types.VARCHAR);
            if (getFirstname() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstname().length() > 30) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(2, getFirstname(), java.sql.Types.VARCHAR);
            if (getElemkey() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemkey().length() > 10) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(3, getElemkey(), java.sql.Types.CHAR);

            java.sql.ResultSet rs = statement.executeQuery();
            if (rs.next()) {
                // Values go through the setters so listeners hear of them when enabled; wasNull()
                // is checked after each getString() so an SQL NULL is stored as an explicit null.
                setType(rs.getString(sc++));
                if (rs.wasNull()) {
                    setType((java.lang.String) null);
                }
                setTitle(rs.getString(sc++));
                if (rs.wasNull()) {
                    setTitle((java.lang.String) null);
                }
            } else {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
            }

            rs.close();
            statement.close();

        } catch (java.sql.SQLException ex) {
            // raise exception to caller
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "retrieve() ", ex);
        } finally {
            // always close it; this also closes its result set
            closeStatement();

            // should be dead but we have to be sure...
            statement = null;

            // reset the flag
            setBusy(false);
        }
        // The loaded values now match the row, so the change flags are cleared, and errorHandler
        // gets a retrieval notice rather than a modification notice.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Dispatches the names queued through startTask() back to the matching method. The strings
     * must match those each method queues, character for character; update(dataId) takes its
     * record from args[0], and an unknown name does nothing.
     */
    public final void invoke(java.lang.String method, java.lang.Object[] args) throws java.lang.Exception {
        if (method.equals("retrieve()")) {
            retrieve();
        } else if (method.equals("add()")) {
            add();
        } else if (method.equals("delete()")) {
            delete();
        } else if (method.equals("updateAll()")) {
            updateAll();
        } else if (method.equals("update(dataId)")) {
            updateByDataId((unnamed.NameRecord) args[0]);
        } else if (method.equals("update()")) {
            update();
        }
    }

    /**
     * Called when the key record is modified so both value columns are written by the next update.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changed.length; i++) {
            changed[i] = true;
        }
    }

    /**
     * Replaces the key record, re-points the change relay, marks this object modified and flags
     * every field of the new record as changed. It then fires one event for the whole record and
     * one per key part, taking old values from the previous record. Null is rejected with
     * CANT_SET_DATAID_NULL.
     */
    public final void setDataId(final unnamed.NameRecord data) throws com.ibm.ivj.eab.dab.DAException {
        if (data == null) {
            throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
        }

        unnamed.NameRecord oldObj = this.data;
        this.data = data;
        changeHelper.setSource(this.data);
        setModified(true);

        for (int i = 0; i < this.data.changed.length; i++) {
            this.data.changed[i] = true;
        }

        // notify all
        firePropertyChange("dataId", oldObj, data);
        firePropertyChange("name", oldObj.name, data.name);
        firePropertyChange("firstname", oldObj.firstName, data.firstName);
        firePropertyChange("elemkey", oldObj.elemKey, data.elemKey);
    }

    /**
     * Key setters write into the current record, so a later setDataId() replaces whatever they
     * set.
     */
    public final void setName(final java.lang.String data) {
        this.data.setName(data);
    }

    public final void setFirstname(final java.lang.String data) {
        this.data.setFirstName(data);
    }

    public final void setElemkey(final java.lang.String data) {
        this.data.setElemKey(data);
    }

    /**
     * Fires a title change event only while enabled, otherwise sets the field silently; neither
     * branch sets changed[1] or the modified flag, so update() does not see this change on its
     * own.
     */
    public final void setTitle(final java.lang.String data) {
        if (enabled) {
            java.lang.String oldObj = this.title;
            this.title = data;
            changeNotifier.firePropertyChange("title", oldObj, data);
        } else {
            this.title = data;
        }
    }

    /**
     * Same pattern as setTitle(); changed[0] stays untouched, unlike updateType().
     */
    public final void setType(final java.lang.String data) {
        if (enabled) {
            java.lang.String oldObj = this.type;
            this.type = data;
            changeNotifier.firePropertyChange("type", oldObj, data);
        } else {
            this.type = data;
        }
    }

    /**
     * Normalises the prefix: null becomes empty, empty stays empty and a missing trailing dot is
     * added, so "sales" becomes "sales." and statements read sales."admbox". Static, so it applies
     * to every instance.
     */
    public static final void setSchemaPrefix(final java.lang.String data) {
        if (data == null) {
            schemaPrefix = "";
        } else if (data.equals("")) {
            schemaPrefix = data;
        } else if (!data.endsWith(".")) {
            schemaPrefix = data + ".";
        } else {
            schemaPrefix = data;
        }
    }

    /**
     * Passing false clears the key record's modified flag and both changed flags before the
     * superclass flag; passing true only sets the superclass flag and leaves changed as it is.
     */
    public final void setModified(boolean changed) {
        if (!changed) {
            data.setModified(false);
            for (int i = 0; i < this.changed.length; i++) {
                this.changed[i] = false;
            }
        }
        super.setModified(changed);

    }

    /**
     * Unlike setType(), marks type as changed for update() and the object as modified, and fires
     * the event regardless of enabled.
     */
    public final void updateType(java.lang.String type) {
        java.lang.String oldType = this.type;
        this.changed[0] = true;
        this.type = type;
        setModified(true);
        changeNotifier.firePropertyChange("type", oldType, type);
    }

    public final java.lang.String toString() {
        return toDelimitedString(".");
    }

    /**
     * Joins key parts, type and title with the delimiter, and a null part appears as the text
     * null; key N, F, K1 with type A and no title gives N.F.K1.A.null through toString().
     */
    public final java.lang.String toDelimitedString(final String delimiter) {
        return new StringBuffer().append(getName()).append(delimiter).append(getFirstname()).append(delimiter).append(getElemkey()).append(delimiter).append(type).append(delimiter).append(title).toString();
    }

    /**
     * Writes only the flagged value columns for the current key; it needs a pending change, or
     * NO_CHANGES_MADE is thrown, and exactly one affected row. Bind order is flagged type, flagged
     * title, then name, firstname, elemkey, so with only title flagged, title is parameter 1 and
     * the key takes 2 to 4.
     */
    public final void update() throws com.ibm.ivj.eab.dab.DAException {
        // hand the call to a background task when running asynchronously
        if (!acquireLock() && dirty) {
            // Queued with null arguments; invoke() reads no arguments for update().
            startTask("update()", null);
            return;
        }

        // we're clear to run our business logic here
        try {
            // make sure the datastore is specified
            if (getConnection() == null) {
                // raise exception!!!
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            }
            else if (!isModified()) {
                throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");
            }

            // A changed key record forces both value columns into the statement.
            if (data.modified) {
                markAllChanged();
            }

            // The SQL text depends on changed, so the flags must not change between building the
            // statement and binding below.
            statement = getConnection().getConnection().prepareStatement(tableDefinition.buildUpdate(getSchemaPrefix(), changed));
            // Parameter counter; each bound value advances it so the key columns follow however
            // many value columns were flagged.
            int jc = 1;

            if (changed[0]) {
                if (type == null) {
                    throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "type");
                }
                if (type.length() > 1) {
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
                }
                statement.setObject(jc++, type, java.sql.Types.CHAR);
            }
            if (changed[1]) {
                if (title == null) {
                    statement.setNull(jc++, java.sql.Types.VARCHAR);
                } else {
                    if (title.length() > 60) {
                        throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "title");
                    }
                    statement.setObject(jc++, title, java.sql.Types.VARCHAR);
                }
            }
            if (getName() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(jc++, getName(), java.sql.Types.VARCHAR);
            if (getFirstname() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstname().length() > 30) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(jc++, getFirstname(), java.sql.Types.VARCHAR);
            if (getElemkey() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemkey().length() > 10) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
            }
            // Last parameter, so jc is not advanced.
            statement.setObject(jc, getElemkey(), java.sql.Types.CHAR);

            // make the call to the data store
            int numberRows = statement.executeUpdate();
            // The statement is left for the finally block to close here, unlike add().
            if (numberRows == 0) {
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            } else if (numberRows > 1) {
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }
        } catch (java.sql.SQLException ex) {
            // raise exception to caller
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", ex);
        } finally {
            // always close it
            try {
                // A DAException thrown here takes the place of any exception already leaving the
                // try block.
                if (statement != null) {
                    statement.close();
                }
            } catch (java.sql.SQLException ex) {
                throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", ex);
            }

            // should be dead but we have to be sure...
            statement = null;

            // reset the flag
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Writes both value columns for the current key whatever changed holds, with type required and
     * at most 1 character and title nullable up to 60; unlike update() it does not require
     * isModified().
     */
    public final void updateAll() throws com.ibm.ivj.eab.dab.DAException {
        // hand the call to a background task when running asynchronously
        if (!acquireLock() && dirty) {
            startTask("updateAll()", new java.lang.Object[0]);
            return;
        }

        // we're clear to run our business logic here
        try {
            // make sure the datastore is specified
            if (getConnection() == null) {
                // raise exception!!!
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            }

            // set up statement
            statement = getConnection().getConnection().prepareStatement(
                    "UPDATE " + getSchemaPrefix() + "\"admbox\" SET " + "                   \"type\" = ?, " + "                   \"title\" = ?" + "         WHERE " + "             \"name\" = ? AND " + "             \"firstname\" = ? AND " + "             \"elemkey\" = ? ");
            if (type == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "type");
            }
            if (type.length() > 1) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
            }
            statement.setObject(1, type, java.sql.Types.CHAR);
            if (title == null) {
                statement.setNull(2, java.sql.Types.VARCHAR);
            } else {
                if (title.length() > 60) { // too long 4 col
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "title");
                }
                statement.setObject(2, title, java.sql.Types.VARCHAR);
            }
            if (getName() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(3, getName(), java.sql.Types.VARCHAR);
            if (getFirstname() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstname().length() > 30) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(4, getFirstname(), java.sql.Types.VARCHAR);
            if (getElemkey() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemkey().length() > 10) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(5, getElemkey(), java.sql.Types.CHAR);

            // make the call to the data store
            int numberRows = statement.executeUpdate();
            if (numberRows == 0) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            } else if (numberRows > 1) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (java.sql.SQLException ex) {
            // raise exception to caller
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateAll() ", ex);
        } finally {
            // always close it
            closeStatement();

            // should be dead but we have to be sure...
            statement = null;

            // reset the flag
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    /**
     * Moves the row's key from the current record to newDataId and writes the flagged value
     * columns in the same statement. Bind order is new name, firstname and elemkey, then flagged
     * values, then the old key, so with only type flagged, type is parameter 4 and the old key
     * fills 5 to 7.
     */
    public final void updateByDataId(final unnamed.NameRecord newDataId) throws com.ibm.ivj.eab.dab.DAException {
        // hand the call to a background task when running asynchronously
        if (!acquireLock() && dirty) {
            // The new record travels in args so invoke() can pass it back through args[0].
            startTask("update(dataId)", new java.lang.Object[]{
                        newDataId
                    });
            return;
        }

        // we're clear to run our business logic here
        try {
            // make sure the datastore is specified
            if (getConnection() == null) {
                // raise exception!!!
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            } else if (newDataId == null) {
                throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
            }

            // If the current record was modified, both value columns are written too.
            if (data.modified) {
                markAllChanged();
            }

            statement = getConnection().getConnection().prepareStatement(tableDefinition.buildUpdateMixed(getSchemaPrefix(), changed));
            int jc = 1;

            // The new key is checked against the same limits as the current key and bound first,
            // as the new values for the key columns.
            if (newDataId.name == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (newDataId.name.length() > 40) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(jc++, newDataId.name, java.sql.Types.VARCHAR);
            if (newDataId.firstName == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (newDataId.firstName.length() > 30) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(jc++, newDataId.firstName, java.sql.Types.VARCHAR);
            if (newDataId.elemKey == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (newDataId.elemKey.length() > 10) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(jc++, newDataId.elemKey, java.sql.Types.CHAR);

            if (changed[0]) {
                if (type == null) {
                    throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "type");
                }
                if (type.length() > 1) {
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
                }
                statement.setObject(jc++, type, java.sql.Types.CHAR);
            }
            if (changed[1]) {
                if (title == null) {
                    statement.setNull(jc++, java.sql.Types.VARCHAR);
                } else {
                    if (title.length() > 60) {
                        throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "title");
                    }
                    statement.setObject(jc++, title, java.sql.Types.VARCHAR);
                }
            }
            // The current key identifies the row to change, so it is bound after the value
            // columns.
            if (getName() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(jc++, getName(), java.sql.Types.VARCHAR);
            if (getFirstname() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstname().length() > 30) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(jc++, getFirstname(), java.sql.Types.VARCHAR);
            if (getElemkey() == null) { // not nullable
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemkey().length() > 10) { // too long 4 col
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(jc, getElemkey(), java.sql.Types.CHAR);

            // make the call to the data store
            int numberRows = statement.executeUpdate();
            if (numberRows == 0) {
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            } else if (numberRows > 1) {
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }
            // The new key is adopted only after exactly one row was changed. Its setModified(true)
            // is undone by setModified(false) at the end.
            setDataId(newDataId);
        } catch (java.sql.SQLException ex) {
            // raise exception to caller
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
        } finally {
            // always close it
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (java.sql.SQLException ex) {
                throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
            }

            // should be dead but we have to be sure...
            statement = null;

            // reset the flag
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

}
