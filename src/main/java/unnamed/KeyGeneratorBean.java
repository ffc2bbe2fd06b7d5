/*
 * Wraps a KeyNumberRecord3 and exposes three of its fields as source name, schema name and
 * description. save, execute, load and setMode call add, update, retrieve and refreshWithTimeout
 * on the record, and rethrow any failure as a DataException. getMode calls the NEXTKEY stored
 * procedure on the record's connection, passing the current source and schema names. It stores the
 * key the procedure returns as the description and returns all three values joined.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Connection;

public final class KeyGeneratorBean extends DataValue implements DataBean2
{
	private KeyNumberRecord3 generator;
    
    
    /**
     * Builds the record without a connection argument and applies the schema prefix from
     * AppUtil.settings.
     */
    public KeyGeneratorBean() 
    {
        generator = new KeyNumberRecord3();
        generator.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
    }
    
    
    /**
     * A null schema falls back to the prefix configured in AppUtil.settings.
     */
    public KeyGeneratorBean( JdbcConnection connection, String schema )
    {
        generator = new KeyNumberRecord3( connection );
        
        if ( schema == null )
            generator.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
        else 
          generator.setSchemaPrefix(schema);
          
    }
    
    
    public final String getSourceName() {
	    return generator.getDepcod();
	}
	
	public final String getSchemaName() {
		return generator.getUsercod();
	}
	
	public final String getDescription() {
		return generator.serialCod;
	}
	
	
	
	
	
	
	
	public final void setSourceName( String source_Name ) {
		generator.setDepcod (source_Name );
	}
	
	public final void setSchemaName( String schema_Name ) {
		generator.setUsercod(schema_Name );
	}
	

	public final void setDescription( String description ) {
		generator.setSerialCodTracked( description );
	}
	
	
	
	
	public final void save() throws DataException {
	    
	    // Inserts through add, not update. A failure whose class is exactly DAException becomes a
	    // DataException with its details; any other, subclasses included, becomes EXCEPTIONFND
	    // with only the class name.
	    try { generator.add(); }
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
	
	
	
	
	public final void execute() throws DataException {
	    
	    // Updates through the record's update, with the same error mapping as save.
	    try { generator.update(); }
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
    
    
    public final void load() throws DataException
    {
        try { generator.retrieve(); }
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
	 * Parameters 3 and 4 take the current source and schema names, so set them before calling.
	 * Unlike the other methods here, failures come out as plain Exceptions: either the procedure's
	 * message on a marker result or whatever the JDBC calls throw.
	 */
	public final String getMode( int mode ) throws Exception {
	    
        JdbcConnection connection = generator.getConnection();
        Connection rawConnection = connection.getConnection();
        
        // The prefix is pasted into the call text and also passed as parameter 1. With a prefix
        // S1. the text reads Call S1."NEXTKEY"(?,?,?,?,?,?) with six placeholders.
        String s = "Call "+ KeyNumberRecord3.getSchemaPrefix() + "\"NEXTKEY\"" + "(?,?,?,?,?,?) ";
        
        CallableStatement statement;
        // The statement is prepared before the try, so if this throws there is nothing to close.
        // Once it exists, the finally block closes it on every path.
        statement = rawConnection.prepareCall( s );     
        try {
        // Parameters 3 and 4 are also set below, so they are in-out, but their returned values
        // are never read.
        statement.registerOutParameter( 3, java.sql.Types.CHAR );
        statement.registerOutParameter( 4, java.sql.Types.CHAR );
        statement.registerOutParameter( 5, java.sql.Types.CHAR );
        statement.registerOutParameter( 6, java.sql.Types.CHAR );
        
        statement.setString( 1, KeyNumberRecord3.getSchemaPrefix() );
        statement.setInt( 2, mode );
        statement.setString( 3, getSourceName() );
        statement.setString( 4, getSchemaName() );
        statement.execute();
        
        String returned_key = statement.getString(5);
        
        // marker values signal failure; parameter 6 holds the message
        if ( returned_key.equals( "-----" ) || returned_key.equals( "+++++" )  )
        {
            String message = statement.getString(6); 
            throw new Exception( message );   
        }
        
        // Reached only when the key is not a marker, so after a failed call the description keeps
        // its old value.
        setDescription( returned_key );
        
        // If the three getters return AB, X1 and 00042, the result is ABX100042.
        String assembly = getSourceName() + getSchemaName() + getDescription();
		return assembly;
        } finally {
            AbstractCursor.closeStatement(statement);
        }
	}
	
	
	
	
	/**
	 * Passes mode to the record's refreshWithTimeout, with errors mapped as in save.
	 */
	public final void setMode( int mode ) throws DataException {
	    
	    try { generator.refreshWithTimeout( mode ); }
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
	
}
