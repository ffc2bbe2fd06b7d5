/*
 * Adapts a DappliEntity to the Product and PageBean methods: title maps to param, author to pgname
 * and path to primkey, and the four data operations pass through to the entity. Errors become
 * DataException the same way as in EventBeanWrapper. The schema prefix and connection are set on
 * the DappliEntity class.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class ItemBeanWrapper extends Product implements PageBean
{
	private DappliEntity bean;

	/**
	 * The schema argument wins and null falls back to the settings' prefix; either way the prefix
	 * is set for the DappliEntity class, not just this entity.
	 */
	public ItemBeanWrapper(JdbcConnection conn, String schema)
	{
		super();

		this.bean = new DappliEntity(conn);
		if(schema == null)
			DappliEntity.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		else
			DappliEntity.setSchemaPrefix(schema);
	}

	public final String getTitle()
	{
		return(this.bean.param);
	}

	public final String getAuthor()
	{
		return(this.bean.pgname);
	}

	public final String getPath()
	{
		return(this.bean.getPrimkey());
	}

	public final boolean isValid()
	{
		return(this.bean.isModified());
	}

	public final void setTitle(String title)
	{
		this.bean.setParamChanged(title);	
	}

	public final void setAuthor(String author)
	{
		this.bean.setPgnameChanged(author);
	}

	public final void setPath(String path)
	{
		this.bean.setPrimkey(path);
	}

	/**
	 * A DAException matched by exact class name keeps its details; any other exception type
	 * becomes EXCEPTIONFND with the class name.
	 */
	public final void add() throws DataException
	{
		try
		{
			this.bean.add();
		}
		catch(Exception exception)
		{
			String className = exception.getClass().getName();
			DataException ae = null;
			if(className.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				ae = new DataException((DAException) exception);
			}
			else
			{
				ae = new DataException("EXCEPTIONFND", className);
			}
			throw(ae);
		}
	}

	public final void update() throws DataException
	{
		try
		{
			this.bean.update();
		}
		catch(Exception exception)
		{
			String className = exception.getClass().getName();
			DataException ae = null;
			if(className.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				ae = new DataException((DAException) exception);
			}
			else
			{
				ae = new DataException("EXCEPTIONFND", className);
			}
			throw(ae);
		}
	}

	public final void retrieve() throws DataException
	{
		try
		{
			this.bean.retrieve();
		}
		catch(Exception exception)
		{
			String className = exception.getClass().getName();
			DataException ae = null;
			if(className.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				ae = new DataException((DAException) exception);
			}
			else
			{
				ae = new DataException("EXCEPTIONFND", className);
			}
			throw(ae);
		}
	}

	public final void delete() throws DataException
	{
		try
		{
			this.bean.delete();
		}
		catch(Exception exception)
		{
			String className = exception.getClass().getName();
			DataException ae = null;
			if(className.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				ae = new DataException((DAException) exception);
			}
			else
			{
				ae = new DataException("EXCEPTIONFND", className);
			}
			throw(ae);
		}
	}

	/**
	 * Builds a new DbSession over the entity's connection on each call.
	 */
	public final DbSession getView()
	{
		DbSession view = new DbSession(this.bean.getConnection());
		return(view);
	}

	/**
	 * Sets the DappliEntity default connection for the class rather than for this entity.
	 */
	public final void setView(DbSession view)
	{
		DappliEntity.setDefaultConnection(view.connection);
	}
}
