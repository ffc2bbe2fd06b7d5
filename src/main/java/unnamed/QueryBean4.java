/*
 * Adapts a TaskElem to the ProgramAccess contract. Getters and setters forward to the delegate
 * under different names. add and delete convert any failure into a DataException. getDetails and
 * setDetails move the delegate's connection provider out of and into a DbSession. Each constructor
 * sets the schema prefix on the delegate before use.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class QueryBean4
    extends DatabaseSession
    implements ProgramAccess 
{

private TaskElem delegate;    
  
public QueryBean4()
    {
       
       delegate = new TaskElem();
       
        delegate.setSchemaPrefix(
          AppUtil.settings.getSchemaPrefix());
          }

  public QueryBean4(JdbcConnection aConnection, String aString)
    {
	 delegate = new TaskElem(aConnection);
		 
	// A null prefix is replaced by the application setting before being applied.
	if(aString==null) aString = AppUtil.settings.getSchemaPrefix();
delegate.setSchemaPrefix(aString);
        }
public final String getElemKey()
    {
        
        return delegate.getElemkey();
        }
public final String getTitle()
    {
       
        return delegate.getTaskkey();
        }
/**
 * Setting the name writes the delegate's data source; the secondary key is what setTitle changes.
 */
public final void setName(String aString)
    {
       

        delegate.setDataSource(aString );
        }
public final void setTitle(String aString) 
    {
        
                delegate.setSecondaryKey(aString);
        }

 public final void add ()
    throws DataException
  {
   try
    {
     delegate.add();
    }
   catch (Exception e)
    {
     // Only an exact DAException class is rewrapped with its details; everything else becomes
     // EXCEPTIONFND with the class name.
     String s= e.getClass().getName();
     if (s.equals("com.ibm.ivj.eab.dab.DAException"))
      throw new DataException((DAException)e);
     throw new DataException("EXCEPTIONFND",s);
    }
  }

  public final void delete ()
    throws DataException
  {
	  try
	  {delegate.delete();
	 
		  
		  }catch(Exception exception){
	  
	  String s = exception.getClass().getName();
	  if(s.equals("com.ibm.ivj.eab.dab.DAException"))
	  {
		
	
	throw new DataException((DAException)exception);
	  
	    }   
	       
	       
	  throw new DataException("EXCEPTIONFND", s);   
	  }
	 
	 
	}


  public final DbSession getDetails()
  {DbSession dbsession;
	  
	  // A new DbSession is created per call around the delegate's provider.
	  dbsession = new DbSession(delegate.getConnectionProvider());
	  return dbsession;}
	  
	  
  public final void setDetails(DbSession handle)
    {
  // Reads the handle's connection field directly, so the handle must not be null.
  delegate.setDefaultProvider( handle.connection);   	
  
	}
}
