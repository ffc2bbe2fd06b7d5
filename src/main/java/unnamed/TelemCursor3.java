/*
 * Cursor over the prefixed TELEM table. open2 runs a fixed column SELECT plus a caller suffix and
 * leaves rows to fetch, while select2 fetches everything and closes at once. deleteFetched35 and
 * updateFetched35 change the current row through a positioned WHERE CURRENT OF statement naming
 * the result set's cursor. Each entry point first calls beginCall. If that returns false and the
 * cursor is remote, the call is queued by name through scheduleCall instead of run. invoke later
 * maps the delete and update names back to these methods. Every path that runs clears busy in a
 * finally block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class TelemCursor3 extends AbstractCursor
{
  public TelemCursor3()
  {
  }

  public TelemCursor3(JdbcConnection jdbcconnection)
  {
    super(jdbcconnection);
  }

  /**
   * Names other than the delete and update calls, including the queued open and select names, go
   * to the base class.
   */
  public final void invoke(String s, Object aobj[]) throws Exception
  {
    if (s.equals("deleteFetched()"))
    {
      deleteFetched35();
      return;
    }
    if (s.equals("updateFetched()"))
    {
      updateFetched35();
      return;
    }
    super.invoke(s, aobj);
  }

  /**
   * New records get this cursor's own connection field, which may still be null.
   */
  public final Modifiable createDataObject()
  {
    TelemRecord2 telemrecord2;
    (telemrecord2 = (TelemRecord2)newDataObject()).setConnection(connection);
    return telemrecord2;
  }

  public final void setBusy(boolean flag)
  {
    super.setBusy(flag);
  }

  public final void deleteFetched35() throws DAException
  {
    // When the call is queued, the method returns without touching the database or the busy flag.
    if (!beginCall() && remote)
    {
      scheduleCall("deleteFetched()", null);
      return;
    }
    PreparedStatement preparedstatement = null;
    try
    {
      if (!isOpen())
        throw new DAException("CURSOR_NOT_OPEN");
      if (!isFetched())
        throw new DAException("ROW_NOT_FETCHED");
      // With a prefix of "APP.", this gives "DELETE FROM APP.TELEM WHERE CURRENT OF " followed by
      // the JDBC cursor name, removing just the fetched row.
      preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(TelemRecord2.getPrefix()).append("TELEM ").append("WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
      preparedstatement.executeUpdate();
    }
    catch(SQLException sqlexception)
    {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
    }
    finally
    {
      closeStatement(preparedstatement);
      setBusy(false);
    }
    // Reached only when the delete succeeded, so a failure leaves the row marked fetched and
    // unchanged.
    setFetched(false);
    getRow().setModified(false);
    exceptionNotifier.deleteFetched();
  }

  public final TelemRecord2 getRow()
  {
    return (TelemRecord2)currentObject;
  }

  /**
   * Tries in order the cursor's own connection, the record class default, then
   * JdbcConnection.getInstance().
   */
  public final JdbcConnection getConnection()
  {
    if (connection != null)
      return connection;
    if (TelemRecord2.getDefaultConnection() != null)
      return TelemRecord2.getDefaultConnection();
    return JdbcConnection.getInstance();
  }

  /**
   * The select list has 14 columns in a fixed order. The text ends with "TELEM T1 " and a trailing
   * space, so a caller can append a clause such as "WHERE T1.TYPE = 'A'" directly.
   */
  public static final String buildSelectSql()
  {
    return (new StringBuffer()).append("SELECT T1.PRIMKEY,                    T1.TYPE,                    T1.NICON,                    T1.NAME,                    T1.DIRNAME,                    T1.TYPELEM,                    T1.REF1,                    T1.REF2,                    T1.REF3,                    T1.NBCONT,                    T1.POSTIT,                    T1.OBJET,                    T1.MODEST,                    T1.COD         ").append("FROM ").append(TelemRecord2.getPrefix()).append("TELEM T1 ").toString();
  }

  public final Modifiable newDataObject()
  {
    return new TelemRecord2();
  }

  public final void open2(String s) throws DAException
  {
    if (!beginCall() && remote)
    {
      scheduleCall("open(String)", new Object[] {
        s });
      return;
    }
    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Reopening releases the previous result set first, so one cursor never holds two queries.
      if (isOpen())
        release();
      // A null suffix becomes empty, which selects every row of the table.
      if (s == null)
        s = "";
      statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(s).toString());
      // Runs after the statement exists but before it executes, so the query runs with whatever it
      // applies to the statement.
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new ProfileRowMapper();
      setOpen(true);
    }
    catch(SQLException sqlexception)
    {
      throw new DAException("OPEN_FAILED", sqlexception);
    }
    finally
    {
      setBusy(false);
    }
    exceptionNotifier.traceNull("open(String)");
  }

  /**
   * Same query building as open2, but all rows are read at once and the cursor is closed
   * afterwards.
   */
  public final void select2(String s) throws DAException
  {
    if (!beginCall() && remote)
    {
      scheduleCall("select(String)", new Object[] {
        s });
      return;
    }
    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      if (isOpen())
        release();
      if (s == null)
        s = "";
      statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(s).toString());
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new ProfileRowMapper();
      fetchAll();
    }
    catch(SQLException sqlexception)
    {
      throw new DAException("SELECT_FAILED", sqlexception);
    }
    finally
    {
      // Closing sits in finally, so select2 never leaves the cursor open, even when the query or
      // fetch fails.
      close();
      setBusy(false);
    }
    exceptionNotifier.traceNull("select(String)");
  }

  /**
   * Writes the changed columns of the fetched row back through the open cursor, after checking
   * non-null and length rules column by column.
   */
  public final void updateFetched35() throws DAException
  {
    if (!beginCall() && remote)
    {
      scheduleCall("updateFetched()", null);
      return;
    }
    TelemRecord2 telemrecord2 = getRow();
    PreparedStatement preparedstatement = null;
    try
    {
      if (!isOpen())
        throw new DAException("CURSOR_NOT_OPEN");
      if (!isFetched())
        throw new DAException("ROW_NOT_FETCHED");
      // An unchanged row is rejected rather than sending an empty update.
      if (!telemrecord2.isModified())
        throw new DAException("NO_CHANGES_MADE");
      // The quote character goes into a static field of UpdateStatement, so it affects every later
      // update built with that class.
      if (getConnection().quoteIdentifiers)
        UpdateStatement.identifierQuote = getConnection().identifierQuote;
      // The cursor name is appended directly to the generated text, so the descriptor's output
      // must end where that name belongs.
      preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(TelemRecord2.tableDescriptor.buildUpdateCursor(TelemRecord2.getPrefix(), telemrecord2.dataId.changed, telemrecord2.changedFlags)).append(resultSet.getCursorName()).toString());
      // parameters are bound in column order, only for the key and the changed columns
      int i = 1;
      // The key takes index 1 when it changed, and the counter moves to 2. Each later changed
      // column then takes the next free index. For example, if only name and cod changed, name
      // binds at 1 and cod at 2.
      if (telemrecord2.dataId.changed[0])
      {
        if (telemrecord2.getPrimkey() == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
        if (telemrecord2.getPrimkey().length() > 10)
          throw new DAException("INVALID_LENGTH", "primkey");
        i++;
        preparedstatement.setObject(1, telemrecord2.getPrimkey(), Types.CHAR);
      }
      if (telemrecord2.changedFlags[0])
      {
        if (telemrecord2.type == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "type");
        if (telemrecord2.type.length() > 1)
          throw new DAException("INVALID_LENGTH", "type");
        preparedstatement.setObject(i++, telemrecord2.type, Types.CHAR);
      }
      // nicon and nbcont are bound as long, with no null or length check.
      if (telemrecord2.changedFlags[1])
        preparedstatement.setLong(i++, (new Integer(telemrecord2.nicon)).longValue());
      if (telemrecord2.changedFlags[2])
      {
        if (telemrecord2.name == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "name");
        if (telemrecord2.name.length() > 255)
          throw new DAException("INVALID_LENGTH", "name");
        preparedstatement.setObject(i++, telemrecord2.name, Types.VARCHAR);
      }
      if (telemrecord2.changedFlags[3])
      {
        // dirname, typelem, ref1 to ref3, postit and objet accept null and bind SQL NULL. primkey,
        // type, name, modest and cod throw COLUMN_NOT_NULLABLE instead.
        if (telemrecord2.dirname == null)
          preparedstatement.setNull(i++, Types.VARCHAR);
        else
        {
          if (telemrecord2.dirname.length() > 255)
            throw new DAException("INVALID_LENGTH", "dirname");
          preparedstatement.setObject(i++, telemrecord2.dirname, Types.VARCHAR);
        }
      }
      if (telemrecord2.changedFlags[4])
      {
        if (telemrecord2.typelem == null)
          preparedstatement.setNull(i++, Types.VARCHAR);
        else
        {
          if (telemrecord2.typelem.length() > 40)
            throw new DAException("INVALID_LENGTH", "typelem");
          preparedstatement.setObject(i++, telemrecord2.typelem, Types.VARCHAR);
        }
      }
      if (telemrecord2.changedFlags[5])
      {
        if (telemrecord2.ref1 == null)
          preparedstatement.setNull(i++, Types.VARCHAR);
        else
        {
          if (telemrecord2.ref1.length() > 40)
            throw new DAException("INVALID_LENGTH", "ref1");
          preparedstatement.setObject(i++, telemrecord2.ref1, Types.VARCHAR);
        }
      }
      if (telemrecord2.changedFlags[6])
      {
        if (telemrecord2.ref2 == null)
          preparedstatement.setNull(i++, Types.VARCHAR);
        else
        {
          if (telemrecord2.ref2.length() > 40)
            throw new DAException("INVALID_LENGTH", "ref2");
          preparedstatement.setObject(i++, telemrecord2.ref2, Types.VARCHAR);
        }
      }
      if (telemrecord2.changedFlags[7])
      {
        if (telemrecord2.ref3 == null)
          preparedstatement.setNull(i++, Types.VARCHAR);
        else
        {
          if (telemrecord2.ref3.length() > 40)
            throw new DAException("INVALID_LENGTH", "ref3");
          preparedstatement.setObject(i++, telemrecord2.ref3, Types.VARCHAR);
        }
      }
      if (telemrecord2.changedFlags[8])
        preparedstatement.setLong(i++, (new Integer(telemrecord2.nbcont)).longValue());
      if (telemrecord2.changedFlags[9])
      {
        if (telemrecord2.postit == null)
          preparedstatement.setNull(i++, Types.VARCHAR);
        else
        {
          if (telemrecord2.postit.length() > 255)
            throw new DAException("INVALID_LENGTH", "postit");
          preparedstatement.setObject(i++, telemrecord2.postit, Types.VARCHAR);
        }
      }
      if (telemrecord2.changedFlags[10])
      {
        if (telemrecord2.objet == null)
          preparedstatement.setNull(i++, Types.VARCHAR);
        else
        {
          if (telemrecord2.objet.length() > 255)
            throw new DAException("INVALID_LENGTH", "objet");
          preparedstatement.setObject(i++, telemrecord2.objet, Types.VARCHAR);
        }
      }
      if (telemrecord2.changedFlags[11])
      {
        if (telemrecord2.modest == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "modest");
        if (telemrecord2.modest.length() > 1)
          throw new DAException("INVALID_LENGTH", "modest");
        preparedstatement.setObject(i++, telemrecord2.modest, Types.CHAR);
      }
      if (telemrecord2.changedFlags[12])
      {
        if (telemrecord2.cod == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "cod");
        if (telemrecord2.cod.length() > 1)
          throw new DAException("INVALID_LENGTH", "cod");
        // The last column uses i without incrementing, because no parameter follows it.
        preparedstatement.setObject(i, telemrecord2.cod, Types.CHAR);
      }
      preparedstatement.executeUpdate();
      preparedstatement.close();
    }
    catch(SQLException sqlexception)
    {
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlexception);
    }
    finally
    {
      // Also runs after a validation exception partway through binding, so a half-bound statement
      // is still closed and busy is still cleared.
      closeStatement(preparedstatement);
      setBusy(false);
    }
    // Clearing modified only after a successful update keeps the row's changes in place for a
    // retry when the update fails.
    telemrecord2.setModified(false);
    exceptionNotifier.updateFetched();
  }
}
