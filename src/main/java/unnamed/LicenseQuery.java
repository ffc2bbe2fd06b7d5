/*
 * Runs SELECTs over the LICKEY table and deletes or updates the row the cursor is positioned on,
 * using WHERE CURRENT OF statements. Each public operation first calls beginCall; when that fails
 * on a remote cursor, the call is queued under a signature string and returns without touching the
 * database. invoke maps deleteFetched() and updateFetched() back to these methods and hands every
 * other signature to the superclass. open2 leaves the cursor open for fetching, while select2
 * reads every row and then calls close.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class LicenseQuery extends AbstractCursor
{
  public LicenseQuery()
  {
  }

  public LicenseQuery(JdbcConnection con)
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
    LicKey lic = (LicKey)newDataObject();
    lic.setConnection(this.connection);
    return lic;
  }

  public final void setBusy(boolean flag)
  {
    super.setBusy(flag);
  }
  public final void deleteFetched() throws DAException {
    // Only a remote cursor whose beginCall returns false is deferred; a local cursor carries on
    // even when beginCall is false.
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

      // The delete targets the row under this result set's cursor, so it needs the cursor opened
      // by open2 and a fetched row, both checked above.
      String sqlStatement = "DELETE FROM " + LicKey.getSchemaPrefix() + "LICKEY WHERE CURRENT OF " + this.resultSet.getCursorName();

      pstmt = getConnection().getConnection().prepareStatement(sqlStatement);
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqle);
    } finally {
      closeStatement(pstmt);
      setBusy(false);
    }
    // These steps run only when nothing was thrown, so a failed delete keeps the fetched and
    // modified state.
    setFetched(false);
    getCurrentRecord().setModified(false);
    this.exceptionNotifier.deleteFetched();
  }

  public final LicKey getCurrentRecord()
  {
    return (LicKey)this.currentObject;
  }

  public final JdbcConnection getConnection()
  {
    // Falls back from this cursor's own connection to LicKey's default connection and then to the
    // shared JdbcConnection instance, so the null checks in open2 and select2 fail only when all
    // three are null.
    if (this.connection != null) return this.connection;
    if (LicKey.getDefaultConnection() != null) return LicKey.getDefaultConnection();
    return JdbcConnection.getInstance();
  }

  public static final String buildSelectSql() {
    // The caller's text is appended after "LICKEY T1 ", so it must continue the query, for example
    // "WHERE T1.TYPE = 'A'"; the eight columns arrive at positions 1 to 8 in the order listed.
    return "SELECT T1.PRIMKEY,                    T1.ORIGINKEY,                    T1.TYPE,                    T1.RELEASE,                    T1.VERSION,                    T1.NAME,                    T1.FIRSTNAME,                    T1.GLOBALKEY         FROM " + LicKey.getSchemaPrefix() + "LICKEY T1 ";
  }

  public final Modifiable newDataObject()
  {
    return new LicKey();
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
      // Reopening releases the previous cursor first, and a null query adds no clause, so the bare
      // SELECT runs.
      if (isOpen()) {
        release();
      }
      if (sqlQuery == null) {
        sqlQuery = "";
      }
      this.statement = getConnection().getConnection().prepareStatement(buildSelectSql() + sqlQuery);
      applyLimits();
      this.resultSet = this.statement.executeQuery();
      this.resultMapper = new DocUrlRowMapper();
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
      this.resultMapper = new DocUrlRowMapper();
      // Unlike open2, this reads all rows at once, and close in the finally block runs even when
      // the query fails.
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

    LicKey obj = getCurrentRecord();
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
      // The quote character is written to a static field of UpdateStatement, so it stays set for
      // later update statements built by any cursor. The SET list is built from the same two flag
      // arrays that drive the bindings below.
      if (getConnection().quoteIdentifiers) UpdateStatement.identifierQuote = getConnection().identifierQuote; String sqlStatement = LicKey.sqlBuilder.buildUpdateCursor(LicKey.getSchemaPrefix(), obj.dataId.modified11, obj.changedFlags) + this.resultSet.getCursorName();

      pstmt = getConnection().getConnection().prepareStatement(sqlStatement);

      // Placeholders are bound in a fixed column order, counting only changed columns: if primkey
      // and name changed, primkey takes 1, the counter moves to 2, and name takes 2.
      int parameterCount = 1;

      if (obj.dataId.modified11[0]) {
        if (obj.getPrimKey() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
        }
        if (obj.getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        }
        parameterCount++;
        // The third argument is the JDBC target type: 1 is java.sql.Types.CHAR, and 12, used for
        // globalkey, is VARCHAR.
        pstmt.setObject(1, obj.getPrimKey(), 1);
      }

      if (obj.changedFlags[0]) {
        if (obj.originKey == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
        }
        if (obj.originKey.length() > 10) {
          throw new DAException("INVALID_LENGTH", "originkey");
        }
        pstmt.setObject(parameterCount++, obj.originKey, 1);
      }

      if (obj.changedFlags[1]) {
        if (obj.type == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "type");
        }
        if (obj.type.length() > 1) {
          throw new DAException("INVALID_LENGTH", "type");
        }
        pstmt.setObject(parameterCount++, obj.type, 1);
      }

      if (obj.changedFlags[2]) {
        if (obj.release == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "release");
        }
        if (obj.release.length() > 1) {
          throw new DAException("INVALID_LENGTH", "release");
        }
        pstmt.setObject(parameterCount++, obj.release, 1);
      }

      // version, name and firstname accept null and bind SQL NULL; every other column here rejects
      // null with COLUMN_NOT_NULLABLE.
      if (obj.changedFlags[3]) {
        if (obj.version == null) {
          pstmt.setNull(parameterCount++, 1);
        } else {
          if (obj.version.length() > 1) {
            throw new DAException("INVALID_LENGTH", "version");
          }
          pstmt.setObject(parameterCount++, obj.version, 1);
        }
      }

      if (obj.changedFlags[4]) {
        if (obj.name == null) {
          pstmt.setNull(parameterCount++, 1);
        } else {
          if (obj.name.length() > 40) {
            throw new DAException("INVALID_LENGTH", "name");
          }
          pstmt.setObject(parameterCount++, obj.name, 1);
        }
      }

      if (obj.changedFlags[5]) {
        if (obj.firstName == null) {
          pstmt.setNull(parameterCount++, 1);
        } else {
          if (obj.firstName.length() > 30) {
            throw new DAException("INVALID_LENGTH", "firstname");
          }
          pstmt.setObject(parameterCount++, obj.firstName, 1);
        }
      }

      if (obj.changedFlags[6]) {
        if (obj.globalKey == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
        }
        if (obj.globalKey.length() > 30) {
          throw new DAException("INVALID_LENGTH", "globalkey");
        }
        // The last column uses the counter without advancing it, since nothing is bound after it.
        pstmt.setObject(parameterCount, obj.globalKey, 12);
      }

      pstmt.executeUpdate();
      pstmt.close();
    } catch (SQLException sqle) {
      // Validation errors are DAExceptions, not SQLExceptions, so they pass this catch unchanged,
      // while the finally block still closes the statement and clears busy.
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqle);
    } finally {
      closeStatement(pstmt);
      setBusy(false);
    }
    // Reached only after a successful update, so a failed update leaves the record marked
    // modified.
    obj.setModified(false);
    this.exceptionNotifier.updateFetched();
  }
}
