/*
 * Copies the first two string columns of the current result-set row into a DepartmentUserRow:
 * column 1 goes to the data id key and column 2 to the user code. The Modifiable passed in must be
 * that type, or the cast throws; the boolean flag is not read.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class KeyValueRowMapper implements RecordLoader {
	public KeyValueRowMapper() {
	}

	public void loadRow(Modifiable modifiable, ResultSet resultset, boolean flag) throws DAException, SQLException {
		DepartmentUserRow tusnberrow = (DepartmentUserRow) modifiable;
		tusnberrow.setDataIdKey(resultset.getString(1));
		if (resultset.wasNull())
			tusnberrow.setDataIdKey((String) null);
		tusnberrow.setUserCode(resultset.getString(2));
		if (resultset.wasNull())
			tusnberrow.setUserCode((String) null);
	}
}
