/*
 * Copies the five columns of the current row, by position, into a ProgramConfigRecord2. The
 * markState flag is not used.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Fills a ProgramConfigRecord2 from a row of ConfigCursor's select: CONFIGNAME, EXTENSION,
 * DIRECTORYNAME, FILENAME, NICON.
 */
public final class ResultHolder implements RecordLoader {
    public final void loadRow(Modifiable object, ResultSet rs, boolean markState) throws DAException, SQLException
    {
        ProgramConfigRecord2 row = (ProgramConfigRecord2) object;
        row.setConfigName(rs.getString(1));
        if (rs.wasNull())
            row.setConfigName((String) null);
        row.setExtension(rs.getString(2));
        if (rs.wasNull())
            row.setExtension((String) null);
        row.assignDirectoryName(rs.getString(3));
        if (rs.wasNull())
            row.assignDirectoryName((String) null);
        row.setFileName(rs.getString(4));
        if (rs.wasNull())
            row.setFileName((String) null);
        // getShort returns 0 for SQL NULL and nicon has no wasNull check, so a null nicon loads as
        // 0.
        row.setNicon(rs.getShort(5));
    }
}
