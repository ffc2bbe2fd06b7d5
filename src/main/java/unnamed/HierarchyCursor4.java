/*
 * Drives a JDBC cursor over the HIERAR table. open2 and select2 build a 25-column SELECT from
 * getSelectSql plus the caller's where text. deleteFetched and updateFetched act on the currently
 * fetched row through WHERE CURRENT OF the result set's cursor name. Each public operation first
 * calls beginCall; when that fails on a remote cursor, the call is queued by name with
 * scheduleCall and later replayed through invoke. Rows are HierarchyRow3 objects whose
 * changed-column flags decide which columns an update binds. Every operation clears the busy flag
 * in finally, and positioned changes need the cursor to be open with a row fetched.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Cursor over the HIERAR table that yields HierarchyRow3 rows and supports positioned delete and
 * update.
 */
public final class HierarchyCursor4 extends AbstractCursor {
    public HierarchyCursor4() {
    }

    public HierarchyCursor4(JdbcConnection conn) {
        super(conn);
    }

    /**
     * Dispatches a scheduled call by its name. Only the two positioned operations are handled
     * here; every other name, including open(String) and select(String), goes to the superclass.
     */
    public final void invoke(String cmd, Object arguments[]) throws Exception {
        if (cmd.equals("deleteFetched()"))
            deleteFetched();
        else if (cmd.equals("updateFetched()"))
            updateFetched();
        else
            super.invoke(cmd, arguments);
    }

    /**
     * Each row built by the cursor gets this cursor's own connection field, which may be null; the
     * fallbacks in getConnection are not applied here.
     */
    public final Modifiable createDataObject() {
        HierarchyRow3 row;
        row = (HierarchyRow3) newDataObject();
        row.setConnection(connection);
        return row;
    }

    public final void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    /**
     * Requires an open cursor with a fetched row. The fetched flag and the row's modified flag are
     * cleared, and listeners notified, only after the DELETE succeeds, because any exception skips
     * those lines.
     */
    public final void deleteFetched() throws DAException {
        if ((!beginCall()) && (remote)) {
            scheduleCall("deleteFetched()", null);
            return;
        }
        PreparedStatement ps = null;
        try {

            // The checks run inside the try, so the busy flag is still cleared in finally when
            // they throw.
            if (!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");

            if (!isFetched())
                throw new DAException("ROW_NOT_FETCHED");

            StringBuffer sb = new StringBuffer();

            // The schema prefix comes from HierarchyRow3 and is placed directly before the quoted
            // table name.
            sb.append("DELETE FROM ").append(HierarchyRow3.getSchemaPrefix()).append(
                    "\"HIERAR\" WHERE CURRENT OF ").append(resultSet.getCursorName());

            // The statement is prepared on the raw JDBC connection and closed in finally, even
            // when executeUpdate fails.
            ps = getConnection().getConnection().prepareStatement(sb.toString());

            ps.executeUpdate();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
        } finally {
            closeStatement(ps);
            setBusy(false);
        }
        setFetched(false);
        getCurrentRow().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    public final HierarchyRow3 getCurrentRow() {
        return (HierarchyRow3) currentObject;
    }

    /**
     * Connection lookup order: this cursor's own, then HierarchyRow3's default, then the shared
     * JdbcConnection instance.
     */
    public final JdbcConnection getConnection() {
        if (connection != null)
            return connection;
        else if (HierarchyRow3.getDefaultConnection() != null)
            return HierarchyRow3.getDefaultConnection();
        else
            return JdbcConnection.getInstance();
    }

    /**
     * The column order here sets the result-set positions that the mapper installed by open2 and
     * select2 reads. The text ends after the alias T1 with a trailing space, so a where clause can
     * be appended directly.
     */
    public static final String getSelectSql() {
        StringBuffer sb = new StringBuffer();

        sb.append("SELECT T1.\"ELEMKEY\",                    T1.\"PAREKEY\",                    T1.\"CHILNB\",                    T1.\"SALLEKEY\",                    T1.\"ARMKEY\",                    T1.\"DOSKEY\",                    T1.\"CLASKEY\",                    T1.\"INTERKEY1\",                    T1.\"INTERKEY2\",                    T1.\"INTERKEY3\",                    T1.\"INTERKEY4\",                    T1.\"INTERKEY5\",                    T1.\"INTERKEY6\",                    T1.\"INTERKEY7\",                    T1.\"INTERKEY8\",                    T1.\"FOLDKEY\",                    T1.\"CREATION\",                    T1.\"MODIF\",                    T1.\"LASTACC\",                    T1.\"TLASTACC\",                    T1.\"DUPCOP\",                    T1.\"TDUPCOP\",                    T1.\"TMODIF\",                    T1.\"ETAT\",                    T1.\"PROTACC\"         FROM ");

        sb.append(HierarchyRow3.getSchemaPrefix()).append(
                "\"HIERAR\" T1 ");
        return sb.toString();
    }

    public final Modifiable newDataObject() {
        return new HierarchyRow3();
    }

    /**
     * Opens the cursor and leaves the result set open for later fetches. An already open cursor is
     * released first, and a null where clause becomes empty, so every row of HIERAR is selected.
     */
    public final void open2(String whereClause) throws DAException {
        // When beginCall fails on a remote cursor, the call is queued under open(String) with the
        // where clause as its only argument, and the method returns at once.
        if ((!beginCall()) && (remote)) {
            scheduleCall("open(String)", new Object[] { whereClause });
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            if (isOpen())
                release();

            if (whereClause == null)
                whereClause = "";

            StringBuffer sb = new StringBuffer();

            sb.append(getSelectSql()).append(whereClause);

            // statement and resultSet are cursor fields, so they outlive this call and are used by
            // later fetches and, through getCursorName, by the positioned operations.
            statement = getConnection().getConnection().prepareStatement(sb.toString());

            applyLimits();

            resultSet = statement.executeQuery();

            resultMapper = new PageRowMapper();

            setOpen(true);
        } catch (SQLException e) {
            // On failure the statement is closed here and the cursor is never marked open.
            closeStatement(statement);
            throw new DAException("OPEN_FAILED", e);
        } finally {
            setBusy(false);
        }
        exceptionNotifier.traceNull("open(String)");
    }

    /**
     * Runs the same query as open2 but fetches every row at once, then closes in finally so the
     * cursor never stays open. close also runs when the query fails.
     */
    public final void select2(String whereClause) throws DAException {
        if ((!beginCall()) && (remote)) {
            scheduleCall("select(String)", new Object[] { whereClause });
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            if (isOpen())
                release();

            if (whereClause == null)
                whereClause = "";

            StringBuffer sb = new StringBuffer();

            sb.append(getSelectSql()).append(whereClause);

            statement = getConnection().getConnection().prepareStatement(sb.toString());

            applyLimits();

            resultSet = statement.executeQuery();

            resultMapper = new PageRowMapper();

            fetchAll();
        } catch (SQLException e) {
            throw new DAException("SELECT_FAILED", e);
        } finally {
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
    }

    /**
     * Writes only the columns the row marks as changed, at the row under the cursor. It needs an
     * open cursor, a fetched row and at least one change, or it throws DAException. On success the
     * row's modified flag is cleared and listeners are notified.
     */
    public final void updateFetched() throws DAException {
        if ((!beginCall()) && (remote)) {
            scheduleCall("updateFetched()", null);
            return;
        }
        // The current row is read before the checks, so it is the row from the last fetch.
        HierarchyRow3 row = getCurrentRow();
        PreparedStatement ps = null;
        try {

            if (!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");

            if (!isFetched())
                throw new DAException("ROW_NOT_FETCHED");

            if (!row.isModified())
                throw new DAException("NO_CHANGES_MADE");

            // identifierQuote is static on UpdateStatement, so this affects every user of it. When
            // quoteIdentifiers is false, the value set by earlier calls stays.
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            StringBuffer sb = new StringBuffer();

            // The parameters below are bound in flag order: the key column first, then
            // changedFlags 0 to 23.
            sb.append(HierarchyRow3.tableDefinition.buildUpdateCursor(HierarchyRow3.getSchemaPrefix(), row.dataId.changedFlags,
                    row.changedFlags)).append(resultSet.getCursorName());

            ps = getConnection().getConnection().prepareStatement(sb.toString());
            // Placeholder index that advances only when a column is bound. For example, with only
            // the key flag and changedFlags[2] set, elemkey is parameter 1 and sallekey is
            // parameter 2.
            int i = 1;

            // bind only the columns that were changed
            if (row.dataId.changedFlags[0]) {
                // The key column elemkey is not nullable and holds at most 10 characters; its flag
                // lives in the key's own flag array, not the row's.
                if (row.getElemkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                if (row.getElemkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "elemkey");

                ps.setObject(i++, row.getElemkey(), java.sql.Types.CHAR);
            }
            if (row.changedFlags[0]) {
                // The nullable CHAR key columns, parekey through foldkey, bind SQL NULL when null
                // and reject values longer than 10 characters.
                if (row.parekey == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.parekey.length() > 10)
                        throw new DAException("INVALID_LENGTH", "parekey");

                    ps.setObject(i++, row.parekey, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[1]) {
                // chilnb is bound as a double through doubleValue; null becomes a DOUBLE NULL.
                if (row.chilnb == null)
                    ps.setNull(i++, java.sql.Types.DOUBLE);
                else {
                    ps.setDouble(i++, row.chilnb.doubleValue());
                }
            }
            if (row.changedFlags[2]) {
                if (row.sallekey == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.sallekey.length() > 10)
                        throw new DAException("INVALID_LENGTH", "sallekey");

                    ps.setObject(i++, row.sallekey, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[3]) {
                if (row.armkey == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.armkey.length() > 10)
                        throw new DAException("INVALID_LENGTH", "armkey");

                    ps.setObject(i++, row.armkey, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[4]) {
                if (row.doskey == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.doskey.length() > 10)
                        throw new DAException("INVALID_LENGTH", "doskey");

                    ps.setObject(i++, row.doskey, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[5]) {
                if (row.claskey == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.claskey.length() > 10)
                        throw new DAException("INVALID_LENGTH", "claskey");

                    ps.setObject(i++, row.claskey, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[6]) {
                if (row.interkey1 == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.interkey1.length() > 10)
                        throw new DAException("INVALID_LENGTH", "interkey1");

                    ps.setObject(i++, row.interkey1, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[7]) {
                if (row.interkey2 == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.interkey2.length() > 10)
                        throw new DAException("INVALID_LENGTH", "interkey2");

                    ps.setObject(i++, row.interkey2, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[8]) {
                if (row.interkey3 == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.interkey3.length() > 10)
                        throw new DAException("INVALID_LENGTH", "interkey3");

                    ps.setObject(i++, row.interkey3, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[9]) {
                if (row.interkey4 == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.interkey4.length() > 10)
                        throw new DAException("INVALID_LENGTH", "interkey4");

                    ps.setObject(i++, row.interkey4, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[10]) {
                if (row.interkey5 == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.interkey5.length() > 10)
                        throw new DAException("INVALID_LENGTH", "interkey5");

                    ps.setObject(i++, row.interkey5, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[11]) {
                if (row.interkey6 == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.interkey6.length() > 10)
                        throw new DAException("INVALID_LENGTH", "interkey6");

                    ps.setObject(i++, row.interkey6, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[12]) {
                if (row.interkey7 == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.interkey7.length() > 10)
                        throw new DAException("INVALID_LENGTH", "interkey7");

                    ps.setObject(i++, row.interkey7, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[13]) {
                if (row.interkey8 == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.interkey8.length() > 10)
                        throw new DAException("INVALID_LENGTH", "interkey8");

                    ps.setObject(i++, row.interkey8, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[14]) {
                if (row.foldkey == null)
                    ps.setNull(i++, java.sql.Types.CHAR);
                else {
                    if (row.foldkey.length() > 10)
                        throw new DAException("INVALID_LENGTH", "foldkey");

                    ps.setObject(i++, row.foldkey, java.sql.Types.CHAR);
                }
            }
            if (row.changedFlags[15]) {
                // The seven timestamp columns, creation through tmodif, cannot be null, so a null
                // value throws COLUMN_NOT_NULLABLE before anything executes.
                if (row.creation == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "creation");

                ps.setObject(i++, row.creation, java.sql.Types.TIMESTAMP);
            }
            if (row.changedFlags[16]) {
                if (row.modif == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modif");

                ps.setObject(i++, row.modif, java.sql.Types.TIMESTAMP);
            }
            if (row.changedFlags[17]) {
                if (row.lastacc == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");

                ps.setObject(i++, row.lastacc, java.sql.Types.TIMESTAMP);
            }
            if (row.changedFlags[18]) {
                if (row.tlastacc == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");

                ps.setObject(i++, row.tlastacc, java.sql.Types.TIMESTAMP);
            }
            if (row.changedFlags[19]) {
                if (row.dupcop == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");

                ps.setObject(i++, row.dupcop, java.sql.Types.TIMESTAMP);
            }
            if (row.changedFlags[20]) {
                if (row.tdupcop == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");

                ps.setObject(i++, row.tdupcop, java.sql.Types.TIMESTAMP);
            }
            if (row.changedFlags[21]) {
                if (row.tmodif == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");

                ps.setObject(i++, row.tmodif, java.sql.Types.TIMESTAMP);
            }
            if (row.changedFlags[22]) {
                // etat is required and limited to one character; for example, "AB" fails with
                // INVALID_LENGTH.
                if (row.etat == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");

                if (row.etat.length() > 1)
                    throw new DAException("INVALID_LENGTH", "etat");

                ps.setObject(i++, row.etat, java.sql.Types.CHAR);
            }
            if (row.changedFlags[23]) {
                // protacc is the last possible parameter, so i is used without being advanced; it
                // is nullable and limited to one character.
                if (row.protacc == null)
                    ps.setNull(i, java.sql.Types.CHAR);
                else {
                    if (row.protacc.length() > 1)
                        throw new DAException("INVALID_LENGTH", "protacc");

                    ps.setObject(i, row.protacc, java.sql.Types.CHAR);
                }
            }
            // Any DAException thrown above leaves the table untouched, because execution happens
            // only after every changed column has been checked and bound.
            ps.executeUpdate();

            ps.close();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
        } finally {
            closeStatement(ps);
            setBusy(false);
        }
        // Reached only when the update did not throw; clearing the modified flag means a second
        // call without new changes throws NO_CHANGES_MADE.
        row.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
