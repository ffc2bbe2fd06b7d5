/*
 * Chooses the vendor-specific record class for a database session and declares the record
 * operations every such class must supply. fromRecord passes the session's connection and schema
 * prefix to the matching class's constructor, while initTypes rewraps a whole result vector with
 * that class's static wrapAll. Both match the session's vendor against the known DatabaseVendor
 * constants through isSameVendor.
 */
package unnamed;

import java.sql.Date;
import java.sql.Time;
import java.util.Vector;

public abstract class DbItem
    implements AccessView2
{

	public DbItem()
	{
	}

	/**
	 * Tests run in order and the first matching vendor wins; db2 and derby share one class. A
	 * vendor that matches none shows the INVDBASE error message and returns null, so callers must
	 * check the result.
	 */
	public static final DbItem fromRecord(DbSession dbsession)
	{
	    DatabaseVendor databasevendor = dbsession.vendor;
	    String s = dbsession.getSchemaPrefix();
	    if(databasevendor.isSameVendor(DatabaseVendor.hsql))
	        return new DateTimeBean(dbsession.connection, s);
	    if(databasevendor.isSameVendor(DatabaseVendor.postgreSql))
	        return new ItemBean(dbsession.connection, s);
	    if(databasevendor.isSameVendor(DatabaseVendor.instantDb))
	        return new TimestampEntity(dbsession.connection, s);
	    if(databasevendor.isSameVendor(DatabaseVendor.postgreSql))
	        return new ItemBean(dbsession.connection, s);
	    if(databasevendor.isSameVendor(DatabaseVendor.mysql))
	        return new ProgramBean(dbsession.connection, s);
	    if(databasevendor.isSameVendor(DatabaseVendor.sqlServer))
	        return new TimestampBean(dbsession.connection, s);
	    if(databasevendor.isSameVendor(DatabaseVendor.oracle))
	        return new AuthorDatesBean(dbsession.connection, s);
	    if(databasevendor.isSameVendor(DatabaseVendor.db2) || databasevendor.isSameVendor(DatabaseVendor.derby))
	        return new LicKeyBean(dbsession.connection, s);
	    Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
	    return null;
	}

	/**
	 * Unlike fromRecord, every test runs with no early return and no error message: a vendor with
	 * no match leaves the vector as it was.
	 */
	public static final void initTypes(Vector vector, DatabaseVendor databasevendor)
	{
	    if(databasevendor.isSameVendor(DatabaseVendor.hsql))
	        DateTimeBean.wrapAll(vector);
	    if(databasevendor.isSameVendor(DatabaseVendor.postgreSql))
	        ItemBean.wrapAll(vector);
	    if(databasevendor.isSameVendor(DatabaseVendor.instantDb))
	        TimestampEntity.wrapAll(vector);
	    if(databasevendor.isSameVendor(DatabaseVendor.mysql))
	        ProgramBean.wrapAll(vector);
	    if(databasevendor.isSameVendor(DatabaseVendor.sqlServer))
	        TimestampBean.wrapAll(vector);
	    if(databasevendor.isSameVendor(DatabaseVendor.oracle))
	        AuthorDatesBean.wrapAll(vector);
	    if(databasevendor.isSameVendor(DatabaseVendor.db2) || databasevendor.isSameVendor(DatabaseVendor.derby))
	        LicKeyBean.wrapAll(vector);
	}

	/**
	 * add, delete, retrieve and update are the only members declaring DataException; the getters
	 * and setters do not.
	 */
	public abstract void add()
	    throws DataException;

	public abstract void delete()
	    throws DataException;

	public abstract String getPrimKey();

	public abstract DbSession getData();

	public abstract String getAccessKey();

	public abstract String getUrlName();

	public abstract Date getDate();

	public abstract String getSchemaPrefix();

	public abstract Time getTime();

	public abstract String getDataIdKey();

	public abstract void retrieve()
	    throws DataException;

	public abstract void setPrimKey(String s);

	public abstract void setData(DbSession dbsession);

	public abstract void setAccessKey(String s);

	public abstract void setUrlName(String s);

	public abstract void setDate(Date date);

	public abstract void setSchemaPrefix(String s);

	public abstract void setTime(Time time);

	public abstract void setDataIdKey(String s);

	public abstract void update()
	    throws DataException;
}
