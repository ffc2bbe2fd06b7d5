/*
 * Defines an abstract record with fetch, insert, save and delete operations and many paired field
 * accessors, and picks a concrete subclass for a session's database vendor. create reads the
 * session's vendor and schema prefix and builds the matching class around the session's
 * connection. addColumnDefs hands a vector to the matching class's static wrap method. Callers of
 * create must handle a null result, which is what an unknown vendor produces.
 */
package unnamed;

import java.sql.Date;
import java.sql.Time;
import java.util.Vector;

public abstract class DbRecord implements Record
{

    public DbRecord()
    {
    }

    /**
     * Tests the vendor against each known vendor in a fixed order and returns the first match, so
     * the order only matters if one vendor object matched several tests. db2 and derby share one
     * class. Example: a session whose vendor is mysql yields a RecordDetail built from that
     * session's connection and prefix.
     */
    public static final DbRecord create(DbSession dbsession)
    {
        DatabaseVendor databasevendor = dbsession.vendor;
        // The prefix is read once and passed unchanged to whichever constructor is chosen;
        // interpreting it is left to that class.
        String s = dbsession.getSchemaPrefix();
        if(databasevendor.isSameVendor(DatabaseVendor.hsql))
            return new RecordWrapper3(dbsession.connection, s);
        if(databasevendor.isSameVendor(DatabaseVendor.postgreSql))
            return new AccessRightBean2(dbsession.connection, s);
        if(databasevendor.isSameVendor(DatabaseVendor.instantDb))
            return new EntityBean(dbsession.connection, s);
        if(databasevendor.isSameVendor(DatabaseVendor.mysql))
            return new RecordDetail(dbsession.connection, s);
        if(databasevendor.isSameVendor(DatabaseVendor.sqlServer))
            return new QueryEntryWrapper(dbsession.connection, s);
        if(databasevendor.isSameVendor(DatabaseVendor.oracle))
            return new RecordBean3(dbsession.connection, s);
        if(databasevendor.isSameVendor(DatabaseVendor.db2) || databasevendor.isSameVendor(DatabaseVendor.derby))
            return new RecordBean(dbsession.connection, s);
        else
        {
            // Reached only when no vendor test matched: a message is shown with no parent
            // component and null is returned instead of an exception being thrown.
            Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
            return null;
        }
    }

    /**
     * Unlike create, this uses separate if statements rather than an else chain, so every test is
     * evaluated and each one that matches runs its wrap method on the same vector in the order
     * listed. With no match the vector is left as it was and nothing is reported.
     */
    public static final void addColumnDefs(Vector vector, DatabaseVendor databasevendor)
    {
        if(databasevendor.isSameVendor(DatabaseVendor.hsql))
            RecordWrapper3.wrapRecords(vector);
        if(databasevendor.isSameVendor(DatabaseVendor.postgreSql))
            AccessRightBean2.wrapAll(vector);
        if(databasevendor.isSameVendor(DatabaseVendor.instantDb))
            EntityBean.wrapAll(vector);
        if(databasevendor.isSameVendor(DatabaseVendor.mysql))
            RecordDetail.wrapAll(vector);
        if(databasevendor.isSameVendor(DatabaseVendor.sqlServer))
            QueryEntryWrapper.wrapAll(vector);
        if(databasevendor.isSameVendor(DatabaseVendor.oracle))
            RecordBean3.wrapAll(vector);
        if(databasevendor.isSameVendor(DatabaseVendor.db2) || databasevendor.isSameVendor(DatabaseVendor.derby))
            RecordBean.wrapRecords(vector);
    }

    /**
     * Persistence is left to each vendor subclass, and failures of save, delete, fetch and insert
     * surface as DataException.
     */
    public abstract void save()
        throws DataException;

    public abstract Object getValue();

    public abstract void delete()
        throws DataException;

    public abstract String getQueryName();

    public abstract Integer getSeq();

    public abstract String getClaskey();

    public abstract Date getStartDate();

    public abstract DbSession getDataObject();

    public abstract String getFirstname();

    public abstract Time getUpdatedTime();

    public abstract Date getExpiryDate();

    public abstract String getElemkey();

    public abstract String getDepcod();

    public abstract String getTaskkey();

    public abstract String getDisplay();

    public abstract String getQuerystring1();

    public abstract String getQuerystring2();

    public abstract String getQuerystring3();

    public abstract String getQuerystring4();

    public abstract String getUsercod();

    public abstract String getRemark();

    public abstract String getCode();

    public abstract String getStatus();

    public abstract String getOwner();

    public abstract String getTitle();

    public abstract boolean isModified();

    public abstract void fetch()
        throws DataException;

    public abstract void insert()
        throws DataException;

    public abstract Date getCreatedDate();

    public abstract Time getStartTime();

    public abstract Date getEndDate();

    public abstract Time getEndTime();

    public abstract void setQueryName(String s);

    public abstract void setSeq(Integer integer);

    public abstract void setName(String s);

    public abstract void setStartDate(Date date);

    public abstract void setDataObject(DbSession dbsession);

    public abstract void setFirstname(String s);

    public abstract void setUpdatedTime(Time time);

    public abstract void setExpiryDate(Date date);

    public abstract void setElemkey(String s);

    public abstract void setDepcod(String s);

    public abstract void setTaskkey(String s);

    public abstract void setDisplay(String s);

    public abstract void setQuerystring1(String s);

    public abstract void setQuerystring2(String s);

    public abstract void setQuerystring3(String s);

    public abstract void setQuerystring4(String s);

    public abstract void setUsercod(String s);

    public abstract void setRemark(String s);

    public abstract void setCode(String s);

    public abstract void setCreatedDate(Date date);

    public abstract void setStartTime(Time time);

    public abstract void setEndDate(Date date);

    public abstract void setStatus(String s);

    public abstract void setOwner(String s);

    public abstract void setTitle(String s);

    public abstract void setEndTime(Time time);
}
