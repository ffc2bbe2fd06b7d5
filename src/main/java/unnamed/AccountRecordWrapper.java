/*
 * Wraps a ProgramNameRecord behind the ConfigEntry interface, with each getter and setter passing
 * straight to the record. insert, save, reload and delete call the record's add, update, retrieve
 * and delete, and rethrow any failure as a DataException. A wrapper is built either around a new
 * record, optionally on a given connection, or around an existing record; wrapAll uses the second
 * form to convert a whole Vector in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class AccountRecordWrapper extends DbDriverBase implements ConfigEntry
{
    /**
     * The one record that every accessor and persistence call here works on; this class adds no
     * other field.
     */
    private ProgramNameRecord bean;
    
    /**
     * Sets the record's nicon field, the one getVersionNumber reads and setVersionNumber writes,
     * to 100, and applies the schema prefix from AppUtil.settings.
     */
    public AccountRecordWrapper()
    {
        bean = new ProgramNameRecord();
        bean.setNiconFlagged((short)100);
        bean.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
    }
    
    /**
     * Takes an existing record as it is: no version or schema prefix is set, so it keeps the
     * values it already holds.
     */
    public AccountRecordWrapper( ProgramNameRecord inner )
    {
        bean = inner;
    }
    
    /**
     * Same defaults as the no-argument constructor, but the record is bound to the given
     * connection.
     */
    public AccountRecordWrapper( JdbcConnection connection, String schema )
    {
        bean = new ProgramNameRecord( connection );
        bean.setNiconFlagged((short)100);
        
        // schema prefix, or the configured default
        if ( schema == null )
            bean.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
        else 
          bean.setSchemaPrefix( schema );        
    }
    
    
    
    
    public final String getElemKey() {
		return bean.getConfigName();
	}
	
	public final String getInstallDirectory() {
		return bean.directoryName;
	}
	
	public final String getFirstName() {
		return bean.getExtension();
	}
	
	public final String getSecondName() {
	    return bean.fileName;
	}
    
	public final short getVersionNumber() {
	    return bean.nicon;
	}
	
	
	
	
	public final void setElemKey( String config_name ) {
		bean.setSequence( config_name );
	}

   	public final void setName( String name ) {
   	    bean.setDirectoryNameFlagged( name );
	}
   	
	public final void setFirstName( String program_name ) {
		bean.setOrdinal( program_name );
	}
        
	public final void setSecondName( String file_name ) {
		bean.setFileNameFlagged( file_name );
	}
	
	public final void setVersionNumber( short version_number ) {
	    bean.setNiconFlagged( version_number );
	}
    
    
    
    
    /**
     * Reports the wrapped record's own modified flag; the wrapper tracks nothing itself.
     */
    public final boolean isDirty() {
        return bean.isModified();
    }
   

   
    
    
        
        
    /**
     * Replaces each ProgramNameRecord in the Vector with a wrapper at the same index, so every
     * element must be a ProgramNameRecord. Any other element throws ClassCastException and leaves
     * the earlier ones already wrapped. A Vector that was already wrapped fails on its first
     * element, and an empty one is left unchanged.
     */
    public static final void wrapAll( Vector outers ) {
        
        int limit = outers.size();
        
        for( int i = 0; i < limit; i++ ) {
            ProgramNameRecord inner = (ProgramNameRecord)outers.elementAt(i);
            AccountRecordWrapper outer = new AccountRecordWrapper( inner );
            outers.setElementAt( outer, i );
        }
    }
    

    public final void insert() throws DataException {
        
        try { bean.add(); }
        catch ( Exception e ) {
            
            DataException de;
            String exprot;
            
            // Only an exception whose class is exactly com.ibm.ivj.eab.dab.DAException is
            // converted with its details. A subclass has a different class name, so like any other
            // exception it becomes an EXCEPTIONFND DataException carrying only the class name.
            if ( ( exprot = e.getClass().getName() ).equals( "com.ibm.ivj.eab.dab.DAException" ) ) {
                DAException dae = (DAException)e;
                de = new DataException( dae );
            } 
            else
              de = new DataException( "EXCEPTIONFND", exprot );
            
            throw de;
        }
    }
    
    
    /**
     * Same error mapping as insert, around the record's update.
     */
    public final void save() throws DataException {
        
        try { bean.update(); }
        catch ( Exception e ) {
            
            DataException de;
            String exprot;
            
            if ( ( exprot = e.getClass().getName() ).equals( "com.ibm.ivj.eab.dab.DAException" ) ) {
                DAException dae = (DAException)e;
                de = new DataException( dae );
            } 
            else
              de = new DataException( "EXCEPTIONFND", exprot );
            
            throw de;
        }
    }
    
    
    /**
     * Refreshes the record through retrieve, with errors mapped as in insert.
     */
    public final void reload() throws DataException {
        
        try { bean.retrieve(); }
        catch ( Exception e ) {
            
            DataException de;
            String exprot;
            
            if ( ( exprot = e.getClass().getName() ).equals( "com.ibm.ivj.eab.dab.DAException" ) ) {
                DAException dae = (DAException)e;
                de = new DataException( dae );
            } 
            else
              de = new DataException( "EXCEPTIONFND", exprot );
            
            throw de;
        }
    }
    
    
    public final void delete() throws DataException {
        
        try { bean.delete(); }
        catch ( Exception e ) {
            
            DataException de;
            String exprot;
            
            if ( ( exprot = e.getClass().getName() ).equals( "com.ibm.ivj.eab.dab.DAException" ) ) {
                DAException dae = (DAException)e;
                de = new DataException( dae );
            } 
            else
              de = new DataException( "EXCEPTIONFND", exprot );
            
            throw de;
        }
    }
    
    
    /**
     * Each call returns a new DbSession on the record's connection.
     */
    public final DbSession getSnapshot() {
        DbSession handle;
        handle = new DbSession( bean.getConnection() );
        return handle;
    }
}
