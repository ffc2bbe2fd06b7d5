/*
 * Maps one row of the TACCES table, keyed by the primary key held in a ValueKey, to a bean with
 * two data columns (ACCKEY and URLNM), and runs JDBC insert, select, delete and update statements
 * for it. Each database method first calls acquireLock(). When that fails while dirty is set, the
 * method passes its own name to startTask, which invoke() maps back to the same method; otherwise
 * it runs the SQL. After that it clears busy in a finally block and, on success, resets the
 * modified state and notifies errorHandler. The changed array records which columns were forced,
 * and update() and updateWithDataId() bind only those columns into SQL built by tableDescriptor.
 * The table prefix and default session are static and shared by every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class AccessRecord2 extends PersistentObject implements java.lang.Cloneable, java.io.Serializable {
    /**
     * Built in the static block from the table and column names. update() and updateWithDataId()
     * ask it for SQL text covering the columns flagged in changed.
     */
    public static UpdateStatement tableDescriptor;
    /**
     * When non-null, getSession() returns it ahead of each instance's own datastore.
     */
    private static JdbcConnection defaultSession;
    /**
     * Schema prefix put in front of TACCES in every statement. setTablePrefix keeps it either
     * empty or ending with a dot.
     */
    private static String tablePrefix;
    /**
     * Never null after construction, because the constructor substitutes a new ValueKey and
     * setDataId rejects null.
     */
    private ValueKey dataId;
    /**
     * Created with dataId and this record, and repointed by setDataId. Being transient, it is not
     * written when the record is serialized.
     */
    private transient PropertyRelay dataIdTracker;
    public String accKey;
    public String urlName;
    /**
     * One flag per data column: index 0 is accKey and 1 is urlName. The force methods and
     * markAllChanged set them, setModified(false) clears them, and update() binds only the flagged
     * columns.
     */
    public boolean changed[];
    
    /**
     * Starts with a fresh key and no datastore, so getSession() falls back to the default session
     * or JdbcConnection.getInstance().
     */
    public AccessRecord2() {
        this(null, null);
    }

    public AccessRecord2(JdbcConnection newDatastore) {
        this(null, newDatastore);
    }

    public AccessRecord2(ValueKey _dataId, JdbcConnection newDatastore) {
        super(newDatastore);
        accKey = null;
        urlName = null;
        changed = (new boolean[] {
            false, false
        });
        // A null key is replaced so that getPrimKey and the update methods can always dereference
        // dataId.
        if(_dataId == null) dataId = new ValueKey();
        else dataId = _dataId;
        dataIdTracker = new PropertyRelay(dataId, this);
    }

    /**
     * Maps the names passed to startTask back to the matching method. For update(dataId), aobj[0]
     * must be a ValueKey. An unknown name does nothing, and a null s throws NullPointerException.
     */
    public final void invoke(java.lang.String s, java.lang.Object aobj[]) throws java.lang.Exception {
        if(s.equals("retrieve()")) retrieve();
        else
        if(s.equals("add()")) add();
        else
        if(s.equals("delete()")) delete();
        else
        if(s.equals("updateAll()")) updateAll();
        else
        if(s.equals("update(dataId)")) updateWithDataId((ValueKey)aobj[0]);
        else
        if(s.equals("update()")) update();
    }

    public final void setAccKey(java.lang.String s) {
        // When enabled is set, listeners get the old and new value under acckey; otherwise the
        // field changes silently. Unlike forceAccKey, this neither flags the column in changed nor
        // marks the record modified, so update() will not write it.
        if(enabled) {
            String s1 = accKey;
            accKey = s;
            changeNotifier.firePropertyChange("acckey", s1, s);
        } else {
            accKey = s;
        }
    }

    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    /**
     * Same pattern as setAccKey, under the property name urlnm and with no entry in changed.
     */
    public final void setUrlName(java.lang.String s) {
        if(enabled) {
            String s1 = urlName;
            urlName = s;
            changeNotifier.firePropertyChange("urlnm", s1, s);
        } else {
            urlName = s;
        }
    }

    public final void add() throws DAException {
        // If the lock can't be taken and the record is dirty, the work is handed to startTask
        // under a name invoke() recognises, and this call returns without touching the database.
        if(!acquireLock() && dirty) {
            startTask("add()", new Object[0]);
            return;
        }
        try {
            if(getSession() == null) throw new DAException("NO_CONNECT_EXIST");
            // Placeholders are bound as PRIMKEY, ACCKEY, URLNM. Because the prefix is empty or
            // ends with a dot, a prefix set as APP yields INSERT INTO APP.TACCES.
            statement = getSession().getConnection().prepareStatement((new StringBuffer("INSERT INTO ")).append(getTablePrefix()).append("TACCES (").append("                   PRIMKEY,").append("                   ACCKEY,").append("                   URLNM )").append("           VALUES (?,").append("                   ?,").append("                   ?) ").toString());
            // Checks run after preparing, and the finally block runs on these failures too.
            // PRIMKEY and ACCKEY must be non-null and at most 10 characters. URLNM may be null, or
            // up to 255 characters.
            if(getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
            if(accKey == null) throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
            if(accKey.length() > 10) throw new DAException("INVALID_LENGTH", "acckey");
            statement.setObject(2, accKey, java.sql.Types.CHAR);
            if(urlName == null) statement.setNull(3, java.sql.Types.VARCHAR);
            else {
                if(urlName.length() > 255) throw new DAException("INVALID_LENGTH", "urlnm");
                statement.setObject(3, urlName, java.sql.Types.VARCHAR);
            }
            int i;
            // Exactly one inserted row counts as success; zero rows or more than one both raise an
            // error after the statement is closed.
            if((i = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(i > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(java.sql.SQLException sqlexception) {
            // SQL failures are rethrown as a DAException tagged with the method name.
            throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
        }
        finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only on success. It resets the modified state and the changed flags before
        // errorHandler is told.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    public final java.lang.Object clone() {
        AccessRecord2 accessrecord;
        (accessrecord = new AccessRecord2((ValueKey)dataId.clone(), datastore)).accKey = accKey;
        accessrecord.urlName = urlName;
        return accessrecord;
    }

    public final void delete() throws DAException {
        if(!acquireLock() && dirty) {
            startTask("delete()", new Object[0]);
            return;
        }
        try {
            if(getSession() == null) throw new DAException("NO_CONNECT_EXIST");
            // Deletes by PRIMKEY alone and leaves the in-memory fields as they were. If no row
            // matches, METHOD_AFFCTD_NOROWS is raised.
            statement = getSession().getConnection().prepareStatement((new StringBuffer("DELETE FROM ")).append(getTablePrefix()).append("TACCES WHERE ").append("             PRIMKEY = ? ").toString());
            if(getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
            int i;
            if((i = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(i > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(java.sql.SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
        }
        finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Equal when the keys are equal per ValueKey.equals and both strings match, with two nulls
     * counting as a match. For example, accKey null on both sides passes the identity test, but
     * null on one side only returns false.
     */
    public final boolean equals(java.lang.Object obj) {
        if(!(obj instanceof AccessRecord2)) return false;
        AccessRecord2 accessrecord = (AccessRecord2)obj;
        if(!dataId.equals(accessrecord.dataId)) return false;
        if(accKey == accessrecord.accKey) ; else {
        if(accKey == null || accessrecord.accKey == null) return false;
        if(!accKey.equals(accessrecord.accKey)) return false;
        }
        if(urlName == accessrecord.urlName) ; else {
        if(urlName == null || accessrecord.urlName == null) return false;
        if(!urlName.equals(accessrecord.urlName)) return false;
        }
        return true;
    }

    /**
     * Precedence is the static default session, then this record's datastore, then
     * JdbcConnection.getInstance(). So the NO_CONNECT_EXIST checks fail only when getInstance()
     * also returns null.
     */
    public final JdbcConnection getSession() {
        if(getDefaultSession() != null) return getDefaultSession();
        else
        if(datastore != null) return datastore;
        else
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultSession() {
        return defaultSession;
    }

    /**
     * Returns the key object itself, so changes made through it affect this record.
     */
    public final BaseBean getOwner() {
        return dataId;
    }

    public final java.lang.String getPrimKey() {
        return dataId.primKey;
    }

    public static final java.lang.String getTablePrefix() {
        return tablePrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * True when either the record or its key reports a change. A modified key alone is enough for
     * update() to proceed.
     */
    public final boolean isModified() {
        if(!super.isModified() && !dataId.modified) return false;
        else
        return true;
    }

    public final void retrieve() throws DAException {
        if(!acquireLock() && dirty) {
            startTask("retrieve()", new Object[0]);
            return;
        }
        try {
            if(getSession() == null) throw new DAException("NO_CONNECT_EXIST");
            // Selects ACCKEY then URLNM, matching getString(1) and getString(2) below.
            statement = getSession().getConnection().prepareStatement((new StringBuffer("SELECT              ACCKEY,             URLNM         FROM ")).append(getTablePrefix()).append("TACCES WHERE ").append("             PRIMKEY = ? ").toString());
            if(getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
            java.sql.ResultSet resultset;
            // Only the first row is read. When there is no row, METHOD_NO_RESULTS is raised and
            // the fields stay unchanged.
            if(!(resultset = statement.executeQuery()).next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Values go through the setters, so listeners are notified when enabled. The wasNull
            // check sets a SQL NULL explicitly as null.
            setAccKey(resultset.getString(1));
            if(resultset.wasNull()) setAccKey((java.lang.String)null);
            setUrlName(resultset.getString(2));
            if(resultset.wasNull()) setUrlName((java.lang.String)null);
            statement.close();
        }
        catch(java.sql.SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
        }
        finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // The loaded values become the baseline, so update() then throws NO_CHANGES_MADE until
        // forceAccKey, forceUrlName or setDataId marks the record modified.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Unlike setAccKey, this flags column 0 for the next update(), marks the record modified, and
     * fires the event whether or not enabled is set.
     */
    public final void forceAccKey(java.lang.String s) {
        String s1 = accKey;
        changed[0] = true;
        accKey = s;
        setModified(true);
        changeNotifier.firePropertyChange("acckey", s1, s);
    }

    /**
     * Used when the key is modified, so the next update writes every column.
     */
    public final void markAllChanged() {
        for(int i = 0; i < changed.length; i++) changed[i] = true;

    }

    /**
     * Rejects null, swaps the key and repoints the tracker. Every key dirty flag is then set, and
     * two events follow: one for the key object and one for primkey.
     */
    public final void setDataId(ValueKey valuekey) throws DAException {
        if(valuekey == null) throw new DAException("CANT_SET_DATAID_NULL");
        ValueKey valuekey1 = dataId;
        dataId = valuekey;
        dataIdTracker.setSource(dataId);
        setModified(true);
        for(int i = 0; i < dataId.dirtyFlags.length; i++) dataId.dirtyFlags[i] = true;

        firePropertyChange("dataId", valuekey1, valuekey);
        firePropertyChange("primkey", valuekey1.primKey, valuekey.primKey);
    }

    /**
     * Clearing also resets the key's modified state and every changed flag, so a successful write
     * starts a fresh change set. Setting true leaves the flags as they are.
     */
    public final void setModified(boolean flag) {
        if(!flag) {
            dataId.setModified(false);
            for(int i = 0; i < changed.length; i++) changed[i] = false;

        }
        super.setModified(flag);
    }

    public final void setPrimKey(java.lang.String s) {
        dataId.markPrimKey(s);
    }

    /**
     * Normalises the prefix. Null and empty give an empty prefix, APP becomes APP., and APP. is
     * kept as it is.
     */
    public static final void setTablePrefix(java.lang.String s) {
        if(s == null) tablePrefix = "";
        else
        if(s.equals("")) tablePrefix = s;
        else
        if(!s.endsWith(".")) tablePrefix = (new StringBuffer(String.valueOf(s))).append(".").toString();
        else
        tablePrefix = s;
    }

    public final void forceUrlName(java.lang.String s) {
        String s1 = urlName;
        changed[1] = true;
        urlName = s;
        setModified(true);
        changeNotifier.firePropertyChange("urlnm", s1, s);
    }

    public final java.lang.String toString() {
        return toStringWith(".");
    }

    /**
     * Joins key, accKey and urlName with the separator, and null values print as null. For
     * example, key 1, accKey A, urlName null with separator . gives 1.A.null.
     */
    public final java.lang.String toStringWith(java.lang.String s) {
        return (new StringBuffer(String.valueOf(String.valueOf(getPrimKey())))).append(s).append(accKey).append(s).append(urlName).toString();
    }

    public final void update() throws DAException {
        if(!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        try {
            if(getSession() == null) throw new DAException("NO_CONNECT_EXIST");
            // An unmodified record is rejected before any SQL is prepared.
            if(!isModified()) throw new DAException("NO_CHANGES_MADE");
            // A modified key puts every column in the SET list by flagging both entries in
            // changed.
            if(dataId.modified) markAllChanged();
            // The bindings below fill the flagged columns in changed order and then PRIMKEY, so
            // the built SQL must order its parameters the same way.
            statement = getSession().getConnection().prepareStatement(tableDescriptor.buildUpdate(getTablePrefix(), changed));
            // i is the next parameter index. With only urlName flagged, URLNM is bound at 1 and
            // PRIMKEY at 2; with both flagged, PRIMKEY lands at 3.
            int i = 1;
            if(changed[0]) {
                if(accKey == null) throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
                if(accKey.length() > 10) throw new DAException("INVALID_LENGTH", "acckey");
                statement.setObject(i++, accKey, java.sql.Types.CHAR);
            }
            if(changed[1]) {
                if(urlName == null) statement.setNull(i++, java.sql.Types.VARCHAR);
                else {
                    if(urlName.length() > 255) throw new DAException("INVALID_LENGTH", "urlnm");
                    statement.setObject(i++, urlName, java.sql.Types.VARCHAR);
                }
            }
            if(getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(i, getPrimKey(), java.sql.Types.CHAR);
            int j;
            if((j = statement.executeUpdate()) == 0) throw new DAException("METHOD_AFFCTD_NOROWS");
            if(j > 1) throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        catch(java.sql.SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
        }
        finally {
            try {
                // no statement exists when a check failed before it was prepared
                if(statement != null) statement.close();
            }
            catch(java.sql.SQLException sqlexception1) {
                // A close failure is reported as an update error too, and the inner finally still
                // clears statement and busy.
                throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
            }
            finally {
                statement = null;
                setBusy(false);
            }
        }
        // Reached only on success.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Moves the row to a new key. Parameters are bound as the new key first, then the flagged
     * columns, then the current key. setDataId adopts the new key only after exactly one row
     * changed.
     */
    public final void updateWithDataId(ValueKey valuekey) throws DAException {
        if(!acquireLock() && dirty) {
            startTask("update(dataId)", new Object[] {
                valuekey
            });
            return;
        }
        try {
            if(getSession() == null) throw new DAException("NO_CONNECT_EXIST");
            // Checked inside try, so the finally block still clears busy.
            if(valuekey == null) throw new DAException("CANT_SET_DATAID_NULL");
            if(dataId.modified) markAllChanged();
            statement = getSession().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(getTablePrefix(), changed));
            // Example: with only accKey flagged, the new key goes to 1, ACCKEY to 2 and the
            // current key to 3.
            int i = 1;
            if(valuekey.primKey == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(valuekey.primKey.length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(i++, valuekey.primKey, java.sql.Types.CHAR);
            if(changed[0]) {
                if(accKey == null) throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
                if(accKey.length() > 10) throw new DAException("INVALID_LENGTH", "acckey");
                statement.setObject(i++, accKey, java.sql.Types.CHAR);
            }
            if(changed[1]) {
                if(urlName == null) statement.setNull(i++, java.sql.Types.VARCHAR);
                else {
                    if(urlName.length() > 255) throw new DAException("INVALID_LENGTH", "urlnm");
                    statement.setObject(i++, urlName, java.sql.Types.VARCHAR);
                }
            }
            if(getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(i, getPrimKey(), java.sql.Types.CHAR);
            int j;
            if((j = statement.executeUpdate()) == 0) throw new DAException("METHOD_AFFCTD_NOROWS");
            if(j > 1) throw new DAException("METHOD_AFFCTD_MULTROWS");
            // setDataId marks the record modified, but the setModified(false) after the finally
            // block clears that on success.
            setDataId(valuekey);
        }
        catch(java.sql.SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
        }
        finally {
            try {
                // no statement exists when a check failed before it was prepared
                if(statement != null) statement.close();
            }
            catch(java.sql.SQLException sqlexception1) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception1);
            }
            finally {
                statement = null;
                setBusy(false);
            }
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Writes both columns whatever the changed flags say, using fixed parameter positions 1 to 3.
     */
    public final void updateAll() throws DAException {
        if(!acquireLock() && dirty) {
            startTask("updateAll()", new Object[0]);
            return;
        }
        try {
            if(getSession() == null) throw new DAException("NO_CONNECT_EXIST");
            statement = getSession().getConnection().prepareStatement((new StringBuffer("UPDATE ")).append(getTablePrefix()).append("TACCES SET ").append("                   ACCKEY = ?, ").append("                   URLNM = ?").append("         WHERE ").append("             PRIMKEY = ? ").toString());
            if(accKey == null) throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
            if(accKey.length() > 10) throw new DAException("INVALID_LENGTH", "acckey");
            statement.setObject(1, accKey, java.sql.Types.CHAR);
            if(urlName == null) statement.setNull(2, java.sql.Types.VARCHAR);
            else {
                if(urlName.length() > 255) throw new DAException("INVALID_LENGTH", "urlnm");
                statement.setObject(2, urlName, java.sql.Types.VARCHAR);
            }
            if(getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(3, getPrimKey(), java.sql.Types.CHAR);
            int i;
            if((i = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(i > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(java.sql.SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
        }
        finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    static  {
        // Table names stay unqualified until setTablePrefix is called.
        tablePrefix = "";
        tableDescriptor = new UpdateStatement("TACCES", new String[] {
            "PRIMKEY"
        }, new String[] {
            "ACCKEY", "URLNM"
        }, new String[] {
            "PRIMKEY"
        }, null);
    }
}
