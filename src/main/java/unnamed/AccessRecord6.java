package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access class for the tacces table.
 *
 */
public final class AccessRecord6
	extends PersistentObject	
	implements Cloneable, Serializable	
{
	/**
	 * Used by getConnection only when this instance has no datastore of its own; shared by every
	 * instance of the class.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Put in front of the table name in every statement; setSchemaPrefix keeps it either empty or
	 * ending in ".".
	 */
	private static String schemaPrefix = "";
	private PrimaryKeyHolder dataId;
	private transient PropertyRelay dataIdWatcher;
	public String accKey = null;
	public String urlName = null;

	/**
	 * Index 0 is acckey and index 1 is urlnm, the same order as the column list in
	 * tableDescriptor. The update statements write only the columns whose flag is set.
	 */
	public boolean[] changedFlags = new boolean[2];

	/**
	 * The PreparedStatement descriptor holder.
	 */
	public static UpdateStatement tableDescriptor =
		new UpdateStatement
			("tacces",
			new String[] { "primkey" },
			new String[] { "acckey", "urlnm" },
			new String[] { "primkey" },
			null);

/**
 * Creates a record with a new key and the default connection.
 */
public AccessRecord6()
{
	// A null key makes the full constructor create a fresh key holder. A null connection makes
	// getConnection fall back to the defaults.
	this(null, null);
}
/**
 * Creates a record with a new key on the given connection.
 * @param newDatastore unnamed.JdbcConnection
 */
public AccessRecord6(JdbcConnection newDatastore)
{
	this(null, newDatastore);
}
/**
 * Creates a record with the given key on the given connection.
 * @param newDataId unnamed.PrimaryKeyHolder
 * @param newDatastore unnamed.JdbcConnection
 */
public AccessRecord6(PrimaryKeyHolder newDataId, JdbcConnection newDatastore)
{
	super(newDatastore);

	if (newDataId == null)
	{
		dataId = new PrimaryKeyHolder();
	}
	else
	{
		dataId = newDataId;
	}

	// The relay links the key holder to this record; setDataId points it at the new holder
	// whenever the key object is replaced.
	dataIdWatcher = new PropertyRelay(dataId, this);
}
/**
 * invoke method.
 * @param key java.lang.String
 * @param args java.lang.Object[]
 */
public final void invoke(String key, Object[] args) throws Exception
{
	// Runs a call queued by deferCall under the same key, so these strings must match the ones the
	// methods pass. Unknown keys do nothing. "update(dataId)" expects a PrimaryKeyHolder in
	// args[0].
	if (key.equals("retrieve()"))
	{
		retrieve(); return;
	}
	if (key.equals("add()"))
	{
		insert(); return;
	}
	if (key.equals("delete()"))
	{
		delete(); return;
	}
	if (key.equals("updateAll()"))
	{
		updateAll(); return;
	}
	if (key.equals("update(dataId)"))
	{
		updateWithDataId((PrimaryKeyHolder) args[0]); return;
	}
	if (key.equals("update()"))
	{
		updateChanged(); return;
	}
}
/**
 * accKey comment
 * @param newAccKey java.lang.String
 */
public final void setAccKey(java.lang.String newAccKey) {
	// Plain setter: it sets neither changedFlags nor modified, so updateChanged will not write
	// this value. The event fires only while enabled.
	if (enabled) {
		String old = accKey;
		accKey = newAccKey;
		changeNotifier.firePropertyChange("acckey", old, newAccKey);
	} else {
	accKey = newAccKey;
	}
}
/**
 * Delegates to the superclass.
 */
public final void setBusy(boolean busy) {
	super.setBusy(busy);
}
/**
 * urlName comment
 * @param newUrlName java.lang.String
 */
public final void setUrlName(java.lang.String newUrlName) {
	if (enabled) {
		String old = urlName;
		urlName = newUrlName;
		changeNotifier.firePropertyChange("urlnm", old, newUrlName);
	} else {
	urlName = newUrlName;
	}
}
/**
 * insert method.
 */
public final void insert() throws DAException
{
	// The call is queued for later only when the lock is not acquired and dirty is set; in every
	// other case the insert runs now.
	if (!acquireLock() && dirty)
	{
		startTask("add()", new Object[0]);
		return;
	}

		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement =
				getConnection().getConnection().prepareStatement(
					(
					"INSERT INTO "
						+ getSchemaPrefix()
						+ "\"tacces\" ("
						+ "                   \"primkey\","
						+ "                   \"acckey\","
						+ "                   \"urlnm\" )"
						+ "           VALUES (?,"
						+ "                   ?,"
						+ "                   ?) "));

			// primkey and acckey are required and at most 10 characters. urlnm may be null and at
			// most 255 characters.
			if (getPrimKey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			
			if (getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			// Bind order follows the INSERT column list: primkey, then acckey, then urlnm.
			statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
			if (accKey == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
			}
			
			if (accKey.length() > 10)
				throw new DAException("INVALID_LENGTH", "acckey");
			statement.setObject(2, accKey, java.sql.Types.CHAR);
			if (urlName == null) {
				
				statement.setNull(3, java.sql.Types.VARCHAR);
			} else {
			
				if (urlName.length() > 255)
					throw new DAException("INVALID_LENGTH", "urlnm");
				statement.setObject(3, urlName, java.sql.Types.VARCHAR);
			}
			
			int rowCount = 0;
			
			// Exactly one row must be affected; zero or several rows throw after the statement is
			// closed.
			if ((rowCount = statement.executeUpdate()) == 0) {
			
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			
			if (rowCount > 1) {
			
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch (SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "add() ", ex);
		}
		finally
		{
			// Runs on every path, including a thrown DAException, so the record is never left
			// busy.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only on success; a failure leaves the change state and skips the completion
		// callback.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}
/**
 * Clones this object.
 * @return	a clone of this object
 */
public final Object clone()
{
	// The key holder is cloned, so the copy does not share it; the connection is shared. The
	// copy's change flags start false.
	AccessRecord6 cloned =
		new AccessRecord6((PrimaryKeyHolder) dataId.clone(), this.datastore);

	cloned.accKey = this.accKey;
	cloned.urlName = this.urlName;
	return cloned;
}
/**
 * The delete method deletes the current object in the database.
 */
public final void delete() throws DAException
{
	if (!acquireLock() && dirty)
	{
		startTask("delete()", new Object[0]);
		return;
	}

		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement =
				getConnection().getConnection().prepareStatement(
					(
					"DELETE FROM "
						+ getSchemaPrefix()
						+ "\"tacces\" WHERE "
						+ "             \"primkey\" = ? "));

			if (getPrimKey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			
			if (getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
			
			int rowCount = 0;
			
			if ((rowCount = statement.executeUpdate()) == 0) {
			
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			
			if (rowCount > 1) {
			
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch (SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "delete() ", ex);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}
/**
 * Compares this bean with another.
 * @return	true if is the same, false otherwise
 * @param other	Object to test for equality
 */
public final boolean equals(Object other)
{
	if (!(other instanceof AccessRecord6))
	{
		return false;
	}

	AccessRecord6 obj = (AccessRecord6) other;

	// Equal means the same key and the same two column values; two nulls count as equal.
	if (!dataId.equals(obj.dataId))
	{
		return false;
	}

	// If one of the two strings is null and the other is not, return false.
	if (this.accKey != obj.accKey)
	{
		if (this.accKey == null || obj.accKey == null)
		{
			return false;
		}
		if (!this.accKey.equals(obj.accKey))
		{
			return false;
		}
	}
	// If one of the two strings is null and the other is not, return false.
	if (this.urlName != obj.urlName)
	{
		if (this.urlName == null || obj.urlName == null)
		{
			return false;
		}
		if (!this.urlName.equals(obj.urlName))
		{
			return false;
		}
	}
	return true;
}
/**
 * Use this method to return the instance of the JdbcConnection on which this object will perform data services.
 * If an individual datastore has not been set for this object, the object will refer to the defaultConnection.
 * If that has not been set either, JdbcConnection.getInstance() is used.
 * @return unnamed.JdbcConnection
 */
public final JdbcConnection getConnection() {
	// Lookup order: this instance's datastore, then the class default, then
	// JdbcConnection.getInstance().
	if (datastore != null) {
		return datastore;
	}
	if (getDefaultConnection() != null) {
		return getDefaultConnection();
	}
	return JdbcConnection.getInstance();
}
/**
 * Use this method to get the default connection for all instances of this class.
 * @return	the JdbcConnection that is set as the default for the class
 */
public static final JdbcConnection getDefaultConnection() {
	return defaultConnection;
}
/**
 * Returns the key object of this record.
 * @return unnamed.BaseBean
 */
public final BaseBean getOwner() {
	// Returns the live key holder, not a copy.
	return dataId;
}
/**
 * Gets the primKey of the AccessRecord6.
 */
public final String getPrimKey()
{
	return dataId.primKey;
}
/**
 * getSchemaPrefix method.
 */
public static final String getSchemaPrefix()
{
	return schemaPrefix;
}
/**
 * hasChildren method.
 */
public final boolean hasChildren()
{
	return true;
}
/**
 * Tells whether this record or its key has changed.
 */
public final boolean isModified() {
	// A changed key alone is enough for the record to count as modified.
	if (! super.isModified() && !dataId.modified)
		return false;
		return true;
}
/**
 * retrieve method.
 */
public final void retrieve() throws DAException
{
	if (!acquireLock() && dirty)
	{
		startTask("retrieve()", new Object[0]);
		return;
	}

		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement =
				getConnection().getConnection().prepareStatement(
					(
					"SELECT              \"acckey\",             \"urlnm\"         FROM "
						+ getSchemaPrefix()
						+ "\"tacces\" WHERE "
						+ "             \"primkey\" = ? "));

			if (getPrimKey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			
			if (getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
			
			ResultSet rs;
			
			// Only the first matching row is read; no row throws METHOD_NO_RESULTS.
			if (!(rs = statement.executeQuery()).next()) {
			
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// The setters are used so that change events fire while enabled.
			setAccKey(rs.getString(1));
			if (rs.wasNull())
				setAccKey((String) null);
			setUrlName(rs.getString(2));
			if (rs.wasNull())
				setUrlName((String) null);
			rs.close();
			statement.close();
		}
		catch (SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Values just loaded count as unmodified.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}
/**
 * setAccKeyFlagged method.
 * @param newAccKey java.lang.String
 */
public final void setAccKeyFlagged(String newAccKey)
{
	String old = accKey;

	// Sets the flag so updateChanged includes acckey. Unlike setAccKey, the event fires regardless
	// of enabled.
	changedFlags[0] = true;
	accKey = newAccKey;
	setModified(true);
	changeNotifier.firePropertyChange("acckey", old, newAccKey);
}
/**
 * markAllChanged method.
 */
public final void markAllChanged()
{
	// Makes the next updateChanged or updateWithDataId write every column.
	for (int i = 0; i < changedFlags.length; i++)
	{
		changedFlags[i] = true;
	}
}
/**
 * setDataId method.
 * @param newDataId unnamed.PrimaryKeyHolder
 */
public final void setDataId(PrimaryKeyHolder newDataId) throws DAException
{
	// A null key is rejected before anything is changed.
	if (newDataId == null)
		throw new DAException("CANT_SET_DATAID_NULL");

	PrimaryKeyHolder old = dataId;
	dataId = newDataId;
	dataIdWatcher.setSource(dataId);
	setModified(true);

	// Every key flag is set so the whole new key counts as changed.
	for (int i = 0; i < dataId.dirtyFlags.length; i++)
	{
		dataId.dirtyFlags[i] = true;
	}
	firePropertyChange("dataId", old, newDataId);
	// Fires both the object change and the column-level primkey change.
	firePropertyChange("primkey", old.primKey, newDataId.primKey);
}
/**
 * Sets the modified state; clearing it also clears the key and column change flags.
 */
public final void setModified(boolean modified)
{
	// Clearing also resets the key holder and all column flags, so the next update starts with
	// nothing marked.
	if (!modified)
	{
		dataId.setModified(false);
		for (int i = 0; i < changedFlags.length; i++)
		{
			changedFlags[i] = false;
		}
	}
	super.setModified(modified);
}
/**
 * Sets the primKey of the key object.
 * @param newPrimKey java.lang.String
 */
public final void setPrimKey(String newPrimKey)
{
	// Goes through the key holder, which marks the key as modified; updateChanged then writes
	// every column.
	dataId.setPrimKey(newPrimKey);
}
/**
 * setSchemaPrefix method.
 * @param newSchemaPrefix java.lang.String
 */
public static final void setSchemaPrefix(java.lang.String newSchemaPrefix)
{
	// Examples: null gives "", "" stays "", "sch" gives "sch.", and "sch." is kept as it is.
	if (newSchemaPrefix == null)
	{
		schemaPrefix = "";
		return;
	}
	if (newSchemaPrefix.equals(""))
	{
		schemaPrefix = newSchemaPrefix;
		return;
	}
	if (!(newSchemaPrefix.endsWith(".")))
	{
		schemaPrefix = newSchemaPrefix + ".";
		return;
	}
	schemaPrefix = newSchemaPrefix;
}
/**
 * setUrlNameFlagged method.
 * @param newUrlName java.lang.String
 */
public final void setUrlNameFlagged(String newUrlName)
{
	String old = urlName;

	changedFlags[1] = true;
	urlName = newUrlName;
	setModified(true);
	changeNotifier.firePropertyChange("urlnm", old, newUrlName);
}
/**
 * Returns the string form of the key based on an internal default separator
 * @return A string representation of the key
 */
public final String toString()
{
	return formatKey(".");
}
/**
 * Returns the string form of the key based on the supplied separator
 * @param separator A string representation of the key
 */
public final String formatKey(String separator)
{
	// Joins key, acckey and urlnm; for example "K1", "A" and "u" with "." give "K1.A.u". Null
	// values appear as "null".
	StringBuffer strOut = new StringBuffer();

	strOut.append(getPrimKey());
	strOut.append(separator);
	strOut.append(accKey);
	strOut.append(separator);
	strOut.append(urlName);
	return strOut.toString();
}
/**
 * update method.
 */
public final void updateChanged() throws DAException
{
	if (!acquireLock() && dirty)
	{
		startTask("update()", null);
		return;
	}

		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Throws NO_CHANGES_MADE when neither the columns nor the key changed.
			if (!isModified())
				throw new DAException("NO_CHANGES_MADE");
			// A changed key forces every column into the SET list.
			if (dataId.modified)
				markAllChanged();
			statement =
				getConnection().getConnection().prepareStatement(
					tableDescriptor.buildUpdate(getSchemaPrefix(), changedFlags));
			// Parameters go in flag order, with primkey last for the WHERE clause. If only urlnm
			// changed, urlnm is bound at 1 and primkey at 2.
			int count = 1;

			if (changedFlags[0])
			{

				if (accKey == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
				}
				
				if (accKey.length() > 10)
					throw new DAException("INVALID_LENGTH", "acckey");
				statement.setObject(count++, accKey, java.sql.Types.CHAR);
			}
			if (changedFlags[1])
			{

				if (urlName == null) {
					
					statement.setNull(count++, java.sql.Types.VARCHAR);
				} else {
				
					if (urlName.length() > 255)
						throw new DAException("INVALID_LENGTH", "urlnm");
					statement.setObject(
						count++,
						urlName,
						java.sql.Types.VARCHAR);
				}
			}

			if (getPrimKey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			
			if (getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(count, getPrimKey(), java.sql.Types.CHAR);
			int rowCount = 0;

			if ((rowCount = statement.executeUpdate()) == 0)
			{

				throw new DAException("METHOD_AFFCTD_NOROWS");
			}

			if (rowCount > 1)
			{

				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		}
		catch (SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "update() ", ex);
		}
		finally
		{
			try
			{
				// The statement is not yet prepared when an early check fails.
				if (statement != null)
					statement.close();
			}
			catch (SQLException ex2)
			{
				throw new DAException("ERROR_IN_METHOD", "update() ", ex2);
			}
			finally
			{
				statement = null;
				setBusy(false);
			}
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}
/**
 * updateWithDataId method.
 * @param newDataId unnamed.PrimaryKeyHolder
 */
public final void updateWithDataId(PrimaryKeyHolder newDataId)
	throws DAException
{
	if (!acquireLock() && dirty)
	{
		startTask("update(dataId)", new Object[] { newDataId });
		return;
	}

		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if (newDataId == null)
				throw new DAException("CANT_SET_DATAID_NULL");
			// A changed current key forces every column into the update.
			if (dataId.modified)
				markAllChanged();
			statement =
				getConnection().getConnection().prepareStatement(
					tableDescriptor.buildUpdateMixed(
						getSchemaPrefix(),
						changedFlags));
			// Bind order is the new key first, then the changed columns, then the current key in
			// the WHERE clause. With only acckey changed: new key 1, acckey 2, current key 3.
			int count = 1;

			if (newDataId.primKey == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			
			if (newDataId.primKey.length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(
				count++,
				newDataId.primKey,
				java.sql.Types.CHAR);
			if (changedFlags[0])
			{

				if (accKey == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
				}
				
				if (accKey.length() > 10)
					throw new DAException("INVALID_LENGTH", "acckey");
				statement.setObject(count++, accKey, java.sql.Types.CHAR);
			}
			if (changedFlags[1])
			{

				if (urlName == null) {
					
					statement.setNull(count++, java.sql.Types.VARCHAR);
				} else {
				
					if (urlName.length() > 255)
						throw new DAException("INVALID_LENGTH", "urlnm");
					statement.setObject(
						count++,
						urlName,
						java.sql.Types.VARCHAR);
				}
			}

			if (getPrimKey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			
			if (getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(count, getPrimKey(), java.sql.Types.CHAR);
			int rowCount = 0;

			if ((rowCount = statement.executeUpdate()) == 0)
			{

				throw new DAException("METHOD_AFFCTD_NOROWS");
			}

			if (rowCount > 1)
			{

				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			// The object switches to the new key only after the row has been updated; the
			// setModified(false) that follows clears the flags that setDataId sets.
			setDataId(newDataId);
		}
		catch (SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
		}
		finally
		{
			try
			{
				// The statement is not yet prepared when an early check fails.
				if (statement != null)
					statement.close();
			}
			catch (SQLException ex2)
			{
				throw new DAException(
					"ERROR_IN_METHOD",
					"update(dataId) ",
					ex2);
			}
			finally
			{
				statement = null;
				setBusy(false);
			}
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}
/**
 * updateAll method.
 */
public final void updateAll() throws DAException
{
	if (!acquireLock() && dirty)
	{
		startTask("updateAll()", new Object[0]);
		return;
	}

		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Writes both columns whatever changedFlags holds.
			statement =
				getConnection().getConnection().prepareStatement(
					(
					"UPDATE "
						+ getSchemaPrefix()
						+ "\"tacces\" SET "
						+ "                   \"acckey\" = ?, "
						+ "                   \"urlnm\" = ?"
						+ "         WHERE "
						+ "             \"primkey\" = ? "));

			if (accKey == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
			}
			
			if (accKey.length() > 10)
				throw new DAException("INVALID_LENGTH", "acckey");
			statement.setObject(1, accKey, java.sql.Types.CHAR);
			if (urlName == null) {
				
				statement.setNull(2, java.sql.Types.VARCHAR);
			} else {
			
				if (urlName.length() > 255)
					throw new DAException("INVALID_LENGTH", "urlnm");
				statement.setObject(2, urlName, java.sql.Types.VARCHAR);
			}

			if (getPrimKey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			
			if (getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(3, getPrimKey(), java.sql.Types.CHAR);
			
			int rowCount = 0;
			
			if ((rowCount = statement.executeUpdate()) == 0) {
			
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			
			if (rowCount > 1) {
			
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch (SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", ex);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}
}
