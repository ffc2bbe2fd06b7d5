/*
 * Runs the MySQL record and cursor classes against a live server, with each test on a freshly
 * built database. open connects as the admin user, rebuilds the schema from the script and returns
 * a connection made the program's way; it skips the test when no server answers. The tests cover
 * the full life of a HIERAR row, the column mapping of the author record, and two refusals raised
 * before any write.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.ivj.eab.dab.DAException;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Time;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * The MySQL data classes against a MariaDB server (.ci/run starts one): the database is made anew
 * from install/emptydata/mysql/schema.sql. Server, user and password come from the properties
 * docdesk.mysql.url, docdesk.mysql.user and docdesk.mysql.password.
 */
class MySqlRecordCursorTest {
    /**
     * The defaults apply when the system properties are unset; the URL ends in a slash so that a
     * database name can be appended to it.
     */
    static final String SERVER = System.getProperty("docdesk.mysql.url", "jdbc:mysql://localhost:3306/");
    static final String USER = System.getProperty("docdesk.mysql.user", "docdesk");
    static final String PASSWORD = System.getProperty("docdesk.mysql.password", "docdesk");

    /** Drops and makes the test database from the schema script, then connects the program's way. */
    static JdbcConnection open() throws Exception {
        Connection admin;
        try {
            admin = DriverManager.getConnection(SERVER, USER, PASSWORD);
        } catch (java.sql.SQLException e) {
            // assumeTrue(false) aborts the test as skipped, so the return below is never reached.
            Assumptions.assumeTrue(false, "no MySQL server at " + SERVER + ": " + e.getMessage());
            return null;
        }
        try (Statement statement = admin.createStatement()) {
            statement.execute("DROP DATABASE IF EXISTS docdesk_test");
            statement.execute("CREATE DATABASE docdesk_test");
            statement.execute("USE docdesk_test");
            String delimiter = ";";
            StringBuilder command = new StringBuilder();
            for (String line : Files.readAllLines(Paths.get("install/emptydata/mysql/schema.sql"))) {
                // Comment lines are always dropped, but a blank line is dropped only before a
                // statement starts, because && binds tighter than ||; blank lines inside a
                // statement are kept.
                if (line.startsWith("--") || line.trim().isEmpty() && command.length() == 0)
                    continue;
                // A DELIMITER line changes the terminator, for example to // around procedure
                // bodies whose own lines end in semicolons. The DELIMITER line itself is never
                // sent to the server.
                if (line.startsWith("DELIMITER ")) {
                    delimiter = line.substring(10).trim();
                    continue;
                }
                command.append(line).append('\n');
                // A statement ends at the first line that ends in the current terminator; with
                // delimiter //, a last line of END // sends everything before the two slashes.
                if (line.trim().endsWith(delimiter)) {
                    String sql = command.toString().trim();
                    statement.execute(sql.substring(0, sql.length() - delimiter.length()));
                    command.setLength(0);
                }
            }
        }
        admin.close();
        JdbcConnection connection = new JdbcConnection();
        connection.setDriver("com.mysql.cj.jdbc.Driver");
        connection.setUrl(SERVER + "docdesk_test");
        connection.connect(USER, PASSWORD);
        // Autocommit makes each change visible to other connections at once, and MySqlDriverTest
        // relies on that.
        connection.setAutoCommit(true);
        return connection;
    }

    /** One HIERAR row through the MySQL record (add, fetch, save, delete) and its cursor (select). */
    @Test
    void hierarchyRowIsAddedReadUpdatedSelectedAndDeleted() throws Exception {
        JdbcConnection connection = open();
        // Each setter fills a differently named field, as the reads below show: status goes to
        // parekey, seq to chilnb, created date to creation, updated time to tmodif and depcod to
        // etat.
        DetailData row = new DetailData(connection);
        row.setElemkey("R000000001");
        row.setStatus("P000000001");
        row.setSeq(new Integer(3));
        Date day = Date.valueOf("2024-05-01");
        Time time = Time.valueOf("10:15:00");
        row.setStartDate(day);
        row.setExpiryDate(day);
        row.setCreatedDate(day);
        row.setEndDate(day);
        row.setEndTime(time);
        row.setStartTime(time);
        row.setUpdatedTime(time);
        row.setDepcod("A");
        row.add4();

        DetailData read = new DetailData(connection);
        read.setElemkey("R000000001");
        read.fetch();
        assertEquals("P000000001", read.parekey);
        assertEquals(Integer.valueOf(3), read.chilnb);
        assertEquals(day, read.creation);
        assertEquals(time, read.tmodif);
        // protacc was never set, so it comes back null, and a freshly fetched row counts as
        // unmodified.
        assertNull(read.protacc);
        assertFalse(read.isModified());

        // Changing a field marks the row modified, and save needs that, as the NO_CHANGES_MADE
        // test shows.
        read.setSeq(new Integer(4));
        assertTrue(read.isModified());
        read.save();

        // The cursor is built without a connection, so the handle is applied to the same
        // connection before it is created.
        DetailData.applyHandle(connection);
        HierarchyCursor3 cursor = new HierarchyCursor3();
        cursor.select2("WHERE T1.PAREKEY = 'P000000001'");
        assertEquals(1, cursor.rows.children.size());
        DetailData listed = (DetailData) cursor.rows.children.elementAt(0);
        assertEquals("R000000001", listed.getElemkey());
        assertEquals(Integer.valueOf(4), listed.chilnb);
        assertEquals("A", listed.etat);

        // After the delete, fetching by the same key raises METHOD_NO_RESULTS rather than
        // returning an empty row.
        read.delete();
        DetailData gone = new DetailData(connection);
        gone.setElemkey("R000000001");
        DAException missing = assertThrows(DAException.class, gone::fetch);
        assertEquals("METHOD_NO_RESULTS", missing.errorCode);
        connection.disconnect();
    }

    /**
     * A document's author as DocumentItem.applyAuthor writes it: the surname is the label, kept in
     * NAME, and the kind the alias, kept in TYP.
     */
    @Test
    void authorLabelAndAliasAreStoredInNameAndTyp() throws Exception {
        JdbcConnection connection = open();
        // Only the label and the alias are checked. The database is new, so the single row in
        // AUTHOR is the one inserted here.
        TableStorage author = new QueryRecordBean(connection, "");
        author.setDescription("R000000001");
        author.setLabel("SMITH");
        author.setComment("ANN");
        author.setAlias("P");
        author.insert();
        try (Statement st = connection.getConnection().createStatement();
             java.sql.ResultSet rs = st.executeQuery("SELECT NAME, TYP FROM AUTHOR")) {
            assertTrue(rs.next());
            assertEquals("SMITH P", rs.getString(1) + " " + rs.getString(2));
        }
        connection.disconnect();
    }

    /** A save with nothing changed is refused, and a NOT NULL column is checked before any SQL runs. */
    @Test
    void unchangedSaveAndMissingRequiredColumnAreRefused() throws Exception {
        JdbcConnection connection = open();
        DetailData row = new DetailData(connection);
        // Only one column is set, so save finds nothing marked as changed, and add4 finds a NOT
        // NULL column still empty.
        row.setColumn1("R000000002");
        assertEquals("NO_CHANGES_MADE", assertThrows(DAException.class, row::save).errorCode);
        assertEquals("COLUMN_NOT_NULLABLE", assertThrows(DAException.class, row::add4).errorCode);
        connection.disconnect();
    }
}
