/*
 * Checks on PostgreSQL, MySQL and Derby that a folder committed under a room is found by a name
 * search through the vendor's session. Each test opens a JdbcConnection to a database holding the
 * program's tables. It passes that connection to committedItemIsFound, with the driver, URL and
 * login the pool should use, and the helper builds the session, commits and searches. The
 * PostgreSQL test is skipped when SQLDESKTOP_PG_URL is unset, and it works in a schema of its own
 * that it drops afterwards. Every test closes its connection in a finally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A committed item gets its ITEM row through the ITEM record of the session's vendor, and the
 * search (the vendor facade's queryItems) finds it there.
 */
class ItemRowTest {
    /**
     * Serves both as the data folder and as the room's path.
     */
    @TempDir
    File work;

    /** Makes a room and a folder in it under the vendor's session, then searches the folder by name. */
    private void committedItemIsFound(DatabaseVendor vendor, JdbcConnection connection, String driver,
            String url, String user, String password) throws Exception {
        Messages.loadMessages(java.util.Locale.US, File.separator, "install");
        DbAccess access = DbAccess.create("", vendor);
        DbSession session = new DbSession("", vendor, access);
        session.connection = connection;
        // static: the shared connection is this one and no quote is left from another vendor, as at the start
        JdbcConnection.setInstance(connection);
        UpdateStatement.identifierQuote = "";
        access.setSession(session);
        session.dataOps.setConnectionPool(access);
        // the pooled connection the search takes, as the program's start opens it
        access.initSessions(driver, url);
        access.setUser(user);
        access.setPassword(password);
        access.setSessionState(0, 2);
        AppUtil.settings = access;
        AppMain.tempName = "0100100000";
        AppMain.dataDir = work.getPath();
        DocumentItem room = new DocumentItem("r", "7", "1", work.getPath(), null, -1, "Room", false, -1, true, null, null, session);
        DocumentItem folder = new DocumentItem("g", "7", "1", room.getFullPath(), room, 0, "Sunset", false, -1, true, null, null, session);
        room.insertChild(folder, 0);
        folder.commit();
        Vector found = new Vector();
        try {
            // LIKE 'Sun%' matches Sunset but not Room, so exactly one hit is expected.
            session.dataOps.queryItems(found, "WHERE (ITEMNAME LIKE 'Sun%')", null);
        } finally {
            // disconnects the pooled connections
            access.disconnectPool();
        }
        assertEquals(1, found.size());
        // The name comes back through getSource and is trimmed, so trailing blanks from the column
        // do not fail the match.
        assertEquals("Sunset", ((FieldSet) found.elementAt(0)).getSource().trim());
    }

    @Test
    void aCommittedItemIsFoundOnPostgreSql() throws Exception {
        String url = System.getenv("SQLDESKTOP_PG_URL");
        assumeTrue(url != null, "no PostgreSQL server given");
        JdbcConnection connection = new JdbcConnection();
        connection.setDriver("org.postgresql.Driver");
        connection.setUrl(url);
        connection.connect(System.getenv("SQLDESKTOP_PG_USER"), System.getenv("SQLDESKTOP_PG_PASSWORD"));
        connection.setAutoCommit(true);
        // nanoTime makes each run's schema name new, so a schema left from an earlier run does not
        // clash.
        String schema = "itemtest" + System.nanoTime();
        try (Statement sql = connection.getConnection().createStatement()) {
            sql.execute("CREATE SCHEMA " + schema);
            sql.execute("SET search_path TO " + schema);
            // The install script is split at each semicolon, and only the pieces that create a
            // table run, in the schema set just above.
            for (String table : new String(Files.readAllBytes(Paths.get("install/postgresql.sql"))).split(";"))
                if (table.contains("CREATE TABLE"))
                    sql.execute(table);
        }
        try {
            committedItemIsFound(DatabaseVendor.postgreSql, connection, "org.postgresql.Driver", url + "?currentSchema=" + schema,
                    System.getenv("SQLDESKTOP_PG_USER"), System.getenv("SQLDESKTOP_PG_PASSWORD"));
        } finally {
            // The schema is dropped with CASCADE in the finally, so its tables go even when the
            // check fails.
            try (Statement sql = connection.getConnection().createStatement()) {
                sql.execute("DROP SCHEMA " + schema + " CASCADE");
            }
            connection.disconnect();
        }
    }

    @Test
    void aCommittedItemIsFoundOnMySql() throws Exception {
        JdbcConnection connection = MySqlRecordCursorTest.open();
        try {
            committedItemIsFound(DatabaseVendor.mysql, connection, "com.mysql.cj.jdbc.Driver",
                    MySqlRecordCursorTest.SERVER + "docdesk_test", MySqlRecordCursorTest.USER, MySqlRecordCursorTest.PASSWORD);
        } finally {
            connection.disconnect();
        }
    }

    @Test
    void aCommittedItemIsFoundOnDerby() throws Exception {
        // the user's own schema is SQLDESKT, the one the script makes
        String url = "jdbc:derby:memory:itemrow;create=true";
        // A plain JDBC connection with create=true makes the in-memory database and its tables,
        // then closes. The in-memory database stays while the JVM runs, so the connection below
        // opens the same one.
        try (Connection c = DriverManager.getConnection(url, "SQLDESKT", "psw"); Statement sql = c.createStatement()) {
            Db2DerbyRecordTest.createTables(sql);
        }
        JdbcConnection connection = new JdbcConnection();
        connection.setDriver("org.apache.derby.jdbc.EmbeddedDriver");
        connection.setUrl(url);
        connection.connect("SQLDESKT", "psw");
        connection.setAutoCommit(true);
        try {
            committedItemIsFound(DatabaseVendor.derby, connection, "org.apache.derby.jdbc.EmbeddedDriver", url, "SQLDESKT", "psw");
        } finally {
            connection.disconnect();
        }
    }
}
