package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Maps one row of the TASK table, keyed by PRIMKEY. Index i of changedFlags stands for the i-th
 * non-key column in the table description below: 0 ETAT, 1 DEBUT, 2 FIN, 3 INTITULE, 4
 * DESCRIPTION, 5 RESULTAT.
 */
public final class Task2 extends PersistentObject implements Cloneable, Serializable 
{
	public String state = null;
	public Timestamp startTime = null;
	public Timestamp endTime = null;
	public String title = null;
	public String description = null;
	public String result = null;
	public TaskPersKey dataId ;
	/**
	 * The non-key column order here must match changedFlags and the bind order in update21 and
	 * updateDataId. Reordering either one silently binds values to the wrong columns.
	 */
	public static UpdateStatement table = new UpdateStatement(
		"TASK" /* table name */,
			new String[]
				{"PRIMKEY"} /* key columns */,
			new String[]
				{"ETAT", "DEBUT", "FIN", "INTITULE", "DESCRIPTION", "RESULTAT" } /* non-key columns */,
			new String[]
				{"PRIMKEY"},
			null
		);
	/**
	 * Only the updateX methods and markAllChanged set these flags. setModified(false) clears them.
	 * The plain setX methods never touch them.
	 */
	public boolean[] changedFlags = new boolean[]
	{false,     //"ETAT"
	 false,     //"DEBUT"
	 false,     //"FIN"
	 false,     //"INTITULE"
	 false,     //"DESCRIPTION"
	 false };   //"RESULTAT"

	/**
	 * Transient, so it is not serialized. The shown code assigns it in the constructor and
	 * repoints it in setDataId.
	 */
	private transient PropertyRelay dataIdObserver;
	/**
	 * Static and shared by every Task2. When it is set, getConnection returns it ahead of each
	 * instance's own datastore.
	 */
	private static JdbcConnection defaultConnection ;
	/**
	 * After setTablePrefix this is either "" or ends with ".". It is pasted directly in front of
	 * the quoted table name.
	 */
	private static String tablePrefix  = "";

	public Task2()
	{
		// A null key makes the main constructor create an empty TaskPersKey.
		this(null, null);
	}/**
	Constructor for Task2 using a connection
	@param conn JdbcConnection
	*/
	public Task2(JdbcConnection conn)
	{
		this(null, conn);
	}
	/**
	Constructor for Task2
	@param aTaskPersKey dataId
	@param conn JdbcConnection
	*/
	public Task2(TaskPersKey aTaskPersKey, JdbcConnection conn)
	{
		super(conn);
		//	  Create the Task's TaskPersKey if none was passed in.
		if (aTaskPersKey == null)
			dataId = new TaskPersKey();
		else
			dataId = aTaskPersKey;  
     
     // Created after dataId is settled so the relay watches the key actually in use. setDataId
     // repoints it when the key is replaced.
     this.dataIdObserver = new PropertyRelay(dataId, this);
	}
	/**
	Runs the operation named by funcname; used when an operation was handed off as a task.
	*/
	public final void invoke(java.lang.String funcname, java.lang.Object[] args) throws Exception
	{ 
		// These names must match the strings each method passes to startTask. "add()" runs insert.
		// An unknown name does nothing. "update(dataId)" needs a TaskPersKey in args[0], or the
		// cast throws.
		if (funcname.equals("retrieve()")) 
			retrieve20();
		else if (funcname.equals("add()")) 
			insert();
		else if (funcname.equals("delete()")) 
			delete20();
		else if (funcname.equals("updateAll()")) 
			updateAll18();
		else if (funcname.equals("update(dataId)")) 
			updateDataId((TaskPersKey)args[0]);
		else if (funcname.equals("update()")) 
			update21();
	}
	/**
	Passes the lock state on to the superclass.
	@param locked boolean
	*/
	public final void setBusy(boolean locked)
	{
		super.setBusy(locked);
	}
	/**
	Set startTime and notify any observers when notification is enabled.
	@param newStartTime java.sql.Timestamp
	*/
	public final void setStartTime(Timestamp newStartTime)
	{
		// The setX methods only assign and optionally notify. They set no changed flag, so
		// update21 will not write the value; use the matching updateX for that. Event names are
		// the lowercase column names, not the field names.
		if(enabled)
		{
			Timestamp oldStartTime = startTime;
			startTime = newStartTime;
			changeNotifier.firePropertyChange("debut", oldStartTime, newStartTime);
		}
		else
		{
			startTime = newStartTime;
		}
	}
	/**
	Set description and notify any observers when notification is enabled.
	@param newDescription java.lang.String
	*/
	public final void setDescription(String newDescription)
	{
		if(enabled)
		{
			String oldDescription = description;
			description = newDescription;
			changeNotifier.firePropertyChange("description", oldDescription, newDescription);
		}
		else
		{
			description = newDescription;
		}
	}
	/**
	Set state and notify any observers when notification is enabled.
	@param newState java.lang.String
	*/
	public final void setState(String newState)
	{
		if(enabled)
		{
			String oldState = state;
			state = newState;
			changeNotifier.firePropertyChange("etat", oldState, newState);
		}
		else
		{
			state = newState;
		}
	}
	/**
	Set endTime and notify any observers when notification is enabled.
	@param newEndTime java.sql.Timestamp
	*/
	public final void setEndTime(Timestamp newEndTime)
	{
		if(enabled)
		{
			Timestamp oldEndTime = endTime;
			endTime = newEndTime;
			changeNotifier.firePropertyChange("fin", oldEndTime, newEndTime);
		}
		else
		{
			endTime = newEndTime;
		}
	}
	/**
	Set title and notify any observers when notification is enabled.
	@param newTitle java.lang.String
	*/
	public final void setTitle(String newTitle)
	{
		if(enabled)
		{
			String oldTitle = title;
			title = newTitle;
			changeNotifier.firePropertyChange("intitule", oldTitle, newTitle);
		}
		else
		{
			title = newTitle;
		}
	}
	/**
	Forwards this call to the dataId bean.
	
	@param newPrimkey java.lang.String
	*/
	public final void setPrimkey(String newPrimkey)
	{
		// Changes only the key bean. This bean's own changedFlags are untouched.
		dataId.setPrimaryKey(newPrimkey);
	}
	/**
	Set result and notify any observers when notification is enabled.
	@param newResult java.lang.String
	*/
	public final void setResult(String newResult)
	{
		if(enabled)
		{
			String oldResult = result;
			result = newResult;
			changeNotifier.firePropertyChange("resultat", oldResult, newResult);
		}
		else
		{
			result = newResult;
		}
	}/**
	Insert this bean to the database.
	@exception com.ibm.ivj.eab.dab.DAException The exception description.
	*/
	public final void insert() throws com.ibm.ivj.eab.dab.DAException
	{
	/*
		INSERT INTO TASK (
			"PRIMKEY", 
			"ETAT", 
			"DEBUT", 
			"FIN", 
			"INTITULE", 
			"DESCRIPTION", 
			"RESULTAT"
		) VALUES (
			?,
			?,
			?,
			?,
			?,
			?,
			?
		)*/
		// hand off to a task when the lock isn't free

			if (!acquireLock() && dirty)
			{
   				// The work is handed off only when the lock is taken and the bean is dirty. If the
   				// lock fails on a clean bean, the insert runs anyway.
   				startTask("add()", new java.lang.Object[0]);
				return;
			}
			try
			
			{
				if (getConnection() == null)
				{
					throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
				}
					statement = getConnection().getConnection().prepareStatement(
		"INSERT INTO " + getTablePrefix() + "\"TASK\" (" +
		"                   \"PRIMKEY\"," +
		"                   \"ETAT\"," +
		"                   \"DEBUT\"," +
		"                   \"FIN\"," +
		"                   \"INTITULE\"," +
		"                   \"DESCRIPTION\"," +
		"                   \"RESULTAT\" )" +
		"           VALUES (?," +
		"                   ?," +
		"                   ?," +
		"                   ?," +
		"                   ?," +
		"                   ?," +
		"                   ?) " );

				//bind "PRIMKEY"
				if (getPrimkey() == null)
				{
					throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
				}
				// PRIMKEY holds at most 10 characters. For example, an 11-character key is
				// rejected before reaching the database.
				if(getPrimkey().length() > 10)
				{
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
				}				
				statement.setObject(1, (Object)getPrimkey(), java.sql.Types.CHAR);

				//bind "ETAT"
				if (state == null)
				{
					throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");
				}
				// ETAT holds at most one character. The empty string passes this check.
				if(state.length() > 1)
				{
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");
				}				
				statement.setObject(2, (Object)state, java.sql.Types.CHAR);

				//bind "DEBUT"
				if (startTime == null)
				{
					// DEBUT and FIN are required. INTITULE, DESCRIPTION and RESULTAT may be null
					// and are then bound as SQL NULL.
					throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "debut");
				}
				statement.setObject(3, (Object)startTime, java.sql.Types.TIMESTAMP);

				//bind "FIN"
				if (endTime == null)
				{
					throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "fin");
				}
				statement.setObject(4, (Object)endTime, java.sql.Types.TIMESTAMP);

				//bind "INTITULE"
				if (title == null)
				{
					statement.setNull(5, java.sql.Types.VARCHAR);
				}
				else
				{
					// The three text columns allow up to 255 characters each.
					if(title.length() > 255)
					{
						throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "intitule");
					}
					statement.setObject(5, title, java.sql.Types.VARCHAR);
				}
				//bind "DESCRIPTION"
				if (description == null)
				{
					statement.setNull(6, java.sql.Types.VARCHAR);
				}
				else
				{
					if(description.length() > 255)
					{
						throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "description");
					}
					statement.setObject(6, description, java.sql.Types.VARCHAR);
				}
				//bind "RESULTAT"
				if (result == null)
				{
					statement.setNull(7, java.sql.Types.VARCHAR);
				}
				else
				{
					if(result.length() > 255)
					{
						throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "resultat");
					}
					statement.setObject(7, result, java.sql.Types.VARCHAR);
				}

				//Validate that statement affected some (and only one) rows.
				int rowsAffected = statement.executeUpdate();
				
				
				// Exactly one row must change. The statement is closed before throwing.
				if (rowsAffected == 0)
				{
					statement.close();
					throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
				}
				if (rowsAffected > 1)
				{
					statement.close();
					throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
				}
				statement.close();
			}
			catch (java.sql.SQLException e)
			{
				throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "add() ", e);
			}
			finally
			{
				// The lock is released on every path. setModified(false) and the notification below
				// run only when no exception escaped.
				closeStatement();
				statement = null;
				setBusy(false);
			}
		// Clears this bean's flags and the key's flags.
		this.setModified(false);
		errorHandler.notifyModified("add()", null); 
	}
	/**
	Builds a copy of this object.
	@return java.lang.Object
	*/
	public final java.lang.Object clone()
	{
		// The key is cloned, but the other fields share references with this object, including the
		// mutable Timestamps. The copy's changedFlags start all false and it uses the same
		// datastore.
		Task2 copy = new Task2((TaskPersKey)dataId.clone(), datastore);
		copy.state = state;
		copy.startTime = startTime;
		copy.endTime = endTime;
		copy.title = title;
		copy.description = description;
		copy.result = result;
		return copy;
	}
	/**
	Delete this bean from the database.
	@exception com.ibm.ivj.eab.dab.DAException The exception description.
	*/
	public final void delete20() throws com.ibm.ivj.eab.dab.DAException
	{
	/*
		DELETE FROM TASK WHERE             "PRIMKEY" = ?       */
		// hand off to a task when the lock isn't free
		if (!acquireLock() && dirty)
		{
			// Same hand-off rule as insert: the work is deferred only when the lock fails and the
			// bean is dirty.
			startTask("delete()", new java.lang.Object[0]);
			return;
		}
		try
		{
			if (getConnection() == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			}
				statement = getConnection().getConnection().prepareStatement(
		"DELETE FROM " + getTablePrefix() + "\"TASK\" WHERE " +
		"             \"PRIMKEY\" = ? " );
			//bind "PRIMKEY"

			
			if (getPrimkey() == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			if(getPrimkey().length() > 10)
			{
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
			}			
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

			//Validate that statement affected some (and only one) rows.
			int rowsAffected = statement.executeUpdate();
			
			if (rowsAffected == 0)
			{
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
			}
			if (rowsAffected > 1)
			{
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch (java.sql.SQLException e)
		{
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "delete() ", e);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		this.setModified(false);
		errorHandler.notifyModified("delete()", null); 
	}
	/**
	Compares this Task2 to another for equality.
	@return boolean
	@param obj java.lang.Object
	*/
	public final boolean equals(java.lang.Object obj)
	{
	
		// Equality uses the key and the six column values. Change flags and connection are
		// ignored.
		if (!(obj instanceof Task2))
			return false; 
		Task2 b = (Task2) obj;

		if (!dataId.equals(b.dataId))
			return false;
		// The reference check first lets two nulls count as equal. After that, a single null means
		// the values differ.
		if (state != b.state)
		{
			if (state == null || b.state == null)
				return false;
			if (!state.equals(b.state))
				return false;
		}
		if (startTime != b.startTime)
		{
			if (startTime == null || b.startTime == null)
				return false;
			if (!startTime.equals(b.startTime))
				return false;
		}
		if (endTime != b.endTime)
		{
			if (endTime == null || b.endTime == null)
				return false;
			if (!endTime.equals(b.endTime))
				return false;
		}
		if (title != b.title)
		{
			if (title == null || b.title == null)
				return false;
			if (!title.equals(b.title))
				return false;
		}
		if (description != b.description)
		{
			if (description == null || b.description == null)
				return false;
			if (!description.equals(b.description))
				return false;
		}
		if (result != b.result)
		{
			if (result == null || b.result == null)
				return false;
			if (!result.equals(b.result))
				return false;
		}
		return true;
	}
	/**
	Returns this bean's connection.
	*/
	public final JdbcConnection getConnection() 
	{
		// Precedence: the static default connection, then this instance's datastore, then
		// JdbcConnection.getInstance().
		if(getDefaultConnection() != null)
		{
			return getDefaultConnection();
		}
		else if(datastore != null)
		{
 			return datastore;
		}
		else
		{
			return JdbcConnection.getInstance();
		}
	}
	/**
	Gets connection to be used for static database calls.
	*/
	public static final JdbcConnection getDefaultConnection()
	{
		return Task2.defaultConnection;
	}/**
	Returns dataId.
	
	@return BaseBean
	*/
	public final BaseBean getOwner()
	{
		return this.dataId;
	}
	/**
	Returns primkey
	
	@return java.lang.String
	*/
	public final String getPrimkey()
	{
		return this.dataId.primaryKey;
	}
	/**
	Returns the tablePrefix.

	@return The tablePrefix.
	*/
	public static final String getTablePrefix()
	{
		return Task2.tablePrefix;
	}
	/**
	Returns true; this bean has children.
	
	@return boolean
	*/
	public final boolean hasChildren()
	{
		return true;
	}
	/**
	Also reports changes when the dataId is marked as all changed.
	
	@return boolean
	*/
	public final boolean isModified()
	{
		// Also true when the key is flagged allChanged, even if nothing else changed.
		if (!super.isModified() && !dataId.modified)
			return false;
		return true;
	}/**
	Reads this bean's columns from the database.
	
	@exception com.ibm.ivj.eab.dab.DAException The exception description.
	*/
	public final void retrieve20() throws com.ibm.ivj.eab.dab.DAException
	{
	/*
		SELECT  
             "ETAT",
             "DEBUT",
             "FIN",
             "INTITULE",
             "DESCRIPTION",
             "RESULTAT"
         FROM TASK WHERE 
             "PRIMKEY" = ?          */
		if (!acquireLock() && dirty)
		{
			startTask("retrieve()", new java.lang.Object[0]);
			return;
		}
		try
		{
			if (getConnection() == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			}
				statement = getConnection().getConnection().prepareStatement(
		"SELECT              \"ETAT\",             \"DEBUT\",             \"FIN\",             \"INTITULE\",             \"DESCRIPTION\",             \"RESULTAT\"         FROM " + getTablePrefix() + "\"TASK\" WHERE " +
		"             \"PRIMKEY\" = ? " );
			//Bind Primary Key
			if (getPrimkey() == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			if(getPrimkey().length() > 10)
			{
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
			}			
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
			// Only the first matching row is read.
			java.sql.ResultSet results = statement.executeQuery();

			//Ensure the statement returns data.
			if (results.next())
			{

				//retrieve "ETAT"
				setState(results.getString(1));

				if(results.wasNull())
				{
					setState((String)null);
				}
				//retrieve "DEBUT"
				setStartTime(results.getTimestamp(2));

				if(results.wasNull())
				{
					setStartTime((Timestamp)null);
				}
				//retrieve "FIN"
				setEndTime(results.getTimestamp(3));

				if(results.wasNull())
				{
					setEndTime((Timestamp)null);
				}
				//retrieve "INTITULE"
				setTitle(results.getString(4));

				if(results.wasNull())
				{
					setTitle((String)null);
				}
				//retrieve "DESCRIPTION"
				setDescription(results.getString(5));

				if(results.wasNull())
				{
					setDescription((String)null);
				}
				//retrieve "RESULTAT"
				setResult(results.getString(6));

				if(results.wasNull())
				{
					setResult(null);
				}
			}
			else
			{
				// With no matching row, the fields keep their previous values.
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
			}
			// Closing the statement also closes its ResultSet.
			statement.close();
		}
		catch (java.sql.SQLException e)
		{
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "retrieve() ", e);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// A successful retrieve leaves the bean unchanged, with all flags clear.
		this.setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null); 
	}
	/**
	Marks every column as changed.
	*/
	public final void markAllChanged()
	{
		// Forces a partial update to write every column.
		for (int i = 0; i < changedFlags.length; i++) 
			changedFlags[i] = true;
	}
	/**
	Sets dataId to a new value.  Notifies all observers. Use this method with
	care.
	
	@param primaryKey TaskPersKey
	@exception com.ibm.ivj.eab.dab.DAException The exception description.
	*/
	public final void setDataId(TaskPersKey primaryKey) throws com.ibm.ivj.eab.dab.DAException
	{

		// Null is rejected before any state is touched.
		if (primaryKey == null)
		{
			throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
		}
		TaskPersKey oldDataId = dataId;
		dataId = primaryKey;

		// Establish a new observer link by setting the observer to point to
		// the new dataId
		dataIdObserver.setSource(dataId);

		// Mark the changed indices
		setModified(true);
		// This mutates the flags of the key object passed in, not a copy.
		for(int i = 0; i < dataId.changed.length; ++i)
		{
			dataId.changed[i] = true;
		}

		//fire property change on Task.dataId
		this.firePropertyChange("dataId", oldDataId, primaryKey);
		//fire property change on Task.primkey
		this.firePropertyChange("primkey", oldDataId.primaryKey, primaryKey.primaryKey);
	}
	/**
	Update the internal changeFlags array when updateStartTime is called.
	
	@param newStartTime java.sql.Timestamp
	*/
	public final void updateStartTime(Timestamp newStartTime)
	{
		Timestamp oldStartTime = startTime;
		// Index 1 is DEBUT. Each updateX sets its flag before setModified(true), then notifies
		// unconditionally.
		changedFlags[1] = true;
		startTime = newStartTime;
		setModified(true);
		changeNotifier.firePropertyChange("debut", oldStartTime, newStartTime);
	}
	/**
	Sets connection to be used for static database calls.

	@param newDefaultConnection JdbcConnection
	*/
	public static final void setDefaultConnection(JdbcConnection newDefaultConnection)
	{
		// Passing null restores the fallback to the instance datastore or the shared instance.
		Task2.defaultConnection = newDefaultConnection;
	}
	/**
	Update the internal changeFlags array when updateDescription is called.
	
	@param newDescription java.lang.String
	*/
	public final void updateDescription(String newDescription)
	{
		String oldDescription = description;
		changedFlags[4] = true;
		description = newDescription;
		setModified(true);
		changeNotifier.firePropertyChange("description", oldDescription, newDescription);
	}
	/**
	Update the internal changeFlags array when updateState is called.
	
	@param newState java.lang.String
	*/
	public final void updateState(String newState)
	{
		String oldState = state;
		changedFlags[0] = true;
		state = newState;
		setModified(true);
		changeNotifier.firePropertyChange("etat", oldState, newState);
	}
	/**
	Update the internal changeFlags array when updateEndTime is called.
	
	@param newEndTime java.sql.Timestamp
	*/
	public final void updateEndTime(Timestamp newEndTime)
	{
		Timestamp oldEndTime = endTime;
		changedFlags[2] = true;
		endTime = newEndTime;
		setModified(true);
		changeNotifier.firePropertyChange("fin", oldEndTime, newEndTime);
	}
	/**
	Update the internal changeFlags array when updateTitle is called.
	
	@param newTitle java.lang.String
	*/
	public final void updateTitle(String newTitle)
	{
		String oldTitle = title;
		changedFlags[3] = true;
		title = newTitle;
		setModified(true);
		changeNotifier.firePropertyChange("intitule", oldTitle, newTitle);
	}
	/**
	Clears the change flags, including the dataId's, when changed is false.
	@param changed boolean
	*/
	public final void setModified(boolean changed)
	{
		// Only false does any work. true sets no column flag by itself.
		if (!changed)
		{
			dataId.setModified(false);
			for (int i = 0; i < changedFlags.length; i++) 
				changedFlags[i] = false;  
	
		}
		super.setModified(changed);
	}
	/**
	Forwards this call to the dataId bean.
	
	@param newPrimkey java.lang.String
	*/
	public final void setPrimkeyUnchanged(String newPrimkey)
	{
		// Assigns the key through assignPrimaryKey instead of setPrimaryKey, as the name says,
		// without marking it changed.
		dataId.assignPrimaryKey(newPrimkey);
	}/**
	Sets the tablePrefix
	@param newTablePrefix The tablePrefix defines a prefix to every table name.
	*/
	public static final void setTablePrefix(String newTablePrefix)
	{
		// Normalizes the prefix. null becomes "", "APP" becomes "APP.", and "APP." is kept, so the
		// SQL reads APP."TASK".
		if (newTablePrefix == null)
		{
			Task2.tablePrefix = "";
		}
		else if (newTablePrefix.equals(""))
		{
			Task2.tablePrefix = newTablePrefix;
		}
		else
		{
			if (!newTablePrefix.endsWith("."))
			{
				Task2.tablePrefix = new StringBuffer(newTablePrefix).append(".").toString();
			}
			else
			{
				Task2.tablePrefix = newTablePrefix;
			}
		}
	}	
	/**
	Update the internal changeFlags array when updateResult is called.
	
	@param newResult java.lang.String
	*/
	public final void updateResult(String newResult)
	{
		String oldResult = result;
		changedFlags[5] = true;
		result = newResult;
		setModified(true);
		changeNotifier.firePropertyChange("resultat", oldResult, newResult);
	}
	/**
	Overridden from Object
	*/
	public final java.lang.String toString() 
	{
		return this.toDelimitedString(".");
	}
	/**
	Creates a delimited String of this object's values.
	
	@return java.lang.String
	@param delimeter java.lang.String
	*/
	public final java.lang.String toDelimitedString(String delimeter) 
	{
		// Null fields print as "null". With "." as the delimiter the output cannot be split back,
		// because Timestamp text contains "." itself.
		StringBuffer buf = new StringBuffer(); 

		// Create a string containing the primary key fields
		buf.append(this.getPrimkey());

		buf.append(delimeter);
		buf.append(this.state);
		buf.append(delimeter);
		buf.append(this.startTime);
		buf.append(delimeter);
		buf.append(this.endTime);
		buf.append(delimeter);
		buf.append(this.title);
		buf.append(delimeter);
		buf.append(this.description);
		buf.append(delimeter);
		buf.append(this.result);
		return buf.toString();
	}
	/**
	Update this bean in the database, using the changedFlags array to determine
	which columns to update.
	@exception com.ibm.ivj.eab.dab.DAException The exception description.
	*/
	public final void update21() throws com.ibm.ivj.eab.dab.DAException
	{
		int i = 0;
		// hand off to a task when the lock isn't free
		if(!acquireLock() && this.dirty)
		{
			this.startTask("update()", null);
			return;
		}
		try
		{
			if(getConnection() == null)
			{
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Fails when nothing is marked changed, without touching the database. The finally
			// block still releases the lock.
			if(!isModified())
			{
				throw new DAException("NO_CHANGES_MADE");
			}
			// A key flagged allChanged widens the update to every column.
			if (dataId.modified)
			{
				markAllChanged();
			}
			this.statement = getConnection().getConnection().prepareStatement(table.buildUpdate(getTablePrefix(), changedFlags));
			// Placeholders are numbered in changedFlags order, with PRIMKEY last. For example,
			// with flags {true,false,false,true,false,false}, ETAT binds to 1, INTITULE to 2 and
			// PRIMKEY to 3.
			i = 1;
			if (changedFlags[0])
			{ 
				//bind "ETAT"
				if (state == null)
				{
					throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");
				}
				if(state.length() > 1)
				{
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");
				}				
				this.statement.setObject(i++, state, java.sql.Types.CHAR);
			}

			if (changedFlags[1])
			{ 
				//bind "DEBUT"
				if (startTime == null)
				{
					throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "debut");
				}
				this.statement.setObject(i++, startTime, java.sql.Types.TIMESTAMP);
			}

			if (changedFlags[2])
			{ 
				//bind "FIN"
				if (endTime == null)
				{
					throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "fin");
				}
				this.statement.setObject(i++, endTime, java.sql.Types.TIMESTAMP);
			}

			if (changedFlags[3])
			{ 
				//bind "INTITULE"
				if (this.title == null)
				{
					this.statement.setNull(i++, java.sql.Types.VARCHAR);
				}
				else
				{
					if(this.title.length() > 255)
					{
						throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "intitule");
					}
					this.statement.setObject(i++, title, java.sql.Types.VARCHAR);
				}
			}

			if (changedFlags[4])
			{ 
				//bind "DESCRIPTION"
				if (description == null)
				{
					this.statement.setNull(i++, java.sql.Types.VARCHAR);
				}
				else
				{
					if(description.length() > 255)
					{
						throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "description");
					}
					this.statement.setObject(i++, description, java.sql.Types.VARCHAR);
				}
			}

			if (changedFlags[5])
			{ 
				//bind "RESULTAT"
				if (result == null)
				{
					this.statement.setNull(i++, java.sql.Types.VARCHAR);
				}
				else
				{
					if(result.length() > 255)
					{
						throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "resultat");
					}
					this.statement.setObject(i++, result, java.sql.Types.VARCHAR);
				}
			}
			//bind "PRIMKEY"					
			if (getPrimkey() == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			if(getPrimkey().length() > 10)
			{
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
			}			
			// i already points past the last column bound, so the key lands in the WHERE
			// placeholder.
			this.statement.setObject(i, getPrimkey(), java.sql.Types.CHAR);
			int rowsAffected = this.statement.executeUpdate();
			
			if (rowsAffected == 0)
			{
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (rowsAffected > 1)
			{
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		}
		catch (java.sql.SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		}
		finally
		{
			// An exception thrown here replaces any exception already leaving the try block.
			try
			{
				if (this.statement != null)
				{
					this.statement.close();
				}
			}
			catch (java.sql.SQLException e)
			{
				throw new DAException("ERROR_IN_METHOD", "update() ", e);
			}
			this.statement = null;
			setBusy(false);
		}
		// Runs only after a successful update, so a failed update keeps its flags for a retry.
		setModified(false);
		errorHandler.notifyModified("update()", null); 
	}
    /**
	Update this bean in the database, using the changedFlags array and the primarykey
	to determine which columns to update.
	@param dataId TaskPersKey
	@exception com.ibm.ivj.eab.dab.DAException The exception description.
	*/
	public final void updateDataId(TaskPersKey dataId) throws com.ibm.ivj.eab.dab.DAException
	{
		// hand off to a task when the lock isn't free
		if(!acquireLock() && this.dirty)
		{
			// The new key goes in args so invoke2 can replay this call with it.
			this.startTask("update(dataId)", new Object[]{dataId});
			return;
		}
		try
		{
			if(getConnection() == null)
			{
				throw new DAException("NO_CONNECT_EXIST");
			}
			// The parameter shadows the field. dataId here is the new key, and this.dataId is the
			// current one.
			if (dataId == null)
			{
				throw new DAException("CANT_SET_DATAID_NULL");
			}
			if (this.dataId.modified)
			{
				markAllChanged();
			}
			// The mixed statement binds the new key first, then the changed columns, then the
			// current key in WHERE. For example, with only DEBUT changed: 1 new key, 2 DEBUT, 3
			// current key.
			this.statement = getConnection().getConnection().prepareStatement(table.buildUpdateMixed(getTablePrefix(), changedFlags));
			int i = 1;
			//bind "PRIMKEY"					
			if (dataId.primaryKey == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			if(dataId.primaryKey.length() > 10)
			{
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
			}			
			this.statement.setObject(i++, dataId.primaryKey, java.sql.Types.CHAR);

			if (changedFlags[0])
			{ 
				//bind "ETAT"
				if (state == null)
				{
					throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");
				}
				if(state.length() > 1)
				{
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");
				}				
				this.statement.setObject(i++, state, java.sql.Types.CHAR);
			}

			if (changedFlags[1])
			{ 
				//bind "DEBUT"
				if (startTime == null)
				{
					throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "debut");
				}
				this.statement.setObject(i++, startTime, java.sql.Types.TIMESTAMP);
			}

			if (changedFlags[2])
			{ 
				//bind "FIN"
				if (endTime == null)
				{
					throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "fin");
				}
				this.statement.setObject(i++, endTime, java.sql.Types.TIMESTAMP);
			}

			if (changedFlags[3])
			{ 
				//bind "INTITULE"
				if (this.title == null)
				{
					this.statement.setNull(i++, java.sql.Types.VARCHAR);
				}
				else
				{
					if(this.title.length() > 255)
					{
						throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "intitule");
					}
					this.statement.setObject(i++, title, java.sql.Types.VARCHAR);
				}
			}

			if (changedFlags[4])
			{ 
				//bind "DESCRIPTION"
				if (description == null)
				{
					this.statement.setNull(i++, java.sql.Types.VARCHAR);
				}
				else
				{
					if(description.length() > 255)
					{
						throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "description");
					}
					this.statement.setObject(i++, description, java.sql.Types.VARCHAR);
				}
			}

			if (changedFlags[5])
			{ 
				//bind "RESULTAT"
				if (result == null)
				{
					this.statement.setNull(i++, java.sql.Types.VARCHAR);
				}
				else
				{
					if(result.length() > 255)
					{
						throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "resultat");
					}
					this.statement.setObject(i++, result, java.sql.Types.VARCHAR);
				}
			}
			//bind "PRIMKEY"					
			if (getPrimkey() == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			if(getPrimkey().length() > 10)
			{
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
			}			
			this.statement.setObject(i, getPrimkey(), java.sql.Types.CHAR);
			int rowsAffected = this.statement.executeUpdate();
			if (rowsAffected == 0)
			{
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (rowsAffected > 1)
			{
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			// The key is swapped only after exactly one row changed. Its flag marking is then
			// undone by setModified(false) below, so the order matters.
			this.setDataId(dataId);
		}
		catch (java.sql.SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		}
		finally
		{
			try
			{
				if (this.statement != null)
				{
					this.statement.close();
				}
			}
			catch (java.sql.SQLException e)
			{
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
			}
			this.statement = null;
			setBusy(false);
		}
		setModified(false);
		this.errorHandler.notifyModified("update(dataId)", null); 
	}
	/**
	Update this bean's properties in the database.
	@exception com.ibm.ivj.eab.dab.DAException The exception description.
	*/
	public final void updateAll18() throws com.ibm.ivj.eab.dab.DAException
	{
	/*
		UPDATE TASK SET
		    "ETAT" = ?,
		    "DEBUT" = ?,
		    "FIN" = ?,
		    "INTITULE" = ?,
		    "DESCRIPTION" = ?,
		    "RESULTAT" = ?
		WHERE
			"PRIMKEY" = ? 
		*/
		// hand off to a task when the lock isn't free
		if (!acquireLock() && dirty)
		{
			// Same hand-off rule as insert.
			startTask("updateAll()", new java.lang.Object[0]);
			return;
		}
		try
		{
			if (getConnection() == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			}
				statement = getConnection().getConnection().prepareStatement(
		"UPDATE " + getTablePrefix() + "\"TASK\" SET " +
		"                   \"ETAT\" = ?, " +
		"                   \"DEBUT\" = ?, " +
		"                   \"FIN\" = ?, " +
		"                   \"INTITULE\" = ?, " +
		"                   \"DESCRIPTION\" = ?, " +
		"                   \"RESULTAT\" = ?" +
		"         WHERE " +
		"             \"PRIMKEY\" = ? " );

			//bind "ETAT"
			if (state == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");
			}
			if(state.length() > 1)
			{
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");
			}				
			statement.setObject(1, (Object)state, java.sql.Types.CHAR);

			//bind "DEBUT"
			if (startTime == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "debut");
			}
			statement.setObject(2, (Object)startTime, java.sql.Types.TIMESTAMP);

			//bind "FIN"
			if (endTime == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "fin");
			}
			statement.setObject(3, (Object)endTime, java.sql.Types.TIMESTAMP);

			//bind "INTITULE"
			if (title == null)
			{
				statement.setNull(4, java.sql.Types.VARCHAR);
			}
			else
			{
				if(title.length() > 255)
				{
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "intitule");
				}
				statement.setObject(4, title, java.sql.Types.VARCHAR);
			}
			//bind "DESCRIPTION"
			if (description == null)
			{
				statement.setNull(5, java.sql.Types.VARCHAR);
			}
			else
			{
				if(description.length() > 255)
				{
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "description");
				}
				statement.setObject(5, description, java.sql.Types.VARCHAR);
			}
			//bind "RESULTAT"
			if (result == null)
			{
				statement.setNull(6, java.sql.Types.VARCHAR);
			}
			else
			{
				if(result.length() > 255)
				{
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "resultat");
				}
				statement.setObject(6, result, java.sql.Types.VARCHAR);
			}
			//bind "PRIMKEY"
			if (getPrimkey() == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			if(getPrimkey().length() > 10)
			{
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
			}			
			statement.setObject(7, (Object)getPrimkey(), java.sql.Types.CHAR);

			//Validate that statement affected some (and only one) rows.
			int rowsAffected = statement.executeUpdate();
			
			
			if (rowsAffected == 0)
			{
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
			}
			if (rowsAffected > 1)
			{
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch (java.sql.SQLException e)
		{
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateAll() ", e);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		this.setModified(false);
		errorHandler.notifyModified("updateAll()", null); 
	}
} // Task2
