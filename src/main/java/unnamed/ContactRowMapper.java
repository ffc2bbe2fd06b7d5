package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Reads the five TASKPERS columns of TaskPersCursor3 by position into a TaskPers3.
 */
public final class ContactRowMapper implements RecordLoader {
	public final void loadRow(Modifiable record2, ResultSet resultset, boolean flag)
			throws DAException, SQLException {
		TaskPers3 record = (TaskPers3)record2;
		// wasNull() reports only the most recent get, so each check directly follows its read.
		record.setFirstName(resultset.getString(1));
		if(resultset.wasNull()) record.setFirstName((String)null);
		record.setName(resultset.getString(2));
		if(resultset.wasNull()) record.setName((String)null);
		record.setTyp(resultset.getString(3));
		if(resultset.wasNull()) record.setTyp((String)null);
		record.setTaskkey(resultset.getString(4));
		if(resultset.wasNull()) record.setTaskkey((String)null);
		record.setEtat(resultset.getString(5));
		if(resultset.wasNull()) record.setEtat((String)null);
	}
}
