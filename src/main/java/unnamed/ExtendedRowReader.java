/*
 * Copies the current result-set row into a TQueryBean2, reading eight string columns in order:
 * data id code, name, query name, display and four query strings.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 */
public final class ExtendedRowReader implements RecordLoader {
	/*
 	* Updates a beans variables from the current row.
 	*/
	public final void loadRow(Modifiable dataBeObject, ResultSet rs, boolean fireEvents) throws DAException, SQLException {

		// The cast throws ClassCastException when the bean passed in is not a TQueryBean2.
		TQueryBean2 dataBean = (TQueryBean2) dataBeObject;

		/* Set instance variables */
		dataBean.setDataIdCode(rs.getString(1));
		// wasNull refers to the last get, so each null check must come directly after its own
		// getString, and the pairs must stay together when columns are added or reordered.
		if (rs.wasNull())
			dataBean.setDataIdCode((java.lang.String) null);
		dataBean.setName(rs.getString(2));
		if (rs.wasNull())
			dataBean.setName((java.lang.String) null);
		dataBean.setQueryName(rs.getString(3));
		if (rs.wasNull())
			dataBean.setQueryName((java.lang.String) null);
		dataBean.setDisplay(rs.getString(4));
		if (rs.wasNull())
			dataBean.setDisplay((java.lang.String) null);
		dataBean.setQuerystring1(rs.getString(5));
		if (rs.wasNull())
			dataBean.setQuerystring1((java.lang.String) null);
		dataBean.setQuerystring2(rs.getString(6));
		if (rs.wasNull())
			dataBean.setQuerystring2((java.lang.String) null);
		dataBean.setQuerystring3(rs.getString(7));
		if (rs.wasNull())
			dataBean.setQuerystring3((java.lang.String) null);
		dataBean.setQuerystring4(rs.getString(8));
		if (rs.wasNull())
			dataBean.setQuerystring4((java.lang.String) null);

	}
}
