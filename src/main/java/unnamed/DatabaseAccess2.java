/*
 * Wraps one main database session and a connection pool behind query, paging and key-generation
 * methods for many record types. Most queries build a WHERE clause string and pass it through
 * runQuery to executeQuery4. That method opens a typed cursor and fills the caller's Vector, and
 * the caller then hands the rows to a static per-type step with DatabaseVendor.db2. A read whose
 * length reaches the pool's page size runs on its own pooled session, and a full first page leaves
 * that cursor in the current* fields for a matching fetchMore method. Plain JDBC reads page the
 * same way through the last* fields and closeJdbc. Key methods take a key session from the pool,
 * commit or roll back on it and release it before each return.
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
 * Instances keep state between a query and its fetchMore calls: at most one paged cursor and one
 * JDBC result set at a time. setConnectionPool has to be called before most methods here, since
 * they read the page size, sessions or transactions from the pool.
 */
final public class DatabaseAccess2 extends DbDriver implements DataOps {
/**
 * Main session: its connection backs every cursor that is not paged, and its schema prefix is read
 * once in the constructor.
 */
private DbSession context;
/**
 * Schema qualifier that is either empty or ends in a dot, so it can be placed directly before a
 * table name, e.g. "APP." + "hierar".
 */
private String tablePrefix;

/**
 * Cursor kept open after a read that filled a whole page, so fetchFromDataAccess can read the next
 * page from it; null when no paging is in progress.
 */
private AbstractCursor currentDataAccess = null;
/**
 * Query name plus WHERE clause of the kept cursor, used only as the label of error dialogs.
 */
private String currentLabel = "";
/**
 * Pool index of the session the kept cursor runs on, or -1 when it uses the main connection and no
 * session has to be given back.
 */
private int currentConnectionIndex = -1;
/**
 * JDBC objects kept after queryFileNames or loadFromJdbcUrl filled a whole page;
 * fetchMoreFileNames and fetchMoreConfigNames read on from them, and closeJdbc closes and clears
 * them.
 */
private Statement lastStatement = null;
/**
 * Stays null after queryFileNames because that connection belongs to the caller's session; only
 * loadFromJdbcUrl stores a connection it opened itself, which closeJdbc then closes.
 */
private Connection lastConnection = null;
private ResultSet lastResultSet = null;
/**
 * Supplies page size, pooled and key sessions, commit and rollback, and date formatting; null
 * until setConnectionPool is called.
 */
private DbAccess connectionPool;

public DatabaseAccess2(DbSession context) {

    super();
    // Normalises the prefix before it is used: null becomes empty, empty stays empty, "APP"
    // becomes "APP." and "APP." is kept as it is.
    String prefix = context.getSchemaPrefix();
    this.context = context;
    if (prefix == null)
        tablePrefix = "";
    else if (prefix.equals(""))
        tablePrefix = prefix;
    else if (!prefix.endsWith("."))
        tablePrefix = prefix + ".";
    else
        tablePrefix = prefix;
    // The same normalised prefix goes to each record and cursor class through a static setter, so
    // all of them get the same qualifier as the SQL built in this class.
    AccessRight4.setSchemaPrefix(tablePrefix);
    AdmBox2.setSchemaPrefix(tablePrefix);
    AmovRecord2.setSchemaPrefix(tablePrefix);
    Author3.setSchemaPrefix(tablePrefix);
    AppParamRecord.setSchemaPrefix(tablePrefix);
    DocFile4.setSchemaPrefix(tablePrefix);
    DocUrl3.setSchemaPrefix(tablePrefix);
    FileDbRecord.setSchemaPrefix(tablePrefix);
    FullRecord.setSchemaPrefix(tablePrefix);
    ItemRecord4.setSchema(tablePrefix);
    LicenseKey2.setTablePrefix(tablePrefix);
    MailRecord4.setSchemaPrefix(tablePrefix);
    MailFile7.setSchemaPrefix(tablePrefix);
    ProgramConfigRecord2.setSchemaPrefix(tablePrefix);
    AccessRecord4.setSchemaPrefix(tablePrefix);
    Task5.setPrefix(tablePrefix);
    TaskElement3.setSchema(tablePrefix);
    TaskPerson.setSchemaPrefix(tablePrefix);
    TelemRecord.setSchemaPrefix(tablePrefix);
    TKeyNumber.setTablePrefix(tablePrefix);
    PersonRecord6.setSchema(tablePrefix);
    QueryBean2.setSchemaPrefix(tablePrefix);
    TusnberRecord.setSchemaPrefix(tablePrefix);
    TaskData.setSchemaPrefix(tablePrefix);
}

/**
 * Must run before paged queries, key generation and most fetchMore calls, which read the page size
 * and sessions from this pool.
 */
final public void setConnectionPool(DbAccess connectionPool) {
    this.connectionPool = connectionPool;

}

/**
 * Copies each program config row named graphId to a new row whose element key is emitter. Rows are
 * loaded on the main connection, re-keyed and inserted one by one. The return value is the number
 * of rows loaded, not the number inserted, and -1 from a failed query skips the loop.
 */
final public int copyConfig(String graphId, String emitter) {
    Vector produit = new Vector();
    int result = 0;
    String queryName = "Prgname query ";
    // Single quotes in graphId are doubled, so the name O'Neil is written as 'O''Neil' inside the
    // literal.
    String whereClause =
        "WHERE configname= "
            + "'"
            + graphId.replace("'", "''")
            + "'";
    result =
        runQuery(produit, new ConfigCursor(context.connection), whereClause,
            queryName, true, 0, -1);
    // Runs the driver step on the loaded rows before they are cast to ConfigEntry and changed
    // below.
    DbDriverBase.addDrivers(produit, DatabaseVendor.db2);
    for (int i = 0; i < result; i++) {
        ConfigEntry record2 =
            (ConfigEntry) produit.elementAt(i);
        record2.setElemKey(emitter);
        // The snapshot is committed on the pool in both branches, so a failed insert still closes
        // its unit of work before the next row. Its error is shown and the loop goes on with the
        // remaining rows.
        try {
            record2.insert();
            connectionPool.commitSession(record2.getSnapshot());
        } catch (DataException ex0) {
            connectionPool.commitSession(record2.getSnapshot());
            ErrorDialog errDialog =
                new ErrorDialog(
                    ex0,
                    "ADD",
                    "Prgname config / extension: "
                        + record2.getElemKey()
                        + " "
                        + record2.getFirstName());
            record2 = null;
        }
    }
    return result;
}

/**
 * Loads all program configs named emitter and deletes them one by one, committing each record's
 * snapshot after the attempt. Returns the number of rows found when every delete succeeds, and 0
 * when loading failed.
 */
final public int deleteProgramConfigs(String emitter) {
    Vector produit = new Vector();
    int result = 0;
    int i = 0;
    boolean flag = true;
    DbDriverBase.addDrivers(produit, DatabaseVendor.db2);
    flag = loadProgramConfigs(produit, emitter);
    // loadProgramConfigs reports only success or failure, so the count comes from the vector size.
    if (flag)
        result = produit.size();
    else
        result = 0;

    for (i = 0; i < result; i++) {
        ConfigEntry record2 =
            (DbDriverBase) produit.elementAt(i);
        try {
            record2.delete();
            connectionPool.commitSession(record2.getSnapshot());
        } catch (DataException ex0) {
            connectionPool.commitSession(record2.getSnapshot());
            ErrorDialog errDialog =
                new ErrorDialog(
                    ex0,
                    "DELETE",
                    "Prgname config / extension: "
                        + record2.getElemKey()
                        + " "
                        + record2.getFirstName());
            record2 = null;
            // a failed delete stops the loop and reports nothing deleted
            result = 0;
        }
    }
    return result;
}

/**
 * Session rule shared by the paged loaders. An offset at or above the pool page size means a paged
 * read, which needs its own pooled session so its cursor can stay open. Below that, the main
 * connection is used and nothing has to be given back. With page size 50, offset 50 allocates a
 * session while 49 or 0 do not.
 */
private final int loadPersons(
    Vector produit,
    String emitter,
    int offset) {
    PersonCursor7 cursor = new PersonCursor7(context.connection);
    int result = 0;
    int columnIndex = -1;
    if (offset >= connectionPool.getPageSize()) {
        columnIndex = connectionPool.allocateSession();
        // -1 means the pool had no free session; it is returned as is, so callers see the same
        // value as a failed query.
        if (columnIndex == -1) {
            Messages.showMessage(
                null,
                true,
                "PRODUCT",
                "NOFREECONNECT",
                "",
                "ERROR");
            return columnIndex;
        }
        DbSession col = connectionPool.getSessionAt(columnIndex);
        cursor = new PersonCursor7(col.connection);
    } else {
        columnIndex = -1;
        cursor = new PersonCursor7(context.connection);
    }
    String queryName = "Tperson query ";
    // emitter is passed as the whole WHERE clause, and offset becomes the length argument of
    // executeQuery4, which also decides whether the cursor is kept.
    result =
        runQuery(
            produit,
            cursor,
            emitter,
            queryName,
            true,
            offset,
            columnIndex);
    ProductBase.registerTypes(produit, DatabaseVendor.db2);
    return result;
}

/**
 * Loads the author rows whose elemkey equals emitter on the main connection. The length is 0, so
 * executeQuery4 never keeps this cursor open.
 */
final public int queryAuthors(Vector emitList, String emitter) {
    String whereClause =
        "WHERE elemkey= "
            + "'"
            + emitter
            + "'";
    String queryName = "Author query ";
    int result = 0;
    result =
        runQuery(
            emitList,
            new AuthorCursor2(context.connection),
            whereClause,
            queryName,
            true,
            0,
            -1);
    TableStorage.registerTypes(emitList, DatabaseVendor.db2);
    return result;
}

/**
 * anError selects how failures are reported. Null lets executeQuery4 show its own dialogs. A
 * message key instead runs the query quietly and shows that key once when the result is negative.
 */
final public int loadHierarchy(
    Vector target,
    String whereClause,
    String anError) {
    int result = 0;
    String queryName = "Hierar query ";
    HierarchyQuery queryHier = new HierarchyQuery(context.connection);
    if (anError == null)
        result =
            runQuery(
                target,
                queryHier,
                whereClause,
                queryName,
                true,
                0,
                -1);
    else {
        result =
            runQuery(
                target,
                queryHier,
                whereClause,
                queryName,
                false,
                0,
                -1);
        if (result < 0) {
            Messages.showMessage(
                null,
                true,
                "PRODUCT",
                anError,
                "",
                "ERROR");
        }

    }
    // The column-definition step runs after a failed query too, on whatever the vector holds.
    DbRecord.addColumnDefs(target, DatabaseVendor.db2);
    return result;
}

/**
 * Loads every user-number row with depcod above '00' by string comparison, so rows whose depcod is
 * '00' are left out. The read is on the main connection with length 0.
 */
final public int queryUserNumbers(Vector produit) {
    UserCursor cursor = new UserCursor(context.connection);
    String whereClause = "WHERE depcod > '00'";
    String queryName = "Tusnber query ";
    int result = 0;
    result =
        runQuery(
            produit,
            cursor,
            whereClause,
            queryName,
            true,
            0,
            -1);
    DatabaseHandler.populateTypes(produit, DatabaseVendor.db2);
    return result;
}

/**
 * Same session rule as loadPersons. emitter is the full WHERE clause and offset the length. On a
 * full page the cursor and its session stay open for fetchMoreUserConfigs.
 */
final public int loadUserConfigs(
    Vector produit,
    String emitter,
    int offset) {
    int result = 0;
    int columnIndex = -1;
    UserConfigCursor cursor;
    if (offset >= connectionPool.getPageSize()) {
        columnIndex = connectionPool.allocateSession();
        if (columnIndex == -1) {
            Messages.showMessage(
                null,
                true,
                "PRODUCT",
                "NOFREECONNECT",
                "",
                "ERROR");
            return columnIndex;
        }
        DbSession col = connectionPool.getSessionAt(columnIndex);
        cursor = new UserConfigCursor(col.connection);
    } else {
        columnIndex = -1;
        cursor = new UserConfigCursor(context.connection);
    }
    String queryName = "Userconfig query ";
    result =
        runQuery(
            produit,
            cursor,
            emitter,
            queryName,
            true,
            offset,
            columnIndex);
    FileStorage.registerTypes(produit, DatabaseVendor.db2);
    return result;
}

/**
 * Loads the task-person rows whose taskkey equals id on the main connection; returns the row count
 * or -1.
 */
final public int queryTaskPersons(
    String id,
    Vector propertiesTasks) {
    int result = 0;
    String whereClause =
        "WHERE taskkey= "
            + "'"
            + id
            + "'";
    String name = "Taskpers query ";
    TaskPersCursor taskPersCursor =
        new TaskPersCursor(context.connection);
    result =
        runQuery(
            propertiesTasks,
            taskPersCursor,
            whereClause,
            name,
            true,
            0,
            -1);
    ProductItem2.addByType(propertiesTasks, DatabaseVendor.db2);
    return result;
}

/**
 * Unlike the other paged loaders, this one decides only on whether the page size is positive. Any
 * positive page size takes a pooled session and limits the read to one page. The JFrame argument
 * is not read.
 */
final public int queryItems(
    Vector itemList,
    String emitter,
    JFrame main) {
    int result = 0;
    int columnIndex = -1;
    ItemCursor2 cursor;
    String name = "Item  query ";
    // With a page size of 0 or less the main connection is used, and since the length passed below
    // is then not positive, executeQuery4 releases the cursor at once.
    if (connectionPool.getPageSize() > 0) {
        columnIndex = connectionPool.allocateSession();
        if (columnIndex == -1) {
            Messages.showMessage(
                null,
                true,
                "PRODUCT",
                "NOFREECONNECT",
                "",
                "ERROR");
            return columnIndex;
        }
        DbSession col = connectionPool.getSessionAt(columnIndex);
        cursor = new ItemCursor2(col.connection);
    } else {
        columnIndex = -1;
        cursor = new ItemCursor2(context.connection);
    }
    result =
        runQuery(
            itemList,
            cursor,
            emitter,
            name,
            true,
            connectionPool.getPageSize(),
            columnIndex);
    FieldSet.addSections(itemList, DatabaseVendor.db2);
    return result;
}

/**
 * emitter is the WHERE clause; the read is on the main connection with length 0, so the cursor is
 * not kept.
 */
final public int loadQueries(Vector produit, String emitter) {
    QueryCursor5 cursor = new QueryCursor5(context.connection);
    int result = 0;
    String queryName = "Tquery  query ";
    result =
        runQuery(
            produit,
            cursor,
            emitter,
            queryName,
            true,
            0,
            -1);
    DatabaseObject.populate(produit, DatabaseVendor.db2);
    return result;

}

/**
 * The first attempt passes false, so its failure is silent. Only the second attempt, on the same
 * cursor object, shows error dialogs. The driver step runs only when one of the two attempts
 * succeeded.
 */
final public boolean loadProgramConfigs(Vector vectGraph, String id) {
    ConfigCursor cursor = new ConfigCursor(context.connection);
    int result = 0;
    // Single quotes in id are doubled, as in copyConfig.
    String whereClause =
        "WHERE Configname = " + "'" + id.replace("'", "''") + "'";
    String queryName = "Prgname query ";
    result =
        runQuery(
            vectGraph,
            cursor,
            whereClause,
            queryName,
            false,
            0,
            -1);
    if (result < 0) {
        result =
            runQuery(
                vectGraph,
                cursor,
                whereClause,
                queryName,
                true,
                0,
                -1);
    }
    if (result < 0)
        return false;
    DbDriverBase.addDrivers(vectGraph, DatabaseVendor.db2);
    return true;
}

/*
 * Increments inputString by one step, each character being a digit of the
 * alphabet given in key; returns null when every position overflows.
 */
final public String nextCode(String inputString, String key)
    throws DataException {
    // Digits are always read from inputString, which is not changed, while the new digits are
    // written into the buffer.
    StringBuffer buffer = new StringBuffer(inputString);
    // lengthString is the radix. With the 36-character alphabet the callers pass, a digit at index
    // 35 is the last one and wraps to index 0 with a carry.
    int lengthString = key.length();
    int i = inputString.length() - 1;
    // Example with that alphabet: in "0Z", Z is at index 35, so it becomes 0 and the carry moves
    // left. The 0 at index 0 becomes 1 and the loop stops, giving "10". "ZZ" wraps both positions,
    // i ends at -1 and null is returned. An empty input makes substring throw
    // StringIndexOutOfBoundsException.
    int check =
        key.indexOf(inputString.substring(i, i + 1));
    // A character missing from key ends the call with DataException, here and in the carry loop.
    if (check == -1)
        throw new DataException("key invalid", " ");
    else if (check < lengthString - 1)
        buffer.setCharAt(i, key.charAt(check + 1));
    else {
        buffer.setCharAt(i, key.charAt(0));
        i--;
        // Runs while a carry is pending: check stays at the last index only when the current
        // position also wrapped.
        while (i >= 0 && check >= lengthString - 1) {
            check = key.indexOf(inputString.substring(i, i + 1));
            if (check == -1)
                throw new DataException("key invalid", " ");
            else if (check < lengthString - 1)
                buffer.setCharAt(i, key.charAt(check + 1));
            else {
                buffer.setCharAt(i, key.charAt(0));
                i--;
            }
        }
    }
    // i is below 0 only when every position wrapped, so the input was already the highest value of
    // its length.
    if (i < 0)
        return null;
    else
        return new String(buffer);
}

/**
 * Chooses the key generator from the pool setting: generateKeyIncremented when
 * useStoredProcedures() is false, generateCodedKey when it is true. Both expect a 10-character key
 * and return null after showing a message on failure.
 */
final public String readFieldAlt(String inputString) {
    String result;
    if (!connectionPool.useStoredProcedures())
        result = generateKeyIncremented(inputString);
    else
        result = generateCodedKey(inputString);
    return result;
}

/**
 * Takes the first two characters of value as source name and the next three as schema name, then
 * gets the new key from getMode under the pool's lock timeout and commits on the key session.
 * "AB12345678" gives source "AB" and schema "123".
 */
private final String generateCodedKey(String value) {
    if (value.length() != 10) {
        Messages.showMessage(
            null,
            true,
            "PRODUCT",
            "KEYINVAL",
            value,
            "ERROR");
        return null;
    }
    // A null key session means none could be taken; the method returns null without a message of
    // its own.
    DbSession col = connectionPool.acquireKeySession();
    if (col == null) {
        return null;
    }
    DataBean2 key = DataValue.create(col);
    key.setSourceName(value.substring(0, 2));
    key.setSchemaName(value.substring(2, 5));
    try {
        value = key.getMode(connectionPool.getLockTimeout());

    } catch (Exception ex0) {
        String exMess = ex0.getMessage();
        // A non-empty exception message is shown as the message text; otherwise the generic
        // KEYINVOVF message is used.
        if (exMess != null && (exMess.length() > 0))
            Messages.showMessage(
                null,
                true,
                "KEYINVOVF",
                exMess,
                "",
                "ERROR");
        else
            Messages.showMessage(
                null,
                true,
                "PRODUCT",
                "KEYINVOVF",
                "",
                "ERROR");
        // Rolls back before releasing, so the key session returns to the pool without open work.
        connectionPool.rollbackTransaction(col, "Tkeynber key");
        connectionPool.releaseKeySession(col);
        return null;
    }
    // A null result from getMode is treated like the exception path: same message, rollback and
    // release.
    if (value == null) {
        Messages.showMessage(
            null,
            true,
            "PRODUCT",
            "KEYINVOVF",
            "",
            "ERROR");
        connectionPool.rollbackTransaction(col, "Tkeynber key");
        connectionPool.releaseKeySession(col);
        return null;
    }
    connectionPool.commitTransaction(col, "Tkeynber key");
    connectionPool.releaseKeySession(col);
    return value;
}

/**
 * Reads the counter row for the key's first five characters, advances its five-character value
 * with nextCode in base 36 and writes it back, all on one key session. The key returned is the
 * first five input characters followed by the new counter. For example, "AB123xxxxx" with stored
 * "0000Z" gives "AB12300010".
 */
private final String generateKeyIncremented(String inputString) {
    String value = inputString;
    if (value.length() != 10) {
        Messages.showMessage(
            null,
            true,
            "PRODUCT",
            "KEYINVAL",
            value,
            "ERROR");
        return null;
    }
    DbSession col = connectionPool.acquireKeySession();
    if (col == null)
        return null;
    DataBean2 key = DataValue.create(col);
    key.setSourceName(value.substring(0, 2));
    key.setSchemaName(value.substring(2, 5));
    try {
        // setMode loads the counter row under the pool's lock timeout; the error code
        // METHOD_NO_RESULTS from it means no row exists yet for this source and schema.
        key.setMode(connectionPool.getLockTimeout());
    } catch (DataException dataEx) {
        String errorCode = dataEx.errorCode;
        if (errorCode.equals("METHOD_NO_RESULTS")) {
            // no counter yet for this key: create it
            key.setDescription("00001");
            try {
                key.save();
            } catch (DataException ex0) {
                ErrorDialog errDialog =
                    new ErrorDialog(
                        ex0,
                        "ADD",
                        "Tkeynber key "
                            + key.getSourceName()
                            + key.getSchemaName());
                connectionPool.rollbackTransaction(col, "Tkeynber key");
                connectionPool.releaseKeySession(col);
                return null;
            }
            // The first key of a new counter is the prefix plus 00001, e.g. "AB12300001"; the
            // stored counter is 00001, so the next call advances it to 00002.
            String tableValue =
                key.getSourceName() + key.getSchemaName() + "00001";
            connectionPool.commitTransaction(col, "Tkeynber key");
            connectionPool.releaseKeySession(col);
            return tableValue;

        }
        // Any other error code is reported, rolled back and ends the call with null.
        ErrorDialog errDialog =
            new ErrorDialog(
                dataEx,
                "FILLER",
                "Tkeynber key "
                    + key.getSourceName()
                    + key.getSchemaName());
        connectionPool.rollbackTransaction(col, "Tkeynber key");
        connectionPool.releaseKeySession(col);
        return null;
    }
    String dataBaseValue = null;
    try {
        dataBaseValue =
            nextCode(key.getDescription(), "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    } catch (Exception ex0) {
        // A stored counter holding a character outside the alphabet makes nextCode throw; it is
        // reported as KEYINVAL with the text "Next value".
        Messages.showMessage(
            null,
            true,
            "PRODUCT",
            "KEYINVAL",
            "Next value",
            "ERROR");
        connectionPool.rollbackTransaction(col, "Tkeynber key");
        connectionPool.releaseKeySession(col);
        return null;
    }
    // null from nextCode means the stored counter was already at its highest five-character value
    // and cannot be advanced.
    if (dataBaseValue == null) {
        Messages.showMessage(
            null,
            true,
            "PRODUCT",
            "KEYOVF",
            "",
            "ERROR");
        connectionPool.rollbackTransaction(col, "Tkeynber key");
        connectionPool.releaseKeySession(col);
        return null;
    }
    // The counter is written only after the next value was computed, and committed only after
    // execute succeeds; a failure rolls back, so the stored counter is not advanced.
    key.setDescription(dataBaseValue);
    try {
        key.execute();
    } catch (DataException ex0) {
        ErrorDialog errDialog =
            new ErrorDialog(
                ex0,
                "UPDATE",
                "knber key "
                    + key.getSourceName()
                    + key.getSchemaName());
        connectionPool.rollbackTransaction(col, "Tkeynber key");
        connectionPool.releaseKeySession(col);
        return null;
    }
    // Characters 5 to 9 of the input are dropped; only the source and schema part is kept in front
    // of the new counter.
    value = value.substring(0, 5) + dataBaseValue;
    connectionPool.commitTransaction(col, "Tkeynber key");
    connectionPool.releaseKeySession(col);
    return value;
}

/**
 * Same pool switch as readFieldAlt, for numbers built from a two-character department code:
 * generateDependencyKeySequence when useStoredProcedures() is false, generateDependencyKeyCounted
 * when it is true.
 */
final public String generateNumber(String inputString) {
    String result;
    if (!connectionPool.useStoredProcedures())
        result = generateDependencyKeySequence(inputString);
    else
        result = generateDependencyKeyCounted(inputString);
    return result;
}

/**
 * A null code is replaced by "00" and sent on. A caller-supplied code that is not two characters
 * long, or that equals "00", is rejected with KEYINVAL before any database work. The "00" check
 * applies only to codes given by the caller, not to the one substituted for null.
 */
private final String generateDependencyKeyCounted(String value) {
    DbSession col = connectionPool.acquireKeySession();
    if (col == null)
        return null;
    RecordSet recordSetValue = DatabaseHandler.create(col);
    if (value == null)
        value = "00";
    else if (value.length() != 2) {
        Messages.showMessage(
            null,
            true,
            "PRODUCT",
            "KEYINVAL",
            "DEPCOD LENGTH",
            "ERROR");
        // No transaction was started yet, so the session is only released, without rollback.
        connectionPool.releaseKeySession(col);
        return null;
    } else if (value.equals("00")) {
        Messages.showMessage(
            null,
            true,
            "PRODUCT",
            "KEYINVAL",
            "DEPCOD VALUE 00",
            "ERROR");
        connectionPool.releaseKeySession(col);
        return null;
    }
    // The number comes from getField under the lock timeout; success commits, while an exception
    // or a null result rolls back and returns null.
    recordSetValue.setCode(value);
    try {
        value = recordSetValue.getField(connectionPool.getLockTimeout());
    } catch (Exception ex0) {
        String exMess = ex0.getMessage();
        if (exMess != null && (exMess.length() > 0))
            Messages.showMessage(
                null,
                true,
                "KEYINVOVF",
                exMess,
                "",
                "ERROR");
        else
            Messages.showMessage(
                null,
                true,
                "PRODUCT",
                "KEYINVOVF",
                "",
                "ERROR");
        connectionPool.rollbackTransaction(col, "Tusnber key");
        connectionPool.releaseKeySession(col);
        return null;
    }
    if (value == null) {
        Messages.showMessage(
            null,
            true,
            "PRODUCT",
            "KEYINVOVF",
            "",
            "ERROR");
        connectionPool.rollbackTransaction(col, "Tusnber key");
        connectionPool.releaseKeySession(col);
        return null;
    }
    connectionPool.commitTransaction(col, "Tusnber key");
    connectionPool.releaseKeySession(col);
    return value;
}

/**
 * Works on counter rows keyed by a two-character department code, each holding a three-character
 * label with the last number handed out. A null department means the current department is read
 * from the "00" row. When a department's label overflows, the code is advanced with nextCode and
 * that department's row is used. The result is code plus label, e.g. "05" with label "009" gives
 * "0500A".
 */
private final String generateDependencyKeySequence(String value) {
    String rootNumber = value;
    DbSession col = connectionPool.acquireKeySession();
    if (col == null)
        return null;
    RecordSet recordSetValue = DatabaseHandler.create(col);
    if (value == null) {
        // the "00" row holds the last department code handed out
        recordSetValue.setCode("00");
        try {
            // setField loads the row for the code just set, under the pool's lock timeout.
            recordSetValue.setField(connectionPool.getLockTimeout());
        } catch (DataException dataEx) {
            String errorCode = dataEx.errorCode;
            // With no "00" row the table is seeded: "00" and "01" both get label "001". The first
            // number is "01001", because the record's code is "01" after the second insert.
            if (errorCode.equals("METHOD_NO_RESULTS")) {
                recordSetValue.setCode("00");
                recordSetValue.setLabel("001");
                try {
                    recordSetValue.insert();
                    recordSetValue.setCode("01");
                    recordSetValue.setLabel("001");
                    recordSetValue.insert();
                } catch (DataException ex0) {
                    ErrorDialog errDialog =
                        new ErrorDialog(
                            ex0,
                            "ADD",
                            "Tusnber key "
                                + recordSetValue.getCode());
                    connectionPool.rollbackTransaction(col, "Tusnber table");
                    connectionPool.releaseKeySession(col);
                    return null;
                }
                String tableValue = recordSetValue.getCode() + recordSetValue.getLabel();
                connectionPool.commitTransaction(col, "Tusnber key");
                connectionPool.releaseKeySession(col);
                return tableValue;
            }
            ErrorDialog errDialog =
                new ErrorDialog(
                    dataEx,
                    "FILLER",
                    "Tusnber key 00");
            connectionPool.rollbackTransaction(col, "Tusnber table");
            connectionPool.releaseKeySession(col);
            return null;
        }
        // The "00" row's label has three characters and its last two give the department, e.g.
        // label "005" yields "05".
        value = recordSetValue.getLabel();
        value = value.substring(1);
        rootNumber = value;
    } else if (value.length() != 2) {
        Messages.showMessage(
            null,
            true,
            "PRODUCT",
            "KEYINVAL",
            "DEPCOD LENGTH",
            "ERROR");
        connectionPool.releaseKeySession(col);
        return null;
    }
    // Department "00" cannot be numbered, since that row is the one read on the null path.
    if (rootNumber.equals("00")) {
        Messages.showMessage(
            null,
            true,
            "PRODUCT",
            "KEYINVAL",
            "DEPCOD VALUE 00",
            "ERROR");
        connectionPool.releaseKeySession(col);
        return null;
    }
    recordSetValue.setCode(rootNumber);
    try {
        recordSetValue.setField(connectionPool.getLockTimeout());
    } catch (DataException dataEx) {
        String errorCode = dataEx.errorCode;
        // A department with no row yet starts at label "001", so its first number is its code plus
        // "001", e.g. "07001".
        if (errorCode.equals("METHOD_NO_RESULTS")) {
            recordSetValue.setLabel("001");
            try {
                recordSetValue.insert();
            } catch (DataException ex0) {
                ErrorDialog errDialog =
                    new ErrorDialog(
                        ex0,
                        "ADD",
                        "Tusnber key "
                            + recordSetValue.getCode());
                connectionPool.rollbackTransaction(col, "Tusnber key");
                connectionPool.releaseKeySession(col);
                return null;
            }
            String stringValue = recordSetValue.getCode() + recordSetValue.getLabel();
            connectionPool.releaseKeySession(col);
            return stringValue;
        }
        ErrorDialog errDialog =
            new ErrorDialog(
                dataEx,
                "FILLER",
                "Tusnber key " + rootNumber);
        connectionPool.rollbackTransaction(col, "Tusnber key");
        connectionPool.releaseKeySession(col);
        return null;
    }
    // The label is advanced in base 36, e.g. "009" becomes "00A" and "0ZZ" becomes "100"; "ZZZ"
    // gives null and starts the loop below.
    String dataBaseValue = recordSetValue.getLabel();
    try {
        dataBaseValue =
            nextCode(
                dataBaseValue,
                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        // when the counter of a department overflows, move on to the next department code
        while (dataBaseValue == null && rootNumber != null) {
            try {
                rootNumber =
                    nextCode(
                        rootNumber,
                        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
                // rootNumber becomes null only after the last two-character code, "ZZ", so no
                // department is left and DEPOVL is shown.
                if (rootNumber == null) {
                    Messages.showMessage(
                        null,
                        true,
                        "PRODUCT",
                        "DEPOVL",
                        "",
                        "ERROR");
                    connectionPool.rollbackTransaction(col, "Tusnber key");
                    connectionPool.releaseKeySession(col);
                    return null;
                }
            } catch (Exception ex0) {
                Messages.showMessage(
                    null,
                    true,
                    "PRODUCT",
                    "KEYINVAL",
                    "Next value",
                    "ERROR");
                connectionPool.rollbackTransaction(col, "Tusnber key");
                connectionPool.releaseKeySession(col);
                return null;
            }
            // The same record object is reused; setting the new code before setField makes it load
            // the next department's row.
            recordSetValue.setCode(rootNumber);
            try {
                recordSetValue.setField(connectionPool.getLockTimeout());
            } catch (DataException dataEx) {
                String errorCode = dataEx.errorCode;
                if (errorCode.equals("METHOD_NO_RESULTS")) {
                    recordSetValue.setLabel("001");
                    try {
                        recordSetValue.insert();
                    } catch (DataException ex0) {
                        ErrorDialog errDialog =
                            new ErrorDialog(
                                ex0,
                                "ADD",
                                "Tusnber key "
                                    + recordSetValue.getCode());
                        connectionPool.rollbackTransaction(col, "Tusnber key");
                        connectionPool.releaseKeySession(col);
                        return null;
                    }
                    String stringValue = recordSetValue.getCode() + recordSetValue.getLabel();
                    connectionPool.releaseKeySession(col);
                    return stringValue;
                }
                ErrorDialog errDialog =
                    new ErrorDialog(
                        dataEx,
                        "FILLER",
                        "Tusnber key " + rootNumber);
                connectionPool.rollbackTransaction(col, "Tusnber key");
                connectionPool.releaseKeySession(col);
                return null;
            }
            dataBaseValue = recordSetValue.getLabel();
            dataBaseValue =
                nextCode(
                    dataBaseValue,
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        }
    } catch (Exception ex0) {
        // Exceptions from any nextCode call in this block, such as a stored label with a character
        // outside the alphabet, end here as KEYINVAL with a rollback.
        Messages.showMessage(
            null,
            true,
            "PRODUCT",
            "KEYINVAL",
            "Next value",
            "ERROR");
        connectionPool.rollbackTransaction(col, "Tusnber key");
        connectionPool.releaseKeySession(col);
        return null;
    }
    // The saved row is the one for the final rootNumber, and the returned number uses the same
    // code, e.g. "06" plus "004" gives "06004".
    recordSetValue.setLabel(dataBaseValue);
    String stringValue = rootNumber + dataBaseValue;
    try {
        recordSetValue.save();
    } catch (DataException ex0) {
        ErrorDialog errDialog =
            new ErrorDialog(
                ex0,
                "UPDATE",
                "Tusnber key " + recordSetValue.getCode());
        connectionPool.rollbackTransaction(col, "Tusnber key");
        connectionPool.releaseKeySession(col);
        return null;
    }
    connectionPool.commitTransaction(col, "Tusnber key");
    connectionPool.releaseKeySession(col);
    return stringValue;
}

/**
 * Passes the page size as length, so the read is paged on a pooled session and a full first page
 * continues with fetchMoreUserConfigs. useRight is numeric and written without quotes, e.g. "WHERE
 * Useright= 3 ORDER BY NAME".
 */
final public int queryUserConfigsByRight(Vector produit, int useRight) {
    int result =
        loadUserConfigs(
            produit,
            "WHERE Useright= " + useRight + " ORDER BY NAME",
            connectionPool.getPageSize());
    return result;
}

/**
 * Paged read of elements whose Type equals defaultData; a full first page continues with
 * fetchMoreTelems.
 */
final public int queryTelemsByType(Vector data, String defaultData) {
    int result =
        loadElements(
            data,
            "WHERE Type= " + "'" + defaultData + "'",
            connectionPool.getPageSize());
    return result;
}

final public int queryUserConfigsByPanel(Vector value, String defaultData) {
    // Builds five equality tests joined by OR; each closing quote is written at the start of the
    // next fragment. For X the clause is WHERE PANEL1 = 'X' OR PANEL2 = 'X' and so on up to PANEL5
    // = 'X'.
    String whereClause = "WHERE PANEL1 = " + "'" + defaultData.replace("'", "''");
    whereClause += "' OR PANEL2 = " + "'" + defaultData.replace("'", "''");
    whereClause += "' OR PANEL3 = " + "'" + defaultData.replace("'", "''");
    whereClause += "' OR PANEL4 = " + "'" + defaultData.replace("'", "''");
    whereClause += "' OR PANEL5 = " + "'" + defaultData.replace("'", "''") + "'";
    int result =
        loadUserConfigs(value, whereClause, connectionPool.getPageSize());
    return result;
}

/**
 * Rewrites the seq of the loaded hierarchy rows so they run 0, 1, 2 in load order. Rows with seq
 * 0, 2, 5 become 0, 1, 2, and a row already at its index is not touched. Each changed row is saved
 * and committed on its own; a failed save is committed, reported and skipped.
 */
final public int renumberHierarchy(Vector produit, String whereClause) {
    int result = -1;
    DbRecord record4 = null;
    result = loadHierarchy(produit, whereClause, (String) null);
    // Only -1 stops here; any other result is used as the loop bound.
    if (result == -1) {
        return result;
    }
    for (int i = 0; i < result; i++) {
        record4 = (DbRecord) produit.elementAt(i);
        if (record4.getSeq().intValue() != i) {
            record4.setSeq(new Integer(i));
            try {
                // isModified guards the save, so a row that setSeq left unchanged is not written.
                if (record4.isModified()) {
                    record4.save();
                    connectionPool.commitSession(record4.getDataObject());
                }
            } catch (DataException ex0) {
                connectionPool.commitSession(record4.getDataObject());
                String label = "Hierar key ";
                label += record4.getElemkey();
                ErrorDialog errDialog =
                    new ErrorDialog(ex0, "UPDATE", label);
                record4 = null;
            }
        }
    }
    return result;
}

/**
 * Selects elements whose primkey appears as elemkey in hierarchy rows with the given sallekey.
 * Length 0 keeps the read on the main connection, and the cursor is released afterwards.
 */
final public int queryTelemsBySalleKey(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE primkey in " + "(SELECT elemkey FROM " + tablePrefix + "hierar WHERE sallekey = '" + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

/*
 * Copies the entries of produit whose remark is code, "e" or ordre into source;
 * entries tagged contact are resolved and the elements found below them are
 * collected in their place.
 */
private final void filterRecursively(
    Vector produit,
    Vector source,
    String code,
    String ordre,
    String manager,
    String bureau,
    String location,
    String contact) {
    int taille = 0, r = 0;
    int resultSize = produit.size();
    // i is advanced at the top of the body, so the continue in the catch below still moves on to
    // the next entry.
    for (int i = 0; i < resultSize;) {
        ArchiveBean entry = (ArchiveBean) produit.elementAt(i);
        i++;
        // Entries whose remark equals code, "e" or ordre are copied unchanged. Only the others
        // reach the contact test, and entries matching neither are dropped.
        if ((entry.getRemark().equals(code))
            || (entry.getRemark().equals("e"))
            || (entry.getRemark().equals(ordre))) {
            source.addElement(entry);
        } else if (entry.getCategory().equals(contact)) {
            Vector temp = new Vector();
            // The entry's suffix is resolved through a new access object to a primary key. The
            // archive record for that key then supplies the remark and suffix that choose the next
            // level.
            DataAccessView drop =
                DatabaseAccess.createAccess(context);
            drop.setLabel(entry.getSuffix());
            PrimaryKeyRecord3 emitter = null;
            String cd = "";
            String cd0 = "";
            try {
                drop.retrieve();
                emitter = new PrimaryKeyRecord3(drop.getKey());
                ArchiveBean sub =
                    new ArchiveBean(
                        emitter,
                        context.connection,
                        tablePrefix);
                sub.retrieve();
                cd = sub.getRemark();
                cd0 = sub.getSuffix();
            } catch (DataException exception) {
                // A failed lookup is reported and that entry is skipped; filtering goes on with
                // the next one.
                new ErrorDialog(exception, "FILLER", "Telem key " + entry.getSuffix());
                continue;
            }
            // The remark is compared with manager, bureau and location in that order. The matching
            // collector queries one hierarchy column with the resolved suffix and calls this
            // method again on its results, so nesting can go several levels deep.
            if (cd != null) {
                if (cd.equals(manager)) {
                    collectByArmKey(
                        temp,
                        cd0,
                        code,
                        ordre,
                        manager,
                        bureau,
                        location,
                        contact);
                } else if (cd.equals(bureau))
                    collectByDosKey(
                        temp,
                        cd0,
                        code,
                        ordre,
                        manager,
                        bureau,
                        location,
                        contact);
                else if (cd.equals(location))
                    collectByClasKey(
                        temp,
                        cd0,
                        code,
                        ordre,
                        manager,
                        bureau,
                        location,
                        contact);
            }
            // Elements found below a contact are appended after the entries already copied, in the
            // order the nested call produced them.
            taille = temp.size();
            if (taille > 0) {
                for (r = 0; r < taille; r++)
                    source.addElement(
                        (ArchiveBean) temp.elementAt(r));
            }
        }
    }
}

/**
 * Selects elements listed in hierarchy rows with the given armkey, unpaged on the main connection.
 */
final public int queryTelemsByArmKey(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE primkey in (SELECT elemkey FROM " +
            tablePrefix +
            "hierar WHERE armkey = '"
            + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

/**
 * Queries elements by armkey and filters them into target. target is added to, not cleared, so the
 * returned size also counts entries it already held: 3 entries before and 2 added gives 5.
 */
final public int collectByArmKey(
    Vector target,
    String codeKey,
    String code,
    String ordre,
    String manager,
    String bureau,
    String location,
    String contact) {
    Vector produit = new Vector();
    queryTelemsByArmKey(produit, codeKey);
    filterRecursively(
        produit,
        target,
        code,
        ordre,
        manager,
        bureau,
        location,
        contact);
    return target.size();
}

/**
 * Selects elements listed in hierarchy rows with the given doskey, unpaged on the main connection.
 */
final public int queryTelemsByDosKey(Vector produit, String defaultData) {
    int result = 0;
    String whereClause = null;
    whereClause =
        "WHERE primkey in " + "(SELECT elemkey FROM " + tablePrefix + "hierar WHERE doskey = '" + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

/**
 * Same as collectByArmKey, but selects the elements by doskey.
 */
final public int collectByDosKey(
    Vector target,
    String codeKey,
    String code,
    String ordre,
    String manager,
    String bureau,
    String location,
    String contact) {
    Vector produit = new Vector();
    queryTelemsByDosKey(produit, codeKey);
    filterRecursively(
        produit,
        target,
        code,
        ordre,
        manager,
        bureau,
        location,
        contact);
    return target.size();
}

/**
 * Selects elements listed in hierarchy rows with the given interkey1; queryTelemsByInterKey2 to 8
 * below follow the same pattern with their own column.
 */
final public int queryTelemsByInterKey1(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE primkey in (SELECT elemkey FROM " +
            tablePrefix +
            "hierar WHERE interkey1 = '"
            + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

final public int queryTelemsByInterKey2(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE primkey in (SELECT elemkey FROM " +
            tablePrefix +
            "hierar WHERE interkey2 = '"
            + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

final public int queryTelemsByInterKey3(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE interkey3 = '" + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

final public int queryTelemsByInterKey4(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE primkey in (SELECT elemkey FROM " +
            tablePrefix +
            "hierar WHERE interkey4 = '"
            + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

final public int queryTelemsByInterKey5(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE primkey in (SELECT elemkey FROM " +
            tablePrefix +
            "hierar WHERE interkey5 = '"
            + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

final public int queryTelemsByInterKey6(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE primkey in (SELECT elemkey FROM " +
            tablePrefix +
            "hierar WHERE interkey6 = '"
            + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

final public int queryTelemsByInterKey7(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE primkey in (SELECT elemkey FROM " +
            tablePrefix +
            "hierar WHERE interkey7 = '"
            + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

final public int queryTelemsByInterKey8(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE primkey in (SELECT elemkey FROM " +
            tablePrefix +
            "hierar WHERE interkey8 = '"
            + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

/**
 * Selects elements listed in hierarchy rows with the given claskey, unpaged on the main
 * connection.
 */
final public int queryTelemsByClasKey(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE primkey in (SELECT elemkey FROM " +
            tablePrefix +
            "hierar WHERE claskey = '"
            + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

/**
 * Same as collectByArmKey, but selects the elements by claskey; collectByInterKey1 to 8 below do
 * the same with their interkey column.
 */
final public int collectByClasKey(
    Vector target,
    String codeKey,
    String code,
    String ordre,
    String manager,
    String bureau,
    String location,
    String contact) {
    Vector produit = new Vector();
    queryTelemsByClasKey(produit, codeKey);
    filterRecursively(
        produit,
        target,
        code,
        ordre,
        manager,
        bureau,
        location,
        contact);
    return target.size();
}

final public int collectByInterKey1(
    Vector target,
    String codeKey,
    String code,
    String ordre,
    String manager,
    String bureau,
    String location,
    String contact) {
    Vector produit = new Vector();
    queryTelemsByInterKey1(produit, codeKey);
    filterRecursively(
        produit,
        target,
        code,
        ordre,
        manager,
        bureau,
        location,
        contact);
    return target.size();
}

final public int collectByInterKey2(
    Vector target,
    String codeKey,
    String code,
    String ordre,
    String manager,
    String bureau,
    String location,
    String contact) {
    Vector produit = new Vector();
    queryTelemsByInterKey2(produit, codeKey);
    filterRecursively(
        produit,
        target,
        code,
        ordre,
        manager,
        bureau,
        location,
        contact);
    return target.size();
}

final public int collectByInterKey3(
    Vector target,
    String codeKey,
    String code,
    String ordre,
    String manager,
    String bureau,
    String location,
    String contact) {
    Vector produit = new Vector();
    queryTelemsByInterKey3(produit, codeKey);
    filterRecursively(
        produit,
        target,
        code,
        ordre,
        manager,
        bureau,
        location,
        contact);
    return target.size();
}

final public int collectByInterKey4(
    Vector target,
    String codeKey,
    String code,
    String ordre,
    String manager,
    String bureau,
    String location,
    String contact) {
    Vector produit = new Vector();
    queryTelemsByInterKey4(produit, codeKey);
    filterRecursively(
        produit,
        target,
        code,
        ordre,
        manager,
        bureau,
        location,
        contact);
    return target.size();
}

final public int collectByInterKey5(
    Vector target,
    String codeKey,
    String code,
    String ordre,
    String manager,
    String bureau,
    String location,
    String contact) {
    Vector produit = new Vector();
    queryTelemsByInterKey5(produit, codeKey);
    filterRecursively(
        produit,
        target,
        code,
        ordre,
        manager,
        bureau,
        location,
        contact);
    return target.size();
}

final public int collectByInterKey6(
    Vector target,
    String codeKey,
    String code,
    String ordre,
    String manager,
    String bureau,
    String location,
    String contact) {
    Vector produit = new Vector();
    queryTelemsByInterKey6(produit, codeKey);
    filterRecursively(
        produit,
        target,
        code,
        ordre,
        manager,
        bureau,
        location,
        contact);
    return target.size();
}

final public int collectByInterKey7(
    Vector target,
    String codeKey,
    String code,
    String ordre,
    String manager,
    String bureau,
    String location,
    String contact) {
    Vector produit = new Vector();
    queryTelemsByInterKey7(produit, codeKey);
    filterRecursively(
        produit,
        target,
        code,
        ordre,
        manager,
        bureau,
        location,
        contact);
    return target.size();
}

final public int collectByInterKey8(
    Vector target,
    String codeKey,
    String code,
    String ordre,
    String manager,
    String bureau,
    String location,
    String contact) {
    Vector produit = new Vector();
    queryTelemsByInterKey8(produit, codeKey);
    filterRecursively(
        produit,
        target,
        code,
        ordre,
        manager,
        bureau,
        location,
        contact);
    return target.size();
}

/**
 * Selects elements listed in hierarchy rows with the given foldkey, unpaged on the main
 * connection.
 */
final public int queryTelemsByFoldKey(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE primkey in "
            + "(SELECT elemkey FROM "
            + tablePrefix
            + "hierar WHERE foldkey = '"
            + defaultData;
    whereClause += "')";
    result =
        loadElements(
            produit,
            whereClause,
            0);
    return result;
}

/**
 * Selects elements listed in the admbox table for the given name and first name with TYPE above
 * type, compared as strings. Quotes in name and firstName are doubled. The read is paged with the
 * page size.
 */
final public int queryTelemsByAdmBox(
    Vector produit,
    String name,
    String firstName,
    String type) {
    int result = 0;
    String whereClause =
        "WHERE primkey in "
            + "(SELECT elemkey FROM "
            + tablePrefix
            + "admbox WHERE NAME = '"
            + name.replace("'", "''")
            + "' AND FIRSTNAME ='"
            + firstName.replace("'", "''")
            + "' AND TYPE > '"
            + type
            + "')";
    result =
        loadElements(
            produit,
            whereClause,
            connectionPool.getPageSize());
    return result;
}

/**
 * Loads hierarchy rows for a sallekey changed on or after the given date. The date literal follows
 * MODIF >= exactly as formatDate returns it. fieldValue goes to loadHierarchy as its error key,
 * and null means the query's own dialogs are shown.
 */
final public int queryHierarchyBySalleKeySince(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE SALLEKEY "
            + "="
            + "'"
            + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

/**
 * Same as queryHierarchyBySalleKeySince on ARMKEY; the following Since methods differ only in the
 * column they test.
 */
final public int queryHierarchyByArmKeySince(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE ARMKEY " + "=" + "'" + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

final public int queryHierarchyByDosKeySince(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE DOSKEY " + "=" + "'" + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

final public int queryHierarchyByClasKeySince(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE CLASKEY " + "=" + "'" + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

final public int queryHierarchyByInterKey1Since(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY1 " + "=" + "'" + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

final public int queryHierarchyByInterKey2Since(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY2 " + "=" + "'" + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

final public int queryHierarchyByInterKey3Since(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY3 " + "=" + "'" + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

final public int queryHierarchyByInterKey4Since(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY4 " + "=" + "'" + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

final public int queryHierarchyByInterKey5Since(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY5 " + "=" + "'" + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

final public int queryHierarchyByInterKey6Since(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY6 " + "=" + "'" + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

final public int queryHierarchyByInterKey7Since(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY7 " + "=" + "'" + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

final public int queryHierarchyByInterKey8Since(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY8 " + "=" + "'" + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

final public int queryHierarchyByFoldKeySince(
    Vector emitList,
    String emitter,
    Date threekKey,
    String fieldValue) {
    int result = 0;
    String whereClause =
        "WHERE FOLDKEY " + "=" + "'" + emitter;
    whereClause += "' AND MODIF >=";
    whereClause +=
        connectionPool.formatDate(threekKey);
    result =
        loadHierarchy(
            emitList,
            whereClause,
            fieldValue);
    return result;
}

/**
 * Loads hierarchy rows for a sallekey whose ETAT differs from root. No message key is passed, so
 * errors appear as the query's own dialogs; the following NotInState methods differ only in the
 * column.
 */
final public int queryHierarchyBySalleKeyNotInState(Vector value, String name, String root) {
    int result = 0;
    String whereClause =
        "WHERE SALLEKEY "
            + "="
            + "'"
            + name
            + "' AND ETAT !="
            + "'"
            + root
            + "'";
    result = loadHierarchy(value, whereClause, (String) null);
    return result;
}

final public int queryHierarchyByArmKeyNotInState(Vector value, String name, String root) {
    int result = 0;
    String whereClause =
        "WHERE ARMKEY "
            + "="
            + "'"
            + name
            + "' AND ETAT !="
            + "'"
            + root
            + "'";
    result = loadHierarchy(value, whereClause, (String) null);
    return result;
}

final public int queryHierarchyByDosKeyNotInState(Vector value, String name, String root) {
    int result = 0;
    String whereClause =
        "WHERE DOSKEY "
            + "="
            + "'"
            + name
            + "' AND ETAT !="
            + "'"
            + root
            + "'";
    result = loadHierarchy(value, whereClause, (String) null);
    return result;
}

final public int queryHierarchyByClasKeyNotInState(Vector value, String name, String root) {
    int result = 0;
    String whereClause =
        "WHERE CLASKEY "
            + "="
            + "'"
            + name
            + "' AND ETAT !="
            + "'"
            + root
            + "'";
    result = loadHierarchy(value, whereClause, (String) null);
    return result;
}

final public int queryHierarchyByInterKey1NotInState(Vector value, String name, String root) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY1 "
            + "="
            + "'"
            + name
            + "' AND ETAT !="
            + "'"
            + root
            + "'";
    result = loadHierarchy(value, whereClause, (String) null);
    return result;
}

final public int queryHierarchyByInterKey2NotInState(Vector value, String name, String root) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY2 "
            + "="
            + "'"
            + name
            + "' AND ETAT !="
            + "'"
            + root
            + "'";
    result = loadHierarchy(value, whereClause, (String) null);
    return result;
}

final public int queryHierarchyByInterKey3NotInState(Vector value, String name, String root) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY3 "
            + "="
            + "'"
            + name
            + "' AND ETAT !="
            + "'"
            + root
            + "'";
    result = loadHierarchy(value, whereClause, (String) null);
    return result;
}

final public int queryHierarchyByInterKey4NotInState(Vector value, String name, String root) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY4 "
            + "="
            + "'"
            + name
            + "' AND ETAT !="
            + "'"
            + root
            + "'";
    result = loadHierarchy(value, whereClause, (String) null);
    return result;
}

final public int queryHierarchyByInterKey5NotInState(Vector value, String name, String root) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY5 "
            + "="
            + "'"
            + name
            + "' AND ETAT !="
            + "'"
            + root
            + "'";
    result = loadHierarchy(value, whereClause, (String) null);
    return result;
}

final public int queryHierarchyByInterKey6NotInState(Vector value, String name, String root) {
    int result = 0;
    String whereClause =
        "WHERE INTERKEY6 "
            + "="
            + "'"
            + name
            + "' AND ETAT !="
            + "'"
            + root
            + "'";
    result = loadHierarchy(value, whereClause, (String) null);
    return result;
}

/**
 * Parameter roles match the other NotInState methods: value is the key and emitter the excluded
 * ETAT.
 */
final public int queryHierarchyByInterKey7NotInState(Vector vector, String value, String emitter) {
    String whereClause =
        "WHERE INTERKEY7 "
            + "="
            + "'"
            + value
            + "' AND ETAT !="
            + "'"
            + emitter
            + "'";
    int result = loadHierarchy(vector, whereClause, (String) null);
    return result;
}

final public int queryHierarchyByInterKey8NotInState(Vector vector, String value, String emitter) {
    String whereClause =
        "WHERE INTERKEY8 "
            + "="
            + "'"
            + value
            + "' AND ETAT !="
            + "'"
            + emitter
            + "'";
    int result = loadHierarchy(vector, whereClause, (String) null);
    return result;
}

final public int queryHierarchyByFoldKeyNotInState(Vector value, String name, String root) {
    int result = 0;
    String whereClause =
        "WHERE FOLDKEY "
            + "="
            + "'"
            + name
            + "' AND ETAT !="
            + "'"
            + root
            + "'";
    result = loadHierarchy(value, whereClause, (String) null);
    return result;
}

/**
 * Orders the children of parent emitter by chilnb, then renumbers their seq to 0 up to n-1 in that
 * order; children with chilnb 4, 7 and 9 get seq 0, 1 and 2.
 */
final public int renumberChildren(Vector emitList, String emitter) {
    String whereClause =
        "WHERE " + " parekey" + " = " + "'" + emitter;
    whereClause += "' ORDER BY chilnb";
    int result = renumberHierarchy(emitList, whereClause);
    return result;
}

/**
 * Reads the filename column of filedb on the caller's session, leaving out the row whose primkey
 * is "0000000001". At most one page is returned; a full page keeps the result set for
 * fetchMoreFileNames.
 */
final public int queryFileNames(Vector itemField, DbSession output) {
    int result = 0;
    String query = null;
    String whereClause = "SELECT " + tablePrefix + "filedb.filename FROM " + tablePrefix + "filedb ";
    String queryName = "Filedb";
    query =
        whereClause
            + " WHERE ("
            + tablePrefix
            + "filedb."
            + "primkey"
            + " != '"
            + "0000000001"
            + "') ";
    ResultSet resultSet = null;
    Statement stmt = null;
    Connection dbConnection = null;
    try {
        dbConnection = output.getConnection();
        stmt = dbConnection.createStatement();
        resultSet = stmt.executeQuery(query);
        boolean more = resultSet.next();
        // The next row is fetched only while the page still has room, so a full page stops without
        // using up the row that fetchMoreFileNames reads first.
        while (more && result < connectionPool.getPageSize()) {
            itemField.addElement(
                resultSet.getString(1));
            result++;
            if (result < connectionPool.getPageSize())
                more = resultSet.next();
        }
    } catch (Exception ex0) {
        Messages.reportException(ex0, queryName, query);
        // An error sets the count to 0 even if rows were already added, which makes the finally
        // block close the statement.
        result = 0;
    } finally {
        // a full page keeps the result set open for fetchMoreFileNames
        if (result < connectionPool.getPageSize()) {
            try {
                stmt.close();
                resultSet.close();
            } catch (Exception e) {
            }
        } else {
            lastStatement = stmt;
            // lastConnection stays null so that closeJdbc later closes only the statement and
            // result set, not the caller's connection.
            lastConnection = null;
            lastResultSet = resultSet;
        }
    }
    return result;
}

/**
 * Clears itemField and reads the next page from the kept result set, returning 0 when none is
 * kept. A short page or an error closes the kept objects. With page size 50 and 120 names,
 * queryFileNames gives 50, this gives 50, then 20 and closes.
 */
final public int fetchMoreFileNames(Vector itemField) {
    int result = 0;
    itemField.removeAllElements();
    try {
        if (lastResultSet != null) {
            boolean more = lastResultSet.next();
            while (more && result < connectionPool.getPageSize()) {
                itemField.addElement(lastResultSet.getString(1));
                result++;
                if (result < connectionPool.getPageSize())
                    more = lastResultSet.next();
            }
        }
    } catch (Exception ex0) {
        Messages.reportException(
            ex0,
            "Filedbex",
            ex0.getMessage());
    } finally {
        if (result < connectionPool.getPageSize())
            closeJdbc();
    }
    return result;
}

final public int queryTasksForElement(Vector vector, String emitter) {
    String requete, nomRequete;
    int result = 0;

    // Selects tasks whose primkey appears as taskkey in taskelem rows for element emitter, on the
    // main connection.
    requete =
        "WHERE primkey in (SELECT taskkey FROM " + tablePrefix + "taskelem WHERE elemkey = '";
    requete += emitter;
    requete += "' )";
    nomRequete = "Task query ";
    result =
        runQuery(
            vector,
            new TaskCursor2(context.connection),
            requete,
            nomRequete,
            true,
            0,
            -1);
    DataObject.wrapByType(vector, DatabaseVendor.db2);
    return result;
}

/**
 * Unpaged read of the access rights whose ELEMKEY equals defaultData.
 */
final public int queryAccessRightsByElement(Vector produit, String defaultData) {
    int result = 0;
    String whereClause =
        "WHERE ELEMKEY ='" + defaultData + "'";
    result = loadAccessRights(produit, whereClause, 0);
    return result;
}

final public int queryTQueriesByName(
    Vector produit,
    String nom,
    String promotion) {
    int result = 0;
    // Matches queries by name and first name, with single quotes doubled in both.
    String whereClause =
        "WHERE NAME ='" + nom.replace("'", "''") + "' AND FIRSTNAME ='" + promotion.replace("'", "''") + "'";
    result = loadQueries(produit, whereClause);
    return result;
}

/**
 * Only the first character of firstName is used, as a LIKE prefix: "Martin" gives WHERE NAME LIKE
 * 'M%' ORDER BY NAME. An empty string makes substring throw.
 */
final public int queryPersonsByInitial(Vector produit, String firstName) {
    int result = 0;
    String whereClause = "'" + firstName.substring(0, 1);
    whereClause += "%'";
    whereClause = "WHERE NAME LIKE " + whereClause;
    whereClause += " ORDER BY NAME";
    result =
        loadPersons(
            produit,
            whereClause,
            connectionPool.getPageSize());
    return result;
}

final public int queryPersonsByCompany(Vector value, String application) {
    int result = 0;
    String whereClause =
        "WHERE COMPANY=" + "'" + application + "'";
    // Passes the page size minus one, which is below the threshold of loadPersons, so the read
    // runs on the main connection instead of a pooled session.
    result =
        loadPersons(
            value,
            whereClause,
            connectionPool.getPageSize() - 1);
    return result;
}

/**
 * Paged read of user configs whose Configname equals emitter.
 */
final public int queryUserConfigsByConfigName(Vector produit, String emitter) {
    int result = 0;
    String whereClause =
        "WHERE Configname= " + "'" + emitter + "'";
    result =
        loadUserConfigs(
            produit,
            whereClause,
            connectionPool.getPageSize());
    return result;
}

/**
 * Matches rows whose TYP equals name, or rows with both the given first name and NAME equal to
 * application; only the last two have quotes doubled. The read is paged.
 */
final public int queryAccessRightsByTypeOrName(
    Vector value,
    String firstName,
    String application,
    String name) {
    int result = 0;
    String whereClause =
        "WHERE TYP = '"
            + name
            + "' OR ( FIRSTNAME='"
            + firstName.replace("'", "''")
            + "' AND NAME = '"
            + application.replace("'", "''")
            + "')";
    result =
        loadAccessRights(
            value,
            whereClause,
            connectionPool.getPageSize());
    return result;
}

/**
 * Unpaged read of the access rights with the given first name and name.
 */
final public int queryAccessRightsByName(
    Vector produit,
    String firstName,
    String application) {
    int result = 0;
    String whereClause =
        "WHERE FIRSTNAME='" + firstName.replace("'", "''") + "' AND NAME = '" + application.replace("'", "''") + "'";
    result = loadAccessRights(produit, whereClause, 0);
    return result;
}

final public int queryAccessRightsByCodeAndName(
    Vector produit,
    String defaultData,
    String line) {
    int result = 0;
    // Matches rows with the given COD whose NAME starts with line, paged with the page size.
    String whereClause =
        "WHERE COD = '" + defaultData + "' AND NAME LIKE '" + line.replace("'", "''") + "%'";
    result =
        loadAccessRights(
            produit,
            whereClause,
            connectionPool.getPageSize());
    return result;
}

final public int queryAccessRightsByCodeNameAndType(
    Vector produit,
    String firstName,
    String application,
    String code,
    String name) {
    int result = 0;
    // Requires COD, first name, name and TYP to match together; paged with the page size.
    String whereClause =
        "WHERE COD = '" + code + "' AND ( FIRSTNAME = '" + firstName.replace("'", "''") + "' AND NAME = '" + application.replace("'", "''") + "' AND TYP = '" + name + "')";
    result =
        loadAccessRights(
            produit,
            whereClause,
            connectionPool.getPageSize());
    return result;
}

/**
 * Builds one IN list from the access keys of the LicKeyBean entries: keys A and B give WHERE
 * PRIMKEY IN ( 'A','B'). An empty source returns -1 without querying, the same value as a failed
 * load.
 */
final public int queryTelemsByKeys(Vector dest, Vector source) {
    String whereClause = "WHERE PRIMKEY IN ( '";
    LicKeyBean value = null;
    int size = -1;
    int i = 1;
    size = source.size();
    if (size > 0) {
        value = (LicKeyBean) source.elementAt(0);
        whereClause += value.getAccessKey();
        i = 1;
        while (i < size) {
            value = (LicKeyBean) source.elementAt(i);
            whereClause += ("','" + value.getAccessKey());
            i++;
        }
        whereClause += "')";
        size = loadElements(dest, whereClause, 0);
    } else {
        size = -1;
    }
    return size;
}

/**
 * Same IN-list building as queryTelemsByKeys, over access rights with COD equal to nom; an empty
 * source returns -1.
 */
final public int queryAccessRightsByKeys(
    Vector dest,
    Vector source,
    String nom) {
    String whereClause = "WHERE COD='" + nom + "' AND ELEMKEY IN ( '";
    LicKeyBean value = null;
    int size = -1;
    int i = 1;
    size = source.size();
    if (size > 0) {
        value = (LicKeyBean) source.elementAt(0);
        whereClause += value.getAccessKey();
        i = 1;
        while (i < size) {
            value = (LicKeyBean) source.elementAt(i);
            whereClause += ("','" + value.getAccessKey());
            i++;
        }
        whereClause += "')";
        size = loadAccessRights(dest, whereClause, 0);
    } else {
        size = -1;
    }
    return size;
}

/**
 * Unpaged read of the access rights with the given COD and ELEMKEY; note the parameter order,
 * firstName feeds ELEMKEY and application feeds COD.
 */
final public int queryAccessRightsByCodeAndElement(
    Vector value,
    String firstName,
    String application) {
    int result = 0;
    String whereClause =
        "WHERE COD='" + application + "' AND ELEMKEY = '" + firstName + "'";
    result = loadAccessRights(value, whereClause, 0);
    return result;
}

/**
 * Runs SELECT DISTINCT CONFIGNAME over a separate connection made from the pool's driver name, URL
 * and credentials, not over the main session. A full page continues with fetchMoreConfigNames.
 */
final public int queryConfigNames(Vector value) {
    int result = 0;
    String requete =
        "SELECT DISTINCT CONFIGNAME FROM " + tablePrefix + "PRGNAME";
    result =
        loadFromJdbcUrl(
            value,
            requete,
            connectionPool.getDriverName(),
            connectionPool.getUrl(),
            connectionPool.getUser(),
            connectionPool.getPassword());
    return result;
}

/**
 * Unpaged read of access rights by first name, name and element key.
 */
final public int queryAccessRightsByNameAndElement(
    Vector produit,
    String firstName,
    String application,
    String line) {
    int result = 0;
    String whereClause =
        "WHERE FIRSTNAME='" + firstName.replace("'", "''") + "' AND NAME = '" + application.replace("'", "''") + "'" + " AND ELEMKEY = '" + line + "'";
    result = loadAccessRights(produit, whereClause, 0);
    return result;
}

/**
 * Chooses the link loader from the pool setting: loadLinkRowsJoined when useStoredProcedures() is
 * false, loadLinkRowsProcedure when it is true. Both fill dest with the same kind of rows.
 */
final public int queryLinks(
    Vector dest,
    String source,
    String nom,
    String line) {
    if (!connectionPool.useStoredProcedures())
        return loadLinkRowsJoined(dest, source, nom, line);
    return loadLinkRowsProcedure(dest, source, nom, line);
}

final public int loadLinkRowsJoined(Vector vector, String code, String application, String line) {

    int cursorSize = 0;
    ResultSet cursor = null;
    Connection pConnection = null;
    PreparedStatement pStatement = null;
    String requete = null;

    // Joins hierarchy, access and access-right rows. For each access row with ACCKEY = code whose
    // primkey is a hierarchy elemkey, it takes the access right of that row's sallekey with COD =
    // application. Both values are bound as parameters.
    requete = "SELECT A.SALLEKEY, B.PRIMKEY,C.NAME,C.FIRSTNAME FROM " + tablePrefix + "\"HIERAR\" A,";
    requete += (tablePrefix + "\"TACCES\" B, ");
    requete += (tablePrefix + "\"ACCESRIGHT\" C");
    requete += (" WHERE (B.ACCKEY = ?");
    requete += (") AND (B.PRIMKEY=A.ELEMKEY) AND (A.SALLEKEY=C.ELEMKEY) AND (C.COD=?");
    requete += (")");
    try {
        // A connection failure returns 0 before any statement exists.
        pConnection = context.getConnection();
    } catch (Exception ex0) {
        Messages.reportException(
            ex0,
            "DATABASECONNECT",
            connectionPool.getSchemaPrefix());
        return 0;
    }
    try {
        pStatement = pConnection.prepareStatement(requete);
        pStatement.setString(1, code);
        pStatement.setString(2, application);
        cursor = pStatement.executeQuery();
        boolean done = cursor.next();
        EventBeanWrapper temp = null;
        while (done) {
            // Column order fixes the mapping: sallekey to description, access primkey to title,
            // name to label and first name to comment. Alias is line for every row, and the note
            // is the LINKFR message text.
            temp = new EventBeanWrapper(context.connection, tablePrefix);
            temp.setDescription(cursor.getString(1));
            temp.setTitle(cursor.getString(2));
            temp.setLabel(cursor.getString(3));
            temp.setComment(cursor.getString(4));
            temp.setAlias(line);
            temp.setNote(Messages.messages.getMessage("LINKFR"));
            vector.addElement(temp);
            cursorSize++;
            done = cursor.next();
        }
    } catch (Exception ex0) {
        Messages.reportException(ex0, "PRGTABLE", requete);
        // Rows added before an error stay in the vector, but the count returned is 0.
        cursorSize = 0;
    }
    // Closing is best effort; a null statement or cursor after an early failure only reaches the
    // empty catch.
    try {
        pStatement.close();
        cursor.close();
    } catch (Exception ex) {}
    return cursorSize;

}

final public int loadLinkRowsProcedure(Vector vector,
    String code,
    String application,
    String line) {

    int cursorSize = 0;
    ResultSet cursor = null;
    Connection pConnection = null;
    CallableStatement pStatement = null;

    String requete = null;

    // Calls the Llink procedure with code, application and the schema prefix, and maps its first
    // result set exactly as loadLinkRowsJoined maps its rows.
    requete = "Call " + tablePrefix + "\"Llink\"" + "(?,?,?) ";

    try {
        pConnection = context.getConnection();
        pStatement = pConnection.prepareCall(requete);
        pStatement.setString(1, code);
        pStatement.setString(2, application);
        pStatement.setString(3, tablePrefix);
        // If the call returns no result set, cursor stays null, next() throws, and the catch
        // reports it and returns 0.
        if (pStatement.execute())
            cursor = pStatement.getResultSet();
        boolean done = cursor.next();
        EventBeanWrapper temp = null;
        while (done) {
            temp = new EventBeanWrapper(context.connection, tablePrefix);
            temp.setDescription(cursor.getString(1));
            temp.setTitle(cursor.getString(2));
            temp.setLabel(cursor.getString(3));
            temp.setComment(cursor.getString(4));
            temp.setAlias(line);
            temp.setNote(Messages.messages.getMessage("LINKFR"));
            vector.addElement(temp);
            cursorSize++;
            done = cursor.next();
        }
    } catch (Exception ex0) {
        Messages.reportException(ex0, "DBERROR", ex0.getMessage());
        cursorSize = 0;
    }
    try {
        pStatement.close();
        cursor.close();
    } catch (Exception ex) {}
    return cursorSize;
}

/**
 * Paged read of user configs whose NAME starts with firstName, with quotes doubled.
 */
final public int queryUserConfigsByNamePrefix(Vector produit, String firstName) {
    int result = 0;
    String whereClause = "WHERE NAME LIKE '" + firstName.replace("'", "''");
    whereClause += "%'";
    result =
        loadUserConfigs(
            produit,
            whereClause,
            connectionPool.getPageSize());
    return result;
}

/**
 * Selects user configs whose EDITION equals name, or whose RELEASE is below line and differs from
 * release, and in both cases whose NAME starts with application. length is passed straight
 * through, so the caller decides whether the read is paged.
 */
final public int runOp88(
    Vector value,
    String name,
    String line,
    String release,
    String application,
    int length) {
    int result = 0;
    String whereClause = null;
    whereClause =
        "WHERE ( EDITION = " + "'" + name + "'" + " OR " + "(" + "RELEASE" + " < " + "'" + line + "'";
    whereClause +=
        " AND " + "RELEASE" + " !=" + "'" + release + "'" + ")" + " ) AND " + "NAME" + " LIKE '" + application + "%'";
    result = loadUserConfigs(value, whereClause, length);
    return result;
}

/**
 * Same session rule as the other loaders, but getException is false, so a failed open or fill
 * shows no dialog and only returns -1. A full page continues with runOp98.
 */
final public int loadLicenseKeys(Vector produit, String whereClause, int length) {
    LicKeyCursor3 cursor = null;
    int columnIndex = -1;
    if (length >= connectionPool.getPageSize()) {
        columnIndex = connectionPool.allocateSession();
        if (columnIndex == -1) {
            Messages.showMessage(
                null,
                true,
                "PRODUCT",
                "NOFREECONNECT",
                "",
                "ERROR");

            return columnIndex;
        }
        DbSession col = connectionPool.getSessionAt(columnIndex);
        cursor = new LicKeyCursor3(col.connection);

    } else {
        columnIndex = -1;
        cursor = new LicKeyCursor3(context.connection);
    }
    int result = 0;
    String queryName = "Lickey query ";
    boolean getException = false;
    result =
        runQuery(
            produit,
            cursor,
            whereClause,
            queryName,
            getException,
            length,
            columnIndex);
    MailEntry.wrapEntries(produit, DatabaseVendor.db2);
    return result;
}

/**
 * License keys of the given TYPE; size decides paging as in loadLicenseKeys.
 */
final public int runOp85(Vector vector, String value, int size) {
    int result = 0;
    String whereClause =
        "WHERE TYPE = '" + value + "'";
    result = loadLicenseKeys(vector, whereClause, size);
    return result;
}

/**
 * License keys of the given TYPE with RELEASE at or above modest, compared as strings.
 */
final public int runOp86(
    Vector vector,
    String value,
    String modest,
    int size) {
    int result = 0;
    String whereClause =
        "WHERE TYPE = '" + value + "' AND RELEASE >= '" + modest + "'";
    result = loadLicenseKeys(vector, whereClause, size);
    return result;
}

/**
 * True only when at least one license key has GLOBALKEY equal to value; an error result of -1
 * counts as absent.
 */
final public boolean hasValue(String value) {
    int length = 0;
    Vector vector = new Vector();
    String whereClause = "WHERE GLOBALKEY = '" + value + "'";
    if ((length = loadLicenseKeys(vector, whereClause, 0)) < 1) {
        return false;
    }
    return true;
}

/**
 * Counts license keys with the given ORIGINKEY and TYPE, and returns the count as text, or "" on
 * failure.
 */
final public String buildKey(String whereClause, String whereValue) {
    String result = "";
    String query = null;
    query =
        "SELECT COUNT" + " (" + "*" + ")" + " FROM " + tablePrefix + "LICKEY " +
            "WHERE ORIGINKEY = " + "'" + whereClause + "' AND TYPE ='" + whereValue + "'";
    result =
        queryFirstString(
            query,
            connectionPool.getDriverName(),
            connectionPool.getUrl(),
            connectionPool.getUser(),
            connectionPool.getPassword());
    return result;
}

/**
 * Counts license keys of the given TYPE and returns the count as text, or "" on failure.
 */
final public String formatValue(String value) {
    String result = "";
    String query = null;
    query =
        "SELECT COUNT(*) FROM " + tablePrefix + "LICKEY "
            + "WHERE TYPE ="
            + "'"
            + value
            + "'";
    result =
        queryFirstString(
            query,
            connectionPool.getDriverName(),
            connectionPool.getUrl(),
            connectionPool.getUser(),
            connectionPool.getPassword());
    return result;
}

/**
 * Counts all user configs and returns the number as text, or "" on failure.
 */
final public String countUserConfigs() {
    String result = "";
    String query = null;
    query =
        "SELECT COUNT " + "(" + "*" + ")" + " FROM " + tablePrefix + "USERCONFIG";
    result =
        queryFirstString(
            query,
            connectionPool.getDriverName(),
            connectionPool.getUrl(),
            connectionPool.getUser(),
            connectionPool.getPassword());
    return result;
}

final public String trimValue(String value) {
    String result = "";
    String query = null;
    // Counts user configs whose EDITION equals Messages.getZeroKey(), or whose RELEASE is below
    // value and differs from LicenseKey.zeroValue; the same shape as the clause in runOp88.
    query =
        "SELECT COUNT " + "(" + "*" + ")" + " FROM " + tablePrefix + "USERCONFIG WHERE" + " (" + " EDITION" + " = " + "'" + Messages.getZeroKey() + "'" + " OR " + "(" + "RELEASE" + " < " + "'" + value + "'" + " AND " + "RELEASE" + " !=" + "'" + LicenseKey.zeroValue + "'" + ")" + " )";
    result =
        queryFirstString(
            query,
            connectionPool.getDriverName(),
            connectionPool.getUrl(),
            connectionPool.getUser(),
            connectionPool.getPassword());
    return result;
}

/**
 * Runs a single-value query on the main session's connection and returns column 1 of the first row
 * as a string. It returns "" when there is no row or an error occurs. Of the connection arguments
 * only url is read, for the error report.
 */
private final String queryFirstString(
    String query,
    String driver,
    String url,
    String user,
    String passwd) {

    String result = "";
    ResultSet cursor = null;
    Connection pConnection = null;
    Statement pStatement = null;

    try {
        pConnection = context.getConnection();
    } catch (Exception ex0) {
        Messages.reportException(ex0, "DATABASECONNECT", url);
        return result;
    }
    try {
        pStatement = pConnection.createStatement();
        cursor = pStatement.executeQuery(query);
        boolean done = cursor.next();
        if (done) {
            result = cursor.getString(1);
        }
    } catch (Exception ex0) {
        Messages.reportException(ex0, "LICKEY", query);
    } finally {
        try {
            pStatement.close();
            cursor.close();
        } catch (Exception ex) {}
    }
    return result;
}

/**
 * Same session rule as loadPersons. When a pooled session is taken, it also sets TelemRecord's
 * default connection to the connection of the pool's getSession() before the read.
 */
private final int loadElements(
    Vector produit,
    String emitter,
    int offset) {
    int result = 0;
    int columnIndex = -1;
    AbstractCursor cursor;
    ElementCursor cursor2;
    if (offset >= connectionPool.getPageSize()) {
        columnIndex = connectionPool.allocateSession();
        if (columnIndex == -1) {
            Messages.showMessage(
                null,
                true,
                "PRODUCT",
                "NOFREECONNECT",
                "",
                "ERROR");
            return columnIndex;
        }

        DbSession col = connectionPool.getSessionAt(columnIndex);
        cursor2 = new ElementCursor(col.connection);
        TelemRecord.setDefaultConnection(connectionPool.getSession().connection);

    } else {
        columnIndex = -1;
        cursor2 = new ElementCursor(context.connection);
    }
    cursor = cursor2;
    String queryName = "Telem query ";
    result =
        runQuery(
            produit,
            cursor,
            emitter,
            queryName,
            true,
            offset,
            columnIndex);
    AbstractRecord2.wrapAll(produit, DatabaseVendor.db2);
    return result;
}

/**
 * Same session rule as loadPersons, with errors shown as dialogs; a full page continues with
 * fetchMoreAccessRights.
 */
private final int loadAccessRights(
    Vector produit,
    String whereClause,
    int length) {
    AccessRightCursor6 cursor = null;
    int columnIndex = -1;
    int result = 0;
    if (length >= connectionPool.getPageSize()) {
        columnIndex = connectionPool.allocateSession();
        if (columnIndex == -1) {
            Messages.showMessage(
                null,
                true,
                "PRODUCT",
                "NOFREECONNECT",
                "",
                "ERROR");
            return columnIndex;
        }
        DbSession col = connectionPool.getSessionAt(columnIndex);
        cursor = new AccessRightCursor6(col.connection);

    } else {
        columnIndex = -1;
        cursor =
            new AccessRightCursor6(context.connection);
    }
    String queryName = "Accessright query ";
    boolean getException = true;
    result =
        runQuery(
            produit,
            cursor,
            whereClause,
            queryName,
            getException,
            length,
            columnIndex);
    DbItem.initTypes(produit, DatabaseVendor.db2);
    return result;
}

/**
 * Forwards to executeQuery4 with the arguments reordered; every cursor-based loader in this class
 * goes through it.
 */
private final int runQuery(
    Vector produit,
    AbstractCursor output,
    String whereclause,
    String queryName,
    boolean getException,
    int length,
    int columnIndex) {
    int result = 0;
    result =
        executeQuery4(
            output,
            whereclause,
            queryName,
            produit,
            getException,
            length,
            columnIndex);
    return result;
}

/*
 * Opens the cursor and reads up to length rows into produit. When a full page
 * was read the cursor stays open for the fetchMore methods; otherwise it is
 * closed and its connection handed back.
 */
private int executeQuery4(
    AbstractCursor output,
    String whereClause,
    String queryName,
    Vector produit,
    boolean anException,
    int length,
    int columnIndex) {

    DataException orgEx = null;
    String label = "";
    int result = 0;
    try {
        // Each open and each fill gets one retry after a DAException; only a second failure
        // counts.
        output.open2(whereClause);

    } catch (DAException daEx) {
        // retry
        try {
            output.open2(whereClause);
        } catch (DAException ex0) {
            label = queryName + whereClause;
            // A pooled session is freed on open failure whether or not a dialog is shown, and -1
            // is returned either way.
            if (columnIndex != -1)
                connectionPool.freeSession(columnIndex);
            if (anException != true)
                return -1;
            // The dialog is built from the first exception, daEx, not from the retry's ex0.
            orgEx = new DataException(daEx);
            ErrorDialog errDialog =
                new ErrorDialog(orgEx, "OPENDAT", label);
            return -1;
        }
    }
    ChildVector vector = new ChildVector(produit);
    try {
        result = output.fillVector(vector, length);
    } catch (DAException daEx) {
        // retry
        try {
            result = output.fillVector(vector, length);
        } catch (DAException ex0) {
            label = queryName + whereClause;
            if (columnIndex != -1)
                connectionPool.freeSession(columnIndex);
            if (anException == true) {
                orgEx = new DataException(daEx);
                ErrorDialog errDialog =
                    new ErrorDialog(orgEx, "FILLER", label);
            }
            result = -1;
        }
    }

    // A paged read (length above 0) that returned at least a full page may have more rows. Its
    // cursor, label and session are stored after any older kept cursor is closed, so only one
    // paged cursor exists at a time. With page size 50, 50 rows keep it and 49 release it.
    if (length > 0 && result >= connectionPool.getPageSize()) {
        closeCursor();
        currentDataAccess = output;
        currentLabel = queryName + whereClause;
        currentConnectionIndex = columnIndex;
    } else {
        // Short, unpaged or failed reads release the cursor and give a pooled session back to the
        // pool.
        try {
            output.release();
            if (columnIndex != -1)
                connectionPool.releaseSession(columnIndex);
        } catch (DAException daEx) {
            orgEx = new DataException(daEx);
            ErrorDialog errDialog =
                new ErrorDialog(
                    orgEx,
                    "CLOSEDAT",
                    queryName + whereClause);
            // A failed release is reported, and the pooled session is still given back.
            if (columnIndex != -1)
                connectionPool.releaseSession(columnIndex);
        }
    }
    return result;
}

/**
 * Releases the kept paged cursor and its pooled session. It is called before a new cursor is kept
 * and when a fetch returns a short page, and does nothing when no cursor is kept.
 */
final public void closeCursor() {
    if (currentDataAccess == null)
        return;
    try {
        currentDataAccess.release();
        currentDataAccess = null;
        currentLabel = "";
        if (currentConnectionIndex != -1) {
            connectionPool.releaseSession(currentConnectionIndex);
            currentConnectionIndex = -1;
        }
    } catch (DAException daEx) {
        DataException orgEx = new DataException(daEx);
        ErrorDialog errDialog =
            new ErrorDialog(orgEx, "CLOSEDAT", currentLabel);
        // The session is given back even when release fails.
        if (currentConnectionIndex != -1) {
            connectionPool.releaseSession(currentConnectionIndex);
            currentConnectionIndex = -1;
        }
    }
}

/**
 * Reads the next page from the kept cursor into vector and returns -1 when none is kept. There is
 * one retry after DAException, as in executeQuery4. A short page or -1 closes the cursor, so the
 * following call returns -1.
 */
private int fetchFromDataAccess(Vector vector) {
    int result = -1;
    ChildVector produit = new ChildVector(vector);
    if (currentDataAccess != null) {
        try {
            result =
                currentDataAccess.fillVector(
                    produit,
                    connectionPool.getPageSize());
        } catch (DAException daEx) {
            try {
                result =
                    currentDataAccess.fillVector(
                        produit,
                        connectionPool.getPageSize());
            } catch (DAException ex0) {
                DataException orgEx = new DataException(ex0);
                ErrorDialog errDialog =
                    new ErrorDialog(
                        orgEx,
                        "FILLER",
                        currentLabel);
                result = -1;
            }
        }
        if (result < connectionPool.getPageSize())
            closeCursor();
    }
    return result;
}

/**
 * Must follow a paged access-right query, because the kept cursor is shared by all fetchMore
 * methods and this one applies the access-right step; that step runs only when rows were read.
 */
final public int fetchMoreAccessRights(Vector vector) {
    int result = -1;
    result = fetchFromDataAccess(vector);
    if (result > 0) {
        DbItem.initTypes(vector, DatabaseVendor.db2);
    }
    return result;
}

/**
 * Pairs with queryItems; applies the item section step to a non-empty page.
 */
final public int fetchMoreItems(Vector vector) {
    int result = -1;
    result = fetchFromDataAccess(vector);
    if (result > 0) {
        FieldSet.addSections(vector, DatabaseVendor.db2);
    }
    return result;
}

/**
 * Pairs with loadLicenseKeys and its runOp callers; applies the same wrapEntries step.
 */
final public int runOp98(Vector vector) {
    int result = -1;
    result = fetchFromDataAccess(vector);
    if (result > 0) {
        MailEntry.wrapEntries(vector, DatabaseVendor.db2);
    }
    return result;
}

/**
 * Pairs with the user-config queries that pass the page size as length.
 */
final public int fetchMoreUserConfigs(Vector vector) {
    int result = -1;
    result = fetchFromDataAccess(vector);
    if (result > 0) {
        FileStorage.registerTypes(vector, DatabaseVendor.db2);
    }
    return result;
}

/**
 * Pairs with paged element queries such as queryTelemsByType and queryTelemsByAdmBox.
 */
final public int fetchMoreTelems(Vector vector) {
    int result = -1;
    result = fetchFromDataAccess(vector);
    if (result > 0) {
        AbstractRecord2.wrapAll(vector, DatabaseVendor.db2);
    }
    return result;
}

/**
 * Pairs with the person queries that reach the page-size threshold, such as queryPersonsByInitial.
 */
final public int fetchMorePersons(Vector vector) {
    int result = -1;
    result = fetchFromDataAccess(vector);
    if (result > 0) {
        ProductBase.registerTypes(vector, DatabaseVendor.db2);
    }
    return result;
}

/**
 * Continues a kept user-number cursor; queryUserNumbers itself reads with length 0 and keeps none.
 */
final public int fetchMoreUserNumbers(Vector vector) {
    int result = -1;
    result = fetchFromDataAccess(vector);
    if (result > 0) {
        DatabaseHandler.populateTypes(vector, DatabaseVendor.db2);
    }
    return result;
}

/**
 * Loads the driver class by name, opens a new connection through DriverManager and reads column 1
 * of up to one page of rows as strings. A driver or connection failure is reported and returns 0.
 */
final public int loadFromJdbcUrl(
    Vector produit,
    String requete,
    String driver,
    String url,
    String user,
    String passwd) {

    int result = 0;
    String classDriver = null;

    Statement stmt = null;
    ResultSet resultSet = null;

    classDriver = driver;
    try {
        Class.forName(classDriver);
    } catch (Exception ex0) {
        Messages.reportException(ex0, "DATABASEDRIVER", classDriver);
        return 0;
    }
    Connection mdpConnection = null;
    try {
        mdpConnection = DriverManager.getConnection(url, user, passwd);
    } catch (Exception ex0) {
        Messages.reportException(ex0, "DATABASECONNECT", url);
        return 0;
    }
    try {
        stmt = mdpConnection.createStatement();
        resultSet = stmt.executeQuery(requete);
        boolean done = resultSet.next();
        // As in queryFileNames, the next row is fetched only while the page has room, so the row
        // after a full page is left for fetchMoreConfigNames.
        while (done && result < connectionPool.getPageSize()) {
            produit.addElement(resultSet.getString(1));
            result++;
            if (result < connectionPool.getPageSize())
                done = resultSet.next();
        }
    } catch (Exception ex0) {
        Messages.reportException(ex0, "PRGTABLE", requete);
        result = 0;
    } finally {
        // a full page keeps statement, result set and connection open for fetchMoreConfigNames
        if (result < connectionPool.getPageSize()) {
            try {
                if (stmt != null)
                    stmt.close();
                if (resultSet != null)
                    resultSet.close();
                // A short page also closes the connection opened above, since nothing will read
                // from it later.
                mdpConnection.close();
            } catch (Exception e) {
            }
        } else {
            // Earlier kept JDBC objects are closed first, then replaced by the new statement,
            // result set and connection.
            closeJdbc();
            lastStatement = stmt;
            lastConnection = mdpConnection;
            lastResultSet = resultSet;
        }
    }
    return result;
}

/**
 * Closes the kept statement, result set and own connection and clears each field. If one close
 * throws, the rest are skipped and their fields keep their values.
 */
final public void closeJdbc() {
    try {
        if (lastStatement != null) {
            lastStatement.close();
            lastStatement = null;
        }
        if (lastResultSet != null) {
            lastResultSet.close();
            lastResultSet = null;
        }
        if (lastConnection != null) {
            lastConnection.close();
            lastConnection = null;
        }
    } catch (Exception ex0) {
    }
}

/**
 * Works like fetchMoreFileNames on the result set kept by loadFromJdbcUrl. A short page or an
 * error also closes the connection that loadFromJdbcUrl opened.
 */
final public int fetchMoreConfigNames(Vector itemField) {
    int result = 0;
    itemField.removeAllElements();
    try {
        if (lastResultSet != null) {
            boolean more = lastResultSet.next();
            while (more && result < connectionPool.getPageSize()) {
                itemField.addElement(lastResultSet.getString(1));
                result++;
                if (result < connectionPool.getPageSize())
                    more = lastResultSet.next();
            }
        }
    } catch (Exception ex0) {
        Messages.reportException(ex0, "PRGTABLE", ex0.getMessage());
    } finally {
        if (result < connectionPool.getPageSize())
            closeJdbc();
    }
    return result;
}

/**
 * Elements matching both Type and modest; size decides paging as in loadElements.
 */
final public int queryTelemsByTypeAndMode(Vector vector, String value, String modest, int size) {
    int result = 0;
    String whereClause =
        "WHERE Type= " + "'" + value + "' AND modest=" + "'" + modest + "'";
    result = loadElements(vector, whereClause, size);
    return result;
}
}
