/*
 * Maps one row of the taskpers table to this record: the key columns name, firstname and taskkey
 * live in a NameBean, and typ and etat are the two non-key columns, all moved with JDBC insert,
 * select, delete and update statements. Each database method first calls acquireLock; if that
 * fails while dirty is set, the method queues itself through startTask under a name that invoke
 * later dispatches back to it. Otherwise it picks a connection through getConnection, then checks
 * and binds each value in placeholder order. Writes require exactly one affected row and retrieve
 * at least one. On success the method clears the modified state and reports to errorHandler. The
 * changed flags decide which columns update and updateWithData write; setTypeChanged and
 * setStateChanged set them, and a modified key bean sets both.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class TaskPersRecord extends PersistentObject
    implements Cloneable, Serializable
{

    /**
     * Static connection shared by every instance; when set, getConnection prefers it over each
     * record's own datastore.
     */
    private static JdbcConnection defaultConnection = null;
    /**
     * Prefix placed before the quoted table name in every statement, so the default yields
     * dbo."taskpers"; setSchema keeps the trailing dot when it changes this.
     */
    private static String schema = "dbo.";
    public NameBean data;
    /**
     * Built from data and this in the constructor; setData repoints its source whenever the key
     * bean is replaced, and being transient it is skipped by serialization.
     */
    private transient PropertyRelay queries;
    public String type;
    public String state;
    /**
     * Per-column write flags: index 0 is typ and index 1 is etat, matching the order in which
     * update and updateWithData bind them; setModified(false) clears both.
     */
    public boolean changed[];
    /**
     * Column description of taskpers, handed with the schema and the changed flags to buildUpdate
     * and buildUpdateMixed; the placeholders of those statements must follow the order in which
     * the update methods bind values.
     */
    public static UpdateStatement tableInfo = new UpdateStatement("taskpers", new String[] {
        "name", "firstname", "taskkey"
    }, new String[] {
        "typ", "etat"
    }, new String[] {
        "name", "firstname", "taskkey"
    }, null);

    // Runs the operation named by a task that was queued through startTask.
    public final void invoke(String s, Object aobj[])
        throws Exception
    {
        // Names must match exactly the strings the database methods pass to startTask, including
        // "add()" for insert and "update(dataId)" for updateWithData, whose only argument is the
        // NameBean in aobj[0]; an unknown name does nothing.
        if(s.equals("retrieve()"))
        {
            retrieve();
            return;
        }
        if(s.equals("add()"))
        {
            insert();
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
            updateWithData((NameBean)aobj[0]);
            return;
        }
        if(s.equals("update()"))
            update();
    }

    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    public final void setState(String s)
    {
        // When enabled is false the value is stored silently; in neither case is a changed flag
        // set, so retrieve can load a value without marking it for the next update.
        if(enabled)
        {
            String s1 = state;
            state = s;
            changeNotifier.firePropertyChange("etat", s1, s);
        } else
        {
            state = s;
        }
    }

    public final void setName(String s)
    {
        data.setFirstName(s);
    }

    public final void setFirstname(String s)
    {
        data.setName(s);
    }

    public final void setPrimaryAux(String s)
    {
        data.setTaskKey(s);
    }

    /**
     * Same rule as setState, with the event reported under the column name typ.
     */
    public final void setType(String s)
    {
        if(enabled)
        {
            String s1 = type;
            type = s;
            changeNotifier.firePropertyChange("typ", s1, s);
        } else
        {
            type = s;
        }
    }

    public TaskPersRecord()
    {
        this(null, null);
    }

    public TaskPersRecord(JdbcConnection jdbcconnection)
    {
        this(null, jdbcconnection);
    }

    /**
     * A null bean is replaced by an empty NameBean, so data is never null after construction; the
     * relay is created after data is chosen so it is bound to the bean actually in use.
     */
    public TaskPersRecord(NameBean namebean, JdbcConnection jdbcconnection)
    {
        super(jdbcconnection);
        type = null;
        state = null;
        changed = (new boolean[] {
            false, false
        });
        if(namebean == null)
            data = new NameBean();
        else
            data = namebean;
        queries = new PropertyRelay(data, this);
    }

    public final void insert()
        throws DAException
    {
        // When acquireLock fails and dirty is set, the insert is queued under "add()" and this
        // call returns at once, touching neither the database nor the modified state.
        if(!acquireLock() && dirty)
        {
            startTask("add()", new Object[0]);
            return;
        }
        try
        {
            // Throws NO_CONNECT_EXIST only when all three sources tried by getConnection come up
            // null.
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Five placeholders in the column order name, firstname, typ, taskkey, etat; the bind
            // calls below must follow that order, with i counting from 1.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchema()).append("\"taskpers\" (").append("                   \"name\",").append("                   \"firstname\",").append("                   \"typ\",").append("                   \"taskkey\",").append("                   \"etat\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
            int i = 1;
            // Each value is checked before binding: name up to 40 characters, firstname 30, typ 1,
            // taskkey 10, etat 1. Null or longer values throw before anything executes.
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(i++, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(i++, getFirstname(), Types.VARCHAR);
            if(type == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if(type.length() > 1)
                throw new DAException("INVALID_LENGTH", "typ");
            statement.setObject(i++, type, Types.CHAR);
            if(getTaskkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            if(getTaskkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "taskkey");
            statement.setObject(i++, getTaskkey(), Types.CHAR);
            if(state == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "etat");
            if(state.length() > 1)
                throw new DAException("INVALID_LENGTH", "etat");
            statement.setObject(i++, state, Types.CHAR);
            int j;
            // Exactly one inserted row counts as success; zero or more than one raises an error
            // after the statement is closed.
            if((j = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(j > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException sqlexception)
        {
            // Only SQLException is wrapped here, tagged with the operation name; a DAException
            // from the checks above passes straight out, still through the finally block.
            throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
        }
        finally
        {
            // Runs on success and failure alike, so the statement reference is dropped and busy is
            // cleared even when a check or the driver throws.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only when no exception escaped, so a failed insert keeps its modified state and
        // flags and sends no notification.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    public final Object clone()
    {
        // The copy gets a clone of the key bean and the same datastore, then the current typ and
        // etat.
        TaskPersRecord taskpersrecord = new TaskPersRecord((NameBean)data.clone(), datastore);
        taskpersrecord.type = type;
        taskpersrecord.state = state;
        return taskpersrecord;
    }

    public final void delete()
        throws DAException
    {
        // Same deferral as insert, queued under "delete()".
        if(!acquireLock() && dirty)
        {
            startTask("delete()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Deletes by the full three-column key, so the bound values must match exactly one row
            // or the count checks below throw.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchema()).append("\"taskpers\" WHERE ").append("             \"name\" = ? AND ").append("             \"firstname\" = ? AND ").append("             \"taskkey\" = ? ").toString());
            int i = 1;
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(i++, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(i++, getFirstname(), Types.VARCHAR);
            if(getTaskkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            if(getTaskkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "taskkey");
            statement.setObject(i++, getTaskkey(), Types.CHAR);
            int j;
            if((j = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(j > 1)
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
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    public final boolean equals(Object obj)
    {
        if(!(obj instanceof TaskPersRecord))
            return false;
        TaskPersRecord taskpersrecord = (TaskPersRecord)obj;
        // Key fields are compared through NameBean.equals; typ and etat then use a null-safe rule
        // in which two nulls match and one null does not.
        if(!data.equals(taskpersrecord.data))
            return false;
        if(type != taskpersrecord.type)
        {
            if(type == null || taskpersrecord.type == null)
                return false;
            if(!type.equals(taskpersrecord.type))
                return false;
        }
        if(state != taskpersrecord.state)
        {
            if(state == null || taskpersrecord.state == null)
                return false;
            if(!state.equals(taskpersrecord.state))
                return false;
        }
        return true;
    }

    /**
     * Resolution order: the class-wide default connection if set, then this record's datastore,
     * then JdbcConnection.getInstance(); setting a default overrides the connection of every
     * instance.
     */
    public final JdbcConnection getConnection()
    {
        if(getDefaultConnection() != null)
            return getDefaultConnection();
        if(datastore != null)
            return datastore;
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection()
    {
        return defaultConnection;
    }

    /**
     * Key values are read straight from the bean's fields, so they always reflect the current
     * data, including after setData.
     */
    public final String getFirstname()
    {
        return data.firstName;
    }

    public final String getName()
    {
        return data.name;
    }

    public final BaseBean getOwner()
    {
        return data;
    }

    public static final String getSchema()
    {
        return schema;
    }

    public final String getTaskkey()
    {
        return data.taskKey;
    }

    public final boolean hasChildren()
    {
        return true;
    }

    public final boolean isModified()
    {
        // Counts as modified if either this record's own flag or the key bean's modified field is
        // set, so editing only a key column is enough for update to proceed.
        if(!super.isModified() && !data.modified)
            return false;
        return true;
    }

    public final void retrieve()
        throws DAException
    {
        // Same deferral as insert, queued under "retrieve()".
        if(!acquireLock() && dirty)
        {
            startTask("retrieve()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Reads only typ and etat; the key columns serve as the WHERE inputs, taken from the
            // current key bean.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"typ\",             \"etat\"         FROM ").append(getSchema()).append("\"taskpers\" WHERE ").append("             \"name\" = ? AND ").append("             \"firstname\" = ? AND ").append("             \"taskkey\" = ? ").toString());
            int i = 1;
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(i++, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(i++, getFirstname(), Types.VARCHAR);
            if(getTaskkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            if(getTaskkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "taskkey");
            statement.setObject(i++, getTaskkey(), Types.CHAR);
            ResultSet resultset;
            // Only the first matching row is read; no row at all throws METHOD_NO_RESULTS after
            // the statement is closed.
            if(!(resultset = statement.executeQuery()).next())
            {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            i = 1;
            // The index i restarts at 1 for the result columns, and the values go through setType
            // and setState, which notify only when enabled and set no changed flag.
            setType(resultset.getString(i++));
            if(resultset.wasNull())
                setType(null);
            setState(resultset.getString(i++));
            if(resultset.wasNull())
                setState((String)null);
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
        // Clearing modified after a load keeps the fetched values from being treated as pending
        // edits.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    public final void markAllChanged()
    {
        // Sets both flags, so the next update writes typ and etat whichever setters were called.
        for(int i = 0; i < changed.length; i++)
            changed[i] = true;

    }

    public final void setData(NameBean namebean)
        throws DAException
    {
        // A null bean is rejected before any field or listener is touched.
        if(namebean == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        NameBean namebean1 = data;
        data = namebean;
        queries.setSource(data);
        setModified(true);
        // Every dirty flag of the incoming bean is set, marking all of its fields as changed.
        for(int i = 0; i < data.dirtyFlags.length; i++)
            data.dirtyFlags[i] = true;

        // Listeners get one event for the bean and one for each key column, each pairing the old
        // bean's value with the new bean's.
        firePropertyChange("dataId", namebean1, namebean);
        firePropertyChange("name", namebean1.name, namebean.name);
        firePropertyChange("firstname", namebean1.firstName, namebean.firstName);
        firePropertyChange("taskkey", namebean1.taskKey, namebean.taskKey);
    }

    public static final void setDefaultConnection(JdbcConnection jdbcconnection)
    {
        defaultConnection = jdbcconnection;
    }

    /**
     * Unlike setState, this always notifies, sets changed[1] and marks the record modified, so the
     * next update writes etat.
     */
    public final void setStateChanged(String s)
    {
        String s1 = state;
        changed[1] = true;
        state = s;
        setModified(true);
        changeNotifier.firePropertyChange("etat", s1, s);
    }

    public final void setKeyAux(String s)
    {
        data.updateFirstName(s);
    }

    /**
     * Passing false also clears the key bean's modified state and both changed flags before the
     * superclass records it; true is passed on without touching any flag.
     */
    public final void setModified(boolean flag)
    {
        if(!flag)
        {
            data.setModified(false);
            for(int i = 0; i < changed.length; i++)
                changed[i] = false;

        }
        super.setModified(flag);
    }

    public final void setKeyExtra(String s)
    {
        data.updateName(s);
    }

    /**
     * null and "" both give an empty prefix; any other value gets a trailing dot if it lacks one,
     * so "sales" and "sales." both become "sales.".
     */
    public static final void setSchema(String s)
    {
        if(s == null)
            schema = "";
        else
        if(s.equals(""))
            schema = s;
        else
        if(!s.endsWith("."))
            schema = (new StringBuffer()).append(s).append(".").toString();
        else
            schema = s;
    }

    public final void setTaskkey(String s)
    {
        data.updateTaskKey(s);
    }

    /**
     * Counterpart of setStateChanged for typ: sets changed[0], marks the record modified and
     * always notifies.
     */
    public final void setTypeChanged(String s)
    {
        String s1 = type;
        changed[0] = true;
        type = s;
        setModified(true);
        changeNotifier.firePropertyChange("typ", s1, s);
    }

    public final String toString()
    {
        return toDelimitedString(".");
    }

    /**
     * Joins name, firstname, typ, taskkey and etat in that order; StringBuffer.append writes a
     * null field as "null", so with "." the fields n, f, A, k1 and null give "n.f.A.k1.null".
     */
    public final String toDelimitedString(String s)
    {
        return (new StringBuffer()).append(getName()).append(s).append(getFirstname()).append(s).append(type).append(s).append(getTaskkey()).append(s).append(state).toString();
    }

    public final void update()
        throws DAException
    {
        // Deferred as "update()" with a null argument array, which invoke does not read for that
        // name.
        if(!acquireLock() && dirty)
        {
            startTask("update()", null);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // No SQL is prepared when neither this record nor its key bean is modified.
            if(!isModified())
                throw new DAException("NO_CHANGES_MADE");
            // A modified key bean forces both columns into the statement through markAllChanged.
            if(data.modified)
                markAllChanged();
            // The number of placeholders depends on the flags: with only changed[1] set, the binds
            // are etat, name, firstname, taskkey, so j is 4 for the last key.
            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(getSchema(), changed));
            int j = 1;
            if(changed[0])
            {
                if(type == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                if(type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "typ");
                statement.setObject(j++, type, Types.CHAR);
            }
            if(changed[1])
            {
                if(state == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");
                if(state.length() > 1)
                    throw new DAException("INVALID_LENGTH", "etat");
                statement.setObject(j++, state, Types.CHAR);
            }
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(j++, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(j++, getFirstname(), Types.VARCHAR);
            if(getTaskkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            if(getTaskkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "taskkey");
            statement.setObject(j, getTaskkey(), Types.CHAR);
            int i;
            // Unlike insert, these count checks do not close the statement; the finally block
            // closes it whenever it is non-null.
            if((i = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(i > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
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
                // A failure while closing is also reported as an update() error, and by Java rules
                // it replaces any exception already leaving the try block.
                throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
            }
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    public final void updateWithData(NameBean namebean)
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            // The new key bean travels as the single task argument so that invoke can hand it
            // back.
            startTask("update(dataId)", new Object[] {
                namebean
            });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            if(namebean == null)
                throw new DAException("CANT_SET_DATAID_NULL");
            if(data.modified)
                markAllChanged();
            // Bind order here: the new bean's name, firstname and taskkey, then the flagged typ
            // and etat, then the current key values; with both flags set that is 3 + 2 + 3 = 8
            // placeholders, which the statement from buildUpdateMixed must match.
            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdateMixed(getSchema(), changed));
            int i = 1;
            if(namebean.name == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(namebean.name.length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(i++, namebean.name, Types.VARCHAR);
            if(namebean.firstName == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(namebean.firstName.length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(i++, namebean.firstName, Types.VARCHAR);
            if(namebean.taskKey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            if(namebean.taskKey.length() > 10)
                throw new DAException("INVALID_LENGTH", "taskkey");
            statement.setObject(i++, namebean.taskKey, Types.CHAR);
            if(changed[0])
            {
                if(type == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                if(type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "typ");
                statement.setObject(i++, type, Types.CHAR);
            }
            if(changed[1])
            {
                if(state == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");
                if(state.length() > 1)
                    throw new DAException("INVALID_LENGTH", "etat");
                statement.setObject(i++, state, Types.CHAR);
            }
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(i++, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(i++, getFirstname(), Types.VARCHAR);
            if(getTaskkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            if(getTaskkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "taskkey");
            statement.setObject(i, getTaskkey(), Types.CHAR);
            int j;
            if((j = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(j > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // data is switched to the new bean only after exactly one row changed, so a failed
            // update keeps the current key.
            setData(namebean);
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
        // setData has just marked the record modified; this clears that state again along with the
        // changed flags.
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    public final void updateAll()
        throws DAException
    {
        // Same deferral as insert, queued under "updateAll()".
        if(!acquireLock() && dirty)
        {
            startTask("updateAll()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Unlike update, both typ and etat are always written, without consulting changed or
            // isModified.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchema()).append("\"taskpers\" SET ").append("                   \"typ\" = ?, ").append("                   \"etat\" = ?").append("         WHERE ").append("             \"name\" = ? AND ").append("             \"firstname\" = ? AND ").append("             \"taskkey\" = ? ").toString());
            int i = 1;
            if(type == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if(type.length() > 1)
                throw new DAException("INVALID_LENGTH", "typ");
            statement.setObject(i++, type, Types.CHAR);
            if(state == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "etat");
            if(state.length() > 1)
                throw new DAException("INVALID_LENGTH", "etat");
            statement.setObject(i++, state, Types.CHAR);
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(i++, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(i++, getFirstname(), Types.VARCHAR);
            if(getTaskkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            if(getTaskkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "taskkey");
            statement.setObject(i++, getTaskkey(), Types.CHAR);
            int j;
            if((j = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(j > 1)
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
        // Success clears both flags even though this write did not read them.
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

}
