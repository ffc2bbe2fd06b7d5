/*
 * Contract for a page entry with a title, an author and a path, a DbSession set through setView,
 * and retrieve, update, add and delete, which report failures as DataException.
 */
package unnamed;

public interface PageBean {

	public String getTitle();
	public String getAuthor();
	public String getPath();
	public boolean isValid();

	public void setTitle(String t);
	public void setAuthor(String a);
	public void setPath(String p);

	public void setView(DbSession ds);
	
	public
	DbSession getView();
	
	
		
	public
	void retrieve() throws DataException;

	public
	void update() throws DataException;
	
	public
	void add() throws DataException;

	public
	void delete() throws DataException;
	
}
