/*
 * Presents an Author3 row through the TableStorage and DateTimeAccess methods. Each generic
 * property maps onto one bean field, and insert, update, retrieve and delete pass through to the
 * bean. Failures from the bean are rethrown as DataException. The schema prefix and shared
 * connection are set on the Author3 class, so they apply beyond the wrapped bean.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.util.Vector;

public final class EventBeanWrapper extends TableStorage implements DateTimeAccess
{
	private Author3 bean;

	public EventBeanWrapper(Author3 bean)
	{
		super();

		this.bean = bean;	
	}

	/**
	 * Builds a new Author3 on conn and sets the class-wide schema prefix from the argument, or
	 * from the application settings when it is null. The date starts at the epoch date from
	 * AppUtil.
	 */
	public EventBeanWrapper(JdbcConnection conn, String schema)
	{
		super();

		this.bean = new Author3(conn);
		if(schema == null)
			Author3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		else
			Author3.setSchemaPrefix(schema);

		this.setDate(AppUtil.getEpochDate());
	}

	public final String getCode()
	{
		return(this.bean.eMail);
	}

	public final String getDescription()
	{
		return(this.bean.getElemkey());
	}

	public final String getComment()
	{
		return(this.bean.getFirstname());
	}

	public final String getTitle()
	{
		return(this.bean.mailKey);
	}

	public final String getLabel()
	{
		return(this.bean.getName());
	}

	public final String getNote()
	{
		return(this.bean.titre);
	}

	public final String getAlias()
	{
		return(this.bean.getTyp());
	}

	/**
	 * Code, title, note and date go through the bean's tracked setters; description, comment,
	 * label and alias use the plain ones.
	 */
	public final void setCode(String code)
	{
		this.bean.setEMailTracked(code);	
	}

	public final void setDescription(String description)
	{
		this.bean.setElemkey(description);
	}

	public final void setComment(String comment)
	{
		this.bean.setFirstname(comment);
	}

	public final void setTitle(String title)
	{
		this.bean.setMailKeyTracked(title);
	}

	public final void setLabel(String label)
	{
		this.bean.setName(label);
	}

	public final void setNote(String note)
	{
		this.bean.setTitreTracked(note);
	}

	public final void setAlias(String alias)
	{
		this.bean.setTyp(alias);
	}

	/**
	 * An exception whose class name is exactly the DAException name is wrapped with its details.
	 * Any other type, including a DAException subclass, becomes an EXCEPTIONFND error carrying the
	 * class name.
	 */
	public final void insert() throws DataException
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
	 * Builds a new DbSession around the bean's connection on each call.
	 */
	public final DbSession getHandle()
	{
		DbSession handle = new DbSession(this.bean.getConnection());
		return(handle);
	}

	/**
	 * Sets the class-wide shared Author3 connection, not one tied to this wrapper's bean.
	 */
	public final void setHandle(DbSession handle)
	{
		Author3.setSharedConnection(handle.connection);
	}

	public final void setDate(Date date)
	{
		this.bean.setMailDateTracked(date);	
	}

	public final Date getDate()
	{
		return(this.bean.mailDate);
	}

	/**
	 * Replaces each element of list in place with a wrapper around it. Every element must be an
	 * Author3 or the cast throws, so a list that was already wrapped cannot be passed again.
	 */
	public static final void wrapAll(Vector list)
	{
		EventBeanWrapper wrapper;
		Author3 origin;

		int count = list.size();
		for(int index = 0; index < count; index++)
		{
			origin = (Author3) list.elementAt(index);
			wrapper = new EventBeanWrapper(origin);
			list.setElementAt(wrapper, index);	
		}
	}
}
