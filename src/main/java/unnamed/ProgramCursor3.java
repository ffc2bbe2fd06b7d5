/*
 * A cursor over the "prgname" table that selects configname, extension, directoryname, filename
 * and nicon into ProgramRecord2 objects, with positioned delete and update of the fetched row
 * through the JDBC cursor name. Each operation first calls beginCall. When beginCall refuses and
 * the cursor is remote, the operation is queued by name through scheduleCall, and invoke maps
 * queued names back to methods. Otherwise the operation runs, clears the busy flag in a finally
 * block and reports to exceptionNotifier. The connection comes from the cursor itself, else from
 * ProgramRecord2's shared connection, else from the JdbcConnection instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class ProgramCursor3 extends AbstractCursor {
  //the constructor functions

  public ProgramCursor3() {
    super();
  }

  public ProgramCursor3(JdbcConnection conn) {
    super(conn);
  }

  public final void invoke(String source, Object[] parameters) throws
      Exception {
    // These strings must equal the names passed to scheduleCall below; open(String) and
    // select(String) are not matched here and go to the superclass.
    if (source.equals("deleteFetched()")) {
      deleteFetched38();
    }
    else if (source.equals("updateFetched()")) {
      updateFetched38();
    }
    else {
      super.invoke(source, parameters);
    }
  }

  public final Modifiable createDataObject() {
    ProgramRecord2 ret = (ProgramRecord2) newDataObject();
    // Passes the connection field as it is, not the fallback chain of getConnection.
    ret.setConnection(connection);
    return ret;
  }

  public final void setBusy(boolean newState) {
    super.setBusy(newState);
  }

  public final void deleteFetched38() throws DAException {

    if (!beginCall() && remote) {
      scheduleCall("deleteFetched()", null);
      return;
    }

    PreparedStatement stmt = null;

    try {
      if (!this.isOpen()) {
        throw new DAException("CURSOR_NOT_OPEN");
      }
      else if (!this.isFetched()) {
        throw new DAException("ROW_NOT_FETCHED");
      }

      // Positioned delete: WHERE CURRENT OF with the result set's cursor name removes the row last
      // fetched, so the cursor must be open and positioned, which the two checks above enforce.
      String deleteSQL = "DELETE FROM " + ProgramRecord2.getSchemaPrefix() +
          "\"prgname\" WHERE CURRENT OF " + resultSet.getCursorName();

      stmt = this.getConnection().getConnection().
          prepareStatement(deleteSQL);
      stmt.executeUpdate();
    }
    catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
    }
    finally {
      closeStatement(stmt);
      setBusy(false);
    }

    // Reached only on success; a failed delete leaves the fetched and modified flags as they were.
    setFetched(false);
    getRecordSet().setModified(false);
    exceptionNotifier.deleteFetched();
  }

  public final ProgramRecord2 getRecordSet() {
    return (ProgramRecord2) currentObject;
  }

  public final JdbcConnection getConnection() {
    if (connection != null) {
      return connection;
    }
    else if (ProgramRecord2.getSharedConnection() != null) {
      return ProgramRecord2.getSharedConnection();
    }
    else {
      return JdbcConnection.getInstance();
    }
  }

  public static final String getSelectSql() {
    return "SELECT T1.\"configname\",                    T1.\"extension\",                    T1.\"directoryname\",                    T1.\"filename\",                    T1.\"nicon\"         FROM "
        + ProgramRecord2.getSchemaPrefix() + "\"prgname\" T1 ";
  }

  public final Modifiable newDataObject() {
    return new ProgramRecord2();
  }

  public final void open2(String qualification) throws DAException {

    if (!beginCall() && remote) {
      scheduleCall("open(String)", new Object[] {qualification});
      return;
    }

    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      else if (isOpen()) {
        release();
      }

      // A null qualification becomes empty, so the whole table is selected; a non-null one is
      // appended verbatim after the T1 alias, for example WHERE T1."extension" = 'txt'.
      if (qualification == null) {
        qualification = new String();
      }

      String selectSQL = getSelectSql() + qualification;

      statement = getConnection().getConnection().prepareStatement(selectSQL);
      applyLimits();

      // Unlike select2, this method leaves the result set open for later fetches.
      resultSet = statement.executeQuery();
      resultMapper = new QueryRowMapper();
      setOpen(true);
    }
    catch (SQLException e) {
      throw new DAException("OPEN_FAILED", e);
    }
    finally {
      setBusy(false);
    }

    exceptionNotifier.traceNull("open(String)");
  }

  public final void select2(String qualification) throws DAException {

    if (!beginCall() && remote) {
      scheduleCall("select(String)", new Object[] {qualification});
      return;
    }

    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      else if (isOpen()) {
        release();
      }

      if (qualification == null) {
        qualification = new String();
      }

      String selectSQL = getSelectSql() + qualification;

      statement = getConnection().getConnection().prepareStatement(selectSQL);

      applyLimits();

      resultSet = statement.executeQuery();
      resultMapper = new QueryRowMapper();
      fetchAll();
    }
    catch (SQLException e) {
      throw new DAException("SELECT_FAILED", e);
    }
    finally {
      // select2 fetches every row and then closes the cursor, even after a failure, so a completed
      // call leaves the cursor closed.
      close();
      setBusy(false);
    }

    exceptionNotifier.traceNull("select(String)");
  }

  public final void updateFetched38() throws DAException {

    if (!beginCall() && remote) {
      scheduleCall("updateFetched()", null);
      return;
    }

    ProgramRecord2 record = getRecordSet();
    PreparedStatement stmt = null;

    try {
      if (!this.isOpen()) {
        throw new DAException("CURSOR_NOT_OPEN");
      }
      else if (!this.isFetched()) {
        throw new DAException("ROW_NOT_FETCHED");
      }
      if (!record.isModified()) {
        throw new DAException("NO_CHANGES_MADE");
      }

      // identifierQuote is a static field of UpdateStatement, so setting it here also affects
      // statements built afterwards.
      if (getConnection().quoteIdentifiers) {
        UpdateStatement.identifierQuote = getConnection().identifierQuote;

      }
      String updateSQL =
          ProgramRecord2.updateBuilder.buildUpdateCursor(
          ProgramRecord2.getSchemaPrefix(), record.dataId.changedFlags,
          record.changedFlags) + resultSet.getCursorName();

      stmt = this.getConnection().getConnection().
          prepareStatement(updateSQL);
      // Parameters are numbered only over the changed columns, in the order configname, extension,
      // directoryname, filename, nicon; for example, if only extension and nicon changed, they
      // bind to 1 and 2.
      int code = 1; // index of the next statement parameter

      // The configname and extension flags live in record.dataId.changedFlags, and the other three
      // in record.changedFlags.
      if (record.dataId.changedFlags[0]){
          if (record.getConfigName() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE",
                                "configname");
        }
        else if (record.getConfigName().length() > 20) {
          throw new DAException("INVALID_LENGTH", "configname");
        }
       // Incrementing before binding to index 1 is equivalent to binding to code++, since code is
       // still 1 here.
       code++;
       stmt.setObject(1, record.getConfigName(), Types.CHAR);
      }

      if (record.dataId.changedFlags[1]){
       if (record.getExtension() == null) {
         throw new DAException("COLUMN_NOT_NULLABLE", "extension");
       }
       else if (record.getExtension().length() > 10) {
         throw new DAException("INVALID_LENGTH", "extension");
       }
       stmt.setObject(code++, record.getExtension(), Types.CHAR);
     }


      if (record.changedFlags[0]){
       // directoryname is the only string column that may be set to NULL; the others reject null,
       // and lengths are capped at 20, 10 and 255 characters.
       if (record.directoryName == null) {
         stmt.setNull(code++, Types.VARCHAR);
       }
       else if (record.directoryName.length() > 255) {
         throw new DAException("INVALID_LENGTH",
                               "directoryname");
       }
       else {
         stmt.setObject(code++, record.directoryName, Types.VARCHAR);
       }
     }

     if (record.changedFlags[1]){
      if (record.fileName == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "filename");
      }
      else if (record.fileName.length() > 255) {
        throw new DAException("INVALID_LENGTH", "filename");
      }
      stmt.setObject(code++, record.fileName, Types.VARCHAR);
    }

    if (record.changedFlags[2]){
     // nicon is bound last, so code is not advanced after it.
     stmt.setObject(code, new Integer(record.iconIndex), Types.INTEGER);
   }


        stmt.executeUpdate();
    }
    catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
    }
    finally {
      closeStatement(stmt);
      setBusy(false);
    }

    // Only the modified flag is reset after a successful update; a validation error thrown above
    // skips executeUpdate and leaves the record marked as modified.
    record.setModified(false);
    exceptionNotifier.updateFetched();
  }

}
