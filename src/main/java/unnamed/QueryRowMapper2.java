/*
 * Copies one result-set row into a FullRecord by column position, 1 through 25, reading strings,
 * one integer, dates and times. Positions are fixed, so the query feeding this mapper must return
 * its columns in exactly this order and types. After each read, wasNull() turns a SQL NULL into a
 * null field.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

public final class QueryRowMapper2 implements RecordLoader {

public final void loadRow(Modifiable dataObject, ResultSet result, boolean lockRow) throws DAException, SQLException {

  // The data object must be a FullRecord; any other Modifiable throws ClassCastException before a
  // field is set.
  FullRecord item = (FullRecord)dataObject;

  item.setElemkey(result.getString(1));
    if (result.wasNull()) {
      item.setElemkey((String)null);
    }

  item.setStatus(result.getString(2));
    if (result.wasNull()) {
      item.setStatus((String)null);
    }

  // getInt returns 0 for SQL NULL, so this wasNull check is what makes seq null instead of Integer
  // 0. For the string, date and time columns the JDBC getters already return null for SQL NULL, so
  // their wasNull branches set the same null again.
  item.setSeq(new Integer(result.getInt(3)));
    if (result.wasNull()) {
      item.setSeq((Integer)null);
    }

  item.setTitle(result.getString(4));
    if (result.wasNull()) {
      item.setTitle((String)null);
    }

  item.setQueryName(result.getString(5));
    if (result.wasNull()) {
      item.setQueryName((String)null);
    }

  item.setFirstname(result.getString(6));
    if (result.wasNull()) {
      item.setFirstname((String)null);
    }

  item.setName(result.getString(7));
    if (result.wasNull()) {
      item.setName((String)null);
    }

  item.setDisplay(result.getString(8));
    if (result.wasNull()) {
      item.setDisplay((String)null);
    }

  item.setQuerystring1(result.getString(9));
    if (result.wasNull()) {
      item.setQuerystring1((String)null);
    }

  item.setQuerystring2(result.getString(10));
    if (result.wasNull()) {
      item.setQuerystring2((String)null);
    }

  item.setQuerystring3(result.getString(11));
    if (result.wasNull()) {
      item.setQuerystring3((String)null);
    }

  item.setQuerystring4(result.getString(12));
    if (result.wasNull()) {
      item.setQuerystring4((String)null);
    }

  item.setUsercod(result.getString(13));
    if (result.wasNull()) {
      item.setUsercod((String)null);
    }

  item.setRemark(result.getString(14));
    if (result.wasNull()) {
      item.setRemark((String)null);
    }

  item.setCode(result.getString(15));
    if (result.wasNull()) {
      item.setCode((String)null);
    }

  item.setTaskkey(result.getString(16));
    if (result.wasNull()) {
      item.setTaskkey((String)null);
    }

  // Positions 17 to 19 and 21 are read as dates and 20, 22 and 23 as times, so any change to the
  // query's column order has to keep each type at its position.
  item.setStartDate(result.getDate(17));
    if (result.wasNull()) {
      item.setStartDate((Date)null);
    }

  item.setExpiryDate(result.getDate(18));
    if (result.wasNull()) {
      item.setExpiryDate((Date)null);
    }

  item.setCreatedDate(result.getDate(19));
    if (result.wasNull()) {
      item.setCreatedDate((Date)null);
    }

  item.setEndTime(result.getTime(20));
    if (result.wasNull()) {
      item.setEndTime((Time)null);
    }

  item.setEndDate(result.getDate(21));
    if (result.wasNull()) {
      item.setEndDate((Date)null);
    }

  item.setStartTime(result.getTime(22));
    if (result.wasNull()) {
      item.setStartTime((Time)null);
    }

  item.setUpdatedTime(result.getTime(23));
    if (result.wasNull()) {
      item.setUpdatedTime((Time)null);
    }

  item.setDepcod(result.getString(24));
    if (result.wasNull()) {
      item.setDepcod((String)null);
    }

  item.setOwner(result.getString(25));
    if (result.wasNull()) {
      item.setOwner((String)null);
    }

}

}
