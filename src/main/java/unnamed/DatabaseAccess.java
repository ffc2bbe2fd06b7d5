/*
 * Abstract base for records with a key, value and label that can be added, deleted, retrieved and
 * updated. A static factory picks the concrete subclass for the session's database vendor and
 * passes it the session's connection and schema prefix.
 */
package unnamed;

public abstract class DatabaseAccess implements DataAccessView 
{
  /**
   * Vendors are tested in this order: hsql, PostgreSQL, InstantDB, MySQL, SQL Server, Oracle, then
   * DB2 and Derby, which share one class. The first match wins.
   */
  public static final DatabaseAccess createAccess(DbSession session) {
    DatabaseVendor vendor = session.vendor;
    String statement_dml_v = session.getSchemaPrefix();

    if(vendor.isSameVendor(DatabaseVendor.hsql)) {
      return new AccessFacade(session.connection, statement_dml_v);
    } else if(vendor.isSameVendor(DatabaseVendor.postgreSql)) {
      return new CodeBean(session.connection, statement_dml_v);
    } else if(vendor.isSameVendor(DatabaseVendor.instantDb)) {
      return new PersonDataBean(session.connection, statement_dml_v);
    } else if(vendor.isSameVendor(DatabaseVendor.mysql)) {
      return new KeyNumberBeanProxy(session.connection, statement_dml_v);
    } else if(vendor.isSameVendor(DatabaseVendor.sqlServer)) {
      return new DataObjectBean2(session.connection, statement_dml_v);
    } else if(vendor.isSameVendor(DatabaseVendor.oracle)) {
      return new  ItemBean2(session.connection,statement_dml_v);
    } else if((vendor.isSameVendor(DatabaseVendor.db2))
      || vendor.isSameVendor(DatabaseVendor.derby)) {
      return new  DataAccessWrapper(session.connection, statement_dml_v);
    } else {
      // For any other vendor an error message is shown and null is returned, so callers must check
      // for null before use.
      Messages.showMessage(null,true,"PRODUCT","INVDBASE","","ERROR");
      return null;
    }
  }
  
  public abstract void    add() throws DataException;
  public abstract void    delete() throws DataException;
  public abstract void    retrieve() throws DataException;
  public abstract void    update() throws DataException;
  public abstract String  getKey();
  public abstract String  getValue();
  public abstract String  getLabel();
  public abstract DbSession toRecord();
  public abstract void    setLabel(String v);
  public abstract void    setKey(String v);
  public abstract void    setValue(String v);
  public abstract boolean isModified();
}
