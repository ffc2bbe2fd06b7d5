/*
 * Fills an ItemRecord2 from the current row of a result set, reading 17 columns by position:
 * strings for columns 1 to 6 and 9 to 17, dates for 7 and 8. Each value is set first and then
 * replaced by null when wasNull reports an SQL NULL. The column order of the query that produced
 * the cursor must therefore match this mapping.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class ResultSetLoader2
implements RecordLoader {

  /**
   * Copies the columns of the current row of the cursor into the record.
   *
   *
   * @param rec Modifiable, an ItemRecord2
   * @param cursor ResultSet
   * @param storesConnectionId boolean
   *
   * @throws DAException, SQLException
   *
   */
  public final void loadRow(Modifiable rec, ResultSet cursor, boolean storesConnectionId) throws DAException, SQLException {

    // The record must be an ItemRecord2, else the cast throws ClassCastException before any column
    // is read.
    ItemRecord2 i = (ItemRecord2) rec;

    i.setItemNumber(cursor.getString(1));

    // wasNull refers to the last column read, so it has to be checked right after each getter and
    // before the next one.
    if (cursor.wasNull()) {
      i.setItemNumber(null);
    }

    i.setRoomNumber(cursor.getString(2));

    if (cursor.wasNull()) {
      i.setRoomNumber(null);
    }

    i.setCabNumber(cursor.getString(3));

    if (cursor.wasNull()) {
      i.setCabNumber(null);
    }

    i.setBstackNumber(cursor.getString(4));

    if (cursor.wasNull()) {
      i.setBstackNumber(null);
    }

    i.setBinderNumber(cursor.getString(5));

    if (cursor.wasNull()) {
      i.setBinderNumber(null);
    }

    i.setFolderNumber(cursor.getString(6));

    if (cursor.wasNull()) {
      i.setFolderNumber(null);
    }

    i.setCreationDate(cursor.getDate(7));

    if (cursor.wasNull()) {
      // The cast fixes the parameter type the null argument is passed as.
      i.setCreationDate((Date) null);
    }

    i.setModifDate(cursor.getDate(8));

    if (cursor.wasNull()) {
      i.setModifDate((Date) null);
    }

    i.setItemState(cursor.getString(9));

    if (cursor.wasNull()) {
      i.setItemState(null);
    }

    i.setItemType(cursor.getString(10));

    if (cursor.wasNull()) {
      i.setItemType(null);
    }

    i.setItemName(cursor.getString(11));

    if (cursor.wasNull()) {
      i.setItemName(null);
    }

    i.setContentType(cursor.getString(12));

    if (cursor.wasNull()) {
      i.setContentType(null);
    }

    i.setReference1(cursor.getString(13));

    if (cursor.wasNull()) {
      i.setReference1(null);
    }

    i.setReference2(cursor.getString(14));

    if (cursor.wasNull()) {
      i.setReference2(null);
    }

    i.setReference3(cursor.getString(15));

    if (cursor.wasNull()) {
      i.setReference3(null);
    }

    i.setAuthorName(cursor.getString(16));

    if (cursor.wasNull()) {
      i.setAuthorName((String) null);
    }

    i.setAuthorFirstName(cursor.getString(17));

    if (cursor.wasNull()) {
      i.setAuthorFirstName((String) null);
    }
  }
}  // ResultSetLoader2
