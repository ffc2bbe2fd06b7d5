/*
 * Holds one row of the ITEM table in public fields, checks it column by column and inserts it with
 * a prepared JDBC statement. Each setter assigns its field and, when the inherited enabled flag is
 * on, reports the old and new value through changeNotifier under the lower-case column name.
 * insert either runs at once or, when the lock is not acquired and the object is dirty, hands the
 * "add()" signature to startTask; invoke maps that same signature back to insert. The default
 * connection and the schema prefix are static, so they apply to every instance, and a successful
 * insert clears the per-column change flags.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;

/**
 * SQL Server row object for the quoted ITEM table, with one public field per column.
 */
public final class ItemRecord3 extends PersistentObject implements Cloneable, Serializable {

    public ItemRecord3(JdbcConnection connection) {
        // clone passes its datastore back through this constructor, so a copy draws on the same
        // connection as the record it came from.
        super(connection);
    }

    public ItemRecord3() {
        super(null);
    }

    /**
     * Runs a deferred call by its signature; only "add()" is handled, and any other signature
     * returns without doing anything.
     */
    public void invoke(String signature, java.lang.Object[] args) throws Exception {
        // Matching is exact and case-sensitive, so "add" or "ADD()" falls through silently, and a
        // null signature throws NullPointerException because equals is called on it.
        if (signature.equals("add()")) {
            // The args array is never read, since insert takes no parameters. If the lock is still
            // not acquired and the object is dirty, insert queues the task again instead of
            // running.
            insert();
            return;
        }
    }

    /**
     * When enabled, the old value is captured before assignment so listeners get the old and new
     * pair. Property names are the lower-case column names.
     */
    public void setAuthorFirstName(String param) {
        // The setter accepts any value. insert later rejects null here with COLUMN_NOT_NULLABLE
        // and more than 30 characters with INVALID_LENGTH.
        if (enabled) {
            String oldValue = authorFirstName;
            authorFirstName = param;
            // The event fires after the field is updated, so a listener that reads the object back
            // sees the new value rather than the old one.
            changeNotifier.firePropertyChange("authorfirstname", oldValue, param);
        } else {
            authorFirstName = param;
        }
    }

    /**
     * Unchecked here. insert requires a non-null author name of at most 40 characters.
     */
    public void setAuthorName(String param) {
        if (enabled) {
            String oldValue = authorName;
            authorName = param;
            changeNotifier.firePropertyChange("authorname", oldValue, param);
        } else {
            authorName = param;
        }
    }

    /**
     * Optional for insert: null is bound as SQL NULL, and otherwise at most 10 characters are
     * allowed.
     */
    public void setBinderNumber(String param) {
        if (enabled) {
            String oldValue = binderNumber;
            binderNumber = param;
            changeNotifier.firePropertyChange("bindernumber", oldValue, param);
        } else {
            binderNumber = param;
        }
    }

    /**
     * Same rule as the other optional CHAR columns in insert: null or at most 10 characters.
     */
    public void setBstackNumber(String param) {
        if (enabled) {
            String oldValue = bstackNumber;
            bstackNumber = param;
            changeNotifier.firePropertyChange("bstacknumber", oldValue, param);
        } else {
            bstackNumber = param;
        }
    }

    /**
     * Only delegates to the parent. insert calls this with false in its finally block, so the busy
     * state is cleared after every attempt.
     */
    public void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    public void setCabNumber(String param) {
        if (enabled) {
            String oldValue = cabNumber;
            cabNumber = param;
            changeNotifier.firePropertyChange("cabnumber", oldValue, param);
        } else {
            cabNumber = param;
        }
    }

    /**
     * insert treats null as SQL NULL and rejects more than 40 characters.
     */
    public void setContentType(String param) {
        if (enabled) {
            String oldValue = contentType;
            contentType = param;
            changeNotifier.firePropertyChange("contenttype", oldValue, param);
        } else {
            contentType = param;
        }
    }

    /**
     * insert throws COLUMN_NOT_NULLABLE if this is still null and binds it as TIMESTAMP.
     */
    public void setCreationDate(java.sql.Date param) {
        if (enabled) {
            java.sql.Date oldValue = creationDate;
            creationDate = param;
            changeNotifier.firePropertyChange("creationdate", oldValue, param);
        } else {
            creationDate = param;
        }
    }

    public void setFolderNumber(String param) {
        if (enabled) {
            String oldValue = folderNumber;
            folderNumber = param;
            changeNotifier.firePropertyChange("foldernumber", oldValue, param);
        } else {
            folderNumber = param;
        }
    }

    /**
     * insert requires a non-null name and allows up to 255 characters, the widest limit of any
     * column.
     */
    public void setItemName(String param) {
        if (enabled) {
            String oldValue = itemName;
            itemName = param;
            changeNotifier.firePropertyChange("itemname", oldValue, param);
        } else {
            itemName = param;
        }
    }

    /**
     * Mandatory and bound first in insert, with a limit of 10 characters.
     */
    public void setItemNumber(String param) {
        if (enabled) {
            String oldValue = itemNumber;
            itemNumber = param;
            changeNotifier.firePropertyChange("itemnumber", oldValue, param);
        } else {
            itemNumber = param;
        }
    }

    /**
     * insert requires a non-null value of at most one character, so "AB" is rejected with
     * INVALID_LENGTH.
     */
    public void setItemState(String param) {
        if (enabled) {
            String oldValue = itemState;
            itemState = param;
            changeNotifier.firePropertyChange("itemstate", oldValue, param);
        } else {
            itemState = param;
        }
    }

    /**
     * Same one-character, non-null rule in insert as itemState.
     */
    public void setItemType(String param) {
        if (enabled) {
            String oldValue = itemType;
            itemType = param;
            changeNotifier.firePropertyChange("itemtype", oldValue, param);
        } else {
            itemType = param;
        }
    }

    /**
     * Writes the modifData field, which insert requires to be non-null and binds as TIMESTAMP.
     */
    public void setModifDate(java.sql.Date param) {
        if (enabled) {
            java.sql.Date oldValue = modifData;
            modifData = param;
            // The event name follows the column MODIFDATA, not the field name, so listeners must
            // watch "modifdata".
            changeNotifier.firePropertyChange("modifdata", oldValue, param);
        } else {
            modifData = param;
        }
    }

    /**
     * The three reference setters feed optional VARCHAR columns: insert binds null as SQL NULL and
     * rejects more than 40 characters.
     */
    public void setReference1(String param) {
        if (enabled) {
            String oldValue = reference1;
            reference1 = param;
            changeNotifier.firePropertyChange("reference1", oldValue, param);
        } else {
            reference1 = param;
        }
    }

    public void setReference2(String param) {
        if (enabled) {
            String oldValue = reference2;
            reference2 = param;
            changeNotifier.firePropertyChange("reference2", oldValue, param);
        } else {
            reference2 = param;
        }
    }

    public void setReference3(String param) {
        if (enabled) {
            String oldValue = reference3;
            reference3 = param;
            changeNotifier.firePropertyChange("reference3", oldValue, param);
        } else {
            reference3 = param;
        }
    }

    /**
     * Optional in insert, with a limit of 10 characters when present.
     */
    public void setRoomNumber(String param) {
        if (enabled) {
            String oldValue = roomNumber;
            roomNumber = param;
            changeNotifier.firePropertyChange("roomnumber", oldValue, param);
        } else {
            roomNumber = param;
        }
    }

    /**
     * Checks each field against its column rules before executing. Mandatory columns throw
     * COLUMN_NOT_NULLABLE when null, and optional ones are bound with setNull. A value longer than
     * its column throws INVALID_LENGTH, so no SQL runs for a bad row.
     */
    public void insert() throws com.ibm.ivj.eab.dab.DAException {
        // Runs now when acquireLock() returns true or the object is not dirty. Otherwise it is
        // queued as the "add()" task, which invoke2 routes back here.
        if (acquireLock() || !dirty) {
            try {
                // This throws NO_CONNECT_EXIST only when every source in getConnection's fallback
                // chain yields null. It is checked before any SQL is prepared.
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                // The schema prefix goes in verbatim before the quoted table name. For example, a
                // prefix "APP" becomes "APP." and yields APP."ITEM". The order of the 17 columns
                // fixes the parameter indexes below.
                statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "\"ITEM\" (" + "                   \"ITEMNUMBER\"," + "                   \"ROOMNUMBER\"," + "                   \"CABNUMBER\"," + "                   \"BSTACKNUMBER\"," + "                   \"BINDERNUMBER\"," + "                   \"FOLDERNUMBER\"," + "                   \"CREATIONDATE\"," + "                   \"MODIFDATA\"," + "                   \"ITEMSTATE\"," + "                   \"ITEMTYPE\"," + "                   \"ITEMNAME\"," + "                   \"CONTENTTYPE\"," + "                   \"REFERENCE1\"," + "                   \"REFERENCE2\"," + "                   \"REFERENCE3\"," + "                   \"AUTHORNAME\"," + "                   \"AUTHORFIRSTNAME\" )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
                // Checking and binding are interleaved, so a failure partway through leaves
                // earlier parameters bound on a statement that is never executed. The finally
                // block then discards that statement.
                if (itemNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemnumber");
                // Lengths are counted in Java chars, so an 11-character item number is rejected
                // here.
                if (itemNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "itemnumber");
                // Each index must match its column's position in the list above. Reordering either
                // side shifts values into the wrong columns.
                statement.setObject(1, itemNumber, Types.CHAR);
                // ROOMNUMBER shows the optional pattern: null is bound as SQL NULL with the CHAR
                // type, while a value such as "R-101" (5 characters) passes the 10-character limit
                // and is bound as CHAR.
                if (roomNumber == null) {
                    statement.setNull(2, Types.CHAR);
                } else {
                    if (roomNumber.length() > 10)
                        throw new DAException("INVALID_LENGTH", "roomnumber");
                    statement.setObject(2, roomNumber, Types.CHAR);
                }
                if (cabNumber == null) {
                    statement.setNull(3, Types.CHAR);
                } else {
                    if (cabNumber.length() > 10)
                        throw new DAException("INVALID_LENGTH", "cabnumber");
                    statement.setObject(3, cabNumber, Types.CHAR);
                }
                if (bstackNumber == null) {
                    statement.setNull(4, Types.CHAR);
                } else {
                    if (bstackNumber.length() > 10)
                        throw new DAException("INVALID_LENGTH", "bstacknumber");
                    statement.setObject(4, bstackNumber, Types.CHAR);
                }
                if (binderNumber == null) {
                    statement.setNull(5, Types.CHAR);
                } else {
                    if (binderNumber.length() > 10)
                        throw new DAException("INVALID_LENGTH", "bindernumber");
                    statement.setObject(5, binderNumber, Types.CHAR);
                }
                // Columns 2 to 6 all follow the same optional, 10-character CHAR rule, so their
                // checks differ only in field and index.
                if (folderNumber == null) {
                    statement.setNull(6, Types.CHAR);
                } else {
                    if (folderNumber.length() > 10)
                        throw new DAException("INVALID_LENGTH", "foldernumber");
                    statement.setObject(6, folderNumber, Types.CHAR);
                }
                // From here the date columns are mandatory. A null creation date stops the insert
                // before the remaining parameters are bound.
                if (creationDate == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "creationdate");
                // The field holds a java.sql.Date but is bound as TIMESTAMP, the same as
                // modifData.
                statement.setObject(7, creationDate, Types.TIMESTAMP);
                if (modifData == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modifdata");
                statement.setObject(8, modifData, Types.TIMESTAMP);
                // Only null and overlong values are rejected, so an empty string passes both
                // checks for ITEMSTATE and for ITEMTYPE below.
                if (itemState == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemstate");
                if (itemState.length() > 1)
                    throw new DAException("INVALID_LENGTH", "itemstate");
                statement.setObject(9, itemState, Types.CHAR);
                if (itemType == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemtype");
                if (itemType.length() > 1)
                    throw new DAException("INVALID_LENGTH", "itemtype");
                statement.setObject(10, itemType, Types.CHAR);
                // A 256-character item name fails here, before executeUpdate is ever reached.
                if (itemName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemname");
                if (itemName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "itemname");
                statement.setObject(11, itemName, Types.VARCHAR);
                // CONTENTTYPE and REFERENCE1 to REFERENCE3 follow the optional pattern with a
                // 40-character VARCHAR limit and are bound as SQL NULL when absent.
                if (contentType == null) {
                    statement.setNull(12, Types.VARCHAR);
                } else {
                    if (contentType.length() > 40)
                        throw new DAException("INVALID_LENGTH", "contenttype");
                    statement.setObject(12, contentType, Types.VARCHAR);
                }
                if (reference1 == null) {
                    statement.setNull(13, Types.VARCHAR);
                } else {
                    if (reference1.length() > 40)
                        throw new DAException("INVALID_LENGTH", "reference1");
                    statement.setObject(13, reference1, Types.VARCHAR);
                }
                if (reference2 == null) {
                    statement.setNull(14, Types.VARCHAR);
                } else {
                    if (reference2.length() > 40)
                        throw new DAException("INVALID_LENGTH", "reference2");
                    statement.setObject(14, reference2, Types.VARCHAR);
                }
                if (reference3 == null) {
                    statement.setNull(15, Types.VARCHAR);
                } else {
                    if (reference3.length() > 40)
                        throw new DAException("INVALID_LENGTH", "reference3");
                    statement.setObject(15, reference3, Types.VARCHAR);
                }
                // The last two columns are mandatory again. As with the other checks, a blank ""
                // is accepted because only null and excess length are tested.
                if (authorName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "authorname");
                if (authorName.length() > 40)
                    throw new DAException("INVALID_LENGTH", "authorname");
                statement.setObject(16, authorName, Types.VARCHAR);
                if (authorFirstName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "authorfirstname");
                if (authorFirstName.length() > 30)
                    throw new DAException("INVALID_LENGTH", "authorfirstname");
                statement.setObject(17, authorFirstName, Types.VARCHAR);
                // Exactly one inserted row counts as success. Zero and more than one raise
                // distinct errors, and the statement is closed first in both cases.
                Integer result = Integer.valueOf(statement.executeUpdate());
                if (result.intValue() == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                } else if (result.intValue() > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                // The statement is also closed on the success path. closeStatement in the finally
                // block then runs as well, so every path ends there.
                statement.close();
            } catch (SQLException e) {
                // Only SQLException is wrapped here, under ERROR_IN_METHOD with the text "add() "
                // and the original exception as its cause.
                throw new DAException("ERROR_IN_METHOD", "add() ", e);
            } finally {
                // Runs on both success and failure, so the statement field is cleared and the busy
                // flag dropped even after a validation exception.
                closeStatement();
                // The field is nulled after closeStatement so that later code cannot reach a
                // statement that has already been closed.
                statement = null;
                setBusy(false);
            }
            // Reached only when no exception was thrown, so change flags are cleared and the
            // completion event fires only after a successful insert.
            setModified(false);
            // Because setModified(false) runs first, a handler notified here that reads
            // changedFlags finds every flag already false.
            errorHandler.notifyModified("add()", null);
        } else {
            // The argument array is empty because invoke ignores args for "add()". Nothing is
            // checked or written until the queued task comes back through invoke.
            startTask("add()", new Object[0]);
        }
    }

    /**
     * Copies the 17 column values by reference and shares the same datastore. The copy gets a
     * fresh changedFlags array and no property listeners.
     */
    public Object clone() {
        // The copy is built with new rather than super.clone, so it carries over only the fields
        // copied below and whatever the constructor sets.
        ItemRecord3 copy = new ItemRecord3(this.datastore);
        // Fields are assigned directly, not through setters, so no change events fire on either
        // object while copying.
        copy.itemNumber = itemNumber;
        copy.roomNumber = roomNumber;
        copy.cabNumber = cabNumber;
        copy.bstackNumber = bstackNumber;
        copy.binderNumber = binderNumber;
        copy.folderNumber = folderNumber;
        // The two records share the same Date instances, so changing one with setTime shows in
        // both.
        copy.creationDate = creationDate;
        copy.modifData = modifData;
        copy.itemState = itemState;
        copy.itemType = itemType;
        copy.itemName = itemName;
        copy.contentType = contentType;
        copy.reference1 = reference1;
        copy.reference2 = reference2;
        copy.reference3 = reference3;
        copy.authorName = authorName;
        copy.authorFirstName = authorFirstName;
        return (Object) copy;
    }

    /**
     * Compares all 17 columns. The reference check lets two nulls match, and null against non-null
     * is unequal.
     */
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without reaching any field.
        if (!(o instanceof ItemRecord3))
            return false;
        ItemRecord3 item = (ItemRecord3) o;
        // The != test handles the same reference or two nulls without calling equals. For two
        // distinct String objects both holding "A", it falls through to equals, which returns
        // true.
        if (itemNumber != item.itemNumber) {
            if (this.itemNumber == null || item.itemNumber == null)
                return false;
            if (!itemNumber.equals(item.itemNumber))
                return false;
        }
        if (roomNumber != item.roomNumber) {
            if (this.roomNumber == null || item.roomNumber == null)
                return false;
            if (!roomNumber.equals(item.roomNumber))
                return false;
        }
        if (cabNumber != item.cabNumber) {
            if (this.cabNumber == null || item.cabNumber == null)
                return false;
            if (!cabNumber.equals(item.cabNumber))
                return false;
        }
        if (bstackNumber != item.bstackNumber) {
            if (this.bstackNumber == null || item.bstackNumber == null)
                return false;
            if (!bstackNumber.equals(item.bstackNumber))
                return false;
        }
        if (binderNumber != item.binderNumber) {
            if (this.binderNumber == null || item.binderNumber == null)
                return false;
            if (!binderNumber.equals(item.binderNumber))
                return false;
        }
        if (folderNumber != item.folderNumber) {
            if (this.folderNumber == null || item.folderNumber == null)
                return false;
            if (!folderNumber.equals(item.folderNumber))
                return false;
        }
        // java.sql.Date inherits equals from java.util.Date, so the dates match when their
        // millisecond values are equal.
        if (creationDate != item.creationDate) {
            if (this.creationDate == null || item.creationDate == null)
                return false;
            if (!creationDate.equals(item.creationDate))
                return false;
        }
        if (modifData != item.modifData) {
            if (this.modifData == null || item.modifData == null)
                return false;
            if (!modifData.equals(item.modifData))
                return false;
        }
        if (itemState != item.itemState) {
            if (this.itemState == null || item.itemState == null)
                return false;
            if (!itemState.equals(item.itemState))
                return false;
        }
        if (itemType != item.itemType) {
            if (this.itemType == null || item.itemType == null)
                return false;
            if (!itemType.equals(item.itemType))
                return false;
        }
        if (itemName != item.itemName) {
            if (this.itemName == null || item.itemName == null)
                return false;
            if (!itemName.equals(item.itemName))
                return false;
        }
        if (contentType != item.contentType) {
            if (this.contentType == null || item.contentType == null)
                return false;
            if (!contentType.equals(item.contentType))
                return false;
        }
        if (reference1 != item.reference1) {
            if (this.reference1 == null || item.reference1 == null)
                return false;
            if (!reference1.equals(item.reference1))
                return false;
        }
        if (reference2 != item.reference2) {
            if (this.reference2 == null || item.reference2 == null)
                return false;
            if (!reference2.equals(item.reference2))
                return false;
        }
        if (reference3 != item.reference3) {
            if (this.reference3 == null || item.reference3 == null)
                return false;
            if (!reference3.equals(item.reference3))
                return false;
        }
        if (authorName != item.authorName) {
            if (this.authorName == null || item.authorName == null)
                return false;
            if (!authorName.equals(item.authorName))
                return false;
        }
        if (authorFirstName != item.authorFirstName) {
            if (this.authorFirstName == null || item.authorFirstName == null)
                return false;
            if (!authorFirstName.equals(item.authorFirstName))
                return false;
        }
        // Only the 17 column fields take part. The connection, busy state, modified state and
        // changedFlags are ignored, so a clone compares equal to its source.
        return true;
    }

    /**
     * Uses this object's connection first, then the class-wide default, then the shared
     * JdbcConnection instance.
     */
    public JdbcConnection getConnection() {
        // For example, with no per-object connection and no class default set, the shared
        // JdbcConnection.getInstance() result is used.
        if (datastore != null)
            return datastore;
        // The static getter is called twice, once to test for null and once to return the value.
        if (ItemRecord3.getDefaultConnection() != null)
            return ItemRecord3.getDefaultConnection();
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection() {
        return ItemRecord3.defaultConnection;
    }

    /**
     * insert places this directly before the quoted table name. It is either "" or, after
     * setSchemaPrefix, a value ending in ".".
     */
    public static final String getSchemaPrefix() {
        return ItemRecord3.schemaPrefix;
    }

    /**
     * An ITEM row reports no child records.
     */
    public boolean hasChildren() {
        return false;
    }

    // an ITEM row has no key bean
    public final BaseBean getOwner() {
        return null;
    }

    public boolean isModified() {
        return super.isModified();
    }

    /**
     * Clearing resets every per-column flag. Setting true leaves the flags as they are and only
     * updates the parent state.
     */
    public void setModified(boolean changed) {
        // The loop runs changedFlags.length times, which is 17 for this class, before the parent
        // state is updated.
        if (!changed) {
            for (int i = 0; i < changedFlags.length; i++)
                changedFlags[i] = false;
        }
        super.setModified(changed);
    }

    /**
     * Static, so it applies to every ItemRecord3 instance. Null becomes "" and "" is kept. Any other
     * value gets a trailing dot if it lacks one, so "SCHEMA" and "SCHEMA." both end up as
     * "SCHEMA.".
     */
    public static final void setSchemaPrefix(String prefix) {
        if (prefix == null) {
            schemaPrefix = "";
            return;
        }
        if (prefix.equals("")) {
            schemaPrefix = prefix;
            return;
        }
        // Only the last character is checked, so "A.B" becomes "A.B." and "." stays as it is.
        if (!prefix.endsWith("."))
            schemaPrefix = prefix.concat(".");
        else
            schemaPrefix = prefix;
    }

    /**
     * Uses "." as the delimiter, and null fields appear as the text "null".
     */
    public String toString() {
        return toDelimitedString(".");
    }

    /**
     * Fields appear in column order, 17 values joined by the delimiter.
     */
    public String toDelimitedString(String delimiter) {
        // String concatenation renders null fields as "null", and String.valueOf gives "null" or
        // the yyyy-mm-dd form for the dates. For example, itemNumber "I1" with roomNumber null and
        // delimiter "," starts "I1,null,". A delimiter that also occurs inside a value makes the
        // output ambiguous to split.
        return itemNumber + delimiter + roomNumber + delimiter + cabNumber + delimiter + bstackNumber + delimiter + binderNumber + delimiter + folderNumber + delimiter + String.valueOf(creationDate) + delimiter + String.valueOf(modifData) + delimiter + itemState + delimiter + itemType + delimiter + itemName + delimiter + contentType + delimiter + reference1 + delimiter + reference2 + delimiter + reference3 + delimiter + authorName + delimiter + authorFirstName;
    }

    /**
     * getConnection consults this static default after the per-object datastore and before the
     * shared JdbcConnection instance.
     */
    private static JdbcConnection defaultConnection = null;
    /**
     * Starts empty, so insert targets the plain "ITEM" name until setSchemaPrefix is called.
     */
    private static String schemaPrefix = "";
    /**
     * The column fields are public, so writing them directly skips the setters and no change event
     * fires.
     */
    public String itemNumber = null;
    public String roomNumber = null;
    public String cabNumber = null;
    public String bstackNumber = null;
    public String binderNumber = null;
    public String folderNumber = null;
    /**
     * Both dates are declared as java.sql.Date, but insert binds them with Types.TIMESTAMP.
     */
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
     * One flag per column, 17 in all, indexed in the same order as the itemTableInfo column list.
     */
    public boolean changedFlags[] = {
            false, false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false
    };
    /**
     * Column names in insert order. Position i here corresponds to changedFlags[i].
     */
    public static UpdateStatement itemTableInfo = new UpdateStatement("ITEM", null, new String[]{
            "ITEMNUMBER", "ROOMNUMBER", "CABNUMBER", "BSTACKNUMBER", "BINDERNUMBER", "FOLDERNUMBER", "CREATIONDATE", "MODIFDATA", "ITEMSTATE", "ITEMTYPE", "ITEMNAME", "CONTENTTYPE", "REFERENCE1", "REFERENCE2", "REFERENCE3", "AUTHORNAME", "AUTHORFIRSTNAME"
    }, null, null);

}
