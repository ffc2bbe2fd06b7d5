/*
 * Copies the current ResultSet row into a LicenseKey2 record, reading columns 1 to 8 as strings in
 * a fixed order: prim key, origin key, type, release, version, name, first name and global key.
 * Each column is set and then set to null again when wasNull reports SQL NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class BrResultMapper implements RecordLoader
{
	/**
	 * The caller must already have moved results onto a row. A record that is not a LicenseKey2
	 * fails the cast, and allColumns is not read.
	 */
	public final void loadRow(Modifiable record, ResultSet results, boolean allColumns) 
		throws DAException, SQLException
	{
		LicenseKey2 currentRecord = (LicenseKey2) record; 
		currentRecord.setPrimKey(results.getString(1));
		if (results.wasNull())
			currentRecord.setPrimKey(null);
		currentRecord.setOriginKey(results.getString(2));
		if(results.wasNull())
			currentRecord.setOriginKey(null);
		currentRecord.setType(results.getString(3));
		if(results.wasNull())
			currentRecord.setType(null);
		currentRecord.setRelease(results.getString(4));
		if(results.wasNull())
			currentRecord.setRelease(null);
		
		currentRecord.setVersion(results.getString(5));
		if(results.wasNull())
			currentRecord.setVersion(null);
		currentRecord.setName(results.getString(6));
		if(results.wasNull())
			currentRecord.setName(null);
		currentRecord.setFirstName(results.getString(7));
		if(results.wasNull())
			currentRecord.setFirstName(null);
		currentRecord.setGlobalKey(results.getString(8));
		if(results.wasNull())
			currentRecord.setGlobalKey(null);
	}
}
