/*
 * Fills a LicenseKeyBean from the current row of a result set, reading columns 1 to 8 by position
 * as strings into the primary key, origin key, type, release, version, name, first name and global
 * key.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class BxRowMapper implements RecordLoader {
    /**
     * Copies the columns of the current row into the given LicenseKeyBean.
     * @param objTodo Record object to fill
     * @param rsltRollUp Resultset to map from
     * @param replace not used here
     */
    public final void loadRow(Modifiable objTodo, ResultSet rsltRollUp,
                              boolean replace) throws DAException,
            SQLException {
        LicenseKeyBean bean;
        // The cast fails with ClassCastException for any other Modifiable, and the caller must
        // have positioned the cursor on a row before calling.
        bean = (LicenseKeyBean) objTodo;

        bean.setPrimKey(rsltRollUp.getString(1));
        // wasNull reports only the column read last, so each check must follow its own getString
        // before the next column is read.
        if (rsltRollUp.wasNull())
            bean.setPrimKey((String) null);

        bean.setOriginKey(rsltRollUp.getString(2));
        if (rsltRollUp.wasNull())
            bean.setOriginKey((String) null);

        bean.setType(rsltRollUp.getString(3));
        if (rsltRollUp.wasNull())
            bean.setType((String) null);

        bean.setRelease(rsltRollUp.getString(4));
        if (rsltRollUp.wasNull())
            bean.setRelease((String) null);

        bean.setVersion(rsltRollUp.getString(5));
        if (rsltRollUp.wasNull())
            bean.setVersion((String) null);

        bean.setName(rsltRollUp.getString(6));
        if (rsltRollUp.wasNull())
            bean.setName((String) null);

        bean.setFirstName(rsltRollUp.getString(7));
        if (rsltRollUp.wasNull())
            bean.setFirstName((String) null);

        bean.setGlobalKey(rsltRollUp.getString(8));
        if (rsltRollUp.wasNull())
            bean.setGlobalKey((String) null);

    }
}
