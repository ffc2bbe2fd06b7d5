/*
 * Runs queries over the LICKEY table and lets callers delete or update the row the cursor
 * currently sits on through positioned WHERE CURRENT OF statements. open2 leaves the result set
 * open for row-by-row fetching, while select2 reads every row and closes at once; both use
 * buildSelectSql plus a caller-supplied clause. Each operation either runs or, when beginCall
 * fails on a remote cursor, is queued with scheduleCall under a signature string. invoke replays
 * the two positioned operations and hands every other signature to the superclass. Row objects are
 * LicKey2 instances bound to this cursor's connection.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class LicKeyCursor2 extends AbstractCursor {
    public LicKeyCursor2() {
    }
    
    public LicKeyCursor2(final JdbcConnection connection) {
        super(connection);
    }
    
    // Runs a deferred call identified by its signature
    @Override
    public final void invoke(final String signature, final Object[] container) throws Exception {
        // Only the positioned delete and update are dispatched here; open(String), select(String)
        // and any other signature go to the superclass.
        if (signature.equals("deleteFetched()")) {
            this.deleteFetched41();
            return;
        }
        if (signature.equals("updateFetched()")) {
            this.updateFetched41();
            return;
        }
        super.invoke(signature, container);
    }
    
    @Override
    public final Modifiable createDataObject() {
        // Each row object is created through newDataObject and given the cursor's own connection
        // field, which may be null.
        final Modifiable db;
        ((LicKey2)(db = this.newDataObject())).setConnection(this.connection);
        return db;
    }
    
    @Override
    public final void setBusy(final boolean busy) {
        super.setBusy(busy);
    }
    
    public final void deleteFetched41() throws DAException {
        // When beginCall fails on a remote cursor, the delete is queued under deleteFetched() and
        // nothing else happens; otherwise it proceeds.
        if (!this.beginCall() && this.remote) {
            this.scheduleCall("deleteFetched()", null);
            return;
        }
        try {
            if (!this.isOpen()) {
                throw new DAException("CURSOR_NOT_OPEN");
            }
            if (!this.isFetched()) {
                throw new DAException("ROW_NOT_FETCHED");
            }
            // Deletes the row under the JDBC cursor named by the open result set, in the LicKey2
            // schema; the checks above require both an open cursor and a fetched row.
            final PreparedStatement statement;
            (statement = this.getConnection().getConnection().prepareStatement("DELETE FROM " + LicKey2.getSchema() + "LICKEY WHERE CURRENT OF " + this.resultSet.getCursorName())).executeUpdate();
        }
        catch (SQLException exception) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", exception);
        }
        finally {
            this.setBusy(false);
        }
        // After the delete there is no current row, so fetched is cleared and the row object
        // marked unmodified before listeners hear of it.
        this.setFetched(false);
        this.getCurrentRow().setModified(false);
        this.exceptionNotifier.deleteFetched();
    }
    
    public final LicKey2 getCurrentRow() {
        return (LicKey2)this.currentObject;
    }
    
    /**
     * Prefers the connection given to this cursor, then LicKey2's default connection, then the
     * global instance.
     */
    @Override
    public final JdbcConnection getConnection() {
        if (this.connection != null) {
            return this.connection;
        }
        if (LicKey2.getDefaultConnection() != null) {
            return LicKey2.getDefaultConnection();
        }
        return JdbcConnection.getInstance();
    }
    
    /**
     * Columns come back in the fixed order PRIMKEY, ORIGINKEY, TYPE, RELEASE, VERSION, NAME,
     * FIRSTNAME, GLOBALKEY as positions 1 to 8. Any clause is appended right after the alias T1,
     * so it must bring its own WHERE or ORDER BY keyword.
     */
    public static final String buildSelectSql() {
        return "SELECT T1.PRIMKEY,                    T1.ORIGINKEY,                    T1.TYPE,                    T1.RELEASE,                    T1.VERSION,                    T1.NAME,                    T1.FIRSTNAME,                    T1.GLOBALKEY         FROM " + LicKey2.getSchema() + "LICKEY T1 ";
    }
    
    @Override
    public final Modifiable newDataObject() {
        return new LicKey2();
    }
    
    public final void open2(String where_clause) throws DAException {
        if (!this.beginCall() && this.remote) {
            this.scheduleCall("open(String)", new Object[] { where_clause });
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Reopening releases the previous open cursor first; a null clause is treated as
            // empty, so no condition is added.
            if (this.isOpen()) {
                this.release();
            }
            if (where_clause == null) {
                where_clause = "";
            }
            this.statement = this.getConnection().getConnection().prepareStatement(buildSelectSql() + where_clause);
            // applyLimits runs between prepare and execute, so whatever it sets on the statement
            // takes effect for this query.
            this.applyLimits();
            this.resultSet = this.statement.executeQuery();
            this.resultMapper = new RecordReader();
            // open2 stops here with the cursor open for fetching; select2 instead reads everything
            // and closes.
            this.setOpen(true);
        }
        catch (SQLException exception) {
            throw new DAException("OPEN_FAILED", exception);
        }
        finally {
            this.setBusy(false);
        }
        this.exceptionNotifier.traceNull("open(String)");
    }
    
    public final void select2(String where_clause) throws DAException {
        if (!this.beginCall() && this.remote) {
            this.scheduleCall("select(String)", new Object[] { where_clause });
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (this.isOpen()) {
                this.release();
            }
            if (where_clause == null) {
                where_clause = "";
            }
            this.statement = this.getConnection().getConnection().prepareStatement(buildSelectSql() + where_clause);
            this.applyLimits();
            this.resultSet = this.statement.executeQuery();
            this.resultMapper = new RecordReader();
            // Reads every row at once; the finally block closes the cursor on success and failure
            // alike, so nothing is left open after select2.
            this.fetchAll();
        }
        catch (SQLException exception) {
            throw new DAException("SELECT_FAILED", exception);
        }
        finally {
            this.close();
            this.setBusy(false);
        }
        this.exceptionNotifier.traceNull("select(String)");
    }
    
    public final void updateFetched41() throws DAException {
        if (!this.beginCall() && this.remote) {
            this.scheduleCall("updateFetched()", null);
            return;
        }
        final LicKey2 update = this.getCurrentRow();
        try {
            if (!this.isOpen()) {
                throw new DAException("CURSOR_NOT_OPEN");
            }
            if (!this.isFetched()) {
                throw new DAException("ROW_NOT_FETCHED");
            }
            // A fetched row with no edits is refused, so no UPDATE without changes is sent.
            if (!update.isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            // The quote character is copied into a static field of UpdateStatement, so it applies
            // to every SQL text built afterwards, not just this one.
            if (this.getConnection().quoteIdentifiers) {
                UpdateStatement.identifierQuote = this.getConnection().identifierQuote;
            }
            // The statement is built from the key flags and the column flags, and the cursor name
            // is appended to complete the WHERE CURRENT OF clause; parameters below are bound in
            // the same column order.
            final PreparedStatement statement = this.getConnection().getConnection().prepareStatement(LicKey2.keyDescriptor.buildUpdateCursor(LicKey2.getSchema(), update.dataId.changedFlags, update.changed) + this.resultSet.getCursorName());
            // Example: with only NAME and GLOBALKEY flagged, NAME binds at 1 and GLOBALKEY at 2.
            // Type code 1 is java.sql.Types.CHAR and 12 is VARCHAR.
            int parmIndex = 1;
            if (update.dataId.changedFlags[0]) {
                if (update.getPrimKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if (update.getPrimKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                statement.setObject(parmIndex++, update.getPrimKey(), 1);
            }
            if (update.changed[0]) {
                if (update.originKey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
                }
                if (update.originKey.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "originkey");
                }
                statement.setObject(parmIndex++, update.originKey, 1);
            }
            if (update.changed[1]) {
                if (update.type == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                }
                if (update.type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "type");
                }
                statement.setObject(parmIndex++, update.type, 1);
            }
            if (update.changed[2]) {
                if (update.release == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "release");
                }
                if (update.release.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "release");
                }
                statement.setObject(parmIndex++, update.release, 1);
            }
            // VERSION, NAME and FIRSTNAME accept null and are written as SQL NULL; PRIMKEY,
            // ORIGINKEY, TYPE, RELEASE and GLOBALKEY throw COLUMN_NOT_NULLABLE instead.
            if (update.changed[3]) {
                if (update.version == null) {
                    statement.setNull(parmIndex++, 1);
                }
                else {
                    if (update.version.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "version");
                    }
                    statement.setObject(parmIndex++, update.version, 1);
                }
            }
            if (update.changed[4]) {
                if (update.name == null) {
                    statement.setNull(parmIndex++, 1);
                }
                else {
                    if (update.name.length() > 40) {
                        throw new DAException("INVALID_LENGTH", "name");
                    }
                    statement.setObject(parmIndex++, update.name, 1);
                }
            }
            if (update.changed[5]) {
                if (update.firstName == null) {
                    statement.setNull(parmIndex++, 1);
                }
                else {
                    if (update.firstName.length() > 30) {
                        throw new DAException("INVALID_LENGTH", "firstname");
                    }
                    statement.setObject(parmIndex++, update.firstName, 1);
                }
            }
            if (update.changed[6]) {
                if (update.globalKey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
                }
                if (update.globalKey.length() > 30) {
                    throw new DAException("INVALID_LENGTH", "globalkey");
                }
                // GLOBALKEY is the last possible parameter, so the index is not advanced after it.
                statement.setObject(parmIndex, update.globalKey, 12);
            }
            statement.executeUpdate();
            statement.close();
        }
        catch (SQLException exception) {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", exception);
        }
        finally {
            this.setBusy(false);
        }
        // The row is marked clean only after the update ran, which clears its flags for the next
        // edit.
        update.setModified(false);
        this.exceptionNotifier.updateFetched();
    }
}
