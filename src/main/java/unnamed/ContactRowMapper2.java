/*
 * Fills one PersonBean from the current row of a JDBC ResultSet, reading fifteen string columns by
 * position and storing them in a fixed field order. The select list of the query that feeds this
 * loader must list its columns in that same order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ContactRowMapper2
 implements RecordLoader {

	@Override
	public final void loadRow(Modifiable irecord, ResultSet iresultset, boolean flag) throws DAException, SQLException {
		// JDBC columns are 1-based. Each read advances this index, so columns 1 to 15 map in turn
		// to the setters below.
		int i = 1;
		// The record must be a PersonBean; any other Modifiable makes this cast throw
		// ClassCastException.
		PersonBean person = (PersonBean) irecord;
		person.setType(iresultset.getString(i++));
		// wasNull reports only on the column read last, so each check must follow its own
		// getString before the next read.
		if (iresultset.wasNull())
			person.setType(null);
		person.setFirstName(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setFirstName(null);
		person.setName(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setName(null);
		person.setFonction(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setFonction(null);
		person.setCompany(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setCompany(null);
		person.setStreetAddress(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setStreetAddress(null);
		person.setZipCode(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setZipCode(null);
		person.setCity(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setCity((String) null);
		person.setAdState(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setAdState((String) null);
		person.setCountry(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setCountry(null);
		person.setEMail(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setEMail(null);
		person.setTel1(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setTel1(null);
		person.setTel2(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setTel2(null);
		person.setFax(iresultset.getString(i++));
		if (iresultset.wasNull())
			person.setFax(null);
		// After fourteen increments i is already 15, so the last column is read without advancing
		// it.
		person.setExtension(iresultset.getString(i));
		if (iresultset.wasNull())
			person.setExtension(null);
	}
}
