package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;

/**
 * Data access bean for a row of the AUTHOR table.
 * The key columns are held in a TypedPersonName key group, the non-key columns in this bean.
 * Plain setters only fire change events, the marking setters also flag the column for update().
 */
public final class Author5 extends PersistentObject
								implements Cloneable, Serializable
{
	private static JdbcConnection defaultConnection;
	private static String prefix = "";

	// data-members-for-non-key-columns
	public String titre;
	public String email;
	public java.sql.Date mailDate;
	public String  mailKey;

	// key group: "dataId"
	public TypedPersonName dataId;

	// array of changed flags for non-key columns
	public boolean changed[] = {false, false, false, false};

	private transient PropertyRelay binder;
	public static UpdateStatement metadata;
	static
	{
		// Key columns ELEMKEY, NAME, FIRSTNAME, TYP are bound from the dataId fields. The non-key
		// order TITRE, E_MAIL, MAILDATE, MAILKEY is the index order of changed[], so changed[2]
		// stands for MAILDATE.
		metadata = new UpdateStatement("AUTHOR", new String[]{"ELEMKEY", "NAME", "FIRSTNAME", "TYP"}, new String[]{"TITRE", "E_MAIL", "MAILDATE", "MAILKEY"}, new String[]{"ELEMKEY", "NAME", "FIRSTNAME", "TYP"}, null);
	}

/**
 * Constructor for Author
 */
public Author5() {
	// With no connection given, getConnection() falls back to the default or the shared
	// connection.
	this(null, null);
}
/**
 * Constructor for Author
 */
public Author5(JdbcConnection aConnection)
{
	this(null, aConnection);
}
/**
 * Constructor for Author
 */
public Author5(TypedPersonName argDataId, JdbcConnection aConnection)
{
	// A key group passed in is kept by reference, not copied, so later changes to it show in this
	// bean. With null, a new empty TypedPersonName is created.
	super(aConnection);

	// create key group object
	if (argDataId == null)
		dataId = new TypedPersonName();
	else
		dataId = argDataId;

	// relay property changes of the key group through this bean
	binder = new PropertyRelay(dataId,  this);
}
/**
 * Runs the task with the given id.
 */
final public void invoke(java.lang.String taskID, java.lang.Object[] parms)
			throws java.lang.Exception
{
	// Each id here is the one the matching method hands to startTask when it defers itself. An
	// unknown id does nothing. Only update(dataId) reads parms, so update() may queue null
	// parameters.
	if (taskID.equals("retrieve()"))
	{
		retrieve();
		return;
	}
	if (taskID.equals("add()"))
	{
		insert();
		return;
	}
	if (taskID.equals("delete()"))
	{
		delete();
		return;
	}
	if (taskID.equals("updateAll()"))
	{
		updateAll();
		return;
	}
	if (taskID.equals("update(dataId)"))
	{
		// parms[0] must be a TypedPersonName or null. Null ends in CANT_SET_DATAID_NULL inside
		// updateByDataId.
		updateByDataId((TypedPersonName)parms[0]);
		return;
	}
	if (taskID.equals("update()"))
	{
		update();
		return;
	}
}
/**
 * Sets the lock state; delegates to the superclass.
 */
public final void setBusy(boolean reset)
{
	super.setBusy(reset);
}
/**
 * Sets the email.
 * @param email The email to set
 */
public final void setEmail(String email)
{
	// When enabled is false the value is stored without an event. Like every plain setter this
	// sets no changed flag, so update() skips the column unless its flag is set elsewhere.
	if (enabled)
	{
			String oldValue = this.email;
			this.email = email;
		
			changeNotifier.firePropertyChange("e_mail", oldValue, email);

	}
	else
	{
		this.email = email;
	}
}
/**
 * Sets the data's elemkey.
 * @param argValue The value
 */
public final void setDataElemKey(String argValue)
{
	dataId.setElemKey(argValue);
}
/**
 * Sets the data's firstname.
 * @param argValue The value
 */
public final void setDataFirstName(String argValue)
{
	dataId.setFirstName(argValue);
}
/**
 * Sets the mailDate.
 * @param mailDate The mailDate to set
 */
public final void setMailDate(java.sql.Date mailDate)
{
	if (enabled)
	{
		java.sql.Date oldValue = this.mailDate;
		this.mailDate = mailDate;
		
		changeNotifier.firePropertyChange("maildate", oldValue, mailDate);

	}
	else
	{
		this.mailDate = mailDate;
	}
}
/**
 * Sets the mailKey.
 * @param mailKey The mailKey to set
 */
public final void setMailKey(String mailKey)
{
	if (enabled)
	{
		String oldValue = this.mailKey;
		this.mailKey = mailKey;
		
		changeNotifier.firePropertyChange("mailkey", oldValue, mailKey);

	}
	else
	{
		this.mailKey = mailKey;
	}
}
/**
 * Sets the data's name.
 * @param argValue The value
 */
public final void setDataName(String argValue)
{
	dataId.setName(argValue);
}
/**
 * Sets the titre.
 * @param titre The titre to set
 */
public final void setTitre(String titre)
{
	if (enabled)
	{
		String oldValue = this.titre;
		this.titre = titre;
		
		changeNotifier.firePropertyChange("titre", oldValue, titre);

	}
	else
	{
		this.titre = titre;
	}
}
/**
 * Sets the data's typ.
 * @param argValue The value
 */
public final void setDataTyp(String argValue)
{
	dataId.setTyp(argValue);
}
/**
 * Inserts a row in the AUTHOR table
 */
public final void insert() throws DAException
{
	// if the lock can't be acquired while changes are pending, run this later as a task
	if( !acquireLock() && dirty ) {
		// The id passed to startTask must match a branch of invoke(), which runs the deferred
		// call. If the lock is not acquired but nothing is pending, the method goes on at once.
		startTask( "add()", new Object[] {} );
		return;	// the task will be re-invoked later
	}
	
	try
	{
		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			
		statement = getConnection().getConnection().prepareStatement(
					"INSERT INTO " + getPrefix() + "AUTHOR ("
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
					+ "                   ?) "
					);

		// Key columns are required and length-checked before execution: ELEMKEY up to 10
		// characters, NAME 40, FIRSTNAME 30, TYP at most 1. A 41-character name fails with
		// INVALID_LENGTH before anything reaches the database.
		if (getElemKey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
		if (getElemKey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
		statement.setObject(1, getElemKey(), java.sql.Types.CHAR); 
		if (getName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(2, getName(), java.sql.Types.VARCHAR); 
		if (getFirstName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(3, getFirstName(), java.sql.Types.VARCHAR); 
		if (getTyp() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "typ");
		if (getTyp().length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typ");
		statement.setObject(4, getTyp(), java.sql.Types.CHAR); 
		// Non-key columns may be null and are then bound as SQL NULL. A non-null value is checked
		// against its limit: TITRE 40, E_MAIL 70, MAILKEY 10. MAILDATE has no length check.
		if (titre == null)
			statement.setNull(5, java.sql.Types.VARCHAR); 
		else
		{
			if (titre.length() > 40)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "titre");
			statement.setObject(5, titre, java.sql.Types.VARCHAR); 
		}
		if (email == null)
			statement.setNull(6, java.sql.Types.VARCHAR); 
		else
		{
			if (email.length() > 70)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "e_mail");
			statement.setObject(6, email, java.sql.Types.VARCHAR); 
		}
		if (mailDate == null)
			statement.setNull(7, java.sql.Types.DATE); 
		else
			statement.setDate(7, mailDate); 
		if (mailKey == null)
			statement.setNull(8, java.sql.Types.CHAR); 
		else
		{
			if (mailKey.length() > 10)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "mailkey");
			statement.setObject(8, mailKey, java.sql.Types.CHAR); 
		}
		int rowsAffected;
		// Exactly one row must be affected. Zero or several end in a DAException, after the
		// statement is closed.
		if((rowsAffected = statement.executeUpdate()) == 0)
		{
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		}
		else if(rowsAffected > 1)
		{
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		}
		else
		{
			statement.close();
		}
	}
	catch(java.sql.SQLException theException)
	{
		// SQLExceptions are wrapped with the method name as context. The finally still releases
		// the lock.
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "add() ", theException);
	}
	finally
	{
		closeStatement();
		statement = null;
		// release the lock
		setBusy(false);
	}
	// clear the changed flags of this bean and its key group
	setModified(false);
	// This line and the setModified(false) before it run only after success, so a failed insert
	// leaves the changed flags as they were.
	errorHandler.notifyModified("add()", null);
}
/**
 * Makes a copy of this object
 */
public final Object clone()
{
	// need to clone dataId first
	Author5 theClone =
		new Author5((TypedPersonName)dataId.clone(),datastore);

	// copy the basetype properties directly so that no change events are fired
	theClone.titre = titre; 
	theClone.email = email; 
	theClone.mailDate = mailDate; 
	theClone.mailKey = mailKey; 

	// The clone has its own key group but shares the datastore. Its changed flags start all false,
	// whatever this bean's flags hold.
	return theClone;
}
/**
 * Deletes a row from the AUTHOR table
 */
public final void delete() throws DAException
{
	// if the lock can't be acquired while changes are pending, run this later as a task
	if( !acquireLock() && dirty ) {
		startTask( "delete()", new Object[] {} );
		return;	// the task will be re-invoked later
	}
	
	try
	{
		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			
		statement = getConnection().getConnection().prepareStatement(
					"DELETE FROM " + getPrefix() + "AUTHOR WHERE "
					+ "             ELEMKEY = ? AND "
					+ "             NAME = ? AND "
					+ "             FIRSTNAME = ? AND "
					+ "             TYP = ? "
					);

		if (getElemKey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
		if (getElemKey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
		statement.setObject(1, getElemKey(), java.sql.Types.CHAR); 
		if (getName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(2, getName(), java.sql.Types.VARCHAR); 
		if (getFirstName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(3, getFirstName(), java.sql.Types.VARCHAR); 
		if (getTyp() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "typ");
		if (getTyp().length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typ");
		statement.setObject(4, getTyp(), java.sql.Types.CHAR); 
		int rowsAffected;
		if((rowsAffected = statement.executeUpdate()) == 0)
		{
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		}
		else if(rowsAffected > 1)
		{
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		}
		else
		{
			statement.close();
		}
	}
	catch(java.sql.SQLException theException)
	{
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "delete() ", theException);
	}
	finally
	{
		closeStatement();
		statement = null;
		// release the lock
		setBusy(false);
	}
	// clear the changed flags of this bean and its key group
	setModified(false);
	errorHandler.notifyModified("delete()", null);
}
/**
 * compare all of our attributes with another Author
 */
public final boolean equals(Object comparisonObject)
{
	// If the comparisonObject is not an Author, return
	if (!(comparisonObject instanceof Author5))
		return false;
	// compare the real attributes of the comparison copy
	Author5 genericCompare = (Author5) comparisonObject;
	if (!dataId.equals(genericCompare.dataId))
		return false;
	// A null field equals only a null field, and identical references skip the equals call.
	if (titre != genericCompare.titre)
	{
		if (titre == null || genericCompare.titre == null )
			return false;
		if (!titre.equals(genericCompare.titre))
			return false;
	};
	if (email != genericCompare.email)
	{
		if (email == null || genericCompare.email == null )
			return false;
		if (!email.equals(genericCompare.email))
			return false;
	};
	if (mailDate != genericCompare.mailDate)
	{
		if (mailDate == null || genericCompare.mailDate == null )
			return false;
		if (!mailDate.equals(genericCompare.mailDate))
			return false;
	};
	if (mailKey != genericCompare.mailKey)
	{
		if (mailKey == null || genericCompare.mailKey == null )
			return false;
		if (!mailKey.equals(genericCompare.mailKey))
			return false;
	};
	return true;
}
/**
 * Returns the JdbcConnection used by Author.
 */
public final JdbcConnection getConnection()
{
	// check for this data-class override, then datastore, then default
	if (getDefaultConnection() != null)
		return getDefaultConnection();
	// A static default connection overrides the datastore of every Author5. Without either, the
	// shared JdbcConnection instance is used.
	return (datastore != null) ? datastore : JdbcConnection.getInstance();
}
/**
 * Returns the static default JdbcConnection to use for Author.
 */
public final static JdbcConnection getDefaultConnection()
{
	return defaultConnection;
}
/**
 * Returns the data's elemkey property
 */
public final String getElemKey()
{
	return dataId.elemKey;
}
/**
 * Returns the data's firstname property
 */
public final String getFirstName()
{
	return dataId.firstName;
}
/**
 * Returns the data's name property
 */
public final String getName()
{
	return dataId.name;
}
/**
 * Returns the key group object
 */
public final BaseBean getOwner()
{
	return dataId;
}
/**
 * Returns the static database prefix to use for Author Ex: x.Author
 */
public final static String getPrefix()
{
	return prefix;
}
/**
 * Returns the data's typ property
 */
public final String getTyp()
{
	return dataId.typ;
}
public final boolean hasChildren()
{
	return true;
}
/**
 * Return true if this bean or the key group object has been modified
 */
public final boolean isModified()
{
	if (super.isModified() || dataId.modified)
		return true;
	return false;
}
/**
 * Retrieves a row from the AUTHOR table based on Author's keys
 */
public final void retrieve() throws DAException
{
	// if the lock can't be acquired while changes are pending, run this later as a task
	if( !acquireLock() && dirty ) {
		startTask( "retrieve()", new Object[] {} );
		return;	// the task will be re-invoked later
	}
	
	try
	{
		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			
		statement = getConnection().getConnection().prepareStatement(
					"SELECT "
					+ "             TITRE,"
					+ "             E_MAIL,"
					+ "             MAILDATE,"
					+ "             MAILKEY "
					+ "        FROM "+getPrefix()+"AUTHOR WHERE "
					+ "             ELEMKEY = ? AND "
					+ "             NAME = ? AND "
					+ "             FIRSTNAME = ? AND "
					+ "             TYP = ? "
					);

		if (getElemKey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
		if (getElemKey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
		statement.setObject(1, getElemKey(), java.sql.Types.CHAR); 
		if (getName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(2, getName(), java.sql.Types.VARCHAR); 
		if (getFirstName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(3, getFirstName(), java.sql.Types.VARCHAR); 
		if (getTyp() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "typ");
		if (getTyp().length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typ");
		statement.setObject(4, getTyp(), java.sql.Types.CHAR); 
		java.sql.ResultSet theResults = statement.executeQuery();
		// Only the first matching row is read, and no row raises METHOD_NO_RESULTS. Values go
		// through the plain setters, so they fire change events while enabled but set no changed
		// flags. The setModified(false) below clears any flags set earlier.
		if (theResults.next())
		{
			setTitre(theResults.getString(1));
			// wasNull refers to the column read just before it, so each check must stay right
			// after its getter.
			if (theResults.wasNull())
				setTitre((String)null);
			setEmail(theResults.getString(2));
			if (theResults.wasNull())
				setEmail((String)null);
			setMailDate(theResults.getDate(3));
			if (theResults.wasNull())
				setMailDate((java.sql.Date)null);
			setMailKey(theResults.getString(4));
			if (theResults.wasNull())
				setMailKey((String)null);
			statement.close();
		}
		else
		{
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
		}
	}
	catch(java.sql.SQLException theException)
	{
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "retrieve() ", theException);
	}
	finally
	{
		closeStatement();
		statement = null;
		// release the lock
		setBusy(false);
	}
	// clear the changed flags of this bean and its key group
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()", null);
}
/**
 * sets the column changed flags to indicate that everything will have to be updated
 */
public final void markAllChanged()
{
	// mark nonprimary columns
	for (int i = 0; i < changed.length; i++)
		changed[i] = true;
}
/**
 * Sets the dataId for the possibly aggregated object.
 */
public final void setDataId(TypedPersonName argDataId)
	throws DAException
{
	// Null is rejected before any field changes, so dataId is never null and oldValue below always
	// has key fields to read.
	if (argDataId == null)
		throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
	TypedPersonName oldValue = dataId;
	dataId = argDataId;
	// The relay is re-pointed so it follows the new key group rather than the one being replaced.
	binder.setSource(dataId);
	
	// mark dirty
	setModified(true);
	
	// mark all columns in the dataId group dirty now
	for (int i = 0; i < dataId.changedFlags.length; i++)
		dataId.changedFlags[i] = true;

	// notify change listeners - use old value and new
	firePropertyChange("dataId", oldValue, argDataId);
	// notify change listeners of each key value
	firePropertyChange("elemkey", oldValue.elemKey, argDataId.elemKey);
	firePropertyChange("name", oldValue.name, argDataId.name);
	firePropertyChange("firstname", oldValue.firstName, argDataId.firstName);
	firePropertyChange("typ", oldValue.typ, argDataId.typ);
}
/**
 * Sets the static default JdbcConnection to use for Author.
 */
public final static void setDefaultConnection(JdbcConnection newDefaultConnection)
{
	defaultConnection = newDefaultConnection;
}
/**
 * Sets the email.
 * This is the marking setter, which sets the instance variable value and marks the changed flag
 * @param email The email to set
 */
final public void setEmailAndMark(String email)
{
		String oldValue = this.email;
		
		// Marking setters fire the event whether or not enabled is set. Index 1 is E_MAIL in the
		// metadata column order.
		changed[1] = true;	// set the changed flag to say this must be updated
		this.email = email;
		setModified(true);
		
		changeNotifier.firePropertyChange("e_mail", oldValue, email);

}
/**
 * Sets the data's elemkey and marks it changed.
 * @param argValue The value
 */
public final void setDataElemKeyAndMark(String argValue)
{
	dataId.setElemKeyMarked(argValue);
}
/**
 * Sets the data's firstname and marks it changed.
 * @param argValue The value
 */
public final void setDataFirstNameAndMark(String argValue)
{
	dataId.setFirstNameMarked(argValue);
}
/**
 * Sets the mailDate.
 * This is the marking setter, which sets the instance variable value and marks the changed flag
 * @param mailDate The mailDate to set
 */
final public void setMailDateAndMark(java.sql.Date mailDate)
{
		java.sql.Date oldValue = this.mailDate;
		
		changed[2] = true;	// set the changed flag to say this must be updated
		this.mailDate = mailDate;
		setModified(true);
		
		changeNotifier.firePropertyChange("maildate", oldValue, mailDate);

}
/**
 * Sets the mailKey.
 * This is the marking setter, which sets the instance variable value and marks the changed flag
 * @param mailKey The mailKey to set
 */
final public void setMailKeyAndMark(String mailKey)
{
		String oldValue = this.mailKey;
		
		changed[3] = true;	// set the changed flag to say this must be updated
		this.mailKey = mailKey;
		setModified(true);
		
		changeNotifier.firePropertyChange("mailkey", oldValue, mailKey);

}
/**
 * Sets the modified state; clearing it also resets all of our changed flags.
 */
public final void setModified(boolean set)
{
	// Only clearing cascades: false resets the key group and every changed flag, while true leaves
	// the flags as they are.
	if(!set)
	{
		dataId.setModified(false);
		for(int c = 0; c < changed.length; c++)
			changed[c] = false;
	}
	// need to finish from superclass impl
	super.setModified(set);
}
/**
 * Sets the data's name and marks it changed.
 * @param argValue The value
 */
public final void setDataNameAndMark(String argValue)
{
	dataId.setNameMarked(argValue);
}
/**
 * Sets the static database prefix to use for Author Ex: x.Author
 * A dot separator is appended if missing.
 */
public final static void setPrefix(String newPrefix)
{
	// Null and "" both leave no prefix. "x" becomes "x." and "x." is kept, so statements name
	// x.AUTHOR. The prefix is static and applies to every Author5.
	if (newPrefix == null)
		prefix = "";
	else if (newPrefix.equals(""))
		prefix = newPrefix;
	else if (!newPrefix.endsWith("."))
		prefix = newPrefix+".";
	else
		prefix = newPrefix;
}
/**
 * Sets the titre.
 * This is the marking setter, which sets the instance variable value and marks the changed flag
 * @param titre The titre to set
 */
final public void setTitreAndMark(String titre)
{
		String oldValue = this.titre;
		
		changed[0] = true;	// set the changed flag to say this must be updated
		this.titre = titre;
		setModified(true);
		
		changeNotifier.firePropertyChange("titre", oldValue, titre);

}
/**
 * Sets the data's typ and marks it changed.
 * @param argValue The value
 */
public final void setDataTypAndMark(String argValue)
{
	dataId.setTypMarked(argValue);
}
/**
 * Returns the property values of this bean.
 */
public final String toString()
{
	return	toDelimitedString(".");
}
/**
 * Returns the property values of this bean.
 */
public final String toDelimitedString(String delimiter)
{
	// Null fields print as "null". With "." and only the key a, b, c, d set, this gives
	// a.b.c.d.null.null.null.null.
	return getElemKey() + delimiter + getName() + delimiter + getFirstName() + delimiter + getTyp() + delimiter + titre + delimiter + email + delimiter + mailDate + delimiter + mailKey;
}
/**
 * Updates the changed non-key columns of the row in the AUTHOR table
 */
public final void update() throws DAException
{
	// if the lock can't be acquired while changes are pending, run this later as a task
	if( !acquireLock() && dirty ) {
		startTask( "update()", null );
		return;	// the task will be re-invoked later
	}
	
	try
	{
		int pstmtNum = 1;
		// An unmodified bean raises NO_CHANGES_MADE, and the finally still releases the lock.
		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		// make sure something has changed
		if(!isModified())
			throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");

		// When the key group has changed, every non-key column is flagged, so all four are bound
		// and written, not only those set through the marking setters.
		if (dataId.modified)
		{
			markAllChanged();
		}
			
		// The binds below fill one placeholder for each flagged non-key column, in TITRE, E_MAIL,
		// MAILDATE, MAILKEY order, then the four key columns. The statement built from the same
		// flags must list its placeholders in that order. With only changed[1] and changed[3] set,
		// email is parameter 1, mailKey is 2, and ELEMKEY to TYP are 3 to 6.
		statement = getConnection().getConnection().prepareStatement(metadata.buildUpdate(getPrefix(), changed));
		if (changed[0])
		{
			if (titre == null)
				statement.setNull(pstmtNum++, java.sql.Types.VARCHAR); 
			else
			{
				if (titre.length() > 40)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "titre");
				statement.setObject(pstmtNum++, titre, java.sql.Types.VARCHAR); 
			}
		};
		if (changed[1])
		{
			if (email == null)
				statement.setNull(pstmtNum++, java.sql.Types.VARCHAR); 
			else
			{
				if (email.length() > 70)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "e_mail");
				statement.setObject(pstmtNum++, email, java.sql.Types.VARCHAR); 
			}
		};
		if (changed[2])
		{
			if (mailDate == null)
				statement.setNull(pstmtNum++, java.sql.Types.DATE); 
			else
				statement.setDate(pstmtNum++, mailDate); 
		};
		if (changed[3])
		{
			if (mailKey == null)
				statement.setNull(pstmtNum++, java.sql.Types.CHAR); 
			else
			{
				if (mailKey.length() > 10)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "mailkey");
				statement.setObject(pstmtNum++, mailKey, java.sql.Types.CHAR); 
			}
		};
		if (getElemKey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
		if (getElemKey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
		statement.setObject(pstmtNum++, getElemKey(), java.sql.Types.CHAR); 
		if (getName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(pstmtNum++, getName(), java.sql.Types.VARCHAR); 
		if (getFirstName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(pstmtNum++, getFirstName(), java.sql.Types.VARCHAR); 
		if (getTyp() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "typ");
		if (getTyp().length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typ");
		statement.setObject(pstmtNum++, getTyp(), java.sql.Types.CHAR); 
		int rowsAffected;
		if((rowsAffected = statement.executeUpdate()) == 0)
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		else if(rowsAffected > 1)
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
	}
	catch(java.sql.SQLException theException)
	{
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", theException);
	}
	finally
	{
		// The statement is closed here rather than in each branch because the row-count checks
		// above throw without closing it.
		try
		{
			// the statement is not prepared yet if a check above failed
			if (statement != null)
				statement.close();
		}
		catch(java.sql.SQLException e)
		{
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", e);
		}
		finally
		{
			statement = null;
			// release the lock
			setBusy(false);
		}
	}
	// clear the changed flags of this bean and its key group
	setModified(false);
	errorHandler.notifyModified("update()", null);
}
/**
 * Sets the row's key columns to the given dataId and updates its changed non-key columns in the AUTHOR table
 */
public final void updateByDataId(TypedPersonName p) throws DAException
{
	// if the lock can't be acquired while changes are pending, run this later as a task
	if( !acquireLock() && dirty ) {
		startTask( "update(dataId)", new Object[] {p} );
		return;	// the task will be re-invoked later
	}
	
	try
	{
		int pstmtNum = 1;
		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
		// A null p is rejected before any statement is prepared.
		if (p == null)
		throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
		if (this.dataId.modified)
		{
			markAllChanged();
		}
			
		// Values are bound in three runs: the new key from p, then each flagged non-key column,
		// then the current key. The statement built by buildUpdateCursor from the same flags must
		// take its placeholders in that order. With only changed[0] set, p's key fills 1 to 4,
		// titre fills 5 and the current key fills 6 to 9.
		statement = getConnection().getConnection().prepareStatement(metadata.buildUpdateMixed(getPrefix(), changed));
		if (p.elemKey == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
		if (p.elemKey.length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
		statement.setObject(pstmtNum++, p.elemKey, java.sql.Types.CHAR); 
		if (p.name == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (p.name.length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(pstmtNum++, p.name, java.sql.Types.VARCHAR); 
		if (p.firstName == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (p.firstName.length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(pstmtNum++, p.firstName, java.sql.Types.VARCHAR); 
		if (p.typ == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "typ");
		if (p.typ.length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typ");
		statement.setObject(pstmtNum++, p.typ, java.sql.Types.CHAR); 
		if (changed[0])
		{
			if (titre == null)
				statement.setNull(pstmtNum++, java.sql.Types.VARCHAR); 
			else
			{
				if (titre.length() > 40)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "titre");
				statement.setObject(pstmtNum++, titre, java.sql.Types.VARCHAR); 
			}
		};
		if (changed[1])
		{
			if (email == null)
				statement.setNull(pstmtNum++, java.sql.Types.VARCHAR); 
			else
			{
				if (email.length() > 70)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "e_mail");
				statement.setObject(pstmtNum++, email, java.sql.Types.VARCHAR); 
			}
		};
		if (changed[2])
		{
			if (mailDate == null)
				statement.setNull(pstmtNum++, java.sql.Types.DATE); 
			else
				statement.setDate(pstmtNum++, mailDate); 
		};
		if (changed[3])
		{
			if (mailKey == null)
				statement.setNull(pstmtNum++, java.sql.Types.CHAR); 
			else
			{
				if (mailKey.length() > 10)
					throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "mailkey");
				statement.setObject(pstmtNum++, mailKey, java.sql.Types.CHAR); 
			}
		};
		// The WHERE part uses the current key, which stays as it is until setDataId(p) runs after
		// success.
		if (getElemKey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
		if (getElemKey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
		statement.setObject(pstmtNum++, getElemKey(), java.sql.Types.CHAR); 
		if (getName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(pstmtNum++, getName(), java.sql.Types.VARCHAR); 
		if (getFirstName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(pstmtNum++, getFirstName(), java.sql.Types.VARCHAR); 
		if (getTyp() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "typ");
		if (getTyp().length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typ");
		statement.setObject(pstmtNum++, getTyp(), java.sql.Types.CHAR); 
		int rowsAffected;
		// The bean takes p as its key only after exactly one row changed. setDataId then marks the
		// key group dirty and fires key events, and the setModified(false) after the finally
		// clears those flags again.
		if((rowsAffected = statement.executeUpdate()) == 0)
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		else if(rowsAffected > 1)
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		else
			setDataId(p);
	}
	catch(java.sql.SQLException theException)
	{
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", theException);
	}
	finally
	{
		try
		{
			// the statement is not prepared yet if a check above failed
			if (statement != null)
				statement.close();
		}
		catch(java.sql.SQLException e)
		{
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		}
		finally
		{
			statement = null;
			// release the lock
			setBusy(false);
		}
	}
	// clear the changed flags of this bean and its key group
	setModified(false);
	errorHandler.notifyModified("update(dataId)", null);
}
/**
 * Updates all of the non-key columns in a row in the AUTHOR table
 */
public final void updateAll() throws DAException
{
	// if the lock can't be acquired while changes are pending, run this later as a task
	if( !acquireLock() && dirty ) {
		startTask( "updateAll()", new Object[] {} );
		return;	// the task will be re-invoked later
	}
	
	try
	{
		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
			
		statement = getConnection().getConnection().prepareStatement(
					"UPDATE "+getPrefix()+"AUTHOR SET "
					+ "                   TITRE = ?, "
					+ "                   E_MAIL = ?, "
					+ "                   MAILDATE = ?, "
					+ "                   MAILKEY = ?"
					+ "         WHERE "
					+ "             ELEMKEY = ? AND "
					+ "             NAME = ? AND "
					+ "             FIRSTNAME = ? AND "
					+ "             TYP = ? "
					);

		// Every non-key column is written whatever the changed flags hold, so a null field sets
		// its column to NULL.
		if (titre == null)
			statement.setNull(1, java.sql.Types.VARCHAR); 
		else
		{
			if (titre.length() > 40)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "titre");
			statement.setObject(1, titre, java.sql.Types.VARCHAR); 
		}
		if (email == null)
			statement.setNull(2, java.sql.Types.VARCHAR); 
		else
		{
			if (email.length() > 70)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "e_mail");
			statement.setObject(2, email, java.sql.Types.VARCHAR); 
		}
		if (mailDate == null)
			statement.setNull(3, java.sql.Types.DATE); 
		else
			statement.setDate(3, mailDate); 
		if (mailKey == null)
			statement.setNull(4, java.sql.Types.CHAR); 
		else
		{
			if (mailKey.length() > 10)
				throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "mailkey");
			statement.setObject(4, mailKey, java.sql.Types.CHAR); 
		}
		if (getElemKey() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
		if (getElemKey().length() > 10)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
		statement.setObject(5, getElemKey(), java.sql.Types.CHAR); 
		if (getName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
		statement.setObject(6, getName(), java.sql.Types.VARCHAR); 
		if (getFirstName() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstName().length() > 30)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
		statement.setObject(7, getFirstName(), java.sql.Types.VARCHAR); 
		if (getTyp() == null)
			throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "typ");
		if (getTyp().length() > 1)
			throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typ");
		statement.setObject(8, getTyp(), java.sql.Types.CHAR); 
		int rowsAffected;
		if((rowsAffected = statement.executeUpdate()) == 0)
		{
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
		}
		else if(rowsAffected > 1)
		{
			statement.close();
			throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
		}
		else
		{
			statement.close();
		}
	}
	catch(java.sql.SQLException theException)
	{
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateAll() ", theException);
	}
	finally
	{
		closeStatement();
		statement = null;
		// release the lock
		setBusy(false);
	}
	// clear the changed flags of this bean and its key group
	setModified(false);
	errorHandler.notifyModified("updateAll()", null);
}
}
