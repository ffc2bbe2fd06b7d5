/*
 * Maps one row of the MAILFILE table, keyed by the single PRIMKEY column, to an object holding its
 * six other columns, and inserts, deletes, selects and updates that row over JDBC. The key lives
 * in a separate PrimKeyRecord3 held in dataId. The column values live in public fields: the
 * setters change them and fire property-change events, while the updateX methods also flag them in
 * the changed array. Partial updates bind only the flagged columns, in array order, into SQL built
 * by the static UpdateStatement, and a successful read or write clears every flag through
 * setModified(false). Every database method except fetchViaProcedure first tests acquireLock() and
 * dirty; when it may not run, it passes its own name to startTask, and invoke maps that name back
 * to the method.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class MailFile7 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Shared by every instance and put directly in front of the quoted table name in each SQL
     * text; setSchemaPrefix keeps it either empty or ending in a dot.
     */
    private static String schemaPrefix = "";
    /**
     * Key record for this row. The constructors never leave it null and setDataId rejects null, so
     * getPrimkey and the SQL methods dereference it without a check.
     */
    private PrimKeyRecord3 dataId;
    /**
     * Built in the constructor from dataId and this, and re-pointed at the new record by
     * setDataId; being transient, it is left out of the serialized form.
     */
    private transient PropertyRelay binder;
    /**
     * Column values in table order. Assigning these fields directly bypasses both the property
     * events and the changed flags, so a partial update will not write such a change unless
     * markAllChanged runs.
     */
    public String cod = null;
    public String type = null;
    public String pgdir = null;
    public String pgname = null;
    public String dirname = null;
    public String filename = null;
    // One flag per column (cod, type, pgdir, pgname, dirname, filename) marking it for the partial update
    public boolean[] changed = new boolean[] {
        false, false, false, false, false, false
    };
    /**
     * Static builder shared by every instance and created in the static initializer; update106,
     * updateById and updateWithTimeout ask it for the text of their partial UPDATE.
     */
    public static UpdateStatement table;
    /**
     * When set, it takes precedence over each instance's own connection in getConnection, for all
     * instances at once.
     */
    private static JdbcConnection defaultConnection;

    /**
     * Delegates with a null key and a null connection, so the three-argument constructor creates
     * an empty key record.
     */
    public MailFile7() {
        this((PrimKeyRecord3)null, (JdbcConnection)null);
    }

    public MailFile7(JdbcConnection con) {
        this((PrimKeyRecord3)null, con);
    }

    /**
     * A null objectId yields a new empty key record. A given record is held by reference, not
     * copied, so changes made through the caller's reference are seen here too.
     */
    public MailFile7(PrimKeyRecord3 objectId, JdbcConnection con) {
        super(con);
        if (objectId == null) {
            dataId = new PrimKeyRecord3();
        } else {
            dataId = objectId;
        }

        // The relay is built only after dataId is settled, because it takes the key record it is
        // bound to.
        binder = new PropertyRelay(dataId, this);
    }

    // Runs a deferred operation by its task name
    public final void invoke(String cmd, Object[] parms) throws Exception {
        // Command strings must match the names given to startTask exactly, and an unmatched name
        // does nothing. Only "update(dataId)" and "updateWithTimeout(int)" read parms, taking the
        // new key record or the timeout from parms[0].
        if (cmd.equals("retrieve()")) {
            retrieve106();
        } else if (cmd.equals("add()")) {
            add71();
        } else if (cmd.equals("delete()")) {
            delete107();
        } else if (cmd.equals("updateAll()")) {
            updateAll100();
        } else if (cmd.equals("update(dataId)")) {
            // parms[0] must be the PrimKeyRecord3 that updateById stored; any other type makes the
            // cast throw ClassCastException.
            updateById((PrimKeyRecord3)parms[0]);
        } else if (cmd.equals("update()")) {
            update106();
        } else if (cmd.equals("updateWithTimeout(int)")) {
            // updateWithTimeout stores the timeout boxed as an Integer, and it is unwrapped here.
            updateWithTimeout(((Integer)parms[0]).intValue());
        }

    }

    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    /**
     * Like the other plain setters, this changes only the field and, when enabled is set, fires a
     * property change with the old and new value. None of these setters flags the column or marks
     * the object modified, so retrieve can load values without making them pending for an update.
     */
    public final void setCod(String arg) {
        if (enabled) {
            String oldcod = cod;
            cod = arg;
            changeNotifier.firePropertyChange("cod", oldcod, cod);
        } else {
            cod = arg;
        }

    }

    /**
     * Same pattern as setCod; the dirname flag at index 4 of changed is left untouched.
     */
    public final void setDirname(String arg) {
        if (enabled) {
            String olddirname = dirname;
            dirname = arg;
            changeNotifier.firePropertyChange("dirname", olddirname, dirname);
        } else {
            dirname = arg;
        }

    }

    /**
     * Same pattern as setCod; it does not set the filename flag at index 5.
     */
    public final void setFilename(String arg) {
        if (enabled) {
            String oldfilename = filename;
            filename = arg;
            changeNotifier.firePropertyChange("filename", oldfilename, filename);
        } else {
            filename = arg;
        }

    }

    public final void setPgdir(String arg) {
        if (enabled) {
            String oldpgdir = pgdir;
            pgdir = arg;
            changeNotifier.firePropertyChange("pgdir", oldpgdir, pgdir);
        } else {
            pgdir = arg;
        }

    }

    public final void setPgname(String arg) {
        if (enabled) {
            String oldpgname = pgname;
            pgname = arg;
            changeNotifier.firePropertyChange("pgname", oldpgname, pgname);
        } else {
            pgname = arg;
        }

    }

    public final void setType(String arg) {
        if (enabled) {
            String oldtype = type;
            type = arg;
            changeNotifier.firePropertyChange("type", oldtype, type);
        } else {
            type = arg;
        }

    }

    /**
     * Inserts the key and all six columns as a new row, or queues the call as "add()". Validation
     * runs after the statement is prepared, so a null key or an oversized value throws DAException
     * before executeUpdate, and the finally block still cleans up.
     */
    public final void add71() throws DAException {
        // The work runs when the lock is acquired or when the object is not dirty; only a failed
        // lock on a dirty object defers it. The other guarded methods use the same test.
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                statement = getConnection().getConnection()
                                .prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchemaPrefix()).append("\"MAILFILE\" (").append("                   \"PRIMKEY\",").append("                   \"COD\",").append("                   \"TYPE\",").append("                   \"PGDIR\",")
                                .append("                   \"PGNAME\",").append("                   \"DIRNAME\",").append("                   \"FILENAME\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,")
                                .append("                   ?,").append("                   ?,").append("                   ?) ").toString());
                // The key column may not be null, so a missing key stops the insert before any
                // parameter is bound.
                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                // The key is bound as CHAR of at most 10 characters, cod and type as CHAR of at
                // most 1, and the four directory and name columns as VARCHAR of at most 255.
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                // A null field binds SQL NULL of the column's type, and a non-null one is
                // length-checked first. For example, cod "AB" has length 2, which exceeds 1, so
                // INVALID_LENGTH is thrown for cod.
                if (cod == null) {
                    statement.setNull(2, java.sql.Types.CHAR);
                } else {
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }

                    statement.setObject(2, cod, java.sql.Types.CHAR);
                }

                if (type == null) {
                    statement.setNull(3, java.sql.Types.CHAR);
                } else {
                    if (type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }

                    statement.setObject(3, type, java.sql.Types.CHAR);
                }

                if (pgdir == null) {
                    statement.setNull(4, java.sql.Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }

                    statement.setObject(4, pgdir, java.sql.Types.VARCHAR);
                }

                if (pgname == null) {
                    statement.setNull(5, java.sql.Types.VARCHAR);
                } else {
                    if (pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }

                    statement.setObject(5, pgname, java.sql.Types.VARCHAR);
                }

                if (dirname == null) {
                    statement.setNull(6, java.sql.Types.VARCHAR);
                } else {
                    if (dirname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }

                    statement.setObject(6, dirname, java.sql.Types.VARCHAR);
                }

                if (filename == null) {
                    statement.setNull(7, java.sql.Types.VARCHAR);
                } else {
                    if (filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }

                    statement.setObject(7, filename, java.sql.Types.VARCHAR);
                }

                // Exactly one row must be inserted. Zero rows or more than one row closes the
                // statement and throws DAException.
                int rowsAffected = statement.executeUpdate();
                if (rowsAffected == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if (rowsAffected > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                statement.close();
            } catch (SQLException e) {
                // Only SQLException is wrapped here; the DAException validation failures pass
                // through unchanged, and finally still runs for both.
                throw new DAException("ERROR_IN_METHOD", "add()" + " ", e);
            } finally {
                // Runs whatever the outcome: it releases the statement, nulls the field and clears
                // the busy flag, so a failed insert does not leave the object busy.
                closeStatement();
                statement = null;
                setBusy(false);
            }

            // Reached only when no exception escaped. A failed insert therefore keeps its changed
            // flags and modified state.
            setModified(false);
            errorHandler.notifyModified("add()", null);
        } else {
            startTask("add()", new Object[0]);
            return;
        }
    }

    /**
     * Builds a new object on a cloned key record and this object's datastore, then copies the six
     * column references. The changed flags are not copied, so all of the clone's flags start
     * false.
     */
    public final Object clone() {
        MailFile7 obj = new MailFile7((PrimKeyRecord3)dataId.clone(), datastore);
        obj.cod = cod;
        obj.type = type;
        obj.pgdir = pgdir;
        obj.pgname = pgname;
        obj.dirname = dirname;
        obj.filename = filename;
        return obj;
    }

    /**
     * Deletes the row matching the current key, or queues the call as "delete()". Exactly one row
     * must be removed; on success the flags are cleared and notifyModified is sent under
     * "delete()".
     */
    public final void delete107() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                statement = getConnection().getConnection()
                                .prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchemaPrefix()).append("\"MAILFILE\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                // The row count check works as in add71: zero rows or more than one row throws
                // after the statement is closed.
                int rowsAffected = statement.executeUpdate();
                if (rowsAffected == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if (rowsAffected > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "delete()" + " ", e);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }

            setModified(false);
            errorHandler.notifyModified("delete()", null);
        } else {
            startTask("delete()", new Object[0]);
            return;
        }
    }

    /**
     * Equal only to another MailFile7 whose key record is equal and whose columns are each either
     * both null or equal by String.equals. The first == test covers both the both-null case and
     * identical references.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof MailFile7)) {
            return false;
        } else {
            MailFile7 another = (MailFile7)obj;
            return dataId.equals(another.dataId) && (cod == another.cod || cod != null && another.cod != null && cod.equals(another.cod)) && (type == another.type || type != null && another.type != null && type.equals(another.type)) && (pgdir == another.pgdir || pgdir != null && another.pgdir != null && pgdir.equals(another.pgdir)) && (pgname == another.pgname || pgname != null && another.pgname != null && pgname.equals(another.pgname)) && (dirname == another.dirname || dirname != null && another.dirname != null && dirname.equals(another.dirname)) && (filename == another.filename || filename != null && another.filename != null && filename.equals(another.filename));
        }
    }

    /**
     * Resolution order is the static default connection, then this instance's datastore, then
     * JdbcConnection.getInstance(). Every SQL method gets its connection here, and all but
     * fetchViaProcedure throw NO_CONNECT_EXIST if the result is null.
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        } else if (datastore != null) {
            return datastore;
        } else {
            return JdbcConnection.getInstance();
        }
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public final BaseBean getOwner() {
        return dataId;
    }

    /**
     * Reads the key straight from the current record. It may be null, and every SQL method except
     * fetchViaProcedure rejects a null key with COLUMN_NOT_NULLABLE before binding it.
     */
    public final String getPrimkey() {
        return dataId.primKey;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * True when the base object is marked modified or the key record is; update106 uses this to
     * refuse with NO_CHANGES_MADE when neither is.
     */
    public final boolean isModified() {
        return super.isModified() || dataId.modified;
    }

    /**
     * Selects the six columns for the current key and loads them through the setters, so listeners
     * see each value when enabled is set. A missing row throws METHOD_NO_RESULTS; success clears
     * all flags and sends notifyRetrieved.
     */
    public final void retrieve106() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                statement = getConnection().getConnection()
                                .prepareStatement((new StringBuffer()).append("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"DIRNAME\",             \"FILENAME\"         FROM ")
                                .append(getSchemaPrefix()).append("\"MAILFILE\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                ResultSet resultSet = statement.executeQuery();
                // Only the first row is read, since the key alone forms the WHERE condition.
                if (resultSet.next()) {
                    // Columns are read by position in the SELECT order: cod, type, pgdir, pgname,
                    // dirname, filename. A SQL NULL leaves the field null.
                    setCod(resultSet.getString(1));
                    if (resultSet.wasNull()) {
                        setCod((String)null);
                    }

                    setType(resultSet.getString(2));
                    if (resultSet.wasNull()) {
                        setType(null);
                    }

                    setPgdir(resultSet.getString(3));
                    if (resultSet.wasNull()) {
                        setPgdir(null);
                    }

                    setPgname(resultSet.getString(4));
                    if (resultSet.wasNull()) {
                        setPgname(null);
                    }

                    setDirname(resultSet.getString(5));
                    if (resultSet.wasNull()) {
                        setDirname((String)null);
                    }

                    setFilename(resultSet.getString(6));
                    if (resultSet.wasNull()) {
                        setFilename(null);
                    }

                    statement.close();
                } else {
                    // The statement is closed before throwing, and closeStatement in finally runs
                    // as well.
                    statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "retrieve()" + " ", e);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }

            setModified(false);
            errorHandler.notifyRetrieved("retrieve()", null);
            return;
        } else {
            startTask("retrieve()", new Object[0]);
            return;
        }
    }

    /**
     * Flags all six columns so the next partial update writes every one of them; update106 and
     * updateById call this when the key record itself is modified.
     */
    public final void markAllChanged() {
        for(int z = 0; z < changed.length; ++z) {
            changed[z] = true;
        }

    }

    /**
     * Unlike setCod, this flags index 0 and marks the object modified so the next partial update
     * writes COD. It fires the change event whether or not enabled is set.
     */
    public final void updateCod(String arg) {
        String oldvalue = cod;
        changed[0] = true;
        cod = arg;
        setModified(true);
        changeNotifier.firePropertyChange("cod", oldvalue, cod);
    }

    /**
     * Replaces the key record, re-points the binder, marks the object modified and flags every
     * entry of the new record's own changed array. It then fires dataId and primkey events
     * carrying the old record and its key.
     */
    public final void setDataId(PrimKeyRecord3 arg) throws DAException {
        if (arg == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        } else {
            PrimKeyRecord3 oldValue = dataId;
            dataId = arg;
            binder.setSource(dataId);
            setModified(true);

            for(int z = 0; z < dataId.changed.length; ++z) {
                dataId.changed[z] = true;
            }

            firePropertyChange("dataId", oldValue, arg);
            firePropertyChange("primkey", oldValue.primKey, arg.primKey);
        }
    }

    /**
     * Static, so it affects every instance from their next getConnection call; passing null
     * restores the per-instance resolution.
     */
    public static final void setDefaultConnection(JdbcConnection arg) {
        defaultConnection = arg;
    }

    /**
     * Flags index 4, which is bound in the dirname position of a partial update.
     */
    public final void updateDirname(String arg) {
        String oldvalue = dirname;
        changed[4] = true;
        dirname = arg;
        setModified(true);
        changeNotifier.firePropertyChange("dirname", oldvalue, dirname);
    }

    public final void updateFilename(String arg) {
        String oldvalue = filename;
        changed[5] = true;
        filename = arg;
        setModified(true);
        changeNotifier.firePropertyChange("filename", oldvalue, filename);
    }

    /**
     * Clearing cascades: false also clears the key record's modified state and all six flags
     * before the base class is told. True leaves the flags as they are, which is why the updateX
     * methods set their flag before calling this.
     */
    public final void setModified(boolean modified) {
        if (!modified) {
            dataId.setModified(false);

            for(int z = 0; z < changed.length; ++z) {
                changed[z] = false;
            }
        }

        super.setModified(modified);
    }

    public final void updatePgdir(String arg) {
        String oldvalue = pgdir;
        changed[2] = true;
        pgdir = arg;
        setModified(true);
        changeNotifier.firePropertyChange("pgdir", oldvalue, pgdir);
    }

    public final void updatePgname(String arg) {
        String oldvalue = pgname;
        changed[3] = true;
        pgname = arg;
        setModified(true);
        changeNotifier.firePropertyChange("pgname", oldvalue, pgname);
    }

    /**
     * Changes the key inside the current record instead of swapping the record, as setDataId does.
     */
    public final void setPrimkey(String primKey) {
        dataId.setPrimKey(primKey);
    }

    /**
     * Normalises the prefix so it can sit directly before the quoted table name: null becomes
     * empty, empty stays empty, "APP" becomes "APP.", and "APP." is kept as it is.
     */
    public static final void setSchemaPrefix(String prefix) {
        if (prefix == null) {
            schemaPrefix = "";
        } else if (prefix.equals("")) {
            schemaPrefix = prefix;
        } else if (!prefix.endsWith(".")) {
            schemaPrefix = (new StringBuffer()).append(prefix).append(".").toString();
        } else {
            schemaPrefix = prefix;
        }

    }

    public final void updateType(String arg) {
        String oldvalue = type;
        changed[1] = true;
        type = arg;
        setModified(true);
        changeNotifier.firePropertyChange("type", oldvalue, type);
    }

    public final String toString() {
        return toDelimited(".");
    }

    /**
     * Joins the key and the six columns in table order. StringBuffer writes a null String as the
     * text null, so key K1 with cod A and the rest null gives K1.A.null.null.null.null.null with a
     * dot.
     */
    public final String toDelimited(String delimiter) {
        return (new StringBuffer()).append(getPrimkey()).append(delimiter).append(cod).append(delimiter).append(type).append(delimiter).append(pgdir).append(delimiter).append(pgname).append(delimiter).append(dirname).append(delimiter).append(filename).toString();
    }

    /**
     * Writes only the flagged columns, or all of them when the key record was modified, and
     * requires isModified() to be true. It tests the lock in negated form and returns early,
     * passing null parms to startTask.
     */
    public final void update106() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }

        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            if (!isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }

            // A modified key record causes every column to be flagged, so the statement then
            // writes all six.
            if (dataId.modified) {
                markAllChanged();
            }

            // The binds below follow the flags in index order and put the key last. For example,
            // after updatePgdir and updateFilename the flags are F,F,T,F,F,T, so pgdir binds at 1,
            // filename at 2 and the key at 3.
            statement = getConnection().getConnection().prepareStatement(table.buildUpdate(getSchemaPrefix(), changed));
            // Advances only when a parameter is bound, so it always names the next placeholder
            // regardless of how many columns are flagged.
            int updateIdx = 1;
            if (changed[0]) {
                if (cod == null) {
                    statement.setNull(updateIdx++, java.sql.Types.CHAR);
                } else {
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }

                    statement.setObject(updateIdx++, cod, java.sql.Types.CHAR);
                }
            }

            if (changed[1]) {
                if (type == null) {
                    statement.setNull(updateIdx++, java.sql.Types.CHAR);
                } else {
                    if (type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }

                    statement.setObject(updateIdx++, type, java.sql.Types.CHAR);
                }
            }

            if (changed[2]) {
                if (pgdir == null) {
                    statement.setNull(updateIdx++, java.sql.Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }

                    statement.setObject(updateIdx++, pgdir, java.sql.Types.VARCHAR);
                }
            }

            if (changed[3]) {
                if (pgname == null) {
                    statement.setNull(updateIdx++, java.sql.Types.VARCHAR);
                } else {
                    if (pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }

                    statement.setObject(updateIdx++, pgname, java.sql.Types.VARCHAR);
                }
            }

            if (changed[4]) {
                if (dirname == null) {
                    statement.setNull(updateIdx++, java.sql.Types.VARCHAR);
                } else {
                    if (dirname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }

                    statement.setObject(updateIdx++, dirname, java.sql.Types.VARCHAR);
                }
            }

            if (changed[5]) {
                if (filename == null) {
                    statement.setNull(updateIdx++, java.sql.Types.VARCHAR);
                } else {
                    if (filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }

                    statement.setObject(updateIdx++, filename, java.sql.Types.VARCHAR);
                }
            }

            // Here the key is checked after the columns are bound, so a bad column value is
            // reported before a bad key.
            if (getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }

            statement.setObject(updateIdx++, getPrimkey(), java.sql.Types.CHAR);
            int rowsAffected = statement.executeUpdate();
            if (rowsAffected == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }

            if (rowsAffected > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update()" + " ", e);
        } finally {
            // Guarded against null because the connection or NO_CHANGES_MADE checks can throw
            // before a statement is assigned.
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update()" + " ", e);
            }

            statement = null;
            setBusy(false);
        }

        // Runs only after a successful single-row update, clearing the flags and the key record's
        // modified state before listeners are told.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Moves the row to newDataId's key and writes the flagged columns in one statement, matching
     * the row by the current key; on success the new record becomes dataId. The null check on
     * newDataId follows the lock test, so a null argument can still be queued.
     */
    public final void updateById(PrimKeyRecord3 newDataId) throws DAException {
        if (!acquireLock()) {
            if (dirty) {
                startTask("update(dataId)", new Object[] { newDataId });
                return;
            }
        }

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

            // Bind order for the mixed statement is the new key first, then the flagged columns in
            // index order, then the current key in the WHERE. For example, with only cod flagged:
            // new key at 1, cod at 2, current key at 3.
            statement = getConnection().getConnection().prepareStatement(table.buildUpdateMixed(getSchemaPrefix(), changed));
            int updateIdx = 1;
            if (newDataId.primKey == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (newDataId.primKey.length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }

            // The new key gets the same null and 10-character checks as the current one before it
            // is bound.
            statement.setObject(updateIdx++, newDataId.primKey, java.sql.Types.CHAR);
            if (changed[0]) {
                if (cod == null) {
                    statement.setNull(updateIdx++, java.sql.Types.CHAR);
                } else {
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }

                    statement.setObject(updateIdx++, cod, java.sql.Types.CHAR);
                }
            }

            if (changed[1]) {
                if (type == null) {
                    statement.setNull(updateIdx++, java.sql.Types.CHAR);
                } else {
                    if (type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }

                    statement.setObject(updateIdx++, type, java.sql.Types.CHAR);
                }
            }

            if (changed[2]) {
                if (pgdir == null) {
                    statement.setNull(updateIdx++, java.sql.Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }

                    statement.setObject(updateIdx++, pgdir, java.sql.Types.VARCHAR);
                }
            }

            if (changed[3]) {
                if (pgname == null) {
                    statement.setNull(updateIdx++, java.sql.Types.VARCHAR);
                } else {
                    if (pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }

                    statement.setObject(updateIdx++, pgname, java.sql.Types.VARCHAR);
                }
            }

            if (changed[4]) {
                if (dirname == null) {
                    statement.setNull(updateIdx++, java.sql.Types.VARCHAR);
                } else {
                    if (dirname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }

                    statement.setObject(updateIdx++, dirname, java.sql.Types.VARCHAR);
                }
            }

            if (changed[5]) {
                if (filename == null) {
                    statement.setNull(updateIdx++, java.sql.Types.VARCHAR);
                } else {
                    if (filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }

                    statement.setObject(updateIdx++, filename, java.sql.Types.VARCHAR);
                }
            }

            if (getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }

            statement.setObject(updateIdx++, getPrimkey(), java.sql.Types.CHAR);
            int rowsAffected = statement.executeUpdate();
            if (rowsAffected == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }

            if (rowsAffected > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            // setDataId marks everything modified and flags the new record, but the
            // setModified(false) after the finally clears all of that, leaving the new key clean.
            setDataId(newDataId);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId)" + " ", e);
        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId)" + " ", e);
            }

            statement = null;
            setBusy(false);
        }

        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Writes all six columns whatever the changed flags say, with the key bound seventh in the
     * WHERE. Like the other writes, it requires exactly one affected row and clears the flags on
     * success.
     */
    public final void updateAll100() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                statement = getConnection().getConnection()
                                .prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchemaPrefix()).append("\"MAILFILE\" SET ").append("                   \"COD\" = ?, ").append("                   \"TYPE\" = ?, ").append("                   \"PGDIR\" = ?, ")
                                .append("                   \"PGNAME\" = ?, ").append("                   \"DIRNAME\" = ?, ").append("                   \"FILENAME\" = ?").append("         WHERE ").append("             \"PRIMKEY\" = ? ").toString());
                // Fixed positions 1 to 6 follow the SET list order, so a null or too-long value is
                // handled exactly as in add71.
                if (cod == null) {
                    statement.setNull(1, java.sql.Types.CHAR);
                } else {
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }

                    statement.setObject(1, cod, java.sql.Types.CHAR);
                }

                if (type == null) {
                    statement.setNull(2, java.sql.Types.CHAR);
                } else {
                    if (type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }

                    statement.setObject(2, type, java.sql.Types.CHAR);
                }

                if (pgdir == null) {
                    statement.setNull(3, java.sql.Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }

                    statement.setObject(3, pgdir, java.sql.Types.VARCHAR);
                }

                if (pgname == null) {
                    statement.setNull(4, java.sql.Types.VARCHAR);
                } else {
                    if (pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }

                    statement.setObject(4, pgname, java.sql.Types.VARCHAR);
                }

                if (dirname == null) {
                    statement.setNull(5, java.sql.Types.VARCHAR);
                } else {
                    if (dirname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }

                    statement.setObject(5, dirname, java.sql.Types.VARCHAR);
                }

                if (filename == null) {
                    statement.setNull(6, java.sql.Types.VARCHAR);
                } else {
                    if (filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }

                    statement.setObject(6, filename, java.sql.Types.VARCHAR);
                }

                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                statement.setObject(7, getPrimkey(), java.sql.Types.CHAR);
                int rowsAffected = statement.executeUpdate();
                if (rowsAffected == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if (rowsAffected > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "updateAll()" + " ", e);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }

            setModified(false);
            errorHandler.notifyModified("updateAll()", null);
        } else {
            startTask("updateAll()", new Object[0]);
            return;
        }
    }

    /**
     * Loads the six columns through the MAILFILEUPRET stored procedure instead of a SELECT. It
     * skips the lock test, busy handling, setModified and notifications that retrieve106 performs,
     * so flags and modified state are left as they were.
     */
    public final void fetchViaProcedure(int isolationLevel) throws DAException {
        CallableStatement cStatement = null;
        try {
            cStatement = getConnection().getConnection()
                            .prepareCall((new StringBuffer()).append("Call ").append(getSchemaPrefix()).append("\"MAILFILEUPRET\"").append("(?,?,?) ").toString());
            // Parameters are set by position, not in placeholder order: isolation level first, key
            // second, schema prefix third.
            cStatement.setString(2, getPrimkey());
            cStatement.setInt(1, isolationLevel);
            cStatement.setString(3, getSchemaPrefix());
            // execute returns true only when the first result is a result set; an update count or
            // no result is reported as METHOD_NO_RESULTS.
            boolean status = cStatement.execute();
            if (status) {
                ResultSet resultSet = cStatement.getResultSet();
                if (resultSet.next()) {
                    setCod(resultSet.getString(1));
                    if (resultSet.wasNull()) {
                        setCod((String)null);
                    }

                    setType(resultSet.getString(2));
                    if (resultSet.wasNull()) {
                        setType(null);
                    }

                    setPgdir(resultSet.getString(3));
                    if (resultSet.wasNull()) {
                        setPgdir(null);
                    }

                    setPgname(resultSet.getString(4));
                    if (resultSet.wasNull()) {
                        setPgname(null);
                    }

                    setDirname(resultSet.getString(5));
                    if (resultSet.wasNull()) {
                        setDirname((String)null);
                    }

                    setFilename(resultSet.getString(6));
                    if (resultSet.wasNull()) {
                        setFilename(null);
                    }

                    cStatement.close();
                } else {
                    cStatement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
            } else {
                throw new DAException("METHOD_NO_RESULTS");
            }
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve()" + " ", e);
        } finally {
            // Runs on every path, including the DAException thrown when no row came back.
            AbstractCursor.closeStatement(cStatement);
        }
    }

    /**
     * Works in two phases. A SELECT ... FOR UPDATE for the current key, limited by the timeout,
     * reloads the fields; then an UPDATE built from the flags is sent with the same timeout.
     * Between them, setModified(false) clears every flag and updateCod(cod) flags only index 0, so
     * the UPDATE writes the just-read COD back with the key bound second.
     */
    public final void updateWithTimeout(int timeOut) throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                statement = getConnection().getConnection()
                                .prepareStatement((new StringBuffer()).append("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"DIRNAME\",             \"FILENAME\"         FROM ")
                                .append(getSchemaPrefix()).append("\"MAILFILE\" WHERE ").append("             \"PRIMKEY\" = ? ").append(" FOR UPDATE ").toString());
                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                // setQueryTimeout takes seconds, and zero means no limit under JDBC.
                statement.setQueryTimeout(timeOut);
                ResultSet resultSet = statement.executeQuery();
                if (resultSet.next()) {
                    setCod(resultSet.getString(1));
                    if (resultSet.wasNull()) {
                        setCod((String)null);
                    }

                    setType(resultSet.getString(2));
                    if (resultSet.wasNull()) {
                        setType(null);
                    }

                    setPgdir(resultSet.getString(3));
                    if (resultSet.wasNull()) {
                        setPgdir(null);
                    }

                    setPgname(resultSet.getString(4));
                    if (resultSet.wasNull()) {
                        setPgname(null);
                    }

                    setDirname(resultSet.getString(5));
                    if (resultSet.wasNull()) {
                        setDirname((String)null);
                    }

                    setFilename(resultSet.getString(6));
                    if (resultSet.wasNull()) {
                        setFilename(null);
                    }

                    statement.close();
                } else {
                    statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "retrieve()" + " ", e);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }

            // Clearing the flags here, before updateCod, is what limits the following UPDATE to
            // the single COD column.
            setModified(false);
            errorHandler.notifyRetrieved("retrieve()", null);
            // Re-assigns cod its current value only to flag index 0 and mark the object modified.
            updateCod(cod);

            try {
                // The statement is built from the flag state left by updateCod, so only COD and
                // the key are placeholders.
                statement = getConnection().getConnection().prepareStatement(table.buildUpdate(getSchemaPrefix(), changed));
                int updateIdx = 1;
                if (changed[0]) {
                    if (cod == null) {
                        statement.setNull(updateIdx++, java.sql.Types.CHAR);
                    } else {
                        if (cod.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "cod");
                        }

                        statement.setObject(updateIdx++, cod, java.sql.Types.CHAR);
                    }
                }

                if (changed[1]) {
                    if (type == null) {
                        statement.setNull(updateIdx++, java.sql.Types.CHAR);
                    } else {
                        if (type.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }

                        statement.setObject(updateIdx++, type, java.sql.Types.CHAR);
                    }
                }

                if (changed[2]) {
                    if (pgdir == null) {
                        statement.setNull(updateIdx++, java.sql.Types.VARCHAR);
                    } else {
                        if (pgdir.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "pgdir");
                        }

                        statement.setObject(updateIdx++, pgdir, java.sql.Types.VARCHAR);
                    }
                }

                if (changed[3]) {
                    if (pgname == null) {
                        statement.setNull(updateIdx++, java.sql.Types.VARCHAR);
                    } else {
                        if (pgname.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "pgname");
                        }

                        statement.setObject(updateIdx++, pgname, java.sql.Types.VARCHAR);
                    }
                }

                if (changed[4]) {
                    if (dirname == null) {
                        statement.setNull(updateIdx++, java.sql.Types.VARCHAR);
                    } else {
                        if (dirname.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "dirname");
                        }

                        statement.setObject(updateIdx++, dirname, java.sql.Types.VARCHAR);
                    }
                }

                if (changed[5]) {
                    if (filename == null) {
                        statement.setNull(updateIdx++, java.sql.Types.VARCHAR);
                    } else {
                        if (filename.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "filename");
                        }

                        statement.setObject(updateIdx++, filename, java.sql.Types.VARCHAR);
                    }
                }

                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                statement.setObject(updateIdx++, getPrimkey(), java.sql.Types.CHAR);
                // The same timeout limits the UPDATE as well as the SELECT.
                statement.setQueryTimeout(timeOut);
                statement.executeUpdate();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update()" + " ", e);
            } finally {
                try {
                    if (statement != null) {
                        statement.close();
                    }
                } catch (SQLException e) {
                    throw new DAException("ERROR_IN_METHOD", "update()" + " ", e);
                }

                statement = null;
                setBusy(false);
            }

            setModified(false);
            errorHandler.notifyModified("update()", null);
            return;
        } else {
            // The timeout is boxed so that invoke can unwrap it from parms[0].
            startTask("updateWithTimeout(int)", new Object[] { new Integer(timeOut) });
            return;
        }
    }

    static {
        // Registers the table name, the key column, the six value columns and the key again. The
        // value columns are in the same order as the changed flags and the bind sequence in
        // update106.
        table = new UpdateStatement("MAILFILE", new String[] {
            "PRIMKEY"
        }, new String[] {
            "COD", "TYPE", "PGDIR", "PGNAME", "DIRNAME", "FILENAME"
        }, new String[] {
            "PRIMKEY"
        }, null);
    }
}
