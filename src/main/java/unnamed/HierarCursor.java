/*
 * Cursor over the quoted "hierar" table, with AuditRow as the row object and AuditRowMapper2 as
 * the row mapper. open2 runs the shared SELECT plus a caller clause and keeps the result set open,
 * while select2 calls fetchAll and then close(). deleteFetchedRow and updateFetchedRow change the
 * current fetched row through positioned WHERE CURRENT OF statements named after the result set's
 * cursor. These four database operations first check beginCall and, on a remote cursor, pass
 * themselves to scheduleCall by name. invoke routes the two row-operation names back to the local
 * methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class HierarCursor extends AbstractCursor
{

    public HierarCursor()
    {
    }

    public HierarCursor(JdbcConnection jdbcconnection)
    {
        super(jdbcconnection);
    }

    /**
     * Replays calls by name: the two row-operation names run the local methods and every other
     * name goes to the superclass. The strings must exactly match those that deleteFetchedRow and
     * updateFetchedRow pass to scheduleCall.
     */
    public final void invoke(String s, Object args[])
        throws Exception
    {
        if(s.equals("deleteFetched()"))
        {
            deleteFetchedRow();
            return;
        }
        if(s.equals("updateFetched()"))
        {
            updateFetchedRow();
            return;
        } else
        {
            super.invoke(s, args);
            return;
        }
    }

    /**
     * Builds a fresh AuditRow and hands it this cursor's own connection field as it stands, which
     * may be null; getConnection's fallbacks are not applied here.
     */
    public final Modifiable createDataObject()
    {
        AuditRow auditrow = (AuditRow)newDataObject();
        auditrow.setConnection(connection);
        return auditrow;
    }

    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    /**
     * Deletes the row the cursor is positioned on. It needs an open cursor with a fetched row. On
     * success the fetched state is cleared, so a further delete or update fails with
     * ROW_NOT_FETCHED until the next fetch.
     */
    public final void deleteFetchedRow()
        throws DAException
    {
        // When beginCall returns false on a remote cursor, the call is queued by name and the
        // method returns without touching the database. A local cursor continues even when
        // beginCall returns false.
        if(!beginCall() && remote)
        {
            scheduleCall("deleteFetched()", null);
            return;
        }
        PreparedStatement preparedstatement = null;
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            // The prefix from AuditRow.getSchema() is placed directly in front of the quoted table
            // name, with nothing added between them. WHERE CURRENT OF ties the delete to the row
            // last fetched through resultSet.
            preparedstatement = getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(AuditRow.getSchema()).append("\"hierar\" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
            preparedstatement.executeUpdate();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
        }
        finally
        {
            closeStatement(preparedstatement);
            // Runs on success and failure alike, so the statement is closed and the busy flag
            // cleared before any DAException leaves the method.
            setBusy(false);
        }
        // Reached only when the delete succeeded: the row object is marked unmodified and
        // exceptionNotifier is told.
        setFetched(false);
        getCurrentRecord().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    public final AuditRow getCurrentRecord()
    {
        return (AuditRow)currentObject;
    }

    /**
     * Lookup order: this cursor's own connection, then AuditRow's default connection, then
     * JdbcConnection.getInstance().
     */
    public final JdbcConnection getConnection()
    {
        if(connection != null)
            return connection;
        if(AuditRow.getDefaultConnection() != null)
            return AuditRow.getDefaultConnection();
        else
            return JdbcConnection.getInstance();
    }

    /**
     * Selects 25 columns aliased T1, in the same order updateFetchedRow binds them: elemkey as the
     * key, then parekey (dirtyFlags[0]) through protacc (dirtyFlags[23]). The trailing space after
     * the table alias lets a WHERE or ORDER BY clause be appended directly.
     */
    public static final String buildSelectSql()
    {
        return new StringBuffer().append("SELECT T1.\"elemkey\",                    T1.\"parekey\",                    T1.\"chilnb\",                    T1.\"sallekey\",                    T1.\"armkey\",                    T1.\"doskey\",                    T1.\"claskey\",                    T1.\"interkey1\",                    T1.\"interkey2\",                    T1.\"interkey3\",                    T1.\"interkey4\",                    T1.\"interkey5\",                    T1.\"interkey6\",                    T1.\"interkey7\",                    T1.\"interkey8\",                    T1.\"foldkey\",                    T1.\"creation\",                    T1.\"modif\",                    T1.\"lastacc\",                    T1.\"tlastacc\",                    T1.\"dupcop\",                    T1.\"tdupcop\",                    T1.\"tmodif\",                    T1.\"etat\",                    T1.\"protacc\"         FROM ").append(AuditRow.getSchema()).append("\"hierar\" T1 ").toString();
    }

    public final Modifiable newDataObject()
    {
        return new AuditRow();
    }

    /**
     * Opens the cursor over buildSelectSql() followed verbatim by the caller's clause, for example
     * WHERE T1."etat" = 'A'. A null clause becomes empty, so the whole table is read. The result
     * set stays open for later fetches, updates and deletes.
     */
    public final void open2(String s)
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("open(String)", new Object[] {
                s
            });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // An open cursor is released before statement and resultSet are reassigned below.
            if(isOpen())
                release();
            if(s == null)
                s = "";
            statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(buildSelectSql()).append(s).toString());
            // Called after the statement exists and before executeQuery, so whatever it sets on
            // statement applies to this query.
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new AuditRowMapper2();
            // The open flag is set only after the query ran and the mapper is in place; a failure
            // throws OPEN_FAILED before reaching this line.
            setOpen(true);
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("OPEN_FAILED", sqlexception);
        }
        finally
        {
            setBusy(false);
        }
        // Only reached when the open succeeded, because every failure leaves through an exception
        // first.
        exceptionNotifier.traceNull("open(String)");
    }

    /**
     * One-shot query: same SQL and null handling as open2, but every row is read through fetchAll.
     * close() runs in the finally block whether or not the query succeeded, and setOpen(true) is
     * never called here.
     */
    public final void select2(String s)
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("select(String)", new Object[] {
                s
            });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            if(isOpen())
                release();
            if(s == null)
                s = "";
            statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(buildSelectSql()).append(s).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new AuditRowMapper2();
            fetchAll();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("SELECT_FAILED", sqlexception);
        }
        finally
        {
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
    }

    /**
     * Writes the current AuditRow back through a positioned UPDATE whose SQL comes from
     * buildUpdateCursor, driven by keyChanged and dirtyFlags. The binds below must follow that
     * same column order, so i advances only for columns actually bound. Example: with only
     * sallekey (dirtyFlags[2]) and modif (dirtyFlags[16]) changed, sallekey is parameter 1 and
     * modif is parameter 2.
     */
    public final void updateFetchedRow()
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("updateFetched()", null);
            return;
        }
        AuditRow auditrow = getCurrentRecord();
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            // An unchanged row is rejected with NO_CHANGES_MADE before any SQL is built.
            if(!auditrow.hasChanges())
                throw new DAException("NO_CHANGES_MADE");
            // identifierQuote is a static field of UpdateStatement, so setting it changes quoting
            // for every later statement that class builds, not just this cursor. Without
            // quoteIdentifiers, whatever value was stored before stays in effect.
            if(getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            String s = AuditRow.updateStatement.buildUpdateCursor(AuditRow.getSchema(), auditrow.holder.keyChanged, auditrow.dirtyFlags);
            PreparedStatement preparedstatement = getConnection().getConnection().prepareStatement(new StringBuffer().append(s).append(resultSet.getCursorName()).toString());
            int i = 1;
            // keyChanged[0] covers the key column elemkey. It must be non-null and at most 10
            // characters, and it is bound before all dirtyFlags columns.
            if(auditrow.holder.keyChanged[0])
            {
                if(auditrow.getElemkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                if(auditrow.getElemkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "elemkey");
                preparedstatement.setObject(i++, auditrow.getElemkey(), Types.CHAR);
            }
            // Nullable text columns from here through foldkey (dirtyFlags[14]) follow one pattern:
            // null binds SQL NULL as CHAR, a value over 10 characters throws INVALID_LENGTH, and
            // anything else is bound as CHAR. chilnb (flag 1) is the exception, bound as INTEGER
            // with no length check.
            if(auditrow.dirtyFlags[0])
            {
                if(auditrow.parekey == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.parekey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "parekey");
                else
                    preparedstatement.setObject(i++, auditrow.parekey, Types.CHAR);
            }
            if(auditrow.dirtyFlags[1])
            {
                if(auditrow.chilnb == null)
                    preparedstatement.setNull(i++, Types.INTEGER);
                else
                    preparedstatement.setObject(i++, auditrow.chilnb, Types.INTEGER);
            }
            if(auditrow.dirtyFlags[2])
            {
                if(auditrow.sallekey == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.sallekey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "sallekey");
                else
                    preparedstatement.setObject(i++, auditrow.sallekey, Types.CHAR);
            }
            if(auditrow.dirtyFlags[3])
            {
                if(auditrow.armkey == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.armkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "armkey");
                else
                    preparedstatement.setObject(i++, auditrow.armkey, Types.CHAR);
            }
            if(auditrow.dirtyFlags[4])
            {
                if(auditrow.doskey == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.doskey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "doskey");
                else
                    preparedstatement.setObject(i++, auditrow.doskey, Types.CHAR);
            }
            if(auditrow.dirtyFlags[5])
            {
                if(auditrow.claskey == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.claskey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "claskey");
                else
                    preparedstatement.setObject(i++, auditrow.claskey, Types.CHAR);
            }
            if(auditrow.dirtyFlags[6])
            {
                if(auditrow.interkey1 == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.interkey1.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey1");
                else
                    preparedstatement.setObject(i++, auditrow.interkey1, Types.CHAR);
            }
            if(auditrow.dirtyFlags[7])
            {
                if(auditrow.interkey2 == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.interkey2.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey2");
                else
                    preparedstatement.setObject(i++, auditrow.interkey2, Types.CHAR);
            }
            if(auditrow.dirtyFlags[8])
            {
                if(auditrow.interkey3 == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.interkey3.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey3");
                else
                    preparedstatement.setObject(i++, auditrow.interkey3, Types.CHAR);
            }
            if(auditrow.dirtyFlags[9])
            {
                if(auditrow.interkey4 == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.interkey4.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey4");
                else
                    preparedstatement.setObject(i++, auditrow.interkey4, Types.CHAR);
            }
            if(auditrow.dirtyFlags[10])
            {
                if(auditrow.interkey5 == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.interkey5.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey5");
                else
                    preparedstatement.setObject(i++, auditrow.interkey5, Types.CHAR);
            }
            if(auditrow.dirtyFlags[11])
            {
                if(auditrow.interkey6 == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.interkey6.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey6");
                else
                    preparedstatement.setObject(i++, auditrow.interkey6, Types.CHAR);
            }
            if(auditrow.dirtyFlags[12])
            {
                if(auditrow.interkey7 == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.interkey7.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey7");
                else
                    preparedstatement.setObject(i++, auditrow.interkey7, Types.CHAR);
            }
            if(auditrow.dirtyFlags[13])
            {
                if(auditrow.interkey8 == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.interkey8.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey8");
                else
                    preparedstatement.setObject(i++, auditrow.interkey8, Types.CHAR);
            }
            if(auditrow.dirtyFlags[14])
            {
                if(auditrow.foldkey == null)
                    preparedstatement.setNull(i++, Types.CHAR);
                else
                if(auditrow.foldkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "foldkey");
                else
                    preparedstatement.setObject(i++, auditrow.foldkey, Types.CHAR);
            }
            // From creation (dirtyFlags[15]) through tmodif (dirtyFlags[21]) the timestamp columns
            // may not be null; a null throws COLUMN_NOT_NULLABLE before the update is sent.
            if(auditrow.dirtyFlags[15])
            {
                if(auditrow.creation == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "creation");
                preparedstatement.setObject(i++, auditrow.creation, Types.TIMESTAMP);
            }
            if(auditrow.dirtyFlags[16])
            {
                if(auditrow.modif == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modif");
                preparedstatement.setObject(i++, auditrow.modif, Types.TIMESTAMP);
            }
            if(auditrow.dirtyFlags[17])
            {
                if(auditrow.lastacc == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                preparedstatement.setObject(i++, auditrow.lastacc, Types.TIMESTAMP);
            }
            if(auditrow.dirtyFlags[18])
            {
                if(auditrow.tlastacc == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                preparedstatement.setObject(i++, auditrow.tlastacc, Types.TIMESTAMP);
            }
            if(auditrow.dirtyFlags[19])
            {
                if(auditrow.dupcop == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
                preparedstatement.setObject(i++, auditrow.dupcop, Types.TIMESTAMP);
            }
            if(auditrow.dirtyFlags[20])
            {
                if(auditrow.tdupcop == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
                preparedstatement.setObject(i++, auditrow.tdupcop, Types.TIMESTAMP);
            }
            if(auditrow.dirtyFlags[21])
            {
                if(auditrow.tmodif == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
                preparedstatement.setObject(i++, auditrow.tmodif, Types.TIMESTAMP);
            }
            // etat is required and limited to one character.
            if(auditrow.dirtyFlags[22])
            {
                if(auditrow.etat == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");
                if(auditrow.etat.length() > 1)
                    throw new DAException("INVALID_LENGTH", "etat");
                preparedstatement.setObject(i++, auditrow.etat, Types.CHAR);
            }
            // protacc is the last possible parameter, so it is bound at i without advancing the
            // counter.
            if(auditrow.dirtyFlags[23])
            {
                if(auditrow.protacc == null)
                    preparedstatement.setNull(i, Types.CHAR);
                else
                if(auditrow.protacc.length() > 1)
                    throw new DAException("INVALID_LENGTH", "protacc");
                else
                    preparedstatement.setObject(i, auditrow.protacc, Types.CHAR);
            }
            // The update is sent only after every changed column passed its checks, so a rejected
            // value leaves the database row untouched.
            preparedstatement.executeUpdate();
            preparedstatement.close();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlexception);
        }
        finally
        {
            setBusy(false);
        }
        // Only after a successful update is the row marked unmodified and exceptionNotifier told;
        // on failure the pending changes stay for another attempt.
        auditrow.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
