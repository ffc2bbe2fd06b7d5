/*
 * Wraps an AccessRecord and exposes its access key, primary key and URL name as key, label and
 * value properties. Every accessor and persistence call goes through that one delegate, so the
 * bean itself holds no record state. add, update, retrieve and delete forward to the delegate and
 * turn any exception into a DataException. Both constructors set the delegate's schema prefix
 * before the bean is used, and toRecord hands back the delegate's connection wrapped in a
 * DbSession.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class CodeBean extends DatabaseAccess implements DataAccessView {
	/**
	 * Sole holder of record data and connection; created in each constructor, so it is never null
	 * after construction.
	 */
	private AccessRecord delegate;

public CodeBean()
	{

		delegate = new AccessRecord();
	delegate.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
	}

public final boolean isModified()
	{
	return delegate.isModified();
	}

	public CodeBean(JdbcConnection connection, String schemaPrefix)

	{

		delegate = new AccessRecord (connection);

		// A null prefix falls back to the application-wide setting, so passing null behaves like
		// the no-argument constructor apart from the connection.
		if (schemaPrefix == null) { delegate.setSchemaPrefix(AppUtil.settings.getSchemaPrefix()); }

		else { delegate.setSchemaPrefix(schemaPrefix); }

	}
	

	public final String getKey()
	{		
		return delegate.accessKey;
	}

	public final String getLabel()
	{
		// The label is backed by the delegate's primary key, not by a separate label field.
		return delegate.getPrimKey();
	}

	public final String getValue()
	{
		return delegate.urlName;
	}

	public final void setKey(String key)
	{
		// Writes go through the delegate's update method rather than the accessKey field that
		// getKey reads directly.
		delegate.updateAccessKey(key);
	}
	
	public final void setLabel(String label)
	{
		delegate.setPrimKey(label);
	}

	public final void setValue(String value)
	{
		delegate.updateUrlName(value);
	}

    
    
	public final void add()

		throws DataException

	{

		try

		{

			delegate.add();

		}

		catch (Exception anException)

		{

			// The check compares class names, so only an exact DAException is rewrapped with its
			// details; any other exception, subclasses included, becomes an EXCEPTIONFND error
			// carrying just the class name, e.g. "java.lang.NullPointerException".
			String s = anException.getClass().getName();

			if (s.equals("com.ibm.ivj.eab.dab.DAException"))

				throw new DataException((DAException)anException);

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

		catch (Exception anException)

		{

			String s = anException.getClass().getName();

			if (s.equals("com.ibm.ivj.eab.dab.DAException"))

				throw new DataException((DAException)anException);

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

		catch (Exception anException)

		{

			String s = anException.getClass().getName();

			if (s.equals("com.ibm.ivj.eab.dab.DAException"))

				throw new DataException((DAException)anException);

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

		catch (Exception anException)

		{

			String s = anException.getClass().getName();

			if (s.equals("com.ibm.ivj.eab.dab.DAException"))

				throw new DataException((DAException)anException);

			throw new DataException("EXCEPTIONFND", s);

		}

	}
	
	public final DbSession toRecord()
	{
		// A new DbSession is built on every call around the delegate's current connection.
		DbSession aHandle = new DbSession(delegate.getConnection()); 
		return aHandle;
	}
}
