/*
 * Maps one row of the LICKEY table onto an object: a key record (dataId) holds the primary key,
 * and seven public fields hold the other columns. Plain setters only assign and, when enabled,
 * fire a property change; the update* variants also flag the column in changedFlags and mark the
 * object modified. add, retrieve, delete, updateAll, update and updateById each validate
 * nullability and length, bind a prepared statement and insist on exactly one affected or found
 * row. Each runs only when acquireLock() succeeds or the object is not dirty; otherwise it queues
 * its command string through startTask, and invoke maps those strings back to methods. The static
 * table prefix and default session are shared by every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class LicenseKey2 extends PersistentObject implements Cloneable, Serializable
{
    
	/**
	 * Prepended to the quoted table name in every statement. setTablePrefix keeps it either empty
	 * or ending in a dot, so "APP" yields SQL text APP."LICKEY".
	 */
	private static String tablePrefix = ""; 	
	/**
	 * Shared by all instances; when non-null, getConnection returns it ahead of the instance's own
	 * datastore.
	 */
	private static JdbcConnection defaultSession= null;   
	/**
	 * Describes the table, its key column and the seven data columns, listed in the same order as
	 * the changedFlags slots and the bind order used by update() and updateById(), which pass the
	 * flags to it to build their SQL.
	 */
	public static UpdateStatement statementBuilder = new UpdateStatement("LICKEY", new String[] {"PRIMKEY"}, 
		new String[] {"ORIGINKEY", "TYPE", "RELEASE", "VERSION", "NAME", "FIRSTNAME", "GLOBALKEY"}, new String[] {"PRIMKEY"}, null);
    /**
     * Holds the primary key plus its own modified flag and dirtyFlags; the constructor guarantees
     * it is non-null, and setDataId refuses null.
     */
    public ObservableKeyRecord dataId; 
	/**
	 * Being transient, it is not written when the object is serialized; setDataId repoints it with
	 * setSource whenever the key record is replaced.
	 */
	private transient PropertyRelay dataIdBinder;  
	public String originKey = null;
	public String type = null;
	public String release = null;
	public String version = null;
	public String name = null;
	public String firstName = null;
	public String globalKey = null;
	/**
	 * Slots map to columns: 0 originKey, 1 type, 2 release, 3 version, 4 name, 5 firstName, 6
	 * globalKey. They are set by the update* methods and markAllChanged, cleared by
	 * setModified(false), and decide which columns update() and updateById() bind.
	 */
	public boolean changedFlags[] = new boolean[] { false, false, false, false, false, false, false }; 

/**
 * The data-access methods call this in their finally blocks with errorOnExecute.
 */
public final void setBusy(boolean flag) {

	super.setBusy(flag);
	
}
public LicenseKey2() {

	this(null, null);  	
	
}
public LicenseKey2(JdbcConnection datastore) {

	this(null, datastore); 
	
}
/**
 * A null key record is replaced by a fresh one, so dataId is never null after construction; the
 * binder is created only after dataId is settled.
 */
public LicenseKey2(ObservableKeyRecord dataId, JdbcConnection datastore) {

    super(datastore);
          
	if (dataId == null) {
		this.dataId = new ObservableKeyRecord();	 
	} else {
		this.dataId = dataId;
	}
	
    dataIdBinder = new PropertyRelay(this.dataId, this);	

	
}
/**
 * Recognises exactly the command strings that the data methods pass to startTask when they defer;
 * an unknown command does nothing. For "update(dataId)", parms[0] must be an ObservableKeyRecord
 * or the cast throws.
 */
public final void invoke(String command, Object parms[]) throws Exception {

	if (command.equals("retrieve()")) {
		retrieve();
	} else if (command.equals("add()")) {
		add();
	} else if (command.equals("delete()")) {
		delete();
	} else if (command.equals("updateAll()")) {
		updateAll();
	} else if (command.equals("update(dataId)")) {
		updateById((ObservableKeyRecord)parms[0]);  
	} else if (command.equals("update()")) {
		update();
	}

}
/**
 * Like the other plain setters, it fires the lowercase property event only when enabled, and never
 * touches changedFlags or the modified state, so retrieve() can load values through it without
 * marking columns for update.
 */
public final void setFirstName(String firstName) {

 	if (enabled) {

		String oldFirstName = this.firstName;
		
		this.firstName = firstName; 
		
		changeNotifier.firePropertyChange("firstname", oldFirstName, firstName);

		

	} else {
		this.firstName = firstName; 
	}

}
public final void setGlobalKey(String globalKey) {

 	if (enabled) {

		String oldGlobalKey = this.globalKey;
		
		this.globalKey = globalKey; 
		
		changeNotifier.firePropertyChange("globalkey", oldGlobalKey, globalKey);

		

	} else {
		this.globalKey = globalKey; 
	}

}
public final void setName(String name) {

 	if (enabled) {

		String oldName = this.name;
		
		this.name = name; 
		
		changeNotifier.firePropertyChange("name", oldName, name);

		

	} else {
		this.name = name; 
	}

}
public final void setOriginKey(String originKey) {

 	if (enabled) {

		String oldOriginKey = this.originKey;
		
		this.originKey = originKey; 
		
		changeNotifier.firePropertyChange("originkey", oldOriginKey, originKey);

		

	} else {
		this.originKey = originKey; 
	}

}
/**
 * Delegates to the key record; no property event is fired from this object.
 */
public final void setPrimKey(String primKey) {


	dataId.setPrimKey(primKey);
	
}
public final void setRelease(String release) {

 	if (enabled) {

		String oldRelease = this.release;
		
		this.release = release; 
		
		changeNotifier.firePropertyChange("release", oldRelease, release);

		

	} else {
		this.release = release; 
	}

}
public final void setType(String type) {

 	if (enabled) {

		String oldType = this.type;
		
		this.type = type; 
		
		changeNotifier.firePropertyChange("type", oldType, type);

		

	} else {
		this.type = type; 
	}

}
public final void setVersion(String version) {

 	if (enabled) {

		String oldVersion = this.version;
		
		this.version = version; 
		
		changeNotifier.firePropertyChange("version", oldVersion, version);

		

	} else {
		this.version = version; 
	}

}
/**
 * Inserts all eight columns. It requires the primary key, originKey, type, release and globalKey,
 * and binds version, name and firstName as SQL NULL when absent.
 */
public final void add() throws DAException {

	// errorOnExecute is never reassigned, so setBusy and setModified below receive false.
	boolean errorOnExecute = false;
	
	// Proceeds when the lock is acquired or nothing is dirty; otherwise the work is deferred and
	// the method returns without notifying.
	if (acquireLock() || !dirty) {

		try { // catch preparedStatement errors specifically
		
	    if (getConnection() != null) {

	statement = getConnection().getConnection().prepareStatement( "INSERT INTO " + getTablePrefix() + "\"" + "LICKEY" + "\" (" +

		"                   \"PRIMKEY\"," +

		"                   \"ORIGINKEY\"," +

		"                   \"TYPE\"," +

		"                   \"RELEASE\"," +

		"                   \"VERSION\"," +

		"                   \"NAME\"," +

		"                   \"FIRSTNAME\"," +

		"                   \"GLOBALKEY\" )" +

		"           VALUES (?," +

		"                   ?," +

		"                   ?," +

		"                   ?," +

		"                   ?," +

		"                   ?," +

		"                   ?," +

		"                   ?) ");


	// Validation runs after the statement is prepared, so a DAException thrown here still passes
	// through the finally block that closes the statement.
	if (getPrimKey() == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
	}

	// Limits are Java string lengths: 10 for primkey and originkey, 1 for type, release and
	// version, 40 for name, 30 for firstname and globalkey.
	if (getPrimKey().length() > 10) {
		throw new DAException("INVALID_LENGTH", "primkey");
	}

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

	if (this.version == null) {
		statement.setNull(5, Types.CHAR);
	} else {
		if (this.version.length() > 1) {
			throw new DAException("INVALID_LENGTH", "version");
		}

		statement.setObject(5, this.version, Types.CHAR);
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

	// globalKey is the one column bound as VARCHAR; the rest use CHAR.
	statement.setObject(8, globalKey, Types.VARCHAR);


	// Zero or several affected rows both end in a DAException after the statement is closed.
	int rowCount = statement.executeUpdate();	

	if (rowCount == 0) {

		statement.close();					

		throw new DAException("METHOD_AFFCTD_NOROWS");
	}			
	
	if (rowCount > 1 ) {

		statement.close();
			
		throw new DAException("METHOD_AFFCTD_MULTROWS");

	}			
				
	statement.close();
			
		} else {

			throw new DAException("NO_CONNECT_EXIST");

	    }
		
		} catch (SQLException error) {

			// Wraps only SQLException with the method name; DAExceptions thrown above propagate
			// unchanged.
			throw new DAException("ERROR_IN_METHOD", "add() ", error);
		} finally {
			// Runs on success and on every exception, so the statement field is left null before
			// the next operation prepares its own.
			closeStatement();
			statement = null;	
					
			setBusy(errorOnExecute);					
				
		}
		
	} else {
		// The empty parameter array matches invoke's "add()" branch, which takes no arguments.
		startTask("add()", new Object[] {});
	
		return;
			     	
	}	
	
	// Reached only after a successful insert; passing false clears changedFlags and the key
	// record's modified flag.
	setModified(errorOnExecute);

	errorHandler.notifyModified("add()", null);	
	
}
/**
 * The key record is cloned through its own clone, while the datastore reference is shared.
 * changedFlags comes fresh from the field initializer, so the duplicate starts with every slot
 * false.
 */
public final Object clone() {

	LicenseKey2 duplicate;
	
	duplicate = new LicenseKey2((ObservableKeyRecord)dataId.clone(),
		datastore);
	
	duplicate.originKey = this.originKey;
	duplicate.type = this.type;
	duplicate.release = this.release;
	duplicate.version = this.version;
	duplicate.name = this.name;
	duplicate.firstName = this.firstName;
	duplicate.globalKey = this.globalKey;
	return duplicate;
	
}
/**
 * Needs only a valid primary key; the column fields are neither checked nor cleared after the row
 * is removed.
 */
public final void delete() throws DAException {

	boolean errorOnExecute = false;
	
	if (acquireLock() || !dirty) {

	
		try { // catch preparedStatement errors specifically
		
	    if (getConnection() != null) {

	statement = getConnection().getConnection().prepareStatement( "DELETE FROM " + getTablePrefix() + "\"" + "LICKEY" + "\" WHERE " +

		"             \"PRIMKEY\" = ? ");


	if (getPrimKey() == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
	}

	if (getPrimKey().length() > 10) {
		throw new DAException("INVALID_LENGTH", "primkey");
	}

	statement.setObject(1, getPrimKey(), Types.CHAR);

	int rowCount = statement.executeUpdate();	

	if (rowCount == 0) {

		statement.close();					

		throw new DAException("METHOD_AFFCTD_NOROWS");
	}			
	
	if (rowCount > 1 ) {

		statement.close();
			
		throw new DAException("METHOD_AFFCTD_MULTROWS");

	}			
				
	statement.close();
			
		} else {

			throw new DAException("NO_CONNECT_EXIST");

	    }
		
		} catch (SQLException error) {

			throw new DAException("ERROR_IN_METHOD", "delete() ", error);
		} finally {
			closeStatement();
			statement = null;	
					
			setBusy(errorOnExecute);					
				
		}			
	
	} else {

		startTask("delete()", new Object[] {});

		return;
			     	
	}	
	
	setModified(errorOnExecute);	

	errorHandler.notifyModified("delete()", null);
	
}
/**
 * Compares the key record by its equals, then each column field. Identical references, including
 * two nulls, pass; exactly one null fails; otherwise String.equals decides.
 */
public final boolean equals(Object aLicenseKey2) {

	LicenseKey2 castArg;

	if (!(aLicenseKey2 instanceof LicenseKey2)) { 
		return false;
	}
	
	castArg = (LicenseKey2)aLicenseKey2;

	if (!dataId.equals(castArg.dataId)) {
		return false;
	}

	if (originKey != castArg.originKey) {
		if ((originKey == null) || (castArg.originKey == null)) {
			return false;
		}
		if (!originKey.equals(castArg.originKey)) {
			return false;
		}
	}

	if (type != castArg.type) {
		if ((type == null) || (castArg.type == null)) {
			return false;
		}
		if (!type.equals(castArg.type)) {
			return false;
		}
	}

	if (release != castArg.release) {
		if ((release == null) || (castArg.release == null)) {
			return false;
		}
		if (!release.equals(castArg.release)) {
			return false;
		}
	}

	if (version != castArg.version) {
		if ((version == null) || (castArg.version == null)) {
			return false;
		}
		if (!version.equals(castArg.version)) {
			return false;
		}
	}

	if (name != castArg.name) {
		if ((name == null) || (castArg.name == null)) {
			return false;
		}
		if (!name.equals(castArg.name)) {
			return false;
		}
	}

	if (firstName != castArg.firstName) {
		if ((firstName == null) || (castArg.firstName == null)) {
			return false;
		}
		if (!firstName.equals(castArg.firstName)) {
			return false;
		}
	}

	if (globalKey != castArg.globalKey) {
		if ((globalKey == null) || (castArg.globalKey == null)) {
			return false;
		}
		if (!globalKey.equals(castArg.globalKey)) {
			return false;
		}
	}
	

	return true;
}
/**
 * Precedence is default session, then this instance's datastore, then
 * JdbcConnection.getInstance(); with no default session and a null datastore, the shared instance
 * is used.
 */
public final JdbcConnection getConnection() {

	if (getDefaultSession() != null) {
		return getDefaultSession();
	} else {

		if (datastore != null) {
			return datastore;
		} else {
		   return JdbcConnection.getInstance();
		}
	}

}
public static final JdbcConnection getDefaultSession() {

	return defaultSession;
	
}
/**
 * Returns the key record itself.
 */
public final BaseBean getOwner() {  


	return dataId;
	

}
public final String getPrimKey() {

	return dataId.primKey;	
	
}
public static final String getTablePrefix() {

	return tablePrefix;
			
}
/**
 * Returns true unconditionally.
 */
public final boolean hasChildren() {
	return true;
}
/**
 * A changed key record alone counts as a modification, which lets update() proceed and flag every
 * column.
 */
public final boolean isModified() {
   
   	return super.isModified() || dataId.modified;
   	  
}
/**
 * Reads the seven columns for the current primary key and loads them through the plain setters, so
 * events fire when enabled but no changedFlags slot is set.
 */
public final void retrieve() throws DAException {

	boolean errorOnExecute = false;
	
	if (acquireLock() || !dirty) {

	
		try { // catch preparedStatement errors specifically
		
	    if (getConnection() != null) {

	statement = getConnection().getConnection().prepareStatement( 
		
		 "SELECT " +

		"             \"ORIGINKEY\"," +

		"             \"TYPE\"," +

		"             \"RELEASE\"," +

		"             \"VERSION\"," +

		"             \"NAME\"," +

		"             \"FIRSTNAME\"," +

		"             \"GLOBALKEY\"" +

		"         FROM " + getTablePrefix() + "\"" + "LICKEY" + "\" WHERE " +

		"             \"PRIMKEY\" = ? ");


	if (getPrimKey() == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
	}

	if (getPrimKey().length() > 10) {
		throw new DAException("INVALID_LENGTH", "primkey");
	}

	// Only the first row of the result is read; the key column is not selected because it is the
	// lookup value.
	statement.setObject(1, getPrimKey(), Types.CHAR);

	ResultSet resultSet = statement.executeQuery();

	// With no matching row the fields keep their previous values.
	if ( !resultSet.next()) {
		statement.close();
		throw new DAException("METHOD_NO_RESULTS");
	}				

	// Column indices follow the SELECT list, starting at 1 with ORIGINKEY.
	setOriginKey(resultSet.getString(1));

	if (resultSet.wasNull()) {
		setOriginKey(null);
	}

	setType(resultSet.getString(2));

	if (resultSet.wasNull()) {
		setType(null);
	}

	setRelease(resultSet.getString(3));

	if (resultSet.wasNull()) {
		setRelease(null);
	}

	setVersion(resultSet.getString(4));

	if (resultSet.wasNull()) {
		setVersion(null);
	}

	setName(resultSet.getString(5));

	if (resultSet.wasNull()) {
		setName(null);
	}

	setFirstName(resultSet.getString(6));

	if (resultSet.wasNull()) {
		setFirstName((String)null);
	}

	setGlobalKey(resultSet.getString(7));

	if (resultSet.wasNull()) {
		setGlobalKey((String)null);
	}


			
	statement.close();
			
		} else {

			throw new DAException("NO_CONNECT_EXIST");

	    }
		
		} catch (SQLException error) {

			throw new DAException("ERROR_IN_METHOD", "retrieve() ", error);
		} finally {
			closeStatement();
			statement = null;	
					
			setBusy(errorOnExecute);					
				
		}			
	
	} else {

		startTask("retrieve()", new Object[] {});
		return;
			     	
	}	
	
	// Loaded values now match the database, so passing false clears dirty state before the
	// retrieved notification.
	setModified(errorOnExecute);

	errorHandler.notifyRetrieved("retrieve()", null);
	
}
/**
 * update() and updateById() call this when the key record is modified, so every column is
 * rewritten.
 */
public final void markAllChanged() {
		
	for (int i = 0; i < changedFlags.length; i++) {
		changedFlags[i] = true;
	}
	
}
/**
 * Swaps the key record, repoints the binder, marks the object modified and every key dirty flag,
 * then fires events for the record and for its primary key using the old record's values.
 */
public final void setDataId(ObservableKeyRecord dataId) throws DAException {

if (dataId == null) {
	throw new DAException("CANT_SET_DATAID_NULL");
}

ObservableKeyRecord oldValue = this.dataId;

this.dataId = dataId;


 dataIdBinder.setSource(this.dataId);	
	

setModified(true); 

// mark every key column of the new dataId as dirty
for (int i = 0; i < this.dataId.dirtyFlags.length; i++) {
	this.dataId.dirtyFlags[i] = true;
}

firePropertyChange("dataId", oldValue, dataId);


	

// oldValue is non-null here because dataId is never null once constructed.
firePropertyChange("primkey", oldValue.primKey, dataId.primKey);

	
}
/**
 * Affects every instance; setting null returns each instance to its own datastore or the shared
 * JdbcConnection instance.
 */
public final static void setDefaultSession(JdbcConnection aDefaultSession) {
    
	defaultSession = aDefaultSession;
	
}
/**
 * Each update* method flags its slot before assigning, marks the object modified, and fires the
 * event whether or not enabled is set.
 */
public final void updateFirstName(String firstName) {

  	String oldFirstName = this.firstName;
 	changedFlags[5] = true;
   	this.firstName = firstName; 

   	setModified(true);

 	changeNotifier.firePropertyChange("firstname", oldFirstName, firstName);
 
}
public final void updateGlobalKey(String globalKey) {

  	String oldGlobalKey = this.globalKey;
 	changedFlags[6] = true;
   	this.globalKey = globalKey; 

   	setModified(true);

 	changeNotifier.firePropertyChange("globalkey", oldGlobalKey, globalKey);
 
}
/**
 * Passing false clears the key record's modified flag and every changedFlags slot before
 * delegating; passing true only delegates and leaves the flags as they are.
 */
public final void setModified(boolean dirty) {
     	
	if (!dirty) {
		
		dataId.setModified(false);

		for (int i = 0; i < changedFlags.length; i++) {
	    	changedFlags[i] = false;
		}
    	
	}
	super.setModified(dirty); 
	
}
public final void updateName(String name) {

  	String oldName = this.name;
 	changedFlags[4] = true;
   	this.name = name; 

   	setModified(true);

 	changeNotifier.firePropertyChange("name", oldName, name);
 
}
public final void updateOriginKey(String originKey) {

  	String oldOriginKey = this.originKey;
 	changedFlags[0] = true;
   	this.originKey = originKey; 

   	setModified(true);

 	changeNotifier.firePropertyChange("originkey", oldOriginKey, originKey);
 
}
/**
 * Delegates to the key record's updatePrimKey, whereas setPrimKey calls its setPrimKey.
 */
public final void assignPrimKey(String primKey) {


	dataId.updatePrimKey(primKey);
	
}
/**
 * Normalises the prefix: null becomes "", "" stays as is, and any other value gains a trailing dot
 * when missing, so "APP" and "APP." both store "APP.".
 */
public final static void setTablePrefix(String aTablePrefix) {

	if (aTablePrefix == null) {
		tablePrefix = "";
	} else {
		
		if (aTablePrefix.equals("")) {
			tablePrefix = aTablePrefix;
		} else {
		
			if (!aTablePrefix.endsWith(".")) {
				tablePrefix = aTablePrefix + ".";
			} else {
				tablePrefix = aTablePrefix;
			}

		}

	}
	
}
public final void updateRelease(String release) {

  	String oldRelease = this.release;
 	changedFlags[2] = true;
   	this.release = release; 

   	setModified(true);

 	changeNotifier.firePropertyChange("release", oldRelease, release);
 
}
public final void updateType(String type) {

  	String oldType = this.type;
 	changedFlags[1] = true;
   	this.type = type; 

   	setModified(true);

 	changeNotifier.firePropertyChange("type", oldType, type);
 
}
public final void updateVersion(String version) {

  	String oldVersion = this.version;
 	changedFlags[3] = true;
   	this.version = version; 

   	setModified(true);

 	changeNotifier.firePropertyChange("version", oldVersion, version);
 
}
/**
 * Uses a dot as the separator.
 */
public final String toString() {

	return toDelimitedString(".");

}
/**
 * String concatenation renders null fields as the text null, so a key "K1" with all fields null
 * gives K1.null.null and so on.
 */
public final String toDelimitedString(String delimiter) {

	
	return getPrimKey() + delimiter + originKey + delimiter + type + delimiter + release + delimiter + version + delimiter + name + delimiter + firstName + delimiter + globalKey;
	

	
}
/**
 * Writes only the flagged columns. It checks for a connection and for any modification first,
 * flags everything when the key record itself changed, and binds the primary key last.
 */
public final void update() throws DAException {

	boolean errorOnExecute = false;
	
	if (acquireLock() || !dirty) {

			try { // catch preparedStatement errors specifically

	    if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
	    }

		// A bare setX call does not mark the object modified, so changes made only through plain
		// setters end here with NO_CHANGES_MADE.
		if (!isModified()) {
			throw new DAException("NO_CHANGES_MADE");
		}

   		if (dataId.modified) {

   			markAllChanged();
   			
   		} 

		// The SQL text is built from the same flags that drive the binding below, so both must
		// agree slot by slot.
		this.statement = getConnection().getConnection().prepareStatement(statementBuilder.buildUpdate(getTablePrefix(), changedFlags));

   		int i = 1; // start with parm 1, and increment after

// Example: with only type and name flagged, type is bound at 1, name at 2, and the primary key at
// 3.
if (changedFlags[0] == true) { 

	if (originKey == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
	}

	if (originKey.length() > 10) {
		throw new DAException("INVALID_LENGTH", "originkey");
	}

	this.statement.setObject(i++, originKey, Types.CHAR);	
	
}

if (changedFlags[1] == true) { 

	if (type == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "type");
	}

	if (type.length() > 1) {
		throw new DAException("INVALID_LENGTH", "type");
	}

	this.statement.setObject(i++, type, Types.CHAR);	
	
}

if (changedFlags[2] == true) { 

	if (release == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "release");
	}

	if (release.length() > 1) {
		throw new DAException("INVALID_LENGTH", "release");
	}

	this.statement.setObject(i++, release, Types.CHAR);	
	
}

if (changedFlags[3] == true) { 

	if (this.version == null) {
		this.statement.setNull(i++, Types.CHAR);
	} else {
	
		if (this.version.length() > 1) {
			throw new DAException("INVALID_LENGTH", "version");
		}

		this.statement.setObject(i++, this.version, Types.CHAR);	
	
	}
	
}

if (changedFlags[4] == true) { 

	if (name == null) {
		this.statement.setNull(i++, Types.CHAR);
	} else {
	
		if (name.length() > 40) {
			throw new DAException("INVALID_LENGTH", "name");
		}

		this.statement.setObject(i++, name, Types.CHAR);	
	
	}
	
}

if (changedFlags[5] == true) { 

	if (firstName == null) {
		this.statement.setNull(i++, Types.CHAR);
	} else {
	
		if (firstName.length() > 30) {
			throw new DAException("INVALID_LENGTH", "firstname");
		}

		this.statement.setObject(i++, firstName, Types.CHAR);	
	
	}
	
}

if (changedFlags[6] == true) { 

	if (globalKey == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
	}

	if (globalKey.length() > 30) {
		throw new DAException("INVALID_LENGTH", "globalkey");
	}

	this.statement.setObject(i++, globalKey, Types.VARCHAR);	
	
}


		if (getPrimKey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		}

		if (getPrimKey().length() > 10) {
			throw new DAException("INVALID_LENGTH", "primkey");
		}

		// Not incremented, because the primary key is the last parameter.
		this.statement.setObject(i, getPrimKey(), Types.CHAR);





				int rowCount = this.statement.executeUpdate();
			
				if (rowCount == 0) {
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
	
				if (rowCount > 1) {
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}	

				
			} catch (SQLException error) {

				throw new DAException("ERROR_IN_METHOD", "update() ", error);
	
			} finally {
			
			
				// Closes directly instead of through closeStatement. If closing fails, the wrapped
				// exception is thrown from finally and takes the place of any exception already
				// propagating.
				try {
					if (this.statement != null) {
						this.statement.close();
					}
				} catch (SQLException closeError) {
					throw new DAException("ERROR_IN_METHOD", "update() ", closeError);
				}
				this.statement = null;	
					
				setBusy(errorOnExecute);
			}
		
	} else {

		startTask("update()",null);
		return;
			     	
	}	
			
	// Clears changedFlags and the key record's modified flag only after exactly one row was
	// updated.
	setModified(errorOnExecute);

	errorHandler.notifyModified("update()", null);
	
}
/**
 * Moves the row to the key held by the argument: the argument's key is bound first, then the
 * flagged columns, then the current key last. The SQL text comes from buildUpdateMixed, so this
 * bind order has to match it.
 */
public final void updateById(ObservableKeyRecord dataId) throws DAException {

	boolean errorOnExecute = false;    	
	
	if (acquireLock() || !dirty) {

		try { // catch preparedStatement errors specifically

	    if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
	    }

		// Checked inside the lock branch, so a null argument on a deferred call is not rejected
		// until invoke runs it.
		if (dataId == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}


		// Tests the current key record, not the argument, which shadows the field in this method.
		if (this.dataId.modified) {

			markAllChanged();
			
		} 

   	this.statement = getConnection().getConnection().prepareStatement(statementBuilder.buildUpdateMixed(getTablePrefix(), changedFlags));

    	int i = 1; // start with parm 1, and increment after			

		// The argument's key gets the same null and 10-character checks as the current key.
		if (dataId.primKey == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		}

		if (dataId.primKey.length() > 10) {
			throw new DAException("INVALID_LENGTH", "primkey");
		}

		this.statement.setObject(i++, dataId.primKey, Types.CHAR);


if (changedFlags[0] == true) { 

	if (originKey == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
	}

	if (originKey.length() > 10) {
		throw new DAException("INVALID_LENGTH", "originkey");
	}

	this.statement.setObject(i++, originKey, Types.CHAR);	
	
}

if (changedFlags[1] == true) { 

	if (this.type == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "type");
	}

	if (this.type.length() > 1) {
		throw new DAException("INVALID_LENGTH", "type");
	}

	this.statement.setObject(i++, this.type, Types.CHAR);	
	
}

if (changedFlags[2] == true) { 

	if (release == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "release");
	}

	if (release.length() > 1) {
		throw new DAException("INVALID_LENGTH", "release");
	}

	this.statement.setObject(i++, release, Types.CHAR);	
	
}

if (changedFlags[3] == true) { 

	if (this.version == null) {
		this.statement.setNull(i++, Types.CHAR);
	} else {
	
		if (this.version.length() > 1) {
			throw new DAException("INVALID_LENGTH", "version");
		}

		this.statement.setObject(i++, this.version, Types.CHAR);	
	
	}
	
}

if (changedFlags[4] == true) { 

	if (name == null) {
		this.statement.setNull(i++, Types.CHAR);
	} else {
	
		if (name.length() > 40) {
			throw new DAException("INVALID_LENGTH", "name");
		}

		this.statement.setObject(i++, name, Types.CHAR);	
	
	}
	
}

if (changedFlags[5] == true) { 

	if (firstName == null) {
		this.statement.setNull(i++, Types.CHAR);
	} else {
	
		if (firstName.length() > 30) {
			throw new DAException("INVALID_LENGTH", "firstname");
		}

		this.statement.setObject(i++, firstName, Types.CHAR);	
	
	}
	
}

if (changedFlags[6] == true) { 

	if (globalKey == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
	}

	if (globalKey.length() > 30) {
		throw new DAException("INVALID_LENGTH", "globalkey");
	}

	this.statement.setObject(i++, globalKey, Types.VARCHAR);	
	
}


		// getPrimKey still returns the current key here, because setDataId runs only after the
		// update succeeds.
		if (getPrimKey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		}

		if (getPrimKey().length() > 10) {
			throw new DAException("INVALID_LENGTH", "primkey");
		}

		this.statement.setObject(i, getPrimKey(), Types.CHAR);




    
		int rowCount = this.statement.executeUpdate();
			
		if (rowCount == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
	
		if (rowCount > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}	


	    // This only runs after exactly one row was changed, so the object takes the new key only
	    // when the row really moved. setDataId marks everything dirty, and the setModified(false)
	    // after the try clears that again.
	    setDataId(dataId);
	    
	    
					
			} catch (SQLException error) {

				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", error);
	
			} finally {
			
			
				try {
					if (this.statement != null) {
						this.statement.close();
					}
				} catch (SQLException closeError) {
					throw new DAException("ERROR_IN_METHOD", "update(dataId) ", closeError);
				}
				this.statement = null;	
					
				setBusy(errorOnExecute);
			}
	
	} else {

		// The argument is passed in parms so that invoke can hand parms[0] back to this method.
		startTask("update(dataId)", new Object[] {dataId});
		
		return;
			     	
	}	
			
	// Runs after setDataId has flagged everything, and clears those flags along with changedFlags.
	setModified(errorOnExecute);

	errorHandler.notifyModified("update(dataId)", null);
	
}
/**
 * Rewrites all seven columns whatever changedFlags holds and does not check isModified, so it runs
 * even when nothing changed.
 */
public final void updateAll() throws DAException {

	boolean errorOnExecute = false;
	
	if (acquireLock() || !dirty) {

	
		try { // catch preparedStatement errors specifically
		
	    if (getConnection() != null) {

	// Parameters 1 to 7 follow the SET list, and the primary key is the eighth.
	statement = getConnection().getConnection().prepareStatement( "UPDATE " + getTablePrefix() + "\"" + "LICKEY" + "\" SET " +

		"                   \"ORIGINKEY\" = ?, " +

		"                   \"TYPE\" = ?, " +

		"                   \"RELEASE\" = ?, " +

		"                   \"VERSION\" = ?, " +

		"                   \"NAME\" = ?, " +

		"                   \"FIRSTNAME\" = ?, " +

		"                   \"GLOBALKEY\" = ?" +

		"         WHERE " +

		"             \"PRIMKEY\" = ? ");


	if (originKey == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
	}

	if (originKey.length() > 10) {
		throw new DAException("INVALID_LENGTH", "originkey");
	}

	statement.setObject(1, originKey, Types.CHAR);

	if (type == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "type");
	}

	if (type.length() > 1) {
		throw new DAException("INVALID_LENGTH", "type");
	}

	statement.setObject(2, type, Types.CHAR);

	if (release == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "release");
	}

	if (release.length() > 1) {
		throw new DAException("INVALID_LENGTH", "release");
	}

	statement.setObject(3, release, Types.CHAR);

	if (this.version == null) {
		statement.setNull(4, Types.CHAR);
	} else {
		if (this.version.length() > 1) {
			throw new DAException("INVALID_LENGTH", "version");
		}

		statement.setObject(4, this.version, Types.CHAR);
	}

	if (name == null) {
		statement.setNull(5, Types.CHAR);
	} else {
		if (name.length() > 40) {
			throw new DAException("INVALID_LENGTH", "name");
		}

		statement.setObject(5, name, Types.CHAR);
	}

	if (firstName == null) {
		statement.setNull(6, Types.CHAR);
	} else {
		if (firstName.length() > 30) {
			throw new DAException("INVALID_LENGTH", "firstname");
		}

		statement.setObject(6, firstName, Types.CHAR);
	}

	if (globalKey == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
	}

	if (globalKey.length() > 30) {
		throw new DAException("INVALID_LENGTH", "globalkey");
	}

	statement.setObject(7, globalKey, Types.VARCHAR);


	if (getPrimKey() == null) {
		throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
	}

	if (getPrimKey().length() > 10) {
		throw new DAException("INVALID_LENGTH", "primkey");
	}

	// The same primary key checks as add() apply before it is bound in the WHERE clause.
	statement.setObject(8, getPrimKey(), Types.CHAR);





	int rowCount = statement.executeUpdate();	

	if (rowCount == 0) {

		statement.close();					

		throw new DAException("METHOD_AFFCTD_NOROWS");
	}			
	
	if (rowCount > 1 ) {

		statement.close();
			
		throw new DAException("METHOD_AFFCTD_MULTROWS");

	}			
				
	statement.close();
			
		} else {

			throw new DAException("NO_CONNECT_EXIST");

	    }
		
		} catch (SQLException error) {

			throw new DAException("ERROR_IN_METHOD", "updateAll() ", error);
		} finally {
			closeStatement();
			statement = null;	
					
			setBusy(errorOnExecute);					
				
		}			
	
	} else {

		startTask("updateAll()", new Object[] {});
		return;
			     	
	}	
	
	// Every column was written, so passing false clears all change tracking.
	setModified(errorOnExecute);

	errorHandler.notifyModified("updateAll()", null);

}
}
