package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/*
 * Copies the first two columns of a result row (DEPCOD, USERCOD) into a DepartmentUserRecord.
 */
public final class TusnberRowMapper implements RecordLoader {

	public final void loadRow(Modifiable record_arg,
			ResultSet cursor_arg, boolean includePrimaryKey_arg)
			throws DAException, SQLException {
		DepartmentUserRecord buffer = (DepartmentUserRecord) record_arg;

		buffer.setDepCod(cursor_arg.getString(1));
		if (cursor_arg.wasNull())
			buffer.setDepCod((String) null);

		buffer.setUserCode(cursor_arg.getString(2));
		if (cursor_arg.wasNull())
			buffer.setUserCode((String) null);

	}

}
