package unnamed;

/**
 * Vendor-neutral author session with add and update. create returns one subclass per database
 * vendor.
 */
public abstract class DatabaseSession implements AuthorHandler {

  public abstract void add() throws DataException;

  public abstract void update() throws DataException;

  /**
   * Uses the same vendor mapping as DatabaseHandler.create. db2 and derby share one subclass, and
   * any other vendor shows an error and returns null.
   */
  public static final DatabaseSession create(ConnectionPointer cp) {

    DatabaseVendor dbType = cp.vendor;
    String dataBeanID = cp.getDataBeanId();
    if (dbType.isSameVendor(DatabaseVendor.hsql)) {
      return new AuthorBean(cp.context, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.postgreSql)) {
      return new ContextBean(cp.context, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.instantDb)) {
      return new DataBeanFacade(cp.context, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.mysql)) {
      return new MySqlSessionBean(cp.context, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.sqlServer)) {
      return new QueryBean4(cp.context, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.oracle)) {
      return new ServiceEntity(cp.context, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.db2) || dbType.isSameVendor(DatabaseVendor.derby)) {
      return new StatementWrapper(cp.context, dataBeanID);
    }
    else {
      Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
      return null;
    }

  }

  public abstract ConnectionPointer getDetails();

  public abstract String getName11();

  public abstract String getTitle();

  public abstract void setDetails(ConnectionPointer newValue);

  public abstract void setName(String newValue);

  public abstract void setTitle(String newValue);
}
