/*
 * Copies one result-set row into a TaskRecord5 by position: column 1 is the key, 2 the state, 3
 * and 4 the start and end as timestamps, and 5 to 7 the title, description and result. Each read
 * is followed by a wasNull check that stores an explicit null for an SQL NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Mappeur de lignes.
 */
public final class TimedRowMapper implements RecordLoader {

    // =================================================================
    // Methods
    // =================================================================

    /* (non-Javadoc)
     * @see unnamed.RecordLoader#loadRow(unnamed.Modifiable, java.sql.ResultSet, boolean)
     */
    public final void loadRow(Modifiable dataObject,
    ResultSet resultSet, boolean goodRow) throws DAException, SQLException {

            // Any object that is not a TaskRecord5 makes the cast throw ClassCastException before
            // a column is read.
            TaskRecord5 task = (TaskRecord5) dataObject;
            //setPrimkey setState setStart setEnd setTitle setDescription setResult
            task.setPrimkey(resultSet.getString(1));
            if (resultSet.wasNull())
                task.setPrimkey((String)null);
             
            task.setState(resultSet.getString(2));
            if (resultSet.wasNull())
                task.setState((String)null);

            // Columns 3 and 4 are read with getTimestamp, and the casted null picks the Timestamp
            // overload of the setter.
            task.setStart(resultSet.getTimestamp(3));
            if (resultSet.wasNull())
                 task.setStart((Timestamp)null);

            task.setEnd(resultSet.getTimestamp(4));
            if (resultSet.wasNull())
                task.setEnd((Timestamp)null);

            task.setTitle(resultSet.getString(5));
            if (resultSet.wasNull())
                task.setTitle((String)null);

            task.setDescription(resultSet.getString(6));
            if (resultSet.wasNull())
                task.setDescription((String)null);

            task.setResult(resultSet.getString(7));
            if (resultSet.wasNull())
                task.setResult((String)null);
    }
}
