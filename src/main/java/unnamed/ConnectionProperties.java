/*
 * Declares the contract for an object that carries connection settings (host, port, credentials,
 * driver, URL, schema, catalog) and table location settings (table, index, key) as plain string
 * properties with paired getters and setters. It also exposes its underlying DbSession and
 * connection state, and performs the four record operations against that session.
 */
package unnamed;

/**
 * Connection details plus the insert, retrieve, update and delete operations. The port is kept as a
 * String.
 */
public interface ConnectionProperties {

  public abstract String getHost();

  public abstract String getPort();

  public abstract String getUserName();

  public abstract String getPassword();

  public abstract String getDatabaseName();

  public abstract String getServerName();

  public abstract String getDriverClass();

  public abstract String getUrl();

  public abstract String getSchema();

  public abstract String getCatalog();

  public abstract String getTableName();

  public abstract String getIndexName();

  public abstract String getKeyName();

  public abstract String getDescription();

  public abstract String getLabel();

  public abstract void setHost(String value);

  public abstract void setPort(String value);

  public abstract void setUserName(String value);

  public abstract void setPassword(String value);

  public abstract void setDatabaseName(String value);

  public abstract void setServerName(String value);

  public abstract void setDriverClass(String value);

  public abstract void setUrl(String value);

  public abstract void setSchema(String value);

  public abstract void setCatalog(String value);

  public abstract void setTableName(String value);

  public abstract void setIndexName(String value);

  public abstract void setKeyName(String value);

  public abstract void setDescription(String value);

  public abstract void setLabel(String value);

  /**
   * Returns the DbSession the implementation works through; it is the same type that the vendor
   * factories in DatabaseHandler and DatabaseSession take as input.
   */
  public abstract DbSession getConnectionInfo();

  /**
   * Only a status query: no method of this interface opens or closes a connection.
   */
  public abstract boolean isConnected();

  /**
   * update, insert, retrieve and delete report failure through DataException, so callers must
   * handle it on each step.
   */
  public abstract void update() throws DataException;

  public abstract void insert() throws DataException;

  public abstract void retrieve() throws DataException;

  public abstract void delete() throws DataException;
}
