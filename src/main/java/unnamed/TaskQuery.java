/*
 * Runs SELECTs over the quoted "task" table and deletes or updates the row under the open cursor
 * through WHERE CURRENT OF statements. Each operation first calls beginCall; for a remote cursor
 * where that fails, the operation queues itself under a signature string and returns at once.
 * invoke maps deleteFetched() and updateFetched() back to their methods and hands other signatures
 * to the superclass. open2 leaves the cursor open with TimestampRowLoader as the row mapper, while
 * select2 reads all rows and then calls close; every path clears the busy flag in finally.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class TaskQuery extends AbstractCursor
{
  public TaskQuery()
  {
  }

  public TaskQuery(JdbcConnection con)
  {
    super(con);
  }

  public final void invoke(String signature, Object[] args)
    throws Exception
  {
    if (signature.equals("deleteFetched()"))
      deleteFetched();
    else if (signature.equals("updateFetched()"))
      updateFetched();
    else
      super.invoke(signature, args);
  }

  public final Modifiable createDataObject()
  {
    TaskRecord3 task = (TaskRecord3)newDataObject();
    task.setConnection(this.connection);
    return task;
  }

  public final void setBusy(boolean flag)
  {
    super.setBusy(flag);
  }
  public final void deleteFetched() throws DAException {
    // A local cursor carries on even when beginCall returns false; only the remote case is
    // deferred.
    if ((!beginCall()) && (this.remote)) {
      scheduleCall("deleteFetched()", null);
      return;
    }
    PreparedStatement pstmt = null;
    try {
      if (!isOpen()) {
        throw new DAException("CURSOR_NOT_OPEN");
      }
      if (!isFetched()) {
        throw new DAException("ROW_NOT_FETCHED");
      }

      // The quoted names keep their lower case in the SQL. The delete hits only the row last
      // fetched, which is why an open cursor and a fetched row are checked first.
      String sqlStatement = "DELETE FROM " + TaskRecord3.getSchemaPrefix() + "\"task\" WHERE CURRENT OF " + this.resultSet.getCursorName();

      pstmt = getConnection().getConnection().prepareStatement(sqlStatement);
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqle);
    } finally {
      closeStatement(pstmt);
      setBusy(false);
    }
    // Runs only when the delete succeeded, so a failed delete keeps the row fetched and the record
    // modified.
    setFetched(false);
    getCurrentRecord().setModified(false);
    this.exceptionNotifier.deleteFetched();
  }

  public final TaskRecord3 getCurrentRecord()
  {
    return (TaskRecord3)this.currentObject;
  }

  public final JdbcConnection getConnection()
  {
    // Fallback order is this cursor's connection, then TaskRecord3's default source, then the
    // shared JdbcConnection instance. The null checks in open2 and select2 fire only when all
    // three are null.
    if (this.connection != null) return this.connection;
    if (TaskRecord3.getDefaultSource() != null) return TaskRecord3.getDefaultSource();
    return JdbcConnection.getInstance();
  }

  public static final String buildSelectSql() {
    // Seven columns come back at positions 1 to 7 in this order, and the caller's text follows the
    // alias; for example, a suffix "ORDER BY 3" sorts by debut.
    return "SELECT T1.\"primkey\",                    T1.\"etat\",                    T1.\"debut\",                    T1.\"fin\",                    T1.\"intitule\",                    T1.\"description\",                    T1.\"resultat\"         FROM " + TaskRecord3.getSchemaPrefix() + "\"task\" T1 ";
  }

  public final Modifiable newDataObject()
  {
    return new TaskRecord3();
  }

  public final void open2(String sqlQuery) throws DAException {
    if ((!beginCall()) && (this.remote)) {
      scheduleCall("open(String)", new Object[] { sqlQuery });
      return;
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // A cursor already open is released before the new query, and a null query adds nothing, so
      // the bare SELECT runs.
      if (isOpen()) {
        release();
      }
      if (sqlQuery == null) {
        sqlQuery = "";
      }
      this.statement = getConnection().getConnection().prepareStatement(buildSelectSql() + sqlQuery);
      applyLimits();
      this.resultSet = this.statement.executeQuery();
      this.resultMapper = new TimestampRowLoader();
      setOpen(true);
    } catch (SQLException sqle) {
      throw new DAException("OPEN_FAILED", sqle);
    } finally {
      setBusy(false);
    }
    this.exceptionNotifier.traceNull("open(String)");
  }

  public final void select2(String sqlQuery) throws DAException {
    if ((!beginCall()) && (this.remote)) {
      scheduleCall("select(String)", new Object[] { sqlQuery });
      return;
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      if (isOpen()) {
        release();
      }
      if (sqlQuery == null) {
        sqlQuery = "";
      }
      this.statement = getConnection().getConnection().prepareStatement(buildSelectSql() + sqlQuery);
      applyLimits();
      this.resultSet = this.statement.executeQuery();
      this.resultMapper = new TimestampRowLoader();
      // fetchAll reads every row, and close in the finally block runs even when the query fails.
      fetchAll();
    } catch (SQLException sqle) {
      throw new DAException("SELECT_FAILED", sqle);
    } finally {
      close();
      setBusy(false);
    }
    this.exceptionNotifier.traceNull("select(String)");
  }

  public final void updateFetched() throws DAException {
    if ((!beginCall()) && (this.remote)) {
      scheduleCall("updateFetched()", null);
      return;
    }

    TaskRecord3 obj = getCurrentRecord();
    PreparedStatement pstmt = null;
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
      // Setting the quote character writes a static field of UpdateStatement, so it stays in
      // effect for later statements from any cursor. The SQL is built from the same two flag
      // arrays that the bindings below follow.
      if (getConnection().quoteIdentifiers) UpdateStatement.identifierQuote = getConnection().identifierQuote; String sqlStatement = TaskRecord3.taskTable.buildUpdateCursor(TaskRecord3.getSchemaPrefix(), obj.dataId.changed, obj.changedFlags) + this.resultSet.getCursorName();

      pstmt = getConnection().getConnection().prepareStatement(sqlStatement);

      int parameterCount = 1;

      // A changed key takes placeholder 1 and moves the counter to 2.
      if (obj.dataId.changed[0]) {
        if (obj.getPrimkey() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
        }
        if (obj.getPrimkey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        }
        parameterCount++;
        pstmt.setObject(1, obj.getPrimkey(), Types.CHAR);
      }

      // Each changed column takes the next placeholder: with the key unchanged and only etat and
      // resultat changed, etat binds 1 and resultat binds 2.
      if (obj.changedFlags[0]) {
        if (obj.state == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "etat");
        }
        if (obj.state.length() > 1) {
          throw new DAException("INVALID_LENGTH", "etat");
        }
        pstmt.setObject(parameterCount++, obj.state, Types.CHAR);
      }

      if (obj.changedFlags[1]) {
        if (obj.startDate == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "debut");
        }
        // Neither date may be null.
        pstmt.setObject(parameterCount++, obj.startDate, Types.TIMESTAMP);
      }

      if (obj.changedFlags[2]) {
        if (obj.endDate == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "fin");
        }
        pstmt.setObject(parameterCount++, obj.endDate, Types.TIMESTAMP);
      }

      // These text columns accept null and at most 255 characters.
      if (obj.changedFlags[3]) {
        if (obj.title == null) {
          pstmt.setNull(parameterCount++, Types.VARCHAR);
        } else {
          if (obj.title.length() > 255) {
            throw new DAException("INVALID_LENGTH", "intitule");
          }
          pstmt.setObject(parameterCount++, obj.title, Types.VARCHAR);
        }
      }

      if (obj.changedFlags[4]) {
        if (obj.description == null) {
          pstmt.setNull(parameterCount++, Types.VARCHAR);
        } else {
          if (obj.description.length() > 255) {
            throw new DAException("INVALID_LENGTH", "description");
          }
          pstmt.setObject(parameterCount++, obj.description, Types.VARCHAR);
        }
      }

      if (obj.changedFlags[5]) {
        if (obj.result == null) {
          // The last column uses the counter without advancing it, as nothing is bound after it.
          pstmt.setNull(parameterCount, Types.VARCHAR);
        } else {
          if (obj.result.length() > 255) {
            throw new DAException("INVALID_LENGTH", "resultat");
          }
          pstmt.setObject(parameterCount, obj.result, Types.VARCHAR);
        }
      }

      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      // The DAExceptions thrown by validation are not SQLExceptions, so they skip this wrapping
      // yet still pass through the finally block.
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqle);
    } finally {
      closeStatement(pstmt);
      setBusy(false);
    }
    // Reached only after a successful update, so a failed one leaves the record marked modified.
    obj.setModified(false);
    this.exceptionNotifier.updateFetched();
  }
}
