/*
 * Runs the application's database reads and key generation. Most query methods build a WHERE
 * clause and pass it with a cursor to executeDataQuery and openAndFetch, which fill a
 * caller-supplied Vector and mostly return a row count or -1. The constructor normalizes the
 * schema prefix and shares it with the record classes. setConnectionPool must run before any
 * method that reads page size, sessions or connection settings. A full page opened at a nonzero
 * start index stays open in dataAccess for the fetchMore methods, and plain JDBC name lists keep
 * their statement and result set fields for the two name fetchers.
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
 * Holds at most one kept cursor, in dataAccess with its pooled index in poolIndex, and one kept
 * set of JDBC objects at a time. A newer paged query of the same kind takes over those fields.
 */
public final class DatabaseQuery extends DbDriver implements DataOps
{
    /**
     * Session whose connection serves first-page cursor reads, direct JDBC statements and record
     * lookups. It is fixed at construction.
     */
    private DbSession dbConfig;
    /**
     * Cursor left open after a full page so fetchDataAccess can continue it. It is null when
     * nothing is being paged.
     */
    private AbstractCursor dataAccess = null;
    /**
     * Prefix plus WHERE clause of the kept cursor, used only as the title of error dialogs when a
     * later fetch or close fails. It is empty when no cursor is kept.
     */
    private String currentQueryText = "";
    /**
     * Source of page size, pooled and key sessions, the stored-procedure switch, date formatting
     * and connection settings. It is null until setConnectionPool runs.
     */
    private DbAccess connectionPool;
    /**
     * Either empty or ending in a dot, so it can be placed straight before table names; for
     * example APP. plus hierar gives APP.hierar.
     */
    private String tablePrefix;
    /**
     * Pool index of the session the kept cursor runs on. It is -1 when that cursor uses the
     * dbConfig connection or when no cursor is kept; closeCursor gives the session back.
     */
    private int poolIndex = -1;
    /**
     * Kept JDBC statement, connection and result set of a full name page. The connection stays
     * null when the statement ran on a caller's session, so closeJdbc then leaves that connection
     * open.
     */
    private Statement statement= null;
    private Connection connection= null;
    private ResultSet resultSet = null;

    /**
     * Normalizes the schema prefix of dbConfig once, before any query can run. The pool is not set
     * here, so setConnectionPool is still needed afterwards.
     */
    public DatabaseQuery(DbSession dbConfig)
    {
        super();
        String dbPrefix = dbConfig.getSchemaPrefix();


        this.dbConfig = dbConfig;


        // Examples: null gives an empty prefix, an empty prefix stays empty, APP gives APP., and
        // APP. stays APP.; only the third case changes the text.
        if (dbPrefix == null)
        {
            // No prefix supplied: table names are used unqualified
            this.tablePrefix = "";
        }
        else if (dbPrefix.equals(""))
        {
            // An empty prefix is kept as is; adding a dot here would turn table names into
            // .hierar.
            this.tablePrefix = dbPrefix;
        }
        else if ( !dbPrefix.endsWith(".") )
        {
            // Append the schema separator to the prefix
            this.tablePrefix = dbPrefix + ".";
        }
        else
        {
            // The prefix already ends with a "."
            this.tablePrefix = dbPrefix;
        }

        // Every record class that builds its own SQL gets the table prefix
        AccessRight.setPrefix(this.tablePrefix);
        // These setters are called on the class names, so the prefix is static and shared. A
        // second DatabaseQuery built with another prefix replaces it for all record classes.
        AdminBoxRecord.setSchema(this.tablePrefix);
        MountRecord.setSchema(this.tablePrefix);
        Author.setSchemaPrefix(this.tablePrefix);
        AppPageParam.setTablePrefix(this.tablePrefix);
        DocFile.setSchema(this.tablePrefix);
        DocUrlRecord.setTablePrefix(this.tablePrefix);
        FileRecord4.setTablePrefix(this.tablePrefix);
        HierarchyRow.setTablePrefix(this.tablePrefix);
        Item.setSchemaPrefix(this.tablePrefix);
        LicKey.setSchemaPrefix(this.tablePrefix);
        MailRecord3.setPrefix(this.tablePrefix);
        MailFile8.setTablePrefix(this.tablePrefix);
        ProgramNameRecord.setSchemaPrefix(this.tablePrefix);
        AccessRecord.setSchemaPrefix(this.tablePrefix);
        Task4.setTablePrefix(this.tablePrefix);
        TaskElement5.setDefaultSchema(this.tablePrefix);
        TaskPerson2.setSchemaPrefix(this.tablePrefix);
        TelemRecord2.setPrefix(this.tablePrefix);
        KeyNumberRecord2.setSchemaPrefix(this.tablePrefix);
        PersonRecord3.setTablePrefix(this.tablePrefix);
        QueryBean.setSchemaPrefix(this.tablePrefix);
        DepartmentUser2.setSchemaPrefix(this.tablePrefix);
        ClassTableBinder.setSchemaPrefix(this.tablePrefix);
    }

    /**
     * Must be called before any query, key or paging method, since those read page size and
     * sessions from the pool without a null check.
     */
    public final void setConnectionPool(DbAccess connectionPool)
    {
        this.connectionPool = connectionPool;
    }

    /**
     * Copies the program configuration rows of configuration superiorKey under elementKey: it
     * reads them through PrgNameCursor from the first page, then inserts each with the new element
     * key. The result is the number of rows read, or -1 when the read fails, in which case the
     * loop does not run. An insert that fails is reported and skipped, so the count can exceed the
     * rows actually inserted.
     */
    public final int copyConfig(String superiorKey, String elementKey)
    {
        Vector structRows = new Vector();
        int queryCount = 0;
        int rowIndex = 0;
        AccountRecordWrapper element;

        // Apostrophes are doubled for the SQL literal; for example O'Hara becomes 'O''Hara'.
        String useClause = "WHERE " + "configname" + "= " + "'" + superiorKey.replace("'", "''") + "'";
        // Start index 0 and pool index -1 run on the dbConfig connection, and the cursor is
        // released right after the fetch.
        queryCount = executeDataQuery(structRows, new PrgNameCursor(this.dbConfig.connection), useClause, "Prgname query ", true, 0, -1);
        // Runs before the loop, which casts each element to AccountRecordWrapper.
        DbDriverBase.addDrivers(structRows, DatabaseVendor.postgreSql);


        for (rowIndex = 0; rowIndex < queryCount; rowIndex++)
        {
            element = (AccountRecordWrapper) structRows.elementAt(rowIndex);

            // Only the element key changes. Other columns keep the values read from the source
            // configuration, so insert writes a copy under the new key.
            element.setElemKey(elementKey);
            try
            {
                element.insert();
                // Each row is committed on its own, so rows inserted before a later failure stay
                // in the database.
                this.connectionPool.commitSession(element.getSnapshot());
            }
            catch (DataException err)
            {
                // Return structure row to connection pool
                this.connectionPool.commitSession(element.getSnapshot());
                // The dialog names the failing row's element key and first name. The loop then
                // carries on with the next row instead of stopping.
                ErrorDialog errorDisplay = new ErrorDialog(err, "ADD", "Prgname config / extension: " + element.getElemKey() + " " + element.getFirstName());
            }
        }
        return queryCount;
    }

    /**
     * Deletes every program configuration row of the named configuration and returns how many were
     * deleted. A failed read gives 0. The first failed delete is reported, stops the loop and
     * returns 0, even though rows before it were already deleted and committed.
     */
    public final int deleteProgramConfigs(String hierarchyTableName)
    {
        ConfigEntry hierarchyElement;
        Vector structRows = new Vector();
        int queryCount = 0;
        int rowIndex = 0;

        DbDriverBase.addDrivers(structRows, DatabaseVendor.postgreSql);
        // loadProgramConfigs already repeats a failed read, so false here means the rows could not
        // be loaded at all.
        if (loadProgramConfigs(structRows, hierarchyTableName))
        {
            queryCount = structRows.size();
        }
        else
        {
            queryCount = 0;
        }
        for (rowIndex = 0; rowIndex < queryCount; rowIndex++)
        {
            // The cast result is stored as ConfigEntry, so DbDriverBase is a ConfigEntry type;
            // delete and getSnapshot come through that type.
            hierarchyElement = (DbDriverBase) structRows.elementAt(rowIndex);

            try
            {
                hierarchyElement.delete();
                // Committed per row, so a later failure cannot undo earlier deletes.
                this.connectionPool.commitSession(hierarchyElement.getSnapshot());
            }
            catch (DataException err)
            {
                // Return structure row to connection pool
                this.connectionPool.commitSession(hierarchyElement.getSnapshot());
                ErrorDialog errorDisplay = new ErrorDialog(err, "DELETE", "Prgname config / extension: " + hierarchyElement.getElemKey() + " " + hierarchyElement.getFirstName());
                // Zero and break signal failure to the caller without telling how many rows were
                // deleted before it.
                queryCount = 0;
                break;
            }
        }
        return queryCount;
    }

    /**
     * Reads person rows for useClause starting at startIndex. A start at or past the page size
     * runs on a freshly allocated pooled session, so a full page can keep that session for
     * fetchMorePersons; a smaller start uses the dbConfig connection. Example with page size 50:
     * start 50 allocates a session and start 49 does not. No free session shows a message and
     * returns -1.
     */
    private final int queryPersonsPage(Vector nodeRecords, String useClause, int startIndex)
    {
        int queryCount;
        int connectionType = -1;
        DbSession currentConnection;
        // This first cursor is replaced in both branches below; only the branch choice decides the
        // connection.
        PersonCursor5 readCursor = new PersonCursor5(this.dbConfig.connection);
        if (startIndex >= this.connectionPool.getPageSize())
        {
            // Continuation queries run on a free pooled connection
            connectionType = this.connectionPool.allocateSession();
            // allocateSession gives -1 when no pooled session can be had. Nothing is opened yet,
            // so returning here needs no cleanup.
            if (connectionType == -1)
            {
                Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }
            currentConnection = this.connectionPool.getSessionAt(connectionType);
            readCursor = new PersonCursor5(currentConnection.connection);
        }
        else
            readCursor = new PersonCursor5(this.dbConfig.connection);

        // The pool index travels with the query so openAndFetch can free it on failure or hand it
        // to the kept cursor.
        queryCount = executeDataQuery(nodeRecords, readCursor, useClause, "Tperson query ", true, startIndex, connectionType);
        // Post-processing runs whatever the count, including -1, on whatever the vector holds.
        ProductBase.registerTypes(nodeRecords, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Reads author rows whose elemkey equals elementKey, from the first page only. The key is
     * placed between quotes as given.
     */
    public final int queryAuthors(Vector structRows, String elementKey)
    {
        String useClause = "WHERE " + "elemkey" + "= '" + elementKey + "'";
        int queryCount = executeDataQuery(structRows, new AuthorCursor4(this.dbConfig.connection), useClause, "Author query ", true, 0, -1);
        TableStorage.registerTypes(structRows, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Reads hierarchy rows for a complete WHERE clause passed in hierarchyKey, always from the
     * first page. With failureMessage null, openAndFetch shows its own dialog on failure.
     * Otherwise that dialog is suppressed and failureMessage is shown as a message key when the
     * count is negative. The Since variants pass their trailing String argument here.
     */
    public final int queryHierarchyTree(Vector treeModel, String hierarchyKey, String failureMessage)
    {
        int queryCount;
        HierarchyCursor readCursor = new HierarchyCursor(this.dbConfig.connection);
        if (failureMessage == null)
        {
            queryCount = executeDataQuery(treeModel, readCursor, hierarchyKey, "Hierar query ", true, 0, -1);
        }
        else
        {
            queryCount = executeDataQuery(treeModel, readCursor, hierarchyKey, "Hierar query ", false, 0, -1);
            if (queryCount < 0)
            {
                Messages.showMessage(null, true, "PRODUCT", failureMessage, "", "ERROR");
            }
        }
        // Runs whatever the count, including -1.
        DbRecord.addColumnDefs(treeModel, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Reads all user-number rows whose depcod sorts after '00' as a string; for example '01' and
     * 'A0' pass while '00' does not.
     */
    public final int queryUserNumbers(Vector records)
    {
        String useClause = "WHERE " + "depcod" + " > '00'";
        int queryCount = executeDataQuery(records, new RecordCursor(this.dbConfig.connection), useClause, "Tusnber query ", true, 0, -1);
        DatabaseHandler.populateTypes(records, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Shared reader for user configuration rows. A startIndex at or above the page size picks a
     * pooled session and lets a full page stay open for fetchMoreUserConfigs. The By* callers pass
     * the page size itself to get that behaviour.
     */
    public final int queryUserConfigs(Vector userRows, String useClause, int startIndex)
    {
        int queryCount;
        int connectionType = -1;
        DbSession currentConnection;
        UserConfigCursor5 readCursor = null;
        if (startIndex >= this.connectionPool.getPageSize())
        {
            // Continuation queries run on a free pooled connection
            connectionType = this.connectionPool.allocateSession();
            if (connectionType == -1)
            {
                Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }
            currentConnection = this.connectionPool.getSessionAt(connectionType);
            readCursor = new UserConfigCursor5(currentConnection.connection);
        }
        else
        {
            readCursor = new UserConfigCursor5(this.dbConfig.connection);
        }
        // Errors are displayed, and the count is -1 on failure.
        queryCount = executeDataQuery(userRows, readCursor, useClause, "Userconfig query ", true, startIndex, connectionType);
        FileStorage.registerTypes(userRows, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Reads task-person rows linked to taskKey from the first page into ParamLine, then
     * post-processes them with ProductItem2.addByType.
     */
    public final int queryTaskPersons(String taskKey, Vector ParamLine)
    {
        int queryCount;
        String useClause = "WHERE " + "taskkey" + "= '" + taskKey + "'";
        queryCount = this.executeDataQuery(ParamLine, new TaskPersCursor5(this.dbConfig.connection), useClause, "Taskpers query ", true, 0, -1);
        ProductItem2.addByType(ParamLine, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Unlike the other readers, this one allocates a pooled session whenever the page size is
     * positive and passes the page size as start index. As a result, every full page is kept open
     * for fetchMoreItems.
     */
    public final int queryItems(Vector itemRows, String useClause, JFrame parentFrame)
    {
        int queryCount;
        int connectionType = -1;
        DbSession currentConnection;
        ItemCursor3 readCursor = null;
        // A page size of 0 falls back to the dbConfig connection. openAndFetch then releases the
        // cursor because the start index is not above 0.
        if (this.connectionPool.getPageSize() > 0)
        {
            connectionType = this.connectionPool.allocateSession();
            if (connectionType == -1)
            {
                Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }
            currentConnection = this.connectionPool.getSessionAt(connectionType);
            readCursor = new ItemCursor3(currentConnection.connection);
        }
        else
        {
            readCursor = new ItemCursor3(this.dbConfig.connection);
        }
        // Passing the page size as start index is what meets openAndFetch's keep condition: a
        // start above 0 and a count at or above the page size.
        queryCount = executeDataQuery(itemRows, readCursor, useClause, "Item  query ", true, this.connectionPool.getPageSize(), connectionType);
        FieldSet.addSections(itemRows, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Reads query-definition rows through QueryCursor2 for a caller-built WHERE clause, from the
     * first page only.
     */
    public final int queryTables(Vector tableRows, String useClause)
    {
        int queryCount;
        queryCount = executeDataQuery(tableRows, new QueryCursor2(this.dbConfig.connection), useClause, "Tquery  query ", true, 0, -1);
        DatabaseObject.populate(tableRows, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Loads the program configuration rows of one configuration name into structRows and returns
     * whether the read succeeded. The first attempt runs silently, and only a failure is repeated
     * with error display. Since openAndFetch also retries each step once, a failing query can be
     * tried up to four times before false is returned.
     */
    public final boolean loadProgramConfigs(Vector structRows, String hierarchyTableName)
    {
        int queryCount = 0;

        PrgNameCursor readCursor = new PrgNameCursor(this.dbConfig.connection);
        // Same quoting as copyConfig: each apostrophe is doubled.
        String useClause = "WHERE " + "Configname" + " = " + "'" + hierarchyTableName.replace("'", "''") + "'";
        queryCount = executeDataQuery(structRows, readCursor, useClause, "Prgname query ", false, 0, -1);
        if (queryCount < 0)
        {
            // The same cursor object is reused for the repeat; openAndFetch opens it again with
            // the same clause.
            queryCount = executeDataQuery(structRows, readCursor, useClause, "Prgname query ", true, 0, -1);
        }
        if (queryCount < 0)
        {
            return false;
        }
        // Skipped on failure, so a false result leaves the rows without this post-processing.
        DbDriverBase.addDrivers(structRows, DatabaseVendor.postgreSql);

        return true;
    }

    // Computes the value following dbField, counting in the given alphabet.
    // Returns null when every position overflows.
    public final String nextCode(String dbField, String alphabet) throws DataException
    {
        // Works on a copy. dbField is only read, so each position is looked up in the original
        // string.
        StringBuffer nextValue = new StringBuffer(dbField);
        int alphabetLength = alphabet.length();
        int charPos = dbField.length() - 1;
        // Index of the last character in alphabet; for example '9' is 9 and 'Z' is 35 in the
        // 36-character alphabet the key methods use.
        int rotateIndex = alphabet.indexOf(dbField.substring(charPos, charPos + 1));

        if (rotateIndex == -1)
        {
            throw new DataException("key invalid", " ");
        }
        // No carry: the last character simply steps to the next one.
        if (rotateIndex < alphabetLength - 1)
        {
            nextValue.setCharAt(charPos, alphabet.charAt(rotateIndex + 1));
        }
        else
        {
            // Carry: the last position wraps to the first alphabet character, and the next
            // position to the left must be stepped.
            nextValue.setCharAt(charPos, alphabet.charAt(0));
            --charPos;
            // rotateIndex doubles as the carry flag; it stays at the top value only while
            // positions keep wrapping.
            while (charPos >= 0 && rotateIndex >= alphabetLength - 1)
            {
                rotateIndex = alphabet.indexOf(dbField.substring(charPos, charPos + 1));
                if (rotateIndex == -1)
                    throw new DataException("key invalid", " ");

                if (rotateIndex < alphabetLength - 1)
                {
                    nextValue.setCharAt(charPos, alphabet.charAt(rotateIndex + 1));
                }
                else
                {
                    nextValue.setCharAt(charPos, alphabet.charAt(0));
                    --charPos;
                }
            }
        }
        // charPos drops below 0 only when the leftmost position wrapped too, that is, when every
        // character was the last one in alphabet.
        if (charPos < 0)
        {
            return null;
        }
        else
        {
            return new String(nextValue);
        }
    }

    // PROGRESSION OF KEYS
    public final String readFieldAlt(String dbField)
    {
        if (!this.connectionPool.useStoredProcedures())
        {
            return this.generateFallbackKey(dbField);
        }
        else
        {
            return this.generateSequenceKey(dbField);
        }
    }

    /**
     * Asks the counter bean for the next key value of the source and schema parts of dbField, in
     * one transaction on a dedicated key session. Every exit after acquiring the session releases
     * it; failures roll back first and success commits. The value from getMode is returned as is,
     * without the first five characters of dbField that the fallback adds.
     */
    private final String generateSequenceKey(String dbField)
    {
        // Length is checked before any session is taken, so this exit needs no cleanup; for
        // example a 9-character key is rejected with KEYINVAL.
        if (dbField.length() != 10)
        {
            Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", dbField, "ERROR");
            return null;
        }
        DbSession keyHolder;
        keyHolder = this.connectionPool.acquireKeySession();
        // A null session returns null without a message from this method.
        if (keyHolder == null)
        {
            return null;
        }
        DataBean2 keyCuriser = DataValue.create(keyHolder);
        // Example: dbField AB12300000 yields source AB (characters 0-1) and schema 123 (characters
        // 2-4). The last five characters are not used.
        keyCuriser.setSourceName(dbField.substring(0, 2));
        keyCuriser.setSchemaName(dbField.substring(2, 5));


        String nextValue;
        try
        {
            nextValue = keyCuriser.getMode(this.connectionPool.getLockTimeout());
        }
        catch (Exception err)
        {
            String errorCode = err.getMessage();
            // A non-empty exception message is passed to showMessage together with KEYINVOVF in a
            // different argument order. Otherwise the standard PRODUCT/KEYINVOVF message is shown.
            if ((errorCode != null) && (errorCode.length() > 0))
            {
                Messages.showMessage(null, true, "KEYINVOVF", errorCode, "", "ERROR");
            }
            else
            {
                Messages.showMessage(null, true, "PRODUCT", "KEYINVOVF", "", "ERROR");
            }
            this.connectionPool.rollbackTransaction(keyHolder, "Tkeynber key");
            this.connectionPool.releaseKeySession(keyHolder);
            return null;
        }
        // A null value counts as overflow and is rolled back just like an exception.
        if (nextValue == null)
        {
            Messages.showMessage(null, true, "PRODUCT", "KEYINVOVF", "", "ERROR");
            this.connectionPool.rollbackTransaction(keyHolder, "Tkeynber key");
            this.connectionPool.releaseKeySession(keyHolder);
            return null;
        }
        // Commit comes before release, so the session goes back to the pool with no open
        // transaction.
        this.connectionPool.commitTransaction(keyHolder, "Tkeynber key");
        this.connectionPool.releaseKeySession(keyHolder);
        return nextValue;
    }

    /**
     * Counting fallback: reads the counter row for the source and schema parts of dbField and
     * steps it with nextCode in base 36. It writes the counter back and returns the first five
     * characters of dbField plus the new counter. Example: dbField AB12300000 with stored counter
     * 0000Z gives counter 00010 and key AB12300010. A missing row is created at 00001, and
     * AB12300001 is returned.
     */
    private final String generateFallbackKey(String dbField)
    {
        String nextValue;
        if (dbField.length() != 10)
        {
            Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", dbField, "ERROR");
            return null;
        }
        DbSession keyHolder;
        keyHolder = this.connectionPool.acquireKeySession();
        if (keyHolder == null)
        {
            return null;
        }
        DataBean2 keyCuriser = DataValue.create(keyHolder);
        keyCuriser.setSourceName(dbField.substring(0, 2));
        keyCuriser.setSchemaName(dbField.substring(2, 5));


        try
        {
            // setMode loads the counter row. A DataException with error code METHOD_NO_RESULTS
            // means no row exists yet for this source and schema.
            keyCuriser.setMode(this.connectionPool.getLockTimeout());
        }
        catch (DataException err)
        {
            if (err.errorCode.equals("METHOD_NO_RESULTS"))
            {
                // No counter row yet: create one starting at 00001
                String nextKey;
                keyCuriser.setDescription("00001");
                try
                {
                    // save stores the new counter. If it fails, the transaction is rolled back and
                    // no key is handed out.
                    keyCuriser.save();
                }
                catch (DataException errr)
                {
                    ErrorDialog errorDisplay = new ErrorDialog(errr, "ADD", "Tkeynber key " + keyCuriser.getSourceName() + keyCuriser.getSchemaName());
                    this.connectionPool.rollbackTransaction(keyHolder, "Tkeynber key");
                    this.connectionPool.releaseKeySession(keyHolder);
                    return null;
                }
                // Built from the bean's source and schema names, which are the first five
                // characters of dbField, so it has the same shape as the stepped keys.
                nextKey = keyCuriser.getSourceName() + keyCuriser.getSchemaName() + "00001";
                this.connectionPool.commitTransaction(keyHolder, "Tkeynber key");
                this.connectionPool.releaseKeySession(keyHolder);
                return nextKey;
            }
            // Any other read error is reported with the FILLER action and ends without a key.
            ErrorDialog errorDisplay = new ErrorDialog(err, "FILLER", "Tkeynber key " + keyCuriser.getSourceName() + keyCuriser.getSchemaName());
            this.connectionPool.rollbackTransaction(keyHolder, "Tkeynber key");
            this.connectionPool.releaseKeySession(keyHolder);
            return null;
        }
        try
        {
            // The stored counter is stepped in the 36-character alphabet. A stored character
            // outside it throws and is reported as KEYINVAL.
            nextValue = this.nextCode(keyCuriser.getDescription(), "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        }
        catch (Exception err)
        {
            Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Next value", "ERROR");
            this.connectionPool.rollbackTransaction(keyHolder, "Tkeynber key");
            this.connectionPool.releaseKeySession(keyHolder);
            return null;
        }
        // Null means every counter position wrapped, as with ZZZZZ; the rollback leaves the
        // counter unchanged.
        if (nextValue == null)
        {
            Messages.showMessage(null, true, "PRODUCT", "KEYOVF", "", "ERROR");
            this.connectionPool.rollbackTransaction(keyHolder, "Tkeynber key");
            this.connectionPool.releaseKeySession(keyHolder);
            return null;
        }

        keyCuriser.setDescription(nextValue);
        try
        {
            // execute writes the stepped counter back. On failure the transaction is rolled back
            // and null is returned, so no key leaves this method unless the counter was written.
            keyCuriser.execute();
        }
        catch (DataException err)
        {
            ErrorDialog errorDisplay = new ErrorDialog(err, "UPDATE", "knber key " + keyCuriser.getSourceName() + keyCuriser.getSchemaName());
            this.connectionPool.rollbackTransaction(keyHolder, "Tkeynber key");
            this.connectionPool.releaseKeySession(keyHolder);
            return null;
        }
        // Example: AB12300000 plus counter 00010 gives AB12300010; the last five characters of
        // dbField are replaced.
        nextValue = dbField.substring(0, 5) + nextValue;
        this.connectionPool.commitTransaction(keyHolder, "Tkeynber key");

        this.connectionPool.releaseKeySession(keyHolder);


        return nextValue;
    }

    // PROGRESSION OF SBEAN KEYS
    public final String generateNumber(String parentKey)
    {
        if (!this.connectionPool.useStoredProcedures())
        {
            return this.generateNumberSequence(parentKey);
        }
        else
        {
            return this.generateNumberFromCode(parentKey);
        }
    }

    /**
     * Asks the record set for the next key of department treeRecord, inside a transaction on a key
     * session. A null code is sent as 00. An explicit 00, or any code not two characters long, is
     * refused before the call; those refusals only release the session, since nothing has been
     * read yet.
     */
    private final String generateNumberFromCode(String treeRecord)
    {
        DbSession conn;

        conn = this.connectionPool.acquireKeySession();
        if (conn == null)
        {
            return null;
        }
        RecordSet grantherKeyHandler = DatabaseHandler.create(conn);

        if (treeRecord == null)
        {
            treeRecord = "00";
        }
        else
        {
            if (treeRecord.length() != 2)
            {
                Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Depcod length", "ERROR");
                this.connectionPool.releaseKeySession(conn);
                return null;
            }
            else
            {
                if (treeRecord.equals("00"))
                {
                    Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Depcod value 00", "ERROR");
                    this.connectionPool.releaseKeySession(conn);
                    return null;
                }
            }
        }
        grantherKeyHandler.setCode(treeRecord);


        String nextKey;
        try
        {
            // getField returns the finished key. A null or an exception is reported and rolled
            // back.
            nextKey = grantherKeyHandler.getField(this.connectionPool.getLockTimeout());
        }
        catch (Exception err)
        {
            String errorCode = err.getMessage();
            // Same message choice as generateSequenceKey: the exception text when there is one,
            // otherwise PRODUCT/KEYINVOVF.
            if ((errorCode != null) && (errorCode.length() > 0))
            {
                Messages.showMessage(null, true, "KEYINVOVF", errorCode, "", "ERROR");
            }
            else
            {
                Messages.showMessage(null, true, "PRODUCT", "KEYINVOVF", "", "ERROR");
            }
            this.connectionPool.rollbackTransaction(conn, "Tusnber key");
            this.connectionPool.releaseKeySession(conn);
            return null;
        }
        if (nextKey == null)
        {
            Messages.showMessage(null, true, "PRODUCT", "KEYINVOVF", "", "ERROR");
            this.connectionPool.rollbackTransaction(conn, "Tusnber key");
            this.connectionPool.releaseKeySession(conn);
            return null;
        }
        this.connectionPool.commitTransaction(conn, "Tusnber key");
        this.connectionPool.releaseKeySession(conn);
        return nextKey;
    }

    /**
     * Counting path for number keys made of a two-character department code and a number label;
     * for example 12 plus 0AA gives 120AA. With treeRecord null, the department is taken from the
     * label of the 00 counter row. The department's own row is then read, and its number is
     * stepped in base 36 and saved. When the number wraps, the department code is stepped and the
     * next department row is used instead. Missing rows are created with number 001.
     */
    private final String generateNumberSequence(String treeRecord)
    {
        // nullString is the department code the key is built from. It starts as treeRecord and
        // advances when a department's numbers run out.
        String nextKey, altnextKey, nullString = treeRecord;
        DbSession conn;

        conn = this.connectionPool.acquireKeySession();
        if (conn == null)
        {
            return null;
        }
        RecordSet grantherKeyHandler = DatabaseHandler.create(conn);

        if (treeRecord == null)
        {
            // No department given: take the next one from the "00" counter row
            grantherKeyHandler.setCode("00");
            try
            {
                // Reads the 00 row, whose label carries the department to use; for example label
                // 012 names department 12.
                grantherKeyHandler.setField(this.connectionPool.getLockTimeout());
            }
            catch (DataException err)
            {
                // No 00 row yet: rows 00 and 01 are both created at 001, and key 01001 is returned
                // from the 01 row's values.
                if (err.errorCode.equals("METHOD_NO_RESULTS"))
                {
                    grantherKeyHandler.setCode("00");
                    grantherKeyHandler.setLabel("001");
                    try
                    {
                        grantherKeyHandler.insert();

                        grantherKeyHandler.setCode("01");
                        grantherKeyHandler.setLabel("001");
                        grantherKeyHandler.insert();
                    }
                    catch (DataException errr)
                    {
                        ErrorDialog errorDisplay = new ErrorDialog(errr, "ADD", "Tusnber key " + grantherKeyHandler.getCode());

                        this.connectionPool.rollbackTransaction(conn, "Tusnber table");
                        this.connectionPool.releaseKeySession(conn);
                        return null;
                    }
                    // getCode now gives 01, the last code set, so the key is 01 plus 001.
                    nextKey = grantherKeyHandler.getCode() + grantherKeyHandler.getLabel();
                    this.connectionPool.commitTransaction(conn, "Tusnber key");
                    this.connectionPool.releaseKeySession(conn);
                    return nextKey;
                }
                else
                {
                    ErrorDialog errorDisplay = new ErrorDialog(err, "FILLER", "Tusnber key 00");
                    this.connectionPool.rollbackTransaction(conn, "Tusnber table");
                    this.connectionPool.releaseKeySession(conn);
                    return null;
                }
            }
            // Drops the label's first character, so 012 becomes 12; the 00 row itself is not
            // advanced here.
            treeRecord = grantherKeyHandler.getLabel().substring(1);
            nullString = treeRecord;
        }
        else
        {
            // An explicit department must be two characters. Code 00 is refused by the next test
            // for both branches.
            if (treeRecord.length() != 2)
            {
                Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Depcod length", "ERROR");
                this.connectionPool.releaseKeySession(conn);
                return null;
            }
        }
        // Also catches a 00 row whose label yields 00, such as label 000.
        if (treeRecord.equals("00"))
        {
            Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Depcod value 00", "ERROR");
            this.connectionPool.releaseKeySession(conn);
            return null;
        }

        grantherKeyHandler.setCode(nullString);
        try
        {
            // Reads the department's row. A missing row is created at 001 and its key returned
            // right away.
            grantherKeyHandler.setField(this.connectionPool.getLockTimeout());
        }
        catch (DataException err)
        {
            if (err.errorCode.equals("METHOD_NO_RESULTS"))
            {
                grantherKeyHandler.setLabel("001");
                try
                {
                    grantherKeyHandler.insert();
                }
                catch (DataException errr)
                {
                    ErrorDialog errorDisplay = new ErrorDialog(errr, "ADD", "Tusnber key " + grantherKeyHandler.getCode());
                    this.connectionPool.rollbackTransaction(conn, "Tusnber key");
                    this.connectionPool.releaseKeySession(conn);
                    return null;
                }
                // Example: department 12 without a row gives key 12001.
                nextKey = grantherKeyHandler.getCode() + grantherKeyHandler.getLabel();
                this.connectionPool.releaseKeySession(conn);
                return nextKey;
            }
            ErrorDialog errorDisplay = new ErrorDialog(err, "FILLER", "Tusnber key " + nullString);
            this.connectionPool.rollbackTransaction(conn, "Tusnber key");
            this.connectionPool.releaseKeySession(conn);
            return null;
        }

        // The department's current number, stepped in the loop below.
        String beanKey = grantherKeyHandler.getLabel();
        try
        {
            // On overflow of the number part, move on to the next department code
            while (true)
            {
                // Example: 0A9 steps to 0AA and the loop ends; ZZZ gives null, which moves on to
                // the next department.
                altnextKey = this.nextCode(beanKey, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
                if (altnextKey == null)
                {
                    if (nullString != null)
                    {
                        try
                        {
                            // Department codes step in the same alphabet, so 1Z becomes 20. ZZ has
                            // no successor and ends with DEPOVL.
                            nullString = this.nextCode(nullString, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
                            if (nullString == null)
                            {
                                Messages.showMessage(null, true, "PRODUCT", "DEPOVL", "", "ERROR");
                                this.connectionPool.rollbackTransaction(conn, "Tusnber key");
                                this.connectionPool.releaseKeySession(conn);
                                return null;
                            }
                        }
                        catch (Exception err)
                        {
                            Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Next value", "ERROR");
                            this.connectionPool.rollbackTransaction(conn, "Tusnber key");
                            this.connectionPool.releaseKeySession(conn);
                            return null;
                        }
                        grantherKeyHandler.setCode(nullString);
                        try
                        {
                            // The next department's row is read with the same lock timeout. If it
                            // is missing, it is created at 001 and, for example, 20001 is
                            // returned.
                            grantherKeyHandler.setField(this.connectionPool.getLockTimeout());
                        }
                        catch (DataException err)
                        {
                            if (err.errorCode.equals("METHOD_NO_RESULTS"))
                            {
                                grantherKeyHandler.setLabel("001");
                                try
                                {
                                    grantherKeyHandler.insert();
                                }
                                catch (DataException errr)
                                {
                                    ErrorDialog errorDisplay = new ErrorDialog(errr, "ADD", "Tusnber key " + grantherKeyHandler.getCode());
                                    this.connectionPool.rollbackTransaction(conn, "Tusnber key");
                                    this.connectionPool.releaseKeySession(conn);
                                    return null;
                                }
                                nextKey = grantherKeyHandler.getCode() + grantherKeyHandler.getLabel();
                                this.connectionPool.releaseKeySession(conn);
                                return nextKey;
                            }
                            ErrorDialog errorDisplay = new ErrorDialog(err, "FILLER", "Tusnber key " + nullString);
                            this.connectionPool.rollbackTransaction(conn, "Tusnber key");
                            this.connectionPool.releaseKeySession(conn);
                            return null;
                        }
                        // The loop then tries to step this department's number; a full one moves
                        // on again.
                        beanKey = grantherKeyHandler.getLabel();
                    }
                    else
                    {
                        break;
                    }
                }
                else
                {
                    beanKey = altnextKey;
                    break;
                }
            }
        }
        catch (Exception err)
        {
            // Catches the DataException that nextCode throws for a stored label holding a
            // character outside the alphabet.
            Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Next value", "ERROR");
            this.connectionPool.rollbackTransaction(conn, "Tusnber key");
            this.connectionPool.releaseKeySession(conn);
            return null;
        }

        // The stepped number goes back into the department row. The key joins the department code
        // actually used with that number.
        grantherKeyHandler.setLabel(beanKey);
        nextKey = nullString + beanKey;
        try
        {
            // save writes the row. On failure the transaction is rolled back and no key is
            // returned.
            grantherKeyHandler.save();
        }
        catch (DataException err)
        {
            ErrorDialog errorDisplay = new ErrorDialog(err, "UPDATE", "Tusnber key " + grantherKeyHandler.getCode());
            this.connectionPool.rollbackTransaction(conn, "Tusnber key");
            this.connectionPool.releaseKeySession(conn);

            return null;
        }
        this.connectionPool.commitTransaction(conn, "Tusnber key");
        this.connectionPool.releaseKeySession(conn);


        return nextKey;
    }

    //========================================================================
    // The functions in the key bind section select rows from the database
    // that match key values on designated columns.
    //========================================================================

    public final int queryUserConfigsByRight(Vector conn, int accessRights)
    {
        String useClause = " WHERE " + "Useright" + "= " + accessRights + " ORDER BY NAME ";
        int queryCount = queryUserConfigs(conn, useClause, this.connectionPool.getPageSize());
        return queryCount;
    }

    /**
     * Reads telem rows of one Type. The page-size start index makes queryTelemsBranch use a pooled
     * session and keep a full page for fetchMoreTelems.
     */
    public final int queryTelemsByType(Vector AxisRow, String applageType)
    {
        int returnVar;
        String useClause = "WHERE " + "Type" + "= " + "'" + applageType + "'";
        returnVar = this.queryTelemsBranch(AxisRow, useClause, this.connectionPool.getPageSize());
        return returnVar;
    }

    /**
     * The useClause argument is a panel value, not a clause. Rows match when any of PANEL1 to
     * PANEL5 equals it; for example X gives WHERE PANEL1 = 'X' OR ... OR PANEL5 = 'X'.
     */
    public final int queryUserConfigsByPanel(Vector tableRows, String useClause)
    {
        int queryCount;
        String defline;
        defline = "WHERE " + "PANEL1" + " = '" + useClause.replace("'", "''") + "'";
        defline = defline + " OR " + "PANEL2" + " = '" + useClause.replace("'", "''") + "'";
        defline = defline + " OR " + "PANEL3" + " = '" + useClause.replace("'", "''") + "'";
        defline = defline + " OR " + "PANEL4" + " = '" + useClause.replace("'", "''") + "'";
        defline = defline + " OR " + "PANEL5" + " = '" + useClause.replace("'", "''") + "'";
        queryCount = queryUserConfigs(tableRows, defline, this.connectionPool.getPageSize());
        return queryCount;
    }

    /**
     * Loads hierarchy rows for the clause in authenticationItem and renumbers their seq values to
     * 0, 1, 2 in vector order. Only rows whose value changed are saved and committed. Example:
     * seqs 0, 2, 5 become 0, 1, 2, and the first row is not written. A failed save is reported and
     * the loop continues. The result is the row count, or -1 when the read failed.
     */
    public final int reindexHierarchy(Vector treeModel, String authenticationItem)
    {
        int i;
        AccessRightBean2 hierarchyRow;
        int areaCount;

        areaCount = this.queryHierarchyTree(treeModel, authenticationItem, null);
        if (areaCount == -1)
        {
            return areaCount;
        }
        for (i = 0; i < areaCount; i++)
        {
            hierarchyRow = (AccessRightBean2) treeModel.elementAt(i);
            // Rows already at their position are skipped, so a tree that is already in order
            // causes no writes.
            if (hierarchyRow.getSeq().intValue() != i)
            {
                hierarchyRow.setSeq(new Integer(i));
                try
                {
                    if (hierarchyRow.isModified())
                    {
                        hierarchyRow.save();
                        // Committing per row means rows renumbered earlier stay changed even if a
                        // later save fails.
                        this.connectionPool.commitSession( hierarchyRow.getDataObject());
                    }
                }
                catch (DataException err)
                {
                    // Return structure row to connection pool
                    this.connectionPool.commitSession( hierarchyRow.getDataObject());
                    ErrorDialog errorDisplay = new ErrorDialog(err, "UPDATE", "Hierar key " + hierarchyRow.getElemkey());
                }
            }
        }
        return areaCount;
    }

    /**
     * Reads telem rows whose primkey is the elemkey of any hierar row with the given sallekey.
     * Start index 0 keeps this on the dbConfig connection, with no cursor kept for paging.
     */
    public final int queryTelemsBySalleKey(Vector tableRows, String areaKey)
    {
        int queryCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "sallekey" + " = '" + areaKey + "')";

        queryCount = queryTelemsBranch(tableRows, defline, 0);
        return queryCount;
    }

    /**
     * Expands areaRows into branchRows. A row whose remark is enterword, the literal e or
     * statusword is copied as is. A row whose category equals persid points through its suffix to
     * another element, which is loaded. Depending on whether that element's remark equals
     * remarkword, exitword or abortword, the rows under it by armkey, doskey or claskey are
     * collected recursively and appended. Other rows are dropped.
     */
    private final void collectBranch(Vector areaRows, Vector branchRows, String enterword, String statusword, String remarkword, String exitword, String abortword, String persid)
    {
        int i;
        PersonEntity areaRow;
        String fnam, typer;
        Vector tempArea;
        int area1, area2, j;


        i = 0;
        area1 = areaRows.size();
        while (i < area1)
        {
            areaRow = (PersonEntity) areaRows.elementAt(i);
            // Incremented before the tests, so the continue after a failed lookup moves on to the
            // next row.
            i = i + 1;
            if ((areaRow.getRemark().equals(enterword)) || (areaRow.getRemark().equals("e")) || (areaRow.getRemark().equals(statusword)))
            {
                branchRows.addElement(areaRow);
            }
            else
            {
                if (areaRow.getCategory().equals(persid))
                {
                    tempArea = new Vector();

                    // Looks up the referenced element by the row's suffix. It then loads it as a
                    // PersonEntity with the same prefix to read its remark and suffix.
                    DbRecord lookup = DbRecord.create(this.dbConfig);
                    lookup.setElemkey(areaRow.getSuffix());
                    try
                    {
                        lookup.fetch();

                        PersonEntity datRow = new PersonEntity(new StringPrimaryKey(lookup.getElemkey()), this.dbConfig.connection, this.tablePrefix);
                        datRow.retrieve();
                        typer = datRow.getRemark();
                        fnam = datRow.getSuffix();
                    }
                    catch (DataException errDump)
                    {
                        // A failed lookup shows a dialog and skips only this row.
                        new ErrorDialog(errDump, "FILLER", "Telem key " + areaRow.getSuffix());
                        continue;
                    }
                    // Expand the referenced element into its own branch
                    if (typer != null)
                    {
                        // Example: a remark equal to remarkword recurses with collectByArmKey on
                        // the loaded suffix; a remark matching none of the three words adds
                        // nothing.
                        if (typer.equals(remarkword))
                        {
                            area2 = this.collectByArmKey(tempArea, fnam, enterword, statusword, remarkword, exitword, abortword, persid);
                        }
                        else
                        {
                            if (typer.equals(exitword))
                            {
                                area2 = this.collectByDosKey(tempArea, fnam, enterword, statusword, remarkword, exitword, abortword, persid);
                            }
                            else
                            {
                                if (typer.equals(abortword))
                                {
                                    area2 = this.collectByClasKey(tempArea, fnam, enterword, statusword, remarkword, exitword, abortword, persid);
                                }
                            }
                        }
                    }
                    // The return values above are overwritten. The size of tempArea is what
                    // counts, and it is 0 when typer matched nothing.
                    area2 = tempArea.size();
                    if (area2 > 0)
                    {
                        for (j = 0; j < area2; j++)
                        {
                            branchRows.addElement((PersonEntity) tempArea.elementAt(j));
                        }
                    }
                }
            }
        }
    }

    /**
     * Telem rows under a given armkey in hierar, from the first page only.
     */
    public final int queryTelemsByArmKey(Vector techCounsellors, String techniqueCode)
    {
        int queryCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "armkey" + " = '" + techniqueCode + "')";

        queryCount = queryTelemsBranch(techCounsellors, defline, 0);
        return queryCount;
    }

    /**
     * Reads the telem rows under the armkey dossierKey and expands them into areaRows through
     * collectBranch. Returns the total size of areaRows, which includes any rows it held before
     * the call.
     */
    public final int collectByArmKey(Vector areaRows, String dossierKey, String enterword, String statusword, String remarkword, String exitword, String abortword, String persid)
    {
        Vector armRows;
        int rowCount;
        armRows = new Vector();

        this.queryTelemsByArmKey(armRows, dossierKey);
        this.collectBranch(armRows, areaRows, enterword, statusword, remarkword, exitword, abortword, persid);
        rowCount = areaRows.size();
        return rowCount;
    }

    /**
     * Telem rows under a given doskey. Start 0 means the cursor is released after one page.
     */
    public final int queryTelemsByDosKey(Vector ardRows, String diceKey)
    {
        int queryCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "doskey" + " = '" + diceKey + "')";

        queryCount = queryTelemsBranch(ardRows, defline, 0);
        return queryCount;
    }

    /**
     * Same as collectByArmKey but selects by doskey. collectBranch calls it when the referenced
     * element's remark equals exitword.
     */
    public final int collectByDosKey(Vector areaRows, String dossierKey, String enterword, String statusword, String remarkword, String exitword, String abortword, String persid)
    {
        Vector armRows;
        int docsetCount;
        armRows = new Vector();

        this.queryTelemsByDosKey(armRows, dossierKey);
        this.collectBranch(armRows, areaRows, enterword, statusword, remarkword, exitword, abortword, persid);
        docsetCount = areaRows.size();
        return docsetCount;
    }

    /**
     * The interkey1 form of the hierar subquery; the other interkey readers differ only in the
     * column.
     */
    public final int queryTelemsByInterKey1(Vector ardRows, String diceKey)
    {
        int queryCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "interkey1" + " = '" + diceKey + "')";

        queryCount = queryTelemsBranch(ardRows, defline, 0);
        return queryCount;
    }

    public final int queryTelemsByInterKey2(Vector ardRows, String diceKey)
    {
        int queryCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "interkey2" + " = '" + diceKey + "')";

        queryCount = queryTelemsBranch(ardRows, defline, 0);
        return queryCount;
    }

    public final int queryTelemsByInterKey3(Vector ardRows, String diceKey)
    {
        int queryCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "interkey3" + " = '" + diceKey + "')";

        queryCount = queryTelemsBranch(ardRows, defline, 0);
        return queryCount;
    }

    public final int queryTelemsByInterKey4(Vector ardRows, String diceKey)
    {
        int queryCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "interkey4" + " = '" + diceKey + "')";

        queryCount = queryTelemsBranch(ardRows, defline, 0);
        return queryCount;
    }

    public final int queryTelemsByInterKey5(Vector ardRows, String diceKey)
    {
        int queryCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "interkey5" + " = '" + diceKey + "')";

        queryCount = queryTelemsBranch(ardRows, defline, 0);
        return queryCount;
    }

    public final int queryTelemsByInterKey6(Vector ardRows, String diceKey)
    {
        int queryCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "interkey6" + " = '" + diceKey + "')";

        queryCount = queryTelemsBranch(ardRows, defline, 0);
        return queryCount;
    }

    public final int queryTelemsByInterKey7(Vector ardRows, String diceKey)
    {
        int queryCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "interkey7" + " = '" + diceKey + "')";

        queryCount = queryTelemsBranch(ardRows, defline, 0);
        return queryCount;
    }

    public final int queryTelemsByInterKey8(Vector ardRows, String diceKey)
    {
        int queryCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "interkey8" + " = '" + diceKey + "')";

        queryCount = queryTelemsBranch(ardRows, defline, 0);
        return queryCount;
    }

    /**
     * Telem rows under a given claskey, from the first page only.
     */
    public final int queryTelemsByClasKey(Vector ardRows, String diceKey)
    {
        int queryCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "claskey" + " = '" + diceKey + "')";

        queryCount = queryTelemsBranch(ardRows, defline, 0);
        return queryCount;
    }

    /**
     * The claskey form of the collect methods, reached from collectBranch when the remark equals
     * abortword.
     */
    public final int collectByClasKey(Vector areaRows, String dossierKey, String enterword, String statusword, String remarkword, String exitword, String abortword, String persid)
    {
        Vector armRows;
        int areaCount;
        armRows = new Vector();

        this.queryTelemsByClasKey(armRows, dossierKey);
        this.collectBranch(armRows, areaRows, enterword, statusword, remarkword, exitword, abortword, persid);
        areaCount = areaRows.size();
        return areaCount;
    }

    /**
     * collectBranch does not call the collectByInterKey methods itself. Each reads one interkey
     * level and expands it with the same collectBranch rules.
     */
    public final int collectByInterKey1(Vector docRows, String ardKey, String enterword, String statusword, String remarkword, String exitword, String abortword, String persid)
    {
        Vector armRows;
        int ddossetCount;
        armRows = new Vector();

        this.queryTelemsByInterKey1(armRows, ardKey);
        this.collectBranch(armRows, docRows, enterword, statusword, remarkword, exitword, abortword, persid);
        ddossetCount = docRows.size();
        return ddossetCount;
    }

    public final int collectByInterKey2(Vector dossierRows, String docKey, String enterword, String statusword, String remarkword, String exitword, String abortword, String persid)
    {
        Vector armRows;
        int rowIndex;
        armRows = new Vector();

        this.queryTelemsByInterKey2(armRows, docKey);
        this.collectBranch(armRows, dossierRows, enterword, statusword, remarkword, exitword, abortword, persid);
        rowIndex = dossierRows.size();
        return rowIndex;
    }

    public final int collectByInterKey3(Vector dossierRows, String docsetKey, String enterword, String statusword, String remarkword, String exitword, String abortword, String persid)
    {
        Vector armRows;
        int areaCount;
        armRows = new Vector();

        this.queryTelemsByInterKey3(armRows, docsetKey);
        this.collectBranch(armRows, dossierRows, enterword, statusword, remarkword, exitword, abortword, persid);
        areaCount = dossierRows.size();
        return areaCount;
    }

    public final int collectByInterKey4(Vector dossierRows, String entryKey, String enterword, String statusword, String remarkword, String exitword, String abortword, String persid)
    {
        Vector armRows;
        int cardIndex;
        armRows = new Vector();

        this.queryTelemsByInterKey4(armRows, entryKey);
        this.collectBranch(armRows, dossierRows, enterword, statusword, remarkword, exitword, abortword, persid);
        cardIndex = dossierRows.size();
        return cardIndex;
    }

    public final int collectByInterKey5(Vector areaRows, String exporterKey, String enterword, String statusword, String remarkword, String exitword, String abortword, String persid)
    {
        Vector armRows;
        int typeCount;
        armRows = new Vector();

        this.queryTelemsByInterKey5(armRows, exporterKey);
        this.collectBranch(armRows, areaRows, enterword, statusword, remarkword, exitword, abortword, persid);
        typeCount = areaRows.size();
        return typeCount;
    }

    public final int collectByInterKey6(Vector dossierRows, String diceKey, String enterword, String statusword, String remarkword, String exitword, String abortword, String persid)
    {
        Vector armRows;
        int rowNo;
        armRows = new Vector();

        this.queryTelemsByInterKey6(armRows, diceKey);
        this.collectBranch(armRows, dossierRows, enterword, statusword, remarkword, exitword, abortword, persid);
        rowNo = dossierRows.size();
        return rowNo;
    }

    public final int collectByInterKey7(Vector dossierRows, String detailKey, String enterword, String statusword, String remarkword, String exitword, String abortword, String persid)
    {
        Vector armRows;
        int setRows;
        armRows = new Vector();

        this.queryTelemsByInterKey7(armRows, detailKey);
        this.collectBranch(armRows, dossierRows, enterword, statusword, remarkword, exitword, abortword, persid);
        setRows = dossierRows.size();
        return setRows;
    }

    public final int collectByInterKey8(Vector dossierRows, String dossetKey, String enterword, String statusword, String remarkword, String exitword, String abortword, String persid)
    {
        Vector armRows;
        int areaCount;
        armRows = new Vector();

        this.queryTelemsByInterKey8(armRows, dossetKey);
        this.collectBranch(armRows, dossierRows, enterword, statusword, remarkword, exitword, abortword, persid);
        areaCount = dossierRows.size();
        return areaCount;
    }

    /**
     * The foldkey form of the hierar subquery, from the first page only.
     */
    public final int queryTelemsByFoldKey(Vector ardRows, String folderKey)
    {
        int districtCount;
        String defline;


        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "hierar WHERE " + "foldkey" + " = '" + folderKey + "')";

        districtCount = queryTelemsBranch(ardRows, defline, 0);
        return districtCount;
    }

    /**
     * Reads telem rows referenced by admbox entries with the given NAME and FIRSTNAME (apostrophes
     * doubled) and a TYPE that sorts after cod02 as a string. The page-size start index uses a
     * pooled session and lets a full page continue with fetchMoreTelems.
     */
    public final int queryTelemsByAdmBox(Vector personID, String suffix, String cod01, String cod02)
    {
        int returnVar;
        String defline;
        defline = "WHERE " + "primkey" + " in (SELECT " + "elemkey " + "FROM " + tablePrefix + "admbox WHERE " + "NAME" + " = '" + suffix.replace("'", "''") + "' AND " + "FIRSTNAME" + " ='" + cod01.replace("'", "''") + "' AND " + "TYPE" + " > '" + cod02 + "')";

        returnVar = queryTelemsBranch(personID, defline, this.connectionPool.getPageSize());
        return returnVar;
    }

    /**
     * Builds WHERE SALLEKEY ='key' AND MODIF >=date; the quote opened here is closed at the join.
     * The formatted date is inserted exactly as formatDate returns it. endDate is not part of the
     * clause: it goes to queryHierarchyTree as the message key shown on failure.
     */
    public final int queryHierarchyBySalleKeySince(Vector phoneEntries, String sallekey, Date startDate, String endDate)
    {
        int returnVar;
        String useClause = "WHERE " + "SALLEKEY" + " ='" + sallekey;
        returnVar = this.queryHierarchyTree(phoneEntries, useClause + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(startDate), endDate);
        return returnVar;
    }

    /**
     * Same shape with ARMKEY. The other since methods repeat it with DOSKEY, CLASKEY, INTERKEY1 to
     * INTERKEY8 and FOLDKEY.
     */
    public final int queryHierarchyByArmKeySince(Vector areaRows, String armkey, Date startDate, String endDate)
    {
        int returnVar;
        String useClause = "WHERE " + "ARMKEY" + " ='" + armkey;
        returnVar = this.queryHierarchyTree(areaRows, useClause + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(startDate), endDate);
        return returnVar;
    }

    public final int queryHierarchyByDosKeySince(Vector dosRecords, String dossierKey, Date startDate, String endDate)
    {
        int returnVar;
        String useClause = "WHERE " + "DOSKEY" + " ='" + dossierKey;
        returnVar = this.queryHierarchyTree(dosRecords, useClause + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(startDate), endDate);
        return returnVar;
    }

    public final int queryHierarchyByClasKeySince(Vector typeRecords, String classifKey, Date startDate, String endDate)
    {
        int returnVar;
        String useClause = "WHERE " + "CLASKEY" + " ='" + classifKey;
        returnVar = this.queryHierarchyTree(typeRecords, useClause + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(startDate), endDate);
        return returnVar;
    }

    public final int queryHierarchyByInterKey1Since(Vector Rows, String interkey1, Date startDate, String endDate)
    {
        int rowCount;
        String defline = "WHERE " + "INTERKEY1" + " ='" + interkey1;
        rowCount = this.queryHierarchyTree(Rows, defline + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(startDate), endDate);
        return rowCount;
    }

    public final int queryHierarchyByInterKey2Since(Vector records, String diceKey, Date startDate, String endDate)
    {
        int procCount;
        String defline = "WHERE " + "INTERKEY2" + " ='" + diceKey;
        procCount = this.queryHierarchyTree(records, defline + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(startDate), endDate);
        return procCount;
    }

    public final int queryHierarchyByInterKey3Since(Vector procRows, String docKey, Date startDate, String endDate)
    {
        int procCount;
        String defline = "WHERE " + "INTERKEY3" + " ='" + docKey;
        procCount = this.queryHierarchyTree(procRows, defline + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(startDate), endDate);
        return procCount;
    }

    public final int queryHierarchyByInterKey4Since(Vector elemRecords, String ardKey, Date startDate, String endDate)
    {
        int returnVar;
        String defline = "WHERE " + "INTERKEY4" + " ='" + ardKey;
        returnVar = this.queryHierarchyTree(elemRecords, defline + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(startDate), endDate);
        return returnVar;
    }

    public final int queryHierarchyByInterKey5Since(Vector areaRows, String dossierKey, Date startDate, String endDate)
    {
        int returnVar;
        String defline = "WHERE " + "INTERKEY5" + " ='" + dossierKey;
        returnVar = this.queryHierarchyTree(areaRows, defline + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(startDate), endDate);
        return returnVar;
    }

    public final int queryHierarchyByInterKey6Since(Vector dossierRows, String docKey, Date startDate, String endDate)
    {
        int returnVar;
        String defline = "WHERE " + "INTERKEY6" + " ='" + docKey;
        returnVar = this.queryHierarchyTree(dossierRows, defline + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(startDate), endDate);
        return returnVar;
    }

    public final int queryHierarchyByInterKey7Since(Vector procRows, String procKey, Date startDate, String endDate)
    {
        int procCount;
        String defline = "WHERE " + "INTERKEY7" + " ='" + procKey;
        procCount = this.queryHierarchyTree(procRows, defline + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(startDate), endDate);
        return procCount;
    }

    public final int queryHierarchyByInterKey8Since(Vector docRows, String classKey, Date startDate, String endDate)
    {
        String defline = "WHERE " + "INTERKEY8" + " ='" + classKey;


        int procCount = this.queryHierarchyTree(docRows, defline + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(startDate), endDate);
        return procCount;
    }

    /**
     * The parameter names differ, but the roles match the other since methods: applageType is the
     * foldkey value, cod the date and beantype the failure message key.
     */
    public final int queryHierarchyByFoldKeySince(Vector ardRows, String applageType, Date cod, String beantype)
    {
        int Count;


        String defline = "WHERE " + "FOLDKEY" + " ='" + applageType;
        Count = this.queryHierarchyTree(ardRows, defline + "' AND " + "MODIF" + " >=" + this.connectionPool.formatDate(cod), beantype);


        return Count;
    }

    /**
     * Hierarchy rows of one sallekey whose ETAT is not state. The null failure message means
     * openAndFetch reports errors itself.
     */
    public final int queryHierarchyBySalleKeyNotInState(Vector docRows, String key, String state)
    {
        int rowCount;
        String defline = "WHERE " + "SALLEKEY" + " ='" + key;

        rowCount = this.queryHierarchyTree(docRows, defline + "' AND " + "ETAT" + " !='" + state + "'", null);


        return rowCount;
    }

    public final int queryHierarchyByArmKeyNotInState(Vector areaRows, String key, String state)
    {
        int rowCount;
        String defline = "WHERE " + "ARMKEY" + " ='" + key;

        rowCount = this.queryHierarchyTree(areaRows, defline + "' AND " + "ETAT" + " !='" + state + "'", null);


        return rowCount;
    }

    public final int queryHierarchyByDosKeyNotInState(Vector dossierRows, String dossierKey, String state)
    {
        int rowNo;
        String defline = "WHERE " + "DOSKEY" + " ='" + dossierKey;

        rowNo = this.queryHierarchyTree(dossierRows, defline + "' AND " + "ETAT" + " !='" + state + "'", null);


        return rowNo;
    }

    public final int queryHierarchyByClasKeyNotInState(Vector ardRows, String ardKey, String state)
    {
        int districtCount;
        String defline = "WHERE " + "CLASKEY" + " ='" + ardKey;

        districtCount = this.queryHierarchyTree(ardRows, defline + "' AND " + "ETAT" + " !='" + state + "'", null);


        return districtCount;
    }

    /**
     * ardkeyl is the interkey1 value and docset the excluded ETAT.
     */
    public final int queryHierarchyByInterKey1NotInState(Vector ardRows, String ardkeyl, String docset)
    {
        int Count;


        String defline = "WHERE " + "INTERKEY1" + " ='" + ardkeyl;
        Count = this.queryHierarchyTree(ardRows, defline + "' AND " + "ETAT" + " !='" + docset + "'", null);


        return Count;
    }

    public final int queryHierarchyByInterKey2NotInState(Vector elementRows, String procKey, String procStatus)
    {
        int entryCount;
        String defline = "WHERE " + "INTERKEY2" + " ='" + procKey;

        entryCount = this.queryHierarchyTree(elementRows, defline + "' AND " + "ETAT" + " !='" + procStatus + "'", null);


        return entryCount;
    }

    public final int queryHierarchyByInterKey3NotInState(Vector entryRows, String exporterKey, String state)
    {
        int typeCount;
        String defline = "WHERE " + "INTERKEY3" + " ='" + exporterKey;

        typeCount = this.queryHierarchyTree(entryRows, defline + "' AND " + "ETAT" + " !='" + state + "'", null);

        return typeCount;
    }

    public final int queryHierarchyByInterKey4NotInState(Vector ardRows, String ardkey1, String entry)
    {
        int queryCount;
        String defline = "WHERE " + "INTERKEY4" + " ='" + ardkey1;

        queryCount = this.queryHierarchyTree(ardRows, defline + "' AND " + "ETAT" + " !='" + entry + "'", null);


        return queryCount;
    }

    public final int queryHierarchyByInterKey5NotInState(Vector ardRows, String detailKey, String procGroupStatus)
    {
        int districtCount;
        String defline = "WHERE " + "INTERKEY5" + " ='" + detailKey;

        districtCount = this.queryHierarchyTree(ardRows, defline + "' AND " + "ETAT" + " !='" + procGroupStatus + "'", null);

        return districtCount;
    }

    public final int queryHierarchyByInterKey6NotInState(Vector ardRows, String docsetKey, String state)
    {
        int typeCount;
        String defline = "WHERE " + "INTERKEY6" + " ='" + docsetKey;

        typeCount = this.queryHierarchyTree(ardRows, defline + "' AND " + "ETAT" + " !='" + state + "'", null);

        return typeCount;
    }

    public final int queryHierarchyByInterKey7NotInState(Vector docsetRows, String diceKey, String procStatusCode)
    {
        int typeCount;
        String defline = "WHERE " + "INTERKEY7" + " ='" + diceKey;

        typeCount = this.queryHierarchyTree(docsetRows, defline + "' AND " + "ETAT" + " !='" + procStatusCode + "'", null);

        return typeCount;
    }

    public final int queryHierarchyByInterKey8NotInState(Vector docRows, String procKey, String procGroupStatus)
    {
        String defline = "WHERE " + "INTERKEY8" + " ='" + procKey;

        int docRowsCount;
        docRowsCount = this.queryHierarchyTree(docRows, defline + "' AND " + "ETAT" + " !='" + procGroupStatus + "'", null);
        return docRowsCount;
    }

    public final int queryHierarchyByFoldKeyNotInState(Vector areaRows, String areaKey, String areaStatus)
    {
        String defline = "WHERE " + "FOLDKEY" + " ='" + areaKey;


        int areaRowsCount = this.queryHierarchyTree(areaRows, defline + "' AND " + "ETAT" + " !='" + areaStatus + "'", null);


        return areaRowsCount;
    }

    /**
     * Renumbers the children of elementKey: rows with that parekey are read ordered by chilnb, and
     * reindexHierarchy sets their seq to 0, 1, 2 in that order.
     */
    public final int renumberChildren(Vector BeanRow, String elementKey)
    {
        int rowCount;

        String defline = "WHERE " + " parekey" + " = '" + elementKey;
        rowCount = this.reindexHierarchy(BeanRow, defline + "' ORDER BY chilnb");


        return rowCount;
    }

    /**
     * Reads filename values from filedb on the connection of the given session, up to one page. It
     * excludes the row whose primkey is 0000000001. A shorter page closes the statement and result
     * set. Errors are reported and give 0.
     */
    public final int queryFileNames(Vector records, DbSession conn)
    {
        String useClause = "SELECT " + this.tablePrefix + "filedb.filename FROM " + this.tablePrefix + "filedb ";

        useClause += " WHERE (" + this.tablePrefix + "filedb.primkey != '" + "0000000001" + "') ";

        Connection dbConnection = null;
        String stringColumn;
        int rowCount = 0;
        Statement statement= null;
        ResultSet rowData = null;
        boolean hasRows;

        try
        {
            dbConnection = conn.getConnection();
            statement = dbConnection.createStatement();
            rowData = statement.executeQuery(useClause);

            hasRows = rowData.next();
            // next is not called after the last row of a full page, so fetchMoreFileNames's first
            // next moves to the following row. Example with page size 50: 50 rows are read and
            // next is called 50 times.
            while (hasRows && rowCount < this.connectionPool.getPageSize())
            {
                stringColumn = rowData.getString(1);
                records.addElement(stringColumn);

                rowCount = rowCount + 1;
                if (rowCount < this.connectionPool.getPageSize())
                    hasRows = rowData.next();
            }
        }
        catch (Exception err)
        {
            // The return below still passes through finally, which closes the objects because
            // rowCount 0 is below any positive page size.
            Messages.reportException(err, "Filedb", useClause);
            rowCount = 0;
            return 0;

        }
        finally
        {
            // A full page keeps the result set open for the following fetches
            if (rowCount < this.connectionPool.getPageSize())
            {
                try
                {
                    statement.close();
                    rowData.close();
                }
                catch (Exception err)
                {
                }
            }
            else
            {
                this.statement= statement;
                // No connection is stored, so closeJdbc later closes the statement and result set
                // but leaves the session's connection open.
                this.connection= null;
                this.resultSet  = rowData;
            }
        }

        return rowCount;

    }

    /**
     * Continues a kept name page. It clears records, reads up to one more page from the stored
     * result set, and closes the JDBC fields once a page comes back short. With no stored result
     * set it returns 0 and calls closeJdbc. Errors are reported, and the rows read so far are
     * returned.
     */
    public final int fetchMoreFileNames(Vector records)
    {
        String stringColumn;
        int rowCount = 0;
        // The vector is cleared first, so afterwards it holds only this page.
        records.removeAllElements();
        try
        {
            if(this.resultSet!=null)
            {
            boolean hasRows = this.resultSet.next();
            while (hasRows && rowCount < this.connectionPool.getPageSize())
            {
                stringColumn = this.resultSet.getString(1);
                records.addElement(stringColumn);

                rowCount = rowCount + 1;
                if (rowCount < this.connectionPool.getPageSize())
                {
                    hasRows = this.resultSet.next();
                }
            }
            }
        }
        catch (Exception err)
        {
            Messages.reportException(err, "Filedbex", err.getMessage());
        }
        // A short page, including 0 after an error, ends the paging.
        if (rowCount < this.connectionPool.getPageSize())
        {
            this.closeJdbc();
        }


        return rowCount;

    }

    /**
     * Reads tasks linked to elementKey through taskelem, from the first page only, and
     * post-processes them with DataObject.wrapByType.
     */
    public final int queryTasksForElement(Vector taskRows, String elementKey)
    {
        String defline;
        int queryCount;

        defline = "WHERE " + "primkey" + " in (SELECT " + "taskkey " + "FROM " + tablePrefix + "taskelem WHERE " + "elemkey" + " = '";
        defline = defline + elementKey + "' )";
        queryCount = this.executeDataQuery(taskRows, new TaskCursor3(this.dbConfig.connection), defline, "Task query ", true, 0, -1);

        DataObject.wrapByType(taskRows, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Access rights of one ELEMKEY, from the first page only.
     */
    public final int queryAccessRightsByElement(Vector EntRows, String elementKey)
    {
        int rowCount;
        String defline = "WHERE " + "ELEMKEY" + " ='" + elementKey + "'";

        rowCount = this.queryAccessRights(EntRows, defline, 0);
        return rowCount;
    }

    /**
     * Query rows by NAME and FIRSTNAME; both values have their apostrophes doubled.
     */
    public final int queryTQueriesByName(Vector EntRows, String elementKey, String memoType)
    {
        int rowCount;
        String defline = "WHERE " + "NAME" + " ='" + elementKey.replace("'", "''") + "'" + " AND " + "FIRSTNAME" + " ='" + memoType.replace("'", "''") + "'";
        rowCount = this.queryTables(EntRows, defline);
        return rowCount;
    }

    /**
     * Only the first character of namePrefix is used; for example Smith gives NAME LIKE 'S%' ORDER
     * BY NAME. An empty prefix makes substring throw StringIndexOutOfBoundsException. The
     * page-size start index allocates a pooled session for the read.
     */
    public final int queryPersonsByInitial(Vector nameRows, String namePrefix)
    {
        String defLine = "'" + namePrefix.substring(0, 1);
        defLine += "%'";
        String useClause = "WHERE " + "NAME" + " LIKE " + defLine + " ORDER BY " + "NAME";
        int queryCount = this.queryPersonsPage(nameRows, useClause, this.connectionPool.getPageSize());
        return queryCount;
    }

    /**
     * Start index pageSize - 1 stays below the page size, so the dbConfig connection is used. For
     * page sizes above 1 it is still above 0, so a full page keeps the cursor with poolIndex -1.
     * Example: page size 50 gives start 49.
     */
    public final int queryPersonsByCompany(Vector structRows, String selectedCompany)
    {
        String useClause = "WHERE " + "COMPANY" + "='" + selectedCompany + "'";
        int queryCount = this.queryPersonsPage(structRows, useClause, this.connectionPool.getPageSize() - 1);
        return queryCount;
    }

    /**
     * User configurations of one Configname; the name is quoted as given.
     */
    public final int queryUserConfigsByConfigName(Vector structRows, String structName)
    {
        int queryCount;
        String useClause = "WHERE " + "Configname" + "= " + "'" + structName + "'";
        queryCount = this.queryUserConfigs(structRows, useClause, this.connectionPool.getPageSize());
        return queryCount;
    }

    /**
     * Rows whose TYP equals archiveKey, or whose FIRSTNAME and NAME both match; the parentheses
     * keep the AND inside the OR.
     */
    public final int queryAccessRightsByTypeOrName(Vector entityRows, String firstname, String name, String archiveKey)
    {
        String defWhere = "WHERE " + "TYP" + " = '" + archiveKey + "'";
        defWhere += " OR ( " + "FIRSTNAME" + "='" + firstname.replace("'", "''") + "'";
        defWhere += " AND " + "NAME" + " = '" + name.replace("'", "''") + "')";


        int queryCount = this.queryAccessRights(entityRows, defWhere,this.connectionPool.getPageSize());
        return queryCount;
    }

    /**
     * Exact FIRSTNAME and NAME match, from the first page only.
     */
    public final int queryAccessRightsByName(Vector entityRows, String firstname, String name)
    {
        int queryCount;
        String defWhere = "WHERE " + "FIRSTNAME" + "='" + firstname.replace("'", "''") + "'";
        defWhere += " AND " + "NAME" + " = '" + name.replace("'", "''") + "'";
        queryCount = this.queryAccessRights(entityRows, defWhere, 0);
        return queryCount;
    }

    /**
     * NAME is a prefix match within one COD; for example Du gives LIKE 'Du%'.
     */
    public final int queryAccessRightsByCodeAndName(Vector nameRows, String countryCode, String lastname)
    {
        int Count;
        String defWhere = "WHERE " + "COD" + " = '" + countryCode + "'";
        defWhere += " AND " + "NAME" + " LIKE '" + lastname.replace("'", "''") + "%'";

        Count = this.queryAccessRights(nameRows, defWhere,this.connectionPool.getPageSize());
        return Count;
    }

    /**
     * All four conditions must hold. The parentheses do not change the meaning, since every join
     * is AND.
     */
    public final int queryAccessRightsByCodeNameAndType(Vector nameRows, String firstname, String name, String countryCode, String archTyp)
    {
        int Count;
        String defWhere = "WHERE " + "COD" + " = '" + countryCode + "'";
        defWhere += " AND ( " + "FIRSTNAME" + " = '" + firstname.replace("'", "''") + "'";
        defWhere += " AND " + "NAME" + " = '" + name.replace("'", "''") + "'";
        defWhere += " AND " + "TYP" + " = '" + archTyp + "')";

        Count = this.queryAccessRights(nameRows, defWhere,this.connectionPool.getPageSize());
        return Count;
    }

    /**
     * Reads telem rows whose PRIMKEY is the access key of any item in categoryRows; for example
     * keys A, B and C give PRIMKEY IN ( 'A','B','C'). An empty list runs no query and returns -1,
     * the same value as a failed read.
     */
    public final int queryTelemsByKeys(Vector produktRows, Vector categoryRows)
    {
        int procCount;
        ItemBean categoryItem;

        procCount = -1;
        String defWhere = "WHERE " + "PRIMKEY" + " IN ( '";
        int i, areaCount;
        areaCount = categoryRows.size();

        if (areaCount > 0)
        {
            categoryItem = (ItemBean) categoryRows.elementAt(0);
            defWhere += categoryItem.getAccessKey();
            for (i = 1; i < areaCount; i++)
            {
                categoryItem = (ItemBean) categoryRows.elementAt(i);
                defWhere += "','" + categoryItem.getAccessKey();
            }

            defWhere += "')";

            procCount = this.queryTelemsBranch(produktRows, defWhere, 0);
        }


        return procCount;
    }

    /**
     * Same list building as queryTelemsByKeys, restricted to one COD and matched on ELEMKEY. An
     * empty list returns -1 without querying.
     */
    public final int queryAccessRightsByKeys(Vector areaRows, Vector symRows, String symKey)
    {
        int rowIndex;
        ItemBean instructionItem;

        rowIndex = -1;
        String defWhere = "WHERE " + "COD" + "='" + symKey + "'" + " AND " + "ELEMKEY" + " IN ( '";
        int i, nKeig;
        nKeig = symRows.size();

        if (nKeig > 0)
        {
            instructionItem = (ItemBean) symRows.elementAt(0);
            defWhere += instructionItem.getAccessKey();
            for (i = 1; i < nKeig; i++)
            {
                instructionItem = (ItemBean) symRows.elementAt(i);
                defWhere += "','" + instructionItem.getAccessKey();
            }
            defWhere += "')";
            rowIndex = this.queryAccessRights(areaRows, defWhere, 0);


        }
        return rowIndex;

    }

    /**
     * Access rights with both COD and ELEMKEY equal, from the first page only.
     */
    public final int queryAccessRightsByCodeAndElement(Vector instructionRow, String areaKey, String cod)
    {
        int cludeCount;
        String defline = "WHERE " + "COD" + "='" + cod + "'";

        defline += " AND " + "ELEMKEY" + " = '" + areaKey + "'";


        cludeCount = this.queryAccessRights(instructionRow,defline,0);


        return cludeCount;
    }

    /**
     * Lists distinct CONFIGNAME values through queryViaJdbc, which opens its own DriverManager
     * connection from the pool's driver, URL and credentials. Further pages come from
     * fetchMoreConfigNames.
     */
    public final int queryConfigNames(Vector xyCountRows)
    {
        int Count;


        String defWhere = "SELECT DISTINCT " + "CONFIGNAME " + "FROM " + tablePrefix + "PRGNAME";

        Count = this.queryViaJdbc(xyCountRows, defWhere,
                                  this.connectionPool.getDriverName(),
                                  this.connectionPool.getUrl(),
                                  this.connectionPool.getUser(),
                                  this.connectionPool.getPassword());


        return Count;
    }

    /**
     * FIRSTNAME and NAME have their apostrophes doubled; use is the ELEMKEY value.
     */
    public final int queryAccessRightsByNameAndElement(Vector instructionRow, String risioKey, String applageCode, String use)
    {
        int cludeCount;
        String defline = "WHERE " + "FIRSTNAME" + "='" + risioKey.replace("'", "''") + "'";

        defline += " AND " + "NAME" + " = '" + applageCode.replace("'", "''") + "'";

        defline += " AND " + "ELEMKEY" + " = '" + use + "'";


        cludeCount = this.queryAccessRights(instructionRow,defline,0);


        return cludeCount;

    }

    /**
     * Collects link rows either by a direct SQL join or by the Llink stored procedure, depending
     * on the pool's switch. Both paths fill the same DateRecordBean fields.
     */
    public final int queryLinks(Vector userrow, String siteKey, String cod01, String cod02)
    {
        int returnVar;
        if (!this.connectionPool.useStoredProcedures())
        {
            returnVar = this.queryLinksBySql(userrow, siteKey, cod01, cod02);
        }
        else
        {
            returnVar = this.callLinkProcedure(userrow, siteKey, cod01, cod02);
        }
        return returnVar;
    }

    /**
     * Joins hierar, tacces and accesright. It takes the tacces rows with ACCKEY accessKey, their
     * hierar rows by element key, and the accesright rows of that sallekey with COD code. Each row
     * becomes a DateRecordBean: sallekey, primkey, name and first name go into description, title,
     * label and comment, reference becomes the alias, and the LINKFR message becomes the note.
     */
    public final int queryLinksBySql(Vector userrow, String accessKey, String code, String reference)
    {
        String useClause = "SELECT A.SALLEKEY, B.PRIMKEY,C.NAME,C.FIRSTNAME FROM " + tablePrefix + "HIERAR A,";
        useClause += tablePrefix + "TACCES B, " + tablePrefix + "ACCESRIGHT C";
        useClause += " WHERE (B.ACCKEY = ?";
        useClause += ") AND (B.PRIMKEY=A.ELEMKEY) AND (A.SALLEKEY=C.ELEMKEY) AND (C.COD=?";
        useClause += ")";
        int rowCount = 0;
        Connection dbConnection;
        try
        {
            dbConnection = this.dbConfig.getConnection();
        }
        catch (Exception err)
        {
            Messages.reportException(err, "DATABASECONNECT", this.connectionPool.getUrl());
            return 0;
        }
        PreparedStatement statement = null;
        ResultSet rowData = null;
        try
        {
            // Both values go in as bound parameters, so no quoting is done here.
            statement = dbConnection.prepareStatement(useClause);
            statement.setString(1, accessKey);
            statement.setString(2, code);
            rowData = statement.executeQuery();
            for (boolean hasRows = rowData.next(); hasRows; hasRows = rowData.next())
            {
                DateRecordBean link = new DateRecordBean();
                link.setDescription(rowData.getString(1));
                link.setTitle(rowData.getString(2));
                link.setLabel(rowData.getString(3));
                link.setComment(rowData.getString(4));
                link.setAlias(reference);
                link.setNote(Messages.messages.getMessage("LINKFR"));
                userrow.addElement(link);
                rowCount++;
            }
        }
        catch (Exception err)
        {
            // On error the count becomes 0, but beans added before the error stay in userrow.
            Messages.reportException(err, "PRGTABLE", useClause);
            rowCount = 0;
        }
        // The dbConfig connection is left open; only the statement and result set are closed.
        try
        {
            statement.close();
            rowData.close();
        }
        catch (Exception err)
        {
        }
        return rowCount;
    }

    /**
     * Calls the Llink procedure of the schema with access key, code and the table prefix as
     * arguments, and maps its result columns as queryLinksBySql does. If execute reports no result
     * set, rowData stays null and the loop's first next throws. The method then reports DBERROR
     * and returns 0.
     */
    public final int callLinkProcedure(Vector userrow, String accessKey, String code, String reference)
    {
        int rowCount = 0;
        ResultSet rowData = null;
        CallableStatement statement = null;
        try
        {
            statement = this.dbConfig.getConnection().prepareCall("Call " + tablePrefix + "Llink" + "(?,?,?) ");
            statement.setString(1, accessKey);
            statement.setString(2, code);
            statement.setString(3, tablePrefix);
            if (statement.execute())
            {
                rowData = statement.getResultSet();
            }
            for (boolean hasRows = rowData.next(); hasRows; hasRows = rowData.next())
            {
                DateRecordBean link = new DateRecordBean();
                link.setDescription(rowData.getString(1));
                link.setTitle(rowData.getString(2));
                link.setLabel(rowData.getString(3));
                link.setComment(rowData.getString(4));
                link.setAlias(reference);
                link.setNote(Messages.messages.getMessage("LINKFR"));
                userrow.addElement(link);
                rowCount++;
            }
        }
        catch (Exception err)
        {
            Messages.reportException(err, "DBERROR", err.getMessage());
            rowCount = 0;
        }
        try
        {
            statement.close();
            rowData.close();
        }
        catch (Exception err)
        {
        }
        return rowCount;
    }

    /**
     * User configurations whose NAME starts with namePrefix (apostrophes doubled), with further
     * pages through fetchMoreUserConfigs.
     */
    public final int queryUserConfigsByNamePrefix(Vector nameRows, String namePrefix)
    {
        int queryCount = 0;
        String useClause = "WHERE " + "NAME" + " LIKE '" + namePrefix.replace("'", "''") + "%'";

        queryCount = this.queryUserConfigs(nameRows, useClause, this.connectionPool.getPageSize());
        return queryCount;
    }

    /**
     * Reads user configurations matching (EDITION = ediattr OR (RELEASE < ediscr AND RELEASE !=
     * ediscr1)) AND NAME LIKE name%. queryLevel is the start index, so a value at or above the
     * page size uses a pooled session. trimValue counts rows with the same edition and release
     * condition.
     */
    public final int runOp88(Vector entityRows, String ediattr, String ediscr, String ediscr1, String name, int queryLevel)
    {
        String defclause;
        int Count;


        defclause = "WHERE (";

        defclause += " " + "EDITION" + " = '" + ediattr + "'";
        defclause += " OR (" + "RELEASE" + " <" + " '" + ediscr + "'";
        defclause += " AND " + "RELEASE" + " !=" + "'" + ediscr1 + "') )";
        defclause += " AND " + "NAME" + " LIKE '" + name + "%'";
        Count = this.queryUserConfigs(entityRows, defclause,queryLevel);
        return Count;
    }

    /**
     * Licence-key reader with the same pooled-session rule as the other readers, but with error
     * display off, so a failed open or fetch returns -1 silently. A kept full page continues with
     * runOp98.
     */
    public final int queryLicenseByType(Vector elementRows, String useClause, int currentQuery)
    {
        int queryCount;
        DbSession currentConnection;
        LicenseQuery readCursor;
        int connectionType = -1;

        if (currentQuery >= this.connectionPool.getPageSize())
        {
            // Continuation queries run on a free pooled connection
            connectionType = this.connectionPool.allocateSession();
            if (connectionType == -1)
            {
                Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }
            currentConnection = this.connectionPool.getSessionAt(connectionType);
            readCursor = new LicenseQuery(currentConnection.connection);
        }
        else
            readCursor = new LicenseQuery(this.dbConfig.connection);

        queryCount = this.executeDataQuery(elementRows, readCursor, useClause, "Lickey query ", false, currentQuery, connectionType);

        MailEntry.wrapEntries(elementRows, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Licence keys of one TYPE, from start index currentQuery.
     */
    public final int runOp85(Vector elementRows, String key, int currentQuery)
    {
        int cludeCount;


        cludeCount = this.queryLicenseByType(elementRows, "WHERE " + "TYPE" + " = '" + key + "'", currentQuery);


        return cludeCount;
    }

    /**
     * Licence keys of one TYPE whose RELEASE sorts at or after key1 as a string; connapp is the
     * start index.
     */
    public final int runOp86(Vector elementRows, String key, String key1, int connapp)
    {
        int cludeCount;
        String useClause = "WHERE " + "TYPE" + " = '" + key + "'";

        useClause += " AND " + "RELEASE" + " >= '" + key1 + "'";

        cludeCount = this.queryLicenseByType(elementRows, useClause, connapp);
        return cludeCount;
    }

    public final boolean hasValue(String dbField)
    {
        // Reports whether any licence key with the given global key exists
        boolean returnValue = false;
        String useClause = null;
        Vector tempBag = new Vector();

        useClause = "WHERE GLOBALKEY = '" + dbField + "'";
        // Start index 0 reads at most one page and never keeps a cursor. A -1 from a failed read
        // counts as no key.
        int keyCount = this.queryLicenseByType(tempBag, useClause, 0);

        if (keyCount < 1)
        {
            returnValue = false;
        }
        else
        {
            returnValue = true;
        }
        return returnValue;
    }

    /**
     * Counts LICKEY rows with ORIGINKEY typer and TYPE mainKey and returns the count as text, such
     * as 3. It returns an empty string when connecting or querying fails.
     */
    public final String buildKey(String typer, String mainKey)
    {
        String valueString = "SELECT COUNT (*) FROM " + tablePrefix + "LICKEY WHERE ORIGINKEY = '" + typer + "' AND TYPE ='" + mainKey + "'";

        return this.querySingleString(valueString, this.connectionPool.getDriverName(),
                                      this.connectionPool.getUrl(),
                                      this.connectionPool.getUser(),
                                      this.connectionPool.getPassword());

    }

    /**
     * Counts LICKEY rows of one TYPE and returns the count as text.
     */
    public final String formatValue(String mainKey)
    {

        String valueString = "SELECT COUNT(*) FROM " + tablePrefix + "LICKEY WHERE " + "TYPE" + " ='" + mainKey + "'";
        return this.querySingleString(valueString, this.connectionPool.getDriverName(),
                                      this.connectionPool.getUrl(),
                                      this.connectionPool.getUser(),
                                      this.connectionPool.getPassword());

    }

    /**
     * Counts all USERCONFIG rows and returns the count as text.
     */
    public final String countUserConfigs()
    {
        String valueString = "SELECT COUNT (*) FROM " + tablePrefix + "USERCONFIG";

        return this.querySingleString(valueString,
                                      this.connectionPool.getDriverName(),
                                      this.connectionPool.getUrl(),
                                      this.connectionPool.getUser(),
                                      this.connectionPool.getPassword());
    }

    /**
     * Counts user configurations whose EDITION equals Messages.getZeroKey(), or whose RELEASE
     * sorts before versionValue and is not LicenseKey.zeroValue. This is the same filter as
     * runOp88, without the name.
     */
    public final String trimValue(String versionValue)
    {
        String valueString = "SELECT COUNT (*) FROM " + tablePrefix + "USERCONFIG WHERE ( " + "EDITION" + " = '" + Messages.getZeroKey() + "'";
        valueString += " OR (" + "RELEASE" + " <" + " '" + versionValue + "'";
        valueString += " AND " + "RELEASE" + " !=" + "'" + LicenseKey.zeroValue + "') )";

        return this.querySingleString(valueString,
                                      this.connectionPool.getDriverName(),
                                      this.connectionPool.getUrl(),
                                      this.connectionPool.getUser(),
                                      this.connectionPool.getPassword());

    }

    /**
     * Runs a one-value query on the dbConfig connection and returns the first column of the first
     * row as text. No row gives an empty string, as do connection and query errors after they are
     * reported. Of the connection arguments, only the second is read, as the name in the
     * connection error report.
     */
    private final String querySingleString(String useClause, String schemaName, String tableName, String password, String user)
    {
        Statement statement = null;
        Connection dbConnection = null;
        ResultSet rowData = null;
        boolean hasRows;
        String recordValue = "";

        try
        {
            dbConnection = this.dbConfig.getConnection();
        }
        catch (Exception err)
        {
            Messages.reportException(err, "DATABASECONNECT", tableName);
            return "";
        }

        try
        {
            statement = dbConnection.createStatement();
            rowData = statement.executeQuery(useClause);
            hasRows = rowData.next();
            if (hasRows)
            {
                recordValue = rowData.getString(1);
            }
        }
        catch (Exception err)
        {
            Messages.reportException(err, "LICKEY", useClause);
            recordValue = "";
        }
        finally
        {
            try
            {
                statement.close();
                rowData.close();
            }
            catch (Exception err)
            { // No action needed
            }
        }

        return recordValue;
    }

    /**
     * Telem reader behind the By* methods. A start index at or above the page size picks a pooled
     * session, and before the read it also sets TelemRecord2's default connection to a label
     * session from the pool.
     */
    private final int queryTelemsBranch(Vector Entries, String useClause, int currentQuery)
    {
        int queryCount= -1;
        DbSession currentConnection;
        TelemCursor3 readCursor;
        int connectionType = -1;

        if (currentQuery >= this.connectionPool.getPageSize())
        {
            // Continuation queries run on a free pooled connection
            connectionType = this.connectionPool.allocateSession();
            if (connectionType == -1)
            {
                Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }
            currentConnection = this.connectionPool.getSessionAt(connectionType);
            readCursor = new TelemCursor3(currentConnection.connection);
            // Changed only on the pooled path; first-page reads leave TelemRecord2's default
            // connection as it was.
            TelemRecord2.setDefaultConnection(this.connectionPool.acquireLabelSession().connection);
        }
        else
            readCursor = new TelemCursor3(this.dbConfig.connection);

        queryCount = executeDataQuery(Entries, readCursor, useClause, "Telem query ", true, currentQuery, connectionType);
        AbstractRecord2.wrapAll(Entries, DatabaseVendor.postgreSql);

        return queryCount;
    }

    /**
     * Access-right reader behind the By* methods; further pages come from fetchMoreAccessRights.
     */
    private final int queryAccessRights(Vector rightspace, String useClause, int currentQuery)
    {
        int returnVar = -1;
        DbSession currentConnection;
        AccessRightCursor readCursor;
        int connectionType = -1;

        if (currentQuery >= this.connectionPool.getPageSize())
        {
            // Continuation queries run on a free pooled connection
            connectionType = this.connectionPool.allocateSession();
            if (connectionType == -1)
            {
                Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }
            currentConnection = this.connectionPool.getSessionAt(connectionType);
            readCursor = new AccessRightCursor(currentConnection.connection);
        }
        else
            readCursor = new AccessRightCursor(this.dbConfig.connection);

        returnVar = this.executeDataQuery(rightspace, readCursor, useClause, "Accessright query ", true, currentQuery, connectionType);
        DbItem.initTypes(rightspace, DatabaseVendor.postgreSql);

        return returnVar;
    }

    /**
     * Single entry point for cursor reads; all arguments go unchanged to openAndFetch.
     */
    private final int executeDataQuery(Vector vector, AbstractCursor readCursor, String useClause, String errorPrefix, boolean displayError, int currentQuery, int connectionType)
    {
        int queryCount = 0;

        queryCount = this.openAndFetch(readCursor, useClause, errorPrefix, vector, displayError, currentQuery, connectionType);


        return queryCount;
    }

    // Opens the cursor and fills the vector, retrying each step once.
    // A full page keeps the cursor open for the fetchMore* methods.
    private int openAndFetch(AbstractCursor readCursor, String useClause, String errorPrefix, Vector vector, boolean displayError, int currentQuery, int connectionType)
    {
        int queryCount = 0;
        try
        {
            readCursor.open2(useClause);
        }
        catch (DAException err)
        {
            // The retry uses the same clause; a first failure on its own is not reported.
            try
            {
                readCursor.open2(useClause);
            }
            catch (DAException errr)
            {
                String errorTitle = errorPrefix + useClause;
                if (connectionType != -1)
                {
                    this.connectionPool.freeSession(connectionType);
                }
                if (displayError)
                {
                    // The dialog is built from the first exception, not from the retry's.
                    DataException accessErr = new DataException(err);
                    ErrorDialog errorDisplay = new ErrorDialog(accessErr, "OPENDAT", errorTitle);
                }
                return -1;
            }
        }
        ChildVector vectorAdapter = new ChildVector(vector);
        try
        {
            queryCount = readCursor.fillVector(vectorAdapter, currentQuery);
        }
        catch (DAException err)
        {
            try
            {
                queryCount = readCursor.fillVector(vectorAdapter, currentQuery);
            }
            catch (DAException errr)
            {
                String errorTitle = errorPrefix + useClause;
                if (connectionType != -1)
                {
                    this.connectionPool.freeSession(connectionType);
                }
                if (displayError)
                {
                    DataException accessErr = new DataException(err);
                    ErrorDialog errorDisplay = new ErrorDialog(accessErr, "FILLER", errorTitle);
                }
                queryCount = -1;
            }
        }
        if ((currentQuery > 0) && (queryCount >= this.connectionPool.getPageSize()))
        {
            // Any previously kept cursor and its pooled session are released before this one takes
            // their place.
            this.closeCursor();
            this.dataAccess = readCursor;
            this.currentQueryText = errorPrefix + useClause;
            this.poolIndex = connectionType;
        }
        else
        {
            try
            {
                // Short pages and first-page reads release the cursor and return any pooled
                // session straight away.
                readCursor.release();
                if (connectionType != -1)
                {
                    this.connectionPool.releaseSession(connectionType);
                }
            }
            catch (DAException err)
            {
                // A release failure is reported, and the pooled session is still given back.
                DataException accessErr = new DataException(err);
                ErrorDialog errorDisplay = new ErrorDialog(accessErr, "CLOSEDAT", errorPrefix + useClause);
                if (connectionType != -1)
                {
                    this.connectionPool.releaseSession(connectionType);
                }

            }
        }
        return queryCount;

    }

    /**
     * Ends paging of the kept cursor: it releases the cursor, clears the query text and returns
     * its pooled session if it had one. With no kept cursor it does nothing. A failed release is
     * reported, and the session is still returned.
     */
    public final void closeCursor()
    {
        if (this.dataAccess == null)
        {
            return;
        }
        try
        {
            this.dataAccess.release();
            this.dataAccess = null;
            this.currentQueryText = "";
            if (this.poolIndex != -1)
            {
                // Give the pooled connection back
                this.connectionPool.releaseSession(this.poolIndex);
                this.poolIndex = -1;
            }
        }
        catch (DAException err)
        {
            DataException accessErr = new DataException(err);
            ErrorDialog errorDisplay = new ErrorDialog(accessErr, "CLOSEDAT", this.currentQueryText);
            if (this.poolIndex != -1)
            {
                // Give the pooled connection back
                this.connectionPool.releaseSession(this.poolIndex);
                this.poolIndex = -1;
            }
        }
        return;

    }

    /**
     * Reads the next page from the kept cursor into records, retrying once, and closes the cursor
     * when the page is short. Example with page size 50: 50 rows keep it open, while 12 rows or a
     * failure (-1) close it. With no kept cursor it returns -1.
     */
    private int fetchDataAccess(Vector records)
    {
        int queryCount= -1;
        ChildVector vectorAdapter = new ChildVector(records);
        if (this.dataAccess != null)
        {
            try
            {
                queryCount = this.dataAccess.fillVector(vectorAdapter, this.connectionPool.getPageSize());
            }
            catch (DAException err)
            {
                try
                {
                    queryCount = this.dataAccess.fillVector(vectorAdapter, this.connectionPool.getPageSize());
                }
                catch (DAException errr)
                {
                    DataException accessErr = new DataException(errr);
                    ErrorDialog errorDisplay = new ErrorDialog(accessErr, "FILLER", this.currentQueryText);
                    queryCount = -1;
                }
            }
            if (queryCount < this.connectionPool.getPageSize())
            {
                this.closeCursor();
            }
        }
        return queryCount;
    }

    /**
     * Continues queryAccessRights; rows are post-processed only when at least one came back.
     */
    public final int fetchMoreAccessRights(Vector records)
    {
        int queryCount;
        queryCount = this.fetchDataAccess(records);
        if (queryCount > 0)
            DbItem.initTypes(records, DatabaseVendor.postgreSql);
        return queryCount;

    }

    /**
     * Continues queryItems, with the same post-processing as the first page.
     */
    public final int fetchMoreItems(Vector records)

    {
        int queryCount;
        queryCount = this.fetchDataAccess(records);
        if (queryCount > 0)
            FieldSet.addSections(records, DatabaseVendor.postgreSql);
        return queryCount;

    }

    /**
     * Continues a licence-key read from queryLicenseByType, post-processing with
     * MailEntry.wrapEntries as that method does.
     */
    public final int runOp98(Vector messages)
    {
        int queryCount;
        queryCount = this.fetchDataAccess(messages);
        if (queryCount > 0)
            MailEntry.wrapEntries(messages, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Continues queryUserConfigs and its By* callers.
     */
    public final int fetchMoreUserConfigs(Vector records)
    {
        int queryCount;
        queryCount = this.fetchDataAccess(records);
        if (queryCount > 0)
            FileStorage.registerTypes(records, DatabaseVendor.postgreSql);
        return queryCount;

    }

    /**
     * Continues reads started through queryTelemsBranch.
     */
    public final int fetchMoreTelems(Vector records)
    {
        int queryCount;
        queryCount = this.fetchDataAccess(records);
        if (queryCount > 0)
            AbstractRecord2.wrapAll(records, DatabaseVendor.postgreSql);
        return queryCount;

    }

    /**
     * Continues reads started through queryPersonsPage.
     */
    public final int fetchMorePersons(Vector records)

    {
        int queryCount;
        queryCount = fetchDataAccess(records);
        if (queryCount > 0)
            ProductBase.registerTypes(records, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Continues a user-number read with the same post-processing as queryUserNumbers.
     */
    public final int fetchMoreUserNumbers(Vector treeModel)

    {
        int queryCount;
        queryCount = fetchDataAccess(treeModel);
        if (queryCount > 0)
            DatabaseHandler.populateTypes(treeModel, DatabaseVendor.postgreSql);
        return queryCount;
    }

    /**
     * Loads the driver class named by the third argument, then opens a new DriverManager
     * connection with the URL, user and password passed in the last three arguments. It reads the
     * first column of up to one page, and a short page closes the statement, result set and
     * connection. Driver or connection errors return 0.
     */
    public final int queryViaJdbc(Vector BeanRow, String useClause, String schemaName, String tableName, String password, String user)
    {
        int rowCount = 0;
        Connection dbConnection;
        String stringColumn;
        Statement statement = null;
        ResultSet rowData = null;
        boolean hasRows;

        try
        {
            Class.forName(schemaName);
        }
        catch (Exception err)
        {
            Messages.reportException(err, "DATABASEDRIVER", schemaName);
            return 0;
        }

        try
        {
            dbConnection = DriverManager.getConnection(tableName, password, user);
        }
        catch (Exception err)
        {
            Messages.reportException(err, "DATABASECONNECT", tableName);
            return 0;
        }

        try
        {
            statement = dbConnection.createStatement();
            rowData = statement.executeQuery(useClause);
            hasRows = rowData.next();
            // Same rule as queryFileNames: next is not called past a full page, so the
            // continuation starts at the following row.
            while (hasRows && rowCount < this.connectionPool.getPageSize())
            {
                stringColumn = rowData.getString(1);
                BeanRow.addElement(stringColumn);
                rowCount = rowCount + 1;
                if (rowCount < this.connectionPool.getPageSize())
                    hasRows = rowData.next();
            }
        }
        catch (Exception err)
        {
            Messages.reportException(err, "PRGTABLE", useClause);
            // finally still runs after this return and, with rowCount 0, closes the connection.
            rowCount = 0;
            return 0;

        }
        finally
        {
            // A full page keeps the connection open for fetchMoreNames
            if (rowCount < this.connectionPool.getPageSize())
            {
                try
                {
                    if (statement != null)
                        statement.close();
                    if (rowData != null)
                        rowData.close();
                    dbConnection.close();
                }
                catch (Exception err)
                {
                }
            }
            else
            {

                // Closes the previously kept statement, result set and connection before this
                // page's objects replace them.
                this.closeJdbc();
                this.statement= statement;
                this.connection= dbConnection;
                this.resultSet  = rowData;
            }

        }

        return rowCount;

    }

    /**
     * Closes the kept statement, result set and connection in that order, sets each closed field
     * to null, and ignores exceptions.
     */
    public final void closeJdbc()
    {
        try
        {
            if(this.statement!=null)
            {
            this.statement.close();
                this.statement = null; 
            }

            if(this.resultSet!=null)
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
        catch (Exception err)
        {

        }
    }
    
    /**
     * Continues queryConfigNames with the same rules as fetchMoreFileNames: records are cleared,
     * one more page is read, and the JDBC fields are closed after a short page.
     */
    public final int fetchMoreConfigNames(Vector records)
    {
       
        String stringColumn;
        int rowCount = 0;
        records.removeAllElements();
        try
        {
            if(this.resultSet!=null)
            {

                boolean hasRows = this.resultSet.next();
                while (hasRows && rowCount < this.connectionPool.getPageSize())
                {
                    stringColumn = this.resultSet.getString(1);
                    records.addElement(stringColumn);
                    rowCount = rowCount + 1;
                    if (rowCount < this.connectionPool.getPageSize())
                    {
                        hasRows = this.resultSet.next();
                    }
                }

            }

        }
        catch (Exception err)
        {
            Messages.reportException(err, "PRGTABLE", err.getMessage());
        }
        if (rowCount < this.connectionPool.getPageSize())
        {
            this.closeJdbc();
        }


        return rowCount;

    }
    

    /**
     * Telem rows with a given Type and modest value. modestate is not a column value but the start
     * index, so a value at or above the page size uses a pooled session.
     */
    public final int queryTelemsByTypeAndMode(Vector elementRows, String baseType, String archiveType, int modestate)
    {
        int queryCount;
        String defline = "WHERE " + "Type" + "= " + "'" + baseType + "'";
        defline = defline + " AND " + "modest" + "=" + "'" + archiveType + "'";
        queryCount = queryTelemsBranch(elementRows, defline, modestate);
        return queryCount;
    }

}
