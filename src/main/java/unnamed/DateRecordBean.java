package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * This bean implements the DateTimeAccess interface.
 * The underlying data is accessed by an instance of Author.
 */

public final class DateRecordBean extends TableStorage
		implements DateTimeAccess
{
	/** The record component. The component object which implements this
	 *  data access behavior.
	 */
	private Author author;

	/**
	 * Constructor for the bean. Creates an internal
	 * Author object.
	 */

	public DateRecordBean()
	{
		author = new Author();
		// The schema prefix is class-level on Author and shared by all beans.
		Author.setSchemaPrefix(
			AppUtil.settings.getSchemaPrefix());
		// New beans start with the epoch date so getDate has a value before any record is read.
		this.setDate(AppUtil.getEpochDate());
	}

	/**
	 * Constructor for the bean. This constructor
	 * takes a Author instance as its parameter.
	 *
	 * @param value User supplied Author.
	 */

	public DateRecordBean(Author value)
	{
		// Wrapping an existing Author sets neither schema nor date; the record keeps whatever it
		// already holds.
		author = value;
	}

	/**
	 * Constructor for the bean. This constructor
	 * has a database connection as its parameter.
	 *
	 * @param conn The connection to use.
	 * @param aSchemaPrefix The schema prefix, or null for the default one.
	 */

	public DateRecordBean(JdbcConnection conn, String aSchemaPrefix)
	{
		author = new Author(conn);
		if (aSchemaPrefix == null)
		{
			Author.setSchemaPrefix(
				AppUtil.settings.getSchemaPrefix());
		}
		else
		{
			Author.setSchemaPrefix(aSchemaPrefix);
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
		// Getters and setters do not always pair up on the same Author member: description is read
		// by getElemkey but written by setSecondaryKey, label is read by getName but written by
		// setTypValue, and alias is read by getTyp but written by setRole.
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
		return author.mailkey;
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
		return author.titre;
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
		author.setSecondaryKey(description);
	}

	/**
	 * @param comment
	 */

	public final void setComment(String comment)
	{
		author.setFirstname(comment);
	}

	/**
	 * @param title
	 */

	public final void setTitle(String title)
	{
		author.updateMailkey(title);
	}

	/**
	 * @param label
	 */

	public final void setLabel(String label)
	{
		author.setTypValue(label);
	}

	/**
	 * @param note
	 */

	public final void setNote(String note)
	{
		author.updateTitre(note);
	}

	/**
	 * @param aliasHandle
	 */

	public final void setAlias(String aliasHandle)
	{
		author.setRole(aliasHandle);
	}

	/**
	 * insert
	 */

	public final void insert() throws DataException
	{
		try
		{
			author.add3();
		}
		catch (Exception e)
		{
			// Matching is by exact class name, so only a DAException itself keeps its details.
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
			author.update4();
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
			author.retrieve3();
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
			author.delete3();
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
    // This is a class-level call on Author and is not tied to this bean's own author instance.
    Author.setDefaultConnection(appSession.connection);
  }

	/**
	 * Change method for the date field.
	 * @param date The date value to change to.
	 */

	public final void setDate(java.sql.Date date)
	{
		author.updateMaildate(date);
	}

	/**
	 * Access method for the date field.
	 *
	 * @return java.sql.Date
	 */

	public final java.sql.Date getDate()
	{
		// The stored Date object is returned as is; this method makes no copy.
		return author.maildate;
	}

	/**
	 * Replaces each Author in the vector with a bean wrapping it.
	 */

	public final static void wrapAll(java.util.Vector records)
	{
		for (int i = 0, size = records.size(); i < size; i++)
		{
			// Elements are replaced in place. A non-Author element throws ClassCastException, and
			// the elements before it stay already wrapped.
			records.setElementAt(new DateRecordBean((Author)records.elementAt(i)), i);
		}
	}
}
