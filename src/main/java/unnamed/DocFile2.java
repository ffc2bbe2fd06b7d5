/*
 * Maps one row of the docfile table, keyed by the CHAR column primkey, onto six public string
 * fields, and reads, inserts, updates and deletes that row over JDBC. The key lives in a
 * PrimaryKey6 data id, and the boolean array changed records which of the six columns update(),
 * updateWithDataId() and retrieveForUpdate() write, always in the order cod, type, pgdir, pgname,
 * dirname, filename. Every database method first tests acquireLock() and the dirty flag, and may
 * hand itself to startTask under a name that invoke() maps back. Otherwise it gets a connection
 * from getConnection(), checks lengths, binds parameters and runs one statement. On success each
 * method clears change tracking through setModified(false) and reports to errorHandler; the schema
 * prefix and the default connection are static and shared by every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Data access bean for the docfile table.
 */
public final class DocFile2 extends PersistentObject implements Cloneable, Serializable {

    /*
     * ====================================================
     * Table Column Declarations
     * As Primitives
     * ====================================================
     */
    public String cod = null;
    /**
     * Like cod, type is bound as CHAR and rejected when longer than one character; pgdir, pgname,
     * dirname and filename below are bound as VARCHAR and rejected above 255 characters.
     */
    public String type = null;
    public String pgdir = null;
    public String pgname = null;
    public String dirname = null;
    public String filename = null;

    /**
     * Supplies the value getPrimkey() returns; its modified flag counts toward isModified(), and
     * when that flag is set, update() and updateWithDataId() write every column.
     */
    private PrimaryKey6 dataId;
    /**
     * Built from dataId and this bean, and repointed with setSource by setDataId whenever the key
     * object is replaced; it is transient, so default serialization skips it.
     */
    private transient PropertyRelay dataIdTracker;

    // changed flags for each item
    public boolean[] changed = {false,false,false,false,false,false}; 

    // Default values
    private static JdbcConnection defaultConnection;
    /**
     * Prepended directly before the quoted table name in every statement, so "dbo." gives
     * dbo."docfile"; setSchema keeps it either empty or ending in a dot.
     */
    private static String schemaPrefix = "dbo.";

    /**
     * Describes docfile for buildUpdate and buildUpdateMixed. Its regular columns appear in the
     * same order as the changed indexes 0 to 5, and the binding loops assume the generated
     * placeholders follow that order, so reordering one side without the other would bind values
     * to the wrong columns.
     */
    public static UpdateStatement TABLE = new UpdateStatement(
            "docfile",                      // table
            new String [] {"primkey"},      // key columns
            new String [] {                 // regular columns
                    "cod",
                    "type",
                    "pgdir",
                    "pgname",
                    "dirname",
                    "filename",
            },
            new String [] {"primkey"},
            null
    );

    // constructor
    public DocFile2() {
        // Delegates with a null key and a null connection; the three-argument constructor then
        // supplies a fresh PrimaryKey6.
        this (null, null);
    }

    public DocFile2 (JdbcConnection aConnection) {
        this (null, aConnection);
    }

    public DocFile2 (PrimaryKey6 aDataId, JdbcConnection aConnection) {

        // The connection goes to the base class; getConnection() still prefers the static default
        // over it.
        super (aConnection);
        // A null data id gets a fresh PrimaryKey6, so dataId is never null afterwards; setDataId keeps
        // that rule by rejecting null.
        if (aDataId == null)
            dataId = new PrimaryKey6();
        else 
            dataId = aDataId;

        // Binds the relay to whichever key object now sits in dataId; setDataId repoints it when
        // the key is swapped, so the two stay in step.
        dataIdTracker = new PropertyRelay (dataId, this);
    }

    public final boolean hasChildren () {
        // Returns true for every instance, whatever its state.
        return true;
    }

    /**
     * Accessor for primkey
     * @return  The primary key for this table.
     */
    public final String getPrimkey() {
        // Reads straight through dataId, so both setPrimkey and setDataId change what this
        // returns; every statement rejects a null key or one longer than 10 characters.
        return dataId.primaryKey;
    }

    /**
     * Accessor for dataId
     * @return  dataId
     */
    public final BaseBean getOwner() {
        // Returns the key object itself rather than a copy, so changes made through it show up in
        // getPrimkey().
        return dataId;
    }

    /**
     * Marks all columns as changed.
     */
    public final void markAllChanged () {

        // update() and updateWithDataId() call this when dataId.modified is set, so a key change
        // makes every column part of the statement.
        for (int i = 0; i < changed.length; i++) 
            changed[i] = true;
    }	

    /**
     * Reads the row for the current primary key.
     */
    public final void retrieve () throws DAException {

        // When the lock is not acquired and the bean is dirty, the call goes to startTask under
        // the name "retrieve()", which invoke() dispatches back here, and nothing is read now.
        // When the lock is not acquired but the bean is clean, the read still goes ahead.
        if (!acquireLock() && dirty) {
            startTask ("retrieve()", new Object[0]);
            return;
        }
        try {

            // getConnection() returns null only when the static default and the constructor
            // connection are both null and JdbcConnection.getInstance() also returns null.
            if (getConnection() == null)
                throw new DAException ("NO_CONNECT_EXIST");

            // The column order in this SELECT fixes the result indexes 1 to 6 read below; the
            // schema prefix is inserted unquoted before the quoted table name.
            statement = getConnection().getConnection().prepareStatement (
                    "SELECT " +
                    "             \"cod\"," +
                    "             \"type\"," +
                    "             \"pgdir\"," +
                    "             \"pgname\"," +
                    "             \"dirname\"," +
                    "             \"filename\" " +
                    "        FROM " +
                            getSchema() + "\"docfile\"" + " WHERE " +
                            "             \"primkey\" = ? "
            );

            // The key checks run after the statement is prepared, so a failure here still goes
            // through the finally block, which closes it. A key of 11 characters fails with
            // INVALID_LENGTH, while one of 10 passes.
            if (getPrimkey() == null) {
                throw new DAException ("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (getPrimkey().length() > 10) {
                throw new DAException ("INVALID_LENGTH", "primkey");
            }

            // Bound as CHAR, as the key is in every other statement in this class.
            statement.setObject (1, getPrimkey(), Types.CHAR);

            ResultSet results;

            // Only the first row is read. The plain setters used here do not touch changed[], so a
            // read leaves the column flags as they were.
            if ((results = statement.executeQuery()).next()) {
                setCod (results.getString(1));
                // getString already yields null for SQL NULL; the wasNull test sets null again
                // through the setter, so the field ends up null either way.
                if (results.wasNull()) setCod ((String) null);
                setType (results.getString(2));
                if (results.wasNull()) setType ((String) null);
                setPgdir (results.getString(3));
                if (results.wasNull()) setPgdir ((String) null);
                setPgname (results.getString(4));
                if (results.wasNull()) setPgname ((String) null);
                setDirname (results.getString(5));
                if (results.wasNull()) setDirname ((String) null);
                setFilename (results.getString(6));
                if (results.wasNull()) setFilename ((String) null);

            } else {
                statement.close();
                throw new DAException ("METHOD_NO_RESULTS");
            }
            statement.close();

        } catch (SQLException Ex) {
            // Wraps any JDBC failure together with the method name, so callers only ever see
            // DAException.
            throw new DAException ("ERROR_IN_METHOD", "retrieve() ", Ex);

        } finally {
            // Runs on success and failure alike: the statement is closed and cleared, and
            // setEnable(false) passes false to the base class's enabled state.
            closeStatement();
            statement = null;
            setEnable(false);
        }

        // Reached only when nothing was thrown. Clearing modified also resets all six changed
        // flags and the key's modified state, so the values just read count as unchanged.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Deletes the row for the current primary key.
     */
    public final void delete () throws DAException {

        // Same deferral as retrieve(), queued under "delete()".
        if (!acquireLock() && dirty) {
            startTask ("delete()", new Object[0]);
            return;
        }
        try {

            if (getConnection() == null)
                throw new DAException ("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement (
                    "DELETE FROM " + getSchema() + "\"docfile\"" +
                    " WHERE " +
                    "             \"primkey\" = ? "
            );

            if (getPrimkey() == null) 
                throw new DAException ("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10) 
                throw new DAException ("INVALID_LENGTH", "primkey");
            statement.setObject (1, getPrimkey(), Types.CHAR);

            int results;

            // executeUpdate returns the affected-row count: 0 means no row had this key and gives
            // METHOD_AFFCTD_NOROWS, more than 1 gives METHOD_AFFCTD_MULTROWS, and only exactly 1
            // succeeds.
            if ((results = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException ("METHOD_AFFCTD_NOROWS");
            } else if (results > 1) {
                statement.close();
                throw new DAException ("METHOD_AFFCTD_MULTROWS");
            }

            statement.close();

        } catch (SQLException Ex) {
            throw new DAException ("ERROR_IN_METHOD", "delete() ", Ex);

        } finally {
            closeStatement();
            statement = null;
            setEnable(false);
        }

        // The field values stay in the bean after the delete; only the change tracking is cleared.
        setModified(false);
        errorHandler.notifyModified("delete()", null);	
    }

    /**
     * Commits the changes to the database
     */
    public final void update () throws DAException {
        // Queued as "update()" with a null parameter array, which the update() branch of invoke()
        // never reads.
        if (!acquireLock() && dirty) {
            startTask ("update()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException ("NO_CONNECT_EXIST");

            // Fails with NO_CHANGES_MADE unless the base class or dataId reports a change. The
            // plain setters shown here never set modified; the Marked setters and setDataId do.
            if (!isModified())
                throw new DAException ("NO_CHANGES_MADE");

            // If dataId has been modified, we need to mark all fields
            if (dataId.modified) 
                markAllChanged();

            // The SQL comes from TABLE.buildUpdate using the current changed flags, so only
            // flagged columns get placeholders.
            statement = getConnection().getConnection().
            prepareStatement (TABLE.buildUpdate (getSchema(), changed));

            // The parameter index advances only for flagged columns, so positions are packed.
            // Example: with only changed[1] and changed[4] set, type binds at 1, dirname at 2 and
            // the key in the WHERE clause at 3.
            int i = 1;

            if (changed[0]) {
                if (cod == null) {
                    // A null field is sent as a SQL NULL typed CHAR; a non-null one is
                    // length-checked before binding, which for cod and type means at most one
                    // character.
                    statement.setNull (i++, Types.CHAR);
                } else {
                    if (cod.length() > 1)
                        throw new DAException ("INVALID_LENGTH", "cod");
                    statement.setObject (i++, cod, Types.CHAR);
                }
            }
            if (changed[1]) {
                if (type == null) {
                    statement.setNull (i++, Types.CHAR);
                } else {
                    if (type.length() > 1)
                        throw new DAException ("INVALID_LENGTH", "type");
                    statement.setObject (i++, type, Types.CHAR);
                }
            }
            if (changed[2]) {
                if (pgdir == null) {
                    statement.setNull (i++, Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255)
                        throw new DAException ("INVALID_LENGTH", "pgdir");
                    statement.setObject (i++, pgdir, Types.VARCHAR);
                }
            }
            if (changed[3]) {
                if (pgname == null) {
                    statement.setNull (i++, Types.VARCHAR);
                } else {
                    if (pgname.length() > 255)
                        throw new DAException ("INVALID_LENGTH", "pgname");
                    statement.setObject (i++, pgname, Types.VARCHAR);
                }
            }
            if (changed[4]) {
                if (dirname == null) {
                    statement.setNull (i++, Types.VARCHAR);
                } else {
                    if (dirname.length() > 255)
                        throw new DAException ("INVALID_LENGTH", "dirname");
                    statement.setObject (i++, dirname, Types.VARCHAR);
                }
            }
            if (changed[5]) {
                if (filename == null) {
                    statement.setNull (i++, Types.VARCHAR);
                } else {
                    if (filename.length() > 255)
                        throw new DAException ("INVALID_LENGTH", "filename");
                    statement.setObject (i++, filename, Types.VARCHAR);
                }
            }

            if (getPrimkey() == null) 
                throw new DAException ("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10) 
                throw new DAException ("INVALID_LENGTH", "primkey");
            // After the loop, i already points one past the last bound column, so the key takes
            // that position without incrementing.
            statement.setObject (i, getPrimkey(), Types.CHAR);

            int results;

            // Same single-row rule as delete(); here the statement is closed by the finally block
            // instead of before each throw.
            if ((results = statement.executeUpdate()) == 0) {
                throw new DAException ("METHOD_AFFCTD_NOROWS");

            } else if (results > 1) {
                throw new DAException ("METHOD_AFFCTD_MULTROWS");
            }
        } catch (java.sql.SQLException Ex) {
            throw new DAException ("ERROR_IN_METHOD", "update() ", Ex);
        } finally {
            // The close runs even when a DAException is on its way out; a failure while closing is
            // itself wrapped as a DAException, which replaces any exception already propagating.
            try {
                if (statement != null)
                    statement.close();
            } catch (java.sql.SQLException Ex) {
                throw new DAException ("ERROR_IN_METHOD", "update() ", Ex);
            }
            statement = null;
            setEnable(false);
        }

        // Clears the flags this statement used, so the next update() needs fresh marks or a
        // modified key.
        setModified(false);
        errorHandler.notifyModified("update()", null);	
    }

    /**
     * Unconditionally updates all columns from the current record
     * in this instance (ignoring the changed array values)
     */
    public final void updateAll () throws DAException {

        // Same deferral, queued under "updateAll()" with an empty parameter array.
        if (!acquireLock() && dirty) {
            startTask ("updateAll()", new Object[] {});
            return;
        }
        try {

            if (getConnection() == null)
                throw new DAException ("NO_CONNECT_EXIST");

            // Writes all six columns at fixed positions whatever changed[] holds: columns 1 to 6
            // in table order, with the key at 7.
            statement = getConnection().getConnection().prepareStatement (
                    "UPDATE " + getSchema() + "\"docfile\"" +
                    " SET " +
                    "                   \"cod\" = ?, " +
                    "                   \"type\" = ?, " +
                    "                   \"pgdir\" = ?, " +
                    "                   \"pgname\" = ?, " +
                    "                   \"dirname\" = ?, " +
                    "                   \"filename\" = ?" +
                    "         WHERE " +
                    "             \"primkey\" = ? "
            );

            // Each column gets the same null-or-length handling as in update(), but at a fixed
            // index instead of a packed one.
            if (cod == null) 
                statement.setNull (1, Types.CHAR);
            else {
                if (this.cod.length() > 1) 
                    throw new DAException ("INVALID_LENGTH", "cod");
                statement.setObject (1, this.cod, Types.CHAR);
            }
            if (type == null) 
                statement.setNull (2, Types.CHAR);
            else {
                if (this.type.length() > 1) 
                    throw new DAException ("INVALID_LENGTH", "type");
                statement.setObject (2, this.type, Types.CHAR);
            }
            if (pgdir == null) 
                statement.setNull (3, Types.VARCHAR);
            else {
                if (this.pgdir.length() > 255) 
                    throw new DAException ("INVALID_LENGTH", "pgdir");
                statement.setObject (3, this.pgdir, Types.VARCHAR);
            }
            if (pgname == null) 
                statement.setNull (4, Types.VARCHAR);
            else {
                if (this.pgname.length() > 255) 
                    throw new DAException ("INVALID_LENGTH", "pgname");
                statement.setObject (4, this.pgname, Types.VARCHAR);
            }
            if (dirname == null) 
                statement.setNull (5, Types.VARCHAR);
            else {
                if (this.dirname.length() > 255) 
                    throw new DAException ("INVALID_LENGTH", "dirname");
                statement.setObject (5, this.dirname, Types.VARCHAR);
            }
            if (filename == null) 
                statement.setNull (6, Types.VARCHAR);
            else {
                if (this.filename.length() > 255) 
                    throw new DAException ("INVALID_LENGTH", "filename");
                statement.setObject (6, this.filename, Types.VARCHAR);
            }
            if (getPrimkey() == null) 
                throw new DAException ("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10) 
                throw new DAException ("INVALID_LENGTH", "primkey");
            statement.setObject (7, getPrimkey(), Types.CHAR);

            int results;

            // Same single-row rule as delete().
            if ((results = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException ("METHOD_AFFCTD_NOROWS");
            } else if (results > 1) {
                statement.close();
                throw new DAException ("METHOD_AFFCTD_MULTROWS");
            }

            statement.close();

        } catch (SQLException Ex) {
            throw new DAException ("ERROR_IN_METHOD", "updateAll() ", Ex);
        } finally {
            closeStatement();
            statement = null;
            setEnable(false);
        }

        // Clears the changed flags as well, although this method never read them.
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);	
    }

    /**
     * Commits the changes to the database
     * This method updates the DataId first and writes changes based on that new DataId.
     * This lets the user commit a new PK value to the database.
     */
    public final void updateWithDataId (PrimaryKey6 aDataId) throws DAException {

        // Queued as "update(dataId)" with the new key as the only parameter, matching the cast in
        // invoke().
        if (!acquireLock() && dirty) {
            startTask ("update(dataId)", new Object[] {aDataId});
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException ("NO_CONNECT_EXIST");

            // A null new key is refused before anything is bound. Unlike update(), there is no
            // NO_CHANGES_MADE check, so a call with no flagged columns still binds both keys.
            if (aDataId == null)
                throw new DAException ("CANT_SET_DATAID_NULL");

            // If dataId has been modified, we need to mark all fields
            if (dataId.modified) 
                markAllChanged();

            // The binding below assumes the SQL from buildUpdateMixed takes the new key first,
            // then the flagged columns in index order, then the current key in the WHERE clause.
            statement = getConnection().getConnection().
            prepareStatement (TABLE.buildUpdateMixed (getSchema(), changed));

            // Example: new key "K2", current key "K1", only changed[5] set: "K2" binds at 1,
            // filename at 2 and "K1" at 3.
            int i = 1;
            // The new key gets the same null and 10-character checks that the current key gets
            // further down.
            if (aDataId.primaryKey == null) 
                throw new DAException ("COLUMN_NOT_NULLABLE", "primkey");
            if (aDataId.primaryKey.length() > 10) 
                throw new DAException ("INVALID_LENGTH", "primkey");
            statement.setObject (i++, aDataId.primaryKey, Types.CHAR);

            if (changed[0]) {
                if (cod == null) {
                    statement.setNull (i++, Types.CHAR);
                } else {
                    if (cod.length() > 1)
                        throw new DAException ("INVALID_LENGTH", "cod");
                    statement.setObject (i++, cod, Types.CHAR);
                }
            }
            if (changed[1]) {
                if (type == null) {
                    statement.setNull (i++, Types.CHAR);
                } else {
                    if (type.length() > 1)
                        throw new DAException ("INVALID_LENGTH", "type");
                    statement.setObject (i++, type, Types.CHAR);
                }
            }
            if (changed[2]) {
                if (pgdir == null) {
                    statement.setNull (i++, Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255)
                        throw new DAException ("INVALID_LENGTH", "pgdir");
                    statement.setObject (i++, pgdir, Types.VARCHAR);
                }
            }
            if (changed[3]) {
                if (pgname == null) {
                    statement.setNull (i++, Types.VARCHAR);
                } else {
                    if (pgname.length() > 255)
                        throw new DAException ("INVALID_LENGTH", "pgname");
                    statement.setObject (i++, pgname, Types.VARCHAR);
                }
            }
            if (changed[4]) {
                if (dirname == null) {
                    statement.setNull (i++, Types.VARCHAR);
                } else {
                    if (dirname.length() > 255)
                        throw new DAException ("INVALID_LENGTH", "dirname");
                    statement.setObject (i++, dirname, Types.VARCHAR);
                }
            }
            if (changed[5]) {
                if (filename == null) {
                    statement.setNull (i++, Types.VARCHAR);
                } else {
                    if (filename.length() > 255)
                        throw new DAException ("INVALID_LENGTH", "filename");
                    statement.setObject (i++, filename, Types.VARCHAR);
                }
            }

            if (getPrimkey() == null) 
                throw new DAException ("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10) 
                throw new DAException ("INVALID_LENGTH", "primkey");
            statement.setObject (i, getPrimkey(), Types.CHAR);

            int results;

            if ((results = statement.executeUpdate()) == 0) {
                throw new DAException ("METHOD_AFFCTD_NOROWS");

            } else if (results > 1) {
                throw new DAException ("METHOD_AFFCTD_MULTROWS");
            }

            // Update succeeded; switch to the new data id.
            setDataId (aDataId);

        } catch (java.sql.SQLException Ex) {
            throw new DAException ("ERROR_IN_METHOD", "update(dataId) ", Ex);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (java.sql.SQLException Ex) {
                throw new DAException ("ERROR_IN_METHOD", "update(dataId) ", Ex);
            }
            statement = null;
            setEnable(false);
        }

        // setDataId has just marked the bean modified; clearing it here means that after success
        // the bean reports no pending changes under its new key.
        setModified(false);
        errorHandler.notifyModified ("update(dataId)", null);	
    }

    /**
     * Reads the row with a query timeout, marks cod as changed
     * and writes the changed columns back with the same timeout.
     */
    public final void retrieveForUpdate (int timeout) throws DAException {

        // The timeout is boxed for the queue, and invoke() unboxes it again with intValue().
        if (!acquireLock() && dirty) {
            startTask ("retrieveForUpdate(int)", new Object[] {Integer.valueOf(timeout)});
            return;
        }
        try {

            if (getConnection() == null)
                throw new DAException ("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement (
                    "SELECT " +
                    "             \"cod\"," +
                    "             \"type\"," +
                    "             \"pgdir\"," +
                    "             \"pgname\"," +
                    "             \"dirname\"," +
                    "             \"filename\" " +
                    "        FROM " +
                            getSchema() + "\"docfile\"" + " WHERE " +
                            "             \"primkey\" = ? "
            );

            if (getPrimkey() == null) {
                throw new DAException ("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (getPrimkey().length() > 10) {
                throw new DAException ("INVALID_LENGTH", "primkey");
            }

            statement.setObject (1, getPrimkey(), Types.CHAR);
            // JDBC measures this in seconds, and 0 means no limit; the same value is applied again
            // to the write below.
            statement.setQueryTimeout (timeout);

            ResultSet results;

            if ((results = statement.executeQuery()).next()) {
                setCod (results.getString(1));
                if (results.wasNull()) setCod ((String) null);
                setType (results.getString(2));
                if (results.wasNull()) setType ((String) null);
                setPgdir (results.getString(3));
                if (results.wasNull()) setPgdir ((String) null);
                setPgname (results.getString(4));
                if (results.wasNull()) setPgname ((String) null);
                setDirname (results.getString(5));
                if (results.wasNull()) setDirname ((String) null);
                setFilename (results.getString(6));
                if (results.wasNull()) setFilename ((String) null);

            } else {
                statement.close();
                throw new DAException ("METHOD_NO_RESULTS");
            }
            results.close();
            statement.close();

        } catch (SQLException Ex) {
            throw new DAException ("ERROR_IN_METHOD", "retrieve() ", Ex);

        } finally {
            statement = null;
            setEnable(false);
        }

        // Re-marks cod with its just-read value, which sets changed[0] and the modified state, so
        // the UPDATE that follows always has at least cod to write. Any other flags still set from
        // before this call also take part, carrying the values just read.
        setCodMarked (cod);

        try {
            // Same packed binding as update(); the SQL again comes from buildUpdate with the
            // current changed flags.
            statement = getConnection().getConnection().
            prepareStatement (TABLE.buildUpdate (getSchema(), changed));

            int i = 1;

            if (changed[0]) {
                if (cod == null) {
                    statement.setNull (i++, Types.CHAR);
                } else {
                    if (cod.length() > 1)
                        throw new DAException ("INVALID_LENGTH", "cod");
                    statement.setObject (i++, cod, Types.CHAR);
                }
            }
            if (changed[1]) {
                if (type == null) {
                    statement.setNull (i++, Types.CHAR);
                } else {
                    if (type.length() > 1)
                        throw new DAException ("INVALID_LENGTH", "type");
                    statement.setObject (i++, type, Types.CHAR);
                }
            }
            if (changed[2]) {
                if (pgdir == null) {
                    statement.setNull (i++, Types.VARCHAR);
                } else {
                    if (pgdir.length() > 255)
                        throw new DAException ("INVALID_LENGTH", "pgdir");
                    statement.setObject (i++, pgdir, Types.VARCHAR);
                }
            }
            if (changed[3]) {
                if (pgname == null) {
                    statement.setNull (i++, Types.VARCHAR);
                } else {
                    if (pgname.length() > 255)
                        throw new DAException ("INVALID_LENGTH", "pgname");
                    statement.setObject (i++, pgname, Types.VARCHAR);
                }
            }
            if (changed[4]) {
                if (dirname == null) {
                    statement.setNull (i++, Types.VARCHAR);
                } else {
                    if (dirname.length() > 255)
                        throw new DAException ("INVALID_LENGTH", "dirname");
                    statement.setObject (i++, dirname, Types.VARCHAR);
                }
            }
            if (changed[5]) {
                if (filename == null) {
                    statement.setNull (i++, Types.VARCHAR);
                } else {
                    if (filename.length() > 255)
                        throw new DAException ("INVALID_LENGTH", "filename");
                    statement.setObject (i++, filename, Types.VARCHAR);
                }
            }

            if (getPrimkey() == null) 
                throw new DAException ("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10) 
                throw new DAException ("INVALID_LENGTH", "primkey");
            statement.setObject (i, getPrimkey(), Types.CHAR);
            statement.setQueryTimeout (timeout);

            statement.executeUpdate();
        } catch (java.sql.SQLException Ex) {
            throw new DAException ("ERROR_IN_METHOD", "update() ", Ex);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (java.sql.SQLException Ex) {
                throw new DAException ("ERROR_IN_METHOD", "update() ", Ex);
            }
            statement = null;
            setEnable(false);
        }

        // Clears the flags, including the one setCodMarked raised above.
        setModified(false);
        errorHandler.notifyModified("update()", null);	
    }

    /**
     * Adds this bean to the database
     */
    public final void insert () throws DAException {

        // Same deferral as the other statements.
        if (!acquireLock() && dirty) {
            startTask ("add()", new Object[0]);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException ("NO_CONNECT_EXIST");

            // Every column is written, with the key at position 1 and cod through filename at 2 to
            // 7; changed[] is ignored.
            statement = getConnection().getConnection().prepareStatement (
                    "INSERT INTO " + getSchema() + "\"docfile\"" +
                    " (" +
                    "                   \"primkey\"," +
                    "                   \"cod\"," +
                    "                   \"type\"," +
                    "                   \"pgdir\"," +
                    "                   \"pgname\"," +
                    "                   \"dirname\"," +
                    "                   \"filename\" )" +
                    "           VALUES (?," +
                    "                   ?," +
                    "                   ?," +
                    "                   ?," +
                    "                   ?," +
                    "                   ?," +
                    "                   ?) "
            );
            // Key checks match the other statements: not null and at most 10 characters.
            if (getPrimkey() == null) 
                throw new DAException ("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10)
                throw new DAException ("INVALID_LENGTH", "primkey");
            statement.setObject (1, getPrimkey(), Types.CHAR);

            if (cod == null) 
                statement.setNull (2, Types.CHAR);
            else {
                if (cod.length() > 1) 
                    throw new DAException ("INVALID_LENGTH", "cod");
                statement.setObject (2, cod, Types.CHAR);
            }
            if (type == null) 
                statement.setNull (3, Types.CHAR);
            else {
                if (type.length() > 1) 
                    throw new DAException ("INVALID_LENGTH", "type");
                statement.setObject (3, type, Types.CHAR);
            }
            if (pgdir == null) 
                statement.setNull (4, Types.VARCHAR);
            else {
                if (pgdir.length() > 255) 
                    throw new DAException ("INVALID_LENGTH", "pgdir");
                statement.setObject (4, pgdir, Types.VARCHAR);
            }
            if (pgname == null) 
                statement.setNull (5, Types.VARCHAR);
            else {
                if (pgname.length() > 255) 
                    throw new DAException ("INVALID_LENGTH", "pgname");
                statement.setObject (5, pgname, Types.VARCHAR);
            }
            if (dirname == null) 
                statement.setNull (6, Types.VARCHAR);
            else {
                if (dirname.length() > 255) 
                    throw new DAException ("INVALID_LENGTH", "dirname");
                statement.setObject (6, dirname, Types.VARCHAR);
            }
            if (filename == null) 
                statement.setNull (7, Types.VARCHAR);
            else {
                if (filename.length() > 255) 
                    throw new DAException ("INVALID_LENGTH", "filename");
                statement.setObject (7, filename, Types.VARCHAR);
            }

            int results;

            // Same single-row rule as delete().
            if ((results = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException ("METHOD_AFFCTD_NOROWS");
            } else if (results > 1) {
                statement.close();
                throw new DAException ("METHOD_AFFCTD_MULTROWS");
            }

            statement.close();

        } catch (java.sql.SQLException Ex) {
            throw new DAException ("ERROR_IN_METHOD", "add() ", Ex);
        } finally {
            closeStatement();
            statement = null;
            setEnable(false);
        }

        // Success clears change tracking, so the inserted values count as stored.
        setModified(false);
        errorHandler.notifyModified("add()", null);	
    }

    /**
     * Sets the modified state; clearing it also resets the
     * change flags of the data id and of all columns.
     */
    public final void setModified(boolean modified) {

        // Reset the components representing table columns.
        if (!modified) {
            // Only clearing resets anything: passing true leaves the six flags and the key's state
            // as they are and just forwards to the base class.
            dataId.setModified(false);
            for (int i = 0; i < changed.length; i++)
                changed[i] = false;
        }

        super.setModified (modified);
    }

    /**
     * Returns a string containing all data members of this class
     * All fields delimited with a dot ('.')
     */
    public final String toString () {
        // Example: key "A1", cod "X" and every other column null give
        // "A1.X.null.null.null.null.null".
        return toDelimitedString (".");
    }

    /**
     * Returns a string containing all data members of this class
     * All fields delimited with <code>delimiter</code>
     */
    public final String toDelimitedString (String delimiter) {

        // String concatenation renders a null field as the text null, so a null column cannot be
        // told apart from the string "null".
        return (getPrimkey() + delimiter + cod + delimiter + type + delimiter + pgdir	+ delimiter +
                pgname + delimiter + dirname + delimiter + filename);
    }

    /**
     * Checks equivalence between this object and another object
     */
    public final boolean equals (Object toTest) {

        // instanceof is false for null, so equals(null) returns false.
        if (!(toTest instanceof DocFile2))
            return false;

        DocFile2 castBean = (DocFile2) toTest;

        // Keys are compared first through PrimaryKey6.equals; change flags and connections are not
        // compared.
        if (!(dataId.equals (castBean.dataId)))
            return false;

        // The same reference, including both null, passes; exactly one null fails; otherwise
        // String.equals decides. The same pattern repeats for each column below.
        if (cod != castBean.cod) {
            if (cod == null || castBean.cod == null)
                return false;
            if (!cod.equals(castBean.cod))
                return false;
        }

        if (type != castBean.type) {
            if (type == null || castBean.type == null)
                return false;
            if (!type.equals(castBean.type))
                return false;
        }

        if (pgdir != castBean.pgdir) {
            if (pgdir == null || castBean.pgdir == null)
                return false;
            if (!pgdir.equals(castBean.pgdir))
                return false;
        }

        if (pgname != castBean.pgname) {
            if (pgname == null || castBean.pgname == null)
                return false;
            if (!pgname.equals(castBean.pgname))
                return false;
        }

        if (dirname != castBean.dirname) {
            if (dirname == null || castBean.dirname == null)
                return false;
            if (!dirname.equals(castBean.dirname))
                return false;
        }

        if (filename != castBean.filename) {
            if (filename == null || castBean.filename == null)
                return false;
            if (!filename.equals(castBean.filename))
                return false;
        }

        return true;
    }

    /**
     * Copies this bean with a cloned data id
     */
    public final Object clone () {

        // Passes a clone of the key object and the base class's datastore connection; changed[] is
        // not copied, so the copy starts with all six flags false.
        DocFile2 clonedBean = new DocFile2 ((PrimaryKey6) dataId.clone (), datastore);

        clonedBean.cod = this.cod;
        clonedBean.type = this.type;
        clonedBean.pgdir = this.pgdir;
        clonedBean.pgname = this.pgname;
        clonedBean.dirname = this.dirname;
        clonedBean.filename = this.filename;

        return clonedBean;
    }

    /**
     * Delegates the enable flag to the base class
     */
    public final void setEnable (boolean value) {
        // Every database method calls this with false in its finally block.
        super.setEnabled(value);
    }

    /**
     * Dispatches a call by its method signature name
     */
    public final void invoke (String methodName, Object[] parameters) throws Exception {

        // Names must match the strings passed to startTask, and insert is queued as "add()". An
        // unmatched name does nothing. For "update(dataId)", parameters[0] must hold a PrimaryKey6.
        if (methodName.equals ("retrieve()"))
            retrieve ();
        else if (methodName.equals ("add()"))
            insert ();
        else if (methodName.equals ("delete()"))
            delete ();
        else if (methodName.equals ("updateAll()"))
            updateAll ();
        else if (methodName.equals ("update(dataId)"))
            updateWithDataId ((PrimaryKey6) parameters[0]);
        else if (methodName.equals ("update()"))
            update ();
        else if (methodName.equals ("retrieveForUpdate(int)"))
            retrieveForUpdate (((Integer) parameters[0]).intValue());
    }

    public final void setPrimkey (String id) {

        // Changes the key inside the current PrimaryKey6 instead of replacing it, so the relay
        // keeps its source; setDataId is the way to swap the object itself.
        dataId.setPrimaryKey (id);
    }

    /**
     * Returns <code>true</code> if a column or the data id was changed.
     * Else returns false
     */
    public final boolean isModified() {
        // True when either the base class or the key reports a change, so a changed key alone
        // passes update()'s NO_CHANGES_MADE check.
        if (!super.isModified() && !dataId.modified)
            return false;
        else 
            return true;
    }

    /**
     * Column setters; they fire a property change event when enabled.
     */
    public final void setCod (String newValue) {

        // Plain setters set neither changed[] nor the modified state, so a value set here reaches
        // the database only through updateAll(), insert() or a later mark. When enabled they fire
        // a change event with the old and new values; otherwise they just assign.
        if (enabled) {
            String oldValue = cod;
            cod = newValue;
            changeNotifier.firePropertyChange ("cod", oldValue, newValue);
        } else {
            cod = newValue;
        }
    }

    /**
     * Same pattern as setCod; retrieve() and retrieveForUpdate() fill every column through these
     * setters.
     */
    public final void setType (String newValue) {

        if (enabled) {
            String oldValue = type;
            type = newValue;
            changeNotifier.firePropertyChange ("type", oldValue, newValue);
        } else {
            type = newValue;
        }
    }

    public final void setPgdir (String newValue) {

        if (enabled) {
            String oldValue = pgdir;
            pgdir = newValue;
            changeNotifier.firePropertyChange ("pgdir", oldValue, newValue);
        } else {
            pgdir = newValue;
        }
    }

    public final void setPgname (String newValue) {

        if (enabled) {
            String oldValue = pgname;
            pgname = newValue;
            changeNotifier.firePropertyChange ("pgname", oldValue, newValue);
        } else {
            pgname = newValue;
        }
    }

    public final void setDirname (String newValue) {

        if (enabled) {
            String oldValue = dirname;
            dirname = newValue;
            changeNotifier.firePropertyChange ("dirname", oldValue, newValue);
        } else {
            dirname = newValue;
        }
    }

    public final void setFilename (String newValue) {

        if (enabled) {
            String oldValue = filename;
            filename = newValue;
            changeNotifier.firePropertyChange ("filename", oldValue, newValue);
        } else {
            filename = newValue;
        }
    }

    public final void setDataId (PrimaryKey6 newValue) throws DAException {
        // Keeps dataId non-null, which the key checks and the old-value events below rely on.
        if (newValue == null)
            throw new DAException ("CANT_SET_DATAID_NULL");
        PrimaryKey6 oldValue = this.dataId;
        this.dataId = newValue;
        // Repoints the relay before any event fires, so listeners already see the new key object.
        dataIdTracker.setSource (dataId);
        // Marks the bean modified and raises every flag in the new key's changed array.
        setModified(true);
        for (int i = 0; i < dataId.changed.length; i++)
            dataId.changed[i] = true;
        // Fires two events, one for the key object and one for its primkey string; oldValue cannot
        // be null, because dataId never is.
        firePropertyChange ("dataId", oldValue, newValue);
        firePropertyChange ("primkey",
                oldValue.primaryKey, newValue.primaryKey);
    }
    
    public final void setCodMarked (String newValue) {

        // Unlike setCod, this always fires its event whatever enabled is, and it flags column 0
        // and the modified state so update() will write the column; retrieveForUpdate uses it to
        // force cod into its UPDATE.
        String oldValue = cod;
        changed[0] = true;
        cod = newValue;
        setModified(true);
        changeNotifier.firePropertyChange ("cod", oldValue, newValue);
    }

    public final void setTypeMarked (String newValue) {

        String oldValue = type;
        changed[1] = true;
        type = newValue;
        setModified(true);
        changeNotifier.firePropertyChange ("type", oldValue, newValue);
    }

    /**
     * The Marked setters use TABLE's column indexes: cod 0, type 1, pgdir 2, pgname 3, dirname 4,
     * filename 5.
     */
    public final void setPgdirMarked (String newValue) {

        String oldValue = pgdir;
        changed[2] = true;
        pgdir = newValue;
        setModified(true);
        changeNotifier.firePropertyChange ("pgdir", oldValue, newValue);
    }

    public final void setPgnameMarked (String newValue) {

        String oldValue = pgname;
        changed[3] = true;
        pgname = newValue;
        setModified(true);
        changeNotifier.firePropertyChange ("pgname", oldValue, newValue);
    }

    public final void setDirnameMarked (String newValue) {

        String oldValue = dirname;
        changed[4] = true;
        dirname = newValue;
        setModified(true);
        changeNotifier.firePropertyChange ("dirname", oldValue, newValue);
    }

    public final void setFilenameMarked (String newValue) {

        String oldValue = filename;
        changed[5] = true;
        filename = newValue;
        setModified(true);
        changeNotifier.firePropertyChange ("filename", oldValue, newValue);
    }

    public final static void setSchema (String newValue) {

        // Examples: null gives "", "" stays "", "sales" becomes "sales." and "sales." is kept as
        // it is. The field is static, so the change applies to every instance and to every
        // statement built afterwards.
        if (newValue == null)
            schemaPrefix = "";
        else if (newValue.equals(""))
            schemaPrefix = newValue;
        else if (!newValue.endsWith("."))
            schemaPrefix = newValue + ".";
        else
            schemaPrefix = newValue;
    }

    public final static String getSchema () {

        return schemaPrefix;
    }

    // static default connection
    public final static void setDefaultConnection (JdbcConnection aConnection) {

        // Static, so it redirects every DocFile2; passing null lets each instance fall back to its
        // own connection again.
        DocFile2.defaultConnection = aConnection;
    }

    public final static JdbcConnection getDefaultConnection () {

        return defaultConnection;
    }

    // dynamic connection
    public final JdbcConnection getConnection () { 

        // A static default connection wins over the connection given to the constructor, so
        // setting it redirects every instance of this class. JdbcConnection.getInstance() is the
        // last fallback.
        if (getDefaultConnection() != null)
            return getDefaultConnection();

        else if (datastore != null)

            return datastore; 

        else // default
            return JdbcConnection.getInstance();
    }

}
