/*
 * Maps one row of the ADMBOX table. The three key columns NAME, FIRSTNAME and ELEMKEY live in a
 * NameKey (dataId), and the non-key columns TYPE and TITLE live in this object's fields. Each of
 * add, delete, retrieve, updateAll, updateChanged and updateByDataId follows the same pattern. It
 * first tries acquireLock. If that fails while the object is dirty, it queues itself through
 * startTask under a task string that invoke later maps back to the method. Otherwise it prepares
 * schema-prefixed SQL on getConnection, checks and binds the columns, checks the row count, clears
 * busy, and on success marks itself clean and notifies errorHandler. changedFlags records which of
 * TYPE and TITLE updateChanged writes, and setModified(false) resets it.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Holds one ADMBOX row and its data access methods; the key columns are reached only through
 * dataId.
 */
public final class AdminBox2 extends PersistentObject implements Cloneable, Serializable
{
/**
 * Built in the static block from the table name, key columns and the updatable columns in the
 * order TYPE, TITLE. updateChanged and updateByDataId bind parameters assuming the SQL it builds
 * follows that same order.
 */
public static UpdateStatement metaData;
/**
 * Nullable, up to 60 characters when written. Assigning the field directly skips change events and
 * changedFlags.
 */
public String title;
/**
 * Required by every write, at most one character. Direct assignment skips change events and
 * changedFlags.
 */
public String type;
/**
 * Changed flags for the updatable columns TYPE and TITLE.
 */
public boolean[] changedFlags;
/**
 * Never null after construction, since the constructor substitutes a new NameKey and setDataId
 * rejects null.
 */
private NameKey dataId;
/**
 * Built with the current key and this object; setDataId repoints its source so it follows the key
 * in use.
 */
private transient PropertyRelay dataIdHandler;
/**
 * Static and shared by all instances. When set, getConnection returns it ahead of the per-instance
 * datastore.
 */
private static JdbcConnection defaultConnection;
/**
 * Static prefix placed before ADMBOX in every statement; the empty string means no prefix.
 */
private static String schema;
static {metaData = new UpdateStatement("ADMBOX", 
        new String []{"NAME", "FIRSTNAME", "ELEMKEY"}, 
        new String []{"TYPE", "TITLE"}, 
        new String []{"NAME", "FIRSTNAME", "ELEMKEY"}, null);
// Starts empty, so table names are unqualified until setSchema is called.
schema = "";
}
public AdminBox2() {
    // Empty key and no connection, so getConnection falls back to the shared or singleton
    // connection.
    this(null,null);
}
public AdminBox2(JdbcConnection jc) {
   // Empty key with the given connection as this instance's datastore.
   this(null, jc);
}
//------------------------------------------------------------------------------
public AdminBox2(NameKey dataId, JdbcConnection jc) {
    // The connection goes to the superclass, which getConnection later reads as datastore.
    super (jc);
    this.title = null;
    this.type = null;
    // Index 0 is TYPE and index 1 is TITLE, matching the updatable column order in metaData.
    changedFlags = new boolean[]{false, false};
    // A null key is replaced so the key getters can always dereference dataId.
    if (dataId == null)
        this.dataId = new NameKey();
    else
        this.dataId = dataId;
    // Created after dataId is final for this constructor, so the relay watches the key actually
    // stored.
    dataIdHandler = new PropertyRelay(this.dataId, this);
}
//------------------------------------------------------------------------------
/*
 * Runs the data access method named by the given task string.
 */
public final void invoke(String task, Object[] args) throws Exception {
    // Each task string matches one passed to startTask by a data method, so a queued call replays
    // the same method. A string that matches none of them does nothing.
    if (task.equals("retrieve()")) {
        retrieve();
        return;
    }
    if (task.equals("add()")) {
        add();
        return;
    }
    if (task.equals("delete()")) {
        delete();
        return;
    }
    if (task.equals("updateAll()")) {
        updateAll();
        return;
    }
    if (task.equals("update(dataId)")) {
        // Only this task reads args, and it needs a NameKey at index 0, as passed by
        // updateByDataId when it queues itself.
        updateByDataId((NameKey) args[0]);
        return;
    }
    // Plain "update()" maps to updateChanged, which queues itself under this name with null args.
    if (task.equals("update()")) {
        updateChanged();
    }
}
//------------------------------------------------------------------------------
public final void setBusy(boolean busy) {
    // Every data method calls this with false in its finally block, so busy is cleared whether the
    // call succeeds or fails.
    super.setBusy(busy);
}
//------------------------------------------------------------------------------
/*
 * Sets the title property, firing a change event when notification is enabled.
 */
public final void setTitle(String title) {
    // enabled and changeNotifier come from the superclass. Neither branch touches changedFlags or
    // the modified state, so updateChanged will not write a title changed this way unless the key
    // was modified.
    if (enabled) {
        String oldV = this.title;
        this.title = title;
        changeNotifier.firePropertyChange("title", oldV, title);
        return;
    }
    this.title = title;
}
//------------------------------------------------------------------------------
/*
 * Sets the type property, firing a change event when notification is enabled.
 */
public final void setType(String type) {
    // Like setTitle, this leaves changedFlags and the modified state unchanged. setTypeMarked is
    // the variant that flags TYPE for updateChanged.
    if (enabled) {
        String oldV = this.type;
        this.type = type;
        changeNotifier.firePropertyChange("type", oldV, type);
        return;
    }
    this.type = type;
}
//------------------------------------------------------------------------------
/*
 * Inserts this row into ADMBOX.
 *
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void add() throws com.ibm.ivj.eab.dab.DAException {
    // If the lock is not acquired and the object is dirty, the insert is deferred through
    // startTask and returns at once. If the lock fails but the object is clean, the insert runs
    // anyway.
    if (acquireLock() == false && dirty) {
        startTask("add()", new Object[]{});
        return;
    }
    
    try {
    
        // Checked before any SQL so a missing connection gives NO_CONNECT_EXIST instead of a null
        // dereference.
        if (getConnection() == null)
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
    
        // getSchema is concatenated directly, so a schema "APP." yields "INSERT INTO APP.ADMBOX".
        statement =
            getConnection().getConnection().prepareStatement(
                "INSERT INTO " + getSchema() + "ADMBOX ("
                  + "                   NAME,"
                  + "                   FIRSTNAME,"
                  + "                   ELEMKEY,"
                  + "                   TYPE,"
                  + "                   TITLE )"
                  + "           VALUES (?,"
                  + "                   ?,"
                  + "                   ?,"
                  + "                   ?,"
                  + "                   ?) ");

        // Limits checked before binding: name 40, firstname 30, elemkey 10, type 1, title 60.
        // TITLE is the only column that may be null.
        if (getName() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
        else if (getName().length() > 40)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
        statement.setObject(1, getName(), Types.VARCHAR);

        if (getFirstname() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
        else if (getFirstname().length() > 30)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
        statement.setObject(2, getFirstname(), Types.VARCHAR);

        if (getElemkey() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
        else if (getElemkey().length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
        // ELEMKEY is bound as CHAR while NAME and FIRSTNAME are VARCHAR, and every other method
        // binds them the same way.
        statement.setObject(3, getElemkey(), Types.CHAR);

        if (type == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "type");
        else if (type.length() > 1)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
        statement.setObject(4, type, Types.CHAR);

        // A null title is sent as SQL NULL. Only a non-null title is length-checked.
        if (title == null)
            statement.setNull(5, Types.VARCHAR);
        else {
            if (title.length() > 60)
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "title");
            statement.setObject(5, title, Types.VARCHAR);
        }

        int affectedRows;
        // Exactly one row must be affected. A count of 0 gives METHOD_AFFCTD_NOROWS and a count of
        // 2 or more gives METHOD_AFFCTD_MULTROWS.
        if ((affectedRows = statement.executeUpdate()) == 0) {
            statement.close();
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
        }
        else if (affectedRows > 1) {
            statement.close();
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
        }
        statement.close();
    }
    catch (SQLException e) {
        // SQL failures are wrapped together with the method name so callers only see DAException.
        throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "add() ", e);
    }
    finally {
        // Runs on every path, including after a validation exception thrown between prepare and
        // execute, and statement is nulled so no later method sees a stale one.
        closeStatement();
        statement = null;
        setBusy(false);
    }
    // Reached only when no exception escaped, so a failed insert leaves the modified state and
    // changedFlags as they were.
    setModified(false);
    errorHandler.notifyModified("add()", null);
}
//------------------------------------------------------------------------------
/*
 * Returns a copy of this object with a cloned dataId.
 *
 * @return a copy of this object.
 */
public final Object clone() {
    // The key is cloned so edits to the copy's key do not reach this object, and the copy shares
    // this object's datastore. Its changedFlags start all false, whatever this object's flags are.
    AdminBox2 copy = new AdminBox2((NameKey) dataId.clone(), datastore);
    copy.type = type;
    copy.title = title;
    return copy;
}
//------------------------------------------------------------------------------
/*
 * Deletes this row from ADMBOX.
 *
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void delete() throws com.ibm.ivj.eab.dab.DAException {
    // Same lock-or-queue rule as add, replayed through invoke with "delete()".
    if (acquireLock() == false && dirty) {
        startTask("delete()", new Object[]{});
        return;
    }
    
    try {
    
        if (getConnection() == null)
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
    
        // Only the three key columns are bound, so TYPE and TITLE do not affect which row is
        // deleted.
        statement =
            getConnection().getConnection().prepareStatement(
                "DELETE FROM " + getSchema() + "ADMBOX WHERE "
                  + "             NAME = ? AND "
                  + "             FIRSTNAME = ? AND "
                  + "             ELEMKEY = ? ");

        if (getName() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
        else if (getName().length() > 40)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
        statement.setObject(1, getName(), Types.VARCHAR);

        if (getFirstname() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
        else if (getFirstname().length() > 30)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
        statement.setObject(2, getFirstname(), Types.VARCHAR);

        if (getElemkey() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
        else if (getElemkey().length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
        statement.setObject(3, getElemkey(), Types.CHAR);

        int affectedRows;
        // A delete that matches nothing raises METHOD_AFFCTD_NOROWS instead of succeeding
        // silently.
        if ((affectedRows = statement.executeUpdate()) == 0) {
            statement.close();
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
        }
        else if (affectedRows > 1) {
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
        setBusy(false);
    }
    // Clears the modified state and changedFlags on this in-memory object even though the row is
    // gone.
    setModified(false);
    errorHandler.notifyModified("delete()", null);
}
//------------------------------------------------------------------------------
/*
 * Compares <code>this</code> object to the passed in object for equality by comparing the dataId, type and
 * title values.
 * 
 * @return <code>true</code> if both objects are AdminBox2 instances with equal values.
 * @param o Object The object to be compared for equality.
 */
public final boolean equals(Object o) {
    // Also false for null, since instanceof fails on null.
    if (!(o instanceof AdminBox2)) return false;
    AdminBox2 that = (AdminBox2) o;
    // Key equality is delegated to NameKey.equals.
    if (!this.dataId.equals(that.dataId)) return false;
    // The reference check lets two nulls, or the same instance, pass. If only one side is null the
    // objects are unequal; otherwise String.equals decides.
    if ((this.type != that.type)) {
        if (this.type == null || that.type == null)
            return false;
        if (this.type.equals(that.type) == false)
            return false;
    }
    if ((this.title != that.title)) {
        if (this.title == null || that.title == null)
            return false;
        if (this.title.equals(that.title) == false)
            return false;
    }
    return true;
}
public final JdbcConnection getConnection() {
    // Precedence is the static default connection, then this instance's datastore, then
    // JdbcConnection.getInstance().
    if (getDefaultConnection() != null)
        return getDefaultConnection();
    if (datastore != null)
        return datastore;
    return JdbcConnection.getInstance();
}
//------------------------------------------------------------------------------
/*
 * Returns the default database connection shared by all instances, or null if none is set.
 * 
 * @return JdbcConnection
 */
public static final JdbcConnection getDefaultConnection() {
    return defaultConnection;
}
//------------------------------------------------------------------------------
/*
 * Returns the elemkey property from the dataId.
 */
public final String getElemkey() {
    return dataId.elemkey;
}
//------------------------------------------------------------------------------
/*
 * Returns the firstname property from the dataId.
 */
public final String getFirstname() {
    return dataId.firstname;
}
//------------------------------------------------------------------------------
/*
 * Returns the name property from the dataId.
 */
public final String getName() {
    return dataId.name;
}
//------------------------------------------------------------------------------
/*
 * Returns the dataId as the owning bean.
 * 
 * @return BaseBean
 */
public final BaseBean getOwner() {
    // Returns the key object itself, not a copy.
    return dataId;
}
//------------------------------------------------------------------------------
/*
 * Returns the schema prefixed to the DBMS table name. The <code>schema</code> is an optional property, and is
 * static. Developers can specify the schema at any time and it will be used for all database access. If the
 * <code>schema</code> is not specified, no prefix will be added to the table name.
 * 
 * @return String
 */
public static final String getSchema() {
    return schema;
}
//------------------------------------------------------------------------------
/*
 * Always returns <code>true</code>.
 * 
 * @return boolean
 */
public final boolean hasChildren() {
    // The result is constant, whatever the row's contents.
    return true;
}
//------------------------------------------------------------------------------
/*
 * Returns <code>true</code> if this AdminBox2 or the owning dataId have been changed since the last save.
 * 
 * @return boolean <code>true</code> if this AdminBox2 is modified
 */
public final boolean isModified() {
    // Key edits also count, through dataId.modified, so updateChanged accepts a change made only
    // to the key.
    return (super.isModified() || dataId.modified);
}
//------------------------------------------------------------------------------
/*
 * Reads TYPE and TITLE for this row from ADMBOX.
 *
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void retrieve() throws com.ibm.ivj.eab.dab.DAException {
    // Same lock-or-queue rule, replayed through invoke with "retrieve()".
    if (acquireLock() == false && dirty) {
        startTask("retrieve()", new Object[]{});
        return;
    }
    
    try {
    
        if (getConnection() == null)
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
    
        // Reads only TYPE and TITLE; the key columns select the row and are not read back.
        statement =
            getConnection().getConnection().prepareStatement(
                "SELECT              TYPE,             TITLE         FROM " + getSchema() + "ADMBOX WHERE "
                  + "             NAME = ? AND "
                  + "             FIRSTNAME = ? AND "
                  + "             ELEMKEY = ? ");

        if (getName() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
        else if (getName().length() > 40)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
        statement.setObject(1, getName(), Types.VARCHAR);

        if (getFirstname() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
        else if (getFirstname().length() > 30)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
        statement.setObject(2, getFirstname(), Types.VARCHAR);

        if (getElemkey() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
        else if (getElemkey().length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
        statement.setObject(3, getElemkey(), Types.CHAR);

        ResultSet rs = null;
        // No matching row gives METHOD_NO_RESULTS, and type and title keep their previous values.
        if (!(rs = statement.executeQuery()).next()) {
            statement.close();
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
        }
        // setType and setTitle fire change events when enabled is set but leave changedFlags
        // alone. setModified(false) below clears the state afterwards.
        setType(rs.getString(1));
        // When the column was SQL NULL the setter runs a second time with an explicit null, which
        // fires another change event when enabled is set.
        if (rs.wasNull())
            setType((String) null);
        setTitle(rs.getString(2));
        if (rs.wasNull())
            setTitle((String) null);
        // The result set is not closed separately here; only the statement is closed.
        statement.close();
    }
    catch (SQLException e) {
        throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "retrieve() ", e);
    }
    finally {
        closeStatement();
        statement = null;
        setBusy(false);
    }
    // Values just loaded count as clean, so the next updateChanged throws NO_CHANGES_MADE until
    // something is edited.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
}
//------------------------------------------------------------------------------
/*
 * Marks all of the updatable columns as changed.
 */
public final void markAllChanged() {
    // Called by updateChanged and updateByDataId when the key was modified, so both non-key
    // columns are written along with it.
    for (int i = 0; i < changedFlags.length; i++)
        changedFlags[i] = true;
}
//------------------------------------------------------------------------------
/*
 * Sets the complete dataId for the row identifier.
 */
public final void setDataId(NameKey dataId) throws com.ibm.ivj.eab.dab.DAException {
    // Rejects null so the dataId-never-null rule holds.
    if (dataId == null)
        throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
    NameKey oldV = this.dataId;
    this.dataId = dataId;
    // Repoints the relay before any events fire, so listeners reached through it see the new key.
    dataIdHandler.setSource(this.dataId);
    // Marks this object modified, and every dirty flag on the new key is then set, so the whole
    // key counts as changed.
    setModified(true);
    for (int i = 0; i < this.dataId.dirtyFlags.length; i++)
        this.dataId.dirtyFlags[i] = true;
    // oldV still refers to the previous key, so each event carries the old and new value of every
    // key column.
    firePropertyChange("dataId", oldV, dataId);
    firePropertyChange("name", oldV.name, dataId.name);
    firePropertyChange("firstname", oldV.firstname, dataId.firstname);
    firePropertyChange("elemkey", oldV.elemkey, dataId.elemkey);
}
//------------------------------------------------------------------------------
/*
 * Sets the name column in the dataId.
 */
public final void setName(String name) {
    // Delegates to the key, whose own modified state then feeds isModified.
    dataId.setName(name);
}
//------------------------------------------------------------------------------
/*
 * Sets the firstname column in the dataId.
 */
public final void setFirstname(String firstname) {
    dataId.setFirstname(firstname);
}
//------------------------------------------------------------------------------
/*
 * Marks this and the dataId modified or clean.
 */
public final void setModified(boolean dirty) {
    // Only clearing cascades: false cleans the key and resets both changedFlags, while true
    // changes only the superclass state and leaves the column choice alone.
    if (dirty == false) {
        dataId.setModified(false);
        for (int i = 0; i < changedFlags.length; i++)
            changedFlags[i] = false;
    }
    super.setModified(dirty);
}
//------------------------------------------------------------------------------
/*
 * Sets the elemkey column in the dataId.
 */
public final void setElemkey(String elemkey) {
    // ELEMKEY is limited to 10 characters when written.
    dataId.setElemkey(elemkey);
}
//------------------------------------------------------------------------------
/*
 * Sets the schema prefixed to the DBMS table name. The <code>schema</code> is an optional property, and is
 * static. Developers can specify the schema at any time and it will be used for all database access. If the
 * <code>schema</code> is not specified, no prefix will be added to the table name.
 * 
 * @param s String
 */
public static final void setSchema(String s) {
    // null and the empty string both mean no prefix. Otherwise a dot is appended if missing, so
    // "APP" and "APP." both store "APP.".
    if (s == null) {
        schema = "";
        return;
    }
    
    if (s.equals("")) {
        schema = s;
        return;
    }
    
    if (!s.endsWith("."))
        schema = s + ".";
    else
        schema = s;
}
//------------------------------------------------------------------------------
/*
 * Sets the type property and marks it changed.
 */
public final void setTypeMarked(String type) {
    // Unlike setType, this flags TYPE for updateChanged and always fires the change event, whether
    // or not enabled is set.
    String oldV = this.type;
    // Sets flag 0 before storing the value, so a following updateChanged includes TYPE.
    this.changedFlags[0] = true;
    this.type = type;
    // Needed so isModified is true and updateChanged does not throw NO_CHANGES_MADE.
    setModified(true);
    changeNotifier.firePropertyChange("type", oldV, type);
}
//------------------------------------------------------------------------------
public final String toString() {
    // Uses a dot as the delimiter, the same character setSchema uses as a separator.
    return toDelimitedString(".");
}
//------------------------------------------------------------------------------
/*
 * Returns the key and column values joined by the given delimiter.
 */
public final String toDelimitedString(String d) {
    // Null values appear as "null". For example the key A, B, K with type X and a null title gives
    // "A.B.K.X.null" with a dot delimiter.
    return getName() + d + getFirstname() + d + getElemkey() + d + type + d + title;
}
//------------------------------------------------------------------------------
/*
 * Updates only the changed columns of this row.
 * 
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void updateChanged() throws com.ibm.ivj.eab.dab.DAException {
    // The task is queued with null args, which is fine because invoke reads args only for
    // "update(dataId)".
    if (acquireLock() == false && dirty) {
        startTask("update()", null);
        return;
    }
    
    try {
    
        if (getConnection() == null)
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
    
        // Fails when neither this object nor its key has been marked modified since the last clean
        // state.
        if (!isModified())
            throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");
    
        // A changed key marks both columns, so the update writes everything for that row.
        if (dataId.modified)
            markAllChanged();
        // The SQL text depends on changedFlags, so the flags must not change between this line and
        // the binding below.
        statement =
            getConnection().getConnection().prepareStatement(metaData.buildUpdate(getSchema(), changedFlags));
        // idx numbers the parameters in order: changed columns first, then the key. If only TITLE
        // is flagged, TITLE is 1, NAME 2, FIRSTNAME 3 and ELEMKEY 4. If both are flagged, the key
        // starts at 3.
        int idx = 0;
        if (changedFlags[0]) {
            idx++;
            // A flagged TYPE must be non-null and one character long. An unflagged TYPE is not
            // checked at all.
            if (type == null)
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "type");
            else if (type.length() > 1)
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
            statement.setObject(idx, type, Types.CHAR);
        }
        if (changedFlags[1]) {
            idx++;
            if (title == null)
                statement.setNull(idx, Types.VARCHAR);
            else {
                if (title.length() > 60)
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "title");
                statement.setObject(idx, title, Types.VARCHAR);
            }
        }

        if (getName() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
        else if (getName().length() > 40)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
        // The WHERE key comes from the current dataId, which must already hold the stored row's
        // key.
        statement.setObject(++idx, getName(), Types.VARCHAR);

        if (getFirstname() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
        else if (getFirstname().length() > 30)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
        statement.setObject(++idx, getFirstname(), Types.VARCHAR);

        if (getElemkey() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
        else if (getElemkey().length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
        statement.setObject(++idx, getElemkey(), Types.CHAR);

        int r;
        // The statement is not closed here; the finally block closes it on every path.
        if ((r = statement.executeUpdate()) == 0)
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
        else if (r > 1)
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
    }
    catch (SQLException e) {
        throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", e);
    }
    finally {
        // A close failure is wrapped in DAException. Because it is thrown from finally, it
        // replaces any exception that was already propagating.
        try {
            if (statement != null)
                statement.close();
        }
        catch (SQLException s) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", s);
        }
        statement = null;
        setBusy(false);
    }
    // Runs only after a successful single-row update, resetting changedFlags and the key's
    // modified state.
    setModified(false);
    errorHandler.notifyModified("update()", null);
}
//------------------------------------------------------------------------------
/*
 * Updates this row, including its key columns, and then takes over the given dataId.
 * 
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void updateByDataId(NameKey updDataId) throws com.ibm.ivj.eab.dab.DAException {
    // Queues with the new key in args so invoke can pass it back to this method.
    if (acquireLock() == false && dirty) {
        startTask("update(dataId)", new Object[]{updDataId});
        return;
    }
    
    try {
    
        if (getConnection() == null)
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
    
        // Checked before the SQL is prepared, since the new key supplies the first three
        // parameters.
        if (updDataId == null)
            throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");
    
        // As in updateChanged, a modified current key makes both non-key columns part of the
        // update.
        if (dataId.modified)
            markAllChanged();
        // Parameters come in three groups: the new key, the flagged columns, then the current key
        // for WHERE. With only TYPE flagged, 1 to 3 are the new NAME, FIRSTNAME and ELEMKEY, 4 is
        // TYPE, and 5 to 7 are the current key.
        statement =
            getConnection().getConnection().prepareStatement(metaData.buildUpdateMixed(getSchema(), changedFlags));
        int idx = 0;

        // The new key gets the same null and length limits as the stored key: 40, 30 and 10.
        if (updDataId.name == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
        else if (updDataId.name.length() > 40)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
        statement.setObject(++idx, updDataId.name, Types.VARCHAR);

        if (updDataId.firstname == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
        else if (updDataId.firstname.length() > 30)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
        statement.setObject(++idx, updDataId.firstname, Types.VARCHAR);

        if (updDataId.elemkey == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
        else if (updDataId.elemkey.length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
        statement.setObject(++idx, updDataId.elemkey, Types.CHAR);

        // idx is 3 here, so flagged columns start at parameter 4.
        if (changedFlags[0]) {
            idx++;
            if (type == null)
                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "type");
            else if (type.length() > 1)
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
            statement.setObject(idx, type, Types.CHAR);
        }
        if (changedFlags[1]) {
            idx++;
            if (title == null)
                statement.setNull(idx, Types.VARCHAR);
            else {
                if (title.length() > 60)
                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "title");
                statement.setObject(idx, title, Types.VARCHAR);
            }
        }

        // The current key locates the existing row, so it must still hold the values stored in the
        // database.
        if (getName() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
        else if (getName().length() > 40)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
        statement.setObject(++idx, getName(), Types.VARCHAR);

        if (getFirstname() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
        else if (getFirstname().length() > 30)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
        statement.setObject(++idx, getFirstname(), Types.VARCHAR);

        if (getElemkey() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
        else if (getElemkey().length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
        statement.setObject(++idx, getElemkey(), Types.CHAR);

        int r;
        if ((r = statement.executeUpdate()) == 0)
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
        else if (r > 1)
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
        // Adopted only after exactly one row changed. setDataId marks everything modified and
        // fires key events, and setModified(false) after the finally block then clears that state.
        setDataId(updDataId);
    }
    catch (SQLException e) {
        throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", e);
    }
    finally {
        try {
            if (statement != null)
                statement.close();
        }
        catch (SQLException s) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", s);
        }
        statement = null;
        setBusy(false);
    }
    // Leaves the object clean with the new key, so later calls address the row under its new key.
    setModified(false);
    errorHandler.notifyModified("update(dataId)", null);
}
//------------------------------------------------------------------------------
/*
 * Updates all non-key columns of this row.
 *
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void updateAll() throws com.ibm.ivj.eab.dab.DAException {
    // Same lock-or-queue rule, replayed through invoke with "updateAll()".
    if (acquireLock() == false && dirty) {
        startTask("updateAll()", new Object[]{});
        return;
    }
    
    try {
    
        if (getConnection() == null)
            throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
    
        // Writes both TYPE and TITLE whatever changedFlags says, and needs no modified state.
        statement =
            getConnection().getConnection().prepareStatement(
                "UPDATE " + getSchema() + "ADMBOX SET "
                  + "                   TYPE = ?, "
                  + "                   TITLE = ?"
                  + "         WHERE "
                  + "             NAME = ? AND "
                  + "             FIRSTNAME = ? AND "
                  + "             ELEMKEY = ? ");
        // TYPE is required here even if it was never changed, so a row loaded with a null TYPE
        // cannot be written by this method.
        if (type == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "type");
        else if (type.length() > 1)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
        statement.setObject(1, type, Types.CHAR);

        if (title == null)
            statement.setNull(2, Types.VARCHAR);
        else {
            if (title.length() > 60)
                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "title");
            statement.setObject(2, title, Types.VARCHAR);
        }

        if (getName() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
        else if (getName().length() > 40)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
        statement.setObject(3, getName(), Types.VARCHAR);

        if (getFirstname() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
        else if (getFirstname().length() > 30)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
        statement.setObject(4, getFirstname(), Types.VARCHAR);

        if (getElemkey() == null)
            throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "elemkey");
        else if (getElemkey().length() > 10)
            throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "elemkey");
        statement.setObject(5, getElemkey(), Types.CHAR);

        int r;
        // Zero or several matching rows raise an error after the update has already run in the
        // database.
        if ((r = statement.executeUpdate()) == 0) {
            statement.close();
            throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
        }
        else if (r > 1) {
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
        setBusy(false);
    }
    // Resets changedFlags even though they played no part in this update.
    setModified(false);
    errorHandler.notifyModified("updateAll()", null);
}
}
