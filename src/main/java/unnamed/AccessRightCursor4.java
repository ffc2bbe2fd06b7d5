/*
 * Runs SQL against the ACCESRIGHT table on top of AbstractCursor and yields AccessRight3 rows.
 * open2 and select2 build a query from getSelectSql plus a caller's clause, while deleteFetched
 * and updateFetched change the row under the open cursor, addressed by its cursor name. When
 * beginCall fails on a remote cursor, each operation is queued through scheduleCall under a string
 * tag, and invoke maps those tags back to methods. setBusy(false) runs in each finally, and
 * exceptionNotifier hears of an operation only after it succeeds.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class AccessRightCursor4 extends AbstractCursor {

  public AccessRightCursor4() {}

  public AccessRightCursor4(JdbcConnection connection) {
    super(connection);
  }

  /**
   * Only the two row-changing tags are handled here; open(String), select(String) and any other
   * tag go to super.invoke with their argument array.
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

  /**
   * New records get this cursor's own connection field, not the fallback that getConnection would
   * choose.
   */
  public final Modifiable createDataObject() {
    Modifiable rec = newDataObject();
    ((AccessRight3) rec).setConnection(connection);
    return rec;
  }

  public final void setBusy(boolean flag) {
    super.setBusy(flag);
  }

  /**
   * Requires an open cursor with a fetched row. The inner finally closes the statement even when
   * executeUpdate fails, and the fetched flag, the record's modified flag and the notifier change
   * only after the delete succeeds, so a failed delete leaves the row marked fetched.
   */
  public final void deleteFetched() throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("deleteFetched()", null);
      return;
    }
    try {
      if (!isOpen())
        throw new DAException("CURSOR_NOT_OPEN");
      if (!isFetched())
        throw new DAException("ROW_NOT_FETCHED");
      PreparedStatement stmt = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(AccessRight3.getSchemaPrefix()).append("ACCESRIGHT WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
      try {
        stmt.executeUpdate();
      } finally {
        closeStatement(stmt);
      }
    } catch (SQLException sqlx) {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlx);
    } finally {
      setBusy(false);
    }
    setFetched(false);
    getRecord().setModified(false);
    exceptionNotifier.deleteFetched();
  }

  public final AccessRight3 getRecord() {
    return (AccessRight3) currentObject;
  }

  /**
   * Falls back in order: this cursor's connection, then the AccessRight3 class default, then the
   * JdbcConnection singleton.
   */
  public final JdbcConnection getConnection() {
    if (connection != null) {
      return connection;
    }
    if (AccessRight3.getDefaultConnection() != null) {
      return AccessRight3.getDefaultConnection();
    }
    return JdbcConnection.getInstance();
  }

  /**
   * The text ends with the alias T1 and a space, so a clause appended by open2 or select2 must
   * bring its own keyword, such as WHERE, and may refer to T1.
   */
  public static final String getSelectSql() {
    return (new StringBuffer()).append("SELECT T1.ELEMKEY,                    T1.NAME,                    T1.FIRSTNAME,                    T1.TYP,                    T1.COD,                    T1.LASTACC,                    T1.TLASTACC         FROM ").append(AccessRight3.getSchemaPrefix()).append("ACCESRIGHT T1 ").toString();
  }

  public final Modifiable newDataObject() {
    return new AccessRight3();
  }

  /**
   * Leaves the cursor open for row-by-row fetching. A cursor already open is released first, and a
   * null clause means no filter.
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
      resultMapper = new ItemRowMapper4();
      setOpen(true);
    } catch (SQLException sqlx) {
      throw new DAException("OPEN_FAILED", sqlx);
    } finally {
      setBusy(false);
    }
    exceptionNotifier.traceNull("open(String)");
  }

  /**
   * Unlike open2, loads every row with fetchAll, and close() in the finally closes the cursor
   * after success and failure alike.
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
      resultMapper = new ItemRowMapper4();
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
   * Writes only the changed columns of the fetched record back through the cursor; an unmodified
   * record raises NO_CHANGES_MADE before any statement is prepared.
   */
  public final void updateFetched() throws DAException {
    if (!beginCall() && remote) {
      scheduleCall("updateFetched()", null);
      return;
    }
    AccessRight3 record = getRecord();
    PreparedStatement stmt = null;
    try {
      if (!isOpen())
        throw new DAException("CURSOR_NOT_OPEN");
      if (!isFetched())
        throw new DAException("ROW_NOT_FETCHED");
      if (!record.isModified())
        throw new DAException("NO_CHANGES_MADE");
      // The quote template is placed on UpdateStatement before buildUpdateCursor produces the
      // statement text.
      if (getConnection().quoteIdentifiers)
        UpdateStatement.identifierQuote = getConnection().identifierQuote;
      // identifierQuote is a static field, so once set it stays in force for later builds by any
      // caller. The built text is ended with this cursor's name.
      stmt = getConnection().getConnection().prepareStatement((new StringBuffer()).append(AccessRight3.metaData.buildUpdateCursor(AccessRight3.getSchemaPrefix(), record.dataId.changedFlags, record.changed)).append(resultSet.getCursorName()).toString());
      // Placeholders follow a fixed order: elemkey, name and firstname from dataId.changedFlags,
      // then typ, cod, lastacc and tlastacc from record.changed, and only flagged columns take a
      // number. With only name and cod changed, name binds to 1 and cod to 2. This order must
      // match the text built from the same two flag arrays.
      int currentIndex = 1;
      if (record.dataId.changedFlags[0]) {
        if (record.getElemKey() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
        }
        if (record.getElemKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "elemkey");
        }
        // Length limits are elemkey 10, name 40, firstname 30, typ and cod 1.
        stmt.setObject(currentIndex++, record.getElemKey(), java.sql.Types.CHAR);
      }
      if (record.dataId.changedFlags[1]) {
        if (record.getName() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "name");
        }
        if (record.getName().length() > 40) {
          throw new DAException("INVALID_LENGTH", "name");
        }
        stmt.setObject(currentIndex++, record.getName(), java.sql.Types.VARCHAR);
      }
      if (record.dataId.changedFlags[2]) {
        if (record.getFirstName() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
        }
        if (record.getFirstName().length() > 30) {
          throw new DAException("INVALID_LENGTH", "firstname");
        }
        stmt.setObject(currentIndex++, record.getFirstName(), java.sql.Types.VARCHAR);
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
        if (record.cod == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "cod");
        }
        if (record.cod.length() > 1) {
          throw new DAException("INVALID_LENGTH", "cod");
        }
        stmt.setObject(currentIndex++, record.cod, java.sql.Types.CHAR);
      }
      // Date and time columns are checked for null only; they have no length check.
      if (record.changed[2]) {
        if (record.lastacc == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
        }
        stmt.setDate(currentIndex++, record.lastacc);
      }
      if (record.changed[3]) {
        if (record.tlastacc == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
        }
        // tlastacc is the last placeholder, so the index is not advanced.
        stmt.setTime(currentIndex, record.tlastacc);
      }
      stmt.executeUpdate();
      stmt.close();
    } catch (SQLException sqlx) {
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlx);
    } finally {
      closeStatement(stmt);
      setBusy(false);
    }
    // Reached only after a successful update; any thrown DAException leaves the record's modified
    // state as it was, so the same change can be retried.
    record.setModified(false);
    exceptionNotifier.updateFetched();
  }
}
