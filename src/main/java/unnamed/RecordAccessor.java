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
  public abstract String getDriverName();

  public abstract DbSession getSession();

  public abstract void setSession(DbSession session);

  public abstract boolean isEmpty();

  public abstract void setDriverName(String key);

  public abstract String getUrl();

  public abstract void setUrl(String value);

  public abstract String getSchemaPrefix();

  public abstract void setSchemaPrefix(String label);

  public abstract String getPassword();

  public abstract void setPassword(String description);

  public abstract String getUser();

  public abstract void setUser(String status);

  public abstract String getName();

  public abstract void commitPool();

  public abstract boolean isReady();

  public abstract boolean checkShared(DbSession session) throws DataException;

  public abstract String formatDate(Date date);

  public abstract void commitTransaction(DbSession session, String key);

  public abstract void rollbackTransaction(DbSession session, String key);

  public abstract void commitSession(DbSession session);

  public abstract void setSessionState(int first, int second);

  public abstract DbSession acquireKeySession();

  public abstract void releaseKeySession(DbSession session);

  public abstract DbSession acquireLabelSession();

  public abstract void begin();

  public abstract DbSession getSessionAt(int index);

  public abstract void initSessions(String first, String second);

  public abstract int getPageSize();

  public abstract void freeSession(int index);

  public abstract void disconnectSecondSession();

  public abstract void setLockTimeout(int limit);

  public abstract boolean isPoolFree();

  public abstract void releaseLabelSession();

  public abstract void disconnectPool() throws DataException;

  public abstract int allocateSession();

  public abstract boolean useStoredProcedures();

  public abstract void releaseSession(int position);

  public abstract int getLockTimeout();
}
