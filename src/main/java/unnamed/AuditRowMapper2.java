/*
 * Copies one result-set row into an AuditRow by column position: 25 columns in fixed order, mostly
 * strings, with an integer at column 3 and timestamps at columns 17 to 23. Each value is read,
 * then wasNull() is checked and the field reset to null when the column was SQL NULL. The
 * positions must match the column order of the select that produced the result set.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public final class AuditRowMapper2
	implements RecordLoader
{
	public final void loadRow(Modifiable record, ResultSet resultset, boolean flag)
		throws DAException, SQLException
	{
		// The cast throws ClassCastException if record is not an AuditRow.
		AuditRow auditRow = (AuditRow)record;
		auditRow.setElemkey(resultset.getString(1));
		if(resultset.wasNull()) auditRow.setElemkey((String)null);
		auditRow.setStatus(resultset.getString(2));
		if(resultset.wasNull()) auditRow.setStatus(null);
		// getInt returns 0 for SQL NULL, so this wasNull check is what lets seq become null rather
		// than Integer 0; a stored 0 still yields Integer 0.
		auditRow.setSeq(new Integer(resultset.getInt(3)));
		if(resultset.wasNull()) auditRow.setSeq((Integer)null);
		auditRow.setTitle(resultset.getString(4));
		if(resultset.wasNull()) auditRow.setTitle(null);
		auditRow.setQueryName(resultset.getString(5));
		if(resultset.wasNull()) auditRow.setQueryName((String)null);
		auditRow.setFirstname(resultset.getString(6));
		if(resultset.wasNull()) auditRow.setFirstname((String)null);
		auditRow.setName(resultset.getString(7));
		if(resultset.wasNull()) auditRow.setName((String)null);
		auditRow.setDisplay(resultset.getString(8));
		if(resultset.wasNull()) auditRow.setDisplay((String)null);
		auditRow.setQuerystring1(resultset.getString(9));
		if(resultset.wasNull()) auditRow.setQuerystring1((String)null);
		auditRow.setQuerystring2(resultset.getString(10));
		if(resultset.wasNull()) auditRow.setQuerystring2((String)null);
		auditRow.setQuerystring3(resultset.getString(11));
		if(resultset.wasNull()) auditRow.setQuerystring3((String)null);
		auditRow.setQuerystring4(resultset.getString(12));
		if(resultset.wasNull()) auditRow.setQuerystring4((String)null);
		auditRow.setUsercod(resultset.getString(13));
		if(resultset.wasNull()) auditRow.setUsercod((String)null);
		auditRow.setRemark(resultset.getString(14));
		if(resultset.wasNull()) auditRow.setRemark((String)null);
		auditRow.setCode(resultset.getString(15));
		if(resultset.wasNull()) auditRow.setCode((String)null);
		auditRow.setTaskkey(resultset.getString(16));
		if(resultset.wasNull()) auditRow.setTaskkey((String)null);
		// Columns 17 to 23 are read as java.sql.Timestamp, and a SQL NULL leaves each of these
		// fields holding null.
		auditRow.setStartDate(resultset.getTimestamp(17));
		if(resultset.wasNull()) auditRow.setStartDate((Timestamp)null);
		auditRow.setExpiryDate(resultset.getTimestamp(18));
		if(resultset.wasNull()) auditRow.setExpiryDate((Timestamp)null);
		auditRow.setCreatedDate(resultset.getTimestamp(19));
		if(resultset.wasNull()) auditRow.setCreatedDate((Timestamp)null);
		auditRow.setUpdatedTime(resultset.getTimestamp(20));
		if(resultset.wasNull()) auditRow.setUpdatedTime((Timestamp)null);
		auditRow.setEndDate(resultset.getTimestamp(21));
		if(resultset.wasNull()) auditRow.setEndDate((Timestamp)null);
		auditRow.setEndTime(resultset.getTimestamp(22));
		if(resultset.wasNull()) auditRow.setEndTime((Timestamp)null);
		auditRow.setStartTime(resultset.getTimestamp(23));
		if(resultset.wasNull()) auditRow.setStartTime((Timestamp)null);
		auditRow.setDepcod(resultset.getString(24));
		if(resultset.wasNull()) auditRow.setDepcod((String)null);
		// Column 25 is the last one read, so any further columns in the result set are ignored.
		auditRow.setOwner(resultset.getString(25));
		if(resultset.wasNull()) auditRow.setOwner(null);
	}
}
