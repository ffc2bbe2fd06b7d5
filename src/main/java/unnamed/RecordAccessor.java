package unnamed;

import java.sql.Date;

/**
 * Accessor for a keyed record with value, label, description and status text, combined with
 * session handling and position-based navigation. Implementations decide what each call means.
 * Only isValidFor and commit declare DataException, so every other method reports failure some
 * other way.
 */
public abstract interface RecordAccessor
{
  public abstract String getSchemaName();

  public abstract DbSession getRow();

  public abstract void addRow(DbSession session);

  public abstract boolean isEmpty();

  public abstract void setSchema(String key);

  public abstract String getTableName();

  public abstract void setTable(String value);

  public abstract String getUrl();

  public abstract void setFilter(String label);

  public abstract String getUser();

  public abstract void setUser(String description);

  public abstract String getPassword();

  public abstract void setPassword(String status);

  public abstract String getName();

  public abstract void reset();

  public abstract boolean hasNext();

  public abstract boolean deleteRow(DbSession session) throws DataException;

  public abstract String formatDate(Date date);

  public abstract void bindValue(DbSession session, String key);

  public abstract void setValue(DbSession session, String key);

  public abstract void bindRow(DbSession session);

  public abstract void setRange(int first, int second);

  public abstract DbSession first();

  public abstract void unbindRow(DbSession session);

  public abstract DbSession last();

  public abstract void begin();

  public abstract DbSession getRowAt(int index);

  public abstract void setParam(String first, String second);

  public abstract int getCount();

  public abstract void selectColumn(int index);

  public abstract void rollback();

  public abstract void setLimit(int limit);

  public abstract boolean isOpen();

  public abstract void close();

  public abstract void commit() throws DataException;

  public abstract int getType();

  public abstract boolean isReadOnly();

  public abstract void deselectColumn(int position);

  public abstract int getIndex();
}
