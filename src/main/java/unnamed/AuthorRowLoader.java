/*
 * Copies five columns, by position, from the current result-set row into a TaskPers record:
 * firstname, name, typ, altKey and etat.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class AuthorRowLoader implements RecordLoader {

    public final void loadRow(Modifiable record, ResultSet rs, boolean plusRefObjects) throws DAException, SQLException {
        TaskPers data = (TaskPers) record;
        data.setFirstname(rs.getString(1));
        // Each setter is called again with null when wasNull reports SQL NULL for the column just
        // read.
        if (rs.wasNull())
            data.setFirstname(null);
        data.setName(rs.getString(2));
        if (rs.wasNull())
            data.setName(null);
        data.setTyp(rs.getString(3));
        if (rs.wasNull())
            data.setTyp(null);
        data.setAltKey(rs.getString(4));
        if (rs.wasNull())
            data.setAltKey(null);
        data.setEtat(rs.getString(5));
        if (rs.wasNull()) {
            data.setEtat(null);
        }
    }

}
