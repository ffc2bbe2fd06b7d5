package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class DetailRowMapper implements RecordLoader {
/**
 * Set a record's properties from the current row of an open result set.
 *
 * This method is a RecordLoader.
 *
 * @param targetRaw the record to fill
 * @param rsResult An open result set.
 * The caller is responsible for closing the result set. The loadRow method will
 * not close the result set.
 *
 * @exception com.ibm.ivj.eab.dab.DAException User data access error.
 * @exception SQLException  Jdbc exception while reading the row.
 */
public final void loadRow(Modifiable targetRaw, ResultSet rsResult, boolean useLocators) throws DAException, SQLException {
// target must be a TaskPers4. Columns are read by position, firstname before name, then type,
// taskkey and state, and the query must select them in that order.
TaskPers4 target = (TaskPers4) targetRaw;

//firstname

	target.setFirstname(rsResult.getString(1));
	// For a SQL NULL the setter is called a second time with an explicit null.
	if (rsResult.wasNull())
target.setFirstname((String)null);

//name

	target.setName(rsResult.getString(2));
	if (rsResult.wasNull())
target.setName((String)null);

//type

	target.setType(rsResult.getString(3));
	if (rsResult.wasNull())
target.setType((String)null);

//taskkey

	target.setTaskkey(rsResult.getString(4));
	if (rsResult.wasNull())
target.setTaskkey((String)null);

//state

	target.setState(rsResult.getString(5));
	if (rsResult.wasNull())
target.setState((String)null);
}
}
