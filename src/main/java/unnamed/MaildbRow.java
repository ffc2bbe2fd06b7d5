package unnamed;

/**
 * The MAILDB row as the mail copy and merge code fill it, whatever the vendor's adapter.
 */
public interface MaildbRow {
	String getCod();
	DbSession getCursor();
	void setValue(String column, String value) throws DataException;
	void setElemKey(String key);
	void setName(String string);
	void setFirstName(String string);
	void setTyp(String string);
	void setCod(String string);
	void setLastAccess(String string);
}
