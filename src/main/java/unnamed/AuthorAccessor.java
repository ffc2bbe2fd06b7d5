/*
 * Exposes an AdmBox2 procedure object through the DataRecordAccess interface, so callers set
 * fields on it and then run insert, retrieve or remove against it. The constructor sets the schema
 * prefix through a static AdmBox2 call, so it is a class-level setting and not tied to this one
 * accessor. Each of the three database operations converts whatever it throws into a
 * DataException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Adapts DataRecordAccess onto AdmBox2. getCode reads elemkey, which setCode writes, while
 * setComment writes name and setDescription writes firstname.
 */
public final class AuthorAccessor
        extends DatabaseAdapter implements DataRecordAccess {

  private AdmBox2 procedure;

  public AuthorAccessor(JdbcConnection connection, String prefix) {
    procedure = new AdmBox2(connection);
    // A null prefix falls back to the schema prefix from the application settings.
    if (prefix == null) {
      AdmBox2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    } else {
      AdmBox2.setSchemaPrefix(prefix);
    }
  }

  public final String getCode() {
    return procedure.getElemkey();
  }

  public final void setCode(String newValue) {
    procedure.setElemkey(newValue);
  }

  public final void setDescription(String newValue) {
    procedure.setFirstname(newValue);
  }

  public final void setComment(String newValue) {
    procedure.setName(newValue);
  }

  public final void setTitle(String newValue) {
    // The title value is passed to assignType, so it lands on the procedure's type.
    procedure.assignType(newValue);
  }

  /**
   * Executes add
   */
  public final void insert() throws DataException {
    try {
      procedure.add41();
    } catch (Exception t) {
      String cls;
      DataException dataExc;
      // The match is on the exact class name, so a subclass of DAException takes the else branch
      // and is reported as EXCEPTIONFND with its class name.
      if ((cls = t.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daExc = (DAException) t;
        dataExc = new DataException(daExc);
      } else {
        dataExc = new DataException("EXCEPTIONFND", cls);
      }
      throw dataExc;
    }
  }

  /**
   * Executes retrieve
   */
  public final void retrieve() throws DataException {
    try {
      procedure.retrieve59();
    } catch (Exception t) {
      String cls;
      DataException dataExc;
      if ((cls = t.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daExc = (DAException) t;
        dataExc = new DataException(daExc);
      } else {
        dataExc = new DataException("EXCEPTIONFND", cls);
      }
      throw dataExc;
    }
  }

  /**
   * Executes delete
   */
  public final void remove() throws DataException {
    try {
      procedure.delete59();
    } catch (Exception t) {
      String cls;
      DataException dataExc;
      if ((cls = t.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daExc = (DAException) t;
        dataExc = new DataException(daExc);
      } else {
        dataExc = new DataException("EXCEPTIONFND", cls);
      }
      throw dataExc;
    }
  }

  public final DbSession getHandle() {
    // A new DbSession is built on every call, each wrapping the procedure's current connection.
    return new DbSession(procedure.getConnection());
  }
}
