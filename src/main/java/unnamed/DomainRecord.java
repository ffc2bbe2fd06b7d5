/*
 * Declares a record contract with string getters and setters for elemkey, name, firstname, typ,
 * cod and lastaccess. It adds lookups and updates by column name, a link to a DbSession cursor,
 * and refresh and release operations that may throw RecordAccessException.
 */
package unnamed;

public interface DomainRecord
{

	String getElemKey();
	String getName();
	String getFirstName();
	String getTyp();
	String getCod();
	String getLastAccess();
	void setElemKey(String elemKey);
	void setName(String name);
	void setFirstName(String firstName);
	void setTyp(String typ);
	void setCod(String cod);
	void setLastAccess(String lastAccess);

	Object getRow();

	int getColumnIndex(String s)
		throws RecordAccessException;

	void setColumn(String s, int i)
		throws RecordAccessException;

	void setRowKey(String s)
		throws RecordAccessException;

	void setValue(String s, String s2)
		throws RecordAccessException;

	void setCursor(DbSession cursor);

	DbSession getCursor();

	void refresh()
		throws RecordAccessException;

	void release()
		throws RecordAccessException;

}
