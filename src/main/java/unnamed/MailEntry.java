/*
 * Defines an abstract record with add, retrieve and update operations and string properties that
 * concrete subclasses implement. The static create method picks which subclass to build by testing
 * the session's database vendor against a fixed list, passing the session's connection and schema
 * prefix to the constructor. The static wrapEntries method takes a vector of records and hands it
 * to the static wrap method of the class that matches the given vendor.
 */
package unnamed;

import java.util.Vector;

public abstract class MailEntry implements AccessView
{
	public abstract void addRecord() throws DataException;
	public abstract void retrieveRecord() throws DataException;
	public abstract void updateRecord() throws DataException;

	public abstract String getAccKey();
	public abstract String getUrlName();
	public abstract String getOwner();
	public abstract String getDescription();
	public abstract String getPrimKey();
	public abstract String getStatus();
	public abstract String getNote();

	public abstract void  setAccKey(String value);
	public abstract void  setUrlName(String value);
	public abstract void  setOwner(String value);
	public abstract void  setDescription(String value);
	public abstract void  setPrimKey(String value);
	public abstract void  setStatus(String value);
	public abstract void  setNote(String value);

	public abstract void setRecordData(DbSession connectionInfo);

	
    //
    //  static factory and utility methods
    //

    public static final MailEntry create(DbSession connectionInfo)
    {
        // Stays null when no vendor branch matches, so callers must be ready for a null result
        // after the error message is shown.
        MailEntry base = null;
        DatabaseVendor v = connectionInfo.vendor;
        String tableName = connectionInfo.getSchemaPrefix();

        // The tests run in order and the first match wins; db2 and derby share one implementation.
        if (v.isSameVendor(DatabaseVendor.hsql))
        {
            base = new ItemRecordWrapper(connectionInfo.connection, tableName);
        }
        else if (v.isSameVendor(DatabaseVendor.postgreSql))
        {
            base = new ItemWrapper(connectionInfo.connection, tableName);
        }
        else if (v.isSameVendor(DatabaseVendor.instantDb))
        {
            base = new ProcessWrapper(connectionInfo.connection, tableName);
        }
        else if (v.isSameVendor(DatabaseVendor.mysql))
        {
            base = new TaskBean4(connectionInfo.connection, tableName);
        }
        else if (v.isSameVendor(DatabaseVendor.sqlServer))
        {
            base = new ReplyEntry(connectionInfo.connection, tableName);
        }
        else if (v.isSameVendor(DatabaseVendor.oracle))
        {
            base = new ElementBean3(connectionInfo.connection, tableName);
        }
        else if (v.isSameVendor(DatabaseVendor.db2) ||
                 v.isSameVendor(DatabaseVendor.derby))
        {
            base = new RecordWrapper7(connectionInfo.connection, tableName);
        }
        else
        {
            // An unsupported vendor only produces this message; no exception is thrown.
            Messages.showMessage(null, true, "PRODUCT",
                "INVDBASE", "", "ERROR");
        }

        return base;
    }

    public static final void wrapEntries(Vector records,
        DatabaseVendor v)
    {
        // These are separate if statements rather than an else chain, so every matching branch
        // runs; a vendor outside the list leaves the vector untouched here.
        if (v.isSameVendor(DatabaseVendor.hsql))
        {
            // The hsql class is reached through wrapRecords, while every other vendor's class uses
            // wrapAll.
            ItemRecordWrapper.wrapRecords(records);
        }

        if (v.isSameVendor(DatabaseVendor.postgreSql))
        {
            ItemWrapper.wrapAll(records);
        }

        if (v.isSameVendor(DatabaseVendor.instantDb))
        {
            ProcessWrapper.wrapAll(records);
        }

        if (v.isSameVendor(DatabaseVendor.mysql))
        {
            TaskBean4.wrapAll(records);
        }

        if (v.isSameVendor(DatabaseVendor.sqlServer))
        {
            ReplyEntry.wrapAll(records);
        }

        if (v.isSameVendor(DatabaseVendor.oracle))
        {
            ElementBean3.wrapAll(records);
        }

        if (v.isSameVendor(DatabaseVendor.db2) ||
                v.isSameVendor(DatabaseVendor.derby))
        {
            RecordWrapper7.wrapAll(records);
        }
    }



}
