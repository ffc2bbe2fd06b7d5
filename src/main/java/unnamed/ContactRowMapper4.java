/*
 * Fills a QueryBean3 from the current result-set row by column position. Column 1 goes to extraC,
 * 2 to name, 3 to queryname, 4 to display, and 5 to 8 to querystring1 through querystring4. Each
 * string is read and then set to null when wasNull reports SQL NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ContactRowMapper4 implements RecordLoader {
   public final void loadRow(Modifiable obj, ResultSet rs, boolean exists) throws DAException, SQLException {
      // Any Modifiable other than QueryBean3 throws ClassCastException here.
      QueryBean3 objectS = (QueryBean3)obj;
      objectS.setExtraC(rs.getString(1));
      if (rs.wasNull()) {
         objectS.setExtraC((String)null);
      }

      objectS.setName(rs.getString(2));
      if (rs.wasNull()) {
         objectS.setName((String)null);
      }

      objectS.setQueryname(rs.getString(3));
      if (rs.wasNull()) {
         objectS.setQueryname((String)null);
      }

      objectS.setDisplay(rs.getString(4));
      if (rs.wasNull()) {
         objectS.setDisplay((String)null);
      }

      objectS.setQuerystring1(rs.getString(5));
      if (rs.wasNull()) {
         objectS.setQuerystring1((String)null);
      }

      objectS.setQuerystring2(rs.getString(6));
      if (rs.wasNull()) {
         objectS.setQuerystring2((String)null);
      }

      objectS.setQuerystring3(rs.getString(7));
      if (rs.wasNull()) {
         objectS.setQuerystring3((String)null);
      }

      objectS.setQuerystring4(rs.getString(8));
      if (rs.wasNull()) {
         objectS.setQuerystring4((String)null);
      }

   }
}
