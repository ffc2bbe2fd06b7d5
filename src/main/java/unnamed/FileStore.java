/*
 * Declares the operations of a record store that each database vendor implements: insert, update,
 * delete, retrieval and field accessors. The static create method picks the implementation from
 * the session's vendor and passes the session's connection and schema prefix to that
 * implementation's constructor. Callers work through this abstract type and must expect null from
 * create when the vendor is not recognised.
 */
package unnamed;

public abstract class FileStore implements PersonTaskAccessor {
		
	
	public abstract void insert() throws DataException;
	

	public abstract void updateField(String key,String value) throws DataException;


	public abstract void delete() throws DataException;


	public abstract String getMode();
	
	
	public abstract DbSession getHandle();

	
	public abstract String getKeyCode();

	
	public abstract String getFirstname();

	
	public abstract String getTaskkey();

	
	public abstract String getTyp();

	
	public abstract String getEtat();

	
	public abstract String getConfigname();

	
	public abstract boolean isModified();

	
	public abstract void removeKey(String key) throws DataException;

	
	public abstract void retrieve() throws DataException;


	public abstract void setName(String key);

	
	public abstract void setHandle(DbSession session);

	
	public abstract void setFirstname(String value);

	
	public abstract void setTaskkey(String value);

	
	public abstract void setTyp(String value);

	
	public abstract void setEtat(String value);

	
	public abstract void setConfigname(String value);

	
	public abstract void setExtension(String value);

	
	public abstract void update() throws DataException;


	public abstract int getFieldIndex(String columnName) throws DataException;


	public abstract void setFieldValue(String name,int value) throws DataException;

	/**
	 * Vendors are tested in a fixed order, and db2 and derby share one implementation. An
	 * unrecognised vendor shows the INVDBASE error message and falls through to return null.
	 */
	public static final FileStore create(DbSession session) {				
		DatabaseVendor vendor = session.vendor;
		String name = session.getSchemaPrefix();
			
		if (vendor.isSameVendor(DatabaseVendor.hsql))
			return new AccessBean(session.connection,name);				
		else if (vendor.isSameVendor(DatabaseVendor.postgreSql))
			return  new FileWrapper(session.connection,name);
		else if (vendor.isSameVendor(DatabaseVendor.instantDb))
			return new InstantDbStore(session.connection,name);
		else if (vendor.isSameVendor(DatabaseVendor.mysql))
			return new SettingsWrapper(session.connection,name);
		else if (vendor.isSameVendor(DatabaseVendor.sqlServer))
			return new ProgramFacade(session.connection,name);
		else if (vendor.isSameVendor(DatabaseVendor.oracle)) 
			return new DataSourceAdapter(session.connection,name);
		else if (vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby)) 
			return new DbConnectionAdapter(session.connection,name);
		else
			 Messages.showMessage(null,true,"PRODUCT","INVDBASE","","ERROR");
		return null;
	}

}
