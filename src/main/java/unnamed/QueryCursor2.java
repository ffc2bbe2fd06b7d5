/*
 * Runs queries against the TQUERY table and maps each row to a QueryBean, adding positioned delete
 * and update of the current row on top of AbstractCursor. Each of the four database operations
 * first calls beginCall; when that fails on a remote cursor, the call is queued by name with
 * scheduleCall and replayed through invoke. open2 leaves the result set open for fetching row by
 * row, while select2 fetches all rows and closes the cursor in its finally block. deleteFetched36
 * and updateFetched36 need an open cursor with a fetched row and act on that row with WHERE
 * CURRENT OF the result set's cursor name.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class QueryCursor2 extends AbstractCursor {
    public QueryCursor2() {
    }

    public QueryCursor2(JdbcConnection connection) {
        super(connection);
    }

    /**
     * Handles the two positioned operations here and passes every other name to
     * AbstractCursor.invoke.
     */
    public final void invoke(String method, Object[] args) throws Exception {
        if (method.equals("deleteFetched()")) {
            this.deleteFetched36();
        } else if (method.equals("updateFetched()")) {
            this.updateFetched36();
        } else {
            super.invoke(method, args);
        }

    }

    /**
     * Each new row bean receives this cursor's connection field, which may be null.
     */
    public final Modifiable createDataObject() {
        Modifiable dataObject;
        ((QueryBean) (dataObject = this.newDataObject())).setConnection(this.connection);
        return dataObject;
    }

    public final void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    public final void deleteFetched36() throws DAException {
        if (!this.beginCall() && this.remote) {
            this.scheduleCall("deleteFetched()", (Object[]) null);
        } else {
            // A local statement rather than the shared field, so the cursor's open query statement
            // is left untouched.
            PreparedStatement deleteStatement = null;
            try {
                if (!this.isOpen()) {
                    throw new DAException("CURSOR_NOT_OPEN");
                }

                if (!this.isFetched()) {
                    throw new DAException("ROW_NOT_FETCHED");
                }

                // With an empty schema prefix and cursor name C1, the statement is DELETE FROM
                // TQUERY WHERE CURRENT OF C1.
                String sql = "DELETE FROM ".concat(String.valueOf(String.valueOf(QueryBean.getSchemaPrefix())));
                sql = sql.concat("TQUERY WHERE CURRENT OF ");
                sql = sql.concat(this.resultSet.getCursorName());
                (deleteStatement = this.getConnection().getConnection().prepareStatement(sql)).executeUpdate();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
            } finally {
                closeStatement(deleteStatement);
                this.setBusy(false);
            }

            // Runs only after a successful delete: the cursor no longer has a fetched row and the
            // row bean's change state is cleared.
            this.setFetched(false);
            this.getRowObject().setModified(false);
            this.exceptionNotifier.deleteFetched();
        }
    }

    public final QueryBean getRowObject() {
        return (QueryBean) this.currentObject;
    }

    /**
     * The order differs from the bean's: the cursor's own connection first, then QueryBean's
     * default, then the singleton.
     */
    public final JdbcConnection getConnection() {
        if (this.connection != null) {
            return this.connection;
        } else {
            return QueryBean.getDefaultConnection() != null ? QueryBean.getDefaultConnection() : JdbcConnection.getInstance();
        }
    }

    /**
     * The column order fixes result set indexes 1 to 8, QUERYNAME first and QUERYSTRING4 last;
     * callers append any filter after the alias T1.
     */
    public static final String getSelectSql() {
        String sql = "SELECT T1.QUERYNAME,                    T1.NAME,                    T1.FIRSTNAME,                    T1.DISPLAY,                    T1.QUERYSTRING1,                    T1.QUERYSTRING2,                    T1.QUERYSTRING3,                    T1.QUERYSTRING4         FROM ".concat(String.valueOf(String.valueOf(QueryBean.getSchemaPrefix())));
        sql = sql.concat("TQUERY T1 ");
        return sql;
    }

    public final Modifiable newDataObject() {
        return new QueryBean();
    }

    /**
     * whereClause is appended as given after "TQUERY T1 ", so it must begin with its own keyword
     * such as WHERE; null is treated as no filter.
     */
    public final void open2(String whereClause) throws DAException {
        if (!this.beginCall() && this.remote) {
            this.scheduleCall("open(String)", new Object[]{whereClause});
        } else {
            try {
                if (this.getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                // An already open cursor is released first, so reopening discards the previous
                // result set.
                if (this.isOpen()) {
                    this.release();
                }

                if (whereClause == null) {
                    whereClause = "";
                }

                this.statement = this.getConnection().getConnection().prepareStatement(getSelectSql().concat(String.valueOf(String.valueOf(whereClause))));
                // Called between preparing and executing, so it can configure the statement before
                // the query runs.
                this.applyLimits();
                this.resultSet = this.statement.executeQuery();
                this.resultMapper = new ItemRowMapper2();
                this.setOpen(true);
            } catch (SQLException e) {
                throw new DAException("OPEN_FAILED", e);
            } finally {
                this.setBusy(false);
            }

            // Reached only when no exception was thrown.
            this.exceptionNotifier.traceNull("open(String)");
        }
    }

    /**
     * Prepares the statement as open2 does, but fetches every row at once and closes the cursor in
     * the finally block, even after an error.
     */
    public final void select2(String whereClause) throws DAException {
        if (!this.beginCall() && this.remote) {
            this.scheduleCall("select(String)", new Object[]{whereClause});
        } else {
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

                this.statement = this.getConnection().getConnection().prepareStatement(getSelectSql().concat(String.valueOf(String.valueOf(whereClause))));
                this.applyLimits();
                this.resultSet = this.statement.executeQuery();
                this.resultMapper = new ItemRowMapper2();
                this.fetchAll();
            } catch (SQLException e) {
                throw new DAException("SELECT_FAILED", e);
            } finally {
                this.close();
                this.setBusy(false);
            }

            this.exceptionNotifier.traceNull("select(String)");
        }
    }

    /**
     * Writes the fetched row's changed columns back through a positioned update; an unmodified
     * bean throws NO_CHANGES_MADE.
     */
    public final void updateFetched36() throws DAException {
        if (!this.beginCall() && this.remote) {
            this.scheduleCall("updateFetched()", (Object[]) null);
        } else {
            QueryBean row = this.getRowObject();
            PreparedStatement updateStatement = null;

            try {
                if (!this.isOpen()) {
                    throw new DAException("CURSOR_NOT_OPEN");
                }

                if (!this.isFetched()) {
                    throw new DAException("ROW_NOT_FETCHED");
                }

                if (!row.isModified()) {
                    throw new DAException("NO_CHANGES_MADE");
                }

                // Sets a static quote character on UpdateStatement, shared by every builder,
                // before the SQL is generated; when quoting is off, the previous value stays.
                if (this.getConnection().quoteIdentifiers) {
                    UpdateStatement.identifierQuote = this.getConnection().identifierQuote;
                }

                // Key-field flags come from row.dataId and data-column flags from row.changeFlags;
                // the cursor name is appended after the generated text.
                String sql = QueryBean.metadata.buildUpdateCursor(QueryBean.getSchemaPrefix(),
                        row.dataId.changedFlags, row.changeFlags);
                updateStatement = this.getConnection().getConnection().prepareStatement(sql.concat(String.valueOf(String.valueOf(this.resultSet.getCursorName()))));
                // Parameters are bound in column order, skipping unflagged columns: with only NAME
                // and DISPLAY flagged, NAME is 1 and DISPLAY is 2.
                int index = 1;
                // The three key fields are not nullable and are limited to 150, 40 and 30
                // characters.
                if ((row.dataId.changedFlags[0])) {
                    if (row.getQueryName() == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
                    }

                    if (row.getQueryName().length() > 150) {
                        throw new DAException("INVALID_LENGTH", "queryname");
                    }

                    updateStatement.setObject(index++, row.getQueryName(), Types.VARCHAR);
                }

                if (row.dataId.changedFlags[1]) {
                    if (row.getName() == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "name");
                    }

                    if (row.getName().length() > 40) {
                        throw new DAException("INVALID_LENGTH", "name");
                    }

                    updateStatement.setObject(index++, row.getName(), Types.VARCHAR);
                }

                if (row.dataId.changedFlags[2]) {
                    if (row.getFirstName() == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                    }

                    if (row.getFirstName().length() > 30) {
                        throw new DAException("INVALID_LENGTH", "firstname");
                    }

                    updateStatement.setObject(index++, row.getFirstName(), Types.VARCHAR);
                }

                // DISPLAY is a one-character CHAR and QUERYSTRING1 takes up to 255 characters;
                // both are required.
                if (row.changeFlags[0]) {
                    if (row.display == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "display");
                    }

                    if (row.display.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "display");
                    }

                    updateStatement.setObject(index++, row.display, Types.CHAR);
                }

                if (row.changeFlags[1]) {
                    if (row.queryString1 == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
                    }

                    if (row.queryString1.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "querystring1");
                    }

                    updateStatement.setObject(index++, row.queryString1, Types.VARCHAR);
                }

                // QUERYSTRING2 to QUERYSTRING4 are nullable: a null value is bound as SQL NULL
                // instead of throwing.
                if (row.changeFlags[2]) {
                    if (row.queryString2 == null) {
                        updateStatement.setNull(index++, Types.VARCHAR);
                    } else {
                        if (row.queryString2.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "querystring2");
                        }

                        updateStatement.setObject(index++, row.queryString2, Types.VARCHAR);
                    }
                }

                if (row.changeFlags[3]) {
                    if (row.queryString3 == null) {
                        updateStatement.setNull(index++, Types.VARCHAR);
                    } else {
                        if (row.queryString3.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "querystring3");
                        }

                        updateStatement.setObject(index++, row.queryString3, Types.VARCHAR);
                    }
                }

                if (row.changeFlags[4]) {
                    if (row.queryString4 == null) {
                        // The last column does not advance index, since nothing is bound after it.
                        updateStatement.setNull(index, Types.VARCHAR);
                    } else {
                        if (row.queryString4.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "querystring4");
                        }

                        updateStatement.setObject(index, row.queryString4, Types.VARCHAR);
                    }
                }

                updateStatement.executeUpdate();
                updateStatement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
            } finally {
                closeStatement(updateStatement);
                this.setBusy(false);
            }

            // Cleared only after a successful update, so a failed write keeps the row's changes
            // pending.
            row.setModified(false);
            this.exceptionNotifier.updateFetched();
        }
    }
}
