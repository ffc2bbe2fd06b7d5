package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

// ****************************************************************
// BUSINESS OBJECT - one to one
// ****************************************************************

public final class TKeyNumber
    extends PersistentObject
    implements Cloneable, Serializable
{
	private static JdbcConnection  defaultConnection;  // see getDefaultConnection()
	private static String          tablePrefix = "";            // see setTablePrefix()
	
	/**
	 * Holds depcod and usercod. Never null after construction, since the constructor substitutes
	 * an empty key and setDataId rejects null.
	 */
	private DependencyKey    dataId;
	private transient PropertyRelay  dataIdWatcher;
	
    // attributes -----------------
	public String serialCod = null;

	// change tracking
	public boolean[] dirtyFlags = new boolean[]{ false };
	

    // table - reference for building select statements --------------
	public static UpdateStatement tableDescriptor =
		new UpdateStatement("TKEYNBER", // table
			new String[]{ // key columns
							"DEPCOD",
							"USERCOD"
							},
			new String[]{ // data columns
							"SERIALCOD"
							},
			new String[]{ //unchanging columns
							"DEPCOD",
							"USERCOD"
							},
			null
			);

    // Constructor ----------------------
	public TKeyNumber()
	{
		this( (DependencyKey)null, (JdbcConnection)null );
	}

    // Constructor ----------------------
	public TKeyNumber( JdbcConnection connection )
	{
		this( (DependencyKey)null, connection );
	}
	
    // Constructor ----------------------
	public TKeyNumber( DependencyKey dataId, JdbcConnection connection )
	{
		super( connection ); // set datastore
		// A null key is replaced with an empty DependencyKey so the getters and the relay always
		// have a target.
		if ( dataId == null ) 
			this.dataId = new  DependencyKey();
		else
			this.dataId = dataId;
		// Relays property changes from the key to this object. setDataId re-points it when the key
		// is replaced.
		this.dataIdWatcher = new PropertyRelay( this.dataId, this );
	}
	// operations ----------------------------------------
		
	public final void invoke( String methodKey, Object[] arguments ) throws Exception
    {
        // Dispatch keys must match the strings handed to startTask by each operation. An unknown
        // key does nothing. "update(dataId)" expects the new DependencyKey in arguments[0].
        if ( methodKey.equals( "retrieve()" ) )
            retrieve(  );
        else if ( methodKey.equals( "add()" ) )
            add(  );
        else if ( methodKey.equals( "delete()" ) )
            delete(  );
        else if ( methodKey.equals( "updateAll()" ) )
            updateAll(  );
        else if ( methodKey.equals( "update(dataId)" ) )
            update( (DependencyKey)arguments[0] );
        else if ( methodKey.equals( "update()" ) )
            update(  );
        else if ( methodKey.equals( "lockForUpdate(int)" ) )
            lockForUpdate( ((Integer)arguments[0]).intValue() );
    }
	public final void setBusy( boolean locked )
	{
		super.setBusy( locked );
	}
     // set method --------------------------
	public final void setSerialCod( String newval ) 
	{
		// When enabled, listeners get the "serialcod" event. When disabled, the field changes
		// silently. Neither path marks the column dirty; updateSerialCod does that.
		if ( enabled )
		{
			String oldval = serialCod;
			serialCod = newval;
			changeNotifier.firePropertyChange( "serialcod", oldval, newval);
		}
		else
			serialCod = newval;
	}
    /**
     * INSERT A NEW ROW IN THE DATA STORE.
     */
	public final void add(  ) throws DAException
	{
        // avoid instance collisions
		if ( ! acquireLock() )
        {
            if ( dirty )
            {
 				// The key passed to startTask must match a key that invoke2 dispatches on, or the
 				// queued call never runs. The queued path applies only while the lock is held
 				// elsewhere and the object is dirty. If it is not dirty, the insert goes ahead
 				// without the lock.
 				startTask( "add()", new Object[] { } );
                return;
            }
        }

        String sqlString = 
			"INSERT INTO " +  
			getTablePrefix() +  
			"\"TKEYNBER\" (" +  
			"                   \"DEPCOD\"," +  
			"                   \"USERCOD\"," +  
			"                   \"SERIALCOD\" )" +  
			"           VALUES (?," +  
			"                   ?," +  
			"                   ?) ";
            // establish prepared statement --------------------
			try 
			{
                // establish connection to data store
				if ( getConnection() == null )
					throw new DAException( "NO_CONNECT_EXIST" );
                // establish prepared statement
				statement = getConnection().getConnection().prepareStatement( sqlString );
			
                // set/store the data values
				if (getDepcod() == null) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "depcod");
				// Length limits are fixed per column: depcod 2, usercod 3, serialcod 5 characters.
				// Values are bound as CHAR.
				if (getDepcod().length() > 2) 
					throw new DAException( "INVALID_LENGTH", "depcod");
				statement.setObject( 1, getDepcod(), Types.CHAR );
				if (getUsercod() == null) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "usercod");
				if (getUsercod().length() > 3) 
					throw new DAException( "INVALID_LENGTH", "usercod");
				statement.setObject( 2, getUsercod(), Types.CHAR );
				// Null is rejected here rather than bound, so the insert never sends SQL NULL.
				if (serialCod == null) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "serialcod");
				if (serialCod.length() > 5) 
					throw new DAException( "INVALID_LENGTH", "serialcod");
				statement.setObject( 3, serialCod, Types.CHAR );
				
                // execute the prepared statement
				int affectedRows;
				affectedRows = statement.executeUpdate();
				
                // Verify one and only one row was affected
				if (affectedRows == 0) 
				{
					statement.close();
					throw new DAException( "METHOD_AFFCTD_NOROWS" );
				}
				
				if ( affectedRows > 1 )
				{
					statement.close();
					throw new DAException( "METHOD_AFFCTD_MULTROWS" );
				}
    
				statement.close();
			} 
			catch (SQLException ex)
			{
				throw new DAException("ERROR_IN_METHOD", "add() ", ex);
			}
			finally
			{
                // release resources regardless of outcome
				closeStatement();
				statement = null;
                // The lock is released in every outcome, including when it was not acquired and
                // the operation went ahead unlocked.
                setBusy(false);
			}
		// Runs only when the try block completed. Any exception propagates first, so the object
		// keeps its change flags on failure.
		setModified(false);
	   errorHandler.notifyModified( "add()", null );
	}
     public final Object clone(  )
	   {
		   // The key is cloned and the datastore is shared. dirtyFlags and the lock start fresh
		   // rather than being copied.
		   TKeyNumber tkeynber = new TKeyNumber( (DependencyKey)dataId.clone(), datastore);
		   tkeynber.serialCod = serialCod;
		   return tkeynber;
	   }
    /**
     * DELETE A ROW IN THE DATA STORE.
     */
	public final void delete(  ) throws DAException
	{
        // avoid instance collisions
		if ( ! acquireLock() )
        {
            if ( dirty )
            {
 				startTask( "delete()", new Object[] { } );
                return;
            }
        }

        String sqlString = 
			"DELETE FROM " +  
			getTablePrefix() +  
			"\"TKEYNBER\" WHERE " +  
			"             \"DEPCOD\" = ? AND " +  
			"             \"USERCOD\" = ? ";
            // establish prepared statement --------------------
			try 
			{
                // establish connection to data store
				if ( getConnection() == null )
					throw new DAException( "NO_CONNECT_EXIST" );
                // establish prepared statement
				statement = getConnection().getConnection().prepareStatement( sqlString );
			
                // set primary key values
				if (getDepcod() == null) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "depcod");
				if (getDepcod().length() > 2) 
					throw new DAException( "INVALID_LENGTH", "depcod");
				statement.setObject( 1, getDepcod(), Types.CHAR );
				if (getUsercod() == null) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "usercod");
				if (getUsercod().length() > 3) 
					throw new DAException( "INVALID_LENGTH", "usercod");
				statement.setObject( 2, getUsercod(), Types.CHAR );
				
                // execute the prepared statement
				int affectedRows;
				affectedRows = statement.executeUpdate();
				
                // Verify one and only one row was affected
				if (affectedRows == 0) 
				{
					statement.close();
					throw new DAException( "METHOD_AFFCTD_NOROWS" );
				}

				if (affectedRows > 1) 
				{
					statement.close();
					throw new DAException( "METHOD_AFFCTD_MULTROWS" );
				}

				statement.close();
		    } 
			catch (SQLException ex)
			{
				throw new DAException("ERROR_IN_METHOD", "delete() ", ex);
			}
			finally
			{
                // release resources regardless of outcome
				closeStatement();
				statement = null;
                setBusy(false);
			}
		setModified(false);
	   errorHandler.notifyModified( "delete()", null );
	}
     public final boolean equals( Object aObject )
	   {
		   boolean returnMe = true;
		
		   if ( !( aObject instanceof TKeyNumber ) )
			   return false;
			
		   TKeyNumber tmpTKeyNumber = (TKeyNumber)aObject;
		   // Equality covers the key and serialCod. Two null serialCod values count as equal.
		   if ( ! dataId.equals( tmpTKeyNumber.dataId ) ) return false;
		
		   // The identity test short-circuits equal references and the both-null case before
		   // equals() is reached.
		   if ( serialCod != tmpTKeyNumber.serialCod )
		   {
			   if ( serialCod == null ||
				   tmpTKeyNumber.serialCod == null )
				   return false;
			   if ( ! serialCod.equals(tmpTKeyNumber.serialCod) )  return false;
		   }
		   return returnMe;
	   }
    // get the database connection that this bean will use  ------------ 
	public final JdbcConnection getConnection(  )
	{
		// Precedence is the static default connection, then this instance's datastore, then
		// JdbcConnection.getInstance().
		if ( getDefaultConnection() != null )
			return getDefaultConnection();
		
		if ( datastore != null ) 
			return datastore;
		else
			return JdbcConnection.getInstance();
	}
    // get the defaultConnection that all beans will use if set ------------ 
	public final  static JdbcConnection getDefaultConnection(  )
	{
		return defaultConnection;
	}
	public final String getDepcod(  )
	{
		return dataId.depCod ;
	}
	public final BaseBean getOwner()
	{
		return dataId;
	}
    /**
     * returns the table qualifier used on all prepared statements
     **/
	public final  static String getTablePrefix(  )
	{
		return tablePrefix;
	}
	public final String getUsercod(  )
	{
		return dataId.userCod ;
	}
	public final boolean hasChildren(  )
	{
		return true;
	}
	public final boolean hasChanges(  )
	{
		// Key changes count as well, so a new key alone makes update() proceed.
		if ( super.isModified() ||
			dataId.modified )
			return true;
		else
			return false;
			
	}
    /**
     * SELECT THIS DATA STORE ROW AND SET THE DATA VALUES.
     *
     * 
     * This select is not locked for update thus this data retrieved should not be
     * changed and updates should be possible on a optimistic concurrency basis.
     * 
     */
	public final void retrieve(  ) throws DAException
	{
		
        // avoid instance collisions
		if ( ! acquireLock() )
        {
            if ( dirty )
            {
 				startTask( "retrieve()", new Object[] { } );
                return;
            }
        }

        String sqlString = 
			"SELECT              \"SERIALCOD\"         FROM " +  
			getTablePrefix() +  
			"\"TKEYNBER\" WHERE " +  
			"             \"DEPCOD\" = ? AND " +  
			"             \"USERCOD\" = ? ";
            // establish prepared statement --------------------
			try 
			{
                // establish connection to data store
				if ( getConnection() == null )
					throw new DAException( "NO_CONNECT_EXIST" );
                // establish prepared statement
				statement = getConnection().getConnection().prepareStatement( sqlString );
				
                // set primary key values
				if (getDepcod() == null) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "depcod");
				if (getDepcod().length() > 2) 
					throw new DAException( "INVALID_LENGTH", "depcod");
				statement.setObject( 1, getDepcod(), Types.CHAR );
				if (getUsercod() == null) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "usercod");
				if (getUsercod().length() > 3) 
					throw new DAException( "INVALID_LENGTH", "usercod");
				statement.setObject( 2, getUsercod(), Types.CHAR );
				
                // execute the prepared statement
				ResultSet result = statement.executeQuery();
                // Verify a row was returned
				if ( result.next() )
				{
                    // save column values
					setSerialCod( result.getString( 1 ) );
				    // Re-applies null when the column was SQL NULL, so serialCod ends up null in
				    // that case.
				    if ( result.wasNull() ) setSerialCod( (String)null );
				}
				else
				{
					statement.close();
					throw new DAException( "METHOD_NO_RESULTS" );
				}	
				statement.close();
			}
			catch (SQLException ex)
			{
				throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
			}
			finally
			{
                // release resources regardless of outcome
				closeStatement();
				statement = null;
                setBusy(false);
			}
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null );
	}
     // marks all attributes dirty.  
	public final void markAllDirty()
	{
		// One flag per data column, in tableDescriptor order. Index 0 is SERIALCOD.
		for ( int i = 0; i < dirtyFlags.length; i++ )
			dirtyFlags [ i ] = true;
	}
    /**
     * re-establish the key value of this object
     * 
     * @param dataId - the new value of the key value.
     * @exception DAException if dataId is null.
     ******************************************************************/
	public final void setDataId( DependencyKey dataId ) throws DAException
	{
		if ( dataId == null ) 
			throw new DAException( "CANT_SET_DATAID_NULL" );
			
		// The old key is kept so the events below can report old and new values.
		DependencyKey temp1 =  this.dataId;
		this.dataId = dataId;
		// The relay is re-pointed before the change flags are set, so it follows the new key
		// rather than the discarded one.
		this.dataIdWatcher.setSource( this.dataId );
		setModified(true);
		// Every key column is flagged changed, which makes the key report a full change to
		// isModified().
		for ( int i = 0; i < this.dataId.changed.length; i++ )
			this.dataId.changed[ i ] = true;
		firePropertyChange("dataId", temp1, dataId);
		firePropertyChange("depcod", temp1.depCod, dataId.depCod);
		firePropertyChange("usercod", temp1.userCod, dataId.userCod);
	}
     public final void setDepcod( String newval ) 
	{
		dataId.setDepCod( newval) ;
	}
     public final void setModified( boolean keyBeanChanged )
	   {
		   // Only a reset clears the key's modified state and every dirty flag. Passing true
		   // leaves existing flags as they are.
		   if ( ! keyBeanChanged )
		   {
			   dataId.setModified(false);
			   for ( int i = 0; i < dirtyFlags.length; i++ )
				   dirtyFlags [ i ] = false;
		   }
		   super.setModified( keyBeanChanged );
	   }
    /**
     * Set the table qualifier application wide.
     * 
     * @param newPrefix the new table qualifier/schema name
     **/
	public final  static void setTablePrefix( String newPrefix )
	{
		// The prefix is placed directly before the quoted table name. null becomes "", "" stays
		// "", "SCHEMA" becomes "SCHEMA." and "SCHEMA." is kept, giving SCHEMA."TKEYNBER".
		if ( newPrefix == null  )
			tablePrefix = "";
		else if ( newPrefix.equals ( "" ) )
			tablePrefix = newPrefix;
		else if ( ! newPrefix.endsWith("."))
			tablePrefix = newPrefix + ".";
		else
			tablePrefix = newPrefix;
	}
       /**
     * Update serialcod and mark it dirty.
     */
	public final void updateSerialCod(String newval) 
	{
		String oldval = serialCod;
		// Unlike setSerialCod, this marks the column dirty and the object modified, so the next
		// update() includes SERIALCOD.
		dirtyFlags[0] = true;
		serialCod = newval;
		setModified(true);
		changeNotifier.firePropertyChange( "serialcod", oldval, newval);
	}
     public final void setUsercod( String newval ) 
	{
		dataId.setUserCod( newval) ;
	}
	public final String toString(  )
	{
		return formatKey (".");
	}
	public final String formatKey( String delimiter )
	{
		// With depcod "01", usercod "ABC" and serialCod "12345", the result is "01.ABC.12345".
		// Null parts append as "null".
		StringBuffer buff = new StringBuffer( 50 );
		buff.append( getDepcod() );
		buff.append ( delimiter );
		buff.append( getUsercod() );
		buff.append ( delimiter );
		buff.append( serialCod );
		return buff.toString();
	}
    /**
     * UPDATE A DATA STORE ROW.
     */
	public final void update(  ) throws DAException
	{
		// avoid instance collisions
		if ( ! acquireLock() )
        {
            // update() queues with null arguments; the other operations pass an empty array.
            if ( dirty )
            {
 				startTask( "update()", null );
                return;
            }
        }
		
        String sqlString;
        // establish prepared statement --------------------
        // establish connection to data store
        try 
        {
			if ( getConnection() == null )
				throw new DAException( "NO_CONNECT_EXIST" );
        
        
        	// verify there were some changes to make
			if ( !isModified() )
				throw new DAException( "NO_CHANGES_MADE" );
    
            // build the custom sql string ---------------------------------
            if ( dataId.modified ) markAllDirty();
			// The SET list comes from dirtyFlags, so the binding below must follow the same order:
			// dirty data columns first, then the key columns. With dirtyFlags {true}, serialcod
			// binds to 1, depcod to 2 and usercod to 3.
			sqlString = tableDescriptor.buildUpdate( getTablePrefix() , dirtyFlags ); // set the column defs
 
    		this.statement = getConnection().getConnection().prepareStatement( sqlString );
    
    		// set/store the data values
    		int count = 1; // prepared statement index - a one relative index
			if ( dirtyFlags[0] )
			{
				if ( serialCod == null ) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "serialcod");
				if ( serialCod.length() > 5) 
					throw new DAException( "INVALID_LENGTH", "serialcod");
				statement.setObject( count++, serialCod, Types.CHAR );
			}
			// set primary key values
			if (getDepcod() == null) 
				throw new DAException( "COLUMN_NOT_NULLABLE", "depcod");
			if (getDepcod().length() > 2) 
				throw new DAException( "INVALID_LENGTH", "depcod");
			statement.setObject( count++, getDepcod(), Types.CHAR );
			if (getUsercod() == null) 
				throw new DAException( "COLUMN_NOT_NULLABLE", "usercod");
			if (getUsercod().length() > 3) 
				throw new DAException( "INVALID_LENGTH", "usercod");
			statement.setObject( count++, getUsercod(), Types.CHAR );
			
            // execute the prepared statement
			int affectedRows;
			affectedRows = statement.executeUpdate();
			
            // Verify one and only one row was affected
			if (affectedRows == 0) 
			{
				throw new DAException( "METHOD_AFFCTD_NOROWS" );
			}
			
			if ( affectedRows > 1 )
			{
				throw new DAException( "METHOD_AFFCTD_MULTROWS" );
			}
		} 
		catch (SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "update() ", ex);
		}
		finally
		{
            // release resources regardless of outcome
			try 
			{   
				// The statement may still be null if the failure came before prepareStatement.
				if ( this.statement != null )
					this.statement.close();
			} 
			catch (SQLException ex)
			{
				throw new DAException("ERROR_IN_METHOD", "update() ", ex);
			}			
			statement = null;
            setBusy(false);
		}
		setModified(false);
	   errorHandler.notifyModified( "update()", null );
	}
    /**
     * UPDATE THE KEY VALUES OF A ROW.
     *
     * @param dataId the new key values that this object will contain upon succesful update.
     *
     ******************************************************************/
	public final void update(DependencyKey dataId) throws DAException
	{
			// avoid instance collisions
		if ( ! acquireLock() )
        {
            if ( dirty )
            {
 				startTask( "update(dataId)", new Object[] { dataId } );
                return;
            }
        }

        String sqlString;
        // establish prepared statement --------------------
        try 
        {
					// establish connection to data store
			if ( getConnection() == null )
				throw new DAException( "NO_CONNECT_EXIST" );
            // The new key is checked only after the connection check, and before any SQL is built.
            if ( dataId == null ) throw new DAException( "CANT_SET_DATAID_NULL" );
        
            // build the custom sql string ---------------------------------
            if ( this.dataId.modified ) markAllDirty();
        	// Placeholders here are ordered as new key values, then dirty data columns, then the
        	// current key values for the WHERE clause. With serialCod dirty, that is new depcod 1,
        	// new usercod 2, serialcod 3, old depcod 4, old usercod 5.
        	sqlString = tableDescriptor.buildUpdateMixed( getTablePrefix() , dirtyFlags ); // set the column defs
        
    		this.statement = getConnection().getConnection().prepareStatement( sqlString );
    		// set/store the data values
    		int count = 1; // prepared statement index - a one relative index
			// set/store the new key values

			if ( dataId.depCod == null ) 
				throw new DAException( "COLUMN_NOT_NULLABLE", "depcod");
			if ( dataId.depCod.length() > 2) 
				throw new DAException( "INVALID_LENGTH", "depcod");
			statement.setObject( count++, dataId.depCod, Types.CHAR );
			if ( dataId.userCod == null ) 
				throw new DAException( "COLUMN_NOT_NULLABLE", "usercod");
			if ( dataId.userCod.length() > 3) 
				throw new DAException( "INVALID_LENGTH", "usercod");
			statement.setObject( count++, dataId.userCod, Types.CHAR );
			if ( dirtyFlags[0] )
			{
				if ( serialCod == null ) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "serialcod");
				if ( serialCod.length() > 5) 
					throw new DAException( "INVALID_LENGTH", "serialcod");
				statement.setObject( count++, serialCod, Types.CHAR );
			}
			// set primary key values with current values for locating the row.
			if (getDepcod() == null) 
				throw new DAException( "COLUMN_NOT_NULLABLE", "depcod");
			if (getDepcod().length() > 2) 
				throw new DAException( "INVALID_LENGTH", "depcod");
			statement.setObject( count++, getDepcod(), Types.CHAR );
			if (getUsercod() == null) 
				throw new DAException( "COLUMN_NOT_NULLABLE", "usercod");
			if (getUsercod().length() > 3) 
				throw new DAException( "INVALID_LENGTH", "usercod");
			statement.setObject( count++, getUsercod(), Types.CHAR );
			
		   // execute the prepared statement
			int affectedRows;
			affectedRows = statement.executeUpdate();
			
            // Verify one and only one row was affected
			if (affectedRows == 0) 
			{
				throw new DAException( "METHOD_AFFCTD_NOROWS" );
			}
			
			if ( affectedRows > 1 )
			{
				throw new DAException( "METHOD_AFFCTD_MULTROWS" );
			}
			// The key is switched only after exactly one row changed. A failed update leaves the
			// object on its old key. setDataId flags the key as changed, and the
			// setModified(false) below clears that again.
			setDataId( dataId );
		} 
		catch (SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
		}
		finally
		{
            // release resources regardless of outcome
			try 
			{   
				if ( this.statement != null )
					this.statement.close();
			} 
			catch (SQLException ex)
			{
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
			}
			statement = null;
            setBusy(false);
		}
		setModified(false);
	   errorHandler.notifyModified( "update(dataId)", null );
	}
    /**
     * UPDATE ALL COLUMNS FOR THIS DATA STORE ROW REGARDLESS OF CHANGE STATUS.
     */
	public final void updateAll(  ) throws DAException
	{
        // avoid instance collisions
		if ( ! acquireLock() )
        {
            if ( dirty )
            {
 				startTask( "updateAll()", new Object[] { } );
                return;
            }
        }

        String sqlString = 
			"UPDATE " +  
			getTablePrefix() +  
			"\"TKEYNBER\" SET " +  
			"                   \"SERIALCOD\" = ?" +  
			"         WHERE " +  
			"             \"DEPCOD\" = ? AND " +  
			"             \"USERCOD\" = ? ";
            // establish prepared statement --------------------
			try 
			{
                // establish connection to data store
				if ( getConnection() == null )
					throw new DAException( "NO_CONNECT_EXIST" );
                // establish prepared statement
				statement = getConnection().getConnection().prepareStatement( sqlString );
			
                // set/store the data values
				if (serialCod == null) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "serialcod");
				if (serialCod.length() > 5) 
					throw new DAException( "INVALID_LENGTH", "serialcod");
				statement.setObject( 1, serialCod, Types.CHAR );
				// set primary key values
				if (getDepcod() == null) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "depcod");
				if (getDepcod().length() > 2) 
					throw new DAException( "INVALID_LENGTH", "depcod");
				statement.setObject( 2, getDepcod(), Types.CHAR );
				if (getUsercod() == null) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "usercod");
				if (getUsercod().length() > 3) 
					throw new DAException( "INVALID_LENGTH", "usercod");
				statement.setObject( 3, getUsercod(), Types.CHAR );
				
                // execute the prepared statement
				int affectedRows;
				affectedRows = statement.executeUpdate();
				
                // Verify one and only one row was affected
				if (affectedRows == 0) 
				{
					statement.close();
					throw new DAException( "METHOD_AFFCTD_NOROWS" );
				}
				
				if ( affectedRows > 1 )
				{
					statement.close();
					throw new DAException( "METHOD_AFFCTD_MULTROWS" );
				}
    
				statement.close();
			} 
			catch (SQLException ex)
			{
				throw new DAException("ERROR_IN_METHOD", "updateAll() ", ex);
			}
			finally
			{
                // release resources regardless of outcome
				closeStatement();
				statement = null;
                setBusy(false);
			}
		setModified(false);
	   errorHandler.notifyModified( "updateAll()", null );
	}
    /**
     * SELECT THIS DATA STORE ROW FOR UPDATE AND SET THE DATA VALUES.
     * 
     * The retrieved values are then written back to the row so that the row
     * stays locked.
     * 
     * @param waitTime time to wait for lock in seconds.
     */
	public final void lockForUpdate(int waitTime) throws DAException
	{
        // avoid instance collisions
		
		if ( ! acquireLock() )
        {
            if ( dirty )
            {
 				// The queued key keeps the wait time, so a deferred call also reads with FOR UPDATE
 				// and writes back.
 				startTask( "lockForUpdate(int)", new Object[] { Integer.valueOf( waitTime ) } );
                return;
            }
        }

        // FOR UPDATE holds the row until the transaction on this connection ends. The plain
        // retrieve() does not.
        String sqlString = 
			"SELECT              \"SERIALCOD\"         FROM " +  
			getTablePrefix() +  
			"\"TKEYNBER\" WHERE " +  
			"             \"DEPCOD\" = ? AND " +  
			"             \"USERCOD\" = ?  FOR UPDATE ";
            // establish prepared statement --------------------
			try 
			{
                // establish connection to data store
				if ( getConnection() == null )
					throw new DAException( "NO_CONNECT_EXIST" );
                // establish prepared statement
				statement = getConnection().getConnection().prepareStatement( sqlString );
				
                // set primary key values
				if (getDepcod() == null) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "depcod");
				if (getDepcod().length() > 2) 
					throw new DAException( "INVALID_LENGTH", "depcod");
				statement.setObject( 1, getDepcod(), Types.CHAR );
				if (getUsercod() == null) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "usercod");
				if (getUsercod().length() > 3) 
					throw new DAException( "INVALID_LENGTH", "usercod");
				statement.setObject( 2, getUsercod(), Types.CHAR );
				
				// The timeout is in seconds, as taken by JDBC. Zero means no limit.
				statement.setQueryTimeout(waitTime);
                // execute the prepared statement
				ResultSet result = statement.executeQuery();
                // Verify a row was returned
				if ( result.next() )
				{
                    // save column values
					setSerialCod( result.getString( 1 ) );
				    if ( result.wasNull() ) setSerialCod( (String)null );
				}
				else
				{
					statement.close();
					throw new DAException( "METHOD_NO_RESULTS" );
				}	
				statement.close();
			}
			catch (SQLException ex)
			{
				throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
			}
			finally
			{
                // release resources regardless of outcome
				closeStatement();
				statement = null;
                setBusy(false);
			}
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null );
		
		// make the locked row stay locked by storing back its own values
		updateSerialCod(serialCod);

		 // establish prepared statement --------------------
        try 
        {
			// Same placeholder order as update(): serialcod first, then depcod and usercod.
			String updateStatement = tableDescriptor.buildUpdate( getTablePrefix() , dirtyFlags ); // set the column defs
    
			this.statement = getConnection().getConnection().prepareStatement( updateStatement );
    
    		// set/store the data values
    		int count = 1; // prepared statement index - a one relative index
			if ( dirtyFlags[0] )
			{
				if ( serialCod == null ) 
					throw new DAException( "COLUMN_NOT_NULLABLE", "serialcod");
				if ( serialCod.length() > 5) 
					throw new DAException( "INVALID_LENGTH", "serialcod");
				statement.setObject( count++, serialCod, Types.CHAR );
			}
			// set primary key values
			if (getDepcod() == null) 
				throw new DAException( "COLUMN_NOT_NULLABLE", "depcod");
			if (getDepcod().length() > 2) 
				throw new DAException( "INVALID_LENGTH", "depcod");
			statement.setObject( count++, getDepcod(), Types.CHAR );
			if (getUsercod() == null) 
				throw new DAException( "COLUMN_NOT_NULLABLE", "usercod");
			if (getUsercod().length() > 3) 
				throw new DAException( "INVALID_LENGTH", "usercod");
			statement.setObject( count++, getUsercod(), Types.CHAR );
			
			statement.setQueryTimeout(waitTime);
            // execute the prepared statement
			statement.executeUpdate();			
		} 
		catch (SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "update() ", ex);
		}
		finally
		{
            // release resources regardless of outcome
			try 
			{   
				if ( this.statement != null )
					this.statement.close();
			} 
			catch (SQLException ex)
			{
				throw new DAException("ERROR_IN_METHOD", "update() ", ex);
			}			
			statement = null;
            setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified( "update()", null );
		
	}
}
