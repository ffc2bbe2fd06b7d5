package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Wrapper d'accès à une table de la base de données.  
 * Interface remplie via l'objet DocUrl6.
 *
 */
public final class PersistentWrapper extends DbAccessFactory implements RecordNavigator 
{
	/** Manager du row de table DocUrl6 en DB */
	private DocUrl6 tableData;
			 
	public PersistentWrapper(JdbcConnection connexion, String schemaLabel)
    {
        super();
        tableData = new DocUrl6(connexion);
        // The schema prefix is set through the class, so it applies to every DocUrl6. A null label
        // falls back to the default schema.
        if(schemaLabel == null)
        	DocUrl6.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		else
			DocUrl6.setSchemaPrefix(schemaLabel);
    }
	    
	/**
	 * Retourne le code de la ligne courante.
	 * Il s'agit de la clé primaire.
	 */
	public final String getLabel()
	{
		return tableData.getPrimkey();
	}
	
	/**
	 * Retourne le titre de la ligne courante.
	 * Il s'agit de l'url.
	 */
	public final String getTitle()
	{
		return tableData.urlStr;
	}
	
	/**
	 * Définir le code de la ligne courante.
	 */
	public final void setLabel(final String code)
	{
		tableData.setPrimkey(code);
	}
	
	/**
	 * Définir le titre de la ligne courante.
	 */
	public final void setTitle(final String titre)
	{
		tableData.updateUrlStr(titre);
	}
	
	/**
	 * Retourne l'indication de modification
	 */
	public final boolean isModified()
	{
		return tableData.isModified();
	}
	
	/**
	 * Appelle add86() sur la table et convertit l'exception levée.
	 * @exception DataException
	 */
	public final void insert() throws DataException
	{
		try {
			// This delegates to add86.
			tableData.add();
		}
		catch(Exception e)
		{
			String nomException = e.getClass().getName();
			DataException exc = null;
			// The exact class-name match keeps details only for DAException itself. Any other
			// exception, including a DAException subclass, becomes EXCEPTIONFND carrying only the
			// class name.
			if( nomException.equals("com.ibm.ivj.eab.dab.DAException") )
			{
				DAException excDB = (DAException)e;
				exc = new DataException(excDB);
			}
			else
			{
				exc = new DataException("EXCEPTIONFND", nomException);
			}
			throw exc;
		}
	}
	
	/**
	 * Appelle update123() sur la table et convertit l'exception levée.
	 * @exception DataException
	 */
	public final void update() throws DataException
	{
		try 
		{
			// This delegates to update123 and converts errors like insert does.
			tableData.update();
		}
		catch(Exception e)
		{
			String nomException = e.getClass().getName();
			DataException exc = null;
			if( nomException.equals("com.ibm.ivj.eab.dab.DAException") )
			{
				DAException excDB = (DAException)e;
				exc = new DataException(excDB);
			}
			else
			{
				exc = new DataException("EXCEPTIONFND", nomException);
			}
			throw exc;
		}
	}
	
	/**
	 * Appelle retrieve125() sur la table et convertit l'exception levée.
	 * @exception DataException
	 */
	public final void retrieve() throws DataException
	{
		try 
		{
			// This delegates to retrieve125 and converts errors like insert does.
			tableData.retrieve();
		}
		catch(Exception e)
		{
			String nomException = e.getClass().getName();
			DataException exc = null;
			if( nomException.equals("com.ibm.ivj.eab.dab.DAException") )
			{
				DAException excDB = (DAException)e;
				exc = new DataException(excDB);
			}
			else
			{
				exc = new DataException("EXCEPTIONFND", nomException);
			}
			throw exc;
		}
	}
	
	/**
	 * Appelle delete126() sur la table et convertit l'exception levée.
	 * @exception DataException
	 */
	public final void delete() throws DataException
	{
		try 
		{
			// This delegates to delete126 and converts errors like insert does.
			tableData.delete();
		}
		catch(Exception e)
		{
			String nomException = e.getClass().getName();
			DataException exc = null;
			if( nomException.equals("com.ibm.ivj.eab.dab.DAException") )
			{
				DAException excDB = (DAException)e;
				exc = new DataException(excDB);
			}
			else
			{
				exc = new DataException("EXCEPTIONFND", nomException);
			}
			throw exc;
		}
	}
	
	/**
	 * Retourne une session sur la connexion de la table.
	 * @return DbSession
	 */
	public final DbSession getHandler()
	{
		// Each call creates a new DbSession.
		return new DbSession(tableData.getConnection());
	}
}
