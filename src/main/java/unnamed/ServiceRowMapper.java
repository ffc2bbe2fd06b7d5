/*
 * Fills a LicenseKeyRecord from the current result-set row by column position. Columns 1 to 8 go
 * to primKey, originKey, type, release, version, name, firstName and globalKey. Each string is
 * read and then set to null when wasNull reports SQL NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ServiceRowMapper implements RecordLoader {
   public final void loadRow(Modifiable obj, ResultSet rs, boolean exists) throws DAException, SQLException {
      // Any Modifiable other than LicenseKeyRecord throws ClassCastException here.
      LicenseKeyRecord record = (LicenseKeyRecord)obj;
      record.setPrimKey(rs.getString(1));
      if (rs.wasNull()) {
         record.setPrimKey((String)null);
      }

      record.setOriginKey(rs.getString(2));
      if (rs.wasNull()) {
         record.setOriginKey((String)null);
      }

      record.setType(rs.getString(3));
      if (rs.wasNull()) {
         record.setType((String)null);
      }

      record.setRelease(rs.getString(4));
      if (rs.wasNull()) {
         record.setRelease((String)null);
      }

      record.setVersion(rs.getString(5));
      if (rs.wasNull()) {
         record.setVersion((String)null);
      }

      record.setName(rs.getString(6));
      if (rs.wasNull()) {
         record.setName((String)null);
      }

      record.setFirstName(rs.getString(7));
      if (rs.wasNull()) {
         record.setFirstName((String)null);
      }

      record.setGlobalKey(rs.getString(8));
      if (rs.wasNull()) {
         record.setGlobalKey((String)null);
      }

   }
}
