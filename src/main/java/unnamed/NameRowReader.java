/*
 * Copies the first two columns of the current ResultSet row into a DepartmentUser, column 1 as
 * department code and column 2 as user code, storing null for SQL NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class NameRowReader implements unnamed.RecordLoader {

	public void loadRow(unnamed.Modifiable object, ResultSet rs, boolean isUpdating) throws DAException, SQLException {
		DepartmentUser record = ((DepartmentUser)object);
		record.setDepartmentCode(rs.getString(1));
		if (rs.wasNull() == true) {
			record.setDepartmentCode((String)null);
		}
		record.setUserCode(rs.getString(2));
		if (rs.wasNull() == true) {
			record.setUserCode((String)null);
		}
	}
}
