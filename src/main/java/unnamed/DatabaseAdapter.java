/*
 * Chooses a vendor-specific adapter for a database session and declares the record operations
 * every adapter must provide. The factory compares the session's vendor against each known vendor
 * in turn and hands the session's connection and schema prefix to the matching subclass; callers
 * then work only through the abstract methods.
 */
package unnamed;

public abstract class DatabaseAdapter implements DataRecordAccess {
   public static final DatabaseAdapter createAdapter(DbSession session) {
      DatabaseVendor vendor = session.vendor;
      String prefix = session.getSchemaPrefix();
      if (vendor.isSameVendor(DatabaseVendor.hsql)) {
         return new MemoWrapper(session.connection, prefix);
      } else if (vendor.isSameVendor(DatabaseVendor.postgreSql)) {
         return new AccessorBean(session.connection, prefix);
      } else if (vendor.isSameVendor(DatabaseVendor.instantDb)) {
         return new DataAccessRecord(session.connection, prefix);
      } else if (vendor.isSameVendor(DatabaseVendor.mysql)) {
         return new SybaseAdapter(session.connection, prefix);
      } else if (vendor.isSameVendor(DatabaseVendor.sqlServer)) {
         return new UserConfigFacade(session.connection, prefix);
      } else if (vendor.isSameVendor(DatabaseVendor.oracle)) {
         return new DataObjectBean(session.connection, prefix);
      } else if (!vendor.isSameVendor(DatabaseVendor.db2) && !vendor.isSameVendor(DatabaseVendor.derby)) {
         Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
         return null;
      } else {
         return new AuthorAccessor(session.connection, prefix);
      }
   }

   public abstract void insert() throws DataException;

   public abstract void remove() throws DataException;

   public abstract DbSession getHandle();

   public abstract String getCode();

   public abstract void retrieve() throws DataException;

   public abstract void setCode(String value);

   public abstract void setDescription(String value);

   public abstract void setComment(String value);

   public abstract void setTitle(String value);
}
