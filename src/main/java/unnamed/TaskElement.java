/*
 * Maps one row of the taskelem table, identified by its elemkey and taskkey columns of up to 10
 * characters, to an object whose key values live in an ElementKey3. add, delete, retrieve and
 * update each build a prepared statement, check and bind both key values and check the result,
 * then clear the modified state and notify errorHandler. Each operation first calls acquireLock.
 * If that fails while the object is dirty, it passes the call to startTask under a name that
 * invoke recognizes. Connection, schema prefix and update metadata are static and shared by all
 * instances.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class TaskElement
    extends PersistentObject
    implements Cloneable, Serializable
{
    /**
     * The second choice in getConnection, after the instance's datastore. It is shared by all
     * instances and null until setDefaultConnection is called.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Prepended to the table name in every statement; setSchemaPrefix keeps it either empty or
     * ending in a dot.
     */
    private static String schemaPrefix;
    /**
     * The current key values, which delete and retrieve match against. setDataId replaces the
     * whole object.
     */
    private ElementKey3 elementData;
    /**
     * Links the key object with this object; setDataId repoints it when the key is replaced.
     */
    private transient PropertyRelay keyHelper;
    /**
     * Per-column change flags passed to buildUpdateMixed. markAllChanged sets every entry and
     * setModified(false) clears them.
     */
    public boolean fieldChanged[] = new boolean[0];
    /**
     * Describes the taskelem columns to buildUpdateMixed; it is built in the static block.
     */
    public static UpdateStatement metaData;

    public TaskElement()
    {
        this(((ElementKey3) (null)), null);
    }

    public TaskElement(JdbcConnection jdbcconnection)
    {
        this(((ElementKey3) (null)), jdbcconnection);
    }

    public TaskElement(ElementKey3 elementkey3, JdbcConnection jdbcconnection)
    {
        super(jdbcconnection);
        // A null key is replaced by an empty ElementKey3, so elementData is never null after
        // construction.
        if(elementkey3 == null)
            elementData = new ElementKey3();
        else
            elementData = elementkey3;
        keyHelper = new PropertyRelay(elementData, this);
    }

    // Dispatches a named action to the method that performs it.
    public final void invoke(String s, Object aobj[])
        throws Exception
    {
        // The names match those the four operations pass to startTask. Only update reads aobj,
        // taking its first element as the new key, and an unrecognized name does nothing.
        if(s.equals("retrieve()"))
            retrieve();
        else
        if(s.equals("add()"))
            add();
        else
        if(s.equals("delete()"))
            delete();
        else
        if(s.equals("update(dataId)"))
            update((ElementKey3)aobj[0]);
    }

    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    public final void setElemKey(String s)
    {
        elementData.setElemKey(s);
    }

    public final void setTaskKey(String s)
    {
        elementData.setTaskKey(s);
    }

    public final void add()
        throws DAException
    {
        // When the lock is not acquired and the object is dirty, the call is deferred through
        // startTask and returns without touching the database. When the lock is not acquired but
        // the object is not dirty, execution continues below.
        if(!acquireLock() && dirty)
        {
            startTask("add()", new Object[0]);
            return;
        }
        try
        {
            TaskElement taskelem = this;
            // getConnection falls back to the default connection and then to
            // JdbcConnection.getInstance(), so this check throws only if that last call returns
            // null.
            if(taskelem.getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement = taskelem.getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(taskelem.getSchemaPrefix()).append("\"taskelem\" (").append("                   \"elemkey\",").append("                   \"taskkey\" )").append("           VALUES (?,").append("                   ?) ").toString());
            // Each key is checked before binding: null gives COLUMN_NOT_NULLABLE and more than 10
            // characters gives INVALID_LENGTH. So "ABCDEFGHIJ" passes and "ABCDEFGHIJK" is
            // rejected.
            if(taskelem.getElemKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if(taskelem.getElemKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(1, taskelem.getElemKey(), java.sql.Types.CHAR);
            if(taskelem.getTaskKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            if(taskelem.getTaskKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "taskkey");
            statement.setObject(2, taskelem.getTaskKey(), java.sql.Types.CHAR);
            int i = statement.executeUpdate();
            // Exactly one affected row counts as success; 0 or more than 1 closes the statement
            // and throws.
            if(i == 0)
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
            throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
        }
        finally
        {
            // Runs whether or not the try block failed, releasing the statement and clearing busy.
            // The modified reset and notification below run only when no exception left the try
            // block.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    public final Object clone()
    {
        // The key is cloned but the datastore connection is shared, and the constructor builds a
        // new PropertyRelay for the copy.
        Object obj = new TaskElement((ElementKey3)elementData.clone(), datastore);
        return obj;
    }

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
            TaskElement taskelem = this;
            if(taskelem.getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // The row is matched on both key columns, so elementData must hold the stored values
            // for the delete to hit exactly one row.
            statement = taskelem.getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(taskelem.getSchemaPrefix()).append("\"taskelem\" WHERE ").append("             \"elemkey\" = ? AND ").append("             \"taskkey\" = ? ").toString());
            if(taskelem.getElemKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if(taskelem.getElemKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(1, taskelem.getElemKey(), java.sql.Types.CHAR);
            if(taskelem.getTaskKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            if(taskelem.getTaskKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "taskkey");
            statement.setObject(2, taskelem.getTaskKey(), java.sql.Types.CHAR);
            int i = statement.executeUpdate();
            if(i == 0)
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
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Equality depends only on the key object, so instances with equal keys compare equal whatever
     * their connection or modified state.
     */
    public final boolean equals(Object obj)
    {
        if(!(obj instanceof TaskElement))
            return false;
        TaskElement taskelem = (TaskElement)obj;
        if(elementData.equals(taskelem.elementData))
            return true;
        else
            return false;
    }

    public final JdbcConnection getConnection()
    {
        // Lookup order is the instance's datastore, then the class default connection, then
        // JdbcConnection.getInstance().
        if(datastore != null)
            return datastore;
        if(getDefaultConnection() != null)
            return getDefaultConnection();
        else
            return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection()
    {
        return defaultConnection;
    }

    public final String getElemKey()
    {
        return elementData.elemKey;
    }

    public final BaseBean getOwner()
    {
        return elementData;
    }

    public static final String getSchemaPrefix()
    {
        return schemaPrefix;
    }

    public final String getTaskKey()
    {
        return elementData.taskKey;
    }

    public final boolean hasChildren()
    {
        return true;
    }

    public final boolean isModified()
    {
        // Reports a change if either the superclass state or the key object's modified flag is
        // set.
        if(super.isModified() || elementData.modified)
            return true;
        else
            return false;
    }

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
            TaskElement taskelem = this;
            if(taskelem.getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement = taskelem.getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"elemkey\",             \"taskkey\"         FROM ").append(taskelem.getSchemaPrefix()).append("\"taskelem\" WHERE ").append("             \"elemkey\" = ? AND ").append("             \"taskkey\" = ? ").toString());
            if(taskelem.getElemKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if(taskelem.getElemKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(1, taskelem.getElemKey(), java.sql.Types.CHAR);
            if(taskelem.getTaskKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            if(taskelem.getTaskKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "taskkey");
            statement.setObject(2, taskelem.getTaskKey(), java.sql.Types.CHAR);
            ResultSet resultset;
            // No matching row throws METHOD_NO_RESULTS; only the first row is read.
            if(!(resultset = statement.executeQuery()).next())
            {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // The stored values overwrite the key values, and wasNull turns an SQL NULL into a
            // null field.
            taskelem.setElemKey(resultset.getString(1));
            if(resultset.wasNull())
                taskelem.setElemKey((String)null);
            taskelem.setTaskKey(resultset.getString(2));
            if(resultset.wasNull())
                taskelem.setTaskKey((String)null);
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
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    public final void markAllChanged()
    {
        for(int i = 0; i < fieldChanged.length; i++)
            fieldChanged[i] = true;

    }

    public final void setDataId(ElementKey3 elementkey3)
        throws DAException
    {
        if(elementkey3 == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        // Keeps the old key so the property-change events below can report old and new values.
        ElementKey3 elementkey3_1 = elementData;
        elementData = elementkey3;
        keyHelper.setSource(elementData);
        setModified(true);
        // Every flag on the new key is set, so the new key is treated as fully changed.
        for(int i = 0; i < elementData.changedFlags.length; i++)
            elementData.changedFlags[i] = true;

        // Listeners get one event for the key object and one per column, each carrying the value
        // from the replaced key as the old value.
        firePropertyChange("dataId", elementkey3_1, elementkey3);
        firePropertyChange("elemkey", elementkey3_1.elemKey, elementkey3.elemKey);
        firePropertyChange("taskkey", elementkey3_1.taskKey, elementkey3.taskKey);
    }

    public static final void setDefaultConnection(JdbcConnection jdbcconnection)
    {
        defaultConnection = jdbcconnection;
    }

    public final void setOwnerKey(String s)
    {
        elementData.updateElemKey(s);
    }

    public final void setModified(boolean flag)
    {
        // Only false resets the key's modified state and the column flags; true is passed to the
        // superclass alone.
        if(!flag)
        {
            elementData.setModified(false);
            for(int i = 0; i < fieldChanged.length; i++)
                fieldChanged[i] = false;

        }
        super.setModified(flag);
    }

    public static final void setSchemaPrefix(String s)
    {
        // Normalises to empty or dot-terminated: null gives "", "" stays "", "app" becomes "app.",
        // and "app." stays as it is. The value is static, so it affects every instance.
        if(s == null)
            TaskElement.schemaPrefix = "";
        else
        if(s.equals(""))
            TaskElement.schemaPrefix = s;
        else
        if(!s.endsWith("."))
            TaskElement.schemaPrefix = (new StringBuffer()).append(s).append(".").toString();
        else
            TaskElement.schemaPrefix = s;
    }

    public final void setOwnerName(String s)
    {
        elementData.updateTaskKey(s);
    }

    public final String toString()
    {
        return toKeyString(".");
    }

    public final String toKeyString(String s)
    {
        // Joins the two keys with the separator: elemkey "E1", taskkey "T9" and "." give "E1.T9".
        // A null key appears as "null" because StringBuffer.append writes that for null.
        return (new StringBuffer()).append(getElemKey()).append(s).append(getTaskKey()).toString();
    }

    public final void update(ElementKey3 elementkey3)
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            // The new key goes into the argument array, matching invoke, which reads it back from
            // aobj[0].
            startTask("update(dataId)", new Object[] {
                elementkey3
            });
            return;
        }
        try
        {
            TaskElement taskelem = this;
            if(taskelem.getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            if(elementkey3 == null)
                throw new DAException("CANT_SET_DATAID_NULL");
            // If the key object reports a change, every entry of fieldChanged is set before the
            // statement is built from those flags.
            if(elementData.modified == true)
                taskelem.markAllChanged();
            statement = taskelem.getConnection().getConnection().prepareStatement(TaskElement.metaData.buildUpdateMixed(taskelem.getSchemaPrefix(), taskelem.fieldChanged));
            int i = 0;
            if(elementkey3.elemKey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if(elementkey3.elemKey.length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            // Placeholders 1 and 2 take the new key and 3 and 4 the current key from elementData.
            // elementData still holds the old key here because setDataId runs only after the
            // update succeeds.
            statement.setObject(1, elementkey3.elemKey, java.sql.Types.CHAR);
            if(elementkey3.taskKey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            if(elementkey3.taskKey.length() > 10)
                throw new DAException("INVALID_LENGTH", "taskkey");
            statement.setObject(2, elementkey3.taskKey, java.sql.Types.CHAR);
            if(taskelem.getElemKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if(taskelem.getElemKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(3, taskelem.getElemKey(), java.sql.Types.CHAR);
            if(taskelem.getTaskKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            if(taskelem.getTaskKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "taskkey");
            statement.setObject(4, taskelem.getTaskKey(), java.sql.Types.CHAR);
            int j;
            if((j = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(j > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // After exactly one row changed, the new key becomes this object's key and the
            // property-change events fire.
            taskelem.setDataId(elementkey3);
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
        }
        finally
        {
            // The statement is closed in finally. A failure to close is reported as an
            // update(dataId) error.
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
        // Reached only when the update and the statement close both succeed.
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    static 
    {
        // Defaults are no shared connection, an empty prefix so table names stay unqualified, and
        // update metadata naming elemkey and taskkey in both of its column lists.
        defaultConnection = null;
        schemaPrefix = "";
        metaData = new UpdateStatement("taskelem", new String[] {
            "elemkey", "taskkey"
        }, null, new String[] {
            "elemkey", "taskkey"
        }, null);
    }
}
