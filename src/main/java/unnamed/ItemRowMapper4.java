package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

/**
 * This class is designed to be used internally to
 * a Cursor to perform the mapping of the database
 * ResultSet to the Modifiable.
 */
public final class ItemRowMapper4 implements RecordLoader {

    // Fills in the data record from the current row of the result set.
    public void loadRow(Modifiable current, ResultSet resultSet, boolean alias) throws DAException, SQLException {

        // Columns are read by position 1 to 7, so the query must list elemkey, name, firstname,
        // typ, cod, lastacc and tlastacc in that order.
        AccessRight3 currentObject = (AccessRight3)current;
        currentObject.setElemKey(resultSet.getString(1));
        // wasNull reports on the most recent getter, so each check must directly follow its own
        // read.
        if (resultSet.wasNull())
            currentObject.setElemKey((String) null);
        currentObject.setName(resultSet.getString(2));
        if (resultSet.wasNull())
            currentObject.setName(null);
        currentObject.setFirstName(resultSet.getString(3));
        if (resultSet.wasNull())
            currentObject.setFirstName(null);
        currentObject.setTyp(resultSet.getString(4));
        if (resultSet.wasNull())
            currentObject.setTyp(null);
        currentObject.setCod(resultSet.getString(5));
        if (resultSet.wasNull())
            currentObject.setCod((String) null);
        currentObject.setLastacc(resultSet.getDate(6));
        if (resultSet.wasNull())
            currentObject.setLastacc((Date) null);
        currentObject.setTlastacc(resultSet.getTime(7));
        if (resultSet.wasNull())
            currentObject.setTlastacc((Time) null);
        
    }

}
