package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access bean for a row of the FILEDB table, keyed by the PRIMKEY column.
 * <p>
 * The retrieve, add, delete, and update methods (all versions) are the only methods in the
 * API which actually call the database.
 */
public final class FileRecord3 extends PersistentObject implements Cloneable, Serializable {

	////
	//// Attributes
	////

	/** The COD of this data access bean. The column name for attribute cod is COD. */
	public String cod = null;

	/** The pgname of this data access bean. The column name for attribute pgname is PGNAME. */
	public String pgname = null;

	/** The dataId of this data access bean. The column name for attribute dataId is PRIMKEY. */
	public PrimaryKey15 dataId;

	/** The filename of this data access bean. The column name for attribute filename is FILENAME. */
	public String filename = null;

	/** The data of this data access bean. The column name for attribute data is DATA. */
	public StreamCopier data = new StreamCopier();

	/** The type of this data access bean. The column name for attribute type is TYPE. */
	public String type = null;

	/** The pgdir of this data access bean. The column name for attribute pgdir is PGDIR. */
	public String pgdir = null;

	/** A public array used to hold the "changed" flags for attributes
	 */
	public boolean[] changed = {false, false, false, false, false, false};

	/**
	 * Shared by all instances and set by setDefaultSession. When it is non-null, it overrides the
	 * per-object datastore in getSession.
	 */
	private static JdbcConnection defaultSession;
	/**
	 * The attribute column order COD, TYPE, PGDIR, PGNAME, FILENAME, DATA matches the changed
	 * indices 0 to 5 that every setter and binding loop uses. Reordering either side shifts which
	 * value lands on which placeholder.
	 */
	public static UpdateStatement table = new UpdateStatement(
			// table name
			"FILEDB",
			// primary keys
			new String[] {"PRIMKEY"},
			// attribute columns
			new String[] {"COD", "TYPE", "PGDIR", "PGNAME", "FILENAME", "DATA"},
			// foreign keys
			new String[] {"PRIMKEY"},
			// method keys
			null);

	//// Link INITIALIZATION

	private transient PropertyRelay propertyRelay;
	/**
	 * Never null. setTablePrefix maps null to the empty string.
	 */
	private static String tablePrefix = "";

	// FileRecord Constructor
	/**
	 * FileRecord - default constructor of the FileRecord3
	 */
	public FileRecord3() {
		this(null, null);
	}

	/**
	 * FileRecord - constructor of the FileRecord3 with a session.
	 *
	 * @param session the JdbcConnection to set.
	 */	
	public FileRecord3(JdbcConnection session) {
		this(null, session);
	}

	/**
	 * FileRecord - primary key constructor of this PersistentClass.
	 * @param id the primary key; a new one is created if null.
	 * @param session the JdbcConnection to set.
	 */
	public FileRecord3(PrimaryKey15 id, JdbcConnection session) {

		// A null id gets a new PrimaryKey15, so dataId is never null after construction.
		super(session);
		if (id == null) {
			dataId = new PrimaryKey15();
		} else {
			dataId = id;
		}
		// The relay is tied to the key object. setDataId has to repoint it whenever dataId is
		// replaced.
		propertyRelay = new PropertyRelay(dataId, this);
	}

	// executeTask
	/**
	 * Run the database operation named by the given task key.
	 * @param task the name of the operation, e.g. "retrieve()".
	 * @param args the arguments of the operation.
	 */
	public final void invoke(String task, Object[] args) throws Exception {
		// Unknown task names do nothing. A null task throws NullPointerException.
		if (task.equals("retrieve()")) {
			retrieve();
			return;
		}
		if (task.equals("add()")) {
			add();
			return;
		}
		if (task.equals("delete()")) {
			delete();
			return;
		}
		if (task.equals("updateAll()")) {
			updateAll();
			return;
		}
		if (task.equals("update(dataId)")) {
			// args[0] must be a PrimaryKey15. Other paths ignore args, which is why update() may
			// pass null.
			updateDataId((PrimaryKey15) args[0]);
			return;
		}
		if (task.equals("refreshAndUpdate(timeout)")) {
			refreshAndUpdate(((Integer) args[0]).intValue());
			return;
		}
		if (task.equals("update()")) {
			update();
		}
	}

	// setLocked
	/**
	 * Set the locked state of this object.
	 * @param newValue boolean
	 */
	public final void setBusy(boolean newValue) {
		super.setBusy(newValue);
	}

	// setCod
	/**
	 * Set the cod property of this FileRecord3.
	 * The column name for attribute cod is COD..
	 */
	public final void setCod(String value) {
		// With notifications disabled the value is still stored, but no event fires. retrieve
		// relies on these setters, which leave the change bits alone.
		if (enabled) {
			String oldValue = cod;
			cod = value;

			changeNotifier.firePropertyChange("cod", oldValue, value);
		} else {
			cod = value;
		}
	}

	// setFilename
	/**
	 * Set the filename property of this FileRecord3.
	 * The column name for attribute filename is FILENAME..
	 */
	public final void setFilename(String value) {
		if (enabled) {
			String oldValue = filename;
			filename = value;

			changeNotifier.firePropertyChange("filename", oldValue, value);
		} else {
			filename = value;
		}
	}

	// setPgdir
	/**
	 * Set the pgdir property of this FileRecord3.
	 * The column name for attribute pgdir is PGDIR..
	 */
	public final void setPgdir(String value) {
		if (enabled) {
			String oldValue = pgdir;
			pgdir = value;

			changeNotifier.firePropertyChange("pgdir", oldValue, value);
		} else {
			pgdir = value;
		}
	}

	// setPgname
	/**
	 * Set the pgname property of this FileRecord3.
	 * The column name for attribute pgname is PGNAME..
	 */
	public final void setPgname(String value) {
		if (enabled) {
			String oldValue = pgname;
			pgname = value;

			changeNotifier.firePropertyChange("pgname", oldValue, value);
		} else {
			pgname = value;
		}
	}

	// setType
	/**
	 * Set the type property of this FileRecord3.
	 * The column name for attribute type is TYPE..
	 */
	public final void setType(String value) {
		if (enabled) {
			String oldValue = type;
			type = value;

			changeNotifier.firePropertyChange("type", oldValue, value);
		} else {
			type = value;
		}
	}

	/**
	 * Insert a row into the persistent store using the attribute values as column values.
	 */	
	public final void add() throws DAException {

		// If the thread is locked then we must start another thread.
		if (acquireLock() == false) {
			// When the lock is not obtained and the object is dirty, the work is handed to
			// startTask and this call returns at once. When it is not dirty, execution goes on in
			// this thread without the lock.
			if (dirty) {
				// delegate to a separate thread
				startTask("add()", new Object[0]);
				return;
			}
		}

		try {

			if (getSession() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {

				// Build the query statement.
				statement =
					getSession().getConnection().prepareStatement(
						"INSERT INTO " + getTablePrefix() + "\"FILEDB\" (" + "                   \"PRIMKEY\"," + "                   \"COD\"," + "                   \"TYPE\"," + "                   \"PGDIR\","
							+ "                   \"PGNAME\"," + "                   \"FILENAME\"," + "                   \"DATA\" )" + "           VALUES (?," + "                   ?,"
							+ "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");

				// Fill in the parameter values.

				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
				// The same types are used for setNull so a null is sent with the column's type.
				statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

				if (cod == null) {
					statement.setNull(2, java.sql.Types.CHAR);
				} else {
					// Lengths are checked before execution. COD and TYPE allow 1 character,
					// PRIMKEY 10, and the string columns 255, so "AB" for cod raises
					// INVALID_LENGTH without a database call.
					if (cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject(2, cod, java.sql.Types.CHAR);
				}

				if (type == null) {
					statement.setNull(3, java.sql.Types.CHAR);
				} else {
					if (type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(3, type, java.sql.Types.CHAR);
				}

				if (pgdir == null) {
					statement.setNull(4, java.sql.Types.VARCHAR);
				} else {
					if (pgdir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject(4, pgdir, java.sql.Types.VARCHAR);
				}

				if (pgname == null) {
					statement.setNull(5, java.sql.Types.VARCHAR);
				} else {
					if (pgname.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject(5, pgname, java.sql.Types.VARCHAR);
				}

				if (filename == null) {
					statement.setNull(6, java.sql.Types.VARCHAR);
				} else {
					if (filename.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(6, filename, java.sql.Types.VARCHAR);
				}

				// The stream length comes from data.available(), which is read when the parameter
				// is bound.
				statement.setBinaryStream(7, data.getInputStream(), data.available());
				int affected = statement.executeUpdate();
				// The insert must touch exactly one row. Zero or several rows raise a DAException
				// after the statement is closed, and the modified state is left as it was.
				if (affected == 0) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
				if (affected > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
				statement.close();
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "add() ", e);
		} finally {
			// Runs on success and on every exception, so the lock is always released and the
			// statement is closed before the reference is dropped.
			closeStatement();
			statement = null;
			setBusy(false);
		}

		// Reached only after a successful insert. Any exception skips this call and the
		// notification, so the change bits stay set.
		setModified(false);

		errorHandler.notifyModified("add()", null);
	}

	// clone
	/**
	 * Returns a copy of this FileRecord3. Defined in java.lang.Object.
	 * @return a new object with a cloned dataId and data and the same attribute values.
	 */
	public final Object clone() {
		// The copy uses this object's own datastore and starts with all change bits false and a
		// new property relay.
		FileRecord3 newobj = new FileRecord3((PrimaryKey15) this.dataId.clone(), this.datastore);
		newobj.cod = this.cod;
		newobj.type = this.type;
		newobj.pgdir = this.pgdir;
		newobj.pgname = this.pgname;
		newobj.filename = this.filename;
		newobj.data = (StreamCopier) this.data.clone();
		return newobj;
	}

	/*
	 * Delete the row with this primary key from the persistent store.
	 */
	public final void delete() throws DAException {

		// If the thread is locked then we must start another thread.
		if (acquireLock() == false) {
			if (dirty) {
				// delegate to a separate thread
				startTask("delete()", new Object[0]);
				return;
			}
		}

		try {

			if (getSession() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {

				// The isolation level is set on the connection that getSession returns, and it
				// stays in effect for later statements on that same connection.
				getSession().getConnection().setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);

				// Build the query statement.
				statement =
					getSession().getConnection().prepareStatement("DELETE FROM " + getTablePrefix() + "\"FILEDB\" WHERE " + "             \"PRIMKEY\" = ? ");

				// Fill in the parameter values.

				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
				statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

				int affected = statement.executeUpdate();
				if (affected == 0) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
				if (affected > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
				statement.close();
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}

		setModified(false);

		errorHandler.notifyModified("delete()", null);
	}

	/** Compare 2 FileRecord3.
	 * @param o - the object to compare to.
	 * @returns - true if the objects are equal, otherwise returns false.
	 */
	public final boolean equals(Object o) {
		if (!(o instanceof FileRecord3)) {
			return false;
		}
		FileRecord3 obj = (FileRecord3) o;

		// The change bits and the modified state are not compared. Two records with the same key
		// and values are equal even if only one is pending an update.
		if (!dataId.equals(obj.dataId)) {
			return false;
		}

		if (cod != obj.cod) {
			if (cod == null || obj.cod == null) {
				return false;
			}
			if (!cod.equals(obj.cod)) {
				return false;
			}
		}

		if (type != obj.type) {
			if (type == null || obj.type == null) {
				return false;
			}
			if (!type.equals(obj.type)) {
				return false;
			}
		}

		if (pgdir != obj.pgdir) {
			if (pgdir == null || obj.pgdir == null) {
				return false;
			}
			if (!pgdir.equals(obj.pgdir)) {
				return false;
			}
		}

		if (pgname != obj.pgname) {
			if (pgname == null || obj.pgname == null) {
				return false;
			}
			if (!pgname.equals(obj.pgname)) {
				return false;
			}
		}

		if (filename != obj.filename) {
			if (filename == null || obj.filename == null) {
				return false;
			}
			if (!filename.equals(obj.filename)) {
				return false;
			}
		}

		// data is compared with StreamCopier.equals, so two distinct copiers can still be equal.
		if (data != obj.data) {
			if (data == null || obj.data == null) {
				return false;
			}
			if (!data.equals(obj.data)) {
				return false;
			}
		}

		return true;
	}

	// getSession
	/**
	 * Return the connection to use: the default session, else this object's
	 * datastore, else the shared instance.
	 */
	public final JdbcConnection getSession() {
		// A static default session takes precedence over this object's datastore. Setting it
		// redirects every FileRecord3 instance at once.
		if (getDefaultSession() != null)
			return getDefaultSession();
		else if (datastore != null)
			return datastore;
		else
			return JdbcConnection.getInstance();
	}

	// getDefaultSession
	/**
	 * Return the static connection to the persistent store.
	 */
	public static final JdbcConnection getDefaultSession() {
		return defaultSession;
	}

	// getOwner
	/**
	 * Getter method returns the primary key object of this record.
	 */
	public final BaseBean getOwner() {
		return dataId;
	}

	// Getter for the dataId.primkey
	/**
	 * This getter returns the value of dataId.primkey. Its column name is: PRIMKEY
	 */
	public final String getPrimkey() {
		return dataId.value;
	}

	// getTablePrefix
	/**
	 * Getter method returns the table name prefix.
	 */
	public final static String getTablePrefix() {
		return tablePrefix;
	}

	// hasChildren
	/**
	 * return true if this object has children.
	 */
	public final boolean hasChildren() {
		// Always true, whatever data the record holds.
		return true;
	}

	// isModified
	/**
	 * Return true if this object has been changed.
	 */
	public final boolean isModified() {
		// The object counts as modified when either this record or its key reports a change.
		if (super.isModified())
			return true;
		else if (dataId.modified)
			return true;
		else
			return false;
	}

	/*
	 * Retrieve a row from the persistent store and store the column values in our attributes.
	 */	
	public final void retrieve() throws DAException {

		// If the thread is locked then we must start another thread.
		if (acquireLock() == false) {
			if (dirty) {
				// delegate to a separate thread
				startTask("retrieve()", new Object[0]);
				return;
			}
		}

		try {

			if (getSession() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {

				// Build the query statement.
				statement =
					getSession().getConnection().prepareStatement(
						"SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"FILENAME\",             \"DATA\"         FROM "
							+ getTablePrefix()
							+ "\"FILEDB\" WHERE "
							+ "             \"PRIMKEY\" = ? ");

				// Fill in the parameter values.

				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
				statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

				ResultSet rs = statement.executeQuery();

				// Only the first matching row is read. An empty result raises METHOD_NO_RESULTS
				// after closing the statement.
				if (!rs.next()) {
					statement.close();
					throw new DAException("METHOD_NO_RESULTS");
				} else {

					// Store the retrieved values;
					setCod(rs.getString(1));
					if (rs.wasNull())
						setCod((String) null);

					setType(rs.getString(2));
					if (rs.wasNull())
						setType((String) null);

					setPgdir(rs.getString(3));
					if (rs.wasNull())
						setPgdir((String) null);

					setPgname(rs.getString(4));
					if (rs.wasNull())
						setPgname((String) null);

					setFilename(rs.getString(5));
					if (rs.wasNull())
						setFilename((String) null);

					// Write the blob into the file backing the data attribute.
					InputStream inputStream = rs.getBinaryStream(6);
					// The DATA column is copied into the file at data.path, not kept in memory.
					String fname = data.path;
					// Copy failures are wrapped as a DAException. That is not a SQLException, so
					// the outer catch lets it through, and the finally still releases the lock.
					try {
						AppUtil.copyStreamToFile(inputStream, fname);
					} catch (Exception e) {
						statement.close();
						throw new DAException("ERROR_IN_METHOD", "Read Blob ", new SQLException(e.getMessage()));
					}
					statement.close();
				} //else 
			} //else
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}

		// The column values just read are treated as persisted. This clears the modified state and
		// all change bits.
		setModified(false);

		errorHandler.notifyRetrieved("retrieve()", null);
	}

	// markAllChanged
	/**
	 * Set all the attribute change bits. This causes all the attributes to be
	 * used for the next update statement.
	 */
	public final void markAllChanged() {
		int i;
		// Covers all six attributes, so the next update writes every column.
		for (i = 0; i < changed.length; i++) {
			changed[i] = true;
		}
	}

	// setCodChanged
	/**
	 * Set the cod property of this FileRecord3 and mark it changed.
	 * The column name for attribute cod is COD..
	 */
	public final void setCodChanged(String value) {
		String oldValue = cod;
		changed[0] = true;
		cod = value;
		setModified(true);

		changeNotifier.firePropertyChange("cod", oldValue, value);
	}

	// setDataChanged
	/**
	 * Set the data property of this FileRecord3 and mark it changed.
	 * A null value leaves the current data in place.
	 * The column name for attribute data is DATA..
	 */
	public final void setDataChanged(StreamCopier value) {
		StreamCopier oldValue = data;
		// The bit is set even for a null value, so the next update rewrites DATA from the current
		// data.
		changed[5] = true;
		// A null keeps the existing data, but the event still reports null as the new value.
		if (value != null) {
			data = value;
		}
		setModified(true);

		changeNotifier.firePropertyChange("data", oldValue, value);
	}

	// setDataId
	/**
	 * Set the dataId property - the primary key column, <b>primkey</b> - for this FileRecord3.
	 */
	public final void setDataId(PrimaryKey15 arg) throws DAException {

		// A record always holds a key object. getPrimkey and every statement dereference dataId
		// without a null check.
		if (arg == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}

		PrimaryKey15 oldValue = dataId;
		dataId = arg;
		// Without this, events would keep coming from the previous key object.
		propertyRelay.setSource(dataId);

		setModified(true);

		// Every key dirty flag is set, so the new key counts as modified. update and updateDataId
		// then mark all attributes changed.
		for (int i = 0; i < dataId.dirtyFlags.length; i++) {
			dataId.dirtyFlags[i] = true;
		}
		firePropertyChange("dataId", oldValue, arg);
		firePropertyChange("primkey", oldValue.value, arg.value);
	}

	// setDefaultSession
	/**
	 * Set the default persistent store connection for data access.
	 * @param session - a connection to a persistent store.
	 */
	public final static void setDefaultSession(JdbcConnection session) {
		defaultSession = session;
	}

	// setFilenameChanged
	/**
	 * Set the filename property of this FileRecord3 and mark it changed.
	 * The column name for attribute filename is FILENAME..
	 */
	public final void setFilenameChanged(String value) {
		String oldValue = filename;
		changed[4] = true;
		filename = value;
		setModified(true);

		changeNotifier.firePropertyChange("filename", oldValue, value);
	}

	// setModified
	/**
	 * Set the modified state of this object. Clearing it also clears the
	 * attribute change bits and those of the primary key.
	 * @param newValue boolean
	 */
	public final void setModified(boolean newValue) {
		// Only clearing touches the change bits and the key's modified flag. Setting to true
		// leaves the bits as they are.
		if (!newValue) {
			dataId.setModified(false);
			int i;
			for (i = 0; i < changed.length; i++) {
				changed[i] = false;
			}
		}
		super.setModified(newValue);
	}

	// setPgdirChanged
	/**
	 * Set the pgdir property of this FileRecord3 and mark it changed.
	 * The column name for attribute pgdir is PGDIR..
	 */
	public final void setPgdirChanged(String value) {
		String oldValue = pgdir;
		changed[2] = true;
		pgdir = value;
		setModified(true);

		changeNotifier.firePropertyChange("pgdir", oldValue, value);
	}

	// setPgnameChanged
	/**
	 * Set the pgname property of this FileRecord3 and mark it changed.
	 * The column name for attribute pgname is PGNAME..
	 */
	public final void setPgnameChanged(String value) {
		String oldValue = pgname;
		changed[3] = true;
		pgname = value;
		setModified(true);

		changeNotifier.firePropertyChange("pgname", oldValue, value);
	}

	// Setter for the dataId.primkey
	/**
	 * This setter sets the value of dataId.primkey. Its column name is: PRIMKEY
	 */
	public final void setPrimkey(String arg) {
		dataId.setValue(arg);
	}

	// setTablePrefix
	/**
	 * Setter method sets the table name prefix. A null prefix becomes empty,
	 * a non-empty prefix is given a trailing dot if it lacks one.
	 *
	 * @param prefix String
	 */
	public final static void setTablePrefix(String prefix) {
		// For example, "SCHEMA" becomes "SCHEMA.", "SCHEMA." is kept as is, and null or "" gives
		// no prefix. The prefix is placed in front of the quoted table name without quoting.
		if (prefix == null)
			tablePrefix = "";
		else if (prefix.equals(""))
			tablePrefix = prefix;
		else if (prefix.endsWith("."))
			tablePrefix = prefix;
		else
			tablePrefix = prefix + ".";
	}

	// setTypeChanged
	/**
	 * Set the type property of this FileRecord3 and mark it changed.
	 * The column name for attribute type is TYPE..
	 */
	public final void setTypeChanged(String value) {
		String oldValue = type;
		changed[1] = true;
		type = value;
		setModified(true);

		changeNotifier.firePropertyChange("type", oldValue, value);
	}

	// toString
	/**
	 * Return a string representation for debug purposes.
	 * @return a String.
	 */
	public final String toString() {
		return join(".");
	}

	// join
	/**
	 * Return a string representation for debug purposes.
	 * @param delimiter String - the delimiter between the fields.
	 * @return String
	 */
	public final String join(String delimiter) {
		// Every field, including the last, is followed by the delimiter, and nulls print as
		// "null". For example, key K1 with cod "A" and nothing else set gives
		// "K1.A.null.null.null.null.".
		return 
			getPrimkey() + delimiter + 
			cod + delimiter + 
			type + delimiter +
			pgdir + delimiter + 
			pgname + delimiter + 
			filename + delimiter +
			"";
	}

	/*
	 * Update the attributes in the persistent store that have changed since it was retrieved.
	 */	
	public final void update() throws DAException {

		// If the thread is locked then we must start another thread.
		if (acquireLock() == false) {
			if (dirty) {
				// delegate to a separate thread
				startTask("update()", null);
				return;
			}
		}

		try {

			if (getSession() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else if (!isModified()) {
				throw new DAException("NO_CHANGES_MADE");
			} else {

				// If dataId.primkey has changed, then all columns must be updated.
				if (dataId.modified) {
					// A changed key value causes every attribute column to be written, not only
					// those with their own change bit set.
					markAllChanged();
				}

				// Get the update statement with the needed WHERE clause.
				this.statement = getSession().getConnection().prepareStatement(table.buildUpdate(getTablePrefix(), changed));

				// Placeholders are numbered only for set change bits, taken in index order, and
				// the key always comes last. For example, with only changed[2] and changed[4] set,
				// pgdir binds at 1, filename at 2 and PRIMKEY at 3.
				int offset = 1;

				if (changed[0]) {
					if (cod == null) {
						this.statement.setNull(offset++, java.sql.Types.CHAR);
					} else {
						if (cod.length() > 1)
							throw new DAException("INVALID_LENGTH", "cod");
						this.statement.setObject(offset++, cod, java.sql.Types.CHAR);
					}
				}

				if (changed[1]) {
					if (type == null) {
						this.statement.setNull(offset++, java.sql.Types.CHAR);
					} else {
						if (type.length() > 1)
							throw new DAException("INVALID_LENGTH", "type");
						this.statement.setObject(offset++, type, java.sql.Types.CHAR);
					}
				}

				if (changed[2]) {
					if (pgdir == null) {
						this.statement.setNull(offset++, java.sql.Types.VARCHAR);
					} else {
						if (pgdir.length() > 255)
							throw new DAException("INVALID_LENGTH", "pgdir");
						this.statement.setObject(offset++, pgdir, java.sql.Types.VARCHAR);
					}
				}

				if (changed[3]) {
					if (pgname == null) {
						this.statement.setNull(offset++, java.sql.Types.VARCHAR);
					} else {
						if (pgname.length() > 255)
							throw new DAException("INVALID_LENGTH", "pgname");
						this.statement.setObject(offset++, pgname, java.sql.Types.VARCHAR);
					}
				}

				if (changed[4]) {
					if (filename == null) {
						this.statement.setNull(offset++, java.sql.Types.VARCHAR);
					} else {
						if (filename.length() > 255)
							throw new DAException("INVALID_LENGTH", "filename");
						this.statement.setObject(offset++, filename, java.sql.Types.VARCHAR);
					}
				}

				if (changed[5]) {
					this.statement.setBinaryStream(offset++, data.getInputStream(), data.available());
				}

				// Setup parameters for the Primary key or where clause.
				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
				// offset has already been advanced past the last attribute, so the key takes the
				// final placeholder without another increment.
				this.statement.setObject(offset, getPrimkey(), java.sql.Types.CHAR);

				// Execute the update.
				int affected = this.statement.executeUpdate();

				if (affected == 0)
					throw new DAException("METHOD_AFFCTD_NOROWS");
				if (affected > 1)
					throw new DAException("METHOD_AFFCTD_MULTROWS");

			} //else 
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		} finally {

			// Closing happens here, not before each throw, so the statement is released on every
			// path. A close failure replaces any exception already in flight.
			try {
				if (this.statement != null)
					this.statement.close();
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "update() ", e);
			}

			this.statement = null;
			setBusy(false);
		}

		setModified(false);

		errorHandler.notifyModified("update()", null);

	}

	/*
	 * Update the row to carry the given primary key, together with the attributes
	 * that have changed since it was retrieved, then adopt the new key.
	 */
	public final void updateDataId(PrimaryKey15 id) throws DAException {

		// If the thread is locked then we must start another thread.
		if (acquireLock() == false) {
			if (dirty) {
				// delegate to a separate thread
				startTask("update(dataId)", new Object[] { id });
				return;
			}
		}

		try {

			if (getSession() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {

				// Checked before any statement is prepared, so a null key never reaches the
				// database.
				if (id == null) {
					throw new DAException("CANT_SET_DATAID_NULL");
				}

				// If dataId.primkey has changed, then all columns must be updated.
				if (dataId.modified) {
					markAllChanged();
				}

				// Get the update mixed statement with the needed WHERE clause.
				this.statement = getSession().getConnection().prepareStatement(table.buildUpdateMixed(getTablePrefix(), changed));

				// The new key always takes placeholder 1, ahead of the changed columns. The
				// current key from getPrimkey() fills the last placeholder, so the WHERE clause
				// still finds the row under its old key.
				int offset = 1;

				// First, handle changing the primary key.
				if (id.value == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				} else {
					if (id.value.length() > 10)
						throw new DAException("INVALID_LENGTH", "primkey");
					this.statement.setObject(offset++, id.value, java.sql.Types.CHAR);
				}

				if (changed[0]) {
					if (cod == null) {
						this.statement.setNull(offset++, java.sql.Types.CHAR);
					} else {
						if (cod.length() > 1)
							throw new DAException("INVALID_LENGTH", "cod");
						this.statement.setObject(offset++, cod, java.sql.Types.CHAR);
					}
				}

				if (changed[1]) {
					if (type == null) {
						this.statement.setNull(offset++, java.sql.Types.CHAR);
					} else {
						if (type.length() > 1)
							throw new DAException("INVALID_LENGTH", "type");
						this.statement.setObject(offset++, type, java.sql.Types.CHAR);
					}
				}

				if (changed[2]) {
					if (pgdir == null) {
						this.statement.setNull(offset++, java.sql.Types.VARCHAR);
					} else {
						if (pgdir.length() > 255)
							throw new DAException("INVALID_LENGTH", "pgdir");
						this.statement.setObject(offset++, pgdir, java.sql.Types.VARCHAR);
					}
				}

				if (changed[3]) {
					if (pgname == null) {
						this.statement.setNull(offset++, java.sql.Types.VARCHAR);
					} else {
						if (pgname.length() > 255)
							throw new DAException("INVALID_LENGTH", "pgname");
						this.statement.setObject(offset++, pgname, java.sql.Types.VARCHAR);
					}
				}

				if (changed[4]) {
					if (filename == null) {
						this.statement.setNull(offset++, java.sql.Types.VARCHAR);
					} else {
						if (filename.length() > 255)
							throw new DAException("INVALID_LENGTH", "filename");
						this.statement.setObject(offset++, filename, java.sql.Types.VARCHAR);
					}
				}

				if (changed[5]) {
					this.statement.setBinaryStream(offset++, data.getInputStream(), data.available());
				}

				// Setup parameters for the Primary key or where clause.
				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
				// Same rule as in update: the WHERE placeholder follows the new key at 1 and the
				// changed columns.
				this.statement.setObject(offset, getPrimkey(), java.sql.Types.CHAR);

				// Execute the update.
				int affected = this.statement.executeUpdate();

				if (affected == 0)
					throw new DAException("METHOD_AFFCTD_NOROWS");
				if (affected > 1)
					throw new DAException("METHOD_AFFCTD_MULTROWS");

				// Adopt the new primary key.
				setDataId(id);

			} //else
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		} finally {

			// Clean up allocated resources.
			try {
				if (this.statement != null)
					this.statement.close();
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
			}
			this.statement = null;
			setBusy(false);
		}

		// setDataId has just set the modified state and every key dirty flag. This call clears
		// them again along with the change bits, so the adopted key counts as persisted.
		setModified(false);

		errorHandler.notifyModified("update(dataId)", null);

	}

	/*
	 * Update all the attributes in the persistent store.
	 */	
	public final void updateAll() throws DAException {

		// If the thread is locked then we must start another thread.
		if (acquireLock() == false) {
			if (dirty) {
				// delegate to a separate thread
				startTask("updateAll()", new Object[0]);
				return;
			}
		}

		try {

			if (getSession() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {

				// Build the query statement.
				statement =
					getSession().getConnection().prepareStatement(
						"UPDATE "
							+ getTablePrefix()
							+ "\"FILEDB\" SET "
							+ "                   \"COD\" = ?, "
							+ "                   \"TYPE\" = ?, "
							+ "                   \"PGDIR\" = ?, "
							+ "                   \"PGNAME\" = ?, "
							+ "                   \"FILENAME\" = ?, "
							+ "                   \"DATA\" = ?"
							+ "         WHERE "
							+ "             \"PRIMKEY\" = ? ");

				// Fill in the parameter values.

				if (cod == null) {
					statement.setNull(1, java.sql.Types.CHAR);
				} else {
					if (cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject(1, cod, java.sql.Types.CHAR);
				}

				if (type == null) {
					statement.setNull(2, java.sql.Types.CHAR);
				} else {
					if (type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(2, type, java.sql.Types.CHAR);
				}

				if (pgdir == null) {
					statement.setNull(3, java.sql.Types.VARCHAR);
				} else {
					if (pgdir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject(3, pgdir, java.sql.Types.VARCHAR);
				}

				if (pgname == null) {
					statement.setNull(4, java.sql.Types.VARCHAR);
				} else {
					if (pgname.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject(4, pgname, java.sql.Types.VARCHAR);
				}

				if (filename == null) {
					statement.setNull(5, java.sql.Types.VARCHAR);
				} else {
					if (filename.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(5, filename, java.sql.Types.VARCHAR);
				}

				statement.setBinaryStream(6, data.getInputStream(), data.available());

				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
				statement.setObject(7, getPrimkey(), java.sql.Types.CHAR);

				int affected = statement.executeUpdate();
				if (affected == 0) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
				if (affected > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
				statement.close();
			} //else
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}

		setModified(false);

		errorHandler.notifyModified("updateAll()", null);
	}

	/*
	 * Retrieve the row with the given query timeout, mark cod changed and
	 * write the changed attributes back to the persistent store.
	 */	
	public final void refreshAndUpdate(int timeout) throws DAException {

		// If the thread is locked then we must start another thread.
		if (acquireLock() == false) {
			if (dirty) {
				// delegate to a separate thread
				startTask("refreshAndUpdate(timeout)", new Object[] { new Integer(timeout) });
				return;
			}
		}

		try {

			if (getSession() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {

				// Build the query statement.
				statement =
					getSession().getConnection().prepareStatement(
						"SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"FILENAME\",             \"DATA\"         FROM "
							+ getTablePrefix()
							+ "\"FILEDB\" WHERE "
							+ "             \"PRIMKEY\" = ? ");

				// Fill in the parameter values.

				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimkey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
				statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

				// The JDBC query timeout is in seconds, and zero means no limit. It applies only
				// to this SELECT; the UPDATE statement prepared below carries none.
				statement.setQueryTimeout(timeout);

				ResultSet rs = statement.executeQuery();

				if (!rs.next()) {
					statement.close();
					throw new DAException("METHOD_NO_RESULTS");
				} else {

					// Store the retrieved values;
					setCod(rs.getString(1));
					if (rs.wasNull())
						setCod((String) null);

					setType(rs.getString(2));
					if (rs.wasNull())
						setType((String) null);

					setPgdir(rs.getString(3));
					if (rs.wasNull())
						setPgdir((String) null);

					setPgname(rs.getString(4));
					if (rs.wasNull())
						setPgname((String) null);

					setFilename(rs.getString(5));
					if (rs.wasNull())
						setFilename((String) null);

					// Write the blob into the file backing the data attribute.
					InputStream inputStream = rs.getBinaryStream(6);
					String fname = data.path;
					try {
						AppUtil.copyStreamToFile(inputStream, fname);
					} catch (Exception e) {
						statement.close();
						throw new DAException("ERROR_IN_METHOD", "Read Blob ", new SQLException(e.getMessage()));
					}
					statement.close();

					// Clearing here drops any change bits set before the read. Only the bits set
					// after this point reach the update below.
					setModified(false);

					errorHandler.notifyRetrieved("retrieve()", null);

				} //else

				// Now, update the attributes that have changed.

				setCodChanged(cod);

				// setCodChanged above always sets changed[0] and the modified state. The statement
				// built here therefore has at least the COD column, even when nothing else differs
				// from the row just read.
				try {

					// Get the update statement with the needed WHERE clause.
					this.statement = getSession().getConnection().prepareStatement(table.buildUpdate(getTablePrefix(), changed));

					int offset = 1;

					if (changed[0]) {
						if (cod == null) {
							this.statement.setNull(offset++, java.sql.Types.CHAR);
						} else {
							if (cod.length() > 1)
								throw new DAException("INVALID_LENGTH", "cod");
							this.statement.setObject(offset++, cod, java.sql.Types.CHAR);
						}
					}

					if (changed[1]) {
						if (type == null) {
							this.statement.setNull(offset++, java.sql.Types.CHAR);
						} else {
							if (type.length() > 1)
								throw new DAException("INVALID_LENGTH", "type");
							this.statement.setObject(offset++, type, java.sql.Types.CHAR);
						}
					}

					if (changed[2]) {
						if (pgdir == null) {
							this.statement.setNull(offset++, java.sql.Types.VARCHAR);
						} else {
							if (pgdir.length() > 255)
								throw new DAException("INVALID_LENGTH", "pgdir");
							this.statement.setObject(offset++, pgdir, java.sql.Types.VARCHAR);
						}
					}

					if (changed[3]) {
						if (pgname == null) {
							this.statement.setNull(offset++, java.sql.Types.VARCHAR);
						} else {
							if (pgname.length() > 255)
								throw new DAException("INVALID_LENGTH", "pgname");
							this.statement.setObject(offset++, pgname, java.sql.Types.VARCHAR);
						}
					}

					if (changed[4]) {
						if (filename == null) {
							this.statement.setNull(offset++, java.sql.Types.VARCHAR);
						} else {
							if (filename.length() > 255)
								throw new DAException("INVALID_LENGTH", "filename");
							this.statement.setObject(offset++, filename, java.sql.Types.VARCHAR);
						}
					}

					if (changed[5]) {
						this.statement.setBinaryStream(offset++, data.getInputStream(), data.available());
					}

					// Setup parameters for the Primary key or where clause.
					if (getPrimkey() == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
					if (getPrimkey().length() > 10)
						throw new DAException("INVALID_LENGTH", "primkey");
					this.statement.setObject(offset, getPrimkey(), java.sql.Types.CHAR);

					// Execute the update.
					this.statement.executeUpdate();

				} catch (SQLException e) {
					throw new DAException("ERROR_IN_METHOD", "update() ", e);
				} finally {

					try {
						this.statement.close();
					} catch (SQLException e) {
						throw new DAException("ERROR_IN_METHOD", "update() ", e);
					}

					this.statement = null;
					setBusy(false);
				}

				// Reached only when the update above threw nothing. An exception skips this call
				// and the notification, so the object keeps its change bits.
				setModified(false);

				errorHandler.notifyModified("update()", null);

			} //else
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
		} finally {
			closeStatement();
			this.statement = null;
			setBusy(false);
		}
	}
}
