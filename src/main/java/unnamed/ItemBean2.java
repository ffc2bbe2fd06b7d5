/*
 * Exposes an AccessRecord3 row through the DataAccessView operations. Field reads and writes, and
 * the add, update, retrieve and delete calls, all go to one delegate built in the constructor.
 * Each of those four calls turns any failure into a DataException. Both constructors set the
 * schema through a static call on AccessRecord3, so the prefix chosen by the latest construction
 * applies to AccessRecord3 as a whole, not only to this bean's delegate.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class ItemBean2 extends DatabaseAccess
  implements DataAccessView
{
  private AccessRecord3 delegate;

  public ItemBean2()
  {
    this.delegate = new AccessRecord3();
    AccessRecord3.setSchema(AppUtil.settings.getSchemaPrefix());
  }

  /**
   * A null schema falls back to the prefix from the settings, the same one the no-argument
   * constructor uses.
   */
  public ItemBean2(JdbcConnection connection, String schema) {
    this.delegate = new AccessRecord3(connection);
    if (schema == null) {
      AccessRecord3.setSchema(AppUtil.settings.getSchemaPrefix());
      return;
    }
    AccessRecord3.setSchema(schema);
  }

  public final boolean isModified()
  {
    return this.delegate.isModified();
  }

  public final String getKey()
  {
    return this.delegate.accKey;
  }

  public final String getLabel()
  {
    // The label comes from the primary key, which setValue writes; getValue reads urlName, which
    // setLabel writes.
    return this.delegate.getPrimkey();
  }

  public final String getValue()
  {
    return this.delegate.urlName;
  }

  public final void setKey(String accKey) {
    this.delegate.setAccKeyChanged(accKey);
  }

  public final void setValue(String primkey) {
    this.delegate.setPrimkey(primkey);
  }

  public final void setLabel(String urlName) {
    this.delegate.setUrlNameChanged(urlName);
  }

  public final void add() throws DataException {
    try {
      this.delegate.add();
    } catch (Exception ex) {
      String className = ex.getClass().getName();
      DataException dataException;
      // The match is on the exact class name, so a subclass of DAException takes the else branch
      // and is reported as EXCEPTIONFND with the subclass's name.
      if (className.equals("com.ibm.ivj.eab.dab.DAException"))
        dataException = new DataException((DAException)ex);
      else {
        dataException = new DataException("EXCEPTIONFND", className);
      }
      throw dataException;
    }
  }

  public final void update() throws DataException {
    try {
      this.delegate.update();
    } catch (Exception ex) {
      String className = ex.getClass().getName();
      DataException dataException;
      if (className.equals("com.ibm.ivj.eab.dab.DAException"))
        dataException = new DataException((DAException)ex);
      else {
        dataException = new DataException("EXCEPTIONFND", className);
      }
      throw dataException;
    }
  }

  public final void retrieve() throws DataException
  {
    try {
      this.delegate.fetch();
    } catch (Exception ex) {
      String className = ex.getClass().getName();
      DataException dataException;
      if (className.equals("com.ibm.ivj.eab.dab.DAException"))
        dataException = new DataException((DAException)ex);
      else {
        dataException = new DataException("EXCEPTIONFND", className);
      }
      throw dataException;
    }
  }

  public final void delete() throws DataException {
    try {
      this.delegate.delete();
    } catch (Exception ex) {
      String className = ex.getClass().getName();
      DataException dataException;
      if (className.equals("com.ibm.ivj.eab.dab.DAException"))
        dataException = new DataException((DAException)ex);
      else {
        dataException = new DataException("EXCEPTIONFND", className);
      }
      throw dataException;
    }
  }

  public final DbSession toRecord()
  {
    // Each call builds a new DbSession around only the delegate's connection.
    DbSession valueObject = new DbSession(this.delegate.getConnection());
    return valueObject;
  }
}
