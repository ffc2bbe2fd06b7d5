/*
 * Exposes a DocUrl3 record through RecordNavigator: the label maps to the item's primary key and
 * the title to its URL string. The constructor creates the item on the given connection and sets
 * the static DocUrl3 schema prefix, falling back to the application setting when none is given.
 * insert, update, retrieve and delete delegate to the item and turn any exception into a
 * DataException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Facade for a simple data access component.
 */
public final class ValueEntity extends DbAccessFactory implements RecordNavigator
{
	/**
	 * Created once in the constructor; every method works through it.
	 */
	private DocUrl3 item;

	public ValueEntity(JdbcConnection connection, String schemaRef)
	{
		item = new DocUrl3(connection);
		if(schemaRef == null)
		{
			// The prefix is static, so it changes for all DocUrl3 objects.
			DocUrl3.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
		}
		else
		{
			DocUrl3.setSchemaPrefix(schemaRef);
		}		
	}

	public java.lang.String getLabel()
	{
		return item.getPrimKey();
	}
	
	public java.lang.String getTitle() 
	{
		// The field is read directly, while setTitle writes through updateUrlStr.
		return item.urlStr;
	}
	
	public void setLabel(java.lang.String newPrimKey)
	{
		item.setPrimKey(newPrimKey);
    }

	public void setTitle(java.lang.String newTitle)
	{
		item.updateUrlStr(newTitle);
	}
	
	/**
	 * The modified state is taken from the item.
	 */
	public boolean isModified() 
	{
		return item.isModified();
	}

	public void insert() throws DataException
	{
		try
		{
			item.insert();
		}
		catch (Exception exc)
		{
			// Only an exact DAException keeps its details; any other exception becomes
			// EXCEPTIONFND with the class name.
			String name = exc.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daExc = (DAException) exc;// cast to original
				throw new DataException(daExc);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", name);
			}
		}
	}
	
	public void update() throws DataException
	{
		try
		{
			item.update();
		}
		catch (Exception exc)
		{
			String name = exc.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daExc = (DAException) exc;// cast to original
				throw new DataException(daExc);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", name);
			}
		}
	}
	
	public void retrieve() throws DataException
	{
		try
		{
			item.retrieve();
		}
		catch (Exception exc)
		{
			String name = exc.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daExc = (DAException) exc;// cast to original
				throw new DataException(daExc);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", name);
			}
		}
	}
	
	public void delete() throws DataException
	{
		try
		{
			item.delete();
		}
		catch (Exception exc)
		{
			String name = exc.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daExc = (DAException) exc;// cast to original
				throw new DataException(daExc);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", name);
			}
		}
	}

	/**
	 * Each call builds a new DbSession on the item's connection.
	 */
	public DbSession getHandler()
	{
		// Each call returns a new session object sharing the item's connection.
		return new DbSession( item.getConnection() );
	}
}
