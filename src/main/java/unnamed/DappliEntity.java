package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Persistent row of table dappli. The key lives in dataId, and the pgname and param columns are
 * fields here. The schema prefix and default connection are static, so setting either affects
 * every instance. In changedFlags, index 0 is pgname and index 1 is param, which is the order
 * update and updateWithDataId bind them in.
 */
public final class DappliEntity extends PersistentObject implements Cloneable, Serializable {
    private static JdbcConnection defaultConnection = null;
    private static String schemaPrefix = "dbo.";
    private KeyOnlyRecordCopy dataId;
    // Keeps this object bound to the current dataId
    private transient PropertyRelay dataIdBinder;
    /** List of flags indicating changes */
    public boolean changedFlags[] = {
        false, false
    };
    /** Update SQL template */
    public static UpdateStatement sqlTemplate = new UpdateStatement("dappli", 
                                                                  new String [] {"primkey"}, 
                                                                  new String [] {"pgname", "param"}, 
                                                                  new String [] {"primkey"}, 
                                                                  null);
    // Primary key index will go in dataId holder

    // Column pgname
    public String pgname = null;

    // Column param
    public String param = null;

    // Default constructor
    public DappliEntity () {
        // With no key object a fresh empty one is created. With no connection, getConnection falls
        // back to the default or the shared instance.
        this(null, null);
    }

    // Setup constructor
    public DappliEntity (JdbcConnection connection) {
        this(null, connection);
    }

    // Full constructor
    public DappliEntity (KeyOnlyRecordCopy dataId, JdbcConnection connection) {
        super(connection);
        // Keeps dataId from ever being null, which getPrimkey, equals and isChanged rely on.
        // setDataId rejects null for the same reason.
        if (dataId == null)
            this.dataId = new KeyOnlyRecordCopy();
        else
            this.dataId = dataId;
        // The relay is bound to this key object, so setDataId must retarget it whenever dataId is
        // replaced.
        this.dataIdBinder = new PropertyRelay(this.dataId, this);
    }

    /**
     * Tries to find and invoke a public operation.
     * @param operName possible operation name
     * @param parms operation parameters.
     * @exception	java.lang.Exception
     */
    public final void invoke (String operName, Object [] parms) throws Exception {
        // Dispatches the names each operation passes to startTask when it defers itself, so those
        // strings must match exactly. Unknown names are ignored, and a null name throws
        // NullPointerException. "update(dataId)" requires parms[0] to be a KeyOnlyRecordCopy.
        if(operName.equals ("retrieve()")) {
            this.retrieve();
            return;
        }
        if(operName.equals ("add()")) {
            this.add();
            return;
        }
        if(operName.equals ("delete()")) {
            this.delete();
            return;
        }
        if(operName.equals ("updateAll()")) {
            this.updateAll();
            return;
        }
        if(operName.equals ("update(dataId)")) {
            this.updateWithDataId((KeyOnlyRecordCopy)parms[0]);
            return;
        }
        if(operName.equals ("update()")) {
            this.update();
            return;
        }
    }

    /** Delegates to the superclass. */
    public final void setLocked (boolean val) {
        super.setBusy(val);
    }

    /**
     * Sets the param value of this DappliEntity.
     * @param param String
     */
    public final void setParam (String param) {
        // Both branches assign the value, but only the enabled branch notifies listeners. Neither
        // sets changedFlags or the changed state; setParamChanged does that.
        if (enabled) {
            String oldImg = this.param;
            this.param = param;
            changeNotifier.firePropertyChange("param", oldImg, param);
        } else {
            this.param = param;
        }
    }

    /**
     * Sets the pgname value of this DappliEntity.
     * @param pgname String
     */
    public final void setPgname (String pgname) {
        // Same as setParam: listeners are notified only when enabled, and no change flag is set.
        if (enabled) {
            String oldImg = this.pgname;
            this.pgname = pgname;
            changeNotifier.firePropertyChange("pgname", oldImg, pgname);
        } else {
            this.pgname = pgname;
        }
    }

    /**
     * Adds object to the dappli table with specified primary key.
     */
    public final void add () throws com.ibm.ivj.eab.dab.DAException {
        // Try to lock record
        if (!this.acquireLock() && dirty) {
            // if record was not locked and is dirty, put call on the queue
            this.startTask("add()", new Object[] {});
            // A deferred call leaves without reaching the finally block. startTask gets the same
            // name that invoke dispatches on.
            return;
        }
        try {
            
            // verify if connection exists 
            if (this.getConnection() == null)
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            // create statement
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "\"dappli\" (" +
                        "                   \"primkey\"," +
                        "                   \"pgname\"," +
                        "                   \"param\" )" +
                        "           VALUES (?," + // primkey
                        "                   ?," + // pgname
                        "                   ?) ");	// param
            // Parameters bind in column order primkey, pgname, param. Lengths are checked before
            // execution: primkey at most 10 characters, the other columns at most 255. A null key
            // throws, and null columns are stored as SQL NULL.
            int stmtNdx = 1;
            
            // check if null
            if (this.getPrimkey() != null) {
                // check if column length of 10 is exceeded
                if (this.getPrimkey().length() > 10)
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
                // Can set primary key String now
                statement.setObject(stmtNdx++, getPrimkey(), java.sql.Types.CHAR);
            } else {
                // if primary key null, add is invalid
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.pgname == null)
                // check if null
                statement.setNull(stmtNdx++, java.sql.Types.VARCHAR);
            else {
                // check if column length of 255 is exceeded
                if (this.pgname.length() > 255)
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgname");
                // set string value
                statement.setObject(stmtNdx++, this.pgname, java.sql.Types.VARCHAR);
            }
            if (this.param == null)
                // check if null
                statement.setNull(stmtNdx++, java.sql.Types.VARCHAR);
            else {
                // check if column length of 255 is exceeded
                if (this.param.length() > 255)
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "param");
                // set string value
                statement.setObject(stmtNdx++, this.param, java.sql.Types.VARCHAR);
            }
            // Exactly one inserted row counts as success. Zero or several rows close the statement
            // and raise a DAException.
            int rows = 0;
            // Execute the statement
            if ((rows = statement.executeUpdate()) == 0) {
                // if no rows affected, stmt is invalid
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            }
            if (rows > 1) {
                // Verify that only one row is affected
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }
            // Close the statement
            statement.close();
        } catch (SQLException sqleAdd) {
            // Handle SQL error exceptions
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "add() ", sqleAdd);
        } finally {
            closeStatement();
            statement = null;
            // Runs on every path past the lock check, so the lock is released even when a check or
            // the driver fails.
            setBusy(false);
        }
        // Reached only on success. An exception skips it, so the change state survives for a
        // retry.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Clones this DappliEntity
     * @return A clone of this object
     */
    public final Object clone () {
        // The key is cloned so the copy can be rekeyed on its own. The connection passed is the
        // own datastore, not the static default. Strings are immutable, so the column references
        // need no copy, and the copy's change flags start false.
        DappliEntity c = new DappliEntity ((KeyOnlyRecordCopy) dataId.clone(), datastore);
        c.pgname = this.pgname;
        c.param = this.param;
        return c;
    }

    /**
     * Delete an object from the dappli table
     */
    public final void delete () throws com.ibm.ivj.eab.dab.DAException {
        // Try to lock the record
        if (!this.acquireLock() && dirty) {
            // if record was not locked and dirty, put call on the queue
            this.startTask("delete()", new Object[] {});
            return;
        }

        try {
            
            // verify if connection exists 
            if (this.getConnection() == null)
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            // create statement
            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "\"dappli\" WHERE " + 
                        "             \"primkey\" = ? ");
            // Matches on primkey alone, with the same null and length checks as add. Exactly one
            // row must be removed.
            int stmtNdx = 1;
            // check if null or if column length of 10 is exceeded
            if (this.getPrimkey() == null)
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
            else if (this.getPrimkey().length() > 10)
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
            else 
                // Can set primary key String now
                statement.setObject(stmtNdx++, getPrimkey(), java.sql.Types.CHAR);
            int rows = 0;
                // Execute and close the statement
                if ((rows = statement.executeUpdate()) == 0) {
                    // if no rows affected, statement is invalid
                    statement.close();
                    throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
                }
                if (rows > 1) {
                    // verify that only one row is affected
                    statement.close();
                    throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
                }
            // Close the statement
            statement.close();
        } catch (SQLException sqleDelete) {
            // Handle SQL error exception
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "delete() ", sqleDelete);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Tests for equality.
     * @param b The object to be compared.
     * @return true if equal.
     */
    public final boolean equals (Object b) {
        // Equal means the same key plus equal columns, where null matches only null. Change flags
        // and lock state are not compared.
        if (!(b instanceof DappliEntity))
            return false;
        DappliEntity o = (DappliEntity) b;
        // If the key object is not the same
        if (!dataId.equals(o.dataId)) {
            // DappliEntity objects are not equal
            return false;
        }
        // Identical references, including both null, skip the detailed check.
        if (pgname != o.pgname) {
            // Check for equality
            if (pgname == null) {
                return false;
            } else if (o.pgname == null)
                return false;
            else if (!(pgname.equals((Object) o.pgname)))
                return false;
        }
        if (param != o.param) {
            // Check for equality
            if (param == null) {
                return false;
            } else if (o.param == null)
                return false;
            else if (!(param.equals((Object) o.param)))
                return false;
        }
        return true;
    }

    /**
     * Returns the connection for this DappliEntity: the default connection if set,
     * else the own one, else the shared instance.
     */
    public final JdbcConnection getConnection () {
        // The static default connection wins over this object's own datastore, so setting it
        // redirects every instance.
        if (getDefaultConnection() != null)
            return getDefaultConnection();
        if (datastore != null)
            return datastore;
        return JdbcConnection.getInstance();
    }

    /**
     * Get the default connection for this operation.
     * @return the default connection, or null
     */
    public static final JdbcConnection getDefaultConnection () {
        return defaultConnection;
    }

    /**
     * Returns the dataId of this DappliEntity.
     */
    public final BaseBean getOwner () {
        return dataId;
    }

    /** 
     * Returns the primkey value of this DappliEntity.
     * @return java.lang.String
     */
    public final String getPrimkey () {
        return dataId.primkey;
    }

    /** 
     * Returns the schemaPrefix value of this DappliEntity.
     * @return java.lang.String
     */
    public final static String getSchemaPrefix () {
        return schemaPrefix;
    }

    /**
     * @return True.
     */
    public final boolean hasChildren () {
        return true;
    }

    /**
     * Check if this DappliEntity has unsaved changes.
     * @return boolean
     */
    public final boolean isModified() {
        // A set dataId.modified also counts as a change, even when no column flag is set.
        return (super.isModified() || dataId.modified);
    }

    /**
     * Retrieves the column list from class dappli.
     */
    public final void retrieve () throws com.ibm.ivj.eab.dab.DAException {
        // Try to acquire lock on record
        if (!this.acquireLock() && dirty) {
            // if record is not locked and it is dirty, place call on queue
            this.startTask("retrieve()", new Object[] {});
            return;
        }
        try {
            
            // Verify if the connection was actually specified
            if (this.getConnection() == null)
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            // Set up the statement
            statement = getConnection().getConnection().prepareStatement("SELECT              \"pgname\",             \"param\"         FROM " + getSchemaPrefix() + "\"dappli\" WHERE " + 
                        "             \"primkey\" = ? ");
            int stmtNdx = 1;
            // check if null or if column length of 10 is exceeded
            if (this.getPrimkey() == null)
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
            else if (this.getPrimkey().length() > 10)
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
            else
                // Can set the primary key String now
                statement.setObject(stmtNdx++, getPrimkey(), java.sql.Types.CHAR);
            ResultSet rs = null;
            // Only the first matching row is read. An empty result throws METHOD_NO_RESULTS.
            if (!(rs = statement.executeQuery()).next()) {
                // if no rows return to result set, stmt is invalid
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
            }
            // Values go through the public setters, so listeners are notified when enabled. The
            // setModified(false) after this block then clears all flags, leaving the loaded row
            // unchanged.
            this.setPgname(rs.getString(1));
            if (rs.wasNull())
                this.setPgname((String) null);
            this.setParam(rs.getString(2));
            if (rs.wasNull())
                this.setParam((String) null);
            // Close the result set
            rs.close();
            // Close the statement
            statement.close();
        } catch (SQLException sqleRetrieve) {
            // Handle SQL error exception
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "retrieve() ", sqleRetrieve);
        } finally {
            // Closing the statement also closes any result set it produced.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Marks all attributes of this DappliEntity as changed.
     */
    public final void markAllChanged () {
        // Called when the key object reports allChanged, so the partial update writes every
        // column.
        for (int i = 0; i < changedFlags.length; i++)
            changedFlags[i] = true;
    }

    /**
     * Sets the dataId of this DappliEntity.
     * @param newDataId the new key object
     */
    public final void setDataId (KeyOnlyRecordCopy newDataId) throws DAException {
        if (newDataId == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        // The old key is captured first so both property events can report the old and new values.
        KeyOnlyRecordCopy oldDAO = dataId;
        // Do assignment of reference
        dataId = newDataId;
        // Must follow the assignment so the relay tracks the new key.
        dataIdBinder.setSource(dataId);
        // Every key flag is set so the new key counts as changed. updateWithDataId clears this
        // again once it succeeds.
        setModified(true);
        for(int i = 0; i < dataId.changedFlags.length;i++)
            dataId.changedFlags[i] = true;
        firePropertyChange("dataId", oldDAO, newDataId);
        firePropertyChange("primkey", oldDAO.primkey, newDataId.primkey);
    }

    /**
     * Set the default connection for this operation.
     * @param conn the default connection
     */
    public final static void setDefaultConnection (JdbcConnection conn) {
        defaultConnection = conn;
    }

    /**
     * Sets the changed state; clearing it also clears the column flags and the dataId state.
     * @param b the changed value
     */
    public final void setModified(boolean b) {
        // Clearing resets the key object and both column flags. Setting true leaves the flags as
        // they are.
        if (b == false) {
            dataId.setModified(false);
            for (int i = 0; i < changedFlags.length; i++)
                changedFlags[i] = false;
        }
        super.setModified(b);
    }

    /**
     * Sets the param value of this DappliEntity and marks it as changed.
     */
    public final void setParamChanged (String param) {
        String oldImg = this.param;
        // Index 1 is param; the flag makes update include this column.
        this.changedFlags[1] = true;
        this.param = param;
        setModified(true);
        changeNotifier.firePropertyChange("param", oldImg, param);
    }

    /**
     * Sets the pgname value of this DappliEntity and marks it as changed.
     */
    public final void setPgnameChanged (String pgname) {
        String oldImg = this.pgname;
        // Index 0 is pgname; the flag makes update include this column.
        this.changedFlags[0] = true;
        this.pgname = pgname;
        setModified(true);
        changeNotifier.firePropertyChange("pgname", oldImg, pgname);
    }

    /**
     * Sets the primkey value of this DappliEntity.
     * @param primkey String
     */
    public final void setPrimkey (String primkey) {
        // Only the key object changes here. This object's own flags are not touched.
        dataId.setPrimkey(primkey);	
    }

    /**
     * Sets the schemaPrefix value of this DappliEntity.
     * @param prefix java.lang.String
     */
    public final static void setSchemaPrefix (String prefix) {
        // Normalizes so the prefix can go directly before the table name. Null and "" give no
        // prefix, "sales" becomes "sales.", and "sales." stays as is.
        if (prefix == null) {
            schemaPrefix = "";
        } else if (prefix.equals((Object) "")) {
            schemaPrefix = prefix;
        } else if (!prefix.endsWith("."))
            schemaPrefix = prefix + ".";
        else
            schemaPrefix = prefix;
    }

    /**
     * Returns The String representation of this DappliEntity.
     * @return The String representation of this DappliEntity.
     */
    public final String toString () {
        return formatWith(".");
    }

    /**
    * Format with specified separator
    */
    public final String formatWith (String sep) {
        // Nulls print as "null". For example, key "A1", pgname null and param "x" with "." give
        // "A1.null.x".
        return getPrimkey() + sep +
               pgname + sep +	// pgname
               param;	// param
    }

    /**
     * Update the column of class dappli using the stored list of modified columns.
     */
    public final void update () throws com.ibm.ivj.eab.dab.DAException {
        // Try to acquire lock on the record
        if (!this.acquireLock() && dirty) {
            // if record is not locked and dirty, put call on queue
            this.startTask("update()", null);
            return;
        }
        try {
            // Nothing is prepared when there is no connection or no change, so NO_CHANGES_MADE
            // never reaches the database.
            if (this.getConnection() == null)
                // If no connection throw exception
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            // If no fields changed throw exception
            else if (!this.isModified())
                throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");
            else {
                // A changed key means every column is written.
                if (dataId.modified)
                    this.markAllChanged();
                // get the sql template and send to driver
                    this.statement = getConnection().getConnection().prepareStatement(sqlTemplate.buildUpdate(getSchemaPrefix(), this.changedFlags));
                // Binding order is the changed columns in flag order, then primkey for the WHERE
                // clause, and buildUpdate must place its markers in that order. With only param
                // changed, param is 1 and primkey is 2.
                int stmtNdx = 1;
                // determine if pgname has changed
                if (changedFlags[0]) {
                        if (pgname == null)
                            // check if it is null
                            statement.setNull(stmtNdx++, java.sql.Types.VARCHAR);
                        else {
                        // check if length of attribute is greater than 255
                        if (pgname.length() > 255)
                                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgname");
                        statement.setObject(stmtNdx++, this.pgname, java.sql.Types.VARCHAR);
                        }
                    }
                // determine if param has changed
                if (changedFlags[1]) {
                    if (param == null)
                        // check if it is null
                        statement.setNull(stmtNdx++, java.sql.Types.VARCHAR);
                        else {
                        // check if length of attribute is greater than 255
                        if (param.length() > 255)
                            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "param");
                        statement.setObject(stmtNdx++, this.param, java.sql.Types.VARCHAR);
                    }
                }
                    if (this.getPrimkey() == null)
                        throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
                    else if (this.getPrimkey().length() > 10)
                        throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
                    else
                        statement.setObject(stmtNdx++, getPrimkey(), java.sql.Types.CHAR);
                int iCount;

                // Execute the statement
                if ((iCount = statement.executeUpdate()) == 0) {
                    // If no rows are affected, statement is invalid
                    throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
                }
                if (iCount > 1) {
                    // check if more than 1 row updated
                    throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
                }
            }
        } catch (SQLException sqleUpdate) {
            // Handle SQL error exception
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", sqleUpdate);
        } finally {
            // Closes the statement on every path, including the early exceptions. A close failure
            // throws from finally and replaces any exception already propagating.
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException sqle) {
                throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", sqle);
            } finally {
                this.statement = null;
                setBusy(false);
            }
        }
        // Runs only after the row was written and the lock released.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Updates the changed columns and the primary key to the one of the given dataId.
     */
    public final void updateWithDataId (KeyOnlyRecordCopy dataId) throws com.ibm.ivj.eab.dab.DAException {
        // Try to acquire lock on record
        if (!this.acquireLock() && dirty) {
            // if it is already attempting an update and record is dirty
            //  put the call on the queue
            Object qParms[] = {
                dataId
            };
            // The new key object is queued as the single parameter that invoke passes back.
            this.startTask("update(dataId)", qParms);
            return;
        }
        try {
            if (this.getConnection() == null)
                // if no connection specified
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            // From here, dataId is the parameter holding the new key. this.dataId still holds the
            // current key until setDataId runs below.
            if (dataId == null)
                throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
            if (this.dataId.modified)
                markAllChanged();
            this.statement = getConnection().getConnection().prepareStatement(sqlTemplate.buildUpdateMixed(getSchemaPrefix(), this.changedFlags));
            // Binding order is the new primkey, then the changed columns in flag order, then the
            // current primkey for WHERE, and buildUpdateMixed must match it. With both flags set:
            // 1 new key, 2 pgname, 3 param, 4 old key.
            int stmtNdx = 1;
            if (dataId.primkey == null)
                 throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
            else if (dataId.primkey.length() > 10)
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
            else
                statement.setObject(stmtNdx++, 
                                    dataId.primkey, 
                                    java.sql.Types.CHAR);
            // determine if pgname has changed
            if (changedFlags[0]) {
                    if (pgname == null)
                        // check if it is null
                        statement.setNull(stmtNdx++, java.sql.Types.VARCHAR);
                    else {
                    // check if length of attribute is greater than 255
                    if (pgname.length() > 255)
                            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgname");
                    statement.setObject(stmtNdx++, this.pgname, java.sql.Types.VARCHAR);
                    }
                }
            // determine if param has changed
            if (changedFlags[1]) {
                if (param == null)
                    // check if it is null
                    statement.setNull(stmtNdx++, java.sql.Types.VARCHAR);
                    else {
                    // check if length of attribute is greater than 255
                    if (param.length() > 255)
                        throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "param");
                    statement.setObject(stmtNdx++, this.param, java.sql.Types.VARCHAR);
                }
            }
                if (this.getPrimkey() == null)
                    throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
                else if (this.getPrimkey().length() > 10)
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
                else
                    statement.setObject(stmtNdx++, getPrimkey(), java.sql.Types.CHAR);
            int iCount;
            // Execute the statement
            if ((iCount = statement.executeUpdate()) == 0) {
                // If no rows are updated, verify invalid stmt
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            }
            if (iCount > 1) {
                // check if more than 1 row was updated
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }
            // Reset dataId attribute, since primary key changed
            setDataId(dataId);
        } catch (SQLException sqleUpdate) {
            // Handle SQL error exception
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", sqleUpdate);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException sqle) {
                throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", sqle);
            } finally {
                this.statement = null;
                setBusy(false);
            }
        }
        // setDataId above marked everything changed. This clears it once the row carries the new
        // key.
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Update all columns in the table dappli.
     */
    public final void updateAll () throws com.ibm.ivj.eab.dab.DAException {
        // Try to lock record
        if (!this.acquireLock() && dirty) {
            // if record was not locked and dirty, put call on queue
            this.startTask("updateAll()", new Object[] {});
            return;
        }
        try {
            
            // If no connection throw exception
            if (this.getConnection() == null)
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            // set up statement
            statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "\"dappli\" SET " +
                        "                   \"pgname\" = ?, " +
                        "                   \"param\" = ?" +
                        "         WHERE " + 
                        "             \"primkey\" = ? ");
            // Writes both columns regardless of flags and does not require isChanged. Binding
            // order is pgname, param, primkey.
            int stmtNdx = 1;
            
            // check if null
            if (this.pgname == null) {
                statement.setNull(stmtNdx++, java.sql.Types.VARCHAR);
            } else {
                // check if column exceeds length of 255
                if (this.pgname.length() > 255)
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgname");
                // Can set string value
                statement.setObject(stmtNdx++, this.pgname, java.sql.Types.VARCHAR);
            }
            if (this.param == null)
                // check if null
                statement.setNull(stmtNdx++, java.sql.Types.VARCHAR);
            else {
                // check if column exceeds length of 255
                if (this.param.length() > 255)
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "param");
                    // Can set string value
                statement.setObject(stmtNdx++, this.param, java.sql.Types.VARCHAR);
            }
            if (this.getPrimkey() == null)
                 throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
            else if (this.getPrimkey().length() > 10)
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
            else
                // Can set primary key now
                statement.setObject(stmtNdx++, getPrimkey(), java.sql.Types.CHAR);
            int rows = 0;
            // Execute and Close the statement
            if ((rows = statement.executeUpdate()) == 0) {
                // if no rows affected, stmt is invalid
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            }
            if (rows > 1) {
                // verify that only 1 row is affected
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }
            // Close the statement
            statement.close();
        } catch (SQLException sqleUpdateAll) {
            // Handle SQL error exception
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateAll() ", sqleUpdateAll);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // As in add, the change state is cleared only when the update succeeded.
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }
}
