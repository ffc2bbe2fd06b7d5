/*
 * Copies one result row into a PersonRecord6, reading fifteen string columns by position and
 * passing each to a matching setter. The query that produced the row must select those columns in
 * the order used here, from type in column 1 to extension in column 15.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class RecordRowMapper implements RecordLoader {

    public final void loadRow(Modifiable bean, ResultSet qryResult, boolean keep) throws DAException, SQLException {
        // The bean must be a PersonRecord6; any other bean makes this cast throw
        // ClassCastException.
        PersonRecord6 p6 = (PersonRecord6)bean;

        p6.setType(qryResult.getString(1));
        // wasNull reports on the column read last, so it must come right after its getString. On a
        // SQL NULL the setter is called again with null, cast to String to pick the String
        // overload.
        if (qryResult.wasNull()) {
            p6.setType((String)null);
        }
        p6.setFirstname(qryResult.getString(2));
        if (qryResult.wasNull()) {
            p6.setFirstname((String)null);
        }
        p6.setName(qryResult.getString(3));
        if (qryResult.wasNull()) {
            p6.setName((String)null);
        }
        p6.setFonction(qryResult.getString(4));
        if (qryResult.wasNull()) {
            p6.setFonction((String)null);
        }
        p6.setCompany(qryResult.getString(5));
        if (qryResult.wasNull()) {
            p6.setCompany((String)null);
        }
        p6.setStreetAddress(qryResult.getString(6));
        if (qryResult.wasNull()) {
            p6.setStreetAddress((String)null);
        }
        p6.setZipCode(qryResult.getString(7));
        if (qryResult.wasNull()) {
            p6.setZipCode((String)null);
        }
        p6.setCity(qryResult.getString(8));
        if (qryResult.wasNull()) {
            p6.setCity((String)null);
        }
        p6.setAdstate(qryResult.getString(9));
        if (qryResult.wasNull()) {
            p6.setAdstate((String)null);
        }
        p6.setCountry(qryResult.getString(10));
        if (qryResult.wasNull()) {
            p6.setCountry((String)null);
        }
        p6.setEmail(qryResult.getString(11));
        if (qryResult.wasNull()) {
            p6.setEmail((String)null);
        }
        p6.setTel1(qryResult.getString(12));
        if (qryResult.wasNull()) {
            p6.setTel1((String)null);
        }
        p6.setTel2(qryResult.getString(13));
        if (qryResult.wasNull()) {
            p6.setTel2((String)null);
        }
        p6.setFax(qryResult.getString(14));
        if (qryResult.wasNull()) {
            p6.setFax((String)null);
        }
        // Column 15 is the last one read, so any further columns in the row are ignored.
        p6.setExtension(qryResult.getString(15));
        if (qryResult.wasNull()) {
            p6.setExtension((String)null);
        }
    }
}
