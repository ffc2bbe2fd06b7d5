/*
 * Copies the current result row into an Item2 through its setters, one column per property. Each
 * column read is followed by a wasNull test that sets the property to null explicitly. The method
 * neither advances the cursor nor reads flag, so the caller must place the result set on a row
 * beforehand.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads 17 columns by position. Columns 7 and 8 are dates and the rest are strings, so the query's
 * select list must keep this order. The record must be a Item2 or the cast throws.
 */
public final class AccessRowMapper implements RecordLoader {
	/**
	 * wasNull reports only on the last column read, so each check must directly follow its own
	 * getter. Putting another read between them would test the wrong column.
	 */
	public final void loadRow(Modifiable record2, ResultSet resultset, boolean flag)
			throws DAException, SQLException {
		Item2 record;
		(record = (Item2)record2).setItemNumber(resultset.getString(1));
		if(resultset.wasNull()) record.setItemNumber(null);
		record.setRoomNumber(resultset.getString(2));
		if(resultset.wasNull()) record.setRoomNumber(null);
		record.setCabNumber(resultset.getString(3));
		if(resultset.wasNull()) record.setCabNumber(null);
		record.setBstackNumber(resultset.getString(4));
		if(resultset.wasNull()) record.setBstackNumber(null);
		record.setBinderNumber(resultset.getString(5));
		if(resultset.wasNull()) record.setBinderNumber(null);
		record.setFolderNumber(resultset.getString(6));
		if(resultset.wasNull()) record.setFolderNumber(null);
		// getDate yields java.sql.Date values, so these two setters take dates, unlike the string
		// setters around them.
		record.setCreationDate(resultset.getDate(7));
		if(resultset.wasNull()) record.setCreationDate(null);
		record.setModifDate(resultset.getDate(8));
		if(resultset.wasNull()) record.setModifDate(null);
		record.setItemState(resultset.getString(9));
		if(resultset.wasNull()) record.setItemState(null);
		record.setItemType(resultset.getString(10));
		if(resultset.wasNull()) record.setItemType(null);
		record.setItemName(resultset.getString(11));
		if(resultset.wasNull()) record.setItemName(null);
		record.setContentType(resultset.getString(12));
		if(resultset.wasNull()) record.setContentType(null);
		record.setReference1(resultset.getString(13));
		if(resultset.wasNull()) record.setReference1(null);
		record.setReference2(resultset.getString(14));
		if(resultset.wasNull()) record.setReference2(null);
		record.setReference3(resultset.getString(15));
		if(resultset.wasNull()) record.setReference3(null);
		record.setAuthorName(resultset.getString(16));
		if(resultset.wasNull()) record.setAuthorName(null);
		record.setAuthorFirstName(resultset.getString(17));
		if(resultset.wasNull()) record.setAuthorFirstName(null);
	}
}
