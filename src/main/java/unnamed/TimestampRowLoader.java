/*
 * Fills a TaskRecord3 from the current result-set row by reading seven columns by position:
 * primkey, state, start and end timestamps, title, description and result. A column that reads as
 * SQL NULL is then set to null explicitly.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public final class TimestampRowLoader implements RecordLoader {

    public final void loadRow(Modifiable record, ResultSet rs, boolean plusRefObjects) throws DAException, SQLException {
        TaskRecord3 data = (TaskRecord3) record;
        data.setPrimkey(rs.getString(1));
        if (rs.wasNull())
            data.setPrimkey(null);
        data.setState(rs.getString(2));
        if (rs.wasNull())
            data.setState(null);
        data.setStartDate(rs.getTimestamp(3));
        // The cast makes the null argument resolve to the setter that takes a Timestamp.
        if (rs.wasNull())
            data.setStartDate((Timestamp) null);
        data.setEndDate(rs.getTimestamp(4));
        if (rs.wasNull())
            data.setEndDate((Timestamp) null);
        data.setTitle(rs.getString(5));
        if (rs.wasNull())
            data.setTitle(null);
        data.setDescription(rs.getString(6));
        if (rs.wasNull())
            data.setDescription(null);
        data.setResult(rs.getString(7));
        if (rs.wasNull()) {
            data.setResult(null);
        }
    }

}
