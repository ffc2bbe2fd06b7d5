package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.util.Vector;

/**
 * Exposes a Task5 through the TaskRecord4 interface by delegating every
 * call to the wrapped object.
 */
public final class BeanWrapper extends DataObject
    implements TaskRecord4 {
  /**
   * Every accessor reads or writes through this object; nothing is cached in the wrapper.
   */
  private Task5 task;

  /**
   * Task5.setPrefix is static, so the prefix chosen here applies to every Task5, not only this
   * one. A null prefix falls back to the configured settings prefix.
   */
  public BeanWrapper(JdbcConnection connection, String prefix) {
    task = new Task5(connection);
    if (prefix == null)
      Task5.setPrefix(AppUtil.settings.getSchemaPrefix());
    else
      Task5.setPrefix(prefix);
  }

  /**
   * Wraps the given task as is, leaving the static prefix unchanged.
   */
  public BeanWrapper(Task5 value) {
    task = value;
  }

  /**
   * Reports the task's modified state.
   */
  public final boolean isActive() {
    return task.isModified();
  }

  public final String getFirstname() {
    // The getters and setters map to task fields whose names differ from the property names, e.g.
    // getFirstname returns the description field.
    return task.description;
  }

  public final String getTypeName() {
    return task.etat;
  }

  public final String getStateName() {
    return task.intitule;
  }

  public final String getSchemaName() {
    return task.getPrimkey();
  }

  public final String getTaskName() {
    return task.resultat;
  }

  public final void setStateName(String value) {
    task.updateDescription(value);
  }

  public final void setSchemaName(String value) {
    task.updateEtat(value);
  }

  public final void setTypeName(String value) {
    task.updateIntitule(value);
  }

  public final void setStateCode(String value) {
    task.setDataIdKey(value);
  }

  public final void setTypeCode(String value) {
    task.updateResultat(value);
  }

  /**
   * Replaces each element in place. Every element must be a Task5, or a ClassCastException stops
   * the loop with the vector only partly wrapped.
   */
  public static final void wrapAll(Vector vec) {
    int n = vec.size();
    for (int i = 0; i < n; i++)
      vec.setElementAt(new BeanWrapper((Task5) vec.elementAt(i)), i);
  }

  /**
   * Runs insert. A DAException is wrapped directly; any other exception becomes error id
   * EXCEPTIONFND carrying its class name. Matching is by exact class name, so a subclass of
   * DAException takes the second path.
   */
  public final void insert() throws DataException {
    try {
      task.insert();
    } catch (Exception e) {
      String exc = e.getClass().getName();
      DataException de;
      // Throw DataException instead with underlying exception or error id
      if (exc.equals("com.ibm.ivj.eab.dab.DAException"))
        de = new DataException((DAException) e);
      else
        de = new DataException("EXCEPTIONFND", exc);
      throw de;
    }
  }

  /**
   * Runs update80 and converts exceptions as insert does.
   */
  public final void update() throws DataException {
    try {
      task.update80();
    } catch (Exception e) {
      String exc = e.getClass().getName();
      DataException de;
      // Throw DataException instead with underlying exception or error id
      if (exc.equals("com.ibm.ivj.eab.dab.DAException"))
        de = new DataException((DAException) e);
      else
        de = new DataException("EXCEPTIONFND", exc);
      throw de;
    }
  }

  /**
   * Runs retrieve79 and converts exceptions as insert does.
   */
  public final void retrieve() throws DataException {
    try {
      task.retrieve79();
    } catch (Exception e) {
      String exc = e.getClass().getName();
      DataException de;
      // Throw DataException instead with underlying exception or error id
      if (exc.equals("com.ibm.ivj.eab.dab.DAException"))
        de = new DataException((DAException) e);
      else
        de = new DataException("EXCEPTIONFND", exc);
      throw de;
    }
  }

  /**
   * Runs delete80 and converts exceptions as insert does.
   */
  public final void delete() throws DataException {
    try {
      task.delete80();
    } catch (Exception e) {
      String exc = e.getClass().getName();
      DataException de;
      // Throw DataException instead with underlying exception or error id
      if (exc.equals("com.ibm.ivj.eab.dab.DAException"))
        de = new DataException((DAException) e);
      else
        de = new DataException("EXCEPTIONFND", exc);
      throw de;
    }
  }

  /**
   * Builds a new DbSession on every call, so two calls never return the same object.
   */
  public final DbSession getOwner() {
    DbSession session2 = new DbSession(task.getConnection());
    return session2;
  }

  /**
   * Sets the static default connection shared by all Task5 objects, not the wrapped task's own
   * connection.
   */
  public final void setOwner(DbSession value) {
    Task5.setDefaultConnection(value.connection);
  }

  public final Date getStartDate() {
    return task.debut;
  }

  public final Date getEndDate() {
    return task.fin;
  }

  public final void setStartDate(Date value) {
    task.updateDebut(value);
  }

  public final void setEndDate(Date value) {
    task.updateFin(value);
  }
}
