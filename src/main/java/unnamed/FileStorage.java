/*
 * Abstract record type made of paired getters and setters, with one subclass per database vendor.
 * create reads the session's vendor and builds the matching subclass on the session's connection
 * and schema prefix. registerTypes adds that same subclass's types to a caller's vector through
 * its wrapAll. Callers then work only through the abstract accessors, and persist with insert,
 * retrieve, update and delete.
 */
package unnamed;

import java.util.Vector;

public abstract class FileStorage implements ConfigAccess
{
    public FileStorage()
    {
    }

    // Picks the implementation that matches the session's database vendor.
    public static final FileStorage create(DbSession session)
    {
        // The checks run in order and stop at the first match, and DB2 and Derby share one
        // implementation. An unknown vendor shows an INVDBASE error message and yields null, so
        // callers must check the result.
        DatabaseVendor vendor = session.vendor;
        String schema = session.getSchemaPrefix();
        FileStorage storage;
        if(vendor.isSameVendor(DatabaseVendor.hsql))
            storage = new BeanWrapper4(session.connection, schema);
        else
        if(vendor.isSameVendor(DatabaseVendor.postgreSql))
            storage = new ProjectBean(session.connection, schema);
        else
        if(vendor.isSameVendor(DatabaseVendor.instantDb))
            storage = new ConfigBean2(session.connection, schema);
        else
        if(vendor.isSameVendor(DatabaseVendor.mysql))
            storage = new DataAccessBean(session.connection, schema);
        else
        if(vendor.isSameVendor(DatabaseVendor.sqlServer))
            storage = new TaskFacade(session.connection, schema);
        else
        if(vendor.isSameVendor(DatabaseVendor.oracle))
            storage = new ConfigBeanAccess(session.connection, schema);
        else
        if(vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby))
            storage = new PersonBean2(session.connection, schema);
        else
            storage = null;
        if(storage == null)
            Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
        return storage;
    }

    /**
     * Unlike create, each check here is a separate if, so every vendor test that matches adds its
     * types. An unknown vendor adds nothing and shows no message.
     */
    public static final void registerTypes(Vector vector, DatabaseVendor vendor)
    {
        if(vendor.isSameVendor(DatabaseVendor.hsql))
            BeanWrapper4.wrapAll(vector);
        if(vendor.isSameVendor(DatabaseVendor.postgreSql))
            ProjectBean.wrapAll(vector);
        if(vendor.isSameVendor(DatabaseVendor.instantDb))
            ConfigBean2.wrapAll(vector);
        if(vendor.isSameVendor(DatabaseVendor.mysql))
            DataAccessBean.wrapAll(vector);
        if(vendor.isSameVendor(DatabaseVendor.sqlServer))
            TaskFacade.wrapAll(vector);
        if(vendor.isSameVendor(DatabaseVendor.oracle))
            ConfigBeanAccess.wrapAll(vector);
        if(vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby))
            PersonBean2.wrapAll(vector);
    }

    /**
     * insert, delete, retrieve and update report storage failures as DataException. The getters and
     * setters throw nothing checked.
     */
    public abstract void insert()
    throws DataException;

    public abstract void delete()
    throws DataException;

    public abstract String getBaseDir();

    public abstract String getFolder();

    public abstract String getDate();

    public abstract String getOwner();

    public abstract String getKey();

    public abstract String getDescription();

    public abstract DbSession getSession();

    public abstract String getType();

    public abstract String getTitle();

    public abstract String getAuthor();

    public abstract String getStatus();

    public abstract String getCategory();

    public abstract String getComment();

    public abstract String getPath();

    public abstract String getLabel();

    public abstract String getVersion();

    public abstract String getRevision();

    public abstract String getSource();

    public abstract String getTarget();

    public abstract String getSize();

    public abstract String getLocation();

    public abstract String getRegion();

    public abstract String getChannel();

    public abstract String getGroup();

    public abstract String getStage();

    public abstract String getTag();

    public abstract String getNote();

    public abstract String getMarker();

    public abstract String getSuffix();

    public abstract String getPrefix();

    public abstract String getMime();

    public abstract String getEncoding();

    public abstract String getUrl();

    /**
     * getCount and setCount are the only int-valued pair. isEnabled and getBaseDir have no setter,
     * and setName has no getter.
     */
    public abstract int getCount();

    public abstract boolean isEnabled();

    public abstract void retrieve()
    throws DataException;

    public abstract void setName(String value);

    public abstract void setFolder(String value);

    public abstract void setDate(String value);

    public abstract void setOwner(String value);

    public abstract void setKey(String value);

    public abstract void setDescription(String value);

    public abstract void setSession(DbSession session);

    public abstract void setUrl(String value);

    public abstract void setType(String value);

    public abstract void setTitle(String value);

    public abstract void setAuthor(String value);

    public abstract void setStatus(String value);

    public abstract void setCategory(String value);

    public abstract void setComment(String value);

    public abstract void setPath(String value);

    public abstract void setLabel(String value);

    public abstract void setVersion(String value);

    public abstract void setRevision(String value);

    public abstract void setSource(String value);

    public abstract void setTarget(String value);

    public abstract void setSize(String value);

    public abstract void setLocation(String value);

    public abstract void setRegion(String value);

    public abstract void setChannel(String value);

    public abstract void setGroup(String value);

    public abstract void setStage(String value);

    public abstract void setTag(String value);

    public abstract void setPrefix(String value);

    public abstract void setNote(String value);

    public abstract void setSuffix(String value);

    public abstract void setMarker(String value);

    public abstract void setMime(String value);

    public abstract void setEncoding(String value);

    public abstract void setCount(int count);

    public abstract void update()
    throws DataException;
}
