/*
 * Adapts an AccessRight2 record to the AccessView2 interface by mapping each getter and setter
 * onto an AccessRight2 member with a different name. The first two constructors create a fresh
 * record, set the schema prefix, which is static and so shared by all AccessRight2 objects, and
 * default both date and time to the epoch. The third only wraps an existing record; wrapAll uses
 * it to convert a vector of records in place. add, update, retrieve and delete delegate to the
 * record and turn any exception into a DataException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

/**
 * Timestamp facade for a simple data access component.
 */
public final class TimestampEntity extends DbItem implements AccessView2
{
    private AccessRight2	accessRight;

	public TimestampEntity()
	{
		accessRight = new AccessRight2();
		// This static setter changes the prefix for every AccessRight2 object, not just this one.
		AccessRight2.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );

		// The default date is the java date "the epoch"
		Date defaultDate = new Date(0L);
		// Date and time are stored as two separate Timestamps on the record, so both are set here.
		this.setDate(new java.sql.Date(defaultDate.getTime()));
		this.setTime(new java.sql.Time(defaultDate.getTime()));
	}

	public TimestampEntity(JdbcConnection connection, String userSchema)
	{
		accessRight = new AccessRight2(connection);
		// A null userSchema falls back to the application's configured prefix.
		if(userSchema == null)
		{
			AccessRight2.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
		}
		else
		{
			AccessRight2.setSchemaPrefix(userSchema);
		}
		// The default date is the java date "the epoch"
		Date defaultDate = new Date(0L);
		this.setDate(new java.sql.Date(defaultDate.getTime()));
		this.setTime(new java.sql.Time(defaultDate.getTime()));
	}

	/**
	 * No schema prefix or default dates are set, so the wrapped record's own values stay as they
	 * are.
	 */
	public TimestampEntity(AccessRight2 pAccessRight)
	{
		// wraps an existing accessRight, see wrapAll
		accessRight = pAccessRight;
	}

	public java.lang.String getPrimKey()
	{
		return accessRight.code;
	}

	public java.lang.String getAccessKey()
	{
		return accessRight.getElemKey();
	}

	public java.lang.String getUrlName()
	{
		return accessRight.getFirstName();
	}

	public java.lang.String getSchemaPrefix()
	{
		return accessRight.getName();
	}

	public java.lang.String getDataIdKey()
	{
		return accessRight.type;
	}

	public void setPrimKey(String newCode)
	{
		accessRight.setCodeForced(newCode);
	}

	public void setAccessKey(String newPrimaryKey)
	{
		accessRight.setPrimaryKey(newPrimaryKey);
	}

	public void setUrlName(String newSecondaryKey)
	{
		accessRight.setSecondaryKey(newSecondaryKey);
	}

	public void setSchemaPrefix(String newPrefix)
	{
		accessRight.setFirstNameForced(newPrefix);
	}

	public void setDataIdKey(String newDataKey)
	{
		accessRight.setTypeForced(newDataKey);
	}

	public void add() throws DataException
	{
		try
		{
			accessRight.insert();
		}
		catch (Exception exc)
		{
			// The class name is compared exactly, so only a DAException itself keeps its details;
			// any other exception becomes a DataException with key EXCEPTIONFND and the class
			// name.
			String name = exc.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daExc = (DAException) exc;// cast to original
				throw new DataException(daExc);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", name);
			}
		}
	}

	public void update() throws DataException
	{
		try
		{
			accessRight.update14();
		}
		catch (Exception exc)
		{
			String name = exc.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daExc = (DAException) exc;// cast to original
				throw new DataException(daExc);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", name);
			}
		}
	}

	public void retrieve() throws DataException
	{
		try
		{
			accessRight.retrieve14();

		}
		catch (Exception exc)
		{
			String name = exc.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daExc = (DAException) exc;// cast to original
				throw new DataException(daExc);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", name);
			}
		}
	}

	public void delete() throws DataException
	{
		try
		{
			accessRight.delete14();
		}
		catch (Exception exc)
		{
			String name = exc.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daExc = (DAException) exc;// cast to original
				throw new DataException(daExc);
			}
			else
			{
				throw new DataException("EXCEPTIONFND", name);
			}
		}
	}

	public DbSession getData()
	{
		// Each call builds a new DbSession on the record's current connection.
		return new DbSession(accessRight.getConnection());
	}

	/**
	 * This sets a static default connection on AccessRight2, which affects every AccessRight2
	 * object, not only the wrapped one.
	 */
	public void setData(DbSession pBHandl)
	{
		// Sets the class-wide default connection from the session.
		AccessRight2.setDefaultConnection(pBHandl.connection);
	}
	
	/**
	 * Wraps each AccessRight2 object of the vector into a TimestampEntity, in place.
	 */
	public static void wrapAll(Vector pRecords)
	{
		// The size is read once; setElementAt replaces entries without changing the size. An
		// element that is not an AccessRight2 throws ClassCastException, leaving the earlier
		// elements already wrapped.
		for(int i=0, limit = pRecords.size(); i<limit; i++)
		{
			pRecords.setElementAt( new TimestampEntity( (AccessRight2) pRecords.elementAt(i) ), i);	
		}	
	}
	
	public void setTime(java.sql.Time newDate)
	{
		// The Time's milliseconds become a Timestamp stored in tLastAccess, separate from the
		// lastAccess used by setDate.
		Timestamp tmpStamp = new java.sql.Timestamp(newDate.getTime());
		this.accessRight.setTLastAccessForced(tmpStamp);	
	}   
	
	public java.sql.Time getTime()
	{
		// If the wrapped record's tLastAccess is null, this throws NullPointerException.
		Timestamp tmpStamp = this.accessRight.tLastAccess;
		return new java.sql.Time(tmpStamp.getTime());	
	}   
         
	public void setDate(java.sql.Date newDate)
    	{
		Timestamp tmpStamp = new java.sql.Timestamp(newDate.getTime());
		this.accessRight.setLastAccessForced(tmpStamp);	
	}   
	
	public java.sql.Date getDate()
    	{
		// If lastAccess is null, this throws NullPointerException.
		Timestamp tmpStamp = this.accessRight.lastAccess;
		return new java.sql.Date(tmpStamp.getTime());	
	}   
}
