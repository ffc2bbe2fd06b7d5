/*
 * Contract for a record bean exposing tquery-style columns such as queryname, display and
 * querystring1 to querystring4, the depcod, usercod, taskkey and elemkey columns, and java.sql
 * date and time fields through getters and setters. Besides property access it carries a
 * DbSession, a modified flag and four persistence calls, save, insert, delete and fetch, each
 * declared to report failure as DataException.
 */
package unnamed;

import java.sql.Date;
import java.sql.Time;

public interface Record {

  public abstract String getQueryName();

  public abstract Integer getSeq();

  /**
   * The getter is getClaskey while its setter is setName.
   */
  public abstract String getClaskey();

  public abstract String getFirstname();

  public abstract String getElemkey();

  public abstract String getDepcod();

  public abstract String getTaskkey();

  public abstract String getDisplay();

  public abstract String getQuerystring1();

  public abstract String getQuerystring2();

  public abstract String getQuerystring3();

  public abstract String getQuerystring4();

  public abstract String getUsercod();

  public abstract String getRemark();

  public abstract String getCode();

  public abstract String getStatus();

  public abstract String getOwner();

  public abstract String getTitle();

  public abstract void setQueryName(String value);

  /**
   * Uses Integer rather than int, so null is a possible value.
   */
  public abstract void setSeq(Integer value);

  public abstract void setName(String value);

  public abstract void setFirstname(String value);

  public abstract void setElemkey(String value);

  public abstract void setDepcod(String value);

  public abstract void setTaskkey(String value);

  public abstract void setDisplay(String value);

  public abstract void setQuerystring1(String value);

  public abstract void setQuerystring2(String value);

  public abstract void setQuerystring3(String value);

  public abstract void setQuerystring4(String value);

  public abstract void setUsercod(String value);

  public abstract void setRemark(String value);

  public abstract void setCode(String value);

  public abstract void setStatus(String value);

  public abstract void setOwner(String value);

  public abstract void setTitle(String value);

  /**
   * Dates and times use java.sql.Date and java.sql.Time, so a date carries no time of day and a
   * time carries no date.
   */
  public abstract void setStartDate(Date value);

  public abstract void setEndDate(Date value);

  /**
   * Start and end have both a Date and a Time property, updated has only a Time, and created and
   * expiry have only a Date.
   */
  public abstract void setStartTime(Time value);

  public abstract Date getStartDate();

  public abstract Date getEndDate();

  public abstract Time getStartTime();

  public abstract void setCreatedDate(Date value);

  public abstract Date getCreatedDate();

  public abstract void setEndTime(Time value);

  public abstract Time getEndTime();

  public abstract void setExpiryDate(Date value);

  public abstract void setUpdatedTime(Time value);

  public abstract Date getExpiryDate();

  public abstract Time getUpdatedTime();

  /**
   * Has no setter in this interface.
   */
  public abstract Object getValue();

  public abstract boolean isModified();

  /**
   * Both the getter and the setter work on a DbSession.
   */
  public abstract DbSession getDataObject();

  public abstract void setDataObject(DbSession value);

  public abstract void save()
      throws DataException;

  public abstract void insert()
      throws DataException;

  public abstract void delete()
      throws DataException;

  public abstract void fetch()
      throws DataException;

}
