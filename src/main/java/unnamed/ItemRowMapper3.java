/*
 * Fills an Author5 from the current result row, by column position. Columns 1 to 6 and 8 are read
 * as strings and column 7 as a java.sql.Date. Each value goes to its setter and is set again to
 * null when wasNull() reports SQL NULL. The frozen flag is never read.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Copies the columns of a result row into an Author5 object.
 */
public final class ItemRowMapper3 implements RecordLoader
{
public final void loadRow(Modifiable record, ResultSet resultSet, boolean frozen) throws DAException, SQLException
{
	Author5 object = (Author5) record;
	String str;
	Date d;
	
	str = resultSet.getString(1);
	object.setDataElemKey(str);
	if ( resultSet.wasNull() )
		object.setDataElemKey(null);
		
	str = resultSet.getString(2);
	object.setDataName(str);
	if ( resultSet.wasNull() )
		object.setDataName(null);
		
	str = resultSet.getString(3);
	object.setDataFirstName(str);
	if ( resultSet.wasNull() )
		object.setDataFirstName(null);
		
	str = resultSet.getString(4);
	object.setDataTyp(str);
	if ( resultSet.wasNull() )
		object.setDataTyp(null);
		
	str = resultSet.getString(5);
	object.setTitre(str);
	if ( resultSet.wasNull() )
		object.setTitre(null);
		
	str = resultSet.getString(6);
	object.setEmail(str);
	if ( resultSet.wasNull() )
		object.setEmail(null);
		
	// getDate returns a java.sql.Date, so column 7 gives only a date value.
	d = resultSet.getDate(7);
	object.setMailDate(d);
	if (resultSet.wasNull())
		object.setMailDate(null);
		
	str = resultSet.getString(8);
	object.setMailKey(str);
	if ( resultSet.wasNull() )
		object.setMailKey(null);
}
}
