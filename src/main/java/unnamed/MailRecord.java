/*
 * Maps one row of the MAILDB table to an object: the row key is a CHAR value of at most ten
 * characters held in a SecondaryKey, alongside five text columns and a DATA BLOB whose bytes come
 * from or go to a StreamCopier. The read methods load the text columns through the plain setters
 * and pass the BLOB stream to AppUtil.copyStreamToFile with data.path. The write methods check
 * lengths, bind parameters and fill the BLOB in three steps: write an empty LOB, select the row
 * FOR UPDATE to get its locator, then stream the data in and write the locator back. Each database
 * method first checks acquireLock and dirty; if it cannot run now, it passes startTask the same
 * name that invoke dispatches on. The update methods set flags in changedFlags, which the partial
 * updates use to choose which columns to bind, and each database method clears those flags with
 * setModified(false) once it succeeds.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * Every database method keeps its current statement in statement2 and its LOB locator in blob, so
 * all operations on one instance share those two fields.
 */
public final class MailRecord extends PersistentObject implements Cloneable, Serializable {
    /**
     * Value of the COD column; every write rejects a non-null value longer than one character with
     * INVALID_LENGTH "cod".
     */
    public String code;

    /**
     * Value of the TYPE column, bound as CHAR and limited to one character on every write.
     */
    public String type;

    /**
     * PGDIR column; writes bind it as VARCHAR and reject more than 255 characters.
     */
    public String pgDir;

    /**
     * PGNAME column, with the same VARCHAR binding and 255-character limit as pgDir.
     */
    public String pgName;

    /**
     * FILENAME column, with the same VARCHAR binding and 255-character limit as pgDir.
     */
    public String fileName;

    /**
     * Holds the PRIMKEY value. The constructor and setDataId never store null here, though the
     * value inside may be null, which every write checks.
     */
    public SecondaryKey dataId;

    /**
     * Statement of the operation in progress. Each method reassigns it as it moves from one SQL
     * step to the next, and each method's finally block sets it back to null once the statement is
     * closed.
     */
    private oracle.jdbc.OraclePreparedStatement statement2;

    /**
     * Built around the current dataId in the constructor and pointed at the new key by setDataId.
     * It is transient, so it is left out of the serialized form.
     */
    private transient PropertyRelay dataIdBinder;

    /**
     * Supplies the bytes for BLOB writes through getInputStream, and its path field names the
     * destination file for BLOB reads. setData keeps the existing value when handed null.
     */
    public StreamCopier data;

    /**
     * Placed directly in front of the quoted table name in every statement. For example, a prefix
     * of APP. gives APP."MAILDB", and an empty prefix leaves the name unqualified.
     */
    private static String schemaPrefix = "";

    /**
     * Static override that getConnection checks first, so once it is set it applies to every
     * MailRecord regardless of that record's own datastore.
     */
    private static JdbcConnection defaultConnection;

    /**
     * Locator of the DATA column. Each method fetches a fresh locator before using it.
     */
    private oracle.sql.BLOB blob;

    // One flag per column: cod, type, pgdir, pgname, filename, data.
    public boolean[] changedFlags;

    /**
     * Describes MAILDB for the generated partial updates: PRIMKEY is the key, and the six columns
     * appear in the same order as changedFlags, which is also the order in which update3 and
     * updateWithDataId bind them.
     */
    public static UpdateStatement table =
        new UpdateStatement("MAILDB", new String[] { "PRIMKEY" },
        new String[] { "COD", "TYPE", "PGDIR", "PGNAME", "FILENAME", "DATA" },
        new String[] { "PRIMKEY" },
        null);

    /**
     * Passes null for both the key and the connection, so the three-argument constructor supplies
     * a fresh key.
     */
    public MailRecord() {
        this(null, null);
    }

    public MailRecord(JdbcConnection connection) {
        this(null, connection);
    }

    /**
     * Starts every text column as null, data as a new StreamCopier and all six change flags as
     * false. A null key is replaced by a new SecondaryKey before the binder is built, so the
     * binder always wraps the key actually stored.
     */
    public MailRecord(SecondaryKey dataId, JdbcConnection connection) {
        super(connection);
        this.code = null;
        this.type = null;
        this.pgDir = null;
        this.pgName = null;
        this.fileName = null;
        this.data = new
            StreamCopier();
        this.blob = null;
        this.changedFlags = new boolean[] { false, false, false, false, false, false };
        if (dataId == null)
            this.dataId = new SecondaryKey();
        else
            this.dataId = dataId;
        this.dataIdBinder = new PropertyRelay(this.dataId, this);
    }

    /**
     * Runs the named operation.
     */
    public final void invoke(String methodName, Object[] args) throws Exception {
        // Each name must match the string passed to startTask exactly. An unknown name falls
        // through and does nothing. Only "update(dataId)" and "retrieveForUpdate(int)" read args,
        // and args[0] must be a SecondaryKey or the timeout.
        if (methodName.equals("retrieve()")) {
            // Each branch calls the real method directly; that method's own acquireLock check then
            // decides again whether to run now or defer.
            retrieve2();
            return;
        }
        if (methodName.equals("add()")) {
            insert();
            return;
        }
        if (methodName.equals("delete()")) {
            delete2();
            return;
        }
        if (methodName.equals("updateAll()")) {
            updateAll2();
            return;
        }
        if (methodName.equals("update(dataId)")) {
            // A null args[0] passes the cast and is then rejected inside updateWithDataId with
            // CANT_SET_DATAID_NULL.
            updateWithDataId((SecondaryKey)args[0]);
            return;
        }
        if (methodName.equals("update()")) {
            update3();
            return;
        }
        if (methodName.equals("retrieveForUpdate(int)")) {
            // Unboxing needs a non-null Integer; retrieveForUpdate packs its timeout in that form
            // when it defers itself.
            retrieveForUpdate(((Integer)args[0]).intValue());
            return;
        }
    }

    /**
     * Only forwards to the base class. Each database method calls it with false in its finally
     * block.
     */
    public final void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    /**
     * Plain setter used when loading from the database. When enabled it fires a cod change event,
     * but unlike updateCode it leaves changedFlags and the modified state alone, so values just
     * read are not marked for the next update3.
     */
    public final void setCode(String newCode) {
         if (this.enabled) {
             String oldValue = this.code;
             this.code = newCode;
             this.changeNotifier.firePropertyChange("cod", oldValue, newCode);
         }
         else
             this.code = newCode;
    }

    /**
     * Same pattern as setCode for the filename property; updateFileName is the call that marks the
     * column for writing.
     */
    public final void setFileName(String newFileName) {
        if (this.enabled) {
            String oldValue = this.fileName;
            this.fileName = newFileName;
            this.changeNotifier.firePropertyChange("filename", oldValue, newFileName);
        }
        else
            this.fileName = newFileName;
    }

    /**
     * Same pattern as setCode for pgdir; a value set this way is written by update3 only if flag 2
     * is already set.
     */
    public final void setPgDir(String newPgDir) {
        if (this.enabled) {
            String oldValue = this.pgDir;
            this.pgDir = newPgDir;
            this.changeNotifier.firePropertyChange("pgdir", oldValue, newPgDir);
        }
        else
            this.pgDir = newPgDir;
    }

    /**
     * Same pattern as setCode for pgname, without touching flag 3.
     */
    public final void setPgName(String newPgName) {
        if (this.enabled) {
            String oldValue = this.pgName;
            this.pgName = newPgName;
            this.changeNotifier.firePropertyChange("pgname", oldValue, newPgName);
        }
        else
            this.pgName = newPgName;
    }

    /**
     * Same pattern as setCode for type, without touching flag 1.
     */
    public final void setType(String newType) {
         if (this.enabled) {
             String oldValue = this.type;
             this.type = newType;
             this.changeNotifier.firePropertyChange("type", oldValue, newType);
         }
         else
            this.type = newType;
    }

    /**
     * Inserts this record.
     * @exception DAException Thrown if an error occurs.
     */
    public final void insert() throws DAException {
        // When the lock is not acquired and the record is dirty, the insert goes to startTask
        // under the add() name, which invoke maps back to insert, and nothing is written now. In
        // any other case the insert runs immediately.
        if (!acquireLock() && dirty) {
            startTask("add()", new Object[0]);
            return;
        }
        try {
            // Fails before any statement is prepared.
            if (this.getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // All seven columns are listed explicitly, so the parameter positions are fixed: 1 is
            // the key, 2 to 6 are the text columns and 7 is the BLOB.
            this.statement2 = (oracle.jdbc.OraclePreparedStatement)
                this.getConnection().getConnection().prepareStatement(
                    "INSERT INTO " 
                    + getSchema() 
                + "\"MAILDB\" ("
                + "                   \"PRIMKEY\","
                + "                   \"COD\","
                + "                   \"TYPE\","
                + "                   \"PGDIR\","
                + "                   \"PGNAME\","
                + "                   \"FILENAME\","
                + "                   \"DATA\" )"
                + "           VALUES (?,"
                + "                   ?,"
                + "                   ?,"
                + "                   ?,"
                + "                   ?,"
                + "                   ?,"
                + "                   ?) " );
            // The key checks run after prepare, so the finally block closes the prepared
            // statement. A DAException thrown here is not an SQLException, so it leaves the method
            // unwrapped and skips setModified and the notification.
            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE","primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH","primkey");
            statement2.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
            // Null columns are bound with setNull of the column's own SQL type, and non-null ones
            // are length-checked first. For example, a code of "AB" (length 2) fails with
            // INVALID_LENGTH before any statement runs.
            if (this.code == null)
                statement2.setNull(2, java.sql.Types.CHAR);
            else {
                if (this.code.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                statement2.setObject(2, this.code, java.sql.Types.CHAR);
            }
            if (this.type == null)
                statement2.setNull(3, java.sql.Types.CHAR);
            else {
                if (this.type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "type");
                statement2.setObject(3, this.type, java.sql.Types.CHAR);
            }
            // The three text columns bound as VARCHAR share the 255 limit, measured by
            // String.length, which counts UTF-16 units rather than bytes.
            if (this.pgDir == null)
                statement2.setNull(4, java.sql.Types.VARCHAR);
            else {
                if (this.pgDir.length() > 255)
                    throw new DAException("INVALID_LENGTH", "pgdir");
                statement2.setObject(4, this.pgDir, java.sql.Types.VARCHAR);
            }
            if (this.pgName == null)
                statement2.setNull(5, java.sql.Types.VARCHAR);
            else {
                if (this.pgName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "pgname");
                statement2.setObject(5, this.pgName, java.sql.Types.VARCHAR);
            }
            if (this.fileName == null)
                statement2.setNull(6, java.sql.Types.VARCHAR);
            else {
                if (this.fileName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "filename");
                statement2.setObject(6, this.fileName, java.sql.Types.VARCHAR);
            }
            // Insert an empty BLOB first, then lock the row and stream the data into it.
            statement2.setBLOB(7, oracle.sql.BLOB.empty_lob());

            // Creates the row with an empty LOB. The row count of this statement is not examined;
            // only the final DATA write-back below is checked.
            statement2.executeUpdate();
            ((oracle.jdbc.OracleStatement)statement2).close();

            // FOR UPDATE locks the new row so its LOB can be written through the locator. The
            // lookup uses the key that was just inserted.
            statement2 = (oracle.jdbc.OraclePreparedStatement)
                this.getConnection().getConnection().prepareStatement(
                    "SELECT              \"DATA\"         FROM " + getSchema() 
                +"\"MAILDB\" WHERE "
                + "             \"PRIMKEY\" = ? FOR UPDATE " );
            statement2.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);

            java.sql.ResultSet resultSet = statement2.executeQuery();
            // An empty result stops the method with METHOD_NO_RESULTS after closing the select.
            if (resultSet.next() == false) {
                ((oracle.jdbc.OracleStatement)statement2).close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // getBLOB returns a locator rather than the bytes; writes to its output stream go into
            // the locked row's LOB.
            blob = ((oracle.jdbc.OracleResultSet)resultSet).getBLOB(1);

            java.io.InputStream in = data.getInputStream();
            java.io.OutputStream out = blob.getBinaryOutputStream();
            // The buffer takes the size the LOB reports through getBufferSize, so each chunk read
            // from data is at most that long.
            byte[] inbuf = new byte[blob.getBufferSize()];

            int num2read = inbuf.length;
            int num2written = 0;

            try {
                // Copies until read returns -1. With an 8,192-byte buffer and 20,000 bytes of
                // data, the loop writes 8,192, 8,192 and 3,616 bytes, then stops; a read that
                // returns 0 writes nothing and reads again.
                num2written = in.read(inbuf, 0, num2read);

                while (num2written > -1) {
                    out.write(inbuf, 0, num2written);
                    num2written = in.read(inbuf, 0, num2read);
                }
                // Both streams are closed here on success; on failure the catch below closes each
                // one and ignores further errors.
                in.close();
                out.close();
            }
            catch (java.io.IOException e) {
                try { in.close(); } catch (java.io.IOException e2) { }
                try { out.close(); } catch (java.io.IOException e2) { }
                ((oracle.jdbc.OracleStatement)statement2).close();  
                // The IOException is not attached as a cause, so callers see only FILL_FAILED.
                throw new DAException("FILL_FAILED");
            }    
            ((oracle.jdbc.OracleStatement)statement2).close();

            // Writes the filled locator back into DATA, looking the row up by key.
            statement2 = (oracle.jdbc.OraclePreparedStatement)
                getConnection().getConnection().prepareStatement(
                    "UPDATE " + getSchema()
                +"\"MAILDB\" SET "
                + "                   \"DATA\" = ?"
                + "         WHERE "
                + "             \"PRIMKEY\" = ? " );
            statement2.setBLOB(1, blob);

            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE","primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH","primkey");
            statement2.setObject(2, this.getPrimkey(), java.sql.Types.CHAR);
            int affectedRows;
            // Exactly one row must match: 0 gives METHOD_AFFCTD_NOROWS, and 2 or more give
            // METHOD_AFFCTD_MULTROWS. Both are thrown with the statement still open, so the
            // finally block closes it.
            if ((affectedRows = statement2.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (affectedRows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            ((oracle.jdbc.OracleStatement)statement2).close();

        }
        catch (java.sql.SQLException e) {
            // Any SQL failure from prepare, bind, execute or close is wrapped with the add() label
            // and keeps the SQLException as its cause.
            throw new DAException("ERROR_IN_METHOD","add() ", e);
        }
        finally {
            // Runs on success and failure alike: passes the current statement to
            // AbstractCursor.closeStatement, clears the field and releases the busy state.
            AbstractCursor.closeStatement(this.statement2);
            this.statement2 = null;
            setBusy(false);
        }
        // Reached only when no exception escaped: clears every change flag and the key's modified
        // state, then reports the add.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Builds a separate record on the same datastore. The key and data are cloned and the strings
     * are shared, since they are immutable. changedFlags, blob and statement2 start fresh from the
     * constructor, so every change flag of the copy is false.
     */
    public final Object clone() {

        MailRecord c =
            new
            MailRecord((SecondaryKey)this.dataId.clone(), this.datastore);
        c.code = this.code;
        c.type = this.type;
        c.pgDir = this.pgDir;
        c.pgName = this.pgName;
        c.fileName = this.fileName;
        c.data = (StreamCopier)this.data.clone();
        return (Object) c;
    }

    /**
     * Deletes this record.
     * @exception DAException Thrown if an error occurs.
     */
    public final void delete2() throws DAException {
        // Deferred under the delete() name when the lock is not taken and the record is dirty, in
        // the same way as insert.
        if (!acquireLock() && dirty) {
            startTask("delete()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Removes the row by key alone; the column values in memory are not consulted.
            this.statement2 = (oracle.jdbc.OraclePreparedStatement)
                getConnection().getConnection().prepareStatement(
                    "DELETE FROM " + getSchema() +"\"MAILDB\" WHERE "
                    + "             \"PRIMKEY\" = ? " );
            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE","primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH","primkey");
            statement2.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
            int affectedRows;
            // Deleting 0 rows, or more than 1, is an error; each of those paths closes the
            // statement before throwing.
            if ((affectedRows = statement2.executeUpdate()) == 0) {
                ((oracle.jdbc.OracleStatement)statement2).close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (affectedRows > 1) {
                ((oracle.jdbc.OracleStatement)statement2).close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            ((oracle.jdbc.OracleStatement)statement2).close();
        }
        catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD","delete() ", e);
        }
        finally {
            AbstractCursor.closeStatement(this.statement2);
            this.statement2 = null;
            setBusy(false);
        }
        // After a successful delete the field values stay in memory; only the change flags and the
        // modified state are cleared.
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Returns true if the two objects are equal in value.
     *
     * @param object java.lang.Object
     */
    public final boolean equals(Object object) {
        // MailRecord is final, so this instanceof test leaves only genuine MailRecord instances. A
        // null argument also returns false here.
        if (!(object instanceof MailRecord))
            return false;
        MailRecord other = (MailRecord) object;
        // Compares the key first, then each text column and data. Each pair counts as equal when
        // both are null or equals holds; one null against a non-null value is unequal.
        if (!this.dataId.equals(other.dataId))
            return false;
        // The empty branch covers the same reference, including both being null.
        if (this.code == other.code) {
        }
        else if (this.code == null || other.code == null) {
            return false;
        }
        else if (!this.code.equals(other.code))
            return false;
        if (this.type == other.type) {
        }
        else if (this.type == null || other.type == null) {
            return false;
        }
        else if (!this.type.equals(other.type))
            return false;
        if (this.pgDir == other.pgDir) {
        }
        else if (this.pgDir == null || other.pgDir == null) {
            return false;
        }
        else if (!this.pgDir.equals(other.pgDir))
            return false;
        if (this.pgName == other.pgName) {
        }
        else if (this.pgName == null || other.pgName == null) {
            return false;
        }
        else if (!this.pgName.equals(other.pgName))
            return false;
        if (this.fileName == other.fileName) {
        }
        else if (this.fileName == null || other.fileName == null) {
            return false;
        }
        else if (!this.fileName.equals(other.fileName))
            return false;

        // data is compared with StreamCopier.equals; changedFlags, blob and the connection play no
        // part in equality.
        if (this.data == other.data) {
        }
        else if (this.data == null || other.data == null) {
            return false;
        }
        else if (!this.data.equals(other.data))
            return false;
        return true;
    }

    /**
     * @return the default connection if one is set, otherwise this object's
     * own connection, otherwise the shared instance.
     */
    public final JdbcConnection getConnection() {
        // The lookup runs on every call, so a later setDefaultConnection also redirects existing
        // instances. retrieveForUpdate calls this several times and needs the same connection each
        // time, so that its auto-commit change covers its select.
        if (this.getDefaultConnection() != null)
            return this.getDefaultConnection();
        else if (this.datastore != null)
            return this.datastore;
        else
            return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public final BaseBean getOwner() {
        return dataId;
    }

    /**
     * Returns null when the key holds no value; every write checks for that and throws
     * COLUMN_NOT_NULLABLE with primkey.
     */
    public final String getPrimkey() {
        return dataId.value;
    }

    public static final String getSchema() {
        return schemaPrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * A change to the key alone counts as a modification. That lets update3 proceed, and it then
     * rewrites every column through markAllChanged.
     */
    public final boolean isModified() {
        if (super.isModified() || this.dataId.modified)
            return true;
        return false;
    }

    /**
     * Reads this record and writes its data BLOB to the data path.
     * @exception DAException Thrown if an error occurs.
     */
    public final void retrieve2() throws DAException {
        // Deferred under the retrieve() name in the same way as the other operations.
        if (!acquireLock() && dirty) {
            startTask("retrieve()", new Object[0]);
            return;
        }

        try {
            if (this.getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Reads the five text columns and the DATA locator by key, without locking the row.
            this.statement2 = (oracle.jdbc.OraclePreparedStatement) this.
                getConnection().getConnection().prepareStatement(
                "SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"FILENAME\",             \"DATA\"         FROM " 
                + getSchema() + "\"MAILDB\" WHERE "
                + "             \"PRIMKEY\" = ? " );
            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE","primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH","primkey");
            statement2.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
            java.sql.ResultSet resultSet = statement2.executeQuery();
            // A missing row gives METHOD_NO_RESULTS and leaves the current field values untouched,
            // because no setter has run yet.
            if (resultSet.next() == false) {
                ((oracle.jdbc.OracleStatement)statement2).close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            else {
                // Loaded through the plain setters, so no change flag is set. wasNull is checked
                // right after each getString, before the next column is read, because it only
                // describes the most recent column read.
                this.setCode(resultSet.getString(1));
                if (resultSet.wasNull())
                    this.setCode((String) null);
                this.setType(resultSet.getString(2));
                if (resultSet.wasNull())
                    this.setType((String) null);
                this.setPgDir(resultSet.getString(3));
                if (resultSet.wasNull())
                    this.setPgDir((String) null);
                this.setPgName(resultSet.getString(4));
                if (resultSet.wasNull())
                    this.setPgName((String) null);
                this.setFileName(resultSet.getString(5));
                if (resultSet.wasNull())
                    this.setFileName((String) null);

                // Takes the locator from column 6; a null locator stops the method with
                // FETCH_FAILED.
                blob = ((oracle.jdbc.OracleResultSet)resultSet).getBLOB(6);

                if (blob == null) {
                    ((oracle.jdbc.OracleStatement)statement2).close();
                    throw new DAException("FETCH_FAILED");
                }

                // Passes the BLOB's binary stream and data.path to AppUtil.copyStreamToFile; the
                // StreamCopier object itself is not replaced.
                java.io.InputStream in = blob.getBinaryStream();
                String path = data.path;
                try {
                    // Any exception from the copy, checked or unchecked, becomes a DAException
                    // wrapping a new SQLException that carries only the original message, so the
                    // original exception and its stack trace are dropped.
                    AppUtil.copyStreamToFile(in,path);
                } 
                catch(Exception e) {
                    ((oracle.jdbc.OracleStatement)statement2).close();
                    throw new DAException("ERROR_IN_METHOD", 
                                          "Read Blob ", new SQLException(e.getMessage()));
                }    
            }
            ((oracle.jdbc.OracleStatement)statement2).close();
        }
        catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD","retrieve() ", e);
        }
        finally {
            AbstractCursor.closeStatement(this.statement2);
            this.statement2 = null;
            setBusy(false);
        }
        // On success the values just read count as unchanged, and the listener receives a
        // retrieval notice rather than a modification notice.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);

    }

    /**
     * Flags every column as changed.
     */
    public final void markAllChanged() {
        // update3 and updateWithDataId call this when the key itself has been modified, so every
        // column, the BLOB included, is written.
        for (int i=0;i<changedFlags.length;i++)
            changedFlags[i] = true;
    }

    /**
     * Editing path for cod: unlike setCode it always fires the event, sets flag 0 and marks the
     * record modified, so the next update3 includes COD.
     */
    public final void updateCode(String newCode) {
        String oldValue = this.code;
        this.changedFlags[0] = true;
        this.code = newCode;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("cod", oldValue, newCode);
    }

    /**
     * Sets flag 5 even when newData is null. In that case the old StreamCopier stays in place, and
     * the event still reports null as the new value.
     */
    public final void setData(StreamCopier newData) {
        StreamCopier oldValue = this.data;
        this.changedFlags[5] = true;
        if (newData != null)
            this.data = newData;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("data", oldValue, newData);
    }

    /**
     * Refuses null before anything changes. Otherwise it swaps the key, repoints the binder, marks
     * the record modified and sets every dirty flag of the new key, then fires both events.
     */
    public final void setDataId(SecondaryKey newDataId) throws DAException {
        if (newDataId == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        SecondaryKey oldValue = this.dataId;
        this.dataId = newDataId;
        this.dataIdBinder.setSource(this.dataId);
        this.setModified(true);
        for (int i = 0; i < this.dataId.dirtyFlags.length; i++)
            this.dataId.dirtyFlags[i] = true;
        this.firePropertyChange("dataId", oldValue, newDataId);
        // The old and new values come from the two separate key objects, so the event carries both
        // key strings, for example "K1" then "K2".
        this.firePropertyChange("primkey", oldValue.value, newDataId.value);
    }

    /**
     * Static, so it affects every instance at once; passing null makes getConnection fall back to
     * each record's datastore, or failing that the shared instance.
     */
    public static final void setDefaultConnection(JdbcConnection defaultConnection) {
        MailRecord.defaultConnection = defaultConnection;
    }

    /**
     * Flag 4 is the FILENAME column in table's column order.
     */
    public final void updateFileName(String newFileName) {
        String oldValue = this.fileName;
        this.changedFlags[4] = true;
        this.fileName = newFileName;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("filename", oldValue, newFileName);
    }

    /**
     * Passing false resets the key's modified state and all six flags before calling the base
     * class. Passing true leaves the flags as they are, so only the columns flagged by the update
     * methods are written.
     */
    public final void setModified(boolean changed) {
        if (!changed) {
            this.dataId.setModified(false);
            for (int i=0;i<this.changedFlags.length;i++)
                this.changedFlags[i] = false;
        }
        super.setModified(changed);
    }

    /**
     * Flag 2 is the PGDIR column.
     */
    public final void updatePgDir(String newPgDir) {
        String oldValue = this.pgDir;
        this.changedFlags[2] = true;
        this.pgDir = newPgDir;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("pgdir", oldValue, newPgDir);
    }

    /**
     * Flag 3 is the PGNAME column.
     */
    public final void updatePgName(String newPgName) {
        String oldValue = this.pgName;
        this.changedFlags[3] = true;
        this.pgName = newPgName;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("pgname", oldValue, newPgName);
    }

    /**
     * Changes the value inside the current key object rather than replacing it, so dataIdBinder
     * keeps wrapping the same object; changedFlags are not touched here.
     */
    public final void setPrimkey(String newPrimkey) {
        dataId.setValue(newPrimkey);
    }

    /**
     * Sets the schema prefix; a trailing dot is added when missing.
     */
    public static final void setSchema(String newSchema) {
        // For example, "APP" becomes "APP." and "APP." stays as it is. Null or "" leave no prefix,
        // so the statements name "MAILDB" unqualified.
        if (newSchema == null)
            schemaPrefix = "";
        else if (newSchema.equals(""))
            schemaPrefix = newSchema;
        else if (!newSchema.endsWith("."))
            schemaPrefix = newSchema + ".";
        else
            schemaPrefix = newSchema;
    }

    /**
     * Flag 1 is the TYPE column.
     */
    public final void updateType(String newType) {
        String oldValue = this.type;
        this.changedFlags[1] = true;
        this.type = newType;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("type", oldValue, newType);
    }

    public final String toString() {
        return toDelimitedString(".");
    }

    /**
     * Joins the key and the five text columns; string concatenation prints null as "null", and the
     * data column contributes an empty string after a trailing delimiter. Key K1, code A and the
     * rest null give "K1.A.null.null.null.null.".
     */
    public final String toDelimitedString(String delimiter) {
        return getPrimkey() + delimiter + code + delimiter + type + delimiter +
            pgDir + delimiter + pgName + delimiter + fileName + delimiter + "" ;
    }

    /**
     * Writes the changed columns of this record.
     * @exception DAException Thrown if an error occurs.
     */
    public final void update3() throws DAException {
        // Defers with a null argument array, which invoke never reads for update().
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        try {
            if (this.getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Fails with NO_CHANGES_MADE, before any statement is prepared, when neither the base
            // state nor the key is modified.
            if (!isModified())
                throw new DAException("NO_CHANGES_MADE");
            // A changed key widens the update to every column.
            if (this.dataId.modified)
                this.markAllChanged();
            // The statement text comes from table and the flags, and the binds below follow the
            // same column order with the key last. For example, with only type and pgname flagged,
            // type binds at 1, pgname at 2 and the key at 3.
            this.statement2 = (oracle.jdbc.OraclePreparedStatement)
                this.getConnection().getConnection().prepareStatement(
                    table.buildUpdate(this.getSchema(), changedFlags) );
            int index = 1;
            // index advances only for flagged columns, whether the column is bound to a value or
            // set to null.
            if (changedFlags[0]) {
                if (this.code == null)
                    this.statement2.setNull(index++, java.sql.Types.CHAR);
                else {
                    if (this.code.length() > 1)
                        throw new DAException("INVALID_LENGTH", "cod");
                    this.statement2.setObject(index++, this.code, java.sql.Types.CHAR);
                }
            }
            if (changedFlags[1]) {
                if (this.type == null)
                    this.statement2.setNull(index++, java.sql.Types.CHAR);
                else {
                    if (this.type.length() > 1)
                        throw new DAException("INVALID_LENGTH", "type");
                    this.statement2.setObject(index++, this.type, java.sql.Types.CHAR);
                }
            }
            if (changedFlags[2]) {
                if (this.pgDir == null)
                    this.statement2.setNull(index++, java.sql.Types.VARCHAR);
                else {
                    if (this.pgDir.length() > 255)
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    this.statement2.setObject(index++, this.pgDir, java.sql.Types.VARCHAR);
                }
            }
            if (changedFlags[3]) {
                if (this.pgName == null)
                    this.statement2.setNull(index++, java.sql.Types.VARCHAR);
                else {
                    if (this.pgName.length() > 255)
                        throw new DAException("INVALID_LENGTH", "pgname");
                    this.statement2.setObject(index++, this.pgName, java.sql.Types.VARCHAR);
                }
            }
            if (changedFlags[4]) {
                if (this.fileName == null)
                    this.statement2.setNull(index++, java.sql.Types.VARCHAR);
                else {
                    if (this.fileName.length() > 255)
                        throw new DAException("INVALID_LENGTH", "filename");
                    this.statement2.setObject(index++, this.fileName, java.sql.Types.VARCHAR);
                }
            }
            // With the BLOB flagged, an empty LOB is bound in the DATA position along with the
            // other flagged columns. The same lock, stream and write-back sequence as insert then
            // fills it.
            if (changedFlags[5]) {
                this.statement2.setBLOB(index++, oracle.sql.BLOB.empty_lob());                          
                if (getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE","primkey");
                if (getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH","primkey");
                // Only this key bind uses index without incrementing it, because the key is the
                // last parameter.
                this.statement2.setObject(index, this.getPrimkey(), java.sql.Types.CHAR);
                // The row count of this first statement is not examined; only the final DATA
                // write-back is checked.
                this.statement2.executeUpdate();
                ((oracle.jdbc.OracleStatement)statement2).close();

                statement2 = (oracle.jdbc.OraclePreparedStatement)
                   getConnection().getConnection().prepareStatement(
    		"SELECT              \"DATA\"         FROM " 
                    + getSchema() + "\"MAILDB\" WHERE "
                    + "             \"PRIMKEY\" = ? FOR UPDATE " );
                statement2.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);

                java.sql.ResultSet resultSet = statement2.executeQuery();
                if (resultSet.next() == false) {
                    ((oracle.jdbc.OracleStatement)statement2).close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                blob = ((oracle.jdbc.OracleResultSet)resultSet).getBLOB(1);

                java.io.InputStream in = data.getInputStream();
                java.io.OutputStream out = blob.getBinaryOutputStream();
                byte[] inbuf = new byte[blob.getBufferSize()];

                int num2read = inbuf.length;
                int num2written = 0;

                try {
                    // Same chunked copy as insert, ending when read returns -1.
                    num2written = in.read(inbuf, 0, num2read);

                    while (num2written > -1) {
                        out.write(inbuf, 0, num2written);
                        num2written = in.read(inbuf, 0, num2read);
                    }
                    in.close();
                    out.close();
                }
                catch (java.io.IOException e) {
                    try { in.close(); } catch (java.io.IOException e2) { }
                    try { out.close(); } catch (java.io.IOException e2) { }
                    ((oracle.jdbc.OracleStatement)statement2).close(); 
                    throw new DAException("FILL_FAILED");
                }    
                ((oracle.jdbc.OracleStatement)statement2).close();

                statement2 = (oracle.jdbc.OraclePreparedStatement)
                    getConnection().getConnection().prepareStatement(
                        "UPDATE " + getSchema()
                    + "\"MAILDB\" SET "
                    + "                   \"DATA\" = ?"
                    + "         WHERE "
                    + "             \"PRIMKEY\" = ? " );
                statement2.setBLOB(1, blob);

                if (getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE","primkey");
                if (getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH","primkey");
                statement2.setObject(2, this.getPrimkey(), java.sql.Types.CHAR);
                int affectedRows;
                // Only this final write-back must touch exactly one row.
                if ((affectedRows = statement2.executeUpdate()) == 0)
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                else if (affectedRows > 1)
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                
                ((oracle.jdbc.OracleStatement)this.statement2).close();
            }
            else {
                // Without the BLOB the whole change is this one statement, which the finally block
                // closes.
                if (getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE","primkey");
                if (getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH","primkey");
                this.statement2.setObject(index, this.getPrimkey(), java.sql.Types.CHAR);
                this.statement2.executeUpdate();
            }
        }
        catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD","update() ", e);
        }
        finally {
            // Closes whatever statement is current. An SQLException from this close is rethrown as
            // a DAException and replaces any exception already leaving the try; statement2 then
            // keeps its value and the busy state is not reset.
            try {
                if (this.statement2 != null)
                    ((oracle.jdbc.OracleStatement)this.statement2).close();  
            } catch(java.sql.SQLException e) {
                throw new DAException("ERROR_IN_METHOD","update() ", e);
            }
            this.statement2 = null;
            setBusy(false);
        }
        // Reached only after every write has succeeded.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Writes the changed columns of this record under a new key.
     * @exception DAException Thrown if an error occurs.
     */
    public final void updateWithDataId(SecondaryKey newDataId) throws DAException {
        // Defers with the new key as args[0], which invoke casts back to SecondaryKey.
        if (!acquireLock()  && dirty) {
            startTask("update(dataId)", new Object[] { newDataId });
            return;
        }
        try {
            if (this.getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // A null new key is rejected after the connection check but before any SQL runs.
            if (newDataId == null)
                throw new DAException("CANT_SET_DATAID_NULL");
            // Marks every column as changed when the current key has been modified in memory.
            if (this.dataId.modified)
                this.markAllChanged();
            // Mixed update: the new key is the first parameter, then the flagged columns, then the
            // current key last. With only cod flagged, that gives new key 1, cod 2 and old key 3.
            this.statement2 = (oracle.jdbc.OraclePreparedStatement)
                this.getConnection().getConnection().prepareStatement(
                    table.buildUpdateMixed(this.getSchema(), changedFlags) );
            int index = 1;
            // The new key gets the same null and ten-character checks as the current one.
            if (newDataId.value == null)
                throw new DAException("COLUMN_NOT_NULLABLE","primkey");
            if (newDataId.value.length() > 10)
                throw new DAException("INVALID_LENGTH","primkey");
            this.statement2.setObject(index++, newDataId.value, java.sql.Types.CHAR);
            if (changedFlags[0]) {
                if (this.code == null)
                    this.statement2.setNull(index++, java.sql.Types.CHAR);
                else {
                    if (this.code.length() > 1)
                        throw new DAException("INVALID_LENGTH", "cod");
                    this.statement2.setObject(index++, this.code, java.sql.Types.CHAR);
                }
            }
            if (changedFlags[1]) {
                if (this.type == null)
                    this.statement2.setNull(index++, java.sql.Types.CHAR);
                else {
                    if (this.type.length() > 1)
                        throw new DAException("INVALID_LENGTH", "type");
                    this.statement2.setObject(index++, this.type, java.sql.Types.CHAR);
                }
            }
            if (changedFlags[2]) {
                if (this.pgDir == null)
                    this.statement2.setNull(index++, java.sql.Types.VARCHAR);
                else {
                    if (this.pgDir.length() > 255)
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    this.statement2.setObject(index++, this.pgDir, java.sql.Types.VARCHAR);
                }
            }
            if (changedFlags[3]) {
                if (this.pgName == null)
                    this.statement2.setNull(index++, java.sql.Types.VARCHAR);
                else {
                    if (this.pgName.length() > 255)
                        throw new DAException("INVALID_LENGTH", "pgname");
                    this.statement2.setObject(index++, this.pgName, java.sql.Types.VARCHAR);
                }
            }
            if (changedFlags[4]) {
                if (this.fileName == null)
                    this.statement2.setNull(index++, java.sql.Types.VARCHAR);
                else {
                    if (this.fileName.length() > 255)
                        throw new DAException("INVALID_LENGTH", "filename");
                    this.statement2.setObject(index++, this.fileName, java.sql.Types.VARCHAR);
                }
            }
            // With the BLOB flagged, the follow-up select and write-back look the row up by
            // newDataId.value, so they expect the first statement to have given the row that key.
            if (changedFlags[5]) {
                this.statement2.setBLOB(index++, oracle.sql.BLOB.empty_lob());
                if (getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE","primkey");
                if (getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH","primkey");
                // The current key closes the parameter list at index.
                this.statement2.setObject(index, this.getPrimkey(), java.sql.Types.CHAR);
                this.statement2.executeUpdate();
                ((oracle.jdbc.OracleStatement)statement2).close();

                statement2 = (oracle.jdbc.OraclePreparedStatement)
                    getConnection().getConnection().prepareStatement(
		        "SELECT              \"DATA\"         FROM " 
	   	        + getSchema() + "\"MAILDB\" WHERE "
     	 	        + "             \"PRIMKEY\" = ? FOR UPDATE " );
                statement2.setObject(1, newDataId.value, java.sql.Types.CHAR);

                java.sql.ResultSet resultSet = statement2.executeQuery();
                if (resultSet.next() == false) {
                    ((oracle.jdbc.OracleStatement)statement2).close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                blob = ((oracle.jdbc.OracleResultSet)resultSet).getBLOB(1);

                java.io.InputStream in = data.getInputStream();
                java.io.OutputStream out = blob.getBinaryOutputStream();
                byte[] inbuf = new byte[blob.getBufferSize()];

                int num2read = inbuf.length;
                int num2written = 0;

                try {
                    num2written = in.read(inbuf, 0, num2read);

                    while (num2written > -1) {
                        out.write(inbuf, 0, num2written);
                        num2written = in.read(inbuf, 0, num2read);
                    }
                    in.close();
                    out.close();
                }
                catch (java.io.IOException e) {
                    try { in.close(); } catch (java.io.IOException e2) { }
                    try { out.close(); } catch (java.io.IOException e2) { }
                    ((oracle.jdbc.OracleStatement)statement2).close(); 
                    throw new DAException("FILL_FAILED");
                }    
                ((oracle.jdbc.OracleStatement)statement2).close();

                statement2 = (oracle.jdbc.OraclePreparedStatement)
                    getConnection().getConnection().prepareStatement(
                    "UPDATE " + getSchema()
                +"\"MAILDB\" SET "
            	+ "                   \"DATA\" = ?"
            	+ "         WHERE "
            	+ "             \"PRIMKEY\" = ? " );
                statement2.setBLOB(1, blob);

                if (getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE","primkey");
                if (getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH","primkey");
                statement2.setObject(2, newDataId.value, java.sql.Types.CHAR);
                int affectedRows;
                if ((affectedRows = statement2.executeUpdate()) == 0)
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                else if (affectedRows > 1)
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                ((oracle.jdbc.OracleStatement)this.statement2).close();
            }
            else {
                if (getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE","primkey");
                if (getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH","primkey");
                this.statement2.setObject(index, this.getPrimkey(), java.sql.Types.CHAR);
                this.statement2.executeUpdate();
            }
            // The in-memory key is switched only after every write has succeeded. setDataId marks
            // the record modified, and the setModified(false) after the finally block then clears
            // it.
            setDataId(newDataId);
        }
        catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD","update(dataId) ", e);
        }
        finally {
            // Same close handling as update3, with the update(dataId) label.
            try {
                if (this.statement2 != null)
                    ((oracle.jdbc.OracleStatement)this.statement2).close();  
            } catch(java.sql.SQLException e) {
                throw new DAException("ERROR_IN_METHOD","update(dataId) ", e);
            }
            this.statement2 = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Writes every column of this record.
     * @exception DAException Thrown if an error occurs.
     */
    public final void updateAll2() throws DAException {
        // Deferred under updateAll(). Unlike update3 it does not require isModified and ignores
        // changedFlags.
        if (!acquireLock() && dirty) {
            startTask("updateAll()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Fixed statement: positions 1 to 5 are the text columns, 6 is DATA set to an empty
            // LOB and 7 is the key.
            this.statement2 = (oracle.jdbc.OraclePreparedStatement)
                getConnection().getConnection().prepareStatement(
                    "UPDATE " 
                    + getSchema() +"\"MAILDB\" SET "
                    + "                   \"COD\" = ?, "
                    + "                   \"TYPE\" = ?, "
                    + "                   \"PGDIR\" = ?, "
                    + "                   \"PGNAME\" = ?, "
                    + "                   \"FILENAME\" = ?, "
                    + "                   \"DATA\" = ?"
                    + "         WHERE "
                    + "             \"PRIMKEY\" = ? " );
            if (this.code == null)
                statement2.setNull(1, java.sql.Types.CHAR);
            else {
                if (this.code.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                statement2.setObject(1, this.code, java.sql.Types.CHAR);
            }
            if (this.type == null)
                statement2.setNull(2, java.sql.Types.CHAR);
            else {
                if (this.type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "type");
                statement2.setObject(2, this.type, java.sql.Types.CHAR);
            }
            if (this.pgDir == null)
                statement2.setNull(3, java.sql.Types.VARCHAR);
            else {
                if (this.pgDir.length() > 255)
                    throw new DAException("INVALID_LENGTH", "pgdir");
                statement2.setObject(3, this.pgDir, java.sql.Types.VARCHAR);
            }
            if (this.pgName == null)
                statement2.setNull(4, java.sql.Types.VARCHAR);
            else {
                if (this.pgName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "pgname");
                statement2.setObject(4, this.pgName, java.sql.Types.VARCHAR);
            }
            if (this.fileName == null)
                statement2.setNull(5, java.sql.Types.VARCHAR);
            else {
                if (this.fileName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "filename");
                statement2.setObject(5, this.fileName, java.sql.Types.VARCHAR);
            }
            statement2.setBLOB(6, oracle.sql.BLOB.empty_lob());

            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE","primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH","primkey");
            statement2.setObject(7, this.getPrimkey(), java.sql.Types.CHAR);
            // The row count is not examined here. If no row has this key, the locking select below
            // finds nothing and the method stops with METHOD_NO_RESULTS.
            statement2.executeUpdate();
            ((oracle.jdbc.OracleStatement)statement2).close();

            // Locks the row and fetches the empty LOB just written.
            statement2 = (oracle.jdbc.OraclePreparedStatement)
                getConnection().getConnection().prepareStatement(
		"SELECT              \"DATA\"         FROM " 
	     				+ getSchema() + "\"MAILDB\" WHERE "
     	 				+ "             \"PRIMKEY\" = ? FOR UPDATE " );
            statement2.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);

            java.sql.ResultSet resultSet = statement2.executeQuery();
            if (resultSet.next() == false) {
                ((oracle.jdbc.OracleStatement)statement2).close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            blob = ((oracle.jdbc.OracleResultSet)resultSet).getBLOB(1);

            java.io.InputStream in = data.getInputStream();
            java.io.OutputStream out = blob.getBinaryOutputStream();
            byte[] inbuf = new byte[blob.getBufferSize()];

            int num2read = inbuf.length;
            int num2written = 0;

            try {
                // Same chunked copy as insert.
                num2written = in.read(inbuf, 0, num2read);

                while (num2written > -1) {
                    out.write(inbuf, 0, num2written);
                    num2written = in.read(inbuf, 0, num2read);
                }
                in.close();
                out.close();
            }
            catch (java.io.IOException e) {
                try { in.close(); } catch (java.io.IOException e2) { }
                try { out.close(); } catch (java.io.IOException e2) { }
                ((oracle.jdbc.OracleStatement)statement2).close(); 
                throw new DAException("FILL_FAILED");
            }    
            ((oracle.jdbc.OracleStatement)statement2).close();

            statement2 = (oracle.jdbc.OraclePreparedStatement)
    	        getConnection().getConnection().prepareStatement(
	    	        "UPDATE " + getSchema()
		    +"\"MAILDB\" SET "
		    + "                   \"DATA\" = ?"
		    + "         WHERE "
		    + "             \"PRIMKEY\" = ? " );
            statement2.setBLOB(1, blob);

            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE","primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH","primkey");
            statement2.setObject(2, this.getPrimkey(), java.sql.Types.CHAR);
            int affectedRows;
            // The write-back must hit exactly one row, as in insert.
            if ((affectedRows = statement2.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (affectedRows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            ((oracle.jdbc.OracleStatement)this.statement2).close();
        }
        catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD","updateAll() ", e);
        }
        finally {
            AbstractCursor.closeStatement(this.statement2);
            this.statement2 = null;
            setBusy(false);
        }
        // Clears all flags after success, even though they played no part in choosing the columns.
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    /**
     * Reads this record and locks its row, waiting at most the given number of seconds.
     */
    public final void retrieveForUpdate(int seconds) throws DAException {
        // Defers with the timeout boxed as an Integer, which invoke unboxes.
        if (!acquireLock() && dirty) {
            startTask("retrieveForUpdate(int)", new Object[] { new Integer(seconds) });
            return;
        }

        try {
            if (this.getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Turns auto-commit off before the locking select, so no automatic commit releases the
            // row lock taken by FOR UPDATE; nothing in this method turns it back on.
            getConnection().setAutoCommit(false);
            this.statement2 = (oracle.jdbc.OraclePreparedStatement) this.
                getConnection().getConnection().prepareStatement(
                "SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"FILENAME\",             \"DATA\"         FROM " 
                + getSchema() + "\"MAILDB\" WHERE "
                + "             \"PRIMKEY\" = ?  FOR UPDATE NOWAIT " );
            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE","primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH","primkey");
            statement2.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
            // Sets the JDBC query timeout in seconds, where 0 means no limit. NOWAIT in the SQL
            // makes the lock request fail at once if another session holds the row; that failure
            // arrives as an SQLException and is wrapped below.
            statement2.setQueryTimeout(seconds);
            java.sql.ResultSet resultSet = statement2.executeQuery();
            if (resultSet.next() == false) {
                ((oracle.jdbc.OracleStatement)statement2).close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            else {
                // Loaded through the plain setters exactly as in retrieve2, so no change flags are
                // set.
                this.setCode(resultSet.getString(1));
                if (resultSet.wasNull())
                    this.setCode((String) null);
                this.setType(resultSet.getString(2));
                if (resultSet.wasNull())
                    this.setType((String) null);
                this.setPgDir(resultSet.getString(3));
                if (resultSet.wasNull())
                    this.setPgDir((String) null);
                this.setPgName(resultSet.getString(4));
                if (resultSet.wasNull())
                    this.setPgName((String) null);
                this.setFileName(resultSet.getString(5));
                if (resultSet.wasNull())
                    this.setFileName((String) null);

                blob = ((oracle.jdbc.OracleResultSet)resultSet).getBLOB(6);

                if (blob == null) {
                    ((oracle.jdbc.OracleStatement)statement2).close();
                    throw new DAException("FETCH_FAILED");
                }

                // The BLOB contents go to the file named by data.path, as in retrieve2.
                java.io.InputStream in = blob.getBinaryStream();
                String path = data.path;
                try {
                    AppUtil.copyStreamToFile(in,path);
                } 
                catch(Exception e) {
                    ((oracle.jdbc.OracleStatement)statement2).close();
                    throw new DAException("ERROR_IN_METHOD", 
                                          "Read Blob ", new SQLException(e.getMessage()));
                }    
            }
            ((oracle.jdbc.OracleStatement)statement2).close();
        }
        catch (java.sql.SQLException e) {
            // Errors carry the retrieve() label, the same one retrieve2 uses.
            throw new DAException("ERROR_IN_METHOD","retrieve() ", e);
        }
        finally {
            AbstractCursor.closeStatement(this.statement2);
            this.statement2 = null;
            setBusy(false);
        }
        // Clears the flags and reports through notifyRetrieved under the retrieve() name.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
 
    }
}
