/*
 * Offers the same accessors and data operations as the AmovRecord3 adapter, but over an
 * AmovRecord5 record. Getters read the record's fields or primary key, and setters call its assign
 * methods. Every database call passes through to the record, and any exception is turned into a
 * DataException. The schema and the default connection are static settings on AmovRecord5.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class ContactRemoteProxy extends AbstractDbObject implements RecordFields {
  private AmovRecord5 remoteBean;
  
  /**
   * A null schema falls back to the settings prefix; in either case the value is set for
   * AmovRecord5 as a whole.
   */
  public ContactRemoteProxy(JdbcConnection dataId, String schema) {
    remoteBean=new AmovRecord5(dataId);
    if (schema==null) {AmovRecord5.setSchema(AppUtil.settings.getSchemaPrefix());}
    	else {AmovRecord5.setSchema(schema);}
  }
  
  /**
   * Getter names do not match the fields they read: getUsercod reads dirname, getAddress reads
   * mountext and getCode reads pgname, while getStatus returns the primary key and isNew the
   * modified flag.
   */
  public final String getDepcod(){return remoteBean.cod;}
  public final String getUsercod(){return remoteBean.dirname;}
  public final String getSerialCod(){return remoteBean.dname;}
  public final String getFileName(){return remoteBean.filename;}
  public final String getAddress(){return remoteBean.mountext;}
  public final String getPhone(){return remoteBean.pgdir;}
  public final String getCode(){return remoteBean.pgname;}
  public final String getStatus(){return remoteBean.getPrimkey();}
  public final String getNote(){return remoteBean.type;}
  public final boolean isNew(){return remoteBean.isModified();}
    
    /**
     * Setters go through the record's assign methods; setName fills filename and setStatus sets
     * the primary key.
     */
    public final void setDepcod(String value){remoteBean.assignCod(value);}
    public final void setUsercod(String value){remoteBean.assignDirname(value);}
    public final void setSerialCod(String value){remoteBean.assignDname(value);}
    public final void setName(String value){remoteBean.assignFilename(value);}
    public final void setAddress(String value){remoteBean.assignMountext(value);}
    public final void setPhone(String value){remoteBean.assignPgdir(value);}
    public final void setCode(String value){remoteBean.assignPgname(value);}
    public final void setStatus(String value){remoteBean.setPrimkey(value);}
    public final void setNote(String value){remoteBean.assignType(value);}
    
  /**
   * An exception of exactly class DAException keeps its details; anything else, a subclass
   * included, becomes DataException with key EXCEPTIONFND and the class name. update, retrieve and
   * delete repeat this mapping.
   */
  public final void insert() throws DataException
  {
    try
    {
      remoteBean.insert();
    }
    catch (Exception x)
    {
      String s = x.getClass().getName();
      if (s.equals("com.ibm.ivj.eab.dab.DAException"))
      {
      	DAException y = (DAException)x;
      	throw new DataException(y);
      }
      else {
      	throw new DataException("EXCEPTIONFND",s);
      }
    }
  }
  public final void update() throws DataException
  {
    try
    {
      remoteBean.update();
    }
    catch (Exception x)
    {
      String s = x.getClass().getName();
      if (s.equals("com.ibm.ivj.eab.dab.DAException"))
      {
      	DAException y = (DAException)x;
      	throw new DataException(y);
      }
      else {
      	throw new DataException("EXCEPTIONFND",s);
      }
    }
  }
  public final void retrieve() throws DataException
  {
    try
    {
      remoteBean.retrieve();
    }
    catch (Exception x)
    {
      String s = x.getClass().getName();
      if (s.equals("com.ibm.ivj.eab.dab.DAException"))
      {
      	DAException y = (DAException)x;
      	throw new DataException(y);
      }
      else {
      	throw new DataException("EXCEPTIONFND",s);
      }
    }
  }
  public final void delete() throws DataException
  {
    try
    {
      remoteBean.delete();
    }
    catch (Exception x)
    {
      String s = x.getClass().getName();
      if (s.equals("com.ibm.ivj.eab.dab.DAException"))
      {
      	DAException y = (DAException)x;
      	throw new DataException(y);
      }
      else {
      	throw new DataException("EXCEPTIONFND",s);
      }
    }
  }
  /**
   * Each call returns a fresh DbSession wrapping the record's connection.
   */
  public final DbSession getHandler()
  {
    DbSession ds = new DbSession(remoteBean.getConnection());
    return ds;
  }
  /**
   * This sets the default connection on AmovRecord5 as a whole, not on this proxy's record alone.
   */
  public final void setHandler(DbSession ds){AmovRecord5.setDefaultConnection(ds.connection);}
  /**
   * The stored-procedure setting picks the path: when it is off, updateWithTimeout is called; when
   * it is on, retrieveViaProcedure is called, each with timeoutMillis.
   */
  public final void setTimeout(int timeoutMillis) throws DataException
  {
    try
    {
      if (!AppUtil.settings.useStoredProcedures()) {remoteBean.updateWithTimeout(timeoutMillis);}
      else {remoteBean.retrieveViaProcedure(timeoutMillis);}
    }
    catch (Exception x)
    {
      String s = x.getClass().getName();
      if (s.equals("com.ibm.ivj.eab.dab.DAException"))
      {
      	DAException y = (DAException)x;
      	throw new DataException(y);
      }
      else {
      	throw new DataException("EXCEPTIONFND",s);
      }
    }
  }
}
