/*
 * Declares a task row with seven string properties and their setters, a DbSession get and restore
 * pair, and retrieve, add, delete and indexed select operations. Each of those four operations may
 * throw DataException.
 */
package unnamed;

public interface TaskRecord
	{
  String getFirstName();
  String getTaskKey();
  String getAddress();
  String getPhone();
  String getCity();
  String getSummary();
  String getNotes();
  
  public void setFirstName(String fn);
  public void setAddress(String a);
  public void setPhone(String p);
  public void setCity(String c);
  public void setSummary(String s);
  public void setNotes(String n);
  public void setTaskKey(String  fk);
  
  public void restoreState(DbSession cmt);
  public DbSession getState();
  public void retrieve() throws DataException;
  public void add() throws DataException;
  public void delete() throws DataException;
  public void selectItem(int i) throws DataException;

  }
