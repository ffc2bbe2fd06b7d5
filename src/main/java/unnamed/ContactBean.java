/*
 * Wraps an AmovRecord3 record so it can be used through the record-field accessors. Each getter
 * reads a field or the primary key of the wrapped record, and each setter calls that record's
 * change-tracking setter. The data operations and setTimeout pass through to the record and turn
 * any exception into a DataException. The schema prefix and the default connection are set through
 * static calls on AmovRecord3, so they are class-wide rather than held per bean.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class ContactBean extends AbstractDbObject implements RecordFields {
  private AmovRecord3 jobBean;
  
  /**
   * The prefix comes from the settings, and because it is class-wide, creating a bean overwrites
   * any prefix an earlier bean set.
   */
  public ContactBean() {
    jobBean=new AmovRecord3();
    AmovRecord3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
  }
  /**
   * A null schema falls back to the settings prefix; any other value is used as given.
   */
  public ContactBean(JdbcConnection dataId, String schema){
    jobBean=new AmovRecord3(dataId);
    if(schema==null){AmovRecord3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());}
    else{AmovRecord3.setSchemaPrefix(schema);}
  }
  
    /**
     * Getter names do not match the fields they read: getUsercod returns dirname and getPhone
     * returns pgdir, getStatus returns the primary key and isNew the record's modified flag.
     */
    public final String getDepcod(){return jobBean.cod;}
    public final String getUsercod(){return jobBean.dirname;}
    public final String getSerialCod(){return jobBean.dname;}
    public final String getFileName(){return jobBean.filename;}
    public final String getAddress(){return jobBean.mountext;}
    public final String getPhone(){return jobBean.pgdir;}
    public final String getCode(){return jobBean.pgname;}
    public final String getStatus(){return jobBean.getPrimkey();}
    public final String getNote(){return jobBean.type;}
    public final boolean isNew(){return jobBean.isModified();}
    
    /**
     * Each setter goes through a Changed setter, so the field is flagged as modified; setName
     * writes filename, the field getFileName reads.
     */
    public final void setDepcod(String value){jobBean.setCodChanged(value);}
    public final void setUsercod(String value){jobBean.setDirnameChanged(value);}
    public final void setSerialCod(String value){jobBean.setDnameChanged(value);}
    public final void setName(String value){jobBean.setFilenameChanged(value);}
    public final void setAddress(String value){jobBean.setMountextChanged(value);}
    public final void setPhone(String value){jobBean.setPgdirChanged(value);}
    public final void setCode(String value){jobBean.setPgnameChanged(value);}
    public final void setStatus(String value){jobBean.setPrimkey(value);}
    public final void setNote(String value){jobBean.setTypeChanged(value);}
    
    /**
     * Only an exception whose class is exactly DAException is wrapped with its details; any other
     * type, a DAException subclass included, becomes DataException with key EXCEPTIONFND and the
     * class name.
     */
    public final void insert() throws DataException
    {
      try
      {
        this.jobBean.insert();
      }
      catch (Exception x)
      {
        String s = x.getClass().getName();
        if (s.equals("com.ibm.ivj.eab.dab.DAException"))
        {
        	DAException y = (DAException)x;
        	throw new DataException(y);
        }
        else
        {
        	throw new DataException("EXCEPTIONFND",s);
        }
      }
    }
    /**
     * update, retrieve and delete repeat the insert pattern, each calling the record method of the
     * same name.
     */
    public final void update() throws DataException
    {
      try
      {
        this.jobBean.update();
      }
      catch (Exception x)
      {
        String s = x.getClass().getName();
        if (s.equals("com.ibm.ivj.eab.dab.DAException"))
        {
        	DAException y = (DAException)x;
        	throw new DataException(y);
        }
        else
        {
        	throw new DataException("EXCEPTIONFND",s);
        }
      }
    }
    public final void retrieve() throws DataException
    {
      try
      {
        this.jobBean.retrieve();
      }
      catch (Exception x)
      {
        String s = x.getClass().getName();
        if (s.equals("com.ibm.ivj.eab.dab.DAException"))
        {
        	DAException y = (DAException)x;
        	throw new DataException(y);
        }
        else
        {
        	throw new DataException("EXCEPTIONFND",s);
        }
      }
    }
    public final void delete() throws DataException
    {
      try
      {
        this.jobBean.delete();
      }
      catch (Exception x)
      {
        String s = x.getClass().getName();
        if (s.equals("com.ibm.ivj.eab.dab.DAException"))
        {
        	DAException y = (DAException)x;
        	throw new DataException(y);
        }
        else
        {
        	throw new DataException("EXCEPTIONFND",s);
        }
      }
    }
    /**
     * A new DbSession is built around the record's connection on every call.
     */
    public final DbSession getHandler()
    {
      DbSession ds = new DbSession(jobBean.getConnection());
      return ds;
    }
    /**
     * The default connection is set for AmovRecord3 as a whole, not just this bean's record.
     */
    public final void setHandler(DbSession ds)
    {
      AmovRecord3.setDefaultConnection(ds.connection);
    }
    
  /**
   * This runs retrieveAndUpdate with timeoutMillis, and both branches of the stored-procedure
   * setting make the same call.
   */
  public final void setTimeout(int timeoutMillis) throws DataException
  {
    try
    {
      if (!AppUtil.settings.useStoredProcedures()) {this.jobBean.retrieveAndUpdate(timeoutMillis);}
      	else {this.jobBean.retrieveAndUpdate(timeoutMillis);}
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
