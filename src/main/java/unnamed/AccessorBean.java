/*
 * Wraps an AdminBoxRecord delegate behind DataRecordAccess. The setters copy values onto the
 * delegate, and insert, retrieve and remove run the delegate's database call and turn any failure
 * into a DataException. Both constructors set the schema through a static call on AdminBoxRecord,
 * so the most recently built bean sets it for every record of that type.
 */
package unnamed;

public final class AccessorBean extends DatabaseAdapter
	implements DataRecordAccess
{
    /**
     * Created in each constructor and never replaced, so every method works on the same record.
     */
    private AdminBoxRecord delegate;

	public AccessorBean()
	{
        delegate = new AdminBoxRecord();
        // With no connection or schema given, the prefix comes from the shared application
        // settings.
        AdminBoxRecord.setSchema(AppUtil.settings.getSchemaPrefix());
	}

	public AccessorBean(JdbcConnection physicalconnection, String s)
	{
        delegate = new AdminBoxRecord(physicalconnection);
		// A null schema falls back to the settings prefix, as in the no-argument constructor.
		if (s == null)
            AdminBoxRecord.setSchema(AppUtil.settings.getSchemaPrefix());
		else
            AdminBoxRecord.setSchema(s);
	}

	public final String getCode()
	{
		return (delegate.getElemKey());
	}

	public final void setCode(String s)
	{
		delegate.setName(s);
	}

	public final void setDescription(String s)
	{
		delegate.setFirstName(s);
	}

	public final void setComment(String s)
	{
		delegate.setElemKey(s);
	}

	public final void setTitle(String s)
	{
		delegate.updateType(s);
	}

	public final void insert()
		throws DataException
	{
		try
		{
            delegate.insert();
		}
		catch (Exception exception)
		{
			String s;
			// The check compares the exact class name, so only that class itself, not a subclass,
			// is handed to DataException as a DAException. Every other exception, checked or
			// runtime, becomes a DataException carrying the key EXCEPTIONFND and the exception's
			// class name.
			if ((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				com.ibm.ivj.eab.dab.DAException daexception = (com.ibm.ivj.eab.dab.DAException) exception;
				throw new DataException(daexception);
			} else
				throw new DataException("EXCEPTIONFND", s);
		}
	}

	public final void retrieve()
		throws DataException
	{
		try
		{
            delegate.retrieve();
		}
		catch (Exception exception)
		{
			String s;
			if ((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				com.ibm.ivj.eab.dab.DAException daexception = (com.ibm.ivj.eab.dab.DAException) exception;
				throw new DataException(daexception);
			} else
				throw new DataException("EXCEPTIONFND", s);
		}
	}

	public final void remove()
		throws DataException
	{
		try
		{
            delegate.delete();
		}
		catch (Exception exception)
		{
			String s;
			if ((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				com.ibm.ivj.eab.dab.DAException daexception = (com.ibm.ivj.eab.dab.DAException) exception;
				throw new DataException(daexception);
			} else
				throw new DataException("EXCEPTIONFND", s);
		}
	}

	public final DbSession getHandle()
	{
        DbSession primarydataserviceelement;
        // Each call builds a new DbSession around the delegate's connection.
        primarydataserviceelement = new DbSession(delegate.getConnection());
		return ((primarydataserviceelement));
	}
}
