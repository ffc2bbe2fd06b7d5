package unnamed;

/**
 * Persistence operations report failures as DataException; the view is a DbSession.
 */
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
	void save() throws DataException;

	public
	void cancel() throws DataException;
	
	public
	void remove() throws DataException;

	public
	void refresh() throws DataException;
	
}
