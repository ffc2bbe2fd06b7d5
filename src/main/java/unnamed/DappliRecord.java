package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Model class representing dappli
 */

public final class DappliRecord extends PersistentObject implements Cloneable,Serializable
{
	public String pgname = null;
	public String param = null;
	/**
	 * Index 0 flags pgname and index 1 flags param, the same order as the non-key columns given to
	 * tableDescriptor, and update() binds its parameters in this order.
	 */
	public boolean[] changed =  {false,false}  ;
	private DappliKey dataId;	
	/**
	 * Transient, so the binder is not written when the record is serialized.
	 */
	private transient PropertyRelay  dataIdBinder;
	/**
	 * Shared by all records. setSchemaPrefix keeps it either empty or ending in ".", so it can be
	 * put straight in front of the quoted table name.
	 */
	private static String schemaPrefix = "";
	/**
	 * Shared by all records and used by getConnection only when a record has no datastore of its
	 * own.
	 */
	private static JdbcConnection defaultConnection = null;
	/**
	 * Table "dappli" with key column primkey and updatable columns pgname and param, listed in the
	 * same order as the changed flags.
	 */
	public  static UpdateStatement tableDescriptor = new UpdateStatement("dappli", new String[] {"primkey"}, new String[] {"pgname","param"}, new String[] {"primkey"}, null);
/**
 * DappliRecord default constructor
 */

public DappliRecord() {
	// A null key gives the record a fresh DappliKey, and a null connection makes getConnection
	// fall back to the default or the shared instance.
	this(null, null);
}
/**
 * DappliRecord constructor.
 * 
 * @param connection JdbcConnection
 */

public DappliRecord(JdbcConnection connection) {
	this(null, connection);
}
/**
 * DappliRecord constructor.
 * 
 * @param keys key of the record, a new one when null
 * @param connection JdbcConnection
 */

public DappliRecord(DappliKey keys, JdbcConnection connection) {
	super(connection);
	if(keys == null) {
		dataId = new DappliKey();
	} else {
		dataId = keys;
	}
	// Relays property changes of the key to this record. setDataId points it at the new key.
	dataIdBinder = new PropertyRelay(dataId,this);
}
/**
 * Runs the operation of the given name.
 * @exception java.lang.Exception The exception description
 * */
  
public final void invoke(String operationName,Object args[] )throws java.lang.Exception
 {

 // The names must match the strings passed to startTask exactly. An unknown name does nothing, and
 // "update(dataId)" expects a DappliKey in args[0].
 if( operationName.equals("retrieve()") )
 retrieve();
else if( operationName.equals("add()") )
 add();
else if( operationName.equals("delete()") )
 delete();
else if( operationName.equals("updateAll()") )
 updateAll();
else if( operationName.equals("update(dataId)") )
 updateByDataId((DappliKey )args[0] );
else if( operationName.equals("update()") )
 update();
}
/**
 * Sets the lock flag.
 * */

public final void setBusy( boolean isActive )
 {
	super.setBusy( isActive);
}
/**
 * Set the value of param, firing a change when enabled.
 * @param newValue String
 */

public final void setParam(String newValue)
 {
	// Fires a change only when enabled. The changed flags are never set here, so update() does not
	// write a value given through this setter; updateParam does set them.
	if(enabled) {
		String oldValue = param;
		param = newValue;
		changeNotifier.firePropertyChange("param",oldValue,newValue);
	} else {
		param = newValue;
	}
}
/**
 * Set the value data 
 * @param newValue String
 */

public final void setPgname(String newValue)
 {
	if(enabled) {
		String oldValue = pgname;
		pgname = newValue;
		changeNotifier.firePropertyChange("pgname",oldValue,newValue);
	} else {
		pgname = newValue;
	}
}
/**
 * Adds this record to the database
 * */

public final void add() throws DAException
{
	String queryString;
	// When the lock is not acquired and the record is dirty, the operation is queued under its
	// name for invokeOperation and returns without touching the database. Without the lock but not
	// dirty, it goes ahead.
	if(!acquireLock() && dirty) {
		startTask("add()",new java.lang.Object[] {});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		queryString = 
 "INSERT INTO " + getSchemaPrefix() + "\"dappli\" (" + 
 "                   \"primkey\"," + 
 "                   \"pgname\"," + 
 "                   \"param\" )" + 
 "           VALUES (?," + 
 "                   ?," + 
 "                   ?) ";
		statement = getConnection().getConnection().prepareStatement(queryString);
		/* set the update value(s) */
		if (getPrimkey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE" , "primkey" );
		}
		if (getPrimkey().length() > 10) {
			throw new DAException("INVALID_LENGTH" , "primkey" );
		}
		statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
		if (pgname == null) {
			statement.setNull(2, java.sql.Types.VARCHAR);
		}
		else {
			if (pgname.length() > 255) {
				throw new DAException("INVALID_LENGTH" , "pgname" );
			}
			statement.setObject(2, pgname, java.sql.Types.VARCHAR);
		}
		if (param == null) {
			statement.setNull(3, java.sql.Types.VARCHAR);
		}
		else {
			if (param.length() > 255) {
				throw new DAException("INVALID_LENGTH" , "param" );
			}
			statement.setObject(3, param, java.sql.Types.VARCHAR);
		}
		/* add the data to the underlying datastore */
		int count;
		// Exactly one row must be inserted. Zero or several rows close the statement and throw.
		if ((count = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		else if (count > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (java.sql.SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD", "add() " , sqle);
	} finally {
		// Runs on every path, including the throws, so the statement field and the lock flag are
		// always reset.
		closeStatement();
		statement = null;
		setBusy(false);	/* reset the flag */
	}
	// Reached only on success, since every failure throws first. Flags and listeners are left
	// alone when the operation fails.
	setUpdated(false);		/* clear the update flags */
	errorHandler.notifyModified("add()", null);
}

/**
 * The key is cloned so the copy can change its key without affecting this one. The connection is
 * shared, and the changed flags start all false.
 */
public final Object clone() {
	DappliRecord newInstance = new DappliRecord((DappliKey )dataId.clone(),
		datastore);
	newInstance.pgname = pgname;
	newInstance.param = param;
	return newInstance;
} 
/**
 * Deletes this record from the database
 * */

public final void delete() throws DAException
{
	String queryString;
	if(!acquireLock() && dirty) {
		startTask("delete()",new java.lang.Object[] {});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		queryString = 
 "DELETE FROM " + getSchemaPrefix() + "\"dappli\" WHERE " + 
 "             \"primkey\" = ? ";
		statement = getConnection().getConnection().prepareStatement(queryString);
		/* set the update value(s) */
		if (getPrimkey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE" , "primkey" );
		}
		if (getPrimkey().length() > 10) {
			throw new DAException("INVALID_LENGTH" , "primkey" );
		}
		statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
		/* delete the data from the underlying datastore */
		int count;
		if ((count = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		else if (count > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (java.sql.SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD", "delete() " , sqle);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);	/* reset the flag */
	}
	setUpdated(false);		/* clear the update flags */
	errorHandler.notifyModified("delete()", null);
}
/**
 * Tests for equality of this object and the object passed
 * param object
 * return boolean
 */

public final boolean equals(Object object) {
	if (!(object instanceof DappliRecord)) {return false;}
	DappliRecord key = (DappliRecord)object;
	if (!dataId.equals(key.dataId)) {return false;}
	// Identical references, including both null, skip the checks. Otherwise a null is equal only
	// to another null.
	if (pgname != key.pgname) {
		if (pgname == null) {return false;}
		if (key.pgname == null) {return false;}
		if (!pgname.equals(key.pgname)) {return false;}
	}
	if (param != key.param) {
		if (param == null) {return false;}
		if (key.param == null) {return false;}
		if (!param.equals(key.param)) {return false;}
	}
	return true;
}
/**
 * Returns the JdbcConnection used for this object if it exists,
 * else the default JdbcConnection, else the shared instance
 * return JdbcConnection
 */

public final JdbcConnection getConnection() {
	// Precedence: own connection, then the class-wide default, then the shared instance.
	if (datastore != null) {
		return(datastore);
	} else if (getDefaultConnection() != null) {
		return(getDefaultConnection());
	} else {
		return(JdbcConnection.getInstance());
	}
}
/**
 * Returns the default JdbcConnection
 * return JdbcConnection
 */

public static final JdbcConnection getDefaultConnection() {
	return defaultConnection;
}
/** 
 * get the key of this record*/

public final BaseBean getOwner() {
	return dataId;
}
/** 
 * get the primkey*/

public final String getPrimkey() {
	return dataId.primaryKey;
}
/**
 * Returns the default schemaName
 * return String
 */

public static final String getSchemaPrefix() {
	return schemaPrefix;
}
/**
 * Always true for this record.
 * */

public final boolean hasChildren()
 {
	return true;
}
/**
 * hasUpdates tests for dirty state and is used to check 
 * the state of the object before updating the underlying 
 * datastore.
 * return boolean
 */

public final boolean hasUpdates() {
	// A change to the key counts as an update as well.
	if (super.isModified() || dataId.modified) {
		return true;
	}
	return false;
}
/**
 * Retrieves this record from the database
 * */

public final void retrieve() throws DAException
{
	String queryString;
	if(!acquireLock() && dirty) {
		startTask("retrieve()",new java.lang.Object[] {});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		queryString = 
 "SELECT              \"pgname\",             \"param\"         FROM " + getSchemaPrefix() + "\"dappli\" WHERE " + 
 "             \"primkey\" = ? ";
		statement = getConnection().getConnection().prepareStatement(queryString);
		/* set the update value(s) */
		if (getPrimkey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE" , "primkey" );
		}
		if (getPrimkey().length() > 10) {
			throw new DAException("INVALID_LENGTH" , "primkey" );
		}
		statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
		/* retrieve the data from the underlying datastore */
		ResultSet results;
		// Only the first row is read. No row throws METHOD_NO_RESULTS.
		if ((results = statement.executeQuery()).next() == false) {
			statement.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		// An SQL NULL becomes a null field. The setters fire events when enabled, and the flags
		// are cleared at the end anyway.
		setPgname(results.getString(1));
		if (results.wasNull()) {
			setPgname( (String) null);
		}
		setParam(results.getString(2));
		if (results.wasNull()) {
			setParam( (String) null);
		}
		results.close();
		statement.close();
	} catch (java.sql.SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD", "retrieve() " , sqle);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);	/* reset the flag */
	}
	setUpdated(false);		/* clear the update flags */
	errorHandler.notifyRetrieved("retrieve()", null);
}
/**
 * set state of all changed fields to true
 */

public final void markAllChanged() {
	for(int i=0;i<changed.length;i++)
		changed[i]=true;
}
/**
 * Replaces the key of this record and fires the changes
 * @param newValue the new key
 */

public final void setDataId(DappliKey newValue) throws DAException {
	// A null key is rejected before any state changes.
	if(newValue==null)
		throw new DAException("CANT_SET_DATAID_NULL");
	DappliKey oldValue = this.dataId;
	this.dataId=newValue;
	// Re-pointed before the events fire, so later key changes are relayed from the new key.
	dataIdBinder.setSource(this.dataId);
	setUpdated(true);
	// Every key flag is marked, so the next update writes all columns.
	for(int j=0;j<this.dataId.changedFlags.length;j++) this.dataId.changedFlags[j]=true;
	firePropertyChange("dataId", oldValue, newValue);
	// The old primary key goes out with the event, so listeners see both values.
	firePropertyChange("primkey", oldValue.primaryKey, newValue.primaryKey);
}
/**
 * Sets the default JdbcConnection
 * param connection JdbcConnection
 */

public static final void setDefaultConnection(JdbcConnection connection) {
	defaultConnection = connection;
}
/**
 * Sets the updated state; clearing it also clears the
 * change flags of the key and of the fields
 * param b true or false
 */

public final void setUpdated(boolean b) {
	// Only clearing resets the key and field flags. Setting true leaves them as they are.
	if (!b) {
		dataId.setModified(false);
		for(int i=0;i<changed.length;i++)
			changed[i]=false;
	}
	super.setModified(b);
}
/**
 * Set the value of param into object field

 * @param newValue String
 */

public final void updateParam(String newValue)
 {
	String oldValue = param;
	// Unlike setParam, this marks the column changed and the record updated, so update() writes
	// it.
	changed[1]=true;
	param = newValue;
	setUpdated(true);
	changeNotifier.firePropertyChange("param",oldValue,newValue);	
}
/**
 * Set the value of pgname into object field

 * @param newValue String
 */

public final void updatePgname(String newValue)
 {
	String oldValue = pgname;
	changed[0]=true;
	pgname = newValue;
	setUpdated(true);
	changeNotifier.firePropertyChange("pgname",oldValue,newValue);	
}
/**
 * Sets primkey
 * param newValue String
 */

public final void setPrimkey(String newValue) {
	dataId.setPrimaryKey(newValue);
}
/**
 * Sets the default schemaName
 * param name String
 */

public static final void setSchemaPrefix(String schemaName) {
	// Examples: "sch" becomes "sch.", "sch." stays as it is, and null or "" gives "". The queries
	// then address sch."dappli".
	if (schemaName == null) {
		schemaPrefix = "";
	} else if (schemaName.equals("")) {
		schemaPrefix = schemaName;
	} else if (!schemaName.endsWith(".")) {
		schemaPrefix = schemaName + ".";
	} else {
		schemaPrefix = schemaName;
	}
}
/** 
 * return string representation of instance*/

public final String toString()
 {
	return joinWith(".");
}
/** 
 * return string representation of instance*/

public final String joinWith(String delim)
 {
	// Nulls print as "null". For key "K1" with no field values, toString gives "K1.null.null".
	return getPrimkey() + delim + pgname + delim + param;
}
/**
 * Update method state in database
 * */

public final void update() throws DAException
{
	String queryString;
	if(!acquireLock() && dirty) {
		startTask("update()",null);
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		// A record without changes throws before any statement is prepared.
		if (!hasUpdates()) {
			throw new DAException("NO_CHANGES_MADE");
		}
		// After a key change, every column is written, not just the edited ones.
		if(dataId.modified)
			markAllChanged();
		statement = 
			getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchemaPrefix(), changed));
		// JDBC indexes start at 1. The changed columns come first and the key last, so with only
		// param changed, param is bound at 1 and primkey at 2.
		int count = 1;	
		/* set the update value(s) */
		if(changed[0]) {
			if (pgname == null) {
				statement.setNull(count++, java.sql.Types.VARCHAR);
			}
			else {
				if (pgname.length() > 255) {
					throw new DAException("INVALID_LENGTH" , "pgname" );
				}
				statement.setObject(count++, pgname, java.sql.Types.VARCHAR);
			}
		}
		if(changed[1]) {
			if (param == null) {
				statement.setNull(count++, java.sql.Types.VARCHAR);
			}
			else {
				if (param.length() > 255) {
					throw new DAException("INVALID_LENGTH" , "param" );
				}
				statement.setObject(count++, param, java.sql.Types.VARCHAR);
			}
		}
		if (getPrimkey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE" , "primkey" );
		}
		if (getPrimkey().length() > 10) {
			throw new DAException("INVALID_LENGTH" , "primkey" );
		}
		statement.setObject(count, getPrimkey(), java.sql.Types.CHAR);
		/* update the data to the underlying datastore */
		int noRows;
		if ((noRows = statement.executeUpdate()) == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		else if (noRows > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
	} catch (java.sql.SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD", "update() " , sqle);
	} finally {
		// The statement is closed here on every path. A failure while closing is also wrapped as
		// ERROR_IN_METHOD.
		try {
			if (statement != null) {
				statement.close();
			}
		}
		catch (SQLException sqle) {
			throw new DAException("ERROR_IN_METHOD", "update() " , sqle);
		}
		finally {
			statement = null;
			setBusy(false);	/* reset the flag */
		}
	}
	setUpdated(false);		/* clear the update flags */
	errorHandler.notifyModified("update()", null);
}
/**
 * Updates the record in the database under a new key
 * and then takes that key
 * @param newdataId the new key
 */

public final void updateByDataId(DappliKey newdataId)throws DAException {
	if(!acquireLock() && dirty) {
		startTask("update(dataId)",new java.lang.Object[] { newdataId,});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		if(newdataId==null)
			throw new DAException("CANT_SET_DATAID_NULL");
		if(dataId.modified)
			markAllChanged();
		// Binding order: new primkey, then the changed columns, then the current primkey. With
		// both columns changed, that is new key 1, pgname 2, param 3, old key 4.
		statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(getSchemaPrefix(), changed));
		int count = 1;	
		/* set the update value(s) */
		if (newdataId.primaryKey == null) {
			throw new DAException("COLUMN_NOT_NULLABLE" , "primkey" );
		}
		if (newdataId.primaryKey.length() > 10) {
			throw new DAException("INVALID_LENGTH" , "primkey" );
		}
		statement.setObject(count++, newdataId.primaryKey, java.sql.Types.CHAR);
		if(changed[0]) {
			if (pgname == null) {
				statement.setNull(count++, java.sql.Types.VARCHAR);
			}
			else {
				if (pgname.length() > 255) {
					throw new DAException("INVALID_LENGTH" , "pgname" );
				}
				statement.setObject(count++, pgname, java.sql.Types.VARCHAR);
			}
		}
		if(changed[1]) {
			if (param == null) {
				statement.setNull(count++, java.sql.Types.VARCHAR);
			}
			else {
				if (param.length() > 255) {
					throw new DAException("INVALID_LENGTH" , "param" );
				}
				statement.setObject(count++, param, java.sql.Types.VARCHAR);
			}
		}
		if (getPrimkey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE" , "primkey" );
		}
		if (getPrimkey().length() > 10) {
			throw new DAException("INVALID_LENGTH" , "primkey" );
		}
		statement.setObject(count, getPrimkey(), java.sql.Types.CHAR);
		/* update the data in the underlying datastore */
		int noRows;
		if ((noRows = statement.executeUpdate()) == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		else if (noRows > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		// The record takes the new key only after exactly one row was changed. The flags set by
		// setDataId are cleared again further down.
		setDataId(newdataId);
	} catch (java.sql.SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD", "update(dataId) " , sqle);
	} finally {
		try {
			if (statement != null) {
				statement.close();
			}
		}
		catch (SQLException sqle) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) " , sqle);
		}
		finally {
			statement = null;
			setBusy(false);	/* reset the flag */
		}
	}
	setUpdated(false);		/* clear the update flags */
	errorHandler.notifyModified("update(dataId)", null);
}
/**
 * Updates all columns of this record in the database
 * */

public final void updateAll() throws DAException
{
	String queryString;
	// Writes both columns whatever the changed flags say.
	if(!acquireLock() && dirty) {
		startTask("updateAll()",new java.lang.Object[] {});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		queryString = 
 "UPDATE " + getSchemaPrefix() + "\"dappli\" SET " + 
 "                   \"pgname\" = ?, " + 
 "                   \"param\" = ?" + 
 "         WHERE " + 
 "             \"primkey\" = ? ";
		statement = getConnection().getConnection().prepareStatement(queryString);
		/* set the update value(s) */
		if (pgname == null) {
			statement.setNull(1, java.sql.Types.VARCHAR);
		}
		else {
			if (pgname.length() > 255) {
				throw new DAException("INVALID_LENGTH" , "pgname" );
			}
			statement.setObject(1, pgname, java.sql.Types.VARCHAR);
		}
		if (param == null) {
			statement.setNull(2, java.sql.Types.VARCHAR);
		}
		else {
			if (param.length() > 255) {
				throw new DAException("INVALID_LENGTH" , "param" );
			}
			statement.setObject(2, param, java.sql.Types.VARCHAR);
		}
		if (getPrimkey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE" , "primkey" );
		}
		if (getPrimkey().length() > 10) {
			throw new DAException("INVALID_LENGTH" , "primkey" );
		}
		statement.setObject(3, getPrimkey(), java.sql.Types.CHAR);
		/* update the data to the underlying datastore */
		int count;
		if ((count = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		else if (count > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (java.sql.SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD", "updateAll() " , sqle);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);	/* reset the flag */
	}
	setUpdated(false);		/* clear the update flags */
	errorHandler.notifyModified("updateAll()", null);
}
}
