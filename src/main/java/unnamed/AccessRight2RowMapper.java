package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p> Row-Mapper class with properties from SQL statement.
 *
 */
public final class AccessRight2RowMapper implements RecordLoader {
  
 /**
  * <p> Creates a row-mapper instance.
  */
  public AccessRight2RowMapper() {
  }


	/**
	 * Extract the values for all columns in the current row.
   * @param record target object for mapping
	 * @param resultSet result set positioned on the current row
	 * @param isUnique not used here
	 */
  public final void loadRow(Modifiable record, ResultSet resultSet, boolean isUnique) throws DAException, SQLException {
    // Columns are read by position 1 to 7 and must match the select list order. A record other
    // than AccessRight2 fails here with ClassCastException.
    AccessRight2 anAccessRight = (AccessRight2) record;
    anAccessRight.setElemKey(resultSet.getString(1));
    if (resultSet.wasNull()) anAccessRight.setElemKey(null);
    anAccessRight.setFirstName(resultSet.getString(2));
    if (resultSet.wasNull()) anAccessRight.setFirstName(null);
    anAccessRight.setName(resultSet.getString(3));
    if (resultSet.wasNull()) anAccessRight.setName(null);
    anAccessRight.setType(resultSet.getString(4));
    if (resultSet.wasNull()) anAccessRight.setType(null);
    anAccessRight.setCode(resultSet.getString(5));
    if (resultSet.wasNull()) anAccessRight.setCode(null);
    // Columns 6 and 7 are timestamps. Each wasNull check must directly follow its own get.
    anAccessRight.setLastAccess(resultSet.getTimestamp(6));
    if (resultSet.wasNull()) anAccessRight.setLastAccess(null);
    anAccessRight.setTLastAccess(resultSet.getTimestamp(7));
    if (resultSet.wasNull()) anAccessRight.setTLastAccess(null);
	}
  
};
