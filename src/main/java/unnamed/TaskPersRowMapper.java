package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/*
 * Copies one TASKPERS row (NAME, FIRSTNAME, TYP, TASKKEY, ETAT, the select order of
 * TaskPersCursor5) into a TaskPerson2. TaskPerson2.setFirstname stores the key's name and
 * setName its first name, setTitle the task key and setState the state.
 */
public final class TaskPersRowMapper implements RecordLoader {

	public final void loadRow(Modifiable record_arg,
			ResultSet cursor_arg, boolean includePrimaryKey_arg)
			throws DAException, SQLException {
		// Throws ClassCastException unless record_arg is a TaskPerson2.
		TaskPerson2 buffer = (TaskPerson2) record_arg;

		buffer.setFirstname(cursor_arg.getString(1));
		if (cursor_arg.wasNull())
			buffer.setFirstname((String) null);

		buffer.setName(cursor_arg.getString(2));
		if (cursor_arg.wasNull())
			buffer.setName((String) null);

		buffer.setType(cursor_arg.getString(3));
		if (cursor_arg.wasNull())
			buffer.setType((String) null);

		buffer.setTitle(cursor_arg.getString(4));
		if (cursor_arg.wasNull())
			buffer.setTitle((String) null);

		buffer.setState(cursor_arg.getString(5));
		if (cursor_arg.wasNull())
			buffer.setState((String) null);
	}

}
