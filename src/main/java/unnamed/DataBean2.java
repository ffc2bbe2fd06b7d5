/*
 * Contract for a bean with a source name, schema name and description, a numbered mode, and
 * execute, save and load operations that may throw DataException.
 */
package unnamed;

public interface DataBean2
{
	String getSourceName();

	String getSchemaName();

	String getDescription();

	void setSourceName(String s);

	void setSchemaName(String s);

	void setDescription(String s);

	void setMode(int i)
		throws DataException;

	void execute()
		throws DataException;

	void save()
		throws DataException;

	void load()
		throws DataException;

	String getMode(int i)
		throws Exception;
}
