package unnamed;

public final class AccessorBean extends DatabaseAdapter
	implements DataRecordAccess
{
    private AdminBoxRecord delegate;

	/**
	 * The default schema is always used here. setSchema is static, so it applies to AdminBoxRecord
	 * as a whole.
	 */
	public AccessorBean()
	{
        delegate = new AdminBoxRecord();
        AdminBoxRecord.setSchema(AppUtil.settings.getDefaultSchema());
	}

	/**
	 * A null schema falls back to the configured default.
	 */
	public AccessorBean(JdbcConnection physicalconnection, String s)
	{
        delegate = new AdminBoxRecord(physicalconnection);
		if (s == null)
            AdminBoxRecord.setSchema(AppUtil.settings.getDefaultSchema());
		else
            AdminBoxRecord.setSchema(s);
	}

	public final String getElemKey()
	{
		return (delegate.getElemKey());
	}

	public final void setName(String s)
	{
		delegate.setName(s);
	}

	public final void setFirstName(String s)
	{
		delegate.setFirstName(s);
	}

	public final void setElemKey(String s)
	{
		delegate.setElemKey(s);
	}

	public final void setType(String s)
	{
		// setType calls updateType, while the other setters call same-named set methods.
		delegate.updateType(s);
	}

	public final void insert()
		throws AccessException
	{
		try
		{
            delegate.insert();
		}
		catch (Exception exception)
		{
			String s;
			// Only the exact DAException class is wrapped directly. Any other exception, its
			// subclasses included, becomes EXCEPTIONFND with its class name.
			if ((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				com.ibm.ivj.eab.dab.DAException daexception = (com.ibm.ivj.eab.dab.DAException) exception;
				throw new AccessException(daexception);
			} else
				throw new AccessException("EXCEPTIONFND", s);
		}
	}

	public final void retrieve()
		throws AccessException
	{
		try
		{
            delegate.retrieve26();
		}
		catch (Exception exception)
		{
			String s;
			if ((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				com.ibm.ivj.eab.dab.DAException daexception = (com.ibm.ivj.eab.dab.DAException) exception;
				throw new AccessException(daexception);
			} else
				throw new AccessException("EXCEPTIONFND", s);
		}
	}

	public final void delete()
		throws AccessException
	{
		try
		{
            delegate.delete26();
		}
		catch (Exception exception)
		{
			String s;
			if ((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				com.ibm.ivj.eab.dab.DAException daexception = (com.ibm.ivj.eab.dab.DAException) exception;
				throw new AccessException(daexception);
			} else
				throw new AccessException("EXCEPTIONFND", s);
		}
	}

	public final Session2 getSession()
	{
        Session2 primarydataserviceelement;
        // Each call builds a new Session2 around the delegate's connection.
        primarydataserviceelement = new Session2(delegate.getConnection());
		return ((primarydataserviceelement));
	}
}
