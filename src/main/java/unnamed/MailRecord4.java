/*
 * Maps one row of the MAILDB table onto an object and reads and writes it over JDBC. The row has a
 * CHAR key of at most 10 characters, held in a KeyedValue, plus five string columns and a binary
 * DATA column. Every method that invoke can dispatch first checks acquireLock and the dirty flag,
 * and when acquireLock returns false while dirty is set it hands its signature string to startTask
 * and returns; invoke maps the same strings back to the methods. The tracked setters raise
 * per-column flags in changed, and update builds its SQL from those flags so that only flagged
 * columns are sent. add, delete, retrieve and the update methods end, on success, with
 * setModified(false), which clears every flag. Connections come from a static default first, then
 * the instance's datastore, then a shared instance, and a static schema prefix goes before the
 * table name in every statement.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The inherited statement field holds the statement of whichever operation is running. Each
 * database method resets it to null in its finally block.
 */
public final class MailRecord4 extends PersistentObject implements Cloneable, Serializable {
    /**
     * getConnection prefers this over any instance's own datastore, so setting it through
     * setDefaultConnection redirects every instance of this class at once.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Placed directly before the quoted table name in each statement and passed as a parameter to
     * the stored procedure; setSchemaPrefix keeps it either empty or ending in a dot.
     */
    private static String schemaPrefix = "";
    /**
     * Holds the primary key in its value field, which getPrimKey and setPrimKey read and write.
     * Its modified field counts toward isModified. It is never null after construction, because
     * setDataId and updateDataId reject null.
     */
    public KeyedValue dataId;
    /**
     * Relays property changes of the current key object to this record; setDataId points it at a
     * replacement key so that events follow the new object. Being transient, it is not written
     * during serialization.
     */
    private transient PropertyRelay dataIdHandler;
    public String cod = null;
    public String type = null;
    public String pgDir = null;
    public String pgName = null;
    public String fileName = null;
    /**
     * Binary DATA column. The read methods fill it with readFrom, and the writes stream it through
     * getInputStream, passing available() as the byte count.
     */
    public StreamCopier data = new StreamCopier();
    /**
     * One flag per column in table order: 0 COD, 1 TYPE, 2 PGDIR, 3 PGNAME, 4 FILENAME, 5 DATA.
     * The tracked setters and setData raise single flags, markAllChanged raises all of them and
     * setModified(false) clears all of them. update, updateDataId and updateWithTimeout pass the
     * array to the statement builder and bind only the flagged columns, in this same order.
     */
    public boolean[] changed = { false, false, false, false, false, false };
    /**
     * Describes MAILDB to the statement builder: PRIMKEY as key and the six data columns in the
     * same order as the changed flags, which buildUpdate and buildUpdateMixed use to choose the
     * SET columns.
     */
    public static UpdateStatement table = new UpdateStatement("MAILDB", new String[] { "PRIMKEY" },
            new String[] { "COD", "TYPE", "PGDIR", "PGNAME", "FILENAME", "DATA" }, new String[] { "PRIMKEY" }, null);
    
    /**
     * Delegates with no key and no connection; the three-argument constructor supplies a fresh key
     * object.
     */
    public MailRecord4() {
        this(null, null);
    }
    
    public MailRecord4(final JdbcConnection connection) {
        this(null, connection);
    }
    
    public MailRecord4(final KeyedValue dataId, final JdbcConnection connection) {
        super(connection);
        // A null key is replaced by a new empty KeyedValue, so dataId and getPrimKey can be used
        // straight after construction.
        if (dataId == null) {
            this.dataId = new KeyedValue();
        } else {
            this.dataId = dataId;
        }
        // Created after dataId is settled, so the relay watches the object this record actually
        // keeps.
        this.dataIdHandler = new PropertyRelay(this.dataId, this);
    }
    
    /**
     * Runs the operation named by a signature string. These are the same strings the database
     * methods give startTask when they defer, so each deferred call can be replayed. args carries
     * the new key for update(dataId) and a boxed Integer timeout for updateWithTimeout(int). An
     * unknown signature does nothing, so a string renamed on one side must be renamed on the other
     * too.
     */
    @Override
	public final void invoke(final String signature, final Object[] args) throws Exception {
        if (signature.equals("retrieve()")) {
            this.retrieve();
        } else if (signature.equals("add()")) {
            this.add();
        } else if (signature.equals("delete()")) {
            this.delete();
        } else if (signature.equals("updateAll()")) {
            this.updateAll();
        } else if (signature.equals("update(dataId)")) {
            this.updateDataId((KeyedValue) args[0]);
        } else if (signature.equals("update()")) {
            this.update();
        } else if (signature.equals("updateWithTimeout(int)")) {
            this.updateWithTimeout(((Integer) args[0]).intValue());
        }
    }
    
    /**
     * Only delegates to the inherited setBusy; the database methods call super.setBusy(false)
     * directly in their finally blocks.
     */
    @Override
	public final void setBusy(final boolean locked) {
        super.setBusy(locked);
    }
    
    /**
     * Plain setters. When enabled is set they fire a change event with the old and new value under
     * a lowercase property name; otherwise they only assign. Unlike setCodChanged and its
     * siblings, they neither raise a changed flag nor mark the record modified. A value set here
     * is therefore written by update only if its flag is raised some other way, or by add or
     * updateAll.
     */
    public final void setCod(final String cod) {
        if (enabled) {
            final String oldCod = this.cod;
            this.cod = cod;
            this.changeNotifier.firePropertyChange("cod", oldCod, cod);
        } else {
            this.cod = cod;
        }
    }
    
    public final void setFileName(final String fileName) {
        if (enabled) {
            final String oldFileName = this.fileName;
            this.fileName = fileName;
            this.changeNotifier.firePropertyChange("filename", oldFileName, fileName);
        } else {
            this.fileName = fileName;
        }
    }
    
    public final void setPgDir(final String pgDir) {
        if (enabled) {
            final String oldPgDir = this.pgDir;
            this.pgDir = pgDir;
            this.changeNotifier.firePropertyChange("pgdir", oldPgDir, pgDir);
        } else {
            this.pgDir = pgDir;
        }
    }
    
    public final void setPgName(final String pgName) {
        if (enabled) {
            final String oldPgName = this.pgName;
            this.pgName = pgName;
            this.changeNotifier.firePropertyChange("pgname", oldPgName, pgName);
        } else {
            this.pgName = pgName;
        }
    }
    
    public final void setType(final String type) {
        if (enabled) {
            final String oldType = this.type;
            this.type = type;
            this.changeNotifier.firePropertyChange("type", oldType, type);
        } else {
            this.type = type;
        }
    }
    
    /**
     * Inserts the record as a new row with all seven columns. When acquireLock returns false while
     * dirty is set, the call goes to startTask and the method returns without touching the
     * database.
     */
    public final void add() throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("add()", new Object[0]);
            return;
        }
        try {
            // getConnection falls through to JdbcConnection.getInstance(), and its result is
            // checked here before any statement is prepared.
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Seven placeholders, bound in the listed column order: key at 1, COD through FILENAME
            // at 2 to 6, and DATA at 7.
            this.statement = this.getConnection().getConnection()
                    .prepareStatement(new StringBuffer()
                    .append("INSERT INTO ")
                    .append(getSchemaPrefix())
                    .append("\"MAILDB\" (")
                    .append("                   \"PRIMKEY\",")
                    .append("                   \"COD\",")
                    .append("                   \"TYPE\",")
                    .append("                   \"PGDIR\",")
                    .append("                   \"PGNAME\",")
                    .append("                   \"FILENAME\",")
                    .append("                   \"DATA\" )")
                    .append("           VALUES (?,")
                    .append("                   ?,")
                    .append("                   ?,")
                    .append("                   ?,")
                    .append("                   ?,")
                    .append("                   ?,")
                    .append("                   ?) ").toString());
            // The key is checked only after the statement is prepared, so a rejected key leaves an
            // open statement that the finally block closes.
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                // These types and the length limits (key 10, COD and TYPE 1, the others 255) are
                // repeated in every write method and must stay in step.
                this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);
                // A null column is bound as a typed SQL NULL. A value longer than its column limit
                // aborts the insert before execution; for example, cod "AB" (length 2 > 1) throws
                // INVALID_LENGTH for cod.
                if (this.cod == null) {
                    this.statement.setNull(2, java.sql.Types.CHAR);
                } else if (this.cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                } else {
                    this.statement.setObject(2, this.cod, java.sql.Types.CHAR);
                }
                if (this.type == null) {
                    this.statement.setNull(3, java.sql.Types.CHAR);
                } else if (this.type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "type");
                } else {
                    this.statement.setObject(3, this.type, java.sql.Types.CHAR);
                }
                if (this.pgDir == null) {
                    this.statement.setNull(4, java.sql.Types.VARCHAR);
                } else if (this.pgDir.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                } else {
                    this.statement.setObject(4, this.pgDir, java.sql.Types.VARCHAR);
                }
                if (this.pgName == null) {
                    this.statement.setNull(5, java.sql.Types.VARCHAR);
                } else if (this.pgName.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgname");
                } else {
                    this.statement.setObject(5, this.pgName, java.sql.Types.VARCHAR);
                }
                if (this.fileName == null) {
                    this.statement.setNull(6, java.sql.Types.VARCHAR);
                } else if (this.fileName.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "filename");
                } else {
                    this.statement.setObject(6, this.fileName, java.sql.Types.VARCHAR);
                }
                // DATA is always bound. available() supplies the byte count the driver reads from
                // the stream.
                this.statement.setBinaryStream(7, this.data.getInputStream(), this.data
                        .available());
                final int n;
                // Exactly one inserted row counts as success. A count of 0 or more than 1 closes
                // the statement and raises a DAException.
                if ((n = this.statement.executeUpdate()) == 0) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                } else if (n > 1) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                } else {
                    this.statement.close();
                }
            }
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            // Runs on success and failure alike: it closes the statement, drops the reference and
            // clears the busy flag.
            closeStatement();
            this.statement = null;
            super.setBusy(false);
        }
        // Reached only on success. It clears every changed flag and the key's modified state, then
        // tells errorHandler the record was written.
        this.setModified(false);
        this.errorHandler.notifyModified("add()", null);
    }
    
    /**
     * Builds a new record from a clone of the key and this record's datastore, shares the string
     * fields and clones data. The copy gets its own changed array, all false, and its own relay,
     * whatever this record's flags were.
     */
    @Override
	public final Object clone() {
        final MailRecord4 copy = new MailRecord4((KeyedValue) this.dataId.clone(),
                this.datastore);
        copy.cod = this.cod;
        copy.type = this.type;
        copy.pgDir = this.pgDir;
        copy.pgName = this.pgName;
        copy.fileName = this.fileName;
        copy.data = (StreamCopier) this.data.clone();
        return copy;
    }
    
    /**
     * Deletes the row whose PRIMKEY equals this key and demands exactly one affected row. The
     * deferral, key-length and cleanup rules are the same as in add. Field values stay in memory
     * afterward; only the flags and the modified state are cleared.
     */
    public final void delete() throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("delete()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            this.statement = this.getConnection().getConnection()
                    .prepareStatement(new StringBuffer()
                    .append("DELETE FROM ").append(getSchemaPrefix())
                    .append("\"MAILDB\" WHERE ")
                    .append("             \"PRIMKEY\" = ? ").toString());
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);
                final int n;
                if ((n = this.statement.executeUpdate()) == 0) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                } else if (n > 1) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                } else {
                    this.statement.close();
                }
            }
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        } finally {
            closeStatement();
            this.statement = null;
            super.setBusy(false);
        }
        this.setModified(false);
        this.errorHandler.notifyModified("delete()", null);
    }
    
    /**
     * Two records are equal when the other object is a MailRecord4 with an equal key and, for each
     * of the five strings and data, both values are null or equal by equals. The changed flags,
     * connection and modified state are not compared.
     */
    @Override
	public final boolean equals(final Object obj) {
        if (!(obj instanceof MailRecord4)) {
            return false;
        }

        final MailRecord4 other = (MailRecord4) obj;
        if (!this.dataId.equals(other.dataId)) {
            return false;
        } else {
            // The same reference, including both null, passes. Otherwise a single null fails and
            // the remaining case compares by equals. Each following block repeats this rule for
            // one field.
            if (this.cod != other.cod) {
                if (this.cod == null || other.cod == null) {
                    return false;
                }

                if (!this.cod.equals(other.cod)) {
                    return false;
                }
            }

            if (this.type != other.type) {
                if (this.type == null || other.type == null) {
                    return false;
                }

                if (!this.type.equals(other.type)) {
                    return false;
                }
            }

            if (this.pgDir != other.pgDir) {
                if (this.pgDir == null || other.pgDir == null) {
                    return false;
                }

                if (!this.pgDir.equals(other.pgDir)) {
                    return false;
                }
            }

            if (this.pgName != other.pgName) {
                if (this.pgName == null || other.pgName == null) {
                    return false;
                }

                if (!this.pgName.equals(other.pgName)) {
                    return false;
                }
            }

            if (this.fileName != other.fileName) {
                if (this.fileName == null || other.fileName == null) {
                    return false;
                }

                if (!this.fileName.equals(other.fileName)) {
                    return false;
                }
            }

            if (this.data != other.data) {
                if (this.data == null || other.data == null) {
                    return false;
                }

                if (!this.data.equals(other.data)) {
                    return false;
                }
            }

            return true;
        }
    }
    
    /**
     * Order of preference: the static default, then this record's datastore, then
     * JdbcConnection.getInstance(). A default set through setDefaultConnection therefore overrides
     * the datastore of every instance.
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        } else if (this.datastore != null) {
            return this.datastore;
        } else {
            return JdbcConnection.getInstance();
        }
    }
    
    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }
    
    @Override
	public final BaseBean getOwner() {
        return this.dataId;
    }
    
    public final String getPrimKey() {
        return this.dataId.value;
    }
    
    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }
    
    @Override
	public final boolean hasChildren() {
        return true;
    }
    
    /**
     * A key whose modified field is set counts as a modification even when no column setter ran;
     * update then raises all flags and writes every column.
     */
    @Override
	public final boolean isModified() {
        return super.isModified() || this.dataId.modified;
    }
    
    /**
     * Loads the five strings and DATA from the row with this key and fills the fields through the
     * plain setters, so listeners get events when enabled is set. No row raises METHOD_NO_RESULTS,
     * and only the first row is read.
     */
    public final void retrieve() throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("retrieve()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            this.statement = this.getConnection().getConnection().prepareStatement(
                    new StringBuffer()
                    .append("SELECT              \"COD\",")
                    .append("             \"TYPE\",")
                    .append("             \"PGDIR\",")
                    .append("             \"PGNAME\",")
                    .append("             \"FILENAME\",")
                    .append("             \"DATA\"         FROM ")
                    .append(getSchemaPrefix())
                    .append("\"MAILDB\" WHERE ")
                    .append("             \"PRIMKEY\" = ? ").toString());
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);
                final ResultSet set;
                // next() returning false means no row matched; the statement is closed before the
                // throw.
                if (!(set = this.statement.executeQuery()).next()) {
                    this.statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                } else {
                    // Columns are read by position, 1 to 6, in the order of the SELECT list.
                    this.setCod(set.getString(1));
                    if (set.wasNull()) {
                        this.setCod(null);
                    }

                    this.setType(set.getString(2));
                    if (set.wasNull()) {
                        this.setType(null);
                    }

                    this.setPgDir(set.getString(3));
                    if (set.wasNull()) {
                        this.setPgDir(null);
                    }

                    this.setPgName(set.getString(4));
                    if (set.wasNull()) {
                        this.setPgName(null);
                    }

                    this.setFileName(set.getString(5));
                    if (set.wasNull()) {
                        this.setFileName(null);
                    }

                    // DATA is copied out before the statement is closed on the next line, because
                    // closing a JDBC statement also closes its result set and that set's streams.
                    this.data.readFrom(set.getBinaryStream(6), false);
                    this.statement.close();
                }
            }
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            closeStatement();
            this.statement = null;
            super.setBusy(false);
        }
        // The loaded values become the clean baseline with all flags cleared, so a later update
        // writes only what changes after this point.
        this.setModified(false);
        this.errorHandler.notifyRetrieved("retrieve()", null);
    }
    
    /**
     * Raises all six flags so the next buildUpdate or buildUpdateMixed covers every column. update
     * and updateDataId call it when the key's modified field is set.
     */
    public final void markAllChanged() {
        for (int i = 0; i < this.changed.length; ++i) {
            this.changed[i] = true;
        }
    }
    
    /**
     * Tracked setters. Each raises its column's flag (0 here), marks the record modified and
     * always fires a change event, without the enabled check of the plain setters. These flags are
     * what make update send a column.
     */
    public final void setCodChanged(final String cod) {
        final String oldCod = this.cod;
        this.changed[0] = true;
        this.cod = cod;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("cod", oldCod, cod);
    }
    
    /**
     * Raises flag 5 and marks the record modified even when data is null. A null argument keeps
     * the current buffer, yet the event still reports null as the new value.
     */
    public final void setData(final StreamCopier data) {
        final StreamCopier oldData = this.data;
        this.changed[5] = true;
        if (data != null) {
            this.data = data;
        }
        this.setModified(true);
        this.changeNotifier.firePropertyChange("data", oldData, data);
    }
    
    /**
     * Swaps in a new key object, repoints the relay, marks the record modified and raises every
     * flag in the key's own changed array. It then fires "dataId" and "primkey" events through
     * firePropertyChange rather than changeNotifier. oldDataId is captured first, so replacing key
     * "A1" with "B2" reports primkey changing from A1 to B2.
     */
    public final void setDataId(final KeyedValue dataId) throws DAException {
        if (dataId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        } else {
            final KeyedValue oldDataId = this.dataId;
            this.dataId = dataId;
            this.dataIdHandler.setSource(this.dataId);
            this.setModified(true);
            for (int i = 0; i < this.dataId.changed.length; ++i) {
                this.dataId.changed[i] = true;
            }
            this.firePropertyChange("dataId", oldDataId, dataId);
            this.firePropertyChange("primkey", oldDataId.value, dataId.value);
        }
    }
    
    /**
     * Static, so it switches every instance at once; passing null brings back the
     * datastore-then-shared order in getConnection.
     */
    public static final void setDefaultConnection(final JdbcConnection option) {
        defaultConnection = option;
    }
    
    public final void setFileNameChanged(final String fileName) {
        final String oldFileName = this.fileName;
        this.changed[4] = true;
        this.fileName = fileName;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("filename", oldFileName, fileName);
    }
    
    /**
     * Clearing cascades: the key's modified state and every changed flag are reset before the
     * superclass flag. Setting to true only reaches the superclass and leaves the flags as they
     * are, which is why the tracked setters raise their own flag.
     */
    @Override
	public final void setModified(final boolean modified) {
        if (!modified) {
            this.dataId.setModified(false);
            for (int i = 0; i < this.changed.length; ++i) {
                this.changed[i] = false;
            }
        }
        super.setModified(modified);
    }
    
    public final void setPgDirChanged(final String pgDir) {
        final String oldPgDir = this.pgDir;
        this.changed[2] = true;
        this.pgDir = pgDir;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("pgdir", oldPgDir, pgDir);
    }
    
    public final void setPgNameChanged(final String pgName) {
        final String oldPgName = this.pgName;
        this.changed[3] = true;
        this.pgName = pgName;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("pgname", oldPgName, pgName);
    }
    
    /**
     * Changes only the key object's value. The write and read methods read the key through
     * getPrimKey, so a value set here becomes the WHERE key of the next statement.
     */
    public final void setPrimKey(final String primKey) {
        this.dataId.setValue(primKey);
    }
    
    /**
     * Normalises the prefix so it can be put in front of the quoted table name. null becomes
     * empty, empty stays empty, and a missing trailing dot is added. For example, "APP" gives
     * "APP.", hence APP."MAILDB", while "APP." is kept as it is.
     */
    public static final void setSchemaPrefix(final String prefix) {
        if (prefix == null) {
            schemaPrefix = "";
        } else if (prefix.equals("")) {
            schemaPrefix = prefix;
        } else if (!prefix.endsWith(".")) {
            schemaPrefix = new StringBuffer()
                    .append(prefix).append(".").toString();
        } else {
            schemaPrefix = prefix;
        }
    }
    
    public final void setTypeChanged(final String type) {
        final String oldType = this.type;
        this.changed[1] = true;
        this.type = type;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("type", oldType, type);
    }
    
    /**
     * Gives the same text as toDelimited with a dot as delimiter.
     */
    @Override
	public final String toString() {
        return this.toDelimited(".");
    }
    
    /**
     * Joins the key and the five string columns, each followed by the delimiter, so the text ends
     * with one; DATA is left out and null fields appear as "null". For example, key "K1", cod "A",
     * the rest null and ";" give "K1;A;null;null;null;null;".
     */
    public final String toDelimited(final String columnDelim) {
        return new StringBuffer().append(this.getPrimKey())
                .append(columnDelim).append(this.cod).append(columnDelim)
                .append(this.type).append(columnDelim).append(this.pgDir).append(columnDelim)
                .append(this.pgName).append(columnDelim).append(this.fileName).append(columnDelim)
                .append("").toString();
    }
    
    /**
     * Writes only the flagged columns of the row with this key. It refuses with NO_CHANGES_MADE
     * when nothing is modified. When the key object is modified it raises all flags first, so
     * every column is sent. When deferring it passes null args to startTask.
     */
    public final void update() throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("update()", null);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (!this.isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            if (this.dataId.modified) {
                this.markAllChanged();
            }
            // buildUpdate receives the flags, and the binds below follow them: each flagged column
            // takes the next index in column order and the key takes the index after the last. For
            // example, flags for TYPE and DATA only give TYPE at 1, DATA at 2 and the key at 3.
            this.statement = this.getConnection().getConnection().prepareStatement(
                    table.buildUpdate(getSchemaPrefix(), this.changed));
            // n is the next free index. COD is bound at a literal 1 because it comes first
            // whenever it is flagged; ++n keeps n in step for the later columns.
            int n = 1;
            if (this.changed[0]) {
                if (this.cod == null) {
                    ++n;
                    this.statement.setNull(1, java.sql.Types.CHAR);
                } else if (this.cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                } else {
                    ++n;
                    this.statement.setObject(1, this.cod, java.sql.Types.CHAR);
                }
            }
            if (this.changed[1]) {
                if (this.type == null) {
                    this.statement.setNull(n++, java.sql.Types.CHAR);
                } else if (this.type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "type");
                } else {
                    this.statement.setObject(n++, this.type, java.sql.Types.CHAR);
                }
            }
            if (this.changed[2]) {
                if (this.pgDir == null) {
                    this.statement.setNull(n++, java.sql.Types.VARCHAR);
                } else if (this.pgDir.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                } else {
                    this.statement.setObject(n++, this.pgDir, java.sql.Types.VARCHAR);
                }
            }
            if (this.changed[3]) {
                if (this.pgName == null) {
                    this.statement.setNull(n++, java.sql.Types.VARCHAR);
                } else if (this.pgName.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgname");
                } else {
                    this.statement.setObject(n++, this.pgName, java.sql.Types.VARCHAR);
                }
            }
            if (this.changed[4]) {
                if (this.fileName == null) {
                    this.statement.setNull(n++, java.sql.Types.VARCHAR);
                } else if (this.fileName.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "filename");
                } else {
                    this.statement.setObject(n++, this.fileName, java.sql.Types.VARCHAR);
                }
            }
            // DATA is bound only when flag 5 is raised, so an untouched buffer is not streamed.
            if (this.changed[5]) {
                this.statement.setBinaryStream(n++, this.data.getInputStream(),
                        this.data.available());
            }
            // The key is validated after the columns, so a bad column value is reported before a
            // bad key.
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                this.statement.setObject(n, this.getPrimKey(), java.sql.Types.CHAR);
                final int n2;
                // The row count must be exactly one. On either failure the statement is left for
                // the finally block to close.
                if ((n2 = this.statement.executeUpdate()) == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                } else if (n2 > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
            }
        } catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "update() ", ex);
        } finally {
            // Closing can itself fail; that failure is wrapped in a DAException thrown from the
            // finally block.
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            } catch (SQLException ex2) {
                throw new DAException("ERROR_IN_METHOD", "update() ", ex2);
            }
            this.statement = null;
            super.setBusy(false);
        }
        this.setModified(false);
    
        this.errorHandler.notifyModified("update()", null);
    }
    
    /**
     * Moves the row to a new key while writing the flagged columns, with the flags passed to
     * buildUpdateMixed. The new key is bound first, then the flagged columns, then the current key
     * last as the WHERE value. setDataId installs the new key only after exactly one row changes.
     * The final setModified(false) then clears the modified state that setDataId raised.
     */
    public final void updateDataId(final KeyedValue newDataId) throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("update(dataId)", new Object[] { newDataId });
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // A null new key is rejected before any statement is prepared.
            if (newDataId == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }
            if (this.dataId.modified) {
                this.markAllChanged();
            }
            this.statement = this.getConnection().getConnection().prepareStatement(
                    table.buildUpdateMixed(getSchemaPrefix(), this.changed));
            int n = 1;
            if (newDataId.value == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if (newDataId.value.length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                // The new key takes index 1 and n moves to 2, so COD, when flagged, sits at a
                // literal 2. For example, flags for COD only give new key at 1, COD at 2 and
                // current key at 3.
                this.statement.setObject(n++, newDataId.value, java.sql.Types.CHAR);
                if (this.changed[0]) {
                    if (this.cod == null) {
                        ++n;
                        this.statement.setNull(2, java.sql.Types.CHAR);
                    } else if (this.cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    } else {
                        ++n;
                        this.statement.setObject(2, this.cod, java.sql.Types.CHAR);
                    }
                }
                if (this.changed[1]) {
                    if (this.type == null) {
                        this.statement.setNull(n++, java.sql.Types.CHAR);
                    } else if (this.type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    } else {
                        this.statement.setObject(n++, this.type, java.sql.Types.CHAR);
                    }
                }
                if (this.changed[2]) {
                    if (this.pgDir == null) {
                        this.statement.setNull(n++, java.sql.Types.VARCHAR);
                    } else if (this.pgDir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    } else {
                        this.statement.setObject(n++, this.pgDir, java.sql.Types.VARCHAR);
                    }
                }
                if (this.changed[3]) {
                    if (this.pgName == null) {
                        this.statement.setNull(n++, java.sql.Types.VARCHAR);
                    } else if (this.pgName.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    } else {
                        this.statement.setObject(n++, this.pgName, java.sql.Types.VARCHAR);
                    }
                }
                if (this.changed[4]) {
                    if (this.fileName == null) {
                        this.statement.setNull(n++, java.sql.Types.VARCHAR);
                    } else if (this.fileName.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    } else {
                        this.statement.setObject(n++, this.fileName, java.sql.Types.VARCHAR);
                    }
                }
                if (this.changed[5]) {
                    this.statement.setBinaryStream(n++, this.data.getInputStream(),
                            this.data.available());
                }
                // The current key from getPrimKey selects the row to move. It gets the same null
                // and length checks as the new key.
                if (this.getPrimKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                } else if (this.getPrimKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                } else {
                    this.statement.setObject(n, this.getPrimKey(), java.sql.Types.CHAR);
                    final int n2;
                    if ((n2 = this.statement.executeUpdate()) == 0) {
                        throw new DAException("METHOD_AFFCTD_NOROWS");
                    } else if (n2 > 1) {
                        throw new DAException("METHOD_AFFCTD_MULTROWS");
                    } else {
                        // setDataId fires the dataId and primkey events and raises the new key's
                        // flags while the statement is still open.
                        this.setDataId(newDataId);
                    }
                }
            }
        } catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
        } finally {
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            } catch (SQLException ex2) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex2);
            }
            this.statement = null;
            super.setBusy(false);
        }
        this.setModified(false);
        this.errorHandler.notifyModified("update(dataId)", null);
    }
    
    /**
     * Writes all six columns of the row with this key, whatever the flags or modified state say;
     * there is no NO_CHANGES_MADE check. COD to DATA are bound at 1 to 6 and the key at 7.
     */
    public final void updateAll() throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("updateAll()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            this.statement = this.getConnection().getConnection()
                    .prepareStatement(new StringBuffer()
                    .append("UPDATE ")
                    .append(getSchemaPrefix())
                    .append("\"MAILDB\" SET ")
                    .append("                   \"COD\" = ?, ")
                    .append("                   \"TYPE\" = ?, ")
                    .append("                   \"PGDIR\" = ?, ")
                    .append("                   \"PGNAME\" = ?, ")
                    .append("                   \"FILENAME\" = ?, ")
                    .append("                   \"DATA\" = ?")
                    .append("         WHERE ")
                    .append("             \"PRIMKEY\" = ? ").toString());
            if (this.cod == null) {
                this.statement.setNull(1, java.sql.Types.CHAR);
            } else if (this.cod.length() > 1) {
                throw new DAException("INVALID_LENGTH", "cod");
            } else {
                this.statement.setObject(1, this.cod, java.sql.Types.CHAR);
            }

            if (this.type == null) {
                this.statement.setNull(2, java.sql.Types.CHAR);
            } else if (this.type.length() > 1) {
                throw new DAException("INVALID_LENGTH", "type");
            } else {
                this.statement.setObject(2, this.type, java.sql.Types.CHAR);
            }

            if (this.pgDir == null) {
                this.statement.setNull(3, java.sql.Types.VARCHAR);
            } else if (this.pgDir.length() > 255) {
                throw new DAException("INVALID_LENGTH", "pgdir");
            } else {
                this.statement.setObject(3, this.pgDir, java.sql.Types.VARCHAR);
            }

            if (this.pgName == null) {
                this.statement.setNull(4, java.sql.Types.VARCHAR);
            } else if (this.pgName.length() > 255) {
                throw new DAException("INVALID_LENGTH", "pgname");
            } else {
                this.statement.setObject(4, this.pgName, java.sql.Types.VARCHAR);
            }

            if (this.fileName == null) {
                this.statement.setNull(5, java.sql.Types.VARCHAR);
            } else if (this.fileName.length() > 255) {
                throw new DAException("INVALID_LENGTH", "filename");
            } else {
                this.statement.setObject(5, this.fileName, java.sql.Types.VARCHAR);
            }

            this.statement.setBinaryStream(6, this.data.getInputStream(), this.data.available());
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                this.statement.setObject(7, this.getPrimKey(), java.sql.Types.CHAR);
                final int n;
                if ((n = this.statement.executeUpdate()) == 0) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                } else if (n > 1) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                } else {
                    this.statement.close();
                }
            }
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
        } finally {
            closeStatement();
            this.statement = null;
            super.setBusy(false);
        }
        this.setModified(false);
        this.errorHandler.notifyModified("updateAll()", null);
    }
    
    // Stored Procedure
    
    public final void retrieveById(final int id) throws DAException {
        // Reads the record through the stored procedure MAILDBUPRET, passing the int id, this key
        // and the schema prefix. It fills the fields from the first row of the result set in the
        // same six-column order as retrieve. It skips the lock and busy handling, the final
        // setModified(false) and the notification used by the other methods, and invoke cannot
        // reach it.
        CallableStatement statement = null;
        try {
            statement = this.getConnection().getConnection()
                    .prepareCall(new StringBuffer().append("Call ")
                            .append(getSchemaPrefix()).append("\"MAILDBUPRET\"")
                            .append("(?,?,?) ").toString());
            // Parameters are set by index, not in call order: 1 is id, 2 is the key and 3 is the
            // schema prefix as stored, either empty or ending in a dot.
            statement.setString(2, this.getPrimKey());
            statement.setInt(1, id);
            statement.setString(3, getSchemaPrefix());
    
            // execute() returns false when the first result is an update count or nothing, and
            // that case is treated as no result.
            final boolean bExecute = statement.execute();
            if (!bExecute) {
                throw new DAException("METHOD_NO_RESULTS");
            }
            final ResultSet set;
            if (!(set = statement.getResultSet()).next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            this.setCod(set.getString(1));
            if (set.wasNull()) {
                this.setCod(null);
            }
            this.setType(set.getString(2));
            if (set.wasNull()) {
                this.setType(null);
            }
            this.setPgDir(set.getString(3));
            if (set.wasNull()) {
                this.setPgDir(null);
            }
            this.setPgName(set.getString(4));
            if (set.wasNull()) {
                this.setPgName(null);
            }
            this.setFileName(set.getString(5));
            if (set.wasNull()) {
                this.setFileName(null);
            }
            this.data.readFrom(set.getBinaryStream(6), false);
            statement.close();
        } catch (SQLException ex) {
            // SQL failures here are reported under the label "retrieve() ".
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
        } finally {
            // The local callable statement, not the inherited field, is closed here through
            // AbstractCursor.
            AbstractCursor.closeStatement(statement);
        }
    }
    
    // Locks the row with SELECT ... FOR UPDATE, then writes it back, both with a query timeout
    
    public final void updateWithTimeout(final int timeout) throws DAException {
        // Two phases share the inherited statement field: a locking read that reloads every field,
        // then an update built from the flags. Between them, setModified(false) clears all flags
        // and setCodChanged(cod) raises only COD, so the update writes COD back with the value
        // just read. For example, after reading cod "A" the update binds "A" at 1 and the key at
        // 2.
        if (!this.acquireLock() && this.dirty) {
            this.startTask("updateWithTimeout(int)", new Object[] { Integer.valueOf(timeout) });
            return;
        }
        try {
       
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
       
            this.statement = this.getConnection().getConnection()
                    .prepareStatement(new StringBuffer()

                            .append("SELECT              \"COD\",")
                            .append("             \"TYPE\",")
                            .append("             \"PGDIR\",")
                            .append("             \"PGNAME\",")
                            .append("             \"FILENAME\",")
                            .append("             \"DATA\"         FROM ")
                            .append(getSchemaPrefix())
                            .append("\"MAILDB\" WHERE ")
                            .append("             \"PRIMKEY\" = ?  FOR UPDATE ").toString());
            
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);
                // Set after binding and before executing; the same timeout is applied again to the
                // update statement.
                this.statement.setQueryTimeout(timeout); 
                final ResultSet set;
                if (!(set = this.statement.executeQuery()).next()) {
                    this.statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                } else {
                    this.setCod(set.getString(1));
                    if (set.wasNull()) {
                        this.setCod(null);
                    }

                    this.setType(set.getString(2));
                    if (set.wasNull()) {
                        this.setType(null);
                    }

                    this.setPgDir(set.getString(3));
                    if (set.wasNull()) {
                        this.setPgDir(null);
                    }

                    this.setPgName(set.getString(4));
                    if (set.wasNull()) {
                        this.setPgName(null);
                    }

                    this.setFileName(set.getString(5));
                    if (set.wasNull()) {
                        this.setFileName(null);
                    }

                    this.data.readFrom(set.getBinaryStream(6), false);
                    this.statement.close();
                }
            }
        } catch (SQLException e) {
            // Failures in the read phase are labelled "retrieve() " and those in the write phase
            // "update() ".
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            closeStatement();
            this.statement = null;
            // The busy flag is cleared here, at the end of the read phase, and again after the
            // write.
            super.setBusy(false);
        }
        // Clears all flags, so the next step leaves COD as the only flagged column.
        this.setModified(false);
        this.errorHandler.notifyRetrieved("retrieve()", null);
        // Assigns the current cod to itself to raise flag 0 and mark the record modified. It also
        // fires a cod event through changeNotifier with equal old and new values.
        this.setCodChanged(cod);
        try {
            this.statement = this.getConnection().getConnection().prepareStatement(
                    table.buildUpdate(getSchemaPrefix(), this.changed));
            this.statement.setQueryTimeout(timeout); 
            // Binds follow the same rule as in update; with only flag 0 raised, n reaches 2 for
            // the key.
            int n = 1;
            if (this.changed[0]) {
                if (this.cod == null) {
                    ++n;
                    this.statement.setNull(1, java.sql.Types.CHAR);
                } else if (this.cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                } else {
                    ++n;
                    this.statement.setObject(1, this.cod, java.sql.Types.CHAR);
                }
            }
            if (this.changed[1]) {
                if (this.type == null) {
                    this.statement.setNull(n++, java.sql.Types.CHAR);
                } else if (this.type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "type");
                } else {
                    this.statement.setObject(n++, this.type, java.sql.Types.CHAR);
                }
            }
            if (this.changed[2]) {
                if (this.pgDir == null) {
                    this.statement.setNull(n++, java.sql.Types.VARCHAR);
                } else if (this.pgDir.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                } else {
                    this.statement.setObject(n++, this.pgDir, java.sql.Types.VARCHAR);
                }
            }
            if (this.changed[3]) {
                if (this.pgName == null) {
                    this.statement.setNull(n++, java.sql.Types.VARCHAR);
                } else if (this.pgName.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgname");
                } else {
                    this.statement.setObject(n++, this.pgName, java.sql.Types.VARCHAR);
                }
            }
            if (this.changed[4]) {
                if (this.fileName == null) {
                    this.statement.setNull(n++, java.sql.Types.VARCHAR);
                } else if (this.fileName.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "filename");
                } else {
                    this.statement.setObject(n++, this.fileName, java.sql.Types.VARCHAR);
                }
            }
            if (this.changed[5]) {
                this.statement.setBinaryStream(n++, this.data.getInputStream(),
                        this.data.available());
            }

            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                this.statement.setObject(n, this.getPrimKey(), java.sql.Types.CHAR);
                // The affected row count is not checked here.
                this.statement.executeUpdate();

            }
        } catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "update() ", ex);
        } finally {
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            } catch (SQLException ex2) {
                throw new DAException("ERROR_IN_METHOD", "update() ", ex2);
            }
            this.statement = null;
            super.setBusy(false);
        }
        // Both phases end by clearing the flags; errorHandler is notified with the labels
        // retrieve() and update().
        this.setModified(false);
    
        this.errorHandler.notifyModified("update()", null);
    }
}
