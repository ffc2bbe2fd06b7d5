/*
 * Maps one row of the prgname table, whose key (configname, extension) lives in the FileConfig
 * held in dataId and whose data columns are directoryname, filename and nicon. Setters change
 * fields in memory, while the assign methods also mark a per-column flag in changedFlags and set
 * the modified state. retrieve, insert, update, updateByDataId, updateAll and delete move data
 * between the fields and the database through prepared statements. Each of those first calls
 * acquireLock(); when that fails while dirty is set, it hands its own name to startTask and
 * returns, and invoke later maps the same name back to the method. On success each ends with
 * setModified(false), which clears the column flags, and a notification to errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access bean for one row of the "prgname" table, keyed by configname and extension.
 */

public final class ProgramRecord2 extends PersistentObject implements Cloneable, Serializable {

	/**
	 * Holds the two key columns; never null after construction, because the constructors supply an
	 * empty FileConfig and setDataId rejects null.
	 */
	public FileConfig dataId;
	/**
	 * Transient, so it is not serialized; setDataId re-points it at the new key object.
	 */
	private transient PropertyRelay dataIdBinder;
	public String directoryName = null;
	public String fileName = null;
	public short iconIndex = (short) 0;
	private static JdbcConnection connectionSource;
	/**
	 * Static, so every instance reads the same prefix; it is put in front of the quoted table name
	 * in each SQL statement, e.g. dbo."prgname".
	 */
	private static String schemaPrefix = "dbo.";

	/**
	 * One flag per updatable column in the order of the second array of updateBuilder: 0
	 * directoryname, 1 filename, 2 nicon. update and updateByDataId pass them to the builder and
	 * bind a value only for flags that are set.
	 */
	public boolean[] changedFlags = { false, false, false };
	/**
	 * Shared by all instances; its arrays name the key columns, the updatable columns and the
	 * WHERE columns.
	 */
	public static UpdateStatement updateBuilder = new UpdateStatement("prgname", new String[] { "configname", "extension" }, new String[] { "directoryname", "filename", "nicon" }, new String[] { "configname", "extension" }, null);


public ProgramRecord2() {
	this(null,null);
}


public ProgramRecord2(JdbcConnection connection) {
	this(null,connection);
}


public ProgramRecord2(FileConfig id, JdbcConnection connection) {
	super(connection);
	if (id == null)
		dataId = new FileConfig();
	else
		dataId = id;
	// The binder is built only after dataId is settled, since it is tied to that object.
	dataIdBinder = new PropertyRelay(dataId,this);
}


public final void setBusy(boolean changedValue) {
	super.setBusy(changedValue);
}


public final void setConfigName(String naturalKey10) {
	dataId.setConfigNameValue(naturalKey10);
}


/**
 * With enabled false the value changes silently. In neither case is changedFlags touched, so
 * update() will not write this column unless an assign method or markAllChanged has set its flag,
 * or the key is modified.
 */
public final void setDirectoryName(String newDirectoryName) {
	if (enabled) {
		String oldDirectoryName = directoryName;
		directoryName = newDirectoryName;
		changeNotifier.firePropertyChange("directoryname", oldDirectoryName, newDirectoryName);
	}
	else {
		directoryName = newDirectoryName;
	}
}


public final void setExtension(String naturalKey20) {
	dataId.setExtension(naturalKey20);
}


public final void setFileName(String newFileName) {
	if (enabled) {
		String oldFileName = fileName;
		fileName = newFileName;
		changeNotifier.firePropertyChange("filename", oldFileName, newFileName);
	}
	else {
		fileName = newFileName;
	}
}


public final void setIconIndex(short newIconIndex) {
	if (enabled) {
		short oldIconIndex = iconIndex;
		iconIndex = newIconIndex;
		// Primitive shorts are boxed because firePropertyChange takes objects.
		changeNotifier.firePropertyChange("nicon", new Short(oldIconIndex), new Short(newIconIndex));
	}
	else {
		iconIndex = newIconIndex;
	}
}


/**
 * The copy gets a cloned key and the same datastore; changedFlags is not copied, so the clone
 * starts with a fresh array of false flags.
 */
public final Object clone() {
	ProgramRecord2 rv = new ProgramRecord2((FileConfig)dataId.clone(),datastore);
	rv.directoryName = directoryName;
	rv.fileName = fileName;
	rv.iconIndex = iconIndex;
	return rv;
}


/**
 * Compares the key, both strings null-safely (two nulls are equal, one null is not) and the icon
 * index; connection and change flags play no part.
 */
public final boolean equals(Object obj) {
	if (! (obj instanceof ProgramRecord2)) {
		return false;
	}
    ProgramRecord2 other = (ProgramRecord2)obj;
	
	if (! dataId.equals(other.dataId)) {
		return false;
	}
    if (directoryName != other.directoryName) {
		if (directoryName == null || other.directoryName == null) { return false; }
		else {
			if (! directoryName.equals(other.directoryName)) { return false; }
		}
    }
    if (fileName != other.fileName) {
		if (fileName == null || other.fileName == null) { return false; }
		else {
			if (! fileName.equals(other.fileName)) { return false; }
		}
    }
    if (iconIndex != other.iconIndex) {
		return false;
    }
	return true;
}


public final String getConfigName() {
	return dataId.configName;
}


/**
 * Prefers the static shared connection, then the one given at construction, then
 * JdbcConnection.getInstance().
 */
public final JdbcConnection getConnection() {
	if (getSharedConnection() != null) {
		return getSharedConnection();
	}
	if (datastore != null) {
		return datastore;
	}
	return JdbcConnection.getInstance();
}


public static final JdbcConnection getSharedConnection() {
	return connectionSource;
}


public final String getExtension() {
	return dataId.extension;
}


public final BaseBean getOwner() {
	return dataId;
}


public static final String getSchemaPrefix() {
	return schemaPrefix;
}


public final boolean hasChildren() {
	return true;
}


/**
 * A change to the key object alone also counts, so update() does not reject it with
 * NO_CHANGES_MADE.
 */
public final boolean isModified() {
	if (super.isModified() || dataId.modified) {
		return true;
	}
	return false;
}


public final void retrieve() throws DAException {
	ResultSet set;
	
	if (! acquireLock()  &&  dirty) {
		startTask("retrieve()",new Object[0]);
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		statement = getConnection().getConnection().prepareStatement(
			new StringBuffer("SELECT              \"directoryname\",             \"filename\",             \"nicon\"         FROM ").append(getSchemaPrefix()).
			append("\"prgname\" WHERE ").append("             \"configname\" = ? AND ").
			append("             \"extension\" = ? ").toString());
		// Key checks run after the statement is prepared, and a null or too long key throws before
		// anything is executed.
		if (getConfigName() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","configname");
		}
		// Key limits are 20 characters for configname and 10 for extension, the same in every
		// statement here.
		if (getConfigName().length() > 20) {
			throw new DAException("INVALID_LENGTH","configname");
		}
		statement.setObject(1,getConfigName(),java.sql.Types.CHAR);
		if (getExtension() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","extension");
		}
		if (getExtension().length() > 10) {
			throw new DAException("INVALID_LENGTH","extension");
		}
		statement.setObject(2,getExtension(),java.sql.Types.CHAR);
		set = statement.executeQuery();
		// Finding zero rows is an error; only the first row is read even if more match.
		if (! set.next()) {
			statement.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		// The setters are used so that listeners hear about each loaded value when enabled is
		// true; a NULL column is stored as null, and a NULL nicon reads as 0 from getShort.
		setDirectoryName(set.getString(1));
		if (set.wasNull()) { setDirectoryName((String)null); }
		setFileName(set.getString(2));
		if (set.wasNull()) { setFileName((String)null); }
		setIconIndex(set.getShort(3));
		set.close();
		statement.close();
	}
	catch (SQLException x) {
		throw new DAException("ERROR_IN_METHOD","retrieve() ",x);
	}
	finally {
		// Runs on success and failure alike, so busy is always cleared; setModified(false) below
		// runs only when no exception escaped.
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()",null);
}


/**
 * Forces update() and updateByDataId to bind all three columns.
 */
public final void markAllChanged() {
	for (int x=0; x < changedFlags.length; x++) {
		changedFlags[x] = true;
	}
}


/**
 * Writes the config name on dataId, exactly as setConfigName does.
 */
public final void setFileNameOnData(String naturalKey10) {
	dataId.setConfigNameValue(naturalKey10);
}


/**
 * Marks every key flag and the record as modified, then fires dataId, configname and extension
 * changes with their old and new values.
 */
public final void setDataId(FileConfig naturalKey) throws DAException {
	if (naturalKey == null) {
		throw new DAException("CANT_SET_DATAID_NULL");
	}
	FileConfig oldNaturalKey = dataId;
	dataId = naturalKey;
	dataIdBinder.setSource(dataId);
	setModified(true);
	for (int x=0; x < dataId.changedFlags.length; x++) {
		dataId.changedFlags[x] = true;
	}
	firePropertyChange("dataId",oldNaturalKey,naturalKey);
	firePropertyChange("configname",oldNaturalKey.configName,naturalKey.configName);
	firePropertyChange("extension",oldNaturalKey.extension,naturalKey.extension);
}


/**
 * Unlike setDirectoryName, always fires the event and marks column 0 for the next update().
 */
public final void assignDirectoryName(String newDirectoryName) {
	String oldDirectoryName = directoryName;
	changedFlags[0] = true;
	directoryName = newDirectoryName;
	setModified(true);
	changeNotifier.firePropertyChange("directoryname", oldDirectoryName, newDirectoryName);
}


public final void setExtensionOnData(String naturalKey20) {
	dataId.setExtension(naturalKey20);
}


public final void assignFileName(String newFileName) {
	String oldFileName = fileName;
	changedFlags[1] = true;
	fileName = newFileName;
	setModified(true);
	changeNotifier.firePropertyChange("filename", oldFileName, newFileName);
}


/**
 * Clearing also resets the key's modified state and all column flags; setting true leaves the
 * flags as they are.
 */
public final void setModified(boolean changedValue) {
	if (changedValue == false) {
		dataId.setModified(false);
		for (int x=0; x < changedFlags.length; x++) {
			changedFlags[x] = false;
		}
	}
	super.setModified(changedValue);
}


public final void assignIconIndex(short newIconIndex) {
	short oldIconIndex = iconIndex;
	changedFlags[2] = true;
	iconIndex = newIconIndex;
	setModified(true);
	changeNotifier.firePropertyChange("nicon", new Short(oldIconIndex), new Short(newIconIndex));
}


/**
 * Normalizes to an empty string or a dot-ended prefix: null and "" give "", "sales" becomes
 * "sales." and "sales." is kept.
 */
public static final void setSchemaPrefix(String newSchemaPrefix) {
	if (newSchemaPrefix == null) {
		schemaPrefix = "";
	}
	else if (newSchemaPrefix.equals("")) {
		schemaPrefix = newSchemaPrefix;
	}
	else if (! newSchemaPrefix.endsWith(".")) {
		schemaPrefix = new StringBuffer(newSchemaPrefix).append(".").toString();
	}
	else {
		schemaPrefix = newSchemaPrefix;
	}
}


public final String toString() {
	return joinFields(".");
}


/**
 * Joins key, directory, file and icon in column order; a null string field appears as "null", e.g.
 * CFG, TXT, null, a.exe, 3 with "." gives CFG.TXT.null.a.exe.3.
 */
public final String joinFields(String joinChars) {
	String rv;
	rv = new StringBuffer(getConfigName()).append(joinChars).append(getExtension()).
		append(joinChars).append(directoryName).append(joinChars).
		append(fileName).append(joinChars).append(String.valueOf(iconIndex)).toString();
	return rv;
}


public final void update() throws DAException {
	int updateCount;
	int stmtPos;

	if (! acquireLock()  &&  dirty) {
		startTask("update()",null);
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		// A record with no changes is rejected before any statement is prepared.
		if (! isModified()) {
			throw new DAException("NO_CHANGES_MADE");
		}
		// A changed key means every column is rewritten, not only the flagged ones.
		if (dataId.modified) {
			markAllChanged();
		}
		statement = getConnection().getConnection().prepareStatement(updateBuilder.buildUpdate(getSchemaPrefix(),changedFlags));
		// Parameters follow the flag order and then the two key columns, so positions depend on
		// how many flags are set: with only flag 1 set, fileName is 1, configname 2 and extension
		// 3.
		stmtPos = 1;
		if (changedFlags[0]) {
			// directoryname accepts NULL, while filename below is NOT NULL.
			// Both are limited to 255 characters.
			if (directoryName == null) {
				statement.setNull(stmtPos++,java.sql.Types.VARCHAR);
			}
			else {
				if (directoryName.length() > 255) {
					throw new DAException("INVALID_LENGTH","directoryname");
				}
				statement.setObject(stmtPos++,directoryName,java.sql.Types.VARCHAR);
			}
		}
		if (changedFlags[1]) {
			if (fileName == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","filename");
			}
			if (fileName.length() > 255) {
				throw new DAException("INVALID_LENGTH","filename");
			}
			statement.setObject(stmtPos++,fileName,java.sql.Types.VARCHAR);
		}
		if (changedFlags[2]) {
			// The short is widened and bound as INTEGER.
			statement.setObject(stmtPos++,new Integer(iconIndex),java.sql.Types.INTEGER);
		}
		if (getConfigName() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","configname");
		}
		if (getConfigName().length() > 20) {
			throw new DAException("INVALID_LENGTH","configname");
		}
		statement.setObject(stmtPos++,getConfigName(),java.sql.Types.CHAR);
		if (getExtension() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","extension");
		}
		if (getExtension().length() > 10) {
			throw new DAException("INVALID_LENGTH","extension");
		}
		statement.setObject(stmtPos,getExtension(),java.sql.Types.CHAR);
		// Exactly one row must change: zero gives METHOD_AFFCTD_NOROWS and more than one gives
		// METHOD_AFFCTD_MULTROWS.
		if ((updateCount = statement.executeUpdate()) == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (updateCount > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
	} catch (SQLException sqlx2) {
		throw new DAException("ERROR_IN_METHOD","update() ",sqlx2);
	} finally {
		// Close failures are wrapped the same way as statement failures, and an exception thrown
		// here replaces any exception from the try block.
		try {
			if (statement != null) {
				statement.close();
			}
		} catch (SQLException cex) {
			throw new DAException("ERROR_IN_METHOD","update() ",cex);
		}
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("update()",null);
}


/**
 * Binds naturalKey's two columns first, then the flagged columns, then the current key, and that
 * order must match the text buildUpdateMixed returns; on success dataId becomes naturalKey.
 */
public final void updateByDataId(FileConfig naturalKey) throws DAException {
	int updateCount;
	int stmtPos;
	if (! acquireLock()  &&  dirty) {
		startTask("update(dataId)",new Object[]{naturalKey});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		if (naturalKey == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}
		if (dataId.modified) {
			markAllChanged();
		}
		statement = getConnection().getConnection().prepareStatement(updateBuilder.buildUpdateMixed(getSchemaPrefix(),changedFlags));
		stmtPos = 1;
		// The target key gets the same null and length limits as the current key.
		if (naturalKey.configName == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","configname");
		}
		if (naturalKey.configName.length() > 20) {
			throw new DAException("INVALID_LENGTH","configname");
		}
		statement.setObject(stmtPos++,naturalKey.configName,java.sql.Types.CHAR);
		if (naturalKey.extension == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","extension");
		}
		if (naturalKey.extension.length() > 10) {
			throw new DAException("INVALID_LENGTH","extension");
		}
		statement.setObject(stmtPos++,naturalKey.extension,java.sql.Types.CHAR);
		if (changedFlags[0]) {
			if (directoryName == null) {
				statement.setNull(stmtPos++,java.sql.Types.VARCHAR);
			}
			else {
				if (directoryName.length() > 255) {
					throw new DAException("INVALID_LENGTH","directoryname");
				}
				statement.setObject(stmtPos++,directoryName,java.sql.Types.VARCHAR);
			}
		}
		if (changedFlags[1]) {
			if (fileName == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","filename");
			}
			if (fileName.length() > 255) {
				throw new DAException("INVALID_LENGTH","filename");
			}
			statement.setObject(stmtPos++,fileName,java.sql.Types.VARCHAR);
		}
		if (changedFlags[2]) {
			statement.setObject(stmtPos++,new Integer(iconIndex),java.sql.Types.INTEGER);
		}
		if (getConfigName() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","configname");
		}
		if (getConfigName().length() > 20) {
			throw new DAException("INVALID_LENGTH","configname");
		}
		statement.setObject(stmtPos++,getConfigName(),java.sql.Types.CHAR);
		if (getExtension() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","extension");
		}
		if (getExtension().length() > 10) {
			throw new DAException("INVALID_LENGTH","extension");
		}
		statement.setObject(stmtPos,getExtension(),java.sql.Types.CHAR);
		if ((updateCount = statement.executeUpdate()) == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (updateCount > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		// setDataId marks the record as modified, and the setModified(false) after the finally
		// block then clears it.
		setDataId(naturalKey);
	} catch (SQLException sqlx2) {
		throw new DAException("ERROR_IN_METHOD","update(dataId) ",sqlx2);
	} finally {
		try {
			if (statement != null) {
				statement.close();
			}
		} catch (SQLException cex) {
			throw new DAException("ERROR_IN_METHOD","update(dataId) ",cex);
		}
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("update(dataId)",null);
}


/**
 * Dispatches the names used with startTask; an unknown name does nothing, and only update(dataId)
 * reads parmsList, taking its first element as the new key.
 */
public final void invoke(String operName,Object[] parmsList) throws Exception {
	if (operName.equals("retrieve()")) {
		retrieve();
		return;
	}
	if (operName.equals("add()")) {
		insert();
		return;
	}
	if (operName.equals("delete()")) {
		delete();
		return;
	}
	if (operName.equals("updateAll()")) {
		updateAll();
		return;
	}
	if (operName.equals("update(dataId)")) {
		updateByDataId((FileConfig)parmsList[0]);
		return;
	}
	if (operName.equals("update()")) {
		update();
		return;
	}
}


/**
 * Binds all five columns by fixed position; directoryname may be NULL, filename may not.
 */
public final void insert() throws DAException {
	int updateCount;
	if (! acquireLock()  &&  dirty) {
		startTask("add()",new Object[0]);
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		statement = getConnection().getConnection().prepareStatement(
			new StringBuffer("INSERT INTO ").append(getSchemaPrefix()).append("\"prgname\" (").
			append("                   \"configname\",").append("                   \"extension\",").
			append("                   \"directoryname\",").append("                   \"filename\",").
			append("                   \"nicon\" )").append("           VALUES (?,").
			append("                   ?,").append("                   ?,").append("                   ?,").
			append("                   ?) ").toString());
		if (getConfigName() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","configname");
		}
		if (getConfigName().length() > 20) {
			throw new DAException("INVALID_LENGTH","configname");
		}
		statement.setObject(1,getConfigName(),java.sql.Types.CHAR);
		if (getExtension() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","extension");
		}
		if (getExtension().length() > 10) {
			throw new DAException("INVALID_LENGTH","extension");
		}
		statement.setObject(2,getExtension(),java.sql.Types.CHAR);
		if (directoryName == null) {
			statement.setNull(3,java.sql.Types.VARCHAR);
		}
		else {
			if (directoryName.length() > 255) {
				throw new DAException("INVALID_LENGTH","directoryname");
			}
			statement.setObject(3,directoryName,java.sql.Types.VARCHAR);
		}
		if (fileName == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","filename");
		}
		if (fileName.length() > 255) {
			throw new DAException("INVALID_LENGTH","filename");
		}
		statement.setObject(4,fileName,java.sql.Types.VARCHAR);
		statement.setObject(5,new Integer(iconIndex),java.sql.Types.INTEGER);
		if ((updateCount = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (updateCount > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	}
	catch (SQLException x) {
		throw new DAException("ERROR_IN_METHOD","add() ",x);
	}
	finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("add()",null);
}


/**
 * Deletes by the current key only; field values play no part.
 */
public final void delete() throws DAException {
	int updateCount;
	if (! acquireLock()  &&  dirty) {
		startTask("delete()",new Object[0]);
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		statement = getConnection().getConnection().prepareStatement(
			new StringBuffer("DELETE FROM ").append(getSchemaPrefix()).append("\"prgname\" WHERE ").
			append("             \"configname\" = ? AND ").append("             \"extension\" = ? ").
			toString());
		if (getConfigName() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","configname");
		}
		if (getConfigName().length() > 20) {
			throw new DAException("INVALID_LENGTH","configname");
		}
		statement.setObject(1,getConfigName(),java.sql.Types.CHAR);
		if (getExtension() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","extension");
		}
		if (getExtension().length() > 10) {
			throw new DAException("INVALID_LENGTH","extension");
		}
		statement.setObject(2,getExtension(),java.sql.Types.CHAR);
		if ((updateCount = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (updateCount > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	}
	catch (SQLException x) {
		throw new DAException("ERROR_IN_METHOD","delete() ",x);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("delete()",null);
}


/**
 * Writes all three data columns whatever changedFlags holds, matching the row by the current key.
 */
public final void updateAll() throws DAException {
	int updateCount;
	if (! acquireLock()  &&  dirty) {
		startTask("updateAll()",new Object[0]);
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		statement = getConnection().getConnection().prepareStatement(
			new StringBuffer("UPDATE ").append(getSchemaPrefix()).append("\"prgname\" SET ").
			append("                   \"directoryname\" = ?, ").append("                   \"filename\" = ?, ").
			append("                   \"nicon\" = ?").append("         WHERE ").
			append("             \"configname\" = ? AND ").append("             \"extension\" = ? ").toString());
		if (directoryName == null) {
			statement.setNull(1,java.sql.Types.VARCHAR);
		}
		else {
			if (directoryName.length() > 255) {
				throw new DAException("INVALID_LENGTH","directoryname");
			}
			statement.setObject(1,directoryName,java.sql.Types.VARCHAR);
		}
		if (fileName == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","filename");
		}
		if (fileName.length() > 255) {
			throw new DAException("INVALID_LENGTH","filename");
		}
		statement.setObject(2,fileName,java.sql.Types.VARCHAR);
		statement.setObject(3,new Integer(iconIndex),java.sql.Types.INTEGER);
		if (getConfigName() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","configname");
		}
		if (getConfigName().length() > 20) {
			throw new DAException("INVALID_LENGTH","configname");
		}
		statement.setObject(4,getConfigName(),java.sql.Types.CHAR);
		if (getExtension() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE","extension");
		}
		if (getExtension().length() > 10) {
			throw new DAException("INVALID_LENGTH","extension");
		}
		statement.setObject(5,getExtension(),java.sql.Types.CHAR);
		if ((updateCount = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (updateCount > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	}
	catch (SQLException x) {
		throw new DAException("ERROR_IN_METHOD","updateAll() ",x);
	}
	finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("updateAll()",null);
}
}
