/*
 * Copies one result row into a Task4 by column position: key, state, start date, end date, title,
 * description and result. The select feeding it must list its columns in that order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class TaskResultMapper
    implements RecordLoader
{
    public final void loadRow(Modifiable inModifiable, ResultSet inResultSet, boolean param)
        throws DAException, SQLException
    {
        // Throws ClassCastException unless inModifiable is a Task4; param is never read.
        Task4 task = (Task4)inModifiable;
        
        task.setPrimKey(inResultSet.getString(1));
        if(inResultSet.wasNull())
            task.setPrimKey((String)null);
        task.setState(inResultSet.getString(2));
        if(inResultSet.wasNull())
            task.setState((String)null);
        // Columns 3 and 4 are read with getDate, so they must convert to a SQL date.
        task.setStart(inResultSet.getDate(3));
        if(inResultSet.wasNull())
            task.setStart((java.sql.Date)null);
        task.setEnd(inResultSet.getDate(4));
        if(inResultSet.wasNull())
            task.setEnd((java.sql.Date)null);
        task.setTitle(inResultSet.getString(5));
        if(inResultSet.wasNull())
            task.setTitle((String)null);
        task.setDescription(inResultSet.getString(6));
        if(inResultSet.wasNull())
            task.setDescription((String)null);
        task.setResult(inResultSet.getString(7));
        if(inResultSet.wasNull())
            task.setResult(null);
    }
}
