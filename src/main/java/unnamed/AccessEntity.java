/*
 * Maps one row of the TACCES table to an object. PRIMKEY is kept in a separate PrimKeyData record,
 * and ACCKEY and URLNM are fields here. Each database method first tries acquireLock. If that
 * fails while dirty is set, the call is queued with startTask under a name that invoke later maps
 * back to the method; otherwise the SQL runs at once. Columns are checked for null and length
 * before execution, the writing methods treat any row count other than one as an error, and
 * success clears the modified state and notifies errorHandler. changedFlags records the columns
 * touched by the assign methods, so update10 and updateByPrimKey write only those.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class AccessEntity extends PersistentObject
        implements Cloneable, Serializable
{   
    /**
     * Shared by every instance and placed before TACCES in each statement. setSchemaPrefix keeps
     * it either empty or ending in a dot.
     */
    private static String schemaPrefix = "";
    /**
     * Describes TACCES for buildUpdate and buildUpdateMixed. update10 binds parameters on the
     * assumption that the generated SQL takes ACCKEY before URLNM and the key value last.
     */
    public static UpdateStatement tableDef = new UpdateStatement("TACCES", new String[] {
        "PRIMKEY"
    }, new String[] {
        "ACCKEY", "URLNM"
    }, new String[] {
        "PRIMKEY"
    }, null);
    /**
     * Holds the primary key. A record passed to the constructor is shared with the caller, not
     * copied, and changeTracker follows whichever record is current.
     */
    private PrimKeyData dataRecord;
    public String accKey;
    public String urlName;
    /**
     * Index 0 is ACCKEY and index 1 is URLNM. They are set by assignAccKey and assignUrlName and
     * cleared by setModified(false).
     */
    public boolean changedFlags[];
    /**
     * Transient, so it is not written when the entity is serialized.
     */
    private transient PropertyRelay changeTracker;
    /**
     * Static. When non-null, getConnection prefers it over each instance's own datastore.
     */
    private static JdbcConnection defaultConnection;
    
    public AccessEntity()
    {
        this(null, null);
    }
    
    public AccessEntity(JdbcConnection inJdbcConnection)
    {
        this(null, inJdbcConnection);
    }
    
    public AccessEntity(PrimKeyData inPrimKeyData, JdbcConnection inJdbcConnection)
    {
        super(inJdbcConnection);
        accKey = null;
        urlName = null;
        changedFlags = (new boolean[] {
            false, false
        });
        // A supplied key record is used as is, so later changes made to it through the caller show
        // up here.
        if(inPrimKeyData == null)
            dataRecord = new PrimKeyData();
        else
            dataRecord = inPrimKeyData;
        changeTracker = new PropertyRelay(dataRecord, this);
    }
    
    // Runs a deferred operation by its name
    public final void invoke(String s, Object aobj[])
            throws Exception
    {
        // Names not matched below are ignored without error. "update(dataId)" expects its
        // PrimKeyData as the first argument.
        if(s.equals("retrieve()"))
        {
            retrieve9();
            return;
        }
        if(s.equals("add()"))
        {
            insert();
            return;
        }
        if(s.equals("delete()"))
        {
            delete9();
            return;
        }
        if(s.equals("updateAll()"))
        {
            updateAll9();
            return;
        }
        if(s.equals("update(dataId)"))
        {
            updateByPrimKey((PrimKeyData)aobj[0]);
            return;
        }
        if(s.equals("update()"))
            update10();
    }

    /**
     * Loads a value without marking the column changed or the entity modified; the change event
     * fires only while enabled is set. retrieve9 loads columns through this path.
     */
    public final void setAccKey(String inString)
    {
        if(enabled)
        {
            String s = accKey;
            accKey = inString;
            changeNotifier.firePropertyChange("acckey", s, inString);
        } else
        {
            accKey = inString;
        }
    }
    
    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }
    
    public final void setUrlName(String inString)
    {
        if(enabled)
        {
            String s = urlName;
            urlName = inString;
            changeNotifier.firePropertyChange("urlnm", s, inString);
        } else
        {
            urlName = inString;
        }
    }
    
    public final void insert()
            throws DAException
    {
        // If the lock is refused while dirty is set, the insert is queued and returns at once. If
        // the lock is refused and dirty is clear, the insert still runs now.
        if(!acquireLock())
            if(dirty)
            {
                startTask("add()", new Object[0]);
                return;
            }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Parameters are bound in the listed column order: PRIMKEY, ACCKEY, URLNM.
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "TACCES (" + "                   PRIMKEY," + "                   ACCKEY," + "                   URLNM )" + "           VALUES (?," + "                   ?," + "                   ?) ");
            // PRIMKEY and ACCKEY are required, at most 10 characters each. URLNM may be null, up
            // to 255 characters.
            if(getPrimKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            // For example, an 11-character key is rejected here before the statement runs.
            if(getPrimKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimKey(), Types.CHAR);
            if(accKey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
            if(accKey.length() > 10)
                throw new DAException("INVALID_LENGTH", "acckey");
            statement.setObject(2, accKey, Types.CHAR);
            if(urlName == null)
            {
                statement.setNull(3, Types.VARCHAR);
            } else
            {
                if(urlName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "urlnm");
                statement.setObject(3, urlName, Types.VARCHAR);
            }
            int inInt;
            // Exactly one affected row is required. Zero rows or more than one raise a DAException
            // after the statement is closed.
            if((inInt = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(inInt > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
        }
        finally
        {
            // Runs on success and failure alike, so the statement and busy flag are released even
            // when validation throws.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only when no exception was thrown. Clears the column flags and the key record's
        // modified state.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }
    
    /**
     * The key record is cloned through its own clone and the connection is shared. changedFlags
     * are not copied, so the copy starts with no columns marked.
     */
    public final Object clone()
    {
        AccessEntity access;
        (access = new AccessEntity((PrimKeyData)dataRecord.clone(), datastore)).accKey = accKey;
        access.urlName = urlName;
        return access;
    }
    
    public final void delete9()
            throws DAException
    {
        if(!acquireLock())
            if(dirty)
            {
                startTask("delete()", new Object[0]);
                return;
            }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "TACCES WHERE " + "             PRIMKEY = ? ");
            if(getPrimKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimKey(), Types.CHAR);
            int i;
            if((i = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(i > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }
    
    /**
     * Compares the key record, then ACCKEY and URLNM. Two nulls count as equal, and a null against
     * a value counts as different.
     */
    public final boolean equals(Object obj)
    {
        if(!(obj instanceof AccessEntity))
            return false;
        AccessEntity access;
        if(!dataRecord.equals((access = (AccessEntity)obj).dataRecord))
            return false;
        if(accKey != access.accKey)
        {
            if(accKey == null || access.accKey == null)
                return false;
            if(!accKey.equals(access.accKey))
                return false;
        }
        if(urlName != access.urlName)
        {
            if(urlName == null || access.urlName == null)
                return false;
            return urlName.equals(access.urlName);
        }
        return true;
    }
    
    /**
     * Priority order: the static default connection, then this instance's datastore, then the
     * shared JdbcConnection instance.
     */
    public final JdbcConnection getConnection()
    {
        if(getDefaultConnection() != null)
            return getDefaultConnection();
        if(datastore != null)
            return datastore;
        else
            return JdbcConnection.getInstance();
    }
    
    public static final JdbcConnection getDefaultConnection()
    {
        return defaultConnection;
    }
    
    public final BaseBean getOwner()
    {
        return dataRecord;
    }
    
    public final String getPrimKey()
    {
        return dataRecord.primKey;
    }
    
    public static final String getSchemaPrefix()
    {
        return schemaPrefix;
    }
    
    public final boolean hasChildren()
    {
        return true;
    }
    
    /**
     * True when either this entity or its key record has unsaved changes.
     */
    public final boolean isModified()
    {
        if(!super.isModified() && !dataRecord.modified)
            return false;
        return true;
    }
    
    public final void retrieve9()
            throws DAException
    {
        if(!acquireLock())
            if(dirty)
            {
                startTask("retrieve()", new Object[0]);
                return;
            }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement = getConnection().getConnection().prepareStatement("SELECT              ACCKEY,             URLNM         FROM " + getSchemaPrefix() + "TACCES WHERE " + "             PRIMKEY = ? ");
            if(getPrimKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimKey(), Types.CHAR);
            ResultSet resultset;
            // A missing row is an error, not an empty result.
            if(!(resultset = statement.executeQuery()).next())
            {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Values go through setAccKey and setUrlName, so changedFlags stay untouched. The
            // wasNull checks store null explicitly when a column is SQL NULL.
            setAccKey(resultset.getString(1));
            if(resultset.wasNull())
                setAccKey((String)null);
            setUrlName(resultset.getString(2));
            if(resultset.wasNull())
                setUrlName((String)null);
            statement.close();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Clears the modified state so the freshly loaded values do not count as changes.
        // Listeners get notifyRetrieved rather than notifyModified.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }
    
    /**
     * Marks ACCKEY changed and the entity modified, and fires the event whether or not enabled is
     * set, so the next update10 writes this column.
     */
    public final void assignAccKey(String inString)
    {
        String s = accKey;
        changedFlags[0] = true;
        accKey = inString;
        setModified(true);
        changeNotifier.firePropertyChange("acckey", s, inString);
    }
    
    /**
     * Called when the key record has changed, so that the next update writes every column.
     */
    public final void markAllChanged()
    {
        for(int i = 0; i < changedFlags.length; i++)
            changedFlags[i] = true;
        
    }
    
    /**
     * Replaces the key record and points changeTracker at the new one. Every flag of the new
     * record is set. Two events fire: one for the record and one for its primkey value.
     */
    public final void setDataRecord(PrimKeyData inPrimKeyData)
            throws DAException
    {
        if(inPrimKeyData == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        PrimKeyData primkeydata1 = dataRecord;
        dataRecord = inPrimKeyData;
        changeTracker.setSource(dataRecord);
        setModified(true);
        for(int i = 0; i < dataRecord.changedFlags.length; i++)
            dataRecord.changedFlags[i] = true;
        
        firePropertyChange("dataId", primkeydata1, inPrimKeyData);
        firePropertyChange("primkey", primkeydata1.primKey, inPrimKeyData.primKey);
    }
    
    /**
     * Clearing resets the key record and every column flag. Setting true leaves the flags as they
     * are.
     */
    public final void setModified(boolean flag)
    {
        if(!flag)
        {
            dataRecord.setModified(false);
            for(int i = 0; i < changedFlags.length; i++)
                changedFlags[i] = false;
            
        }
        super.setModified(flag);
    }
    
    public final void setPrimKey(String s)
    {
        dataRecord.setPrimKey(s);
    }
    
    /**
     * Examples: null or "" give "", "APP" gives "APP.", and "APP." is kept as is. The value is
     * static, so it changes the prefix for every instance.
     */
    public static final void setSchemaPrefix(String s)
    {
        if(s == null)
        {
            schemaPrefix = "";
            return;
        }
        if(s.equals(""))
        {
            schemaPrefix = s;
            return;
        }
        if(!s.endsWith("."))
            schemaPrefix = s + ".";
        else
            schemaPrefix = s;
    }
    
    public final void assignUrlName(String inString)
    {
        String s = urlName;
        changedFlags[1] = true;
        urlName = inString;
        setModified(true);
        changeNotifier.firePropertyChange("urlnm", s, inString);
    }
    
    public final String toString()
    {
        return toKeyString(".");
    }
    
    /**
     * Joins the key, ACCKEY and URLNM with the separator, and nulls print as "null". For example,
     * key "K1", ACCKEY "A" and no URL give "K1.A.null" from toString.
     */
    public final String toKeyString(String inString)
    {
        return getPrimKey() + inString + accKey + inString + urlName;
    }
    
    public final void update10()
            throws DAException
    {
        if(!acquireLock())
            if(dirty)
            {
                startTask("update()", null);
                return;
            }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // An update with nothing to write is rejected before any SQL is built.
            if(!isModified())
                throw new DAException("NO_CHANGES_MADE");
            // A changed key record forces every column into the statement.
            if(dataRecord.modified)
                markAllChanged();
            statement = getConnection().getConnection().prepareStatement(tableDef.buildUpdate(getSchemaPrefix(), changedFlags));
            // Positions are numbered as columns are bound. With only URLNM changed, URLNM takes
            // position 1 and PRIMKEY takes 2.
            int i = 1;
            if(changedFlags[0])
            {
                if(accKey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
                if(accKey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "acckey");
                statement.setObject(i++, accKey, Types.CHAR);
            }
            if(changedFlags[1])
                if(urlName == null)
                {
                    statement.setNull(i++, Types.VARCHAR);
                } else
                {
                    if(urlName.length() > 255)
                        throw new DAException("INVALID_LENGTH", "urlnm");
                    statement.setObject(i++, urlName, Types.VARCHAR);
                }
            if(getPrimKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(i, getPrimKey(), Types.CHAR);
            int j;
            if((j = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(j > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
        }
        finally
        {
            // An error while closing is thrown from here and replaces any exception already
            // leaving the try block.
            try
            {
                if(statement != null)
                    statement.close();
            }
            catch(SQLException sqlexception1)
            {
                throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
            }
            finally
            {
                statement = null;
                setBusy(false);
            }
        }
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }
    
    /**
     * Binds inPrimKeyData's key at position 1, then the changed columns, then the current key
     * last. For example, new key "K2" with only ACCKEY changed binds K2, ACCKEY, then the old key.
     */
    public final void updateByPrimKey(PrimKeyData inPrimKeyData)
            throws DAException
    {
        if(!acquireLock())
            if(dirty)
            {
                startTask("update(dataId)", new Object[] {
                    inPrimKeyData
                });
                return;
            }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Unlike update10, there is no check that anything has changed.
            if(inPrimKeyData == null)
                throw new DAException("CANT_SET_DATAID_NULL");
            if(dataRecord.modified)
                markAllChanged();
            statement = getConnection().getConnection().prepareStatement(tableDef.buildUpdateMixed(getSchemaPrefix(), changedFlags));
            int i = 1;
            if(inPrimKeyData.primKey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(inPrimKeyData.primKey.length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(i++, inPrimKeyData.primKey, Types.CHAR);
            if(changedFlags[0])
            {
                if(accKey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
                if(accKey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "acckey");
                statement.setObject(i++, accKey, Types.CHAR);
            }
            if(changedFlags[1])
                if(urlName == null)
                {
                    statement.setNull(i++, Types.VARCHAR);
                } else
                {
                    if(urlName.length() > 255)
                        throw new DAException("INVALID_LENGTH", "urlnm");
                    statement.setObject(i++, urlName, Types.VARCHAR);
                }
            if(getPrimKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(i, getPrimKey(), Types.CHAR);
            int inInt;
            if((inInt = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(inInt > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // Adopting the new key marks everything modified. The setModified(false) after the try
            // clears it again once the row is written.
            setDataRecord(inPrimKeyData);
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
        }
        finally
        {
            try
            {
                if(statement != null)
                    statement.close();
            }
            catch(SQLException sqlexception1)
            {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception1);
            }
            finally
            {
                statement = null;
                setBusy(false);
            }
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }
    
    /**
     * Writes both columns whatever changedFlags say, so URLNM is set to NULL when urlName is null.
     */
    public final void updateAll9()
            throws DAException
    {
        if(!acquireLock())
            if(dirty)
            {
                startTask("updateAll()", new Object[0]);
                return;
            }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "TACCES SET " + "                   ACCKEY = ?, " + "                   URLNM = ?" + "         WHERE " + "             PRIMKEY = ? ");
            if(accKey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
            if(accKey.length() > 10)
                throw new DAException("INVALID_LENGTH", "acckey");
            statement.setObject(1, accKey, Types.CHAR);
            if(urlName == null)
            {
                statement.setNull(2, Types.VARCHAR);
            } else
            {
                if(urlName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "urlnm");
                statement.setObject(2, urlName, Types.VARCHAR);
            }
            if(getPrimKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(3, getPrimKey(), Types.CHAR);
            int i;
            if((i = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(i > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }
    
}
