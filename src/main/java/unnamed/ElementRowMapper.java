/*
 * Copies one result-set row, by column positions 1 to 14, into a TelemRecord; the object passed in
 * must be a TelemRecord or the cast fails. Each string column is followed by a wasNull check that
 * stores null explicitly.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ElementRowMapper implements RecordLoader {
    public void loadRow(Modifiable obj, ResultSet rs, boolean unmodified) throws DAException, SQLException {
        TelemRecord telem = (TelemRecord)obj;
        
        telem.setPrimkey(rs.getString(1));
        if(rs.wasNull() == true) telem.setPrimkey(null);
        telem.setType(rs.getString(2));
        if(rs.wasNull() == true) telem.setType(null);
        // Columns 3 and 10 are numeric and have no wasNull check, so an SQL NULL arrives as 0 from
        // getShort and getInt.
        telem.setNicon(rs.getShort(3));
        telem.setName(rs.getString(4));
        if(rs.wasNull() == true) telem.setName(null);
        telem.setDirname(rs.getString(5));
        if(rs.wasNull() == true) telem.setDirname((String)null);
        telem.setTypelem(rs.getString(6));
        if(rs.wasNull() == true) telem.setTypelem(null);
        telem.setRef1(rs.getString(7));
        if(rs.wasNull() == true) telem.setRef1(null);
        telem.setRef2(rs.getString(8));
        if(rs.wasNull() == true) telem.setRef2(null);
        telem.setRef3(rs.getString(9));
        if(rs.wasNull() == true) telem.setRef3(null);
        telem.setNbcont(rs.getInt(10));
        telem.setPostit(rs.getString(11));
        if(rs.wasNull() == true) telem.setPostit(null);
        telem.setObjet(rs.getString(12));
        if(rs.wasNull() == true) telem.setObjet(null);
        telem.setModest(rs.getString(13));
        if(rs.wasNull() == true) telem.setModest(null);
        telem.setCod(rs.getString(14));
        if(rs.wasNull() == true) telem.setCod((String)null);
    }
}
