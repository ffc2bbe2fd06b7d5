/*
 * Fills a data object from the current row of a JDBC result set, reading by position in index
 * order. Column N of the row goes into setColumnN of a ClassTableBinder, so the query behind the
 * result set must list its columns in exactly that order. Each string read is followed at once by
 * a wasNull check, and column 19 alone is read as an int.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <pre>
 *
 * Copies the 33 columns of the current result row into the data object;
 * SQL NULL values are stored as null.
 * </pre>
 */
public final class TaskPersRowReader 
	implements RecordLoader
{
/** 
 * @param dataObject the data object to fill
 * @param currentRow the row to read
 */
public final void loadRow(Modifiable dataObject
			, ResultSet currentRow
			, boolean includeIncomp)
	throws DAException, SQLException
{
	// The cast fails with ClassCastException when the object passed in is not a ClassTableBinder.
	ClassTableBinder dataObject_C = (ClassTableBinder)dataObject;
    // wasNull refers to the last getter called, so each check must come directly after its own
    // getString. Reading another column first would test the wrong value.
    dataObject_C.setColumn1(currentRow.getString(1));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn1(null);
    }
    dataObject_C.setColumn2(currentRow.getString(2));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn2(null);
    }
    dataObject_C.setColumn3(currentRow.getString(3));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn3(null);
    }
    dataObject_C.setColumn4(currentRow.getString(4));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn4(null);
    }
    dataObject_C.setColumn5(currentRow.getString(5));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn5(null);
    }
    dataObject_C.setColumn6(currentRow.getString(6));
    if(currentRow.wasNull()) {
    	// The cast gives the null the static type String, so the call resolves to the String-typed
    	// setter.
    	dataObject_C.setColumn6((String)null);
    }
    dataObject_C.setColumn7(currentRow.getString(7));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn7(null);
    }
    dataObject_C.setColumn8(currentRow.getString(8));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn8(null);
    }
    dataObject_C.setColumn9(currentRow.getString(9));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn9(null);
    }
    dataObject_C.setColumn10(currentRow.getString(10));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn10(null);
    }
    dataObject_C.setColumn11(currentRow.getString(11));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn11(null);
    }
    dataObject_C.setColumn12(currentRow.getString(12));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn12(null);
    }
    // Suppose column 13 is NULL: getString gives null, wasNull is true, and setColumn13(null)
    // stores null. An empty string that is not NULL is kept as it is, since wasNull is false.
    dataObject_C.setColumn13(currentRow.getString(13));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn13(null);
    }
    dataObject_C.setColumn14(currentRow.getString(14));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn14(null);
    }
    dataObject_C.setColumn15(currentRow.getString(15));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn15(null);
    }
    dataObject_C.setColumn16(currentRow.getString(16));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn16(null);
    }
    dataObject_C.setColumn17(currentRow.getString(17));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn17(null);
    }
    dataObject_C.setColumn18(currentRow.getString(18));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn18(null);
    }
    // numeric column, no null check
    dataObject_C.setColumn19(currentRow.getInt(19));
    // Column 19 above comes from getInt, which gives 0 for SQL NULL, so a NULL there and a stored
    // 0 load the same value.
    dataObject_C.setColumn20(currentRow.getString(20));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn20((String)null);
    }
    dataObject_C.setColumn21(currentRow.getString(21));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn21(null);
    }
    dataObject_C.setColumn22(currentRow.getString(22));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn22(null);
    }
    dataObject_C.setColumn23(currentRow.getString(23));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn23(null);
    }
    dataObject_C.setColumn24(currentRow.getString(24));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn24(null);
    }
    dataObject_C.setColumn25(currentRow.getString(25));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn25(null);
    }
    dataObject_C.setColumn26(currentRow.getString(26));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn26(null);
    }
    dataObject_C.setColumn27(currentRow.getString(27));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn27(null);
    }
    dataObject_C.setColumn28(currentRow.getString(28));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn28(null);
    }
    dataObject_C.setColumn29(currentRow.getString(29));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn29(null);
    }
    dataObject_C.setColumn30(currentRow.getString(30));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn30(null);
    }
    dataObject_C.setColumn31(currentRow.getString(31));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn31(null);
    }
    dataObject_C.setColumn32(currentRow.getString(32));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn32(null);
    }
    // Column 33 is the last one read. A result set with fewer columns throws SQLException at the
    // first missing index, and the setters that ran before it have already changed the object.
    dataObject_C.setColumn33(currentRow.getString(33));
    if(currentRow.wasNull()) {
    	dataObject_C.setColumn33(null);
    }


}
}
