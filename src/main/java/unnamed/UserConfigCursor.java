/*
 * Reads rows of the USERCONFIG table into TaskData objects and deletes or updates the row the
 * cursor is on. open2 and select2 build a query from selectPrefix plus a caller-supplied clause.
 * open2 leaves the result set open for fetching, while select2 fetches everything and closes.
 * deleteFetched7 and updateFetched7 act on the fetched row through a positioned WHERE CURRENT OF
 * statement, so they need an open cursor with a fetched row. Each operation starts with beginCall.
 * When that returns false on a remote cursor, the call is queued by name through scheduleCall, and
 * invoke maps those names back to methods. Every operation clears the busy flag in its finally
 * block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The only row type it handles is TaskData; getRow casts currentObject to it.
 */
public final class UserConfigCursor extends AbstractCursor {
    public UserConfigCursor() {
    }

    public UserConfigCursor(JdbcConnection connection) {
        super(connection);
    }

    /**
     * Maps the names queued by scheduleCall for delete and update to the numbered methods here.
     * Any other name, including the ones queued by open2 and select2, is handed to the superclass.
     */
    public void invoke(String function, Object args[]) throws Exception {
        if(function.equals("deleteFetched()")) {
            deleteFetched7();
            return;
        } else
        if(function.equals("updateFetched()")) {
            updateFetched7();
            return;
        } else {
            super.invoke(function, args);
            return;
        }
    }

    /**
     * Binds the new TaskData to this cursor's own connection field, not to the connection
     * getConnection would resolve.
     */
    public Modifiable createDataObject() {
        TaskData taskdata = (TaskData)newDataObject();
        taskdata.setConnection(super.connection);
        return taskdata;
    }

    public void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    /**
     * When beginCall returns false on a non-remote cursor, execution does not return and continues
     * into the delete below.
     */
    public void deleteFetched7() throws DAException {
        if(!beginCall()) {
            if(remote) {
                scheduleCall("deleteFetched()", null);
                return;
            }
        }
        PreparedStatement preparedstatement = null;
        try {
            // The open check comes before the fetched check, so a closed cursor always reports
            // CURSOR_NOT_OPEN.
            if(!isOpen()) {
                throw new DAException("CURSOR_NOT_OPEN");
            }
            if(!isFetched()) {
                throw new DAException("ROW_NOT_FETCHED");
            }
            // The delete names the open result set's cursor, so it removes exactly the row last
            // fetched. The schema prefix is placed directly before the quoted table name.
            preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(TaskData.getSchemaPrefix()).append("\"USERCONFIG\" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
            preparedstatement.executeUpdate();
        }
        catch(SQLException sqlexception) {
            // Only SQL errors are wrapped here. The DAExceptions thrown above pass through
            // unchanged, and the finally block still runs for them.
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
        }
        finally {
            // Closes the statement and clears busy even when a check or the delete fails.
            closeStatement(preparedstatement);
            setBusy(false);
        }
        // Reached only after a successful delete. Clearing fetched means a second delete needs a
        // new fetch first.
        setFetched(false);
        getRow().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    /**
     * Casts the current row object; anything other than a TaskData there throws
     * ClassCastException.
     */
    public TaskData getRow() {
        return (TaskData)currentObject;
    }

    /**
     * Resolves the connection in order: TaskData's default connection, then this cursor's
     * connection, then the shared JdbcConnection instance. A default connection therefore
     * overrides the one passed to the constructor.
     */
    public JdbcConnection getConnection() {
        if(TaskData.getDefaultConnection() != null) {
            return TaskData.getDefaultConnection();
        }
        if(super.connection != null) {
            return super.connection;
        } else {
            return JdbcConnection.getInstance();
        }
    }

    /**
     * Lists 33 columns in the same order updateFetched7 walks its change flags. The text ends with
     * the alias and a trailing space, so the caller's clause is appended directly. For example, a
     * clause beginning with WHERE T1."USERCOD" produces FROM <prefix>"USERCONFIG" T1 WHERE
     * T1."USERCOD"….
     */
    public static final String selectPrefix() {
        return (new StringBuffer()).append("SELECT T1.\"NAME\",                    T1.\"FIRSTNAME\",                    T1.\"DEPCOD\",                    T1.\"USERCOD\",                    T1.\"BCASEKEY\",                    T1.\"BCASE1KEY\",                    T1.\"TRASHKEY\",                    T1.\"HOMEKEY\",                    T1.\"RMAILKEY\",                    T1.\"SMAILKEY\",                    T1.\"LOGSMAILKEY\",                    T1.\"PANEL1\",                    T1.\"PANEL2\",                    T1.\"PANEL3\",                    T1.\"PANEL4\",                    T1.\"PANEL5\",                    T1.\"MODEST\",                    T1.\"COD\",                    T1.\"USERIGHT\",                    T1.\"BASEDIR\",                    T1.\"CONFIGNAME\",                    T1.\"CKEY\",                    T1.\"MAILUSERID\",                    T1.\"MAILPSW\",                    T1.\"MAILSTORSER\",                    T1.\"MAILTRANSSER\",                    T1.\"MAILSTORPROT\",                    T1.\"MAILTRANSPROT\",                    T1.\"MAILSTORCLAS\",                    T1.\"MAILTRANSCLAS\",                    T1.\"EDITION\",                    T1.\"RELEASE\",                    T1.\"RFU\"         FROM ").append(TaskData.getSchemaPrefix()).append("\"USERCONFIG\" T1 ").toString();
    }

    /**
     * Returns a TaskData with no connection; createDataObject is the variant that attaches one.
     */
    public Modifiable newDataObject() {
        return new TaskData();
    }

    /**
     * Opens the cursor for row-by-row fetching. Any previous result set is released first, so its
     * rows are gone even if the new query fails.
     */
    public void open2(String where) throws DAException {
        if(!beginCall()) {
            if(remote) {
                scheduleCall("open(String)", new Object[] {
                    where
                });
                return;
            }
        }
        try {
            if(getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if(isOpen()) {
                release();
            }
            // A null clause selects every row of the table.
            if(where == null) {
                where = "";
            }
            super.statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(selectPrefix()).append(where).toString());
            // Called after the statement is prepared and before it is executed.
            applyLimits();
            super.resultSet = super.statement.executeQuery();
            // Rows read from this result set are converted by a TaskRowMapper4.
            super.resultMapper = new TaskRowMapper4();
            setOpen(true);
        }
        catch(SQLException sqlexception) {
            // On failure, setOpen(true) is never reached, so the cursor is left closed.
            throw new DAException("OPEN_FAILED", sqlexception);
        }
        finally {
            setBusy(false);
        }
        // The trace runs only when the open succeeded.
        exceptionNotifier.traceNull("open(String)");
    }

    /**
     * Same query set-up as open2, but a one-shot read: all rows are fetched, and close() in the
     * finally block shuts the cursor whether or not the fetch succeeded. Failures are reported as
     * SELECT_FAILED.
     */
    public void select2(String where) throws DAException {
        if(!beginCall()) {
            if(remote) {
                scheduleCall("select(String)", new Object[] {
                    where
                });
                return;
            }
        }
        try {
            if(getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if(isOpen()) {
                release();
            }
            if(where == null) {
                where = "";
            }
            super.statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(selectPrefix()).append(where).toString());
            applyLimits();
            super.resultSet = super.statement.executeQuery();
            super.resultMapper = new TaskRowMapper4();
            fetchAll();
        }
        catch(SQLException sqlexception) {
            throw new DAException("SELECT_FAILED", sqlexception);
        }
        finally {
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
    }

    /**
     * Writes only the columns whose change flags are set, into the row under the open cursor. The
     * statement text appends the cursor name to the output of buildUpdateCursor.
     */
    public void updateFetched7() throws DAException {
        if(!beginCall()) {
            if(remote) {
                scheduleCall("updateFetched()", null);
                return;
            }
        }
        // The row is read before the checks, but it is not used until the cursor is known to be
        // open and fetched.
        TaskData taskdata = getRow();
        PreparedStatement preparedstatement = null;
        try {
            if(!isOpen()) {
                throw new DAException("CURSOR_NOT_OPEN");
            }
            if(!isFetched()) {
                throw new DAException("ROW_NOT_FETCHED");
            }
            // An unmodified row is an error rather than a no-op; the finally block still clears
            // busy.
            if(!taskdata.isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            // The quote character goes into a static UpdateStatement field shared by every update.
            // When quoteIdentifiers is off, the field keeps whatever value was set last.
            if(getConnection().quoteIdentifiers) {
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            }
            preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(TaskData.updateStatement.buildUpdateCursor(TaskData.getSchemaPrefix(), taskdata.base.changed, taskdata.changedColumns)).append(resultSet.getCursorName()).toString());
            // Parameter index. It advances only for changed columns, following the same flag order
            // buildUpdateCursor uses for its placeholders. For example, if only firstname and
            // panel2 changed, firstname binds to 1 and panel2 to 2.
            int i = 1;
            // base.changed covers name and firstname; changedColumns[0] to [30] cover the other 31
            // selected columns in select order.
            if(taskdata.base.changed[0]) {
                // A non-nullable column rejects null with COLUMN_NOT_NULLABLE and an over-long
                // value with INVALID_LENGTH, so a 41-character name fails here. These DAExceptions
                // are not SQLExceptions, so they leave the method unwrapped.
                if(taskdata.getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if(taskdata.getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                preparedstatement.setObject(i, taskdata.getName(), java.sql.Types.CHAR);
                i++;
            }
            if(taskdata.base.changed[1]) {
                if(taskdata.getFirstname() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if(taskdata.getFirstname().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                preparedstatement.setObject(i, taskdata.getFirstname(), java.sql.Types.CHAR);
                i++;
            }
            if(taskdata.changedColumns[0]) {
                if(taskdata.depcod == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                }
                if(taskdata.depcod.length() > 2) {
                    throw new DAException("INVALID_LENGTH", "depcod");
                }
                preparedstatement.setObject(i, taskdata.depcod, java.sql.Types.CHAR);
                i++;
            }
            if(taskdata.changedColumns[1]) {
                if(taskdata.usercod == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                }
                if(taskdata.usercod.length() > 3) {
                    throw new DAException("INVALID_LENGTH", "usercod");
                }
                preparedstatement.setObject(i, taskdata.usercod, java.sql.Types.CHAR);
                i++;
            }
            if(taskdata.changedColumns[2]) {
                if(taskdata.bcasekey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
                }
                if(taskdata.bcasekey.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "bcasekey");
                }
                preparedstatement.setObject(i, taskdata.bcasekey, java.sql.Types.CHAR);
                i++;
            }
            if(taskdata.changedColumns[3]) {
                if(taskdata.bcase1key == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
                }
                if(taskdata.bcase1key.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "bcase1key");
                }
                preparedstatement.setObject(i, taskdata.bcase1key, java.sql.Types.CHAR);
                i++;
            }
            if(taskdata.changedColumns[4]) {
                if(taskdata.trashkey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
                }
                if(taskdata.trashkey.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "trashkey");
                }
                preparedstatement.setObject(i, taskdata.trashkey, java.sql.Types.CHAR);
                i++;
            }
            if(taskdata.changedColumns[5]) {
                if(taskdata.homekey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
                }
                if(taskdata.homekey.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "homekey");
                }
                preparedstatement.setObject(i, taskdata.homekey, java.sql.Types.CHAR);
                i++;
            }
            if(taskdata.changedColumns[6]) {
                if(taskdata.rmailkey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
                }
                if(taskdata.rmailkey.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "rmailkey");
                }
                preparedstatement.setObject(i, taskdata.rmailkey, java.sql.Types.CHAR);
                i++;
            }
            if(taskdata.changedColumns[7]) {
                if(taskdata.smailkey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
                }
                if(taskdata.smailkey.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "smailkey");
                }
                preparedstatement.setObject(i, taskdata.smailkey, java.sql.Types.CHAR);
                i++;
            }
            if(taskdata.changedColumns[8]) {
                if(taskdata.logsmailkey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
                }
                if(taskdata.logsmailkey.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "logsmailkey");
                }
                preparedstatement.setObject(i, taskdata.logsmailkey, java.sql.Types.CHAR);
                i++;
            }
            // A nullable column binds SQL NULL for a null value instead of throwing. The length
            // limit is checked only for non-null values.
            if(taskdata.changedColumns[9]) {
                if(taskdata.panel1 == null) {
                    preparedstatement.setNull(i, java.sql.Types.CHAR);
                } else {
                    if(taskdata.panel1.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "panel1");
                    }
                    preparedstatement.setObject(i, taskdata.panel1, java.sql.Types.CHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[10]) {
                if(taskdata.panel2 == null) {
                    preparedstatement.setNull(i, java.sql.Types.CHAR);
                } else {
                    if(taskdata.panel2.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "panel2");
                    }
                    preparedstatement.setObject(i, taskdata.panel2, java.sql.Types.CHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[11]) {
                if(taskdata.panel3 == null) {
                    preparedstatement.setNull(i, java.sql.Types.CHAR);
                } else {
                    if(taskdata.panel3.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "panel3");
                    }
                    preparedstatement.setObject(i, taskdata.panel3, java.sql.Types.CHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[12]) {
                if(taskdata.panel4 == null) {
                    preparedstatement.setNull(i, java.sql.Types.CHAR);
                } else {
                    if(taskdata.panel4.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "panel4");
                    }
                    preparedstatement.setObject(i, taskdata.panel4, java.sql.Types.CHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[13]) {
                if(taskdata.panel5 == null) {
                    preparedstatement.setNull(i, java.sql.Types.CHAR);
                } else {
                    if(taskdata.panel5.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "panel5");
                    }
                    preparedstatement.setObject(i, taskdata.panel5, java.sql.Types.CHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[14]) {
                if(taskdata.modest == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                }
                if(taskdata.modest.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "modest");
                }
                preparedstatement.setObject(i, taskdata.modest, java.sql.Types.CHAR);
                i++;
            }
            if(taskdata.changedColumns[15]) {
                if(taskdata.cod == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                }
                if(taskdata.cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                }
                preparedstatement.setObject(i, taskdata.cod, java.sql.Types.CHAR);
                i++;
            }
            if(taskdata.changedColumns[16]) {
                // Bound as a long with no null or length check.
                preparedstatement.setLong(i, (new Integer(taskdata.useright)).longValue());
                i++;
            }
            if(taskdata.changedColumns[17]) {
                // The largest limit in the table is here: up to 255 characters, bound as VARCHAR.
                if(taskdata.basedir == null) {
                    preparedstatement.setNull(i, java.sql.Types.VARCHAR);
                } else {
                    if(taskdata.basedir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "basedir");
                    }
                    preparedstatement.setObject(i, taskdata.basedir, java.sql.Types.VARCHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[18]) {
                if(taskdata.configname == null) {
                    preparedstatement.setNull(i, java.sql.Types.CHAR);
                } else {
                    if(taskdata.configname.length() > 20) {
                        throw new DAException("INVALID_LENGTH", "configname");
                    }
                    preparedstatement.setObject(i, taskdata.configname, java.sql.Types.CHAR);
                }
                i++;
            }
            // Required column with a 50-character limit, bound as VARCHAR unlike the CHAR columns
            // before it.
            if(taskdata.changedColumns[19]) {
                if(taskdata.ckey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
                }
                if(taskdata.ckey.length() > 50) {
                    throw new DAException("INVALID_LENGTH", "ckey");
                }
                preparedstatement.setObject(i, taskdata.ckey, java.sql.Types.VARCHAR);
                i++;
            }
            if(taskdata.changedColumns[20]) {
                if(taskdata.mailuserid == null) {
                    preparedstatement.setNull(i, java.sql.Types.VARCHAR);
                } else {
                    if(taskdata.mailuserid.length() > 40) {
                        throw new DAException("INVALID_LENGTH", "mailuserid");
                    }
                    preparedstatement.setObject(i, taskdata.mailuserid, java.sql.Types.VARCHAR);
                }
                i++;
            }
            // Nullable with a 50-character limit, bound as VARCHAR.
            if(taskdata.changedColumns[21]) {
                if(taskdata.mailpsw == null) {
                    preparedstatement.setNull(i, java.sql.Types.VARCHAR);
                } else {
                    if(taskdata.mailpsw.length() > 50) {
                        throw new DAException("INVALID_LENGTH", "mailpsw");
                    }
                    preparedstatement.setObject(i, taskdata.mailpsw, java.sql.Types.VARCHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[22]) {
                if(taskdata.mailstorser == null) {
                    preparedstatement.setNull(i, java.sql.Types.VARCHAR);
                } else {
                    if(taskdata.mailstorser.length() > 70) {
                        throw new DAException("INVALID_LENGTH", "mailstorser");
                    }
                    preparedstatement.setObject(i, taskdata.mailstorser, java.sql.Types.VARCHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[23]) {
                if(taskdata.mailtransser == null) {
                    preparedstatement.setNull(i, java.sql.Types.VARCHAR);
                } else {
                    if(taskdata.mailtransser.length() > 70) {
                        throw new DAException("INVALID_LENGTH", "mailtransser");
                    }
                    preparedstatement.setObject(i, taskdata.mailtransser, java.sql.Types.VARCHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[24]) {
                if(taskdata.mailstorprot == null) {
                    preparedstatement.setNull(i, java.sql.Types.CHAR);
                } else {
                    if(taskdata.mailstorprot.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "mailstorprot");
                    }
                    preparedstatement.setObject(i, taskdata.mailstorprot, java.sql.Types.CHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[25]) {
                if(taskdata.mailtransprot == null) {
                    preparedstatement.setNull(i, java.sql.Types.CHAR);
                } else {
                    if(taskdata.mailtransprot.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "mailtransprot");
                    }
                    preparedstatement.setObject(i, taskdata.mailtransprot, java.sql.Types.CHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[26]) {
                if(taskdata.mailstorclas == null) {
                    preparedstatement.setNull(i, java.sql.Types.VARCHAR);
                } else {
                    if(taskdata.mailstorclas.length() > 70) {
                        throw new DAException("INVALID_LENGTH", "mailstorclas");
                    }
                    preparedstatement.setObject(i, taskdata.mailstorclas, java.sql.Types.VARCHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[27]) {
                if(taskdata.mailtransclas == null) {
                    preparedstatement.setNull(i, java.sql.Types.VARCHAR);
                } else {
                    if(taskdata.mailtransclas.length() > 70) {
                        throw new DAException("INVALID_LENGTH", "mailtransclas");
                    }
                    preparedstatement.setObject(i, taskdata.mailtransclas, java.sql.Types.VARCHAR);
                }
                i++;
            }
            if(taskdata.changedColumns[28]) {
                if(taskdata.edition == null) {
                    preparedstatement.setNull(i, java.sql.Types.CHAR);
                } else {
                    if(taskdata.edition.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "edition");
                    }
                    preparedstatement.setObject(i, taskdata.edition, java.sql.Types.CHAR);
                }
                i++;
            }
            // Required single-character column, checked like modest and cod.
            if(taskdata.changedColumns[29]) {
                if(taskdata.release == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "release");
                }
                if(taskdata.release.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "release");
                }
                preparedstatement.setObject(i, taskdata.release, java.sql.Types.CHAR);
                i++;
            }
            // This is the last parameter, so i is not advanced after it.
            if(taskdata.changedColumns[30]) {
                if(taskdata.rfu == null) {
                    preparedstatement.setNull(i, java.sql.Types.CHAR);
                } else {
                    if(taskdata.rfu.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "rfu");
                    }
                    preparedstatement.setObject(i, taskdata.rfu, java.sql.Types.CHAR);
                }
            }
            // The number of rows updated is not examined.
            preparedstatement.executeUpdate();
        }
        catch(SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlexception);
        }
        finally {
            closeStatement(preparedstatement);
            setBusy(false);
        }
        // Reached only on success. After a failure the row stays modified, so it can be corrected
        // and updated again.
        taskdata.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
