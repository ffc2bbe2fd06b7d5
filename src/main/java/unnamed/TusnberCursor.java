/*
 * Reads rows of the TUSNBER table into DepartmentUserRecord objects, and deletes or updates the
 * row the cursor is positioned on with positioned SQL (WHERE CURRENT OF the result set's cursor
 * name). open2 prepares the fixed column list plus a caller-supplied clause and keeps the result
 * set open, mapped by TusnberRowMapper. select2 runs the same query, fetches every row and closes.
 * deleteFetched9 and updateFetched9 need an open cursor with a fetched row, so open2 and a fetch
 * must come before them. On a remote cursor whose beginCall fails, each operation is queued by
 * name through scheduleCall, and invoke maps the delete and update names back to these methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

// CHECKSTYLE:OFF
public final class TusnberCursor extends AbstractCursor {

    public TusnberCursor() {
        super();
    }

    public TusnberCursor(JdbcConnection cnEAB30) {
        super(cnEAB30);
    }

    @Override
   public final void invoke(String method, Object[] args) throws Exception {
        // The names matched here are the same strings passed to scheduleCall; "open(String)" and
        // "select(String)" are not matched and go to super.invoke.
        if (method.equals("deleteFetched()")) {
            deleteFetched9();
        } else if (method.equals("updateFetched()")) {
            updateFetched9();
        } else {
            super.invoke(method, args);
        }
    }

    @Override
   public final Modifiable createDataObject() {
        // The cast holds because newDataObject in this class returns a DepartmentUserRecord. The
        // record gets the raw connection field, which may be null, not the fallback chosen by
        // getConnection.
        DepartmentUserRecord obj = (DepartmentUserRecord) newDataObject();
        obj.setConnection(connection); // set the connection for the available record.
        return obj;
    }

    /**
     *  Set the busy flag on this remote object
     */
    @Override
   public final void setBusy(boolean b) {
        super.setBusy(b);
    }

    /**
     *  Delete the current fetched row from TUSNBER.
     */
    public final void deleteFetched9() throws DAException {
        // The call is queued and skipped only when beginCall returns false and the cursor is
        // remote; a non-remote cursor runs even if beginCall fails.
        if ((!beginCall()) && remote) {
            scheduleCall("deleteFetched()", null);
            return;
        }
        PreparedStatement ps = null;
        try {
            if (!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if (!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            // Deletes exactly the row the result set is positioned on, named by its JDBC cursor
            // name, in the table under DepartmentUserRecord's schema prefix.
            ps = this.getConnection().getConnection().prepareStatement("DELETE FROM " + DepartmentUserRecord.getSchemaPrefix() + "TUSNBER WHERE CURRENT OF " + resultSet.getCursorName());
            ps.executeUpdate();
        }
        catch(SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", ex);
        }
        finally {
            // Runs on success and on every throw, including CURSOR_NOT_OPEN and ROW_NOT_FETCHED,
            // so the statement is released and the busy flag is cleared.
            closeStatement(ps);
            setBusy(false);
        }
        // Reached only after a successful delete. The row no longer counts as fetched, so a repeat
        // delete or update throws ROW_NOT_FETCHED until the next fetch, and unsaved edits on the
        // record are dropped.
        setFetched(false);
        getRecord().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    
   public final DepartmentUserRecord getRecord() {
        return (DepartmentUserRecord) currentObject;
    }

    @Override
   public final JdbcConnection getConnection() {
        // Lookup order: the cursor's own connection, then DepartmentUserRecord's default, then the
        // JdbcConnection instance.
        if (connection != null) {
            return connection;
        }
        else if (DepartmentUserRecord.getDefaultConnection() != null) {
            return DepartmentUserRecord.getDefaultConnection();
        } else {
            return JdbcConnection.getInstance();
        }
    }

   public static final String buildSelectSql() {
        // The trailing space lets an appended clause such as "WHERE T1.DEPCOD = 'A1'" join the
        // alias T1 cleanly.
        return new StringBuffer("SELECT T1.DEPCOD,                    T1.USERCOD         FROM " + DepartmentUserRecord.getSchemaPrefix() + "TUSNBER T1 ").toString();
    }

    @Override
   public final Modifiable newDataObject() {
        return new DepartmentUserRecord();
    }

    /**
     *  Open the cursor and feed it with the passed select clause.
     */

    @Override
   public final void open2(String selectParameter) throws DAException {
        if ((!beginCall()) && remote) {
            scheduleCall("open(String)", new Object[] { selectParameter });
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Reopening releases the current result set before a new query replaces it.
            if (isOpen())
                this.release();
            // A null clause becomes empty, which selects every row of the table.
            if (selectParameter == null)
                selectParameter = "";
            statement = this.getConnection().getConnection().prepareStatement(buildSelectSql() + selectParameter);
            // Called after prepare and before executeQuery, so whatever limits it sets on
            // statement apply to this query.
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new TusnberRowMapper();
            setOpen(true);
        }
        catch(SQLException ex) {
            throw new DAException("OPEN_FAILED", ex);
        }
        finally {
            setBusy(false);
        }
        exceptionNotifier.traceNull("open(String)");
    }

    /**
     *  Perform a select and automatically fetch all the records.
     */
    @Override
   public final void select2(String selectParameter) throws DAException {
        if ((!beginCall()) && remote) {
            scheduleCall("select(String)", new Object[] { selectParameter });
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (isOpen())
                this.release();
            if (selectParameter == null)
                selectParameter = "";
            statement =this.getConnection().getConnection().prepareStatement(buildSelectSql() + selectParameter);
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new TusnberRowMapper();
            // Unlike open2, every row is fetched here and the cursor is closed in finally, even
            // when the query fails.
            fetchAll();
        }
        catch(SQLException ex) {
            throw new DAException("SELECT_FAILED", ex);
        }
        finally {
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
    }

    /**
     *  Update the values of the fetched TUSNBER table.
     */
    public final void updateFetched9() throws DAException {
        if ((!beginCall()) && remote) {
            scheduleCall("updateFetched()", null);
            return;
        }
        DepartmentUserRecord buffer = getRecord();
        PreparedStatement ps = null;
        try {
            if (!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if (!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            if (!buffer.isModified())
                throw new DAException("NO_CHANGES_MADE");
            // identifierQuote is assigned on the UpdateStatement class, not on an instance, so the
            // quote string becomes shared state seen by later updates.
            if (this.getConnection().quoteIdentifiers) {
                UpdateStatement.identifierQuote = this.getConnection().identifierQuote;
            }
            // The SET list depends on which flags are set, dataId's flags first and then the
            // record's; the parameters below are bound in that same order.
            ps = this.getConnection().getConnection().prepareStatement(DepartmentUserRecord.sqlTemplate.buildUpdateCursor(DepartmentUserRecord.getSchemaPrefix(), buffer.dataId.changedFlags, buffer.changedFlags) + resultSet.getCursorName());
            // argPos counts only changed columns: if only USERCOD changed, it binds at position 1.
            int argPos = 1;
            String origValue;
            if (buffer.dataId.changedFlags[0]) {
                origValue = buffer.getDepCod();
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                }
                // DEPCOD takes at most 2 characters and USERCOD at most 3. A null or longer value
                // throws before the update runs.
                if (origValue.length() > 2)
                    throw new DAException("INVALID_LENGTH", "depcod");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            if (buffer.changedFlags[0]) {
                origValue = buffer.userCode;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                }
                if (origValue.length() > 3)
                    throw new DAException("INVALID_LENGTH", "usercod");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            ps.executeUpdate();
        }
        catch(SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", ex);
        }
        finally {
            closeStatement(ps);
            setBusy(false);
        }
        // After a successful update the record counts as unmodified, so calling again without new
        // edits throws NO_CHANGES_MADE.
        buffer.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
