/*
 * Picks a vendor-specific DataValue implementation for a database session and defines the abstract
 * contract those implementations share: load, save and execute, plus getters and setters for
 * source name, description, schema name and mode. Callers get an instance through create and then
 * work only through these abstract methods.
 */
package unnamed;

public abstract class DataValue implements DataBean2
{

    /**
     * Tests the session's vendor against each known vendor in turn and builds the matching
     * subclass from the session's JDBC connection and schema prefix; the first match wins.
     */
    public static final DataValue create(DbSession dbsession)
    {
        DatabaseVendor databasevendor = dbsession.vendor;
        String s = dbsession.getSchemaPrefix();
        if(databasevendor.isSameVendor(DatabaseVendor.hsql))
            return new KeyGeneratorBean(dbsession.connection, s);
        if(databasevendor.isSameVendor(DatabaseVendor.postgreSql))
            return new PostgreSqlDataValue(dbsession.connection, s);
        if(databasevendor.isSameVendor(DatabaseVendor.instantDb))
            return new TaskFacade2(dbsession.connection, s);
        if(databasevendor.isSameVendor(DatabaseVendor.mysql))
            return new KeyGeneratorWrapper(dbsession.connection, s);
        if(databasevendor.isSameVendor(DatabaseVendor.sqlServer))
            return new SequenceKeyRecord(dbsession.connection, s);
        if(databasevendor.isSameVendor(DatabaseVendor.oracle))
            return new NextKeyGenerator(dbsession.connection, s);
        // DB2 and Derby share one implementation.
        if(databasevendor.isSameVendor(DatabaseVendor.db2) || databasevendor.isSameVendor(DatabaseVendor.derby))
            return new ProgramConfigBean(dbsession.connection, s);
        // Unknown vendor: a message is shown and null is returned, so callers must check the
        // result for null.
        Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
        return null;
    }

    public abstract void save()
        throws DataException;

    public abstract String getSourceName();

    public abstract String getDescription();

    public abstract String getSchemaName();

    public abstract String getMode(int i)
        throws Exception;

    public abstract void load()
        throws DataException;

    public abstract void setSourceName(String s);

    public abstract void setDescription(String s);

    public abstract void setSchemaName(String s);

    public abstract void setMode(int i)
        throws DataException;

    public abstract void execute()
        throws DataException;
}
