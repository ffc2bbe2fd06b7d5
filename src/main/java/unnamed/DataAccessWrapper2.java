package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.File;

/**
 * Wraps a MailFile persistence bean behind the TaskRecord interface,
 * turning persistence failures into DataExceptions.
 */
public final class DataAccessWrapper2 extends DatabaseDriver implements TaskRecord
{
	private MailFile store;

	/**
	 * Uses the configured database name as schema prefix.
	 */
	public DataAccessWrapper2()
	{
		super();
		store = new MailFile();
		// setSchemaPrefix is called on the class, so the prefix applies to every MailFile, not
		// just store.
		MailFile.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
	}
	/**
	 * Uses the given owner as schema prefix, or the configured
	 * database name when owner is null.
	 */         
	public DataAccessWrapper2(JdbcConnection c,String owner)
	{
		super();
		store = new MailFile(c);           
		// A null owner falls back to the configured database name. Like the other constructor,
		// this changes the class-wide prefix.
		if(owner == null)
      {
         MailFile.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      }
		else
      {
         MailFile.setSchemaPrefix(owner);
      }
	}

	/**
	 * Access the data element named code
	 */
	public final String getFirstName()
	{
		return store.code;
	}
	/**
	 * Access the data element named dirName, as canonical path when possible
	 */
	public final String getTaskKey()
	{
		// A null dirName is returned as null, since the File constructor would throw NullPointerException.
		String path = store.dirName;
		if(path == null)
		{
			return null;
		}
		File file = new File(path);
		try
		{
			// getCanonicalPath can throw IOException or SecurityException. The path is then
			// returned as given, not resolved.
			path = file.getCanonicalPath();
         }
		catch(Exception e)
		{
			path = file.getPath();
		}
		return path;
	}
	/**
	 * Access the data element named fileName
	 */
	public final String getAddress()
	{
		return store.fileName;
	}
	/**
	 * Access the data element named pageDir
	 */
	public final String getPhone()
	{
		return store.pageDir;
	}
	/**
	 * Access the data element named pageName
	 */
	public final String getCity()
	{
		return store.pageName;
	}
	/**
	 * Access the data element named primKey
	 */
	public final String getSummary()
	{
		return store.getPrimKey();
	}
	/**
	 * Access the data element named type
	 */
	public final String getNotes()
	{
		return store.type;
	}

	/**
	 * Update the data element named code
	 */
	public final void setFirstName( String newCode )
	{
		store.setCodeChanged( newCode );
	}
	/**
	 * Update the data element named dirName
	 */
	public final void setTaskKey( String newDirName )
	{
		store.setDirNameChanged( newDirName );
	}
	/**
	 * Update the data element named fileName
	 */
	public final void setAddress( String newFileName )
	{
		store.setFileNameChanged( newFileName );
	}
	/**
	 * Update the data element named pageDir
	 */
	public final void setPhone( String newPageDir )
	{
		store.setPageDirChanged( newPageDir );
	}
	/**
	 * Update the data element named pageName
	 */
	public final void setCity( String newPageName )
	{
		store.setPageNameChanged( newPageName );
	}
	/**
	 * Update the data element named primKey
	 */
	public final void setSummary( String newPrimKey )
	{
		store.setPrimKey( newPrimKey ); 
	}
	/**
	 * Update the data element named type
	 */
	public final void setNotes( String newType )
	{
		store.setTypeChanged( newType );
	}

	/**
	 * add - Adds the row through the persistence bean.
	 */
	public final void add() throws DataException
	{
		try
		{
			store.add4();
		}
		catch (Exception daex)
		{
			DataException newDaex;
			// The exception is matched by exact class name. A subclass of DAException takes the
			// generic branch and is reported with its own class name.
			String fqExClassName = daex.getClass().getName();
			if( fqExClassName.equals( "com.ibm.ivj.eab.dab.DAException" ) )
         {
						newDaex = new DataException( (DAException)daex );
         }
			else
         {
			    newDaex = new DataException( "EXCEPTIONFND",fqExClassName);
         }
			throw newDaex;
		}
	}
	/**
	 * retrieve - Retrieves the row through the persistence bean.
	 */
	public final void retrieve() throws DataException
	{
		try
		{
			store.retrieve();
		}
		catch (Exception daex)
		{
			DataException newDaex;
			String fqExClassName = daex.getClass().getName();
			if( fqExClassName.equals( "com.ibm.ivj.eab.dab.DAException" ) )
         {
						newDaex = new DataException( (DAException)daex );
         }			
         else
         {
				 newDaex = new DataException( "EXCEPTIONFND",fqExClassName );
         }
			throw newDaex;
		}
	}
	/**
	 * delete - Deletes the row through the persistence bean.
	 */
	public final void delete() throws DataException
	{
		try
		{
			store.delete4();
		}
		catch (Exception daex)
		{
			DataException newDaex;
			String fqExClassName = daex.getClass().getName();
			if( fqExClassName.equals( "com.ibm.ivj.eab.dab.DAException" ) )
         {
						newDaex = new DataException( (DAException)daex );
         }
			else
         {
				 newDaex = new DataException( "EXCEPTIONFND",fqExClassName );
         }
			throw newDaex;
		}
	}

	/**
	 * getState - Returns the current database connection information
	 * in a new DbSession.
	 */
	public final DbSession getState()
	{
		DbSession dbs;
		// Each call builds a new DbSession around the bean's current connection.
		dbs = new DbSession( store.getConnection() );
		return dbs;
	}
	/**
	 * restoreState - Hands the session's connection back to MailFile.
	 */
	public final void restoreState( DbSession dbs )
	{
		// setDefaultConnection is called on the class, so this affects every MailFile, not only store.
		MailFile.setDefaultConnection(dbs.connection);
	}

	/**
	 * selectItem - Runs runOnce, wrapping failures into a DataException.
	 */
	public final void selectItem(int pos) throws DataException
	{
		// Failures are wrapped the same way as in add, retrieve and delete.
		try
		{
			if ( !AppUtil.settings.useStoredProcedures() )
            {
				   runOnce(pos);
            }
			else
			{
				runOnce(pos);
			}
		}
		catch (Exception daex)
		{
			DataException newDaex;
			String fqExClassName = daex.getClass().getName();
			if( fqExClassName.equals( "com.ibm.ivj.eab.dab.DAException" ) )
         {
						newDaex = new DataException( (DAException)daex );
         }
			else
         {
			    newDaex = new DataException( "EXCEPTIONFND",fqExClassName );
         }
			throw newDaex;
		}
	}

	/**
	 * runOnce(int) - Saves the row through the persistence bean.
	 */
	public final void runOnce(int pos) throws DAException
	{
		 store.retrieve();		
	}

}
