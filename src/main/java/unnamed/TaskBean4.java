/*
 * Wraps one LicenseKeyRecord so AccessView callers can edit seven string properties and run the
 * record's database operations. Each setter calls one change or set method on the record and each
 * getter reads one field or getPrimKey, but the pairs do not line up by name: for example
 * setStatus writes through changeRelease, and getPrimKey reads release. Each operation runs one
 * record call and turns failures into DataException; the schema prefix and default connection are
 * set on the LicenseKeyRecord class, not the instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class TaskBean4 extends MailEntry implements AccessView
{
	//-------------------------------------------------------------
	// Private variables
	//-------------------------------------------------------------

	private LicenseKeyRecord bean;

	//-------------------------------------------------------------
	// Public methods
	//-------------------------------------------------------------

	public TaskBean4(JdbcConnection conn, String prefix)
	{
		// A null prefix falls back to the application settings; any other value is applied to the
		// whole LicenseKeyRecord class.
		bean = new LicenseKeyRecord(conn);
		if (prefix == null)
		{
			LicenseKeyRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		}
		else
		{
			LicenseKeyRecord.setSchemaPrefix(prefix);
		}
	}

	public TaskBean4(LicenseKeyRecord record)
	{
		bean = record;
	}

	public final void setAccKey(String value)
	{
		bean.changeFirstName(value);
	}

	public final void setUrlName(String value)
	{
		bean.changeGlobalKey(value);
	}

	public final void setOwner(String value)
	{
		bean.changeName(value);
	}

	public final void setDescription(String value)
	{
		bean.changeOriginKey(value);
	}

	public final void setPrimKey(String value)
	{
		bean.setDataIdValue(value);
	}

	public final void setStatus(String value)
	{
		bean.changeRelease(value);
	}

	public final void setNote(String value)
	{
		bean.changeType(value);
	}

	/**
	 * Only passes the value to changeVersion; getNote reads the version field back.
	 */
	public final void retrieveByKey(String value)
	{
		bean.changeVersion(value);
	}

	public final String getAccKey()
	{
		return bean.firstName;
	}

	public final String getUrlName()
	{
		return bean.globalKey;
	}

	public final String getOwner()
	{
		return bean.name;
	}

	public final String getDescription()
	{
		return bean.getPrimKey();
	}

	public final String getPrimKey()
	{
		return bean.release;
	}

	public final String getStatus()
	{
		return bean.type;
	}

	public final String getNote()
	{
		return bean.version;
	}

	/**
	 * ds.connection is read directly, so a null ds throws NullPointerException.
	 */
	public final void setRecordData(DbSession ds)
	{
		// Called on the class, not on bean, so the default connection is set class-wide.
		LicenseKeyRecord.setDefaultConnection(ds.connection);
	}

	/**
	 * idx is not read; this runs the record's retrieve, as updateRecord does.
	 */
	public final void selectRecordAt(int idx) throws DataException
	{
		try
		{
			bean.retrieve();
		}
		catch (Exception e)
		{
			String msg = e.getClass().getName();
			if (msg.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException dae = (DAException)e;
				throw new DataException(dae);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", msg);
			}
		}
	}

	/**
	 * Runs the record's add operation.
	 */
	public final void retrieveRecord() throws DataException
	{
		try
		{
			bean.add();
		}
		catch (Exception e)
		{
			String msg = e.getClass().getName();
			if (msg.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException dae = (DAException)e;
				throw new DataException(dae);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", msg);
			}
		}
	}

	/**
	 * Only DAException is caught here, so runtime exceptions from update pass through unwrapped,
	 * unlike the other operations, which wrap every Exception.
	 */
	public final void addRecord() throws DataException
	{
		try
		{
			bean.update();
		}
		catch (DAException e)
		{
			throw new DataException(e);
		}
	}

	public final void updateRecord() throws DataException
	{
		try
		{
			bean.retrieve();
		}
		catch (Exception e)
		{
			String msg = e.getClass().getName();
			if (msg.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException dae = (DAException)e;
				throw new DataException(dae);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", msg);
			}
		}
	}

	public static final void wrapAll(Vector v)
	{
		int sz = v.size();
		for (int i = 0; i < sz; i++)
		{
			// Each element must be a LicenseKeyRecord; the Vector is changed in place.
			v.setElementAt(new TaskBean4((LicenseKeyRecord)v.elementAt(i)), i);
		}
	}
}
