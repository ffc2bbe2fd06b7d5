/*
 * Maps one row of the PRGNAME table, keyed by a config name and extension held in a FileSpec, onto
 * an object with directory name, file name and nicon fields, and runs single-row insert, select,
 * delete and update statements for it. Each database method first calls acquireLock. When that
 * fails and dirty is set, the method passes its own signature, the string invoke maps back to it,
 * to startTask and returns; otherwise it runs inline. It checks column nulls and lengths before
 * binding, and the write methods require exactly one affected row; on success it clears the
 * modified state and notifies errorHandler. The update* setters record changed data columns in
 * changedFlags, which update hands to sqlBuilder so that only those columns are written; the set*
 * setters and fetch leave the flags alone. The default connection and the schema prefix are static
 * and so shared by every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class ProgramConfig
	extends PersistentObject
	implements Cloneable, Serializable {

	/**
	 * Static connection that getConnection prefers, when it is non-null, over both the instance
	 * datastore and JdbcConnection.getInstance(), for every instance alike.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Placed in front of the quoted table name in every statement; setSchemaPrefix keeps it either
	 * empty or ending in a dot.
	 */
	private static String schemaPrefix = "";
	/**
	 * Holds configName and extension, which every WHERE clause and the insert read; the
	 * constructors and setKey never leave it null.
	 */
	public FileSpec key;
	/**
	 * Built around the current key and this object, and pointed at a new key by setKey. Being
	 * transient it is skipped by Java serialization, and only the constructor creates it.
	 */
	private transient PropertyRelay tracker;
	/**
	 * May be null; every write binds a null value as SQL NULL of type VARCHAR instead of rejecting
	 * it.
	 */
	public String directoryName = null;
	/**
	 * Must be non-null and at most 255 characters when written, or the write throws
	 * COLUMN_NOT_NULLABLE or INVALID_LENGTH.
	 */
	public String fileName = null;
	/**
	 * Bound as a long by every write; fetch reads it with getShort, which returns 0 for SQL NULL.
	 */
	public short nicon = 0;
	// one changed flag per non-key column: directory name, file name, nicon
	public boolean[] changedFlags = new boolean[] { false, false, false };
	/**
	 * The data column order here must match changedFlags. Flag i enables the i-th column in the
	 * generated SET clause, and update and updateByKey bind their parameters in that same order.
	 */
	public static UpdateStatement sqlBuilder =
		new UpdateStatement(
			"PRGNAME",
			new String[] { "CONFIGNAME", "EXTENSION" },
			new String[] { "DIRECTORYNAME", "FILENAME", "NICON" },
			new String[] { "CONFIGNAME", "EXTENSION" },
			null);

	public ProgramConfig() {
		this(null, null);
	}

	public ProgramConfig(JdbcConnection datastore) {
		this(null, datastore);
	}

	/**
	 * A null idArg gets a fresh FileSpec so key is never null, and the tracker is built only after
	 * key is settled, so it watches the key that is actually stored.
	 */
	public ProgramConfig(FileSpec idArg, JdbcConnection datastore) {
		super(datastore);
		if (idArg == null) {
			key = new FileSpec();
		} else {
			key = idArg;
		}
		tracker = new PropertyRelay(key, this);
	}

	/**
	 * Maps a signature string, the same strings the database methods pass to startTask, to the
	 * matching method. An unknown signature does nothing, and "update(dataId)" needs params[0] to
	 * be a FileSpec.
	 */
	public final void invoke(String methodSig, Object[] params) throws Exception {
		if (methodSig.equals("retrieve()")) {
			fetch();
			return;
		}
		if (methodSig.equals("add()")) {
			insert();
			return;
		}
		if (methodSig.equals("delete()")) {
			delete();
			return;
		}
		if (methodSig.equals("updateAll()")) {
			updateAll();
			return;
		}
		if (methodSig.equals("update(dataId)")) {
			updateByKey((FileSpec) (params[0]));
			return;
		}
		if (methodSig.equals("update()")) {
			update();
			return;
		}
	}

	public final void setBusy(boolean newStatusIndicator) {
		super.setBusy(newStatusIndicator);
	}

	/**
	 * The key setters write straight into key, with no event and no changedFlags entry; setLabel
	 * and setSource call the key's change* methods instead.
	 */
	public final void setConfigName(String argEval) {
		key.setConfigName(argEval);
	}

	/**
	 * The set* setters fire an event only when autoChange is set. They neither flag the column nor
	 * mark the object modified, so update() skips the value unless key.modified forces every
	 * column.
	 */
	public final void setDirectoryName(String argEval) {
		// enabled decides only whether the change event fires; the new value is stored either way.
		if (enabled) {
			String currentValue = directoryName;
			directoryName = argEval;
			changeNotifier.firePropertyChange("directoryname", currentValue, argEval);
		} else {
			directoryName = argEval;
		}
	}

	public final void setExtension(String argEval) {
		key.setExtension(argEval);
	}

	public final void setFileName(String argEval) {
		if (enabled) {
			String currentValue = fileName;
			fileName = argEval;
			changeNotifier.firePropertyChange("filename", currentValue, argEval);
		} else {
			fileName = argEval;
		}
	}

	public final void setNicon(short argEval) {
		if (enabled) {
			short currentValue = nicon;
			nicon = argEval;
			changeNotifier.firePropertyChange("nicon", new Short(currentValue), new Short(argEval));
		} else {
			nicon = argEval;
		}
	}

	/**
	 * Writes the two key columns and all three data columns in one INSERT, with the key bound at
	 * positions 1 and 2.
	 */
	public final void insert() throws DAException {

		// If no new lock is obtained and dirty is set, the call goes to startTask as "add()" and
		// returns here; if dirty is clear, it carries on inline.
		boolean getNewLock = acquireLock();
		if (!getNewLock) {
			if (dirty) {
				Object[] args = {  };
				startTask("add()", args);
				return;
			}
		}

		try {

			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}

			// statement is an inherited field. The finally block closes it through closeStatement
			// and then nulls it, so the next method starts without a statement.
			statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "\"PRGNAME\" (" + "                   \"CONFIGNAME\"," + "                   \"EXTENSION\"," + "                   \"DIRECTORYNAME\"," + "                   \"FILENAME\"," + "                   \"NICON\" )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
			if (getConfigName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "configname");
			}
			if (getConfigName().length() > 20) {
				throw new DAException("INVALID_LENGTH", "configname");
			}
			// The key columns bind as CHAR and the name columns as VARCHAR. Lengths are checked
			// before binding: 20 for configname, 10 for extension,
			// 255 for each name.
			statement.setObject(1, getConfigName(), java.sql.Types.CHAR);

			if (getExtension() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "extension");
			}
			if (getExtension().length() > 10) {
				throw new DAException("INVALID_LENGTH", "extension");
			}
			statement.setObject(2, getExtension(), java.sql.Types.CHAR);

			if (directoryName == null) {
				statement.setNull(3, java.sql.Types.VARCHAR);
			} else {
				if (directoryName.length() > 255) {
					throw new DAException("INVALID_LENGTH", "directoryname");
				}
				statement.setObject(3, directoryName, java.sql.Types.VARCHAR);
			}

			if (fileName == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "filename");
			}
			if (fileName.length() > 255) {
				throw new DAException("INVALID_LENGTH", "filename");
			}
			statement.setObject(4, fileName, java.sql.Types.VARCHAR);

			// nicon widens from short to int to long before binding; for example -1 binds as -1L.
			statement.setLong(5, new Integer(nicon).longValue());
			int result = statement.executeUpdate();
			// Exactly one row must be affected. A count of 0 or of more than 1 closes the
			// statement and throws, and the finally block still runs.
			if (result == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if (result > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			} else {
				statement.close();
			}
		} catch (SQLException e) {
			// SQLExceptions from prepare, bind or execute are wrapped with the method signature;
			// the DAExceptions thrown above pass through unchanged.
			throw new DAException("ERROR_IN_METHOD", "add() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only on success; clears key.modified and every changedFlags entry before
		// errorHandler is notified.
		setModified(false);

		errorHandler.notifyModified("add()", null);
	}

	/**
	 * Copies key through its own clone and shares datastore. The clone gets its own tracker and a
	 * fresh changedFlags array, all false, so pending column marks are not carried over.
	 */
	public final Object clone() {
		FileSpec key2;
		key2 = (FileSpec) key.clone();

		ProgramConfig clone = new ProgramConfig(key2, datastore);

		clone.directoryName = directoryName;
		clone.fileName = fileName;
		clone.nicon = nicon;
		return clone;
	}

	/**
	 * Deletes the row that matches the current key, with the same lock, validation and
	 * exactly-one-row rules as insert.
	 */
	public final void delete() throws DAException {

		boolean getNewLock = acquireLock();
		if (!getNewLock) {
			if (dirty) {
				Object[] args = {  };
				startTask("delete()", args);
				return;
			}
		}

		try {

			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}

			statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "\"PRGNAME\" WHERE " + "             \"CONFIGNAME\" = ? AND " + "             \"EXTENSION\" = ? ");
			if (getConfigName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "configname");
			}
			if (getConfigName().length() > 20) {
				throw new DAException("INVALID_LENGTH", "configname");
			}
			statement.setObject(1, getConfigName(), java.sql.Types.CHAR);

			if (getExtension() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "extension");
			}
			if (getExtension().length() > 10) {
				throw new DAException("INVALID_LENGTH", "extension");
			}
			statement.setObject(2, getExtension(), java.sql.Types.CHAR);

			int result = statement.executeUpdate();
			if (result == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if (result > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			} else {
				statement.close();
			}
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
	 * Equal when the keys match by FileSpec.equals, both name fields match (two nulls count as
	 * equal), and nicon matches. changedFlags and the modified state play no part.
	 */
	public final boolean equals(Object other) {
		if (!(other instanceof ProgramConfig)) {
			return false;
		}
		ProgramConfig tc = (ProgramConfig) other;
		if (!key.equals(tc.key)) {
			return false;
		}

		// The reference check handles the case where both are null; after it, one null side means
		// the objects are unequal.
		if (directoryName != tc.directoryName) {
			if ((directoryName == null) || (tc.directoryName == null)) {
				return false;
			}

			if (!directoryName.equals(tc.directoryName)) {
				return false;
			}
		}

		if (fileName != tc.fileName) {
			if ((fileName == null) || (tc.fileName == null)) {
				return false;
			}

			if (!fileName.equals(tc.fileName)) {
				return false;
			}
		}

		if (nicon != tc.nicon) {
			return false;
		}

		return true;
	}

	public final String getConfigName() {
		return key.configName;
	}

	/**
	 * Precedence runs static default, then this object's datastore, then
	 * JdbcConnection.getInstance(). For example, with no default set and datastore null, the
	 * shared instance is used.
	 */
	public final JdbcConnection getConnection() {
		if (getDefaultConnection() != null) {
			return getDefaultConnection();
		}
		if (datastore != null) {
			return datastore;
		}

		return JdbcConnection.getInstance();
	}

	public static final JdbcConnection getDefaultConnection() {
		return defaultConnection;
	}

	public final String getExtension() {
		return key.extension;
	}

	public final BaseBean getOwner() {
		return key;
	}

	public static final String getSchemaPrefix() {
		return schemaPrefix;
	}

	public final boolean hasChildren() {
		return true;
	}

	/**
	 * Also reports a change when key.modified is set, even if no data column was touched.
	 */
	public final boolean isModified() {
		if ((!super.isModified()) && (!(key.modified))) {
			return false;
		}
		return true;
	}

	/**
	 * Loads the three data columns for the current key; when there is no matching row, it throws
	 * METHOD_NO_RESULTS.
	 */
	public final void fetch() throws DAException {

		boolean getNewLock = acquireLock();
		if (!getNewLock) {
			if (dirty) {
				Object[] args = {  };
				startTask("retrieve()", args);
				return;
			}
		}

		try {

			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}

			statement = getConnection().getConnection().prepareStatement("SELECT              \"DIRECTORYNAME\",             \"FILENAME\",             \"NICON\"         FROM " + getSchemaPrefix() + "\"PRGNAME\" WHERE " + "             \"CONFIGNAME\" = ? AND " + "             \"EXTENSION\" = ? ");
			if (getConfigName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "configname");
			}
			if (getConfigName().length() > 20) {
				throw new DAException("INVALID_LENGTH", "configname");
			}
			statement.setObject(1, getConfigName(), java.sql.Types.CHAR);

			if (getExtension() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "extension");
			}
			if (getExtension().length() > 10) {
				throw new DAException("INVALID_LENGTH", "extension");
			}
			statement.setObject(2, getExtension(), java.sql.Types.CHAR);

			ResultSet results = statement.executeQuery();
			if (!results.next()) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// The plain setters mark no columns, and setModified(false) below clears any earlier
			// marks, so the object ends up unmodified after a load.
			setDirectoryName(results.getString(1));
			if (results.wasNull()) {
				setDirectoryName((String) null);
			}

			setFileName(results.getString(2));
			if (results.wasNull()) {
				setFileName(null);
			}

			// getShort returns 0 for SQL NULL, so a null nicon loads as 0.
			setNicon(results.getShort(3));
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
	 * Called when key.modified is set, so that update and updateByKey write every data column.
	 */
	public final void markAllChanged() {
		for (int i = 0; i < changedFlags.length; i++) {
			changedFlags[i] = true;
		}
	}

	public final void setLabel(String argEval) {
		key.changeConfigName(argEval);
	}

	/**
	 * Rejects null, swaps in the new key, points tracker at it, marks the object modified and sets
	 * all key dirty flags. The events fire after the swap, so listeners that read getConfigName
	 * see the new value.
	 */
	public final void setKey(FileSpec idArg) throws DAException {
		if (idArg == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}
		FileSpec currentValue = key;
		key = idArg;
		tracker.setSource(key);
		setModified(true);
		for (int i = 0; i < key.dirtyFlags.length; i++) {
			key.dirtyFlags[i] = true;
		}
		firePropertyChange("dataId", currentValue, idArg);
		firePropertyChange("configname", currentValue.configName, idArg.configName);
		firePropertyChange("extension", currentValue.extension, idArg.extension);
	}

	/**
	 * Unlike the set* setters, each update* setter flags its column at its sqlBuilder index (0
	 * directory name, 1 file name, 2 nicon), marks the object modified and always fires its event.
	 */
	public final void updateDirectoryName(String argEval) {
		String currentValue = directoryName;
		changedFlags[0] = true;
		directoryName = argEval;
		setModified(true);
		changeNotifier.firePropertyChange("directoryname", currentValue, argEval);
	}

	public final void setSource(String argEval) {
		key.changeExtension(argEval);
	}

	public final void updateFileName(String argEval) {
		String currentValue = fileName;
		changedFlags[1] = true;
		fileName = argEval;
		setModified(true);
		changeNotifier.firePropertyChange("filename", currentValue, argEval);
	}

	/**
	 * Only false clears state: it resets key.modified and every changedFlags entry before
	 * delegating. True leaves the flags as they are, so update still knows which columns changed.
	 */
	public final void setModified(boolean newStatusIndicator) {
		if (!newStatusIndicator) {
			key.setModified(false);
			for (int i = 0; i < changedFlags.length; i++) {
				changedFlags[i] = false;
			}
		}
		super.setModified(newStatusIndicator);
	}

	public final void updateNicon(short argEval) {
		short currentValue = nicon;
		changedFlags[2] = true;
		nicon = argEval;
		setModified(true);
		changeNotifier.firePropertyChange("nicon", new Short(currentValue), new Short(argEval));
	}

	/**
	 * For example null gives "", "" stays "", "APP" becomes "APP." and "APP." stays as is, so the
	 * prefix always joins the table name with exactly one dot.
	 */
	public static final void setSchemaPrefix(String argEval) {
		if (argEval == null) {
			schemaPrefix = "";
		} else if (argEval.equals("")) {
			schemaPrefix = argEval;
		} else if (!(argEval.endsWith("."))) {
			schemaPrefix = (argEval + ".");
		} else {
			schemaPrefix = argEval;
		}

	}

	public final String toString() {
		return toDelimitedString(".");
	}

	/**
	 * Null names appear as the text "null". For example key MAIN/EXE, directory null, file run and
	 * nicon 3 give "MAIN.EXE.null.run.3" with the delimiter ".".
	 */
	public final String toDelimitedString(String delimiter) {
		return getConfigName() + delimiter + getExtension() + delimiter + directoryName + delimiter + fileName + delimiter + String.valueOf(nicon);
	}

	/**
	 * Writes only the flagged columns; key.modified forces all three. Throws NO_CHANGES_MADE
	 * when nothing is modified.
	 */
	public final void update() throws DAException {

		// Unlike the other methods, this hands startTask null as the argument array.
		boolean getNewLock = acquireLock();
		if (!getNewLock) {
			if (dirty) {
				startTask("update()", null);
				return;
			}
		}

		try {

			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}

			// isModified also counts key.modified, so a change to the key alone passes this check,
			// and markAllChanged then makes every column get written.
			if (!isModified()) {
				throw new DAException("NO_CHANGES_MADE");
			}
			if (key.modified) {
				markAllChanged();
			}

			// The SQL text depends on the flags, so the number of placeholders varies and next
			// tracks the bind position.
			statement = getConnection().getConnection().prepareStatement(sqlBuilder.buildUpdate(getSchemaPrefix(), changedFlags));
			// Example: with only changedFlags[1] set, fileName binds at 1, configName at 2 and
			// extension at 3; with all three flags set, the data columns take 1 to 3 and the key
			// takes 4 and 5.
			int next = 1;

			if (changedFlags[0]) {
				if (directoryName == null) {
					statement.setNull(next++, java.sql.Types.VARCHAR);
				} else {
					if (directoryName.length() > 255) {
						throw new DAException("INVALID_LENGTH", "directoryname");
					} else {
						statement.setObject(next++, directoryName, java.sql.Types.VARCHAR);
					}
				}
			}

			if (changedFlags[1]) {
				if (fileName == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "filename");
				}
				if (fileName.length() > 255) {
					throw new DAException("INVALID_LENGTH", "filename");
				}
				statement.setObject(next++, fileName, java.sql.Types.VARCHAR);
			}

			if (changedFlags[2]) {
				statement.setLong(next++, new Integer(nicon).longValue());
			}

			// The key values bind last, after whichever data columns were flagged.
			if (getConfigName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "configname");
			}
			if (getConfigName().length() > 20) {
				throw new DAException("INVALID_LENGTH", "configname");
			}
			statement.setObject(next++, getConfigName(), java.sql.Types.CHAR);

			if (getExtension() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "extension");
			}
			if (getExtension().length() > 10) {
				throw new DAException("INVALID_LENGTH", "extension");
			}
			statement.setObject(next++, getExtension(), java.sql.Types.CHAR);

			int result = statement.executeUpdate();
			// The row-count errors throw without closing here; the finally block closes the
			// statement.
			if (result == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if (result > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		} finally {
			// A failure while closing is wrapped the same way as the other SQL errors.
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "update() ", e);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);

		errorHandler.notifyModified("update()", null);
	}

	/**
	 * Moves the row to the key idArg while it writes the flagged data columns, then adopts idArg
	 * as this object's key.
	 */
	public final void updateByKey(FileSpec idArg) throws DAException {

		boolean getNewLock = acquireLock();
		if (!getNewLock) {
			if (dirty) {
				Object[] args = { idArg };
				startTask("update(dataId)", args);
				return;
			}
		}

		try {

			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Checked only after the lock and the connection; the throw still reaches
			// setBusy(false) in finally.
			if (idArg == null) {
				throw new DAException("CANT_SET_DATAID_NULL");
			}
			if (key.modified) {
				markAllChanged();
			}

			// Bind order is idArg first, then the flagged data columns, then the current key. With
			// all flags set that puts idArg at 1 and 2, the data at 3 to 5 and the current key at
			// 6 and 7; with no flags set, the current key lands at 3 and 4.
			statement = getConnection().getConnection().prepareStatement(sqlBuilder.buildUpdateMixed(getSchemaPrefix(), changedFlags));
			int next = 1;

			if (idArg.configName == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "configname");
			}
			if (idArg.configName.length() > 20) {
				throw new DAException("INVALID_LENGTH", "configname");
			}
			statement.setObject(next++, idArg.configName, java.sql.Types.CHAR);

			if (idArg.extension == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "extension");
			}
			if (idArg.extension.length() > 10) {
				throw new DAException("INVALID_LENGTH", "extension");
			}
			statement.setObject(next++, idArg.extension, java.sql.Types.CHAR);

			if (changedFlags[0]) {
				if (directoryName == null) {
					statement.setNull(next++, java.sql.Types.VARCHAR);
				} else {
					if (directoryName.length() > 255) {
						throw new DAException("INVALID_LENGTH", "directoryname");
					} else {
						statement.setObject(next++, directoryName, java.sql.Types.VARCHAR);
					}
				}
			}

			if (changedFlags[1]) {
				if (fileName == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "filename");
				}
				if (fileName.length() > 255) {
					throw new DAException("INVALID_LENGTH", "filename");
				}
				statement.setObject(next++, fileName, java.sql.Types.VARCHAR);
			}

			if (changedFlags[2]) {
				statement.setLong(next++, new Integer(nicon).longValue());
			}

			if (getConfigName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "configname");
			}
			if (getConfigName().length() > 20) {
				throw new DAException("INVALID_LENGTH", "configname");
			}
			statement.setObject(next++, getConfigName(), java.sql.Types.CHAR);

			if (getExtension() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "extension");
			}
			if (getExtension().length() > 10) {
				throw new DAException("INVALID_LENGTH", "extension");
			}
			statement.setObject(next++, getExtension(), java.sql.Types.CHAR);

			int result = statement.executeUpdate();
			if (result == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if (result > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			// Runs only after exactly one row changed. setKey marks the object modified, which
			// setModified(false) below clears again.
			setKey(idArg);

		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);

		errorHandler.notifyModified("update(dataId)", null);
	}

	/**
	 * Writes all three data columns at fixed positions 1 to 5 whatever changedFlags or isModified
	 * say, so it runs even with no pending changes; fileName must still be non-null.
	 */
	public final void updateAll() throws DAException {

		boolean getNewLock = acquireLock();
		if (!getNewLock) {
			if (dirty) {
				Object[] args = {  };
				startTask("updateAll()", args);
				return;
			}
		}

		try {

			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}

			statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "\"PRGNAME\" SET " + "                   \"DIRECTORYNAME\" = ?, " + "                   \"FILENAME\" = ?, " + "                   \"NICON\" = ?" + "         WHERE " + "             \"CONFIGNAME\" = ? AND " + "             \"EXTENSION\" = ? ");
			if (directoryName == null) {
				statement.setNull(1, java.sql.Types.VARCHAR);
			} else {
				if (directoryName.length() > 255) {
					throw new DAException("INVALID_LENGTH", "directoryname");
				}
				statement.setObject(1, directoryName, java.sql.Types.VARCHAR);
			}

			if (fileName == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "filename");
			}
			if (fileName.length() > 255) {
				throw new DAException("INVALID_LENGTH", "filename");
			}
			statement.setObject(2, fileName, java.sql.Types.VARCHAR);

			statement.setLong(3, new Integer(nicon).longValue());
			if (getConfigName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "configname");
			}
			if (getConfigName().length() > 20) {
				throw new DAException("INVALID_LENGTH", "configname");
			}
			statement.setObject(4, getConfigName(), java.sql.Types.CHAR);

			if (getExtension() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "extension");
			}
			if (getExtension().length() > 10) {
				throw new DAException("INVALID_LENGTH", "extension");
			}
			statement.setObject(5, getExtension(), java.sql.Types.CHAR);

			int result = statement.executeUpdate();
			if (result == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if (result > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			} else {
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
}
