/*
 * Maps one row of the DOCFILE table, keyed by PRIMKEY, onto six string fields. It runs insert,
 * select, select-for-update, full update, partial update, key-changing update and delete against
 * that row through JDBC. Each database method first calls acquireLock; when that returns false
 * while dirty is set, the call goes to startTask under a signature string that invoke later maps
 * back to the same method. The setX methods only assign and, when enabled, fire a change event,
 * while the updateX methods also flag the column in changedColumns and mark the object modified;
 * update() writes only flagged columns. A successful read or write ends with setModified(false),
 * and the session and schema prefix are static and shared by every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class DocFile6 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Class-wide session; when non-null, getSession returns it ahead of any per-instance
     * datastore, so setting it redirects every instance at once.
     */
    private static JdbcConnection defaultSession;
    /**
     * Text placed directly before the quoted table name in every statement; setSchemaPrefix keeps
     * it either empty or ending in a dot, so "APP." yields APP."DOCFILE".
     */
    private static String schemaPrefix = "";
    /**
     * Holds the primary key value; never null after construction, because the constructors
     * substitute a new PrimaryKeyData for null and setDataId rejects null.
     */
    private PrimaryKeyData dataId;
    /**
     * Ties dataId to this object; it is transient, so serialization does not write it, and
     * setDataId re-points it at each replacement key.
     */
    private transient PropertyRelay dataIdWatcher;
    public String code = null;
    public String docType = null;
    public String pageDir = null;
    public String pageName = null;
    public String dirName = null;
    public String fileName = null;
    /**
     * One flag per data column, in the order COD, TYPE, PGDIR, PGNAME, DIRNAME, FILENAME, which
     * matches docFileTable's column list. update() and updateByDataId bind a parameter only for
     * flagged columns, and setModified(false) resets all six.
     */
    public boolean[] changedColumns = new boolean[]{false, false, false, false, false, false};
    /**
     * Describes the table for generated partial updates: table name, key column, the six data
     * columns in flag order, and the key column again. buildUpdate and buildUpdateMixed read
     * changedColumns against this column list.
     */
    public static UpdateStatement docFileTable = new UpdateStatement("DOCFILE", new String[]{"PRIMKEY"}, new String[]{"COD", "TYPE", "PGDIR", "PGNAME", "DIRNAME", "FILENAME"}, new String[]{"PRIMKEY"}, null);

    /**
     * Starts with a fresh empty key and a null session.
     */
    public DocFile6() {
        this((PrimaryKeyData)null, (JdbcConnection)null);
    }

    public DocFile6(JdbcConnection session) {
        this((PrimaryKeyData)null, session);
    }

    /**
     * A null key is replaced by a new PrimaryKeyData so dataId is never null; the relay is created
     * last, once the final key object is settled.
     */
    public DocFile6(PrimaryKeyData dataId, JdbcConnection session) {
        super(session);
        if (dataId == null) {
            this.dataId = new PrimaryKeyData();
        } else {
            this.dataId = dataId;
        }

        this.dataIdWatcher = new PropertyRelay(this.dataId, this);
    }

    // Dispatches a deferred operation by its method signature.
    public final void invoke(String method, Object[] args) throws Exception {
        // Each string must match exactly what the corresponding method passes to startTask; an
        // unknown signature falls through and does nothing. The two argument-taking forms read
        // args[0], so they need a PrimaryKeyData for update(dataId) and an Integer for
        // retrieveLocked(timeout).
        if(method.equals("retrieve()")) {
            this.retrieve();
        } else if(method.equals("add()")) {
            // The signature add() maps to insert(), which queues itself under that name.
            this.insert();
        } else if(method.equals("delete()")) {
            this.delete();
        } else if(method.equals("updateAll()")) {
            this.updateAll();
        } else if(method.equals("update(dataId)")) {
            this.updateByDataId((PrimaryKeyData)args[0]);
        } else if(method.equals("update()")) {
            this.update();
        } else if(method.equals("retrieveLocked(timeout)")) {
            this.retrieveLocked(((Integer)args[0]).intValue());
        }

    }

    /**
     * Delegates unchanged to the superclass; every database method here calls it with false in its
     * finally block.
     */
    public final void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    /**
     * Assigns without touching changedColumns or the modified state, which suits values loaded
     * from the database; the cod event fires only while enabled. updateCode is the variant that
     * gets the value written by update().
     */
    public final void setCode(String value) {
        if(this.enabled) {
            String oldValue = this.code;
            this.code = value;
            this.changeNotifier.firePropertyChange("cod", oldValue, value);
        } else {
            this.code = value;
        }

    }

    /**
     * Same pattern as setCode for the dirname property: plain assignment, event only when enabled,
     * no column flag.
     */
    public final void setDirName(String value) {
        if(this.enabled) {
            String oldValue = this.dirName;
            this.dirName = value;
            this.changeNotifier.firePropertyChange("dirname", oldValue, value);
        } else {
            this.dirName = value;
        }

    }

    /**
     * Same pattern as setCode for the filename property.
     */
    public final void setFileName(String value) {
        if(this.enabled) {
            String oldValue = this.fileName;
            this.fileName = value;
            this.changeNotifier.firePropertyChange("filename", oldValue, value);
        } else {
            this.fileName = value;
        }

    }

    /**
     * Same pattern as setCode for the pgdir property.
     */
    public final void setPageDir(String value) {
        if(this.enabled) {
            String oldValue = this.pageDir;
            this.pageDir = value;
            this.changeNotifier.firePropertyChange("pgdir", oldValue, value);
        } else {
            this.pageDir = value;
        }

    }

    /**
     * Same pattern as setCode for the pgname property.
     */
    public final void setPageName(String value) {
        if(this.enabled) {
            String oldValue = this.pageName;
            this.pageName = value;
            this.changeNotifier.firePropertyChange("pgname", oldValue, value);
        } else {
            this.pageName = value;
        }

    }

    /**
     * Same pattern as setCode for the type property.
     */
    public final void setDocType(String value) {
        if(this.enabled) {
            String oldValue = this.docType;
            this.docType = value;
            this.changeNotifier.firePropertyChange("type", oldValue, value);
        } else {
            this.docType = value;
        }

    }

    /**
     * Writes all seven columns as a new row, nulls included, whatever changedColumns holds. Checks
     * run in order: session present, key non-null and at most 10 characters, then each field's
     * length while binding. A DAException from these checks, or from a row count other than one,
     * is not caught by the SQLException handler. The finally block still closes the statement and
     * clears busy, but setModified(false) and the notification are skipped.
     */
    public final void insert() throws DAException {
        boolean locked = this.acquireLock();
        // Lock not obtained while dirty: the call is queued instead of run, and invoke maps add()
        // back here.
        if(!locked && this.dirty) {
            Object[] args = new Object[0];
            this.startTask("add()", args);
        } else {
            try {
                // Checked inside the try so the finally block still clears busy when no session
                // exists.
                if(this.getSession() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                // Parameter 1 is the key and parameters 2 to 7 follow the column order, so the
                // binding below uses fixed positions.
                this.statement = this.getSession().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchemaPrefix()).append("\"DOCFILE\" (").append("                   \"PRIMKEY\",").append("                   \"COD\",").append("                   \"TYPE\",").append("                   \"PGDIR\",").append("                   \"PGNAME\",").append("                   \"DIRNAME\",").append("                   \"FILENAME\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
                if(this.getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if(this.getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
                // A null field becomes SQL NULL; a non-null one over the column limit aborts
                // before execution. For example, code "AB" has length 2 and fails the limit of 1;
                // PGDIR and the later columns allow 255.
                if(this.code == null) {
                    this.statement.setNull(2, java.sql.Types.CHAR);
                } else {
                    if(this.code.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }

                    this.statement.setObject(2, this.code, java.sql.Types.CHAR);
                }

                if(this.docType == null) {
                    this.statement.setNull(3, java.sql.Types.CHAR);
                } else {
                    if(this.docType.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }

                    this.statement.setObject(3, this.docType, java.sql.Types.CHAR);
                }

                if(this.pageDir == null) {
                    this.statement.setNull(4, java.sql.Types.VARCHAR);
                } else {
                    if(this.pageDir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }

                    this.statement.setObject(4, this.pageDir, java.sql.Types.VARCHAR);
                }

                if(this.pageName == null) {
                    this.statement.setNull(5, java.sql.Types.VARCHAR);
                } else {
                    if(this.pageName.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }

                    this.statement.setObject(5, this.pageName, java.sql.Types.VARCHAR);
                }

                if(this.dirName == null) {
                    this.statement.setNull(6, java.sql.Types.VARCHAR);
                } else {
                    if(this.dirName.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }

                    this.statement.setObject(6, this.dirName, java.sql.Types.VARCHAR);
                }

                if(this.fileName == null) {
                    this.statement.setNull(7, java.sql.Types.VARCHAR);
                } else {
                    if(this.fileName.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }

                    this.statement.setObject(7, this.fileName, java.sql.Types.VARCHAR);
                }

                int rowCount;
                // Only exactly one inserted row counts as success; zero or several rows raise
                // distinct errors.
                if((rowCount = this.statement.executeUpdate()) == 0) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if(rowCount > 1) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                this.statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "add() ", e);
            } finally {
                // Runs on success and failure alike, releasing the statement and the busy state.
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }

            // Reached only on success: clears every column flag and the key's modified state, then
            // reports the completed add() through errorHandler.
            this.setModified(false);
            this.errorHandler.notifyModified("add()", null);
        }
    }

    /**
     * Builds a new instance over a cloned key and the same datastore and copies the six field
     * references. changedColumns and modified state are not copied, so the copy starts with all
     * column flags false.
     */
    public final Object clone() {
        DocFile6 copy;
        (copy = new DocFile6((PrimaryKeyData)this.dataId.clone(), this.datastore)).code = this.code;
        copy.docType = this.docType;
        copy.pageDir = this.pageDir;
        copy.pageName = this.pageName;
        copy.dirName = this.dirName;
        copy.fileName = this.fileName;
        return copy;
    }

    /**
     * Removes the row whose PRIMKEY equals the current key; only the key is validated and the six
     * fields are ignored. The delete must affect exactly one row; otherwise a DAException is
     * raised and the post-success reset is skipped.
     */
    public final void delete() throws DAException {
        boolean locked = this.acquireLock();
        if(!locked && this.dirty) {
            Object[] args = new Object[0];
            this.startTask("delete()", args);
        } else {
            try {
                if(this.getSession() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                // The key is the only parameter.
                this.statement = this.getSession().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchemaPrefix()).append("\"DOCFILE\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
                if(this.getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if(this.getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
                int rowCount;
                if((rowCount = this.statement.executeUpdate()) == 0) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if(rowCount > 1) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                this.statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "delete() ", e);
            } finally {
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }

            // After deletion the object keeps its field values, now with all flags cleared.
            this.setModified(false);
            this.errorHandler.notifyModified("delete()", null);
        }
    }

    /**
     * Equal when the keys are equal by PrimaryKeyData.equals and each of the six fields is the
     * same reference, including both null, or equal by String.equals. changedColumns and the
     * modified state play no part.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof DocFile6)) {
            return false;
        } else {
            DocFile6 that = (DocFile6)other;
            if(!this.dataId.equals(that.dataId)) {
                return false;
            } else {
                // The identity test covers the both-null case; if exactly one side is null, the
                // fields differ.
                if(this.code != that.code) {
                    if(this.code == null || that.code == null) {
                        return false;
                    }

                    if(!this.code.equals(that.code)) {
                        return false;
                    }
                }

                if(this.docType != that.docType) {
                    if(this.docType == null || that.docType == null) {
                        return false;
                    }

                    if(!this.docType.equals(that.docType)) {
                        return false;
                    }
                }

                if(this.pageDir != that.pageDir) {
                    if(this.pageDir == null || that.pageDir == null) {
                        return false;
                    }

                    if(!this.pageDir.equals(that.pageDir)) {
                        return false;
                    }
                }

                if(this.pageName != that.pageName) {
                    if(this.pageName == null || that.pageName == null) {
                        return false;
                    }

                    if(!this.pageName.equals(that.pageName)) {
                        return false;
                    }
                }

                if(this.dirName != that.dirName) {
                    if(this.dirName == null || that.dirName == null) {
                        return false;
                    }

                    if(!this.dirName.equals(that.dirName)) {
                        return false;
                    }
                }

                if(this.fileName != that.fileName) {
                    if(this.fileName == null || that.fileName == null) {
                        return false;
                    }

                    if(!this.fileName.equals(that.fileName)) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    /**
     * Precedence is the static default session, then the instance datastore, then
     * JdbcConnection.getInstance(); each database method still checks the result for null.
     */
    public final JdbcConnection getSession() {
        if(getDefaultSession() != null) {
            return getDefaultSession();
        } else {
            return this.datastore != null?this.datastore:JdbcConnection.getInstance();
        }
    }

    public static final JdbcConnection getDefaultSession() {
        return defaultSession;
    }

    /**
     * Returns the key object itself, not a copy.
     */
    public final BaseBean getOwner() {
        return this.dataId;
    }

    public final String getPrimkey() {
        return this.dataId.primaryKey;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    /**
     * Constant true for every instance.
     */
    public final boolean hasChildren() {
        return true;
    }

    /**
     * True when either the object itself or its key is marked modified; update() uses this to
     * reject a call with nothing to write.
     */
    public final boolean isModified() {
        return !super.isModified() && !this.dataId.modified?false:true;
    }

    /**
     * Loads the six fields of the row matching the current key through the setX methods, so no
     * column flags are set and change events fire only if enabled. No matching row raises
     * METHOD_NO_RESULTS. On success, setModified(false) discards pending flags, so edits made
     * before the call are overwritten and forgotten.
     */
    public final void retrieve() throws DAException {
        boolean locked = this.acquireLock();
        if(!locked && this.dirty) {
            Object[] args = new Object[0];
            this.startTask("retrieve()", args);
        } else {
            try {
                if(this.getSession() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                this.statement = this.getSession().getConnection().prepareStatement((new StringBuffer()).append("SELECT ").append("             \"COD\",").append("             \"TYPE\",").append("             \"PGDIR\",").append("             \"PGNAME\",").append("             \"DIRNAME\",").append("             \"FILENAME\"         ").append("FROM ").append(getSchemaPrefix()).append("\"DOCFILE\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
                if(this.getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if(this.getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
                ResultSet resultSet;
                // Only the first row of the result is read.
                if(!(resultSet = this.statement.executeQuery()).next()) {
                    this.statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }

                this.setCode(resultSet.getString(1));
                // wasNull reports whether the column just read was SQL NULL; in that case the
                // field is set to null explicitly.
                if(resultSet.wasNull()) {
                    this.setCode((String)null);
                }

                this.setDocType(resultSet.getString(2));
                if(resultSet.wasNull()) {
                    this.setDocType((String)null);
                }

                this.setPageDir(resultSet.getString(3));
                if(resultSet.wasNull()) {
                    this.setPageDir((String)null);
                }

                this.setPageName(resultSet.getString(4));
                if(resultSet.wasNull()) {
                    this.setPageName((String)null);
                }

                this.setDirName(resultSet.getString(5));
                if(resultSet.wasNull()) {
                    this.setDirName((String)null);
                }

                this.setFileName(resultSet.getString(6));
                if(resultSet.wasNull()) {
                    this.setFileName((String)null);
                }

                this.statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
            } finally {
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }

            this.setModified(false);
            this.errorHandler.notifyRetrieved("retrieve()", null);
        }
    }

    /**
     * Flags all six columns so the next update() or updateByDataId binds every field; both call it
     * when the key is modified.
     */
    public final void markAllChanged() {
        for(int i = 0; i < this.changedColumns.length; ++i) {
            this.changedColumns[i] = true;
        }

    }

    /**
     * Unlike setCode, this flags column 0, marks the object modified and fires the cod event
     * regardless of enabled, so the next update() includes the value.
     */
    public final void updateCode(String value) {
        String oldValue = this.code;
        this.changedColumns[0] = true;
        this.code = value;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("cod", oldValue, value);
    }

    /**
     * Replaces the key object, re-points the relay at it, marks this object modified and flags
     * every entry of the new key's changed array. It then fires dataId and primkey events carrying
     * old and new values. A null key is rejected before any state changes, and the old key object
     * is left as it was.
     */
    public final void setDataId(PrimaryKeyData newDataId) throws DAException {
        if(newDataId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        } else {
            PrimaryKeyData oldDataId = this.dataId;
            this.dataId = newDataId;
            this.dataIdWatcher.setSource(this.dataId);
            this.setModified(true);

            // Every key column is treated as changed, whatever state the new key object arrived
            // with.
            for(int i = 0; i < this.dataId.changed.length; ++i) {
                this.dataId.changed[i] = true;
            }

            this.firePropertyChange("dataId", oldDataId, newDataId);
            this.firePropertyChange("primkey", oldDataId.primaryKey, newDataId.primaryKey);
        }
    }

    /**
     * Static, so it affects all instances; null makes getSession fall back to each instance's
     * datastore.
     */
    public static final void setDefaultSession(JdbcConnection session) {
        defaultSession = session;
    }

    /**
     * Same as updateCode, for column 4 (DIRNAME).
     */
    public final void updateDirName(String value) {
        String oldValue = this.dirName;
        this.changedColumns[4] = true;
        this.dirName = value;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("dirname", oldValue, value);
    }

    /**
     * Same as updateCode, for column 5 (FILENAME).
     */
    public final void updateFileName(String value) {
        String oldValue = this.fileName;
        this.changedColumns[5] = true;
        this.fileName = value;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("filename", oldValue, value);
    }

    /**
     * Clearing resets the key's modified state and all six column flags before the superclass
     * records the value. Setting true leaves the column flags as they are, so flags are added only
     * by the updateX methods or markAllChanged.
     */
    public final void setModified(boolean modified) {
        if(!modified) {
            this.dataId.setModified(false);

            for(int i = 0; i < this.changedColumns.length; ++i) {
                this.changedColumns[i] = false;
            }
        }

        super.setModified(modified);
    }

    /**
     * Same as updateCode, for column 2 (PGDIR).
     */
    public final void updatePageDir(String value) {
        String oldValue = this.pageDir;
        this.changedColumns[2] = true;
        this.pageDir = value;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("pgdir", oldValue, value);
    }

    /**
     * Same as updateCode, for column 3 (PGNAME).
     */
    public final void updatePageName(String value) {
        String oldValue = this.pageName;
        this.changedColumns[3] = true;
        this.pageName = value;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("pgname", oldValue, value);
    }

    /**
     * Changes the key value in place through dataId; no column flag is set here.
     */
    public final void setPrimkey(String value) {
        this.dataId.setPrimaryKey(value);
    }

    // A non-empty prefix always ends with a dot.
    public static final void setSchemaPrefix(String prefix) {
        // Examples: null becomes "", "APP" becomes "APP.", and "APP." is kept as is.
        if(prefix == null) {
            schemaPrefix = "";
        } else if(prefix.equals("")) {
            schemaPrefix = prefix;
        } else if(!prefix.endsWith(".")) {
            schemaPrefix = (new StringBuffer()).append(prefix).append(".").toString();
        } else {
            schemaPrefix = prefix;
        }
    }

    /**
     * Same as updateCode, for column 1 (TYPE).
     */
    public final void updateDocType(String value) {
        String oldValue = this.docType;
        this.changedColumns[1] = true;
        this.docType = value;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("type", oldValue, value);
    }

    /**
     * Dot-separated form of the key and six fields; see joinFields.
     */
    public final String toString() {
        return this.joinFields(".");
    }

    /**
     * Concatenates the key, then COD, TYPE, PGDIR, PGNAME, DIRNAME and FILENAME.
     * StringBuffer.append writes null as the text null, so key "K1" with only code "X" set gives
     * K1.X.null.null.null.null.null with separator ".".
     */
    public final String joinFields(String separator) {
        return (new StringBuffer()).append(this.getPrimkey()).append(separator).append(this.code).append(separator).append(this.docType).append(separator).append(this.pageDir).append(separator).append(this.pageName).append(separator).append(this.dirName).append(separator).append(this.fileName).toString();
    }

    /**
     * Writes only flagged columns. It rejects a call when nothing is marked modified, and when the
     * key's modified flag is set it first flags all six columns. The statement comes from
     * docFileTable.buildUpdate for the current flags. Parameters are bound in column order, with
     * index advancing only for flagged columns and the key last; with only DIRNAME and FILENAME
     * flagged, dirName is parameter 1, fileName 2 and the key 3.
     */
    public final void update() throws DAException {
        boolean locked = this.acquireLock();
        if(!locked && this.dirty) {
            // Queued with a null argument array; invoke's update() branch reads no arguments.
            Object[] args = null;
            this.startTask("update()", args);
        } else {
            try {
                if(this.getSession() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                // Checked before preparing, so an object with no modification never reaches the
                // database.
                if(!this.isModified()) {
                    throw new DAException("NO_CHANGES_MADE");
                }

                // Flags are set before buildUpdate reads changedColumns, so the generated
                // statement and the bindings below see the same flags.
                if(this.dataId.modified) {
                    this.markAllChanged();
                }

                this.statement = this.getSession().getConnection().prepareStatement(docFileTable.buildUpdate(getSchemaPrefix(), this.changedColumns));
                // Next placeholder to fill; the bindings below assume placeholders in flag order
                // with the key last.
                int index = 1;
                if(this.changedColumns[0]) {
                    if(this.code == null) {
                        this.statement.setNull(index++, java.sql.Types.CHAR);
                    } else {
                        if(this.code.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "cod");
                        }

                        this.statement.setObject(index++, this.code, java.sql.Types.CHAR);
                    }
                }

                if(this.changedColumns[1]) {
                    if(this.docType == null) {
                        this.statement.setNull(index++, java.sql.Types.CHAR);
                    } else {
                        if(this.docType.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }

                        this.statement.setObject(index++, this.docType, java.sql.Types.CHAR);
                    }
                }

                if(this.changedColumns[2]) {
                    if(this.pageDir == null) {
                        this.statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(this.pageDir.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "pgdir");
                        }

                        this.statement.setObject(index++, this.pageDir, java.sql.Types.VARCHAR);
                    }
                }

                if(this.changedColumns[3]) {
                    if(this.pageName == null) {
                        this.statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(this.pageName.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "pgname");
                        }

                        this.statement.setObject(index++, this.pageName, java.sql.Types.VARCHAR);
                    }
                }

                if(this.changedColumns[4]) {
                    if(this.dirName == null) {
                        this.statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(this.dirName.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "dirname");
                        }

                        this.statement.setObject(index++, this.dirName, java.sql.Types.VARCHAR);
                    }
                }

                if(this.changedColumns[5]) {
                    if(this.fileName == null) {
                        this.statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(this.fileName.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "filename");
                        }

                        this.statement.setObject(index++, this.fileName, java.sql.Types.VARCHAR);
                    }
                }

                // The key is validated only after the data columns are bound, so an over-long
                // field is reported before a missing key.
                if(this.getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if(this.getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(index, this.getPrimkey(), java.sql.Types.CHAR);
                int rowCount;
                if((rowCount = this.statement.executeUpdate()) == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if(rowCount > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            } finally {
                // This path closes the statement itself, and only when one was prepared; a failure
                // while closing is rethrown as a DAException.
                if(this.statement != null) {
                    try {
                        this.statement.close();
                    } catch (SQLException e) {
                        throw new DAException("ERROR_IN_METHOD", "update() ", e);
                    }
                }

                this.statement = null;
                this.setBusy(false);
            }

            // Reached only on success.
            this.setModified(false);
            this.errorHandler.notifyModified("update()", null);
        }
    }

    /**
     * Moves the row to a new key and writes the flagged columns in one statement. Placeholders are
     * filled with the new key first, then the flagged data columns in order, then the current key;
     * with only TYPE flagged, the new key is 1, docType 2 and the old key 3. Unlike update(),
     * there is no NO_CHANGES_MADE check. After exactly one row changes, setDataId installs the new
     * key, and the final setModified(false) clears the modified state it set.
     */
    public final void updateByDataId(PrimaryKeyData newDataId) throws DAException {
        boolean locked = this.acquireLock();
        if(!locked && this.dirty) {
            Object[] args = new Object[]{newDataId};
            this.startTask("update(dataId)", args);
        } else {
            try {
                if(this.getSession() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                // Checked up front; setDataId also rejects null, but only after the row would
                // already have changed.
                if(newDataId == null) {
                    throw new DAException("CANT_SET_DATAID_NULL");
                }

                if(this.dataId.modified) {
                    this.markAllChanged();
                }

                this.statement = this.getSession().getConnection().prepareStatement(docFileTable.buildUpdateMixed(getSchemaPrefix(), this.changedColumns));
                int index = 1;
                if(newDataId.primaryKey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if(newDataId.primaryKey.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                // The new key always takes the first placeholder.
                this.statement.setObject(index++, newDataId.primaryKey, java.sql.Types.CHAR);
                if(this.changedColumns[0]) {
                    if(this.code == null) {
                        this.statement.setNull(index++, java.sql.Types.CHAR);
                    } else {
                        if(this.code.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "cod");
                        }

                        this.statement.setObject(index++, this.code, java.sql.Types.CHAR);
                    }
                }

                if(this.changedColumns[1]) {
                    if(this.docType == null) {
                        this.statement.setNull(index++, java.sql.Types.CHAR);
                    } else {
                        if(this.docType.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }

                        this.statement.setObject(index++, this.docType, java.sql.Types.CHAR);
                    }
                }

                if(this.changedColumns[2]) {
                    if(this.pageDir == null) {
                        this.statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(this.pageDir.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "pgdir");
                        }

                        this.statement.setObject(index++, this.pageDir, java.sql.Types.VARCHAR);
                    }
                }

                if(this.changedColumns[3]) {
                    if(this.pageName == null) {
                        this.statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(this.pageName.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "pgname");
                        }

                        this.statement.setObject(index++, this.pageName, java.sql.Types.VARCHAR);
                    }
                }

                if(this.changedColumns[4]) {
                    if(this.dirName == null) {
                        this.statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(this.dirName.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "dirname");
                        }

                        this.statement.setObject(index++, this.dirName, java.sql.Types.VARCHAR);
                    }
                }

                if(this.changedColumns[5]) {
                    if(this.fileName == null) {
                        this.statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(this.fileName.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "filename");
                        }

                        this.statement.setObject(index++, this.fileName, java.sql.Types.VARCHAR);
                    }
                }

                // The current key is bound last, so it matches the row as stored before the move.
                if(this.getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if(this.getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(index, this.getPrimkey(), java.sql.Types.CHAR);
                int rowCount;
                if((rowCount = this.statement.executeUpdate()) == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if(rowCount > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                // Adopted only after the database confirmed one changed row; any earlier exception
                // leaves the old key in place.
                this.setDataId(newDataId);
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            } finally {
                if(this.statement != null) {
                    try {
                        this.statement.close();
                    } catch (SQLException e) {
                        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
                    }
                }

                this.statement = null;
                this.setBusy(false);
            }

            this.setModified(false);
            this.errorHandler.notifyModified("update(dataId)", null);
        }
    }

    /**
     * Writes all six data columns with a fixed statement, whatever changedColumns holds, and does
     * not require the object to be modified. Positions are fixed: the fields take 1 to 6 in column
     * order and the key takes 7.
     */
    public final void updateAll() throws DAException {
        boolean locked = this.acquireLock();
        if(!locked && this.dirty) {
            Object[] args = new Object[0];
            this.startTask("updateAll()", args);
        } else {
            try {
                if(this.getSession() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                this.statement = this.getSession().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchemaPrefix()).append("\"DOCFILE\" SET ").append("                   \"COD\" = ?, ").append("                   \"TYPE\" = ?, ").append("                   \"PGDIR\" = ?, ").append("                   \"PGNAME\" = ?, ").append("                   \"DIRNAME\" = ?, ").append("                   \"FILENAME\" = ?").append("         WHERE ").append("             \"PRIMKEY\" = ? ").toString());
                if(this.code == null) {
                    this.statement.setNull(1, java.sql.Types.CHAR);
                } else {
                    if(this.code.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }

                    this.statement.setObject(1, this.code, java.sql.Types.CHAR);
                }

                if(this.docType == null) {
                    this.statement.setNull(2, java.sql.Types.CHAR);
                } else {
                    if(this.docType.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }

                    this.statement.setObject(2, this.docType, java.sql.Types.CHAR);
                }

                if(this.pageDir == null) {
                    this.statement.setNull(3, java.sql.Types.VARCHAR);
                } else {
                    if(this.pageDir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }

                    this.statement.setObject(3, this.pageDir, java.sql.Types.VARCHAR);
                }

                if(this.pageName == null) {
                    this.statement.setNull(4, java.sql.Types.VARCHAR);
                } else {
                    if(this.pageName.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }

                    this.statement.setObject(4, this.pageName, java.sql.Types.VARCHAR);
                }

                if(this.dirName == null) {
                    this.statement.setNull(5, java.sql.Types.VARCHAR);
                } else {
                    if(this.dirName.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }

                    this.statement.setObject(5, this.dirName, java.sql.Types.VARCHAR);
                }

                if(this.fileName == null) {
                    this.statement.setNull(6, java.sql.Types.VARCHAR);
                } else {
                    if(this.fileName.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }

                    this.statement.setObject(6, this.fileName, java.sql.Types.VARCHAR);
                }

                if(this.getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if(this.getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(7, this.getPrimkey(), java.sql.Types.CHAR);
                int rowCount;
                if((rowCount = this.statement.executeUpdate()) == 0) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if(rowCount > 1) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                this.statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
            } finally {
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }

            this.setModified(false);
            this.errorHandler.notifyModified("updateAll()", null);
        }
    }

    /**
     * Reads like retrieve() but appends FOR UPDATE NOWAIT. On databases that support it, the row
     * is locked for the session's current transaction, and a row already locked by another
     * transaction causes an error instead of a wait; that error arrives wrapped in a DAException.
     * Errors and the completion notice carry the retrieve() label rather than this method's own
     * signature.
     */
    public final void retrieveLocked(int timeoutSeconds) throws DAException {
        boolean locked = this.acquireLock();
        if(!locked && this.dirty) {
            // Boxed so invoke can unwrap it with intValue().
            Object[] args = new Object[]{Integer.valueOf(timeoutSeconds)};
            this.startTask("retrieveLocked(timeout)", args);
        } else {
            try {
                if(this.getSession() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                this.statement = this.getSession().getConnection().prepareStatement((new StringBuffer()).append("SELECT ").append("             \"COD\",").append("             \"TYPE\",").append("             \"PGDIR\",").append("             \"PGNAME\",").append("             \"DIRNAME\",").append("             \"FILENAME\"         ").append("FROM ").append(getSchemaPrefix()).append("\"DOCFILE\" WHERE ").append("             \"PRIMKEY\" = ?  FOR UPDATE NOWAIT ").toString());
                if(this.getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if(this.getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
                // Passed to JDBC setQueryTimeout in seconds, where 0 means no limit; it is set
                // before execution so it applies to this query.
                this.statement.setQueryTimeout(timeoutSeconds);
                ResultSet resultSet;
                if(!(resultSet = this.statement.executeQuery()).next()) {
                    this.statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }

                this.setCode(resultSet.getString(1));
                if(resultSet.wasNull()) {
                    this.setCode((String)null);
                }

                this.setDocType(resultSet.getString(2));
                if(resultSet.wasNull()) {
                    this.setDocType((String)null);
                }

                this.setPageDir(resultSet.getString(3));
                if(resultSet.wasNull()) {
                    this.setPageDir((String)null);
                }

                this.setPageName(resultSet.getString(4));
                if(resultSet.wasNull()) {
                    this.setPageName((String)null);
                }

                this.setDirName(resultSet.getString(5));
                if(resultSet.wasNull()) {
                    this.setDirName((String)null);
                }

                this.setFileName(resultSet.getString(6));
                if(resultSet.wasNull()) {
                    this.setFileName((String)null);
                }

                this.statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
            } finally {
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }

            // As in retrieve(), success clears all flags, so values just read count as unmodified.
            this.setModified(false);
            this.errorHandler.notifyRetrieved("retrieve()", null);
        }
    }
}
