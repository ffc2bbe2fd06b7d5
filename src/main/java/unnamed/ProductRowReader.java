/*
 * Copies one result-set row into a ProductRecord by position, reading columns 1 through 33 into
 * setColumn1 through setColumn33. The query's select list must list its columns in exactly this
 * order and with compatible types, and a missing column makes the read throw SQLException. After
 * each string read, wasNull checks that same column, and the setter is called again with null when
 * the value was SQL NULL. The indexedAccess argument has no effect on how the columns are read.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ProductRowReader  implements RecordLoader {

	public final void loadRow(Modifiable record, ResultSet resultSet, boolean indexedAccess)
						throws DAException, SQLException {
		// Throws ClassCastException when given any other Modifiable type.
		ProductRecord localRecord = (ProductRecord)record;
		// wasNull reports only on the last value read, so each check must stay directly after its
		// own get and before the next one.
		localRecord.setColumn1(resultSet.getString(1));
		if (resultSet.wasNull())
			localRecord.setColumn1(null);
		localRecord.setColumn2(resultSet.getString(2));
		if (resultSet.wasNull())
			localRecord.setColumn2(null);
		localRecord.setColumn3(resultSet.getString(3));
		if (resultSet.wasNull())
			localRecord.setColumn3(null);
		localRecord.setColumn4(resultSet.getString(4));
		if (resultSet.wasNull())
			localRecord.setColumn4(null);
		localRecord.setColumn5(resultSet.getString(5));
		if (resultSet.wasNull())
			localRecord.setColumn5(null);
		localRecord.setColumn6(resultSet.getString(6));
		// The (String) cast fixes the static type of the null for overload choice; the stored
		// value is still null.
		if (resultSet.wasNull())
			localRecord.setColumn6((String)null);
		localRecord.setColumn7(resultSet.getString(7));
		if (resultSet.wasNull())
			localRecord.setColumn7(null);
		localRecord.setColumn8(resultSet.getString(8));
		if (resultSet.wasNull())
			localRecord.setColumn8(null);
		localRecord.setColumn9(resultSet.getString(9));
		if (resultSet.wasNull())
			localRecord.setColumn9(null);
		localRecord.setColumn10(resultSet.getString(10));
		if (resultSet.wasNull())
			localRecord.setColumn10(null);
		localRecord.setColumn11(resultSet.getString(11));
		if (resultSet.wasNull())
			localRecord.setColumn11(null);
		localRecord.setColumn12(resultSet.getString(12));
		if (resultSet.wasNull())
			localRecord.setColumn12(null);
		localRecord.setColumn13(resultSet.getString(13));
		if (resultSet.wasNull())
			localRecord.setColumn13(null);
		localRecord.setColumn14(resultSet.getString(14));
		if (resultSet.wasNull())
			localRecord.setColumn14(null);
		localRecord.setColumn15(resultSet.getString(15));
		if (resultSet.wasNull())
			localRecord.setColumn15(null);
		localRecord.setColumn16(resultSet.getString(16));
		if (resultSet.wasNull())
			localRecord.setColumn16(null);
		localRecord.setColumn17(resultSet.getString(17));
		if (resultSet.wasNull())
			localRecord.setColumn17(null);
		localRecord.setColumn18(resultSet.getString(18));
		if (resultSet.wasNull())
			localRecord.setColumn18(null);
		// Column 19 is read as an int, and a SQL NULL there gives 0 with no null check, so a
		// stored 0 and a missing value both end up as 0 in the record.
		localRecord.setColumn19(resultSet.getInt(19));
		// The string-and-null pattern resumes here and runs to column 33; a new column would be
		// read at 34 and would also need to appear in the query's select list.
		localRecord.setColumn20(resultSet.getString(20));
		if (resultSet.wasNull())
			localRecord.setColumn20((String)null);
		localRecord.setColumn21(resultSet.getString(21));
		if (resultSet.wasNull())
			localRecord.setColumn21(null);
		localRecord.setColumn22(resultSet.getString(22));
		if (resultSet.wasNull())
			localRecord.setColumn22(null);
		localRecord.setColumn23(resultSet.getString(23));
		if (resultSet.wasNull())
			localRecord.setColumn23(null);
		localRecord.setColumn24(resultSet.getString(24));
		if (resultSet.wasNull())
			localRecord.setColumn24(null);
		localRecord.setColumn25(resultSet.getString(25));
		if (resultSet.wasNull())
			localRecord.setColumn25(null);
		localRecord.setColumn26(resultSet.getString(26));
		if (resultSet.wasNull())
			localRecord.setColumn26(null);
		localRecord.setColumn27(resultSet.getString(27));
		if (resultSet.wasNull())
			localRecord.setColumn27(null);
		localRecord.setColumn28(resultSet.getString(28));
		if (resultSet.wasNull())
			localRecord.setColumn28(null);
		localRecord.setColumn29(resultSet.getString(29));
		if (resultSet.wasNull())
			localRecord.setColumn29(null);
		localRecord.setColumn30(resultSet.getString(30));
		if (resultSet.wasNull())
			localRecord.setColumn30(null);
		localRecord.setColumn31(resultSet.getString(31));
		if (resultSet.wasNull())
			localRecord.setColumn31(null);
		localRecord.setColumn32(resultSet.getString(32));
		if (resultSet.wasNull())
			localRecord.setColumn32(null);
		localRecord.setColumn33(resultSet.getString(33));
		// Columns after 33, if the query selects any, are not read.
		if (resultSet.wasNull())
			localRecord.setColumn33(null);
	}
}
