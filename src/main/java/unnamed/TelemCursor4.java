/*
 * Queries the TELEM table and changes or deletes the row under the cursor. open2 and select2
 * prepare the fixed column list from selectSql plus a caller-supplied tail, keep the statement and
 * result set in inherited fields and attach a TaskRowMapper2. select2 also fetches all rows and
 * closes again, while open2 leaves the cursor open for fetching. deleteFetched59 and
 * updateFetched59 then act on the fetched row, addressed through the result set's cursor name.
 * When beginCall fails on a remote cursor, each of these four calls is queued by name through
 * scheduleCall; invoke maps the delete and update names back to their methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Cursor on the TELEM table.
 */
public final class TelemCursor4
extends AbstractCursor {

  /**
   * Creates a cursor without a connection of its own.
   */
  public TelemCursor4() {

    super();
  }

  /**
   * Creates a cursor on the given connection.
   */
  public TelemCursor4(JdbcConnection conn) {

    super(conn);
  }

  /**
   * Runs a scheduled call given by its method name.
   */
  public final void invoke(String methodName, Object[] arguments)
  throws Exception {

    // The names must match the strings passed to scheduleCall in deleteFetched59 and
    // updateFetched59; any other name, including the open and select names, goes to the
    // superclass.
    if (methodName.equals("deleteFetched()")) {
      deleteFetched59();
      return;
    }
    else if (methodName.equals("updateFetched()")) {
      updateFetched59();
      return;
    }

    super.invoke(methodName, arguments);
  }

  /**
   * Creates a new row object bound to this cursor's connection.
   */
  public final Modifiable createDataObject() {

    TelemRecord5 dataObject;

    // The record gets the cursor's own connection field, which may be null, not the fallback that
    // getConnection would return.
    dataObject = (TelemRecord5) newDataObject();
    dataObject.setConnection(connection);

    return dataObject;
  }

  public final void setBusy(boolean value)
  {

    super.setBusy(value);
  }

  /**
   * Deletes the fetched row from the TELEM table. A DAException is thrown
   * if the cursor is not open or no row is fetched.
   */
  public final void deleteFetched59()
  throws DAException {

    // On a remote cursor whose beginCall fails, the call is queued and returns at once, without
    // checks or database access.
    if (!beginCall() && remote) {
      scheduleCall("deleteFetched()", null);
      return;
    }

    PreparedStatement pstmt = null;
    try {
      // The checks run inside the try so the finally still closes the statement and clears busy;
      // their DAExceptions are not SQLExceptions and pass out unchanged.
      if (!isOpen()) {
        throw new DAException("CURSOR_NOT_OPEN");
      }

      if (!isFetched()) {
        throw new DAException("ROW_NOT_FETCHED");
      }

      // Deletes the row under the open result set by naming its cursor, so this works only while
      // that result set is open and positioned on a row.
      pstmt = getConnection().getConnection().prepareStatement("DELETE FROM " + TelemRecord5.getSchemaPrefix() + "TELEM WHERE CURRENT OF " + resultSet.getCursorName());

      pstmt.executeUpdate();
    }
    catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
    }
    finally {
      closeStatement(pstmt);
      setBusy(false);
    }

    // These steps run only after a successful delete; an exception skips them and leaves the
    // fetched flag set.
    setFetched(false);

    currentRow().setBusy(false);

    exceptionNotifier.deleteFetched();
  }

  public final TelemRecord5 currentRow()
  {

    return (TelemRecord5) currentObject;
  }

  /**
   * Returns the cursor's own connection, else the default connection of
   * TelemRecord5, else the shared instance.
   */
  public final JdbcConnection getConnection() {

    if (connection != null) {
      return connection;
    }

    if (TelemRecord5.getDefaultConnection() != null) {
      return TelemRecord5.getDefaultConnection();
    }

    return JdbcConnection.getInstance();
  }

  /**
   * Get the SQL for the selected attributes, used by open and select.
   */
  public static final String selectSql() {

    // The 14 columns, in this order, are the result set columns the row mapper receives. The text
    // ends with the table alias and a space, so a where clause can follow directly.
    return "SELECT T1.PRIMKEY,                    T1.TYPE,                    T1.NICON,                    T1.NAME,                    T1.DIRNAME,                    T1.TYPELEM,                    T1.REF1,                    T1.REF2,                    T1.REF3,                    T1.NBCONT,                    T1.POSTIT,                    T1.OBJET,                    T1.MODEST,                    T1.COD         FROM " + TelemRecord5.getSchemaPrefix() + "TELEM T1 ";
  }

  public final Modifiable newDataObject() {

    return new TelemRecord5();
  }

  /**
   * Opens the cursor on the select statement followed by whereSQL.
   */
  public final void open2(String whereSQL)
  throws DAException {

    if (!beginCall() && remote) {
      scheduleCall("open(String)", new Object[] {whereSQL});
      return;
    }

    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }

      // An already open cursor is released first, so one cursor object holds at most one result
      // set.
      if (isOpen()) {
        release();
      }

      // A null whereSQL selects every TELEM row; any other text is appended as it is after the
      // alias, for example a WHERE or ORDER BY clause.
      if (whereSQL == null) {
        whereSQL = "";
      }

      statement = getConnection().getConnection().prepareStatement(selectSql() + whereSQL);
      // applyLimits is called after preparing and before executing, so its settings apply to this
      // query.
      applyLimits();

      ResultSet rs;

      rs = statement.executeQuery();

      resultSet = rs;
      // A new mapper is set for each open, and setOpen is reached only when executeQuery
      // succeeded.
      resultMapper = new TaskRowMapper2();

      setOpen(true);
    }
    catch (SQLException e) {
      throw new DAException("OPEN_FAILED", e);
    }
    finally {
      setBusy(false);
    }

    // Reached only when no exception was thrown.
    exceptionNotifier.traceNull("open(String)");
  }

  /**
   * Runs the select statement followed by whereSQL, fetches all rows and
   * closes the cursor.
   *
   *
   * @param whereSQL String
   *
   * @throws DAException
   *
   */
  public final void select2(String whereSQL)
  throws DAException {

    if (!beginCall() && remote) {
      scheduleCall("select(String)", new Object[] {whereSQL});
      return;
    }

    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }

      if (isOpen()) {
        release();
      }

      if (whereSQL == null) {
        whereSQL = "";
      }

      statement = getConnection().getConnection().prepareStatement(selectSql() + whereSQL);
      applyLimits();

      ResultSet rs;

      rs = statement.executeQuery();

      resultSet = rs;

      resultMapper = new TaskRowMapper2();

      // All rows are fetched while the result set is open; close in finally then ends the cursor
      // even when preparing or fetching fails.
      fetchAll();

    }
    catch (SQLException e) {
      throw new DAException("SELECT_FAILED", e);
    }
    finally {
      close();
      setBusy(false);
    }

    exceptionNotifier.traceNull("select(String)");
  }

  /**
   * Writes the changed columns of the fetched row back to the TELEM table.
   */
  public final void updateFetched59()
  throws DAException {

    if (!beginCall() && remote) {
      scheduleCall("updateFetched()", null);
      return;
    }

    // The current row is taken before the checks; the cast needs currentObject to be a
    // TelemRecord5 or null.
    TelemRecord5 current = currentRow();

    PreparedStatement pstmt = null;
    try {
      if (!isOpen()) {
        throw new DAException("CURSOR_NOT_OPEN");
      }

      if (!isFetched()) {
        throw new DAException("ROW_NOT_FETCHED");
      }

      // The checks run in the order open, fetched, modified, so an unopened cursor reports
      // CURSOR_NOT_OPEN even when no row is fetched.
      if (!current.isModified()) {
        throw new DAException("NO_CHANGES_MADE");
      }

      // identifierQuote is a static field of UpdateStatement, so the value set here stays for
      // later statements; it is left as it was when quoting is off.
      if (getConnection().quoteIdentifiers) {
        UpdateStatement.identifierQuote = getConnection().identifierQuote;
      }

      // The statement text comes from dataId.changed and changedFlags, with the cursor name
      // appended; the bindings below must follow the same column order so that each placeholder
      // gets its column.
      pstmt = getConnection().getConnection().prepareStatement(TelemRecord5.tableDescriptor.buildUpdateCursor(TelemRecord5.getSchemaPrefix(), current.dataId.changed, current.changedFlags) + resultSet.getCursorName());

      // pos advances once per changed column; if only name and ref2 changed, name is bound at 1
      // and ref2 at 2.
      int pos = 1;

      // primkey is tracked by dataId.changed[0], while the other 13 columns use changedFlags 0 to
      // 12 in the selectSql order that follows PRIMKEY.
      if (current.dataId.changed[0]) {
        // Not-nullable columns are rejected when null or too long, before anything is executed:
        // primkey up to 10 characters, type, modest and cod 1 character, name up to 255.
        if (current.getPrimkey() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
        }

        if (current.getPrimkey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        }

        pstmt.setObject(pos++, current.getPrimkey(), java.sql.Types.CHAR);
      }

      if (current.changedFlags[0]) {
        if (current.type == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "type");
        }

        if (current.type.length() > 1) {
          throw new DAException("INVALID_LENGTH", "type");
        }

        pstmt.setObject(pos++, current.type, java.sql.Types.CHAR);
      }

      if (current.changedFlags[1]) {
        // nicon is passed through new Integer and bound with setLong, without a null or length
        // check; nbcont below is bound the same way.
        pstmt.setLong(pos++, new Integer(current.nicon).longValue());
      }

      if (current.changedFlags[2]) {
        if (current.name == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "name");
        }

        if (current.name.length() > 255) {
          throw new DAException("INVALID_LENGTH", "name");
        }

        pstmt.setObject(pos++, current.name, java.sql.Types.VARCHAR);
      }

      if (current.changedFlags[3]) {
        // Nullable VARCHAR columns are bound with setNull when null, otherwise checked against
        // their limit: 255 for dirname, postit and objet, 40 for typelem and the three refs.
        if (current.dirname == null) {
          pstmt.setNull(pos++, java.sql.Types.VARCHAR);
        } else {
          if (current.dirname.length() > 255) {
            throw new DAException("INVALID_LENGTH", "dirname");
          }

          pstmt.setObject(pos++, current.dirname, java.sql.Types.VARCHAR);
        }
      }

      if (current.changedFlags[4]) {
        if (current.typelem == null) {
          pstmt.setNull(pos++, java.sql.Types.VARCHAR);
        } else {
          if (current.typelem.length() > 40) {
            throw new DAException("INVALID_LENGTH", "typelem");
          }

          pstmt.setObject(pos++, current.typelem, java.sql.Types.VARCHAR);
        }
      }

      if (current.changedFlags[5]) {
        if (current.ref1 == null) {
          pstmt.setNull(pos++, java.sql.Types.VARCHAR);
        } else {
          if (current.ref1.length() > 40) {
            throw new DAException("INVALID_LENGTH", "ref1");
          }

          pstmt.setObject(pos++, current.ref1, java.sql.Types.VARCHAR);
        }
      }

      if (current.changedFlags[6]) {
        if (current.ref2 == null) {
          pstmt.setNull(pos++, java.sql.Types.VARCHAR);
        } else {
          if (current.ref2.length() > 40) {
            throw new DAException("INVALID_LENGTH", "ref2");
          }

          pstmt.setObject(pos++, current.ref2, java.sql.Types.VARCHAR);
        }
      }

      if (current.changedFlags[7]) {
        if (current.ref3 == null) {
          pstmt.setNull(pos++, java.sql.Types.VARCHAR);
        } else {
          if (current.ref3.length() > 40) {
            throw new DAException("INVALID_LENGTH", "ref3");
          }

          pstmt.setObject(pos++, current.ref3, java.sql.Types.VARCHAR);
        }
      }

      if (current.changedFlags[8]) {
        pstmt.setLong(pos++, new Integer(current.nbcont).longValue());
      }

      if (current.changedFlags[9]) {
        if (current.postit == null) {
          pstmt.setNull(pos++, java.sql.Types.VARCHAR);
        } else {
          if (current.postit.length() > 255) {
            throw new DAException("INVALID_LENGTH", "postit");
          }

          pstmt.setObject(pos++, current.postit, java.sql.Types.VARCHAR);
        }
      }

      if (current.changedFlags[10]) {
        if (current.objet == null) {
          pstmt.setNull(pos++, java.sql.Types.VARCHAR);
        } else {
          if (current.objet.length() > 255) {
            throw new DAException("INVALID_LENGTH", "objet");
          }

          pstmt.setObject(pos++, current.objet, java.sql.Types.VARCHAR);
        }
      }

      if (current.changedFlags[11]) {
        if (current.modest == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "modest");
        }

        if (current.modest.length() > 1) {
          throw new DAException("INVALID_LENGTH", "modest");
        }

        pstmt.setObject(pos++, current.modest, java.sql.Types.CHAR);
      }

      if (current.changedFlags[12]) {
        if (current.cod == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "cod");
        }

        if (current.cod.length() > 1) {
          throw new DAException("INVALID_LENGTH", "cod");
        }

        // The last column uses pos without increment, since no binding follows.
        pstmt.setObject(pos, current.cod, java.sql.Types.CHAR);
      }

      pstmt.executeUpdate();
      pstmt.close();
    }
    catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
    }
    finally {
      closeStatement(pstmt);
      setBusy(false);
    }

    // Reached only after a successful update; the row's busy flag is then cleared and
    // exceptionNotifier is told of the update.
    current.setBusy(false);

    exceptionNotifier.updateFetched();
  }
}
