/*
 * Abstract contract for a record with title, author and path, plus add, retrieve, update and
 * delete operations. The create method picks the concrete subclass from the session's database
 * vendor.
 */
package unnamed;

public abstract class Product implements PageBean {

  /**
   * Each subclass is built from the session's connection and schema prefix. Derby and DB2 share
   * RecordBean5. Any other vendor shows the INVDBASE error message and returns null, so callers
   * must check the result.
   */
  public static final Product create(DbSession db)
  {
      Product rem = null;
      DatabaseVendor dbv = db.vendor;
      String ja = db.getSchemaPrefix();
      if (dbv.isSameVendor(DatabaseVendor.hsql))
        rem = new HsqlProduct(db.connection,ja);
      else
      if (dbv.isSameVendor(DatabaseVendor.postgreSql))
        rem = new PostgreSqlProduct(db.connection,ja);
      else
      if (dbv.isSameVendor(DatabaseVendor.instantDb))
          rem = new TusnberWrapper(db.connection,ja);
      else
      if (dbv.isSameVendor(DatabaseVendor.mysql))
          rem = new EntityAccessBean(db.connection,ja);
      else
      if (dbv.isSameVendor(DatabaseVendor.sqlServer))
          rem = new ItemBeanWrapper(db.connection,ja);
      else
      if (dbv.isSameVendor(DatabaseVendor.oracle))
          rem = new DataAccessBean3(db.connection,ja);
      else
      if (dbv.isSameVendor(DatabaseVendor.derby) || dbv.isSameVendor(DatabaseVendor.db2) )
          rem = new RecordBean5(db.connection,ja);
      else Messages.showMessage(null,true,"PRODUCT","INVDBASE","","ERROR");
      return rem;
  }

  public abstract String getTitle();
  public abstract String getAuthor();
  public abstract String getPath();

  public abstract boolean isValid();

  public abstract void add() throws DataException;

  public abstract void retrieve() throws DataException;

  public abstract void update() throws DataException;

  public abstract void setTitle(String s);
  public abstract void setAuthor(String s);
  public abstract void setPath(String s);

  public abstract DbSession getView();
  public abstract void setView(DbSession db);
  
  public abstract void delete() throws DataException;
  
  }
