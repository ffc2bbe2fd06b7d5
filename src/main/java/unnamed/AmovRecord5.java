/*
 * Maps one row of the AMOV table, keyed by a PrimaryKeyValue2 key holder, to eight public string
 * fields, and runs JDBC insert, select, delete and update statements for that row. Each table
 * action first calls acquireLock; when that fails while dirty is set, it passes its action name to
 * startTask and returns, and invoke maps the same name back to the method. The set* setters only
 * store a value and, when enabled, fire a change event, while the assign* setters also set the
 * column's entry in changedFlags and mark the record modified, so update() writes just the
 * assigned columns. When insert, delete, retrieve or an update variant succeeds, it clears the
 * flags through setModified(false) and notifies errorHandler. getConnection checks a class-wide
 * default connection first, then the instance datastore, then a shared instance; the schema prefix
 * is also class-wide.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class AmovRecord5 extends PersistentObject implements Cloneable, Serializable {
    
    /**
     * Class-wide connection that, once set, takes priority over every instance's own datastore in
     * getConnection, so setting it affects all AmovRecord5 objects at once.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Put directly in front of the table name in every SQL string built here. setSchema keeps it
     * either empty or ending in a dot, so "APP" gives table "APP.AMOV" and an empty prefix gives
     * plain "AMOV".
     */
    private static String schemaPrefix = "";
    /**
     * Holds the primary key value that getPrimkey reads, plus the key holder's own modified flag
     * and changed array. It is never null: the constructor creates a fresh holder in place of
     * null, and setDataId rejects null.
     */
    private PrimaryKeyValue2 dataId;
    /**
     * Transient, so it is not serialized with the record; setDataId repoints it at each
     * replacement key holder.
     */
    private transient PropertyRelay dataIdBinding;
    
    /**
     * Columns are public and can be assigned directly, which fires no event and sets no entry in
     * changedFlags; insert and updateAll still write such values, but update() writes only flagged
     * columns. Before binding, the actions reject cod and type longer than 1 character, dname
     * longer than 5, and every other column longer than 255.
     */
    public String cod = null; //nullable
    public String type = null;
    public String pgdir = null; //nullable
    public String pgname = null; //nullable
    public String dirname = null;
    public String filename = null; //nullable
    public String dname = null; //nullable
    public String mountext = null; //nullable
    
    //Flags to track which columns or properties have been changed.
    public boolean[] changedFlags = { false, false, false, false, false, 
            false, false, false };
    
    //Metadata used to build the update statements.
    public static UpdateStatement tableMeta = new UpdateStatement("AMOV",
            new String[] { "PRIMKEY" },
            new String[] { "COD", "TYPE", "PGDIR", "PGNAME", "DIRNAME",
            "FILENAME", "DNAME", "MOUNTEXT" },
            new String[] { "PRIMKEY" }, null);
    
    /**
     * Uses a fresh, empty key holder and passes a null connection to the superclass, so
     * getConnection has to find a connection through the default or the shared instance.
     */
    public AmovRecord5() {
        this(null, null);
    }
    
    /**
     * Uses the given connection as the instance datastore with a fresh key holder; a class-wide
     * default, if set, still takes priority in getConnection.
     */
    public AmovRecord5(JdbcConnection conn) {
        this(null, conn);
    }
    
    public AmovRecord5(PrimaryKeyValue2 newDataId, 
            JdbcConnection conn) {
        
        super(conn);
        
        // A null key holder is replaced by a new one, which keeps dataId non-null for getPrimkey,
        // equals and clone.
        if ( newDataId == null ) {
            dataId = new PrimaryKeyValue2();
        } else {
            dataId = newDataId;
        }
        
        // Created after dataId is settled, so the relay is bound to the final key holder and to
        // this record.
        this.dataIdBinding = new PropertyRelay( dataId, this );
        return;
    }
    
    /**
     * Dispatches by the same names the table actions pass to startTask. A name that matches none
     * is ignored without error. Only "update(dataId)" and "updateWithTimeout(timeout)" read args;
     * they expect args[0] to be a PrimaryKeyValue2 and an Integer respectively.
     */
    public final void invoke(String methodName, Object args[]) throws Exception {
        
        // Note that there are no trappings here for
        // incorrect or insufficient parameters
        
        if (methodName.equals("retrieve()")) {
            this.retrieve();
            return;
        }
        
        // The task name "add()" leads to insert, matching the name insert passes to startTask when
        // it defers itself.
        if (methodName.equals("add()")) {
            this.insert();
            return;
        }
        
        if (methodName.equals("delete()")) {
            this.delete();
            return;
        }
        
        if (methodName.equals("updateAll()")) {
            this.updateAll();
            return;
        }
        
        // The cast assumes the PrimaryKeyValue2 that updateWithDataId placed in args when it
        // deferred itself.
        if (methodName.equals("update(dataId)")) {
            this.updateWithDataId( (PrimaryKeyValue2)args[0] );
            return;
        }
        
        if (methodName.equals("update()")) {
            this.update();
            return;
        }
        
        // Unboxes the Integer that updateWithTimeout wraps with Integer.valueOf when it defers
        // itself.
        if (methodName.equals("updateWithTimeout(timeout)")) {
            this.updateWithTimeout(((Integer)args[0]).intValue());
            return;
        }
        
    }
    
    /**
     * Each table action calls this with false in its finally block, so the busy state is cleared
     * whether the action completes or throws.
     */
    public final void setBusy(boolean value) {
        super.setBusy(value);
    }
    
    /**
     * Pattern shared by every set* setter: when enabled, the old value is kept so listeners
     * receive old and new; otherwise the value is stored silently. Neither branch touches
     * changedFlags or the modified state, which is why retrieve can load columns through these
     * setters without scheduling them for the next update().
     */
    public final void setCod(String value) {
        if ( enabled ) {
            String tmp;
            
            tmp = this.cod;
            this.cod = value;
            changeNotifier.firePropertyChange("cod", tmp, value);
        }
        else {
            this.cod = value;
        }
    }
    
    /**
     * Same as setCod for dirname: no changedFlags entry, event only when enabled.
     */
    public final void setDirname(String value) {
        if ( enabled ) {
            String tmp;
            
            tmp = this.dirname;
            this.dirname = value;
            changeNotifier.firePropertyChange("dirname", tmp, value);
        }
        else {
            this.dirname = value;
        }
    }
    
    /**
     * Same as setCod for dname.
     */
    public final void setDname(String value) {
        if ( enabled ) {
            String tmp;
            
            tmp = this.dname;
            this.dname = value;
            changeNotifier.firePropertyChange("dname", tmp, value);
        }
        else {
            this.dname = value;
        }
    }
    
    /**
     * Same as setCod for filename.
     */
    public final void setFilename(String value) {
        if ( enabled ) {
            String tmp;
            
            tmp = this.filename;
            this.filename = value;
            changeNotifier.firePropertyChange("filename", tmp, value);
        }
        else {
            this.filename = value;
        }
    }
    
    /**
     * Same as setCod for mountext.
     */
    public final void setMountext(String value) {
        if ( enabled ) {
            String tmp;
            
            tmp = this.mountext;
            this.mountext = value;
            changeNotifier.firePropertyChange("mountext", tmp, value);
        }
        else {
            this.mountext = value;
        }
    }
    
    /**
     * Same as setCod for pgdir.
     */
    public final void setPgdir(String value) {
        if ( enabled ) {
            String tmp;
            
            tmp = this.pgdir;
            this.pgdir = value;
            changeNotifier.firePropertyChange("pgdir", tmp, value);
        }
        else {
            this.pgdir = value;
        }
    }
    
    /**
     * Same as setCod for pgname.
     */
    public final void setPgname(String value) {
        if ( enabled ) {
            String tmp;
            
            tmp = this.pgname;
            this.pgname = value;
            changeNotifier.firePropertyChange("pgname", tmp, value);
        }
        else {
            this.pgname = value;
        }
    }
    
    /**
     * Same as setCod for type.
     */
    public final void setType(String value) {
        if ( enabled ) {
            String tmp;
            
            tmp = this.type;
            this.type = value;
            changeNotifier.firePropertyChange("type", tmp, value);
        }
        else {
            this.type = value;
        }
    }
    
    //Method implementing the add() table action.
    public final void insert() throws DAException  {
        
        int affectedRows;
        
        // If the lock is not available, run the action as a task instead.
        if (!acquireLock() && dirty) {
            // This return comes before the try block, so a deferred insert neither clears busy nor
            // changes the modified state here; the task re-enters through invoke("add()").
            startTask( "add()", new Object[0] );
            return;
        }
        
        try {
            
            // If the connection has not been set, throw an exception.
            if (this.getConnection() == null ) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            
            // Nine placeholders in a fixed order: index 1 is PRIMKEY and indexes 2 to 9 follow the
            // eight fields in the column order below.
            statement = this.getConnection().getConnection().prepareStatement(
                    "INSERT INTO " + getSchema() + "AMOV ("
            + "                   PRIMKEY,"
            + "                   COD,"
            + "                   TYPE,"
            + "                   PGDIR,"
            + "                   PGNAME,"
            + "                   DIRNAME,"
            + "                   FILENAME,"
            + "                   DNAME,"
            + "                   MOUNTEXT )"
            + "           VALUES (?,"
            + "                   ?,"
            + "                   ?,"
            + "                   ?,"
            + "                   ?,"
            + "                   ?,"
            + "                   ?,"
            + "                   ?,"
            + "                   ?) " );
            
            
            // The key is checked after the statement is prepared, so a rejected key still leaves
            // the statement for the finally block to close.
            if (this.getPrimkey() == null ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            
            // A key over 10 characters is rejected before any SQL runs; an 11-character key throws
            // INVALID_LENGTH and nothing is inserted.
            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(1, getPrimkey(), Types.CHAR);
            
            // Each column follows the same rule: null binds SQL NULL with the column's JDBC type,
            // and any other value is length-checked before setObject.
            if (this.cod == null ) {
                statement.setNull(2, Types.CHAR);
            }
            else {
                // cod allows a single character; "AB" has length 2 and throws INVALID_LENGTH.
                if (cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                }
                statement.setObject(2, this.cod, Types.CHAR);
            }
            
            if (this.type == null ) {
                statement.setNull(3, Types.CHAR);
            }
            else {
                if (type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "type");
                }
                statement.setObject(3, this.type, Types.CHAR);
            }
            
            if (this.pgdir == null ) {
                statement.setNull(4, Types.VARCHAR);
            }
            else {
                if (pgdir.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                }
                statement.setObject(4, this.pgdir, Types.VARCHAR);
            }
            
            if (this.pgname == null ) {
                statement.setNull(5, Types.VARCHAR);
            }
            else {
                if (pgname.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgname");
                }
                statement.setObject(5, this.pgname, Types.VARCHAR);
            }
            
            if (this.dirname == null ) {
                statement.setNull(6, Types.VARCHAR);
            }
            else {
                if (dirname.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "dirname");
                }
                statement.setObject(6, this.dirname, Types.VARCHAR);
            }
            
            if (this.filename == null ) {
                statement.setNull(7, Types.VARCHAR);
            }
            else {
                if (filename.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "filename");
                }
                statement.setObject(7, this.filename, Types.VARCHAR);
            }
            
            if (this.dname == null ) {
                statement.setNull(8, Types.VARCHAR);
            }
            else {
                // dname allows at most 5 characters, unlike the 255 allowed for the other VARCHAR
                // columns.
                if (dname.length() > 5) {
                    throw new DAException("INVALID_LENGTH", "dname");
                }
                statement.setObject(8, this.dname, Types.VARCHAR);
            }
            
            if (this.mountext == null ) {
                statement.setNull(9, Types.VARCHAR);
            }
            else {
                if (mountext.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "mountext");
                }
                statement.setObject(9, this.mountext, Types.VARCHAR);
            }
            
            
            affectedRows = statement.executeUpdate();
            
            // Exactly one row must be written; a count of 0 or of more than 1 becomes a
            // DAException once the statement is closed.
            if (affectedRows == 0 ) {
                statement.close();
                throw new DAException( "METHOD_AFFCTD_NOROWS" );
            } else if (affectedRows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        
        catch (SQLException e) {
            // SQLExceptions are wrapped with the action label, so callers handle only DAException.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
            
        } finally {
            
            // Runs on success and on failure; nulling the field means the next action starts
            // without a stale statement.
            closeStatement();
            statement = null;
            
            this.setBusy(false);
        }
        
        // Reached only when nothing was thrown: clears the key holder's modified state and all
        // changedFlags, then reports the write.
        setModified(false);
        errorHandler.notifyModified("add()", null);
        return;
    }
    
    /**
     * Return a copy of this object.
     */
    public final Object clone(){
        
        AmovRecord5 newValue;
        
        // The key holder is cloned, so changing the copy's key does not reach this record;
        // datastore is passed rather than getConnection(), so the copy keeps the instance
        // connection and not the resolved one.
        newValue = new AmovRecord5((PrimaryKeyValue2)this.dataId.clone(), this.datastore);
        
        // Strings are shared between the two records; since String is immutable, a later
        // assignment on either side does not affect the other. changedFlags is not copied, so the
        // copy's array holds the initializer values.
        newValue.cod = this.cod;
        newValue.type = this.type;
        newValue.pgdir = this.pgdir;
        newValue.pgname = this.pgname;
        newValue.dirname = this.dirname;
        newValue.filename = this.filename;
        newValue.dname = this.dname;
        newValue.mountext = this.mountext;
        return newValue;
    }

    //Method implementing the delete() table action.
    public final void delete() throws DAException {
        
        int affectedRows;
        
        // If the lock is not available, run the action as a task instead.
        if (!acquireLock() && dirty) {
            // Deferred with the name invoke maps to delete; like insert, it returns before the try
            // block.
            startTask( "delete()", new Object[0] );
            return;
        }
        
        try {
            
            //Get the JDBC connection.
            if (getConnection() == null ) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            
            //Declare SQL DELETE statement
            statement = getConnection().getConnection().prepareStatement(
                    "DELETE FROM " + getSchema() + "AMOV"
            + " WHERE "
            + "             PRIMKEY = ? " );
            
            
            // The key is the only value bound, and it is checked just as in insert.
            if (getPrimkey() == null ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            
            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(1, getPrimkey(), Types.CHAR);
            affectedRows = statement.executeUpdate();
            
            // Exactly one row must be deleted; a key with no matching row throws
            // METHOD_AFFCTD_NOROWS.
            if (affectedRows == 0 ) {
                statement.close();
                throw new DAException( "METHOD_AFFCTD_NOROWS" );
            } else if (affectedRows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
            
        }
        
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
            
        } finally {
            closeStatement();
            statement = null;
            
            this.setBusy(false);
        }
        // The field values stay in memory after the row is deleted, so a later insert would write
        // them again under the same key.
        setModified(false);
        errorHandler.notifyModified("delete()", null);
        return;
    }
    
    /**
     * Compares another object to this for equality.
     */
    public final boolean equals(Object o) {
        
        // Two records are equal when their key holders are equal and each of the eight fields is
        // either the same reference (both null included) or equal by String.equals; changedFlags
        // and the modified state are ignored.
        AmovRecord5 cmp;
        
        if (!( o instanceof AmovRecord5)) {
            return false;
        }
        
        cmp = (AmovRecord5)o;
        // Key comparison is left to PrimaryKeyValue2.equals, which is called on this record's
        // never-null holder.
        if (!this.dataId.equals(cmp.dataId)) {
            return false;
        }
        
        // Pattern for each field: identical references, including two nulls, skip the checks;
        // after that, a null on one side means unequal, else String.equals decides.
        if (this.cod != cmp.cod) {
            if (this.cod == null || cmp.cod == null ) {
                return false;
            }
            if (!this.cod.equals(cmp.cod)) {
                return false;
            }
        }
        if (this.type != cmp.type) {
            if (this.type == null || cmp.type == null ) {
                return false;
            }
            if (!this.type.equals(cmp.type)) {
                return false;
            }
        }
        if (this.pgdir != cmp.pgdir) {
            if (this.pgdir == null || cmp.pgdir == null ) {
                return false;
            }
            if (!this.pgdir.equals(cmp.pgdir)) {
                return false;
            }
        }
        if (this.pgname != cmp.pgname) {
            if (this.pgname == null || cmp.pgname == null ) {
                return false;
            }
            if (!this.pgname.equals(cmp.pgname)) {
                return false;
            }
        }
        if (this.dirname != cmp.dirname) {
            if (this.dirname == null || cmp.dirname == null ) {
                return false;
            }
            if (!this.dirname.equals(cmp.dirname)) {
                return false;
            }
        }
        if (this.filename != cmp.filename) {
            if (this.filename == null || cmp.filename == null ) {
                return false;
            }
            if (!this.filename.equals(cmp.filename)) {
                return false;
            }
        }
        if (this.dname != cmp.dname) {
            if (this.dname == null || cmp.dname == null ) {
                return false;
            }
            if (!this.dname.equals(cmp.dname)) {
                return false;
            }
        }
        if (this.mountext != cmp.mountext) {
            if (this.mountext == null || cmp.mountext == null ) {
                return false;
            }
            if (!this.mountext.equals(cmp.mountext)) {
                return false;
            }
        }
        
        return true;
    }
    
    
    /**
     * Return the db connection attached to this object.
     */
    public final JdbcConnection getConnection() {
        // Order of choice: class-wide default, then the instance datastore, then
        // JdbcConnection.getInstance(). Because the default comes first, a connection given to the
        // constructor is ignored for as long as a default is set.
        if (getDefaultConnection() != null ) {
            return getDefaultConnection();
        } else {
            if (this.datastore != null ) {
                return this.datastore;
            }
        }
        return JdbcConnection.getInstance();
    }
    
    /**
     * Return the default connection.
     */
    public final static JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }
    
    /**
     * Return the dataId of this object.
     */
    public final BaseBean getOwner() {
        // Returns the live key holder typed as BaseBean, not a copy, so a caller that changes it
        // changes this record's key.
        return dataId;
    }
    
    /**
     * Return the value of the primary key portion of this class' dataId.
     */
    public final String getPrimkey() {
        // Reads the holder's value field directly; it may be null, and every statement action
        // rejects a null key with COLUMN_NOT_NULLABLE.
        return dataId.value;
    }
    
    
    /**
     * Return the schema prefix being used by this object.
     */
    public static final String getSchema() {
        return schemaPrefix;
    }
    
    /**
     * Return true if this object has parent-child relations against it,
     * or false if it doesn't
     */
    public final boolean hasChildren(){
        // Answers true unconditionally, whatever the record's data.
        return true;
    }
    
    /**
     * Return true if this object or its dataId has unsaved changes.
     */
    public final boolean isModified(){
        
        // True when either the superclass state or the key holder is modified; update() uses this
        // to refuse a write with nothing to change.
        if (super.isModified() ) {
            return true;
        }
        
        
        if ( dataId.modified ) {
            return true;
        }
        
        return false;
    }
    
    //Method implementing the retrieve() table action.
    public final void retrieve() throws DAException {
        ResultSet resultSet;
        
        // If the lock is not available, run the action as a task instead.
        if (!acquireLock() && dirty) {
            // Deferred with the name invoke maps to retrieve.
            startTask( "retrieve()", new Object[0] );
            return;
        }
        
        try {
            
            // Get the DB connection
            if (getConnection() == null ) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            
            //Declare SQL SELECT statement
            statement = getConnection().getConnection().prepareStatement(
                    "SELECT "
            + "             COD, "
            + "            TYPE, "
            + "            PGDIR, "
            + "            PGNAME, "
            + "            DIRNAME, "
            + "            FILENAME, "
            + "            DNAME, "
            + "            MOUNTEXT "
            + "        FROM " + getSchema() + "AMOV"
            + " WHERE "
            + "             PRIMKEY = ? " );
            
            
            // Key rules are the same as for writes: not null and at most 10 characters.
            if (getPrimkey() == null ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            
            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(1, getPrimkey(), Types.CHAR);
            resultSet = statement.executeQuery();
            
            // A key with no row throws METHOD_NO_RESULTS; only the first row is read, since next()
            // is called once.
            if (!resultSet.next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            
            // Loading goes through the set* setters, so listeners see each column when enabled
            // while changedFlags stay as they were.
            setCod(resultSet.getString(1));
            // wasNull refers to the column read just before, so each check has to follow its own
            // getString directly.
            if (resultSet.wasNull()) {
                setCod((String)null);
            }
            setType(resultSet.getString(2));
            if (resultSet.wasNull()) {
                setType(null);
            }
            setPgdir(resultSet.getString(3));
            if (resultSet.wasNull()) {
                setPgdir(null);
            }
            setPgname(resultSet.getString(4));
            if (resultSet.wasNull()) {
                setPgname(null);
            }
            setDirname(resultSet.getString(5));
            if (resultSet.wasNull()) {
                setDirname((String)null);
            }
            setFilename(resultSet.getString(6));
            if (resultSet.wasNull()) {
                setFilename(null);
            }
            setDname(resultSet.getString(7));
            if (resultSet.wasNull()) {
                setDname(null);
            }
            setMountext(resultSet.getString(8));
            if (resultSet.wasNull()) {
                setMountext(null);
            }
            statement.close();
        }
        
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
            
        } finally {
            closeStatement();
            statement = null;
            
            this.setBusy(false);
        }
        // After loading, the record is marked as matching the row; notifyRetrieved, not
        // notifyModified, reports it as a read.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
        return;
    }
    
    /**
     * This method will set all database changed flags to true, so that
     * all database table columns will be written in an update.
     */
    public final void markAllChanged(){
        int i;
        
        // Sets all eight entries; the update variants call this when the key holder is modified,
        // so every column is written along with the key.
        for (i = 0; i < changedFlags.length; i++) {
            changedFlags[i] = true;
        }
    }
    
    /**
     * Set method for property cod.
     * Assumes value changed.
     */
    public final void assignCod(String value) {
        // Unlike setCod, this always sets the column's flag, marks the record modified and fires
        // the change whatever enabled says. The flag index must match the column's position in
        // tableMeta's column list, where COD is index 0.
        String oldValue;
        
        oldValue = cod;
        changedFlags[0] = true;
        this.cod = value;
        
        setModified(true);
        changeNotifier.firePropertyChange("cod", oldValue, value);
    }
    
    /**
     * Set  the dataId value of the bean.
     */
    public final void setDataId(PrimaryKeyValue2 dataId) throws DAException {
        PrimaryKeyValue2 oldDataId;
        int i;
        
        // A null key holder is rejected before any state changes, so a failed call leaves the old
        // key in place.
        if (dataId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        oldDataId = this.dataId;
        this.dataId = dataId;
        
        // The relay is repointed so it follows the new holder and not the one being replaced.
        this.dataIdBinding.setSource(this.dataId);
        
        // Marks the record modified and sets every entry of the new holder's changed array, so the
        // whole new key counts as changed.
        setModified(true);
        for (i = 0; i < this.dataId.changed.length; i++) {
            this.dataId.changed[i] = true;
        }
        // Fires dataId first and then primkey, comparing the old and new key values; oldDataId is
        // never null because dataId never is.
        firePropertyChange("dataId", oldDataId, dataId);
        firePropertyChange("primkey", oldDataId.value, dataId.value);
    }
    
    /**
     * Set the default connection to use if one is not explicitly provided.
     */
    public final static void setDefaultConnection(JdbcConnection connection) {
        // Static, so it applies to every instance and takes priority in getConnection; passing
        // null restores the per-instance choice.
        defaultConnection = connection;
        return;
    }
    
    /**
     * Set method for property dirname.
     * Assumes value changed.
     */
    public final void assignDirname(String value) {
        String oldValue;
        
        oldValue = this.dirname;
        // DIRNAME is the fifth column in tableMeta, hence index 4.
        changedFlags[4] = true;
        this.dirname = value;
        
        setModified(true);
        changeNotifier.firePropertyChange("dirname", oldValue, value);
    }
    
    /**
     * Set method for property dname.
     * Assumes value changed.
     */
    public final void assignDname(String value) {
        String oldValue;
        
        oldValue = this.dname;
        // DNAME is the seventh column in tableMeta, hence index 6.
        changedFlags[6] = true;
        this.dname = value;
        
        setModified(true);
        changeNotifier.firePropertyChange("dname", oldValue, value);
    }
    
    /**
     * Set method for property filename.
     * Assumes value changed.
     */
    public final void assignFilename(String value) {
        String oldValue;
        
        oldValue = this.filename;
        // FILENAME is the sixth column in tableMeta, hence index 5.
        changedFlags[5] = true;
        this.filename = value;
        
        setModified(true);
        changeNotifier.firePropertyChange("filename", oldValue, value);
    }
    
    public final void setModified(boolean value){
        int i;
        
        // Clearing resets the key holder's modified state and all eight flags before the
        // superclass records it; setting true leaves the flags alone, so each assign* call keeps
        // its own column flagged.
        if ( !value ) {
            dataId.setModified(false);
            
            for (i = 0; i < changedFlags.length; i++) {
                changedFlags[i] = false;
            }
        }
        
        super.setModified(value);
        
    }
    
    /**
     * Set method for property mountext.
     * Assumes value changed.
     */
    public final void assignMountext(String value) {
        String oldValue;
        
        oldValue = this.mountext;
        // MOUNTEXT is the last column in tableMeta, hence index 7.
        changedFlags[7] = true;
        this.mountext = value;
        
        setModified(true);
        changeNotifier.firePropertyChange("mountext", oldValue, value);
    }
    
    /**
     * Set method for property pgdir.
     * Assumes value changed.
     */
    public final void assignPgdir(String value) {
        String oldValue;
        
        oldValue = this.pgdir;
        // PGDIR is the third column in tableMeta, hence index 2.
        changedFlags[2] = true;
        this.pgdir = value;
        
        setModified(true);
        changeNotifier.firePropertyChange("pgdir", oldValue, value);
    }
    
    /**
     * Set method for property pgname.
     * Assumes value changed.
     */
    public final void assignPgname(String value) {
        String oldValue;
        
        oldValue = this.pgname;
        // PGNAME is the fourth column in tableMeta, hence index 3.
        changedFlags[3] = true;
        this.pgname = value;
        
        setModified(true);
        changeNotifier.firePropertyChange("pgname", oldValue, value);
    }
    
    /**
     * Set method for property primkey.
     */
    public final void setPrimkey(String primkey) {
        // Writes through the key holder's setValue; nothing here changes changedFlags or this
        // record's own modified state.
        dataId.setValue(primkey);
    }
    
    /**
     * Set the schema prefix to use for SQL statements.
     * A dot (.) is appended if the schema doesn't end with one.
     */
    public final static void setSchema(String schema) {
        // null and "" both give an empty prefix, so the table name is used unqualified; "APP"
        // becomes "APP." and "APP." is kept as given.
        if (schema == null ) {
            schemaPrefix = "";
            return;
        }
        if (schema.equals("")) {
            schemaPrefix = schema;
            return;
        }
        if (!schema.endsWith(".")) {
            schemaPrefix = schema + ".";
        } else {
            schemaPrefix = schema;
        }
    }
    
    /**
     * Set method for property type.
     * Assumes value changed.
     */
    public final void assignType(String value) {
        String oldValue;
        
        oldValue = this.type;
        // TYPE is the second column in tableMeta, hence index 1.
        changedFlags[1] = true;
        this.type = value;
        
        setModified(true);
        changeNotifier.firePropertyChange("type", oldValue, value);
    }
    
    /**
     * Return a string representation of this class.
     * In String format,
     * columns are separated by a period (.).
     */
    public final String toString(){
        return joinFields(".");
    }
    
    /**
     * Return a string representation of this class.
     * Columns are separated by the provided delimiter.
     */
    public final String joinFields(String delimiter){
        
        // Concatenation prints null fields as the text "null": key "K1" with only cod "A" set
        // gives "K1.A.null.null.null.null.null.null.null".
        return getPrimkey() + delimiter + this.cod + delimiter + this.type + delimiter + this.pgdir + delimiter + this.pgname + delimiter + this.dirname + delimiter + this.filename + delimiter + this.dname + delimiter + this.mountext;

    }
    
    //Method implementing the update() table action.
    public final void update() throws DAException {
        int affectedRows;
        // Advances only for flagged columns, so after the SET values it points at the parameter
        // where the key is bound.
        int columnNum = 1;
        
        // If the lock is not available, run the action as a task instead.
        if (!acquireLock() && dirty) {
            // Deferred with null arguments; the "update()" branch in invoke does not read args.
            startTask( "update()", null );
            return;
        }
        
        try {
            // Get the DB connection
            if (getConnection() == null ) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            
            // Thrown inside the try, so the finally block still runs and clears busy.
            if (!isModified() ) {
                throw new DAException("NO_CHANGES_MADE");
            }
            
            // A modified key forces every column into the SET list.
            if ( this.dataId.modified ) {
                markAllChanged();
            }
            
            // The binding below assumes buildUpdate lists the flagged columns in tableMeta's
            // order, then the PRIMKEY condition. With only flags 0 and 4 set, cod binds to
            // parameter 1, dirname to 2 and the key to 3.
            this.statement = this.getConnection().getConnection().prepareStatement(tableMeta.buildUpdate(getSchema(), changedFlags));
            
            if (changedFlags[0]) {
                
                if (this.cod == null ) {
                    this.statement.setNull(columnNum++, Types.CHAR);
                } else {
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    this.statement.setObject(columnNum++, this.cod, Types.CHAR);
                }
            }
            
            if (changedFlags[1]) {
                
                if (this.type == null ) {
                    this.statement.setNull(columnNum++, Types.CHAR);
                } else {
                    if (type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    this.statement.setObject(columnNum++, this.type, Types.CHAR);
                }
            }
            
            if (changedFlags[2]) {
                
                if (this.pgdir == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }
                    this.statement.setObject(columnNum++, this.pgdir, Types.VARCHAR);
                }
            }
            
            if (changedFlags[3]) {
                
                if (this.pgname == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }
                    this.statement.setObject(columnNum++, this.pgname, Types.VARCHAR);
                }
            }
            
            if (changedFlags[4]) {
                
                if (this.dirname == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (dirname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }
                    this.statement.setObject(columnNum++, this.dirname, Types.VARCHAR);
                }
            }
            
            if (changedFlags[5]) {
                
                if (this.filename == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }
                    this.statement.setObject(columnNum++, this.filename, Types.VARCHAR);
                }
            }
            
            if (changedFlags[6]) {
                
                if (this.dname == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (dname.length() > 5) {
                        throw new DAException("INVALID_LENGTH", "dname");
                    }
                    this.statement.setObject(columnNum++, this.dname, Types.VARCHAR);
                }
            }
            
            if (changedFlags[7]) {
                
                if (this.mountext == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (mountext.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "mountext");
                    }
                    this.statement.setObject(columnNum++, this.mountext, Types.VARCHAR);
                }
            }
            
            
            // The key is checked only after the SET values are bound, so a long cod or an invalid
            // key both throw before executeUpdate.
            if (getPrimkey() == null ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            
            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            
            // No increment here: the key is the last parameter of the statement.
            this.statement.setObject(columnNum, getPrimkey(), Types.CHAR);
            affectedRows = this.statement.executeUpdate();
            
            // Exactly one row must change; the statement is left open here and is closed by the
            // finally block.
            if (affectedRows == 0 ) {
                throw new DAException( "METHOD_AFFCTD_NOROWS" );
            } else if (affectedRows > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        }
        
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
            
        } finally {
            
            try {
                // The statement is not prepared yet if a check failed early.
                if (this.statement != null) {
                    // Because this close is in finally, a close failure thrown below replaces any
                    // DAException already on its way out of the try.
                    this.statement.close();
                }
            }
            
            catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            
            this.statement = null;
            this.setBusy(false);
        }
        
        // Runs only when the update completed, which resets every flag for the next partial
        // update.
        setModified(false);
        errorHandler.notifyModified("update()", null);
        return;
    }
    
    //Method implementing the update(dataId) table action.
    public final void updateWithDataId(PrimaryKeyValue2 newDataId) throws DAException {
        int affectedRows;
        int columnNum = 1;
        
        // If the lock is not available, run the action as a task instead.
        if (!acquireLock() && dirty) {
            // The new key holder travels as args[0], which invoke casts back.
            startTask( "update(dataId)", new Object []{newDataId} );
            return;
        }
        
        try {
            // Get the DB connection
            if (getConnection() == null ) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            
            // Rejected before the statement is prepared, so nothing needs binding yet.
            if (newDataId == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }
            
            if ( this.dataId.modified ) {
                markAllChanged();
            }
            
            // The binding below assumes buildUpdateMixed puts the new key first, then the flagged
            // columns in tableMeta's order, then the current key in the condition. For new key
            // "K2", current key "K1" and only cod flagged, the parameters are "K2", cod, "K1".
            this.statement = this.getConnection().getConnection().prepareStatement(tableMeta.buildUpdateMixed(getSchema(), changedFlags));
            
            // The new key follows the same rules as the current one: not null and at most 10
            // characters.
            if (newDataId.value == null ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            
            if (newDataId.value.length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            
            // Parameter 1 is the new key, so the first flagged column binds at 2.
            this.statement.setObject(columnNum++, newDataId.value, Types.CHAR);
            
            if (changedFlags[0]) {
                
                if (this.cod == null ) {
                    this.statement.setNull(columnNum++, Types.CHAR);
                } else {
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    this.statement.setObject(columnNum++, this.cod, Types.CHAR);
                }
            }
            
            if (changedFlags[1]) {
                
                if (this.type == null ) {
                    this.statement.setNull(columnNum++, Types.CHAR);
                } else {
                    if (type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    this.statement.setObject(columnNum++, this.type, Types.CHAR);
                }
            }
            
            if (changedFlags[2]) {
                
                if (this.pgdir == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }
                    this.statement.setObject(columnNum++, this.pgdir, Types.VARCHAR);
                }
            }
            
            if (changedFlags[3]) {
                
                if (this.pgname == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }
                    this.statement.setObject(columnNum++, this.pgname, Types.VARCHAR);
                }
            }
            
            if (changedFlags[4]) {
                
                if (this.dirname == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (dirname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }
                    this.statement.setObject(columnNum++, this.dirname, Types.VARCHAR);
                }
            }
            
            if (changedFlags[5]) {
                
                if (this.filename == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }
                    this.statement.setObject(columnNum++, this.filename, Types.VARCHAR);
                }
            }
            
            if (changedFlags[6]) {
                
                if (this.dname == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (dname.length() > 5) {
                        throw new DAException("INVALID_LENGTH", "dname");
                    }
                    this.statement.setObject(columnNum++, this.dname, Types.VARCHAR);
                }
            }
            
            if (changedFlags[7]) {
                
                if (this.mountext == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (mountext.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "mountext");
                    }
                    this.statement.setObject(columnNum++, this.mountext, Types.VARCHAR);
                }
            }
            
            
            // The current key, read through getPrimkey, selects the row that receives the new key.
            if (getPrimkey() == null ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            
            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            
            this.statement.setObject(columnNum, getPrimkey(), Types.CHAR);
            affectedRows = this.statement.executeUpdate();
            
            if (affectedRows == 0 ) {
                throw new DAException( "METHOD_AFFCTD_NOROWS" );
            } else if (affectedRows > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // The in-memory key is replaced only after exactly one row changed; setDataId marks
            // the record modified, and the setModified(false) below then clears that again.
            setDataId(newDataId);
        }
        
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            
        } finally {
            
            try {
                // The statement is not prepared yet if a check failed early.
                if (this.statement != null) {
                    this.statement.close();
                }
            }
            
            catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            }
            
            this.statement = null;
            this.setBusy(false);
        }
        
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
        return;
    }
    
    //Method implementing the updateAll() table action.
    public final void updateAll() throws DAException {
        int affectedRows;
        
        // If the lock is not available, run the action as a task instead.
        if (!acquireLock() && dirty) {
            // Deferred with an empty argument array; invoke's "updateAll()" branch reads no args.
            startTask( "updateAll()", new Object []{} );
            return;
        }
        
        try {
            
            // If the connection has not been set, throw an exception.
            if (getConnection() == null ) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement = getConnection().getConnection().prepareStatement(
                    "UPDATE " + getSchema() + "AMOV SET "
            + "                   COD = ?, "
            + "                   TYPE = ?, "
            + "                   PGDIR = ?, "
            + "                   PGNAME = ?, "
            + "                   DIRNAME = ?, "
            + "                   FILENAME = ?, "
            + "                   DNAME = ?, "
            + "                   MOUNTEXT = ?"
            + "         WHERE "
            + "             PRIMKEY = ? " );
            
            
            // Writes all eight columns whatever changedFlags and isModified say; indexes 1 to 8
            // follow the SET list and 9 is the key.
            if (this.cod == null ) {
                statement.setNull(1, Types.CHAR);
            }
            else {
                if (cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                }
                statement.setObject(1, this.cod, Types.CHAR);
            }
            
            if (this.type == null ) {
                statement.setNull(2, Types.CHAR);
            }
            else {
                if (type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "type");
                }
                statement.setObject(2, this.type, Types.CHAR);
            }
            
            if (this.pgdir == null ) {
                statement.setNull(3, Types.VARCHAR);
            }
            else {
                if (pgdir.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                }
                statement.setObject(3, this.pgdir, Types.VARCHAR);
            }
            
            if (this.pgname == null ) {
                statement.setNull(4, Types.VARCHAR);
            }
            else {
                if (pgname.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgname");
                }
                statement.setObject(4, this.pgname, Types.VARCHAR);
            }
            
            if (this.dirname == null ) {
                statement.setNull(5, Types.VARCHAR);
            }
            else {
                if (dirname.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "dirname");
                }
                statement.setObject(5, this.dirname, Types.VARCHAR);
            }
            
            if (this.filename == null ) {
                statement.setNull(6, Types.VARCHAR);
            }
            else {
                if (filename.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "filename");
                }
                statement.setObject(6, this.filename, Types.VARCHAR);
            }
            
            if (this.dname == null ) {
                statement.setNull(7, Types.VARCHAR);
            }
            else {
                if (dname.length() > 5) {
                    throw new DAException("INVALID_LENGTH", "dname");
                }
                statement.setObject(7, this.dname, Types.VARCHAR);
            }
            
            if (this.mountext == null ) {
                statement.setNull(8, Types.VARCHAR);
            }
            else {
                if (mountext.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "mountext");
                }
                statement.setObject(8, this.mountext, Types.VARCHAR);
            }
            
            
            if (getPrimkey() == null ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            
            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(9, getPrimkey(), Types.CHAR);
            affectedRows = statement.executeUpdate();
            
            // Exactly one row must change, as in insert and delete.
            if (affectedRows == 0 ) {
                statement.close();
                throw new DAException( "METHOD_AFFCTD_NOROWS" );
            } else if (affectedRows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
            
        } finally {
            closeStatement();
            statement = null;
            
            this.setBusy(false);
        }
        // Resets every flag even though the write did not consult them.
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
        return;
    }
    /**
     * Loads the same eight columns through a stored procedure called with the timeout, the key and
     * the schema prefix. It does not go through acquireLock, startTask or setBusy, and it leaves
     * changedFlags, the modified state and errorHandler untouched.
     */
    public final void retrieveViaProcedure(int timeout) throws DAException  {
        
        // This local statement hides the field, so closeStatement plays no part and the finally
        // block closes this one.
        CallableStatement statement = null;
        ResultSet resultSet;
        
        String methodSqlCall = "";
        try {
            methodSqlCall = "Call " + getSchema() + "AMOVUPRET(?,?,?) ";
            statement = getConnection().getConnection().prepareCall(methodSqlCall);

            // Bound by index, not in the order of these calls: 1 is the timeout, 2 the key, 3 the
            // schema prefix.
            statement.setString(2, this.getPrimkey());
            statement.setInt(1, timeout);
            statement.setString(3, getSchema());
            // execute returns false when the first result is an update count or there is none;
            // both count as no results.
            if (!statement.execute()) {
                throw new DAException("METHOD_NO_RESULTS");
            }
            resultSet = statement.getResultSet();

            if (!resultSet.next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }

            // Columns are read by position, so the procedure's result must list them in the same
            // order as retrieve's SELECT.
            setCod(resultSet.getString(1));
            if (resultSet.wasNull()) {
                setCod((String) null);
            }

            setType(resultSet.getString(2));
            if (resultSet.wasNull()) {
                setType(null);
            }

            setPgdir(resultSet.getString(3));
            if (resultSet.wasNull()) {
                setPgdir(null);
            }

            setPgname(resultSet.getString(4));
            if (resultSet.wasNull()) {
                setPgname(null);
            }

            setDirname(resultSet.getString(5));
            if (resultSet.wasNull()) {
                setDirname((String) null);
            }

            setFilename(resultSet.getString(6));
            if (resultSet.wasNull()) {
                setFilename(null);
            }

            setDname(resultSet.getString(7));
            if (resultSet.wasNull()) {
                setDname(null);
            }

            setMountext(resultSet.getString(8));
            if (resultSet.wasNull()) {
                setMountext(null);
            }
            statement.close();
        } catch (SQLException e) {
            // Errors carry the "retrieve() " label, the same one retrieve uses.
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            if (statement != null) {
                try {
                    // A statement already closed in the try is closed again here; in JDBC that has
                    // no effect.
                    statement.close();
                } catch (SQLException e) {
                    // The statement is being discarded; the outcome stands.
                }
            }
        }
    }    
    /**
     * Runs in two phases: a reload of the row with the timeout as the query timeout, as retrieve
     * does, then an UPDATE built from changedFlags under the same timeout. The deferred form
     * re-enters through invoke with the timeout as an Integer.
     */
    public final void updateWithTimeout(int timeout) throws DAException {
        ResultSet resultSet;
        int columnNum = 1;
        
        // If the lock is not available, run the action as a task instead.
        if (!acquireLock() && dirty) {
            // Boxed with Integer.valueOf so that invoke can unbox it.
            startTask( "updateWithTimeout(timeout)", new Object[]{Integer.valueOf(timeout)} );
            return;
        }
        
        try {
            
            // Get the DB connection
            if (getConnection() == null ) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            
            //Declare SQL SELECT statement
            this.statement = getConnection().getConnection().prepareStatement(
                    "SELECT "
            + "             COD, "
            + "            TYPE, "
            + "            PGDIR, "
            + "            PGNAME, "
            + "            DIRNAME, "
            + "            FILENAME, "
            + "            DNAME, "
            + "            MOUNTEXT "
            + "        FROM " + getSchema() + "AMOV"
            + " WHERE "
            + "             PRIMKEY = ? " );
            
            
            if (getPrimkey() == null ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            
            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(1, getPrimkey(), Types.CHAR);
            // JDBC query timeouts are in seconds; zero means no limit.
            this.statement.setQueryTimeout(timeout);
            resultSet = this.statement.executeQuery();
            
            // A missing row ends the call here, before the update phase starts.
            if (!resultSet.next()) {
                this.statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            
            setCod(resultSet.getString(1));
            if (resultSet.wasNull()) {
                setCod((String)null);
            }
            setType(resultSet.getString(2));
            if (resultSet.wasNull()) {
                setType(null);
            }
            setPgdir(resultSet.getString(3));
            if (resultSet.wasNull()) {
                setPgdir(null);
            }
            setPgname(resultSet.getString(4));
            if (resultSet.wasNull()) {
                setPgname(null);
            }
            setDirname(resultSet.getString(5));
            if (resultSet.wasNull()) {
                setDirname((String)null);
            }
            setFilename(resultSet.getString(6));
            if (resultSet.wasNull()) {
                setFilename(null);
            }
            setDname(resultSet.getString(7));
            if (resultSet.wasNull()) {
                setDname(null);
            }
            setMountext(resultSet.getString(8));
            if (resultSet.wasNull()) {
                setMountext(null);
            }
            this.statement.close();
        }
        
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
            
        } finally {
            // The first phase's finally nulls the statement and clears busy before the update
            // phase prepares its own statement.
            closeStatement();
            this.statement = null;
            
            this.setBusy(false);
        }
        // Clears every flag, so after the next line only COD is flagged.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
        // Assigning cod its own just-loaded value sets flag 0 and marks the record modified, so
        // the update has a SET column; with only that flag, parameter 1 is cod and parameter 2 is
        // the key.
        assignCod(cod);
        try {
            // Prepared outside the lock check and the connection null check of the first phase;
            // the connection was already resolved there.
            this.statement = this.getConnection().getConnection().prepareStatement(tableMeta.buildUpdate(getSchema(), changedFlags));
            
            if (changedFlags[0]) {
                
                if (this.cod == null ) {
                    this.statement.setNull(columnNum++, Types.CHAR);
                } else {
                    if (cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    this.statement.setObject(columnNum++, this.cod, Types.CHAR);
                }
            }
            
            if (changedFlags[1]) {
                
                if (this.type == null ) {
                    this.statement.setNull(columnNum++, Types.CHAR);
                } else {
                    if (type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    this.statement.setObject(columnNum++, this.type, Types.CHAR);
                }
            }
            
            if (changedFlags[2]) {
                
                if (this.pgdir == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }
                    this.statement.setObject(columnNum++, this.pgdir, Types.VARCHAR);
                }
            }
            
            if (changedFlags[3]) {
                
                if (this.pgname == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }
                    this.statement.setObject(columnNum++, this.pgname, Types.VARCHAR);
                }
            }
            
            if (changedFlags[4]) {
                
                if (this.dirname == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (dirname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }
                    this.statement.setObject(columnNum++, this.dirname, Types.VARCHAR);
                }
            }
            
            if (changedFlags[5]) {
                
                if (this.filename == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }
                    this.statement.setObject(columnNum++, this.filename, Types.VARCHAR);
                }
            }
            
            if (changedFlags[6]) {
                
                if (this.dname == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (dname.length() > 5) {
                        throw new DAException("INVALID_LENGTH", "dname");
                    }
                    this.statement.setObject(columnNum++, this.dname, Types.VARCHAR);
                }
            }
            
            if (changedFlags[7]) {
                
                if (this.mountext == null ) {
                    this.statement.setNull(columnNum++, Types.VARCHAR);
                } else {
                    if (mountext.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "mountext");
                    }
                    this.statement.setObject(columnNum++, this.mountext, Types.VARCHAR);
                }
            }
            
            
            if (getPrimkey() == null ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            
            if (getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            
            // The key goes after the last flagged column, just as in update().
            this.statement.setObject(columnNum, getPrimkey(), Types.CHAR);
            this.statement.setQueryTimeout(timeout);
            // Only a zero row count raises an error here; a count above one passes, unlike
            // update().
            if (this.statement.executeUpdate() == 0 ) {
                throw new DAException( "METHOD_AFFCTD_NOROWS" );
            }
        }
        
        catch (SQLException e) {
            // Errors in this phase carry the "update() " label, while the first phase uses
            // "retrieve() ".
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
            
        } finally {
            
            try {
                // The statement is not prepared if preparing it failed.
                if (this.statement != null) {
                    // As in update(), a close failure thrown from finally replaces any exception
                    // already raised in the try.
                    this.statement.close();
                }
            }
            
            catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            
            this.statement = null;
            this.setBusy(false);
        }
        
        // Listeners receive a read notice and then a write notice for one call; this second one is
        // labelled "update()".
        setModified(false);
        errorHandler.notifyModified("update()", null);        
    }    
}
