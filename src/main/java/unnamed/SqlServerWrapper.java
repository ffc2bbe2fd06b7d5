package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/** In this category of public methods, we implement method wrapping.
 * These methods call a method on the embedded persistent record in a try/catch block and 
 * wrap any possible exception inside a DataException.
 */

public final class SqlServerWrapper
  extends ProductItem2
  implements UserConfigRecord {

  private TaskPersRecord task;

  public SqlServerWrapper() {
    task = new TaskPersRecord();
    // setSchema is static, so building a wrapper resets the schema for every TaskPersRecord.
    TaskPersRecord.setSchema(AppUtil.settings.getSchemaPrefix());
  }

  public SqlServerWrapper(TaskPersRecord rec) {
    task = rec;
  }

  /**
   * A null schema falls back to the configured default.
   */
  public SqlServerWrapper(JdbcConnection conn, String schema) {
    task = new TaskPersRecord(conn);
    if (schema == null)
      TaskPersRecord.setSchema(AppUtil.settings.getSchemaPrefix());
    else
      TaskPersRecord.setSchema(schema);
  }

  public String getPrimkey() {
    return task.state;
  }

  public String getName10() {
    return task.getFirstname();
  }

  public String getFirstname() {
    return task.getName();
  }

  public String getDepcod() {
    return task.getTaskkey();
  }

  public String getUsercod() {
    return task.type;
  }

  public void setPrimkey(String argVal) {
    task.setState(argVal);
  }

  public void setName(String argVal) {
    task.setFirstname(argVal);
  }

  public void setFirstname(String argVal) {
    task.setName(argVal);
  }

  public void setDepcod(String argVal) {
    task.setPrimaryAux(argVal);
  }

  public void setUsercod(String argVal) {
    task.setTypeChanged(argVal);
  }

  /**
   * insert calls add87, retrieve calls retrieve126 and delete calls delete127.
   */
  public void insert()
    throws DataException {
    try {
      task.insert();
    } catch (Exception e) {
      String msg = e.getClass().getName();
      // The match is on the exact class name, so a subclass of DAException takes the generic
      // branch, which keeps only the class name.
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
   * Replaces elements in place. Every element must be a TaskPersRecord; a wrong type throws
   * ClassCastException with earlier elements already replaced.
   */
  public static void wrapAll(Vector v) {
    int s = v.size();
    for (int i = 0; i < s; i++)
      v.setElementAt(new SqlServerWrapper((TaskPersRecord)v.elementAt(i)), i);
  }

  public DbSession getRecord() {
    return new DbSession(task.getConnection());
  }

  public void setRecord(DbSession rec) {
    // Sets the class-wide default connection of TaskPersRecord, which affects every record, not just
    // this wrapper's.
    TaskPersRecord.setDefaultConnection(rec.connection);
  }

}
