package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Data bean for a row of the MAILFILE table.
 */
public final class MailFile4 extends PersistentObject implements Cloneable, Serializable {
/**
 * With no holder and no connection, getConnection falls back to the class default or the shared
 * instance.
 */
public MailFile4() {
	this(null, null);
}
/**
 * @param con the connection to use
 */
public MailFile4(JdbcConnection con) {
	this(null, con);
}
/**
 * @param paramDataId the primary key holder, or null for a new one
 * @param con the connection to use
 */
public MailFile4(KeyHolderTwo paramDataId, JdbcConnection con) {
	super(con);
	// A null holder is replaced by a fresh one, so dataId is never null afterwards.
	if (paramDataId == null)
		dataId = new KeyHolderTwo();
	else
		dataId = paramDataId;
	// Built after dataId is set because the tracker observes that holder.
	tracker = new PropertyRelay(dataId, this);
}
// -------------------------------------------------------------------------------
/**
 * Runs a queued call by its label.
 */
public final void invoke(String aLabel, Object[] aDataArgs) throws Exception {
	// Labels must match the ones given to startTask exactly; an unknown label does nothing.
	if (aLabel.equals("retrieve()")) {
		retrieve();
		return;
	}
	if (aLabel.equals("retrieveLocked(int)")) {
		retrieveLocked(((Integer) aDataArgs[0]).intValue());
		return;
	}
	if (aLabel.equals("add()")) {
		add();
		return;
	}
	if (aLabel.equals("delete()")) {
		delete();
		return;
	}
	if (aLabel.equals("updateAll()")) {
		updateAll();
		return;
	}
	if (aLabel.equals("update(dataId)")) {
		// This label is queued with the new key holder as its only argument.
		updateDataId((KeyHolderTwo) aDataArgs[0]);
		return;
	}
	if (aLabel.equals("update()")) {
		update();
		return;
	}
}
/**
 * Delegates to the superclass.
 * @param aFlag boolean
 */
public final void setBusy(boolean aFlag) {
	super.setBusy(aFlag);
}
/**
 * Sets the COD field.
 */
public final void setCod(String aValue) {
	// Listeners hear of the change only while enabled is set; otherwise the field is written
	// silently and no change flag is touched.
	if (enabled) { // notify listeners of the change
		String oldValue = cod;
		cod = aValue;
		changeNotifier.firePropertyChange("cod", oldValue, aValue);
	} else // set without notification
		cod = aValue;
}
/**
 * Sets the DIRNAME field.
 */
public final void setDirname(String aValue) {
	if (enabled) { // notify listeners of the change
		String oldValue = this.dirname;
		this.dirname = aValue;
		changeNotifier.firePropertyChange("dirname", oldValue, aValue);
	} else // set without notification
		this.dirname = aValue;
}
/**
 * Sets the FILENAME field.
 */
public final void setFilename(String aValue) {
	if (enabled) { // notify listeners of the change
		String oldValue = filename;
		filename = aValue;
		changeNotifier.firePropertyChange("filename", oldValue, aValue);
	} else // set without notification
		filename = aValue;
}
/**
 * Sets the PGDIR field.
 */
public final void setPgdir(String aValue) {
	if (enabled) { // notify listeners of the change
		String oldValue = pgdir;
		pgdir = aValue;
		changeNotifier.firePropertyChange("pgdir", oldValue, aValue);
	} else // set without notification
		pgdir = aValue;
}
/**
 * Sets the PGNAME field.
 */
public final void setPgname(String aValue) {
	if (enabled) { // notify listeners of the change
		String oldValue = pgname;
		pgname = aValue;
		changeNotifier.firePropertyChange("pgname", oldValue, aValue);
	} else // set without notification
		pgname = aValue;
}
/**
 * Sets the TYPE field.
 */
public final void setType(String aValue) {
	if (enabled) { // notify listeners of the change
		String oldValue = type;
		type = aValue;
		changeNotifier.firePropertyChange("type", oldValue, aValue);
	} else // set without notification
		type = aValue;
}
// -------------------------------------------------------------------------------
public final void add() throws DAException {
	// Thread-safety
	if (!acquireLock() && dirty) {
		// Queue the call if the lock is not acquired and the object is dirty.
		Object[] someArgs = {};
		// The call is queued only when the lock is not acquired and the object is dirty; in every
		// other case it runs now. invoke replays it later by this label.
		this.startTask("add()", someArgs);
		return;
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		statement = getConnection().getConnection().prepareStatement(
			"INSERT INTO " + getSchema() + "MAILFILE (" + "                   PRIMKEY," + "                   COD," + "                   TYPE," + "                   PGDIR," + "                   PGNAME," + "                   DIRNAME," + "                   FILENAME )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
		// Only the key is required; the other columns go in as SQL NULL when null. Limits are 10
		// characters for the key, 1 for COD and TYPE and 255 for the rest, and an over-long value
		// throws before the statement executes.
		if (getPrimkey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		else if (getPrimkey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		else
			statement.setObject(1, getPrimkey(), Types.CHAR);
		if (cod == null)
			statement.setNull(2, Types.CHAR);
		else if (cod.length() > 1)
			throw new DAException("INVALID_LENGTH", "cod");
		else
			statement.setObject(2, cod, Types.CHAR);
		if (type == null)
			statement.setNull(3, Types.CHAR);
		else if (type.length() > 1)
			throw new DAException("INVALID_LENGTH", "type");
		else
			statement.setObject(3, type, Types.CHAR);
		if (pgdir == null)
			statement.setNull(4, Types.VARCHAR);
		else if (pgdir.length() > 255)
			throw new DAException("INVALID_LENGTH", "pgdir");
		else
			statement.setObject(4, pgdir, Types.VARCHAR);
		if (pgname == null)
			statement.setNull(5, Types.VARCHAR);
		else if (pgname.length() > 255)
			throw new DAException("INVALID_LENGTH", "pgname");
		else
			statement.setObject(5, pgname, Types.VARCHAR);
		if (dirname == null)
			statement.setNull(6, Types.VARCHAR);
		else if (dirname.length() > 255)
			throw new DAException("INVALID_LENGTH", "dirname");
		else
			statement.setObject(6, dirname, Types.VARCHAR);
		if (filename == null)
			statement.setNull(7, Types.VARCHAR);
		else if (filename.length() > 255)
			throw new DAException("INVALID_LENGTH", "filename");
		else
			statement.setObject(7, filename, Types.VARCHAR);
		int rowsAffected = statement.executeUpdate();
		// Exactly one row must be affected; zero or more than one is reported as an error.
		if (rowsAffected == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (rowsAffected > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (SQLException sqlE) {
		throw new DAException("ERROR_IN_METHOD", "add() ", sqlE);
	} finally {
		// Runs on every exit, so the lock is released even after a validation or SQL error.
		closeStatement();
		statement = null;
		// Thread safety
		setBusy(false);
	}
	// No changes are pending in the object.
	setModified(false);
	// Reached only after a successful insert; any exception above skips the clearing, so the
	// change flags stay set for another attempt.
	errorHandler.notifyModified("add()", null);
}
/**
 * Clones the bean.
 */
public final Object clone() {
	// The key holder is cloned while the connection is shared. The copy's change flags start all
	// false and it gets its own tracker.
	MailFile4 tempCloneVar = new MailFile4((KeyHolderTwo) dataId.clone(), this.datastore);
	tempCloneVar.cod = this.cod;
	tempCloneVar.type = this.type;
	tempCloneVar.pgdir = this.pgdir;
	tempCloneVar.pgname = this.pgname;
	tempCloneVar.dirname = this.dirname;
	tempCloneVar.filename = this.filename;
	return tempCloneVar;
}
public final void delete() throws DAException {
	// Thread-safety
	if (!acquireLock() && dirty) {
		// Queue the call if the lock is not acquired and the object is dirty.
		Object[] someArgs = {};
		this.startTask("delete()", someArgs);
		return;
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		statement = getConnection().getConnection().prepareStatement(
			"DELETE FROM " + getSchema() + "MAILFILE WHERE " + "             PRIMKEY = ? ");
		if (getPrimkey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		else if (getPrimkey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		else
			statement.setObject(1, getPrimkey(), Types.CHAR);
		int rowsAffected = statement.executeUpdate();
		// The delete must hit exactly one row; zero or several rows are reported as errors.
		if (rowsAffected == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (rowsAffected > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (SQLException sqlE) {
		throw new DAException("ERROR_IN_METHOD", "delete() ", sqlE);
	} finally {
		closeStatement();
		statement = null;
		// Thread safety
		setBusy(false);
	}
	// No changes are pending in the object.
	setModified(false);
	errorHandler.notifyModified("delete()", null);
}
public final boolean equals(Object obj) {
	if (!(obj instanceof MailFile4))
		return false;
	MailFile4 tmp = (MailFile4) obj;
	if (!dataId.equals(tmp.dataId))
		return false;
	// Equal references, including two nulls, count as a match; a null on only one side is a
	// mismatch.
	if (cod != tmp.cod) {
		if (cod == null || tmp.cod == null)
			return false;
		if (!cod.equals(tmp.cod))
			return false;
	}
	if (type != tmp.type) {
		if (type == null || tmp.type == null)
			return false;
		if (!type.equals(tmp.type))
			return false;
	}
	if (pgdir != tmp.pgdir) {
		if (pgdir == null || tmp.pgdir == null)
			return false;
		if (!pgdir.equals(tmp.pgdir))
			return false;
	}
	if (pgname != tmp.pgname) {
		if (pgname == null || tmp.pgname == null)
			return false;
		if (!pgname.equals(tmp.pgname))
			return false;
	}
	if (dirname != tmp.dirname) {
		if (dirname == null || tmp.dirname == null)
			return false;
		if (!dirname.equals(tmp.dirname))
			return false;
	}
	if (filename != tmp.filename) {
		if (filename == null || tmp.filename == null)
			return false;
		if (!filename.equals(tmp.filename))
			return false;
	}
	return true;
}
/**
 * Returns the class default connection, else this bean's connection, else the shared instance.
 * @return JdbcConnection
 */
 public final JdbcConnection getConnection() {
	// A class-wide default set through setDefaultConnection takes precedence over the connection
	// this bean was built with.
	if (getDefaultConnection() != null) {
		return getDefaultConnection();
	} else if (datastore != null) {
		return datastore;
	} else {
		return JdbcConnection.getInstance();
	}
}
/**
 * Returns the default connection to use for this class if one is not specified
 * explicitly.
 */
public static final JdbcConnection getDefaultConnection() {
	return defaultConnection;
}
/**
 * Returns the key holder.
 * @return BaseBean
 */
 public final BaseBean getOwner() {
	return dataId;
}
/**
 * Returns the PRIMKEY field.
 */
public final String getPrimkey() {
	return dataId.keyValue;
}
/**
 * Gets the schema to prepend to table names. Provides a
 * trailing period unless the schema is empty.
 *
 * @return java.lang.String
 */
public static final String getSchema() {
	return schema;
}
/**
 * @return always true
 */
 public final boolean hasChildren() {
	return true;
}
/**
 * Returns whether any field or the key has changed.
 */
public final boolean isModified() {
	// A changed key alone counts as a pending change even when no column has changed.
	if (!super.isModified() && !dataId.modified)
		return false;
	return true;
}
/**
 * Retrieves the corresponding row from the database
 * using the primary key field as a key.
 */
public final void retrieve() throws DAException {
	// Thread-safety
	if (!acquireLock() && dirty) {
		// Queue the call if the lock is not acquired and the object is dirty.
		Object[] someArgs = {};
		this.startTask("retrieve()", someArgs);
		return;
	}
	try {
		// Check connection
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		statement = getConnection().getConnection().prepareStatement(
			"SELECT              COD,             TYPE,             PGDIR,             PGNAME,             DIRNAME,             FILENAME         FROM " + getSchema() + "MAILFILE WHERE " + "             PRIMKEY = ? ");
		if (getPrimkey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		else if (getPrimkey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		else
			statement.setObject(1, getPrimkey(), Types.CHAR);
		ResultSet rUpRPKout = statement.executeQuery();
		// A missing row throws before any field is set, so the fields keep their earlier values.
		if (!rUpRPKout.next()) {
			statement.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		// Setters are used so listeners are notified when enabled; the change flags are cleared
		// after the read, so loaded values do not count as pending changes.
		setCod(rUpRPKout.getString(1));
		if (rUpRPKout.wasNull())
			setCod(null);
		setType(rUpRPKout.getString(2));
		if (rUpRPKout.wasNull())
			setType(null);
		setPgdir(rUpRPKout.getString(3));
		if (rUpRPKout.wasNull())
			setPgdir(null);
		setPgname(rUpRPKout.getString(4));
		if (rUpRPKout.wasNull())
			setPgname(null);
		setDirname(rUpRPKout.getString(5));
		if (rUpRPKout.wasNull())
			setDirname(null);
		setFilename(rUpRPKout.getString(6));
		if (rUpRPKout.wasNull())
			setFilename(null);
		statement.close();
	} catch (SQLException sqlE) {
		throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlE);
	} finally {
		closeStatement();
		statement = null;
		// Thread safety
		setBusy(false);
	}
	// No changes are pending in the object.
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()", null);
}
/**
 * Marks every field as changed.
 */
public final void markAllChanged() {
	for (int i = 0; i < changed.length; i++)
		changed[i] = true;
}
/**
 * Sets the COD field and marks it changed.
 * @param newValue java.lang.String
 */
public final void changeCod(String newValue) {
	// Unlike setCod, this always notifies listeners and marks the field, whatever enabled says.
	// Flag indexes are 0 COD, 1 TYPE, 2 PGDIR, 3 PGNAME, 4 DIRNAME, 5 FILENAME.
	String oldValue = cod;
	changed[0] = true;
	cod = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("cod", oldValue, newValue);
}
/**
 * Replaces the key holder and marks all of its flags dirty.
 * @param aDataId the new key holder
 */
public final void setDataId(KeyHolderTwo aDataId) throws DAException {
	if (aDataId == null)
		throw new DAException("CANT_SET_DATAID_NULL");
	KeyHolderTwo oldValue = dataId;
	dataId = aDataId;
	// The tracker must follow the new holder or it would keep observing the old one.
	tracker.setSource(dataId);
	setModified(true);
	// Every dirty flag of the new holder is set, so the whole key is treated as changed.
	for (int i = 0; i < dataId.dirtyFlags.length; i++)
		dataId.dirtyFlags[i] = true;
	firePropertyChange("dataId", oldValue, aDataId);
	// oldValue cannot be null here because the constructor always installs a holder.
	firePropertyChange("primkey", oldValue.keyValue, aDataId.keyValue);
}
/**
 * Sets the default connection for this class.
 * @param con the connection
 */
public final static void setDefaultConnection(JdbcConnection con) {
	defaultConnection = con;
}
/**
 * Sets the DIRNAME field and marks it changed.
 * @param newValue java.lang.String
 */
public final void changeDirname(String newValue) {
	String oldValue = dirname;
	changed[4] = true;
	dirname = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("dirname", oldValue, newValue);
}
/**
 * Sets the FILENAME field and marks it changed.
 * @param newValue java.lang.String
 */
public final void changeFilename(String newValue) {
	String oldValue = filename;
	changed[5] = true;
	filename = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("filename", oldValue, newValue);
}
/**
 * Sets the changed state; clearing it also resets the key and field change flags.
 * @param argValue boolean
 */
public final void setModified(boolean argValue) {
	// Clearing also resets the key flag and every column flag; setting true leaves them as they
	// are.
	if (!argValue) {
		dataId.setModified(false);
		for (int i = 0; i < changed.length; i++)
			changed[i] = false;
	}
	super.setModified(argValue);
}
/**
 * Sets the PGDIR field and marks it changed.
 * @param newValue java.lang.String
 */
public final void changePgdir(String newValue) {
	String oldValue = pgdir;
	changed[2] = true;
	pgdir = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("pgdir", oldValue, newValue);
}
/**
 * Sets the PGNAME field and marks it changed.
 * @param newValue java.lang.String
 */
public final void changePgname(String newValue) {
	String oldValue = pgname;
	changed[3] = true;
	pgname = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("pgname", oldValue, newValue);
}
/**
 * Sets the primary key value in the key holder.
 */
public final void setPrimkey(String newPrimKeyValue) {
	dataId.setKey(newPrimKeyValue);
}
/**
 * Schema prefix for table names.
 */
private static String schema = "";
/**
 * Sets the schema, appending a trailing period when it is not empty.
 * @param s java.lang.String
 */
public final static void setSchema(String s) {
	// A null schema becomes empty, which leaves the table name unqualified. "APP" becomes "APP."
	// and "APP." stays as it is, so statements read "APP.MAILFILE".
	if (s == null)
		schema = "";
	else if (s.equals(""))
		schema = s;
	else if (!s.endsWith("."))
		schema = s + ".";
	else
		schema = s;
}
/**
 * Sets the TYPE field and marks it changed.
 * @param newValue java.lang.String
 */
public final void changeType(String newValue) {
	String oldValue = type;
	changed[1] = true;
	type = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("type", oldValue, newValue);
}
/**
 * Returns the fields joined by periods.
 */
public final String toString() {
	return joinFields(".");
}
/**
 * Returns the key and fields joined by the given separator.
 */
public final String joinFields(String separator) {
	// Null fields appear as "null". Key "K1", COD "A" and the rest null, joined with ".", give
	// "K1.A.null.null.null.null.null".
	return getPrimkey() + separator + cod + separator + type + separator + pgdir + separator + pgname + separator + dirname + separator + filename;
}
public final void update() throws DAException {
	// Thread-safety
	if (!acquireLock() && dirty) {
		// Queue the call if the lock is not acquired and the object is dirty.
		Object[] someArgs = null;
		this.startTask("update()", someArgs);
		return;
	}
	try {
		// Raise error if no connection exists.
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		// Raise error if no changes exist to be saved.
		if (isModified())
			;
		else
			throw new DAException("NO_CHANGES_MADE");
		// When the key holder reports a changed key, every column is marked and written, not only
		// the ones set since the last save.
		if (dataId.modified) {
			// Force all changes if the key has changed.
			markAllChanged();
		}
		statement = getConnection().getConnection().prepareStatement(table.buildUpdate(getSchema(), changed));
		// Parameters are numbered in the order of the changed flags, which follows the column list
		// given to table: COD, TYPE, PGDIR, PGNAME, DIRNAME, FILENAME. With only PGDIR and
		// FILENAME changed, PGDIR is 1, FILENAME is 2 and the key is 3, so the binding must keep
		// this order.
		int parmIdx = 1;
		if (changed[0]) {
			if (cod == null)
				statement.setNull(parmIdx++, Types.CHAR);
			else if (cod.length() > 1)
				throw new DAException("INVALID_LENGTH", "cod");
			else
				statement.setObject(parmIdx++, cod, Types.CHAR);
		}
		if (changed[1]) {
			if (type == null)
				statement.setNull(parmIdx++, Types.CHAR);
			else if (type.length() > 1)
				throw new DAException("INVALID_LENGTH", "type");
			else
				statement.setObject(parmIdx++, type, Types.CHAR);
		}
		if (changed[2]) {
			if (pgdir == null)
				statement.setNull(parmIdx++, Types.VARCHAR);
			else if (pgdir.length() > 255)
				throw new DAException("INVALID_LENGTH", "pgdir");
			else
				statement.setObject(parmIdx++, pgdir, Types.VARCHAR);
		}
		if (changed[3]) {
			if (pgname == null)
				statement.setNull(parmIdx++, Types.VARCHAR);
			else if (pgname.length() > 255)
				throw new DAException("INVALID_LENGTH", "pgname");
			else
				statement.setObject(parmIdx++, pgname, Types.VARCHAR);
		}
		if (changed[4]) {
			if (dirname == null)
				statement.setNull(parmIdx++, Types.VARCHAR);
			else if (dirname.length() > 255)
				throw new DAException("INVALID_LENGTH", "dirname");
			else
				statement.setObject(parmIdx++, dirname, Types.VARCHAR);
		}
		if (changed[5]) {
			if (filename == null)
				statement.setNull(parmIdx++, Types.VARCHAR);
			else if (filename.length() > 255)
				throw new DAException("INVALID_LENGTH", "filename");
			else
				statement.setObject(parmIdx++, filename, Types.VARCHAR);
		}
		if (getPrimkey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		else if (getPrimkey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		else
			statement.setObject(parmIdx++, getPrimkey(), Types.CHAR);
		// Execute the statement.
		int rowsAffected = statement.executeUpdate();
		if (rowsAffected == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (rowsAffected > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
	} catch (SQLException sqlE) {
		throw new DAException("ERROR_IN_METHOD", "update() ", sqlE);
	} finally {
		// An exception thrown by close here replaces any exception already leaving the try block.
		try {
			if (statement != null)
				statement.close();
		} catch (SQLException sqlEClose) {
			throw new DAException("ERROR_IN_METHOD", "update() ", sqlEClose);
		}
		statement = null;
		// Thread safety
		setBusy(false);
	}
	// No changes are pending in the object.
	setModified(false);
	errorHandler.notifyModified("update()", null);
}
/**
 * Update with pkey changes. Pass the new pkey value to use in dataId.
 */
public final void updateDataId(KeyHolderTwo aDataId) throws DAException {
	// Thread-safety
	if (!acquireLock() && dirty) {
		// Queue the call if the lock is not acquired and the object is dirty.
		Object[] someArgs = {aDataId};
		this.startTask("update(dataId)", someArgs);
		return;
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		// Raise error if no dataId.
		if (aDataId == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		// When the held key reports a change, every column is marked and written along with the
		// new key.
		if (dataId.modified) {
			// Force all changes if the key has changed.
			markAllChanged();
		}
		statement = getConnection().getConnection().prepareStatement(table.buildUpdateMixed(getSchema(), changed));
		int parmIdx = 1;
		// Get new pkey value from passed dataId.
		if (aDataId.keyValue == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		else if (aDataId.keyValue.length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		// The new key is always parameter 1, ahead of the changed columns, and the current key is
		// bound last for the WHERE clause. With the key flagged changed all six columns are
		// marked, so the new key is 1, COD through FILENAME are 2 to 7 and the current key is 8.
		statement.setObject(parmIdx++, aDataId.keyValue, Types.CHAR);
		if (changed[0]) {
			if (cod == null)
				statement.setNull(parmIdx++, Types.CHAR);
			else if (cod.length() > 1)
				throw new DAException("INVALID_LENGTH", "cod");
			else
				statement.setObject(parmIdx++, cod, Types.CHAR);
		}
		if (changed[1]) {
			if (type == null)
				statement.setNull(parmIdx++, Types.CHAR);
			else if (type.length() > 1)
				throw new DAException("INVALID_LENGTH", "type");
			else
				statement.setObject(parmIdx++, type, Types.CHAR);
		}
		if (changed[2]) {
			if (pgdir == null)
				statement.setNull(parmIdx++, Types.VARCHAR);
			else if (pgdir.length() > 255)
				throw new DAException("INVALID_LENGTH", "pgdir");
			else
				statement.setObject(parmIdx++, pgdir, Types.VARCHAR);
		}
		if (changed[3]) {
			if (pgname == null)
				statement.setNull(parmIdx++, Types.VARCHAR);
			else if (pgname.length() > 255)
				throw new DAException("INVALID_LENGTH", "pgname");
			else
				statement.setObject(parmIdx++, pgname, Types.VARCHAR);
		}
		if (changed[4]) {
			if (dirname == null)
				statement.setNull(parmIdx++, Types.VARCHAR);
			else if (dirname.length() > 255)
				throw new DAException("INVALID_LENGTH", "dirname");
			else
				statement.setObject(parmIdx++, dirname, Types.VARCHAR);
		}
		if (changed[5]) {
			if (filename == null)
				statement.setNull(parmIdx++, Types.VARCHAR);
			else if (filename.length() > 255)
				throw new DAException("INVALID_LENGTH", "filename");
			else
				statement.setObject(parmIdx++, filename, Types.VARCHAR);
		}
		if (getPrimkey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		else if (getPrimkey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		else
			statement.setObject(parmIdx++, getPrimkey(), Types.CHAR);
		// Execute the statement.
		int rowsAffected = statement.executeUpdate();
		if (rowsAffected == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (rowsAffected > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		// The holder is swapped only after exactly one row was updated, so any error above leaves
		// the current key in place. The setModified(false) after the finally block then clears the
		// changed state that setDataId raises.
		setDataId(aDataId);
	} catch (SQLException sqlE) {
		throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlE);
	} finally {
		try {
			if (statement != null)
				statement.close();
		} catch (SQLException sqlEClose) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlEClose);
		}
		statement = null;
		// Thread safety
		setBusy(false);
	}
	// No changes are pending in the object.
	setModified(false);
	errorHandler.notifyModified("update(dataId)", null);
}
public final void updateAll() throws DAException {
	// Thread-safety
	if (!acquireLock() && dirty) {
		// Queue the call if the lock is not acquired and the object is dirty.
		Object[] someArgs = {};
		this.startTask("updateAll()", someArgs);
		return;
	}
	try {
		// Raise error if no connection exists.
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		// Writes all six columns whatever the change flags say, and does not require pending
		// changes.
		statement = getConnection().getConnection().prepareStatement(
			"UPDATE " + getSchema() + "MAILFILE SET " + "                   COD = ?, " + "                   TYPE = ?, " + "                   PGDIR = ?, " + "                   PGNAME = ?, " + "                   DIRNAME = ?, " + "                   FILENAME = ?" + "         WHERE " + "             PRIMKEY = ? ");
		int parmIdx = 1;
		if (cod == null)
			statement.setNull(parmIdx++, Types.CHAR);
		else if (cod.length() > 1)
			throw new DAException("INVALID_LENGTH", "cod");
		else
			statement.setObject(parmIdx++, cod, Types.CHAR);
		if (type == null)
			statement.setNull(parmIdx++, Types.CHAR);
		else if (type.length() > 1)
			throw new DAException("INVALID_LENGTH", "type");
		else
			statement.setObject(parmIdx++, type, Types.CHAR);
		if (pgdir == null)
			statement.setNull(parmIdx++, Types.VARCHAR);
		else if (pgdir.length() > 255)
			throw new DAException("INVALID_LENGTH", "pgdir");
		else
			statement.setObject(parmIdx++, pgdir, Types.VARCHAR);
		if (pgname == null)
			statement.setNull(parmIdx++, Types.VARCHAR);
		else if (pgname.length() > 255)
			throw new DAException("INVALID_LENGTH", "pgname");
		else
			statement.setObject(parmIdx++, pgname, Types.VARCHAR);
		if (dirname == null)
			statement.setNull(parmIdx++, Types.VARCHAR);
		else if (dirname.length() > 255)
			throw new DAException("INVALID_LENGTH", "dirname");
		else
			statement.setObject(parmIdx++, dirname, Types.VARCHAR);
		if (filename == null)
			statement.setNull(parmIdx++, Types.VARCHAR);
		else if (filename.length() > 255)
			throw new DAException("INVALID_LENGTH", "filename");
		else
			statement.setObject(parmIdx++, filename, Types.VARCHAR);
		if (getPrimkey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		else if (getPrimkey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		else
			statement.setObject(parmIdx++, getPrimkey(), Types.CHAR);
		// Execute the statement.
		int rowsAffected = statement.executeUpdate();
		if (rowsAffected == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (rowsAffected > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (SQLException sqlE) {
		throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlE);
	} finally {
		closeStatement();
		statement = null;
		// Thread safety
		setBusy(false);
	}
	// No changes are pending in the object.
	setModified(false);
	errorHandler.notifyModified("updateAll()", null);
}
/**
 * Loads the fields through the MAILFILEUPRET stored procedure.
 */
public final void retrieveViaProcedure(int triggerOp) throws DAException {
	CallableStatement proc = null;
	try {
		// Unlike retrieve, this takes no lock and leaves the change flags as they are. Parameters
		// are 1 the operation code, 2 the key and 3 the schema.
		proc = getConnection().getConnection().prepareCall("Call " + getSchema() + "MAILFILEUPRET" + "(?,?,?) ");
		// Primary key value.
		proc.setString(2, getPrimkey());
		// Operation code.
		proc.setInt(1, triggerOp);
		// Schema.
		proc.setString(3, getSchema());
		// Execute query.
		boolean resultsExist = proc.execute();
		// Handle results
		if (!resultsExist)
			throw new DAException("METHOD_NO_RESULTS");
		// execute returning false means the first result was not a result set, which is reported
		// as no results above.
		ResultSet rUpRET = proc.getResultSet();
		if (!rUpRET.next()) {
			// No rows retrieved.
			proc.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		setCod(rUpRET.getString(1));
		if (rUpRET.wasNull())
			setCod(null);
		setType(rUpRET.getString(2));
		if (rUpRET.wasNull())
			setType(null);
		setPgdir(rUpRET.getString(3));
		if (rUpRET.wasNull())
			setPgdir(null);
		setPgname(rUpRET.getString(4));
		if (rUpRET.wasNull())
			setPgname(null);
		setDirname(rUpRET.getString(5));
		if (rUpRET.wasNull())
			setDirname(null);
		setFilename(rUpRET.getString(6));
		if (rUpRET.wasNull())
			setFilename(null);
		proc.close();
	} catch (SQLException sqlE) {
		throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlE);
	} finally {
		AbstractCursor.closeStatement(proc);
	}
}
/**
 * Retrieves the corresponding row from the database
 * using the primary key field as a key, locking the row
 * with SELECT ... FOR UPDATE.
 * The parameter seconds indicates the number of seconds allowed for the
 * query to timeout.
 */
public final void retrieveLocked(int seconds) throws DAException {
	// Thread-safety
	if (!acquireLock() && dirty) {
		// Queue the call if the lock is not acquired and the object is dirty.
		Object[] someArgs = {Integer.valueOf(seconds)};
		this.startTask("retrieveLocked(int)", someArgs);
		return;
	}
	try {
		// Check connection
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		statement = getConnection().getConnection().prepareStatement(
			"SELECT              COD,             TYPE,             PGDIR,             PGNAME,             DIRNAME,             FILENAME         FROM " + getSchema() + "MAILFILE WHERE " + "             PRIMKEY = ? FOR UPDATE ");
		if (getPrimkey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		else if (getPrimkey().length() > 10)
			throw new DAException("INVALID_LENGTH", "primkey");
		else
			statement.setObject(1, getPrimkey(), Types.CHAR);
		// Per JDBC, zero means no time limit. The row stays locked by FOR UPDATE until the
		// surrounding transaction ends.
		statement.setQueryTimeout(seconds);
		ResultSet rUpRPKout = statement.executeQuery();
		if (!rUpRPKout.next()) {
			statement.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		setCod(rUpRPKout.getString(1));
		if (rUpRPKout.wasNull())
			setCod(null);
		setType(rUpRPKout.getString(2));
		if (rUpRPKout.wasNull())
			setType(null);
		setPgdir(rUpRPKout.getString(3));
		if (rUpRPKout.wasNull())
			setPgdir(null);
		setPgname(rUpRPKout.getString(4));
		if (rUpRPKout.wasNull())
			setPgname(null);
		setDirname(rUpRPKout.getString(5));
		if (rUpRPKout.wasNull())
			setDirname(null);
		setFilename(rUpRPKout.getString(6));
		if (rUpRPKout.wasNull())
			setFilename(null);
		statement.close();
	} catch (SQLException sqlE) {
		throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlE);
	} finally {
		closeStatement();
		statement = null;
		// Thread safety
		setBusy(false);
	}
	// No changes are pending in the object.
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()", null);
}
/**
 * The COD column value.
 */
 public String cod = null;
/**
 * The TYPE column value.
 */
 public String type = null;
/**
 * Holder of the primary key.
 */
private KeyHolderTwo dataId;
/**
 * Shared by every instance of the class; see getConnection for how it ranks against the instance
 * connection.
 */
private static JdbcConnection defaultConnection;
/**
 * The PGDIR column value.
 */
 public String pgdir = null;
/**
 * The PGNAME column value.
 */
 public String pgname = null;
 /**
	* The DIRNAME column value.
	*/
	public String dirname = null;
/**
 * The FILENAME column value.
 */
 public String filename = null;
/**
 * Flags that indicate which fields of this object have been changed.
 */
 public boolean[] changed = {false,false,false,false,false,false};
/**
 * Builds the update statements for the MAILFILE table.
 */
public static UpdateStatement table = new UpdateStatement("MAILFILE", new String[] { "PRIMKEY" }, new String[] { "COD", "TYPE", "PGDIR", "PGNAME", "DIRNAME", "FILENAME" }, new String[] { "PRIMKEY" }, null);
/**
 * The variable tracker handles the work of observing data bean property
 * changes.
 */
transient private PropertyRelay tracker;
}
