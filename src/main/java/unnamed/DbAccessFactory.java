package unnamed;

/**
 * Base class of the database specific access implementations
 */

public abstract class DbAccessFactory implements RecordNavigator {

/**
 * Creates the implementation for the database vendor of the session.
 * Reports an error and returns null for an unknown vendor.
 */
public static final DbAccessFactory create(DbSession session) {
	// Vendors are checked in this order, and db2 and derby share one implementation. An unknown
	// vendor gets an error message and null, so callers must check for null.
	DatabaseVendor vendor = session.vendor;
	String schema=session.getSchemaPrefix();
	if (vendor.isSameVendor(DatabaseVendor.hsql)) {
		return new ItemWrapper2(session.connection, schema);
	}
	else if (vendor.isSameVendor(DatabaseVendor.postgreSql)) {
		return new AccessFacade2(session.connection, schema);
	}
	else if (vendor.isSameVendor(DatabaseVendor.instantDb)){
		return new HierarchyBean2(session.connection, schema);
	}
	else if (vendor.isSameVendor(DatabaseVendor.mysql)) {
		return new ElementBean4(session.connection, schema);
	}
	else if (vendor.isSameVendor(DatabaseVendor.sqlServer)) {
		return new TaskPersWrapper(session.connection, schema);
	}
	else if (vendor.isSameVendor(DatabaseVendor.oracle)) {
		return new PersistentWrapper(session.connection, schema);
	}
	else if ((vendor.isSameVendor(DatabaseVendor.db2)) || (vendor.isSameVendor(DatabaseVendor.derby))) {
		return new ValueEntity(session.connection, schema);
	}
	else {
		Messages.showMessage (null,true, "PRODUCT", "INVDBASE" , "","ERROR");
		return null;
	}
}

abstract public void insert() throws DataException;

abstract public void delete() throws DataException;
/**
 * This method is responsible to return the session of this object
 * @return DbSession
 */

abstract public DbSession getHandler ();

abstract public String getLabel() ;

abstract public String getTitle ();

abstract public boolean isModified();

abstract public void retrieve() throws DataException;

abstract public void update() throws DataException;

abstract public void setLabel(String label);

abstract public void setTitle(String title);
}
