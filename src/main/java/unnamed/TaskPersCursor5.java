/*
 * Runs queries against the TASKPERS table and edits or deletes the row the cursor is on. open2 and
 * select2 both prepare the same column list followed by caller-supplied predicate text: open2
 * leaves the result set open for row-by-row work, while select2 fetches every row and closes the
 * cursor. deleteFetched70 and updateFetched70 act on the current row through WHERE CURRENT OF, so
 * they need a cursor opened with open2 and a fetched row. Each operation first calls beginCall;
 * when that returns false and the cursor is remote, the call is queued under its signature string
 * and nothing more happens. Every path that reaches the database clears the busy flag in finally.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class TaskPersCursor5 extends AbstractCursor
{
    public TaskPersCursor5()
    {
    }

    public TaskPersCursor5(JdbcConnection conn)
    {
        super(conn);
    }


    /**
     * Turns queued signatures back into calls. Only "deleteFetched()" and "updateFetched()" are
     * mapped here; every other signature, including "open(String)" and "select(String)", is passed
     * to super.invoke.
     */
    public final void invoke(String signature, Object[] args)
        throws Exception
    {
        if(signature.equals("deleteFetched()"))
            deleteFetched70();
        else if(signature.equals("updateFetched()"))
            updateFetched70();
        else 
            super.invoke(signature, args);
    }


    /**
     * Binds the new row object to the connection field as it stands, not to the fallback chain
     * that getConnection uses.
     */
    public final Modifiable createDataObject()
    {
        TaskPerson2 dobj = (TaskPerson2)newDataObject();
        dobj.setConnection(connection);
        return dobj;
    }


    public final void setBusy(boolean state)
    {
        super.setBusy(state);
    }


    public final void deleteFetched70()
        throws DAException
    {
        // The call is queued only when beginCall fails on a remote cursor; when beginCall fails on
        // a local cursor, execution continues into the delete.
        if(!beginCall() && remote)
        {
            scheduleCall("deleteFetched()", null);
            return;
        }

        PreparedStatement ps = null;
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");

            // A positioned delete on the current row; for example, a prefix of "APP." and a cursor
            // named C1 give "DELETE FROM APP.TASKPERS WHERE CURRENT OF C1".
            ps = getConnection().getConnection().prepareStatement((new StringBuffer("DELETE FROM ")).append(TaskPerson2.getSchemaPrefix()).append("TASKPERS WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());

            ps.executeUpdate();
        }
        catch(SQLException e)
        {
            // The SQLException is wrapped, and the finally block still closes the statement and
            // clears busy.
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
        }
        finally
        {
            closeStatement(ps);
            setBusy(false);
        }

        // These steps run only when the delete succeeds: the row stops counting as fetched, its
        // modified flag is cleared and the notifier is told.
        setFetched(false);
        getTaskPers().setModified(false);
        exceptionNotifier.deleteFetched();
    }


    public final TaskPerson2 getTaskPers()
    {
        return (TaskPerson2)currentObject;
    }


    /**
     * Falls back in order: this cursor's own connection, then the TaskPerson2 default, then the
     * JdbcConnection instance.
     */
    public final JdbcConnection getConnection()
    {
        if(connection != null)
            return connection;

        if(TaskPerson2.getDefaultConnection() != null)
            return TaskPerson2.getDefaultConnection();

        return JdbcConnection.getInstance();
    }




    /**
     * The text ends with the alias T1 and a space, so predicates such as "WHERE T1.TASKKEY = 'X'"
     * can be appended directly; the runs of spaces inside are only part of the SQL text.
     */
    public static final String buildSelectQuery()
    {
        return (new StringBuffer()).append("SELECT T1.NAME,                    T1.FIRSTNAME,                    T1.TYP,                    T1.TASKKEY,                    T1.ETAT         FROM ").append(TaskPerson2.getSchemaPrefix()).append("TASKPERS T1 ").toString();
    }


    public final Modifiable newDataObject()
    {
        return new TaskPerson2();
    }


    public final void open2(String preds)
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("open(String)", new Object[] {
                preds
            }
);
            return;
        }

        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Reopening releases the previous result set before a new statement replaces it.
            if(isOpen())
                release();

            // A null predicate becomes empty, which selects the whole table.
            if(preds == null)
                preds = "";

            // preds is appended word for word, so it must begin with its own clause keyword such
            // as WHERE or ORDER BY.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectQuery()).append(preds).toString());

            // applyLimits is called after the statement is prepared and before the query executes.
            applyLimits();
            resultSet = statement.executeQuery();

            resultMapper = new TaskPersRowMapper();

            // The cursor is marked open only after the query and the mapper have both succeeded.
            setOpen(true);
        }
        catch(SQLException e)
        {
            throw new DAException("OPEN_FAILED", e);
        }
        finally
        {
            setBusy(false);
        }
        exceptionNotifier.traceNull("open(String)");
    }


    /**
     * Unlike open2, this calls fetchAll and then close in finally, so the cursor ends closed even
     * when fetching fails and cannot be used for positioned updates afterwards.
     */
    public final void select2(String preds)
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("select(String)", new Object[] {
                preds
            }
);
            return;
        }

        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            if(isOpen())
                release();

            if(preds == null)
                preds = "";

            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectQuery()).append(preds).toString());

            applyLimits();
            resultSet = statement.executeQuery();

            resultMapper = new TaskPersRowMapper();

            fetchAll();
        }
        catch(SQLException e)
        {
            throw new DAException("SELECT_FAILED", e);
        }
        finally
        {
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
    }


    public final void updateFetched70()
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("updateFetched()", null);
            return;
        }

        TaskPerson2 ph = getTaskPers();
        PreparedStatement ps = null;
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            // A row that was fetched but not changed is rejected with NO_CHANGES_MADE before any
            // SQL is built.
            if(!ph.isModified())
                throw new DAException("NO_CHANGES_MADE");

            // The quote is written to a static field of UpdateStatement, so it carries over to
            // every update built after this one.
            if(getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;

            // The SET list comes from two flag arrays: data.changedFlags covers name, firstname
            // and taskkey, and ph.changedFlags covers typ and etat. The cursor name is appended
            // last to finish the statement.
            ps = getConnection().getConnection().prepareStatement((new StringBuffer()).append(TaskPerson2.tableInfo.buildUpdateCursor(TaskPerson2.getSchemaPrefix(), ph.data.changedFlags, ph.changedFlags))
                    .append(resultSet.getCursorName()).toString());

            // parameters are bound in column order, only for the flagged columns
            int idx = 1;
            // Name is bound at fixed index 1 and idx moves to 2, which holds because name is the
            // first column that can appear.
            if(ph.data.changedFlags[0])
            {
                if(ph.getName() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                // The length limits are 40 for name, 30 for firstname, 10 for taskkey, and 1 each
                // for typ and etat.
                if(ph.getName().length() > 40)
                    throw new DAException("INVALID_LENGTH", "name");
                idx++;
                ps.setObject(1, ph.getName(), Types.VARCHAR);
            }

            if(ph.data.changedFlags[1])
            {
                if(ph.getFirstname() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                if(ph.getFirstname().length() > 30)
                    throw new DAException("INVALID_LENGTH", "firstname");
                // For example, if only firstname and etat changed, firstname is bound at 1, idx
                // becomes 2, and etat is then bound at 2.
                ps.setObject(idx++, ph.getFirstname(), Types.VARCHAR);
            }

            if(ph.data.changedFlags[2])
            {
                if(ph.getTaskKey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
                if(ph.getTaskKey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "taskkey");
                ps.setObject(idx++, ph.getTaskKey(), Types.CHAR);
            }

            if(ph.changedFlags[0])
            {
                if(ph.type == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                if(ph.type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "typ");
                ps.setObject(idx++, ph.type, Types.CHAR);
            }

            if(ph.changedFlags[1])
            {
                if(ph.state == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");
                if(ph.state.length() > 1)
                    throw new DAException("INVALID_LENGTH", "etat");
                // Etat is the last column, so idx is not advanced after it.
                ps.setObject(idx, ph.state, Types.CHAR);
            }

            ps.executeUpdate();
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
        }
        finally
        {
            closeStatement(ps);
            setBusy(false);
        }
        // The modified flag is cleared only after the update executes without error.
        ph.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
