/*
 * Cursor over the TQUERY table that reads rows into QueryBean2 objects and changes single rows
 * with positioned DELETE and UPDATE statements. open2 and select2 prepare the base SELECT plus a
 * caller-supplied qualification; open2 leaves the result set open for row-by-row fetching, while
 * select2 fetches everything and closes. deleteFetchedRow and updateFetchedRow act on the row the
 * open result set is positioned on, so they need an open cursor and a fetched row. When
 * beginCall() fails on a remote cursor, each operation is queued under a call name, and invoke
 * dispatches the delete and update names back here.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class QueryCursor5 extends AbstractCursor {

public QueryCursor5() {
  super();
}

public QueryCursor5(JdbcConnection connection) {

  super(connection);

}
 
/**
 * Dispatches a queued call by its exact name string; only "deleteFetched()" and "updateFetched()"
 * are handled here, and every other name, including the "open(String)" and "select(String)"
 * entries queued below, is passed to the superclass.
 */
public final void invoke(String fun, Object[] arg) throws Exception {

  if (fun.equals("deleteFetched()")) {
    deleteFetchedRow();
    return;
  }
  if (fun.equals("updateFetched()")) {
    updateFetchedRow();
    return;
  }
  
  super.invoke(fun, arg);
  
}

/**
 * Built through newDataObject, so the cast always holds; the row receives this cursor's own
 * connection field, which may be null.
 */
public final Modifiable createDataObject() {

  QueryBean2 res = (QueryBean2) newDataObject();
  res.setConnection(connection);
  return res;

}

public final void setBusy(boolean b) {
  super.setBusy(b);
}

public final void deleteFetchedRow() throws DAException {

  // a remote cursor that cannot run the call now schedules it instead
  if ( !beginCall() && remote ) {
    scheduleCall("deleteFetched()", null);
    return;
  }

  PreparedStatement deleter = null;
  try {

    if (!isOpen()) {
      throw new DAException("CURSOR_NOT_OPEN");
    }

    if (!isFetched()) {
      throw new DAException("ROW_NOT_FETCHED");
    }

    // WHERE CURRENT OF ties the delete to the row the open result set is positioned on, which is
    // why the open and fetched checks come first.
    deleter = getConnection().getConnection().prepareStatement("DELETE FROM " + QueryBean2.getSchemaPrefix() +"\"TQUERY\" WHERE CURRENT OF " + resultSet.getCursorName());
    deleter.executeUpdate();

  } catch (SQLException iex) {
    throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", iex);
  } finally {
    // Runs on success and failure alike, so the statement is closed and busy cleared even when a
    // DAException escapes.
    closeStatement(deleter);
    setBusy(false);
  }

  // Reached only after the delete succeeded; clearing fetched makes a second delete or update at
  // this position fail with ROW_NOT_FETCHED.
  setFetched(false);
  currentRow().setModified(false);

  exceptionNotifier.deleteFetched();

}

public final QueryBean2 currentRow() {
  return (QueryBean2)currentObject;
}

/**
 * Prefers the QueryBean2 default session, then this cursor's own connection, then the shared
 * JdbcConnection instance, so the null checks in open2 and select2 trip only if getInstance()
 * returns null.
 */
public final JdbcConnection getConnection() {

  if (QueryBean2.getDefaultSession() != null) {
    return QueryBean2.getDefaultSession();
  } else {
    if (connection != null) {
      return connection;
    } else {
      return JdbcConnection.getInstance();
    }
  }

}

public static final String selectSql() {

  // Columns come back in positions 1 to 8 in this order, and the trailing space after the alias
  // lets a qualification be appended directly: "ORDER BY T1.\"NAME\"" yields "...\"TQUERY\" T1
  // ORDER BY T1.\"NAME\"".
  return "SELECT T1.\"QUERYNAME\", "
         +"                   T1.\"NAME\", "
         +"                   T1.\"FIRSTNAME\", "
         +"                   T1.\"DISPLAY\", "
         +"                   T1.\"QUERYSTRING1\", "
         +"                   T1.\"QUERYSTRING2\", "
         +"                   T1.\"QUERYSTRING3\", "
         +"                   T1.\"QUERYSTRING4\" "
         +"        FROM " + QueryBean2.getSchemaPrefix() +"\"TQUERY\" T1 ";

}

public final Modifiable newDataObject() {
  return new QueryBean2();
}

public final void open2(String qualification) throws DAException {

  if ( !beginCall() && remote ) {
    scheduleCall("open(String)", new Object[] {qualification});
    return;
  }

  try {

    if (getConnection() == null) {
      throw new DAException("NO_CONNECT_EXIST");
    }

    // An already-open cursor is released before its statement field is replaced.
    if (isOpen()) {
      release();
    }

    String qualWk = qualification;
    // A null qualification becomes empty, giving the unfiltered select of every TQUERY row.
    if (qualWk == null) {
      qualWk = "";
    };

    statement = getConnection().getConnection().prepareStatement(selectSql() + qualWk);

    // Called between prepare and execute, so it acts on the newly prepared statement before the
    // query runs.
    applyLimits();

    resultSet = statement.executeQuery();
    resultMapper = new TaskRowMapper3();

    // Marked open only after the query succeeded; on SQLException the cursor stays closed and
    // OPEN_FAILED carries the cause.
    setOpen(true);

  } catch (SQLException iex) {
    throw new DAException("OPEN_FAILED", iex);
  } finally {
    setBusy(false);
  }

  // Placed after the try block, so the trace fires only when opening succeeded.
  exceptionNotifier.traceNull("open(String)");

}

public final void select2(String qualification) throws DAException {

  if ( !beginCall() && remote ) {
    scheduleCall("select(String)", new Object[] {qualification});
    return;
  }

  try {

    if (getConnection() == null) {
      throw new DAException("NO_CONNECT_EXIST");
    }

    if (isOpen()) {
      release();
    }

    String qualWk = qualification;
    if (qualWk == null) {
      qualWk = "";
    };

    statement = getConnection().getConnection().prepareStatement(selectSql() + qualWk);

    applyLimits();

    resultSet = statement.executeQuery();
    resultMapper = new TaskRowMapper3();

    // All rows are fetched at once, and the finally block closes the cursor whether or not
    // fetching succeeded, so select2 never leaves a result set open.
    fetchAll();

  } catch (SQLException iex) {
    throw new DAException("SELECT_FAILED", iex);
  } finally {
    close();
    setBusy(false);
  }

  exceptionNotifier.traceNull("select(String)");

}

public final void updateFetchedRow() throws DAException {

  if ( !beginCall() && remote ) {
    scheduleCall("updateFetched()", null);
    return;
  }

  QueryBean2 obj = currentRow();
  PreparedStatement updater = null;

  try {

    if (!isOpen()) {
      throw new DAException("CURSOR_NOT_OPEN");
    }

    if (!isFetched()) {
      throw new DAException("ROW_NOT_FETCHED");
    }

    if (!obj.isModified()) {
      throw new DAException("NO_CHANGES_MADE");
    }

    if ( getConnection().quoteIdentifiers ) {
      UpdateStatement.identifierQuote = getConnection().identifierQuote;
    }

    // The statement built from the two flag arrays is completed by appending the cursor name,
    // which binds the update to the fetched row.
    updater = getConnection().getConnection().prepareStatement(QueryBean2.queryBuilder.buildUpdateCursor( QueryBean2.getSchemaPrefix() , obj.dataId.modifiedFlags , obj.changed ) + resultSet.getCursorName());

    // Parameters are bound in a fixed field order that skips unflagged fields, so positions depend
    // on which flags are set: with only name and querystring1 flagged, name binds at 1 and
    // querystring1 at 2. The builder's column order for the same flags has to match.
    int index = 1;
    if (obj.dataId.modifiedFlags[0]) {
      if (obj.getQueryname() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
      } else {
        if ( obj.getQueryname().length() > 150 ) {
          throw new DAException("INVALID_LENGTH", "queryname");
        }
      }
      // The first field, when flagged, is always parameter 1, so index moves to 2 before it is
      // bound with the literal.
      index++;
      updater.setObject(1, obj.getQueryname(), Types.VARCHAR);
    }
    if (obj.dataId.modifiedFlags[1]) {
      if (obj.getName() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      } else {
        if ( obj.getName().length() > 40 ) {
          throw new DAException("INVALID_LENGTH", "name");
        }
      }
      updater.setObject(index++, obj.getName(), Types.VARCHAR);
    }
    if (obj.dataId.modifiedFlags[2]) {
      if (obj.getFirstname() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      } else {
        if ( obj.getFirstname().length() > 30 ) {
          throw new DAException("INVALID_LENGTH", "firstname");
        }
      }
      updater.setObject(index++, obj.getFirstname(), Types.VARCHAR);
    }
    // Fields after the first three are flagged in the second array, changed; display must be
    // exactly one character or empty and is sent as CHAR.
    if (obj.changed[0]) {
      if (obj.display == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "display");
      } else {
        if ( obj.display.length() > 1 ) {
          throw new DAException("INVALID_LENGTH", "display");
        }
      }
      updater.setObject(index++, obj.display, Types.CHAR);
    }
    if (obj.changed[1]) {
      if (obj.querystring1 == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
      } else {
        if ( obj.querystring1.length() > 255 ) {
          throw new DAException("INVALID_LENGTH", "querystring1");
        }
      }
      updater.setObject(index++, obj.querystring1, Types.VARCHAR);
    }
    // querystring2 to querystring4 may be null and are then bound as SQL NULL, while queryname,
    // name, firstname, display and querystring1 reject null with COLUMN_NOT_NULLABLE.
    if (obj.changed[2]) {
      if (obj.querystring2 == null) {
        updater.setNull(index++, Types.VARCHAR);
      } else {
        if ( obj.querystring2.length() > 255 ) {
          throw new DAException("INVALID_LENGTH", "querystring2");
        }
        updater.setObject(index++, obj.querystring2, Types.VARCHAR);
      }
    }
    if (obj.changed[3]) {
      if (obj.querystring3 == null) {
        updater.setNull(index++, Types.VARCHAR);
      } else {
        if ( obj.querystring3.length() > 255 ) {
          throw new DAException("INVALID_LENGTH", "querystring3");
        }
        updater.setObject(index++, obj.querystring3, Types.VARCHAR);
      }
    }
    // Last possible parameter, so index is used without incrementing.
    if (obj.changed[4]) {
      if (obj.querystring4 == null) {
        updater.setNull(index, Types.VARCHAR);
      } else {
        if ( obj.querystring4.length() > 255 ) {
          throw new DAException("INVALID_LENGTH", "querystring4");
        }
        updater.setObject(index, obj.querystring4, Types.VARCHAR);
      }
    }

    updater.executeUpdate();
    updater.close();

  } catch (SQLException iex) {
    throw new DAException("ERROR_IN_METHOD", "updateFetched() ", iex);
  } finally {
    closeStatement(updater);
    setBusy(false);
  }

  // Cleared only after a successful update, so a failed update leaves the row still marked
  // modified.
  obj.setModified(false);
  exceptionNotifier.updateFetched();

}

}
