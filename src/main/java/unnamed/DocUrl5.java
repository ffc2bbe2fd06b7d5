/*
 * Maps one row of the docurl table, a CHAR key primkey of at most 10 characters and a VARCHAR
 * urlstr of at most 255, onto an object that can insert, read, update and delete that row over
 * JDBC. Every database method follows the same path: try the lock and queue itself through
 * startTask when that fails while dirty, pick a connection, prepare SQL, validate and bind values,
 * require exactly one affected row, then in finally drop the statement and clear busy. Only on
 * success does it clear the modified state and notify errorHandler. Column changes are tracked in
 * changedFlags, whose index 0 is urlstr, and drive the partial updates.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class DocUrl5 extends PersistentObject implements Cloneable, Serializable {

private static JdbcConnection defaultConnection;

/**
 * Static, so one prefix applies to every instance; it is prepended to the quoted table name in all
 * SQL built here.
 */
private static String schemaPrefix = "dbo.";

public String urlStr = null;

/**
 * One flag per non-key column; index 0 stands for urlstr and decides whether update and
 * updateByDataId include it.
 */
public boolean[] changedFlags = { false };

/**
 * Shared description of the docurl table with its primkey and urlstr columns; update and
 * updateByDataId ask it for SQL that sets only the flagged columns.
 */
public static UpdateStatement metadata = new UpdateStatement(
    "docurl",
    new String[] { "primkey" },
    new String[] { "urlstr" },
    new String[] { "primkey" },
    null
    );


private PrimaryKeyRecord7 dataId;

/**
 * Transient, so it is left out of serialization; setDataId repoints it at each new key.
 */
private transient PropertyRelay sqlHelper;

//*************************************************************************
//****************************Constructors*********************************
//**************************************************************************

public DocUrl5 () {
    this( null, null );
}

public DocUrl5 (
    JdbcConnection  aDatastore
    ) {
    this( null, aDatastore );
}

/**
 * A null key gets a fresh empty PrimaryKeyRecord7, so dataId is never null after construction;
 * sqlHelper is bound to that key and this object.
 */
public DocUrl5 (
    PrimaryKeyRecord7 keyBean, JdbcConnection  aDatastore) {
super(aDatastore);

if ( keyBean == null )
    dataId = new PrimaryKeyRecord7();
else
    dataId = keyBean;

sqlHelper = new PropertyRelay (dataId, this);
}

  /**
   * Invoke a named method on this class
   */
public final void invoke(String methodName, Object[] arguments ) throws Exception {
    // The names match the strings each operation passes to startTask when it has to queue itself;
    // an unknown name does nothing, and only update(dataId) reads arguments, casting the first
    // element.
    if (methodName.equals("retrieve()")){
        retrieve() ;
    } else if (methodName.equals("add()")) {
        add () ;
    } else if (methodName.equals("delete()")) {
        delete () ;
    } else if (methodName.equals("updateAll()")) {
        updateAll() ;
    } else if (methodName.equals("update(dataId)")) {
        updateByDataId((PrimaryKeyRecord7 ) arguments[0]) ;
    } else if (methodName.equals("update()")) {
        update() ;
    }
}

//**************************************************************************
//***********************InstanceMethods************************************
//**************************************************************************

public final void setLocked (boolean newState) {
super.setBusy(newState);
}

/**
 * Fires a change only when enabled and never sets changedFlags or the modified state, so a value
 * set here is not written by update or updateByDataId unless the key changed; changeUrl is the
 * tracking setter.
 */
public final void setUrlStr (String value) {
    if (enabled) {
        String oldValue = this.urlStr;
        this.urlStr = value;
        changeNotifier.firePropertyChange("urlstr",oldValue,value);
    }
    else this.urlStr = value;
}

/**
 * If the lock cannot be taken while dirty is set, the call is queued through startTask and
 * returns without touching the database. On any exception the finally block still unlocks.
 * setModified(false) and the notification run only after success.
 */
public final void add() throws DAException {


// Check lock
if ((!acquireLock())&&dirty){
    // When the lock fails but dirty is false, the check falls through and the insert runs anyway.
    startTask("add()", new Object[0]);
    return;
}

try  {
    // get a database connection
    JdbcConnection c = getConnection();
    if (c == null) {
        throw new DAException ("NO_CONNECT_EXIST");
    }

// Validation below runs after prepare, so when it throws, the finally block releases the prepared
// statement.
statement = c.getConnection().prepareStatement(
    "INSERT INTO " + getSchemaPrefix() + "\"docurl\" ("+
    "                   \"primkey\","+
    "                   \"urlstr\" )" +
    "           VALUES (?,"+
    "                   ?) ");

if (getPrimKey() == null) {
    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");}

if (getPrimKey().length() > 10) {
    throw new DAException("INVALID_LENGTH", "primkey");}

statement.setObject(1, getPrimKey(), Types.CHAR);

if (urlStr == null) {
    throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");}

if (urlStr.length() > 255) {
    throw new DAException("INVALID_LENGTH", "urlstr");}

statement.setObject(2, urlStr, Types.VARCHAR);

int count = statement.executeUpdate();

// An insert must touch exactly one row; zero or several become DAException codes after the
// statement is closed.
if (count == 0) {
    statement.close();
    throw new DAException("METHOD_AFFCTD_NOROWS");}
else if (count > 1) {
    statement.close();
    throw new DAException("METHOD_AFFCTD_MULTROWS");}
else {
    statement.close();}

} catch(SQLException sqle) {
// SQL errors are wrapped with the method name; the finally block runs either way, but setModified
// and the notification below are skipped.
throw new DAException("ERROR_IN_METHOD", "add() ", sqle);
}

finally {
//release resources
closeStatement();
statement = null;
setBusy(false);
}
setModified(false);
errorHandler.notifyModified("add()",null);

}

// ************************************************************************
// Clone this object, and all of its non-null members
// ************************************************************************

public final Object clone(){
/** some attributes have to be handled by the constructor so they will be set non nil */
DocUrl5 theClone = new DocUrl5((PrimaryKeyRecord7 ) dataId.clone(),datastore);

// Only urlStr is copied by hand; changedFlags in the copy starts all false, so pending column
// changes are not carried over.
theClone.urlStr = urlStr;
return theClone;
}

/**
 * Removes the row whose primkey matches, under the same lock, validation, one-row and cleanup
 * rules as add.
 */
public final void delete() throws DAException {


// Check lock
if ((!acquireLock())&&dirty){
    startTask("delete()", new Object[0]);
    return;
}

try  {
    // get a database connection
    JdbcConnection c = getConnection();
    if (c == null) {
        throw new DAException ("NO_CONNECT_EXIST");
    }

statement = c.getConnection().prepareStatement(
    "DELETE FROM " + getSchemaPrefix() + "\"docurl\" WHERE "+
    "             \"primkey\" = ? ");

if (getPrimKey() == null) {
    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");}

if (getPrimKey().length() > 10) {
    throw new DAException("INVALID_LENGTH", "primkey");}

statement.setObject(1, getPrimKey(), Types.CHAR);

int count = statement.executeUpdate();

if (count == 0) {
    statement.close();
    throw new DAException("METHOD_AFFCTD_NOROWS");}
else if (count > 1) {
    statement.close();
    throw new DAException("METHOD_AFFCTD_MULTROWS");}
else {
    statement.close();}

} catch(SQLException sqle) {
throw new DAException("ERROR_IN_METHOD", "delete() ", sqle);
}

finally {
//release resources
closeStatement();
statement = null;
setBusy(false);
}
setModified(false);
errorHandler.notifyModified("delete()",null);

}

//**************************************************************************
//**************************equals******************************************
//**************************************************************************

public final boolean equals (Object o)  {
// Two objects are equal when their keys are equal and their urlStr values are both null or equal
// strings; change flags and modified state are not compared.
if (!(o instanceof DocUrl5)) return false;

DocUrl5 obj = (DocUrl5 ) o;

if (!dataId.equals(obj.dataId)) return false;

if (urlStr != obj.urlStr) {
    if ((urlStr == null) || (obj.urlStr == null))
        return false;
    else
        if (!urlStr.equals(obj.urlStr)) return false;
}

return true;
}

/**
 * Picks the static default connection first, then this object's datastore, then the global
 * JdbcConnection instance, so a default connection overrides every instance's own datastore.
 */
public final JdbcConnection getConnection() {
    // use the default connection
    if (getDefaultConnection() != null) {
        return getDefaultConnection();
    }

    // or the datastore connection
    if (datastore != null) {
        return datastore;
    }

    // or the global datastore connection
    return JdbcConnection.getInstance();
}

public static final JdbcConnection getDefaultConnection () {
    return defaultConnection;
}

// override
public final BaseBean getOwner(){
    return dataId;
}

public final String getPrimKey () {
    return dataId.primKey;
}

public static final String getSchemaPrefix () {
    return schemaPrefix;
}

// override
public final boolean hasChildren(){
    return true;
}

  // override
public final boolean isModified(){
    // check for changes to the Key
    if (!super.isModified() && (!dataId.modified))
        return false;
    else
        return true;
}

/**
 * Loads urlstr for the current primkey through setUrlStr, which sets no change flags, and
 * setModified(false) afterwards clears leftover state; only the first matching row is read, and no
 * row raises METHOD_NO_RESULTS.
 */
public final void retrieve() throws DAException {

// Check lock
if ((!acquireLock())&&dirty){
    startTask("retrieve()", new Object[0]);
    return;
}

try  {
    // get a database connection
    JdbcConnection c = getConnection();
    if (c == null) {
        throw new DAException ("NO_CONNECT_EXIST");
    }

statement = c.getConnection().prepareStatement(
    "SELECT              \"urlstr\"         FROM " + getSchemaPrefix() + "\"docurl\" WHERE "+
    "             \"primkey\" = ? ");

if (getPrimKey() == null) {
    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");}

if (getPrimKey().length() > 10) {
    throw new DAException("INVALID_LENGTH", "primkey");}

statement.setObject(1, getPrimKey(), Types.CHAR);

ResultSet rs = statement.executeQuery();

if (rs.next()) {

    setUrlStr(rs.getString(1));
    if (rs.wasNull()) {
        setUrlStr( (String) null);
    }
}
else {
    statement.close();
    throw new DAException("METHOD_NO_RESULTS");
}

rs.close();
statement.close();
}

catch(SQLException sqle) {
throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqle);

}

finally {
closeStatement();
statement = null;
setBusy(false);
}
setModified(false);

errorHandler.notifyRetrieved("retrieve()",null);

}

// ************************************************************************
//  Set all members Changed property to true.
// ************************************************************************

public final void markAllChanged(){

// With a single flag this marks just urlstr, so a changed key forces the value column into the
// next partial update.
for (int i = 0; i < changedFlags.length; i++) { changedFlags[i] = true; }

}

/**
 * Replaces the key after rejecting null, repoints sqlHelper, marks this object modified and sets
 * every key dirty flag, then fires dataId and primkey changes with the old and new values.
 */
public final void setDataId (PrimaryKeyRecord7 value) throws DAException {
    if ( value == null) {
        throw new DAException("CANT_SET_DATAID_NULL" );
    }

PrimaryKeyRecord7 old = this.dataId;
this.dataId = value;
sqlHelper.setSource (this.dataId);
setModified(true);

for (int i=0; i<this.dataId.dirtyFlags.length;i++) this.dataId.dirtyFlags[i] = true;
firePropertyChange ("dataId",old,value);
firePropertyChange ("primkey",old.primKey,value.primKey);

}

/**
 * Clearing also resets the key's modified state and every column flag before delegating; setting
 * true leaves the flags as they are.
 */
public final void setModified(boolean newState) {
// clean up transient data if appropriate
if (!newState) {
// reset the key's change state
dataId.setModified(false);
// clear the change flags
for (int i=0; i<changedFlags.length;i++) changedFlags[i] = false;

}

super.setModified(newState);
}

public final void setPrimKey (String value) {
dataId.setPrimKey(value);
}

/**
 * Normalises the prefix to end with a dot: null becomes empty, empty stays empty, "sales" becomes
 * "sales." and "sales." is kept, giving SQL such as sales."docurl".
 */
public static final void setSchemaPrefix (String value) {
    if (value == null) {
        schemaPrefix = "";
    }
    else if (value.equals("")) {
        schemaPrefix = value;
    }
    else if (!value.endsWith(".")) {
        schemaPrefix = value + ".";
    }
    else {
        schemaPrefix = value;
    }
}

/**
 * Tracking counterpart of setUrlStr: it always flags urlstr, marks this object modified and fires
 * the change, so the next update writes the column.
 */
public final void changeUrl(String newValue) {
String old = urlStr;
changedFlags[0] = true;
urlStr = newValue;
setModified(true);
changeNotifier.firePropertyChange("urlstr",old,newValue);
}

//**************************************************************************
//****************************toString**************************************
//**************************************************************************

/** Helper for debugging
 */
public final String toString () {
    return toKeyString(".");
}

/** Helper for debugging
 */
public final String toKeyString (String separator) {
    StringBuffer sb = new StringBuffer();
    sb.append (getPrimKey());
    sb.append (separator);
    sb.append (urlStr);
    return sb.toString();
}

/**
 * Writes only flagged columns, flagging every column first when the key itself changed; an
 * unmodified object raises NO_CHANGES_MADE. Parameters are bound flagged columns first, then the
 * key, so with urlstr flagged the value is parameter 1 and primkey 2, otherwise primkey is
 * parameter 1.
 */
public final void update() throws DAException {


// Check lock
if ((!acquireLock())&&dirty){
    startTask("update()", null );
    return;
}

try  {
    // get a database connection
    JdbcConnection c = getConnection();
    if (c == null) {
        throw new DAException ("NO_CONNECT_EXIST");
    }

if (!isModified()         ) {
    throw new DAException("NO_CHANGES_MADE");}

int i=1;

if (dataId.modified) { markAllChanged(); }

// Build the dynamic UPDATE statement and prepare it
statement = c.getConnection().prepareStatement
    ( metadata.buildUpdate(getSchemaPrefix(),changedFlags ) );


  if (changedFlags[0]) {

      if (urlStr == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");}

      if (urlStr.length() > 255) {
          throw new DAException("INVALID_LENGTH", "urlstr");}

      statement.setObject(i++, urlStr, Types.VARCHAR);
  }


if (getPrimKey() == null) {
    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");}

if (getPrimKey().length() > 10) {
    throw new DAException("INVALID_LENGTH", "primkey");}

statement.setObject(i++, getPrimKey(), Types.CHAR);

int count = statement.executeUpdate();

if (count == 0) {
    throw new DAException("METHOD_AFFCTD_NOROWS");}
else if (count > 1) {
    throw new DAException("METHOD_AFFCTD_MULTROWS");}

} catch(SQLException sqle) {
throw new DAException("ERROR_IN_METHOD", "update() ", sqle);
}

finally {
//release the prepared statement in its own try/catch
try {
    // This close runs on every path; a close failure is rethrown as DAException with the method
    // name.
    if (statement != null) {
        statement.close();
    }
} catch(SQLException sqle) {
    throw new DAException("ERROR_IN_METHOD", "update() ", sqle);
}

//release resources
statement = null;
setBusy(false);
}
setModified(false);
errorHandler.notifyModified("update()",null);

}

/**
 * Moves the row to a new key: binds value.primKey first, then urlstr if flagged, then the current
 * key for the WHERE clause, so changing K1 to K2 with urlstr flagged binds K2, urlstr, K1. After
 * exactly one row changes, setDataId switches this object to the new key.
 */
public final void updateByDataId(PrimaryKeyRecord7 value) throws DAException {


// Check lock
if ((!acquireLock())&&dirty){
    startTask("update(dataId)", new Object[] { value } );
    return;
}

try  {
    // get a database connection
    JdbcConnection c = getConnection();
    if (c == null) {
        throw new DAException ("NO_CONNECT_EXIST");
    }

    if (value == null) {
        throw new DAException("CANT_SET_DATAID_NULL" );
    }

int i=1;

if (dataId.modified) { markAllChanged(); }

statement = c.getConnection().prepareStatement(
    metadata.buildUpdateMixed(getSchemaPrefix(),changedFlags));


if (value.primKey == null) {
    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");}

if (value.primKey.length() > 10) {
    throw new DAException("INVALID_LENGTH", "primkey");}

statement.setObject(i++, value.primKey, Types.CHAR);

  if (changedFlags[0]) {

      if (urlStr == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");}

      if (urlStr.length() > 255) {
          throw new DAException("INVALID_LENGTH", "urlstr");}

      statement.setObject(i++, urlStr, Types.VARCHAR);
  }


if (getPrimKey() == null) {
    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");}

if (getPrimKey().length() > 10) {
    throw new DAException("INVALID_LENGTH", "primkey");}

statement.setObject(i++, getPrimKey(), Types.CHAR);

int count = statement.executeUpdate();

if (count == 0) {
    throw new DAException("METHOD_AFFCTD_NOROWS");}
else if (count > 1) {
    throw new DAException("METHOD_AFFCTD_MULTROWS");}

// Its setModified(true) is undone by the setModified(false) that follows the finally block.
setDataId(value);

} catch(SQLException sqle) {
throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqle);
}

finally {
//release the prepared statement in its own try/catch
try {
    if (statement != null) {
        statement.close();
    }
} catch(SQLException sqle) {
    throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqle);
}

//release resources
statement = null;
setBusy(false);
}
setModified(false);
errorHandler.notifyModified("update(dataId)",null);

}

/**
 * Unlike update, writes urlstr unconditionally through a fixed statement and ignores changedFlags;
 * urlstr must be non-null and at most 255 characters.
 */
public final void updateAll() throws DAException {


// Check lock
if ((!acquireLock())&&dirty){
    startTask("updateAll()", new Object[0]);
    return;
}

try  {
    // get a database connection
    JdbcConnection c = getConnection();
    if (c == null) {
        throw new DAException ("NO_CONNECT_EXIST");
    }


statement = c.getConnection().prepareStatement(
    "UPDATE " + getSchemaPrefix() + "\"docurl\" SET "+
    "                   \"urlstr\" = ?"+
    "         WHERE "+
    "             \"primkey\" = ? ");

if (urlStr == null) {
    throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");}

if (urlStr.length() > 255) {
    throw new DAException("INVALID_LENGTH", "urlstr");}

statement.setObject(1, urlStr, Types.VARCHAR);

if (getPrimKey() == null) {
    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");}

if (getPrimKey().length() > 10) {
    throw new DAException("INVALID_LENGTH", "primkey");}

statement.setObject(2, getPrimKey(), Types.CHAR);

int count = statement.executeUpdate();

if (count == 0) {
    statement.close();
    throw new DAException("METHOD_AFFCTD_NOROWS");}
else if (count > 1) {
    statement.close();
    throw new DAException("METHOD_AFFCTD_MULTROWS");}
else {
    statement.close();}

} catch(SQLException sqle) {
throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqle);
}

finally {
//release resources
closeStatement();
statement = null;
setBusy(false);
}
setModified(false);
errorHandler.notifyModified("updateAll()",null);

}

} // DocUrl5
