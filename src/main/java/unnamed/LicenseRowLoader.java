/*
 * Copies one result row into a TaskPers2 by position: columns 1 to 5 become first name, name,
 * type, optional code and state. After each read, wasNull resets the field to null, so the query
 * feeding it must select those columns in that order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class LicenseRowLoader implements RecordLoader {
    @Override
    public final void loadRow(final Modifiable dest, final ResultSet results, final boolean primaryRead) throws DAException, SQLException {
        final TaskPers2 task = (TaskPers2)dest;
        task.setFirstName(results.getString(1));
        if (results.wasNull()) {
            task.setFirstName(null);
        }
        task.setName(results.getString(2));
        if (results.wasNull()) {
            task.setName(null);
        }
        task.setTypeFromDb(results.getString(3));
        if (results.wasNull()) {
            task.setTypeFromDb(null);
        }
        task.setOptionalCode(results.getString(4));
        if (results.wasNull()) {
            task.setOptionalCode(null);
        }
        task.setStateFromDb(results.getString(5));
        if (results.wasNull()) {
            task.setStateFromDb(null);
        }
    }
}
