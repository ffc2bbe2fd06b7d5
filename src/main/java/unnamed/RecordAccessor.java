/*
 * Declares the settings, session and transaction operations of a database access component.
 * Sessions are reached in two ways: as DbSession objects and as int arguments to methods such as
 * getSessionAt, freeSession and releaseSession.
 */
package unnamed;

import java.sql.Date;

/**
 * The connection settings, the main session and the pool of two sessions, as DbAccess declares
 * them. Only checkShared and disconnectPool declare DataException, so every other method reports
 * failure some other way.
 */
public abstract interface RecordAccessor
{
  public abstract String getDriverName();

  public abstract DbSession getSession();

  public abstract void setSession(DbSession session);

  public abstract boolean isEmpty();

  public abstract void setDriverName(String driverName);

  public abstract String getUrl();

  public abstract void setUrl(String url);

  public abstract String getSchemaPrefix();

  public abstract void setSchemaPrefix(String prefix);

  public abstract String getPassword();

  public abstract void setPassword(String password);

  public abstract String getUser();

  public abstract void setUser(String user);

  public abstract String getName();

  public abstract void commitPool();

  public abstract boolean isReady();

  public abstract boolean checkShared(DbSession session) throws DataException;

  public abstract String formatDate(Date date);

  public abstract void commitTransaction(DbSession session, String name);

  public abstract void rollbackTransaction(DbSession session, String name);

  public abstract void commitSession(DbSession session);

  /**
   * The state is a bare int; no constants for it are declared here.
   */
  public abstract void setSessionState(int index, int state);

  public abstract DbSession acquireKeySession();

  /**
   * The key session is handed back as an argument, while releaseLabelSession takes none, so an
   * implementation must keep track of the label session it handed out.
   */
  public abstract void releaseKeySession(DbSession session);

  public abstract DbSession acquireLabelSession();

  public abstract void begin();

  public abstract DbSession getSessionAt(int index);

  /**
   * Takes driver and URL as arguments, in addition to the setDriverName and setUrl properties.
   */
  public abstract void initSessions(String driver, String url);

  public abstract int getPageSize();

  public abstract void freeSession(int index);

  public abstract void disconnectSecondSession();

  public abstract void setLockTimeout(int timeout);

  public abstract boolean isPoolFree();

  public abstract void releaseLabelSession();

  public abstract void disconnectPool() throws DataException;

  public abstract int allocateSession();

  public abstract boolean useStoredProcedures();

  public abstract void releaseSession(int index);

  public abstract int getLockTimeout();
}
