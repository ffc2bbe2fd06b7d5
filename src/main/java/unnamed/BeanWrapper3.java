package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Wraps one TaskPers2 instance. getName10 reads the first-name field, getFirstname reads the name
 * field, and getPrimkey and getUsercod read state and type directly.
 */
public final class BeanWrapper3 extends ProductItem2 implements UserConfigRecord
{

  private TaskPers2 data; // reference to the data instance
  
  public BeanWrapper3(JdbcConnection conn,String schema)
  {
    
    data = new TaskPers2(conn); // create data instance
    if (schema == null) {
      // The schema prefix is static on TaskPers2, so it applies to every instance, not just this
      // one.
      TaskPers2.setSchemaPrefix (AppUtil.settings.getSchemaPrefix()); // take default schema of the app
    } else {
      TaskPers2.setSchemaPrefix(schema);
    }
    
  }
  
  public BeanWrapper3(TaskPers2 aData) // create wrapper from data instance
  {
    
    data = aData;
    
  }
  
  public String getPrimkey()
  {
    
    return data.state;
    
  }
  
  public String getName10()
  {
    
    return data.getFirstName ();
    
  }
  
  public String getFirstname()
  {
    
    return data.getName ();
    
  }
  
  public String getDepcod()
  {
    
    return data.getTaskKey ();
    
  }
  
  public String getUsercod()
  {
    
    return data.type;
    
  }
  
  public void setPrimkey(String res)
  {
    
    data.setState(res);
    
  }
  
  public void setName(String res)
  {
    
    data.setOptionalText (res);
    
  }
  
  public void setFirstname(String res)
  {
    
    data.setOptionalNote (res);
    
  }
  
  public void setDepcod(String res)
  {
    
    data.setTaskKey (res);
    
  }
  
  public void setUsercod(String res)
  {
    
    data.setType(res);
    
  }
  
  /**
   * Replaces every element in place with its wrapper. Each element must be a TaskPers2, and an
   * empty vector is left unchanged.
   */
  public static void wrapAll(Vector target) // wrap from data instances
  {
    
    int i;
    int size = target.size();
    
    for (i = 0;i < size;i++)
        { // loop through all data instances
      
      target.setElementAt(new BeanWrapper3(
              (TaskPers2)target.elementAt(i)),i);
      
    }
    
  }
  
  /**
   * insert runs add, retrieve runs retrieve and delete runs delete. Any exception is rethrown as a
   * DataException.
   */
  public void insert() throws DataException
  {
    
    String oldClassName;
    
    // delegate data logic
    try {
      data.add ();
      return;
    }
    
    // throw converted data error
    catch(Exception e) {
      
      // wrap the logic error into a generic data error
      oldClassName = e.getClass().getName();
      // Matching by exact class name means subclasses of DAException take the generic branch and
      // keep only their class name.
      if (oldClassName.equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException((DAException)e); // construct from the DAException
      } else {
        throw new DataException("EXCEPTIONFND",
            oldClassName);
      }
      
    }
    
  }
  
  public void retrieve() throws DataException
  {
    
    String oldClassName;
    
    // delegate data logic
    try {
      data.retrieve ();
      return;
    }
    
    // throw converted data error
    catch(Exception e) {
      
      // wrap the logic error into a generic data error
      oldClassName = e.getClass().getName();
      if (oldClassName.equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException((DAException)e); // construct from the DAException
      } else {
        throw new DataException("EXCEPTIONFND",
            oldClassName);
      }
      
    }
    
  }
  
  public void delete() throws DataException
  {
    
    String oldClassName;
    
    // delegate data logic
    try {
      data.delete ();
      return;
    }
    
    // throw converted data error
    catch(Exception e) {
      
      // wrap the logic error into a generic data error
      oldClassName = e.getClass().getName();
      if (oldClassName.equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException((DAException)e); // construct from the DAException
      } else {
        throw new DataException("EXCEPTIONFND",
            oldClassName);
      }
      
    }
    
  }
  
  public DbSession getRecord()
  {
    
    // A new DbSession is built on every call.
    return new DbSession(data.getConnection());
    
  }
  
  public void setRecord(DbSession newSession) // new session instance
  {
    
    // setData is static, so the new session affects all TaskPers2 instances.
    TaskPers2.setDefaultConnection(newSession.connection);
    
  }
  
}
