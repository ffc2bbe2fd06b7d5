/*
 * Maps one row of the quoted "author" table, keyed by four columns held in a NameRecord3 and
 * carrying four nullable columns held as public fields, onto JDBC insert, select, delete and
 * update calls. Each database method first tries acquireLock; if that fails while the object is
 * dirty, it hands a call name to startTask, and invoke later maps that same name back onto the
 * method. Every statement checks that key values are non-null and within column length before
 * binding them. Marked setters record edits in the changed flags, and update72 and updateData use
 * those flags to bind only the edited columns. A successful operation clears the dirty state and
 * notifies errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

public final class Author6 extends PersistentObject implements Cloneable, Serializable {
	/**
	 * Shared by every instance; getConnection falls back to it only when the instance has no
	 * datastore of its own.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Inserted verbatim before the quoted table name in every statement; setSchemaPrefixValue
	 * keeps it either empty or ending in a dot.
	 */
	private static String schemaPrefix = "";
	/**
	 * Holds the elemkey, name, firstname and typ key values; the constructor replaces a null
	 * argument with a new record and setDataId rejects null, so it is non-null after construction.
	 */
	public NameRecord3 data;
	/**
	 * Created by the constructor over the current record and this object; setDataId points it at
	 * the replacement record.
	 */
	private transient PropertyRelay binder;
	/**
	 * The four non-key columns below bind SQL NULL when null, and add, update72, updateData and
	 * updateAll65 check their string lengths (titre at most 40, e_mail at most 70, mailkey at most
	 * 10).
	 */
	public String title = null;
	public String email = null;  // e_mail
	public Timestamp maildate = null;
	public String mailKey = null;
	/**
	 * One flag per non-key column, in the order titre, e_mail, maildate, mailkey; only the Marked
	 * setters and markAllChanged set them, and setModified(false) clears all four.
	 */
	public boolean[] changed = { false, false, false, false };
	/**
	 * The second column array lists the updatable columns in the same order as the changed flags,
	 * which update72 relies on when it binds parameters.
	 */
	public static UpdateStatement metadata
		= new UpdateStatement(
		"author",
		new String[] {
			"elemkey",
			"name",
			"firstname",
			"typ" },
		new String[] {
			"titre",
			"e_mail",
			"maildate",
			"mailkey" },
		new String[] {
			"elemkey",
			"name",
			"firstname",
			"typ" },
		null);
public Author6() {
	this(null, null);
}
public Author6(JdbcConnection connection) {
	this(null, connection);
}
/**
 * A null record is replaced by a new NameRecord3 so the getters and binder never see null.
 */
public Author6(NameRecord3 data, JdbcConnection connection) {
	super(connection);
	if (data == null) {
		this.data = new NameRecord3();
	} else {
		this.data = data;
	}
	binder = new PropertyRelay(this.data, this);
}
/**
 * Each string matches a name passed to startTask by one of the database methods, so a deferred
 * call is replayed here; only "update(dataId)" reads pArgs, taking its first element as the
 * record. Any other string returns without doing anything.
 */
public final void invoke(String pString, Object[] pArgs) throws Exception {
	if (pString.equals("retrieve()")) {
		retrieve70();
		return;
	}
	if (pString.equals("add()")) {
		add48();
		return;
	}
	if (pString.equals("delete()")) {
		delete71();
		return;
	}
	if (pString.equals("updateAll()")) {
		updateAll65();
		return;
	}
	if (pString.equals("update(dataId)")) {
		updateData((NameRecord3) pArgs[0]);
		return;
	}
	if (pString.equals("update()")) {
		update72();
		return;
	}
}
public final void setBusy(boolean pFlag) {
	super.setBusy(pFlag);
}
/**
 * When enabled, the old value is captured before assignment so the listener gets the old and new
 * pair; neither branch sets a changed flag or the dirty state.
 */
public final void setEmail(String pEmail) {
	if (enabled) {
		String old = email;
		this.email = pEmail;
		changeNotifier.firePropertyChange("e_mail", old, pEmail);
	} else {
		this.email = pEmail;
	}
}
public final void setElemKey(String pElemKey) {
	data.setElemKey(pElemKey);
}
/**
 * Writes the value to the record through setFirstName, with no change flag set on this object.
 */
public final void setName(String pName) {
	data.setFirstName(pName);
}
public final void setMailDate(Timestamp pMaildate) {
	if (enabled) {
		Timestamp old = maildate;
		this.maildate = pMaildate;
		changeNotifier.firePropertyChange("maildate", old, pMaildate);
	} else {
		this.maildate = pMaildate;
	}
}
public final void setMailKey(String pMailkey) {
	if (enabled) {
		String old = mailKey;
		this.mailKey = pMailkey;
		changeNotifier.firePropertyChange("mailkey", old, pMailkey);
	} else {
		this.mailKey = pMailkey;
	}
}
/**
 * Writes the value to the record through setName.
 */
public final void setLabel(String pName) {
	data.setName(pName);
}
public final void setTitle(String pTitre) {
	if (enabled) {
		String old = title;
		this.title = pTitre;
		changeNotifier.firePropertyChange("titre", old, pTitre);
	} else {
		this.title = pTitre;
	}
}
/**
 * Writes the value to the record's type through setType.
 */
public final void setNote(String pType) {
	data.setType(pType);
}
public final void add48() throws DAException {
	// When the lock is not acquired and the object is dirty, the call is queued under the name
	// "add()" and this method returns without touching the database.
	if (!acquireLock() && dirty) {
		startTask("add()", new Object[] {});
		return;
	}
	try {
		// getConnection only returns null when JdbcConnection.getInstance() does, so this guards
		// that last fallback.
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		statement = getConnection().getConnection().prepareStatement(
			"INSERT INTO "
				+ getSchemaPrefix()
				+ "\"author\" ("
				+ "                   \"elemkey\","
				+ "                   \"name\","
				+ "                   \"firstname\","
				+ "                   \"typ\","
				+ "                   \"titre\","
				+ "                   \"e_mail\","
				+ "                   \"maildate\","
				+ "                   \"mailkey\" )"
				+ "           VALUES (?,"
				+ "                   ?,"
				+ "                   ?,"
				+ "                   ?,"
				+ "                   ?,"
				+ "                   ?,"
				+ "                   ?,"
				+ "                   ?) ");
		// Key columns must be non-null and fit their widths: elemkey at most 10 characters, name
		// at most 40, firstname at most 30, typ exactly 1 or fewer; a violation throws before any
		// execution.
		if (getElemKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
		if (getElemKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "elemkey");
		statement.setObject(1, getElemKey(), Types.CHAR);
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		statement.setObject(2, getName(), Types.VARCHAR);
		if (getFirstName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		statement.setObject(3, getFirstName(), Types.VARCHAR);
		if (getTyp() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "typ");
		if (getTyp().length() > 1)
			throw new DAException("INVALID_LENGTH", "typ");
		statement.setObject(4, getTyp(), Types.CHAR);
		// Nullable columns bind a typed SQL NULL instead of being skipped, because the INSERT
		// always lists all eight placeholders.
		if (title == null) {
			statement.setNull(5, Types.VARCHAR);
		} else {
			if (title.length() > 40)
				throw new DAException("INVALID_LENGTH", "titre");
			statement.setObject(5, title, Types.VARCHAR);
		}
		if (email == null) {
			statement.setNull(6, Types.VARCHAR);
		} else {
			if (email.length() > 70)
				throw new DAException("INVALID_LENGTH", "e_mail");
			statement.setObject(6, email, Types.VARCHAR);
		}
		if (maildate == null) {
			statement.setNull(7, Types.TIMESTAMP);
		} else {
			statement.setObject(7, maildate, Types.TIMESTAMP);
		}
		if (mailKey == null) {
			statement.setNull(8, Types.CHAR);
		} else {
			if (mailKey.length() > 10)
				throw new DAException("INVALID_LENGTH", "mailkey");
			statement.setObject(8, mailKey, Types.CHAR);
		}
		int count;
		// Exactly one inserted row counts as success; zero or more than one throws.
		if ((count = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		} else {
			if (count > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		}
		statement.close();
	} catch (SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "add() ", e);
	} finally {
		// The finally block runs on success and on every thrown DAException, so the statement is
		// released and the busy flag cleared either way.
		closeStatement();
		statement = null;
		setBusy(false);
	}
	// Only reached when no exception was thrown, so the dirty state is cleared and listeners
	// notified only after a one-row insert.
	setModified(false);
	errorHandler.notifyModified("add()", null);
}
/**
 * The copy shares the datastore connection and takes a clone of the record; its changed flags
 * start all false because it is built through the constructor.
 */
public final Object clone() {
	Author6 result;
	result =
		new Author6((NameRecord3) data.clone(), datastore);
	result.title = this.title;
	result.email = this.email;
	result.maildate = this.maildate;
	result.mailKey = this.mailKey;
	return result;
}
public final void delete71() throws DAException {
	// Queued under "delete()" when the lock is unavailable and the object is dirty.
	if (!acquireLock() && dirty) {
		startTask("delete()", new Object[] {});
		return;
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		// The row is identified by all four key columns, so each must pass the same null and
		// length checks as in add48.
		statement = getConnection().getConnection().prepareStatement(
			"DELETE FROM "
				+ getSchemaPrefix()
				+ "\"author\" WHERE "
				+ "             \"elemkey\" = ? AND "
				+ "             \"name\" = ? AND "
				+ "             \"firstname\" = ? AND "
				+ "             \"typ\" = ? ");
		if (getElemKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
		if (getElemKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "elemkey");
		statement.setObject(1, getElemKey(), Types.CHAR);
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		statement.setObject(2, getName(), Types.VARCHAR);
		if (getFirstName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		statement.setObject(3, getFirstName(), Types.VARCHAR);
		if (getTyp() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "typ");
		if (getTyp().length() > 1)
			throw new DAException("INVALID_LENGTH", "typ");
		statement.setObject(4, getTyp(), Types.CHAR);
		int count;
		if ((count = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		} else {
			if (count > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		}
		statement.close();
	} catch (SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "delete() ", e);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	// After a one-row delete the dirty state is cleared even though the row no longer exists.
	setModified(false);
	errorHandler.notifyModified("delete()", null);
}
/**
 * Two authors are equal when their records are equal and each non-key field is either null in both
 * or equal by equals; the reference check skips the comparison when both refer to the same object
 * or both are null.
 */
public final boolean equals(Object pObject) {
	if (!(pObject instanceof Author6)) {
		return false;
	}
	Author6 anAuthor = (Author6) pObject;
	// Compare the associated NameRecord
	if (!data.equals(anAuthor.data)) {
		return false;
	}
	// Compare #title!titre
	if (this.title != anAuthor.title) {
		if (this.title == null || anAuthor.title == null) {
			return false;
		}
		if (!this.title.equals(anAuthor.title)) {
			return false;
		}
	}
	// Compare #email!e_mail
	if (this.email != anAuthor.email) {
		if (this.email == null || anAuthor.email == null) {
			return false;
		}
		if (!this.email.equals(anAuthor.email)) {
			return false;
		}
	}
	// Compare #maildate!maildate
	if (this.maildate != anAuthor.maildate) {
		if (this.maildate == null || anAuthor.maildate == null) {
			return false;
		}
		if (!this.maildate.equals(anAuthor.maildate)) {
			return false;
		}
	}
	// Compare #mailKey!mailkey
	if (this.mailKey != anAuthor.mailKey) {
		if (this.mailKey == null || anAuthor.mailKey == null) {
			return false;
		}
		if (!this.mailKey.equals(anAuthor.mailKey)) {
			return false;
		}
	}
	return true;
}
/**
 * Prefers the instance datastore, then the static default, then JdbcConnection.getInstance(); a
 * connection set per instance always wins over setDefaultConnection.
 */
public final JdbcConnection getConnection() {
	if (datastore != null) {
		return datastore;
	}
	if (getDefaultConnection() != null) {
		return getDefaultConnection();
	}
	return JdbcConnection.getInstance();
}
public static final JdbcConnection getDefaultConnection() {
	return defaultConnection;
}
public final String getElemKey() {
	return data.elemKey;
}
public final String getFirstName() {
	return data.firstName;
}
public final String getName() {
	return data.name;
}
public final BaseBean getOwner() {
	return data;
}
public static final String getSchemaPrefix() {
	return schemaPrefix;
}
public final String getTyp() {
	return data.type;
}
public final boolean hasChildren() {
	return true;
}
/**
 * Dirty when either the inherited flag or the record's modified flag is set, so editing only a key
 * field still makes update72 proceed.
 */
public final boolean isModified() {
	if (!super.isModified()) {
		if (!data.modified) {
			return false;
		}
	}
	return true;
}
public final void retrieve70() throws DAException {
	// Queued under "retrieve()" when the lock is unavailable and the object is dirty.
	if (!acquireLock() && dirty) {
		startTask("retrieve()", new Object[] {});
		return;
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		statement = getConnection().getConnection().prepareStatement(
			"SELECT              \"titre\","
				+ "             \"e_mail\","
				+ "             \"maildate\","
				+ "             \"mailkey\""
				+ "         FROM "
				+ getSchemaPrefix()
				+ "\"author\" WHERE "
				+ "             \"elemkey\" = ? AND "
				+ "             \"name\" = ? AND "
				+ "             \"firstname\" = ? AND "
				+ "             \"typ\" = ? ");
		if (getElemKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
		if (getElemKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "elemkey");
		statement.setObject(1, getElemKey(), Types.CHAR);
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		statement.setObject(2, getName(), Types.VARCHAR);
		if (getFirstName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		statement.setObject(3, getFirstName(), Types.VARCHAR);
		if (getTyp() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "typ");
		if (getTyp().length() > 1)
			throw new DAException("INVALID_LENGTH", "typ");
		statement.setObject(4, getTyp(), Types.CHAR);
		ResultSet rs;
		// Only the first row is read; if the query returns none, METHOD_NO_RESULTS is thrown after
		// the statement is closed.
		if ((rs = statement.executeQuery()).next()) {
			int i = 1;
			setTitle(rs.getString(i++));
			// The wasNull check follows each getter so a SQL NULL is stored as null; the unmarked
			// setters are used, so loading sets no changed flag.
			if (rs.wasNull())
				setTitle(null);
			setEmail(rs.getString(i++));
			if (rs.wasNull())
				setEmail((String) null);
			setMailDate(rs.getTimestamp(i++));
			if (rs.wasNull())
				setMailDate((Timestamp) null);
			setMailKey(rs.getString(i++));
			if (rs.wasNull())
				setMailKey(null);
		} else {
			statement.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		rs.close();
		statement.close();
	} catch (SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
	} finally {
		// Closing the statement also closes any result set it produced.
		closeStatement();
		statement = null;
		setBusy(false);
	}
	// Loaded values become the clean baseline, clearing both this object's and the record's
	// modified state.
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()", null);
}
/**
 * Used by update72 and updateData when the record's key has changed, so every non-key column gets
 * bound.
 */
public final void markAllChanged() {
	for (int i = 0; i < this.changed.length; i++) {
		this.changed[i] = true;
	}
}
/**
 * Replaces the record, points binder at it, marks this object dirty and raises every flag in the
 * record's changed array, then fires one event for the record and one per key column comparing old
 * and new values.
 */
public final void setDataId(NameRecord3 dataId)
	throws DAException {
	if (dataId == null) {
		throw new DAException("CANT_SET_DATAID_NULL");
	}
	NameRecord3 old = data;
	this.data = dataId;
	binder.setSource(this.data);
	setModified(true);
	for (int i = 0; i < this.data.changed.length; i++) {
		this.data.changed[i] = true;
	}
	firePropertyChange("dataId", old, dataId);
	firePropertyChange("elemkey", old.elemKey, dataId.elemKey);
	firePropertyChange("name", old.name, dataId.name);
	firePropertyChange(
		"firstname",
		old.firstName,
		dataId.firstName);
	firePropertyChange("typ", old.type, dataId.type);
}
public static final void setDefaultConnection(JdbcConnection pConnection) {
	defaultConnection = pConnection;
}
/**
 * Unlike setEmail, this always fires the event and also raises changed[1] and the dirty state, so
 * the next update72 includes e_mail.
 */
public final void setEmailMarked(String pE_mail) {
	String old = email;
	changed[1] = true;
	this.email = pE_mail;
	setModified(true);
	changeNotifier.firePropertyChange("e_mail", old, pE_mail);
}
/**
 * Delegates to the record's setElemKeyChanged.
 */
public final void setTag(String pElemKey) {
	data.setElemKeyChanged(pElemKey);
}
/**
 * Delegates to the record's setFirstNameChanged.
 */
public final void setFirstName(String pFirstName) {
	data.setFirstNameChanged(pFirstName);
}
/**
 * Raises changed[2] and the dirty state so the next update72 includes maildate.
 */
public final void setMailDateMarked(Timestamp pMaildate) {
	Timestamp old = maildate;
	changed[2] = true;
	this.maildate = pMaildate;
	setModified(true);
	changeNotifier.firePropertyChange("maildate", old, pMaildate);
}
/**
 * Raises changed[3] and the dirty state so the next update72 includes mailkey.
 */
public final void setMailKeyMarked(String pMailkey) {
	String old = mailKey;
	changed[3] = true;
	this.mailKey = pMailkey;
	setModified(true);
	changeNotifier.firePropertyChange("mailkey", old, pMailkey);
}
/**
 * Clearing also clears the record's modified state and all four changed flags; setting to true
 * only reaches the inherited flag.
 */
public final void setModified(boolean pDirtyState) {
	if (!pDirtyState) {
		data.setModified(false);
		for (int i = 0; i < this.changed.length; i++) {
			this.changed[i] = false;
		}
	}
	super.setModified(pDirtyState);
}
/**
 * Delegates to the record's setTypeChanged.
 */
public final void setTypeChanged(String pType) {
	data.setTypeChanged(pType);
}
/**
 * Normalises to a dotted prefix: null becomes empty, empty stays empty, "sales" becomes "sales."
 * and "sales." is kept as is.
 */
public static final void setSchemaPrefixValue(String pSchemaPrefixValue) {
	if (pSchemaPrefixValue == null) {
		Author6.schemaPrefix = "";
		return;
	}
	if (pSchemaPrefixValue.equals("")) {
		Author6.schemaPrefix = pSchemaPrefixValue;
		return;
	}
	if (!pSchemaPrefixValue.endsWith(".")) {
		Author6.schemaPrefix = pSchemaPrefixValue + ".";
		return;
	}
	Author6.schemaPrefix = pSchemaPrefixValue;
}
/**
 * Raises changed[0] and the dirty state so the next update72 includes titre.
 */
public final void setTitleMarked(String pTitre) {
	String old = title;
	changed[0] = true;
	this.title = pTitre;
	setModified(true);
	changeNotifier.firePropertyChange("titre", old, pTitre);
}
/**
 * Delegates to the record's setNameChanged.
 */
public final void setFragment(String pValue) {
	data.setNameChanged(pValue);
}
public final String toString() {
	return toDelimitedString(".");
}
/**
 * Joins the eight column values in table order; string concatenation renders null values as
 * "null", so an author with keys K1, N, F, T and no other values gives
 * "K1.N.F.T.null.null.null.null" from toString.
 */
public final String toDelimitedString(String pDelimiter) {
	return getElemKey()
		+ pDelimiter
		+ getName()
		+ pDelimiter
		+ getFirstName()
		+ pDelimiter
		+ getTyp()
		+ pDelimiter
		+ title
		+ pDelimiter
		+ email
		+ pDelimiter
		+ String.valueOf(maildate)
		+ pDelimiter
		+ mailKey;
}
/**
 * Queued under "update()" with null arguments when the lock is unavailable and the object is
 * dirty.
 */
public final void update72() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("update()", null);
		return;
	}
	int i = 1;
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		// Throws when neither this object nor its record is dirty, so an update with nothing to
		// write never reaches the database.
		if (!isModified()) {
			throw new DAException("NO_CHANGES_MADE");
		}
		// a changed key forces every column into the update
		if (data.modified) {
			markAllChanged();
		}
		// The statement text depends on the changed flags, so the flags must be final before this
		// call; the binding below visits the same flags in the same order.
		statement =
			getConnection().getConnection().prepareStatement(
				metadata.buildUpdate(getSchemaPrefix(), changed));
		// Parameters are numbered by a running counter over the set flags only; with just
		// changed[1] and changed[3] set, e_mail binds to 1, mailkey to 2, and the keys then take 3
		// to 6.
		if (changed[0]) {
			if (title == null) {
				statement.setNull(i++, Types.VARCHAR);
			} else {
				if (title.length() > 40)
					throw new DAException(
						"INVALID_LENGTH",
						"titre");
				statement.setObject(i++, title, Types.VARCHAR);
			}
		}
		if (changed[1]) {
			if (email == null) {
				statement.setNull(i++, Types.VARCHAR);
			} else {
				if (email.length() > 70)
					throw new DAException(
						"INVALID_LENGTH",
						"e_mail");
				statement.setObject(i++, email, Types.VARCHAR);
			}
		}
		if (changed[2]) {
			if (maildate == null) {
				statement.setNull(i++, Types.TIMESTAMP);
			} else {
				statement.setObject(i++, maildate, Types.TIMESTAMP);
			}
		}
		if (changed[3]) {
			if (mailKey == null) {
				statement.setNull(i++, Types.CHAR);
			} else {
				if (mailKey.length() > 10)
					throw new DAException(
						"INVALID_LENGTH",
						"mailkey");
				statement.setObject(i++, mailKey, Types.CHAR);
			}
		}
		// Key values follow the changed columns, so the running counter continues from where the
		// last changed column left it.
		if (getElemKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
		if (getElemKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "elemkey");
		statement.setObject(i++, getElemKey(), Types.CHAR);
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		statement.setObject(i++, getName(), Types.VARCHAR);
		if (getFirstName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		statement.setObject(i++, getFirstName(), Types.VARCHAR);
		if (getTyp() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "typ");
		if (getTyp().length() > 1)
			throw new DAException("INVALID_LENGTH", "typ");
		// The last key binds at the current counter without incrementing, since no parameter
		// follows it.
		statement.setObject(i, getTyp(), Types.CHAR);
		int count;
		if ((count = statement.executeUpdate()) == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		} else {
			if (count > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		}
	} catch (SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "update() ", e);
	} finally {
		try {
			if (statement != null) {
				statement.close();
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		} finally {
			statement = null;
			setBusy(false);
		}
	}
	// Reached only after exactly one row was updated; it clears the changed flags so the next
	// update needs fresh edits.
	setModified(false);
	errorHandler.notifyModified("update()", null);
}

/**
 * Writes a replacement key together with any changed columns: it is queued under "update(dataId)"
 * with the new record as its argument, and on success adopts that record as its own.
 */
public final void updateData(NameRecord3 pDataId)
		throws DAException {
		if (!acquireLock() && dirty) {
			startTask("update(dataId)", new Object[] {pDataId});
			return;
		}
		int i = 1;
		try {
			if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
			if (pDataId == null) throw new DAException("CANT_SET_DATAID_NULL");
			// As in update72, a changed key forces every non-key column into the statement.
			if (data.modified) {
				markAllChanged();
			}
			// The binding order below is new key values from pDataId, then the changed non-key
			// columns, then the current key values, and it has to match the placeholders
			// buildUpdateMixed emits for these flags.
			statement = getConnection().getConnection().prepareStatement(metadata.buildUpdateMixed(getSchemaPrefix(), this.changed));
			if (pDataId.elemKey == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (pDataId.elemKey.length() > 10) throw new DAException("INVALID_LENGTH", "elemkey");

			statement.setObject(i++, pDataId.elemKey, Types.CHAR);

			if (pDataId.name == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (pDataId.name.length() > 40) throw new DAException("INVALID_LENGTH", "name");

			statement.setObject(i++, pDataId.name, Types.VARCHAR);

			if (pDataId.firstName == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (pDataId.firstName.length() > 30) throw new DAException("INVALID_LENGTH", "firstname");

			statement.setObject(i++, pDataId.firstName, Types.VARCHAR);

			if (pDataId.type == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			if (pDataId.type.length() > 1) throw new DAException("INVALID_LENGTH", "typ");

			statement.setObject(i++, pDataId.type, Types.CHAR);

			if (this.changed[0]) {
				if (title == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if (title.length() > 40) throw new DAException("INVALID_LENGTH", "titre");
					statement.setObject(i++, title, Types.VARCHAR);
				}
			}
			if (this.changed[1]) {
				if (email == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if (email.length() > 70) throw new DAException("INVALID_LENGTH", "e_mail");
					statement.setObject(i++, email, Types.VARCHAR);
				}
			}
			if (this.changed[2]) {
				if (maildate == null) {
					statement.setNull(i++, Types.TIMESTAMP);
				} else {
					statement.setObject(i++, maildate, Types.TIMESTAMP);
				}
			}
			if (this.changed[3]) {
				if (mailKey == null) {
					statement.setNull(i++, Types.CHAR);
				} else {
					if (mailKey.length() > 10) throw new DAException("INVALID_LENGTH", "mailkey");
					statement.setObject(i++, mailKey, Types.CHAR);
				}
			}
			// The current key values come after the changed columns and stay separate from
			// pDataId's values, so the new key and the current key are bound independently.
			if (getElemKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (getElemKey().length() > 10) throw new DAException("INVALID_LENGTH", "elemkey");

			statement.setObject(i++, getElemKey(), Types.CHAR);

			if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40) throw new DAException("INVALID_LENGTH", "name");

			statement.setObject(i++, getName(), Types.VARCHAR);

			if (getFirstName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30) throw new DAException("INVALID_LENGTH", "firstname");

			statement.setObject(i++, getFirstName(), Types.VARCHAR);

			if (getTyp() == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			if (getTyp().length() > 1) throw new DAException("INVALID_LENGTH", "typ");

			statement.setObject(i, getTyp(), Types.CHAR);

			int count;
			if ((count = statement.executeUpdate()) == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if (count > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			// Adopted only after exactly one row changed, so a failed update leaves the current
			// record in place.
			setDataId(pDataId);
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
			} finally {
				statement = null;
				setBusy(false);
			}
		}
		// Clears the dirty state that setDataId raised, leaving the object clean under its new
		// key.
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}

/**
 * Writes all four non-key columns whatever the changed flags say, with fixed placeholder positions
 * 1 to 8; it is queued under "updateAll()" when the lock is unavailable and the object is dirty.
 */
public final void updateAll65() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("updateAll()", new Object[] {});
		return;
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		statement = getConnection().getConnection().prepareStatement(
			"UPDATE "
				+ getSchemaPrefix()
				+ "\"author\" SET "
				+ "                   \"titre\" = ?, "
				+ "                   \"e_mail\" = ?, "
				+ "                   \"maildate\" = ?, "
				+ "                   \"mailkey\" = ?"
				+ "         WHERE "
				+ "             \"elemkey\" = ? AND "
				+ "             \"name\" = ? AND "
				+ "             \"firstname\" = ? AND "
				+ "             \"typ\" = ? ");
		// Null values bind a typed SQL NULL, so a null field clears that column in the database.
		if (title == null) {
			statement.setNull(1, Types.VARCHAR);
		} else {
			if (title.length() > 40)
				throw new DAException("INVALID_LENGTH", "titre");
			statement.setObject(1, title, Types.VARCHAR);
		}
		if (email == null) {
			statement.setNull(2, Types.VARCHAR);
		} else {
			if (email.length() > 70)
				throw new DAException("INVALID_LENGTH", "e_mail");
			statement.setObject(2, email, Types.VARCHAR);
		}
		if (maildate == null) {
			statement.setNull(3, Types.TIMESTAMP);
		} else {
			statement.setObject(3, maildate, Types.TIMESTAMP);
		}
		if (mailKey == null) {
			statement.setNull(4, Types.CHAR);
		} else {
			if (mailKey.length() > 10)
				throw new DAException("INVALID_LENGTH", "mailkey");
			statement.setObject(4, mailKey, Types.CHAR);
		}
		if (getElemKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
		if (getElemKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "elemkey");
		statement.setObject(5, getElemKey(), Types.CHAR);
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		statement.setObject(6, getName(), Types.VARCHAR);
		if (getFirstName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		statement.setObject(7, getFirstName(), Types.VARCHAR);
		if (getTyp() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "typ");
		if (getTyp().length() > 1)
			throw new DAException("INVALID_LENGTH", "typ");
		statement.setObject(8, getTyp(), Types.CHAR);
		int count;
		if ((count = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		} else {
			if (count > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		}
		statement.close();
	} catch (SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	// Clears the dirty state and changed flags after a one-row update, the same as the selective
	// update72.
	setModified(false);
	errorHandler.notifyModified("updateAll()", null);
}
}
