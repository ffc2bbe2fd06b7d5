/*
 * Maps one row of the MAILFILE table, keyed by a PRIMKEY string of at most ten characters held in
 * a PrimKey, onto six string fields and moves it to and from the database over JDBC. The read
 * methods fill the fields through the plain setters. The write methods check lengths and bind the
 * fields into prepared statements. The changed array is set by the *AndFlag setters and by
 * markAllChanged, is cleared by setModified(false), and picks the columns the partial updates
 * write. Every method that invoke can replay either runs now or, when acquireLock() fails while
 * dirty, is queued with startTask under the signature invoke matches.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The statement, lock, busy, enabled and modified state, the change notifier and the error handler
 * are all inherited. The methods here only reach them through those inherited members and calls.
 */
public final class MailFile8 extends PersistentObject implements Cloneable,
		Serializable {
	public String cod;

	public String type;

	public String pgdir;

	public String pgname;

	/**
	 * Never null: the constructor substitutes a new PrimKey for a null argument and setDataId
	 * rejects null. Its own modified flag makes the whole object count as modified and forces
	 * every column into a partial update.
	 */
	private PrimKey dataId;

	/**
	 * Built on dataId at construction and repointed by setDataId, the only two places dataId is
	 * assigned, so it follows the current key object. Marked transient, so serialization does not
	 * carry it.
	 */
	private transient PropertyRelay dataIdHandler;

	public String filename;

	/**
	 * One flag per data column in schema order: 0 cod, 1 type, 2 pgdir, 3 pgname, 4 dirname, 5
	 * filename. update() and update(PrimKey) write only the flagged columns.
	 */
	public boolean changed[];

	public String dirname;

	/**
	 * The six data columns are listed in the same order as the changed array. buildUpdate and
	 * buildUpdateMixed receive that array with the table prefix to build the partial update text.
	 */
	public static UpdateStatement schema = new UpdateStatement("MAILFILE",
			new String[] { "PRIMKEY" }, new String[] { "COD", "TYPE", "PGDIR",
					"PGNAME", "DIRNAME", "FILENAME" }, new String[] { "PRIMKEY" },
			null);

	/**
	 * Shared by every instance and put in front of each table and procedure name. setTablePrefix
	 * keeps it either empty or ending in a dot.
	 */
	private static String tablePrefix = "";

	/**
	 * Static, so once set getConnection returns it for all instances ahead of their own
	 * connection.
	 */
	private static JdbcConnection defaultConnection = null;

	public MailFile8() {
		this(null, null);
	}

	public MailFile8(JdbcConnection newCon) {
		this(null, newCon);
	}

	/**
	 * Starts with all six fields null and no column flagged. A null key is replaced so the other
	 * methods can read dataId without a null check.
	 */
	public MailFile8(PrimKey newDataId, JdbcConnection newCon) {
		super(newCon);
		cod = null;
		type = null;
		pgdir = null;
		pgname = null;
		dirname = null;
		filename = null;
		changed = (new boolean[] { false, false, false, false, false, false });
		if (newDataId == null)
			dataId = new PrimKey();
		else
			dataId = newDataId;
		// Must follow the dataId assignment so the relay is built on the key object actually kept.
		dataIdHandler = new PropertyRelay(dataId, this);
	}

	// Runs a deferred call identified by its method signature.
	public final void invoke(String methodname, Object params2[])
			throws Exception {
		// A signature not listed here is ignored. "update(dataId)" expects a PrimKey in
		// params2[0], "retrieveForUpdate(timeOut)" an Integer.
		if (methodname.equals("retrieve()")) {
			retrieve();
			return;
		}
		if (methodname.equals("add()")) {
			add();
			return;
		}
		if (methodname.equals("delete()")) {
			delete();
			return;
		}
		if (methodname.equals("updateAll()")) {
			updateAll();
			return;
		}
		if (methodname.equals("update(dataId)")) {
			update((PrimKey) params2[0]);
			return;
		}
		if (methodname.equals("retrieveForUpdate(timeOut)")) {
			retrieveForUpdate(((Integer) params2[0]).intValue());
			return;
		}
		// update() is queued with null params, which is harmless because this branch reads none.
		if (methodname.equals("update()"))
			update();
	}

	/**
	 * The database methods call it with false in their finally blocks, so busy is released whether
	 * the operation succeeded or threw.
	 */
	public final void setBusy(boolean newDirty) {
		super.setBusy(newDirty);
	}

	/**
	 * Changes the value without flagging the column or marking the object modified, so a later
	 * update() will not write it; setCodAndFlag does that. The change event, with old and new
	 * values, fires only while enabled is set.
	 */
	public final void setCod(String value) {
		String oldval;
		if (enabled) {
			oldval = cod;
			cod = value;
			changeNotifier.firePropertyChange("cod", oldval, cod);
		} else
			cod = value;
	}

	/**
	 * Same pattern as setCod for dirname (flag index 4): no flag, event only while enabled.
	 */
	public final void setDirname(String value) {
		String oldval;
		if (enabled) {
			oldval = dirname;
			dirname = value;
			changeNotifier.firePropertyChange("dirname", oldval, dirname);
		} else
			dirname = value;
	}

	public final void setFilename(String value) {
		String oldval;
		if (enabled) {
			oldval = filename;
			filename = value;
			changeNotifier.firePropertyChange("filename", oldval, filename);
		} else
			filename = value;
	}

	public final void setPgdir(String value) {
		String oldval;
		if (enabled) {
			oldval = pgdir;
			pgdir = value;
			changeNotifier.firePropertyChange("pgdir", oldval, pgdir);
		} else
			pgdir = value;
	}

	public final void setPgname(String value) {
		String oldval;
		if (enabled) {
			oldval = pgname;
			pgname = value;
			changeNotifier.firePropertyChange("pgname", oldval, pgname);
		} else
			pgname = value;
	}

	/**
	 * Same pattern as setCod for type (flag index 1).
	 */
	public final void setType(String value) {
		String oldval;
		if (enabled) {
			oldval = type;
			type = value;
			changeNotifier.firePropertyChange("type", oldval, type);
		} else
			type = value;
	}

	/**
	 * Inserts all seven columns in one statement, binding null fields as SQL NULL of the column's
	 * type, and requires exactly one affected row.
	 */
	public final void add() throws DAException {
		// With no lock while dirty, the call is queued under "add()", which invoke maps back here,
		// and nothing is written now.
		if (!acquireLock() && dirty) {
			startTask("add()", new Object[0]);
			return;
		}
		try {
			// Checked before preparing, so a missing connection gives NO_CONNECT_EXIST instead of
			// a null dereference.
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							(new StringBuffer())
									.append("INSERT INTO ")
									.append(getTablePrefix())
									.append("MAILFILE (")
									.append("                   PRIMKEY,")
									.append("                   COD,")
									.append("                   TYPE,")
									.append("                   PGDIR,")
									.append("                   PGNAME,")
									.append("                   DIRNAME,")
									.append("                   FILENAME )")
									.append("           VALUES (?,")
									.append("                   ?,")
									.append("                   ?,")
									.append("                   ?,")
									.append("                   ?,")
									.append("                   ?,")
									.append("                   ?) ")
									.toString());
			// The limits are 10 characters for the key, 1 for COD and TYPE, and 255 for the rest.
			// They are checked before binding, so an overlong value fails with INVALID_LENGTH.
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			// Parameter numbers follow the column list: the key is 1, cod 2 and so on up to
			// filename at 7.
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
			if (cod == null)
				statement.setNull(2, java.sql.Types.CHAR);
			else {
				if (cod.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject(2, cod, java.sql.Types.CHAR);
			}
			if (type == null)
				statement.setNull(3, java.sql.Types.CHAR);
			else {
				if (type.length() > 1)
					throw new DAException("INVALID_LENGTH", "type");
				statement.setObject(3, type, java.sql.Types.CHAR);
			}
			if (pgdir == null)
				statement.setNull(4, java.sql.Types.VARCHAR);
			else {
				if (pgdir.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgdir");
				statement.setObject(4, pgdir, java.sql.Types.VARCHAR);
			}
			if (pgname == null)
				statement.setNull(5, java.sql.Types.VARCHAR);
			else {
				if (pgname.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgname");
				statement.setObject(5, pgname, java.sql.Types.VARCHAR);
			}
			if (dirname == null)
				statement.setNull(6, java.sql.Types.VARCHAR);
			else {
				if (dirname.length() > 255)
					throw new DAException("INVALID_LENGTH", "dirname");
				statement.setObject(6, dirname, java.sql.Types.VARCHAR);
			}
			if (filename == null)
				statement.setNull(7, java.sql.Types.VARCHAR);
			else {
				if (filename.length() > 255)
					throw new DAException("INVALID_LENGTH", "filename");
				statement.setObject(7, filename, java.sql.Types.VARCHAR);
			}
			// executeUpdate returns the affected row count; anything but exactly one raises an
			// error.
			int i = statement.executeUpdate();
			if (i == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (i > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
		} finally {
			// Runs on success and failure alike: the statement is closed and cleared and busy
			// reset before any exception leaves the method.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only when nothing was thrown, so a failed insert leaves the modified state and
		// the column flags set.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	/**
	 * The key is copied through its own clone and the six values by reference, and the same
	 * connection is used. The copy's changed flags start all false from the constructor whatever
	 * this object's flags are.
	 */
	public final Object clone() {
		MailFile8 mailfile = new MailFile8((PrimKey) dataId.clone(), datastore);
		mailfile.cod = cod;
		mailfile.type = type;
		mailfile.pgdir = pgdir;
		mailfile.pgname = pgname;
		mailfile.dirname = dirname;
		mailfile.filename = filename;
		return mailfile;
	}

	/**
	 * Deletes the row whose PRIMKEY equals the current key and requires exactly one deleted row.
	 * The field values stay in the object.
	 */
	public final void delete() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("delete()", new Object[0]);
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							(new StringBuffer())
									.append("DELETE FROM ")
									.append(getTablePrefix())
									.append("MAILFILE WHERE ")
									.append("             PRIMKEY = ? ")
									.toString());
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
			int i = statement.executeUpdate();
			if (i == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (i > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}

	/**
	 * Equal when the keys are equal and each field is the same reference, both null, or equal
	 * strings; null on one side only gives false. Example: cod "A" against cod null returns false.
	 * The changed flags are not compared.
	 */
	public final boolean equals(Object obj) {
		if (!(obj instanceof MailFile8))
			return false;
		MailFile8 mailfile = (MailFile8) obj;
		if (!dataId.equals(mailfile.dataId))
			return false;
		if (cod != mailfile.cod)
			if (cod == null || mailfile.cod == null)
				return false;
			else if (!cod.equals(mailfile.cod))
				return false;
		if (type != mailfile.type)
			if (type == null || mailfile.type == null)
				return false;
			else if (!type.equals(mailfile.type))
				return false;
		if (pgdir != mailfile.pgdir)
			if (pgdir == null || mailfile.pgdir == null)
				return false;
			else if (!pgdir.equals(mailfile.pgdir))
				return false;
		if (pgname != mailfile.pgname)
			if (pgname == null || mailfile.pgname == null)
				return false;
			else if (!pgname.equals(mailfile.pgname))
				return false;
		if (dirname != mailfile.dirname)
			if (dirname == null || mailfile.dirname == null)
				return false;
			else if (!dirname.equals(mailfile.dirname))
				return false;
		if (filename != mailfile.filename)
			if (filename == null || mailfile.filename == null)
				return false;
			else if (!filename.equals(mailfile.filename))
				return false;
		return true;
	}

	/**
	 * Fixed order: the static default connection, then this object's datastore, then
	 * JdbcConnection.getInstance(). Example: after setDefaultConnection(c), every instance uses c
	 * even if it was built with its own connection.
	 */
	public final JdbcConnection getConnection() {
		if (getDefaultConnection() != null)
			return getDefaultConnection();
		if (datastore != null)
			return datastore;
		else
			return JdbcConnection.getInstance();
	}

	public final static JdbcConnection getDefaultConnection() {
		return defaultConnection;
	}

	/**
	 * Returns the key object itself, the same one getPrimkey reads.
	 */
	public final BaseBean getOwner() {
		return dataId;
	}

	/**
	 * May be null; add, delete, retrieve, retrieveForUpdate and the update methods reject that
	 * with COLUMN_NOT_NULLABLE.
	 */
	public final String getPrimkey() {
		return dataId.key;
	}

	public final static String getTablePrefix() {
		return tablePrefix;
	}

	public final boolean hasChildren() {
		return true;
	}

	/**
	 * True when either the inherited modified state or the key's own flag is set, so changing only
	 * the key still counts as a change for update().
	 */
	public final boolean isModified() {
		if (!super.isModified() && !dataId.modified)
			return false;
		return true;
	}

	/**
	 * Loads the six columns of the row with the current key through the plain setters, so
	 * listeners see each value while enabled. Then it clears the modified state and flags, because
	 * the fields now match the database. No matching row raises METHOD_NO_RESULTS, and only the
	 * first row is read.
	 */
	public final void retrieve() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("retrieve()", new Object[0]);
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							(new StringBuffer())
									.append("SELECT              COD,             TYPE,             PGDIR,             PGNAME,             DIRNAME,             FILENAME         FROM ")
									.append(getTablePrefix())
									.append("MAILFILE WHERE ")
									.append("             PRIMKEY = ? ")
									.toString());
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
			ResultSet resultset = statement.executeQuery();
			if (!resultset.next()) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// Result columns follow the SELECT order, from 1 for cod to 6 for filename.
			setCod(resultset.getString(1));
			if (resultset.wasNull())
				setCod((String) null);
			setType(resultset.getString(2));
			if (resultset.wasNull())
				setType((String) null);
			setPgdir(resultset.getString(3));
			if (resultset.wasNull())
				setPgdir((String) null);
			setPgname(resultset.getString(4));
			if (resultset.wasNull())
				setPgname((String) null);
			setDirname(resultset.getString(5));
			if (resultset.wasNull())
				setDirname((String) null);
			setFilename(resultset.getString(6));
			if (resultset.wasNull())
				setFilename((String) null);
			statement.close();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	/**
	 * After this the next partial update writes all six columns. The update methods call it when
	 * the key itself is modified.
	 */
	public final void markAllChanged() {
		for (int i = 0; i < changed.length; i++)
			changed[i] = true;

	}

	/**
	 * Unlike setCod, this flags index 0 and marks the object modified so update() writes the
	 * column. It fires the event even when enabled is false.
	 */
	public final void setCodAndFlag(String newCod) {
		String oldCod = cod;
		changed[0] = true;
		cod = newCod;
		setModified(true);
		changeNotifier.firePropertyChange("cod", oldCod, newCod);
	}

	/**
	 * Rejects null before changing anything. Then it swaps in the new key object, repoints the
	 * relay, marks the object modified, sets every key flag, and fires events for both the key
	 * object and its string.
	 */
	public final void setDataId(PrimKey value) throws DAException {
		if (value == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		PrimKey oldDataId = dataId;
		dataId = value;
		dataIdHandler.setSource(dataId);
		setModified(true);
		for (int i = 0; i < dataId.changedFlags.length; i++)
			dataId.changedFlags[i] = true;

		firePropertyChange("dataId", oldDataId, value);
		firePropertyChange("primkey", oldDataId.key, value.key);
	}

	/**
	 * Affects all instances; passing null hands the choice back to each instance's datastore in
	 * getConnection.
	 */
	public final static void setDefaultConnection(JdbcConnection con) {
		defaultConnection = con;
	}

	public final void setDirnameAndFlag(String newDirname) {
		String oldDirname = dirname;
		changed[4] = true;
		dirname = newDirname;
		setModified(true);
		changeNotifier.firePropertyChange("dirname", oldDirname, newDirname);
	}

	public final void setFilenameAndFlag(String newFilename) {
		String oldFilename = filename;
		changed[5] = true;
		filename = newFilename;
		setModified(true);
		changeNotifier.firePropertyChange("filename", oldFilename, newFilename);
	}

	/**
	 * Clearing also clears the key's modified state and every column flag. Setting true leaves the
	 * flags alone, so only the *AndFlag setters and markAllChanged decide which columns update()
	 * writes.
	 */
	public final void setModified(boolean value) {
		if (!value) {
			dataId.setModified(false);
			for (int i = 0; i < changed.length; i++)
				changed[i] = false;

		}
		super.setModified(value);
	}

	public final void setPgdirAndFlag(String newPgdir) {
		String oldPgdir = pgdir;
		changed[2] = true;
		pgdir = newPgdir;
		setModified(true);
		changeNotifier.firePropertyChange("pgdir", oldPgdir, newPgdir);
	}

	public final void setPgnameAndFlag(String newPgname) {
		String oldPgname = pgname;
		changed[3] = true;
		pgname = newPgname;
		setModified(true);
		changeNotifier.firePropertyChange("pgname", oldPgname, newPgname);
	}

	/**
	 * Edits the key string in place on the existing PrimKey, so the relay and getOwner keep
	 * referring to the same object.
	 */
	public final void setPrimkey(String pKey) {
		dataId.setKey(pKey);
	}

	/**
	 * Examples: null gives "", "" stays "", "SCHEMA" becomes "SCHEMA." and "SCHEMA." stays as is,
	 * so names like "SCHEMA.MAILFILE" always get exactly one dot.
	 */
	public final static void setTablePrefix(String value) {
		if (value == null)
			tablePrefix = "";
		else if (value.equals(""))
			tablePrefix = value;
		else if (!value.endsWith("."))
			tablePrefix = (new StringBuffer()).append(value).append(".")
					.toString();
		else
			tablePrefix = value;
	}

	/**
	 * Same as setCodAndFlag for type at flag index 1.
	 */
	public final void setTypeAndFlag(String newType) {
		String oldType = type;
		changed[1] = true;
		type = newType;
		setModified(true);
		changeNotifier.firePropertyChange("type", oldType, newType);
	}

	public final String toString() {
		return joinFields(".");
	}

	/**
	 * Joins the key and the six fields in column order, and StringBuffer.append writes a null as
	 * "null". Example: key "K1" with only cod "A" set and delimiter "." gives
	 * "K1.A.null.null.null.null.null".
	 */
	public final String joinFields(String delim) {
		return (new StringBuffer()).append(getPrimkey()).append(delim).append(
				cod).append(delim).append(type).append(delim).append(pgdir)
				.append(delim).append(pgname).append(delim).append(dirname)
				.append(delim).append(filename).toString();
	}

	/**
	 * Writes only the flagged columns of the row with the current key. The statement text comes
	 * from schema.buildUpdate, with the parameters bound in flag order and the key last. Example:
	 * with only type and filename flagged, type is parameter 1, filename 2 and the key 3.
	 */
	public final void update() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("update()", null);
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Throws NO_CHANGES_MADE when neither the object nor its key is modified, so nothing
			// reaches the database.
			if (!isModified())
				throw new DAException("NO_CHANGES_MADE");
			if (dataId.modified)
				markAllChanged();
			statement = getConnection().getConnection().prepareStatement(
					schema.buildUpdate(getTablePrefix(), changed));
			// count is the next parameter index and has to advance in the changed-array order used
			// to build the text, or values land in the wrong columns.
			int count = 1;
			if (changed[0])
				if (cod == null)
					statement.setNull(count++, java.sql.Types.CHAR);
				else {
					if (cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject(count++, cod, java.sql.Types.CHAR);
				}
			if (changed[1])
				if (type == null)
					statement.setNull(count++, java.sql.Types.CHAR);
				else {
					if (type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(count++, type, java.sql.Types.CHAR);
				}
			if (changed[2])
				if (pgdir == null)
					statement.setNull(count++, java.sql.Types.VARCHAR);
				else {
					if (pgdir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject(count++, pgdir, java.sql.Types.VARCHAR);
				}
			if (changed[3])
				if (pgname == null)
					statement.setNull(count++, java.sql.Types.VARCHAR);
				else {
					if (pgname.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject(count++, pgname, java.sql.Types.VARCHAR);
				}
			if (changed[4])
				if (dirname == null)
					statement.setNull(count++, java.sql.Types.VARCHAR);
				else {
					if (dirname.length() > 255)
						throw new DAException("INVALID_LENGTH", "dirname");
					statement.setObject(count++, dirname, java.sql.Types.VARCHAR);
				}
			if (changed[5])
				if (filename == null)
					statement.setNull(count++, java.sql.Types.VARCHAR);
				else {
					if (filename.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(count++, filename, java.sql.Types.VARCHAR);
				}
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			// The key takes the position after the last bound column; with nothing flagged that
			// would be 1.
			statement.setObject(count, getPrimkey(), java.sql.Types.CHAR);
			int numRows = statement.executeUpdate();
			if (numRows == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if (numRows > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
		} finally {
			// Closes the statement directly instead of through closeStatement, and wraps a close
			// failure as DAException.
			try {
				if (statement != null)
					statement.close();
			} catch (SQLException sqlexception1) {
				throw new DAException("ERROR_IN_METHOD", "update() ",
						sqlexception1);
			}
			statement = null;
			setBusy(false);
		}
		// Only on success: the flags are cleared and listeners told the row was written.
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}

	/**
	 * Writes the flagged columns and moves the row to a new key in one statement from
	 * buildUpdateMixed. The new key is bound first, then the flagged columns, then the current key
	 * that the row must match. Example: with only cod flagged, the new key is 1, cod 2 and the old
	 * key 3. It has no NO_CHANGES_MADE check, so it runs even with nothing flagged.
	 */
	public final void update(PrimKey newDataId) throws DAException {
		if (!acquireLock() && dirty) {
			startTask("update(dataId)", new Object[] { newDataId });
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if (newDataId == null)
				throw new DAException("CANT_SET_DATAID_NULL");
			if (dataId.modified)
				markAllChanged();
			statement = getConnection().getConnection().prepareStatement(
					schema.buildUpdateMixed(getTablePrefix(), changed));
			int count = 1;
			if (newDataId.key == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (newDataId.key.length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(count++, newDataId.key, java.sql.Types.CHAR);
			if (changed[0])
				if (cod == null)
					statement.setNull(count++, java.sql.Types.CHAR);
				else {
					if (cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject(count++, cod, java.sql.Types.CHAR);
				}
			if (changed[1])
				if (type == null)
					statement.setNull(count++, java.sql.Types.CHAR);
				else {
					if (type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(count++, type, java.sql.Types.CHAR);
				}
			if (changed[2])
				if (pgdir == null)
					statement.setNull(count++, java.sql.Types.VARCHAR);
				else {
					if (pgdir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject(count++, pgdir, java.sql.Types.VARCHAR);
				}
			if (changed[3])
				if (pgname == null)
					statement.setNull(count++, java.sql.Types.VARCHAR);
				else {
					if (pgname.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject(count++, pgname, java.sql.Types.VARCHAR);
				}
			if (changed[4])
				if (dirname == null)
					statement.setNull(count++, java.sql.Types.VARCHAR);
				else {
					if (dirname.length() > 255)
						throw new DAException("INVALID_LENGTH", "dirname");
					statement.setObject(count++, dirname, java.sql.Types.VARCHAR);
				}
			if (changed[5])
				if (filename == null)
					statement.setNull(count++, java.sql.Types.VARCHAR);
				else {
					if (filename.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(count++, filename, java.sql.Types.VARCHAR);
				}
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(count, getPrimkey(), java.sql.Types.CHAR);
			int numRows = statement.executeUpdate();
			if (numRows == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if (numRows > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			// Reached only after exactly one row took the new key, so earlier failures leave the
			// object on the old key. The flags setDataId raises are cleared by the
			// setModified(false) below.
			setDataId(newDataId);
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ",
					sqlexception);
		} finally {
			try {
				if (statement != null)
					statement.close();
			} catch (SQLException sqlexception1) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ",
						sqlexception1);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}

	/**
	 * Writes all six columns whatever the changed flags say, with the key as parameter 7, and
	 * needs exactly one matched row. Unlike update(), it does not require isModified.
	 */
	public final void updateAll() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("updateAll()", new Object[0]);
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							(new StringBuffer())
									.append("UPDATE ")
									.append(getTablePrefix())
									.append("MAILFILE SET ")
									.append("                   COD = ?, ")
									.append("                   TYPE = ?, ")
									.append("                   PGDIR = ?, ")
									.append("                   PGNAME = ?, ")
									.append("                   DIRNAME = ?, ")
									.append("                   FILENAME = ?")
									.append("         WHERE ")
									.append("             PRIMKEY = ? ")
									.toString());
			if (cod == null)
				statement.setNull(1, java.sql.Types.CHAR);
			else {
				if (cod.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject(1, cod, java.sql.Types.CHAR);
			}
			if (type == null)
				statement.setNull(2, java.sql.Types.CHAR);
			else {
				if (type.length() > 1)
					throw new DAException("INVALID_LENGTH", "type");
				statement.setObject(2, type, java.sql.Types.CHAR);
			}
			if (pgdir == null)
				statement.setNull(3, java.sql.Types.VARCHAR);
			else {
				if (pgdir.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgdir");
				statement.setObject(3, pgdir, java.sql.Types.VARCHAR);
			}
			if (pgname == null)
				statement.setNull(4, java.sql.Types.VARCHAR);
			else {
				if (pgname.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgname");
				statement.setObject(4, pgname, java.sql.Types.VARCHAR);
			}
			if (dirname == null)
				statement.setNull(5, java.sql.Types.VARCHAR);
			else {
				if (dirname.length() > 255)
					throw new DAException("INVALID_LENGTH", "dirname");
				statement.setObject(5, dirname, java.sql.Types.VARCHAR);
			}
			if (filename == null)
				statement.setNull(6, java.sql.Types.VARCHAR);
			else {
				if (filename.length() > 255)
					throw new DAException("INVALID_LENGTH", "filename");
				statement.setObject(6, filename, java.sql.Types.VARCHAR);
			}
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(7, getPrimkey(), java.sql.Types.CHAR);
			int i = statement.executeUpdate();
			if (i == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (i > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}

	// Calls the MAILFILEUPRET procedure and loads the row it returns.
	public final void updateReturning(int updcount) throws DAException {
		// Takes no lock and leaves busy, the modified state and the column flags as they were.
		CallableStatement callablestatement = null;
		try {
			callablestatement = getConnection()
					.getConnection()
					.prepareCall(
							(new StringBuffer())
									.append("Call ")
									.append(getTablePrefix())
									.append("MAILFILEUPRET")
									.append("(?,?,?) ").toString());
			// Parameters are bound out of order: 1 is updcount, 2 the key and 3 the table prefix.
			callablestatement.setString(2, getPrimkey());
			callablestatement.setInt(1, updcount);
			callablestatement.setString(3, getTablePrefix());
			// execute() returns true only when the first result is a result set; an update count
			// or no result counts as no results.
			if (!callablestatement.execute())
				throw new DAException("METHOD_NO_RESULTS");
			ResultSet resultset = callablestatement.getResultSet();
			if (!resultset.next()) {
				callablestatement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// Columns are read in the same order as in retrieve, through the same plain setters.
			setCod(resultset.getString(1));
			if (resultset.wasNull())
				setCod((String) null);
			setType(resultset.getString(2));
			if (resultset.wasNull())
				setType((String) null);
			setPgdir(resultset.getString(3));
			if (resultset.wasNull())
				setPgdir((String) null);
			setPgname(resultset.getString(4));
			if (resultset.wasNull())
				setPgname((String) null);
			setDirname(resultset.getString(5));
			if (resultset.wasNull())
				setDirname((String) null);
			setFilename(resultset.getString(6));
			if (resultset.wasNull())
				setFilename((String) null);
			callablestatement.close();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
		} finally {
			// Closes the call through AbstractCursor's static helper on every path, including
			// after the explicit close on success.
			AbstractCursor.closeStatement(callablestatement);
		}
	}

	/**
	 * Same load as retrieve(), but the SELECT ends in FOR UPDATE, so the database locks the row
	 * for the current transaction. The query waits at most timeOut seconds, and JDBC treats 0 as
	 * no limit.
	 */
	public final void retrieveForUpdate(int timeOut) throws DAException {
		if (!acquireLock() && dirty) {
			// The timeout is boxed into an Integer because invoke unboxes params2[0] for this
			// signature.
			startTask("retrieveForUpdate(timeOut)", new Object[] { new Integer(timeOut) });
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							(new StringBuffer())
									.append("SELECT              COD,             TYPE,             PGDIR,             PGNAME,             DIRNAME,             FILENAME         FROM ")
									.append(getTablePrefix())
									.append("MAILFILE WHERE ")
									.append("             PRIMKEY = ? FOR UPDATE ")
									.toString());
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
			// Set after binding and before executing, so the limit applies to this query only.
			statement.setQueryTimeout(timeOut);
			ResultSet resultset = statement.executeQuery();
			if (!resultset.next()) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			setCod(resultset.getString(1));
			if (resultset.wasNull())
				setCod((String) null);
			setType(resultset.getString(2));
			if (resultset.wasNull())
				setType((String) null);
			setPgdir(resultset.getString(3));
			if (resultset.wasNull())
				setPgdir((String) null);
			setPgname(resultset.getString(4));
			if (resultset.wasNull())
				setPgname((String) null);
			setDirname(resultset.getString(5));
			if (resultset.wasNull())
				setDirname((String) null);
			setFilename(resultset.getString(6));
			if (resultset.wasNull())
				setFilename((String) null);
			statement.close();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// As in retrieve, the freshly loaded values count as unchanged.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}
}
