/*
 * Copies one positioned JDBC result-set row into an AccessBean2 record, reading 33 columns by
 * position and passing each to its matching setter. The caller moves the cursor: loadRow only
 * reads the current row, never advances it, and ignores isUnique. The query's column order must
 * match the positions read here, because nothing checks column names or count. A row with fewer
 * than 33 columns makes a get call throw SQLException partway through, with the earlier setters
 * already applied to the record.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p> Row-Mapper class with properties from SQL statement.
 *
 */
public final class AccessBean2RowMapper implements RecordLoader {
  
 /**
  * <p> Creates a row-mapper instance.
  */
  public AccessBean2RowMapper() {
  }


	/**
	 * Extract the values for all columns in the current row.
   * @param record target object for mapping
	 * @param resultSet result set positioned on the current row
	 * @param isUnique not used here
	 */
  public final void loadRow(Modifiable record, ResultSet resultSet, boolean isUnique) throws DAException, SQLException {
    // The cast fails with ClassCastException for any other Modifiable, before any column is read
    // or any setter runs.
    AccessBean2 anAccessBean = (AccessBean2) record;
    anAccessBean.setColumn1(resultSet.getString(1));
    // wasNull reports on the column read most recently, so each check must come straight after its
    // own get; putting another read between them would test the wrong column.
    if (resultSet.wasNull()) anAccessBean.setColumn1(null);
    anAccessBean.setColumn2(resultSet.getString(2));
    if (resultSet.wasNull()) anAccessBean.setColumn2(null);
    anAccessBean.setColumn3(resultSet.getString(3));
    if (resultSet.wasNull()) anAccessBean.setColumn3(null);
    anAccessBean.setColumn4(resultSet.getString(4));
    if (resultSet.wasNull()) anAccessBean.setColumn4(null);
    anAccessBean.setColumn5(resultSet.getString(5));
    if (resultSet.wasNull()) anAccessBean.setColumn5(null);
    anAccessBean.setColumn6(resultSet.getString(6));
    if (resultSet.wasNull()) anAccessBean.setColumn6(null);
    anAccessBean.setColumn7(resultSet.getString(7));
    if (resultSet.wasNull()) anAccessBean.setColumn7(null);
    anAccessBean.setColumn8(resultSet.getString(8));
    if (resultSet.wasNull()) anAccessBean.setColumn8(null);
    anAccessBean.setColumn9(resultSet.getString(9));
    if (resultSet.wasNull()) anAccessBean.setColumn9(null);
    anAccessBean.setColumn10(resultSet.getString(10));
    if (resultSet.wasNull()) anAccessBean.setColumn10(null);
    anAccessBean.setColumn11(resultSet.getString(11));
    if (resultSet.wasNull()) anAccessBean.setColumn11(null);
    anAccessBean.setColumn12(resultSet.getString(12));
    if (resultSet.wasNull()) anAccessBean.setColumn12(null);
    anAccessBean.setColumn13(resultSet.getString(13));
    if (resultSet.wasNull()) anAccessBean.setColumn13(null);
    anAccessBean.setColumn14(resultSet.getString(14));
    if (resultSet.wasNull()) anAccessBean.setColumn14(null);
    anAccessBean.setColumn15(resultSet.getString(15));
    if (resultSet.wasNull()) anAccessBean.setColumn15(null);
    anAccessBean.setColumn16(resultSet.getString(16));
    if (resultSet.wasNull()) anAccessBean.setColumn16(null);
    anAccessBean.setColumn17(resultSet.getString(17));
    if (resultSet.wasNull()) anAccessBean.setColumn17(null);
    anAccessBean.setColumn18(resultSet.getString(18));
    if (resultSet.wasNull()) anAccessBean.setColumn18(null);
    // Column 19 is read as a primitive int with no wasNull check, so an SQL NULL here reaches
    // setColumn19 as 0 and cannot be told apart from a stored zero.
    anAccessBean.setColumn19(resultSet.getInt(19));
    // The following wasNull check tests column 20, not 19, because getString(20) has just run.
    anAccessBean.setColumn20(resultSet.getString(20));
    if (resultSet.wasNull()) anAccessBean.setColumn20(null);
    anAccessBean.setColumn21(resultSet.getString(21));
    if (resultSet.wasNull()) anAccessBean.setColumn21(null);
    anAccessBean.setColumn22(resultSet.getString(22));
    if (resultSet.wasNull()) anAccessBean.setColumn22(null);
    anAccessBean.setColumn23(resultSet.getString(23));
    if (resultSet.wasNull()) anAccessBean.setColumn23(null);
    anAccessBean.setColumn24(resultSet.getString(24));
    if (resultSet.wasNull()) anAccessBean.setColumn24(null);
    anAccessBean.setColumn25(resultSet.getString(25));
    if (resultSet.wasNull()) anAccessBean.setColumn25(null);
    anAccessBean.setColumn26(resultSet.getString(26));
    if (resultSet.wasNull()) anAccessBean.setColumn26(null);
    anAccessBean.setColumn27(resultSet.getString(27));
    if (resultSet.wasNull()) anAccessBean.setColumn27(null);
    anAccessBean.setColumn28(resultSet.getString(28));
    if (resultSet.wasNull()) anAccessBean.setColumn28(null);
    anAccessBean.setColumn29(resultSet.getString(29));
    if (resultSet.wasNull()) anAccessBean.setColumn29(null);
    anAccessBean.setColumn30(resultSet.getString(30));
    if (resultSet.wasNull()) anAccessBean.setColumn30(null);
    anAccessBean.setColumn31(resultSet.getString(31));
    if (resultSet.wasNull()) anAccessBean.setColumn31(null);
    anAccessBean.setColumn32(resultSet.getString(32));
    if (resultSet.wasNull()) anAccessBean.setColumn32(null);
    // This is the last position read, so any columns after 33 in the row are left unread.
    anAccessBean.setColumn33(resultSet.getString(33));
    if (resultSet.wasNull()) anAccessBean.setColumn33(null);
	}
  
};
