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
		throws AccessException;

	void execute()
		throws AccessException;

	void save()
		throws AccessException;

	void load()
		throws AccessException;

	/**
	 * getMode may throw any Exception, unlike the other members.
	 */
	String getMode(int i)
		throws Exception;
}
