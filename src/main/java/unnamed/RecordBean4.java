/*
 * Adapts a Person2 row to ConnectionProperties: each getter returns one Person2 field or getter
 * value, and each setter calls one Person2 change or set method. insert, update, retrieve and
 * delete run the matching Person2 operations and map failures to DataException. An adapter either
 * wraps an existing Person2, as wrapAll does across a vector, or creates one and sets Person2's
 * static schema prefix from its argument or AppUtil.settings.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class RecordBean4 extends ProductBase implements ConnectionProperties {

    /**
     * The Person2 every accessor and database call works on; only the constructors assign it.
     */
    private Person2 delegate;

    /**
     * Wraps an existing row and leaves Person2's static schema prefix as it was.
     */
    public RecordBean4(Person2 delegate) {
        this.delegate = delegate;
    }

    public RecordBean4() {
        delegate = new Person2();
        Person2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    }

    /**
     * A null schemaPrefix falls back to the application-wide prefix from AppUtil.settings.
     */
    public RecordBean4(JdbcConnection connection, String schemaPrefix) {
        delegate = new Person2(connection);
        if (schemaPrefix == null) {
            Person2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        } else {
            Person2.setSchemaPrefix(schemaPrefix);
        }
    }

    /**
     * An exact DAException is wrapped. Any other exception, including a DAException subclass,
     * becomes EXCEPTIONFND with its class name. update, retrieve and delete map failures the same
     * way.
     */
    public final void insert() throws DataException {
        try {
            delegate.add();
        } catch (Exception cause) {
            String message;
            throw (message = cause.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException") ? new DataException((DAException) cause) : new DataException("EXCEPTIONFND", message);
        }
    }

    public final void update() throws DataException {
        try {
            delegate.update();
        } catch (Exception cause) {
            String message;
            throw (message = cause.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException") ? new DataException((DAException) cause) : new DataException("EXCEPTIONFND", message);
        }
    }

    public final void retrieve() throws DataException {
        try {
            delegate.retrieve();
        } catch (Exception cause) {
            String message;
            throw (message = cause.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException") ? new DataException((DAException) cause) : new DataException("EXCEPTIONFND", message);
        }
    }

    public final void delete() throws DataException {
        try {
            delegate.delete();
        } catch (Exception cause) {
            String message;
            throw (message = cause.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException") ? new DataException((DAException) cause) : new DataException("EXCEPTIONFND", message);
        }
    }

    /**
     * Builds a new DbSession on every call from the delegate's connection.
     */
    public final DbSession getConnectionInfo() {
        return new DbSession(delegate.getConnection());
    }

    public final String getHost() {
        return delegate.adstate;
    }

    public final String getPort() {
        return delegate.city;
    }

    public final String getUserName() {
        return delegate.company;
    }

    public final String getPassword() {
        return delegate.country;
    }

    public final String getDatabaseName() {
        return delegate.email;
    }

    public final String getServerName() {
        return delegate.extension;
    }

    public final String getDriverClass() {
        return delegate.fax;
    }

    /**
     * Unlike most getters, this and getCatalog read through Person2 accessor methods rather than
     * public fields.
     */
    public final String getUrl() {
        return delegate.getFirstname();
    }

    public final String getSchema() {
        return delegate.fonction;
    }

    public final String getCatalog() {
        return delegate.getName();
    }

    public final String getTableName() {
        return delegate.streetAddress;
    }

    public final String getIndexName() {
        return delegate.tel1;
    }

    public final String getKeyName() {
        return delegate.tel2;
    }

    public final String getDescription() {
        return delegate.type;
    }

    public final String getLabel() {
        return delegate.zipcode;
    }

    public final boolean isConnected() {
        return delegate.isModified();
    }

    /**
     * Setters pass values through unchanged, with no null check or validation at this level.
     */
    public final void setHost(String host) {
        delegate.changeAdstate(host);
    }

    public final void setPort(String port) {
        delegate.changeCity(port);
    }

    public final void setUserName(String userName) {
        delegate.changeCompany(userName);
    }

    public final void setPassword(String password) {
        delegate.changeCountry(password);
    }

    public final void setDatabaseName(String databaseName) {
        delegate.changeExtension(databaseName);
    }

    public final void setServerName(String serverName) {
        delegate.changeFax(serverName);
    }

    public final void setDriverClass(String driverClass) {
        delegate.setRecordCode(driverClass);
    }

    public final void setUrl(String url) {
        delegate.changeFonction(url);
    }

    public final void setSchema(String schema) {
        delegate.setRecordLabel(schema);
    }

    public final void setCatalog(String catalog) {
        delegate.changeStreetAddress(catalog);
    }

    public final void setTableName(String tableName) {
        delegate.changeTel1(tableName);
    }

    public final void setIndexName(String indexName) {
        delegate.changeTel2(indexName);
    }

    public final void setKeyName(String keyName) {
        delegate.changeType(keyName);
    }

    public final void setDescription(String description) {
        delegate.changeZipcode(description);
    }

    public final void setLabel(String label) {
        delegate.changeEmail(label);
    }

    /**
     * Replaces each element in place with an adapter, keeping the order; an empty vector is left
     * as is. A non-Person2 element makes the cast throw ClassCastException, and the elements
     * before it stay wrapped.
     */
    public static final void wrapAll(Vector vector) {
        int size = vector.size();
        for (int i = 0; i < size; i++) {
            vector.setElementAt(new RecordBean4((Person2) vector.elementAt(i)), i);
        }
    }
}
