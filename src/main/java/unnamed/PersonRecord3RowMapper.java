/*
 * Copies the current result-set row into a PersonRecord3, reading fifteen string columns by
 * position, from the type in column 1 to the extension in column 15, and storing null for any
 * column the driver reports as SQL NULL. No column is read by name, so the query feeding it must
 * select its columns in exactly this order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class PersonRecord3RowMapper
        implements RecordLoader
{
    /**
     * Copies the columns of the current row into the given PersonRecord3.
     * @param objTodo Record object to fill
     * @param rsltRollUp Resultset to map from
     * @param replace not used here
     */
    public final void loadRow(Modifiable objTodo, ResultSet rsltRollUp, boolean replace) throws DAException, SQLException
    {
    	PersonRecord3 record;
    	// Any other Modifiable makes this cast throw ClassCastException; replace is ignored, so
    	// all fifteen fields are overwritten on each call.
    	record = (PersonRecord3)objTodo;

        record.setType(rsltRollUp.getString(1));
        // Each wasNull check has to come directly after its getString, since it reflects only the
        // most recent read.
        if (rsltRollUp.wasNull())
            record.setType((String)null);

        record.setFirstname(rsltRollUp.getString(2));
        if (rsltRollUp.wasNull())
            record.setFirstname((String)null);

        record.setName(rsltRollUp.getString(3));
        if (rsltRollUp.wasNull())
            record.setName((String)null);

        record.setFonction(rsltRollUp.getString(4));
        if (rsltRollUp.wasNull())
            record.setFonction((String)null);

        record.setCompany(rsltRollUp.getString(5));
        if (rsltRollUp.wasNull())
            record.setCompany((String)null);

        record.setStreetaddress(rsltRollUp.getString(6));
        if (rsltRollUp.wasNull())
            record.setStreetaddress((String)null);

        record.setZipcode(rsltRollUp.getString(7));
        if (rsltRollUp.wasNull())
            record.setZipcode((String)null);

        record.setCity(rsltRollUp.getString(8));
        if (rsltRollUp.wasNull())
            record.setCity((String)null);

        record.setAdstate(rsltRollUp.getString(9));
        if (rsltRollUp.wasNull())
            record.setAdstate((String)null);

        record.setCountry(rsltRollUp.getString(10));
        if (rsltRollUp.wasNull())
            record.setCountry((String)null);

        record.setEmail(rsltRollUp.getString(11));
        if (rsltRollUp.wasNull())
            record.setEmail((String)null);

        record.setTel1(rsltRollUp.getString(12));
        if (rsltRollUp.wasNull())
            record.setTel1((String)null);

        record.setTel2(rsltRollUp.getString(13));
        if (rsltRollUp.wasNull())
            record.setTel2((String)null);

        record.setFax(rsltRollUp.getString(14));
        if (rsltRollUp.wasNull())
            record.setFax((String)null);

        record.setExtension(rsltRollUp.getString(15));
        // A failing getString throws SQLException partway through, leaving the fields set before
        // it already changed on the record.
        if (rsltRollUp.wasNull())
            record.setExtension((String)null);

        }
}
