/*
 * Maps one row of the AMOV table onto eight nullable string fields, keyed by a PrimkeyDataId whose
 * primkey has at most ten characters, and reads, inserts, deletes and updates that row over JDBC.
 * Plain setters only assign values and fire events, while the setXxxChanged setters also raise an
 * entry in changedFlags and mark the record modified. update() writes only the flagged columns,
 * updateAll() writes all eight, and updateByDataId() also moves the row to a new key. Every
 * database method first calls acquireLock(); if that fails while dirty is set, the call is queued
 * through startTask under a name that invoke() later dispatches. Otherwise the method runs its
 * statement, clears busy state in a finally block and, only on success, calls setModified(false)
 * and notifies errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The inherited statement field is shared by every database method of an instance. Each method
 * assigns it when preparing SQL and sets it back to null in its finally block.
 */
public final class AmovRecord extends unnamed.PersistentObject
    implements java.lang.Cloneable, java.io.Serializable
{    private static unnamed.JdbcConnection defaultConnection = null;
    /**
     * Placed directly in front of the quoted table name in every SQL string. It stays empty for an
     * unqualified name, and setSchemaPrefix keeps it either empty or ending in a dot.
     */
    private static String schemaPrefix = "";
    /**
     * Holds the primary key read by getPrimkey(). The constructor always fills it and setDataId
     * rejects null, so the database methods can dereference it without a check.
     */
    private PrimkeyDataId dataId;   
    /**
     * Built over dataId and this record in the constructor. setDataId repoints it with setSource
     * whenever the key object is replaced. It is transient, so it is left out when the record is
     * serialized.
     */
    private transient PropertyRelay dataIdBinder;

    /**
     * Flag index 0. It is bound as CHAR, and every write path rejects a value longer than one
     * character with INVALID_LENGTH.
     */
    public String cod = null;

    /**
     * Flag index 1. It is bound as CHAR with a one-character limit, like cod.
     */
    public String type = null;

    /**
     * Flag index 2. It is bound as VARCHAR, with a limit of 255 characters on every write path.
     */
    public String pgDir = null;

    /**
     * Flag index 3. It is bound as VARCHAR, with a limit of 255 characters.
     */
    public String pgName = null;

    /**
     * Flag index 4. It is bound as VARCHAR, with a limit of 255 characters.
     */
    public String dirName = null;

    /**
     * Flag index 5. It is bound as VARCHAR, with a limit of 255 characters.
     */
    public String fileName = null;

    /**
     * Flag index 6. It is bound as VARCHAR, but its limit is only 5 characters: "ABCDE" passes and
     * "ABCDEF" throws INVALID_LENGTH.
     */
    public String dName = null;

    /**
     * Flag index 7. It is bound as VARCHAR, with a limit of 255 characters.
     */
    public String mountExt = null;

    /**
     * Holds one flag per data column, in table order: 0 cod, 1 type, 2 pgDir, 3 pgName, 4 dirName,
     * 5 fileName, 6 dName, 7 mountExt. The setXxxChanged methods raise a single flag,
     * markAllChanged raises all of them, and setModified(false) clears all of them. update() and
     * updateByDataId() bind parameters only for flagged columns, in this index order. The array
     * must keep exactly eight entries, because those methods index it up to 7.
     */
    public boolean[] changedFlags =
    {
        false, false, false, false, false, false, false, false
    };



    //SQL - Table
    public static unnamed.UpdateStatement tableDef
        ;

    /**
     * Runs once when the class loads and builds the description used by update() and
     * updateByDataId(). It names the table, the key column and the eight data columns, and the
     * data columns are listed in changedFlags index order. Reordering either list would put
     * parameters against the wrong columns.
     */
    static 
    {
        tableDef = new UpdateStatement("AMOV", new String[] {
                    "PRIMKEY"
            }, new String[] {
                    "COD",
                    "TYPE",
                    "PGDIR",
                    "PGNAME",
                    "DIRNAME",
                    "FILENAME",
                    "DNAME",
                    "MOUNTEXT"
            }, new String[] {
                    "PRIMKEY"
            }, null);
    }

    /**
     * Passes null both as the key object, so a fresh PrimkeyDataId is created, and as the
     * connection, so getConnection() must rely on the default connection or
     * JdbcConnection.getInstance().
     */
    public AmovRecord()
    {
        this(null, null);
    }
    
    /**
     * Uses a fresh empty key object with the given connection.
     */
    public AmovRecord(unnamed.JdbcConnection conn)
    {
        this(null,conn);
    }
    
    /**
     * A non-null owner is stored as given and not copied. Later changes made to that PrimkeyDataId
     * are therefore seen by this record and by anyone else holding it.
     */
    public AmovRecord(PrimkeyDataId owner, unnamed.JdbcConnection conn)
    {
        super(conn);
    
        if (owner == null)
        {
            dataId = new PrimkeyDataId();
        }
        else
        {
            dataId = owner;
        }
        
        // This must come after dataId is settled, so that the binder wraps the key object this
        // record actually uses.
        dataIdBinder = new PropertyRelay(dataId,this);
    }

    /**
     * Dispatches the names used by startTask when a call is queued. Any other name is silently
     * ignored. "update(dataId)" expects a PrimkeyDataId in args[0].
     */
    public final void invoke(String method, Object args[])
        throws Exception
    {
        // Each string must match exactly the name that the queuing method passed to startTask,
        // parentheses included. Changing one side without the other silently drops the queued
        // call.
        if (method.equals("retrieve()"))
        {
            retrieve();
        }
        else if (method.equals("add()"))
        {
            insert();
        }
        else if (method.equals("delete()"))
        {
            delete();
        }
        else if (method.equals("updateAll()"))
        {
            updateAll();
        }
        else if (method.equals("update(dataId)"))
        {
            updateByDataId((PrimkeyDataId)args[0]);
        }
        else if (method.equals("retrieveLocked(int)"))
        {
            // args[0] must be the Integer that retrieveLocked boxed when it queued itself; it is
            // unboxed here to the timeout in seconds.
            retrieveLocked(((Integer)args[0]).intValue());
        }
        else if (method.equals("update()"))
        {
            // update() queues itself with null args. That is harmless because this branch never
            // reads args.
            update();
        }
    }

    /**
     * Forwards to the inherited implementation unchanged. Every database method calls it with
     * false in its finally block once its try block is entered.
     */
    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }


    /**
     * Used when loading from the database. It assigns the value without touching changedFlags or
     * the modified state, and fires a "cod" event only while enabled. Call setCodChanged instead
     * when update() must write the column.
     */
    public final void setCod(String value)
    {
        if (enabled)
        {
            String oldValue = cod;
            cod = value;
            changeNotifier.firePropertyChange("cod", oldValue, value);
        }
        else
        {
            cod = value;
        }
    }

    /**
     * Same pattern as setCod: the value is assigned in every case, and the "dirname" event fires
     * only while enabled.
     */
    public final void setDirName(String value)
    {
        if (enabled)
        {
            String oldValue = dirName;
            dirName = value;
            changeNotifier.firePropertyChange("dirname", oldValue, value);
        }
        else
        {
            dirName = value;
        }
    }

    /**
     * Same pattern as setCod, with the event name "dname". No length check happens here; the
     * 5-character limit is enforced only when a write method binds the value.
     */
    public final void setDName(String value)
    {
        if (enabled)
        {
            String oldValue = dName;
            dName = value;
            changeNotifier.firePropertyChange("dname", oldValue, value);
        }
        else
        {
            dName = value;
        }
    }

    /**
     * Same pattern as setCod, with the event name "filename".
     */
    public final void setFileName(String value)
    {
        if (enabled)
        {
            String oldValue = fileName;
            fileName = value;
            changeNotifier.firePropertyChange("filename", oldValue, value);
        }
        else
        {
            fileName = value;
        }
    }

    /**
     * Same pattern as setCod, with the event name "mountext".
     */
    public final void setMountExt(String value)
    {
        if (enabled)
        {
            String oldValue = mountExt;
            mountExt = value;
            changeNotifier.firePropertyChange("mountext", oldValue, value);
        }
        else
        {
            mountExt = value;
        }
    }

    /**
     * Same pattern as setCod, with the event name "pgdir".
     */
    public final void setPgDir(String value)
    {
        if (enabled)
        {
            String oldValue = pgDir;
            pgDir = value;
            changeNotifier.firePropertyChange("pgdir", oldValue, value);
        }
        else
        {
            pgDir = value;
        }
    }

    /**
     * Same pattern as setCod, with the event name "pgname".
     */
    public final void setPgName(String value)
    {
        if (enabled)
        {
            String oldValue = pgName;
            pgName = value;
            changeNotifier.firePropertyChange("pgname", oldValue, value);
        }
        else
        {
            pgName = value;
        }
    }

    /**
     * Same pattern as setCod, with the event name "type".
     */
    public final void setType(String value)
    {
        if (enabled)
        {
            String oldValue = type;
            type = value;
            changeNotifier.firePropertyChange("type", oldValue, value);
        }
        else
        {
            type = value;
        }
    }

    /**
     * Add a new AmovRecord record to the database
     */

    public final void insert()
        throws DAException
    {
        // This lock step is shared by every database method. If acquireLock() fails and dirty is
        // set, the call is queued through startTask and the method returns before the try, so
        // setBusy(false) is not called on that path. If acquireLock() fails while dirty is clear,
        // execution falls through and the statement runs anyway.
        if (!acquireLock())
        {
            if (dirty)
            {
                startTask("add()", new Object[0]);
                return;
            }
        }

        try
        {
            // This is null only if all three sources that getConnection() checks in turn yield
            // null. It is thrown inside the try, so the finally block still clears busy state.
            if (getConnection() == null)
            {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Lists nine columns, key first and then the eight data columns, matching the
            // placeholders bound below: parameter 1 is the key, 2 is cod, and so on up to 9 for
            // mountExt. With the prefix "APP." the table reads APP."AMOV".
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " +
                    getSchemaPrefix() + "\"AMOV\" (" +
                    "                   \"PRIMKEY\"," +
                    "                   \"COD\"," +
                    "                   \"TYPE\"," +
                    "                   \"PGDIR\"," +
                    "                   \"PGNAME\"," +
                    "                   \"DIRNAME\"," +
                    "                   \"FILENAME\"," +
                    "                   \"DNAME\"," +
                    "                   \"MOUNTEXT\" )" +
                    "           VALUES (?," +
                    "                   ?," +
                    "                   ?," +
                    "                   ?," +
                    "                   ?," +
                    "                   ?," +
                    "                   ?," +
                    "                   ?," +
                    "                   ?) ");

            // Validation runs after the statement is prepared but before it executes. A bad key
            // therefore throws DAException without writing a row, and the finally block still
            // runs.
            if (getPrimkey() == null)
            { // NOT NULL
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            // The key limit is ten characters: a ten-character key passes, and an eleven-character
            // one throws INVALID_LENGTH.
            if (getPrimkey().length() > 10)
            {
                throw new DAException("INVALID_LENGTH", "primkey");
            }

            // set the variable in the SQL statement
            statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

            // A null field is bound as SQL NULL with its column type, and a non-null field is
            // length-checked first. For cod, "A" passes and "AB" throws before anything is
            // executed.
            if (cod == null)
            { //NULLABLE
                statement.setNull(2, java.sql.Types.CHAR);
            }
            else
            {
                if (cod.length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "cod");
                }

                // set the variable in the SQL statement
                statement.setObject(2, cod, java.sql.Types.CHAR);
            }

            if (type == null)
            { //NULLABLE
                statement.setNull(3, java.sql.Types.CHAR);
            }
            else
            {
                if (type.length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "type");
                }

                // set the variable in the SQL statement
                statement.setObject(3, type, java.sql.Types.CHAR);
            }

            // The VARCHAR columns allow up to 255 characters, except dName further down, which
            // allows 5.
            if (pgDir == null)
            { //NULLABLE
                statement.setNull(4, java.sql.Types.VARCHAR);
            }
            else
            {
                if (pgDir.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                }

                // set the variable in the SQL statement
                statement.setObject(4, pgDir, java.sql.Types.VARCHAR);
            }

            if (pgName == null)
            { //NULLABLE
                statement.setNull(5, java.sql.Types.VARCHAR);
            }
            else
            {
                if (pgName.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "pgname");
                }

                // set the variable in the SQL statement
                statement.setObject(5, pgName, java.sql.Types.VARCHAR);
            }

            if (dirName == null)
            { //NULLABLE
                statement.setNull(6, java.sql.Types.VARCHAR);
            }
            else
            {
                if (dirName.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "dirname");
                }

                // set the variable in the SQL statement
                statement.setObject(6, dirName, java.sql.Types.VARCHAR);
            }

            if (fileName == null)
            { //NULLABLE
                statement.setNull(7, java.sql.Types.VARCHAR);
            }
            else
            {
                if (fileName.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "filename");
                }

                // set the variable in the SQL statement
                statement.setObject(7, fileName, java.sql.Types.VARCHAR);
            }

            // This is the tighter limit: a sixth character makes the whole insert fail before
            // execution.
            if (dName == null)
            { //NULLABLE
                statement.setNull(8, java.sql.Types.VARCHAR);
            }
            else
            {
                if (dName.length() > 5)
                {
                    throw new DAException("INVALID_LENGTH", "dname");
                }

                // set the variable in the SQL statement
                statement.setObject(8, dName, java.sql.Types.VARCHAR);
            }

            if (mountExt == null)
            { //NULLABLE
                statement.setNull(9, java.sql.Types.VARCHAR);
            }
            else
            {
                if (mountExt.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "mountext");
                }

                // set the variable in the SQL statement
                statement.setObject(9, mountExt, java.sql.Types.VARCHAR);
            }

            // A plain INSERT is expected to add exactly one row. Zero rows, or more than one,
            // close the statement and throw a DAException.
            int count = statement.executeUpdate();

            if (count == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (count > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            statement.close();
        }
        catch (SQLException sqle)
        {
            throw new DAException("ERROR_IN_METHOD", "add() ", sqle);
        }
        finally
        {
            // Runs on success and on every exception raised inside the try, so busy state is
            // cleared on each of those paths.
            closeStatement();

            statement = null;
            setBusy(false);
        }
        // Reached only when the try completes. It clears every change flag and the key's modified
        // state, so the record now matches the stored row.
        setModified(false);

        // Listeners are told about the change only after a successful insert; any exception skips
        // this.
        errorHandler.notifyModified("add()", null);
    }

    public final Object clone()
    {
        // The key object is cloned, so the copy never shares dataId with this record, and the copy
        // uses this record's datastore as its connection. changedFlags is not copied, so the clone
        // starts with all eight flags clear from its field initializer.
        AmovRecord that = new AmovRecord((
                    (unnamed.PrimkeyDataId)dataId.clone()),
                this.datastore);  


        // The strings are copied by reference, which is enough because String is immutable.
        that.cod = this.cod;
        that.type = this.type;
        that.pgDir = this.pgDir;
        that.pgName = this.pgName;
        that.dirName = this.dirName;
        that.fileName = this.fileName;
        that.dName = this.dName;
        that.mountExt = this.mountExt;

        return that;
    }




    /**
     * Delete the record matching the current primary key
     */

    public final void delete()
        throws DAException
    {
        // Follows the same lock rule as insert(): a failed lock while dirty is set queues
        // "delete()" and returns without touching the database.
        if (!acquireLock())
        {
            if (dirty)
            {
                startTask("delete()", new Object[0]);
                return;
            }
        }

        try
        {
            if (getConnection() == null)
            {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Deletes by key alone, so none of the data fields affect which row is removed.
            statement = getConnection().getConnection().prepareStatement(
                    "DELETE FROM " + getSchemaPrefix() +
                    "\"AMOV\" WHERE " +
                    "             \"PRIMKEY\" = ? ");

            if (getPrimkey() == null)
            { // NOT NULL
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (getPrimkey().length() > 10)
            {
                throw new DAException("INVALID_LENGTH", "primkey");
            }

            // set the variable in the SQL statement
            statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

            // Exactly one deleted row counts as success. A missing row gives METHOD_AFFCTD_NOROWS.
            int count = statement.executeUpdate();

            if (count == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (count > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            statement.close();
        }
        catch (SQLException sqle)
        {
            throw new DAException("ERROR_IN_METHOD", "delete() ", sqle);
        }
        finally
        {
            closeStatement();

            statement = null;
            setBusy(false);
        }
        // The local field values are left unchanged; only the flags and modified state are reset,
        // so the object can be passed to insert() again to recreate the row.
        setModified(false);

        errorHandler.notifyModified("delete()", null);
    }

    public final boolean equals(Object o)
    {
        // Any non-AmovRecord, null included, returns false before any field is read.
        if (!(o instanceof AmovRecord))
        {
            return false;
        }

        AmovRecord that = (AmovRecord)o;

        // Keys are compared with PrimkeyDataId.equals. dataId is never null here, because the
        // constructor fills it and setDataId rejects null.
        if (!this.dataId.equals(that.dataId))
        {
            return false;
        }

        // The reference check lets identical strings and two nulls pass without a call. If exactly
        // one side is null the records differ; otherwise equals decides. For example, null against
        // null is equal, and null against "A" returns false.
        if (this.cod != that.cod)
        {
            if ((this.cod == null) || (that.cod == null))
            {
                return false;
            }

            if (!this.cod.equals(that.cod))
            {
                return false;
            }
        }

        if (this.type != that.type)
        {
            if ((this.type == null) || (that.type == null))
            {
                return false;
            }

            if (!this.type.equals(that.type))
            {
                return false;
            }
        }

        if (this.pgDir != that.pgDir)
        {
            if ((this.pgDir == null) || (that.pgDir == null))
            {
                return false;
            }

            if (!this.pgDir.equals(that.pgDir))
            {
                return false;
            }
        }

        if (this.pgName != that.pgName)
        {
            if ((this.pgName == null) || (that.pgName == null))
            {
                return false;
            }

            if (!this.pgName.equals(that.pgName))
            {
                return false;
            }
        }

        if (this.dirName != that.dirName)
        {
            if ((this.dirName == null) || (that.dirName == null))
            {
                return false;
            }

            if (!this.dirName.equals(that.dirName))
            {
                return false;
            }
        }

        if (this.fileName != that.fileName)
        {
            if ((this.fileName == null) || (that.fileName == null))
            {
                return false;
            }

            if (!this.fileName.equals(that.fileName))
            {
                return false;
            }
        }

        if (this.dName != that.dName)
        {
            if ((this.dName == null) || (that.dName == null))
            {
                return false;
            }

            if (!this.dName.equals(that.dName))
            {
                return false;
            }
        }

        if (this.mountExt != that.mountExt)
        {
            if ((this.mountExt == null) || (that.mountExt == null))
            {
                return false;
            }

            if (!this.mountExt.equals(that.mountExt))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Precedence is the class-wide default connection first, then this instance's datastore, then
     * JdbcConnection.getInstance(). A default set through setDefaultConnection therefore overrides
     * every instance's own connection.
     */
    public final unnamed.JdbcConnection getConnection()
    {
        if (getDefaultConnection() != null)
        {
            return getDefaultConnection();
        }
        else if (datastore != null)
        {
            return datastore;
        }
        else
        {
            return unnamed.JdbcConnection.getInstance();
        }
    }


    public static final unnamed.JdbcConnection getDefaultConnection()
    {
        return defaultConnection;
    }


    /**
     * Returns the key object itself, not a copy. Changes made through it change the key this
     * record uses in its next statement.
     */
    public final BaseBean getOwner()
    {
        return dataId;
    }


    /**
     * Reads the key live from dataId. Replacing dataId or changing its primkey affects the next
     * statement built.
     */
    public final String getPrimkey()
    {
        return dataId.primkey;
    }

    public static final String getSchemaPrefix()
    {
        return schemaPrefix;
    }


    /**
     * Returns true in every case, whatever the record's state.
     */
    public final boolean hasChildren()
    {
        return true;
    }

    /**
     * The record counts as modified if either the inherited flag or the key object's own modified
     * field is set. A change recorded only on dataId is therefore enough for update() to proceed.
     */
    public final boolean isModified()
    {
        if (!super.isModified() && !dataId.modified)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Retrieve a single AMOV record using the primary key
     */

    public final void retrieve()
        throws DAException
    {
        // Follows the same lock rule as the other database methods: a failed lock while dirty is
        // set queues "retrieve()" and returns.
        if (!acquireLock())
        {
            if (dirty)
            {
                startTask("retrieve()", new Object[0]);
                return;
            }
        }

        try
        {
            if (getConnection() == null)
            {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Selects the eight data columns in field order, so result indexes 1 to 8 below map to
            // cod through mountExt. The key is only in the WHERE clause and is never read back.
            statement = getConnection().getConnection().prepareStatement("SELECT " +
                    "             \"COD\", " +
                    "            \"TYPE\", " +
                    "            \"PGDIR\", " +
                    "            \"PGNAME\", " +
                    "            \"DIRNAME\", " +
                    "            \"FILENAME\", " +
                    "            \"DNAME\", " +
                    "            \"MOUNTEXT\" " +
                    "        FROM " + getSchemaPrefix() + "\"AMOV\" WHERE " +
                    "             \"PRIMKEY\" = ? ");

            if (getPrimkey() == null)
            { // NOT NULL
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (getPrimkey().length() > 10)
            {
                throw new DAException("INVALID_LENGTH", "primkey");
            }

            // set the variable in the SQL statement
            statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

            // Only the first row of the result is read; the key is expected to match at most one
            // row.
            ResultSet resultSet = statement.executeQuery();

            // A missing row throws METHOD_NO_RESULTS and leaves every field as it was.
            if (!resultSet.next())
            {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }

            // Loaded through the plain setter, so no changedFlags entry is set, and
            // setModified(false) after the try clears any remaining state.
            setCod(resultSet.getString(1));

            if (resultSet.wasNull())
            {
                setCod((String)null);
            }

            setType(resultSet.getString(2));

            if (resultSet.wasNull())
            {
                setType((String)null);
            }

            setPgDir(resultSet.getString(3));

            if (resultSet.wasNull())
            {
                setPgDir((String)null);
            }

            setPgName(resultSet.getString(4));

            if (resultSet.wasNull())
            {
                setPgName((String)null);
            }

            setDirName(resultSet.getString(5));

            if (resultSet.wasNull())
            {
                setDirName((String)null);
            }

            setFileName(resultSet.getString(6));

            if (resultSet.wasNull())
            {
                setFileName((String)null);
            }

            setDName(resultSet.getString(7));

            if (resultSet.wasNull())
            {
                setDName((String)null);
            }

            setMountExt(resultSet.getString(8));

            if (resultSet.wasNull())
            {
                setMountExt((String)null);
            }

            statement.close();
        }
        catch (SQLException sqle)
        {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqle);
        }
        finally
        {
            closeStatement();

            statement = null;
            setBusy(false);
        }
        setModified(false);

        // A successful read notifies through notifyRetrieved, while the write methods use
        // notifyModified.
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Marks all fields in this bean as changed.
     */

    public final void markAllChanged()
    {
        // Sets only the per-field flags. It does not call setModified(true).
        for (int i = 0; i < changedFlags.length; i++)
        {
            // The loop covers the whole array, so all eight columns are written by the next
            // update() or updateByDataId().
            changedFlags[i] = true;
        }
    }

    /**
     * Use this when a change must reach the database. It raises flag 0 and marks the record
     * modified, so update() will not throw NO_CHANGES_MADE. It fires the "cod" event without
     * checking enabled.
     */
    public final void setCodChanged(String value)
    {
        String oldValue = cod;
        // The flag is raised even when the new value equals the old one, so the column is still
        // written.
        changedFlags[0] = true;
        cod = value;
        setModified(true);
        changeNotifier.firePropertyChange("cod", oldValue, value);
    }

    /**
     * Replaces the key object that this record reads its key from. The binder is repointed and the
     * record marked modified before any event fires, so listeners see the state that is already
     * complete.
     */
    public final void setDataId(PrimkeyDataId value)
        throws DAException
    {
        // A null key is rejected before anything changes, which keeps the non-null rule that the
        // other methods rely on.
        if (value == null)
        {
            throw new DAException("CANT_SET_DATAID_NULL");
        }

        // Keeps the old key object so the events below can report both old and new values.
        PrimkeyDataId temp = dataId;
        dataId = value;
        dataIdBinder.setSource(dataId);
        setModified(true);

        // the dataId relationship has changed, so mark the new dataId
        // as having all its fields changed

        for (int i = 0; i < dataId.changedFlags.length; i++)
        {
            // Marks every field of the new key object as changed. This writes into the object the
            // caller passed in, not into a copy.
            dataId.changedFlags[i] = true;
        }

        // notify listeners of the new dataId and primkey
        firePropertyChange("dataId", temp, value);

        // Reports the old and new key strings, for example "K1" to "K2". temp is non-null because
        // dataId always was.
        firePropertyChange("primkey", temp.primkey, value.primkey);
    }

    /**
     * Affects every instance at once. Passing null makes instances fall back to their datastore,
     * then to JdbcConnection.getInstance().
     */
    public static final void setDefaultConnection(unnamed.JdbcConnection value)
    {
        defaultConnection = value;
    }


    /**
     * Raises flag 4 and marks the record modified. It fires the "dirname" event whatever enabled
     * is.
     */
    public final void setDirNameChanged(String value)
    {
        String oldValue = dirName;
        changedFlags[4] = true;
        dirName = value;
        setModified(true);
        changeNotifier.firePropertyChange("dirname", oldValue, value);
    }

    /**
     * Raises flag 6. The 5-character limit is only checked when update() binds the value.
     */
    public final void setDNameChanged(String value)
    {
        String oldValue = dName;
        changedFlags[6] = true;
        dName = value;
        setModified(true);
        changeNotifier.firePropertyChange("dname", oldValue, value);
    }

    /**
     * Raises flag 5, the fileName column.
     */
    public final void setFileNameChanged(String value)
    {
        String oldValue = fileName;
        changedFlags[5] = true;
        fileName = value;
        setModified(true);
        changeNotifier.firePropertyChange("filename", oldValue, value);
    }

    /**
     * Passing false clears the key object's modified state and all eight flags before clearing the
     * inherited flag. Passing true only sets the inherited flag and leaves the per-field flags as
     * they are.
     */
    public final void setModified(boolean value)
    {
        if (value == false)
        {
            dataId.setModified(false);

            // clear the per-field change flags
            for (int i = 0; i < changedFlags.length; i++)
            {
                changedFlags[i] = false;
            }
        }

        super.setModified(value);
    }

    /**
     * Raises flag 7, the last entry in changedFlags.
     */
    public final void setMountExtChanged(String value)
    {
        String oldValue = mountExt;
        changedFlags[7] = true;
        mountExt = value;
        setModified(true);
        changeNotifier.firePropertyChange("mountext", oldValue, value);
    }

    /**
     * Raises flag 2, the pgDir column.
     */
    public final void setPgDirChanged(String value)
    {
        String oldValue = pgDir;
        changedFlags[2] = true;
        pgDir = value;
        setModified(true);
        changeNotifier.firePropertyChange("pgdir", oldValue, value);
    }

    /**
     * Raises flag 3, the pgName column.
     */
    public final void setPgNameChanged(String value)
    {
        String oldValue = pgName;
        changedFlags[3] = true;
        pgName = value;
        setModified(true);
        changeNotifier.firePropertyChange("pgname", oldValue, value);
    }

    /**
     * Delegates to dataId.setPrimkeyChanged. This record's own changedFlags and events are
     * untouched.
     */
    public final void setPrimkey(String value)
    {
        dataId.setPrimkeyChanged(value);
    }

    /**
     * Normalises the prefix so it can be concatenated straight in front of the quoted table name.
     */
    public static final void setSchemaPrefix(String value)
    {
        if (value == null)
        {
            // A null prefix means no qualification, the same as an empty string.
            schemaPrefix = "";
        }
        else if (value.equals(""))
        {
            schemaPrefix = value;
        }
        else if (value.endsWith("."))
        {
            schemaPrefix = value;
        }
        else
        {
            // "APP" becomes "APP.", so statements read APP."AMOV". A value such as "APP." is kept
            // as given.
            schemaPrefix = value + ".";
        }
    }

    public final void setTypeChanged(String value)
    {
        String oldValue = type;
        changedFlags[1] = true;
        type = value;
        setModified(true);
        changeNotifier.firePropertyChange("type", oldValue, value);
    }

    /**
     * Dot-joined key and fields, with nulls appearing as the text null. For example, key "K1" and
     * cod "A" with everything else null give K1.A.null.null.null.null.null.null.null.
     */
    public final String toString()
    {
        return joinFields(".");
    }

    /**
     * The order is the key and then the eight fields in column order. That is nine values with sep
     * placed between each pair, so eight separators.
     */
    public final String joinFields(String sep)
    {
        return getPrimkey() + sep + cod + sep + type + sep + pgDir + sep +
        pgName + sep + dirName + sep + fileName + sep + dName +
        sep + mountExt;
    }

    /**
     * Writes only the flagged columns to the row named by the current key. For example, with only
     * type and mountExt flagged, parameter 1 is type, 2 is mountExt and 3 is the key.
     */
    public final void update()
        throws DAException
    {
        if (!acquireLock())
        {
            if (dirty)
            {
                // Queued with null args; the "update()" branch of invoke does not read them.
                startTask("update()", null);
                return;
            }
        }

        try
        {
            if (getConnection() == null)
            {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Thrown inside the try, so the finally block still runs, and no statement has been
            // prepared yet.
            if (!isModified())
            {
                throw new DAException("NO_CHANGES_MADE");
            }

            int numVars = 0;

            // A changed key forces all eight flags on, so the whole row is rewritten rather than
            // only the fields set through the Changed setters.
            if (dataId.modified)
            {
                markAllChanged();
            }

            // Get a statement for the update operation  
            statement = getConnection().getConnection().prepareStatement(tableDef
                    .buildUpdate(getSchemaPrefix(), changedFlags));

            // Parameters are numbered by counting only flagged columns, in flag index order, so
            // the SQL built from changedFlags must list the SET columns in that same order. Here
            // numVars++ followed by setNull(numVars) gives the same number as the ++numVars form
            // used below.
            if (changedFlags[0])
            {
                if (cod == null) //NULLABLE
                {
                    numVars++;
                    statement.setNull(numVars, java.sql.Types.CHAR);
                }
                else
                {
                    if (cod.length() > 1)
                    {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }

                    numVars++;
                    statement.setObject(numVars, cod, java.sql.Types.CHAR);
                }
            }

            if (changedFlags[1])
            {
                if (type == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.CHAR);
                }
                else
                {
                    if (type.length() > 1)
                    {
                        throw new DAException("INVALID_LENGTH", "type");
                    }

                    statement.setObject(++numVars, type, java.sql.Types.CHAR);
                }
            }

            if (changedFlags[2])
            {
                if (pgDir == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.VARCHAR);
                }
                else
                {
                    if (pgDir.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }

                    statement.setObject(++numVars, pgDir, java.sql.Types.VARCHAR);
                }
            }

            if (changedFlags[3])
            {
                if (pgName == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.VARCHAR);
                }
                else
                {
                    if (pgName.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }

                    statement.setObject(++numVars, pgName, java.sql.Types.VARCHAR);
                }
            }

            if (changedFlags[4])
            {
                if (dirName == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.VARCHAR);
                }
                else
                {
                    if (dirName.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }

                    statement.setObject(++numVars, dirName, 
                        java.sql.Types.VARCHAR);
                }
            }

            if (changedFlags[5])
            {
                if (fileName == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.VARCHAR);
                }
                else
                {
                    if (fileName.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }

                    statement.setObject(++numVars, fileName, 
                        java.sql.Types.VARCHAR);
                }
            }

            if (changedFlags[6])
            {
                if (dName == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.VARCHAR);
                }
                else
                {
                    if (dName.length() > 5)
                    {
                        throw new DAException("INVALID_LENGTH", "dname");
                    }

                    statement.setObject(++numVars, dName, java.sql.Types.VARCHAR);
                }
            }

            if (changedFlags[7])
            {
                if (mountExt == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.VARCHAR);
                }
                else
                {
                    if (mountExt.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "mountext");
                    }

                    statement.setObject(++numVars, mountExt, 
                        java.sql.Types.VARCHAR);
                }
            }

            // The key is validated after all the fields. numVars + 1 puts it right after the last
            // SET parameter, for example at 3 when two columns are flagged.
            if (getPrimkey() == null)
            { // NOT NULL
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (getPrimkey().length() > 10)
            {
                throw new DAException("INVALID_LENGTH", "primkey");
            }

            statement.setObject(numVars + 1, getPrimkey(), 
                java.sql.Types.CHAR);

            int count = statement.executeUpdate();

            // The update statement has already been executed when these counts are checked. The
            // record keeps its flags because setModified(false) is never reached.
            if (count == 0)
            {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (count > 1)
            {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        }
        catch (SQLException sqle)
        {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqle);
        }
        finally
        {
            // Closes the statement directly. An SQLException from close is rethrown as
            // DAException, and because it is thrown from finally it replaces any exception already
            // in flight.
            try
            {
                if (statement != null)
                {
                    statement.close();
                }
            }
            catch (SQLException sqle)
            {
                throw new DAException("ERROR_IN_METHOD", "update() ", sqle);
            }

            // The lock is released on every path. setModified(false) and the notification below run
            // only after a successful update.
            statement = null;
            setBusy(false);
        }

        setModified(false);

        errorHandler.notifyModified("update()", null);
    }

    /**
     * Moves the row from the current key to updateDataId.primkey and writes the flagged columns in
     * the same statement. Only after exactly one row changes does the record adopt updateDataId as
     * its key object.
     */
    public final void updateByDataId(PrimkeyDataId updateDataId)
        throws DAException
    {
        if (!acquireLock())
        {
            if (dirty)
            {
                // The new key object travels as args[0] and is cast back to PrimkeyDataId in
                // invoke's "update(dataId)" branch.
                startTask("update(dataId)", new Object[] { updateDataId });
                return;
            }
        }

        try
        {
            if (getConnection() == null)
            {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Checked before any statement is prepared. There is no isModified() check here,
            // unlike in update().
            if (updateDataId == null)
            {
                throw new DAException("CANT_SET_DATAID_NULL");
            }

            int numVars = 0;

            // The same rule as in update(): a modified key forces every column into the SET list.
            if (dataId.modified)
            {
                markAllChanged();
            }

            // Get a statement for the update operation  
            statement = getConnection().getConnection().prepareStatement(tableDef
                    .buildUpdateMixed(getSchemaPrefix(), changedFlags));

            // Parameter order differs from update(): the new key is parameter 1, then the flagged
            // columns, then the current key. For example, with pgDir and dName flagged, 1 is the
            // new key, 2 is pgDir, 3 is dName and 4 is the old key.
            if (updateDataId.primkey == null)
            { // NOT NULL
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (updateDataId.primkey.length() > 10)
            {
                throw new DAException("INVALID_LENGTH", "primkey");
            }

            statement.setObject(++numVars, updateDataId.primkey, 
                java.sql.Types.CHAR);

            if (changedFlags[0])
            {
                if (cod == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.CHAR);
                }
                else
                {
                    if (cod.length() > 1)
                    {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }

                    statement.setObject(++numVars, cod, java.sql.Types.CHAR);
                }
            }

            if (changedFlags[1])
            {
                if (type == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.CHAR);
                }
                else
                {
                    if (type.length() > 1)
                    {
                        throw new DAException("INVALID_LENGTH", "type");
                    }

                    statement.setObject(++numVars, type, java.sql.Types.CHAR);
                }
            }

            if (changedFlags[2])
            {
                if (pgDir == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.VARCHAR);
                }
                else
                {
                    if (pgDir.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }

                    statement.setObject(++numVars, pgDir, java.sql.Types.VARCHAR);
                }
            }

            if (changedFlags[3])
            {
                if (pgName == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.VARCHAR);
                }
                else
                {
                    if (pgName.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }

                    statement.setObject(++numVars, pgName, 
                        java.sql.Types.VARCHAR);
                }
            }

            if (changedFlags[4])
            {
                if (dirName == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.VARCHAR);
                }
                else
                {
                    if (dirName.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }

                    statement.setObject(++numVars, dirName, 
                        java.sql.Types.VARCHAR);
                }
            }

            if (changedFlags[5])
            {
                if (fileName == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.VARCHAR);
                }
                else
                {
                    if (fileName.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }

                    statement.setObject(++numVars, fileName, 
                        java.sql.Types.VARCHAR);
                }
            }

            if (changedFlags[6])
            {
                if (dName == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.VARCHAR);
                }
                else
                {
                    if (dName.length() > 5)
                    {
                        throw new DAException("INVALID_LENGTH", "dname");
                    }

                    statement.setObject(++numVars, dName, java.sql.Types.VARCHAR);
                }
            }

            if (changedFlags[7])
            {
                if (mountExt == null) //NULLABLE
                {
                    statement.setNull(++numVars, java.sql.Types.VARCHAR);
                }
                else
                {
                    if (mountExt.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "mountext");
                    }

                    statement.setObject(++numVars, mountExt, 
                        java.sql.Types.VARCHAR);
                }
            }

            // The current key still comes from the old dataId at this point, because setDataId
            // runs only after execution. It selects the row to change.
            if (getPrimkey() == null)
            { // NOT NULL
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (getPrimkey().length() > 10)
            {
                throw new DAException("INVALID_LENGTH", "primkey");
            }

            // numVars already includes the new key, so the old key lands one past the last flagged
            // column.
            statement.setObject(numVars + 1, getPrimkey(), 
                java.sql.Types.CHAR);

            int count = statement.executeUpdate();

            if (count == 0)
            {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (count > 1)
            {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            // The object takes on the new key only after exactly one row was changed. setDataId
            // also marks every field of the new key as changed, but the setModified(false) after
            // the try clears those flags again.
            setDataId(updateDataId);
        }
        catch (SQLException sqle)
        {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqle);
        }
        finally
        {
            // Same close handling as in update(): a failure on close surfaces as DAException from
            // the finally block.
            try
            {
                if (statement != null)
                {
                    statement.close();
                }
            }
            catch (SQLException sqle)
            {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", 
                    sqle);
            }

            statement = null;
            setBusy(false);
        }

        // Clears the flags that setDataId raised and those that the flagged columns set. The
        // record then matches the row stored under its new key.
        setModified(false);

        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Update all the optional (not part of primary key) fields in the database.
     */

    public final void updateAll()
        throws DAException
    {
        // Follows the same lock rule; a failed lock while dirty is set queues "updateAll()".
        if (!acquireLock())
        {
            if (dirty)
            {
                startTask("updateAll()", new Object[0]);
                return;
            }
        }

        try
        {
            if (getConnection() == null)
            {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Writes all eight columns whatever changedFlags holds, with the key last as parameter
            // 9. It does not check isModified(), so it runs even when nothing changed.
            statement = getConnection().getConnection().prepareStatement("UPDATE " +
                    getSchemaPrefix() +
                    "\"AMOV\" SET " +
                    "                   \"COD\" = ?, " +
                    "                   \"TYPE\" = ?, " +
                    "                   \"PGDIR\" = ?, " +
                    "                   \"PGNAME\" = ?, " +
                    "                   \"DIRNAME\" = ?, " +
                    "                   \"FILENAME\" = ?, " +
                    "                   \"DNAME\" = ?, " +
                    "                   \"MOUNTEXT\" = ?" +
                    "         WHERE " +
                    "             \"PRIMKEY\" = ? ");

            // Null fields become SQL NULL, so an unset field here overwrites the stored value with
            // NULL.
            if (cod == null)
            { //NULLABLE
                statement.setNull(1, java.sql.Types.CHAR);
            }
            else
            {
                if (cod.length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "cod");
                }

                // set the variable in the SQL statement
                statement.setObject(1, cod, java.sql.Types.CHAR);
            }

            if (type == null)
            { //NULLABLE
                statement.setNull(2, java.sql.Types.CHAR);
            }
            else
            {
                if (type.length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "type");
                }

                // set the variable in the SQL statement
                statement.setObject(2, type, java.sql.Types.CHAR);
            }

            if (pgDir == null)
            { //NULLABLE
                statement.setNull(3, java.sql.Types.VARCHAR);
            }
            else
            {
                if (pgDir.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                }

                // set the variable in the SQL statement
                statement.setObject(3, pgDir, java.sql.Types.VARCHAR);
            }

            if (pgName == null)
            { //NULLABLE
                statement.setNull(4, java.sql.Types.VARCHAR);
            }
            else
            {
                if (pgName.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "pgname");
                }

                // set the variable in the SQL statement
                statement.setObject(4, pgName, java.sql.Types.VARCHAR);
            }

            if (dirName == null)
            { //NULLABLE
                statement.setNull(5, java.sql.Types.VARCHAR);
            }
            else
            {
                if (dirName.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "dirname");
                }

                // set the variable in the SQL statement
                statement.setObject(5, dirName, java.sql.Types.VARCHAR);
            }

            if (fileName == null)
            { //NULLABLE
                statement.setNull(6, java.sql.Types.VARCHAR);
            }
            else
            {
                if (fileName.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "filename");
                }

                // set the variable in the SQL statement
                statement.setObject(6, fileName, java.sql.Types.VARCHAR);
            }

            if (dName == null)
            { //NULLABLE
                statement.setNull(7, java.sql.Types.VARCHAR);
            }
            else
            {
                if (dName.length() > 5)
                {
                    throw new DAException("INVALID_LENGTH", "dname");
                }

                // set the variable in the SQL statement
                statement.setObject(7, dName, java.sql.Types.VARCHAR);
            }

            if (mountExt == null)
            { //NULLABLE
                statement.setNull(8, java.sql.Types.VARCHAR);
            }
            else
            {
                if (mountExt.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "mountext");
                }

                // set the variable in the SQL statement
                statement.setObject(8, mountExt, java.sql.Types.VARCHAR);
            }

            // The key is validated last, after all the field checks.
            if (getPrimkey() == null)
            { // NOT NULL
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (getPrimkey().length() > 10)
            {
                throw new DAException("INVALID_LENGTH", "primkey");
            }

            // set the variable in the SQL statement
            statement.setObject(9, getPrimkey(), java.sql.Types.CHAR);

            // An update that matches no row throws METHOD_AFFCTD_NOROWS, so updateAll() cannot
            // create a missing row.
            int count = statement.executeUpdate();

            if (count == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (count > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            statement.close();
        }
        catch (SQLException sqle)
        {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqle);
        }
        finally
        {
            closeStatement();

            statement = null;
            setBusy(false);
        }
        // Reached only after exactly one row was updated. It clears the flags, even those
        // updateAll ignored while writing.
        setModified(false);

        errorHandler.notifyModified("updateAll()", null);
    }




























    /**
     * Same as retrieve(), except that the SELECT ends with FOR UPDATE NOWAIT. That asks the
     * database to lock the row without waiting for a lock held elsewhere. A conflict or timeout
     * reaches the caller as an SQLException wrapped in DAException.
     */
    public final void retrieveLocked(int timeout)
        throws DAException
    {
        if (!acquireLock())
        {
            if (dirty)
            {
                // The timeout is boxed as an Integer so that invoke can unbox it from args[0].
                startTask("retrieveLocked(int)", new Object[] { new Integer(timeout) });
                return;
            }
        }

        try
        {
            if (getConnection() == null)
            {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // The column list matches retrieve(), so result indexes 1 to 8 map to the same fields.
            statement = getConnection().getConnection().prepareStatement("SELECT " +
                    "             \"COD\", " +
                    "            \"TYPE\", " +
                    "            \"PGDIR\", " +
                    "            \"PGNAME\", " +
                    "            \"DIRNAME\", " +
                    "            \"FILENAME\", " +
                    "            \"DNAME\", " +
                    "            \"MOUNTEXT\" " +
                    "        FROM " + getSchemaPrefix() + "\"AMOV\" WHERE " +
                    "             \"PRIMKEY\" = ?  FOR UPDATE NOWAIT ");

            if (getPrimkey() == null)
            { // NOT NULL
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (getPrimkey().length() > 10)
            {
                throw new DAException("INVALID_LENGTH", "primkey");
            }

            // set the variable in the SQL statement
            statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

            // The JDBC query timeout is in seconds, and 0 means no limit. It is set after the key
            // is bound and before the query executes.
            statement.setQueryTimeout(timeout);

            ResultSet resultSet = statement.executeQuery();

            // No matching row throws METHOD_NO_RESULTS and leaves the fields unchanged.
            if (!resultSet.next())
            {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }

            // Loaded through the plain setters, as in retrieve(), so no change flags are raised by
            // reading.
            setCod(resultSet.getString(1));

            if (resultSet.wasNull())
            {
                setCod((String)null);
            }

            setType(resultSet.getString(2));

            if (resultSet.wasNull())
            {
                setType((String)null);
            }

            setPgDir(resultSet.getString(3));

            if (resultSet.wasNull())
            {
                setPgDir((String)null);
            }

            setPgName(resultSet.getString(4));

            if (resultSet.wasNull())
            {
                setPgName((String)null);
            }

            setDirName(resultSet.getString(5));

            if (resultSet.wasNull())
            {
                setDirName((String)null);
            }

            setFileName(resultSet.getString(6));

            if (resultSet.wasNull())
            {
                setFileName((String)null);
            }

            setDName(resultSet.getString(7));

            if (resultSet.wasNull())
            {
                setDName((String)null);
            }

            setMountExt(resultSet.getString(8));

            if (resultSet.wasNull())
            {
                setMountExt((String)null);
            }

            statement.close();
        }
        catch (SQLException sqle)
        {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqle);
        }
        finally
        {
            closeStatement();

            statement = null;
            setBusy(false);
        }
        // After a successful locked read, flags are cleared just as after retrieve().
        setModified(false);

        errorHandler.notifyRetrieved("retrieve()", null);
    }
}
