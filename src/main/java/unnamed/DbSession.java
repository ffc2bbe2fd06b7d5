package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Connection;

/**
 * One database session: the vendor, the JDBC connection, the schema prefix put in front of every
 * table name, the vendor's query facade (dataOps) and the connection manager that owns the session
 * (dbAccess).
 */
public class DbSession {
    public DatabaseVendor vendor;
    public JdbcConnection connection;
    public DbDriver dataOps;
    public DbAccess dbAccess;
    private String schemaPrefix = "";
    private String user;
    private String password;

    /** A session over an open connection, as the records and facades hand it on. */
    public DbSession(JdbcConnection connection) {
        this.connection = connection;
    }

    /** A new session of the given vendor, owned by its connection manager. */
    public DbSession(String schemaPrefix, DatabaseVendor vendor, DbAccess owner) {
        this.vendor = vendor;
        this.dbAccess = owner;
        this.connection = new JdbcConnection();
        setSchemaPrefix(schemaPrefix);
        dataOps = DbDriver.create(this);
    }

    /** Stored with a trailing dot so that it can stand directly before a table name. */
    public final void setSchemaPrefix(String prefix) {
        if (prefix == null || prefix.length() == 0) {
            schemaPrefix = "";
        } else if (prefix.endsWith(".")) {
            schemaPrefix = prefix;
        } else {
            schemaPrefix = prefix + ".";
        }
    }

    public final String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final void setDriver(String driver) {
        connection.setDriver(driver);
    }

    public final void setUrl(String url) {
        connection.setUrl(url);
    }

    public final void setUser(String user) {
        this.user = user;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void connect(String user, String password) throws DAException {
        this.user = user;
        this.password = password;
        connection.connect(user, password);
    }

    /**
     * Connects with the user and password set before, unless already connected. A failure is
     * reported and gives null.
     */
    public final Connection openConnection() {
        try {
            if (!connection.isConnected()) {
                connection.connect(user, password);
            }
        } catch (DAException e) {
            Messages.reportException(e, "DATABASECONNECT", "");
            return null;
        }
        return getConnection();
    }

    /** The open JDBC connection, or null when there is none. */
    public final Connection getConnection() {
        try {
            return connection.getConnection();
        } catch (DAException e) {
            return null;
        }
    }

    public final void disconnect() throws DAException {
        if (connection.isConnected()) {
            connection.disconnect();
        }
    }

    /** Ends the open transaction, then closes the connection. */
    public final void release() throws DAException {
        if (connection.isConnected() && !connection.autoCommit) {
            connection.commit();
        }
        disconnect();
    }
}
