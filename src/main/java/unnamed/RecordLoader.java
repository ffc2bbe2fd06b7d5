/*
 * Fills one Modifiable object from the current row of a JDBC ResultSet.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public abstract interface RecordLoader
{

	public abstract void loadRow(Modifiable modifiable, ResultSet resultset, boolean flag)
	    throws DAException, SQLException;
}
