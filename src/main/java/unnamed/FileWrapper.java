/*
 * Adapts a DocFile record to the PersonTaskAccessor interface. Accessor pairs read and write
 * record fields, insert, update, retrieve and delete pass straight to the record, and each failure
 * is rethrown as a DataException. The schema prefix and default connection are set through static
 * DocFile methods. Reservation either checks a RetryThread or, when stored procedures are enabled,
 * uses the record's procedure-based retrieval.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.File;

public final class FileWrapper extends FileStore implements PersonTaskAccessor {
  
  //our DocFile  
  private DocFile docFile;


  //create new wrapper
  public FileWrapper() {
  
    super();
    
    // create a new SQLBean for document records
    docFile = new DocFile();
    // The no-argument constructor always takes the prefix from the application settings, while the
    // other constructor uses a non-null schema argument.
    DocFile.setSchema(AppUtil.settings.getSchemaPrefix());
  }

  
  //create wrapper with a new bean for the given connection
  public FileWrapper(JdbcConnection connection, String schema) {
    
    super();
    
    // create a new SQLBean for document records
    docFile = new DocFile(connection);
    if (schema != null) {
      DocFile.setSchema(schema);
    } else {
      DocFile.setSchema(AppUtil.settings.getSchemaPrefix());
    }
  }

  
  //get content
  public final String getMode() {

    return(docFile.cod);
  }



  /**
   * Getters and setters do not pair up by field. getFirstname reads filename while setFirstname
   * writes dirname; setTaskkey writes filename while getTaskkey reads pgdir; getEtat reads the
   * primary key, which setConfigname writes.
   */
  public final String getFirstname() {
  
    return(docFile.filename);
  }


  public final String getTaskkey() {
  
    return(docFile.pgdir);
  }


  public final String getTyp() {
  
    return(docFile.pgname);
  }


  public final String getEtat() {
  
    return(docFile.getPrimkey());
  }


  /**
   * getConfigname reads type, the field that setExtension writes.
   */
  public final String getConfigname() {

    return(docFile.type);
  }

  
  //set content
  public final void setName(String name) {

    docFile.setCodAndMarkDirty(name);
  }

  
  public final void setFirstname(String fname) {

    docFile.setDirnameAndMarkDirty(fname);
  }
  
  
  public final void setTaskkey(String taskKey) {

    docFile.setFilenameAndMarkDirty(taskKey);
  }
  

  public final void setTyp(String typ) {

    docFile.setPgdirAndMarkDirty(typ);
  }


  public final void setEtat(String state) {

    docFile.setPgnameAndMarkDirty(state);
  }
  

  public final void setConfigname(String configName) {

    // The config name is stored as the primary key through setPrimkey, not through a MarkDirty
    // setter.
    docFile.setPrimkey(configName);
  }
  

  public final void setExtension(String extension) {
  
    docFile.setTypeAndMarkDirty(extension);
  }
  
  
  public final boolean isModified() {
    
    return(docFile.isModified());
  }


  public final String getKeyCode() {
    
    // resolve symbols and standardize pathname
    String key = null;
    // dirname is the field setFirstname writes. A null value leaves the key null.
    String t = docFile.dirname;

    if (t != null) {
      File f = new File(t);
      try {
        // The canonical path resolves relative parts and links, so "docs/../a.txt" becomes the
        // absolute path of a.txt. If that lookup fails, the path as given is used instead.
        key = f.getCanonicalPath();
      }
      catch (Exception e) {
        key = f.getPath();
      }
    }

    return(key);
  }
  
   
  public final void insert() throws DataException {
  
    try {
      docFile.add();
    }
    
    catch (Exception e) {
      String t;
      DataException ex;
      
      // The class name must match exactly, so a DAException subclass lands in the EXCEPTIONFND
      // branch with its own class name.
      if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        ex = new DataException((DAException)e);
      }
      else {
        ex = new DataException("EXCEPTIONFND", t);
      }

      throw(ex);
    }
  }


  public final void update() throws DataException {

    try {
      docFile.update();
    }
    
    catch (Exception e) {
      String t;
      DataException ex;
      
      if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        ex = new DataException((DAException)e);
      }
      else {
        ex = new DataException("EXCEPTIONFND", t);
      }

      throw(ex);
    }
  }


  public final void retrieve() throws DataException {
    
    try {
      docFile.retrieve();
    }
    
    catch (Exception e) {
      String t;
      DataException ex;
      
      if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        ex = new DataException((DAException)e);
      }
      else {
        ex = new DataException("EXCEPTIONFND", t);
      }

      throw(ex);
    }
  }
  

  public final void delete() throws DataException {
    
    try {
      docFile.delete();
    }
    
    catch (Exception e) {
      String t;
      DataException ex;
      
      if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        ex = new DataException((DAException)e);
      }
      else {
        ex = new DataException("EXCEPTIONFND", t);
      }

      throw(ex);
    }
  }


  public final DbSession getHandle() {
    
    return(new DbSession(docFile.getConnection()));
  }


  public final void setHandle(DbSession connection) {
    
    DocFile.setDefaultConnection(connection.connection);
  }


  public final void reserve(int level) throws DataException {
  
    try {
      // acquire document record for update
      if (!AppUtil.settings.useStoredProcedures()) {

        // The thread's state is read right after it is built. Only stateFailed is treated as a
        // conflict; any other state counts as a held reservation.
        RetryThread thread = new RetryThread(docFile, level);
        
        // did we get our lock?
        if (thread.state == thread.stateFailed) {

          // connection not valid ?
          if (!docFile.getConnection().isConnected()) {
            // A dropped connection is reconnected with the configured credentials before CONFLICT
            // is thrown with the file name.
            docFile.getConnection().connect(AppUtil.settings.getUser(), AppUtil.settings.getPassword());
          }

          // throw message
          throw(new DataException("CONFLICT", docFile.filename));
        }
      }
      else {
        docFile.retrieveByProcedure(level);
      }
    }
    
    catch (Exception e) {
      // The CONFLICT error from above is rethrown unchanged rather than wrapped.
      if (e instanceof DataException) throw((DataException)e);
      String t;
      DataException ex;
      
      if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        ex = new DataException((DAException)e);
      }
      else {
        ex = new DataException("EXCEPTIONFND", t);
      }

      throw(ex);
    }
  }
  
  
  /**
   * name is not read; props is stored as the config name before insert runs.
   */
  public final void updateField(String name, String props) throws DataException {

    setConfigname(props);
    // Because the config name is the primary key, this insert adds a row keyed by props.
    insert();
  }


  public final void removeKey(String name) throws DataException {

    // Calls retrieve on the record as it stands; the name argument is not passed on.
    retrieve();
  }


  public final void setFieldValue(String name, int level) throws DataException {

    // Reserves the record at the given level; the name argument is not passed on.
    reserve(level);
  }


  public final int getFieldIndex(String name) throws DataException {

    return(0);
  }
}
