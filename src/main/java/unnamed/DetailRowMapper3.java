/*
 * Copies one row of a JDBC result set into a ConfigBean by reading 33 columns by position and
 * passing each one to a setter. The caller must already have moved the cursor onto the row. The
 * query's select list must put the columns in exactly the order read here, because nothing is
 * looked up by name. Strings that read as SQL NULL are set to null, but the single integer column
 * is not checked.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds no fields, so one instance can be reused for every row.
 */
public final class DetailRowMapper3 implements RecordLoader {

   public final void loadRow(Modifiable persistent, ResultSet rs, boolean check) throws DAException, SQLException {
      // The cast throws ClassCastException if the caller passes anything other than a ConfigBean,
      // and no field has been set at that point.
      ConfigBean pers = (ConfigBean)persistent;
      // each column is copied in order; SQL NULL is stored as null
      pers.setRegion(rs.getString(1));
      // wasNull reports only on the most recent get call, so each check has to come straight after
      // its own getString; a read placed between them would make the check test the wrong column.
      if (rs.wasNull()) {
         pers.setRegion(null);
      }
      pers.setAuthor(rs.getString(2));
      if (rs.wasNull()) {
         pers.setAuthor(null);
      }
      pers.setType(rs.getString(3));
      if (rs.wasNull()) {
         pers.setType(null);
      }
      pers.setUrl(rs.getString(4));
      if (rs.wasNull()) {
         pers.setUrl(null);
      }
      pers.setDate(rs.getString(5));
      if (rs.wasNull()) {
         pers.setDate(null);
      }
      pers.setFolder(rs.getString(6));
      if (rs.wasNull()) {
         pers.setFolder((String) null);
      }
      pers.setEncoding(rs.getString(7));
      if (rs.wasNull()) {
         pers.setEncoding(null);
      }
      pers.setStatus(rs.getString(8));
      if (rs.wasNull()) {
         pers.setStatus(null);
      }
      pers.setMarker(rs.getString(9));
      if (rs.wasNull()) {
         pers.setMarker(null);
      }
      pers.setMime(rs.getString(10));
      if (rs.wasNull()) {
         pers.setMime(null);
      }
      pers.setCategory(rs.getString(11));
      if (rs.wasNull()) {
         pers.setCategory(null);
      }
      pers.setChannel(rs.getString(12));
      if (rs.wasNull()) {
         pers.setChannel(null);
      }
      pers.setGroup(rs.getString(13));
      if (rs.wasNull()) {
         pers.setGroup(null);
      }
      pers.setStage(rs.getString(14));
      if (rs.wasNull()) {
         pers.setStage(null);
      }
      pers.setTag(rs.getString(15));
      if (rs.wasNull()) {
         pers.setTag(null);
      }
      pers.setNote(rs.getString(16));
      if (rs.wasNull()) {
         pers.setNote(null);
      }
      pers.setLocation(rs.getString(17));
      if (rs.wasNull()) {
         pers.setLocation(null);
      }
      pers.setKey(rs.getString(18));
      if (rs.wasNull()) {
         pers.setKey(null);
      }
      // Column 19 is read as an int with no wasNull check, so SQL NULL there reaches setCount as
      // 0, which is the value getInt returns for NULL.
      pers.setCount(rs.getInt(19));
      pers.setName(rs.getString(20));
      if (rs.wasNull()) {
         pers.setName((String) null);
      }
      pers.setDescription(rs.getString(21));
      if (rs.wasNull()) {
         pers.setDescription(null);
      }
      pers.setOwner(rs.getString(22));
      if (rs.wasNull()) {
         pers.setOwner(null);
      }
      pers.setSize(rs.getString(23));
      if (rs.wasNull()) {
         pers.setSize(null);
      }
      pers.setComment(rs.getString(24));
      if (rs.wasNull()) {
         pers.setComment(null);
      }
      pers.setVersion(rs.getString(25));
      if (rs.wasNull()) {
         pers.setVersion(null);
      }
      pers.setTarget(rs.getString(26));
      if (rs.wasNull()) {
         pers.setTarget(null);
      }
      pers.setLabel(rs.getString(27));
      if (rs.wasNull()) {
         pers.setLabel(null);
      }
      pers.setSource(rs.getString(28));
      if (rs.wasNull()) {
         pers.setSource(null);
      }
      pers.setPath(rs.getString(29));
      if (rs.wasNull()) {
         pers.setPath(null);
      }
      pers.setRevision(rs.getString(30));
      if (rs.wasNull()) {
         pers.setRevision(null);
      }
      pers.setTitle(rs.getString(31));
      if (rs.wasNull()) {
         pers.setTitle(null);
      }
      pers.setSuffix(rs.getString(32));
      if (rs.wasNull()) {
         pers.setSuffix(null);
      }
      // Column 33 is the last one read, and any further columns in the row are ignored. A shorter
      // select list makes getString throw SQLException partway through, after the earlier setters
      // have already been applied.
      pers.setPrefix(rs.getString(33));
      if (rs.wasNull()) {
         pers.setPrefix(null);
      }
   }
}
