/*
 * Fills a QueryRecord from the current result-set row by position: first name, name, query name
 * and display come from columns 1 to 4, then four query strings from columns 5 to 8, with null
 * stored wherever wasNull reports SQL NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class QueryRowReader  implements RecordLoader {

	public final void loadRow(Modifiable record, ResultSet resultSet, boolean indexedAccess)
						throws DAException, SQLException {
		// The cast fails with ClassCastException when the caller passes any other Modifiable type.
		QueryRecord localRecord = (QueryRecord)record;
		localRecord.setFirstName(resultSet.getString(1));
		if (resultSet.wasNull())
			localRecord.setFirstName(null);
		localRecord.setName(resultSet.getString(2));
		if (resultSet.wasNull())
			localRecord.setName(null);
		localRecord.setQueryName(resultSet.getString(3));
		if (resultSet.wasNull())
			localRecord.setQueryName((String)null);
		localRecord.setDisplay(resultSet.getString(4));
		if (resultSet.wasNull())
			localRecord.setDisplay((String)null);
		// Querystring1 to Querystring4 map to columns 5 to 8, so the select list must keep that
		// order.
		localRecord.setQuerystring1(resultSet.getString(5));
		if (resultSet.wasNull())
			localRecord.setQuerystring1(null);
		localRecord.setQuerystring2(resultSet.getString(6));
		if (resultSet.wasNull())
			localRecord.setQuerystring2(null);
		localRecord.setQuerystring3(resultSet.getString(7));
		if (resultSet.wasNull())
			localRecord.setQuerystring3(null);
		localRecord.setQuerystring4(resultSet.getString(8));
		if (resultSet.wasNull())
			localRecord.setQuerystring4(null);
	}
}
