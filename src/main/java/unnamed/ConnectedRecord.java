/*
 * Adapts an AmovRecord delegate to the AbstractDbObject and RecordFields contract. Setters route
 * to the delegate's Changed setters, and insert, update, delete, retrieve and the locked read pass
 * through to it, with failures rethrown as DataException. Schema prefix and default connection are
 * set through static calls on AmovRecord, not on this delegate alone.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Exposes an AmovRecord under DbObjectApi names. Getters read differently named fields, for
 * example getDepcod reads cod.
 */
public final class ConnectedRecord extends AbstractDbObject implements RecordFields {

  /**
   * The schema prefix comes from the application settings.
   */
  public ConnectedRecord() {
    delegate = new AmovRecord();
    AmovRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
  }

  /**
   * A null connectionName falls back to the settings prefix; otherwise the name itself becomes the
   * schema prefix.
   */
  public ConnectedRecord(JdbcConnection connection, String connectionName) {
    delegate = new AmovRecord(connection);
    if (connectionName == null) {
      AmovRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    } else {
      AmovRecord.setSchemaPrefix(connectionName);
    }
  }

  public final String getDepcod() {
    return delegate.cod;
  }

  public final String getUsercod() {
    return delegate.dirName;
  }

  public final String getSerialCod() {
    return delegate.dName;
  }

  public final String getFileName() {
    return delegate.fileName;
  }

  public final String getAddress() {
    return delegate.mountExt;
  }

  public final String getPhone() {
    return delegate.pgDir;
  }

  public final String getCode() {
    return delegate.pgName;
  }

  /**
   * Status is the delegate's primary key; setStatus writes it with setPrimkey, the only setter
   * here that is not a Changed variant.
   */
  public final String getStatus() {
    return delegate.getPrimkey();
  }

  public final String getNote() {
    return delegate.type;
  }

  /**
   * Returns the delegate's modified flag, not any separate new-row state.
   */
  public final boolean isNew() {
    return delegate.isModified();
  }

  public final void setDepcod(String depcod) {
    delegate.setCodChanged(depcod);
  }

  public final void setUsercod(String usercod) {
    delegate.setDirNameChanged(usercod);
  }

  public final void setSerialCod(String serialcod) {
    delegate.setDNameChanged(serialcod);
  }

  /**
   * Name is stored in the delegate's fileName, which getFileName reads back.
   */
  public final void setName(String name7) {
    delegate.setFileNameChanged(name7);
  }

  public final void setAddress(String address) {
    delegate.setMountExtChanged(address);
  }

  public final void setPhone(String phone) {
    delegate.setPgDirChanged(phone);
  }

  public final void setCode(String code) {
    delegate.setPgNameChanged(code);
  }

  public final void setStatus(String status) {
    delegate.setPrimkey(status);
  }

  public final void setNote(String note) {
    delegate.setTypeChanged(note);
  }

  /**
   * An exception whose class is exactly DAException is wrapped with its details; anything else,
   * subclasses included, becomes EXCEPTIONFND with the class name.
   */
  public final void insert() throws DataException {
    try {
      delegate.insert();
    } catch (Exception failure) {
      String s = failure.getClass().getName();
      DataException ex;
      if (s.equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException dax = (DAException) failure;
        ex = new DataException(dax);
      } else {
        ex = new DataException("EXCEPTIONFND", s);
      }
      throw ex;
    }
  }

  /**
   * Wraps failures the same way as insert.
   */
  public final void update() throws DataException {
    try {
      delegate.update();
    } catch (Exception failure) {
      String s = failure.getClass().getName();
      DataException ex;
      if (s.equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException dax = (DAException) failure;
        ex = new DataException(dax);
      } else {
        ex = new DataException("EXCEPTIONFND", s);
      }
      throw ex;
    }
  }

  /**
   * Only DAException is caught here, and it is always wrapped with its details.
   */
  public final void retrieve() throws DataException {
    try {
      delegate.retrieve();
    } catch (DAException dax) {
      throw new DataException(dax);
    }
  }

  /**
   * Same wrapping as insert and update.
   */
  public final void delete() throws DataException {
    try {
      delegate.delete();
    } catch (Exception failure) {
      String s = failure.getClass().getName();
      DataException ex;
      if (s.equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException dax = (DAException) failure;
        ex = new DataException(dax);
      } else {
        ex = new DataException("EXCEPTIONFND", s);
      }
      throw ex;
    }
  }

  /**
   * Builds a new DbSession wrapper on every call.
   */
  public final DbSession getHandler() {
    return new DbSession(delegate.getConnection());
  }

  /**
   * Sets the session's connection as the AmovRecord class default rather than on this delegate.
   */
  public final void setHandler(DbSession connection) {
    AmovRecord.setDefaultConnection(connection.connection);
  }

  /**
   * Locked retrieve with the given timeout. Exceptions are wrapped as in insert.
   */
  public final void setTimeout(int timeout) throws DataException {
    try {
      if (!AppUtil.settings.useStoredProcedures()) {
        delegate.retrieveLocked(timeout);
      } else {
        delegate.retrieveLocked(timeout);
      }
    } catch (Exception failure) {
      String s = failure.getClass().getName();
      DataException ex;
      if (s.equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException dax = (DAException) failure;
        ex = new DataException(dax);
      } else {
        ex = new DataException("EXCEPTIONFND", s);
      }
      throw ex;
    }
  }

  /**
   * Assigned only in the constructors, so every method acts on the same AmovRecord.
   */
  private AmovRecord delegate;
}
