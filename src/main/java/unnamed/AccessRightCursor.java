/*
 * Reads rows of the prefixed ACCESRIGHT table as AccessRight objects and can change the row it has
 * just fetched. open2 prepares the SELECT from buildSelectQuery plus a caller's clause and leaves
 * the result set open for fetching, while select2 runs the same query, fetches every row and
 * closes. deleteFetched20 and updateFetched20 issue positioned statements on the result set's
 * cursor name, so they need an open cursor with a fetched row. These four methods first call
 * beginCall; on a false result for a remote cursor they only queue the call by name through
 * scheduleCall, and invoke maps the two positioned names back to their methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class AccessRightCursor extends AbstractCursor
{

    public AccessRightCursor()
    {
    }

    public AccessRightCursor(JdbcConnection jdbcconnection)
    {
        super(jdbcconnection);
    }

    /**
     * Only "deleteFetched()" and "updateFetched()" are handled here; every other name, including
     * "open(String)" and "select(String)", is passed to the superclass.
     */
    public final void invoke(String s, Object aobj[])
        throws Exception
    {
        if(s.equals("deleteFetched()"))
        {
            deleteFetched20();
            return;
        }
        if(s.equals("updateFetched()"))
        {
            updateFetched20();
            return;
        } else
        {
            super.invoke(s, aobj);
            return;
        }
    }

    /**
     * The new object gets this cursor's own connection field, which may be null; the fallbacks in
     * getConnection are not applied here.
     */
    public final Modifiable createDataObject()
    {
        AccessRight accessright = (AccessRight)newDataObject();
        accessright.setConnection(super.connection);
        return accessright;
    }

    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    public final void deleteFetched20()
        throws DAException
    {
        // beginCall is always evaluated because it comes first in the condition; only a false
        // result on a remote cursor defers the work.
        if(!beginCall() && super.remote)
        {
            scheduleCall("deleteFetched()", null);
            return;
        }
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            // The positioned delete targets the result set's cursor name, so it removes the row
            // that was last fetched.
            PreparedStatement preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(AccessRight.getPrefix()).append("ACCESRIGHT").append(" WHERE CURRENT OF ").append(super.resultSet.getCursorName()).toString());
            try
            {
                preparedstatement.executeUpdate();
            }
            finally
            {
                // Closes the statement whether or not the delete succeeded.
                closeStatement(preparedstatement);
            }
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
        }
        finally
        {
            setBusy(false);
        }
        // Reached only when nothing was thrown: the cursor no longer counts as fetched, and the
        // removed row is marked unmodified.
        setFetched(false);
        currentRow().setModified(false);
        super.exceptionNotifier.deleteFetched();
    }

    public final AccessRight currentRow()
    {
        return (AccessRight)super.currentObject;
    }

    /**
     * Falls back in order: this cursor's connection, then AccessRight's default connection, then
     * JdbcConnection.getInstance().
     */
    public final JdbcConnection getConnection()
    {
        if(super.connection != null)
            return super.connection;
        if(AccessRight.getDefaultConnection() != null)
            return AccessRight.getDefaultConnection();
        else
            return JdbcConnection.getInstance();
    }

    /**
     * The caller's clause is appended right after the trailing space. For example, the suffix
     * "WHERE T1.TYP = 'A'" makes the statement end "ACCESRIGHT T1 WHERE T1.TYP = 'A'". The padding
     * spaces between the column names do not change the query.
     */
    public static final String buildSelectQuery()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("SELECT T1.ELEMKEY,                    T1.NAME,                    T1.FIRSTNAME,                    T1.TYP,                    T1.COD,                    T1.LASTACC,                    T1.TLASTACC         FROM ");
        stringbuffer.append(AccessRight.getPrefix());
        stringbuffer.append("ACCESRIGHT T1 ");
        return stringbuffer.toString();
    }

    public final Modifiable newDataObject()
    {
        return new AccessRight();
    }

    public final void open2(String s)
        throws DAException
    {
        if(!beginCall() && super.remote)
        {
            scheduleCall("open(String)", new Object[] {
                s
            });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // An open cursor is released before its statement and result set fields are
            // overwritten.
            if(isOpen())
                release();
            String s1;
            // A null clause becomes empty, which selects the whole table.
            if(s == null)
                s1 = "";
            else
                s1 = s;
            super.statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectQuery()).append(s1).toString());
            // applyLimits runs after the statement is prepared and before it is executed, so
            // anything it sets on the statement applies to this query.
            applyLimits();
            super.resultSet = super.statement.executeQuery();
            super.resultMapper = new ResultSetRowLoader();
            // The result set stays open for later fetches until the cursor is released or closed.
            setOpen(true);
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("OPEN_FAILED", sqlexception);
        }
        finally
        {
            setBusy(false);
        }
        // Only reached when the open succeeded.
        super.exceptionNotifier.traceNull("open(String)");
    }

    public final void select2(String s)
        throws DAException
    {
        if(!beginCall() && super.remote)
        {
            scheduleCall("select(String)", new Object[] {
                s
            });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            if(isOpen())
                release();
            String s1;
            if(s == null)
                s1 = "";
            else
                s1 = s;
            super.statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectQuery()).append(s1).toString());
            applyLimits();
            super.resultSet = super.statement.executeQuery();
            super.resultMapper = new ResultSetRowLoader();
            // Unlike open2, this loads every row at once. close() in the finally means the cursor
            // never stays open after select2, even when the query fails.
            fetchAll();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("SELECT_FAILED", sqlexception);
        }
        finally
        {
            close();
            setBusy(false);
        }
        super.exceptionNotifier.traceNull("select(String)");
    }

    public final void updateFetched20()
        throws DAException
    {
        if(!beginCall() && super.remote)
        {
            scheduleCall("updateFetched()", null);
            return;
        }
        // Taken before the checks; if the cursor is not open, the first check throws before this
        // row is used.
        AccessRight accessright = currentRow();
        PreparedStatement preparedstatement = null;
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            // An unchanged row is rejected with NO_CHANGES_MADE, so no UPDATE is sent for it.
            if(!accessright.isModified())
                throw new DAException("NO_CHANGES_MADE");
            // When the connection quotes identifiers, its quote character is copied into the
            // static UpdateStatement setting before the SQL is built.
            if(getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            // buildUpdateCursor gets both sets of change flags so it can form the update from
            // them, and the result set's cursor name is appended at the end of the built text.
            preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(AccessRight.metadata.buildUpdateCursor(AccessRight.getPrefix(), accessright.dataId.dirty, accessright.changedFlags)).append(super.resultSet.getCursorName()).toString());
            // bind only the changed columns, in statement order
            int i = 1;
            // dirty[0..2] mark elemkey, name and firstname on dataId, and changedFlags[0..3] mark
            // typ, cod, lastacc and tlastacc. The index i advances only for bound columns: with
            // only name and cod changed, name binds at 1 and cod at 2.
            if(accessright.dataId.dirty[0])
            {
                if(accessright.getElemkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                // Lengths are checked before binding: elemkey up to 10 characters, name 40,
                // firstname 30, typ and cod 1. A longer value fails with INVALID_LENGTH before it
                // reaches the database.
                if(accessright.getElemkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "elemkey");
                int j = i;
                i++;
                preparedstatement.setObject(j, accessright.getElemkey(), java.sql.Types.CHAR);
            }
            if(accessright.dataId.dirty[1])
            {
                if(accessright.getName() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                if(accessright.getName().length() > 40)
                    throw new DAException("INVALID_LENGTH", "name");
                preparedstatement.setObject(i++, accessright.getName(), java.sql.Types.VARCHAR);
            }
            if(accessright.dataId.dirty[2])
            {
                if(accessright.getFirstname() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                if(accessright.getFirstname().length() > 30)
                    throw new DAException("INVALID_LENGTH", "firstname");
                preparedstatement.setObject(i++, accessright.getFirstname(), java.sql.Types.VARCHAR);
            }
            if(accessright.changedFlags[0])
            {
                if(accessright.typ == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                if(accessright.typ.length() > 1)
                    throw new DAException("INVALID_LENGTH", "typ");
                preparedstatement.setObject(i++, accessright.typ, java.sql.Types.CHAR);
            }
            if(accessright.changedFlags[1])
            {
                if(accessright.cod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if(accessright.cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                preparedstatement.setObject(i++, accessright.cod, java.sql.Types.CHAR);
            }
            if(accessright.changedFlags[2])
            {
                if(accessright.lastAcc == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                // The date and time columns are only checked for null, with no length limit.
                preparedstatement.setDate(i++, accessright.lastAcc);
            }
            if(accessright.changedFlags[3])
            {
                if(accessright.tlastAcc == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                // This is the last possible column, so i is not advanced.
                preparedstatement.setTime(i, accessright.tlastAcc);
            }
            preparedstatement.executeUpdate();
            preparedstatement.close();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlexception);
        }
        finally
        {
            closeStatement(preparedstatement);
            setBusy(false);
        }
        // The row is marked unmodified only after the update succeeded.
        accessright.setModified(false);
        super.exceptionNotifier.updateFetched();
    }
}
