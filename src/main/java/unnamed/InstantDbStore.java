/*
 * Adapts one DocFile7 row to the PersonTaskAccessor calls. The getters read its public fields and
 * the setters call its flagged setters, but accessor names and field names do not match, so go by
 * the field each one reaches. The constructor sets the prefix on the DocFile7 class, which changes
 * it for every DocFile7, not just this one. Each database call goes through DocFile7 and turns any
 * failure into a DataException: an exception whose class name is exactly DAException keeps its
 * details, and any other becomes EXCEPTIONFND with its class name.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.File;

/**
 * The instantDb DOCFILE store: wraps one DocFile7.
 */
public final class InstantDbStore extends FileStore implements PersonTaskAccessor {

  private DocFile7 docFile;

  public InstantDbStore( JdbcConnection b , String connectionName ) {
    docFile = new DocFile7(b);
    // A null connection name falls back to the schema prefix from the application settings.
    if (connectionName == null) {
      DocFile7.setPrefix(AppUtil.settings.getSchemaPrefix());
    } else {
      DocFile7.setPrefix(connectionName);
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
    return docFile.getPrimKey();
  }

  public final String getConfigname() {
    return docFile.typ;
  }

  public final void setName(String name) {
    docFile.setCodAndFlag(name);
  }

  public final void setFirstname(String firstname) {
    docFile.setDirnameFlagged(firstname);
  }

  public final void setTaskkey(String taskkey) {
    docFile.setFilenameFlagged(taskkey);
  }

  public final void setTyp(String typ) {
    docFile.setPgdirFlagged(typ);
  }

  public final void setEtat(String etat) {
    docFile.setPgnameFlagged(etat);
  }

  public final void setConfigname(String configname) {
    docFile.setPrimKey(configname);
  }

  public final void setExtension(String extension) {
    docFile.setTypFlagged(extension);
  }

  /**
   * The dirname field is turned into a canonical path, and a null dirname gives null.
   */
  public final String getKeyCode() {
    String dir = docFile.dirname;
    if (dir != null) {
      File ff = new File(dir);
      String res;
      try {
        res = ff.getCanonicalPath();
      } catch (Exception ex) {
        // When the canonical form cannot be resolved, the path is returned as it was given.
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

      docFile.add();

    } catch (Exception ex) {
      String exn = ex.getClass().getName();
      // The match is on the exact class name, so a subclass of DAException is reported as
      // EXCEPTIONFND.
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
    // A new DbSession is built around the current connection on each call.
    DbSession h = new DbSession( docFile.getConnection());
    return h;
  }

  public final void setHandle(DbSession sess) {
    // The session's connection becomes the default of the DocFile7 class, so it reaches every
    // DocFile7, not only the one held by this store.
    DocFile7.setDefaultConnection(sess.connection);
  }

  public final void seekRow(int row) throws DataException {

    try {
      // InstantDB has no stored procedures and no locking read, so the row is read again.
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

  public final void updateField(java.lang.String column, java.lang.String value) throws DataException {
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
    return 0;
  }

}
