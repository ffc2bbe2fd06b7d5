/*
 * Cursor over the tquery table that reads rows into TQueryBean2 objects and can delete or update
 * the fetched row in place with WHERE CURRENT OF. open2 prepares the fixed SELECT plus a
 * caller-supplied tail and leaves the cursor open for fetching, while select2 fetches every row
 * and then closes it. When beginCall returns false on a remote cursor, an operation is queued by
 * name through scheduleCall, and invoke later routes the deleteFetched() and updateFetched() names
 * back here. The connection is chosen per call by getConnection, and busy is cleared in a finally
 * block after each locally run operation.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cursor over the tquery table; its rows are TQueryBean2 objects.
 */
public final class QueryCursor3 extends AbstractCursor {

  public QueryCursor3() {
    super();
  }

  public QueryCursor3(JdbcConnection newConnection) {
    super(newConnection);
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
    ((TQueryBean2) result).setConnection(connection);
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

    PreparedStatement stmt;
    try {
      if (!isOpen())
        throw new DAException("CURSOR_NOT_OPEN");
      if (!isFetched())
        throw new DAException("ROW_NOT_FETCHED");
      // Positioned delete on the named cursor of the open result set, which is why an open cursor
      // and a fetched row are checked just above.
      StringBuffer sql_buffer = new StringBuffer().append("DELETE FROM ").append(TQueryBean2.getSchemaPrefix()).append("\"tquery\" WHERE CURRENT OF ").append(resultSet.getCursorName());
      stmt = getConnection().getConnection().prepareStatement(sql_buffer.toString());
      stmt.executeUpdate();
    } catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqle);
    } finally {
      // Runs also when a check throws, so a failed delete still leaves the cursor not busy.
      setBusy(false);
    }

    // With fetched cleared, a second delete or an update before the next fetch fails with
    // ROW_NOT_FETCHED.
    setFetched(false);
    // Marks the deleted row unmodified so its pending edits are dropped.
    getRow().setModified(false);
    exceptionNotifier.deleteFetched();
  }

  /**
   * Returns the row the cursor currently points to.
   */
  public final TQueryBean2 getRow() {
    return ((TQueryBean2) currentObject);
  }

  /**
   * Returns the cursor's connection, else the bean's default connection,
   * else the shared instance.
   */
  public final JdbcConnection getConnection() {
    // Checked on every call, so setting the bean's default connection later changes which
    // connection the next operation uses when the cursor has none of its own.
    JdbcConnection result;
    if (connection != null)
      result = connection;
    else
      if (TQueryBean2.getDefaultConnection() != null)
        result = TQueryBean2.getDefaultConnection();
      else
        result = JdbcConnection.getInstance();
    return result;
  }

  /**
   * Builds the SELECT statement over the tquery table.
   */
  public static final String buildSelectSql() {
    StringBuffer result = new StringBuffer();
    // The text ends with the alias T1 and a space, so a tail passed to open2 or select2, such as
    // ORDER BY T1."name", attaches directly.
    result.append("SELECT T1.\"queryname\",                    T1.\"name\",                    T1.\"firstname\",                    T1.\"display\",                    T1.\"querystring1\",                    T1.\"querystring2\",                    T1.\"querystring3\",                    T1.\"querystring4\"         FROM ").append(TQueryBean2.getSchemaPrefix()).append("\"tquery\" T1 ");
    return result.toString();
  }

  /**
   * Creates a new, empty TQueryBean2.
   */
  public final Modifiable newDataObject() {
    TQueryBean2 result;
    result = new TQueryBean2();
    return (result);
  }

  /**
   * Opens the cursor on the SELECT statement followed by preparedString
   * (null is taken as empty).
   */
  public final void open2(String preparedString)
      throws DAException {
    // When beginCall returns false on a remote cursor, the request is queued as open(String), a
    // name invoke passes on to the base class, and nothing runs here.
    if (!beginCall() && remote) {
      scheduleCall("open(String)", new Object[]{preparedString});
      return;
    }

    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");

      // Releasing an already open cursor first lets the same cursor be reopened with a new tail.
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
      resultMapper = new ExtendedRowReader();
      // The cursor is marked open only after executeQuery succeeds.
      setOpen(true);
    } catch (SQLException se) {
      throw new DAException("OPEN_FAILED", se);
    } finally {
      setBusy(false);
    }
    // Reached only on success, since a failure leaves through the DAException.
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
      resultMapper = new ExtendedRowReader();
      // Reads every row while the result set is still open; the finally block then closes the
      // cursor even when reading fails.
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

    TQueryBean2 row = getRow();
    try {
      if (!isOpen())
        throw new DAException("CURSOR_NOT_OPEN");
      if (!isFetched())
        throw new DAException("ROW_NOT_FETCHED");
      if (!row.isModified())
        throw new DAException("NO_CHANGES_MADE");
      // UpdateStatement.identifierQuote is a shared static setting; it is replaced only for
      // quoting connections and otherwise keeps whatever an earlier call left.
      if (getConnection().quoteIdentifiers)
        UpdateStatement.identifierQuote = getConnection().identifierQuote;
      PreparedStatement stmt;
      // As the bindings below show, dataId.changed flags queryname, name and firstname, and
      // dirtyFlags flags display and querystring1 to querystring4; the same two arrays decide
      // below which values are bound, and the cursor name completes the WHERE CURRENT OF clause.
      String updateSql = TQueryBean2.tableMetaData.buildUpdateCursor(TQueryBean2.getSchemaPrefix(), row.dataId.changed, row.dirtyFlags) + resultSet.getCursorName();
      stmt = getConnection().getConnection().prepareStatement(updateSql);
      // Counts only bound columns, so parameter numbers follow the check order below: with only
      // name and querystring2 changed, name is parameter 1 and querystring2 is parameter 2.
      int currParam = 0;

      // Queryname, name and firstname must be non-null and at most 255, 40 and 30 characters; a
      // violation throws before executeUpdate, so nothing is written.
      if (row.dataId.changed[0]) {
        if (row.getQueryName() != null) {
          currParam++;
          if (row.getQueryName().length() <= 255) {
            stmt.setObject(currParam, row.getQueryName(), Types.VARCHAR);
          } else {
            throw new DAException("INVALID_LENGTH", "queryname");
          }
        } else {
          throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
        }
      }

      if (row.dataId.changed[1]) {
        if (row.getName() != null) {
          currParam++;
          if (row.getName().length() <= 40) {
            stmt.setObject(currParam, row.getName(), Types.VARCHAR);
          } else {
            throw new DAException("INVALID_LENGTH", "name");
          }
        } else {
          throw new DAException("COLUMN_NOT_NULLABLE", "name");
        }
      }

      if (row.dataId.changed[2]) {
        if (row.getFirstName() != null) {
          currParam++;
          if (row.getFirstName().length() <= 30) {
            stmt.setObject(currParam, row.getFirstName(), Types.VARCHAR);
          } else {
            throw new DAException("INVALID_LENGTH", "firstname");
          }
        } else {
          throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
        }
      }

      // Display is a single-character CHAR column and, like querystring1, may not be null.
      if (row.dirtyFlags[0]) {
        if (row.display != null) {
          currParam++;
          if (row.display.length() <= 1) {
            stmt.setObject(currParam, row.display, Types.CHAR);
          } else {
            throw new DAException("INVALID_LENGTH", "display");
          }
        } else {
          throw new DAException("COLUMN_NOT_NULLABLE", "display");
        }
      }

      if (row.dirtyFlags[1]) {
        if (row.querystring1 != null) {
          currParam++;
          if (row.querystring1.length() <= 255) {
            stmt.setObject(currParam, row.querystring1, Types.VARCHAR);
          } else {
            throw new DAException("INVALID_LENGTH", "querystring1");
          }
        } else {
          throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
        }
      }

      // Querystring2 to querystring4 accept null, which is bound with setNull; non-null values are
      // limited to 255 characters.
      if (row.dirtyFlags[2]) {
        if (row.querystring2 == null) {
          currParam++;
          stmt.setNull(currParam, Types.VARCHAR);
        } else {
          if (row.querystring2.length() <= 255) {
            currParam++;
            stmt.setObject(currParam, row.querystring2, Types.VARCHAR);
          } else {
            throw new DAException("INVALID_LENGTH", "querystring2");
          }
        }

      }

      if (row.dirtyFlags[3]) {
        if (row.querystring3 == null) {
          currParam++;
          stmt.setNull(currParam, Types.VARCHAR);
        } else {
          if (row.querystring3.length() <= 255) {
            currParam++;
            stmt.setObject(currParam, row.querystring3, Types.VARCHAR);
          } else {
            throw new DAException("INVALID_LENGTH", "querystring3");
          }
        }

      }

      if (row.dirtyFlags[4]) {
        if (row.querystring4 == null) {
          currParam++;
          stmt.setNull(currParam, Types.VARCHAR);
        } else {
          if (row.querystring4.length() <= 255) {
            currParam++;
            stmt.setObject(currParam, row.querystring4, Types.VARCHAR);
          } else {
            throw new DAException("INVALID_LENGTH", "querystring4");
          }
        }

      }

      stmt.executeUpdate();
      stmt.close();
    } catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqle);
    } finally {
      setBusy(false);
    }

    // Clearing modified makes a repeat update throw NO_CHANGES_MADE until the row is edited again.
    row.setModified(false);
    exceptionNotifier.updateFetched();
  }

}
