/*
 * Fills a Person2 from the current result-set row by position, reading 15 string columns from type
 * through extension. Each field is set to null when wasNull() reports SQL NULL, and the column
 * positions must follow the order of the query feeding this loader.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ContactRowMapper3
	implements RecordLoader
{
	public final void loadRow(Modifiable record, ResultSet resultset, boolean flag)
		throws DAException, SQLException
	{
		// The local variable shares the class name Person2, so the setter calls that follow are
		// instance calls on this cast record, not static calls.
		Person2 Person2 = (Person2)record;
		Person2.setType(resultset.getString(1));
		if(resultset.wasNull()) Person2.setType(null);
		Person2.setFirstname(resultset.getString(2));
		if(resultset.wasNull()) Person2.setFirstname(null);
		Person2.setName(resultset.getString(3));
		if(resultset.wasNull()) Person2.setName(null);
		Person2.setFonction(resultset.getString(4));
		if(resultset.wasNull()) Person2.setFonction(null);
		Person2.setCompany(resultset.getString(5));
		if(resultset.wasNull()) Person2.setCompany(null);
		Person2.setStreetAddress(resultset.getString(6));
		if(resultset.wasNull()) Person2.setStreetAddress(null);
		Person2.setZipcode(resultset.getString(7));
		if(resultset.wasNull()) Person2.setZipcode(null);
		Person2.setCity(resultset.getString(8));
		if(resultset.wasNull()) Person2.setCity((String)null);
		Person2.setAdstate(resultset.getString(9));
		if(resultset.wasNull()) Person2.setAdstate((String)null);
		Person2.setCountry(resultset.getString(10));
		if(resultset.wasNull()) Person2.setCountry(null);
		Person2.setEmail(resultset.getString(11));
		if(resultset.wasNull()) Person2.setEmail(null);
		Person2.setTel1(resultset.getString(12));
		if(resultset.wasNull()) Person2.setTel1(null);
		Person2.setTel2(resultset.getString(13));
		if(resultset.wasNull()) Person2.setTel2(null);
		Person2.setFax(resultset.getString(14));
		if(resultset.wasNull()) Person2.setFax(null);
		Person2.setExtension(resultset.getString(15));
		if(resultset.wasNull()) Person2.setExtension(null);
	}
}
