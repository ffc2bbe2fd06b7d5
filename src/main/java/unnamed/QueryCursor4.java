/*
 * Runs a prepared SELECT over the TQUERY table with a caller-supplied tail appended, maps its rows
 * with QueryBeanRowMapper, and lets the caller delete or update the fetched row through positioned
 * WHERE CURRENT OF statements. Each operation first checks beginCall and remote: a remote cursor
 * whose call cannot begin queues it by name with scheduleCall, and invoke later dispatches the
 * row-level names back here. open2 leaves the result set open for fetching, while select2 reads
 * every row and then closes the cursor. deleteFetched and updateFetched need an open cursor with a
 * fetched row, and when they run directly they clear the busy flag in a finally block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;
import java.sql.Types;

public final class QueryCursor4
  extends unnamed.AbstractCursor
{
  public QueryCursor4()
  {
  }


  public QueryCursor4(unnamed.JdbcConnection _connection)
  {
     super(_connection);
  }


  // Runs a call that was scheduled by its method name
  public final void invoke(String _methodName, Object[] _parms)
               throws Exception
  {
    // The names must match exactly the strings that deleteFetched and updateFetched pass to
    // scheduleCall; the "open(String)" and "select(String)" names queued by open2 and select2 fall
    // through to the superclass.
    if (_methodName.equals("deleteFetched()"))
    {
      deleteFetched();
      return;
    }
    if (_methodName.equals("updateFetched()"))
    {
      updateFetched();
      return;
    }
    super.invoke(_methodName, _parms);
  }


  public final Modifiable createDataObject()
  {
    // Passes the raw connection field, not the result of getConnection, so the default connections
    // that getConnection falls back to are not applied to the new bean.
    unnamed.TQueryBean _dbDataObject = (unnamed.TQueryBean)newDataObject();
    _dbDataObject.setConnection(connection);
    return _dbDataObject;
  }


  public final void setBusy(boolean b_busy)
  {
    super.setBusy(b_busy);
  }


  public final void deleteFetched()
            throws com.ibm.ivj.eab.dab.DAException
  {
    // Runs now when beginCall returns true or the cursor is not remote; only a remote cursor whose
    // call cannot begin queues the call and returns.
    if (!beginCall() && remote)
    {
      scheduleCall("deleteFetched()", null);
      return;
    }
    java.sql.PreparedStatement stmt = null;

    try
    {
      if (!isOpen())
      {
        throw new com.ibm.ivj.eab.dab.DAException("CURSOR_NOT_OPEN");
      }
      if (!isFetched())
      {
        throw new com.ibm.ivj.eab.dab.DAException("ROW_NOT_FETCHED");
      }

      // The positioned delete targets the row under the result set's cursor name, which is why a
      // fetched row is required; the table name is unquoted and follows the schema prefix
      // directly.
      String sql =
        "DELETE FROM " +
          unnamed.TQueryBean.getSchemaPrefix() +
          "TQUERY" +
          " WHERE CURRENT OF " +
          resultSet.getCursorName();

      stmt = getConnection().getConnection().prepareStatement(sql);

      stmt.executeUpdate();
    }
    catch (java.sql.SQLException e)
    {
      throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "deleteFetched() " , e);
    }
    finally
    {
      closeStatement(stmt);
      setBusy(false);
    }

    // Reached only when the delete succeeded; clearing the fetched state forces another fetch
    // before the next row operation, and the bean that held the deleted row is marked unmodified.
    setFetched(false);
    getRecord().setModified(false);
    exceptionNotifier.deleteFetched();
  }

  public final unnamed.TQueryBean getRecord()
  {
    return (unnamed.TQueryBean)currentObject;
  }

  public final unnamed.JdbcConnection getConnection()
  {
    // Lookup order is this cursor's connection, then the TQueryBean default, then the shared
    // instance.
    if (connection != null)
    {
      return connection;
    }
    else if (unnamed.TQueryBean.getDefaultConnection() != null)
    {
      return unnamed.TQueryBean.getDefaultConnection();
    }
    else
    {
      return unnamed.JdbcConnection.getInstance();
    }
  }


  public static final String getSelectSql()
  {
    // Ends with the alias T1 and a trailing space, so a clause appended by open2 or select2
    // follows directly and must refer to columns through T1.
    return
      "SELECT T1.QUERYNAME," +
                "                    T1.NAME," +
                "                    T1.FIRSTNAME," +
                "                    T1.DISPLAY," +
                "                    T1.QUERYSTRING1," +
                "                    T1.QUERYSTRING2," +
                "                    T1.QUERYSTRING3," +
                "                    T1.QUERYSTRING4" +
        "         FROM " +
        unnamed.TQueryBean.getSchemaPrefix() + "TQUERY T1 ";
  }


  public final Modifiable newDataObject()
  {
    return new unnamed.TQueryBean();
  }


  public final void open2(java.lang.String _whereClause)
          throws com.ibm.ivj.eab.dab.DAException
  {
    if (!beginCall() && remote)
    {
      // The clause is queued unchanged, so a null clause is only replaced by an empty string when
      // the call later runs.
      Object _args[] = new Object[1];
      _args[0] = _whereClause;

      scheduleCall("open(String)", _args);

      return;
    }
    try
    {
      if (getConnection() == null)
      {
         throw new DAException("NO_CONNECT_EXIST");
      }
      if (isOpen())
      {
         // An already open cursor is released first, so the new statement and result set replace
         // the old ones.
         release();
      }
      // A null clause becomes empty, so the SELECT runs with no added condition.
      if (_whereClause == null) { _whereClause= ""; }

      String _statement = getSelectSql() + _whereClause;
      statement = getConnection().getConnection().prepareStatement(_statement);

      applyLimits();

      resultSet = statement.executeQuery();
      resultMapper = new unnamed.QueryBeanRowMapper();
      // Marked open only after executeQuery succeeded; on SQLException the cursor stays closed and
      // OPEN_FAILED is thrown.
      setOpen(true);
    }
    catch (java.sql.SQLException _e)
    {
      throw new com.ibm.ivj.eab.dab.DAException("OPEN_FAILED", _e);
    }
    finally
    {
      setBusy(false);
    }
    exceptionNotifier.traceNull("open(String)");
  }


  public final void select2(java.lang.String _whereClause)
            throws com.ibm.ivj.eab.dab.DAException
  {
    if (!beginCall() && remote)
    {
      Object _args[] = new Object[1];
      _args[0] = _whereClause;

      scheduleCall("select(String)", _args);

      return;
    }
    try
    {
      if (getConnection() == null)
      {
         throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
      }
      if (isOpen())
      {
         release();
      }
      if (_whereClause == null) { _whereClause= ""; }
      String _statement = getSelectSql() + _whereClause;
      statement = getConnection().getConnection().prepareStatement(_statement);

      applyLimits();

      resultSet = statement.executeQuery();
      resultMapper = new unnamed.QueryBeanRowMapper();
      // Reads every row at once; close in the finally block runs on success and failure alike, so
      // select2 does not leave the cursor open for fetching.
      fetchAll();
    }
    catch (java.sql.SQLException _e)
    {
      throw new com.ibm.ivj.eab.dab.DAException("SELECT_FAILED", _e);
    }
    finally
    {
      close();
      setBusy(false);
    }
    exceptionNotifier.traceNull("select(String)");
  }


  public final void updateFetched()
            throws com.ibm.ivj.eab.dab.DAException
  {
    if (!beginCall() && remote)
    {
      scheduleCall("updateFetched()", null);
      return;
    }
    // Read before the checks; it is the bean for the currently fetched row.
    unnamed.TQueryBean _dbDataObject = getRecord();
    java.sql.PreparedStatement _updateStatement = null;
    try
    {
      if (!isOpen())
      {
         throw new com.ibm.ivj.eab.dab.DAException("CURSOR_NOT_OPEN");
      }
      if (!isFetched())
      {
         throw new com.ibm.ivj.eab.dab.DAException("ROW_NOT_FETCHED");
      }
      if (!_dbDataObject.isModified())
      {
        throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");
      }
      if (getConnection().quoteIdentifiers)
      {
        // identifierQuote is static, so this setting applies to every UpdateStatement built
        // afterwards.
        UpdateStatement.identifierQuote = getConnection().identifierQuote;
      }
      // Key flags from dataId.changed come before the column flags, and the cursor name is
      // appended to the built SQL; the binds below follow that same order.
      String _statement =
        unnamed.TQueryBean.sqlBuilder.buildUpdateCursor(
          unnamed.TQueryBean.getSchemaPrefix(),
          _dbDataObject.dataId.changed,
          _dbDataObject.changedFlags) +
          resultSet.getCursorName();
      _updateStatement =
        getConnection().getConnection().prepareStatement(_statement);
      // Counts parameters for flagged columns only. With just name and queryString2 changed, name
      // binds at 1 and queryString2 at 2.
      int _idx = 1;

      if (_dbDataObject.dataId.changed[0])
      {
        if (_dbDataObject.getQueryName() == null)
        {
           throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "queryname");
        }
        if (_dbDataObject.getQueryName().length() > 150)
        {
           throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "queryname");
        }
        // Advances first and binds at _idx - 1, which gives the same position as the _idx++ form
        // used below.
        _idx++;
        _updateStatement.setObject(_idx - 1, _dbDataObject.getQueryName(), Types.VARCHAR);
      }
      if (_dbDataObject.dataId.changed[1])
      {
        if (_dbDataObject.getName() == null)
        {
           throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
        }
        if (_dbDataObject.getName().length() > 40)
        {
           throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
        }
        _updateStatement.setObject(_idx++, _dbDataObject.getName(), Types.VARCHAR);
      }
      if (_dbDataObject.dataId.changed[2])
      {
        if (_dbDataObject.getFirstName() == null)
        {
           throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
        }
        if (_dbDataObject.getFirstName().length() > 30)
        {
           throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
        }
        _updateStatement.setObject(_idx++, _dbDataObject.getFirstName(), Types.VARCHAR);
      }
      if (_dbDataObject.changedFlags[0])
      {
        if (_dbDataObject.display == null)
        {
           throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "display");
        }
        // Any display longer than one character is rejected, so only an empty or one-character
        // value is bound.
        if (_dbDataObject.display.length() > 1)
        {
           throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "display");
        }
        _updateStatement.setObject(_idx++, _dbDataObject.display, Types.CHAR);
      }
      if (_dbDataObject.changedFlags[1])
      {
        if (_dbDataObject.queryString1 == null)
        {
           throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "querystring1");
        }
        if (_dbDataObject.queryString1.length() > 255)
        {
           throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "querystring1");
        }
        _updateStatement.setObject(_idx++, _dbDataObject.queryString1, Types.VARCHAR);
      }
      if (_dbDataObject.changedFlags[2])
      {
        // queryString2, queryString3 and queryString4 accept null and bind it as SQL NULL; the
        // other flagged columns reject null.
        if (_dbDataObject.queryString2 == null)
        {
          _updateStatement.setNull(_idx++, Types.VARCHAR);
        }
        else
        {
          if (_dbDataObject.queryString2.length() > 255)
          {
             throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "querystring2");
          }
          _updateStatement.setObject(_idx++, _dbDataObject.queryString2, Types.VARCHAR);
        }
      }
      if (_dbDataObject.changedFlags[3])
      {
        if (_dbDataObject.queryString3 == null)
        {
          _updateStatement.setNull(_idx++, Types.VARCHAR);
        }
        else
        {
          if (_dbDataObject.queryString3.length() > 255)
          {
             throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "querystring3");
          }
          _updateStatement.setObject(_idx++, _dbDataObject.queryString3, Types.VARCHAR);
        }
      }
      if (_dbDataObject.changedFlags[4])
      {
        if (_dbDataObject.queryString4 == null)
        {
          // Last possible parameter, so _idx is not advanced.
          _updateStatement.setNull(_idx, Types.VARCHAR);
        }
        else
        {
          if (_dbDataObject.queryString4.length() > 255)
          {
             throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "querystring4");
          }
          _updateStatement.setObject(_idx, _dbDataObject.queryString4, Types.VARCHAR);
        }
      }
      _updateStatement.executeUpdate();
      // closeStatement in the finally block also receives this statement, covering paths that
      // throw before this line.
      _updateStatement.close();
    }
    catch (java.sql.SQLException _e)
    {
      throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateFetched() ", _e);
    }
    finally
    {
      closeStatement(_updateStatement);
      setBusy(false);
    }

    // Reached only after executeUpdate succeeded; a validation or SQL failure throws before this
    // point and leaves the bean's modified state as it was.
    _dbDataObject.setModified(false);
    exceptionNotifier.updateFetched();
  }



}
