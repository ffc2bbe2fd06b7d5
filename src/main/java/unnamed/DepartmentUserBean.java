/*
 * Presents a TelemDao record through generic accessor names: each getter reads a DAO field
 * directly, and each setter calls the matching AndMark method on the DAO. The persistence methods
 * delegate to the DAO and convert any exception into DataException. A DAException is wrapped, and
 * any other type becomes an EXCEPTIONFND carrying its class name. The constructors that build
 * their own DAO also set the schema through the static TelemDao.setSchema; a null argument falls
 * back to the application settings.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class DepartmentUserBean extends AbstractRecord2
	implements RecordView, Cloneable
{
	/**
	 * The single DAO that every accessor and persistence method reads or writes.
	 */
	private TelemDao telemDao;

	public DepartmentUserBean(PrimaryKeyValue3 telemkey, JdbcConnection jdbcconnection, java.lang.String s)
	{
		telemDao = new TelemDao(telemkey, jdbcconnection);
		if(s == null)
			TelemDao.setSchema(AppUtil.settings.getSchemaPrefix());
		else
			TelemDao.setSchema(s);
	}

	public DepartmentUserBean(JdbcConnection jdbcconnection, java.lang.String s)
	{
		telemDao = new TelemDao(jdbcconnection);
		if(s == null)
			TelemDao.setSchema(AppUtil.settings.getSchemaPrefix());
		else
			TelemDao.setSchema(s);
	}

	/**
	 * Wraps an existing DAO and leaves the schema as it is.
	 */
	public DepartmentUserBean(TelemDao telemdao)
	{
		telemDao = telemdao;
	}

	public final java.lang.String getLabel()
	{
		return telemDao.cod;
	}

	public final java.lang.String getDescription()
	{
		return telemDao.dirname;
	}

	public final java.lang.String getCategory()
	{
		return telemDao.modest;
	}

	public final java.lang.String getOwner()
	{
		return telemDao.name;
	}

	public final int getLength()
	{
		return telemDao.nbcont;
	}

	public final short getCode()
	{
		return telemDao.nicon;
	}

	public final java.lang.String getAlias()
	{
		return telemDao.objet;
	}

	public final java.lang.String getPrefix()
	{
		return telemDao.postit;
	}

	/**
	 * Read through getPrimkey rather than from a field.
	 */
	public final java.lang.String getSuffix()
	{
		return telemDao.getPrimkey();
	}

	public final java.lang.String getSource()
	{
		return telemDao.ref1;
	}

	public final java.lang.String getTarget()
	{
		return telemDao.ref2;
	}

	public final java.lang.String getNote()
	{
		return telemDao.ref3;
	}

	public final java.lang.String getRemark()
	{
		return telemDao.type;
	}

	public final java.lang.String getTag()
	{
		return telemDao.typelem;
	}

	/**
	 * Reports the DAO's modified state.
	 */
	public final boolean isActive()
	{
		return telemDao.isModified();
	}

	/**
	 * Each setter routes through the DAO's AndMark variant rather than assigning the field.
	 */
	public final void setLabel(java.lang.String s)
	{
		telemDao.setCodAndMark(s);
	}

	public final void setDescription(java.lang.String s)
	{
		telemDao.setDirnameAndMark(s);
	}

	public final void setCategory(java.lang.String s)
	{
		telemDao.setModestAndMark(s);
	}

	public final void setOwner(java.lang.String s)
	{
		telemDao.setNameAndMark(s);
	}

	public final void setLength(int i)
	{
		telemDao.setNbcontAndMark(i);
	}

	public final void setCode(short word0)
	{
		telemDao.setNiconAndMark(word0);
	}

	public final void setAlias(java.lang.String s)
	{
		telemDao.setObjetAndMark(s);
	}

	public final void setPrefix(java.lang.String s)
	{
		telemDao.setPostitAndMark(s);
	}

	public final void setSuffix(java.lang.String s)
	{
		telemDao.setPrimkeyAndMark(s);
	}

	public final void setSource(java.lang.String s)
	{
		telemDao.setRef1AndMark(s);
	}

	public final void setTarget(java.lang.String s)
	{
		telemDao.setRef2AndMark(s);
	}

	public final void setNote(java.lang.String s)
	{
		telemDao.setRef3AndMark(s);
	}

	public final void setRemark(java.lang.String s)
	{
		telemDao.setTypeAndMark(s);
	}

	public final void setTag(java.lang.String s)
	{
		telemDao.setTypelemAndMark(s);
	}

	/**
	 * Builds an independent bean around a cloned key, the same datastore and the current schema,
	 * then copies each field through the setters. Suffix is not copied by a setter.
	 */
	public final java.lang.Object getValue()
	{
		DepartmentUserBean departmentuserbean;
		(departmentuserbean = new DepartmentUserBean((PrimaryKeyValue3)telemDao.dataId.clone(), telemDao.datastore, TelemDao.getSchema())).setRemark(getRemark());
		departmentuserbean.setCode(getCode());
		departmentuserbean.setOwner(getOwner());
		departmentuserbean.setDescription(getDescription());
		departmentuserbean.setTag(getTag());
		departmentuserbean.setSource(getSource());
		departmentuserbean.setTarget(getTarget());
		departmentuserbean.setNote(getNote());
		departmentuserbean.setLength(getLength());
		departmentuserbean.setPrefix(getPrefix());
		departmentuserbean.setAlias(getAlias());
		departmentuserbean.setCategory(getCategory());
		departmentuserbean.setLabel(getLabel());
		return departmentuserbean;
	}

	/**
	 * The settings decide whether lockAndUpdate or retrieveByProcedure runs with the argument.
	 */
	public final void setLimit(int i)
		throws DataException
	{
		try
		{
			if(!AppUtil.settings.useStoredProcedures())
				telemDao.lockAndUpdate(i);
			else
				telemDao.retrieveByProcedure(i);
		}
		catch(java.lang.Exception exception)
		{
			java.lang.String name;
			DataException dataexception;
			// Compares the exact runtime class name, so a subclass of DAException goes to the
			// EXCEPTIONFND branch.
			if((name = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daexception = (DAException)exception;
				dataexception = new DataException(daexception);
			} else
			{
				dataexception = new DataException("EXCEPTIONFND", name);
			}
			throw dataexception;
		}
	}

	/**
	 * Replaces each element in place; every element must be a TelemDao, or the cast throws
	 * ClassCastException.
	 */
	public static final void wrapAll(java.util.Vector vector)
	{
		int i = vector.size();
		for(int j = 0; j < i; j++)
			vector.setElementAt((new DepartmentUserBean((TelemDao)vector.elementAt(j))), j);

	}

	public final void insert()
		throws DataException
	{
		try
		{
			// The DAO's add is the insert operation.
			telemDao.add();
		}
		catch(java.lang.Exception exception)
		{
			java.lang.String name;
			DataException dataexception;
			if((name = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daexception = (DAException)exception;
				dataexception = new DataException(daexception);
			} else
			{
				dataexception = new DataException("EXCEPTIONFND", name);
			}
			throw dataexception;
		}
	}

	public final void update()
		throws DataException
	{
		try
		{
			telemDao.update();
		}
		catch(java.lang.Exception exception)
		{
			java.lang.String name;
			DataException dataexception;
			if((name = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daexception = (DAException)exception;
				dataexception = new DataException(daexception);
			} else
			{
				dataexception = new DataException("EXCEPTIONFND", name);
			}
			throw dataexception;
		}
	}

	public final void retrieve()
		throws DataException
	{
		try
		{
			telemDao.retrieve();
		}
		catch(java.lang.Exception exception)
		{
			java.lang.String name;
			DataException dataexception;
			if((name = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daexception = (DAException)exception;
				dataexception = new DataException(daexception);
			} else
			{
				dataexception = new DataException("EXCEPTIONFND", name);
			}
			throw dataexception;
		}
	}

	public final void delete()
		throws DataException
	{
		try
		{
			telemDao.delete();
		}
		catch(java.lang.Exception exception)
		{
			java.lang.String name;
			DataException dataexception;
			if((name = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
			{
				DAException daexception = (DAException)exception;
				dataexception = new DataException(daexception);
			} else
			{
				dataexception = new DataException("EXCEPTIONFND", name);
			}
			throw dataexception;
		}
	}

	/**
	 * Builds a new DbSession around the DAO's current connection on each call.
	 */
	public final DbSession getRecordInfo()
	{
		DbSession dbsession = new DbSession(telemDao.getConnection());
		return dbsession;
	}

	/**
	 * dbsession must not be null, since its connection field is read directly.
	 */
	public final void setRecordInfo(DbSession dbsession)
	{
		// setDefaultConnection is called on the TelemDao class, not on this bean's DAO.
		TelemDao.setDefaultConnection(dbsession.connection);
	}
}
