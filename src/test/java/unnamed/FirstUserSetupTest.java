package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The first user's setup on the other databases, as the start runs it on a new data folder after
 * the connection wizard's Finish: the wizard's session and connex0.dat, then
 * UserSession.connectAndLoad with its dialogs answered as a user would (StartupWindowTest), then
 * two searches in a row while an open document holds the first pooled connection. Needs an X
 * display; a vendor whose server does not answer is skipped.
 */
class FirstUserSetupTest {
    @TempDir
    static File home;
    static JFrame frame;

    @BeforeAll
    static void startProgram() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null && !GraphicsEnvironment.isHeadless(), "no X display");
        StartupWindowTest.installIn(home);
        frame = new JFrame();
        new AppMain(frame);
        // error dialogs leave their text in AppMain.pendingPath instead of showing
        AppMain.enabledFlag = false;
    }

    private void firstUserIsSetUp(DatabaseVendor vendor, String driver, String url, String user, String password,
            String qualifier, Connection data) throws Exception {
        AppMain.pendingPath = null;
        AppMain.dataDir = new File(home, "data" + System.nanoTime()).getPath();
        new File(AppMain.dataDir).mkdirs();
        // the HSQL session the start makes for the wizard comes first and never connects
        DbAccess wizard = DbAccess.create("", DatabaseVendor.hsql);
        wizard.setSession(new DbSession("", DatabaseVendor.hsql, wizard));
        JdbcConnection.setInstance(wizard.getSession().connection);
        // static: no quote is left from the vendor before, as at the start
        UpdateStatement.identifierQuote = "";
        // the wizard's Finish, as WizardController and AppMain.establishConnection do it
        AppUtil.setSession(vendor);
        AppUtil.settings = DbAccess.create(qualifier, vendor);
        AppUtil.settings.setSession(new DbSession(qualifier, vendor, AppUtil.settings));
        AppUtil.settings.setSchemaPrefix(qualifier);
        AppUtil.settings.begin();
        AppMain.userSettings.userName = "Anna";
        AppMain.userSettings.serverName = "Berg";
        AppMain.userSettings.tempDir = new File(AppMain.dataDir, "wdir").getPath();
        new ConfigDialogController(driver, url, user, password, qualifier, "", vendor, "", 5, true, AppMain.userSettings)
                .saveTo(new File(AppMain.dataDir, "connex0.dat"));
        UserSession.setPassword("pw1");
        assertTrue(UserSession.ensureDatabaseConnection());
        DbSession session = AppUtil.settings.getSession();
        AppMain.appContext = new DocumentDesktop(session);
        boolean[] done = new boolean[2];
        Thread start = new Thread(() -> {
            done[1] = new UserSession().connectAndLoad(frame, new ProgressWindow("", 0, 211, false), session);
            done[0] = true;
        });
        start.setDaemon(true);
        start.start();
        StartupWindowTest.answerPasswords(start, "pw1", "pw1");
        assertNull(AppMain.pendingPath);
        assertTrue(done[0] && done[1], "the start stopped");

        String prefix = AppUtil.settings.getSchemaPrefix();
        String homeRoom;
        try (Statement sql = data.createStatement()) {
            ResultSet row = sql.executeQuery("SELECT NAME, FIRSTNAME, HOMEKEY FROM " + prefix + "USERCONFIG");
            assertTrue(row.next());
            assertEquals("BERG", row.getString(1).trim());
            assertEquals("ANNA", row.getString(2).trim());
            homeRoom = row.getString(3);
            PreparedStatement right = data.prepareStatement("SELECT NAME, FIRSTNAME, COD FROM " + prefix + "ACCESRIGHT WHERE ELEMKEY = ?");
            right.setString(1, homeRoom);
            row = right.executeQuery();
            assertTrue(row.next());
            assertEquals("BERG", row.getString(1).trim());
            assertEquals("ANNA", row.getString(2).trim());
            assertEquals("o", row.getString(3));
            row = sql.executeQuery("SELECT COUNT(*) FROM " + prefix + "PRGNAME WHERE CONFIGNAME = 'LINUX'");
            row.next();
            assertEquals(12, row.getInt(1));
        }
        // the user's own program table, copied from LINUX's, as a document is opened with it
        Vector programs = new Vector();
        session.dataOps.loadProgramConfigs(programs, AppMain.userSettings.stateKey);
        assertEquals(12, programs.size());
        // the room's owner as the room list reads it
        Vector rights = new Vector();
        assertEquals(1, session.dataOps.queryAccessRightsByCodeAndElement(rights, homeRoom, "o"));
        assertEquals("ANNA", ((DbItem) rights.elementAt(0)).getUrlName().trim());
        assertEquals("BERG", ((DbItem) rights.elementAt(0)).getSchemaPrefix().trim());

        // an open document holds the first pooled connection; each search ends as ResultListDialog does
        session.dbAccess.allocateSession();
        for (int i = 0; i < 2; i++) {
            Vector found = new Vector();
            session.dataOps.queryItems(found, "WHERE (ITEMNAME = 'Panel 1')", null);
            session.dataOps.closeCursor();
            session.dbAccess.disconnectSecondSession();
            assertEquals(1, found.size(), "search " + (i + 1));
        }
        assertNull(AppMain.pendingPath);
        session.dbAccess.releaseSession(0);
        session.dbAccess.disconnectPool();
        session.connection.disconnect();
    }

    @Test
    void firstUserOnPostgreSql() throws Exception {
        String url = System.getenv("SQLDESKTOP_PG_URL");
        assumeTrue(url != null, "no PostgreSQL server given");
        String user = System.getenv("SQLDESKTOP_PG_USER"), password = System.getenv("SQLDESKTOP_PG_PASSWORD");
        String schema = "firstuser" + System.nanoTime();
        try (Connection data = DriverManager.getConnection(url, user, password); Statement sql = data.createStatement()) {
            sql.execute("CREATE SCHEMA " + schema);
            sql.execute("SET search_path TO " + schema);
            for (String table : new String(Files.readAllBytes(Paths.get("install/postgresql.sql"))).split(";"))
                if (table.contains("CREATE TABLE"))
                    sql.execute(table);
            try {
                firstUserIsSetUp(DatabaseVendor.postgreSql, "org.postgresql.Driver", url + "?currentSchema=" + schema, user, password, "", data);
            } finally {
                // the pooled connections go first, or their locks hold the drop
                AppUtil.settings.disconnectPool();
                sql.execute("DROP SCHEMA " + schema + " CASCADE");
            }
        }
    }

    @Test
    void firstUserOnMySql() throws Exception {
        JdbcConnection data = MySqlRecordCursorTest.open();
        try {
            firstUserIsSetUp(DatabaseVendor.mysql, "com.mysql.cj.jdbc.Driver", MySqlRecordCursorTest.SERVER + "docdesk_test",
                    MySqlRecordCursorTest.USER, MySqlRecordCursorTest.PASSWORD, "", data.getConnection());
        } finally {
            data.disconnect();
        }
    }

    /** Derby as the wizard sets it up: user sqldesktop, whose own schema is not the qualifier SQLDESKT. */
    @Test
    void firstUserOnDerby() throws Exception {
        String url = "jdbc:derby:memory:firstuser;create=true";
        try (Connection data = DriverManager.getConnection(url, "sqldesktop", "psw"); Statement sql = data.createStatement()) {
            Db2DerbyRecordTest.createTables(sql);
            firstUserIsSetUp(DatabaseVendor.derby, "org.apache.derby.jdbc.EmbeddedDriver", url, "sqldesktop", "psw", "SQLDESKT", data);
        }
    }
}
