/*
 * Abstract dated record type with one subclass per database vendor. create builds the subclass
 * that matches the session's vendor, on the session's connection and schema prefix. registerTypes
 * adds that subclass's types to a caller's vector through wrapAll. Besides string fields and a
 * DbSession handle, the record carries a java.sql.Date, and rows are persisted through insert,
 * retrieve, update and delete.
 */
package unnamed;

import java.sql.Date;
import java.util.Vector;

public abstract class TableStorage implements DateTimeAccess
{
    public TableStorage()
    {
    }

    // Picks the implementation that matches the session's database vendor.
    public static final TableStorage create(DbSession session)
    {
        // The first match wins, and DB2 and Derby share EventBeanWrapper. With no match, an
        // INVDBASE error is shown and null is returned, so callers must check the result.
        DatabaseVendor vendor = session.vendor;
        String schema = session.getSchemaPrefix();
        TableStorage record;
        if(vendor.isSameVendor(DatabaseVendor.hsql))
            record = new DateRecord(session.connection, schema);
        else
        if(vendor.isSameVendor(DatabaseVendor.postgreSql))
            record = new DateRecordBean(session.connection, schema);
        else
        if(vendor.isSameVendor(DatabaseVendor.instantDb))
            record = new TimestampRecord(session.connection, schema);
        else
        if(vendor.isSameVendor(DatabaseVendor.mysql))
            record = new QueryRecordBean(session.connection, schema);
        else
        if(vendor.isSameVendor(DatabaseVendor.sqlServer))
            record = new TimestampRecordBean(session.connection, schema);
        else
        if(vendor.isSameVendor(DatabaseVendor.oracle))
            record = new EventBean(session.connection, schema);
        else
        if(vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby))
            record = new EventBeanWrapper(session.connection, schema);
        else
            record = null;
        if(record == null)
            Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
        return record;
    }

    /**
     * Each check is a separate if, so every vendor test that matches adds its types. An unknown
     * vendor adds nothing and shows no message.
     */
    public static final void registerTypes(Vector vector, DatabaseVendor vendor)
    {
        if(vendor.isSameVendor(DatabaseVendor.hsql))
            DateRecord.wrapAll(vector);
        if(vendor.isSameVendor(DatabaseVendor.postgreSql))
            DateRecordBean.wrapAll(vector);
        if(vendor.isSameVendor(DatabaseVendor.instantDb))
            TimestampRecord.wrapAll(vector);
        if(vendor.isSameVendor(DatabaseVendor.mysql))
            QueryRecordBean.wrapAll(vector);
        if(vendor.isSameVendor(DatabaseVendor.sqlServer))
            TimestampRecordBean.wrapAll(vector);
        if(vendor.isSameVendor(DatabaseVendor.oracle))
            EventBean.wrapAll(vector);
        if(vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby))
            EventBeanWrapper.wrapAll(vector);
    }

    /**
     * retrieve, delete, insert and update report failures as DataException.
     */
    public abstract void insert()
    throws DataException;

    public abstract void delete()
    throws DataException;

    public abstract DbSession getHandle();

    public abstract String getCode();

    public abstract String getDescription();

    public abstract String getComment();

    public abstract String getTitle();

    public abstract String getLabel();

    public abstract String getNote();

    public abstract String getAlias();

    /**
     * getDate and setDate are the only date-valued pair, typed as java.sql.Date, the JDBC date
     * type. All other fields except the handle are strings.
     */
    public abstract Date getDate();

    public abstract void retrieve()
    throws DataException;

    public abstract void setHandle(DbSession session);

    public abstract void setCode(String value);

    public abstract void setDescription(String value);

    public abstract void setComment(String value);

    public abstract void setTitle(String value);

    public abstract void setLabel(String value);

    public abstract void setNote(String value);

    public abstract void setAlias(String value);

    public abstract void setDate(Date date);

    public abstract void update()
    throws DataException;
}
