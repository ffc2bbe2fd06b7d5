/*
 * Adapts an AccessRight6 data object to AccessView2. Its accessors forward under different names
 * to AccessRight6 fields and methods, and retrieve, delete, update and add wrap the DAO calls,
 * turning exceptions into DataException. The date and time properties both read and write the
 * DAO's lastacc and tlastacc timestamps. The constructors that create their own DAO set
 * AccessRight6's class-level schema prefix and start both timestamps at millisecond 0. wrapAll
 * turns a vector of DAOs into beans in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

// wraps a data access object
public final class AuthorDatesBean extends DbItem implements unnamed.AccessView2 {

private AccessRight6 accessRight;

/*
 * Default constructor
 */
public AuthorDatesBean() 
{
   accessRight = new AccessRight6();
   AccessRight6.setSchemaPrefix(unnamed.AppUtil.settings.getSchemaPrefix());
   // new Date(0) is the epoch (1970-01-01T00:00:00 UTC), not the current time, so both stored
   // timestamps start at 0 ms.
   Date now = new Date(0);
   this.setDate(new java.sql.Date(now.getTime()));
   this.setTime(new Time(now.getTime()));
}
/*
 * Constructor with an existing AccessRight6 object
 */
public AuthorDatesBean(AccessRight6 b) 
{
   // Neither the schema prefix nor the timestamps are set here, so the given object's values stay
   // as they are.
   accessRight = b;
}
public AuthorDatesBean(JdbcConnection connection, String defaultPrefix)
{
  accessRight = new AccessRight6(connection);
  if (defaultPrefix == null) {
    AccessRight6.setSchemaPrefix(unnamed.AppUtil.settings.getSchemaPrefix());
  }
  else
  {
    AccessRight6.setSchemaPrefix(defaultPrefix);
  }
  Date now = new Date(0);
  this.setDate(new java.sql.Date(now.getTime()));
  this.setTime(new Time(now.getTime()));
}
/**
 * The getter reads the public field cod directly, while the setter goes through updateCod.
 */
public String getPrimKey() {
  return accessRight.cod;
}
public String getAccessKey() {
  return accessRight.getElemkey();
}
public String getUrlName() {
  return accessRight.getFirstname();
}
public String getSchemaPrefix() {
  return accessRight.getName();
}
public String getDataIdKey() {
  return accessRight.typ;
}
public void setPrimKey(String primKey)
{
  accessRight.updateCod(primKey);
}
public void setAccessKey(String accessKey)
{
  accessRight.setLegacyKey(accessKey);
}
public void setUrlName(String urlStoredName)
{
  accessRight.setSecondaryKey(urlStoredName);
}
public void setSchemaPrefix(String name)
{
  accessRight.setFirstname(name);
}
public void setDataIdKey(String typ)
{
  accessRight.updateTyp(typ);
}

public void retrieve() throws DataException {
  try {
    accessRight.retrieve();
  }
  catch(Exception exc) {
    String s = exc.getClass().getName();
    // The class is matched by exact name, so subclasses of DAException are reported as
    // "EXCEPTIONFND" with their class name.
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
    accessRight.delete();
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
public void update() throws DataException {
  try {
    accessRight.update();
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
public void add() throws DataException {
  try {
    accessRight.add();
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
 * A new DbSession wrapping the DAO's connection is built on every call.
 */
public DbSession getData() {
  return new DbSession(accessRight.getConnection());
}
public void setData(DbSession nds) {
  // This changes AccessRight6's class-wide default connection, not the connection held by this
  // bean's DAO.
  AccessRight6.setDefaultConnection(nds.connection);
}



/**
 * Wraps every AccessRight6 element of the vector in a bean, in place.
 *
 * @param authorDatess java.util.Vector
 */
public static void wrapAll(Vector authorDatess) {
  // The size is read once, which is safe because setElementAt replaces elements without changing
  // the size. Every element must be an AccessRight6, including one already wrapped, or a
  // ClassCastException is thrown; [a, b] becomes [bean(a), bean(b)].
  int authorDatesCount = authorDatess.size();
  for (int i = 0; i < authorDatesCount; ++i) {
    authorDatess.setElementAt(
      new AuthorDatesBean((AccessRight6) authorDatess.elementAt(i)), i);
  }
}
public void setTime(Time value) {
  // The full millisecond value of the Time, including its date part, goes into tlastacc; Time(0)
  // is stored as Timestamp(0).
  Timestamp ts = new Timestamp(value.getTime());
  accessRight.updateTlastacc(ts);
}
public Time getTime() {
  // A null tlastacc makes ts.getTime() throw a NullPointerException.
  Timestamp ts = accessRight.tlastacc;
  return new Time(ts.getTime());
}
public void setDate(java.sql.Date value) {
  // java.sql.Date keeps its full millisecond value, so any time of day on it also reaches lastacc.
  Timestamp ts = new Timestamp(value.getTime());
  accessRight.updateLastacc(ts);
}
public java.sql.Date getDate() {
  Timestamp ts = accessRight.lastacc;
  return new java.sql.Date(ts.getTime());
}
}
