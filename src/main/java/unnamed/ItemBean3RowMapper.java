/*
 * Copies one result-set row into an ItemBean3 by position: columns 1 to 6 and 9 to 17 as strings,
 * and columns 7 and 8 as dates. The column order of the query feeding it must match these
 * positions exactly. After every read, a wasNull check passes null to the setter explicitly, so an
 * SQL NULL always reaches the bean as null.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class ItemBean3RowMapper implements RecordLoader {
    public void loadRow(Modifiable obj, ResultSet rs, boolean unmodified) throws DAException, SQLException {
        ItemBean3 s = (ItemBean3) obj;

        s.setItemNumber(rs.getString(1));
        if(rs.wasNull() == true)
            s.setItemNumber(null);
        s.setRoomNumber(rs.getString(2));
        if(rs.wasNull() == true)
            s.setRoomNumber(null);
        s.setCabNumber(rs.getString(3));
        if(rs.wasNull() == true)
            s.setCabNumber(null);
        s.setBstackNumber(rs.getString(4));
        if(rs.wasNull() == true)
            s.setBstackNumber(null);
        s.setBinderNumber(rs.getString(5));
        if(rs.wasNull() == true)
            s.setBinderNumber(null);
        s.setFolderNumber(rs.getString(6));
        if(rs.wasNull() == true)
            s.setFolderNumber(null);
        // Columns 7 and 8 are read with getDate, so they arrive as java.sql.Date values. Their
        // null branches cast null to that same type.
        s.setCreationDate(rs.getDate(7));
        if(rs.wasNull() == true)
            s.setCreationDate((Date) null);
        s.setModifDate(rs.getDate(8));
        if(rs.wasNull() == true)
            s.setModifDate((Date) null);
        s.setItemState(rs.getString(9));
        if(rs.wasNull() == true)
            s.setItemState(null);
        s.setItemType(rs.getString(10));
        if(rs.wasNull() == true)
            s.setItemType(null);
        s.setItemName(rs.getString(11));
        if(rs.wasNull() == true)
            s.setItemName(null);
        s.setContentType(rs.getString(12));
        if(rs.wasNull() == true)
            s.setContentType(null);
        s.setReference1(rs.getString(13));
        if(rs.wasNull() == true)
            s.setReference1(null);
        s.setReference2(rs.getString(14));
        if(rs.wasNull() == true)
            s.setReference2(null);
        s.setReference3(rs.getString(15));
        if(rs.wasNull() == true)
            s.setReference3(null);
        s.setAuthorName(rs.getString(16));
        if(rs.wasNull() == true)
            s.setAuthorName((String) null);
        s.setAuthorFirstName(rs.getString(17));
        if(rs.wasNull() == true)
            s.setAuthorFirstName((String) null);

    }
}
