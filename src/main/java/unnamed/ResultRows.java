/*
 * Loads the current result row into a Person3. Each of the fifteen columns is read by position and
 * passed to its matching setter, in the same order as the columns. The flag argument is never
 * read. Only the row the result set currently points at is touched, so the caller must position it
 * first.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Reads the 15 tperson columns of PersonCursor4 by position into a Person3.
 */
public final class ResultRows implements RecordLoader {
	public final void loadRow(Modifiable record2, ResultSet resultset, boolean flag)
			throws DAException, SQLException {
		// The cast comes before any read, so an object of the wrong type throws ClassCastException
		// and the record stays untouched.
		Person3 record = (Person3)record2;
		// wasNull() reports only the most recent get, so each check directly follows its read.
		record.setType(resultset.getString(1));
		// getString already returns null for SQL NULL, so this repeat only sets the same null
		// again; it still has to follow its own read.
		if(resultset.wasNull()) record.setType((String)null);
		record.setFirstname(resultset.getString(2));
		if(resultset.wasNull()) record.setFirstname((String)null);
		record.setName(resultset.getString(3));
		if(resultset.wasNull()) record.setName((String)null);
		record.setFonction(resultset.getString(4));
		if(resultset.wasNull()) record.setFonction((String)null);
		record.setCompany(resultset.getString(5));
		if(resultset.wasNull()) record.setCompany((String)null);
		record.setStreetAddress(resultset.getString(6));
		if(resultset.wasNull()) record.setStreetAddress((String)null);
		record.setZipCode(resultset.getString(7));
		if(resultset.wasNull()) record.setZipCode((String)null);
		record.setCity(resultset.getString(8));
		if(resultset.wasNull()) record.setCity((String)null);
		record.setAdState(resultset.getString(9));
		if(resultset.wasNull()) record.setAdState((String)null);
		record.setCountry(resultset.getString(10));
		if(resultset.wasNull()) record.setCountry((String)null);
		record.setEmail(resultset.getString(11));
		if(resultset.wasNull()) record.setEmail((String)null);
		record.setTel1(resultset.getString(12));
		if(resultset.wasNull()) record.setTel1((String)null);
		record.setTel2(resultset.getString(13));
		if(resultset.wasNull()) record.setTel2((String)null);
		record.setFax(resultset.getString(14));
		if(resultset.wasNull()) record.setFax((String)null);
		// Extension is column 15, the last. A new column must be appended with its own read and
		// wasNull pair, and the query that produces these rows must list it in the same position.
		record.setExtension(resultset.getString(15));
		if(resultset.wasNull()) record.setExtension((String)null);
	}
}
