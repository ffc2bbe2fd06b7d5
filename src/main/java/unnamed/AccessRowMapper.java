package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads 17 columns by position. Columns 7 and 8 are dates and the rest are strings, so the query's
 * select list must keep this order. The record must be a MappedRecord or the cast throws.
 */
public final class AccessRowMapper implements RecordLoader {
	public final void loadRow(Modifiable record2, ResultSet resultset, boolean flag)
			throws DAException, SQLException {
		MappedRecord record;
		(record = (MappedRecord)record2).setColumn1(resultset.getString(1));
		// wasNull() reports only the most recent get, so each check must directly follow the read
		// of its own column.
		if(resultset.wasNull()) record.setColumn1(null);
		record.setColumn2(resultset.getString(2));
		if(resultset.wasNull()) record.setColumn2(null);
		record.setColumn3(resultset.getString(3));
		if(resultset.wasNull()) record.setColumn3(null);
		record.setColumn4(resultset.getString(4));
		if(resultset.wasNull()) record.setColumn4(null);
		record.setColumn5(resultset.getString(5));
		if(resultset.wasNull()) record.setColumn5(null);
		record.setColumn6(resultset.getString(6));
		if(resultset.wasNull()) record.setColumn6(null);
		record.setColumn7(resultset.getDate(7));
		if(resultset.wasNull()) record.setColumn7(null);
		record.setColumn8(resultset.getDate(8));
		if(resultset.wasNull()) record.setColumn8(null);
		record.setColumn9(resultset.getString(9));
		if(resultset.wasNull()) record.setColumn9(null);
		record.setColumn10(resultset.getString(10));
		if(resultset.wasNull()) record.setColumn10(null);
		record.setColumn11(resultset.getString(11));
		if(resultset.wasNull()) record.setColumn11(null);
		record.setColumn12(resultset.getString(12));
		if(resultset.wasNull()) record.setColumn12(null);
		record.setColumn13(resultset.getString(13));
		if(resultset.wasNull()) record.setColumn13(null);
		record.setColumn14(resultset.getString(14));
		if(resultset.wasNull()) record.setColumn14(null);
		record.setColumn15(resultset.getString(15));
		if(resultset.wasNull()) record.setColumn15(null);
		record.setColumn16(resultset.getString(16));
		if(resultset.wasNull()) record.setColumn16(null);
		record.setColumn17(resultset.getString(17));
		if(resultset.wasNull()) record.setColumn17(null);
	}
}
