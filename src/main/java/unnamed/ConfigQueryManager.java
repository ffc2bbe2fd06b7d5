/*
 * Runs the SQL behind configuration, hierarchy, element, access-right, person, licence-key and
 * key-counter lookups, filling caller-supplied Vectors and returning a row count, or -1 or 0 on
 * failure depending on the path. The constructor normalises the session's schema prefix to end in
 * a dot and passes it to many record classes, and setConnectionPool must be called before any
 * query that reads config. Cursor queries go through executeQuery and openAndFetch; a full page
 * keeps the cursor in openAccess, and the fetchMore... methods continue it until a short page
 * calls closeCursor. Raw JDBC listings of file names and config names keep their open statement in
 * the pending fields, drained by their fetchMore methods and released by closeJdbc. Key generators
 * borrow a key session, read a counter, commit or roll back, and release the session before
 * returning.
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
 * Holds at most one open cursor (openAccess) and one open JDBC listing (the pending fields) at a
 * time. Starting another paged query of the same kind replaces the earlier one, so only the latest
 * list on an instance can be continued.
 */
public final class ConfigQueryManager extends DbDriver implements DataOps {

    /**
     * Session given at construction. Its connection is handed to every bean built from JDBC rows
     * and to the user-number cursor, and collectHierarchy builds its DatabaseAccess from it.
     */
    private DbSession context;
    /**
     * Either empty or ending with a dot, as set by the constructor. It is prepended to every table
     * name built by hand in this class, so APP. turns TELEM into APP.TELEM.
     */
    private String tablePrefix;
    /**
     * Set only through setConnectionPool. It supplies the page size, the lock timeout, the
     * stored-procedure switch and connections; until it is set, every query that reads it throws
     * NullPointerException.
     */
    private DbAccess config;
    /**
     * Cursor left open by openAndFetch after a full page, read further by fetchNext and released
     * by closeCursor. A later full page first closes whatever cursor is held here.
     */
    private AbstractCursor openAccess = null;
    /**
     * Query label plus where clause of the kept cursor, used as the context text of error dialogs
     * when continuing or closing it.
     */
    private String openDescription = "";
    /**
     * Index of the pooled session that the kept cursor runs on, or -1 when it uses its default
     * connection; it is released together with the cursor.
     */
    private int openHandle = -1;
    /**
     * The three pending fields form one open raw-JDBC listing, set by queryFileNames (with no
     * connection) or by queryWithDriver (with the connection it opened itself), and cleared by
     * closeJdbc.
     */
    private Statement pendingStatement = null;
    private Connection pendingConnection = null;
    private ResultSet pendingResultSet = null;

    /**
     * Normalises the prefix before storing it. Examples: null becomes "", "" stays "", APP becomes
     * APP., and APP. is kept as is. The connection pool is not set here.
     */
    public ConfigQueryManager(DbSession context) {
        String prefix = context.getSchemaPrefix();
        this.context = context;
        if (prefix == null)
            this.tablePrefix = "";
        else if (prefix.equals(""))
            this.tablePrefix = prefix;
        else if (!prefix.endsWith(".")) {
            // The dot is added only when it is missing, so a prefix that already ends with one is
            // never doubled into APP..
            StringBuffer tmp = new StringBuffer();
            tmp.append(prefix);
            tmp.append(".");
            this.tablePrefix = tmp.toString();
        }
        else
            this.tablePrefix = prefix;
        // These setters are called on the classes, not on this instance, so each new manager calls
        // them again with its own prefix.
        AccessRight5.setSchemaPrefix(tablePrefix);
        AdminBox2.setSchema(tablePrefix);
        AmovRecord5.setSchema(tablePrefix);
        Author5.setPrefix(tablePrefix);
        ApplicationRecord.setSchemaPrefix(tablePrefix);
        DocFile5.setSchemaPrefix(tablePrefix);
        DocUrl2.setSchemaPrefix(tablePrefix);
        FileDbRecord2.setSchemaPrefix(tablePrefix);
        DetailData.setSchemaPrefix(tablePrefix);
        ItemRecord2.setSchema(tablePrefix);
        LicenseKeyRecord.setSchemaPrefix(tablePrefix);
        MailRecord2.setSchemaPrefix(tablePrefix);
        MailFile4.setSchema(tablePrefix);
        ProgramRecord.setSchemaPrefix(tablePrefix);
        AccessEntity.setSchemaPrefix(tablePrefix);
        Task.setTablePrefix(tablePrefix);
        TaskElement4.setSchema(tablePrefix);
        TaskPers2.setSchemaPrefix(tablePrefix);
        TelemDao.setSchema(tablePrefix);
        KeyNumberRecord.setPrefix(tablePrefix);
        PersonBean.setSchemaPrefix(tablePrefix);
        QueryBean3.setSchema(tablePrefix);
        DepartmentUserRecord.setSchemaPrefix(tablePrefix);
        AccessBean2.setSchemaPrefix(tablePrefix);
    }

    /**
     * Supplies the DbAccess that query methods read for page size, lock timeout, the
     * stored-procedure switch and connections; it must come before the first query.
     */
    public final void setConnectionPool(DbAccess dba) {
        config = dba;
    }

    // Doubles quotes and backslashes so a value stays inside its SQL literal.
    private static String quoteSql(String value) {
        // Null comes back as null, and StringBuffer.append then writes the four letters null
        // between the quotes, giving 'null'. Examples: O'Brien becomes O''Brien, and a\b becomes
        // a\\b.
        if (value == null)
            return null;
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'')
                out.append("''");
            else if (c == '\\')
                out.append("\\\\");
            else
                out.append(c);
        }
        return out.toString();
    }

    /**
     * Duplicates every task-element row stored under configuration name ac. Each row read gets
     * atype as its element key and is inserted as a new row. The return value is the number of
     * rows read, not the number inserted; a failed query returns -1 and inserts nothing, and a
     * failed insert shows a dialog and moves on to the next row.
     */
    public final int copyConfig(String ac, String atype) {

        Vector coll = new Vector();
        int qrc = 0;

        // Builds WHERE CONFIGNAME= '<ac>' with ac escaped; for example, ac = A'B gives WHERE
        // CONFIGNAME= 'A''B'.
        StringBuffer tmp = new StringBuffer();
        tmp.append("WHERE CONFIGNAME= ");
        tmp.append("'");
        tmp.append(quoteSql(ac));
        tmp.append("'");
        String from = tmp.toString();
        TaskElemCursor query = new TaskElemCursor();
        // Quantity 0 with session -1 runs the cursor on its default connection. openAndFetch keeps
        // a cursor open only for a positive quantity, so the cursor is released right after this
        // single fill.
        qrc =
            executeQuery(coll,
                         query,
                         from,
                         "Prgname query ",
                         true,
                         0,
                         -1);
        // Runs on the whole Vector after the fetch and before the TaskBean22 casts below.
        DbDriverBase.addDrivers(coll,
                                DatabaseVendor.mysql);
        TaskBean22 bean;
        // Bounded by the fetched count; a -1 result skips the loop and is returned unchanged.
        for (int i = 0; i < qrc; i++) {
            bean = (TaskBean22)coll.elementAt(i);
            bean.setElemKey(atype);
            try {
                bean.insert();
                // The snapshot is committed after a successful insert and again in the catch. Each
                // row is therefore settled on its own, and a later failure leaves earlier inserts
                // committed.
                AppUtil.settings.commitSession(bean.getSnapshot());
            }
            catch (DataException e) {
                AppUtil.settings.commitSession(bean.getSnapshot());
                new ErrorDialog(e, "ADD", "Prgname config / extension: " +
                                bean.getElemKey() + " " +
                                bean.getFirstName());
                bean = null;
            }
        }
        return qrc;
    }

    /**
     * Deletes every task-element row under configuration name aName. It returns how many were
     * loaded for deletion, or 0 when loading fails or any single delete fails.
     */
    public final int deleteProgramConfigs(String aName) {
        Vector coll = new Vector();
        int qrc = 0;
        DbDriverBase.addDrivers(coll,
                                DatabaseVendor.mysql);
        // loadProgramConfigs returns false on a query failure, which leaves qrc at 0, so the loop
        // below does nothing.
        if (loadProgramConfigs(coll, aName))
            qrc = coll.size();

        DbDriverBase bean;
        for (int i = 0; i < qrc; i++) {
            bean = (DbDriverBase)coll.elementAt(i);
            try {
                bean.delete();
                AppUtil.settings.commitSession(bean.getSnapshot());
            }
            catch (DataException e) {
                AppUtil.settings.commitSession(bean.getSnapshot());
                new ErrorDialog(e, "DELETE", "Prgname config / extension: " +
                                bean.getElemKey() + " " +
                                bean.getFirstName());
                bean = null;
                // Setting qrc to 0 also ends the loop, so rows after the failing one are not
                // deleted. Example: with five rows where the third delete fails, two deletions are
                // committed, one dialog appears and 0 is returned.
                qrc = 0;
            }
        }
        return qrc;
    }

    /**
     * Runs a person query with a caller-built where clause. A quantity below the page size uses
     * the cursor's default connection; otherwise a pooled session is taken so the cursor can stay
     * open for fetchMorePersons. With a page size of 50, queryPersonsByCompany passes 49 and takes
     * the default path, while queryPersonsByInitial passes 50 and takes a pooled session.
     */
    private final int queryPersons(Vector coll,
                                   String from,
                                   int quantity) {

        PersonCursor query = new PersonCursor();
        int runMode2 = -1;
        if (quantity < config.getPageSize())
            query = new PersonCursor();
        else {
            runMode2 = AppUtil.settings.allocateSession();
            // -1 means no pooled session is free. The user is told, and -1 is returned before any
            // query runs.
            if (runMode2 == -1) {
                Messages.showMessage(null,
                                     true,
                                     "PRODUCT",
                                     "NOFREECONNECT",
                                     "",
                                     "ERROR");
                return -1;
            }
            DbSession cnx =
                AppUtil.settings.getSessionAt(runMode2);
            query = new PersonCursor(cnx.connection);
        }
        // errvis true makes open and fill failures appear as error dialogs inside openAndFetch.
        int qrc =
            executeQuery(coll,
                         query,
                         from,
                         "Tperson query ",
                         true,
                         quantity,
                         runMode2);
        // The post-processing also runs when qrc is -1.
        ProductBase.registerTypes(coll,
                                  DatabaseVendor.mysql);
        return qrc;
    }

    /**
     * Loads author rows whose ELEMKEY equals key, with the key placed between the quotes as given.
     * Quantity 0 means the cursor is released right after one fill.
     */
    public final int queryAuthors(Vector coll,
                                  String key) {

        StringBuffer tmp = new StringBuffer();
        tmp.append("WHERE ELEMKEY= '");
        tmp.append(key);
        tmp.append("'");
        String from = tmp.toString();
        AuthorCursor3 query = new AuthorCursor3();
        int qrc =
            executeQuery(coll,
                         query,
                         from,
                         "Author query ",
                         true,
                         0,
                         -1);
        TableStorage.registerTypes(coll,
                              DatabaseVendor.mysql);
        return qrc;
    }

    /**
     * Runs a hierarchy query. The where argument is a message key, not a filter. When it is null,
     * failures show as dialogs inside openAndFetch; when it is set, those dialogs are suppressed,
     * and on -1 the key is shown through Messages.showMessage instead.
     */
    public final int queryHierarchy(Vector coll,
                                    String from,
                                    String where) {

        HierarchyCursor3 query = new HierarchyCursor3();
        int qrc = 0;
        if (where == null)
            qrc =
                executeQuery(coll,
                             query,
                             from,
                             "Hierar query ",
                             true,
                             0,
                             -1);
        else {
            qrc =
                executeQuery(coll,
                             query,
                             from,
                             "Hierar query ",
                             false,
                             0,
                             -1);
            if (qrc < 0)
                Messages.showMessage(null,
                                     true,
                                     "PRODUCT",
                                     where,
                                     "",
                                     "ERROR");
        }
        // Runs on every path, including after a -1 result.
        DbRecord.addColumnDefs(coll, DatabaseVendor.mysql);
        return qrc;
    }

    /**
     * Runs on the connection of the session passed to the constructor, not on a pooled one.
     * Quantity 0 means the cursor is released after one fill.
     */
    public final int queryUserNumbers(Vector coll) {
        JdbcConnection quantity = context.connection;
        int qrc =
            executeQuery(coll,
                         new TusnberCursor(quantity),
                         "WHERE DEPCOD > '00'",
                         "Tusnber query ",
                         true,
                         0,
                         -1);
        DatabaseHandler.populateTypes(coll,
                                      DatabaseVendor.mysql);
        return qrc;
    }

    /**
     * Uses the same connection rule as queryPersons, with the test written the other way round: a
     * quantity at or above the page size takes a pooled session, anything lower uses the default
     * connection. The by-right, by-panel, by-name-prefix and by-config-name callers pass the full
     * page size, so their cursors can stay open for fetchMoreUserConfigs.
     */
    public final int queryUserConfigs(Vector coll,
                                      String from,
                                      int quantity) {

        UserConfigCursor7 query = null;
        int runMode2 = -1;
        if (quantity >= config.getPageSize()) {
            runMode2 = AppUtil.settings.allocateSession();
            if (runMode2 == -1) {
                Messages.showMessage(null,
                                     true,
                                     "PRODUCT",
                                     "NOFREECONNECT",
                                     "",
                                     "ERROR");
                return -1;
            }
            DbSession cnx =
                AppUtil.settings.getSessionAt(runMode2);
            query = new UserConfigCursor7(cnx.connection);
        }
        else
            query = new UserConfigCursor7();
        int qrc =
            executeQuery(coll,
                         query,
                         from,
                         "Userconfig query ",
                         true,
                         quantity,
                         runMode2);
        FileStorage.registerTypes(coll,
                             DatabaseVendor.mysql);
        return qrc;
    }

    /**
     * Loads task-person rows whose TASKKEY equals key. The key comes first and the result Vector
     * second, the reverse of most query methods here.
     */
    public final int queryTaskPersons(String key,
                                      Vector coll) {

        StringBuffer tmp = new StringBuffer();
        tmp.append("WHERE TASKKEY= '");
        tmp.append(key);
        tmp.append("'");
        String from = tmp.toString();
        TaskPersCursor6 query = new TaskPersCursor6();
        int qrc =
            executeQuery(coll,
                         query,
                         from,
                         "Taskpers query ",
                         true,
                         0,
                         -1);
        ProductItem2.addByType(coll,
                               DatabaseVendor.mysql);
        return qrc;
    }

    /**
     * Item search whose batch size is always the configured page size. Any positive page size
     * takes a pooled session. A page size of 0 or less uses the default cursor, and since
     * openAndFetch keeps cursors only for a positive quantity, that cursor is released at once.
     */
    public final int queryItems(Vector coll,
                                String from,
                                JFrame parent
                               ) {

        ItemCursor6 query = null;
        int quantity = config.getPageSize();
        int runMode2 = -1;
        if (quantity > 0) {
            runMode2 = AppUtil.settings.allocateSession();
            if (runMode2 == -1) {
                Messages.showMessage(null,
                                     true,
                                     "PRODUCT",
                                     "NOFREECONNECT",
                                     "",
                                     "ERROR");
                return -1;
            }
            DbSession cnx =
                AppUtil.settings.getSessionAt(runMode2);
            query = new ItemCursor6(cnx.connection);
        }
        else
            query = new ItemCursor6();
        int qrc =
            executeQuery(coll,
                         query,
                         from,
                         "Item  query ",
                         true,
                         quantity,
                         runMode2);
        // Post-processing comes before the error check, so it also runs on a -1 result.
        FieldSet.addSections(coll,
                             DatabaseVendor.mysql);
        // On failure the user gets this search message against the parent frame, in addition to
        // any dialog from openAndFetch. An empty result is 0 and shows nothing.
        if (qrc < 0)
            Messages.showMessage(parent,
                                 true,
                                 "SEARCHERR",
                                 "SEARCHNA",
                                 "",
                                 "ERROR");
        return qrc;
    }

    /**
     * Query-table lookup with the caller's clause. Quantity 0 means no cursor survives the call.
     */
    public final int queryTables(Vector coll,
                                 String from) {

        QueryCursor6 query = new QueryCursor6();
        int qrc =
            executeQuery(coll,
                         query,
                         from,
                         "Tquery  query ",
                         true,
                         0,
                         -1);

        DatabaseObject.populate(coll,
                         DatabaseVendor.mysql);
        return qrc;
    }

    /**
     * Loads task-element rows for configuration ac into coll and reports success as a boolean;
     * true can still mean zero rows.
     */
    public final boolean loadProgramConfigs(Vector coll,
                                            String ac) {
        int qrc = 0;
        TaskElemCursor query = new TaskElemCursor();
        StringBuffer tmp = new StringBuffer();
        tmp.append("WHERE CONFIGNAME = ");
        tmp.append("'");
        tmp.append(quoteSql(ac));
        tmp.append("'");
        String from = tmp.toString();
        // openAndFetch itself retries open and fill once, so a failing configuration is opened up
        // to four times across the two calls here.
        qrc =
            executeQuery(coll,
                         query,
                         from,
                         "Prgname query ",
                         false,
                         0,
                         -1);

        // second attempt shows the error
        if (qrc < 0)
            qrc =
                executeQuery(coll,
                             query,
                             from,
                             "Prgname query ",
                             true,
                             0,
                             -1);
        // Only a second -1 gives false. The post-processing below therefore runs only after a
        // successful load.
        if (qrc < 0)
            return false;
        DbDriverBase.addDrivers(coll,
                                DatabaseVendor.mysql);
        return true;
    }

    // Increments the key by one within the given alphabet; null on overflow.
    public final String nextCode(String key,
                                  String alia) throws DataException {

        // newKey starts as a copy of key and is edited in place. The carry loop reads the original
        // key, so each step sees the old digit.
        StringBuffer newKey = new StringBuffer(key);
        // i walks from the last character leftwards. An empty key makes i -1, and substring then
        // throws StringIndexOutOfBoundsException rather than a DataException.
        int i = key.length() - 1;
        String c = key.substring(i, i + 1);
        int j = alia.length();
        // k is the digit's position in alia and j is the base. With alia 0-9A-Z, j is 36, A is at
        // 10 and Z is at 35.
        int k = alia.indexOf(c);
        // Any character not in alia makes the key invalid, including a lower-case letter when alia
        // holds only capitals.
        if (k == -1)
            throw new DataException("key invalid", " ");
        // No carry: the last digit is bumped and nothing else changes. Example: 09 becomes 0A.
        if (k < j - 1)
            newKey.setCharAt(i, alia.charAt(k + 1));
        else {
            // The last digit held the top symbol, so it wraps to the first symbol and the carry
            // moves one position left.
            newKey.setCharAt(i, alia.charAt(0));
            i--;
            // Continues while the previous digit wrapped (k still at j-1) and positions remain;
            // bumping a digit leaves k below j-1 and ends the loop. Example with 0-9A-Z: 0ZZ wraps
            // both Z to 0 and bumps the leading 0, giving 100.
            while (i >= 0 && k >= j - 1) {
                c = key.substring(i, i + 1);
                k = alia.indexOf(c);
                if (k == -1)
                    throw new DataException("key invalid",
                                            " ");
                if (k < j - 1)
                    newKey.setCharAt(i, alia.charAt(k + 1));
                else {
                    newKey.setCharAt(i, alia.charAt(0));
                    i--;
                }
            }
        }
        // i drops below 0 only when every digit wrapped, as with ZZ over 0-9A-Z; that is the
        // overflow reported as null.
        if (i < 0)
            return null;
        return new String(newKey);
    }

    /**
     * Chooses key generation by the stored-procedure switch: off uses the table counter
     * incremented in generateShortKey, on uses the value from getMode in generateLongKey. Either
     * way the result is null after any failure.
     */
    public final String readFieldAlt(String key) {
        if (!config.useStoredProcedures())
            return generateShortKey(key);
        else
            return generateLongKey(key);
    }

    /**
     * Requires a 10-character key. Characters 0-1 become the source name and 2-4 the schema name,
     * so AB123XXXXX gives AB and 123; the last five characters are not read. The new key comes
     * from getMode under the configured lock timeout.
     */
    private final String generateLongKey(String key) {
        String l = null;
        if (key.length() != 10) {
            Messages.showMessage(null,
                                 true,
                                 "PRODUCT",
                                 "KEYINVAL",
                                 "",
                                 "ERROR");
            return null;
        }

        // No key session available: null is returned with no message.
        DbSession row = AppUtil.settings.acquireKeySession();
        if (row == null)
            return null;
        DataBean2 bean = DataValue.create(row);
        bean.setSourceName(key.substring(0, 2));
        bean.setSchemaName(key.substring(2, 5));

        String key1 = null;
        try {
            key1 = bean.getMode(config.getLockTimeout());
        }
        catch (Exception e) {

            // An exception with an empty or missing message gets the generic overflow text;
            // otherwise its own message is shown under the KEYINVOVF title.
            l = e.getMessage();
            if (l == null || l.length() <= 0)
                Messages.showMessage(null,
                                     true,
                                     "PRODUCT",
                                     "KEYINVOVF",
                                     "",
                                     "ERROR");
            else
                Messages.showMessage(null,
                                     true,
                                     "KEYINVOVF",
                                     l,
                                     "",
                                     "ERROR");

            // Each exit after the lookup first rolls back or commits on row and only then hands
            // the session back with releaseKeySession.
            AppUtil.settings.rollbackTransaction(row,
                                      "Tkeynber key");
            AppUtil.settings.releaseKeySession(row);
            return null;
        }

        // A null result is treated as overflow, with the same message, rollback and release as the
        // exception case.
        if (key1 == null) {
            Messages.showMessage(null,
                                 true,
                                 "PRODUCT",
                                 "KEYINVOVF",
                                 "",
                                 "ERROR");
            AppUtil.settings.rollbackTransaction(row,
                                      "Tkeynber key");
            AppUtil.settings.releaseKeySession(row);
            return null;
        }

        AppUtil.settings.commitTransaction(row, "Tkeynber key");
        AppUtil.settings.releaseKeySession(row);
        return key1;
    }

    /**
     * Table-counter key generation. The first five characters of key select a counter row whose
     * description holds the last value; that value is incremented in base 36, and the new key is
     * the prefix followed by it. Example: key AB123XXXXX with stored counter 0000Z yields
     * AB12300010.
     */
    private final String generateShortKey(String key) {
        String s = null;
        // First counter value, written when the prefix has no row yet.
        String zeronumber = "00001";
        if (key.length() != 10) {
            Messages.showMessage(null,
                                 true,
                                 "PRODUCT",
                                 "KEYINVAL",
                                 "",
                                 "ERROR");
            return null;
        }
        DbSession row = AppUtil.settings.acquireKeySession();
        if (row == null)
            return null;
        DataBean2 bean = DataValue.create(row);
        bean.setSourceName(key.substring(0, 2));
        bean.setSchemaName(key.substring(2, 5));
        try {
            // After setMode succeeds, getDescription below supplies the current counter. Of its
            // failures, only errorCode METHOD_NO_RESULTS is recovered from.
            bean.setMode(config.getLockTimeout());
        }
        catch (DataException de) {

            s = de.errorCode;
            if (s.equals("METHOD_NO_RESULTS"))
            {
                // no counter yet for this prefix: create the first one
                bean.setDescription(zeronumber);
                try {
                    bean.save();
                }
                catch (DataException de1) {
                    String se = "Tkeynber key " + bean.getSourceName() + bean.getSchemaName();
                    new ErrorDialog(de1, "ADD", se);
                    bean = null;
                    AppUtil.settings.rollbackTransaction(row,
                                              "Tkeynber key");
                    AppUtil.settings.releaseKeySession(row);
                    return null;
                }
                // The key is rebuilt from the bean's source and schema names, which are the first
                // five characters of key, so AB123XXXXX yields AB12300001.
                String key1 = bean.getSourceName() + bean.getSchemaName () + zeronumber;
                AppUtil.settings.commitTransaction(row, "Tkeynber key");
                AppUtil.settings.releaseKeySession(row);
                return key1;
            }
            // Any other error code shows a FILLER dialog, rolls back, releases the session and
            // returns null.
            String se = "Tkeynber key " + bean.getSourceName() + bean.getSchemaName();
            new ErrorDialog(de, "FILLER", se);
            bean = null;
            AppUtil.settings.rollbackTransaction(row,
                                      "Tkeynber key");
            AppUtil.settings.releaseKeySession(row);
            return null;
        }
        try {
            // A null description makes nextCode's new StringBuffer(null) throw, and a character
            // outside 0-9A-Z throws DataException. Both land in the catch below and are shown as
            // KEYINVAL.
            s = bean.getDescription();
            String alia = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            s =
                nextCode(s, alia);
        }
        catch (Exception e) {
            Messages.showMessage(null,
                                 true,
                                 "PRODUCT",
                                 "KEYINVAL",
                                 "",
                                 "ERROR");
            AppUtil.settings.rollbackTransaction(row,
                                      "Tkeynber key");
            AppUtil.settings.releaseKeySession(row);
            return null;
        }
        // null from nextCode means all five digits were Z, as in ZZZZZ, so this prefix has no
        // further key.
        if (s == null) {
            Messages.showMessage(null,
                                 true,
                                 "PRODUCT",
                                 "KEYOVF",
                                 "",
                                 "ERROR");
            AppUtil.settings.rollbackTransaction(row,
                                      "Tkeynber key");
            AppUtil.settings.releaseKeySession(row);
            return null;
        }

        // The incremented value is written back with execute before the commit, so the stored
        // counter and the returned key advance together.
        bean.setDescription(s);
        try {
            bean.execute();
        }
        catch (DataException e) {
            String se = "knber key " + bean.getSourceName() + bean.getSchemaName();
            new ErrorDialog(e, "UPDATE", se);
            bean = null;
            AppUtil.settings.rollbackTransaction(row,
                                      "Tkeynber key");
            AppUtil.settings.releaseKeySession(row);
            return null;
        }
        // Only the first five characters of key are kept; the last five are replaced by the new
        // counter.
        s = key.substring(0, 5) + s;
        AppUtil.settings.commitTransaction(row, "Tkeynber key");
        AppUtil.settings.releaseKeySession(row);
        return s;
    }

    /**
     * The same stored-procedure switch as readFieldAlt, here choosing between the two user-number
     * generators.
     */
    public final String generateNumber(String aName) {
        if (!config.useStoredProcedures())
            return generateNumberFromPrefix(aName);
        else
            return generateNumberCounter(aName);
    }

    /**
     * Gets a user number from getField under the lock timeout for a two-character name. A null
     * name becomes 00, but an explicit 00 or any length other than 2 is rejected with KEYINVAL.
     * Those rejections release the key session without a rollback call.
     */
    private final String generateNumberCounter(String aName) {
        String key1 = null;
        DbSession row = AppUtil.settings.acquireKeySession();
        if (row == null)
            return null;
        RecordSet bean = DatabaseHandler.create(row);
        if (aName == null) {
            aName = "00";
        }
        else if (aName.length() != 2) {
            Messages.showMessage(null,
                                 true,
                                 "PRODUCT",
                                 "KEYINVAL",
                                 "",
                                 "ERROR");

            AppUtil.settings.releaseKeySession(row);
            return null;
        }
        else if (aName.equals("00")) {
            Messages.showMessage(null,
                                 true,
                                 "PRODUCT",
                                 "KEYINVAL",
                                 "",
                                 "ERROR");
            AppUtil.settings.releaseKeySession(row);
            return null;
        }

        bean.setCode(aName);
        try {
            // As in generateLongKey, the exception message chooses between the generic and the
            // specific KEYINVOVF text, and a null result below is handled the same way.
            key1 = bean.getField(config.getLockTimeout());
        }
        catch (Exception e) {

            String l = e.getMessage();
            if (l == null || l.length() <= 0)
                Messages.showMessage(null,
                                     true,
                                     "PRODUCT",
                                     "KEYINVOVF",
                                     "",
                                     "ERROR");
            else
                Messages.showMessage(null,
                                     true,
                                     "KEYINVOVF",
                                     l,
                                     "",
                                     "ERROR");

            AppUtil.settings.rollbackTransaction(row,
                                      "Tusnber key");
            AppUtil.settings.releaseKeySession(row);
            return null;
        }

        if (key1 == null) {
            Messages.showMessage(null,
                                 true,
                                 "PRODUCT",
                                 "KEYINVOVF",
                                 "",
                                 "ERROR");
            AppUtil.settings.rollbackTransaction(row,
                                      "Tusnber key");
            AppUtil.settings.releaseKeySession(row);
            return null;
        }

        AppUtil.settings.commitTransaction(row, "Tusnber key");
        AppUtil.settings.releaseKeySession(row);
        return key1;
    }

    /**
     * Table-counter user numbers. Each two-character prefix row holds a three-character counter in
     * its label, and the number returned is the prefix followed by the counter. With no name, the
     * prefix is the root row's label without its first character, so label 005 gives 05. When a
     * prefix's counter overflows, the next prefix in base 36 is used, and its row is created at
     * 001 if absent.
     */
    private final String generateNumberFromPrefix(String aName) {
        String tattoo1 = "001";
        String tattoo2 = "00";
        DbSession row = AppUtil.settings.acquireKeySession();
        if (row == null)
            return null;
        RecordSet bean =
            DatabaseHandler.create(row);
        String key1 = null;
        String key2 = null;
        String s = null;

        if (aName == null) {
            // the root row "00" holds the current department prefix
            key2 = tattoo2;
            bean.setCode(key2);
            try {
                // setField reads the row for the current code under the lock timeout. A missing
                // row shows up as errorCode METHOD_NO_RESULTS.
                bean.setField(config.getLockTimeout());
            }
            catch (DataException e1) {
                s = e1.errorCode;
                if (s.equals("METHOD_NO_RESULTS")) {
                    // First use: the root row 00 and prefix row 01 are created, both with counter
                    // 001. The bean's code is 01 after the second insert, so 01001 is returned.
                    bean.setCode(key2);
                    bean.setLabel(tattoo1);
                    try {
                        bean.insert();
                        bean.setCode("01");
                        bean.setLabel(tattoo1);
                        bean.insert();
                    }
                    catch (DataException e2) {
                        String se =
                            "Tusnber key " + bean.getCode();
                        new ErrorDialog(e2, "ADD", se);
                        bean = null;
                        AppUtil.settings.
                        rollbackTransaction(row,
                                 "Tusnber table");
                        AppUtil.settings.releaseKeySession(row);
                        return null;
                    }

                    key1 =
                        bean.getCode() + bean.getLabel();
                    AppUtil.settings.commitTransaction(row, "Tusnber key");
                    AppUtil.settings.releaseKeySession(row);
                    return key1;
                }
                String se = "Tusnber key " + key2;
                new ErrorDialog(e1, "FILLER", se);
                bean = null;
                AppUtil.settings.rollbackTransaction(row,
                                          "Tusnber table");
                AppUtil.settings.releaseKeySession(row);
                return null;
            }
            // Example: root label 001 gives prefix 01, which is then numbered like an explicit
            // name.
            key2 = bean.getLabel().substring(1);
            aName = key2;
        }
        else {
            // An explicit name must have two characters. This check and the 00 check below release
            // the session without a rollback call.
            if (aName.length() != 2) {
                Messages.showMessage(null,
                                     true,
                                     "PRODUCT",
                                     "KEYINVAL",
                                     "",
                                     "ERROR");

                AppUtil.settings.releaseKeySession(row);

                return null;
            }

        }
        // 00 is the root row and is never numbered, whether it was passed in or derived from a
        // root label such as 000.
        if (aName.equals("00")) {
            Messages.showMessage(null,
                                 true,
                                 "PRODUCT",
                                 "KEYINVAL",
                                 "",
                                 "ERROR");

            AppUtil.settings.releaseKeySession(row);

            return null;
        }

        key2 = aName;
        bean.setCode(key2);
        try {
            // Reads the prefix row; its label is the last counter handed out.
            bean.setField(config.getLockTimeout());
            key1 = bean.getLabel();
        }
        catch (DataException e1) {
            s = e1.errorCode;

            if (s.equals("METHOD_NO_RESULTS")) {
                // Prefix row absent: it is inserted at 001, and the prefix plus 001 is returned,
                // as in 05001. The session is released straight after the insert.
                bean.setLabel(tattoo1);
                try {
                    bean.insert();
                }
                catch (DataException e2) {
                    String se = "Tusnber key " + bean.getCode();
                    new ErrorDialog(e2, "ADD", se);
                    bean = null;
                    AppUtil.settings.rollbackTransaction(row,
                                              "Tusnber key");
                    AppUtil.settings.releaseKeySession(row);
                    return null;
                }

                key1 = bean.getCode() + bean.getLabel();
                AppUtil.settings.releaseKeySession(row);
                return key1;
            }
            String se = "Tusnber key " + key2;
            new ErrorDialog(e1, "FILLER", se);
            bean = null;
            AppUtil.settings.rollbackTransaction(row,
                                      "Tusnber key");
            AppUtil.settings.releaseKeySession(row);
            return null;
        }

        // on counter overflow, move on to the next department prefix
        try {
            key1 = bean.getLabel();
            // Increments the counter in base 36, so 00Z becomes 010. Only ZZZ gives null, which
            // enters the loop below.
            key1 = nextCode(key1,
                             "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
            // Each pass moves key2 to the next prefix, for example 05 to 06. It then either
            // creates that row at 001 and returns, or increments that row's label; the loop ends
            // as soon as a counter increments.
            while (key1 == null && key2 != null) {
                try {
                    key2 = nextCode(key2,
                                     "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
                    // ZZ has no successor, so every prefix is used up and DEPOVL is shown.
                    if (key2 == null) {
                        Messages.showMessage(null,
                                             true,
                                             "PRODUCT",
                                             "DEPOVL",
                                             "",
                                             "ERROR");
                        AppUtil.settings.rollbackTransaction(row,
                                                  "Tusnber key");
                        AppUtil.settings.releaseKeySession(row);
                        return null;
                    }
                }
                catch (Exception ex) {
                    Messages.showMessage(null,
                                         true,
                                         "PRODUCT",
                                         "KEYINVAL",
                                         "",
                                         "ERROR");
                    AppUtil.settings.rollbackTransaction(row,
                                              "Tusnber key");
                    AppUtil.settings.releaseKeySession(row);
                    return null;
                }

                // The bean now points at the new prefix, so the save after the loop writes this
                // row rather than the overflowed one.
                bean.setCode(key2);
                try {
                    bean.setField(config.getLockTimeout());
                }
                catch (DataException e1) {
                    s = e1.errorCode;
                    if (s.equals("METHOD_NO_RESULTS")) {
                        bean.setLabel(tattoo1);
                        try {
                            bean.insert();
                        }
                        catch (DataException e2) {
                            String se = "Tusnber key " + bean.getCode();
                            new ErrorDialog(e2, "ADD", se);
                            bean = null;
                            AppUtil.settings.rollbackTransaction(row,
                                                      "Tusnber key");
                            AppUtil.
                            settings.releaseKeySession(row);
                            return null;
                        }

                        // New prefix row created at 001; moving on from 05 returns 06001.
                        key1 = bean.getCode() + bean.getLabel();
                        AppUtil.settings.releaseKeySession(row);
                        return key1;
                    }

                    String se = "Tusnber key " + key2;
                    new ErrorDialog(e1, "FILLER", se);
                    bean = null;
                    AppUtil.settings.rollbackTransaction (row, "Tusnber key");
                    AppUtil.settings.releaseKeySession(row);
                    return null;
                }
                key1 = bean.getLabel();
                key1 =
                    nextCode(key1,
                              "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
            }
        }
        catch (Exception e) {
            Messages.showMessage(null,
                                 true,
                                 "PRODUCT",
                                 "KEYINVAL",
                                 "",
                                 "ERROR");
            AppUtil.settings.rollbackTransaction(row,
                                      "Tusnber key");
            AppUtil.settings.releaseKeySession(row);
            return null;
        }

        // The final number is prefix plus counter, so 05 and 00A give 0500A. The save writes the
        // new counter onto the current prefix row before the commit.
        bean.setLabel(key1);
        key1 = key2 + key1;

        try {
            bean.save();
        }
        catch (DataException e1) {
            String se = "Tusnber key " + bean.getCode();
            new ErrorDialog(e1, "UPDATE", se);
            bean = null;
            AppUtil.settings.rollbackTransaction (row, "Tusnber key");
            AppUtil.settings.releaseKeySession(row);
            return null;
        }

        AppUtil.settings.commitTransaction(row, "Tusnber key");
        AppUtil.settings.releaseKeySession(row);
        return key1;
    }

    /**
     * User configs with one USERIGHT value, sorted by NAME. The number is appended without quotes,
     * as in WHERE USERIGHT= 3 ORDER BY NAME. The full page size lets the cursor stay open for
     * fetchMoreUserConfigs.
     */
    public final int queryUserConfigsByRight(Vector coll,
                                             int rc) {
        int qrc = 0;
        StringBuffer tmp = new StringBuffer();
        tmp.append("WHERE USERIGHT= ");
        tmp.append(rc);
        tmp.append(" ORDER BY NAME");
        String from = tmp.toString();
        qrc =
            queryUserConfigs(coll,
                             from,
                             config.getPageSize());

        return qrc;
    }

    /**
     * Element rows of one TYPE, fetched a page at a time. A full page leaves the cursor open for
     * fetchMoreTelems.
     */
    public final int queryTelemsByType(Vector coll,
                                      String type) {
        int qrc = 0;
        StringBuffer tmp = new StringBuffer();
        tmp.append("WHERE TYPE= '");
        tmp.append(type);
        tmp.append("'");
        String from = tmp.toString();
        qrc =
            queryElems(coll,
                       from,
                       config.getPageSize());

        return qrc;
    }

    /**
     * Finds user configs where any of PANEL1 to PANEL5 equals name, with each copy escaped. Name X
     * gives WHERE PANEL1 = 'X' OR PANEL2 = 'X' and so on up to PANEL5. The repeated StringBuffer
     * rebuilds only carry the text forward.
     */
    public final int queryUserConfigsByPanel(Vector coll,
                                             String name) {
        int qrc = 0;
        StringBuffer recupOne = new StringBuffer();
        recupOne.append("WHERE PANEL1 = '");
        recupOne.append(quoteSql(name));
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append("' OR PANEL2 = '");
        recupOne.append(quoteSql(name));
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append("' OR PANEL3 = '");
        recupOne.append(quoteSql(name));
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append("' OR PANEL4 = '");
        recupOne.append(quoteSql(name));
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append("' OR PANEL5 = '");
        recupOne.append(quoteSql(name));
        recupOne.append("'");
        String from = recupOne.toString();
        qrc =
            queryUserConfigs(coll,
                             from,
                             config.getPageSize());
        return qrc;
    }

    /**
     * Sets the sequence of each hierarchy row matched by from to its position in the result, 0 to
     * qrc-1, so the clause's order becomes the stored order. Example: sequences 0, 2 and 5 become
     * 0, 1 and 2, and only the last two rows are saved.
     */
    public final int reindexHierarchy(Vector vec, String from) {
        int i = 0;
        int qrc;

        // A null message key means load failures show as dialogs.
        qrc = queryHierarchy(vec, from, (String) null);
        // -1 is the only failure value queryHierarchy returns, so this exits before the Vector is
        // read.
        if (qrc == -1)
            return qrc;

        RecordDetail bean = null;
        for (i = 0; i < qrc; i++) {
            bean = (RecordDetail) vec.elementAt(i);
            // Rows already at their position are skipped without a save.
            if (bean.getSeq().intValue() == i)
                continue;
            bean.setSeq(new Integer(i));

            try {
                // Only modified beans are saved. The snapshot is committed in the catch as well,
                // so one failed save shows a dialog and the loop goes on with the next row.
                if (bean.isModified ()) {
                    bean.save();
                    AppUtil.settings.commitSession(bean.getDataObject());
                }

            }
            catch (DataException e) {
                AppUtil.settings.commitSession(bean.getDataObject());
                String msg = "Hierar key " + bean.getElemkey();
                new ErrorDialog(e, "UPDATE", msg);
                bean = null;
            }
        }
        return qrc;
    }

    /**
     * Loads the element rows linked to hierarchy rows with SALLEKEY = key, using SELECT p.TELEM.*
     * FROM p.TELEM, p.HIERAR WHERE (p.HIERAR.SALLEKEY= ? AND p.TELEM.PRIMKEY = p.HIERAR.ELEMKEY),
     * where p is tablePrefix. The key is a bound parameter, so it needs no escaping.
     */
    public final int queryTelemsBySalleKey(Vector coll,
                                      String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.SALLEKEY= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            // A new connection from the pool's session. If it cannot be opened, the error is
            // reported and 0 is returned, the same value as an empty result.
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            // Columns are read by position from TELEM.*, so the mapping depends on TELEM's column
            // order: 1 suffix, 2 remark, 3 code, 4 owner, 5 description, 6 tag, 7 source, 8
            // target, 9 note, 10 length, 11 prefix, 12 alias, 13 category, 14 label.
            boolean next = lrs.next();

            while (next) {
                // Each bean gets the connection of the constructor's session, not the connection
                // this query used.
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                // wasNull after each getString turns SQL NULL into an explicit null. Column 3
                // (short) and column 10 (int) get no such check, so a NULL there reads as 0.
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            // Any exception during the read reports the SQL and returns 0, while beans added
            // before it stay in coll.
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    // Copies the direct elements and expands linked containers recursively.
    private final void collectHierarchy(Vector qrc3,
                                        Vector qrc1,
                                        String addons,
                                        String configType,
                                        String headRef,
                                        String paramRef,
                                        String parRef,
                                        String restRef){
        // Walks qrc3 once. Each element either goes straight into qrc1, expands into the elements
        // of its linked container, or is dropped.
        int j = 0;
        int k = qrc3.size();
        DepartmentUserBean bean = null;
        while (j < k) {
            bean =
                (DepartmentUserBean)qrc3.elementAt(j);

            j++;
            // Direct elements are those whose remark equals addons, the literal e, or configType.
            if (bean.getRemark().equals(addons)
                    || bean.getRemark().equals("e")
                    || bean.getRemark().equals(configType)) {
                qrc1.addElement(bean);
                continue;
            }
            // Elements that are neither direct nor of category restRef are dropped.
            if (!bean.getCategory().equals(restRef))
                continue;
            Vector linkedColl = new Vector();
            // The element's suffix is used as the label of a DatabaseAccess lookup. The key it
            // retrieves loads the linked bean, whose remark chooses the expansion and whose suffix
            // is the key passed to it.
            DatabaseAccess row =
                DatabaseAccess.createAccess(context);
            row.setLabel(bean.getSuffix());
            String linkedCategory = null;
            String linkedKey = null;
            try {
                row.retrieve();
                DepartmentUserBean linkedBean =
                    new DepartmentUserBean(new PrimaryKeyValue3(row.getKey()), context.connection, tablePrefix);
                linkedBean.retrieve();
                linkedCategory = linkedBean.getRemark();
                linkedKey = linkedBean.getSuffix();
            }
            catch (DataException x) {
                // A failed lookup shows a dialog and skips only this element.
                new ErrorDialog(x, "FILLER", "Telem key " + bean.getSuffix());
                continue;
            }
            if (linkedCategory != null) {
                // headRef expands by ARMKEY, paramRef by DOSKEY and parRef by CLASKEY. Each
                // collector calls back into this method, so nested containers are expanded
                // depth-first. Any other remark adds nothing.
                if (linkedCategory.equals(headRef))
                    collectByArmKey(linkedColl, linkedKey, addons, configType, headRef, paramRef, parRef, restRef);
                else if (linkedCategory.equals(paramRef))
                    collectByDosKey(linkedColl, linkedKey, addons, configType, headRef, paramRef, parRef, restRef);
                else if (linkedCategory.equals(parRef))
                    collectByClasKey(linkedColl, linkedKey, addons, configType, headRef, paramRef, parRef, restRef);
            }
            int linkedCount;
            // Expanded elements are appended after those already collected, which keeps the walk
            // order.
            if ( (linkedCount = linkedColl.size()) > 0) {
                for (int l = 0; l < linkedCount; l++) {
                    bean = (DepartmentUserBean)linkedColl.elementAt(l);
                    qrc1.addElement(bean);
                }
            }
        }
    }

    /**
     * Same join and column mapping as queryTelemsBySalleKey, filtered on HIERAR.ARMKEY;
     * collectByArmKey uses it to list a container's elements.
     */
    public final int queryTelemsByArmKey(Vector coll,
                                         String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ARMKEY= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {

                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription( (String) null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel( (String) null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Lists the elements under ARMKEY addons and passes them to collectHierarchy, with each
     * remaining argument moving one place: ref becomes the first direct remark, env the second,
     * digest, extractRef and cleanRef the three expansion remarks, and introRef the category that
     * triggers expansion. The return value is coll's size, which includes anything coll held
     * before the call.
     */
    public final int collectByArmKey(Vector coll,
                                      String addons,
                                      String ref,
                                      String env,
                                      String digest,
                                      String extractRef,
                                      String cleanRef,
                                      String introRef) {
        Vector elems = new Vector();
        queryTelemsByArmKey(elems, addons);
        collectHierarchy(elems, coll, ref, env, digest, extractRef, cleanRef, introRef);
        return coll.size();
    }

    /**
     * Same join and mapping as queryTelemsBySalleKey, filtered on HIERAR.DOSKEY; collectByDosKey
     * lists containers through it.
     */
    public final int queryTelemsByDosKey(Vector coll,
                                      String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.DOSKEY= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Same argument shift as collectByArmKey, listing elements by DOSKEY; collectHierarchy uses it
     * for linked rows whose remark equals paramRef.
     */
    public final int collectByDosKey(Vector coll,
                                   String addons,
                                   String ref,
                                   String env,
                                   String digest,
                                   String extractRef,
                                   String cleanRef,
                                   String introRef) {
        Vector elems = new Vector();
        queryTelemsByDosKey(elems, addons);
        collectHierarchy(elems, coll, ref, env, digest, extractRef, cleanRef, introRef);
        return coll.size();
    }

    /**
     * Same join and mapping as queryTelemsBySalleKey, filtered on HIERAR.INTERKEY1 with the key
     * bound.
     */
    public final int queryTelemsByInterKey1(Vector coll,
                                           String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.INTERKEY1= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Same join and mapping as queryTelemsBySalleKey, filtered on HIERAR.INTERKEY2. A failure to
     * connect and an empty result both return 0.
     */
    public final int queryTelemsByInterKey2(Vector coll,
                                           String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.INTERKEY2= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Same join and mapping as queryTelemsBySalleKey, filtered on HIERAR.INTERKEY3; rows depend on
     * TELEM's column order.
     */
    public final int queryTelemsByInterKey3(Vector coll,
                                           String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.INTERKEY3= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Same join and mapping as queryTelemsBySalleKey, filtered on HIERAR.INTERKEY4.
     */
    public final int queryTelemsByInterKey4(Vector coll,
                                           String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.INTERKEY4= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Same join and mapping as queryTelemsBySalleKey, filtered on HIERAR.INTERKEY5. Beans carry
     * the constructor session's connection.
     */
    public final int queryTelemsByInterKey5(Vector coll,
                                           String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.INTERKEY5= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Same join and mapping as queryTelemsBySalleKey, filtered on HIERAR.INTERKEY6.
     */
    public final int queryTelemsByInterKey6(Vector coll,
                                           String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.INTERKEY6= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Same join and mapping as queryTelemsBySalleKey, filtered on HIERAR.INTERKEY7.
     */
    public final int queryTelemsByInterKey7(Vector coll,
                                           String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.INTERKEY7= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Same join and mapping as queryTelemsBySalleKey, filtered on HIERAR.INTERKEY8.
     */
    public final int queryTelemsByInterKey8(Vector coll,
                                           String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.INTERKEY8= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Same join and mapping as queryTelemsBySalleKey, filtered on HIERAR.CLASKEY; collectByClasKey
     * lists containers through it.
     */
    public final int queryTelemsByClasKey(Vector coll,
                                       String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.CLASKEY= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Same argument shift as collectByArmKey, listing by CLASKEY; collectHierarchy uses it for
     * linked rows whose remark equals parRef.
     */
    public final int collectByClasKey(Vector coll,
                                    String addons,
                                    String ref,
                                    String env,
                                    String digest,
                                    String extractRef,
                                    String cleanRef,
                                    String introRef) {
        Vector elems = new Vector();
        queryTelemsByClasKey(elems, addons);
        collectHierarchy(elems, coll, ref, env, digest, extractRef, cleanRef, introRef);
        return coll.size();
    }

    /**
     * Same argument shift as collectByArmKey, listing by INTERKEY1. Linked containers found here
     * still expand only through the ARMKEY, DOSKEY and CLASKEY collectors.
     */
    public final int collectByInterKey1(Vector coll,
                                        String addons,
                                        String ref,
                                        String env,
                                        String digest,
                                        String extractRef,
                                        String cleanRef,
                                        String introRef) {
        Vector elems = new Vector();
        queryTelemsByInterKey1(elems, addons);
        collectHierarchy(elems, coll, ref, env, digest, extractRef, cleanRef, introRef);
        return coll.size();
    }

    /**
     * Same argument shift as collectByArmKey, listing by INTERKEY2.
     */
    public final int collectByInterKey2(Vector coll,
                                        String addons,
                                        String ref,
                                        String env,
                                        String digest,
                                        String extractRef,
                                        String cleanRef,
                                        String introRef) {
        Vector elems = new Vector();
        queryTelemsByInterKey2(elems, addons);
        collectHierarchy(elems, coll, ref, env, digest, extractRef, cleanRef, introRef);
        return coll.size();
    }

    /**
     * Same argument shift as collectByArmKey, listing by INTERKEY3.
     */
    public final int collectByInterKey3(Vector coll,
                                        String addons,
                                        String ref,
                                        String env,
                                        String digest,
                                        String extractRef,
                                        String cleanRef,
                                        String introRef) {
        Vector elems = new Vector();
        queryTelemsByInterKey3(elems, addons);
        collectHierarchy(elems, coll, ref, env, digest, extractRef, cleanRef, introRef);
        return coll.size();
    }

    /**
     * Same argument shift as collectByArmKey, listing by INTERKEY4.
     */
    public final int collectByInterKey4(Vector coll,
                                        String addons,
                                        String ref,
                                        String env,
                                        String digest,
                                        String extractRef,
                                        String cleanRef,
                                        String introRef) {
        Vector elems = new Vector();
        queryTelemsByInterKey4(elems, addons);
        collectHierarchy(elems, coll, ref, env, digest, extractRef, cleanRef, introRef);
        return coll.size();
    }

    /**
     * Same argument shift as collectByArmKey, listing by INTERKEY5.
     */
    public final int collectByInterKey5(Vector coll,
                                        String addons,
                                        String ref,
                                        String env,
                                        String digest,
                                        String extractRef,
                                        String cleanRef,
                                        String introRef) {
        Vector elems = new Vector();
        queryTelemsByInterKey5(elems, addons);
        collectHierarchy(elems, coll, ref, env, digest, extractRef, cleanRef, introRef);
        return coll.size();
    }

    /**
     * Same argument shift as collectByArmKey, listing by INTERKEY6.
     */
    public final int collectByInterKey6(Vector coll,
                                        String addons,
                                        String ref,
                                        String env,
                                        String digest,
                                        String extractRef,
                                        String cleanRef,
                                        String introRef) {
        Vector elems = new Vector();
        queryTelemsByInterKey6(elems, addons);
        collectHierarchy(elems, coll, ref, env, digest, extractRef, cleanRef, introRef);
        return coll.size();
    }

    /**
     * Same argument shift as collectByArmKey, listing by INTERKEY7.
     */
    public final int collectByInterKey7(Vector coll,
                                        String addons,
                                        String ref,
                                        String env,
                                        String digest,
                                        String extractRef,
                                        String cleanRef,
                                        String introRef) {
        Vector elems = new Vector();
        queryTelemsByInterKey7(elems, addons);
        collectHierarchy(elems, coll, ref, env, digest, extractRef, cleanRef, introRef);
        return coll.size();
    }

    /**
     * Same argument shift as collectByArmKey, listing by INTERKEY8. As in the others, the count
     * returned is coll's total size.
     */
    public final int collectByInterKey8(Vector coll,
                                        String addons,
                                        String ref,
                                        String env,
                                        String digest,
                                        String extractRef,
                                        String cleanRef,
                                        String introRef) {
        Vector elems = new Vector();
        queryTelemsByInterKey8(elems, addons);
        collectHierarchy(elems, coll, ref, env, digest, extractRef, cleanRef, introRef);
        return coll.size();
    }

    /**
     * Same join and mapping as queryTelemsBySalleKey, filtered on HIERAR.FOLDKEY.
     */
    public final int queryTelemsByFoldKey(Vector coll,
                                        String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.FOLDKEY= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Loads element rows linked through ADMBOX rows with the given NAME and FIRSTNAME and a TYPE
     * above a bound value, then keeps only rows whose remark sorts after headRef.
     */
    public final int queryTelemsByAdmBox(Vector coll,
                                          String key,
                                          String wsdlref,
                                          String headRef) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("ADMBOX ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("ADMBOX.NAME= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("ADMBOX.FIRSTNAME = ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("ADMBOX.TYPE > ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TELEM.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("ADMBOX.ELEMKEY) ");
        String sql = recupOne.toString();
        DepartmentUserBean bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            stmt.setString(2, wsdlref);
            // The third parameter is headRef with a leading space, so headRef B binds TYPE > ' B'.
            stmt.setString(3, " " + headRef);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new DepartmentUserBean(context.connection,
                                           tablePrefix);
                bean.setSuffix(lrs.getString(1));
                bean.setRemark(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setRemark(null);
                bean.setCode(lrs.getShort(3));
                bean.setOwner(lrs.getString(4));
                if (lrs.wasNull())
                    bean.setOwner(null);
                bean.setDescription(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setDescription((String)null);
                bean.setTag(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setTag(null);
                bean.setSource(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setSource(null);
                bean.setTarget(lrs.getString(8));
                if (lrs.wasNull())
                    bean.setTarget(null);
                bean.setNote(lrs.getString(9));
                if (lrs.wasNull())
                    bean.setNote(null);
                bean.setLength(lrs.getInt(10));
                bean.setPrefix(lrs.getString(11));
                if (lrs.wasNull())
                    bean.setPrefix(null);
                bean.setAlias(lrs.getString(12));
                if (lrs.wasNull())
                    bean.setAlias(null);
                bean.setCategory(lrs.getString(13));
                if (lrs.wasNull())
                    bean.setCategory(null);
                bean.setLabel(lrs.getString(14));
                if (lrs.wasNull())
                    bean.setLabel((String)null);

                // Only rows whose TELEM column 2 (the remark) sorts strictly after headRef are
                // kept: with headRef B, remark C is kept and B is dropped. qrc counts kept rows
                // only, though a bean is built for every row.
                if (lrs.getString(2).compareTo(headRef) > 0) {
                    coll.addElement(bean);
                    qrc++;
                }
                next = lrs.next();
            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Telem",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    // Hierarchy rows modified since the given date

    public final int queryHierarchyBySalleKeySince(Vector coll,
                                            String qrc2,
                                            java.sql.Date date3,
                                            String headRef) {

        int ec = 0;

        // Builds WHERE SALLEKEY ='<qrc2>' AND MODIF >=<date>. qrc2 goes between the quotes as
        // given, and the date is appended without quotes, so formatDate's text must already be
        // valid SQL.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE SALLEKEY ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // headRef is queryHierarchy's message key, so a failure shows that message instead of an
        // error dialog.
        ec = queryHierarchy (coll, from, headRef);
        return ec;
    }

    public final int queryHierarchyByArmKeySince(Vector coll,
                                                  String qrc2,
                                                  java.sql.Date date3,
                                                  String docFile) {

        int ec = 0;

        // Same shape filtered on ARMKEY: for qrc2 A1, the clause is WHERE ARMKEY ='A1' AND MODIF
        // >= followed by formatDate's text.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE ARMKEY ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // docFile serves as the failure message key.
        ec = queryHierarchy (coll, from, docFile);
        return ec;
    }

    public final int queryHierarchyByDosKeySince(Vector coll,
                                               String qrc2,
                                               java.sql.Date date3,
                                               String headRef) {

        int ec = 0;

        // Same clause shape filtered on DOSKEY.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE DOSKEY ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // headRef again serves as the failure message key, not as a filter.
        ec = queryHierarchy (coll, from, headRef);
        return ec;
    }

    public final int queryHierarchyByClasKeySince(Vector coll,
                                                String qrc2,
                                                java.sql.Date date3,
                                                String base2) {

        int ec = 0;

        // Same clause shape filtered on CLASKEY.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE CLASKEY ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // base2 is the failure message key.
        ec = queryHierarchy (coll, from, base2);
        return ec;
    }

    public final int queryHierarchyByInterKey1Since(Vector coll,
                                                    String qrc2,
                                                    java.sql.Date date3,
                                                    String dbp) {

        int ec = 0;

        // Same clause shape filtered on INTERKEY1.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY1 ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // dbp is the failure message key.
        ec = queryHierarchy (coll, from, dbp);
        return ec;
    }

    public final int queryHierarchyByInterKey2Since(Vector coll,
                                                    String qrc2,
                                                    java.sql.Date date3,
                                                    String owr) {

        int ec = 0;

        // Same clause shape filtered on INTERKEY2.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY2 ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // owr is the failure message key.
        ec = queryHierarchy (coll, from, owr);
        return ec;
    }

    public final int queryHierarchyByInterKey3Since(Vector coll,
                                                    String qrc2,
                                                    java.sql.Date date3,
                                                    String dbcp) {

        int ec = 0;

        // Same clause shape filtered on INTERKEY3.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY3 ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // dbcp is the failure message key.
        ec = queryHierarchy (coll, from, dbcp);
        return ec;
    }

    public final int queryHierarchyByInterKey4Since(Vector coll,
                                                    String qrc2,
                                                    java.sql.Date date3,
                                                    String dex) {

        int ec = 0;

        // Same clause shape filtered on INTERKEY4.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY4 ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // dex is the failure message key.
        ec = queryHierarchy (coll, from, dex);
        return ec;
    }

    public final int queryHierarchyByInterKey5Since(Vector coll,
                                                    String qrc2,
                                                    java.sql.Date date3,
                                                    String dbct) {

        int ec = 0;

        // Same clause shape filtered on INTERKEY5.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY5 ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // dbct is the failure message key.
        ec = queryHierarchy (coll, from, dbct);
        return ec;
    }

    public final int queryHierarchyByInterKey6Since(Vector coll,
                                                    String qrc2,
                                                    java.sql.Date date3,
                                                    String dindex) {

        int ec = 0;

        // Same clause shape filtered on INTERKEY6.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY6 ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // dindex is the failure message key.
        ec = queryHierarchy (coll, from, dindex);
        return ec;
    }

    public final int queryHierarchyByInterKey7Since(Vector coll,
                                                    String qrc2,
                                                    java.sql.Date date3,
                                                    String dindex) {

        int ec = 0;

        // Same clause shape filtered on INTERKEY7.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY7 ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // dindex is the failure message key here too.
        ec = queryHierarchy (coll, from, dindex);
        return ec;
    }

    public final int queryHierarchyByInterKey8Since(Vector coll,
                                                    String qrc2,
                                                    java.sql.Date date3,
                                                    String dindex) {

        int ec = 0;

        // Same clause shape filtered on INTERKEY8.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY8 ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // dindex is the failure message key.
        ec = queryHierarchy (coll, from, dindex);
        return ec;
    }

    public final int queryHierarchyByFoldKeySince(Vector coll,
                                                 String qrc2,
                                                 java.sql.Date date3,
                                                 String dbcm) {

        int ec = 0;

        // Same clause shape filtered on FOLDKEY.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE FOLDKEY ='");
        tmp.append(qrc2);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND MODIF >=");
        tmp.append(AppUtil.settings.formatDate (date3));
        from = tmp.toString();

        // dbcm is the failure message key.
        ec = queryHierarchy (coll, from, dbcm);
        return ec;
    }

    // Hierarchy rows whose state differs from the given one

    public final int queryHierarchyBySalleKeyNotInState(Vector coll,
                                          String qrc2,
                                          String headRef) {

        int ec = 0;

        // Builds WHERE SALLEKEY ='k' AND ETAT !='s' with both values escaped, so state O'K becomes
        // 'O''K'. Rows whose ETAT is NULL fail the != test in SQL and are not returned.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE SALLEKEY ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        // A null message key makes failures show as error dialogs.
        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    public final int queryHierarchyByArmKeyNotInState(Vector coll,
                                             String qrc2,
                                             String headRef) {

        int ec = 0;

        // Same not-in-state clause keyed on ARMKEY, both values escaped.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE ARMKEY ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    public final int queryHierarchyByDosKeyNotInState(Vector coll,
                                          String qrc2,
                                          String headRef) {

        int ec = 0;

        // Same not-in-state clause keyed on DOSKEY.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE DOSKEY ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    public final int queryHierarchyByClasKeyNotInState(Vector coll,
                                           String qrc2,
                                           String headRef) {

        int ec = 0;

        // Same not-in-state clause keyed on CLASKEY.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE CLASKEY ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    public final int queryHierarchyByInterKey1NotInState(Vector coll,
                                               String qrc2,
                                               String headRef) {

        int ec = 0;

        // Same not-in-state clause keyed on INTERKEY1.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY1 ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    public final int queryHierarchyByInterKey2NotInState(Vector coll,
                                               String qrc2,
                                               String headRef) {

        int ec = 0;

        // Same not-in-state clause keyed on INTERKEY2.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY2 ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    public final int queryHierarchyByInterKey3NotInState(Vector coll,
                                               String qrc2,
                                               String headRef) {

        int ec = 0;

        // Same not-in-state clause keyed on INTERKEY3.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY3 ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    public final int queryHierarchyByInterKey4NotInState(Vector coll,
                                               String qrc2,
                                               String headRef) {

        int ec = 0;

        // Same not-in-state clause keyed on INTERKEY4.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY4 ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    public final int queryHierarchyByInterKey5NotInState(Vector coll,
                                               String qrc2,
                                               String headRef) {

        int ec = 0;

        // Same not-in-state clause keyed on INTERKEY5.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY5 ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    public final int queryHierarchyByInterKey6NotInState(Vector coll,
                                               String qrc2,
                                               String headRef) {

        int ec = 0;

        // Same not-in-state clause keyed on INTERKEY6.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY6 ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    public final int queryHierarchyByInterKey7NotInState(Vector coll,
                                               String qrc2,
                                               String headRef) {

        int ec = 0;

        // Same not-in-state clause keyed on INTERKEY7.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY7 ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    public final int queryHierarchyByInterKey8NotInState(Vector coll,
                                               String qrc2,
                                               String headRef) {

        int ec = 0;

        // Same not-in-state clause keyed on INTERKEY8.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE INTERKEY8 ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    public final int queryHierarchyByFoldKeyNotInState(Vector coll,
                                            String qrc2,
                                            String headRef) {

        int ec = 0;

        // Same not-in-state clause keyed on FOLDKEY.
        StringBuffer tmp = new StringBuffer();
        tmp.append ("WHERE FOLDKEY ='");
        tmp.append(quoteSql(qrc2));
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' AND ETAT !='");
        tmp.append(quoteSql(headRef));
        tmp.append("'");
        from = tmp.toString();

        ec = queryHierarchy (coll, from, null);
        return ec;
    }

    /**
     * Renumbers the children of parent headRef in their CHILNB order. The rows are loaded sorted
     * by CHILNB, and reindexHierarchy sets each sequence to its position, so three children become
     * 0, 1 and 2.
     */
    public final int renumberChildren(Vector coll,
                                     String headRef) {
        int qrc = 0;

        StringBuffer tmp = new StringBuffer();
        tmp.append("WHERE  PAREKEY = '");
        tmp.append(headRef);
        String from = tmp.toString();
        tmp =  new StringBuffer();
        tmp.append(from);
        tmp.append("' ORDER BY CHILNB");
        from = tmp.toString();

        qrc =
            reindexHierarchy(coll, from);
        return qrc;
    }

    /**
     * Lists file names over the given session's connection, one page at a time; the return value
     * is the number of names added.
     */
    public final int queryFileNames(Vector coll,
                                    DbSession session) {

        int row = 0;

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("filedb.filename FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("filedb ");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        // The file row with primkey 0000000001 is left out of the list.
        recupOne.append("filedb.primkey != '");
        recupOne.append("0000000001");
        recupOne.append("') ");
        String sql = recupOne.toString();
        row = 0;

        ResultSet lrs = null;
        Statement record = null;
        Connection cx = session.openConnection();

        // a full page leaves the statement open for the next fetch
        try {

            record = cx.createStatement();
            lrs = record.executeQuery(sql);
            boolean next = lrs.next();

            // Stops at the page size without calling next again. The result set stays on the last
            // row read, so fetchMoreFileNames's first next moves to the first unread row.
            while (next && row < config.getPageSize()) {
                String field = lrs.getString(1);
                coll.addElement(field);
                row++;
                if (row < config.getPageSize())
                    next = lrs.next();
            }
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Filedb",
                                     sql);
            // An exception sets row to 0, so the finally block closes everything and the caller
            // gets 0 even if some names were added.
            row = 0;
        }

        finally {
            // Fewer names than a page means the listing is complete, so everything is closed now.
            // Example with page size 50 and 120 names: this call returns 50 and keeps the result
            // set, then fetchMoreFileNames returns 50, then 20 and closes it.
            if (row < config.getPageSize()) {
                try {
                    record.close();
                    lrs.close();
                }
                catch (Exception ex) {}
            }
            else {
                pendingStatement = record;
                // No connection is kept. The statement belongs to the session's connection, so
                // closeJdbc never closes that connection.
                pendingConnection = null;
                pendingResultSet = lrs;
            }

        }
        return row;
    }

    /**
     * Replaces coll's contents with the next page of names from the pending result set, and
     * returns 0 when nothing is pending.
     */
    public final int fetchMoreFileNames(Vector coll
                                       ) {

        int qrc = 0;

        coll.removeAllElements();

        try {

            if (pendingResultSet != null) {
                boolean next = pendingResultSet.next();
                while (next && qrc < config.getPageSize()) {
                    String field = pendingResultSet.getString(1);
                    coll.addElement(field);
                    qrc++;
                    if (qrc < config.getPageSize())
                        next = pendingResultSet.next();
                }
            }

        }
        catch (Exception e) {
            // On an exception the names read so far stay in coll and are counted.
            Messages.reportException(e,
                                     "Filedbex",
                                     e.getMessage());
        }

        // A short page, including 0, ends the listing and releases all pending objects. The
        // pending fields are shared with queryWithDriver, so this continues whichever raw listing
        // was opened last.
        if (qrc < config.getPageSize()) {
            closeJdbc();
        }
        return qrc;
    }

    /**
     * Loads the tasks linked to element key through TASKELEM, using SELECT p.TASK.* FROM
     * p.TASKELEM, p.TASK WHERE (p.TASKELEM.ELEMKEY= ? AND p.TASK.PRIMKEY = p.TASKELEM.TASKKEY).
     */
    public final int queryTasksForElement(Vector coll,
                                       String key) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT ");
        recupOne.append(tablePrefix);
        recupOne.append("TASK.* FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("TASKELEM ,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("TASK ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (");
        recupOne.append(tablePrefix);
        recupOne.append("TASKELEM.ELEMKEY= ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" AND ");
        recupOne.append(tablePrefix);
        recupOne.append("TASK.PRIMKEY = ");
        recupOne.append(tablePrefix);
        recupOne.append("TASKELEM.TASKKEY) ");
        String sql = recupOne.toString();
        RecordWrapper6 bean = null;
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;

        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            stmt = cx.prepareStatement(sql);
            stmt.setString(1, key);
            lrs = stmt.executeQuery();

            boolean next = lrs.next();

            while (next) {
                bean =
                    new RecordWrapper6(context.connection, tablePrefix);
                // Columns are read by position from TASK.*: 1 state code, 2 schema name, 3 start
                // date, 4 end date, 5 type name, 6 state name, 7 type code. Dates come back as
                // java.sql.Date, and NULL becomes null.
                bean.setStateCode(lrs.getString(1));
                bean.setSchemaName(lrs.getString(2));
                if (lrs.wasNull())
                    bean.setSchemaName( (String) null);
                bean.setStartDate(lrs.getDate(3));
                if (lrs.wasNull())
                    bean.setStartDate( (Date) null);
                bean.setEndDate(lrs.getDate(4));
                if (lrs.wasNull())
                    bean.setEndDate( (Date) null);
                bean.setTypeName(lrs.getString(5));
                if (lrs.wasNull())
                    bean.setTypeName(null);
                bean.setStateName(lrs.getString(6));
                if (lrs.wasNull())
                    bean.setStateName( (String) null);
                bean.setTypeCode(lrs.getString(7));
                if (lrs.wasNull())
                    bean.setTypeCode(null);


                coll.addElement(bean);
                qrc++;
                next = lrs.next();

            }
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "Task",
                                     sql);
            qrc = 0;
        }
        return qrc;
    }

    /**
     * Access rights of one element, escaped. Quantity 0 means the cursor is released after one
     * fill.
     */
    public final int queryAccessRightsByElement(Vector coll,
                                             String atype) {

        StringBuffer lstr = new StringBuffer();
        lstr.append("WHERE ELEMKEY ='");
        lstr.append(quoteSql(atype));
        lstr.append("'");
        String from = lstr.toString();

        int qrc =
            queryAccessRightsList(coll,
                                  from,
                                  0);
        return qrc;
    }

    /**
     * Query-table rows matching both NAME and FIRSTNAME, each escaped.
     */
    public final int queryTQueriesByName(Vector coll,
                                       String key,
                                       String zap) {

        StringBuffer lstr = new StringBuffer();
        lstr.append("WHERE NAME ='");
        lstr.append(quoteSql(key));
        lstr.append("' AND FIRSTNAME ='");
        lstr.append(quoteSql(zap));
        lstr.append("'");
        String from = lstr.toString();
        int qrc =
            queryTables(coll, from);
        return qrc;
    }

    /**
     * People whose NAME starts with key's first character, sorted: key Smith gives WHERE NAME LIKE
     * 'S%' ORDER BY NAME. An empty key makes substring throw StringIndexOutOfBoundsException.
     */
    public final int queryPersonsByInitial(Vector coll,
                                           String key) {
        StringBuffer str = new StringBuffer();
        str.append("'");
        str.append(key.substring(0, 1));
        String rfrom = str.toString();

        str = new StringBuffer();
        str.append(rfrom);
        str.append("%'");
        String lfrom = str.toString();
        StringBuffer lstr = new StringBuffer();
        lstr.append("WHERE NAME LIKE ");
        lstr.append(lfrom);
        lstr.append(" ORDER BY NAME");
        String from = lstr.toString();
        int qrc =
            queryPersons(coll,
                         from,
                         config.getPageSize());
        return qrc;
    }

    /**
     * People of one COMPANY. Passing one less than the page size keeps queryPersons on the default
     * connection.
     */
    public final int queryPersonsByCompany(Vector coll,
                                           String key) {

        StringBuffer lstr = new StringBuffer();
        lstr.append("WHERE COMPANY='");
        lstr.append(key);
        lstr.append("'");
        String from = lstr.toString();
        int qrc =
            queryPersons(coll,
                         from,
                         config.getPageSize() - 1);
        return qrc;
    }

    /**
     * User configs of one CONFIGNAME with full paging, so fetchMoreUserConfigs can continue a full
     * first page.
     */
    public final int queryUserConfigsByConfigName(Vector coll,
                                            String key) {

        StringBuffer lstr;
        lstr = new StringBuffer();
        lstr.append("WHERE CONFIGNAME= '");
        lstr.append(key);
        lstr.append("'");
        String from = lstr.toString();
        int qrc =
            queryUserConfigs(coll,
                             from,
                             config.getPageSize());
        return qrc;
    }

    /**
     * Matches TYP, or FIRSTNAME and NAME together: WHERE TYP = 't' OR ( FIRSTNAME='z' AND NAME =
     * 'n'). The full page size lets the cursor stay open for fetchMoreAccessRights.
     */
    public final int queryAccessRightsByTypeOrName(Vector coll,
                                                   String zap,
                                                   String name,
                                                   String type) {

        StringBuffer lstr;
        lstr = new StringBuffer();
        lstr.append("WHERE TYP = '");
        lstr.append(quoteSql(type));
        lstr.append("' OR ( FIRSTNAME='");
        lstr.append(quoteSql(zap));
        lstr.append("' AND NAME = '");
        lstr.append(quoteSql(name));
        lstr.append("')");
        String from = lstr.toString();
        int qrc =
            queryAccessRightsList(coll,
                                  from,
                                  config.getPageSize());
        return qrc;
    }

    /**
     * Exact FIRSTNAME and NAME match with quantity 0, so no cursor is kept.
     */
    public final int queryAccessRightsByName(Vector coll,
                                             String zap,
                                             String name) {

        StringBuffer lstr;
        lstr = new StringBuffer();
        lstr.append("WHERE FIRSTNAME='");
        lstr.append(quoteSql(zap));
        lstr.append("' AND NAME = '");
        lstr.append(quoteSql(name));
        lstr.append("'");
        String from = lstr.toString();
        int qrc =
            queryAccessRightsList(coll,
                                  from,
                                  0);
        return qrc;
    }

    /**
     * NAME prefix match within one COD. quoteSql leaves % and _ as they are, so they still act as
     * LIKE wildcards: name A_ matches AB1 and AC2.
     */
    public final int queryAccessRightsByCodeAndName(Vector coll,
                                                    String type,
                                                    String name) {

        StringBuffer lstr;
        lstr = new StringBuffer();
        lstr.append("WHERE COD = '");
        lstr.append(quoteSql(type));
        lstr.append("' AND NAME LIKE '");
        lstr.append(quoteSql(name));
        lstr.append("%'");
        String from = lstr.toString();
        int qrc =
            queryAccessRightsList(coll,
                                  from,
                                  config.getPageSize());
        return qrc;
    }

    /**
     * All four conditions must hold; the parentheses change nothing, since every join is AND.
     */
    public final int queryAccessRightsByCodeNameAndType(Vector coll,
                                             String zap,
                                             String key,
                                             String key2,
                                             String type) {

        StringBuffer lstr;
        lstr = new StringBuffer();
        lstr.append("WHERE COD = '");
        lstr.append(quoteSql(key2));
        lstr.append("' AND ( FIRSTNAME = '");
        lstr.append(quoteSql(zap));
        lstr.append("' AND NAME = '");
        lstr.append(quoteSql(key));
        lstr.append("' AND TYP = '");
        lstr.append(quoteSql(type));
        lstr.append("')");
        String from = lstr.toString();
        int qrc =
            queryAccessRightsList(coll,
                                  from,
                                  config.getPageSize());
        return qrc;
    }

    /**
     * Builds WHERE PRIMKEY IN ( 'A','B','C') from each ProgramBean's access key in coll2, then
     * loads those elements with quantity 0. An empty coll2 returns -1 without a query, and any
     * element that is not a ProgramBean throws ClassCastException.
     */
    public final int queryTelemsByKeys(Vector coll,
                                          Vector coll2) {

        int qrc = -1;
        String prglist = "WHERE PRIMKEY IN ( '";
        int i = 0;


        if ( (i = coll2.size()) > 0) {
            ProgramBean bean = (ProgramBean)coll2.elementAt(0);
            // The first key has no separator in front; each later key is preceded by a comma
            // between closing and opening quotes.
            prglist += bean.getAccessKey();
            for (int j = 1; j < i; j++) {
                bean = (ProgramBean)coll2.elementAt(j);
                prglist += "'";
                prglist += ",";
                prglist += "'";
                prglist += bean.getAccessKey();
            }
            prglist += "'";
            prglist += ")";
            qrc =
                queryElems(coll,
                           prglist,
                           0);
        }
        else
            qrc = -1;

        return qrc;
    }

    /**
     * Builds the list the same way as queryTelemsByKeys, restricted to COD tkey (escaped) and
     * matched on ELEMKEY. The access keys go in as given.
     */
    public final int queryAccessRightsByKeys(Vector coll,
                                                 Vector coll2,
                                                 String tkey) {

        int qrc = -1;
        StringBuffer str = new StringBuffer();
        str.append("WHERE COD='");
        str.append(quoteSql(tkey));
        str.append("' AND ELEMKEY IN ( '");
        String prglist = str.toString();
        int i = 0;

        if ( (i = coll2.size()) > 0) {
            ProgramBean bean = (ProgramBean)coll2.elementAt(0);
            prglist += bean.getAccessKey();
            for (int j = 1; j < i; j++) {
                bean = (ProgramBean)coll2.elementAt(j);
                prglist += "'";
                prglist += ",";
                prglist += "'";
                prglist += bean.getAccessKey();
            }
            prglist += "'";
            prglist += ")";
            str = new StringBuffer();
            str.append(prglist);
            String from = str.toString();
            qrc =
                queryAccessRightsList(coll,
                                      from,
                                      0);
        }
        else
            qrc = -1;

        return qrc;
    }

    /**
     * One element within one COD, both values escaped, quantity 0.
     */
    public final int queryAccessRightsByCodeAndElement(Vector coll,
                                                    String type,
                                                    String tkey) {

        StringBuffer lstr = new StringBuffer();
        lstr.append("WHERE COD='");
        lstr.append(quoteSql(tkey));
        lstr.append("' AND ELEMKEY = '");
        lstr.append(quoteSql(type));
        lstr.append("'");
        String from = lstr.toString();
        int qrc =
            queryAccessRightsList(coll,
                                  from,
                                  0);
        return qrc;
    }

    /**
     * Distinct configuration names from PRGNAME, read over a separate DriverManager connection
     * built from the pool's driver, URL, user and password. A full page keeps that connection open
     * for fetchMoreConfigNames.
     */
    public final int queryConfigNames(Vector coll
                                     ) {
        int qrc;

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT DISTINCT CONFIGNAME FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("PRGNAME");
        String sql = recupOne.toString();

        qrc = queryWithDriver(coll,
                              sql,
                              config.getDriverName(),
                              config.getUrl(),
                              config.getUser(),
                              config.getPassword());
        return qrc;
    }

    /**
     * Access rights matching FIRSTNAME, NAME and ELEMKEY together, with quantity 0.
     */
    public final int queryAccessRightsByNameAndElement(Vector coll,
                                                    String zap,
                                                    String name,
                                                    String type) {

        StringBuffer lstr = new StringBuffer();
        lstr.append("WHERE FIRSTNAME='");
        lstr.append(quoteSql(zap));
        lstr.append("' AND NAME = '");
        lstr.append(quoteSql(name));
        lstr.append("' AND ELEMKEY = '");
        lstr.append(quoteSql(type));
        lstr.append("'");
        String from = lstr.toString();
        int qrc =
            queryAccessRightsList(coll,
                                  from,
                                  0);
        return qrc;
    }

    /**
     * Chooses between the SQL join and the Llink procedure by the stored-procedure switch. status
     * is passed on as the COD argument, and description is copied into every bean's alias.
     */
    public final int queryLinks(Vector coll,
                                String key,
                                String status,
                                String description) {
        int qrc = 0;

        if (!config.useStoredProcedures())
            qrc =
                queryAccessRightsSql(coll,
                                     key,
                                     status,
                                     description);
        else
            qrc =
                queryAccessRightsProc(coll,
                                      key,
                                      status,
                                      description);
        return qrc;
    }

    /**
     * Links from an access key to hierarchy rows. TACCES rows with ACCKEY = key join HIERAR on
     * ELEMKEY, and each HIERAR SALLEKEY must match an ACCESRIGHT row with COD = type.
     */
    public final int queryAccessRightsSql(Vector coll,
                                          String key,
                                          String type,
                                          String owner) {

        StringBuffer recupOne = new StringBuffer();
        recupOne.append("SELECT A.SALLEKEY, B.PRIMKEY,C.NAME,C.FIRSTNAME FROM ");
        recupOne.append(tablePrefix);
        recupOne.append("HIERAR A,");
        String recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("TACCES B, ");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(tablePrefix);
        recupOne.append("ACCESRIGHT C");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(" WHERE (B.ACCKEY = ?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(") AND (B.PRIMKEY=A.ELEMKEY) AND (A.SALLEKEY=C.ELEMKEY) AND (C.COD=?");
        recupTwo = recupOne.toString();
        recupOne = new StringBuffer();
        recupOne.append(recupTwo);
        recupOne.append(")");
        String sql = recupOne.toString();
        int qrc = 0;
        ResultSet lrs = null;
        PreparedStatement record = null;
        Connection cx = null;
        try {
            DbAccess ba = config;
            cx = ba.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            config.getSchemaPrefix());
            return qrc;
        }

        try {
            record = cx.prepareStatement(sql);
            record.setString(1, key);
            record.setString(2, type);
            lrs = record.executeQuery();

            boolean next = lrs.next();
            QueryRecordBean bean;

            while (next) {
                bean =
                    new QueryRecordBean(context.connection,
                                        tablePrefix);
                // Mapping: SALLEKEY to description, PRIMKEY to title, NAME to label, FIRSTNAME to
                // comment. The alias is owner for every row, and the note is the LINKFR message
                // text.
                bean.setDescription(lrs.getString(1));
                bean.setTitle(lrs.getString(2));
                bean.setLabel(lrs.getString(3));
                bean.setComment(lrs.getString(4));
                bean.setAlias(owner);
                bean.setNote(Messages.messages.getMessage("LINKFR"));

                coll.addElement(bean);
                qrc++;
                next = lrs.next();
            }
        }

        catch (Exception e) {
            Messages.reportException(e,
                                     "PRGTABLE",
                                     sql);
            qrc = 0;
        }
        // Closing runs on every path. If the statement was never prepared, close throws and the
        // empty catch absorbs it.
        try {
            record.close();
            lrs.close();
        }
        catch (Exception e) {}
        return qrc;
    }

    /**
     * Calls the stored procedure, for example Call APP.Llink(?,?,?) for prefix APP., passing key,
     * type and the prefix itself. Rows map exactly as in queryAccessRightsSql.
     */
    public final int queryAccessRightsProc(Vector coll,
                                           String key,
                                           String type,
                                           String owner) {

        String sql;
        ResultSet rs = null;
        int qrc = 0;
        CallableStatement cs = null;

        try {
            DbAccess ba = config;
            sql = "Llink";
            StringBuffer str = new StringBuffer();
            str.append("Call ");
            str.append(tablePrefix);
            str.append(sql);
            str.append("(?,?,?) ");
            sql = str.toString();
            cs = ba.getSession().openConnection().prepareCall(sql);

            cs.setString(1, key);
            cs.setString(2, type);
            cs.setString(3, tablePrefix);
            // If execute reports no result set, rs stays null, and rs.next() throws into the
            // catch, which reports DBERROR and returns 0.
            if (cs.execute())
                rs = cs.getResultSet();
            QueryRecordBean bean;

            boolean next = rs.next();

            while (next) {
                bean =
                    new QueryRecordBean(context.connection,
                                        tablePrefix);
                bean.setDescription(rs.getString(1));
                bean.setTitle(rs.getString(2));
                bean.setLabel(rs.getString(3));
                bean.setComment(rs.getString(4));
                bean.setAlias(owner);
                bean.setNote(Messages.messages.getMessage("LINKFR"));

                coll.addElement(bean);
                qrc++;
                next = rs.next();
            }
        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "DBERROR",
                                     e.getMessage());
            qrc = 0;
        }

        try {
            cs.close();
            rs.close();
        }
        catch (Exception e) {}
        return qrc;
    }

    /**
     * Licence keys of one TYPE with the caller's batch size. A value at or above the page size
     * takes a pooled session and can leave the cursor open for runOp98.
     */
    public final int runOp85(Vector coll,
                                        String key,
                                        int zero) {
        int qrc = 0;
        StringBuffer str = new StringBuffer();
        str.append("WHERE TYPE = '");
        str.append(key);
        str.append("'");
        String from = str.toString();
        qrc =
            queryLicKeys(coll,
                         from,
                         zero);
        return qrc;
    }

    /**
     * Licence keys of one TYPE whose RELEASE is at or above saveit. RELEASE is backquoted because
     * it is a reserved word in MySQL.
     */
    public final int runOp86(Vector coll,
                                           String longnumb,
                                           String saveit,
                                           int doit) {
        int qrc = 0;
        StringBuffer str = new StringBuffer();
        str.append("WHERE TYPE = '");
        str.append(longnumb);
        str.append("' AND `RELEASE` >= '");
        str.append(saveit);
        str.append("'");
        String from = str.toString();
        qrc =
            queryLicKeys(coll,
                         from,
                         doit);
        return qrc;
    }

    /**
     * User configs whose NAME starts with key, escaped; LIKE wildcards inside key still apply.
     */
    public final int queryUserConfigsByNamePrefix(Vector coll,
                                                  String key) {
        int qrc = 0;
        StringBuffer str = new StringBuffer();
        str.append("WHERE NAME LIKE '");
        str.append(quoteSql(key));
        str.append("%'");
        String from = str.toString();
        qrc =
            queryUserConfigs(coll,
                             from,
                             config.getPageSize());
        return qrc;
    }

    /**
     * User configs with EDITION = key, or with RELEASE below one but not equal to zap, and in
     * either case a NAME starting with name. The outer parentheses make the name prefix apply to
     * both alternatives.
     */
    public final int runOp88(Vector coll,
                                               String key,
                                               String one,
                                               String zap,
                                               String name,
                                               int doit) {
        int qrc = 0;
        StringBuffer str = new StringBuffer();
        str.append("WHERE ( EDITION = '");
        str.append(key);
        str.append("' OR (`RELEASE` < '");
        str.append(one);
        str.append("' AND `RELEASE` !='");
        str.append(zap);
        str.append("') )");
        str.append(" AND NAME LIKE '");
        str.append(name);
        str.append("%'");
        String from = str.toString();
        qrc =
            queryUserConfigs(coll,
                             from,
                             doit);
        return qrc;
    }

    /**
     * Same pooled-session rule as queryPersons. errvis false means open and fill failures show no
     * dialog and return -1.
     */
    public final int queryLicKeys(Vector coll,
                                  String from,
                                  int quantity) {

        int runMode2 = -1;


        KeyCursor query = null;
        if (quantity < config.getPageSize())
            query = new KeyCursor();
        else {
            runMode2 = AppUtil.settings.allocateSession();
            if (runMode2 == -1) {
                Messages.showMessage(null,
                                     true,
                                     "PRODUCT",
                                     "NOFREECONNECT",
                                     "",
                                     "ERROR");
                return -1;
            }
            DbSession cnx =
                AppUtil.settings.getSessionAt(runMode2);
            query = new KeyCursor(cnx.connection);
        }
        int qrc =
            executeQuery(coll,
                         query,
                         from,
                         "Lickey query ",
                         false,
                         quantity,
                         runMode2);
        MailEntry.wrapEntries(coll,
                              DatabaseVendor.mysql);
        return qrc;
    }

    /**
     * True when at least one licence key has GLOBALKEY equal to labelOne. A failed query (-1) and
     * zero rows both give false. The rows go into a Vector that is then discarded.
     */
    public final boolean hasValue(String labelOne) {
        int qrc = 0;
        StringBuffer str = new StringBuffer();
        str.append("WHERE GLOBALKEY = '");
        str.append(labelOne);
        str.append("'");
        String from = str.toString();
        qrc =
            queryLicKeys(new Vector(), from, 0);
        if (qrc < 1)
            return false;
        else
            return true;
    }

    /**
     * COUNT(*) of licence keys with ORIGINKEY key and TYPE desc, both bound. The count comes back
     * as the first column's text, such as 3, or as an empty string when the query fails.
     */
    public final String buildKey(String key,
                                 String desc) {
        String inword = null;
        StringBuffer str = new StringBuffer();
        str.append("SELECT COUNT(*) FROM ");
        str.append(tablePrefix);
        str.append("LICKEY WHERE ORIGINKEY = ?");
        str.append(" AND TYPE = ?");
        String sql = str.toString();
        inword =
            executeScalarQuery(sql,
                               new String[] {key, desc},
                               config.getSchemaPrefix());
        return inword;
    }

    /**
     * COUNT(*) of licence keys of one bound TYPE, returned as text.
     */
    public final String formatValue(String label) {
        String inword = null;
        String sql = "";
        StringBuffer str = new StringBuffer();
        str.append("SELECT COUNT(*) FROM ");
        str.append(tablePrefix);
        str.append("LICKEY WHERE TYPE = ?");
        sql = str.toString();
        inword =
            executeScalarQuery(sql,
                               new String[] {label},
                               config.getSchemaPrefix());
        return inword;
    }


    /**
     * Counts all USERCONFIG rows. The five-argument overload ignores the driver, user and password
     * it receives and uses the URL only as the text of a connection error.
     */
    public final String countUserConfigs() {
        String inword = null;
        String sql = "";
        StringBuffer str = new StringBuffer();
        str.append("SELECT COUNT(*) FROM ");
        str.append(tablePrefix);
        str.append("USERCONFIG");
        sql = str.toString();
        inword =
            executeScalarQuery(sql,
                               config.getDriverName(),
                               config.getUrl(),
                               config.getUser(),
                               config.getPassword());
        return inword;
    }

    /**
     * Counts user configs under the same edition and release rule as runOp88, without the name
     * filter. The edition key and the excluded release come from Messages and LicenseKey and are
     * written into the SQL; rangeValue is bound.
     */
    public final String trimValue(String rangeValue) {
        String inword = null;
        String sql = "";
        StringBuffer str = new StringBuffer();
        str.append("SELECT COUNT(*) FROM ");
        str.append(tablePrefix);
        str.append("USERCONFIG WHERE ( EDITION = '");
        str.append(Messages.getZeroKey());
        str.append("' OR (`RELEASE` < ?");
        str.append(" AND `RELEASE` !='");
        str.append(LicenseKey.zeroValue);
        str.append("') )");
        sql = str.toString();
        inword =
            executeScalarQuery(sql,
                               new String[] {rangeValue},
                               config.getSchemaPrefix());
        return inword;
    }

    private final String executeScalarQuery(String from,
                                            String connect,
                                            String connect2,
                                            String usr,
                                            String owner) {

        // Delegates with no parameters; connect2 is only the text of a connection error report.
        return executeScalarQuery(from, new String[0], connect2);
    }

    /**
     * Returns the first column of the first row as text. The result is an empty string when no row
     * exists or the connection or query fails, and null when that column is SQL NULL.
     */
    private final String executeScalarQuery(String from,
                                            String[] args,
                                            String connect2) {

        ResultSet lrs = null;
        PreparedStatement stmt = null;
        Connection cx = null;
        String ey = "";
        try {
            cx = config.getSession().openConnection();
        }
        catch (Exception e) {
            Messages.
            reportException(e,
                            "DATABASECONNECT",
                            connect2);
            return ey;
        }

        try {
            stmt = cx.prepareStatement(from);
            // args fill the ? markers in order, starting at index 1.
            for (int i = 0; i < args.length; i++)
                stmt.setString(i + 1, args[i]);
            lrs = stmt.executeQuery();

            if (lrs.next())
                ey = lrs.getString(1);
        }
        catch (Exception e) {
            Messages.reportException(e, "LICKEY", from);
        }

        finally {
            // The finally block closes statement and result set whenever the connection was
            // obtained. A null statement throws into the empty catch, which skips the result-set
            // close.
            try {
                stmt.close();
                lrs.close();
            }
            catch (Exception e) {}
        }


        return ey;
    }

    /**
     * Element query with the usual pooled-session rule. On the pooled path, TelemDao also gets a
     * label session's connection as its default before the query runs.
     */
    private final int queryElems(Vector coll,
                                 String from,
                                 int quantity) {
        int runMode2 = -1;

        TelemCursor query = null;
        if (quantity < config.getPageSize())
            query = new TelemCursor();
        else {
            runMode2 = AppUtil.settings.allocateSession();
            if (runMode2 == -1) {
                Messages.showMessage(null,
                                     true,
                                     "PRODUCT",
                                     "NOFREECONNECT",
                                     "",
                                     "ERROR");
                return -1;
            }
            DbSession cnx =
                AppUtil.settings.getSessionAt(runMode2);
            query = new TelemCursor(cnx.connection);
            // Set before executeQuery, so the wrapping that follows the fetch sees this default
            // connection.
            TelemDao.setDefaultConnection(AppUtil.settings.acquireLabelSession().connection);
        }
        int qrc =
            executeQuery(coll,
                         query,
                         from,
                         "Telem query ",
                         true,
                         quantity,
                         runMode2);

        AbstractRecord2.wrapAll(coll,
                         DatabaseVendor.mysql);

        return qrc;
    }

    /**
     * Access-right query with the usual pooled-session rule. A full page can leave the cursor open
     * for fetchMoreAccessRights.
     */
    private final int queryAccessRightsList(Vector coll,
                                            String from,
                                            int quantity) {

        int runMode2 = -1;

        AccessRightCursor3 query = null;
        if (quantity < config.getPageSize())
            query = new AccessRightCursor3();
        else {
            runMode2 = AppUtil.settings.allocateSession();
            if (runMode2 == -1) {
                Messages.showMessage(null,
                                     true,
                                     "PRODUCT",
                                     "NOFREECONNECT",
                                     "",
                                     "ERROR");
                return -1;
            }
            DbSession cnx =
                AppUtil.settings.getSessionAt(runMode2);
            query = new AccessRightCursor3(cnx.connection);
        }
        int qrc =
            executeQuery(coll,
                         query,
                         from,
                         "Accessright query ",
                         true,
                         quantity,
                         runMode2);
        DbItem.initTypes(coll,
                               DatabaseVendor.mysql);
        return qrc;
    }

    /**
     * Forwards to openAndFetch with the arguments reordered. Counts and -1 failures come back
     * unchanged.
     */
    private final int executeQuery(Vector coll,
                                   AbstractCursor query,
                                   String from,
                                   String notice,
                                   boolean errvis,
                                   int quantity,
                                   int runMode2) {
        int qrc = 0;

        qrc =
            openAndFetch(query,
                         from,
                         notice,
                         coll,
                         errvis,
                         quantity,
                         runMode2);

        return qrc;
    }

    // A full page keeps the cursor open for the fetchNext... methods.
    private int openAndFetch(AbstractCursor query,
                             String from,
                             String notice,
                             Vector coll,
                             boolean errvis,
                             int quantity,
                             int runMode2) {
        int qrc = 0;
        String where = null;

        try {
            // Opening is tried twice, and only a second DAException counts. The pooled session is
            // then freed, a dialog built from the first exception appears when errvis is set, and
            // -1 is returned.
            query.open2(from);
        }
        catch (DAException e) {
            try {
                query.open2(from);
            }
            catch (DAException ex) {
                where = notice + from;
                if (runMode2 != -1)
                    AppUtil.settings.freeSession(runMode2);
                if (errvis) {
                    DataException comm = new DataException(e);
                    new ErrorDialog(comm, "OPENDAT", where);
                    comm = null;
                }
                return -1;
            }
        }

        // ChildVector wraps coll, and fillVector adds up to quantity rows through it; the fill is
        // retried once as well.
        ChildVector bluev = new ChildVector(coll);
        try {
            qrc = query.fillVector(bluev,
                                   quantity);
        }
        catch (DAException e) {
            try {
                qrc = query.fillVector(bluev,
                                       quantity);
            }
            catch (DAException ex) {
                where = notice + from;
                if (runMode2 != -1)
                    AppUtil.settings.freeSession(runMode2);
                if (errvis) {
                    DataException comm = new DataException(e);
                    new ErrorDialog(comm, "FILLER", where);
                    comm = null;
                }
                // A second fill failure gives -1 and still falls through to the release below.
                qrc = -1;
            }
        }

        // Example with page size 50: quantity 50 and 50 rows keep this cursor, after closeCursor
        // has released any earlier one. 30 rows, or quantity 0, release the cursor and its session
        // now.
        if (quantity > 0 && qrc >= config.getPageSize()) {
            closeCursor();
            openAccess = query;
            openDescription = notice + from;
            openHandle = runMode2;
        }
        else {
            try {
                query.release();
                if (runMode2 != -1)
                    AppUtil.settings.releaseSession(runMode2);
            }
            catch (DAException e) {
                // A failed release still shows CLOSEDAT and releases the session; the count
                // returned is unaffected.
                DataException ex = new DataException(e);
                new ErrorDialog(ex, "CLOSEDAT", notice + from);
                if (runMode2 != -1)
                    AppUtil.settings.releaseSession(runMode2);

            }

        }

        return qrc;
    }

    /**
     * Releases the kept cursor and its pooled session, and does nothing when none is kept. If the
     * release fails, the session is still released, but openAccess keeps its reference, so the
     * next call tries the release again.
     */
    public final void closeCursor() {
        if (openAccess != null) {
            try {
                openAccess.release();
                openAccess = null;
                openDescription = "";
                if (openHandle != -1) {
                    AppUtil.settings.releaseSession(openHandle);
                    openHandle = -1;
                }
            }
            catch (DAException e) {
                DataException ex = new DataException (e);
                new ErrorDialog(ex, "CLOSEDAT", openDescription);
                ex = null;
                if (openHandle != -1) {
                    AppUtil.settings.releaseSession(openHandle);
                    openHandle = -1;
                }
            }
        }
    }

    /**
     * Fills coll with the next page from the kept cursor, or returns -1 when none is open. A short
     * page, or -1 after a second fill failure, closes the cursor. With page size 50 and 120 rows,
     * the follow-ups return 50 and then 20, and the call after that returns -1.
     */
    private int fetchNext(Vector coll
                         ) {
        int qrc = -1;
        ChildVector bluec = new ChildVector(coll);
        if (openAccess != null) {
            try {
                qrc = openAccess.fillVector(bluec,
                                            config.getPageSize());
            }
            catch (DAException e) {
                try {
                    qrc = openAccess.fillVector(bluec,
                                                config.getPageSize());
                }
                catch (DAException ex) {
                    DataException err = new DataException (ex);
                    new ErrorDialog(err, "FILLER", openDescription);
                    err = null;
                    qrc = -1;
                }
            }
            if (qrc < config.getPageSize())
                closeCursor();
        }
        return qrc;
    }

    /**
     * Continues a cursor left open by queryAccessRightsList, with post-processing only when rows
     * arrived. All cursor fetchMore methods share one openAccess, so each must follow the query
     * whose row type it post-processes.
     */
    public final int fetchMoreAccessRights(Vector coll
                                          ) {
        int qrc;

        qrc = fetchNext(coll);
        if (qrc > 0) {
            DbItem.initTypes(coll,
                                   DatabaseVendor.mysql);
        }
        return qrc;
    }

    /**
     * Follow-up page for queryItems, with the same section post-processing.
     */
    public final int fetchMoreItems(Vector coll
                                   ) {
        int qrc;

        qrc = fetchNext(coll);
        if (qrc > 0) {
            FieldSet.addSections(coll,
                                 DatabaseVendor.mysql);
        }
        return qrc;
    }

    /**
     * Follow-up page for queryLicKeys, with the same MailEntry post-processing.
     */
    public final int runOp98(Vector coll
                                     ) {
        int qrc;

        qrc = fetchNext(coll);
        if (qrc > 0) {
            MailEntry.wrapEntries(coll,
                                  DatabaseVendor.mysql);
        }
        return qrc;
    }

    /**
     * Follow-up page for queryUserConfigs and its callers.
     */
    public final int fetchMoreUserConfigs(Vector coll
                                         ) {
        int qrc;

        qrc = fetchNext(coll);
        if (qrc > 0) {
            FileStorage.registerTypes(coll,
                                 DatabaseVendor.mysql);
        }
        return qrc;
    }

    /**
     * Follow-up page for queryElems and its callers, such as queryTelemsByType.
     */
    public final int fetchMoreTelems(Vector coll
                                   ) {
        int qrc;

        qrc = fetchNext(coll);
        if (qrc > 0) {
            AbstractRecord2.wrapAll(coll,
                             DatabaseVendor.mysql);
        }
        return qrc;
    }

    /**
     * Follow-up page for queryPersons, reached through queryPersonsByInitial.
     */
    public final int fetchMorePersons(Vector coll
                                     ) {
        int qrc;

        qrc = fetchNext(coll);
        if (qrc > 0) {
            ProductBase.registerTypes(coll,
                                      DatabaseVendor.mysql);
        }
        return qrc;
    }

    /**
     * Follow-up page processed like queryUserNumbers results.
     */
    public final int fetchMoreUserNumbers(Vector coll
                                         ) {
        int qrc;

        qrc = fetchNext(coll);
        if (qrc > 0) {
            DatabaseHandler.populateTypes(coll,
                                          DatabaseVendor.mysql);
        }
        return qrc;
    }

    /**
     * Lists the first column of a raw SQL query over a new DriverManager connection. The driver
     * class named by connect is loaded first, then connect2, usr and owner open the connection. A
     * driver or connection failure is reported and returns 0.
     */
    public final int queryWithDriver(Vector bluec,
                                     String from,
                                     String connect,
                                     String connect2,
                                     String usr,
                                     String owner) {

        int qrc = 0;
        ResultSet lrs = null;
        Statement cm = null;
        Connection ct = null;
        Statement stmt = null;

        try {
            Class.forName(connect);
        }
        catch (Exception e) {
            Messages.reportException(e, "DATABASEDRIVER", connect);
            return 0;
        }

        try {

            ct = DriverManager.getConnection(connect2, usr, owner);
        }
        catch (Exception e) {
            Messages.reportException(e, "DATABASECONNECT", connect2);
            return 0;
        }

        try {
            cm = ct.createStatement();

            stmt = cm;
            String si;

            lrs = cm.executeQuery(from);

            boolean next = lrs.next();

            // Reads at most one page and does not advance past the last row kept.
            while (next && qrc < config.getPageSize()) {

                si = lrs.getString(1);
                bluec.addElement(si);
                qrc++;
                if (qrc < config.getPageSize())
                    next = lrs.next();
            }
        }
        catch (Exception e) {
            Messages.reportException(e, "PRGTABLE", from);
            qrc = 0;
        }

        finally {
            // Short page: statement, result set and connection are all closed here. Full page: the
            // previous pending listing is closed first, then these three are kept for
            // fetchMoreConfigNames.
            if (qrc < config.getPageSize()) {
                try {
                    if (stmt != null)
                        stmt.close();
                    if (lrs != null)
                        lrs.close();
                    ct.close();
                }
                catch (Exception e) {}
            }

            else {
                closeJdbc();
                pendingStatement = stmt;
                pendingConnection = ct;
                pendingResultSet = lrs;
            }
        }
        return qrc;
    }

    /**
     * Closes statement, result set and connection in that order and clears each field. The first
     * exception skips the remaining closes and leaves those fields set.
     */
    public final void closeJdbc() {
        try {
            if (pendingStatement != null) {
                pendingStatement.close();
                pendingStatement = null;
            }
            if (pendingResultSet != null) {
                pendingResultSet.close();
                pendingResultSet = null;
            }
            if (pendingConnection != null) {
                pendingConnection.close();
                pendingConnection = null;
            }
        }
        catch (Exception e) {}
    }

    /**
     * Same paging as fetchMoreFileNames over the shared pending result set. A short page also
     * closes the connection kept by queryWithDriver.
     */
    public final int fetchMoreConfigNames(Vector coll
                                   ) {

        int qrc = 0;
        coll.removeAllElements();

        try {

            if (pendingResultSet != null) {

                boolean next = pendingResultSet.next();
                while (next && qrc < config.getPageSize()) {
                    String field = pendingResultSet.getString(1);
                    coll.addElement(field);
                    qrc++;
                    if (qrc < config.getPageSize())
                        next = pendingResultSet.next();
                }
            }

        }
        catch (Exception e) {
            Messages.reportException(e,
                                     "PRGTABLE",
                                     e.getMessage());
        }

        if (qrc < config.getPageSize()) {
            closeJdbc();
        }
        return qrc;
    }

    /**
     * Elements of one Type and modest with the caller's batch size. Both values go between the
     * quotes as given, and a batch at or above the page size takes a pooled session.
     */
    public final int queryTelemsByTypeAndMode(Vector coll,
                                             String type,
                                             String modest,
                                             int quantity) {
        int qrc = 0;

        StringBuffer lstr = new StringBuffer();
        lstr.append("WHERE Type= '");
        lstr.append(type);
        lstr.append("' AND modest=");
        lstr.append("'");
        lstr.append(modest);
        lstr.append("'");
        String from = lstr.toString();
        qrc =
            queryElems(coll,
                       from,
                       quantity);


        return qrc;
    }
}
