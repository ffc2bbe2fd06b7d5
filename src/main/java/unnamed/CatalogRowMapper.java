/*
 * Copies one result-set row into a TaskData2 as the loadRow step of the RecordLoader contract.
 * Columns 1 to 33 go in order to setColumn1 through setColumn33, matched by position and not by
 * name, so the query feeding this loader must select its columns in exactly that order. Every
 * column except 19 is read as a string and then checked with wasNull, which stores null for SQL
 * NULL; column 19 is read as an int.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class CatalogRowMapper implements RecordLoader {
   public final void loadRow(Modifiable obj, ResultSet rs, boolean exists) throws DAException, SQLException {
      // The row object must be a TaskData2; any other Modifiable makes this cast throw
      // ClassCastException before any field is set.
      TaskData2 task = (TaskData2)obj;
      task.setColumn1(rs.getString(1));
      // wasNull reports only on the column read last, so each check has to come straight after its
      // own get and before the next column is read.
      if (rs.wasNull()) {
         task.setColumn1((String)null);
      }

      task.setColumn2(rs.getString(2));
      if (rs.wasNull()) {
         task.setColumn2((String)null);
      }

      task.setColumn3(rs.getString(3));
      if (rs.wasNull()) {
         task.setColumn3((String)null);
      }

      task.setColumn4(rs.getString(4));
      if (rs.wasNull()) {
         task.setColumn4((String)null);
      }

      task.setColumn5(rs.getString(5));
      if (rs.wasNull()) {
         task.setColumn5((String)null);
      }

      task.setColumn6(rs.getString(6));
      if (rs.wasNull()) {
         task.setColumn6((String)null);
      }

      task.setColumn7(rs.getString(7));
      if (rs.wasNull()) {
         task.setColumn7((String)null);
      }

      task.setColumn8(rs.getString(8));
      if (rs.wasNull()) {
         task.setColumn8((String)null);
      }

      task.setColumn9(rs.getString(9));
      if (rs.wasNull()) {
         task.setColumn9((String)null);
      }

      task.setColumn10(rs.getString(10));
      if (rs.wasNull()) {
         task.setColumn10((String)null);
      }

      task.setColumn11(rs.getString(11));
      if (rs.wasNull()) {
         task.setColumn11((String)null);
      }

      task.setColumn12(rs.getString(12));
      if (rs.wasNull()) {
         task.setColumn12((String)null);
      }

      task.setColumn13(rs.getString(13));
      if (rs.wasNull()) {
         task.setColumn13((String)null);
      }

      task.setColumn14(rs.getString(14));
      if (rs.wasNull()) {
         task.setColumn14((String)null);
      }

      task.setColumn15(rs.getString(15));
      if (rs.wasNull()) {
         task.setColumn15((String)null);
      }

      task.setColumn16(rs.getString(16));
      if (rs.wasNull()) {
         task.setColumn16((String)null);
      }

      task.setColumn17(rs.getString(17));
      if (rs.wasNull()) {
         task.setColumn17((String)null);
      }

      task.setColumn18(rs.getString(18));
      if (rs.wasNull()) {
         task.setColumn18((String)null);
      }

      // Column 19 has no wasNull check: under JDBC, getInt returns 0 for SQL NULL, so a NULL there
      // reaches setColumn19 as 0 rather than null.
      task.setColumn19(rs.getInt(19));
      task.setColumn20(rs.getString(20));
      if (rs.wasNull()) {
         task.setColumn20((String)null);
      }

      task.setColumn21(rs.getString(21));
      if (rs.wasNull()) {
         task.setColumn21((String)null);
      }

      task.setColumn22(rs.getString(22));
      if (rs.wasNull()) {
         task.setColumn22((String)null);
      }

      task.setColumn23(rs.getString(23));
      if (rs.wasNull()) {
         task.setColumn23((String)null);
      }

      task.setColumn24(rs.getString(24));
      if (rs.wasNull()) {
         task.setColumn24((String)null);
      }

      task.setColumn25(rs.getString(25));
      if (rs.wasNull()) {
         task.setColumn25((String)null);
      }

      task.setColumn26(rs.getString(26));
      if (rs.wasNull()) {
         task.setColumn26((String)null);
      }

      task.setColumn27(rs.getString(27));
      if (rs.wasNull()) {
         task.setColumn27((String)null);
      }

      task.setColumn28(rs.getString(28));
      if (rs.wasNull()) {
         task.setColumn28((String)null);
      }

      task.setColumn29(rs.getString(29));
      if (rs.wasNull()) {
         task.setColumn29((String)null);
      }

      task.setColumn30(rs.getString(30));
      if (rs.wasNull()) {
         task.setColumn30((String)null);
      }

      task.setColumn31(rs.getString(31));
      if (rs.wasNull()) {
         task.setColumn31((String)null);
      }

      task.setColumn32(rs.getString(32));
      if (rs.wasNull()) {
         task.setColumn32((String)null);
      }

      // Column 33 is the last one read. If the result set has fewer columns, the get for the
      // missing index throws SQLException, and the setters already run keep their values.
      task.setColumn33(rs.getString(33));
      if (rs.wasNull()) {
         task.setColumn33((String)null);
      }

   }
}
