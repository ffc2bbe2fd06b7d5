/*
 * Fills an AuthorData object from the current result set row by column position: columns 1 to 25
 * map in order to elemkey, status, seq, title and so on, through owner at 25. After each getter,
 * wasNull is checked and the field is set to null when the column was SQL NULL. The caller must
 * position the result set on the row first, and the column order of the query must match these
 * positions.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

public final class AuthorRowMapper implements RecordLoader {

public AuthorRowMapper() {

	super();
}
/**
 * Loads dataObject fields from the ResultSet.
 * The ResultSet is already positioned on the row to be loaded.
 * @param dataObject An empty dataObject to be loaded with data
 * @param rs The ResultSet
 */
public final void loadRow(Modifiable dataObject, ResultSet rs, boolean forUpdate) throws DAException, SQLException {

	AuthorData dobj = (AuthorData) dataObject;
	dobj.setElemkey(rs.getString(1));
	// wasNull reports only on the last column read, so each check must come directly after its own
	// getter and before the next read.
	if (rs.wasNull())
		dobj.setElemkey((String)null);
	dobj.setStatus(rs.getString(2));
	if (rs.wasNull())
		dobj.setStatus (null);
	// getInt returns 0 for SQL NULL, so without the following check a null seq would be stored as
	// Integer 0 rather than null.
	dobj.setSeq(new Integer(rs.getInt(3)));
	if (rs.wasNull())
		dobj.setSeq ((Integer)null);
	dobj.setTitle(rs.getString(4));
	if (rs.wasNull())
		dobj.setTitle (null);
	dobj.setQueryName(rs.getString(5));
	if (rs.wasNull())
		dobj.setQueryName((String)null);
	dobj.setFirstname(rs.getString(6));
	if (rs.wasNull())
		dobj.setFirstname((String)null);
	dobj.setName(rs.getString(7));
	if (rs.wasNull())
		dobj.setName((String)null);
	dobj.setDisplay(rs.getString(8));
	if (rs.wasNull())
		dobj.setDisplay((String)null);
	dobj.setQuerystring1(rs.getString(9));
	if (rs.wasNull())
		dobj.setQuerystring1 ((String)null);
	dobj.setQuerystring2(rs.getString(10));
	if (rs.wasNull())
		dobj.setQuerystring2 (null);
	dobj.setQuerystring3(rs.getString(11));
	if (rs.wasNull())
		dobj.setQuerystring3 (null);
	dobj.setQuerystring4(rs.getString(12));
	if (rs.wasNull())
		dobj.setQuerystring4 (null);
	dobj.setUsercod(rs.getString(13));
	if (rs.wasNull())
		dobj.setUsercod (null);
	dobj.setRemark(rs.getString(14));
	if (rs.wasNull())
		dobj.setRemark (null);
	dobj.setCode(rs.getString(15));
	if (rs.wasNull())
		dobj.setCode (null);
	dobj.setTaskkey(rs.getString(16));
	if (rs.wasNull())
		dobj.setTaskkey((String)null);
	// Dates and times come in as java.sql.Date and java.sql.Time; for these and for strings the
	// getter already returns null on SQL NULL, so the reset only stores that null again.
	dobj.setStartDate(rs.getDate(17));
	if (rs.wasNull())
		dobj.setStartDate ((Date)null);
	dobj.setExpiryDate(rs.getDate(18));
	if (rs.wasNull())
		dobj.setExpiryDate ((Date)null);
	dobj.setCreatedDate(rs.getDate(19));
	if (rs.wasNull())
		dobj.setCreatedDate ((Date)null);
	dobj.setEndTime(rs.getTime(20));
	if (rs.wasNull())
		dobj.setEndTime ((Time)null);
	dobj.setEndDate(rs.getDate(21));
	if (rs.wasNull())
		dobj.setEndDate ((Date)null);
	dobj.setStartTime(rs.getTime(22));
	if (rs.wasNull())
		dobj.setStartTime ((Time)null);
	dobj.setUpdatedTime(rs.getTime(23));
	if (rs.wasNull())
		dobj.setUpdatedTime ((Time)null);
	dobj.setDepcod(rs.getString(24));
	if (rs.wasNull())
		dobj.setDepcod((String)null);
	dobj.setOwner(rs.getString(25));
	if (rs.wasNull())
		dobj.setOwner (null);
}
}
