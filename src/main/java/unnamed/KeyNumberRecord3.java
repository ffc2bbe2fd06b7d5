/*
 * Persists one row of table TKEYNBER, keyed by depcod and usercod, which a DependencyCodes key
 * object holds, with SERIALCOD as the single data column. Each database method runs at once when
 * acquireLock() succeeds or the inherited dirty flag is false; otherwise it is queued through
 * startTask under a name that invoke later maps back to the call. A run validates each bound value
 * for null and length (depcod up to 2, usercod up to 3, serialCod up to 5 characters), binds them
 * as CHAR and requires exactly one affected row for writes. It then closes the statement, calls
 * setBusy(false), resets the modified state and notifies errorHandler. dirtyFlags and the key
 * object's changed flags select the columns that partial updates write.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class KeyNumberRecord3 extends PersistentObject implements java.lang.Cloneable, java.io.Serializable 
{
    public KeyNumberRecord3() 
    {
        this(null, null);
    }

    public KeyNumberRecord3(JdbcConnection ds) 
    {
        this(null, ds);
    }

    /**
     * A null dataId is replaced by a fresh DependencyCodes, so dataRecord is never null. Both
     * objects go to a PropertyRelay, which setDataRecord later points at a new key object.
     */
    public KeyNumberRecord3(DependencyCodes dataId, JdbcConnection ds) 
    {
        super(ds);
        
        if(dataId == null)
            this.dataRecord = new DependencyCodes();
        else
            this.dataRecord = dataId;
        dataRecordHelper = new PropertyRelay(this.dataRecord, this);
    }

    public final void setBusy(boolean active) 
    {
        super.setBusy(active);
        
    }

    public final void setSerialCod(java.lang.String serialCod) 
    {
        // The event uses the lower-case property name "serialcod"; while enabled is false the
        // value changes silently.
        if (enabled)
        {
            java.lang.String oldValue = this.serialCod;
            this.serialCod = serialCod;
            changeNotifier.firePropertyChange("serialcod", oldValue, serialCod);
        }
        else
            this.serialCod = serialCod;
    }

    public final Object clone()
    {
        // The key object is copied through its own clone, while the datastore connection is passed
        // to the new record as the same reference.
        KeyNumberRecord3 recordClone = new KeyNumberRecord3((DependencyCodes)	dataRecord.clone(), datastore);
        recordClone.serialCod = serialCod;
        return recordClone;
    }

    public final boolean equals(java.lang.Object oth)
    {
        if (!(oth instanceof KeyNumberRecord3))
            return false;
        KeyNumberRecord3 th = (KeyNumberRecord3) oth;
        // Key objects are compared with their own equals before the null-safe serialCod
        // comparison.
        if (!dataRecord.equals(th.dataRecord))
            return false;
        if (serialCod != th.serialCod)
        {
            if (serialCod == null || th.serialCod == null)
                return false;
            if (!serialCod.equals(th.serialCod))
                return false;
        }
        return true;
    }

    public final JdbcConnection getConnection() 
    {
        // Lookup order is the class-wide default, then this instance's datastore, then
        // JdbcConnection.getInstance(); with no default and a null datastore, the shared instance
        // is used.
        if (getDefaultConnection() != null)
        {
            return getDefaultConnection();
        }
        else
        {
            if (datastore != null)
                return datastore;
        }
        return JdbcConnection.getInstance();
    } 

    public static final JdbcConnection getDefaultConnection() 
    {
        return defaultConnectionSource;
    }

    public final java.lang.String getDepcod() 
    {
        return dataRecord.dependencyCode;
    }

    public final BaseBean getOwner() 
    {
        return dataRecord;
    }

    public static final java.lang.String getSchemaPrefix() 
    {
        return schemaPrefix;
    }

    public final java.lang.String getUsercod() 
    {
        return dataRecord.userCode;
    }

    public final boolean hasChildren()
    {
        return true;
    }

    public final boolean isModified()
    {
        // A change made only to the key object still counts as modified, so update() does not fail
        // with NO_CHANGES_MADE after a key change.
        if (super.isModified() || dataRecord.modified)
        {
            return true;
        }
        return false;
    }

    public final void retrieve() throws com.ibm.ivj.eab.dab.DAException 
    {
        // Example: if acquireLock() returns false while dirty is true, the call is queued as
        // "retrieve()" with no arguments and the database is not touched.
        if (acquireLock() || !dirty)
        {
        try { 
            if (getConnection() != null) 
            { 
                this.statement = getConnection().getConnection().prepareStatement("SELECT              SERIALCOD         FROM " + getSchemaPrefix() + "TKEYNBER WHERE " + "             DEPCOD = ? AND " + "             USERCOD = ? "); 
				// The checks run after the statement is prepared. Their DAException is not caught
				// by the SQLException handler but still passes through the finally block, so the
				// statement is closed and busy is cleared.
				if(getDepcod() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				if(getDepcod().length()>2)
					throw new DAException("INVALID_LENGTH", "depcod");
				statement.setObject(1, this.getDepcod(), java.sql.Types.CHAR);
				if(getUsercod() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				if(getUsercod().length()>3)
					throw new DAException("INVALID_LENGTH", "usercod");
				statement.setObject(2, this.getUsercod(), java.sql.Types.CHAR);
				ResultSet rowValues = statement.executeQuery();
                // An empty result closes the statement and throws METHOD_NO_RESULTS, and the
                // stored serialCod keeps its old value.
                if (rowValues.next() == false) 
                { 
                    this.statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                } 
                // A SQL NULL ends as a null serialCod; with enabled set, each setSerialCod call
                // fires a change event.
                setSerialCod( rowValues.getString(1) );
                if (rowValues.wasNull()) 
                    setSerialCod( (java.lang.String) null);
                this.statement.close();
            } else throw new DAException("NO_CONNECT_EXIST"); 
        } catch (SQLException sqe) { 
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqe);
        } finally { 
            // closeStatement runs even after the explicit close above; the field is then nulled so
            // that later calls start without a statement.
            closeStatement();
            this.statement = null; 
            setBusy(false); 
        }
        // After a successful read the object counts as unchanged; setModified(false) also clears
        // the dirty flags and the key object's modified state.
        setModified(false); 
        // Reached only when no exception escaped, so listeners hear only of successful reads.
        errorHandler.notifyRetrieved("retrieve()", null); 
        }
        else
            startTask("retrieve()", new java.lang.Object[] { }); 
    }

    /**
     * Used when the key object has changed, so that the partial update writes every data column.
     */
    public final void markAllDirty()
    {
        for(int i=0; i< dirtyFlags.length; i++)
            dirtyFlags[i] = true;
    }

    public final void setDataRecord(DependencyCodes dataId) throws DAException 
    {
        // Rejecting null keeps dataRecord non-null, which the getters and the old-value events
        // below depend on.
        if (dataId == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        DependencyCodes oldValue = this.dataRecord;
        this.dataRecord = dataId;
        dataRecordHelper.setSource(this.dataRecord);
        // mark all the fields of the new data id as dirty
        setModified(true);
        // Every key column of the new key object is flagged as changed as well.
        for(int i=0; i< this.dataRecord.changed.length; i++)
            this.dataRecord.changed[i] = true;
        // The old values come from the replaced key object, so listeners receive each key's before
        // and after values.
        firePropertyChange("dataId", oldValue, dataId);
        firePropertyChange("depcod", oldValue.dependencyCode, dataId.dependencyCode);
        firePropertyChange("usercod", oldValue.userCode, dataId.userCode);
    }

    /**
     * The key values live in the key object; this record keeps no copy of its own.
     */
    public final void setDepcod(java.lang.String depcod) 
    {
        dataRecord.setDependencyCode(depcod);
    }

    public final void setModified(boolean changed) 
    {
        if (!changed) 
        { 
            // Clearing also resets the key object's modified state, which isModified consults as
            // well; setModified(true) goes only to the superclass.
            dataRecord.setModified(false);
			for(int i=0; i<dirtyFlags.length; i++)
                dirtyFlags[i] = false;
        }
        super.setModified(changed);
    }

	public static final void setSchemaPrefix(String string)
	{
	    // Normalises the static prefix shared by all instances: null or "" gives "", "S" gives
	    // "S." and "S." stays as it is. SQL built afterwards prefixes the table name with it.
	    if (string == null)
		{
			schemaPrefix = "";
			return;
		}
		else if (string.equals(""))
		{
			schemaPrefix = string;
			return;
		}
		else if (!string.endsWith("."))
			schemaPrefix = string + ".";
		else
			schemaPrefix = string;
	}
    public final void setSerialCodTracked(java.lang.String serialCod)
    {
        java.lang.String oldValue = this.serialCod;
        dirtyFlags[0] = true;
        this.serialCod = serialCod;
        setModified(true);
        changeNotifier.firePropertyChange("serialcod", oldValue, serialCod);
    }

    public final void setUsercod(java.lang.String usercod) 
    {
        dataRecord.setUserCode(usercod);
    }

    public final java.lang.String toString()
    {
        return toDelimitedString(".");
    }

    public final java.lang.String toDelimitedString(java.lang.String delimiter) 
    {
        // A null part prints as "null"; depcod "01", usercod "ab" and no serialCod with "." give
        // "01.ab.null".
        StringBuffer buf = new StringBuffer();
        buf.append(getDepcod());
        buf.append(delimiter);
        buf.append(getUsercod());
        buf.append(delimiter);
        buf.append(serialCod);
        return buf.toString();
    }

    public final void update() throws com.ibm.ivj.eab.dab.DAException 
    {
        if (acquireLock() || !dirty)
        {
        try { 
            if (getConnection() != null) 
            { 
                // Throws before any SQL is prepared when neither this record nor its key object is
                // modified.
                if (isModified() == false) 
                    throw new DAException("NO_CHANGES_MADE");
                if (dataRecord.modified)
                    markAllDirty();
                // The values are bound in the order buildUpdate must place its parameters: each
                // dirty data column, then depcod and usercod. With dirtyFlags {true}, serialCod is
                // 1, depcod 2 and usercod 3; with {false}, depcod is 1 and usercod 2.
                this.statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchemaPrefix(), dirtyFlags));
                int paramIndex = 1;
                if(dirtyFlags[0])
                {
					if(serialCod == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
					if(serialCod.length()>5)
						throw new DAException("INVALID_LENGTH", "serialcod");
					statement.setObject(paramIndex++, this.serialCod, java.sql.Types.CHAR);
                }
				if(getDepcod() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				if(getDepcod().length()>2)
					throw new DAException("INVALID_LENGTH", "depcod");
				statement.setObject(paramIndex++, this.getDepcod(), java.sql.Types.CHAR);
				if(getUsercod() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				if(getUsercod().length()>3)
					throw new DAException("INVALID_LENGTH", "usercod");
				// This is the last parameter, so paramIndex is not incremented.
				statement.setObject(paramIndex, this.getUsercod(), java.sql.Types.CHAR);
                int affectedRows = this.statement.executeUpdate();
                // Exactly one matched row counts as success; zero or several throw before the
                // modified state is reset.
                if (affectedRows == 0) 
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                else if (affectedRows > 1) 
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
            } else throw new DAException("NO_CONNECT_EXIST"); 
        } catch (SQLException sqe) { 
            throw new DAException("ERROR_IN_METHOD", "update() ", sqe);
        } finally { 
            // A close failure here is thrown as a DAException in place of anything the try block
            // threw.
            try { 
                if (this.statement != null)
                    this.statement.close(); 
            } catch (SQLException sqe) { 
                throw new DAException("ERROR_IN_METHOD", "update() ", sqe); 
            } 
            this.statement = null; 
            setBusy(false); 
        } 
        setModified(false); 
        errorHandler.notifyModified("update()", null); 
        }
        else
            startTask("update()", null); 
    }

    public final void updateRecord(DependencyCodes keys) throws com.ibm.ivj.eab.dab.DAException 
    {
        if (acquireLock() || !dirty)
        {
        try { 
            if (getConnection() != null) 
            {
                // Unlike update(), this does not require pending changes; a null key object is
                // rejected before any SQL is prepared.
                if (keys == null)
                    throw new DAException("CANT_SET_DATAID_NULL");
                if (dataRecord.modified)
                    markAllDirty();
                // The binding order must match buildUpdateMixed: the new keys, then any dirty data
                // column, then the current keys. With new keys "02" and "xyz" and dirtyFlags
                // {true}, the parameters are "02", "xyz", serialCod, the current depcod and the
                // current usercod.
                this.statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(getSchemaPrefix(), dirtyFlags));
                int paramIndex = 1;
				if(keys.dependencyCode == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				if(keys.dependencyCode.length()>2)
					throw new DAException("INVALID_LENGTH", "depcod");
				statement.setObject(paramIndex++, keys.dependencyCode, java.sql.Types.CHAR);
				if(keys.userCode == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				if(keys.userCode.length()>3)
					throw new DAException("INVALID_LENGTH", "usercod");
				statement.setObject(paramIndex++, keys.userCode, java.sql.Types.CHAR);
                if(dirtyFlags[0])
                {
					if(serialCod == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
					if(serialCod.length()>5)
						throw new DAException("INVALID_LENGTH", "serialcod");
					statement.setObject(paramIndex++, this.serialCod, java.sql.Types.CHAR);
                }
				if(getDepcod() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				if(getDepcod().length()>2)
					throw new DAException("INVALID_LENGTH", "depcod");
				statement.setObject(paramIndex++, this.getDepcod(), java.sql.Types.CHAR);
				if(getUsercod() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				if(getUsercod().length()>3)
					throw new DAException("INVALID_LENGTH", "usercod");
				statement.setObject(paramIndex, this.getUsercod(), java.sql.Types.CHAR);
                int affectedRows = this.statement.executeUpdate();
                if (affectedRows == 0)
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                else if (affectedRows > 1) 
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                // The new key is taken over only after exactly one row changed; the
                // setModified(false) after the finally then clears the changed state that
                // setDataRecord sets.
                setDataRecord(keys); 
            } else throw new DAException("NO_CONNECT_EXIST"); 
        } catch (SQLException sqe) { 
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqe);
        } finally { 
            try { 
                if (this.statement != null)
                    this.statement.close(); 
            } catch (SQLException sqe) { 
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqe); 
            } 
            this.statement = null; 
            setBusy(false); 
        } 
        setModified(false); 
        errorHandler.notifyModified("update(dataId)", null); 
        }
        else
            startTask("update(dataId)", new java.lang.Object[] { keys }); 
    }

    public final void updateAll() throws com.ibm.ivj.eab.dab.DAException 
    {
        if (acquireLock() || !dirty)
        {
        try { 
            if (getConnection() != null)
            { 
                // Fixed SQL that always writes SERIALCOD whatever dirtyFlags says, so serialCod
                // must be non-null here.
                this.statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "TKEYNBER SET " + "                   SERIALCOD = ?" + "         WHERE " + "             DEPCOD = ? AND " + "             USERCOD = ? "); 
				if(serialCod == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
				if(serialCod.length()>5)
					throw new DAException("INVALID_LENGTH", "serialcod");
				statement.setObject(1, this.serialCod, java.sql.Types.CHAR);
				if(getDepcod() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				if(getDepcod().length()>2)
					throw new DAException("INVALID_LENGTH", "depcod");
				statement.setObject(2, this.getDepcod(), java.sql.Types.CHAR);
				if(getUsercod() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				if(getUsercod().length()>3)
					throw new DAException("INVALID_LENGTH", "usercod");
				statement.setObject(3, this.getUsercod(), java.sql.Types.CHAR);
                int affectedRows = this.statement.executeUpdate();
                if (affectedRows == 0)
                {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                else if (affectedRows > 1)
                {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                this.statement.close(); 
            } else throw new DAException("NO_CONNECT_EXIST"); 
        } catch (SQLException sqe) { 
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqe);
        } finally { 
            closeStatement();
            this.statement = null; 
            setBusy(false); 
        } 
        setModified(false); 
        errorHandler.notifyModified("updateAll()", null); 
        }
        else
            startTask("updateAll()", new java.lang.Object[] { }); 
    }

	// Retrieves the serial code and writes it back, both with the given query timeout
	public final void refreshWithTimeout(int timeout) throws DAException
	{
		// A queued call keeps its name and timeout, so the replay also writes the value back.
		if ( !acquireLock() && dirty )
		{
			startTask("refreshWithTimeout(int)", new java.lang.Object[]{ Integer.valueOf(timeout) } );
			return;
		}
		// Two phases share one lock check. First it reads SERIALCOD with the query timeout and
		// reports the read as "retrieve()". It then writes the value back through the partial
		// update with the same timeout and reports "update()".
		try {
			if ( getConnection() == null )
				throw new DAException("NO_CONNECT_EXIST");

			this.statement = getConnection().getConnection().prepareStatement(
							"SELECT              SERIALCOD         FROM " + getSchemaPrefix() + "TKEYNBER WHERE " +
							"             DEPCOD = ? AND " +
							"             USERCOD = ? " );
			if ( getDepcod() == null )
				throw new DAException("COLUMN_NOT_NULLABLE", "depcod");

			if ( getDepcod().length() > 2 )
				throw new DAException("INVALID_LENGTH", "depcod");

			this.statement.setObject(1, this.getDepcod(), java.sql.Types.CHAR);
			if ( getUsercod() == null )
				throw new DAException("COLUMN_NOT_NULLABLE", "usercod");

			if ( getUsercod().length() > 3 )
				throw new DAException("INVALID_LENGTH", "usercod");

			this.statement.setObject(2, this.getUsercod(), java.sql.Types.CHAR);

			// The timeout is in seconds as JDBC defines it; zero means no limit.
			this.statement.setQueryTimeout(timeout);
			
			ResultSet rowValues = this.statement.executeQuery();

			if ( rowValues.next() == false )
			{
				this.statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}

			setSerialCod( rowValues.getString(1) );
			if ( rowValues.wasNull() ) setSerialCod( (java.lang.String) null );

			this.statement.close();

		} catch ( SQLException sqe ) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqe);
		} finally {
			closeStatement();
			this.statement = null;
			setBusy( false );
		}

		this.setModified( false );
		errorHandler.notifyRetrieved("retrieve()", null);					
		// Re-setting the value just read sets dirtyFlags[0] and the modified state, so the update
		// built below includes SERIALCOD and writes the same value back.
		setSerialCodTracked(serialCod);
		try {
			this.statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchemaPrefix(), dirtyFlags));
			int paramIndex = 1;
			if(dirtyFlags[0])
			{
				if(serialCod == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
				if(serialCod.length()>5)
					throw new DAException("INVALID_LENGTH", "serialcod");
				statement.setObject(paramIndex++, this.serialCod, java.sql.Types.CHAR);
			}
			if(getDepcod() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
			if(getDepcod().length()>2)
				throw new DAException("INVALID_LENGTH", "depcod");
			statement.setObject(paramIndex++, this.getDepcod(), java.sql.Types.CHAR);
			if(getUsercod() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
			if(getUsercod().length()>3)
				throw new DAException("INVALID_LENGTH", "usercod");
			statement.setObject(paramIndex, this.getUsercod(), java.sql.Types.CHAR);
			this.statement.setQueryTimeout(timeout);
			this.statement.executeUpdate();
		} catch (SQLException sqe) { 
			throw new DAException("ERROR_IN_METHOD", "update() ", sqe);
		} finally { 
			try { 
				if (this.statement != null)
					this.statement.close(); 
			} catch (SQLException sqe) { 
				throw new DAException("ERROR_IN_METHOD", "update() ", sqe); 
			} 
			this.statement = null; 
			setBusy(false); 
		} 
		setModified(false); 
		errorHandler.notifyModified("update()", null); 
	}	

	/**
	 * Static and shared by every instance; either "" or a name ending in "." as set by
	 * setSchemaPrefix.
	 */
	private static String schemaPrefix = "";
	/**
	 * Checked first by getConnection, ahead of the instance's own datastore.
	 */
	private static JdbcConnection defaultConnectionSource;
	/**
	 * Assigning the field directly skips change events and dirty flags; the setters handle both.
	 */
	public java.lang.String serialCod = null;
	private DependencyCodes dataRecord;
	/**
	 * Transient, so it is not serialized and is null in a deserialized copy.
	 */
	private transient PropertyRelay dataRecordHelper;
	/**
	 * One flag per data column; index 0 is SERIALCOD, the only data column in tableDescriptor.
	 */
	public boolean[] dirtyFlags = {false};
	/**
	 * Static description of TKEYNBER used by buildUpdate and buildUpdateMixed; the single
	 * data-column entry lines up with dirtyFlags[0].
	 */
	public static UpdateStatement tableDescriptor = new UpdateStatement("TKEYNBER",
        new String[]
        {"DEPCOD", "USERCOD" },
        new String[]
        {"SERIALCOD" },
        new String[]
        {"DEPCOD", "USERCOD" },
        null
    );

	// Runs a deferred operation given by its name
	@Override
	public final void invoke(String methodName, Object[] args) throws Exception
	{
		// Names must match those passed to startTask exactly; an unknown name does nothing. Each
		// replayed call checks the lock again, so it may be queued once more.
		if(methodName.equals("retrieve()"))
			retrieve();
		else if(methodName.equals("add()"))
			add();
		else if(methodName.equals("delete()"))
			delete();
		else if(methodName.equals("updateAll()"))
			updateAll();
		else if(methodName.equals("update(dataId)"))
			updateRecord((DependencyCodes)args[0]);
		else if(methodName.equals("update()"))
			update();
		else if(methodName.equals("refreshWithTimeout(int)"))
			refreshWithTimeout(((Integer)args[0]).intValue());
	}

	public final void add() throws com.ibm.ivj.eab.dab.DAException
    {
		if(acquireLock() || !dirty)
		{
		try {
			if (getConnection() != null)
			{
				// The placeholder order of depcod, usercod, serialcod fixes the parameter indexes
				// 1 to 3 bound below.
				this.statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "TKEYNBER ("
					+ "                   DEPCOD,"
					+ "                   USERCOD,"
					+ "                   SERIALCOD )"
					+ "           VALUES (?," + "                   ?,"
					+ "                   ?) ");
				if(getDepcod() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				if(getDepcod().length()>2)
					throw new DAException("INVALID_LENGTH", "depcod");
				statement.setObject(1, this.getDepcod(), java.sql.Types.CHAR);
				if(getUsercod() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				if(getUsercod().length()>3)
					throw new DAException("INVALID_LENGTH", "usercod");
				statement.setObject(2, this.getUsercod(), java.sql.Types.CHAR);
				// All three columns must be present, since a row cannot be inserted without
				// serialCod.
				if(serialCod == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
				if(serialCod.length()>5)
					throw new DAException("INVALID_LENGTH", "serialcod");
				statement.setObject(3, this.serialCod, java.sql.Types.CHAR);

				int affectedRows = this.statement.executeUpdate();
				if ( affectedRows == 0)
				{
					this.statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
				else if ( affectedRows > 1)
				{
					this.statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}

				this.statement.close();
			}
			else
				throw new DAException("NO_CONNECT_EXIST");
		}
        catch(SQLException sqe)
		{
			throw new DAException("ERROR_IN_METHOD", "add() ", sqe);
		} 
		finally
		{
            closeStatement();
            this.statement = null; 
            setBusy(false); 
        }
		// A successful insert leaves the record unmodified, so a later update() needs new changes.
		this.setModified(false);
		errorHandler.notifyModified("add()", null);
		}
		else
	        startTask("add()", new java.lang.Object[] { });
    }

    public final void delete() throws com.ibm.ivj.eab.dab.DAException 
    {
        if (acquireLock() || !dirty)
        {
        try { 
            if (getConnection() != null)
            { 
                // Only the two keys are bound; serialCod is neither checked nor used.
                this.statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "TKEYNBER WHERE " + "             DEPCOD = ? AND " + "             USERCOD = ? "); 
				if(getDepcod() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				if(getDepcod().length()>2)
					throw new DAException("INVALID_LENGTH", "depcod");
				statement.setObject(1, this.getDepcod(), java.sql.Types.CHAR);
				if(getUsercod() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				if(getUsercod().length()>3)
					throw new DAException("INVALID_LENGTH", "usercod");
				statement.setObject(2, this.getUsercod(), java.sql.Types.CHAR);
                int affectedRows = this.statement.executeUpdate(); 
                if ( affectedRows == 0) 
                { 
                    this.statement.close(); 
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                } 
                else if ( affectedRows > 1) 
                {
                    this.statement.close(); 
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                } 
                this.statement.close(); 
            } else throw new DAException("NO_CONNECT_EXIST"); 
        } catch (SQLException sqe) { 
            throw new DAException("ERROR_IN_METHOD", "delete() ", sqe);
        } finally { 
            closeStatement();
            this.statement = null; 
            setBusy(false); 
        } 
        // The in-memory values are kept after the delete, so add() could insert the same row
        // again.
        setModified(false); 
        errorHandler.notifyModified("delete()", null); 
        }
        else
            startTask("delete()", new java.lang.Object[] { }); 
    }
}
