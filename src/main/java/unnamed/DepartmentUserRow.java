/*
 * Maps one row of the tusnber table, keyed by the department code in a DepartmentCode and carrying
 * a user code, and runs its insert, select, update and delete over JDBC. Each database method
 * calls acquireLock and, when that returns false while dirty is set, hands itself to startTask
 * under the name that invoke dispatches on. Otherwise it prepares SQL with the static schema
 * prefix, checks nulls and lengths, runs it, and in finally closes the statement and clears busy.
 * Success then clears the change flags and notifies errorHandler. changedFlags selects which
 * columns the generated UPDATE statements set.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * DepartmentUser table  rows
 */
public final class DepartmentUserRow extends PersistentObject
implements Cloneable, Serializable
{

/**
 * Shared by all rows and starts null; when set it wins over each row's own datastore in
 * getConnection.
 */
private static JdbcConnection defaultConnection;
/**
 * Prepended unquoted to the quoted table name in all SQL, for example dbo."tusnber" with the
 * default; shared by all rows.
 */
private static String schemaPrefix;
public DepartmentCode dataId;
/**
 * Ties the key object to this row; setDataId re-points it with setSource so it follows whichever
 * DepartmentCode is current.
 */
private transient PropertyRelay dataIdHelper;
public String userCode;
// change flags
public boolean changedFlags[];
/**
 * Built once in the static block and consulted by update, updateWithDataId and updateWithTimeout
 * to produce their UPDATE text from changedFlags.
 */
public static UpdateStatement sqlTemplate;

static
{
    schemaPrefix = "dbo.";
    defaultConnection = null;
    sqlTemplate = new UpdateStatement("tusnber", new String[] {
        "depcod"
    }, new String[] {
        "usercod"
    }, new String[] {
        "depcod"
    }, null);
}

public DepartmentUserRow()
{
    this(null, null);
}

public DepartmentUserRow(JdbcConnection jdbcconnection)
{
    this(null, jdbcconnection);
}

public DepartmentUserRow(DepartmentCode departmentcode, JdbcConnection jdbcconnection)
{
    super(jdbcconnection);
    userCode = null;
    // One flag only: index 0 stands for usercod, the single non-key column.
    changedFlags = new boolean[] {
        false
    };
    // A null key gets a fresh DepartmentCode, so dataId is never null and getDepCode can read it
    // directly.
    if(departmentcode == null)
        dataId = new DepartmentCode();
    else
        dataId = departmentcode;
    dataIdHelper = new PropertyRelay(dataId, this);
}

public final void invoke(String methodName, Object args[])
    throws Exception
{
    // Replays calls deferred through startTask, matching the exact names those methods pass; an
    // unknown name does nothing, and update(dataId) and updateWithTimeout(int) expect a
    // DepartmentCode and an Integer as args[0].
    if(methodName.equals("retrieve()"))
        retrieve();
    else
    if(methodName.equals("add()"))
        add();
    else
    if(methodName.equals("delete()"))
        delete();
    else
    if(methodName.equals("updateAll()"))
        updateAll();
    else
    if(methodName.equals("update(dataId)"))
        updateWithDataId((DepartmentCode)args[0]);
    else
    if(methodName.equals("update()"))
        update();
    else
    if(methodName.equals("updateWithTimeout(int)"))
        updateWithTimeout(((Integer)args[0]).intValue());
}

public final void setBusy(boolean flag)
{
    super.setBusy(flag);
}

public final void setDataIdKey(String s)
{
    dataId.setDepartmentCode(s);
}

public final void setUserCode(String s)
{
    // Unlike updateUserCode, this neither marks usercod changed nor sets modified, so a value
    // loaded by retrieve is not counted as a change.
    if(super.enabled)
    {
        String s1 = userCode;
        userCode = s;
        super.changeNotifier.firePropertyChange("usercod", s1, s);
        return;
    } else
    {
        userCode = s;
        return;
    }
}

public final void add()
    throws DAException
{
    // acquireLock is always called; the call is deferred to startTask only when it returns false
    // and dirty is set, and the method then returns without touching the database.
    if(!super.acquireLock() && super.dirty)
    {
        super.startTask("add()", new Object[0]);
        return;
    }
    try
    {
        // The connection is checked before any SQL is prepared, so a row with no default,
        // datastore or singleton connection fails with NO_CONNECT_EXIST.
        if(getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
        // With prefix dbo. this prepares INSERT INTO dbo."tusnber" ("depcod", "usercod") VALUES
        // (?, ?).
        super.statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchemaPrefix()).append("\"tusnber\" (").append("                   \"depcod\",").append("                   \"usercod\" )").append("           VALUES (?,").append("                   ?) ").toString());
        if(getDepCode() == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        // depcod may hold at most 2 characters and usercod at most 3. Oversized or null values
        // fail here with a DAException before anything is sent.
        if(getDepCode().length() > 2)
            throw new DAException("INVALID_LENGTH", "depcod");
        super.statement.setObject(1, getDepCode(), java.sql.Types.CHAR);
        if(userCode == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
        if(userCode.length() > 3)
            throw new DAException("INVALID_LENGTH", "usercod");
        super.statement.setObject(2, userCode, java.sql.Types.CHAR);
        int i;
        // Exactly one inserted row counts as success; zero or several close the statement and
        // raise a DAException.
        if((i = super.statement.executeUpdate()) == 0)
        {
            super.statement.close();
            throw new DAException("METHOD_AFFCTD_NOROWS");
        }
        if(i > 1)
        {
            super.statement.close();
            throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        super.statement.close();
    }
    catch(SQLException sqlexception)
    {
        DAException daexception = new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
        throw daexception;
    }
    finally
    {
        // Runs on success and failure alike, so busy is cleared even when a check or the SQL
        // failed.
        super.closeStatement();
        super.statement = null;
        setBusy(false);
    }
    // Reached only when nothing was thrown, so a failed add keeps its modified state and sends no
    // notification.
    setModified(false);
    super.errorHandler.notifyModified("add()", null);
}

public final Object clone()
{
    // The key is cloned and the datastore shared; the new row comes from the constructor, so its
    // changed flag starts false and the modified state is not copied.
    DepartmentUserRow departmentuserrow = new DepartmentUserRow((DepartmentCode)dataId.clone(), super.datastore);
    departmentuserrow.userCode = userCode;
    return departmentuserrow;
}

public final void delete()
    throws DAException
{
    if(!super.acquireLock() && super.dirty)
    {
        super.startTask("delete()", new Object[0]);
        return;
    }
    try
    {
        if(getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
        // Deletes by depcod alone, so userCode is neither checked nor used.
        super.statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchemaPrefix()).append("\"tusnber\" WHERE ").append("             \"depcod\" = ? ").toString());
        if(getDepCode() == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        if(getDepCode().length() > 2)
            throw new DAException("INVALID_LENGTH", "depcod");
        super.statement.setObject(1, getDepCode(), java.sql.Types.CHAR);
        int i;
        if((i = super.statement.executeUpdate()) == 0)
        {
            super.statement.close();
            throw new DAException("METHOD_AFFCTD_NOROWS");
        }
        if(i > 1)
        {
            super.statement.close();
            throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        super.statement.close();
    }
    catch(SQLException sqlexception)
    {
        DAException daexception = new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
        throw daexception;
    }
    finally
    {
        super.closeStatement();
        super.statement = null;
        setBusy(false);
    }
    setModified(false);
    super.errorHandler.notifyModified("delete()", null);
}

public final boolean equals(Object obj)
{
    if(!(obj instanceof DepartmentUserRow))
        return false;
    DepartmentUserRow departmentuserrow = (DepartmentUserRow)obj;
    // Rows match when their keys are equal by DepartmentCode.equals and their user codes are both
    // null or equal strings.
    if(!dataId.equals(departmentuserrow.dataId))
        return false;
    if(userCode != departmentuserrow.userCode)
    {
        if(userCode == null || departmentuserrow.userCode == null)
            return false;
        if(!userCode.equals(departmentuserrow.userCode))
            return false;
    }
    return true;
}

public final JdbcConnection getConnection()
{
    // Chooses the class-wide default first, then this row's datastore, then
    // JdbcConnection.getInstance().
    if(getDefaultConnection() != null)
        return getDefaultConnection();
    if(super.datastore != null)
        return super.datastore;
    return JdbcConnection.getInstance();
}

public static final JdbcConnection getDefaultConnection()
{
    return defaultConnection;
}

public final String getDepCode()
{
    // The department code lives on the key object, so changing it through changeDepCode or
    // setDataId changes what every SQL statement binds.
    return dataId.departmentCode;
}

public final BaseBean getOwner()
{
    return dataId;
}

public static final String getSchemaPrefix()
{
    return schemaPrefix;
}

public final boolean hasChildren()
{
    return true;
}

public final boolean isModified()
{
    // A change to the key object alone also counts as modified.
    if(!super.isModified() && !dataId.modified)
        return false;
    return true;
}

public final void retrieve()
    throws DAException
{
    if(!super.acquireLock() && super.dirty)
    {
        super.startTask("retrieve()", new Object[0]);
        return;
    }
    try
    {
        if(getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
        // Reads only usercod for the row whose depcod matches; only the first result row is used,
        // and none raises METHOD_NO_RESULTS.
        super.statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"usercod\"         FROM ").append(getSchemaPrefix()).append("\"tusnber\" WHERE ").append("             \"depcod\" = ? ").toString());
        if(getDepCode() == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        if(getDepCode().length() > 2)
            throw new DAException("INVALID_LENGTH", "depcod");
        super.statement.setObject(1, getDepCode(), java.sql.Types.CHAR);
        ResultSet resultset;
        if(!(resultset = super.statement.executeQuery()).next())
        {
            super.statement.close();
            throw new DAException("METHOD_NO_RESULTS");
        }
        // Goes through setUserCode, so loading fires a usercod property event when enabled but
        // does not mark the column changed.
        setUserCode(resultset.getString(1));
        if(resultset.wasNull())
            setUserCode((String)null);
        resultset.close();
        super.statement.close();
    }
    catch(SQLException sqlexception)
    {
        DAException daexception = new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
        throw daexception;
    }
    finally
    {
        super.closeStatement();
        super.statement = null;
        setBusy(false);
    }
    // Clears the key's modified state and changedFlags, so freshly loaded values count as
    // unchanged.
    setModified(false);
    super.errorHandler.notifyRetrieved("retrieve()", null);
}

public final void markAllChanged()
{
    // Called by the update methods when the key was modified, so usercod is bound as well.
    for(int i = 0; i < changedFlags.length; i++)
        changedFlags[i] = true;

}

public final void setDataId(DepartmentCode departmentcode)
    throws DAException
{
    // A null key is refused before anything changes.
    if(departmentcode == null)
        throw new DAException("CANT_SET_DATAID_NULL");
    DepartmentCode departmentcode1 = dataId;
    dataId = departmentcode;
    dataIdHelper.setSource(dataId);
    // Every changed entry of the new key is set, and events fire for both dataId and depcod with
    // old and new values; the row stays modified until a later setModified(false).
    setModified(true);
    for(int i = 0; i < dataId.changed.length; i++)
        dataId.changed[i] = true;

    super.firePropertyChange("dataId", departmentcode1, departmentcode);
    super.firePropertyChange("depcod", departmentcode1.departmentCode, departmentcode.departmentCode);
}

public final void changeDepCode(String s)
{
    dataId.changeDepartmentCode(s);
}

public final void setModified(boolean flag)
{
    // Only false clears flags, on both the key and this row; true leaves the flags as they are and
    // just passes on.
    if(!flag)
    {
        dataId.setModified(false);
        for(int i = 0; i < changedFlags.length; i++)
            changedFlags[i] = false;

    }
    super.setModified(flag);
}

public static final void setSchemaPrefix(String s)
{
    // null becomes empty, empty stays, and a missing dot is added: sales gives sales., while
    // sales. is kept. The value is static, so it applies to every row.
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

public final void updateUserCode(String s)
{
    // Unlike setUserCode, this marks usercod changed and sets modified before firing, whatever the
    // enabled state, so the next update writes the column.
    String s1 = userCode;
    changedFlags[0] = true;
    userCode = s;
    setModified(true);
    super.changeNotifier.firePropertyChange("usercod", s1, s);
}

public final String toString()
{
    return toDelimitedString(".");
}

public final String toDelimitedString(String s)
{
    // StringBuffer.append writes a null as the text null; with depcod 01 and usercod ABC the
    // default separator gives 01.ABC.
    return (new StringBuffer()).append(getDepCode()).append(s).append(userCode).toString();
}

public final void update()
    throws DAException
{
    if(!super.acquireLock() && super.dirty)
    {
        super.startTask("update()", null);
        return;
    }
    try
    {
        if(getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
        // Throws NO_CHANGES_MADE when neither the row nor its key is modified; a modified key
        // marks all columns changed first.
        if(!isModified())
            throw new DAException("NO_CHANGES_MADE");
        if(dataId.modified)
            markAllChanged();
        super.statement = getConnection().getConnection().prepareStatement(sqlTemplate.buildUpdate(getSchemaPrefix(), changedFlags));
        // Parameter index i moves only when usercod is bound: with changedFlags[0] set usercod is
        // 1 and depcod 2, otherwise depcod is 1.
        int i = 1;
        if(changedFlags[0])
        {
            if(userCode == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            if(userCode.length() > 3)
                throw new DAException("INVALID_LENGTH", "usercod");
            super.statement.setObject(i++, userCode, java.sql.Types.CHAR);
        }
        if(getDepCode() == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        if(getDepCode().length() > 2)
            throw new DAException("INVALID_LENGTH", "depcod");
        super.statement.setObject(i++, getDepCode(), java.sql.Types.CHAR);
        int j;
        // Unlike add, these throws leave the statement for the finally block to close.
        if((j = super.statement.executeUpdate()) == 0)
            throw new DAException("METHOD_AFFCTD_NOROWS");
        if(j > 1)
            throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    catch(SQLException sqlexception)
    {
        DAException daexception = new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
        throw daexception;
    }
    finally
    {
        try
        {
            // the statement is missing when a check failed before it was prepared
            if(super.statement != null)
                super.statement.close();
        }
        catch(SQLException sqlexception1)
        {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
        }
        super.statement = null;
        setBusy(false);
    }
    setModified(false);
    super.errorHandler.notifyModified("update()", null);
}

public final void updateWithDataId(DepartmentCode departmentcode)
    throws DAException
{
    if(!super.acquireLock() && super.dirty)
    {
        super.startTask("update(dataId)", new Object[] {
            departmentcode
        });
        return;
    }
    try
    {
        if(getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
        if(departmentcode == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        if(dataId.modified)
            markAllChanged();
        // The new key is bound first, then usercod if flagged, then the current key last; for 01
        // moving to 02 with usercod unflagged that is 02 then 01.
        super.statement = getConnection().getConnection().prepareStatement(sqlTemplate.buildUpdateMixed(getSchemaPrefix(), changedFlags));
        int i = 1;
        if(departmentcode.departmentCode == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        if(departmentcode.departmentCode.length() > 2)
            throw new DAException("INVALID_LENGTH", "depcod");
        super.statement.setObject(i++, departmentcode.departmentCode, java.sql.Types.CHAR);
        if(changedFlags[0])
        {
            if(userCode == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            if(userCode.length() > 3)
                throw new DAException("INVALID_LENGTH", "usercod");
            super.statement.setObject(i++, userCode, java.sql.Types.CHAR);
        }
        if(getDepCode() == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        if(getDepCode().length() > 2)
            throw new DAException("INVALID_LENGTH", "depcod");
        super.statement.setObject(i++, getDepCode(), java.sql.Types.CHAR);
        int j;
        if((j = super.statement.executeUpdate()) == 0)
            throw new DAException("METHOD_AFFCTD_NOROWS");
        if(j > 1)
            throw new DAException("METHOD_AFFCTD_MULTROWS");
        // Adopts the new key only after exactly one row changed; setDataId leaves the row
        // modified, which the setModified(false) after finally then clears.
        setDataId(departmentcode);
    }
    catch(SQLException sqlexception)
    {
        DAException daexception = new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
        throw daexception;
    }
    finally
    {
        try
        {
            // the statement is missing when a check failed before it was prepared
            if(super.statement != null)
                super.statement.close();
        }
        catch(SQLException sqlexception1)
        {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception1);
        }
        super.statement = null;
        setBusy(false);
    }
    setModified(false);
    super.errorHandler.notifyModified("update(dataId)", null);
}

public final void updateAll()
    throws DAException
{
    if(!super.acquireLock() && super.dirty)
    {
        super.startTask("updateAll()", new Object[0]);
        return;
    }
    try
    {
        if(getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
        // Sets usercod unconditionally for the row matching depcod, ignoring changedFlags and not
        // requiring any change.
        super.statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchemaPrefix()).append("\"tusnber\" SET ").append("                   \"usercod\" = ?").append("         WHERE ").append("             \"depcod\" = ? ").toString());
        if(userCode == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
        if(userCode.length() > 3)
            throw new DAException("INVALID_LENGTH", "usercod");
        super.statement.setObject(1, userCode, java.sql.Types.CHAR);
        if(getDepCode() == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        if(getDepCode().length() > 2)
            throw new DAException("INVALID_LENGTH", "depcod");
        super.statement.setObject(2, getDepCode(), java.sql.Types.CHAR);
        int i;
        if((i = super.statement.executeUpdate()) == 0)
        {
            super.statement.close();
            throw new DAException("METHOD_AFFCTD_NOROWS");
        }
        if(i > 1)
        {
            super.statement.close();
            throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        super.statement.close();
    }
    catch(SQLException sqlexception)
    {
        DAException daexception = new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
        throw daexception;
    }
    finally
    {
        super.closeStatement();
        super.statement = null;
        setBusy(false);
    }
    setModified(false);
    super.errorHandler.notifyModified("updateAll()", null);
}

public final void updateWithTimeout(int i)
    throws DAException
{
    // Reads usercod with a query timeout of i seconds and then writes the same value back with the
    // same timeout; a failed read stops before the write.
    if(!super.acquireLock() && super.dirty)
    {
        super.startTask("updateWithTimeout(int)", new Object[] {
            new Integer(i)
        });
        return;
    }
    try
    {
        if(getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
        super.statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"usercod\"         FROM ").append(getSchemaPrefix()).append("\"tusnber\" WHERE ").append("             \"depcod\" = ? ").toString());
        if(getDepCode() == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        if(getDepCode().length() > 2)
            throw new DAException("INVALID_LENGTH", "depcod");
        super.statement.setObject(1, getDepCode(), java.sql.Types.CHAR);
        // JDBC takes the timeout in seconds, with 0 meaning no limit.
        super.statement.setQueryTimeout(i);
        ResultSet resultset;
        if(!(resultset = super.statement.executeQuery()).next())
        {
            super.statement.close();
            throw new DAException("METHOD_NO_RESULTS");
        }
        setUserCode(resultset.getString(1));
        if(resultset.wasNull())
            setUserCode((String)null);
        resultset.close();
        super.statement.close();
    }
    catch(SQLException sqlexception)
    {
        DAException daexception = new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
        throw daexception;
    }
    finally
    {
        super.closeStatement();
        super.statement = null;
        setBusy(false);
    }
    setModified(false);
    super.errorHandler.notifyRetrieved("retrieve()", null);
    // Flags usercod as changed and sets modified, so the UPDATE built next sets the value just
    // read.
    updateUserCode(userCode);
    try
    {
        // This second phase does not call acquireLock again and, unlike update, ignores the
        // affected-row count.
        super.statement = getConnection().getConnection().prepareStatement(sqlTemplate.buildUpdate(getSchemaPrefix(), changedFlags));
        int j = 1;
        if(changedFlags[0])
        {
            if(userCode == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            if(userCode.length() > 3)
                throw new DAException("INVALID_LENGTH", "usercod");
            super.statement.setObject(j++, userCode, java.sql.Types.CHAR);
        }
        if(getDepCode() == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        if(getDepCode().length() > 2)
            throw new DAException("INVALID_LENGTH", "depcod");
        super.statement.setObject(j++, getDepCode(), java.sql.Types.CHAR);
        super.statement.setQueryTimeout(i);
        super.statement.executeUpdate();
    }
    catch(SQLException sqlexception2)
    {
        DAException daexception2 = new DAException("ERROR_IN_METHOD", "update() ", sqlexception2);
        throw daexception2;
    }
    finally
    {
        try
        {
            // the statement is missing when preparing it failed
            if(super.statement != null)
                super.statement.close();
        }
        catch(SQLException sqlexception3)
        {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception3);
        }
        super.statement = null;
        setBusy(false);
    }
    setModified(false);
    super.errorHandler.notifyModified("update()", null);
}
}
