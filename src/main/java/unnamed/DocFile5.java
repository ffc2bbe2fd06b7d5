/*
 * Maps one row of the DOCFILE table, keyed by PRIMKEY, onto an object holding six string columns,
 * with the key kept in a separate KeyHolderOne. Insert, delete, select, select-for-update and
 * update run as JDBC prepared statements whose table name carries the shared schema prefix.
 * Partial updates depend on changedFlags: the ...AndMark setters set them, update() and
 * updateWithDataId bind only the flagged columns, and setModified(false) clears them after each
 * successful operation. When acquireLock() fails while dirty is set, each operation is handed to
 * startTask under a name that invoke() later dispatches back to the same method.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class DocFile5 extends PersistentObject implements Cloneable, java.io.Serializable {
	/**
	 * Shared by every instance; when set, getConnection returns it ahead of any per-instance
	 * datastore.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Put in front of DOCFILE in every statement; setSchemaPrefix keeps it either empty or ending
	 * in a dot.
	 */
	private static String schemaPrefix = "";
	/**
	 * Holds the PRIMKEY value and the key's own modified and dirty flags. It is never null after
	 * construction, because the constructor replaces a null key and setDataId rejects one.
	 */
	private KeyHolderOne dataId;
	/**
	 * Bound to dataId at construction and pointed at the new key whenever setDataId replaces it.
	 */
	private transient PropertyRelay binder;
	/**
	 * COD and TYPE are written as CHAR and may hold at most one character; the other four columns
	 * are VARCHAR and may hold at most 255.
	 */
	public java.lang.String cod = null;
	public java.lang.String type = null;
	public java.lang.String pgdir = null;
	public java.lang.String pgname = null;
	public java.lang.String dirname = null;
	public java.lang.String filename = null;
	/**
	 * One flag per column in metadata order. Only the ...AndMark setters and markAllChanged set
	 * them; setModified(false) clears them all.
	 */
	public boolean[] changedFlags = {false,false,false,false,false,false};
	/**
	 * The six data columns are listed in the same order as the changedFlags indexes, COD at 0
	 * through FILENAME at 5, which is also the order in which update() and updateWithDataId bind
	 * them.
	 */
	public static UpdateStatement metadata;

	static {
		metadata = new UpdateStatement("DOCFILE",new String[]{"PRIMKEY"},new String[]{"COD","TYPE","PGDIR","PGNAME","DIRNAME","FILENAME"},new String[]{"PRIMKEY"},null);
	}

public DocFile5() {
	this((KeyHolderOne)null, (JdbcConnection)null);
}

public DocFile5(JdbcConnection connection) {
	this((KeyHolderOne)null, connection);
}

/**
 * A null key is replaced by a fresh KeyHolderOne, so getPrimkey can always read dataId.keyValue
 * even though that value may itself be null.
 */
public DocFile5(KeyHolderOne dataId, JdbcConnection connection) {
	super(connection);
	if (dataId == null)
		this.dataId = new KeyHolderOne();
	else
		this.dataId = dataId;
	binder = new PropertyRelay(this.dataId,this);
}

/**
 * Dispatches on the same strings that the operations pass to startTask, with "add()" mapping to
 * insert(). An unrecognised name returns without doing anything. Only the "update(dataId)" and
 * "retrieveForUpdate(queryTimeout)" cases read arguments[0], and a value of the wrong type fails
 * with a ClassCastException.
 */
public final void invoke(String methodName, Object arguments[]) throws Exception {
	if (methodName.equals("retrieve()")) {
		retrieve();
		return;
	}
	if (methodName.equals("add()")) {
		insert();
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
		updateWithDataId((KeyHolderOne)arguments[0]);
		return;
	}
	if (methodName.equals("retrieveForUpdate(queryTimeout)")) {
		retrieveForUpdate(((Integer)arguments[0]).intValue());
		return;
	}
	if (methodName.equals("update()")) {
		update();
		return;
	}
	return;
}
public final void setBusy(boolean setting) {
	super.setBusy(setting);
	return;
}
/**
 * When enabled is set, the old value is kept so listeners receive it along with the new one;
 * otherwise the field is only assigned. The plain setters leave changedFlags and the modified
 * state alone, so a value set this way reaches the database through insert() or updateAll(), but
 * through update() only if its flag is set some other way. The five setters below follow the same
 * pattern.
 */
public final void setCod(String param) {
	if (enabled) {
		String oldValue = cod;
		cod = param;
		changeNotifier.firePropertyChange("cod",oldValue,param);
	} else {
		cod = param;
	}
	return;
}
public final void setDirname(String param) {
	if (enabled) {
		String oldValue = dirname;
		dirname = param;
		changeNotifier.firePropertyChange("dirname",oldValue,param);
	} else {
		dirname = param;
	}
	return;
}
public final void setFilename(String param) {
	if (enabled) {
		String oldValue = filename;
		filename = param;
		changeNotifier.firePropertyChange("filename",oldValue,param);
	} else {
		filename = param;
	}
	return;
}
public final void setPgdir(String param) {
	if (enabled) {
		String oldValue = pgdir;
		pgdir = param;
		changeNotifier.firePropertyChange("pgdir",oldValue,param);
	} else {
		pgdir = param;
	}
	return;
}
public final void setPgname(String param) {
	if (enabled) {
		String oldValue = pgname;
		pgname = param;
		changeNotifier.firePropertyChange("pgname",oldValue,param);
	} else {
		pgname = param;
	}
	return;
}
public final void setType(String param) {
	if (enabled) {
		String oldValue = type;
		type = param;
		changeNotifier.firePropertyChange("type",oldValue,param);
	} else {
		type = param;
	}
	return;
}
/**
 * Writes all seven columns, key first, in a single INSERT. Each value is checked before execution,
 * so a cod of "AB" (length 2, over the limit of 1) throws INVALID_LENGTH without any SQL being
 * run.
 */
public final void insert() throws DAException {
	// When the lock is not acquired and the object is dirty, the call is queued under "add()" and
	// returns at once, leaving the modified state unchanged.
	if (!acquireLock() && dirty) {
		startTask("add()",new Object[]{});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("INSERT INTO ").append(getSchemaPrefix()).append("DOCFILE (").append("                   PRIMKEY,").append("                   COD,").append("                   TYPE,").append("                   PGDIR,").append("                   PGNAME,").append("                   DIRNAME,").append("                   FILENAME )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
		{
			// The key column may not be null and may hold at most 10 characters; the same check
			// guards every statement that binds it.
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
		}
		// A null field is bound with setNull of the column's own SQL type instead of being passed
		// through setObject.
		if (cod == null)
			statement.setNull(2, java.sql.Types.CHAR);
		else {
			if (cod.length() > 1) {
				throw new DAException("INVALID_LENGTH","cod");
			}
			statement.setObject(2, cod, java.sql.Types.CHAR);
		}
		if (type == null)
			statement.setNull(3, java.sql.Types.CHAR);
		else {
			if (type.length() > 1) {
				throw new DAException("INVALID_LENGTH","type");
			}
			statement.setObject(3, type, java.sql.Types.CHAR);
		}
		if (pgdir == null)
			statement.setNull(4, java.sql.Types.VARCHAR);
		else {
			if (pgdir.length() > 255) {
				throw new DAException("INVALID_LENGTH","pgdir");
			}
			statement.setObject(4, pgdir, java.sql.Types.VARCHAR);
		}
		if (pgname == null)
			statement.setNull(5, java.sql.Types.VARCHAR);
		else {
			if (pgname.length() > 255) {
				throw new DAException("INVALID_LENGTH","pgname");
			}
			statement.setObject(5, pgname, java.sql.Types.VARCHAR);
		}
		if (dirname == null)
			statement.setNull(6, java.sql.Types.VARCHAR);
		else {
			if (dirname.length() > 255) {
				throw new DAException("INVALID_LENGTH","dirname");
			}
			statement.setObject(6, dirname, java.sql.Types.VARCHAR);
		}
		if (filename == null)
			statement.setNull(7, java.sql.Types.VARCHAR);
		else {
			if (filename.length() > 255) {
				throw new DAException("INVALID_LENGTH","filename");
			}
			statement.setObject(7, filename, java.sql.Types.VARCHAR);
		}
		int result = statement.executeUpdate();
		// Exactly one row must be affected; zero rows and more than one row each raise their own
		// DAException.
		if (result == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (result > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD","add() ",sqle);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("add()",null);
	return;
}
/**
 * The copy gets a cloned key, the same connection as datastore and the same String references. Its
 * changedFlags start all false, whatever flags this object holds.
 */
public final Object clone() {
	DocFile5 result = new DocFile5((KeyHolderOne)dataId.clone(),datastore);
	result.cod = cod;
	result.type = type;
	result.pgdir = pgdir;
	result.pgname = pgname;
	result.dirname = dirname;
	result.filename = filename;
	return result;
}
/**
 * Removes the row whose PRIMKEY equals the current key. Exactly one row must be affected, or a
 * DAException is thrown.
 */
public final void delete() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("delete()",new Object[]{});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(getSchemaPrefix()).append("DOCFILE WHERE ").append("             PRIMKEY = ? ").toString());
		{
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
		}
		int result = statement.executeUpdate();
		if (result == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (result > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD","delete() ",sqle);
	} finally {
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("delete()",null);
	return;
}
/**
 * Two objects are equal only when their keys are equal and all six fields match. The != test
 * passes at once for the same reference or for two nulls, and a null on only one side gives false.
 */
public final boolean equals(Object obj) {
	if (!(obj instanceof DocFile5))
		return false;
	DocFile5 other = (DocFile5)obj;
	if (!dataId.equals(other.dataId))
		return false;
	if (cod != other.cod) {
		if (cod == null)
			return false;
		if (other.cod == null)
			return false;
		if (!cod.equals(other.cod))
			return false;
	}
	if (type != other.type) {
		if (type == null)
			return false;
		if (other.type == null)
			return false;
		if (!type.equals(other.type))
			return false;
	}
	if (pgdir != other.pgdir) {
		if (pgdir == null)
			return false;
		if (other.pgdir == null)
			return false;
		if (!pgdir.equals(other.pgdir))
			return false;
	}
	if (pgname != other.pgname) {
		if (pgname == null)
			return false;
		if (other.pgname == null)
			return false;
		if (!pgname.equals(other.pgname))
			return false;
	}
	if (dirname != other.dirname) {
		if (dirname == null)
			return false;
		if (other.dirname == null)
			return false;
		if (!dirname.equals(other.dirname))
			return false;
	}
	if (filename != other.filename) {
		if (filename == null)
			return false;
		if (other.filename == null)
			return false;
		if (!filename.equals(other.filename))
			return false;
	}
	return true;
}
/**
 * The lookup order is the static default connection, then this instance's datastore, then
 * JdbcConnection.getInstance().
 */
public final JdbcConnection getConnection() {
	if (getDefaultConnection() != null)
		return getDefaultConnection();
	if ((datastore != null))
		return datastore;
	return JdbcConnection.getInstance();
}
public static final JdbcConnection getDefaultConnection() {
	return defaultConnection;
}
public final BaseBean getOwner() {
	return dataId;
}
public final java.lang.String getPrimkey() {
	return dataId.keyValue;
}
public static final java.lang.String getSchemaPrefix() {
	return schemaPrefix;
}
public final boolean hasChildren() {
	return true;
}
/**
 * The object counts as modified when the superclass says so or when its key has been modified.
 */
public final boolean isModified() {
	if (!super.isModified() && !(dataId.modified))
		return false;
	return true;
}
/**
 * Selects the six columns for the current key and copies the first row into the fields through the
 * plain setters, so listeners are notified when enabled is set. No matching row throws
 * METHOD_NO_RESULTS, and success clears all modified flags.
 */
public final void retrieve() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("retrieve()",new Object[]{});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("SELECT              COD,").append("             TYPE,").append("             PGDIR,").append("             PGNAME,").append("             DIRNAME,").append("             FILENAME ").append("        FROM ").append(getSchemaPrefix()).append("DOCFILE WHERE ").append("             PRIMKEY = ? ").toString());
		{
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
		}
		ResultSet results = statement.executeQuery();
		if (!results.next()) {
			statement.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		setCod(results.getString(1));
		// wasNull reports on the column read just before it, so each check has to follow its own
		// getString call.
		if (results.wasNull()) {
			setCod((java.lang.String)null);
		}
		setType(results.getString(2));
		if (results.wasNull()) {
			setType((java.lang.String)null);
		}
		setPgdir(results.getString(3));
		if (results.wasNull()) {
			setPgdir((java.lang.String)null);
		}
		setPgname(results.getString(4));
		if (results.wasNull()) {
			setPgname((java.lang.String)null);
		}
		setDirname(results.getString(5));
		if (results.wasNull()) {
			setDirname((java.lang.String)null);
		}
		setFilename(results.getString(6));
		if (results.wasNull()) {
			setFilename((java.lang.String)null);
		}
		statement.close();
	} catch (SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD","retrieve() ",sqle);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()",null);
	return;
}
/**
 * Makes the next update() or updateWithDataId write all six columns.
 */
public final void markAllChanged() {
	for (int i = 0; i < changedFlags.length; i = i + 1) {
		changedFlags[i] = true;
	}
}
/**
 * Unlike setCod, this fires the change event whether or not enabled is set, marks column 0 for
 * update() and marks the whole object modified.
 */
public final void setCodAndMark(java.lang.String newValue) {

	java.lang.String oldValue = cod;
	changedFlags[0] = true;
	cod = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("cod",oldValue,newValue);
}
/**
 * The new key has all its dirty flags set, and this object is marked modified. Listeners receive
 * two events: one for the key object and one for its key value.
 */
public final void setDataId(KeyHolderOne newValue) throws DAException {

	if (newValue == null) {
		throw new DAException("CANT_SET_DATAID_NULL");
	}
	KeyHolderOne oldValue=dataId;
	dataId = newValue;
	binder.setSource(this.dataId);
	setModified(true);
	for (int i=0; i < dataId.dirtyFlags.length; i++) {
		dataId.dirtyFlags[i]=true;
	}
	firePropertyChange("dataId",oldValue,newValue);
	firePropertyChange("primkey",oldValue.keyValue,newValue.keyValue);
}
public static final void setDefaultConnection(JdbcConnection connection) {
	defaultConnection = connection;
}
public final void setDirnameAndMark(java.lang.String newValue) {

	java.lang.String oldValue = dirname;
	changedFlags[4] = true;
	dirname = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("dirname",oldValue,newValue);
}
public final void setFilenameAndMark(java.lang.String newValue) {

	java.lang.String oldValue = filename;
	changedFlags[5] = true;
	filename = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("filename",oldValue,newValue);
}
/**
 * A false setting also clears the key's modified state and every column flag. A true setting
 * leaves the flags exactly as they are.
 */
public final void setModified(boolean setting) {
	if (!setting) {
		dataId.setModified(false);
		for (int i=0; i < changedFlags.length; i++) {
			changedFlags[i]=false;
		}
	}
	super.setModified(setting);
}
public final void setPgdirAndMark(java.lang.String newValue) {

	java.lang.String oldValue = pgdir;
	changedFlags[2] = true;
	pgdir = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("pgdir",oldValue,newValue);
}
public final void setPgnameAndMark(java.lang.String newValue) {

	java.lang.String oldValue = pgname;
	changedFlags[3] = true;
	pgname = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("pgname",oldValue,newValue);
}
/**
 * Changes the key value in place on the current KeyHolderOne; no listener event is fired here and
 * the binder is not repointed.
 */
public final void setPrimkey(java.lang.String newKey) {
	dataId.setKey(newKey);
}
/**
 * Makes the prefix fit straight before the table name: null gives "", "" stays "", "APP" becomes
 * "APP." and "APP." is kept as it is.
 */
public static final void setSchemaPrefix(java.lang.String newValue) {
	if (newValue == null) {
		schemaPrefix="";
		return;
	}
	if (newValue.equals("")) {
		schemaPrefix=newValue;
		return;
	}
	if (!newValue.endsWith(".")) {
		schemaPrefix=newValue + ".";
		return;
	}
	schemaPrefix=newValue;
}
public final void setTypeAndMark(java.lang.String newValue) {

	java.lang.String oldValue = type;
	changedFlags[1] = true;
	type = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("type",oldValue,newValue);
}
/**
 * Joins the key and the six fields with dots, and null values appear as the text "null". For
 * example, key "K1", cod "A" and every other field null give "K1.A.null.null.null.null.null".
 */
public final java.lang.String toString() {
	return toStringWith(".");
}
public final java.lang.String toStringWith(java.lang.String delim) {
	return new StringBuffer().append(getPrimkey()).append(delim).append(cod).append(delim).append(type).append(delim).append(pgdir).append(delim).append(pgname).append(delim).append(dirname).append(delim).append(filename).toString();
}
/**
 * Writes only the flagged columns, using SQL that metadata builds from the prefix and
 * changedFlags. If nothing is modified it throws NO_CHANGES_MADE before any statement is prepared.
 */
public final void update() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("update()",null);
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		if (!isModified()) {
			throw new DAException("NO_CHANGES_MADE");
		}
		// When the key itself has changed, every column is written, not just the flagged ones.
		if (dataId.modified)
			markAllChanged();
		statement = getConnection().getConnection().prepareStatement(metadata.buildUpdate(getSchemaPrefix(),changedFlags));
		// Parameter positions follow the flagged columns in index order, with the key last. With
		// only flags 2 and 5 set, pgdir goes to 1, filename to 2 and the key to 3.
		int entryNum = 1;
		if (changedFlags[0]) {
			if (cod == null)
				statement.setNull(entryNum++, java.sql.Types.CHAR);
			else {
				if (cod.length() > 1) {
					throw new DAException("INVALID_LENGTH","cod");
				}
				statement.setObject(entryNum++, cod, java.sql.Types.CHAR);
			}
		}
		if (changedFlags[1]) {
			if (type == null)
				statement.setNull(entryNum++, java.sql.Types.CHAR);
			else {
				if (type.length() > 1) {
					throw new DAException("INVALID_LENGTH","type");
				}
				statement.setObject(entryNum++, type, java.sql.Types.CHAR);
			}
		}
		if (changedFlags[2]) {
			if (pgdir == null)
				statement.setNull(entryNum++, java.sql.Types.VARCHAR);
			else {
				if (pgdir.length() > 255) {
					throw new DAException("INVALID_LENGTH","pgdir");
				}
				statement.setObject(entryNum++, pgdir, java.sql.Types.VARCHAR);
			}
		}
		if (changedFlags[3]) {
			if (pgname == null)
				statement.setNull(entryNum++, java.sql.Types.VARCHAR);
			else {
				if (pgname.length() > 255) {
					throw new DAException("INVALID_LENGTH","pgname");
				}
				statement.setObject(entryNum++, pgname, java.sql.Types.VARCHAR);
			}
		}
		if (changedFlags[4]) {
			if (dirname == null)
				statement.setNull(entryNum++, java.sql.Types.VARCHAR);
			else {
				if (dirname.length() > 255) {
					throw new DAException("INVALID_LENGTH","dirname");
				}
				statement.setObject(entryNum++, dirname, java.sql.Types.VARCHAR);
			}
		}
		if (changedFlags[5]) {
			if (filename == null)
				statement.setNull(entryNum++, java.sql.Types.VARCHAR);
			else {
				if (filename.length() > 255) {
					throw new DAException("INVALID_LENGTH","filename");
				}
				statement.setObject(entryNum++, filename, java.sql.Types.VARCHAR);
			}
		}
		{
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(entryNum++, getPrimkey(), java.sql.Types.CHAR);
		}
		int result = statement.executeUpdate();
		if (result == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (result > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
	} catch (SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD","update() ",sqle);
	} finally {
		// The statement is closed here whether or not the update succeeded; a failure while
		// closing is also reported as ERROR_IN_METHOD.
		try {
			if (statement != null)
				statement.close();
		} catch (SQLException sqle2) {
			throw new DAException("ERROR_IN_METHOD","update() ",sqle2);
		}
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("update()",null);
	return;
}
/**
 * Writes the flagged columns and also replaces the key, using the SQL from buildUpdateMixed.
 * Unlike update(), it runs without first checking isModified.
 */
public final void updateWithDataId(KeyHolderOne newId) throws DAException {
	if (!acquireLock() && dirty) {
		startTask("update(dataId)",new Object[]{newId});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		if (newId == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}
		if (dataId.modified)
			markAllChanged();
		statement = getConnection().getConnection().prepareStatement(metadata.buildUpdateMixed(getSchemaPrefix(),changedFlags));
		// The new key comes first, then the flagged columns, then the current key last. With only
		// flag 0 set, the new key goes to 1, cod to 2 and the old key to 3.
		int entryNum = 1;
		{
			if (newId.keyValue == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if (newId.keyValue.length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(entryNum++, newId.keyValue, java.sql.Types.CHAR);
		}
		if (changedFlags[0]) {
			if (cod == null)
				statement.setNull(entryNum++, java.sql.Types.CHAR);
			else {
				if (cod.length() > 1) {
					throw new DAException("INVALID_LENGTH","cod");
				}
				statement.setObject(entryNum++, cod, java.sql.Types.CHAR);
			}
		}
		if (changedFlags[1]) {
			if (type == null)
				statement.setNull(entryNum++, java.sql.Types.CHAR);
			else {
				if (type.length() > 1) {
					throw new DAException("INVALID_LENGTH","type");
				}
				statement.setObject(entryNum++, type, java.sql.Types.CHAR);
			}
		}
		if (changedFlags[2]) {
			if (pgdir == null)
				statement.setNull(entryNum++, java.sql.Types.VARCHAR);
			else {
				if (pgdir.length() > 255) {
					throw new DAException("INVALID_LENGTH","pgdir");
				}
				statement.setObject(entryNum++, pgdir, java.sql.Types.VARCHAR);
			}
		}
		if (changedFlags[3]) {
			if (pgname == null)
				statement.setNull(entryNum++, java.sql.Types.VARCHAR);
			else {
				if (pgname.length() > 255) {
					throw new DAException("INVALID_LENGTH","pgname");
				}
				statement.setObject(entryNum++, pgname, java.sql.Types.VARCHAR);
			}
		}
		if (changedFlags[4]) {
			if (dirname == null)
				statement.setNull(entryNum++, java.sql.Types.VARCHAR);
			else {
				if (dirname.length() > 255) {
					throw new DAException("INVALID_LENGTH","dirname");
				}
				statement.setObject(entryNum++, dirname, java.sql.Types.VARCHAR);
			}
		}
		if (changedFlags[5]) {
			if (filename == null)
				statement.setNull(entryNum++, java.sql.Types.VARCHAR);
			else {
				if (filename.length() > 255) {
					throw new DAException("INVALID_LENGTH","filename");
				}
				statement.setObject(entryNum++, filename, java.sql.Types.VARCHAR);
			}
		}
		{
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(entryNum++, getPrimkey(), java.sql.Types.CHAR);
		}
		int result = statement.executeUpdate();
		if (result == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (result > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		// The object switches to the new key only after exactly one row has changed; any failure
		// before this point keeps the old key.
		setDataId(newId);
	} catch (SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD","update(dataId) ",sqle);
	} finally {
		try {
			if (statement != null)
				statement.close();
		} catch (SQLException sqle2) {
			throw new DAException("ERROR_IN_METHOD","update(dataId) ",sqle2);
		}
		statement = null;
		setBusy(false);
	}
	// This also clears the modified and dirty state that setDataId has just set on the new key.
	setModified(false);
	errorHandler.notifyModified("update(dataId)",null);
	return;
}
/**
 * Writes all six columns whatever changedFlags holds, looking the row up by the current key.
 */
public final void updateAll() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("updateAll()",new Object[]{});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("UPDATE ").append(getSchemaPrefix()).append("DOCFILE SET ").append("                   COD = ?, ").append("                   TYPE = ?, ").append("                   PGDIR = ?, ").append("                   PGNAME = ?, ").append("                   DIRNAME = ?, ").append("                   FILENAME = ?").append("         WHERE ").append("             PRIMKEY = ? ").toString());
		if (cod == null)
			statement.setNull(1, java.sql.Types.CHAR);
		else {
			if (cod.length() > 1) {
				throw new DAException("INVALID_LENGTH","cod");
			}
			statement.setObject(1, cod, java.sql.Types.CHAR);
		}
		if (type == null)
			statement.setNull(2, java.sql.Types.CHAR);
		else {
			if (type.length() > 1) {
				throw new DAException("INVALID_LENGTH","type");
			}
			statement.setObject(2, type, java.sql.Types.CHAR);
		}
		if (pgdir == null)
			statement.setNull(3, java.sql.Types.VARCHAR);
		else {
			if (pgdir.length() > 255) {
				throw new DAException("INVALID_LENGTH","pgdir");
			}
			statement.setObject(3, pgdir, java.sql.Types.VARCHAR);
		}
		if (pgname == null)
			statement.setNull(4, java.sql.Types.VARCHAR);
		else {
			if (pgname.length() > 255) {
				throw new DAException("INVALID_LENGTH","pgname");
			}
			statement.setObject(4, pgname, java.sql.Types.VARCHAR);
		}
		if (dirname == null)
			statement.setNull(5, java.sql.Types.VARCHAR);
		else {
			if (dirname.length() > 255) {
				throw new DAException("INVALID_LENGTH","dirname");
			}
			statement.setObject(5, dirname, java.sql.Types.VARCHAR);
		}
		if (filename == null)
			statement.setNull(6, java.sql.Types.VARCHAR);
		else {
			if (filename.length() > 255) {
				throw new DAException("INVALID_LENGTH","filename");
			}
			statement.setObject(6, filename, java.sql.Types.VARCHAR);
		}
		{
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(7, getPrimkey(), java.sql.Types.CHAR);
		}
		int result = statement.executeUpdate();
		if (result == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (result > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD","updateAll() ",sqle);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("updateAll()",null);
	return;
}
/**
 * Reads the row through the stored procedure DOCFILEUPRET instead of a SELECT. Parameter 1 is the
 * row-count hint, 2 is the key and 3 is the schema prefix. Values pass through the plain setters,
 * but this method takes no lock, does not change the busy flag and does not reset the modified
 * state.
 */
public final void fetchViaProcedure(int optimizeForRows) throws DAException {
	java.sql.CallableStatement cstmt = null;
	try {
		cstmt = getConnection().getConnection().prepareCall(new StringBuffer().append("Call ").append(getSchemaPrefix()).append("DOCFILEUPRET").append("(?,?,?) ").toString());
		cstmt.setString(2, getPrimkey());
		cstmt.setInt(1, optimizeForRows);
		cstmt.setString(3, getSchemaPrefix());
		boolean returnedResults = cstmt.execute();
		// execute() returns false when the first result is not a result set, and that case is
		// reported the same way as an empty result.
		if (!returnedResults) {
			throw new DAException("METHOD_NO_RESULTS");
		}
		ResultSet results = cstmt.getResultSet();
		if (!results.next()) {
			cstmt.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		setCod(results.getString(1));
		if (results.wasNull()) {
			setCod((java.lang.String)null);
		}
		setType(results.getString(2));
		if (results.wasNull()) {
			setType((java.lang.String)null);
		}
		setPgdir(results.getString(3));
		if (results.wasNull()) {
			setPgdir((java.lang.String)null);
		}
		setPgname(results.getString(4));
		if (results.wasNull()) {
			setPgname((java.lang.String)null);
		}
		setDirname(results.getString(5));
		if (results.wasNull()) {
			setDirname((java.lang.String)null);
		}
		setFilename(results.getString(6));
		if (results.wasNull()) {
			setFilename((java.lang.String)null);
		}
		cstmt.close();
	} catch (SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD","retrieve() ",sqle);
	} finally {
		// The finally block hands the statement to AbstractCursor.closeStatement whether reading
		// succeeded or not.
		AbstractCursor.closeStatement(cstmt);
	}
}
/**
 * Same read as retrieve(), but the SELECT ends in FOR UPDATE so the database locks the row for the
 * current transaction. It reports to the handler as "retrieve()".
 */
public final void retrieveForUpdate(int queryTimeout) throws DAException {
	if (!acquireLock() && dirty) {
		startTask("retrieveForUpdate(queryTimeout)",new Object[]{Integer.valueOf(queryTimeout)});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("SELECT              COD,").append("             TYPE,").append("             PGDIR,").append("             PGNAME,").append("             DIRNAME,").append("             FILENAME ").append("        FROM ").append(getSchemaPrefix()).append("DOCFILE WHERE ").append("             PRIMKEY = ?  FOR UPDATE").toString());
		{
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
		}
		// A JDBC query timeout is given in seconds, and zero means no limit.
		statement.setQueryTimeout(queryTimeout);
		ResultSet results = statement.executeQuery();
		if (!results.next()) {
			statement.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		setCod(results.getString(1));
		if (results.wasNull()) {
			setCod((java.lang.String)null);
		}
		setType(results.getString(2));
		if (results.wasNull()) {
			setType((java.lang.String)null);
		}
		setPgdir(results.getString(3));
		if (results.wasNull()) {
			setPgdir((java.lang.String)null);
		}
		setPgname(results.getString(4));
		if (results.wasNull()) {
			setPgname((java.lang.String)null);
		}
		setDirname(results.getString(5));
		if (results.wasNull()) {
			setDirname((java.lang.String)null);
		}
		setFilename(results.getString(6));
		if (results.wasNull()) {
			setFilename((java.lang.String)null);
		}
		statement.close();
	} catch (SQLException sqle) {
		throw new DAException("ERROR_IN_METHOD","retrieve() ",sqle);
	} finally {
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()",null);
	return;
}
}
