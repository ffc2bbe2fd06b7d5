package unnamed;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Persistent record for the quoted table "docurl": key column "primkey" (CHAR, at most 10
 * characters, kept in dataId) and one data column "urlstr" (VARCHAR, at most 255 characters, never
 * null when written).
 */
public final class DocUrl4 extends PersistentObject implements Cloneable,
		Serializable {
	private transient PropertyRelay dataIdListener;
	private PrimKeyId dataId;
	private static String schemaPrefix = "";
	private static JdbcConnection defaultConnection;
	/**
	 * Value of column {@code "urlstr"}.
	 */
	public String url = null;
	/**
	 * One flag per non-key column, index 0 being "urlstr"; update() and updateByDataId() write and
	 * bind a column only when its flag is set.
	 */
	public boolean[] changedFlags = { false };
	/**
	 * The parameter order of the generated UPDATE must match the binding order in update() and
	 * updateByDataId(): changed data columns first, key last.
	 */
	public static UpdateStatement tableInfo = new UpdateStatement("docurl",
			new String[] { "primkey" }, new String[] { "urlstr" },
			new String[] { "primkey" }, null);

	/**
	 * Creates a new DataSet with primary key and data source connection set to
	 * default values.
	 */
	public DocUrl4() {
		this(null, null);
	}

	/**
	 * Creates a new DataSet with a default primary key and the given data
	 * source connection.
	 * 
	 * @param connection
	 *            the data source connection (can be null)
	 */
	public DocUrl4(JdbcConnection connection) {
		this(null, connection);
	}

	/**
	 * Creates a new DataSet with the given primary key and data source
	 * connection.
	 * 
	 * @param pk
	 *            the primary key (a new one is created when null)
	 * @param connection
	 *            the data source connection (can be null)
	 */
	public DocUrl4(PrimKeyId pk, JdbcConnection connection) {
		super(connection);
		if (pk == null) {
			dataId = new PrimKeyId();
		} else {
			dataId = pk;
		}
		dataIdListener = new PropertyRelay(dataId, this);
	}

	/**
	 * Decodes the message String <I>rcMsg</I> and invokes the corresponding
	 * method with the arguments <I>argObjs</I>.
	 * 
	 * @exception java.lang.Exception
	 *                a generic exception that can be thrown by the invoked
	 *                method
	 */
	public final void invoke(String rcMsg, Object[] argObjs)
			throws Exception {
		// Each string must match the one passed to startTask in the method it names, so a queued
		// call comes back here. Unknown strings are ignored without error.
		if (rcMsg.equals("retrieve()"))
			retrieve();
		else if (rcMsg.equals("add()"))
			add();
		else if (rcMsg.equals("delete()"))
			delete();
		else if (rcMsg.equals("updateAll()"))
			updateAll();
		else if (rcMsg.equals("update(dataId)"))
			updateByDataId((PrimKeyId) argObjs[0]);
		else if (rcMsg.equals("update()"))
			update();
	}

	public final void setBusy(boolean newState) {
		super.setBusy(newState);
	}

	public final void setUrl(String newUrl) {
		// Save the old value
		String oldUrl;
		// Neither flags the column as changed nor marks the record modified, so retrieve() can
		// load through it; setUrlAndNotify() is the variant that does both.
		if (enabled) {
			oldUrl = url;
			url = newUrl;
			changeNotifier.firePropertyChange("urlstr", oldUrl, url);
		} else
			url = newUrl;
	}

	/**
	 * Performs the SQL "INSERT" against the database table.
	 * 
	 * @exception com.ibm.ivj.eab.dab.DAException
	 *                Thrown when any error occurs.
	 */
	public final void add() throws com.ibm.ivj.eab.dab.DAException {
		// Without the lock on a dirty record, the call is only queued under its message string
		// and this method returns at once; the insert happens later through invoke().
		if (!acquireLock() && dirty) {
			startTask("add()", new Object[] {});
			return;
		}
		try {
			if (getConnection() == null)
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			// The schema prefix goes straight before the quoted table name, e.g. prefix "app."
			// gives app."docurl".
			this.statement = getConnection().getConnection().prepareStatement(
					"INSERT INTO "
							+ getSchema()
							+ "\"docurl\" ("
							+ "                   \"primkey\","
							+ "                   \"urlstr\" )"
							+ "           VALUES (?,"
							+ "                   ?) ");
			int affctd = 0; // # rows affected by the method
			// The key is checked here rather than left to the database: null or more than 10
			// characters fails before execution.
			String primKey = getPrimkey(); // notNull,pk
			if (primKey == null)
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "primkey");
			else if (primKey.length() > 10)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"primkey");
			statement.setObject(1, primKey, Types.CHAR);
			if (url == null)
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "urlstr");
			else if (url.length() > 255)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"urlstr");
			statement.setObject(2, url, Types.VARCHAR);
			// Exactly one row must be affected; 0 or more than 1 closes the statement and throws.
			affctd = statement.executeUpdate();
		//If the number of rows affected returned 0 
			if (affctd == 0) {
				this.statement.close();
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_NOROWS");
			} else if (affctd > 1) {
				this.statement.close();
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_MULTROWS");
			}
			this.statement.close();
		} catch (SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
					"add() ", sqle);
		} finally {
			// Runs on every path, so busy is cleared even after a failure, while
			// setModified(false) and the notification below run only on success.
			closeStatement();
			this.statement = null;
			setBusy(false);
		}
		//Records and fires any changes
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	/**
	 * Copies this record with a cloned primary key.
	 * 
	 * @return the copy
	 */
	public final Object clone() {
		// The key is cloned and the connection shared. changedFlags are not copied, so the copy
		// starts with every column unchanged.
		DocUrl4 ds = new DocUrl4(
				(PrimKeyId) dataId.clone(), datastore);
		ds.url = this.url;
		return ds;
	}

	/**
	 * Performs the SQL "DELETE" against the database table.
	 * 
	 * @exception com.ibm.ivj.eab.dab.DAException
	 *                Thrown when any error occurs.
	 */
	public final void delete() throws com.ibm.ivj.eab.dab.DAException {
		if (!acquireLock() && dirty) {
			startTask("delete()", new Object[] {});
			return;
		}
		try {
			if (getConnection() == null)
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			this.statement = getConnection().getConnection().prepareStatement(
					"DELETE FROM " + getSchema() + "\"docurl\" WHERE "
							+ "             \"primkey\" = ? ");
			int affctd = 0; // # rows affected by the method
			String primKey = getPrimkey(); // notNull,pk
			if (primKey == null)
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "primkey");
			else if (primKey.length() > 10)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"primkey");
			statement.setObject(1, primKey, Types.CHAR);
			affctd = statement.executeUpdate();
		//If the number of rows affected returned 0 
			if (affctd == 0) {
				this.statement.close();
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_NOROWS");
			} else if (affctd > 1) {
				this.statement.close();
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_MULTROWS");
			}
			this.statement.close();
		} catch (SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
					"delete() ", sqle);
		} finally {
			closeStatement();
			this.statement = null;
			setBusy(false);
		}
		//Records and fires any changes
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}

	/**
	 * Object equality checks.
	 * 
	 * @param something
	 *            the Object to compare to
	 * @return true if the two objects are equal
	 */
	public final boolean equals(Object something) {
		//All the key instance variables are compared using their equals methods
		if (!(something instanceof DocUrl4))
			return false;
		DocUrl4 that = (DocUrl4) something;
		// Equal only when both dataId and url match; two null urls count as equal.
		if (!dataId.equals(that.dataId))
			return false;
		if (this.url != that.url) {
			if (this.url == null || that.url == null)
				return false;
			else if (!this.url.equals(that.url))
				return false;
		}
		return true;
	}

	/**
	 * Gets the Connection the dataset is to use when it is made persistent.
	 * 
	 * @return the Connection
	 */
	public final JdbcConnection getConnection() {
		// Resolution order: this record's own connection, then the class default, then the shared
		// JdbcConnection instance.
		if (datastore != null)
			return datastore;
		if (getDefaultConnection() != null)
			return getDefaultConnection();
		//Looks for default connection if the instance does not contain a connection
			return JdbcConnection.getInstance();
	}

	/**
	 * Gets the JdbcConnection connection.
	 * 
	 * @return the JdbcConnection connection
	 */
	public static final JdbcConnection getDefaultConnection() {
		return defaultConnection;
	}

	public final BaseBean getOwner() {
		return dataId;
	}

	/**
	 * This value used to identify and persistence-tag this RecordBean.
	 * 
	 * @return java.lang.String
	 */
	public final String getPrimkey() {
		return dataId.primKey;
	}

	/**
	 * Gets the table prefix string.
	 * 
	 * @return the prefix
	 */
	final public static String getSchema() {
		return schemaPrefix;
	}

	public final boolean hasChildren() {
		return true;
	}

	public final boolean isModified() {
		// A changed key counts as a modification even when no column flag is set.
		return super.isModified() || dataId.modified;
	}

	/**
	 * Performs the SQL "SELECT" against the database table based on the primkey(s).
	 * 
	 * @exception com.ibm.ivj.eab.dab.DAException
	 *                Thrown when any error occurs.
	 */
	public final void retrieve() throws com.ibm.ivj.eab.dab.DAException {
		if (!acquireLock() && dirty) {
			startTask("retrieve()", new Object[] {});
			return;
		}
		try {
			if (getConnection() == null)
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			this.statement = getConnection().getConnection().prepareStatement(
					"SELECT              \"urlstr\"         FROM "
							+ getSchema() + "\"docurl\" WHERE "
							+ "             \"primkey\" = ? ");
			ResultSet rs = null;
			int ndx = 0; // index of the columns 
			String primKey = getPrimkey(); // notNull,pk
			if (primKey == null)
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "primkey");
			else if (primKey.length() > 10)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"primkey");
			statement.setObject(1, primKey, Types.CHAR);
			rs = statement.executeQuery();
			ndx = 1;
		//If there is a returned row
			if (rs.next()) {
				// Values are read by position, 1 being "urlstr" as listed in the SELECT above.
				setUrl(rs.getString(ndx++));
				if (rs.wasNull())
					setUrl(null);
			} else {
				// No row for the key fails with METHOD_NO_RESULTS, leaving url as it was.
				this.statement.close();
				throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
			}
			rs.close();
			this.statement.close();
		} catch (SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
					"retrieve() ", sqle);
		} finally {
			closeStatement();
			this.statement = null;
			setBusy(false);
		}
		//Records and fires any changes
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	/**
     * Sets all column-changed flags to true.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changedFlags.length; i++)
            changedFlags[i] = true;
    }

	/**
	 * Sets the dataId attribute in this DataSet. The dataId attribute of this
	 * data set is primarily used for persistence-tagging but may also be used
	 * by the application.
	 * 
	 * @param newDataId
	 *            the new value of the dataId attribute
	 * @exception com.ibm.ivj.eab.dab.DAException
	 *                Thrown when newDataId is null.
	 */
	public final void setDataId(PrimKeyId newDataId)
			throws com.ibm.ivj.eab.dab.DAException {
		// Rejected before any state changes, so a failed call leaves the old key and its listener
		// in place.
		if (newDataId == null) {
			throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
		}
		PrimKeyId oldValue = dataId;
//Set the new value
		dataId = newDataId;
		// The relay is pointed at the new key, so changes to it are forwarded from now on.
		dataIdListener.setSource(dataId);
		setModified(true);
		// Flags every key column, so the next update writes the new key.
		for (int i = 0; i < dataId.changedFlags.length; i++)
			dataId.changedFlags[i] = true;
//Fires any change notifications
		firePropertyChange("dataId", oldValue, newDataId);
		firePropertyChange("primkey", oldValue.primKey, newDataId.primKey);
	}

	public final void setModified(boolean recur) {
		// Only false clears the key state and column flags; true leaves the flags as they are.
		if (recur == false) {
		//dataId is no longer in changed state;
			dataId.setModified(false);
			for (int i = 0; i < changedFlags.length; i++)
				changedFlags[i] = false;
		}
		super.setModified(recur);
	}

	/**
	 * This value used to identify and persistence-tag this RecordBean.
	 * 
	 * @param primKey
	 *            java.lang.String
	 */
	public final void setPrimkey(String primKey) {
		dataId.setPrimKey(primKey);
	}

	/**
	 * Sets the table prefix string.
	 * 
	 * @param prefix A non-null value is transformed by adding a single trailing
	 * 			dot if necessary. A null value is transformed to an empty string.
	 */
	static final public void setSchema(String prefix) {
		// Examples: null gives "", "" stays "", "app" gives "app.", "app." stays "app.".
		if (prefix == null)
            schemaPrefix = "";
        else if (prefix.equals(""))
            schemaPrefix = prefix;
        else if (! prefix.endsWith("."))
            schemaPrefix = prefix + ".";
        else
            schemaPrefix = prefix;
	}

	/**
	 * Sets the value and notify
	 */
	public final void setUrlAndNotify(String newUrl) {
		// Save the old value
		String oldUrl;
		// Always fires the change event, whatever enabled says, and marks both the column
		// and the record as changed.
		changedFlags[0] = true;
		oldUrl = url;
		url = newUrl;
		setModified(true);
		changeNotifier.firePropertyChange("urlstr", oldUrl, url);
	}

	/**
	 * Gets the string representation of this DataSet.
	 * 
	 * @return string rep
	 */
	public final String toString() {
		return toDelimitedString(".");
	}

	/**
	 * Gets the string representation of this DataSet where the components are
	 * separated by the given delimiter.
	 * 
	 * @param delim
	 *            the delimiter
	 * @return a string representation using the given delimiter
	 */
	public final String toDelimitedString(String delim) {
		// A null url shows as the text "null", e.g. key "K1" with no url gives "K1.null".
		return getPrimkey() + delim + url;
	}

	/**
	 * Performs the SQL "UPDATE" against the database table based on the primkey(s).
	 * 
	 * @exception com.ibm.ivj.eab.dab.DAException
	 *                Thrown when any error occurs.
	 */
	public final void update() throws com.ibm.ivj.eab.dab.DAException {
		if (!acquireLock() && dirty) {
			startTask("update()", null);
			return;
		}
		try {
			if (getConnection() == null)
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			// Fails with NO_CHANGES_MADE instead of running an empty UPDATE.
			if (!isModified())
				throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");
			// After a key change every column is written, not only the ones edited.
			if (dataId.modified)
				markAllChanged();
			this.statement = getConnection().getConnection().prepareStatement(
					tableInfo.buildUpdate(getSchema(), changedFlags));
			int affctd = 0; // # rows affected by the method
			// Binding example: with url changed, url is parameter 1 and the key 2; without it, the
			// key is parameter 1.
			int ndx = 1;
			if (changedFlags[0]) {
				if (url == null)
					throw new com.ibm.ivj.eab.dab.DAException(
							"COLUMN_NOT_NULLABLE", "urlstr");
				else if (url.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
							"urlstr");
				statement.setObject(ndx++, url, Types.VARCHAR);
			}
			String primKey = getPrimkey(); // notNull,pk
			if (primKey == null)
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "primkey");
			else if (primKey.length() > 10)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"primkey");
			statement.setObject(ndx, primKey, Types.CHAR);
			affctd = statement.executeUpdate();
		//If the number of rows affected returned 0 
			if (affctd == 0)
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_NOROWS");
			else if (affctd > 1)
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_MULTROWS");
		} catch (SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
					"update() ", sqle);
		} finally {
			// The statement is closed here so error paths close it too; a failure while closing is
			// wrapped the same way.
			try {
				if (this.statement != null)
					this.statement.close();
			} catch (SQLException sqle2) {
				throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
						"update() ", sqle2);
			}
			this.statement = null;
			setBusy(false);
		}
		//Records and fires any changes
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}

	/**
	 * Performs the SQL "UPDATE" against the database table, replacing the
	 * primary key with the given one.
	 * 
	 * @exception com.ibm.ivj.eab.dab.DAException
	 *                Thrown when any error occurs.
	 */
	public final void updateByDataId(PrimKeyId newUsrKey)
			throws com.ibm.ivj.eab.dab.DAException {
		//The PrimaryKey of the table is represented by a data id and is passed in as a parameter
		if (!acquireLock() && dirty) {
			startTask("update(dataId)", new Object[] { newUsrKey });
			return;
		}
		try {
			if (getConnection() == null)
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			if (newUsrKey == null) {
				throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
			}
			// Same rule as update(): after a key change every column is written.
			if (dataId.modified)
				markAllChanged();
			// Binding order: new key, then changed columns, then the current key in the WHERE
			// clause. E.g. url changed gives new key 1, url 2, current key 3.
			this.statement = getConnection().getConnection().prepareStatement(
					tableInfo.buildUpdateMixed(getSchema(), changedFlags));
			int affctd = 0; // # rows affected by the method
			int ndx = 1; // index of the columns 
			if (newUsrKey.primKey == null)
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "primkey");
			else if (newUsrKey.primKey.length() > 10)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"primkey");
			statement.setObject(ndx++, newUsrKey.primKey, Types.CHAR);
			if (changedFlags[0]) {
				if (url == null)
					throw new com.ibm.ivj.eab.dab.DAException(
							"COLUMN_NOT_NULLABLE", "urlstr");
				else if (url.length() > 255)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
							"urlstr");
				statement.setObject(ndx++, url, Types.VARCHAR);
			}
			String primKey = getPrimkey(); // notNull,pk
			if (primKey == null)
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "primkey");
			else if (primKey.length() > 10)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"primkey");
			statement.setObject(ndx, primKey, Types.CHAR);
			affctd = statement.executeUpdate();
		//If the number of rows affected returned 0 
			if (affctd == 0)
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_NOROWS");
			else if (affctd > 1)
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_MULTROWS");
		//Updates the instance variable
			setDataId(newUsrKey);
		} catch (SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
					"update(dataId) ", sqle);
		} finally {
			try {
				if (this.statement != null)
					this.statement.close();
			} catch (SQLException sqle2) {
				throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
						"update(dataId) ", sqle2);
			}
			this.statement = null;
			setBusy(false);
		}
		//Records and fires any changes
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}

	/**
	 * Performs the SQL "UPDATE" of all columns against the database table based on the primkey(s).
	 * 
	 * @exception com.ibm.ivj.eab.dab.DAException
	 *                Thrown when any error occurs.
	 */
	public final void updateAll() throws com.ibm.ivj.eab.dab.DAException {
		if (!acquireLock() && dirty) {
			startTask("updateAll()", new Object[] {});
			return;
		}
		try {
			if (getConnection() == null)
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			// Writes "urlstr" whether or not its flag is set, and needs no pending changes.
			this.statement = getConnection().getConnection().prepareStatement(
					"UPDATE " + getSchema() + "\"docurl\" SET "
							+ "                   \"urlstr\" = ?"
							+ "         WHERE "
							+ "             \"primkey\" = ? ");
			int affctd = 0; // # rows affected by the method
			if (url == null)
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "urlstr");
			else if (url.length() > 255)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"urlstr");
			statement.setObject(1, url, Types.VARCHAR);
			String primKey = getPrimkey(); // notNull,pk
			if (primKey == null)
				throw new com.ibm.ivj.eab.dab.DAException(
						"COLUMN_NOT_NULLABLE", "primkey");
			else if (primKey.length() > 10)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH",
						"primkey");
			statement.setObject(2, primKey, Types.CHAR);
			affctd = statement.executeUpdate();
		//If the number of rows affected returned 0 
			if (affctd == 0) {
				this.statement.close();
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_NOROWS");
			} else if (affctd > 1) {
				this.statement.close();
				throw new com.ibm.ivj.eab.dab.DAException(
						"METHOD_AFFCTD_MULTROWS");
			}
			this.statement.close();
		} catch (SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD",
					"updateAll() ", sqle);
		} finally {
			closeStatement();
			this.statement = null;
			setBusy(false);
		}
		//Records and fires any changes
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}
}
