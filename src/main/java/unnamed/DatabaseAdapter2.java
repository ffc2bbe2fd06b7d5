/*
 * Abstract record adapter for one mail database row, whose concrete subclass is picked from the
 * database vendor of a session. The abstract accessors read and write the row by column name, by
 * key and through named fields.
 */
package unnamed;

/**
 * <pre>
 *
 * Base of the database vendor specific record adapters.
 * </pre>
 */
public abstract class DatabaseAdapter2 implements MaildbRow {
	/**
	 * <pre>
	 * Factory to create the adapter that fits the vendor of the given session.
	 * Shows an error and returns null for an unsupported vendor.
	 * </pre>
	 * @param theCursor
	 */
	public static final DatabaseAdapter2 create(DbSession theCursor) {
		// Each vendor is tested in turn and the first match wins. The session's connection and
		// schema prefix are passed to the chosen adapter, and db2 and derby share one adapter.
		DatabaseVendor vendor = theCursor.vendor;
		String key = theCursor.getSchemaPrefix();
		if (vendor.isSameVendor(DatabaseVendor.hsql))
			return new DataAccessBean4(theCursor.connection, key);
		if (vendor.isSameVendor(DatabaseVendor.postgreSql))
			return new DocumentWrapper(theCursor.connection, key);
		if (vendor.isSameVendor(DatabaseVendor.instantDb))
			return new MailBean(theCursor.connection, key);
		if (vendor.isSameVendor(DatabaseVendor.mysql))
			return new TaskBean2(theCursor.connection, key);
		if (vendor.isSameVendor(DatabaseVendor.sqlServer))
			return new AccessBean3(theCursor.connection, key);
		if (vendor.isSameVendor(DatabaseVendor.oracle))
			return new TaskBean(theCursor.connection, key);
		else if (
			vendor.isSameVendor(DatabaseVendor.db2) ||
				vendor.isSameVendor(DatabaseVendor.derby))
			return new PersistentSettings(theCursor.connection, key);
		// An unmatched vendor shows an error message and yields null, so callers must check the
		// result before using it.
		Messages.showMessage(
			null,
			true,
			"PRODUCT",
			"INVDBASE",
			"",
			"ERROR");
		return null;
	}
	public abstract Object getRow();
	public abstract void setValue(String column, String value)
		throws DataException;
	public abstract void remove() throws DataException;
	public abstract String getElemKey();
	public abstract DbSession getCursor();

	public abstract String getFileName();

	public abstract String getFirstName();

	public abstract String getTyp();

	public abstract String getCod();

	public abstract String getLastAccess();

	public abstract void setRowKey(String key) throws DataException;
	public abstract void refresh() throws DataException;
	public abstract void setElemKey(String key);
	public abstract void setCursor(DbSession theCursor);
	public abstract void setName(String string);
	public abstract void setFirstName(String string);
	public abstract void setTyp(String string);
	public abstract void setCod(String string);
	public abstract void setLastAccess(String string);
	/**
	 * Column lookups and writes by name are declared to report failures as DataException.
	 */
	public abstract int getColumnIndex(String cols) throws DataException;
	public abstract void setColumn(String cols, int value)
		throws DataException;
}
