/*
 * Copies one result-set row into an Item, reading columns 1 through 17 strictly by position. The
 * query feeding it must therefore return, in this order: item number, room, cab, bstack, binder
 * and folder numbers, two dates, state, type, name, content type, three references, and the
 * author's name and first name. After each read, wasNull is checked and the field is set to null
 * when the column was SQL NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class PersonRowReader implements RecordLoader {
   public final void loadRow(Modifiable record, ResultSet resultSet, boolean flag) throws DAException, SQLException {
      // The record must be an Item; any other Modifiable fails the cast.
      Item item = (Item)record;
      item.setItemNumber(resultSet.getString(1));
      if (resultSet.wasNull()) {
         item.setItemNumber(null);
      }

      item.setRoomNumber(resultSet.getString(2));
      if (resultSet.wasNull()) {
         item.setRoomNumber(null);
      }

      item.setCabNumber(resultSet.getString(3));
      if (resultSet.wasNull()) {
         item.setCabNumber(null);
      }

      item.setBstackNumber(resultSet.getString(4));
      if (resultSet.wasNull()) {
         item.setBstackNumber(null);
      }

      item.setBinderNumber(resultSet.getString(5));
      if (resultSet.wasNull()) {
         item.setBinderNumber(null);
      }

      item.setFolderNumber(resultSet.getString(6));
      if (resultSet.wasNull()) {
         item.setFolderNumber(null);
      }

      // Columns 7 and 8 are read as java.sql.Date, and the casts on null choose the Date overloads
      // of the setters.
      item.setCreationDate(resultSet.getDate(7));
      if (resultSet.wasNull()) {
         item.setCreationDate((Date)null);
      }

      item.setModifData(resultSet.getDate(8));
      if (resultSet.wasNull()) {
         item.setModifData((Date)null);
      }

      item.setItemState(resultSet.getString(9));
      if (resultSet.wasNull()) {
         item.setItemState(null);
      }

      item.setItemType(resultSet.getString(10));
      if (resultSet.wasNull()) {
         item.setItemType(null);
      }

      item.setItemName(resultSet.getString(11));
      if (resultSet.wasNull()) {
         item.setItemName(null);
      }

      item.setContentType(resultSet.getString(12));
      if (resultSet.wasNull()) {
         item.setContentType(null);
      }

      item.setReference1(resultSet.getString(13));
      if (resultSet.wasNull()) {
         item.setReference1(null);
      }

      item.setReference2(resultSet.getString(14));
      if (resultSet.wasNull()) {
         item.setReference2(null);
      }

      item.setReference3(resultSet.getString(15));
      if (resultSet.wasNull()) {
         item.setReference3(null);
      }

      // The casts to String on null select the String overloads of the author setters.
      item.setAuthorName(resultSet.getString(16));
      if (resultSet.wasNull()) {
         item.setAuthorName((String)null);
      }

      item.setAuthorFirstName(resultSet.getString(17));
      if (resultSet.wasNull()) {
         item.setAuthorFirstName((String)null);
      }

   }
}
