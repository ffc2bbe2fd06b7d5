/*
 * Adapts one DataBean record to the ConnectionProperties interface so callers can read, edit and
 * persist it through connection-style property names. Getters and setters forward straight to the
 * wrapped bean's fields and tracked setters, while insert, update, retrieve and delete forward to
 * the bean's own persistence calls. Any failure in those calls is rethrown as a DataException. The
 * constructors that create a bean also set DataBean's static table prefix, which every bean
 * shares.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Exposes a DataBean through the ConnectionProperties accessors; each property reads or writes
 * one field of the wrapped record.
 */
public final class BeanWrapper2 
	extends		ProductBase
	implements  ConnectionProperties
{
	//fields
	private DataBean		bean;

	//constructors
	public BeanWrapper2(DataBean bean)
	{
		// Wraps the given bean as is and leaves the static table prefix at whatever earlier code
		// set.
		this.bean = bean;
	}

	public BeanWrapper2()
	{
		bean = new DataBean();

		// The table prefix is static, so this applies to every DataBean, not just this one.
		DataBean.setTablePrefix(AppUtil.settings.getSchemaPrefix());
	}

	public BeanWrapper2(JdbcConnection connection, String tablePrefix)
	{
		bean = new DataBean(connection);
        // A null prefix falls back to the configured schema prefix; any other value, including an
        // empty string, is used directly for all beans.
        if (tablePrefix == null)
            DataBean.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        else
            DataBean.setTablePrefix(tablePrefix);
	}
	//JavaBeans Getters
  	public final String getHost() {return bean.adstate;}
	/**
	 * Getters read the bean's fields directly, except url and catalog, which go through the bean's
	 * getFirstname and getName accessors.
	 */
	public final String getPort() {return bean.city;}
	public final String getUserName() {return bean.company;}
	public final String getPassword() {return bean.country;}
	public final String getDatabaseName() {return bean.email;}
	public final String getServerName() {return bean.extension;}
	public final String getDriverClass() {return bean.fax;}
	public final String getUrl() {return bean.getFirstname();}
	public final String getSchema() {return bean.fonction;}
	public final String getCatalog() {return bean.getName();}
	public final String getTableName() {return bean.streetAddress;}
	public final String getIndexName() {return bean.tel1;}
	public final String getKeyName() {return bean.tel2;}
	public final String getDescription() {return bean.type;}
	public final String getLabel() {return bean.zipcode;}

	//JavaBeans Setters
	public final void setHost(String host) {bean.setAdstateTracked(host);}
	/**
	 * Each setter goes through a Tracked setter on the bean rather than writing the field.
	 */
	public final void setPort(String port) {bean.setCityTracked(port);}
	public final void setUserName(String userName) {bean.setCompanyTracked(userName);}
	public final void setPassword(String password) {bean.setCountryTracked(password);}
	public final void setDatabaseName(String databaseName) {bean.setExtensionTracked(databaseName);}
	public final void setServerName(String serverName) {bean.setFaxTracked(serverName);}
	public final void setDriverClass(String driverClass) {bean.setFirstnameTracked(driverClass);}
	public final void setUrl(String url) {bean.setFonctionTracked(url);}
	public final void setSchema(String schema) {bean.setNameTracked(schema);}
	public final void setCatalog(String catalog) {bean.setStreetAddressTracked(catalog);}
	public final void setTableName(String tableName) {bean.setTel1Tracked(tableName);}
	public final void setIndexName(String indexName) {bean.setTel2Tracked(indexName);}
	public final void setKeyName(String keyName) {bean.setTypeTracked(keyName);}
	public final void setDescription(String description) {bean.setZipcodeTracked(description);}
	public final void setLabel(String label) {bean.setEmailTracked(label);}

	/**
	 * Returns the wrapped bean's isModified result.
	 */
	public final boolean isConnected() {return bean.isModified();}

	/**
	 * Replaces each element in place, so afterwards the vector holds wrappers. Every element must
	 * be a DataBean, or the cast throws ClassCastException partway, leaving the vector half
	 * converted. An empty vector is left unchanged.
	 */
	public static final void wrapAll(Vector beans)
	{
		// The size is read once; the loop only overwrites slots and never adds or removes any, so
		// this bound stays correct.
		int numBeans = beans.size();

		for(int i = 0; i < numBeans; i++)
		{
			DataBean bean = (DataBean)beans.elementAt(i);

			BeanWrapper2 wrapper = new
									BeanWrapper2(bean);

			beans.setElementAt(wrapper, i);
		}

		return;
	}

	public final void insert() throws DataException
	{
		try 
		{
   			bean.add();
   		}
   		catch (Exception e)
   		{
    		String ex = e.getClass().getName();

      		// The class name is compared exactly, so only an exception whose class is DAException
      		// itself is converted with its details; a subclass, like any other exception, becomes
      		// a DataException carrying "EXCEPTIONFND" and the class name.
      		throw ex.equals("com.ibm.ivj.eab.dab.DAException")
      		             ?new DataException((DAException)e)
      		             :new DataException("EXCEPTIONFND",ex);
   		}
	}

	/**
	 * Same translation as insert: an exact DAException keeps its details, and anything else is
	 * reported by class name.
	 */
	public final void update() throws DataException
	{
		try 
		{
   			bean.update();
   		}
   		catch (Exception e)
   		{
    		String ex = e.getClass().getName();

      		throw ex.equals("com.ibm.ivj.eab.dab.DAException")
      		             ?new DataException((DAException)e)
      		             :new DataException("EXCEPTIONFND",ex);
   		}
	}


	/**
	 * Loads the record into the wrapped bean; failures are translated as in insert.
	 */
	public final void retrieve() throws DataException
	{
		try 
		{
   			bean.retrieve();
   		}
   		catch (Exception e)
   		{
    		String ex = e.getClass().getName();

      		throw ex.equals("com.ibm.ivj.eab.dab.DAException")
      		             ?new DataException((DAException)e)
      		             :new DataException("EXCEPTIONFND",ex);
   		}
	}

	/**
	 * Removes the record through the bean; failures are translated as in insert.
	 */
	public final void delete() throws DataException
	{
		try 
		{
   			bean.delete();
   		}
   		catch (Exception e)
   		{
    		String ex = e.getClass().getName();

      		throw ex.equals("com.ibm.ivj.eab.dab.DAException")
      		             ?new DataException((DAException)e)
      		             :new DataException("EXCEPTIONFND",ex);
   		}
	}
	
	public final DbSession getConnectionInfo()
	{
	    // Each call builds a new DbSession around the bean's current connection.
	    return new DbSession(this.bean.getConnection());
	}
	
}
