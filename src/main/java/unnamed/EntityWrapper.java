/*
 * Wraps one AmovRecord2 record behind named getters and setters and four persistence operations:
 * insert, update, retrieve and delete. Getters read the delegate's fields directly and setters
 * write through its setters, so values reach the database only when an operation runs. Each
 * operation calls the delegate and rethrows a failure as a DataException. The schema prefix and
 * the default connector are set through static AmovRecord2 methods, so they are not held by this
 * one wrapper.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class EntityWrapper extends AbstractDbObject implements RecordFields
{
	private AmovRecord2 delegate;

	public EntityWrapper(JdbcConnection connector, String prefix)
	{
		// The delegate is built before the prefix is set, and a null prefix falls back to the
		// prefix from the application settings.
		delegate = new AmovRecord2(connector);
		if (prefix == null)
		{
			AmovRecord2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		} else
		{
			AmovRecord2.setSchemaPrefix(prefix);
		}
	}

	public final String getDepcod()
	{
		return delegate.cod;
	}

	public final String getUsercod()
	{
		return delegate.dirname;
	}

	public final String getSerialCod()
	{
		return delegate.dname;
	}

	public final String getFileName()
	{
		return delegate.filename;
	}

	public final String getAddress()
	{
		return delegate.mountext;
	}

	public final String getPhone()
	{
		return delegate.pgdir;
	}

	public final String getCode()
	{
		return delegate.pgname;
	}

	public final String getStatus()
	{
		return delegate.getPrimkey();
	}

	public final String getNote()
	{
		return delegate.type;
	}

	public final boolean isNew()
	{
		// Returns the delegate's modified flag unchanged.
		return delegate.isModified();
	}

	public final void setDepcod(String s)
	{
		delegate.setCod(s);
	}

	public final void setUsercod(String s)
	{
		delegate.setDirname(s);
	}

	public final void setSerialCod(String s)
	{
		delegate.setDname(s);
	}

	public final void setName(String s)
	{
		delegate.setFilename(s);
	}

	public final void setAddress(String s)
	{
		delegate.setMountext(s);
	}

	public final void setPhone(String s)
	{
		delegate.setPgdir(s);
	}

	public final void setCode(String s)
	{
		delegate.setPgname(s);
	}

	public final void setStatus(String s)
	{
		delegate.setPrimkey(s);
	}

	public final void setNote(String s)
	{
		delegate.setType(s);
	}

	public final void insert() throws DataException
	{
		try
		{
			delegate.insertRecord();
		} catch (Exception exception)
		{
			// The exception is matched by its exact class name. A DAException keeps its details in
			// the DataException, while any other type, a DAException subclass included, becomes an
			// EXCEPTIONFND error that carries only the class name.
			String txt = exception.getClass().getName();
			if (txt.equals("com.ibm.ivj.eab.dab.DAException"))
				throw new DataException((DAException) exception);
			else
				throw new DataException("EXCEPTIONFND", txt);
		}
	}

	public final void update() throws DataException
	{
		try
		{
			// Only DAException is caught here, so any other exception reaches the caller
			// unwrapped.
			delegate.updateChangedRecord();
		} catch (DAException exception)
		{
			throw new DataException(exception);
		}
	}

	public final void retrieve() throws DataException
	{
		try
		{
			delegate.retrieveRecord();
		} catch (Exception exception)
		{
			String txt = exception.getClass().getName();
			if (txt.equals("com.ibm.ivj.eab.dab.DAException"))
				throw new DataException((DAException) exception);
			else
				throw new DataException("EXCEPTIONFND", txt);
		}
	}

	public final void delete() throws DataException
	{
		try
		{
			delegate.deleteRecord();
		} catch (Exception exception)
		{
			String txt = exception.getClass().getName();
			if (txt.equals("com.ibm.ivj.eab.dab.DAException"))
				throw new DataException((DAException) exception);
			else
				throw new DataException("EXCEPTIONFND", txt);
		}
	}

	public final DbSession getHandler()
	{
		// Each call builds a new DbSession around the delegate's connector.
		return new DbSession(delegate.getConnector());
	}

	public final void setHandler(DbSession connector)
	{
		AmovRecord2.setDefaultConnector(connector.connection);
	}

	public final void setTimeout(int timeout) throws DataException
	{
		try
		{
			// The settings choose the path: without stored procedures the record is updated with
			// the timeout, otherwise it is retrieved through a procedure with the timeout.
			if (!AppUtil.settings.useStoredProcedures())
				delegate.updateWithTimeout(timeout);
			else
				delegate.retrieveViaProcedure(timeout);
		} catch (Exception exception)
		{
			String txt = exception.getClass().getName();
			if (txt.equals("com.ibm.ivj.eab.dab.DAException"))
				throw new DataException((DAException) exception);
			else
				throw new DataException("EXCEPTIONFND", txt);
		}
	}
}
