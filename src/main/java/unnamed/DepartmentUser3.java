/*
 * Maps one row of the TUSNBER table, keyed by DEPCOD (held in the DepartmentRecord data) and
 * carrying a USERCOD value, to JDBC insert, delete, select and update calls. Each database method
 * first tests acquireLock and dirty. When the lock is not taken and dirty is set, it hands itself
 * to startTask under a name that invoke later dispatches back to the same method. Otherwise it
 * prepares SQL on the connection picked by getConnection and checks that each bound value is
 * non-null and short enough: at most 2 characters for the department and 3 for the user code.
 * Writes require exactly one affected row and reads require a result row; on success the modified
 * state is cleared and errorHandler is notified. The changed flags decide which columns a partial
 * update sets.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class DepartmentUser3 extends PersistentObject implements Cloneable, Serializable
{
    /**
     * When non-null, getConnection returns this ahead of the instance's datastore and the shared
     * JdbcConnection instance.
     */
    private static JdbcConnection defaultConnection = null;
    /**
     * Prefix placed before the quoted table name in every SQL string. setSchema keeps it either
     * empty or ending in a dot, so "APP" yields APP."TUSNBER".
     */
    private static String schema = "";
    /**
     * Generates the SQL for update() and updateByData() from the changed flags. Those methods bind
     * parameters in a fixed order (user code, then department; or new department, user code, old
     * department) that the generated text has to match.
     */
    public static UpdateStatement table = new UpdateStatement("TUSNBER", new String[] {
        "DEPCOD"
    }, new String[] {
        "USERCOD"
    }, new String[] {
        "DEPCOD"
    }, null);
    public String userCode = null;
    /**
     * One slot, for the USERCOD column. changeUserCode and markAllChanged set it, and
     * setModified(false) clears it. update() and updateByData() bind userCode only while it is
     * true.
     */
    public boolean changed[] = {
        false
    };
    /**
     * Holds the department key; the constructors never leave it null and setData rejects null.
     */
    public DepartmentRecord data;
    /**
     * Transient, so it is not written when this object is serialized. The constructor creates it
     * on data and setData repoints it when data is replaced.
     */
    private transient PropertyRelay helper;

    public DepartmentUser3()
    {
        this(null, null);
    }

    public DepartmentUser3(JdbcConnection jdbcconnection)
    {
        this(null, jdbcconnection);
    }

    /**
     * A null record is replaced with a fresh DepartmentRecord, so getDepartment can always
     * dereference data.
     */
    public DepartmentUser3(DepartmentRecord departmentrecord, JdbcConnection jdbcconnection)
    {
        super(jdbcconnection);
        if(departmentrecord == null)
            data = new DepartmentRecord();
        else
            data = departmentrecord;
        helper = new PropertyRelay(data, this);
    }

    /**
     * Runs a deferred call by the name given to startTask. aobj[0] is read only for
     * "update(dataId)" and "retrieveLocked(int)", and unknown names do nothing.
     */
    public final void invoke(String s, Object aobj[])
        throws Exception
    {
        // These strings must match the names each method passes to startTask. For example,
        // updateByData queues "update(dataId)", not its own method name.
        if(s.equals("retrieve()"))
            retrieve();
        else
        if(s.equals("add()"))
            add();
        else
        if(s.equals("delete()"))
            delete();
        else
        if(s.equals("updateAll()"))
            updateAll();
        else
        if(s.equals("update(dataId)"))
            updateByData((DepartmentRecord)aobj[0]);
        else
        if(s.equals("update()"))
            update();
        else
        if(s.equals("retrieveLocked(int)"))
            retrieveLocked(((Integer)aobj[0]).intValue());
    }

    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    public final void setDepartment(String code)
    {
        data.setDepartmentCode(code);
    }

    /**
     * Fires "usercod" only while the inherited enabled flag is set. Unlike changeUserCode, it
     * neither sets changed[0] nor marks the object modified, so values loaded by retrieve do not
     * count as edits.
     */
    public final void setUserCode(String value)
    {
        if(enabled)
        {
            String from = userCode;
            userCode = value;
            changeNotifier.firePropertyChange("usercod", from, value);
        } else
        {
            userCode = value;
        }
    }

    public final void add()
        throws DAException
    {
        // Runs now when acquireLock returns true or dirty is false. Otherwise the insert is
        // deferred through startTask and this call returns without touching the database, the busy
        // flag or the modified state.
        if(!acquireLock() && dirty)
        {
            startTask("add()", new Object[0]);
            return;
        }
        try
        {
            int rows = 0;
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // The statement is prepared before the values are checked, so a failed check leaves it
            // open for the finally block to close.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchema()).append("\"TUSNBER\" (").append("                   \"DEPCOD\",").append("                   \"USERCOD\" )").append("           VALUES (?,").append("                   ?) ").toString());
            if(getDepartment() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            // Lengths above 2 are rejected: "ABC" gives INVALID_LENGTH while "AB" passes.
            // Department is checked before userCode, so a null department is reported first.
            if(getDepartment().length() > 2)
                throw new DAException("INVALID_LENGTH", "depcod");
            statement.setObject(1, getDepartment(), java.sql.Types.CHAR);
            if(userCode == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            if(userCode.length() > 3)
                throw new DAException("INVALID_LENGTH", "usercod");
            statement.setObject(2, userCode, java.sql.Types.CHAR);
            // Exactly one inserted row succeeds. 0 rows raises METHOD_AFFCTD_NOROWS and 2 or more
            // raise METHOD_AFFCTD_MULTROWS; each branch closes the statement before closeStatement
            // runs again in finally.
            if((rows = statement.executeUpdate()) != 0)
                if(rows > 1)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                } else
                {
                    statement.close();
                }
            else
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
        } catch(SQLException sqlexception)
        {
            // Driver errors are wrapped as ERROR_IN_METHOD together with the method's label.
            throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
        }
        finally
        {
            // Runs on both success and failure, so statement is reset and the busy flag cleared
            // either way.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only when no exception escaped; clears this object's and data's modified and
        // changed flags before notifying.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    public final Object clone()
    {
        // The copy gets a cloned record and the same datastore connection. Its changed flags are
        // not copied, so changed[0] starts false.
        DepartmentUser3 copy = new DepartmentUser3((DepartmentRecord)data.clone(), datastore);
        copy.userCode = userCode;
        return copy;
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
            int rows = 0;
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Only DEPCOD is bound, so userCode plays no part in which row is deleted.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchema()).append("\"TUSNBER\" WHERE ").append("             \"DEPCOD\" = ? ").toString());
            if(getDepartment() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            if(getDepartment().length() > 2)
                throw new DAException("INVALID_LENGTH", "depcod");
            statement.setObject(1, getDepartment(), java.sql.Types.CHAR);
            if((rows = statement.executeUpdate()) != 0)
                if(rows > 1)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                } else
                {
                    statement.close();
                }
            else
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
        } catch(SQLException sqlexception)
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
        if(!(obj instanceof DepartmentUser3))
            return false;
        DepartmentUser3 other = (DepartmentUser3)obj;
        // Records are compared with their own equals, and user codes with null equal to null.
        // Connection and changed flags are ignored.
        if(!data.equals(other.data))
            return false;
        if(userCode != other.userCode)
            if(userCode == null || other.userCode == null)
                return false;
            else
            if(!userCode.equals(other.userCode))
                return false;
        return true;
    }

    /**
     * Precedence is the static default first, then this instance's datastore, then
     * JdbcConnection.getInstance(). Callers invoke it once for the null check and again to prepare
     * the statement.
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
        return defaultConnection;
    }

    public final String getDepartment()
    {
        return data.departmentCode;
    }

    public final BaseBean getOwner()
    {
        return data;
    }

    public static final String getSchema()
    {
        return schema;
    }

    public final boolean hasChildren()
    {
        return true;
    }

    public final boolean isModified()
    {
        // True when either this object or its key record reports a change. update() refuses to run
        // when this is false.
        if(super.isModified() || data.modified)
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
            ResultSet resultset = null;
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Only the first row of the result is read; a missing row raises METHOD_NO_RESULTS.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"USERCOD\"         FROM ").append(getSchema()).append("\"TUSNBER\" WHERE ").append("             \"DEPCOD\" = ? ").toString());
            if(getDepartment() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            if(getDepartment().length() > 2)
                throw new DAException("INVALID_LENGTH", "depcod");
            statement.setObject(1, getDepartment(), java.sql.Types.CHAR);
            resultset = statement.executeQuery();
            if(resultset.next())
            {
                // Goes through setUserCode, so the loaded value fires an event without being
                // flagged as changed.
                setUserCode(resultset.getString(1));
                if(resultset.wasNull())
                    setUserCode(((String) (null)));
            } else
            {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            statement.close();
        } catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // The freshly read value becomes the unmodified baseline.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Forces every column into the next partial update built from changed.
     */
    public final void markAllChanged()
    {
        for(int i = 0; i < changed.length; i++)
            changed[i] = true;

    }

    /**
     * Null is rejected before any state changes. Otherwise the new record replaces data, the
     * helper follows it, every one of the record's changedFlags is set, and "dataId" and "depcod"
     * events carry the old and new values.
     */
    public final void setData(DepartmentRecord departmentrecord)
        throws DAException
    {
        if(departmentrecord == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        DepartmentRecord oldData = data;
        data = departmentrecord;
        helper.setSource(data);
        setModified(true);
        for(int i = 0; i < data.changedFlags.length; i++)
            data.changedFlags[i] = true;

        firePropertyChange("dataId", oldData, departmentrecord);
        // The old code is read from oldData because data already points at the new record.
        firePropertyChange("depcod", oldData.departmentCode, departmentrecord.departmentCode);
    }

    public final void setKey(String s)
    {
        data.updateDepartmentCode(s);
    }

    /**
     * setModified(false) also clears data's modified state and every changed flag, while
     * setModified(true) only reaches the superclass and leaves the flags as they are.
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

    /**
     * Examples: null gives "", "" stays "", "APP" gives "APP.", and "APP." is kept unchanged.
     */
    public static final void setSchema(String s)
    {
        if(s == null)
        {
            schema = "";
            return;
        }
        if(s.equals(""))
        {
            schema = s;
            return;
        }
        if(!s.endsWith("."))
            schema = (new StringBuffer()).append(s).append(".").toString();
        else
            schema = s;
    }

    /**
     * Marks the column changed and the object modified, and fires "usercod" whether or not enabled
     * is set.
     */
    public final void changeUserCode(String s)
    {
        String s1 = userCode;
        changed[0] = true;
        userCode = s;
        setModified(true);
        changeNotifier.firePropertyChange("usercod", s1, s);
    }

    public final String toString()
    {
        return format(".");
    }

    public final String format(String s)
    {
        // Joins department, separator and user code: "01", "." and "ABC" give "01.ABC".
        // StringBuffer.append writes a null value as "null".
        return (new StringBuffer()).append(getDepartment()).append(s).append(userCode).toString();
    }

    /**
     * Partial update of the row whose DEPCOD is the current department. Parameters are userCode at
     * index 1 (only if changed[0]) and the department next. With changed[0] true the department is
     * parameter 2; with it false, parameter 1.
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
            int rows = 0;
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            if(!isModified())
                throw new DAException("NO_CHANGES_MADE");
            int paramIndex = 1;
            // A modified key record sets every column flag, so the generated statement sets them
            // all.
            if(data.modified)
                markAllChanged();
            statement = getConnection().getConnection().prepareStatement(table.buildUpdate(getSchema(), changed));
            if(changed[0])
            {
                if(userCode == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                if(userCode.length() > 3)
                    throw new DAException("INVALID_LENGTH", "usercod");
                statement.setObject(paramIndex++, userCode, java.sql.Types.CHAR);
            }
            if(getDepartment() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            if(getDepartment().length() > 2)
                throw new DAException("INVALID_LENGTH", "depcod");
            statement.setObject(paramIndex++, getDepartment(), java.sql.Types.CHAR);
            if((rows = statement.executeUpdate()) != 0)
            {
                if(rows > 1)
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
            } else
            {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
        } catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
        }
        finally
        {
            try
            {
                // the statement is not prepared yet when a check fails early
                if(statement != null)
                    statement.close();
            }
            catch(SQLException closeException)
            {
                throw new DAException("ERROR_IN_METHOD", "update() ", closeException);
            }
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Moves the row to a new key. The record's department is bound first as the new DEPCOD, then
     * userCode if changed[0], then the current department as the WHERE key. For example, current
     * "01", record "02" and changed[0] false bind ("02", "01"). After one row is affected, setData
     * installs the record.
     */
    public final void updateByData(DepartmentRecord departmentrecord)
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            startTask("update(dataId)", new Object[] {
                departmentrecord
            });
            return;
        }
        try
        {
            int rows = 0;
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Checked before the statement is prepared, after the connection check.
            if(departmentrecord == null)
                throw new DAException("CANT_SET_DATAID_NULL");
            int paramIndex = 1;
            if(data.modified)
                markAllChanged();
            statement = getConnection().getConnection().prepareStatement(table.buildUpdateMixed(getSchema(), changed));
            if(departmentrecord.departmentCode == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            if(departmentrecord.departmentCode.length() > 2)
                throw new DAException("INVALID_LENGTH", "depcod");
            statement.setObject(paramIndex++, departmentrecord.departmentCode, java.sql.Types.CHAR);
            if(changed[0])
            {
                if(userCode == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                if(userCode.length() > 3)
                    throw new DAException("INVALID_LENGTH", "usercod");
                statement.setObject(paramIndex++, userCode, java.sql.Types.CHAR);
            }
            if(getDepartment() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            if(getDepartment().length() > 2)
                throw new DAException("INVALID_LENGTH", "depcod");
            statement.setObject(paramIndex++, getDepartment(), java.sql.Types.CHAR);
            if((rows = statement.executeUpdate()) != 0)
            {
                if(rows > 1)
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
            } else
            {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            // setData marks everything modified; the setModified(false) after the finally block
            // clears that again.
            setData(departmentrecord);
        } catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
        }
        finally
        {
            try
            {
                // the statement is not prepared yet when a check fails early
                if(statement != null)
                    statement.close();
            }
            catch(SQLException closeException)
            {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", closeException);
            }
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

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
            int rows = 0;
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Sets USERCOD regardless of the changed flags, so both values must be present and
            // valid.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchema()).append("\"TUSNBER\" SET ").append("                   \"USERCOD\" = ?").append("         WHERE ").append("             \"DEPCOD\" = ? ").toString());
            if(userCode == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            if(userCode.length() > 3)
                throw new DAException("INVALID_LENGTH", "usercod");
            statement.setObject(1, userCode, java.sql.Types.CHAR);
            if(getDepartment() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            if(getDepartment().length() > 2)
                throw new DAException("INVALID_LENGTH", "depcod");
            statement.setObject(2, getDepartment(), java.sql.Types.CHAR);
            if((rows = statement.executeUpdate()) != 0)
                if(rows > 1)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                } else
                {
                    statement.close();
                }
            else
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
        } catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    /**
     * Same as retrieve, but the SELECT ends with FOR UPDATE and i is passed to setQueryTimeout,
     * which JDBC measures in seconds, with 0 meaning no limit.
     */
    public final void retrieveLocked(int i)
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            // i is boxed so invoke can unbox it from aobj[0] when the deferred call runs.
            startTask("retrieveLocked(int)", new Object[] {
                new Integer(i)
            });
            return;
        }
        try
        {
            ResultSet resultset = null;
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"USERCOD\"         FROM ").append(getSchema()).append("\"TUSNBER\" WHERE ").append("             \"DEPCOD\" = ?  FOR UPDATE ").toString());
            if(getDepartment() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            if(getDepartment().length() > 2)
                throw new DAException("INVALID_LENGTH", "depcod");
            statement.setObject(1, getDepartment(), java.sql.Types.CHAR);
            statement.setQueryTimeout(i);
            resultset = statement.executeQuery();
            if(resultset.next())
            {
                setUserCode(resultset.getString(1));
                if(resultset.wasNull())
                    setUserCode(((String) (null)));
            } else
            {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            statement.close();
        } catch(SQLException sqlexception)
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
}
