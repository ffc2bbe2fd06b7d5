/*
 * Maps one MAILFILE row, keyed by the primkey held in a PrimkeyRecord, onto six string columns
 * that it can insert, read, update and delete over JDBC. Plain setters only store a value and may
 * fire a property change, while the Tracked setters also flag the column in changed[] so that
 * update() writes only those columns. Each persistence method first calls acquireLock(); if that
 * fails while dirty is set, it queues itself through startTask and returns, and invoke() later
 * dispatches the queued signature string back to the method. A successful call ends with
 * setModified(false), which clears every flag, and then notifies errorHandler. Failures raise
 * DAException, and the statement is still closed and busy reset in the finally block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Types;

public final class MailFile5 extends PersistentObject implements Cloneable, java.io.Serializable {
	/**
	 * Relays between the data record and this object; the constructor builds it, and setData()
	 * repoints it with setSource. It is transient, so it is not written when the object is
	 * serialized.
	 */
	private transient PropertyRelay binder;
	/**
	 * Holds the primary key (primkey) of the row; every statement binds getPrimkey() from here
	 * into its WHERE or key position.
	 */
	private PrimkeyRecord data;
	public String cod = null;
	public String type = null;
	public String pgdir = null;
	public String pgname = null;
	public String dirname = null;
	public String filename = null;
	/**
	 * Per-column write flags in the order cod, type, pgdir, pgname, dirname, filename, the same
	 * order as the value columns of mailFileTable; index 0 is cod and index 5 is filename.
	 */
	public boolean changed[] = {false, false, false, false, false, false};
	/**
	 * Prefix placed before MAILFILE in every SQL string; setSchema keeps it either empty or ending
	 * in a dot.
	 */
	private static String schema = "";
	/**
	 * Static, so setting it redirects every instance of this class, because getConnection() checks
	 * it before the instance datastore.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Describes MAILFILE for generated UPDATE statements: the key column, then the six value
	 * columns in the same order as changed[].
	 */
	public static UpdateStatement mailFileTable = new UpdateStatement("MAILFILE", new String[]{"PRIMKEY"}, new String[]{"COD", "TYPE", "PGDIR", "PGNAME", "DIRNAME", "FILENAME"}, new String[]{"PRIMKEY"}, null);

public MailFile5() {
	this(null, null);
}

public MailFile5(JdbcConnection datastore) {
	this(null, datastore);
}

/**
 * A null dataObject gets a fresh PrimkeyRecord, so data is never null after construction and the
 * other methods can dereference it freely.
 */
public MailFile5(PrimkeyRecord dataObject, JdbcConnection datastore) {
	super(datastore);
	if (dataObject == null) {
		this.data = new PrimkeyRecord();
	} else {
		this.data = dataObject;
	}
	this.binder = new PropertyRelay(this.data, this);
}
/**
 * Runs the operation named by its signature.
 */
public final void invoke(java.lang.String methodSignature, java.lang.Object args[]) throws Exception {
	// Each string must match the name that the persistence methods pass to startTask exactly.
	// "update(dataId)" reads args[0] as the new PrimkeyRecord and "refreshWithTimeout(int)"
	// unboxes an Integer; update() queues itself with null args, which works because its branch
	// never reads args. An unknown signature does nothing.
	if (methodSignature.equals("retrieve()")) retrieve();
	else if (methodSignature.equals("add()")) add();
	else if (methodSignature.equals("delete()")) delete();
	else if (methodSignature.equals("updateAll()")) updateAll();
	else if (methodSignature.equals("update(dataId)")) updateWithData((PrimkeyRecord)args[0]);
	else if (methodSignature.equals("update()")) update();
	else if (methodSignature.equals("refreshWithTimeout(int)")) refreshWithTimeout(((Integer)args[0]).intValue());
}
public final void setBusy(boolean aBOOL) {
	super.setBusy(aBOOL);
}
/**
 * Sets cod; a property change is fired only while notification is enabled.
 */
public final void setCod(java.lang.String value) {
	// Only the value is stored; changed[] and the modified state are left alone, so update() will
	// not write a value set this way unless data.modified causes markAllChanged().
	if (this.enabled) {
		String oldValue = this.cod;
		this.cod = value;
		changeNotifier.firePropertyChange("cod", oldValue, value);
	} else {
		this.cod = value;
	}
}
/**
 * Same pattern as setCod: a property change is fired only while enabled, and the change flag is
 * left untouched.
 */
public final void setDirname(java.lang.String value) {
	if (this.enabled) {
		String oldValue = this.dirname;
		this.dirname = value;
		changeNotifier.firePropertyChange("dirname", oldValue, value);
	} else {
		this.dirname = value;
	}
}
public final void setFilename(java.lang.String value) {
	if (this.enabled) {
		String oldValue = this.filename;
		this.filename = value;
		changeNotifier.firePropertyChange("filename", oldValue, value);
	} else {
		this.filename = value;
	}
}
public final void setPgdir(java.lang.String value) {
	if (this.enabled) {
		String oldValue = this.pgdir;
		this.pgdir = value;
		changeNotifier.firePropertyChange("pgdir", oldValue, value);
	} else {
		this.pgdir = value;
	}
}
public final void setPgname(java.lang.String value) {
	if (this.enabled) {
		String oldValue = this.pgname;
		this.pgname = value;
		changeNotifier.firePropertyChange("pgname", oldValue, value);
	} else {
		this.pgname = value;
	}
}
public final void setType(java.lang.String value) {
	if (this.enabled) {
		String oldValue = this.type;
		this.type = value;
		changeNotifier.firePropertyChange("type", oldValue, value);
	} else {
		this.type = value;
	}
}
/**
 * Inserts this row into MAILFILE.
 */
public final void add() throws com.ibm.ivj.eab.dab.DAException {
	// If the lock is not acquired and dirty is set, the insert is deferred as "add()" and this
	// call returns without touching the database; if dirty is clear, the insert proceeds without
	// the lock.
	if (!acquireLock()) {
		if (dirty) {
			startTask("add()", new Object[] {});
			return;
		}
	}
	try {
		// getConnection() only returns null when no default connection, no datastore and no shared
		// instance are available.
		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		this.statement = getConnection().getConnection().prepareStatement(
			  "INSERT INTO "
			+ getSchema()
			+ "MAILFILE ("
			+ "                   PRIMKEY,"
			+ "                   COD,"
			+ "                   TYPE,"
			+ "                   PGDIR,"
			+ "                   PGNAME,"
			+ "                   DIRNAME,"
			+ "                   FILENAME )"
			+ "           VALUES (?,"
			+ "                   ?,"
			+ "                   ?,"
			+ "                   ?,"
			+ "                   ?,"
			+ "                   ?,"
			+ "                   ?) ");
		// The key is required and limited to 10 characters. A violation throws DAException, which
		// is not a SQLException, so it passes the catch unchanged while finally still closes and
		// resets busy.
		if (getPrimkey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
		else if (getPrimkey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
		else 
			this.statement.setObject(1, getPrimkey(), Types.CHAR);
		// Null values are bound as SQL NULL. A non-null cod or type longer than 1 character is
		// rejected, so "A" binds as CHAR and "AB" throws INVALID_LENGTH.
		if (this.cod == null)
			this.statement.setNull(2, Types.CHAR);
		else if (this.cod.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "cod");
		else 
			this.statement.setObject(2, this.cod, Types.CHAR);
		if (this.type == null)
			this.statement.setNull(3, Types.CHAR);
		else if (this.type.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
		else 
			this.statement.setObject(3, this.type, Types.CHAR);
		// The four VARCHAR columns accept up to 255 characters; 256 characters throws
		// INVALID_LENGTH before anything runs.
		if (this.pgdir == null)
			this.statement.setNull(4, Types.VARCHAR);
		else if (this.pgdir.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgdir");
		else 
			this.statement.setObject(4, this.pgdir, Types.VARCHAR);
		if (this.pgname == null)
			this.statement.setNull(5, Types.VARCHAR);
		else if (this.pgname.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgname");
		else 
			this.statement.setObject(5, this.pgname, Types.VARCHAR);
		if (this.dirname == null)
			this.statement.setNull(6, Types.VARCHAR);
		else if (this.dirname.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "dirname");
		else 
			this.statement.setObject(6, this.dirname, Types.VARCHAR);
		if (this.filename == null)
			this.statement.setNull(7, Types.VARCHAR);
		else if (this.filename.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "filename");
		else 
			this.statement.setObject(7, this.filename, Types.VARCHAR);
		int updateCount = 0;
		// Exactly one row must be inserted. A count of 0 or more than 1 throws, which skips
		// setModified(false) so the object stays marked as changed.
		if ((updateCount = this.statement.executeUpdate()) == 0) {
			this.statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		} else if (updateCount > 1) {
			this.statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		} else
			this.statement.close();
	}	catch (java.sql.SQLException aSQLException) {
		// Any JDBC error is wrapped with the method name so the caller sees one exception type.
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "add() ", aSQLException);
	} finally {
		// Runs on success and failure alike, so the statement field is always cleared and busy is
		// always reset, even when validation threw.
		closeStatement();
		this.statement = null;
		setBusy(false);
	}
	// Reached only after a successful insert; it clears changed[] and the data record's modified
	// state.
	setModified(false);
		errorHandler.notifyModified("add()", null);
}
public final java.lang.Object clone() {
	// The copy gets a cloned key record and the same datastore. Its changed[] starts all false
	// from the field initializer and its binder is newly built, so pending column flags are not
	// carried over.
	MailFile5 newObject = null;
	newObject = new MailFile5((PrimkeyRecord)this.data.clone(), this.datastore);
	newObject.cod = this.cod;
	newObject.type = this.type;
	newObject.pgdir = this.pgdir;
	newObject.pgname = this.pgname;
	newObject.dirname = this.dirname;
	newObject.filename = this.filename;
	return newObject;
}
/**
 * Deletes this row from MAILFILE.
 */
public final void delete() throws com.ibm.ivj.eab.dab.DAException {
	// Deferred as "delete()" under the same lock rule as add().
	if (!acquireLock()) {
		if (dirty) {
			startTask("delete()", new Object[] {});
			return;
		}
	}
	try {
		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		this.statement = getConnection().getConnection().prepareStatement(
			  "DELETE FROM "
			+ getSchema()
			+ "MAILFILE WHERE " 
			+ "             PRIMKEY = ? ");
		// Only the key is bound; a null key or one longer than 10 characters fails before
		// execution.
		if (getPrimkey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
		else if (getPrimkey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
		else 
			this.statement.setObject(1, getPrimkey(), Types.CHAR);
		int updateCount = 0;
		// Exactly one row must be removed; a missing key gives METHOD_AFFCTD_NOROWS and leaves the
		// modified state untouched.
		if ((updateCount = this.statement.executeUpdate()) == 0) {
			this.statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		} else if (updateCount > 1) {
			this.statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		} else
			this.statement.close();
	}	catch (java.sql.SQLException aSQLException) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "delete() ", aSQLException);
	} finally {
		closeStatement();
		this.statement = null;
		setBusy(false);
	}
	setModified(false);
		errorHandler.notifyModified("delete()", null);
}
/**
 * Rows are equal when their key records are equal and all six columns match. changed[] and the
 * connection are ignored.
 */
public final boolean equals(java.lang.Object objectToCompare) {
	if (!(objectToCompare instanceof MailFile5))
		return false;
	MailFile5 testObject = (MailFile5)objectToCompare;
	// Delegates key comparison to PrimkeyRecord.equals.
	if (!this.data.equals(testObject.data))
		return false;
	// Identical references, including both null, pass; exactly one null fails; otherwise
	// String.equals decides. The same pattern repeats for each column.
	if (this.cod != testObject.cod) {
		if (this.cod == null || testObject.cod == null)
			return false;
		if (!this.cod.equals(testObject.cod))
			return false;
	}
	if (this.type != testObject.type) {
		if (this.type == null || testObject.type == null)
			return false;
		if (!this.type.equals(testObject.type))
			return false;
	}
	if (this.pgdir != testObject.pgdir) {
		if (this.pgdir == null || testObject.pgdir == null)
			return false;
		if (!this.pgdir.equals(testObject.pgdir))
			return false;
	}
	if (this.pgname != testObject.pgname) {
		if (this.pgname == null || testObject.pgname == null)
			return false;
		if (!this.pgname.equals(testObject.pgname))
			return false;
	}
	if (this.dirname != testObject.dirname) {
		if (this.dirname == null || testObject.dirname == null)
			return false;
		if (!this.dirname.equals(testObject.dirname))
			return false;
	}
	if (this.filename != testObject.filename) {
		if (this.filename == null || testObject.filename == null)
			return false;
		if (!this.filename.equals(testObject.filename))
			return false;
	}
	return true;
}
/**
 * Uses the class-wide default connection first, then this object's, then the shared instance.
 */
public final JdbcConnection getConnection() {
	// Example: with no default connection and a null datastore, the shared JdbcConnection instance
	// is used.
	if (getDefaultConnection() != null)
		return getDefaultConnection();
	else if (this.datastore != null)
		return this.datastore;
	else 
		return JdbcConnection.getInstance();
}
public static final JdbcConnection getDefaultConnection() {
	return defaultConnection;
}
/**
 * Exposes the key record itself rather than a copy.
 */
public final BaseBean getOwner() {
	return this.data;
}
public final String getPrimkey() {
	return data.primkey;
}
/**
 * Returns "" or a dot-terminated qualifier, ready to prepend to MAILFILE.
 */
public static final String getSchema() {
	return schema;
}
public final boolean hasChildren() {
	return true;
}
/**
 * True if either the inherited flag or the key record's own modified flag is set; update() refuses
 * to run when both are clear.
 */
public final boolean isModified() {
	if (super.isModified())
		return true;
	if (this.data.modified)
		return true;
	return false;
}
/**
 * Loads the columns of the row with this primkey.
 */
public final void retrieve() throws com.ibm.ivj.eab.dab.DAException {
	// Deferred as "retrieve()" under the same lock rule as the writers.
	if (!acquireLock()) {
		if (dirty) {
			startTask("retrieve()", new Object[] {});
			return;
		}
	}
	try {
		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		this.statement = getConnection().getConnection().prepareStatement(
			  "SELECT              COD,             TYPE,             PGDIR,             PGNAME,             DIRNAME,             FILENAME         FROM "
			+ getSchema()
			+ "MAILFILE WHERE " 
			+ "             PRIMKEY = ? ");
		// The key is validated the same way as for writes, so an over-long key never reaches the
		// query.
		if (getPrimkey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
		else if (getPrimkey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
		else 
			this.statement.setObject(1, getPrimkey(), Types.CHAR);
		java.sql.ResultSet results = this.statement.executeQuery();
		// No matching row throws METHOD_NO_RESULTS, and the fields keep their previous values.
		if (!results.next()) {
			this.statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
		} else {
			// Columns are read by position in SELECT order (1 is COD, 6 is FILENAME). The plain
			// setters are used, so no changed flag is raised by loading. Each wasNull() check
			// applies null again when the column was SQL NULL.
			setCod(results.getString(1));
			if (results.wasNull())
				setCod((String)null);
			setType(results.getString(2));
			if (results.wasNull())
				setType(null);
			setPgdir(results.getString(3));
			if (results.wasNull())
				setPgdir(null);
			setPgname(results.getString(4));
			if (results.wasNull())
				setPgname(null);
			setDirname(results.getString(5));
			if (results.wasNull())
				setDirname((String)null);
			setFilename(results.getString(6));
			if (results.wasNull())
				setFilename(null);
			this.statement.close();
		}
	}	catch (java.sql.SQLException aSQLException) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "retrieve() ", aSQLException);
	} finally {
		closeStatement();
		this.statement = null;
		setBusy(false);
	}
	// Values just loaded count as unchanged, so a following update() will throw NO_CHANGES_MADE
	// unless something is set afterwards.
	setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
}
/**
 * Makes the next generated UPDATE include all six columns; update() and updateWithData() call it
 * whenever the key record is modified.
 */
public final void markAllChanged() {
	for (int i = 0; i < changed.length; i++) {
		changed[i] = true;
	}
}
/**
 * Sets cod and marks it as changed for the next update().
 */
public final void setCodTracked(java.lang.String value) {
	// Unlike setCod, this always fires the change, ignoring enabled, and raises changed[0] and the
	// modified flag so update() will write cod.
	String oldValue = this.cod;
	this.changed[0] = true;
	this.cod = value;
	setModified(true);
	changeNotifier.firePropertyChange("cod", oldValue, value);
}
/**
 * A null record is rejected with CANT_SET_DATAID_NULL before any state changes.
 */
public final void setData(PrimkeyRecord newParent) throws com.ibm.ivj.eab.dab.DAException {
	if (newParent == null) {
		throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
	} else {
		PrimkeyRecord oldValue = this.data;
		this.data = newParent;
		this.binder.setSource(this.data);
		setModified(true);
		// Flags every key-record column in the new record and marks this object modified, so the
		// new key counts as an unsaved change.
		for (int i = 0; i < this.data.changedFlags.length; i++) {
			this.data.changedFlags[i] = true;
		}
		firePropertyChange("dataId", oldValue, newParent);
		// Fires after the switch, with the old and new key values, so listeners see both records.
		firePropertyChange("primkey", oldValue.primkey, newParent.primkey);
	}
}
public static final void setDefaultConnection(JdbcConnection newDefaultConnection) {
	MailFile5.defaultConnection = newDefaultConnection;
}
public final void setDirnameTracked(java.lang.String value) {
	String oldValue = this.dirname;
	this.changed[4] = true;
	this.dirname = value;
	setModified(true);
	changeNotifier.firePropertyChange("dirname", oldValue, value);
}
public final void setFilenameTracked(java.lang.String value) {
	String oldValue = this.filename;
	this.changed[5] = true;
	this.filename = value;
	setModified(true);
	changeNotifier.firePropertyChange("filename", oldValue, value);
}
/**
 * Clearing the changed state also resets the data object and the per-column flags.
 */
public final void setModified(boolean aBOOL) {
	// Only a false argument resets anything: the key record's state and all six changed flags.
	// setModified(true) leaves the flags as they are.
	if (!aBOOL) {
		this.data.setModified(false);

		for (int i = 0; i < changed.length; i++) {
			this.changed[i] = false;
		}
	}
	// The inherited state is updated last, after the local flags have been cleared.
	super.setModified(aBOOL);
}
public final void setPgdirTracked(java.lang.String value) {
	String oldValue = this.pgdir;
	this.changed[2] = true;
	this.pgdir = value;
	setModified(true);
	changeNotifier.firePropertyChange("pgdir", oldValue, value);
}
public final void setPgnameTracked(java.lang.String value) {
	String oldValue = this.pgname;
	this.changed[3] = true;
	this.pgname = value;
	setModified(true);
	changeNotifier.firePropertyChange("pgname", oldValue, value);
}
/**
 * Changes the key only in the record; no SQL runs until a later call binds getPrimkey().
 */
public final void setPrimkey(String value) {
	this.data.setPrimkey(value);
}
/**
 * defines default schema to be used when not specified in SQL.
 */
public static final void setSchema(String newSchema) {
	// Example: "APP" becomes "APP.", "APP." stays as it is, and null or "" gives an unqualified
	// MAILFILE.
	if (newSchema == null) {
		schema = "";
	} else {
		if (newSchema.equals("")) {
			schema = newSchema;
		} else {
			//make sure that qualifier has "." suffix
			if (!newSchema.endsWith(".")) {
				schema = newSchema + ".";
			} else {
				schema = newSchema;
			}
		}
	}
}
/**
 * Flags index 1 (type) for the next update(), the same as the other Tracked setters do for their
 * own index.
 */
public final void setTypeTracked(java.lang.String value) {
	String oldValue = this.type;
	this.changed[1] = true;
	this.type = value;
	setModified(true);
	changeNotifier.firePropertyChange("type", oldValue, value);
}
public final String toString() {
	return joinFields(".");
}
/**
 * Concatenates the key and the six columns in table order; null fields print as "null", so key
 * "K1" with cod "A" and nothing else gives "K1.A.null.null.null.null" with ".".
 */
public final String joinFields(String separator) {
	String out = "";
	out += getPrimkey() + separator;
	out += cod + separator;
	out += type + separator;
	out += pgdir + separator;
	out += pgname + separator;
	out += dirname + separator;
	out += filename;
	return out;
}
	/**
	 * Writes only the changed columns of this row.
	 */
	public final void update() throws com.ibm.ivj.eab.dab.DAException {
		// Queued with null args; invoke() does not read args for "update()".
		if (!acquireLock()) {
			if (dirty) {
				startTask("update()", null);
				return;
			}
		}
		try {
			// Fails early with NO_CHANGES_MADE when isModified() is false, so an UPDATE with no
			// SET column is never built.
			if (getConnection() == null) {
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			} else if (!isModified()) {
				throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");
			}
			// A modified key record forces all six columns into the statement, not only the
			// flagged ones.
			if (this.data.modified)
				markAllChanged();
			// The SQL text depends on changed[], so the binding below must walk the flags in the
			// same order, with the key last.
			this.statement = getConnection().getConnection().prepareStatement(mailFileTable.buildUpdate(getSchema(), this.changed));
			// Bind positions are packed: with only type and dirname flagged, type binds to 1,
			// dirname to 2 and primkey to 3.
			int parmCtr = 1;
			// This branch advances parmCtr before binding and uses parmCtr - 1; the result is the
			// same as the post-increment used for the other columns.
			if (this.changed[0]) {
				if (this.cod == null) {
					parmCtr++;
					this.statement.setNull(parmCtr - 1, Types.CHAR);
				} else if (this.cod.length() > 1)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "cod");
				else {
					parmCtr++;
					this.statement.setObject(parmCtr - 1, this.cod, Types.CHAR);
				}
			}
			if (this.changed[1]) {
				if (this.type == null)
					this.statement.setNull(parmCtr++, Types.CHAR);
				else if (this.type.length() > 1)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
				else 
					this.statement.setObject(parmCtr++, this.type, Types.CHAR);
			}
			if (this.changed[2]) {
				if (this.pgdir == null)
					this.statement.setNull(parmCtr++, Types.VARCHAR);
				else if (this.pgdir.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgdir");
				else 
					this.statement.setObject(parmCtr++, this.pgdir, Types.VARCHAR);
			}
			if (this.changed[3]) {
				if (this.pgname == null)
					this.statement.setNull(parmCtr++, Types.VARCHAR);
				else if (this.pgname.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgname");
				else 
					this.statement.setObject(parmCtr++, this.pgname, Types.VARCHAR);
			}
			if (this.changed[4]) {
				if (this.dirname == null)
					this.statement.setNull(parmCtr++, Types.VARCHAR);
				else if (this.dirname.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "dirname");
				else 
					this.statement.setObject(parmCtr++, this.dirname, Types.VARCHAR);
			}
			if (this.changed[5]) {
				if (this.filename == null)
					this.statement.setNull(parmCtr++, Types.VARCHAR);
				else if (this.filename.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "filename");
				else 
					this.statement.setObject(parmCtr++, this.filename, Types.VARCHAR);
			}
			// The key is always the last placeholder, at position flagged-count + 1.
			if (getPrimkey() == null)
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
			else if (getPrimkey().length() > 10)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
			else 
				this.statement.setObject(parmCtr, getPrimkey(), Types.CHAR);
			int updateCount = 0;
			// Exactly one row must change; a missing key or a duplicate key throws, and the flags
			// stay set for a retry.
			if ((updateCount = this.statement.executeUpdate()) == 0)
				throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
			else if (updateCount > 1)
				throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		}	catch (java.sql.SQLException aSQLException) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", aSQLException);
		}	finally {
			// Closing is done here directly; a close failure is also wrapped, and it replaces any
			// exception already in flight.
			try {
				if (this.statement != null)
					this.statement.close();
			} catch (java.sql.SQLException aSQLException) {
				throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", aSQLException);
			}
			this.statement = null;
			setBusy(false);
		}
		// Reached only after a successful write, so the column flags are not cleared when the
		// write fails.
		setModified(false);
			errorHandler.notifyModified("update()", null);
	}
/**
 * Writes the changed columns and moves the row to the primkey of dataId.
 */
public final void updateWithData(PrimkeyRecord dataId) throws com.ibm.ivj.eab.dab.DAException {
	// The new key record travels with the queued task as args[0].
	if (!acquireLock()) {
		if (dirty) {
			startTask("update(dataId)", new Object[] {dataId});
			return;
		}
	}
	try {
		if (getConnection() == null) {
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		} else if (dataId == null) {
			throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
		}
		// As in update(), a modified current key record widens the write to all six columns.
		if (this.data.modified)
			markAllChanged();
		// Unlike update(), the new key takes the first placeholder, before the flagged columns,
		// and the current key takes the last.
		this.statement = getConnection().getConnection().prepareStatement(mailFileTable.buildUpdateMixed(getSchema(), this.changed));
		int parmCtr = 1;
			// Example: with only cod flagged, the new key binds to 1, cod to 2 and the current key
			// to 3.
			if (dataId.primkey == null)
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
			else if (dataId.primkey.length() > 10)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
			else 
				this.statement.setObject(parmCtr++, dataId.primkey, Types.CHAR);
			if (this.changed[0]) {
				if (this.cod == null) {
					parmCtr++;
					this.statement.setNull(parmCtr - 1, Types.CHAR);
				} else if (this.cod.length() > 1)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "cod");
				else {
					parmCtr++;
					this.statement.setObject(parmCtr - 1, this.cod, Types.CHAR);
				}
			}
			if (this.changed[1]) {
				if (this.type == null)
					this.statement.setNull(parmCtr++, Types.CHAR);
				else if (this.type.length() > 1)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
				else 
					this.statement.setObject(parmCtr++, this.type, Types.CHAR);
			}
			if (this.changed[2]) {
				if (this.pgdir == null)
					this.statement.setNull(parmCtr++, Types.VARCHAR);
				else if (this.pgdir.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgdir");
				else 
					this.statement.setObject(parmCtr++, this.pgdir, Types.VARCHAR);
			}
			if (this.changed[3]) {
				if (this.pgname == null)
					this.statement.setNull(parmCtr++, Types.VARCHAR);
				else if (this.pgname.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgname");
				else 
					this.statement.setObject(parmCtr++, this.pgname, Types.VARCHAR);
			}
			if (this.changed[4]) {
				if (this.dirname == null)
					this.statement.setNull(parmCtr++, Types.VARCHAR);
				else if (this.dirname.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "dirname");
				else 
					this.statement.setObject(parmCtr++, this.dirname, Types.VARCHAR);
			}
			if (this.changed[5]) {
				if (this.filename == null)
					this.statement.setNull(parmCtr++, Types.VARCHAR);
				else if (this.filename.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "filename");
				else 
					this.statement.setObject(parmCtr++, this.filename, Types.VARCHAR);
			}
		// The current key picks the row to change, so it is validated separately from the new key
		// in dataId.
		if (getPrimkey() == null) {
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
		} else if (getPrimkey().length() > 10) {
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
		} else {
			this.statement.setObject(parmCtr, getPrimkey(), Types.CHAR);
		}
		int updateCount = 0;
		if ((updateCount = this.statement.executeUpdate()) == 0) {
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		} else if (updateCount > 1) {
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		}
		// Switches this object to the new key only after exactly one row was written. setData
		// marks the object modified, and the setModified(false) below clears that again.
		setData(dataId);
	}	catch (java.sql.SQLException aSQLException) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", aSQLException);
	}	finally {
		try {
			if (this.statement != null)
				this.statement.close();
		} catch (java.sql.SQLException aSQLException) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", aSQLException);
		}
		this.statement = null;
		setBusy(false);
	}
	// Runs after setData, so the object ends up unmodified while holding the new key.
	setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
}
/**
 * Writes every column of this row.
 */
public final void updateAll() throws com.ibm.ivj.eab.dab.DAException {
	// Writes all six columns whatever changed[] holds and without the isModified() check, so it
	// also works right after retrieve().
	if (!acquireLock()) {
		if (dirty) {
			startTask("updateAll()", new Object[] {});
			return;
		}
	}
	try {
		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		this.statement = getConnection().getConnection().prepareStatement(
			  "UPDATE "
			+ getSchema()
			+ "MAILFILE SET "
			+ "                   COD = ?, "
			+ "                   TYPE = ?, " 
			+ "                   PGDIR = ?, " 
			+ "                   PGNAME = ?, "
			+ "                   DIRNAME = ?, "
			+ "                   FILENAME = ?"
			+ "         WHERE " 
			+ "             PRIMKEY = ? ");
		// Positions are fixed in SET order, 1 for COD through 6 for FILENAME, with the same length
		// limits as add().
		if (this.cod == null)
			this.statement.setNull(1, Types.CHAR);
		else if (this.cod.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "cod");
		else 
			this.statement.setObject(1, this.cod, Types.CHAR);
		if (this.type == null)
			this.statement.setNull(2, Types.CHAR);
		else if (this.type.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
		else 
			this.statement.setObject(2, this.type, Types.CHAR);
		if (this.pgdir == null)
			this.statement.setNull(3, Types.VARCHAR);
		else if (this.pgdir.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgdir");
		else 
			this.statement.setObject(3, this.pgdir, Types.VARCHAR);
		if (this.pgname == null)
			this.statement.setNull(4, Types.VARCHAR);
		else if (this.pgname.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgname");
		else 
			this.statement.setObject(4, this.pgname, Types.VARCHAR);
		if (this.dirname == null)
			this.statement.setNull(5, Types.VARCHAR);
		else if (this.dirname.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "dirname");
		else 
			this.statement.setObject(5, this.dirname, Types.VARCHAR);
		if (this.filename == null)
			this.statement.setNull(6, Types.VARCHAR);
		else if (this.filename.length() > 255)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "filename");
		else 
			this.statement.setObject(6, this.filename, Types.VARCHAR);
		// The key binds to 7, after the six SET values.
		if (getPrimkey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
		else if (getPrimkey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
		else 
			this.statement.setObject(7, getPrimkey(), Types.CHAR);
		int updateCount = 0;
		if ((updateCount = this.statement.executeUpdate()) == 0) {
			this.statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		} else if (updateCount > 1) {
			this.statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		} else
			this.statement.close();
	}	catch (java.sql.SQLException aSQLException) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateAll() ", aSQLException);
	} finally {
		closeStatement();
		this.statement = null;
		setBusy(false);
	}
	setModified(false);
		errorHandler.notifyModified("updateAll()", null);
}

	/**
	 * Loads the row through the MAILFILEUPRET stored procedure.
	 */
	public final void callStoredProcedure(int suffix) throws DAException {
		try {
			// Uses neither the lock nor the busy state, and does not change the modified flags.
			CallableStatement cStatement = getConnection().getConnection().prepareCall("Call " + getSchema() + "MAILFILEUPRET" + "(?,?,?) ");
			// Parameters are set out of positional order: 1 is the suffix, 2 the key and 3 the
			// schema string itself.
			cStatement.setString(2, getPrimkey());
			cStatement.setInt(1, suffix);
			cStatement.setString(3, getSchema());
			// execute() returns false when the first result is not a result set, which is treated
			// here as no data.
			if (!cStatement.execute()) {
				throw new DAException("METHOD_NO_RESULTS");
			}
			java.sql.ResultSet results = cStatement.getResultSet();
			// The first row of the returned set fills the six columns by position through the
			// plain setters, as retrieve() does.
			if (results.next()) {
				setCod(results.getString(1));
				if (results.wasNull()) {
					setCod((String) null);
				}
				setType(results.getString(2));
				if (results.wasNull()) {
					setType(null);
				}
				setPgdir(results.getString(3));
				if (results.wasNull()) {
					setPgdir(null);
				}
				setPgname(results.getString(4));
				if (results.wasNull()) {
					setPgname(null);
				}
				setDirname(results.getString(5));
				if (results.wasNull()) {
					setDirname((String) null);
				}
				setFilename(results.getString(6));
				if (results.wasNull()) {
					setFilename(null);
				}
				cStatement.close();
			} else {
				cStatement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
		} catch (java.sql.SQLException aSQLException) {
			// JDBC errors are reported under the "retrieve() " label.
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", aSQLException);
		}
	}

	/**
	 * Retrieves the row with a query timeout, then writes it back with cod marked as changed.
	 */
	public final void refreshWithTimeout(int seconds) throws DAException {
		// A lock failure while dirty defers the whole refresh; neither the read nor the write runs
		// now.
		if (!acquireLock()) {
			if (dirty) {
				// A deferred call is queued under its own name with the timeout, so the later run
				// also writes back.
				startTask("refreshWithTimeout(int)", new Object[] {Integer.valueOf(seconds)});
				return;
			}
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			this.statement = getConnection().getConnection().prepareStatement(
				"SELECT              COD,             TYPE,             PGDIR,             PGNAME,             DIRNAME,             FILENAME         FROM "
					+ getSchema() + "MAILFILE WHERE " 
					+ "             PRIMKEY = ? ");
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			} else if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				this.statement.setObject(1, getPrimkey(), Types.CHAR);
			}
			// The timeout applies to the query only; the write below sets it again for its own
			// statement.
			this.statement.setQueryTimeout(seconds);
			java.sql.ResultSet results = this.statement.executeQuery();
			if (results.next()) {
				setCod(results.getString(1));
				if (results.wasNull()) {
					setCod((String) null);
				}
				setType(results.getString(2));
				if (results.wasNull()) {
					setType(null);
				}
				setPgdir(results.getString(3));
				if (results.wasNull()) {
					setPgdir(null);
				}
				setPgname(results.getString(4));
				if (results.wasNull()) {
					setPgname(null);
				}
				setDirname(results.getString(5));
				if (results.wasNull()) {
					setDirname((String) null);
				}
				setFilename(results.getString(6));
				if (results.wasNull()) {
					setFilename(null);
				}
				this.statement.close();
			} else {
				this.statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
		} catch (java.sql.SQLException aSQLException) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", aSQLException);
		} finally {
			closeStatement();
			this.statement = null;
			setBusy(false);
		}
		// Clears all flags after the read, so the only flag for the write is the one set by
		// setCodTracked just below.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);

		// setModified(false) above cleared every flag, so cod is re-flagged here. This guarantees
		// the built UPDATE has at least one SET column and writes back the value just read.
		setCodTracked(cod);
		// Here changed[] is {true,false,false,false,false,false}, so cod binds to 1 and primkey to
		// 2; the branches for the other columns are skipped.
		try {
			this.statement = getConnection().getConnection().prepareStatement(mailFileTable.buildUpdate(getSchema(), this.changed));
			int parmCtr = 1;
			if (this.changed[0]) {
				if (this.cod == null) {
					parmCtr++;
					this.statement.setNull(parmCtr - 1, Types.CHAR);
				} else if (this.cod.length() > 1)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "cod");
				else {
					parmCtr++;
					this.statement.setObject(parmCtr - 1, this.cod, Types.CHAR);
				}
			}
			if (this.changed[1]) {
				if (this.type == null)
					this.statement.setNull(parmCtr++, Types.CHAR);
				else if (this.type.length() > 1)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
				else 
					this.statement.setObject(parmCtr++, this.type, Types.CHAR);
			}
			if (this.changed[2]) {
				if (this.pgdir == null)
					this.statement.setNull(parmCtr++, Types.VARCHAR);
				else if (this.pgdir.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgdir");
				else 
					this.statement.setObject(parmCtr++, this.pgdir, Types.VARCHAR);
			}
			if (this.changed[3]) {
				if (this.pgname == null)
					this.statement.setNull(parmCtr++, Types.VARCHAR);
				else if (this.pgname.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "pgname");
				else 
					this.statement.setObject(parmCtr++, this.pgname, Types.VARCHAR);
			}
			if (this.changed[4]) {
				if (this.dirname == null)
					this.statement.setNull(parmCtr++, Types.VARCHAR);
				else if (this.dirname.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "dirname");
				else 
					this.statement.setObject(parmCtr++, this.dirname, Types.VARCHAR);
			}
			if (this.changed[5]) {
				if (this.filename == null)
					this.statement.setNull(parmCtr++, Types.VARCHAR);
				else if (this.filename.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "filename");
				else 
					this.statement.setObject(parmCtr++, this.filename, Types.VARCHAR);
			}
			// The key check repeats here because the write phase prepares its own statement.
			if (getPrimkey() == null)
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
			else if (getPrimkey().length() > 10)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
			else 
				this.statement.setObject(parmCtr, getPrimkey(), Types.CHAR);

			// The same timeout limits the write as well as the read.
			this.statement.setQueryTimeout(seconds);
			// The affected-row count is not checked here, unlike in update().
			this.statement.executeUpdate();
		}	catch (java.sql.SQLException aSQLException) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", aSQLException);
		}	finally {
			try {
				if (this.statement != null)
					this.statement.close();
			} catch (java.sql.SQLException aSQLException) {
				throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", aSQLException);
			}
			this.statement = null;
			setBusy(false);
		}
		// The second setModified(false) clears the cod flag set for the write-back, leaving the
		// object unmodified.
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}

}
