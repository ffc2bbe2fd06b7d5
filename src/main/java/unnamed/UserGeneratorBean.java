/*
 * Wraps a TusnberRecord and exposes a code and a label. insert, save and setField call add, update
 * and updateWithTimeout on the record and rethrow failures as DataException. getField calls the
 * NEXTUSER stored procedure with the current code, stores the returned label and code on the
 * record and returns them joined. wrapAll converts a Vector of records into wrappers in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;
import java.util.Vector;

public final class UserGeneratorBean extends DatabaseHandler implements RecordSet 
{
    private TusnberRecord bean;
    
    
    
    
	public UserGeneratorBean( JdbcConnection connection, String schema )
	{
        bean = new TusnberRecord( connection );
        
        if ( schema == null )
            bean.setSchemaPrefix( AppUtil.settings.getSchemaPrefix() );
        else 
          bean.setSchemaPrefix( schema );
	}
    

    
    
    /**
     * Wraps an existing record without changing its schema prefix; wrapAll builds its wrappers
     * this way.
     */
    public UserGeneratorBean( TusnberRecord inner )
    {
        bean = inner;
    }
    
    
    public final String getCode()  {
		return bean.getDepcod();
	}

	
	public final String getLabel()  {
	    return bean.userCode;
	}

	
	
	
	public final void setCode( String code ) {
	    bean.setDepcodRaw( code );              
	}
	
	
    public final void setLabel( String label ) {
        bean.setUsercodChanged( label );
    }




    public final void insert() throws DataException {
        
        try { bean.add(); }
        catch ( Exception e ) {
            
            DataException de;
            String exprot;
            
            // Matches the class name exactly: only DAException itself keeps its details, and
            // anything else, subclasses included, becomes EXCEPTIONFND with the class name.
            if ( ( exprot = e.getClass().getName() ).equals( "com.ibm.ivj.eab.dab.DAException" ) ) {
                DAException dae = (DAException)e;
                de = new DataException( dae );
            } 
            else
              de = new DataException( "EXCEPTIONFND", exprot );
            
            throw de;
        }
    }
    
    
    public final void save() throws DataException {
        
        try  { bean.update(); }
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
     * Replaces each TusnberRecord in place. Any other element throws ClassCastException after the
     * earlier ones are already replaced.
     */
    public static final void wrapAll( Vector outers ) {
        
        int limit = outers.size();
        
        for( int i = 0; i < limit; i++ ) {
            TusnberRecord inner = (TusnberRecord)outers.elementAt(i);
            UserGeneratorBean outer = new UserGeneratorBean( inner );
            outers.setElementAt( outer, i );
        }
    }
    
    
    
    
    
    
    /**
     * Parameter 3 is in-out: it sends the current code and returns the code to store. Parameter 4
     * returns the assigned label and parameter 5 the message. Failures are plain Exceptions, not
     * DataException.
     */
    public final String getField( int invalid ) throws Exception {
        
        JdbcConnection connection = bean.getConnection();
        Connection raw = connection.getConnection();
        
        // With a prefix S1. the text reads Call S1."NEXTUSER"(?,?,?,?,?) with five placeholders,
        // one fewer than NEXTKEY.
        String s = "Call " + TusnberRecord.getSchemaPrefix() + "\"NEXTUSER\"" + "(?,?,?,?,?) ";
        CallableStatement statement;
        // Prepared before the try, so the finally block closes the statement only once it exists.
        statement = raw.prepareCall( s );
        try {
        
        statement.registerOutParameter( 3, Types.CHAR );
        statement.registerOutParameter( 4, Types.CHAR );
        statement.registerOutParameter( 5, Types.CHAR );
        
        statement.setString( 1, TusnberRecord.getSchemaPrefix() );
        statement.setInt( 2, invalid );
        statement.setString( 3, getCode() );
        statement.execute();
        
        String assigned = statement.getString(4);
        String dcode = statement.getString(3);
        String message;
            
        // marker values signal failure; parameter 5 holds the message
        if ( assigned.equals( "---" ) || assigned.equals( "+++" ) )
        {
            message = statement.getString(5);       
            throw new Exception(message);
        }
        
        // Stored only after the marker check, so a failed call leaves the label and code
        // untouched.
        setLabel(assigned);
        setCode(dcode);
        
        // If the procedure returns code D1 and label 007 and the getters read those back, the
        // result is D1007.
        String assinged = getCode() + getLabel();       
        return assinged;
        } finally {
            AbstractCursor.closeStatement(statement);
        }
	}

	
	
	
	/**
	 * Passes the argument to the record's updateWithTimeout, with errors mapped as in insert.
	 */
	public final void setField( int invalid ) throws DataException {
	    
        try { bean.updateWithTimeout( invalid ); }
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
