/*
 * Maps one row of the TASKELEM table to an in-memory record and runs insert, select, delete and
 * key-changing update statements for it; every statement here uses only the two key columns. The
 * key lives in an ElementTaskKey2 object, and keyWatcher is bound to that object and retargeted
 * whenever the key is replaced. Each data method first calls acquireLock. When that fails and the
 * record is dirty, the call is queued through startTask under a name that invoke later maps back
 * to the method. A call that runs through clears the dirty state of both record and key and
 * notifies errorHandler; errors surface as DAException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Dataobject class for database table TASKELEM. <br>
 * Provides database access methods for one record.
 * The shared connection, if set, is used; otherwise the member variable
 * datastore specifies which connection is used.
 * If both are null, JdbcConnection.getInstance() is used.
 */
public final class TaskElemRecord extends PersistentObject implements Cloneable, Serializable
{
	/**
	 * Being static, this redirects every TaskElemRecord at once, and it takes precedence over each
	 * instance's datastore.
	 */
	private static JdbcConnection sharedConnection;
	/**
	 * setSchemaPrefix keeps this either empty or ending in '.', so it can be placed directly
	 * before the quoted table name.
	 */
	private static String schemaPrefix = "";
    private ElementTaskKey2 dataId;
	private transient PropertyRelay keyWatcher;
	/**
	 * Zero-length, so markAllChanged and the reset in setModified loop over nothing, and
	 * buildUpdateMixed receives an empty array.
	 */
	public boolean[] changedFlags = new boolean[0];

	/**
	 * Names the table and passes the two key columns in two positions; update18 builds its
	 * statement text from this object.
	 */
	public static UpdateStatement tableInfo = new UpdateStatement(
	"TASKELEM", new String[] { "ELEMKEY", "TASKKEY" }, null, new String[] { "ELEMKEY", "TASKKEY" }, null);

	/**
	 * create object with default datastore
	 */
	public TaskElemRecord()
	{
		this(null,null);
	}

	/**
	 * create object with specified datastore
	 */
	public TaskElemRecord(JdbcConnection ds)
	{
		this(null,ds);
	}

	/**
	 * create object with initial values for id and datastore
	 */
	public TaskElemRecord(ElementTaskKey2 dataId, JdbcConnection ds)
	{
		super(ds);

		// A missing id is replaced by an empty key object, so dataId is not null after
		// construction, and setDataId keeps it that way by rejecting null.
		if (dataId == null)
			this.dataId = new ElementTaskKey2();
		else
			this.dataId = dataId;

		// The watcher is created only after dataId is settled, because it is bound to that exact
		// object.
		keyWatcher = new PropertyRelay(this.dataId,this);
	}

	/**
	 * Dispatches a scheduled call by its name.
	 */
	public final void invoke(String methodName, Object[] args) throws Exception
	{
		// A name not listed here is silently ignored. Only update(dataId) reads args, and its
		// first element must be an ElementTaskKey2.
		if(methodName.equals("retrieve()"))
		{
			retrieve18();
		}
		else if(methodName.equals("add()"))
		{
			add13();
		}
		else if(methodName.equals("delete()"))
		{
			delete18();
		}
		else if(methodName.equals("update(dataId)"))
		{
			update18(((ElementTaskKey2 )args[0]));
		}
	}

	/**
	 * set busy flag
	 */
	public final void setBusy(boolean value)
	{
		super.setBusy(value);
	}

	public final void setElemKey(String value)
	{
		this.dataId.setElemKey(value);
	}

	public final void setTaskKey(String value)
	{
		this.dataId.setTaskKey(value);
	}

	/**
	 * Inserts one row from the two key parts. Both parts must be non-null and at most 10
	 * characters long, and exactly one row must be affected. When the lock is not acquired and the
	 * record is dirty, the call is only queued under "add()".
	 */
	public final void add13() throws DAException
	{
		if(!acquireLock() && dirty)
		{
			this.startTask("add()", new Object[0]);
			return;
		}
		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			StringBuffer buf = new StringBuffer();
			buf.append("INSERT INTO ");
			buf.append(getSchemaPrefix()+"\"TASKELEM\"");
			buf.append(" (");
			buf.append("                   \"ELEMKEY\",");
			buf.append("                   \"TASKKEY\" )");
			buf.append("           VALUES (?,");
			buf.append("                   ?) ");

			statement = getConnection().getConnection().prepareStatement(buf.toString());

			// Both key parts are validated just before binding, so a null or over-long part aborts
			// after preparing but before execution, and finally closes the statement.
			int cnt = 1;
			if ( getElemKey() == null)
			   throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (getElemKey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "elemkey");
			statement.setObject(cnt++,getElemKey(),Types.CHAR);
			if ( getTaskKey() == null)
			   throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			if (getTaskKey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "taskkey");
			statement.setObject(cnt++,getTaskKey(),Types.CHAR);

			int rows;
			if ((rows = statement.executeUpdate()) == 0)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			else if (rows > 1)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch(SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD","add() ",ex);
		}
		finally
		{
			// closeStatement and the null assignment run on every path, so the inherited statement
			// field never keeps a statement from an earlier call.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only after a successful insert; this clears the dirty state of both the record
		// and its key object.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	/**
	 * create clone of the current record
	 */
	public final Object clone()
	{
		// The key object is cloned, while the datastore connection is passed on as the same
		// reference.
		return new TaskElemRecord((ElementTaskKey2)dataId.clone(),datastore);
	}

	public final void delete18() throws DAException
	{
		if(!acquireLock() && dirty)
		{
			this.startTask("delete()", new Object[0]);
			return;
		}
		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			StringBuffer buf = new StringBuffer();
			buf.append("DELETE FROM ");
			buf.append(getSchemaPrefix()+"\"TASKELEM\"");
			buf.append(" WHERE ");
			buf.append("             \"ELEMKEY\" = ? AND ");
			buf.append("             \"TASKKEY\" = ? ");

			statement = getConnection().getConnection().prepareStatement(buf.toString());

			int cnt = 1;
			if ( getElemKey() == null)
			   throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (getElemKey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "elemkey");
			statement.setObject(cnt++,getElemKey(),Types.CHAR);
			if ( getTaskKey() == null)
			   throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			if (getTaskKey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "taskkey");
			statement.setObject(cnt++,getTaskKey(),Types.CHAR);

			int rows;
			// A delete that matches no row or more than one row is reported as an error after the
			// statement has been closed.
			if ((rows = statement.executeUpdate()) == 0)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			else if (rows > 1)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch(SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD","delete() ",ex);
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

	/* 
	 * method : public boolean equals(Object object)
	 */
	public final boolean equals(Object object)
	{
		// Two records are equal when their key objects are equal; the datastore is not compared.
		if (!(object instanceof TaskElemRecord))
			return false;
		TaskElemRecord obj = (TaskElemRecord) object;
		if (!this.dataId.equals(obj.dataId))
			return false;
		return true;
	}

	/**
	 * Same precedence as the class comment describes: shared connection, then datastore, then the
	 * JdbcConnection singleton.
	 */
	public final JdbcConnection getConnection()
	{
		if ( getSharedConnection() != null )
		{
			return getSharedConnection();
		}
		if (datastore != null)
			return datastore;
		return JdbcConnection.getInstance();
	}

	public static final JdbcConnection getSharedConnection()
	{
		return sharedConnection;
	}

	public final String getElemKey()
	{
		return dataId.elemKey;
	}

	public final BaseBean getOwner()
	{
		return dataId;
	}

	/**
	 * @return the schema prefix always ending with '.' or zero length string
	 */
	public static final String getSchemaPrefix()
	{
		return schemaPrefix;
	}

	public final String getTaskKey()
	{
		return dataId.taskKey;
	}

	public final boolean hasChildren()
	{
		// This always answers true, whatever the key holds.
		return true;
	}

	/**
	 * Returns true if this objects data has been updated
	 */
	public final boolean isModified()
	{
		// The record counts as modified when either this object or its key object carries the
		// modified mark.
		if(!super.isModified() && !dataId.modified)
		{
			return false;
		}
		return true;
	}

	public final void retrieve18() throws DAException
	{
		if(!acquireLock() && dirty)
		{
			this.startTask("retrieve()", new Object[0]);
			return;
		}
		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			StringBuffer buf = new StringBuffer();
			buf.append("SELECT ");
			buf.append("             \"ELEMKEY\",");
			buf.append("             \"TASKKEY\" ");
			buf.append("        FROM ");
			buf.append(getSchemaPrefix()+"\"TASKELEM\"");
			buf.append(" WHERE ");
			buf.append("             \"ELEMKEY\" = ? AND ");
			buf.append("             \"TASKKEY\" = ? ");

			statement = getConnection().getConnection().prepareStatement(buf.toString());

			int cnt = 1;
			if ( getElemKey() == null)
			   throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (getElemKey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "elemkey");
			statement.setObject(cnt++,getElemKey(),Types.CHAR);
			if ( getTaskKey() == null)
			   throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			if (getTaskKey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "taskkey");
			statement.setObject(cnt++,getTaskKey(),Types.CHAR);

			ResultSet resultSet = statement.executeQuery();
			if (!resultSet.next())
			{
				statement.close();
				// A key with no matching row raises METHOD_NO_RESULTS after the statement has been
				// closed.
				throw new DAException("METHOD_NO_RESULTS");
			}
			cnt = 1;
			// The values read back go through the key object's setters, and setModified(false)
			// after the try then resets the key's dirty state.
			setElemKey(resultSet.getString(cnt++));
			// wasNull turns an SQL NULL column into a null key part.
			if (resultSet.wasNull())
				setElemKey(null);
			setTaskKey(resultSet.getString(cnt++));
			if (resultSet.wasNull())
				setTaskKey(null);

			statement.close();
		}
		catch(SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD","retrieve() ",ex);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	/**
	 * mark all fields for update
	 */
	public final void markAllChanged()
	{
		for (int i=0;i < changedFlags.length;i++)
			changedFlags[i] = true;
	}

	public final void setDataId(ElementTaskKey2 dataId) throws DAException
	{
		// Rejecting null keeps dataId non-null for every getter and statement in this class.
		if (dataId == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		ElementTaskKey2 oldValue = this.dataId;
		this.dataId = dataId;
		// The watcher is moved to the new key object so that it follows the current key.
		keyWatcher.setSource(this.dataId);
		setModified(true);
		// Every dirty flag of the new key is set, so update18 on this record will see a modified
		// key and call markAllChanged.
		for (int i=0; i<this.dataId.dirtyFlags.length; i++)
		{
			this.dataId.dirtyFlags[i] = true;
		}

		// The events carry the old and new values, for example elemkey going from E1 to E2 when
		// the key moves from E1/T1 to E2/T1.
		firePropertyChange("dataId",oldValue,dataId);
		firePropertyChange("elemkey",oldValue.elemKey,dataId.elemKey);
		firePropertyChange("taskkey",oldValue.taskKey,dataId.taskKey);
	}

	/** 
	 * set the JdbcConnection used as datastore for all TaskElemRecord instances.
	 */
	public static final void setSharedConnection(JdbcConnection ds)
	{
		sharedConnection = ds;
	}

	public final void setOwner(String s)
	{
		dataId.setElemKeyDirty(s);
	}

	/**
	 * reset the dirty flag
	 */
	public final void setModified(boolean doIt)
	{
		// Only a reset cascades to the key object; setModified(true) leaves dataId's own flags
		// untouched.
		if (!doIt)
		{
			dataId.setModified(false);
			for (int i=0;i < changedFlags.length;i++)
			{
				changedFlags[i] = false;
			}
		}
		super.setModified(doIt);
	}

	/**
	 * Set the schema prefix with or without '.'
	 * In any case the prefix will always end with '.' or be zero length
     * @param prefix schema prefix
	 */
	public static final void setSchemaPrefix(String prefix)
	{
		// A null prefix becomes "", "APP" becomes "APP.", and "APP." is kept as given.
		if (prefix == null)
		{
			schemaPrefix = "";
			return;
		}
		if (prefix.equals(""))
		{
			schemaPrefix = prefix;
			return;
		}
		if (!prefix.endsWith("."))
		{
			schemaPrefix = prefix+".";
		}
		else
			schemaPrefix = prefix;
	}

	public final void setDescriptor(String s)
	{
		dataId.setTaskKeyDirty(s);
	}

	/**
	 * String representation of this type.
	 * Keys are joined with default character '.'
	 */
	public final String toString()
	{
		return joinKeys(".");
	}

	/**
	 * String representation of this type.
	 * Keys are joined with specified character 
     * @param sep seperator between key parts
	 */
	public final String joinKeys(String sep)
	{
		// Keys E1 and T1 with separator "/" give "E1/T1", and a null key part appears as the text
		// "null".
		StringBuffer sb = new StringBuffer();
		sb.append(getElemKey());
		sb.append(sep);
		sb.append(getTaskKey());
		return sb.toString();
	}

	public final void update18(ElementTaskKey2 dataId) throws DAException
	{
		if(!acquireLock() && dirty)
		{
			this.startTask("update(dataId)", new Object[]{dataId});
			return;
		}
		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if (dataId == null)
				throw new DAException("CANT_SET_DATAID_NULL");

			// A dirty current key makes every column count as changed before the statement text is
			// built.
			if (this.dataId.modified)
				markAllChanged();

			statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdateMixed(getSchemaPrefix(),changedFlags));

			// Bind order is the new key from the argument first, then the current key, so moving
			// E1/T1 to E2/T1 binds E2, T1, E1, T1.
			int cnt = 1;

			if ( dataId.elemKey == null)
			   throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (dataId.elemKey.length() > 10 )
				throw new DAException("INVALID_LENGTH", "elemkey");
			statement.setObject(cnt++,dataId.elemKey,Types.CHAR);
			if ( dataId.taskKey == null)
			   throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			if (dataId.taskKey.length() > 10 )
				throw new DAException("INVALID_LENGTH", "taskkey");
			statement.setObject(cnt++,dataId.taskKey,Types.CHAR);

			if ( getElemKey() == null)
			   throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (getElemKey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "elemkey");
			statement.setObject(cnt++,getElemKey(),Types.CHAR);
			if ( getTaskKey() == null)
			   throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			if (getTaskKey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "taskkey");
			statement.setObject(cnt++,getTaskKey(),Types.CHAR);

			int rows;
			// Unlike add13 and delete18, these errors do not close the statement on the spot; the
			// finally block closes it.
			if ((rows = statement.executeUpdate()) == 0)
			{
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			else if (rows > 1)
			{
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			// setDataId marks the record dirty and fires property changes, but the setModified(false)
			// call after the try block clears the dirty state again.
			setDataId(dataId);
		}
		catch(SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD","update(dataId) ",ex);
		}
		finally
		{
			try
			{
				// An exception thrown by close here replaces any exception already leaving the try
				// block.
				if (statement != null)
					statement.close();
			}
			catch(SQLException ex)
			{
				throw new DAException("ERROR_IN_METHOD","update(dataId) ",ex);
			}

			statement = null;
			setBusy(false);
		}
		setModified(false);
		// errorHandler hears of the change only when the update affected exactly one row and no
		// error was raised.
		errorHandler.notifyModified("update(dataId)", null);
	}
} // end class
