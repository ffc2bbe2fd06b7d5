package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public final class ReferenceRowMapper
    implements RecordLoader
{
    public final void loadRow(Modifiable object3, ResultSet rs, boolean cursorFlag) throws DAException, SQLException
    {
	// The target must be an AuthorRow. Column indexes 1 to 8 must follow the select list shown
	// below.
	AuthorRow author = (AuthorRow)object3;

	/*	   
	    Column  1    = eleKey
	    Column  2    = dataC
	    Column  3    = name
	    Column  4    = dataD
	    Column  5    = title
	    Column  6    = email
	    Column  7    = mailDate
	    Column  8    = mailKey
	     */
	
	author.setElemkey(rs.getString(1));
	    // Each wasNull check must directly follow its own getter, because it reports only the last
	    // column read.
	    if (rs.wasNull())
		author.setElemkey(null);
	author.setDataName(rs.getString(2));
	    if (rs.wasNull())
		author.setDataName(null); 
	author.setName(rs.getString(3));
	    if (rs.wasNull())
		author.setName(null); 
	author.setDataType(rs.getString(4));
	    if (rs.wasNull())
		author.setDataType(null); 
	author.setTitle(rs.getString(5));
	    if (rs.wasNull())
		author.setTitle(null); 
	author.setEmail(rs.getString(6));
	    if (rs.wasNull())
		author.setEmail(null); 
	author.setMailDate(rs.getTimestamp(7));
	    if (rs.wasNull())
        	author.setMailDate((Timestamp) null); 
        author.setMailKey(rs.getString(8));
	    if (rs.wasNull())
        	author.setMailKey(null); 

    }

}
