/*
 * Keeps one ITEM table row in memory and writes it to the database with a single-row INSERT.
 * Property setters change the seventeen public fields and, when the inherited enabled switch is
 * on, tell listeners. add() checks every value against its column's nullability and length, binds
 * it in column order, requires exactly one affected row and then clears the modified state.
 * getConnection picks the JDBC connection that add() uses, and setSchema sets the static prefix
 * placed before the table name. The column order is written out in itemTable, in the INSERT text,
 * in dirtyFlags, in equals and in toDelimitedString, and all of these must stay in step.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Each public field maps to one ITEM column of the same position. The fields are public, so code
 * can also assign them directly, with no change event.
 */
public final class ItemBean3
        extends PersistentObject
        implements Cloneable, Serializable {
    public String itemNumber = null;
    public String roomNumber = null;
    public String cabNumber = null;
    public String bstackNumber = null;
    public String binderNumber = null;
    public String folderNumber = null;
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
     * One flag per column, 17 in all, in itemTable order. Here they are only ever set back to
     * false, by setModified(false).
     */
    public boolean[] dirtyFlags = new boolean[]{
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false};
    /**
     * Lists the ITEM columns in the same order as the fields and dirtyFlags. add() writes its own
     * copy of this column list into the SQL, so adding or renaming a column means changing both.
     */
    public static UpdateStatement itemTable = new UpdateStatement(
            "ITEM",
            null,
            new String[]{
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
                    "AUTHORFIRSTNAME"},
            null,
            null);
    /**
     * Both are static, so every ItemBean3 shares them. schemaPrefix is either empty or ends with a
     * dot, because setSchema builds it that way.
     */
    private static JdbcConnection defaultConnection = null;
    private static String schemaPrefix = "";

    /**
     * With no connection passed in, getConnection falls back to the static default and then to
     * JdbcConnection.getInstance().
     */
    public ItemBean3() {
        super(null);
    }

    public ItemBean3(JdbcConnection jdbcconnection) {
        super(jdbcconnection);
    }

    /**
     * Runs a deferred operation by name. Only the exact string "add()" does anything, and it is
     * the same name that add() passes to startTask, so the two strings must match. Any other name
     * is ignored without error.
     */
    public final void invoke(String s, Object[] aobj)
            throws Exception {
        if (s.equals("add()"))
            add();
    }

    /**
     * Every setter follows this pattern: when enabled is true it keeps the old value, assigns, and
     * fires a change event named by the lowercase column, here "authorfirstname". Otherwise it
     * only assigns. No setter touches dirtyFlags.
     */
    public final void setAuthorFirstName(String updatedValue) {
        if (enabled) {
            String originalValue = authorFirstName;
            authorFirstName = updatedValue;
            changeNotifier.firePropertyChange("authorfirstname", originalValue, updatedValue);
        } else
            authorFirstName = updatedValue;
    }

    public final void setAuthorName(String updatedValue) {
        if (enabled) {
            String originalValue = authorName;
            authorName = updatedValue;
            changeNotifier.firePropertyChange("authorname", originalValue, updatedValue);
        } else
            authorName = updatedValue;
    }

    public final void setBinderNumber(String updatedValue) {
        if (enabled) {
            String originalValue = binderNumber;
            binderNumber = updatedValue;
            changeNotifier.firePropertyChange("bindernumber", originalValue, updatedValue);
        } else
            binderNumber = updatedValue;
    }

    public final void setBstackNumber(String updatedValue) {
        if (enabled) {
            String originalValue = bstackNumber;
            bstackNumber = updatedValue;
            changeNotifier.firePropertyChange("bstacknumber", originalValue, updatedValue);
        } else
            bstackNumber = updatedValue;
    }

    /**
     * Only delegates to the superclass. add() calls it with false on every exit from its insert
     * attempt.
     */
    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    public final void setCabNumber(String updatedValue) {
        if (enabled) {
            String originalValue = cabNumber;
            cabNumber = updatedValue;
            changeNotifier.firePropertyChange("cabnumber", originalValue, updatedValue);
        } else
            cabNumber = updatedValue;
    }

    public final void setContentType(String updatedValue) {
        if (enabled) {
            String originalValue = contentType;
            contentType = updatedValue;
            changeNotifier.firePropertyChange("contenttype", originalValue, updatedValue);
        } else
            contentType = updatedValue;
    }

    public final void setCreationDate(Date updatedValue) {
        if (enabled) {
            Date originalValue = creationDate;
            creationDate = updatedValue;
            changeNotifier.firePropertyChange("creationdate", originalValue, updatedValue);
        } else
            creationDate = updatedValue;
    }

    public final void setFolderNumber(String updatedValue) {
        if (enabled) {
            String originalValue = folderNumber;
            folderNumber = updatedValue;
            changeNotifier.firePropertyChange("foldernumber", originalValue, updatedValue);
        } else
            folderNumber = updatedValue;
    }

    public final void setItemName(String updatedValue) {
        if (enabled) {
            String originalValue = itemName;
            itemName = updatedValue;
            changeNotifier.firePropertyChange("itemname", originalValue, updatedValue);
        } else
            itemName = updatedValue;
    }

    public final void setItemNumber(String updatedValue) {
        if (enabled) {
            String originalValue = itemNumber;
            itemNumber = updatedValue;
            changeNotifier.firePropertyChange("itemnumber", originalValue, updatedValue);
        } else
            itemNumber = updatedValue;
    }

    public final void setItemState(String updatedValue) {
        if (enabled) {
            String originalValue = itemState;
            itemState = updatedValue;
            changeNotifier.firePropertyChange("itemstate", originalValue, updatedValue);
        } else
            itemState = updatedValue;
    }

    public final void setItemType(String updatedValue) {
        if (enabled) {
            String originalValue = itemType;
            itemType = updatedValue;
            changeNotifier.firePropertyChange("itemtype", originalValue, updatedValue);
        } else
            itemType = updatedValue;
    }

    /**
     * The event name "modifdata" follows the column name MODIFDATA, not the field name, as in
     * add()'s error tags.
     */
    public final void setModifDate(Date updatedValue) {
        if (enabled) {
            Date originalValue = modifDate;
            modifDate = updatedValue;
            changeNotifier.firePropertyChange("modifdata", originalValue, updatedValue);
        } else
            modifDate = updatedValue;
    }

    public final void setReference1(String updatedValue) {
        if (enabled) {
            String originalValue = reference1;
            reference1 = updatedValue;
            changeNotifier.firePropertyChange("reference1", originalValue, updatedValue);
        } else
            reference1 = updatedValue;
    }

    public final void setReference2(String updatedValue) {
        if (enabled) {
            String originalValue = reference2;
            reference2 = updatedValue;
            changeNotifier.firePropertyChange("reference2", originalValue, updatedValue);
        } else
            reference2 = updatedValue;
    }

    public final void setReference3(String updatedValue) {
        if (enabled) {
            String originalValue = reference3;
            reference3 = updatedValue;
            changeNotifier.firePropertyChange("reference3", originalValue, updatedValue);
        } else
            reference3 = updatedValue;
    }

    public final void setRoomNumber(String updatedValue) {
        if (enabled) {
            String originalValue = roomNumber;
            roomNumber = updatedValue;
            changeNotifier.firePropertyChange("roomnumber", originalValue, updatedValue);
        } else
            roomNumber = updatedValue;
    }

    /**
     * Inserts this bean as one new ITEM row. Validation errors and a wrong row count come out as
     * DAException, and a JDBC SQLException is wrapped in one with tag "ERROR_IN_METHOD". The
     * modified state is cleared only after a successful insert.
     */
    public final void add()
            throws DAException {
        // The insert runs here when acquireLock() returns true or the bean is not dirty. In every
        // other case the work is handed to startTask.
        if (acquireLock() || !dirty) {
            try {
                // Checked before prepareStatement, so a missing connection fails with
                // "NO_CONNECT_EXIST" and not with a NullPointerException.
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                // getSchema() is placed straight before "ITEM", so a schema "ARCH" set through
                // setSchema gives "ARCH.ITEM". The 17 placeholders are bound by index below, in
                // column order.
                statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchema()).append("ITEM (").append("                   ITEMNUMBER,").append("                   ROOMNUMBER,").append("                   CABNUMBER,").append("                   BSTACKNUMBER,").append("                   BINDERNUMBER,").append("                   FOLDERNUMBER,").append("                   CREATIONDATE,").append("                   MODIFDATA,").append("                   ITEMSTATE,").append("                   ITEMTYPE,").append("                   ITEMNAME,").append("                   CONTENTTYPE,").append("                   REFERENCE1,").append("                   REFERENCE2,").append("                   REFERENCE3,").append("                   AUTHORNAME,").append("                   AUTHORFIRSTNAME )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
                // A non-nullable text value must be present and within its length. For example, an
                // 11-character itemNumber fails with INVALID_LENGTH before anything is sent. The
                // first failing check stops the method, and a value set earlier in the statement
                // is never executed.
                if (itemNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemnumber");
                if (itemNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "itemnumber");
                // The number, state and type columns are bound as CHAR, while item name onward use
                // VARCHAR.
                statement.setObject(1, itemNumber, java.sql.Types.CHAR);
                if (roomNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "roomnumber");
                if (roomNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "roomnumber");
                statement.setObject(2, roomNumber, java.sql.Types.CHAR);
                if (cabNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cabnumber");
                if (cabNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "cabnumber");
                statement.setObject(3, cabNumber, java.sql.Types.CHAR);
                if (bstackNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "bstacknumber");
                if (bstackNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "bstacknumber");
                statement.setObject(4, bstackNumber, java.sql.Types.CHAR);
                if (binderNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "bindernumber");
                if (binderNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "bindernumber");
                statement.setObject(5, binderNumber, java.sql.Types.CHAR);
                if (folderNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "foldernumber");
                if (folderNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "foldernumber");
                statement.setObject(6, folderNumber, java.sql.Types.CHAR);
                // The two dates only need to be present. They are bound with setDate and have no
                // length limit.
                if (creationDate == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "creationdate");
                statement.setDate(7, creationDate);
                if (modifDate == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modifdata");
                statement.setDate(8, modifDate);
                if (itemState == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemstate");
                // State and type are limited to one character, so "AB" is rejected and "A" is
                // accepted.
                if (itemState.length() > 1)
                    throw new DAException("INVALID_LENGTH", "itemstate");
                statement.setObject(9, itemState, java.sql.Types.CHAR);
                if (itemType == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemtype");
                if (itemType.length() > 1)
                    throw new DAException("INVALID_LENGTH", "itemtype");
                statement.setObject(10, itemType, java.sql.Types.CHAR);
                // Item name may be up to 255 characters. Author name and content type may be up to
                // 40, and author first name up to 30.
                if (itemName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemname");
                if (itemName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "itemname");
                statement.setObject(11, itemName, java.sql.Types.VARCHAR);
                // Content type and the three references are the only optional columns. A null is
                // sent as SQL NULL of type VARCHAR, and a present value must still fit in 40
                // characters.
                if (contentType == null)
                    statement.setNull(12, java.sql.Types.VARCHAR);
                else {
                    if (contentType.length() > 40)
                        throw new DAException("INVALID_LENGTH", "contenttype");
                    statement.setObject(12, contentType, java.sql.Types.VARCHAR);
                }
                if (reference1 == null)
                    statement.setNull(13, java.sql.Types.VARCHAR);
                else {
                    if (reference1.length() > 40)
                        throw new DAException("INVALID_LENGTH", "reference1");
                    statement.setObject(13, reference1, java.sql.Types.VARCHAR);
                }
                if (reference2 == null)
                    statement.setNull(14, java.sql.Types.VARCHAR);
                else {
                    if (reference2.length() > 40)
                        throw new DAException("INVALID_LENGTH", "reference2");
                    statement.setObject(14, reference2, java.sql.Types.VARCHAR);
                }
                if (reference3 == null)
                    statement.setNull(15, java.sql.Types.VARCHAR);
                else {
                    if (reference3.length() > 40)
                        throw new DAException("INVALID_LENGTH", "reference3");
                    statement.setObject(15, reference3, java.sql.Types.VARCHAR);
                }
                if (authorName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "authorname");
                if (authorName.length() > 40)
                    throw new DAException("INVALID_LENGTH", "authorname");
                statement.setObject(16, authorName, java.sql.Types.VARCHAR);
                if (authorFirstName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "authorfirstname");
                if (authorFirstName.length() > 30)
                    throw new DAException("INVALID_LENGTH", "authorfirstname");
                statement.setObject(17, authorFirstName, java.sql.Types.VARCHAR);
                // Exactly one row must be affected. Both 0 and more than 1 close the statement and
                // throw, which in turn skips setModified(false) and the notification.
                int i = statement.executeUpdate();
                if (i == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (i > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            } catch (SQLException sqlexception) {
                throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // Reached only when the try block finishes without throwing. Modified state and dirty
            // flags are cleared before listeners are told "add()" has modified the bean.
            setModified(false);
            errorHandler.notifyModified("add()", null);
        } else {
            // The name "add()" and an empty argument array are passed on. invoke recognizes this
            // same string when it later calls add().
            startTask("add()", new Object[0]);
            return;
        }
    }

    /**
     * The copy shares this bean's connection and the same String and Date references. dirtyFlags
     * and the modified state are not copied.
     */
    public final Object clone() {
        ItemBean3 duplicateBean;
        duplicateBean = new ItemBean3(datastore);
        duplicateBean.itemNumber = itemNumber;
        duplicateBean.roomNumber = roomNumber;
        duplicateBean.cabNumber = cabNumber;
        duplicateBean.bstackNumber = bstackNumber;
        duplicateBean.binderNumber = binderNumber;
        duplicateBean.folderNumber = folderNumber;
        duplicateBean.creationDate = creationDate;
        duplicateBean.modifDate = modifDate;
        duplicateBean.itemState = itemState;
        duplicateBean.itemType = itemType;
        duplicateBean.itemName = itemName;
        duplicateBean.contentType = contentType;
        duplicateBean.reference1 = reference1;
        duplicateBean.reference2 = reference2;
        duplicateBean.reference3 = reference3;
        duplicateBean.authorName = authorName;
        duplicateBean.authorFirstName = authorFirstName;
        return duplicateBean;
    }

    /**
     * Compares all 17 fields in column order. Each field first tests for the same reference, which
     * also makes two nulls equal. It then returns false if only one side is null, and otherwise
     * uses equals. The connection is not compared.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof ItemBean3))
            return false;
        ItemBean3 otherBean;
        otherBean = (ItemBean3)obj;
        if (itemNumber != otherBean.itemNumber) {
            if (itemNumber == null || otherBean.itemNumber == null)
                return false;
            if (!itemNumber.equals(otherBean.itemNumber))
                return false;
        }
        if (roomNumber != otherBean.roomNumber) {
            if (roomNumber == null || otherBean.roomNumber == null)
                return false;
            if (!roomNumber.equals(otherBean.roomNumber))
                return false;
        }
        if (cabNumber != otherBean.cabNumber) {
            if (cabNumber == null || otherBean.cabNumber == null)
                return false;
            if (!cabNumber.equals(otherBean.cabNumber))
                return false;
        }
        if (bstackNumber != otherBean.bstackNumber) {
            if (bstackNumber == null || otherBean.bstackNumber == null)
                return false;
            if (!bstackNumber.equals(otherBean.bstackNumber))
                return false;
        }
        if (binderNumber != otherBean.binderNumber) {
            if (binderNumber == null || otherBean.binderNumber == null)
                return false;
            if (!binderNumber.equals(otherBean.binderNumber))
                return false;
        }
        if (folderNumber != otherBean.folderNumber) {
            if (folderNumber == null || otherBean.folderNumber == null)
                return false;
            if (!folderNumber.equals(otherBean.folderNumber))
                return false;
        }
        if (creationDate != otherBean.creationDate) {
            if (creationDate == null || otherBean.creationDate == null)
                return false;
            if (!creationDate.equals(otherBean.creationDate))
                return false;
        }
        if (modifDate != otherBean.modifDate) {
            if (modifDate == null || otherBean.modifDate == null)
                return false;
            if (!modifDate.equals(otherBean.modifDate))
                return false;
        }
        if (itemState != otherBean.itemState) {
            if (itemState == null || otherBean.itemState == null)
                return false;
            if (!itemState.equals(otherBean.itemState))
                return false;
        }
        if (itemType != otherBean.itemType) {
            if (itemType == null || otherBean.itemType == null)
                return false;
            if (!itemType.equals(otherBean.itemType))
                return false;
        }
        if (itemName != otherBean.itemName) {
            if (itemName == null || otherBean.itemName == null)
                return false;
            if (!itemName.equals(otherBean.itemName))
                return false;
        }
        if (contentType != otherBean.contentType) {
            if (contentType == null || otherBean.contentType == null)
                return false;
            if (!contentType.equals(otherBean.contentType))
                return false;
        }
        if (reference1 != otherBean.reference1) {
            if (reference1 == null || otherBean.reference1 == null)
                return false;
            if (!reference1.equals(otherBean.reference1))
                return false;
        }
        if (reference2 != otherBean.reference2) {
            if (reference2 == null || otherBean.reference2 == null)
                return false;
            if (!reference2.equals(otherBean.reference2))
                return false;
        }
        if (reference3 != otherBean.reference3) {
            if (reference3 == null || otherBean.reference3 == null)
                return false;
            if (!reference3.equals(otherBean.reference3))
                return false;
        }
        if (authorName != otherBean.authorName) {
            if (authorName == null || otherBean.authorName == null)
                return false;
            if (!authorName.equals(otherBean.authorName))
                return false;
        }
        if (authorFirstName != otherBean.authorFirstName) {
            if (authorFirstName == null || otherBean.authorFirstName == null)
                return false;
            if (!authorFirstName.equals(otherBean.authorFirstName))
                return false;
        }
        return true;
    }

    /**
     * Uses the bean's own connection first, then the static default, and only when both are null
     * does it use JdbcConnection.getInstance().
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
        return defaultConnection;
    }

    public static final String getSchema() {
        return schemaPrefix;
    }

    /**
     * An ITEM row has no child rows here, so this answers false for every instance.
     */
    public final boolean hasChildren() {
        return false;
    }

    /** An ITEM row carries its key in its own columns, so there is no key bean. */
    public final BaseBean getOwner() {
        return null;
    }

    public final boolean isModified() {
        return super.isModified();
    }

    /**
     * Passing false clears all 17 dirty flags before the superclass records the state. Passing
     * true leaves the flags as they are.
     */
    public final void setModified(boolean flag) {
        if (!flag)
            for (int i = 0; i < dirtyFlags.length; i++)
                dirtyFlags[i] = false;
        super.setModified(flag);
    }

    /**
     * Normalises the schema to a prefix: null or "" gives "", "ARCH" gives "ARCH.", and "ARCH."
     * stays "ARCH.". The value is static, so it affects every later add() on every instance.
     */
    public static final void setSchema(String schemaName) {
        if (schemaName == null)
            schemaPrefix = "";
        else
        if (schemaName.equals(""))
            schemaPrefix = schemaName;
        else
        if (!schemaName.endsWith("."))
            schemaPrefix = (new StringBuffer()).append(schemaName).append(".").toString();
        else
            schemaPrefix = schemaName;
    }

    public final String toString() {
        return toDelimitedString(".");
    }

    /**
     * Joins all 17 values in column order with the separator. A null field appears as the text
     * "null", so an item "I1" with only room "R1" set gives "I1.R1.null..." with toString's dot.
     */
    public final String toDelimitedString(String separator) {
        return (new StringBuffer()).append(itemNumber).append(separator).append(roomNumber).append(separator).append(cabNumber).append(separator).append(bstackNumber).append(separator).append(binderNumber).append(separator).append(folderNumber).append(separator).append(String.valueOf(creationDate)).append(separator).append(String.valueOf(modifDate)).append(separator).append(itemState).append(separator).append(itemType).append(separator).append(itemName).append(separator).append(contentType).append(separator).append(reference1).append(separator).append(reference2).append(separator).append(reference3).append(separator).append(authorName).append(separator).append(authorFirstName).toString();
    }
}
