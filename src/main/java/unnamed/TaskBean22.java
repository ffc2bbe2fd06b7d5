/*
 * Wraps one ProgramRecord so ConfigEntry callers can edit and persist it. Getters and setters do
 * not always use the same bean member: setName writes the directory name that getInstallDirectory
 * returns, and setElemKey and setFirstName write through setDataIdCode and setDataIdType while
 * their getters read getConfigName and getExtension. The constructor taking a connection also sets
 * the schema prefix for the whole ProgramRecord class.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Adapts a ProgramRecord to ConfigEntry. Each public method maps to one bean member or one bean
 * operation, and failures are rethrown as DataException.
 */
public final class TaskBean22 extends DbDriverBase implements ConfigEntry
{
	private ProgramRecord bean;

	/**
	 * Takes the record as is; the schema prefix and icon are left untouched.
	 */
	public TaskBean22(ProgramRecord p)
	{
		bean = p;
	}

	public TaskBean22(JdbcConnection conn, String prefix)
	{
		bean = new ProgramRecord(conn);
		// A new record starts with icon 100, which getVersionNumber returns until setVersionNumber
		// changes it.
		bean.changeIcon((short)100);
		// A null prefix falls back to the application settings; since the call is static, it
		// applies to every ProgramRecord.
		if (prefix == null)
		{
			ProgramRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		}
		else
		{
			ProgramRecord.setSchemaPrefix(prefix);
		}
	}

	public final String getElemKey()
	{
		return bean.getConfigName();
	}

	public final String getInstallDirectory()
	{
		return bean.directoryName;
	}

	public final String getFirstName()
	{
		return bean.getExtension();
	}

	public final String getSecondName()
	{
		return bean.fileName;
	}

	public final short getVersionNumber()
	{
		return bean.icon;
	}

	public final void setElemKey(String value)
	{
		bean.setDataIdCode(value);
	}

	public final void setName(String value)
	{
		bean.changeDirectoryName(value);
	}

	public final void setFirstName(String value)
	{
		bean.setDataIdType(value);
	}

	public final void setSecondName(String value)
	{
		bean.changeFileName(value);
	}

	public final void setVersionNumber(short value)
	{
		bean.changeIcon(value);
	}

	public final boolean isDirty()
	{
		return bean.isModified();
	}

	/**
	 * Replaces each element in place with a wrapper. Every element must be a ProgramRecord,
	 * otherwise the cast throws ClassCastException partway and leaves earlier elements already
	 * wrapped; running it twice on the same Vector fails the same way.
	 */
	public static final void wrapAll(Vector v)
	{
		int sz = v.size();
		for (int i = 0; i < sz; i++)
		{
			v.setElementAt(new TaskBean22((ProgramRecord)v.elementAt(i)), i);
		}
	}

	public final void insert() throws DataException
	{
		try
		{
			bean.add();
		}
		catch (Exception e)
		{
			String msg = e.getClass().getName();
			// Matches the exact class name, so DAException subclasses take the generic branch,
			// which keeps only the class name.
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

	public final void save() throws DataException
	{
		try
		{
			bean.update();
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

	public final void reload() throws DataException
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

	public final void delete() throws DataException
	{
		try
		{
			bean.delete();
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
	 * Builds a new DbSession over the bean's connection on every call.
	 */
	public final DbSession getSnapshot()
	{
		return new DbSession(bean.getConnection());
	}
}
