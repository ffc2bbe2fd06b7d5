/*
 * Cursor over the TASK table that reads rows into Task4 objects and changes the fetched row with
 * positioned DELETE and UPDATE statements. open2 prepares the seven-column SELECT plus an optional
 * qualification and keeps the result set open for fetching; select2 fetches every row and then
 * closes. The delete and update need an open cursor with a fetched row, and on a remote cursor
 * that cannot begin the call they are queued by name, which invoke maps back to these methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class TaskCursor3 extends AbstractCursor {

public TaskCursor3() {
  super();
}

public TaskCursor3(JdbcConnection connection) {

  super(connection);

}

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
 
public final Modifiable createDataObject() {

  // newDataObject always makes a Task4, so the cast holds; the row gets this cursor's own
  // connection field, which may be null.
  Task4 res = (Task4) newDataObject();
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

    // The table name is joined unquoted to Task4.getTablePrefix(), so a prefix "APP." gives
    // "APP.TASK"; CURRENT OF ties the delete to the row under the open cursor.
    deleter = getConnection().getConnection().prepareStatement("DELETE FROM " + Task4.getTablePrefix() +"TASK WHERE CURRENT OF " + resultSet.getCursorName());
    deleter.executeUpdate();

  } catch (SQLException iex) {
    throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", iex);
  } finally {
    closeStatement(deleter);
    setBusy(false);
  }

  // Reached only after a successful delete; clearing fetched makes a repeated delete or update at
  // this position fail with ROW_NOT_FETCHED.
  setFetched(false);
  currentRow().setModified(false);

  exceptionNotifier.deleteFetched();

}

public final Task4 currentRow() {
  return (Task4)currentObject;
}

/**
 * This cursor's own connection wins, then the Task4 default, then the shared JdbcConnection
 * instance.
 */
public final JdbcConnection getConnection() {

  if (connection != null) {
    return connection;
  } else {
    if (Task4.getDefaultConnection() != null) {
      return Task4.getDefaultConnection();
    } else {
      return JdbcConnection.getInstance();
    }
  }

}

public static final String selectSql() {

  // Columns come back as PRIMKEY, ETAT, DEBUT, FIN, INTITULE, DESCRIPTION, RESULTAT in positions 1
  // to 7; the trailing space lets "ORDER BY T1.DEBUT" be appended directly.
  return "SELECT T1.PRIMKEY, "
         +"                   T1.ETAT, "
         +"                   T1.DEBUT, "
         +"                   T1.FIN, "
         +"                   T1.INTITULE, "
         +"                   T1.DESCRIPTION, "
         +"                   T1.RESULTAT "
         +"        FROM " + Task4.getTablePrefix() +"TASK T1 ";

}

public final Modifiable newDataObject() {
  return new Task4();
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

    // An already-open cursor is released before the statement field is replaced.
    if (isOpen()) {
      release();
    }

    String qualWk = qualification;
    // Null means no qualification, so every TASK row is selected.
    if (qualWk == null) {
      qualWk = "";
    };

    statement = getConnection().getConnection().prepareStatement(selectSql() + qualWk);

    applyLimits();

    resultSet = statement.executeQuery();
    resultMapper = new TaskResultMapper();

    // Set only after the query ran; a SQLException leaves the cursor closed and surfaces as
    // OPEN_FAILED.
    setOpen(true);

  } catch (SQLException iex) {
    throw new DAException("OPEN_FAILED", iex);
  } finally {
    setBusy(false);
  }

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
    resultMapper = new TaskResultMapper();

    // The finally block closes the cursor after fetchAll whether it succeeded or not, so select2
    // never leaves the result set open.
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

  Task4 obj = currentRow();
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

    updater = getConnection().getConnection().prepareStatement(Task4.tableInfo.buildUpdateCursor( Task4.getTablePrefix() , obj.dataId.dirtyFlags , obj.dirty2 ) + resultSet.getCursorName());

    // Binding follows the field order below and skips unflagged fields: with only etat and fin
    // flagged, etat binds at 1 and fin at 2, and the builder's column order must match.
    int index = 1;
    if (obj.dataId.dirtyFlags[0]) {
      if (obj.getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      } else {
        if ( obj.getPrimKey().length() > 10 ) {
          throw new DAException("INVALID_LENGTH", "primkey");
        }
      }
      // primkey, when flagged, is always parameter 1, so index moves to 2 before it is bound with
      // the literal; it is limited to 10 characters and sent as CHAR.
      index++;
      updater.setObject(1, obj.getPrimKey(), Types.CHAR);
    }
    // Remaining fields use dirty2: etat is at most one character, debut and fin are required
    // dates, and intitule, description and resultat accept null as SQL NULL and otherwise allow up
    // to 255 characters.
    if (obj.dirty2[0]) {
      if (obj.state == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "etat");
      } else {
        if ( obj.state.length() > 1 ) {
          throw new DAException("INVALID_LENGTH", "etat");
        }
      }
      updater.setObject(index++, obj.state, Types.CHAR);
    }
    if (obj.dirty2[1]) {
      if (obj.start == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "debut");
      }
      updater.setDate(index++, obj.start);
    }
    if (obj.dirty2[2]) {
      if (obj.end == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "fin");
      }
      updater.setDate(index++, obj.end);
    }
    if (obj.dirty2[3]) {
      if (obj.title == null) {
        updater.setNull(index++, Types.VARCHAR);
      } else {
        if ( obj.title.length() > 255 ) {
          throw new DAException("INVALID_LENGTH", "intitule");
        }
        updater.setObject(index++, obj.title, Types.VARCHAR);
      }
    }
    if (obj.dirty2[4]) {
      if (obj.description == null) {
        updater.setNull(index++, Types.VARCHAR);
      } else {
        if ( obj.description.length() > 255 ) {
          throw new DAException("INVALID_LENGTH", "description");
        }
        updater.setObject(index++, obj.description, Types.VARCHAR);
      }
    }
    if (obj.dirty2[5]) {
      if (obj.result == null) {
        // Last possible parameter, so index is used without incrementing.
        updater.setNull(index, Types.VARCHAR);
      } else {
        if ( obj.result.length() > 255 ) {
          throw new DAException("INVALID_LENGTH", "resultat");
        }
        updater.setObject(index, obj.result, Types.VARCHAR);
      }
    }

    updater.executeUpdate();

  } catch (SQLException iex) {
    throw new DAException("ERROR_IN_METHOD", "updateFetched() ", iex);
  } finally {
    closeStatement(updater);
    setBusy(false);
  }

  // Cleared only after the update ran, so a failure keeps the row marked modified for another
  // attempt.
  obj.setModified(false);
  exceptionNotifier.updateFetched();

}

}
