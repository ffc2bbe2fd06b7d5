/*
 * Reads and edits rows of the "tusnber" table (columns depcod and usercod) through a JDBC cursor
 * built on AbstractCursor. open2 and select2 run buildSelectSql plus a caller-supplied WHERE tail;
 * open2 leaves the cursor open for row-by-row work, while select2 fetches all rows and then closes
 * it. deleteFetched60 and updateFetched60 act on the current fetched row with positioned WHERE
 * CURRENT OF statements, so they need an open cursor and a fetched row. When beginCall fails on a
 * remote cursor, these operations are queued by name through scheduleCall and later replayed
 * through invoke.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class DepartmentUserCursor extends AbstractCursor {
    public DepartmentUserCursor() {
    }

    public DepartmentUserCursor(JdbcConnection aConnection) {
        super(aConnection);
    }

    // Runs a call that was scheduled by its method name.
    public void invoke(String aMethodName, Object[] aParameters) throws Exception {
        // Only the two row-changing calls are routed here; queued open and select calls and any
        // other name go to the base class.
        if (aMethodName.equals("deleteFetched()")) {
            deleteFetched60();
            return;
        }
        if (aMethodName.equals("updateFetched()")) {
            updateFetched60();
            return;
        }
        super.invoke(aMethodName, aParameters);
    }

    /**
     * The row gets this cursor's own connection field, which may be null even when getConnection
     * would fall back to a default.
     */
    public Modifiable createDataObject() {
        DepartmentUserRow row = (DepartmentUserRow) newDataObject();
        row.setConnection(connection);

        return row;
    }

    public void setBusy(boolean aBusy) {
        super.setBusy(aBusy);
    }

    public void deleteFetched60() throws DAException {
        // If the call cannot start now and the cursor is remote, the delete is queued under its
        // public name and nothing touches the database; invoke later maps that name back here.
        if (!beginCall() && remote) {
            scheduleCall("deleteFetched()", null);
            return;
        }

        PreparedStatement statement = null;
        try {
            if ((isOpen()) == false)
                throw new DAException("CURSOR_NOT_OPEN");
            if ((isFetched()) == false)
                throw new DAException("ROW_NOT_FETCHED");

            // The positioned delete names the open result set's cursor, so it removes exactly the
            // row last fetched; the schema prefix is prepended directly to the quoted table name.
            statement =
                    getConnection().getConnection().prepareStatement(
                            "DELETE FROM " + DepartmentUserRow.getSchemaPrefix()
                                    + "\"tusnber\" WHERE CURRENT OF " + resultSet.getCursorName());
            statement.executeUpdate();
        } catch (SQLException exception) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", exception);
        } finally {
            // The statement is closed and the busy flag cleared even when the delete fails.
            closeStatement(statement);
            setBusy(false);
        }

        // Reached only after a successful delete: the cursor is no longer on a row, and the
        // removed row no longer counts as changed.
        setFetched(false);
        getCurrentRecord().setModified(false);

        exceptionNotifier.deleteFetched();
    }

    public DepartmentUserRow getCurrentRecord() {
        return (DepartmentUserRow) currentObject;
    }

    /**
     * Picks a connection in order: this cursor's own, then the row class default, then the shared
     * JdbcConnection instance.
     */
    public JdbcConnection getConnection() {
        if (connection != null) {
            return connection;
        }
        if (DepartmentUserRow.getDefaultConnection() != null) {
            return DepartmentUserRow.getDefaultConnection();
        }
        return JdbcConnection.getInstance();
    }

    /**
     * The text ends with the alias T1 and a trailing space, so a tail such as "WHERE T1.\"depcod\"
     * = 'AB'" can be appended directly.
     */
    public static String buildSelectSql() {
        StringBuffer result = new StringBuffer();
        result.append("SELECT T1.\"depcod\", ");
        result.append("                   T1.\"usercod\" ");
        result.append("        FROM ");
        result.append(DepartmentUserRow.getSchemaPrefix() + "\"tusnber\" T1 ");
        return result.toString();
    }

    public Modifiable newDataObject() {
        return new DepartmentUserRow();
    }

    public void open2(String aWhere) throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("open(String)", new Object[]{aWhere});
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Reopening releases the previous result set first, so one cursor holds at most one
            // query.
            if (isOpen()) {
                release();
            }

            String where = aWhere;
            // A null tail means no filter, so every row of the table is read.
            if (where == null) {
                where = "";
            }
            statement = getConnection().getConnection().prepareStatement(buildSelectSql() + where);
            // Limits are applied after the statement is prepared and before it runs, so they
            // affect this query.
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new KeyValueRowMapper();
            setOpen(true);
        } catch (SQLException exception) {
            throw new DAException("OPEN_FAILED", exception);
        } finally {
            setBusy(false);
        }
        exceptionNotifier.traceNull("open(String)");
    }

    public void select2(String aWhere) throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("select(String)", new Object[]{aWhere});
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (isOpen()) {
                release();
            }

            String where = aWhere;
            if (where == null) {
                where = "";
            }
            statement = getConnection().getConnection().prepareStatement(buildSelectSql() + where);
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new KeyValueRowMapper();
            fetchAll();
        } catch (SQLException exception) {
            throw new DAException("SELECT_FAILED", exception);
        } finally {
            // The cursor is closed even after a failure, so no positioned update or delete can
            // follow a select2.
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
    }

    public void updateFetched60() throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("updateFetched()", null);
            return;
        }

        DepartmentUserRow row = getCurrentRecord();
        PreparedStatement statement = null;
        try {
            if ((isOpen()) == false)
                throw new DAException("CURSOR_NOT_OPEN");
            if ((isFetched()) == false)
                throw new DAException("ROW_NOT_FETCHED");

            // An unchanged row is rejected instead of sending an empty UPDATE.
            if (!(row.isModified()))
                throw new DAException("NO_CHANGES_MADE");

            // identifierQuote is a static field, so setting it affects every later UPDATE built by
            // any cursor; it is changed only when this connection quotes identifiers.
            if (getConnection().quoteIdentifiers) {
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            }

            // The SET list comes from the row's two change-flag arrays, and the result set's
            // cursor name is appended so the update targets the fetched row.
            statement =
                    getConnection().getConnection().prepareStatement(
                            DepartmentUserRow.sqlTemplate.buildUpdateCursor(DepartmentUserRow.getSchemaPrefix(),
                                    row.dataId.changed, row.changedFlags) + resultSet.getCursorName());
            // Parameters are bound one per changed column in column order, depcod then usercod; if
            // only usercod changed, it binds at position 1.
            int position = 1;

            // depcod's change flag comes from row.dataId.changed and usercod's from
            // row.changedFlags, the same two arrays handed to buildUpdateCursor.
            if (row.dataId.changed[0]) {
                if (row.getDepCode() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                }
                // depcod allows at most 2 characters and usercod at most 3; longer values are
                // rejected before the database sees them.
                if (row.getDepCode().length() > 2) {
                    throw new DAException("INVALID_LENGTH", "depcod");
                }
                statement.setObject(position, row.getDepCode(), Types.CHAR);
                position += 1;
            }


            if (row.changedFlags[0]) {
                if (row.userCode == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                }
                if (row.userCode.length() > 3) {
                    throw new DAException("INVALID_LENGTH", "usercod");
                }
                statement.setObject(position, row.userCode, Types.CHAR);
            }


            statement.executeUpdate();
        } catch (SQLException exception) {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", exception);
        } finally {
            closeStatement(statement);
            setBusy(false);
        }
        // The row is marked clean only after a successful update; on failure it stays modified.
        row.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
