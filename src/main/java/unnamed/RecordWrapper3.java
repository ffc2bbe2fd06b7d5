package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Adapter class for controller data layer entity. Implement methods used by GUI layer classes.
 *
 */
final public class RecordWrapper3 extends DbRecord implements Record
{
	/**
	 * All accessors read or write through this entity; the wrapper keeps no field values of its
	 * own.
	 */
	private AuthorData data;

	/**
	 * Build RecordWrapper around an existing controller entity.
	 */
	public RecordWrapper3(AuthorData d)
	{
		data = d;
	}

	/**
	 * Build RecordWrapper for a new record. Create a new controller entity using default init values.
	 */
	public RecordWrapper3(JdbcConnection session, String user)
	{
		data = new AuthorData(session);

		// The current name is static on AuthorData, so it applies to every record, not only this
		// one. A null user falls back to the configured default name.
		if (user == null)
			AuthorData.setCurrentName(AppUtil.getUserName()); 
		else 
			AuthorData.setCurrentName(user);

		// Runs after the entity is created, since the defaults are written through data.
		initDefaults();
	}

	/**
	 * Build RecordWrapper for the record with the given key, using default init values.
	 */
	public RecordWrapper3(ElementKeyField key, JdbcConnection session, String user)
	{
		// initDefaults then overwrites the fields, so a record built from a key holds defaults,
		// not stored values, until fetch is called.
		data = new AuthorData(key, session);

		if (user == null)
			AuthorData.setCurrentName(AppUtil.getUserName());
		else 
			AuthorData.setCurrentName(user);

		initDefaults();
	}

	/**
	 * Return the query name.
	 */
	public String getQueryName()
	{
		return data.armkey;
	}

	/**
	 * Return the sequence number.
	 */
	public Integer getSeq()
	{
		return data.chilnb;
	}

	/**
	 * Return the claskey.
	 */
	public String getClaskey()
	{
		return data.claskey;
	}

	/**
	 * Return the first name.
	 */
	public String getFirstname()
	{
		return data.doskey;
	}

	/**
	 * Return the element key.
	 */
	public String getElemkey()
	{
		return data.getElemkey();
	}

	/**
	 * Return the department code.
	 */
	public String getDepcod()
	{
		return data.etat;
	}

	/**
	 * Return the task key.
	 */
	public String getTaskkey()
	{
		return data.foldkey;
	}

	/**
	 * Return the display value.
	 */
	public String getDisplay()
	{
		return data.interkey1;
	}

	/**
	 * Return the first query string.
	 */
	public String getQuerystring1()
	{
		return data.interkey2;
	}

	/**
	 * Return the second query string.
	 */
	public String getQuerystring2()
	{
		return data.interkey3;
	}

	/**
	 * Return the third query string.
	 */
	public String getQuerystring3()
	{
		return data.interkey4;
	}

	/**
	 * Return the fourth query string.
	 */
	public String getQuerystring4()
	{
		return data.interkey5;
	}

	/**
	 * Return the user code.
	 */
	public String getUsercod()
	{
		return data.interkey6;
	}

	/**
	 * Return the remark.
	 */
	public String getRemark()
	{
		return data.interkey7;
	}

	/**
	 * Return the code.
	 */
	public String getCode()
	{
		return data.interkey8;
	}

	/**
	 * Return the status.
	 */
	public String getStatus()
	{
		return data.parekey;
	}

	/**
	 * Return the owner.
	 */
	public String getOwner()
	{
		return data.protacc;
	}

	/**
	 * Return the title.
	 */
	public String getTitle()
	{
		return data.sallekey;
	}

	/**
	 * Return the modified flag.
	 */
	public boolean isModified()
	{
		return data.isModified();
	}

	/**
	 * Set the query name.
	 */
	public void setQueryName(String value)
	{
		data.setQueryName(value);
	}

	/**
	 * Set the sequence number.
	 */
	public void setSeq(Integer value)
	{
		data.setSeq(value);
	}

	/**
	 * Set the name.
	 */
	public void setName(String value)
	{
		data.setName(value);
	}

	/**
	 * Set the first name.
	 */
	public void setFirstname(String value)
	{
		data.setFirstname(value);
	}

	/**
	 * Set the element key.
	 */
	public void setElemkey(String value)
	{
		data.setElemkey(value);
	}

	/**
	 * Set the department code.
	 */
	public void setDepcod(String value)
	{
		data.setDepcod(value);
	}

	/**
	 * Set the task key.
	 */
	public void setTaskkey(String value)
	{
		data.setTaskkey(value);
	}

	/**
	 * Set the display value.
	 */
	public void setDisplay(String value)
	{
		data.setDisplay(value);
	}

	/**
	 * Set the first query string.
	 */
	public void setQuerystring1(String value)
	{
		data.setQuerystring1(value);
	}

	/**
	 * Set the second query string.
	 */
	public void setQuerystring2(String value)
	{
		data.setQuerystring2(value);
	}

	/**
	 * Set the third query string.
	 */
	public void setQuerystring3(String value)
	{
		data.setQuerystring3(value);
	}

	/**
	 * Set the fourth query string.
	 */
	public void setQuerystring4(String value)
	{
		data.setQuerystring4(value);
	}

	/**
	 * Set the user code.
	 */
	public void setUsercod(String value)
	{
		data.setUsercod(value);
	}

	/**
	 * Set the remark.
	 */
	public void setRemark(String value)
	{
		data.setRemark(value);
	}

	/**
	 * Set the code.
	 */
	public void setCode(String value)
	{
		data.setCode(value);
	}

	/**
	 * Set the status.
	 */
	public void setStatus(String value)
	{
		data.setStatus(value);
	}

	/**
	 * Set the owner.
	 */
	public void setOwner(String value)
	{
		data.setOwner(value);
	}

	/**
	 * Set the title.
	 */
	public void setTitle(String value)
	{
		data.setTitle(value);
	}

	/**
	 * Copy the record fields into a new wrapper with a cloned key.
	 */
	public Object getValue()
	{
		// The key is cloned so the copy does not share the key object. The constructor also sets
		// the static current name again, using the value it already holds.
		RecordWrapper3 ret = new RecordWrapper3((ElementKeyField) data.key.clone(), data.datastore, AuthorData.getCurrentName());

		// Only the fields below are copied. Display, the four query strings, user code, remark,
		// code, expiry date and updated time keep the defaults set by the constructor.
		ret.setStatus(getStatus());
		ret.setSeq(getSeq());
		ret.setTitle(getTitle());
		ret.setQueryName(getQueryName());
		ret.setFirstname(getFirstname());
		ret.setName(getClaskey());
		ret.setTaskkey(getTaskkey());

		ret.setStartDate(getStartDate());
		ret.setEndDate(getEndDate());
		ret.setCreatedDate(getCreatedDate());
		ret.setEndTime(getEndTime());
		ret.setStartTime(getStartTime());

		ret.setDepcod(getDepcod());
		ret.setOwner(getOwner());

		ret.setElemkey(getElemkey());

		return ret;
	}

	/**
	 * Wrap each entity of the vector in place.
	 * @param entries java.util.Vector of instances from the specified entity
	 */
	public static final void wrapRecords(Vector entries)
	{
		//Wrap  entity in a RecordWrapper
		int len = entries.size();

		// Replaces each element in place. Every element must be an AuthorData; otherwise the cast
		// throws ClassCastException and the earlier elements stay wrapped.
		for (int i = 0; i < len; i++)
		{

			RecordWrapper3 ce = new RecordWrapper3((AuthorData) entries.elementAt(i));

			entries.setElementAt(ce, i);
		}
	}


	/**
	 * Insert the current entity in the DataBase.
	 * @exception DataException - thrown when the operation fails.
	 */
	public void insert()throws DataException
	{
		try
		{
			data.insert();
		}
		catch (Exception e)
		{
			DataException dex;
			String exName = e.getClass().getName();
			// Matched by exact class name, so only a DAException itself is converted with its
			// details. Subclasses and every other exception become a generic "EXCEPTIONFND" error
			// that carries only the class name. save, fetch and delete translate errors the same
			// way.
			if (exName.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException dae = (DAException) e;
				dex = new DataException(dae);
			}
			else
				dex = new DataException("EXCEPTIONFND", exName);
			throw dex;
		}
	}

	/**
	 * Update the current entity in the DataBase.
	 * @exception DataException - thrown when the operation fails.
	 */
	public void save()throws DataException
	{
		try
		{
			data.save();
		}
		catch (Exception e)
		{
			DataException dex;
			String exName = e.getClass().getName();
			if (exName.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException dae = (DAException) e;
				dex = new DataException(dae);
			}
			else
				dex = new DataException("EXCEPTIONFND", exName);
			throw dex;
		}
	}

	/**
	 * Fetch the current entity from the DataBase.
	 * @exception DataException - thrown when the operation fails.
	 */
	public void fetch()throws DataException
	{
		try
		{
			data.fetch();
		}
		catch (Exception e)
		{
			DataException dex;
			String exName = e.getClass().getName();
			if (exName.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException dae = (DAException) e;
				dex = new DataException(dae);
			}
			else
				dex = new DataException("EXCEPTIONFND", exName);
			throw dex;
		}
	}

	/**
	 * Delete the current entity from the DataBase.
	 * @exception DataException - thrown when the operation fails.
	 */
	public void delete()throws DataException
	{
		try
		{
			data.delete();
		}
		catch (Exception e)
		{
			DataException dex;
			String exName = e.getClass().getName();
			if (exName.equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException dae = (DAException) e;
				dex = new DataException(dae);
			}
			else
				dex = new DataException("EXCEPTIONFND", exName);
			throw dex;
		}
	}
	public DbSession getDataObject()
	{
		DbSession ret;
		// Each call builds a new DbSession around the entity's current handle.
		ret = new DbSession(data.getConnection());
		return ret;
	}
	/**
	 * Restore the controller transaction from a database connection
	 * @param dbRef DbSession holding the handle of the transaction to restore.
	 */
	public void setDataObject(DbSession dbRef)
	{
		// Binds the handle statically on AuthorData, so it affects every entity, not just this
		// record.
		AuthorData.bindSession(dbRef.connection);
	}

	/**
	 * Initialize the new record fields with default values.
	 */
	private void initDefaults()
	{
		// All date and time defaults come from this one instant, so start, end, created and expiry
		// dates are the same, as are start, end and updated times. seq starts at 0 and the
		// department code at "0".
		java.util.Date today = new java.util.Date();
		data.setQueryName(null);
data.setTitle(null);
data.setFirstname(null);
data.setName(null);
data.setTaskkey(null);
data.setSeq(new Integer(0));
data.setStatus(null);
data.setDisplay(null);
data.setQuerystring1(null);
data.setQuerystring2(null);
data.setQuerystring3(null);
data.setQuerystring4(null);
data.setUsercod(null);
data.setRemark(null);
data.setCode(null);
setStartDate(new java.sql.Date(today.getTime()));
setEndDate(new java.sql.Date(today.getTime()));
setCreatedDate(new java.sql.Date(today.getTime()));
setStartTime(new java.sql.Time(today.getTime()));
setEndTime(new java.sql.Time(today.getTime()));
setExpiryDate(new java.sql.Date(today.getTime()));
setUpdatedTime(new java.sql.Time(today.getTime()));
setDepcod("0");
	}
	public void setStartDate(java.sql.Date value)
	{
data.setStartDate(value);
	}

	public void setEndDate(java.sql.Date value)
	{
data.setEndDate(value);
	}

	public void setStartTime(java.sql.Time value)
	{
data.setStartTime(value);
	}

	public java.sql.Date getStartDate()
	{
		return (data.creation);
	}

	public java.sql.Date getEndDate()
	{
		return (data.dupcop);
	}

	public java.sql.Time getStartTime()
	{
		return (data.tdupcop);
	}

	public void setCreatedDate(java.sql.Date value)
	{
data.setCreatedDate(value);
	}

	public java.sql.Date getCreatedDate()
	{
		return (data.lastacc);
	}

	public void setEndTime(java.sql.Time value)
	{
data.setEndTime(value);
	}

	public java.sql.Time getEndTime()
	{
		return (data.tlastacc);
	}

	public void setExpiryDate(java.sql.Date value)
	{
data.setExpiryDate(value);
	}

	public java.sql.Date getExpiryDate()
	{
		return (data.modif);
	}

	public void setUpdatedTime(java.sql.Time value)
	{
data.setUpdatedTime(value);
	}

	public java.sql.Time getUpdatedTime()
	{
		return (data.tmodif);
	}

}
