/*
 * Copies one result-set row into a ProgramRecord2 by column position: columns 1 to 4 as strings
 * for config name, extension, directory name and file name, and column 5 as a short icon index.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class QueryRowMapper implements RecordLoader {
    public final void loadRow(Modifiable row, ResultSet resultSet, boolean flag) throws DAException, SQLException {
        ProgramRecord2 record;
        (record = (ProgramRecord2) row).setConfigName(resultSet.getString(1));
        if (resultSet.wasNull()) {
            record.setConfigName((String) null);
        }

        record.setExtension(resultSet.getString(2));
        if (resultSet.wasNull()) {
            record.setExtension((String) null);
        }

        record.setDirectoryName(resultSet.getString(3));
        if (resultSet.wasNull()) {
            record.setDirectoryName((String) null);
        }

        record.setFileName(resultSet.getString(4));
        if (resultSet.wasNull()) {
            record.setFileName((String) null);
        }

        // getShort returns 0 for SQL NULL and there is no wasNull check here, so a NULL icon index
        // loads as 0.
        record.setIconIndex(resultSet.getShort(5));
    }
}
