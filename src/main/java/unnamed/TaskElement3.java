/*
 * Persists one TASKELEM row identified by an elemkey/taskkey pair held in an ElementTaskKeys
 * object, and add30, retrieve43, delete43 and update43 each issue one statement for that pair.
 * Each of them first calls acquireLock(); when that fails while dirty is set, the call is queued
 * with startTask under a signature string that invoke later dispatches. Each clears the busy flag
 * in its finally block and, only on success, resets the modified state and notifies errorHandler.
 * Table names are prefixed with the shared static schema, and the connection comes from the static
 * default, then the instance datastore, then the shared instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class TaskElement3
		extends PersistentObject
		implements Cloneable, Serializable
	{

	/**
	 * Because this is static, setting it redirects getConnection for every instance, ahead of each
	 * instance's own datastore.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Kept either empty or ending in a dot by setSchema, and prepended directly to the quoted
	 * table name.
	 */
	private static String schema = "";

	/**
	 * Built on the current dataId; setDataId repoints it with setSource whenever the key object is
	 * replaced.
	 */
	private transient PropertyRelay dataIdWatcher;
	/**
	 * Holds both key columns and is never null, since the constructor substitutes a fresh
	 * ElementTaskKeys and setDataId rejects null.
	 */
	private ElementTaskKeys dataId;
	/**
	 * Flags passed to tableInfo.buildUpdate; the array starts with zero length, and markAllDirty
	 * and setModified(false) set or clear whatever entries it has.
	 */
	public boolean[] dirtyFlags = 
		{
			
		}
	;

	public static UpdateStatement tableInfo;

	public TaskElement3()
	{
		this(null, null);
	}

	public TaskElement3(JdbcConnection datastore)
	{
		this(null, datastore);
	}

	/**
	 * A null key object is replaced by an empty ElementTaskKeys, so the key getters never
	 * dereference a null dataId.
	 */
	public TaskElement3(ElementTaskKeys aDataIdObject, JdbcConnection datastore)
	{
		super(datastore);
		
		if (aDataIdObject == null)
		{
			dataId = new ElementTaskKeys();
		} else
		{
			dataId = aDataIdObject;
		}
		dataIdWatcher = new PropertyRelay(dataId, this);
	}

	// Runs a deferred call identified by its method signature
	public final void invoke(String methodName, Object args[])
		throws Exception
	{
		// These signatures must match those given to startTask, and an unknown signature is
		// ignored silently; update reads its key object from args[0].
		if (methodName.equals("retrieve()"))
		{
			retrieve43();
		} else
		if (methodName.equals("add()"))
		{
			add30();
		} else
		if (methodName.equals("delete()"))
		{
			delete43();
		} else
		if (methodName.equals("update(dataId)"))
		{
			update43((ElementTaskKeys)args[0]);
		}
	}

	public final void setBusy(boolean aFlag)
	{
		super.setBusy(aFlag);
	}

	public final void setElemkey(String aValue)
	{
		dataId.setElemKey(aValue);
	}

	public final void setTaskkey(String aValue)
	{
		dataId.setTaskKey(aValue);
	}

	public final void add30()
		throws DAException
	{
		// Defers the call when it cannot run now
		if (!acquireLock() && dirty)
		{
			startTask("add()", new Object[0]);
			return;
		}
		
		try
		{
			if (getConnection() == null)
			{
				throw new DAException("NO_CONNECT_EXIST");
			}

			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchema()).append("\"TASKELEM\" (").append("                   \"ELEMKEY\",").append("                   \"TASKKEY\" )").append("           VALUES (?,").append("                   ?) ").toString());
			
			// Both keys are checked for null and for a maximum of 10 characters before binding;
			// the checks run after prepareStatement, so a rejected key still leaves a statement
			// for closeStatement in the finally block.
			if (getElemkey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if (getElemkey().length() > 10)
			{
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			statement.setObject(1, getElemkey(), Types.CHAR);
			
			if (getTaskkey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			}
			if (getTaskkey().length() > 10)
			{
				throw new DAException("INVALID_LENGTH", "taskkey");
			}
			statement.setObject(2, getTaskkey(), Types.CHAR);
			
			
			int result;
			// Exactly one inserted row counts as success; zero rows or more than one close the
			// statement and throw.
			if ((result = statement.executeUpdate()) == 0)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (result > 1)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "add() ", e);
		}
		finally
		{
			// This runs on every path, so the busy flag is cleared even when validation or the
			// database call fails.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only on success, when the stored row matches this object.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	public final Object clone()
	{
		TaskElement3 copy;
		// The copy gets a cloned key object and shares the datastore; the rest of its state starts
		// fresh from the constructor.
		copy = new TaskElement3((ElementTaskKeys)dataId.clone(), datastore);
		return copy;
	}

	public final void delete43()
		throws DAException
	{
		if (!acquireLock() && dirty)
		{
			startTask("delete()", new Object[0]);
			return;
		}
		
		try
		{
			if (getConnection() == null)
			{
				throw new DAException("NO_CONNECT_EXIST");
			}

			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchema()).append("\"TASKELEM\" WHERE ").append("             \"ELEMKEY\" = ? AND ").append("             \"TASKKEY\" = ? ").toString());
			
			if (getElemkey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if (getElemkey().length() > 10)
			{
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			statement.setObject(1, getElemkey(), Types.CHAR);
			
			if (getTaskkey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			}
			if (getTaskkey().length() > 10)
			{
				throw new DAException("INVALID_LENGTH", "taskkey");
			}
			statement.setObject(2, getTaskkey(), Types.CHAR);
			
			int result;
			if ((result = statement.executeUpdate()) == 0)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (result > 1)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "delete() ", e);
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
	 * Equality depends only on the key object, so two instances with equal keys compare equal
	 * whatever their connection or modified state.
	 */
	public final boolean equals(Object comparedObject)
	{
		if (!(comparedObject instanceof TaskElement3))
		{
			return false;
		}
		TaskElement3 comparedEntity;
		comparedEntity = (TaskElement3)comparedObject;
		
		if (!dataId.equals(comparedEntity.dataId))
		{
			return false;
		}

		return true;
	}

	/**
	 * The static default is checked before this instance's datastore, the reverse of the order
	 * used in LicenseCursor.
	 */
	public final JdbcConnection getConnection()
	{
		if (getDefaultConnection() != null)
		{
			return getDefaultConnection();
		}
		if (datastore != null)
		{
			return datastore;
		} else
		{
			return JdbcConnection.getInstance();
		}
	}

	public static final JdbcConnection getDefaultConnection()
	{
		return defaultConnection;
	}

	public final String getElemkey()
	{
		return dataId.elemKey;
	}

	public final BaseBean getOwner()
	{
		return dataId;
	}

	public static final String getSchema()
	{
		return schema;
	}

	public final String getTaskkey()
	{
		return dataId.taskKey;
	}

	public final boolean hasChildren()
	{

		return true;
	}

	/**
	 * The object counts as modified when either the inherited flag or the key object's own
	 * modified flag is set.
	 */
	public final boolean isModified()
	{
		if (!super.isModified() && !dataId.modified)
		{
			return false;
		}
		return true;
	}

	public final void retrieve43()
		throws DAException
	{
		if (!acquireLock() && dirty)
		{
			startTask("retrieve()", new Object[0]);
			return;
		}
		
		try
		{
			if (getConnection() == null)
			{
				throw new DAException("NO_CONNECT_EXIST");
			}

			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"ELEMKEY\",             \"TASKKEY\"         FROM ").append(getSchema()).append("\"TASKELEM\" WHERE ").append("             \"ELEMKEY\" = ? AND ").append("             \"TASKKEY\" = ? ").toString());
			
			if (getElemkey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if (getElemkey().length() > 10)
			{
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			statement.setObject(1, getElemkey(), Types.CHAR);
			
			if (getTaskkey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			}
			if (getTaskkey().length() > 10)
			{
				throw new DAException("INVALID_LENGTH", "taskkey");
			}
			statement.setObject(2, getTaskkey(), Types.CHAR);
			ResultSet resultSet;
			// Only the first matching row is read; when there is no row, METHOD_NO_RESULTS is
			// thrown.
			if (!(resultSet = statement.executeQuery()).next())
			{
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// The values go through the setters into dataId, so the retrieved keys replace the
			// ones used in the WHERE clause.
			setElemkey(resultSet.getString(1));
			if (resultSet.wasNull())
			{
				setElemkey((String)null);
			}
			
			setTaskkey(resultSet.getString(2));
			if (resultSet.wasNull())
			{
				setTaskkey((String)null);
			}
			statement.close();
		}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Clears the modified state so a freshly retrieved object starts unmodified.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	public final void markAllDirty()
	{
		for (int i = 0; i < dirtyFlags.length; i++)
		{
			dirtyFlags[i] = true;
		}

	}

	/**
	 * Swaps in a new key object: the watcher follows it, every changed flag is set so all key
	 * columns count as changed, and property-change events go out for dataId and for each key with
	 * its old and new values.
	 */
	public final void setDataId(ElementTaskKeys dataId) throws DAException
	{
		if(dataId ==null)
		{
			throw new DAException("CANT_SET_DATAID_NULL");
		}
		ElementTaskKeys oldDataId = this.dataId;
		this.dataId = dataId;
		dataIdWatcher.setSource(this.dataId);
		setModified(true);
		for (int j = 0; j < this.dataId.changed.length; j++)
		{
			this.dataId.changed[j] = true;
		}
		firePropertyChange("dataId", oldDataId, dataId);
		
		firePropertyChange("elemkey", oldDataId.elemKey, dataId.elemKey);
		
		firePropertyChange("taskkey", oldDataId.taskKey, dataId.taskKey);
	}

	public static final void setDefaultConnection(JdbcConnection newDefaultConnection)
	{
		defaultConnection = newDefaultConnection;
	}

	/**
	 * Changes the elem key through dataId.changeElemKey.
	 */
	public final void setOwnerKey(String key)
	{
		dataId.changeElemKey(key);
	}

	/**
	 * Clearing also resets the key object's modified flag and all dirty flags, while setting to
	 * true only passes through to the superclass.
	 */
	public final void setModified(boolean modifiedState)
	{
		if (!modifiedState)
		{
			dataId.setModified(false);
			for (int i = 0; i < dirtyFlags.length; i++)
			{
				dirtyFlags[i] = false;
			}

		}
		super.setModified(modifiedState);
	}

	// Stores the schema name with a trailing dot, or empty for none
	public static final void setSchema(String schemaName)
	{
		if (schemaName == null)
		{
			schema = "";
		} else
		if (schemaName.equals(""))
		{
			schema = schemaName;
		} else
		if (!schemaName.endsWith("."))
		{
			// For example, "APP" becomes "APP.", while "APP." is kept as given.
			schema = (new StringBuffer()).append(schemaName).append(".").toString();
		} else
		{
			schema = schemaName;
		}
	}

	/**
	 * Changes the task key through dataId.changeTaskKey.
	 */
	public final void setDescription(String description)
	{
		dataId.changeTaskKey(description);
	}

	public final String toString()
	{
		return joinKeys(".");
	}

	/**
	 * With elemkey "E1", taskkey "T7" and separator ".", this gives "E1.T7"; a null key appears as
	 * the text null.
	 */
	public final String joinKeys(String sep)
	{
		return (new StringBuffer()).append(getElemkey()).append(sep).append(getTaskkey()).toString();
	}

	public final void update43(ElementTaskKeys anElementTaskKeys)
		throws DAException
	{
		if (!acquireLock() && dirty)
		{
			startTask("update(dataId)", new Object[] { anElementTaskKeys });
			return;
		}
		
		try
		{
			if (getConnection() == null)
			{
				throw new DAException("NO_CONNECT_EXIST");
			}

			if (anElementTaskKeys == null)
			{
				throw new DAException("CANT_SET_DATAID_NULL");
			}

			// When the key object is modified, every dirty flag is set before the UPDATE text is
			// generated from the flags.
			if (dataId.modified)
			{
				markAllDirty();
			}
			statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(getSchema(), dirtyFlags));
			int col;
			col = 0;
			
			// New key values first, then the current keys for the WHERE clause
			if(anElementTaskKeys.elemKey ==null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if(anElementTaskKeys.elemKey.length() >10)
			{
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			// col is pre-incremented, so the four keys take placeholders 1 to 4.
			statement.setObject(++col, anElementTaskKeys.elemKey, Types.CHAR);
			
			if(anElementTaskKeys.taskKey ==null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			}
			if(anElementTaskKeys.taskKey.length() >10)
			{
				throw new DAException("INVALID_LENGTH", "taskkey");
			}
			statement.setObject(++col, anElementTaskKeys.taskKey, Types.CHAR);
			
			if(getElemkey() ==null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if(getElemkey().length() >10)
			{
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			statement.setObject(++col, getElemkey(), Types.CHAR);
			
			if(getTaskkey() ==null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			}
			if(getTaskkey().length() >10)
			{
				throw new DAException("INVALID_LENGTH", "taskkey");
			}
			statement.setObject(++col, getTaskkey(), Types.CHAR);
			
			int result;
			// Unlike add30 and delete43, nothing is closed here; the finally block closes the
			// statement on every path.
			if ((result = statement.executeUpdate()) == 0)
			{
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			
			if (result > 1)
			{
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			// The in-memory keys are swapped only after exactly one row was updated, so a failed
			// update leaves this object's keys as they were.
			setDataId(anElementTaskKeys);
		}
		
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		}
		finally
		{
			// A failure while closing is reported as ERROR_IN_METHOD, the same way as a failure in
			// the update itself.
			try
			{
				if (statement != null)
				{
					statement.close();
				}
			}
			catch (SQLException e)
			{
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
			}
			statement = null;
			setBusy(false);
		}
		// setDataId marked the object modified, and this clears that flag again so the new keys
		// count as stored.
		setModified(false);
		
		errorHandler.notifyModified("update(dataId)", null);
	}

	static
	{
		// Runs once when the class loads, so tableInfo is ready before any call to update43.
		tableInfo = new UpdateStatement("TASKELEM", new String[] {
			"ELEMKEY", "TASKKEY"
		}, null, new String[]
		{
			"ELEMKEY", "TASKKEY"
		}, null);
	}
}
