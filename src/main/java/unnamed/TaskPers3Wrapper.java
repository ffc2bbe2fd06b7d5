/*
 * Adapts a TaskPers3 persistent record to UserConfigRecord. Accessors route to the record's fields
 * and setters, and insert, retrieve and delete are forwarded to it. Exceptions are translated the
 * same way in each: exactly DAException is wrapped, and anything else becomes
 * DataException("EXCEPTIONFND") with the class name. The schema and the default connection are
 * static on TaskPers3, so the constructors and setRecord affect every task record.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/** In this category of public methods, we implement method wrapping.
 * These methods call a method on the embedded persistent record in a try/catch block and 
 * wrap any possible exception inside a DataException.
 */

public final class TaskPers3Wrapper
  extends ProductItem2
  implements UserConfigRecord {

  private TaskPers3 task;

  public TaskPers3Wrapper() {
    task = new TaskPers3();
    // Takes the schema from the application settings, resetting it for all TaskPers3 records.
    TaskPers3.setSchema(AppUtil.settings.getSchemaPrefix());
  }

  public TaskPers3Wrapper(TaskPers3 rec) {
    task = rec;
  }

  /**
   * A null schema falls back to the settings prefix.
   */
  public TaskPers3Wrapper(JdbcConnection conn, String schema) {
    task = new TaskPers3(conn);
    if (schema == null)
      TaskPers3.setSchema(AppUtil.settings.getSchemaPrefix());
    else
      TaskPers3.setSchema(schema);
  }

  /**
   * Primkey is backed by the etat field, Depcod by the task key and Usercod by typ. The name
   * getters cross over: getName10 returns the first name and getFirstname returns the name.
   */
  public String getPrimkey() {
    return task.etat;
  }

  public String getName10() {
    return task.getFirstName();
  }

  public String getFirstname() {
    return task.getName();
  }

  public String getDepcod() {
    return task.getTaskkey();
  }

  public String getUsercod() {
    return task.typ;
  }

  public void setPrimkey(String argVal) {
    task.setEtat(argVal);
  }

  public void setName(String argVal) {
    task.setName(argVal);
  }

  public void setFirstname(String argVal) {
    task.setFirstName(argVal);
  }

  public void setDepcod(String argVal) {
    task.setTaskkey(argVal);
  }

  public void setUsercod(String argVal) {
    task.updateTyp(argVal);
  }

  /**
   * insert calls add87, retrieve calls retrieve126 and delete calls delete127.
   */
  public void insert()
    throws DataException {
    try {
      task.add();
    } catch (Exception e) {
      // A DAException subclass fails this exact class-name match and is reported as EXCEPTIONFND.
      String msg = e.getClass().getName();
      if (msg.equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException myDAE = (DAException)e;
        throw new DataException(myDAE);
      } else {
        throw new DataException("EXCEPTIONFND", msg);
      }
    }
  }

  public void retrieve()
    throws DataException {
    try {
      task.retrieve();
    } catch (Exception e) {
      String msg = e.getClass().getName();
      if (msg.equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException myDAE = (DAException)e;
        throw new DataException(myDAE);
      } else {
        throw new DataException("EXCEPTIONFND", msg);
      }
    }
  }

  public void delete()
    throws DataException {
    try {
      task.delete();
    } catch (Exception e) {
      String msg = e.getClass().getName();
      if (msg.equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException myDAE = (DAException)e;
        throw new DataException(myDAE);
      } else {
        throw new DataException("EXCEPTIONFND", msg);
      }
    }
  }

  /**
   * Replaces each element with a wrapper in place, so every element must be a TaskPers3.
   */
  public static void wrapElements(Vector v) {
    int s = v.size();
    for (int i = 0; i < s; i++)
      v.setElementAt(new TaskPers3Wrapper((TaskPers3)v.elementAt(i)), i);
  }

  public DbSession getRecord() {
    return new DbSession(task.getConnection());
  }

  /**
   * Sets the static default connection of TaskPers3 rather than anything on this wrapper, so it
   * affects all task records.
   */
  public void setRecord(DbSession rec) {
    TaskPers3.setDefaultConnection(rec.connection);
  }

}
