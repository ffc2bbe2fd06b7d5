package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

/**
 * This Class loads AccessRight objects with a ResultSet.
 *
 */
public final class ResultSetRowLoader implements RecordLoader {
    /**
     * Loads AccessRight values from a ResultSet, scrolable or not.
     *
     * @param modifiable an empty persistent object to load
     * @param rs         a ResultSet positionned on the row to load
     */
    public final void loadRow( Modifiable modifiable, ResultSet rs, boolean scrolable) throws DAException, SQLException {
        // The caller must pass an AccessRight, or the cast throws ClassCastException.
        AccessRight right = (AccessRight) modifiable;

        // Column indexes 1 to 7 must follow the select list order. Each wasNull check must come
        // straight after its own getter, since it reports only the last column read.
        right.setElemkey(rs.getString(1));
        if (rs.wasNull()) right.setElemkey((String) null);
        right.setFirstname(rs.getString(3));
        if (rs.wasNull()) right.setFirstname((String) null);
        right.setName(rs.getString(2));
        if (rs.wasNull()) right.setName((String) null);
        right.setTyp(rs.getString(4));
        if (rs.wasNull()) right.setTyp((String) null);
        right.setCod(rs.getString(5));
        if (rs.wasNull()) right.setCod((String) null);
        right.setLastAcc(rs.getDate(6));
        if (rs.wasNull()) right.setLastAcc((Date) null);
        right.setTlastAcc(rs.getTime(7));
        if (rs.wasNull()) right.setTlastAcc((Time) null);

    }
}
