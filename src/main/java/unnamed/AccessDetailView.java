/*
 * Declares a bean-style view of one access record: string properties for the primary key, access
 * key, URL name, schema prefix and data id key, plus a time, a date and a DbSession. It also
 * declares four persistence calls, add, delete, retrieve and update, which report failures as
 * DataException.
 */
package unnamed;

import java.sql.Date;
import java.sql.Time;

public interface AccessDetailView {
  public String getPrimKey();

  public String getAccessKey();

  public String getUrlName();

  public String getSchemaPrefix();

  public String getDataIdKey();

  public void setPrimKey(String primKey);

  public void setAccessKey(String accessKey);

  public void setUrlName(String urlName);

  public void setSchemaPrefix(String schemaPrefix);

  public void setDataIdKey(String dataIdKey);

  public void setTime(Time time);

  public Time getTime();

  public void setDate(Date date);

  public Date getDate();

  public void setData(DbSession data);

  public DbSession getData();

  public void add() throws DataException;

  public void delete() throws DataException;

  public void retrieve() throws DataException;

  public void update() throws DataException;
}
