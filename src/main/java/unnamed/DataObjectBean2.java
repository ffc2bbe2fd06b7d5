package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * This bean implements the DataAccessView interface.
 * The underlying data is accessed by an instance of AccessRecord5.
 */

public final class DataObjectBean2 extends DatabaseAccess
		implements DataAccessView
{
	/** The record component. The component object which implements this
	 *  data access behavior.
	 */
	private AccessRecord5 record;

	/**
	 * Constructor for the bean. Creates an internal
	 * AccessRecord5 object.
	 */

	public DataObjectBean2()
	{
		record = new AccessRecord5();
		// The schema prefix is set on the AccessRecord5 class, not on this record, so the last
		// bean constructed decides it for every instance.
		AccessRecord5.setSchemaPrefix(
			AppUtil.settings.getSchemaPrefix());
	}

	/**
	 * Constructor for the bean. This constructor
	 * has a database connection as its parameter.
	 *
	 * @param conn The connection to use.
	 * @param aSchemaPrefix The schema prefix, or null for the default one.
	 */

	public DataObjectBean2(JdbcConnection conn, String aSchemaPrefix)
	{
		record = new AccessRecord5(conn);
		// A null prefix means the one from application settings.
		if (aSchemaPrefix == null)
		{
			AccessRecord5.setSchemaPrefix(
				AppUtil.settings.getSchemaPrefix());
		}
		else
		{
			AccessRecord5.setSchemaPrefix(aSchemaPrefix);
		}
	}

	/**
	 * isModified
	 */

	public final boolean isModified()
	{
		return record.isModified();
	}

	/**
	 * Access method for getKey().
	 *
	 * @return java.lang.String
	 */

	public final String getKey()
	{
		// The key is read straight from the field, while changes go through changeAccessKey.
		return record.accessKey;
	}

	/**
	 * Access method for getLabel().
	 *
	 * @return java.lang.String
	 */

	public final String getLabel()
	{
		return record.getPrimKey();
	}

	/**
	 * Access method for getValue().
	 *
	 * @return java.lang.String
	 */

	public final String getValue()
	{
		return record.url;
	}

	/**
	 * Change method for the key.
	 * @param newValue The key value to change to.
	 */

	public final void setKey(String newValue)
	{
		record.changeAccessKey(newValue);
	}

	/**
	 * Change method for the label.
	 * @param newValue The label value to change to.
	 */

	public final void setLabel(String newValue)
	{
		record.setPrimKey(newValue);
	}

	/**
	 * Change method for the value.
	 * @param newValue The value to change to.
	 */

	public final void setValue(String newValue)
	{
		record.changeUrl(newValue);
	}

	/**
	 * add
	 */

	public final void add() throws DataException
	{
		try
		{
			record.add();
		}
		catch (Exception e)
		{
			// Only an exception whose runtime class is exactly DAException keeps its details;
			// subclasses and any other exception become a DataException carrying the message key
			// and the class name only.
			if (e.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException"))
			{
				throw new DataException((DAException)e);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", e.getClass().getName());
			}
		}
	}

	/**
	 * update
	 */

	public final void update() throws DataException
	{
		try
		{
			record.update();
		}
		catch (Exception e)
		{
			if (e.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException"))
			{
				throw new DataException((DAException)e);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", e.getClass().getName());
			}
		}
	}

	/**
	 * retrieve
	 */

	public final void retrieve() throws DataException
	{
		try
		{
			record.retrieve();
		}
		catch (Exception e)
		{
			if (e.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException"))
			{
				throw new DataException((DAException)e);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", e.getClass().getName());
			}
		}
	}

	/**
	 * delete
	 */

	public final void delete() throws DataException
	{
		try
		{
			record.delete();
		}
		catch (Exception e)
		{
			if (e.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException"))
			{
				throw new DataException((DAException)e);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", e.getClass().getName());
			}
		}
	}

	/**
	 * toRecord
	 */

	public final DbSession toRecord()
	{
		// Each call wraps the record's current connection in a new DbSession.
		return new DbSession(record.getConnection());
	}
}
