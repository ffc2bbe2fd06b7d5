/*
 * Fills an AccessRight7 from the current ResultSet row by column position. Five strings come from
 * columns 1 to 5 and two timestamps from columns 6 and 7, and a field is set to null whenever its
 * column was SQL NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public final class TimestampRowMapper implements RecordLoader
{
   
   
    public TimestampRowMapper()
    {
    }





    public final void loadRow( Modifiable inner,
                               ResultSet rs,
                               boolean flag )
    throws DAException, SQLException
    {
       // inner must be an AccessRight7; any other type throws ClassCastException.
       AccessRight7 outer = (AccessRight7)inner;
	   outer.setElemKey( rs.getString(1) );    
	   if( rs.wasNull() ) 
          outer.setElemKey( (String)null );
    
       // Column 3 is read before column 2. Each wasNull check directly follows its own getter, so
       // reading them out of order still gives the right null test.
       outer.setFirstName( rs.getString(3) );
	   if( rs.wasNull() )
          outer.setFirstName( (String)null );

       outer.setName( rs.getString(2) );
	   if( rs.wasNull() )
	      outer.setName( (String)null);
	
	   outer.setType( rs.getString(4) );
	   if( rs.wasNull() ) 
          outer.setType( null );
	
	   outer.setCode( rs.getString(5) );
	   if( rs.wasNull() )
          outer.setCode( (String)null );
    
       outer.setLastAccess( rs.getTimestamp(6) );
	   if( rs.wasNull() )
          outer.setLastAccess( (Timestamp)null );
    
       outer.setTLastAccess( rs.getTimestamp(7) );
	   if( rs.wasNull() )
          outer.setTLastAccess( (Timestamp)null );
    }
}
