/*
 * Adapts a PageParam delegate to PageBean. Title, author and path map to the delegate's param,
 * pgname and primary key, and add, update, retrieve and delete run the matching delegate call,
 * rethrowing any failure as a DataException. The schema prefix and, through setView, the default
 * connection are static on PageParam, so they apply to every PageParam, not only this bean's
 * delegate.
 */
package unnamed;

public final class DataAccessBean3 extends Product implements PageBean
{
	private PageParam delegate;

	public DataAccessBean3(JdbcConnection physicalconnection, String s)
	{
	    delegate = new PageParam(physicalconnection);
		// A null schema argument falls back to the prefix from the shared application settings.
		if (s == null)
			PageParam.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		else
			PageParam.setSchemaPrefix(s);
	}

	public final String getTitle()
	{
		return (delegate.param);
	}

	public final String getAuthor()
	{
		return (delegate.pgname);
	}

	public final String getPath()
	{
		return (delegate.getPrimkey());
	}

	public final boolean isValid()
	{
		return (delegate.isModified());
	}

	public final void setTitle(String s)
	{
		delegate.setParamTracked(s);
	}

	public final void setAuthor(String s)
	{
		delegate.setPgnameTracked(s);
	}

	public final void setPath(String s)
	{
		delegate.setPrimkey(s);
	}

	public final void add()
		throws DataException
	{
		try
		{
            delegate.add();
		}
		catch (Exception exception)
		{
			String s;
			// Only an exception whose exact class is DAException is wrapped as one; subclasses and
			// all other exceptions become a DataException with the key EXCEPTIONFND and the
			// exception's class name.
			if ((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				com.ibm.ivj.eab.dab.DAException daexception = (com.ibm.ivj.eab.dab.DAException) exception;
				throw new DataException(daexception);
			} else
				throw new DataException("EXCEPTIONFND", s);
		}
	}

	public final void update()
		throws DataException
	{
		try
		{
            delegate.update();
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

	public final void delete()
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

	public final DbSession getView()
	{
        DbSession primarydataserviceelement;
        // Each call wraps the delegate's connection in a new DbSession.
        primarydataserviceelement = new DbSession(delegate.getConnection());
		return ((primarydataserviceelement));
	}

	public final void setView(DbSession primarydataserviceelement)
	{
		// Reads the session's connection field and makes it the static default for PageParam; a
		// null session throws NullPointerException here.
		PageParam.setDefaultConnection(primarydataserviceelement.connection);
	}
}
