/*
 * Maps one row of the quoted "mailfile" table, keyed by a string of at most ten characters, onto
 * six public string fields and runs single-row JDBC reads and writes for it. Each database method
 * first checks acquireLock and dirty and may hand its name and arguments to startTask instead of
 * running. Otherwise it prefixes the table with the static schema, validates lengths, binds into
 * the shared statement field and resets that field and the busy flag in finally. The update*
 * setters mark columns in changedFlags, which update and updateByDataId read to write only those
 * columns; setModified(false) clears the marks.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

// Referenced classes of package unnamed:
//            PersistentObject, JdbcConnection, PrimaryKey2, PropertyRelay,
//            UpdateStatement, BaseBean

public final class MailFile2 extends PersistentObject
    implements Cloneable, Serializable
{

    /**
     * Passes null for both key and connection, so a fresh PrimaryKey2 is created by the main
     * constructor.
     */
    public MailFile2()
    {
        this(null, null);
    }

    /**
     * Uses the given connection together with a newly created empty key.
     */
    public MailFile2(JdbcConnection jdbcconnection)
    {
        this(null, jdbcconnection);
    }

    /**
     * Every column field starts null and all six change marks start false; a null key is replaced
     * by a new PrimaryKey2, so dataId is never null once construction finishes.
     */
    public MailFile2(PrimaryKey2 primarykey, JdbcConnection jdbcconnection)
    {
        super(jdbcconnection);
        cod = null;
        type = null;
        pgdir = null;
        pgname = null;
        dirname = null;
        filename = null;
        // The six entries line up with cod, type, pgdir, pgname, dirname and filename at indexes 0
        // to 5, the same order the update* setters mark and the binding loops in update and
        // updateByDataId walk.
        changedFlags = (new boolean[] {
            false, false, false, false, false, false
        });
        if(primarykey == null)
            dataId = new PrimaryKey2();
        else
            dataId = primarykey;
        // The relay is tied to this particular key object, so whenever dataId is replaced the
        // relay has to be repointed, as setDataId does with setSource.
        tracker = new PropertyRelay(dataId, this);
    }

    /**
     * Dispatches on the exact names passed to startTask; an unrecognised name does nothing. Only
     * "update(dataId)" and "updateWithTimeout(int)" read the array, taking its first element as
     * the new key or the timeout.
     */
    public final void invoke(String s, Object aobj[])
        throws Exception
    {
        if(s.equals("retrieve()"))
        {
            retrieve();
            return;
        }
        if(s.equals("add()"))
        {
            add();
            return;
        }
        if(s.equals("delete()"))
        {
            delete();
            return;
        }
        if(s.equals("updateAll()"))
        {
            updateAll();
            return;
        }
        if(s.equals("update(dataId)"))
        {
            // A first element of the wrong type fails here with ClassCastException before anything
            // is sent to the database.
            updateByDataId((PrimaryKey2)aobj[0]);
            return;
        }
        if(s.equals("updateWithTimeout(int)"))
        {
            updateWithTimeout(((Integer)aobj[0]).intValue());
            return;
        }
        // update() is posted to startTask with a null array, which is harmless because this branch
        // never reads aobj.
        if(s.equals("update()"))
            update();
    }

    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    /**
     * While enabled is set, the old value is captured before assignment so the event carries both
     * old and new values; otherwise the field is assigned silently. Neither branch touches
     * changedFlags or the modified state, which is why retrieve can load values through these
     * setters without creating pending changes.
     */
    public final void setCod(String s)
    {
        if(enabled)
        {
            String s1 = cod;
            cod = s;
            changeNotifier.firePropertyChange("cod", s1, s);
            return;
        } else
        {
            cod = s;
            return;
        }
    }

    /**
     * Same pattern as setCod for dirname: no change mark, and an event only while enabled.
     */
    public final void setDirname(String s)
    {
        if(enabled)
        {
            String s1 = dirname;
            dirname = s;
            changeNotifier.firePropertyChange("dirname", s1, s);
            return;
        } else
        {
            dirname = s;
            return;
        }
    }

    /**
     * Same pattern as setCod for filename: no change mark, and an event only while enabled.
     */
    public final void setFilename(String s)
    {
        if(enabled)
        {
            String s1 = filename;
            filename = s;
            changeNotifier.firePropertyChange("filename", s1, s);
            return;
        } else
        {
            filename = s;
            return;
        }
    }

    /**
     * Same pattern as setCod for pgdir: no change mark, and an event only while enabled.
     */
    public final void setPgdir(String s)
    {
        if(enabled)
        {
            String s1 = pgdir;
            pgdir = s;
            changeNotifier.firePropertyChange("pgdir", s1, s);
            return;
        } else
        {
            pgdir = s;
            return;
        }
    }

    /**
     * Same pattern as setCod for pgname: no change mark, and an event only while enabled.
     */
    public final void setPgname(String s)
    {
        if(enabled)
        {
            String s1 = pgname;
            pgname = s;
            changeNotifier.firePropertyChange("pgname", s1, s);
            return;
        } else
        {
            pgname = s;
            return;
        }
    }

    /**
     * Same pattern as setCod for type: no change mark, and an event only while enabled.
     */
    public final void setType(String s)
    {
        if(enabled)
        {
            String s1 = type;
            type = s;
            changeNotifier.firePropertyChange("type", s1, s);
            return;
        } else
        {
            type = s;
            return;
        }
    }

    /**
     * Inserts all seven columns as a new row, whatever changedFlags holds. Validation runs after
     * the statement is prepared and before it executes, so a null or over-long key or an over-long
     * column throws with nothing written; finally still closes the statement and clears busy, but
     * setModified(false) and the notification are skipped, leaving the object marked modified.
     */
    public final void add()
        throws DAException
    {
        // When acquireLock fails and dirty is set, the insert is deferred under the name "add()"
        // and this call returns without error; when acquireLock fails but dirty is clear,
        // execution falls through and the insert runs here anyway.
        if(!acquireLock() && dirty)
        {
            startTask("add()", new Object[0]);
            return;
        }
        try
        {
            // Without this check, getConnection().getConnection() would throw a
            // NullPointerException instead of a DAException with its own code.
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // getSchema is concatenated straight before the quoted table name, so with the default
            // prefix "dbo." the target reads dbo."mailfile", and an empty prefix leaves just the
            // quoted name.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchema()).append("\"mailfile\" (").append("                   \"primkey\",").append("                   \"cod\",").append("                   \"type\",").append("                   \"pgdir\",").append("                   \"pgname\",").append("                   \"dirname\",").append("                   \"filename\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            // The limit is ten characters as counted by String.length, so an eleven-character key
            // such as "ABCDEFGHIJK" is rejected here before execution.
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimkey(), Types.CHAR);
            // cod and type accept at most 1 character, the other four columns at most 255; null is
            // written as SQL NULL rather than rejected.
            if(cod == null)
                statement.setNull(2, Types.CHAR);
            else
            if(cod.length() > 1)
                throw new DAException("INVALID_LENGTH", "cod");
            else
                statement.setObject(2, cod, Types.CHAR);
            if(type == null)
                statement.setNull(3, Types.CHAR);
            else
            if(type.length() > 1)
                throw new DAException("INVALID_LENGTH", "type");
            else
                statement.setObject(3, type, Types.CHAR);
            if(pgdir == null)
                statement.setNull(4, Types.VARCHAR);
            else
            if(pgdir.length() > 255)
                throw new DAException("INVALID_LENGTH", "pgdir");
            else
                statement.setObject(4, pgdir, Types.VARCHAR);
            if(pgname == null)
                statement.setNull(5, Types.VARCHAR);
            else
            if(pgname.length() > 255)
                throw new DAException("INVALID_LENGTH", "pgname");
            else
                statement.setObject(5, pgname, Types.VARCHAR);
            if(dirname == null)
                statement.setNull(6, Types.VARCHAR);
            else
            if(dirname.length() > 255)
                throw new DAException("INVALID_LENGTH", "dirname");
            else
                statement.setObject(6, dirname, Types.VARCHAR);
            if(filename == null)
                statement.setNull(7, Types.VARCHAR);
            else
            if(filename.length() > 255)
                throw new DAException("INVALID_LENGTH", "filename");
            else
                statement.setObject(7, filename, Types.VARCHAR);
            int i;
            // Exactly one affected row counts as success; zero and more than one each raise their
            // own error code after the statement is closed.
            if((i = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(i > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException sqlexception)
        {
            // Only SQLException is wrapped, with the method name as context; the DAExceptions
            // thrown above for validation pass through unchanged.
            throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
        }
        finally
        {
            // closeStatement runs even after the explicit close calls above, and statement is then
            // nulled so no later method picks up this closed statement.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only on success; clears every change mark and the key's modified flag before
        // listeners are told.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * The copy gets a cloned key, the same datastore and the same string values, but its
     * changedFlags comes fresh from the constructor, so pending change marks are not carried over
     * and the copy starts with all six false and its own relay.
     */
    public final Object clone()
    {
        MailFile2 mailfile2 = new MailFile2((PrimaryKey2)dataId.clone(), datastore);
        mailfile2.cod = cod;
        mailfile2.type = type;
        mailfile2.pgdir = pgdir;
        mailfile2.pgname = pgname;
        mailfile2.dirname = dirname;
        mailfile2.filename = filename;
        return mailfile2;
    }

    /**
     * Removes the row whose primkey equals the current key, with the same deferral, key
     * validation, exactly-one-row rule and cleanup as add; the six column fields are not sent.
     */
    public final void delete()
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            startTask("delete()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchema()).append("\"mailfile\" WHERE ").append("             \"primkey\" = ? ").toString());
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimkey(), Types.CHAR);
            int i;
            if((i = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(i > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // After a successful delete the object is marked unmodified, although its fields still
        // hold the deleted row's values.
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Two instances are equal when their keys are equal and each of the six strings matches, with
     * two nulls counting as a match and null against non-null as a mismatch; changedFlags and the
     * connection play no part.
     */
    public final boolean equals(Object obj)
    {
        if(!(obj instanceof MailFile2))
            return false;
        MailFile2 mailfile2 = (MailFile2)obj;
        if(!dataId.equals(mailfile2.dataId))
            return false;
        // The reference comparison settles both-null and identical strings at once; only differing
        // references need the null test and equals.
        if(cod != mailfile2.cod)
        {
            if(cod == null || mailfile2.cod == null)
                return false;
            if(!cod.equals(mailfile2.cod))
                return false;
        }
        if(type != mailfile2.type)
        {
            if(type == null || mailfile2.type == null)
                return false;
            if(!type.equals(mailfile2.type))
                return false;
        }
        if(pgdir != mailfile2.pgdir)
        {
            if(pgdir == null || mailfile2.pgdir == null)
                return false;
            if(!pgdir.equals(mailfile2.pgdir))
                return false;
        }
        if(pgname != mailfile2.pgname)
        {
            if(pgname == null || mailfile2.pgname == null)
                return false;
            if(!pgname.equals(mailfile2.pgname))
                return false;
        }
        if(dirname != mailfile2.dirname)
        {
            if(dirname == null || mailfile2.dirname == null)
                return false;
            if(!dirname.equals(mailfile2.dirname))
                return false;
        }
        if(filename != mailfile2.filename)
        {
            if(filename == null || mailfile2.filename == null)
                return false;
            if(!filename.equals(mailfile2.filename))
                return false;
        }
        return true;
    }

    /**
     * Resolution order is the class-wide default connection if set, then this instance's
     * datastore, then JdbcConnection.getInstance(). A default set with setDefaultConnection
     * therefore takes precedence over the connection given to any instance.
     */
    public final JdbcConnection getConnection()
    {
        if(getDefaultConnection() != null)
            return getDefaultConnection();
        if(datastore != null)
            return datastore;
        else
            return JdbcConnection.getInstance();
    }

    /**
     * Static, so one value is shared by every MailFile2; it stays null until setDefaultConnection
     * is called.
     */
    public static final JdbcConnection getDefaultConnection()
    {
        return defaultConnection;
    }

    /**
     * Returns the key object, which serves as this row's owner.
     */
    public final BaseBean getOwner()
    {
        return dataId;
    }

    /**
     * Reads the key string straight from dataId; every database method rejects a null result here
     * with COLUMN_NOT_NULLABLE.
     */
    public final String getPrimkey()
    {
        return dataId.primaryKey;
    }

    public static final String getSchema()
    {
        return schemaPrefix;
    }

    /**
     * Reports true regardless of any state.
     */
    public final boolean hasChildren()
    {
        return true;
    }

    /**
     * A change to the key alone also counts as a modification, which is what lets update proceed
     * and then mark every column.
     */
    public final boolean isModified()
    {
        if(super.isModified() || dataId.modified)
            return true;
        else
            return false;
    }

    /**
     * Loads the six columns for the current key. The values go through the set* setters, so
     * listeners see each one while enabled, and because those setters set no change marks, the
     * closing setModified(false) leaves nothing pending.
     */
    public final void retrieve()
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            startTask("retrieve()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"cod\",             \"type\",             \"pgdir\",             \"pgname\",             \"dirname\",             \"filename\"         FROM ").append(getSchema()).append("\"mailfile\" WHERE ").append("             \"primkey\" = ? ").toString());
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimkey(), Types.CHAR);
            ResultSet resultset;
            // next() returning false means no row has this key; that is reported as
            // METHOD_NO_RESULTS and the fields keep their previous values.
            if(!(resultset = statement.executeQuery()).next())
            {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Columns are read by position in the SELECT list, 1 to 6 in the order cod, type,
            // pgdir, pgname, dirname, filename; reordering the SQL requires reordering these
            // reads.
            setCod(resultset.getString(1));
            // wasNull refers to the getString just made, so each check must directly follow its
            // own read.
            if(resultset.wasNull())
                setCod(null);
            setType(resultset.getString(2));
            if(resultset.wasNull())
                setType(null);
            setPgdir(resultset.getString(3));
            if(resultset.wasNull())
                setPgdir(null);
            setPgname(resultset.getString(4));
            if(resultset.wasNull())
                setPgname(null);
            setDirname(resultset.getString(5));
            if(resultset.wasNull())
                setDirname(null);
            setFilename(resultset.getString(6));
            if(resultset.wasNull())
                setFilename(null);
            statement.close();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        // Unlike the write methods, a successful read is announced through notifyRetrieved.
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Forces all six columns into the next partial update; update and updateByDataId call it when
     * the key object reports a change, so the row is rewritten in full.
     */
    public final void markAllChanged()
    {
        for(int i = 0; i < changedFlags.length; i++)
            changedFlags[i] = true;

    }

    /**
     * Unlike setCod, this always fires the event, marks index 0 and sets the object modified, so
     * the next update writes cod. For example, after retrieve, updateCod("Y") makes update bind
     * only cod and the key.
     */
    public final void updateCod(String s)
    {
        String s1 = cod;
        // Index 0 is cod; the other update* setters use 1 for type, 2 pgdir, 3 pgname, 4 dirname
        // and 5 filename.
        changedFlags[0] = true;
        cod = s;
        setModified(true);
        changeNotifier.firePropertyChange("cod", s1, s);
    }

    /**
     * Replaces the key object in memory only; no SQL runs. A null key is refused before anything
     * changes. Every entry of the new key's changed array is set, and both the whole-key and the
     * primkey events fire, the second with the old and new key strings.
     */
    public final void setDataId(PrimaryKey2 primarykey)
        throws DAException
    {
        if(primarykey == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        PrimaryKey2 primarykey1 = dataId;
        dataId = primarykey;
        // Keeps the relay pointed at the live key; without this, tracker would go on following the
        // replaced object.
        tracker.setSource(dataId);
        setModified(true);
        for(int i = 0; i < dataId.changed.length; i++)
            dataId.changed[i] = true;

        // primarykey1 is the previous key and cannot be null, because dataId is set in every
        // constructor path and null is refused above.
        firePropertyChange("dataId", primarykey1, primarykey);
        firePropertyChange("primkey", primarykey1.primaryKey, primarykey.primaryKey);
    }

    /**
     * Affects every instance at once, because getConnection checks this static value before the
     * instance's own connection.
     */
    public static final void setDefaultConnection(JdbcConnection jdbcconnection)
    {
        defaultConnection = jdbcconnection;
    }

    /**
     * Marks index 4 and the modified state, and always fires the dirname event.
     */
    public final void updateDirname(String s)
    {
        String s1 = dirname;
        changedFlags[4] = true;
        dirname = s;
        setModified(true);
        changeNotifier.firePropertyChange("dirname", s1, s);
    }

    /**
     * Marks index 5 and the modified state, and always fires the filename event.
     */
    public final void updateFilename(String s)
    {
        String s1 = filename;
        changedFlags[5] = true;
        filename = s;
        setModified(true);
        changeNotifier.firePropertyChange("filename", s1, s);
    }

    /**
     * false clears the key's modified flag and all six change marks before reaching the
     * superclass; true is passed on without touching the marks, so marks already set survive.
     */
    public final void setModified(boolean flag)
    {
        if(!flag)
        {
            dataId.setModified(false);
            for(int i = 0; i < changedFlags.length; i++)
                changedFlags[i] = false;

        }
        super.setModified(flag);
    }

    /**
     * Marks index 2 and the modified state, and always fires the pgdir event.
     */
    public final void updatePgdir(String s)
    {
        String s1 = pgdir;
        changedFlags[2] = true;
        pgdir = s;
        setModified(true);
        changeNotifier.firePropertyChange("pgdir", s1, s);
    }

    /**
     * Marks index 3 and the modified state, and always fires the pgname event.
     */
    public final void updatePgname(String s)
    {
        String s1 = pgname;
        changedFlags[3] = true;
        pgname = s;
        setModified(true);
        changeNotifier.firePropertyChange("pgname", s1, s);
    }

    /**
     * Changes the key string in place on the current PrimaryKey2, instead of replacing the object
     * as setDataId does.
     */
    public final void setPrimkey(String s)
    {
        dataId.setPrimaryKey(s);
    }

    /**
     * Normalises the prefix so it can be glued straight before the quoted table name: null and ""
     * give "", "sales" gives "sales.", and "sales." is kept as is. The value is static and applies
     * to every instance.
     */
    public static final void setSchema(String s)
    {
        if(s == null)
            schemaPrefix = "";
        else
        if(s.equals(""))
            schemaPrefix = s;
        else
        if(!s.endsWith("."))
            schemaPrefix = (new StringBuffer()).append(s).append(".").toString();
        else
            schemaPrefix = s;
    }

    /**
     * Marks index 1 and the modified state, and always fires the type event.
     */
    public final void updateType(String s)
    {
        String s1 = type;
        changedFlags[1] = true;
        type = s;
        setModified(true);
        changeNotifier.firePropertyChange("type", s1, s);
    }

    /**
     * Uses "." as the separator between the key and the six column values.
     */
    public final String toString()
    {
        return toDelimited(".");
    }

    /**
     * Concatenates the key and the six columns in table order; a null field is appended by
     * StringBuffer as the text "null". Example: key "K1", cod "Y", the rest null and separator "."
     * give "K1.Y.null.null.null.null.null".
     */
    public final String toDelimited(String s)
    {
        return (new StringBuffer()).append(getPrimkey()).append(s).append(cod).append(s).append(type).append(s).append(pgdir).append(s).append(pgname).append(s).append(dirname).append(s).append(filename).toString();
    }

    /**
     * Writes only the marked columns. An untouched object is rejected with NO_CHANGES_MADE, a
     * changed key first marks every column, exactly one affected row is required, and on success
     * the marks are cleared.
     */
    public final void update()
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            startTask("update()", null);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            if(!isModified())
                throw new DAException("NO_CHANGES_MADE");
            if(dataId.modified)
                markAllChanged();
            // The SQL comes from the shared metadata and depends on which flags are set, so it is
            // built on each call rather than fixed as in add.
            statement = getConnection().getConnection().prepareStatement(metadata.buildUpdate(getSchema(), changedFlags));
            // i counts bound parameters and advances only for marked columns, so positions shift
            // with the set of changes. Example: with only type and dirname marked, type binds at
            // 1, dirname at 2 and the key at 3.
            int i = 1;
            if(changedFlags[0])
                if(cod == null)
                    statement.setNull(i++, Types.CHAR);
                else
                if(cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                else
                    statement.setObject(i++, cod, Types.CHAR);
            if(changedFlags[1])
                if(type == null)
                    statement.setNull(i++, Types.CHAR);
                else
                if(type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "type");
                else
                    statement.setObject(i++, type, Types.CHAR);
            if(changedFlags[2])
                if(pgdir == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(pgdir.length() > 255)
                    throw new DAException("INVALID_LENGTH", "pgdir");
                else
                    statement.setObject(i++, pgdir, Types.VARCHAR);
            if(changedFlags[3])
                if(pgname == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(pgname.length() > 255)
                    throw new DAException("INVALID_LENGTH", "pgname");
                else
                    statement.setObject(i++, pgname, Types.VARCHAR);
            if(changedFlags[4])
                if(dirname == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(dirname.length() > 255)
                    throw new DAException("INVALID_LENGTH", "dirname");
                else
                    statement.setObject(i++, dirname, Types.VARCHAR);
            if(changedFlags[5])
                if(filename == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(filename.length() > 255)
                    throw new DAException("INVALID_LENGTH", "filename");
                else
                    statement.setObject(i++, filename, Types.VARCHAR);
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            // The key is bound at the current i without incrementing, as the last placeholder.
            statement.setObject(i, getPrimkey(), Types.CHAR);
            int j;
            // Unlike add, the statement is not closed before throwing; the finally block closes
            // it.
            if((j = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(j > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
        }
        finally
        {
            // Closing here covers every exit path; a close failure is raised as its own
            // DAException, which takes the place of any exception already leaving the try block.
            try
            {
                if(statement != null)
                    statement.close();
            }
            catch(SQLException sqlexception1)
            {
                throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
            }
            statement = null;
            setBusy(false);
        }
        // Reached only when the write and the close both succeeded.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    // Writes the changed columns and moves the row to the primary key of the given id.
    public final void updateByDataId(PrimaryKey2 primarykey)
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            // The new key travels as the single array element, which is where invoke reads it back
            // for this name.
            startTask("update(dataId)", new Object[] {
                primarykey
            });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // The null check sits inside the try, so the finally block still closes and clears
            // busy when it fails.
            if(primarykey == null)
                throw new DAException("CANT_SET_DATAID_NULL");
            // When the current key object is itself modified, every column is written along with
            // the key change.
            if(dataId.modified)
                markAllChanged();
            // The binding below puts the new key first, the marked columns next and the current
            // key last, so the SQL from buildUpdateMixed has to use that placeholder order.
            statement = getConnection().getConnection().prepareStatement(metadata.buildUpdateMixed(getSchema(), changedFlags));
            int i = 1;
            if(primarykey.primaryKey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(primarykey.primaryKey.length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            // Example: with only cod marked, the new key binds at 1, cod at 2 and the current key
            // at 3.
            statement.setObject(i++, primarykey.primaryKey, Types.CHAR);
            if(changedFlags[0])
                if(cod == null)
                    statement.setNull(i++, Types.CHAR);
                else
                if(cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                else
                    statement.setObject(i++, cod, Types.CHAR);
            if(changedFlags[1])
                if(type == null)
                    statement.setNull(i++, Types.CHAR);
                else
                if(type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "type");
                else
                    statement.setObject(i++, type, Types.CHAR);
            if(changedFlags[2])
                if(pgdir == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(pgdir.length() > 255)
                    throw new DAException("INVALID_LENGTH", "pgdir");
                else
                    statement.setObject(i++, pgdir, Types.VARCHAR);
            if(changedFlags[3])
                if(pgname == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(pgname.length() > 255)
                    throw new DAException("INVALID_LENGTH", "pgname");
                else
                    statement.setObject(i++, pgname, Types.VARCHAR);
            if(changedFlags[4])
                if(dirname == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(dirname.length() > 255)
                    throw new DAException("INVALID_LENGTH", "dirname");
                else
                    statement.setObject(i++, dirname, Types.VARCHAR);
            if(changedFlags[5])
                if(filename == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(filename.length() > 255)
                    throw new DAException("INVALID_LENGTH", "filename");
                else
                    statement.setObject(i++, filename, Types.VARCHAR);
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(i, getPrimkey(), Types.CHAR);
            int j;
            if((j = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(j > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // The in-memory key is swapped only after exactly one row changed, so a failed
            // statement leaves dataId on the old row. setDataId sets the modified state and marks,
            // which the setModified(false) after finally clears again.
            setDataId(primarykey);
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
        }
        finally
        {
            try
            {
                if(statement != null)
                    statement.close();
            }
            catch(SQLException sqlexception1)
            {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception1);
            }
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Rewrites all six columns of the keyed row regardless of changedFlags, and unlike update it
     * does not require any pending modification.
     */
    public final void updateAll()
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            startTask("updateAll()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Placeholders are fixed: the six columns at 1 to 6 in table order and the key at 7.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchema()).append("\"mailfile\" SET ").append("                   \"cod\" = ?, ").append("                   \"type\" = ?, ").append("                   \"pgdir\" = ?, ").append("                   \"pgname\" = ?, ").append("                   \"dirname\" = ?, ").append("                   \"filename\" = ?").append("         WHERE ").append("             \"primkey\" = ? ").toString());
            if(cod == null)
                statement.setNull(1, Types.CHAR);
            else
            if(cod.length() > 1)
                throw new DAException("INVALID_LENGTH", "cod");
            else
                statement.setObject(1, cod, Types.CHAR);
            if(type == null)
                statement.setNull(2, Types.CHAR);
            else
            if(type.length() > 1)
                throw new DAException("INVALID_LENGTH", "type");
            else
                statement.setObject(2, type, Types.CHAR);
            if(pgdir == null)
                statement.setNull(3, Types.VARCHAR);
            else
            if(pgdir.length() > 255)
                throw new DAException("INVALID_LENGTH", "pgdir");
            else
                statement.setObject(3, pgdir, Types.VARCHAR);
            if(pgname == null)
                statement.setNull(4, Types.VARCHAR);
            else
            if(pgname.length() > 255)
                throw new DAException("INVALID_LENGTH", "pgname");
            else
                statement.setObject(4, pgname, Types.VARCHAR);
            if(dirname == null)
                statement.setNull(5, Types.VARCHAR);
            else
            if(dirname.length() > 255)
                throw new DAException("INVALID_LENGTH", "dirname");
            else
                statement.setObject(5, dirname, Types.VARCHAR);
            if(filename == null)
                statement.setNull(6, Types.VARCHAR);
            else
            if(filename.length() > 255)
                throw new DAException("INVALID_LENGTH", "filename");
            else
                statement.setObject(6, filename, Types.VARCHAR);
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(7, getPrimkey(), Types.CHAR);
            int i;
            if((i = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(i > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Clears the marks even though they were not consulted, so a later update starts with none
        // pending.
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    // Re-reads the row, marks "cod" as changed and writes it back with the given query timeout.
    public final void updateWithTimeout(int time)
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            // The timeout is boxed as an Integer, which invoke unboxes with intValue for this
            // name.
            startTask("updateWithTimeout(int)", new Object[] {
                new Integer(time)
            });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // This first phase repeats retrieve: the same SELECT, the same positional reads with
            // null handling and the same cleanup.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"cod\",             \"type\",             \"pgdir\",             \"pgname\",             \"dirname\",             \"filename\"         FROM ").append(getSchema()).append("\"mailfile\" WHERE ").append("             \"primkey\" = ? ").toString());
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimkey(), Types.CHAR);
            ResultSet resultset;
            if(!(resultset = statement.executeQuery()).next())
            {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            setCod(resultset.getString(1));
            if(resultset.wasNull())
                setCod(null);
            setType(resultset.getString(2));
            if(resultset.wasNull())
                setType(null);
            setPgdir(resultset.getString(3));
            if(resultset.wasNull())
                setPgdir(null);
            setPgname(resultset.getString(4));
            if(resultset.wasNull())
                setPgname(null);
            setDirname(resultset.getString(5));
            if(resultset.wasNull())
                setDirname(null);
            setFilename(resultset.getString(6));
            if(resultset.wasNull())
                setFilename(null);
            resultset.close();
            statement.close();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // All marks are cleared here, so the write below depends only on what updateCod marks
        // next.
        setModified(false);
        // The reload is announced with the same arguments retrieve uses.
        errorHandler.notifyRetrieved("retrieve()", null);
        // Re-setting cod to its own loaded value marks index 0 and sets modified, so the
        // isModified check below passes and the statement binds cod at 1 and the key at 2.
        updateCod(cod);
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            if(!isModified())
                throw new DAException("NO_CHANGES_MADE");
            statement = getConnection().getConnection().prepareStatement(metadata.buildUpdate(getSchema(), changedFlags));
            int i = 1;
            if(changedFlags[0])
                if(cod == null)
                    statement.setNull(i++, Types.CHAR);
                else
                if(cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                else
                    statement.setObject(i++, cod, Types.CHAR);
            if(changedFlags[1])
                if(type == null)
                    statement.setNull(i++, Types.CHAR);
                else
                if(type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "type");
                else
                    statement.setObject(i++, type, Types.CHAR);
            if(changedFlags[2])
                if(pgdir == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(pgdir.length() > 255)
                    throw new DAException("INVALID_LENGTH", "pgdir");
                else
                    statement.setObject(i++, pgdir, Types.VARCHAR);
            if(changedFlags[3])
                if(pgname == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(pgname.length() > 255)
                    throw new DAException("INVALID_LENGTH", "pgname");
                else
                    statement.setObject(i++, pgname, Types.VARCHAR);
            if(changedFlags[4])
                if(dirname == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(dirname.length() > 255)
                    throw new DAException("INVALID_LENGTH", "dirname");
                else
                    statement.setObject(i++, dirname, Types.VARCHAR);
            if(changedFlags[5])
                if(filename == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(filename.length() > 255)
                    throw new DAException("INVALID_LENGTH", "filename");
                else
                    statement.setObject(i++, filename, Types.VARCHAR);
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(i, getPrimkey(), Types.CHAR);
            // JDBC measures this timeout in seconds, with 0 meaning no limit; it applies only to
            // this update, not to the SELECT above.
            statement.setQueryTimeout(time);
            statement.executeUpdate();
        }
        catch(SQLException sqlexception1)
        {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
        }
        finally
        {
            try
            {
                if(statement != null)
                    statement.close();
            }
            catch(SQLException sqlexception2)
            {
                throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception2);
            }
            statement = null;
            setBusy(false);
        }
        // Reached only after both the reload and the write finished without an exception.
        setModified(false);
        errorHandler.notifyModified("update()", null);
        return;
    }

    /**
     * Public column values; a direct assignment bypasses both the change marks and the events, so
     * update will not send it unless the column is marked another way.
     */
    public String cod;
    public String type;
    public String pgdir;
    public String pgname;
    public String dirname;
    public String filename;
    /**
     * One mark per column in table order, created with length 6 in the constructor.
     */
    public boolean changedFlags[];
    /**
     * Built once when the class loads and shared by every instance; update and updateByDataId ask
     * it for SQL matching the current marks.
     */
    public static UpdateStatement metadata = new UpdateStatement("mailfile", new String[] {
        "primkey"
    }, new String[] {
        "cod", "type", "pgdir", "pgname", "dirname", "filename"
    }, new String[] {
        "primkey"
    }, null);
    /**
     * Null until setDefaultConnection is called; getConnection checks it before any instance
     * connection.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Starts as "dbo." and is normalised by setSchema to be empty or end with a dot.
     */
    private static String schemaPrefix = "dbo.";
    /**
     * Never null: the constructor fills it and setDataId refuses null.
     */
    private PrimaryKey2 dataId;
    /**
     * Excluded from serialisation, so after deserialisation this field holds null.
     */
    private transient PropertyRelay tracker;

}
