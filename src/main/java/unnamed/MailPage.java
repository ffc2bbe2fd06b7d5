/*
 * Maps one row of the MAILDB table, keyed by a short primary key, onto a bean whose five text
 * columns are plain fields and whose DATA column moves through a StreamCopier. The insert, delete,
 * retrieve and update methods each build SQL with the schema prefix, bind the fields with length
 * checks, run it and then clear the modified state. The update methods write only columns whose
 * dirtyFlags entry is set. The *Changed setters set those entries, and setModified(false) clears
 * them. When acquireLock returns false while dirty is set, an operation is queued through
 * startTask under a string name, and invoke later maps that name back to the method.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Field values can be changed directly, through the plain setters, which only fire property
 * events, or through the *Changed setters, which also mark the column dirty for update.
 */
public final class MailPage extends PersistentObject implements Cloneable, Serializable {
	/**
	 * When non-null, this shared connection takes precedence over every instance's own datastore
	 * in getConnection.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Either empty or ending in a dot, as setSchemaPrefix enforces, so it can be put straight
	 * before the quoted table name.
	 */
	private static String schemaPrefix;
	public String cod;
	public String type;
	public String pgdir;
	public String pgname;
	public String filename;
	public StreamCopier data;
	/**
	 * Holds one entry per data column, in the order cod, type, pgdir, pgname, filename, data. The
	 * update methods read these entries to decide which columns to bind.
	 */
	public boolean[] dirtyFlags;
	/**
	 * Holds the table description from the static initializer; update and updateDataId ask it for
	 * SQL limited to the dirty columns.
	 */
	public static UpdateStatement table;
	/**
	 * Is rebuilt in each constructor from dataId and repointed by setDataId, so it always follows
	 * the current key holder.
	 */
	private transient PropertyRelay binder;
	public PrimKeyHolder dataId;

	public MailPage() {
		this(null, null);
	}

	public MailPage(JdbcConnection datastore) {
		this(null, datastore);
	}

	/**
	 * Both shorter constructors delegate here. A null key gets a fresh PrimKeyHolder, so dataId is
	 * never null after construction.
	 */
	public MailPage(PrimKeyHolder primkey, JdbcConnection conn) {
		super(conn);
		cod = null;
		type = null;
		pgdir = null;
		pgname = null;
		filename = null;
		data = new StreamCopier();
		dirtyFlags = new boolean[]{false, false, false, false, false, false};
		if(primkey == null)
			dataId = new PrimKeyHolder();
		else
			dataId = primkey;
		binder = new PropertyRelay(dataId, this);
	}

	/**
	 * Dispatches the names that the deferred branches pass to startTask. "add()" runs insert, and
	 * the argument-taking names cast aobj[0] to a PrimKeyHolder or an Integer. An unknown name
	 * returns without doing anything.
	 */
	public final void invoke(String s, Object aobj[]) throws Exception {
		if(s.equals("retrieve()")) {
			retrieve();
			return;
		}
		if(s.equals("add()")) {
			insert();
			return;
		}
		if(s.equals("delete()")) {
			delete();
			return;
		}
		if(s.equals("updateAll()")) {
			updateAll();
			return;
		}
		if(s.equals("update(dataId)")) {
			updateDataId((PrimKeyHolder)aobj[0]);
			return;
		}
		if(s.equals("reloadAndSave(int)")) {
			reloadAndSave(((Integer)aobj[0]).intValue());
			return;
		}
		if(s.equals("update()")) {
			update();
			return;
		} else {
			return;
		}
	}

	public final void setBusy(boolean flag) {
		super.setBusy(flag);
	}

	/**
	 * When enabled is set, the old and new values go out as a "cod" property event; otherwise the
	 * field is only assigned. Neither branch touches dirtyFlags, which is why retrieve loads rows
	 * through these setters and leaves no column dirty.
	 */
	public final void setCod(String value) {
		if(enabled) {
			String oldValue = cod;
			cod = value;
			changeNotifier.firePropertyChange("cod", oldValue, value);
		} else {
			cod = value;
		}
	}

	public final void setFilename(String value) {
		if(enabled) {
			String oldValue = filename;
			filename = value;
			changeNotifier.firePropertyChange("filename", oldValue, value);
		} else {
			filename = value;
		}
	}

	public final void setPgdir(String value) {
		if(enabled) {
			String oldValue = pgdir;
			pgdir = value;
			changeNotifier.firePropertyChange("pgdir", oldValue, value);
		} else {
			pgdir = value;
		}
	}

	public final void setPgname(String value) {
		if(enabled) {
			String oldValue = pgname;
			pgname = value;
			changeNotifier.firePropertyChange("pgname", oldValue, value);
		} else {
			pgname = value;
		}
	}

	public final void setType(String value) {
		if(enabled) {
			String oldValue = type;
			type = value;
			changeNotifier.firePropertyChange("type", oldValue, value);
		} else {
			type = value;
		}
	}

	/**
	 * Writes every column, including DATA, as a new row. Success needs exactly one affected row.
	 * Zero rows or several rows raise their own DAException codes after the statement is closed.
	 */
	public final void insert() throws DAException {
		// The operation is queued, and the method returns at once, only when the lock is not
		// acquired and dirty is set. In every other case it runs right away.
		if(!acquireLock()) if(dirty) {
			startTask("add()", new Object[0]);
			return;
		}
		try {
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection().getConnection().prepareStatement((new StringBuffer("INSERT INTO ")).append(getSchemaPrefix()).append("\"MAILDB\" (").append("                   \"PRIMKEY\",").append("                   \"COD\",").append("                   \"TYPE\",").append("                   \"PGDIR\",").append("                   \"PGNAME\",").append("                   \"FILENAME\",").append("                   \"DATA\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
			// The key is checked after the statement is prepared, so a null or too-long key fails
			// before anything runs. The finally block still closes the statement.
			if(getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			// The length checks enforce 10 characters for primkey, 1 for cod and type, and 255 for
			// the path and name columns.
			statement.setObject(1, getPrimkey(), Types.CHAR);
			if(cod == null) {
				statement.setNull(2, Types.CHAR);
			} else {
				if(cod.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject(2, cod, Types.CHAR);
			}
			if(type == null) {
				statement.setNull(3, Types.CHAR);
			} else {
				if(type.length() > 1)
					throw new DAException("INVALID_LENGTH", "type");
				statement.setObject(3, type, Types.CHAR);
			}
			if(pgdir == null) {
				statement.setNull(4, Types.VARCHAR);
			} else {
				if(pgdir.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgdir");
				statement.setObject(4, pgdir, Types.VARCHAR);
			}
			if(pgname == null) {
				statement.setNull(5, Types.VARCHAR);
			} else {
				if(pgname.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgname");
				statement.setObject(5, pgname, Types.VARCHAR);
			}
			if(filename == null) {
				statement.setNull(6, Types.VARCHAR);
			} else {
				if(filename.length() > 255)
					throw new DAException("INVALID_LENGTH", "filename");
				statement.setObject(6, filename, Types.VARCHAR);
			}
			// The blob is streamed from the copier with its available() count as the length, so
			// that count must match the bytes the stream will deliver.
			statement.setBinaryStream(7, data.getInputStream(), data.available());
			int i;
			if((i = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if(i > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch(SQLException sqlex) {
			throw new DAException("ERROR_IN_METHOD", "add() ", sqlex);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Is reached only when no exception was thrown, so a failed insert keeps its modified
		// state and dirty flags.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	/**
	 * Copies the key holder through its own clone and shares the same datastore. The copy goes
	 * through the constructor, so it starts with all dirtyFlags false and a new binder.
	 */
	public final Object clone() {
		MailPage table1;
	(table1 = new MailPage((PrimKeyHolder)dataId.clone(), datastore)).cod = cod;
		table1.type = type;
		table1.pgdir = pgdir;
		table1.pgname = pgname;
		table1.filename = filename;
		table1.data = (StreamCopier)data.clone();
		return table1;
	}

	/**
	 * Removes the row matching the current key. As with insert, exactly one affected row counts as
	 * success.
	 */
	public final void delete() throws DAException {
		if(!acquireLock()) if(dirty) {
			startTask("delete()", new Object[0]);
			return;
		}
		try {
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection().getConnection().prepareStatement((new StringBuffer("DELETE FROM ")).append(getSchemaPrefix()).append("\"MAILDB\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
			if(getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimkey(), Types.CHAR);
			int i;
			if((i = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if(i > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch(SQLException sqlex) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", sqlex);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}

	/**
	 * Two pages are equal when their key holders are equal and each field matches. A field matches
	 * when both sides are null, the same reference, or equal by equals. The data copiers are
	 * compared with their own equals.
	 */
	public final boolean equals(Object obj) {
		if(!(obj instanceof MailPage))
			return false;
			MailPage table1;
			if(!dataId.equals((table1 = (MailPage)obj).dataId))
				return false;
			if(cod != table1.cod) {
				if(cod == null || table1.cod == null)
					return false;
				if(!cod.equals(table1.cod))
					return false;
			}
			if(type != table1.type) {
				if(type == null || table1.type == null)
					return false;
				if(!type.equals(table1.type))
					return false;
			}
			if(pgdir != table1.pgdir) {
				if(pgdir == null || table1.pgdir == null)
					return false;
				if(!pgdir.equals(table1.pgdir))
					return false;
			}
			if(pgname != table1.pgname) {
				if(pgname == null || table1.pgname == null)
					return false;
				if(!pgname.equals(table1.pgname))
					return false;
			}
			if(filename != table1.filename) {
				if(filename == null || table1.filename == null)
					return false;
				if(!filename.equals(table1.filename))
					return false;
			}
			if(data != table1.data) {
				if(data == null || table1.data == null)
					return false;
				if(!data.equals(table1.data))
					return false;
			}
			return true;
	}

	/**
	 * Picks the class-wide default connection first, then this object's datastore, and falls back
	 * to JdbcConnection.getInstance(). Callers still check for null because the fallback's result
	 * is not examined here.
	 */
	public final JdbcConnection getConnection() {
		if(MailPage.getDefaultConnection() != null)
			return MailPage.getDefaultConnection();
		if(datastore != null)
			return datastore;
		else
			return JdbcConnection.getInstance();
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
	 * Reports a change when either the inherited flag or the key holder's own modified flag is
	 * set. This lets a key change alone count as a pending update.
	 */
	public final boolean isModified() {
		if(!super.isModified() && !dataId.modified)
			return false;
		else
			return true;
	}

	/**
	 * Loads the five text columns and the DATA blob for the current key. The blob is written to
	 * the file at data.path rather than kept in memory. No matching row raises METHOD_NO_RESULTS.
	 */
	public final void retrieve() throws DAException {
		if(!acquireLock()) if(dirty) {
			startTask("retrieve()", new Object[0]);
			return;
		}
		try {
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection().getConnection().prepareStatement((new StringBuffer("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"FILENAME\",             \"DATA\"         FROM ")).append(getSchemaPrefix()).append("\"MAILDB\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
			if(getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimkey(), Types.CHAR);
			ResultSet rs;
			if(!(rs = statement.executeQuery()).next()) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			setCod(rs.getString(1));
			if(rs.wasNull())
				setCod(null);
			setType(rs.getString(2));
			if(rs.wasNull())
				setType(null);
			setPgdir(rs.getString(3));
			if(rs.wasNull())
				setPgdir(null);
			setPgname(rs.getString(4));
			if(rs.wasNull())
				setPgname(null);
			setFilename(rs.getString(5));
			if(rs.wasNull())
				setFilename(null);
			InputStream is = rs.getBinaryStream(6);
			// Any exception while copying the blob is wrapped as a SQLException message inside a
			// DAException, after the statement is closed.
			String s = data.path;
			try {
				AppUtil.copyStreamToFile(is, s);
			} catch(Exception ex) {
				statement.close();
				throw new DAException("ERROR_IN_METHOD", "Read Blob ", new SQLException(ex.getMessage()));
			}
			statement.close();
		} catch(SQLException sqlex) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlex);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Clears the modified state and all dirty flags, so the freshly loaded values count as
		// unchanged.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	/**
	 * Used when the key holder has changed, so that the following update rewrites every column
	 * rather than only the ones edited.
	 */
	public final void markAllDirty() {
		for(int i = 0; i < dirtyFlags.length; i++)
			dirtyFlags[i] = true;

	}

	/**
	 * Sets dirty flag 0 and the modified state before firing the event, so listeners already see
	 * the object as modified.
	 */
	public final void setCodChanged(String value) {
		String oldValue = cod;
		dirtyFlags[0] = true;
		cod = value;
		setModified(true);
		changeNotifier.firePropertyChange("cod", oldValue, value);
	}

	/**
	 * Marks column 5 dirty and sets modified in every case. A null value leaves the current copier
	 * in place, yet the event still reports null as the new value.
	 */
	public final void setData(StreamCopier value) {
		StreamCopier oldValue = data;
		dirtyFlags[5] = true;
		if(value != null)
			data = value;
		setModified(true);
		changeNotifier.firePropertyChange("data", oldValue, value);
	}

	/**
	 * Swaps in a new key holder and repoints the binder at it. Setting every changedFlags entry on
	 * the holder makes its whole key count as changed. Two events fire: one for the holder and one
	 * for the key string.
	 */
	public final void setDataId(PrimKeyHolder primkey) throws DAException {
		if(primkey == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		PrimKeyHolder oldHolder = dataId;
		dataId = primkey;
		binder.setSource(dataId);
		setModified(true);
		for(int i = 0; i < dataId.changedFlags.length; i++)
			dataId.changedFlags[i] = true;

		firePropertyChange("dataId", oldHolder, primkey);
		firePropertyChange("primkey", oldHolder.primKey, primkey.primKey);
	}

	public static final void setDefaultConnection(JdbcConnection value) {
		defaultConnection = value;
	}

	public final void setFilenameChanged(String value) {
		String oldValue = filename;
		dirtyFlags[4] = true;
		filename = value;
		setModified(true);
		changeNotifier.firePropertyChange("filename", oldValue, value);
	}

	/**
	 * Passing false also resets the key holder and clears all six dirty flags. Passing true only
	 * sets the inherited flag and leaves the dirty flags as they are.
	 */
	public final void setModified(boolean flag) {
		if(!flag) {
			dataId.setModified(false);
			for(int i = 0; i < dirtyFlags.length; i++)
				dirtyFlags[i] = false;

		}
		super.setModified(flag);
	}

	public final void setPgdirChanged(String value) {
		String oldValue = pgdir;
		dirtyFlags[2] = true;
		pgdir = value;
		setModified(true);
		changeNotifier.firePropertyChange("pgdir", oldValue, value);
	}

	public final void setPgnameChanged(String value) {
		String oldValue = pgname;
		dirtyFlags[3] = true;
		pgname = value;
		setModified(true);
		changeNotifier.firePropertyChange("pgname", oldValue, value);
	}

	/**
	 * Changes the key inside the current holder instead of replacing it, so the binder and
	 * listeners stay attached to the same object.
	 */
	public final void setPrimkey(String value) {
		dataId.setPrimKey(value);
	}

	/**
	 * Normalises the prefix. null becomes "", "" stays "", "APP" becomes "APP.", and "APP." is
	 * kept as is. Every SQL string can then join the prefix directly to the quoted table name.
	 */
	public static final void setSchemaPrefix(String value) {
		if(value == null)
			schemaPrefix = "";
		else
		if(value.equals(""))
			schemaPrefix = value;
		else
		if(!value.endsWith("."))
			schemaPrefix = (new StringBuffer(String.valueOf(value))).append(".").toString();
		else
			schemaPrefix = value;
	}

	public final void setTypeChanged(String value) {
		String oldValue = type;
		dirtyFlags[1] = true;
		type = value;
		setModified(true);
		changeNotifier.firePropertyChange("type", oldValue, value);
	}

	public final String toString() {
		return toRowString(".");
	}

	/**
	 * Joins the key and the five text fields with the separator and adds a trailing separator; the
	 * blob is left out. For example, key "K1", cod "A", the other fields null and "." give
	 * "K1.A.null.null.null.null.".
	 */
	public final String toRowString(String separator) {
		return (new StringBuffer(String.valueOf(getPrimkey()))).append(separator).append(cod).append(separator).append(type).append(separator).append(pgdir).append(separator).append(pgname).append(separator).append(filename).append(separator).append("").toString();
	}

	/**
	 * Writes only the dirty columns. Parameters are numbered by a running index, so the positions
	 * shift with the set flags. With only flags 1 and 4 set, type is bound at 1, filename at 2 and
	 * the key at 3. The SQL from table.buildUpdate must place its placeholders in this same order.
	 */
	public final void update() throws DAException {
		if(!acquireLock()) if(dirty) {
			startTask("update()", null);
			return;
		}
		try {
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// An update with nothing pending fails with NO_CHANGES_MADE instead of running an
			// empty statement.
			if(!isModified())
				throw new DAException("NO_CHANGES_MADE");
			// Once the key holder has changed, every column is rewritten, not just the edited
			// ones.
			if(dataId.modified)
				markAllDirty();
			statement = getConnection().getConnection().prepareStatement(table.buildUpdate(getSchemaPrefix(), dirtyFlags));
			int i = 1;
			if(dirtyFlags[0])
				if(cod == null) {
					statement.setNull(i++, Types.CHAR);
				} else {
					if(cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject(i++, cod, Types.CHAR);
				}
			if(dirtyFlags[1])
				if(type == null) {
					statement.setNull(i++, Types.CHAR);
				} else {
					if(type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(i++, type, Types.CHAR);
				}
			if(dirtyFlags[2])
				if(pgdir == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(pgdir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject(i++, pgdir, Types.VARCHAR);
				}
			if(dirtyFlags[3])
				if(pgname == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(pgname.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject(i++, pgname, Types.VARCHAR);
				}
			if(dirtyFlags[4])
				if(filename == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(filename.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(i++, filename, Types.VARCHAR);
				}
			if(dirtyFlags[5])
				statement.setBinaryStream(i++, data.getInputStream(), data.available());
			// The key is always bound last, at whatever index remains after the dirty columns.
			if(getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(i, getPrimkey(), Types.CHAR);
			int j;
			if((j = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if(j > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
		} catch(SQLException sqlex) {
			throw new DAException("ERROR_IN_METHOD", "update() ", sqlex);
		} finally {
			// In this method the statement is closed only here, so early throws also reach this
			// close. A failure to close is reported as its own DAException.
			try {
				if(statement != null)
					statement.close();
			} catch(SQLException sqlex) {
				throw new DAException("ERROR_IN_METHOD", "update() ", sqlex);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}

	/**
	 * Moves the row to a new key while also writing the dirty columns. The new key is bound first,
	 * at index 1, then the dirty columns, and the current key last to find the row. This parameter
	 * order comes from table.buildUpdateMixed.
	 */
	public final void updateDataId(PrimKeyHolder primkey) throws DAException {
		if(!acquireLock()) if(dirty) {
			startTask("update(dataId)", new Object[] {
				primkey
			});
			return;
		}
		try {
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if(primkey == null)
				throw new DAException("CANT_SET_DATAID_NULL");
			if(dataId.modified)
				markAllDirty();
			statement = getConnection().getConnection().prepareStatement(table.buildUpdateMixed(getSchemaPrefix(), dirtyFlags));
			int i = 1;
			if(primkey.primKey == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(primkey.primKey.length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			// Both keys pass the same null and length checks, the new key here and the old key
			// before the WHERE binding.
			statement.setObject(i++, primkey.primKey, Types.CHAR);
			if(dirtyFlags[0])
				if(cod == null) {
					statement.setNull(i++, Types.CHAR);
				} else {
					if(cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject(i++, cod, Types.CHAR);
				}
			if(dirtyFlags[1])
				if(type == null) {
					statement.setNull(i++, Types.CHAR);
				} else {
					if(type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(i++, type, Types.CHAR);
				}
			if(dirtyFlags[2])
				if(pgdir == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(pgdir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject(i++, pgdir, Types.VARCHAR);
				}
			if(dirtyFlags[3])
				if(pgname == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(pgname.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject(i++, pgname, Types.VARCHAR);
				}
			if(dirtyFlags[4])
				if(filename == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(filename.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(i++, filename, Types.VARCHAR);
				}
			if(dirtyFlags[5])
				statement.setBinaryStream(i++, data.getInputStream(), data.available());
			if(getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(i, getPrimkey(), Types.CHAR);
			int j;
			if((j = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if(j > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			// Is called only after exactly one row was affected, so the in-memory key changes only
			// when the database change succeeded. The setModified(false) that follows clears the
			// flags this call sets on the holder.
			setDataId(primkey);
		} catch(SQLException sqlex) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlex);
		} finally {
			try {
				if(statement != null)
					statement.close();
			} catch(SQLException sqlex) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlex);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}

	/**
	 * Rewrites all six columns for the current key whatever the dirty flags hold, so every field
	 * must be valid. The blob is streamed again from the copier.
	 */
	public final void updateAll() throws DAException {
		if(!acquireLock()) if(dirty) {
			startTask("updateAll()", new Object[0]);
			return;
		}
		try {
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection().getConnection().prepareStatement((new StringBuffer("UPDATE ")).append(getSchemaPrefix()).append("\"MAILDB\" SET ").append("                   \"COD\" = ?, ").append("                   \"TYPE\" = ?, ").append("                   \"PGDIR\" = ?, ").append("                   \"PGNAME\" = ?, ").append("                   \"FILENAME\" = ?, ").append("                   \"DATA\" = ?").append("         WHERE ").append("             \"PRIMKEY\" = ? ").toString());
			if(cod == null) {
				statement.setNull(1, Types.CHAR);
			} else {
				if(cod.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject(1, cod, Types.CHAR);
			}
			if(type == null) {
				statement.setNull(2, Types.CHAR);
			} else {
				if(type.length() > 1)
					throw new DAException("INVALID_LENGTH", "type");
				statement.setObject(2, type, Types.CHAR);
			}
			if(pgdir == null) {
				statement.setNull(3, Types.VARCHAR);
			} else {
				if(pgdir.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgdir");
				statement.setObject(3, pgdir, Types.VARCHAR);
			}
			if(pgname == null) {
				statement.setNull(4, Types.VARCHAR);
			} else {
				if(pgname.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgname");
				statement.setObject(4, pgname, Types.VARCHAR);
			}
			if(filename == null) {
				statement.setNull(5, Types.VARCHAR);
			} else {
				if(filename.length() > 255)
					throw new DAException("INVALID_LENGTH", "filename");
				statement.setObject(5, filename, Types.VARCHAR);
			}
			statement.setBinaryStream(6, data.getInputStream(), data.available());
			if(getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(7, getPrimkey(), Types.CHAR);
			int i;
			if((i = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if(i > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch(SQLException sqlex) {
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlex);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}

	/**
	 * Reads the row like retrieve, with a query timeout, and then writes it back through a
	 * dirty-column update. A deferred run is queued as "reloadAndSave(int)" with its timeout.
	 */
	public final void reloadAndSave(int queryTimeout) throws DAException {
		// A deferred run passes the timeout boxed as an Integer, which invoke unboxes when it runs
		// the task.
		if(!acquireLock()) if(dirty) {
			startTask("reloadAndSave(int)", new Object[] {
				new Integer(queryTimeout)
			});
			return;
		}
		try {
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection().getConnection().prepareStatement((new StringBuffer("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"FILENAME\",             \"DATA\"         FROM ")).append(getSchemaPrefix()).append("\"MAILDB\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
			if(getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimkey(), Types.CHAR);
			// Follows the JDBC setQueryTimeout contract, a limit in seconds where zero means no
			// limit. The same value is applied again to the write that follows.
			statement.setQueryTimeout(queryTimeout);
			ResultSet rs;
			if(!(rs = statement.executeQuery()).next()) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			setCod(rs.getString(1));
			if(rs.wasNull())
				setCod(null);
			setType(rs.getString(2));
			if(rs.wasNull())
				setType(null);
			setPgdir(rs.getString(3));
			if(rs.wasNull())
				setPgdir(null);
			setPgname(rs.getString(4));
			if(rs.wasNull())
				setPgname(null);
			setFilename(rs.getString(5));
			if(rs.wasNull())
				setFilename(null);
			InputStream is = rs.getBinaryStream(6);
			String s = data.path;
			try {
				AppUtil.copyStreamToFile(is, s);
			} catch(Exception ex) {
				statement.close();
				throw new DAException("ERROR_IN_METHOD", "Read Blob ", new SQLException(ex.getMessage()));
			}
			statement.close();
		} catch(SQLException sqlex) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlex);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Clears all six dirty flags before the update is prepared. After the setCodChanged call
		// below, cod is the only dirty column, so the update rewrites COD with the value just
		// read.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
		// marks the cod column dirty so the following update always has a column to write
		setCodChanged(cod);
		try {
			// Builds and binds the statement the same way update does. The count from
			// executeUpdate is not checked here, so zero or several matching rows go unreported.
			statement = getConnection().getConnection().prepareStatement(table.buildUpdate(getSchemaPrefix(), dirtyFlags));
			int i = 1;
			if(dirtyFlags[0])
				if(cod == null) {
					statement.setNull(i++, Types.CHAR);
				} else {
					if(cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject(i++, cod, Types.CHAR);
				}
			if(dirtyFlags[1])
				if(type == null) {
					statement.setNull(i++, Types.CHAR);
				} else {
					if(type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(i++, type, Types.CHAR);
				}
			if(dirtyFlags[2])
				if(pgdir == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(pgdir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject(i++, pgdir, Types.VARCHAR);
				}
			if(dirtyFlags[3])
				if(pgname == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(pgname.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject(i++, pgname, Types.VARCHAR);
				}
			if(dirtyFlags[4])
				if(filename == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(filename.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(i++, filename, Types.VARCHAR);
				}
			if(dirtyFlags[5])
				statement.setBinaryStream(i++, data.getInputStream(), data.available());
			if(getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(i, getPrimkey(), Types.CHAR);
			statement.setQueryTimeout(queryTimeout);
			statement.executeUpdate();
		} catch(SQLException sqlex) {
			throw new DAException("ERROR_IN_METHOD", "update() ", sqlex);
		} finally {
			try {
				if(statement != null)
					statement.close();
			} catch(SQLException sqlex) {
				throw new DAException("ERROR_IN_METHOD", "update() ", sqlex);
			}
			statement = null;
			setBusy(false);
		}
		// Ends with a clean modified state. Unlike the other write methods, this one sends no
		// notifyModified after its update.
		setModified(false);
	}

	static  {
		// Starts the prefix as empty, so unqualified table names are used until setSchemaPrefix is
		// called.
		MailPage.setSchemaPrefix("");
		// Describes MAILDB with PRIMKEY as key and the six data columns in the same order as the
		// dirtyFlags entries. The update methods depend on that match to pair each flag with its
		// column.
		table = new UpdateStatement("MAILDB", new String[] {
			"PRIMKEY"
		}, new String[] {
			"COD", "TYPE", "PGDIR", "PGNAME", "FILENAME", "DATA"
		}, new String[] {
			"PRIMKEY"
		}, null);
	}
}
