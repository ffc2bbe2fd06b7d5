package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Copies one result row by position into a TaskData; the query must return at least 33 columns in
 * the order the setters expect.
 */
public final class TaskRowMapper4 implements RecordLoader {
	/**
	 * Loads the data from the database resultset into the target record bean.
	 * 
	 * @param recordBean the target of the current cursor iteration.
	 * @param rs the JDBC query result, positioned to the required row.
	 */
	public final void loadRow(Modifiable recordBean, ResultSet rs, boolean forDelayedRetrieve)
			throws DAException, SQLException {
		// Fails with a class cast error for any record that is not a TaskData.
		TaskData dataBean = (TaskData) recordBean; // cast type
		// Each string column is read and, if the database value was NULL, explicitly set to null
		// again.
		dataBean.setPrimkey(rs.getString(1));
		if (rs.wasNull())
			dataBean.setPrimkey(null);
		dataBean.setState(rs.getString(2));
		if (rs.wasNull())
			dataBean.setState(null);
		dataBean.setStart(rs.getString(3));
		if (rs.wasNull())
			dataBean.setStart(null);
		dataBean.setEnd(rs.getString(4));
		if (rs.wasNull())
			dataBean.setEnd(null);
		dataBean.setTitle(rs.getString(5));
		if (rs.wasNull())
			dataBean.setTitle(null);
		dataBean.setDescription(rs.getString(6));
		if (rs.wasNull())
			dataBean.setDescription(null);
		dataBean.setResult(rs.getString(7));
		if (rs.wasNull())
			dataBean.setResult(null);
		dataBean.setColumn8(rs.getString(8));
		if (rs.wasNull())
			dataBean.setColumn8(null);
		dataBean.setColumn9(rs.getString(9));
		if (rs.wasNull())
			dataBean.setColumn9(null);
		dataBean.setColumn10(rs.getString(10));
		if (rs.wasNull())
			dataBean.setColumn10(null);
		dataBean.setColumn11(rs.getString(11));
		if (rs.wasNull())
			dataBean.setColumn11(null);
		dataBean.setColumn12(rs.getString(12));
		if (rs.wasNull())
			dataBean.setColumn12(null);
		dataBean.setColumn13(rs.getString(13));
		if (rs.wasNull())
			dataBean.setColumn13(null);
		dataBean.setColumn14(rs.getString(14));
		if (rs.wasNull())
			dataBean.setColumn14(null);
		dataBean.setColumn15(rs.getString(15));
		if (rs.wasNull())
			dataBean.setColumn15(null);
		dataBean.setColumn16(rs.getString(16));
		if (rs.wasNull())
			dataBean.setColumn16(null);
		dataBean.setColumn17(rs.getString(17));
		if (rs.wasNull())
			dataBean.setColumn17(null);
		dataBean.setColumn18(rs.getString(18));
		if (rs.wasNull())
			dataBean.setColumn18(null);
		// Read as an int with no NULL check, so a NULL in column 19 arrives as 0, the same as a
		// stored 0.
		dataBean.setColumn19(rs.getInt(19));
		dataBean.setColumn20(rs.getString(20));
		if (rs.wasNull())
			dataBean.setColumn20(null);
		dataBean.setColumn21(rs.getString(21));
		if (rs.wasNull())
			dataBean.setColumn21(null);
		dataBean.setColumn22(rs.getString(22));
		if (rs.wasNull())
			dataBean.setColumn22(null);
		dataBean.setColumn23(rs.getString(23));
		if (rs.wasNull())
			dataBean.setColumn23(null);
		dataBean.setColumn24(rs.getString(24));
		if (rs.wasNull())
			dataBean.setColumn24(null);
		dataBean.setColumn25(rs.getString(25));
		if (rs.wasNull())
			dataBean.setColumn25(null);
		dataBean.setColumn26(rs.getString(26));
		if (rs.wasNull())
			dataBean.setColumn26(null);
		dataBean.setColumn27(rs.getString(27));
		if (rs.wasNull())
			dataBean.setColumn27(null);
		dataBean.setColumn28(rs.getString(28));
		if (rs.wasNull())
			dataBean.setColumn28(null);
		dataBean.setColumn29(rs.getString(29));
		if (rs.wasNull())
			dataBean.setColumn29(null);
		dataBean.setColumn30(rs.getString(30));
		if (rs.wasNull())
			dataBean.setColumn30(null);
		dataBean.setColumn31(rs.getString(31));
		if (rs.wasNull())
			dataBean.setColumn31(null);
		dataBean.setColumn32(rs.getString(32));
		if (rs.wasNull())
			dataBean.setColumn32(null);
		dataBean.setColumn33(rs.getString(33));
		if (rs.wasNull())
			dataBean.setColumn33(null);
	}
}
