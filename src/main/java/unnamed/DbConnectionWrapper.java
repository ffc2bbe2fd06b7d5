package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.File;

/**
 * Layer over the generated DAO class.
 * <p>
 */

public final class DbConnectionWrapper extends DatabaseDriver implements TaskRecord {
   private MailFile2 handle;
   /**
    * Creates the wrapper with the default connection.
    */
   public DbConnectionWrapper()
   {
      super();
      handle = new MailFile2();
      // No connection is passed, so the handle uses its own default. The schema always comes from
      // settings.
      MailFile2.setSchema(AppUtil.settings.getSchemaPrefix());
   }
   /**
    * Creates the wrapper for the given connection and schema.
    */
   public DbConnectionWrapper(JdbcConnection aConnection, String schenom)
   {
      super();
      handle = new MailFile2(aConnection);
      // A null schenom falls back to the configured schema. It is set on MailFile2 as a class, not
      // on handle.
      if (schenom == null)
      {
         MailFile2.setSchema(AppUtil.settings.getSchemaPrefix());
      }
      else
      {
         MailFile2.setSchema(schenom);
      }
   }
   /**
    * Getter method for the first name attribute.
    *
    * @return the first name value
    */
   public final String getFirstName()
   {
      return(this.handle.cod);
   }
   /**
    * Getter method for the taskkey attribute.
    *
    * @return the taskkey value as a canonical path
    */
   public final String getTaskKey()
   {
      // A null dirname is returned as null, since new File would throw NullPointerException. The
      // canonical path is tried, falling back to the path as stored.
      String dirname= this.handle.dirname;
      if (dirname == null)
      {
         return(null);
      }
      File dirdir= new File(dirname);
      try
      {
         dirname= dirdir.getCanonicalPath();
      }
      catch (Exception exc)
      {
         dirname= dirdir.getPath();
      }
      return(dirname);
   }
   /**
    * Getter method for the address attribute.
    *
    * @return the address value
    */
   public final String getAddress()
   {
      return(this.handle.filename);
   }
   /**
    * Getter method for the phone attribute.
    *
    * @return the phone value
    */
   public final String getPhone()
   {
      return(this.handle.pgdir);
   }
   /**
    * Getter method for the city attribute.
    *
    * @return the city value
    */
   public final String getCity()
   {
      return(this.handle.pgname);
   }
   /**
    * Getter method for the summary attribute.
    *
    * @return the summary value
    */
   public final String getSummary()
   {
      return(handle.getPrimkey());
   }
   /**
    * Getter method for the notes attribute.
    *
    * @return the notes value
    */
   public final String getNotes()
   {
      return(this.handle.type);
   }
   /**
    * Setter method for the first name attribute.
    *
    * @param value first name value
    */
   public final void setFirstName(String value)
   {
      handle.updateCod(value);
   }
   /**
    * Setter method for the taskkey attribute.
    *
    * @param value taskkey value
    */
   public final void setTaskKey(String value)
   {
      this.handle.updateDirname(value);
   }
   /**
    * Setter method for the address attribute.
    *
    * @param value address value
    */
   public final void setAddress(String value)
   {
      this.handle.updateFilename(value);
   }
   /**
    * Setter method for the phone attribute.
    *
    * @param value phone value
    */
   public final void setPhone(String value)
   {
      this.handle.updatePgdir(value);
   }
   /**
    * Setter method for the city attribute.
    *
    * @param value city value
    */
   public final void setCity(String value)
   {
      handle.updatePgname(value);
   }
   /**
    * Setter method for the summary attribute.
    *
    * @param value summary value
    */
   public final void setSummary(String value)
   {
      handle.setPrimkey(value);
   }
   /**
    * Setter method for the notes attribute.
    *
    * @param value notes value
    */
   public final void setNotes(String value)
   {
      this.handle.updateType(value);
   }
   /**
    * Runs the add operation.
    *
    * @throws DataException
    */
   public final void add() throws DataException
   {
   	try {
   		// add maps to add9, retrieve to retrieve12 and delete to delete12.
   		this.handle.add();
   	}
   	catch (Exception aExc)
   	{
   		DataException epException;
   		String className= aExc.getClass().getName();
   		if (className.equals("com.ibm.ivj.eab.dab.DAException"))
   		{
   			epException= new DataException((DAException)aExc);
   		}
   		else
   		{
   			epException= new DataException("EXCEPTIONFND", className);
   		}
   		throw epException;
   	}
   }
   /**
    * Runs the retrieve operation.
    *
    * @throws DataException
    */
   public final void retrieve() throws DataException
   {
   	try {
   		this.handle.retrieve();
   	}
   	catch (Exception aExc)
   	{
   		DataException epException;
   		String className= aExc.getClass().getName();
   		if (className.equals("com.ibm.ivj.eab.dab.DAException"))
   		{
   			epException= new DataException((DAException)aExc);
   		}
   		else
   		{
   			epException= new DataException("EXCEPTIONFND", className);
   		}
   		throw epException;
   	}
   }
   /**
    * Runs the delete operation.
    *
    * @throws DataException
    */
   public final void delete() throws DataException
   {
   	try {
   		handle.delete();
   	}
   	catch (Exception aExc)
   	{
   		DataException epException;
   		String className= aExc.getClass().getName();
   		if (className.equals("com.ibm.ivj.eab.dab.DAException"))
   		{
   			epException= new DataException((DAException)aExc);
   		}
   		else
   		{
   			epException= new DataException("EXCEPTIONFND", className);
   		}
   		throw epException;
   	}
   }
   /**
    * Returns the state of the connection.
    *
    * @return		DbSession a DbSession representing the current connection
    */
   public final DbSession getState()
   {
      DbSession	rtn;
      // Each call wraps the handle's connection in a new DbSession.
      rtn= new DbSession(handle.getConnection());
      return(rtn);
   }
   /**
    * Establish new connection for class and subclasses.
    *
    * @param base		a DbSession representing current Connection
    */
   public final void restoreState(DbSession base)
   {
      // Set on MailFile2 as a class, not on handle.
      MailFile2.setDefaultConnection(base.connection);
   }
   /**
    * Perform the retrieve operation.
    *
    * @throws DataException
    */
   public final void selectItem(int lockParam) throws DataException
   {
      try
      {
		   // Both branches call updateWithTimeout with lockParam.
		   if (AppUtil.settings.useStoredProcedures() == false)
			{
		   	this.handle.updateWithTimeout(lockParam);
		   }
			else
			{
		   	this.handle.updateWithTimeout(lockParam);
			}
		}
		catch (Exception aExc)
		{
			DataException epException;
			String className= aExc.getClass().getName();
			if (className.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				epException= new DataException((com.ibm.ivj.eab.dab.DAException)aExc);
			}
			else
			{
				epException= new DataException("EXCEPTIONFND", className);
			}
			throw epException;
		}
   }
}
