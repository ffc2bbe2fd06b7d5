/*
 * Provides a cursor over the hierar table whose rows are HierarchyRow2 objects. open2 runs a
 * SELECT made from a fixed column list plus a caller's suffix and leaves the result set open.
 * select2 runs the same query, fetches every row and closes. deleteFetched57 and updateFetched57
 * change the current fetched row through positioned SQL (WHERE CURRENT OF the result set's cursor
 * name), so they need an open cursor and a fetched row. Each of these four first calls beginCall;
 * a refused call on a remote cursor is queued by signature, and busy is cleared in a finally
 * block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class HierarchyCursor5 extends AbstractCursor
{

  public HierarchyCursor5()
  {
  }

  public HierarchyCursor5(JdbcConnection jdbcconnection)
  {
    super(jdbcconnection);
  }

  // Runs a deferred call by its signature string
  public final void invoke(String s, Object aobj[])
    throws Exception
  {
    // Only the signatures that the positioned delete and update queue are handled here; anything
    // else, including "open(String)" and "select(String)", goes to the superclass, so each string
    // must match exactly what scheduleCall was given.
    if(s.equals("deleteFetched()"))
    {
      deleteFetched57();
      return;
    }
    if(s.equals("updateFetched()"))
    {
      updateFetched57();
      return;
    } else
    {
      super.invoke(s, aobj);
      return;
    }
  }

  /**
   * Uses the connection field directly, not the fallback chain of getConnection.
   */
  public final Modifiable createDataObject()
  {
      HierarchyRow2 hierarchyRow2;
      (hierarchyRow2 = (HierarchyRow2) newDataObject())
              .setConnection(connection);
      return hierarchyRow2;
  }

  public final void setBusy(boolean flag)
  {
    super.setBusy(flag);
  }

  public final void deleteFetched57()
    throws DAException
  {
    // When beginCall refuses and the cursor is remote, the request is queued as "deleteFetched()"
    // and nothing is deleted now. A refused local call carries on.
    if(!beginCall() && remote)
    {
      scheduleCall("deleteFetched()", null);
      return;
    }
    try
    {
      // Both checks run inside the try, so a failure still reaches the finally that clears busy.
      // The positioned DELETE needs an open result set positioned on a row.
      if(!isOpen())
      {
        throw new DAException("CURSOR_NOT_OPEN");
      }
      if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
                        PreparedStatement statement;
            // The schema name is joined directly to the quoted table name, so a non-empty schema
            // name must end with its own separator. Example: with "APP." the text is DELETE FROM
            // APP."hierar" WHERE CURRENT OF followed by the cursor name.
            String s = "DELETE FROM " + HierarchyRow2.getSchemaName() + "\"hierar\""
              + " WHERE CURRENT OF "
              + resultSet.getCursorName();

            statement = getConnection().getConnection().prepareStatement(s);
            try
            {
              statement.executeUpdate();
            }
            finally
            {
              // The statement is closed even when executeUpdate throws; the SQLException then
              // becomes an ERROR_IN_METHOD DAException.
              closeStatement(statement);
            }
    }
    catch(SQLException sqlexception)
    {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
    }
    finally
    {
      setBusy(false);
    }
            // Runs only after a successful delete. The row is marked unfetched and unmodified, so
            // a further positioned update or delete fails with ROW_NOT_FETCHED until the next
            // fetch, and then listeners are told.
            setFetched(false);
            getCurrentRow().setModified(false);
            exceptionNotifier.deleteFetched();
  }

   public final HierarchyRow2 getCurrentRow()
  {
      // Throws ClassCastException if currentObject holds a type other than HierarchyRow2.
      return (HierarchyRow2) currentObject;
  }

   public final JdbcConnection getConnection()
  {
    // The order of preference is this cursor's own connection, then the default connection of
    // HierarchyRow2, then the JdbcConnection instance. This lets a cursor built with no arguments
    // still run when a default has been set.
    if(connection != null)
      return connection;
    if(HierarchyRow2.getDefaultConnection() != null)
      return HierarchyRow2.getDefaultConnection();
    return JdbcConnection.getInstance();
  }

  public static final String buildSelectPrefix()
  {

            // Selects 25 quoted columns under alias T1 and ends after "T1 ", so a suffix such as
            // ORDER BY T1."chilnb" can be appended directly. The column order matches the
            // changedColumns indices used in updateFetched57. The runs of spaces inside the
            // literal are only whitespace to SQL.
            String s1 = new StringBuffer()
                .append("SELECT T1.\"elemkey\",                    T1.\"parekey\",                    T1.\"chilnb\",                    T1.\"sallekey\",                    T1.\"armkey\",                    T1.\"doskey\",                    T1.\"claskey\",                    T1.\"interkey1\",                    T1.\"interkey2\",                    T1.\"interkey3\",                    T1.\"interkey4\",                    T1.\"interkey5\",                    T1.\"interkey6\",                    T1.\"interkey7\",                    T1.\"interkey8\",                    T1.\"foldkey\",                    T1.\"creation\",                    T1.\"modif\",                    T1.\"lastacc\",                    T1.\"tlastacc\",                    T1.\"dupcop\",                    T1.\"tdupcop\",                    T1.\"tmodif\",                    T1.\"etat\",                    T1.\"protacc\"         FROM ").append(HierarchyRow2.getSchemaName())
                .append("\"hierar\" T1 ").toString();
      return s1;
  }

  public final Modifiable newDataObject()
  {
    HierarchyRow2 hierarchyRow2;
      // The new row has no connection; createDataObject is the path that attaches one.
      hierarchyRow2 = new HierarchyRow2();
      return hierarchyRow2;
  }

  public final void open2(String s)
    throws DAException
  {
    if(!beginCall() && remote)
    {
      scheduleCall("open(String)", new Object[] {
        s
      });
      return;
    }
    try
    {
      // A result that is already open is released before reuse, and a null suffix becomes empty,
      // so the prefix alone selects every row of the table.
      if(getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      if(isOpen())
        release();
      if(s == null)
        s = "";
            String s1 = buildSelectPrefix() + s;
            statement = getConnection().getConnection().prepareStatement(s1);
            applyLimits();
            resultSet = statement.executeQuery();

            // A fresh RowLoader is installed and the cursor is marked open only after executeQuery
            // succeeds. On SQLException the statement is closed and setOpen(true) is never
            // reached.
            resultMapper = new RowLoader();
            setOpen(true);
    }
    catch(SQLException sqlexception)
    {
      closeStatement(statement);
      throw new DAException("OPEN_FAILED", sqlexception);
    }
    finally
    {
      setBusy(false);
    }
    // The trace runs only after a successful open, not on the queued path or after an exception.
    exceptionNotifier.traceNull("open(String)");
  }

  /**
   * Shares the queueing, release, null-suffix and query steps with open2, but loads every row with
   * fetchAll. It then calls close in the finally on success and on failure alike, before clearing
   * busy.
   */
  public final void select2(String s) throws DAException
  {
    if(!beginCall() && remote)
    {
        scheduleCall("select(String)", new Object[] {
                s });
        return;
    }
      try
    {
        if(getConnection() == null)
        {
            throw new DAException("NO_CONNECT_EXIST");
        }
        if(isOpen()) {
            release();
        }
        if(s == null)
      {
          s = "";
      }
            String s1 = buildSelectPrefix() + s;
            this.statement = this.getConnection().getConnection().prepareStatement(s1);
            applyLimits();
            this.resultSet = this.statement.executeQuery();
            this.resultMapper = new RowLoader();
            fetchAll();
    }
    catch(SQLException sqlexception)
    {
      // Unlike open2, this does not close the statement itself; the close in the finally is the
      // step that runs afterwards.
      throw new DAException("SELECT_FAILED", sqlexception);
    }
        finally
    {
      close();
    setBusy(false);
    }
    exceptionNotifier.traceNull("select(String)");
  }

    public final void updateFetched57() throws DAException
    {
        if (!beginCall() && remote) {
            scheduleCall("updateFetched()", null);
            return;
        }
        // The current row is read before the checks. Its dirty flags choose both the SET list
        // built below and which parameters get bound.
        HierarchyRow2 hierarchyRow2 = getCurrentRow();
        try
        {
            if (!isOpen()) {
                throw new DAException("CURSOR_NOT_OPEN");
            }
            if (!isFetched()) {
                throw new DAException("ROW_NOT_FETCHED");
            }
            // An update with no changed fields is rejected instead of being sent.
            if (!hierarchyRow2.isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            // The quote string is copied into a static field of UpdateStatement, which every user
            // of that class shares, before the statement text is built from it.
            if (getConnection().quoteIdentifiers) {
                 UpdateStatement.identifierQuote = getConnection().identifierQuote;
            }
            // The builder emits one placeholder for each set flag, and the cursor name is appended
            // to its text. The binds below follow the same flag order, so the builder and the
            // binds must agree or values land in the wrong columns.
            PreparedStatement preparedstatement = getConnection().
                    getConnection().
                    prepareStatement(HierarchyRow2.updateStatement.buildUpdateCursor(HierarchyRow2.getSchemaName(), hierarchyRow2.keyElement.dirtyFlags, hierarchyRow2.changedColumns) + resultSet.getCursorName());
            // i is the next JDBC parameter index and advances once per bound column. Example: if
            // only elemkey and chilnb changed, elemkey binds to 1 and chilnb to 2.
            int i = 1;
            try {

            // elemkey is tracked in keyElement.dirtyFlags[0]. The remaining columns use
            // changedColumns, where index 0 is parekey and index 23 is protacc, in select-list
            // order.
            if (hierarchyRow2.keyElement.dirtyFlags[0]) {
                // elemkey must be non-null and at most 10 characters. A failure throws before
                // anything reaches the database.
                if (hierarchyRow2.getElemkey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                }
                if (hierarchyRow2.getElemkey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "elemkey");
                }
                preparedstatement.setObject(i++, hierarchyRow2.getElemkey(), Types.CHAR);
            }
            // For the nullable 10-character columns, a null field binds SQL NULL and a longer
            // value aborts the update. The error names the column, not the field: here the status
            // field feeds parekey.
            if (hierarchyRow2.changedColumns[0]) {
                if (hierarchyRow2.status == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.status.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "parekey");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.status, Types.CHAR);
                }
            }
            // chilnb is bound as INTEGER with no length check; a null seq binds SQL NULL.
            if (hierarchyRow2.changedColumns[1]) {
                if (hierarchyRow2.seq == null) {
                    preparedstatement.setNull(i++, Types.INTEGER);
                } else {
                    preparedstatement.setObject(i++, hierarchyRow2.seq, Types.INTEGER);
                }
            }
            if (hierarchyRow2.changedColumns[2]) {
                if (hierarchyRow2.title == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.title.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "sallekey");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.title, Types.CHAR);
                }
            }
            if (hierarchyRow2.changedColumns[3]) {
                if (hierarchyRow2.queryName == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.queryName.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "armkey");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.queryName, Types.CHAR);
                }
            }
            if (hierarchyRow2.changedColumns[4]) {
                if (hierarchyRow2.firstname == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.firstname.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "doskey");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.firstname, Types.CHAR);
                }
            }
            if (hierarchyRow2.changedColumns[5]) {
                if (hierarchyRow2.name == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.name.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "claskey");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.name, Types.CHAR);
                }
            }
            if (hierarchyRow2.changedColumns[6]) {
                if (hierarchyRow2.display == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.display.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "interkey1");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.display, Types.CHAR);
                }
            }
            if (hierarchyRow2.changedColumns[7]) {
                if (hierarchyRow2.querystring1 == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.querystring1.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "interkey2");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.querystring1, Types.CHAR);
                }
            }
            if (hierarchyRow2.changedColumns[8]) {
                if (hierarchyRow2.querystring2 == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.querystring2.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "interkey3");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.querystring2, Types.CHAR);
                }
            }
            if (hierarchyRow2.changedColumns[9]) {
                if (hierarchyRow2.querystring3 == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.querystring3.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "interkey4");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.querystring3, Types.CHAR);
                }
            }
            if (hierarchyRow2.changedColumns[10]) {
                if (hierarchyRow2.querystring4 == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.querystring4.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "interkey5");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.querystring4, Types.CHAR);
                }
            }
            if (hierarchyRow2.changedColumns[11]) {
                if (hierarchyRow2.usercod == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.usercod.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "interkey6");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.usercod, Types.CHAR);
                }
            }
            if (hierarchyRow2.changedColumns[12]) {
                if (hierarchyRow2.remark == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.remark.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "interkey7");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.remark, Types.CHAR);
                }
            }
            if (hierarchyRow2.changedColumns[13]) {
                if (hierarchyRow2.code == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.code.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "interkey8");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.code, Types.CHAR);
                }
            }
            if (hierarchyRow2.changedColumns[14]) {
                if (hierarchyRow2.taskkey == null) {
                    preparedstatement.setNull(i++, Types.CHAR);
                } else {
                    if (hierarchyRow2.taskkey.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "foldkey");
                    }
                    preparedstatement.setObject(i++, hierarchyRow2.taskkey, Types.CHAR);
                }
            }
            // creation through tmodif are all bound as TIMESTAMP and reject null with
            // COLUMN_NOT_NULLABLE. The whole update is then abandoned, including columns already
            // bound.
            if (hierarchyRow2.changedColumns[15]) {
                if (hierarchyRow2.startDate == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "creation");
                }
                preparedstatement.setObject(i++, hierarchyRow2.startDate, Types.TIMESTAMP);
            }
            if (hierarchyRow2.changedColumns[16]) {
                if (hierarchyRow2.expiryDate == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "modif");
                }
                preparedstatement.setObject(i++, hierarchyRow2.expiryDate, Types.TIMESTAMP);
            }
            if (hierarchyRow2.changedColumns[17]) {
                if (hierarchyRow2.createdDate == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                }
                preparedstatement.setObject(i++, hierarchyRow2.createdDate, Types.TIMESTAMP);
            }
            if (hierarchyRow2.changedColumns[18]) {
                if (hierarchyRow2.updatedTime == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                }
                preparedstatement.setObject(i++, hierarchyRow2.updatedTime, Types.TIMESTAMP);
            }
            if (hierarchyRow2.changedColumns[19]) {
                if (hierarchyRow2.endDate == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
                }
                preparedstatement.setObject(i++, hierarchyRow2.endDate, Types.TIMESTAMP);
            }
            if (hierarchyRow2.changedColumns[20]) {
                if (hierarchyRow2.endTime == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
                }
                preparedstatement.setObject(i++, hierarchyRow2.endTime, Types.TIMESTAMP);
            }
            if (hierarchyRow2.changedColumns[21]) {
                if (hierarchyRow2.startTime == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
                }
                preparedstatement.setObject(i++, hierarchyRow2.startTime, Types.TIMESTAMP);
            }
            if (hierarchyRow2.changedColumns[22]) {
                // etat rejects null and allows at most one character.
                if (hierarchyRow2.depcod == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");
                }
                if (hierarchyRow2.depcod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "etat");
                }
                preparedstatement.setObject(i++, hierarchyRow2.depcod, Types.CHAR);
            }
            // protacc is the last possible parameter, so i is used without incrementing. It allows
            // NULL and at most one character.
            if (hierarchyRow2.changedColumns[23]) {
                if (hierarchyRow2.owner == null) {
                    preparedstatement.setNull(i, Types.CHAR);
                } else {
                    if (hierarchyRow2.owner.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "protacc");
                    }
                    preparedstatement.setObject(i, hierarchyRow2.owner, Types.CHAR);
                }
            }
            // Runs only if every check passed. A DAException thrown above skips it, but the inner
            // finally still closes the statement and the outer finally clears busy.
            preparedstatement.executeUpdate();
            } finally {
                closeStatement(preparedstatement);
            }
        }
        catch(SQLException sqlexception) {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlexception);
        } finally {
            setBusy(false);
        }

        // Reached only after executeUpdate returns. On the queued path or after any exception the
        // row keeps its modified flag and listeners are not notified.
        hierarchyRow2.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
