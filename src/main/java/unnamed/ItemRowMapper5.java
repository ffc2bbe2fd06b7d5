/*
 * Fills an Author from the current result-set row by column position. Columns 1 to 6 and column 8
 * are strings for elemkey, secondaryField, name, suffix, titre, email and mailkey. Column 7 is the
 * maildate. Each read is followed by a wasNull check that stores null for SQL NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class ItemRowMapper5 implements RecordLoader {
   public final void loadRow(Modifiable obj, ResultSet rs, boolean exists) throws DAException, SQLException {
      // Any Modifiable other than Author throws ClassCastException here.
      Author objectS = (Author)obj;
      objectS.setElemkey(rs.getString(1));
      if (rs.wasNull()) {
         objectS.setElemkey((String)null);
      }

      objectS.setSecondaryField(rs.getString(2));
      if (rs.wasNull()) {
         objectS.setSecondaryField((String)null);
      }

      objectS.setName(rs.getString(3));
      if (rs.wasNull()) {
         objectS.setName((String)null);
      }

      objectS.setSuffix(rs.getString(4));
      if (rs.wasNull()) {
         objectS.setSuffix((String)null);
      }

      objectS.setTitre(rs.getString(5));
      if (rs.wasNull()) {
         objectS.setTitre((String)null);
      }

      objectS.setEmail(rs.getString(6));
      if (rs.wasNull()) {
         objectS.setEmail((String)null);
      }

      // The date comes back as java.sql.Date, and the null reset casts to that type to pick the
      // matching setter.
      objectS.setMaildate(rs.getDate(7));
      if (rs.wasNull()) {
         objectS.setMaildate((Date)null);
      }

      objectS.setMailkey(rs.getString(8));
      if (rs.wasNull()) {
         objectS.setMailkey((String)null);
      }

   }
}
