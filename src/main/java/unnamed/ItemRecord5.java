/*
 * Maps one row of the ITEM table to a record object with 17 public column fields, one change flag
 * per column, and a JDBC insert. add() takes a lock or defers itself through startTask, then
 * resolves a connection through getConnection(). It checks each field for null and length in
 * column order and binds them to a prepared INSERT. It then requires exactly one affected row and
 * finally clears the modified state. clone(), equals() and toDelimitedString() all walk the same
 * 17 fields in that same column order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.SQLException;

public final class ItemRecord5 extends PersistentObject implements Cloneable,
		Serializable {

	/**
	 * Returned by getDefaultConnection(), which getConnection() tries only when this record has no
	 * connection of its own.
	 */
	private static JdbcConnection sharedConnection;
	/**
	 * Prefixed directly to the table name in the INSERT text, so any non-empty value must carry
	 * its own separator.
	 */
	private static String schema = "";

	public String itemNumber = null;
	public String roomNumber = null;
	public String cabNumber = null;
	public String bstackNumber = null;
	public String binderNumber = null;
	public String folderNumber = null;
	public java.sql.Date creationDate = null;
	public java.sql.Date modifDate = null;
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
	 * Holds one flag per column field (17 in all), in the same order as the columns;
	 * setModified(false) resets every flag.
	 */
	public boolean changedFlags[] = { false, false, false, false, false, false,
			false, false, false, false, false, false, false, false, false,
			false, false };

	static {
		// Names the ITEM table and its 17 columns in the same order the INSERT binds them; the
		// column for modifDate is MODIFDATA. The instance is not kept, so any effect lies inside
		// the constructor.
		new UpdateStatement(
				"ITEM",
				null,
				new String[] { "ITEMNUMBER", "ROOMNUMBER", "CABNUMBER",
						"BSTACKNUMBER", "BINDERNUMBER", "FOLDERNUMBER",
						"CREATIONDATE", "MODIFDATA", "ITEMSTATE", "ITEMTYPE",
						"ITEMNAME", "CONTENTTYPE", "REFERENCE1", "REFERENCE2",
						"REFERENCE3", "AUTHORNAME", "AUTHORFIRSTNAME" }, null, null);
	}

	public ItemRecord5() {
		super(null);
	}

	public ItemRecord5(JdbcConnection conn) {
		super(conn);
	}

	/**
	 * Only the exact string "add()" runs anything, matching the name add() passes to startTask;
	 * any other operation string returns without effect.
	 */
	public final void invoke(String operation, Object o[])
			throws Exception {
		if (operation.equals("add()"))
			add();
	}

	public final void setBusy(boolean b) {
		super.setBusy(b);
	}

	public final void add() throws DAException {
		// When the lock is not acquired and the record is dirty, the insert is handed to startTask
		// and nothing is written now. When the lock is not acquired but the record is clean,
		// execution falls through to the insert.
		if (!acquireLock())
			if (dirty) {
				startTask("add()", new Object[0]);
				return;
			}

		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			// The 17 placeholders must stay in the same order as the column list, because the
			// binding below fills them by position.
			statement = getConnection().getConnection().prepareStatement(
					"INSERT INTO " 
							+ getSchema() + "ITEM (" 
							+ "                   ITEMNUMBER," 
							+ "                   ROOMNUMBER," 
							+ "                   CABNUMBER," 
							+ "                   BSTACKNUMBER," 
							+ "                   BINDERNUMBER," 
							+ "                   FOLDERNUMBER," 
							+ "                   CREATIONDATE," 
							+ "                   MODIFDATA," 
							+ "                   ITEMSTATE,"
							+ "                   ITEMTYPE,"
							+ "                   ITEMNAME,"
							+ "                   CONTENTTYPE,"
							+ "                   REFERENCE1,"
							+ "                   REFERENCE2,"
							+ "                   REFERENCE3,"
							+ "                   AUTHORNAME,"
							+ "                   AUTHORFIRSTNAME )" 
							+ "           VALUES (?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?,"
							+ "                   ?) ");
			// Uses a 1-based JDBC parameter index: each ++i bumps it before use, so the first bind
			// goes to 1 and the last to 17.
			int i = 0;
			// set the attributes...
			// ---------------------------------------------
			if (itemNumber == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "itemnumber");
			// These limits are counted in Java chars: 10 for the six number columns, 1 for state
			// and type, 255 for the name, 40 for content type, references and author name, 30 for
			// first name. For example, an itemState of "AB" has length 2, which exceeds 1, so
			// INVALID_LENGTH is thrown.
			if (itemNumber.length() > 10)
				throw new DAException("INVALID_LENGTH", "itemnumber");
			statement.setObject(++i, itemNumber, java.sql.Types.CHAR);
			// ---------------------------------------------
			if (roomNumber == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "roomnumber");
			if (roomNumber.length() > 10)
				throw new DAException("INVALID_LENGTH", "roomnumber");
			statement.setObject(++i, roomNumber, java.sql.Types.CHAR);
			// ---------------------------------------------
			if (cabNumber == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "cabnumber");
			if (cabNumber.length() > 10)
				throw new DAException("INVALID_LENGTH", "cabnumber");
			statement.setObject(++i, cabNumber, java.sql.Types.CHAR);
			// ---------------------------------------------
			if (bstackNumber == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "bstacknumber");
			if (bstackNumber.length() > 10)
				throw new DAException("INVALID_LENGTH", "bstacknumber");
			statement.setObject(++i, bstackNumber, java.sql.Types.CHAR);
			// ---------------------------------------------
			if (binderNumber == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "bindernumber");
			if (binderNumber.length() > 10)
				throw new DAException("INVALID_LENGTH", "bindernumber");
			statement.setObject(++i, binderNumber, java.sql.Types.CHAR);
			// ---------------------------------------------
			if (folderNumber == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "foldernumber");
			if (folderNumber.length() > 10)
				throw new DAException("INVALID_LENGTH", "foldernumber");
			statement.setObject(++i, folderNumber, java.sql.Types.CHAR);
			// ---------------------------------------------
			if (creationDate == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "creationdate");
			// Dates get only a null check, with no length limit.
			statement.setDate(++i, creationDate);
			// ---------------------------------------------
			if (modifDate == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "modifdata");
			statement.setDate(++i, modifDate);
			// ---------------------------------------------
			if (itemState == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "itemstate");
			if (itemState.length() > 1)
				throw new DAException("INVALID_LENGTH", "itemstate");
			statement.setObject(++i, itemState, java.sql.Types.CHAR);
			// ---------------------------------------------
			if (itemType == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "itemtype");
			if (itemType.length() > 1)
				throw new DAException("INVALID_LENGTH", "itemtype");
			statement.setObject(++i, itemType, java.sql.Types.CHAR);
			// ---------------------------------------------
			if (itemName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "itemname");
			if (itemName.length() > 255)
				throw new DAException("INVALID_LENGTH", "itemname");
			statement.setObject(++i, itemName, java.sql.Types.VARCHAR);
			// ---------------------------------------------
			if (contentType == null)
				statement.setNull(++i, java.sql.Types.VARCHAR);
			else {
				if (contentType.length() > 40)
					throw new DAException("INVALID_LENGTH", "contenttype");
				statement.setObject(++i, contentType, java.sql.Types.VARCHAR);
			}
			// ---------------------------------------------
			if (reference1 == null)
				statement.setNull(++i, java.sql.Types.VARCHAR);
			else {
				if (reference1.length() > 40)
					throw new DAException("INVALID_LENGTH", "reference1");
				statement.setObject(++i, reference1, java.sql.Types.VARCHAR);
			}
			// ---------------------------------------------
			if (reference2 == null)
				statement.setNull(++i, java.sql.Types.VARCHAR);
			else {
				if (reference2.length() > 40)
					throw new DAException("INVALID_LENGTH", "reference2");
				statement.setObject(++i, reference2, java.sql.Types.VARCHAR);
			}
			// ---------------------------------------------
			if (reference3 == null)
				statement.setNull(++i, java.sql.Types.VARCHAR);
			else {
				if (reference3.length() > 40)
					throw new DAException("INVALID_LENGTH", "reference3");
				statement.setObject(++i, reference3, java.sql.Types.VARCHAR);
			}
			// ---------------------------------------------
			if (authorName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "authorname");
			if (authorName.length() > 40)
				throw new DAException("INVALID_LENGTH", "authorname");
			statement.setObject(++i, authorName, java.sql.Types.VARCHAR);
			// ---------------------------------------------
			if (authorFirstName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "authorfirstname");
			if (authorFirstName.length() > 30)
				throw new DAException("INVALID_LENGTH", "authorfirstname");
			statement.setObject(++i, authorFirstName, java.sql.Types.VARCHAR);
			// ---------------------------------------------

			// issue the update and check the number of records affected...
			int j = statement.executeUpdate();
			// A single-row insert must report exactly 1; zero or more than one row is turned into
			// a DAException after the statement is closed.
			if (j == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (j > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException sqlexception) {
			// Only SQLException is wrapped here. The DAExceptions from validation pass through
			// unchanged, but the finally block still runs for them.
			throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
		} finally {
			// Runs on success and on every failure, so the statement is released and the busy
			// state cleared even when validation throws.
			closeStatement();
			statement = null;
			setBusy(false);

		}

		// flip dirty back
		setModified(false);
		// Reached only after a successful insert; any exception skips both this call and
		// setModified(false), so a failed add leaves the record marked modified.
		errorHandler.notifyModified("add()", null);
	}

	/**
	 * Copies field references, so both records share the same java.sql.Date objects. The copy
	 * keeps the explicit connection but not changedFlags or the modified state.
	 */
	public final Object clone() {
		ItemRecord5 record = new ItemRecord5(datastore);
		record.itemNumber = this.itemNumber;
		record.roomNumber = this.roomNumber;
		record.cabNumber = this.cabNumber;
		record.bstackNumber = this.bstackNumber;
		record.binderNumber = this.binderNumber;
		record.folderNumber = this.folderNumber;
		record.creationDate = this.creationDate;
		record.modifDate = this.modifDate;
		record.itemState = this.itemState;
		record.itemType = this.itemType;
		record.itemName = this.itemName;
		record.contentType = this.contentType;
		record.reference1 = this.reference1;
		record.reference2 = this.reference2;
		record.reference3 = this.reference3;
		record.authorName = this.authorName;
		record.authorFirstName = this.authorFirstName;
		return record;
	}

	public final boolean equals(Object object) {
		boolean flag = false;
		if (!(object instanceof ItemRecord5))
			return false;
		ItemRecord5 itemrecord = (ItemRecord5) object;
		// Each field counts as equal when both are null or both are equal by equals(); the first
		// field that differs ends the check. Connection and change flags take no part in the
		// comparison.
		flag = ((itemNumber == itemrecord.itemNumber) || ((itemNumber != null)
				&& (itemrecord.itemNumber != null) && itemNumber
				.equals(itemrecord.itemNumber)));
		if (!flag)
			return false;
		flag = ((roomNumber == itemrecord.roomNumber) || ((roomNumber != null)
				&& (itemrecord.roomNumber != null) && roomNumber
				.equals(itemrecord.roomNumber)));
		if (!flag)
			return false;
		flag = ((cabNumber == itemrecord.cabNumber) || ((cabNumber != null)
				&& (itemrecord.cabNumber != null) && cabNumber
				.equals(itemrecord.cabNumber)));
		if (!flag)
			return false;
		flag = ((bstackNumber == itemrecord.bstackNumber) || ((bstackNumber != null)
				&& (itemrecord.bstackNumber != null) && bstackNumber
				.equals(itemrecord.bstackNumber)));
		if (!flag)
			return false;
		flag = ((binderNumber == itemrecord.binderNumber) || ((binderNumber != null)
				&& (itemrecord.binderNumber != null) && binderNumber
				.equals(itemrecord.binderNumber)));
		if (!flag)
			return false;
		flag = ((folderNumber == itemrecord.folderNumber) || ((folderNumber != null)
				&& (itemrecord.folderNumber != null) && folderNumber
				.equals(itemrecord.folderNumber)));
		if (!flag)
			return false;
		flag = ((creationDate == itemrecord.creationDate) || ((creationDate != null)
				&& (itemrecord.creationDate != null) && creationDate
				.equals(itemrecord.creationDate)));
		if (!flag)
			return false;
		flag = ((modifDate == itemrecord.modifDate) || ((modifDate != null)
				&& (itemrecord.modifDate != null) && modifDate
				.equals(itemrecord.modifDate)));
		if (!flag)
			return false;
		flag = ((itemState == itemrecord.itemState) || ((itemState != null)
				&& (itemrecord.itemState != null) && itemState
				.equals(itemrecord.itemState)));
		if (!flag)
			return false;
		flag = ((itemType == itemrecord.itemType) || ((itemType != null)
				&& (itemrecord.itemType != null) && itemType
				.equals(itemrecord.itemType)));
		if (!flag)
			return false;
		flag = ((itemName == itemrecord.itemName) || ((itemName != null)
				&& (itemrecord.itemName != null) && itemName
				.equals(itemrecord.itemName)));
		if (!flag)
			return false;
		flag = ((contentType == itemrecord.contentType) || ((contentType != null)
				&& (itemrecord.contentType != null) && contentType
				.equals(itemrecord.contentType)));
		if (!flag)
			return false;
		flag = ((reference1 == itemrecord.reference1) || ((reference1 != null)
				&& (itemrecord.reference1 != null) && reference1
				.equals(itemrecord.reference1)));
		if (!flag)
			return false;
		flag = ((reference2 == itemrecord.reference2) || ((reference2 != null)
				&& (itemrecord.reference2 != null) && reference2
				.equals(itemrecord.reference2)));
		if (!flag)
			return false;
		flag = ((reference3 == itemrecord.reference3) || ((reference3 != null)
				&& (itemrecord.reference3 != null) && reference3
				.equals(itemrecord.reference3)));
		if (!flag)
			return false;
		flag = ((authorName == itemrecord.authorName) || ((authorName != null)
				&& (itemrecord.authorName != null) && authorName
				.equals(itemrecord.authorName)));
		if (!flag)
			return false;
		flag = ((authorFirstName == itemrecord.authorFirstName) || ((authorFirstName != null)
				&& (itemrecord.authorFirstName != null) && authorFirstName
				.equals(itemrecord.authorFirstName)));
		if (!flag)
			return false;

		return true;
	}

	/**
	 * Resolves the connection in this order: the record's own datastore, then the class-wide
	 * default, then JdbcConnection.getInstance().
	 */
	public final JdbcConnection getConnection() {
		if (datastore != null)
			return datastore;
		if (getDefaultConnection() != null)
			return getDefaultConnection();
		else
			return JdbcConnection.getInstance();
	}

	public static final JdbcConnection getDefaultConnection() {
		return sharedConnection;
	}

	public static final String getSchema() {
		return schema;
	}

	public final BaseBean getOwner() {
	    return null;
	}

	public final boolean hasChildren() {
		return false;
	}

	public final boolean isModified() {
		return super.isModified();
	}

	public final void setModified(boolean b) {
		// Clearing the modified state also clears every column flag; passing true leaves the flags
		// as they are.
		if (!b) {
			for (int i = 0; i < changedFlags.length; i++)
				changedFlags[i] = false;
		}
		super.setModified(b);
	}

	public final String toString() {
		return toDelimitedString(".");
	}

	public final String toDelimitedString(String s) {
		// Joins all 17 fields in column order. A null field becomes the text "null", and dates
		// print as yyyy-mm-dd. For example, with "." as separator, a record holding only
		// itemNumber "A1" starts "A1.null.null".
		return itemNumber + s
				+ roomNumber + s
				+ cabNumber + s
				+ bstackNumber + s
				+ binderNumber + s
				+ folderNumber + s
				+ creationDate + s
				+ modifDate + s
				+ itemState + s
				+ itemType + s
				+ itemName + s
				+ contentType + s
				+ reference1 + s
				+ reference2 + s
				+ reference3 + s
				+ authorName + s
				+ authorFirstName;
	}

}
