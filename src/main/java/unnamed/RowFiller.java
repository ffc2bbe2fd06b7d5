/*
 * Copies one result set row into a DetailData bean by column position 1 to 25, storing null
 * wherever JDBC reports SQL NULL. Column 3 is read as an int, columns 17 to 19 and 21 as dates,
 * columns 20, 22 and 23 as times, and all others as strings.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Row mapper that translates a result set row into a details bean.
 *
 */
public final class RowFiller implements RecordLoader 
{
	/**
	 * mise à jour du Record d'après le contenu du ResultSet
	 * @param record Record MAJ
	 * @param result Données DB
	 * @throws DAException
	 * @throws SQLException
	 */
	public final void loadRow(Modifiable record, ResultSet result, boolean objectsAreValid)
	throws DAException, SQLException 
	{

		// The cast throws ClassCastException if record is not a DetailData, and the query's column
		// order must match positions 1 to 25.
		DetailData data = (DetailData) record;

		data.setColumn1(result.getString(1));
		// wasNull reports only on the most recently read column, so each check must directly
		// follow its own getter.
		if (result.wasNull())
			data.setColumn1(null);

		data.setColumn2(result.getString(2));
		if (result.wasNull())
			data.setColumn2(null);

		// getInt returns 0 for SQL NULL, so without the wasNull check a stored 0 could not be told
		// apart from a missing value: a NULL first sets Integer 0, then null.
		data.setColumn3(new Integer(result.getInt(3)));
		if (result.wasNull())
			data.setColumn3(null);

		data.setColumn4(result.getString(4));
		if (result.wasNull())
			data.setColumn4(null);

		data.setColumn5(result.getString(5));
		if (result.wasNull())
			data.setColumn5(null);

		data.setColumn6(result.getString(6));
		if (result.wasNull())
			data.setColumn6(null);

		data.setColumn7(result.getString(7));
		if (result.wasNull())
			data.setColumn7(null);

		data.setColumn8(result.getString(8));
		if (result.wasNull())
			data.setColumn8(null);

		data.setColumn9(result.getString(9));
		if (result.wasNull())
			data.setColumn9(null);

		data.setColumn10(result.getString(10));
		if (result.wasNull())
			data.setColumn10(null);

		data.setColumn11(result.getString(11));
		if (result.wasNull())
			data.setColumn11(null);

		data.setColumn12(result.getString(12));
		if (result.wasNull())
			data.setColumn12(null);

		data.setColumn13(result.getString(13));
		if (result.wasNull())
			data.setColumn13(null);

		data.setColumn14(result.getString(14));
		if (result.wasNull())
			data.setColumn14(null);

		data.setColumn15(result.getString(15));
		if (result.wasNull())
			data.setColumn15(null);

		data.setColumn16(result.getString(16));
		if (result.wasNull())
			data.setColumn16(null);

		// The cast fixes null's type as java.sql.Date, so the setter taking that type is chosen.
		data.setColumn17(result.getDate(17));
		if (result.wasNull())
			data.setColumn17( (java.sql.Date) null);

		data.setColumn18(result.getDate(18));
		if (result.wasNull())
			data.setColumn18( (java.sql.Date) null);

		data.setColumn19(result.getDate(19));
		if (result.wasNull())
			data.setColumn19( (java.sql.Date) null);

		// Column 20 is read as a time of day, unlike the date columns around it.
		data.setColumn20(result.getTime(20));
		if (result.wasNull())
			data.setColumn20( (java.sql.Time) null);

		data.setColumn21(result.getDate(21));
		if (result.wasNull())
			data.setColumn21( (java.sql.Date) null);

		data.setColumn22(result.getTime(22));
		if (result.wasNull())
			data.setColumn22( (java.sql.Time) null);

		data.setColumn23(result.getTime(23));
		if (result.wasNull())
			data.setColumn23( (java.sql.Time) null);

		data.setColumn24(result.getString(24));
		if (result.wasNull())
			data.setColumn24(null);

		data.setColumn25(result.getString(25));
		if (result.wasNull())
			data.setColumn25(null);
	};
}
