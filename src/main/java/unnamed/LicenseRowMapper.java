/*
 * Copies one result-set row into a TelemRecord3 by column position, 1 through 14, so the query's
 * select list must keep exactly that order. Each string column is read and then set to null when
 * wasNull reports SQL NULL; the short and int columns have no such check and keep the 0 that
 * getShort and getInt return for NULL. The Modifiable argument must be a TelemRecord3, or the cast
 * throws ClassCastException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class LicenseRowMapper implements RecordLoader {
    public final void loadRow(Modifiable r, ResultSet rs, boolean SQLServer) throws DAException, SQLException {
        TelemRecord3 telemrecord;
        telemrecord = (TelemRecord3)r;

    //-- SQL_Field primkey --//
        telemrecord.setPrimkey(rs.getString(1));
        // wasNull refers to the most recent read, so each check must stay directly after its own
        // getString.
        if (rs.wasNull())
            telemrecord.setPrimkey(null);

    //-- SQL_Field Type --//
        telemrecord.setType(rs.getString(2));
        if (rs.wasNull())
            telemrecord.setType(null);

    //-- SQL_Field nicon --//
        telemrecord.setNicon(rs.getShort(3));

    //-- SQL_Field name --//
        telemrecord.setName(rs.getString(4));
        if (rs.wasNull())
            telemrecord.setName(null);

    //-- SQL_Field dirname --//
        telemrecord.setDirname(rs.getString(5));
        // The cast types null as a String, selecting the String version of setDirname if it has
        // several.
        if (rs.wasNull())
            telemrecord.setDirname((String)null);

    //-- SQL_Field typelem --//
        telemrecord.setTypelem(rs.getString(6));
        if (rs.wasNull())
            telemrecord.setTypelem(null);

    //-- SQL_Field ref1 --//
        telemrecord.setRef1(rs.getString(7));
        if (rs.wasNull())
            telemrecord.setRef1(null);

    //-- SQL_Field ref2 --//
        telemrecord.setRef2(rs.getString(8));
        if (rs.wasNull())
            telemrecord.setRef2(null);

    //-- SQL_Field ref3 --//
        telemrecord.setRef3(rs.getString(9));
        if (rs.wasNull())
            telemrecord.setRef3(null);

    //-- SQL_Field nbcont --//
        telemrecord.setNbcont(rs.getInt(10));

    //-- SQL_Field postit --//
        telemrecord.setPostit(rs.getString(11));
        if (rs.wasNull())
            telemrecord.setPostit(null);

    //-- SQL_Field objet --//
        telemrecord.setObjet(rs.getString(12));
        if (rs.wasNull())
            telemrecord.setObjet(null);

    //-- SQL_Field modest --//
        telemrecord.setModest(rs.getString(13));
        if (rs.wasNull())
            telemrecord.setModest(null);

    //-- SQL_Field cod --//
        telemrecord.setCod(rs.getString(14));
        // Same cast as for dirname, typing null as a String for setCod.
        if (rs.wasNull())
            telemrecord.setCod((String)null);


    }
}
