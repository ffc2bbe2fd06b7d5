/*
 * Wraps one JDBC Connection together with its settings: URL, driver class, properties, read-only,
 * auto-commit and isolation level. It also keeps a static default instance that other classes can
 * fall back on. connect and executeSQL first claim a busy flag through tryAcquire. When
 * reconnectOnBusy is set, they hand the call to an AsyncInvoker, whose calls come back through
 * invoke under the same method name. Setting changes fire property events through eventFirer, and
 * connection lifecycle steps are reported to ConnectionEventNotifier listeners. After connect, the
 * driver's identifier quote string is recorded for code that builds SQL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;

public final class JdbcConnection
implements Serializable, CommandListener {

    /**
     * The shared default instance. The first object constructed or deserialized while it is empty
     * claims it, and connect takes it over when the current default is not connected.
     */
    private static JdbcConnection instance;
    private transient Connection connection;
    private Properties properties;
    public String url;
    private String driverClass;
    private boolean driverLoaded;
    private transient PreparedStatement statement;
    private boolean readOnly;
    public boolean autoCommit;
    /**
     * -1 means no level has been chosen, so the driver's own default stays in force.
     */
    private int isolationLevel;
    public transient boolean busy;
    public boolean reconnectOnBusy;
    private transient AsyncInvoker activeCall;
    private transient ObservablePropertySupport eventFirer;
    public transient ConnectionEventNotifier listeners;
    public transient boolean quoteIdentifiers;
    public transient String identifierQuote;
    /**
     * While true, connect and disconnect throw, invoke skips connect, and finalize does nothing.
     */
    private boolean failed;

    public JdbcConnection()
    {
        properties = new Properties();
        driverClass = "";
        driverLoaded = false;
        readOnly = false;
        autoCommit = true;
        isolationLevel = -1;
        busy = false;
        reconnectOnBusy = false;
        eventFirer = new ObservablePropertySupport(this);
        listeners = new ConnectionEventNotifier(this);
        quoteIdentifiers = false;
        identifierQuote = "";
        failed = false;
        // Only the first object claims the default; later ones leave it alone.
        if (getInstance() == null) {
            setInstance(this);
        }
    }

    /**
     * Dispatches the two names that executeAsync passes ("connect" and "executeSQL") to the
     * matching methods, with the arguments in the same order. Any other name is ignored.
     */
    public final void invoke(String methodName, Object args[])
    throws Exception
    {
        if (methodName.equals("connect")) {
            if (failed) {
                return;
            } else {
                connect((String)args[0], (String)args[1]);
                return;
            }
        }
        if (methodName.equals("executeSQL")) {
            executeSQL((String)args[0]);
            return;
        } else {
            return;
        }
    }
    /**
     * Clears busy so a failed call does not leave the object locked, then passes the error to the
     * listeners.
     */
    public final void handleError(Exception exception) {
        setBusy(false);
        listeners.reportError(exception);
    }

    public final void loadDriver()
    throws DAException  {
        // Registers the driver class at most once until setDriver changes it. A null or empty
        // class skips registration and relies on drivers already known to DriverManager.
        if (!driverLoaded && driverClass != null && driverClass.length() > 0) {
            try {
                DriverManager.registerDriver((Driver)Class.forName(driverClass).newInstance());
            } catch (Throwable t) {
                throw new DAException("NO_SUITABLE_DRIVER", driverClass);
            }
            driverLoaded = true;
        }
    }

    /**
     * Returns true only on the active call's worker thread, where busy was already claimed by the
     * caller that scheduled the call. Anywhere else it claims busy atomically and returns false,
     * or throws OBJ_IS_BUSY if busy is already taken.
     */
    public final boolean tryAcquire()
    throws DAException {
        if (activeCall != null && activeCall.isWorkerThread()) {
            return true;
        }

        synchronized (this) {
            if (busy)
            throw new DAException("OBJ_IS_BUSY");
            setBusy(true);
        }
        return false;
    }

    public final void executeAsync(String methodName, Object args[])
    throws DAException {
        activeCall = new AsyncInvoker(this, methodName, args);
        activeCall.start();
    }

    /**
     * Events fire only on a real change, so repeated clears are silent.
     */
    public final void setBusy(boolean flag) {
        if (flag == busy) {
            return;
        } else {
            Boolean oldValue = new Boolean(busy);
            busy = flag;
            fireEvent("busy", oldValue, new Boolean(busy));
            return;
        }
    }

    public final void commit()
    throws DAException {
        try {
            getConnection().commit();
            listeners.fireCommitted();
        } catch (SQLException err) {
            throw new DAException("COMMIT_FAILED", err);
        }
    }

    public final void connect(String userName, String _pwd)
    throws DAException {
        if (failed) {
            throw new DAException("CONNECT_FAILED");
           }
        // On the caller's thread with reconnectOnBusy set, the call is handed to the worker with
        // busy still held. The worker's tryAcquire then returns true, and it runs the body, whose
        // finally releases busy.
        if (!tryAcquire() && reconnectOnBusy) {
            executeAsync("connect", new Object[] {
            userName, _pwd
            }
            );
            return;
        }
        // An existing connection is dropped first, and any error while closing it is ignored.
        if (isConnected()) {
            try {
                disconnect();
            }
            catch (Throwable throwable) { }
        }
        try {
            loadDriver();
            try {
                if (url == null)
                throw new DAException("NO_URL_SET");
                // The user and password go into a copy, so the stored properties never keep
                // credentials. With a null userName the stored properties are used as they are.
                Properties theProperties = properties;
                if (userName != null) {
                    if (theProperties == null) {
                        theProperties = new Properties();
                    } else {
                        theProperties = (Properties)properties.clone();
                    }
                    theProperties.put("user", userName);
                    if (_pwd != null) {
                        theProperties.put("password", _pwd);
                    }
                }
                if (url.startsWith("jdbc:odbc")) {
                    // optional ODBC license setup; ignored when unavailable
                    try {
                        Method m;
                        Class c = Class.forName("com.ibm.ivj.eab.dab.SetLic");
                        m = c.getDeclaredMethod("SetIntersolvLicense", null);
                        m.invoke(c.newInstance(), null);
                    } catch (Throwable throwable) { }
                }
                connection = DriverManager.getConnection(url, theProperties);
                // the records given no connection share the first one that connects: on a new data
                // folder the wizard's HSQL session, which never connects, was made before it
                if (!getInstance().isConnected()) {
                    setInstance(this);
                }
                // Read-only is changed only when it differs from what the driver reports.
                if (connection.isReadOnly() != readOnly) {
                    connection.setReadOnly(readOnly);
                }
                connection.setAutoCommit(autoCommit);
                // -1 leaves the driver's default isolation in place.
                if (isolationLevel != -1) {
                    connection.setTransactionIsolation(isolationLevel);
                }
                try {
                identifierQuote = connection.getMetaData().getIdentifierQuoteString();
                // Under JDBC a single space means the database does not support quoting, so it is
                // turned into an empty string and quoting stays off.
                if (" ".equals(identifierQuote)) {
                    identifierQuote = "";
                    }
                    if (!"".equals(identifierQuote)) {
                        quoteIdentifiers = true;
                    }
                }
                    catch (SQLException sql) { }
                }
                catch (SQLException sql) {
                    throw new DAException("CONNECT_FAILED", sql);
            }
        }
        finally {
            // This runs on success and on failure alike, so busy is always released. The connected
            // events fire only if a connection now exists.
            setBusy(false);
            if (isConnected()) {
                fireEvent("connected", new Boolean(false), new Boolean(true));
                listeners.fireConnected(url);
            }
        }
    }

    public final void disconnect()
            throws DAException
    {
        if (failed) {
            throw new DAException("DISCONNECT_FAILED");
        }
        // If there is no connection, getConnection throws NO_CONNECT_EXIST, yet the finally block
        // still fires a disconnected event with an old value of false.
        boolean oldConnected = isConnected();
        try {
            getConnection().close();
            connection = null;
        } catch (SQLException sql) {
            throw new DAException("DISCONNECT_FAILED", sql);
        } finally {
            fireEvent("connected", new Boolean(oldConnected), new Boolean(false));
            listeners.fireDisconnected();
        }
    }

    public final void executeSQL(String sqlStatement)
            throws DAException
    {
        // Uses the same hand-off as connect: the caller queues the call, and the worker runs the
        // body.
        if (!tryAcquire() && reconnectOnBusy) {
            executeAsync("executeSQL", new Object[] {
                sqlStatement
            });
            return;
        }
        try {
            statement = getConnection().prepareStatement(sqlStatement);
            statement.executeUpdate();
        } catch (SQLException sql) {
            throw new DAException("EXECUTESQL_FAILED", sql);
        } finally {
            // The statement is closed and busy released on every path. Listeners hear of the run
            // only when executeUpdate succeeded.
            AbstractCursor.closeStatement(statement);
            statement = null;
            setBusy(false);
        }
        listeners.fireExecutedSQL();
    }

    public final void finalize() {
        if (failed) {
            return;
        }
        try {
            // If close fails, a rollback and a second close are tried, and a failure there is
            // swallowed.
            if (connection != null && !connection.isClosed()) {
                connection.close();
            }
            return;
        } catch (SQLException sql) {
            try {
                connection.rollback();
                connection.close();
            } catch (SQLException sql2) {
                return;
            }
            return;
        }
    }

    public final void fireEvent(String what, Object oldValue, Object newValue) {
        eventFirer.firePropertyChange(what, oldValue, newValue);
    }

    public static final JdbcConnection getInstance() {
        return instance;
    }

    public final Connection getConnection()
            throws DAException
    {
        if (connection == null)
            throw new DAException("NO_CONNECT_EXIST");
        else
            return connection;
    }

    /**
     * Returns the level set through this object if there is one, otherwise the driver's live level
     * while connected, otherwise -1.
     */
    public final int getIsolationLevel() {
        if (isolationLevel != -1) {
            return isolationLevel;
        }
        if (isConnected()) {
            try {
                return getConnection().getTransactionIsolation();
            }
            catch (Throwable throwable) {
            }
        }
        return isolationLevel;
    }

    public final boolean isConnected() {
        if (connection == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Transient fields, including the connection, come back as null or false. The restored object
     * claims the default instance only if none exists.
     */
    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        if (getInstance() == null) {
            setInstance(this);
        }
    }

    public final void rollback()
            throws DAException {
        try {
            getConnection().rollback();
        } catch (SQLException sql) {
            throw new DAException("ROLLBACK_FAILED", sql);
        }
        listeners.fireRolledBack();
    }

    public static final void setInstance(JdbcConnection newInstance) {
        instance = newInstance;
    }

    /**
     * While connected the driver is changed first, and the field is updated only if that succeeds.
     * The event always reports the requested value as the new value.
     */
    public final void setAutoCommit(boolean flag)
            throws DAException
    {
        boolean oldValue = autoCommit;
        if (isConnected()) {
            try {
                connection.setAutoCommit(flag);
                autoCommit = flag;
            } catch (SQLException sql) {
                throw new DAException("SET_AUTOCOMMIT_FAILED", sql);
            }
        } else {
            autoCommit = flag;
        }
        fireEvent("autoCommit", new Boolean(oldValue), new Boolean(flag));
    }

    public final void setDriver(String name) {
        String oldValue = driverClass;
        // A different String reference resets driverLoaded, so the next connect registers the
        // driver again.
        if (name != driverClass) {
            driverLoaded = false;
        } else if (name != null && driverClass != null && !name.equals(driverClass)) {
            driverLoaded = false;
        }
        driverClass = name;
        fireEvent("driver", oldValue, name);
    }

    public final void setIsolationLevel(int isolationLevelNew)
            throws DAException {
        int oldValue = isolationLevel;
        // Storing -1, or any level while disconnected, only records the value; connect applies it
        // later.
        if (!isConnected() || isolationLevelNew == -1) {
            isolationLevel = isolationLevelNew;
        } else {
            try {
                connection.setTransactionIsolation(isolationLevelNew);
                isolationLevel = isolationLevelNew;
            } catch (SQLException sql) {
                throw new DAException("SET_TRANS_ISOL_FAILED", sql);
            }
        }
        fireEvent("transactionIsolation", new Integer(oldValue), new Integer(isolationLevelNew));
        return;
    }

    /**
     * Takes effect at the next connect; an open connection keeps the old URL.
     */
    public final void setUrl(String newUrl) {
        String oldUrl = url;
        url = newUrl;
        fireEvent("URL", oldUrl, newUrl);
    }

    public final String toString() {
        return (new StringBuffer("URL: ")).append(url).toString();
    }

    private void writeObject(ObjectOutputStream output)
            throws IOException
    {
        output.defaultWriteObject();
    }
}
