/*
 * Adapts a Telem record to a generic record interface by mapping neutral property names onto Telem
 * fields: Label to cod, Owner to name, Suffix to the primary key, and so on. Setters go through
 * Telem's *Marked methods. insert, update, retrieve, delete and setLimit delegate to Telem and
 * convert any exception into a DataException. The constructors that take a connection also set
 * Telem's static schema prefix, using the application settings when the prefix argument is null.
 */
package unnamed;

import java.util.Vector;

public final class PersonRow
	extends AbstractRecord2
	implements RecordView, Cloneable
{
	/**
	 * The wrapped record. Every getter and setter reads or writes through it.
	 */
	private Telem telem;

	public PersonRow( Telem telem)
	{
		this.telem = telem;
	}
	/**
	 * The schema prefix is static on Telem, so building a row this way changes the prefix that
	 * every Telem uses.
	 */
	public PersonRow( final KeyBean arg1, final JdbcConnection arg2, final String arg3)
	{
		this.telem = new Telem( arg1, arg2);
		if(arg3 == null)
		{
			Telem.setSchemaPrefix( AppUtil.settings.getSchemaPrefix());
		}
		else
		{
			Telem.setSchemaPrefix( arg3);
		}
		return;
	}
	public PersonRow( final JdbcConnection arg1, final String arg2)
	{
		this.telem = new Telem( arg1);
		if(arg2 == null)
		{
			Telem.setSchemaPrefix( AppUtil.settings.getSchemaPrefix());
		}
		else
		{
			Telem.setSchemaPrefix( arg2);
		}
		return;
	}

	public final String getLabel()
	{
		return this.telem.cod;
	}
	public final String getDescription()
	{
		return this.telem.dirname;
	}
	public final String getCategory()
	{
		return this.telem.modest;
	}
	public final String getOwner()
	{
		return this.telem.name;
	}
	public final int getLength()
	{
		return this.telem.nbcont;
	}
	public final short getCode()
	{
		return this.telem.nicon;
	}
	public final String getAlias()
	{
		return this.telem.objet;
	}
	public final String getPrefix()
	{
		return this.telem.postit;
	}
	public final String getSuffix()
	{
		return this.telem.getPrimkey();
	}
	public final String getSource()
	{
		return this.telem.ref1;
	}
	public final String getTarget()
	{
		return this.telem.ref2;
	}
	public final String getNote()
	{
		return this.telem.ref3;
	}
	public final String getRemark()
	{
		return this.telem.type;
	}
	public final String getTag()
	{
		return this.telem.typelem;
	}
	/**
	 * Reports the wrapped record's modified flag.
	 */
	public final boolean isActive()
	{
		return this.telem.isModified();
	}
	public final void setLabel( String arg1)
	{
		this.telem.setCodMarked( arg1);
		return;
	}
	public final void setDescription( String arg1)
	{
		this.telem.setDirnameMarked( arg1);
		return;
	}
	public final void setCategory( String arg1)
	{
		this.telem.setModestMarked( arg1);
		return;
	}
	public final void setOwner( String arg1)
	{
		this.telem.setNameMarked( arg1);
		return;
	}
	public final void setLength( final int arg1)
	{
		this.telem.setNbcontMarked( arg1);
		return;
	}
	public final void setCode( final short arg1)
	{
		this.telem.setNiconMarked( arg1);
		return;
	}
	public final void setAlias( String arg1)
	{
		this.telem.setObjetMarked( arg1);
		return;
	}
	public final void setPrefix( String arg1)
	{
		this.telem.setPostitMarked( arg1);
		return;
	}
	public final void setSuffix( String arg1)
	{
		this.telem.setPrimkeyMarked( arg1);
		return;
	}
	public final void setSource( String arg1)
	{
		this.telem.setRef1Marked( arg1);
		return;
	}
	public final void setTarget( String arg1)
	{
		this.telem.setRef2Marked( arg1);
		return;
	}
	public final void setNote( String arg1)
	{
		this.telem.setRef3Marked( arg1);
		return;
	}
	public final void setRemark( String arg1)
	{
		this.telem.setTypeMarked( arg1);
		return;
	}
	public final void setTag( String arg1)
	{
		this.telem.setTypelemMarked( arg1);
		return;
	}
	/**
	 * Builds a separate row with a clone of the key, the same datastore and the current schema
	 * prefix. Each field is then copied through the setters, so the copy's change marks come from
	 * Telem's *Marked methods.
	 */
	public final Object getValue()
	{
		PersonRow newObj = new PersonRow( (KeyBean)this.telem.dataId.clone(), this.telem.datastore, Telem.getSchemaPrefix());
		newObj.setRemark( getRemark());
		newObj.setCode( getCode());
		newObj.setOwner( getOwner());
		newObj.setDescription( getDescription());
		newObj.setTag( getTag());
		newObj.setSource( getSource());
		newObj.setTarget( getTarget());
		newObj.setNote( getNote());
		newObj.setLength( getLength());
		newObj.setPrefix( getPrefix());
		newObj.setAlias( getAlias());
		newObj.setCategory( getCategory());
		newObj.setLabel( getLabel());
		return newObj;
	}
	public final void setLimit( int timeout) throws DataException
	{
		{
			try
			{
				if(AppUtil.settings.useStoredProcedures() != false)
				{
					this.telem.retrieveWithTimeout( timeout);
				}
				else
				{
					this.telem.retrieveWithTimeout( timeout);
				}
				return;
			}
			catch(Exception exc)
			{
				// The exception is matched by exact class name. Only DAException itself is wrapped
				// with its details; any other type, including a DAException subclass, becomes
				// EXCEPTIONFND carrying just the class name.
				String name = exc.getClass().getName();
				DataException t;
				if( name.equals( "com.ibm.ivj.eab.dab.DAException") != false)
 				{
					final com.ibm.ivj.eab.dab.DAException convert = (com.ibm.ivj.eab.dab.DAException)exc;
					t = new DataException( convert);
				}
				else
				{
					t = new DataException( "EXCEPTIONFND", name);
				}
				throw t;
			}
		}
	}
	/**
	 * Replaces each element of the vector in place with a PersonRow around it. Every element must
	 * be a Telem, or a ClassCastException stops the loop and leaves earlier elements already
	 * replaced.
	 */
	public final static void wrapAll( final Vector arg1)
	{
		final int count = arg1.size();
		for(int i = 0; i < count; ++i)
		{
			arg1.setElementAt( new PersonRow((Telem)arg1.elementAt( i)), i);
		}
		return;
	}
	public final void insert() throws DataException
	{
		try
		{
			this.telem.add();
			return;
		}
		catch(Exception exc)
		{
			String name = exc.getClass().getName();
			DataException t;
			if( name.equals( "com.ibm.ivj.eab.dab.DAException") != false)
 			{
				final com.ibm.ivj.eab.dab.DAException convert = (com.ibm.ivj.eab.dab.DAException)exc;
				t = new DataException( convert);
			}
			else
			{
				t = new DataException( "EXCEPTIONFND", name);
			}
			throw t;
		}
	}
	public final void update() throws DataException
	{
		try
		{
			this.telem.update();
			return;
		}
		catch(Exception exc)
		{
			String name = exc.getClass().getName();
			DataException t;
			if( name.equals( "com.ibm.ivj.eab.dab.DAException") != false)
 			{
				final com.ibm.ivj.eab.dab.DAException convert = (com.ibm.ivj.eab.dab.DAException)exc;
				t = new DataException( convert);
			}
			else
			{
				t = new DataException( "EXCEPTIONFND", name);
			}
			throw t;
		}
	}
	public final void retrieve() throws DataException
	{
		try
		{
			this.telem.retrieve();
			return;
		}
		catch(Exception exc)
		{
			String name = exc.getClass().getName();
			DataException t;
			if( name.equals( "com.ibm.ivj.eab.dab.DAException") != false)
 			{
				final com.ibm.ivj.eab.dab.DAException convert = (com.ibm.ivj.eab.dab.DAException)exc;
				t = new DataException( convert);
			}
			else
			{
				t = new DataException( "EXCEPTIONFND", name);
			}
			throw t;
		}
	}
	public final void delete() throws DataException
	{
		try
		{
			this.telem.delete();
			return;
		}
		catch(Exception exc)
		{
			String name = exc.getClass().getName();
			DataException t;
			if( name.equals( "com.ibm.ivj.eab.dab.DAException") != false)
 			{
				final com.ibm.ivj.eab.dab.DAException convert = (com.ibm.ivj.eab.dab.DAException)exc;
				t = new DataException( convert);
			}
			else
			{
				t = new DataException( "EXCEPTIONFND", name);
			}
			throw t;
		}
	}
	/**
	 * Each call wraps the record's connection in a new DbSession.
	 */
	public final DbSession getRecordInfo()
	{
		DbSession session = new DbSession( this.telem.getConnection());
		return session;
	}
	/**
	 * Sets Telem's static default connection, so the change is not specific to this row.
	 */
	public final void setRecordInfo( DbSession arg1)
	{
		Telem.setDefaultConnection( arg1.connection);
		return;
	}
}
