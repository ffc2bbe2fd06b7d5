/*
 * Copies one result-set row into a HierarchyRow, reading columns 1 to 25 by position and passing
 * each value to a setter. After every read, the wasNull result decides whether the setter is
 * called again with null, so SQL NULL is stored as null rather than as a driver default. The
 * select list must produce the columns in the order given in the block comment. Columns 17 to 23
 * must be convertible to dates and times, because that is how the code reads them.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ItemRowMapper
    implements RecordLoader
{
    public final void loadRow(Modifiable object3, ResultSet rs, boolean cursorFlag) throws DAException, SQLException
    {
        // The target must be a HierarchyRow; otherwise the cast throws ClassCastException before
        // any column is read.
        HierarchyRow row = (HierarchyRow)object3;
        /* 
            Column  1    = primKey
            Column  2    = accessKey
            Column  3    = urlName
            Column  4    = schemaPrefix
            Column  5    = aliasFirstname
            Column  6    = aliasName
            Column  7    = remark
            Column  8    = Source
            Column  9    = tag1
            Column  10   = tag2
            Column  11   = Elem37
            Column  12   = Elem36
            Column  13   = Elem35
            Column  14   = Elem34
            Column  15   = Elem33
            Column  16   = tag
            Column  17   = creationDate
            Column  18   = lastDate
            Column  19   = lastCheck
            Column  20   = lastTimeCheck
            Column  21   = lastMessageDate
            Column  22   = lastMessageTime
            Column  23   = creationTime
            Column  24   = lastRecordType
            Column  25   = countRecordType
        */

        row.setPrimKey(rs.getString(1));
        // wasNull describes only the most recent get call, so each check must come directly after
        // its own column read and before the next read.
        if (rs.wasNull()) {
            row.setPrimKey(null); 
        }
        row.setAccessKey(rs.getString(2));
        if (rs.wasNull()) {
            row.setAccessKey(null); 
        }
        // getInt returns 0 for SQL NULL, so without the following check a NULL in column 3 would
        // be stored as Integer 0 instead of null.
        row.setUrlName(new Integer(rs.getInt(3)));
        if (rs.wasNull()) {
            row.setUrlName(null); 
        }
        row.setSchemaPrefix(rs.getString(4));
        if (rs.wasNull()) {
            row.setSchemaPrefix(null); 
        }
        row.setAliasFirstname(rs.getString(5));
        if (rs.wasNull()) {
            row.setAliasFirstname(null); 
        }
        row.setAliasName(rs.getString(6));
        if (rs.wasNull()) {
            row.setAliasName(null); 
        }
        // Column 7, listed as remark in the block comment, is stored through setName.
        row.setName(rs.getString(7));
        if (rs.wasNull()) {
            row.setName(null); 
        }
        row.setSource(rs.getString(8));
        if (rs.wasNull()) {
            row.setSource(null); 
        }
        row.setTag1(rs.getString(9));
        if (rs.wasNull()) {
            row.setTag1(null); 
        }
        row.setTag2(rs.getString(10));
        if (rs.wasNull()) {
            row.setTag2(null); 
        }
        row.setElem37(rs.getString(11));
        if (rs.wasNull()) {
            row.setElem37(null); 
        }
        row.setElem36(rs.getString(12));
        if (rs.wasNull()) {
            row.setElem36(null); 
        }
        row.setElem35(rs.getString(13));
        if (rs.wasNull()) {
            row.setElem35(null); 
        }
        row.setElem34(rs.getString(14));
        if (rs.wasNull()) {
            row.setElem34(null); 
        }
        row.setElem33(rs.getString(15));
        if (rs.wasNull()) {
            row.setElem33(null); 
        }
        row.setTag(rs.getString(16));
        if (rs.wasNull()) {
            row.setTag(null); 
        }
        // Columns 17, 18, 19 and 21 are read as java.sql.Date, and columns 20, 22 and 23 as
        // java.sql.Time, so the query must return types the driver can convert to these.
        row.setCreationDate(rs.getDate(17));
        if (rs.wasNull()) {
            row.setCreationDate(null); 
        }
        row.setLastDate(rs.getDate(18));
        if (rs.wasNull()) {
            row.setLastDate(null); 
        }
        row.setLastCheck(rs.getDate(19));
        if (rs.wasNull()) {
            row.setLastCheck(null); 
        }
        row.setLastTimeCheck(rs.getTime(20));
        if (rs.wasNull()) {
            row.setLastTimeCheck(null); 
        }
        row.setLastMessageDate(rs.getDate(21));
        if (rs.wasNull()) {
            row.setLastMessageDate(null); 
        }
        row.setLastMessageTime(rs.getTime(22));
        if (rs.wasNull()) {
            row.setLastMessageTime(null); 
        }
        row.setCreationTime(rs.getTime(23));
        if (rs.wasNull()) {
            row.setCreationTime(null); 
        }
        // Columns 24 and 25 are read as strings, so their values reach the row without any numeric
        // conversion.
        row.setLastRecordType(rs.getString(24));
        if (rs.wasNull()) {
            row.setLastRecordType(null); 
        }
        row.setCountRecordType(rs.getString(25));
        if (rs.wasNull()) {
            row.setCountRecordType(null); 
        }

    }
        
}
