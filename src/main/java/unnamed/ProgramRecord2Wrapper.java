/*
 * Adapts a ProgramRecord2 persistent record to the ConfigEntry interface. Accessors route to the
 * record's fields and setters, while insert, save, reload and delete forward to the record and
 * translate any exception into a DataException. An exception whose class is exactly DAException is
 * wrapped as it is. Any other exception becomes DataException("EXCEPTIONFND") carrying only its
 * class name. wrapElements converts a Vector of records in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/** In this category of public methods, we implement method wrapping.
 * These methods call a method on the embedded persistent record in a try/catch block and 
 * wrap any possible exception inside a DataException.
 */

public final class ProgramRecord2Wrapper
  extends DbDriverBase
  implements ConfigEntry {

  /**
   * Every accessor and operation of this wrapper goes to this record.
   */
  private ProgramRecord2 program;

  /**
   * Sets the icon index to 100 and the schema prefix from the application settings. The prefix is
   * static on ProgramRecord2, so this changes it for all records.
   */
  public ProgramRecord2Wrapper() {
    program = new ProgramRecord2();
    program.assignIconIndex((short)100);
    ProgramRecord2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
  }

  /**
   * Wraps an existing record without touching its icon index or the schema prefix.
   */
  public ProgramRecord2Wrapper(ProgramRecord2 rec) {
    program = rec;
  }

  /**
   * A null schema falls back to the settings prefix. Either way, the static prefix is reset for
   * every ProgramRecord2.
   */
  public ProgramRecord2Wrapper(JdbcConnection conn, String schema) {
    program = new ProgramRecord2(conn);
    program.assignIconIndex((short)100);
    if (schema == null)
      ProgramRecord2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    else
      ProgramRecord2.setSchemaPrefix(schema);
  }

  /**
   * Reads the record's config name. setElemKey below writes through setFileNameOnData instead.
   */
  public String getElemKey() {
    return program.getConfigName();
  }

  public String getInstallDirectory() {
    return program.directoryName;
  }

  public String getFirstName() {
    return program.getExtension();
  }

  public String getSecondName() {
    return program.fileName;
  }

  /**
   * The version number is backed by the icon index, which the creating constructors set to 100.
   */
  public short getVersionNumber() {
    return program.iconIndex;
  }

  public void setElemKey(String argVal) {
    program.setFileNameOnData(argVal);
  }

  public void setName(String argVal) {
    program.assignDirectoryName(argVal);
  }

  public void setFirstName(String argVal) {
    program.setExtensionOnData(argVal);
  }

  public void setSecondName(String argVal) {
    program.assignFileName(argVal);
  }

  public void setVersionNumber(short argVal) {
    program.assignIconIndex(argVal);
  }

  public boolean isDirty() {
    return program.isModified();
  }

  /**
   * insert calls insert, save calls update77, reload calls retrieve76 and delete calls delete77.
   */
  public void insert()
    throws DataException {
    try {
      program.insert();
    } catch (Exception e) {
      // Comparing class names matches only DAException itself, so a subclass takes the
      // EXCEPTIONFND branch, where only its class name is kept.
      String msg = e.getClass().getName();
      if (msg.equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException myDAE = (DAException)e;
        throw new DataException(myDAE);
      } else {
        throw new DataException("EXCEPTIONFND", msg);
      }
    }
  }

  public void save()
    throws DataException {
    try {
      program.update();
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

  public void reload()
    throws DataException {
    try {
      program.retrieve();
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
      program.delete();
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
   * Replaces each element with a wrapper in place, so every element must be a ProgramRecord2. A
   * cast failure partway through leaves the earlier elements already wrapped.
   */
  public static void wrapElements(Vector v) {
    int s = v.size();
    for (int i = 0; i < s; i++)
      v.setElementAt(new ProgramRecord2Wrapper((ProgramRecord2)v.elementAt(i)), i);
  }

  /**
   * Builds a new DbSession over the record's current connection on each call.
   */
  public DbSession getSnapshot() {
    return new DbSession(program.getConnection());
  }

}
