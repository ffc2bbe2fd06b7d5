package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class TaskRowMapper implements RecordLoader {
/**
 * Set a record's properties from the current row of an open result set.
 *
 * This method is a RecordLoader.
 *
 * @param target the record to fill
 * @param rsResult An open result set.
 * The caller is responsible for closing the result set. The loadRow method will
 * not close the result set.
 *
 * @exception com.ibm.ivj.eab.dab.DAException User data access error.
 * @exception SQLException  Jdbc exception while reading the row.
 */
public final void loadRow(Modifiable target, ResultSet rsResult, boolean useLocators) throws DAException, SQLException {
// target must be a ProgramRecord. Columns are read by position: configName, extension,
// directoryName, fileName, icon, and the query must select them in that order. getShort yields 0
// for a SQL NULL icon, with no null check.
ProgramRecord tRecord = (ProgramRecord) target;

//configName

	tRecord.setConfigName(rsResult.getString(1));
	// For a SQL NULL the setter is called a second time with an explicit null.
	if (rsResult.wasNull())
tRecord.setConfigName((String)null);

//extension

	tRecord.setExtension(rsResult.getString(2));
	if (rsResult.wasNull())
tRecord.setExtension(null);

//directoryName

	tRecord.setDirectoryName(rsResult.getString(3));
	if (rsResult.wasNull())
tRecord.setDirectoryName((String)null);

//fileName

	tRecord.setFileName(rsResult.getString(4));
	if (rsResult.wasNull())
tRecord.setFileName(null);

//icon

	tRecord.setIcon(rsResult.getShort(5));
}
}
