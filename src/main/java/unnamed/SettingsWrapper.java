/*
 * Exposes a DocFile5 record through the PersonTaskAccessor methods: getters read DocFile5 fields
 * directly, setters call DocFile5 mark-style setters, and insert, update, retrieve, delete and
 * seekRow each run one DocFile5 operation with failures rethrown as DataException. The schema
 * prefix and default connection are set on the DocFile5 class, not the wrapped record. The
 * column-based methods map onto these operations: updateField stores a value and inserts,
 * removeKey retrieves, and setFieldValue seeks a row.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.File;

public final class SettingsWrapper extends FileStore implements PersonTaskAccessor {

  private DocFile5 docFile;

  public SettingsWrapper( JdbcConnection b , String connectionName ) {
    docFile = new DocFile5(b);
    // A null name selects the configured schema prefix; a non-null one is used as given.
    if (connectionName == null) {
      DocFile5.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    } else {
      DocFile5.setSchemaPrefix(connectionName);
    }
  }
  
  public final String getMode() {
    return docFile.cod;
  }

  public final String getFirstname() {
    return docFile.filename;
  }

  public final String getTaskkey() {
    return docFile.pgdir;
  }

  public final String getTyp() {
    return docFile.pgname;
  }

  public final String getEtat() {
    return docFile.getPrimkey();
  }

  public final String getConfigname() {
    return docFile.type;
  }

  public final void setName(String name) {
    docFile.setCodAndMark(name);
  }

  public final void setFirstname(String firstname) {
    docFile.setDirnameAndMark(firstname);
  }

  public final void setTaskkey(String taskkey) {
    docFile.setFilenameAndMark(taskkey);
  }

  public final void setTyp(String typ) {
    docFile.setPgdirAndMark(typ);
  }

  public final void setEtat(String etat) {
    docFile.setPgnameAndMark(etat);
  }

  public final void setConfigname(String configname) {
    docFile.setPrimkey(configname);
  }

  public final void setExtension(String extension) {
    docFile.setTypeAndMark(extension);
  }

  /**
   * Returns the directory as a canonical path, resolving relative parts against the working
   * directory: "conf/../data" run from /app gives "/app/data". If canonicalizing throws, the
   * unresolved path is returned, and a null directory yields null.
   */
  public final String getKeyCode() {
    String dir = docFile.dirname;
    if (dir != null) {
      File ff = new File(dir);
      String res;
      try {
        res = ff.getCanonicalPath();
      } catch (Exception ex) {
        res = ff.getPath();
      }
      return res;
    } else {
      return null;
    }
  }

  public final boolean isModified() {
    return docFile.isModified();
  }

  public final void insert() throws DataException {

    try {

      docFile.insert();

    } catch (Exception ex) {
      // Matching is by exact class name: a DAException is wrapped with its own details, while any
      // other exception, including a DAException subclass, becomes EXCEPTIONFND carrying the class
      // name.
      String exn = ex.getClass().getName();
      if ( exn.equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException ( (DAException)ex );
      } else {
        throw new DataException("EXCEPTIONFND", exn);
      }
    }

  }

  public final void update() throws DataException {

    try {

      docFile.update();

    } catch (Exception ex) {
      String exn = ex.getClass().getName();
      if ( exn.equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException ( (DAException)ex );
      } else {
        throw new DataException("EXCEPTIONFND", exn);
      }
    }

  }

  public final void retrieve() throws DataException {

    try {

      docFile.retrieve();

    } catch (Exception ex) {
      String exn = ex.getClass().getName();
      if ( exn.equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException ( (DAException)ex );
      } else {
        throw new DataException("EXCEPTIONFND", exn);
      }
    }

  }

  public final void delete() throws DataException {

    try {

      docFile.delete();

    } catch (Exception ex) {
      String exn = ex.getClass().getName();
      if ( exn.equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException ( (DAException)ex );
      } else {
        throw new DataException("EXCEPTIONFND", exn);
      }
    }

  }

  public final DbSession getHandle() {
    // Each call wraps the record's current connection in a new DbSession, so separate calls never
    // return the same handle object.
    DbSession h = new DbSession( docFile.getConnection());
    return h;
  }

  public final void setHandle(DbSession sess) {
    // Sets the DocFile5 default connection at class level rather than on docFile; a null session
    // throws NullPointerException.
    DocFile5.setDefaultConnection(sess.connection);
  }

  public final void seekRow(int row) throws DataException {

    try {
      // The settings flag picks the access path: retrieveForUpdate of the row by default, or
      // fetchViaProcedure when stored procedures are enabled; both paths translate failures the
      // same way.
      if (!AppUtil.settings.useStoredProcedures()) {
        docFile.retrieveForUpdate(row);
      } else {
        docFile.fetchViaProcedure(row);
      }
    } catch (Exception ex) {
      String exn = ex.getClass().getName();
      if ( exn.equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException ( (DAException)ex );
      } else {
        throw new DataException("EXCEPTIONFND", exn);
      }
    }

  }

  public final void updateField(java.lang.String column, java.lang.String value) throws DataException {
    // Stores value through setConfigname, which passes it to DocFile5.setPrimkey, and then inserts
    // the record.
    setConfigname(value);
    insert();
  }

  public final void removeKey(java.lang.String key) throws DataException {
    retrieve();
  }

  public final void setFieldValue(java.lang.String column, int value) throws DataException {
    seekRow(value);
  }

  public final int getFieldIndex(java.lang.String column) throws DataException {
    // Always reports index 0, whatever column is named.
    return 0;
  }

}
