/*
 * Cursor over the HIERAR table whose rows become FullRecord objects. getSelectSql lists the 25
 * columns. open2 runs that query with a caller-given suffix and leaves the cursor open for
 * row-by-row fetching, while select2 fetches every row and then closes. Once a row is fetched,
 * deleteFetched64 and updateFetched64 change it in place using WHERE CURRENT OF the result set's
 * cursor name. Each operation first calls beginCall; when that fails on a remote cursor, the call
 * is queued by name through scheduleCall and later replayed through invoke.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class HierarchyQuery extends AbstractCursor {
    public HierarchyQuery() {
    }

    public HierarchyQuery(final JdbcConnection connection) {
        super(connection);
    }

    // Runs a deferred call by its name
    public final void invoke(final String s, final Object[] args) throws Exception {
        // Names must equal the strings passed to scheduleCall exactly, parentheses included; args
        // is ignored for these two, and every other name, such as open(String), goes to the
        // superclass.
        if (s.equals("deleteFetched()")) {
            deleteFetched64();
            return;
        }
        if (s.equals("updateFetched()")) {
            updateFetched64();
            return;
        } else {
            super.invoke(s, args);
            return;
        }
    }

    /**
     * The new record gets this cursor's connection field, which may be null, rather than the
     * fallback chain of getConnection.
     */
    public final Modifiable createDataObject() {
        FullRecord record = (FullRecord) newDataObject();
        record.setConnection(connection);
        return record;
    }

    public final void setBusy(final boolean flag) {
        super.setBusy(flag);
    }

    /**
     * Deletes the row the cursor last fetched; it needs an open cursor and a fetched row, and
     * builds DELETE FROM prefix HIERAR WHERE CURRENT OF the cursor name, so the delete hits only
     * the row under the cursor.
     */
    public final void deleteFetched64() throws DAException {
        // Hand the call over when it cannot run here
        if (!beginCall() && remote) {
            scheduleCall("deleteFetched()", null);
            return;
        }
        PreparedStatement statement = null;
        try {
            // The checks run inside the try so that the finally block still clears the busy flag
            // when they throw.
            if (!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if (!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            StringBuffer sql = new StringBuffer();
            sql.append("DELETE FROM ");
            sql.append(FullRecord.getSchemaPrefix());
            sql.append("\"HIERAR\" WHERE CURRENT OF ");
            sql.append(resultSet.getCursorName());
            statement = getConnection().getConnection().prepareStatement(sql.toString());
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
        } finally {
            // The statement is closed and busy is cleared on success and on failure alike; the
            // steps after the try run only when the delete succeeded.
            closeStatement(statement);
            setBusy(false);
        }
        // After a delete no row is current, so fetched is cleared and the old row is marked
        // unmodified before listeners are notified.
        setFetched(false);
        getCurrentRow().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    public final FullRecord getCurrentRow() {
        FullRecord record = (FullRecord) currentObject;
        return record;
    }

    /**
     * Precedence: a FullRecord default connection overrides the one passed to the constructor, and
     * JdbcConnection.getInstance() is used only when neither is set.
     */
    public final JdbcConnection getConnection() {
        if (FullRecord.getDefaultConnection() != null)
            return FullRecord.getDefaultConnection();
        if (connection != null)
            return connection;
        else
            return JdbcConnection.getInstance();
    }

    /**
     * The 24 columns after ELEMKEY appear in the same order as updatedFlags[0] to [23] in
     * updateFetched64. The string ends with the alias T1 and a space, so a suffix from open2 or
     * select2 can follow directly.
     */
    public static final String getSelectSql() {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT T1.\"ELEMKEY\",");
        sql.append("                    T1.\"PAREKEY\",");
        sql.append("                    T1.\"CHILNB\",");
        sql.append("                    T1.\"SALLEKEY\",");
        sql.append("                    T1.\"ARMKEY\",");
        sql.append("                    T1.\"DOSKEY\",");
        sql.append("                    T1.\"CLASKEY\",");
        sql.append("                    T1.\"INTERKEY1\",");
        sql.append("                    T1.\"INTERKEY2\",");
        sql.append("                    T1.\"INTERKEY3\",");
        sql.append("                    T1.\"INTERKEY4\",");
        sql.append("                    T1.\"INTERKEY5\",");
        sql.append("                    T1.\"INTERKEY6\",");
        sql.append("                    T1.\"INTERKEY7\",");
        sql.append("                    T1.\"INTERKEY8\",");
        sql.append("                    T1.\"FOLDKEY\",");
        sql.append("                    T1.\"CREATION\",");
        sql.append("                    T1.\"MODIF\",");
        sql.append("                    T1.\"LASTACC\",");
        sql.append("                    T1.\"TLASTACC\",");
        sql.append("                    T1.\"DUPCOP\",");
        sql.append("                    T1.\"TDUPCOP\",");
        sql.append("                    T1.\"TMODIF\",");
        sql.append("                    T1.\"ETAT\",");
        sql.append("                    T1.\"PROTACC\" ");
        sql.append("        FROM ");
        sql.append(FullRecord.getSchemaPrefix());
        sql.append("\"HIERAR\" T1 ");
        return sql.toString();
    }

    public final Modifiable newDataObject() {
        FullRecord record = new FullRecord();
        return record;
    }

    /**
     * Opens the cursor without fetching; any open result is released first, and a null suffix
     * selects all rows. The suffix is appended verbatim after T1, for example WHERE T1."ETAT" =
     * 'A' ORDER BY T1."ELEMKEY".
     */
    public final void open2(String s) throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("open(String)", new Object[]{
                    s
            });
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            if (isOpen())
                release();
            if (s == null)
                s = "";
            statement = getConnection().getConnection().prepareStatement(getSelectSql() + s);
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new QueryRowMapper2();
            // The cursor is marked open only after the query and the row mapper are in place, and
            // traceNull below runs only on success.
            setOpen(true);
        } catch (SQLException e) {
            throw new DAException("OPEN_FAILED", e);
        } finally {
            setBusy(false);
        }
        exceptionNotifier.traceNull("open(String)");
    }

    /**
     * Runs the same query as open2 but fetches every row at once; close() in finally means the
     * cursor is never left open, even when the query fails.
     */
    public final void select2(String s) throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("select(String)", new Object[]{
                    s
            });
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            if (isOpen())
                release();
            if (s == null)
                s = "";
            statement = getConnection().getConnection().prepareStatement(getSelectSql() + s);
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new QueryRowMapper2();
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
     * Writes the changed columns of the fetched row back through the cursor. It requires an open
     * cursor, a fetched row and a modified record; the SET list comes from
     * FullRecord.updateBuilder using the key's dirty flag and updatedFlags, and the cursor name is
     * appended after it.
     */
    public final void updateFetched64() throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("updateFetched()", null);
            return;
        }
        FullRecord record = getCurrentRow();
        try {
            if (!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if (!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            if (!record.isModified())
                throw new DAException("NO_CHANGES_MADE");
            // UpdateStatement.identifierQuote is static and is not reset here, so once copied the
            // quote stays in place for later builds too.
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            String sql = FullRecord.updateBuilder.buildUpdateCursor(FullRecord.getSchemaPrefix(), record.keyFields.dirtyFlags, record.updatedFlags);
            sql = sql + resultSet.getCursorName();
            PreparedStatement statement = getConnection().getConnection().prepareStatement(sql);
            // Parameters are bound in column order, one per set flag, and must follow the order of
            // the placeholders built above. Example: with the key dirty and only updatedFlags[1]
            // and [22] set, elemkey binds at 1, chilnb at 2 and etat at 3.
            int index = 1;
            // A changed key may not be null and may be at most 10 characters; it always takes
            // parameter 1, and index moves on to 2.
            if (record.keyFields.dirtyFlags[0]) {
                if (record.getElemkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                if (record.getElemkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "elemkey");
                index++;
                statement.setObject(1, record.getElemkey(), Types.CHAR);
            }
            if (record.updatedFlags[0]) {
                // Nullable CHAR columns bind SQL NULL when null and reject values longer than 10
                // characters with INVALID_LENGTH.
                if (record.parekey == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.parekey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "parekey");
                else
                    statement.setObject(index++, record.parekey, Types.CHAR);
            }
            if (record.updatedFlags[1]) {
                // chilnb is bound as INTEGER and may be null.
                if (record.chilnb == null)
                    statement.setNull(index++, Types.INTEGER);
                else
                    statement.setObject(index++, record.chilnb, Types.INTEGER);
            }
            if (record.updatedFlags[2]) {
                if (record.sallekey == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.sallekey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "sallekey");
                else
                    statement.setObject(index++, record.sallekey, Types.CHAR);
            }
            if (record.updatedFlags[3]) {
                if (record.armkey == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.armkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "armkey");
                else
                    statement.setObject(index++, record.armkey, Types.CHAR);
            }
            if (record.updatedFlags[4]) {
                if (record.doskey == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.doskey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "doskey");
                else
                    statement.setObject(index++, record.doskey, Types.CHAR);
            }
            if (record.updatedFlags[5]) {
                if (record.claskey == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.claskey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "claskey");
                else
                    statement.setObject(index++, record.claskey, Types.CHAR);
            }
            if (record.updatedFlags[6]) {
                if (record.interkey1 == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.interkey1.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey1");
                else
                    statement.setObject(index++, record.interkey1, Types.CHAR);
            }
            if (record.updatedFlags[7]) {
                if (record.interkey2 == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.interkey2.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey2");
                else
                    statement.setObject(index++, record.interkey2, Types.CHAR);
            }
            if (record.updatedFlags[8]) {
                if (record.interkey3 == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.interkey3.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey3");
                else
                    statement.setObject(index++, record.interkey3, Types.CHAR);
            }
            if (record.updatedFlags[9]) {
                if (record.interkey4 == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.interkey4.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey4");
                else
                    statement.setObject(index++, record.interkey4, Types.CHAR);
            }
            if (record.updatedFlags[10]) {
                if (record.interkey5 == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.interkey5.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey5");
                else
                    statement.setObject(index++, record.interkey5, Types.CHAR);
            }
            if (record.updatedFlags[11]) {
                if (record.interkey6 == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.interkey6.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey6");
                else
                    statement.setObject(index++, record.interkey6, Types.CHAR);
            }
            if (record.updatedFlags[12]) {
                if (record.interkey7 == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.interkey7.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey7");
                else
                    statement.setObject(index++, record.interkey7, Types.CHAR);
            }
            if (record.updatedFlags[13]) {
                if (record.interkey8 == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.interkey8.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey8");
                else
                    statement.setObject(index++, record.interkey8, Types.CHAR);
            }
            if (record.updatedFlags[14]) {
                if (record.foldkey == null)
                    statement.setNull(index++, Types.CHAR);
                else if (record.foldkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "foldkey");
                else
                    statement.setObject(index++, record.foldkey, Types.CHAR);
            }
            // The date and time columns from creation to tmodif reject null with
            // COLUMN_NOT_NULLABLE; dates are bound with setDate and the T-prefixed times with
            // setTime.
            if (record.updatedFlags[15]) {
                if (record.creation == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "creation");
                statement.setDate(index++, record.creation);
            }
            if (record.updatedFlags[16]) {
                if (record.modif == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modif");
                statement.setDate(index++, record.modif);
            }
            if (record.updatedFlags[17]) {
                if (record.lastacc == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                statement.setDate(index++, record.lastacc);
            }
            if (record.updatedFlags[18]) {
                if (record.tlastacc == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                statement.setTime(index++, record.tlastacc);
            }
            if (record.updatedFlags[19]) {
                if (record.dupcop == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
                statement.setDate(index++, record.dupcop);
            }
            if (record.updatedFlags[20]) {
                if (record.tdupcop == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
                statement.setTime(index++, record.tdupcop);
            }
            if (record.updatedFlags[21]) {
                if (record.tmodif == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
                statement.setTime(index++, record.tmodif);
            }
            // etat is required and may be at most one character.
            if (record.updatedFlags[22]) {
                if (record.etat == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");
                if (record.etat.length() > 1)
                    throw new DAException("INVALID_LENGTH", "etat");
                statement.setObject(index++, record.etat, Types.CHAR);
            }
            // protacc is the last column, so index is used without incrementing; it may be null
            // and may be at most one character.
            if (record.updatedFlags[23])
                if (record.protacc == null)
                    statement.setNull(index, Types.CHAR);
                else if (record.protacc.length() > 1)
                    throw new DAException("INVALID_LENGTH", "protacc");
                else
                    statement.setObject(index, record.protacc, Types.CHAR);
            statement.executeUpdate();
            statement.close();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
        } finally {
            setBusy(false);
        }
        // The record is marked unmodified only after a successful update, so a second call with no
        // further changes fails with NO_CHANGES_MADE.
        record.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
