/*
 * Reads, deletes and updates rows of the TASK table through a JDBC cursor, handing each row out as
 * a Task5 object. open2 and select2 build a query from getSelectPrefix plus a caller-supplied
 * tail, run it and install a RecordLoader2 as the row mapper. open2 leaves the result set open for
 * stepping, while select2 fetches every row and then closes it. deleteFetched40 and
 * updateFetched40 act on the row last fetched, using SQL WHERE CURRENT OF with the result set's
 * cursor name. Each operation starts with beginCall; on a remote cursor it may instead be queued
 * by name for invoke to replay, and each path that runs clears the busy flag in its finally block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

// Referenced classes of package unnamed:
//            Task5

public final class TaskCursor2 extends AbstractCursor {

    public TaskCursor2() {
    }

    public TaskCursor2(JdbcConnection jdbcconnection) {
        super(jdbcconnection);
    }

    // Runs a call that was scheduled by name
    public final void invoke(String s, Object aobj[]) throws Exception {
        // Only the two positioned operations are dispatched here; every other name, including the
        // "open(String)" and "select(String)" names queued below, is passed on to the superclass.
        if(s.equals("deleteFetched()")) {
            deleteFetched40();
        } else
        if(s.equals("updateFetched()")) {
            updateFetched40();
        } else {
            super.invoke(s, aobj);
        }
    }

    public final Modifiable createDataObject() {
        Task5 task5;
        (task5 = (Task5)newDataObject()).setConnection(connection);
        return task5;
    }

    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    public final void deleteFetched40()
        throws DAException {
        // When beginCall returns false on a remote cursor, the delete is only queued under the
        // name invoke recognises, and nothing is executed now.
        if(!beginCall() && remote) {
            scheduleCall("deleteFetched()", null);
            return;
        }
        PreparedStatement preparedstatement = null;
        try {
            if(!isOpen()) {
                throw new DAException("CURSOR_NOT_OPEN");
            }
            // The open check comes before the fetched check, so a closed cursor reports
            // CURSOR_NOT_OPEN even when no row was fetched.
            if(!isFetched()) {
                throw new DAException("ROW_NOT_FETCHED");
            }
            (preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(Task5.getPrefix()).append("\"TASK\" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString())).executeUpdate();
        } catch(SQLException sqlexception) {
            // The SQL error is wrapped, and the finally block still closes the statement and
            // clears busy.
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
        }
        finally {
            closeStatement(preparedstatement);
            setBusy(false);
        }
        // Reached only after a successful delete. Clearing the fetched flag makes a second delete
        // or update at the same position fail with ROW_NOT_FETCHED.
        setFetched(false);
        getCursor().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    public final Task5 getCursor() {
        return (Task5)currentObject;
    }

    /**
     * Looks in three places in turn: Task5's default connection, then this cursor's own field,
     * then JdbcConnection.getInstance(). A default set on Task5 therefore overrides a connection
     * given to the constructor.
     */
    public final JdbcConnection getConnection() {
        if(Task5.getDefaultConnection() != null) {
            return Task5.getDefaultConnection();
        }
        if(connection != null) {
            return connection;
        } else {
            return JdbcConnection.getInstance();
        }
    }

    /**
     * Lists the seven columns in a fixed order, PRIMKEY first and RESULTAT last, under the alias
     * T1. The Task5 prefix goes directly before "TASK", so the caller's tail can name columns as
     * T1."ETAT" and so on.
     */
    public static final String getSelectPrefix() {
        return (new StringBuffer()).append("SELECT T1.\"PRIMKEY\",                    T1.\"ETAT\",                    T1.\"DEBUT\",                    T1.\"FIN\",                    T1.\"INTITULE\",                    T1.\"DESCRIPTION\",                    T1.\"RESULTAT\"         FROM ")
                .append(Task5.getPrefix())
                .append("\"TASK\" T1 ")
                .toString();
    }

    public final Modifiable newDataObject() {
        return new Task5();
    }

    public final void open2(String s)
        throws DAException {
        if(!beginCall() && remote) {
            scheduleCall("open(String)", new Object[]{
                s
            });
            return;
        }
        try {
            if(getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Reopening releases the previous statement and result set first, so only one query is
            // live per cursor.
            if(isOpen()) {
                release();
            }
            // A null tail becomes empty text, which selects every row of the table.
            if(s == null) {
                s = "";
            }
            // The tail is joined to the prefix as plain SQL text. For example, the tail WHERE
            // T1."ETAT" = 'A' ends up after the FROM clause.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(getSelectPrefix()).append(s).toString());
            // Applied after the statement is prepared and before it is executed, so the limits act
            // on this query.
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new RecordLoader2();
            setOpen(true);
        } catch(SQLException sqlexception) {
            throw new DAException("OPEN_FAILED", sqlexception);
        }
        finally {
            setBusy(false);
        }
        // Skipped whenever the open fails, because the exception leaves the method first.
        exceptionNotifier.traceNull("open(String)");
    }

    /**
     * Runs the same query as open2, but fetches every row at once instead of leaving the cursor
     * open.
     */
    public final void select2(String s)
        throws DAException {
        if(!beginCall() && remote) {
            scheduleCall("select(String)", new Object[]{
                s
            });
            return;
        }
        try {
            if(getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if(isOpen()) {
                release();
            }
            if(s == null) {
                s = "";
            }
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(getSelectPrefix()).append(s).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new RecordLoader2();
            fetchAll();
        } catch(SQLException sqlexception) {
            throw new DAException("SELECT_FAILED", sqlexception);
        }
        finally {
            // Closes in the finally block, so the cursor is never left open after select2, whether
            // it succeeds or fails.
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
    }

    public final void updateFetched40()
        throws DAException {
        if(!beginCall() && remote) {
            scheduleCall("updateFetched()", null);
            return;
        }
        Task5 task5 = getCursor();
        PreparedStatement preparedstatement = null;
        try {
            if(!isOpen()) {
                throw new DAException("CURSOR_NOT_OPEN");
            }
            if(!isFetched()) {
                throw new DAException("ROW_NOT_FETCHED");
            }
            // A row with no changes fails here, before any statement is prepared.
            if(!task5.isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            // The quote is stored in a static field of UpdateStatement, so it is shared by every
            // update built after this point.
            if(getConnection().quoteIdentifiers) {
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            }
            // The SET list comes from the dirty and changed flags, and the cursor name is appended
            // last. The binds below must follow the same column order.
            preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(Task5.metadata.buildUpdateCursor(Task5.getPrefix(), task5.dataId.dirtyFlags, task5.changed)).append(resultSet.getCursorName()).toString());
            // i is the next parameter index. For example, if primkey, etat and fin changed, they
            // bind to 1, 2 and 3.
            int i = 1;
            // primkey is keyed on dirtyFlags rather than changed, and when present it always takes
            // index 1.
            if(task5.dataId.dirtyFlags[0]) {
                if(task5.getPrimkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                // Length limits are 10 for primkey, 1 for etat and 255 for the three text columns.
                if(task5.getPrimkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                i++;
                preparedstatement.setObject(1, task5.getPrimkey(), Types.CHAR);
            }
            if(task5.changed[0]) {
                if(task5.etat == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");
                }
                if(task5.etat.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "etat");
                }
                preparedstatement.setObject(i++, task5.etat, Types.CHAR);
            }
            // The debut and fin dates must not be null, while intitule, description and resultat
            // are bound as SQL NULL when empty.
            if(task5.changed[1]) {
                if(task5.debut == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "debut");
                }
                preparedstatement.setDate(i++, task5.debut);
            }
            if(task5.changed[2]) {
                if(task5.fin == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "fin");
                }
                preparedstatement.setDate(i++, task5.fin);
            }
            if(task5.changed[3]) {
                if(task5.intitule == null) {
                    preparedstatement.setNull(i++, Types.VARCHAR);
                } else {
                    if(task5.intitule.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "intitule");
                    }
                    preparedstatement.setObject(i++, task5.intitule, Types.VARCHAR);
                }
            }
            if(task5.changed[4]) {
                if(task5.description == null) {
                    preparedstatement.setNull(i++, Types.VARCHAR);
                } else {
                    if(task5.description.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "description");
                    }
                    preparedstatement.setObject(i++, task5.description, Types.VARCHAR);
                }
            }
            if(task5.changed[5]) {
                if(task5.resultat == null) {
                    // The last column binds at i without incrementing it, because no parameter
                    // follows.
                    preparedstatement.setNull(i, Types.VARCHAR);
                } else {
                    if(task5.resultat.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "resultat");
                    }
                    preparedstatement.setObject(i, task5.resultat, Types.VARCHAR);
                }
            }
            preparedstatement.executeUpdate();
        } catch(SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlexception);
        }
        finally {
            closeStatement(preparedstatement);
            setBusy(false);
        }
        // Only the modified flag is cleared; the row stays fetched, so it can be changed and
        // updated again.
        task5.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
