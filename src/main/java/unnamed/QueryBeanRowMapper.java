/*
 * Fills a TQueryBean from the current row of a result set, reading eight string columns by
 * position, so the query's select list must supply them in that fixed order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

//  Maps a result set row onto a TQueryBean, keeping SQL nulls as null
public final class QueryBeanRowMapper
        implements RecordLoader
{

    public final void loadRow(Modifiable row, ResultSet resultset, boolean editable)
        throws DAException, SQLException
    {
        TQueryBean tQueryBean;
        // Any other row type throws ClassCastException here; the editable argument is not read.
        tQueryBean = (TQueryBean)row;
        tQueryBean.setFirstName(resultset.getString(1));
        // wasNull reports on the column read last, so each check must stay directly after its
        // getString.
        if(resultset.wasNull())
            tQueryBean.setFirstName(null);
        tQueryBean.setName(resultset.getString(2));
        if(resultset.wasNull())
            tQueryBean.setName(null);
        tQueryBean.setQueryName(resultset.getString(3));
        if(resultset.wasNull())
            tQueryBean.setQueryName((String)null);
        tQueryBean.setDisplay(resultset.getString(4));
        if(resultset.wasNull())
            tQueryBean.setDisplay((String)null);
        tQueryBean.setQueryString1(resultset.getString(5));
        if(resultset.wasNull())
            tQueryBean.setQueryString1(null);
        tQueryBean.setQueryString2(resultset.getString(6));
        if(resultset.wasNull())
            tQueryBean.setQueryString2(null);
        tQueryBean.setQueryString3(resultset.getString(7));
        if(resultset.wasNull())
            tQueryBean.setQueryString3(null);
        tQueryBean.setQueryString4(resultset.getString(8));
        if(resultset.wasNull())
            tQueryBean.setQueryString4(null);
    }
}
