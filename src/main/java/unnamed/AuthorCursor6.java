/*
 * Gives cursor access to the author table. open2 prepares the fixed select plus the caller's where
 * text and leaves the result set open for row-by-row work. select2 runs the same query, fetches
 * every row and closes. deleteFetched and updateFetched act on the fetched row through a
 * positioned "WHERE CURRENT OF" statement, so they need an open cursor and a fetched row. Each
 * operation first tries beginCall; if that fails on a remote cursor, the call is queued under a
 * signature string that invoke later dispatches, and every executed call ends with setBusy(false).
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cursor over the "author" table.
 *
 * @see Author6
 */
public final class AuthorCursor6 extends AbstractCursor {
  public AuthorCursor6() {
  }
  public AuthorCursor6(JdbcConnection connection) {
    super(connection);
  }
  /**
   * Dispatches a deferred call by its signature.
   */
  public void invoke(String signature, Object[] args) throws Exception {
    // The strings must equal those passed to scheduleCall; "open(String)" and "select(String)" are
    // not matched here and go to super.invoke.
    if (signature.equals("deleteFetched()")) {
      deleteFetched();
    } else if (signature.equals("updateFetched()")) {
      updateFetched();
    } else {
      super.invoke(signature, args);
    }
  }
  public Modifiable createDataObject() {
    // The cast relies on newDataObject returning an Author6; the new row inherits this cursor's
    // connection.
    Author6 d = (Author6)newDataObject();
    d.setDefaultConnection(connection);
    return d;
  }
  public void setBusy(boolean busy) {
    super.setBusy(busy);
  }
  public void deleteFetched() throws DAException {
    // calls from outside the background thread are queued there
    if (!beginCall() && remote) {
      scheduleCall("deleteFetched()", null);
      return;
    }
    try {
      if (!isOpen())
        throw new DAException("CURSOR_NOT_OPEN");

      if (!isFetched())
        throw new DAException("ROW_NOT_FETCHED");

      // The cursor name from the open result set binds the delete to the row last fetched, and the
      // schema prefix is placed directly before the quoted table name.
      PreparedStatement DAB_Stmt =
        getConnection().getConnection().prepareStatement(
  "DELETE FROM " + Author6.getSchemaPrefix() + "\"author\" WHERE CURRENT OF " +
  resultSet.getCursorName());
      DAB_Stmt.executeUpdate();

    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
    } finally {
      setBusy(false);
    }
    // Reached only when the delete succeeded; a second delete or update now fails with
    // ROW_NOT_FETCHED until another row is fetched.
    setFetched(false);  // ... and there are no current row
    currentRow().setModified(false);

    exceptionNotifier.deleteFetched();
  }
  public Author6 currentRow() {
    return (Author6)currentObject;
  }
  public JdbcConnection getConnection() {
    // Precedence is this cursor's own connection, then Author6's default connection, then
    // JdbcConnection.getInstance().
    return (connection != null) ? connection
      : (Author6.getDefaultConnection() != null) ? Author6.getDefaultConnection()
      : JdbcConnection.getInstance();
  }
  /**
   * Columns come back in the order elemkey, name, firstname, typ, titre, e_mail, maildate,
   * mailkey. The trailing space after "T1" lets callers append text directly, so a non-empty where
   * must begin with its own keyword, for example "WHERE T1.\"name\" = 'Doe'".
   */
  public static String selectSql() {
    return
  "SELECT T1.\"elemkey\"," +
  "                    T1.\"name\"," +
  "                    T1.\"firstname\"," +
  "                    T1.\"typ\"," +
  "                    T1.\"titre\"," +
  "                    T1.\"e_mail\"," +
  "                    T1.\"maildate\"," +
  "                    T1.\"mailkey\"" +
  "         FROM " + Author6.getSchemaPrefix() + "\"author\" T1 ";
  }
  public Modifiable newDataObject() {
    return new Author6();
  }
  public void open2(String where) throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("open(String)", new Object[]{where});
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Releasing an open cursor first lets open2 be called repeatedly on one instance.
      if (isOpen())
        release();
      // A null where is treated as empty, which selects the whole table.
      if (where == null)
        where = "";
        statement =
        getConnection().getConnection().prepareStatement(selectSql() +
        where);
      // Limits are applied to the prepared statement before it executes.
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new ResultSetWrapper();
      setOpen(true);
    } catch (SQLException e) {
      throw new DAException("OPEN_FAILED", e);
    } finally {
      setBusy(false);
    }
    // The trace runs only on success, since an exception leaves the method before this point.
    exceptionNotifier.traceNull("open(String)");
  }
  public void select2(String where) throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("select(String)", new Object[]{where});
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      if (isOpen())
        release();
      if (where == null)
        where = "";
        statement =
        getConnection().getConnection().prepareStatement(selectSql() +
        where);
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new ResultSetWrapper();
      // All rows are read at once and the finally block closes the cursor even on failure, so
      // select2 never leaves a cursor open for positioned updates.
      fetchAll();
    } catch (SQLException e) {
      throw new DAException("SELECT_FAILED", e);
    } finally {
      close();
      setBusy(false);
    }
    exceptionNotifier.traceNull("select(String)");
  }
  public void updateFetched() throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("updateFetched()", null);
      return;
    }
    Author6 dao = currentRow();
    try {
      if (!isOpen())
        throw new DAException("CURSOR_NOT_OPEN");

      if (!isFetched())
        throw new DAException("ROW_NOT_FETCHED");

      // An unmodified row is rejected rather than sending an empty update.
      if (!dao.isModified())
        throw new DAException("NO_CHANGES_MADE");

      // The quote character is stored in a static UpdateStatement field and is set only when
      // quoting is enabled; otherwise that field keeps whatever it already held.
      if (getConnection().quoteIdentifiers)
        UpdateStatement.identifierQuote = getConnection().identifierQuote;

      // The builder receives both change-flag arrays, so the binding below must follow the same
      // column order: data.changed 0–3 (elemkey, name, firstname, typ), then changed 0–3 (titre,
      // e_mail, maildate, mailkey). For example, if only name and e_mail changed, name becomes
      // parameter 1 and e_mail parameter 2.
      PreparedStatement DAB_Stmt =
        getConnection().getConnection().prepareStatement(
          Author6.metadata.buildUpdateCursor(Author6.getSchemaPrefix(),
            dao.data.changed, dao.changed) +
          resultSet.getCursorName());
      int DAB_ParmNum = 1;
    // The four key columns reject null, with length limits of 10, 40, 30 and 1 characters
    // respectively.
    if (dao.data.changed[0]) {  // elemkey
        if (dao.getElemKey() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
        } else if (dao.getElemKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "elemkey");
        }
        DAB_Stmt.setObject(DAB_ParmNum++, dao.getElemKey(),
          /* CHAR 1*/ Types.CHAR);
      }
    if (dao.data.changed[1]) {
        if (dao.getName() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "name");
        }
        else if (dao.getName().length() > 40) {
          throw new DAException("INVALID_LENGTH", "name");
        }
        DAB_Stmt.setObject(DAB_ParmNum++, dao.getName(),
          /* VARCHAR 12*/ Types.VARCHAR);
      }
    if (dao.data.changed[2]) {
        if (dao.getFirstName() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
        }
        else if (dao.getFirstName().length() > 30) {
          throw new DAException("INVALID_LENGTH", "firstname");
        }
        DAB_Stmt.setObject(DAB_ParmNum++, dao.getFirstName(),
          /* VARCHAR 12*/ Types.VARCHAR);
      }
    if (dao.data.changed[3]) {
        if (dao.getTyp() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "typ");
        } else if (dao.getTyp().length() > 1) {
          throw new DAException("INVALID_LENGTH", "typ");
        }
        DAB_Stmt.setObject(DAB_ParmNum++, dao.getTyp(),
          /* CHAR 1*/ Types.CHAR);
      }
    // The optional columns bind SQL NULL of the column's type when empty; titre allows 40
    // characters and e_mail 70.
    if (dao.changed[0]) {
        if (dao.title == null) {
          DAB_Stmt.setNull(DAB_ParmNum++, Types.VARCHAR);
        } else {
          if (dao.title.length() > 40) {
            throw new DAException("INVALID_LENGTH", "titre");
          }
          DAB_Stmt.setObject(DAB_ParmNum++, dao.title, /* VARCHAR 12*/
            Types.VARCHAR);
        }
      }
    if (dao.changed[1]) {
        if (dao.email == null) {
          DAB_Stmt.setNull(DAB_ParmNum++, Types.VARCHAR);
        } else {
          if (dao.email.length() > 70) {
            throw new DAException("INVALID_LENGTH", "e_mail");
          }
          DAB_Stmt.setObject(DAB_ParmNum++, dao.email, /* VARCHAR 12*/
            Types.VARCHAR);
        }
      }
    if (dao.changed[2]) {
        if (dao.maildate == null) {
          DAB_Stmt.setNull(DAB_ParmNum++, Types.TIMESTAMP);
        } else {
          DAB_Stmt.setObject(DAB_ParmNum++, dao.maildate, /* TIMESTAMP 93*/
            Types.TIMESTAMP);
        }
      }
    // mailkey is the last possible parameter, so its index is used without incrementing.
    if (dao.changed[3]) {
        if (dao.mailKey == null) {
          DAB_Stmt.setNull(DAB_ParmNum, Types.CHAR);
        } else {
          if (dao.mailKey.length() > 10) {
            throw new DAException("INVALID_LENGTH", "mailkey");
        }
        DAB_Stmt.setObject(DAB_ParmNum, dao.mailKey, /* CHAR 1*/ Types.CHAR);
        }
      }
      DAB_Stmt.executeUpdate();
      DAB_Stmt.close();

    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
    } finally {
      setBusy(false);
    }
    // The row's modified state is cleared only after executeUpdate succeeded.
    dao.setModified(false);

    exceptionNotifier.updateFetched();
  }
}
