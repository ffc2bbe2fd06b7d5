/*
 * Abstract, serializable contract for a table-level data store. It covers per-table column counts
 * and row summaries; table, index, key and schema selection; column lookup and formatting against
 * a DocumentItem; and open, empty and read-only status queries.
 */
package unnamed;

import java.io.Serializable;

/**
 * Because the class is Serializable, fields added by subclasses must be serializable or transient
 * for instances to be written out.
 */
public abstract class DatabaseStore implements Serializable {

  public abstract int getColumnCount(int tableIndex) throws DataException;

  public abstract ApplicationSummary getRowAt(int tableIndex);

  public abstract boolean isOpen();

  public abstract String formatColumn(String qualifier, String columnName,
                                    boolean selected, DocumentItem component);

  public abstract boolean exists2(String str);

  public abstract void setTableName(String tName);

  public abstract void setIndexName(String indexName);

  public abstract void setKeyName(String keyName);

  public abstract boolean isEmpty();

  public abstract String queryColumn(String dbName, String ownerPattern,
                                     String tableName,
                                     String columnNamePattern,
                                     boolean unique, DocumentItem component) throws
      DataException;

  public abstract boolean hasColumn(String columnName);

  public abstract void setSchema(String schemaName);

  public abstract boolean isReadOnly();

}
