/*
 * Contract for a record carrying code, description, comment, title, label, note and alias text
 * plus an SQL date, tied to a DbSession handle, with retrieve, update, insert and delete
 * operations that can throw DataException.
 */
package unnamed;

/**
 * 
 */
public interface DateTimeAccess {
	public String getCode();

	public String getDescription();

	public String getComment();

	public String getTitle();

	public String getLabel();

	public String getNote();

	public String getAlias();

	public void setCode(String name);

	public void setDescription(String value);

	public void setComment(String comment);

	public void setTitle(String name);

	public void setLabel(String value);

	public void setNote(String note);

	public void setAlias(String alias);

	public void setDate(java.sql.Date date);

	public java.sql.Date getDate();

	public void setHandle(DbSession aStore);

	public DbSession getHandle();

	public void retrieve() throws DataException;

	public void update() throws DataException;

	public void insert() throws DataException;

	public void delete() throws DataException;
}
