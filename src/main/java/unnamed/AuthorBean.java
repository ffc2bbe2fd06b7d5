/*
 * Adapts a TaskElement2 data object to ProgramAccess. Its getters and setters forward to
 * differently named TaskElement2 accessors, and add and delete run the matching DAO call, turning
 * any exception into a DataException. Constructors set TaskElement2's schema prefix through a
 * static call, so the prefix applies at class level rather than per bean.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

// wraps a data access object
public final class AuthorBean extends DatabaseSession implements unnamed.ProgramAccess {

private TaskElement2 dao;

public AuthorBean() {
  dao = new TaskElement2();
  TaskElement2.setSchemaPrefix(unnamed.AppUtil.settings.getSchemaPrefix());
}
public AuthorBean(JdbcConnection connection, String schema) {
  dao = new TaskElement2(connection);
  // A null schema falls back to the prefix from the application settings.
  if (schema == null) {
    TaskElement2.setSchemaPrefix(unnamed.AppUtil.settings.getSchemaPrefix());
  }
  else
  {
    TaskElement2.setSchemaPrefix(schema);
  }
}
public String getElemKey() {
  return dao.getElemKey();
}
public String getTitle() {
  return dao.getTaskKey();
}
public void setName(String name)
{
  dao.setDataIdName(name);
}
public void setTitle(String title)
{
  dao.setDataIdSuffix(title);
}

public void add() throws DataException {
  try {
    dao.add();
  }
  catch(Exception exc) {
    // The class is matched by exact name, so a subclass of DAException takes the "EXCEPTIONFND"
    // branch carrying only its class name.
    String s = exc.getClass().getName();
    if(s.equals("com.ibm.ivj.eab.dab.DAException")) {
      DAException dae = (DAException)exc;
      throw new DataException(dae);
    }
    else {
      throw new DataException("EXCEPTIONFND", s);
    }
  }
}
public void delete() throws DataException {
  try {
    dao.delete40();
  }
  catch(Exception exc) {
    String s = exc.getClass().getName();
    if(s.equals("com.ibm.ivj.eab.dab.DAException")) {
      DAException dae = (DAException)exc;
      throw new DataException(dae);
    }
    else {
      throw new DataException("EXCEPTIONFND", s);
    }
  }
}

/**
 * Each call wraps the DAO's current connection in a new DbSession.
 */
public DbSession getDetails() {
  return new DbSession(dao.getConnection());
}
public void setDetails(DbSession nds) {
  // This replaces TaskElement2's class-wide default connection; the connection already held by
  // this bean's dao is not touched here.
  TaskElement2.setDefaultConnection(nds.connection);
}
}
