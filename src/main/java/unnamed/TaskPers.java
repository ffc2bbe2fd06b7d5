/*
 * Maps one row of the TASKPERS table onto an object and runs single-row INSERT, SELECT, UPDATE and
 * DELETE statements against it over JDBC. The three key columns are held in a Person stored as
 * dataId. TYP and ETAT are fields of this class, and pending edits to them are tracked in changed:
 * the assign methods set these flags and setModified(false) clears them. Each database method
 * first calls acquireLock(). When that fails and dirty is set, the method queues its command name
 * with startTask and returns, and invoke later maps the same names back to the methods. On success
 * a method closes its statement, clears the busy state, resets the modified flags and notifies
 * errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

// Base class for the table: TASKPERS
//

//Java program for data access beans

public final class TaskPers extends PersistentObject implements Cloneable, Serializable {

	/**
	 * Attribute typ.
	 */
	public String typ = null;

	/**
	 * Attribute etat.
	 */
	public String etat = null;

	/**
	 * Array to hold change status of Columns
	 */
	public boolean changed[] = new boolean[2];

	// Default connection
	private static JdbcConnection defaultConnection = null;
	/**
	 * Describes the table to the generated UPDATE statements: first the key columns, then the
	 * non-key columns, then the key columns again for the WHERE clause. The order of the non-key
	 * columns matches the changed array, so index 0 is TYP and index 1 is ETAT. updateRow and
	 * updateByDataId pass changed to it, so the array and this list must stay aligned.
	 */
	public static UpdateStatement metadata = new
	UpdateStatement("TASKPERS",new String[] {"NAME","FIRSTNAME","TASKKEY"},new String[] {"TYP","ETAT"},new String[] {"NAME","FIRSTNAME","TASKKEY"},null);
	/**
	 * Built with the current dataId and repointed by setDataId whenever the key object is
	 * replaced. Being transient, it is left out of the serialized form.
	 */
	private transient PropertyRelay tracker;
	/**
	 * Static, so one prefix applies to every instance. It is put in front of TASKPERS in each SQL
	 * text, and setSchemaPrefix keeps it either empty or ending in a dot.
	 */
	private static String schemaPrefix = "";


	/**
	 * Persistent attribute id.
	 */
	public Person dataId;
	/**
	 * Starts with an empty Person key and no datastore of its own, so getConnection falls back to
	 * the default connection or the shared instance.
	 */
	public TaskPers() {
		this( null, null );
	}
	public TaskPers( JdbcConnection datastore ) {
		this( null, datastore );
	}

	/**
	 * A null dataId is replaced by a new Person, so dataId is never null after construction; the
	 * key getters and setters rely on this. The tracker is created last because it needs the final
	 * dataId.
	 */
	public TaskPers(Person dataId, JdbcConnection dbConn) {
		super(dbConn);
		if (dataId==null)
			this.dataId = new Person();
		else
			this.dataId = dataId;
		this.tracker = new PropertyRelay(this.dataId, this );
	}

	/**
	 * Runs the command with the given name.
	 */
	public final void invoke(String command, Object args[]) throws Exception {
		// Only the exact command strings that the database methods pass to startTask are
		// recognized, and any other string does nothing. Only update(dataId) reads args, taking
		// args[0] as the new Person key.
		if (command.equals("retrieve()"))
			this.retrieveRow();
		else if (command.equals("add()"))
			this.insertRow();
		else if (command.equals("delete()"))
			this.deleteRow();
		else if (command.equals("updateAll()"))
			this.updateAllRows();
		else if (command.equals("update(dataId)"))
			this.updateByDataId((Person) args[0]);
		else if (command.equals("update()"))
			this.updateRow();
	}

	/**
	 * Plain delegate; every database method calls it with false in its finally block.
	 */
	public final void setBusy(boolean locked) {
		super.setBusy(locked);
	}

	/**
	 * Inserts the object into the database.
	 */
	public final void insertRow() throws DAException {
		// Queues and returns only when the lock is busy and dirty is set. If the lock is
		// busy and queueing is off, the insert runs anyway.
		if ( (!acquireLock()) && this.dirty) {
			/* Lock not obtained, queue the command */
			this.startTask("add()", new Object[] { } );
			// The queued command runs later through invoke, so nothing is written now and the
			// change flags stay as they are.
			return;
		}
		// Values are checked after the statement is prepared, so a null or over-long value throws
		// a DAException out of the try. The finally block still closes the statement and clears
		// the busy state, but the code after finally is skipped, so the modified flags stay set.
		try {
			/* If Connection is null, throw exception*/
			if (this.getConnection() == null) {
				// Reached when getConnection returns null, which happens when the default
				// connection, the datastore and the shared instance are all null.
				throw new DAException("NO_CONNECT_EXIST");
			}

			/* Prepare the SQL Statement */
			statement = this.getConnection().getConnection().prepareStatement
			( new StringBuffer("INSERT INTO ")
             .append(this.getSchemaPrefix())
        	 .append("TASKPERS (")
			 .append("                   NAME,")
        	 .append("                   FIRSTNAME,")
        	 .append("                   TYP,")
        	 .append("                   TASKKEY,")
        	 .append("                   ETAT )")
        	 .append("           VALUES (?,")
        	 .append("                   ?,")
        	 .append("                   ?,")
        	 .append("                   ?,")
        	 .append("                   ?) ")
        	 .toString() );
			// The limits are the same in every method: NAME up to 40 and FIRSTNAME up to 30
			// characters as VARCHAR, TASKKEY up to 10 as CHAR, and TYP and ETAT at most 1 as CHAR.
			// Every column is treated as not nullable.
			if ( this.getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			else if ( this.getName().length() > 40 ) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			else
				statement.setObject( 1, (Object)this.getName(), Types.VARCHAR );
			if ( this.getFirstname() == null ) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			else if ( this.getFirstname().length() > 30 ) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			else
				statement.setObject( 2, (Object)this.getFirstname(), Types.VARCHAR );
			if ( this.typ == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			}
			else if ( this.typ.length() > 1 ) {
				throw new DAException("INVALID_LENGTH", "typ");
			}
			else
				statement.setObject( 3, (Object)this.typ, Types.CHAR );
			if ( this.getTaskkey() == null ) {
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			}
			else if ( this.getTaskkey().length() > 10 ) {
				throw new DAException("INVALID_LENGTH", "taskkey");
			}
			else
				statement.setObject( 4, (Object)this.getTaskkey(), Types.CHAR );
			if ( this.etat == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "etat");
			}
			else if ( this.etat.length() > 1 ) {
				throw new DAException("INVALID_LENGTH", "etat");
			}
			else
				statement.setObject( 5, (Object)this.etat, Types.CHAR );
			//go ahead and execute INSERT
			int affectedRows = statement.executeUpdate();
			// Only exactly one inserted row counts as success; a count of 0 or more than 1 throws
			// after the statement is closed.
			if (affectedRows == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			else if (affectedRows > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch (SQLException sqlExcep) {
			// Only SQLException is wrapped here. DAExceptions thrown by the value checks pass
			// through unchanged.
			throw new DAException("ERROR_IN_METHOD",
			"add() ",sqlExcep);
		}
		finally {
			// Runs on every path, including failed value checks, so no prepared statement is kept
			// between calls.
			closeStatement();
			statement = null;
			/* Unlock this object */
			setBusy( false );
		}
		/* Set all attributes to clean */
		setModified( false );
		// Reached only after a successful insert. The setModified(false) just before this clears
		// changed and the key's modified state.
		errorHandler.notifyModified("add()", null);
	}
	// Clone method
	public final Object clone() {
		// Clones the key object and copies typ, etat and the datastore. The copy's changed array
		// is new and all false, so pending column edits are not carried over.
		TaskPers cl = new TaskPers((Person) this.dataId.clone(),
		datastore);
		cl.typ = this.typ;
		cl.etat = this.etat;
		return cl;
	}
	// Delete method
	public final void deleteRow() throws DAException {
		// Deletes by the three key columns only. TYP and ETAT are neither checked nor bound, so a
		// delete works even when they are null.
		if ( (!acquireLock()) && this.dirty) {
			/* Lock not obtained, queue the command */
			this.startTask("delete()", new Object[] { } );
			return;
		}
		try {
			/* If Connection is null, throw exception*/
			if (this.getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}

			/* Prepare the SQL Statement */
			statement = this.getConnection().getConnection().prepareStatement
			( new StringBuffer("DELETE FROM ")
             .append(this.getSchemaPrefix())
        	 .append("TASKPERS WHERE ")
        	 .append("             NAME = ? AND ")
        	 .append("             FIRSTNAME = ? AND ")
        	 .append("             TASKKEY = ? ")
        	 .toString() );
				if ( this.getName() == null ) {
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				}
				else if ( this.getName().length() > 40 ) {
					throw new DAException("INVALID_LENGTH", "name");
				}
				else
					statement.setObject( 1, (Object)this.getName(), Types.VARCHAR );
				if ( this.getFirstname() == null ) {
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				}
				else if ( this.getFirstname().length() > 30 ) {
					throw new DAException("INVALID_LENGTH", "firstname");
				}
				else
					statement.setObject( 2, (Object)this.getFirstname(), Types.VARCHAR );
				if ( this.getTaskkey() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
				}
				else if ( this.getTaskkey().length() > 10 ) {
					throw new DAException("INVALID_LENGTH", "taskkey");
				}
				else
					statement.setObject( 3, (Object)this.getTaskkey(), Types.CHAR );
				int affectedRows = statement.executeUpdate();
				if (affectedRows == 0) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
				else if (affectedRows > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
				statement.close();
			}
			catch (SQLException sqlExcep) {
				throw new DAException("ERROR_IN_METHOD",
				"delete() ",sqlExcep);
			}
			finally {
				closeStatement();
				statement = null;
				/* Unlock the Object */
				setBusy(false);
			}
			/* Set all Attributes to clean */
			setModified( false );
			// Reached only after exactly one row was deleted. The object keeps its field values
			// afterwards.
			errorHandler.notifyModified("delete()", null);
		}
		//Compare the two objects and return true is equal, false otherwise
		public final boolean equals(Object obj) {
			// Compares the key through Person.equals and compares typ and etat null-safely. Change
			// flags and connections are not compared.
			if(!(obj instanceof TaskPers))
				return false;
			TaskPers cl = (TaskPers) obj;
			if (!this.dataId.equals( cl.dataId ))
				return false;
			// Identical references, including both being null, skip the check. One null and one
			// non-null value are unequal.
			if (this.typ != cl.typ)
				if (this.typ == null || cl.typ == null)
					return false;
				else if (!this.typ.equals(cl.typ))
					return false;
			if (this.etat != cl.etat)
				if (this.etat == null || cl.etat == null)
					return false;
				else if (!this.etat.equals(cl.etat))
					return false;
			return true;
		}
		// Taken from the fields that equals compares.
		public final int hashCode() {
			return java.util.Objects.hash(this.dataId, this.typ, this.etat);
		}
		// Returns the default connection if set, else the datastore,
		// else the shared connection instance.
		public final JdbcConnection getConnection() {
			// defaultConnection is static, so setting it redirects every instance, including those
			// built with their own datastore.
			if (getDefaultConnection() != null)
				return getDefaultConnection();
			else if (this.datastore != null)
				return this.datastore;
			else
				return JdbcConnection.getInstance();
		}
		public static final JdbcConnection getDefaultConnection() {
			return defaultConnection;
		}
		public final String getFirstname() {
			return dataId.firstName;
		}
		public final String getName() {
			return dataId.name;
		}
		public final BaseBean getOwner() {
			return dataId;
		}
		public static final String getSchemaPrefix() {
			return schemaPrefix;
		}
		public final String getTaskkey() {
			return dataId.taskKey;
		}
		public final boolean hasChildren() {
			return true;
		}
		/* returns true if this object or its data id is modified */
		public final boolean isModified() {
			// A change to the key alone, seen through dataId.modified, also counts. This lets
			// updateRow proceed and makes it write both columns.
			if (super.isModified())
				return true;
			if ( dataId.modified)
				return true;
			return false;
		}
		/* Retrieve a row from the database and populate attributes accordingly
		*/
		public final void retrieveRow() throws DAException {
			// Reads TYP and ETAT for the row that matches the current key; only the first row of
			// the result is used.
			if ((!acquireLock()) && this.dirty) {
				/* Lock not obtained, queue the command */
				this.startTask("retrieve()", new Object[] { } );
				return;
			}
			try {
				/* If Connection is null, throw exception*/
				if (this.getConnection() == null) {
					throw new DAException("NO_CONNECT_EXIST");
				}

				/* Prepare the SQL Statement */
				statement = this.getConnection().getConnection().prepareStatement
				( new StringBuffer("SELECT")
                 .append("              TYP,")
                 .append("             ETAT ")
        		 .append("        FROM ")
                 .append(this.getSchemaPrefix())
        		 .append("TASKPERS WHERE ")
        		 .append("             NAME = ? AND ")
        		 .append("             FIRSTNAME = ? AND ")
        		 .append("             TASKKEY = ? ")
        		 .toString() );

					if ( this.getName() == null) {
						throw new DAException("COLUMN_NOT_NULLABLE", "name");
					}
					else if ( this.getName().length() > 40 ) {
						throw new DAException("INVALID_LENGTH", "name");
					}
					else
						statement.setObject( 1, (Object)this.getName(), Types.VARCHAR );
					if ( this.getFirstname() == null ) {
						throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
					}
					else if ( this.getFirstname().length() > 30 ) {
						throw new DAException("INVALID_LENGTH", "firstname");
					}
					else
						statement.setObject( 2, (Object)this.getFirstname(), Types.VARCHAR );
					if ( this.getTaskkey() == null) {
						throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
					}
					else if ( this.getTaskkey().length() > 10 ) {
						throw new DAException("INVALID_LENGTH", "taskkey");
					}
					else
						statement.setObject( 3, (Object)this.getTaskkey(), Types.CHAR );
					ResultSet results;
					results = statement.executeQuery();
					// An empty result throws METHOD_NO_RESULTS and leaves typ and etat unchanged.
					if (!results.next()) {
						statement.close();
						throw new DAException("METHOD_NO_RESULTS");
					}
					// Values are stored through setTyp and setEtat. These fire events when enabled
					// but never set changed, so loaded values are not treated as pending edits.
					this.setTyp( results.getString(1));
					if (results.wasNull()) {
						this.setTyp( (String)null);
					}
					this.setEtat( results.getString(2));
					if (results.wasNull()) {
						this.setEtat( (String)null);
					}
					statement.close();
				}
				catch (SQLException sqlExcep) {
					throw new DAException("ERROR_IN_METHOD",
					"retrieve() ",sqlExcep);
				}
				finally {
					closeStatement();
					statement = null;
					/* Unlock the object */
					setBusy(false);
				}
				/* Set all Attributes to certain state*/
				setModified( false );
				// Calls notifyRetrieved here, whereas the writing methods call notifyModified.
				errorHandler.notifyRetrieved("retrieve()", null);
			}
			/*
			Set all atributes to modified.
			*/
			public final void markAllChanged() {
				// Flags both TYP and ETAT, so the next updateRow or updateByDataId writes both
				// columns.
				for (int i=0;i<changed.length;i++) {
					changed[i] = true;
				}
			}
			/**
			* Sets the value of dataId persistent attribute.
			* @param newId the new data id
			*/
			public final void setDataId(Person newId)
			throws DAException {

				// Rejecting null keeps the constructor's guarantee that dataId is never null.
				if (newId == null)
					throw new DAException("CANT_SET_DATAID_NULL");

				Person oldId = dataId;
				// Initialize values
				this.dataId = newId;
				// The tracker has to follow the new key object. The object is then marked modified
				// and every key column of the new Person is flagged as changed.
				tracker.setSource(this.dataId);
				this.setModified(true);
				// Make each column modified
				for(int i=0;i<this.dataId.changed.length;i++)
					this.dataId.changed[i] = true;
				// Fire change events
				firePropertyChange("dataId", oldId, newId);
				// These events carry the old and new Person's values, so listeners of name,
				// firstname and taskkey see the change even though those values live in dataId.
				firePropertyChange("name", oldId.name, newId.name );
				firePropertyChange("firstname", oldId.firstName, newId.firstName );
				firePropertyChange("taskkey", oldId.taskKey, newId.taskKey );
			}
			/**
			 * Static, so it affects getConnection on every instance until set again. Setting null
			 * restores the fallback to the datastore or the shared instance.
			 */
			public static final void setDefaultConnection(JdbcConnection newConn) {
				defaultConnection = newConn;
			}
			/**
			 * Setter method for attribute etat.
			 * Fires a change event only when events are enabled.
			 * Use assignEtat() to mark the column as changed.
			 */
			public final void setEtat( String newEtat ) {
				/* Fire events only if enabled */
				if (!this.enabled) {
					// Neither branch touches changed or the modified state, so updateRow skips
					// ETAT unless assignEtat or markAllChanged has flagged it.
					this.etat = newEtat;
					return;
				}
				String oldVal = etat;
				/* Set the value of the attribute */
				this.etat = newEtat;
				changeNotifier.firePropertyChange("etat",
				oldVal, newEtat);
			}
			public final void setName(String name) {
				this.dataId.setName(name);
			}
			public final void setFirstname(String name) {
				this.dataId.setFirstName(name);
			}
			/**
			 * Sets the task key of the data id.
			 */
			public final void setAltKey( String newId ) {
				this.dataId.setTaskKey(newId);
			}
			/**
			 * Setter method for attribute typ.
			 * Fires a change event only when events are enabled.
			 * Use assignTyp() to mark the column as changed.
			 */
			public final void setTyp( String newTyp ) {
				/* Fire events only if enabled */
				if (!this.enabled) {
					// Same pattern as setEtat: no change flag is set, so updateRow only writes TYP
					// once it is flagged.
					this.typ = newTyp;
					return;
				}
				String oldVal = typ;
				/* Set the value of the attribute */
				this.typ = newTyp;
				changeNotifier.firePropertyChange("typ",
				oldVal, newTyp);
			}
			/*
			* Set new Value for the attribute etat
			*/
			public final void assignEtat( String newVal ) {
				// Unlike setEtat, this always fires the event, sets changed[1] (the ETAT slot) and
				// marks the object modified.
				String oldVal = this.etat;
				this.changed[1] = true;
				this.etat = newVal;
				this.setModified(true);
				changeNotifier.firePropertyChange("etat",
				oldVal, newVal);
			}
			public final void setSubKey(String subKey) {
				this.dataId.updateName(subKey);
			}
			/* Clears the change flags of this object and its data id
			when the modified state is reset.
			*/
			public final void setModified( boolean updateMode ) {
				// Only a reset clears flags. Passing false clears the key's modified state and
				// both change flags. Passing true just forwards, keeping the flags that the assign
				// methods set.
				if (!updateMode) {
					dataId.setModified(false);
					for(int i=0;i<this.changed.length;i++)
						this.changed[i] = false;
				}
				super.setModified(updateMode);
			}
			/*
			Assigns the first name of the data id.
			*/
			public final void setExtraKey(String extraKey) {
				this.dataId.updateFirstName(extraKey);
			}
			public static final void setSchemaPrefix( String prefix ) {
				// saves prefix
				if (prefix == null)					TaskPers.schemaPrefix = "";
				else if (prefix.equals(""))
					// empty prefix
					TaskPers.schemaPrefix = prefix;
				else if (!prefix.endsWith("."))
					// adds '.' to end of prefix
					TaskPers.schemaPrefix = prefix + ".";
				else
					TaskPers.schemaPrefix = prefix;
			}
			public final void setTaskkey(String taskKey) {
				this.dataId.updateTaskKey(taskKey);
			}
			/*
			* Set new Value for the attribute typ
			*/
			public final void assignTyp( String newVal ) {
				// Sets changed[0], the TYP slot, so that updateRow and updateByDataId bind TYP.
				String oldVal = this.typ;
				this.changed[0] = true;
				this.typ = newVal;
				this.setModified(true);
				changeNotifier.firePropertyChange("typ",
				oldVal, newVal);
			}
			/*
			Return String version of this Object
			*/
			public final String toString() {
				return toDelimitedString(".");
			}
			/** Returns a String that represents the value of this object.
			*/
			public final String toDelimitedString(String delim) {
				// The order is name, firstname, typ, taskkey, etat, the same as the INSERT
				// columns, and null values appear as the text null. With delimiter "." and values
				// N, F, A, K1, B the result is N.F.A.K1.B.
				return new StringBuffer(java.lang.String.valueOf(this.getName())).append(delim)
				.append(java.lang.String.valueOf(this.getFirstname())).append(delim)
				.append(java.lang.String.valueOf(this.typ)).append(delim)
				.append(java.lang.String.valueOf(this.getTaskkey())).append(delim)
				.append(java.lang.String.valueOf(this.etat)).toString();
			}
			/*
			* Update this object in the database
			*/
			public final void updateRow() throws DAException {
				// Writes only the columns flagged in changed, using the current key in the WHERE
				// clause.
				if ((!acquireLock()) && this.dirty) {
					/* Lock not obtained, queue the command */
					this.startTask("update()", null);
					return;
				}
				try {
					/* If Connection is null, throw exception*/
					if (this.getConnection() == null) {
						throw new DAException("NO_CONNECT_EXIST");
					}
					// An unmodified object is rejected with NO_CHANGES_MADE. A modified key forces
					// both columns into the SET clause through markAllChanged.
					if (!this.isModified()) {
						throw new DAException("NO_CHANGES_MADE");
					}
					/* set all attributes if parent is modified */
					if (dataId.modified)
						markAllChanged();

					/* Prepare the SQL Statement */
					statement = this.getConnection().getConnection().prepareStatement
					(metadata.buildUpdate(getSchemaPrefix(), changed));
					// Parameters must follow the placeholder order of buildUpdate: flagged TYP,
					// flagged ETAT, then NAME, FIRSTNAME and TASKKEY. With only ETAT flagged, ETAT
					// is 1, NAME 2, FIRSTNAME 3 and TASKKEY 4.
					int idx=1;
					/*
					Set the parameters from the attributes
					*/
					if ( this.changed[0] ) {	if (this.typ == null) {
							throw new DAException("COLUMN_NOT_NULLABLE", "typ");
						}
						else if ( this.typ.length() > 1 ) {
							throw new DAException("INVALID_LENGTH", "typ");
						}
						else
							statement.setObject( idx++, (Object)this.typ, Types.CHAR );
					}
					if ( this.changed[1] ) {	if (this.etat == null) {
							throw new DAException("COLUMN_NOT_NULLABLE", "etat");
						}
						else if ( this.etat.length() > 1 ) {
							throw new DAException("INVALID_LENGTH", "etat");
						}
						else
							statement.setObject( idx++, (Object)this.etat, Types.CHAR );
					}
					if ( this.getName() == null ) {
						throw new DAException("COLUMN_NOT_NULLABLE", "name");
					}
					else if ( this.getName().length() > 40 ) {
						throw new DAException("INVALID_LENGTH", "name");
					}
					else
						statement.setObject( idx++, (Object)this.getName(), Types.VARCHAR );
					if ( this.getFirstname() == null ) {
						throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
					}
					else if ( this.getFirstname().length() > 30 ) {
						throw new DAException("INVALID_LENGTH", "firstname");
					}
					else
						statement.setObject( idx++, (Object)this.getFirstname(), Types.VARCHAR );
					if ( this.getTaskkey() == null ) {
						throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
					}
					else if ( this.getTaskkey().length() > 10 ) {
						throw new DAException("INVALID_LENGTH", "taskkey");
					}
					else
						statement.setObject( idx++, (Object)this.getTaskkey(), Types.CHAR );
					int affectedRows = statement.executeUpdate();
					// The statement is not closed here; the finally block closes it on every path.
					if (affectedRows == 0) {
						throw new DAException("METHOD_AFFCTD_NOROWS");
					}
					else if (affectedRows > 1) {
						throw new DAException("METHOD_AFFCTD_MULTROWS");
					}
				}
				catch (SQLException sqlExcep) {
					throw new DAException("ERROR_IN_METHOD",
					"update() ",sqlExcep);
				}
				finally {
					// An SQLException raised while closing is rethrown as a DAException and takes
					// the place of any exception already leaving the try.
					try {
						if (statement != null)
							statement.close();
					}
					catch (SQLException e) {
						throw
						new DAException("ERROR_IN_METHOD",
						"update() ", e);
					}
				  statement = null;
					//unlock the object
					setBusy(false);
				}
				// Runs only on success, so after a failed update the change flags remain and a
				// retry writes the same columns.
				setModified( false );
				errorHandler.notifyModified("update()",null);
			}
			/**
			 * Update method
			 */
			public final void updateByDataId(Person newKey)
			throws DAException {
				// Moves the row to the key in newKey and writes the flagged columns in a single
				// UPDATE; after success this object takes newKey as its dataId.
				if ( (!acquireLock()) && this.dirty) {
					// Lock not obtained, queue the command
					this.startTask("update(dataId)", new Object[]{newKey});
					return;
				}
				try {
					// if the Connection is null, then throw Exception
					if (this.getConnection() == null) {
						throw new DAException("NO_CONNECT_EXIST");
					}
					// The connection is checked before newKey, so when both are missing
					// NO_CONNECT_EXIST is thrown.
					if (newKey == null)
						throw new DAException("CANT_SET_DATAID_NULL");

					// set all attributes if parent is modified
					if (this.dataId.modified)
						markAllChanged();

					// Prepare the SQL Statement
					this.statement = this.getConnection().getConnection().
					prepareStatement(metadata.buildUpdateMixed (getSchemaPrefix(), changed));
					// Binding must follow buildUpdateMixed: the three columns of the new key, then
					// flagged TYP and ETAT, then the current key for the WHERE clause. With only
					// TYP flagged, the new key takes 1 to 3, TYP takes 4 and the current key takes
					// 5 to 7.
					int idx=1;
					if (newKey.name == null) {
						throw new DAException("COLUMN_NOT_NULLABLE", "name");
					}
					else if (newKey.name.length() > 40) {
						throw new DAException("INVALID_LENGTH", "name");
					}
					else
						this.statement.setObject(idx++, newKey.name,
						Types.VARCHAR);
					if (newKey.firstName == null) {
						throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
					}
					else if (newKey.firstName.length() > 30) {
						throw new DAException("INVALID_LENGTH", "firstname");
					}
					else
						this.statement.setObject(idx++, newKey.firstName,
						Types.VARCHAR);
					if (newKey.taskKey == null) {
						throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
					}
					else if (newKey.taskKey.length() > 10) {
						throw new DAException("INVALID_LENGTH", "taskkey");
					}
					else
						this.statement.setObject(idx++, newKey.taskKey,
						Types.CHAR);

					if ( this.changed[0] ) {
						if (this.typ == null) {
							throw new DAException("COLUMN_NOT_NULLABLE", "typ");
						}
						else if ( this.typ.length() > 1 ) {
							throw new DAException("INVALID_LENGTH", "typ");
						}
						else
							this.statement.setObject( idx++, (Object)this.typ, Types.CHAR );
					}
					if ( this.changed[1] ) {
						if (this.etat == null) {
							throw new DAException("COLUMN_NOT_NULLABLE", "etat");
						}
						else if ( this.etat.length() > 1 ) {
							throw new DAException("INVALID_LENGTH", "etat");
						}
						else
							this.statement.setObject( idx++, (Object)this.etat, Types.CHAR );
					}

					if ( this.getName() == null ) {
						throw new DAException("COLUMN_NOT_NULLABLE", "name");
					}
					else if ( this.getName().length() > 40 ) {
						throw new DAException("INVALID_LENGTH", "name");
					}
					else
						this.statement.setObject( idx++, (Object)this.getName(), Types.VARCHAR );

					if ( this.getFirstname() == null ) {
						throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
					}
					else if ( this.getFirstname().length() > 30 ) {
						throw new DAException("INVALID_LENGTH", "firstname");
					}
					else
						this.statement.setObject( idx++, (Object)this.getFirstname(), Types.VARCHAR );

					if ( this.getTaskkey() == null ) {
						throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
					}
					else if ( this.getTaskkey().length() > 10 ) {
						throw new DAException("INVALID_LENGTH", "taskkey");
					}
					else
						this.statement.setObject( idx, (Object)this.getTaskkey(), Types.CHAR );

					int affectedRows = statement.executeUpdate();
					if (affectedRows == 0) {
						throw new DAException("METHOD_AFFCTD_NOROWS");
					}
					else if (affectedRows > 1) {
						throw new DAException("METHOD_AFFCTD_MULTROWS");
					}
					// The key is switched only after exactly one row changed. setDataId fires the
					// key events and marks the object modified, which the setModified(false) after
					// the finally block resets.
					this.setDataId(newKey);
				}
				catch (SQLException sqlExcep) {
					throw new DAException("ERROR_IN_METHOD",
					"update(dataId) ", sqlExcep);
				}
				finally {
					try {
						if (this.statement != null)
							this.statement.close();
					}
					catch (SQLException e) {
						throw new DAException("ERROR_IN_METHOD",
						"update(dataId) ",e);
					}
				 this.statement = null;
					// unlock the object
					this.setBusy(false);
				}
				// set all Attributes to certain state
				this.setModified( false );
				errorHandler.notifyModified("update(dataId)", null);
			}
			// Updates TYP and ETAT of the row where:
			//    NAME = ? AND
			//    FIRSTNAME = ? AND
			//    TASKKEY = ?
			// This method is not used by the updateRow method
			public final void updateAllRows() throws DAException {
				// Writes both TYP and ETAT at the fixed positions 1 and 2, whatever changed holds,
				// so both must be non-null and at most one character long.
				if ((!acquireLock()) && this.dirty) {
					/* Lock not obtained, queue the command */
					this.startTask("updateAll()", new Object[] { } );
					return;
				}
				try {
					/* If Connection is null, throw exception*/
					if (this.getConnection() == null) {
						throw new DAException("NO_CONNECT_EXIST");
					}

					/* Prepare the SQL Statement */
					statement = this.getConnection().getConnection().prepareStatement
					( new StringBuffer("UPDATE ")
                     .append(this.getSchemaPrefix())
        			 .append("TASKPERS SET ")
        			 .append("                   TYP = ?, ")
        			 .append("                   ETAT = ?")
        			 .append("         WHERE ")
        			 .append("             NAME = ? AND ")
        			 .append("             FIRSTNAME = ? AND ")
        			 .append("             TASKKEY = ? ")
        			 .toString() );

						if ( this.typ == null) {
							throw new DAException("COLUMN_NOT_NULLABLE", "typ");
						}
						else if ( this.typ.length() > 1 ) {
							throw new DAException("INVALID_LENGTH", "typ");
						}
						else
							statement.setObject( 1, (Object)this.typ, Types.CHAR );
						if ( this.etat == null) {
							throw new DAException("COLUMN_NOT_NULLABLE", "etat");
						}
						else if ( this.etat.length() > 1 ) {
							throw new DAException("INVALID_LENGTH", "etat");
						}
						else
							statement.setObject( 2, (Object)this.etat, Types.CHAR );
						if ( this.getName() == null ) {
							throw new DAException("COLUMN_NOT_NULLABLE", "name");
						}
						else if ( this.getName().length() > 40 ) {
							throw new DAException("INVALID_LENGTH", "name");
						}
						else
							statement.setObject( 3, (Object)this.getName(), Types.VARCHAR );
						if ( this.getFirstname() == null ) {
							throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
						}
						else if ( this.getFirstname().length() > 30 ) {
							throw new DAException("INVALID_LENGTH", "firstname");
						}
						else
							statement.setObject( 4, (Object)this.getFirstname(), Types.VARCHAR );
						if ( this.getTaskkey() == null) {
							throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
						}
						else if ( this.getTaskkey().length() > 10 ) {
							throw new DAException("INVALID_LENGTH", "taskkey");
						}
						else
							statement.setObject( 5, (Object)this.getTaskkey(), Types.CHAR );
						int affectedRows = statement.executeUpdate();
						if (affectedRows == 0)
						{
							statement.close();
							throw new DAException("METHOD_AFFCTD_NOROWS");
						}
						else if (affectedRows > 1) {
							statement.close();
							throw new DAException("METHOD_AFFCTD_MULTROWS");
						}
						statement.close();
					}
					catch (SQLException sqlExcep) {
						throw new DAException("ERROR_IN_METHOD",
						"updateAll() ",sqlExcep);
					}
					finally {
						closeStatement();
						statement = null;
						/* Unlock this Object */
						setBusy(false);
					}

					/* Set all Attributes to certain state */
					setModified( false );
					errorHandler.notifyModified("updateAll()", null);
				}
			}
