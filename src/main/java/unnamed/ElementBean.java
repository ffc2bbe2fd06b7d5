/*
 * Wraps a DataRecord so callers can add, update and retrieve a row through it, turning every
 * failure into a DataException, and can ask the NEXTUSER stored procedure for a new code and
 * label. The schema used in the SQL is a static DataRecord setting, so each constructor that sets
 * it changes it for all records, and getField reads it back when building the call.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Types;
import java.util.Vector;

public final class ElementBean extends DatabaseHandler
	implements RecordSet
{

	public ElementBean()
	{
		bean = new DataRecord();
		DataRecord.setSchema(AppUtil.settings.getSchemaPrefix());
	}

	public ElementBean(DataRecord dataRecord)
	{
		bean = dataRecord;
	}

	/**
	 * A null schema falls back to the configured prefix; as the setting is static, the most
	 * recently constructed bean decides the schema for every record.
	 */
	public ElementBean(JdbcConnection connection, String schema)
	{
		bean = new DataRecord(connection);
		if(schema == null)
		{
			DataRecord.setSchema(AppUtil.settings.getSchemaPrefix());
			return;
		} else
		{
			DataRecord.setSchema(schema);
			return;
		}
	}

	public final void insert()
		throws DataException
	{
		try
		{
			bean.add59();
			return;
		}
		catch(Exception exception)
		{
			DataException dataexception;
			String s;
			// The exact class name is compared, so only a DAException itself keeps its details;
			// any other exception, including a subclass, becomes EXCEPTIONFND carrying the class
			// name.
			if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daexception = (DAException)exception;
				dataexception = new DataException(daexception);
			} else
			{
				dataexception = new DataException("EXCEPTIONFND", s);
			}
			throw dataexception;
		}
	}

	public final void save()
		throws DataException
	{
		try
		{
			bean.update87();
			return;
		}
		catch(Exception exception)
		{
			DataException dataexception;
			String s;
			if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daexception = (DAException)exception;
				dataexception = new DataException(daexception);
			} else
			{
				dataexception = new DataException("EXCEPTIONFND", s);
			}
			throw dataexception;
		}
	}

	/**
	 * Replaces each element in place with a bean wrapping it, so every element must be a
	 * DataRecord or a ClassCastException stops the loop part way through.
	 */
	public static final void wrapAll(Vector records)
	{
		int size = records.size();
		for(int i = 0; i < size; i++)
			records.setElementAt(new ElementBean((DataRecord)records.elementAt(i)), i);
	}

	public final String getField(int number)
		throws Exception
	{
		// Calls the NEXTUSER procedure; "---" or "+++" in parameter 4 means failure, with the message in parameter 5
		CallableStatement stmt = null;
		try
		{
		(stmt = bean.getConnection().getConnection().prepareCall((new StringBuffer()).append("Call ").append(DataRecord.getSchema()).append("\"").append("NEXTUSER").append("\"").append("(?,?,?,?,?) ").toString())).registerOutParameter(3, Types.CHAR);
		stmt.registerOutParameter(4, Types.CHAR);
		stmt.registerOutParameter(5, Types.CHAR);
		stmt.setString(1, DataRecord.getSchema());
		stmt.setInt(2, number);
		// Parameter 3 is both sent, as the current code, and read back after execute as the new
		// code.
		stmt.setString(3, getCode());
		stmt.execute();
		String label = stmt.getString(4);
		String code = stmt.getString(3);
		String result;
		if(!label.equals("---") && !label.equals("+++"))
		{
			// On success both values are stored on the record and the result is the code followed
			// by the label, e.g. code "A1" and label "BOB" give "A1BOB".
			setLabel(label);
			setCode(code);
			result = (new StringBuffer()).append(getCode()).append(getLabel()).toString();
		} else
		{
			result = stmt.getString(5);
			throw new Exception(result);
		}
		return result;
		}
		finally
		{
			// Close failures are ignored so they replace neither the returned value nor the
			// exception thrown above.
			if(stmt != null)
				try
				{
					stmt.close();
				}
				catch(Exception exception)
				{
				}
		}
	}

	public final void setField(int number)
		throws DataException
	{
		try
		{
			bean.retrieve86();
			return;
		}
		catch(Exception exception)
		{
			DataException dataexception;
			String s;
			if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daexception = (DAException)exception;
				dataexception = new DataException(daexception);
			} else
			{
				dataexception = new DataException("EXCEPTIONFND", s);
			}
			throw dataexception;
		}
	}

	public final String getCode()
	{
		return bean.getDepCode();
	}

	public final String getLabel()
	{
		return bean.userCode;
	}

	public final void setCode(String code)
	{
		bean.setDataName(code);
	}

	public final void setLabel(String label)
	{
		bean.assignUserCode(label);
	}

	private DataRecord bean;
}
