package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Copies the columns of a result row into an Author6 object, in the order of
 * AuthorCursor6.selectSql(): elemkey, name, firstname, typ, titre, e_mail, maildate, mailkey.
 */
public final class ResultSetWrapper implements RecordLoader
{
public final void loadRow(Modifiable record, ResultSet resultSet, boolean frozen) throws DAException, SQLException
{
	Author6 object = (Author6) record;
	object.setElemKey(resultSet.getString(1));
	if (resultSet.wasNull())
		object.setElemKey(null);
	object.setLabel(resultSet.getString(2));
	if (resultSet.wasNull())
		object.setLabel(null);
	object.setName(resultSet.getString(3));
	if (resultSet.wasNull())
		object.setName(null);
	object.setNote(resultSet.getString(4));
	if (resultSet.wasNull())
		object.setNote(null);
	object.setTitle(resultSet.getString(5));
	if (resultSet.wasNull())
		object.setTitle(null);
	object.setEmail(resultSet.getString(6));
	if (resultSet.wasNull())
		object.setEmail(null);
	object.setMailDate(resultSet.getTimestamp(7));
	if (resultSet.wasNull())
		object.setMailDate(null);
	object.setMailKey(resultSet.getString(8));
	if (resultSet.wasNull())
		object.setMailKey(null);
}
}
