/*
 * Loads one row into a DepartmentUser2 as depCode and userCode; any other Modifiable fails the
 * cast, and includePrimaryKey_arg has no effect.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/*
 * Copies the first two columns of a result row into a DepartmentUser2.
 */
public final class DepartmentUser2ResultMapper implements RecordLoader {

	public final void loadRow(Modifiable record_arg,
			ResultSet cursor_arg, boolean includePrimaryKey_arg)
			throws DAException, SQLException {
		DepartmentUser2 buffer = (DepartmentUser2) record_arg;

		buffer.setDepCode(cursor_arg.getString(1));
		// Each wasNull check has to follow its own getString, since it reports on the column read
		// last.
		if (cursor_arg.wasNull())
			buffer.setDepCode((String) null);

		buffer.setUserCode(cursor_arg.getString(2));
		if (cursor_arg.wasNull())
			buffer.setUserCode((String) null);

	}

}
