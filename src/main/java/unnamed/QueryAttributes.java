/*
 * Declares a record contract with string properties for code, name, description, source, status
 * and label, plus a validity check and a generic value. Keyed pair, removal, limit and index
 * lookups may fail with DataException. The record's connection state moves in and out through a
 * DbSession, and save, remove and load persist it.
 */
package unnamed;

public abstract interface QueryAttributes
{
	public abstract String getCode();
	public abstract String getFileName();
	public abstract String getDescription();

	public abstract String getSource();
	public abstract String getStatus();
	public abstract String getLabel();

	public abstract void setCode(String s);
	public abstract void setName(String s);
	public abstract void setDescription(String s);


	public abstract void setSource(String s);

	public abstract void setStatus(String s);
	public abstract void setLabel(String s);

	public abstract boolean isValid();
	public abstract Object getValue();

	/**
	 * Throws DataException when the entry cannot be set; the meaning of the two strings is left to
	 * implementations.
	 */
	public abstract void setPair(String s, String s1)
		throws DataException;

	public abstract void removeEntry(String s)
		throws DataException;

	public abstract void setLimit(java.lang.String s, int i)
		throws DataException;

	public abstract int lookupIndex(String s)
		throws DataException;

	/**
	 * Counterpart of getValueObject: one hands a DbSession in, the other returns one.
	 */
	public abstract void applyValueObject(DbSession handle);

	public abstract DbSession getValueObject();

	public abstract void save()
		throws DataException;

	public abstract void remove()
		throws DataException;

	public abstract void load()
		throws DataException;
}
