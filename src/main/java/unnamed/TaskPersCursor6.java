/*
 * Runs a cursor over the TASKPERS table whose rows become TaskPers2 objects. open2 keeps a query
 * open for row-by-row use, while select2 loads every matching row and closes again.
 * deleteCurrentRow and updateCurrentRow change the current row in place through WHERE CURRENT OF
 * the result set's cursor name, so they need an open cursor and a fetched row. Each of these four
 * methods first calls beginCall; when that returns false on a remote cursor, it queues the call
 * under a method name and returns, and invoke maps the queued delete and update names back to the
 * local methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class TaskPersCursor6 extends AbstractCursor {

    @Override
    public final void invoke(String method, Object[] args) throws Exception {
        // Names are matched exactly, including the trailing "()", against the strings that
        // deleteCurrentRow and updateCurrentRow pass to scheduleCall.
        if (method.equals("deleteFetched()")) {
            this.deleteCurrentRow();
        } else if (method.equals("updateFetched()")) {
            this.updateCurrentRow();
        } else {
            super.invoke(method, args);
        }

    }

    @Override
    public final Modifiable createDataObject() {
        // Attaches the cursor's own connection field, which may be null, rather than the fallback
        // chain of getConnection.
        TaskPers2 row = (TaskPers2) this.newDataObject();
        row.setConnection(this.connection);
        return row;
    }

    @Override
    public final void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    public final void deleteCurrentRow() throws DAException {
        // A queued call returns at once without touching the database or the busy flag.
        if(!beginCall() && remote) {
            scheduleCall("deleteFetched()", null);
            return;
        }

        PreparedStatement statement = null;
        try {
            if (!this.isOpen()) {
                throw new DAException("CURSOR_NOT_OPEN");
            }

            if (!this.isFetched()) {
                throw new DAException("ROW_NOT_FETCHED");
            }

            // The positioned delete removes whatever row the open result set currently sits on, so
            // it depends on the cursor left open by open2.
            statement = this.getConnection().getConnection().prepareStatement("DELETE FROM " + TaskPers2.getSchemaPrefix() + "TASKPERS WHERE CURRENT OF " + this.resultSet.getCursorName());
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
        } finally {
            closeStatement(statement);
            this.setBusy(false);
        }

        // Clearing the fetched flag makes a second delete or update throw ROW_NOT_FETCHED until
        // another row is fetched. These steps and the notification run only on success, because
        // any exception leaves the method first.
        this.setFetched(false);
        this.getCurrentRow().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    public final TaskPers2 getCurrentRow() {
        return (TaskPers2)this.currentObject;
    }

    /**
     * Falls back from the cursor's own connection to the TaskPers2 default and then to the
     * JdbcConnection instance, so the null check in open2 fires only if all three are null.
     */
    public final JdbcConnection getConnection() {
        if (this.connection != null) {
            return this.connection;
        } else if (TaskPers2.getDefaultConnection() != null) {
            return TaskPers2.getDefaultConnection();
        } else {
            return JdbcConnection.getInstance();
        }
    }

    /**
     * The text ends with a space after the alias T1, so a where clause such as "WHERE T1.ETAT =
     * 'A'" can be appended directly. Column order is NAME, FIRSTNAME, TYP, TASKKEY, ETAT.
     */
    public static final String buildSelectSql() {
        return "SELECT T1.NAME,                    T1.FIRSTNAME,                    T1.TYP,                    T1.TASKKEY,                    T1.ETAT         FROM "
                + TaskPers2.getSchemaPrefix() + "TASKPERS T1 ";
    }

    @Override
    public final Modifiable newDataObject() {
        return new TaskPers2();
    }

    public final void open2(String whereClause) throws DAException {
        if(!beginCall() && remote) {
            scheduleCall("open(String)", new Object[] {whereClause});
            return;
        }

        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Reopening releases the previous statement and result set before new ones replace
            // them.
            if (this.isOpen()) {
                this.release();
            }

            // A null clause becomes empty, which selects every row of the table.
            if (whereClause == null) {
                whereClause = "";
            }

            this.statement = this.getConnection().getConnection().prepareStatement(buildSelectSql() + whereClause);
            // Limits are applied to the prepared statement before it executes.
            this.applyLimits();
            this.resultSet = this.statement.executeQuery();
            this.resultMapper = new LicenseRowLoader();
            this.setOpen(true);
        } catch (SQLException e) {
            throw new DAException("OPEN_FAILED", e);
        } finally {
            // The busy flag is cleared on success and on failure alike.
            this.setBusy(false);
        }

        exceptionNotifier.traceNull("open(String)");
    }

    public final void select2(String whereClause) throws DAException {
        if(!beginCall() && remote) {
            scheduleCall("select(String)", new Object[] {whereClause});
            return;
        }

        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            if (this.isOpen()) {
                this.release();
            }

            if (whereClause == null) {
                whereClause = "";
            }

            this.statement = this.getConnection().getConnection().prepareStatement(buildSelectSql() + whereClause);
            this.applyLimits();
            this.resultSet = this.statement.executeQuery();
            this.resultMapper = new LicenseRowLoader();
            // Every row is read here, and the finally block then closes the cursor, so no
            // positioned update or delete can follow select2.
            this.fetchAll();
        } catch (SQLException e) {
            throw new DAException("SELECT_FAILED", e);
        } finally {
            // Close runs even when the query fails.
            this.close();
            this.setBusy(false);
        }

        exceptionNotifier.traceNull("select(String)");
    }

    public final void updateCurrentRow() throws DAException {
        if(!beginCall() && remote) {
            scheduleCall("updateFetched()", null);
            return;
        }

        TaskPers2 row = this.getCurrentRow();

        PreparedStatement statement = null;
        try {
            if (!this.isOpen()) {
                throw new DAException("CURSOR_NOT_OPEN");
            }

            if (!this.isFetched()) {
                throw new DAException("ROW_NOT_FETCHED");
            }

            // An unmodified row is rejected before any SQL is built.
            if (!row.isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }

            // Sets a static quote on UpdateStatement before the UPDATE text is generated.
            if (this.getConnection().quoteIdentifiers) {
                UpdateStatement.identifierQuote = this.getConnection().identifierQuote;
            }

            // The flags passed here decide which columns appear in the SET list, and the same
            // flags drive the bindings below.
            statement = this.getConnection().getConnection().prepareStatement(TaskPers2.tableInfo.buildUpdateCursor(TaskPers2.getSchemaPrefix(), row.data.dirty, row.changed) + this.resultSet.getCursorName());
            // parameters are bound in the order the columns appear in the generated UPDATE
            int index = 1;
            // Each set column is checked for null and length before it is bound. For example, with
            // only dirty[1] and changed[1] set, firstname is bound at 1 and etat at 2.
            if (row.data.dirty[0]) {
                if (row.getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }

                if (row.getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }

                // Incrementing first and then binding parameter 1 leaves index at 2, the same
                // result as index++.
                ++index;
                statement.setObject(1, row.getName(), Types.VARCHAR);
            }

            if (row.data.dirty[1]) {
                if (row.getFirstName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }

                if (row.getFirstName().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }

                statement.setObject(index++, row.getFirstName(), Types.VARCHAR);
            }

            if (row.data.dirty[2]) {
                if (row.getTaskKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
                }

                if (row.getTaskKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "taskkey");
                }

                statement.setObject(index++, row.getTaskKey(), Types.CHAR);
            }

            // TYP and ETAT are tracked by the row's changed array rather than its data dirty
            // array, and each allows one character.
            if (row.changed[0]) {
                if (row.type == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                }

                if (row.type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "typ");
                }

                statement.setObject(index++, row.type, Types.CHAR);
            }

            if (row.changed[1]) {
                if (row.state == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");
                }

                if (row.state.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "etat");
                }

                // As the last possible parameter, etat uses index without incrementing it.
                statement.setObject(index, row.state, Types.CHAR);
            }

            statement.executeUpdate();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
        } finally {
            closeStatement(statement);
            this.setBusy(false);
        }

        // The row counts as unmodified only once the UPDATE has executed without error.
        row.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
