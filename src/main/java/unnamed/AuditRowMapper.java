package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Reads the seven TASK columns of TaskCursor by position into a Task2.
 */
public final class AuditRowMapper implements RecordLoader {
	public final void loadRow(Modifiable record2, ResultSet resultset, boolean flag)
			throws DAException, SQLException {
		Task2 record = (Task2)record2;
		// wasNull() reports only the most recent get, so each check directly follows its read.
		record.setPrimkeyUnchanged(resultset.getString(1));
		if(resultset.wasNull()) record.setPrimkeyUnchanged((String)null);
		record.setState(resultset.getString(2));
		if(resultset.wasNull()) record.setState((String)null);
		record.setStartTime(resultset.getTimestamp(3));
		if(resultset.wasNull()) record.setStartTime((Timestamp)null);
		record.setEndTime(resultset.getTimestamp(4));
		if(resultset.wasNull()) record.setEndTime((Timestamp)null);
		record.setTitle(resultset.getString(5));
		if(resultset.wasNull()) record.setTitle((String)null);
		record.setDescription(resultset.getString(6));
		if(resultset.wasNull()) record.setDescription((String)null);
		record.setResult(resultset.getString(7));
		if(resultset.wasNull()) record.setResult((String)null);
	}
}
