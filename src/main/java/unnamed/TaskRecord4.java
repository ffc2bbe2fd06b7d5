package unnamed;

import java.sql.Date;

/**
 * Un object standard pour le transfer de données
 **/
public interface TaskRecord4
{
  public String getFirstname();
  public String getTypeName();
  public String getStateName();
  public String getSchemaName();
  public String getTaskName();
  public void setStateName( String val );
  public void setSchemaName( String val );
  public void setTypeName( String val );
  public void setStateCode( String val );
  public void setTypeCode( String val );
  public Date getStartDate();
  public Date getEndDate();
  public void setStartDate( Date val );
  public void setEndDate( Date val );
  public boolean isActive ();
  /**
   * A record is tied to one DbSession through these two methods. Failures of update, insert,
   * delete and retrieve surface as DataException.
   */
  public DbSession getOwner();
  public void setOwner( DbSession owner );
  public void update() throws DataException;
  public void insert() throws DataException;
  public void delete() throws DataException;
  public void retrieve() throws DataException;
}
