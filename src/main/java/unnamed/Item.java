package unnamed;

import java.io.Serializable;

/**
 * Persistent row of table ITEM with one public field per column, 17 in all. The schema prefix and
 * default connection are shared by every instance.
 */
public final class Item extends PersistentObject implements Cloneable, Serializable 
{
  private static JdbcConnection defaultConnection;
  private static String schemaPrefix = "";
  
  public String itemNumber = null;
  public String roomNumber = null;
  public String cabNumber = null;
  public String bstackNumber = null;
  public String binderNumber = null;
  public String folderNumber = null;
  public java.sql.Date creationDate = null;
  public java.sql.Date modifData = null;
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
   * One flag per column, 17 in all, matching the 17 names in tableInfo. Keep both counts equal
   * when adding or removing a column.
   */
  public boolean[] dirtyFlags = new boolean[] { 
      false, false, false, false, false, false, false, false, false, false, 
      false, false, false, false, false, false, false
  };
  
  /**
   * Column names are listed in field declaration order, which is also the order of the INSERT
   * placeholders 1 to 17 in add2.
   */
  public static UpdateStatement tableInfo = new UpdateStatement("ITEM", null, new String[] { 
    "ITEMNUMBER", "ROOMNUMBER", "CABNUMBER", "BSTACKNUMBER", "BINDERNUMBER", 
    "FOLDERNUMBER", "CREATIONDATE", "MODIFDATA", "ITEMSTATE", "ITEMTYPE", "ITEMNAME", 
    "CONTENTTYPE", "REFERENCE1", "REFERENCE2", "REFERENCE3", "AUTHORNAME", "AUTHORFIRSTNAME" }, null, null);
  
///////////////////////////////////////////////////////////////////////////////////////////////////
//                                                                                               //
//                                      Constructors.                                            //
//                                                                                               //
///////////////////////////////////////////////////////////////////////////////////////////////////
public Item () {
    // With no datastore, getConnection resolves to the class default, then to the shared instance.
    super(null);
}
public Item (JdbcConnection datastore) { 
    super(datastore); 
}
///////////////////////////////////////////////////////////////////////////////////////////////////
//                                                                                               //
//  Section: PersistentObject Methods.                                                           //
//                                                                                               //
///////////////////////////////////////////////////////////////////////////////////////////////////
public final JdbcConnection getConnection() {               
    
    // Resolution order is this object's datastore, then the class-wide default, then the shared
    // instance. The first non-null one wins.
    if (datastore != null) {            
        return datastore;
    }

    if (getDefaultConnection() != null) {               
        return getDefaultConnection();
    }
    
    // Fall back to the shared connection instance.
    return JdbcConnection.getInstance();
}
/**
 * Only the exact name "add()", with parentheses, is dispatched; any other name returns without
 * doing anything. add2 queues itself under this same string, so changing one requires changing the
 * other.
 */
public final void invoke (String methodName, Object[] arguments) throws Exception {
    if( methodName.equals("add()"))
        add2();
}    
public static final JdbcConnection getDefaultConnection () {
    return defaultConnection;
}      
public static final String getSchemaPrefix () {
    return schemaPrefix;
}
public final boolean hasChildren () {
    return false;
}
/** An ITEM row carries its key in its own columns, so there is no key bean. */
public final BaseBean getOwner () {
    return null;
}
///////////////////////////////////////////////////////////////////////////////////////////////////
//                                                                                               //
//                                       Methods.                                                //
//                                                                                               //
///////////////////////////////////////////////////////////////////////////////////////////////////

public final void setBusy (boolean busy) {
    super.setBusy(busy);
}
/**
 * Flags are cleared before the parent records the unmodified state, so no caller sees an
 * unmodified object with set flags.
 */
public final void setModified (boolean useDirtyFlag) {
    // Clear all dirty flags when the object is no longer modified.
    if( !useDirtyFlag) {
    for( int i = 0; i < dirtyFlags.length; i++)
        dirtyFlags[i] = false;
    }
    super.setModified(useDirtyFlag);
}
public final boolean isModified () {
    return super.isModified();
}
/**
 * Sets the authorFirstName attribute of the Item.
 *
 * @param value  The new authorFirstName value
 */
public final void setAuthorFirstName (String value) {
    
    // While notification is disabled the value is stored with no event. The same pattern holds for
    // every setter below.
    if (!enabled) {         
        authorFirstName = value;
        return;
    }
    // The old value is captured before assignment so listeners receive both values. The property
    // name is the column name in lower case.
    String oldValue = authorFirstName;
    authorFirstName = value;
    changeNotifier.firePropertyChange("authorfirstname", oldValue, value);
}
/**
 * Sets the authorName attribute of the Item.
 *
 * @param value  The new authorName value
 */
public final void setAuthorName (String value) {
    
    if (!enabled) {         
        authorName = value;
        return;
    }
    String oldValue = authorName;
    authorName = value;
    changeNotifier.firePropertyChange("authorname", oldValue, value);
}
/**
 * Sets the binderNumber attribute of the Item.
 *
 * @param value  The new binderNumber value
 */
public final void setBinderNumber (String value) {
    
    if (!enabled) {         
        binderNumber = value;
        return;
    }
    String oldValue = binderNumber;
    binderNumber = value;
    changeNotifier.firePropertyChange("bindernumber", oldValue, value);
}
/**
 * Sets the bstackNumber attribute of the Item.
 *
 * @param value  The new bstackNumber value
 */
public final void setBstackNumber (String value) {
    
    if (!enabled) {         
        bstackNumber = value;
        return;
    }
    String oldValue = bstackNumber;
    bstackNumber = value;
    changeNotifier.firePropertyChange("bstacknumber", oldValue, value);
}
/**
 * Sets the cabNumber attribute of the Item.
 *
 * @param value  The new cabNumber value
 */
public final void setCabNumber (String value) {
    
    if (!enabled) {         
        cabNumber = value;
        return;
    }
    String oldValue = cabNumber;
    cabNumber = value;
    changeNotifier.firePropertyChange("cabnumber", oldValue, value);
}
/**
 * Sets the contentType attribute of the Item.
 *
 * @param value  The new contentType value
 */
public final void setContentType (String value) {
    
    if (!enabled) {         
        contentType = value;
        return;
    }
    String oldValue = contentType;
    contentType = value;
    changeNotifier.firePropertyChange("contenttype", oldValue, value);
}
/**
 * Sets the creationDate attribute of the Item.
 *
 * @param value  The new creationDate value
 */
public final void setCreationDate (java.sql.Date value) {
    
    if (!enabled) {         
        creationDate = value;
        return;
    }
    java.sql.Date oldValue = creationDate;
    creationDate = value;
    changeNotifier.firePropertyChange("creationdate", oldValue, value);
}
/**
 * Sets the folderNumber attribute of the Item.
 *
 * @param value  The new folderNumber value
 */
public final void setFolderNumber (String value) {
    
    if (!enabled) {         
        folderNumber = value;
        return;
    }
    String oldValue = folderNumber;
    folderNumber = value;
    changeNotifier.firePropertyChange("foldernumber", oldValue, value);
}
/**
 * Sets the itemName attribute of the Item.
 *
 * @param value  The new itemName value
 */
public final void setItemName (String value) {
    
    if (!enabled) {         
        itemName = value;
        return;
    }
    String oldValue = itemName;
    itemName = value;
    changeNotifier.firePropertyChange("itemname", oldValue, value);
}
/**
 * Sets the itemNumber attribute of the Item.
 *
 * @param value  The new itemNumber value
 */
public final void setItemNumber (String value) {
    
    if (!enabled) {         
        itemNumber = value;
        return;
    }
    String oldValue = itemNumber;
    itemNumber = value;
    changeNotifier.firePropertyChange("itemnumber", oldValue, value);
}
/**
 * Sets the itemState attribute of the Item.
 *
 * @param value  The new itemState value
 */
public final void setItemState (String value) {
    if (!enabled) {         
        itemState = value;
        return;
    }
    String oldValue = itemState;
    itemState = value;
    changeNotifier.firePropertyChange("itemstate", oldValue, value);
}
/**
 * Sets the itemType attribute of the Item.
 *
 * @param value  The new itemType value
 */
public final void setItemType (String value) {
    
    if (!enabled) {         
        itemType = value;
        return;
    }
    String oldValue = itemType;
    itemType = value;
    changeNotifier.firePropertyChange("itemtype", oldValue, value);
}
/**
 * Sets the modifData attribute of the Item.
 *
 * @param value  The new modifData value
 */
public final void setModifData (java.sql.Date value) {
    
    if (!enabled) {         
        modifData = value;
        return;
    }
    java.sql.Date oldValue = modifData;
    modifData = value;
    changeNotifier.firePropertyChange("modifdata", oldValue, value);
}
/**
 * Sets the reference1 attribute of the Item.
 *
 * @param value  The new reference1 value
 */
public final void setReference1 (String value) {
    
    if (!enabled) {         
        reference1 = value;
        return;
    }
    String oldValue = reference1;
    reference1 = value;
    changeNotifier.firePropertyChange("reference1", oldValue, value);
}
/**
 * Sets the reference2 attribute of the Item.
 *
 * @param value  The new reference2 value
 */
public final void setReference2 (String value) {
    
    if (!enabled) {         
        reference2 = value;
        return;
    }
    String oldValue = reference2;
    reference2 = value;
    changeNotifier.firePropertyChange("reference2", oldValue, value);
}
/**
 * Sets the reference3 attribute of the Item.
 *
 * @param value  The new reference3 value
 */
public final void setReference3 (String value) {
    
    if (!enabled) {         
        reference3 = value;
        return;
    }
    String oldValue = reference3;
    reference3 = value;
    changeNotifier.firePropertyChange("reference3", oldValue, value);
}
/**
 * Sets the roomNumber attribute of the Item.
 *
 * @param value  The new roomNumber value
 */
public final void setRoomNumber (String value) {
    
    if (!enabled) {         
        roomNumber = value;
        return;
    }
    String oldValue = roomNumber;
    roomNumber = value;
    changeNotifier.firePropertyChange("roomnumber", oldValue, value);
}
/**
 * Sets the schemaPrefix attribute of the Item class.
 *
 * @param prefix The new schemaPrefix value
 */
public final static void setSchemaPrefix (String prefix) {
    // The result is always empty or ends with a dot, because add2 glues it directly before "ITEM".
    // For example "APP" becomes "APP.", giving "APP.ITEM", while "APP." is kept as is and null
    // becomes "".
    if (prefix == null) {
        schemaPrefix = "";
    } else if (prefix.equals("")) {
    schemaPrefix = prefix;
    } else if ( ! (prefix.endsWith("."))) {
    schemaPrefix = prefix + ".";
    } else { 
        schemaPrefix = prefix;
    }
}
///////////////////////////////////////////////////////////////////////////////////////////////////
//                                                                                               //
//                                 Data Access Methods.                                          //
//                                                                                               //
///////////////////////////////////////////////////////////////////////////////////////////////////
public final void add2 () throws com.ibm.ivj.eab.dab.DAException 
{
    // If this update is flagged for dirty use, queue it as a task instead.
    if ( (! acquireLock()) && dirty) {

        // The task is queued under "add()", the name invoke2 maps back to add2. If the lock is not
        // acquired and dirty is false, execution falls through and runs immediately.
        startTask("add()", new Object[] { });
        return;
    }

    try {
        // Because getConnection falls back twice, this throws only when the shared instance is
        // null too.
        if (getConnection() == null)
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");

        // The column list, the placeholders and the index passed to each setter below must stay in
        // the same order, 1 to 17.
        statement = getConnection().getConnection().prepareStatement(
                "INSERT INTO " + getSchemaPrefix() 
                + "ITEM (" 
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
        
        // Each column is checked in order, and the first null or overlong value throws before
        // executeUpdate, so no row is inserted. Length limits are 10 for the location numbers, 1
        // for state and type, 255 for the name, 40 for content type, the references and the author
        // name, and 30 for the first name.
        if (itemNumber == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "itemnumber");
        else if (itemNumber.length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "itemnumber");
        else
            statement.setObject(1, itemNumber, java.sql.Types.CHAR);
        
        if (roomNumber == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "roomnumber");
        else if (roomNumber.length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "roomnumber");
        else
            statement.setObject(2, roomNumber, java.sql.Types.CHAR);
        
        if (cabNumber == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "cabnumber");
        else if (cabNumber.length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "cabnumber");
        else
            statement.setObject(3, cabNumber, java.sql.Types.CHAR);
        
        if (bstackNumber == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "bstacknumber");
        else if (bstackNumber.length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "bstacknumber");
        else
            statement.setObject(4, bstackNumber, java.sql.Types.CHAR);
        
        if (binderNumber == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "bindernumber");
        else if (binderNumber.length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "bindernumber");
        else
            statement.setObject(5, binderNumber, java.sql.Types.CHAR);
        
        if (folderNumber == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "foldernumber");
        else if (folderNumber.length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "foldernumber");
        else
            statement.setObject(6, folderNumber, java.sql.Types.CHAR);
        
        // Dates are required but carry no length check and are bound with setDate.
        if (creationDate == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "creationdate");
        else
            statement.setDate(7, creationDate);
        
        if (modifData == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "modifdata");
        else
            statement.setDate(8, modifData);
        
        if (itemState == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "itemstate");
        else if (itemState.length() > 1)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "itemstate");
        else
            statement.setObject(9, itemState, java.sql.Types.CHAR);
        
        if (itemType == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "itemtype");
        else if (itemType.length() > 1)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "itemtype");
        else
            statement.setObject(10, itemType, java.sql.Types.CHAR);
        
        if (itemName == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "itemname");
        else if (itemName.length() > 255)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "itemname");
        else
            statement.setObject(11, itemName, java.sql.Types.VARCHAR);
        
        // Content type and the three references are the only nullable columns. A null value is
        // bound as a VARCHAR null instead of raising COLUMN_NOT_NULLABLE.
        if (contentType == null) 
            statement.setNull(12, java.sql.Types.VARCHAR);
        else if (contentType.length() > 40)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "contenttype");
        else
            statement.setObject(12, contentType, java.sql.Types.VARCHAR);
        
        if (reference1 == null) 
            statement.setNull(13, java.sql.Types.VARCHAR);
        else if (reference1.length() > 40)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "reference1");
        else
            statement.setObject(13, reference1, java.sql.Types.VARCHAR);
        
        if (reference2 == null) 
            statement.setNull(14, java.sql.Types.VARCHAR);
        else if (reference2.length() > 40)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "reference2");
        else
            statement.setObject(14, reference2, java.sql.Types.VARCHAR);
        
        if (reference3 == null) 
            statement.setNull(15, java.sql.Types.VARCHAR);
        else if (reference3.length() > 40)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "reference3");
        else
            statement.setObject(15, reference3, java.sql.Types.VARCHAR);
        
        if (authorName == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "authorname");
        else if (authorName.length() > 40)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "authorname");
        else
            statement.setObject(16, authorName, java.sql.Types.VARCHAR);
        
        if (authorFirstName == null) 
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "authorfirstname");
        else if (authorFirstName.length() > 30)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "authorfirstname");
        else
            statement.setObject(17, authorFirstName, java.sql.Types.VARCHAR);
        
        int rowsAffected;
        // Exactly one inserted row is accepted. Zero or several rows close the statement and
        // throw, so the modified state is not cleared.
        if ((rowsAffected = statement.executeUpdate()) == 0) {
            statement.close();
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
        }
        else if (rowsAffected > 1) {
            statement.close();
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
        }
        statement.close();
            
    } catch (java.sql.SQLException e) {
        // Only SQLException is wrapped here. The DAException thrown by the checks above passes
        // through unchanged, and the finally block still runs.
        throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "add() ", e);
    } finally {
        // The statement reference and the busy state are reset on every path. The modified state
        // and warnings are handled only after a successful insert, since any exception leaves
        // before them.
        closeStatement();
        statement = null;

        // Reset the busy state.
        setBusy(false);
    }    
    // Clear all dirty flags.
    setModified(false);

    // Call error handler to process any warnings. If an exception occurred, it would
    // have been thrown from the catch block.
    errorHandler.notifyModified("add()", null);
}
/**
 * Creates a copy of this instance of the persistent object.
 *
 * @return java.lang.Object     A clone of this instance of the persistent object.
 */
public final Object clone ()
{
  // The clone shares the datastore and the same field objects, including the java.sql.Date
  // instances. dirtyFlags is not copied, so the clone starts with all flags false.
  Item newObj = new Item(datastore);
  newObj.itemNumber = this.itemNumber;
  newObj.roomNumber = this.roomNumber;
  newObj.cabNumber = this.cabNumber;
  newObj.bstackNumber = this.bstackNumber;
  newObj.binderNumber = this.binderNumber;
  newObj.folderNumber = this.folderNumber;
  newObj.creationDate = this.creationDate;
  newObj.modifData = this.modifData;
  newObj.itemState = this.itemState;
  newObj.itemType = this.itemType;
  newObj.itemName = this.itemName;
  newObj.contentType = this.contentType;
  newObj.reference1 = this.reference1;
  newObj.reference2 = this.reference2;
  newObj.reference3 = this.reference3;
  newObj.authorName = this.authorName;
  newObj.authorFirstName = this.authorFirstName;
    return newObj;
}
/**
 * Tests two persistent objects for equality.
 *
 * @return boolean  true or false
 * @param obj Object  The object with which to compare.
 */
public final boolean equals (Object obj)
{
  // Item is final, so instanceof alone keeps equality symmetric. Only the 17 column values are
  // compared; datastore and flags are ignored.
  if ( ! (obj instanceof Item))
    return  false;
  Item array = (Item) obj;
  // The identity test covers two nulls and the same instance. Otherwise a single null means
  // unequal, and two non-null values fall back to equals.
  if (itemNumber != array.itemNumber) {
    if (itemNumber == null || array.itemNumber == null)
      return  false;
    else if ( ! itemNumber.equals(array.itemNumber))
      return  false;
  }
  if (roomNumber != array.roomNumber) {
    if (roomNumber == null || array.roomNumber == null)
      return  false;
    else if ( ! roomNumber.equals(array.roomNumber))
      return  false;
  }
  if (cabNumber != array.cabNumber) {
    if (cabNumber == null || array.cabNumber == null)
      return  false;
    else if ( ! cabNumber.equals(array.cabNumber))
      return  false;
  }
  if (bstackNumber != array.bstackNumber) {
    if (bstackNumber == null || array.bstackNumber == null)
      return  false;
    else if ( ! bstackNumber.equals(array.bstackNumber))
      return  false;
  }
  if (binderNumber != array.binderNumber) {
    if (binderNumber == null || array.binderNumber == null)
      return  false;
    else if ( ! binderNumber.equals(array.binderNumber))
      return  false;
  }
  if (folderNumber != array.folderNumber) {
    if (folderNumber == null || array.folderNumber == null)
      return  false;
    else if ( ! folderNumber.equals(array.folderNumber))
      return  false;
  }
  if (creationDate != array.creationDate) {
    if (creationDate == null || array.creationDate == null)
      return  false;
    else if ( ! creationDate.equals(array.creationDate))
      return  false;
  }
  if (modifData != array.modifData) {
    if (modifData == null || array.modifData == null)
      return  false;
    else if ( ! modifData.equals(array.modifData))
      return  false;
  }
  if (itemState != array.itemState) {
    if (itemState == null || array.itemState == null)
      return  false;
    else if ( ! itemState.equals(array.itemState))
      return  false;
  }
  if (itemType != array.itemType) {
    if (itemType == null || array.itemType == null)
      return  false;
    else if ( ! itemType.equals(array.itemType))
      return  false;
  }
  if (itemName != array.itemName) {
    if (itemName == null || array.itemName == null)
      return  false;
    else if ( ! itemName.equals(array.itemName))
      return  false;
  }
  if (contentType != array.contentType) {
    if (contentType == null || array.contentType == null)
      return  false;
    else if ( ! contentType.equals(array.contentType))
      return  false;
  }
  if (reference1 != array.reference1) {
    if (reference1 == null || array.reference1 == null)
      return  false;
    else if ( ! reference1.equals(array.reference1))
      return  false;
  }
  if (reference2 != array.reference2) {
    if (reference2 == null || array.reference2 == null)
      return  false;
    else if ( ! reference2.equals(array.reference2))
      return  false;
  }
  if (reference3 != array.reference3) {
    if (reference3 == null || array.reference3 == null)
      return  false;
    else if ( ! reference3.equals(array.reference3))
      return  false;
  }
  if (authorName != array.authorName) {
    if (authorName == null || array.authorName == null)
      return  false;
    else if ( ! authorName.equals(array.authorName))
      return  false;
  }
  if (authorFirstName != array.authorFirstName) {
    if (authorFirstName == null || array.authorFirstName == null)
      return  false;
    else if ( ! authorFirstName.equals(array.authorFirstName))
      return  false;
  }
  return  true;
  
}
/**
 * Returns an intelligible presentation of this persistent object.
 *
 * @return java.lang.String     A String containing the concatenated values of this persistent instance.
 */
public final String toString()
{
  // For example, an item with number "A1" and all other fields null gives "A1.null.null…" with 17
  // parts.
  return toDelimitedString(".");
}
/**
 * Returns an intelligible presentation of this persistent object without including the delimiters of its persistent related objects.
 *
 * @return java.lang.String     A String containing the concatenated values of this persistent instance with the specified delimiter.
 * @param delim java.lang.String     The delimiter
 */
public final String toDelimitedString (String delim)
{
  // Values appear in column order, and a null field prints as "null". Because the delimiter may
  // also occur inside a value, the result cannot be split back reliably.
  String iString =  itemNumber + delim + roomNumber + delim + cabNumber + delim + bstackNumber + delim + binderNumber + delim + folderNumber + delim + creationDate + delim + modifData + delim + itemState + delim + itemType + delim + itemName + delim + contentType + delim + reference1 + delim + reference2 + delim + reference3 + delim + authorName + delim + authorFirstName;

  return  iString;
}
}
