/*
 * Reads and changes rows of the HIERAR table through a JDBC cursor. open2 and select2 append the
 * caller's WHERE text to the SELECT from buildSelectSql and map each row into an AuthorData record
 * via AuthorRowMapper. select2 then fetches everything and closes the cursor, while open2 leaves
 * it open for row-by-row use. deleteFetched16 and updateFetched16 act on the fetched row through a
 * positioned "WHERE CURRENT OF" statement, so the cursor must be open and a row fetched first.
 * Each operation starts with beginCall and clears the busy state in a finally block; when
 * beginCall fails on a remote cursor, the call is queued by name instead.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Provides a cursor for reading records in the HIERAR table.
 */
public final class HierarchyCursor2 extends AbstractCursor {
  /**
   * Creates a new cursor using the default connection.
   */
  public HierarchyCursor2() {
    super();
  }

  /**
   * Creates a new cursor using specified connection.
   * @param conn JdbcConnection to bind this cursor to.
   */
  public HierarchyCursor2(JdbcConnection conn) {
    super(conn);
  }

  /**
   * Used internally.
   */
  public final void invoke(String name, Object[] args) throws Exception {
    // The name strings here must match the ones deleteFetched16 and updateFetched16 pass to
    // scheduleCall, or a queued call falls through to super.invoke; other queued names such as
    // "open(String)" go there too.
    if (name.equals("deleteFetched()")) {
      deleteFetched16();
      return;
    }
    if (name.equals("updateFetched()")) {
      updateFetched16();
      return;
    }
    super.invoke(name, args);
  }

  /**
   * Used internally.
   */
  public final Modifiable createDataObject() {
    // The new record gets this cursor's own connection field, so it carries the same connection
    // the cursor was given.
    Modifiable r = newDataObject();
    ((AuthorData)r).setConnection(super.connection);
    return r;
  }

  /**
   * Used internally.
   * @param waiting Set busy state.
   */
  public final void setBusy(boolean waiting) {
    super.setBusy(waiting);
  }

  /**
   * Deletes the current row from the database. A row must have been fetched before using this method.
   * @exception com.ibm.ivj.eab.dab.DAException If the cursor is not open, no row is fetched, or the delete fails.
   */
  public final void deleteFetched16() throws DAException {
    // If beginCall fails on a remote cursor, the call is queued and nothing else runs. If it fails
    // on a local cursor, execution simply continues.
    if (!beginCall()) {
      if (super.remote) {
        scheduleCall("deleteFetched()", null);
        return;
      }
    }
    try {
      // The open check comes before the fetched check, so a closed cursor always reports
      // CURSOR_NOT_OPEN.
      if (!isOpen()) {
        throw new DAException("CURSOR_NOT_OPEN");
      }
      if (!isFetched()) {
        throw new DAException("ROW_NOT_FETCHED");
      }
      // The delete is positioned. With prefix "X." the SQL is "DELETE FROM X.HIERAR WHERE CURRENT
      // OF " plus the result set's cursor name, so only the row the open result set stands on is
      // removed.
      StringBuffer sql = new StringBuffer("DELETE FROM ");
      sql.append(AuthorData.getTablePrefix());
      sql.append("HIERAR WHERE CURRENT OF ");
      sql.append(resultSet.getCursorName());
      PreparedStatement jdbcstmt = getConnection().getConnection().prepareStatement(new String(sql));
      try {
        jdbcstmt.executeUpdate();
      } finally {
        // The statement is closed even when executeUpdate throws.
        closeStatement(jdbcstmt);
      }
    } catch (SQLException se) {
      // Only SQLExceptions are wrapped here; the DAExceptions thrown by the checks above pass
      // through unchanged.
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", se);
    } finally {
      // The busy state is cleared on success and on every exception path.
      setBusy(false);
    }
    // These steps run only after a successful delete. Clearing the fetched flag makes a second
    // deleteFetched16 fail with ROW_NOT_FETCHED until another row is fetched.
    setFetched(false);
    getRecord().setModified(false);
    exceptionNotifier.deleteFetched();
  }

  /**
   * Returns the current row.
   * @return AuthorData object containing the row data.
   */
  public final AuthorData getRecord() {
    return (AuthorData)currentObject;
  }

  /**
   * Returns the connection used for this database operation.
   * @return Database connection object.
   */
  public final JdbcConnection getConnection() {
    // The connection is resolved in order: the cursor's own, then the AuthorData default, then the
    // JdbcConnection singleton.
    if (this.connection != null) {
      return connection;
    } else {
      if (AuthorData.getDefaultConnection() != null) {
        return AuthorData.getDefaultConnection();
      } else {
        return JdbcConnection.getInstance();
      }
    }
  }

  /**
   * Builds a SQL SELECT template string.
   * @return A String containing the SQL SELECT template.
   */
  public static final String buildSelectSql() {
    // The text ends with "HIERAR T1 ", so the caller's clause is appended right after it and must
    // carry its own WHERE keyword. For example, "WHERE T1.ETAT = 'A'" gives "... FROM
    // <prefix>HIERAR T1 WHERE T1.ETAT = 'A'". The table prefix is read on each call.
    return new StringBuffer()
    .append("SELECT T1.ELEMKEY, ")
    .append("                   T1.PAREKEY, ")
    .append("                   T1.CHILNB, ")
    .append("                   T1.SALLEKEY, ")
    .append("                   T1.ARMKEY, ")
    .append("                   T1.DOSKEY, ")
    .append("                   T1.CLASKEY, ")
    .append("                   T1.INTERKEY1, ")
    .append("                   T1.INTERKEY2, ")
    .append("                   T1.INTERKEY3, ")
    .append("                   T1.INTERKEY4, ")
    .append("                   T1.INTERKEY5, ")
    .append("                   T1.INTERKEY6, ")
    .append("                   T1.INTERKEY7, ")
    .append("                   T1.INTERKEY8, ")
    .append("                   T1.FOLDKEY, ")
    .append("                   T1.CREATION, ")
    .append("                   T1.MODIF, ")
    .append("                   T1.LASTACC, ")
    .append("                   T1.TLASTACC, ")
    .append("                   T1.DUPCOP, ")
    .append("                   T1.TDUPCOP, ")
    .append("                   T1.TMODIF, ")
    .append("                   T1.ETAT, ")
    .append("                   T1.PROTACC ")
    .append("        FROM ")
    .append(AuthorData.getTablePrefix())
    .append("HIERAR T1 ")
    .toString();
  }

  /**
   * Used internally.
   * @return A new AuthorData object.
   */
  public final Modifiable newDataObject() {
    return new AuthorData();
  }

  /**
   * Opens the cursor.
   * @param whereClause SQL-92 format WHERE clause.
   * @exception com.ibm.ivj.eab.dab.DAException If there is no connection or the open fails.
   */
  public final void open2(String whereClause) throws DAException {
    if (!beginCall()) {
      if (super.remote) {
        scheduleCall("open(String)", new Object[] { whereClause });
        return;
      }
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Reopening releases the current statement and result set before a new one is prepared.
      if (isOpen()) {
        release();
      }
      // A null clause becomes empty, so the SELECT reads the whole table.
      if (whereClause == null) {
        whereClause = "";
      }
      statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(HierarchyCursor2.buildSelectSql()).append(whereClause).toString());
      // applyLimits runs between prepare and execute, so it acts on the new statement before the
      // query runs.
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new AuthorRowMapper();
      setOpen(true);
    } catch (java.sql.SQLException se) {
      // On failure the new statement is closed and setOpen(true) is never reached.
      closeStatement(statement);
      throw new DAException("OPEN_FAILED", se);
    } finally {
      setBusy(false);
    }
    // This runs only after a successful open, because any exception leaves the method first.
    exceptionNotifier.traceNull("open(String)");
  }

  /**
   * Executes a SELECT to read records from the database into the cursor.
   * When the operation is complete, the cursor is closed.
   * @param whereClause SQL-92 format WHERE clause.
   * @exception com.ibm.ivj.eab.dab.DAException If there is no connection or the select fails.
   */
  public final void select2(String whereClause) throws DAException {
    if (!beginCall()) {
      if (super.remote) {
        scheduleCall("select(String)", new Object[] { whereClause });
        return;
      }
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
      statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(HierarchyCursor2.buildSelectSql()).append(whereClause).toString());
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new AuthorRowMapper();
      // fetchAll reads the whole result into the cursor, and the finally block then calls close()
      // on success and on failure alike.
      fetchAll();
    } catch (java.sql.SQLException se) {
      throw new DAException("SELECT_FAILED", se);
    } finally {
      close();
      setBusy(false);
    }
    exceptionNotifier.traceNull("select(String)");
  }

  /**
   * Writes the changes to the current row to the database.
   * Throws exception if no changes have been made.
   * Must be fetched successfully before calling this method.
   * @exception com.ibm.ivj.eab.dab.DAException If the cursor is not open, no row is fetched,
   * a column value is invalid, or the update fails.
   */
  public final void updateFetched16() throws DAException {
    if (!beginCall()) {
      if (super.remote) {
        scheduleCall("updateFetched()", null);
        return;
      }
    }
    // The record is taken before the checks, so the modified test below applies to the currently
    // fetched row.
    AuthorData r = getRecord();
    try {
      if (!isOpen()) {
        throw new DAException("CURSOR_NOT_OPEN");
      }
      if (!isFetched()) {
        throw new DAException("ROW_NOT_FETCHED");
      }
      // An update with nothing changed is rejected rather than sent as an empty statement.
      if (!r.isModified()) {
        throw new DAException("NO_CHANGES_MADE");
      }
      // identifierQuote is static, so the value is shared by every cursor. It is only assigned
      // when quoteIdentifiers is true; otherwise the earlier value stays.
      if (getConnection().quoteIdentifiers) {
        UpdateStatement.identifierQuote = getConnection().identifierQuote;
      }
      // The SET list is built from the key's changed flags and the record's changedFlags, and the
      // cursor name is appended at the end. The bindings below must follow the same column order
      // and skip the same unchanged columns.
      String jdbcstmt = new StringBuffer().append(AuthorData.updateStatement.buildUpdateCursor(AuthorData.getTablePrefix(), r.key.changed, r.changedFlags)).append(resultSet.getCursorName()).toString();
      PreparedStatement pstmt = getConnection().getConnection().prepareStatement(jdbcstmt);
      try {
      // The index i advances only for changed columns. For example, if the key, armkey (flag 3)
      // and etat (flag 22) changed, they bind to parameters 1, 2 and 3.
      int i = 1;
      // elemkey is the only key column; it may not be null and may hold at most 10 characters.
      if (r.key.changed[0]) {
        if (r.getElemkey() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
        }
        if (r.getElemkey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "elemkey");
        } else {
          pstmt.setObject(i++, r.getElemkey(), Types.CHAR);
        }
      }
      // Nullable CHAR columns bind SQL NULL when unset. A value longer than 10 characters, such as
      // an 11-character parekey, throws INVALID_LENGTH before anything executes.
      if (r.changedFlags[0]) {
        if (r.parekey == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.parekey.length() > 10) {
            throw new DAException("INVALID_LENGTH", "parekey");
          } else {
            pstmt.setObject(i++, r.parekey, Types.CHAR);
          }
        }
      }
      // chilnb is an INTEGER, so it has no length check.
      if (r.changedFlags[1]) {
        if (r.chilnb == null) {
          pstmt.setNull(i++, Types.INTEGER);
        } else {
          pstmt.setObject(i++, r.chilnb, Types.INTEGER);
        }
      }
      if (r.changedFlags[2]) {
        if (r.sallekey == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.sallekey.length() > 10) {
            throw new DAException("INVALID_LENGTH", "sallekey");
          } else {
            pstmt.setObject(i++, r.sallekey, Types.CHAR);
          }
        }
      }
      if (r.changedFlags[3]) {
        if (r.armkey == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.armkey.length() > 10) {
            throw new DAException("INVALID_LENGTH", "armkey");
          } else {
            pstmt.setObject(i++, r.armkey, Types.CHAR);
          }
        }
      }
      if (r.changedFlags[4]) {
        if (r.doskey == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.doskey.length() > 10) {
            throw new DAException("INVALID_LENGTH", "doskey");
          } else {
            pstmt.setObject(i++, r.doskey, Types.CHAR);
          }
        }
      }
      if (r.changedFlags[5]) {
        if (r.claskey == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.claskey.length() > 10) {
            throw new DAException("INVALID_LENGTH", "claskey");
          } else {
            pstmt.setObject(i++, r.claskey, Types.CHAR);
          }
        }
      }
      if (r.changedFlags[6]) {
        if (r.interkey1 == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.interkey1.length() > 10) {
            throw new DAException("INVALID_LENGTH", "interkey1");
          } else {
            pstmt.setObject(i++, r.interkey1, Types.CHAR);
          }
        }
      }
      if (r.changedFlags[7]) {
        if (r.interkey2 == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.interkey2.length() > 10) {
            throw new DAException("INVALID_LENGTH", "interkey2");
          } else {
            pstmt.setObject(i++, r.interkey2, Types.CHAR);
          }
        }
      }
      if (r.changedFlags[8]) {
        if (r.interkey3 == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.interkey3.length() > 10) {
            throw new DAException("INVALID_LENGTH", "interkey3");
          } else {
            pstmt.setObject(i++, r.interkey3, Types.CHAR);
          }
        }
      }
      if (r.changedFlags[9]) {
        if (r.interkey4 == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.interkey4.length() > 10) {
            throw new DAException("INVALID_LENGTH", "interkey4");
          } else {
            pstmt.setObject(i++, r.interkey4, Types.CHAR);
          }
        }
      }
      if (r.changedFlags[10]) {
        if (r.interkey5 == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.interkey5.length() > 10) {
            throw new DAException("INVALID_LENGTH", "interkey5");
          } else {
            pstmt.setObject(i++, r.interkey5, Types.CHAR);
          }
        }
      }
      if (r.changedFlags[11]) {
        if (r.interkey6 == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.interkey6.length() > 10) {
            throw new DAException("INVALID_LENGTH", "interkey6");
          } else {
            pstmt.setObject(i++, r.interkey6, Types.CHAR);
          }
        }
      }
      if (r.changedFlags[12]) {
        if (r.interkey7 == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.interkey7.length() > 10) {
            throw new DAException("INVALID_LENGTH", "interkey7");
          } else {
            pstmt.setObject(i++, r.interkey7, Types.CHAR);
          }
        }
      }
      if (r.changedFlags[13]) {
        if (r.interkey8 == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.interkey8.length() > 10) {
            throw new DAException("INVALID_LENGTH", "interkey8");
          } else {
            pstmt.setObject(i++, r.interkey8, Types.CHAR);
          }
        }
      }
      if (r.changedFlags[14]) {
        if (r.foldkey == null) {
          pstmt.setNull(i++, Types.CHAR);
        } else {
          if (r.foldkey.length() > 10) {
            throw new DAException("INVALID_LENGTH", "foldkey");
          } else {
            pstmt.setObject(i++, r.foldkey, Types.CHAR);
          }
        }
      }
      // The date and time columns (flags 15 to 21) are not nullable; dates bind through setDate
      // and times through setTime.
      if (r.changedFlags[15]) {
        if (r.creation == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "creation");
        }
        pstmt.setDate(i++, r.creation);
      }
      if (r.changedFlags[16]) {
        if (r.modif == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "modif");
        }
        pstmt.setDate(i++, r.modif);
      }
      if (r.changedFlags[17]) {
        if (r.lastacc == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
        }
        pstmt.setDate(i++, r.lastacc);
      }
      if (r.changedFlags[18]) {
        if (r.tlastacc == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
        }
        pstmt.setTime(i++, r.tlastacc);
      }
      if (r.changedFlags[19]) {
        if (r.dupcop == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
        }
        pstmt.setDate(i++, r.dupcop);
      }
      if (r.changedFlags[20]) {
        if (r.tdupcop == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
        }
        pstmt.setTime(i++, r.tdupcop);
      }
      if (r.changedFlags[21]) {
        if (r.tmodif == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
        }
        pstmt.setTime(i++, r.tmodif);
      }
      // etat is required and limited to one character.
      if (r.changedFlags[22]) {
        if (r.etat == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "etat");
        }
        if (r.etat.length() > 1) {
          throw new DAException("INVALID_LENGTH", "etat");
        } else {
          pstmt.setObject(i++, r.etat, Types.CHAR);
        }
      }
      // protacc is the last possible parameter, so i is used without being incremented.
      if (r.changedFlags[23]) {
        if (r.protacc == null) {
          pstmt.setNull(i, Types.CHAR);
        } else {
          if (r.protacc.length() > 1) {
            throw new DAException("INVALID_LENGTH", "protacc");
          } else {
            pstmt.setObject(i, r.protacc, Types.CHAR);
          }
        }
      }
      // Any validation exception above skips execution but still closes the statement, and the
      // record stays marked modified.
      pstmt.executeUpdate();
      } finally {
        closeStatement(pstmt);
      }
    } catch (java.sql.SQLException se) {
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", se);
    } finally {
      setBusy(false);
    }
    // This runs only after a successful update. Clearing the modified state makes an immediate
    // repeat call fail with NO_CHANGES_MADE.
    r.setModified(false);
    exceptionNotifier.updateFetched();
  }
}
