/*
 * Wraps one PersonRecord6 and exposes its fields through connection-style string getters and
 * setters, plus insert, update, retrieve and delete calls that each forward to one record method.
 * Getters read the record's public fields, or its getFirstname and getName methods. Setters call
 * the record's setter methods. The schema is set through a static PersonRecord6 call, so
 * constructing one with a connection changes it for every record. A failure in any persistence
 * call reaches callers only as a DataException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class DataAccessViewBean
    extends ProductBase
    implements ConnectionProperties
{

  /**
   * The wrapped record. Accessors and control methods all act on it, and the second constructor
   * shares a caller's instance.
   */
  private PersonRecord6 bean;

  // ============================================================================

  public DataAccessViewBean(JdbcConnection connection, String package1)
  {
    // A null package1 falls back to the settings' schema prefix. Because setSchema is called on
    // the class, this replaces the schema for all PersonRecord6 objects. Unlike the record it
    // creates, no field defaults are seeded here.
    bean = new PersonRecord6(connection);

    if(package1 == null)
      PersonRecord6.setSchema(AppUtil.settings.getSchemaPrefix());
    else
      PersonRecord6.setSchema(package1);
  }

  // ============================================================================

  public DataAccessViewBean(PersonRecord6 bean1)
  {
    // Keeps the caller's record, so edits through this wrapper are seen by other holders of bean1,
    // and the schema is left untouched.
    bean = bean1;
  }

  // Accessors
  // ============================================================================

  public final String getHost()
  {
    // Getters return the record's fields as they stand, so a never-set field comes back as null.
    return bean.adState;
  }

  public final String getPort()
  {
    return bean.city;
  }

  public final String getUserName()
  {
    return bean.company;
  }

  public final String getPassword()
  {
    return bean.country;
  }

  public final String getDatabaseName()
  {
    return bean.email;
  }

  public final String getServerName()
  {
    return bean.extension;
  }

  public final String getDriverClass()
  {
    return bean.fax;
  }

  public final String getUrl()
  {
    return bean.getFirstname();
  }

  public final String getSchema()
  {
    return bean.fonction;
  }

  public final String getCatalog()
  {
    return bean.getName();
  }

  public final String getTableName()
  {
    return bean.streetAddress;
  }

  public final String getIndexName()
  {
    return bean.tel1;
  }

  public final String getKeyName()
  {
    return bean.tel2;
  }

  public final String getDescription()
  {
    return bean.type;
  }

  public final String getLabel()
  {
    return bean.zipCode;
  }

  public final void setHost(String host)
  {
    // Most setters call the record's Tracked methods; setDriverClass and setSchema instead call
    // setName and setFirstname.
    bean.setAdstateTracked(host);
  }

  public final void setPort(String port)
  {
    bean.setCityTracked(port);
  }

  public final void setUserName(String userName)
  {
    bean.setCompanyTracked(userName);
  }

  public final void setPassword(String password)
  {
    bean.setCountryTracked(password);
  }

  public final void setDatabaseName(String databaseName)
  {
    bean.setExtensionTracked(databaseName);
  }

  public final void setServerName(String serverName)
  {
    bean.setFaxTracked(serverName);
  }

  public final void setDriverClass(String driverClass)
  {
    bean.setName(driverClass);
  }

  public final void setUrl(String url)
  {
    bean.setFonctionTracked(url);
  }

  public final void setSchema(String package1)
  {
    bean.setFirstname(package1);
  }

  public final void setCatalog(String catalog)
  {
    bean.setStreetAddressTracked(catalog);
  }

  public final void setTableName(String tableName)
  {
    bean.setTel1Tracked(tableName);
  }

  public final void setIndexName(String indexName)
  {
    bean.setTel2Tracked(indexName);
  }

  public final void setKeyName(String keyName)
  {
    bean.setTypeTracked(keyName);
  }

  public final void setDescription(String description)
  {
    bean.setZipCodeTracked(description);
  }

  public final void setLabel(String label)
  {
    bean.setEmailTracked(label);
  }

  // Methods
  // ============================================================================

  public final boolean isConnected()
  {
    // Returns the record's isModified result directly; nothing here checks a live connection.
    return bean.isModified();
  }

  // ============================================================================

  public static final void wrapAll(Vector vector)
  {
    // Converts the vector in place. The size is read once, an empty vector is a no-op, and a
    // non-PersonRecord6 element throws ClassCastException after earlier slots are already
    // replaced.
    int count = vector.size();

    for(int i = 0; i < count; i++)
    {
      vector.setElementAt(
          new DataAccessViewBean((PersonRecord6) vector.elementAt(i)),
          i);
    }
  }

  // Control Methods
  // ============================================================================

  public final void insert()
    throws DataException
  {
    try
    {
      // Forwards to the record's add90; update, retrieve and delete forward to update130,
      // retrieve132 and delete133.
      bean.add90();
    }
    catch(Exception e)
    {
      // Only an exception whose class is exactly DAException keeps its details. Subclasses and
      // every other exception become a DataException keyed EXCEPTIONFND with just the class name.
      throw e.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException") ?
        new DataException((DAException) e) :
        new DataException("EXCEPTIONFND",e.getClass().getName());
    }
  }

  // ========================================================================

  public final void update()
    throws DataException
  {
    try
    {
      bean.update130();
    }
    catch(Exception e)
    {
      // Same exception translation as in insert().
      throw e.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException") ?
        new DataException((DAException) e) :
        new DataException("EXCEPTIONFND",e.getClass().getName());
    }
  }

  // ========================================================================

  public final void retrieve()
    throws DataException
  {
    try
    {
      bean.retrieve132();
    }
    catch(Exception e)
    {
      // Same exception translation as in insert().
      throw e.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException") ?
        new DataException((DAException) e) :
        new DataException("EXCEPTIONFND",e.getClass().getName());
    }
  }

  // ========================================================================

  public final void delete()
    throws DataException
  {
    try
    {
      bean.delete133();
    }
    catch(Exception e)
    {
      // Same exception translation as in insert().
      throw e.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException") ?
        new DataException((DAException) e) :
        new DataException("EXCEPTIONFND",e.getClass().getName());
    }
  }

  // ========================================================================

  public final DbSession getConnectionInfo()
  {
    // Builds a new DbSession around the record's current connection on every call.
    return new DbSession(bean.getConnection());
  }

  // ============================================================================

}
