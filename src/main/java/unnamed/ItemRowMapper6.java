/*
 * Copies one database row into an ItemRecord, reading result set columns 1 to 33 by position and
 * passing each to the setter of the same number. Columns 19 is read as an int. Every other column
 * is read as a string and set to null explicitly when the database value is NULL. The position of
 * each column in the query must match the setter numbering, because no column names are used.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ItemRowMapper6 implements RecordLoader {
  public ItemRowMapper6() {
  }
  /**
   * Reads from the current row only. The caller must already have moved the cursor onto a row. A
   * record that is not an ItemRecord fails the cast with a ClassCastException before any column is
   * read.
   */
  public final void loadRow(Modifiable record, ResultSet cursorALiasResultSet, boolean ignoreErrors)
    throws DAException, SQLException {
    ItemRecord mappedRecord;

    mappedRecord = (ItemRecord) record;
    mappedRecord.setColumn1(cursorALiasResultSet.getString(1));
    // wasNull reports on the most recent get call, so each check must come directly after its own
    // getString. Putting another read between them would test the wrong column.
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn1(null);
    mappedRecord.setColumn2(cursorALiasResultSet.getString(2));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn2(null);
    mappedRecord.setColumn3(cursorALiasResultSet.getString(3));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn3(null);
    mappedRecord.setColumn4(cursorALiasResultSet.getString(4));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn4(null);
    mappedRecord.setColumn5(cursorALiasResultSet.getString(5));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn5(null);
    mappedRecord.setColumn6(cursorALiasResultSet.getString(6));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn6((String)null);
    mappedRecord.setColumn7(cursorALiasResultSet.getString(7));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn7(null);
    mappedRecord.setColumn8(cursorALiasResultSet.getString(8));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn8(null);
    mappedRecord.setColumn9(cursorALiasResultSet.getString(9));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn9(null);
    mappedRecord.setColumn10(cursorALiasResultSet.getString(10));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn10(null);
    mappedRecord.setColumn11(cursorALiasResultSet.getString(11));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn11(null);
    mappedRecord.setColumn12(cursorALiasResultSet.getString(12));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn12(null);
    mappedRecord.setColumn13(cursorALiasResultSet.getString(13));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn13(null);
    mappedRecord.setColumn14(cursorALiasResultSet.getString(14));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn14(null);
    mappedRecord.setColumn15(cursorALiasResultSet.getString(15));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn15(null);
    mappedRecord.setColumn16(cursorALiasResultSet.getString(16));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn16(null);
    mappedRecord.setColumn17(cursorALiasResultSet.getString(17));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn17(null);
    mappedRecord.setColumn18(cursorALiasResultSet.getString(18));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn18(null);
    // Column 19 has no wasNull check. A NULL there reaches setColumn19 as 0, because getInt
    // returns 0 for SQL NULL, so 0 and NULL cannot be told apart in the record.
    mappedRecord.setColumn19(cursorALiasResultSet.getInt(19));
    mappedRecord.setColumn20(cursorALiasResultSet.getString(20));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn20((String)null);
    mappedRecord.setColumn21(cursorALiasResultSet.getString(21));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn21(null);
    mappedRecord.setColumn22(cursorALiasResultSet.getString(22));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn22(null);
    mappedRecord.setColumn23(cursorALiasResultSet.getString(23));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn23(null);
    mappedRecord.setColumn24(cursorALiasResultSet.getString(24));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn24(null);
    mappedRecord.setColumn25(cursorALiasResultSet.getString(25));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn25(null);
    mappedRecord.setColumn26(cursorALiasResultSet.getString(26));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn26(null);
    mappedRecord.setColumn27(cursorALiasResultSet.getString(27));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn27(null);
    mappedRecord.setColumn28(cursorALiasResultSet.getString(28));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn28(null);
    mappedRecord.setColumn29(cursorALiasResultSet.getString(29));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn29(null);
    mappedRecord.setColumn30(cursorALiasResultSet.getString(30));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn30(null);
    mappedRecord.setColumn31(cursorALiasResultSet.getString(31));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn31(null);
    mappedRecord.setColumn32(cursorALiasResultSet.getString(32));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn32(null);
    // Column 33 is the last one read. A query with fewer columns makes getString throw an
    // SQLException here or earlier, and the setters already called keep the values they were
    // given.
    mappedRecord.setColumn33(cursorALiasResultSet.getString(33));
    if (cursorALiasResultSet.wasNull())
      mappedRecord.setColumn33(null);
  }
}
