/*
 * Maps one row of the PRGNAME table, whose key columns CONFIGNAME and EXTENSION are held in a
 * separate ConfigFileName object and whose value columns are DIRECTORYNAME, FILENAME and NICON.
 * retrieve, add, delete, update, updateFrom and updateAll each follow one pattern: queue the call
 * by signature when the lock is not acquired on a dirty record, validate and bind the values,
 * require exactly one affected row, close the statement and clear busy in finally, then clear the
 * modified state and notify. Plain setters only fire change events, and only while enabled. The
 * "Flagged" setters also set per-column flags, which update and updateFrom use to write just the
 * changed columns.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class ProgramNameRecord extends PersistentObject implements Cloneable, Serializable {
	/**
	 * The key object; the constructor substitutes a new ConfigFileName for null, and setDataId
	 * rejects null.
	 */
	public ConfigFileName dataId;
	/**
	 * Created in the constructor over dataId and pointed at the new key by setDataId.
	 */
	private transient PropertyRelay dataHelper;
	public String directoryName = null;
	public String fileName = null;
	public short nicon = 0;
	/**
	 * Index 0 is directoryName, 1 is fileName and 2 is nicon; update and updateFrom bind values in
	 * this same order.
	 */
	public boolean[] changedFlags = { false, false, false };
	public static UpdateStatement tableInfo;
	/**
	 * When non-null, getConnection() returns this shared connection ahead of any instance's own
	 * datastore.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Always empty or ending in a dot (see setSchemaPrefix), so "PRGNAME" can be appended
	 * directly.
	 */
	private static String schemaPrefix = "";
	static {
		// The value-column array lists DIRECTORYNAME, FILENAME and NICON in the same order as
		// changedFlags, which the built UPDATE statements rely on when parameters are bound by
		// index.
		tableInfo = new UpdateStatement("PRGNAME", new String[] { "CONFIGNAME", "EXTENSION" }, new String[] { "DIRECTORYNAME", "FILENAME", "NICON" }, new String[] { "CONFIGNAME", "EXTENSION" }, null);
	}

	public ProgramNameRecord() {
		this(null, null);
	}

	public ProgramNameRecord(JdbcConnection datastore) {
		this(null, datastore);
	}

	/**
	 * Passing null for id gives the record a fresh key object, and the helper is always bound to
	 * whichever key ends up in dataId.
	 */
	public ProgramNameRecord(ConfigFileName id, JdbcConnection datastore) {
		super(datastore);
		if (id == null)
			dataId = new ConfigFileName();
		else
			dataId = id;
		dataHelper = new PropertyRelay(dataId, this);
	}

	// Runs a deferred call by its signature string
	public final void invoke(String signature, Object pl[])
			throws Exception {
		// "update(dataId)" takes its new key from pl[0]; a signature not listed here is ignored
		// without error.
		if (signature.equals("retrieve()")) {
			retrieve();
			return;
		}
		if (signature.equals("add()")) {
			add();
			return;
		}
		if (signature.equals("delete()")) {
			delete();
			return;
		}
		if (signature.equals("updateAll()")) {
			updateAll();
			return;
		}
		if (signature.equals("update(dataId)")) {
			updateFrom((ConfigFileName) pl[0]);
			return;
		}
		if (signature.equals("update()")) {
			update();
			return;
		}
		return;
	}

	public final void setBusy(boolean flag) {
		super.setBusy(flag);
	}

	public final void setConfigName(String configname) {
		dataId.setConfigName(configname);
	}

	/**
	 * Unlike setDirectoryNameFlagged, this setter neither sets a change flag nor marks the record
	 * modified, so update() skips the value unless its flag is set some other way; add() and
	 * updateAll() write it regardless.
	 */
	public final void setDirectoryName(String newvalue) {
		if (enabled) {
			String oldvalue = directoryName;
			directoryName = newvalue;
			changeNotifier.firePropertyChange("directoryname", oldvalue, newvalue);
		} else {
			directoryName = newvalue;
		}
	}

	public final void setExtension(String extension) {
		dataId.setExtension(extension);
	}

	public final void setFileName(String newvalue) {
		if (enabled) {
			String oldvalue = fileName;
			fileName = newvalue;
			changeNotifier.firePropertyChange("filename", oldvalue, newvalue);
		} else {
			fileName = newvalue;
		}
	}

	/**
	 * The short values are boxed because firePropertyChange takes objects.
	 */
	public final void setNicon(short newvalue) {
		if (enabled) {
			short oldvalue = nicon;
			nicon = newvalue;
			changeNotifier.firePropertyChange("nicon",
					new Short(oldvalue),
					new Short(newvalue));
		} else {
			nicon = newvalue;
		}
	}

	public final void add() throws DAException {
		// When this branch is taken the call is only queued under "add()", so the insert has not
		// happened yet on return.
		if (!acquireLock() && dirty) {
			startTask("add()", new Object[0]);
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// The five placeholders follow the column order CONFIGNAME, EXTENSION, DIRECTORYNAME,
			// FILENAME, NICON, which the fixed indices 1 to 5 below depend on.
			statement = getConnection().getConnection()
					.prepareStatement(
							(new StringBuffer()).append("INSERT INTO ")
									.append(getSchemaPrefix()).append("PRGNAME (").append(
											"                   CONFIGNAME,")
									.append("                   EXTENSION,")
									.append(
											"                   DIRECTORYNAME,")
									.append("                   FILENAME,")
									.append(
											"                   NICON )")
									.append(
											"           VALUES (?,").append(
											"                   ?,").append(
											"                   ?,").append(
											"                   ?,").append(
											"                   ?) ").toString());
			// Limits enforced before executing: configname non-null and at most 20 characters,
			// extension non-null and at most 10, directoryname nullable and at most 255, filename
			// non-null and at most 255.
			if (getConfigName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"configname");
			if (getConfigName().length() > 20)
				throw new DAException("INVALID_LENGTH",
						"configname");
			statement.setObject(1, getConfigName(), Types.CHAR);
			if (getExtension() == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"extension");
			if (getExtension().length() > 10)
				throw new DAException("INVALID_LENGTH",
						"extension");
			statement.setObject(2, getExtension(), Types.CHAR);
			if (directoryName == null)
				statement.setNull(3, Types.VARCHAR);
			else if (directoryName.length() > 255)
				throw new DAException("INVALID_LENGTH",
						"directoryname");
			else
				statement.setObject(3, directoryName, Types.VARCHAR);
			if (fileName == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"filename");
			if (fileName.length() > 255)
				throw new DAException("INVALID_LENGTH",
						"filename");
			statement.setObject(4, fileName, Types.VARCHAR);
			// nicon is widened to long for the bind; for example 7 becomes 7L.
			statement.setLong(5, (new Integer(nicon)).longValue());
			int c;
			// Exactly one inserted row counts as success; 0 and more than 1 raise different error
			// codes.
			if ((c = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (c > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD",
					"add() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Runs only after success and also resets changedFlags and the key's modified state
		// through setModified(false).
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	/**
	 * The copy gets a clone of the key, the same datastore and the three column values; its change
	 * flags and modified state start fresh rather than being copied.
	 */
	public final Object clone() {
		ProgramNameRecord clone = new ProgramNameRecord((ConfigFileName) dataId
				.clone(), datastore);
		clone.directoryName = directoryName;
		clone.fileName = fileName;
		clone.nicon = nicon;
		return clone;
	}

	/**
	 * The delete matches on both key columns, validated with the same limits as add(), and must
	 * remove exactly one row.
	 */
	public final void delete() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("delete()", new Object[0]);
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection().getConnection()
					.prepareStatement(
							(new StringBuffer()).append("DELETE FROM ")
									.append(getSchemaPrefix()).append("PRGNAME WHERE ").append(
											"             CONFIGNAME = ? AND ")
									.append(
											"             EXTENSION = ? ").toString());
			if (getConfigName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"configname");
			if (getConfigName().length() > 20)
				throw new DAException("INVALID_LENGTH",
						"configname");
			statement.setObject(1, getConfigName(), Types.CHAR);
			if (getExtension() == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"extension");
			if (getExtension().length() > 10)
				throw new DAException("INVALID_LENGTH",
						"extension");
			statement.setObject(2, getExtension(), Types.CHAR);
			int c;
			if ((c = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (c > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD",
					"delete() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}

	/**
	 * Compares the key and all three columns, treating two null strings as equal.
	 */
	public final boolean equals(Object obj) {
		if (!(obj instanceof ProgramNameRecord))
			return false;
		ProgramNameRecord record = (ProgramNameRecord) obj;
		if (!dataId.equals(record.dataId))
			return false;
		if (directoryName != record.directoryName
				&& (directoryName == null || record.directoryName == null || !directoryName
						.equals(record.directoryName)))
			return false;
		if (fileName != record.fileName
				&& (fileName == null || record.fileName == null || !fileName
						.equals(record.fileName)))
			return false;
		return nicon == record.nicon;
	}

	public final String getConfigName() {
		return dataId.configName;
	}

	/**
	 * Order of choice: the class-wide default connection, then this record's datastore, then the
	 * shared JdbcConnection instance.
	 */
	public final JdbcConnection getConnection() {
		if (getDefaultConnection() != null)
			return getDefaultConnection();
		else if (datastore != null)
			return datastore;
		else
			return JdbcConnection.getInstance();
	}

	public static final JdbcConnection getDefaultConnection() {
		return defaultConnection;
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
	 * A change to the key alone also counts as a modification.
	 */
	public final boolean isModified() {
		return super.isModified() || dataId.modified;
	}

	/**
	 * Reads the three columns for the current key and throws METHOD_NO_RESULTS when no row
	 * matches.
	 */
	public final void retrieve() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("retrieve()", new Object[0]);
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection().getConnection()
					.prepareStatement(
							(new StringBuffer()).append(
									"SELECT              DIRECTORYNAME,").append(
									"             FILENAME,")
									.append(
											"             NICON ").append(
											"        FROM ").append(getSchemaPrefix())
									.append("PRGNAME WHERE ").append(
											"             CONFIGNAME = ? AND ").append(
											"             EXTENSION = ? ").toString());
			if (getConfigName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"configname");
			if (getConfigName().length() > 20)
				throw new DAException("INVALID_LENGTH",
						"configname");
			statement.setObject(1, getConfigName(), Types.CHAR);
			if (getExtension() == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"extension");
			if (getExtension().length() > 10)
				throw new DAException("INVALID_LENGTH",
						"extension");
			statement.setObject(2, getExtension(), Types.CHAR);
			ResultSet rs;
			if (!(rs = statement.executeQuery()).next()) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// Loading goes through the plain setters, so events fire only while enabled, and no
			// change flag is set; setModified(false) after the try leaves the record clean.
			setDirectoryName(rs.getString(1));
			if (rs.wasNull())
				setDirectoryName((String) null);
			setFileName(rs.getString(2));
			if (rs.wasNull())
				setFileName((String) null);
			// getShort yields 0 for SQL NULL, so a null NICON loads as 0.
			setNicon(rs.getShort(3));
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD",
					"retrieve() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	/**
	 * Used when the key has changed, so every value column is written again.
	 */
	public final void markAllChanged() {
		for (int i = 0; i < changedFlags.length; i++)
			changedFlags[i] = true;
	}

	public final void setSequence(String newSeq) {
		dataId.updateConfigName(newSeq);
	}

	/**
	 * Rejects null, swaps the key, points the helper at it, marks the record modified and every
	 * key flag changed, then fires events for the whole key and each of its two parts with old and
	 * new values.
	 */
	public final void setDataId(ConfigFileName newId) throws DAException {
		if (newId == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		ConfigFileName oldId = dataId;
		dataId = newId;
		dataHelper.setSource(dataId);
		setModified(true);
		for (int i = 0; i < dataId.changedFlags.length; i++)
			dataId.changedFlags[i] = true;
		firePropertyChange("dataId", oldId, newId);
		firePropertyChange("configname", oldId.configName,
				newId.configName);
		firePropertyChange("extension", oldId.extension, newId.extension);
	}

	/**
	 * The Flagged setters mark their column in changedFlags and the record as modified, so a later
	 * update() includes that column.
	 */
	public final void setDirectoryNameFlagged(String newvalue) {
		String oldvalue = directoryName;
		changedFlags[0] = true;
		directoryName = newvalue;
		setModified(true);
		changeNotifier.firePropertyChange("directoryname", oldvalue, newvalue);
	}

	public final void setOrdinal(String newOrd) {
		dataId.updateExtension(newOrd);
	}

	public final void setFileNameFlagged(String newvalue) {
		String oldvalue = fileName;
		changedFlags[1] = true;
		fileName = newvalue;
		setModified(true);
		changeNotifier.firePropertyChange("filename", oldvalue, newvalue);
	}

	/**
	 * Passing false also clears the key's modified state and all column flags; passing true leaves
	 * the flags untouched.
	 */
	public final void setModified(boolean flag) {
		if (!flag) {
			dataId.setModified(false);
			for (int i = 0; i < changedFlags.length; i++)
				changedFlags[i] = false;
		}
		super.setModified(flag);
	}

	public final void setNiconFlagged(short newvalue) {
		short oldvalue = nicon;
		changedFlags[2] = true;
		nicon = newvalue;
		setModified(true);
		changeNotifier.firePropertyChange("nicon",
				new Short(oldvalue),
				new Short(newvalue));
	}

	/**
	 * Examples: null gives "", "" stays "", "APP" becomes "APP." and "APP." stays as it is.
	 */
	public static final void setSchemaPrefix(String prefix) {
		if (prefix == null)
			schemaPrefix = "";
		else if (prefix.equals(""))
			schemaPrefix = prefix;
		else if (!prefix.endsWith("."))
			schemaPrefix = (new StringBuffer()).append(prefix).append(".").toString();
		else
			schemaPrefix = prefix;
	}

	public final String toString() {
		return toDelimited(".");
	}

	// Joins key and column values with the given delimiter
	public final String toDelimited(String delimiter) {
		// Key parts come first, then the three columns; with "." and values cfg, txt, null, a.exe
		// and 3 the result is "cfg.txt.null.a.exe.3".
		String primkey = "";
		primkey = (new StringBuffer()).append(primkey).append(getConfigName()).toString();
		primkey = (new StringBuffer()).append(primkey).append(delimiter).toString();
		primkey = (new StringBuffer()).append(primkey).append(getExtension()).toString();
		primkey = (new StringBuffer()).append(primkey).append(delimiter).toString();
		primkey = (new StringBuffer()).append(primkey).append(directoryName).toString();
		primkey = (new StringBuffer()).append(primkey).append(delimiter).toString();
		primkey = (new StringBuffer()).append(primkey).append(fileName).toString();
		primkey = (new StringBuffer()).append(primkey).append(delimiter).toString();
		primkey = (new StringBuffer()).append(primkey).append(String
				.valueOf(nicon)).toString();
		return primkey;
	}

	/**
	 * Throws NO_CHANGES_MADE when neither the columns nor the key are modified.
	 */
	public final void update() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("update()", null);
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if (!isModified())
				throw new DAException("NO_CHANGES_MADE");
			// A modified key marks every column changed, so the statement then writes all three
			// values.
			if (dataId.modified)
				markAllChanged();
			statement = getConnection().getConnection()
					.prepareStatement(tableInfo.buildUpdate(getSchemaPrefix(), changedFlags));
			// Changed columns bind first in flag order, then configname and extension for the
			// WHERE clause; for example with only fileName flagged, filename is 1, configname 2
			// and extension 3.
			int i = 1;
			if (changedFlags[0]) {
				if (directoryName == null)
					statement
							.setNull(i++, Types.VARCHAR);
				else if (directoryName.length() > 255)
					throw new DAException("INVALID_LENGTH",
							"directoryname");
				else
					statement.setObject(
							i++, directoryName, Types.VARCHAR);
			}
			if (changedFlags[1]) {
				if (fileName == null)
					throw new DAException("COLUMN_NOT_NULLABLE",
							"filename");
				if (fileName.length() > 255)
					throw new DAException("INVALID_LENGTH",
							"filename");
				statement.setObject(i++, fileName, Types.VARCHAR);
			}
			if (changedFlags[2]) {
				statement.setLong(i++, (new Integer(nicon)).longValue());
			}
			if (getConfigName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"configname");
			if (getConfigName().length() > 20)
				throw new DAException("INVALID_LENGTH",
						"configname");
			statement.setObject(i++, getConfigName(), Types.CHAR);
			if (getExtension() == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"extension");
			if (getExtension().length() > 10)
				throw new DAException("INVALID_LENGTH",
						"extension");
			statement.setObject(i, getExtension(), Types.CHAR);
			int c;
			if ((c = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if (c > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD",
					"update() ", e);
		} finally {
			// The statement is closed directly here, and a failure to close is wrapped in the same
			// error code as the method.
			try {
				if (statement != null)
					statement.close();
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD",
						"update() ", e);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}

	/**
	 * Writes the new key from keyValue together with any flagged columns, using the current key to
	 * find the row; no NO_CHANGES_MADE check is made, so the key alone can be moved.
	 */
	public final void updateFrom(ConfigFileName keyValue) throws DAException {
		if (!acquireLock() && dirty) {
			startTask("update(dataId)", new Object[] { keyValue });
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if (keyValue == null)
				throw new DAException("CANT_SET_DATAID_NULL");
			if (dataId.modified)
				markAllChanged();
			statement = getConnection().getConnection()
					.prepareStatement(tableInfo.buildUpdateMixed(
									getSchemaPrefix(), changedFlags));
			// Binding order: new configname and extension first, then flagged columns, then the
			// current key; with only nicon flagged that is new configname 1, new extension 2,
			// nicon 3, old configname 4 and old extension 5, which the statement from
			// buildUpdateMixed must match.
			int j = 1;
			if (keyValue.configName == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"configname");
			if (keyValue.configName.length() > 20)
				throw new DAException("INVALID_LENGTH",
						"configname");
			statement.setObject(j++, keyValue.configName, Types.CHAR);
			if (keyValue.extension == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"extension");
			if (keyValue.extension.length() > 10)
				throw new DAException("INVALID_LENGTH",
						"extension");
			statement.setObject(j++, keyValue.extension, Types.CHAR);
			if (changedFlags[0]) {
				if (directoryName == null)
					statement
							.setNull(j++, Types.VARCHAR);
				else if (directoryName.length() > 255)
					throw new DAException("INVALID_LENGTH",
							"directoryname");
				else
					statement.setObject(
							j++, directoryName, Types.VARCHAR);
			}
			if (changedFlags[1]) {
				if (fileName == null)
					throw new DAException("COLUMN_NOT_NULLABLE",
							"filename");
				if (fileName.length() > 255)
					throw new DAException("INVALID_LENGTH",
							"filename");
				statement.setObject(j++, fileName, Types.VARCHAR);
			}
			if (changedFlags[2]) {
				statement.setLong(j++, (new Integer(nicon)).longValue());
			}
			if (getConfigName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"configname");
			if (getConfigName().length() > 20)
				throw new DAException("INVALID_LENGTH",
						"configname");
			statement.setObject(j++, getConfigName(), Types.CHAR);
			if (getExtension() == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"extension");
			if (getExtension().length() > 10)
				throw new DAException("INVALID_LENGTH",
						"extension");
			statement.setObject(j, getExtension(), Types.CHAR);
			int c;
			if ((c = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if (c > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			// The record adopts the new key only after exactly one row was updated; setDataId
			// marks it modified, and setModified(false) after the try clears that again.
			setDataId(keyValue);
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD",
					"update(dataId) ", e);
		} finally {
			try {
				if (statement != null)
					statement.close();
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD",
						"update(dataId) ", e);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}

	/**
	 * Writes all three columns whatever changedFlags says, using fixed parameters 1 to 3 for the
	 * values and 4 and 5 for the key.
	 */
	public final void updateAll() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("updateAll()", new Object[0]);
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection().getConnection()
					.prepareStatement(
							(new StringBuffer()).append("UPDATE ").append(
									getSchemaPrefix()).append("PRGNAME SET ").append(
									"                   DIRECTORYNAME = ?, ")
									.append(
											"                   FILENAME = ?, ")
									.append(
											"                   NICON = ? ").append(
											"        WHERE ").append(
											"             CONFIGNAME = ? AND ").append(
											"             EXTENSION = ? ").toString());
			if (directoryName == null)
				statement.setNull(1, Types.VARCHAR);
			else if (directoryName.length() > 255)
				throw new DAException("INVALID_LENGTH",
						"directoryname");
			else
				statement.setObject(1, directoryName, Types.VARCHAR);
			if (fileName == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"filename");
			if (fileName.length() > 255)
				throw new DAException("INVALID_LENGTH",
						"filename");
			statement.setObject(2, fileName, Types.VARCHAR);
			statement.setLong(3, (new Integer(nicon)).longValue());
			if (getConfigName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"configname");
			if (getConfigName().length() > 20)
				throw new DAException("INVALID_LENGTH",
						"configname");
			statement.setObject(4, getConfigName(), Types.CHAR);
			if (getExtension() == null)
				throw new DAException("COLUMN_NOT_NULLABLE",
						"extension");
			if (getExtension().length() > 10)
				throw new DAException("INVALID_LENGTH",
						"extension");
			statement.setObject(5, getExtension(), Types.CHAR);
			int c;
			if ((c = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (c > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD",
					"updateAll() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}
}
