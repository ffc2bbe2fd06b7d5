/*
 * Copies the current result-set row into an AccessRight4: five string columns, then a date from
 * column six and a time from column seven.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

/**
 *
 */
public final class DateRowReader implements RecordLoader {
/*
 * Updates a beans variables from the current row.
 */
public final void loadRow(Modifiable dataBeObject, ResultSet rs, boolean fireEvents) throws DAException, SQLException {
	
	AccessRight4 dataBean = (AccessRight4)dataBeObject;
	
 	/* Set instance variables */
 	
 	dataBean.setElemKey(rs.getString(1));
// wasNull reports on the most recent get, so each check must stay directly after the get it
// belongs to.
if (rs.wasNull()) dataBean.setElemKey((java.lang.String)null);
 	dataBean.setFirstName(rs.getString(3));
if (rs.wasNull()) dataBean.setFirstName((java.lang.String)null);
 	// Column 2 feeds the name and column 3 the first name, so the setters run out of column order.
 	dataBean.setName(rs.getString(2));
if (rs.wasNull()) dataBean.setName((java.lang.String)null);
 	dataBean.setTyp(rs.getString(4));
if (rs.wasNull()) dataBean.setTyp((java.lang.String)null);
 	dataBean.setCod(rs.getString(5));
if (rs.wasNull()) dataBean.setCod((java.lang.String)null);
 	dataBean.setLastAcc(rs.getDate(6));
if (rs.wasNull()) dataBean.setLastAcc((Date)null);
 	dataBean.setTlastAcc(rs.getTime(7));
if (rs.wasNull()) dataBean.setTlastAcc((Time)null);

}
}
