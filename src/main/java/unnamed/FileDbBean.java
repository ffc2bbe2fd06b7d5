/*
 * Wraps one FileDbRecord and maps bean accessors onto its fields, so the names do not match: the
 * description is pgdir, the source is pgname, the status is the primary key and the label is type.
 * The add, update, retrieve and delete calls go through save3, save, load and remove, which turn
 * any failure into a DataException. setPair and lookupIndex open a file and make it the record's
 * data through a StreamCopier. They then add or update the record and close the stream afterwards.
 * The schema prefix lives on the FileDbRecord class, so building any bean changes it for every
 * record.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;

public final class FileDbBean extends AbstractItem implements QueryAttributes
{
  /**
   * Public, and getValue reads another bean's delegate fields through it directly.
   */
  public FileDbRecord delegate;
  
  /**
   * Both constructors set the prefix on the FileDbRecord class, not on this record, so each new
   * bean switches it for all records. A null schema takes the prefix from the application
   * settings.
   */
  public FileDbBean(PrimaryKeyRecord key, JdbcConnection connection, String schema) {
    this.delegate = new FileDbRecord(key, connection);
    if (schema == null) {
      FileDbRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      return;
    }
    FileDbRecord.setSchemaPrefix(schema);
  }
  
  public FileDbBean(JdbcConnection connection, String schema)
  {
    this.delegate = new FileDbRecord(connection);
    if (schema == null) {
      FileDbRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      return;
    }
    FileDbRecord.setSchemaPrefix(schema);
  }
  
  public final String getCode()
  {
    return this.delegate.cod;
  }
  
  public final String getFileName()
  {
    return this.delegate.filename;
  }
  
  /**
   * The getters return raw record fields, and the matching setters below write them through the
   * tracked setters. setStatus is the exception: it writes the primary key through setPrimkey.
   */
  public final String getDescription()
  {
    return this.delegate.pgdir;
  }
  
  public final String getSource()
  {
    return this.delegate.pgname;
  }
  
  public final String getStatus()
  {
    return this.delegate.getPrimkey();
  }
  
  public final String getLabel()
  {
    return this.delegate.type;
  }
  
  public final void setCode(String code)
  {
    this.delegate.setCodTracked(code);
  }
  
  public final void setName(String name)
  {
    this.delegate.setFilenameTracked(name);
  }
  
  public final void setDescription(String description)
  {
    this.delegate.setPgdirTracked(description);
  }
  
  public final void setSource(String source)
  {
    this.delegate.setPgnameTracked(source);
  }
  
  public final void setStatus(String status)
  {
    this.delegate.setPrimkey(status);
  }
  
  public final void setLabel(String label)
  {
    this.delegate.setTypeTracked(label);
  }
  
  /**
   * Reports the record's modified flag and nothing else.
   */
  public final boolean isValid()
  {
    return this.delegate.isModified();
  }
  
  // Copies this bean with a cloned key and cloned data
  public final Object getValue() {
    // The copy shares the datastore and passes the current class-wide prefix, so the constructor
    // sets that prefix to the value it already has. Fields are copied through the tracked setters
    // and the data stream is cloned.
    FileDbBean copy = new FileDbBean((PrimaryKeyRecord)this.delegate.dataId.clone(), 
      this.delegate.datastore, FileDbRecord.getSchemaPrefix());
    
    copy.delegate.setCodTracked(this.delegate.cod);
    copy.delegate.setTypeTracked(this.delegate.type);
    copy.delegate.setPgdirTracked(this.delegate.pgdir);
    copy.delegate.setPgnameTracked(this.delegate.pgname);
    copy.delegate.setFilenameTracked(this.delegate.filename);
    copy.delegate.setData((StreamCopier)this.delegate.data.clone());
    return copy;
  }
  
  public final void save3()
    throws DataException
  {
    try {
      this.delegate.add();
    } catch (Exception ex) {
      // The class name must match exactly, so only a DAException itself is wrapped. Any other
      // exception, including a subclass, becomes EXCEPTIONFND carrying its class name.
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
  
  /**
   * save, load and remove follow the same pattern as save3 around update, retrieve and delete.
   */
  public final void save()
    throws DataException
  {
    try
    {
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
  
  public final void load()
    throws DataException
  {
    try
    {
      this.delegate.retrieve();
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
  
  public final void remove()
    throws DataException
  {
    try
    {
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
  
  public final DbSession getValueObject()
  {
    DbSession valueObject = new DbSession(this.delegate.getConnection());
    return valueObject;
  }
  
  /**
   * Only the session's connection is used, and it becomes the default on the FileDbRecord class
   * rather than this delegate's connection.
   */
  public final void applyValueObject(DbSession value) {
    FileDbRecord.setDefaultConnection(value.connection);
  }
  
  public final void seek(int pos)
    throws DataException
  {
    try
    {
      // The settings choose between a direct retrieve-and-update and the stored-procedure path.
      // Only DAException is converted, so runtime exceptions pass through unchanged.
      if (!AppUtil.settings.useStoredProcedures()) {
        this.delegate.retrieveAndUpdate(pos);
      } else
        this.delegate.retrieveProcedure(pos);
    } catch (DAException daex) {
      DataException dataEx = new DataException(daex);
      throw dataEx;
    }
  }
  
  public final void setPair(String filename, String status) throws DataException {
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(filename);
    } catch (Exception ex) {
      // FileInputStream's constructor throws FileNotFoundException or SecurityException, so an
      // open failure takes the EXCEPTIONFND branch with that class name.
      String className = ex.getClass().getName();
      DataException dataException;
      if (className.equals("com.ibm.ivj.eab.dab.DAException"))
        dataException = new DataException((DAException)ex);
      else {
        dataException = new DataException("EXCEPTIONFND", className);
      }
      throw dataException;
    }
    // Data and status are set before save3 adds the record. The stream must stay open until the
    // add has read it.
    this.delegate.setData(new StreamCopier(fis, null));
    setStatus(status);
    try {
      save3();
    } finally {
      try {
        // A close failure is only reported, so it does not hide the outcome of the add.
        fis.close();
      } catch (Exception ex) {
        Messages.reportException(ex, "CLOSEFIC", filename);
      }
    }
  }
  
  public final void removeEntry(String s) throws DataException
  {
    // The string becomes the record's data before the retrieve; setLimit does the same before
    // seek.
    this.delegate.setData(new StreamCopier(s));
    load();
  }
  
  public final void setLimit(String s, int max) throws DataException {
    this.delegate.setData(new StreamCopier(s));
    seek(max);
  }
  
  public final int lookupIndex(String filename)
    throws DataException
  {
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(filename);
    } catch (Exception ex) {
      // A file that cannot be opened is only reported and gives -1 with no exception. A successful
      // update returns 0, and an update failure propagates after the stream is closed.
      Messages.reportException(ex, "FILEOE", filename);
      return -1;
    }
    this.delegate.setData(new StreamCopier(fis, null));
    try {
      save();
    } finally {
      try {
        fis.close();
      } catch (Exception ex) {
        Messages.reportException(ex, "CLOSEFIC", filename);
      }
    }
    return 0;
  }
}
