/*
 * Adapts a Task to TaskRecord4. Each getter reads one Task field. Each setter calls one Task
 * assign method. insert, update, retrieve and delete forward to the Task and turn any exception
 * into a DataException. The table prefix and the default connection are set through static Task
 * calls, so they apply to every Task, not only to the one this wrapper holds.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class RecordWrapper6 extends unnamed.DataObject implements TaskRecord4
{
  /**
   * A null typename falls back to the schema prefix in AppUtil.settings, which must then be set.
   * Either way the prefix is set statically, for all Tasks.
   */
  public RecordWrapper6(unnamed.JdbcConnection _connect, String typename)
  {
     task = new unnamed.Task(_connect);
     if (typename == null)
    {
      unnamed.Task.setTablePrefix(unnamed.AppUtil.settings.getSchemaPrefix());
      return;
    }
     unnamed.Task.setTablePrefix(typename);
  }
  /**
   * Takes an existing Task and leaves the static table prefix untouched, which lets wrapAll wrap
   * many rows cheaply.
   */
  public RecordWrapper6(unnamed.Task _task)
  {
     task = _task;
  }

  public final boolean isActive()
  {
    return task.isModified();
  }
  /**
   * getFirstname reads description, getTypeName etat, getStateName intitule, getSchemaName the
   * primary key and getTaskName resultat.
   */
  public final String getFirstname() { return task.description; }
  public final String getTypeName() { return task.etat; }
  public final String getStateName() { return task.intitule; }
  public final String getSchemaName() { return task.getPrimkey(); }
  public final String getTaskName() { return task.resultat; }

  /**
   * setStateName assigns description, setSchemaName etat, setTypeName intitule, setStateCode the
   * primary key and setTypeCode resultat. Getter and setter names therefore do not pair up by
   * field.
   */
  public final void setStateName(String _s) { task.assignDescription(_s); }
  public final void setSchemaName(String _s) { task.assignEtat(_s); }
  public final void setTypeName(String _s) { task.assignIntitule(_s); }
  public final void setStateCode(String _s) { task.setPrimkey(_s); }
  public final void setTypeCode(String _s) { task.assignResultat(_s); }
  /**
   * Replaces elements in place. An empty vector is left unchanged. A non-Task element throws
   * ClassCastException, and the elements before it stay wrapped.
   */
  public static final void wrapAll(java.util.Vector _vect)
  {
    int ii;
    int max = _vect.size();
    for (ii = 0; ii < max; ii++)
    {
      _vect.setElementAt(
        new unnamed.RecordWrapper6((unnamed.Task )_vect.elementAt(ii)),
        ii);
    }
  }
  public final void insert() throws unnamed.DataException
  {
    try
    {
      task.insert();
    }
    catch (Exception _e)
    {
      String _className = _e.getClass().getName();
      unnamed.DataException _accessException;
      // The match is on the exact class name, so a DAException subclass such as com.example.X
      // becomes DataException("EXCEPTIONFND", "com.example.X") instead of being wrapped.
      if (_className.equals("com.ibm.ivj.eab.dab.DAException"))
      {
        _accessException = new unnamed.DataException((DAException) _e);
      }
      else
      {
        _accessException = new unnamed.DataException("EXCEPTIONFND", _className);
      }
      throw _accessException;
    }
  }
  public final void update() throws unnamed.DataException
  {
    try
    {
      task.update();
    }
    catch (Exception _e)
    {
      String _className = _e.getClass().getName();
      unnamed.DataException _accessException;
      if (_className.equals("com.ibm.ivj.eab.dab.DAException"))
      {
        _accessException = new unnamed.DataException((DAException) _e);
      }
      else
      {
        _accessException = new unnamed.DataException("EXCEPTIONFND", _className);
      }
      throw _accessException;
    }
  }
  public final void retrieve() throws unnamed.DataException
  {
    try
    {
      task.retrieve();
    }
    catch (Exception _e)
    {
      String _className = _e.getClass().getName();
      unnamed.DataException _accessException;
      if (_className.equals("com.ibm.ivj.eab.dab.DAException"))
      {
        _accessException = new unnamed.DataException((DAException) _e);
      }
      else
      {
        _accessException = new unnamed.DataException("EXCEPTIONFND", _className);
      }
      throw _accessException;
    }
  }
  public final void delete() throws unnamed.DataException
  {
    try
    {
      task.delete();
    }
    catch (Exception _e)
    {
      String _className = _e.getClass().getName();
      unnamed.DataException _accessException;
      if (_className.equals("com.ibm.ivj.eab.dab.DAException"))
      {
        _accessException = new unnamed.DataException((DAException) _e);
      }
      else
      {
        _accessException = new unnamed.DataException("EXCEPTIONFND", _className);
      }
      throw _accessException;
    }
  }
  /**
   * Builds a new DbSession around the Task's connection on every call.
   */
  public final unnamed.DbSession getOwner()
  {
    unnamed.DbSession ruser =
      new unnamed.DbSession(task.getConnection());

    return ruser;
  }
  /**
   * Sets the default connection for every Task, not just this wrapper's.
   */
  public final void setOwner(unnamed.DbSession _ruser)
  {
    unnamed.Task.setDefaultConnection(_ruser.connection);
  }
  /**
   * Dates are read straight from the debut and fin fields and written through assignDebut and
   * assignFin.
   */
  public final java.sql.Date getStartDate() { return task.debut; }
  public final java.sql.Date getEndDate() { return task.fin; }
  public final void setStartDate(java.sql.Date _d) { task.assignDebut(_d); }
  public final void setEndDate(java.sql.Date _d) { task.assignFin(_d); }

  /**
   * The wrapped Task; only the constructors set it.
   */
  private unnamed.Task task;
}
