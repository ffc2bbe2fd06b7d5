/*
 * Declares a record with a query name and four query strings, setters for display, first name and
 * name, four persisting calls (create, save, refresh, delete), and access to the DbSession it
 * works through.
 */
package unnamed;

/**
 * A record edited field by field. Its persisting operations report failures as DataException.
 */
public abstract interface EditableRecord {
	public abstract String getQueryName();
	
	public abstract String getQueryString1();

	public abstract String getQueryString2();

	public abstract String getQueryString3();

	public abstract String getQueryString4();

	public abstract void setDisplay(String display);

	public abstract void setFirstName(String firstName);

	public abstract void setName(String name);

	public abstract void setQueryName(String queryName);

	public abstract void setQueryString1(String queryString1);

	public abstract void setQueryString2(String queryString2);

	public abstract void setQueryString3(String queryString3);

	public abstract void setQueryString4(String queryString4);

	/**
	 * The persisting calls declare DataException as their only checked exception, so callers
	 * handle every persistence failure through that one type.
	 */
	public abstract void create() throws DataException;

	public abstract void save() throws DataException;

	public abstract void refresh() throws DataException;

	public abstract void delete() throws DataException;

	public abstract DbSession getConnection();
}
