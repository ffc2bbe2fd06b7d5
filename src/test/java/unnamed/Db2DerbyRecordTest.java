/*
 * Exercises the program's record, cursor, adapter, saved-query and phone-book code against
 * in-memory Derby databases, plus StreamCopier on hand-made streams. Each database test builds its
 * own named in-memory database through createTables over plain JDBC, then opens the program's
 * connection or session on the same URL, so the program's classes work on the tables the script
 * made. The two stream tests need no database; they override available or read on a
 * ByteArrayInputStream to shape how bytes arrive.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Vector;

import com.ibm.ivj.eab.dab.DAException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Db2DerbyRecordTest {
    /**
     * The db2/derby TELEM record and its cursor on an in-memory Derby database made from the
     * shipped schema script: add, retrieve, update, a select through the cursor, delete.
     */
    /** Runs the shipped Derby schema script, install/emptydata/derby/desktpdb.sql. */
    static void createTables(Statement st) throws Exception {
        // The multiline pattern drops every line that starts with "--", so comment text is not
        // glued onto the next statement when the script is cut at each semicolon.
        String script = new String(Files.readAllBytes(Paths.get("install/emptydata/derby/desktpdb.sql")),
            StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
        // Blank pieces, such as the one after the script's final semicolon, are skipped and never
        // sent to the database.
        for (String sql : script.split(";"))
            if (sql.trim().length() > 0)
                st.execute(sql);
    }

    @Test
    void telemRecordAndCursorRoundTripOnDerby() throws Exception {
        // create=true makes the in-memory database on first connect; its name keeps it apart from
        // the other tests' databases in the same JVM.
        String url = "jdbc:derby:memory:recordtest;create=true";
        // Closing this plain connection does not drop the in-memory database, so the program's own
        // connection below still finds the tables.
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
            createTables(st);
        }
        JdbcConnection connection = new JdbcConnection();
        connection.setDriver("org.apache.derby.jdbc.EmbeddedDriver");
        connection.setUrl(url);
        connection.connect("sqldesktop", "psw");
        TelemRecord.setSchemaPrefix("SQLDESKT");

        TelemRecord folder = new TelemRecord(connection);
        folder.setPrimkey("0000000002");
        folder.updateType("d");
        folder.updateName("Letters");
        folder.updateModest("0");
        folder.updateCod("0");
        folder.updateNbcont(7);
        folder.add4();

        TelemRecord read = new TelemRecord(connection);
        read.setPrimkey("0000000002");
        // A fresh record holding only the key is read back, so the asserts check what was stored
        // rather than what was set on the first record.
        read.retrieve4();
        assertEquals("Letters", read.name);
        assertEquals(7, read.nbcont);

        read.updateName("Invoices");
        read.update5();

        ElementCursor cursor = new ElementCursor(connection);
        // Only the one row has TYPE 'd', so fillVector reports that it added one row, and that row
        // carries the name written by update5.
        cursor.open2("WHERE T1.\"TYPE\" = 'd'");
        ChildVector rows = new ChildVector();
        assertEquals(1, cursor.fillVector(rows, 0));
        cursor.close();
        assertEquals("Invoices", ((TelemRecord) rows.children.elementAt(0)).name);

        read.delete4();
        // Once the row is deleted, reading the same key throws instead of leaving the record
        // empty, and the error code tells why.
        DAException gone = assertThrows(DAException.class, read::retrieve4);
        assertEquals("METHOD_NO_RESULTS", gone.errorCode);
    }

    /**
     * A stored file is written from the BLOB stream as Derby's network client gives it, one that
     * reports nothing available before it is read (FileDbRecord.retrieve, and every vendor's FILEDB
     * and MAILDB record, read through StreamCopier); an empty one writes no file.
     */
    @Test
    void storedFileIsWrittenFromAStreamThatReportsNothingAvailable(@TempDir File dir) throws Exception {
        byte[] text = "Minutes".getBytes(StandardCharsets.UTF_8);
        ByteArrayInputStream blob = new ByteArrayInputStream(text) {
            @Override
            public synchronized int available() {
                return 0;
            }
        };
        File file = new File(dir, "message.txt");
        // readFrom gives the number of bytes written, seven for "Minutes".
        assertEquals(text.length, new StreamCopier(file.getPath()).readFrom(blob, false));
        assertArrayEquals(text, Files.readAllBytes(file.toPath()));
        File none = new File(dir, "empty.txt");
        // An empty stream gives 0, and the next assert shows no file was created for it.
        assertEquals(0, new StreamCopier(none.getPath()).readFrom(new ByteArrayInputStream(new byte[0]), false));
        assertFalse(none.exists());
    }

    /** A stored file is written whole from a stream that gives fewer bytes a read than asked. */
    @Test
    void storedFileIsWrittenWholeFromAStreamThatGivesShortReads(@TempDir File dir) throws Exception {
        byte[] text = new byte[10000];
        java.util.Arrays.fill(text, (byte) 'a');
        ByteArrayInputStream blob = new ByteArrayInputStream(text) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Each read gives at most 1000 bytes, so the 10000 bytes take ten reads; the
                // whole-file assert shows the copier keeps reading until the stream ends.
                return super.read(b, off, Math.min(len, 1000));
            }
        };
        File file = new File(dir, "report.txt");
        assertEquals(text.length, new StreamCopier(file.getPath()).readFrom(blob, false));
        assertArrayEquals(text, Files.readAllBytes(file.toPath()));
    }

    /**
     * An access request is removed from the results list as ResultListDialog removes it: the
     * server name, the user name and the listed item's key, which ADMBOX keeps in ELEMKEY.
     */
    @Test
    void accessRequestIsRemovedByTheListedItemsKey() throws Exception {
        String url = "jdbc:derby:memory:admbox;create=true";
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
            createTables(st);
            // The row's NAME, FIRSTNAME and ELEMKEY hold the same values that setComment,
            // setDescription and setCode receive below, so remove must match on all three.
            st.execute("INSERT INTO ADMBOX (ELEMKEY, NAME, FIRSTNAME, TYPE, TITLE) VALUES ('0000000002', 'SRV', 'ann', 'g', 'Team')");
        }
        JdbcConnection connection = new JdbcConnection();
        connection.setDriver("org.apache.derby.jdbc.EmbeddedDriver");
        connection.setUrl(url);
        connection.connect("sqldesktop", "psw");
        DbSession session = new DbSession(connection);
        // The vendor and schema prefix go on the session before createAdapter receives it.
        session.vendor = DatabaseVendor.derby;
        session.setSchemaPrefix("SQLDESKT");
        DatabaseAdapter adapter = DatabaseAdapter.createAdapter(session);
        adapter.setComment("SRV");
        adapter.setDescription("ann");
        adapter.setCode("0000000002");
        adapter.remove();
        // A separate plain connection counts the rows, with the table qualified by the SQLDESKT
        // schema, so the count does not depend on the adapter's own state.
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement();
             java.sql.ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM SQLDESKT.ADMBOX")) {
            rs.next();
            assertEquals(0, rs.getInt(1));
        }
    }

    /** A search saved as runSearch saves it is listed for its user as runQuery lists it. */
    @Test
    void savedQueryIsListedForItsUser() throws Exception {
        String url = "jdbc:derby:memory:tquery;create=true";
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
            createTables(st);
        }
        DbAccess access = DbAccess.create("SQLDESKT", DatabaseVendor.derby);
        DbSession session = new DbSession("SQLDESKT", DatabaseVendor.derby, access);
        session.setDriver("org.apache.derby.jdbc.EmbeddedDriver");
        session.setUrl(url);
        session.connect("sqldesktop", "psw");
        QueryStore saved = new QueryStore("ANN", "SMITH", "sunq", session);
        // splitIntoChunks returns true once the WHERE clause is stored in the object, ready for
        // addQuery.
        assertTrue(saved.splitIntoChunks("WHERE (ITEMNAME LIKE 'sun%')"));
        assertTrue(saved.addQuery());
        Vector queries = new Vector();
        // The constructor took "ANN" then "SMITH", while the listing takes "SMITH" then "ANN"; the
        // one saved query is found under that pair.
        assertEquals(1, session.dataOps.queryTQueriesByName(queries, "SMITH", "ANN"));
        assertEquals("sunq", ((DatabaseObject) queries.elementAt(0)).getQueryName());
    }

    /** The phone book pages by letter: a full page, then the rest on Next. */
    @Test
    void phonebookPagesByLetter() throws Exception {
        String url = "jdbc:derby:memory:phonebook;create=true";
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
            createTables(st);
        }
        DbAccess access = DbAccess.create("SQLDESKT", DatabaseVendor.derby);
        DbSession session = new DbSession("SQLDESKT", DatabaseVendor.derby, access);
        access.setSession(session);
        access.initSessions("org.apache.derby.jdbc.EmbeddedDriver", url);
        access.setUser("sqldesktop");
        access.setPassword("psw");
        access.setSessionState(0, 2);
        access.setSessionState(1, 2);
        session.dataOps.setConnectionPool(access);
        session.connect("sqldesktop", "psw");
        // The loop runs getPageSize() + 1 times; with a page size of 20, for example, 21 contacts
        // are made, all filed under the letter C.
        for (int i = 0; i <= access.getPageSize(); i++) {
            ProductBase contact = ProductBase.create(session);
            contact.setDriverClass("CLARK" + i);
            contact.setSchema("CAROL");
            contact.insert();
        }
        // The first query returns exactly one full page, and fetchMorePersons returns the one
        // contact left over.
        assertEquals(access.getPageSize(), session.dataOps.queryPersonsByInitial(new Vector(), "C"));
        assertEquals(1, session.dataOps.fetchMorePersons(new Vector()));
    }
}
