/*
 * Adapts a DocFile2 row to the PersonTaskAccessor calls. Each getter and setter is forwarded to
 * one field or marker method of the wrapped store, and each data operation is passed to the store
 * with error conversion. Both constructors also set DocFile2's schema through a static call, so
 * creating a facade changes the schema for DocFile2 as a whole. insert, update, retrieve, delete
 * and moveTo share one pattern: any exception from the store is turned into a DataException before
 * it leaves.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.File;

public final class ProgramFacade extends FileStore implements PersonTaskAccessor
{
	/**
	 * Assigned only in the constructors; every accessor and operation here goes through it.
	 */
	private DocFile2 store;

	public ProgramFacade()
	{
		this.store = new DocFile2();

		DocFile2.setSchema(AppUtil.settings.getSchemaPrefix());

	}

	public ProgramFacade(JdbcConnection connection, String schema)
	{
		this.store = new DocFile2(connection);

		// A null schema falls back to the configured schema prefix, the same as the no-argument
		// constructor.
		if (schema == null)
		{
			DocFile2.setSchema(AppUtil.settings.getSchemaPrefix());

			return;
		}

		DocFile2.setSchema(schema);
	}

	public String getMode()
	{
		return this.store.cod;
	}

	public String getFirstname()
	{
		return this.store.filename;
	}

	public String getTaskkey()
	{
		return this.store.pgdir;
	}

	public String getTyp()
	{
		return this.store.pgname;
	}

	public String getEtat()
	{
		return this.store.getPrimkey();
	}

	public String getConfigname()
	{
		return this.store.type;
	}

	/**
	 * Setters go through the store's ...Marked methods, except setConfigname, which calls
	 * setPrimkey.
	 */
	public void setName(String value)
	{
		this.store.setCodMarked(value);
	}

	public void setFirstname(String value)
	{
		this.store.setDirnameMarked(value);
	}

	public void setTaskkey(String value)
	{
		this.store.setFilenameMarked(value);
	}

	public void setTyp(String value)
	{
		this.store.setPgdirMarked(value);
	}

	public void setEtat(String value)
	{
		this.store.setPgnameMarked(value);
	}

	public void setConfigname(String value)
	{
		this.store.setPrimkey(value);
	}

	public void setExtension(String value)
	{
		this.store.setTypeMarked(value);
	}

	public boolean isModified()
	{
		return this.store.isModified();
	}

	// canonical form of the directory name, or its plain path if that fails
	public String getKeyCode()
	{
		File file;
		String path;
		String key = null;
		String value = this.store.dirname;

		// Returns null when the store has no directory name. getCanonicalPath gives an absolute
		// path with ".." resolved, so a relative 'docs/../bin' comes back as the working directory
		// followed by bin.
		if (value != null)
		{
			file = new File(value);

			try
			{
				path = file.getCanonicalPath();
			}
			catch (Exception excp)
			{
				path = file.getPath();
			}

			key = path;
		}

		return key;
	}

	public void insert() throws DataException
	{
		DataException dex;
		Exception excp;

		String errClass;

		try
		{
			this.store.insert();

			return;
		}
		catch (Exception e)
		{
			excp = e;
		}

		errClass = excp.getClass().getName();

		// The check compares the exact class name, so only a plain DAException keeps its details;
		// any other exception, a subclass included, becomes EXCEPTIONFND carrying its class name.
		// update, retrieve, delete and moveTo repeat this conversion.
		if (errClass.equals("com.ibm.ivj.eab.dab.DAException"))
		{
			DAException dae = (DAException)excp;
			dex = new DataException(dae);
		}
		else
			dex = new DataException("EXCEPTIONFND", errClass);

		throw dex;
	}

	public void update() throws DataException
	{
		DataException dex;
		Exception excp;

		String errClass;

		try
		{
			this.store.update();

			return;
		}
		catch (Exception e)
		{
			excp = e;
		}

		errClass = excp.getClass().getName();

		if (errClass.equals("com.ibm.ivj.eab.dab.DAException"))
		{
			DAException dae = (DAException)excp;
			dex = new DataException(dae);
		}
		else
			dex = new DataException("EXCEPTIONFND", errClass);

		throw dex;
	}

	public void retrieve() throws DataException
	{
		DataException dex;
		Exception excp;

		String errClass;

		try
		{
			this.store.retrieve();

			return;
		}
		catch (Exception e)
		{
			excp = e;
		}

		errClass = excp.getClass().getName();

		if (errClass.equals("com.ibm.ivj.eab.dab.DAException"))
		{
			DAException dae = (DAException)excp;
			dex = new DataException(dae);
		}
		else
			dex = new DataException("EXCEPTIONFND", errClass);

		throw dex;
	}

	public void delete() throws DataException
	{
		DataException dex;
		Exception excp;

		String errClass;

		try
		{
			this.store.delete();

			return;
		}
		catch (Exception e)
		{
			excp = e;
		}

		errClass = excp.getClass().getName();

		if (errClass.equals("com.ibm.ivj.eab.dab.DAException"))
		{
			DAException dae = (DAException)excp;
			dex = new DataException(dae);
		}
		else
			dex = new DataException("EXCEPTIONFND", errClass);

		throw dex;
	}

	public DbSession getHandle()
	{
		DbSession connection;

		// A new DbSession wraps the store's connection on every call.
		connection = new DbSession(this.store.getConnection());

		return connection;
	}

	public void setHandle(DbSession connection)
	{
		// Changes the default connection on DocFile2 as a whole rather than on this facade's
		// store.
		DocFile2.setDefaultConnection(connection.connection);
	}

	/**
	 * Loads row id through retrieveForUpdate, with the same error conversion as insert.
	 */
	public void moveTo(int id) throws DataException
	{
		DataException dex;
		Exception excp;

		String errClass;

		try
		{
			if (!AppUtil.settings.useStoredProcedures())
				this.store.retrieveForUpdate(id);
			else
				this.store.retrieveForUpdate(id);

			return;
		}
		catch (Exception e)
		{
			excp = e;
		}

		errClass = excp.getClass().getName();

		if (errClass.equals("com.ibm.ivj.eab.dab.DAException"))
		{
			DAException dae = (DAException)excp;
			dex = new DataException(dae);
		}
		else
			dex = new DataException("EXCEPTIONFND", errClass);

		throw dex;
	}

	/**
	 * Stores keyName through setConfigname, which sets the store's primary key, then inserts a
	 * row.
	 */
	public void updateField(String keyValue, String keyName) throws DataException
	{
		setConfigname(keyName);
		insert();
	}

	public void removeKey(String keyName) throws DataException
	{
		retrieve();
	}

	public void setFieldValue(String value, int count) throws DataException
	{
		moveTo(count);
	}

	public int getFieldIndex(String value) throws DataException
	{
		int idx = 0;

		return idx;
	}
}
