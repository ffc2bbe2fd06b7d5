/*
 * Runs the queries, updates and key generation for a set of tables whose names all share one
 * schema prefix. Most query methods build a WHERE clause and hand it, with a cursor bound to a
 * connection, to runQuery and openAndFill, which fill the caller's Vector; a class-level helper is
 * then run over the results. A query asking for at least a page of rows runs on a session taken
 * from the pool, and a full first page leaves that cursor open in dataAccess so the fetchMore
 * methods can read further blocks, one kept cursor at a time. A separate plain JDBC path keeps a
 * statement and result set in fields for fetchMoreFileNames and fetchMoreConfigNames. nextCode,
 * readFieldAlt and generateNumber increment counters stored in tables inside a key session and
 * commit or roll back before releasing it.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * One instance serves one session: it owns at most one kept cursor and one set of kept JDBC
 * resources, so starting a new paged query releases whatever the previous one left open.
 */
public final class CatalogQuery extends DbDriver implements DataOps
{
    /**
     * Session whose connection backs every query that asks for less than a page, plus queryScalar
     * and the link queries.
     */
    private DbSession connectionInfo;
    /**
     * Either empty or ending in a dot, so it can be put straight in front of a table name such as
     * hierar or LICKEY.
     */
    private String tablePrefix;
    /**
     * Must be set through setConnectionPool before any query or key method runs, because
     * openAndFill reads its page size on every call.
     */
    private DbAccess pool;
    /**
     * Cursor left open by the last query that filled a whole page; fetchFromDataAccess reads it
     * further and closeCursor releases it.
     */
    private AbstractCursor dataAccess = null;
    /**
     * Error label plus WHERE clause of the kept cursor, shown as context in error dialogs raised
     * while fetching or closing it.
     */
    private String currentQuery = "";
    /**
     * Pool session index the kept cursor runs on, or -1 when it uses the connection of
     * connectionInfo or no cursor is kept.
     */
    private int poolIndex = -1;
    /**
     * These three hold JDBC resources kept open after a full first page, for fetchMoreFileNames
     * and fetchMoreConfigNames; closeJdbc closes and nulls them.
     */
    private Statement statement = null;
    /**
     * Stays null for the file name path, whose connection belongs to the session, and is set only
     * by loadFromJdbc, which opened its own connection.
     */
    private Connection connection = null;
    private ResultSet resultSet = null;

    public CatalogQuery(DbSession connectionInfo)
    {
        this.connectionInfo = connectionInfo;
        // The raw prefix is normalised so that concatenating it with a table name always gives a
        // valid qualified name.
        String tablePrefixRaw = connectionInfo.getSchemaPrefix();

        // Null and empty both end up as an empty prefix, so table names are used unqualified.
        if (tablePrefixRaw == null)
        {
            this.tablePrefix = "";
        }
        else if (tablePrefixRaw.equals(""))
        {
            this.tablePrefix = tablePrefixRaw;
        }
        else if (!tablePrefixRaw.endsWith("."))
        {
            this.tablePrefix = tablePrefixRaw + ".";
        }
        else
        {
            this.tablePrefix = tablePrefixRaw;
        }

        // These setters are called on type names, so the prefix is handed to each record class
        // rather than kept in this instance; an instance built later with another prefix passes
        // its own.
        AccessRight2.setSchemaPrefix(tablePrefix);
        DataAccessDelegate.setTablePrefix(tablePrefix);
        MountRecord2.setSchemaPrefix(tablePrefix);
        Author6.setSchemaPrefixValue(tablePrefix);
        DappliRecord.setSchemaPrefix(tablePrefix);
        DocFile7.setPrefix(tablePrefix);
        DocUrl4.setSchema(tablePrefix);
        PageFileRecord.setSchema(tablePrefix);
        DataRecord.setSchema(tablePrefix);
        LicenseKey4.setSchemaPrefix(tablePrefix);
        MailRecord6.setSchemaPrefix(tablePrefix);
        MailFile.setSchemaPrefix(tablePrefix);
        ProgramConfigRecord.setSchemaPrefix(tablePrefix);
        AccessRecord6.setSchemaPrefix(tablePrefix);
        TaskRecord3.setSchemaPrefix(tablePrefix);
        TaskElement.setSchemaPrefix(tablePrefix);
        TaskPers4.setSchema(tablePrefix);
        TelemRecord3.setSchemaPrefix(tablePrefix);
        KeyNumberBean.setSchemaPrefix(tablePrefix);
        Person2.setSchemaPrefix(tablePrefix);
        TQueryBean2.setSchemaPrefix(tablePrefix);
        AuditRow.setSchema(tablePrefix);
        ProductRecord.setTablePrefix(tablePrefix);
    }

    /**
     * Gives access to page size, free sessions, key sessions, transactions and connection
     * settings; nothing here checks that it was set.
     */
    public final void setConnectionPool(DbAccess pool)
    {
        this.pool = pool;
    }

    /**
     * Copies every program config row of configName to a new row carrying elemKey, inserting each
     * copy separately, and returns the number of rows read.
     */
    public final int copyConfig(String configName, String elemKey)
    {
        Vector<DbDriverBase> configs = new Vector<DbDriverBase>();
        int countConfigName = 0;

        // Single quotes in configName are doubled, so a name like O'Neil reaches the database as
        // 'O''Neil' instead of ending the literal.
        String queryName = "WHERE configname= " + '\'' + configName.replace("'", "''") + '\'';
        // maxRows 0 keeps the query on the shared connection and makes openAndFill release the
        // cursor right away; on failure the count is -1 and the loop below does not run.
        countConfigName = runQuery(configs, new ProgramCursor(this.connectionInfo.connection), queryName, "Prgname query ", true, 0, -1);

        // Run after the fill so that the helper sees the rows that were just read.
        DbDriverBase.addDrivers(configs, DatabaseVendor.instantDb);

        for (int index = 0; index < countConfigName; index++)
        {
            ConfigEntry prgNameAux = configs.elementAt(index);
            // Only the element key is changed before the insert; the other fields of the row read
            // are inserted unchanged.
            prgNameAux.setElemKey(elemKey);
            try
            {
                prgNameAux.insert();
                // The snapshot is committed whether the insert succeeds or fails, so one failed
                // row does not stop or undo the rows before it.
                pool.commitSession(prgNameAux.getSnapshot());
            }
            catch (DataException e)
            {
                // On a failed insert the session is committed first and the dialog shown
                // afterwards; the loop then goes on to the next row.
                pool.commitSession(prgNameAux.getSnapshot());
                new ErrorDialog(e, "ADD", "Prgname config / extension: " + prgNameAux.getElemKey() + " " + prgNameAux.getFirstName());
            }
        }

        return countConfigName;
    }

    /**
     * Deletes every program config row of configName one at a time and returns how many were
     * handled, or 0 when the load or any delete fails.
     */
    public final int deleteProgramConfigs(String configName)
    {
        Vector<DbDriverBase> updateRec = new Vector<DbDriverBase>();
        int countConfigName = 0;

        ConfigEntry prgNameAux;

        // Run on the still empty vector; loadProgramConfigs runs the same helper again once the
        // rows are in.
        DbDriverBase.addDrivers(updateRec, DatabaseVendor.instantDb);
        // When the load fails the count stays 0, so nothing is deleted.
        if (loadProgramConfigs(updateRec, configName))
        {
            countConfigName = updateRec.size();
        }

        for (int index = 0; index < countConfigName; ++index)
        {
            prgNameAux = updateRec.elementAt(index);

            try
            {
                prgNameAux.delete();
                // Each delete is committed at once, so rows deleted before a later failure stay
                // deleted.
                pool.commitSession(prgNameAux.getSnapshot());
            }
            catch (DataException e)
            {
                pool.commitSession(prgNameAux.getSnapshot());
                new ErrorDialog(e, "DELETE", "Prgname config / extension: " + prgNameAux.getElemKey() + " " + prgNameAux.getFirstName());
                // Setting the count to 0 also ends the loop, so no further rows are deleted after
                // a failure and the caller gets 0.
                countConfigName = 0;
            }
        }
        return countConfigName;
    }

    /**
     * Reads person rows matching whereClause, with count as the row limit handed on to the cursor
     * fill; returns the number read or -1.
     */
    private final int queryPersons(Vector results, String whereClause, int count)
    {
        new PersonCursor2(this.connectionInfo.connection);
        PersonCursor2 personCursor;
        int index = -1;

        // large queries run on a free pooled connection
        if (count >= pool.getPageSize())
        {
            // allocateSession returns -1 when no pooled session is free; the query is then not run
            // at all and -1 reported.
            if ((index = pool.allocateSession()) == -1)
            {
                Messages.showMessage((JFrame) null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }

            // The cursor is bound to the pooled session's connection, and index travels to
            // runQuery so openAndFill can keep or free that session.
            DbSession session = pool.getSessionAt(index);
            personCursor = new PersonCursor2(session.connection);
        }
        else
        {
            personCursor = new PersonCursor2(this.connectionInfo.connection);
        }

        // A full page leaves the cursor and session held for fetchMorePersons; otherwise both are
        // released before this returns.
        int found = runQuery(results, personCursor, whereClause, "Tperson query ", true, count, index);
        ProductBase.registerTypes(results, DatabaseVendor.instantDb);

        return found;
    }

    /**
     * Reads author rows for one element key on the shared connection, with errors shown in
     * dialogs; returns the count or -1.
     */
    public final int queryAuthors(Vector collector, String elemKey)
    {
        String whereClause = "WHERE elemkey= '" + elemKey + '\'';
        int found = runQuery(collector, new AuthorCursor6(this.connectionInfo.connection), whereClause, "Author query ", true, 0, -1);

        TableStorage.registerTypes(collector, DatabaseVendor.instantDb);
        return found;
    }

    /**
     * Reads hierar rows for whereClause into collector and returns the count or -1; errorContext
     * chooses how a failure is reported.
     */
    public final int loadHierarchy(Vector collector, String whereClause, String errorContext)
    {
        int resultVar;
        HierarCursor hierarQuery = new HierarCursor(this.connectionInfo.connection);

        // With no context the generic open/fill dialogs of openAndFill are shown.
        if (errorContext == null)
        {
            resultVar = runQuery(collector, hierarQuery, whereClause, "Hierar query ", true, 0, -1);
        }
        else if ((resultVar = runQuery(collector, hierarQuery, whereClause, "Hierar query ", false, 0, -1)) < 0)
        {
            Messages.showMessage((JFrame) null, true, "PRODUCT", errorContext, "", "ERROR");
        }

        // Run in every case, so the helper sees whatever rows were added, possibly none.
        DbRecord.addColumnDefs(collector, DatabaseVendor.instantDb);
        return resultVar;
    }

    /**
     * Reads the rows whose depcod sorts above the string '00', using string comparison, on the
     * shared connection.
     */
    public final int queryUserNumbers(Vector coll)
    {
        ProgramNameFetchQuery qry = new ProgramNameFetchQuery(this.connectionInfo.connection);
        String pattern = "WHERE depcod > '00'";
        int iResult = runQuery(coll, qry, pattern, "Tusnber query ", true, 0, -1);

        DatabaseHandler.populateTypes(coll, DatabaseVendor.instantDb);
        return iResult;
    }

    /**
     * Reads user config rows matching criteria; maxRows at or above the page size moves the query
     * to a pooled session and allows the cursor to be kept for fetchMoreUserConfigs.
     */
    public final int loadUserConfigs(Vector dataVector, String criteria, int maxRows)
    {
        UserConfigCursor6 userConfigQuery;
        int dbHandleIndex = -1;

        if (maxRows >= pool.getPageSize())
        {
            // No free session means -1 with a NOFREECONNECT message and no query.
            if ((dbHandleIndex = pool.allocateSession()) == -1)
            {
                Messages.showMessage((JFrame) null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }

            DbSession connRef = pool.getSessionAt(dbHandleIndex);
            userConfigQuery = new UserConfigCursor6(connRef.connection);
        }
        else
        {
            userConfigQuery = new UserConfigCursor6(this.connectionInfo.connection);
        }

        // A full page leaves cursor and session held; otherwise both are released inside
        // openAndFill.
        int iConfigs = runQuery(dataVector, userConfigQuery, criteria, "Userconfig query ", true, maxRows, dbHandleIndex);
        FileStorage.registerTypes(dataVector, DatabaseVendor.instantDb);

        return iConfigs;
    }

    /**
     * Reads the person links of one task on the shared connection; returns the count or -1.
     */
    public final int queryTaskPersons(String taskKey, Vector dataRows)
    {
        String cond = "WHERE taskkey= " + '\'' + taskKey + '\'';
        int found = runQuery(dataRows, new PersonTaskCursor(this.connectionInfo.connection), cond, "Taskpers query ", true, 0, -1);

        ProductItem2.addByType(dataRows, DatabaseVendor.instantDb);
        return found;
    }

    // Search is not available; always reports an error.
    public final int queryItems(Vector result, String criteria, JFrame frame)
    {
        Messages.showMessage(frame, true, "SEARCHERR", "SEARCHNA", "", "ERROR");
        return -1;
    }

    /**
     * queryArg is passed on as the whole WHERE clause, so callers supply it complete, as
     * queryTQueriesByName does.
     */
    public final int loadTqueries(Vector vector, String queryArg)
    {
        QueryCursor3 queryCursor = new QueryCursor3(this.connectionInfo.connection);

        int queryResultCount = runQuery(vector, queryCursor, queryArg, "Tquery  query ", true, 0, -1);
        DatabaseObject.populate(vector, DatabaseVendor.instantDb);

        return queryResultCount;
    }

    /**
     * Reads program config rows of configName, returning false only when both attempts fail.
     */
    public final boolean loadProgramConfigs(Vector result, String configName)
    {
        int count;

        ProgramCursor prgquery = new ProgramCursor(this.connectionInfo.connection);
        String whereClause = "WHERE Configname = " + '\'' + configName.replace("'", "''") + '\'';
        // The first attempt runs without error dialogs, so a single failure stays silent.
        count = runQuery(result, prgquery, whereClause, "Prgname query ", false, 0, -1);

        if (count < 0)
        {
            // Only when the quiet attempt fails is it run again with dialogs; since openAndFill
            // also retries each step, the open can be tried up to four times.
            count = runQuery(result, prgquery, whereClause, "Prgname query ", true, 0, -1);
        }

        if (count < 0)
        {
            return false;
        }

        // Reached only after a successful read, so the helper is not run over a failed result.
        DbDriverBase.addDrivers(result, DatabaseVendor.instantDb);
        return true;
    }

    // Increments the key as a number written in the given alphabet; returns null on overflow.
    public final String nextCode(String key, String alphabet) throws DataException
    {
        // Worked example with the 36-character alphabet used here: "00009" becomes "0000A",
        // "0000Z" becomes "00010", and "ZZ" overflows to null.
        StringBuffer buffer = new StringBuffer(key);
        int length = alphabet.length();
        int position = key.length() - 1;

        int index;
        // Only the last character is checked before the first step; a character outside the
        // alphabet raises KEYINVAL with the key.
        if ((index = alphabet.indexOf(key.substring(position, position + 1))) == -1)
        {
            throw new DataException("KEYINVAL", key);
        }

        // No carry: the last character just moves to the next symbol.
        if (index < length - 1)
        {
            buffer.setCharAt(position, alphabet.charAt(index + 1));
        }
        else
        {
            // The last character wraps to the first symbol and the carry moves one place to the
            // left.
            buffer.setCharAt(position, alphabet.charAt(0));
            --position;
            // Runs while a carry is pending and characters remain; the loop ends as soon as a
            // character is incremented without wrapping.
            while (position >= 0 && index >= length - 1)
            {
                if ((index = alphabet.indexOf(key.substring(position, position + 1))) == -1)
                {
                    // A character outside the alphabet found while carrying also stops the
                    // increment with a DataException.
                    throw new DataException("key invalid", " ");
                }

                if (index < length - 1)
                {
                    buffer.setCharAt(position, alphabet.charAt(index + 1));
                }
                else
                {
                    // This character wraps too, so the carry moves further left.
                    buffer.setCharAt(position, alphabet.charAt(0));
                    --position;
                }
            }
        }

        // position below zero means the carry ran past the leftmost character, so no key of the
        // same length exists and null is returned.
        String resultStr = position < 0 ? null : new String(buffer);
        return resultStr;
    }

    /**
     * Builds the next ten-character key for a prefix taken from key, using a counter row in its
     * own key session; returns null after any failure, which is already shown to the user.
     */
    public final String readFieldAlt(String key)
    {
        // The length check runs before a key session is taken, so an invalid key needs no cleanup.
        if (key.length() != 10)
        {
            Messages.showMessage((JFrame) null, true, "PRODUCT", "KEYINVAL", key, "ERROR");
            return null;
        }

        // From here on each exit path ends the transaction, by commit or rollback, and then
        // releases this key session.
        DbSession session = pool.acquireKeySession();
        DataBean2 bean = DataValue.create(session);

        // The first two characters and the next three select the counter row; the remaining five
        // are ignored and replaced by the new counter value.
        bean.setSourceName(key.substring(0, 2));
        bean.setSchemaName(key.substring(2, 5));

        try
        {
            // Reads the counter row, passing the pool's lock timeout; a DataException with
            // errorCode METHOD_NO_RESULTS means the row does not exist yet.
            bean.setMode(pool.getLockTimeout());
        }
        catch (DataException e)
        {
            // Any other read error gets a dialog and a rollback.
            if (e.errorCode.equals("METHOD_NO_RESULTS"))
            {
                // no counter yet for this prefix: start it
                bean.setDescription("00001");
                // The new row starts at "00001", and that value is itself handed out as the first
                // key.
                try
                {
                    bean.save();
                }
                catch (DataException addError)
                {
                    new ErrorDialog(addError, "ADD", "Tkeynber key " + bean.getSourceName() + bean.getSchemaName());
                    pool.rollbackTransaction(session, "Tkeynber key");
                    pool.releaseKeySession(session);
                    return null;
                }

                // Example: for key "AB12300000" with no counter row the result is "AB12300001".
                String newKey = bean.getSourceName() + bean.getSchemaName() + "00001";
                pool.commitTransaction(session, "Tkeynber key");
                pool.releaseKeySession(session);
                return newKey;
            }

            new ErrorDialog(e, "FILLER", "Tkeynber key " + bean.getSourceName() + bean.getSchemaName());
            pool.rollbackTransaction(session, "Tkeynber key");
            pool.releaseKeySession(session);
            return null;
        }

        String nextValue;
        try
        {
            // The stored five-character counter is incremented in base 36; a value holding
            // characters outside the alphabet ends here with KEYINVAL.
            nextValue = this.nextCode(bean.getDescription(), "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        }
        catch (Exception e)
        {
            Messages.showMessage((JFrame) null, true, "PRODUCT", "KEYINVAL", "next value", "ERROR");
            pool.rollbackTransaction(session, "Tkeynber key");
            pool.releaseKeySession(session);
            return null;
        }

        // A null value means the counter "ZZZZZ" has overflowed; the key cannot grow, so KEYOVF is
        // shown and nothing is written.
        if (nextValue == null)
        {
            Messages.showMessage((JFrame) null, true, "PRODUCT", "KEYOVF", "", "ERROR");
            pool.rollbackTransaction(session, "Tkeynber key");
            pool.releaseKeySession(session);
            return null;
        }

        bean.setDescription(nextValue);

        try
        {
            // Writes the incremented counter back before the transaction is committed.
            bean.execute();
        }
        catch (DataException e)
        {
            String context = "knber key " + bean.getSourceName() + bean.getSchemaName();
            new ErrorDialog(e, "UPDATE", context);
            pool.rollbackTransaction(session, "Tkeynber key");
            pool.releaseKeySession(session);
            return null;
        }

        // Example: key "AB12300000" and stored counter "00009" give "AB1230000A" once the new
        // value has been written.
        String result = key.substring(0, 5) + nextValue;

        pool.commitTransaction(session, "Tkeynber key");
        pool.releaseKeySession(session);

        return result;
    }

    /**
     * Hands out a five-character number made of a two-character department code and a
     * three-character counter, kept in one table; the row with code "00" stores the current
     * department in its label as "0" plus the code. Returns null after any failure.
     */
    public final String generateNumber(String departmentCode)
    {
        String code = departmentCode;
        DbSession session = pool.acquireKeySession();
        RecordSet record = DatabaseHandler.create(session);
        // With no department given, the department is read from row "00".
        if (departmentCode == null)
        {
            record.setCode("00");

            try
            {
                // Reads row "00"; a DataException with errorCode METHOD_NO_RESULTS means the table
                // has no rows yet.
                record.setField(pool.getLockTimeout());
            }
            catch (DataException e)
            {
                if (e.errorCode.equals("METHOD_NO_RESULTS"))
                {
                    // first use: create the counter row and department 01
                    record.setCode("00");
                    // Row "00" gets label "001", naming department "01", and department "01"
                    // starts at counter "001".
                    record.setLabel("001");

                    try
                    {
                        record.insert();
                        // Both rows are inserted in the same transaction, so either both exist
                        // after commit or the rollback removes both.
                        record.setCode("01");
                        record.setLabel("001");
                        record.insert();
                    }
                    catch (DataException addError)
                    {
                        new ErrorDialog(addError, "ADD", "Tusnber key " + record.getCode());
                        pool.rollbackTransaction(session, "Tusnber table");
                        pool.releaseKeySession(session);
                        return null;
                    }

                    // The record now holds department "01" and label "001", so the first number
                    // handed out is "01001".
                    String newKey = record.getCode() + record.getLabel();
                    pool.commitTransaction(session, "Tusnber key");
                    pool.releaseKeySession(session);
                    return newKey;
                }

                new ErrorDialog(e, "FILLER", "Tusnber key 00");
                pool.rollbackTransaction(session, "Tusnber table");
                pool.releaseKeySession(session);
                return null;
            }

            // Drops the leading "0" of row "00"'s label, so a label of "003" gives department
            // "03".
            departmentCode = code = record.getLabel().substring(1);
        }
        else if (departmentCode.length() != 2)
        {
            Messages.showMessage((JFrame) null, true, "PRODUCT", "KEYINVAL", "DEPCOD LENGTH", "ERROR");
            pool.releaseKeySession(session);
            return null;
        }

        // "00" is the header row, never a department, whether it was passed in or derived from the
        // header label.
        if (departmentCode.equals("00"))
        {
            Messages.showMessage((JFrame) null, true, "PRODUCT", "KEYINVAL", "DEPCOD VALUE 00", "ERROR");
            pool.releaseKeySession(session);
            return null;
        }

        record.setCode(code);

        try
        {
            // Reads the department's row; a DataException with errorCode METHOD_NO_RESULTS means
            // this department has no counter yet.
            record.setField(pool.getLockTimeout());
        }
        catch (DataException e)
        {
            if (e.errorCode.equals("METHOD_NO_RESULTS"))
            {
                // A department without a row starts at "001", and that value is handed out at
                // once; for department "05" the result is "05001".
                record.setLabel("001");

                try
                {
                    record.insert();
                }
                catch (DataException addError)
                {
                    new ErrorDialog(addError, "ADD", "Tusnber key " + record.getCode());
                    pool.rollbackTransaction(session, "Tusnber key");
                    pool.releaseKeySession(session);
                    return null;
                }

                String newKey = record.getCode() + record.getLabel();
                pool.commitTransaction(session, "Tusnber key");
                pool.releaseKeySession(session);
                return newKey;
            }

            new ErrorDialog(e, "FILLER", "Tusnber key " + code);
            pool.rollbackTransaction(session, "Tusnber key");
            pool.releaseKeySession(session);
            return null;
        }

        String label = record.getLabel();
        String nextLabel;

        try
        {
            // The three-character counter is incremented in base 36, so "009" becomes "00A" and
            // "0ZZ" becomes "100".
            nextLabel = this.nextCode(label, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        }
        catch (Exception e)
        {
            Messages.showMessage((JFrame) null, true, "PRODUCT", "KEYINVAL", "NEXT VALUE", "ERROR");
            pool.rollbackTransaction(session, "Tusnber key");
            pool.releaseKeySession(session);
            return null;
        }

        // Example: department "01" with counter "00A" saves "00B" and returns "0100B".
        if (nextLabel != null)
        {
            record.setLabel(nextLabel);
            String result = code + nextLabel;

            try
            {
                record.save();
            }
            catch (DataException e)
            {
                new ErrorDialog(e, "UPDATE", "Tusnber key " + record.getCode());
                pool.rollbackTransaction(session, "Tusnber key");
                pool.releaseKeySession(session);
                return null;
            }

            pool.commitTransaction(session, "Tusnber key");
            pool.releaseKeySession(session);
            return result;
        }

        // the numbers of this department are exhausted: move on to the next department
        String currentCode = record.getCode();
        // Reached when the counter was "ZZZ"; the department code itself is incremented, so "01"
        // becomes "02" and "0Z" becomes "10".
        String nextCode;

        try
        {
            nextCode = this.nextCode(currentCode, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        }
        catch (Exception e)
        {
            Messages.showMessage((JFrame) null, true, "PRODUCT", "KEYINVAL", "NEXT VALUE", "ERROR");
            pool.rollbackTransaction(session, "Tusnber key");
            pool.releaseKeySession(session);
            return null;
        }

        // Department "ZZ" has no successor, so numbering stops with DEPOVL and nothing is written.
        if (nextCode == null)
        {
            Messages.showMessage((JFrame) null, true, "PRODUCT", "DEPOVL", "", "ERROR");
            pool.rollbackTransaction(session, "Tusnber key");
            pool.releaseKeySession(session);
            return null;
        }

        // The header row is pointed at the new department, for example label "002" for department
        // "02".
        record.setCode("00");
        record.setLabel("0" + nextCode);

        try
        {
            // Header update and new department row are written in one transaction, so a failure
            // rolls back both.
            record.save();
            record.setCode(nextCode);
            record.setLabel("001");
            record.insert();
        }
        catch (DataException e)
        {
            new ErrorDialog(e, "ADD", "Tusnber key " + record.getCode());
            pool.rollbackTransaction(session, "Tusnber key");
            pool.releaseKeySession(session);
            return null;
        }

        // The first number of the new department, for example "02001".
        String result = nextCode + "001";
        pool.commitTransaction(session, "Tusnber key");
        pool.releaseKeySession(session);

        return result;
    }

    /**
     * A page-sized limit sends this to a pooled session and lets fetchMoreUserConfigs read past
     * the first page; rows come back ordered by name.
     */
    public final int queryUserConfigsByRight(Vector userConfigsLst, int right)
    {
        return loadUserConfigs(userConfigsLst, "WHERE Useright= " + right + " ORDER BY NAME", pool.getPageSize());
    }

    /**
     * Page-sized, so the cursor can stay open for fetchMoreTelems.
     */
    public final int queryTelemsByType(Vector vectorTelem, String type)
    {
        String whereClause = "WHERE Type= '" + type + '\'';
        return loadTelems(vectorTelem, whereClause, pool.getPageSize());
    }

    /**
     * Matches the panel in any of the five panel columns; quotes are doubled in each copy.
     * Example: panel "P1" gives WHERE PANEL1 = 'P1' OR PANEL2 = 'P1' … OR PANEL5 = 'P1'.
     */
    public final int queryUserConfigsByPanel(Vector userConfigsLst, String panel)
    {
        String cond = "WHERE PANEL1 = '" + panel.replace("'", "''");
        cond += "' OR PANEL2 = '" + panel.replace("'", "''");
        cond += "' OR PANEL3 = '" + panel.replace("'", "''");
        cond += "' OR PANEL4 = '" + panel.replace("'", "''");
        cond += "' OR PANEL5 = '" + panel.replace("'", "''") + '\'';
        return loadUserConfigs(userConfigsLst, cond, pool.getPageSize());
    }

    /**
     * Loads hierar rows in the order given by whereCond and rewrites each row's seq to its
     * position in that order, saving only rows whose value changed; returns the count or -1.
     */
    public final int renumberHierarchy(Vector vector, String whereCond)
    {
        int count;

        // loadHierarchy returns -1 on failure, and that value is passed straight back without
        // touching any row.
        if ((count = loadHierarchy(vector, whereCond, (String) null)) == -1)
        {
            return count;
        }

        for (int idx = 0; idx < count; ++idx)
        {
            EntityBean entityBean = (EntityBean) vector.elementAt(idx);
            // Example: rows loaded with seq 0, 2, 5 end with 0, 1, 2; only the second and third
            // rows are saved.
            if (entityBean.getSeq().intValue() != idx)
            {
                entityBean.setSeq(new Integer(idx));

                try
                {
                    // Saved only when the bean reports a modification, and each save is committed
                    // on its own.
                    if (entityBean.isModified())
                    {
                        entityBean.save();
                        pool.commitSession(entityBean.getDataObject());
                    }
                }
                catch (DataException e)
                {
                    // On failure the data object is committed anyway and the loop goes on to the
                    // next row.
                    pool.commitSession(entityBean.getDataObject());
                    new ErrorDialog(e, "UPDATE", "Hierar key " + entityBean.getElemkey());
                }
            }
        }
        return count;
    }

    /**
     * Selects the rows whose primkey appears as elemkey of a hierar row with this sallekey;
     * maxRows 0 keeps it on the shared connection.
     */
    public final int queryTelemsBySalleKey(Vector destVector, String salleKey)
    {
        String cond = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE sallekey = '" + salleKey + "')";
        return loadTelems(destVector, cond, 0);
    }

    // Copies the items of the given types; items of the given category are replaced by the
    // items found below the element they point to.
    private final void collectByType(Vector itemVector, Vector destItemVector, String type, String watchedType, String accessMode, String dossierType, String classType, String category)
    {
        // The size is taken once; the loop reads itemVector and adds only to destItemVector.
        int index = 0;
        int count = itemVector.size();

        while (index < count)
        {
            ItemBean4 elem = (ItemBean4) itemVector.elementAt(index);
            // Incremented before any branch, so the continue in the error path still moves on to
            // the next item.
            index++;
            // Items whose remark equals type, the literal "e" or watchedType are copied directly;
            // items matching neither this nor the category are dropped.
            if (elem.getRemark().equals(type) || elem.getRemark().equals("e") || elem.getRemark().equals(watchedType))
            {
                destItemVector.addElement(elem);
            }
            else if (elem.getCategory().equals(category))
            {
                // Child results are gathered separately and appended after the lookup, so a failed
                // lookup adds nothing.
                Vector childItems = new Vector();
                // The item's suffix locates a row whose key names the linked item; that item is
                // read fresh on the shared connection.
                DataAccessView access = DatabaseAccess.createAccess(this.connectionInfo);
                access.setLabel(elem.getSuffix());
                String remark;
                String suffix;

                try
                {
                    access.retrieve();
                    ItemBean4 linked;
                    (linked = new ItemBean4(new PrimaryKeyData5(access.getKey()), this.connectionInfo.connection, this.tablePrefix)).retrieve();
                    remark = linked.getRemark();
                    suffix = linked.getSuffix();
                }
                catch (DataException e)
                {
                    // A failed lookup is reported and only this item is skipped.
                    new ErrorDialog(e, "FILLER", "Telem key " + elem.getSuffix());
                    continue;
                }

                // The linked item's remark selects which key column its suffix is searched under;
                // a remark matching none of the three adds nothing.
                if (remark != null)
                {
                    if (remark.equals(accessMode))
                    {
                        // The collectBy methods call back into this one, so expansion recurses
                        // through linked items of the category level by level.
                        this.collectByArmKey(childItems, suffix, type, watchedType, accessMode, dossierType, classType, category);
                    }
                    else if (remark.equals(dossierType))
                    {
                        this.collectByDosKey(childItems, suffix, type, watchedType, accessMode, dossierType, classType, category);
                    }
                    else if (remark.equals(classType))
                    {
                        this.collectByClasKey(childItems, suffix, type, watchedType, accessMode, dossierType, classType, category);
                    }
                }

                int childCount;
                if ((childCount = childItems.size()) > 0)
                {
                    for (int child = 0; child < childCount; ++child)
                    {
                        destItemVector.addElement((ItemBean4) childItems.elementAt(child));
                    }
                }
            }
        }
    }

    /**
     * Selects the rows whose primkey appears as elemkey of a hierar row with this armkey, on the
     * shared connection.
     */
    public final int queryTelemsByArmKey(Vector result, String searchKey)
    {
        String pattern = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE armkey = '" + searchKey + "')";
        return loadTelems(result, pattern, 0);
    }

    /**
     * Queries by armkey into a temporary vector and filters it into result through collectByType.
     */
    public final int collectByArmKey(Vector result, String searchKey, String type, String watchedType, String accessMode, String dossierType, String classType, String category)
    {
        Vector items = new Vector();
        this.queryTelemsByArmKey(items, searchKey);
        this.collectByType(items, result, type, watchedType, accessMode, dossierType, classType, category);
        // result.size() also counts anything the caller already had in result, not only the rows
        // added here.
        return result.size();
    }

    /**
     * Same subquery pattern as the armkey variant, matched on doskey.
     */
    public final int queryTelemsByDosKey(Vector result, String searchKey)
    {
        String whereClause = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE doskey = '" + searchKey + "')";
        return loadTelems(result, whereClause, 0);
    }

    /**
     * Same query-then-filter pattern as collectByArmKey; returns the full size of result.
     */
    public final int collectByDosKey(Vector result, String searchKey, String type, String watchedType, String accessMode, String dossierType, String classType, String category)
    {
        Vector items = new Vector();
        this.queryTelemsByDosKey(items, searchKey);
        this.collectByType(items, result, type, watchedType, accessMode, dossierType, classType, category);
        return result.size();
    }

    /**
     * The interkey1 to interkey8 variants differ only in the hierar column matched and all run
     * with maxRows 0 on the shared connection.
     */
    public final int queryTelemsByInterKey1(Vector result, String searchKey)
    {
        String whereClause = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE interkey1 = '" + searchKey + "')";
        return loadTelems(result, whereClause, 0);
    }

    public final int queryTelemsByInterKey2(Vector result, String searchKey)
    {
        String whereClause = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE interkey2 = '" + searchKey + "')";
        return loadTelems(result, whereClause, 0);
    }

    public final int queryTelemsByInterKey3(Vector result, String searchKey)
    {
        String whereClause = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE interkey3 = '" + searchKey + "')";
        return loadTelems(result, whereClause, 0);
    }

    public final int queryTelemsByInterKey4(Vector itemVector, String searchKey)
    {
        String whereClause = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE interkey4 = '" + searchKey + "')";
        return loadTelems(itemVector, whereClause, 0);
    }

    public final int queryTelemsByInterKey5(Vector itemVec, String searchKey)
    {
        String whereClause = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE interkey5 = '" + searchKey + "')";
        return loadTelems(itemVec, whereClause, 0);
    }

    public final int queryTelemsByInterKey6(Vector itemVec, String searchKey)
    {
        String whereClause = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE interkey6 = '" + searchKey + "')";
        return loadTelems(itemVec, whereClause, 0);
    }

    public final int queryTelemsByInterKey7(Vector itemVec, String searchKey)
    {
        String whereClause = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE interkey7 = '" + searchKey + "')";
        return loadTelems(itemVec, whereClause, 0);
    }

    public final int queryTelemsByInterKey8(Vector itemVec, String searchKey)
    {
        String whereClause = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE interkey8 = '" + searchKey + "')";
        return this.loadTelems(itemVec, whereClause, 0);
    }

    /**
     * Matched on claskey; collectByClasKey and the collectByType branch for classType use it.
     */
    public final int queryTelemsByClasKey(Vector result, String searchKey)
    {
        String whereClause = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE claskey = '" + searchKey + "')";
        return this.loadTelems(result, whereClause, 0);
    }

    public final int collectByClasKey(Vector result, String searchKey, String type, String watchedType, String accessMode, String dossierType, String classType, String category)
    {
        Vector items = new Vector();
        this.queryTelemsByClasKey(items, searchKey);
        this.collectByType(items, result, type, watchedType, accessMode, dossierType, classType, category);
        return result.size();
    }

    /**
     * The collectByInterKey variants follow the same pattern; each returns the full size of
     * result, including earlier content.
     */
    public final int collectByInterKey1(Vector result, String searchKey, String type, String watchedType, String accessMode, String dossierType, String classType, String category)
    {
        Vector items = new Vector();
        this.queryTelemsByInterKey1(items, searchKey);
        this.collectByType(items, result, type, watchedType, accessMode, dossierType, classType, category);
        return result.size();
    }

    public final int collectByInterKey2(Vector result, String searchKey, String type, String watchedType, String accessMode, String dossierType, String classType, String category)
    {
        Vector items = new Vector();
        this.queryTelemsByInterKey2(items, searchKey);
        this.collectByType(items, result, type, watchedType, accessMode, dossierType, classType, category);
        return result.size();
    }

    public final int collectByInterKey3(Vector result, String searchKey, String type, String watchedType, String accessMode, String dossierType, String classType, String category)
    {
        Vector items = new Vector();
        this.queryTelemsByInterKey3(items, searchKey);
        this.collectByType(items, result, type, watchedType, accessMode, dossierType, classType, category);
        return result.size();
    }

    public final int collectByInterKey4(Vector result, String searchKey, String type, String watchedType, String accessMode, String dossierType, String classType, String category)
    {
        Vector items = new Vector();
        this.queryTelemsByInterKey4(items, searchKey);
        this.collectByType(items, result, type, watchedType, accessMode, dossierType, classType, category);
        return result.size();
    }

    public final int collectByInterKey5(Vector result, String searchKey, String type, String watchedType, String accessMode, String dossierType, String classType, String category)
    {
        Vector items = new Vector();
        this.queryTelemsByInterKey5(items, searchKey);
        this.collectByType(items, result, type, watchedType, accessMode, dossierType, classType, category);
        return result.size();
    }

    public final int collectByInterKey6(Vector result, String searchKey, String type, String watchedType, String accessMode, String dossierType, String classType, String category)
    {
        Vector items = new Vector();
        this.queryTelemsByInterKey6(items, searchKey);
        this.collectByType(items, result, type, watchedType, accessMode, dossierType, classType, category);
        return result.size();
    }

    public final int collectByInterKey7(Vector result, String searchKey, String type, String watchedType, String accessMode, String dossierType, String classType, String category)
    {
        Vector items = new Vector();
        this.queryTelemsByInterKey7(items, searchKey);
        this.collectByType(items, result, type, watchedType, accessMode, dossierType, classType, category);
        return result.size();
    }

    public final int collectByInterKey8(Vector result, String searchKey, String type, String watchedType, String accessMode, String dossierType, String classType, String category)
    {
        Vector items = new Vector();
        this.queryTelemsByInterKey8(items, searchKey);
        this.collectByType(items, result, type, watchedType, accessMode, dossierType, classType, category);
        return result.size();
    }

    /**
     * Matched on foldkey, with the same subquery on hierar and maxRows 0.
     */
    public final int queryTelemsByFoldKey(Vector result, String folderKey)
    {
        String whereClause = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "hierar WHERE foldkey = '" + folderKey + "')";
        return this.loadTelems(result, whereClause, 0);
    }

    /**
     * Selects rows whose primkey is an elemkey in admbox for this name and first name with a TYPE
     * sorting above type; page-sized, so it uses a pooled session.
     */
    public final int queryTelemsByAdmBox(Vector result, String name, String firstName, String type)
    {
        // Quotes are doubled in name and first name; TYPE uses a string comparison.
        String whereClause = "WHERE primkey in (SELECT elemkey FROM " + this.tablePrefix + "admbox WHERE NAME = '" + name.replace("'", "''") + "' AND FIRSTNAME ='" + firstName.replace("'", "''") + "' AND TYPE > '" + type + "')";
        return this.loadTelems(result, whereClause, pool.getPageSize());
    }

    /**
     * Hierar rows of one sallekey modified on or after the given date; errorContext is passed on
     * to loadHierarchy to choose how failures are reported.
     */
    public final int queryHierarchyBySalleKeySince(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE SALLEKEY ='" + key;
        // formatDate's result is inserted without added quotes, so it must already be a complete
        // SQL date literal.
        whereClause = whereClause + "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    /**
     * The armkey, doskey, claskey, interkey and foldkey variants that follow build the same clause
     * on their own column.
     */
    public final int queryHierarchyByArmKeySince(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE ARMKEY ='" + key;
        whereClause = whereClause + "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    public final int queryHierarchyByDosKeySince(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE DOSKEY ='" + key;
        whereClause = whereClause + "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    public final int queryHierarchyByClasKeySince(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE CLASKEY ='" + key;
        whereClause = whereClause + "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    public final int queryHierarchyByInterKey1Since(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE INTERKEY1 ='" + key;
        whereClause = whereClause + "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    public final int queryHierarchyByInterKey2Since(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE INTERKEY2 ='" + key;
        whereClause = whereClause + "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    public final int queryHierarchyByInterKey3Since(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE INTERKEY3 ='" + key;
        whereClause = whereClause + "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    public final int queryHierarchyByInterKey4Since(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE INTERKEY4 ='" + key;
        whereClause = whereClause + "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    public final int queryHierarchyByInterKey5Since(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE INTERKEY5 ='" + key;
        whereClause += "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    public final int queryHierarchyByInterKey6Since(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE INTERKEY6 ='" + key;
        whereClause += "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    public final int queryHierarchyByInterKey7Since(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE INTERKEY7 ='" + key;
        whereClause += "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    public final int queryHierarchyByInterKey8Since(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE INTERKEY8 ='" + key;
        whereClause = whereClause + "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    public final int queryHierarchyByFoldKeySince(Vector result, String key, Date modified, String errorContext)
    {
        String whereClause = "WHERE FOLDKEY ='" + key;
        whereClause = whereClause + "' AND MODIF >=" + pool.formatDate(modified);
        return this.loadHierarchy(result, whereClause, errorContext);
    }

    /**
     * Hierar rows of one sallekey whose ETAT differs from state; a null context means failures get
     * the generic dialogs.
     */
    public final int queryHierarchyBySalleKeyNotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE SALLEKEY ='" + key;
        whereClause = whereClause + "' AND ETAT <>'" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    /**
     * The variants below build the same clause on their own key column, written with <> or != for
     * not equal.
     */
    public final int queryHierarchyByArmKeyNotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE ARMKEY ='" + key;
        whereClause = whereClause + "' AND ETAT <>'" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    public final int queryHierarchyByDosKeyNotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE DOSKEY ='" + key;
        whereClause = whereClause + "' AND ETAT <>'" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    public final int queryHierarchyByClasKeyNotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE CLASKEY ='" + key;
        whereClause = whereClause + "' AND ETAT <>'" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    public final int queryHierarchyByInterKey1NotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE INTERKEY1 ='" + key;
        whereClause = whereClause + "' AND ETAT !='" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    public final int queryHierarchyByInterKey2NotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE INTERKEY2 ='" + key;
        whereClause = whereClause + "' AND ETAT !='" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    public final int queryHierarchyByInterKey3NotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE INTERKEY3 ='" + key;
        whereClause += "' AND ETAT !='" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    public final int queryHierarchyByInterKey4NotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE INTERKEY4 ='" + key;
        whereClause += "' AND ETAT !='" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    public final int queryHierarchyByInterKey5NotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE INTERKEY5 ='" + key;
        whereClause = whereClause + "' AND ETAT !='" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    public final int queryHierarchyByInterKey6NotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE INTERKEY6 ='" + key;
        whereClause = whereClause + "' AND ETAT !='" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    public final int queryHierarchyByInterKey7NotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE INTERKEY7 ='" + key;
        whereClause = whereClause + "' AND ETAT !='" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    public final int queryHierarchyByInterKey8NotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE INTERKEY8 ='" + key;
        whereClause = whereClause + "' AND ETAT !='" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    public final int queryHierarchyByFoldKeyNotInState(Vector result, String key, String state)
    {
        String whereClause = "WHERE FOLDKEY ='" + key;
        whereClause = whereClause + "' AND ETAT <>'" + state + '\'';
        return this.loadHierarchy(result, whereClause, (String) null);
    }

    /**
     * Renumbers the children of a parent in chilnb order, so their seq values become 0, 1, 2 … in
     * that order.
     */
    public final int renumberChildren(Vector result, String parentKey)
    {
        String whereClause = "WHERE  parekey = '" + parentKey;
        whereClause = whereClause + "' ORDER BY chilnb";
        return this.renumberHierarchy(result, whereClause);
    }

    // Keeps statement and result set open when the block is full, for fetchMoreFileNames.
    public final int queryFileNames(Vector fileNames, DbSession connectionInfo)
    {
        // Every qualified column and table name repeats the prefix, for example
        // APP.filedb.filename.
        String query = "SELECT " + tablePrefix + "filedb.filename FROM " + tablePrefix + "filedb ";
        // The row with primkey '0000000001' is left out of the list.
        query = query + " WHERE (" + tablePrefix + "filedb.primkey != '0000000001') ";
        int count = 0;
        Statement fileStatement = null;
        Connection fileConnection = connectionInfo.getConnection();
        ResultSet fileResult = null;

        try
        {
            fileStatement = fileConnection.createStatement();
            fileResult = fileStatement.executeQuery(query);
            boolean next = fileResult.next();
            // Reads at most one page; the first row is fetched before the loop.
            while (next && count < this.pool.getPageSize())
            {
                fileNames.addElement(fileResult.getString(1));
                ++count;
                // Once the page is full the cursor is not advanced again, so the next fetch's
                // first next() returns the following row instead of skipping one.
                if (count < this.pool.getPageSize())
                {
                    next = fileResult.next();
                }
            }
        }
        catch (Exception e)
        {
            // On any failure the count is reset to 0, so the finally block takes the closing
            // branch.
            Messages.reportException(e, "Filedb", query);
            count = 0;
        }
        finally
        {
            // Fewer rows than a page means the result is exhausted and everything is closed here.
            if (count < this.pool.getPageSize())
            {
                try
                {
                    fileStatement.close();
                    fileResult.close();
                }
                catch (Exception e)
                {
                }
            }
            else
            {
                // A full page keeps statement and result set for fetchMoreFileNames; the
                // connection field stays null because the connection belongs to the session.
                this.statement = fileStatement;
                this.connection = null;
                this.resultSet = fileResult;
            }
        }

        return count;
    }

    /**
     * Returns the next page of names from the result kept by queryFileNames, replacing the
     * vector's content, and 0 when nothing is kept.
     */
    public final int fetchMoreFileNames(Vector fileNames)
    {
        int count = 0;
        // Cleared first, so the caller sees only this page, even on failure.
        fileNames.removeAllElements();
        try
        {
            // Without a kept result nothing is read, the count stays 0 and closeJdbc runs below.
            if (this.resultSet != null)
            {
                boolean next = this.resultSet.next();
                while (next && count < this.pool.getPageSize())
                {
                    fileNames.addElement(this.resultSet.getString(1));
                    ++count;
                    if (count < this.pool.getPageSize())
                    {
                        next = this.resultSet.next();
                    }
                }
            }
        }
        catch (Exception e)
        {
            Messages.reportException(e, "Filedbex", e.getMessage());
        }

        // A short page ends paging; when the last page was exactly full the next call returns 0
        // and closes.
        if (count < this.pool.getPageSize())
        {
            this.closeJdbc();
        }

        return count;
    }

    /**
     * Tasks linked to one element through the taskelem table, read on the shared connection.
     */
    public final int queryTasksForElement(Vector result, String elemKey)
    {
        String whereClause = "WHERE primkey in (SELECT taskkey FROM " + this.tablePrefix + "taskelem WHERE elemkey = '";
        whereClause = whereClause + elemKey + "' )";
        TaskQuery taskQuery = new TaskQuery(this.connectionInfo.connection);
        int found = runQuery(result, taskQuery, whereClause, "Task query ", true, 0, -1);

        DataObject.wrapByType(result, DatabaseVendor.instantDb);
        return found;
    }

    /**
     * Access right rows for one element key, on the shared connection with maxRows 0.
     */
    public final int queryAccessRightsByElement(Vector result, String elemKey)
    {
        String whereClause = "WHERE ELEMKEY ='" + elemKey;
        whereClause = whereClause + '\'';
        return this.loadAccessRights(result, whereClause, 0);
    }

    /**
     * Quotes are doubled in both names before they are placed in the clause.
     */
    public final int queryTQueriesByName(Vector result, String lastName, String firstName)
    {
        String whereClause = "WHERE NAME ='" + lastName.replace("'", "''");
        whereClause = whereClause + "' AND FIRSTNAME ='" + firstName.replace("'", "''") + '\'';
        return this.loadTqueries(result, whereClause);
    }

    /**
     * Matches names starting with the first character of name, ordered by name; page-sized, so it
     * may leave a cursor for fetchMorePersons.
     */
    public final int queryPersonsByInitial(Vector selRows, String name)
    {
        String initial = "'" + name.substring(0, 1);
        String pattern = initial + "%'";
        String whereClause = "WHERE NAME LIKE " + pattern;
        whereClause = whereClause + " ORDER BY NAME";
        return queryPersons(selRows, whereClause, this.pool.getPageSize());
    }

    /**
     * Passes one less than the page size, so queryPersons stays on the shared connection instead
     * of taking a pooled session.
     */
    public final int queryPersonsByCompany(Vector selVect, String company)
    {
        String whereClause = "WHERE COMPANY='" + company + '\'';
        return this.queryPersons(selVect, whereClause, this.pool.getPageSize() - 1);
    }

    /**
     * Page-sized query by config name, so the cursor may stay open for fetchMoreUserConfigs.
     */
    public final int queryUserConfigsByConfigName(Vector vec, String configName)
    {
        String whereClause = "WHERE Configname= '" + configName;
        whereClause = whereClause + '\'';
        return this.loadUserConfigs(vec, whereClause, this.pool.getPageSize());
    }

    /**
     * Matches rows of the given TYP, or rows for the given first name and name; quotes are doubled
     * in the names only.
     */
    public final int queryAccessRightsByTypeOrName(Vector result, String firstName, String name, String type)
    {
        String whereClause = "WHERE TYP = '" + type;
        whereClause = whereClause + "' OR ( FIRSTNAME='" + firstName.replace("'", "''");
        whereClause = whereClause + "' AND NAME = '" + name.replace("'", "''");
        whereClause = whereClause + "')";
        return this.loadAccessRights(result, whereClause, this.pool.getPageSize());
    }

    /**
     * Exact first name and name match on the shared connection.
     */
    public final int queryAccessRightsByName(Vector result, String firstName, String name)
    {
        String whereClause = "WHERE FIRSTNAME='" + firstName.replace("'", "''");
        whereClause = whereClause + "' AND NAME = '" + name.replace("'", "''");
        whereClause = whereClause + '\'';
        return this.loadAccessRights(result, whereClause, 0);
    }

    /**
     * Matches code and a name prefix with LIKE; for prefix "Du" the clause ends NAME LIKE 'Du%'.
     */
    public final int queryAccessRightsByCodeAndName(Vector result, String cod, String namePrefix)
    {
        String whereClause = "WHERE COD = '" + cod;
        whereClause = whereClause + "' AND NAME LIKE '" + namePrefix.replace("'", "''") + "%'";
        return this.loadAccessRights(result, whereClause, this.pool.getPageSize());
    }

    /**
     * All four conditions must hold; the parentheses only group the last three.
     */
    public final int queryAccessRightsByCodeNameAndType(Vector result, String firstName, String name, String cod, String type)
    {
        String whereClause = "WHERE COD = '" + cod;
        whereClause = whereClause + "' AND ( FIRSTNAME = '" + firstName.replace("'", "''");
        whereClause = whereClause + "' AND NAME = '" + name.replace("'", "''");
        whereClause = whereClause + "' AND TYP = '" + type;
        whereClause = whereClause + "')";
        return this.loadAccessRights(result, whereClause, this.pool.getPageSize());
    }

    /**
     * Builds an IN list from each entity's access key; two entities with keys A and B give WHERE
     * PRIMKEY IN ( 'A','B').
     */
    public final int queryTelemsByKeys(Vector result, Vector entities)
    {
        String whereClause = "WHERE PRIMKEY IN ( '";
        int found = -1;
        int index = 1;
        int size;
        // An empty entity list runs no query and returns -1.
        if ((size = entities.size()) > 0)
        {
            TimestampEntity entity = (TimestampEntity) entities.elementAt(0);
            whereClause = whereClause + entity.getAccessKey();
            while (index < size)
            {
                entity = (TimestampEntity) entities.elementAt(index);
                whereClause = whereClause + "','" + entity.getAccessKey();
                ++index;
            }
            whereClause = whereClause + "')";
            found = this.loadTelems(result, whereClause, 0);
        }

        return found;
    }

    /**
     * Same IN list built on ELEMKEY, combined with a code condition; an empty list returns -1
     * without querying.
     */
    public final int queryAccessRightsByKeys(Vector itemVec, Vector entities, String cod)
    {
        String whereClause = "WHERE COD='" + cod;
        whereClause = whereClause + "' AND ELEMKEY IN ( '";
        int found = -1;
        int index = 1;

        int size;
        if ((size = entities.size()) > 0)
        {
            TimestampEntity entity = (TimestampEntity) entities.elementAt(0);
            whereClause = whereClause + entity.getAccessKey();
            while (index < size)
            {
                entity = (TimestampEntity) entities.elementAt(index);
                whereClause = whereClause + "','" + entity.getAccessKey();
                ++index;
            }

            whereClause = whereClause + "')";
            found = this.loadAccessRights(itemVec, whereClause, 0);
        }
        return found;
    }

    /**
     * Access rights for one element key and one code, on the shared connection.
     */
    public final int queryAccessRightsByCodeAndElement(Vector result, String elemKey, String cod)
    {
        String whereClause = "WHERE COD='" + cod;
        whereClause = whereClause + "' AND ELEMKEY = '";
        whereClause = whereClause + elemKey + '\'';
        new Vector();
        return this.loadAccessRights(result, whereClause, 0);
    }

    /**
     * Distinct config names are read through loadFromJdbc, which opens its own connection from the
     * pool's driver name, URL, user and password.
     */
    public final int queryConfigNames(Vector result)
    {
        return this.loadFromJdbc(result, "SELECT DISTINCT CONFIGNAME FROM " + this.tablePrefix + "PRGNAME", this.pool.getDriverName(), this.pool.getUrl(), this.pool.getUser(), this.pool.getPassword());
    }

    /**
     * Rows for one person and one element key; quotes are doubled in the names only.
     */
    public final int queryAccessRightsByNameAndElement(Vector vectorArg, String firstName, String name, String elemKey)
    {
        String whereClause = "WHERE FIRSTNAME='" + firstName.replace("'", "''");
        whereClause = whereClause + "' AND NAME = '" + name.replace("'", "''");
        whereClause = whereClause + "' AND ELEMKEY = '" + elemKey;
        whereClause = whereClause + '\'';
        new Vector();
        return this.loadAccessRights(vectorArg, whereClause, 0);
    }

    /**
     * The pool decides whether the links come from a three-table join or from the stored
     * procedure; both fill links with the same record layout.
     */
    public final int queryLinks(Vector links, String accessKey, String cod, String alias)
    {
        if (!this.pool.useStoredProcedures())
        {
            return this.loadAccessRightJoin(links, accessKey, cod, alias);
        }
        else
        {
            return this.loadLinkProc(links, accessKey, cod, alias);
        }
    }

    /**
     * Reads links by joining hierar, TACCES and ACCESRIGHT, with the access key and code passed as
     * bind parameters; returns the count, or 0 on any failure.
     */
    public final int loadAccessRightJoin(Vector links, String accessKey, String cod, String alias)
    {
        String queryArg = "SELECT A.SALLEKEY, B.PRIMKEY,C.NAME,C.FIRSTNAME FROM " + this.tablePrefix + "HIERAR A, " + this.tablePrefix + "TACCES B, " + this.tablePrefix + "ACCESRIGHT C WHERE (B.ACCKEY = ?";
        queryArg = queryArg + ") AND (B.PRIMKEY=A.ELEMKEY) AND (A.SALLEKEY=C.ELEMKEY) AND (C.COD=?";
        queryArg = queryArg + ")";
        int linkCount = 0;
        new Vector();
        Connection linkConnection;

        try
        {
            // Failing to get the session connection is reported against the pool URL and returns
            // 0.
            linkConnection = this.connectionInfo.getConnection();
        }
        catch (Exception e)
        {
            Messages.reportException(e, "DATABASECONNECT", this.pool.getUrl());
            return 0;
        }

        PreparedStatement linkStatement = null;
        ResultSet linkResult = null;

        try
        {
            linkStatement = linkConnection.prepareStatement(queryArg);
            linkStatement.setString(1, accessKey);
            linkStatement.setString(2, cod);
            linkResult = linkStatement.executeQuery();
            boolean next = linkResult.next();
            while (next)
            {
                // Columns map in order: sallekey to description, primkey to title, name to label,
                // first name to comment; alias and a message text are the same for every record.
                TimestampRecord link;
                (link = new TimestampRecord()).setDescription(linkResult.getString(1));
                link.setTitle(linkResult.getString(2));
                link.setLabel(linkResult.getString(3));
                link.setComment(linkResult.getString(4));
                link.setAlias(alias);
                link.setNote(Messages.messages.getMessage("LINKFR"));
                links.addElement(link);
                ++linkCount;
                next = linkResult.next();
            }

            // Errors while closing are ignored; the rows already read stay counted.
            try
            {
                linkStatement.close();
                linkResult.close();
            }
            catch (Exception e)
            {
            }
        }
        catch (Exception e)
        {
            // A failed query reports the statement text and returns 0, but records already added
            // to links are not removed.
            Messages.reportException(e, "PRGTABLE", queryArg);
            linkCount = 0;
            try
            {
                if (linkResult != null)
                {
                    linkResult.close();
                }
                if (linkStatement != null)
                {
                    linkStatement.close();
                }
            }
            catch (Exception closeError)
            {
            }
        }

        return linkCount;
    }

    /**
     * Calls the stored procedure Llink, passing access key, code and prefix, and reads the same
     * four columns as the join; returns the count, or 0 on any failure.
     */
    public final int loadLinkProc(Vector links, String accessKey, String cod, String alias)
    {
        int linkCount = 0;

        ResultSet linkResult = null;
        CallableStatement call = null;

        try
        {
            // The procedure name is quoted, so its case is kept; with prefix "APP." the call reads
            // Call APP."Llink"(?,?,?).
            call = this.connectionInfo.getConnection().prepareCall("Call " + this.tablePrefix + "\"Llink\"" + "(?,?,?) ");
            call.setString(1, accessKey);
            call.setString(2, cod);
            // The prefix is passed as a third argument as well as qualifying the procedure name.
            call.setString(3, this.tablePrefix);
            if (call.execute())
            {
                linkResult = call.getResultSet();
            }

            boolean next = linkResult.next();
            while (next)
            {
                TimestampRecord link;
                (link = new TimestampRecord()).setDescription(linkResult.getString(1));
                link.setTitle(linkResult.getString(2));
                link.setLabel(linkResult.getString(3));
                link.setComment(linkResult.getString(4));
                link.setAlias(alias);
                link.setNote(Messages.messages.getMessage("LINKFR"));
                links.addElement(link);
                ++linkCount;
                next = linkResult.next();
            }
        }
        catch (Exception e)
        {
            // On any failure the call is closed and 0 returned, even if some records were already
            // added.
            Messages.reportException(e, "DBERROR", e.getMessage());
            try
            {
                if (call != null)
                {
                    call.close();
                }
            }
            catch (Exception closeError)
            {
            }
            return 0;
        }

        try
        {
            call.close();
            linkResult.close();
        }
        catch (Exception e)
        {
        }

        return linkCount;
    }

    /**
     * Names starting with namePrefix, quotes doubled; page-sized, so it may leave a cursor for
     * fetchMoreUserConfigs.
     */
    public final int queryUserConfigsByNamePrefix(Vector result, String namePrefix)
    {
        String whereClause = "WHERE NAME LIKE '" + namePrefix.replace("'", "''") + "%'";
        return this.loadUserConfigs(result, whereClause, this.pool.getPageSize());
    }

    // The fourth argument is not used in the query.
    public final int runOp88(Vector result, String edition, String release, String ignored, String namePrefix, int maxRows)
    {
        // Matches rows of the given edition or with a release sorting below release, and in both
        // cases a name starting with namePrefix.
        String whereClause = "WHERE  ( EDITION = '" + edition + "' OR RELEASE < '" + release + "' ) AND NAME LIKE '" + namePrefix + "%'";
        return this.loadUserConfigs(result, whereClause, maxRows);
    }

    /**
     * Reads license key rows; as with the other loaders, maxRows at or above the page size uses a
     * pooled session and permits keeping the cursor for runOp98.
     */
    public final int loadLickeys(Vector vectLickeys, String whereClause, int maxRows)
    {
        int varPos = -1;
        LicenseKeyCursor licenseKeyQuery;

        if (maxRows >= this.pool.getPageSize())
        {
            if ((varPos = this.pool.allocateSession()) == -1)
            {
                Messages.showMessage((JFrame) null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }

            DbSession session = pool.getSessionAt(varPos);
            licenseKeyQuery = new LicenseKeyCursor(session.connection);
        }
        else
        {
            licenseKeyQuery = new LicenseKeyCursor(this.connectionInfo.connection);
        }

        // Errors are not signalled, so a failed query returns -1 with no dialog.
        boolean checkColumn = false;
        int licencedItems = this.runQuery(vectLickeys, licenseKeyQuery, whereClause, "Lickey query ", checkColumn, maxRows, varPos);
        MailEntry.wrapEntries(vectLickeys, DatabaseVendor.instantDb);
        return licencedItems;
    }

    /**
     * License keys of one type, with the caller choosing the row limit.
     */
    public final int runOp85(Vector result, String type, int maxRows)
    {
        String whereClause = "WHERE TYPE = '" + type;
        whereClause = whereClause + '\'';
        return this.loadLickeys(result, whereClause, maxRows);
    }

    /**
     * License keys of one type with a release sorting at or above release.
     */
    public final int runOp86(Vector result, String type, String release, int maxRows)
    {
        String whereClause = "WHERE TYPE = '" + type;
        whereClause = whereClause + "' AND RELEASE >= '" + release;
        whereClause = whereClause + '\'';
        return this.loadLickeys(result, whereClause, maxRows);
    }

    /**
     * Looks up license keys by global key on the shared connection without error dialogs.
     */
    public final boolean hasValue(String globalKey)
    {
        String whereClause = "WHERE GLOBALKEY = '" + globalKey + '\'';
        int found = this.loadLickeys(new Vector(), whereClause, 0);
        // A failed query returns -1, so an error reads as no value found.
        if (found < 1)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Counts license keys of one origin key and type; the count comes back as text, or "" on
     * failure.
     */
    public final String buildKey(String originKey, String type)
    {
        String query = "SELECT COUNT(*) FROM " + this.tablePrefix + "LICKEY WHERE ORIGINKEY = '" + originKey + "' AND TYPE ='" + type + '\'';
        return this.queryScalar(query, this.pool.getDriverName(), this.pool.getUrl(), this.pool.getUser(), this.pool.getPassword());
    }

    /**
     * Counts the license keys of one type, as text.
     */
    public final String formatValue(String type)
    {
        String query = "SELECT COUNT(*) FROM " + this.tablePrefix + "LICKEY WHERE TYPE ='" + type + '\'';
        return this.queryScalar(query, this.pool.getDriverName(), this.pool.getUrl(), this.pool.getUser(), this.pool.getPassword());
    }

    /**
     * Counts every user config row, as text.
     */
    public final String countUserConfigs()
    {
        String query = "SELECT COUNT(*) FROM " + this.tablePrefix + "USERCONFIG";
        return this.queryScalar(query, this.pool.getDriverName(), this.pool.getUrl(), this.pool.getUser(), this.pool.getPassword());
    }

    /**
     * Counts user config rows of the edition given by Messages.getZeroKey() or with a release
     * sorting below release.
     */
    public final String trimValue(String release)
    {
        String query = "SELECT COUNT(*) FROM " + this.tablePrefix + "USERCONFIG WHERE EDITION = '" + Messages.getZeroKey() + "' OR RELEASE < '" + release + '\'';
        return this.queryScalar(query, this.pool.getDriverName(), this.pool.getUrl(), this.pool.getUser(), this.pool.getPassword());
    }

    // Runs the query on the session connection; only the url is used, in the error report.
    private final String queryScalar(String query, String driverName, String url, String user, String password)
    {
        Statement statementVar = null;
        // Stays "" when the query fails or returns no row, so callers cannot tell an error from an
        // empty result.
        String value = "";
        Connection scalarConnection;
        ResultSet resultSetVar = null;

        try
        {
            scalarConnection = this.connectionInfo.getConnection();
        }
        catch (Exception e)
        {
            Messages.reportException(e, "DATABASECONNECT", url);
            return "";
        }

        try
        {
            statementVar = scalarConnection.createStatement();
            // Only the first column of the first row is read; for COUNT(*) that is the single
            // value.
            if ((resultSetVar = statementVar.executeQuery(query)).next())
            {
                value = resultSetVar.getString(1);
            }
        }
        catch (Exception e)
        {
            Messages.reportException(e, "LICKEY", query);
        }
        finally
        {
            try
            {
                statementVar.close();
                resultSetVar.close();
            }
            catch (Exception e)
            {
            }
        }

        return value;
    }

    /**
     * Reads telem rows matching whereClause; returns the count or -1, and a page-sized query may
     * leave its cursor for fetchMoreTelems.
     */
    private final int loadTelems(Vector dataVector, String whereClause, int maxRows)
    {
        int varPos = -1;
        TelemCursor5 query;

        // Takes a pooled session for large reads; when none is free nothing is queried and -1
        // returned.
        if (maxRows >= pool.getPageSize())
        {
            if ((varPos = pool.allocateSession()) == -1)
            {
                Messages.showMessage((JFrame) null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }

            DbSession session = pool.getSessionAt(varPos);
            query = new TelemCursor5(session.connection);
            // Only on the pooled path, TelemRecord3's default connection is switched to a label
            // session from the pool.
            TelemRecord3.setDefaultConnection(pool.acquireLabelSession().connection);
        }
        else
        {
            query = new TelemCursor5(this.connectionInfo.connection);
        }

        // Errors are signalled with dialogs; varPos lets openAndFill free or keep the pooled
        // session.
        int found = this.runQuery(dataVector, query, whereClause, "Telem query ", true, maxRows, varPos);

        AbstractRecord2.wrapAll(dataVector, DatabaseVendor.instantDb);
        return found;
    }

    /**
     * Reads access right rows with the same pooled-session rule; a full page may be continued with
     * fetchMoreAccessRights.
     */
    private final int loadAccessRights(Vector accessRightsVector, String whereClause, int maxRows)
    {
        int accessRightIndex = -1;
        AccessRightCursor2 accessRightCursor;

        if (maxRows >= this.pool.getPageSize())
        {
            if ((accessRightIndex = this.pool.allocateSession()) == -1)
            {
                Messages.showMessage((JFrame) null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }

            DbSession accessRightSession = pool.getSessionAt(accessRightIndex);
            accessRightCursor = new AccessRightCursor2(accessRightSession.connection);
        }
        else
        {
            accessRightCursor = new AccessRightCursor2(this.connectionInfo.connection);
        }

        int accessRightCount = this.runQuery(accessRightsVector, accessRightCursor, whereClause, "Accessright query ", true, maxRows, accessRightIndex);
        DbItem.initTypes(accessRightsVector, DatabaseVendor.instantDb);
        return accessRightCount;
    }

    /**
     * Only reorders the arguments for openAndFill.
     */
    private final int runQuery(Vector vector, AbstractCursor query, String whereClause, String errorLabel, boolean signalError, int maxRows, int connectionIndex)
    {
        return openAndFill(query, whereClause, errorLabel, vector, signalError, maxRows, connectionIndex);
    }

    // Opens the cursor and fills the vector, each step retried once. When the block is full
    // the cursor stays open for the fetch methods.
    private int openAndFill(AbstractCursor cursor, String whereClause, String errorLabel, Vector destVector, boolean signalError, int maxRows, int connectionIndex)
    {
        try
        {
            // Each step is tried twice; only a second failure counts.
            cursor.open2(whereClause);
        }
        catch (DAException firstError)
        {
            try
            {
                cursor.open2(whereClause);
            }
            catch (DAException retryError)
            {
                String context = errorLabel + whereClause;
                // On failure the pooled session, if any, is freed before returning, so it does not
                // stay taken.
                if (connectionIndex != -1)
                {
                    this.pool.freeSession(connectionIndex);
                }

                if (signalError)
                {
                    // The dialog shows the first error, not the one from the retry.
                    DataException accessException = new DataException(firstError);
                    new ErrorDialog(accessException, "OPENDAT", context);
                }
                return -1;
            }
        }

        // Rows are added through a ChildVector wrapper around the caller's vector, which receives
        // the rows.
        ChildVector childVector = new ChildVector(destVector);
        int filledCount;

        try
        {
            // maxRows is passed to the cursor as the row limit for this fill.
            filledCount = cursor.fillVector(childVector, maxRows);
        }
        catch (DAException firstError)
        {
            try
            {
                filledCount = cursor.fillVector(childVector, maxRows);
            }
            catch (DAException retryError)
            {
                String context = errorLabel + whereClause;
                if (connectionIndex != -1)
                {
                    this.pool.freeSession(connectionIndex);
                }

                if (signalError)
                {
                    DataException accessException = new DataException(firstError);
                    new ErrorDialog(accessException, "FILLER", context);
                }

                filledCount = -1;
            }
        }

        // A full page with a positive limit means more rows may follow, so the cursor and its
        // session are kept; with maxRows 0 the cursor is never kept.
        if (maxRows > 0 && filledCount >= pool.getPageSize())
        {
            // Any cursor kept by an earlier query is released first, because only one can be held
            // at a time.
            this.closeCursor();
            this.dataAccess = cursor;
            // Stored for error dialogs raised later by the fetch methods or closeCursor.
            this.currentQuery = errorLabel + whereClause;
            this.poolIndex = connectionIndex;
        }
        else
        {
            // Otherwise the cursor is released and a pooled session given back to the pool
            // straight away.
            try
            {
                cursor.release();
                if (connectionIndex != -1)
                {
                    this.pool.releaseSession(connectionIndex);
                }
            }
            catch (DAException e)
            {
                DataException accessException = new DataException(e);
                new ErrorDialog(accessException, "CLOSEDAT", errorLabel + whereClause);
                // The session is given back even when releasing the cursor fails.
                if (connectionIndex != -1)
                {
                    this.pool.releaseSession(connectionIndex);
                }
            }
        }

        return filledCount;
    }

    /**
     * Releases the kept cursor and returns its pooled session; callers can use it to stop paging
     * early.
     */
    public final void closeCursor()
    {
        if (this.dataAccess != null)
        {
            try
            {
                this.dataAccess.release();
                this.dataAccess = null;
                this.currentQuery = "";
                // A cursor on the shared connection has index -1, so no session is returned for
                // it.
                if (this.poolIndex != -1)
                {
                    pool.releaseSession(this.poolIndex);
                    this.poolIndex = -1;
                }
            }
            catch (DAException e)
            {
                DataException accessException = new DataException(e);
                new ErrorDialog(accessException, "CLOSEDAT", this.currentQuery);
                // The session is returned even when releasing the cursor fails.
                if (this.poolIndex != -1)
                {
                    pool.releaseSession(this.poolIndex);
                    this.poolIndex = -1;
                }
            }
        }
    }

    // Fetches the next block from the cursor kept open by the last query.
    private int fetchFromDataAccess(Vector destVector)
    {
        // Stays -1 when no cursor is kept, so callers can tell that apart from an empty page.
        int count = -1;
        ChildVector childVector = new ChildVector(destVector);

        if (this.dataAccess != null)
        {
            try
            {
                // Reads up to one more page into the caller's vector, retrying once on failure.
                count = this.dataAccess.fillVector(childVector, this.pool.getPageSize());
            }
            catch (DAException e)
            {
                try
                {
                    count = this.dataAccess.fillVector(childVector, this.pool.getPageSize());
                }
                catch (DAException retryError)
                {
                    DataException accessException = new DataException(retryError);
                    new ErrorDialog(accessException, "FILLER", this.currentQuery);
                    count = -1;
                }
            }

            // A short page or a failure ends paging: the cursor is released and its session
            // returned.
            if (count < this.pool.getPageSize())
            {
                this.closeCursor();
            }
        }
        return count;
    }

    /**
     * Continues a paged access right query; the type helper runs only when rows were read.
     */
    public final int fetchMoreAccessRights(Vector result)
    {
        int count = this.fetchFromDataAccess(result);
        if (count > 0)
        {
            DbItem.initTypes(result, DatabaseVendor.instantDb);
        }

        return count;
    }

    /**
     * Continues the kept cursor and runs FieldSet.addSections over the results when rows were
     * read.
     */
    public final int fetchMoreItems(Vector result)
    {
        int count = this.fetchFromDataAccess(result);

        if (count > 0)
        {
            FieldSet.addSections(result, DatabaseVendor.instantDb);
        }

        return count;
    }

    /**
     * Continues a paged license key query from loadLickeys.
     */
    public final int runOp98(Vector result)
    {
        int count = this.fetchFromDataAccess(result);
        if (count > 0)
        {
            MailEntry.wrapEntries(result, DatabaseVendor.instantDb);
        }

        return count;
    }

    /**
     * Continues a paged user config query.
     */
    public final int fetchMoreUserConfigs(Vector result)
    {
        int count = this.fetchFromDataAccess(result);

        if (count > 0)
        {
            FileStorage.registerTypes(result, DatabaseVendor.instantDb);
        }

        return count;
    }

    /**
     * Continues a paged telem query.
     */
    public final int fetchMoreTelems(Vector result)
    {
        int count = this.fetchFromDataAccess(result);

        if (count > 0)
        {
            AbstractRecord2.wrapAll(result, DatabaseVendor.instantDb);
        }

        return count;
    }

    /**
     * Continues a paged person query.
     */
    public final int fetchMorePersons(Vector result)
    {
        int count = this.fetchFromDataAccess(result);

        if (count > 0)
        {
            ProductBase.registerTypes(result, DatabaseVendor.instantDb);
        }

        return count;
    }

    /**
     * Continues the kept cursor with the same type helper as queryUserNumbers.
     */
    public final int fetchMoreUserNumbers(Vector result)
    {
        int count = this.fetchFromDataAccess(result);

        if (count > 0)
        {
            DatabaseHandler.populateTypes(result, DatabaseVendor.instantDb);
        }

        return count;
    }

    // Keeps statement, connection and result set open when the block is full, for fetchMoreRows.
    public final int loadFromJdbc(Vector dataVector, String sql, String driverName, String url, String user, String password)
    {
        int varCounter = 0;
        Statement statementObj = null;
        ResultSet resultSetObj = null;

        try
        {
            // Loads the driver class by name before opening the connection; a failure returns 0
            // with no connection opened.
            Class.forName(driverName);
        }
        catch (Exception e)
        {
            Messages.reportException(e, "DATABASEDRIVER", driverName);
            return 0;
        }

        Connection connectionObj;
        try
        {
            // Opens a new connection rather than using the session's, so that connection must be
            // closed here or kept for fetchMoreConfigNames.
            connectionObj = DriverManager.getConnection(url, user, password);
        }
        catch (Exception e)
        {
            Messages.reportException(e, "DATABASECONNECT", url);
            return 0;
        }

        try
        {
            statementObj = connectionObj.createStatement();
            resultSetObj = statementObj.executeQuery(sql);
            boolean next = resultSetObj.next();

            // Same single-page read as queryFileNames; the cursor is not advanced past the last
            // row of a full page.
            while (next && varCounter < this.pool.getPageSize())
            {
                dataVector.addElement(resultSetObj.getString(1));
                ++varCounter;

                if (varCounter < this.pool.getPageSize())
                {
                    next = resultSetObj.next();
                }
            }
        }
        catch (Exception e)
        {
            Messages.reportException(e, "PRGTABLE", sql);
            // Any failure resets the count to 0, so the finally block closes everything including
            // the connection.
            varCounter = 0;
        }
        finally
        {
            // A short result closes statement, result set and connection at once.
            if (varCounter < this.pool.getPageSize())
            {
                try
                {
                    if (statementObj != null)
                    {
                        statementObj.close();
                    }
                    if (resultSetObj != null)
                    {
                        resultSetObj.close();
                    }
                    connectionObj.close();
                }
                catch (Exception e)
                {
                }
            }
            else
            {
                // Earlier kept JDBC resources are closed before the new ones replace them.
                closeJdbc();
                this.statement = statementObj;
                this.connection = connectionObj;
                this.resultSet = resultSetObj;
            }
        }

        return varCounter;
    }

    /**
     * Closes whatever the JDBC paging fields hold and nulls them; safe to call when nothing is
     * kept, and exceptions are ignored.
     */
    public final void closeJdbc()
    {
        try
        {
            if (this.statement != null)
            {
                statement.close();
                statement = null;
            }

            if (this.resultSet != null)
            {
                this.resultSet.close();
                this.resultSet = null;
            }

            if (this.connection != null)
            {
                this.connection.close();
                this.connection = null;
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Returns the next page of names from the result kept by loadFromJdbc, replacing the vector's
     * content; 0 and cleanup when nothing is kept.
     */
    public final int fetchMoreConfigNames(Vector vectEntries)
    {
        int varCount = 0;

        vectEntries.removeAllElements();
        try
        {
            if (this.resultSet != null)
            {
                boolean next = resultSet.next();
                // Stops at a full page without advancing the result set again, so the following
                // call starts at the next unread row.
                for (; next && varCount < this.pool.getPageSize(); ++varCount, next = varCount < this.pool.getPageSize() && this.resultSet.next())
                {
                    vectEntries.addElement(this.resultSet.getString(1));
                }
            }
        }
        catch (Exception e)
        {
            Messages.reportException(e, "PRGTABLE", e.getMessage());
        }

        // A short page ends paging and closes the statement, result set and connection.
        if (varCount < this.pool.getPageSize())
        {
            closeJdbc();
        }

        return varCount;
    }

    /**
     * Telem rows of one type and one modest value, with the caller's row limit deciding shared or
     * pooled connection.
     */
    public final int queryTelemsByTypeAndMode(Vector result, String type, String mode, int maxRows)
    {
        String whereClause = "WHERE Type= '" + type + "' AND modest=" + "'" + mode + "'";
        return this.loadTelems(result, whereClause, maxRows);
    }
}
