/*
 * Maps one result-set row onto a LicenseKey3 by position: eight string columns, primkey through
 * globalkey, each set to null when wasNull() reports SQL NULL after the read.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class SettingsRowMapper
	implements RecordLoader
{
	public final void loadRow(Modifiable record, ResultSet resultset, boolean flag)
		throws DAException, SQLException
	{
		// The cast throws ClassCastException for any record that is not a LicenseKey3, and the
		// column order must match the query that produced resultset.
		LicenseKey3 licenseKey3 = (LicenseKey3)record;
		licenseKey3.setPrimKey(resultset.getString(1));
		if(resultset.wasNull()) licenseKey3.setPrimKey(null);
		licenseKey3.setOriginKey(resultset.getString(2));
		if(resultset.wasNull()) licenseKey3.setOriginKey(null);
		licenseKey3.setType(resultset.getString(3));
		if(resultset.wasNull()) licenseKey3.setType(null);
		licenseKey3.setRelease(resultset.getString(4));
		if(resultset.wasNull()) licenseKey3.setRelease(null);
		licenseKey3.setVersion(resultset.getString(5));
		if(resultset.wasNull()) licenseKey3.setVersion(null);
		licenseKey3.setName(resultset.getString(6));
		if(resultset.wasNull()) licenseKey3.setName(null);
		licenseKey3.setFirstName(resultset.getString(7));
		if(resultset.wasNull()) licenseKey3.setFirstName((String)null);
		licenseKey3.setGlobalKey(resultset.getString(8));
		if(resultset.wasNull()) licenseKey3.setGlobalKey((String)null);
	}
}
