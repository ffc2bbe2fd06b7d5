/*
 * Runs SQL against the quoted TASKPERS table on top of AbstractCursor, producing TaskPers3 rows
 * mapped by ContactRowMapper. open2 leaves a cursor open for fetching, while select2 fetches every
 * row and closes; deleteFetched and updateFetched act on the row under the open cursor, addressed
 * by its cursor name. When beginCall fails on a remote cursor, each operation is queued through
 * scheduleCall under a string tag, and invoke turns the row-changing tags back into calls.
 * setBusy(false) runs in each finally, and exceptionNotifier is told only after success.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class TaskPersCursor3 extends AbstractCursor {

  public TaskPersCursor3() {}

  public TaskPersCursor3(JdbcConnection connection) {
    super(connection);
  }

  /**
   * Tags other than the two row-changing ones, including open(String) and select(String), go to
   * the base class.
   */
  public final void invoke(String tag, Object args[]) throws Exception {
    if (tag.equals("deleteFetched()")) {
      deleteFetched();
      return;
    }
    if (tag.equals("updateFetched()")) {
      updateFetched();
      return;
    } else {
      super.invoke(tag, args);
      return;
    }
  }

  public final Modifiable createDataObject() {
    Modifiable rec = newDataObject();
    ((TaskPers3) rec).setConnection(connection);
    return rec;
  }

  public final void setBusy(boolean flag) {
    super.setBusy(flag);
  }

  /**
   * Needs an open cursor with a fetched row. stmt starts null so the finally can pass it to
   * closeStatement whether or not prepare ran; the fetched and modified flags are cleared only
   * after the delete succeeds.
   */
  public final void deleteFetched() throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("deleteFetched()", null);
      return;
    }
    PreparedStatement stmt = null;
    try {
      if (!isOpen())
        throw new DAException("CURSOR_NOT_OPEN");
      if (!isFetched())
        throw new DAException("ROW_NOT_FETCHED");
      stmt = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(TaskPers3.getSchema()).append("\"TASKPERS\" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
      stmt.executeUpdate();
    } catch (SQLException sqlx) {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlx);
    } finally {
      closeStatement(stmt);
      setBusy(false);
    }
    setFetched(false);
    getRecord().setModified(false);
    exceptionNotifier.deleteFetched();
  }

  public final TaskPers3 getRecord() {
    return (TaskPers3) currentObject;
  }

  /**
   * Falls back in order: own connection field, then the TaskPers3 class default, then the
   * JdbcConnection singleton.
   */
  public final JdbcConnection getConnection() {
    if (connection != null) {
      return connection;
    }
    if (TaskPers3.getDefaultConnection() != null) {
      return TaskPers3.getDefaultConnection();
    }
    return JdbcConnection.getInstance();
  }

  /**
   * A clause appended by open2 or select2 follows the alias T1 and must bring its own keyword,
   * such as WHERE.
   */
  public static final String getSelectSql() {
    return (new StringBuffer()).append("SELECT T1.\"NAME\",                    T1.\"FIRSTNAME\",                    T1.\"TYP\",                    T1.\"TASKKEY\",                    T1.\"ETAT\"         FROM ").append(TaskPers3.getSchema()).append("\"TASKPERS\" T1 ").toString();
  }

  public final Modifiable newDataObject() {
    return new TaskPers3();
  }

  /**
   * A cursor already open is released first, a null clause means no filter, and the result is left
   * open.
   */
  public final void open2(String whereClause) throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("open(String)", new Object[] { whereClause });
      return;
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      if (isOpen()) {
        release();
      }
      if (whereClause == null) {
        whereClause = "";
      }
      statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(getSelectSql()).append(whereClause).toString());
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new ContactRowMapper();
      setOpen(true);
    } catch (SQLException sqlx) {
      throw new DAException("OPEN_FAILED", sqlx);
    } finally {
      setBusy(false);
    }
    exceptionNotifier.traceNull("open(String)");
  }

  /**
   * close() in the finally runs after success and failure alike, so no cursor stays open.
   */
  public final void select2(String whereClause) throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("select(String)", new Object[] { whereClause });
      return;
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      if (isOpen()) {
        release();
      }
      if (whereClause == null) {
        whereClause = "";
      }
      statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(getSelectSql()).append(whereClause).toString());
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new ContactRowMapper();
      fetchAll();
    } catch (SQLException sqlx) {
      throw new DAException("SELECT_FAILED", sqlx);
    } finally {
      close();
      setBusy(false);
    }
    exceptionNotifier.traceNull("select(String)");
  }

  /**
   * Only flagged columns are written; an unmodified record raises NO_CHANGES_MADE before prepare.
   */
  public final void updateFetched() throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("updateFetched()", null);
      return;
    }
    TaskPers3 record = getRecord();
    PreparedStatement stmt = null;
    try {
      if (!isOpen())
        throw new DAException("CURSOR_NOT_OPEN");
      if (!isFetched())
        throw new DAException("ROW_NOT_FETCHED");
      if (!record.isModified())
        throw new DAException("NO_CHANGES_MADE");
      if (getConnection().quoteIdentifiers)
        UpdateStatement.identifierQuote = getConnection().identifierQuote;
      // identifierQuote is static on UpdateStatement and is set only when this connection quotes
      // identifiers, so a value set here stays for later builds.
      stmt = getConnection().getConnection().prepareStatement((new StringBuffer()).append(TaskPers3.metaData.buildUpdateCursor(TaskPers3.getSchema(), record.data.dirtyFlags, record.changed)).append(resultSet.getCursorName()).toString());
      // Placeholder order is name, firstname and taskkey from data.dirtyFlags, then typ and etat
      // from changed, numbered only for flagged columns; with only firstname and etat set, they
      // bind to 1 and 2. This must match the text built from the same flags.
      int currentIndex = 1;
      if (record.data.dirtyFlags[0]) {
        if (record.getName() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "name");
        }
        if (record.getName().length() > 40) {
          throw new DAException("INVALID_LENGTH", "name");
        }
        // Limits are name 40, firstname 30, taskkey 10, typ and etat 1.
        stmt.setObject(currentIndex++, record.getName(), java.sql.Types.VARCHAR);
      }
      if (record.data.dirtyFlags[1]) {
        if (record.getFirstName() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
        }
        if (record.getFirstName().length() > 30) {
          throw new DAException("INVALID_LENGTH", "firstname");
        }
        stmt.setObject(currentIndex++, record.getFirstName(), java.sql.Types.VARCHAR);
      }
      if (record.data.dirtyFlags[2]) {
        if (record.getTaskkey() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
        }
        if (record.getTaskkey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "taskkey");
        }
        stmt.setObject(currentIndex++, record.getTaskkey(), java.sql.Types.CHAR);
      }
      if (record.changed[0]) {
        if (record.typ == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "typ");
        }
        if (record.typ.length() > 1) {
          throw new DAException("INVALID_LENGTH", "typ");
        }
        stmt.setObject(currentIndex++, record.typ, java.sql.Types.CHAR);
      }
      if (record.changed[1]) {
        if (record.etat == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "etat");
        }
        if (record.etat.length() > 1) {
          throw new DAException("INVALID_LENGTH", "etat");
        }
        // etat is the last placeholder, so the index is not advanced.
        stmt.setObject(currentIndex, record.etat, java.sql.Types.CHAR);
      }
      stmt.executeUpdate();
    } catch (SQLException sqlx) {
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlx);
    } finally {
      closeStatement(stmt);
      setBusy(false);
    }
    // Skipped when any check or the update throws, so the record keeps its modified state for
    // another attempt.
    record.setModified(false);
    exceptionNotifier.updateFetched();
  }
}
