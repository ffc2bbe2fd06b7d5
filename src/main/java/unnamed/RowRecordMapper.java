/*
 * Fills an Author4 from the current result-set row, reading columns 1 through 8 in a fixed order,
 * so the query's select list must follow that order. The columns are element key, code, name,
 * alternate code, title, e-mail, mail date as a timestamp, and the field set by set_Cypher.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public final class RowRecordMapper implements RecordLoader
{
	public final void loadRow(Modifiable record, ResultSet resultSet, boolean dbAction)
		throws DAException, SQLException
	{
		int index = 1;
		Author4 row = null;

		// The record must be an Author4; any other Modifiable fails this cast.
		row = (Author4) record;

		row.setElemkey(resultSet.getString(index++));
		// After each read, a SQL NULL is written into the bean as an explicit null cast to the
		// setter's type, which also picks the String or Timestamp overload.
		if(resultSet.wasNull() == true)
			row.setElemkey((String) null);
		row.setCode(resultSet.getString(index++));
		if(resultSet.wasNull() == true)
			row.setCode((String) null);
		row.setName(resultSet.getString(index++));
		if(resultSet.wasNull() == true)
			row.setName((String) null);
		row.setCodeAlt(resultSet.getString(index++));
		if(resultSet.wasNull() == true)
			row.setCodeAlt((String) null);
		row.setTitle(resultSet.getString(index++));
		if(resultSet.wasNull() == true)
			row.setTitle((String) null);
		row.setEmail(resultSet.getString(index++));
		if(resultSet.wasNull() == true)
			row.setEmail((String) null);
		row.setMailDate(resultSet.getTimestamp(index++));
		if(resultSet.wasNull() == true)
			row.setMailDate((Timestamp) null);
		row.set_Cypher(resultSet.getString(index++));	
		if(resultSet.wasNull() == true)
			row.set_Cypher((String) null);

		return;
	}
}
