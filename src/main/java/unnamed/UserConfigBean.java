/*
 * Adapts a QueryBean2 to the EditableRecord shape. Getters and setters pass straight through to
 * the delegate, and refresh, save, create and delete call its retrieve, update, add and delete. An
 * exception from any of those four calls is rethrown as a DataException: a DAException is wrapped
 * directly, and anything else is reported only by its class name under the key EXCEPTIONFND.
 * wrapAll converts a Vector of QueryBean2 objects into wrappers in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/** Bean that forwards its properties and database operations to a QueryBean2 delegate.
 */
public final class UserConfigBean extends DatabaseObject implements EditableRecord{

   /**
    * The only state; every accessor and database operation goes through it, and the second
    * constructor stores whatever is passed, including null.
    */
   private QueryBean2 delegate;


/** Instantiates a new bean on the supplied connection. A null schema prefix falls back to the
 *  configured default.
 */
public UserConfigBean(JdbcConnection connection, String schemaPrefix) {
   super();
   delegate = new QueryBean2(connection);
   // setSchemaPrefix is called on the class, so each bean built this way overwrites the prefix
   // shared by all QueryBean2 instances.
   if (schemaPrefix == null) {
      QueryBean2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      return;
   }
   QueryBean2.setSchemaPrefix(schemaPrefix);
}


/** Instantiates a new bean and initializes it with the specified view bean.
 */
public UserConfigBean(QueryBean2 newDelegate) {
   super();
   this.delegate = newDelegate;
}


public final String getQueryName(){
   return(delegate.getQueryname());

}


public final String getQueryString1(){
   // Reads the delegate's public field directly, unlike getQueryName, which uses the delegate's
   // getter.
   return(delegate.querystring1);

}


public final String getQueryString2(){
   return(delegate.querystring2);

}


public final String getQueryString3(){
   return(delegate.querystring3);

}


public final String getQueryString4(){
   return(delegate.querystring4);

}


 public final void setDisplay(String newDisplay)
{
   delegate.setDisplayTracked(newDisplay);
}


 public final void setFirstName(String newFirstName)
{
   delegate.setFirstname(newFirstName);
}


 public final void setName(String newName)
{
   delegate.setName(newName);
}


 public final void setQueryName(String newQueryName)
{
   delegate.setQueryname(newQueryName);
}


 public final void setQueryString1(String newQueryString1)
{
   delegate.setQuerystring1Tracked(newQueryString1);
}


 public final void setQueryString2(String newQueryString2)
{
   delegate.setQuerystring2Tracked(newQueryString2);
}


 public final void setQueryString3(String newQueryString3)
{
   delegate.setQuerystring3Tracked(newQueryString3);
}


 public final void setQueryString4(String newQueryString4)
{
   delegate.setQuerystring4Tracked(newQueryString4);
}


/** Creates a wrapper bean for each QueryBean2 in the supplied Vector, by replacing each element in the Vector
 *  with a new wrapper bean.
 */
public static final void wrapAll(Vector accessBeans) {
   int n = accessBeans.size();
   // The size is read once and elements are replaced rather than added, so each original slot is
   // visited exactly once; a Vector of three beans ends with three wrappers in the same order. An
   // element that is not a QueryBean2 throws ClassCastException, and the slots before it stay
   // wrapped.
   for (int i=0; i<n; i++)
      accessBeans.setElementAt(new UserConfigBean((QueryBean2)accessBeans.elementAt(i)), i);
}


public final void refresh() throws DataException {
   try {
      delegate.retrieve();
   }
   catch (Exception x) {
      String className = x.getClass().getName();
      // Matches the exact runtime class name, so a subclass of DAException takes the other branch
      // and is reported only by its class name.
      if (className.equals("com.ibm.ivj.eab.dab.DAException"))
         throw new DataException((DAException)x);
      else
         throw new DataException("EXCEPTIONFND", className);
   }
}


public final void save() throws DataException {
   try {
      delegate.update();
   }
   catch (Exception x) {
      String className = x.getClass().getName();
      if (className.equals("com.ibm.ivj.eab.dab.DAException"))
         throw new DataException((DAException)x);
      else
         throw new DataException("EXCEPTIONFND", className);
   }
}


/** Answers a new DbSession wrapping the delegate's session.
 */
public final DbSession getConnection() {
   DbSession retConn;
      // Builds a new DbSession on each call.
      retConn = new DbSession(delegate.getSession());
   return retConn;
}


public final void create() throws DataException {
   try {
      delegate.add();
   }
   catch (Exception x) {
      String className = x.getClass().getName();
      if (className.equals("com.ibm.ivj.eab.dab.DAException"))
         throw new DataException((DAException)x);
      else
         throw new DataException("EXCEPTIONFND", className);
   }
}


public final void delete() throws DataException {
   try {
      delegate.delete();
   }
   catch (Exception x) {
      String className = x.getClass().getName();
      if (className.equals("com.ibm.ivj.eab.dab.DAException"))
         throw new DataException((DAException)x);
      else
         throw new DataException("EXCEPTIONFND", className);
   }
}
}
