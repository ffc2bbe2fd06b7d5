/*
 * Exposes a KeyStore row's department, user and serial codes as source, schema and description.
 * save, execute, load and setMode forward to add, update, retrieve and retrieveAndUpdate and turn
 * failures into DataException. getMode asks the database procedure for the next serial code,
 * stores it in the row, then builds the key, so getDescription afterwards returns that latest
 * code.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Types;

/**
 * SQL Server key generator over KeyStore (TKEYNBER). The table prefix is static on KeyStore, so
 * the most recently constructed generator sets it for all.
 */
public final class SequenceKeyRecord extends DataValue implements DataBean2 {

  /**
   * The single KeyStore row that every accessor reads and writes; each constructor creates a fresh
   * one.
   */
  private KeyStore procedure;

  public SequenceKeyRecord() {
    procedure = new KeyStore();
    KeyStore.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
  }

  /**
   * A null tabPrefix falls back to the prefix from AppUtil.settings.
   */
  public SequenceKeyRecord(JdbcConnection connection, String tabPrefix) {
    procedure = new KeyStore(connection);
    if (tabPrefix == null) {
      KeyStore.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    } else {
      KeyStore.setSchemaPrefix(tabPrefix);
    }
  }

  public final String getSourceName() {
    return procedure.getDepartmentCode();
  }

  public final String getSchemaName() {
    return procedure.getUserCode();
  }

  public final String getDescription() {
    return procedure.serialCode;
  }

  public final void setSourceName(String s) {
    procedure.setDepartmentCode(s);
  }

  public final void setSchemaName(String s) {
    procedure.setUserCode(s);
  }

  public final void setDescription(String s) {
    procedure.setSerialCode(s);
  }

  /**
   * Executes add
   */
  public final void save() throws DataException {
    try {
      procedure.add();
    } catch (Exception t) {
      String cls;
      DataException dataExc;
      // The class name is compared exactly, so a subclass of DAException takes the EXCEPTIONFND
      // branch, reported under its own class name.
      if ((cls = t.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daExc = (DAException) t;
        dataExc = new DataException(daExc);
      } else {
        dataExc = new DataException("EXCEPTIONFND", cls);
      }
      throw dataExc;
    }
  }

  /**
   * Executes update
   */
  public final void execute() throws DataException {
    try {
      procedure.update();
    } catch (Exception t) {
      String cls;
      DataException dataExc;
      if ((cls = t.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daExc = (DAException) t;
        dataExc = new DataException(daExc);
      } else {
        dataExc = new DataException("EXCEPTIONFND", cls);
      }
      throw dataExc;
    }
  }

  /**
   * Executes retrieve
   */
  public final void load() throws DataException {
    try {
      // Only DAException is converted here; an unchecked exception from retrieve passes through
      // unwrapped.
      procedure.retrieve();
    } catch (DAException daExc) {
      throw new DataException(daExc);
    }
  }

  /**
   * Calls the NEXTKEY procedure and returns the new key built from source, schema and serial code.
   */
  public final String getMode(int incrModeDefValue) throws Exception {
    // The schema prefix is joined straight onto the quoted procedure name, with no separator
    // added.
    java.sql.CallableStatement proc = procedure.getConnection().getConnection().prepareCall(new StringBuffer("Call ").append(KeyStore.getSchemaPrefix()).append("\"NEXTKEY\"").append("(?,?,?,?,?,?) ").toString());
    try {
    // Parameters 3 and 4 send the source and schema codes and are also registered as outputs; 5
    // returns the new code and 6 an error text.
    proc.registerOutParameter(3, Types.CHAR);
    proc.registerOutParameter(4, Types.CHAR);
    proc.registerOutParameter(5, Types.CHAR);
    proc.registerOutParameter(6, Types.CHAR);
    proc.setString(1, KeyStore.getSchemaPrefix());
    proc.setInt(2, incrModeDefValue);
    proc.setString(3, getSourceName());
    proc.setString(4, getSchemaName());
    proc.execute();
    String code;
    // A code of five dashes or five plus signs marks a failure; the text of parameter 6 becomes
    // the message of the thrown Exception.
    if ((code = proc.getString(5)).equals("-----") || code.equals("+++++")) {
      String err = proc.getString(6);
      throw new Exception(err);
    }
    setDescription(code);
    String serial;
    // For example, source AB, schema CD and code 00042 give the key ABCD00042.
    serial = new StringBuffer().append(getSourceName()).append(getSchemaName()).append(getDescription()).toString();
    return serial;
    } finally {
      // The statement is closed whether the call succeeds or throws.
      AbstractCursor.closeStatement(proc);
    }
  }

  public final void setMode(int incrValue) throws DataException {
    try {
      if (!AppUtil.settings.useStoredProcedures()) {
        // Failures are converted as in save.
        procedure.retrieveAndUpdate(incrValue);
      } else {
        procedure.retrieveAndUpdate(incrValue);
      }
    } catch (Exception t) {
      String cls;
      DataException dataExc;
      if ((cls = t.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daExc = (DAException) t;
        dataExc = new DataException(daExc);
      } else {
        dataExc = new DataException("EXCEPTIONFND", cls);
      }
      throw dataExc;
    }
  }
}
