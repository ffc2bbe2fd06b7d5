package unnamed;

/**
 * Base of the vendor views of an AMOV row (a file moved out to or back from a mount point); create
 * picks the implementation that matches the session's database vendor.
 */
public abstract class AbstractDbObject implements RecordFields {

    /**
     * DB2 and Derby share one implementation. An unknown vendor shows an error message and
     * returns null, so callers must check the result.
     */
    public static final AbstractDbObject create(DbSession session) {
        DatabaseVendor vendor = session.vendor;
        String prefix = session.getSchemaPrefix();
        if (vendor.isSameVendor(DatabaseVendor.hsql))
            return new DappliBeanProxy(session.connection, prefix);
        if (vendor.isSameVendor(DatabaseVendor.postgreSql))
            return new HierarchyBean3(session.connection, prefix);
        if (vendor.isSameVendor(DatabaseVendor.instantDb))
            return new ContactRecord(session.connection, prefix);
        if (vendor.isSameVendor(DatabaseVendor.mysql))
            return new ContactRemoteProxy(session.connection, prefix);
        if (vendor.isSameVendor(DatabaseVendor.sqlServer))
            return new ContactBean(session.connection, prefix);
        if (vendor.isSameVendor(DatabaseVendor.oracle))
            return new ConnectedRecord(session.connection, prefix);
        if (vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby))
            return new EntityWrapper(session.connection, prefix);
        Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
        return null;
    }
}
