/*
 * Fills a LicenseKey4 record from the current row of a JDBC ResultSet, reading eight string
 * columns by position, 1 to 8, into primary key, origin key, type, release, version, name, first
 * name and global key.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ProductRowLoader implements RecordLoader
{
  // Copies the columns of the current row into the record, mapping SQL NULL to null.
  public final void loadRow(Modifiable theObject, ResultSet rs, boolean update) throws DAException,
      SQLException
  {
    // The record must be a LicenseKey4, otherwise this cast throws ClassCastException.
    LicenseKey4 theProduct = (LicenseKey4) theObject;
    theProduct.setPrimKey(rs.getString(1));
    // wasNull refers to the column read just before it, so each check must directly follow its own
    // getString.
    if (rs.wasNull()) theProduct.setPrimKey(null);
    theProduct.setOriginKey(rs.getString(2));
    if (rs.wasNull()) theProduct.setOriginKey(null);
    theProduct.setType(rs.getString(3));
    if (rs.wasNull()) theProduct.setType(null);
    theProduct.setRelease(rs.getString(4));
    if (rs.wasNull()) theProduct.setRelease(null);
    theProduct.setVersion(rs.getString(5));
    if (rs.wasNull()) theProduct.setVersion(null);
    theProduct.setName(rs.getString(6));
    if (rs.wasNull()) theProduct.setName(null);
    theProduct.setFirstName(rs.getString(7));
    if (rs.wasNull()) theProduct.setFirstName((String) null);
    theProduct.setGlobalKey(rs.getString(8));
    if (rs.wasNull()) theProduct.setGlobalKey((String) null);
  }
}
