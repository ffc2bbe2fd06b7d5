/*
 * Copies the first seven columns of the current result row, by position, into an AccessRight6
 * record, and sets a field to null wherever its column holds SQL NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Loads the columns of the current result row into an AccessRight6 record.
 */
public final class DocFileMapper 
	implements RecordLoader
{
	public void loadRow(Modifiable instance, ResultSet rs, boolean continued) throws DAException, SQLException
   {
		// The cast throws ClassCastException unless the caller passes an AccessRight6; columns are
		// read by index, so the query's select list must return them in exactly this order.
		AccessRight6 docfile = (AccessRight6)instance;

		docfile.setElemkey(rs.getString(1));
		// wasNull reports only on the column read just before it, so each check must stay directly
		// after its own getter.
		if (rs.wasNull()) docfile.setElemkey((String)null);

		docfile.setAltKey(rs.getString(2));
		if (rs.wasNull()) docfile.setAltKey((String)null);

		docfile.setName(rs.getString(3));
		if (rs.wasNull()) docfile.setName((String)null);

		docfile.setTyp(rs.getString(4));
		if (rs.wasNull()) docfile.setTyp((String)null);

		docfile.setCod(rs.getString(5));
		if (rs.wasNull()) docfile.setCod((String)null);

		docfile.setLastacc(rs.getTimestamp(6));
		if (rs.wasNull()) docfile.setLastacc((Timestamp)null);

		docfile.setTlastacc(rs.getTimestamp(7));
		if (rs.wasNull()) docfile.setTlastacc((Timestamp)null);

 	}
}
