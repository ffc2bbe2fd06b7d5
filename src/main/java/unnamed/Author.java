/*
 * Maps one row of the AUTHOR table to an object: the four key columns live in a shared
 * AccessRightRecord (dataId) and the four value columns live as fields here. Each of retrieve3,
 * add3, delete3, updateAll3, update4 and updateWithDataId either queues itself as a named task,
 * which invoke() later replays, or builds and runs one prepared statement through getConnection().
 * Before binding, each checks every key column for null and length, and each value column for
 * length. On success it clears the modified state with setModified(false) and notifies
 * errorHandler. The update* setters record which value columns changed in dirtyFlags, so update4
 * writes only those columns.
 */
package unnamed;

import java.sql.Types;

public final class Author extends PersistentObject implements Cloneable,
		java.io.Serializable {
	/**
	 * Value columns, all nullable in SQL: add3 and the update methods bind a null as SQL NULL but
	 * throw INVALID_LENGTH when titre exceeds 40, email 70 or mailkey 10 characters.
	 */
	public String titre = null;
	public String email = null;
	public java.sql.Date maildate = null;
	public String mailkey = null;
	/**
	 * One flag per value column, indexed titre=0, email=1, maildate=2, mailkey=3, the same order
	 * as the value column list in metadata; the update* setters raise them and setModified(false)
	 * clears them.
	 */
	public boolean[] dirtyFlags = { false, false, false, false };
	/**
	 * Shared by every Author; when set, getConnection() returns it ahead of the instance's own
	 * datastore.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Static, so every Author builds its SQL against the same schema; setSchemaPrefix guarantees
	 * it is either empty or ends with a dot.
	 */
	private static java.lang.String schemaPrefix = "";
	/**
	 * Table name, key columns, value columns in dirtyFlags order, and the key columns again;
	 * update4 and updateWithDataId pass dirtyFlags to it to get UPDATE text whose placeholders
	 * they then fill in a fixed order.
	 */
	public static UpdateStatement metadata = new UpdateStatement(
			"AUTHOR", new java.lang.String[] { "ELEMKEY", "NAME", "FIRSTNAME",
					"TYP" }, new java.lang.String[] { "TITRE", "E_MAIL",
					"MAILDATE", "MAILKEY" }, new java.lang.String[] {
					"ELEMKEY", "NAME", "FIRSTNAME", "TYP" }, null);
	/**
	 * Holds the four key columns; the getters read it directly, and it is replaced only through
	 * setDataId, which refuses null.
	 */
	public AccessRightRecord dataId;
	/**
	 * Transient, so it is not serialized; setDataId retargets it whenever dataId is replaced.
	 */
	private transient PropertyRelay stateHelper;

	public Author() {
		this(null, null);
	}

	public Author(JdbcConnection conn) {
		this(null, conn);

	}

	/**
	 * A null dataId gets a fresh empty record, so dataId is never null after construction and the
	 * key getters can dereference it without checks.
	 */
	public Author(AccessRightRecord dataId, JdbcConnection conn) {
		super(conn);
		if (dataId == null) {
			this.dataId = new AccessRightRecord();
		} else {
			this.dataId = dataId;
		}
		this.stateHelper = new PropertyRelay(this.dataId, this);
	}

	// Runs the operation named by a deferred task.
	public void invoke(java.lang.String methodToInvoke, java.lang.Object[] o)
			throws java.lang.Exception {
		// Each string matches the name the corresponding method passes to startTask, so a queued
		// call is replayed by the same method; an unknown name does nothing, and only
		// "update(dataId)" reads o, casting o[0] to the new key record.
		if (methodToInvoke.equals("retrieve()")) {
			retrieve3();
		} else if (methodToInvoke.equals("add()")) {
			add3();
		} else if (methodToInvoke.equals("delete()")) {
			delete3();
		} else if (methodToInvoke.equals("updateAll()")) {
			updateAll3();
		} else if (methodToInvoke.equals("update(dataId)")) {
			updateWithDataId((unnamed.AccessRightRecord) o[0]);
		} else if (methodToInvoke.equals("update()")) {
			update4();
		}
	}

	public void setBusy(boolean b) {
		super.setBusy(b);

	}

	/**
	 * Plain setters like this one, used by retrieve3, fire a change event only while enabled and
	 * do not touch dirtyFlags or the modified state, so update4 will not write a value set this
	 * way unless something else marks it dirty. The event name is the column name "e_mail", not
	 * "email".
	 */
	public void setEmail(java.lang.String newValue) {
		java.lang.Object oldValue = email;
		this.email = newValue;
		if (enabled) {
			changeNotifier.firePropertyChange("e_mail", oldValue, newValue);
		}
	}

	/**
	 * These key setters write only into dataId through the record's own setters; the effect on
	 * each record field and on its modified flag is decided there, not here.
	 */
	public void setElemkey(String value) {
		dataId.setElemkeyLogged(value);
	}

	public void setName(String value) {
		dataId.setFirstname(value);
	}

	public void setMaildate(java.sql.Date newValue) {
		java.lang.Object oldValue = maildate;
		this.maildate = newValue;
		if (enabled) {
			changeNotifier.firePropertyChange("maildate", oldValue, newValue);
		}
	}

	public void setMailkey(java.lang.String newValue) {
		java.lang.Object oldValue = mailkey;
		this.mailkey = newValue;
		if (enabled) {
			changeNotifier.firePropertyChange("mailkey", oldValue, newValue);
		}
	}

	public void setSecondaryField(String value) {
		dataId.setName(value);
	}

	public void setTitre(java.lang.String newValue) {
		java.lang.Object oldValue = titre;
		this.titre = newValue;
		if (enabled) {
			changeNotifier.firePropertyChange("titre", oldValue, newValue);
		}
	}

	public void setSuffix(String value) {
		dataId.setTyp(value);
	}

	/**
	 * Inserts one row holding all eight columns; it fails with COLUMN_NOT_NULLABLE or
	 * INVALID_LENGTH before executing if any key column is missing or too long.
	 */
	public void add3() throws com.ibm.ivj.eab.dab.DAException {
		// Only when the lock is not acquired and dirty is set is the call queued for invoke() to
		// replay later; in every other case it runs now, including when the lock fails but the
		// object is not dirty.
		if (acquireLock() == false && dirty) {
			startTask("add()", new java.lang.Object[] {});
			return;
		}
		try {
			if (getConnection() == null) {
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			}
			statement = getConnection().getConnection()
					.prepareStatement(
							"INSERT INTO "
									+ this.getSchemaPrefix()
									+ "AUTHOR ("
									+ "                   ELEMKEY,"
									+ "                   NAME,"
									+ "                   FIRSTNAME,"
									+ "                   TYP,"
									+ "                   TITRE,"
									+ "                   E_MAIL,"
									+ "                   MAILDATE,"
									+ "                   MAILKEY )"
									+ "           VALUES (?,"
									+ "                   ?,"
									+ "                   ?,"
									+ "                   ?,"
									+ "                   ?,"
									+ "                   ?,"
									+ "                   ?,"
									+ "                   ?) ");
			// Key limits, the same in every method: elemkey at most 10, name at most 40, firstname
			// at most 30, typ exactly 1 character or fewer. For example a 41-character name throws
			// INVALID_LENGTH "name" after the statement is prepared but before anything is
			// executed.
			if (getElemkey() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "elemkey");
			} else if (getElemkey().length() > 10) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"elemkey");
			}
			statement.setObject(1, getElemkey(), Types.CHAR);
			if (getName() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "name");
			} else if (getName().length() > 40) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"name");
			}
			statement.setObject(2, getName(), Types.VARCHAR);
			if (getFirstname() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "firstname");
			} else if (getFirstname().length() > 30) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"firstname");
			}
			statement.setObject(3, getFirstname(), Types.VARCHAR);
			if (getTyp() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "typ");
			} else if (getTyp().length() > 1) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"typ");
			}
			statement.setObject(4, getTyp(), Types.CHAR);
			// Nullable value columns: a null is bound as SQL NULL of the column's type; maildate
			// has no length check.
			if (titre == null) {
				statement.setNull(5, Types.VARCHAR);
			} else if (titre.length() > 40) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"titre");
			} else {
				statement.setObject(5, titre, Types.VARCHAR);
			}
			if (email == null) {
				statement.setNull(6, Types.VARCHAR);
			} else if (email.length() > 70) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"e_mail");
			} else {
				statement.setObject(6, email, Types.VARCHAR);
			}
			if (maildate == null) {
				statement.setNull(7, Types.DATE);
			} else {
				statement.setDate(7, maildate);
			}
			if (mailkey == null) {
				statement.setNull(8, Types.CHAR);
			} else if (mailkey.length() > 10) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"mailkey");
			} else {
				statement.setObject(8, mailkey, Types.CHAR);
			}
			// Exactly one row must change; 0 or more than 1 is reported as a DAException even
			// though the database already executed the statement.
			int rows = statement.executeUpdate();
			if (rows == 0) {
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_NOROWS");
			} else if (rows > 1) {
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (java.sql.SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
					"add() ", sqle);
		} finally {
			// Runs on every exit from the try, including validation failures, so the statement is
			// released and the busy flag cleared even when a DAException escapes.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only on success: it clears dirtyFlags and dataId.modified, so the object again
		// matches the row.
		setModified(false);
		errorHandler.notifyModified("add()", null);
		return;
	}

	public Object clone() {
		java.lang.Object newObj;
		// The copy gets its own cloned key record and the same datastore; the value fields are
		// copied by reference, so both objects share one maildate Date instance, and the new
		// dirtyFlags start all false.
		newObj = new unnamed.Author((AccessRightRecord) dataId.clone(),
				datastore);
		((Author) newObj).titre = titre;
		((Author) newObj).email = email;
		((Author) newObj).maildate = maildate;
		((Author) newObj).mailkey = mailkey;
		return newObj;
	}

	/**
	 * Deletes the single row whose four key columns match dataId; the value fields are neither
	 * checked nor changed.
	 */
	public void delete3() throws com.ibm.ivj.eab.dab.DAException {
		if (acquireLock() == false && dirty) {
			startTask("delete()", new java.lang.Object[] {});
			return;
		}
		try {
			if (getConnection() == null) {
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			}
			statement = getConnection().getConnection()
					.prepareStatement(
							"DELETE FROM " + this.getSchemaPrefix()
									+ "AUTHOR WHERE "
									+ "             ELEMKEY = ? AND "
									+ "             NAME = ? AND "
									+ "             FIRSTNAME = ? AND "
									+ "             TYP = ? ");
			if (getElemkey() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "elemkey");
			} else if (getElemkey().length() > 10) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"elemkey");
			}
			statement.setObject(1, getElemkey(), Types.CHAR);
			if (getName() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "name");
			} else if (getName().length() > 40) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"name");
			}
			statement.setObject(2, getName(), Types.VARCHAR);
			if (getFirstname() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "firstname");
			} else if (getFirstname().length() > 30) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"firstname");
			}
			statement.setObject(3, getFirstname(), Types.VARCHAR);
			if (getTyp() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "typ");
			} else if (getTyp().length() > 1) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"typ");
			}
			statement.setObject(4, getTyp(), Types.CHAR);
			int rows = statement.executeUpdate();
			if (rows == 0) {
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_NOROWS");
			} else if (rows > 1) {
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (java.sql.SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
					"delete() ", sqle);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// After a delete the object is marked unmodified, but its fields still hold the deleted
		// row's values.
		setModified(false);
		errorHandler.notifyModified("delete()", null);
		return;
	}

	/**
	 * Equal when the key records are equal and each value field is equal or null on both sides;
	 * dirtyFlags and the modified state are ignored.
	 */
	public boolean equals(Object obj2) {
		if (!(obj2 instanceof unnamed.Author)) {
			return false;
		}
		Author tempObj = (Author) obj2;
		if (!this.dataId.equals(tempObj.dataId)) {
			return false;
		}
		// Same-reference or both-null passes; only one null fails; otherwise String or Date equals
		// decides.
		if (titre != tempObj.titre) {
			if (titre == null || tempObj.titre == null) {
				return false;
			}
			if (!titre.equals(tempObj.titre)) {
				return false;
			}
		}
		if (email != tempObj.email) {
			if (email == null || tempObj.email == null) {
				return false;
			}
			if (!email.equals(tempObj.email)) {
				return false;
			}
		}
		if (maildate != tempObj.maildate) {
			if (maildate == null || tempObj.maildate == null) {
				return false;
			}
			if (!maildate.equals(tempObj.maildate)) {
				return false;
			}
		}
		if (mailkey != tempObj.mailkey) {
			if (mailkey == null || tempObj.mailkey == null) {
				return false;
			}
			if (!mailkey.equals(tempObj.mailkey)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Order of preference: the static default connection, then this instance's datastore, then
	 * JdbcConnection.getInstance(); callers still check for null because the last source may
	 * return none.
	 */
	public JdbcConnection getConnection() {
		if (getDefaultConnection() != null)
			return getDefaultConnection();
		if (datastore != null)
			return datastore;
		else
			return JdbcConnection.getInstance();
	}

	public static final JdbcConnection getDefaultConnection() {
		return defaultConnection;
	}

	public java.lang.String getElemkey() {
		return dataId.elemkey;
	}

	public java.lang.String getFirstname() {
		return dataId.firstname;
	}

	public java.lang.String getName() {
		return dataId.name;
	}

	/**
	 * Returns the key record itself, not a copy.
	 */
	public BaseBean getOwner() {
		return dataId;
	}

	public static final java.lang.String getSchemaPrefix() {
		return schemaPrefix;
	}

	public java.lang.String getTyp() {
		return dataId.typ;
	}

	public boolean hasChildren() {
		return true;
	}

	/**
	 * True when either the inherited flag or the key record's modified flag is set; update4 relies
	 * on this to reject calls with nothing to write.
	 */
	public boolean isModified() {
		if (!super.isModified()) {
			if (!dataId.modified) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Loads the four value columns for the current key; only the first matching row is read, and
	 * no row at all throws METHOD_NO_RESULTS.
	 */
	public void retrieve3() throws com.ibm.ivj.eab.dab.DAException {
		if (acquireLock() == false && dirty) {
			startTask("retrieve()", new java.lang.Object[] {});
			return;
		}
		try {
			if (getConnection() == null) {
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			}
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							"SELECT "
									+ "             TITRE, "
									+ "            E_MAIL, "
									+ "            MAILDATE, "
									+ "            MAILKEY  "
									+ "       FROM "
									+ this.getSchemaPrefix()
									+ "AUTHOR WHERE "
									+ "             ELEMKEY = ? AND "
									+ "             NAME = ? AND "
									+ "             FIRSTNAME = ? AND "
									+ "             TYP = ? ");
			if (getElemkey() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "elemkey");
			} else if (getElemkey().length() > 10) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"elemkey");
			}
			statement.setObject(1, getElemkey(), Types.CHAR);
			if (getName() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "name");
			} else if (getName().length() > 40) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"name");
			}
			statement.setObject(2, getName(), Types.VARCHAR);
			if (getFirstname() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "firstname");
			} else if (getFirstname().length() > 30) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"firstname");
			}
			statement.setObject(3, getFirstname(), Types.VARCHAR);
			if (getTyp() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "typ");
			} else if (getTyp().length() > 1) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"typ");
			}
			statement.setObject(4, getTyp(), Types.CHAR);
			java.sql.ResultSet rsltst = statement.executeQuery();
			if (!rsltst.next()) {
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
			}
			// getString and getDate already return null for SQL NULL; the wasNull checks set null
			// again through the same setter, so a change event may fire twice for that column.
			setTitre(rsltst.getString(1));
			if (rsltst.wasNull()) {
				setTitre(null);
			}
			setEmail(rsltst.getString(2));
			if (rsltst.wasNull()) {
				setEmail((java.lang.String) null);
			}
			setMaildate(rsltst.getDate(3));
			if (rsltst.wasNull()) {
				setMaildate((java.sql.Date) null);
			}
			setMailkey(rsltst.getString(4));
			if (rsltst.wasNull()) {
				setMailkey(null);
			}
			statement.close();
		} catch (java.sql.SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
					"retrieve() ", sqle);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Values loaded here come through the plain setters and are then marked clean, so a
		// following update4 has nothing to write unless the object is changed again.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
		return;
	}

	/**
	 * Touches only the value-column flags, not dataId.modified.
	 */
	public void markAllDirty() {
		// update4 and updateWithDataId call this when the key record is modified, so every value
		// column is written along with the key.
		for (int i = 0; i < dirtyFlags.length; i++) {
			dirtyFlags[i] = true;
		}
	}

	/**
	 * Replacing the key marks the whole object modified and flags every key field as changed;
	 * events fire for the record and then for each key field with its old and new value.
	 */
	public void setDataId(AccessRightRecord newValue)
			throws com.ibm.ivj.eab.dab.DAException {
		if (newValue == null) {
			throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
		}

		AccessRightRecord oldObj = dataId;
		this.dataId = newValue;
		// Keeps the property relay pointed at the new record; without it, changes would still be
		// relayed from the old one.
		stateHelper.setSource(dataId);

		// With true, setModified leaves dirtyFlags as they are; only false clears them.
		setModified(true);
		for (int j = 0; j < dataId.changed.length; j++) {
			dataId.changed[j] = true;
		}
		firePropertyChange("dataId", oldObj, newValue);
		firePropertyChange("elemkey", oldObj.elemkey, newValue.elemkey);
		firePropertyChange("name", oldObj.name, newValue.name);
		firePropertyChange("firstname", oldObj.firstname, newValue.firstname);
		firePropertyChange("typ", oldObj.typ, newValue.typ);
	}

	/**
	 * Affects every Author from now on, because getConnection() checks this before any
	 * per-instance connection.
	 */
	public static final void setDefaultConnection(
			JdbcConnection aConnection) {
		defaultConnection = aConnection;
	}

	/**
	 * Unlike the plain setters, the update* setters always fire the event, mark the object
	 * modified and raise their own dirtyFlags slot, so the next update4 writes this column.
	 */
	public void updateEmail(String newValue) {
		java.lang.Object oldValue = email;
		dirtyFlags[1] = true;
		this.email = newValue;
		setModified(true);
		changeNotifier.firePropertyChange("e_mail", oldValue, newValue);
	}

	public void setSecondaryKey(String value) {
		dataId.setElemkey(value);
	}

	public void setFirstname(String value) {
		dataId.setFirstnameFlagged(value);
	}

	public void updateMaildate(java.sql.Date newValue) {
		java.lang.Object oldValue = maildate;
		dirtyFlags[2] = true;
		this.maildate = newValue;
		setModified(true);
		changeNotifier.firePropertyChange("maildate", oldValue, newValue);
	}

	public void updateMailkey(java.lang.String newValue) {
		java.lang.Object oldValue = mailkey;
		dirtyFlags[3] = true;
		this.mailkey = newValue;
		setModified(true);
		changeNotifier.firePropertyChange("mailkey", oldValue, newValue);
	}

	/**
	 * Clearing also resets the key record and every dirty flag; setting passes only to the
	 * superclass and leaves the flags untouched.
	 */
	public void setModified(boolean flag) {
		if (flag == false) {
			dataId.setModified(false);
			for (int i = 0; i < dirtyFlags.length; i++) {
				dirtyFlags[i] = false;
			}
		}
		super.setModified(flag);
	}

	public void setTypValue(String value) {
		dataId.setNameFlagged(value);
	}

	/**
	 * Normalizes the prefix so the table reference stays well formed: null or "" gives "", so SQL
	 * reads AUTHOR; "LIB" becomes "LIB." and "LIB." is kept, so SQL reads LIB.AUTHOR.
	 */
	public static final void setSchemaPrefix(java.lang.String newPrefix) {
		if (newPrefix == null)
			schemaPrefix = "";
		else if (newPrefix.equals(""))
			schemaPrefix = newPrefix;
		else if (!newPrefix.endsWith("."))
			schemaPrefix = newPrefix + ".";
		else
			schemaPrefix = newPrefix;
	}

	public void updateTitre(java.lang.String newValue) {
		java.lang.Object oldValue = titre;
		dirtyFlags[0] = true;
		this.titre = newValue;
		setModified(true);
		changeNotifier.firePropertyChange("titre", oldValue, newValue);
	}

	public void setRole(String value) {
		dataId.setTypFlagged(value);
	}

	public String toString() {
		return toDelimited(".");
	}

	/**
	 * Joins the key columns then the value columns, with null fields printed as "null". Example
	 * with "." and elemkey "K1", name "Smith", firstname "Ann", typ "A", titre "Dr", rest null:
	 * "K1.Smith.Ann.A.Dr.null.null.null". Values that contain the delimiter make the result
	 * impossible to split back apart.
	 */
	public String toDelimited(String aDelim) {
		return getElemkey() + aDelim + getName() + aDelim + getFirstname()
				+ aDelim + getTyp() + aDelim + titre + aDelim + email + aDelim
				+ maildate + aDelim + mailkey;
	}

	/**
	 * Writes only the value columns whose dirtyFlags are set, in a row chosen by the current key.
	 */
	public void update4() throws com.ibm.ivj.eab.dab.DAException {
		if (acquireLock() == false && dirty) {
			// Queues with null arguments; invoke() does not read the arguments for "update()".
			startTask("update()", null);
			return;
		}
		try {
			if (getConnection() == null) {
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			}
			// Throws when neither this object nor its key record is modified, so no empty UPDATE
			// is sent.
			if (isModified() != true) {
				throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");
			}
			// A changed key record forces every value column into the SET list, so the row is
			// written in full.
			if (dataId.modified) {
				markAllDirty();
			}
			// Placeholders are filled below in this order: the dirty value columns in flag order,
			// then the four key columns. The generated text must use that order.
			statement = getConnection().getConnection().prepareStatement(
					metadata.buildUpdate(getSchemaPrefix(), dirtyFlags));
			// Counts the parameter positions as they are filled. Example: only email dirty gives
			// email at position 1 and elemkey, name, firstname and typ at 2 to 5.
			int stmtParm = 1;
			if (dirtyFlags[0]) {
				if (titre == null) {
					statement.setNull(stmtParm++, Types.VARCHAR);
				} else if (titre.length() > 40) {
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
							"titre");
				} else {
					statement.setObject(stmtParm++, titre, Types.VARCHAR);
				}
			}
			if (dirtyFlags[1]) {
				if (email == null) {
					statement.setNull(stmtParm++, Types.VARCHAR);
				} else if (email.length() > 70) {
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
							"e_mail");
				} else {
					statement.setObject(stmtParm++, email, Types.VARCHAR);
				}
			}
			if (dirtyFlags[2]) {
				if (maildate == null) {
					statement.setNull(stmtParm++, Types.DATE);
				} else {
					statement.setDate(stmtParm++, maildate);
				}
			}
			if (dirtyFlags[3]) {
				if (mailkey == null) {
					statement.setNull(stmtParm++, Types.CHAR);
				} else if (mailkey.length() > 10) {
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
							"mailkey");
				} else {
					statement.setObject(stmtParm++, mailkey, Types.CHAR);
				}
			}
			if (getElemkey() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "elemkey");
			} else if (getElemkey().length() > 10) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"elemkey");
			}
			statement.setObject(stmtParm++, getElemkey(), Types.CHAR);
			if (getName() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "name");
			} else if (getName().length() > 40) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"name");
			}
			statement.setObject(stmtParm++, getName(), Types.VARCHAR);
			if (getFirstname() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "firstname");
			} else if (getFirstname().length() > 30) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"firstname");
			}
			statement.setObject(stmtParm++, getFirstname(), Types.VARCHAR);
			if (getTyp() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "typ");
			} else if (getTyp().length() > 1) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"typ");
			}
			// The last parameter uses stmtParm without incrementing because nothing is bound after
			// it.
			statement.setObject(stmtParm, getTyp(), Types.CHAR);
			// Unlike add3, the statement is not closed here; the finally block below closes it on
			// every path.
			int rows = statement.executeUpdate();
			if (rows == 0) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_NOROWS");
			} else if (rows > 1) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_MULTROWS");
			}
		} catch (java.sql.SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
					"update() ", sqle);
		} finally {
			// A failure while closing is also wrapped as ERROR_IN_METHOD; the inner finally still
			// clears statement and the busy flag.
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (java.sql.SQLException sqle) {
				throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
						"update() ", sqle);
			} finally {
				statement = null;
				setBusy(false);
			}
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
		return;
	}

	/**
	 * Changes the row's key to dataId2 and writes the dirty value columns in the same statement.
	 * The row is found by the current key, and on success this object adopts dataId2.
	 */
	public void updateWithDataId(AccessRightRecord dataId2)
			throws com.ibm.ivj.eab.dab.DAException {
		if (acquireLock() == false && dirty) {
			startTask("update(dataId)", new java.lang.Object[] { dataId2 });
			return;
		}
		try {
			if (getConnection() == null) {
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			}
			// Checked inside the try so the finally still clears the busy flag; unlike update4
			// there is no NO_CHANGES_MADE check, so a key change alone is enough.
			if (dataId2 == null) {
				throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
			}
			if (dataId.modified) {
				markAllDirty();
			}
			// Placeholders are filled in this order: the new key from dataId2, then the dirty
			// values, then the current key for the WHERE clause. Example with no dirty flags:
			// positions 1 to 4 hold the new key and 5 to 8 the old.
			statement = getConnection().getConnection().prepareStatement(
					metadata.buildUpdateMixed(getSchemaPrefix(), dirtyFlags));
			int stmtParm = 1;
			// The new key gets the same null and length rules as the current key.
			if (dataId2.elemkey == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "elemkey");
			} else if (dataId2.elemkey.length() > 10) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"elemkey");
			}
			statement.setObject(stmtParm++, dataId2.elemkey, Types.CHAR);
			if (dataId2.name == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "name");
			} else if (dataId2.name.length() > 40) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"name");
			}
			statement.setObject(stmtParm++, dataId2.name, Types.VARCHAR);
			if (dataId2.firstname == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "firstname");
			} else if (dataId2.firstname.length() > 30) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"firstname");
			}
			statement.setObject(stmtParm++, dataId2.firstname, Types.VARCHAR);
			if (dataId2.typ == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "typ");
			} else if (dataId2.typ.length() > 1) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"typ");
			}
			statement.setObject(stmtParm++, dataId2.typ, Types.CHAR);
			if (dirtyFlags[0]) {
				if (titre == null) {
					statement.setNull(stmtParm++, Types.VARCHAR);
				} else if (titre.length() > 40) {
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
							"titre");
				} else {
					statement.setObject(stmtParm++, titre, Types.VARCHAR);
				}
			}
			if (dirtyFlags[1]) {
				if (email == null) {
					statement.setNull(stmtParm++, Types.VARCHAR);
				} else if (email.length() > 70) {
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
							"e_mail");
				} else {
					statement.setObject(stmtParm++, email, Types.VARCHAR);
				}
			}
			if (dirtyFlags[2]) {
				if (maildate == null) {
					statement.setNull(stmtParm++, Types.DATE);
				} else {
					statement.setDate(stmtParm++, maildate);
				}
			}
			if (dirtyFlags[3]) {
				if (mailkey == null) {
					statement.setNull(stmtParm++, Types.CHAR);
				} else if (mailkey.length() > 10) {
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
							"mailkey");
				} else {
					statement.setObject(stmtParm++, mailkey, Types.CHAR);
				}
			}
			// The current key, read from dataId before it is replaced, selects the row to change.
			if (getElemkey() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "elemkey");
			} else if (getElemkey().length() > 10) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"elemkey");
			}
			statement.setObject(stmtParm++, getElemkey(), Types.CHAR);
			if (getName() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "name");
			} else if (getName().length() > 40) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"name");
			}
			statement.setObject(stmtParm++, getName(), Types.VARCHAR);
			if (getFirstname() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "firstname");
			} else if (getFirstname().length() > 30) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"firstname");
			}
			statement.setObject(stmtParm++, getFirstname(), Types.VARCHAR);
			if (getTyp() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "typ");
			} else if (getTyp().length() > 1) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"typ");
			}
			statement.setObject(stmtParm, getTyp(), Types.CHAR);
			int rows = statement.executeUpdate();
			if (rows == 0) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_NOROWS");
			} else if (rows > 1) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_MULTROWS");
			}
			// Adopted only after exactly one row changed. setDataId marks everything modified, and
			// the setModified(false) after the finally then clears it, so the object ends clean
			// under the new key.
			setDataId(dataId2);
		} catch (java.sql.SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
					"update(dataId) ", sqle);
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (java.sql.SQLException sqle) {
				throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
						"update(dataId) ", sqle);
			} finally {
				statement = null;
				setBusy(false);
			}
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
		return;
	}

	/**
	 * Writes all four value columns whatever dirtyFlags hold, so a null field overwrites the
	 * stored value with SQL NULL.
	 */
	public void updateAll3() throws com.ibm.ivj.eab.dab.DAException {
		if (acquireLock() == false && dirty) {
			startTask("updateAll()", new java.lang.Object[] {});
			return;
		}
		try {
			if (getConnection() == null) {
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			}
			statement = getConnection().getConnection().prepareStatement(
					"UPDATE " + this.getSchemaPrefix() + "AUTHOR SET "
							+ "                   TITRE = ?, "
							+ "                   E_MAIL = ?, "
							+ "                   MAILDATE = ?, "
							+ "                   MAILKEY = ?" + "         WHERE "
							+ "             ELEMKEY = ? AND "
							+ "             NAME = ? AND "
							+ "             FIRSTNAME = ? AND "
							+ "             TYP = ? ");
			// Positions are fixed here: values 1 to 4 in flag order, key 5 to 8 for the WHERE
			// clause.
			if (titre == null) {
				statement.setNull(1, Types.VARCHAR);
			} else if (titre.length() > 40) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"titre");
			} else {
				statement.setObject(1, titre, Types.VARCHAR);
			}
			if (email == null) {
				statement.setNull(2, Types.VARCHAR);
			} else if (email.length() > 70) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"e_mail");
			} else {
				statement.setObject(2, email, Types.VARCHAR);
			}
			if (maildate == null) {
				statement.setNull(3, Types.DATE);
			} else {
				statement.setDate(3, maildate);
			}
			if (mailkey == null) {
				statement.setNull(4, Types.CHAR);
			} else if (mailkey.length() > 10) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"mailkey");
			} else {
				statement.setObject(4, mailkey, Types.CHAR);
			}
			if (getElemkey() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "elemkey");
			} else if (getElemkey().length() > 10) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"elemkey");
			}
			statement.setObject(5, getElemkey(), Types.CHAR);
			if (getName() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "name");
			} else if (getName().length() > 40) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"name");
			}
			statement.setObject(6, getName(), Types.VARCHAR);
			if (getFirstname() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "firstname");
			} else if (getFirstname().length() > 30) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"firstname");
			}
			statement.setObject(7, getFirstname(), Types.VARCHAR);
			if (getTyp() == null) {
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "typ");
			} else if (getTyp().length() > 1) {
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"typ");
			}
			statement.setObject(8, getTyp(), Types.CHAR);
			// As in add3, a row count other than one is an error even though the statement has
			// already run.
			int rows = statement.executeUpdate();
			if (rows == 0) {
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_NOROWS");
			} else if (rows > 1) {
				statement.close();
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (java.sql.SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
					"updateAll() ", sqle);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
		return;
	}
}
