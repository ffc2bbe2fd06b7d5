/*
 * Cursor over the TELEM table. It runs a SELECT of fourteen columns to open a cursor or to read
 * every row, and deletes or updates the current row with positioned SQL naming the result set's
 * cursor. Each operation first calls beginCall; when that returns false and remote is set, the
 * call is queued with scheduleCall under a method name, and invoke later dispatches such names.
 * Otherwise the SQL runs and a finally block clears the busy flag. getConnection picks the
 * connection, preferring TelemRecord's default over the cursor's own. Rows are TelemRecord objects
 * whose changedFlags decide which columns an update writes.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;
import java.sql.Types;

public final class ElementCursor
  extends unnamed.AbstractCursor
{
  public ElementCursor()
  {
  }


  public ElementCursor(unnamed.JdbcConnection _connection)
  {
     super(_connection);
  }


  // Runs a call that was scheduled by its method name
  public final void invoke(String _methodName, Object[] _parms)
               throws Exception
  {
    // Only the two parameterless row operations are matched here; any other queued name, such as
    // those open2 and select2 queue, goes to the superclass.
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


  public final unnamed.TelemRecord createDataObject()
  {
    // The new record gets this cursor's connection field as its default, which may be null if the
    // no-argument constructor was used.
    unnamed.TelemRecord _dbDataObject = newDataObject();
    _dbDataObject.setDefaultConnection(connection);
    return _dbDataObject;
  }


  public final void setBusy(boolean b_busy)
  {
    super.setBusy(b_busy);
  }


  public final void deleteFetched()
            throws com.ibm.ivj.eab.dab.DAException
  {
    // Queued calls return at once with no effect yet, so callers must not assume the row is gone
    // on return.
    if (!beginCall() && remote)
    {
      scheduleCall("deleteFetched()", null);
      return;
    }
    java.sql.PreparedStatement stmt;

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

      // The delete targets the row the open result set is positioned on; it needs the cursor name
      // of that same result set, hence the open and fetched checks before it.
      String sql =
        "DELETE FROM " +
          unnamed.TelemRecord.getSchemaPrefix() +
          "\"TELEM\"" +
          " WHERE CURRENT OF " +
          resultSet.getCursorName();

      stmt = getConnection().getConnection().prepareStatement(sql);

      try
      {
        stmt.executeUpdate();
      }
      finally
      {
        closeStatement(stmt);
      }
    }
    catch (java.sql.SQLException e)
    {
      throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "deleteFetched() " , e);
    }
    finally
    {
      setBusy(false);
    }

    // These run only when no exception escaped. A failed delete leaves the row marked fetched and
    // the record's modified flag unchanged.
    setFetched(false);
    getRecord().setModified(false);
    exceptionNotifier.deleteFetched();
  }

  public final unnamed.TelemRecord getRecord()
  {
    return (unnamed.TelemRecord)currentObject;
  }

  public final unnamed.JdbcConnection getConnection()
  {
    // The lookup order is TelemRecord's default connection, then this cursor's own connection,
    // then JdbcConnection.getInstance().
    if (unnamed.TelemRecord.getDefaultConnection() != null)
    {
      return unnamed.TelemRecord.getDefaultConnection();
    }
    else if (connection != null)
    {
      return connection;
    }
    else
    {
      return unnamed.JdbcConnection.getInstance();
    }
  }


  public static final String getSelectSql()
  {
    // The string ends with a space after the alias T1 so a caller's clause can be appended
    // directly. The caller must supply the WHERE keyword itself, e.g. "WHERE T1.\"TYPE\" = 'A'".
    return
      "SELECT T1.\"PRIMKEY\"," +
                "                    T1.\"TYPE\"," +
                "                    T1.\"NICON\"," +
                "                    T1.\"NAME\"," +
                "                    T1.\"DIRNAME\"," +
                "                    T1.\"TYPELEM\"," +
                "                    T1.\"REF1\"," +
                "                    T1.\"REF2\"," +
                "                    T1.\"REF3\"," +
                "                    T1.\"NBCONT\"," +
                "                    T1.\"POSTIT\"," +
                "                    T1.\"OBJET\"," +
                "                    T1.\"MODEST\"," +
                "                    T1.\"COD\"" +
        "         FROM " +
        unnamed.TelemRecord.getSchemaPrefix() + "\"TELEM\" T1 ";
  }


  public final unnamed.TelemRecord newDataObject()
  {
    return new unnamed.TelemRecord();
  }


  public final void open2(java.lang.String _whereClause)
          throws com.ibm.ivj.eab.dab.DAException
  {
    if (!beginCall() && remote)
    {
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
      // Reopening releases any previous result set first, so a cursor holds at most one open
      // query.
      if (isOpen())
      {
         release();
      }
      // A null clause becomes empty, which selects every row of the table.
      if (_whereClause == null) { _whereClause= ""; }

      String _statement = getSelectSql() + _whereClause;
      statement = getConnection().getConnection().prepareStatement(_statement);

      applyLimits();

      resultSet = statement.executeQuery();
      resultMapper = new unnamed.ElementRowMapper();
      // The cursor is marked open only after the query succeeded; a thrown SQLException leaves it
      // closed.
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
      resultMapper = new unnamed.ElementRowMapper();
      // Unlike open2, this reads all rows at once. The finally block closes the cursor even after
      // a failure, so no result set stays open afterwards.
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
    // The record is fetched before the try so its modified flag can be cleared after a successful
    // update.
    unnamed.TelemRecord _dbDataObject = getRecord();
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
      // An unmodified record is rejected before any SQL is built; this DAException, like the other
      // validation errors, is not an SQLException, so it passes the catch below unwrapped.
      if (!_dbDataObject.isModified())
      {
        throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");
      }
      if (getConnection().quoteIdentifiers)
      {
        // identifierQuote is a static field of UpdateStatement, so this setting is shared by every
        // later statement built through it.
        UpdateStatement.identifierQuote = getConnection().identifierQuote;
      }
      // The statement's SET list is built from the same two flag arrays that drive the bindings
      // below. Parameters are bound in flag order (primkey, then type through cod), so both must
      // list columns in the same order.
      String _statement =
        unnamed.TelemRecord.tableDescriptor.buildUpdateCursor(
          unnamed.TelemRecord.getSchemaPrefix(),
          _dbDataObject.dataId.changedFlags,
          _dbDataObject.changedFlags) +
          resultSet.getCursorName();
      java.sql.PreparedStatement _updateStatement =
        getConnection().getConnection().prepareStatement(_statement);
      try
      {
      // _idx counts only changed columns. If only name (flag 2) and ref1 (flag 5) changed, name
      // binds to parameter 1 and ref1 to parameter 2.
      int _idx = 1;

      if (_dbDataObject.dataId.changedFlags[0])
      {
        if (_dbDataObject.getPrimkey() == null)
        {
           throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");
        }
        if (_dbDataObject.getPrimkey().length() > 10)
        {
           throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");
        }
        // Incrementing first and binding at _idx - 1 gives the same position as the _idx++ form
        // used for the other columns.
        _idx++;
        _updateStatement.setObject(_idx - 1, _dbDataObject.getPrimkey(), Types.CHAR);
      }
      if (_dbDataObject.changedFlags[0])
      {
        if (_dbDataObject.type == null)
        {
           throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "type");
        }
        if (_dbDataObject.type.length() > 1)
        {
           throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "type");
        }
        // primkey, type, name, modest and cod reject null. The other text columns bind SQL NULL as
        // VARCHAR instead.
        _updateStatement.setObject(_idx++, _dbDataObject.type, Types.CHAR);
      }
      if (_dbDataObject.changedFlags[1])
      {
        // nicon and nbcont are ints widened to long for binding and carry no range check.
        _updateStatement.setLong(_idx++, new Integer(_dbDataObject.nicon).longValue());
      }
      if (_dbDataObject.changedFlags[2])
      {
        if (_dbDataObject.name == null)
        {
           throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
        }
        if (_dbDataObject.name.length() > 255)
        {
           throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
        }
        // Length limits are 255 for name, dirname, postit and objet; 40 for typelem and ref1 to
        // ref3; 10 for primkey; and 1 for type, modest and cod.
        _updateStatement.setObject(_idx++, _dbDataObject.name, Types.VARCHAR);
      }
      if (_dbDataObject.changedFlags[3])
      {
        if (_dbDataObject.dirname == null)
        {
          _updateStatement.setNull(_idx++, Types.VARCHAR);
        }
        else
        {
          if (_dbDataObject.dirname.length() > 255)
          {
             throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "dirname");
          }
          _updateStatement.setObject(_idx++, _dbDataObject.dirname, Types.VARCHAR);
        }
      }
      if (_dbDataObject.changedFlags[4])
      {
        if (_dbDataObject.typelem == null)
        {
          _updateStatement.setNull(_idx++, Types.VARCHAR);
        }
        else
        {
          if (_dbDataObject.typelem.length() > 40)
          {
             throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typelem");
          }
          _updateStatement.setObject(_idx++, _dbDataObject.typelem, Types.VARCHAR);
        }
      }
      if (_dbDataObject.changedFlags[5])
      {
        if (_dbDataObject.ref1 == null)
        {
          _updateStatement.setNull(_idx++, Types.VARCHAR);
        }
        else
        {
          if (_dbDataObject.ref1.length() > 40)
          {
             throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "ref1");
          }
          _updateStatement.setObject(_idx++, _dbDataObject.ref1, Types.VARCHAR);
        }
      }
      if (_dbDataObject.changedFlags[6])
      {
        if (_dbDataObject.ref2 == null)
        {
          _updateStatement.setNull(_idx++, Types.VARCHAR);
        }
        else
        {
          if (_dbDataObject.ref2.length() > 40)
          {
             throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "ref2");
          }
          _updateStatement.setObject(_idx++, _dbDataObject.ref2, Types.VARCHAR);
        }
      }
      if (_dbDataObject.changedFlags[7])
      {
        if (_dbDataObject.ref3 == null)
        {
          _updateStatement.setNull(_idx++, Types.VARCHAR);
        }
        else
        {
          if (_dbDataObject.ref3.length() > 40)
          {
             throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "ref3");
          }
          _updateStatement.setObject(_idx++, _dbDataObject.ref3, Types.VARCHAR);
        }
      }
      if (_dbDataObject.changedFlags[8])
      {
        _updateStatement.setLong(_idx++, new Integer(_dbDataObject.nbcont).longValue());
      }
      if (_dbDataObject.changedFlags[9])
      {
        if (_dbDataObject.postit == null)
        {
          _updateStatement.setNull(_idx++, Types.VARCHAR);
        }
        else
        {
          if (_dbDataObject.postit.length() > 255)
          {
             throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "postit");
          }
          _updateStatement.setObject(_idx++, _dbDataObject.postit, Types.VARCHAR);
        }
      }
      if (_dbDataObject.changedFlags[10])
      {
        if (_dbDataObject.objet == null)
        {
          _updateStatement.setNull(_idx++, Types.VARCHAR);
        }
        else
        {
          if (_dbDataObject.objet.length() > 255)
          {
             throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "objet");
          }
          _updateStatement.setObject(_idx++, _dbDataObject.objet, Types.VARCHAR);
        }
      }
      if (_dbDataObject.changedFlags[11])
      {
        if (_dbDataObject.modest == null)
        {
           throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "modest");
        }
        if (_dbDataObject.modest.length() > 1)
        {
           throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "modest");
        }
        _updateStatement.setObject(_idx++, _dbDataObject.modest, Types.CHAR);
      }
      if (_dbDataObject.changedFlags[12])
      {
        if (_dbDataObject.cod == null)
        {
           throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "cod");
        }
        if (_dbDataObject.cod.length() > 1)
        {
           throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "cod");
        }
        // cod is the last possible parameter, so _idx is not advanced after it.
        _updateStatement.setObject(_idx, _dbDataObject.cod, Types.CHAR);
      }
      _updateStatement.executeUpdate();
      }
      finally
      {
        // The statement is closed even when a validation error or the update itself fails.
        closeStatement(_updateStatement);
      }
    }
    catch (java.sql.SQLException _e)
    {
      throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateFetched() ", _e);
    }
    finally
    {
      setBusy(false);
    }

    // The modified flag is cleared only after a successful update. After a failure it stays set,
    // so the record can be retried.
    _dbDataObject.setModified(false);
    exceptionNotifier.updateFetched();
  }



}
