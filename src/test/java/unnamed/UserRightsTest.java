package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Users and access rights on an in-memory HSQL database, written and read the way the user list,
 * the profile dialog and the grant dialog do.
 */
class UserRightsTest {
    DbSession session;

    @BeforeEach
    void openDatabase() throws Exception {
        DbAccess access = DbAccess.create("", DatabaseVendor.hsql);
        session = new DbSession("", DatabaseVendor.hsql, access);
        String name = "rights" + System.nanoTime();
        session.connection = HsqlTestDatabase.open(name);
        access.setSession(session);
        // the two pooled sessions that paged lists take, as start-up sets them
        access.setUser("sa");
        access.setPassword("");
        access.initSessions("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:mem:" + name);
        access.setSessionState(0, 2);
        access.setSessionState(1, 2);
        session.dataOps.setConnectionPool(access);
        AppUtil.settings = access;
        Messages.loadMessages(java.util.Locale.US, File.separator, "install");
    }

    /** A USERCONFIG record of department 01 and that user number, its keys drawn from both, not yet added. */
    FileStorage user(String name, String firstName, String number) {
        FileStorage user = FileStorage.create(session);
        user.setLocation(name);
        user.setTitle(firstName);
        user.setUrl("01");
        user.setEncoding(number);
        user.setDate("01" + number + "00001");
        user.setFolder("01" + number + "00002");
        user.setMime("01" + number + "00003");
        user.setAuthor("01" + number + "00004");
        user.setSuffix("01" + number + "00005");
        user.setMarker("01" + number + "00006");
        user.setStatus("01" + number + "00007");
        user.setSize("7");
        user.setKey("2");
        user.setOwner("312");
        user.setType(Messages.getZeroKey());
        user.setPrefix("3");
        return user;
    }

    /**
     * Manage programs (ManageDialog): a configuration copied for a user counts as in use there, so
     * Remove refuses it; one that no user has is removed.
     */
    @Test
    void configurationInUseIsCountedAndAnUnusedOneRemoved() throws Exception {
        try (java.sql.PreparedStatement program = session.connection.getConnection().prepareStatement(
                "INSERT INTO PRGNAME (CONFIGNAME, EXTENSION, DIRECTORYNAME, FILENAME, NICON) VALUES (?, ?, ?, ?, ?)")) {
            program.setString(1, "LINUX");
            program.setString(2, ".TXT");
            program.setString(3, "/usr/bin");
            program.setString(4, "xdg-open");
            program.setShort(5, (short) 100);
            program.execute();
        }
        session.dataOps.copyConfig("LINUX", "GREENEVA");
        session.dataOps.copyConfig("LINUX", "SPARE");
        FileStorage user = user("GREEN", "EVA", "004");
        user.setDescription("GREENEVA");
        user.insert();

        Vector users = new Vector();
        assertEquals(1, session.dataOps.queryUserConfigsByConfigName(users, "GREENEVA"));
        assertEquals("GREEN", ((FileStorage) users.elementAt(0)).getRegion().trim());
        assertEquals(0, session.dataOps.queryUserConfigsByConfigName(new Vector(), "SPARE"));
        assertTrue(session.dataOps.deleteProgramConfigs("SPARE") > 0);
        Vector programs = new Vector();
        session.dataOps.loadProgramConfigs(programs, "SPARE");
        assertEquals(0, programs.size());
        session.dataOps.loadProgramConfigs(programs, "GREENEVA");
        assertEquals(1, programs.size());
    }

    /** A right granted on a room is listed with the room, and is gone once revoked. */
    @Test
    void rightGrantedIsSeenAndRevokedIsGone() throws Exception {
        DbItem grant = DbItem.fromRecord(session);
        grant.setAccessKey("0100100001");
        grant.setUrlName("BOB");
        grant.setSchemaPrefix("BROWN");
        grant.setDataIdKey("p");
        grant.setPrimKey("g");
        grant.add();

        Vector rights = new Vector();
        assertEquals(1, session.dataOps.queryAccessRightsByElement(rights, "0100100001"));
        DbItem seen = (DbItem) rights.elementAt(0);
        assertEquals("BOB", seen.getUrlName().trim());
        assertEquals("BROWN", seen.getSchemaPrefix().trim());
        assertEquals("g", seen.getPrimKey());
        assertEquals(1, session.dataOps.queryAccessRightsByTypeOrName(new Vector(), "BOB", "BROWN", "f"));

        seen.delete();
        assertEquals(0, session.dataOps.queryAccessRightsByElement(new Vector(), "0100100001"));
    }
}
