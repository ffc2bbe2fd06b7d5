package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Statement;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class RecordDatabaseRulesTest {
    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** Keys count up in base 36 from the right; a full carry gives null and a foreign character met by a carry fails. */
    @Test
    void keyCounterCarriesAndOverflows() throws Exception {
        Messages.loadMessages(java.util.Locale.US, "install/", "");
        RecordDatabase facade = new RecordDatabase(new DbSession(new JdbcConnection()));
        assertEquals("00001", facade.nextCode("00000", DIGITS));
        assertEquals("0000A", facade.nextCode("00009", DIGITS));
        assertEquals("00100", facade.nextCode("000ZZ", DIGITS));
        assertNull(facade.nextCode("ZZZZZ", DIGITS));
        assertThrows(DataException.class, () -> facade.nextCode("000aZ", DIGITS));
    }

    /** The licence counts: keys by type and origin, user configurations in all and those outside an edition. */
    @Test
    void licenceCountsSelectTheRightRows() throws Exception {
        JdbcConnection connection = HsqlTestDatabase.open("licences");
        try (Statement sql = connection.getConnection().createStatement()) {
            sql.execute("INSERT INTO LICKEY (PRIMKEY, ORIGINKEY, TYPE, RELEASE, GLOBALKEY) VALUES ('K1', 'O1', 'U', '1', 'G1')");
            sql.execute("INSERT INTO LICKEY (PRIMKEY, ORIGINKEY, TYPE, RELEASE, GLOBALKEY) VALUES ('K2', 'O1', 'A', '1', 'G2')");
            sql.execute("INSERT INTO LICKEY (PRIMKEY, ORIGINKEY, TYPE, RELEASE, GLOBALKEY) VALUES ('K3', 'O2', 'U', '1', 'G3')");
            String user = "INSERT INTO USERCONFIG (NAME, FIRSTNAME, DEPCOD, USERCOD, BCASEKEY, BCASE1KEY, TRASHKEY, HOMEKEY,"
                    + " RMAILKEY, SMAILKEY, LOGSMAILKEY, MODEST, COD, CKEY, EDITION, RELEASE) VALUES (?, 'F', '01', '001',"
                    + " 'k', 'k', 'k', 'k', 'k', 'k', 'k', '0', '0', '312', ?, ?)";
            String[][] users = {{"FREE", Messages.getZeroKey(), "5"}, {"OLD", "E1", "2"}, {"UNSET", "E1", LicenseKey.zeroValue}, {"NEW", "E1", "5"}};
            for (String[] u : users) {
                java.sql.PreparedStatement insert = connection.getConnection().prepareStatement(user);
                insert.setString(1, u[0]);
                insert.setString(2, u[1]);
                insert.setString(3, u[2]);
                insert.execute();
            }
        }
        RecordDatabase facade = new RecordDatabase(new DbSession(connection));
        facade.setConnectionPool(new InstallCheckStore(""));
        assertEquals("2", facade.formatValue("U"));
        assertEquals("1", facade.buildKey("O1", "U"));
        assertEquals("4", facade.countUserConfigs());
        // outside the licence: the free edition, or a release older than the given one that is set
        assertEquals("2", facade.trimValue("3"));
        connection.disconnect();
    }

    /** The mail import pages the attachment names on the session's own connection, which its SHUTDOWN then still uses. */
    @Test
    void attachmentNamesPageWithoutClosingTheSessionConnection() throws Exception {
        JdbcConnection connection = HsqlTestDatabase.open("attachments");
        DbSession session = new DbSession(connection);
        RecordDatabase facade = new RecordDatabase(session);
        InstallCheckStore access = new InstallCheckStore("");
        facade.setConnectionPool(access);
        try (Statement sql = connection.getConnection().createStatement()) {
            // row 0000000001 is not an attachment
            for (int i = 1; i <= access.getPageSize() + 3; i++)
                sql.execute("INSERT INTO FILEDB (PRIMKEY, FILENAME) VALUES ('" + String.format("%010d", i) + "', 'f" + i + "')");
        }
        Vector names = new Vector();
        assertEquals(access.getPageSize(), facade.queryFileNames(names, session));
        assertEquals(2, facade.fetchMoreFileNames(names));
        session.getConnection().createStatement().execute("SHUTDOWN");
    }
}
