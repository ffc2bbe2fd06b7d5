package unnamed;

/**
 * Name, title and session details of a program, with add and delete failing as DataException.
 */
public interface ProgramAccess
{
	public String getElemKey();
	public String getTitle();
	public void setName(String value);
	public void setTitle(String value);
	public DbSession getDetails();
	public void setDetails(DbSession value);

	public void add() throws DataException;
	public void delete() throws DataException;
}
