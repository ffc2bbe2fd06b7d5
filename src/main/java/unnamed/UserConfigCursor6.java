/*
 * Reads and edits rows of the USERCONFIG table through a JDBC cursor. open2 and select2 run the
 * fixed column list from buildSelectSql with a caller-supplied clause appended; open2 leaves the
 * result set open for row-by-row work, while select2 fetches every row and closes. deleteFetched33
 * and updateFetched33 then act on the current row with positioned SQL on that result set's cursor
 * name, so a cursor must be open and a row fetched first. Every operation runs at once only when
 * beginCall() returns true or the cursor is not remote; otherwise it is queued with scheduleCall
 * under a name, which invoke later maps back. Each direct run clears the busy state in a finally
 * block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class UserConfigCursor6 extends AbstractCursor {

  public UserConfigCursor6() {
  }

  public UserConfigCursor6(JdbcConnection con) {
    super(con);
  }

  // runs a scheduled call by its method name
  public final void invoke(String methodName, Object args[])
      throws Exception {
    // Only the two names queued by deleteFetched33 and updateFetched33 are handled here; any other
    // name, including "open(String)" and "select(String)" queued by open2 and select2, goes to the
    // superclass.
    if (methodName.equals("deleteFetched()"))
      deleteFetched33();
    else if (methodName.equals("updateFetched()"))
      updateFetched33();
    else
      super.invoke(methodName, args);
  }

  /**
   * The new row is bound to the raw connection field, which may be null, and not to the fallback
   * chain that getConnection resolves.
   */
  public final Modifiable createDataObject() {
    ProductRecord row = (ProductRecord) newDataObject();
    row.setConnection(connection);
    return row;
  }

  /**
   * Every direct operation in this class calls this from its finally block, so the busy state is
   * cleared even when the call throws.
   */
  public final void setBusy(boolean flag) {
    super.setBusy(flag);
  }

  public final void deleteFetched33()
      throws com.ibm.ivj.eab.dab.DAException {
    // Run now if beginCall() succeeds or the cursor is local; otherwise the call is queued under
    // "deleteFetched()" and later replayed through invoke.
    if (beginCall() || !remote) {
      PreparedStatement ps = null;
      try {
        // Both checks throw before any statement is prepared, so a closed cursor or an unfetched
        // row never reaches the database.
        if (!isOpen())
          throw new DAException("CURSOR_NOT_OPEN");
        if (!isFetched())
          throw new DAException("ROW_NOT_FETCHED");
        // With a schema prefix of, say, APP. this yields DELETE FROM APP."USERCONFIG" WHERE
        // CURRENT OF followed by the result set's cursor name, so the delete hits only the row the
        // cursor is on.
        String sql = new StringBuffer().
            append("DELETE FROM ").
            append(ProductRecord.schemaPrefix()).
            append("\"USERCONFIG\" WHERE CURRENT OF ").
            append(resultSet.getCursorName()).toString();
        ps = getConnection().getConnection().prepareStatement(
            sql);
        ps.executeUpdate();
      }
      catch (SQLException e) {
        // Only SQLException is wrapped; the DAException from the precondition checks above passes
        // through unchanged.
        throw new DAException("ERROR_IN_METHOD",
                              "deleteFetched() ", e);
      }
      finally {
        // Runs on success and failure alike, so the statement is closed and the busy state cleared
        // even after an exception.
        closeStatement(ps);
        setBusy(false);
      }
      // Reached only when no exception was thrown: the cursor no longer counts as positioned on a
      // row, and the current row's modified state is cleared.
      setFetched(false);
      getCurrentRow().setModified(false);

      // The notifier is told only after the delete succeeded.
      exceptionNotifier.deleteFetched();
    }
    else
      scheduleCall("deleteFetched()", null);
  }

  /**
   * Casts the current object, so it fails with ClassCastException if that object is not a
   * ProductRecord.
   */
  public final ProductRecord getCurrentRow() {
    return (ProductRecord) currentObject;
  }

  /**
   * Resolves the connection in order: this cursor's own, then the ProductRecord default, then
   * JdbcConnection.getInstance().
   */
  public final JdbcConnection getConnection() {
    if (connection != null)
      return connection;
    else if (ProductRecord.getDefaultConnection() != null)
      return ProductRecord.getDefaultConnection();
    else
      return JdbcConnection.getInstance();
  }

  /**
   * Lists 33 columns in a fixed order under alias T1 and ends with the table alias and a trailing
   * space, so open2 and select2 can append a WHERE or ORDER BY clause directly.
   */
  public static final String buildSelectSql() {
    return new StringBuffer().
        append("SELECT T1.\"NAME\",") .
        append("                    T1.\"FIRSTNAME\",") .
        append("                    T1.\"DEPCOD\",") .
        append("                    T1.\"USERCOD\",") .
        append("                    T1.\"BCASEKEY\",") .
        append("                    T1.\"BCASE1KEY\",") .
        append("                    T1.\"TRASHKEY\",") .
        append("                    T1.\"HOMEKEY\",") .
        append("                    T1.\"RMAILKEY\",") .
        append("                    T1.\"SMAILKEY\",") .
        append("                    T1.\"LOGSMAILKEY\",") .
        append("                    T1.\"PANEL1\",") .
        append("                    T1.\"PANEL2\",") .
        append("                    T1.\"PANEL3\",") .
        append("                    T1.\"PANEL4\",") .
        append("                    T1.\"PANEL5\",") .
        append("                    T1.\"MODEST\",") .
        append("                    T1.\"COD\",") .
        append("                    T1.\"USERIGHT\",") .
        append("                    T1.\"BASEDIR\",") .
        append("                    T1.\"CONFIGNAME\",") .
        append("                    T1.\"CKEY\",") .
        append("                    T1.\"MAILUSERID\",") .
        append("                    T1.\"MAILPSW\",") .
        append("                    T1.\"MAILSTORSER\",") .
        append("                    T1.\"MAILTRANSSER\",") .
        append("                    T1.\"MAILSTORPROT\",") .
        append("                    T1.\"MAILTRANSPROT\",") .
        append("                    T1.\"MAILSTORCLAS\",") .
        append("                    T1.\"MAILTRANSCLAS\",") .
        append("                    T1.\"EDITION\",") .
        append("                    T1.\"RELEASE\",") .
        append("                    T1.\"RFU\" ") .
        append("        FROM ") .
        append(ProductRecord.schemaPrefix()).
        append(
            "\"USERCONFIG\" T1 ") .
        toString();
  }

  /**
   * Returns an unbound row; createDataObject is the variant that attaches the connection.
   */
  public final Modifiable newDataObject() {
    return new ProductRecord();
  }

  /**
   * Opens a cursor that stays open for fetching; the call is queued under "open(String)" when it
   * cannot run now.
   */
  public final void open2(String sqlSelect)
      throws com.ibm.ivj.eab.dab.DAException {
    if (beginCall() || !remote) {
      try {
        if (getConnection() == null)
          throw new DAException("NO_CONNECT_EXIST");
        // A cursor that is already open is released first, so a second open2 replaces the earlier
        // result set.
        if (isOpen())
          release();
        // A null clause becomes empty, so the bare SELECT reads the whole table; for example "
        // WHERE T1.\"USERCOD\" = 'ABC'" is appended after the trailing "T1 ".
        if (sqlSelect==null) sqlSelect="";
        statement = getConnection().getConnection().prepareStatement(
            new StringBuffer().
            append(buildSelectSql()).
            append(sqlSelect).
            toString());
        // applyLimits runs between prepare and execute, so whatever it sets on the statement
        // applies to this query.
        applyLimits();
        resultSet = statement.executeQuery();
        resultMapper = new ProductRowReader();
        // The cursor is marked open only after the query ran and the row reader was set; a failure
        // before this leaves it closed.
        setOpen(true);
      }
      catch (SQLException e) {
        // A failed prepare or query surfaces as OPEN_FAILED.
        throw new DAException("OPEN_FAILED", e);
      }
      finally {
        setBusy(false);
      }
      // Traced only on success, since an exception leaves the method before this line.
      exceptionNotifier.traceNull("open(String)");
    }
    else
      scheduleCall("open(String)", new Object[] { sqlSelect });
  }

  /**
   * Differs from open2 by fetching all rows at once and then closing, so no cursor remains for
   * deleteFetched33 or updateFetched33 afterwards.
   */
  public final void select2(String sqlSelect)
      throws com.ibm.ivj.eab.dab.DAException {
    if (beginCall() || !remote) {
      try {
        if (getConnection() == null)
          throw new DAException("NO_CONNECT_EXIST");
        if (isOpen())
          release();
        if (sqlSelect==null) sqlSelect="";
        statement = getConnection().getConnection().prepareStatement(
            new StringBuffer().
            append(buildSelectSql()).
            append(sqlSelect).
            toString());
        applyLimits();
        resultSet = statement.executeQuery();
        resultMapper = new ProductRowReader();
        fetchAll();
      }
      catch (SQLException e) {
        throw new DAException("SELECT_FAILED", e);
      }
      finally {
        // close runs in the finally block, so the result set is closed even when the query or
        // fetchAll fails.
        close();
        setBusy(false);
      }
      exceptionNotifier.traceNull("select(String)");
    }
    else
      scheduleCall("select(String)", new Object[] { sqlSelect });
  }

  /**
   * Writes the changed columns of the current row back through a positioned update; the call is
   * queued under "updateFetched()" when it cannot run now.
   */
  public final void updateFetched33()
      throws com.ibm.ivj.eab.dab.DAException {
    if (beginCall() || !remote) {
      ProductRecord row = getCurrentRow();
      PreparedStatement ps = null;

      try {
        if (!isOpen())
          throw new DAException("CURSOR_NOT_OPEN");
        if (!isFetched())
          throw new DAException("ROW_NOT_FETCHED");
        // Refuses an update with no changed column, since the update would have no columns to set.
        if (!row.hasChanges())
          throw new DAException("NO_CHANGES_MADE");
        // identifierQuote is a static field, so setting it affects every later UpdateStatement; it
        // is left as it was when the connection does not quote identifiers.
        if (getConnection().quoteIdentifiers)
          UpdateStatement.identifierQuote = getConnection().identifierQuote;
        // The SQL depends on the same change flags used below, and the cursor name is appended
        // directly after the builder's output.
        String sql = new StringBuffer().
            append(ProductRecord.sqlBuilder.buildUpdateCursor(ProductRecord.schemaPrefix(),row.keyColumns.changedFlags,row.changedColumns)).
            append(resultSet.getCursorName()).toString();
        ps = getConnection().getConnection().prepareStatement(
            sql);
        // Parameters are numbered from 1 and advanced only for changed columns, so they follow the
        // flag order; if only firstname and panel2 changed, firstname binds to 1 and panel2 to 2.
        int parmNo = 1;

        // Key column: must not be null and may be at most 40 characters.
        if (row.keyColumns.changedFlags[0]) {
          if (row.getName() == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "name");
          else if (row.getName().length() > 40)
            throw new DAException("INVALID_LENGTH", "name");
          ps.setObject(parmNo++, row.getName(), Types.CHAR);
        }
        if (row.keyColumns.changedFlags[1]) {
          if (row.getFirstname() == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
          else if (row.getFirstname().length() > 30)
            throw new DAException("INVALID_LENGTH", "firstname");
          ps.setObject(parmNo++, row.getFirstname(), Types.CHAR);
        }
        // changedColumns[0] to [8] are non-nullable CHAR columns: null throws COLUMN_NOT_NULLABLE
        // and an over-long value throws INVALID_LENGTH, with limits of 2, 3 and then 10.
        if (row.changedColumns[0]) {
          if (row.depcod == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
          else if (row.depcod.length() > 2)
            throw new DAException("INVALID_LENGTH", "depcod");
          ps.setObject(parmNo++, row.depcod, Types.CHAR);
        }
        if (row.changedColumns[1]) {
          if (row.usercod == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
          else if (row.usercod.length() > 3)
            throw new DAException("INVALID_LENGTH", "usercod");
          ps.setObject(parmNo++, row.usercod, Types.CHAR);
        }
        if (row.changedColumns[2]) {
          if (row.bcasekey == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
          else if (row.bcasekey.length() > 10)
            throw new DAException("INVALID_LENGTH", "bcasekey");
          ps.setObject(parmNo++, row.bcasekey, Types.CHAR);
        }
        if (row.changedColumns[3]) {
          if (row.bcase1key == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
          else if (row.bcase1key.length() > 10)
            throw new DAException("INVALID_LENGTH", "bcase1key");
          ps.setObject(parmNo++, row.bcase1key, Types.CHAR);
        }
        if (row.changedColumns[4]) {
          if (row.trashkey == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
          else if (row.trashkey.length() > 10)
            throw new DAException("INVALID_LENGTH", "trashkey");
          ps.setObject(parmNo++, row.trashkey, Types.CHAR);
        }
        if (row.changedColumns[5]) {
          if (row.homekey == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
          else if (row.homekey.length() > 10)
            throw new DAException("INVALID_LENGTH", "homekey");
          ps.setObject(parmNo++, row.homekey, Types.CHAR);
        }
        if (row.changedColumns[6]) {
          if (row.rmailkey == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
          else if (row.rmailkey.length() > 10)
            throw new DAException("INVALID_LENGTH", "rmailkey");
          ps.setObject(parmNo++, row.rmailkey, Types.CHAR);
        }
        if (row.changedColumns[7]) {
          if (row.smailkey == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
          else if (row.smailkey.length() > 10)
            throw new DAException("INVALID_LENGTH", "smailkey");
          ps.setObject(parmNo++, row.smailkey, Types.CHAR);
        }
        if (row.changedColumns[8]) {
          if (row.logsmailkey == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
          else if (row.logsmailkey.length() > 10)
            throw new DAException("INVALID_LENGTH", "logsmailkey");
          ps.setObject(parmNo++, row.logsmailkey, Types.CHAR);
        }
        // The panel columns are nullable: null binds SQL NULL and only length above 10 is
        // rejected.
        if (row.changedColumns[9]) {
          if (row.panel1 == null)
            ps.setNull(parmNo++, Types.CHAR);
          else if (row.panel1.length() > 10)
            throw new DAException("INVALID_LENGTH", "panel1");
          else
            ps.setObject(parmNo++, row.panel1, Types.CHAR);
        }
        if (row.changedColumns[10]) {
          if (row.panel2 == null)
            ps.setNull(parmNo++, Types.CHAR);
          else if (row.panel2.length() > 10)
            throw new DAException("INVALID_LENGTH", "panel2");
          else
            ps.setObject(parmNo++, row.panel2, Types.CHAR);
        }
        if (row.changedColumns[11]) {
          if (row.panel3 == null)
            ps.setNull(parmNo++, Types.CHAR);
          else if (row.panel3.length() > 10)
            throw new DAException("INVALID_LENGTH", "panel3");
          else
            ps.setObject(parmNo++, row.panel3, Types.CHAR);
        }
        if (row.changedColumns[12]) {
          if (row.panel4 == null)
            ps.setNull(parmNo++, Types.CHAR);
          else if (row.panel4.length() > 10)
            throw new DAException("INVALID_LENGTH", "panel4");
          else
            ps.setObject(parmNo++, row.panel4, Types.CHAR);
        }
        if (row.changedColumns[13]) {
          if (row.panel5 == null)
            ps.setNull(parmNo++, Types.CHAR);
          else if (row.panel5.length() > 10)
            throw new DAException("INVALID_LENGTH", "panel5");
          else
            ps.setObject(parmNo++, row.panel5, Types.CHAR);
        }
        // modest and cod must be non-null and exactly fit one character.
        if (row.changedColumns[14]) {
          if (row.modest == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "modest");
          else if (row.modest.length() > 1)
            throw new DAException("INVALID_LENGTH", "modest");
          ps.setObject(parmNo++, row.modest, Types.CHAR);
        }
        if (row.changedColumns[15]) {
          if (row.cod == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "cod");
          else if (row.cod.length() > 1)
            throw new DAException("INVALID_LENGTH", "cod");
          ps.setObject(parmNo++, row.cod, Types.CHAR);
        }
        // userRight is an int, so it needs no null or length check and is widened to a long.
        if (row.changedColumns[16]) {
          ps.setLong(parmNo++, (new Integer(row.userRight)).longValue());
        }
        // baseDir is nullable VARCHAR up to 255 characters.
        if (row.changedColumns[17]) {
          if (row.baseDir == null)
            ps.setNull(parmNo++, Types.VARCHAR);
          else if (row.baseDir.length() > 255)
            throw new DAException("INVALID_LENGTH", "basedir");
          else
            ps.setObject(parmNo++, row.baseDir, Types.VARCHAR);
        }
        if (row.changedColumns[18]) {
          if (row.configName == null)
            ps.setNull(parmNo++, Types.CHAR);
          else if (row.configName.length() > 20)
            throw new DAException("INVALID_LENGTH", "configname");
          else
            ps.setObject(parmNo++, row.configName, Types.CHAR);
        }
        // ckey is the only non-nullable VARCHAR here, at most 50 characters.
        if (row.changedColumns[19]) {
          if (row.ckey == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
          else if (row.ckey.length() > 50)
            throw new DAException("INVALID_LENGTH", "ckey");
          ps.setObject(parmNo++, row.ckey, Types.VARCHAR);
        }
        // The mail columns from here to [27] are nullable, with limits of 40, 50, 70 or 10
        // characters.
        if (row.changedColumns[20]) {
          if (row.mailUserId == null)
            ps.setNull(parmNo++, Types.VARCHAR);
          else if (row.mailUserId.length() > 40)
            throw new DAException("INVALID_LENGTH", "mailuserid");
          else
            ps.setObject(parmNo++, row.mailUserId, Types.VARCHAR);
        }
        if (row.changedColumns[21]) {
          if (row.mailPsw == null)
            ps.setNull(parmNo++, Types.VARCHAR);
          else if (row.mailPsw.length() > 50)
            throw new DAException("INVALID_LENGTH", "mailpsw");
          else
            ps.setObject(parmNo++, row.mailPsw, Types.VARCHAR);
        }
        if (row.changedColumns[22]) {
          if (row.mailStorSer == null)
            ps.setNull(parmNo++, Types.VARCHAR);
          else if (row.mailStorSer.length() > 70)
            throw new DAException("INVALID_LENGTH", "mailstorser");
          else
            ps.setObject(parmNo++, row.mailStorSer, Types.VARCHAR);
        }
        if (row.changedColumns[23]) {
          if (row.mailTransSer == null)
            ps.setNull(parmNo++, Types.VARCHAR);
          else if (row.mailTransSer.length() > 70)
            throw new DAException("INVALID_LENGTH", "mailtransser");
          else
            ps.setObject(parmNo++, row.mailTransSer, Types.VARCHAR);
        }
        if (row.changedColumns[24]) {
          if (row.mailStorProt == null)
            ps.setNull(parmNo++, Types.CHAR);
          else if (row.mailStorProt.length() > 10)
            throw new DAException("INVALID_LENGTH", "mailstorprot");
          else
            ps.setObject(parmNo++, row.mailStorProt, Types.CHAR);
        }
        if (row.changedColumns[25]) {
          if (row.mailTransProt == null)
            ps.setNull(parmNo++, Types.CHAR);
          else if (row.mailTransProt.length() > 10)
            throw new DAException("INVALID_LENGTH", "mailtransprot");
          else
            ps.setObject(parmNo++, row.mailTransProt, Types.CHAR);
        }
        if (row.changedColumns[26]) {
          if (row.mailStorClas == null)
            ps.setNull(parmNo++, Types.VARCHAR);
          else if (row.mailStorClas.length() > 70)
            throw new DAException("INVALID_LENGTH", "mailstorclas");
          else
            ps.setObject(parmNo++, row.mailStorClas, Types.VARCHAR);
        }
        if (row.changedColumns[27]) {
          if (row.mailTransClas == null)
            ps.setNull(parmNo++, Types.VARCHAR);
          else if (row.mailTransClas.length() > 70)
            throw new DAException("INVALID_LENGTH", "mailtransclas");
          else
            ps.setObject(parmNo++, row.mailTransClas, Types.VARCHAR);
        }
        if (row.changedColumns[28]) {
          if (row.edition == null)
            ps.setNull(parmNo++, Types.CHAR);
          else if (row.edition.length() > 10)
            throw new DAException("INVALID_LENGTH", "edition");
          else
            ps.setObject(parmNo++, row.edition, Types.CHAR);
        }
        // release must be non-null and at most one character.
        if (row.changedColumns[29]) {
          if (row.release == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "release");
          else if (row.release.length() > 1)
            throw new DAException("INVALID_LENGTH", "release");
          ps.setObject(parmNo++, row.release, Types.CHAR);
        }
        // Last parameter, so parmNo is used without being advanced.
        if (row.changedColumns[30]) {
          if (row.rfu == null)
            ps.setNull(parmNo, Types.CHAR);
          else if (row.rfu.length() > 10)
            throw new DAException("INVALID_LENGTH", "rfu");
          else
            ps.setObject(parmNo, row.rfu, Types.CHAR);
        }
        // A validation error thrown above skips this, so no partial update reaches the table; the
        // update count is not checked.
        ps.executeUpdate();
      }
      catch (SQLException e) {
        throw new DAException("ERROR_IN_METHOD",
                              "updateFetched() ", e);
      }
      finally {
        closeStatement(ps);
        setBusy(false);
      }
      // Cleared only after a successful update; on failure the row keeps its change state.
      row.setModified(false);

      exceptionNotifier.updateFetched();
    }
    else
      scheduleCall("updateFetched()", null);
  }
}
