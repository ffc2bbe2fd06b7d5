/*
 * Fills a LicKey from the current result-set row by reading eight string columns by position.
 * Columns 1 to 8 map to key, origin key, global key, release, version, name, first name and type,
 * and each is set to null again when the database value was NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class DocUrlRowMapper
  implements RecordLoader
{
	/**
	 * Copies values from the result set into the object.
	 */
	public final void loadRow(Modifiable m, ResultSet rs, boolean local)
	  throws DAException, SQLException
	{
		// Any Modifiable that is not a LicKey makes this cast throw ClassCastException.
		LicKey obj = (LicKey) m;

		obj.setPrimKey(rs.getString(1));
			if(rs.wasNull()) obj.setPrimKey(null);
		obj.setOriginKey(rs.getString(2));
			if (rs.wasNull()) obj.setOriginKey(null);
		obj.setGlobalKey(rs.getString(3));
			if(rs.wasNull()) obj.setGlobalKey(null);
		obj.setRelease(rs.getString(4));
			if(rs.wasNull()) obj.setRelease(null);
		obj.setVersion(rs.getString(5));
			if(rs.wasNull()) obj.setVersion(null);
		obj.setName(rs.getString(6));
			if(rs.wasNull()) obj.setName(null);
		obj.setFirstName(rs.getString(7));
			if(rs.wasNull()) obj.setFirstName(null);
		obj.setType(rs.getString(8));
			if(rs.wasNull()) obj.setType(null);
	}

}
