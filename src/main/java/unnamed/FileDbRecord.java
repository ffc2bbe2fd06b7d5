package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Persistent record for a row of the FILEDB table.
 */
public final class FileDbRecord extends PersistentObject implements Cloneable, Serializable {
    /**
     * <p>Connection used in preference to the instance connection when set.</p>
     */
    private static JdbcConnection defaultConnection;
    /**
     * <p>Schema prefix (ending in a dot) used to qualify the table names in queries.
     * An empty string means the tables are not qualified.</p>
     */
    private static String schemaPrefix = "";

    public String cod = null;
    /**
     * Never null; see the constructor and setDataId.
     */
    public PrimaryKeyRecord dataId;
    /**
     * <p>Watches for changes in properties of BaseBean objects.</p>
     */
    private transient PropertyRelay dataIdWatcher;
    /**
     * <p>Represents the contents of the DATA column.</p>
     */
    public StreamCopier data;
    public String filename = null;
    /**
     * <p>Represents a value for the pgdir column.</p>
     */
    public String pgdir = null;
    /**
     * <p>Represents a value for the pgname column.</p>
     */
    public String pgname = null;
    public String type = null;
    /**
     * <p>Stores flags showing whether or not a particular field in this 
     * PersistentObject has been changed since the flags were last reset.</p>
     */
    public boolean[] changedFlags = { false, false, false, false, false, false };
    // Following is an update statement used in update methods.
    public static UpdateStatement fileDbTable = new UpdateStatement
        (
            // Table Name for the persistent object.
            "FILEDB",
            // Primary Key columns.
            new String[] { "PRIMKEY"},
            // Non Primary Key columns.
            new String[] {
                             "COD",
                             "TYPE",
                             "PGDIR",
                             "PGNAME",
                             "FILENAME",
                             "DATA"
                                                                                    },
            new String[] { "PRIMKEY" },
            null
                                                                           );

    /**
     * No key record and no connection: a new key record is made, and getConnection() falls back to
     * the default or the shared connection.
     */
    public FileDbRecord() {
        this(null, null);
    }

    public FileDbRecord(JdbcConnection connection) {
        this(null, connection);
    }

    public FileDbRecord(PrimaryKeyRecord records, JdbcConnection datastore) {
        super(datastore);

        // data is created here, and setData never replaces it with null.
        data = new StreamCopier();

        // A null key record is replaced by a new one, so dataId is never null; getPrimkey(),
        // isModified() and setModified() rely on this.
        if (records == null)
            dataId = new PrimaryKeyRecord();
        else
            dataId = records;

        // The watcher must be built after dataId is assigned, because it watches that instance;
        // setDataId moves it to a new record. It is transient, so it is not serialized.
        dataIdWatcher = new PropertyRelay(dataId, this);
    }

    /**
     * Runs an operation that was deferred through startTask. Each name here must match the string
     * that operation passes to startTask. An unknown name does nothing, and item must not be null.
     * Only "update(dataId)" and "retrieveAndUpdate(id)" read args; they expect a PrimaryKeyRecord
     * and an Integer at args[0] respectively.
     */
    public final void invoke(String item, Object[] args)
      throws Exception
    {
        if (item.equals("retrieve()")) {
            retrieve();
            return;
        }
        if (item.equals("add()")) {
            add();
            return;
        }
        if (item.equals("delete()")) {
            delete();
            return;
        }
        if (item.equals("updateAll()")) {
            updateAll();
            return;
        }
        if (item.equals("update(dataId)")) {
            updateDataId((PrimaryKeyRecord)args[0]);
            return;
        }
        if (item.equals("update()")) {
            update();
            return;
        }
        if (item.equals("retrieveAndUpdate(id)")) {
            retrieveAndUpdate(((Integer)args[0]).intValue());
            return;
        }
    }

    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    /**
     * Plain setter. It sets no changed flag and does not mark the object modified, so update()
     * skips this column unless it is flagged some other way; add() and updateAll() always write
     * it. The change event fires only while enabled is set. The setters for filename, pgdir,
     * pgname and type follow the same rule.
     */
    public final void setCod(String cod) {
        if (enabled) {
            String s1 = this.cod;
            this.cod = cod;
            changeNotifier.firePropertyChange("cod", s1, cod);
        } else {
            this.cod = cod;
        }
    }

    public final void setFilename(String filename) {
        if (enabled) {
            String s = this.filename;
            this.filename = filename;
            changeNotifier.firePropertyChange("filename", s, filename);
        } else {
            this.filename = filename;
        }
    }

    public final void setPgdir(String pgdir) {
        if (enabled) {
            String s1 = this.pgdir;
            this.pgdir = pgdir;
            changeNotifier.firePropertyChange("pgdir", s1, pgdir);
        } else {
            this.pgdir = pgdir;
        }
    }

    public final void setPgname(String pgname) {
        if (enabled) {
            String s2 = this.pgname;
            this.pgname = pgname;
            changeNotifier.firePropertyChange("pgname", s2, pgname);
        } else {
            this.pgname = pgname;
        }
    }

    public final void setType(String type) {
        if (enabled) {
            String s3 = this.type;
            this.type = type;
            changeNotifier.firePropertyChange("type", s3, type);
        } else {
            this.type = type;
        }
    }

    public final void add()
        throws DAException
    {
        //
        // Check to see if another transaction is in process on this
        // persistent object; if so, defer the operation.
        //
        if (!acquireLock() && dirty) {
            // The operation is deferred only when the lock is not acquired and the object is
            // dirty; in every other case it runs now. A deferred call returns at once without
            // touching the database.
            startTask("add()", new Object[] {  });
            return;
        }

        try {
            //
            //  Check the jdbc connection exists and is not null.
            //
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            //
            //  Prepare the statement
            //
            statement = getConnection().getConnection().prepareStatement("INSERT INTO "+ getSchemaPrefix() +"\"FILEDB\" ("+
            "                   \"PRIMKEY\","+
            "                   \"COD\","+
            "                   \"TYPE\","+
            "                   \"PGDIR\","+
            "                   \"PGNAME\","+
            "                   \"FILENAME\","+
            "                   \"DATA\" )"+
            "           VALUES (?,"+
            "                   ?,"+
            "                   ?,"+
            "                   ?,"+
            "                   ?,"+
            "                   ?,"+
            "                   ?) "
            );

            //
            //  Check all non-nullable fields are not null.
            //
            if (getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            // test that the length is valid, then set the object.
            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            // Limits checked before executing: PRIMKEY is required and holds at most 10
            // characters, COD and TYPE at most 1, and PGDIR, PGNAME and FILENAME at most 255. An
            // oversized value fails with INVALID_LENGTH before the database sees it. The other
            // write methods apply the same limits.
            statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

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

            if (filename == null) {
                statement.setNull(6, java.sql.Types.VARCHAR);
            } else {
                if (filename.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "filename");
                }
                statement.setObject(6, filename, java.sql.Types.VARCHAR);
            }

            // DATA is always bound from the stream, never as SQL NULL. The length given is
            // whatever data.available() reports at this point.
            statement.setBinaryStream(7, data.getInputStream(), data.available());

            //
            //  Execute the statement.
            //
            int i = statement.executeUpdate();
            // Exactly one row must be affected; zero or several rows raise an exception, and
            // setModified(false) below is then skipped.
            if (i == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (i > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            } else {
                statement.close();
            }
        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
        } finally {
            //
            //  Clean up the statement object.
            //
            closeStatement();
            statement = null;
            // This runs on every exit, so the object lock is released even when binding or
            // execution throws.
            setBusy(false);
        }

        // Reached only on success. After a failure the changed flags and modified state stay set,
        // so a retry writes the same columns.
        setModified(false);

        // log the action.
        errorHandler.notifyModified("add()", null);
    }

    public final Object clone() {
        // The key record and the stream are cloned, the strings are shared and the connection is
        // shared. changedFlags are not copied, so the clone starts with no column flagged.
        FileDbRecord d = new FileDbRecord((PrimaryKeyRecord)dataId.clone(), datastore);

        d.cod = cod;
        d.type = type;
        d.pgdir = pgdir;
        d.pgname = pgname;
        d.filename = filename;

        d.data = (StreamCopier)data.clone();
        return d;
    }

    /**
     * Main delete method.
     * delete().
     */
    public final void delete()
        throws DAException
    {
        //
        // Check to see if another transaction is in process on this
        // persistent object; if so, defer the operation.
        //
        if (!acquireLock() && dirty) {
            startTask("delete()", new Object[] {  });
            return;
        }

        try {

            //
            //  Check the jdbc connection exists and is not null.
            //
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            //
            //  Prepare the statement
            //
            statement = getConnection().getConnection().prepareStatement("DELETE FROM "+ getSchemaPrefix() +"\"FILEDB\" WHERE "+
            "             \"PRIMKEY\" = ? "
            );

            //
            //  Check all non-nullable fields are not null.
            //
            if (getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            // test that the length is valid, then set the object.
            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

            //
            //  Execute the statement.
            //
            int i = statement.executeUpdate();
            if (i == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (i > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            } else {
                statement.close();
            }
        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
        } finally {

            //
            //  Clean up the statement object.
            //
            closeStatement();
            statement = null;
            setBusy(false);
        }

        setModified(false);

        // log the action.
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Two null fields count as equal, while one null and one non-null do not. The key record and
     * the DATA stream are compared as well, so two objects with the same key but different content
     * are not equal.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof FileDbRecord))
            return false;

        FileDbRecord d = (FileDbRecord)obj;

        if (!dataId.equals(d.dataId))
            return false;

        if (cod != d.cod) {
            if (cod == null || d.cod == null)
                return false;

            if (!cod.equals(d.cod))
                return false;
        }

        if (type != d.type) {
            if (type == null || d.type == null)
                return false;

            if (!type.equals(d.type))
                return false;
        }

        if (pgdir != d.pgdir) {
            if (pgdir == null || d.pgdir == null)
                return false;

            if (!pgdir.equals(d.pgdir))
                return false;
        }

        if (pgname != d.pgname) {
            if (pgname == null || d.pgname == null)
                return false;

            if (!pgname.equals(d.pgname))
                return false;
        }

        if (filename != d.filename) {
            if (filename == null || d.filename == null)
                return false;

            if (!filename.equals(d.filename))
                return false;
        }
        // If column type is a Stream.
        if (data != d.data) {
            if (data == null || d.data == null)
                return false;

            if (!data.equals(d.data))
                return false;
        }

        return true;
    }

    /**
     * A class-wide default set through setDefaultConnection overrides every instance's own
     * connection until it is set back to null.
     */
    public final JdbcConnection getConnection() {
        // A default connection set on the class takes precedence.
        if (getDefaultConnection() != null)
            return getDefaultConnection();

        if (datastore != null) {
            return datastore;
        } else {
            // No specified connection, so return the shared instance.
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
     * <p>Retrieves the primary key for this table.</p>
     * @return java.lang.String
     */
    public final String getPrimkey() {
        // dataId is never null, so only the key value itself can be null here.
        return dataId.primaryKey;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * <p>Tells whether this record or its dataId has been modified.</p>
     * @return boolean
     */
    public final boolean isModified() {
        //
        // The following calls our common dirty supers method first,
        // then check if the dataId is also dirty.
        //
        if(super.isModified() || dataId.modified)
            return true;
        else
            return false;
    }

    /**
     * Main retrieve method.
     * retrieve().
     */
    public final void retrieve()
        throws DAException
    {
        //
        // Check to see if another transaction is in process on this
        // persistent object; if so, defer the operation.
        //
        if (!acquireLock() && dirty) {
            startTask("retrieve()", new Object[] {  });
            return;
        }

        try {

            //
            //  Check the jdbc connection exists and is not null.
            //
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            //
            //  Prepare the statement
            //
            statement = getConnection().getConnection().prepareStatement("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"FILENAME\",             \"DATA\"         FROM "+
            getSchemaPrefix() +"\"FILEDB\" WHERE "+
            "             \"PRIMKEY\" = ? "
            );

            //
            //  Check all non-nullable fields are not null.
            //
            if (getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            // test that the length is valid, then set the object.
            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

            //
            //  Execute the statement.
            //
            ResultSet resultset = statement.executeQuery();

            // Only the first row is read. Values go through the plain setters, so no change flag
            // is set, and setModified(false) below leaves the object unmodified.
            if(resultset.next()) {
                setCod(resultset.getString(1));
                if(resultset.wasNull()) {
                    setCod((String)null);
                }
                setType(resultset.getString(2));
                if(resultset.wasNull()) {
                    setType((String)null);
                }
                setPgdir(resultset.getString(3));
                if(resultset.wasNull()) {
                    setPgdir((String)null);
                }
                setPgname(resultset.getString(4));
                if(resultset.wasNull()) {
                    setPgname((String)null);
                }
                setFilename(resultset.getString(5));
                if(resultset.wasNull()) {
                    setFilename((String)null);
                }
                data.readFrom(resultset.getBinaryStream(6), false);
            } else {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            statement.close();
        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
        } finally {

            //
            //  Clean up the statement object.
            //
            closeStatement();
            statement = null;
            setBusy(false);
        }

        // Reached only when a row was found and read.
        setModified(false);

        // log the action.
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * <p>Sets all the changed fields to true</p>
     */
    public final void markAllChanged() {
        // Flag positions follow the non-key columns of fileDbTable: 0 COD, 1 TYPE, 2 PGDIR, 3
        // PGNAME, 4 FILENAME, 5 DATA.
        for (int i = 0; i < changedFlags.length; i++) {
            changedFlags[i] = true;
        }
    }

    /**
     * Tracked setter for flag 0 (COD). It makes update() write the column, marks the object
     * modified and fires the event even when enabled is not set.
     */
    public final void setCodTracked(String cod) {
        String s1 = this.cod;
        changedFlags[0] = true;
        this.cod = cod;
        setModified(true);
        changeNotifier.firePropertyChange("cod", s1, cod);
    }

    /**
     * Flag 5 (DATA). A null argument keeps the current stream, yet the flag is still set and the
     * event reports null as the new value. Because of this, data is never set to null here, and
     * the binds that call data.available() rely on that.
     */
    public final void setData(StreamCopier data) {
        StreamCopier stream1 = this.data;
        changedFlags[5] = true;
        if(data != null) {
            this.data = data;
        }
        setModified(true);
        changeNotifier.firePropertyChange("data", stream1, data);
    }

    /**
     * <p>Sets the dataId for this persistent object.</p>
     * @param records PrimaryKeyRecord
     */
    public final void setDataId(PrimaryKeyRecord records)
        throws DAException
    {
        // The caller's record is held by reference, not copied, so later changes to it are seen by
        // this object.
        if (records == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        PrimaryKeyRecord records1 = this.dataId;

        // Simply set a reference to the subrecord object.
        this.dataId = records;

        // Put a property change watcher on the new record
        dataIdWatcher.setSource(this.dataId);

        // We know that this table is changed, because we plugged in a new BaseBean object here.
        setModified(true);

        // Thus we should mark the primary columns as well, to be updated when we go to update.
        for (int i = 0; i < this.dataId.dirtyFlags.length; i++) {
            this.dataId.dirtyFlags[i] = true;
        }

        //
        // Finally, we must propagate notification of this change.
        //
        firePropertyChange( "dataId", records1, records );
        // records1 is the previous record. It is never null, because dataId never is, and its key
        // is reported as the old primkey value.
        firePropertyChange( "primkey", records1.primaryKey, records.primaryKey );
    }

    /**
     * <p>Sets the default connection for this class.</p>
     * @param connection JdbcConnection
     */
    public static final void setDefaultConnection(JdbcConnection connection) {
        defaultConnection = connection;
    }

    /**
     * Tracked setter for flag 4 (FILENAME).
     */
    public final void setFilenameTracked(String filename) {
        String s = this.filename;
        changedFlags[4] = true;
        this.filename = filename;
        setModified(true);
        changeNotifier.firePropertyChange("filename", s, filename);

    }

    /**
     * Clearing resets the key record's modified state and every column flag before calling the
     * superclass. Setting true leaves the flags as they are, so on its own it makes update() write
     * no extra column.
     */
    public final void setModified(boolean flag) {
        if (!flag) {
            // Reset the dataId first.
            dataId.setModified(false);
            // And reset our flags too.
            for (int i = 0; i < changedFlags.length; i++) {
                changedFlags[i] = false;
            }
        }
        super.setModified(flag);
    }

    /**
     * Tracked setter for flag 2 (PGDIR).
     */
    public final void setPgdirTracked(String pgdir) {
        String s1 = this.pgdir;
        changedFlags[2] = true;
        this.pgdir = pgdir;
        setModified(true);
        changeNotifier.firePropertyChange("pgdir", s1, pgdir);
    }

    /**
     * Tracked setter for flag 3 (PGNAME).
     */
    public final void setPgnameTracked(String pgname) {
        String s2 = this.pgname;
        changedFlags[3] = true;
        this.pgname = pgname;
        setModified(true);
        changeNotifier.firePropertyChange("pgname", s2, pgname);
    }

    /**
     * <p>Sets the primary key for this table.</p>
     * @param primkey a String value for the primary key.
     */
    public final void setPrimkey(String primkey) {
        dataId.setPrimaryKey(primkey);
    }

    /**
     * <p>Sets the schema prefix used to qualify the table names; a dot is appended if missing.</p>
     * @param value a String value for the qualifier.
     */
    public static final void setSchemaPrefix(String value) {
        // The prefix is static, so it applies to every instance. Example: "APP" becomes "APP.", so
        // queries name APP."FILEDB"; "APP." is kept as it is, and null or "" leaves the table
        // unqualified. The prefix is inserted unquoted, while FILEDB itself is quoted.
        if (value == null) {
            schemaPrefix = "";
        } else {
            if (value.equals("")) {
                schemaPrefix = value;
            } else {
              if (!value.endsWith(".")) {
                schemaPrefix = value + ".";
              } else {
                schemaPrefix = value;
              }
            }
        }
    }

    /**
     * Tracked setter for flag 1 (TYPE).
     */
    public final void setTypeTracked(String type) {
        String s3 = this.type;
        changedFlags[1] = true;
        this.type = type;
        setModified(true);
        changeNotifier.firePropertyChange("type", s3, type);
    }

    public final String toString() {
        return joinFields(".");
    }

    /**
     * <p>Join all fields except the data for this table into a single String.</p>
     * @param separator separator to be used in the joined string.
     */
    public final String joinFields(String separator) {
        // Null fields print as "null", the separator also follows the last field, and DATA is left
        // out. Example: key "K1", cod "A", the rest null and separator "." give
        // "K1.A.null.null.null.null.".
        StringBuffer sb = new StringBuffer();

        sb.append(getPrimkey()).append(separator);
        sb.append(cod).append(separator);
        sb.append(type).append(separator);
        sb.append(pgdir).append(separator);
        sb.append(pgname).append(separator);
        sb.append(filename).append(separator);
        sb.append("");
        return sb.toString();
    }

    public final void update()
        throws DAException
    {
        // Check to see if another transaction is in process on this
        // persistent object.
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }

        try {
            //  Check the jdbc connection exists and is not null.
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Fails with NO_CHANGES_MADE when neither this object nor its key record was modified.
            // A modified key record flags every column just below.
            if (!isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }

            // We need to make sure that subrecords which have changed get marked in the changeFlags.
            // Otherwise the update statement will not have any reference to their columns.
            if (dataId.modified) {
                markAllChanged();
            }

            // Parameters are bound below in flag order (cod, type, pgdir, pgname, filename, data),
            // skipping unflagged columns, with the key bound last. This assumes the built
            // statement lists the flagged columns in that same order. Example: with only flags 1
            // and 4 set, type binds to 1, filename to 2 and primkey to 3.
            statement = getConnection().getConnection().prepareStatement(fileDbTable.buildUpdate(getSchemaPrefix(), changedFlags));


            int j = 1;


            if (changedFlags[0]) {
                if (cod == null) {
                    statement.setNull(j++, java.sql.Types.CHAR);
                } else {
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    statement.setObject(j++, cod, java.sql.Types.CHAR);
                }

            }


            if (changedFlags[1]) {
                if (type == null) {
                    statement.setNull(j++, java.sql.Types.CHAR);
                } else {
                    if (type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    statement.setObject(j++, type, java.sql.Types.CHAR);
                }

            }


            if (changedFlags[2]) {
                if (pgdir == null) {
                    statement.setNull(j++, java.sql.Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }
                    statement.setObject(j++, pgdir, java.sql.Types.VARCHAR);
                }

            }


            if (changedFlags[3]) {
                if (pgname == null) {
                    statement.setNull(j++, java.sql.Types.VARCHAR);
                } else {
                    if (pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }
                    statement.setObject(j++, pgname, java.sql.Types.VARCHAR);
                }

            }


            if (changedFlags[4]) {
                if (filename == null) {
                    statement.setNull(j++, java.sql.Types.VARCHAR);
                } else {
                    if (filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }
                    statement.setObject(j++, filename, java.sql.Types.VARCHAR);
                }

            }


            if (changedFlags[5]) {
                statement.setBinaryStream(j++, data.getInputStream(), data.available());

            }


            //
            //  Check all non-nullable fields are not null.
            //
            if (getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(j++, getPrimkey(), java.sql.Types.CHAR);


            //
            //  Execute the statement.
            //
            int i = statement.executeUpdate();
            if (i == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (i > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
        } finally {
            // Clean up the statement object.
            try {if (statement != null) statement.close();} catch (SQLException e) {throw new DAException("ERROR_IN_METHOD", "update() ", e);}
            statement = null;

            //
            // Unlock any relevant accesstokens.
            //
            setBusy(false);
        }

        // Reached only on success; it clears the column flags and the key record's modified state
        // together.
        setModified(false);

        errorHandler.notifyModified("update()", null);
    }

    /**
     * update method that also replaces the dataId,
     * updateDataId().
     */
    public final void updateDataId(PrimaryKeyRecord records)
        throws DAException
    {
        // Check to see if another transaction is in process on this
        // persistent object.
        if (!acquireLock() && dirty) {
            startTask("update(dataId)", new Object[] {  records});
            return;
        }

        try {
            //  Check the jdbc connection exists and is not null.
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (records == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }

            // We need to make sure that subrecords which have changed get marked in the changeFlags.
            // Otherwise the update statement will not have any reference to their columns.
            if (dataId.modified) {
                markAllChanged();
            }

            statement = getConnection().getConnection().prepareStatement(fileDbTable.buildUpdateMixed(getSchemaPrefix(), changedFlags));


            int j = 1;

            //
            //  Check all non-nullable fields are not null.
            //
            if (records.primaryKey == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (records.primaryKey.length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            // The new key is bound first, ahead of the flagged columns, and the current key last.
            // This binding assumes the statement from buildUpdateMixed sets the key column before
            // the other columns and matches on the key after them.
            statement.setObject(j++, records.primaryKey, java.sql.Types.CHAR);

            if (changedFlags[0]) {
                if (cod == null) {
                    statement.setNull(j++, java.sql.Types.CHAR);
                } else {
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    statement.setObject(j++, cod, java.sql.Types.CHAR);
                }

            }


            if (changedFlags[1]) {
                if (type == null) {
                    statement.setNull(j++, java.sql.Types.CHAR);
                } else {
                    if (type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    statement.setObject(j++, type, java.sql.Types.CHAR);
                }

            }


            if (changedFlags[2]) {
                if (pgdir == null) {
                    statement.setNull(j++, java.sql.Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }
                    statement.setObject(j++, pgdir, java.sql.Types.VARCHAR);
                }

            }


            if (changedFlags[3]) {
                if (pgname == null) {
                    statement.setNull(j++, java.sql.Types.VARCHAR);
                } else {
                    if (pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }
                    statement.setObject(j++, pgname, java.sql.Types.VARCHAR);
                }

            }


            if (changedFlags[4]) {
                if (filename == null) {
                    statement.setNull(j++, java.sql.Types.VARCHAR);
                } else {
                    if (filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }
                    statement.setObject(j++, filename, java.sql.Types.VARCHAR);
                }

            }


            if (changedFlags[5]) {
                statement.setBinaryStream(j++, data.getInputStream(), data.available());

            }


            //  The current (unaltered) primary key identifies the row to update.
            if (getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(j++, getPrimkey(), java.sql.Types.CHAR);


            //
            //  Execute the statement.
            //
            int i = statement.executeUpdate();
            if (i == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (i > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            // The record is swapped in only after the row is written, so getPrimkey() above still
            // gave the old key for the WHERE clause. If the update throws, this line is skipped
            // and the old dataId stays. setDataId marks this object modified, and
            // setModified(false) below clears that again.
            setDataId(records);


        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
        } finally {
            // Clean up the statement object.
            try {if (statement != null) statement.close();} catch (SQLException e) {throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);}
            statement = null;

            //
            // Unlock any relevant accesstokens.
            //
            setBusy(false);
        }

        setModified(false);


        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Main update method, writes every column.
     * updateAll().
     */
    public final void updateAll()
        throws DAException
    {
        //
        // Check to see if another transaction is in process on this
        // persistent object; if so, defer the operation.
        //
        if (!acquireLock() && dirty) {
            startTask("updateAll()", new Object[] {  });
            return;
        }

        try {
            //
            //  Check the jdbc connection exists and is not null.
            //
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            //
            //  Prepare the statement
            //
            statement = getConnection().getConnection().prepareStatement("UPDATE "+ getSchemaPrefix() +"\"FILEDB\" SET "+
            "                   \"COD\" = ?, "+
            "                   \"TYPE\" = ?, "+
            "                   \"PGDIR\" = ?, "+
            "                   \"PGNAME\" = ?, "+
            "                   \"FILENAME\" = ?, "+
            "                   \"DATA\" = ?"+
            "         WHERE "+
            "             \"PRIMKEY\" = ? "
            );

            // Every column is written regardless of changedFlags, at fixed positions 1 to 6, with
            // the key at 7.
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


            if (filename == null) {
                statement.setNull(5, java.sql.Types.VARCHAR);
            } else {
                if (filename.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "filename");
                }
                statement.setObject(5, filename, java.sql.Types.VARCHAR);
            }


            statement.setBinaryStream(6, data.getInputStream(), data.available());


            //
            //  Check all non-nullable fields are not null.
            //
            if (getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(7, getPrimkey(), java.sql.Types.CHAR);

            //
            //  Execute the statement.
            //
            int i = statement.executeUpdate();
            if (i == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (i > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            } else {
                statement.close();
            }
        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
        } finally {

            //
            //  Clean up the statement object.
            //
            closeStatement();
            statement = null;
            setBusy(false);
        }

        setModified(false);

        // log the action.
        errorHandler.notifyModified("updateAll()", null);
    }

    /**
     * Calls FILEDBUPRET with id at 1, the key at 2 and the schema prefix at 3. It reads the first
     * returned row with the columns in the same order as retrieve(). It takes no object lock, runs
     * no key checks and does not call setModified.
     */
    public final void retrieveProcedure(int id)
        throws DAException
    {
        CallableStatement call = null;
        try {
            //  run the stored procedure.
            call = getConnection().getConnection().prepareCall("Call " + getSchemaPrefix() + "\"FILEDBUPRET\"" + "(?,?,?) ");

            //  pass the primary key
            call.setString(2, getPrimkey());

            call.setInt(1, id);
            call.setString(3, getSchemaPrefix());

            //
            //  Execute the statement and retrieve the ResultSet results.
            //
            boolean isResult = call.execute();


            if (isResult) {
                ResultSet rs = call.getResultSet();

                if(rs.next()) {
                    setCod(rs.getString(1));
                    if(rs.wasNull()) {
                        setCod((String)null);
                    }
                    setType(rs.getString(2));
                    if(rs.wasNull()) {
                        setType((String)null);
                    }
                    setPgdir(rs.getString(3));
                    if(rs.wasNull()) {
                        setPgdir((String)null);
                    }
                    setPgname(rs.getString(4));
                    if(rs.wasNull()) {
                        setPgname((String)null);
                    }
                    setFilename(rs.getString(5));
                    if(rs.wasNull()) {
                        setFilename((String)null);
                    }
                    data.readFrom(rs.getBinaryStream(6), false);
                } else {
                    call.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
            } else {
                // A call that returns an update count or nothing instead of a result set counts as
                // no result.
                throw new DAException("METHOD_NO_RESULTS");
            }
            call.close();

        } catch(SQLException sqlexception) {

            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
        } finally {
            AbstractCursor.closeStatement(call);
        }
    }

    /**
     * Retrieves the row with a row lock, then writes it back with the cod column marked as changed.
     * The given value is used as query timeout.
     */
    public final void retrieveAndUpdate(int id)
        throws DAException
    {
        //
        // Check to see if another transaction is in process on this
        // persistent object; if so, defer the operation.
        //
        if (!acquireLock() && dirty) {
            startTask("retrieveAndUpdate(id)", new Object[] {  Integer.valueOf(id) });
            return;
        }

        try {

            //
            //  Check the jdbc connection exists and is not null.
            //
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            //
            //  Prepare the statement
            //
            statement = getConnection().getConnection().prepareStatement("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"FILENAME\",             \"DATA\"         FROM "+
            getSchemaPrefix() +"\"FILEDB\" WHERE "+
            "             \"PRIMKEY\" = ?  FOR UPDATE "
            );

            //
            //  Check all non-nullable fields are not null.
            //
            if (getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            // test that the length is valid, then set the object.
            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            // The SELECT ends in FOR UPDATE, so the database locks the row it returns for the
            // current transaction, and the write-back below targets that same row.
            statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
            // The value is the query timeout in seconds, as JDBC defines it. Zero means no limit,
            // and a negative value makes this call throw SQLException.
            statement.setQueryTimeout(id);

            //
            //  Execute the statement.
            //
            ResultSet resultset = statement.executeQuery();

            if(resultset.next()) {
                setCod(resultset.getString(1));
                if(resultset.wasNull()) {
                    setCod((String)null);
                }
                setType(resultset.getString(2));
                if(resultset.wasNull()) {
                    setType((String)null);
                }
                setPgdir(resultset.getString(3));
                if(resultset.wasNull()) {
                    setPgdir((String)null);
                }
                setPgname(resultset.getString(4));
                if(resultset.wasNull()) {
                    setPgname((String)null);
                }
                setFilename(resultset.getString(5));
                if(resultset.wasNull()) {
                    setFilename((String)null);
                }
                data.readFrom(resultset.getBinaryStream(6), false);
            } else {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            statement.close();
        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
        } finally {

            //
            //  Clean up the statement object.
            //
            closeStatement();
            statement = null;
            // The object lock is released here, before the write-back below, which takes no object
            // lock of its own.
            setBusy(false);
        }

        setModified(false);

        // log the action.
        errorHandler.notifyRetrieved("retrieve()", null);


        // Passing the current value sets only the cod flag, because setModified(false) above
        // cleared the others. The write-back below therefore sets COD alone, with cod at parameter
        // 1 and the key at 2. This call also marks the object modified again.
        setCodTracked(cod);
        try {
            {
                // Only the cod flag is set at this point, so the statement covers COD and the key.
                statement = getConnection().getConnection().prepareStatement(fileDbTable.buildUpdate(getSchemaPrefix(), changedFlags));

                statement.setQueryTimeout(id);

                int j = 1;


                if (changedFlags[0]) {
                    if (cod == null) {
                        statement.setNull(j++, java.sql.Types.CHAR);
                    } else {
                        if (cod.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "cod");
                        }
                        statement.setObject(j++, cod, java.sql.Types.CHAR);
                    }

                }


                if (changedFlags[1]) {
                    if (type == null) {
                        statement.setNull(j++, java.sql.Types.CHAR);
                    } else {
                        if (type.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }
                        statement.setObject(j++, type, java.sql.Types.CHAR);
                    }

                }


                if (changedFlags[2]) {
                    if (pgdir == null) {
                        statement.setNull(j++, java.sql.Types.VARCHAR);
                    } else {
                        if (pgdir.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "pgdir");
                        }
                        statement.setObject(j++, pgdir, java.sql.Types.VARCHAR);
                    }

                }


                if (changedFlags[3]) {
                    if (pgname == null) {
                        statement.setNull(j++, java.sql.Types.VARCHAR);
                    } else {
                        if (pgname.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "pgname");
                        }
                        statement.setObject(j++, pgname, java.sql.Types.VARCHAR);
                    }

                }


                if (changedFlags[4]) {
                    if (filename == null) {
                        statement.setNull(j++, java.sql.Types.VARCHAR);
                    } else {
                        if (filename.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "filename");
                        }
                        statement.setObject(j++, filename, java.sql.Types.VARCHAR);
                    }

                }


                if (changedFlags[5]) {
                    statement.setBinaryStream(j++, data.getInputStream(), data.available());

                }


                //
                //  Check all non-nullable fields are not null.
                //
                if (getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                statement.setObject(j++, getPrimkey(), java.sql.Types.CHAR);


                //
                //  Execute the statement.
                //
                statement.executeUpdate();

            }
        } catch (SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
        } finally {
            // Clean up the statement object.
            closeStatement();
            statement = null;

            //
            // Unlock any relevant accesstokens.
            //
            setBusy(false);
        }

        setModified(false);

        errorHandler.notifyModified("update()", null);

    }

}
