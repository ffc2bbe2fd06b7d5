/*
 * Fills a TaskPerson from the current row by position: first name, name, type, raw type and state
 * come from columns 1 to 5, with SQL NULL stored as null.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class TaskPersonRowReader  implements RecordLoader {

	public final void loadRow(Modifiable record, ResultSet resultSet, boolean indexedAccess)
						throws DAException, SQLException {
		// Any other Modifiable passed in throws ClassCastException here, and only five columns are
		// read, so any further columns are not read.
		TaskPerson localRecord = (TaskPerson)record;
		localRecord.setFirstname(resultSet.getString(1));
		if (resultSet.wasNull())
			localRecord.setFirstname(null);
		localRecord.setName(resultSet.getString(2));
		if (resultSet.wasNull())
			localRecord.setName((String)null);
		localRecord.setTyp(resultSet.getString(3));
		if (resultSet.wasNull())
			localRecord.setTyp(null);
		localRecord.setTypRaw(resultSet.getString(4));
		if (resultSet.wasNull())
			localRecord.setTypRaw(null);
		localRecord.setState(resultSet.getString(5));
		if (resultSet.wasNull())
			localRecord.setState((String)null);
	}
}
