/*
 * Maps one row of the PRGNAME table to a persistent object and can insert, select, delete and
 * update that row over JDBC prepared statements. The row's key, a config name and an extension,
 * sits in a separate ConfigExtensionRecord. Each database method first calls acquireLock. If that
 * reports a nested call while the object is dirty, the method is queued through startTask under
 * the same name that invoke later dispatches on, and it returns. Otherwise the method builds its
 * SQL with the schema prefix, checks and binds the values, releases the statement in finally, then
 * clears the modified state and notifies the error handler. Setters ending in AndMark set
 * per-column flags, and update() and updateByData() use those flags to write only the changed
 * columns.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.Types;

public final class ProgramNameRecord2 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Key part of the row. getConfigName and getExtension read from it. Its own modified flag
     * makes isModified true, and it makes both update methods write every column.
     */
    public ConfigExtensionRecord dataId;
    public String directoryName = null;
    public String fileName = null;
    /**
     * Stored as a short but bound with setLong. Any short value fits.
     */
    public short nicon = 0;

    /**
     * Shared by all instances. When it is non-null, getConnection returns it ahead of the instance
     * datastore.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Put in front of the table name in every statement. setSchemaPrefix keeps it either empty or
     * ending in a dot.
     */
    private static String schemaPrefix = "";
    /**
     * Links the key record to this object. setData points it at a new key record, so the link
     * always follows dataId.
     */
    private transient PropertyRelay dataBinding;

    /**
     * Index 0 is DIRECTORYNAME, 1 is FILENAME and 2 is NICON, the same order as the non-key
     * columns in metadata. update() binds parameters in this order, so the two orders must stay in
     * step.
     */
    public boolean[] changedFlags = {
            false,
            false,
            false,
    };
      /**
       * Gives the table name, the key columns, the non-key columns and the key columns again.
       * buildUpdate and buildUpdateMixed turn it and changedFlags into SQL, and the update methods
       * then fill its placeholders by position.
       */
      public static UpdateStatement metadata = new UpdateStatement(
              "PRGNAME", new String[] {
                      "CONFIGNAME",
                      "EXTENSION",
              }, new String[] {
              "DIRECTORYNAME",
              "FILENAME",
              "NICON",
      }, new String[]{
              "CONFIGNAME",
              "EXTENSION",
      }, null);

      public ProgramNameRecord2() {
    this((ConfigExtensionRecord) null, (JdbcConnection) null);
}

public ProgramNameRecord2(JdbcConnection database) {
    this((ConfigExtensionRecord) null, database);
}

/**
 * A null key record is replaced with a new empty one, so dataId is never null when the getters
 * read from it. The binding is created only after dataId is settled.
 */
public ProgramNameRecord2(ConfigExtensionRecord dataid, JdbcConnection database) {
    super(database);
    if (dataid == null) {
        dataId = new ConfigExtensionRecord();
    } else {
        dataId = dataid;
    }
    dataBinding = new PropertyRelay(dataId, this);
}

public final void setBusy(boolean flag) {
    super.setBusy(flag);
}

/**
 * Maps the operation names that the database methods pass to startTask back to those methods. For
 * "update(dataId)" the new key record comes from parms[0]. An unknown name does nothing.
 */
public final void invoke(String operation, Object[] parms) throws Exception {
    if (operation.equals("retrieve()")) {
        retrieve();
    } else if (operation.equals("add()")) {
        add();
    } else if (operation.equals("delete()")) {
        delete();
    } else if (operation.equals("updateAll()")) {
        updateAll();
    } else if (operation.equals("update(dataId)")) {
        updateByData((ConfigExtensionRecord) parms[0]);
    } else if (operation.equals("update()")) {
        update();
    }
}

public final String joinFields(String separator) {
    return getConfigName()
            + separator + getExtension()
            + separator + directoryName
            + separator + fileName
            + separator + String.valueOf(nicon);
}

/**
 * True when either the base class's modified state or the key record's modified flag is set.
 */
public final boolean isModified() {
    if (!super.isModified() && !dataId.modified) {
        return (false);
    } else {
        return true;
    }
}

public final void add() throws com.ibm.ivj.eab.dab.DAException {
    // When acquireLock returns false and the object is dirty, the call is deferred. The operation
    // is queued with startTask under the same name invoke recognises, and no SQL runs now.
    boolean notRecursive = acquireLock();
    if ((!notRecursive) && (dirty)) {
        startTask("add()", new Object[]{});
        return;
    }
    try {
        if (getConnection() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
        }
        StringBuffer SqlStringBuff = new StringBuffer();
        SqlStringBuff.append("INSERT INTO ");
        SqlStringBuff.append(getSchemaPrefix());
        SqlStringBuff.append("PRGNAME (");
        SqlStringBuff.append("                   CONFIGNAME,");
        SqlStringBuff.append("                   EXTENSION,");
        SqlStringBuff.append("                   DIRECTORYNAME,");
        SqlStringBuff.append("                   FILENAME,");
        SqlStringBuff.append("                   NICON )");
        SqlStringBuff.append("           VALUES (?,");
        SqlStringBuff.append("                   ?,");
        SqlStringBuff.append("                   ?,");
        SqlStringBuff.append("                   ?,");
        SqlStringBuff.append("                   ?) ");
        statement = getConnection().getConnection().prepareStatement(SqlStringBuff
                .toString());
        // Both key columns are required. A null value throws COLUMN_NOT_NULLABLE, and a config
        // name over 20 characters or an extension over 10 throws INVALID_LENGTH. These are
        // DAExceptions, so they pass the SQLException catch unchanged but still run the finally
        // block.
        if (getConfigName() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "configname");
        } else {
            if (getConfigName().length() > 20) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "configname");
            } else {
                statement.setObject(1, getConfigName(), Types.CHAR);
            }
        }
        if (getExtension() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "extension");
        } else {
            if (getExtension().length() > 10) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "extension");
            } else {
                statement.setObject(2, getExtension(), Types.CHAR);
            }
        }
        // DIRECTORYNAME is the only nullable non-key column, and a null there is bound as SQL
        // NULL. FILENAME, checked below, must not be null and may hold at most 255 characters.
        if (directoryName == null) {
            statement.setNull(3, Types.VARCHAR);
        } else {
            if (directoryName.length() > 255) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "directoryname");
            } else {
                statement.setObject(3, directoryName, Types.VARCHAR);
            }
        }
        if (fileName == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "filename");
        } else {
            if (fileName.length() > 255) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "filename");
            } else {
                statement.setObject(4, fileName, Types.VARCHAR);
            }
        }
        // The short is widened for binding; for example nicon 3 binds as 3L.
        statement.setLong(5, new Integer(nicon).longValue());
        int rowsAffected = statement.executeUpdate();
        // Exactly one row must be affected. The statement is closed before each throw, and the
        // finally block also closes it on any other exit.
        if (rowsAffected == 0) {
            statement.close();
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
        } else {
            if (rowsAffected > 1) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            } else {
                statement.close();
            }
        }
    } catch (java.sql.SQLException sqle) {
        // Driver errors are wrapped together with the method name, so the caller deals with a
        // single exception type.
        throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "add() ", sqle);
    } finally {
        // Runs on every exit, including validation failures, so the statement is released and the
        // busy state is cleared. The setModified(false) and the notification after the try block
        // run only on success.
        closeStatement();
        statement = null;
        setBusy(false);
    }
    // Clears the column flags and the key record's modified state, so later updates start from a
    // clean state.
    setModified(false);
    errorHandler.notifyModified("add()", null);
}

    public final Object clone() {
    // The key record is cloned rather than shared, and the same datastore is passed on. Change
    // flags and modified state are not copied.
    ProgramNameRecord2 newData = new ProgramNameRecord2((ConfigExtensionRecord) dataId.clone(), datastore);
    newData.directoryName = directoryName;
    newData.fileName = fileName;
    newData.nicon = nicon;
    return (Object) newData;
}

public final void delete() throws com.ibm.ivj.eab.dab.DAException {
    boolean notRecursive = acquireLock();
    if ((!notRecursive) && (dirty)) {
        startTask("delete()", new Object[]{});
        return;
    }
    try {
        if (getConnection() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
        }
        StringBuffer SqlStringBuff = new StringBuffer();
        SqlStringBuff.append("DELETE FROM ");
        SqlStringBuff.append(getSchemaPrefix());
        SqlStringBuff.append("PRGNAME WHERE ");
        SqlStringBuff.append("             CONFIGNAME = ? AND ");
        SqlStringBuff.append("             EXTENSION = ? ");
        statement = getConnection().getConnection().prepareStatement(SqlStringBuff
                .toString());
        if (getConfigName() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "configname");
        } else {
            if (getConfigName().length() > 20) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "configname");
            } else {
                statement.setObject(1, getConfigName(), Types.CHAR);
            }
        }
        if (getExtension() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "extension");
        } else {
            if (getExtension().length() > 10) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "extension");
            } else {
                statement.setObject(2, getExtension(), Types.CHAR);
            }
        }
        // Deleting zero rows, for example when the key no longer exists, is an error, just as
        // deleting several rows is.
        int rowsAffected = statement.executeUpdate();
        if (rowsAffected == 0) {
            statement.close();
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
        } else {
            if (rowsAffected > 1) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            } else {
                statement.close();
            }
        }
    } catch (java.sql.SQLException sqle) {
        throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "delete() ", sqle);
    } finally {
        closeStatement();
        statement = null;
        setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("delete()", null);
}

    public final boolean equals(Object another) {
    if (!(another instanceof ProgramNameRecord2)) {
        return (false);
    }
    ProgramNameRecord2 anotherObj = (ProgramNameRecord2) another;
    // Key equality comes from the key record's own equals. After that each column is compared, and
    // null matches only null.
    if (!dataId.equals(anotherObj.dataId)) {
        return (false);
    }
    if (directoryName != anotherObj.directoryName) {
        if ((directoryName == null)
                || (anotherObj.directoryName == null)) {
            return (false);
        } else {
            if (!directoryName.equals(anotherObj.directoryName)) {
                return (false);
            }
        }
    }

    if (fileName != anotherObj.fileName) {
        if ((fileName == null)
                || (anotherObj.fileName == null)) {
            return (false);
        } else {
            if (!this.fileName.equals(anotherObj.fileName)) {
                return (false);
            }
        }
    }

    // nicon is a primitive, so it is compared by value.
    if (nicon !=
            anotherObj.nicon) {
        return (false);
    }

    return (true);
}

    public final String getConfigName() {
        return dataId.configName;
    }

    /**
     * Looks up the connection in this order: the static default, then the instance datastore, then
     * JdbcConnection.getInstance().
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

    public final String getExtension() {
        return dataId.extension;
    }

    /**
     * The key record counts as the owner of this object.
     */
    public final BaseBean getOwner() {
        return dataId;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    public final void retrieve() throws com.ibm.ivj.eab.dab.DAException {
        boolean notRecursive = acquireLock();
    if ((!notRecursive) && (dirty)) {
        startTask("retrieve()", new Object[]{});
        return;
    }
    try {
        if (getConnection() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
        }
        StringBuffer SqlStringBuff = new StringBuffer();
        SqlStringBuff.append("SELECT              DIRECTORYNAME,");
        SqlStringBuff.append("             FILENAME,");
        SqlStringBuff.append("             NICON ");
        SqlStringBuff.append("        FROM ");
        SqlStringBuff.append(getSchemaPrefix());
        SqlStringBuff.append("PRGNAME WHERE ");
        SqlStringBuff.append("             CONFIGNAME = ? AND ");
        SqlStringBuff.append("             EXTENSION = ? ");
        statement = getConnection().getConnection().prepareStatement(SqlStringBuff
                .toString());
        if (getConfigName() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "configname");
        } else {
            if (getConfigName().length() > 20) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "configname");
            } else {
                statement.setObject(1, getConfigName(), Types.CHAR);
            }
        }
        if (getExtension() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "extension");
        } else {
            if (getExtension().length() > 10) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "extension");
            } else {
                statement.setObject(2, getExtension(), Types.CHAR);
            }
        }
        // Only the first row is read, and an empty result throws METHOD_NO_RESULTS. Any further
        // rows are not checked.
        ResultSet results = statement.executeQuery();
        if (!results.next()) {
            statement.close();
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
        }
        // Uses the plain setters, so changedFlags are not set while loading. The wasNull checks
        // store null explicitly when the column is SQL NULL.
        setDirectoryName(results.getString(1));
        if (results.wasNull()) {
            setDirectoryName((String) null);
        }
        setFileName(results.getString(2));
        if (results.wasNull()) {
            setFileName((String) null);
        }
        // getShort returns 0 for SQL NULL, so a null NICON loads as 0.
        setNicon(results.getShort(3));
        statement.close();
    } catch (java.sql.SQLException sqle) {
        throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "retrieve() ", sqle);
    } finally {
        closeStatement();
        statement = null;
        setBusy(false);
    }
    // Clears all flags and the key's modified state, so the values just loaded count as unchanged.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
}

    /**
     * Called when the key has changed, so that every non-key column is written again.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changedFlags.length; i++) {
            changedFlags[i] = true;
        }
    }

    /**
     * Both key setters pass straight through to the key record, which keeps its own modified
     * state.
     */
    public final void updateConfigName(String newConfigName) {
        dataId.updateConfigName(newConfigName);
    }

    public final void setConfigName(String newConfigName) {
        dataId.setConfigName(newConfigName);
    }

    /**
     * Rejects null and swaps in the new key record. It then points the binding at the new record,
     * marks this object modified and fires events for the record and both key fields with their
     * old and new values.
     */
    public final void setData(ConfigExtensionRecord newDataId) throws DAException {
        if (newDataId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        ConfigExtensionRecord oldDataId = this.dataId;
        this.dataId = newDataId;
        this.dataBinding.setSource(this.dataId);
        setModified(true);
        // Mark every key field of the new data id as changed
        for (int i = 0; i < this.dataId.dirtyFlags.length; i++) {
            this.dataId.dirtyFlags[i] = true;
        }
        firePropertyChange("dataId", oldDataId, newDataId);
        firePropertyChange("configname", oldDataId.configName, newDataId.configName);
        firePropertyChange("extension", oldDataId.extension, newDataId.extension);
    }

    public final void setDirectoryName(String newDirectoryName) {
        // Fires a change event only when enabled. In either case it stores the value without
        // touching changedFlags or the modified state, which is what retrieve relies on when it
        // loads a row.
        if (enabled) {
            String oldDirectoryName = directoryName;
            directoryName = newDirectoryName;
            changeNotifier.firePropertyChange("directoryname", oldDirectoryName, newDirectoryName);
        } else {
            directoryName = newDirectoryName;
        }
    }

    /**
     * For user edits: sets flag 0 so that update() includes DIRECTORYNAME, and marks the object
     * modified.
     */
    public final void setDirectoryNameAndMark(String newDirectoryName) {
        String oldDirectoryName = directoryName;
        changedFlags[0] = true;
        directoryName = newDirectoryName;
        setModified(true);
        changeNotifier.firePropertyChange("directoryname", oldDirectoryName, newDirectoryName);
    }

    public final void setExtension(String newExtension) {
        dataId.setExtension(newExtension);
    }

    public final void updateExtension(String newExtension) {
        dataId.updateExtension(newExtension);
    }

    /**
     * Same pattern as setDirectoryName: it notifies listeners only when enabled and never sets a
     * flag.
     */
    public final void setFileName(String newFileName) {
        if (enabled) {
            String oldFileName = fileName;
            fileName = newFileName;
            changeNotifier.firePropertyChange("filename", oldFileName, newFileName);
        } else {
            fileName = newFileName;
        }
    }

    /**
     * Sets flag 1, so update() binds FILENAME, which is then checked for null and length.
     */
    public final void setFileNameAndMark(String newFileName) {
        String oldFileName = fileName;
        changedFlags[1] = true;
        fileName = newFileName;
        setModified(true);
        changeNotifier.firePropertyChange("filename", oldFileName, newFileName);
    }

    /**
     * Passing false also clears the key record's modified state and every column flag. Passing
     * true leaves the flags as they are.
     */
    public final void setModified(boolean smart) {
        if (smart == false) {
            dataId.setModified(false);
            for (int i = 0; i < changedFlags.length; i++) {
                changedFlags[i] = false;
            }
        }
        super.setModified(smart);
    }

    /**
     * Plain setter used by retrieve. The event wraps the old and new values as Short objects.
     */
    public final void setNicon(short newNicon) {
        if (enabled) {
            short oldNicon = nicon;
            nicon = newNicon;
            changeNotifier.firePropertyChange("nicon", new Short(oldNicon), new Short(newNicon));
        } else {
            nicon = newNicon;
        }
    }

    /**
     * Sets flag 2, so update() binds NICON.
     */
    public final void setNiconAndMark(short newNicon) {
        short oldNicon = nicon;
        changedFlags[2] = true;
        nicon = newNicon;
        setModified(true);
        changeNotifier.firePropertyChange("nicon", new Short(oldNicon), new Short(newNicon));
    }

    /**
     * Normalises the prefix: null becomes empty, empty stays empty, "APP" becomes "APP.", and
     * "APP." is kept as it is.
     */
    public static final void setSchemaPrefix(String newSchemaPrefix) {
        if (newSchemaPrefix == null) {
            schemaPrefix = "";
        } else if (newSchemaPrefix.equals("")) {
            schemaPrefix = newSchemaPrefix;
        } else if (!newSchemaPrefix.endsWith(".")) {
            schemaPrefix = newSchemaPrefix + ".";
        } else {
            schemaPrefix = newSchemaPrefix;
        }
    }

    public final String toString() {
        return joinFields(".");
    }

    public final void update() throws com.ibm.ivj.eab.dab.DAException {
        boolean notRecursive = acquireLock();
    if ((!notRecursive) && (dirty)) {
        startTask("update()", null);
        return;
    }
    try {
        if (getConnection() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
        }
        // Refuses to run when neither this object nor its key is modified, and raises
        // NO_CHANGES_MADE instead of sending an empty update.
        if (!isModified()) {
            throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");
        }
        // A changed key forces every non-key column to be written.
        if (dataId.modified) {
            markAllChanged();
        }
        String preStmt = metadata.buildUpdate(getSchemaPrefix(), changedFlags);
        statement = getConnection().getConnection().prepareStatement(preStmt);
        // The parameter index moves on only for flagged columns. For example, with only flag 2
        // set, NICON binds at 1, the config name at 2 and the extension at 3.
        int pStmtCount = 1;
        if (changedFlags[0]) { // DIRECTORYNAME
            if (directoryName == null) {
                statement.setNull(pStmtCount++, Types.VARCHAR);
            } else {
                if (directoryName.length() > 255) {
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "directoryname");
                } else {
                    statement.setObject(pStmtCount++, directoryName, Types.VARCHAR);
                }
            }
        }
        // A flagged FILENAME must not be null; DIRECTORYNAME above is allowed to be null.
        if (changedFlags[1]) { // FILENAME
            if (fileName == null) {
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "filename");
            } else {
                if (fileName.length() > 255) {
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "filename");
                } else {
                    statement.setObject(pStmtCount++, fileName, Types.VARCHAR);
                }
            }
        }
        if (changedFlags[2]) { // NICON
            statement.setLong(pStmtCount++, new Integer(nicon).longValue());
        }
        // Set values for keys
        if (getConfigName() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "configname");
        } else {
            if (getConfigName().length() > 20) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "configname");
            } else {
                statement.setObject(pStmtCount++, getConfigName(), Types.CHAR);
            }
        }
        if (getExtension() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "extension");
        } else {
            if (getExtension().length() > 10) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "extension");
            } else {
                // The last parameter uses pStmtCount without incrementing it, because nothing is
                // bound after it.
                statement.setObject(pStmtCount, getExtension(), Types.CHAR);
            }
        }
        int rowsAffected = statement.executeUpdate();
        // Unlike add, delete and updateAll, this path does not close the statement here;
        // closeStatement in finally releases it.
        if (rowsAffected == 0) {
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
        } else {
            if (rowsAffected > 1) {
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }
        }
    } catch (java.sql.SQLException sqle) {
        throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", sqle);
    } finally {
        closeStatement();
        statement = null;
        setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("update()", null);
}

    /**
     * Moves the row to the key in newDataId and writes the flagged columns in the same statement.
     * The WHERE clause still matches on the current key in dataId. Unlike update(), it does not
     * check isModified first.
     */
    public final void updateByData(ConfigExtensionRecord newDataId) throws com.ibm.ivj.eab.dab.DAException {
        boolean notRecursive = acquireLock();
    if ((!notRecursive) && (dirty)) {
        startTask("update(dataId)", new Object[]{
                newDataId
        });
        return;
    }
    try {
        if (getConnection() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
        }
        // Checked only after a connection is found, so a missing connection is reported first.
        if (newDataId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        if (dataId.modified) {
            markAllChanged();
        }
        String preStmt = metadata.buildUpdateMixed(getSchemaPrefix(), changedFlags);
        statement = getConnection().getConnection().prepareStatement(preStmt);
        // Parameters go in this order: new keys, then flagged columns, then current keys. For
        // example, with only FILENAME flagged: 1 is the new config name, 2 the new extension, 3
        // the file name, 4 the old config name and 5 the old extension.
        int pStmtCount = 1;
        // New values for keys
        if (newDataId.configName == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "configname");
        } else {
            if (newDataId.configName.length() > 20) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "configname");
            } else {
                statement.setObject(pStmtCount++, newDataId.configName, Types.CHAR);
            }
        }
        if (newDataId.extension == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "extension");
        } else {
            if (newDataId.extension.length() > 10) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "extension");
            } else {
                statement.setObject(pStmtCount++, newDataId.extension, Types.CHAR);
            }
        }
        if (changedFlags[0]) { // DIRECTORYNAME
            if (directoryName == null) {
                statement.setNull(pStmtCount++, Types.VARCHAR);
            } else {
                if (directoryName.length() > 255) {
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "directoryname");
                } else {
                    statement.setObject(pStmtCount++, directoryName, Types.VARCHAR);
                }
            }
        }
        if (changedFlags[1]) { // FILENAME
            if (fileName == null) {
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "filename");
            } else {
                if (fileName.length() > 255) {
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "filename");
                } else {
                    statement.setObject(pStmtCount++, fileName, Types.VARCHAR);
                }
            }
        }
        // NICON binds in the same place as in update(), right before the current key values.
        if (changedFlags[2]) { // NICON
            statement.setLong(pStmtCount++, new Integer(nicon).longValue());
        }
        // Set values for keys
        if (getConfigName() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "configname");
        } else {
            if (getConfigName().length() > 20) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "configname");
            } else {
                statement.setObject(pStmtCount++, getConfigName(), Types.CHAR);
            }
        }
        if (getExtension() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "extension");
        } else {
            if (getExtension().length() > 10) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "extension");
            } else {
                statement.setObject(pStmtCount, getExtension(), Types.CHAR);
            }
        }
        int rowsAffected = statement.executeUpdate();
        if (rowsAffected == 0) {
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
        } else {
            if (rowsAffected > 1) {
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            } else {
                // The object takes on the new key only after exactly one row has changed. setData
                // fires events and sets flags, and the setModified(false) after the try block
                // clears them again.
                setData(newDataId);
            }
        }
    } catch (java.sql.SQLException sqle) {
        throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", sqle);
    } finally {
        closeStatement();
        statement = null;
        setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("update(dataId)", null);
}

    /**
     * Writes all three columns unconditionally at the fixed positions 1 to 5. It ignores
     * changedFlags and does not check whether anything was modified.
     */
    public final void updateAll() throws com.ibm.ivj.eab.dab.DAException {
        boolean notRecursive = acquireLock();
    if ((!notRecursive) && (dirty)) {
        startTask("updateAll()", new Object[]{});
        return;
    }
    try {
        if (getConnection() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
        }
        StringBuffer SqlStringBuff = new StringBuffer();
        SqlStringBuff.append("UPDATE ");
        SqlStringBuff.append(getSchemaPrefix());
        SqlStringBuff.append("PRGNAME SET ");
        SqlStringBuff.append("                   DIRECTORYNAME = ?, ");
        SqlStringBuff.append("                   FILENAME = ?, ");
        SqlStringBuff.append("                   NICON = ?");
        SqlStringBuff.append("         WHERE ");
        SqlStringBuff.append("             CONFIGNAME = ? AND ");
        SqlStringBuff.append("             EXTENSION = ? ");
        statement = getConnection().getConnection().prepareStatement(SqlStringBuff
                .toString());
        // Applies the same null and length rules as add(): DIRECTORYNAME may be null, FILENAME may
        // not, and each is limited to 255 characters.
        if (directoryName == null) {
            statement.setNull(1, Types.VARCHAR);
        } else {
            if (directoryName.length() > 255) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "directoryname");
            } else {
                statement.setObject(1, directoryName, Types.VARCHAR);
            }
        }
        if (fileName == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "filename");
        } else {
            if (fileName.length() > 255) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "filename");
            } else {
                statement.setObject(2, fileName, Types.VARCHAR);
            }
        }
        statement.setLong(3, new Integer(nicon).longValue());
        if (getConfigName() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "configname");
        } else {
            if (getConfigName().length() > 20) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "configname");
            } else {
                statement.setObject(4, getConfigName(), Types.CHAR);
            }
        }
        if (getExtension() == null) {
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "extension");
        } else {
            if (getExtension().length() > 10) {
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "extension");
            } else {
                statement.setObject(5, getExtension(), Types.CHAR);
            }
        }
        // A zero or multiple row count throws after closing the statement, so the success marks
        // below are skipped.
        int rowsAffected = statement.executeUpdate();
        if (rowsAffected == 0) {
            statement.close();
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
        } else {
            if (rowsAffected > 1) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            } else {
                statement.close();
            }
        }
    } catch (java.sql.SQLException sqle) {
        throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateAll() ", sqle);
    } finally {
        closeStatement();
        statement = null;
        setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("updateAll()", null);
}
}
