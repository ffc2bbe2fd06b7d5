package unnamed;

import java.util.Vector;

/**
 * The <code>DatabaseObject</code> abstract superclass provides factory methods for creating the appropriate objects for a given Database implementation.
 */
public abstract class DatabaseObject implements EditableRecord
{

	/**
	 * Get the value of the queryString2 attribute.
	 */
	public abstract String getQueryString2();

	/**
	 * Get the value of the queryName attribute.
	 */
	public abstract String getQueryName();

	/**
	 * Get the value of the queryString1 attribute.
	 */
	public abstract String getQueryString1();

	/**
	 * Get the value of the queryString4 attribute.
	 */
	public abstract String getQueryString4();

	/**
	 * Get the value of the queryString3 attribute.
	 */
	public abstract String getQueryString3();

	/**
	 * Set the value of the name attribute.
	 */
	public abstract void setName(String value);

	/**
	 * Set the value of the display attribute.
	 */
	public abstract void setDisplay(String value);

	/**
	 * Set the value of the firstName attribute.
	 */
	public abstract void setFirstName(String value);

	/**
	 * Set the value of the queryString1 attribute.
	 */
	public abstract void setQueryString1(String value);

	/**
	 * Set the value of the queryName attribute.
	 */
	public abstract void setQueryName(String value);

	/**
	 * Set the value of the queryString2 attribute.
	 */
	public abstract void setQueryString2(String value);

	/**
	 * Set the value of the queryString3 attribute.
	 */
	public abstract void setQueryString3(String value);

	/**
	 * Set the value of the queryString4 attribute.
	 */
	public abstract void setQueryString4(String value);

	/**
	 * Loads the data from the data table.
	 */
	public abstract void refresh() throws DataException;

	/**
	 * Deletes the data from the data table.
	 */
	public abstract void delete() throws DataException;

	/**
	 * Updates the data in the data table.
	 */
	public abstract void save() throws DataException;

	/**
	 * Inserts the data into the data table.
	 */
	public abstract void create() throws DataException;

	/**
	 * Get the connection specifics, to be passed to a new persistence instance.
	 */
	public abstract DbSession getConnection();

/**
 * Creates the record object matching the session's database vendor;
 * shows an error and returns null for an unknown vendor.
 */

   public static final DatabaseObject create(DbSession s)
   {
      // Each vendor maps to one implementation, with db2 and derby sharing UserConfigBean. An
      // unknown vendor shows an error and returns null, so callers must handle null.
      DatabaseVendor vendor = s.vendor;
      String name = s.getSchemaPrefix();
      if(vendor.isSameVendor(DatabaseVendor.hsql))
         return new ProductItem(s.connection,name);
      else if(vendor.isSameVendor(DatabaseVendor.postgreSql))
         return new TaskBean3(s.connection,name);
      else if(vendor.isSameVendor(DatabaseVendor.instantDb))
         return new InstantDbBean(s.connection,name);
      else if(vendor.isSameVendor(DatabaseVendor.mysql))
         return new ProductWrapper(s.connection,name);
      else if(vendor.isSameVendor(DatabaseVendor.sqlServer))
         return new AccessRightBean(s.connection,name);
      else if(vendor.isSameVendor(DatabaseVendor.oracle))
         return new TransactionWrapper(s.connection,name);
      else if(vendor.isSameVendor(DatabaseVendor.db2) ||
              vendor.isSameVendor(DatabaseVendor.derby))
         return new UserConfigBean(s.connection,name);
      else
         Messages.showMessage(null,true,"PRODUCT","INVDBASE","","ERROR");
      // This is reached only when no vendor matched and the message was shown.
      return null;
   }


	/**
	 * Populate a collection with the appropriate databaseObjects.
	 */
   public static final void populate(Vector v, DatabaseVendor vendor)
   {
      // These checks are tested separately, not chained. An unknown vendor leaves v as it was and,
      // unlike create, shows no message.
      if(vendor.isSameVendor(DatabaseVendor.hsql))
         ProductItem.wrapAll(v);
      if(vendor.isSameVendor(DatabaseVendor.postgreSql))
         TaskBean3.wrapAll(v);
      if(vendor.isSameVendor(DatabaseVendor.instantDb))
         InstantDbBean.wrapAll(v);
      if(vendor.isSameVendor(DatabaseVendor.mysql))
         ProductWrapper.wrapAll(v);
      if(vendor.isSameVendor(DatabaseVendor.sqlServer))
         AccessRightBean.wrapAll(v);
      if(vendor.isSameVendor(DatabaseVendor.oracle))
         TransactionWrapper.wrapAll(v);
      if(vendor.isSameVendor(DatabaseVendor.db2) ||
         vendor.isSameVendor(DatabaseVendor.derby))
         UserConfigBean.wrapAll(v);
   }

}
