/*
 * Wraps one DocFile6 record behind the PersonTaskAccessor methods. Each getter reads a field or
 * the primary key of the delegate, and each setter passes its argument to a delegate update call.
 * The persistence calls (insert, update, retrieve, delete and setRow) run the delegate operation
 * and turn any exception into a DataException. A DAException is wrapped whole; any other exception
 * becomes an EXCEPTIONFND error that carries only its class name. The schema prefix is set through
 * a static DocFile6 call, so building an adapter changes the prefix for DocFile6 as a whole, not
 * only for this record.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.File;

public final class DataSourceAdapter extends FileStore implements PersonTaskAccessor {
  /**
   * Every accessor and persistence call goes through this one record; each constructor assigns it
   * and nothing replaces it afterwards.
   */
  private DocFile6 delegate;

  public DataSourceAdapter() { //default, uses default schema
    delegate = new DocFile6();
    // With no schema given, the prefix comes from the application settings.
    DocFile6.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
  }

  public DataSourceAdapter(JdbcConnection connection, String schemaPrefix) {
    delegate = new DocFile6(connection);
    // A null prefix falls back to the settings value, as in the no-argument constructor; the
    // connection is passed to the delegate either way.
    if (schemaPrefix == null)
    DocFile6.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    else
    DocFile6.setSchemaPrefix(schemaPrefix);
  }

  public final String getMode() {
    return delegate.code;
  }
  public final String getFirstname() {
    return delegate.fileName;
  }
  public final String getTaskkey() {
    return delegate.pageDir;
  }
  public final String getTyp() {
    return delegate.pageName;
  }
  public final String getEtat() {
    // Reads the delegate's primary key, the same value that setConfigname writes through
    // setPrimkey.
    return delegate.getPrimkey();
  }
  public final String getConfigname() {
    return delegate.docType;
  }

  public final void setName(String code) {
    delegate.updateCode(code);
  }
  public final void setFirstname(String dirname) {
    delegate.updateDirName(dirname);
  }
  public final void setTaskkey(String filename) {
    delegate.updateFileName(filename);
  }
  public final void setTyp(String pagedir) {
    delegate.updatePageDir(pagedir);
  }
  public final void setEtat(String pagename) {
    delegate.updatePageName(pagename);
  }
  public final void setConfigname(String doctype) {
    delegate.setPrimkey(doctype);
  }
  /**
   * Writes the document type, which getConfigname reads back from the delegate's docType field.
   */
  public final void setExtension(String doctype) {
    delegate.updateDocType(doctype);
  }

  public final boolean isModified() {
    return delegate.isModified();
  }

  //Canonical path of the directory name, or null if none is set
  public final String getKeyCode() {
    String dirName;
    // The assignment inside the test reads dirName once; when no directory is set the method
    // returns null rather than a path.
    if ((dirName = delegate.dirName) != null) {
      File f = new File(dirName);
      String sysPath;
      try {
        sysPath = f.getCanonicalPath();
      }
      catch (Exception ex) {
        // getCanonicalPath can throw when it has to resolve the path against the file system; the
        // plain, unresolved path is returned instead so a directory that is set still yields a
        // value.
        sysPath = f.getPath();
      }
      return sysPath;
    }
    return null;
  }

  public final void insert() throws DataException {
    try {
      delegate.insert();
    }
    catch (Exception ex) {
      String errorClass;
      DataException e;
      // The class name is compared by exact string, so a subclass of DAException takes the else
      // branch and keeps only its class name.
      if ((errorClass = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daex = (DAException)ex;
        e = new DataException(daex);
      }
      else {
        e = new DataException("EXCEPTIONFND", errorClass);
      }
      throw e;
    }
  }

  public final void update() throws DataException {
    try {
      delegate.update();
    }
    catch (Exception ex) {
      String errorClass;
      DataException e;
      if ((errorClass = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daex = (DAException)ex;
        e = new DataException(daex);
      }
      else {
        e = new DataException("EXCEPTIONFND", errorClass);
      }
      throw e;
    }
  }

  public final void retrieve() throws DataException {
    try {
      delegate.retrieve();
    }
    catch (Exception ex) {
      String errorClass;
      DataException dataEx;
      if ((errorClass = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daEx = (DAException)ex;
        dataEx = new DataException(daEx);
      }
      else {
        dataEx = new DataException("EXCEPTIONFND", errorClass);
      }
      throw dataEx;
    }
  }

  public final void delete() throws DataException {
    try {
      delegate.delete();
    }
    catch (Exception ex) {
      String errorClass;
      DataException dataEx;
      if ((errorClass = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daEx = (DAException)ex;
        dataEx = new DataException(daEx);
      }
      else {
        dataEx = new DataException("EXCEPTIONFND", errorClass);
      }
      throw dataEx;
    }
  }

  //new DbSession object based on the data Id
  public final DbSession getHandle() {
    // Each call wraps the delegate's current session in a new DbSession, so repeated calls give
    // distinct wrapper objects.
    DbSession handle = new DbSession(delegate.getSession());
    return handle;
  }

  //sets the DataId in DocFile6 base on the dataIdBase
  public final void setHandle(DbSession sess)
  {
    // Only the session's connection is used, and it becomes the default for DocFile6 as a whole
    // rather than for this adapter's delegate alone.
    DocFile6.setDefaultSession(sess.connection);
  }

  //retrieves the row with the given index; both settings take the same path
  public final void setRow(int i) throws DataException {
    try {
      if (!AppUtil.settings.useStoredProcedures())
          delegate.retrieveLocked(i);
      else
          delegate.retrieveLocked(i);
    }
    catch (Exception ex) {
      String errorClass;
      DataException dataEx;
      if ((errorClass = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daEx = (DAException)ex;
        dataEx = new DataException(daEx);
      }
      else {
        dataEx = new DataException("EXCEPTIONFND", errorClass);
      }
      throw dataEx;
    }
  }

  public final void updateField(String name, String value) throws DataException {
    // Stores the value as the primary key through setConfigname and then inserts the record, so
    // any failure surfaces as the DataException built in insert.
    this.setConfigname(value);
    this.insert();
  }
  public final void removeKey(String name) throws DataException {
    // Re-reads the record through retrieve, which handles any exception conversion.
    retrieve();
  }

  public final void setFieldValue(String name, int updateValue) throws DataException {
      // The int is treated as a row index and handed to setRow, which retrieves that row with a
      // lock.
      setRow(updateValue);
  }

  public final int getFieldIndex(String field) throws DataException {
    int iPos = 0;
    return iPos;
  }
}
