/*
 * Provides a cursor over the telem table. It builds a 14-column SELECT, either opens the rows or
 * fetches them all into TelemRecord3 objects, and deletes or updates the fetched row in place
 * through a positioned WHERE CURRENT OF statement. Each public operation first calls beginCall();
 * when that returns false on a remote cursor, the call is queued by name with scheduleCall and
 * later replayed through invoke. Otherwise the work runs at once, and a finally block clears the
 * busy flag. updateFetched and deleteFetched require the cursor to be open and a row to be
 * fetched.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class TelemCursor5 extends AbstractCursor {
    public TelemCursor5() {
    }

    public TelemCursor5(JdbcConnection connection) {
        super(connection);
    }

    // Runs a call that was deferred by its name.
    @Override
    public final void invoke(String methodName, Object[] methodInvokerWrapper) throws Exception {
        // Only the two parameterless names are handled here, and their argument array is ignored.
        // Every other name, including the open and select names scheduled below, goes to the
        // superclass.
        if (methodName.equals("deleteFetched()")) {
            deleteFetched();
        } else if (methodName.equals("updateFetched()")) {
            updateFetched();
        } else {
            super.invoke(methodName, methodInvokerWrapper);
        }
    }

    @Override
    public final Modifiable createDataObject() {
        Modifiable dataRecord = newDataObject();
        ((TelemRecord3) dataRecord).setConnection(connection);
        return dataRecord;
    }

    @Override
    public final void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    public final void deleteFetched() throws DAException {
        // True only when beginCall() returns false and the cursor is remote. beginCall() is called
        // in every case, even when the work then runs at once.
        if (!(beginCall() || !remote)) {
            scheduleCall("deleteFetched()", null);
        } else {

            PreparedStatement ps = null;
            try {
                if (!isOpen()) {
                    throw new DAException("CURSOR_NOT_OPEN");
                }

                if (!isFetched()) {
                    throw new DAException("ROW_NOT_FETCHED");
                }

                // Deletes the row under the open result set's cursor name, with the schema prefix
                // placed before the quoted table name.
                ps = getConnection().getConnection().prepareStatement("DELETE FROM " + TelemRecord3.getSchemaPrefix() + "\"telem\" WHERE CURRENT OF " + resultSet.getCursorName());
                ps.executeUpdate();
            } catch (SQLException se) {
                throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", se);
            } finally {
                // Closing the statement and clearing busy happen even when the delete or a
                // precondition fails. The state changes below run only after a successful delete.
                closeStatement(ps);
                setBusy(false);
            }

            // After a delete no row counts as fetched, so a second delete or update throws
            // ROW_NOT_FETCHED until the next fetch.
            setFetched(false);

            // getRecord casts the current object, so the last fetched record is the one marked
            // unmodified.
            TelemRecord3 record = getRecord();
            record.setModified(false);

            exceptionNotifier.deleteFetched();
        }
    }

    public final TelemRecord3 getRecord() {
        return ((TelemRecord3) (currentObject));
    }

    public final JdbcConnection getConnection() {
        // Falls back first to TelemRecord3's default connection and then to
        // JdbcConnection.getInstance(), so it returns null only if getInstance does.
        if (connection != null) {
            return connection;
        } else {
            return TelemRecord3.getDefaultConnection() != null
                ? TelemRecord3.getDefaultConnection()
                : JdbcConnection.getInstance();
        }
    }

    /**
     * The column order fixes the result-set indexes, from primkey at 1 to cod at 14. The text ends
     * with the alias T1 and a space, so a clause such as WHERE T1."type" = 'A' can be appended
     * directly.
     */
    public static final String buildSelectSql() {
        return "SELECT T1.\"primkey\", "
            + "                   T1.\"type\", "
            + "                   T1.\"nicon\", "
            + "                   T1.\"name\", "
            + "                   T1.\"dirname\", "
            + "                   T1.\"typelem\", "
            + "                   T1.\"ref1\", "
            + "                   T1.\"ref2\", "
            + "                   T1.\"ref3\", "
            + "                   T1.\"nbcont\", "
            + "                   T1.\"postit\", "
            + "                   T1.\"objet\", "
            + "                   T1.\"modest\", "
            + "                   T1.\"cod\" "
            + "        FROM "
            + TelemRecord3.getSchemaPrefix()
            + "\"telem\" T1 ";
    }

    @Override
    public final Modifiable newDataObject() {
        return new TelemRecord3();
    }

    /**
     * Replaces any open result with a new query: buildSelectSql followed by where, appended as
     * given, so a null where selects every row. The cursor is marked open only after executeQuery
     * succeeds, and SQL errors become OPEN_FAILED.
     */
    public final void open2(String where) throws DAException {
        if (!(beginCall() || !remote)) {
            scheduleCall("open(String)", new Object[]{where});
        } else {

            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                if (isOpen()) {
                    release();
                }

                String query = (where == null ? "" : where);

                statement = getConnection().getConnection().prepareStatement(buildSelectSql() + query);
                // applyLimits runs after the statement exists and before it executes, so its
                // limits apply to this query.
                applyLimits();

                resultSet = statement.executeQuery();
                resultMapper = new LicenseRowMapper();

                setOpen(true);
            } catch (SQLException se) {
                throw new DAException("OPEN_FAILED", se);
            } finally {
                setBusy(false);
            }

            // Tracing runs only after a successful open, because a DAException skips it.
            exceptionNotifier.traceNull("open(String)");
        }
    }

    /**
     * Runs the same query as open2 but fetches every row at once. close() runs in finally, whether
     * or not the fetch succeeded, so the cursor is not left open as it is after open2.
     */
    public final void select2(String where) throws DAException {
        if (!(beginCall() || !remote)) {
            scheduleCall("select(String)", new Object[]{where});
        } else {

            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                if (isOpen()) {
                    release();
                }

                String query = (where == null ? "" : where);

                statement = getConnection().getConnection().prepareStatement(buildSelectSql() + query);
                applyLimits();

                resultSet = statement.executeQuery();
                resultMapper = new LicenseRowMapper();

                fetchAll();
            } catch (SQLException se) {
                throw new DAException("SELECT_FAILED", se);
            } finally {
                close();
                setBusy(false);
            }

            exceptionNotifier.traceNull("select(String)");
        }
    }

    /**
     * Updates only the changed columns of the fetched row, after checking that the cursor is open,
     * a row is fetched and the record is modified. Each value is checked for null and length
     * before it is bound, and any violation throws DAException before executeUpdate runs.
     */
    public final void updateFetched() throws DAException {
        if (!(beginCall() || !remote)) {
            scheduleCall("updateFetched()", null);
        } else {
            // The record is read before the checks, so the cast happens even when the cursor turns
            // out not to be open.
            TelemRecord3 record = getRecord();

            PreparedStatement ps = null;
            try {
                if (!isOpen()) {
                    throw new DAException("CURSOR_NOT_OPEN");
                }

                if (!isFetched()) {
                    throw new DAException("ROW_NOT_FETCHED");
                }

                if (!record.isModified()) {
                    throw new DAException("NO_CHANGES_MADE");
                }

                // When the connection quotes identifiers, its quote character is written to
                // UpdateStatement's static field, which every user of that class shares.
                if (getConnection().quoteIdentifiers) {
                    UpdateStatement.identifierQuote = getConnection().identifierQuote;
                }

                // The UPDATE text is generated from the same change flags used below, so
                // placeholders and bindings must stay in this order. The primkey flag from dataId
                // comes first, then record.changedFlags 0 to 12 for type through cod.
                ps =
                    getConnection().getConnection()
                        .prepareStatement(TelemRecord3.tableSpec.buildUpdateCursor(
                            TelemRecord3.getSchemaPrefix(),
                            record.dataId.changedFlags,
                            record.changedFlags)
                            + resultSet.getCursorName());

                // columnNumber advances only for changed columns, so the placeholders are numbered
                // without gaps. If only name and ref1 changed, name binds to 1 and ref1 to 2.
                int columnNumber = 1;
                if (record.dataId.changedFlags[0]) {
                    if (record.getPrimkey() == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                    }
                    if (record.getPrimkey().length() > 10) {
                        throw new DAException("INVALID_LENGTH", "primkey");
                    }
                    ps.setObject(columnNumber++, record.getPrimkey(), Types.CHAR);

                }
                if (record.changedFlags[0]) {
                    if (record.type == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "type");
                    }
                    if (record.type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    ps.setObject(columnNumber++, record.type, Types.CHAR);
                }
                if (record.changedFlags[1]) {
                    // Integer columns get no null or length check; the value is bound boxed as an
                    // Integer.
                    ps.setObject(columnNumber++, new Integer(record.nicon), Types.INTEGER);

                }
                if (record.changedFlags[2]) {
                    if (record.name == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "name");
                    }
                    if (record.name.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "name");
                    }
                    ps.setObject(columnNumber++, record.name, Types.VARCHAR);
                }
                // Optional columns bind SQL NULL when the value is null, and only non-null values
                // are length checked. For example, a 41-character typelem fails with
                // INVALID_LENGTH.
                if (record.changedFlags[3]) {
                    if (record.dirname == null) {
                        ps.setNull(columnNumber++, Types.VARCHAR);
                    } else {
                        if (record.dirname.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "dirname");
                        }
                        ps.setObject(columnNumber++, record.dirname, Types.VARCHAR);
                    }
                }
                if (record.changedFlags[4]) {
                    if (record.typelem == null) {
                        ps.setNull(columnNumber++, Types.VARCHAR);
                    } else {
                        if (record.typelem.length() > 40) {
                            throw new DAException("INVALID_LENGTH", "typelem");
                        }
                        ps.setObject(columnNumber++, record.typelem, Types.VARCHAR);
                    }
                }
                if (record.changedFlags[5]) {
                    if (record.ref1 == null) {
                        ps.setNull(columnNumber++, Types.VARCHAR);
                    } else {
                        if (record.ref1.length() > 40) {
                            throw new DAException("INVALID_LENGTH", "ref1");
                        }
                        ps.setObject(columnNumber++, record.ref1, Types.VARCHAR);
                    }
                }
                if (record.changedFlags[6]) {
                    if (record.ref2 == null) {
                        ps.setNull(columnNumber++, Types.VARCHAR);
                    } else {
                        if (record.ref2.length() > 40) {
                            throw new DAException("INVALID_LENGTH", "ref2");
                        }
                        ps.setObject(columnNumber++, record.ref2, Types.VARCHAR);
                    }
                }
                if (record.changedFlags[7]) {
                    if (record.ref3 == null) {
                        ps.setNull(columnNumber++, Types.VARCHAR);
                    } else {
                        if (record.ref3.length() > 40) {
                            throw new DAException("INVALID_LENGTH", "ref3");
                        }
                        ps.setObject(columnNumber++, record.ref3, Types.VARCHAR);
                    }
                }
                if (record.changedFlags[8]) {
                    ps.setObject(columnNumber++, new Integer(record.nbcont), Types.INTEGER);

                }
                if (record.changedFlags[9]) {
                    if (record.postit == null) {
                        ps.setNull(columnNumber++, Types.VARCHAR);
                    } else {
                        if (record.postit.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "postit");
                        }
                        ps.setObject(columnNumber++, record.postit, Types.VARCHAR);
                    }
                }
                if (record.changedFlags[10]) {
                    if (record.objet == null) {
                        ps.setNull(columnNumber++, Types.VARCHAR);
                    } else {
                        if (record.objet.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "objet");
                        }
                        ps.setObject(columnNumber++, record.objet, Types.VARCHAR);
                    }
                }
                // Like primkey, type and name, modest and cod reject null instead of binding SQL
                // NULL, and allow at most one character.
                if (record.changedFlags[11]) {
                    if (record.modest == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                    }
                    if (record.modest.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "modest");
                    }
                    ps.setObject(columnNumber++, record.modest, Types.CHAR);
                }
                if (record.changedFlags[12]) {
                    if (record.cod == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                    }
                    if (record.cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    // cod is the last possible parameter, so it uses columnNumber without
                    // incrementing it.
                    ps.setObject(columnNumber, record.cod, Types.CHAR);
                }
                ps.executeUpdate();
                ps.close();
            } catch (SQLException se) {
                throw new DAException("ERROR_IN_METHOD", "updateFetched() ", se);
            } finally {
                closeStatement(ps);
                setBusy(false);
            }

            // Cleared only after a successful update, so after a failure the record stays modified
            // and can be updated again.
            record.setModified(false);
            exceptionNotifier.updateFetched();
        }
    }
}
