/*
 * Maps one row of the "tquery" table: three key columns live in a PersonNameBean held as dataId,
 * and five non-key columns are public String fields. Every database operation (add, retrieve,
 * delete, updateAll, update, updateByDataId) follows the same path. It first tries acquireLock,
 * and if that fails while dirty is set, it hands its own signature string to startTask, which
 * invoke maps back to the method. Otherwise it resolves a connection, prepares SQL with the schema
 * prefix, checks and binds each value, and requires exactly one affected row. Its finally block
 * drops the statement and clears busy, and only a successful run then clears the modified state
 * and notifies errorHandler. The dirtyFlags array decides which non-key columns the partial
 * updates write.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;

public final class TQueryBean2 extends PersistentObject
		implements Cloneable, Serializable {
	/**
	 * Shared by every instance; getConnection uses it only when the instance's own datastore is
	 * null.
	 */
	private static JdbcConnection defaultConnection;

	/**
	 * Placed unquoted in front of the quoted "tquery" name in every statement. setSchemaPrefix
	 * keeps it either empty or ending in ".", so a prefix of app yields app."tquery".
	 */
	private static String schemaPrefix = "";

	/**
	 * Holds the three key columns (queryname, name, firstname) that every WHERE clause and INSERT
	 * uses. The constructor substitutes a new bean for null and setDataId rejects null, so the key
	 * getters can dereference it.
	 */
	public PersonNameBean dataId;

	/**
	 * Marked transient, so it is not written when the object is serialized. It is created in the
	 * constructor and re-pointed by setDataId whenever dataId is replaced.
	 */
	transient private PropertyRelay propertyRelay;

	/**
	 * Required column of at most one character, bound as CHAR. A null value or a longer string
	 * makes add and the update methods throw before executing.
	 */
	public String display = null;

	/**
	 * Required column of at most 255 characters. A null value makes add and the update methods
	 * throw COLUMN_NOT_NULLABLE.
	 */
	public String querystring1 = null;

	/**
	 * querystring2 through querystring4 are optional: a null value is bound as SQL NULL, and only
	 * a length over 255 is rejected.
	 */
	public String querystring2 = null;

	public String querystring3 = null;

	public String querystring4 = null;

	/**
	 * One flag per non-key column in the order display, querystring1, querystring2, querystring3,
	 * querystring4 (indexes 0 to 4). update and updateByDataId bind only the flagged columns, in
	 * this index order, so the order must match the column list in tableMetaData.
	 */
	public boolean dirtyFlags[] = { false, false, false, false, false };

	/**
	 * The arguments are the table name, the key column list, the non-key column list in dirtyFlags
	 * order, the key column list again, and null. update and updateByDataId build their SQL from
	 * it using the current dirtyFlags.
	 */
	public static UpdateStatement tableMetaData = new UpdateStatement(
			"tquery", new String[] { "queryname", "name", "firstname" },
			new String[] { "display", "querystring1", "querystring2",
					"querystring3", "querystring4" }, new String[] {
					"queryname", "name", "firstname" },
			null);

/**
 * With no key bean and no connection, the constructor creates an empty PersonNameBean, and
 * getConnection falls back to the default or shared connection.
 */
public TQueryBean2() {
	this(null, null);
}

public TQueryBean2(JdbcConnection dsIn) {
	this(null, dsIn);
}

/**
 * A null dataIdIn is replaced with a fresh PersonNameBean. The relay is built only after dataId is
 * settled, so it is bound to the key object this instance actually keeps.
 */
public TQueryBean2(PersonNameBean dataIdIn,JdbcConnection dsIn) {
	super(dsIn);

	if (dataIdIn == null)
		dataId = new PersonNameBean();
	else
		dataId = dataIdIn;
	propertyRelay = new PropertyRelay(dataId,this);
	return;
}

/**
 * Dispatches a named operation to the matching method.
 * 
 * @param method
 *            java.lang.String - the operation signature, e.g. "add()"
 * @param args
 *            java.lang.Object[] - the operation arguments
 */
public final void invoke(String method, Object args[]) throws Exception {
	// The strings must match exactly, including the parentheses, the ones the operation methods
	// pass to startTask. An unmatched string returns without doing anything.
	if (method.equals("retrieve()")) {
		this.retrieve();
		return;
	}
	if (method.equals("add()")) {
		this.add();
		return;
	}
	if (method.equals("delete()")) {
		this.delete();
		return;
	}
	if (method.equals("updateAll()")) {
		this.updateAll();
		return;
	}
	if (method.equals("update(dataId)")) {
		// args must hold a PersonNameBean at index 0. A shorter array or another type fails at
		// runtime with an array index or class cast exception.
		this.updateByDataId((PersonNameBean) args[0]);
		return;
	}
	if (method.equals("update()")) {
		this.update();
		return;
	}
}

/**
 * Delegates to PersistentObject.
 * 
 *  
 */
public final void setBusy(boolean flag) {
	super.setBusy(flag);
	return;
}

/**
 * Setter for display; fires a property change when notification is enabled.
 * 
 * @param newValue
 *            java.lang.String
 */
public final void setDisplay(String newValue) {

	String oldValue;
	// enabled is inherited. When it is false, the value is stored with no event. Neither branch
	// touches dirtyFlags or the modified state, which lets retrieve load values through these
	// setters without marking anything for update.
	if (enabled) {
		oldValue = display;
		display = newValue;
		this.changeNotifier.firePropertyChange("display", oldValue, newValue);
	} else {
		this.display = newValue;
	}

	return;
}

/**
 * Delegates to the data id.
 * 
 * @param newQueryName
 *            java.lang.String
 */
public final void setQueryName(String newQueryName) {
	dataId.setFirstName(newQueryName);
	return;
}

/**
 * Delegates to the data id.
 * 
 * @param newName
 *            java.lang.String
 */
public final void setName(String newName) {
	dataId.setName(newName);
	return;
}

/**
 * Delegates to the data id.
 * 
 * @param newDataIdCode
 *            java.lang.String
 */
public final void setDataIdCode(String newDataIdCode) {
	dataId.setQueryName(newDataIdCode);
	return;
}

/**
 * Setter for querystring1; fires a property change when notification is
 * enabled.
 * 
 * @param newValue
 *            java.lang.String
 */
public final void setQuerystring1(String newValue) {

	String oldValue;
	if (enabled) {
		oldValue = querystring1;
		querystring1 = newValue;
		this.changeNotifier
				.firePropertyChange("querystring1", oldValue, newValue);
	} else {
		this.querystring1 = newValue;
	}

	return;
}

/**
 * Setter for querystring2; fires a property change when notification is
 * enabled.
 * 
 * @param newValue
 *            java.lang.String
 */
public final void setQuerystring2(String newValue) {

	String oldValue;
	if (enabled) {
		oldValue = querystring2;
		querystring2 = newValue;
		this.changeNotifier
				.firePropertyChange("querystring2", oldValue, newValue);
	} else {
		this.querystring2 = newValue;
	}

	return;
}

/**
 * Setter for querystring3; fires a property change when notification is
 * enabled.
 * 
 * @param newValue
 *            java.lang.String
 */
public final void setQuerystring3(String newValue) {

	String oldValue;
	if (enabled) {
		oldValue = querystring3;
		querystring3 = newValue;
		this.changeNotifier
				.firePropertyChange("querystring3", oldValue, newValue);
	} else {
		this.querystring3 = newValue;
	}

	return;
}

/**
 * Setter for querystring4; fires a property change when notification is
 * enabled.
 * 
 * @param newValue
 *            java.lang.String
 */
public final void setQuerystring4(String newValue) {

	String oldValue;
	if (enabled) {
		oldValue = querystring4;
		querystring4 = newValue;
		this.changeNotifier
				.firePropertyChange("querystring4", oldValue, newValue);
	} else {
		this.querystring4 = newValue;
	}

	return;
}

public final void add() throws DAException {

	// The operation is deferred only when the lock fails and dirty is set. If the lock fails while
	// dirty is false, execution still falls through to the database work below.
	if (acquireLock() == false)
		if (dirty == true) {
			startTask("add()", new Object[0]);
			return;
		}
	try {
		// getConnection tries datastore, then the default connection, then
		// JdbcConnection.getInstance. This check covers the case where all three yield null.
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		else
			this.statement = getConnection()
					.getConnection()
					.prepareStatement(
							new StringBuffer()
							.append("INSERT INTO ").append(getSchemaPrefix())
									.append("\"tquery\" (")
									.append("                   \"queryname\",")
									.append("                   \"name\",")
									.append("                   \"firstname\",")
									.append("                   \"display\",")
									.append("                   \"querystring1\",")
									.append("                   \"querystring2\",")
									.append("                   \"querystring3\",")
									.append("                   \"querystring4\" )")
									.append("           VALUES (?,")
									.append("                   ?,")
									.append("                   ?,")
									.append("                   ?,")
									.append("                   ?,")
									.append("                   ?,")
									.append("                   ?,")
									.append("                   ?) ").toString());
		// Parameter positions follow the INSERT column list: 1 to 3 are the keys, 4 is display,
		// and 5 to 8 are the query strings. The key length limits are 255 for queryname, 40 for
		// name and 30 for firstname. A validation exception thrown here still runs the finally
		// block.
		if (getQueryName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
		else if (getQueryName().length() > 255)
			throw new DAException("INVALID_LENGTH", "queryname");
		else
			this.statement.setObject(1, getQueryName(),
					java.sql.Types.VARCHAR);
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		else if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		else
			this.statement.setObject(2, getName(), java.sql.Types.VARCHAR);
		if (getFirstName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		else if (getFirstName().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		else
			this.statement.setObject(3, getFirstName(),
					java.sql.Types.VARCHAR);
		// Only an empty string or a single character passes. For example "Y" is bound, while "YES"
		// (length 3 > 1) throws INVALID_LENGTH.
		if (display == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "display");
		else if (display.length() > 1)
			throw new DAException("INVALID_LENGTH", "display");
		else
			this.statement.setObject(4, display, java.sql.Types.CHAR);
		if (querystring1 == null)
			throw new DAException("COLUMN_NOT_NULLABLE",
					"querystring1");
		else if (querystring1.length() > 255)
			throw new DAException("INVALID_LENGTH", "querystring1");
		else
			this.statement.setObject(5, querystring1,
					java.sql.Types.VARCHAR);
		// Unlike querystring1, a null value here is written as SQL NULL instead of raising
		// COLUMN_NOT_NULLABLE.
		if (querystring2 == null)
			this.statement.setNull(6, java.sql.Types.VARCHAR);
		else if (querystring2.length() > 255)
			throw new DAException("INVALID_LENGTH", "querystring2");
		else
			this.statement.setObject(6, querystring2,
					java.sql.Types.VARCHAR);
		if (querystring3 == null)
			this.statement.setNull(7, java.sql.Types.VARCHAR);
		else if (querystring3.length() > 255)
			throw new DAException("INVALID_LENGTH", "querystring3");
		else
			this.statement.setObject(7, querystring3,
					java.sql.Types.VARCHAR);
		if (querystring4 == null)
			this.statement.setNull(8, java.sql.Types.VARCHAR);
		else if (querystring4.length() > 255)
			throw new DAException("INVALID_LENGTH", "querystring4");
		else
			this.statement.setObject(8, querystring4,
					java.sql.Types.VARCHAR);
		// Exactly one inserted row counts as success. A count of 0 or more than 1 closes the
		// statement and throws a distinct code, and the finally block still runs afterwards.
		int nRet = statement.executeUpdate();
		if (nRet == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (nRet > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (java.sql.SQLException ex) {
		// Only SQLException is wrapped here, with the method name. The DAExceptions thrown for
		// validation and row counts inside the try pass through unchanged.
		throw new DAException("ERROR_IN_METHOD", "add() ", ex);
	} finally {
		// This runs on success and on every error, so the lock is always released and the
		// statement is closed and its reference dropped.
		closeStatement();
		this.statement = null;
		setBusy(false);
	}
	// Reached only when nothing was thrown and the call was not deferred. setModified(false) also
	// resets every dirty flag and the key bean's modified state before errorHandler is told.
	setModified(false);
	errorHandler.notifyModified(
			"add()", null);
	return;
}

/**
 * Make a new TQueryBean2 which has the same values.
 * 
 * @return java.lang.Object
 */
public final Object clone() {

	// The key bean is cloned, so the copy and the original never share key objects, while the
	// datastore reference is shared. The copy's dirtyFlags come from its own initializer, so all
	// of them start false whatever this object's flags are.
	TQueryBean2 res = new TQueryBean2(
			(PersonNameBean) dataId.clone(),datastore);

	// String fields are immutable, so sharing these references between the original and the copy
	// is enough.
	res.display = this.display;

	res.querystring1 = this.querystring1;

	res.querystring2 = this.querystring2;

	res.querystring3 = this.querystring3;

	res.querystring4 = this.querystring4;
	return res;
}

/**
 * The row is identified only by the three keys. The non-key fields are neither checked nor used.
 */
public final void delete() throws DAException {

	if (acquireLock() == false)
		if (dirty == true) {
			startTask("delete()", new Object[0]);
			return;
		}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		else
			this.statement = getConnection()
					.getConnection()
					.prepareStatement(
							new StringBuffer().append("DELETE FROM ")
									.append(getSchemaPrefix()).append(
											"\"tquery\" WHERE ").append(
											"             \"queryname\" = ? AND ")
									.append(
											"             \"name\" = ? AND ")
									.append(
											"             \"firstname\" = ? ")
									.toString());
		// The key limits and null checks are the same as in add, so a key that add would refuse is
		// refused here too before the statement runs.
		if (getQueryName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
		else if (getQueryName().length() > 255)
			throw new DAException("INVALID_LENGTH", "queryname");
		else
			this.statement.setObject(1, getQueryName(),
					java.sql.Types.VARCHAR);
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		else if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		else
			this.statement.setObject(2, getName(), java.sql.Types.VARCHAR);
		if (getFirstName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		else if (getFirstName().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		else
			this.statement.setObject(3, getFirstName(),
					java.sql.Types.VARCHAR);
		// Deleting a row that does not exist gives 0 affected rows and therefore
		// METHOD_AFFCTD_NOROWS instead of a silent success.
		int nRet = statement.executeUpdate();
		if (nRet == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (nRet > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (java.sql.SQLException ex) {
		throw new DAException("ERROR_IN_METHOD", "delete() ", ex);
	} finally {
		closeStatement();
		this.statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified(
			"delete()", null);
	return;
}

/**
 * equals() - compares the data id and all columns, treating two nulls as
 * equal.
 * 
 * @return boolean - Whether the objects are equal.
 * @param o
 *            java.lang.Object
 */
public final boolean equals(Object o) {

	// A null argument fails the instanceof test and returns false. Key equality is delegated to
	// PersonNameBean.equals.
	if (!(o instanceof TQueryBean2))
		return false;

	TQueryBean2 other = (TQueryBean2) o;

	if (!dataId.equals(other.dataId))
		return false;

	// The reference comparison first passes identical strings and the case where both are null.
	// After that, a null on one side means unequal, and only then is equals called.
	if (display != other.display) {
		if (display == null || other.display == null)
			return false;
		if (!display.equals(other.display))
			return false;
	}

	if (querystring1 != other.querystring1) {
		if (querystring1 == null || other.querystring1 == null)
			return false;
		if (!querystring1.equals(other.querystring1))
			return false;
	}

	if (querystring2 != other.querystring2) {
		if (querystring2 == null || other.querystring2 == null)
			return false;
		if (!querystring2.equals(other.querystring2))
			return false;
	}

	if (querystring3 != other.querystring3) {
		if (querystring3 == null || other.querystring3 == null)
			return false;
		if (!querystring3.equals(other.querystring3))
			return false;
	}

	if (querystring4 != other.querystring4) {
		if (querystring4 == null || other.querystring4 == null)
			return false;
		if (!querystring4.equals(other.querystring4))
			return false;
	}
	return true;
}

/**
 * Returns this.datastore, else the default connection, else the shared
 * JdbcConnection instance.
 * 
 * @return JdbcConnection
 */
public final JdbcConnection getConnection() {

	// For example, with datastore null and a default connection set, the default is used. With
	// both null, the shared JdbcConnection.getInstance() result is returned, even if that is null.
	if (datastore != null)
		return datastore;
	else if (TQueryBean2.getDefaultConnection() != null)
		return TQueryBean2.getDefaultConnection();
	else
		return JdbcConnection.getInstance();
}

/**
 * Get the default connection. This method is static.
 * 
 * @return JdbcConnection
 */
public static final JdbcConnection getDefaultConnection() {

	return defaultConnection;
}

/**
 * Getter for dataId.firstName.
 * 
 * @return java.lang.String
 */
public final String getFirstName() {

	return dataId.firstName;
}

/**
 * Getter for dataId.name.
 * 
 * @return java.lang.String
 */
public final String getName() {

	return dataId.name;
}

public final BaseBean getOwner() {

	// Returns the key bean itself, not a copy, so a caller that changes it changes this object's
	// keys.
	return dataId;
}

/**
 * Get the schema prefix. This method is static.
 * 
 * @return java.lang.String
 */
public final static String getSchemaPrefix() {

	return schemaPrefix;
}

/**
 * Getter for dataId.queryName.
 * 
 * @return java.lang.String
 */
public final String getQueryName() {

	return dataId.queryName;
}

/**
 * Always true.
 * 
 * @return boolean
 */
public final boolean hasChildren() {
	return true;
}

/**
 * True when this object or its data id has been modified.
 * 
 * @return boolean
 */
public final boolean isModified() {
	// The object counts as modified if either its own state or the key bean's modified field is
	// set. Either one lets update proceed past its NO_CHANGES_MADE check.
	if ((super.isModified() == false) && (dataId.modified == false))
		return false;
	else
		return true;
}

public final void retrieve() throws DAException {

	// The deferral rule is the same as in add: it applies only when the lock fails and dirty is
	// set.
	if (acquireLock() == false)
		if (dirty == true) {
			startTask("retrieve()", new Object[0]);
			return;
		}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		else
			this.statement = getConnection()
					.getConnection()
					.prepareStatement(
							new StringBuffer()
									.append("SELECT              \"display\",")
									.append("             \"querystring1\",")
									.append("             \"querystring2\",")
									.append("             \"querystring3\",")
									.append("             \"querystring4\"")
									.append("         FROM ").append(
											getSchemaPrefix()).append(
											"\"tquery\" WHERE ").append(
											"             \"queryname\" = ? AND ")
									.append(
											"             \"name\" = ? AND ")
									.append(
											"             \"firstname\" = ? ")
									.toString());
		// The three keys are bound as the WHERE parameters. The five selected columns come back in
		// the same order as the fields below.
		if (getQueryName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
		else if (getQueryName().length() > 255)
			throw new DAException("INVALID_LENGTH", "queryname");
		else
			this.statement.setObject(1, getQueryName(),
					java.sql.Types.VARCHAR);
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		else if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		else
			this.statement.setObject(2, getName(), java.sql.Types.VARCHAR);
		if (getFirstName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		else if (getFirstName().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		else
			this.statement.setObject(3, getFirstName(),
					java.sql.Types.VARCHAR);
		java.sql.ResultSet rs = this.statement.executeQuery();
		// An empty result throws METHOD_NO_RESULTS. When there are several matching rows, only the
		// first is read.
		if (rs.next() == false) {
			statement.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		// Values go through the set* setters, so property events fire only when enabled and no
		// dirty flag is raised. wasNull then re-applies an explicit null for any column that was
		// SQL NULL.
		setDisplay(rs.getString(1));
		if (rs.wasNull())
			setDisplay((String) null);
		setQuerystring1(rs.getString(2));
		if (rs.wasNull())
			setQuerystring1((String) null);
		setQuerystring2(rs.getString(3));
		if (rs.wasNull())
			setQuerystring2((String) null);
		setQuerystring3(rs.getString(4));
		if (rs.wasNull())
			setQuerystring3((String) null);
		setQuerystring4(rs.getString(5));
		if (rs.wasNull())
			setQuerystring4((String) null);
		rs.close();
		statement.close();
	} catch (java.sql.SQLException ex) {
		throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
	} finally {
		closeStatement();
		this.statement = null;
		setBusy(false);
	}
	// Clearing modified after the load means the freshly read values count as unchanged, so a
	// following update with no edits throws NO_CHANGES_MADE.
	setModified(false);
	errorHandler.notifyModified(
			"retrieve()", null);
	return;
}

/**
 * Marks every non-key column as dirty.
 */
public final void markAllDirty() {

	// The update paths call this when the key bean is modified, so a key change rewrites all five
	// non-key columns.
	for (int i = 0; i < dirtyFlags.length; i++) {
		dirtyFlags[i] = true;
	}
	return;
}

/**
 * Replaces the data id, marks all its parts as changed and fires property
 * changes for the id and its key columns.
 * 
 * @param newDataId
 *            PersonNameBean
 * @exception com.ibm.ivj.eab.dab.DAException -
 *                if newDataId is null.
 */
public final void setDataId(PersonNameBean newDataId)
		throws DAException {

	// The null check comes first, so a rejected call leaves the current key bean and relay
	// untouched.
	if (newDataId == null)
		throw new DAException("CANT_SET_DATAID_NULL");

	PersonNameBean
			oldValue = this.dataId;

	// The old bean is captured before the swap so that the events below can report the previous
	// key values.
	this.dataId = newDataId;

	// The relay is re-pointed to the new bean before any events fire, so it no longer follows the
	// discarded bean.
	propertyRelay.setSource(this.dataId);

	// Passing true leaves dirtyFlags as they are, because setModified clears flags only for false.
	this.setModified(true);

	// Every element of the new bean's changed array is set, so the whole key is treated as changed
	// whatever values it holds.
	for (int i = 0; i < this.dataId.changed.length; i++) {
		this.dataId.changed[i] = true;
	}

	this.firePropertyChange("dataId",
			oldValue, newDataId);
	this.firePropertyChange("queryname",
			oldValue.queryName, newDataId.queryName);
	this.firePropertyChange("name", oldValue.name,
			newDataId.name);
	this.firePropertyChange("firstname",
			oldValue.firstName, newDataId.firstName);
	return;
}

/**
 * Sets display, marks it dirty and fires a property change.
 * 
 * @param newDisplay
 *            java.lang.String
 */
public final void updateDisplay(String newDisplay) {

	// Unlike setDisplay, this always marks index 0 dirty and sets modified, and it calls
	// changeNotifier directly without checking enabled.
	String oldValue = display;
	dirtyFlags[0] = true;
	display = newDisplay;
	setModified(true);
	this.changeNotifier.firePropertyChange("display", oldValue,
			newDisplay);
	return;
}

/**
 * Delegates to the data id.
 * 
 * @param newDataIdDetail
 *            java.lang.String
 */
public final void setDataIdDetail(String newDataIdDetail) {
	dataId.updateFirstName(newDataIdDetail);
	return;
}

/**
 * Clearing the modified state also clears the data id's changed state and
 * all dirty flags.
 * 
 */
public final void setModified(boolean flag) {
	// Only false clears state: the key bean's modified state first, then all five flags, then the
	// inherited flag. Passing true leaves the existing flags in place.
	if (flag == false) {
		dataId.setModified(false);
		for (int i = 0; i < dirtyFlags.length; i++) {
			dirtyFlags[i] = false;
		}
	}
	super.setModified(flag);
	return;
}

/**
 * Delegates to the data id.
 * 
 * @param newDataIdExtra
 *            java.lang.String
 */
public final void setDataIdExtra(String newDataIdExtra) {
	dataId.updateName(newDataIdExtra);
	return;
}

/**
 * Set the schema prefix, appending a "." if missing. This method is static.
 * 
 * @param prefix
 *            java.lang.String
 */
public static final void setSchemaPrefix(String prefix) {
	// Examples: null becomes "", "" stays "", "sch" becomes "sch.", and "sch." is kept as given.
	// The result is used as it is in every SQL string.
	if (prefix == null) {
		schemaPrefix = "";
	} else {
		if (prefix.equals("")) {
			schemaPrefix = prefix;
		} else if (!prefix.endsWith(".")) {
			schemaPrefix = prefix + ".";
		} else {
			schemaPrefix = prefix;
		}
	}
}

/**
 * Delegates to the data id.
 * 
 * @param newFirstName
 *            java.lang.String
 */
public final void setFirstName(String newFirstName) {

	dataId.updateQueryName(newFirstName);
	return;
}

/**
 * Sets querystring1, marks it dirty and fires a property change.
 * 
 * @param newQuerystring1
 *            java.lang.String
 */
public final void updateQuerystring1(String newQuerystring1) {

	String oldValue = querystring1;
	// Index 1 is querystring1, which update and updateByDataId bind second among the non-key
	// columns.
	dirtyFlags[1] = true;
	querystring1 = newQuerystring1;
	setModified(true);
	this.changeNotifier.firePropertyChange("querystring1",
			oldValue, newQuerystring1);
	return;
}

/**
 * Sets querystring2, marks it dirty and fires a property change.
 * 
 * @param newQuerystring2
 *            java.lang.String
 */
public final void updateQuerystring2(String newQuerystring2) {

	String oldValue = querystring2;
	// Index 2 is querystring2. A null value set here is later written as SQL NULL, not rejected.
	dirtyFlags[2] = true;
	querystring2 = newQuerystring2;
	setModified(true);
	this.changeNotifier.firePropertyChange("querystring2",
			oldValue, newQuerystring2);
	return;
}

/**
 * Sets querystring3, marks it dirty and fires a property change.
 * 
 * @param newQuerystring3
 *            java.lang.String
 */
public final void updateQuerystring3(String newQuerystring3) {

	String oldValue = querystring3;
	dirtyFlags[3] = true;
	querystring3 = newQuerystring3;
	setModified(true);
	this.changeNotifier.firePropertyChange("querystring3",
			oldValue, newQuerystring3);
	return;
}

/**
 * Sets querystring4, marks it dirty and fires a property change.
 * 
 * @param newQuerystring4
 *            java.lang.String
 */
public final void updateQuerystring4(String newQuerystring4) {

	String oldValue = querystring4;
	dirtyFlags[4] = true;
	querystring4 = newQuerystring4;
	setModified(true);
	this.changeNotifier.firePropertyChange("querystring4",
			oldValue, newQuerystring4);
	return;
}

/**
 * toString() - all key and column values joined with ".".
 * 
 * @return java.lang.String
 */
public final String toString() {
	return joinFields(".");
}

/**
 * joinFields() - returns the key and column values joined with the given
 * delimiter.
 * 
 * @return java.lang.String
 * @param delim
 *            java.lang.String
 */
public final String joinFields(String delim) {

	// The eight values are joined by seven delimiters, and StringBuffer writes a null as the text
	// "null". For example, keys q, n, f with display "Y", querystring1 "x" and the rest null give
	// "q.n.f.Y.x.null.null.null".
	return new StringBuffer().append(getQueryName()).append(delim).append(
			getName()).append(delim).append(getFirstName()).append(delim)
			.append(display).append(delim).append(querystring1).append(delim)
			.append(querystring2).append(delim).append(querystring3).append(
					delim).append(querystring4).toString();
}

public final void update() throws DAException {

	if (acquireLock() == false)
		if (dirty == true) {
			// The deferred call passes null arguments instead of an empty array, which is enough
			// because invoke ignores args for "update()".
			startTask("update()", null);
			return;
		}
	try {
		// These checks run before any statement is prepared. Nothing is written unless this object
		// or its key bean is modified.
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		else if (isModified() == false)
			throw new DAException("NO_CHANGES_MADE");
		else {
			int nextNum = 1;
			// A modified key bean forces all five columns into the statement.
			if (dataId.modified == true)
				markAllDirty();
			// The SQL text depends on the flags, so it is built at this point and not before
			// markAllDirty.
			this.statement = getConnection().getConnection()
					.prepareStatement(
							tableMetaData.buildUpdate(getSchemaPrefix(),
									dirtyFlags));
			// Each flagged column takes the next parameter number through nextNum++. For example,
			// if only updateQuerystring2 was called, the flags are [F,F,T,F,F]: querystring2 is
			// bound at 1, queryname at 2, name at 3 and firstname at 4.
			if (dirtyFlags[0]) {
				if (display == null)
					throw new DAException("COLUMN_NOT_NULLABLE",
							"display");
				else if (display.length() > 1)
					throw new DAException("INVALID_LENGTH", "display");
				else
					this.statement.setObject(nextNum++, display,
							java.sql.Types.CHAR);
			}
			if (dirtyFlags[1]) {
				if (querystring1 == null)
					throw new DAException("COLUMN_NOT_NULLABLE",
							"querystring1");
				else if (querystring1.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring1");
				else
					this.statement.setObject(nextNum++, querystring1,
							java.sql.Types.VARCHAR);
			}
			if (dirtyFlags[2]) {
				if (querystring2 == null)
					this.statement.setNull(nextNum++, java.sql.Types.VARCHAR);
				else if (querystring2.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring2");
				else
					this.statement.setObject(nextNum++, querystring2,
							java.sql.Types.VARCHAR);
			}
			if (dirtyFlags[3]) {
				if (querystring3 == null)
					this.statement.setNull(nextNum++, java.sql.Types.VARCHAR);
				else if (querystring3.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring3");
				else
					this.statement.setObject(nextNum++, querystring3,
							java.sql.Types.VARCHAR);
			}
			if (dirtyFlags[4]) {
				if (querystring4 == null)
					this.statement.setNull(nextNum++, java.sql.Types.VARCHAR);
				else if (querystring4.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring4");
				else
					this.statement.setObject(nextNum++, querystring4,
							java.sql.Types.VARCHAR);
			}
			// The keys are bound after the SET values, so the statement from buildUpdate must
			// place its WHERE placeholders last. The final bind uses nextNum without incrementing
			// because no parameter follows.
			if (getQueryName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			else if (getQueryName().length() > 255)
				throw new DAException("INVALID_LENGTH", "queryname");
			else
				this.statement.setObject(nextNum++, getQueryName(),
						java.sql.Types.VARCHAR);
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			else if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			else
				this.statement.setObject(nextNum++, getName(),
						java.sql.Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			else if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			else
				this.statement.setObject(nextNum, getFirstName(),
						java.sql.Types.VARCHAR);
			// The same one-row rule as add applies, but the statement is not closed here before
			// throwing. The finally block closes it.
			int nRet = statement.executeUpdate();
			if (nRet == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if (nRet > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
	} catch (java.sql.SQLException ex) {
		throw new DAException("ERROR_IN_METHOD", "update() ", ex);
	} finally {
		// The statement is closed directly here. If close fails, its DAException replaces any
		// exception already propagating from the try.
		try {
			if (this.statement != null)
				this.statement.close();
		} catch (java.sql.SQLException ex) {
			throw new DAException("ERROR_IN_METHOD", "update() ", ex);
		}
		this.statement = null;
		setBusy(false);
	}
	// Reached only on success, where the flags and the modified state are reset together.
	setModified(false);
	errorHandler.notifyModified(
			"update()", null);
	return;
}

/**
 * Moves the row to new key values. dataIdIn supplies the new keys and the current dataId
 * identifies the row to change.
 */
public final void updateByDataId(PersonNameBean dataIdIn)
		throws DAException {

	if (acquireLock() == false)
		if (dirty == true) {
			startTask("update(dataId)", new Object[] { dataIdIn });
			return;
		}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		else if (dataIdIn == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		else {
			int nextNum = 1;
			if (dataId.modified == true)
				markAllDirty();
			// buildUpdateMixed must expect placeholders in the binding order below: the three new
			// keys, then the flagged columns, then the three current keys. With the key bean
			// modified, every flag is set, giving 3 + 5 + 3 = 11 parameters, with the current
			// firstname at 11. With no flags set, there are 6.
			this.statement = getConnection()
					.getConnection()
					.prepareStatement(
							tableMetaData.buildUpdateMixed(getSchemaPrefix(),
									dirtyFlags));
			// The new keys are checked against the same null and length rules as the current keys.
			if (dataIdIn.queryName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			else if (dataIdIn.queryName.length() > 255)
				throw new DAException("INVALID_LENGTH", "queryname");
			else
				this.statement.setObject(nextNum++, dataIdIn.queryName,
						java.sql.Types.VARCHAR);
			if (dataIdIn.name == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			else if (dataIdIn.name.length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			else
				this.statement.setObject(nextNum++, dataIdIn.name,
						java.sql.Types.VARCHAR);
			if (dataIdIn.firstName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			else if (dataIdIn.firstName.length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			else
				this.statement.setObject(nextNum++, dataIdIn.firstName,
						java.sql.Types.VARCHAR);
			if (dirtyFlags[0]) {
				if (display == null)
					throw new DAException("COLUMN_NOT_NULLABLE",
							"display");
				else if (display.length() > 1)
					throw new DAException("INVALID_LENGTH", "display");
				else
					this.statement.setObject(nextNum++, display,
							java.sql.Types.CHAR);
			}
			if (dirtyFlags[1]) {
				if (querystring1 == null)
					throw new DAException("COLUMN_NOT_NULLABLE",
							"querystring1");
				else if (querystring1.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring1");
				else
					this.statement.setObject(nextNum++, querystring1,
							java.sql.Types.VARCHAR);
			}
			if (dirtyFlags[2]) {
				if (querystring2 == null)
					this.statement.setNull(nextNum++, java.sql.Types.VARCHAR);
				else if (querystring2.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring2");
				else
					this.statement.setObject(nextNum++, querystring2,
							java.sql.Types.VARCHAR);
			}
			if (dirtyFlags[3]) {
				if (querystring3 == null)
					this.statement.setNull(nextNum++, java.sql.Types.VARCHAR);
				else if (querystring3.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring3");
				else
					this.statement.setObject(nextNum++, querystring3,
							java.sql.Types.VARCHAR);
			}
			if (dirtyFlags[4]) {
				if (querystring4 == null)
					this.statement.setNull(nextNum++, java.sql.Types.VARCHAR);
				else if (querystring4.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring4");
				else
					this.statement.setObject(nextNum++, querystring4,
							java.sql.Types.VARCHAR);
			}
			// These current keys form the WHERE clause, so they must still hold the row's existing
			// key values at this point.
			if (getQueryName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			else if (getQueryName().length() > 255)
				throw new DAException("INVALID_LENGTH", "queryname");
			else
				this.statement.setObject(nextNum++, getQueryName(),
						java.sql.Types.VARCHAR);
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			else if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			else
				this.statement.setObject(nextNum++, getName(),
						java.sql.Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			else if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			else
				this.statement.setObject(nextNum, getFirstName(),
						java.sql.Types.VARCHAR);
			int nRet = statement.executeUpdate();
			if (nRet == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if (nRet > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			// The key bean is replaced only after exactly one row changed. setDataId marks
			// everything modified, but setModified(false) below clears that again, while the
			// property events it fired stand.
			setDataId(dataIdIn);
		}
	} catch (java.sql.SQLException ex) {
		throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
	} finally {
		try {
			if (this.statement != null)
				this.statement.close();
		} catch (java.sql.SQLException ex) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ",
					ex);
		}
		this.statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified(
			"update(dataId)", null);
	return;
}

/**
 * Writes all five columns whatever dirtyFlags hold, and it does not check isModified, so it runs
 * even when nothing changed.
 */
public final void updateAll() throws DAException {

	if (acquireLock() == false)
		if (dirty == true) {
			startTask("updateAll()", new Object[0]);
			return;
		}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		else
			this.statement = getConnection()
					.getConnection()
					.prepareStatement(
							new StringBuffer()
									.append("UPDATE ").append(getSchemaPrefix())
									.append("\"tquery\" SET ")
									.append(
											"                   \"display\" = ?, ")
									.append(
											"                   \"querystring1\" = ?, ")
									.append(
											"                   \"querystring2\" = ?, ")
									.append(
											"                   \"querystring3\" = ?, ")
									.append(
											"                   \"querystring4\" = ?")
									.append("         WHERE ")
									.append(
											"             \"queryname\" = ? AND ")
									.append(
											"             \"name\" = ? AND ")
									.append(
											"             \"firstname\" = ? ")
									.toString());
		// The positions are fixed: 1 to 5 are the non-key columns in field order, and 6 to 8 are
		// the keys of the WHERE clause. The null and length rules are the same as in add.
		if (display == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "display");
		else if (display.length() > 1)
			throw new DAException("INVALID_LENGTH", "display");
		else
			this.statement.setObject(1, display, java.sql.Types.CHAR);
		if (querystring1 == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
		else if (querystring1.length() > 255)
			throw new DAException("INVALID_LENGTH", "querystring1");
		else
			this.statement.setObject(2, querystring1,
					java.sql.Types.VARCHAR);
		if (querystring2 == null)
			this.statement.setNull(3, java.sql.Types.VARCHAR);
		else if (querystring2.length() > 255)
			throw new DAException("INVALID_LENGTH", "querystring2");
		else
			this.statement.setObject(3, querystring2,
					java.sql.Types.VARCHAR);
		if (querystring3 == null)
			this.statement.setNull(4, java.sql.Types.VARCHAR);
		else if (querystring3.length() > 255)
			throw new DAException("INVALID_LENGTH", "querystring3");
		else
			this.statement.setObject(4, querystring3,
					java.sql.Types.VARCHAR);
		if (querystring4 == null)
			this.statement.setNull(5, java.sql.Types.VARCHAR);
		else if (querystring4.length() > 255)
			throw new DAException("INVALID_LENGTH", "querystring4");
		else
			this.statement.setObject(5, querystring4,
					java.sql.Types.VARCHAR);
		if (getQueryName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
		else if (getQueryName().length() > 255)
			throw new DAException("INVALID_LENGTH", "queryname");
		else
			this.statement.setObject(6, getQueryName(),
					java.sql.Types.VARCHAR);
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		else if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		else
			this.statement.setObject(7, getName(), java.sql.Types.VARCHAR);
		if (getFirstName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		else if (getFirstName().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		else
			this.statement.setObject(8, getFirstName(),
					java.sql.Types.VARCHAR);
		// A row missing under the current keys gives 0 updated rows and throws
		// METHOD_AFFCTD_NOROWS.
		int nRet = statement.executeUpdate();
		if (nRet == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if (nRet > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch (java.sql.SQLException ex) {
		throw new DAException("ERROR_IN_METHOD", "updateAll() ", ex);
	} finally {
		closeStatement();
		this.statement = null;
		setBusy(false);
	}
	// Reached only on success, so a failed write leaves the dirty flags and modified state as they
	// were before the call.
	setModified(false);
	errorHandler.notifyModified(
			"updateAll()", null);
	return;
}
}
