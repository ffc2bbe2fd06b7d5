/*
 * Defines the record API that every database-specific driver must implement: insert, delete, load
 * and select-by-index operations, session state and the name, key, address, phone, city, summary
 * and notes accessors. A static factory reads the session's vendor and schema prefix and returns
 * the matching concrete subclass. Callers obtain an instance through create and then work only
 * against these abstract methods.
 */
package unnamed;

/**
 * Classe abstraite du pilotes de base de données.
 */

public abstract class DatabaseDriver implements TaskRecord {

    // =================================================================
    // Methods
    // =================================================================

    public final static DatabaseDriver create(DbSession session) {
        // Stays null unless one vendor branch below matches. An unsupported vendor therefore makes
        // create return null after the message is shown, so callers must check the result.
        DatabaseDriver bean = null;
        // Every subclass is built from the same two inputs: the session's connection and the
        // schema prefix the session reports.
        DatabaseVendor vendor = session.vendor;
        String dbName = session.getSchemaPrefix();
        if (vendor.isSameVendor(DatabaseVendor.hsql)) {
            bean = new DataAccessBean2(session.connection, dbName);
        } else if (vendor.isSameVendor(DatabaseVendor.postgreSql)) {
            bean = new UserConfigHandle(session.connection, dbName);
        } else if (vendor.isSameVendor(DatabaseVendor.instantDb)) {
            bean = new DataAccessWrapper2(session.connection, dbName);
        } else if (vendor.isSameVendor(DatabaseVendor.mysql)) {
            bean = new PathBean(session.connection, dbName);
        } else if (vendor.isSameVendor(DatabaseVendor.sqlServer)) {
            bean = new DbConnectionWrapper(session.connection, dbName);
        } else if (vendor.isSameVendor(DatabaseVendor.oracle)) {
            bean = new SourceBean(session.connection, dbName);
        } else if (vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby)) {
            bean = new FileBean(session.connection, dbName);
        } else {
            Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
        }
        return bean;
    }

    public abstract void add() throws DataException;

    public abstract void delete() throws DataException;

    // getters/setters
    public abstract DbSession getState();

    public abstract void restoreState(DbSession session);

    public abstract String getFirstName();

    public abstract void setFirstName(String firstName);

    public abstract String getTaskKey();

    public abstract void setTaskKey(String key);

    public abstract String getAddress();

    public abstract void setAddress(String address);

    public abstract String getPhone();

    public abstract void setPhone(String phone);

    public abstract String getCity();

    public abstract void setCity(String city);

    public abstract String getSummary();

    public abstract void setSummary(String summary);

    public abstract String getNotes();

    public abstract void setNotes(String notes);

    public abstract void retrieve() throws DataException;

    public abstract void selectItem(int selectedIndex) throws DataException;
}
