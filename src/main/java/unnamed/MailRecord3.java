/*
 * Maps one MAILDB row, keyed by PRIMKEY, onto five text columns and one binary column, with
 * insert, select, locking select, delete and three update forms. Each database method takes the
 * superclass lock or, when that fails while dirty is set, queues itself under a name that invoke()
 * replays. Otherwise it prepares a statement on the connection from getConnection(), validates and
 * binds values, checks the row count, then clears change flags and reports through errorHandler.
 * Tracked setters fill the changed array, which the partial updates use to pick columns. The table
 * prefix and default connection are static and shared by all instances.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Final bean combining persistence from PersistentObject with cloning and serialization; its
 * fields are public, so direct writes skip the setters' events and change flags.
 */
public final class MailRecord3
        extends PersistentObject
        implements Cloneable, Serializable {
    /**
     * Schema qualifier put in front of MAILDB in every SQL string built here; setPrefix() keeps it
     * either empty or ending in a dot, and being static it applies to all instances at once.
     */
    private static String tablePrefix = "";
    /**
     * Key object for the row; the constructors and setDataId() never leave it null. Its modified
     * flag also counts toward isModified().
     */
    public KeyedValue2 dataId;
    /**
     * cod and type are bound as CHAR, and the write methods reject them when longer than one
     * character; null is written as SQL NULL.
     */
    public String cod = null;
    public String type = null;
    /**
     * pgdir, pgname and filename are bound as VARCHAR and rejected when longer than 255
     * characters; null is written as SQL NULL.
     */
    public String pgdir = null;
    public String pgname = null;
    public String filename = null;
    /**
     * Binary column value: writes stream it through getInputStream() with available() as the
     * length, while reads copy the column into the file named by data.path.
     */
    public StreamCopier data = new StreamCopier();
    /**
     * One flag per value column, in the order cod, type, pgdir, pgname, filename, data, matching
     * the value columns given to table. The tracked setters set single flags, markAllChanged()
     * sets all, and setModified(false) clears all.
     */
    public boolean[] changed = {
            false, false, false, false, false, false
    };

    /**
     * Created in the constructor around the current key and repointed by setDataId(); being
     * transient it is left out of serialization.
     */
    private transient PropertyRelay keyBinder;

    /**
     * Static override for getConnection(): when set, every instance uses it ahead of its own
     * datastore.
     */
    private static JdbcConnection defaultConnection = null;
    /**
     * Passed to buildUpdate and buildUpdateMixed together with the changed flags; the bind code in
     * the partial updates places values in this value-column order with the key last, so the
     * generated SQL has to follow the same order.
     */
    public static UpdateStatement table = new UpdateStatement("MAILDB",
            new String[]{ "PRIMKEY" },
            new String[]{ "COD", "TYPE", "PGDIR", "PGNAME", "FILENAME", "DATA" },
            new String[]{ "PRIMKEY" }, null);

    /**
     * Starts with a new empty key object and no explicit connection.
     */
    public MailRecord3() { this(null, null); }

    public MailRecord3(JdbcConnection dsource) { this(null, dsource); }

    public MailRecord3(KeyedValue2 bean, JdbcConnection dsource)
    {
        super(dsource);
        // A null bean is replaced by a new empty key so that getPrimkey() and every other method
        // that dereferences dataId can rely on it.
        if (bean == null)
            dataId = new KeyedValue2();
        else
            dataId = bean;
        // Built after dataId is settled so the relay wraps the key actually used, not a possibly
        // null argument.
        keyBinder = new PropertyRelay(dataId, this);
    }

    /**
     * Replays a queued operation by the name given to startTask. The strings must match those
     * names exactly, and an unknown name does nothing. "update(dataId)" expects the new key object
     * in params[0], "retrieveForUpdate(int)" the timeout.
     */
    public final void invoke(String method, Object[] params)
    throws Exception
    {
        // Matching uses method.equals, so a null name fails with NullPointerException; params may
        // be null for every name except the two that read params[0].
        if (method.equals("retrieve()"))
            retrieve();
        else if (method.equals("add()"))
            add();
        else if (method.equals("delete()"))
            delete();
        else if (method.equals("updateAll()"))
            updateAll();
        else if (method.equals("update(dataId)"))
            updateWithDataId((KeyedValue2) params[0]);
        else if (method.equals("update()"))
             update();
        else if (method.equals("retrieveForUpdate(int)"))
            retrieveForUpdate(((Integer) params[0]).intValue());
     }

    /**
     * Overridden only to make it final; the flag itself is handled by the superclass. Every
     * database method here clears it in its finally block.
     */
    public final void setBusy(boolean flag) {
      super.setBusy(flag);
    }

    /**
     * Plain setter: it fires a change event only when enabled is set and never touches the changed
     * flags or the modified state, so loading a row through it does not mark columns for update.
     * The filename, pgdir, pgname and type setters below follow the same pattern.
     */
    public final void setCod(String s) {
        if (enabled) {
            String oldValue;
            // The old value is read before the assignment so the event carries the previous value.
            oldValue = cod;
            cod = s;
            changeNotifier.firePropertyChange("cod", oldValue, s);
        } else {
            cod = s;
        }
    }

    public final void setFilename(String s) {
        if (enabled) {
            String oldValue;
            oldValue = filename;
            filename = s;
            changeNotifier.firePropertyChange("filename", oldValue, s);
        } else {
            filename = s;
        }
    }

    public final void setPgdir(String s) {
        if (enabled) {
            String oldValue;
            oldValue = pgdir;
            pgdir = s;
            changeNotifier.firePropertyChange("pgdir", oldValue, s);
        } else {
            pgdir = s;
        }
    }

    public final void setPgname(String s) {
        if (enabled) {
            String oldValue;
            oldValue = pgname;
            pgname = s;
            changeNotifier.firePropertyChange("pgname", oldValue, s);
        } else {
            pgname = s;
        }
    }

    public final void setType(String s) {
        if (enabled) {
            String oldValue;
            oldValue = type;
            type = s;
            changeNotifier.firePropertyChange("type", oldValue, s);
        } else {
            type = s;
        }
    }

    /**
     * Inserts all seven columns as a new row. Validation runs after the statement is prepared, so
     * a bad value throws DAException with the statement open and the finally block closes it.
     * Flags are cleared and notifyModified sent only on success, since any throw skips the code
     * after the try.
     */
    public final void add()
    throws DAException
    {
        // The call proceeds when acquireLock() succeeds or when dirty is false; only when both
        // fail is it queued under "add()", and the method returns without touching the database,
        // the flags or the notifications.
        if (!acquireLock() && dirty) {
            startTask("add()", new Object[] {});
            return;
        }
        else {
            try {
                // A DAException thrown inside the try is not an SQLException, so it passes the
                // catch unchanged while the finally block still runs.
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                //
                // Build INSERT INTO statement
                //
                statement =
                        getConnection().getConnection().prepareStatement(
                                "INSERT INTO " + getPrefix() + "MAILDB ("
                                + "                   PRIMKEY,"
                                + "                   COD,"
                                + "                   TYPE,"
                                + "                   PGDIR,"
                                + "                   PGNAME,"
                                + "                   FILENAME,"
                                + "                   DATA )"
                                + "           VALUES (?,"
                                + "                   ?,"
                                + "                   ?,"
                                + "                   ?,"
                                + "                   ?,"
                                + "                   ?,"
                                + "                   ?) "
                                                                      );

                //
                // Set primary key
                //
                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                // The key is limited to 10 characters; an 11-character key throws INVALID_LENGTH
                // before anything is executed.
                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                // PRIMKEY is first in the column list, so it takes position 1 and positions 2 to 7
                // follow the listed column order.
                statement.setObject(1, getPrimkey(), Types.CHAR);
                //
                // Set cod
                //
                if (cod == null) {
                    statement.setNull(2, Types.CHAR);
                } else {
                    // Length is counted in Java chars: "AB" is refused while "A" and "" pass.
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    statement.setObject(2, cod, Types.CHAR);
                }
                //
                // Set type
                //
                if (type == null) {
                    statement.setNull(3, Types.CHAR);
                } else {
                    if (type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    statement.setObject(3, type, Types.CHAR);
                }
                //
                // Set pgdir
                //
                if (pgdir == null) {
                    statement.setNull(4, Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }
                    statement.setObject(4, pgdir, Types.VARCHAR);
                }
                //
                // Set pgname
                //
                if (pgname == null) {
                    statement.setNull(5, Types.VARCHAR);
                } else {
                    if (pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }
                    statement.setObject(5, pgname, Types.VARCHAR);
                }
                //
                // Set filename
                //
                if (filename == null) {
                    statement.setNull(6, Types.VARCHAR);
                } else {
                    if (filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }
                    statement.setObject(6, filename, Types.VARCHAR);
                }
                //
                // Set data
                //
                 statement.setBinaryStream(7, data.getInputStream(), data.available());

                // Exactly one row must be affected. The statement is closed before each throw,
                // and the finally block closes it on any other path.
                int count = statement.executeUpdate();
                if (count == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (count > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            }
            catch (SQLException e) {
                // The driver exception is kept as the cause, with "add() " as the label of the
                // failing method.
                throw new DAException("ERROR_IN_METHOD", "add() ", e);
            }
            finally {
                // Clean-up order: release the statement, drop the reference, then clear busy,
                // whether the insert succeeded or threw.
                closeStatement();
                statement = null;
                setBusy(false);
            }
        }
        // Reset the modified flags
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * The copy holds a cloned key and cloned data, shares the immutable strings and uses the same
     * datastore. Its changed flags start all false from the field initializer, so pending
     * partial-update state is not carried over.
     */
    public final Object clone() {
        KeyedValue2 dataIdCopy = (KeyedValue2) dataId.clone();
        MailRecord3 copy = new MailRecord3(dataIdCopy, datastore);
        copy.cod = cod;
        copy.type = type;
        copy.pgdir = pgdir;
        copy.pgname = pgname;
        copy.filename = filename;
        copy.data = (StreamCopier) data.clone();
        return copy;
    }

    /**
     * Deletes the row whose PRIMKEY equals the current key; the other fields play no part. On
     * success the flags are cleared while the in-memory values stay as they were.
     */
    public final void delete()
    throws DAException
    {
        // Same lock-or-queue rule as add(), queued under "delete()".
        if (!acquireLock() && dirty) {
            startTask("delete()", new Object[] {});
            return;
        }
        else {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                //
                // Build WHERE clause of delete statement
                //
                statement = getConnection().getConnection().prepareStatement(
                        "DELETE FROM " + getPrefix() + "MAILDB WHERE "
                        + "             PRIMKEY = ? "
                                                                  );
                //
                // Set primary key
                //
                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                // The key is bound the same way as in add().
                statement.setObject(1, getPrimkey(), Types.CHAR);

                //
                // Execute and check the affected row count
                //
                int count = statement.executeUpdate();
                // Deleting nothing, for example when the row is already gone, is reported as
                // METHOD_AFFCTD_NOROWS rather than treated as success.
                if (count == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (count > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            }
            catch (SQLException e) {
                // Wrapped with "delete() " as the method label.
                throw new DAException("ERROR_IN_METHOD", "delete() ", e);
            }
            finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
        }
        // Reset the modified flags
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Equal when the key objects are equal and every column value matches; data is compared
     * through StreamCopier.equals. Change flags and the connection take no part.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof MailRecord3)) return false;
        MailRecord3 record = (MailRecord3) obj;
        //
        // Compare primary key
        //
        if (!dataId.equals(record.dataId)) return false;
        //
        // Compare cod
        //
        if (cod != record.cod) {
            // The reference check above already covers both values being null, so reaching here
            // with one null means they differ.
            if (cod == null || record.cod == null) return false;
            if (!cod.equals(record.cod)) return false;
        }
        //
        // Compare type
        //
        if (type != record.type) {
            if (type == null || record.type == null) return false;
            if (!type.equals(record.type)) return false;
        }
        //
        // Compare pgdir
        //
        if (pgdir != record.pgdir) {
            if (pgdir == null || record.pgdir == null) return false;
            if (!pgdir.equals(record.pgdir)) return false;
        }
        //
        // Compare pgname
        //
        if (pgname != record.pgname) {
            if (pgname == null || record.pgname == null) return false;
            if (!pgname.equals(record.pgname)) return false;
        }
        //
        // Compare filename
        //
        if (filename != record.filename) {
            if (filename == null || record.filename == null) return false;
            if (!filename.equals(record.filename)) return false;
        }
        //
        // Compare data
        //
        if (data != record.data) {
            // Same null-safe pattern for the binary value, with equality decided by StreamCopier.
            if (data == null || record.data == null) return false;
            if (!data.equals(record.data)) return false;
        }
        return true;
    }

    /**
     * Connection choice in priority order: the static default, then this record's datastore, then
     * JdbcConnection.getInstance(). After setDefaultConnection(c), every instance uses c even if
     * it was built with its own connection.
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        }
        else {
            if (datastore != null) {
                return datastore;
            }
            else {
                return JdbcConnection.getInstance();
            }
        }
    }

    public final static JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    /**
     * The key bean is reported as the owner.
     */
    public final BaseBean getOwner() {
        return dataId;
    }

    /**
     * Reads the key from the current dataId; every statement here uses it as the inserted key or
     * in the WHERE clause.
     */
    public final String getPrimkey() {
        return dataId.primaryKey;
    }

    public final static String getPrefix() {
        return tablePrefix;
    }

    /**
     * Returns true whatever the record's state.
     */
    public final boolean hasChildren() {
        return true;
    }

    /**
     * A change to the key object alone counts as a modification, which lets update() run when only
     * the key changed.
     */
    public final boolean isModified() {
        if (super.isModified() || dataId.modified) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Loads the row for the current key into the fields and copies its binary column to the file
     * at data.path. Values go through the plain setters, and setModified(false) afterwards clears
     * all flags, so freshly loaded data is not seen as changed.
     */
    public final void retrieve()
    throws DAException
    {
        // Same lock-or-queue rule as add(), queued under "retrieve()".
        if (!acquireLock() && dirty) {
            startTask("retrieve()", new Object[] {});
            return;
        }
        else {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                //
                // Build SELECT statement
                //
                statement = getConnection().getConnection().prepareStatement(
                        "SELECT              COD,             TYPE,             PGDIR,             PGNAME,             FILENAME,             DATA         FROM "
                        + getPrefix() + "MAILDB WHERE "
                        + "             PRIMKEY = ? "
                                                                            );

                //
                // Set primary key
                //
                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                statement.setObject(1, getPrimkey(), Types.CHAR);
                //
                // Perform query, get data set rows, place in record, report
                //    back to presentation layer using ErrorHandler
                //
                ResultSet rs = statement.executeQuery();
                // A missing row raises METHOD_NO_RESULTS; only the first matching row is read.
                if (rs.next() == false) {
                    statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                // Each wasNull() refers to the getString just before it, so a read and its check
                // must stay next to each other.
                setCod(rs.getString(1));
                if (rs.wasNull()) setCod((String) null);
                setType(rs.getString(2));
                if (rs.wasNull()) setType((String) null);
                setPgdir(rs.getString(3));
                if (rs.wasNull()) setPgdir((String) null);
                setPgname(rs.getString(4));
                if (rs.wasNull()) setPgname((String) null);
                setFilename(rs.getString(5));
                if (rs.wasNull()) setFilename((String) null);
                //
                // Copy the BLOB data into the file at data.path
                //
            InputStream   is  = rs.getBinaryStream(6);
            // The stream is written to the current data.path, so data must already hold its target
            // path before retrieve() is called.
            String dstpath  = data.path;

                try
                {
                    AppUtil.copyStreamToFile( is, dstpath);
                }

                catch (Exception e)
                {
                    // Any failure while copying, checked or not, becomes a DAException that
                    // carries the original message inside an SQLException; being no SQLException
                    // itself, it bypasses the outer catch.
                    statement.close();
                    throw new DAException( "ERROR_IN_METHOD",
                                                            "Read Blob ", new java.sql.SQLException( e.getMessage() ) );
                }



                //
                // Close statement
                //
                statement.close();
            }
            catch (SQLException e) {
                // Wrapped with "retrieve() " as the method label.
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
            }
            finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
        }
        // Reset the modified flags
        setModified(false);
        // Reads report through notifyRetrieved, writes through notifyModified.
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Sets every column flag so a following partial update writes all six value columns; update()
     * and updateWithDataId() call it when the key object is modified.
     */
    public final void markAllChanged() {
        for (int iter = 0; iter < changed.length; iter++) {
            changed[iter] = true;
        }
    }

    /**
     * Tracked setter: raises flag 0, marks the record modified and always fires the event, unlike
     * setCod, which fires only when enabled. The other tracked setters differ only in field and
     * flag index.
     */
    public final void setCodTracked(String s) {
        String oldValue;
        oldValue = cod;
        changed[0] = true;
        cod = s;
        // Make sure record is marked as modified
        setModified(true);
        changeNotifier.firePropertyChange("cod", oldValue, s);
    }

    public final void setData(StreamCopier ab) {
        StreamCopier oldValue;
        oldValue = data;
        changed[5] = true;
        // A null argument keeps the current data object, yet flag 5 is still raised and the event
        // reports null as the new value.
        if (ab != null) {
            data = ab;
        }
        // Make sure record is marked as modified
        setModified(true);
        changeNotifier.firePropertyChange("data", oldValue, ab);
    }

    /**
     * Replaces the key object, repoints keyBinder to it, and marks the record and every key field
     * as changed. Events go through firePropertyChange, first for the whole key, then for the key
     * string.
     */
    public final void setDataId(KeyedValue2 bean)
    throws DAException
    {
        if (bean == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        KeyedValue2 oldValue = dataId;
        dataId = bean;
        keyBinder.setSource(dataId);
        // Make sure record is marked as modified
        setModified(true);
        // Mark every field of the new data id as changed
        for (int iter = 0; iter < dataId.changedFlags.length; iter++) {
            dataId.changedFlags[iter] = true;
        }
        firePropertyChange("dataId", oldValue, bean);
        // oldValue was captured before the swap, so this event carries the previous and the new
        // key string.
        firePropertyChange("primkey", oldValue.primaryKey, bean.primaryKey);
    }

    /**
     * Static, so it affects getConnection() for every instance; passing null restores the
     * per-instance lookup.
     */
    public final static void setDefaultConnection(JdbcConnection conn) {
        MailRecord3.defaultConnection = conn;
    }

    public final void setFilenameTracked(String s) {
        String oldValue;
        oldValue = filename;
        changed[4] = true;
        filename = s;
        // Make sure record is marked as modified
        setModified(true);
        changeNotifier.firePropertyChange("filename", oldValue, s);
    }

    /**
     * Clearing resets the key object's flag and all six column flags before the superclass state;
     * setting true leaves the flags alone, so a tracked setter keeps the flag it just raised.
     */
    public final void setModified(boolean flag) {
        if (!flag) {
            dataId.setModified(false);
            for (int iter = 0; iter < changed.length; iter++) {
                changed[iter] = false;
            }
        }
        super.setModified(flag);
    }

    public final void setPgdirTracked(String s) {
        String oldValue;
        oldValue = pgdir;
        changed[2] = true;
        pgdir = s;
        // Make sure record is marked as modified
        setModified(true);
        changeNotifier.firePropertyChange("pgdir", oldValue, s);
    }

    public final void setPgnameTracked(String s) {
        String oldValue;
        oldValue = pgname;
        changed[3] = true;
        pgname = s;
        // Make sure record is marked as modified
        setModified(true);
        changeNotifier.firePropertyChange("pgname", oldValue, s);
    }

    /**
     * Delegates to the key object; no column flag is raised here.
     */
    public final void setPrimkey(String s) {
        dataId.setPrimaryKey(s);
    }

    /**
     * Normalises the prefix: null or "" gives "", "APP" gives "APP.", and "APP." is kept as is, so
     * table names read as APP.MAILDB.
     */
    public final static void setPrefix(String prefix) {
        if (prefix == null) {
            tablePrefix = "";
        }
        else {
            if (prefix.equals("")) {
                tablePrefix = prefix;
            }
            else {
                if (!prefix.endsWith("."))
                    tablePrefix = prefix + ".";
                else
                    tablePrefix = prefix;
            }
        }
    }

    /**
     * Tracked setter for type, flag 1.
     */
    public final void setTypeTracked(String s) {
        String oldValue;
        oldValue = type;
        changed[1] = true;
        type = s;
        // Make sure record is marked as modified
        setModified(true);
        changeNotifier.firePropertyChange("type", oldValue, s);
    }

    /**
     * Uses a dot as the separator; see toDelimitedString.
     */
    public final String toString() {
        return toDelimitedString(".");
    }

    /**
     * Joins the key and the five text columns, each followed by delim, so the result ends with a
     * delimiter; data is left out and nulls appear as "null". With key K1, cod A, type B and the
     * rest null, delim "." yields "K1.A.B.null.null.null.".
     */
    public final String toDelimitedString(String delim) {
        return
                getPrimkey() + delim +
                cod + delim +
                type + delim +
                pgdir + delim +
                pgname + delim +
                filename + delim +
                ""
                ;
    }

    /**
     * Writes only flagged columns, matched by the current key, and throws NO_CHANGES_MADE when
     * neither the record nor its key is modified. The statement is closed in the finally block,
     * and a failure on close is wrapped as well.
     */
    public final void update()
    throws DAException
    {
        if (!acquireLock() && dirty) {
            // Queued with null params, which invoke() does not read for this name.
            startTask("update()", null);
            return;
        }
        else {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                //
                // Don't allow update if changed properties don't exist
                //
                if (!isModified()) {
                    throw new DAException("NO_CHANGES_MADE");
                }
                //
                // If the data id has changed, update all values
                //
                if (dataId.modified) {
                    // A modified key forces all six columns into the statement.
                    markAllChanged();
                }
                //
                // Build UPDATE statement based on changed flags
                //
                statement = getConnection().getConnection().prepareStatement(table.buildUpdate(getPrefix(), changed));

                //
                // Set cod, if changed
                //
                int iter = 1;
                // iter tracks the next placeholder and advances only for flagged columns. With
                // flags {true,false,false,false,true,false}, cod binds at 1, filename at 2 and the
                // key at 3.
                if (changed[0]) {
                    if (cod == null) {
                        statement.setNull(iter++, Types.CHAR);
                    } else {
                        if (cod.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "cod");
                        }
                        statement.setObject(iter++, cod, Types.CHAR);
                    }
                }
                //
                // Set type, if changed
                //
                if (changed[1]) {
                    if (type == null) {
                        statement.setNull(iter++, Types.CHAR);
                    } else {
                        if (type.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }
                        statement.setObject(iter++, type, Types.CHAR);
                    }
                }
                //
                // Set pgdir, if changed
                //
                if (changed[2]) {
                    if (pgdir == null) {
                        statement.setNull(iter++, Types.VARCHAR);
                    } else {
                        if (pgdir.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "pgdir");
                        }
                        statement.setObject(iter++, pgdir, Types.VARCHAR);
                    }
                }
                //
                // Set pgname, if changed
                //
                if (changed[3]) {
                    if (pgname == null) {
                        statement.setNull(iter++, Types.VARCHAR);
                    } else {
                        if (pgname.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "pgname");
                        }
                        statement.setObject(iter++, pgname, Types.VARCHAR);
                    }
                }
                //
                // Set filename, if changed
                //
                if (changed[4]) {
                    if (filename == null) {
                        statement.setNull(iter++, Types.VARCHAR);
                    } else {
                        if (filename.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "filename");
                        }
                        statement.setObject(iter++, filename, Types.VARCHAR);
                    }
                }
                //
                // Set data, if changed
                //
                if (changed[5]) {
                  // As in add(), available() is passed as the stream length.
                  statement.setBinaryStream(iter++, data.getInputStream(), data.available());
                }
                //
                // Set primary key (last since it is used in WHERE clause)
                //
                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                statement.setObject(iter, getPrimkey(), Types.CHAR);
                //
                // Perform update and check the affected row count
                //
                int count = statement.executeUpdate();
                // No row for the key gives METHOD_AFFCTD_NOROWS, so updating a row that was never
                // inserted fails rather than creating it.
                if (count == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (count > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
            }
            catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            finally {
                // A close failure thrown from this finally block replaces any exception already in
                // flight from the try.
                try {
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
        }
        // Reset the modified flags
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Writes the flagged columns and moves the row to the key in the argument, finding it by the
     * current key. The parameter shadows the field: dataId is the new key, this.dataId the current
     * one. After success the new key is installed through setDataId, then the flags are cleared.
     */
    public final void updateWithDataId(KeyedValue2 dataId)
    throws DAException
    {
        if (!acquireLock() && dirty) {
            // The new key travels in params[0], where invoke() expects it.
            startTask("update(dataId)", new Object[] { dataId });
            return;
        }
        else {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // This guard has to come before the first dereference at dataId.primaryKey.
                if (dataId == null) {
                    throw new DAException("CANT_SET_DATAID_NULL");
                }
                //
                // If the data id has changed, update all values
                //
                if (this.dataId.modified) {
                    // Reads the current key's flag, not the argument's.
                    markAllChanged();
                }
                //
                // Build UPDATE statement based on changed flags
                //
                statement = getConnection().getConnection().prepareStatement(table.buildUpdateMixed(getPrefix(), changed));

                //
                // Set new primary key coded explicitly
                //
                int iter = 1;
                if (dataId.primaryKey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if (dataId.primaryKey.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                // The new key takes position 1, so flagged columns start at 2 and the current key
                // comes last. With only cod flagged: new key at 1, cod at 2, current key at 3.
                statement.setObject(iter++, dataId.primaryKey, Types.CHAR);
                //
                // Set cod, if changed
                //
                if (changed[0]) {
                    if (cod == null) {
                        statement.setNull(iter++, Types.CHAR);
                    } else {
                        if (cod.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "cod");
                        }
                        statement.setObject(iter++, cod, Types.CHAR);
                    }
                }
                //
                // Set type, if changed
                //
                if (changed[1]) {
                    if (type == null) {
                        statement.setNull(iter++, Types.CHAR);
                    } else {
                        if (type.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }
                        statement.setObject(iter++, type, Types.CHAR);
                    }
                }
                //
                // Set pgdir, if changed
                //
                if (changed[2]) {
                    if (pgdir == null) {
                        statement.setNull(iter++, Types.VARCHAR);
                    } else {
                        if (pgdir.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "pgdir");
                        }
                        statement.setObject(iter++, pgdir, Types.VARCHAR);
                    }
                }
                //
                // Set pgname, if changed
                //
                if (changed[3]) {
                    if (pgname == null) {
                        statement.setNull(iter++, Types.VARCHAR);
                    } else {
                        if (pgname.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "pgname");
                        }
                        statement.setObject(iter++, pgname, Types.VARCHAR);
                    }
                }
                //
                // Set filename, if changed
                //
                if (changed[4]) {
                    if (filename == null) {
                        statement.setNull(iter++, Types.VARCHAR);
                    } else {
                        if (filename.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "filename");
                        }
                        statement.setObject(iter++, filename, Types.VARCHAR);
                    }
                }
                //
                // Set data, if changed
                //
                if (changed[5]) {
                  statement.setBinaryStream(iter++, data.getInputStream(), data.available());
                }
                //
                // Set primary key (last since it is used in WHERE clause)
                //
                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                // getPrimkey() still reads the current key here, because setDataId has not run
                // yet.
                statement.setObject(iter, getPrimkey(), Types.CHAR);
                //
                // Perform update and check the affected row count
                //
                int count = statement.executeUpdate();
                if (count == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (count > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                // Reached only after exactly one row was updated; it marks the record modified,
                // which the setModified(false) after the try then resets.
                setDataId(dataId);
            }
            catch (SQLException e) {
                // Wrapped with "update(dataId) " as the method label.
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            }
            finally {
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
        }
        // Reset the modified flags
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Writes all six value columns for the current key whatever the change flags say, then clears
     * them.
     */
    public final void updateAll()
    throws DAException
    {
        // Same lock-or-queue rule as add(), queued under "updateAll()".
        if (!acquireLock() && dirty) {
            startTask("updateAll()", new Object[] {});
            return;
        }
        else {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                //
                // Build general update statement
                //
                statement = getConnection().getConnection().prepareStatement(
                        "UPDATE " + getPrefix() + "MAILDB SET "
                        + "                   COD = ?, "
                        + "                   TYPE = ?, "
                        + "                   PGDIR = ?, "
                        + "                   PGNAME = ?, "
                        + "                   FILENAME = ?, "
                        + "                   DATA = ?"
                        + "         WHERE "
                        + "             PRIMKEY = ? "
                                                                         );


                //
                // Set cod
                //
                if (cod == null) {
                    // Positions 1 to 6 follow the SET list, with the key at 7 in the WHERE clause.
                    statement.setNull(1, Types.CHAR);
                } else {
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    statement.setObject(1, cod, Types.CHAR);
                }
                //
                // Set type
                //
                if (type == null) {
                    statement.setNull(2, Types.CHAR);
                } else {
                    if (type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    statement.setObject(2, type, Types.CHAR);
                }
                //
                // Set pgdir
                //
                if (pgdir == null) {
                    statement.setNull(3, Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }
                    statement.setObject(3, pgdir, Types.VARCHAR);
                }
                //
                // Set pgname
                //
                if (pgname == null) {
                    statement.setNull(4, Types.VARCHAR);
                } else {
                    if (pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }
                    statement.setObject(4, pgname, Types.VARCHAR);
                }
                //
                // Set filename
                //
                if (filename == null) {
                    statement.setNull(5, Types.VARCHAR);
                } else {
                    if (filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }
                    statement.setObject(5, filename, Types.VARCHAR);
                }
                //
                // Set data
                //
                statement.setBinaryStream(6, data.getInputStream(), data.available());

                //
                // Set primary key
                //
                if (getPrimkey() == null) {
                    // Key checks come after the value bindings here, so a long cod is reported
                    // before a missing key.
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                statement.setObject(7, getPrimkey(), Types.CHAR);

                int count = statement.executeUpdate();
                // Zero or several matching rows are both errors, as in delete().
                if (count == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (count > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            }
            catch (SQLException e) {
                // Wrapped with "updateAll() " as the method label.
                throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
            }
            finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
        }
        // Reset the modified flags
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    /**
     * Same as retrieve() but appends FOR UPDATE, so the database locks the selected row, and
     * applies a query timeout. The lock lasts as long as the connection's transaction, which this
     * method neither commits nor ends.
     */
    public final void retrieveForUpdate(int timeoutSeconds)
    throws DAException
    {
        if (!acquireLock() && dirty) {
            // A queued call is stored under its own name with its timeout.
            startTask("retrieveForUpdate(int)", new Object[] {Integer.valueOf(timeoutSeconds)});
            return;
        }
        else {
            try {
                // Checked before any SQL is prepared, as in every database method here.
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                //
                // Build SELECT statement
                //
                statement = getConnection().getConnection().prepareStatement(
                        "SELECT              COD,             TYPE,             PGDIR,             PGNAME,             FILENAME,             DATA         FROM "
                        + getPrefix() + "MAILDB WHERE "
                        + "             PRIMKEY = ? "
                        + "FOR UPDATE "
                                                                            );
                //
                // Set primary key
                //
                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                // Key bound at 1; the timeout set next is in seconds, JDBC treats 0 as no limit
                // and rejects negatives with SQLException, which the outer catch wraps.
                statement.setObject(1, getPrimkey(), Types.CHAR);
                //
                // Set timeout
                //
                statement.setQueryTimeout(timeoutSeconds);
                //
                // Perform query, get data set rows, place in record, report
                //    back to presentation layer using ErrorHandler
                //
                ResultSet rs = statement.executeQuery();
                // No row means nothing is locked and METHOD_NO_RESULTS is thrown.
                if (rs.next() == false) {
                    statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                setCod(rs.getString(1));
                if (rs.wasNull()) setCod((String) null);
                setType(rs.getString(2));
                if (rs.wasNull()) setType((String) null);
                setPgdir(rs.getString(3));
                if (rs.wasNull()) setPgdir((String) null);
                setPgname(rs.getString(4));
                if (rs.wasNull()) setPgname((String) null);
                setFilename(rs.getString(5));
                if (rs.wasNull()) setFilename((String) null);

                //
                // Copy the BLOB data into the file at data.path
                //
                InputStream   is  = rs.getBinaryStream(6);
                // As in retrieve(), the binary column is written to data.path.
                String dstpath  = data.path;
                try
                {
                    AppUtil.copyStreamToFile( is, dstpath);
                }
                catch (Exception e)
                {
                    // Copy failures are wrapped the same way as in retrieve().
                    statement.close();
                    throw new DAException( "ERROR_IN_METHOD",
                                                            "Read Blob ", new java.sql.SQLException( e.getMessage() ) );
                }

                //
                // Close statement
                //
                statement.close();
            }
            catch (SQLException e) {
                // Failures are labelled "retrieve() " here as well.
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
            }
            finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
        }
        // Reset the modified flags
        setModified(false);
        // Reports under the same label as retrieve(), so listeners receive the same name for both
        // reads.
        errorHandler.notifyRetrieved("retrieve()", null);
    }
}
