/*
 * Contract for a code-keyed record with text fields, a DbSession handle, and retrieve, insert and
 * remove operations that can throw DataException.
 */
package unnamed;

/**
 *
 */
public interface DataRecordAccess {
	public String getCode();

	public void setCode(java.lang.String code);

	public void setDescription(java.lang.String desc);

	public void setComment(java.lang.String comment);

	public void setTitle(java.lang.String shortDesc);

	public DbSession getHandle();

	public void retrieve() throws DataException;

	public void insert() throws DataException;

	public void remove() throws DataException;
}
