/*
 * Adapts an AccessRecord2 delegate to the DataAccessView key/label/value shape. The key maps to
 * the delegate's accKey field, the label to its primary key and the value to its urlName. The four
 * persistence calls forward to the delegate and turn any exception it throws into a DataException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class AccessFacade extends DatabaseAccess implements DataAccessView {
  private AccessRecord2 delegate;

  /**
   * Sets the table prefix statically, so the change applies to every AccessRecord2, not just
   * this delegate.
   */
  public AccessFacade() {
    delegate = new AccessRecord2();
    AccessRecord2.setTablePrefix(AppUtil.settings.getSchemaPrefix());
  }

  /**
   * A null tablePrefix falls back to the prefix from AppUtil.settings, the same one the
   * no-argument constructor uses.
   */
  public AccessFacade(JdbcConnection connection, String tablePrefix) {
    delegate = new AccessRecord2(connection);
    if (tablePrefix == null) {
      AccessRecord2.setTablePrefix(AppUtil.settings.getSchemaPrefix());
    } else {
      AccessRecord2.setTablePrefix(tablePrefix);
    }
  }

  public final String getKey() {
    return delegate.accKey;
  }

  public final String getLabel() {
    return delegate.getPrimKey();
  }

  public final String getValue() {
    return delegate.urlName;
  }

  public final void setKey(String key) {
    delegate.forceAccKey(key);
  }

  public final void setLabel(String itemId) {
    delegate.setPrimKey(itemId);
  }

  public final void setValue(String url) {
    delegate.forceUrlName(url);
  }

  public final void add() throws DataException {
    try {
      delegate.add();
    } catch (Exception exception) {
      String exceptionType = exception.getClass().getName();
      // The match is on the exact class name, not on instanceof. So only a plain DAException is
      // wrapped with its details; a subclass of it, or any other exception, becomes an
      // EXCEPTIONFND error that carries only the class name. update, retrieve and delete repeat
      // this same translation.
      if (exceptionType.equals("com.ibm.ivj.eab.dab.DAException")) {

        throw new DataException((DAException) exception);

      }
      throw new DataException("EXCEPTIONFND", exceptionType);
    }
  }

  public final void update() throws DataException {
    try {
      delegate.update();
    } catch (Exception exception) {
      String exceptionType = exception.getClass().getName();
      if (exceptionType.equals("com.ibm.ivj.eab.dab.DAException")) {

        throw new DataException((DAException) exception);

      }
      throw new DataException("EXCEPTIONFND", exceptionType);
    }
  }

  public final void retrieve() throws DataException {
    try {
      delegate.retrieve();
    } catch (Exception exception) {
      String exceptionType = exception.getClass().getName();
      if (exceptionType.equals("com.ibm.ivj.eab.dab.DAException")) {

        throw new DataException((DAException) exception);

      }
      throw new DataException("EXCEPTIONFND", exceptionType);
    }
  }

  public final void delete() throws DataException {
    try {
      delegate.delete();
    } catch (Exception exception) {
      String exceptionType = exception.getClass().getName();
      if (exceptionType.equals("com.ibm.ivj.eab.dab.DAException")) {

        throw new DataException((DAException) exception);

      }
      throw new DataException("EXCEPTIONFND", exceptionType);
    }
  }

  public final boolean isModified() {
    return delegate.isModified();
  }

  /**
   * Each call wraps the delegate's session in a new DbSession.
   */
  public final DbSession toRecord() {
    return new DbSession(delegate.getSession());
  }
}
