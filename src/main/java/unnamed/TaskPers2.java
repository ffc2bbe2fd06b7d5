/*
 * Maps one row of the TASKPERS table: the key columns NAME, FIRSTNAME and TASKKEY live in the
 * PersonTaskKey bean held in data, and the non-key columns TYP and ETAT live in the type and state
 * fields. Each database method (add, delete, retrieve, update, updateByData, updateAll) first
 * calls acquireLock. If that returns false while dirty is set, the method hands its dispatch name
 * to startTask and returns, and invoke later maps that name back to the method. Otherwise the
 * method checks and binds every value, runs one statement that must touch exactly one row, clears
 * busy in finally, then resets the modified flags and notifies errorHandler. The changed array
 * records which non-key columns update writes.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The default abstraction implementation of the TASKPERS table.
 */
public final class TaskPers2 extends PersistentObject implements Cloneable, Serializable {	

	/** table data bean */
	public PersonTaskKey data;
	
	/** the default connection that objects created for this table will use */
	private static JdbcConnection defaultConnection = null;
	
	/** holds the schema prefix used to access the TASKPERS table */
	private static String schemaPrefix = "";
	
	/** type, nullable */
	public String type = null;
	
	/** state, nullable */
	public String state = null;
	
	/** value change booleans for type and state */
	public boolean[] changed = {
		false, 
		false
	};
	
	/**
	 * Built over data and this object in the constructor, and repointed with setSource by setData
	 * whenever data is replaced, so it must follow the current data bean.
	 */
	private transient PropertyRelay dataBinder;
	
	/** static table update data */
	public static unnamed.UpdateStatement tableInfo = new UpdateStatement("TASKPERS", new String[] {"NAME", "FIRSTNAME", "TASKKEY"}, new String[] {"TYP", "ETAT"}, new String[] {"NAME", "FIRSTNAME", "TASKKEY"}, null);
	
/**
 * Runs a deferred call by its method name.
 *
 */
public final void invoke(String method, Object[] parameters) throws Exception {
	//  Register your dispatch methods here
	if (method.equals("retrieve()")) {
		// Each string here must match exactly the name the same method passes to startTask; a name
		// that matches none of them falls through and does nothing.
		retrieve ();
		return;
	}
	if (method.equals("add()")) {
		add ();
		return;
	}
	if (method.equals("delete()")) {
		delete ();
		return;
	}
	if (method.equals("updateAll()")) {
		updateAll ();
		return;
	}
	if (method.equals("update(dataId)")) {
		// Only this entry reads parameters: updateByData queues itself with the new key as element
		// 0. The null array that update passes to startTask is never read.
		updateByData ((PersonTaskKey) parameters[0]);
		return;
	}
	if (method.equals("update()")) {
		update ();
		return;
	}
}public final void setBusy(boolean value)
{
	// Every database method calls this from its finally block, so busy is cleared after both
	// success and failure.
	super.setBusy(value);
}public final void setStateFromDb(String aState)
{
	// Used by retrieve. Unlike setState, it neither sets changed[1] nor marks the object modified,
	// so a freshly loaded value is not written back by the next update. The "etat" event fires
	// only while enabled is set.
	if (enabled) {
		String oldState = state;
		state = aState;
		changeNotifier.firePropertyChange("etat", oldState, aState);
	}
	else
		state = aState;
}public final void setName(String newName) {
	// Key values have no field of their own; they are written straight through to the data bean.
	data.setName(newName); 
}public final void setFirstName(String newFirstName) {
	data.setFirstname(newFirstName); 
}public final void setOptionalCode(String arg1) 
{
		// Goes through the bean's changeTaskkey, whereas setTaskKey calls setTaskkey.
		data.changeTaskkey(arg1);
		
}public final void setTypeFromDb(String aType)
{
	// Same pattern as setStateFromDb, for TYP and the "typ" event, without touching changed[0].
	if (enabled) {
		String oldType = type;
		type = aType;
		changeNotifier.firePropertyChange("typ", oldType, aType);
	}
	else
		type = aType;
}
/**
 * Add a row of single transaction data to the database table.
 *
 * A col value of null, will cause a checked com.ibm.ivj.eab.dab.DAException
 *  to be thrown.
 */
public final void add () throws DAException {
	// Gate shared by all database methods: when the lock is not obtained but dirty is set, the
	// call is queued under "add()" instead of run now.
	boolean bDirty = acquireLock();
	if (!bDirty && dirty)
	{
		startTask("add()", new Object[]{});
		return;
		}
	try {


		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		// The placeholders follow this column order, so indices 1 to 5 are bound as NAME,
		// FIRSTNAME, TYP, TASKKEY, ETAT, not in the order of the key fields.
		statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "TASKPERS (" + "                   NAME," + "                   FIRSTNAME," + "                   TYP," + "                   TASKKEY," + "                   ETAT )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");

		// Every column is checked for null and length before it is bound, with limits 40, 30, 1,
		// 10 and 1. For example a type of "AB" has length 2 > 1 and fails with INVALID_LENGTH
		// "typ". Such a throw skips the insert, and finally still runs.
		if (getName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(1, getName(), java.sql.Types.VARCHAR);

		if (getFirstName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(2, getFirstName(), java.sql.Types.VARCHAR);

		if (type == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "typ");
		if (type.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typ");
		statement.setObject(3, type, java.sql.Types.CHAR);

		if (getTaskKey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (getTaskKey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(4, getTaskKey(), java.sql.Types.CHAR);
		if (state == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");
		if (state.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");
		statement.setObject(5, state, java.sql.Types.CHAR);
		int affRows = 0;
		// Exactly one row must be affected. Zero and more than one both throw after closing the
		// statement.
		if ((affRows = statement.executeUpdate()) == 0) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		}
		if (affRows > 1) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	}
	catch (SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "add() ", e);
	}
	finally {
		// Runs on every path. A throw anywhere above skips setModified and the notification below,
		// so the object keeps its modified state.
		closeStatement();
		statement = null;
			setBusy (false);
	}
	// Reached only after a successful insert. Clears data.modified and every changed flag.
	setModified(false);
	errorHandler.notifyModified("add()", null);
}/**
 *
 * Clone this instance
 * <p>
 *
 * @return   Object
 */
public final Object clone() {
	
	// The clone gets its own copy of the data bean from data.clone() and the same datastore. The
	// changed flags are not copied, so the clone starts with both false.
	TaskPers2 aTaskPers = new TaskPers2((PersonTaskKey)data.clone(), datastore);

	// Copy all the object attrs from the current instance to new one create above.
	aTaskPers.type = type;
	aTaskPers.state = state;
	return aTaskPers;
}public final void delete () throws DAException {
	boolean bDirty = acquireLock();
	if (!bDirty && dirty)
	{
		startTask("delete()", new Object[]{});
		return;
		}
	try {


		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		// The row is found only by the three key columns, bound at indices 1 to 3.
		statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "TASKPERS WHERE " + "             NAME = ? AND " + "             FIRSTNAME = ? AND " + "             TASKKEY = ? ");

		if (getName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(1, getName(), java.sql.Types.VARCHAR);

		if (getFirstName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(2, getFirstName(), java.sql.Types.VARCHAR);

		if (getTaskKey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (getTaskKey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(3, getTaskKey(), java.sql.Types.CHAR);
		int affRows = 0;
		if ((affRows = statement.executeUpdate()) == 0) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		}
		if (affRows > 1) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	}
	catch (SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "delete() ", e);
	}
	finally {
		closeStatement();
		statement = null;
			setBusy (false);
	}
	setModified(false);
	errorHandler.notifyModified("delete()", null);
}public final boolean equals(Object obj) 
{
	// Equality uses the data bean plus type and state. The null checks make two nulls equal: if
	// both type values are null, type != test.type is false and the check passes.
	if(!(obj instanceof TaskPers2))
		return false;
	TaskPers2 test = (TaskPers2) obj;
	if(!(data.equals(test.data)))
		return false;
	if ((type != test.type) &&	(type == null || test.type == null || !(type.equals(test.type))))
		return false;
	if ((state != test.state) &&	(state == null || test.state == null || !(state.equals(test.state))))
		return false;
	
	return true;

}public final JdbcConnection getConnection() 
{

	// Precedence is the static default shared by every instance, then this object's datastore,
	// then JdbcConnection.getInstance().
	if (getDefaultConnection() != null)
		return getDefaultConnection();

	if (datastore != null)
		return datastore;

	return JdbcConnection.getInstance();

}	public final static JdbcConnection getDefaultConnection() {
		
		return defaultConnection;
}/**
* Access method for the firstName property.
*/
public final String getFirstName() {
	// Key getters read the bean's fields directly rather than through its accessors.
	return data.firstname;
}	/**
	* Access method for the name property.
	*/
	public final String getName() {
		return data.name;
}	public final BaseBean getOwner() {
		
		return data;
}	public final static String getSchemaPrefix() 
	{
		return schemaPrefix;
	}	/**
	* Access method for the taskKey property.
	*/
	public final String getTaskKey() {
		return data.taskkey;
}	public final boolean hasChildren() 
	{
		return true;
	}public final boolean isModified()
{
		// data.modified alone is enough to count the object as modified.
		if (!(super.isModified() || data.modified))
			return false;
	return true;
}public final  void retrieve ()  throws DAException {
	boolean bDirty = acquireLock();
	if (!bDirty && dirty)
	{
		startTask("retrieve()", new Object[]{});
		return;
		}
	try {


		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		// Only TYP and ETAT are read back; the key already in data selects the row.
		statement = getConnection().getConnection().prepareStatement("SELECT              TYP,             ETAT         FROM " + getSchemaPrefix() + "TASKPERS WHERE " + "             NAME = ? AND " + "             FIRSTNAME = ? AND " + "             TASKKEY = ? ");

		if (getName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(1, getName(), java.sql.Types.VARCHAR);

		if (getFirstName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(2, getFirstName(), java.sql.Types.VARCHAR);

		if (getTaskKey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (getTaskKey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(3, getTaskKey(), java.sql.Types.CHAR);

		ResultSet rs = statement.executeQuery();
		// No row throws METHOD_NO_RESULTS. Only the first row is read, even if more match.
		if (!rs.next()) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
		}
		// The values go through the FromDb setters, so loading leaves changed untouched.
		setTypeFromDb(rs.getString(1));
		if (rs.wasNull())
			setTypeFromDb((String) null);
		setStateFromDb(rs.getString(2));
		if (rs.wasNull())
			setStateFromDb((String) null);
		statement.close();
	}
	catch (SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "retrieve() ", e);
	}
	finally {
		closeStatement();
		statement = null;
			setBusy (false);
	}
	// After a load the modified flags are cleared, so an immediate update() fails with
	// NO_CHANGES_MADE until a setter is called.
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()", null);
}public final void markAllChanged()
{
	// Forces update to write every non-key column. It is used when the key bean itself reports a
	// modification.
	for (int i = 0; i < changed.length; ++i)
		changed[i] = true;
}/**
 * Assign a new dataId.
 */
public final void setData(PersonTaskKey newData) throws DAException {
	// A null bean is rejected, so data is never null. The constructor keeps the same rule.
	if (newData == null)
		throw new DAException("CANT_SET_DATAID_NULL");
	PersonTaskKey oldData = data;
	data = newData;
	dataBinder.setSource(data);
	setModified(true);
	// Every dirty flag of the new bean is set, so all its values count as changed.
	for (int x=0; x < data.dirty.length; ++x) {
		data.dirty[x] = true;
	}
	// The "dataId" event fires first, then one event for each key column with old and new values.
	firePropertyChange("dataId", oldData, newData);

	// notify listeners of each key column
	firePropertyChange("name", oldData.name, newData.name);
	firePropertyChange("firstname", oldData.firstname, newData.firstname);
	firePropertyChange("taskkey", oldData.taskkey, newData.taskkey);
}	/**
	* Sets the default connection for objects of this table to use.
	*/
	public final static void setDefaultConnection(JdbcConnection c) {
		
		defaultConnection = c;
}public final void setState(String aState)
{
	String oldState = state;
	// Marking index 1 makes the next update include ETAT in its SET list. Index 0 belongs to TYP
	// in setType.
	changed[1] = true;
	state = aState;
	setModified(true);
	changeNotifier.firePropertyChange("etat", oldState, aState);
}public final void setOptionalText(String arg1) 
{
		data.changeName(arg1);
		
}public final void setModified(boolean isDirty)
{
	// Only false resets anything: it clears the bean's modified flag and both changed flags. True
	// leaves changed as it is, so the setters' marks survive.
	if (!isDirty)
	{
		data.setModified(false);
			for (int i = 0; i < changed.length; ++i)
			{
				changed[i] = false;
				
			}
	}
super.setModified(isDirty);
}public final void setOptionalNote(String arg1) 
{
		data.changeFirstname(arg1);
		
}	/**
	 * Sets the schema prefix; a trailing "." is added when missing.
	 */
	public final static void setSchemaPrefix(String newSchemaPrefix) 
	{
		// Shared by all instances because it is static. Examples: null gives "", "SCH" gives
		// "SCH.", and "SCH." is kept as given.
		if (newSchemaPrefix == null)
			schemaPrefix = "";
		else if (newSchemaPrefix.equals(""))
			schemaPrefix = newSchemaPrefix;
		else if (!newSchemaPrefix.endsWith("."))
			schemaPrefix = newSchemaPrefix + ".";
		else
			schemaPrefix = newSchemaPrefix;
	}public final void setTaskKey(String arg1) 
{
		data.setTaskkey(arg1);
		
}public final void setType(String aType)
{
	String oldType = type;
	// Marking index 0 makes the next update include TYP.
	changed[0] = true;
	type = aType;
	setModified(true);
	changeNotifier.firePropertyChange("typ", oldType, aType);
}public final String toString() 
{
	// Uses "." as the separator.
	return  formatWith(".");

}public final String formatWith(String separator)
{
	StringBuffer theBuffer = new StringBuffer();

	// Fields appear in the order name, firstname, type, taskkey, state. StringBuffer appends a
	// null as "null", so values N, F, A, K1, B with "." give "N.F.A.K1.B".
	theBuffer.append(getName()).append(separator)
		.append(getFirstName()).append(separator)
		.append(type).append(separator)
		.append(getTaskKey()).append(separator)
		.append(state);


	return theBuffer.toString();
}public final void update ()  throws DAException {
	boolean bDirty = acquireLock();
	if (!bDirty && dirty)
	{
		startTask("update()", null);
		return;
	}
	try {


		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		// Requires a modified flag from the superclass or the data bean; without one nothing is
		// prepared.
		if (!isModified())
			throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");
		// A modified key bean sets both flags, so TYP and ETAT are written together.
		if (data.modified)
			markAllChanged();
		// The binding below assumes the built SET list holds the flagged columns in the order TYP
		// then ETAT, followed by the NAME, FIRSTNAME, TASKKEY condition.
		statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(getSchemaPrefix(), changed));
		// Running index for the placeholders. With changed = {false, true}: ETAT is 1, NAME 2,
		// FIRSTNAME 3, TASKKEY 4.
		int x = 1;
		if (changed[0]) {
			if (type == null)
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "typ");
			if (type.length() > 1)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typ");
			statement.setObject(x++, type, java.sql.Types.CHAR);
		}
		if (changed[1]) {
			if (state == null)
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");
			if (state.length() > 1)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");
			statement.setObject(x++, state, java.sql.Types.CHAR);
		}
		if (getName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(x++, getName(), java.sql.Types.VARCHAR);
		if (getFirstName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(x++, getFirstName(), java.sql.Types.VARCHAR);
		if (getTaskKey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (getTaskKey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(x, getTaskKey(), java.sql.Types.CHAR);
		int affRows = 0;
		// No close is needed before these throws, because the finally block below closes the
		// statement.
		if ((affRows = statement.executeUpdate()) == 0)
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		if (affRows > 1)
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
	}
	catch (SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", e);
	}
	finally {
		try {
			// no statement when the checks before prepareStatement failed
			if (statement != null)
				statement.close();
		}
		catch (SQLException e) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", e);
		}
		statement = null;
			setBusy (false);
	}
	setModified(false);
	errorHandler.notifyModified("update()", null);
}public final void updateByData(PersonTaskKey aKey) 
throws DAException
{
	boolean bDirty = acquireLock();
	if (!bDirty && dirty)
	{
		startTask("update(dataId)", new Object[]{aKey});
		return;
		}
	try {


		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		// Unlike update, this path does not require isModified first.
		if (aKey == null) 
			throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");

		if (data.modified)
			markAllChanged();
		// The mixed statement takes the new key values first, then the flagged non-key columns,
		// then the current key in its condition.
		statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdateMixed(getSchemaPrefix(), changed));
		// With changed = {true, false}: the new name is 1, firstname 2, taskkey 3, type 4, then
		// the current name 5, firstname 6, taskkey 7.
		int x = 1; 
		// new key values
		if (aKey.name == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (aKey.name.length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(x++, aKey.name, java.sql.Types.VARCHAR);
		if (aKey.firstname == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (aKey.firstname.length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(x++, aKey.firstname, java.sql.Types.VARCHAR);
		if (aKey.taskkey == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (aKey.taskkey.length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(x++, aKey.taskkey, java.sql.Types.CHAR);

		if (changed[0]) {
			if (type == null)
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "typ");
			if (type.length() > 1)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typ");
			statement.setObject(x++, type, java.sql.Types.CHAR);
		}
		if (changed[1]) {
			if (state == null)
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");
			if (state.length() > 1)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");
			statement.setObject(x++, state, java.sql.Types.CHAR);
		}
		// The current key from data selects the row that gets the new key.
		if (getName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(x++, getName(), java.sql.Types.VARCHAR);

		if (getFirstName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(x++, getFirstName(), java.sql.Types.VARCHAR);

		if (getTaskKey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (getTaskKey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(x, getTaskKey(), java.sql.Types.CHAR);

		int affRows = 0;
		if ((affRows = statement.executeUpdate()) == 0)
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		if (affRows > 1)
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		// Runs only after exactly one row changed. It moves the object onto the new key and fires
		// its property events; the setModified(false) below then clears the modified flags.
		setData(aKey);
	}
	catch (SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", e);
	}
	finally {
		try {
			// no statement when the checks before prepareStatement failed
			if (statement != null)
				statement.close();
		}
		catch (SQLException e) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		}
		statement = null;
			setBusy (false);
	}
	setModified(false);
   errorHandler.notifyModified("update(dataId)", null);
}
/**
 * Update all non-key columns of the row.
 */
public final void updateAll () throws DAException {
	boolean bDirty = acquireLock();
	if (!bDirty && dirty)
	{
		startTask("updateAll()", new Object[]{});
		return;
		}
	try {


		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		// Writes both TYP and ETAT whatever changed holds, so both must be non-null and one
		// character long.
		statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "TASKPERS SET " + "                   TYP = ?, " + "                   ETAT = ?" + "         WHERE " + "             NAME = ? AND " + "             FIRSTNAME = ? AND " + "             TASKKEY = ? ");

		if (type == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "typ");
		if (type.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typ");
		statement.setObject(1, type, java.sql.Types.CHAR);
		if (state == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");
		if (state.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");
		statement.setObject(2, state, java.sql.Types.CHAR);

		if (getName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(3, getName(), java.sql.Types.VARCHAR);

		if (getFirstName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(4, getFirstName(), java.sql.Types.VARCHAR);

		if (getTaskKey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (getTaskKey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(5, getTaskKey(), java.sql.Types.CHAR);
		int affRows = 0;
		// Same one-row rule as add and delete.
		if ((affRows = statement.executeUpdate()) == 0) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		}
		if (affRows > 1) {
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	}
	catch (SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateAll() ", e);
	}
	finally {
		closeStatement();
		statement = null;
			setBusy (false);
	}
	// Clears the flags only after a successful write.
	setModified(false);
   errorHandler.notifyModified("updateAll()", null);
}
/**
 * constructor.
 */
public TaskPers2(JdbcConnection conn) {
	// Starts with a new empty key bean and the given connection.
	this(null,conn);
}
/**
 * constructor.
 */
public TaskPers2() {
	// Both arguments are null: a new empty bean, and no datastore of its own.
	this(null,null);
}
public TaskPers2(PersonTaskKey dataId, JdbcConnection aDatastore) 
{
	// The datastore goes to the superclass; getConnection reads it back as its second choice.
	super(aDatastore);
	if (dataId == null) // don't violate the 1 data per TaskPers rule
		data = new PersonTaskKey();	
	else
		data = dataId;

	// Must run after data is set, because the binder is built over the bean that data holds now.
	dataBinder = new PropertyRelay(data, this);
}
}
