package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/*************************************************/
/* Class Name: LicKey                         */
/*************************************************/

/** Data Access class for table LICKEY. */
public final class LicKey extends PersistentObject implements Cloneable, Serializable {
    /**
     * This is shared by all instances; see getConnection() for how it ranks against each
     * instance's datastore.
     */
    private static JdbcConnection defaultConnection;
	private static String schemaPrefix = "";
	
    /**
     * Never null: the constructor creates one when none is given, and setDataId rejects null.
     */
    public PrimaryKey13 dataId;
    /**
     * transient, so the relay is not part of the serialized form.
     */
    private transient PropertyRelay dataIdHandler;

    public String originKey = null; // Column
    public String type = null; // Column
    public String release = null; // Column
    public String version = null; // Column
    public String name = null; // Column
    public String firstName = null; // Column
    public String globalKey = null; // Column
    
    /* The following field is used for update calculation */
    public boolean[] changedFlags = new boolean[] {
        false, // originKey
        false, // type
        false, // release
        false, // version
        false, // name
        false, // firstName
        false, // globalKey
        };
	/**
	 * The column list here and the changedFlags array share one order: index 0 is originKey and
	 * index 6 is globalKey. update() and updateByDataId() bind parameters in that same order, so
	 * adding or moving a column means changing all three places together.
	 */
	public static UpdateStatement sqlBuilder = new UpdateStatement("LICKEY",
		new String[] {
            "PRIMKEY" },
		new String[] {
            "ORIGINKEY", // originKey
            "TYPE", // type
            "RELEASE", // release
            "VERSION", // version
            "NAME", // name
            "FIRSTNAME", // firstName
            "GLOBALKEY" }, // globalKey
		new String[] {
            "PRIMKEY" },
		 null);
/**
 * Creates an instance without any parameters.
 */
public LicKey() {
    this(null, null);
}	

/**
 * Creates with given JDBC connection.
 * @param aJdbcConnection
 */
public LicKey(
    JdbcConnection aJdbcConnection) {
    this(null, aJdbcConnection);
}

/**
 * Creates with given JDBC connection and DataId.
 * @param aPrimaryKey13 
 * @param aJdbcConnection
 */
public LicKey(PrimaryKey13 aPrimaryKey13, JdbcConnection aJdbcConnection) {
    super(aJdbcConnection);
	// Initialize composite
	if (aPrimaryKey13 == null) {
	    // A fresh key is created so the getters and the relay always have a dataId to work on.
	    dataId = new PrimaryKey13();
	} else {
		dataId = aPrimaryKey13;
	}
	
	// Initialize PropertyRelay for dataId
	dataIdHandler = new PropertyRelay(dataId, this);
}

	
/** Invokes pending task for given method name. */
	final public void invoke(String methodName, Object[] args) throws Exception {
		// The names compared here must match the strings given to startTask exactly, including
		// "update(dataId)", which maps to updateByDataId. Any other name returns without doing
		// anything.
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
		if (methodName.equals("updateAll()")) {
			updateAll();
			return;
		}
		if (methodName.equals("update(dataId)")) {
			// args[0] is the key that updateByDataId passed to startTask.
			updateByDataId((PrimaryKey13) args[0]);
			return;
		}
		if (methodName.equals("update()")) {
			update();
			return;
		}
	}
final public void setBusy(boolean flag) {
	super.setBusy(flag);
}
/**
 * The set methods only store the value and, when enabled, fire the change event. Unlike the update
 * methods they leave changedFlags and the dirty state alone, which is why retrieve() uses them.
 */
final public void setFirstName(String newValue) {
	if (enabled) {
		String oldValue = firstName;
		firstName = newValue;
		// Event names are the lower-case column names, the same ones the update methods fire.
		changeNotifier.firePropertyChange("firstname", oldValue, newValue);
	} else {
		firstName = newValue;
	}
}
final public void setGlobalKey(String newValue) {
	if (enabled) {
		String oldValue = globalKey;
		globalKey = newValue;
		changeNotifier.firePropertyChange("globalkey", oldValue, newValue);
	} else {
		globalKey = newValue;
	}
}
final public void setName(String newValue) {
	if (enabled) {
		String oldValue = name;
		name = newValue;
		changeNotifier.firePropertyChange("name", oldValue, newValue);
	} else {
		name = newValue;
	}
}
final public void setOriginKey(String newValue) {
	if (enabled) {
		String oldValue = originKey;
		originKey = newValue;
		changeNotifier.firePropertyChange("originkey", oldValue, newValue);
	} else {
		originKey = newValue;
	}
}
final public void setPrimKey(String value) {
	dataId.setKey(value);
}
final public void setRelease(String newValue) {
	if (enabled) {
		String oldValue = release;
		release = newValue;
		changeNotifier.firePropertyChange("release", oldValue, newValue);
	} else {
		release = newValue;
	}
}
final public void setType(String newValue) {
	if (enabled) {
		String oldValue = type;
		type = newValue;
		changeNotifier.firePropertyChange("type", oldValue, newValue);
	} else {
		type = newValue;
	}
}
final public void setVersion(String newValue) {
	if (enabled) {
		String oldValue = version;
		version = newValue;
		changeNotifier.firePropertyChange("version", oldValue, newValue);
	} else {
		version = newValue;
	}
}
/** 
 * Inserts this row into table LICKEY.
 */
final public void add () 
	throws DAException 
{
	// Without the lock, a dirty object queues the call as a task instead.
	if (!acquireLock()) {
		if (dirty) {
			startTask("add()", new Object[0]); 
			return;
		}
	}

	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}

        this.statement = getConnection().
            getConnection().prepareStatement(
            "INSERT INTO "
                    + getSchemaPrefix()
                    + "LICKEY ("
                    + "                   PRIMKEY,"
                    + "                   ORIGINKEY,"
                    + "                   TYPE,"
                    + "                   RELEASE,"
                    + "                   VERSION,"
                    + "                   NAME,"
                    + "                   FIRSTNAME,"
                    + "                   GLOBALKEY )"
                    + "           VALUES (?,"
                    + "                   ?," 
                    + "                   ?,"
                    + "                   ?," 
                    + "                   ?," 
                    + "                   ?," 
                    + "                   ?," 
                    + "                   ?) " );
		
		// Compute SET columns
		if (getPrimKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		// Length limits for LICKEY are: primkey 10, originkey 10, type, release and version 1,
		// name 40, firstname and globalkey 30. An over-long value fails here with INVALID_LENGTH
		// before execution.
		if (getPrimKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		
		statement.setObject(1, getPrimKey(), Types.CHAR);
		if (originKey == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
		}
		if (originKey.length() > 10) {
			throw new DAException("INVALID_LENGTH", "originkey");
		}
		statement.setObject(2, originKey, Types.CHAR);

		if (type == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "type");
		}
		if (type.length() > 1) {
			throw new DAException("INVALID_LENGTH", "type");
		}
		statement.setObject(3, type, Types.CHAR);

		if (release == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "release");
		}
		if (release.length() > 1) {
			throw new DAException("INVALID_LENGTH", "release");
		}
		statement.setObject(4, release, Types.CHAR);

		// version, name and firstname may be null and are sent as SQL NULL. A null in any other
		// column raises COLUMN_NOT_NULLABLE.
		if (version == null) {
			statement.setNull(5, Types.CHAR);
		} else {
			if (version.length() > 1) {
				throw new DAException("INVALID_LENGTH", "version");
			}
			statement.setObject(5, version, Types.CHAR);
		}
		
		if (name == null) {
			statement.setNull(6, Types.CHAR);
		} else {
			if (name.length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			statement.setObject(6, name, Types.CHAR);
		}

		if (firstName == null) {
			statement.setNull(7, Types.CHAR);
		} else {
			if (firstName.length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			statement.setObject(7, firstName, Types.CHAR);
		}
		if (globalKey == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
		}
		if (globalKey.length() > 30) {
			throw new DAException("INVALID_LENGTH", "globalkey");
		}
		// globalkey is the one column bound as VARCHAR; all others use CHAR.
		statement.setObject(8, globalKey, Types.VARCHAR);
		int updateCount = statement.executeUpdate();
		// Exactly one row must be affected, and zero or several raise an error.
		if (updateCount == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (updateCount > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (java.sql.SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "add() ", e);
	} finally {
		// This runs on every path, so the lock is released and the statement reference dropped
		// even after a validation or SQL error.
		closeStatement();
		statement = null;
		setBusy(false);
	}
	// This is reached only when no exception was thrown. A failed insert leaves the dirty state
	// and change flags as they were and logs nothing.
	setModified(false);
	errorHandler.notifyModified("add()", null);
}
/** 
 * Returns a copy of this instance with a cloned data id and the same connection.
 * @return java.lang.Object
 */
final public Object clone() {
	// The copy gets its own cloned key and this instance's datastore, not the class default
	// connection. Its changedFlags start all false because the constructor creates them afresh.
	LicKey copy; // do not use the same name as the class
	
	// Copy object attributes
	copy = new LicKey((PrimaryKey13) dataId.clone(), datastore);
	copy.originKey = originKey;
	copy.type = type;
	copy.release = release;
	copy.version = version;
	copy.name = name;
	copy.firstName = firstName;
	copy.globalKey = globalKey;
	return(copy);
}
final public void delete () 
	throws DAException 
{
	if (!acquireLock()) {
		if (dirty) {
			startTask("delete()", new Object[0]); 
			return;
		}
	}

	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		// Delete the Object.
        this.statement = getConnection().
            getConnection().
            prepareStatement(
            "DELETE FROM "
                    + getSchemaPrefix()
                    + "LICKEY WHERE "
                    + "             PRIMKEY = ? " );

		// Compute WHERE columns
		
		/* Compute Primary Key columns */
		if (getPrimKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		if (getPrimKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		
		statement.setObject(1, getPrimKey(), Types.CHAR);
		
		int updateCount = statement.executeUpdate();
		if (updateCount == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (updateCount > 1) {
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
	setModified(false);
	errorHandler.notifyModified("delete()", null);
}
/**
 * Returns <code>true</code> if the specified object is <i>equal to</i> this object.
 * @return boolean <code>true</code> if equal.
 * @param obj Object
 */
final public boolean equals(Object obj) {
	// Type test
	LicKey lobj;
	// Instances are equal when their keys are equal and every column matches, with null equal only
	// to null. The != test passes over columns that are both null or the same object.
	if (!(obj instanceof LicKey))
		return false;
	else
		lobj = (LicKey) obj;

	// Compare composite objects
	if (!dataId.equals(lobj.dataId))	return false;
	
	// Compare attributes
	if (originKey != lobj.originKey) {
		if (originKey == null || lobj.originKey == null) {
			return false;
		} else if (!originKey.equals(lobj.originKey)) {
			return false;
		}
	}
	if (type != lobj.type) {
		if (type == null || lobj.type == null) {
			return false;
		} else if (!type.equals(lobj.type)) {
			return false;
		}
	}
	if (release != lobj.release) {
		if (release == null || lobj.release == null) {
			return false;
		} else if (!release.equals(lobj.release)) {
			return false;
		}
	}
	if (version != lobj.version) {
		if (version == null || lobj.version == null) {
			return false;
		} else if (!version.equals(lobj.version)) {
			return false;
		}
	}
	if (name != lobj.name) {
		if (name == null || lobj.name == null) {
			return false;
		} else if (!name.equals(lobj.name)) {
			return false;
		}
	}
	if (firstName != lobj.firstName) {
		if (firstName == null || lobj.firstName == null) {
			return false;
		} else if (!firstName.equals(lobj.firstName)) {
			return false;
		}
	}
	if (globalKey != lobj.globalKey) {
		if (globalKey == null || lobj.globalKey == null) {
			return false;
		} else if (!globalKey.equals(lobj.globalKey)) {
			return false;
		}
	}
	return true;
}
/** 
 * Returns the default connection if one is set, otherwise this object's datastore,
 * otherwise the shared connection instance.
 * @return JdbcConnection
 */
final public JdbcConnection getConnection() {
	// The class-wide default wins over this instance's datastore, so setting it redirects every
	// instance. The shared instance is used only when neither is set.
	if (getDefaultConnection() != null) {
		return getDefaultConnection();
	} else if (datastore != null) {
		return datastore;
	} else {
		return JdbcConnection.getInstance();
	}
}
/** 
 * Return the defaultConnection of this class.
 * This defaultConnection will be used in getConnection() of all instances.
 * The returned object may be null.
 * @return JdbcConnection
 */
final public static JdbcConnection getDefaultConnection() {
	return defaultConnection;
}
/** 
 * Returns the data id as the owner of this object.
 * @return BaseBean
 */
final public BaseBean getOwner() {
	return dataId;
}
/**
 * Returns the value of the attribute primKey.
 * @return
 */
final public String getPrimKey() {
	return dataId.value;
}
/** 
 * Returns this class' schema-prefix. For further info see note on
 * setSchemaPrefix().
 * @return
 */
final public static String getSchemaPrefix() {
	return schemaPrefix;
}
/** 
 * Always returns true.
 * @return boolean
 */

	final public boolean hasChildren() {
		return true;
	}
/**
 * Returns true if this object or its data id has changed.
 * @return boolean
 */
final public boolean isModified() {
	// A changed data id alone counts as a change, even when no column was updated.
	if (!super.isModified() && !dataId.modified) {
		return false;
	}
	return true;
}
final public void retrieve () 
	throws DAException 
{
	if (!acquireLock()) {
		if (dirty) {
			startTask("retrieve()", new Object[0]);
			return;
		}
	}

	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		
		// Refresh the Object.
        this.statement = getConnection().
            getConnection().
            prepareStatement(
            "SELECT "
            + "             ORIGINKEY,"
            + "             TYPE,"
            + "             RELEASE,"
            + "             VERSION,"
            + "             NAME,"
            + "             FIRSTNAME,"
            + "             GLOBALKEY"
            + "         FROM "
            + getSchemaPrefix()
            + "LICKEY WHERE "
            + "             PRIMKEY = ? " );

		// Compute WHERE columns
		
		/* Compute Primary Key columns */
		if (getPrimKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		if (getPrimKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		
		statement.setObject(1, getPrimKey(), Types.CHAR);
		
		ResultSet searchResult = statement.executeQuery();
		// Only the first row is read. A missing row raises an error, and the fields keep their
		// previous values.
		if (!searchResult.next()) {
			statement.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		
		// Set the values retrieved.
		setOriginKey(searchResult.getString(1));
		// wasNull reports on the value read last, so it must follow the getString of the same
		// column before the next read.
		if (searchResult.wasNull()) {
			setOriginKey((String) null);
		}
		setType(searchResult.getString(2));
		if (searchResult.wasNull()) {
			setType((String) null);
		}
		setRelease(searchResult.getString(3));
		if (searchResult.wasNull()) {
			setRelease((String) null);
		}
		setVersion(searchResult.getString(4));
		if (searchResult.wasNull()) {
			setVersion((String) null);
		}
		setName(searchResult.getString(5));
		if (searchResult.wasNull()) {
			setName((String) null);
		}
		setFirstName(searchResult.getString(6));
		if (searchResult.wasNull()) {
			setFirstName((String) null);
		}
		setGlobalKey(searchResult.getString(7));
		if (searchResult.wasNull()) {
			setGlobalKey((String) null);
		}
		statement.close();
	} catch (java.sql.SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	// Clearing dirty also resets changedFlags, so values just read are not treated as pending
	// changes.
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()", null);
}
/**
 * Sets all cells of the boolean[] changedFlags attribute to the state true.
 */
final public void markAllChanged()
{
	// This is used when the data id changed, so the following update writes all seven columns.
	for(int i=0; i<changedFlags.length; i++)
		changedFlags[i] = true;
	
}
/**
 * Sets the value of the attribute dataId.
 * @param newDataId The new value of the attribute
 */
final public void setDataId(PrimaryKey13 newDataId) throws com.ibm.ivj.eab.dab.DAException {
	if (newDataId == null) {
		throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
	}
	PrimaryKey13 oldDataId = dataId;
	dataId = newDataId;
	// The relay is pointed at the new key so it follows the current dataId rather than the
	// replaced one.
	dataIdHandler.setSource(dataId);
	setModified(true);
	// Every field of the new key is marked modified.
	for (int i = 0; i < dataId.modified11.length; i++) {
		dataId.modified11[i] = true;
	}
	// Two events fire, one for the key object and one for its value, each carrying old and new
	// values.
	firePropertyChange("dataId", oldDataId, newDataId);
	firePropertyChange("primkey", oldDataId.value, newDataId.value);
}
/** 
 * Set the defaultConnection of this class.
 * This defaultConnection will be used in getConnection() of all instances.
 * The parameter passed may be null.
 * @param connection
 */
final public static void setDefaultConnection(JdbcConnection connection) {
	defaultConnection = connection;
}
/**
 * Index 5 of changedFlags is firstName. Each update method marks its own column so that update()
 * writes it, and sets the object dirty.
 */
final public void updateFirstName(String newValue) {
	String oldValue = firstName;
	changedFlags[5] = true;
	firstName = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("firstname", oldValue, newValue);
}
final public void updateGlobalKey(String newValue) {
	String oldValue = globalKey;
	changedFlags[6] = true;
	globalKey = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("globalkey", oldValue, newValue);
}
/**
 * Updates this object's dirty state; when cleared, the change flags are reset too.
 * @param flag
 */
final public void setModified(boolean flag) {
	// Only a clear resets the flags. Setting dirty to true keeps whichever columns were already
	// marked.
	if (flag == false) {
		dataId.setModified(false);
		for(int i=0; i<changedFlags.length; i++)
			changedFlags[i] = false;
	}
	super.setModified(flag);
}
final public void updateName(String newValue) {
	String oldValue = name;
	changedFlags[4] = true;
	name = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("name", oldValue, newValue);
}
final public void updateOriginKey(String newValue) {
	String oldValue = originKey;
	changedFlags[0] = true;
	originKey = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("originkey", oldValue, newValue);
}
/**
 * Sets the value of the attribute primKey through the data id's updateKey.
 * @param newValue The new value of the attribute
 */
final public void setPrimKeyValue(String newValue) {
	dataId.updateKey(newValue);
}
/** 
 * Sets the Prefix for all SQL statements. When setting the prefix you must
 * only specify the schema name, the following dot is added automtically
 * and is not neccessary.<br>
 * Example:<br>
 * setSchemaPrefix("MySchema")<br>
 * resulting SQL statemnt:<br>
 * SELECT * FROM MySchema.TProduct<br>
 *<br>
 * To reset the schema prefix again call this method with an empty
 * string for the parameter.<br>
 * Example:<br>
 * setSchemaPrefix("")
 * @param mySchemaPrefix
 */
final public static void setSchemaPrefix(String mySchemaPrefix) {
	// null and "" both give no prefix, and any other value ends in exactly one dot. Example:
	// "MySchema" becomes "MySchema." and "MySchema." is kept as given. The prefix is static, so it
	// applies to the statements every instance builds afterwards.
	if (mySchemaPrefix == null) {
		schemaPrefix = "";
	} else if (mySchemaPrefix.equals("")) {
		schemaPrefix = mySchemaPrefix;
	} else if (!mySchemaPrefix.endsWith(".")) {
		schemaPrefix = mySchemaPrefix + ".";
	} else {
		schemaPrefix = mySchemaPrefix;
	}
}
final public void updateRelease(String newValue) {
	String oldValue = release;
	changedFlags[2] = true;
	release = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("release", oldValue, newValue);
}
final public void updateType(String newValue) {
	String oldValue = type;
	changedFlags[1] = true;
	type = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("type", oldValue, newValue);
}
final public void updateVersion(String newValue) {
	String oldValue = version;
	changedFlags[3] = true;
	version = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("version", oldValue, newValue);
}
/** 
 * Returns string representation of this table object with elements
 * delimited by a dot. 
 * @return java.lang.String
 */
final public String toString() {
	return toDelimited(".");
}
/** 
 * Returns string representation of this table object with a given delimiter. 
 * @param delimiter
 * @return java.lang.String
 */
final public String toDelimited(String delimiter) {
	// Null fields appear as the text "null", and a delimiter inside a value is not escaped.
	// Example: with ".", key "K1" and only originKey "O1" set, the result is
	// "K1.O1.null.null.null.null.null.null".
	return getPrimKey() + delimiter +
originKey + delimiter +
type + delimiter +
release + delimiter +
version + delimiter +
name + delimiter +
firstName + delimiter +
globalKey;
}
final public void update () 
	throws DAException 
{
	// Without the lock, a dirty object queues the call as a task instead.
	if (!acquireLock()) {
		if (dirty) {
			// This call passes null args, which invokeTask never reads for "update()".
			startTask("update()", null); 
			return;
		}
	}

	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}

		// isModified() counts both changed columns and a changed data id. With neither, the call
		// fails rather than building an update with nothing to set.
		if (!isModified()) {
			// No changes made
			throw new DAException("NO_CHANGES_MADE");
		}
		
		// A changed data id means all columns are written.
		if (dataId.modified) {
			markAllChanged();
		}
        this.statement = getConnection().
            getConnection().prepareStatement(
                sqlBuilder.buildUpdate(getSchemaPrefix(), changedFlags));
	
		// Only changed columns take a parameter, and the key takes the last index without a
		// further increment. Example: with name and globalKey changed, 1 is name, 2 is globalKey
		// and 3 is PRIMKEY.
		int paramCount = 1;

		// Compute SET columns
		if (changedFlags[0]) {  // originKey
			if (originKey == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
			}
			if (originKey.length() > 10) {
				throw new DAException("INVALID_LENGTH", "originkey");
			}
			statement.setObject(paramCount++, originKey, Types.CHAR);
		}
		if (changedFlags[1]) {  // type
			if (type == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "type");
			}
			if (type.length() > 1) {
				throw new DAException("INVALID_LENGTH", "type");
			}
			statement.setObject(paramCount++, type, Types.CHAR);
		}
		if (changedFlags[2]) {  // release
			if (release == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "release");
			}
			if (release.length() > 1) {
				throw new DAException("INVALID_LENGTH", "release");
			}
			statement.setObject(paramCount++, release, Types.CHAR);
		}
		if (changedFlags[3]) {  // version
			if (version == null) {
				statement.setNull(paramCount++, Types.CHAR);
			} else {
				if (version.length() > 1) {
					throw new DAException("INVALID_LENGTH", "version");
				}
				statement.setObject(paramCount++, version, Types.CHAR);
			}
		}
		if (changedFlags[4]) {  // name
			if (name == null) {
				statement.setNull(paramCount++, Types.CHAR);
			} else {
				if (name.length() > 40) {
					throw new DAException("INVALID_LENGTH", "name");
				}
				statement.setObject(paramCount++, name, Types.CHAR);
			}
		}
		if (changedFlags[5]) {  // firstName
			if (firstName == null) {
				statement.setNull(paramCount++, Types.CHAR);
			} else {
				if (firstName.length() > 30) {
					throw new DAException("INVALID_LENGTH", "firstname");
				}
				statement.setObject(paramCount++, firstName, Types.CHAR);
			}
		}
		if (changedFlags[6]) {  // globalKey
			if (globalKey == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
			}
			if (globalKey.length() > 30) {
				throw new DAException("INVALID_LENGTH", "globalkey");
			}
			statement.setObject(paramCount++, globalKey, Types.VARCHAR);
		}
		
		// Compute WHERE columns
		
		/* Compute Primary Key columns */
		if (getPrimKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		if (getPrimKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		
		statement.setObject(paramCount, getPrimKey(), Types.CHAR);
		int updateCount = statement.executeUpdate();
		if (updateCount == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (updateCount > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
	} catch (java.sql.SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "update() ", e);
	} finally {
		// The statement is closed here on every path, and a failure to close is reported as an
		// update error as well.
		try {
			if (statement != null) {
				statement.close();
			}
		} catch (java.sql.SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		}
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("update()", null);
}
final public void updateByDataId (PrimaryKey13 PrimaryKey13) 
	throws DAException 
{
	// Without the lock, a dirty object queues the call as a task instead.
	if (!acquireLock()) {
		if (dirty) {
			startTask("update(dataId)", new Object[]{
				PrimaryKey13
});
			return;
		}
	}

	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}

		if (PrimaryKey13 == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}
		
		// A changed data id means all columns are written.
		if (dataId.modified) {
			markAllChanged();
		}
		this.statement = getConnection().
        	getConnection().prepareStatement(
            	sqlBuilder.buildUpdateMixed(getSchemaPrefix(), changedFlags));

		// Parameters are bound in this order: the new key first, then each changed column, then
		// the current key in the WHERE clause. Example: with only type changed, 1 is the new key,
		// 2 is type and 3 is the old key.
		int paramCount = 1;

		// Compute SET columns
		if (PrimaryKey13.value == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		// The new key obeys the same 10-character limit as PRIMKEY.
		if (PrimaryKey13.value.length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		
		statement.setObject(paramCount++, PrimaryKey13.value, Types.CHAR);
		if (changedFlags[0]) {  // originKey
			if (originKey == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
			}
			if (originKey.length() > 10) {
				throw new DAException("INVALID_LENGTH", "originkey");
			}
			statement.setObject(paramCount++, originKey, Types.CHAR);
		}
		if (changedFlags[1]) {  // type
			if (type == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "type");
			}
			if (type.length() > 1) {
				throw new DAException("INVALID_LENGTH", "type");
			}
			statement.setObject(paramCount++, type, Types.CHAR);
		}
		if (changedFlags[2]) {  // release
			if (release == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "release");
			}
			if (release.length() > 1) {
				throw new DAException("INVALID_LENGTH", "release");
			}
			statement.setObject(paramCount++, release, Types.CHAR);
		}
		if (changedFlags[3]) {  // version
			if (version == null) {
				statement.setNull(paramCount++, Types.CHAR);
			} else {
				if (version.length() > 1) {
					throw new DAException("INVALID_LENGTH", "version");
				}
				statement.setObject(paramCount++, version, Types.CHAR);
			}
		}
		if (changedFlags[4]) {  // name
			if (name == null) {
				statement.setNull(paramCount++, Types.CHAR);
			} else {
				if (name.length() > 40) {
					throw new DAException("INVALID_LENGTH", "name");
				}
				statement.setObject(paramCount++, name, Types.CHAR);
			}
		}
		if (changedFlags[5]) {  // firstName
			if (firstName == null) {
				statement.setNull(paramCount++, Types.CHAR);
			} else {
				if (firstName.length() > 30) {
					throw new DAException("INVALID_LENGTH", "firstname");
				}
				statement.setObject(paramCount++, firstName, Types.CHAR);
			}
		}
		if (changedFlags[6]) {  // globalKey
			if (globalKey == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
			}
			if (globalKey.length() > 30) {
				throw new DAException("INVALID_LENGTH", "globalkey");
			}
			statement.setObject(paramCount++, globalKey, Types.VARCHAR);
		}
		
		// Compute WHERE columns
		
		/* Compute Primary Key columns */
		if (getPrimKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		if (getPrimKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		
		statement.setObject(paramCount, getPrimKey(), Types.CHAR);

		// The new key is adopted only after the row count check passes. The WHERE clause therefore
		// still used the old key, and a failed update leaves dataId as it was.
		int updateCount = statement.executeUpdate();
		if (updateCount == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (updateCount > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}

		// Setting the dataId
		setDataId(PrimaryKey13);
	} catch (java.sql.SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
	} finally {
		try {
			if (statement != null) {
				statement.close();
			}
		} catch (java.sql.SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		}
		statement = null;
		setBusy(false);
	}
	// setDataId marks the key modified and sets dirty. This call clears those flags again once the
	// new key is stored.
	setModified(false);
	errorHandler.notifyModified("update(dataId)", null);
}
final public void updateAll () 
	throws DAException 
{
	// Without the lock, a dirty object queues the call as a task instead.
	if (!acquireLock()) {
		if (dirty) {
			startTask("updateAll()", new Object[0]); 
			return;
		}
	}

	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		// Build Statement
        this.statement = getConnection().
            getConnection().
            prepareStatement(
            "UPDATE "
            + getSchemaPrefix()
            + "LICKEY SET "
            + "                   ORIGINKEY = ?, "
            + "                   TYPE = ?, "
            + "                   RELEASE = ?, "
            + "                   VERSION = ?, "
            + "                   NAME = ?, "
            + "                   FIRSTNAME = ?, "
            + "                   GLOBALKEY = ?"
            + "         WHERE "
            + "             PRIMKEY = ? " );

		// Every column is written regardless of changedFlags. Parameters 1 to 7 are the columns in
		// table order and 8 is PRIMKEY.
		int paramCount = 1;

		// Compute SET columns
		if (originKey == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
		}
		if (originKey.length() > 10) {
			throw new DAException("INVALID_LENGTH", "originkey");
		}
		statement.setObject(paramCount++, originKey, Types.CHAR);
		if (type == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "type");
		}
		if (type.length() > 1) {
			throw new DAException("INVALID_LENGTH", "type");
		}
		statement.setObject(paramCount++, type, Types.CHAR);
		if (release == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "release");
		}
		if (release.length() > 1) {
			throw new DAException("INVALID_LENGTH", "release");
		}
		statement.setObject(paramCount++, release, Types.CHAR);
		if (version == null) {
			statement.setNull(paramCount++, Types.CHAR);
		} else {
			if (version.length() > 1) {
				throw new DAException("INVALID_LENGTH", "version");
			}
			statement.setObject(paramCount++, version, Types.CHAR);
		}
		if (name == null) {
			statement.setNull(paramCount++, Types.CHAR);
		} else {
			if (name.length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			statement.setObject(paramCount++, name, Types.CHAR);
		}
		if (firstName == null) {
			statement.setNull(paramCount++, Types.CHAR);
		} else {
			if (firstName.length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			statement.setObject(paramCount++, firstName, Types.CHAR);
		}
		if (globalKey == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
		}
		if (globalKey.length() > 30) {
			throw new DAException("INVALID_LENGTH", "globalkey");
		}
		statement.setObject(paramCount++, globalKey, Types.VARCHAR);
		
		// Compute WHERE columns
		
		/* Compute Primary Key columns */
		if (getPrimKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		if (getPrimKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		
		statement.setObject(paramCount, getPrimKey(), Types.CHAR);
		int updateCount = statement.executeUpdate();
		if (updateCount == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (updateCount > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (java.sql.SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("updateAll()", null);
}
}
