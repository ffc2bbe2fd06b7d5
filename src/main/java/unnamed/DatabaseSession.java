/*
 * Abstract base for vendor-specific author sessions. create inspects the DbSession vendor and
 * builds the matching subclass with the session's connection and schema prefix. Subclasses supply
 * the session details, a key, a title and a name along with add and delete.
 */
package unnamed;

/**
 * Vendor-neutral author session with add and delete. create returns one subclass per database
 * vendor.
 */
public abstract class DatabaseSession implements ProgramAccess {

  public abstract void add() throws DataException;

  public abstract void delete() throws DataException;

  /**
   * Uses the same vendor dispatch as DatabaseHandler.create, with DB2 and Derby again mapped to
   * one class.
   */
  public static final DatabaseSession create(DbSession cp) {

    DatabaseVendor dbType = cp.vendor;
    String dataBeanID = cp.getSchemaPrefix();
    if (dbType.isSameVendor(DatabaseVendor.hsql)) {
      return new AuthorBean(cp.connection, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.postgreSql)) {
      return new ContextBean(cp.connection, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.instantDb)) {
      return new DataBeanFacade(cp.connection, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.mysql)) {
      return new MySqlSessionBean(cp.connection, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.sqlServer)) {
      return new QueryBean4(cp.connection, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.oracle)) {
      return new ServiceEntity(cp.connection, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.db2) || dbType.isSameVendor(DatabaseVendor.derby)) {
      return new StatementWrapper(cp.connection, dataBeanID);
    }
    else {
      // Unknown vendors get an error message and a null result, which callers must check.
      Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
      return null;
    }

  }

  public abstract DbSession getDetails();

  public abstract String getElemKey();

  public abstract String getTitle();

  public abstract void setDetails(DbSession newValue);

  public abstract void setName(String newValue);

  public abstract void setTitle(String newValue);
}
