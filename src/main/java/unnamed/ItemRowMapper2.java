/*
 * Copies the first eight columns of the current ResultSet row, each read as a string, into the
 * QueryBean passed as the record; the boolean argument is never read.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ItemRowMapper2 implements RecordLoader
{
  public final void loadRow(Modifiable record, ResultSet resultSet, boolean flag)
    throws DAException, SQLException
  {
    QueryBean queryBean;
    (queryBean = (QueryBean)record).setQueryName(resultSet.getString(1));
    if (resultSet.wasNull())
      queryBean.setQueryName(null);
    queryBean.setName(resultSet.getString(2));
    if (resultSet.wasNull())
      queryBean.setName(null);
    queryBean.setFirstName(resultSet.getString(3));
    if (resultSet.wasNull())
      queryBean.setFirstName((String)null);
    queryBean.setDisplay(resultSet.getString(4));
    if (resultSet.wasNull())
      queryBean.setDisplay((String)null);
    queryBean.setQueryString1(resultSet.getString(5));
    if (resultSet.wasNull())
      queryBean.setQueryString1(null);
    queryBean.setQueryString2(resultSet.getString(6));
    if (resultSet.wasNull())
      queryBean.setQueryString2(null);
    queryBean.setQueryString3(resultSet.getString(7));
    if (resultSet.wasNull())
      queryBean.setQueryString3(null);
    queryBean.setQueryString4(resultSet.getString(8));
    if (resultSet.wasNull())
      queryBean.setQueryString4(null);
  }
}
