/*
 * Copies one result-set row into a ProgramNameRecord2: columns 1 to 4 are read as strings into
 * config name, extension, directory name and file name, and column 5 is read as a short into
 * nicon.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class AuthorRowReader implements RecordLoader {
  public AuthorRowReader() {
  }

  public final void loadRow(Modifiable dataObject,
                            java.sql.ResultSet resultSet,
                            boolean isPopulating)
          throws DAException, SQLException {
    ProgramNameRecord2 record;
    (record = (ProgramNameRecord2) dataObject).setConfigName(resultSet.getString(1));
    // Each string column is checked with wasNull straight after it is read, and an SQL NULL is
    // stored as Java null.
    if (resultSet.wasNull()) {
      record.setConfigName((String) null);
    }
    record.setExtension(resultSet.getString(2));
    if (resultSet.wasNull()) {
      record.setExtension(null);
    }
    record.setDirectoryName(resultSet.getString(3));
    if (resultSet.wasNull()) {
      record.setDirectoryName((String) null);
    }
    record.setFileName(resultSet.getString(4));
    if (resultSet.wasNull()) {
      record.setFileName(null);
    }
    // getShort returns 0 for SQL NULL, and no wasNull check follows, so a null nicon is stored as
    // 0.
    record.setNicon(resultSet.getShort(5));
  }
}
