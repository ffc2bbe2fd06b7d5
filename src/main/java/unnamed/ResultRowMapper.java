package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

/**
 * Fills an AccessRight5 from the current row of a result set.
 * @see RecordLoader
 */
public final class ResultRowMapper implements RecordLoader {

/**
 * ResultRowMapper constructor.
 */
public ResultRowMapper() {
	super();
}
/**
 * loadRow method.
 * @param object unnamed.Modifiable
 */
public final void loadRow(Modifiable object, ResultSet rs, boolean isFragment) throws DAException, SQLException {

		// The object must be an AccessRight5, or the cast throws ClassCastException.
		AccessRight5	ac = (AccessRight5)object;
		
		// Columns are read by position 1 to 7: elemkey, firstname, name, typ, cod, lastacc as a
		// date and tlastacc as a time.
		ac.setElemkey(rs.getString(1));
		if (rs.wasNull())
			ac.setElemkey((String) null);
		ac.setFirstname(rs.getString(3));
		if (rs.wasNull())
			ac.setFirstname(null);
		ac.setName(rs.getString(2));
		if (rs.wasNull())
			ac.setName(null);
		ac.setTyp(rs.getString(4));
		if (rs.wasNull())
			ac.setTyp(null);
		ac.setCod(rs.getString(5));
		if (rs.wasNull())
			ac.setCod((String) null);
		ac.setLastacc(rs.getDate(6));
		if (rs.wasNull())
			ac.setLastacc((Date) null);
		ac.setTlastacc(rs.getTime(7));
		if (rs.wasNull())
			ac.setTlastacc((Time) null);
	}
}
