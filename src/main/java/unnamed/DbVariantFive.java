/*
 * Builds SQL WHERE clauses and hand-written queries for many tables, runs them through cursor
 * objects and fills vectors the caller supplies. After each fill it calls a per-table class-level
 * helper with DatabaseVendor.sqlServer on the filled vector. When a query's row limit reaches the
 * pool page size, it takes a pooled session and can keep its cursor open in one shared slot
 * (activeCursor), which the fetchMore methods page through until a short page closes it. Plain
 * JDBC listings keep a Statement and ResultSet open in the open* fields in the same way, and
 * closeJdbc clears them. readFieldAlt and generateNumber advance base-36 counters stored in key
 * rows through nextCode, under a key session taken from the pool. setConnectionPool has to be
 * called before any method that touches the pool, which is most of them.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * One instance owns one main session and a single slot each for an open cursor and an open JDBC
 * result set. Starting another paged query replaces whatever the slot held before, so only one
 * paged listing of each kind can be in progress per instance.
 */
public final class DbVariantFive extends DbDriver
        implements DataOps {
    /**
     * The main session. Queries below the paging threshold run on it, and the constructor reads
     * the schema prefix from it.
     */
    private DbSession session;
    /**
     * Either empty or ending in a dot, so it can be put straight in front of a table name, as in
     * schemaPrefix + "hierar".
     */
    private String schemaPrefix;
    /**
     * Supplies page size, pooled and key sessions, lock timeout, JDBC credentials and transaction
     * calls. It stays null until setConnectionPool is called.
     */
    private DbAccess connectionPool;

    /**
     * Cursor kept open by fillCursor after its first page came back full. fetchNextRows reads
     * later pages from it, and closeCursor releases it.
     */
    private AbstractCursor activeCursor = null;
    /**
     * Label plus SQL of the open cursor, shown as the detail in error dialogs raised while paging
     * or closing.
     */
    private String activeDescription = "";
    /**
     * Pool index of the session that owns activeCursor, or -1 when the cursor runs on the main
     * session. A value of -1 means there is no pooled session to release.
     */
    private int activeConnIndex = -1;

    /**
     * Held by queryFileNames or queryViaDriver when the first page filled; fetchMoreFileNames and
     * fetchMoreConfigNames keep reading openResultSet.
     */
    private Statement openStatement = null;
    /**
     * Set only by queryViaDriver, which opened this connection itself. queryFileNames leaves it
     * null so that closeJdbc does not close a connection that belongs to a session.
     */
    private Connection openConnection = null;
    private ResultSet openResultSet = null;

    /**
     * Normalizes the prefix before storing it. null becomes "", "" stays "", "sch" becomes "sch."
     * and "sch." is kept as is, so SQL built from it never has a doubled or missing dot.
     */
    public DbVariantFive(DbSession session) {
        String schema;
        schema = session.getSchemaPrefix();
        this.session = session;
        if (schema == null)
            schemaPrefix = "";
        else if (schema.equals(""))
            schemaPrefix = schema;
        else if (!schema.endsWith("."))
            schemaPrefix = schema + ".";
        else
            schemaPrefix = schema;
        // Hands the same normalized prefix to each record class through a class-level call, so SQL
        // built inside those classes names the same schema as the SQL built here.
        AccessRight7.setSchemaPrefix(schemaPrefix);
        AdmBox.setSchemaPrefix(schemaPrefix);
        AmovRecord3.setSchemaPrefix(schemaPrefix);
        Author4.setSchema(schemaPrefix);
        DappliEntity.setSchemaPrefix(schemaPrefix);
        DocFile2.setSchema(schemaPrefix);
        DocUrl5.setSchemaPrefix(schemaPrefix);
        FileRecord3.setTablePrefix(schemaPrefix);
        HierarchyRow2.setSchemaName(schemaPrefix);
        ItemRecord3.setSchemaPrefix(schemaPrefix);
        LicenseKey3.setSchema(schemaPrefix);
        MailPage.setSchemaPrefix(schemaPrefix);
        MailFile2.setSchema(schemaPrefix);
        ProgramRecord2.setSchemaPrefix(schemaPrefix);
        AccessRecord5.setSchemaPrefix(schemaPrefix);
        TaskRecord5.setTablePrefix(schemaPrefix);
        TaskElem.setSchemaPrefix(schemaPrefix);
        TaskPersRecord.setSchema(schemaPrefix);
        Telem.setSchemaPrefix(schemaPrefix);
        KeyStore.setSchemaPrefix(schemaPrefix);
        Person3.setSchemaPrefix(schemaPrefix);
        QueryRecord.setSchemaPrefix(schemaPrefix);
        DepartmentUserRow.setSchemaPrefix(schemaPrefix);
        TaskData2.setTablePrefix(schemaPrefix);
    }

    /**
     * Every paged query, key generator and JDBC listing dereferences this pool, so it must be set
     * right after construction.
     */
    public final void setConnectionPool(DbAccess connectionPool) {
        this.connectionPool = connectionPool;
    }

    /**
     * Copies every program-config row named s under the new element key s1 and returns the number
     * of rows read, not the number inserted. A failed insert shows an ADD dialog and the loop
     * moves on to the next row.
     */
    public final int copyConfig(String s, String s1) {
        Vector vector = new Vector();
        // Doubling single quotes keeps a value such as O'Brien inside the literal as O''Brien.
        String s2 = "WHERE configname= " + "'" + s.replace("'", "''") + "'";
        // Limit 0 and pool index -1 keep this on the main session, and fillCursor always releases
        // the cursor because its keep-open test needs a positive limit. On failure nbrows is -1,
        // the loop does not run and -1 is returned.
        int nbrows = runQuery(vector, new ProgramCursor3(session.connection),
                s2, "Prgname query ", true, 0, -1);
        DbDriverBase.addDrivers(vector, DatabaseVendor.sqlServer);
        for (int i1 = 0; i1 < nbrows; i1++) {
            ProgramRecord2Wrapper entry;
            (entry = (ProgramRecord2Wrapper) vector.elementAt(i1)).setElemKey(s1);
            try {
                entry.insert();
                // The row's snapshot goes to commitSession after the insert.
                connectionPool.commitSession(entry.getSnapshot());
            } catch (DataException accessexception) {
                // The snapshot is committed on the failure path too, before the dialog is shown,
                // so each row's session work is finished whether or not its insert worked.
                connectionPool.commitSession(entry.getSnapshot());
                new ErrorDialog(accessexception, "ADD",
                        "Prgname config / extension: " + entry.getElemKey() + " " + entry.getFirstName()
                );
            }
        }
        return nbrows;
    }

    /**
     * Deletes the program-config rows named s that loadProgramConfigs returns. It returns how many
     * were deleted, and returns 0 if loading failed or a delete threw.
     */
    public final int deleteProgramConfigs(String s) {
        Vector vector = new Vector();
        int i = 0;
        DbDriverBase.addDrivers(vector, DatabaseVendor.sqlServer);
        // A failed load leaves i at 0, so nothing is deleted and 0 is returned.
        if (loadProgramConfigs(vector, s))
            i = vector.size();
        for (int i1 = 0; i1 < i; i1++) {
            ConfigEntry d = (DbDriverBase) vector.elementAt(i1);
            try {
                d.delete();
                // On success, continue skips the reset below, so the count stays at the full
                // vector size.
                connectionPool.commitSession(d.getSnapshot());
                continue;
            } catch (DataException accessexception) {
                connectionPool.commitSession(d.getSnapshot());
                new ErrorDialog(accessexception, "DELETE",
                        "Prgname config / extension: " + d.getElemKey() + " " + d.getFirstName()
                );
            }
            // Reached only after a failed delete. Setting i to 0 ends the loop, since i1 < 0 is
            // false, and the method returns 0, so rows after the failing one are not attempted.
            i = 0;
        }
        return i;
    }

    /**
     * Person query with row limit i. A limit at or above the page size moves the query onto a
     * pooled session so its cursor can stay open for fetchMorePersons. A smaller limit runs on the
     * main session and the cursor is always released.
     */
    private final int queryPersons(Vector vector, String s, int i) {
        PersonCursor4 persCursor = new PersonCursor4(session.connection);
        int i1 = -1;
        if (i >= connectionPool.getPageSize()) {
            // allocateSession returns -1 when no pooled session is free. The user is told and -1
            // comes back before any SQL runs.
            if ((i1 = connectionPool.allocateSession()) == -1) {
                Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }
            DbSession session1 = connectionPool.getSessionAt(i1);
            persCursor = new PersonCursor4(session1.connection);
        } else
            persCursor = new PersonCursor4(session.connection);
        // i1 is passed on so that fillCursor either frees this pooled session on error or hands it
        // to activeCursor.
        int nbrows = runQuery(vector, persCursor, s,
                "Tperson query ", true, i, i1);
        ProductBase.registerTypes(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Author rows with elemkey equal to s. s goes between quotes unchanged. The result is -1 when
     * opening or filling failed twice.
     */
    public final int queryAuthors(Vector vector, String s) {
        String s1 = "WHERE elemkey= '" + s + "'";
        int nbrows = runQuery(vector, new AuthorCursor5(session.connection),
                s1, "Author query ", true, 0, -1);
        TableStorage.registerTypes(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * s is a complete WHERE clause. With s1 null, open and fill failures show an ErrorDialog.
     * Otherwise the dialog is suppressed and, if the query fails, the message keyed by s1 is shown
     * instead.
     */
    public final int queryHierarchy(Vector vector, String s, String s1) {
        HierarchyCursor5 cursor = new HierarchyCursor5(session.connection);
        int nbrows;
        if (s1 == null)
            nbrows = runQuery(vector, cursor, s,
                    "Hierar query ", true, 0, -1);
        else if ((nbrows = runQuery(vector, cursor, s,
                "Hierar query ", false, 0, -1)) < 0)
            Messages.showMessage(null, true, "PRODUCT", s1, "", "ERROR");
        // Runs even after a failed query, on whatever the vector holds.
        DbRecord.addColumnDefs(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * depcod > '00' leaves out row "00", which generateNumber uses as the control row holding the
     * last department code, so only real department counters are listed.
     */
    public final int queryUserNumbers(Vector vector) {
        int nbrows = runQuery(vector, new DepartmentUserCursor(session.connection), "WHERE depcod > '00'",
                "Tusnber query ", true, 0, -1);
        DatabaseHandler.populateTypes(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * User-config query with the same threshold rule as queryPersons. A limit at or above the page
     * size runs on a pooled session and may leave the cursor open for fetchMoreUserConfigs.
     */
    public final int queryUserConfigs(Vector vector, String s, int i) {
        int i1 = -1;
        UserConfigCursor4 cursor;
        if (i >= connectionPool.getPageSize()) {
            if ((i1 = connectionPool.allocateSession()) == -1) {
                Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }
            DbSession session1 = connectionPool.getSessionAt(i1);
            cursor = new UserConfigCursor4(session1.connection);
        } else
            cursor = new UserConfigCursor4(session.connection);
        int nbrows = runQuery(vector, cursor, s, "Userconfig query ", true, i, i1);
        FileStorage.registerTypes(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Task-person rows for task key s, unpaged, on the main session.
     */
    public final int queryTaskPersons(String s, Vector vector) {
        String s1;
        s1 = "WHERE taskkey= '" + s + "'";
        int nbrows = runQuery(vector, new TaskPersCursor4(session.connection), s1,
                "Taskpers query ", true, 0, -1);
        ProductItem2.addByType(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Unlike the other cursor queries, this one takes a pooled session whenever the page size is
     * positive and always passes the page size as the limit. An item listing can therefore always
     * remain open for fetchMoreItems.
     */
    public final int queryItems(Vector vector, String s, JFrame jframe) {
        int i = -1;
        ItemCursor itemcursor;
        if (connectionPool.getPageSize() > 0) {
            if ((i = connectionPool.allocateSession()) == -1) {
                Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }
            DbSession session1 = connectionPool.getSessionAt(i);
            itemcursor = new ItemCursor(session1.connection);
        } else
            itemcursor = new ItemCursor(session.connection);
        int nbrows = runQuery(vector, itemcursor, s, "Item  query ", true, connectionPool.getPageSize(), i);
        FieldSet.addSections(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * s is the whole WHERE clause. The query has no limit and no paging.
     */
    public final int queryTQueries(Vector vector, String s) {
        int nbrows = runQuery(vector, new TQueryCursor(session.connection),
                s, "Tquery  query ", true, 0, -1);
        DatabaseObject.populate(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Returns true once the rows are loaded. The first attempt passes add=false, so its failure
     * shows nothing. Only the retry, with dialogs enabled, can report an error. Since fillCursor
     * itself retries open and fill once, up to four opens happen before false is returned.
     */
    public final boolean loadProgramConfigs(Vector vector, String s) {
        int i = 0;
        ProgramCursor3 programcursor = new ProgramCursor3(session.connection);
        String s1 = "WHERE Configname = " + "'" + s.replace("'", "''") + "'";
        if ((i = runQuery(vector, programcursor, s1, "Prgname query ", false, 0, -1)) < 0)
            i = runQuery(vector, programcursor, s1, "Prgname query ", true, 0, -1);
        if (i < 0)
            return false;
        DbDriverBase.addDrivers(vector, DatabaseVendor.sqlServer);
        return true;
    }

    // Increments key s by one in the digit alphabet s1; returns null on overflow.
    public final String nextCode(String s, String s1)
            throws DataException {
        // Worked with the alphabet "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ". "00A" becomes "00B".
        // "0Z" sets Z to '0', moves left, turns '0' into '1' and gives "10". "ZZ" turns both
        // positions to '0', j falls to -1 and the result is null. An empty s fails at
        // substring(-1, 0) with an index exception rather than a DataException.
        StringBuffer stringbuffer = new StringBuffer(s);
        int i = s1.length();
        int j = s.length() - 1;
        int k;
        // Any character missing from the alphabet is rejected at once, so a malformed stored
        // counter never gets half incremented.
        if ((k = s1.indexOf(s.substring(j, j + 1))) == -1)
            throw new DataException("key invalid", " ");
        if (k < i - 1)
            stringbuffer.setCharAt(j, s1.charAt(k + 1));
        else {
            stringbuffer.setCharAt(j, s1.charAt(0));
            j--;
            // Characters are read from the original s, while the buffer holds the result. Each
            // position is read only once, so the two never disagree.
            while (j >= 0 && k >= i - 1) {
                if ((k = s1.indexOf(s.substring(j, j + 1))) == -1)
                    throw new DataException("key invalid", " ");
                if (k < i - 1) {
                    // After this continue, k is below i - 1, so the loop condition fails and the
                    // carry stops with j still at or above 0.
                    stringbuffer.setCharAt(j, s1.charAt(k + 1));
                    continue;
                }
                stringbuffer.setCharAt(j, s1.charAt(0));
                j--;
            }

        }
        // j is negative only when every position wrapped back to the first symbol, which means the
        // counter overflowed its length.
        if (j < 0)
            return null;
        else
            return new String(stringbuffer);
    }

    /**
     * Returns a new key made of the first five characters of s plus a five-character counter, or
     * null on any failure. Characters 0–1 select the source name and 2–4 the schema name of the
     * counter row, and the last five are ignored. For example, "AB123xxxxx" with a stored "00009"
     * gives "AB1230000A". Every failure path rolls back where needed and releases the key session
     * before returning null.
     */
    public final String readFieldAlt(String s) {
        String s1 = "Tkeynber key";
        if (s.length() != 10) {
            Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", s, "ERROR");
            return null;
        }
        DbSession session1;
        // No key session available means null with no message.
        if ((session1 = connectionPool.acquireKeySession()) == null)
            return null;
        DataValue itembean;
        (itembean = DataValue.create(session1)).setSourceName(s.substring(0, 2));
        itembean.setSchemaName(s.substring(2, 5));
        try {
            // The call is treated as the locked lookup of the counter row. A METHOD_NO_RESULTS
            // error means the pair has no counter yet, and any other error aborts.
            itembean.setMode(connectionPool.getLockTimeout());
        } catch (DataException e) {
            if (!e.errorCode.equals("METHOD_NO_RESULTS")) {
                new ErrorDialog(e, "FILLER", "Tkeynber key " + itembean.getSourceName() + itembean.getSchemaName());
                connectionPool.rollbackTransaction(session1, s1);
                connectionPool.releaseKeySession(session1);
                return null;
            }
            // A missing counter starts at "00001". The row is added with save and this first value
            // is returned directly, for example "AB123" + "00001".
            itembean.setDescription("00001");
            try {
                itembean.save();
            } catch (DataException e3) {
                new ErrorDialog(e3, "ADD", "Tkeynber key " + itembean.getSourceName() + itembean.getSchemaName());
                connectionPool.rollbackTransaction(session1, s1);
                connectionPool.releaseKeySession(session1);
                return null;
            }
            s = itembean.getSourceName() + itembean.getSchemaName() + "00001";
            connectionPool.commitTransaction(session1, s1);
            connectionPool.releaseKeySession(session1);
            return s;
        }
        String s2;
        try {
            // The stored description holds the last counter used. The next one is derived from it,
            // not from the caller's string.
            s2 = nextCode(itembean.getDescription(), "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        } catch (Exception e1) {
            Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Next value", "ERROR");
            connectionPool.rollbackTransaction(session1, s1);
            connectionPool.releaseKeySession(session1);
            return null;
        }
        // A null result means every position carried, as with "ZZZZZ", so the counter length is
        // exhausted.
        if (s2 == null) {
            Messages.showMessage(null, true, "PRODUCT", "KEYOVF", "", "ERROR");
            connectionPool.rollbackTransaction(session1, s1);
            connectionPool.releaseKeySession(session1);
            return null;
        }
        itembean.setDescription(s2);
        try {
            // The incremented counter is written back before the commit, so the next caller reads
            // the value just issued.
            itembean.execute();
        } catch (DataException e3) {
            new ErrorDialog(e3, "UPDATE", "knber key " + itembean.getSourceName() + itembean.getSchemaName());
            connectionPool.rollbackTransaction(session1, s1);
            connectionPool.releaseKeySession(session1);
            return null;
        }
        // Built from the caller's first five characters, which are the same source and schema used
        // to select the row.
        s2 = s.substring(0, 5) + s2;
        connectionPool.commitTransaction(session1, s1);
        connectionPool.releaseKeySession(session1);
        return s2;
    }

    /**
     * Issues a five-character user number: a two-character department code plus a three-character
     * count within that department. Row "00" is a control row whose label is "0" plus the latest
     * department code. Every other row's label is the last number issued in its department. With s
     * null the latest department is used. Otherwise s names the department.
     */
    public final String generateNumber(String s) {
        String s1 = "Tusnber key";
        String s2 = "Tusnber table";
        DbSession session1;
        // Without a key session the method returns null and no rows are touched.
        if ((session1 = connectionPool.acquireKeySession()) == null)
            return null;
        RecordSet recordSet = DatabaseHandler.create(session1);
        String s3;
        if (s == null) {
            // With no department given, control row "00" is read first to learn the current
            // department.
            recordSet.setCode("00");
            try {
                recordSet.setField(connectionPool.getLockTimeout());
            } catch (DataException e) {
                // Only METHOD_NO_RESULTS counts as an empty table. Any other lookup error rolls
                // back and returns null.
                if (!e.errorCode.equals("METHOD_NO_RESULTS")) {
                    new ErrorDialog(e, "FILLER", s1 + " " + "00");
                    connectionPool.rollbackTransaction(session1, s2);
                    connectionPool.releaseKeySession(session1);
                    return null;
                }
                // First use: control row "00" gets label "001", which makes "01" the current
                // department, and department "01" gets its first number. The result is "01" +
                // "001" = "01001".
                recordSet.setCode("00");
                recordSet.setLabel("001");
                try {
                    recordSet.insert();
                } catch (DataException e3) {
                    new ErrorDialog(e3, "ADD", s1 + " " + recordSet.getCode());
                    connectionPool.rollbackTransaction(session1, s2);
                    connectionPool.releaseKeySession(session1);
                    return null;
                }
                recordSet.setCode("01");
                recordSet.setLabel("001");
                try {
                    recordSet.insert();
                } catch (DataException e3) {
                    new ErrorDialog(e3, "ADD", s1 + " " + recordSet.getCode());
                    connectionPool.rollbackTransaction(session1, s2);
                    connectionPool.releaseKeySession(session1);
                    return null;
                }
                s3 = recordSet.getCode() + recordSet.getLabel();
                connectionPool.commitTransaction(session1, s1);
                connectionPool.releaseKeySession(session1);
                return s3;
            }
            // The control label is "0" plus a code, so "001".substring(1) gives department "01".
            s = recordSet.getLabel().substring(1);
        } else if (s.length() != 2) {
            Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Depcod length", "ERROR");
            connectionPool.releaseKeySession(session1);
            return null;
        }
        // "00" is the control row and can never be a department. This also catches a control row
        // whose label reads "000".
        if (s.equals("00")) {
            Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Depcod value 00", "ERROR");
            connectionPool.releaseKeySession(session1);
            return null;
        }
        recordSet.setCode(s);
        try {
            // Locked lookup of department s's counter row.
            recordSet.setField(connectionPool.getLockTimeout());
        } catch (DataException accessexception1) {
            if (!accessexception1.errorCode.equals("METHOD_NO_RESULTS")) {
                new ErrorDialog(accessexception1, "FILLER", s1 + " " + s);
                connectionPool.rollbackTransaction(session1, s1);
                connectionPool.releaseKeySession(session1);
                return null;
            }
            // A department seen for the first time starts at "001". The result is s + "001", for
            // example "05001".
            recordSet.setLabel("001");
            try {
                recordSet.insert();
            } catch (DataException accessexception4) {
                new ErrorDialog(accessexception4, "ADD", s1 + " " + recordSet.getCode());
                connectionPool.rollbackTransaction(session1, s1);
                connectionPool.releaseKeySession(session1);
                return null;
            }
            s3 = recordSet.getCode() + recordSet.getLabel();
            connectionPool.releaseKeySession(session1);
            return s3;
        }
        // The label is the last number issued. For example "009" becomes "00A" and the result is
        // "05" + "00A".
        s3 = recordSet.getLabel();
        String s4;
        try {
            s4 = nextCode(s3, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        } catch (Exception e5) {
            Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Next value", "ERROR");
            connectionPool.rollbackTransaction(session1, s1);
            connectionPool.releaseKeySession(session1);
            return null;
        }
        if (s4 != null) {
            recordSet.setLabel(s4);
            s3 = s + s4;
            try {
                recordSet.save();
            } catch (DataException accessexception2) {
                new ErrorDialog(accessexception2, "UPDATE", s1 + " " + recordSet.getCode());
                connectionPool.rollbackTransaction(session1, s1);
                connectionPool.releaseKeySession(session1);
                return null;
            }
            connectionPool.commitTransaction(session1, s1);
            connectionPool.releaseKeySession(session1);
            return s3;
        }
        // The department's three-character count is exhausted ("ZZZ"), so the next department code
        // is derived instead, for example "05" becoming "06".
        s3 = recordSet.getCode();
        try {
            s4 = nextCode(s3, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        } catch (Exception e6) {
            Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Next value", "ERROR");
            connectionPool.rollbackTransaction(session1, s1);
            connectionPool.releaseKeySession(session1);
            return null;
        }
        // Department codes themselves have overflowed ("ZZ"), so no number can be issued and
        // DEPOVL is shown.
        if (s4 == null) {
            Messages.showMessage(null, true, "PRODUCT", "DEPOVL", "", "ERROR");
            connectionPool.rollbackTransaction(session1, s1);
            connectionPool.releaseKeySession(session1);
            return null;
        }
        // The control row is rewritten to "0" plus the new code and the new department's row is
        // inserted with "001", so "05" overflowing returns "06001".
        recordSet.setCode("00");
        recordSet.setLabel("0" + s4);
        try {
            recordSet.save();
            recordSet.setCode(s4);
            recordSet.setLabel("001");
            recordSet.insert();
        } catch (DataException e7) {
            new ErrorDialog(e7, "ADD", s1 + " " + recordSet.getCode());
            connectionPool.rollbackTransaction(session1, s1);
            connectionPool.releaseKeySession(session1);
            return null;
        }
        s = s4 + "001";
        connectionPool.commitTransaction(session1, s1);
        connectionPool.releaseKeySession(session1);
        return s;
    }

    /**
     * The rights value is appended as a number. The limit equals the page size, so the result can
     * be paged with fetchMoreUserConfigs.
     */
    public final int queryUserConfigsByRight(Vector vector, int i) {
        int k = queryUserConfigs(vector, "WHERE Useright= " + i + " ORDER BY NAME", connectionPool.getPageSize());
        return k;
    }

    /**
     * Telem rows of type s with a page-size limit, so fetchMoreTelems can continue the listing.
     */
    public final int queryTelemsByType(Vector vector, String s) {
        String s1 = "WHERE Type= '" + s + "'";
        int k = queryTelems(vector, s1, connectionPool.getPageSize());
        return k;
    }

    /**
     * One escaped value is matched against all five panel columns. "X" yields WHERE PANEL1 = 'X'
     * OR PANEL2 = 'X' … OR PANEL5 = 'X', and the clause runs through queryTelems with a page-size
     * limit.
     */
    public final int queryUserConfigsByPanel(Vector vector, String s) {
        String s1 = "WHERE PANEL1 = '" + s.replace("'", "''");
        s1 = s1 + "' OR PANEL2 = '" + s.replace("'", "''");
        s1 = s1 + "' OR PANEL3 = '" + s.replace("'", "''");
        s1 = s1 + "' OR PANEL4 = '" + s.replace("'", "''");
        s1 = s1 + "' OR PANEL5 = '" + s.replace("'", "''") + "'";
        int k = queryTelems(vector, s1, connectionPool.getPageSize());
        return k;
    }

    /**
     * Loads hierarchy rows for WHERE clause s and rewrites each row's sequence to its position in
     * the result. Sequences 0, 2, 5 become 0, 1, 2. Rows already at their position are not
     * touched. The method returns the row count, or -1 when the query failed.
     */
    public final int renumberHierarchy(Vector vector, String s) {
        int nbrows;
        if ((nbrows = queryHierarchy(vector, s, null)) == -1)
            return nbrows;
        for (int i = 0; i < nbrows; i++) {
            QueryEntryWrapper hierarchyrow;
            // The comparison uses the row's position in the vector, so the ORDER BY in s decides
            // the new numbering.
            if ((hierarchyrow = (QueryEntryWrapper) vector.elementAt(i)).getSeq().intValue() != i) {
                hierarchyrow.setSeq(new Integer(i));
                try {
                    // The row is saved and committed only when setSeq marked it modified.
                    if (hierarchyrow.isModified()) {
                        hierarchyrow.save();
                        connectionPool.commitSession(hierarchyrow.getDataObject());
                        continue;
                    }
                } catch (DataException accessexception) {
                    // The data object is committed on failure too. The error is shown and the loop
                    // goes on with the next row.
                    connectionPool.commitSession(hierarchyrow.getDataObject());
                    new ErrorDialog(accessexception, "UPDATE", "Hierar key " + hierarchyrow.getElemkey()
                    );
                }
            }
        }

        return nbrows;
    }

    /**
     * Telem rows whose primkey is an elemkey of a hierar row with this sallekey. Limit 0 keeps the
     * query on the main session and unpaged.
     */
    public final int queryTelemsBySalleKey(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix +
                "hierar WHERE sallekey = '" + s + "')";
        int k = queryTelems(vector, s1, 0);
        return k;
    }

    /**
     * Walks the Telem rows in vector and appends the chosen ones to vector1. A row whose remark
     * equals s, "e" or s1 is taken as is. A row whose category equals s5 is followed: its suffix
     * is looked up, the row it points to is loaded, and that row's remark picks an arm, dos or
     * clas expansion whose results are appended. Other rows are dropped. The expansions call back
     * into this method, so the walk goes deeper until a level has no s5 rows to follow.
     */
    private final void collectMatching(Vector vector, Vector vector1, String s,
                                       String s1, String s2, String s3, String s4,
                                       String s5) {
        int k = 0;
        for (int l = vector.size(); k < l; k++) {
            PersonRow personrow;
            if ((personrow = (PersonRow) vector.elementAt(k)).getRemark().equals(s) ||
                    personrow.getRemark().equals("e") ||
                    personrow.getRemark().equals(s1)) {
                vector1.addElement(personrow);
                continue;
            }
            if (!personrow.getCategory().equals(s5))
                continue;
            Vector vector3 = new Vector();
            DataAccessView bean = DatabaseAccess.createAccess(session);
            // The row's suffix is the lookup label, and the retrieved key identifies the target
            // row.
            bean.setLabel(personrow.getSuffix());
            try {
                bean.retrieve();
                PersonRow personrow1 = new PersonRow(new KeyBean(bean.getKey()), session.connection, schemaPrefix);
                personrow1.retrieve();
                String s6 = personrow1.getRemark();
                String s7 = personrow1.getSuffix();
                // A target with a null remark, or one matching none of s2, s3 or s4, adds nothing.
                if (s6 != null)
                    if (s6.equals(s2))
                        collectByArmKey(vector3, s7, s, s1, s2, s3, s4, s5);
                    else if (s6.equals(s3))
                        collectByDosKey(vector3, s7, s, s1, s2, s3, s4, s5);
                    else if (s6.equals(s4))
                        collectByClasKey(vector3, s7, s, s1, s2, s3, s4, s5);
            } catch (DataException accessexception) {
                // A failed lookup shows a dialog and skips only this row.
                new ErrorDialog(accessexception, "FILLER", "Telem key " + personrow.getSuffix());
                continue;
            }
            int i1;
            // Expanded rows are added after everything already collected from earlier rows, so the
            // order follows the walk.
            if ((i1 = vector3.size()) <= 0)
                continue;
            for (int l1 = 0; l1 < i1; l1++)
                vector1.addElement(vector3.elementAt(l1));

        }
    }

    /**
     * Telem rows linked through hierar.armkey = s. The query is unpaged and runs on the main
     * session.
     */
    public final int queryTelemsByArmKey(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix +
                "hierar WHERE armkey = '" + s + "')";
        int k = queryTelems(vector, s1, 0);
        return k;
    }

    /**
     * Queries Telems by arm key into a fresh vector and filters and expands them into vector
     * through collectMatching. The return value is vector's total size, which includes anything it
     * held before the call.
     */
    public final int collectByArmKey(Vector vector, String s, String s1, String s2,
                                  String s3, String s4, String s5, String s6) {
        Vector vector1;
        queryTelemsByArmKey(vector1 = new Vector(), s);
        collectMatching(vector1, vector, s1, s2, s3, s4, s5, s6);
        int k = vector.size();
        return k;
    }

    /**
     * Same subquery pattern on hierar.doskey.
     */
    public final int queryTelemsByDosKey(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix +
                "hierar WHERE doskey = '" + s + "')";
        int k = queryTelems(vector, s1, 0);
        return k;
    }

    /**
     * Dos-key counterpart of collectByArmKey. The count is vector's total size after appending.
     */
    public final int collectByDosKey(Vector vector, String s, String s1, String s2,
                                  String s3, String s4, String s5, String s6) {
        Vector vector1;
        queryTelemsByDosKey(vector1 = new Vector(), s);
        collectMatching(vector1, vector, s1, s2, s3, s4, s5, s6);
        int k = vector.size();
        return k;
    }

    /**
     * Same pattern on hierar.interkey1. The interkey2 to interkey8 methods below differ only in
     * the column named.
     */
    public final int queryTelemsByInterKey1(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix +
                "hierar WHERE interkey1 = '" + s + "')";
        int k = queryTelems(vector, s1, 0);
        return k;
    }

    /**
     * Hierar.interkey2 variant.
     */
    public final int queryTelemsByInterKey2(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix +
                "hierar WHERE interkey2 = '" + s + "')";
        int k = queryTelems(vector, s1, 0);
        return k;
    }

    /**
     * Hierar.interkey3 variant.
     */
    public final int queryTelemsByInterKey3(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix +
                "hierar WHERE interkey3 = '" + s + "')";
        int k = queryTelems(vector, s1, 0);
        return k;
    }

    /**
     * Hierar.interkey4 variant.
     */
    public final int queryTelemsByInterKey4(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix +
                "hierar WHERE interkey4 = '" + s + "')";
        int k = queryTelems(vector, s1, 0);
        return k;
    }

    /**
     * Hierar.interkey5 variant.
     */
    public final int queryTelemsByInterKey5(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix +
                "hierar WHERE interkey5 = '" + s + "')";
        int k = queryTelems(vector, s1, 0);
        return k;
    }

    /**
     * Hierar.interkey6 variant.
     */
    public final int queryTelemsByInterKey6(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix +
                "hierar WHERE interkey6 = '" + s + "')";
        int k = queryTelems(vector, s1, 0);
        return k;
    }

    /**
     * Hierar.interkey7 variant.
     */
    public final int queryTelemsByInterKey7(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix +
                "hierar WHERE interkey7 = '" + s + "')";
        int k = queryTelems(vector, s1, 0);
        return k;
    }

    /**
     * Hierar.interkey8 variant.
     */
    public final int queryTelemsByInterKey8(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix +
                "hierar WHERE interkey8 = '" + s + "')";
        int k = queryTelems(vector, s1, 0);
        return k;
    }

    /**
     * Same pattern on hierar.claskey. collectMatching reaches this through collectByClasKey.
     */
    public final int queryTelemsByClasKey(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix +
                "hierar WHERE claskey = '" + s + "')";
        int k = queryTelems(vector, s1, 0);
        return k;
    }

    /**
     * Clas-key counterpart of collectByArmKey. It returns vector's total size.
     */
    public final int collectByClasKey(Vector vector, String s, String s1, String s2,
                                   String s3, String s4, String s5, String s6) {
        Vector vector1;
        queryTelemsByClasKey(vector1 = new Vector(), s);
        collectMatching(vector1, vector, s1, s2, s3, s4, s5, s6);
        int k = vector.size();
        return k;
    }

    /**
     * Interkey1 counterpart of collectByArmKey. It follows the same s1–s6 filter rules and returns
     * vector's total size. The interkey2–8 versions below match it.
     */
    public final int collectByInterKey1(Vector vector, String s, String s1, String s2,
                                        String s3, String s4, String s5, String s6) {
        Vector vector1;
        queryTelemsByInterKey1(vector1 = new Vector(), s);
        collectMatching(vector1, vector, s1, s2, s3, s4, s5, s6);
        int k = vector.size();
        return k;
    }

    /**
     * Returns vector.size() directly, the same value the other collect methods return.
     */
    public final int collectByInterKey2(Vector vector, String s, String s1, String s2,
                                        String s3, String s4, String s5, String s6) {
        Vector vector1;
        queryTelemsByInterKey2(vector1 = new Vector(), s);
        collectMatching(vector1, vector, s1, s2, s3, s4, s5, s6);
        return vector.size();
    }

    public final int collectByInterKey3(Vector vector, String s, String s1, String s2,
                                        String s3, String s4, String s5, String s6) {
        Vector vector1;
        queryTelemsByInterKey3(vector1 = new Vector(), s);
        collectMatching(vector1, vector, s1, s2, s3, s4, s5, s6);
        int k = vector.size();
        return k;
    }

    public final int collectByInterKey4(Vector vector, String s, String s1, String s2,
                                        String s3, String s4, String s5, String s6) {
        Vector vector1;
        queryTelemsByInterKey4(vector1 = new Vector(), s);
        collectMatching(vector1, vector, s1, s2, s3, s4, s5, s6);
        int k = vector.size();
        return k;
    }

    public final int collectByInterKey5(Vector vector, String s, String s1, String s2,
                                        String s3, String s4, String s5, String s6) {
        Vector vector1;
        queryTelemsByInterKey5(vector1 = new Vector(), s);
        collectMatching(vector1, vector, s1, s2, s3, s4, s5, s6);
        int k = vector.size();
        return k;
    }

    public final int collectByInterKey6(Vector vector, String s, String s1, String s2,
                                        String s3, String s4, String s5, String s6) {
        Vector vector1;
        queryTelemsByInterKey6(vector1 = new Vector(), s);
        collectMatching(vector1, vector, s1, s2, s3, s4, s5, s6);
        int k = vector.size();
        return k;
    }

    public final int collectByInterKey7(Vector vector, String s, String s1, String s2,
                                        String s3, String s4, String s5, String s6) {
        Vector vector1;
        queryTelemsByInterKey7(vector1 = new Vector(), s);
        collectMatching(vector1, vector, s1, s2, s3, s4, s5, s6);
        int k = vector.size();
        return k;
    }

    public final int collectByInterKey8(Vector vector, String s, String s1, String s2,
                                        String s3, String s4, String s5, String s6) {
        Vector vector1;
        queryTelemsByInterKey8(vector1 = new Vector(), s);
        collectMatching(vector1, vector, s1, s2, s3, s4, s5, s6);
        int k = vector.size();
        return k;
    }

    /**
     * Hierar.foldkey variant, unpaged.
     */
    public final int queryTelemsByFoldKey(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix + "hierar WHERE foldkey = '" + s + "')";
        int nbrows = queryTelems(vector, s1, 0);
        return nbrows;
    }

    /**
     * Telem rows that have an admbox entry with this name and first name, both quote-escaped, and
     * a TYPE compared with > against s2. The limit is the page size, so the listing can be paged.
     */
    public final int queryTelemsByAdmBox(Vector vector, String s, String s1,
                                         String s2) {
        String s3 = "WHERE primkey in (SELECT elemkey FROM " + schemaPrefix + "admbox WHERE NAME = '" + s.replace("'", "''") + "' AND FIRSTNAME ='" + s1.replace("'", "''") + "' AND TYPE > '" + s2 + "')";
        int nbrows = queryTelems(vector, s3, connectionPool.getPageSize());
        return nbrows;
    }

    /**
     * formatDate's result is appended without quotes, so it has to supply a complete SQL date
     * literal itself. s1 is the message key shown instead of a dialog when the query fails.
     */
    public final int queryHierarchyBySalleKeySince(Vector vector, String s, Date date,
                                                String s1) {
        String s2 = "WHERE SALLEKEY ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Arm-key version of the since-date hierarchy query.
     */
    public final int queryHierarchyByArmKeySince(Vector vector, String s, Date date,
                                              String s1) {
        String s2 = "WHERE ARMKEY ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Dos-key version.
     */
    public final int queryHierarchyByDosKeySince(Vector vector, String s, Date date,
                                              String s1) {
        String s2 = "WHERE DOSKEY ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Clas-key version.
     */
    public final int queryHierarchyByClasKeySince(Vector vector, String s, Date date,
                                               String s1) {
        String s2 = "WHERE CLASKEY ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Interkey1 version. The interkey2–8 versions below change only the column.
     */
    public final int queryHierarchyByInterKey1Since(Vector vector, String s, Date date,
                                                    String s1) {
        String s2 = "WHERE INTERKEY1 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Interkey2 version.
     */
    public final int queryHierarchyByInterKey2Since(Vector vector, String s, Date date,
                                                    String s1) {
        String s2 = "WHERE INTERKEY2 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Interkey3 version.
     */
    public final int queryHierarchyByInterKey3Since(Vector vector, String s, Date date,
                                                    String s1) {
        String s2 = "WHERE INTERKEY3 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Interkey4 version.
     */
    public final int queryHierarchyByInterKey4Since(Vector vector, String s, Date date,
                                                    String s1) {
        String s2 = "WHERE INTERKEY4 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Interkey5 version.
     */
    public final int queryHierarchyByInterKey5Since(Vector vector, String s, Date date,
                                                    String s1) {
        String s2 = "WHERE INTERKEY5 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Interkey6 version.
     */
    public final int queryHierarchyByInterKey6Since(Vector vector, String s, Date date,
                                                    String s1) {
        String s2 = "WHERE INTERKEY6 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Interkey7 version.
     */
    public final int queryHierarchyByInterKey7Since(Vector vector, String s, Date date,
                                                    String s1) {
        String s2 = "WHERE INTERKEY7 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Interkey8 version.
     */
    public final int queryHierarchyByInterKey8Since(Vector vector, String s, Date date,
                                                    String s1) {
        String s2 = "WHERE INTERKEY8 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Foldkey version.
     */
    public final int queryHierarchyByFoldKeySince(Vector vector, String s, Date date,
                                               String s1) {
        String s2 = "WHERE FOLDKEY ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND MODIF >=" + connectionPool.formatDate(date), s1);
        return nbrows;
    }

    /**
     * Hierarchy rows for this sallekey whose ETAT differs from s1. A null message key makes
     * failures show ErrorDialogs.
     */
    public final int queryHierarchyBySalleKeyNotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE SALLEKEY ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Arm-key version of the not-in-state query.
     */
    public final int queryHierarchyByArmKeyNotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE ARMKEY ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Dos-key version.
     */
    public final int queryHierarchyByDosKeyNotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE DOSKEY ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Clas-key version.
     */
    public final int queryHierarchyByClasKeyNotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE CLASKEY ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Interkey1 version. Interkey2–8 follow the same pattern.
     */
    public final int queryHierarchyByInterKey1NotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE INTERKEY1 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Interkey2 version.
     */
    public final int queryHierarchyByInterKey2NotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE INTERKEY2 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Interkey3 version.
     */
    public final int queryHierarchyByInterKey3NotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE INTERKEY3 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Interkey4 version.
     */
    public final int queryHierarchyByInterKey4NotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE INTERKEY4 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Interkey5 version.
     */
    public final int queryHierarchyByInterKey5NotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE INTERKEY5 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Interkey6 version.
     */
    public final int queryHierarchyByInterKey6NotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE INTERKEY6 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Interkey7 version.
     */
    public final int queryHierarchyByInterKey7NotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE INTERKEY7 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Interkey8 version.
     */
    public final int queryHierarchyByInterKey8NotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE INTERKEY8 ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Foldkey version.
     */
    public final int queryHierarchyByFoldKeyNotInState(Vector vector, String s, String s1) {
        String s2 = "WHERE FOLDKEY ='" + s;
        int nbrows = queryHierarchy(vector, s2 + "' AND ETAT !='" + s1 + "'", null);
        return nbrows;
    }

    /**
     * Children of parent key s, ordered by chilnb, so renumberHierarchy assigns sequences 0, 1, 2…
     * in chilnb order.
     */
    public final int renumberChildren(Vector vector, String s) {
        String s1 = "WHERE  parekey = '" + s;
        int nbrows = renumberHierarchy(vector, s1 + "' ORDER BY chilnb");
        return nbrows;
    }

    /**
     * Lists file names from filedb, leaving out primkey "0000000001", on session1's own
     * connection. It reads at most one page. When a full page is read, the statement and result
     * set stay open for fetchMoreFileNames.
     */
    public final int queryFileNames(Vector vector, DbSession session1) {
        String s = "SELECT " + schemaPrefix + "filedb.filename FROM " + schemaPrefix + "filedb ";
        String s1 = s + " WHERE (" + schemaPrefix + "filedb.primkey != '" + "0000000001" + "') ";
        int j = 0;
        Statement statement = null;
        ResultSet resultset = null;
        try {
            resultset = (statement = session1.getConnection().createStatement()).executeQuery(s1);
            boolean flag = resultset.next();
            // The loop reads rows until either the result set or the page runs out.
            while (flag && j < connectionPool.getPageSize()) {
                vector.addElement(resultset.getString(1));
                j++;
                // next() is skipped once the page is full, so the row after the page is not
                // consumed. The following fetch begins with next() and gets exactly that row.
                if (j < connectionPool.getPageSize())
                    flag = resultset.next();
            }
        } catch (Exception exception) {
            Messages.reportException(exception, "Filedb", s1);
            // After an error the count becomes 0, so the finally block closes everything instead
            // of keeping it.
            j = 0;
        } finally {
            // Exceptions while closing are swallowed, including the one thrown when the statement
            // was never created.
            if (j < connectionPool.getPageSize()) {
                try {
                    statement.close();
                    resultset.close();
                } catch (Exception _ex) {
                }
            } else {
                openStatement = statement;
                // The connection belongs to session1 and is left null here, so closeJdbc never
                // closes it.
                openConnection = null;
                openResultSet = resultset;
            }
        }
        return j;
    }

    /**
     * Clears the vector and reads the next page from openResultSet. A short page, or no open
     * result set, closes the JDBC objects, so a return below the page size means the listing is
     * finished.
     */
    public final int fetchMoreFileNames(Vector vector) {
        int j = 0;
        vector.removeAllElements();
        try {
            if (openResultSet != null) {
                boolean flag = openResultSet.next();
                while (flag && j < connectionPool.getPageSize()) {
                    vector.addElement(openResultSet.getString(1));
                    j++;
                    if (j < connectionPool.getPageSize())
                        flag = openResultSet.next();
                }
            }
        } catch (Exception exception) {
            // A read error is reported, and the rows read so far stay in the vector.
            Messages.reportException(exception, "Filedbex", exception.getMessage());
        }
        if (j < connectionPool.getPageSize())
            closeJdbc();
        return j;
    }

    /**
     * Tasks linked to element s through taskelem, unpaged on the main session.
     */
    public final int queryTasksForElement(Vector vector, String s) {
        String s1 = "WHERE primkey in (SELECT taskkey FROM " + schemaPrefix +
                "taskelem WHERE elemkey = '";
        s1 = s1 + s + "' )";
        int k = runQuery(vector, new TaskCursor4(session.connection), s1, "Task query ", true, 0, -1);
        DataObject.wrapByType(vector, DatabaseVendor.sqlServer);
        return k;
    }

    /**
     * A limit of 0 keeps this on the main session with the cursor released.
     */
    public final int queryAccessRightsByElement(Vector vector, String s) {
        byte byte0 = 0;
        String s1 = "WHERE ELEMKEY ='" + s + "'";
        int nbrows = queryAccessRights(vector, s1, byte0);
        return nbrows;
    }

    /**
     * Stored queries for an exact name and first name, both quote-escaped.
     */
    public final int queryTQueriesByName(Vector vector, String s, String s1) {
        String s2 = "WHERE NAME ='" + s.replace("'", "''") + "' AND FIRSTNAME ='" + s1.replace("'", "''") + "'";
        int nbrows = queryTQueries(vector, s2);
        return nbrows;
    }

    /**
     * Names starting with the first character of s. "M" gives NAME LIKE 'M%'. An empty s makes
     * substring(0, 1) throw. The limit is the page size, so the query runs on a pooled session and
     * can page.
     */
    public final int queryPersonsByInitial(Vector vector, String s) {
        String s1 = "'" + s.substring(0, 1) + "%'";
        String s2 = "WHERE NAME LIKE " + s1 + " ORDER BY NAME";
        int nbrows = queryPersons(vector, s2, connectionPool.getPageSize());
        return nbrows;
    }

    /**
     * A limit of one less than the page size stays below queryPersons' threshold, so this runs on
     * the main session and never leaves a cursor open.
     */
    public final int queryPersonsByCompany(Vector vector, String s) {
        String s1 = "WHERE COMPANY='" + s + "'";
        int nbrows = queryPersons(vector, s1, connectionPool.getPageSize() - 1);
        return nbrows;
    }

    /**
     * User configs for one config name, with a page-size limit.
     */
    public final int queryUserConfigsByConfigName(Vector vector, String s) {
        String s1 = "WHERE Configname= '" + s + "'";
        int nbrows = queryUserConfigs(vector, s1, connectionPool.getPageSize());
        return nbrows;
    }

    /**
     * Access rights of type s2 plus those of the exact first name and name pair. The query is
     * paged.
     */
    public final int queryAccessRightsByTypeOrName(Vector vector, String s, String s1,
                                                   String s2) {
        String s3 = "WHERE TYP = '" + s2 + "' OR ( FIRSTNAME='" + s.replace("'", "''") + "' AND NAME = '" + s1.replace("'", "''") + "')";
        int nbrows = queryAccessRights(vector, s3, connectionPool.getPageSize());
        return nbrows;
    }

    /**
     * Exact first name and name match with limit 0, so it is unpaged.
     */
    public final int queryAccessRightsByName(Vector vector, String s, String s1) {
        String s2 = "WHERE FIRSTNAME='" + s.replace("'", "''") + "' AND NAME = '" + s1.replace("'", "''") + "'";
        byte byte0 = 0;
        int nbrows = queryAccessRights(vector, s2, byte0);
        return nbrows;
    }

    /**
     * Rights with code s whose NAME starts with s1. The query is paged.
     */
    public final int queryAccessRightsByCodeAndName(Vector vector, String s, String s1) {
        String s2 = "WHERE COD = '" + s + "' AND NAME LIKE '" + s1.replace("'", "''") + "%'";
        int nbrows = queryAccessRights(vector, s2, connectionPool.getPageSize());
        return nbrows;
    }

    /**
     * Code, exact name pair and type, all required. The query is paged.
     */
    public final int queryAccessRightsByCodeNameAndType(Vector vector, String s, String s1,
                                                    String s2, String s3) {
        String s4 = "WHERE COD = '" + s2 + "' AND ( FIRSTNAME = '" + s.replace("'", "''") + "' AND NAME = '" + s1.replace("'", "''") + "'" + " AND TYP = '" + s3 + "')";
        int nbrows = queryAccessRights(vector, s4, connectionPool.getPageSize());
        return nbrows;
    }

    /**
     * Builds an IN list from each bean's access key. Keys K1 and K2 give WHERE PRIMKEY IN (
     * 'K1','K2'). An empty vector1 returns -1 without querying, and a non-empty one runs unpaged.
     */
    public final int queryTelemsByKeys(Vector vector, Vector vector1) {
        String s = "WHERE PRIMKEY IN ( '";
        byte byte0 = 0;
        byte byte1 = 1;
        int i3 = -1;
        TimestampBean datemailbean;
        int i;
        if ((i = vector1.size()) > 0) {
            datemailbean = (TimestampBean) vector1.elementAt(0);
            String s1 = s + datemailbean.getAccessKey();
            // The first key is written before the loop, so each later key is prefixed with the
            // separator ','.
            for (int k = byte1; k < i; k++) {
                datemailbean = (TimestampBean) vector1.elementAt(k);
                s1 = s1 + "','" + datemailbean.getAccessKey();
            }
            s1 = s1 + "')";
            i3 = queryTelems(vector, s1, byte0);
        }
        return i3;
    }

    /**
     * The same IN-list construction over ELEMKEY, restricted to code s. An empty vector1 gives -1.
     */
    public final int queryAccessRightsByKeys(Vector vector, Vector vector1, String s) {
        String s1 = "WHERE COD='" + s + "' AND ELEMKEY IN ( '";
        byte byte0 = 0;
        byte byte1 = 1;
        int i3 = -1;
        TimestampBean datemailbean;
        int i;
        if ((i = vector1.size()) > 0) {
            datemailbean = (TimestampBean) vector1.elementAt(0);
            String s2 = s1 + datemailbean.getAccessKey();
            for (int k = byte1; k < i; k++) {
                datemailbean = (TimestampBean) vector1.elementAt(k);
                s2 = s2 + "','" + datemailbean.getAccessKey();
            }
            s2 = s2 + "')";
            i3 = queryAccessRights(vector, s2, byte0);
        }
        return i3;
    }

    /**
     * Note the argument order: s1 is the code and s is the element key.
     */
    public final int queryAccessRightsByCodeAndElement(Vector vector, String s, String s1) {
        String s2 = "WHERE COD='" + s1 + "' AND ELEMKEY = '" + s + "'";
        byte byte0 = 0;
        int nbrows = queryAccessRights(vector, s2, byte0);
        return nbrows;
    }

    /**
     * Distinct config names read over a new JDBC connection opened from the pool's driver, URL and
     * credentials. Paging continues with fetchMoreConfigNames.
     */
    public final int queryConfigNames(Vector vector) {
        String s = "SELECT DISTINCT CONFIGNAME FROM " + schemaPrefix + "PRGNAME";
        int i2 = queryViaDriver(vector, s, connectionPool.getDriverName(), connectionPool.getUrl(), connectionPool.getUser(), connectionPool.getPassword()
        );
        return i2;
    }

    public final int queryAccessRightsByNameAndElement(Vector vector, String s, String s1,
                                                    String s2) {
        String s3 = "WHERE FIRSTNAME='" + s.replace("'", "''") + "' AND NAME = '" + s1.replace("'", "''") + "' AND ELEMKEY = '" + s2 + "'";
        byte byte0 = 0;
        int nbrows = queryAccessRights(vector, s3, byte0);
        return nbrows;
    }

    /**
     * Both paths fill the same bean fields, so callers get the same shape whichever path the pool
     * setting selects.
     */
    public final int queryLinks(Vector vector, String s, String s1,
                                String s2) {
        if (!connectionPool.useStoredProcedures()) {
            return queryAccessLinks(vector, s, s1, s2);
        }
        return queryLinkProcedure(vector, s, s1, s2);
    }

    /**
     * Joins TACCES (ACCKEY = s) to HIERAR on element key and to ACCESRIGHT on sallekey with code
     * s1. Each row becomes a bean holding columns 1–4, alias s2 and the LINKFR message. All rows
     * are read with no page limit.
     */
    public final int queryAccessLinks(Vector vector, String s, String s1, String s2) {
        String s3 = "SELECT A.SALLEKEY, B.PRIMKEY,C.NAME,C.FIRSTNAME FROM " + schemaPrefix + "HIERAR A, " + schemaPrefix + "TACCES B, " + schemaPrefix + "ACCESRIGHT C WHERE (B.ACCKEY = '" + s;
        s3 = s3 + "') AND (B.PRIMKEY=A.ELEMKEY) AND (A.SALLEKEY=C.ELEMKEY) AND (C.COD='";
        s3 = s3 + s1 + "')";
        int i = 0;
        ResultSet resultset = null;
        TimestampRecordBean accessrecordbean = null;
        Connection connection;
        try {
            // A failed connection is reported and 0 is returned before any SQL runs.
            connection = session.getConnection();
        } catch (Exception exception) {
            Messages.reportException(exception, "DATABASECONNECT",
                    connectionPool.getUrl());
            return 0;
        }
        Statement statement = null;
        try {
            resultset = (statement = connection.createStatement()).executeQuery(s3);
            for (boolean flag = resultset.next(); flag; flag = resultset.next()) {
                accessrecordbean = new TimestampRecordBean();
                accessrecordbean.setDescription(resultset.getString(1));
                accessrecordbean.setTitle(resultset.getString(2));
                accessrecordbean.setLabel(resultset.getString(3));
                accessrecordbean.setComment(resultset.getString(4));
                accessrecordbean.setAlias(s2);
                accessrecordbean.setNote(Messages.messages.getMessage("LINKFR"));
                vector.addElement(accessrecordbean);
                i++;
            }
        } catch (Exception exception1) {
            Messages.reportException(exception1, "PRGTABLE", s3);
            // The count becomes 0 on error, but beans added before the failure stay in the vector.
            i = 0;
        }
        try {
            statement.close();
            resultset.close();
        } catch (Exception _ex) {
        }
        return i;
    }

    /**
     * Calls procedure Llink with the access key, the code and the schema prefix, and maps its
     * result rows the same way queryAccessLinks does. With prefix "sch." the call text is Call
     * sch."Llink"(?,?,?).
     */
    public final int queryLinkProcedure(Vector vector, String s, String s1, String s2) {
        int i = 0;
        CallableStatement callablestatement = null;
        ResultSet resultset = null;
        TimestampRecordBean timestamprecordbean = null;
        try {
            callablestatement = session.getConnection().prepareCall("Call " + schemaPrefix + "\"Llink\"" + "(?,?,?) ");
            callablestatement.setString(1, s);
            callablestatement.setString(2, s1);
            callablestatement.setString(3, schemaPrefix);
            // When execute reports no result set, resultset stays null. The loop's first next()
            // then lands in the catch and 0 is returned.
            if (callablestatement.execute())
                resultset = callablestatement.getResultSet();
            for (boolean flag = resultset.next(); flag; flag = resultset.next()) {
                timestamprecordbean = new TimestampRecordBean();
                timestamprecordbean.setDescription(resultset.getString(1));
                timestamprecordbean.setTitle(resultset.getString(2));
                timestamprecordbean.setLabel(resultset.getString(3));
                timestamprecordbean.setComment(resultset.getString(4));
                timestamprecordbean.setAlias(s2);
                timestamprecordbean.setNote(Messages.messages.getMessage("LINKFR"));
                vector.addElement(timestamprecordbean);
                i++;
            }

        } catch (Exception exception) {
            Messages.reportException(exception, "DBERROR", exception.getMessage());
            i = 0;
        }
        try {
            callablestatement.close();
            resultset.close();
        } catch (Exception _ex) {
        }
        return i;
    }

    /**
     * Prefix match on NAME with quotes escaped. The query is paged.
     */
    public final int queryUserConfigsByNamePrefix(Vector vector, String s) {
        String s1 = "WHERE NAME LIKE '" + s.replace("'", "''") + "%'";
        int nbrows = queryUserConfigs(vector, s1, connectionPool.getPageSize());
        return nbrows;
    }

    /**
     * User configs whose EDITION equals s, or whose RELEASE is below s1 and not equal to s2, and
     * whose NAME starts with s3. The caller chooses the limit i, which decides whether the query
     * can be paged.
     */
    public final int runOp88(Vector vector, String s, String s1,
                                               String s2, String s3, int i) {
        String s4 = "WHERE ( EDITION = '" + s + "' OR (RELEASE < '" + s1 + "' AND RELEASE !='" + s2 + "') ) " + "AND NAME LIKE '" + s3 + "%'";
        int nbrows = queryUserConfigs(vector, s4, i);
        return nbrows;
    }

    /**
     * License keys of one type. The caller's limit decides paging.
     */
    public final int queryLicKeysByType(Vector vector, String s, int i) {
        String s1 = "WHERE TYPE = '" + s + "'";
        int nbrows = runOp85(vector, s1, i);
        return nbrows;
    }

    /**
     * RELEASE is compared as a string, so the ordering is character by character.
     */
    public final int runOp86(Vector vector, String s, String s1, int i) {
        String s2 = "WHERE TYPE = '" + s + "' AND RELEASE >= '" + s1 + "'";
        int nbrows = runOp85(vector, s2, i);
        return nbrows;
    }

    /**
     * True when at least one license-key row has this GLOBALKEY. A failed query returns -1, which
     * reads as false, and runOp85 shows no dialog.
     */
    public final boolean hasValue(String s) {
        byte byte0 = 0;
        String s1 = "WHERE GLOBALKEY = '" + s + "'";
        int nbrows = runOp85(new Vector(), s1, byte0);
        if (nbrows < 1)
            return false;
        else
            return true;
    }

    /**
     * Returns the count as a string, or "" on any error. querySingle runs on the main session, so
     * the pool's driver and credentials passed here only feed the URL into its connect-error
     * report.
     */
    public final String buildKey(String s, String s1) {
        String s2 = "SELECT COUNT(*) FROM " + schemaPrefix + "LICKEY WHERE ORIGINKEY = '" + s + "' AND TYPE ='" + s1 + "'";
        s2 = querySingle(s2, connectionPool.getDriverName(), connectionPool.getUrl(),
                connectionPool.getUser(), connectionPool.getPassword()
        );
        return s2;
    }

    /**
     * Count of license keys of one type, as a string.
     */
    public final String formatValue(String s) {
        String s1 = "SELECT COUNT(*) FROM " + schemaPrefix + "LICKEY WHERE TYPE ='" + s + "'";
        s1 = querySingle(s1, connectionPool.getDriverName(), connectionPool.getUrl(),
                connectionPool.getUser(), connectionPool.getPassword()
        );
        return s1;
    }

    /**
     * Total user-config rows, as a string.
     */
    public final String countUserConfigs() {
        String s = "SELECT COUNT(*) FROM " + schemaPrefix + "USERCONFIG";
        s = querySingle(s, connectionPool.getDriverName(), connectionPool.getUrl(),
                connectionPool.getUser(), connectionPool.getPassword()
        );
        return s;
    }

    /**
     * Counts the rows runOp88's condition would match with s as the release bound, without its
     * name filter.
     */
    public final String trimValue(String s) {
        String s1 = "SELECT COUNT(*) FROM " + schemaPrefix + "USERCONFIG WHERE ( EDITION = '" + Messages.getZeroKey() + "' OR (RELEASE < '" + s + "'" + " AND RELEASE !='" + LicenseKey.zeroValue + "') )";
        s1 = querySingle(s1, connectionPool.getDriverName(), connectionPool.getUrl(),
                connectionPool.getUser(), connectionPool.getPassword()
        );
        return s1;
    }

    /**
     * Returns column 1 of the first row, or "" when there are no rows or an error occurs. It uses
     * the main session's connection, and s2 appears only in the connect-error report.
     */
    private final String querySingle(String s, String s1, String s2,
                                     String s3, String s4) {
        Connection connection = null;
        ResultSet resultset = null;
        String s5 = "";
        try {
            connection = session.getConnection();
        } catch (Exception exception) {
            Messages.reportException(exception, "DATABASECONNECT", s2);
            return "";
        }
        Statement statement = null;
        try {
            boolean flag;
            if (flag = (resultset = (statement = connection.createStatement()).executeQuery(s)).next())
                s5 = resultset.getString(1);
        } catch (Exception exception1) {
            Messages.reportException(exception1, "LICKEY", s);
        } finally {
            try {
                statement.close();
                resultset.close();
            } catch (Exception _ex) {
            }
        }
        return s5;
    }

    /**
     * Telem query with the same threshold rule as queryPersons. In the paged branch it also points
     * Telem's default connection at a label session from the pool.
     */
    private final int queryTelems(Vector vector, String s, int i) {
        TelemCursor2 telemcursor2;
        int i1 = -1;
        if (i >= connectionPool.getPageSize()) {
            if ((i1 = connectionPool.allocateSession()) == -1) {
                Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }
            DbSession session1 = connectionPool.getSessionAt(i1);
            telemcursor2 = new TelemCursor2(session1.connection);
            Telem.setDefaultConnection(connectionPool.acquireLabelSession().connection);
        } else
            telemcursor2 = new TelemCursor2(session.connection);
        int nbrows = runQuery(vector, telemcursor2, s, "Telem query ", true, i, i1);
        AbstractRecord2.wrapAll(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Access-right query with the same threshold rule. The rows are post-processed with
     * DbItem.initTypes, the same helper fetchMoreAccessRights applies.
     */
    private final int queryAccessRights(Vector vector, String s, int i) {
        int i1 = -1;
        AccessRightsCursor cursor;
        if (i >= connectionPool.getPageSize()) {
            if ((i1 = connectionPool.allocateSession()) == -1) {
                Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }
            DbSession session1 = connectionPool.getSessionAt(i1);
            cursor = new AccessRightsCursor(session1.connection);
        } else
            cursor = new AccessRightsCursor(session.connection);
        int nbrows = runQuery(vector, cursor, s, "Accessright query ", true, i, i1);
        DbItem.initTypes(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Only reorders the arguments for fillCursor. flag decides whether failures raise dialogs, i
     * is the row limit and i1 is the pooled-session index, or -1.
     */
    private final int runQuery(Vector vector, AbstractCursor daoobject,
                               String s, String s1, boolean flag, int i, int i1) {
        int nbrows = fillCursor(daoobject, s, s1, vector, flag, i, i1);
        return nbrows;
    }

    /**
     * Opens the cursor and fills the vector, trying each step twice. If the open fails twice, the
     * pooled session is freed, an OPENDAT dialog is shown when add is set, and -1 is returned. If
     * the fill fails twice, n becomes -1. A positive limit that returned a full page leaves the
     * cursor open as the active cursor. Otherwise the cursor is released along with any pooled
     * session.
     */
    private int fillCursor(AbstractCursor cursor, String sql, String label,
                           Vector v, boolean add, int limit, int scanIdx) {
        int n = -1;
        try {
            cursor.open2(sql);
        } catch (DAException daoex) {
            try {
                cursor.open2(sql);
            } catch (DAException daoex2) {
                String detail = label + sql;
                if (scanIdx != -1)
                    connectionPool.freeSession(scanIdx);
                if (add)
                    new ErrorDialog(new DataException(daoex), "OPENDAT", detail);
                return n;
            }
        }
        // fillVector writes through a ChildVector built on the caller's vector.
        ChildVector cv = new ChildVector(v);
        try {
            n = cursor.fillVector(cv, limit);
        } catch (DAException daoex) {
            try {
                n = cursor.fillVector(cv, limit);
            } catch (DAException daoex2) {
                String detail = label + sql;
                if (scanIdx != -1)
                    connectionPool.freeSession(scanIdx);
                if (add)
                    new ErrorDialog(new DataException(daoex), "FILLER", detail);
                n = -1;
            }
        }
        // With a page size of 50, a limit of 50 and 50 rows, the cursor is kept. With 30 rows, or
        // a limit of 0, it is released. closeCursor first discards any earlier active cursor,
        // because only one slot exists.
        if (limit > 0 && n >= connectionPool.getPageSize()) {
            closeCursor();
            activeCursor = cursor;
            activeDescription = label + sql;
            activeConnIndex = scanIdx;
        } else {
            try {
                cursor.release();
                if (scanIdx != -1)
                    connectionPool.releaseSession(scanIdx);
            } catch (DAException daoex2) {
                new ErrorDialog(new DataException(daoex2), "CLOSEDAT", label + sql);
                if (scanIdx != -1)
                    connectionPool.releaseSession(scanIdx);
            }
        }
        return n;
    }

    /**
     * Releases the active cursor and returns its pooled session. The session is returned even when
     * release throws. Does nothing when no cursor is open.
     */
    public final void closeCursor() {
        if (activeCursor != null) {
            try {
                activeCursor.release();
                activeCursor = null;
                activeDescription = "";
                if (activeConnIndex != -1) {
                    connectionPool.releaseSession(activeConnIndex);
                    activeConnIndex = -1;
                }
            } catch (DAException daex) {
                DataException ae = new DataException(daex);
                new ErrorDialog(ae, "CLOSEDAT", activeDescription);
                if (activeConnIndex != -1) {
                    connectionPool.releaseSession(activeConnIndex);
                    activeConnIndex = -1;
                }
            }
        }
    }

    /**
     * Reads the next page from the active cursor, retrying the fill once. It returns -1 when no
     * cursor is open or both attempts fail. A page shorter than the page size closes the cursor,
     * so the caller stops there.
     */
    private int fetchNextRows(Vector v) {
        int cnt = -1;
        ChildVector cv = new ChildVector(v);
        if (activeCursor != null) {
            try {
                cnt = activeCursor.fillVector(cv, connectionPool.getPageSize());
            } catch (DAException daex) {
                try {
                    cnt = activeCursor.fillVector(cv, connectionPool.getPageSize());
                } catch (DAException daex2) {
                    new ErrorDialog(new DataException(daex2), "FILLER", activeDescription);
                    cnt = -1;
                }
            }
            if (cnt < connectionPool.getPageSize())
                closeCursor();
        }
        return cnt;
    }

    /**
     * All fetchMore methods share the single active cursor. Call the one matching the query that
     * opened it, or the rows get another table's post-processing. The helper runs only when rows
     * came back.
     */
    public final int fetchMoreAccessRights(Vector vector) {
        int nbrows;
        if ((nbrows = fetchNextRows(vector)) > 0)
            DbItem.initTypes(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Continues a queryItems listing with the same FieldSet post-processing.
     */
    public final int fetchMoreItems(Vector vector) {
        int nbrows;
        if ((nbrows = fetchNextRows(vector)) > 0)
            FieldSet.addSections(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Continues a runOp85 license-key listing. Both apply MailEntry.wrapEntries.
     */
    public final int runOp98(Vector vector) {
        int nbrows;
        if ((nbrows = fetchNextRows(vector)) > 0)
            MailEntry.wrapEntries(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Continues a queryUserConfigs listing with FileStorage post-processing.
     */
    public final int fetchMoreUserConfigs(Vector vector) {
        int nbrows;
        if ((nbrows = fetchNextRows(vector)) > 0)
            FileStorage.registerTypes(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Continues a queryTelems listing with AbstractRecord2 post-processing.
     */
    public final int fetchMoreTelems(Vector vector) {
        int nbrows;
        if ((nbrows = fetchNextRows(vector)) > 0)
            AbstractRecord2.wrapAll(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Continues a queryPersons listing with ProductBase post-processing.
     */
    public final int fetchMorePersons(Vector vector) {
        int nbrows;
        if ((nbrows = fetchNextRows(vector)) > 0)
            ProductBase.registerTypes(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Applies DatabaseHandler.populateTypes, the helper queryUserNumbers uses.
     */
    public final int fetchMoreUserNumbers(Vector vector) {
        int nbrows;
        if ((nbrows = fetchNextRows(vector)) > 0)
            DatabaseHandler.populateTypes(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }

    /**
     * Loads driver class s1, opens a new connection to URL s2 with user s3 and password s4, and
     * reads up to one page of column 1 from query s. Driver or connection failure is reported and
     * 0 is returned.
     */
    public final int queryViaDriver(Vector vector, String s, String s1,
                                    String s2, String s3, String s4) {
        int j = 0;
        Statement statement = null;
        Connection connection = null;
        ResultSet resultset = null;
        try {
            Class.forName(s1);
        } catch (Exception exception) {
            Messages.reportException(exception, "DATABASEDRIVER", s1);
            return 0;
        }
        try {
            connection = DriverManager.getConnection(s2, s3, s4);
        } catch (Exception exception1) {
            Messages.reportException(exception1, "DATABASECONNECT", s2);
            return 0;
        }
        try {
            resultset = (statement = connection.createStatement()).executeQuery(s);
            boolean flag = resultset.next();
            while (flag && j < connectionPool.getPageSize()) {
                vector.addElement(resultset.getString(1));
                j++;
                // As in queryFileNames, next() is skipped after a full page, so no row is lost
                // between pages.
                if (j < connectionPool.getPageSize())
                    flag = resultset.next();
            }
        } catch (Exception exception2) {
            Messages.reportException(exception2, "PRGTABLE", s);
            j = 0;
        } finally {
            // A short page, or an error that reset j to 0, closes the statement, result set and
            // connection opened here.
            if (j < connectionPool.getPageSize()) {
                try {
                    if (statement != null)
                        statement.close();
                    if (resultset != null)
                        resultset.close();
                    connection.close();
                } catch (Exception _ex) {
                }
            } else {
                // Anything held from an earlier listing is closed first. This connection is then
                // kept along with the statement and result set until closeJdbc runs.
                closeJdbc();
                openStatement = statement;
                openConnection = connection;
                openResultSet = resultset;
            }
        }
        return j;
    }

    /**
     * Closes the statement, result set and connection in that order and nulls each field. The
     * first exception ends the sequence and is swallowed, so later fields may stay set.
     */
    public final void closeJdbc() {
        try {
            if (openStatement != null) {
                openStatement.close();
                openStatement = null;
            }
            if (openResultSet != null) {
                openResultSet.close();
                openResultSet = null;
            }
            if (openConnection != null) {
                openConnection.close();
                openConnection = null;
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Same page reading as fetchMoreFileNames, but continues the listing held by queryViaDriver or
     * queryFileNames and reports errors under PRGTABLE.
     */
    public final int fetchMoreConfigNames(Vector vector) {
        int j = 0;
        vector.removeAllElements();
        try {
            ResultSet resultset;
            if ((resultset = openResultSet) != null) {
                boolean flag = resultset.next();
                while (flag && j < connectionPool.getPageSize()) {
                    vector.addElement(resultset.getString(1));
                    j++;
                    if (j < connectionPool.getPageSize())
                        flag = resultset.next();
                }
            }
        } catch (Exception exception) {
            Messages.reportException(exception, "PRGTABLE", exception.getMessage());
        }
        if (j < connectionPool.getPageSize())
            closeJdbc();
        return j;
    }

    /**
     * Telem rows of type s with mode s1. The caller's limit i decides whether the listing can be
     * paged.
     */
    public final int queryTelemsByTypeAndMode(Vector vector, String s, String s1, int i) {
        String s2 = "WHERE Type= '" + s + "' AND modest=" + "'" + s1 + "'";
        int k = queryTelems(vector, s2, i);
        return k;
    }

    /**
     * License-key cursor query with the usual threshold rule. add=false means open and fill
     * failures show no dialog and only return -1, which lets hasValue treat a failure as false.
     */
    public final int runOp85(Vector vector, String s, int i) {
        int i1 = -1;
        LicKeyCursor cursor;
        if (i >= connectionPool.getPageSize()) {
            if ((i1 = connectionPool.allocateSession()) == -1) {
                Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
                return -1;
            }
            DbSession session1 = connectionPool.getSessionAt(i1);
            cursor = new LicKeyCursor(session1.connection);
        } else
            cursor = new LicKeyCursor(session.connection);
        int nbrows = runQuery(vector, cursor, s, "Lickey query ", false, i, i1);
        MailEntry.wrapEntries(vector, DatabaseVendor.sqlServer);
        return nbrows;
    }
}
