/*
 * Manages one amov record through keyRecord: it inserts, updates, deletes and copies it, and reads
 * it plainly or under a lock held on a pooled session. Each change is committed under the amov
 * name on the record's current handler. loaded makes later reads return at once, and each
 * successful load copies the record's code and phone into options and target. getRowAt takes the
 * lock in monitor mode and setSchema releases it; lockIndex -1 means no session is held.
 */
package unnamed;

import java.io.Serializable;
import java.sql.Connection;

public final class FileProbe extends DatabaseStore implements Serializable {

  /**
   * A null depcod defaults to "1"; a null name or address leaves that field unset. The probe
   * starts in monitor mode with no pooled session.
   */
  public FileProbe(String status, String depcod, String name, String address, DbSession connection) {
    loaded = false;
    target = null;
    options = null;
    mode = ProcessWatcher.MODE_MONITOR;
    lockIndex = -1;
    this.connection = connection;
    keyRecord = AbstractDbObject.create(this.connection);
    keyRecord.setStatus(status);
    keyRecord.setHandler(this.connection);
    if (depcod != null) {
      keyRecord.setDepcod(depcod);
    } else {
      keyRecord.setDepcod("1");
    }
    if (name != null) {
      keyRecord.setName(name);
    }
    if (address != null) {
      keyRecord.setAddress(address);
    }
  }

  /**
   * The commit runs whether or not the insert fails, and loaded is set in both cases, so a later
   * read will not query the row.
   */
  public final boolean insert() {
    boolean returnCode = true;
    try {
      keyRecord.insert();
      connection.dbAccess.commitTransaction(keyRecord.getHandler(), "amov");
    } catch (DataException ex) {
      connection.dbAccess.commitTransaction(keyRecord.getHandler(), "amov");
      String parameter = (new StringBuffer()).append("Amov key  ").append(keyRecord.getStatus()).toString();
      new ErrorDialog(ex, "ADD", parameter);
      returnCode = false;
    }
    loaded = true;
    return returnCode;
  }

  /**
   * Updates only when keyRecord.isNew(). It returns true when there is nothing to do.
   */
  public final boolean isEmpty() {
    // Performs the update step; false means it failed and a dialog was shown. As in insert, the
    // commit runs in both paths.
    boolean returnCode = true;
    try {
      if (keyRecord.isNew()) {
        keyRecord.update();
        connection.dbAccess.commitTransaction(keyRecord.getHandler(), "amov");
      }
    } catch (DataException ex) {
      connection.dbAccess.commitTransaction(keyRecord.getHandler(), "amov");
      String parameter = (new StringBuffer()).append("Amov key  ").append(keyRecord.getStatus()).toString();
      new ErrorDialog(ex, "UPDATE", parameter);
      returnCode = false;
    }
    return returnCode;
  }

  /**
   * Any read failure returns null. Otherwise keyRecord's fields are copied into a new bean under
   * status key, and an insert failure propagates.
   */
  public final String queryColumn(String querySpec, String key, String hostDir, String query, boolean key_caseSensitivity, DocumentItem item) throws DataException {
    // read(true) returns at once when loaded, so the copy may take values from an earlier load
    // rather than a fresh query.
    try {
      read(true);
    } catch (Exception ex) {
      return null;
    }
    RecordFields copy = AbstractDbObject.create(connection);
    copy.setDepcod(keyRecord.getDepcod());
    copy.setNote(keyRecord.getNote());
    copy.setCode(keyRecord.getCode());
    copy.setPhone(keyRecord.getPhone());
    copy.setName(keyRecord.getFileName());
    copy.setAddress(keyRecord.getAddress());
    copy.setStatus(key);
    copy.insert();
    connection.dbAccess.commitTransaction(copy.getHandler(), "amov");
    return key;
  }

  /**
   * Deletes the record; a failure is committed, shown and rethrown. On success flds comes back
   * unchanged.
   */
  public final int getColumnCount(int flds) throws DataException {
    try {
      keyRecord.delete();
      connection.dbAccess.commitTransaction(keyRecord.getHandler(), "amov");
    } catch (DataException ex) {
      connection.dbAccess.commitTransaction(keyRecord.getHandler(), "amov");
      String parameter = (new StringBuffer()).append("Amov key  ").append(keyRecord.getStatus()).toString();
      new ErrorDialog(ex, "DELETEDATA", parameter);
      throw ex;
    }
    return flds;
  }

  /**
   * Commits and frees the pooled session only when one is held in monitor mode, then points the
   * record back at the shared connection.
   */
  public final void setSchema(String depcod) {
    if (mode == ProcessWatcher.MODE_MONITOR && lockIndex >= 0) {
      connection.dbAccess.commitTransaction(connection.dbAccess.getSessionAt(lockIndex), "Amov");
      connection.dbAccess.freeSession(lockIndex);
      lockIndex = -1;
      keyRecord.setHandler(connection);
    }
  }

  /**
   * Returns status 3 with the cached options and target and the record's file name, address and
   * depcod, or status -1 with OVERFLOW when no pooled session is free, CONFLICT when the locked
   * read fails, or ERRACC when the plain read fails. The stored mode also governs setSchema later.
   */
  public final ApplicationSummary getRowAt(int mode) {
    ApplicationSummary proxy = new ApplicationSummary();
    proxy.status = 3;
    this.mode = mode;
    if (this.mode == ProcessWatcher.MODE_MONITOR) {
      // reserve a pooled connection so the record can be read under lock
      lockIndex = connection.dbAccess.allocateSession();
      if (lockIndex == -1) {
        proxy.text = "OVERFLOW";
        proxy.status = -1;
        return proxy;
      }
      keyRecord.setHandler(connection.dbAccess.getSessionAt(lockIndex));
      try {
        DbSession session = keyRecord.getHandler();
        // Warns only. Autocommit, or a level other than read committed except on hsql, triggers
        // the message.
        boolean autoCommit = session.getConnection().getAutoCommit();
        int isolation = session.getConnection().getTransactionIsolation();
        if (autoCommit || isolation != Connection.TRANSACTION_READ_COMMITTED && !AppUtil.getSession().isSameVendor(DatabaseVendor.hsql)) {
          Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "DEBUGTEXT", "Record not lock for concurrent access", "INFORMATION");
        }
      } catch (Exception exception) {}
      // Clearing loaded forces the locked read to reach the database even if the record was loaded
      // before.
      loaded = false;
      try {
        read(false);
      } catch (DataException ex) {
        // The session is released here because lockIndex is cleared, so setSchema would not
        // release it later.
        connection.dbAccess.commitTransaction(connection.dbAccess.getSessionAt(lockIndex), "Amov");
        connection.dbAccess.freeSession(lockIndex);
        lockIndex = -1;
        keyRecord.setHandler(connection);
        proxy.text = "CONFLICT";
        proxy.status = -1;
        return proxy;
      }
    } else {
      // Outside monitor mode no session is reserved, and an already loaded record is answered from
      // cached values without a query.
      try {
        read(true);
      } catch (DataException ex) {
        proxy.text = "ERRACC";
        proxy.status = -1;
        return proxy;
      }
    }
    proxy.options = options;
    proxy.target = target;
    proxy.text = keyRecord.getFileName();
    proxy.address = keyRecord.getAddress();
    proxy.depcod = keyRecord.getDepcod();
    return proxy;
  }

  /**
   * true does a plain retrieve, and false a locked retrieve with the pool's lock
   * timeout. Only the plain read shows a dialog, and a loaded probe returns at once.
   */
  public final boolean read(boolean flag) throws DataException {
    boolean result = true;
    if (loaded) {
      return result;
    }
    try {
      if (flag) {
        keyRecord.retrieve();
      } else {
        keyRecord.setTimeout(connection.dbAccess.getLockTimeout());
      }
    } catch (DataException ex) {
      if (flag) {
        String parameter = (new StringBuffer()).append("Amov key  ").append(keyRecord.getStatus()).toString();
        new ErrorDialog(ex, "READ", parameter);
      }
      throw ex;
    }
    // options and target follow the record's code and phone only after a successful retrieve.
    options = keyRecord.getCode();
    target = keyRecord.getPhone();
    loaded = true;
    return result;
  }

  /**
   * Same as read(true) but with no ErrorDialog; the exception is rethrown unchanged.
   */
  public final boolean readFirst() throws DataException {
    boolean result = true;
    if (loaded) {
      return result;
    }
    try {
      keyRecord.retrieve();
    } catch (DataException ex) {
      throw ex;
    }
    options = keyRecord.getCode();
    target = keyRecord.getPhone();
    loaded = true;
    return result;
  }

  public final void setIndexName(String indexName) {
    target = indexName;
    keyRecord.setPhone(target);
  }

  public final void setKeyName(String keyName) {
    options = keyName;
    keyRecord.setCode(keyName);
  }

  /**
   * With options set, the program to browse is options cut before the earlier of " /" and " -", so
   * "prog -a /b" gives "prog", and a value with neither marker is used whole. With options null or
   * empty, the record's file name is resolved and options takes the second result. target always
   * takes the first result.
   */
  public final void resolveTarget(boolean fromCache) {
    String paramString = keyRecord.getFileName();
    PathResolver resolver = new PathResolver(AppMain.docList);
    String retValue[];
    if (options != null && options.length() != 0) {
      int maxIndex = options.indexOf(" /");
      int minIndex = options.indexOf(" -");
      if (maxIndex == -1) {
        maxIndex = minIndex;
      }
      if (minIndex != -1 && minIndex <= maxIndex) {
        maxIndex = minIndex;
      }
      String itemToSearch = null;
      if (maxIndex != -1) {
        itemToSearch = options.substring(0, maxIndex);
      } else {
        itemToSearch = options;
      }
      retValue = resolver.browseProgram(itemToSearch, fromCache);
    } else {
      retValue = resolver.resolveProgram(paramString, fromCache);
      options = retValue[1];
    }
    target = retValue[0];
  }

  /**
   * Fixed answers that do not consult the record.
   */
  public final boolean isReadOnly() {
    return false;
  }

  public final boolean hasColumn(String column) {
    return true;
  }

  public final void setTableName(String tableName) {}

  public final String formatColumn(String table, String column, boolean full, DocumentItem item) {
    return null;
  }

  public final boolean exists2(String description) {
    return true;
  }

  public final boolean isOpen() {
    return true;
  }

  public AbstractDbObject keyRecord;
  public DbSession connection;
  public boolean loaded;
  public String target;
  public String options;
  public int mode;
  public int lockIndex;
}
