/*
 * Exposes a single MailFile8 record through TaskRecord-style accessors that map onto differently
 * named fields of the record. Getters read its fields, and setters call its set*AndFlag methods or
 * setPrimkey. add, retrieve, delete and selectItem forward to the record and convert any exception
 * into a DataException. The table prefix and the default connection are set through static
 * MailFile8 methods, so they affect every MailFile8 and not just this handle's record.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.File;

/**
 *
 * class UserConfigHandle
 * This class handles user configuration tasks.
 */
public final class UserConfigHandle extends DatabaseDriver
    implements TaskRecord {

  private MailFile8 userConfig;

  //Creates new UserConfigHandle object
  public UserConfigHandle() {
    userConfig = new MailFile8();
    // Static setter, so the schema prefix applies to every MailFile8 instance.
    MailFile8.setTablePrefix(AppUtil.settings.getSchemaPrefix());  //default table prefix
  }

  public UserConfigHandle(JdbcConnection con,String prefix) {
    userConfig = new MailFile8(con);
    // A null prefix falls back to the configured schema prefix.
    if (prefix == null) {
      MailFile8.setTablePrefix(AppUtil.settings.getSchemaPrefix());
    }
    else {
      MailFile8.setTablePrefix(prefix);
    }
  }

  public final String getFirstName() {
    return userConfig.cod;
  }

  /**
   * Returns null for a null dirname; otherwise the canonical path, or the plain path if
   * canonicalising throws.
   */
  public final String getTaskKey() {
    String temp = userConfig.dirname;
    if (temp == null) {
      return null;
    }
    File file = new File(temp);
    try {
      temp = file.getCanonicalPath();  //try to get the canonical path
    }
    catch (Exception exc) {
      temp = file.getPath();
    }
    return temp;
  }

  public final String getAddress() {
    return userConfig.filename;
  }

  public final String getPhone() {
    return userConfig.pgdir;
  }

  public final String getCity() {
    return userConfig.pgname;
  }

  public final String getSummary() {
    return userConfig.getPrimkey();
  }

  public final String getNotes() {
    return userConfig.type;
  }

  public final void setFirstName(String value) {
    userConfig.setCodAndFlag(value);
  }

  public final void setTaskKey(String value) {
    userConfig.setDirnameAndFlag(value);
  }

  public final void setAddress(String value) {
    userConfig.setFilenameAndFlag(value);
  }

  public final void setPhone(String value) {
    userConfig.setPgdirAndFlag(value);
  }

  public final void setCity(String value) {
    userConfig.setPgnameAndFlag(value);
  }

  public final void setSummary(String value) {
    userConfig.setPrimkey(value);
  }

  public final void setNotes(String value) {
    userConfig.setTypeAndFlag(value);
  }

  public final void add() throws DataException {
    try {
      userConfig.add();
    }
    catch (Exception oops) {
      String name = oops.getClass().getName();
      // The exact class name is compared, so a subclass of DAException becomes EXCEPTIONFND with
      // the subclass's name.
      throw (name.equals("com.ibm.ivj.eab.dab.DAException"))
          ? new DataException( (DAException) oops)
          : new DataException("EXCEPTIONFND", name);
    }
  }

  public final void retrieve() throws DataException {
    try {
      userConfig.retrieve();
    }
    catch (Exception oops) {
      String name = oops.getClass().getName();
      throw (name.equals("com.ibm.ivj.eab.dab.DAException"))
          ? new DataException( (DAException) oops)
          : new DataException("EXCEPTIONFND", name);
    }
  }

  public final void delete() throws DataException {
    try {
      userConfig.delete();
    }
    catch (Exception oops) {
      String name = oops.getClass().getName();
      throw (name.equals("com.ibm.ivj.eab.dab.DAException"))
          ? new DataException( (DAException) oops)
          : new DataException("EXCEPTIONFND", name);
    }
  }

  /**
   * Captures only the record's connection.
   */
  public final DbSession getState() {
    return new DbSession(userConfig.getConnection());
  }

  public final void restoreState(DbSession state) {
    // Installs the saved connection as the static MailFile8 default, not on this handle's record.
    MailFile8.setDefaultConnection(state.connection);
  }

  public final void selectItem(int confresult) throws
      DataException {
    try {
      // Without stored procedures a ConnectionWatchdog checks the record; if its state is
      // stateFailed, the connection is reopened when it has dropped and CONFLICT is thrown with
      // the file name.
      if (!AppUtil.settings.useStoredProcedures()) {
        ConnectionWatchdog stmtlock = new ConnectionWatchdog(userConfig,
            confresult);
        if (stmtlock.state == stmtlock.stateFailed) {
            if (!userConfig.getConnection().isConnected()) {
            userConfig.getConnection().connect(
                AppUtil.settings.getUser(),
                AppUtil.settings.getPassword());
          }
          throw new DataException("CONFLICT", userConfig.filename);
        }
      }
      else {
        userConfig.updateReturning(confresult);
      }
    }
    catch (Exception oops) {
      // Passes the CONFLICT DataException through unchanged, instead of wrapping it as
      // EXCEPTIONFND.
      if (oops instanceof DataException) throw (DataException) oops;
      String name = oops.getClass().getName();
      throw (name.equals("com.ibm.ivj.eab.dab.DAException"))
          ? new DataException( (DAException) oops)
          : new DataException("EXCEPTIONFND", name);
    }
  }
}
