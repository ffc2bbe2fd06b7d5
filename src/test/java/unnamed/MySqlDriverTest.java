/*
 * Seeds the test database through a plain connection, then builds the program's MySQL store and
 * its default session against that database. It checks that the session's driver is a
 * ConfigQueryManager whose queries return the program's bean types. It also checks a quoted name
 * inside a literal, repeated counts, and keys drawn from the stored counter. The static settings
 * and connection it replaces are put back in the finally block.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Statement;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The MySQL query facade (ConfigQueryManager) reached as the program reaches it: the MySQL store,
 * its default session and the session's driver, against the MariaDB database of
 * MySqlRecordCursorTest.
 */
class MySqlDriverTest {
    @Test
    void facadeWrapsRowsOfItsOwnTablesAndDrawsKeysFromTheProcedure() throws Exception {
        JdbcConnection data = MySqlRecordCursorTest.open();
        // These inserts are committed at once because open turns autocommit on, so the store's own
        // connection still sees them after this one is closed.
        try (Statement statement = data.getConnection().createStatement()) {
            statement.execute("INSERT INTO TELEM (PRIMKEY, TYPE, NAME, MODEST, COD) VALUES"
                    + " ('K000000001', 'R', 'room one', 'A', 'B'), ('K000000002', 'R', 'room two', 'A', 'B')");
            statement.execute("INSERT INTO LICKEY VALUES ('P000000001', 'O1', 'T', '2', '1', 'Smith', 'Ann', 'G1')");
            statement.execute("INSERT INTO TKEYNBER VALUES ('AB', 'CDE', '00041')");
            // The Java text O''Hara\\\\ reaches MySQL as O''Hara\\, which is stored as O'Hara
            // followed by one backslash: the same name passed to the query further down.
            statement.execute("INSERT INTO ACCESRIGHT VALUES ('K000000001', 'O''Hara\\\\', 'Ann', 'U', 'A', '2023-01-01', '10:00:00')");
        }
        data.disconnect();

        // Both values are static and seen by other tests, so they are saved here and restored in
        // finally.
        DbAccess previous = AppUtil.settings;
        JdbcConnection previousDefault = JdbcConnection.getInstance();
        StoreManager store = new StoreManager("");
        AppUtil.settings = store;
        try {
            store.setSession(new DbSession("", DatabaseVendor.mysql, store));
            // In the program the main session's connection is the first one made, so the shared one.
            JdbcConnection.setInstance(store.getSession().connection);
            store.setUser(MySqlRecordCursorTest.USER);
            store.setPassword(MySqlRecordCursorTest.PASSWORD);
            store.setLockTimeout(5);
            store.initSessions("com.mysql.cj.jdbc.Driver", MySqlRecordCursorTest.SERVER + "docdesk_test");
            store.getSession().connect(store.getUser(), store.getPassword());
            store.getSession().dataOps.setConnectionPool(store);
            store.setSessionState(0, 2);
            store.setSessionState(1, 2);
            assertTrue(store.checkShared(store.getSession()));
            DbDriver driver = store.getSession().dataOps;
            assertTrue(driver instanceof ConfigQueryManager);

            Vector rooms = new Vector();
            assertEquals(2, driver.queryTelemsByType(rooms, "R"));
            assertTrue(rooms.elementAt(0) instanceof DepartmentUserBean);

            Vector keys = new Vector();
            assertEquals(1, driver.runOp85(keys, "T", 0));
            assertTrue(keys.elementAt(0) instanceof TaskBean4);
            assertTrue(driver.hasValue("G1"));
            assertFalse(driver.hasValue("G2"));
            // a quote and a backslash in a name stay inside the literal; a count leaves the shared connection open
            Vector rights = new Vector();
            assertEquals(1, driver.queryAccessRightsByName(rights, "Ann", "O'Hara\\"));
            assertEquals("0", driver.countUserConfigs());
            assertEquals("0", driver.countUserConfigs());

            // The counter row holds AB, CDE and 00041, and each call is expected to return the
            // next number after the stored one: 00042, then 00043, behind the prefix ABCDE.
            assertEquals("ABCDE00042", driver.readFieldAlt("ABCDE00000"));
            assertEquals("ABCDE00043", driver.readFieldAlt("ABCDE00000"));
            store.getSession().disconnect();
        } finally {
            AppUtil.settings = previous;
            JdbcConnection.setInstance(previousDefault);
        }
    }
}
