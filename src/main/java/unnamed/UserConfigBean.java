package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/** Bean that forwards its properties and database operations to a QueryBean2 delegate.
 */
public final class UserConfigBean extends DatabaseObject implements EditableRecord{

   private QueryBean2 delegate;


/** Instantiates a new bean on the supplied connection. A null schema prefix falls back to the
 *  configured default.
 */
public UserConfigBean(JdbcConnection connection, String schemaPrefix) {
   super();
   delegate = new QueryBean2(connection);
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


public final String getElemKey(){
   return(delegate.getQueryname());

}


public final String getFirstName(){
   return(delegate.querystring1);

}


public final String getName6(){
   return(delegate.querystring2);

}


public final String getDirectory(){
   return(delegate.querystring3);

}


public final String getFileName(){
   return(delegate.querystring4);

}


 public final void setElemKey(String newElemKey)
{
   delegate.setDisplayTracked(newElemKey);
}


 public final void setFirstName(String newFirstName)
{
   delegate.setQueryname(newFirstName);
}


 public final void setName(String newName)
{
   delegate.setName(newName);
}


 public final void setDirectory(String newDirectory)
{
   delegate.setFirstname(newDirectory);
}


 public final void setFileName(String newFileName)
{
   delegate.setQuerystring1Tracked(newFileName);
}


 public final void setStatus(String newStatus)
{
   delegate.setQuerystring2Tracked(newStatus);
}


 public final void setNote(String newNote)
{
   delegate.setQuerystring3Tracked(newNote);
}


 public final void setLabel(String newLabel)
{
   delegate.setQuerystring4Tracked(newLabel);
}


/** Creates a wrapper bean for each QueryBean2 in the supplied Vector, by replacing each element in the Vector
 *  with a new wrapper bean.
 */
public static final void wrapAll(Vector accessBeans) {
   int n = accessBeans.size();
   for (int i=0; i<n; i++)
      accessBeans.setElementAt(new UserConfigBean((QueryBean2)accessBeans.elementAt(i)), i);
}


public final void create() throws DataException {
   try {
      delegate.retrieve();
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
      retConn = new DbSession(delegate.getSession());
   return retConn;
}


public final void save() throws DataException {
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


public final void refresh() throws DataException {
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
