/*
 * Maps one row of the "amov" table, keyed by a single primkey column, to a bean with eight string
 * columns, and runs retrieve, insert, delete and three kinds of update over JDBC. Each database
 * method first calls acquireLock; if that fails while the object is dirty, it passes its own task
 * name to startTask and returns. invoke later routes that same name back to the matching method.
 * Plain setters only assign and, when enabled, fire a property change. The AndMark setters also
 * flag their column in changed, which updateRow and updateByDataId read so they bind only flagged
 * columns. Each of the six database methods ends a successful run with setModified(false), which
 * clears changed and the key's modified state, and then notifies errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Holds the key in a separate PrimaryKey object, so key changes are tracked apart from the eight
 * value fields.
 */
public final class MountRecord2 extends PersistentObject implements Cloneable, Serializable {

	/**
	 * Shared by all instances, and consulted by getConnection only when an instance has no
	 * datastore of its own; the static block starts it as null.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Written directly in front of the quoted table name in every SQL string, so it must be empty
	 * or end with a dot; setSchemaPrefix keeps that rule.
	 */
	private static String schemaPrefix = "";
	/**
	 * Never null once constructed: the constructor substitutes a new PrimaryKey for null, and
	 * setDataId rejects null.
	 */
	private PrimaryKey dataId;
	/**
	 * Links the current key to this bean; setDataId re-points it at the new key so it always
	 * follows dataId.
	 */
	private transient PropertyRelay dataIdBinder;
	public String cod;
	public String type;
	public String pgdir;
	public String pgname;
	public String dirname;
	public String filename;
	public String dname;
	public String mountext;

	/**
	 * One flag per non-key column, in the order cod, type, pgdir, pgname, dirname, filename,
	 * dname, mountext; that is also the order of the value columns given to tableMeta. For
	 * example, after setPgdirAndMark and setDnameAndMark, only changed[2] and changed[6] are true.
	 */
	public boolean changed[];
	/**
	 * Built once in the static block; updateRow and updateByDataId pass it the changed flags to
	 * get their UPDATE text.
	 */
	public static UpdateStatement tableMeta;

	public MountRecord2() {
		this(null, null);
	}

	public MountRecord2(JdbcConnection datastore) {
		this(null, datastore);
	}

	/**
	 * A null key is replaced by a fresh PrimaryKey, so the SQL methods can dereference dataId
	 * without checking it. A non-null key is kept as the same reference, so later changes to it
	 * through other holders show up here.
	 */
	public MountRecord2(PrimaryKey dataId, JdbcConnection datastore) {
		super(datastore);
		cod = null;
		type = null;
		pgdir = null;
		pgname = null;
		dirname = null;
		filename = null;
		dname = null;
		mountext = null;
		// The length must stay equal to the number of value columns, because markAllChanged and
		// setModified loop over the whole array and the update methods index it 0 to 7.
		changed = new boolean[] { false, false, false, false, false, false, false, false };
		if (dataId == null) {
			this.dataId = new PrimaryKey();
		} else {
			this.dataId = dataId;
		}
		dataIdBinder = new PropertyRelay(this.dataId, this);
	}

	/**
	 * Dispatches on the exact task-name strings that the database methods pass to startTask when
	 * they defer; an unknown name does nothing. Only "update(dataId)" reads taskParms, and it
	 * takes element 0 as the new key.
	 */
	public final void invoke(String taskMethodName, Object taskParms[]) throws Exception {
		if (taskMethodName.equals("retrieve()")) {
			retrieveRow();
		} else if (taskMethodName.equals("add()")) {
			insertRow();
		} else if (taskMethodName.equals("delete()")) {
			deleteRow();
		} else if (taskMethodName.equals("updateAll()")) {
			updateAllRows();
		} else if (taskMethodName.equals("update(dataId)")) {
			updateByDataId((PrimaryKey) taskParms[0]);
		} else if (taskMethodName.equals("update()")) {
			updateRow();
		}
	}

	public final void setBusy(boolean flag) {
		super.setBusy(flag);
	}

	/**
	 * With enabled false the field changes silently; with it true, listeners get the old and new
	 * value. These plain setters never touch changed or the modified state, which is why
	 * retrieveRow can use them to load values without marking columns for update.
	 */
	public final void setCod(String string) {
		if (enabled) {
			String s = cod;
			cod = string;
			changeNotifier.firePropertyChange("cod", s, string);
		} else {
			cod = string;
		}
	}

	public final void setDirname(String dirname) {
		if (enabled) {
			String oldValue = this.dirname;
			this.dirname = dirname;
			changeNotifier.firePropertyChange("dirname", oldValue, dirname);
		} else {
			this.dirname = dirname;
		}
	}

	public final void setDname(String dname) {
		if (enabled) {
			String oldValue = this.dname;
			this.dname = dname;
			changeNotifier.firePropertyChange("dname", oldValue, dname);
		} else {
			this.dname = dname;
		}
	}

	public final void setFilename(String filename) {
		if (enabled) {
			String oldValue = this.filename;
			this.filename = filename;
			changeNotifier.firePropertyChange("filename", oldValue, filename);
		} else {
			this.filename = filename;
		}
	}

	public final void setMountext(String mountext) {
		if (enabled) {
			String s = this.mountext;
			this.mountext = mountext;
			changeNotifier.firePropertyChange("mountext", s, mountext);
		} else {
			this.mountext = mountext;
		}
	}

	public final void setPgdir(String pgdir) {
		if (enabled) {
			String s = this.pgdir;
			this.pgdir = pgdir;
			changeNotifier.firePropertyChange("pgdir", s, pgdir);
		} else {
			this.pgdir = pgdir;
		}
	}

	public final void setPgname(String pgname) {
		if (enabled) {
			String s = this.pgname;
			this.pgname = pgname;
			changeNotifier.firePropertyChange("pgname", s, pgname);
		} else {
			this.pgname = pgname;
		}
	}

	public final void setType(String type) {
		if (enabled) {
			String s = this.type;
			this.type = type;
			changeNotifier.firePropertyChange("type", s, type);
		} else {
			this.type = type;
		}
	}

	/**
	 * Binds all nine columns in a fixed order. primkey must be non-null and at most 10 characters;
	 * cod and type at most 1; dname at most 5; the rest at most 255. A null non-key field is sent
	 * as SQL NULL. For example, dname "ABCDEF" has 6 characters and throws INVALID_LENGTH before
	 * executeUpdate runs.
	 */
	public final void insertRow() throws DAException {
		// The method defers only when the lock is refused and the object is dirty. If the lock is
		// refused but the object is not dirty, it carries on to the database work.
		if (!acquireLock() && dirty) {
			startTask("add()", new Object[0]);
			return;
		}
		try {
			// getConnection falls back to the default connection and then to
			// JdbcConnection.getInstance(), so this check throws only when all of these yield
			// null.
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							(new StringBuffer()).append("INSERT INTO ").append(getSchemaPrefix())
									.append("\"amov\" (").append("                   \"primkey\",")
									.append("                   \"cod\",")
									.append("                   \"type\",")
									.append("                   \"pgdir\",")
									.append("                   \"pgname\",")
									.append("                   \"dirname\",")
									.append("                   \"filename\",")
									.append("                   \"dname\",")
									.append("                   \"mountext\" )")
									.append("           VALUES (?,").append("                   ?,")
									.append("                   ?,").append("                   ?,")
									.append("                   ?,").append("                   ?,")
									.append("                   ?,").append("                   ?,")
									.append("                   ?) ").toString());
			// The key is checked after the statement is prepared, so a bad key throws while a
			// statement is open; the finally block then runs closeStatement and clears the field.
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			}
			statement.setObject(1, getPrimkey(), Types.CHAR);
			if (cod == null) {
				statement.setNull(2, Types.CHAR);
			} else {
				if (cod.length() > 1) {
					throw new DAException("INVALID_LENGTH", "cod");
				}
				statement.setObject(2, cod, Types.CHAR);
			}
			if (type == null) {
				statement.setNull(3, Types.CHAR);
			} else {
				if (type.length() > 1) {
					throw new DAException("INVALID_LENGTH", "type");
				}
				statement.setObject(3, type, Types.CHAR);
			}
			if (pgdir == null) {
				statement.setNull(4, Types.VARCHAR);
			} else {
				if (pgdir.length() > 255) {
					throw new DAException("INVALID_LENGTH", "pgdir");
				}
				statement.setObject(4, pgdir, Types.VARCHAR);
			}
			if (pgname == null) {
				statement.setNull(5, Types.VARCHAR);
			} else {
				if (pgname.length() > 255) {
					throw new DAException("INVALID_LENGTH", "pgname");
				}
				statement.setObject(5, pgname, Types.VARCHAR);
			}
			if (dirname == null) {
				statement.setNull(6, Types.VARCHAR);
			} else {
				if (dirname.length() > 255) {
					throw new DAException("INVALID_LENGTH", "dirname");
				}
				statement.setObject(6, dirname, Types.VARCHAR);
			}
			if (filename == null) {
				statement.setNull(7, Types.VARCHAR);
			} else {
				if (filename.length() > 255) {
					throw new DAException("INVALID_LENGTH", "filename");
				}
				statement.setObject(7, filename, Types.VARCHAR);
			}
			if (dname == null) {
				statement.setNull(8, Types.VARCHAR);
			} else {
				if (dname.length() > 5) {
					throw new DAException("INVALID_LENGTH", "dname");
				}
				statement.setObject(8, dname, Types.VARCHAR);
			}
			if (mountext == null) {
				statement.setNull(9, Types.VARCHAR);
			} else {
				if (mountext.length() > 255) {
					throw new DAException("INVALID_LENGTH", "mountext");
				}
				statement.setObject(9, mountext, Types.VARCHAR);
			}
			int returnCode;
			// executeUpdate returns the affected row count. Only exactly one is accepted; both 0
			// and more than 1 raise an exception.
			if ((returnCode = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (returnCode > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "add() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	/**
	 * The key is copied through PrimaryKey.clone and the datastore is shared. The changed flags
	 * are not carried over, so the copy starts with every flag false.
	 */
	public final Object clone() {
		MountRecord2 that = new MountRecord2((PrimaryKey) dataId.clone(),
				datastore);
		that.cod = cod;
		that.type = type;
		that.pgdir = pgdir;
		that.pgname = pgname;
		that.dirname = dirname;
		that.filename = filename;
		that.dname = dname;
		that.mountext = mountext;
		return that;
	}

	/**
	 * Deletes by primkey alone; the eight value fields play no part in the statement.
	 */
	public final void deleteRow() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("delete()", new Object[0]);
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							(new StringBuffer()).append("DELETE FROM ").append(getSchemaPrefix())
									.append("\"amov\" WHERE ")
									.append("             \"primkey\" = ? ").toString());
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			}
			statement.setObject(1, getPrimkey(), Types.CHAR);
			int returnCode;
			if ((returnCode = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (returnCode > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}

	/**
	 * Compares the key first, then each field. The reference check lets the same instance or two
	 * nulls pass; null against non-null fails. The last field's result is returned directly.
	 */
	public final boolean equals(Object obj) {
		if (!(obj instanceof MountRecord2)) {
			return false;
		}
		MountRecord2 that = (MountRecord2) obj;
		if (!dataId.equals(that.dataId)) {
			return false;
		}
		if (cod != that.cod) {
			if (cod == null || that.cod == null) {
				return false;
			}
			if (!cod.equals(that.cod)) {
				return false;
			}
		}
		if (type != that.type) {
			if (type == null || that.type == null) {
				return false;
			}
			if (!type.equals(that.type)) {
				return false;
			}
		}
		if (pgdir != that.pgdir) {
			if (pgdir == null || that.pgdir == null) {
				return false;
			}
			if (!pgdir.equals(that.pgdir)) {
				return false;
			}
		}
		if (pgname != that.pgname) {
			if (pgname == null || that.pgname == null) {
				return false;
			}
			if (!pgname.equals(that.pgname)) {
				return false;
			}
		}
		if (dirname != that.dirname) {
			if (dirname == null || that.dirname == null) {
				return false;
			}
			if (!dirname.equals(that.dirname)) {
				return false;
			}
		}
		if (filename != that.filename) {
			if (filename == null || that.filename == null) {
				return false;
			}
			if (!filename.equals(that.filename)) {
				return false;
			}
		}
		if (dname != that.dname) {
			if (dname == null || that.dname == null) {
				return false;
			}
			if (!dname.equals(that.dname)) {
				return false;
			}
		}
		if (mountext != that.mountext) {
			if (mountext == null || that.mountext == null) {
				return false;
			} else {
				return mountext.equals(that.mountext);
			}
		} else {
			return true;
		}
	}

	/**
	 * Precedence: the instance's own datastore, then the class-wide default, then
	 * JdbcConnection.getInstance().
	 */
	public final JdbcConnection getConnection() {
		if (datastore != null) {
			return datastore;
		}
		if (getDefaultConnection() != null) {
			return getDefaultConnection();
		} else {
			return JdbcConnection.getInstance();
		}
	}

	public static final JdbcConnection getDefaultConnection() {
		return defaultConnection;
	}

	public final BaseBean getOwner() {
		return dataId;
	}

	public final String getPrimkey() {
		return dataId.primKey;
	}

	public static final String getSchemaPrefix() {
		return schemaPrefix;
	}

	public final boolean hasChildren() {
		return true;
	}

	/**
	 * A change to the key alone counts as a modification. That lets updateRow pass its
	 * NO_CHANGES_MADE check after setDataId or setPrimkey, even when no value field changed.
	 */
	public final boolean isModified() {
		if (super.isModified())
			return true;
		return dataId.modified;
	}

	/**
	 * Selects the eight value columns for the current key and reads only the first row; if there
	 * is no row, it throws METHOD_NO_RESULTS. n counts columns 1 to 8 in SELECT order, and each
	 * value goes through a plain setter. Listeners fire when enabled, no column is flagged, and
	 * the closing setModified(false) clears any earlier flags.
	 */
	public final void retrieveRow() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("retrieve()", new Object[0]);
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							(new StringBuffer())
									.append("SELECT ")
									.append("             \"cod\",")
									.append("             \"type\",")
									.append("             \"pgdir\",")
									.append("             \"pgname\",")
									.append("             \"dirname\",")
									.append("             \"filename\",")
									.append("             \"dname\",")
									.append("             \"mountext\" ")
									.append("        FROM ")
									.append(getSchemaPrefix())
									.append("\"amov\" WHERE ")
									.append("             \"primkey\" = ? ").toString());

			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			}
			statement.setObject(1, getPrimkey(), Types.CHAR);
			ResultSet set;
			int n = 0;
			if (!(set = statement.executeQuery()).next()) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			String s = set.getString(++n);
			setCod(s);
			// wasNull reports on the column read just before, so it has to be checked before the
			// next getString.
			if (set.wasNull()) {
				setCod((String) null);
			}
			s = set.getString(++n);
			setType(s);
			if (set.wasNull()) {
				setType(null);
			}
			s = set.getString(++n);
			setPgdir(s);
			if (set.wasNull()) {
				setPgdir(null);
			}
			s = set.getString(++n);
			setPgname(s);
			if (set.wasNull()) {
				setPgname(null);
			}
			s = set.getString(++n);
			setDirname(s);
			if (set.wasNull()) {
				setDirname((String) null);
			}
			s = set.getString(++n);
			setFilename(s);
			if (set.wasNull()) {
				setFilename(null);
			}
			s = set.getString(++n);
			setDname(s);
			if (set.wasNull()) {
				setDname(null);
			}
			s = set.getString(++n);
			setMountext(s);
			if (set.wasNull()) {
				setMountext(null);
			}
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	/**
	 * Used when the key has changed, so that every value column is written together with the new
	 * key.
	 */
	public final void markAllChanged() {
		for (int i = 0; i < changed.length; i++) {
			changed[i] = true;
		}
	}

	/**
	 * Unlike setCod, this always fires the change whatever enabled is, flags index 0 and marks the
	 * object modified. Marks add up until setModified(false) clears them.
	 */
	public final void setCodAndMark(String cod) {
		String s = this.cod;
		changed[0] = true;
		this.cod = cod;
		setModified(true);
		changeNotifier.firePropertyChange("cod", s, cod);
	}

	/**
	 * Points the relay at the new key, marks the bean modified and sets every entry of the key's
	 * dirtyFlags. It then fires "dataId" with the old and new key objects, and "primkey" with the
	 * old and new key strings.
	 */
	public final void setDataId(PrimaryKey dataId) throws DAException {
		PrimaryKey oldValue;
		if (dataId == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		} else {
			oldValue = this.dataId;
			this.dataId = dataId;
			dataIdBinder.setSource(this.dataId);
			setModified(true);
			for (int i = 0; i < this.dataId.dirtyFlags.length; i++) {
				this.dataId.dirtyFlags[i] = true;
			}
			firePropertyChange("dataId", oldValue, dataId);
			firePropertyChange("primkey", oldValue.primKey, dataId.primKey);
		}
	}

	/**
	 * Affects every instance that has no datastore of its own.
	 */
	public static final void setDefaultConnection(JdbcConnection defaultConnection) {
		MountRecord2.defaultConnection = defaultConnection;
	}

	public final void setDirnameAndMark(String dirname) {
		String oldValue = this.dirname;
		changed[4] = true;
		this.dirname = dirname;
		setModified(true);
		changeNotifier.firePropertyChange("dirname", oldValue, dirname);
	}

	public final void setDnameAndMark(String dname) {
		String oldValue = this.dname;
		changed[6] = true;
		this.dname = dname;
		setModified(true);
		changeNotifier.firePropertyChange("dname", oldValue, dname);
	}

	public final void setFilenameAndMark(String filename) {
		String oldValue = this.filename;
		changed[5] = true;
		this.filename = filename;
		setModified(true);
		changeNotifier.firePropertyChange("filename", oldValue, filename);
	}

	/**
	 * Clearing resets the key's state and every changed flag. Setting true leaves the flags alone,
	 * so marks from several AndMark calls add up until a database method succeeds.
	 */
	public final void setModified(boolean dirty) {
		if (!dirty) {
			dataId.setModified(false);
			for (int i = 0; i < changed.length; i++) {
				changed[i] = false;
			}
		}
		super.setModified(dirty);
	}

	public final void setMountextAndMark(String mountext) {
		String s = this.mountext;
		changed[7] = true;
		this.mountext = mountext;
		setModified(true);
		changeNotifier.firePropertyChange("mountext", s, mountext);
	}

	public final void setPgdirAndMark(String pgdir) {
		String oldValue = this.pgdir;
		changed[2] = true;
		this.pgdir = pgdir;
		setModified(true);
		changeNotifier.firePropertyChange("pgdir", oldValue, pgdir);
	}

	public final void setPgnameAndMark(String pgname) {
		String oldValue = this.pgname;
		changed[3] = true;
		this.pgname = pgname;
		setModified(true);
		changeNotifier.firePropertyChange("pgname", oldValue, pgname);
	}

	/**
	 * Changes the key value in place through the key object, without setModified or changed on
	 * this bean.
	 */
	public final void setPrimkey(String primkey) {
		dataId.setPrimKey(primkey);
	}

	/**
	 * null becomes "", and "" stays "". "app" becomes "app.", while "app." is kept as it is, so
	 * the table name always follows a single dot.
	 */
	public static final void setSchemaPrefix(String schema) {
		if (schema == null) {
			schemaPrefix = "";
		} else if (schema.equals("")) {
			schemaPrefix = schema;
		} else if (!schema.endsWith(".")) {
			schemaPrefix = (new StringBuffer()).append(schema).append(".").toString();
		} else {
			schemaPrefix = schema;
		}
	}

	public final void setTypeAndMark(String type) {
		String s = this.type;
		changed[1] = true;
		this.type = type;
		setModified(true);
		changeNotifier.firePropertyChange("type", s, type);
	}

	public final String toString() {
		return joinFields(".");
	}

	/**
	 * Writes the key and then the eight fields in column order, with the delimiter between them,
	 * giving nine items and eight delimiters. String concatenation renders null as "null". For
	 * example, key "K1" with every field null and delimiter "." gives
	 * "K1.null.null.null.null.null.null.null.null".
	 */
	public final String joinFields(String delimiter) {
		String fields = getPrimkey() + delimiter;
		fields = fields + cod + delimiter;
		fields = fields + type + delimiter;
		fields = fields + pgdir + delimiter;
		fields = fields + pgname + delimiter;
		fields = fields + dirname + delimiter;
		fields = fields + filename + delimiter;
		fields = fields + dname + delimiter;
		fields = fields + mountext;
		return fields;
	}

	/**
	 * Requires isModified to be true. Builds the SQL from tableMeta and the flags, binds only the
	 * flagged columns in index order, and puts the key in the last slot. For example, with only
	 * changed[1] and changed[5] set, it binds type as 1, filename as 2 and primkey as 3.
	 */
	public final void updateRow() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("update()", null);
			return;
		}
		int parmNum = 1;
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Thrown before any statement is prepared, so the finally block finds statement null.
			if (!isModified()) {
				throw new DAException("NO_CHANGES_MADE");
			}
			// Must run before buildUpdate, because the flags decide both the SQL text and the
			// parameter count.
			if (dataId.modified) {
				markAllChanged();
			}
			statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdate(getSchemaPrefix(), changed));
			if (changed[0]) {
				if (cod == null) {
					statement.setNull(parmNum++, Types.CHAR);
				} else {
					if (cod.length() > 1) {
						throw new DAException("INVALID_LENGTH", "cod");
					}
					statement.setObject(parmNum++, cod, Types.CHAR);
				}
			}
			if (changed[1]) {
				if (type == null) {
					statement.setNull(parmNum++, Types.CHAR);
				} else {
					if (type.length() > 1) {
						throw new DAException("INVALID_LENGTH", "type");
					}
					statement.setObject(parmNum++, type, Types.CHAR);
				}
			}
			if (changed[2]) {
				if (pgdir == null) {
					statement.setNull(parmNum++, Types.VARCHAR);
				} else {
					if (pgdir.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgdir");
					}
					statement.setObject(parmNum++, pgdir, Types.VARCHAR);
				}
			}
			if (changed[3]) {
				if (pgname == null) {
					statement.setNull(parmNum++, Types.VARCHAR);
				} else {
					if (pgname.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgname");
					}
					statement.setObject(parmNum++, pgname, Types.VARCHAR);
				}
			}
			if (changed[4]) {
				if (dirname == null) {
					statement.setNull(parmNum++, Types.VARCHAR);
				} else {
					if (dirname.length() > 255) {
						throw new DAException("INVALID_LENGTH", "dirname");
					}
					statement.setObject(parmNum++, dirname, Types.VARCHAR);
				}
			}
			if (changed[5]) {
				if (filename == null) {
					statement.setNull(parmNum++, Types.VARCHAR);
				} else {
					if (filename.length() > 255) {
						throw new DAException("INVALID_LENGTH", "filename");
					}
					statement.setObject(parmNum++, filename, Types.VARCHAR);
				}
			}
			if (changed[6]) {
				if (dname == null) {
					statement.setNull(parmNum++, Types.VARCHAR);
				} else {
					if (dname.length() > 5) {
						throw new DAException("INVALID_LENGTH", "dname");
					}
					statement.setObject(parmNum++, dname, Types.VARCHAR);
				}
			}
			if (changed[7]) {
				if (mountext == null) {
					statement.setNull(parmNum++, Types.VARCHAR);
				} else {
					if (mountext.length() > 255) {
						throw new DAException("INVALID_LENGTH", "mountext");
					}
					statement.setObject(parmNum++, mountext, Types.VARCHAR);
				}
			}
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			}
			// parmNum has already been advanced past the last flagged column, so this slot comes
			// right after it.
			statement.setObject(parmNum, getPrimkey(), Types.CHAR);
			int returnCode;
			// Unlike insertRow, nothing is closed here; the finally block closes the statement on
			// every path.
			if ((returnCode = statement.executeUpdate()) == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (returnCode > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		} finally {
			try {
				// the statement is not yet prepared when an early check fails
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "update() ", e);
			}
			statement = null;
			setBusy(false);
		}
		// Runs only after a single-row update, and clears the flags so the next updateRow starts
		// from none.
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}

	/**
	 * Binds the passed key's value first, then the flagged columns, then the current key last.
	 * With new key "B", current key "A" and only changed[0] set, the parameters are "B", cod, "A".
	 * After exactly one affected row, it adopts the passed key through setDataId.
	 */
	public final void updateByDataId(PrimaryKey dataId) throws DAException {
		if (!acquireLock() && dirty) {
			startTask("update(dataId)", new Object[] { dataId });
			return;
		}
		int parmNum = 1;
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Checked before the statement is prepared, so nothing needs closing when this throws.
			if (dataId == null) {
				throw new DAException("CANT_SET_DATAID_NULL");
			}
			// Reads the flag of the current key, not the passed one, to decide whether every
			// column is sent.
			if (this.dataId.modified) {
				markAllChanged();
			}
			statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdateMixed(getSchemaPrefix(), changed));
			// The passed key follows the same rules as the stored one: non-null and at most 10
			// characters.
			if (dataId.primKey == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			if (dataId.primKey.length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			}
			statement.setObject(parmNum++, dataId.primKey, Types.CHAR);
			if (changed[0]) {
				if (cod == null) {
					statement.setNull(parmNum++, Types.CHAR);
				} else {
					if (cod.length() > 1) {
						throw new DAException("INVALID_LENGTH", "cod");
					}
					statement.setObject(parmNum++, cod, Types.CHAR);
				}
			}
			if (changed[1]) {
				if (type == null) {
					statement.setNull(parmNum++, Types.CHAR);
				} else {
					if (type.length() > 1) {
						throw new DAException("INVALID_LENGTH", "type");
					}
					statement.setObject(parmNum++, type, Types.CHAR);
				}
			}
			if (changed[2]) {
				if (pgdir == null) {
					statement.setNull(parmNum++, Types.VARCHAR);
				} else {
					if (pgdir.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgdir");
					}
					statement.setObject(parmNum++, pgdir, Types.VARCHAR);
				}
			}
			if (changed[3]) {
				if (pgname == null) {
					statement.setNull(parmNum++, Types.VARCHAR);
				} else {
					if (pgname.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgname");
					}
					statement.setObject(parmNum++, pgname, Types.VARCHAR);
				}
			}
			if (changed[4]) {
				if (dirname == null) {
					statement.setNull(parmNum++, Types.VARCHAR);
				} else {
					if (dirname.length() > 255) {
						throw new DAException("INVALID_LENGTH", "dirname");
					}
					statement.setObject(parmNum++, dirname, Types.VARCHAR);
				}
			}
			if (changed[5]) {
				if (filename == null) {
					statement.setNull(parmNum++, Types.VARCHAR);
				} else {
					if (filename.length() > 255) {
						throw new DAException("INVALID_LENGTH", "filename");
					}
					statement.setObject(parmNum++, filename, Types.VARCHAR);
				}
			}
			if (changed[6]) {
				if (dname == null) {
					statement.setNull(parmNum++, Types.VARCHAR);
				} else {
					if (dname.length() > 5) {
						throw new DAException("INVALID_LENGTH", "dname");
					}
					statement.setObject(parmNum++, dname, Types.VARCHAR);
				}
			}
			if (changed[7]) {
				if (mountext == null) {
					statement.setNull(parmNum++, Types.VARCHAR);
				} else {
					if (mountext.length() > 255) {
						throw new DAException("INVALID_LENGTH", "mountext");
					}
					statement.setObject(parmNum++, mountext, Types.VARCHAR);
				}
			}
			// The current key is checked only after the flagged columns are bound, so a length
			// error on a value field is reported first.
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}

			if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(parmNum, getPrimkey(), Types.CHAR);
				int returnCode;
				if ((returnCode = statement.executeUpdate()) == 0) {
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
				if (returnCode > 1) {
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
				// setDataId marks the bean modified and sets the key's dirtyFlags, but the
				// setModified(false) after the finally block clears the bean's changed flags and
				// the key's modified state again.
				setDataId(dataId);
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		} finally {
			try {
				// the statement is not yet prepared when an early check fails
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException se) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", se);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}

	/**
	 * Writes all eight columns from the current fields, whatever the changed flags say. It has no
	 * NO_CHANGES_MADE check, and the key is bound as parameter 9.
	 */
	public final void updateAllRows() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("updateAll()", new Object[0]);
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							(new StringBuffer()).append("UPDATE ").append(getSchemaPrefix())
									.append("\"amov\" SET ")
									.append("                   \"cod\" = ?, ")
									.append("                   \"type\" = ?, ")
									.append("                   \"pgdir\" = ?, ")
									.append("                   \"pgname\" = ?, ")
									.append("                   \"dirname\" = ?, ")
									.append("                   \"filename\" = ?, ")
									.append("                   \"dname\" = ?, ")
									.append("                   \"mountext\" = ?").append("         WHERE ")
									.append("             \"primkey\" = ? ").toString());
			if (cod == null) {
				statement.setNull(1, Types.CHAR);
			} else {
				if (cod.length() > 1) {
					throw new DAException("INVALID_LENGTH", "cod");
				}
				statement.setObject(1, cod, Types.CHAR);
			}
			if (type == null) {
				statement.setNull(2, Types.CHAR);
			} else {
				if (type.length() > 1) {
					throw new DAException("INVALID_LENGTH", "type");
				}
				statement.setObject(2, type, Types.CHAR);
			}
			if (pgdir == null) {
				statement.setNull(3, Types.VARCHAR);
			} else {
				if (pgdir.length() > 255) {
					throw new DAException("INVALID_LENGTH", "pgdir");
				}
				statement.setObject(3, pgdir, Types.VARCHAR);
			}
			if (pgname == null) {
				statement.setNull(4, Types.VARCHAR);
			} else {
				if (pgname.length() > 255) {
					throw new DAException("INVALID_LENGTH", "pgname");
				}
				statement.setObject(4, pgname, Types.VARCHAR);
			}
			if (dirname == null) {
				statement.setNull(5, Types.VARCHAR);
			} else {
				if (dirname.length() > 255) {
					throw new DAException("INVALID_LENGTH", "dirname");
				}
				statement.setObject(5, dirname, Types.VARCHAR);
			}
			if (filename == null) {
				statement.setNull(6, Types.VARCHAR);
			} else {
				if (filename.length() > 255) {
					throw new DAException("INVALID_LENGTH", "filename");
				}
				statement.setObject(6, filename, Types.VARCHAR);
			}
			if (dname == null) {
				statement.setNull(7, Types.VARCHAR);
			} else {
				if (dname.length() > 5) {
					throw new DAException("INVALID_LENGTH", "dname");
				}
				statement.setObject(7, dname, Types.VARCHAR);
			}
			if (mountext == null) {
				statement.setNull(8, Types.VARCHAR);
			} else {
				if (mountext.length() > 255) {
					throw new DAException("INVALID_LENGTH", "mountext");
				}
				statement.setObject(8, mountext, Types.VARCHAR);
			}
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			} else if (getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				// Reached only after both key checks pass, so parameter 9 is always a non-null key
				// of at most 10 characters.
				statement.setObject(9, getPrimkey(), Types.CHAR);
				int returnCode;
				if ((returnCode = statement.executeUpdate()) == 0) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
				if (returnCode > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
				statement.close();
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}

	static {
		// Starts with no class-wide connection, so getConnection falls through to
		// JdbcConnection.getInstance() until setDefaultConnection is called.
		defaultConnection = null;
		// Describes table "amov" with primkey as the key. The value column names must stay in the
		// same order as the changed indexes, because buildUpdate and buildUpdateMixed receive that
		// array.
		tableMeta = new UpdateStatement("amov", new String[] { "primkey" }, new String[] { "cod",
				"type", "pgdir", "pgname", "dirname", "filename", "dname", "mountext" },
				new String[] { "primkey" }, null);
	}
}
