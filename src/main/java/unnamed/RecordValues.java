/*
 * Holds three strings and a date as public fields, each filled once from the constructor arguments
 * in order.
 */
package unnamed;

import java.util.Date;

public final class RecordValues {
  
  public String firstValue;
  public String secondValue;
  public String thirdValue;
  public Date dateValue;
  
  public RecordValues(String primaryKey, String description, String recordId, Date date, boolean bool) {
    firstValue = primaryKey;
    secondValue = description;
    thirdValue = recordId;
    dateValue = date;
  }
  
}
