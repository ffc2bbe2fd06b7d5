package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Timestamp;

/**
 * This bean implements the DateTimeAccess interface.
 * The underlying data is accessed by an instance of Author4,
 * which stores the date as a Timestamp.
 */

public final class TimestampRecordBean extends TableStorage
		implements DateTimeAccess
{
	/** The record component. The component object which implements this
	 *  data access behavior.
	 */
	private Author4 author;

	/**
	 * Constructor for the bean. Creates an internal
	 * Author4 object.
	 */

	public TimestampRecordBean()
	{
		author = new Author4();
		// The schema is set on the Author4 class, so it applies to every bean.
		Author4.setSchema(AppUtil.settings.getSchemaPrefix());
		// New beans start with the epoch date, stored as a Timestamp.
		this.setDate(AppUtil.getEpochDate());
	}

	/**
	 * Constructor for the bean. This constructor
	 * takes a Author4 instance as its parameter.
	 *
	 * @param value User supplied Author4.
	 */

	public TimestampRecordBean(Author4 value)
	{
		// Wrapping an existing Author4 sets neither schema nor date.
		author = value;
	}

	/**
	 * Constructor for the bean. This constructor
	 * has a database connection as its parameter.
	 *
	 * @param conn The connection to use.
	 * @param aSchemaPrefix The schema prefix, or null for the default one.
	 */

	public TimestampRecordBean(JdbcConnection conn, String aSchemaPrefix)
	{
		author = new Author4(conn);
		if (aSchemaPrefix == null)
		{
			Author4.setSchema(AppUtil.settings.getSchemaPrefix());
		}
		else
		{
			Author4.setSchema(aSchemaPrefix);
		}
		this.setDate(AppUtil.getEpochDate());
	}

	/**
	 * @return code
	 */

	public final String getCode()
	{
		return author.email;
	}

	/**
	 * @return description
	 */

	public final String getDescription()
	{
		// Getters and setters do not always pair up on the same Author4 member: description is
		// written by setKeyPart, label by setTyp and alias by setKeyExtra, while they are read by
		// getElemkey, getName and getTyp.
		return author.getElemkey();
	}

	/**
	 * @return comment
	 */

	public final String getComment()
	{
		return author.getFirstname();
	}

	/**
	 * @return title
	 */

	public final String getTitle()
	{
		return author.mailKey;
	}

	/**
	 * @return label
	 */

	public final String getLabel()
	{
		return author.getName();
	}

	/**
	 * @return note
	 */

	public final String getNote()
	{
		return author.title;
	}

	/**
	 * @return alias
	 */

	public final String getAlias()
	{
		return author.getTyp();
	}

	/**
	 * @param code
	 */

	public final void setCode(String code)
	{
		author.updateEmail(code);
	}

	/**
	 * @param description
	 */

	public final void setDescription(String description)
	{
		author.setKeyPart(description);
	}

	/**
	 * @param comment
	 */

	public final void setComment(String comment)
	{
		author.updateFirstname(comment);
	}

	/**
	 * @param title
	 */

	public final void setTitle(String title)
	{
		author.updateMailKey(title);
	}

	/**
	 * @param label
	 */

	public final void setLabel(String label)
	{
		author.setTyp(label);
	}

	/**
	 * @param note
	 */

	public final void setNote(String note)
	{
		author.updateTitle(note);
	}

	/**
	 * @param aliasHandle
	 */

	public final void setAlias(String aliasHandle)
	{
		author.setKeyExtra(aliasHandle);
	}

	/**
	 * insert
	 */

	public final void insert() throws DataException
	{
		try
		{
			author.add();
		}
		catch (Exception e)
		{
			// Only a DAException itself keeps its details; subclasses and other exceptions carry
			// just the message key and the class name.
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
			author.update();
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
			author.retrieve();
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
			author.delete();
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
	 * getHandle
	 */

	public final DbSession getHandle()
	{
		return new DbSession(author.getConnection());
	}

  /**
   * setHandle
   */

  public final void setHandle(DbSession appSession)
  {
    // This is a class-level call on Author4 and is not tied to this bean's author instance.
    Author4.setDefaultConnection(appSession.connection);
  }

  /**
   * Change method for the date field; stored as a Timestamp.
   * @param maildate The date value to change to.
   */

  public final void setDate(java.sql.Date maildate)
  {
    // A null date throws NullPointerException here. The Timestamp keeps the date's milliseconds
    // unchanged.
    Timestamp value = new Timestamp(maildate.getTime());
    author.updateMailDate(value);
  }

  /**
   * Access method for the date field.
   *
   * @return java.sql.Date, or null if no date is stored
   */

  public final java.sql.Date getDate()
  {
    // A new Date is built on each call from the Timestamp's milliseconds, so changing the returned
    // object does not change the record.
    return author.mailDate == null ? null : new java.sql.Date(author.mailDate.getTime());
  }

  /**
   * Replaces each Author4 in the vector with a bean wrapping it.
   */

  public final static void wrapAll(java.util.Vector records)
  {
    for (int i = 0, size = records.size(); i < size; i++)
    {
      // Elements are replaced in place. A non-Author4 element throws ClassCastException after the
      // earlier ones are already wrapped.
      records.setElementAt(new TimestampRecordBean((Author4)records.elementAt(i)), i);
    }
  }

}
