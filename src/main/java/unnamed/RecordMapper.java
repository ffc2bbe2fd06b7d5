/*
 * Copies one result row into an Author2 by column position: elemkey, first name, name, kind,
 * titre, email, mail date and mail key at positions 1 to 8. The query must therefore select them
 * in that order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class RecordMapper
  implements RecordLoader
{
  public final void loadRow(Modifiable obj, ResultSet rs, boolean hasCartridge)
    throws DAException, SQLException
  {
    // A data object that is not an Author2 throws ClassCastException here.
    Author2 author = (Author2)obj;
    author.setElemkey(rs.getString(1));
    // wasNull reports on the column read just before it, so each check must directly follow its
    // getter.
    if (rs.wasNull()) {
      author.setElemkey((String)null);
    }
    author.setFirstname(rs.getString(2));
    if (rs.wasNull()) {
      author.setFirstname((String)null);
    }
    author.setName(rs.getString(3));
    if (rs.wasNull()) {
      author.setName((String)null);
    }
    author.setKind(rs.getString(4));
    if (rs.wasNull()) {
      author.setKind((String)null);
    }
    author.setTitre(rs.getString(5));
    if (rs.wasNull()) {
      author.setTitre((String)null);
    }
    author.setEmail(rs.getString(6));
    if (rs.wasNull()) {
      author.setEmail((String)null);
    }
    author.setMaildate(rs.getDate(7));
    if (rs.wasNull()) {
      author.setMaildate((Date)null);
    }
    author.setMailkey(rs.getString(8));
    if (rs.wasNull())
      author.setMailkey((String)null);
  }
}
