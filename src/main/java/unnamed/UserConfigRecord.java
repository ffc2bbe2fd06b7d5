/*
 * Declares a user configuration record with string accessors for primary key, name, first name and
 * two codes, plus a DbSession holder and insert, delete and retrieve operations that can throw
 * DataException.
 */
package unnamed;

public interface UserConfigRecord {

public String getPrimkey();
public String getName10();
public String getFirstname();
public String getDepcod();
public String getUsercod();

public void setPrimkey(String primkey);
public void setName(String name);
public void setFirstname(String firstname);
public void setDepcod(String depcod);
public void setUsercod(String usercod);

public void setRecord(DbSession record);
public DbSession getRecord();


public void insert() throws DataException;
public void delete() throws DataException;
public void retrieve() throws DataException;

}
