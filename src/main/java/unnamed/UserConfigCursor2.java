/*
 * Reads rows of the USERCONFIG table into ItemRecord objects, and deletes or updates the row the
 * cursor currently stands on with positioned SQL. open2 runs the 33-column select plus a
 * caller-supplied clause and keeps the result set open, mapped by ItemRowMapper6. select2 fetches
 * all rows and closes. deleteFetched8 and updateFetched8 need an open cursor with a fetched row.
 * On a remote cursor whose beginCall fails, each operation is queued by name through scheduleCall,
 * and invoke maps the delete and update names back to these methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

// CHECKSTYLE:OFF
public final class UserConfigCursor2 extends unnamed.AbstractCursor {

    public UserConfigCursor2() {
        super();
    }

    public UserConfigCursor2(JdbcConnection cnEAB30) {
        super(cnEAB30);
    }

    @Override
   public final void invoke(String method, Object[] args) throws Exception {
        // Matches the names that the delete and update pass to scheduleCall; every other name,
        // including "open(String)" and "select(String)", goes to super.invoke.
        if (method.equals("deleteFetched()")) {
            deleteFetched8();
        } else if (method.equals("updateFetched()")) {
            updateFetched8();
        } else {
            super.invoke(method, args);
        }
    }

    @Override
   public final Modifiable createDataObject() {
        // newDataObject here returns an ItemRecord, so the cast holds. The record receives the raw
        // connection field, which can be null, not the fallback that getConnection would pick.
        ItemRecord obj = (ItemRecord) newDataObject();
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
     *  Delete the current fetched row from USERCONFIG.
     */
    public final void deleteFetched8() throws DAException {
        // Skipped and queued only when beginCall is false and the cursor is remote; a local cursor
        // proceeds regardless.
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
            // The cursor name from the open result set ties the delete to the current row, in
            // USERCONFIG under ItemRecord's schema prefix.
            ps = this.getConnection().getConnection().prepareStatement("DELETE FROM " + ItemRecord.getSchemaPrefix() + "USERCONFIG WHERE CURRENT OF " + resultSet.getCursorName());
            ps.executeUpdate();
        }
        catch(SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", ex);
        }
        finally {
            // Always runs, so the statement is closed and the busy flag cleared even when a check
            // or the delete throws.
            closeStatement(ps);
            setBusy(false);
        }
        // Only after a successful delete: the cursor no longer has a fetched row, so a second
        // delete or update throws ROW_NOT_FETCHED until the next fetch, and any edits on the
        // record are discarded.
        setFetched(false);
        getRecord().setModified(false);
        exceptionNotifier.deleteFetched();
    }

   public final ItemRecord getRecord() {
        return (ItemRecord) currentObject;
    }

    @Override
   public final JdbcConnection getConnection() {
        // Falls back from the cursor's own connection to ItemRecord's default connection, then to
        // the JdbcConnection instance.
        if (connection != null) {
            return connection;
        }
        else if (ItemRecord.getDefaultConnection() != null) {
            return ItemRecord.getDefaultConnection();
        } else {
            return JdbcConnection.getInstance();
        }
    }

   public static final String buildSelectSql() {
        // Lists 33 columns from NAME to RFU. NAME and FIRSTNAME are the two columns updateFetched8
        // tracks through dataId's flags; the trailing space lets an appended clause follow the
        // alias T1.
        return new StringBuffer("SELECT T1.NAME,                    T1.FIRSTNAME,                    T1.DEPCOD,                    T1.USERCOD,                    T1.BCASEKEY,                    T1.BCASE1KEY,                    T1.TRASHKEY,                    T1.HOMEKEY,                    T1.RMAILKEY,                    T1.SMAILKEY,                    T1.LOGSMAILKEY,                    T1.PANEL1,                    T1.PANEL2,                    T1.PANEL3,                    T1.PANEL4,                    T1.PANEL5,                    T1.MODEST,                    T1.COD,                    T1.USERIGHT,                    T1.BASEDIR,                    T1.CONFIGNAME,                    T1.CKEY,                    T1.MAILUSERID,                    T1.MAILPSW,                    T1.MAILSTORSER,                    T1.MAILTRANSSER,                    T1.MAILSTORPROT,                    T1.MAILTRANSPROT,                    T1.MAILSTORCLAS,                    T1.MAILTRANSCLAS,                    T1.EDITION,                    T1.RELEASE,                    T1.RFU         FROM " + ItemRecord.getSchemaPrefix() + "USERCONFIG T1 ").toString();
    }

    @Override
   public final Modifiable newDataObject() {
        return new ItemRecord();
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
            // An open cursor is released before a new statement replaces statement and resultSet.
            if (isOpen())
                this.release();
            // A null clause is treated as empty, so every USERCONFIG row is selected.
            if (selectParameter == null)
                selectParameter = "";
            statement = this.getConnection().getConnection().prepareStatement(buildSelectSql() + selectParameter);
            // Must sit between prepare and executeQuery so that any limits it sets on statement
            // take effect for this query.
            applyLimits();
            resultSet = statement.executeQuery();
            // Rows are turned into ItemRecord values by this mapper on later fetches;
            // setOpen(true) is reached only if the query succeeded.
            resultMapper = new ItemRowMapper6();
            setOpen(true);
        }
        catch(SQLException ex) {
            throw new DAException("OPEN_FAILED", ex);
        }
        finally {
            setBusy(false);
        }
        // Reached only on success; a failure leaves through OPEN_FAILED after the busy flag is
        // cleared.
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
            resultMapper = new ItemRowMapper6();
            // Every row is fetched at once and the cursor is closed in finally, even on
            // SELECT_FAILED.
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
     *  Update the values of the fetched USERCONFIG table.
     */
    public final void updateFetched8() throws DAException {
        if ((!beginCall()) && remote) {
            scheduleCall("updateFetched()", null);
            return;
        }
        // The record at the cursor supplies both the modified check and every value bound below.
        ItemRecord buffer = getRecord();
        PreparedStatement ps = null;
        try {
            if (!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if (!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            if (!buffer.isModified())
                throw new DAException("NO_CHANGES_MADE");
            // identifierQuote is set on the class, not on an instance, so the connection's quote
            // string is shared by later update statements.
            if (this.getConnection().quoteIdentifiers) {
                UpdateStatement.identifierQuote = this.getConnection().identifierQuote;
            }
            // The SET list holds only the changed columns, dataId's two flags first and then the
            // record's 31 flags; the cursor name is appended after the template's output.
            ps = this.getConnection().getConnection().prepareStatement(ItemRecord.sqlTemplate.buildUpdateCursor(ItemRecord.getSchemaPrefix(), buffer.dataId.changedFlags, buffer.changedFlags) + resultSet.getCursorName());
            // Counts only changed columns: if only FIRSTNAME and PANEL2 changed, FIRSTNAME binds
            // at 1 and PANEL2 at 2.
            int argPos = 1;
            String origValue;
            Integer intVal;
            // NAME (up to 40 characters) and FIRSTNAME (up to 30) are read through getters and
            // checked against dataId's flags; both are required.
            if (buffer.dataId.changedFlags[0]) {
                origValue = buffer.getName();
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if (origValue.length() > 40)
                    throw new DAException("INVALID_LENGTH", "name");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            if (buffer.dataId.changedFlags[1]) {
                origValue = buffer.getFirstName();
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if (origValue.length() > 30)
                    throw new DAException("INVALID_LENGTH", "firstname");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            // changedFlags 0 to 30 follow the select order from DEPCOD to RFU, so DEPCOD is index
            // 0, PANEL1 index 9 and RFU index 30. Moving a flag means moving its block here too.
            if (buffer.changedFlags[0]) {
                origValue = buffer.depCode;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                }
                if (origValue.length() > 2)
                    throw new DAException("INVALID_LENGTH", "depcod");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            if (buffer.changedFlags[1]) {
                origValue = buffer.userCode;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                }
                if (origValue.length() > 3)
                    throw new DAException("INVALID_LENGTH", "usercod");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            // The seven key columns from BCASEKEY to LOGSMAILKEY are required and take at most 10
            // characters each.
            if (buffer.changedFlags[2]) {
                origValue = buffer.bcaseKey;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
                }
                if (origValue.length() > 10)
                    throw new DAException("INVALID_LENGTH", "bcasekey");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            if (buffer.changedFlags[3]) {
                origValue = buffer.bcase1Key;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
                }
                if (origValue.length() > 10)
                    throw new DAException("INVALID_LENGTH", "bcase1key");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            if (buffer.changedFlags[4]) {
                origValue = buffer.trashKey;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
                }
                if (origValue.length() > 10)
                    throw new DAException("INVALID_LENGTH", "trashkey");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            if (buffer.changedFlags[5]) {
                origValue = buffer.homeKey;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
                }
                if (origValue.length() > 10)
                    throw new DAException("INVALID_LENGTH", "homekey");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            if (buffer.changedFlags[6]) {
                origValue = buffer.rmailKey;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
                }
                if (origValue.length() > 10)
                    throw new DAException("INVALID_LENGTH", "rmailkey");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            if (buffer.changedFlags[7]) {
                origValue = buffer.smailKey;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
                }
                if (origValue.length() > 10)
                    throw new DAException("INVALID_LENGTH", "smailkey");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            if (buffer.changedFlags[8]) {
                origValue = buffer.logsmailKey;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
                }
                if (origValue.length() > 10)
                    throw new DAException("INVALID_LENGTH", "logsmailkey");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            // PANEL1 to PANEL5 are nullable: a null binds SQL NULL of type CHAR, while a non-null
            // value over 10 characters throws INVALID_LENGTH.
            if (buffer.changedFlags[9]) {
                origValue = buffer.panel1;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.CHAR);
                }
                else {
                    if (origValue.length() > 10)
                        throw new DAException("INVALID_LENGTH", "panel1");
                    ps.setObject(argPos++, origValue, Types.CHAR);
                }
            }
            if (buffer.changedFlags[10]) {
                origValue = buffer.panel2;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.CHAR);
                }
                else {
                    if (origValue.length() > 10)
                        throw new DAException("INVALID_LENGTH", "panel2");
                    ps.setObject(argPos++, origValue, Types.CHAR);
                }
            }
            if (buffer.changedFlags[11]) {
                origValue = buffer.panel3;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.CHAR);
                }
                else {
                    if (origValue.length() > 10)
                        throw new DAException("INVALID_LENGTH", "panel3");
                    ps.setObject(argPos++, origValue, Types.CHAR);
                }
            }
            if (buffer.changedFlags[12]) {
                origValue = buffer.panel4;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.CHAR);
                }
                else {
                    if (origValue.length() > 10)
                        throw new DAException("INVALID_LENGTH", "panel4");
                    ps.setObject(argPos++, origValue, Types.CHAR);
                }
            }
            if (buffer.changedFlags[13]) {
                origValue = buffer.panel5;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.CHAR);
                }
                else {
                    if (origValue.length() > 10)
                        throw new DAException("INVALID_LENGTH", "panel5");
                    ps.setObject(argPos++, origValue, Types.CHAR);
                }
            }
            // MODEST and COD are required single-character columns; a two-character value such as
            // "AB" throws INVALID_LENGTH.
            if (buffer.changedFlags[14]) {
                origValue = buffer.modest;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                }
                if (origValue.length() > 1)
                    throw new DAException("INVALID_LENGTH", "modest");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            if (buffer.changedFlags[15]) {
                origValue = buffer.cod;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                }
                if (origValue.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            // USERIGHT has no null or length check; its value is wrapped in an Integer and bound
            // with setLong.
            if (buffer.changedFlags[16]) {
                intVal = new Integer(buffer.userRight);
                ps.setLong(argPos++, intVal.longValue());
            }
            // BASEDIR is nullable and bound as VARCHAR with a limit of 255 characters.
            if (buffer.changedFlags[17]) {
                origValue = buffer.baseDir;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.VARCHAR);
                }
                else {
                    if (origValue.length() > 255)
                        throw new DAException("INVALID_LENGTH", "basedir");
                    ps.setObject(argPos++, origValue, Types.VARCHAR);
                }
            }
            // CONFIGNAME is nullable CHAR up to 20 characters.
            if (buffer.changedFlags[18]) {
                origValue = buffer.configName;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.CHAR);
                }
                else {
                    if (origValue.length() > 20)
                        throw new DAException("INVALID_LENGTH", "configname");
                    ps.setObject(argPos++, origValue, Types.CHAR);
                }
            }
            // CKEY is required and, unlike the key columns above, bound as VARCHAR with a limit of
            // 50.
            if (buffer.changedFlags[19]) {
                origValue = buffer.cKey;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
                }
                if (origValue.length() > 50)
                    throw new DAException("INVALID_LENGTH", "ckey");
                ps.setObject(argPos++, origValue, Types.VARCHAR);
            }
            // From MAILUSERID to MAILTRANSCLAS each column is nullable. The limits are 40 for
            // MAILUSERID, 50 for MAILPSW, 70 for the two server and two class columns, and 10 for
            // the two CHAR protocol columns.
            if (buffer.changedFlags[20]) {
                origValue = buffer.mailUserId;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.VARCHAR);
                }
                else {
                    if (origValue.length() > 40)
                        throw new DAException("INVALID_LENGTH", "mailuserid");
                    ps.setObject(argPos++, origValue, Types.VARCHAR);
                }
            }
            if (buffer.changedFlags[21]) {
                origValue = buffer.mailPassword;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.VARCHAR);
                }
                else {
                    if (origValue.length() > 50)
                        throw new DAException("INVALID_LENGTH", "mailpsw");
                    ps.setObject(argPos++, origValue, Types.VARCHAR);
                }
            }
            if (buffer.changedFlags[22]) {
                origValue = buffer.mailStoreServer;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.VARCHAR);
                }
                else {
                    if (origValue.length() > 70)
                        throw new DAException("INVALID_LENGTH", "mailstorser");
                    ps.setObject(argPos++, origValue, Types.VARCHAR);
                }
            }
            if (buffer.changedFlags[23]) {
                origValue = buffer.mailTransportServer;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.VARCHAR);
                }
                else {
                    if (origValue.length() > 70)
                        throw new DAException("INVALID_LENGTH", "mailtransser");
                    ps.setObject(argPos++, origValue, Types.VARCHAR);
                }
            }
            // The two protocol columns bind as CHAR, not VARCHAR like their neighbours.
            if (buffer.changedFlags[24]) {
                origValue = buffer.mailStoreProtocol;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.CHAR);
                }
                else {
                    if (origValue.length() > 10)
                        throw new DAException("INVALID_LENGTH", "mailstorprot");
                    ps.setObject(argPos++, origValue, Types.CHAR);
                }
            }
            if (buffer.changedFlags[25]) {
                origValue = buffer.mailTransportProtocol;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.CHAR);
                }
                else {
                    if (origValue.length() > 10)
                        throw new DAException("INVALID_LENGTH", "mailtransprot");
                    ps.setObject(argPos++, origValue, Types.CHAR);
                }
            }
            if (buffer.changedFlags[26]) {
                origValue = buffer.mailStoreClass;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.VARCHAR);
                }
                else {
                    if (origValue.length() > 70)
                        throw new DAException("INVALID_LENGTH", "mailstorclas");
                    ps.setObject(argPos++, origValue, Types.VARCHAR);
                }
            }
            if (buffer.changedFlags[27]) {
                origValue = buffer.mailTransportClass;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.VARCHAR);
                }
                else {
                    if (origValue.length() > 70)
                        throw new DAException("INVALID_LENGTH", "mailtransclas");
                    ps.setObject(argPos++, origValue, Types.VARCHAR);
                }
            }
            // EDITION is nullable CHAR up to 10 characters.
            if (buffer.changedFlags[28]) {
                origValue = buffer.edition;
                if (origValue == null) {
                    ps.setNull(argPos++, Types.CHAR);
                }
                else {
                    if (origValue.length() > 10)
                        throw new DAException("INVALID_LENGTH", "edition");
                    ps.setObject(argPos++, origValue, Types.CHAR);
                }
            }
            // RELEASE is required and a single character.
            if (buffer.changedFlags[29]) {
                origValue = buffer.release;
                if (origValue == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "release");
                }
                if (origValue.length() > 1)
                    throw new DAException("INVALID_LENGTH", "release");
                ps.setObject(argPos++, origValue, Types.CHAR);
            }
            // RFU is the last column in the order, so argPos is used without being advanced; no
            // parameter follows it.
            if (buffer.changedFlags[30]) {
                origValue = buffer.rfu;
                if (origValue == null) {
                    ps.setNull(argPos, Types.CHAR);
                }
                else {
                    if (origValue.length() > 10)
                        throw new DAException("INVALID_LENGTH", "rfu");
                    ps.setObject(argPos, origValue, Types.CHAR);
                }
            }
            // The update runs only once every changed column has passed its null and length
            // checks, so a bad value leaves the row untouched.
            ps.executeUpdate();
        }
        catch(SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", ex);
        }
        finally {
            // Closes the statement and clears the busy flag on success and on every exception.
            closeStatement(ps);
            setBusy(false);
        }
        // After a successful update the record counts as unmodified, so a second call with no new
        // edits throws NO_CHANGES_MADE.
        buffer.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
