package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class HierarchyRowMapper implements RecordLoader {
    public final void loadRow(Modifiable row, ResultSet result, boolean selectAll) throws DAException,
            SQLException {
        // The row must be an DepartmentUser3, or the cast throws ClassCastException. Column 1 maps to
        // the department and column 2 to the user code. An SQL NULL leaves the field null.
        DepartmentUser3 elementRow = (DepartmentUser3) row;

        elementRow.setDepartment(result.getString(1));
        if (result.wasNull())
            elementRow.setDepartment(null);

        elementRow.setUserCode(result.getString(2));
        if (result.wasNull())
            elementRow.setUserCode(null);
    }
}
