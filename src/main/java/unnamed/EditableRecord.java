package unnamed;

/**
 * A record edited field by field. Its persisting operations report failures as DataException.
 */
public abstract interface EditableRecord {
	public abstract String getElemKey();
	
	public abstract String getFirstName();

	public abstract String getName6();

	public abstract String getDirectory();

	public abstract String getFileName();

	public abstract void setElemKey(String elemKey);

	public abstract void setFirstName(String firstName);

	public abstract void setName(String name);

	public abstract void setDirectory(String directory);

	public abstract void setFileName(String fileName);

	public abstract void setStatus(String status);

	public abstract void setNote(String note);

	public abstract void setLabel(String label);

	public abstract void save() throws DataException;

	public abstract void delete() throws DataException;

	public abstract void create() throws DataException;

	public abstract void refresh() throws DataException;

	public abstract DbSession getConnection();
}
