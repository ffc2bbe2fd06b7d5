/*
 * Copies the 14 columns of the current ResultSet row, by position, into a Telem. The select list
 * must keep this column order. After each string read, wasNull sets the field to null explicitly.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ResultSetRowReader implements RecordLoader {
	public final void loadRow(Modifiable con,ResultSet rs,boolean forUpdate) throws DAException, SQLException {
		Telem telem;		


		telem = (Telem) con;
		telem.setPrimkey(rs.getString(1));
		if ( rs.wasNull() ) telem.setPrimkey(null);
		telem.setType(rs.getString(2));
		if ( rs.wasNull() ) telem.setType(null);
		// Columns 3 and 10 have no wasNull check, so an SQL NULL there arrives as 0 from getShort
		// or getInt.
		telem.setNicon(rs.getShort(3)); 
		telem.setName(rs.getString(4));
		if ( rs.wasNull() ) telem.setName(null);
		telem.setDirname(rs.getString(5));
		if ( rs.wasNull() ) telem.setDirname((java.lang.String)null);
		telem.setTypelem(rs.getString(6));
		if ( rs.wasNull() ) telem.setTypelem(null);
		telem.setRef1(rs.getString(7));
		if ( rs.wasNull() ) telem.setRef1(null);
		telem.setRef2(rs.getString(8));
		if ( rs.wasNull() ) telem.setRef2(null);
		telem.setRef3(rs.getString(9));
		if ( rs.wasNull() ) telem.setRef3(null);
		telem.setNbcont(rs.getInt(10));
		telem.setPostit(rs.getString(11));
		if ( rs.wasNull() ) telem.setPostit(null);
		telem.setObjet(rs.getString(12));
		if ( rs.wasNull() ) telem.setObjet(null);
		telem.setModest(rs.getString(13));
		if ( rs.wasNull() ) telem.setModest(null);
		telem.setCod(rs.getString(14));
		if ( rs.wasNull() ) telem.setCod((java.lang.String)null);
	}
}
