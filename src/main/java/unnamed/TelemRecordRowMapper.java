/*
 * Fills a TelemRecord4 from the current result-set row by reading fourteen columns by position,
 * mostly strings plus a short in column 3 and an int in column 10, so the query's select list must
 * match this order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

//  Maps a result set row onto a TelemRecord4, keeping SQL nulls as null
public final class TelemRecordRowMapper
        implements RecordLoader
{
    public TelemRecordRowMapper()
    {
    }

    public final void loadRow(Modifiable row, ResultSet resultset, boolean r)
        throws DAException, SQLException
    {
        TelemRecord4 telemRecord;
        // Throws ClassCastException unless row is a TelemRecord4; the boolean argument is not
        // read.
        telemRecord = (TelemRecord4)row;
        telemRecord.setPrimkey(resultset.getString(1));
        // Each wasNull test refers to the column just read, so a read and its test must not be
        // separated.
        if(resultset.wasNull())
            telemRecord.setPrimkey(null);
        telemRecord.setType(resultset.getString(2));
        if(resultset.wasNull())
            telemRecord.setType(null);
        // No wasNull check follows: per JDBC, getShort returns 0 for SQL NULL, so a null column
        // arrives as 0.
        telemRecord.setNicon(resultset.getShort(3));
        telemRecord.setName(resultset.getString(4));
        if(resultset.wasNull())
            telemRecord.setName(null);
        telemRecord.setDirname(resultset.getString(5));
        if(resultset.wasNull())
            telemRecord.setDirname((String)null);
        telemRecord.setTypelem(resultset.getString(6));
        if(resultset.wasNull())
            telemRecord.setTypelem(null);
		telemRecord.setRef1(resultset.getString(7));
		if(resultset.wasNull()) 
				telemRecord.setRef1(null);
		telemRecord.setRef2(resultset.getString(8));
		if(resultset.wasNull()) 
				telemRecord.setRef2(null);
		telemRecord.setRef3(resultset.getString(9));
		if(resultset.wasNull()) 
				telemRecord.setRef3(null);
        // Same for this int column: an SQL NULL is stored as 0.
        telemRecord.setNbcont(resultset.getInt(10));
        telemRecord.setPostit(resultset.getString(11));
        if(resultset.wasNull())
            telemRecord.setPostit(null);
        telemRecord.setObjet(resultset.getString(12));
        if(resultset.wasNull())
            telemRecord.setObjet(null);
        telemRecord.setModest(resultset.getString(13));
        if(resultset.wasNull())
            telemRecord.setModest(null);
        telemRecord.setCod(resultset.getString(14));
        if(resultset.wasNull())
            telemRecord.setCod((String)null);
    }
}
