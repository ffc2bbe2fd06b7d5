/*
 * Fills a DataRecord's depCode and userCode from columns 1 and 2 of the current result row; any
 * other Modifiable fails the cast, and includePrimaryKey_arg is never read.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class DataRecordResultMapper implements RecordLoader {

	 public final void loadRow(Modifiable record_arg,	ResultSet cursor_arg, boolean includePrimaryKey_arg)throws DAException, SQLException {
		DataRecord buffer = (DataRecord)record_arg;

		buffer.setDepCode(cursor_arg.getString(1));
		if(cursor_arg.wasNull()) buffer.setDepCode((String)null);

		buffer.setUserCode(cursor_arg.getString(2));
		if(cursor_arg.wasNull()) buffer.setUserCode((String)null);


	}


}
