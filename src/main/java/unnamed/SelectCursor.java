/*
 * Runs a JDBC cursor over the TUSNBER table and maps each row's DEPCOD and USERCOD columns into
 * DepartmentUser3 objects. open2 runs the base SELECT plus a caller's clause and leaves the result
 * set open for fetching. select2 fetches every row and then closes the cursor. After a fetch,
 * deleteCurrentRow and updateCurrentRow change that row in place through the result set's cursor
 * name. Each of these methods first calls beginCall; when that returns false on a remote cursor,
 * the call is queued by name through scheduleCall. invoke sends the queued delete and update names
 * back here and passes the others to the superclass.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class SelectCursor extends AbstractCursor {
  public SelectCursor() {
  }

  public SelectCursor(JdbcConnection connection) {
    super(connection);
  }

  public final void invoke(String call, Object[] aobj) throws Exception {
    // These names match the ones queued by deleteCurrentRow and updateCurrentRow; neither method
    // takes arguments, so the array goes unread for both.
    if (call.equals("deleteFetched()")) {
      deleteCurrentRow();
      return;
    }

    if (call.equals("updateFetched()")) {
      updateCurrentRow();
      return;
    }

    super.invoke(call, aobj);
  }

  public final Modifiable createDataObject() {
    // The new row object receives this cursor's own connection field, not the fallback chosen in
    // getConnection.
    Object obj = newDataObject();

    ((DepartmentUser3)obj).setConnection(connection);
    return ((Modifiable)(obj));
  }

  public final void setBusy(boolean flag) {
    super.setBusy(flag);
  }

  public final void deleteCurrentRow() throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("deleteFetched()", null);
      return;
    }

    java.sql.PreparedStatement statement = null;
    try {
      // Both checks run before any statement is prepared, so a closed cursor or a missing current
      // row raises DAException without touching the database.
      if (!isOpen()) throw new DAException("CURSOR_NOT_OPEN");
      if (!isFetched()) throw new DAException("ROW_NOT_FETCHED");

      // The table name is appended right after the schema string, so getSchema has to supply any
      // separator itself.
      statement = getConnection().
              getConnection().prepareStatement(
        new StringBuffer("DELETE FROM ").append(DepartmentUser3.getSchema()).append("\"TUSNBER\" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
      statement.executeUpdate();
    }
    catch (SQLException ex) {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", ex);
    }
    finally {
      // The statement is closed and the busy flag cleared even when the delete fails.
      closeStatement(statement);
      setBusy(false);
    }

    // These steps run only after a successful delete: the row no longer counts as fetched and its
    // modified state is cleared.
    setFetched(false);
    currentRow().setModified(false);
    exceptionNotifier.deleteFetched();
  }

  public final DepartmentUser3 currentRow() {
    return (DepartmentUser3)currentObject;
  }

  public final JdbcConnection getConnection() {
    // The connection is chosen in order: this cursor's own, then DepartmentUser3's default, then
    // the shared instance.
    if (connection != null) return connection;
    else if (DepartmentUser3.getDefaultConnection() != null) return DepartmentUser3.getDefaultConnection();
    else return JdbcConnection.getInstance();
  }

  public static final String buildBaseQuery() {
    // The trailing space lets a caller's clause such as WHERE followed by a condition on T1
    // columns be appended directly by open2 or select2.
    return new StringBuffer("SELECT T1.\"DEPCOD\",                    T1.\"USERCOD\"         FROM ").append(DepartmentUser3.getSchema()).append("\"TUSNBER\" T1 ").toString();
  }

  public final Modifiable newDataObject() {
    return new DepartmentUser3();
  }

  public final void open2(String whereClause) throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("open(String)", new Object[] {
        whereClause });
      return;
    }

    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // An open cursor is released first, so reopening discards its previous result set.
      if (isOpen())
        release();

      // A null clause selects every row of the table.
      if (whereClause == null)
        whereClause = "";

      statement = getConnection().getConnection().
              prepareStatement(new StringBuffer().append(buildBaseQuery()).append(whereClause).toString());
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new HierarchyRowMapper();
      setOpen(true);
    }
    catch (SQLException sqlexception) {
      throw new DAException("OPEN_FAILED", sqlexception);
    }
    finally {
      setBusy(false);
    }

    exceptionNotifier.traceNull("open(String)");
  }

  public final void select2(String whereClause) throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("select(String)", new Object[] {
        whereClause });
      return;
    }

    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      if (isOpen())
        release();

      if (whereClause == null)
        whereClause = "";

      statement = getConnection().getConnection().
              prepareStatement(new StringBuffer().append(buildBaseQuery()).append(whereClause).toString());
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new HierarchyRowMapper();
      // All rows are fetched into the cursor, and the finally block then closes it whether or not
      // the query succeeded.
      fetchAll();
    }
    catch (SQLException sqlexception) {
      throw new DAException("SELECT_FAILED", sqlexception);
    }
    finally {
      close();
      setBusy(false);
    }

    exceptionNotifier.traceNull("select(String)");
  }

  public final void updateCurrentRow() throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("updateFetched()", null);
      return;
    }

    DepartmentUser3 dataObject;
    dataObject = currentRow();

    PreparedStatement statement = null;
    try {
      if (!isOpen()) throw new DAException("CURSOR_NOT_OPEN");
      if (!isFetched()) throw new DAException("ROW_NOT_FETCHED");
      if (!dataObject.isModified()) throw new DAException("NO_CHANGES_MADE");
      // With quoting on, the connection's quote character is copied into a static UpdateStatement
      // field, which applies to every statement built after this one.
      if (getConnection().quoteIdentifiers)
        UpdateStatement.identifierQuote = getConnection().identifierQuote;

      // The SQL text is built from both change-flag arrays, and the result set's cursor name is
      // appended at the end.
      statement = getConnection().
              getConnection().prepareStatement(new StringBuffer().append(DepartmentUser3.table.buildUpdateCursor(
        DepartmentUser3.getSchema(), dataObject.data.changedFlags, dataObject.changed)).
        append(resultSet.getCursorName()).toString());

      // Parameter position: if DEPCOD changed it takes position 1 and USERCOD moves to 2; if only
      // USERCOD changed, it takes position 1.
      int i = 1;

      if (dataObject.data.changedFlags[0]) {
        // Lengths are checked before any SQL runs: DEPCOD allows at most 2 characters and USERCOD
        // at most 3, so a USERCOD of ABCD raises INVALID_LENGTH.
        if (dataObject.getDepartment() == null) throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        if (dataObject.getDepartment().length() > 2)
          throw new DAException("INVALID_LENGTH", "depcod");
        i++;
        statement.setObject(1, dataObject.getDepartment(), Types.CHAR);
      }

      if (dataObject.changed[0]) {
        if (dataObject.userCode == null) throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
        if (dataObject.userCode.length() > 3)
          throw new DAException("INVALID_LENGTH", "usercod");
        statement.setObject(i, dataObject.userCode, Types.CHAR);
      }

      statement.executeUpdate();
    }
    catch (SQLException ex) {
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", ex);
    }
    finally {
      closeStatement(statement);
      setBusy(false);
    }

    // The modified state is cleared only after executeUpdate succeeds; a failure leaves the row
    // marked as modified.
    dataObject.setModified(false);
    exceptionNotifier.updateFetched();
  }
}
