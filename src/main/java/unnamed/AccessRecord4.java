/*
 * Maps one row of table TACCES, keyed by PRIMKEY held in a PrimaryKeyRecord9 data identifier, onto
 * a bean with ACCKEY and URLNM fields. Each database operation follows the same pattern. When
 * acquireLock() returns true or dirty is false, it prepares SQL on getConnection(), checks and
 * binds the values, and requires exactly one affected row. Its finally block then releases the
 * statement and the lock, and on success it clears the modified state and notifies errorHandler.
 * Otherwise it hands its task name to startTask, using the same strings that invoke dispatches on.
 * The updateX methods flag columns in changed, and updateChanged and updateByDataId use those
 * flags to build partial updates.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;

public final
class AccessRecord4
extends	PersistentObject
implements Cloneable, Serializable
{
    /**
     * Static and shared by every instance; when non-null, getConnection returns it ahead of the
     * instance's own connection.
     */
    private static JdbcConnection	defaultConnection;
    /**
     * Static and prepended before the quoted table name in every statement. setSchemaPrefix keeps
     * it either empty or ending in a dot, so "APP" gives APP."TACCES".
     */
    private static String	schemaPrefix = "";
    /**
     * Never null after construction: the constructor replaces a null argument and setDataId
     * rejects null.
     */
    private PrimaryKeyRecord9	data;
    /**
     * Relays between the identifier and this bean; setDataId repoints its source so it follows the
     * current identifier.
     */
    private transient PropertyRelay	dataBinding;

	/**
	 * Assigning these public fields directly skips both change events and the changed flags. Only
	 * updateAcckey and updateUrlnm set those flags.
	 */
	public	String		acckey = null;
    public	String		urlnm = null;

	/**
	 * Change flags for ACCKEY and URLNM, in that order.  Used to build the
	 * SQL of the partial updates.
	 */
	public	boolean[]	changed = {
		false,
		false
	};

	/**
	 * UpdateStatement for table TACCES.
	 */
	public	static	UpdateStatement	tableMetadata = new UpdateStatement(
		"TACCES",	     //table name
		new String[] {
			"PRIMKEY"
		},
		new String[] {
			"ACCKEY",
			"URLNM"
		},
		new String[] {
			"PRIMKEY"
		},
		null
	);

	/**
	 * Constructs an instance with a new data identifier and no connection.
	 */
	public
	AccessRecord4()
	{
		// A null identifier makes the main constructor create a fresh PrimaryKeyRecord9.
		this(null, null);
	}

	/**
	 * Constructs an instance with a new data identifier.
	 * @param connection JdbcConnection
	 */
	public
	AccessRecord4(
		JdbcConnection connection
	)
	{
		this(null, connection);
	}

	/**
	 * Constructs an instance; a null data identifier is replaced by a new one.
	 */
	public
	AccessRecord4(
		PrimaryKeyRecord9 dataId,
		JdbcConnection connection
	)
	{
	    super(connection);

		// Runs before the relay is built, so PropertyRelay always receives a non-null source.
		if (dataId == null)
			data	= new PrimaryKeyRecord9();
		else
			data	= dataId;

		dataBinding	= new PropertyRelay(data, this);
		return;
	}

	/**
	 * Runs the operation named by task.
	 */
	public
	final
	void
	invoke(
		String task,
		Object[] args
	)
	throws Exception
	{
		// Names must match exactly, including the parentheses. An unknown name does nothing, and a
		// null task throws NullPointerException.
		if (task.equals("retrieve()"))
		{
			retrieve();
			return;
		}
		if (task.equals("add()"))
		{
			add();
			return;
		}
		if (task.equals("delete()"))
		{
			delete();
			return;
		}
		if (task.equals("updateAll()"))
		{
			updateAll();
			return;
		}
		if (task.equals("update(dataId)"))
		{
			// Only this task reads args, and args[0] must be a PrimaryKeyRecord9 or the cast
			// fails.
			updateByDataId((PrimaryKeyRecord9)args[0]);
			return;
		}
		if (task.equals("update()"))
		{
			// "update()" maps to the partial update, not to updateAll.
			updateChanged();
		}
	}

	/**
	 * Sets acckey, notifying listeners when enabled.
	 */
	public
	final
	void
	setAcckey(
		String acckey
	)
	{
		// Neither branch touches the changed flags. Values loaded by retrieve therefore never
		// count as columns to write in a partial update.
		if (enabled)
		{
			String oldAcckey = this.acckey;
			this.acckey = acckey;
			changeNotifier.firePropertyChange(
				"acckey",
				oldAcckey,
				acckey
			);
		}
		else
		{
			this.acckey = acckey;
		}
	}

	public
	final
	void
	setLocked(
		boolean locked
	)
	{
		// Every data operation calls this with false in its finally block, so the busy state is
		// released even when the operation throws.
		super.setBusy(locked);

		return;
	}

	/**
	 * Sets urlnm, notifying listeners when enabled.
	 */
	public
	final
	void
	setUrlnm(
		String urlnm
	)
	{
		if (enabled)
		{
			String oldUrlnm = this.urlnm;
			this.urlnm = urlnm;
			changeNotifier.firePropertyChange(
				"urlnm",
				oldUrlnm,
				urlnm
			);
		}
		else
		{
			this.urlnm = urlnm;
		}
	}

	/**
	 * Inserts this row into TACCES.
	 */
	public
	final
	void
	add()
	throws DAException
	{
		// The work runs here when the lock is obtained or the object is not dirty; otherwise it is
		// deferred through startTask.
		if (
			acquireLock()
		||	!dirty
		)
		{
			try
			{
				if (getConnection() == null)
					throw
						new DAException("NO_CONNECT_EXIST");

				// statement is an inherited field, so closeStatement in finally can reach it after
				// an exception.
				this.statement	= getConnection().getConnection().prepareStatement(
					"INSERT INTO "
			     +getSchemaPrefix()
				 +"\"TACCES\" ("
				 +"                   \"PRIMKEY\","
				 +"                   \"ACCKEY\","
				 +"                   \"URLNM\" )"
				 +"           VALUES (?,"
				 +"                   ?,"
				 +"                   ?) "
				 );

				// Validation throws DAException, which is not an SQLException, so it propagates
				// unwrapped; finally still closes the statement and unlocks.
				if (getPrimkey() == null)
					throw
						new DAException(
							"COLUMN_NOT_NULLABLE",
							"primkey"
						);

				// Every operation enforces the same limits: at most 10 characters for primkey and
				// acckey and 255 for urlnm.
				if (getPrimkey().length() > 10)
					throw
						new DAException(
							"INVALID_LENGTH",
							"primkey"
						);

				statement.setObject(
					1,
					getPrimkey(),
					java.sql.Types.CHAR
				);

				if (acckey == null)
					throw
						new DAException(
							"COLUMN_NOT_NULLABLE",
							"acckey"
						);

				if (acckey.length() > 10)
					throw
						new DAException(
							"INVALID_LENGTH",
							"acckey"
						);

				statement.setObject(
					2,
					acckey,
					java.sql.Types.CHAR
				);

				// urlnm is the only nullable column, so null is bound as SQL NULL; a null acckey
				// is rejected.
				if (urlnm == null)
				{
					statement.setNull(
						3,
						java.sql.Types.VARCHAR
					);
				}
				else
				{
					if (urlnm.length() > 255)
						throw
							new DAException(
								"INVALID_LENGTH",
								"urlnm"
							);

					statement.setObject(
						3,
						urlnm,
						java.sql.Types.VARCHAR
					);
				}

				int affectedRows;
		        // Exactly one row must change. Zero rows and more than one row both raise
		        // DAException.
		        if ((affectedRows = statement.executeUpdate()) == 0)
		        {
		            statement.close();
		            throw
		                new DAException("METHOD_AFFCTD_NOROWS");
		        }
		        if (affectedRows > 1)
		        {
		            statement.close();
		            throw
		                new DAException("METHOD_AFFCTD_MULTROWS");
		        }

				statement.close();
			}
				catch(java.sql.SQLException sqlException)
				{
					throw new DAException(
						"ERROR_IN_METHOD",
						"add() ",
						sqlException
					);
				}
			finally
			{
				closeStatement();
				statement = null;
				setLocked(false);
			}
			// Runs only when no exception was thrown. A failure leaves the modified state and
			// change flags in place, so a retry can still see them.
			setModified(false);
			errorHandler.notifyModified("add()", null);
		}
		else
		{
			super.startTask("add()", new Object[] {
			});
		}
		return;
	}

	/**
	 * Returns a copy with a cloned data identifier and the same column values.
	 */
	public
	final
	Object
	clone()
	{
		// The identifier is cloned so key changes on the copy do not reach the original. The copy
		// gets its own relay, and its changed flags start all false.
		AccessRecord4 theCopy = new AccessRecord4(
			(PrimaryKeyRecord9)data.clone(),
			datastore
		);

		theCopy.acckey = acckey;
		theCopy.urlnm = urlnm;
		return theCopy;
	}

	/**
	 * Deletes this row from TACCES.
	 */
	public
	final
	void
	delete()
	throws DAException
	{
		if (
			acquireLock()
		||	!dirty
		)
		{
			try
			{
				if (getConnection() == null)
					throw
						new DAException("NO_CONNECT_EXIST");

				// Deletes by primary key only. acckey and urlnm are neither checked nor bound.
				this.statement	= getConnection().getConnection().prepareStatement(
					"DELETE FROM "
			     +getSchemaPrefix()
				 +"\"TACCES\" WHERE "
				 +"             \"PRIMKEY\" = ? "
				 );

				if (getPrimkey() == null)
					throw
						new DAException(
							"COLUMN_NOT_NULLABLE",
							"primkey"
						);

				if (getPrimkey().length() > 10)
					throw
						new DAException(
							"INVALID_LENGTH",
							"primkey"
						);

				statement.setObject(
					1,
					getPrimkey(),
					java.sql.Types.CHAR
				);

		        int affectedRows;
		        if ((affectedRows = statement.executeUpdate()) == 0)
		        {
		            statement.close();
		            throw
		                new DAException("METHOD_AFFCTD_NOROWS");
		        }
		        if (affectedRows > 1)
		        {
		            statement.close();
		            throw
		                new DAException("METHOD_AFFCTD_MULTROWS");
		        }

				statement.close();
			}
				catch(java.sql.SQLException sqlException)
				{
					throw new DAException(
						"ERROR_IN_METHOD",
						"delete() ",
						sqlException
					);
				}
			finally
			{
				closeStatement();
				statement = null;
				setLocked(false);
			}
			setModified(false);
			errorHandler.notifyModified("delete()", null);
		}
		else
		{
			super.startTask("delete()", new Object[] {
			});
		}
		return;
	}

	/**
	 * Equal when the data identifiers and all column values are equal.
	 * @return boolean
	 */
	public
	final
	boolean
	equals(
		Object _that
	)
	{
		// Columns are compared null-safely: both null counts as equal, and exactly one null as
		// unequal. For example, acckey null versus "A" returns false.
		if (!(_that instanceof AccessRecord4))
			return
				false;

		AccessRecord4 that = (AccessRecord4)_that;

		if (!this.data.equals(that.data))
			return
				false;

		if (!(this.acckey == that.acckey))
			if (this.acckey == null || that.acckey == null)
				return
					false;
			else
				if (!this.acckey.equals(that.acckey))
					return
						false;

		if (!(this.urlnm == that.urlnm))
			if (this.urlnm == null || that.urlnm == null)
				return
					false;
			else
				if (!this.urlnm.equals(that.urlnm))
					return
						false;

		return true;
	}

	/**
	 * Returns the default connection if one is set, else this object's
	 * connection, else the shared instance.
	 */
	public
	final
	JdbcConnection
	getConnection()
	{
		// Priority order: the static default connection, then the instance's datastore, then the
		// shared JdbcConnection instance.
		if (getDefaultConnection() != null)
			return getDefaultConnection();
		else
		if (datastore != null)
			return datastore;
			else
				return JdbcConnection.getInstance();
	}

	/**
	 * Returns the default connection for all data accesses.
	 */
	public
	static
	final
	JdbcConnection
	getDefaultConnection()
	{
		return defaultConnection;
	}

	/**
	 * Returns the data identifier.
	 */
	public
	final
	BaseBean
	getOwner()
	{
	    return data;
	}

	/**
	 * Returns the primary key held by the data identifier.
	 */
	public
	final
	String
	getPrimkey()
	{
		// Reads the field directly, whereas setPrimkey goes through data.setPrimaryKey.
		return data.primaryKey;
	}

	public
	final
	static
	String
	getSchemaPrefix()
	{
		return schemaPrefix;
	}

	/**
	 * Always true.
	 * @return boolean
	 */
	public
	final
	boolean
	hasChildren()
	{
		return true;
	}

	/**
	 * True if this object or its data identifier has been modified.
	 */
	public
	final
	boolean
	isModified()
	{
		// True if either this bean or its identifier reports a modification.
		if (
			!super.isModified()
		&&	!data.modified
		)
		{
			return
				false;
		}

		return
			true;
	}

	/**
	 * Reads ACCKEY and URLNM of this row from TACCES.
	 */
	public
	final
	void
	retrieve()
	throws DAException
	{
		if (
			acquireLock()
		||	!dirty
		)
		{
			try
			{
				if (getConnection() == null)
					throw
						new DAException("NO_CONNECT_EXIST");

				this.statement	= getConnection().getConnection().prepareStatement(
					"SELECT              \"ACCKEY\",             \"URLNM\"         FROM "
			     +getSchemaPrefix()
				 +"\"TACCES\" WHERE "
				 +"             \"PRIMKEY\" = ? "
				);

				if (getPrimkey() == null)
					throw
						new DAException(
							"COLUMN_NOT_NULLABLE",
							"primkey"
						);

				if (getPrimkey().length() > 10)
					throw
						new DAException(
							"INVALID_LENGTH",
							"primkey"
						);

				statement.setObject(
					1,
					getPrimkey(),
					java.sql.Types.CHAR
				);

				ResultSet results;
				// Only the first matching row is read. No row at all raises METHOD_NO_RESULTS.
				if ((results = statement.executeQuery()).next())
				{
					// Values go through the setters, so listeners hear about them when enabled.
					// The wasNull checks force a null after a column read as SQL NULL.
					setAcckey(
						results.getString(1)
					);
					if (results.wasNull())
						setAcckey((String)null);

					setUrlnm(
						results.getString(2)
					);
					if (results.wasNull())
						setUrlnm((String)null);

					statement.close();
				}
				else
				{
					statement.close();
					throw
						new DAException("METHOD_NO_RESULTS");
				}
			}
				catch(java.sql.SQLException sqlException)
				{
					throw new DAException(
						"ERROR_IN_METHOD",
						"retrieve() ",
						sqlException
					);
				}
			finally
			{
				closeStatement();
				statement = null;
				setLocked(false);
			}
			// Clears the change flags so that freshly loaded values do not count as pending edits.
			setModified(false);
			errorHandler.notifyRetrieved("retrieve()", null);
		}
		else
		{
			super.startTask("retrieve()", new Object[] {
			});
		}
		return;
	}

	/**
	 * Sets acckey and flags its column as changed.
	 */
	public
	final
	void
	updateAcckey(
		String acckey
	)
	{
		String oldAcckey = this.acckey;
		// Sets the flag that makes the partial updates include ACCKEY. The event fires whether or
		// not enabled is set, unlike setAcckey.
		changed[0] = true;
		this.acckey = acckey;
		// setModified(true) leaves the changed flags alone; only setModified(false) clears them.
		setModified(true);

		changeNotifier.firePropertyChange(
		    "acckey",
		    oldAcckey,
		    acckey
		);

		return;
	}

	/**
	 * Marks all of the fields as being in need of update.
	 */
	public
	final
	void
	markAllChanged()
	{
		// Loops to changed.length, so it covers every column flag.
		for (int index = 0; index < changed.length; index++)
			changed[index] = true;

		return;
	}

	/**
	 * Replaces the data identifier and marks all of its fields as changed.
	 * A null data identifier is rejected.
	 */
	public
	final
	void
	setDataId(
		PrimaryKeyRecord9 dataId
	)
	throws DAException
	{
		// Checked before any state changes, so a rejected call leaves the old identifier bound.
		if (dataId == null)
			throw
				new DAException("CANT_SET_DATAID_NULL");

		// The old identifier is kept so both change events can report old and new values.
		PrimaryKeyRecord9 oldDataId = data;
		data = dataId;
		dataBinding.setSource(data);
		setModified(true);

		// Marks every field of the new identifier as changed so a later write covers it in full.
		for (int index = 0; index < data.changed.length; index++)
		{
			data.changed[index]	= true;
		};
		firePropertyChange("dataId", oldDataId, dataId);
		firePropertyChange("primkey", oldDataId.primaryKey, dataId.primaryKey);

		return;
	}

	/**
	 * Sets the modified state; clearing it also clears the column change
	 * flags and those of the data identifier.
	 */
	public
	final
	void
	setModified(
		boolean modified
	)
	{
		// Only clearing propagates to the identifier and the column flags. Passing true just sets
		// the inherited state.
		if (!modified)
		{
			data.setModified(false);

			for (int index = 0; index < changed.length; index++)
				changed[index] = false;
		}
		super.setModified(modified);
		return;
	}

	/**
	 * Sets PrimKey directly.
	 */
	public
	final
	void
	setPrimkey(
		String primkey
	)
	{
		data.setPrimaryKey(primkey);
		return;
	}

	/**
	 * Sets the schema prefix, appending a dot when missing; null means none.
	 */
	public
	final
	static
	void
	setSchemaPrefix(
		String schemaPrefix
	)
	{
		// null and "" both give an empty prefix, "APP" gives "APP.", and "APP." is kept unchanged.
		if (schemaPrefix == null)
			AccessRecord4.schemaPrefix = "";
		else
		if (schemaPrefix.equals(""))
			AccessRecord4.schemaPrefix = schemaPrefix;
		else
		if (!schemaPrefix.endsWith("."))
			AccessRecord4.schemaPrefix = schemaPrefix + ".";
		else
			AccessRecord4.schemaPrefix = schemaPrefix;

		return;
	}

	/**
	 * Sets urlnm and flags its column as changed.
	 */
	public
	final
	void
	updateUrlnm(
		String urlnm
	)
	{
		String oldUrlnm = this.urlnm;
		// Flags URLNM for partial updates. setModified(true) makes isModified true even if the
		// identifier is unchanged.
		changed[1] = true;
		this.urlnm = urlnm;
		setModified(true);

		changeNotifier.firePropertyChange(
		    "urlnm",
		    oldUrlnm,
		    urlnm
		);

		return;
	}

	/**
	 * Return the string representation of this object.
	 * @return java.lang.String
	 */
	public
	final
	String
	toString()
	{
		// String concatenation prints null as "null". Primkey "K1", acckey "A" and urlnm null give
		// "K1.A.null".
		return
			joinFields(".");
	}

	/**
	 * Joins primkey, acckey and urlnm with the given delimiter.
	 */
	public
	final
	String
	joinFields(
		String delimiter
	)
	{
		return
			  getPrimkey()
		 +	delimiter
		 +	  acckey
		 +	delimiter
		 +	  urlnm;
	}

	/**
	 * Updates only the columns flagged as changed, then resets the change flags.
	 */
	public
	final
	void
	updateChanged()
	throws DAException
	{
		if (
			acquireLock()
		||	!dirty
		)
		{
			try
			{
				if (getConnection() == null)
					throw
						new DAException("NO_CONNECT_EXIST");
				// Rejects the call when neither this bean nor its identifier is modified, before
				// any SQL is prepared.
				if (!isModified())
					throw
						new DAException("NO_CHANGES_MADE");

				// A modified identifier forces every column into the update, not just the flagged
				// ones.
				if (data.modified)
					markAllChanged();

				// The SQL text comes from tableMetadata with the changed flags. The bindings below
				// assume placeholders for the flagged columns in ACCKEY, URLNM order, with PRIMKEY
				// last.
				statement = getConnection().getConnection().prepareStatement(
					tableMetadata.buildUpdate(getSchemaPrefix(), changed)
				);
				// Example: with only changed[1] true, urlnm binds at 1 and primkey at 2.
				int nextPlaceholder = 1;
				if (changed[0])
				{
					if (acckey == null)
						throw
							new DAException(
								"COLUMN_NOT_NULLABLE",
								"acckey"
							);

					if (acckey.length() > 10)
						throw
							new DAException(
								"INVALID_LENGTH",
								"acckey"
							);

					statement.setObject(
						nextPlaceholder++,
						acckey,
						java.sql.Types.CHAR
					);
				};

				if (changed[1])
				{
					if (urlnm == null)
					{
						statement.setNull(
							nextPlaceholder++,
							java.sql.Types.VARCHAR
						);
					}
					else
					{
						if (urlnm.length() > 255)
							throw
								new DAException(
									"INVALID_LENGTH",
									"urlnm"
								);

						statement.setObject(
							nextPlaceholder++,
							urlnm,
							java.sql.Types.VARCHAR
						);
					}
				};

			if (getPrimkey() == null)
					throw
						new DAException(
							"COLUMN_NOT_NULLABLE",
							"primkey"
						);

				if (getPrimkey().length() > 10)
					throw
						new DAException(
							"INVALID_LENGTH",
							"primkey"
						);

				// Not incremented, because the key is always the last placeholder.
				statement.setObject(
					nextPlaceholder,
					getPrimkey(),
					java.sql.Types.CHAR
				);

		        int affectedRows;
		        // No explicit close here; the nested finally closes the statement on both success
		        // and failure.
		        if ((affectedRows = statement.executeUpdate()) == 0)
		        	throw
		                new DAException("METHOD_AFFCTD_NOROWS");

				if (affectedRows > 1)
					throw
						new DAException("METHOD_AFFCTD_MULTROWS");
			}
				catch(java.sql.SQLException sqlException)
				{
					throw new DAException(
						"ERROR_IN_METHOD",
						"update() ",
						sqlException
					);
				}
			finally
			{
				// The inner finally clears statement and releases the lock even if close itself
				// throws.
				try
				{
					if (statement != null)
						statement.close();
				}
				catch(java.sql.SQLException sqlException)
				{
					throw new DAException(
						"ERROR_IN_METHOD",
						"update() ",
						sqlException
					);
				}

				finally
				{
					statement = null;
					setLocked(false);
				}
			}
			setModified(false);
			errorHandler.notifyModified("update()", null);
		}
		else
		{
			// Unlike the other deferred tasks, this one passes null rather than an empty argument
			// array.
			super.startTask("update()", null);
		}

		return;
	}

	/**
	 * Updates the flagged columns and moves the row to the primary key of
	 * dataId, which then becomes this object's data identifier.
	 */
	public
	final
	void
	updateByDataId(
		PrimaryKeyRecord9 dataId
	)
	throws DAException
	{
		if (
			acquireLock()
		||	!dirty
		)
		{
			try
			{
				if (getConnection() == null)
					throw
						new DAException("NO_CONNECT_EXIST");

				if (dataId == null)
					throw
						new DAException("CANT_SET_DATAID_NULL");

				if (data.modified)
					markAllChanged();

				// Binding order here: first the new key from dataId, then the flagged columns,
				// then the current key last. With changed {true,false}, the new key binds at 1,
				// acckey at 2 and the current primkey at 3.
				statement = getConnection().getConnection().prepareStatement(
					tableMetadata.buildUpdateMixed(getSchemaPrefix(), changed)
				);
				int nextPlaceholder = 1;

				if (dataId.primaryKey == null)
					throw
						new DAException(
							"COLUMN_NOT_NULLABLE",
							"primkey"
						);

				if (dataId.primaryKey.length() > 10)
					throw
						new DAException(
							"INVALID_LENGTH",
							"primkey"
						);

				statement.setObject(
					nextPlaceholder++,
					dataId.primaryKey,
					java.sql.Types.CHAR
				);

				if (changed[0])
				{
					if (acckey == null)
						throw
							new DAException(
								"COLUMN_NOT_NULLABLE",
								"acckey"
							);

					if (acckey.length() > 10)
						throw
							new DAException(
								"INVALID_LENGTH",
								"acckey"
							);

					statement.setObject(
						nextPlaceholder++,
						acckey,
						java.sql.Types.CHAR
					);
				};
				if (changed[1])
				{
					if (urlnm == null)
					{
						statement.setNull(
							nextPlaceholder++,
							java.sql.Types.VARCHAR
						);
					}
					else
					{
						if (urlnm.length() > 255)
							throw
								new DAException(
									"INVALID_LENGTH",
									"urlnm"
								);

						statement.setObject(
							nextPlaceholder++,
							urlnm,
							java.sql.Types.VARCHAR
						);
					}
				};

				if (getPrimkey() == null)
					throw
						new DAException(
							"COLUMN_NOT_NULLABLE",
							"primkey"
						);

				if (getPrimkey().length() > 10)
					throw
						new DAException(
							"INVALID_LENGTH",
							"primkey"
						);

				statement.setObject(
					nextPlaceholder,
					getPrimkey(),
					java.sql.Types.CHAR
				);

		        int affectedRows;
		        if ((affectedRows = statement.executeUpdate()) == 0)
		        	throw
		                new DAException("METHOD_AFFCTD_NOROWS");

				if (affectedRows > 1)
					throw
						new DAException("METHOD_AFFCTD_MULTROWS");

				// The new identifier is adopted only after exactly one row was updated. Its
				// setModified(true) is undone by the setModified(false) that follows the try.
				setDataId(dataId);
			}
				catch(java.sql.SQLException sqlException)
				{
					throw new DAException(
						"ERROR_IN_METHOD",
						"update(dataId) ",
						sqlException
					);
				}
			finally
			{
				try
				{
					if (statement != null)
						statement.close();
				}
				catch(java.sql.SQLException sqlException)
				{
					throw new DAException(
						"ERROR_IN_METHOD",
						"update(dataId) ",
						sqlException
					);
				}

				finally
				{
					statement = null;
					setLocked(false);
				}
			}
			setModified(false);
			errorHandler.notifyModified("update(dataId)", null);
		}
		else
		{
			// dataId travels as args[0], which is the position invoke reads for this task.
			super.startTask("update(dataId)", new Object[] {dataId});
		}

		return;
	}

	/**
	 * Updates all columns in table TACCES.
	 */
	public
	final
	void
	updateAll()
	throws DAException
	{
		if (
			acquireLock()
		||	!dirty
		)
		{
			try
			{
				if (getConnection() == null)
					throw
						new DAException("NO_CONNECT_EXIST");

				// Writes both columns whatever the changed flags say, and validates both before
				// executing.
				this.statement	= getConnection().getConnection().prepareStatement(
					"UPDATE "
			     +getSchemaPrefix()
				 +"\"TACCES\" SET "
				 +"                   \"ACCKEY\" = ?, "
				 +"                   \"URLNM\" = ?"
				 +"         WHERE "
				 +"             \"PRIMKEY\" = ? "
				 );
				if (acckey == null)
					throw
						new DAException(
							"COLUMN_NOT_NULLABLE",
							"acckey"
						);

				if (acckey.length() > 10)
					throw
						new DAException(
							"INVALID_LENGTH",
							"acckey"
						);

				statement.setObject(
					1,
					acckey,
					java.sql.Types.CHAR
				);

				if (urlnm == null)
				{
					statement.setNull(
						2,
						java.sql.Types.VARCHAR
					);
				}
				else
				{
					if (urlnm.length() > 255)
						throw
							new DAException(
								"INVALID_LENGTH",
								"urlnm"
							);

					statement.setObject(
						2,
						urlnm,
						java.sql.Types.VARCHAR
					);
				}

				if (getPrimkey() == null)
					throw
						new DAException(
							"COLUMN_NOT_NULLABLE",
							"primkey"
						);

				if (getPrimkey().length() > 10)
					throw
						new DAException(
							"INVALID_LENGTH",
							"primkey"
						);

				statement.setObject(
					3,
					getPrimkey(),
					java.sql.Types.CHAR
				);

		        int affectedRows;
		        if ((affectedRows = statement.executeUpdate()) == 0)
		        {
		            statement.close();
		            throw
		                new DAException("METHOD_AFFCTD_NOROWS");
		        }
		        if (affectedRows > 1)
		        {
		            statement.close();
		            throw
		                new DAException("METHOD_AFFCTD_MULTROWS");
		        }

				statement.close();
			}
				catch(java.sql.SQLException sqlException)
				{
					throw new DAException(
						"ERROR_IN_METHOD",
						"updateAll() ",
						sqlException
					);
				}
			finally
			{
				closeStatement();
				statement = null;
				setLocked(false);
			}
			// As in the other operations, this clears the column flags and the identifier's
			// modified state only on success.
			setModified(false);
			errorHandler.notifyModified("updateAll()", null);
		}
		else
		{
			super.startTask("updateAll()", new Object[] {
			});
		}

		return;
	}
}
