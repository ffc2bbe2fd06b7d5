/*
 * Copies columns 1 to 5 of the current result row into a ProgramConfigRecord as config name,
 * extension, directory name, file name and icon number.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class TelemRowReader implements RecordLoader {
    public TelemRowReader() {
    }

    public final void loadRow(Modifiable dataObject, ResultSet resultSet, boolean first)
        throws DAException, SQLException {
        ProgramConfigRecord databaseRecord = (ProgramConfigRecord)dataObject;
        // Each string field is set to null again when wasNull reports SQL NULL.
        databaseRecord.setConfigName(resultSet.getString(1));
        if ( resultSet.wasNull())
            databaseRecord.setConfigName( (String) null);
        databaseRecord.setExtension(resultSet.getString(2));
        if ( resultSet.wasNull())
            databaseRecord.setExtension((String) null);
        databaseRecord.setDirectoryName(resultSet.getString(3));
        if ( resultSet.wasNull())
            databaseRecord.setDirectoryName((String) null);
        databaseRecord.setFileName(resultSet.getString(4));
        if ( resultSet.wasNull())
            databaseRecord.setFileName((String) null);
        // getShort yields 0 for SQL NULL, so a missing icon number becomes 0.
        databaseRecord.setIconNumber(resultSet.getShort(5));
    }
}
