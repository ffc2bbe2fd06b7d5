package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Statement;

/**
 * An in-memory HSQLDB holding the tables of the empty database that start-up copies into a new
 * data folder (install/emptydata/hsql/hsqloff.script).
 */
final class HsqlTestDatabase {
    private HsqlTestDatabase() {
    }

    static JdbcConnection open(String name) throws Exception {
        JdbcConnection connection = new JdbcConnection();
        connection.setDriver("org.hsqldb.jdbc.JDBCDriver");
        connection.setUrl("jdbc:hsqldb:mem:" + name);
        connection.connect("sa", "");
        connection.setAutoCommit(true);
        try (Statement statement = connection.getConnection().createStatement()) {
            for (String line : Files.readAllLines(Paths.get("install/emptydata/hsql/hsqloff.script"))) {
                if (line.startsWith("CREATE CACHED TABLE PUBLIC.")) {
                    statement.execute(line.replace("CREATE CACHED TABLE", "CREATE TABLE"));
                }
            }
        }
        return connection;
    }

    /** A session on a new database of that name, with the settings the desktop's jobs read; files go in work. */
    static DbSession session(String name, File work) throws Exception {
        DbAccess access = DbAccess.create("", DatabaseVendor.hsql);
        DbSession session = new DbSession("", DatabaseVendor.hsql, access);
        session.connection = open(name + System.nanoTime());
        // each FileRecord2 sets this class-wide FILEDB connection, which a new FILEDB row then takes
        FileRecord.setDefaultConnection(session.connection);
        access.setSession(session);
        session.dataOps.setConnectionPool(access);
        AppUtil.settings = access;
        Messages.loadMessages(java.util.Locale.US, File.separator, "install");
        AppMain.tempName = "0100100000";
        AppMain.dataDir = work.getPath();
        AppMain.clipboardName = new File(work, "clipboard").getPath();
        new File(AppMain.clipboardName).mkdirs();
        return session;
    }

    /** The pooled connections to that session's database that a search, an open's lock and a panel take, as the program's start opens them. */
    static void pool(DbSession session) throws Exception {
        session.dbAccess.initSessions("org.hsqldb.jdbc.JDBCDriver", session.connection.getConnection().getMetaData().getURL());
        session.dbAccess.setUser("sa");
        session.dbAccess.setPassword("");
        session.dbAccess.setSessionState(0, 2);
    }
}
