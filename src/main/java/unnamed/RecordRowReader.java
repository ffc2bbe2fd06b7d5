/*
 * Fills a DataBean from the current result-set row by column position: 1 type, 2 name, 3
 * firstname, 4 fonction, 5 company, 6 street address, 7 zipcode, 8 city, 9 adstate, 10 country, 11
 * email, 12 tel1, 13 tel2, 14 fax, 15 extension.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class RecordRowReader implements RecordLoader {

public RecordRowReader() {
}

/**
 * The query behind resultset must return these fifteen columns in this order, and modifiable must
 * be a DataBean or the cast throws ClassCastException.
 */
public final void loadRow(Modifiable modifiable, ResultSet resultset, boolean ascendOk)
    throws DAException, SQLException
{
    DataBean persontrecord = (DataBean)modifiable;
    // wasNull reports on the most recently read column, so each check has to stay directly after
    // its own getString; a SQL NULL ends as a null field.
    persontrecord.setType(resultset.getString(1));
    if(resultset.wasNull())
        persontrecord.setType(null);
    persontrecord.setName(resultset.getString(2));
    if(resultset.wasNull())
        persontrecord.setName(null);
    persontrecord.setFirstname(resultset.getString(3));
    if(resultset.wasNull())
        persontrecord.setFirstname(null);
    persontrecord.setFonction(resultset.getString(4));
    if(resultset.wasNull())
        persontrecord.setFonction(null);
    persontrecord.setCompany(resultset.getString(5));
    if(resultset.wasNull())
        persontrecord.setCompany(null);
    persontrecord.setStreetAddress(resultset.getString(6));
    if(resultset.wasNull())
        persontrecord.setStreetAddress(null);
    persontrecord.setZipcode(resultset.getString(7));
    if(resultset.wasNull())
        persontrecord.setZipcode(null);
    persontrecord.setCity(resultset.getString(8));
    if(resultset.wasNull())
        persontrecord.setCity((String)null);
    persontrecord.setAdstate(resultset.getString(9));
    if(resultset.wasNull())
        persontrecord.setAdstate((String)null);
    persontrecord.setCountry(resultset.getString(10));
    if(resultset.wasNull())
        persontrecord.setCountry(null);
    persontrecord.setEmail(resultset.getString(11));
    if(resultset.wasNull())
        persontrecord.setEmail(null);
    persontrecord.setTel1(resultset.getString(12));
    if(resultset.wasNull())
        persontrecord.setTel1(null);
    persontrecord.setTel2(resultset.getString(13));
    if(resultset.wasNull())
        persontrecord.setTel2(null);
    persontrecord.setFax(resultset.getString(14));
    if(resultset.wasNull())
        persontrecord.setFax(null);
    persontrecord.setExtension(resultset.getString(15));
    if(resultset.wasNull())
        persontrecord.setExtension(null);
}

}
