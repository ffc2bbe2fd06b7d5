/*
 * Runs SQL against the AUTHOR table for a cursor whose rows are AuthorRow objects. open2 and
 * select2 prepare getSelectSql plus caller-supplied text and execute it, while deleteFetched24 and
 * updateFetched24 act on the fetched row through positioned WHERE CURRENT OF statements that use
 * the result set's cursor name. Each of these operations runs inline when beginCall() returns true
 * or the cursor is not remote. Otherwise it is queued with scheduleCall under a signature string,
 * which invoke later maps back to a method. Every inline path clears the busy flag in a finally
 * block, and getConnection resolves the connection on each call.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cursor over the AUTHOR table that yields AuthorRow rows.
 */
public final class AuthorCursor extends AbstractCursor {

    /**
     * Binds the cursor to a specific connection, which getConnection prefers over any default.
     */
    public AuthorCursor(JdbcConnection connection) {
        super(connection);
    }

    /**
     * Leaves the connection unset, so getConnection falls back to AuthorRow's default connection
     * or to the shared JdbcConnection instance.
     */
    public AuthorCursor() {
        super();
    }

    /**
     * Replays calls queued by scheduleCall. The two positioned-write signatures are handled here,
     * and any other signature, including "open(String)" and "select(String)", goes to the
     * superclass dispatcher together with its arguments.
     */
    public void invoke(String signature, java.lang.Object[] args) throws Exception {
        if (signature.equals("deleteFetched()")) {
            deleteFetched24();
            return;
        }
        if (signature.equals("updateFetched()")) {
            updateFetched24();
            return;
        }
        super.invoke(signature, args);
    }

    public Modifiable createDataObject() {
        // The new row gets this cursor's own connection field, which may be null even when
        // getConnection would return a fallback.
        AuthorRow dataObject = (AuthorRow) newDataObject();
        dataObject.setConnection(connection);
        return dataObject;
    }

    public void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    public void deleteFetched24() throws com.ibm.ivj.eab.dab.DAException {
        if (beginCall() || !remote) {
            try {
                // Both checks run before any SQL, so a delete on a closed cursor or before a fetch
                // fails with CURSOR_NOT_OPEN or ROW_NOT_FETCHED and touches no data.
                if (!isOpen())
                    throw new DAException("CURSOR_NOT_OPEN");
                if (!isFetched())
                    throw new DAException("ROW_NOT_FETCHED");
                // Positioned delete: the row removed is the one the open result set is currently
                // on, named through getCursorName, with AuthorRow's schema prefix placed before
                // the quoted table name.
                PreparedStatement statement = getConnection().getConnection().prepareStatement("DELETE FROM " + AuthorRow.getSchemaPrefix() + "\"AUTHOR\" WHERE CURRENT OF " + resultSet.getCursorName());
                try {
                    statement.executeUpdate();
                } finally {
                    // Closed even when executeUpdate throws; the SQLException then reaches the
                    // outer catch.
                    statement.close();
                }
            } catch (SQLException e) {
                // Only SQLException is wrapped. The DAExceptions thrown above pass through
                // unchanged, and in both cases the busy flag is still cleared.
                throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
            } finally {
                setBusy(false);
            }
            // Reached only on success. The cursor stops counting as having a fetched row, and the
            // in-memory row is marked unmodified.
            setFetched(false);
            getCurrentRow().setModified(false);
            exceptionNotifier.deleteFetched();
        } else {
            scheduleCall("deleteFetched()", null);
        }
    }

    public AuthorRow getCurrentRow() {
        return (AuthorRow) currentObject;
    }

    /**
     * Resolution order is this cursor's connection, then AuthorRow's default connection, then
     * JdbcConnection.getInstance().
     */
    public JdbcConnection getConnection() {
        if (connection != null)
            return connection;
        if (AuthorRow.getDefaultConnection() != null)
            return AuthorRow.getDefaultConnection();
        return JdbcConnection.getInstance();
    }

    /**
     * Selects eight AUTHOR columns under the alias T1, and result positions 1 to 8 follow the
     * listed order. The text ends with a space, so constraint text such as ORDER BY T1."NAME" is
     * appended directly.
     */
    public static final String getSelectSql() {
        return "SELECT T1.\"ELEMKEY\",                    T1.\"NAME\",                    T1.\"FIRSTNAME\",                    T1.\"TYP\",                    T1.\"TITRE\",                    T1.\"E_MAIL\",                    T1.\"MAILDATE\",                    T1.\"MAILKEY\"         FROM " + AuthorRow.getSchemaPrefix() + "\"AUTHOR\" T1 ";
    }

    public Modifiable newDataObject() {
        return new AuthorRow();
    }

    /**
     * Prepares and executes the query but reads no rows. The cursor is marked open only after
     * executeQuery succeeds, so a failed open leaves isOpen false.
     */
    public void open2(String constraints) throws com.ibm.ivj.eab.dab.DAException {
        if (beginCall() || !remote) {
            try {
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                // An already open cursor is closed first, before the statement and resultSet
                // fields are reassigned below.
                if (isOpen())
                    close();
                // A null constraint means no clause at all: the bare select over the whole table.
                if (constraints == null)
                    constraints = "";
                statement = getConnection().getConnection().prepareStatement(getSelectSql() + constraints);
                // applyLimits is called between prepareStatement and executeQuery, when the new
                // statement exists but has not yet run.
                applyLimits();
                resultSet = statement.executeQuery();
                resultMapper = new ReferenceRowMapper();
                setOpen(true);
            } catch (SQLException e) {
                // An SQLException from prepare or execute becomes OPEN_FAILED. setBusy(false)
                // still runs, and traceNull is skipped because the exception leaves the method.
                throw new DAException("OPEN_FAILED", e);
            } finally {
                setBusy(false);
            }
            exceptionNotifier.traceNull("open(String)");
        } else {
            scheduleCall("open(String)", new Object[]{
                    constraints
            });
        }
    }

    /**
     * Uses the same query setup as open2, but fetchAll reads every row at once, and release runs
     * in the finally block even on failure. The cursor is never marked open here, and errors map
     * to SELECT_FAILED.
     */
    public void select2(String constraints) throws com.ibm.ivj.eab.dab.DAException {
        if (beginCall() || !remote) {
            try {
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                if (isOpen())
                    close();
                if (constraints == null)
                    constraints = "";
                statement = getConnection().getConnection().prepareStatement(getSelectSql() + constraints);
                applyLimits();
                resultSet = statement.executeQuery();
                resultMapper = new ReferenceRowMapper();
                fetchAll();
            } catch (SQLException e) {
                throw new DAException("SELECT_FAILED", e);
            } finally {
                release();
                setBusy(false);
            }
            exceptionNotifier.traceNull("select(String)");
        } else {
            scheduleCall("select(String)", new Object[]{
                    constraints
            });
        }
    }

    /**
     * Writes the current row's changed columns back through a positioned UPDATE. It requires an
     * open cursor, a fetched row and at least one change, checked in that order.
     */
    public void updateFetched24() throws com.ibm.ivj.eab.dab.DAException {
        if (beginCall() || !remote) {
            // Read before the try, so the same row object is validated, bound and finally marked
            // unmodified.
            AuthorRow data = getCurrentRow();
            PreparedStatement statement = null;
            try {
                if (!isOpen())
                    throw new DAException("CURSOR_NOT_OPEN");
                if (!isFetched())
                    throw new DAException("ROW_NOT_FETCHED");
                if (!data.isModified())
                    throw new DAException("NO_CHANGES_MADE");
                // identifierQuote is a static field of UpdateStatement, so setting it here affects
                // every statement built afterwards, not only this cursor's.
                if (getConnection().quoteIdentifiers)
                    UpdateStatement.identifierQuote = getConnection().identifierQuote;
                // The builder receives the same dirtyFlags and changed arrays that decide which
                // parameters are bound below, and the cursor name is appended to its output.
                // Parameter positions match only if both list the columns in the same order.
                statement = getConnection().getConnection().prepareStatement(AuthorRow.columnMetadata.buildUpdateCursor(AuthorRow.getSchemaPrefix(), data.data.dirtyFlags, data.changed) + resultSet.getCursorName());
                // the first four columns are tracked by the nested data object, the rest by the row itself
                int param = 1;
                // param advances only for columns that are bound, so positions stay dense. If only
                // dirtyFlags[1] and changed[1] are set, name goes to parameter 1 and email to
                // parameter 2.
                if (data.data.dirtyFlags[0]) {
                    // The four columns held by the nested data object must be non-null, and their
                    // lengths are capped at 10, 40, 30 and 1 characters for elemkey, name,
                    // firstname and typ.
                    if (data.getElemkey() == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                    if (data.getElemkey().length() > 10)
                        throw new DAException("INVALID_LENGTH", "elemkey");
                    statement.setObject(param, data.getElemkey(), Types.CHAR);
                    param++;
                }
                if (data.data.dirtyFlags[1]) {
                    if (data.getName() == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "name");
                    if (data.getName().length() > 40)
                        throw new DAException("INVALID_LENGTH", "name");
                    statement.setObject(param, data.getName(), Types.VARCHAR);
                    param++;
                }
                if (data.data.dirtyFlags[2]) {
                    if (data.getFirstname() == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                    if (data.getFirstname().length() > 30)
                        throw new DAException("INVALID_LENGTH", "firstname");
                    statement.setObject(param, data.getFirstname(), Types.VARCHAR);
                    param++;
                }
                if (data.data.dirtyFlags[3]) {
                    if (data.getTyp() == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                    if (data.getTyp().length() > 1)
                        throw new DAException("INVALID_LENGTH", "typ");
                    statement.setObject(param, data.getTyp(), Types.CHAR);
                    param++;
                }
                // The last four columns accept null, written as SQL NULL of the matching type.
                // Only non-null values are length-checked: 40 for title, 70 for email and 10 for
                // mailKey.
                if (data.changed[0]) {
                    if (data.title == null) {
                        statement.setNull(param, Types.VARCHAR);
                        param++;
                    } else {
                        if (data.title.length() > 40)
                            throw new DAException("INVALID_LENGTH", "titre");
                        statement.setObject(param, data.title, Types.VARCHAR);
                        param++;
                    }
                }
                if (data.changed[1]) {
                    if (data.email == null) {
                        statement.setNull(param, Types.VARCHAR);
                        param++;
                    } else {
                        if (data.email.length() > 70)
                            throw new DAException("INVALID_LENGTH", "e_mail");
                        statement.setObject(param, data.email, Types.VARCHAR);
                        param++;
                    }
                }
                if (data.changed[2]) {
                    // mailDate has no length check and is bound as TIMESTAMP either way.
                    if (data.mailDate == null) {
                        statement.setNull(param, Types.TIMESTAMP);
                        param++;
                    } else {
                        statement.setObject(param, data.mailDate, Types.TIMESTAMP);
                        param++;
                    }
                }
                // mailKey is the final possible parameter, so param is not advanced after it.
                if (data.changed[3]) {
                    if (data.mailKey == null) {
                        statement.setNull(param, Types.CHAR);
                    } else {
                        if (data.mailKey.length() > 10)
                            throw new DAException("INVALID_LENGTH", "mailkey");
                        statement.setObject(param, data.mailKey, Types.CHAR);
                    }
                }
                statement.executeUpdate();
                statement.close();
            } catch (SQLException e) {
                // Validation DAExceptions pass through unwrapped, and only SQLException becomes
                // ERROR_IN_METHOD. The finally block still closes the statement and clears the
                // busy flag.
                throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
            } finally {
                closeStatement(statement);
                setBusy(false);
            }
            // Reached only after executeUpdate succeeds, so a failed update leaves the row marked
            // modified.
            data.setModified(false);
            exceptionNotifier.updateFetched();
        } else {
            scheduleCall("updateFetched()", null);
        }
    }
}
