/*
 * Maps one MAILFILE row, keyed by the string held in a DocUrlKey, onto six string columns, and
 * reads, inserts, deletes and updates it over JDBC. Each database method first calls acquireLock.
 * If that fails while dirty is set, the method passes its readable name and arguments to startTask
 * and returns, and invoke maps that name back to the method. The *Dirty setters set a slot in
 * changedFlags and mark the object modified, and update() writes only the flagged columns; the
 * plain setters just assign and, when enabled, fire a change event. Successful operations end with
 * setModified(false), and the connection choice and schema prefix are static and shared by all
 * instances.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class ObjectInfo extends PersistentObject implements Cloneable, Serializable {

	/**
	 * Static and shared: once it is non-null, getConnection returns it for every instance, ahead
	 * of each object's own datastore.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Prepended to the quoted table name in every statement; setSchemaPrefix keeps it either empty
	 * or ending in a dot.
	 */
	private static String schemaPrefix = "";
	/**
	 * Holds the primary key; never null after construction, because the constructor substitutes a
	 * new DocUrlKey for null and setDataId rejects null.
	 */
	private DocUrlKey dataId;
	/**
	 * Created around the current dataId and re-pointed by setDataId whenever the key object is
	 * replaced; transient, so Java serialization does not write it.
	 */
	private transient PropertyRelay dataBinder;
	public String cod = null;
	public String type = null;
	public String pgdir = null;
	public String pgname = null;
	public String dirname = null;
	public String filename = null;
	/**
	 * One flag per data column, in the order cod, type, pgdir, pgname, dirname, filename, which is
	 * also the column order given to table. The *Dirty setters set single slots, markAllChanged
	 * sets them all, and setModified(false) clears them all.
	 */
	public boolean[] changedFlags =
		{ false, false, false, false, false, false };
	/**
	 * Describes MAILFILE with PRIMKEY as the key and the six data columns. update() and
	 * updateDataId() pass changedFlags to it so that only flagged columns appear in the SQL, which
	 * depends on the flag order matching this column array.
	 */
	public static UpdateStatement table =
		new UpdateStatement(
			"MAILFILE",
			new String[] { "PRIMKEY" },
			new String[] { "COD", "TYPE", "PGDIR", "PGNAME", "DIRNAME", "FILENAME" },
			new String[] { "PRIMKEY" },
			null);
	public ObjectInfo() {
		this(null, null);
	}
	public ObjectInfo(final JdbcConnection _conn) {
		this(null, _conn);
	}
	public ObjectInfo(final DocUrlKey _dataId, final JdbcConnection _conn) {
		super(_conn);

		// A null key is replaced by an empty DocUrlKey, so dataId is settled before the relay is
		// built around it.
		if (_dataId == null) {
			dataId = new DocUrlKey();
		} else {
			dataId = _dataId;
		}

		dataBinder = new PropertyRelay(dataId, this);
	}
	// Runs the operation named by its readable signature.
	public final void invoke(String readableMethodName, Object[] args)
		throws Exception {
		// The names compared here are the strings each database method passes to startTask when it
		// defers. args carries the DocUrlKey for update(dataId) and an Integer timeout for
		// retrieveForUpdate(timeout). A name that matches none of these returns without doing
		// anything.
		if (readableMethodName.equals("retrieve()")) {
			retrieve();
			return;
		}

		if (readableMethodName.equals("add()")) {
			add();
			return;
		}

		if (readableMethodName.equals("delete()")) {
			delete();
			return;
		}

		if (readableMethodName.equals("updateAll()")) {
			updateAll();
			return;
		}

		if (readableMethodName.equals("update(dataId)")) {
			updateDataId((DocUrlKey) args[0]);
			return;
		}

		if (readableMethodName.equals("update()")) {
			update();
			return;
		}

		if (readableMethodName.equals("retrieveForUpdate(timeout)")) {
			retrieveForUpdate(((Integer) args[0]).intValue());
			return;
		}
	}
	
	/**
	 * Each database method calls this with false in its finally block, so the busy state is
	 * cleared whether the statement succeeded or threw.
	 */
	public final void setBusy(final boolean busy) {
		super.setBusy(busy);
	}
	
	public final void setCod(final String value) {
		// When enabled, the old value is kept so the change event carries both values; otherwise
		// the field is set silently. Neither branch touches changedFlags or calls setModified, so
		// update() does not write a value set only this way.
		if (enabled == true) {
			String oldVal = cod;
			cod = value;
			changeNotifier.firePropertyChange("cod", oldVal, value);
		} else {
			cod = value;		
		}
	}
	
	public final void setDirname(final String value) {
		// Same pattern as setCod; retrieve uses it to load the fifth selected column.
		if (enabled == true) {
			String oldVal = dirname;
			dirname = value;
			changeNotifier.firePropertyChange("dirname", oldVal, value);
		} else {
			dirname = value;		
		}
	}
	
	public final void setFilename(final String value) {
		if (enabled == true) {
			String oldVal = filename;
			filename = value;
			changeNotifier.firePropertyChange("filename", oldVal, value);
		} else {
			filename = value;		
		}
	}
	
	public final void setPgdir(final String value) {
		if (enabled == true) {
			String oldVal = pgdir;
			pgdir = value;
			changeNotifier.firePropertyChange("pgdir", oldVal, value);
		} else {
			pgdir = value;		
		}
	}
	
	public final void setPgname(final String value) {
		if (enabled == true) {
			String oldVal = pgname;
			pgname = value;
			changeNotifier.firePropertyChange("pgname", oldVal, value);
		} else {
			pgname = value;		
		}
	}
	
	public final void setType(final String value) {
		if (enabled == true) {
			String oldVal = type;
			type = value;
			changeNotifier.firePropertyChange("type", oldVal, value);
		} else {
			type = value;		
		}
	}
	
	public final void add() throws DAException {
	
		int rowCount = 0;
		// If the lock is not acquired and dirty is set, the insert is deferred through startTask
		// under the name invoke recognises, and nothing is written now.
		if ((this.acquireLock() == false) && (dirty)) {
			this.startTask("add()", new Object[] {});
			return;
		}
		try {
			// The connection comes from getConnection, so a static default connection overrides
			// this object's datastore here too.
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// All seven columns are bound by position in the order listed: PRIMKEY is parameter 1,
			// then the six data columns are 2 to 7.
			statement =
				getConnection().getConnection().prepareStatement(
					"INSERT INTO "
						+ this.getSchemaPrefix()
						+ "\"MAILFILE\" ("
						+ "                   \"PRIMKEY\","
						+ "                   \"COD\","
						+ "                   \"TYPE\","
						+ "                   \"PGDIR\","
						+ "                   \"PGNAME\","
						+ "                   \"DIRNAME\","
						+ "                   \"FILENAME\" )"
						+ "           VALUES (?,"
						+ "                   ?,"
						+ "                   ?,"
						+ "                   ?,"
						+ "                   ?,"
						+ "                   ?,"
						+ "                   ?) ");
			{
				// The key is required and may be at most 10 characters; an 11-character key fails
				// here, before the statement runs.
				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				else {
					if (getPrimkey().length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");				
					}
					statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
				}
			}
			{
				// A null data column is bound as SQL NULL with its column type. cod and type allow
				// at most one character, and the four VARCHAR columns allow at most 255.
				if (cod == null)
					statement.setNull(2, java.sql.Types.CHAR);
				else {
					if (cod.length() > 1) {
						throw new DAException("INVALID_LENGTH", "cod");				
					}
					statement.setObject(2, cod, java.sql.Types.CHAR);
				}
			}
			{
				if (type == null)
					statement.setNull(3, java.sql.Types.CHAR);
				else {
					if (type.length() > 1) {
						throw new DAException("INVALID_LENGTH", "type");				
					}
					statement.setObject(3, type, java.sql.Types.CHAR);
				}
			}
			{
				if (pgdir == null)
					statement.setNull(4, java.sql.Types.VARCHAR);
				else {
					if (pgdir.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgdir");				
					}
					statement.setObject(4, pgdir, java.sql.Types.VARCHAR);
				}
			}
			{
				if (pgname == null)
					statement.setNull(5, java.sql.Types.VARCHAR);
				else {
					if (pgname.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgname");				
					}
					statement.setObject(5, pgname, java.sql.Types.VARCHAR);
				}
			}
			{
				if (dirname == null)
					statement.setNull(6, java.sql.Types.VARCHAR);
				else {
					if (dirname.length() > 255) {
						throw new DAException("INVALID_LENGTH", "dirname");				
					}
					statement.setObject(6, dirname, java.sql.Types.VARCHAR);
				}
			}
			{
				if (filename == null)
					statement.setNull(7, java.sql.Types.VARCHAR);
				else {
					if (filename.length() > 255) {
						throw new DAException("INVALID_LENGTH", "filename");				
					}
					statement.setObject(7, filename, java.sql.Types.VARCHAR);
				}
			}
			// Success means exactly one inserted row; zero or more than one raise an error, and
			// the statement is closed first.
			if ((rowCount = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (rowCount > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			// Any SQLException raised while preparing, binding or executing is wrapped in a
			// DAException that names the method.
			throw new DAException("ERROR_IN_METHOD", "add() ", e);
		} finally {
			// Reached on every path, including a length or null check that throws after the
			// statement was prepared.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only on success: clears changedFlags and the key's modified state, then reports
		// the change.
		this.setModified(false);
		errorHandler.notifyModified("add()", null);
	}
	public final Object clone() {
		ObjectInfo clonee = null;
		// The key is cloned and the connection field is passed along, while the six column strings
		// are copied by reference. The copy starts with a new all-false changedFlags array.
		clonee = new ObjectInfo((DocUrlKey) dataId.clone(), datastore);
		clonee.cod = cod;
		clonee.type = type;
		clonee.pgdir = pgdir;
		clonee.pgname = pgname;
		clonee.dirname = dirname;
		clonee.filename = filename;
		return clonee;
	}
	public final void delete() throws DAException {
	
		int rowCount = 0;
		if ((this.acquireLock() == false) && (dirty)) {
			this.startTask("delete()", new Object[] {});
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Only the key is bound, because the WHERE clause matches on PRIMKEY alone; the
			// current column values play no part.
			statement =
				getConnection().getConnection().prepareStatement(
					"DELETE FROM "
						+ this.getSchemaPrefix()
						+ "\"MAILFILE\" WHERE "
						+ "             \"PRIMKEY\" = ? ");
			{
				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				else {
					if (getPrimkey().length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");				
					}
					statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
				}
			}
			// A key that matches no row raises METHOD_AFFCTD_NOROWS instead of succeeding quietly.
			if ((rowCount = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (rowCount > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		this.setModified(false);
		errorHandler.notifyModified("delete()", null);
	}
	/**
	 * Two objects are equal when their keys are equal and each of the six columns is the same
	 * reference, null in both, or equal strings. One null and one non-null value make them
	 * unequal.
	 */
	public final boolean equals(Object obj) {
		if (obj instanceof ObjectInfo == false)
			return false;
		ObjectInfo casted = (ObjectInfo) obj;
		if (dataId.equals(casted.dataId) == false)
			return false;
		if (cod != casted.cod) {
			if (cod == null || casted.cod == null)
				return false;
			if (cod.equals(casted.cod) == false)
				return false;
		}
		if (type != casted.type) {
			if (type == null || casted.type == null)
				return false;
			if (type.equals(casted.type) == false)
				return false;
		}
		if (pgdir != casted.pgdir) {
			if (pgdir == null || casted.pgdir == null)
				return false;
			if (pgdir.equals(casted.pgdir) == false)
				return false;
		}
		if (pgname != casted.pgname) {
			if (pgname == null || casted.pgname == null)
				return false;
			if (pgname.equals(casted.pgname) == false)
				return false;
		}
		if (dirname != casted.dirname) {
			if (dirname == null || casted.dirname == null)
				return false;
			if (dirname.equals(casted.dirname) == false)
				return false;
		}
		if (filename != casted.filename) {
			if (filename == null || casted.filename == null)
				return false;
			if (filename.equals(casted.filename) == false)
				return false;
		}
		return true;
	}
	/**
	 * Precedence is the static default connection, then this object's datastore, then
	 * JdbcConnection.getInstance(). For example, once a default is set, two objects built with
	 * different connections both use the default.
	 */
	public final JdbcConnection getConnection() {
		if (this.getDefaultConnection() != null) {
			return this.getDefaultConnection();
		}
		if (datastore != null) {
			return datastore;
		}
		return JdbcConnection.getInstance();
	}
	public static final JdbcConnection getDefaultConnection() {
		return defaultConnection;
	}
	public final BaseBean getOwner() {
		// Returns the key object itself, so changes made through it affect this object's key.
		return dataId;
	}
	// ////////////////////////////////////////
	// START delegator methods for DocUrlKey class
	// ////////////////////////////////////////
	public final String getPrimkey() {
		// Reads directly from the current dataId, so after setDataId or updateDataId it returns
		// the new key.
		return dataId.primKey;
	}
	public static final String getSchemaPrefix() {
		return schemaPrefix;
	}
	public final boolean hasChildren() {
		return true;
	}
	public final boolean isModified() {

		// Counts as modified when either the inherited flag or the key's own modified flag is set,
		// so a change to the key alone lets update() proceed.
		if ((super.isModified() == false) && (dataId.modified == false))
			return false;
		return true;

	}
	public final void retrieve() throws DAException {
	
		if ((this.acquireLock() == false) && (dirty)) {
			this.startTask("retrieve()", new Object[] {});
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Selects the six data columns for the current key; the order listed here fixes the
			// result indexes 1 to 6 read below.
			statement =
				getConnection().getConnection().prepareStatement(
					"SELECT "
						+ "             \"COD\","
						+ "             \"TYPE\","
						+ "             \"PGDIR\","
						+ "             \"PGNAME\","
						+ "             \"DIRNAME\","
						+ "             \"FILENAME\"" 
						+ "         FROM "
						+ this.getSchemaPrefix()
						+ "\"MAILFILE\" WHERE "
						+ "             \"PRIMKEY\" = ? ");
			{
				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				else {
					if (getPrimkey().length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");				
					}
					statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
				}
			}
			ResultSet rs = statement.executeQuery();
			// A key with no row raises METHOD_NO_RESULTS and leaves the fields as they were.
			if (rs.next() == false) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// Values are loaded through the plain setters, so listeners hear each change when
			// enabled, but changedFlags stay untouched. A SQL NULL is then set to null explicitly.
			setCod(rs.getString(1));
			if (rs.wasNull()) {
				setCod((String) null);
			}
			setType(rs.getString(2));
			if (rs.wasNull()) {
				setType((String) null);
			}
			setPgdir(rs.getString(3));
			if (rs.wasNull()) {
				setPgdir((String) null);
			}
			setPgname(rs.getString(4));
			if (rs.wasNull()) {
				setPgname((String) null);
			}
			setDirname(rs.getString(5));
			if (rs.wasNull()) {
				setDirname((String) null);
			}
			setFilename(rs.getString(6));
			if (rs.wasNull()) {
				setFilename((String) null);
			}
			
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Marks the loaded state as unmodified before notifying, so an update() that follows with
		// no intervening change throws NO_CHANGES_MADE.
		this.setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}
	/**
	 * update() and updateDataId() call this when the key's modified flag is set, so every column
	 * is written.
	 */
	public final void markAllChanged() {
		for (int i = 0; i < changedFlags.length; i++) {
			changedFlags[i] = true;
		}
	}
	
   /**
   * Sets the value, marks the column as changed and fires a property change.
   @param   newValue    The new value the class instance variable will assume. 
   */
  public final void setCodDirty (final String newValue)   {
  
    // Slot 0 is cod. Setting it and the modified state puts COD into the next update(), and the
    // event fires whether or not enabled is set.
    String oldValue = this.cod;           // save old value before setting to new
    this.changedFlags[0]  = true;
    this.cod = newValue;                    // set class value to the new value
    this.setModified(true);
    this.changeNotifier.firePropertyChange("cod", oldValue, newValue);
  }     
	/**
	* Replaces the data id, marks all of its columns as changed and fires
	* property changes for the data id and the primary key.
	* 
	* @param  id the new data id, not null
	*/
	public final void setDataId(final DocUrlKey id) throws DAException {

		// A null key is rejected before any state changes.
		if (id == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}

		DocUrlKey oldDataId;
		oldDataId = this.dataId;
		this.dataId = id;
		// The relay is pointed at the new key object so it no longer follows the replaced one.
		this.dataBinder.setSource(this.dataId);
		this.setModified(true);
		// Every changed flag of the new key is set, marking all its columns as changed.
		for(int i = 0; i < dataId.changedFlags.length; i++) {
			dataId.changedFlags[i] = true;
		}
		this.firePropertyChange("dataId", oldDataId, id);
		// The primkey event carries the old and new key strings, for example from "A" to "B",
		// alongside the dataId event carrying the key objects.
		this.firePropertyChange("primkey", oldDataId.primKey, id.primKey);
	}
	public static final void setDefaultConnection(final JdbcConnection connection) {
		// Affects every instance at once; passing null lets getConnection fall back to each
		// object's datastore again.
		defaultConnection = connection;
		
	}
	
   /**
   * Sets the value, marks the column as changed and fires a property change.
   @param   newValue    The new value the class instance variable will assume. 
   */
  public final void setDirnameDirty (final String newValue)   {
  
    String oldValue = this.dirname;           // save old value before setting to new
    // Slot 4 is dirname in the table's column order.
    this.changedFlags[4]  = true;
    this.dirname = newValue;                    // set class value to the new value
    this.setModified(true);
    this.changeNotifier.firePropertyChange("dirname", oldValue, newValue);
  }
	
   /**
   * Sets the value, marks the column as changed and fires a property change.
   @param   newValue    The new value the class instance variable will assume. 
   */
  public final void setFilenameDirty (final String newValue)   {
  
    String oldValue = this.filename;           // save old value before setting to new
    // Slot 5 is filename, the last column in the table's order.
    this.changedFlags[5]  = true;
    this.filename = newValue;                    // set class value to the new value
    this.setModified(true);
    this.changeNotifier.firePropertyChange("filename", oldValue, newValue);
  }
	public final void setModified(final boolean _flagValue) {

		// Only clearing cascades: false also clears the key's modified flag and all six column
		// flags, while true sets just the inherited flag and leaves changedFlags as they are.
		if (_flagValue == false) {
			dataId.setModified(false);
			for(int i = 0; i < changedFlags.length; i++) {
				changedFlags[i] = false;
			}
		}
		super.setModified(_flagValue);
	}
	
   /**
   * Sets the value, marks the column as changed and fires a property change.
   @param   newValue    The new value the class instance variable will assume. 
   */
  public final void setPgdirDirty (final String newValue)   {
  
    String oldValue = this.pgdir;           // save old value before setting to new
    // Slot 2 is pgdir in the table's column order.
    this.changedFlags[2]  = true;
    this.pgdir = newValue;                    // set class value to the new value
    this.setModified(true);
    this.changeNotifier.firePropertyChange("pgdir", oldValue, newValue);
  }
	
   /**
   * Sets the value, marks the column as changed and fires a property change.
   @param   newValue    The new value the class instance variable will assume. 
   */
  public final void setPgnameDirty (final String newValue)   {
  
    String oldValue = this.pgname;           // save old value before setting to new
    // Slot 3 is pgname in the table's column order.
    this.changedFlags[3]  = true;
    this.pgname = newValue;                    // set class value to the new value
    this.setModified(true);
    this.changeNotifier.firePropertyChange("pgname", oldValue, newValue);
  }
	// ////////////////////////////////////////
	// START delegator methods for DocUrlKey class
	// ////////////////////////////////////////
	public final void setPrimkey(final String value) {
		// Writes through to dataId, so the key object holds the value rather than a field of this
		// class.
		dataId.setPrimKey(value);
	}
	public static final void setSchemaPrefix(final String prefix) {
		// Normalises the prefix so it can be joined directly to the quoted table name: null and
		// the empty string give an empty prefix, "app" becomes "app.", and "app." is kept as it
		// is.
		if(prefix == null) {
			schemaPrefix = "";
			return;
		}

		if(prefix.equals("")) {
			schemaPrefix = prefix;
			return;
		}
		if(prefix.endsWith(".") == false) {
			schemaPrefix = prefix + ".";
			return;
		}
		schemaPrefix = prefix;
	}
	
   /**
   * Sets the value, marks the column as changed and fires a property change.
   @param   newValue    The new value the class instance variable will assume. 
   */
  public final void setTypeDirty (final String newValue)   {
  
    String oldValue = this.type;           // save old value before setting to new
    // Slot 1 is type in the table's column order.
    this.changedFlags[1]  = true;
    this.type = newValue;                    // set class value to the new value
    this.setModified(true);
    this.changeNotifier.firePropertyChange("type", oldValue, newValue);
  }

	public final String toString() {
		// Uses a dot between the key and the six columns.
		return this.joinFields(".");
	}

	public final String joinFields(final String separator) {
		// Null values are appended as the text null. For example, key K with only cod set to Y,
		// joined with ".", gives K.Y.null.null.null.null.null.
		StringBuffer fieldBuffer = new StringBuffer();
		fieldBuffer
			.append(this.getPrimkey())
			.append(separator)
			.append(cod)
			.append(separator)
			.append(type)
			.append(separator)
			.append(pgdir)
			.append(separator)
			.append(pgname)
			.append(separator)
			.append(dirname)
			.append(separator)
			.append(filename);
		return fieldBuffer.toString();
	}
	public final void update() throws DAException {
	
		int rowCount = 0;
		if ((this.acquireLock() == false) && (dirty)) {
			// Passes null rather than an empty array, which invoke accepts because update() reads
			// no arguments.
			this.startTask("update()", null);
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Checked before any statement is prepared, so an object with no changes fails before
			// the database is touched.
			if (this.isModified() == false) {
				throw new DAException("NO_CHANGES_MADE");
			}
			// if the data id has changed, mark all columns changed
			// to force a full update
			if (dataId.modified) {
				this.markAllChanged();
			}
			// The SQL text depends on changedFlags, so the binds below must visit the flags in the
			// same order and skip the same columns to keep the placeholder positions aligned.
			statement =
				getConnection().getConnection().prepareStatement(
					table.buildUpdate(this.getSchemaPrefix(), changedFlags));
			// i holds the next placeholder. For example, with only type and dirname flagged, type
			// is bound to 1, dirname to 2 and the key to 3.
			int i = 1;
			if (changedFlags[0]) {
				{
					if (cod == null)
						statement.setNull(i++, java.sql.Types.CHAR);
					else {
						if (cod.length() > 1) {
							throw new DAException("INVALID_LENGTH", "cod");				
						}
						statement.setObject(i++, cod, java.sql.Types.CHAR);
					}
				}
			}
			if (changedFlags[1]) {
				{
					if (type == null)
						statement.setNull(i++, java.sql.Types.CHAR);
					else {
						if (type.length() > 1) {
							throw new DAException("INVALID_LENGTH", "type");				
						}
						statement.setObject(i++, type, java.sql.Types.CHAR);
					}
				}
			}
			if (changedFlags[2]) {
				{
					if (pgdir == null)
						statement.setNull(i++, java.sql.Types.VARCHAR);
					else {
						if (pgdir.length() > 255) {
							throw new DAException("INVALID_LENGTH", "pgdir");				
						}
						statement.setObject(i++, pgdir, java.sql.Types.VARCHAR);
					}
				}
			}
			if (changedFlags[3]) {
				{
					if (pgname == null)
						statement.setNull(i++, java.sql.Types.VARCHAR);
					else {
						if (pgname.length() > 255) {
							throw new DAException("INVALID_LENGTH", "pgname");				
						}
						statement.setObject(i++, pgname, java.sql.Types.VARCHAR);
					}
				}
			}
			if (changedFlags[4]) {
				{
					if (dirname == null)
						statement.setNull(i++, java.sql.Types.VARCHAR);
					else {
						if (dirname.length() > 255) {
							throw new DAException("INVALID_LENGTH", "dirname");				
						}
						statement.setObject(i++, dirname, java.sql.Types.VARCHAR);
					}
				}
			}
			if (changedFlags[5]) {
				{
					if (filename == null)
						statement.setNull(i++, java.sql.Types.VARCHAR);
					else {
						if (filename.length() > 255) {
							throw new DAException("INVALID_LENGTH", "filename");				
						}
						statement.setObject(i++, filename, java.sql.Types.VARCHAR);
					}
				}
			}
			{
				// The key is bound last, after every flagged column.
				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				else {
					if (getPrimkey().length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");				
					}
					statement.setObject(i++, getPrimkey(), java.sql.Types.CHAR);
				}
			}
			// Unlike add, the statement is not closed before these throws; the finally block
			// closes it on every path.
			if ((rowCount = statement.executeUpdate()) == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (rowCount > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		} finally {
			// An SQLException from close is wrapped the same way as one from the statement itself.
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "update() ", e);
			}
			statement = null;
			setBusy(false);
		}
		// Clears the flags and the key's modified state only after exactly one row was updated.
		this.setModified(false);
		errorHandler.notifyModified("update()", null);
	}
	/**
	 * Writes newDataId's key into the row's key column together with any flagged columns, matching
	 * the row by the current key, then adopts newDataId as this object's key.
	 */
	public final void updateDataId(final DocUrlKey newDataId)
		throws DAException {
	
		int rowCount = 0;
		if ((this.acquireLock() == false) && (dirty)) {
			this.startTask("update(dataId)", new Object[] { newDataId });
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Checked after the connection but before any SQL is prepared.
			if (newDataId == null) {
				throw new DAException("CANT_SET_DATAID_NULL");
			}
			// if the data id has changed, mark all columns changed
			// to force a full update
			if (dataId.modified) {
				this.markAllChanged();
			}
			statement =
				getConnection().getConnection().prepareStatement(
					table.buildUpdateMixed(this.getSchemaPrefix(), changedFlags));
			// Bind order is the new key first, then each flagged column in flag order, then the
			// current key last. For example, with only cod flagged, the new key is 1, cod is 2 and
			// the old key is 3.
			int i = 1;
			{
				if (newDataId.primKey == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				else {
					if (newDataId.primKey.length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");				
					}
					statement.setObject(
						i++,
						newDataId.primKey,
						java.sql.Types.CHAR);
				}
			}
			if (changedFlags[0]) {
				{
					if (cod == null)
						statement.setNull(i++, java.sql.Types.CHAR);
					else {
						if (cod.length() > 1) {
							throw new DAException("INVALID_LENGTH", "cod");				
						}
						statement.setObject(i++, cod, java.sql.Types.CHAR);
					}
				}
			}
			if (changedFlags[1]) {
				{
					if (type == null)
						statement.setNull(i++, java.sql.Types.CHAR);
					else {
						if (type.length() > 1) {
							throw new DAException("INVALID_LENGTH", "type");				
						}
						statement.setObject(i++, type, java.sql.Types.CHAR);
					}
				}
			}
			if (changedFlags[2]) {
				{
					if (pgdir == null)
						statement.setNull(i++, java.sql.Types.VARCHAR);
					else {
						if (pgdir.length() > 255) {
							throw new DAException("INVALID_LENGTH", "pgdir");				
						}
						statement.setObject(i++, pgdir, java.sql.Types.VARCHAR);
					}
				}
			}
			if (changedFlags[3]) {
				{
					if (pgname == null)
						statement.setNull(i++, java.sql.Types.VARCHAR);
					else {
						if (pgname.length() > 255) {
							throw new DAException("INVALID_LENGTH", "pgname");				
						}
						statement.setObject(i++, pgname, java.sql.Types.VARCHAR);
					}
				}
			}
			if (changedFlags[4]) {
				{
					if (dirname == null)
						statement.setNull(i++, java.sql.Types.VARCHAR);
					else {
						if (dirname.length() > 255) {
							throw new DAException("INVALID_LENGTH", "dirname");				
						}
						statement.setObject(i++, dirname, java.sql.Types.VARCHAR);
					}
				}
			}
			if (changedFlags[5]) {
				{
					if (filename == null)
						statement.setNull(i++, java.sql.Types.VARCHAR);
					else {
						if (filename.length() > 255) {
							throw new DAException("INVALID_LENGTH", "filename");				
						}
						statement.setObject(i++, filename, java.sql.Types.VARCHAR);
					}
				}
			}
			{
				// getPrimkey still returns the old key here, because setDataId runs only after the
				// row update succeeds.
				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				else {
					if (getPrimkey().length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");				
					}
					statement.setObject(i++, getPrimkey(), java.sql.Types.CHAR);
				}
			}
			if ((rowCount = statement.executeUpdate()) == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (rowCount > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			// The object switches keys only after exactly one row changed. setDataId sets the
			// modified state, and the setModified(false) after the finally block clears it again.
			setDataId(newDataId);
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
			}
			statement = null;
			setBusy(false);
		}
		this.setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}
	public final void updateAll() throws DAException {
	
		int rowCount = 0;
		if ((this.acquireLock() == false) && (dirty)) {
			this.startTask("updateAll()", new Object[] {});
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Writes all six columns regardless of changedFlags and skips the NO_CHANGES_MADE
			// check, matching the row by the current key.
			statement =
				getConnection().getConnection().prepareStatement(
					"UPDATE "
						+ this.getSchemaPrefix()
						+ "\"MAILFILE\" SET "
						+ "                   \"COD\" = ?, "
						+ "                   \"TYPE\" = ?, "
						+ "                   \"PGDIR\" = ?, "
						+ "                   \"PGNAME\" = ?, "
						+ "                   \"DIRNAME\" = ?, "
						+ "                   \"FILENAME\" = ?"
						+ "         WHERE "
						+ "             \"PRIMKEY\" = ? ");
			{
				// The data columns take positions 1 to 6 and the key takes 7, so the bind indexes
				// are fixed rather than counted.
				if (cod == null)
					statement.setNull(1, java.sql.Types.CHAR);
				else {
					if (cod.length() > 1) {
						throw new DAException("INVALID_LENGTH", "cod");				
					}
					statement.setObject(1, cod, java.sql.Types.CHAR);
				}
			}
			{
				if (type == null)
					statement.setNull(2, java.sql.Types.CHAR);
				else {
					if (type.length() > 1) {
						throw new DAException("INVALID_LENGTH", "type");				
					}
					statement.setObject(2, type, java.sql.Types.CHAR);
				}
			}
			{
				if (pgdir == null)
					statement.setNull(3, java.sql.Types.VARCHAR);
				else {
					if (pgdir.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgdir");				
					}
					statement.setObject(3, pgdir, java.sql.Types.VARCHAR);
				}
			}
			{
				if (pgname == null)
					statement.setNull(4, java.sql.Types.VARCHAR);
				else {
					if (pgname.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgname");				
					}
					statement.setObject(4, pgname, java.sql.Types.VARCHAR);
				}
			}
			{
				if (dirname == null)
					statement.setNull(5, java.sql.Types.VARCHAR);
				else {
					if (dirname.length() > 255) {
						throw new DAException("INVALID_LENGTH", "dirname");				
					}
					statement.setObject(5, dirname, java.sql.Types.VARCHAR);
				}
			}
			{
				if (filename == null)
					statement.setNull(6, java.sql.Types.VARCHAR);
				else {
					if (filename.length() > 255) {
						throw new DAException("INVALID_LENGTH", "filename");				
					}
					statement.setObject(6, filename, java.sql.Types.VARCHAR);
				}
			}
			{
				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				else {
					if (getPrimkey().length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");				
					}
					statement.setObject(7, getPrimkey(), java.sql.Types.CHAR);
				}
			}
			if ((rowCount = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (rowCount > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		this.setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}
	public final void retrieveForUpdate(final int timeout) throws DAException {
	
		if ((this.acquireLock() == false) && (dirty)) {
			// The timeout is boxed as an Integer because invoke reads args[0] back with that cast.
			this.startTask("retrieveForUpdate(timeout)", new Object[] { new Integer(timeout) });
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Same select as retrieve plus FOR UPDATE NOWAIT, which locks the row for the current
			// transaction and fails at once, instead of waiting, when another transaction holds
			// the lock.
			statement =
				getConnection().getConnection().prepareStatement(
					"SELECT "
						+ "             \"COD\","
						+ "             \"TYPE\","
						+ "             \"PGDIR\","
						+ "             \"PGNAME\","
						+ "             \"DIRNAME\","
						+ "             \"FILENAME\"" 
						+ "         FROM "
						+ this.getSchemaPrefix()
						+ "\"MAILFILE\" WHERE "
						+ "             \"PRIMKEY\" = ?  FOR UPDATE NOWAIT ");
			{
				if (getPrimkey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				else {
					if (getPrimkey().length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");				
					}
					statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
				}
			}
			// The JDBC query timeout is in seconds, and zero means no limit.
			statement.setQueryTimeout(timeout) ;
			ResultSet rs = statement.executeQuery();
			if (rs.next() == false) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// Loaded the same way as in retrieve: plain setters, then an explicit null for each
			// SQL NULL.
			setCod(rs.getString(1));
			if (rs.wasNull()) {
				setCod((String) null);
			}
			setType(rs.getString(2));
			if (rs.wasNull()) {
				setType((String) null);
			}
			setPgdir(rs.getString(3));
			if (rs.wasNull()) {
				setPgdir((String) null);
			}
			setPgname(rs.getString(4));
			if (rs.wasNull()) {
				setPgname((String) null);
			}
			setDirname(rs.getString(5));
			if (rs.wasNull()) {
				setDirname((String) null);
			}
			setFilename(rs.getString(6));
			if (rs.wasNull()) {
				setFilename((String) null);
			}
			
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Completion is reported under the name retrieve(), the same as a plain retrieve.
		this.setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}
}
