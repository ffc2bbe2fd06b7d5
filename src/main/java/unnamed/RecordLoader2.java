/*
 * Copies one result-set row into a Task5 record by column position: columns 1 to 7 feed
 * setPrimkey, setEtat, setDebut, setFin, setIntitule, setDescription and setResultat in that
 * order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class RecordLoader2
	implements RecordLoader
{
	public RecordLoader2()
	{
	}

	public final void loadRow(Modifiable record2, ResultSet resultset, boolean flag)
		throws DAException, SQLException
	{
		Task5 task5;
		(task5 = (Task5) record2).setPrimkey(resultset.getString(1));
		// wasNull reports on the column read just before, so each check has to follow its own get
		// call.
		if (resultset.wasNull())
			task5.setPrimkey((String) null);
		task5.setEtat(resultset.getString(2));
		if (resultset.wasNull())
			task5.setEtat((String) null);
		task5.setDebut(resultset.getDate(3));
		if (resultset.wasNull())
			task5.setDebut((Date) null);
		task5.setFin(resultset.getDate(4));
		if (resultset.wasNull())
			task5.setFin((Date) null);
		task5.setIntitule(resultset.getString(5));
		if (resultset.wasNull())
			task5.setIntitule((String) null);
		task5.setDescription(resultset.getString(6));
		if (resultset.wasNull())
			task5.setDescription((String) null);
		task5.setResultat(resultset.getString(7));
		if (resultset.wasNull())
			task5.setResultat(null);
	}
}
