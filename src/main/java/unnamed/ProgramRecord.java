/*
 * Maps one row of the PRGNAME table onto three data fields, with the key columns CONFIGNAME and
 * EXTENSION held in a ConfigFileSpec, and offers insert, select, delete and several kinds of
 * update. Plain setters only fire property changes, while the change methods also flag the column
 * in changed and mark the record modified; update and updateByDataId use those flags to write just
 * the flagged columns. Every successful operation clears all flags through setModified(false).
 * Each operation first tries acquireLock and, when that fails on a dirty record, hands itself to
 * startTask under the name that invoke later dispatches on. The default connection and the schema
 * prefix are static and shared by every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * DataAccess class for table PRGNAME
 */
public final class ProgramRecord extends PersistentObject implements Cloneable, Serializable
{
    /**
     * Holds the two key columns plus their own modified and changedFlags state; the constructor
     * substitutes an empty spec for null and setDataId rejects null.
     */
    public ConfigFileSpec dataId;
    /**
     * Created in the constructor for the current key and re-pointed by setDataId whenever the key
     * object is replaced.
     */
    private transient PropertyRelay synchronizer;
    public java.lang.String directoryName = null;
    public java.lang.String fileName = null;
    /**
     * NICON column; retrieve stores 0 here when the column is SQL NULL, because getShort returns 0
     * for NULL.
     */
    public short icon = 0;
    // change flags for DIRECTORYNAME, FILENAME and NICON
    public boolean changed[] =
    {
        false, false, false
    };
    /**
     * Class-wide connection that getConnection prefers over the instance datastore whenever it is
     * not null.
     */
    private static JdbcConnection defaultSession;
    /**
     * Prepended verbatim to PRGNAME in every statement; setSchemaPrefix keeps it either empty or
     * ending in a dot.
     */
    private static java.lang.String schemaPrefix = "";
    /**
     * Describes the table's key and data columns for buildUpdate and buildUpdateMixed; the data
     * columns are listed in the same order as the entries of changed.
     */
    public static UpdateStatement statements = new UpdateStatement("PRGNAME", new String[]{"CONFIGNAME", "EXTENSION"}, new String[]{"DIRECTORYNAME", "FILENAME", "NICON"}, new String[]{"CONFIGNAME", "EXTENSION"}, null);

    /**
     * Dispatches on the same names the operations pass to startTask, so a deferred operation can
     * be replayed by name; only update(dataId) reads args, taking its first element as the new
     * key, and an unrecognised name does nothing.
     */
    public final void invoke(java.lang.String s, java.lang.Object args[]) throws java.lang.Exception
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
            updateByDataId((ConfigFileSpec)args[0]);
            return;
        }
        if(s.equals("update()"))
            update();
    }

    /**
     * Forwards to the superclass; every operation calls it with false in its finally block, on
     * success and on failure alike.
     */
    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    public ProgramRecord()
    {
        this(null, null);
    }

    public ProgramRecord(JdbcConnection connection)
    {
        this(null, connection);
    }

    /**
     * A null spec is replaced by a new empty ConfigFileSpec so the key getters can read its fields
     * directly; a given spec is stored as is, not copied, so other holders of it see the same key
     * object.
     */
    public ProgramRecord(ConfigFileSpec spec, JdbcConnection connection)
    {
        super(connection);
        if(spec == null)
        {
            dataId = new ConfigFileSpec();
        } else
        {
            dataId = spec;
        }
        synchronizer = new PropertyRelay(dataId, this);
    }

    /**
     * Key setters write through to dataId and fire no event from this class.
     */
    public final void setConfigName(java.lang.String s)
    {
        dataId.setConfigName(s);
    }

    /**
     * Plain setters like this one notify listeners only when enabled is set and never touch
     * changed or the modified state, so retrieve can load values through them without making the
     * record dirty; changeDirectoryName is the way to record an edit for update.
     */
    public final void setDirectoryName(java.lang.String s)
    {
        if(enabled)
        {
            java.lang.String s1 = directoryName;
            directoryName = s;
            changeNotifier.firePropertyChange("directoryname", s1, s);
            return;
        } else
        {
            directoryName = s;
            return;
        }
    }

    public final void setExtension(java.lang.String s)
    {
        dataId.setExtension(s);
    }

    public final void setFileName(java.lang.String s)
    {
        if(enabled)
        {
            java.lang.String s1 = fileName;
            fileName = s;
            changeNotifier.firePropertyChange("filename", s1, s);
            return;
        } else
        {
            fileName = s;
            return;
        }
    }

    /**
     * Both values are wrapped in Short because firePropertyChange takes objects; as with the other
     * plain setters the change is not flagged for update.
     */
    public final void setIcon(short value)
    {
        if(enabled)
        {
            short oldValue = icon;
            icon = value;
            changeNotifier.firePropertyChange("nicon", new Short(oldValue), new Short(value));
            return;
        } else
        {
            icon = value;
            return;
        }
    }

    /**
     * Inserts the current key and all three data columns as one new row. When acquireLock returns
     * false on a dirty record the call is deferred through startTask and returns without
     * inserting. Checks that throw after the statement is prepared still pass through the finally
     * block, which closes the statement and clears busy.
     */
    public final void add() throws DAException
    {
        if(!acquireLock() && dirty)
        {
            Object args[] = new Object[0];
            startTask("add()", args);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Checks below: CONFIGNAME required, at most 20 characters; EXTENSION required, at
            // most 10; DIRECTORYNAME nullable, at most 255; FILENAME required, at most 255.
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "PRGNAME (" + "                   CONFIGNAME," + "                   EXTENSION," + "                   DIRECTORYNAME," + "                   FILENAME," + "                   NICON )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
            if(getConfigName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "configname");
            if(getConfigName().length() > 20)
            {
                throw new DAException("INVALID_LENGTH", "configname");
            } else
            {
                statement.setObject(1, getConfigName(), Types.CHAR);
                if(getExtension() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "extension");
                if(getExtension().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "extension");
                } else
                {
                    statement.setObject(2, getExtension(), Types.CHAR);
                    if(directoryName == null)
                        statement.setNull(3, Types.VARCHAR);
                    else if(directoryName.length() > 255)
                        throw new DAException("INVALID_LENGTH", "directoryname");
                    else
                        statement.setObject(3, directoryName, Types.VARCHAR);
                    if(fileName == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "filename");
                    if(fileName.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "filename");
                    } else
                    {
                        statement.setObject(4, fileName, Types.VARCHAR);
                        // NICON is bound as a long by widening the short through Integer, so a
                        // negative icon keeps its sign.
                        statement.setLong(5, (new Integer(icon)).longValue());
                        int i;
                        // Exactly one affected row counts as success; zero rows or more than one
                        // are reported as a DAException after the statement is closed.
                        if((i = statement.executeUpdate()) == 0)
                        {
                            statement.close();
                            throw new DAException("METHOD_AFFCTD_NOROWS");
                        }
                        if(i > 1)
                        {
                            statement.close();
                            throw new DAException("METHOD_AFFCTD_MULTROWS");
                        } else
                        {
                            statement.close();
                        }
                    }
                }
            }
        }
        catch(SQLException e)
        {
            // SQLExceptions are wrapped together with the method name, while DAExceptions from the
            // checks pass through unwrapped.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only when the try block completed, so a failed insert leaves the change flags
        // and modified state as they were.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Builds a separate record with a cloned key and the same datastore and copies the three data
     * fields; the copy's changed array is fresh and all false, so pending column flags are not
     * carried over.
     */
    public final java.lang.Object clone()
    {
        ProgramRecord copy = new ProgramRecord((ConfigFileSpec)dataId.clone(), datastore);
        copy.directoryName = directoryName;
        copy.fileName = fileName;
        copy.icon = icon;
        return copy;
    }

    /**
     * Deletes the row whose CONFIGNAME and EXTENSION equal the current key, with the same
     * deferral, length checks and exactly-one-row rule as add; the field values stay in memory
     * after the delete.
     */
    public final void delete() throws DAException
    {
        if(!acquireLock() && dirty)
        {
            Object args[] = new Object[0];
            startTask("delete()", args);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "PRGNAME WHERE " + "             CONFIGNAME = ? AND " + "             EXTENSION = ? ");
            if(getConfigName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "configname");
            if(getConfigName().length() > 20)
            {
                throw new DAException("INVALID_LENGTH", "configname");
            } else
            {
                statement.setObject(1, getConfigName(), Types.CHAR);
                if(getExtension() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "extension");
                if(getExtension().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "extension");
                } else
                {
                    statement.setObject(2, getExtension(), Types.CHAR);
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
                    } else
                    {
                        statement.close();
                    }
                }
            }
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Records are equal when their keys are equal by ConfigFileSpec.equals and directory name,
     * file name and icon match, where two null strings count as equal and null against a non-null
     * string counts as different.
     */
    public final boolean equals(java.lang.Object obj)
    {
        if(!(obj instanceof ProgramRecord))
            return false;
        ProgramRecord other = (ProgramRecord)obj;
        if(!dataId.equals(other.dataId))
            return false;
        if(directoryName != other.directoryName)
        {
            if(directoryName == null || other.directoryName == null)
                return false;
            if(!directoryName.equals(other.directoryName))
                return false;
        }
        if(fileName != other.fileName)
        {
            if(fileName == null || other.fileName == null)
                return false;
            if(!fileName.equals(other.fileName))
                return false;
        }
        if(icon != other.icon)
            return false;
        return true;
    }

    public final java.lang.String getConfigName()
    {
        return dataId.configName;
    }

    /**
     * Chooses in priority order: the static default if set, then the datastore given at
     * construction, then JdbcConnection.getInstance(); each operation still checks the result for
     * null.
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

    public static final JdbcConnection getDefaultConnection()
    {
        return defaultSession;
    }

    public final java.lang.String getExtension()
    {
        return dataId.extension;
    }

    public final BaseBean getOwner()
    {
        return dataId;
    }

    public static final java.lang.String getSchemaPrefix()
    {
        return schemaPrefix;
    }

    public final boolean hasChildren()
    {
        return true;
    }

    /**
     * A change in either the data columns, tracked by the superclass flag, or the key object
     * counts as a modification; update refuses to run when neither is set.
     */
    public final boolean isModified()
    {
        if(!super.isModified() && !dataId.modified)
            return false;
        return true;
    }

    /**
     * Loads the data columns for the current key through the plain setters, so listeners hear each
     * value when enabled but no column is flagged; the setModified(false) afterwards also clears
     * flags set before the call, so earlier edits are no longer marked for update.
     */
    public final void retrieve() throws DAException
    {
        if(!acquireLock() && dirty)
        {
            Object args[] = new Object[0];
            startTask("retrieve()", args);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement = getConnection().getConnection().prepareStatement("SELECT              DIRECTORYNAME,             FILENAME,             NICON         FROM " + getSchemaPrefix() + "PRGNAME WHERE " + "             CONFIGNAME = ? AND " + "             EXTENSION = ? ");
            if(getConfigName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "configname");
            if(getConfigName().length() > 20)
            {
                throw new DAException("INVALID_LENGTH", "configname");
            } else
            {
                statement.setObject(1, getConfigName(), Types.CHAR);
                if(getExtension() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "extension");
                if(getExtension().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "extension");
                } else
                {
                    statement.setObject(2, getExtension(), Types.CHAR);
                    ResultSet resultset;
                    // Only the first matching row is read, and an empty result raises
                    // METHOD_NO_RESULTS after closing the statement.
                    if(!(resultset = statement.executeQuery()).next())
                    {
                        statement.close();
                        throw new DAException("METHOD_NO_RESULTS");
                    }
                    setDirectoryName(resultset.getString(1));
                    // wasNull is checked right after each getString because it reflects only the
                    // column read last.
                    if(resultset.wasNull())
                        setDirectoryName((java.lang.String)null);
                    setFileName(resultset.getString(2));
                    if(resultset.wasNull())
                        setFileName(null);
                    setIcon(resultset.getShort(3));
                    statement.close();
                }
            }
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Flags every data column so the next update writes all of them; update and updateByDataId
     * call it when the key object reports a modification.
     */
    public final void markAllChanged()
    {
        for(int i = 0; i < changed.length; i++)
            changed[i] = true;

    }

    public final void setDataIdCode(java.lang.String s)
    {
        dataId.updateConfigName(s);
    }

    /**
     * Replaces the key object, re-points synchronizer at it, marks the record modified and flags
     * every key column in the new spec, then fires dataId, configname and extension events with
     * old and new values. The old spec is captured before the swap so the events can report it,
     * and a null spec is rejected before anything changes.
     */
    public final void setDataId(ConfigFileSpec spec) throws DAException
    {
        if(spec == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        ConfigFileSpec oldSpec = dataId;
        dataId = spec;
        synchronizer.setSource(dataId);
        setModified(true);
        for(int i = 0; i < dataId.changedFlags.length; i++)
            dataId.changedFlags[i] = true;

        firePropertyChange("dataId", oldSpec, spec);
        firePropertyChange("configname", oldSpec.configName, spec.configName);
        firePropertyChange("extension", oldSpec.extension, spec.extension);
    }

    /**
     * Unlike setDirectoryName, records the edit by setting changed[0] and the modified state so
     * update includes DIRECTORYNAME, and fires the event whether or not enabled is set.
     */
    public final void changeDirectoryName(java.lang.String s)
    {
        java.lang.String s1 = directoryName;
        changed[0] = true;
        directoryName = s;
        setModified(true);
        changeNotifier.firePropertyChange("directoryname", s1, s);
    }

    public final void setDataIdType(java.lang.String s)
    {
        dataId.updateExtension(s);
    }

    /**
     * Same pattern as changeDirectoryName for FILENAME, using changed[1].
     */
    public final void changeFileName(java.lang.String s)
    {
        java.lang.String s1 = fileName;
        changed[1] = true;
        fileName = s;
        setModified(true);
        changeNotifier.firePropertyChange("filename", s1, s);
    }

    /**
     * Clearing also resets the key's modified flag and every data change flag before the
     * superclass flag is set; passing true leaves the flags alone, so only the change methods and
     * markAllChanged decide which columns update writes.
     */
    public final void setModified(boolean flag)
    {
        if(!flag)
        {
            dataId.setModified(false);
            for(int i = 0; i < changed.length; i++)
                changed[i] = false;

        }
        super.setModified(flag);
    }

    /**
     * Same pattern as changeDirectoryName for NICON, using changed[2] and boxing both values as
     * Short.
     */
    public final void changeIcon(short value)
    {
        short oldValue = icon;
        changed[2] = true;
        icon = value;
        setModified(true);
        changeNotifier.firePropertyChange("nicon", new Short(oldValue), new Short(value));
    }

    /**
     * Normalises the prefix: null becomes empty, empty stays empty and a missing dot is appended,
     * so "APP" becomes "APP." and statements name APP.PRGNAME, while "APP." is kept unchanged.
     */
    public static final void setSchemaPrefix(java.lang.String s)
    {
        if(s == null)
        {
            schemaPrefix = "";
            return;
        }
        if(s.equals(""))
        {
            schemaPrefix = s;
            return;
        }
        if(!s.endsWith("."))
        {
            schemaPrefix = s + ".";
            return;
        } else
        {
            schemaPrefix = s;
            return;
        }
    }

    public final java.lang.String toString()
    {
        return toDelimited(".");
    }

    /**
     * Joins key and data columns with the given separator, and null strings appear as the text
     * null; key CFG, extension TXT, no directory, file a.exe and icon 3 give CFG.TXT.null.a.exe.3
     * with a dot separator.
     */
    public final java.lang.String toDelimited(java.lang.String s)
    {
        return getConfigName() + s + getExtension() + s + directoryName + s + fileName + s + String.valueOf(icon);
    }

    /**
     * Writes only the flagged data columns for the current key and fails with NO_CHANGES_MADE when
     * nothing is modified; if the key object was modified every data column is flagged first.
     * Parameters use a running index: flagged columns in DIRECTORYNAME, FILENAME, NICON order,
     * then CONFIGNAME and EXTENSION for the WHERE clause. With only FILENAME and NICON flagged,
     * they take positions 1 and 2 and the key takes 3 and 4.
     */
    public final void update() throws DAException
    {
        if(!acquireLock() && dirty)
        {
            // Deferred with null args, which invoke never reads for update().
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
            // The SQL text comes from buildUpdate with the current flags, so its placeholders have
            // to follow the binding order used below.
            statement = getConnection().getConnection().prepareStatement(statements.buildUpdate(getSchemaPrefix(), changed));
            int i = 1;
            if(changed[0])
            {
                if(directoryName == null)
                    statement.setNull(i++, Types.VARCHAR);
                else if(directoryName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "directoryname");
                else
                    statement.setObject(i++, directoryName, Types.VARCHAR);
            }
            if(changed[1])
            {
                if(fileName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "filename");
                if(fileName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "filename");
                statement.setObject(i++, fileName, Types.VARCHAR);
            }
            if(changed[2])
                statement.setLong(i++, (new Integer(icon)).longValue());
            if(getConfigName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "configname");
            if(getConfigName().length() > 20)
                throw new DAException("INVALID_LENGTH", "configname");
            statement.setObject(i++, getConfigName(), Types.CHAR);
            if(getExtension() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "extension");
            if(getExtension().length() > 10)
                throw new DAException("INVALID_LENGTH", "extension");
            statement.setObject(i, getExtension(), Types.CHAR);
            int j;
            // Zero or several affected rows fail; the statement is closed in the finally block
            // rather than here.
            if((j = statement.executeUpdate()) == 0)
            {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else
            {
                if(j > 1)
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        }
        finally
        {
            try
            {
                // no statement exists when the checks before preparing it failed
                if(statement != null)
                    statement.close();
            }
            catch(SQLException e)
            {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            statement = null;
            setBusy(false);
        }
        // Only a successful update clears the flags, so after a failure they remain set and a
        // retry writes the same columns.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Changes the row's key to newId and writes any flagged data columns in the same statement,
     * finding the row by the current key; unlike update it does not require a modification.
     * Binding order is new key, flagged data columns, then current key; with only DIRECTORYNAME
     * flagged that gives new key at 1 and 2, directory at 3, old key at 4 and 5. On success
     * setDataId adopts newId, and the later setModified(false) clears the modified state and flags
     * that setDataId raised.
     */
    public final void updateByDataId(ConfigFileSpec newId) throws DAException
    {
        if(!acquireLock() && dirty)
        {
            Object args[] = {
                newId
            };
            startTask("update(dataId)", args);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Checked inside the try block so the finally block still clears busy; the statement
            // is not prepared yet at this point, which the null check in finally allows for.
            if(newId == null)
                throw new DAException("CANT_SET_DATAID_NULL");
            if(dataId.modified)
                markAllChanged();
            statement = getConnection().getConnection().prepareStatement(statements.buildUpdateMixed(getSchemaPrefix(), changed));
            int i = 1;
            if(newId.configName == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "configname");
            if(newId.configName.length() > 20)
                throw new DAException("INVALID_LENGTH", "configname");
            statement.setObject(i++, newId.configName, Types.CHAR);
            if(newId.extension == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "extension");
            if(newId.extension.length() > 10)
                throw new DAException("INVALID_LENGTH", "extension");
            statement.setObject(i++, newId.extension, Types.CHAR);
            if(changed[0])
            {
                if(directoryName == null)
                    statement.setNull(i++, Types.VARCHAR);
                else if(directoryName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "directoryname");
                else
                    statement.setObject(i++, directoryName, Types.VARCHAR);
            }
            if(changed[1])
            {
                if(fileName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "filename");
                if(fileName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "filename");
                statement.setObject(i++, fileName, Types.VARCHAR);
            }
            if(changed[2])
                statement.setLong(i++, (new Integer(icon)).longValue());
            if(getConfigName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "configname");
            if(getConfigName().length() > 20)
                throw new DAException("INVALID_LENGTH", "configname");
            statement.setObject(i++, getConfigName(), Types.CHAR);
            if(getExtension() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "extension");
            if(getExtension().length() > 10)
                throw new DAException("INVALID_LENGTH", "extension");
            statement.setObject(i, getExtension(), Types.CHAR);
            int j;
            if((j = statement.executeUpdate()) == 0)
            {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else
            {
                if(j > 1)
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                // The key is swapped only after exactly one row changed, so a failed update leaves
                // the record on its old key.
                setDataId(newId);
            }
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
        }
        finally
        {
            try
            {
                // no statement exists when the checks before preparing it failed
                if(statement != null)
                    statement.close();
            }
            catch(SQLException e)
            {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            }
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Rewrites all three data columns for the current key whatever the change flags say, and
     * unlike update does not require the record to be modified; a null file name or an over-long
     * value aborts before the statement executes.
     */
    public final void updateAll() throws DAException
    {
        if(!acquireLock() && dirty)
        {
            Object args[] = new Object[0];
            startTask("updateAll()", args);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "PRGNAME SET " + "                   DIRECTORYNAME = ?, " + "                   FILENAME = ?, " + "                   NICON = ?" + "         WHERE " + "             CONFIGNAME = ? AND " + "             EXTENSION = ? ");
            if(directoryName == null)
                statement.setNull(1, Types.VARCHAR);
            else if(directoryName.length() > 255)
                throw new DAException("INVALID_LENGTH", "directoryname");
            else
                statement.setObject(1, directoryName, Types.VARCHAR);
            if(fileName == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "filename");
            if(fileName.length() > 255)
            {
                throw new DAException("INVALID_LENGTH", "filename");
            } else
            {
                statement.setObject(2, fileName, Types.VARCHAR);
                statement.setLong(3, (new Integer(icon)).longValue());
                if(getConfigName() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "configname");
                if(getConfigName().length() > 20)
                {
                    throw new DAException("INVALID_LENGTH", "configname");
                } else
                {
                    statement.setObject(4, getConfigName(), Types.CHAR);
                    if(getExtension() == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "extension");
                    if(getExtension().length() > 10)
                    {
                        throw new DAException("INVALID_LENGTH", "extension");
                    } else
                    {
                        statement.setObject(5, getExtension(), Types.CHAR);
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
                        } else
                        {
                            statement.close();
                        }
                    }
                }
            }
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // As in the other operations, the modified state and flags are cleared only after the
        // update succeeded.
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }
}
