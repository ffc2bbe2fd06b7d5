/*
 * Copies one result-set row into a TaskData bean by column position, through its setters. The
 * cursor must already be on the wanted row, since the method reads that row and never moves it.
 * Each string column is read first and then checked with wasNull, so a SQL NULL is set as an
 * explicit null. Column 19 is read as an int instead. The recordBean must be a TaskData, or the
 * cast fails.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class TaskRowMapper4 implements RecordLoader {
	/**
	 * Loads the data from the database resultset into the target record bean.
	 * 
	 * @param recordBean the target of the current cursor iteration.
	 * @param rs the JDBC query result, positioned to the required row.
	 */
	public final void loadRow(Modifiable recordBean, ResultSet rs, boolean forDelayedRetrieve)
			throws DAException, SQLException {
		TaskData dataBean = (TaskData) recordBean; // cast type
		// Columns are fetched by index 1 to 33, so the query feeding this loader must list its
		// columns in exactly this order. Each wasNull call applies only to the read just before
		// it, so a read and its check must stay next to each other.
		dataBean.setLocation(rs.getString(1));
		if (rs.wasNull())
			dataBean.setLocation(null);
		dataBean.setTitle(rs.getString(2));
		if (rs.wasNull())
			dataBean.setTitle(null);
		dataBean.setUrl(rs.getString(3));
		if (rs.wasNull())
			dataBean.setUrl(null);
		dataBean.setEncoding(rs.getString(4));
		if (rs.wasNull())
			dataBean.setEncoding(null);
		dataBean.setDate(rs.getString(5));
		if (rs.wasNull())
			dataBean.setDate(null);
		dataBean.setFolder(rs.getString(6));
		if (rs.wasNull())
			dataBean.setFolder(null);
		dataBean.setMime(rs.getString(7));
		if (rs.wasNull())
			dataBean.setMime(null);
		dataBean.setAuthor(rs.getString(8));
		if (rs.wasNull())
			dataBean.setAuthor(null);
		dataBean.setSuffix(rs.getString(9));
		if (rs.wasNull())
			dataBean.setSuffix(null);
		dataBean.setMarker(rs.getString(10));
		if (rs.wasNull())
			dataBean.setMarker(null);
		dataBean.setStatus(rs.getString(11));
		if (rs.wasNull())
			dataBean.setStatus(null);
		dataBean.setRegion(rs.getString(12));
		if (rs.wasNull())
			dataBean.setRegion(null);
		dataBean.setChannel(rs.getString(13));
		if (rs.wasNull())
			dataBean.setChannel(null);
		dataBean.setGroup(rs.getString(14));
		if (rs.wasNull())
			dataBean.setGroup(null);
		dataBean.setStage(rs.getString(15));
		if (rs.wasNull())
			dataBean.setStage(null);
		dataBean.setTag(rs.getString(16));
		if (rs.wasNull())
			dataBean.setTag(null);
		dataBean.setSize(rs.getString(17));
		if (rs.wasNull())
			dataBean.setSize(null);
		dataBean.setKey(rs.getString(18));
		if (rs.wasNull())
			dataBean.setKey(null);
		// getInt returns 0 for a SQL NULL, and no wasNull check follows it. A NULL count therefore
		// reaches the bean as 0, the same as a stored 0.
		dataBean.setCount(rs.getInt(19));
		dataBean.setName(rs.getString(20));
		if (rs.wasNull())
			dataBean.setName(null);
		dataBean.setDescription(rs.getString(21));
		if (rs.wasNull())
			dataBean.setDescription(null);
		dataBean.setOwner(rs.getString(22));
		if (rs.wasNull())
			dataBean.setOwner(null);
		dataBean.setTarget(rs.getString(23));
		if (rs.wasNull())
			dataBean.setTarget(null);
		dataBean.setCategory(rs.getString(24));
		if (rs.wasNull())
			dataBean.setCategory(null);
		dataBean.setLabel(rs.getString(25));
		if (rs.wasNull())
			dataBean.setLabel(null);
		dataBean.setSource(rs.getString(26));
		if (rs.wasNull())
			dataBean.setSource(null);
		dataBean.setPath(rs.getString(27));
		if (rs.wasNull())
			dataBean.setPath(null);
		dataBean.setRevision(rs.getString(28));
		if (rs.wasNull())
			dataBean.setRevision(null);
		dataBean.setComment(rs.getString(29));
		if (rs.wasNull())
			dataBean.setComment(null);
		dataBean.setVersion(rs.getString(30));
		if (rs.wasNull())
			dataBean.setVersion(null);
		dataBean.setType(rs.getString(31));
		if (rs.wasNull())
			dataBean.setType(null);
		dataBean.setPrefix(rs.getString(32));
		if (rs.wasNull())
			dataBean.setPrefix(null);
		// Column 33 is the last one read. If the row has fewer columns, JDBC throws a SQLException
		// at the first missing index, and it passes to the caller unchanged.
		dataBean.setNote(rs.getString(33));
		if (rs.wasNull())
			dataBean.setNote(null);
	}
}
