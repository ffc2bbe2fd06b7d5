/*
 * Copies the current row of a result set into a PersonRow2 by column position: columns 1 to 15
 * feed setType through setExtension in the order written. The result set must come from a query
 * that selects those columns in that order, because no column names are checked.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ResultSetLoader implements RecordLoader {
   public final void loadRow(Modifiable object, ResultSet resultSet, boolean reset) throws DAException, SQLException {
      // Any other Modifiable makes this cast throw ClassCastException.
      PersonRow2 row = (PersonRow2) object;
      row.setType(resultSet.getString(1));
      // wasNull refers to the getString call just made, so each check must directly follow its own
      // read; for a SQL NULL the setter is called a second time with null.
      if (resultSet.wasNull()) {
         row.setType( null);
      }

      row.setFirstname( resultSet.getString(2));
      if (resultSet.wasNull()) {
         row.setFirstname(null);
      }

      row.setName( resultSet.getString(3));
      if (resultSet.wasNull()) {
         row.setName(null);
      }

      row.setFonction( resultSet.getString(4));
      if (resultSet.wasNull()) {
         row.setFonction(null);
      }

      row.setCompany( resultSet.getString(5));
      if (resultSet.wasNull()) {
         row.setCompany(null);
      }

      row.setStreetaddress( resultSet.getString(6));
      if (resultSet.wasNull()) {
         row.setStreetaddress( null);
      }

      row.setZipcode( resultSet.getString(7));
      if (resultSet.wasNull()) {
         row.setZipcode( null);
      }

      row.setCity( resultSet.getString(8));
      if (resultSet.wasNull()) {
         row.setCity( (String) null);
      }

      row.setAdstate( resultSet.getString(9));
      if (resultSet.wasNull()) {
         row.setAdstate( (String) null);
      }

      row.setCountry( resultSet.getString(10));
      if (resultSet.wasNull()) {
         row.setCountry( null);
      }

      row.setEmail( resultSet.getString(11));
      if (resultSet.wasNull()) {
         row.setEmail( null);
      }

      row.setTel1( resultSet.getString(12));
      if (resultSet.wasNull()) {
         row.setTel1( null);
      }

      row.setTel2( resultSet.getString(13));
      if (resultSet.wasNull()) {
         row.setTel2( null);
      }

      row.setFax( resultSet.getString(14));
      if (resultSet.wasNull()) {
         row.setFax( null);
      }

      row.setExtension( resultSet.getString(15));
      if (resultSet.wasNull()) {
         row.setExtension( null);
      }

   }
}
