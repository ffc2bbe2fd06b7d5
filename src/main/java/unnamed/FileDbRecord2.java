/*
 * Maps one row of the FILEDB table, found by its PRIMKEY value, onto an object with five text
 * columns and a binary DATA column, and reads, inserts, updates and deletes that row through JDBC
 * prepared statements. Each database method runs in the same order: a lock check that can hand the
 * call to startTask, a connection lookup, key and length checks, parameter binding in column
 * order, execution with a one-row check, then cleanup in finally and, on success only,
 * setModified(false) and a notification. The assign methods and setData raise per-column flags in
 * changedFlags. update and updateByDataId read those flags to bind only changed columns into SQL
 * built by tableDef. The schema prefix and default context are static, so every instance shares
 * them.
 */
package unnamed;

import java.io.Serializable;
import java.sql.Types;

public final class FileDbRecord2 extends PersistentObject implements Cloneable, Serializable {
	
	/**
	 * The key object. Its primKey is the PRIMKEY column value, and its modified flag and dirty
	 * array are read by isModified, update, updateByDataId and setDataId.
	 */
	public PrimaryKey12 dataId;

	/**
	 * Created in the constructor from dataId and this, and pointed at each new key by setDataId;
	 * transient, so it is left out of the serialized form.
	 */
	private transient PropertyRelay dataIdBinder;

	/**
	 * Shared by all instances; when set, getConnection returns it ahead of any instance datastore.
	 */
	private static JdbcConnection defaultContext;

	/**
	 * Put in front of FILEDB and FILEDBUPRET in every statement; setSchemaPrefix keeps it either
	 * empty or ending in a dot.
	 */
	private static String schemaPrefix = "";
	/**
	* Field cod
	*/
	public String cod = null;
	/**
	* Field type
	*/
	public String type = null;
	/**
	* Field pgdir
	*/
	public String pgDir = null;
	/**
	* Field pgname
	*/
	public String pgName = null;
	/**
	* Field filename
	*/
	public String fileName = null;
	/**
	* Field data
	*/
	public StreamCopier data = new StreamCopier();
/**
* Change status flags.
*/
public boolean [] changedFlags={ false ,false ,false ,false ,false ,false  };
/**
* FileDbRecord2 constructor with a new key and no connection.
*/
public FileDbRecord2() {
	// Both arguments are null, so the three-argument constructor creates a fresh PrimaryKey12 and
	// passes a null connection to the superclass.
	this(null,null);
}
/**
* FileDbRecord2 constructor with a new key.
*/
public FileDbRecord2(JdbcConnection connection){
	this(null,connection);
}
/**
* FileDbRecord2 constructor; a null key is replaced by a new one.
*/
public FileDbRecord2(PrimaryKey12 initialDataId, JdbcConnection connection) {
	super(connection);
	if (initialDataId == null) {
		dataId = new PrimaryKey12();
	} else {
		dataId = initialDataId;
	}
	dataIdBinder = new PropertyRelay(dataId,this);
}
/**
* Runs the operation named by methodSignature.
*/
public final void invoke(String methodSignature, Object[] args) throws Exception {
	// Signatures that match none of the branches do nothing. args is read only for
	// "update(dataId)", where args[0] must be a PrimaryKey12, and for
	// "retrieveWithTimeout(int)", where args[0] must be an Integer.
	if (methodSignature.equals("retrieve()")) {
		retrieve();
		return;
	}
	if (methodSignature.equals("add()")) {
		add();
		return;
	}
	if (methodSignature.equals("delete()")) {
		delete();
		return;
	}
	if (methodSignature.equals("updateAll()")) {
		updateAll();
		return;
	}
	// This string is the one updateByDataId passes to startTask, and there the args array holds
	// just the new key; a missing or non-PrimaryKey12 args[0] fails here with a runtime exception.
	if (methodSignature.equals("update(dataId)")) {
		updateByDataId((PrimaryKey12) args[0]);
		return;
	}
	if (methodSignature.equals("update()")) {
		update();
		return;
	}
	// retrieveWithTimeout passes its timeout to startTask boxed in an Integer, which is unboxed
	// here.
	if (methodSignature.equals("retrieveWithTimeout(int)")) {
		retrieveWithTimeout(((Integer) args[0]).intValue());
		return;
	}
}
/**
 * Every database method calls this with false in its finally block, so the busy state is cleared
 * whether the statement succeeded or threw.
 */
public final void setBusy(boolean newValue) {
	super.setBusy(newValue);
}
/**
 * The set methods only assign and, when enabled, fire an event. They raise no changedFlags entry
 * and do not mark the record modified, which is why retrieve can load values through them and then
 * treat the record as unchanged.
 */
public final void setCod(String newValue) {
	if (enabled) {
		String oldValue = cod;
		cod = newValue;
		changeNotifier.firePropertyChange("cod",oldValue,newValue);
	} else
		cod = newValue;
}
public final void setFileName(String newValue) {
	if (enabled) {
		String oldValue = fileName;
		fileName = newValue;
		// The event name is the lower-case column name "filename", not the field name, so
		// listeners must match on that spelling; the same holds for "pgdir" and "pgname".
		changeNotifier.firePropertyChange("filename",oldValue,newValue);
	} else
		fileName = newValue;
}
public final void setPgDir(String newValue) {
	if (enabled) {
		String oldValue = pgDir;
		pgDir = newValue;
		changeNotifier.firePropertyChange("pgdir",oldValue,newValue);
	} else
		pgDir = newValue;
}
public final void setPgName(String newValue) {
	if (enabled) {
		String oldValue = pgName;
		pgName = newValue;
		changeNotifier.firePropertyChange("pgname",oldValue,newValue);
	} else
		pgName = newValue;
}
public final void setType(String newValue) {
	if (enabled) {
		String oldValue = type;
		type = newValue;
		changeNotifier.firePropertyChange("type",oldValue,newValue);
	} else
		type = newValue;
}
/**
* Inserts this record into FILEDB.
*/
public final void add()  throws com.ibm.ivj.eab.dab.DAException {
	// The database is touched only if acquireLock succeeds or dirty is false. Otherwise the call
	// is handed to startTask with its own signature and an empty argument array, and the method
	// returns at once without reaching finally.
	if (
	!acquireLock() && dirty)
	{ startTask("add()",new Object[0]); return; }
	try
	{
		// getConnection ends with a fallback to JdbcConnection.getInstance(), so this fires only
		// when every source it tries yields null.
		if (
		getConnection() == null)
		throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		// The parameter indexes follow the column order in this text.
		statement = getConnection().getConnection().prepareStatement( new StringBuffer("INSERT INTO ").append(getSchemaPrefix()).append("FILEDB (").append("                   PRIMKEY,").append("                   COD,").append("                   TYPE,").append("                   PGDIR,").append("                   PGNAME,").append("                   FILENAME,").append("                   DATA )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
		// The key checks run after the statement has been prepared, and a DAException is not
		// caught by the SQLException handler, so a bad key still passes through finally and its
		// closeStatement and setBusy(false) calls.
		if (
		getPrimKey() == null)
		throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE","primkey");
		// Limits match the column sizes checked throughout: PRIMKEY 10 characters, COD and TYPE 1,
		// the three path and name columns 255. For example, a cod of "AB" has length 2 and throws
		// INVALID_LENGTH before anything is executed.
		if (
		getPrimKey().length() > 10)
		throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","primkey");
		statement.setObject(1,getPrimKey(),Types.CHAR);
		if (
		cod == null) {
			statement.setNull(2,Types.CHAR);
		} else {
			if (
			cod.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","cod");
			statement.setObject(2,cod,Types.CHAR);
		}
		if (
		type == null) {
			statement.setNull(3,Types.CHAR);
		} else {
			if (
			type.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","type");
			statement.setObject(3,type,Types.CHAR);
		}
		if (
		pgDir == null) {
			statement.setNull(4,Types.VARCHAR);
		} else {
			if (
			pgDir.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","pgdir");
			statement.setObject(4,pgDir,Types.VARCHAR);
		}
		if (
		pgName == null) {
			statement.setNull(5,Types.VARCHAR);
		} else {
			if (
			pgName.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","pgname");
			statement.setObject(5,pgName,Types.VARCHAR);
		}
		if (
		fileName == null) {
			statement.setNull(6,Types.VARCHAR);
		} else {
			if (
			fileName.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","filename");
			statement.setObject(6,fileName,Types.VARCHAR);
		}
		// DATA has no null branch here: it is always bound as a stream whose length is whatever
		// data.available() reports, so an empty StreamCopier is stored with length 0.
		statement.setBinaryStream(7,data.getInputStream(),data.available());
		int no;
		// Exactly one row must be affected: 0 raises METHOD_AFFCTD_NOROWS and more than 1 raises
		// METHOD_AFFCTD_MULTROWS, each after closing the statement.
		if ((no = statement.executeUpdate()) == 0) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		} else if (no > 1) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		} else {
			statement.close();
		}
	} catch (java.sql.SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","add() ",e);
	} finally {
		// This runs on success and on failure, so the lock is always released. Only a successful
		// run reaches setModified(false) and the log call.
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("add()", null);
}
/**
 * The key and data are cloned, and the Strings are immutable, so sharing them is enough.
 * changedFlags is not copied, so the clone starts with every flag false from the field
 * initializer. It keeps the same datastore.
 */
public final Object clone() {
	FileDbRecord2 temp = new FileDbRecord2((PrimaryKey12) dataId.clone(), datastore);
	temp.cod = cod;
	temp.type = type;
	temp.pgDir = pgDir;
	temp.pgName = pgName;
	temp.fileName = fileName;
	temp.data = (StreamCopier) data.clone();
	return temp;
}
/**
* Deletes this record from FILEDB.
*/
public final void delete()  throws com.ibm.ivj.eab.dab.DAException {
	// Same lock and delegation rule as add(); only the key is bound, at parameter 1.
	if (
	!acquireLock() && dirty)
	{ startTask("delete()",new Object[0]); return; }
	try
	{
		if (
		getConnection() == null)
		throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		statement = getConnection().getConnection().prepareStatement( new StringBuffer("DELETE FROM ").append(getSchemaPrefix()).append("FILEDB WHERE ").append("             PRIMKEY = ? ").toString());
		if (
		getPrimKey() == null)
		throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE","primkey");
		if (
		getPrimKey().length() > 10)
		throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","primkey");
		statement.setObject(1,getPrimKey(),Types.CHAR);
		int no;
		if ((no = statement.executeUpdate()) == 0) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		} else if (no > 1) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		} else {
			statement.close();
		}
	} catch (java.sql.SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","delete() ",e);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("delete()", null);
}
/**
 * changedFlags, the connection and the busy state play no part. Two records are equal when their
 * keys are equal and every column matches.
 */
public final boolean equals(Object other) {
	if (
	!(other instanceof FileDbRecord2))
	return false;
	FileDbRecord2 temp = (FileDbRecord2) other;
	if (
	! dataId.equals(temp.dataId))
		return false;
	// The reference test settles the usual cases first: the same String or both null means a
	// match, and exactly one null means no match. Only two distinct non-null values reach equals.
	// The same pattern repeats for each column.
	if (
	cod != temp.cod){
		if (
		cod == null || temp.cod == null)
			return false;
		if (
		!cod.equals(temp.cod))
			return false;
	}
	if (
	type != temp.type){
		if (
		type == null || temp.type == null)
			return false;
		if (
		!type.equals(temp.type))
			return false;
	}
	if (
	pgDir != temp.pgDir){
		if (
		pgDir == null || temp.pgDir == null)
			return false;
		if (
		!pgDir.equals(temp.pgDir))
			return false;
	}
	if (
	pgName != temp.pgName){
		if (
		pgName == null || temp.pgName == null)
			return false;
		if (
		!pgName.equals(temp.pgName))
			return false;
	}
	if (
	fileName != temp.fileName){
		if (
		fileName == null || temp.fileName == null)
			return false;
		if (
		!fileName.equals(temp.fileName))
			return false;
	}
	// DATA is compared through StreamCopier.equals; whether that compares content depends on
	// StreamCopier.
	if (
	data != temp.data){
		if (
		data == null || temp.data == null)
			return false;
		if (
		!data.equals(temp.data))
			return false;
	}
	return true;
}
/**
* Returns the default context, else this record's datastore, else the shared instance.
*/
public final JdbcConnection getConnection() {
	// The source is chosen in a fixed order. With a default context set, every instance uses it
	// even if its own datastore is set. With none set, a record built with a connection uses that,
	// and one built with null falls back to JdbcConnection.getInstance().
	if (
	getDefaultContext() != null)
	return getDefaultContext();
	else
	if (
	datastore != null)
	return datastore;
	else
	return JdbcConnection.getInstance();
}
public static final JdbcConnection getDefaultContext() {
	return defaultContext;
}
/**
 * The key object is returned as the owner, which requires PrimaryKey12 to be a BaseBean.
 */
public final BaseBean getOwner() {
	return dataId;
}
/**
* Returns the value of the PRIMKEY column.
* @return java.lang.String
*/
public final String getPrimKey() {
	return dataId.primKey;
}
/**
* Gets the schema prefix.
* @return The schema prefix.
*/
public final static String getSchemaPrefix() {
	return schemaPrefix;
}
/**
* Always returns true.
* @return boolean
*/
public final boolean hasChildren() {
	return true;
}
/**
* Returns true if a column or the key has changed.
*/
public final boolean isModified() {
	// A record counts as modified when the superclass reports a change or the key's own modified
	// flag is set, for example after setPrimKey changes the key.
	if (
	!super.isModified() && !dataId.modified)
	return false;
	return true;
}
/**
* Reads this record's columns from FILEDB.
*/
public final void retrieve()  throws com.ibm.ivj.eab.dab.DAException {
	// Same lock and delegation rule as add(), with the signature "retrieve()".
	if (
	!acquireLock() && dirty)
	{ startTask("retrieve()",new Object[0]); return; }
	try
	{
		if (
		getConnection() == null)
		throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		// The result columns are numbered 1 to 6 in this SELECT order, and the getString and
		// getBinaryStream indexes below depend on that order.
		statement = getConnection().getConnection().prepareStatement( new StringBuffer("SELECT              COD,             TYPE,             PGDIR,             PGNAME,             FILENAME,             DATA         FROM ").append(getSchemaPrefix()).append("FILEDB WHERE ").append("             PRIMKEY = ? ").toString());
		if (
		getPrimKey() == null)
		throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE","primkey");
		if (
		getPrimKey().length() > 10)
		throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","primkey");
		statement.setObject(1,getPrimKey(),Types.CHAR);
		java.sql.ResultSet result;
		// Only the first matching row is read; no row raises METHOD_NO_RESULTS.
		if (!(result = statement.executeQuery()).next()) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
		} else {
			// COD
			setCod(result.getString(1));
			// After getString, wasNull tells whether the column was SQL NULL, and in that case the
			// field is set to null explicitly.
			if (
			result.wasNull())
			setCod(null);
			// TYPE
			setType(result.getString(2));
			if (
			result.wasNull())
			setType(null);
			// PGDIR
			setPgDir(result.getString(3));
			if (
			result.wasNull())
			setPgDir(null);
			// PGNAME
			setPgName(result.getString(4));
			if (
			result.wasNull())
			setPgName(null);
			// FILENAME
			setFileName(result.getString(5));
			if (
			result.wasNull())
			setFileName(null);
			// DATA
			data.readFrom(result.getBinaryStream(6), false);
			// The DATA stream is handed to readFrom before the statement is closed, because
			// closing the statement also closes the result set the stream comes from.
			statement.close();
		}
	} catch (java.sql.SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","retrieve() ",e);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	// Clearing the change state here means values just loaded through the set methods are not
	// written back by a later update(). Success is reported with notifyRetrieved rather than
	// notifyModified.
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()", null);
}
/**
* Marks all columns as changed.
*/
public final void markAllChanged() {
	// update and updateByDataId call this when the key itself has changed, so every column is then
	// written.
	for (int i = 0;i < changedFlags.length;i++) {
		changedFlags[i] = true;
	}
}
/**
 * The assign methods, unlike the set methods, record a change: flag 0 for cod, 1 type, 2 pgDir, 3
 * pgName, 4 fileName and 5 data, matching the column order given to tableDef. They also mark the
 * record modified and always fire the event.
 */
public final void assignCod(String newValue) {
	String oldValue = cod;
	changedFlags[0] = true;
	cod = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("cod",oldValue,newValue);
}
/**
* Replaces the data when newValue is not null and marks it as changed.
*/
public final void setData(StreamCopier newValue) {
	// A null newValue keeps the current data but still raises flag 5, marks the record modified
	// and fires an event whose new value is null.
	StreamCopier oldValue = data;
	changedFlags[5] = true;
	if (newValue != null) data = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("data",oldValue,newValue);
}
/**
* Binds this record to the given key and marks all key fields as changed.
* @param newDataId PrimaryKey12
*/
public final void setDataId(PrimaryKey12 newDataId) throws com.ibm.ivj.eab.dab.DAException {
	// A null key is rejected before anything changes.
	if (
	newDataId == null)
	throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
	PrimaryKey12 oldValue = dataId;
	dataId = newDataId;
	// The binder is pointed at the new key. Every one of the new key's dirty flags is then set,
	// and two events fire: "dataId" with the key objects and "primkey" with their primKey values.
	dataIdBinder.setSource(dataId);
	setModified(true);
	for (int i = 0;i < dataId.dirty.length;i++) {
		dataId.dirty[i] = true;
	}
	firePropertyChange("dataId",oldValue,newDataId);
	firePropertyChange("primkey",oldValue.primKey,newDataId.primKey);
}
/**
 * Static, so one call redirects getConnection for every instance; passing null restores each
 * instance's own datastore or the shared fallback.
 */
public static final void setDefaultContext(JdbcConnection context) {
	defaultContext = context;
}
public final void assignFileName(String newValue) {
	String oldValue = fileName;
	changedFlags[4] = true;
	fileName = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("filename",oldValue,newValue);
}
/**
* Sets the changed state; clearing it also clears the column flags and the key's flags.
* @param newValue boolean
*/
public final void setModified(boolean newValue) {
	// Only clearing resets the flags, both this record's changedFlags and the key's through
	// dataId.setModified(false). Setting true leaves the flags as they are, so the assign methods
	// must raise their own flag.
	if (!newValue) {
		dataId.setModified(false);
		for (int i = 0;i < changedFlags.length;i++) {
			changedFlags[i] = false;
		}
	}
	super.setModified(newValue);
}
public final void assignPgDir(String newValue) {
	String oldValue = pgDir;
	changedFlags[2] = true;
	pgDir = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("pgdir",oldValue,newValue);
}
public final void assignPgName(String newValue) {
	String oldValue = pgName;
	changedFlags[3] = true;
	pgName = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("pgname",oldValue,newValue);
}
public final void setPrimKey(String newValue) {
	dataId.setPrimKey(newValue);
}
/**
* Sets the schema prefix; a trailing dot is added when missing.
* @param prefix The new prefix, or null for none.
*/
public final static void setSchemaPrefix(String prefix) {
	// The prefix is normalized so it can be put directly in front of a table name. For example,
	// "APP" becomes "APP." and gives "INSERT INTO APP.FILEDB"; "APP." is kept as is; null and ""
	// both give "", with no qualifier.
	if (
	prefix == null)
	schemaPrefix = "";
	else
	if (
	prefix.equals(""))
	schemaPrefix = prefix;
	else
	if (! prefix.endsWith(".")) schemaPrefix = new StringBuffer().append(prefix).append(".").toString();
	else
	schemaPrefix = prefix;
}
/**
* Sets the type property (java.lang.String) value.
* @param newValue The new value for the property.
*/
public final void assignType(String newValue) {
	String oldValue = type;
	changedFlags[1] = true;
	type = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("type",oldValue,newValue);
}
public final String toString() {
	return joinFields(".");
}
/**
* Joins the key and the text columns, each followed by the separator.
*/
public final String joinFields(String separator) {
	// The six values are the key and the five text columns, each followed by the separator; DATA
	// is not included. StringBuffer appends a null as "null", so key "K1", cod "A" and the rest
	// null give "K1.A.null.null.null.null.".
	return new StringBuffer().append(getPrimKey()).append(separator).append(cod).append(separator).append(type).append(separator).append(pgDir).append(separator).append(pgName).append(separator).append(fileName).append(separator).append("").toString();
}
/**
* Writes the changed columns of this record to FILEDB.
*/
public final void update()  throws com.ibm.ivj.eab.dab.DAException {
	// Same lock rule as the other methods, but the delegated call is given null instead of an
	// empty argument array.
	if (
	!acquireLock() && dirty)
	{ startTask("update()",null); return; }
	int no, index;
	try
	{
		if (
		getConnection() == null)
		throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		
		// A record with no recorded change is refused with NO_CHANGES_MADE rather than running an
		// empty update.
		if (
		!isModified())
		throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");
		
		// If the key's modified flag is set, every column flag is raised so that all columns are
		// written.
		if (
		dataId.modified) markAllChanged();
		index = 1;
		// The SQL is built from changedFlags, and the parameters below follow the same flag order
		// with the key last, so index tracks their positions. With only flags 2 and 5 set, pgDir
		// goes to parameter 1, data to 2 and PRIMKEY to 3.
		statement = getConnection().getConnection().prepareStatement(tableDef.buildUpdate(getSchemaPrefix(),changedFlags));
		if (
		changedFlags[0]) {
			if (
			cod == null) {
				statement.setNull(index++,Types.CHAR);
			} else {
				if (
				cod.length() > 1)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","cod");
				statement.setObject(index++,cod,Types.CHAR);
			}
		}
		if (
		changedFlags[1]) {
			if (
			type == null) {
				statement.setNull(index++,Types.CHAR);
			} else {
				if (
				type.length() > 1)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","type");
				statement.setObject(index++,type,Types.CHAR);
			}
		}
		if (
		changedFlags[2]) {
			if (
			pgDir == null) {
				statement.setNull(index++,Types.VARCHAR);
			} else {
				if (
				pgDir.length() > 255)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","pgdir");
				statement.setObject(index++,pgDir,Types.VARCHAR);
			}
		}
		if (
		changedFlags[3]) {
			if (
			pgName == null) {
				statement.setNull(index++,Types.VARCHAR);
			} else {
				if (
				pgName.length() > 255)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","pgname");
				statement.setObject(index++,pgName,Types.VARCHAR);
			}
		}
		if (
		changedFlags[4]) {
			if (
			fileName == null) {
				statement.setNull(index++,Types.VARCHAR);
			} else {
				if (
				fileName.length() > 255)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","filename");
				statement.setObject(index++,fileName,Types.VARCHAR);
			}
		}
		if (
		changedFlags[5]) {
			statement.setBinaryStream(index++,data.getInputStream(),data.available());
		}
		
		if (
		getPrimKey() == null)
		throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE","primkey");
		if (
		getPrimKey().length() > 10)
		throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","primkey");
		// index is not advanced here because the key is the last parameter.
		statement.setObject(index,getPrimKey(),Types.CHAR);
		// Unlike add() and delete(), the statement is not closed before these throws; the finally
		// block closes it, and a failure while closing is reported as DAException too.
		if ((no = statement.executeUpdate()) == 0) {
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		} else if (no > 1) {
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		}
	} catch (java.sql.SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","update() ",e);
	} finally {
		try {
			if (statement != null) statement.close();
		} catch (java.sql.SQLException e) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","update() ",e);
		}
		statement = null;
		setBusy(false);
	}
	// Only a successful update reaches this line and clears the flags, so after a failure the
	// flags stay raised for a retry.
	setModified(false);
	errorHandler.notifyModified("update()", null);
}
/**
* Writes the changed columns and the new key, then binds this record to the new key.
*/
public final void updateByDataId(PrimaryKey12 newDataId)  throws com.ibm.ivj.eab.dab.DAException {
	// Same lock rule, with the new key passed as the single delegated argument so that invoke can
	// pass it back.
	if (
	!acquireLock() && dirty)
	{ startTask("update(dataId)",new Object[]{newDataId}); return; }
	int no, index;
	try
	{
		if (
		getConnection() == null)
		throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		if (
		newDataId == null)
		throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
		// Unlike update(), there is no isModified check. With no flags raised, the statement binds
		// only the new key and the current key.
		if (
		dataId.modified) markAllChanged();
		index = 1;
		// Parameters run in this order: the new key first, then the changed columns in flag order,
		// then the current key last. With only flag 0 set, the new key is parameter 1, cod is 2
		// and the current PRIMKEY is 3.
		statement = getConnection().getConnection().prepareStatement(tableDef.buildUpdateMixed(getSchemaPrefix(),changedFlags));
		if (
		newDataId.primKey == null) throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE","primkey");
		if (
		newDataId.primKey.length() > 10)
		throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","primkey");
		statement.setObject(index++,newDataId.primKey,Types.CHAR);
		if (
		changedFlags[0]) {
			if (
			cod == null) {
				statement.setNull(index++,Types.CHAR);
			} else {
				if (
				cod.length() > 1)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","cod");
				statement.setObject(index++,cod,Types.CHAR);
			}
		}
		if (
		changedFlags[1]) {
			if (
			type == null) {
				statement.setNull(index++,Types.CHAR);
			} else {
				if (
				type.length() > 1)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","type");
				statement.setObject(index++,type,Types.CHAR);
			}
		}
		if (
		changedFlags[2]) {
			if (
			pgDir == null) {
				statement.setNull(index++,Types.VARCHAR);
			} else {
				if (
				pgDir.length() > 255)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","pgdir");
				statement.setObject(index++,pgDir,Types.VARCHAR);
			}
		}
		if (
		changedFlags[3]) {
			if (
			pgName == null) {
				statement.setNull(index++,Types.VARCHAR);
			} else {
				if (
				pgName.length() > 255)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","pgname");
				statement.setObject(index++,pgName,Types.VARCHAR);
			}
		}
		if (
		changedFlags[4]) {
			if (
			fileName == null) {
				statement.setNull(index++,Types.VARCHAR);
			} else {
				if (
				fileName.length() > 255)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","filename");
				statement.setObject(index++,fileName,Types.VARCHAR);
			}
		}
		if (
		changedFlags[5]) {
			statement.setBinaryStream(index++,data.getInputStream(),data.available());
		}
		
		// getPrimKey still reads the current key here, because the record is moved to the new key
		// only after the row has been updated.
		if (
		getPrimKey() == null)
		throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE","primkey");
		if (
		getPrimKey().length() > 10)
		throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","primkey");
		statement.setObject(index,getPrimKey(),Types.CHAR);
		if ((no = statement.executeUpdate()) == 0) {
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		} else if (no > 1) {
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		} else {
			// The row now carries the new key, so the record adopts it. The setModified(false)
			// after the try block then clears the key flags that setDataId just raised.
			setDataId(newDataId);
		}
	} catch (java.sql.SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","update(dataId) ",e);
	} finally {
		try {
			if (statement != null) statement.close();
		} catch (java.sql.SQLException e) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","update(dataId) ",e);
		}
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("update(dataId)", null);
}
/**
* Writes all columns of this record to FILEDB.
*/
public final void updateAll()  throws com.ibm.ivj.eab.dab.DAException {
	// Writes all six columns whatever changedFlags holds, and does not require the record to be
	// modified.
	if (
	!acquireLock() && dirty)
	{ startTask("updateAll()",new Object[0]); return; }
	int no;
	try
	{
		if (
		getConnection() == null)
		throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		statement = getConnection().getConnection().prepareStatement( new StringBuffer("UPDATE ").append(getSchemaPrefix()).append("FILEDB SET ").append("                   COD = ?, ").append("                   TYPE = ?, ").append("                   PGDIR = ?, ").append("                   PGNAME = ?, ").append("                   FILENAME = ?, ").append("                   DATA = ?").append("         WHERE ").append("             PRIMKEY = ? ").toString());
		if (
		cod == null) {
			statement.setNull(1,Types.CHAR);
		} else {
			if (
			cod.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","cod");
			statement.setObject(1,cod,Types.CHAR);
		}
		if (
		type == null) {
			statement.setNull(2,Types.CHAR);
		} else {
			if (
			type.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","type");
			statement.setObject(2,type,Types.CHAR);
		}
		if (
		pgDir == null) {
			statement.setNull(3,Types.VARCHAR);
		} else {
			if (
			pgDir.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","pgdir");
			statement.setObject(3,pgDir,Types.VARCHAR);
		}
		if (
		pgName == null) {
			statement.setNull(4,Types.VARCHAR);
		} else {
			if (
			pgName.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","pgname");
			statement.setObject(4,pgName,Types.VARCHAR);
		}
		if (
		fileName == null) {
			statement.setNull(5,Types.VARCHAR);
		} else {
			if (
			fileName.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","filename");
			statement.setObject(5,fileName,Types.VARCHAR);
		}
		// DATA is always bound here, at parameter 6, from the current data and its available()
		// length.
		statement.setBinaryStream(6,data.getInputStream(),data.available());
		
		if (
		getPrimKey() == null)
		throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE","primkey");
		if (
		getPrimKey().length() > 10)
		throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","primkey");
		// The key takes the last parameter, 7, to match the WHERE clause.
		statement.setObject(7,getPrimKey(),Types.CHAR);
		if ((no = statement.executeUpdate()) == 0) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		} else if (no > 1) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		} else {
			statement.close();
		}
	} catch (java.sql.SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","updateAll() ",e);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("updateAll()", null);
}
/**
 * Shared by every instance. update and updateByDataId give it changedFlags to build their SQL, and
 * its six data columns are listed in the same order as the flag indexes.
 */
public static UpdateStatement tableDef = new UpdateStatement("FILEDB",new String[]{"PRIMKEY"},new String[]{"COD","TYPE","PGDIR","PGNAME","FILENAME","DATA"},new String[]{"PRIMKEY"},null);

/**
* Loads this record's columns through the FILEDBUPRET procedure.
*/
public final void loadFromProcedure(int option) throws com.ibm.ivj.eab.dab.DAException {
	// This local statement hides the statement field, so its cleanup is handled here rather than
	// by closeStatement(). There is no lock check, no setBusy call and no setModified call
	// afterwards, so existing column flags are left as they were.
	java.sql.CallableStatement statement = null;
	java.sql.ResultSet result;
	try {
		// The procedure name takes the schema prefix, and the prefix is also passed as the third
		// argument.
		statement = getConnection().getConnection().prepareCall( new StringBuffer("Call ").append(getSchemaPrefix()).append("FILEDBUPRET").append("(?,?,?) ").toString());
		statement.setString(2,getPrimKey());
		// The arguments are bound out of order in the source but land at fixed positions: option
		// at 1, key at 2, prefix at 3.
		statement.setInt(1,option);
		statement.setString(3,getSchemaPrefix());
		// execute returns false when the first result is an update count rather than a result set,
		// and that is treated as no results.
		if (!statement.execute()) {
			throw new com.ibm.ivj.eab.dab.DAException( "METHOD_NO_RESULTS");
		} else {
			result = statement.getResultSet();
			if (!result.next()) {
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
			} else {
				// COD
				setCod(result.getString(1));
				if (
				result.wasNull())
				setCod(null);
				// TYPE
				setType(result.getString(2));
				if (
				result.wasNull())
				setType(null);
				// PGDIR
				setPgDir(result.getString(3));
				if (
				result.wasNull())
				setPgDir(null);
				// PGNAME
				setPgName(result.getString(4));
				if (
				result.wasNull())
				setPgName(null);
				// FILENAME
				setFileName(result.getString(5));
				if (
				result.wasNull())
				setFileName(null);
				// DATA
				data.readFrom(result.getBinaryStream(6),false);
				statement.close();
			}
		}
	} catch (java.sql.SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","retrieve() ",e);
	} finally {
		// Runs on every exit, including the throws above, so the local statement is passed to
		// AbstractCursor.closeStatement even when it was closed already or is still null.
		AbstractCursor.closeStatement(statement);
	}
}
/**
* Reads this record's columns with SELECT ... FOR UPDATE and the given query timeout.
*/
public final void retrieveWithTimeout(int timeoutSeconds)  throws com.ibm.ivj.eab.dab.DAException {
	// Same lock rule, with the timeout boxed into the delegated argument array.
	if (
	!acquireLock() && dirty)
	{ startTask("retrieveWithTimeout(int)",new Object[]{new Integer(timeoutSeconds)}); return; }
	try
	{
		if (
		getConnection() == null)
		throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		// FOR UPDATE asks the database to lock the selected row for the current transaction, so a
		// later update of this record within that transaction is not interleaved with other
		// writers.
		statement = getConnection().getConnection().prepareStatement( new StringBuffer("SELECT              COD,             TYPE,             PGDIR,             PGNAME,             FILENAME,             DATA         FROM ").append(getSchemaPrefix()).append("FILEDB WHERE ").append("             PRIMKEY = ? FOR UPDATE ").toString());
		if (
		getPrimKey() == null)
		throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE","primkey");
		if (
		getPrimKey().length() > 10)
		throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH","primkey");
		statement.setObject(1,getPrimKey(),Types.CHAR);
		// JDBC takes this in seconds: 0 means no limit and a negative value makes the driver throw
		// SQLException, which becomes a DAException below.
		statement.setQueryTimeout(timeoutSeconds);
		java.sql.ResultSet result;
		if (!(result = statement.executeQuery()).next()) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
		} else {
			// COD
			setCod(result.getString(1));
			if (
			result.wasNull())
			setCod(null);
			// TYPE
			setType(result.getString(2));
			if (
			result.wasNull())
			setType(null);
			// PGDIR
			setPgDir(result.getString(3));
			if (
			result.wasNull())
			setPgDir(null);
			// PGNAME
			setPgName(result.getString(4));
			if (
			result.wasNull())
			setPgName(null);
			// FILENAME
			setFileName(result.getString(5));
			if (
			result.wasNull())
			setFileName(null);
			// DATA
			data.readFrom(result.getBinaryStream(6),false);
			statement.close();
		}
	} catch (java.sql.SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","retrieve() ",e);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	// As in retrieve(), the loaded values are not counted as changes, and success is reported
	// through notifyRetrieved with the same "retrieve()" tag.
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()", null);
}
}
