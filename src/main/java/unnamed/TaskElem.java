package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Persistent row of table "taskelem", identified only by its two key columns, elemkey and taskkey;
 * both are part of the key.
 */
public final class TaskElem extends PersistentObject implements Cloneable, Serializable {
	private static JdbcConnection defaultProvider;
	/**
	 * Prepended to the quoted table name in every statement; setSchemaPrefix keeps it either empty
	 * or ending in a dot.
	 */
	private static String schemaPrefix = "dbo.";

	/**
	 * The element key.
	 */
	private ElementTaskKey dataId;
	private transient PropertyRelay dataHelper;
	public boolean[] changedFlags = new boolean[0];
	/**
	 * Column metadata used by update to build its statement; elemkey and taskkey are listed as the
	 * key columns.
	 */
	public static UpdateStatement tableMetaData = new UpdateStatement("taskelem", new String[] { "elemkey", "taskkey" }, null, new String[] { "elemkey", "taskkey" }, null);

	public TaskElem() {
		this(null, null);
	}

	/**
	 * 
	 * @param provider
	 *                the connection provider
	 */
	public TaskElem(JdbcConnection provider) {
		this(null, provider);
	}

	/**
	 * 
	 * @param newDataId
	 *                the key, or null for an empty one
	 * @param provider
	 *                the connection provider
	 */
	public TaskElem(ElementTaskKey newDataId, JdbcConnection provider) {
		super(provider);
		// A null key is replaced by an empty one, so the key getters and setters never dereference
		// null.
		if (newDataId == null)
			dataId = new ElementTaskKey();
		else
			dataId = newDataId;
		// The helper is tied to the current key; setDataId points it at a replacement key.
		dataHelper = new PropertyRelay(dataId, this);
	}

	// Runs a deferred call by its name
	public final void invoke(String methodName, Object[] args) throws Exception {
		// These names must match the strings passed to startTask, or a deferred call is silently
		// dropped.
		if (methodName.equals("retrieve()")) {
			retrieve();
			return;
		}
		if (methodName.equals("add()")) {
			add();
			return;
		}
		if (methodName.equals("delete()")) {
			delete();
			return;
		}
		if (methodName.equals("update(dataId)")) {
			update((ElementTaskKey)args[0]);
		}
	}

	public final void setBusy(boolean busy) {
		super.setBusy(busy);
	}

	public final void setElemkey(String elemkey) {
		dataId.setElemKey(elemkey);
	}

	public final void setTaskkey(String taskkey) {
		dataId.setTaskKey(taskkey);
	}

	/**
	 * add method.
	 */
	public final void add() throws DAException {
		// Runs now when the lock is acquired or the object is local; otherwise the call is queued
		// through startTask and nothing is written yet.
		if (acquireLock() || !dirty) {
			try {
				// Make sure that the datastore is not null
				if (getConnectionProvider() == null)
					throw new DAException("NO_CONNECT_EXIST");

				// Prepare SQL statement
				statement = getConnectionProvider().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "\"taskelem\" (" + "                   \"elemkey\"," + "                   \"taskkey\" )" + "           VALUES (?," + "                   ?) ");

				// Set the statement parameters.

				if (getElemkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");

				// Both key columns allow at most 10 characters; an 11 character value is rejected
				// before anything is bound.
				if (getElemkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "elemkey");
				statement.setObject(1, (Object)getElemkey(), java.sql.Types.CHAR);
				if (getTaskkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");

				if (getTaskkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "taskkey");
				statement.setObject(2, (Object)getTaskkey(), java.sql.Types.CHAR);
				// Execute statement - verify number of rows affected
				int executeUpdate;
				// Exactly one row must be inserted. The statement is closed before throwing;
				// the finally block also closes it on any other failure.
				if ((executeUpdate = statement.executeUpdate()) == 0) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
				if (executeUpdate > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
				// Clean up statement
				statement.close();
			} catch (SQLException ex) {
				throw new DAException("ERROR_IN_METHOD", "add() ", ex);
			} finally {
				// Runs on success and failure alike; the dirty reset and change event below run
				// only on success.
				closeStatement();
				this.statement = null;
				setBusy(false);
			}
			setModified(false);
			errorHandler.notifyModified("add()", null);
		} else
			startTask("add()", new Object[] {});
	}

	/**
	 * clone method.
	 * 
	 * @return a copy with a cloned key and the same connection provider
	 */
	public final Object clone() {
		// create a new instance of the class
		TaskElem newInstance;
		// The copy gets a clone of the key and this object's own datastore, not the static default
		// provider.
		newInstance = new TaskElem((ElementTaskKey)dataId.clone(), datastore);
		return newInstance;
	}

	/**
	 * delete method.
	 */
	public final void delete() throws DAException {
		if (acquireLock() || !dirty) {
			try {
				// Make sure that the connection is valid
				if (getConnectionProvider() == null)
					throw new DAException("NO_CONNECT_EXIST");
				// Prepare SQL statement
				statement = getConnectionProvider().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "\"taskelem\" WHERE " + "             \"elemkey\" = ? AND " + "             \"taskkey\" = ? ");
				// Set the parameters for the delete
				if (getElemkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");

				if (getElemkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "elemkey");
				statement.setObject(1, (Object)getElemkey(), java.sql.Types.CHAR);
				if (getTaskkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");

				if (getTaskkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "taskkey");
				statement.setObject(2, (Object)getTaskkey(), java.sql.Types.CHAR);
				// Execute statement and verify only one row affected
				int executeUpdate;
				if ((executeUpdate = statement.executeUpdate()) == 0) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
				if (executeUpdate > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
				// Clean up statement
				statement.close();
			} catch (SQLException ex) {
				throw new DAException("ERROR_IN_METHOD", "delete() ", ex);
			} finally {
				closeStatement();
				this.statement = null;
				setBusy(false);
			}
			setModified(false);
			errorHandler.notifyModified("delete()", null);
		} else
			startTask("delete()", new Object[] {});
	}

	/**
	 * equals method.
	 * 
	 * @param obj
	 *                the object to compare with
	 * @return true if the other object is a TaskElem whose key equals the key
	 *         of this instance
	 */
	public final boolean equals(Object obj) {
		// If not instance of host class, return false
		if (!(obj instanceof TaskElem))
			return false;
		// Equality rests on the key alone.
		TaskElem dab = (TaskElem)obj;
		// compare the keys
		if (!dataId.equals(dab.dataId))
			return false;
		return true;
	}

	/**
	 * @return the default provider, else this object's own, else the shared
	 *         instance
	 */
	public final JdbcConnection getConnectionProvider() {
		// Lookup order is the static default provider, then this object's datastore, then the
		// shared instance.
		JdbcConnection provider = null;
		// Find if a default local JdbcConnection exists, if so, use it.
		provider = TaskElem.getDefaultProvider();
		if (provider != null)
			return provider;

		if (datastore != null)
			return datastore;
		else
			return JdbcConnection.getInstance();
	}

	/**
	 * @return JdbcConnection
	 */
	public final static JdbcConnection getDefaultProvider() {
		return defaultProvider;
	}

	/**
	 * accessor for element key
	 * 
	 * @return String
	 */
	public final java.lang.String getElemkey() {
		return dataId.elemKey;
	}

	/**
	 * @return the key of this object
	 */
	public final BaseBean getOwner() {
		return dataId;
	}

	/**
	 * Get the schemaPrefix Property value.
	 * 
	 * @return String
	 * @see #setSchemaPrefix
	 */
	public final static java.lang.String getSchemaPrefix() {
		return schemaPrefix;
	}

	/**
	 * accessor for task key
	 * 
	 * @return String
	 */
	public final String getTaskkey() {
		return dataId.taskKey;
	}

	public final boolean hasChildren() {
		return true;
	}

	/**
	 * isDirty method.
	 * 
	 * @return boolean
	 * @see #setDirty
	 */
	public final boolean isModified() {
		// Dirty when either this object or its key is dirty.
		return super.isModified() || dataId.modified;
	}

	/**
	 * retrieve method.
	 */
	public final void retrieve() throws DAException {
		if (acquireLock() || !dirty) {
			try {
				// Make sure that the datastore is not null
				if (getConnectionProvider() == null)
					throw new DAException("NO_CONNECT_EXIST");
				// Prepare SQL Statement for the READ
				statement = getConnectionProvider().getConnection().prepareStatement("SELECT              \"elemkey\",             \"taskkey\"         FROM " + getSchemaPrefix() + "\"taskelem\" WHERE " + "             \"elemkey\" = ? AND " + "             \"taskkey\" = ? ");
				// Set the parameters of the statement from the key
				if (getElemkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");

				if (getElemkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "elemkey");
				statement.setObject(1, (Object)getElemkey(), java.sql.Types.CHAR);
				if (getTaskkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");

				if (getTaskkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "taskkey");
				statement.setObject(2, (Object)getTaskkey(), java.sql.Types.CHAR);
				// Query the statement
				ResultSet resultSet;
				// A missing row raises METHOD_NO_RESULTS; the statement is closed first for the
				// same reason as in add.
				if (!(resultSet = statement.executeQuery()).next()) {
					statement.close();
					throw new DAException("METHOD_NO_RESULTS");
				}
				setElemkey(resultSet.getString(1));
				// wasNull is checked after getString so a SQL NULL is stored as null.
				if (resultSet.wasNull())
					setElemkey((String)null);
				setTaskkey(resultSet.getString(2));
				if (resultSet.wasNull())
					setTaskkey((String)null);
				resultSet.close();
				statement.close();
			} catch (SQLException ex) {
				throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
			} finally {
				// Closing the statement also closes its result set.
				closeStatement();
				this.statement = null;
				setBusy(false);
			}
			setModified(false);
			// Retrieval fires a retrieved event, not a changed one.
			errorHandler.notifyRetrieved("retrieve()", null);
		} else
			startTask("retrieve()", new Object[] {});
	}
	
	public final void markAllChanged(){
		for(int index=0; index<changedFlags.length; index++)
			changedFlags[index] = true;
	}

	/**
	 * setDataId method.
	 * 
	 * @param id
	 *                the new key for this object
	 * @exception DAException
	 *                if the key is null
	 */
	public final void setDataId(ElementTaskKey id) throws DAException {
		// A null key is refused; the old key is kept so the property events below can carry old
		// and new values.
		if (id == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		ElementTaskKey old = dataId;
		dataId = id;
		// Keep the helper reading from the new key.
		dataHelper.setSource(dataId);
		setModified(true);
		// Every key field counts as changed after the key is replaced.
		for(int i=0; i<dataId.changedFlags.length; i++)
			dataId.changedFlags[i] = true;

		firePropertyChange("dataId", old, id);
		firePropertyChange("elemkey", old.elemKey, id.elemKey);
		firePropertyChange("taskkey", old.taskKey, id.taskKey);
	}

	public final static void setDefaultProvider(JdbcConnection aProvider) {
		defaultProvider = aProvider;
	}

	/**
	 * setDataSource method.
	 * 
	 * @param newDataSource
	 *                java.lang.String
	 */
	public final void setDataSource(String newDataSource) {
		dataId.updateElemKey(newDataSource);
	}

	/**
	 * setDirty method.
	 * 
	 * @param newDirty
	 *                boolean
	 * @see #isDirty
	 */
	public final void setModified(boolean newDirty) {
		// Only clearing resets the key and the change flags; setting dirty leaves the flags as
		// they are.
		if (!newDirty) {
			dataId.setModified(false);
			for(int index=0; index<changedFlags.length; index++)
				changedFlags[index] = false;
		}
		super.setModified(newDirty);
	}

	/**
	 * Set the schemaPrefix Property value.
	 * 
	 * @see #getSchemaPrefix
	 */
	public final static void setSchemaPrefix(java.lang.String aSchema) {
		// Null becomes "", "" stays "", "abc" becomes "abc." and "abc." is kept.
		if (aSchema == null)
			schemaPrefix = "";
		else if (aSchema.equals(""))
			schemaPrefix = aSchema;
		else if (!aSchema.endsWith("."))
			schemaPrefix = aSchema + ".";
		else
			schemaPrefix = aSchema;
	}

	/**
	 * Sets the secondaryKey property (String) value.
	 * 
	 * @param secondaryKey
	 *                The new value for the property.
	 */
	public final void setSecondaryKey(String secondaryKey) {
		dataId.updateTaskKey(secondaryKey);
	}

	/**
	 * toString method inherits from Object
	 * 
	 * @return String
	 */
	public final String toString() {
		return joinKey(".");
	}

	/**
	 * @param separator
	 *                the text put between the two key parts
	 * @return the element key and the task key joined by the separator
	 */
	public final String joinKey(String separator) {
		// For elemkey "E1" and taskkey "T7" with separator "." this gives "E1.T7"; a null part
		// prints as "null".
		return getElemkey() + separator + getTaskkey();
	}

	/**
	 * Changes the key of this row in the database.
	 * 
	 * @param newId
	 *                the new key
	 * @exception DAException
	 */
	public final void update(ElementTaskKey newId) throws DAException {
		if (acquireLock() || !dirty) {
			try {
				// Make sure we have a datastore
				if (getConnectionProvider() == null)
					throw new DAException("NO_CONNECT_EXIST");
				// Make sure new key is not null
				if (newId == null)
					throw new DAException("CANT_SET_DATAID_NULL");
				// If the current key is dirty, every column counts as changed
				if (dataId.modified) markAllChanged();
				// The statement follows changedFlags; when the key is dirty every flag was set
				// just above.
				statement = getConnectionProvider().getConnection().prepareStatement(tableMetaData.buildUpdateMixed(getSchemaPrefix(), changedFlags));
				int index = 0;
				// Set all changeable fields
                if (newId.elemKey == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");

                if (newId.elemKey.length() > 10)
					throw new DAException("INVALID_LENGTH", "elemkey");
                // Parameters 1 and 2 carry the new key values, parameters 3 and 4 the current key
                // that locates the row, so this order must stay.
                statement.setObject(1, (Object)(newId.elemKey), java.sql.Types.CHAR);
                if (newId.taskKey == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");

                if (newId.taskKey.length() > 10)
					throw new DAException("INVALID_LENGTH", "taskkey");
                statement.setObject(2, (Object)(newId.taskKey), java.sql.Types.CHAR);
				// Set key field
				if (getElemkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");

				if (getElemkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "elemkey");
				statement.setObject(3, (Object)getElemkey(), java.sql.Types.CHAR);
				if (getTaskkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");

				if (getTaskkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "taskkey");
				statement.setObject(4, (Object)getTaskkey(), java.sql.Types.CHAR);
				// Execute statement and verify number rows affected - error if
				// 0, if 1, update dataId, if >1 error
				int executeUpdate;
				// As in add and delete, the statement is closed in the finally block, so throwing
				// here needs no close.
				if ((executeUpdate = statement.executeUpdate()) == 0)
					throw new DAException("METHOD_AFFCTD_NOROWS");
				if (executeUpdate > 1)
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				// The object takes the new key only after exactly one row was changed.
				setDataId(newId);
			} catch (SQLException ex) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
			} finally {
				// clean up statement resource
				try {
					if (statement != null)
						statement.close();
				} catch (SQLException ex) {
					// A failure while closing is reported the same way as a failure while
					// executing.
					throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
				}
				this.statement = null;
				setBusy(false);
			}
			setModified(false);
			errorHandler.notifyModified("update(dataId)", null);
		} else
			startTask("update(dataId)", new Object[] { newId });
	}
}
