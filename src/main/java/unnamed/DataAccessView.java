/*
 * Declares the contract for an editable keyed entry: key, label and value accessors, a modified
 * check, a conversion to DbSession, and four persistence operations that report failure through
 * DataException.
 */
package unnamed;

public interface DataAccessView
{

  /**
   * The accessor pairs cover key, label and value. isModified is the only query of change state,
   * and only the four operations at the end are declared to throw.
   */
  public String getKey();

  // =================================================================

  public String getLabel();

  // =================================================================

  public String getValue();

  // =================================================================

  public void setKey(String key);

  // =================================================================

  public void setLabel(String label);

  // =================================================================

  public void setValue(String value);

  // =================================================================

  public boolean isModified();

  // =================================================================

  public DbSession toRecord();

  // =================================================================

  public void retrieve()
    throws DataException;

  // =================================================================

  public void update()
    throws DataException;

  // =================================================================

  public void add()
    throws DataException;

  // =================================================================

  public void delete()
    throws DataException;

  // =================================================================

}
