/*
 * Cursor over the TUSNBER table, reading DEPCOD and USERCOD into TusnberRecord rows and supporting
 * in-place delete and update of the fetched row. It follows the same call pattern as the tquery
 * cursor: beginCall decides whether to run now or, on a remote cursor, queue the call by name
 * through scheduleCall for invoke to route back. open2 keeps the cursor open for fetching, select2
 * fetches all rows and closes it, and the delete and update paths close their statement in a
 * finally block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cursor over the TUSNBER table; its rows are TusnberRecord objects.
 */
public final class UserCursor extends AbstractCursor {

  public UserCursor() {
    super();
  }

  public UserCursor(JdbcConnection valIn) {
    super(valIn);
  }

  /**
   * Override method so that the deleteFetched() and updateFetched() methods
   * can be supported.
   */
  public final void invoke(String method, Object[] args) throws Exception {
    if (method.equals("deleteFetched()"))
      deleteCurrentRow();
    else
    if (method.equals("updateFetched()"))
      updateCurrentRow();
    else
      super.invoke(method, args);
  }

  /**
   * Creates a new row object and hands it this cursor's connection.
   */
  public final Modifiable createDataObject() {
    Modifiable result;
    result = newDataObject();
    ((TusnberRecord) result).setConnection(connection);
    return result;
  }

  public final void setBusy(boolean state) {
    super.setBusy(state);
  }

  /**
   * Deletes the current row from the database.
   */
  public final void deleteCurrentRow()
      throws DAException {

    // a remote cursor hands the call to scheduleCall()
    if (!beginCall() && remote) {
      scheduleCall("deleteFetched()", null);
      return;
    }

    // Starts as null so the finally block can pass it to closeStatement even when a check throws
    // before it is prepared.
    PreparedStatement stmt = null;
    try {
      if (!isOpen())
        throw new DAException("CURSOR_NOT_OPEN");
      if (!isFetched())
        throw new DAException("ROW_NOT_FETCHED");
      // Positioned delete on the named cursor of the open result set, after the open and fetched
      // checks above.
      StringBuffer sql_buffer = new StringBuffer().append("DELETE FROM ").append(TusnberRecord.getSchemaPrefix()).append("\"TUSNBER\" WHERE CURRENT OF ").append(resultSet.getCursorName());
      stmt = getConnection().getConnection().prepareStatement(sql_buffer.toString());
      stmt.executeUpdate();
    } catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqle);
    } finally {
      closeStatement(stmt);
      setBusy(false);
    }

    // With fetched cleared, a second delete or an update fails with ROW_NOT_FETCHED until the next
    // fetch.
    setFetched(false);
    getRow().setModified(false);
    exceptionNotifier.deleteFetched();
  }

  /**
   * Returns the row the cursor currently points to.
   */
  public final TusnberRecord getRow() {
    return ((TusnberRecord) currentObject);
  }

  /**
   * Returns the record's default connection, else the cursor's connection,
   * else the shared instance.
   */
  public final JdbcConnection getConnection() {
    JdbcConnection result;
    // The record's default connection wins over the one given to this cursor, so setting it
    // redirects even cursors built with their own connection.
    if (TusnberRecord.getDefaultConnection() != null) {
      result = TusnberRecord.getDefaultConnection();
    } else
    if (connection != null) {
      result = connection;
    } else
      result = JdbcConnection.getInstance();

    return result;
  }

  /**
   * Builds the SELECT statement over the TUSNBER table.
   */
  public static final String buildSelectSql() {
    StringBuffer result = new StringBuffer();
    // The tail from open2 or select2 is appended after the alias T1, so conditions can name
    // T1."DEPCOD" or T1."USERCOD".
    result.append("SELECT T1.\"DEPCOD\",                    T1.\"USERCOD\"         FROM ").append(TusnberRecord.getSchemaPrefix()).append("\"TUSNBER\" T1 ");
    return result.toString();
  }

  /**
   * Creates a new, empty TusnberRecord.
   */
  public final Modifiable newDataObject() {
    TusnberRecord result;
    result = new TusnberRecord();
    return (result);
  }

  /**
   * Opens the cursor on the SELECT statement followed by preparedString
   * (null is taken as empty).
   */
  public final void open2(String preparedString)
      throws DAException {
    // On a remote cursor that beginCall turns away, the request is queued as open(String) and
    // handled through the base class invoke.
    if (!beginCall() && remote) {
      scheduleCall("open(String)", new Object[]{preparedString});
      return;
    }

    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");

      // Releases an already open cursor before running the new query.
      if (isOpen())
        release();

      if (preparedString == null)
        preparedString = "";

      StringBuffer buffer = new StringBuffer();
      buffer.append(buildSelectSql());
      buffer.append(preparedString);

      statement = getConnection().getConnection().prepareStatement(buffer.toString());
      applyLimits();

      // execute the statement
      resultSet = (statement.executeQuery());

      // Make a ResultSet reader
      resultMapper = new DappliRowMapper();
      setOpen(true);
    } catch (SQLException se) {
      throw new DAException("OPEN_FAILED", se);
    } finally {
      setBusy(false);
    }
    exceptionNotifier.traceNull("open(String)");
  }

  /**
   * Runs the SELECT statement followed by preparedString (null is taken
   * as empty) and fetches all rows.
   */
  public final void select2(String preparedString)
      throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("select(String)", new Object[]{preparedString});
      return;
    }

    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      if (isOpen())
        release();
      if (preparedString == null)
        preparedString = "";
      StringBuffer buffer = new StringBuffer();
      buffer.append(buildSelectSql());
      buffer.append(preparedString);
      statement = getConnection().getConnection().prepareStatement(buffer.toString());
      applyLimits();
      // execute the statement
      resultSet = (statement.executeQuery());

      // Make a ResultSet reader
      resultMapper = new DappliRowMapper();
      // Fetches all rows while the result set is open; the finally block closes the cursor even if
      // fetching fails.
      fetchAll();
    } catch (SQLException se) {
      throw new DAException("SELECT_FAILED", se);
    } finally {
      close ();     // always close the cursor on completion
      setBusy(false);
    }
    exceptionNotifier.traceNull("select(String)");
  }

  public final void updateCurrentRow()
      throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("updateFetched()", null);
      return;
    }

    TusnberRecord row = getRow();
    PreparedStatement stmt = null;
    try {
      if (!isOpen())
        throw new DAException("CURSOR_NOT_OPEN");
      if (!isFetched())
        throw new DAException("ROW_NOT_FETCHED");
      if (!row.isModified())
        throw new DAException("NO_CHANGES_MADE");
      // Shared static quote setting, changed only when this connection quotes identifiers.
      if (getConnection().quoteIdentifiers)
        UpdateStatement.identifierQuote = getConnection().identifierQuote;
      // As the bindings below show, dataId.flags marks depcod and changedFlags marks usercod; the
      // cursor name completes the WHERE CURRENT OF clause.
      String updateSql = TusnberRecord.tableMetadata.buildUpdateCursor(TusnberRecord.getSchemaPrefix(), row.dataId.flags, row.changedFlags) + resultSet.getCursorName();
      stmt = getConnection().getConnection().prepareStatement(updateSql);
      // Counts bound values, so if only usercod changed it becomes parameter 1.
      int currParam = 0;

      // Depcod is a CHAR column of at most 2 characters and usercod of at most 3; both are
      // required, and a violation throws before anything is written.
      if (row.dataId.flags[0]) {
        if (row.getDepcod() != null) {
          currParam++;
          if (row.getDepcod().length() <= 2) {
            stmt.setObject(currParam, row.getDepcod(), Types.CHAR);
          } else {
            throw new DAException("INVALID_LENGTH", "depcod");
          }
        } else {
          throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        }
      }

      if (row.changedFlags[0]) {
        if (row.userCode != null) {
          currParam++;
          if (row.userCode.length() <= 3) {
            stmt.setObject(currParam, row.userCode, Types.CHAR);
          } else {
            throw new DAException("INVALID_LENGTH", "usercod");
          }
        } else {
          throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
        }
      }

      stmt.executeUpdate();
    } catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqle);
    } finally {
      // Closes the statement and clears busy whether the update succeeded or threw.
      closeStatement(stmt);
      setBusy(false);
    }

    // Marks the row unmodified, so another update throws NO_CHANGES_MADE until it is changed
    // again.
    row.setModified(false);
    exceptionNotifier.updateFetched();
  }

}
