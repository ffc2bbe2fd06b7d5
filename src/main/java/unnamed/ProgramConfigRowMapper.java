/*
 * Copies one result row into a ProgramConfig, taking columns 1 to 5 as config name, extension,
 * directory name, file name and nicon; the data-column setters leave changedFlags untouched.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ProgramConfigRowMapper
	implements RecordLoader {

	public final void loadRow(Modifiable modifiableBean, ResultSet results, boolean lockRow)
		throws DAException, SQLException {

		ProgramConfig bean = (ProgramConfig) modifiableBean;

		bean.setConfigName(results.getString(1));
		if (results.wasNull()) {
			bean.setConfigName((String) null);
		}

		bean.setExtension(results.getString(2));
		if (results.wasNull()) {
			bean.setExtension(null);
		}

		bean.setDirectoryName(results.getString(3));
		if (results.wasNull()) {
			bean.setDirectoryName((String) null);
		}

		bean.setFileName(results.getString(4));
		if (results.wasNull()) {
			bean.setFileName(null);
		}

		// An SQL NULL nicon loads as 0.
		bean.setNicon(results.getShort(5));

	}

}
