/*
 * Implements RecordLoader for HierarchyRow3 targets. loadRow reads the columns by position with
 * getString, getInt or getTimestamp, and after each read consults wasNull, which reports only on
 * the most recent read, so each check must directly follow its own getter. The cursor is not moved
 * here, and the boolean argument is not used.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

// Copies the 25 columns of the current row into a HierarchyRow3; SQL NULL values become null

public final class PageRowMapper implements RecordLoader {
	/**
	 * The record must be a HierarchyRow3, or the cast throws ClassCastException. Column positions
	 * must match the query's select order.
	 */
	public final void loadRow(Modifiable record, ResultSet resultSet, boolean flag)
			throws DAException, SQLException {
		// The cast runs before any column is read, so a wrong record type leaves the row
		// untouched.
		HierarchyRow3 row = (HierarchyRow3)record;
		// An SQLException from any getter stops loading part way, leaving the earlier columns
		// already set.
		row.setColumn1(resultSet.getString(1));
		if (resultSet.wasNull())
			row.setColumn1((String)null);
		row.setColumn2(resultSet.getString(2));
		if (resultSet.wasNull())
			row.setColumn2(null);
		// getInt returns 0 for SQL NULL, so without the following check a NULL in column 3 would
		// be stored as Integer 0 instead of null.
		row.setColumn3(new Integer(resultSet.getInt(3)));
		if (resultSet.wasNull())
			row.setColumn3((Integer)null);
		row.setColumn4(resultSet.getString(4));
		if (resultSet.wasNull())
			row.setColumn4(null);
		row.setColumn5(resultSet.getString(5));
		if (resultSet.wasNull())
			row.setColumn5((String)null);
		row.setColumn6(resultSet.getString(6));
		if (resultSet.wasNull())
			row.setColumn6((String)null);
		row.setColumn7(resultSet.getString(7));
		if (resultSet.wasNull())
			row.setColumn7((String)null);
		row.setColumn8(resultSet.getString(8));
		if (resultSet.wasNull())
			row.setColumn8((String)null);
		row.setColumn9(resultSet.getString(9));
		if (resultSet.wasNull())
			row.setColumn9((String)null);
		row.setColumn10(resultSet.getString(10));
		if (resultSet.wasNull())
			row.setColumn10((String)null);
		row.setColumn11(resultSet.getString(11));
		if (resultSet.wasNull())
			row.setColumn11((String)null);
		row.setColumn12(resultSet.getString(12));
		if (resultSet.wasNull())
			row.setColumn12((String)null);
		row.setColumn13(resultSet.getString(13));
		if (resultSet.wasNull())
			row.setColumn13((String)null);
		row.setColumn14(resultSet.getString(14));
		if (resultSet.wasNull())
			row.setColumn14((String)null);
		row.setColumn15(resultSet.getString(15));
		if (resultSet.wasNull())
			row.setColumn15((String)null);
		row.setColumn16(resultSet.getString(16));
		if (resultSet.wasNull())
			row.setColumn16((String)null);
		// Columns 17 to 23 are read as timestamps.
		row.setColumn17(resultSet.getTimestamp(17));
		if (resultSet.wasNull())
			row.setColumn17((Timestamp)null);
		row.setColumn18(resultSet.getTimestamp(18));
		if (resultSet.wasNull())
			row.setColumn18((Timestamp)null);
		row.setColumn19(resultSet.getTimestamp(19));
		if (resultSet.wasNull())
			row.setColumn19((Timestamp)null);
		row.setColumn20(resultSet.getTimestamp(20));
		if (resultSet.wasNull())
			row.setColumn20((Timestamp)null);
		row.setColumn21(resultSet.getTimestamp(21));
		if (resultSet.wasNull())
			row.setColumn21((Timestamp)null);
		row.setColumn22(resultSet.getTimestamp(22));
		if (resultSet.wasNull())
			row.setColumn22((Timestamp)null);
		row.setColumn23(resultSet.getTimestamp(23));
		if (resultSet.wasNull())
			row.setColumn23((Timestamp)null);
		// Columns 24 and 25 are read as strings again, after the timestamp block.
		row.setColumn24(resultSet.getString(24));
		if (resultSet.wasNull())
			row.setColumn24((String)null);
		row.setColumn25(resultSet.getString(25));
		if (resultSet.wasNull())
			row.setColumn25(null);
	}

}
