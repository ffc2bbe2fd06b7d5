/*
 * Loads one result-set row into a TelemRecord2 by position, 14 columns in fixed order. Most are
 * strings that are reset to null when wasNull() reports SQL NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ProfileRowMapper
	implements RecordLoader
{
	public final void loadRow(Modifiable record, ResultSet resultset, boolean flag)
		throws DAException, SQLException
	{
		TelemRecord2 telemRecord = (TelemRecord2)record;
		telemRecord.setPrimkey(resultset.getString(1));
		if(resultset.wasNull()) telemRecord.setPrimkey(null);
		telemRecord.setType(resultset.getString(2));
		if(resultset.wasNull()) telemRecord.setType(null);
		// The short at column 3 and the int at column 10 have no wasNull check, so a SQL NULL
		// there is stored as 0 and cannot be told apart from a real zero.
		telemRecord.setNicon(resultset.getShort(3));
		telemRecord.setName(resultset.getString(4));
		if(resultset.wasNull()) telemRecord.setName(null);
		telemRecord.setDirname(resultset.getString(5));
		if(resultset.wasNull()) telemRecord.setDirname((String)null);
		telemRecord.setTypelem(resultset.getString(6));
		if(resultset.wasNull()) telemRecord.setTypelem(null);
		telemRecord.setRef1(resultset.getString(7));
		if(resultset.wasNull()) telemRecord.setRef1(null);
		telemRecord.setRef2(resultset.getString(8));
		if(resultset.wasNull()) telemRecord.setRef2(null);
		telemRecord.setRef3(resultset.getString(9));
		if(resultset.wasNull()) telemRecord.setRef3(null);
		telemRecord.setNbcont(resultset.getInt(10));
		telemRecord.setPostit(resultset.getString(11));
		if(resultset.wasNull()) telemRecord.setPostit(null);
		telemRecord.setObjet(resultset.getString(12));
		if(resultset.wasNull()) telemRecord.setObjet(null);
		telemRecord.setModest(resultset.getString(13));
		if(resultset.wasNull()) telemRecord.setModest(null);
		// Column 14 is the last one read; positions must match the select that produced the row.
		telemRecord.setCod(resultset.getString(14));
		if(resultset.wasNull()) telemRecord.setCod((String)null);
	}
}
