package unnamed;

import java.util.Vector;

/**
 * This class is a wrapper for different connection info providers.
 */
public abstract class ProductBase implements ConnectionProperties {

	/**
	 * Creates an instance of a product wrapper.
	 *
	 * @param session the session describing the database.
	 */
	public static final ProductBase create(DbSession session) {

		// Picks the wrapper subclass by vendor. The first matching branch wins, and db2 and derby
		// share one wrapper.
		DatabaseVendor vendor = session.vendor;
		String fileName = session.getSchemaPrefix();
		
		if (vendor.isSameVendor(DatabaseVendor.hsql)) {
			return new BeanWrapper2(session.connection, fileName);
		} else if (vendor.isSameVendor(DatabaseVendor.postgreSql)) {
			return new NameAccessBean(session.connection, fileName);
		} else if (vendor.isSameVendor(DatabaseVendor.instantDb)) {
			return new RecordBean4(session.connection, fileName);
		} else if (vendor.isSameVendor(DatabaseVendor.mysql)) {
			return new ContactBean2(session.connection, fileName);			
		} else if (vendor.isSameVendor(DatabaseVendor.sqlServer)) {
			return new MailMessage(session.connection, fileName);			
		} else if (vendor.isSameVendor(DatabaseVendor.oracle)) {
			return new ProductVariantF(session.connection, fileName);			
		} else if (vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby)) {
			return new DataAccessViewBean(session.connection, fileName);
		} else {
			// An unknown vendor shows an error message and then returns null, so callers must
			// check the result.
			Messages.showMessage(
				null,
				true,
				"PRODUCT",
				"INVDBASE",
				"",
				"ERROR");
		}
		return null;	
	}
	
	/**
	 * Lets the product classes of the given vendor add their entries to the list.
	 *
	 * @param listOfFilenames the list to fill.
	 * @param vendor the database vendor.
	 */
	public static final void registerTypes(
		Vector listOfFilenames, 
		DatabaseVendor vendor) {

		// These are independent ifs, not else-if. A vendor matching several checks lets each
		// wrapper add its entries. An unknown vendor adds nothing and shows no message.
		if (vendor.isSameVendor(DatabaseVendor.hsql)) {
			BeanWrapper2.wrapAll(listOfFilenames);
		}

		if (vendor.isSameVendor(DatabaseVendor.postgreSql)) {
			NameAccessBean.wrapAll(listOfFilenames);
		}

		if (vendor.isSameVendor(DatabaseVendor.instantDb)) {
			RecordBean4.wrapAll(listOfFilenames);
		}

		if (vendor.isSameVendor(DatabaseVendor.mysql)) {
			ContactBean2.wrapAll(listOfFilenames);			
		}

		if (vendor.isSameVendor(DatabaseVendor.sqlServer)) {
			MailMessage.wrapAll(listOfFilenames);						
		}

		if (vendor.isSameVendor(DatabaseVendor.oracle)) {
			ProductVariantF.wrapAll(listOfFilenames);									
		}
		// db2 and derby are grouped here just as in create().
		if (vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby)) {
			DataAccessViewBean.wrapAll(listOfFilenames);
		}
	}
	
	/**
	 * Inserts the record.
	 *
	 * @exception DataException on failure.
	 */
	public abstract void insert() throws DataException;
	
	/**
	 * Deletes the record.
	 *
	 * @exception DataException on failure.
	 */
	public abstract void delete() throws DataException;

	/**
	 * Returns the host name.
	 *
	 * @return the host name.
	 */
	public abstract String getHost();

	/**
	 * Returns the port number used by the host.
	 *
	 * @return the port number.
	 */
	public abstract String getPort();

	/**
	 * Returns the user name on this host.
	 *
	 * @return the user name.
	 */
	public abstract String getUserName();

	/**
	 * Returns the password to be used for this host.
	 *
	 * @return the password.
	 */
	public abstract String getPassword();
	
	/**
	 * Returns the session of this connection.
	 *
	 * @return the session.
	 */
	public abstract DbSession getConnectionInfo();

	/**
	 * Returns the name of the database.
	 *
	 * @return the database name.
	 */
	public abstract String getDatabaseName();

	/**
	 * Returns the name of the server.
	 *
	 * @return the server name.
	 */
	public abstract String getServerName();

	/**
	 * Returns the name of the JDBC driver implementing class.
	 *
	 * @return the driver class name.
	 */
	public abstract String getDriverClass();

	/**
	 * Returns the URL to access the database.
	 *
	 * @return the URL.
	 */
	public abstract String getUrl();

	/**
	 * Returns the name of the schema.
	 *
	 * @return the schema name.
	 */
	public abstract String getSchema();

	/**
	 * Returns the name of the catalog.
	 *
	 * @return the catalog name.
	 */
	public abstract String getCatalog();

	/**
	 * Returns the name of the table.
	 *
	 * @return the table name.
	 */
	public abstract String getTableName();

	/**
	 * Returns the name of an index of this table.
	 *
	 * @return the index name.
	 */
	public abstract String getIndexName();

	/**
	 * Returns the name of a key to a table row.
	 *
	 * @return the key name.
	 */
	public abstract String getKeyName();

	/**
	 * Returns an optional description of this connection.
	 *
	 * @return the description.
	 */
	public abstract String getDescription();

	/**
	 * Returns a label for this connection.
	 *
	 * @return the label.
	 */
	public abstract String getLabel();

	/**
	 * Checks if the database product is connected to a database.
	 *
	 * @return true: connected, false: not connected.
	 */
	public abstract boolean isConnected();

	/**
	 * Retrieves the record.
	 *
	 * @exception DataException on failure.
	 */
	public abstract void retrieve() throws DataException;

	/**
	 * Updates the record.
	 *
	 * @exception DataException on failure.
	 */
	public abstract void update() throws DataException;

	/**
	 * Sets the host name.
	 *
	 * @param host the host name.
	 */
	public abstract void setHost(String host);

	/**
	 * Sets the port number used by the host.
	 *
	 * @param port the port number.
	 */
	public abstract void setPort(String port);

	/**
	 * Sets the user name on this host.
	 *
	 * @param userName the user name.
	 */
	public abstract void setUserName(String userName);

	/**
	 * Sets the password to be used for this host.
	 *
	 * @param password the password.
	 */
	public abstract void setPassword(String password);
	
	/**
	 * Sets a label for this connection.
	 *
	 * @param label the label.
	 */
	public abstract void setLabel(String label);

	/**
	 * Sets the name of the database.
	 *
	 * @param databaseName the database name.
	 */
	public abstract void setDatabaseName(String databaseName);

	/**
	 * Sets the name of the server.
	 *
	 * @param serverName the server name.
	 */
	public abstract void setServerName(String serverName);

	/**
	 * Sets the name of the JDBC driver implementing class.
	 *
	 * @param driverClass the driver class name.
	 */
	public abstract void setDriverClass(String driverClass);

	/**
	 * Sets the URL to access the database.
	 *
	 * @param url the URL.
	 */
	public abstract void setUrl(String url);

	/**
	 * Sets the name of the schema.
	 *
	 * @param schema the schema name.
	 */
	public abstract void setSchema(String schema);

	/**
	 * Sets the name of the catalog.
	 *
	 * @param catalog the catalog name.
	 */
	public abstract void setCatalog(String catalog);

	/**
	 * Sets the name of the table.
	 *
	 * @param tableName the table name.
	 */
	public abstract void setTableName(String tableName);

	/**
	 * Sets the name of an index of this table.
	 *
	 * @param indexName the index name.
	 */
	public abstract void setIndexName(String indexName);

	/**
	 * Sets the name of a key to a table row.
	 *
	 * @param keyName the key name.
	 */
	public abstract void setKeyName(String keyName);

	/**
	 * Sets an optional description of this connection.
	 *
	 * @param description the description.
	 */
	public abstract void setDescription(String description);
}
