/*
 * Copies the current result-set row, by column position, into the setters of a HierarchyRow2,
 * turning SQL NULL into a Java null for every column. The layout is fixed: columns 1-2 are
 * strings, 3 an integer, 4-16 strings, 17-23 timestamps and 24-25 strings, so the query that feeds
 * this loader must select exactly that order. The caller must already have moved the result set
 * onto a row.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Fills a HierarchyRow2 from the current row of a result set.
 */
public final class RowLoader implements RecordLoader
 {
   
  /**
   * Constructs an instance of this loader.
   */
	 public RowLoader()
   {
   }
	 
	/**
 * Fills out the given object from the current row in the given result set;
 * a column that is SQL NULL sets the property to null.
 * @param primary Object to be filled in from information out of a row in result set
 */
	public final void loadRow(Modifiable primary, ResultSet primkey, boolean hasNoNulls) throws DAException, SQLException 
		{
		  // Any Modifiable that is not a HierarchyRow2 fails here with a ClassCastException.
		  final HierarchyRow2 one = (HierarchyRow2)primary;
			
			 one.setField1(primkey.getString(1));
			// wasNull reports on the column read last, so each check must follow its own getter
			// directly; reordering the pairs would test the wrong column.
			if (primkey.wasNull())
				one.setField1((String) null);
			 one.setField2(primkey.getString(2));
			if (primkey.wasNull())
				one.setField2((String) null);
			 // getInt returns 0 for NULL, so a NULL column 3 first sets Integer 0, then wasNull is
			 // true and the field is reset to null, keeping 0 and NULL apart.
			 one.setField3(new Integer(primkey.getInt(3)));
			if (primkey.wasNull())
				one.setField3((Integer) null);
			 one.setField4(primkey.getString(4));
			if (primkey.wasNull())
				one.setField4((String) null);
			 one.setField5(primkey.getString(5));
			if (primkey.wasNull())
				one.setField5((String) null);
			 one.setField6(primkey.getString(6));
			if (primkey.wasNull())
				one.setField6((String) null);
			 one.setField7(primkey.getString(7));
			if (primkey.wasNull())
				one.setField7((String) null);
			 one.setField8(primkey.getString(8));
			if (primkey.wasNull())
				one.setField8((String) null);
			 one.setField9(primkey.getString(9));
			if (primkey.wasNull())
				one.setField9((String) null);
			 one.setField10(primkey.getString(10));
			if (primkey.wasNull())
				one.setField10((String) null);
			 one.setField11(primkey.getString(11));
			if (primkey.wasNull())
				one.setField11((String) null);
			 one.setField12(primkey.getString(12));
			if (primkey.wasNull())
				one.setField12((String) null);
			 one.setField13(primkey.getString(13));
			if (primkey.wasNull())
				one.setField13((String) null);
			 one.setField14(primkey.getString(14));
			if (primkey.wasNull())
				one.setField14((String) null);
			 one.setField15(primkey.getString(15));
			if (primkey.wasNull())
				one.setField15((String) null);
			 one.setField16(primkey.getString(16));
			if (primkey.wasNull())
				one.setField16((String) null);
			 // Columns 17 to 23 are read as Timestamp with the same null handling.
			 one.setField17(primkey.getTimestamp(17));
			if (primkey.wasNull())
				one.setField17((Timestamp) null);
			 one.setField18(primkey.getTimestamp(18));
			if (primkey.wasNull())
				one.setField18((Timestamp) null);
			 one.setField19(primkey.getTimestamp(19));
			if (primkey.wasNull())
				one.setField19((Timestamp) null);
			 one.setField20(primkey.getTimestamp(20));
			if (primkey.wasNull())
				one.setField20((Timestamp) null);
			 one.setField21(primkey.getTimestamp(21));
			if (primkey.wasNull())
				one.setField21((Timestamp) null);
			 one.setField22(primkey.getTimestamp(22));
			if (primkey.wasNull())
				one.setField22((Timestamp) null);
			 one.setField23(primkey.getTimestamp(23));
			if (primkey.wasNull())
				one.setField23((Timestamp) null);
			 // The last two columns are strings again, read after the timestamps.
			 one.setField24(primkey.getString(24));
			if (primkey.wasNull())
				one.setField24((String) null);
			 one.setField25(primkey.getString(25));
			if (primkey.wasNull())
				one.setField25((String) null);
	  }
	}
