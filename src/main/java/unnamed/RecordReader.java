/*
 * Fills a LicKey2 from the current row of a query result, with one setter call per column in a
 * fixed order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class RecordReader
    implements RecordLoader
{
    // Copies the eight key columns of the current row, turning SQL NULLs into null.
    public final void loadRow(Modifiable modifiable, ResultSet resultSet, boolean option)
        throws DAException, SQLException
    {
        // The cast throws ClassCastException for any other Modifiable. The result set must hold
        // the eight columns in this order.
        LicKey2 keys = (LicKey2)modifiable;
        keys.setPrimKey(resultSet.getString(1));
        // wasNull refers only to the last getString, so each check must come directly after its
        // own read.
        if(resultSet.wasNull())
            keys.setPrimKey(null);
        keys.setOriginKey(resultSet.getString(2));
        if(resultSet.wasNull())
            keys.setOriginKey(null);
        keys.setType(resultSet.getString(3));
        if(resultSet.wasNull())
            keys.setType(null);
        keys.setRelease(resultSet.getString(4));
        if(resultSet.wasNull())
            keys.setRelease(null);
        keys.setVersion(resultSet.getString(5));
        if(resultSet.wasNull())
            keys.setVersion(null);
        keys.setName(resultSet.getString(6));
        if(resultSet.wasNull())
            keys.setName(null);
        keys.setFirstName(resultSet.getString(7));
        if(resultSet.wasNull())
            keys.setFirstName((String)null);
        keys.setGlobalKey(resultSet.getString(8));
        if(resultSet.wasNull())
            keys.setGlobalKey((String)null);
    }
}
