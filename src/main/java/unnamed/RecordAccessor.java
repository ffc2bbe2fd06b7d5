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
  public abstract String getKey();

  public abstract DbSession getSession();

  public abstract void setSession(DbSession session);

  public abstract boolean isEmpty();

  public abstract void setKey(String key);

  public abstract String getValue();

  public abstract void setValue(String value);

  public abstract String getLabel();

  public abstract void setLabel(String label);

  public abstract String getDescription();

  public abstract void setDescription(String description);

  public abstract String getStatus();

  public abstract void setStatus(String status);

  public abstract String getName();

  public abstract void reset();

  public abstract boolean hasNext();

  public abstract boolean isValidFor(DbSession session) throws DataException;

  public abstract String formatDate(Date date);

  public abstract void setSessionKey(DbSession session, String key);

  public abstract void updateSessionKey(DbSession session, String key);

  public abstract void attach(DbSession session);

  public abstract void setRange(int first, int second);

  public abstract DbSession getNextSession();

  public abstract void detach(DbSession session);

  public abstract DbSession getLastSession();

  public abstract void advance();

  public abstract DbSession getSessionAt(int index);

  public abstract void setPair(String first, String second);

  public abstract int count();

  public abstract void setIndex(int index);

  public abstract void clear();

  public abstract void setLimit(int limit);

  public abstract boolean isOpen();

  public abstract void close();

  public abstract void commit() throws DataException;

  public abstract int size();

  public abstract boolean isModified();

  public abstract void seekTo(int position);

  public abstract int position();
}
