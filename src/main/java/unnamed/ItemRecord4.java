/*
 * Maps one ITEM table row to a persistent object: seventeen public fields mirror the columns in
 * ITEM_TABLE order. Setters update a field and, while enabled is set, fire a lowercase-named
 * property change. insert() checks every field for nullability and length, binds each one in
 * column order to a prepared INSERT, and requires exactly one affected row. The connection is
 * taken from the static shared connection first, then the instance datastore, then
 * JdbcConnection.getInstance(). The static schema prefix is put before the table name of every
 * insert. After a successful insert the modified state is cleared and errorHandler is notified.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.SQLException;

public final class ItemRecord4 extends PersistentObject implements Cloneable, Serializable {

	public String itemNumber = null;

	public String roomNumber = null;

	public String cabNumber = null;

	public String bstackNumber = null;

	public String binderNumber = null;

	public String folderNumber = null;

	public Date creationDate = null;

	public Date modifData = null;

	public String itemState = null;

	public String itemType = null;

	public String itemName = null;

	public String contentType = null;

	public String reference1 = null;

	public String reference2 = null;

	public String reference3 = null;

	public String authorName = null;

	public String authorFirstName = null;

	/**
	 * Seventeen flags, one per field in column order. Within this class only setModified writes
	 * them, resetting all of them to false.
	 */
	public boolean changedFlags[] = {false, false, false, false, false, false, false, false, 
										false, false, false, false, false, false, false, false, 
										false };
		
	/**
	 * The column names follow the same order as the fields and as the placeholders bound by
	 * insert().
	 */
	public static UpdateStatement ITEM_TABLE = 
		new UpdateStatement("ITEM",null,new String[] {
											"ITEMNUMBER",
			                               "ROOMNUMBER",
			                               "CABNUMBER",
			                               "BSTACKNUMBER",
			                               "BINDERNUMBER",
			                               "FOLDERNUMBER",
			                               "CREATIONDATE",
			                               "MODIFDATA",
			                               "ITEMSTATE",
			                               "ITEMTYPE",
			                               "ITEMNAME",
			                               "CONTENTTYPE",
			                               "REFERENCE1",
			                               "REFERENCE2",
			                               "REFERENCE3",
			                               "AUTHORNAME",
			                               "AUTHORFIRSTNAME"},null,null);
	/**
	 * Static, so one value serves every instance. When it is non-null, getConnection returns it
	 * ahead of any per-instance datastore.
	 */
	private static JdbcConnection sharedConnection = null;

	/**
	 * An empty string leaves the table name unqualified. setSchema keeps any non-empty value
	 * ending in a dot, so "APP" becomes "APP." and insert targets APP."ITEM".
	 */
	private static String schema = "";


	public ItemRecord4() {

		// No datastore is set, so getConnection falls through to the shared connection or to
		// JdbcConnection.getInstance().
		super(null);
	}

	public ItemRecord4(JdbcConnection db) {

		super(db);
	}

	/**
	 * Routes a deferred task back to its method. Only "add()", the name insert uses with
	 * startTask, is recognised, and any other name is silently ignored.
	 */
	public final void invoke(String taskName, Object args[]) throws Exception {

		if (taskName.equals("add()")) { 
			insert();
		} 
	} 

	/**
	 * Every setter follows this pattern: while enabled, it saves the old value, assigns the new
	 * one and fires changeNotifier with the lowercase column name; otherwise it only assigns and
	 * no listener hears about the change.
	 */
	public final void setAuthorFirstName(String newValue) {

		if (enabled) {
			String oldV = authorFirstName;
			authorFirstName = newValue;
			changeNotifier.firePropertyChange("authorfirstname", oldV, newValue);

		} else
			authorFirstName = newValue;

	} 


	public final void setAuthorName(String newValue) {

		if (enabled) {
			String oldV = authorName;
			authorName = newValue;
			changeNotifier.firePropertyChange("authorname", oldV, newValue);

		} else
			authorName = newValue;

	}


	public final void setBinderNumber(String newValue) {

		if (enabled) {
			String oldV = binderNumber;
			binderNumber = newValue;
			changeNotifier.firePropertyChange("bindernumber", oldV, newValue);

		} else
			binderNumber = newValue;

	}


	public final void setBstackNumber(String newValue) {

		if (enabled) {
			String oldV = bstackNumber;
			bstackNumber = newValue;
			changeNotifier.firePropertyChange("bstacknumber", oldV, newValue);

		} else
			bstackNumber = newValue;

	}


	/**
	 * Delegates unchanged. insert calls it with false in its finally block.
	 */
	public final void setBusy(boolean newValue) {

		super.setBusy(newValue);
	}

	public final void setCabNumber(String newValue) {

		if (enabled) {
			String oldV = cabNumber;
			cabNumber = newValue;
			changeNotifier.firePropertyChange("cabnumber", oldV, newValue);

		} else
			cabNumber = newValue;

	}


	public final void setContentType(String newValue) {

		if (enabled) {
			String oldV = contentType;
			contentType = newValue;
			changeNotifier.firePropertyChange("contenttype", oldV, newValue);

		} else
			contentType = newValue;

	}


	/**
	 * The Date is stored by reference, so later mutation of the caller's object also changes this
	 * record.
	 */
	public final void setCreationDate(Date newValue) {

		if (enabled) {
			Date oldV = creationDate;
			creationDate = newValue;
			changeNotifier.firePropertyChange("creationdate", oldV, newValue);

		} else
			creationDate = newValue;

	}


	public final void setFolderNumber(String newValue) {

		if (enabled) {
			String oldV = folderNumber;
			folderNumber = newValue;
			changeNotifier.firePropertyChange("foldernumber", oldV, newValue);

		} else
			folderNumber = newValue;

	}


	public final void setItemName(String newValue) {

		if (enabled) {
			String oldV = itemName;
			itemName = newValue;
			changeNotifier.firePropertyChange("itemname", oldV, newValue);

		} else
			itemName = newValue;

	}


	public final void setItemNumber(String newValue) {

		if (enabled) {
			String oldV = itemNumber;
			itemNumber = newValue;
			changeNotifier.firePropertyChange("itemnumber", oldV, newValue);

		} else
			itemNumber = newValue;

	}


	public final void setItemState(String newValue) {

		if (enabled) {
			String oldV = itemState;
			itemState = newValue;
			changeNotifier.firePropertyChange("itemstate", oldV, newValue);

		} else
			itemState = newValue;

	}


	public final void setItemType(String newValue) {

		if (enabled) {
			String oldV = itemType;
			itemType = newValue;
			changeNotifier.firePropertyChange("itemtype", oldV, newValue);

		} else
			itemType = newValue;

	}


	public final void setModifData(Date newValue) {

		if (enabled) {
			Date oldV = modifData;
			modifData = newValue;
			changeNotifier.firePropertyChange("modifdata", oldV, newValue);

		} else
			modifData = newValue;

	}


	public final void setReference1(String newValue) {

		if (enabled) {
			String oldV = reference1;
			reference1 = newValue;
			changeNotifier.firePropertyChange("reference1", oldV, newValue);

		} else
			reference1 = newValue;

	}


	public final void setReference2(String newValue) {

		if (enabled) {
			String oldV = reference2;
			reference2 = newValue;
			changeNotifier.firePropertyChange("reference2", oldV, newValue);

		} else
			reference2 = newValue;

	}


	public final void setReference3(String newValue) {

		if (enabled) {
			String oldV = reference3;
			reference3 = newValue;
			changeNotifier.firePropertyChange("reference3", oldV, newValue);

		} else
			reference3 = newValue;

	}


	public final void setRoomNumber(String newValue) {

		if (enabled) {
			String oldV = roomNumber;
			roomNumber = newValue;
			changeNotifier.firePropertyChange("roomnumber", oldV, newValue);

		} else
			roomNumber = newValue;

	}


	public final void insert() throws DAException {

		// hand the insert off as a task when the record cannot be used directly
		if (!acquireLock() && dirty) {
			// A direct insert is deferred only when acquireLock fails and dirty is also set. In
			// that case the work goes to startTask as "add()", which invoke maps back to this
			// method, and no SQL runs now. When the lock fails but dirty is false, execution
			// continues with the direct insert.
			startTask("add()", new Object[0]);
			return;
		}

		try {
			// The shared and datastore branches of getConnection return only non-null values, so
			// null can only come from JdbcConnection.getInstance().
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			// The SQL is built from the schema prefix and the quoted column names in ITEM_TABLE
			// order, with seventeen placeholders. The empty-string pieces and padding spaces do
			// not change the statement. The statement is assigned to the field before validation,
			// so a validation exception still leaves it for closeStatement in finally.
			statement = 
				getConnection().getConnection().prepareStatement("INSERT INTO " + getSchema() + "\"ITEM\" (" + "                   \"ITEMNUMBER\","
					+ "" + "                   \"ROOMNUMBER\"," + "" + "                   \"CABNUMBER\"," + ""
					+ "                   \"BSTACKNUMBER\"," + "" + "                   \"BINDERNUMBER\"," + ""
					+ "                   \"FOLDERNUMBER\"," + "" + "                   \"CREATIONDATE\"," + ""
					+ "                   \"MODIFDATA\"," + "" + "                   \"ITEMSTATE\"," + ""
					+ "                   \"ITEMTYPE\"," + "" + "                   \"ITEMNAME\"," + ""
					+ "                   \"CONTENTTYPE\"," + "" + "                   \"REFERENCE1\"," + ""
					+ "                   \"REFERENCE2\"," + "" + "                   \"REFERENCE3\"," + ""
					+ "                   \"AUTHORNAME\"," + "" + "                   \"AUTHORFIRSTNAME\" )" + ""
					+ "           VALUES (?," + "" + "                   ?," + "" + "                   ?," + ""
					+ "                   ?," + "" + "                   ?," + "" + "                   ?," + ""
					+ "                   ?," + "" + "                   ?," + "" + "                   ?," + ""
					+ "                   ?," + "" + "                   ?," + "" + "                   ?," + ""
					+ "                   ?," + "" + "                   ?," + "" + "                   ?," + ""
					+ "                   ?," + "                   ?) ");

			// Required text columns follow one rule: null throws COLUMN_NOT_NULLABLE, a value over
			// the limit throws INVALID_LENGTH, and otherwise the value is bound. Each check runs
			// just before its own bind, so the first invalid field in column order is the one
			// reported.
			if (this.itemNumber == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "itemnumber");

			// The limit is ten characters: "ABCDEFGHIJ" passes, and "ABCDEFGHIJK" (11) throws. An
			// empty string passes because only the upper bound is checked.
			if (this.itemNumber.length() > 10)
				throw new DAException("INVALID_LENGTH", "itemnumber");

			statement.setObject(1, this.itemNumber, java.sql.Types.CHAR);

			if (this.roomNumber == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "roomnumber");

			if (this.roomNumber.length() > 10)
				throw new DAException("INVALID_LENGTH", "roomnumber");

			statement.setObject(2, this.roomNumber, java.sql.Types.CHAR);

			if (this.cabNumber == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "cabnumber");

			if (this.cabNumber.length() > 10)
				throw new DAException("INVALID_LENGTH", "cabnumber");

			statement.setObject(3, this.cabNumber, java.sql.Types.CHAR);

			if (this.bstackNumber == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "bstacknumber");

			if (this.bstackNumber.length() > 10)
				throw new DAException("INVALID_LENGTH", "bstacknumber");

			statement.setObject(4, this.bstackNumber, java.sql.Types.CHAR);

			if (this.binderNumber == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "bindernumber");

			if (this.binderNumber.length() > 10)
				throw new DAException("INVALID_LENGTH", "bindernumber");

			statement.setObject(5, this.binderNumber, java.sql.Types.CHAR);

			if (this.folderNumber == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "foldernumber");

			if (this.folderNumber.length() > 10)
				throw new DAException("INVALID_LENGTH", "foldernumber");

			statement.setObject(6, this.folderNumber, java.sql.Types.CHAR);

			// The date columns are checked only for null and are bound with setDate.
			if (this.creationDate == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "creationdate");

			statement.setDate(7, this.creationDate);

			if (this.modifData == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "modifdata");

			statement.setDate(8, this.modifData);

			if (this.itemState == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "itemstate");

			// At most one character is allowed. "A" passes, "AB" throws, and "" still passes
			// because its length of 0 is not greater than 1.
			if (this.itemState.length() > 1)
				throw new DAException("INVALID_LENGTH", "itemstate");

			statement.setObject(9, this.itemState, java.sql.Types.CHAR);

			if (this.itemType == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "itemtype");

			if (this.itemType.length() > 1)
				throw new DAException("INVALID_LENGTH", "itemtype");

			statement.setObject(10, this.itemType, java.sql.Types.CHAR);

			if (this.itemName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "itemname");

			if (this.itemName.length() > 255)
				throw new DAException("INVALID_LENGTH", "itemname");

			// Item names of up to 255 characters are bound as VARCHAR.
			statement.setObject(11, this.itemName, java.sql.Types.VARCHAR);

			// The optional columns, contentType and reference1 to reference3, bind SQL NULL when
			// absent. Only a non-null value is checked against the 40-character limit.
			if (this.contentType == null)
				statement.setNull(12, java.sql.Types.VARCHAR);
			else {
				if (this.contentType.length() > 40)
					throw new DAException("INVALID_LENGTH", "contenttype");

				statement.setObject(12, this.contentType, java.sql.Types.VARCHAR);
			}

			if (this.reference1 == null)
				statement.setNull(13, java.sql.Types.VARCHAR);
			else {
				if (this.reference1.length() > 40)
					throw new DAException("INVALID_LENGTH", "reference1");

				statement.setObject(13, this.reference1, java.sql.Types.VARCHAR);
			}

			if (this.reference2 == null)
				statement.setNull(14, java.sql.Types.VARCHAR);
			else {
				if (this.reference2.length() > 40)
					throw new DAException("INVALID_LENGTH", "reference2");

				statement.setObject(14, this.reference2, java.sql.Types.VARCHAR);
			}

			if (this.reference3 == null)
				statement.setNull(15, java.sql.Types.VARCHAR);
			else {
				if (this.reference3.length() > 40)
					throw new DAException("INVALID_LENGTH", "reference3");

				statement.setObject(15, this.reference3, java.sql.Types.VARCHAR);
			}

			// The author columns are required again: the name may have up to 40 characters and the
			// first name up to 30.
			if (this.authorName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "authorname");

			if (this.authorName.length() > 40)
				throw new DAException("INVALID_LENGTH", "authorname");

			statement.setObject(16, this.authorName, java.sql.Types.VARCHAR);

			if (this.authorFirstName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "authorfirstname");

			if (this.authorFirstName.length() > 30)
				throw new DAException("INVALID_LENGTH", "authorfirstname");

			statement.setObject(17, this.authorFirstName, java.sql.Types.VARCHAR);

			int rowCount;

			// Exactly one affected row counts as success. Zero or several rows close the statement
			// and throw, and the finally block closes it again through closeStatement.
			if ((rowCount = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if (rowCount > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}

			statement.close();

		} catch (SQLException sqle) {
			// Any SQLException from preparing, binding or executing is wrapped with the task name
			// "add() " and kept as the cause.
			throw new DAException("ERROR_IN_METHOD", "add() ", sqle);
		} 
		finally {
			// Runs on success and on every exception: it releases the statement, clears the field
			// and resets the busy state.
			closeStatement();
			statement = null;
			setBusy(false);
		} 

		// Reached only when no exception was thrown. It resets the modified state and all
		// changedFlags, then reports the completed "add()" to errorHandler.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	} 

	public final Object clone() {

		// The clone shares this record's datastore and copies all seventeen field references, so
		// Date objects are shared between the two. It gets its own changedFlags array, with every
		// entry false.
		ItemRecord4 c = new ItemRecord4(datastore);

		c.itemNumber = this.itemNumber;
		c.roomNumber = this.roomNumber;
		c.cabNumber = this.cabNumber;
		c.bstackNumber = this.bstackNumber;
		c.binderNumber = this.binderNumber;
		c.folderNumber = this.folderNumber;
		c.creationDate = this.creationDate;
		c.modifData = this.modifData;
		c.itemState = this.itemState;
		c.itemType = this.itemType;
		c.itemName = this.itemName;
		c.contentType = this.contentType;
		c.reference1 = this.reference1;
		c.reference2 = this.reference2;
		c.reference3 = this.reference3;
		c.authorName = this.authorName;
		c.authorFirstName = this.authorFirstName;

		return c;
	}

	/**
	 * Compares all seventeen fields with the same null-aware rule: two nulls match, and a single
	 * null does not. The connection and the flags are ignored.
	 */
	public final boolean equals(Object obj) {

		if (!(obj instanceof ItemRecord4))
			return false;

		ItemRecord4 a = (ItemRecord4) obj;

		if (this.itemNumber != a.itemNumber)
			if ((this.itemNumber == null) || (a.itemNumber == null))
				return false;
			else if (!(this.itemNumber.equals(a.itemNumber)))
				return false;

		if (this.roomNumber != a.roomNumber)
			if ((this.roomNumber == null) || (a.roomNumber == null))
				return false;
			else if (!(this.roomNumber.equals(a.roomNumber)))
				return false;

		if (this.cabNumber != a.cabNumber)
			if ((this.cabNumber == null) || (a.cabNumber == null))
				return false;
			else if (!(this.cabNumber.equals(a.cabNumber)))
				return false;

		if (this.bstackNumber != a.bstackNumber)
			if ((this.bstackNumber == null) || (a.bstackNumber == null))
				return false;
			else if (!(this.bstackNumber.equals(a.bstackNumber)))
				return false;

		if (this.binderNumber != a.binderNumber)
			if ((this.binderNumber == null) || (a.binderNumber == null))
				return false;
			else if (!(this.binderNumber.equals(a.binderNumber)))
				return false;

		if (this.folderNumber != a.folderNumber)
			if ((this.folderNumber == null) || (a.folderNumber == null))
				return false;
			else if (!(this.folderNumber.equals(a.folderNumber)))
				return false;

		if (this.creationDate != a.creationDate)
			if ((this.creationDate == null) || (a.creationDate == null))
				return false;
			else if (!(this.creationDate.equals(a.creationDate)))
				return false;

		if (this.modifData != a.modifData)
			if ((this.modifData == null) || (a.modifData == null))
				return false;
			else if (!(this.modifData.equals(a.modifData)))
				return false;

		if (this.itemState != a.itemState)
			if ((this.itemState == null) || (a.itemState == null))
				return false;
			else if (!(this.itemState.equals(a.itemState)))
				return false;

		if (this.itemType != a.itemType)
			if ((this.itemType == null) || (a.itemType == null))
				return false;
			else if (!(this.itemType.equals(a.itemType)))
				return false;

		if (this.itemName != a.itemName)
			if ((this.itemName == null) || (a.itemName == null))
				return false;
			else if (!(this.itemName.equals(a.itemName)))
				return false;

		if (this.contentType != a.contentType)
			if ((this.contentType == null) || (a.contentType == null))
				return false;
			else if (!(this.contentType.equals(a.contentType)))
				return false;

		if (this.reference1 != a.reference1)
			if ((this.reference1 == null) || (a.reference1 == null))
				return false;
			else if (!(this.reference1.equals(a.reference1)))
				return false;

		if (this.reference2 != a.reference2)
			if ((this.reference2 == null) || (a.reference2 == null))
				return false;
			else if (!(this.reference2.equals(a.reference2)))
				return false;

		if (this.reference3 != a.reference3)
			if ((this.reference3 == null) || (a.reference3 == null))
				return false;
			else if (!(this.reference3.equals(a.reference3)))
				return false;

		if (this.authorName != a.authorName)
			if ((this.authorName == null) || (a.authorName == null))
				return false;
			else if (!(this.authorName.equals(a.authorName)))
				return false;

		if (this.authorFirstName != a.authorFirstName)
			if ((this.authorFirstName == null) || (a.authorFirstName == null))
				return false;
			else if (!(this.authorFirstName.equals(a.authorFirstName)))
				return false;

		return true;
	} 

	/**
	 * Priority order: the static shared connection, then the datastore given to the constructor,
	 * then the JdbcConnection singleton.
	 */
	public final JdbcConnection getConnection() {

		if (getSharedConnection() != null)
			return getSharedConnection();
		else if (this.datastore != null)
			return this.datastore;
		else
			return JdbcConnection.getInstance();
	} 

	public static final JdbcConnection getSharedConnection() {

		return sharedConnection;
	}

	public static final String getSchema() {

		return schema;
	}

	/**
	 * An ITEM row carries its key in its own columns, so there is no key bean.
	 */
	public final BaseBean getOwner() {
		return null;
	}

	/**
	 * Always false.
	 */
	public final boolean hasChildren() {

		return false;
	}

	public final boolean isModified() {

		return super.isModified();
	}

	/**
	 * Passing false resets every changedFlags entry before the base class records the state.
	 * Passing true leaves the flags as they are.
	 */
	public final void setModified(boolean newValue) {

		if (newValue == false)
			for (int i = 0; i < changedFlags.length; i++)
				changedFlags[i] = false;

		super.setModified(newValue);
	}

	/**
	 * Static, so the change applies to every later insert from any instance. Examples: null and ""
	 * both give "", "APP" gives "APP.", and "APP." is kept as is.
	 */
	public static final void setSchema(String newSchema) {

		if (newSchema == null)
			schema = "";
		else if (newSchema.equals("")) {
			schema = newSchema;
		} else {
			if (!(newSchema.endsWith(".")))
				schema = newSchema + ".";
			else
				schema = newSchema;
		}
	}

	public final String toString() {

		return this.toDelimited(".");
	}

	/**
	 * Joins all seventeen fields in column order with delim between them. StringBuffer.append
	 * writes a null field as "null", and toString uses "." as the delimiter.
	 */
	public final String toDelimited(String delim) {

		return new StringBuffer().append(itemNumber).append(delim).append(roomNumber).append(delim).append(cabNumber)
			.append(delim).append(bstackNumber).append(delim).append(binderNumber).append(delim).append(folderNumber)
			.append(delim).append(creationDate).append(delim).append(modifData).append(delim).append(itemState)
			.append(delim).append(itemType).append(delim).append(itemName).append(delim).append(contentType).append(
			delim).append(reference1).append(delim).append(reference2).append(delim).append(reference3).append(delim)
			.append(authorName).append(delim).append(authorFirstName).toString();
	}

}
