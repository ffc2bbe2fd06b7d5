/*
 * Copies the current JDBC result-set row into a ProgramNameRecord, reading four string columns in
 * order and then a short from column five.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 */
public final class CodeRowReader implements RecordLoader {
	/*
 	* Updates a beans variables from the current row.
 	*/
	public final void loadRow(Modifiable dataBeObject, ResultSet rs, boolean fireEvents) throws DAException, SQLException {

		// The cast throws ClassCastException when the bean passed in is not a ProgramNameRecord.
		ProgramNameRecord dataBean = (ProgramNameRecord) dataBeObject;

		/* Set instance variables */
		dataBean.setConfigName(rs.getString(1));
		if (rs.wasNull())
			dataBean.setConfigName((java.lang.String) null);
		dataBean.setExtension(rs.getString(2));
		if (rs.wasNull())
			dataBean.setExtension((java.lang.String) null);
		dataBean.setDirectoryName(rs.getString(3));
		if (rs.wasNull())
			dataBean.setDirectoryName((java.lang.String) null);
		dataBean.setFileName(rs.getString(4));
		if (rs.wasNull())
			dataBean.setFileName((java.lang.String) null);
		// Unlike the string columns, this value has no wasNull check, and getShort yields 0 for
		// SQL NULL, so a null icon value arrives as 0.
		dataBean.setNicon(rs.getShort(5));

	}
}
