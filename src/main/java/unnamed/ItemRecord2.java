/*
 * Maps one row of the ITEM table onto a bean with seventeen public column fields and inserts that
 * row through JDBC. Each column setter stores its value. When the inherited enabled flag is set,
 * it also reports the old and new value to changeNotifier under a lowercase property name. add()
 * gets a connection from getConnection() and prepares an INSERT whose table name carries the
 * static prefix kept by setSchema(). It checks each value for null and length in column order,
 * binds it by position and requires exactly one affected row. On success it clears the modified
 * state and the per-field flags; invoke() maps the name "add()", which add() hands to startTask(),
 * back to add().
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cloneable is met by the clone() below, which builds a new instance instead of calling
 * Object.clone(). As a Serializable object, its instance fields are written with it, but the two
 * static fields, the shared connection and the schema prefix, are not.
 */
public final class ItemRecord2
extends PersistentObject
implements Cloneable, Serializable {
    /**
     * Second choice in getConnection(), consulted only when the instance's datastore is null.
     */
    private static JdbcConnection connection = null;
    /**
     * Put before ITEM in add()'s INSERT text. setSchema() keeps it either empty or ending in a
     * dot, so "SALES" turns the table name into "SALES.ITEM".
     */
    private static String schemaPrefix = "";
    /**
     * The seventeen public fields below follow one order: the INSERT columns, the itemTable column
     * list, parameter indexes 1 to 17 in add(), and the output of toDelimited().
     */
    public String itemNumber = null;
    public String roomNumber = null;
    public String cabNumber = null;
    public String bstackNumber = null;
    public String binderNumber = null;
    public String folderNumber = null;
    /**
     * Both dates are java.sql.Date objects; add() binds them with setDate, and clone() shares the
     * same Date objects instead of copying them.
     */
    public Date creationDate = null;
    public Date modifDate = null;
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
     * One flag per column, seventeen in all, in itemTable's column order. setModified(false)
     * resets every entry; none of the setters in this class changes them.
     */
    public boolean[] fieldChanged = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Names the ITEM table and its seventeen columns, with MODIFDATA standing for modifDate, in
     * the same order as the INSERT. Being static, one statement description is shared by every
     * instance.
     */
    public static UpdateStatement itemTable = new UpdateStatement("ITEM", null, new String[]{"ITEMNUMBER", "ROOMNUMBER", "CABNUMBER", "BSTACKNUMBER", "BINDERNUMBER", "FOLDERNUMBER", "CREATIONDATE", "MODIFDATA", "ITEMSTATE", "ITEMTYPE", "ITEMNAME", "CONTENTTYPE", "REFERENCE1", "REFERENCE2", "REFERENCE3", "AUTHORNAME", "AUTHORFIRSTNAME"}, null, null);

    public ItemRecord2() {
        super(null);
    }

    /**
     * clone() builds its copy through this constructor, passing the source record's datastore.
     */
    public ItemRecord2(JdbcConnection jdbcConnection) {
        super(jdbcConnection);
    }

    /**
     * Dispatches by method name. Only the exact string "add()", the one add() passes to
     * startTask(), is recognised; any other name and the argument array are ignored. A null name
     * throws NullPointerException from equals().
     */
    @Override
    public final void invoke(String string, Object[] arrobject) throws Exception {
        if (string.equals("add()")) {
            this.add();
        }
    }

    /**
     * The new value is assigned before the event fires, so a listener that reads authorFirstName
     * sees the new value, while the event carries the old value captured first. With enabled off,
     * the value changes and no listener is told.
     */
    public final void setAuthorFirstName(String string) {
        if (this.enabled) {
            String string2 = this.authorFirstName;
            this.authorFirstName = string;
            this.changeNotifier.firePropertyChange("authorfirstname", string2, string);
        } else {
            this.authorFirstName = string;
        }
    }

    public final void setAuthorName(String string) {
        if (this.enabled) {
            String string2 = this.authorName;
            this.authorName = string;
            this.changeNotifier.firePropertyChange("authorname", string2, string);
        } else {
            this.authorName = string;
        }
    }

    public final void setBinderNumber(String string) {
        if (this.enabled) {
            String string2 = this.binderNumber;
            this.binderNumber = string;
            this.changeNotifier.firePropertyChange("bindernumber", string2, string);
        } else {
            this.binderNumber = string;
        }
    }

    public final void setBstackNumber(String string) {
        if (this.enabled) {
            String string2 = this.bstackNumber;
            this.bstackNumber = string;
            this.changeNotifier.firePropertyChange("bstacknumber", string2, string);
        } else {
            this.bstackNumber = string;
        }
    }

    /**
     * Only delegates to the superclass; add() calls it with false in its finally block.
     */
    @Override
    public final void setBusy(boolean bl) {
        super.setBusy(bl);
    }

    public final void setCabNumber(String string) {
        if (this.enabled) {
            String string2 = this.cabNumber;
            this.cabNumber = string;
            this.changeNotifier.firePropertyChange("cabnumber", string2, string);
        } else {
            this.cabNumber = string;
        }
    }

    public final void setContentType(String string) {
        // Accepts null, which add() binds as SQL NULL. The other String setters accept null too,
        // but add() rejects null for their columns.
        if (this.enabled) {
            String string2 = this.contentType;
            this.contentType = string;
            this.changeNotifier.firePropertyChange("contenttype", string2, string);
        } else {
            this.contentType = string;
        }
    }

    /**
     * The Date is stored by reference, so a later setTime() by the caller on the same object
     * changes this record without any event.
     */
    public final void setCreationDate(Date date) {
        if (this.enabled) {
            Date date2 = this.creationDate;
            this.creationDate = date;
            this.changeNotifier.firePropertyChange("creationdate", date2, date);
        } else {
            this.creationDate = date;
        }
    }

    public final void setFolderNumber(String string) {
        if (this.enabled) {
            String string2 = this.folderNumber;
            this.folderNumber = string;
            this.changeNotifier.firePropertyChange("foldernumber", string2, string);
        } else {
            this.folderNumber = string;
        }
    }

    public final void setItemName(String string) {
        if (this.enabled) {
            String string2 = this.itemName;
            this.itemName = string;
            this.changeNotifier.firePropertyChange("itemname", string2, string);
        } else {
            this.itemName = string;
        }
    }

    /**
     * No check happens here; the non-null rule and the 10-character limit for itemNumber are
     * enforced only when add() runs.
     */
    public final void setItemNumber(String string) {
        if (this.enabled) {
            String string2 = this.itemNumber;
            this.itemNumber = string;
            this.changeNotifier.firePropertyChange("itemnumber", string2, string);
        } else {
            this.itemNumber = string;
        }
    }

    public final void setItemState(String string) {
        if (this.enabled) {
            String string2 = this.itemState;
            this.itemState = string;
            this.changeNotifier.firePropertyChange("itemstate", string2, string);
        } else {
            this.itemState = string;
        }
    }

    public final void setItemType(String string) {
        if (this.enabled) {
            String string2 = this.itemType;
            this.itemType = string;
            this.changeNotifier.firePropertyChange("itemtype", string2, string);
        } else {
            this.itemType = string;
        }
    }

    /**
     * The event name is "modifdata", the same spelling as the MODIFDATA column, not the field name
     * modifDate; listeners must match that spelling.
     */
    public final void setModifDate(Date date) {
        if (this.enabled) {
            Date date2 = this.modifDate;
            this.modifDate = date;
            this.changeNotifier.firePropertyChange("modifdata", date2, date);
        } else {
            this.modifDate = date;
        }
    }

    public final void setReference1(String string) {
        if (this.enabled) {
            String string2 = this.reference1;
            this.reference1 = string;
            this.changeNotifier.firePropertyChange("reference1", string2, string);
        } else {
            this.reference1 = string;
        }
    }

    public final void setReference2(String string) {
        if (this.enabled) {
            String string2 = this.reference2;
            this.reference2 = string;
            this.changeNotifier.firePropertyChange("reference2", string2, string);
        } else {
            this.reference2 = string;
        }
    }

    public final void setReference3(String string) {
        if (this.enabled) {
            String string2 = this.reference3;
            this.reference3 = string;
            this.changeNotifier.firePropertyChange("reference3", string2, string);
        } else {
            this.reference3 = string;
        }
    }

    public final void setRoomNumber(String string) {
        if (this.enabled) {
            String string2 = this.roomNumber;
            this.roomNumber = string;
            this.changeNotifier.firePropertyChange("roomnumber", string2, string);
        } else {
            this.roomNumber = string;
        }
    }

    /**
     * Inserts the current field values as one new ITEM row. If anything is thrown,
     * setModified(false) and notifyModified() at the end are skipped, so the record keeps its
     * modified state and its per-field flags.
     */
    public final void add() throws DAException {
        // The insert is handed to startTask() under the name "add()" only when acquireLock() fails
        // and dirty is set; this call then returns at once. Because the return comes before the
        // try, the finally block does not run and busy is not reset here. In every other case the
        // insert goes ahead.
        if (!this.acquireLock() && this.dirty) {
            this.startTask("add()", new Object[0]);
            return;
        }
        try {
            // getConnection() tries datastore, then the shared connection, then
            // JdbcConnection.getInstance(); this exception is reached only if that chain yields
            // null.
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // The statement is prepared before any value is checked, so a check that fails below
            // still leaves an open statement for the finally block to deal with. With schema
            // "SALES." the text begins INSERT INTO SALES.ITEM, and the seventeen placeholders line
            // up with the column list.
            this.statement = this.getConnection().getConnection().prepareStatement("INSERT INTO " + ItemRecord2.getSchema() + "ITEM (" + "                   ITEMNUMBER," + "                   ROOMNUMBER," + "                   CABNUMBER," + "                   BSTACKNUMBER," + "                   BINDERNUMBER," + "                   FOLDERNUMBER," + "                   CREATIONDATE," + "                   MODIFDATA," + "                   ITEMSTATE," + "                   ITEMTYPE," + "                   ITEMNAME," + "                   CONTENTTYPE," + "                   REFERENCE1," + "                   REFERENCE2," + "                   REFERENCE3," + "                   AUTHORNAME," + "                   AUTHORFIRSTNAME )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
            // Checks run in parameter order and stop at the first failure. With itemNumber null
            // and roomNumber too long, only "itemnumber" is reported.
            if (this.itemNumber == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "itemnumber");
            }
            // Length is String.length(), counted in UTF-16 units: "ABCDEFGHIJ" (10) passes,
            // "ABCDEFGHIJK" (11) throws INVALID_LENGTH. The same limit of 10 applies to each
            // column from roomNumber to folderNumber.
            if (this.itemNumber.length() > 10) {
                throw new DAException("INVALID_LENGTH", "itemnumber");
            }
            // Bound as CHAR. The index must equal the column's position in the INSERT list;
            // reordering columns means renumbering every setObject, setDate and setNull call.
            this.statement.setObject(1, (Object)this.itemNumber, Types.CHAR);
            if (this.roomNumber == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "roomnumber");
            }
            if (this.roomNumber.length() > 10) {
                throw new DAException("INVALID_LENGTH", "roomnumber");
            }
            this.statement.setObject(2, (Object)this.roomNumber, Types.CHAR);
            if (this.cabNumber == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "cabnumber");
            }
            if (this.cabNumber.length() > 10) {
                throw new DAException("INVALID_LENGTH", "cabnumber");
            }
            this.statement.setObject(3, (Object)this.cabNumber, Types.CHAR);
            if (this.bstackNumber == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "bstacknumber");
            }
            if (this.bstackNumber.length() > 10) {
                throw new DAException("INVALID_LENGTH", "bstacknumber");
            }
            this.statement.setObject(4, (Object)this.bstackNumber, Types.CHAR);
            if (this.binderNumber == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "bindernumber");
            }
            if (this.binderNumber.length() > 10) {
                throw new DAException("INVALID_LENGTH", "bindernumber");
            }
            this.statement.setObject(5, (Object)this.binderNumber, Types.CHAR);
            if (this.folderNumber == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "foldernumber");
            }
            if (this.folderNumber.length() > 10) {
                throw new DAException("INVALID_LENGTH", "foldernumber");
            }
            this.statement.setObject(6, (Object)this.folderNumber, Types.CHAR);
            // Dates get only the non-null check, with no length limit, and are bound with setDate
            // rather than setObject.
            if (this.creationDate == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "creationdate");
            }
            this.statement.setDate(7, this.creationDate);
            // Its error key is "modifdata", matching the column and the property event rather than
            // the field name.
            if (this.modifDate == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "modifdata");
            }
            this.statement.setDate(8, this.modifDate);
            if (this.itemState == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "itemstate");
            }
            // itemState and itemType accept at most one character and are bound as CHAR. An
            // empty string passes both checks.
            if (this.itemState.length() > 1) {
                throw new DAException("INVALID_LENGTH", "itemstate");
            }
            this.statement.setObject(9, (Object)this.itemState, Types.CHAR);
            if (this.itemType == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "itemtype");
            }
            if (this.itemType.length() > 1) {
                throw new DAException("INVALID_LENGTH", "itemtype");
            }
            this.statement.setObject(10, (Object)this.itemType, Types.CHAR);
            if (this.itemName == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "itemname");
            }
            // The one required VARCHAR with a 255-character limit: a 255-character name passes,
            // 256 throws INVALID_LENGTH.
            if (this.itemName.length() > 255) {
                throw new DAException("INVALID_LENGTH", "itemname");
            }
            this.statement.setObject(11, (Object)this.itemName, Types.VARCHAR);
            if (this.contentType == null) {
                // contentType and reference1..3 are the only optional columns. A null is sent as
                // SQL NULL typed VARCHAR, and the length check applies only to a non-null
                // value.
                this.statement.setNull(12, Types.VARCHAR);
            } else {
                if (this.contentType.length() > 40) {
                    throw new DAException("INVALID_LENGTH", "contenttype");
                }
                this.statement.setObject(12, (Object)this.contentType, Types.VARCHAR);
            }
            if (this.reference1 == null) {
                this.statement.setNull(13, Types.VARCHAR);
            } else {
                if (this.reference1.length() > 40) {
                    throw new DAException("INVALID_LENGTH", "reference1");
                }
                this.statement.setObject(13, (Object)this.reference1, Types.VARCHAR);
            }
            if (this.reference2 == null) {
                this.statement.setNull(14, Types.VARCHAR);
            } else {
                if (this.reference2.length() > 40) {
                    throw new DAException("INVALID_LENGTH", "reference2");
                }
                this.statement.setObject(14, (Object)this.reference2, Types.VARCHAR);
            }
            if (this.reference3 == null) {
                this.statement.setNull(15, Types.VARCHAR);
            } else {
                if (this.reference3.length() > 40) {
                    throw new DAException("INVALID_LENGTH", "reference3");
                }
                this.statement.setObject(15, (Object)this.reference3, Types.VARCHAR);
            }
            // The author columns are required again after the optional block, with different
            // limits: a 35-character value passes for authorName (limit 40) but fails for
            // authorFirstName (limit 30).
            if (this.authorName == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "authorname");
            }
            if (this.authorName.length() > 40) {
                throw new DAException("INVALID_LENGTH", "authorname");
            }
            this.statement.setObject(16, (Object)this.authorName, Types.VARCHAR);
            if (this.authorFirstName == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "authorfirstname");
            }
            if (this.authorFirstName.length() > 30) {
                throw new DAException("INVALID_LENGTH", "authorfirstname");
            }
            this.statement.setObject(17, (Object)this.authorFirstName, Types.VARCHAR);
            int rowsAffected;
            // executeUpdate() returns the affected row count, and a single-row INSERT must give
            // exactly 1. For 0 or for more than 1, the statement is closed and an exception is
            // thrown, and the finally block still runs closeStatement() afterwards.
            if ((rowsAffected = this.statement.executeUpdate()) == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (rowsAffected > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // Closed here on the success path as well; the finally block then calls
            // closeStatement() for the same statement.
            this.statement.close();
        }
        catch (SQLException sQLException) {
            // A SQLException from preparing, binding, executing or closing is rethrown with the
            // key ERROR_IN_METHOD and the text "add() ", keeping the SQLException as the cause.
            throw new DAException("ERROR_IN_METHOD", "add() ", sQLException);
        }
        finally {
            // This runs on success and on every failure path, so the statement is closed, its
            // reference and the parameters flag are always cleared once add() ends.
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // Reached only when nothing was thrown. setModified(false) clears all seventeen
        // fieldChanged flags before calling the superclass, and errorHandler.notifyModified is
        // then called with "add()".
        this.setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Copies the seventeen column values into a new instance built with this record's datastore.
     * Strings are immutable, but the two Date objects are shared, so setTime() on one record's
     * date shows in the other. fieldChanged is not copied: the copy starts with the all-false
     * array from its field initializer.
     */
    public final Object clone() {
        ItemRecord2 itemRecord2 = new ItemRecord2(this.datastore);
        itemRecord2.itemNumber = this.itemNumber;
        itemRecord2.roomNumber = this.roomNumber;
        itemRecord2.cabNumber = this.cabNumber;
        itemRecord2.bstackNumber = this.bstackNumber;
        itemRecord2.binderNumber = this.binderNumber;
        itemRecord2.folderNumber = this.folderNumber;
        itemRecord2.creationDate = this.creationDate;
        itemRecord2.modifDate = this.modifDate;
        itemRecord2.itemState = this.itemState;
        itemRecord2.itemType = this.itemType;
        itemRecord2.itemName = this.itemName;
        itemRecord2.contentType = this.contentType;
        itemRecord2.reference1 = this.reference1;
        itemRecord2.reference2 = this.reference2;
        itemRecord2.reference3 = this.reference3;
        itemRecord2.authorName = this.authorName;
        itemRecord2.authorFirstName = this.authorFirstName;
        return itemRecord2;
    }

    /**
     * Compares all seventeen column fields. Two nulls count as equal; a null against a value does
     * not. fieldChanged and inherited state such as the connection are ignored, so records holding
     * the same values through different connections are equal.
     */
    @Override
    public final boolean equals(Object object) {
        // Also covers a null argument, since instanceof is false for null. The class is final, so
        // no subclass can make the comparison one-sided.
        if (!(object instanceof ItemRecord2)) {
            return false;
        }
        ItemRecord2 itemRecord2 = (ItemRecord2)object;
        // The reference test settles both-null and same-object cases first, so equals() below is
        // only reached with two non-null values.
        if (this.itemNumber != itemRecord2.itemNumber) {
            if (this.itemNumber == null || itemRecord2.itemNumber == null) {
                return false;
            }
            if (!this.itemNumber.equals(itemRecord2.itemNumber)) {
                return false;
            }
        }
        if (this.roomNumber != itemRecord2.roomNumber) {
            if (this.roomNumber == null || itemRecord2.roomNumber == null) {
                return false;
            }
            if (!this.roomNumber.equals(itemRecord2.roomNumber)) {
                return false;
            }
        }
        if (this.cabNumber != itemRecord2.cabNumber) {
            if (this.cabNumber == null || itemRecord2.cabNumber == null) {
                return false;
            }
            if (!this.cabNumber.equals(itemRecord2.cabNumber)) {
                return false;
            }
        }
        if (this.bstackNumber != itemRecord2.bstackNumber) {
            if (this.bstackNumber == null || itemRecord2.bstackNumber == null) {
                return false;
            }
            if (!this.bstackNumber.equals(itemRecord2.bstackNumber)) {
                return false;
            }
        }
        if (this.binderNumber != itemRecord2.binderNumber) {
            if (this.binderNumber == null || itemRecord2.binderNumber == null) {
                return false;
            }
            if (!this.binderNumber.equals(itemRecord2.binderNumber)) {
                return false;
            }
        }
        if (this.folderNumber != itemRecord2.folderNumber) {
            if (this.folderNumber == null || itemRecord2.folderNumber == null) {
                return false;
            }
            if (!this.folderNumber.equals(itemRecord2.folderNumber)) {
                return false;
            }
        }
        // java.sql.Date equality compares millisecond values, so two Dates for the same calendar
        // day with different times are not equal.
        if (this.creationDate != itemRecord2.creationDate) {
            if (this.creationDate == null || itemRecord2.creationDate == null) {
                return false;
            }
            if (!this.creationDate.equals(itemRecord2.creationDate)) {
                return false;
            }
        }
        if (this.modifDate != itemRecord2.modifDate) {
            if (this.modifDate == null || itemRecord2.modifDate == null) {
                return false;
            }
            if (!this.modifDate.equals(itemRecord2.modifDate)) {
                return false;
            }
        }
        if (this.itemState != itemRecord2.itemState) {
            if (this.itemState == null || itemRecord2.itemState == null) {
                return false;
            }
            if (!this.itemState.equals(itemRecord2.itemState)) {
                return false;
            }
        }
        if (this.itemType != itemRecord2.itemType) {
            if (this.itemType == null || itemRecord2.itemType == null) {
                return false;
            }
            if (!this.itemType.equals(itemRecord2.itemType)) {
                return false;
            }
        }
        if (this.itemName != itemRecord2.itemName) {
            if (this.itemName == null || itemRecord2.itemName == null) {
                return false;
            }
            if (!this.itemName.equals(itemRecord2.itemName)) {
                return false;
            }
        }
        if (this.contentType != itemRecord2.contentType) {
            if (this.contentType == null || itemRecord2.contentType == null) {
                return false;
            }
            if (!this.contentType.equals(itemRecord2.contentType)) {
                return false;
            }
        }
        if (this.reference1 != itemRecord2.reference1) {
            if (this.reference1 == null || itemRecord2.reference1 == null) {
                return false;
            }
            if (!this.reference1.equals(itemRecord2.reference1)) {
                return false;
            }
        }
        if (this.reference2 != itemRecord2.reference2) {
            if (this.reference2 == null || itemRecord2.reference2 == null) {
                return false;
            }
            if (!this.reference2.equals(itemRecord2.reference2)) {
                return false;
            }
        }
        if (this.reference3 != itemRecord2.reference3) {
            if (this.reference3 == null || itemRecord2.reference3 == null) {
                return false;
            }
            if (!this.reference3.equals(itemRecord2.reference3)) {
                return false;
            }
        }
        if (this.authorName != itemRecord2.authorName) {
            if (this.authorName == null || itemRecord2.authorName == null) {
                return false;
            }
            if (!this.authorName.equals(itemRecord2.authorName)) {
                return false;
            }
        }
        if (this.authorFirstName != itemRecord2.authorFirstName) {
            if (this.authorFirstName == null || itemRecord2.authorFirstName == null) {
                return false;
            }
            if (!this.authorFirstName.equals(itemRecord2.authorFirstName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hashes exactly the fields equals() compares, in the same order, so equal records give equal
     * hashes. The fields are public and mutable, so the hash changes whenever a field does; a
     * record used as a hash key must not be changed while stored.
     */
    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.itemNumber, this.roomNumber, this.cabNumber, this.bstackNumber, this.binderNumber, this.folderNumber, this.creationDate, this.modifDate, this.itemState, this.itemType, this.itemName, this.contentType, this.reference1, this.reference2, this.reference3, this.authorName, this.authorFirstName);
    }

    /**
     * Resolution order: the instance's datastore, then the static shared connection, then
     * JdbcConnection.getInstance(). add() treats a null result as NO_CONNECT_EXIST.
     */
    public final JdbcConnection getConnection() {
        if (this.datastore != null) {
            return this.datastore;
        }
        if (ItemRecord2.getSharedConnection() != null) {
            return ItemRecord2.getSharedConnection();
        }
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getSharedConnection() {
        return connection;
    }

    /**
     * add() reads this each time it builds its INSERT, so a setSchema() call affects every later
     * add() on every instance.
     */
    public static final String getSchema() {
        return schemaPrefix;
    }

    /**
     * Always null; together with hasChildren() returning false, this record reports no owner and
     * no children.
     */
    public final BaseBean getOwner() {
        return null;
    }

    @Override
    public final boolean hasChildren() {
        return false;
    }

    @Override
    public final boolean isModified() {
        return super.isModified();
    }

    /**
     * Only false clears the flags; setModified(true) leaves them as they are. The flags are reset
     * before the superclass call, so all seventeen are already false when super.setModified(false)
     * runs.
     */
    @Override
    public final void setModified(boolean bl) {
        // clear the per-field change flags
        if (!bl) {
            for (int i = 0; i < this.fieldChanged.length; ++i) {
                this.fieldChanged[i] = false;
            }
        }
        super.setModified(bl);
    }

    /**
     * Normalises the prefix: null or "" gives "", "SALES" gives "SALES.", and "SALES." is kept as
     * given. The value is static and goes straight into the SQL text of add(), not through a bound
     * parameter.
     */
    public static final void setSchema(String string) {
        if (string == null) {
            schemaPrefix = "";
            return;
        }
        if (string.equals("")) {
            schemaPrefix = string;
            return;
        }
        if (!string.endsWith(".")) {
            schemaPrefix = string + ".";
            return;
        }
        schemaPrefix = string;
    }

    /**
     * Uses "." as the separator, so date values, which contain no dots, stay readable, but any
     * other value containing a dot blurs the field boundaries.
     */
    public final String toString() {
        return this.toDelimited(".");
    }

    /**
     * Joins the seventeen values in column order with the given separator. A null appears as the
     * text "null", and values are not escaped, so a value containing the separator cannot be told
     * apart from a boundary. Example: itemNumber "A1", roomNumber "R2" and separator "|" make the
     * result begin "A1|R2|".
     */
    public final String toDelimited(String string) {
        return this.itemNumber + string + this.roomNumber + string + this.cabNumber + string + this.bstackNumber + string + this.binderNumber + string + this.folderNumber + string + String.valueOf(this.creationDate) + string + String.valueOf(this.modifDate) + string + this.itemState + string + this.itemType + string + this.itemName + string + this.contentType + string + this.reference1 + string + this.reference2 + string + this.reference3 + string + this.authorName + string + this.authorFirstName;
    }
}
