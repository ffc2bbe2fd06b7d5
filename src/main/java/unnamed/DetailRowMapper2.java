/*
 * Copies the current ResultSet row into an ItemRecord4 by column position. Columns 1 to 6 and 9 to
 * 17 are read as strings and columns 7 and 8 as dates, so the query must return its columns in
 * exactly that order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class DetailRowMapper2 implements RecordLoader
{
   
    public DetailRowMapper2()
    {
    }
    
    
    public final void loadRow( Modifiable inner, ResultSet rs, boolean flag ) 
        throws DAException, SQLException 
    {
        // inner must be an ItemRecord4; any other type throws ClassCastException before a column
        // is read.
        ItemRecord4 outer = (ItemRecord4) inner;
        outer.setItemNumber( rs.getString(1) );
        // wasNull refers to the column read just before it, so each check must stay directly after
        // its getter. When the column was SQL NULL, the field is set again explicitly to null.
        if ( rs.wasNull() )
            outer.setItemNumber( null );
        outer.setRoomNumber( rs.getString(2) );
        if ( rs.wasNull() )
            outer.setRoomNumber( null );
        outer.setCabNumber( rs.getString(3) );
        if ( rs.wasNull() )
            outer.setCabNumber( null );
        outer.setBstackNumber( rs.getString(4) );
        if ( rs.wasNull() )
            outer.setBstackNumber( null );
        outer.setBinderNumber( rs.getString(5) );
        if ( rs.wasNull() )
            outer.setBinderNumber( null );
        outer.setFolderNumber( rs.getString(6) );
        if ( rs.wasNull() )
            outer.setFolderNumber( null );
        // Columns 7 and 8 are read as java.sql.Date, and the (Date) casts give null that type for
        // the setter call.
        outer.setCreationDate( rs.getDate(7) );
        if ( rs.wasNull() )
            outer.setCreationDate( (Date)null );
        outer.setModifData( rs.getDate(8) );
        if ( rs.wasNull() )
            outer.setModifData( (Date)null );
        outer.setItemState( rs.getString(9) );
        if ( rs.wasNull() )
            outer.setItemState( null );
        outer.setItemType( rs.getString(10) );
        if ( rs.wasNull() )
            outer.setItemType( null );
        outer.setItemName( rs.getString(11) );
        if ( rs.wasNull() )
            outer.setItemName(null);
        outer.setContentType(rs.getString(12));
        if ( rs.wasNull() )
            outer.setContentType( null );
        outer.setReference1( rs.getString(13));
        if ( rs.wasNull() )
            outer.setReference1( null );
        outer.setReference2( rs.getString(14));
        if ( rs.wasNull() )
            outer.setReference2( null );
        outer.setReference3( rs.getString(15));
        if ( rs.wasNull() )
            outer.setReference3( null );
        outer.setAuthorName( rs.getString(16) );
        if ( rs.wasNull() )
            outer.setAuthorName( (String)null );
        outer.setAuthorFirstName( rs.getString(17) );
        if ( rs.wasNull() )
            outer.setAuthorFirstName( (String)null );
    }
}
