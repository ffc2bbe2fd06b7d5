/*
 * Copies the fourteen columns of the current result row into a TelemRecord5, by position. Each
 * string column is read, then wasNull is checked and null is set explicitly when the column held
 * SQL NULL.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

// Referenced classes of package unnamed:
//            TelemRecord5

public final class TaskRowMapper2 implements RecordLoader {

    public TaskRowMapper2() {
    }

    /**
     * The caller must pass a TelemRecord5 already placed on a row; any other Modifiable fails the
     * cast.
     */
    public final void loadRow(Modifiable modifiable, ResultSet resultset, boolean flag)
        throws DAException, SQLException {
        TelemRecord5 telemrecord5;
        (telemrecord5 = (TelemRecord5)modifiable).setPrimkey(resultset.getString(1));
        if(resultset.wasNull()) {
            telemrecord5.setPrimkey(null);
        }
        telemrecord5.setType(resultset.getString(2));
        if(resultset.wasNull()) {
            telemrecord5.setType(null);
        }
        // Columns 3 and 10 are numeric and get no wasNull check, so SQL NULL there is stored as 0.
        telemrecord5.setNicon(resultset.getShort(3));
        telemrecord5.setName(resultset.getString(4));
        if(resultset.wasNull()) {
            telemrecord5.setName(null);
        }
        telemrecord5.setDirname(resultset.getString(5));
        if(resultset.wasNull()) {
            telemrecord5.setDirname((String)null);
        }
        telemrecord5.setTypelem(resultset.getString(6));
        if(resultset.wasNull()) {
            telemrecord5.setTypelem(null);
        }
        telemrecord5.setRef1(resultset.getString(7));
        if(resultset.wasNull()) {
            telemrecord5.setRef1(null);
        }
        telemrecord5.setRef2(resultset.getString(8));
        if(resultset.wasNull()) {
            telemrecord5.setRef2(null);
        }
        telemrecord5.setRef3(resultset.getString(9));
        if(resultset.wasNull()) {
            telemrecord5.setRef3(null);
        }
        telemrecord5.setNbcont(resultset.getInt(10));
        telemrecord5.setPostit(resultset.getString(11));
        if(resultset.wasNull()) {
            telemrecord5.setPostit(null);
        }
        telemrecord5.setObjet(resultset.getString(12));
        if(resultset.wasNull()) {
            telemrecord5.setObjet(null);
        }
        telemrecord5.setModest(resultset.getString(13));
        if(resultset.wasNull()) {
            telemrecord5.setModest(null);
        }
        telemrecord5.setCod(resultset.getString(14));
        if(resultset.wasNull()) {
            telemrecord5.setCod((String)null);
        }
    }
}
