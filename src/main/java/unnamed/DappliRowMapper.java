/*
 * Copies columns 1 and 2 of the current result-set row into a TusnberRecord's depcod and usercod.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class DappliRowMapper implements RecordLoader {
    public final void loadRow (Modifiable Modifiable, ResultSet rs, boolean markState) throws DAException, SQLException
    {
        TusnberRecord param = (TusnberRecord) Modifiable;
        param.setDepcod(rs.getString(1));
        // wasNull reports on the column just read, so a SQL NULL is set as null explicitly.
        if (rs.wasNull())
            param.setDepcod((String) null);
        param.setUsercod(rs.getString(2));
        if (rs.wasNull())
            param.setUsercod((String) null);
    }
}
