/*
 * Copies the current row of a result set into a QueryRecord2, reading eight columns by position in
 * a fixed order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class QueryRecordRowMapper
    implements RecordLoader
{
    public final void loadRow(Modifiable inModifiable, ResultSet inResultSet, boolean param)
        throws DAException, SQLException
    {
        // The record must be a QueryRecord2, or this cast throws ClassCastException. The result
        // set must already be positioned on a row.
        QueryRecord2 queryrecord = (QueryRecord2)inModifiable;
        
        // Column 1 goes to revision, 2 to name, 3 to queryName and 4 to display, and columns 5 to
        // 8 go to the four query strings. Each wasNull check stores null explicitly for SQL NULL.
        queryrecord.setRevision(inResultSet.getString(1));
        if(inResultSet.wasNull())
            queryrecord.setRevision(null);
        queryrecord.setName(inResultSet.getString(2));
        if(inResultSet.wasNull())
            queryrecord.setName(null);
        queryrecord.setQueryName(inResultSet.getString(3));
        if(inResultSet.wasNull())
            queryrecord.setQueryName((String)null);
        queryrecord.setDisplay(inResultSet.getString(4));
        if(inResultSet.wasNull())
            queryrecord.setDisplay((String)null);
        queryrecord.setQueryString1(inResultSet.getString(5));
        if(inResultSet.wasNull())
            queryrecord.setQueryString1(null);
        queryrecord.setQueryString2(inResultSet.getString(6));
        if(inResultSet.wasNull())
            queryrecord.setQueryString2(null);
        queryrecord.setQueryString3(inResultSet.getString(7));
        if(inResultSet.wasNull())
            queryrecord.setQueryString3(null);
        queryrecord.setQueryString4(inResultSet.getString(8));
        if(inResultSet.wasNull())
            queryrecord.setQueryString4(null);
    }
}
