/*
 * Exposes a KeyNumberBean through load, save and execute methods and simple properties, turning
 * any exception from it into a DataException. The source name, schema name and description
 * properties map to the bean's department code, user code and serial number. getMode calls the
 * database procedure NEXTKEY through the bean's connection, stores the returned key as the
 * description and returns the three properties joined together.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;

public final class TaskFacade2 extends DataValue implements DataBean2
	{
	/**
	 * le bean d'accès aux numéros de clé
	 */
	private KeyNumberBean dbAccess;

	/**
	 * TaskFacade ctor simple.
	 */
	public TaskFacade2()
		{
		super();
		// common bean
		dbAccess = new KeyNumberBean();
		// The schema prefix is a static setting on KeyNumberBean, so each constructor changes it
		// for every KeyNumberBean instance.
		KeyNumberBean.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		}

	/**
	 * TaskFacade ctor avec connection et schéma.
	 *
	 */
	public TaskFacade2(JdbcConnection in_Connection, String in_schemaPrefix)
		{
		super();

		// common bean
		dbAccess = new KeyNumberBean(in_Connection);

		// A null prefix falls back to the application settings, as in the no-argument constructor.
		if (in_schemaPrefix == null)
			{

			// schéma par défaut des paramètres
			KeyNumberBean.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
			}
		else
			{
			KeyNumberBean.setSchemaPrefix(in_schemaPrefix);
			}
		}

	/**
	 	* Save,
	 */
	public final void save() throws DataException
		{
		try
			{

			// Inserts the bean's current values.
			dbAccess.insert();
			}
		catch (Exception e)
			{
			String name = e.getClass().getName();
			DataException dt;
			// The class name must match DAException exactly to be wrapped with its details; any
			// other exception type, including a subclass, becomes EXCEPTIONFND carrying only its
			// class name.
			if (name.equals("com.ibm.ivj.eab.dab.DAException"))
				dt = new DataException((DAException) e);
			else
				dt = new DataException("EXCEPTIONFND", name);
			throw dt;
			}
		}

	/**
	 	* execute
	 */
	public final void execute() throws DataException
		{
		try
			{
			// Writes the bean's record through updateRecord, with the same exception translation
			// as save().
			dbAccess.updateRecord();
			}
		catch (Exception e)
			{
			String name = e.getClass().getName();
			DataException dt;
			if (name.equals("com.ibm.ivj.eab.dab.DAException"))
				dt = new DataException((DAException) e);
			else
				dt = new DataException("EXCEPTIONFND", name);
			throw dt;
			}
		}

	/**
	 	* load
	 */
	public final void load() throws DataException
		{
		try
			{

			// Reads through retrieve49, with the same exception translation as save().
			dbAccess.retrieve49();
			}
		catch (Exception e)
			{
			String name = e.getClass().getName();
			DataException dt;
			if (name.equals("com.ibm.ivj.eab.dab.DAException"))
				dt = new DataException((DAException) e);
			else
				dt = new DataException("EXCEPTIONFND", name);
			throw dt;
			}
		}

	/**
	 * Objectif: obtenir la clé suivante par la procédure NEXTKEY.
	 *
	 */
	public final String getMode(int in_Increment) throws Exception
		{
		// Six positional parameters: 1 schema prefix, 2 increment, 3 source name, 4 schema name, 5
		// returned key, 6 message; 3 and 4 are both input and output.
		CallableStatement cst=  dbAccess.getConnection().getConnection().prepareCall(
			"Call "
				+ KeyNumberBean.getSchemaPrefix()
				+ "\"NEXTKEY\"" 
			+"(?,?,?,?,?,?) ");
		try
			{

		// paramètres de la procédure NEXTKEY
		cst.registerOutParameter(3, java.sql.Types.CHAR);
		// Parameters 3 to 6 are registered as CHAR outputs before execution.
		cst.registerOutParameter(4, java.sql.Types.CHAR);
		cst.registerOutParameter(5, java.sql.Types.CHAR);
		cst.registerOutParameter(6, java.sql.Types.CHAR);
		// The schema prefix is sent as the first procedure argument as well as being part of the
		// call text.
		cst.setString(1, KeyNumberBean.getSchemaPrefix());
		cst.setInt(2, in_Increment);
		cst.setString(3, getSourceName());
		cst.setString(4, getSchemaName());

		// la bdd
		cst.execute();

		String key = cst.getString(5);

		// A key of "-----" or "+++++" is treated as a failure, and the procedure's message from
		// parameter 6 becomes the exception text.
		if (key.equals("-----") || key.equals("+++++"))
			{

			String errMsg = cst.getString(6);
			throw new Exception(errMsg);
			}
		else
			{
			// The key is stored on the bean before the return value is built, so getDescription is
			// read after that update.
			setDescription(key);

			return getSourceName() + getSchemaName() + getDescription();
			}
			}
		finally
			{
			// The callable statement is closed whether the call succeeded or threw.
			AbstractCursor.closeStatement(cst);
			}
		}

	/**
	 * Objectif: relire les données.
	 *
	 */
	public final void setMode(int in_LockMode) throws DataException
		{
		try
			{

			// Re-reads through retrieve49 like load(); the lock mode argument is not used.
			dbAccess.retrieve49();
			}
		catch (Exception e)
			{
			String name = e.getClass().getName();
			DataException dt;
			if (name.equals("com.ibm.ivj.eab.dab.DAException"))
				dt = new DataException((DAException) e);
			else
				dt = new DataException("EXCEPTIONFND", name);
			throw dt;
			}
		}

	/**
	 * Getter: simple.
	 */
	public final java.lang.String getSourceName()
		{
		// Source name is stored as the bean's department code.
		return dbAccess.getDepartmentCode();
		}
	/**
	 * Getter: simple.
	 */
	public final java.lang.String getSchemaName()
		{
		return dbAccess.getUserCode();
		}
	/**
	 * Getter: simple.
	 */
	public final java.lang.String getDescription()
		{
		return dbAccess.serialNumber;
		}
	/**
	 * Setter: simple.
	 */
	public final void setSourceName(java.lang.String newSourceName)
		{

		dbAccess.setDepartmentCode(newSourceName);
		}
	/**
	 * Setter: simple.
	 */
	public final void setSchemaName(java.lang.String newSchemaName)
		{
		dbAccess.setUserCode(newSchemaName);
		}
	/**
	 * Setter: simple.
	 */
	public final void setDescription(java.lang.String newDescription)
		{

		// Description is written through updateSerialNumber, while getDescription reads the
		// serialNumber field directly.
		dbAccess.updateSerialNumber(newDescription);
		}
	}
