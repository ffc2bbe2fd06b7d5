/*
 * Adapts a DocUrl5 record to the RecordNavigator calls. Label maps to the primary key and title to
 * the URL string, while insert, update, retrieve and delete forward to core and convert any
 * failure into a DataException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class TaskPersWrapper extends DbAccessFactory implements RecordNavigator 
{
    private DocUrl5 core;
    /**
     * Sets the static schema prefix of DocUrl5, so the choice applies to every DocUrl5 instance. A
     * null schema takes the prefix from AppUtil.settings.
     */
    public TaskPersWrapper(JdbcConnection dc, String schema)
    {
            core = new DocUrl5(dc);
            //set the default prefix for the DB accessbeans
            if (schema == null)
                DocUrl5.setSchemaPrefix (AppUtil.settings.getSchemaPrefix());
            else
                DocUrl5.setSchemaPrefix (schema);
    }
    public final String getLabel()          {   return core.getPrimKey();			}
    public final String getTitle()          {   return core.urlStr;                 }
    public final void setLabel(String key)  {   core.setPrimKey(key);               }
    public final void setTitle(String uk)   {   core.changeUrl(uk);                 }
    public final boolean isModified()       {   return core.isModified();			}
	/**
	 * Inserts the row through core.add().
	 */
	public final void insert() throws DataException 
	{  
		try {   core.add(); 	}
		catch (java.lang.Exception ex) 
		{
            DataException de = null;
            String exc = ex.getClass().getName();
            // The match is on the exact class name, so a subclass of DAException goes to the
            // generic branch, which keeps only its class name under EXCEPTIONFND. update, retrieve
            // and delete repeat this mapping.
            if (exc.equals("com.ibm.ivj.eab.dab.DAException"))             
            {
                DAException e = (DAException) ex;                
                de = new DataException(e);
            }
            else
            {
                de =  new DataException("EXCEPTIONFND", exc);
            }
            throw de;
        }
	}
	/**
	 * Writes changes through core.update().
	 */
	public final void update() throws DataException 
	{  
		try {   core.update();    	}
		catch (java.lang.Exception ex) 
		{
            DataException de = null;
            String exc = ex.getClass().getName();
            if (exc.equals("com.ibm.ivj.eab.dab.DAException"))             
            {
                DAException e = (DAException) ex;                
                de = new DataException(e);
            }
            else
            {
                de =  new DataException("EXCEPTIONFND", exc);
            }
            throw de;
        }
	}
	/**
	 * Reads the row through core.retrieve().
	 */
	public final void retrieve() throws DataException 
	{  
		try  {  core.retrieve();     }
		catch (java.lang.Exception ex) 
		{
            DataException de = null;
            String exc = ex.getClass().getName();
            if (exc.equals("com.ibm.ivj.eab.dab.DAException"))             
            {
                DAException e = (DAException) ex;                
                de = new DataException(e);
            }
            else
            {
                de =  new DataException("EXCEPTIONFND", exc);
            }
            throw de;
        }
	}
	/**
	 * Deletes the row through core.delete().
	 */
	public final void delete() throws DataException 
	{  
		try  { core.delete();        }
		catch (java.lang.Exception ex) 
		{
            DataException de = null;
            String exc = ex.getClass().getName();
            if (exc.equals("com.ibm.ivj.eab.dab.DAException"))             
            {
                DAException e = (DAException) ex;                
                de = new DataException(e);
            }
            else
            {
                de =  new DataException("EXCEPTIONFND", exc);
            }
            throw de;
        }
	}
	public final DbSession getHandler() 
	{
		// Creates a new DbSession on each call, wrapping the connection that core currently
		// reports.
		DbSession st = new DbSession(core.getConnection());
		return st;
	}          
}
